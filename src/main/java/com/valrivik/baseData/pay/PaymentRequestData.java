/*
 * Plain holder for a payment request: a numeric type and its content text.
 */
package com.valrivik.baseData.pay;

public class PaymentRequestData {
	public int type;
	public String content;
}
