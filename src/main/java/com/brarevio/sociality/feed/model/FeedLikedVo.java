/*
 * Records one like as its own id, the post's id and the liking user, and makes it parcelable so it
 * can travel in intents or bundles. The two ints are written first and the user follows as a
 * nested Parcelable. The Parcel constructor reads them back in exactly that order.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.user.beans.UserVo;

/**
 * One like on a post: the user who liked it.
 */
public class FeedLikedVo implements Parcelable {

    private int id;
    private int postId;
    private UserVo likedUser;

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

    public UserVo getLikedUser() {
        return likedUser;
    }

    public void setLikedUser(UserVo likedUser) {
        this.likedUser = likedUser;
    }

    public FeedLikedVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.postId);
        // writeParcelable also records the user's class name so the reader can recreate it, which
        // is why the read side supplies UserVo's class loader.
        dest.writeParcelable(this.likedUser, flags);
    }

    protected FeedLikedVo(Parcel in) {
        this.id = in.readInt();
        this.postId = in.readInt();
        // A null user written above reads back as null here.
        this.likedUser = in.readParcelable(UserVo.class.getClassLoader());
    }

    public static final Creator<FeedLikedVo> CREATOR = new Creator<FeedLikedVo>() {
        @Override
        public FeedLikedVo createFromParcel(Parcel source) {
            return new FeedLikedVo(source);
        }

        @Override
        public FeedLikedVo[] newArray(int size) {
            return new FeedLikedVo[size];
        }
    };
}
