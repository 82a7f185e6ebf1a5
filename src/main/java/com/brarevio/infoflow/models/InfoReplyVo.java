/*
 * Holds one reply on a post and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order:
 * id, postId, replyId, content, createAt as epoch milliseconds, replyCnt, replyUser, userId.
 * contextSpan is left out, so a reply read from a parcel has it null, and any styled text has to
 * be set again.
 */
package com.brarevio.infoflow.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.Date;

/**
 * Plain data for one reply (comment) on a post.
 */
public class InfoReplyVo implements Parcelable {

    private int id;
    private int postId;             //帖子Id
    private int replyId;            //被回复的评论Id
    private String content;         //内容
    private Date createAt;          //创建时间
    private int replyCnt;           //回复数量
    private UserVo replyUser;       //评论人
    private int userId;
    //评论内容处理span, not parcelled
    private SpannableString contextSpan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public UserVo getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(UserVo replyUser) {
        this.replyUser = replyUser;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SpannableString getContextSpan() {
        return contextSpan;
    }

    public void setContextSpan(SpannableString contextSpan) {
        this.contextSpan = contextSpan;
    }

    /**
     * Every field starts at its default value, 0 or null, until the setters fill it.
     */
    public InfoReplyVo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.postId);
        dest.writeInt(this.replyId);
        dest.writeString(this.content);
        // A null date is written as -1 because a long can't be null; the constructor maps -1 back
        // to null.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeInt(this.replyCnt);
        // writeParcelable also writes the object's class name, so readParcelable can rebuild the
        // right type.
        dest.writeParcelable(this.replyUser, flags);
        dest.writeInt(this.userId);
    }

    protected InfoReplyVo(Parcel in) {
        this.id = in.readInt();
        this.postId = in.readInt();
        this.replyId = in.readInt();
        this.content = in.readString();
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        this.replyCnt = in.readInt();
        // The UserVo class loader is passed so that the user class can be found when the parcel is
        // read.
        this.replyUser = in.readParcelable(UserVo.class.getClassLoader());
        this.userId = in.readInt();
    }

    /**
     * Parcel and Bundle readers use this to rebuild single replies and arrays of them; the
     * Parcelable contract requires a public static field named CREATOR.
     */
    public static final Creator<InfoReplyVo> CREATOR = new Creator<InfoReplyVo>() {
        @Override
        public InfoReplyVo createFromParcel(Parcel source) {
            return new InfoReplyVo(source);
        }

        @Override
        public InfoReplyVo[] newArray(int size) {
            return new InfoReplyVo[size];
        }
    };
}
