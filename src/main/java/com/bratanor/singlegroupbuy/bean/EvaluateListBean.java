/*
 * Holds evaluation entries under data.list; each has a user name and avatar, the text, a creation
 * time and an image list.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class EvaluateListBean {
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

        /**
         * Fields have no setters, so entries are filled only by reflection and read-only
         * afterwards.
         */
        public static class ListBean {
            private UserBean user;
            private String content;
            /**
             * created_at is a String, shown as given unless a caller parses it.
             */
            private String created_at;
            /**
             * May be null as well as empty; check for null before reading its size.
             */
            private List<String> images;

            public UserBean getUser() {
                return user;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public List<String> getImages() {
                return images;
            }

            /**
             * Holds only name and avatar; a missing user object makes getUser return null.
             */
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
        }
    }
}
