/*
 * Wraps a doubly nested data payload whose inner DataBean carries a loosely typed custom message.
 * getPodList turns that message into PodShowDetailBean rows: a JSON array becomes one row per
 * PodType3Bean element, and a JSON object becomes up to two rows from the back and front sides of
 * a PodType0Bean zone. The message is read from customMessage or, failing that, customMessgae.
 * Parsing is redone on every call, and any failure is logged and swallowed.
 */
package com.cj.order.dataCore.pojo;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PodDetailResponse extends BaseNoResultResponse{

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * The response data is nested twice: getData().getData() reaches the DataBean that holds
         * the message.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Object so it can hold whatever shape was parsed; getPodList handles lists, objects
             * and strings holding JSON text.
             */
            private Object customMessage;
            private Object customMessgae;
            /**
             * Distinct from the per-row type copied in getPodList; nothing in this class reads it.
             */
            private int type;
            public List<PodShowDetailBean> getPodList() {
                List<PodShowDetailBean> podList = new ArrayList<>();

                Object data = getFinalCustomMessage();
                // A missing message returns an empty list rather than null.
                if (data == null){
                    return podList;
                }
                try {
                    // The message is first re-serialized with Gson, so whatever object the field
                    // holds can be matched by its first character and parsed again into typed
                    // beans.
                    if (new Gson().toJson(data).startsWith("[")) {
                        List<PodType3Bean> podList3 = new Gson().fromJson(new Gson().toJson(data), new TypeToken<List<PodType3Bean>>() {
                        }.getType());
                        for (PodType3Bean bean : podList3) {
                            PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                            podShowDetailBean.setImage(bean.getImg());
                            podShowDetailBean.setType(bean.getType());
                            podShowDetailBean.setZone(bean.getAreaName());
                            podList.add(podShowDetailBean);
                        }
                    } else if (new Gson().toJson(data).startsWith("{")) {
                        PodType0Bean.ZoneBean podList0 = new Gson().fromJson(new Gson().toJson(data), PodType0Bean.class).getZone();
                        if (podList0 != null) {
                            // Back is added before front, so rows come out in that order; a
                            // missing side is skipped.
                            if (podList0.getBack() != null) {
                                PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                                podShowDetailBean.setImage(podList0.getBack().getShowimgurl());
                                podShowDetailBean.setType(podList0.getBack().getPodtype());
                                podShowDetailBean.setZone("back");
                                podList.add(podShowDetailBean);
                            }

                            if (podList0.getFront() != null) {
                                PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                                podShowDetailBean.setImage(podList0.getFront().getShowimgurl());
                                podShowDetailBean.setType(podList0.getFront().getPodtype());
                                podShowDetailBean.setZone("front");
                                podList.add(podShowDetailBean);
                            }
                        }
                    }
                    else if (data.toString().startsWith("[")) {
                        List<PodType3Bean> podList3  =new Gson().fromJson(data.toString(), new TypeToken<List<PodType3Bean>>() {
                        }.getType());
                        for (PodType3Bean bean : podList3) {
                            PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                            podShowDetailBean.setImage(bean.getImg());
                            podShowDetailBean.setType(bean.getType());
                            podShowDetailBean.setZone(bean.getAreaName());
                            podList.add(podShowDetailBean);
                        }
                    } else if (data.toString().startsWith("{")) {
                        // Same as the object branch above, but parsing the raw string text.
                        PodType0Bean.ZoneBean podList0 = new Gson().fromJson(data.toString(), PodType0Bean.class).getZone();
                        if (podList0 != null) {
                            if (podList0.getBack() != null) {
                                PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                                podShowDetailBean.setImage(podList0.getBack().getShowimgurl());
                                podShowDetailBean.setType(podList0.getBack().getPodtype());
                                podShowDetailBean.setZone("back");
                                podList.add(podShowDetailBean);
                            }

                            if (podList0.getFront() != null) {
                                PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                                podShowDetailBean.setImage(podList0.getFront().getShowimgurl());
                                podShowDetailBean.setType(podList0.getFront().getPodtype());
                                podShowDetailBean.setZone("front");
                                podList.add(podShowDetailBean);
                            }
                        }
                    }
                }catch (Exception e){
                    Logger.e(e.getMessage());
                }
                // If no branch matches, for instance a plain number or plain text message, the
                // list comes back empty.
                return podList;
            }

            // Falls back to the misspelled field when the regular one is absent
            private Object getFinalCustomMessage() {
                // When both fields are set customMessage wins; when both are null, null is
                // returned.
                if (customMessage == null && customMessgae != null){
                    return customMessgae;
                }
                return customMessage;
            }

            public Object getCustomMessgae() {
                return customMessgae;
            }

            public void setCustomMessgae(Object customMessgae) {
                this.customMessgae = customMessgae;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getCustomMessage() {
                return customMessage;
            }

            public void setCustomMessage(Object customMessage) {
                this.customMessage = customMessage;
            }
        }
    }
}
