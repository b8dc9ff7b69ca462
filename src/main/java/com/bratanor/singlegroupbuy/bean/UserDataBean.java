/*
 * Holds a code and one user's data: name, mobile, avatar, money amount, an alipay string and two
 * QR code strings.
 */
package com.bratanor.singlegroupbuy.bean;

public class UserDataBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String mobile;
        private String avatar;
        /**
         * Money is kept as a String, so it must be parsed before any arithmetic; it reads null
         * when not filled.
         */
        private String user_money;
        private String alipay;
        private String alipay_qrcode;
        private String wechat_qrcode;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getAlipay_qrcode() {
            return alipay_qrcode;
        }

        public String getWechat_qrcode() {
            return wechat_qrcode;
        }
    }
}
