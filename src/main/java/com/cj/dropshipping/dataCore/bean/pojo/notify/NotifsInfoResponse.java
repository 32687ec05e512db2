package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class NotifsInfoResponse extends BaseNoResultResponse implements Serializable {
    private NotifsInfoResponse.ResultBean result;

    public NotifsInfoResponse.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private NotifsInfoResponse.ResultBean.LtMessageMapBean ltMessageMap;
        private NotifsInfoResponse.ResultBean.MessageMapBean messageMap;
        private NotifsInfoResponse.ResultBean.OrderMessageMapBean orderMessageMap;
        private NotifsInfoResponse.ResultBean.SubscriptionMapBean subscriptionMap;

        public NotifsInfoResponse.ResultBean.LtMessageMapBean getLtMessageMap() {
            return ltMessageMap;
        }

        public NotifsInfoResponse.ResultBean.MessageMapBean getMessageMap() {
            return messageMap;
        }

        public NotifsInfoResponse.ResultBean.OrderMessageMapBean getOrderMessageMap() {
            return orderMessageMap;
        }

        public NotifsInfoResponse.ResultBean.SubscriptionMapBean getSubscriptionMap() {
            return subscriptionMap;
        }

        public static class LtMessageMapBean implements Serializable {
            private String createTime;
            private List<String> ltMessageList;
            private int ltMessageNum;

            public String getCreateTime() {
                return createTime;
            }

            public List<String> getLtMessageList() {
                return ltMessageList;
            }

            public int getLtMessageNum() {
                return ltMessageNum;
            }
        }

        public static class MessageMapBean implements Serializable {
            private String createTime;
            private List<String> messageList;
            private int messageNum;

            public String getCreateTime() {
                return createTime;
            }

            public List<String> getMessageList() {
                return messageList;
            }

            public int getMessageNum() {
                return messageNum;
            }
        }

        public static class OrderMessageMapBean implements Serializable {
            private String createTime;
            private int newOrderAddIssueTotalNum;
            private NotifsInfoResponse.ResultBean.OrderMessageMapBean.TodoInfoBean todoInfo;

            public String getCreateTime() {
                return createTime;
            }

            public int getNewOrderAddIssueTotalNum() {
                return newOrderAddIssueTotalNum;
            }

            public NotifsInfoResponse.ResultBean.OrderMessageMapBean.TodoInfoBean getTodoInfo() {
                return todoInfo;
            }

            public static class TodoInfoBean implements Serializable {
                private NotifsInfoResponse.ResultBean.OrderMessageMapBean.TodoInfoBean.PendingIssueBean pendingIssue;

                public NotifsInfoResponse.ResultBean.OrderMessageMapBean.TodoInfoBean.PendingIssueBean getPendingIssue() {
                    return pendingIssue;
                }

                public static class PendingIssueBean implements Serializable {
                    private int pendingNum;

                    public int getPendingNum() {
                        return pendingNum;
                    }
                }
            }
        }

        public static class SubscriptionMapBean implements Serializable {
            private String createTime;
            private List<String> pushInfoList;
            private int pushRead;

            public String getCreateTime() {
                return createTime;
            }

            public List<String> getPushInfoList() {
                return pushInfoList;
            }

            public int getPushRead() {
                return pushRead;
            }
        }
    }
}
