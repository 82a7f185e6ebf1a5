// Stand-in for the UnionPay TSM SDK's EncryptDataResult: a result the TSM service sends back as a Parcelable,
// here its fields carried as a Bundle.
package com.unionpay.tsmservice.mi.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class EncryptDataResult implements Parcelable {

    private final Bundle data;

    public EncryptDataResult(Bundle data) {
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

    public static final Creator<EncryptDataResult> CREATOR = new Creator<EncryptDataResult>() {
        @Override
        public EncryptDataResult createFromParcel(Parcel source) {
            return new EncryptDataResult(source.readBundle(getClass().getClassLoader()));
        }

        @Override
        public EncryptDataResult[] newArray(int size) {
            return new EncryptDataResult[size];
        }
    };
}
