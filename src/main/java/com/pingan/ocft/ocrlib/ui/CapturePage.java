/*
 * Photo-capture OCR page: the shutter takes a still, shows it with retry and next buttons, and
 * keeps a crop of the framed area as the current page. Next stores that page into photos at
 * pageIndex and moves on, showing the matching tip. On the last page it hands the whole photos
 * array to the processor. pageCount is 1, or 2 for the double-sided ID card type, and is fixed in
 * init.
 */
package com.pingan.ocft.ocrlib.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.R;
import com.pingan.ocft.ocrlib.camera.ImageUtils;
import com.pingan.ocft.ocrlib.flow.OcrProcessor;

/**
 * 提供拍照操作的OCR页面
 */

public class CapturePage extends BaseOcrPage {
    // 重拍显示相关控件
    private ImageView takeButton;
    private TextView cancelText;
    private TextView tipsText;

    // 确认提交显示控件
    private ImageView previewImage;
    private ImageView cropRect;
    private View actionView;
    private Button retryButton;
    private Button nextButton;

    private int pageCount = 1; // 拍摄的页数
    private int pageIndex = 0; // 当前拍摄第几步，从0开始
    private byte[] currentPhoto; // 最后确认的当前页
    /**
     * Sized to pageCount in init; slot i holds the cropped bytes confirmed for step i.
     */
    private byte[][] photos; // 多页拍摄，用于保存照片集合
    private String[] tips; // 多步骤的情况

    // 裁剪矩形框区域
    private Bitmap cropToRect(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        // Maps the crop frame from screen pixels to bitmap pixels by dividing by scale. For
        // example, a 1080 wide surface over a 2160 wide bitmap gives scale 0.5, so a 600 wide
        // frame becomes 1200 pixels. x comes from the frame's parent's left edge and y from the
        // frame's own top, each less the preview margin.
        float surfaceWidth = overlay.getSurfaceWidth();
        float scale = surfaceWidth / bmp.getWidth();
        int x = (int) ((((View) cropRect.getParent()).getLeft() - overlay.getLeftMargin()) / scale);
        int y = (int) ((cropRect.getTop() - overlay.getTopMargin()) / scale);
        int width = (int) (cropRect.getWidth() / scale);
        int height = (int) (cropRect.getHeight() / scale);
        bmp = Bitmap.createBitmap(bmp, x, y, width, height);
        return bmp;
    }

    private void retry() {
        // Clearing currentPhoto drops the rejected shot; the page index is left unchanged, so the
        // same step is retaken.
        resetPreview();
        currentPhoto = null;
    }

    private void resetPreview(){
        previewImage.setVisibility(View.GONE);
        actionView.setVisibility(View.GONE);
        takeButton.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(null);
    }

    @Override
    protected View createView(FrameLayout root) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_camera_capture, root);
        takeButton = view.findViewById(R.id.ocr_cap_take_photo_img);
        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CapturePage.class);
                overlay.takePicture(new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // Switches to the confirm state: action buttons are shown, the shutter is
                        // hidden, and cancel is made invisible but still takes up space.
                        actionView.setVisibility(View.VISIBLE);
                        takeButton.setVisibility(View.GONE);
                        cancelText.setVisibility(View.INVISIBLE);
                        Bitmap fullBitmap = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
                        Bitmap cropBitmap = cropToRect(fullBitmap);
                        previewImage.setImageBitmap(fullBitmap);//该行代码为展示裁剪之前的全部图片
                        previewImage.setVisibility(View.VISIBLE);
                        currentPhoto = ImageUtils.toBytes(cropBitmap);
                        // The label follows the step: with pageCount 2, step 0 shows 下一步 and step
                        // 1 shows 完成.
                        if (pageIndex == pageCount - 1) {
                            nextButton.setText("完成");
                        } else if (pageIndex >= 0 && pageIndex < pageCount - 1) {
                            nextButton.setText("下一步");
                        }
                    }
                });
            }
        });

        cancelText = view.findViewById(R.id.ocr_cap_cancel_tv);
        tipsText = view.findViewById(R.id.ocr_cap_tips_tv);
        previewImage = view.findViewById(R.id.ocr_cap_preview_img);
        cropRect = view.findViewById(R.id.ocr_cap_cloat_rect);
        actionView = view.findViewById(R.id.ocr_cap_action_view);
        retryButton = view.findViewById(R.id.ocr_cap_retry_btn);
        nextButton = view.findViewById(R.id.ocr_cap_next_btn);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CapturePage.class);
                close();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CapturePage.class);
                retry();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CapturePage.class);
                // Example for two pages: the first press stores photos[0], resets the preview,
                // moves to index 1 and shows tips[1] if present. The second press stores photos[1]
                // and calls process with both.
                if (pageIndex >= 0 && pageIndex < pageCount - 1) {
                    photos[pageIndex] = currentPhoto;
                    resetPreview();
                    pageIndex++;
                    if (tips != null && tips.length > pageIndex) {
                        showTips(tips[pageIndex]);
                    }
                } else if (pageIndex == pageCount - 1) {
                    photos[pageIndex] = currentPhoto;
                    callback.process(photos);
                }
            }
        });
        return view;
    }

    @Override
    protected FrameLayout getContainer() {
        // Reads view, which the base init sets from createView before calling this.
        return view.findViewById(R.id.ocr_cap_camera_container);
    }

    @Override
    public void init(Activity activity, FrameLayout root, OcrProcessor callback, OcftOCRType ocrType) {
        // super.init runs createView while pageCount is still 1. That is harmless because
        // pageCount is only read in click handlers, and photos is allocated once it is settled.
        super.init(activity, root, callback, ocrType);
        if (ocrType == OcftOCRType.OcftOCRCameraIDCardDoubleSide) {
            pageCount = 2;
        }
        photos = new byte[pageCount][];
    }

    @Override
    public void showTips(String tips) {
        // Tips use the normal colour and error tips the error colour, both in the same text view.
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

    @Override
    public void takePicture() {

    }
}
