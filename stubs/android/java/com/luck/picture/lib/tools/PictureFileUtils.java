// Stand-in for PictureSelector's PictureFileUtils: clean-up of the picker's cache files.
package com.luck.picture.lib.tools;

import android.content.Context;

/**
 * File helpers of the picker.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * Deletes the picker's compressed and cropped copies. This stand-in neither compresses nor
     * crops (it hands back the original files), so it keeps no cache files and there is nothing
     * to delete.
     */
    public static void deleteCacheDirFile(Context context) {
    }
}
