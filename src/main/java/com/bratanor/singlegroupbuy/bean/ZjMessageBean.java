/*
 * Holds a code and a list of messages, each with content text and a nested lottery_user that gives
 * a name and an avatar.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class ZjMessageBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        /**
         * Null when the message has no lottery user, so check getLottery_user() before reading the
         * name or avatar.
         */
        private LotteryUserBean lottery_user;

        public String getContent() {
            return content;
        }

        public LotteryUserBean getLottery_user() {
            return lottery_user;
        }

        public static class LotteryUserBean {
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
