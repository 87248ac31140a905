package com.valnonor.sdk.domain;

/**
 * Holds no data; it is the argument to OnPaymentListener.paymentError.
 */
public class PaymentErrorMsg {
}
