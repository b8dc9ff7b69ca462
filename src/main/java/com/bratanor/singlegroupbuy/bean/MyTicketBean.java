/*
 * Holds a code, a message and a list of tickets; each ticket gives only an integer status, a
 * status text and a creation time.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class MyTicketBean {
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

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int status;
            /**
             * The status is given both as a number and as ready-made text, and nothing here keeps
             * the two consistent.
             */
            private String status_text;
            private String created_at;

            public int getStatus() {
                return status;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
