/*
 * Models an index response whose data list holds goods entries. Each entry has a goods id, a price
 * string, a nested goods object with a name and cover, and an issue object that carries only a
 * diff_person count.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class OneYueIndexBean {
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
            /**
             * The id sits on the entry while the name and cover sit one level down in goods, so
             * both objects are needed to show an item.
             */
            private int goods_id;
            private GoodsBean goods;
            private String price;
            /**
             * Null when the entry has no issue object, so check it before calling getDiff_person.
             */
            private IssueBean issue;

            public int getGoods_id() {
                return goods_id;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public String getPrice() {
                return price;
            }

            public IssueBean getIssue() {
                return issue;
            }

            public static class GoodsBean {
                private String name;
                private String cover;

                public String getName() {
                    return name;
                }

                public String getCover() {
                    return cover;
                }
            }

            public static class IssueBean {
                /**
                 * Reads 0 when the issue object held no value, which is the same as a real zero.
                 */
                private int diff_person;

                public int getDiff_person() {
                    return diff_person;
                }
            }
        }
    }
}
