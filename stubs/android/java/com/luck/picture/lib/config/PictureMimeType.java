// Stand-in for PictureSelector's PictureMimeType: which kinds of media a pick shows.
package com.luck.picture.lib.config;

/**
 * Media kinds for openGallery / openCamera.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images, videos and audio. */
    public static int ofAll() {
        return 0;
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
