/*
 * Read-only head of an approval form that passes between screens as a Parcelable. It carries the
 * form id, the item id and name, the space id and name, and the work stage id and name. There are
 * no setters, so the values come only from the Parcel constructor, or stay at 0 and null after the
 * no-argument one.
 */
package cn.calriro.iCOOL.ui.approval.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The head of an approval form: the form (or item) id, the approval item and where it applies.
 */
public class ApprovalItemVo implements Parcelable {

    private int id;
    private int itemId;
    private String itemName;
    private int spaceId;
    private String spaceName;
    private int workstageId;
    private String workstageName;

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public int getWorkstageId() {
        return workstageId;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven fields in the order the Parcel constructor reads them; a new field must
        // go at the same place in both, or every later field is read shifted.
        dest.writeInt(this.id);
        dest.writeInt(this.itemId);
        dest.writeString(this.itemName);
        dest.writeInt(this.spaceId);
        dest.writeString(this.spaceName);
        dest.writeInt(this.workstageId);
        dest.writeString(this.workstageName);
    }

    public ApprovalItemVo() {
    }

    protected ApprovalItemVo(Parcel in) {
        this.id = in.readInt();
        this.itemId = in.readInt();
        this.itemName = in.readString();
        this.spaceId = in.readInt();
        this.spaceName = in.readString();
        this.workstageId = in.readInt();
        this.workstageName = in.readString();
    }

    /**
     * Parcelable needs this creator: the framework calls createFromParcel to rebuild an item and
     * newArray to allocate arrays of them.
     */
    public static final Parcelable.Creator<ApprovalItemVo> CREATOR = new Parcelable.Creator<ApprovalItemVo>() {
        @Override
        public ApprovalItemVo createFromParcel(Parcel source) {
            return new ApprovalItemVo(source);
        }

        @Override
        public ApprovalItemVo[] newArray(int size) {
            return new ApprovalItemVo[size];
        }
    };
}
