/*
 * Base data of a script call from a web page, moved between components in a Parcel. Both fields
 * are plain strings and may be null.
 */
package cn.lanlarex.businessbase.webview.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields every call from a page carries: the id its reply goes back to and, when the page
 * wants a reply, the completion name.
 */
public class JsInterfaceVo implements Parcelable {
    private String callbackId;
    private String completion;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads callbackId and then completion. Both are strings, so
        // swapping the order would not fail; it would only mix the two values up.
        dest.writeString(this.callbackId);
        dest.writeString(this.completion);
    }

    public JsInterfaceVo() {
    }

    protected JsInterfaceVo(Parcel in) {
        this.callbackId = in.readString();
        this.completion = in.readString();
    }

    /**
     * Lets the platform rebuild the object from a Parcel.
     */
    public static final Creator<JsInterfaceVo> CREATOR = new Creator<JsInterfaceVo>() {
        @Override
        public JsInterfaceVo createFromParcel(Parcel source) {
            return new JsInterfaceVo(source);
        }

        @Override
        public JsInterfaceVo[] newArray(int size) {
            return new JsInterfaceVo[size];
        }
    };
}
