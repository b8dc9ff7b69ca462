/*
 * Holds a reply whose data is directly a list of entries with an id, nickname and head_pic, with
 * no wrapper object.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class CanFollowTeamsBean {
    private int code;
    private String msg;
    /**
     * Null when absent; an empty result and a missing one need separate checks.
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

    /**
     * No setters exist, so id, nickname and head_pic arrive only by reflection.
     */
    public static class DataBean {
        private int id;
        private String nickname;
        private String head_pic;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
