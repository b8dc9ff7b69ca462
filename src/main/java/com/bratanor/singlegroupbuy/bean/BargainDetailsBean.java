/*
 * Describes one bargain launch. It holds the goods summary, spec key, launch number, money figures
 * as strings, status ints, the launching user, the list of bargain_follow entries and need.
 * Callers read it through getters. Only the innermost follow types have setters, so those can also
 * be built or patched in code.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

/**
 * Absent objects or lists read as null and absent ints as 0, because nothing here supplies
 * defaults.
 */
public class BargainDetailsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * end_time is a String, so any countdown must parse it; no format is enforced here.
         */
        private String end_time;
        private GoodsBean goods;
        private String spec_key;
        private String launch_no;
        /**
         * All three money values are Strings; comparing or subtracting them needs parsing first,
         * because "10.5" compared with "9" as strings sorts wrongly.
         */
        private String bargain_min_money;
        private String bargain_money;
        private String current_money;
        /**
         * The meaning of particular is_follow and status values is not defined here, so check them
         * against the values callers actually handle.
         */
        private int is_follow;
        private int user_id;
        private int status;
        private UserBean user;
        /**
         * Returned as the same list instance, and null when absent, so callers iterating it should
         * null-check.
         */
        private List<BargainFollowBean> bargain_follow;
        private int need;

        public String getEnd_time() {
            return end_time;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public String getSpec_key() {
            return spec_key;
        }

        public String getLaunch_no() {
            return launch_no;
        }

        public String getBargain_min_money() {
            return bargain_min_money;
        }

        public String getBargain_money() {
            return bargain_money;
        }

        public String getCurrent_money() {
            return current_money;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getStatus() {
            return status;
        }

        public UserBean getUser() {
            return user;
        }

        public List<BargainFollowBean> getBargain_follow() {
            return bargain_follow;
        }

        public int getNeed() {
            return need;
        }

        /**
         * Separate from the GoodsBean classes in other beans even though the shape is similar, so
         * a change here does not affect them.
         */
        public static class GoodsBean {
            private String name;
            private int id;
            private String cover;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }
        }

        public static class UserBean {
            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * Unlike the outer types this one has setters, so entries can be created or altered by
         * client code as well as filled by reflection.
         */
        public static class BargainFollowBean {
            private String bargain_money;
            private PartakeJsonBean partake_json;

            public String getBargain_money() {
                return bargain_money;
            }

            public void setBargain_money(String bargain_money) {
                this.bargain_money = bargain_money;
            }

            public PartakeJsonBean getPartake_json() {
                return partake_json;
            }

            public void setPartake_json(PartakeJsonBean partake_json) {
                this.partake_json = partake_json;
            }

            /**
             * Nested per follow entry; it carries its own status int independent of DataBean's
             * status.
             */
            public static class PartakeJsonBean {
                private String name;
                private String avatar;
                private int status;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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
}
