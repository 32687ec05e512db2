package com.cj.dropshipping.dataCore.bean.pojo.notify;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierCreateResponse;
import com.cj.dropshipping.utils.CommonUtils;

import java.net.URLDecoder;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class NotifsMsgResponse extends BaseNoResultResponse {
    /**
     * The JSON key is "records", and getResult and setResult are just renamed accessors for it, so
     * renaming this field changes what Gson reads.
     */
    private List<ResultBean> records;

    public List<ResultBean> getResult() {
        return records;
    }

    public void setResult(List<ResultBean> data) {
        this.records = data;
    }

    public static class ResultBean {
        /**
         * supplierId : 791
         * supplierStoreId : 1527
         * supplierName
         * supplierAccountId
         * message : {"msgType":"TEXT","msgContent":"How shall I reply to the message from a seller to inform them that the product is unavailable?"}
         * notReadCount : 4
         * lastChatTime : 2021-11-15T10:56:33
         */

        private String supplierId;
        private String supplierStoreId;
        private String supplierName;
        private String supplierAccountId;
        private MessageBean message;
        private int notReadCount;
        private String lastChatTime;
        private List<SupplierCreateResponse.DataDTO.MemberListDTO> memberList;

        public int getNotReadCount() {
            return notReadCount;
        }

        public void setNotReadCount(int notReadCount) {
            this.notReadCount = notReadCount;
        }

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public String getSupplierStoreId() {
            return supplierStoreId;
        }

        public void setSupplierStoreId(String supplierStoreId) {
            this.supplierStoreId = supplierStoreId;
        }

        /**
         * Returns the image of the first non-null member flagged as supplier that has a non-empty
         * image, in list order, so any later suppliers are ignored. Gives "" rather than null when
         * the list is null or empty, and when no supplier has an image.
         */
        public String getSupplierLogo() {
            if (!CommonUtils.listIsEmpty(memberList)) {
                for (SupplierCreateResponse.DataDTO.MemberListDTO po : memberList) {
                    if (po == null) {
                        continue;
                    }
                    if (po.isSupplier() && !TextUtils.isEmpty(po.getImg())) {
                        return po.getImg();
                    }

                }
            }
            return "";
        }

        /**
         * Same search as getSupplierLogo, but for the login name. Here the fallback is
         * supplierName, which may itself be null.
         */
        public String getSupplierLoginName() {
            if (!CommonUtils.listIsEmpty(memberList)) {
                for (SupplierCreateResponse.DataDTO.MemberListDTO po : memberList) {
                    if (po == null) {
                        continue;
                    }
                    if (po.isSupplier() && !TextUtils.isEmpty(po.getLoginName())) {
                        return po.getLoginName();
                    }

                }
            }
            return supplierName;
        }

        public List<SupplierCreateResponse.DataDTO.MemberListDTO> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<SupplierCreateResponse.DataDTO.MemberListDTO> memberList) {
            this.memberList = memberList;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierAccountId() {
            return supplierAccountId;
        }

        public void setSupplierAccountId(String supplierAccountId) {
            this.supplierAccountId = supplierAccountId;
        }

        public String getLastChatTime() {
            return lastChatTime;
        }

        public void setLastChatTime(String lastChatTime) {
            this.lastChatTime = lastChatTime;
        }

    }

    public static class MessageBean {
        /**
         * msgType : TEXT
         * msgContent
         */

        private String msgType;
        private String msgContent;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        /**
         * URL-decodes msgContent as UTF-8, which also turns "+" into a space, so "a%20b+c" yields
         * "a b c". Null content gives "". A malformed escape such as a lone "%" makes decode
         * throw, and then the raw content is returned unchanged.
         */
        public String getDecodeMessage() {
            if (this.msgContent == null) {
                return "";
            }
            try {
                String str = URLDecoder.decode(this.msgContent, "UTF-8");
                if (str != null) {
                    return str;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.msgContent;
        }
    }
}
