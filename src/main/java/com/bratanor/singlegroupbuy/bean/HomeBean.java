/*
 * Holds the home screen reply: lists of banners, categories, notices and nav entries, all inside
 * data.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class HomeBean {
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

    /**
     * Each list may be null independently of the others, so check each one before binding it.
     */
    public static class DataBean {
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        private List<NoticeBean> notice;
        private List<NavBean> nav;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public List<NavBean> getNav() {
            return nav;
        }

        /**
         * Each banner has an image, a name and a link given by href_type plus href.
         */
        public static class BannerBean {
            private String image;
            /**
             * href_type is an int whose values are not defined here; callers decide how to treat
             * each one.
             */
            private int href_type;
            private String href;
            private String name;

            public String getImage() {
                return image;
            }

            public int getHref_type() {
                return href_type;
            }

            public String getHref() {
                return href;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Nested category with only name and id, distinct from the top-level CategoryBean that
         * also has img.
         */
        public static class CategoryBean {
            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * Holds one notice text, read-only.
         */
        public static class NoticeBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * A nav entry with a name, an icon and a type that tells how href is used.
         */
        public static class NavBean {
            private String name;
            private String icon;
            /**
             * type defaults to 0 when absent; callers should handle unknown values.
             */
            private int type;
            private String href;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getType() {
                return type;
            }

            public String getHref() {
                return href;
            }
        }
    }
}
