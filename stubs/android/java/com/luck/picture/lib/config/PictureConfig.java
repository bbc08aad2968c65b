// Stand-in for PictureSelector's PictureConfig: the request code and selection modes.
package com.luck.picture.lib.config;

/**
 * Picker constants.
 */
public final class PictureConfig {

    /** Request code of a pick; the result comes back in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** One item at most. */
    public static final int SINGLE = 1;
    /** Up to maxSelectNum items. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
