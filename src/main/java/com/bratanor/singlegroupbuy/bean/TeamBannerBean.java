/*
 * Holds a code and a list of banner entries, each with an image, a name, an href string and an
 * integer href_type.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class TeamBannerBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        /**
         * Only the integer is stored here; what each value means is left to the code that reads
         * it.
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
}
