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
        /**
         * Each of these four stays null until filled, so callers check each one before reading it.
         */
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
            /**
             * Kept as a string here, unlike the long sendDate in QueryFromCJMapResponse; the same
             * holds for createTime in the other three summaries.
             */
            private String createTime;
            private List<ContentBean> ltMessageList;
            /**
             * A count separate from the list, so nothing here keeps it equal to
             * ltMessageList.size().
             */
            private int ltMessageNum;

            public String getCreateTime() {
                return createTime;
            }

            public List<ContentBean> getLtMessageList() {
                return ltMessageList;
            }

            public int getLtMessageNum() {
                return ltMessageNum;
            }
        }

        public static class MessageMapBean implements Serializable {
            private String createTime;
            /**
             * Uses ChatMessageBean rather than ContentBean, so each item has a text and a type
             * instead of a single text.
             */
            private List<ChatMessageBean> messageList;
            private int messageNum;

            public String getCreateTime() {
                return createTime;
            }

            public List<ChatMessageBean> getMessageList() {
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
                private ToDoResponse.ResultBean.DisposeBean dispose;
                private ToDoResponse.ResultBean.FulfillFailBean fulfillFail;
                private ToDoResponse.ResultBean.ObserverBean observer;
                private ToDoResponse.ResultBean.OrderShelving orderShelving;
                private ToDoResponse.ResultBean.OrderResendBean orderResend;
                private ToDoResponse.ResultBean.PendingIssueBean pendingIssue;

                public ToDoResponse.ResultBean.DisposeBean getDispose() {
                    return dispose;
                }

                public ToDoResponse.ResultBean.FulfillFailBean getFulfillFail() {
                    return fulfillFail;
                }

                public ToDoResponse.ResultBean.ObserverBean getObserver() {
                    return observer;
                }

                public ToDoResponse.ResultBean.OrderShelving getOrderShelving() {
                    return orderShelving;
                }

                public ToDoResponse.ResultBean.OrderResendBean getOrderResend() {
                    return orderResend;
                }

                public ToDoResponse.ResultBean.PendingIssueBean getPendingIssue() {
                    return pendingIssue;
                }
            }
        }

        public static class SubscriptionMapBean implements Serializable {
            private String createTime;
            /**
             * Reuses ContentBean, the same item type as ltMessageList.
             */
            private List<ContentBean> pushInfoList;
            /**
             * An int like the other counts here; the class gives it no named values.
             */
            private int pushRead;

            public String getCreateTime() {
                return createTime;
            }

            public List<ContentBean> getPushInfoList() {
                return pushInfoList;
            }

            public int getPushRead() {
                return pushRead;
            }
        }
    }

    /** A message of the forum or subscription list, by its text. */
    public static class ContentBean implements Serializable {
        /**
         * The only field, with no setter, so the text cannot change once filled.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }

    /** The last chat message: its text and its type. */
    public static class ChatMessageBean implements Serializable {
        /**
         * Both fields are strings; the class gives no named values for msgType.
         */
        private String msgContent;
        private String msgType;

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgType() {
            return msgType;
        }
    }
}
