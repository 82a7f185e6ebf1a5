/*
 * A Parcelable value object holding an environment's name and four URLs. It is passed between
 * activities in intents and stored as JSON by EnvironmentUtils. equals and hashCode use only the
 * four URLs, so two entries that differ only by name are equal. EnvironmentUtils.add relies on
 * this equality when it removes the fixed entries with removeAll. Gson's default serialization
 * uses the field names as JSON keys, so renaming a field stops older stored entries from loading
 * into it.
 */
package cn.lanlarex.businessbase.environment;

import android.os.Parcel;
import android.os.Parcelable;

public class EnvironmentVo implements Parcelable {
    private String name;
    private String uwBaseUrl;
    private String uwAuthBaseUrl;
    private String uwWebBaseUrl;
    private String imgUrl;


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The name is not compared, so removeAll and other equality-based list operations treat
        // renamed entries as the same entry.
        if (obj != null && obj instanceof EnvironmentVo) {
            EnvironmentVo o = (EnvironmentVo) obj;
            return eq(o.getUwBaseUrl(), uwBaseUrl) &&
                    eq(o.getUwAuthBaseUrl(), uwAuthBaseUrl)
                    && eq(o.getUwWebBaseUrl(), uwWebBaseUrl)
                    && eq(o.getImgUrl(), imgUrl);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields as equals, with a factor of 31 per step and 0 for
        // null, so equal objects always hash alike.
        int result = uwBaseUrl != null ? uwBaseUrl.hashCode() : 0;
        result = 31 * result + (uwAuthBaseUrl != null ? uwAuthBaseUrl.hashCode() : 0);
        result = 31 * result + (uwWebBaseUrl != null ? uwWebBaseUrl.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        return result;
    }

    private static boolean eq(String a, String b) {
        // Null-safe comparison in which two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUwBaseUrl() {
        return uwBaseUrl;
    }

    public void setUwBaseUrl(String uwBaseUrl) {
        this.uwBaseUrl = uwBaseUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUwWebBaseUrl() {
        return uwWebBaseUrl;
    }

    public void setUwWebBaseUrl(String uwWebBaseUrl) {
        this.uwWebBaseUrl = uwWebBaseUrl;
    }

    public String getUwAuthBaseUrl() {
        return uwAuthBaseUrl;
    }

    public void setUwAuthBaseUrl(String uwAuthBaseUrl) {
        this.uwAuthBaseUrl = uwAuthBaseUrl;
    }

    /**
     * A public no-argument constructor, used by the add form before its setters fill the fields.
     */
    public EnvironmentVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. Changing one
        // without the other would put values into the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.uwBaseUrl);
        dest.writeString(this.uwAuthBaseUrl);
        dest.writeString(this.uwWebBaseUrl);
        dest.writeString(this.imgUrl);
    }

    protected EnvironmentVo(Parcel in) {
        this.name = in.readString();
        this.uwBaseUrl = in.readString();
        this.uwAuthBaseUrl = in.readString();
        this.uwWebBaseUrl = in.readString();
        this.imgUrl = in.readString();
    }

    public static final Parcelable.Creator<EnvironmentVo> CREATOR = new Parcelable.Creator<EnvironmentVo>() {
        @Override
        public EnvironmentVo createFromParcel(Parcel source) {
            // Rebuilds an entry by reading the five strings in the order writeToParcel wrote them.
            return new EnvironmentVo(source);
        }

        @Override
        public EnvironmentVo[] newArray(int size) {
            return new EnvironmentVo[size];
        }
    };
}
