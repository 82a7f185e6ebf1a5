/*
 * One approval-form field that data binding can observe and that passes between screens as a
 * Parcelable. setValue is the only setter, and it calls notifyChange so that bound views show the
 * entered value. Parceling writes the title, type, required flag, value and choice list. The
 * Parcel constructor must read them back in exactly that order and with the same types, or every
 * later field comes back wrong.
 */
package cn.calriro.iCOOL.ui.approval.model;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One field of an approval form: its title, type (0/1 text, 2 single choice, 3 multiple choice,
 * 4 images), whether it is required, the choices and the value entered.
 */
public class ApprovalContentVo extends BaseObservable implements Parcelable {

    private String title;
    private int type;
    private boolean required;
    private String value;
    private ArrayList<String> textList;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        // notifyChange refreshes every bound property of this object, not only the value.
        notifyChange();
    }

    public ArrayList<String> getTextList() {
        return textList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.type);
        // The required flag travels as one byte, 1 or 0, and the reader takes any non-zero byte as
        // true.
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
        dest.writeStringList(this.textList);
    }

    public ApprovalContentVo() {
    }

    protected ApprovalContentVo(Parcel in) {
        this.title = in.readString();
        this.type = in.readInt();
        this.required = in.readByte() != 0;
        this.value = in.readString();
        // Pairs with writeStringList, so a null list written here comes back as null.
        this.textList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ApprovalContentVo> CREATOR = new Parcelable.Creator<ApprovalContentVo>() {
        @Override
        public ApprovalContentVo createFromParcel(Parcel source) {
            return new ApprovalContentVo(source);
        }

        @Override
        public ApprovalContentVo[] newArray(int size) {
            return new ApprovalContentVo[size];
        }
    };
}
