/*
 * Holds a page of bargain goods, each with goods_id, a nested goods summary and two money strings.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class BargainGoodsListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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

        public static class ListBean {
            /**
             * goods_id is a top-level int, so it is still available when the nested goods object
             * is null.
             */
            private int goods_id;
            private GoodsBean goods;
            /**
             * Both amounts are Strings; parse before comparing, since string order does not follow
             * numeric order.
             */
            private String bargain_min_money;
            private String activity_money;

            public int getGoods_id() {
                return goods_id;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public String getBargain_min_money() {
                return bargain_min_money;
            }

            public String getActivity_money() {
                return activity_money;
            }

            /**
             * No setters exist, so name, sales count and cover arrive only by reflection.
             */
            public static class GoodsBean {
                private String name;
                /**
                 * sales_count is a String here, while GoodsDetailsBean holds it as an int; the two
                 * cannot be assigned to each other without conversion.
                 */
                private String sales_count;
                private String cover;

                public String getName() {
                    return name;
                }

                public String getSales_count() {
                    return sales_count;
                }

                public String getCover() {
                    return cover;
                }
            }
        }
    }
}
