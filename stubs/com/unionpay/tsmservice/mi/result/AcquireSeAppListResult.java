// Stand-in for the UnionPay TSM SDK's AcquireSeAppListResult: a result the TSM service sends back as a Parcelable,
// here its fields carried as a Bundle.
package com.unionpay.tsmservice.mi.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AcquireSeAppListResult implements Parcelable {

    private final Bundle data;

    public AcquireSeAppListResult(Bundle data) {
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

    public static final Creator<AcquireSeAppListResult> CREATOR = new Creator<AcquireSeAppListResult>() {
        @Override
        public AcquireSeAppListResult createFromParcel(Parcel source) {
            return new AcquireSeAppListResult(source.readBundle(getClass().getClassLoader()));
        }

        @Override
        public AcquireSeAppListResult[] newArray(int size) {
            return new AcquireSeAppListResult[size];
        }
    };
}
