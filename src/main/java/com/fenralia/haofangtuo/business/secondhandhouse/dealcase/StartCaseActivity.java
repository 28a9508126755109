/*
 * Screen for closing a deal case: it loads the closing detail for orderId, shows its number,
 * status, address and module labels, and lets the user enter text and attach up to nine images.
 * onCreate binds the views, sets focus and reads the screen width, then starts the detail request.
 * The submit button passes a fast-click guard and then hands off to the upload base class through
 * hasCamera. The submitForm hook gathers the images and calls submitCase. The title back button
 * and the hardware back key both go to openCamera, which finishes at once when nothing was entered
 * and otherwise asks first.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseCloseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.haofangtuo.common.permission.ClickGuard;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import java.io.File;

@Route(path = "/view/startCase")
@Instrumented
public class StartCaseActivity extends BasePublicUploadImageActivity {
    TextView caseNoView, statusView, addressView;
    PaBasicInputView inputView;
    LabelView labelView;
    CompseSquaredUpView attachmentView;
    /**
     * Display width in pixels, read once in setupWindow and used only to lay out the module
     * labels.
     */
    private int screenWidth;
    /**
     * Set only in submitForm and read by submitCase, so it is null until the first submit.
     */
    private ArrayList<PubImageBean> pickedImages;
    /**
     * Filled from the "_orderID" extra by the router injector; once injection runs, the empty
     * default can be replaced by null.
     */
    @Autowired(name = "_orderID")
    String orderId = "";

    private void initViews() {
        inputView = (PaBasicInputView) findViewById(R.id.pabasicinputview);
        caseNoView = (TextView) findViewById(R.id.tv_start_case_no);
        statusView = (TextView) findViewById(R.id.tv_start_case_status);
        addressView = (TextView) findViewById(R.id.tv_start_case_address);
        labelView = (LabelView) findViewById(R.id.label_LabelView);
        attachmentView = (CompseSquaredUpView) findViewById(R.id.case_attachment_squared_view_id);


        // The title back view comes from the base class, hence the null check before wiring it.
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, StartCaseActivity.class);
                    StartCaseActivity.this.onBackClick();
                }
            });
        }

        findViewById(R.id.submit_start_case_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, StartCaseActivity.class);
                StartCaseActivity.this.onSubmitClick();
            }
        });
        this.initSquaredUpViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run before setupWindow and showLandscapeWarning, since both dereference
        // views that it looks up.
        initViews();
        setupWindow();
        showLandscapeWarning();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // The order id is recorded for analytics only when present, so an empty or null id is
        // skipped.
        if(!TextUtils.isEmpty(orderId))
            StatisHelper.recordPageParameter("order_id", orderId);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void setupWindow() {
        getWindow().setBackgroundDrawable(null);
        // Moving focus to the case number label keeps the input view from holding focus when the
        // screen opens.
        caseNoView.setFocusable(true);
        caseNoView.setFocusableInTouchMode(true);
        caseNoView.requestFocus();
        DisplayMetrics dm = new DisplayMetrics();
        StartCaseActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        inputView.setTipsEnabled(false);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.start_case_title);
    }

    /**
     * Lays the labels across the full screen width and passes a sixth of that width as the last
     * argument; on a 1080-pixel screen that is 1080 and 180.
     */
    void showModuleLabels(ArrayList<CaseModuleBean> moduleList, LabelView moduleLabelList) {
        // A null or empty module list hides the label view, and nothing here makes it visible
        // again.
        if (moduleList == null || moduleList.size() == 0) {
            moduleLabelList.setVisibility(View.GONE);
            return;
        }
        moduleLabelList.setLabelList(screenWidth, moduleList, 12, screenWidth / 6);
    }

    /**
     * Shows the loading indicator and requests the closing detail for orderId, filling the header
     * on success; onFinal dismisses the indicator.
     */
    void showLandscapeWarning() {
        showDefaultLoading();
        app.getHaofangtuoApi().getCloseCaseDetail(orderId, new HttpCallback<CaseCloseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, CaseCloseDetailBean MainData, HttpResult result) {
                handleSuccess(code,msg,MainData, result);
            }

            public void handleSuccess(int code, String msg, CaseCloseDetailBean MainData, HttpResult result) {
                // A success with no body leaves the header fields as laid out.
                if (MainData != null) {
                    showCaseDetail(MainData);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

                // Code -1 gets a fixed network-problem message instead of the server text.
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }

        });


    }

    void showCaseDetail(CaseCloseDetailBean caseDetailInfo) {
        caseNoView.setText(caseDetailInfo.getOrderNo());
        statusView.setText(caseDetailInfo.getOrderStatusName());
        addressView.setText(caseDetailInfo.getAddress());
        showModuleLabels(caseDetailInfo.getModuleList(), labelView);
    }

    protected void onBackClick() {
        openCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not finish the
        // screen; openCamera decides instead.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            openCamera();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void openCamera() {
        // ask before discarding entered text or picked images
        ArrayList<PubImageBean> currentImages = this.getValidImages(attachmentView);
        // Finishes without asking only when the text is empty and there is no valid image; a null
        // image list counts as none.
        if (TextUtils.isEmpty(inputView.getInputText()) &&
                (currentImages == null || currentImages.size() <= 0)) {
            this.finish();
        } else {
            // Confirm closes the dialog and finishes; cancel only closes the dialog and keeps the
            // entered content.
            this.showDialogCancelableDefault("", "是否确定返回？\n返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, StartCaseActivity.class);
                    StartCaseActivity.this.hideConfirmDialog();
                    StartCaseActivity.this.finish();
                }
            }, new View.OnClickListener() {
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, StartCaseActivity.class);
                    StartCaseActivity.this.hideConfirmDialog();
                }
            });
        }
    }

    void onSubmitClick() {
        // ignore rapid repeated clicks
        if (!ClickGuard.isFastClick()) {
            // Submission continues in the upload base class from here.
            this.hasCamera();
        }

    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // At most nine pictures can be picked, and delete controls are enabled on the grid.
        attachmentView.setPicLimit(9, 0);
        attachmentView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        attachmentView.setRequireOrientation(0);
        attachmentView.setNeedShowDelete(true);
        attachmentView.setUploadChannelType(3);
        ArrayList<CompseSquaredUpView> views = new ArrayList<>();
        views.add(attachmentView);
        return views;
    }

    @Override
    protected void submitForm() {
        // Picked images are captured here for the upload; the discard check in openCamera reads
        // the attachment view directly.
        pickedImages = this.getValidImages(attachmentView);
        submitCase();
    }

    /**
     * Sends orderId, the entered text and the image keys built from pickedImages, so submitForm
     * must set pickedImages before this runs.
     */
    private void submitCase() {
        showDefaultLoading();
        app.getHaofangtuoApi().submitCloseCase(orderId, inputView.getInputText(),
                HeaderUtils.buildImageKeys(pickedImages), new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel MainData, HttpResult result) {
                        handleSuccess(code, msg, MainData, result);
                    }

                    public void handleSuccess(int code, String msg, BaseModel MainData, HttpResult result) {
                        StartCaseActivity.this.showAlert("提交成功");
                        // The refresh event is posted before finishActivity, so it goes out while
                        // this screen is still open.
                        EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                        EventBus.getDefault().post(eventActionBean);
                        StartCaseActivity.this.finishActivity();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Unlike the detail request, a failure here shows the server message as
                        // is, with no special case for code -1.
                        StartCaseActivity.this.showAlert((msg));
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_case;
    }

    // Wrapped by the generated StartCaseActivity_ (background / main thread); nothing to do here.
    void onFileReceived(File file) { }
    void setProgressVisible(boolean show) { }
    void releaseResources() { }
}
