/*
 * Holds a record list; each entry has a description, a change time and a change amount, all
 * strings.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class MingXiRecordBean {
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
         * Read-only, and filled only by reflection since there are no setters.
         */
        public static class ListBean {
            private String desc;
            /**
             * change_time and change_money are both Strings; parse them before summing or sorting.
             */
            private String change_time;
            private String change_money;

            public String getDesc() {
                return desc;
            }

            public String getChange_time() {
                return change_time;
            }

            public String getChange_money() {
                return change_money;
            }
        }
    }
}
