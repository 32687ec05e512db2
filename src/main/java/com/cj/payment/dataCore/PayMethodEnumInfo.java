package com.cj.payment.dataCore;

/**
 * The pay method a SelectPaymentMethodEvent carries; the payment screens read nothing of it.
 */
public class PayMethodEnumInfo {
}
