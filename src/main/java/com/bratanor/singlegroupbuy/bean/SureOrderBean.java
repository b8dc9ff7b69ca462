/*
 * Describes an order confirmation response. Data carries a total goods count, a total amount
 * string and a cartdata list. Each cartdata item gives a name, spec, count, price and cover, plus
 * a nested issue id.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class SureOrderBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total_goods_num;
        /**
         * The total arrives as a String and is not computed from cartdata here, so it is never
         * checked against the items.
         */
        private String total_amount;
        /**
         * This may be null or empty; each element is a CartdataBean.
         */
        private List<CartdataBean> cartdata;

        public int getTotal_goods_num() {
            return total_goods_num;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public List<CartdataBean> getCartdata() {
            return cartdata;
        }

        public static class CartdataBean {
            private String goods_name;
            private String spec_key_name;
            private int goods_num;
            private String goods_price;
            private String goods_cover;
            private IssueBean issue;

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public IssueBean getIssue() {
                return issue;
            }

            public static class IssueBean {
                /**
                 * Reached through getIssue, which returns null when the item carries no issue
                 * object.
                 */
                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
