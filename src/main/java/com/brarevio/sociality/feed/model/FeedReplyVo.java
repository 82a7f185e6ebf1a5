/*
 * Reply model that extends InfoReplyVo with a real name, a like count and a liked flag stored as
 * an int, and carries all three through a Parcel. The parent's fields go first through super, then
 * realName, likedCnt and isLiked in that order. A new field must be added at the same spot in both
 * writeToParcel and the Parcel constructor.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevio.infoflow.models.InfoReplyVo;

/**
 * Description:评论实体类
 */

public class FeedReplyVo extends InfoReplyVo {

    private String realName;
    private int likedCnt;
    /**
     * Stored as an int, not a boolean, and written with writeInt.
     */
    private int isLiked;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.realName);
        dest.writeInt(this.likedCnt);
        dest.writeInt(this.isLiked);
    }

    public FeedReplyVo() {
    }

    /**
     * super(in) must run first, because the parent wrote its own fields ahead of these three.
     */
    protected FeedReplyVo(Parcel in) {
        super(in);
        this.realName = in.readString();
        this.likedCnt = in.readInt();
        this.isLiked = in.readInt();
    }

    public static final Parcelable.Creator<FeedReplyVo> CREATOR = new Parcelable.Creator<FeedReplyVo>() {
        @Override
        public FeedReplyVo createFromParcel(Parcel source) {
            return new FeedReplyVo(source);
        }

        @Override
        public FeedReplyVo[] newArray(int size) {
            return new FeedReplyVo[size];
        }
    };
}
