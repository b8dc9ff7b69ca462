/*
 * Holds a list of bargain launches, each with an id, a goods name and cover, min and current
 * bargain money, a start time and a launch number.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class BargainHomeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Getters return the stored list reference or null when absent; nothing copies or defaults it.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * id defaults to 0 if it is missing, which cannot be told apart from a real 0.
         */
        public static class ListBean {
            private int id;
            private GoodsBean goods;
            private String bargain_min_money;
            private String bargain_money;
            /**
             * start_time stays a String; callers parse it if they need ordering or arithmetic.
             */
            private String start_time;
            private String launch_no;

            public int getId() {
                return id;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public String getBargain_min_money() {
                return bargain_min_money;
            }

            public String getBargain_money() {
                return bargain_money;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getLaunch_no() {
                return launch_no;
            }

            /**
             * Holds only name and cover, unlike the richer goods types in other beans.
             */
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
        }
    }
}
