// Stand-in for PictureSelector's LocalMedia: one picked file and its compressed / cropped paths.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked media file. The stand-in picker neither compresses nor crops: when either was asked
 * for, the compressed / cropped path is the original file's path.
 */
public class LocalMedia implements Parcelable {

    private final String path;
    private final boolean compressed;
    private final boolean cut;

    /**
     * @param compressed true when the pick asked for compression
     * @param cut        true when the pick asked for cropping
     */
    public LocalMedia(String path, boolean compressed, boolean cut) {
        this.path = path;
        this.compressed = compressed;
        this.cut = cut;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressed = in.readByte() != 0;
        cut = in.readByte() != 0;
    }

    /** The original file. */
    public String getPath() {
        return path;
    }

    /** The compressed file; only set when isCompressed(). */
    public String getCompressPath() {
        return compressed ? path : null;
    }

    /** The cropped file; only set when isCut(). */
    public String getCutPath() {
        return cut ? path : null;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (cut ? 1 : 0));
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
