/*
 * Holds a shop's shipping-method mappings, where each row pairs a shipping type with a logistics
 * way name and id, and tracks edits made to each row against the values received. A row starts as
 * TYPE_NORMAL and the input fields hold text the user typed. updateTypeByNormalData compares those
 * inputs with the received values and marks an edited row TYPE_UPDATE, while isEmptyByNewType
 * finds added rows left blank. The Expose flags decide which fields are read and which are sent,
 * but only when Gson is built to honor them.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user.auth;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UserShippingMethodMappingResponse extends BaseNoResultResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean{

        /**
         * The three type codes are only compared with == in this class and act as distinct
         * markers.
         */
        @Expose(serialize = false)
        public static final int TYPE_NORMAL=445 ;//正常情况

        @Expose(serialize = false)
        public static final int TYPE_UPDATE=258 ;//修改
        @Expose(serialize = false)
        public static final int TYPE_NEW=873 ;//新增



        @Expose(serialize = false)
        private String accountId;

        /**
         * id and logisticsWayId start as "" rather than null and are both read and sent, so under
         * Gson's default settings a new row writes them as empty strings instead of leaving them
         * out.
         */
        @Expose
        private String id="";

        @Expose
        private String shippingType;

        /**
         * Fields marked serialize = false, such as createDate, status, shopId, accountId and
         * updateDate, are read from responses but left out when a row is sent.
         */
        @Expose(serialize = false)
        private String createDate;

        @Expose(serialize = false)
        private int status;

        @Expose(serialize = false)
        private String shopId;

        @Expose
        private String logisticsWayNameen;

        @Expose
        private String logisticsWayId="";


        //非网络数据
        @Expose(deserialize = false,serialize = false)
        private boolean bLighted;

        /**
         * When Expose is honored, Gson neither reads nor writes the fields with both flags set to
         * false, so typed keeps its TYPE_NORMAL start after parsing.
         */
        @Expose(deserialize = false,serialize = false)
        private int typed=TYPE_NORMAL;//类型



        public boolean isbLighted() {
            return bLighted;
        }

        public void setbLighted(boolean bLighted) {
            this.bLighted = bLighted;
        }

        @Expose(serialize = false)
        private String updateDate;
        @Expose(deserialize = false,serialize = false)
        private String markId;



        /**
         * 新增且未输入任何内容时为空
         */
        public boolean isEmptyByNewType(){
            // TextUtils.isEmpty treats null and "" alike. For example, a TYPE_NEW row with
            // inputShippingType "" and inputLogisticsWay null is empty, while text in either
            // input, or any other type, gives false.
            return typed==TYPE_NEW&&TextUtils.isEmpty(inputShippingType)&&TextUtils.isEmpty(inputLogisticsWay);
        }

        /**
         * 根据输入内容更新type
         */
        public void updateTypeByNormalData(){
            // Uses TextUtils.equals on the raw fields, where two nulls are equal but null and ""
            // are not. For example, shippingType "A" with input "A" and both logistics values null
            // leaves the type unchanged, while input "B" sets TYPE_UPDATE. Nothing here resets
            // TYPE_UPDATE to TYPE_NORMAL, so set the inputs before calling this method.
            if(typed!=TYPE_NEW){//且之前不是新增
                //判断下是否更新过了
                if(!(TextUtils.equals(shippingType,inputShippingType)&&TextUtils.equals(logisticsWayNameen,inputLogisticsWay))){
                    typed=TYPE_UPDATE;
                }
            }
        }




        @Expose(deserialize = false,serialize = false)
        private String inputShippingType;

        @Expose(deserialize = false,serialize = false)
        private String inputLogisticsWay;

        /**
         * Like the other String getters here, this returns "" in place of null, although the
         * stored field itself may still be null.
         */
        public String getMarkId() {
            return markId==null?"":markId;
        }

        public void setMarkId(String markId) {
            this.markId = markId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLogisticsWayId() {
            return logisticsWayId==null?"":logisticsWayId;
        }

        public void setLogisticsWayId(String logisticsWayId) {
            this.logisticsWayId = logisticsWayId;
        }

        public int getTyped() {
            return typed;
        }

        public void setTyped(int typed) {
            this.typed = typed;
        }

        public String getInputShippingType() {
            return inputShippingType==null?"":inputShippingType;
        }

        public void setInputShippingType(String shippingType) {
            this.inputShippingType = shippingType;
        }

        public String getInputLogisticsWay() {
            return inputLogisticsWay==null?"":inputLogisticsWay;
        }

        public void setInputLogisticsWay(String logisticsWay) {
            this.inputLogisticsWay = logisticsWay;
        }

        public String getAccountId() {
            return accountId==null?"":accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getShippingType() {
            return shippingType==null?"":shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getCreateDate() {
            return createDate==null?"":createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopId() {
            return shopId==null?"":shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getLogisticsWayNameen() {
            return logisticsWayNameen==null?"":logisticsWayNameen;
        }

        public void setLogisticsWayNameen(String logisticsWayNameen) {
            this.logisticsWayNameen = logisticsWayNameen;
        }

        public String getUpdateDate() {
            return updateDate==null?"":updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
