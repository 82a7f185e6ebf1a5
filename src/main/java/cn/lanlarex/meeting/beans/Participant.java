/*
 * Carries a participant's name and mobile number as a Parcelable so it can be put into a Parcel
 * and rebuilt from it. writeToParcel and the Parcel constructor handle the two strings in the same
 * order, realname then mobile.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** One participant of a meeting order. */
public class Participant implements Parcelable {
    private String realname;
    private String mobile;

    public Participant() {
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads below would put the mobile number
        // into realname and the name into mobile.
        dest.writeString(this.realname);
        dest.writeString(this.mobile);
    }

    protected Participant(Parcel in) {
        this.realname = in.readString();
        this.mobile = in.readString();
    }

    /**
     * The framework looks up this static CREATOR to rebuild instances, and newArray lets it
     * allocate typed arrays.
     */
    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel source) {
            return new Participant(source);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };
}
