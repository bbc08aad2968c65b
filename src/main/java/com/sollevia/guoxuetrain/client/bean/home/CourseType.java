/*
 * Holds a course type with its id, owner uid, name and three time strings, and can be written to
 * and rebuilt from a Parcel. The public constructor sets all six fields. The Parcel constructor
 * reads them back in exactly the order writeToParcel wrote them, so the two must change together.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course type of a shop (uid); Parcelable to be returned in an Intent.
 */
public class CourseType implements Parcelable {
    /**
     * CREATOR is the static factory Android looks up to rebuild a CourseType, or an array of them,
     * from a Parcel.
     */
    public static final Creator<CourseType> CREATOR = new Creator<CourseType>() {
        @Override
        public CourseType createFromParcel(Parcel in) {
            return new CourseType(in);
        }

        @Override
        public CourseType[] newArray(int size) {
            return new CourseType[size];
        }
    };
    private int id;
    private int uid;
    private String name;
    /**
     * The three time fields are plain text; a null one survives the Parcel round trip as null, and
     * its getter then returns an empty string.
     */
    private String create_time;
    private String update_time;
    private String delete_time;

    public CourseType(int id, int uid, String name, String create_time, String update_time, String delete_time) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.create_time = create_time;
        this.update_time = update_time;
        this.delete_time = delete_time;
    }

    /**
     * Reads two ints (id, uid), then four strings (name, create_time, update_time, delete_time).
     * Swapping any pair, for example id and uid, silently exchanges their values.
     */
    protected CourseType(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        name = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        delete_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeString(name);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeString(delete_time);
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time == null ? "" : update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getDelete_time() {
        return delete_time == null ? "" : delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }
}
