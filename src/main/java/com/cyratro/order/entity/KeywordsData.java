/*
 * Response wrapper whose data list holds suggestion entries, each a nested DataBean carrying a
 * single name String. The list is null until set, and setData stores the given list itself rather
 * than a copy.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 搜索联想词
 */
public class KeywordsData extends BaseData {

    private static final long serialVersionUID = 1L;

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个联想词
     */
    public static class DataBean extends BaseData {

        private static final long serialVersionUID = 1L;

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
