// Stand-in for PictureSelector's PictureSelectorActivity: the picker screen. The gallery lists the
// .jpg/.jpeg/.png files of the device's pictures folder (Environment.DIRECTORY_PICTURES) with
// check boxes, up to the allowed count, and "确定" returns them; the camera is not available, so a
// camera pick ends at once with RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Picker screen, started by PictureSelectionModel.forResult. The result Intent holds the chosen
 * files under EXTRA_RESULT (read by PictureSelector.obtainMultipleResult).
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_MAX = "picture_max_select_num";
    static final String EXTRA_MIN = "picture_min_select_num";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_CROP = "picture_enable_crop";
    static final String EXTRA_SELECTED = "picture_selected";
    static final String EXTRA_RESULT = "extra_result_media";

    private final List<File> mFiles = new ArrayList<>();
    private ListView mListView;
    private int mMax;
    private int mMin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_CAMERA, false)) {
            // No camera: the pick ends without a photo.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mMax = intent.getIntExtra(EXTRA_MAX, 9);
        mMin = intent.getIntExtra(EXTRA_MIN, 0);
        loadImageFiles();

        List<String> names = new ArrayList<>();
        for (File file : mFiles) {
            names.add(file.getName());
        }
        // This stub shows one column of file names with check boxes, unlike PictureSelector, which
        // shows a grid of thumbnails, so imageSpanCount and previewImage have nothing to act on
        // here.
        mListView = new ListView(this);
        mListView.setChoiceMode(mMax == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Files chosen in an earlier pick start checked.
        List<LocalMedia> selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            for (LocalMedia media : selected) {
                for (int i = 0; i < mFiles.size(); i++) {
                    if (mFiles.get(i).getPath().equals(media.getPath()) && checkedCount() < mMax) {
                        mListView.setItemChecked(i, true);
                    }
                }
            }
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkedCount() > mMax) {
                    mListView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + mMax + "张图片",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView empty = new TextView(this);
        empty.setText("暂无图片");
        empty.setPadding(40, 40, 40, 40);

        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mListView.setEmptyView(empty);
        setContentView(root);
    }

    /**
     * The image files directly inside the pictures folder, sorted by name.
     */
    private void loadImageFiles() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                mFiles.add(file);
            }
        }
    }

    private int checkedCount() {
        int count = 0;
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    private void confirm() {
        if (checkedCount() < mMin) {
            Toast.makeText(this, "至少选择" + mMin + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        ArrayList<LocalMedia> result = new ArrayList<>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mFiles.size(); i++) {
            if (checked != null && checked.get(i)) {
                result.add(new LocalMedia(mFiles.get(i).getPath(), compress, crop));
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
