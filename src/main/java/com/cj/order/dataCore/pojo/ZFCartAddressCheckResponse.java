/*
 * Models a cart check response as a read-only tree: the response carries one DataDTO, which holds
 * rule tips, stop words, a product check reused from ZFCartProductCheckResponse, logistics
 * options, a freight failure, a pay id and a list of intercepted orders. No class here has a
 * setter or a constructor that fills a field, so values arrive only by reflection, such as JSON
 * parsing. Every getter returns its field as stored, including null for anything absent.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ZFCartAddressCheckResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Stays null when the payload has no data, so callers of getData must test it before reaching
     * any list.
     */
    private ZFCartAddressCheckResponse.DataDTO data;

    public ZFCartAddressCheckResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        /**
         * Two lists share each element type: allRuleTipList and ruleTipList both hold
         * AllRuleTipListDTO, and allStopWordList and stopWordList both hold AllStopWordListDTO.
         * Nothing here ties one list to the other.
         */
        private List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> allRuleTipList;
        private List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> allStopWordList;
        /**
         * Typed as the product-check payload, so the same ProductInfoVOListDTO entries are read
         * here as in a product check response.
         */
        private ZFCartProductCheckResponse.DataDTO checkPlaceOrderInfo;
        /**
         * Boxed, so an absent value is null and unboxing it in an if throws NullPointerException,
         * whereas euCountries below is primitive and simply reads false.
         */
        private Boolean currentLogisticsCanUse;
        private boolean euCountries;
        private com.cj.order.dataCore.pojo.LogisticFailedBean freightTrialFailed;
        private List<GetOrderLogisticsTrialResponse.DataBean> logisticList;
        private String payId;
        /**
         * Declared as the concrete ArrayList, so whatever fills it must produce that class.
         */
        private java.util.ArrayList<String> riskInterceptOrderList;
        private List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> ruleTipList;
        private List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> stopWordList;

        public List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> getAllRuleTipList() {
            return allRuleTipList;
        }

        public List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> getAllStopWordList() {
            return allStopWordList;
        }

        public ZFCartProductCheckResponse.DataDTO getCheckPlaceOrderInfo() {
            return checkPlaceOrderInfo;
        }

        public Boolean getCurrentLogisticsCanUse() {
            return currentLogisticsCanUse;
        }

        public boolean isEuCountries() {
            return euCountries;
        }

        public com.cj.order.dataCore.pojo.LogisticFailedBean getFreightTrialFailed() {
            return freightTrialFailed;
        }

        public List<GetOrderLogisticsTrialResponse.DataBean> getLogisticList() {
            return logisticList;
        }

        public String getPayId() {
            return payId;
        }

        public java.util.ArrayList<String> getRiskInterceptOrderList() {
            return riskInterceptOrderList;
        }

        public List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> getRuleTipList() {
            return ruleTipList;
        }

        public List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> getStopWordList() {
            return stopWordList;
        }

        public static class AllRuleTipListDTO implements Serializable {
            private String expression;
            private ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO.ExpressionExtendBean expressionExtend;
            /**
             * Both bounds are primitive ints and read 0 when absent. Nothing here checks that min
             * is not above max.
             */
            private int max;
            private int min;
            private String msgEn;
            private String type;

            public String getExpression() {
                return expression;
            }

            public ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO.ExpressionExtendBean getExpressionExtend() {
                return expressionExtend;
            }

            public int getMax() {
                return max;
            }

            public int getMin() {
                return min;
            }

            public String getMsgEn() {
                return msgEn;
            }

            public String getType() {
                return type;
            }

            public static class ExpressionExtendBean implements Serializable {
                private String address1;
                private String address2;

                public String getAddress1() {
                    return address1;
                }

                public String getAddress2() {
                    return address2;
                }
            }
        }

        public static class AllStopWordListDTO implements Serializable {
            private String enMsg;
            private String type;
            /**
             * A raw List: element types are not checked, so each item read from it needs a cast.
             */
            private java.util.List words;

            public String getEnMsg() {
                return enMsg;
            }

            public String getType() {
                return type;
            }

            public java.util.List getWords() {
                return words;
            }
        }

        public static class CheckPlaceOrderInfoBean implements Serializable {
            private java.util.List productInfoVOList;

            public java.util.List getProductInfoVOList() {
                return productInfoVOList;
            }
        }

        public static class FreightTrialFailedBean implements Serializable {
            private java.util.List freightTrialErrorList;

            public java.util.List getFreightTrialErrorList() {
                return freightTrialErrorList;
            }
        }
    }
}
