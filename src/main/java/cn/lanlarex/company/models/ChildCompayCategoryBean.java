/*
 * Holds one pickable category as an id and a name. It can travel both in a Parcel and through Java
 * serialization.
 */
package cn.lanlarex.company.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A company category that can be picked (id and name); two are equal when their ids are.
 */
public class ChildCompayCategoryBean implements Parcelable, Serializable {

    private int id;
    private String categoryName;

    public ChildCompayCategoryBean() {
    }

    protected ChildCompayCategoryBean(Parcel in) {
        id = in.readInt();
        categoryName = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChildCompayCategoryBean)) return false;
        // The name is ignored, so two beans with id 5 are equal even when their names differ, and
        // list lookups such as contains or remove match on id alone.
        return id == ((ChildCompayCategoryBean) o).id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which matches equals.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor above: id first, then name.
        dest.writeInt(id);
        dest.writeString(categoryName);
    }

    public static final Creator<ChildCompayCategoryBean> CREATOR = new Creator<ChildCompayCategoryBean>() {
        @Override
        public ChildCompayCategoryBean createFromParcel(Parcel in) {
            return new ChildCompayCategoryBean(in);
        }

        @Override
        public ChildCompayCategoryBean[] newArray(int size) {
            return new ChildCompayCategoryBean[size];
        }
    };
}
