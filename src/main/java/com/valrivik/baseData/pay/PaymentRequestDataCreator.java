/*
 * Parcelable creator that rebuilds PaymentRequestData from a Parcel and makes typed arrays of it.
 */
package com.valrivik.baseData.pay;

import android.os.Parcel;
import android.os.Parcelable;

class PaymentRequestDataCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readPaymentRequestData(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newPaymentArray(size);
	}

	public PaymentRequestData[] newPaymentArray(int size) {
		return new PaymentRequestData[size];
	}

	public PaymentRequestData readPaymentRequestData(Parcel parcel) {
		PaymentRequestData paymentrequestdata = new PaymentRequestData();
		// Parcel values must be read in the order they were written, so type comes before content.
		// Swapping these two reads would misread both fields.
		paymentrequestdata.type = parcel.readInt();
		paymentrequestdata.content = parcel.readString();
		return paymentrequestdata;
	}

}
