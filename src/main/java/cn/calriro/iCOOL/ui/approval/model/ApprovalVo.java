/*
 * Describes one approval type by name and id and can be put into a Parcel, for example to travel
 * in an Intent or Bundle. Instances are what CustomerServiceAdapter lists and posts when a row is
 * tapped.
 */
package cn.calriro.iCOOL.ui.approval.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApprovalVo implements Parcelable {

    private String approvalName;
    private int approvalId;

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(int approvalId) {
        this.approvalId = approvalId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, which reads the name first and then
        // the id. Swapping one side would misread both fields.
        dest.writeString(this.approvalName);
        dest.writeInt(this.approvalId);
    }

    public ApprovalVo() {
    }

    protected ApprovalVo(Parcel in) {
        this.approvalName = in.readString();
        this.approvalId = in.readInt();
    }

    public static final Parcelable.Creator<ApprovalVo> CREATOR = new Parcelable.Creator<ApprovalVo>() {
        @Override
        public ApprovalVo createFromParcel(Parcel source) {
            return new ApprovalVo(source);
        }

        @Override
        public ApprovalVo[] newArray(int size) {
            return new ApprovalVo[size];
        }
    };
}
