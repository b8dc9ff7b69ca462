/*
 * Holds cart lines under data.list; each line has an id, a selected flag, a quantity, and the
 * goods name, price and cover.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class CartListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data and list are read-only and null when absent, so check both before iterating.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * No setters, so changing quantity or selection locally requires a separate model.
         */
        public static class ListBean {
            private int id;
            /**
             * selected is an int rather than a boolean, so callers compare against values; an
             * absent value reads as 0.
             */
            private int selected;
            private int goods_num;
            private String goods_name;
            /**
             * Price is a String; a line total needs parsing before multiplying by goods_num.
             */
            private String goods_price;
            private String goods_cover;

            public int getId() {
                return id;
            }

            public int getSelected() {
                return selected;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_cover() {
                return goods_cover;
            }
        }
    }
}
