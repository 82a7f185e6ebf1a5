/*
 * Request object for navigation bar, share button and status bar calls, parsed by Gson from the
 * page's JSON. The public no-arg constructor lets Gson keep the field initializers, so isShow and
 * isShowStatusBarView stay true when their keys are missing. Parceling writes the superclass
 * fields, then isShow, isShowStatusBarView and style, and the Parcel constructor reads them in
 * that order.
 */
package cn.calriro.iCOOL.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class NavigationBarJsVo extends JsInterfaceVo {
    private boolean isShow = true;
    //是否显示StatusBarView
    private boolean isShowStatusBarView = true;
    //状态栏
    private int style;

    public boolean isShowStatusBarView() {
        return isShowStatusBarView;
    }

    public void setShowStatusBarView(boolean showStatusBarView) {
        isShowStatusBarView = showStatusBarView;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public NavigationBarJsVo() {

    }

    protected NavigationBarJsVo(Parcel in) {
        super(in);
        // The read order must match writeToParcel exactly: two flag bytes, then the style int.
        this.isShow = in.readByte() != 0;
        this.isShowStatusBarView = in.readByte() != 0;
        this.style = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowStatusBarView ? (byte) 1 : (byte) 0);
        dest.writeInt(this.style);
    }

    public static final Parcelable.Creator<NavigationBarJsVo> CREATOR = new Parcelable.Creator<NavigationBarJsVo>() {
        @Override
        public NavigationBarJsVo createFromParcel(Parcel source) {
            return new NavigationBarJsVo(source);
        }

        @Override
        public NavigationBarJsVo[] newArray(int size) {
            return new NavigationBarJsVo[size];
        }
    };
}
