/*
 * Response whose result field arrives as a JSON string rather than a nested object, and
 * getRealResult decodes it into ResultBean. The decoded bean holds a count number, a group of
 * fields in AllOrderCount2Bean, a fulfillment status and a list of order rows. The first
 * successful parse is cached, and later calls return the cached bean without reading result again.
 */
package com.cj.order.dataCore.pojo;

import com.google.gson.Gson;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderDropshippingResponse extends BaseNoResultResponse {


    /**
     * result : JSON 字符串，解析为 ResultBean
     * code : 200
     * success : true
     * msg : success
     */

    private String result;
    /**
     * This cache is filled by getRealResult. setResult does not clear it, so a string set after a
     * successful parse is not reflected in getRealResult.
     */
    private ResultBean resultBeans;

    /**
     * Gson's fromJson returns null for a null string, so the cache stays null and the next call
     * parses again. Malformed JSON makes fromJson throw JsonSyntaxException instead of returning.
     */
    public ResultBean getRealResult() {
        if (resultBeans == null) {
            Gson gson = new Gson();
            resultBeans = gson.fromJson(result, ResultBean.class);
        }
        return resultBeans;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Decoded body of result. Gson fills it by reflection, so each field name must match its JSON
     * key exactly.
     */
    public static class ResultBean {

        /**
         * This is a primitive, so Gson leaves it at 0 when the key is absent.
         */
        private int countNumber;
        private AllOrderCount2Bean allOrderCount2;
        private String fulfillmentStatus;
        /**
         * This stays null when the key is missing, and getOrderList returns it as is, so callers
         * must check for null before iterating.
         */
        private List<OrderListBean> orderList;

        public int getCountNumber() {
            return countNumber;
        }

        public void setCountNumber(int countNumber) {
            this.countNumber = countNumber;
        }

        public AllOrderCount2Bean getAllOrderCount2() {
            return allOrderCount2;
        }

        public void setAllOrderCount2(AllOrderCount2Bean allOrderCount2) {
            this.allOrderCount2 = allOrderCount2;
        }

        public String getFulfillmentStatus() {
            return fulfillmentStatus;
        }

        public void setFulfillmentStatus(String fulfillmentStatus) {
            this.fulfillmentStatus = fulfillmentStatus;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * Mirrors the allOrderCount2 object, with five int fields and one string field. Gson fills
         * each from the JSON key of the same name, and any absent int key reads as 0.
         */
        public static class AllOrderCount2Bean {

            private int san;
            private int yi;
            private int er;
            private int si;
            private int wu;
            /**
             * This is the only string member here. Gson's string adapter also accepts a JSON
             * number for it and stores the digits as text.
             */
            private String jiu;

            public int getSan() {
                return san;
            }

            public void setSan(int san) {
                this.san = san;
            }

            public int getYi() {
                return yi;
            }

            public void setYi(int yi) {
                this.yi = yi;
            }

            public int getEr() {
                return er;
            }

            public void setEr(int er) {
                this.er = er;
            }

            public int getSi() {
                return si;
            }

            public void setSi(int si) {
                this.si = si;
            }

            public int getWu() {
                return wu;
            }

            public void setWu(int wu) {
                this.wu = wu;
            }

            public String getJiu() {
                return jiu;
            }

            public void setJiu(String jiu) {
                this.jiu = jiu;
            }

        }

        /**
         * One order row. The default Gson instance matches names exactly with no naming policy, so
         * the upper-case fields only fill from identically named keys, and renaming a field would
         * leave it empty.
         */
        public static class OrderListBean {
            /**
             * ID : CJ240320329255
             * MERCHANT_NUMBER : null
             * MERCHANT_NAME :
             * ACCOUNT_NAME :
             * ACCOUNTID :
             * ORDERNUMBER : 1
             * ORDERMONEY : 9.5
             * TOTAL_WEIGHT : 100
             * STATUS : -3
             * operator : null
             * updateDate :
             * erpnote : null
             * erpOrderNote :
             * disposeUser :
             * disposeDate : null
             * date : 03/20/2024 23:13:34
             * paymentDate : 03/20/2024 23:13:34
             */

            private String ID;
            private String MERCHANT_NUMBER;
            private String MERCHANT_NAME;
            private String ACCOUNT_NAME;
            private String ACCOUNTID;
            private int ORDERNUMBER;
            /**
             * orderAmount and ORDERMONEY are separate keys. Each is filled only when its own key
             * is present and otherwise stays 0.0, so one is not a fallback for the other.
             */
            private double orderAmount;
            private double ORDERMONEY;
            /**
             * Kept as a string, so a numeric JSON value such as 100 in the sample is read as the
             * text "100".
             */
            private String TOTAL_WEIGHT;
            /**
             * A numeric value such as -3 arrives as the string "-3", so status checks must compare
             * text, not ints.
             */
            private String STATUS;
            private String operator;
            /**
             * These are declared as Object, so Gson yields null for JSON null, a String for text,
             * a Double for numbers, and a LinkedTreeMap or ArrayList for objects and arrays.
             */
            private Object updateDate;
            private Object erpnote;
            private Object erpOrderNote;
            private Object disposeUser;
            private Object disposeDate;
            /**
             * Both date fields keep the server's text as is, e.g. in month/day/year with hours,
             * minutes and seconds. Nothing in this class parses them.
             */
            private String date;
            private String paymentDate;
            private double ORDERMONEYReality;
            private double serverPrice;
            private int fulfilling;
            /**
             * Three ints share one declaration, but each still maps to its own JSON key and
             * defaults to 0.
             */
            private int pending,resolve,inProgress;
            private int jiufen;
            private int closeOrder;
            private int paymentSign;

            public int getPaymentSign() {
                return paymentSign;
            }

            public void setPaymentSign(int paymentSign) {
                this.paymentSign = paymentSign;
            }

            public int getJiufen() {
                return jiufen;
            }

            public void setJiufen(int jiufen) {
                this.jiufen = jiufen;
            }

            public int getInProgress() {
                return inProgress;
            }

            public void setInProgress(int inProgress) {
                this.inProgress = inProgress;
            }

            public int getResolve() {
                return resolve;
            }

            public void setResolve(int resolve) {
                this.resolve = resolve;
            }

            public int getCloseOrder() {
                return closeOrder;
            }

            public void setCloseOrder(int closeOrder) {
                this.closeOrder = closeOrder;
            }

            public int getFulfilling() {
                return fulfilling;
            }

            public void setFulfilling(int fulfilling) {
                this.fulfilling = fulfilling;
            }

            public int getPending() {
                return pending;
            }

            public void setPending(int pending) {
                this.pending = pending;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getMERCHANT_NUMBER() {
                return MERCHANT_NUMBER;
            }

            public void setMERCHANT_NUMBER(String MERCHANT_NUMBER) {
                this.MERCHANT_NUMBER = MERCHANT_NUMBER;
            }

            public String getMERCHANT_NAME() {
                return MERCHANT_NAME;
            }

            public void setMERCHANT_NAME(String MERCHANT_NAME) {
                this.MERCHANT_NAME = MERCHANT_NAME;
            }

            public String getACCOUNT_NAME() {
                return ACCOUNT_NAME;
            }

            public void setACCOUNT_NAME(String ACCOUNT_NAME) {
                this.ACCOUNT_NAME = ACCOUNT_NAME;
            }

            public String getACCOUNTID() {
                return ACCOUNTID;
            }

            public void setACCOUNTID(String ACCOUNTID) {
                this.ACCOUNTID = ACCOUNTID;
            }

            public int getORDERNUMBER() {
                return ORDERNUMBER;
            }

            public void setORDERNUMBER(int ORDERNUMBER) {
                this.ORDERNUMBER = ORDERNUMBER;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public double getORDERMONEY() {
                return ORDERMONEY;
            }

            public void setORDERMONEY(double ORDERMONEY) {
                this.ORDERMONEY = ORDERMONEY;
            }

            public String getTOTAL_WEIGHT() {
                return TOTAL_WEIGHT;
            }

            public void setTOTAL_WEIGHT(String TOTAL_WEIGHT) {
                this.TOTAL_WEIGHT = TOTAL_WEIGHT;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public Object getErpnote() {
                return erpnote;
            }

            public void setErpnote(Object erpnote) {
                this.erpnote = erpnote;
            }

            public Object getErpOrderNote() {
                return erpOrderNote;
            }

            public void setErpOrderNote(Object erpOrderNote) {
                this.erpOrderNote = erpOrderNote;
            }

            public Object getDisposeUser() {
                return disposeUser;
            }

            public void setDisposeUser(Object disposeUser) {
                this.disposeUser = disposeUser;
            }

            public Object getDisposeDate() {
                return disposeDate;
            }

            public void setDisposeDate(Object disposeDate) {
                this.disposeDate = disposeDate;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public void setPaymentDate(String paymentDate) {
                this.paymentDate = paymentDate;
            }

            /**
             * The mixed-case key ORDERMONEYReality must match exactly for Gson to fill this field.
             * Otherwise the getter returns 0.0.
             */
            public double getORDERMONEYReality() {
                return ORDERMONEYReality;
            }

            public void setORDERMONEYReality(double ORDERMONEYReality) {
                this.ORDERMONEYReality = ORDERMONEYReality;
            }

            public double getServerPrice() {
                return serverPrice;
            }

            public void setServerPrice(double serverPrice) {
                this.serverPrice = serverPrice;
            }
        }
    }
}
