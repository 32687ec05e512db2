/*
 * Holds a list of shipping methods plus a sellPriceSum given as text. Each LogisticListBean gives
 * one method's code, name, two prices, remark, and the strings aging and cast, and carries a list
 * of RuleTipsBean rules. Each rule bundles an expression string, int min and max bounds, an int
 * interceptType, messages and a HouseNoExtendBean. getMsgEn is the only accessor that changes a
 * value, turning null into an empty string.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFShippingMethodResponse extends BaseNoResultResponse {

    /**
     * Text rather than a number, so sums or comparisons need parsing; it is null when unset.
     */
    private String sellPriceSum;
    private List<LogisticListBean> logisticList;


    public String getSellPriceSum() {
        return sellPriceSum;
    }

    public void setSellPriceSum(String sellPriceSum) {
        this.sellPriceSum = sellPriceSum;
    }

    public List<LogisticListBean> getLogisticList() {
        return logisticList;
    }

    public void setLogisticList(List<LogisticListBean> logisticList) {
        this.logisticList = logisticList;
    }

    public static class LogisticListBean {

        private String aging;

        private String cast;
        /**
         * cnprice and price are two separate doubles, each 0.0 when unset; nothing here converts
         * one into the other or relates them.
         */
        private double cnprice;
        private String code;
        private String logisticName;


        private double price;
        private String remark;

        /**
         * Null until set, so a method with no rules and one whose list was never set are different
         * states.
         */
        private List<RuleTipsBean> ruleTips;


        public List<RuleTipsBean> getRuleTips() {
            return ruleTips;
        }

        public void setRuleTips(List<RuleTipsBean> ruleTips) {
            this.ruleTips = ruleTips;
        }

        public String getCast() {
            return cast;
        }

        public void setCast(String cast) {
            this.cast = cast;
        }

        public double getCnprice() {
            return cnprice;
        }

        public void setCnprice(double cnprice) {
            this.cnprice = cnprice;
        }

        public String getLogisticName() {
            return logisticName;
        }

        public void setLogisticName(String logisticName) {
            this.logisticName = logisticName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAging() {
            return aging;
        }

        public void setAging(String aging) {
            this.aging = aging;
        }

        /**
         * Only stores rule data; no method here evaluates expression or checks a value against min
         * and max.
         */
        public static class RuleTipsBean {

            private String showName;

            private String extraMsgEn;
            //拦截类型
            private int interceptType;

            private HouseNoExtendBean expressionExtend;
            /**
             * 表达式
             */

            private String expression;

            /**
             * Both are ints that default to 0, so an unset pair reads as 0 and 0.
             */
            private int min;
            private int max;
            private String msgCode;
            private String msgEn;
            /**
             * A String here, while type in OrderZFDetailResponse.OrderBean is an int, so the two
             * are not interchangeable.
             */
            private String type;

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public String getExtraMsgEn() {
                return extraMsgEn;
            }

            public void setExtraMsgEn(String extraMsgEn) {
                this.extraMsgEn = extraMsgEn;
            }

            public HouseNoExtendBean getExpressionExtend() {
                return expressionExtend;
            }

            public void setExpressionExtend(HouseNoExtendBean expressionExtend) {
                this.expressionExtend = expressionExtend;
            }

            public int getInterceptType() {
                return interceptType;
            }

            public void setInterceptType(int interceptType) {
                this.interceptType = interceptType;
            }

            public String getExpression() {
                return expression;
            }

            public void setExpression(String expression) {
                this.expression = expression;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public String getMsgCode() {
                return msgCode;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            /**
             * Returns "" when msgEn is null, so callers can show or concatenate it without a null
             * check, while the other getters here pass null through. Example: an unset msgEn gives
             * "", and "x" gives "x".
             */
            public String getMsgEn() {
                if (msgEn == null) {
                    return "";
                }
                return msgEn;
            }

            public void setMsgEn(String msgEn) {
                this.msgEn = msgEn;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
