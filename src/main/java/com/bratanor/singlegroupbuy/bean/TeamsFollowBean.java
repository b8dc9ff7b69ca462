/*
 * Describes one team in detail. Data holds the starter's fields (found number, goods count, spec
 * key, join and diff_person counts, head picture, nickname, user id, status, is_win, need and end
 * time). It also holds the goods in a team object and a team_follow list of followers. Unlike the
 * other beans here, TeamFollowBean has setters for head picture, nickname, is_win and status, so
 * those follower values can change after the object is filled. follow_user_id stays read-only.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class TeamsFollowBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String found_no;
        private int goods_num;
        private String spec_key;
        private int join;
        /**
         * Kept as its own field rather than derived from join or need, so nothing here keeps these
         * three counts in step.
         */
        private int diff_person;
        private String head_pic;
        private String nickname;
        private int user_id;
        private int status;
        /**
         * The starter's win state as an int, separate from each follower's is_win below.
         */
        private int is_win;
        private int need;
        private String found_end_time;
        private TeamBean team;
        /**
         * This may be null, or empty when no followers were given; each element is a
         * TeamFollowBean.
         */
        private List<TeamFollowBean> team_follow;

        public String getFound_no() {
            return found_no;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getSpec_key() {
            return spec_key;
        }

        public int getJoin() {
            return join;
        }

        public int getDiff_person() {
            return diff_person;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_win() {
            return is_win;
        }

        public int getNeed() {
            return need;
        }

        public String getFound_end_time() {
            return found_end_time;
        }

        public TeamBean getTeam() {
            return team;
        }

        public List<TeamFollowBean> getTeam_follow() {
            return team_follow;
        }

        public static class TeamBean {
            /**
             * The goods id appears only in this nested team object, so reaching it needs getTeam
             * to be non-null.
             */
            private int goods_id;
            private String goods_name;
            private String goods_cover;
            private String price;
            private String original_price;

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
        }

        /**
         * Mutable apart from follow_user_id. The list holds references to these objects, so a
         * change made through the setters is seen by every later reader of the same list.
         */
        public static class TeamFollowBean {
            private int follow_user_id;
            private String follow_user_head_pic;
            private String follow_user_nickname;
            private int is_win;
            private int status;

            public int getFollow_user_id() {
                return follow_user_id;
            }

            public String getFollow_user_head_pic() {
                return follow_user_head_pic;
            }

            /**
             * Overwrites the stored value with no check, so null can be set.
             */
            public void setFollow_user_head_pic(String follow_user_head_pic) {
                this.follow_user_head_pic = follow_user_head_pic;
            }

            public String getFollow_user_nickname() {
                return follow_user_nickname;
            }

            public void setFollow_user_nickname(String follow_user_nickname) {
                this.follow_user_nickname = follow_user_nickname;
            }

            public int getIs_win() {
                return is_win;
            }

            /**
             * Sets is_win for this follower only; the starter's is_win in DataBean is a separate
             * field and is not touched.
             */
            public void setIs_win(int is_win) {
                this.is_win = is_win;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
