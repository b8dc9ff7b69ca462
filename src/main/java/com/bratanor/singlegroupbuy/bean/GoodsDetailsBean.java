/*
 * Holds one product's detail: its promotion type and id, cover and gallery images, name, three
 * prices as strings, sales count, diff_person, rich content and the spec groups.
 */
package com.bratanor.singlegroupbuy.bean;

import java.util.List;

public class GoodsDetailsBean {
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
     * Only ValueBean.check has a setter, so everything else is read-only once filled.
     */
    public static class DataBean {
        /**
         * prom_type and prom_id default to 0 when absent, which can look like a real value.
         */
        private int prom_type;
        private String cover;
        private int prom_id;
        private List<String> images;
        private String name;
        /**
         * Prices are Strings; parse them before comparing, since "100" sorts before "99" as text.
         */
        private String prom_price;
        private String shop_price;
        private String market_price;
        private int sales_count;
        private int diff_person;
        /**
         * Each SpecListBean is one named group whose value list holds the choices.
         */
        private List<SpecListBean> spec_list;
        private String content;

        public int getProm_type() {
            return prom_type;
        }

        public String getCover() {
            return cover;
        }

        public int getProm_id() {
            return prom_id;
        }

        public List<String> getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public String getProm_price() {
            return prom_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public int getSales_count() {
            return sales_count;
        }

        public int getDiff_person() {
            return diff_person;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public String getContent() {
            return content;
        }

        /**
         * A spec group: name labels the group and getValue returns its choices.
         */
        public static class SpecListBean {
            private String name;
            private List<ValueBean> value;

            public String getName() {
                return name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            /**
             * One choice in a spec group, with its text and id.
             */
            public static class ValueBean {
                private String value;
                private int id;
                /**
                 * check is a local flag; a missing value reads as false.
                 */
                private boolean check;

                public String getValue() {
                    return value;
                }

                public int getId() {
                    return id;
                }

                public boolean isCheck() {
                    return check;
                }

                /**
                 * Setting check on one value does not clear the others in its group; callers must
                 * reset siblings themselves.
                 */
                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
