/*
 * Carries one feed post: server fields such as ids, counts, timestamps, author, replies, likes,
 * content and images, plus display state in contextSpan, isMaxLine and isMeasure. Equality and
 * hashing use only id, so collections treat two instances with the same id as one post. It is
 * Parcelable, and writeToParcel and the Parcel constructor walk the fields in the same fixed
 * order. contextSpan is left out of that order.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedVo implements Parcelable {
    private int flag;//1删除 ,2举报

    /**
     * String codes for choosing a feed list filter; as static constants they are not part of the
     * parcel.
     */
    public static final String FEED_LIST_FILTER_ALL  = "1";
    public static final String FEED_LIST_FILTER_FOLLOW  = "2";
    public static final String FEED_LIST_FILTER_RELEVANT  = "3";

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    /**
     * Not parcelled, so an instance rebuilt from a Parcel has contextSpan null.
     */
    private SpannableString contextSpan;

    public SpannableString getContextSpan() {
        return contextSpan;
    }

    public void setContextSpan(SpannableString contextSpan) {
        this.contextSpan = contextSpan;
    }

    /**
     * Parcelled as a byte, 1 for true and 0 for false; on reading, any non-zero byte means true.
     */
    private boolean isMaxLine;

    public boolean isMaxLine() {
        return isMaxLine;
    }

    public void setMaxLine(boolean maxLine) {
        isMaxLine = maxLine;
    }

    /**
     * id
     */

    private int id;

    /**
     * 用户id
     */

    private int userId;

    /**
     * 评论数量
     */

    private int replyCnt;

    /**
     * 点赞数量
     */

    private int likedCnt;

    /**
     * 是否点过赞，0否，1是
     */

    private int isLiked;

    /**
     * 状态0:无效，1:有效
     */

    private int status;

    /**
     * 创建时间
     */

    private Date createAt;

    /**
     * 创建人id
     */

    private int createBy;

    /**
     * 更新时间
     */

    private Date updateAt;

    /**
     * 更新人id
     */

    private int updateBy;

    /**
     * 贴子对应的用户
     */

    private UserVo postUser;

    /**
     * 贴子对应的回复
     */

    private List<FeedReply> postReplies;

    /**
     * 贴子对应的点赞的用户信息
     */

    private List<FeedLiked> postLikeds;

    /**
     * Parcelled as a byte next to isMaxLine, so the measured state survives a parcel round trip,
     * unlike contextSpan.
     */
    private boolean isMeasure;//已经测量完毕了

    /**
     * 点赞的用户id列表
     */

    private ArrayList<UserVo> useIds = null;

    /**
     * 内容
     */

    private String content;

    /**
     * 1 普通帖子 2 活动 3跳蚤市场
     */

    private int type;//发帖类型:1 普通帖子 2 活动 3跳蚤市场

    /**
     * 前三条回复
     */

    private String replytop3;

    /**
     * 前三条回复
     */

    private ArrayList<FeedReply> replytop3s = null;

    /**
     * 图片地址主列表
     */

    private String imgUrl;

    private String imgInfo; //图片信息

    private int top;

    private int groupId;//贴子所属圈子id

    private String groupName;//贴子所属圈子名称

    /**
     * Kept alongside type; both are parcelled independently, so setting one does not change the
     * other.
     */
    private int postType; //1 普通帖子 2 活动 3 跳蚤市场

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    /**
     * The parcelled list of replies, separate from the replytop3 string; neither is derived from
     * the other in this class.
     */
    public ArrayList<FeedReply> getReplytop3s() {
        return replytop3s;
    }

    public void setReplytop3s(ArrayList<FeedReply> replytop3s) {
        this.replytop3s = replytop3s;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Trims surrounding whitespace, so "  hi " becomes "hi"; null stays null. The Parcel
        // constructor assigns the field directly and skips this trim.
        this.content = content == null ? null : content.trim();
    }

    public String getReplytop3() {
        return replytop3;
    }

    public void setReplytop3(String replytop3) {
        // Same trimming rule as setContent.
        this.replytop3 = replytop3 == null ? null : replytop3.trim();
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * Despite the name, the entries are full UserVo objects, parcelled with UserVo.CREATOR.
     */
    public ArrayList<UserVo> getUseIds() {
        return useIds;
    }

    public void setUseIds(ArrayList<UserVo> useIds) {
        this.useIds = useIds;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        // Trimmed like content; setImgInfo below stores its value untrimmed.
        this.imgUrl = imgUrl == null ? null : imgUrl.trim();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public int getLikedCnt() {
        return likedCnt;
    }

    public void setLikedCnt(int likedCnt) {
        this.likedCnt = likedCnt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public UserVo getPostUser() {
        return postUser;
    }

    public void setPostUser(UserVo postUser) {
        this.postUser = postUser;
    }

    public List<FeedReply> getPostReplies() {
        return postReplies;
    }

    public void setPostReplies(List<FeedReply> postReplies) {
        this.postReplies = postReplies;
    }

    public List<FeedLiked> getPostLikeds() {
        return postLikeds;
    }

    public void setPostLikeds(List<FeedLiked> postLikeds) {
        this.postLikeds = postLikeds;
    }

    public boolean isMeasure() {
        return isMeasure;
    }

    public void setMeasure(boolean measure) {
        isMeasure = measure;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FeedVo)) {
            return false;
        }

        if (null == obj) {
            return false;
        }

        if (id != ((FeedVo) obj).id) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses id directly, matching equals, so hash-based sets and maps keep one entry per id.
        return id;
    }


    public FeedVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.flag);
        dest.writeInt(this.userId);
        dest.writeByte(this.isMaxLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMeasure ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replyCnt);
        dest.writeInt(this.likedCnt);
        dest.writeInt(this.isLiked);
        dest.writeInt(this.status);
        // A null date is written as -1 and a real one as epoch milliseconds; the constructor maps
        // -1 back to null.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeInt(this.createBy);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeInt(this.updateBy);
        // writeParcelable also records the class, and the constructor supplies UserVo's class
        // loader to resolve it.
        dest.writeParcelable(this.postUser, flags);
        // Typed lists write only the elements' fields; reading them back needs each element type's
        // CREATOR, and a null list comes back null.
        dest.writeTypedList(this.postReplies);
        dest.writeTypedList(this.postLikeds);
        dest.writeTypedList(this.useIds);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        dest.writeString(this.replytop3);
        dest.writeTypedList(this.replytop3s);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgInfo);
        dest.writeInt(this.top);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.postType);
    }

    /**
     * Used by CREATOR below. Starting from a fresh object, any field not read here keeps its Java
     * default, which leaves contextSpan null.
     */
    protected FeedVo(Parcel in) {
        this.id = in.readInt();
        this.flag = in.readInt();
        this.userId = in.readInt();
        this.isMaxLine = in.readByte() != 0;
        this.isMeasure = in.readByte() != 0;
        this.replyCnt = in.readInt();
        this.likedCnt = in.readInt();
        this.isLiked = in.readInt();
        this.status = in.readInt();
        long tmpCreateAt = in.readLong();
        // Example: a stored -1 gives null, while 1500000000000 gives a Date at that millisecond.
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        this.createBy = in.readInt();
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        this.updateBy = in.readInt();
        this.postUser = in.readParcelable(UserVo.class.getClassLoader());
        this.postReplies = in.createTypedArrayList(FeedReply.CREATOR);
        this.postLikeds = in.createTypedArrayList(FeedLiked.CREATOR);
        this.useIds = in.createTypedArrayList(UserVo.CREATOR);
        this.content = in.readString();
        this.type = in.readInt();
        this.replytop3 = in.readString();
        this.replytop3s = in.createTypedArrayList(FeedReply.CREATOR);
        this.imgUrl = in.readString();
        this.imgInfo = in.readString();
        this.top = in.readInt();
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.postType = in.readInt();
    }

    /**
     * Parcelable entry point: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls.
     */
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
