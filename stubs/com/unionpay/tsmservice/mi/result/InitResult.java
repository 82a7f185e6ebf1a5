// Stand-in for the UnionPay TSM SDK's InitResult: a result the TSM service sends back as a Parcelable,
// here its fields carried as a Bundle.
package com.unionpay.tsmservice.mi.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class InitResult implements Parcelable {

    private final Bundle data;

    public InitResult(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }

    public static final Creator<InitResult> CREATOR = new Creator<InitResult>() {
        @Override
        public InitResult createFromParcel(Parcel source) {
            return new InitResult(source.readBundle(getClass().getClassLoader()));
        }

        @Override
        public InitResult[] newArray(int size) {
            return new InitResult[size];
        }
    };
}
