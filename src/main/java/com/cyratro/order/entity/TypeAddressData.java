/*
 * Models a province with its cities, and each city with its areas, as one recursive bean. City
 * reuses itself for the lower level, so a city's areas are City objects too and could in principle
 * nest further.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 省份及其下的城市、区县
 */
public class TypeAddressData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Null until set. Walk citys, then each City's areas, to reach the district level.
     */
    private List<City> citys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }

    /**
     * 城市或区县
     */
    public static class City extends BaseData {

        private static final long serialVersionUID = 1L;

        private String name;
        /**
         * path_id exists only on City; the province level has just a name.
         */
        private String path_id;
        private List<City> areas;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath_id() {
            return path_id;
        }

        public void setPath_id(String path_id) {
            this.path_id = path_id;
        }

        public List<City> getAreas() {
            return areas;
        }

        public void setAreas(List<City> areas) {
            this.areas = areas;
        }
    }
}
