/*
 * Holds a list of saved addresses, each with ids and display text for province, city and district,
 * plus detail and a default flag.
 */
package com.bratanor.singlegroupbuy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is private with no setter, except is_default, so values arrive by reflection; an
 * absent data or list reads as null.
 */
public class AddressManageBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, so a caller's edits change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable so an entry can be put in an Intent or Bundle. Only this inner class
         * implements it, and its fields are all int or String.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private String mobile;
            private String province_id_text;
            private String city_id_text;
            private String district_id_text;
            /**
             * The numeric ids are kept apart from the *_text names, so the text can be shown while
             * the ids are sent back.
             */
            private int province_id;
            private int city_id;
            private int district_id;
            private String detail;
            private int is_default;

            public int getId() {
                return id;
            }

            public int getProvince_id() {
                return province_id;
            }

            public int getCity_id() {
                return city_id;
            }

            public int getDistrict_id() {
                return district_id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince_id_text() {
                return province_id_text;
            }

            public String getCity_id_text() {
                return city_id_text;
            }

            public String getDistrict_id_text() {
                return district_id_text;
            }

            public String getDetail() {
                return detail;
            }

            public int getIs_default() {
                return is_default;
            }

            /**
             * The only setter in this bean, so callers can flip the default flag locally without
             * reloading the list.
             */
            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }
        }
    }
}
