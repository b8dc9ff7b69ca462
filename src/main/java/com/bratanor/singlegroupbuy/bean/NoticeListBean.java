/*
 * Wraps a code, a message and a list of notices, each with a title, a creation time and content.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class NoticeListBean {
    private int code;
    private String msg;
    /**
     * Here data is the list itself, with no inner wrapper object, unlike the beans that nest a
     * list inside a DataBean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String created_at;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }
    }
}
