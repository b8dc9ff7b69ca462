/*
 * Holds a response made of an integer code and a data object whose list describes group-buy
 * entries, each with its activity goods and its found details. Every class here exposes only
 * getters, so the private fields can only be filled reflectively. Any field that is not filled
 * stays 0 or null.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class MyGroupBuyBean {
    private int code;
    /**
     * This can be null when nothing filled it, so check it before calling getList.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A null list and an empty list are distinct states, and nothing here turns one into the
         * other.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int found_id;
            private int status;
            private String status_text;
            private String is_win_text;
            private String finish_time;
            /**
             * Nested objects are separate holders, so an entry without them returns null from
             * these getters.
             */
            private TeamActivityBean team_activity;
            private TeamFoundBean team_found;

            public int getFound_id() {
                return found_id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getIs_win_text() {
                return is_win_text;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public TeamActivityBean getTeam_activity() {
                return team_activity;
            }

            public TeamFoundBean getTeam_found() {
                return team_found;
            }

            public static class TeamActivityBean {
                private String goods_name;
                private String goods_cover;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_cover() {
                    return goods_cover;
                }
            }

            public static class TeamFoundBean {
                private int goods_num;
                /**
                 * Kept as a String, so it must be parsed before it is used in any sum.
                 */
                private String total_price;
                private String found_end_time;
                private int diff_person;

                public int getGoods_num() {
                    return goods_num;
                }

                public String getTotal_price() {
                    return total_price;
                }

                public String getFound_end_time() {
                    return found_end_time;
                }

                public int getDiff_person() {
                    return diff_person;
                }
            }
        }
    }
}
