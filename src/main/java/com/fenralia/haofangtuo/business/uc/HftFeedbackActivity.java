/*
 * Collects a feedback complaint made of free text, up to nine images and a type chosen from a list
 * the server supplies, then posts them together with the user's ID. On start, if the network is
 * available, the type list is fetched and its first entry is preselected; otherwise a no-network
 * view is shown, and a retry fetches again. The commit button and both back actions set
 * commitPending and then call the inherited hasCamera. The overridden submitForm branches on that
 * flag: it posts when the flag is true and runs the exit check when it is false. The text watcher,
 * the type picker and the list load keep feedbackContent and selectedTypeId current, and
 * submitForm refreshes imageList from the grid before either branch.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.uc.HftFeedCommitBean;
import com.fenralia.haofangtuo.api.uc.HftFeedbackSelectBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;

/**
 * @desc 我要吐槽
 */
@Route(path = "/view/wannaSayVC", name = "我要吐槽")
@Instrumented
public class HftFeedbackActivity extends BasePublicUploadImageActivity {

    //类型id
    private String selectedTypeId = "";
    //图片列表
    private ArrayList<PubImageBean> imageList;
    //反馈类型
    private ArrayList<LinkageDataBean> feedbackTypes;
    //反馈内容
    private String feedbackContent;
    //是否提交
    private boolean commitPending = false;
    //反馈框
    EditText feedbackEdit;

    /**
     * Enabled only while the text box is non-empty; the watcher below toggles it on every edit.
     */
    Button commitButton;

    /**
     * Shows the chosen type's name and turns dark once a type is set, either by the load preselect
     * or by the picker.
     */
    private TextView typeTextView;

    /**
     * Shows the typed length against 200, such as "37/200".
     */
    private TextView countTextView;

    /**
     * The only image grid this screen has; getSquaredUpViews configures it and submitForm reads
     * its valid images.
     */
    private CompseSquaredUpView imageGrid;
    /**
     * Hidden when the network is available; otherwise it is handed to showNoNetwork.
     */
    private LinearLayout emptyView;
    private RelativeLayout problemLayout;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_feedback_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start and end trace calls bracket the whole of onCreate.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        feedbackEdit = (EditText) findViewById(R.id.feedback_et);
        imageGrid = (CompseSquaredUpView) findViewById(R.id.csuv_feedback_img);
        countTextView = (TextView) findViewById(R.id.tv_feedback_text_num);
        commitButton = (Button) findViewById(R.id.hft_commit_btn);
        emptyView = (LinearLayout) findViewById(R.id.llayout_common_no_data);
        typeTextView = (TextView) findViewById(R.id.tv_feedback_select);
        problemLayout = (RelativeLayout) findViewById(R.id.rlayout_feedback_problem);
        // Each press re-enters the submit path, so a second press after a failed post tries again.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFeedbackActivity.class);
                // Set before checkUploadAndSubmit so submitForm takes the posting branch; back
                // actions set it to false, so a later back press asks before leaving.
                commitPending = true;
                hasCamera();
            }
        });
        problemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFeedbackActivity.class);
                // The picker opens only after a successful load with at least one type; before the
                // load, after a failed load or with an empty list, a tap does nothing.
                if (feedbackTypes != null && feedbackTypes.size() > 0) {
                    removeIncompleteImages(feedbackTypes);
                }

            }
        });
        // The button's state is set only by this watcher, so it changes on the first edit.
        feedbackEdit.addTextChangedListener(textWatcher);
        showLandscapeWarning();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_feeback;
    }

    /**
     * 网络无数据显示
     */
    private void showLandscapeWarning() {
        // Called from onCreate and again on network retry, so each retry reloads the type list.
        if (NetworkUtil2.isNetworkAvailable(this)) {
            loadFeedbackTypes();
            emptyView.setVisibility(View.GONE);
        } else {
            showNoNetwork(emptyView);
        }
    }

    @Override
    protected void onBackClick() {
        // False sends submitForm to confirmExit rather than to posting.
        commitPending = false;
        hasCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system does not close the activity; closing
        // is left to confirmExit. Other keys go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            commitPending = false;
            hasCamera();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        showLandscapeWarning();
    }

    @Override
    protected void submitForm() {
        // Refreshed before branching, so confirmExit also counts images added since the last
        // submit.
        imageList = getValidImages(imageGrid);
        if (!commitPending) {
            confirmExit();
        } else {
            openCamera();
        }
    }

    /**
     * 提交反馈，未选择类型时提示
     */
    private void openCamera() {

        // Logged on every post attempt, including attempts then rejected for a missing type.
        StatisHelper.onEventPa("MEMBER_CLICK_WYTC");

        String content = feedbackEdit.getText().toString();
        String images = "";
        // With no valid images the images parameter stays the empty string; otherwise
        // HeaderUtils.buildImageKeys turns the list into one string.
        if (imageList != null && imageList.size() > 0) {
            images = HeaderUtils.buildImageKeys(imageList);
        }
        // A type is normally already set by the load preselect, so this toast appears mainly when
        // the load failed or returned no types.
        if (!TextUtils.isEmpty(selectedTypeId)) {
            commitFeedback(content, images, selectedTypeId);
        } else {
            showToast("请选择问题类型");
        }

    }

    /**
     * 退出时确认
     */
    private void confirmExit() {
        // Asks only when text, images or a type is present. Because a successful load already sets
        // selectedTypeId, the dialog appears after such a load even if the user entered nothing.
        if (!TextUtils.isEmpty(feedbackContent) || (imageList != null && imageList.size() > 0) || !TextUtils.isEmpty(selectedTypeId)) {
            showDialog("是否确定返回？", "返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFeedbackActivity.class);
                    // Confirming discards the input; cancelling only closes the dialog and keeps
                    // the screen open.
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFeedbackActivity.class);
                    dismissConfirm();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 获得反馈类型
     */
    private void loadFeedbackTypes() {
        // Shows a loading indicator with no message; it is dismissed in both callbacks.
        showDefaultLoading(new String[0]);
        app.getHaofangtuoApi().hftFeedbackSelectType(new HttpCallback<HftFeedbackSelectBean>() {
            @Override
            public void onSuccess(int code, String sMsg, HftFeedbackSelectBean hftFeedbackSelectBean, HttpResult rs) {
                dismissLoading();
                // A new list on each success, so a retried load does not add the types a second
                // time.
                feedbackTypes = new ArrayList<>();
                if (feedbackTypes != null && feedbackTypes.size() > 0) {
                    feedbackTypes.clear();
                }
                // Only a non-empty complaint list sets the label and the ID; the first entry
                // becomes the default type.
                if (hftFeedbackSelectBean != null && hftFeedbackSelectBean.getComplaint() != null
                        && hftFeedbackSelectBean.getComplaint().size() > 0) {
                    typeTextView.setText(hftFeedbackSelectBean.getComplaint().get(0).getType());
                    typeTextView.setTextColor(getResources().getColor(R.color.text_black_222222));
                    selectedTypeId = hftFeedbackSelectBean.getComplaint().get(0).getId();
                    if (hftFeedbackSelectBean.getComplaint() != null && hftFeedbackSelectBean.getComplaint().size() > 0) {
                        for (int i = 0; i < hftFeedbackSelectBean.getComplaint().size(); i++) {
                            LinkageDataBean linkageDataBean = new LinkageDataBean();
                            linkageDataBean.setId(Integer.valueOf(hftFeedbackSelectBean.getComplaint().get(i).getId()));
                            linkageDataBean.setValue(hftFeedbackSelectBean.getComplaint().get(i).getType());
                            feedbackTypes.add(linkageDataBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int iErrCode, String sErrMsg, PaHttpException e) {
                dismissLoading();
                showToast(sErrMsg);
                // Clears the flag after a failed load, so the next back action takes the
                // exit-check branch.
                commitPending = false;
            }
        });

    }

    /**
     * 选择反馈类型
     */
    private void removeIncompleteImages(final ArrayList<LinkageDataBean> incompleteImages) {
        // A single non-cyclic column that always opens on the first item, whatever type is
        // currently selected.
        new LinkageWheelPickerDialog.Builder()
                .setCyclic(false)
                .setSureStringId("完成")
                .addNoLinkedData(incompleteImages)
                .setCurrentItems(0)
                .setCallBack(new OnSelectChangedListener() {
                    @Override
                    public void onSelectChanged(int... selectedItems) {

                        // selectedItems[0] is an index into the same list given to
                        // addNoLinkedData, so index 2 picks the third loaded type.
                        typeTextView.setText(incompleteImages.get(selectedItems[0]).getValue());
                        typeTextView.setTextColor(getResources().getColor(R.color.text_black_222222));
                        selectedTypeId = incompleteImages.get(selectedItems[0]).getId() + "";

                    }
                })
                .build()
                .show(getSupportFragmentManager(), "选择类型");
    }

    /**
     * 提交反馈内容到服务器
     */
    private void commitFeedback(String feedbackContent, String feedbackImg, String feedbackType) {

        showDefaultLoading(new String[0]);
        // The user ID comes from the inherited userInfo; the type is sent as the string ID held in
        // selectedTypeId.
        app.getHaofangtuoApi().hftFeedbackCommit(feedbackContent, feedbackImg, feedbackType, userInfo.getiUserID(), new HttpCallback<HftFeedCommitBean>() {
            @Override
            public void onSuccess(int code, String sMsg, HftFeedCommitBean hftFeedCommitBean, HttpResult rs) {
                // The server's result text is shown when present, and the screen closes on any
                // success, even when the bean is null.
                if (hftFeedCommitBean != null) {
                    showToast(hftFeedCommitBean.getResult());
                }
                finish();
            }

            @Override
            public void onFailure(int iErrCode, String sErrMsg, PaHttpException e) {
                // On failure the screen stays open with its input, so the user can press commit
                // again.
                dismissLoading();
                showToast(sErrMsg);
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stored on every edit, so confirmExit sees the latest text.
            feedbackContent = s.toString();
            if (!TextUtils.isEmpty(feedbackContent)) {
                countTextView.setText(s.length() + "/200");
                // The color changes at exactly 200: 199 characters stay grey and 200 or more turn
                // red. The watcher sets no limit on length.
                if (feedbackContent.length() >= 200) {
                    countTextView.setTextColor(getResources().getColor(R.color.main_red_f96854));
                } else {
                    countTextView.setTextColor(getResources().getColor(R.color.light_grey));
                }
                commitButton.setEnabled(true);
            } else {
                // Clearing the text resets the counter and disables commit.
                countTextView.setText("0/200");
                commitButton.setEnabled(false);
            }

        }
    };

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {

        // Allows up to nine images; the title starts at "(0/9)" and is rewritten on each grid
        // change.
        imageGrid.setPicLimit(9, 0);
        imageGrid.setTitleTips("(0/9)");
        imageGrid.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageGrid.setRequireOrientation(0);
        imageGrid.setNeedShowDelete(true);
        imageGrid.setUploadChannelType(0);
        imageGrid.setBottomLineGone();
        imageGrid.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
            @Override
            public void onDataChanged(int itemTotal, int successTotal, int faultTotal) {
                // Counts every item in the grid, not only successful uploads, so three items with
                // one failure still show "(3/9)".
                imageGrid.setTitleTips("(" + (itemTotal + "") + "/9)");
            }
        });
        // A list wrapping the single grid.
        ArrayList<CompseSquaredUpView> compseSquaredUpViews = new ArrayList<CompseSquaredUpView>();
        compseSquaredUpViews.add(imageGrid);
        return compseSquaredUpViews;
    }

    // HftFeedbackActivity_ binds the commit button to this
    void onCommitClick() { commitPending = true; hasCamera(); }
}
