/*
 * Screen for closing a deal case. It loads termination reasons from the "caseTerminate" reason
 * list, lets the user tick one, enter a remark and attach photos, and sends them with the order
 * id. The submit button, gated against fast repeat taps, calls the base class's startUpload. In
 * submitForm the valid images are collected, the input is checked and submitTerminateCase is
 * called; on success a "deal_case_main_refresh" event is posted and the screen finishes. Leaving
 * by the back key or the title back arrow asks for confirmation when a remark or attachments
 * exist. Selection state lives in selectedPosition and selectedReasonId, which the item click
 * listener and ReasonAdapter.getView both use.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ReasonListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReasonListBeanListBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import java.io.File;

@Route(path = "/view/closeCase")
@Instrumented
public class CloseCaseActivity extends BasePublicUploadImageActivity {

    ListView reasonListView;
    private ReasonAdapter reasonAdapter;
    PaBasicInputView remarkInput;
    CompseSquaredUpView attachmentView;
    private ArrayList<PubImageBean> attachments;
    /**
     * Filled from the "_orderID" extra by the generated ARouter syringe, which replaces this ""
     * default, possibly with null.
     */
    @Autowired(name = "_orderID")
    String orderId = "";
    /**
     * Id of the ticked reason, sent on submit. It is set to the first reason's id when the list
     * loads and stays 0 if the list never loads.
     */
    private int selectedReasonId;
    /**
     * Row index of the ticked reason. It starts at 0 to match the first reason being preselected
     * in removeIncompleteImages and ticked by getView.
     */
    private int selectedPosition = 0;
    /**
     * Index of the last reason; picking it makes the remark mandatory in validateInput. For
     * example, with four reasons it is 3. While no list has loaded it is 0, equal to
     * selectedPosition, so the remark rule applies then too.
     */
    private int lastReasonIndex;

    private void initViews() {
        reasonListView = (ListView) findViewById(R.id.reason_selector_list_view);
        attachmentView = (CompseSquaredUpView) findViewById(R.id.close_case_attachment_squared_view_id);
        remarkInput = (PaBasicInputView) findViewById(R.id.pabasicinputview);
        // titleBackTv comes from the base activity and may be absent, hence the null check. When
        // present, it shares the back key's leave-confirmation path.
        if (titleBackTv != null)
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CloseCaseActivity.class);
                    onCancelClick();
                }
            });
        findViewById(R.id.submit_close_case_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CloseCaseActivity.class);
                        onSubmitClick();
                    }
                });
        initSquaredUpViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        setupWindow();
        // Giving the list focus at start keeps focus off the remark input when the screen opens.
        reasonListView.setFocusable(true);
        reasonListView.setFocusableInTouchMode(true);
        reasonListView.requestFocus();
        showLandscapeWarning();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // orderId may be null or empty if the extra was missing. Only a real id is recorded as the
        // page's order_id parameter.
        if(!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id", orderId);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void setupWindow() {
        // Clears the window's background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
    }

    void showLandscapeWarning() {
        showDefaultLoading();
        // Requests the termination reasons. They reach the screen only through
        // removeIncompleteImages on success.
        app.getHaofangtuoApi().reasonList("caseTerminate", new HttpCallback<ReasonListBean>() {
            @Override
            public void onSuccess(int code, String msg, ReasonListBean data, HttpResult response) {
                // A null payload leaves the screen without a reason list.
                if (data != null) removeIncompleteImages(data.getList());
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 gets a generic network message. Any other failure shows the server's
                // message.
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

    @Override
    protected String getTitleText() {
        return getString(R.string.close_case_title);
    }

    void removeIncompleteImages(final ArrayList<ReasonListBeanListBean> reasonList) {
        // A null or empty reason list returns early: no adapter or listener is set, and the
        // selection fields keep their defaults.
        if (reasonList == null || reasonList.size() <= 0) return;

        // Each successful load builds a fresh adapter, because setReasons appends to the adapter's
        // own list rather than replacing it.
        reasonAdapter = new ReasonAdapter(this);
        reasonListView.setAdapter(reasonAdapter);
        reasonAdapter.setReasons(reasonList);
        reasonListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        CrashTrail.getInstance().onItemClickEnter(view, position, CloseCaseActivity.class);
                        // Clears the tick on the previously selected row if it is on screen; rows
                        // off screen get the right tick from getView when they are shown.
                        View previousRow = parent.getChildAt(selectedPosition - parent.getFirstVisiblePosition());
                        if (previousRow != null)
                            previousRow.findViewById(R.id.item_reason_checked)
                                    .setVisibility(View.GONE);
                        // The tapped row shows its tick, and its index and reason id become the
                        // selection. reasonList is the list the adapter shows, so position maps
                        // straight to the reason.
                        view.findViewById(R.id.item_reason_checked)
                                .setVisibility(View.VISIBLE);
                        selectedPosition = position;
                        selectedReasonId = reasonList.get(position).getId();
                    }
                });
        // Preselects the first reason, matching selectedPosition 0. lastReasonIndex marks the
        // reason that needs a remark; for example, 5 reasons give lastReasonIndex 4.
        selectedReasonId = reasonList.get(0).getId();
        lastReasonIndex = reasonList.size() - 1;
    }

    private void onCancelClick() {
        // The title back arrow takes the same path as the hardware back key.
        openCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true), so the default handler does not close the
        // activity; openCamera decides whether to finish or ask first.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            openCamera();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void openCamera() {
        // attachments is only filled in submitForm, so before the first submit attempt only the
        // remark text decides. A blank remark with no attachments finishes at once; anything else
        // shows the leave dialog.
        if (TextUtils.isEmpty(remarkInput.getInputText())
                && (attachments == null || attachments.size() <= 0)) {
            finish();
        } else {
            // Confirm hides the dialog and finishes, dropping the remark and images. Cancel only
            // hides the dialog.
            showDialogCancelableDefault("", "是否确定返回？\n返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CloseCaseActivity.class);
                            hideConfirmDialog();
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CloseCaseActivity.class);
                            hideConfirmDialog();
                        }
                    }
            );

        }
    }

    void onSubmitClick() {
        // ClickGuard.isFastClick drops rapid repeat taps, so one press starts one upload.
        if (!ClickGuard.isFastClick())startUpload();
    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // Configures the attachment box and returns it as the only entry in the list.
        attachmentView.setPicLimit(3, 1);
        attachmentView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        attachmentView.setRequireOrientation(0);
        attachmentView.setNeedShowDelete(true);
        attachmentView.setUploadChannelType(3);
        ArrayList<CompseSquaredUpView> squaredUpViews = new ArrayList<>();
        squaredUpViews.add(attachmentView);
        return squaredUpViews;
    }

    @Override
    protected void submitForm() {
        // Refreshes attachments from the box's valid images before validation, so openCamera's
        // leave check also sees them afterwards.
        attachments = getValidImages(attachmentView);
        if (validateInput()) submitCase();
    }

    private boolean validateInput() {
        // Checks run in order and stop at the first failure. If the last reason is ticked, the
        // remark must be non-empty and at least 10 characters; a 9-character remark hits the
        // second branch. Every reason then needs at least getMinPics valid images.
        if (selectedPosition == lastReasonIndex && TextUtils.isEmpty(remarkInput.getInputText())) {
            showAlert("请输入备注信息");
            return false;
        } else if (selectedPosition == lastReasonIndex && !TextUtils.isEmpty(remarkInput.getInputText())
                && remarkInput.getInputText().length() < 10) {
            showAlert("备注信息请输入10-50个字");
            return false;
        } else if (attachments == null || attachments.size() < attachmentView.getMinPics()) {
            showAlert("请添加附件照片");
            return false;
        }
        return true;
    }

    private void submitCase() {
        showDefaultLoading();
        // Sends the order id, the reason id, the remark text and the image keys built from
        // attachments.
        app.getHaofangtuoApi().submitTerminateCase(
                orderId, selectedReasonId,
                remarkInput.getInputText(),
                HeaderUtils.buildImageKeys(attachments),
                new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel data, HttpResult response) {
                        showAlert("提交成功");
                        // Posts the "deal_case_main_refresh" action on the default EventBus for
                        // its subscribers, then closes this screen.
                        EventBus.getDefault().post(new EventActionBean("deal_case_main_refresh"));
                        finishActivity();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // On failure the screen stays open with its inputs intact, so the user can
                        // submit again.
                        showAlert(msg);
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_case;
    }

    /**
     * Adapter for the reason list. It reads the activity's selectedPosition so the tick stays
     * correct as rows are recycled.
     */
    class ReasonAdapter extends BaseAdapter {

        private ArrayList<ReasonListBeanListBean> reasons = new ArrayList<>();
        private Context context;

        public ReasonAdapter(Context context) {
            this.context = context;
        }

        /**
         * Null or empty data is ignored. Otherwise the reasons are appended and the list is
         * redrawn.
         */
        public void setReasons(ArrayList<ReasonListBeanListBean> data) {
            if (data == null || data.isEmpty()) {
                return;
            }
            reasons.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return reasons == null ? 0 : reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons == null ? null : reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener uses position, not this id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. A reused row gets its tick
            // and text reset below.
            if (null == convertView) {
                convertView = LayoutInflater.from(CloseCaseActivity.this).inflate(R.layout.item_close_case_reason_list, parent, false);
            }
            ReasonListBeanListBean reason = reasons.get(position);
            TextView lblAlias = (TextView) ViewHolderUtil.findView(convertView, R.id.item_reason_alias);
            IconFontTextView tickIcon = (IconFontTextView) ViewHolderUtil.findView(convertView, R.id.item_reason_checked);
            // The tick follows selectedPosition, so rows scrolled back into view show the current
            // selection.
            if (position == selectedPosition) {
                tickIcon.setVisibility(View.VISIBLE);
            } else {
                tickIcon.setVisibility(View.GONE);
            }
            lblAlias.setText(reason.getValue());
            return convertView;
        }
    }

    // Wrapped by the generated CloseCaseActivity_ (background / main thread); nothing to do here.
    void uploadFile(File file) { }
    void setLoading(boolean show) { }
    void refreshData() { }
}
