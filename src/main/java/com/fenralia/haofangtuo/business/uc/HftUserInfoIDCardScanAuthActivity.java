/*
 * Collects identity authentication in two stages. First, tapping the image grid opens the ID card
 * camera for a result, and the returned file is uploaded at once; the server key and extension are
 * kept as imageUrl, and the image is added to the grid. Second, submit requires that uploaded
 * image plus a name and an ID number, sends all three, and on a zero code ends with RESULT_OK.
 * imageUrl is the only state linking the two stages, and it holds just the latest upload.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.io.File;

/**
 * 身份认证（扫描修改）：拍摄或选择身份证照片，核对姓名与身份证号后上传照片并提交认证资料。
 */
public class HftUserInfoIDCardScanAuthActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, tipsTv, bottomTipsTv;
    CompseSquaredUpView squaredUpView;
    PaBasicInputView nameInput, idInput;
    Button uploadBtn;
    /**
     * authStatus picks the tip text: 3 gives the not-passed retry message, and any other value
     * gives the prompt to shoot the portrait side.
     */
    int authStatus, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == HftUserInfoIDCardScanAuthActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, HftUserInfoIDCardScanAuthActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    /**
     * The request code that onActivityResult matches to recognise the camera page's reply.
     */
    private static final int TAKE_ID_CARD = 1;
    private String imageUrl;

    void initViews() {
        titlePageLabelTv.setText("身份认证");
        rightTv.setVisibility(View.GONE);
        tipsTv.setText(authStatus == 3 ? "认证未通过，请重新上传身份证照片" : "请拍摄身份证人像面");
        // The camera page is opened for a result, which comes back to onActivityResult under
        // TAKE_ID_CARD.
        squaredUpView.setOnClickListener(v -> PaRouter.buildRouter("idCardCamera", this).startActivityForResult(TAKE_ID_CARD));
    }

    void initData() {
        nameInput.getTxvLabel().setText("姓名");
        idInput.getTxvLabel().setText("身份证号");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply carrying a path starts an upload; cancelling the camera leaves
        // the current image and imageUrl as they were.
        if (requestCode == TAKE_ID_CARD && resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
            uploadFile(new File(data.getStringExtra("path")));
        }
    }

    public void uploadFile(File file) {
        setLoading(true);
        app.getCommonApi().uploadFileToServer(1, "imageKey", file, new UploadCallback() {
            @Override
            public void onSuccess(int status, String msg, UploadResult result, HttpResult raw) {
                setLoading(false);
                // imageUrl becomes key.ext; for example, key abc and ext jpg give abc.jpg. A later
                // upload overwrites it, while the grid keeps every item added.
                imageUrl = result.getsKey() + "." + result.getsExt();
                PubImageBean image = new PubImageBean();
                image.setImg_key(result.getsKey());
                image.setImg_ext(result.getsExt());
                // The local file path, not a server address, is stored as the origin image url.
                image.setOrigin_img_url(file.getAbsolutePath());
                squaredUpView.addItem(image);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                setLoading(false);
                showTip(msg);
            }
        });
    }

    void onUploadClick() {
        String name = nameInput.getInputText(), id = idInput.getInputText();
        // The image is checked first, so the tip asks for the photo even when the name and ID are
        // also empty.
        if (TextUtils.isEmpty(imageUrl)) {
            showTip("请上传身份证照片");
        } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            showTip("请填写姓名和身份证号");
        } else {
            setLoading(true);
            app.getHaofangtuoApi().editIDAuthInfo(name, id, imageUrl, new HttpCallback<BaseModel>() {
                @Override
                public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                    // Only code 0 closes the page; any other code shows the server message and
                    // keeps the form.
                    if (code == 0) finishPage();
                    else showTip(msg);
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) { showTip(msg); }

                @Override
                public void onFinal() { setLoading(false); }
            });
        }
    }

    void finishPage() {
        // RESULT_OK tells the opener that the data was submitted; the back button finishes without
        // setting it.
        setResult(RESULT_OK);
        finish();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void setLoading(boolean loading) { if (loading) showDefaultLoading(); else dismissLoading(); }
    public void showTip(String tip) { showAlert(tip); }
    /**
     * Reapplies the title, the tip and the grid's click listener, which picks up a changed
     * authStatus.
     */
    public void refreshData() { initViews(); }
    public void onResumeView() { }
    public void onStartView() { }
    public void onStopView() { }

    public void hideLoading() { dismissLoading(); }
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showConfirmDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    /**
     * Hides the soft keyboard using the window token of the decor view.
     */
    public void dismissKeyboard() { ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); }
}
