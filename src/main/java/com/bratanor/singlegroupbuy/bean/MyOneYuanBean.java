/*
 * Models a response with a code, a message and a data object that lists entries. Each entry pairs
 * goods details with a creation time, a status and a luckey user. Only getters exist, so unfilled
 * ints read 0 and unfilled objects or strings read null.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class MyOneYuanBean {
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
            private GoodsBean goods;
            private String created_at;
            private int status;
            /**
             * Returns null for an entry that carries no luckey object, so check it before reading
             * the name or avatar.
             */
            private LuckeyBean luckey;

            public GoodsBean getGoods() {
                return goods;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getStatus() {
                return status;
            }

            public LuckeyBean getLuckey() {
                return luckey;
            }

            public static class GoodsBean {
                /**
                 * The price is held as a String, so it needs parsing before any arithmetic.
                 */
                private String shop_price;
                private String name;
                private String cover;

                public String getShop_price() {
                    return shop_price;
                }

                public String getName() {
                    return name;
                }

                public String getCover() {
                    return cover;
                }
            }

            public static class LuckeyBean {
                private String name;
                private String avatar;

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
