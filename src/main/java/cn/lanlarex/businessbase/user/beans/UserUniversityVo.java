/*
 * Carries one school entry of a user: country, city, university and degree, each as an id paired
 * with its display name. It is Parcelable, so writeToParcel and the Parcel constructor must handle
 * the same eight fields in the same order, and CREATOR hands that constructor to the platform when
 * instances or arrays are read back.
 */
package cn.lanlarex.businessbase.user.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One school of the user (UserVo.userUniversities, sent back as userUniversities[i].*).
 */
public class UserUniversityVo implements Parcelable {

    /**
     * Each id below is paired with the name field that follows it. The setters change each one on
     * its own, so nothing here keeps a name in step with its id.
     */
    private int universityCountryId;
    private String universityCountryName;
    private int universityCityId;
    private String universityCityName;
    private int universityId;
    private String universityName;
    private int degreeId;
    private String degreeName;

    public UserUniversityVo() {
    }

    public int getUniversityCountryId() {
        return universityCountryId;
    }

    public void setUniversityCountryId(int universityCountryId) {
        this.universityCountryId = universityCountryId;
    }

    public String getUniversityCountryName() {
        return universityCountryName;
    }

    public void setUniversityCountryName(String universityCountryName) {
        this.universityCountryName = universityCountryName;
    }

    public int getUniversityCityId() {
        return universityCityId;
    }

    public void setUniversityCityId(int universityCityId) {
        this.universityCityId = universityCityId;
    }

    public String getUniversityCityName() {
        return universityCityName;
    }

    public void setUniversityCityName(String universityCityName) {
        this.universityCityName = universityCityName;
    }

    public int getUniversityId() {
        return universityId;
    }

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes alternate int and string, country first and degree last. A new field has to go in
        // at the same position here and in the Parcel constructor, or every later value is read
        // into the wrong field.
        dest.writeInt(this.universityCountryId);
        dest.writeString(this.universityCountryName);
        dest.writeInt(this.universityCityId);
        dest.writeString(this.universityCityName);
        dest.writeInt(this.universityId);
        dest.writeString(this.universityName);
        dest.writeInt(this.degreeId);
        dest.writeString(this.degreeName);
    }

    /**
     * Reads back in exactly the order writeToParcel used; a name written as null comes back as
     * null.
     */
    protected UserUniversityVo(Parcel in) {
        this.universityCountryId = in.readInt();
        this.universityCountryName = in.readString();
        this.universityCityId = in.readInt();
        this.universityCityName = in.readString();
        this.universityId = in.readInt();
        this.universityName = in.readString();
        this.degreeId = in.readInt();
        this.degreeName = in.readString();
    }

    /**
     * Lets the platform rebuild instances and arrays of them, for example a list of schools read
     * from an Intent or Bundle.
     */
    public static final Creator<UserUniversityVo> CREATOR = new Creator<UserUniversityVo>() {
        @Override
        public UserUniversityVo createFromParcel(Parcel source) {
            return new UserUniversityVo(source);
        }

        @Override
        public UserUniversityVo[] newArray(int size) {
            return new UserUniversityVo[size];
        }
    };
}
