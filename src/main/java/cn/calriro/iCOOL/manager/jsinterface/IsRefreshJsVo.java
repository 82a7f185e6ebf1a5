/*
 * Request object for the page's refresh flag: Gson fills isRefresh from JSON, and the Parcelable
 * code writes the superclass fields and then one byte for the flag. The Parcel constructor must
 * read them back in that same order.
 */
package cn.calriro.iCOOL.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class IsRefreshJsVo extends JsInterfaceVo {
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is stored as 1 or 0 because it is written as a byte; the constructor below
        // treats any non-zero byte as true.
        dest.writeByte(this.isRefresh ? (byte) 1 : (byte) 0);
    }

    public IsRefreshJsVo() {
    }

    protected IsRefreshJsVo(Parcel in) {
        super(in);
        this.isRefresh = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IsRefreshJsVo> CREATOR = new Parcelable.Creator<IsRefreshJsVo>() {
        @Override
        public IsRefreshJsVo createFromParcel(Parcel source) {
            return new IsRefreshJsVo(source);
        }

        @Override
        public IsRefreshJsVo[] newArray(int size) {
            return new IsRefreshJsVo[size];
        }
    };
}
