// Stand-in for PictureSelector's PictureSelectionModel: the chained settings of a pick. The count
// limits, selection mode, compress / crop flags and the already chosen files are used; the look
// and crop-frame settings are accepted and have no effect in the stand-in picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one pick, ended by forResult.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private final boolean mCamera;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum = 0;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mCompress;
    private boolean mEnableCrop;
    private ArrayList<LocalMedia> mSelected = new ArrayList<>();

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /**
     * The compress and crop flags only reach each returned LocalMedia; unlike PictureSelector,
     * which compresses and crops the picked images, this stub writes no new file.
     */
    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mEnableCrop = enableCrop;
        return this;
    }

    /** The files chosen before; they start checked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        mSelected = new ArrayList<>(selected);
        return this;
    }

    /**
     * This setter and each one below it up to minimumCompressSize ignore their argument and only
     * return this, unlike PictureSelector, which stores them in its picker settings to shape its
     * screen, crop and compression.
     */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    /**
     * Opens the picker; its result arrives in the activity's onActivityResult with requestCode.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, mCamera);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, mMinSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, mCompress);
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, mEnableCrop);
        intent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, mSelected);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
