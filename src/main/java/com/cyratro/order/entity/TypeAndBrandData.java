/*
 * Carries the category tree and the brand list used for filtering, together with the category and
 * brand currently checked. Categories are TypsBean entries, each holding LeafsBean children.
 * LeafsBean extends TypsBean, so a child has the same id, code, name, platform_id, isParent and
 * its own leafs list, plus isleaf and level. The checked fields are plain strings beside the
 * lists, and nothing here checks that they match an entry.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 商品分类与品牌
 */
public class TypeAndBrandData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * Brands are bare names with no id, so a checked brand can only be matched by its text.
     */
    private List<String> brands;
    private List<TypsBean> typs;
    /**
     * checked_type and checked_type_name are set separately; keeping the name in step with the
     * type is up to the caller.
     */
    private String checked_type;
    private String checked_type_name;
    private String checked_brand;

    public List<String> getBrands() {
        return brands;
    }

    public void setBrands(List<String> brands) {
        this.brands = brands;
    }

    public List<TypsBean> getTyps() {
        return typs;
    }

    public void setTyps(List<TypsBean> typs) {
        this.typs = typs;
    }

    public String getChecked_type() {
        return checked_type;
    }

    public void setChecked_type(String checked_type) {
        this.checked_type = checked_type;
    }

    public String getChecked_type_name() {
        return checked_type_name;
    }

    public void setChecked_type_name(String checked_type_name) {
        this.checked_type_name = checked_type_name;
    }

    public String getChecked_brand() {
        return checked_brand;
    }

    public void setChecked_brand(String checked_brand) {
        this.checked_brand = checked_brand;
    }

    /**
     * 商品分类
     */
    public static class TypsBean extends BaseData {

        private static final long serialVersionUID = 1L;

        private String id;
        private String code;
        private String name;
        private String platform_id;
        /**
         * isParent is a String, while the child's isleaf is an int, so the two flags must be read
         * in different ways.
         */
        private String isParent;
        private List<LeafsBean> leafs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
        }

        public String getIsParent() {
            return isParent;
        }

        public void setIsParent(String isParent) {
            this.isParent = isParent;
        }

        public List<LeafsBean> getLeafs() {
            return leafs;
        }

        public void setLeafs(List<LeafsBean> leafs) {
            this.leafs = leafs;
        }

        /**
         * 子分类：字段同 TypsBean，另有 isleaf 与 level
         */
        public static class LeafsBean extends TypsBean {

            private static final long serialVersionUID = 1L;

            /**
             * isleaf and level are 0 when never set. Because LeafsBean inherits leafs, a child can
             * itself hold further LeafsBean children.
             */
            private int isleaf;
            private int level;

            public int getIsleaf() {
                return isleaf;
            }

            public void setIsleaf(int isleaf) {
                this.isleaf = isleaf;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
