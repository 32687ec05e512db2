/*
 * Response carrying the two QR code values for Alipay and WeChat under data.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetAlipayWechatQRCodeResponse extends BaseNoResultResponse implements Serializable {
    private GetAlipayWechatQRCodeResponse.DataBean data;

    public GetAlipayWechatQRCodeResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both values are plain Strings with getters only. Either one may be null when the reply
         * omits it, so a screen should check each before showing it.
         */
        private String alipayQrCode;
        private String wechatQrCode;

        public String getAlipayQrCode() {
            return alipayQrCode;
        }

        public String getWechatQrCode() {
            return wechatQrCode;
        }
    }
}
