/*
 * Opens the device camera when the preview surface is created and shows its preview behind the
 * frame overlay. On submit it captures one JPEG into the cache directory and returns the file's
 * absolute path as the "path" extra with RESULT_OK. The camera field is shared by the surface
 * callback, the submit handler and the lifecycle, and it is null whenever no camera is held.
 * releaseCamera runs both when the surface is destroyed and in onPause, and its null check makes a
 * second call do nothing.
 */
package com.fenralia.haofangtuo.business.takephoto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.widget.MaskView;
import com.melbetor.android.library.util.icon.Icon;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 身份证拍摄：相机预览叠加取景框，按下拍照后保存照片并把文件路径（path）交回调用页。
 */
public class IDCardCameraActivity extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv;
    Button button;
    MaskView maskView;
    SurfaceView surfaceView;

    private Camera camera;

    void initViews() {
        titlePageLabelTv.setText("拍摄身份证");
        rightTv.setVisibility(View.GONE);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Camera.open() with no argument opens the first back-facing camera, or
                    // returns null if there is none; the next line then throws, and the catch
                    // shows the alert instead.
                    camera = Camera.open();
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (Exception e) {
                    showAlert("无法打开相机");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) { releaseCamera(); }
        });
    }

    private void releaseCamera() {
        if (camera == null) return;
        // The preview is stopped before release, and the field is then nulled so the submit check
        // and any later release see that no camera is held.
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    void onSubmitClicked() {
        if (camera == null) {
            showAlert("相机未就绪");
            return;
        }
        // Disabled so a second tap cannot start another capture while the first one is in flight;
        // it is enabled again only on the failure path, because success finishes the page.
        button.setEnabled(false);
        camera.takePicture(null, null, (data, cam) -> {
            // The millisecond timestamp keeps file names distinct between shots, giving names like
            // id_card_<millis>.jpg in the cache directory.
            File file = new File(getCacheDir(), "id_card_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                finish();
            } catch (Exception e) {
                // takePicture stops the preview, so it is restarted here to let the user shoot
                // again after a failed save.
                if (camera != null) camera.startPreview();
                button.setEnabled(true);
                showAlert("照片保存失败");
            }
        });
    }

    @Override
    protected void onPause() {
        // The camera is released whenever the page leaves the foreground, not only when the
        // surface is torn down.
        releaseCamera();
        super.onPause();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showConfirmDialog(title, message, listenerYes, listenerNo); }
    public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    public void showLoading() { showDefaultLoading(); }
}
