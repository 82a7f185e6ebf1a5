/*
 * Read-only record of one like (like id, user id, display name) that can be parcelled between
 * Android components. There are no setters, so a new FeedLiked() keeps 0, 0 and null.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One like of a feed post.
 */
public class FeedLiked implements Parcelable {

    private int id;
    private int userId;
    private String realname;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getRealname() {
        return realname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, userId, realname must match the reads below; swapping the two ints would
        // not fail but would silently mix the ids.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.realname);
    }

    public FeedLiked() {
    }

    /**
     * Reads in the same order as writeToParcel; a null realname round-trips as null.
     */
    protected FeedLiked(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.realname = in.readString();
    }

    public static final Parcelable.Creator<FeedLiked> CREATOR = new Parcelable.Creator<FeedLiked>() {
        @Override
        public FeedLiked createFromParcel(Parcel source) {
            return new FeedLiked(source);
        }

        @Override
        public FeedLiked[] newArray(int size) {
            return new FeedLiked[size];
        }
    };
}
