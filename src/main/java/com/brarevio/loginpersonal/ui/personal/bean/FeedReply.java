/*
 * Read-only record of one reply (reply id, user id, text) that can be parcelled between Android
 * components. There are no setters, so a new FeedReply() keeps 0, 0 and null.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reply of a feed post.
 */
public class FeedReply implements Parcelable {

    private int id;
    private int userId;
    private String content;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, userId, content must match the reads below; swapping the two ints would
        // not fail but would silently mix the ids.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.content);
    }

    public FeedReply() {
    }

    /**
     * Reads in the same order as writeToParcel; a null content round-trips as null.
     */
    protected FeedReply(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<FeedReply> CREATOR = new Parcelable.Creator<FeedReply>() {
        @Override
        public FeedReply createFromParcel(Parcel source) {
            return new FeedReply(source);
        }

        @Override
        public FeedReply[] newArray(int size) {
            return new FeedReply[size];
        }
    };
}
