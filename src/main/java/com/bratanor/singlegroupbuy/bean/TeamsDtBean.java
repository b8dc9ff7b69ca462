/*
 * Models a list of team records. Each entry gives an id, a found number and time, a head picture,
 * a join count, a status as both an integer and text, win text and a finish time. It also holds a
 * nested team object with the goods name, cover and prices. Callers walk getData, then getList,
 * then getTeam for each entry, and since only getters exist, each step may return null.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class TeamsDtBean {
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
            private int id;
            private String found_no;
            private String found_time;
            private String head_pic;
            /**
             * An int, so it reads 0 both when absent and when the count is truly zero.
             */
            private int join;
            private int status;
            private String status_text;
            /**
             * The win state exists only as text here, unlike the integer is_win in
             * TeamsFollowBean.
             */
            private String is_win_text;
            private String finish_time;
            /**
             * Carries the goods details shown for this record; null when the entry has none.
             */
            private TeamBean team;

            public int getId() {
                return id;
            }

            public String getFound_no() {
                return found_no;
            }

            public String getFound_time() {
                return found_time;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public int getJoin() {
                return join;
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

            public TeamBean getTeam() {
                return team;
            }

            public static class TeamBean {
                private String goods_name;
                private String goods_cover;
                private String price;
                private String original_price;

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
            }
        }
    }
}
