package com.cj.dropshipping.dataCore.bean.pojo.pay;

/**
 * The payment module's response, under the name the app's older payment screens use.
 */
public class PayResultResponse extends com.cj.payment.dataCore.PayResultResponse {
}
