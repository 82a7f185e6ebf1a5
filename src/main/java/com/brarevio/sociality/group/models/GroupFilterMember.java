/*
 * Data holder for one group member in a filter list: work-stage names, duties, avatar URL,
 * membership flag, entry type, real name, id and a selection flag. Instances pass between Android
 * components through a Parcel: writeToParcel writes the fields, and CREATOR rebuilds them with the
 * Parcel constructor, which must read them in the same order. Equality and hash code use the id
 * alone, so collections treat two members with the same id as one, whatever their other fields or
 * check state.
 */
package com.brarevio.sociality.group.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupFilterMember implements Parcelable {
    private ArrayList<String> workstageNames;

    private ArrayList<String> corpDuties;

    private String headImageUrl = "";

    private boolean member;

    private int enterType;

    private String realname;

    private int id;


    /**
     * Selection state for the UI. It is written to the parcel too, so a member that is passed on
     * keeps its checked state.
     */
    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public ArrayList<String> getWorkstageNames() {
        return workstageNames;
    }

    public void setWorkstageNames(ArrayList<String> workstageNames) {
        this.workstageNames = workstageNames;
    }

    public ArrayList<String> getCorpDuties() {
        return corpDuties;
    }

    public void setCorpDuties(ArrayList<String> corpDuties) {
        this.corpDuties = corpDuties;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public GroupFilterMember() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two lists, URL, member byte,
     * enterType, realname, isCheck byte, id. Changing the order on only one side shifts every
     * later field.
     */
    protected GroupFilterMember(Parcel in) {
        workstageNames = in.createStringArrayList();
        corpDuties = in.createStringArrayList();
        headImageUrl = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false, and any nonzero byte reads back as
        // true.
        member = in.readByte() != 0;
        enterType = in.readInt();
        realname = in.readString();
        isCheck = in.readByte() != 0;
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.workstageNames);
        dest.writeStringList(this.corpDuties);
        dest.writeString(this.headImageUrl);
        dest.writeByte(this.member ? (byte) 1 : (byte) 0);
        dest.writeInt(this.enterType);
        dest.writeString(this.realname);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
    }

    public static final Parcelable.Creator<GroupFilterMember> CREATOR = new Parcelable.Creator<GroupFilterMember>() {
        @Override
        public GroupFilterMember createFromParcel(Parcel source) {
            return new GroupFilterMember(source);
        }

        @Override
        public GroupFilterMember[] newArray(int size) {
            return new GroupFilterMember[size];
        }
    };

    /**
     * Only ids are compared. A member with id 7 that is checked equals an unchecked member with id
     * 7 and a different name, so contains or remove on a list matches by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GroupFilterMember)) {
            return false;
        }
        GroupFilterMember member = (GroupFilterMember) obj;
        if (this.getId() == member.getId()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the id so that the hash code stays consistent with the id-only equals.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
