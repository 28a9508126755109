/*
 * Captures a photo with the system camera into a file in the app's cache directory and returns it
 * to the caller. Crop returns the file as the result's data URI and its path in the "path" extra.
 * Close, or a capture that does not end in RESULT_OK, returns RESULT_CANCELED. The file path is
 * saved with the instance state, so a recreated screen keeps the same photo without opening the
 * camera again.
 */
package com.fenralia.haofangtuo.widget.cameraview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;

import java.io.File;

/**
 * 拍照取图：打开系统相机拍照，点“裁剪”把照片交给裁剪页，点“关闭”放弃返回。
 */
public class TakePhoteActivity extends BaseHftActivity {
    TextView hintTextView;

    private static final int TAKE_PHOTO = 1;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_phote);
        hintTextView.setText("拍摄后可裁剪照片");
        // A restored path means the camera was already launched before recreation, so it is not
        // launched a second time.
        String savedPath = savedInstanceState == null ? null : savedInstanceState.getString("photo_path");
        if (savedPath != null) {
            photo = new File(savedPath);
            return;
        }
        // The timestamp gives each capture a new file name; the internal cache is used when
        // external storage is unavailable.
        photo = new File(getExternalCacheDir() == null ? getCacheDir() : getExternalCacheDir(), "take_photo_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        // With no camera app nothing is launched, and crop later reports that no photo exists.
        if (capture.resolveActivity(getPackageManager()) != null) startActivityForResult(capture, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) outState.putString("photo_path", photo.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode != RESULT_OK) closeCropperClick(null);
    }

    void startCropperClick(View view) {
        if (photo == null || !photo.exists()) {
            showAlert("请先拍照");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photo)).putExtra("path", photo.getAbsolutePath()));
        finish();
    }

    void closeCropperClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
