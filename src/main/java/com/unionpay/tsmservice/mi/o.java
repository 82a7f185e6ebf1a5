/*
 * Completes one pending request, fixed at construction by c, a request type a and a request id b.
 * d reports an error through "errorCode" and "errorDesc"; g turns a Base64-encoded, marshalled
 * Parcel into a typed Parcelable chosen by a. Both then fetch the handler stored under
 * String.valueOf(b) in the map that p.access$3200 returns for c and a, pass the bundle to
 * p.access$3500, remove that entry, and set c.p[a] to 0 once the map is empty, so results must
 * arrive after the handler has been stored.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.mi.result.AcquireSeAppListResult;
import com.unionpay.tsmservice.mi.result.EncryptDataResult;
import com.unionpay.tsmservice.mi.result.GetEncryptDataResult;
import com.unionpay.tsmservice.mi.result.InitResult;
import com.unionpay.tsmservice.mi.result.OnlinePaymentVerifyResult;
import com.unionpay.tsmservice.mi.result.PayResultNotifyResult;
import com.unionpay.tsmservice.mi.result.PinRequestResult;
import com.unionpay.tsmservice.mi.result.VendorPayStatusResult;

final class o extends d {
    /**
     * a selects the map, the slot in c.p and the result class; b, as a string, is the handler's
     * key.
     */
    final p c;

    private int a;

    private int b;

    private o(p manager, int requestType, int requestId) {
        this.c = manager;
        this.a = requestType;
        this.b = requestId;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    o(p manager, int requestType, int requestId, byte ignored) {
        this(manager, requestType, requestId);
    }

    @Override
    public final void d(String errorCode, String errorMessage) {
        Bundle returnBundle = new Bundle();
        returnBundle.putString("errorCode", errorCode);
        returnBundle.putString("errorDesc", errorMessage);
        e handler = (e) p.access$3200(this.c, this.a).get(String.valueOf(this.b));
        p.access$3500(handler, returnBundle);
        // The entry is removed after the handler is called, so a second callback for the same id
        // gets no handler.
        p.access$3200(this.c, this.a).remove(String.valueOf(this.b));
        if (p.access$3200(this.c, this.a).isEmpty())
            this.c.p[this.a] = 0;
    }

    @Override
    public final void g(Bundle bundle) {
        new Bundle();
        int type = this.a;
        Bundle returnBundle = new Bundle();
        Parcel parcel = Parcel.obtain();
        String errorCode = bundle.getString("errorCode");
        String base64Result = bundle.getString("result");
        returnBundle.putString("errorCode", errorCode);
        boolean hasResult = !TextUtils.isEmpty(base64Result);
        if (hasResult) {
            // The string first passes through p.z; a malformed Base64 string throws
            // IllegalArgumentException, which is not caught here.
            byte[] data = Base64.decode(p.z(base64Result), 0);
            if (data != null && data.length != 0) {
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the position at the end, so it is reset to 0 before
                // readParcelable.
                parcel.setDataPosition(0);
            }
        }
        // A result string that decodes to no bytes leaves the parcel empty, which replaces the
        // incoming code with "010035"; with no result string at all, the switch still runs on the
        // empty parcel.
        if (hasResult && parcel.dataSize() == 0) {
            // the result could not be decoded
            returnBundle.putString("errorCode", "010035");
            bundle = returnBundle;
        } else {
            Parcelable returnedObject;
            // Types 8 and 9 share one result class; any type without a case, such as 3, falls to
            // default and the handler gets the incoming bundle unchanged.
            switch (type) {
                case 0:
                    returnedObject = (InitResult) parcel.readParcelable(InitResult.class.getClassLoader());
                    returnBundle.putParcelable("result", returnedObject);
                    bundle = returnBundle;
                    break;
                case 1:
                    returnedObject = (EncryptDataResult) parcel.readParcelable(EncryptDataResult.class.getClassLoader());
                    returnBundle.putParcelable("result", returnedObject);
                    bundle = returnBundle;
                    break;
                case 2:
                    returnedObject = (GetEncryptDataResult) parcel.readParcelable(GetEncryptDataResult.class.getClassLoader());
                    returnBundle.putParcelable("result", returnedObject);
                    bundle = returnBundle;
                    break;
                case 6:
                    returnedObject = (AcquireSeAppListResult) parcel.readParcelable(AcquireSeAppListResult.class.getClassLoader());
                    returnBundle.putParcelable("result", returnedObject);
                    bundle = returnBundle;
                    break;
                case 8:
                case 9:
                    returnedObject = (VendorPayStatusResult) parcel.readParcelable(VendorPayStatusResult.class.getClassLoader());
                    returnBundle.putParcelable("result", returnedObject);
                    bundle = returnBundle;
                    break;
                case 10:
                    returnedObject = (OnlinePaymentVerifyResult) parcel.readParcelable(OnlinePaymentVerifyResult.class.getClassLoader());
                    returnBundle.putParcelable("result", returnedObject);
                    bundle = returnBundle;
                    break;
                case 11:
                    returnedObject = (PinRequestResult) parcel.readParcelable(PinRequestResult.class.getClassLoader());
                    returnBundle.putParcelable("result", returnedObject);
                    bundle = returnBundle;
                    break;
                case 12:
                    returnedObject = (PayResultNotifyResult) parcel.readParcelable(PinRequestResult.class.getClassLoader());
                    returnBundle.putParcelable("result", returnedObject);
                    bundle = returnBundle;
                    break;
                default:
                    break;
            }
        }
        // The parcel is recycled only after the switch has read from it, and before the handler is
        // called.
        parcel.recycle();
        e handler = (e) p.access$3200(this.c, this.a).get(String.valueOf(this.b));
        p.access$3500(handler, bundle);
        p.access$3200(this.c, this.a).remove(String.valueOf(this.b));
        // Clears c.p[a] only when no other request of this type is still waiting.
        if (p.access$3200(this.c, this.a).isEmpty()) {
            this.c.p[this.a] = 0;
        }
    }
}
