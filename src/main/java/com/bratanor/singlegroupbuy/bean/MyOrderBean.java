/*
 * Describes an order list response: a code and a message, plus data whose list holds orders. Each
 * order has status integers, an address, an amount and its own list of ordered goods. To reach an
 * ordered item, a caller walks getData, then getList, then getOrder_goods for each order, and any
 * step may return null. No setters exist, so nothing changes after the fields are filled.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class MyOrderBean {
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

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String order_sn;
            private String created_at;
            /**
             * Three separate integer statuses are kept side by side. Each reads 0 when absent,
             * which cannot be told apart from a real 0.
             */
            private int pay_status;
            private int order_status;
            private int shipping_status;
            private String address;
            /**
             * Money amounts stay as Strings, so they must be parsed before any sum or comparison.
             */
            private String order_amount;
            /**
             * This can be null as well as empty; each element is an OrderGoodsBean.
             */
            private List<OrderGoodsBean> order_goods;

            public int getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getShipping_status() {
                return shipping_status;
            }

            public String getAddress() {
                return address;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public List<OrderGoodsBean> getOrder_goods() {
                return order_goods;
            }

            public static class OrderGoodsBean {
                private int id;
                private String goods_name;
                private String spec_key_name;
                /**
                 * The count is an int, so it reads 0 when the goods entry gave no value.
                 */
                private int goods_num;
                private String goods_price;
                private String goods_cover;

                public int getId() {
                    return id;
                }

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
            }
        }
    }
}
