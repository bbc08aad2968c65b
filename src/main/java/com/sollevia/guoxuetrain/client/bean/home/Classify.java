/*
 * Holds a category id and name and writes them to a Parcel, so it can travel in a Bundle and be
 * rebuilt on the other side.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course category of the home menu; Parcelable to go into fragment arguments.
 */
public class Classify implements Parcelable {
    /**
     * CREATOR rebuilds instances through the Parcel constructor; Android looks up this static
     * field for every Parcelable type.
     */
    public static final Creator<Classify> CREATOR = new Creator<Classify>() {
        @Override
        public Classify createFromParcel(Parcel in) {
            return new Classify(in);
        }

        @Override
        public Classify[] newArray(int size) {
            return new Classify[size];
        }
    };
    private int id;
    private String name;

    /**
     * Reads id then name, the same order writeToParcel writes them; changing one order without the
     * other breaks the read.
     */
    protected Classify(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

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

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
