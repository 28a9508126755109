/*
 * Scanning OCR page: a line animates down through a rounded crop frame while the camera previews.
 * takePicture grabs a still, crops it to that frame, JPEG-encodes it into a one-slot array and
 * posts the array to the processor on the main thread. A result panel inside the layout shows
 * recognized ID card front, back or bank card fields, and reset clears it.
 */
package com.pingan.ocft.ocrlib.ui;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.ocft.ocrlib.R;
import com.pingan.ocft.ocrlib.bean.BankCardResult;
import com.pingan.ocft.ocrlib.bean.IDCardOppositeResult;
import com.pingan.ocft.ocrlib.bean.IDCardPositiveResult;
import com.pingan.ocft.ocrlib.result.ResultDisplay;

import java.io.ByteArrayOutputStream;

/**
 * 提供扫描动画的OCR识别的显示页面
 */
@Instrumented
public class ScanPage extends BaseOcrPage {
    private TextView cancelText;  // 取消：返回上一页
    private TextView tipsText;
    private ImageView scanLine;  // 上下移动的线条
    private ImageView scanCropRect;  // 圆角框
    private ObjectAnimator scanAnimator;
    private String[] tips;
    ResultDisplay resultPanel;  //结果展示界面
    /**
     * Bound to the main looper so the processor call runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //计算扫描图片裁剪矩形框区域位置
    private void saveCroppedPhoto(byte[] data, final byte[][] photos) {
        // Nothing is decoded or sent for missing data, a target array with no slot, or once
        // close has cleared the overlay.
        if (data == null || photos == null || photos.length < 1 || overlay == null) {
            return;
        }
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
        float surfaceWidth = overlay.getSurfaceWidth();
        // Same screen-to-bitmap mapping as the capture page: for example, scale 0.5 turns a frame
        // top 300 pixels down on screen into row 600 of the bitmap.
        float scale = surfaceWidth / bitmap.getWidth();
        int x = (int) ((((View) scanCropRect.getParent()).getLeft() - overlay.getLeftMargin()) / scale);
        int y = (int) ((scanCropRect.getTop() - overlay.getTopMargin()) / scale);
        int width = (int) (scanCropRect.getWidth() / scale);
        int height = (int) (scanCropRect.getHeight() / scale);
        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        if (cropBitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the crop at the highest JPEG quality; the bytes fill the only slot of
        // the array.
        cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        photos[0] = baos.toByteArray();
        // Posting hands off to the main thread, so process runs after this callback returns rather
        // than inside it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.process(photos);
            }
        });
    }

    @Override
    protected View createView(FrameLayout root) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_camera_scan, root);
        cancelText = view.findViewById(R.id.ocr_scan_cancel_tv);
        tipsText = view.findViewById(R.id.ocr_scan_tips_tv);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ScanPage.class);
                close();
            }
        });
        scanLine = view.findViewById(R.id.ocr_scan_anim);
        scanCropRect = view.findViewById(R.id.ocr_scan_cloat_rect);
        // Heights are only known after layout, so the animator is built on the first layout
        // change. The listener then removes itself so later layouts do not rebuild it.
        scanLine.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int cropHeight = scanCropRect.getHeight();
                // The line starts just above the frame (minus its own height) and ends at the
                // frame's bottom, taking 2000 ms per pass and restarting each time.
                int startY = 0 - scanLine.getHeight();
                int endY = cropHeight;
                scanAnimator = ObjectAnimator.ofFloat(scanLine, View.TRANSLATION_Y, startY, endY);
                scanAnimator.setDuration(2000);
                scanAnimator.setRepeatCount(10000);
                scanAnimator.setRepeatMode(ObjectAnimator.RESTART);
                scanAnimator.start();
                scanLine.removeOnLayoutChangeListener(this);
            }
        });
        FrameLayout resultFrame = view.findViewById(R.id.ocr_scan_result_frame);
        resultPanel = new ResultDisplay(resultFrame);
        return view;
    }

    @Override
    protected FrameLayout getContainer() {
        return view.findViewById(R.id.ocr_scan_camera_container);
    }

    public void showIdCardFrontResult(IDCardPositiveResult result) {
        // The result methods forward to the panel built in createView, so they must follow init.
        resultPanel.showIdPositive(result);
    }

    public void showIdCardBackResult(IDCardOppositeResult result) {
        resultPanel.showIdOpposite(result);
    }

    public void showBankCardResult(BankCardResult result) {
        resultPanel.showBankCard(result);
    }

    @Override
    public void showTips(String tips) {
        tipsText.setTextColor(activity.getResources().getColor(R.color.ocr_tips_text_color));
        tipsText.setText(tips);
    }

    @Override
    public void setTipList(String[] tips) {
        this.tips = tips;
        if (tips != null && tips.length > 0) {
            showTips(tips[0]);
        }
    }

    @Override
    public void showErrorTips(String tips) {
        tipsText.setTextColor(activity.getResources().getColor(R.color.ocr_error_text_color));
        tipsText.setText(tips);
    }

    // 拍照获取照片数据
    @Override
    public void takePicture() {
        // Once close has cleared the overlay, capture is skipped.
        if (overlay == null) {
            return;
        }
        overlay.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // A fresh single-slot array is made for each shot, so each callback gets its own
                // result array.
                final byte[][] photo = new byte[1][];
                saveCroppedPhoto(data, photo);
            }
        });
    }

    //开始扫描动画
    public void startScanAnimation() {
        // Does nothing until the first layout has created the animator.
        if (scanAnimator != null) {
            scanLine.setVisibility(View.VISIBLE);
            scanAnimator.start();
            cancelText.setVisibility(View.VISIBLE);
        }
    }

    //停止扫描动画
    public void stopScanAnimation() {
        // The line and cancel text are hidden only when the animation was running.
        if (scanAnimator != null && scanAnimator.isRunning()) {
            scanAnimator.cancel();
            scanLine.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
        }
    }

    public void reset() {
        resultPanel.clear();
    }
}
