/*
 * Feed post model built on InfoVo and typed to FeedReplyVo replies. It adds like state, reply
 * previews, images, company labels, group data, pay fields and the posting company. setContent
 * trims incoming text, and equals compares only getId. For a Parcel, the parent's state is written
 * first, then each own field in a fixed order that the Parcel constructor reads back one for one.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.infoflow.models.InfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:广播实体类
 */

public class FeedVo extends InfoVo<FeedReplyVo> {

    private int likedCnt;
    private int isLiked;
    private int updateBy;
    private List<FeedReplyVo> postReplies;
    private List<FeedLikedVo> postLikeds;
    /**
     * Holds UserVo objects, not plain ids. They go through the Parcel as a typed list using
     * UserVo.CREATOR.
     */
    private ArrayList<UserVo> useIds;
    private int type;
    private String replytop3;
    /**
     * Typed list of reply objects. It is kept next to the replytop3 string and written just after
     * it.
     */
    private ArrayList<FeedReplyVo> replytop3s;
    private String imgInfo;//图片信息
    private List<FeedLabelVo> postCompanyLabels;
    private int groupId;
    private String groupName;
    private int isGroupManager;

    private int salaryType;//酬劳类型
    private String salaryTypeStr;//酬劳类型文本
    /**
     * A long, so it is written with writeLong and read with readLong. The int helpers would
     * misalign every field after it.
     */
    private long budget;//酬劳
    private int budgetUnit;//酬劳金额类型
    private String budgetUnitStr;//酬劳金额类型文本

    private ArrayList<String> imgUrlList;//多图

    private int postCompanyId;
    private String postCompanyName;

    public int getLikedCnt() {
        return likedCnt;
    }

    public void setLikedCnt(int likedCnt) {
        this.likedCnt = likedCnt;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Overrides the InfoVo accessor so callers get FeedReplyVo items from this field.
     */
    @Override
    public List<FeedReplyVo> getPostReplies() {
        return postReplies;
    }

    public void setPostReplies(List<FeedReplyVo> postReplies) {
        this.postReplies = postReplies;
    }

    public List<FeedLikedVo> getPostLikeds() {
        return postLikeds;
    }

    public void setPostLikeds(List<FeedLikedVo> postLikeds) {
        this.postLikeds = postLikeds;
    }

    public ArrayList<UserVo> getUseIds() {
        return useIds;
    }

    public void setUseIds(ArrayList<UserVo> useIds) {
        this.useIds = useIds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReplytop3() {
        return replytop3;
    }

    public void setReplytop3(String replytop3) {
        this.replytop3 = replytop3;
    }

    public ArrayList<FeedReplyVo> getReplytop3s() {
        return replytop3s;
    }

    public void setReplytop3s(ArrayList<FeedReplyVo> replytop3s) {
        this.replytop3s = replytop3s;
    }

    public String getImgInfo() {
        return this.imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public List<FeedLabelVo> getPostCompanyLabels() {
        return postCompanyLabels;
    }

    public void setPostCompanyLabels(List<FeedLabelVo> postCompanyLabels) {
        this.postCompanyLabels = postCompanyLabels;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getIsGroupManager() {
        return this.isGroupManager;
    }

    public void setIsGroupManager(int isGroupManager) {
        this.isGroupManager = isGroupManager;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public String getSalaryTypeStr() {
        return salaryTypeStr;
    }

    public void setSalaryTypeStr(String salaryTypeStr) {
        this.salaryTypeStr = salaryTypeStr;
    }

    public long getBudget() {
        return budget;
    }

    public void setBudget(long budget) {
        this.budget = budget;
    }

    public int getBudgetUnit() {
        return budgetUnit;
    }

    public void setBudgetUnit(int budgetUnit) {
        this.budgetUnit = budgetUnit;
    }

    public String getBudgetUnitStr() {
        return budgetUnitStr;
    }

    public void setBudgetUnitStr(String budgetUnitStr) {
        this.budgetUnitStr = budgetUnitStr;
    }

    /**
     * Trims before storing, so "  hi \n" becomes "hi" and whitespace-only text becomes empty. Null
     * passes through unchanged. ShareFeedHolder checks this value with TextUtils.isEmpty before
     * parsing it as JSON.
     */
    @Override
    public void setContent(String content) {
        super.setContent(content==null?null:content.trim());
    }

    public ArrayList<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public int getPostCompanyId() {
        return postCompanyId;
    }

    public void setPostCompanyId(int postCompanyId) {
        this.postCompanyId = postCompanyId;
    }

    public String getPostCompanyName() {
        return postCompanyName;
    }

    public void setPostCompanyName(String postCompanyName) {
        this.postCompanyName = postCompanyName;
    }

    /**
     * Two FeedVo objects are equal when their getId() values compare equal with ==. Likes, content
     * and every other field are ignored, so list lookups that use equals match posts by id alone.
     */
    @Override
    public boolean equals(Object o) {
        if(this==o)
            return true;
        if(!(o instanceof FeedVo))
            return false;
        if(o==null)
            return false;
        FeedVo feedVo = (FeedVo) o;
        return this.getId()==feedVo.getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's fields go first. The rest follow in declaration order and must match the read
     * order in FeedVo(Parcel) exactly, or every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.likedCnt);
        dest.writeInt(this.isLiked);
        dest.writeInt(this.updateBy);
        dest.writeTypedList(this.postReplies);
        dest.writeTypedList(this.postLikeds);
        dest.writeTypedList(this.useIds);
        dest.writeInt(this.type);
        dest.writeString(this.replytop3);
        dest.writeTypedList(this.replytop3s);
        dest.writeString(this.imgInfo);
        dest.writeTypedList(this.postCompanyLabels);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.isGroupManager);
        dest.writeInt(this.salaryType);
        dest.writeString(this.salaryTypeStr);
        dest.writeLong(this.budget);
        dest.writeInt(this.budgetUnit);
        dest.writeString(this.budgetUnitStr);
        // A string list, read back with createStringArrayList.
        dest.writeStringList(this.imgUrlList);
        dest.writeInt(this.postCompanyId);
        dest.writeString(this.postCompanyName);
    }

    public FeedVo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, type is followed by replytop3
     * and then replytop3s.
     */
    protected FeedVo(Parcel in) {
        super(in);
        this.likedCnt = in.readInt();
        this.isLiked = in.readInt();
        this.updateBy = in.readInt();
        // A null list written with writeTypedList comes back as null, not as an empty list, so
        // callers still need null checks after unparceling.
        this.postReplies = in.createTypedArrayList(FeedReplyVo.CREATOR);
        this.postLikeds = in.createTypedArrayList(FeedLikedVo.CREATOR);
        this.useIds = in.createTypedArrayList(UserVo.CREATOR);
        this.type = in.readInt();
        this.replytop3 = in.readString();
        this.replytop3s = in.createTypedArrayList(FeedReplyVo.CREATOR);
        this.imgInfo = in.readString();
        this.postCompanyLabels = in.createTypedArrayList(FeedLabelVo.CREATOR);
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.isGroupManager = in.readInt();
        this.salaryType = in.readInt();
        this.salaryTypeStr = in.readString();
        this.budget = in.readLong();
        this.budgetUnit = in.readInt();
        this.budgetUnitStr = in.readString();
        this.imgUrlList = in.createStringArrayList();
        this.postCompanyId = in.readInt();
        this.postCompanyName = in.readString();
    }

    public static final Parcelable.Creator<FeedVo> CREATOR = new Parcelable.Creator<FeedVo>() {
        @Override
        public FeedVo createFromParcel(Parcel source) {
            return new FeedVo(source);
        }

        @Override
        public FeedVo[] newArray(int size) {
            return new FeedVo[size];
        }
    };
}
