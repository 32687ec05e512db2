/*
 * A response holding four tab counts and a list of disputes. Each dispute carries order and
 * payment fields as strings, a creation time, a refund record and its message history. The history
 * is kept as a raw Gson JsonElement because it can arrive either as an array or as a string
 * holding that array. getMessage decodes either form on each call, and setRealMessage stores a
 * list back as a tree. The nested beans expose only getters, except MessageBean, which callers can
 * also build and edit.
 */
package moudle.cj.common.dataCore.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The user's disputes (after-sales cases) with the number in each state.
 */
public class ToDoDisputeResponse extends BaseNoResultResponse {
    /**
     * Null when the response carried no data, so read the counts only after a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts of the tabs: yi all ongoing, si those waiting for the user, er and san the later
         * tabs.
         */
        private int yi;
        private int er;
        private int san;
        private int si;
        /**
         * May be null; no default list is created.
         */
        private List<ListBean> list;

        public int getYi() {
            return yi;
        }

        public int getEr() {
            return er;
        }

        public int getSan() {
            return san;
        }

        public int getSi() {
            return si;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One dispute. Every field is read-only here, and message is reached only through
         * getMessage and setRealMessage.
         */
        public static class ListBean {
            private String ID;
            private String type;
            private String orderNumber;
            private String orderId;
            private String TRACKINGNUMBER;
            private CreateDateBean createDate;
            private String responseType;
            private String paymentType;
            private String paymentStatus;
            private String status;
            /**
             * Amounts are kept as text, so callers parse them before doing arithmetic.
             */
            private String money;
            private String expectResult;
            private String disputeOrder;
            private RefundTypeDataBean refund_amount_record;
            /**
             * The conversation: a JSON array of MessageBean, or the same array as JSON text.
             */
            private JsonElement message;

            public String getID() {
                return ID;
            }

            public String getType() {
                return type;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getTRACKINGNUMBER() {
                return TRACKINGNUMBER;
            }

            public CreateDateBean getCreateDate() {
                return createDate;
            }

            public String getResponseType() {
                return responseType;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public String getPaymentStatus() {
                return paymentStatus;
            }

            public String getStatus() {
                return status;
            }

            public String getMoney() {
                return money;
            }

            public String getExpectResult() {
                return expectResult;
            }

            public String getDisputeOrder() {
                return disputeOrder;
            }

            public RefundTypeDataBean getRefund_amount_record() {
                return refund_amount_record;
            }

            /**
             * The messages, or null when there are none.
             */
            public List<MessageBean> getMessage() {
                // An absent field and a JSON null both give null, while an empty array gives an
                // empty list.
                if (message == null || message.isJsonNull()) {
                    return null;
                }
                Gson gson = new Gson();
                // A string primitive such as "[{\"remark\":\"hi\"}]" is parsed into its array
                // first. Text that Gson cannot parse makes it throw.
                JsonElement array = message.isJsonPrimitive() ? gson.fromJson(message.getAsString(), JsonElement.class) : message;
                // The TypeToken subclass keeps the List<MessageBean> type that erasure would drop.
                // Each call builds a new list, so edits to it are lost unless they are passed to
                // setRealMessage.
                return gson.fromJson(array, new TypeToken<List<MessageBean>>() {
                }.getType());
            }

            public void setRealMessage(List<MessageBean> messages) {
                // Stores a JSON array tree, so the next getMessage takes the non-string branch. A
                // null list becomes JSON null and reads back as null.
                this.message = new Gson().toJsonTree(messages);
            }

            public static class CreateDateBean {
                /**
                 * Stays 0 until filled; getCreateDate itself returns null when no date object was
                 * set.
                 */
                private long time;

                public long getTime() {
                    return time;
                }
            }

            /**
             * Where a refund went.
             */
            public static class RefundTypeDataBean {
                private String platformName;

                public String getPlatformName() {
                    return platformName;
                }
            }

            public static class MessageBean {
                /**
                 * "0" for messages the user sent.
                 */
                private String userName;
                private String date;
                private String remark;
                private String refuseCause;
                private String refuseMoney;
                /**
                 * Image addresses; null when none were set.
                 */
                private List<String> image;
                /**
                 * Video addresses, or objects naming a video by id.
                 */
                private List<Object> videoUrl;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setRefuseCause(String refuseCause) {
                    this.refuseCause = refuseCause;
                }

                public void setRefuseMoney(String refuseMoney) {
                    this.refuseMoney = refuseMoney;
                }

                public List<String> getImage() {
                    return image;
                }

                public List<Object> getVideoUrl() {
                    return videoUrl;
                }
            }
        }
    }
}
