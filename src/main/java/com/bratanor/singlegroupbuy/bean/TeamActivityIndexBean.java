/*
 * Models a list of team activity goods. Each entry has an id, name, cover, price, original price
 * and sales count, plus a nested goods object with one market price.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class TeamActivityIndexBean {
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int goods_id;
            private String goods_name;
            private String goods_cover;
            /**
             * Three prices are kept as Strings, none converted to numbers here: price and
             * original_price on the entry, and market_price inside goods.
             */
            private String price;
            private String original_price;
            private int sales_sum;
            /**
             * Null when the entry has no goods object, so getGoods().getMarket_price() needs a
             * null check.
             */
            private GoodsBean goods;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public int getSales_sum() {
                return sales_sum;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String market_price;

                public String getMarket_price() {
                    return market_price;
                }
            }
        }
    }
}
