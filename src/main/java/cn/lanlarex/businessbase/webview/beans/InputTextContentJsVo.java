/*
 * Parcelable value object that extends JsInterfaceVo with a text content and a placeholder string.
 * writeToParcel writes the parent's fields first through super, then content, then placeHolder.
 * The Parcel constructor reads them back in that same order, and CREATOR uses that constructor to
 * rebuild instances.
 */
package cn.lanlarex.businessbase.webview.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class InputTextContentJsVo extends JsInterfaceVo{
    private  String content;
    private String placeHolder;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.placeHolder);
    }

    public InputTextContentJsVo() {
    }

    /**
     * Reads must mirror writeToParcel exactly: parent fields through super, then content, then
     * placeHolder. Swapping either side would put each string into the wrong field.
     */
    protected InputTextContentJsVo(Parcel in) {
        super(in);
        this.content = in.readString();
        this.placeHolder = in.readString();
    }

    public static final Parcelable.Creator<InputTextContentJsVo> CREATOR = new Parcelable.Creator<InputTextContentJsVo>() {
        @Override
        public InputTextContentJsVo createFromParcel(Parcel source) {
            return new InputTextContentJsVo(source);
        }

        @Override
        public InputTextContentJsVo[] newArray(int size) {
            return new InputTextContentJsVo[size];
        }
    };
}
