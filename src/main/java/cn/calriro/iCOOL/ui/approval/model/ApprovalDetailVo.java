/*
 * Holds one approval's detail, made of a header item and its list of content entries. Gson parses
 * it from JSON, and it passes between Android components as a Parcelable. Writing and reading must
 * keep the same order: the item first, then the typed content list.
 */
package cn.calriro.iCOOL.ui.approval.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApprovalDetailVo implements Parcelable {

    /**
     * Gson fills this field from the JSON key "item" or from the alternate key "form".
     */
    @SerializedName(alternate = "form", value = "item")
    private ApprovalItemVo item;
    private ArrayList<ApprovalContentVo> content;

    public ApprovalItemVo getItem() {
        return item;
    }

    public void setItem(ApprovalItemVo item) {
        this.item = item;
    }

    public ArrayList<ApprovalContentVo> getContent() {
        return content;
    }

    public void setContent(ArrayList<ApprovalContentVo> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.item, flags);
        dest.writeTypedList(this.content);
    }

    public ApprovalDetailVo() {
    }

    protected ApprovalDetailVo(Parcel in) {
        this.item = in.readParcelable(ApprovalItemVo.class.getClassLoader());
        // Read back with the content type's CREATOR to match writeTypedList above.
        this.content = in.createTypedArrayList(ApprovalContentVo.CREATOR);
    }

    public static final Parcelable.Creator<ApprovalDetailVo> CREATOR = new Parcelable.Creator<ApprovalDetailVo>() {
        @Override
        public ApprovalDetailVo createFromParcel(Parcel source) {
            return new ApprovalDetailVo(source);
        }

        @Override
        public ApprovalDetailVo[] newArray(int size) {
            return new ApprovalDetailVo[size];
        }
    };
}
