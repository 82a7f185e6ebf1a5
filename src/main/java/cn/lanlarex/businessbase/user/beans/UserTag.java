/*
 * Holds one user tag and carries it between screens in a Parcel, while equality and hashing look
 * only at id and tag name. The Parcel constructor and CREATOR rebuild exactly what writeToParcel
 * wrote, so both must keep the same field order.
 */
package cn.lanlarex.businessbase.user.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A user tag from user/tag: type 3 interest, 4 skill (1 and 2 in the edit lists); custom 1 for one the user typed.
 */
public class UserTag implements Parcelable {

    private int id;
    private String tagName;
    private int type;
    private int custom;

    public UserTag() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    /**
     * Same id and name: a custom tag has no id of its own until saved.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof UserTag)) {
            return false;
        }
        UserTag other = (UserTag) o;
        // type and custom are ignored, so an interest tag and a skill tag with the same id and
        // name compare equal. TextUtils.equals treats two null names as equal.
        return other.id == id && TextUtils.equals(other.tagName, tagName);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal tags hash alike; for example, id 2 with a
        // null name gives 62.
        return id * 31 + (tagName == null ? 0 : tagName.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor below: int, string, int, int.
        dest.writeInt(this.id);
        dest.writeString(this.tagName);
        dest.writeInt(this.type);
        dest.writeInt(this.custom);
    }

    protected UserTag(Parcel in) {
        this.id = in.readInt();
        this.tagName = in.readString();
        this.type = in.readInt();
        this.custom = in.readInt();
    }

    public static final Creator<UserTag> CREATOR = new Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel source) {
            return new UserTag(source);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };
}
