/*
 * Final step of the trade flow for one order. The user picks a contract photo from the gallery,
 * which is shown and written to a JPEG in the cache directory. The file is then uploaded and the
 * returned file name is submitted against orderId. Choosing not to upload submits an empty name
 * instead. Both routes end in submit, which finishes the page on response code 0.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 成交第三步：拍照或从相册选取成交合同照片，上传后提交；也可暂不上传直接完成。
 */
public class TradeHouseStep3Activity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, zfAdd;
    ImageView addImage;
    Button submitBtn, noSubmitBtn;
    String orderId;

    /**
     * Request code that ties the gallery result back to this page's pick request.
     */
    private static final int PICK_IMAGE = 1;
    private Bitmap picked;
    /**
     * Set only after a successful write, otherwise null; onSubmitClick refuses to upload until it
     * is set.
     */
    private File imageFile;

    void initViews() {
        titlePageLabelTv.setText("上传成交合同");
        rightTv.setVisibility(View.GONE);
    }

    void onAddImageClick() { startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE); }
    void onZfAddClick() { onAddImageClick(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored, leaving any
        // earlier photo in place.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try {
            picked = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            addImage.setImageBitmap(picked);
            saveBitmap();
        } catch (Exception e) {
            showAlert("图片读取失败");
        }
    }

    public void saveBitmap() {
        // The name depends only on orderId, so picking again overwrites the same file instead of
        // piling up copies.
        imageFile = new File(getCacheDir(), "trade_contract_" + orderId + ".jpg");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // Written as JPEG at quality 80. If writing throws, imageFile is cleared, so
            // onSubmitClick asks for a photo instead of uploading.
            picked.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            imageFile = null;
        }
    }

    void onSubmitClick() {
        if (imageFile == null) {
            showAlert("请先添加合同照片");
            return;
        }
        showDefaultLoading();
        app.getCommonApi().uploadFileToServer(1, "imageKey", imageFile, new UploadCallback() {
            @Override
            public void onSuccess(int status, String msg, UploadResult result, HttpResult raw) { submit(result.getsKey() + "." + result.getsExt()); }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // This upload callback has no final hook, so a failed upload dismisses the spinner
                // itself.
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    /**
     * Skips the photo: an empty name is submitted and the same success handling applies.
     */
    void onNoSubmitClick() { submit(""); }

    private void submit(String image) {
        showDefaultLoading();
        app.getHaofangtuoApi().submitTradeContractImage(orderId, image, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                if (code == 0) finish();
                else showAlert(msg);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    /**
     * Only textIds are passed on to the base loader.
     */
    public void showLoadingProgress(int strId, boolean cancelable, String[] textIds) { showDefaultLoading(textIds); }
    public void showToast(int resId, String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showConfirmDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showConfirmDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    public void showToast(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
