/*
 * A list of disputes, each a ListBean with ids, order number, status, expected result and a thread
 * of MessageBean entries. Dispute fields are read-only, while a message's date, images, remark,
 * user name and video list have setters, so messages can be built or edited in place; time has a
 * getter only.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;

public class ToDoDispute implements Serializable {
    /**
     * getList returns null if list was never set, so callers should check it before iterating.
     */
    private List<ToDoDispute.ListBean> list;

    public List<ToDoDispute.ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * createDate has the MessageBean type, the same type as each message entry, so its date
         * and time are read through that bean's getters.
         */
        private ToDoDispute.ListBean.MessageBean createDate;
        private String ID;
        private List<ToDoDispute.ListBean.MessageBean> message;
        private String supplierId;
        private String orderNumber;
        private String expectResult;
        private String status;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getExpectResult() {
            return expectResult;
        }

        public String getStatus() {
            return status;
        }

        public ToDoDispute.ListBean.MessageBean getCreateDate() {
            return createDate;
        }

        public String getID() {
            return ID;
        }

        public List<ToDoDispute.ListBean.MessageBean> getMessage() {
            return message;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public static class MessageBean implements Serializable {
            private String date;
            private List<String> image;
            private String remark;
            /**
             * time is a long with no setter, and it is never derived from date; setDate leaves
             * time unchanged, and nothing here keeps the two in step.
             */
            private long time;
            private String userName;
            /**
             * videoUrl is typed List<Object>, so each element must be cast before use.
             */
            private List<Object> videoUrl;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public long getTime() {
                return time;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public List<Object> getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(List<Object> videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
