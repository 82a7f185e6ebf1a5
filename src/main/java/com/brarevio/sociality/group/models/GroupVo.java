/*
 * Carries one group's data, including a nested list of member users, across components as a
 * Parcelable. Identity comes from the id alone: equals matches instances that share a non-zero id
 * and hashCode returns the id. This means a changed copy of a group still matches its older entry
 * in lists and hash collections. The fourteen fields are written and read in one fixed order that
 * both sides of the parcel code must keep.
 */
package com.brarevio.sociality.group.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.List;

/**
 * One group: its name, image and summary, its type (isVisible/groupType 2 and 3 are open groups),
 * the current user's standing in it (isManager 1 = manager, isApply 1 = applied, flag 1 =
 * followed), its counts and the first members shown on its page.
 */
public class GroupVo implements Parcelable {


    private int id;
    private String groupName;
    private String groupImage;
    private String groupSummary;
    private int groupType;
    private int isVisible;
    private int isManager;
    private int isApply;
    private int flag;
    private int status;
    private int memberCount;
    /**
     * Unlike the other counts this one is a String and goes through writeString and readString.
     * Changing its type changes the parcel layout on both sides.
     */
    private String postCount;
    private int massCount;
    /**
     * May be null. writeTypedList then records a null marker and createTypedArrayList gives back
     * null, not an empty list.
     */
    private List<UserVo> groupMemberList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getGroupSummary() {
        return groupSummary;
    }

    public void setGroupSummary(String groupSummary) {
        this.groupSummary = groupSummary;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public int getMassCount() {
        return massCount;
    }

    public void setMassCount(int massCount) {
        this.massCount = massCount;
    }

    public List<UserVo> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(List<UserVo> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    public GroupVo() {
    }

    /**
     * Two groups are the same group when they share a non-zero id.
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is always equal, even at id 0, which keeps equals reflexive for
        // groups that have no id.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupVo)) {
            return false;
        }
        // Example: two groups with id 5 and different names are equal, but two separate instances
        // with id 0 are not, so groups without an id never stand in for each other.
        return id != 0 && id == ((GroupVo) obj).getId();
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal groups share a non-zero id and so share a hash. All id-0
        // instances hash to 0 but are unequal, which the contract allows.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.groupName);
        dest.writeString(this.groupImage);
        dest.writeString(this.groupSummary);
        dest.writeInt(this.groupType);
        dest.writeInt(this.isVisible);
        dest.writeInt(this.isManager);
        dest.writeInt(this.isApply);
        dest.writeInt(this.flag);
        dest.writeInt(this.status);
        dest.writeInt(this.memberCount);
        dest.writeString(this.postCount);
        dest.writeInt(this.massCount);
        // Each user is written by its own writeToParcel without a class name, so the reader must
        // use UserVo.CREATOR.
        dest.writeTypedList(this.groupMemberList);
    }

    protected GroupVo(Parcel in) {
        this.id = in.readInt();
        this.groupName = in.readString();
        this.groupImage = in.readString();
        this.groupSummary = in.readString();
        this.groupType = in.readInt();
        this.isVisible = in.readInt();
        this.isManager = in.readInt();
        this.isApply = in.readInt();
        this.flag = in.readInt();
        this.status = in.readInt();
        this.memberCount = in.readInt();
        this.postCount = in.readString();
        this.massCount = in.readInt();
        // Gives null when a null list was written.
        this.groupMemberList = in.createTypedArrayList(UserVo.CREATOR);
    }

    public static final Creator<GroupVo> CREATOR = new Creator<GroupVo>() {
        @Override
        public GroupVo createFromParcel(Parcel source) {
            return new GroupVo(source);
        }

        @Override
        public GroupVo[] newArray(int size) {
            return new GroupVo[size];
        }
    };
}
