/*
 * Form screen for seven free-text descriptions of a second-hand house listing, checked against
 * per-city publish limits and saved to the server. onCreate binds the views and creates the
 * presenter, then setupForm adds seven input rows in a fixed order. The row index is the shared
 * key that prefill, validation, required-field lookup and collection all depend on. On commit,
 * submitForm validates the rows and collects them into a bean. The bean is then saved either
 * through the presenter, which ends in onSaveSuccess or onSaveFailure, or through saveDescription,
 * which ends in finishWithResult. The back key and the title back button both ask for confirmation
 * when any row holds text.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.suppledescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseDescDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseSuppleDescriptionBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.model.CommonResultBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/oldHouseAddDescriptionVC")
@Instrumented
public class SecondHandHouseSuppleDescriptionActivity extends BaseHftTitleActivity {

    /**
     * Holds the seven PaBasicInputView rows in this order: title, sell motive, core point,
     * apartment intro, tax, community, traffic. Every cast of getChildAt(i) in this class relies
     * on that order.
     */
    LinearLayout contentLayout;
    View networkErrorLayout;
    private SuppleDescriptionPresenter presenter;
    /**
     * Keeps only the result of the latest validateInput call; submitForm uses the return values,
     * not this field.
     */
    private Boolean valid = false;

    @Autowired(name = "secondHand_house_description_bean")
    SecondHandHouseSuppleDescriptionBean houseDescription;
    @Autowired(name = "seconderHandHousePublishLimitBean")
    SecondHandHousePubLimitData publishLimit;
    @Autowired(name = "_jobID")
    int jobId;
    @Autowired(name = "mainJobId")
    int mainJobId;
    /**
     * 112 makes a successful save hand the bean back to the caller in the result intent; any other
     * value posts a list-refresh event instead. The default 2, together with a nonzero jobId,
     * triggers the server fetch in setupForm.
     */
    @Autowired(name = "_editType")
    int editType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secondhouse_suppledescribe;
    }


    /**
     * Binds the layouts and click handlers. It must run before setupForm, which adds rows to
     * contentLayout and so needs that field already bound.
     */
    void getListParamBuilder() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        networkErrorLayout = findViewById(R.id.network_err_ly);

        // The title back button goes through confirmExit, so it behaves like the hardware back
        // key.
        if (null != titleBackTv) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseSuppleDescriptionActivity.class);
                    confirmExit();
                }
            });
        }
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseSuppleDescriptionActivity.class);
                onCommitClick(v);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters: views first, then the presenter, then the form, because setupForm uses
        // contentLayout and later submits go through the presenter.
        getListParamBuilder();
        presenter = new SuppleDescriptionPresenter(this);
        setupForm();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // main_id is always recorded; job_id is recorded only when positive, since a listing that
        // has no job yet carries 0.
        StatisHelper.recordPageParameter("main_id",String.valueOf(mainJobId));
        if (jobId > 0)
            StatisHelper.recordPageParameter("job_id",String.valueOf(jobId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return this.getString(R.string.second_spplementary_listsings);
    }

    /**
     * Set only by fetchDescription, from the server's copy of the description.
     */
    private HouseDescDetailBean.HouseDescBean houseDesc;


    /**
     * Reached through the presenter after the save endpoint succeeds. With editType 112 the caller
     * receives the current row contents, marked with status 1, under "suppleDescription".
     * Otherwise a refresh event is posted and no data is returned.
     */
    public void onSaveSuccess(int statusCode, String responseString) {
        dismissLoading();
        Intent intent = new Intent();
        if (editType == 112) {
            SecondHandHouseSuppleDescriptionBean descriptionBean = collectBean(contentLayout);
            descriptionBean.setHouse_desc_status(1);
            intent.putExtra("suppleDescription", descriptionBean);
            setResult(RESULT_OK, intent);
        } else {
            EventActionBean eventActionBean = new EventActionBean("esf_homepagetdlist_refresh");
            EventBus.getDefault().post(eventActionBean);
            setResult(RESULT_OK);
        }
        finish();
    }


    public void onSaveFailure(int statusCode, final String error) {
        dismissLoading();
        showToast(error);
    }

    /**
     * Both branches of the back-key case return true, which consumes the event so the base class
     * does not also close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isAllEmpty(contentLayout)) {
                finish();
            } else {
                showDialogCancelableDefault("", "是否确定返回？返回将不保留当前内容"
                        , "确定返回"
                        , "取消",
                        /* 确定 */new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseSuppleDescriptionActivity.class);
                                hideConfirmDialog();
                                finish();
                            }
                        },
                        /* 取消 */new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseSuppleDescriptionActivity.class);
                                hideConfirmDialog();
                            }
                        });
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * loadPublishLimit is asynchronous. Until it delivers, submitForm returns early, because
     * required-field checks read publishLimit.
     */
    private void setupForm() {
        bindNetworkRetry(networkErrorLayout);
        loadPublishLimit();
        // The final argument is the maximum length (25 for the title, 200 for the others). The
        // minimums named in the tips (6 and 15) are enforced in submitForm.
        addInputItem(createInputView(), "标题", "至少输入6个字", "请为您的售房信息起个标题", 25);
        addInputItem(createInputView(), "卖房动机", "至少输入15个字", "输入卖房动机", 200);
        addInputItem(createInputView(), "核心卖点", "至少输入15个字", "输入核心卖点", 200);
        addInputItem(createInputView(), "户型介绍", "至少输入15个字", "输入户型介绍", 200);
        addInputItem(createInputView(), "税费说明", "至少输入15个字", "输入税费说明", 200);
        addInputItem(createInputView(), "小区介绍", "至少输入15个字", "输入小区介绍", 200);
        addInputItem(createInputView(), "交通出行", "至少输入15个字", "输入交通出行", 200);
        // Prefill from the intent bean by row index, matching the order of the addInputItem calls
        // above.
        if (houseDescription != null) {
            ((PaBasicInputView) contentLayout.getChildAt(0)).getEdtInput().setText(houseDescription.getTitle());
            ((PaBasicInputView) contentLayout.getChildAt(1)).getEdtInput().setText(houseDescription.getSell_motive());
            ((PaBasicInputView) contentLayout.getChildAt(2)).getEdtInput().setText(houseDescription.getCore_point());
            ((PaBasicInputView) contentLayout.getChildAt(3)).getEdtInput().setText(houseDescription.getApart_intr());
            ((PaBasicInputView) contentLayout.getChildAt(4)).getEdtInput().setText(houseDescription.getTax_state());
            ((PaBasicInputView) contentLayout.getChildAt(5)).getEdtInput().setText(houseDescription.getCommunity_intr());
            ((PaBasicInputView) contentLayout.getChildAt(6)).getEdtInput().setText(houseDescription.getTraffic_travel());
        }
        // Fetched only when editing an existing job with the default edit type. When the response
        // arrives, fillFields overwrites whatever the rows hold at that moment.
        if (jobId != 0 && editType == 2) {
            fetchDescription();
        }
    }

    private void fetchDescription() {

        // On failure, or on empty data or an empty house_desc, the rows keep their current text.
        app.getHaofangtuoApi().getEsfHouseDescDetail(jobId, new HttpCallback<HouseDescDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, HouseDescDetailBean data, HttpResult http) {
                if (data != null && data.getHouse_desc() != null) {
                    houseDesc = data.getHouse_desc();
                    fillFields(houseDesc);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }

            @Override
            public void onFinal() {
            }
        });
    }

    /**
     * Uses the same row order as setupForm; the rows must already exist, which setupForm ensures
     * before it calls fetchDescription.
     */
    private void fillFields(HouseDescDetailBean.HouseDescBean houseDesc) {
        ((PaBasicInputView) contentLayout.getChildAt(0)).getEdtInput().setText(houseDesc.getTitle());
        ((PaBasicInputView) contentLayout.getChildAt(1)).getEdtInput().setText(houseDesc.getSell_motive());
        ((PaBasicInputView) contentLayout.getChildAt(2)).getEdtInput().setText(houseDesc.getCore_point());
        ((PaBasicInputView) contentLayout.getChildAt(3)).getEdtInput().setText(houseDesc.getApart_intr());
        ((PaBasicInputView) contentLayout.getChildAt(4)).getEdtInput().setText(houseDesc.getTax_state());
        ((PaBasicInputView) contentLayout.getChildAt(5)).getEdtInput().setText(houseDesc.getCommunity_intr());
        ((PaBasicInputView) contentLayout.getChildAt(6)).getEdtInput().setText(houseDesc.getTraffic_travel());
    }

    /**
     * Each call inflates a fresh item layout, so every row is a separate view instance.
     */
    private PaBasicInputView createInputView() {
        return (PaBasicInputView) (View.inflate(this, R.layout.item_secondhandhouse_suppledescrib, null)
                .findViewById(R.id.pabasicinputview));
    }

    /**
     * Configures one row and appends it, so the call order in setupForm defines each row's index.
     */
    private void addInputItem(PaBasicInputView view, String label, String tips, String hint, int max) {
        view.setLabel(label);
        view.setTips(tips);
        view.setHint(hint);
        view.setMaxLength(max);
        contentLayout.addView(view);
    }

    /**
     * Precondition: publishLimit must be set, otherwise nothing happens. All seven rows are
     * validated before any result is checked, so every failing row shows its error at the same
     * time.
     */
    private void submitForm(LinearLayout contentLayout) {
        if (publishLimit == null) {
            return;
        }

        // The minimums are 6 for the title and 15 for the rest. Evaluating each call into its own
        // variable avoids the short-circuiting that a single && chain would cause.
        boolean valid1 = validateInput(0, ((PaBasicInputView) contentLayout.getChildAt(0)), 6);
        boolean valid2 = validateInput(1, ((PaBasicInputView) contentLayout.getChildAt(1)), 15);
        boolean valid3 = validateInput(2, ((PaBasicInputView) contentLayout.getChildAt(2)), 15);
        boolean valid4 = validateInput(3, ((PaBasicInputView) contentLayout.getChildAt(3)), 15);
        boolean valid5 = validateInput(4, ((PaBasicInputView) contentLayout.getChildAt(4)), 15);
        boolean valid6 = validateInput(5, ((PaBasicInputView) contentLayout.getChildAt(5)), 15);
        boolean valid7 = validateInput(6, ((PaBasicInputView) contentLayout.getChildAt(6)), 15);

        if (!valid1 || !valid2 || !valid3 || !valid4 || !valid5 || !valid6 || !valid7) {
            return;
        }
        SecondHandHouseSuppleDescriptionBean descriptionBean = collectBean(contentLayout);
        // For a listing without a job this is 0; saveDescription later replaces it with the id the
        // server returns.
        descriptionBean.setJob_id(jobId);


        // The loading indicator is dismissed by onSaveSuccess or onSaveFailure on the presenter
        // path, and by onFinal on the saveDescription path.
        showDefaultLoading();

        // Routing: any editType other than 112 saves through the presenter. 112 with a positive
        // jobId does the same. 112 with jobId 0 or below creates the description under mainJobId
        // instead.
        if (editType != 112) {
            presenter.submitDescription(descriptionBean);
        } else {
            if (jobId != 0 && jobId > 0) {
                presenter.submitDescription(descriptionBean);
            } else {
                // no job yet: save against the main job and return the new job id to the caller
                saveDescription(descriptionBean);
            }
        }
    }

    /**
     * On success with a nonzero job id, the id is stored and the screen finishes with the result.
     * A null body or a zero id shows an error toast and leaves the screen open.
     */
    private void saveDescription(SecondHandHouseSuppleDescriptionBean descriptionBean) {
        if (descriptionBean != null) {
            String title = descriptionBean.getTitle();
            String coreMotive = descriptionBean.getCore_point();
            String apartIntr = descriptionBean.getApart_intr();
            String sellMotive = descriptionBean.getSell_motive();
            String taxState = descriptionBean.getTax_state();
            String communityIntr = descriptionBean.getCommunity_intr();
            String trafficTravel = descriptionBean.getTraffic_travel();

            showDefaultLoading();

            app.getHaofangtuoApi().esfhouseDescSopSave(mainJobId, title, coreMotive,
                    apartIntr, sellMotive, taxState, communityIntr, trafficTravel, new HttpCallback<CommonResultBean>() {
                        @Override
                        public void onSuccess(int code, String msg, CommonResultBean data, HttpResult http) {
                            // A job id of 0 is treated as a bad response, because the caller needs
                            // a real id to link the description.
                            if (data == null || data.getJobId() == 0) {
                                showToast("后端返回数据出错");
                            } else {
                                jobId = data.getJobId();
                                finishWithResult(contentLayout);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {
                            showToast(msg);
                        }

                        @Override
                        public void onFinal() {
                            // The loading indicator is dismissed whether the request succeeded or
                            // failed.
                            super.onFinal();
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Reads the rows again rather than reusing the submitted bean, then stamps status 1 and the
     * job id just received, so the caller gets the new id.
     */
    private void finishWithResult(LinearLayout contentLayout) {
        SecondHandHouseSuppleDescriptionBean descriptionBean = collectBean(contentLayout);
        descriptionBean.setHouse_desc_status(1);
        descriptionBean.setJob_id(jobId);
        Intent intent = new Intent();
        intent.putExtra("suppleDescription", descriptionBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a fresh bean from the trimmed text of each row, so "  abc " is stored as "abc".
     * Indexes above 6 match no case and are skipped.
     */
    private SecondHandHouseSuppleDescriptionBean collectBean(LinearLayout contentLayout) {
        SecondHandHouseSuppleDescriptionBean houseDescription = new SecondHandHouseSuppleDescriptionBean();
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            String value = ((PaBasicInputView) contentLayout.getChildAt(i)).getEdtInput().getText().toString().trim();
            switch (i) {
                case 0:
                    houseDescription.setTitle(value);
                    break;
                case 1:
                    houseDescription.setSell_motive(value);
                    break;
                case 2:
                    houseDescription.setCore_point(value);
                    break;
                case 3:
                    houseDescription.setApart_intr(value);
                    break;
                case 4:
                    houseDescription.setTax_state(value);
                    break;
                case 5:
                    houseDescription.setCommunity_intr(value);
                    break;
                case 6:
                    houseDescription.setTraffic_travel(value);
                    break;
            }
        }
        return houseDescription;
    }

    // an optional field may stay empty; otherwise it needs at least len characters
    private boolean validateInput(int index, PaBasicInputView input, int len) {
        // Worked case with len 15: a required row holding 14 characters gets the error "至少输入15个字"
        // and returns false; with 15 characters its error is cleared and it returns true.
        input.setErrorColor(getResources().getColor(R.color.main_red_f96854));
        if (!isFieldRequired(index) && input.getEdtInput().length() <= 0) {
            valid = true;
        } else if (input.getEdtInput().length() < len) {
            input.setError("至少输入" + len + "个字");
            valid = false;
        } else {
            input.clearError();
            valid = true;
        }
        return valid;
    }

    /**
     * A field is required when the city's publish-limit flag for it equals 1; any other value
     * makes it optional. An index outside 0–6 counts as required. Requires publishLimit and its
     * nested fields to be non-null.
     */
    private boolean isFieldRequired(int i) {
        switch (i) {
            case 0:
                return publishLimit.getFields().getHouseDesc().getTitle() == 1;
            case 1:
                return publishLimit.getFields().getHouseDesc().getSell_motive() == 1;
            case 2:
                return publishLimit.getFields().getHouseDesc().getCore_point() == 1;
            case 3:
                return publishLimit.getFields().getHouseDesc().getApart_intr() == 1;
            case 4:
                return publishLimit.getFields().getHouseDesc().getTax_state() == 1;
            case 5:
                return publishLimit.getFields().getHouseDesc().getCommunity_intr() == 1;
            case 6:
                return publishLimit.getFields().getHouseDesc().getTraffic_travel() == 1;
            default:
                return true;
        }
    }

    /**
     * Checks exactly the first seven rows by raw length, so a row holding only spaces counts as
     * content and triggers the confirmation dialog.
     */
    private boolean isAllEmpty(LinearLayout contentLayout) {
        for (int i = 0; i < 7; i++) {
            boolean flag = ((PaBasicInputView) contentLayout.getChildAt(i)).getEdtInput().length() == 0;
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    /**
     * The analytics event is recorded on every commit click, even when validation fails or
     * publishLimit is still missing.
     */
    void onCommitClick(View view) {
        if (view.getId() == R.id.commitButton) {
            submitForm(contentLayout);
            StatisHelper.onEventPa("ESF_CLICK_BCFYMSY_CONFIRM");
        }
    }

    /**
     * Same rule as the back key: exit at once when every row is empty, otherwise ask first.
     */
    private void confirmExit() {
        if (isAllEmpty(contentLayout)) {
            finish();
        } else {
            showDialogCancelableDefault("", "是否确定返回？返回将不保留当前内容"
                    , "确定返回"
                    , "取消",
                    /* 确定 */new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseSuppleDescriptionActivity.class);
                            hideConfirmDialog();
                            finish();
                        }
                    },
                    /* 取消 */new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseSuppleDescriptionActivity.class);
                            hideConfirmDialog();
                        }
                    });
        }
    }

    /**
     * Runs only when the intent did not supply limits, and queries by the user's city. A null body
     * or a failure closes the screen, since submitForm can never pass its precondition without
     * publishLimit.
     */
    private void loadPublishLimit() {
        if (publishLimit == null) {
            showDefaultLoading();
            app.getHaofangtuoApi().getSecondHandHousefPubLimit(
                    userInfo.getiCityID(), new HttpCallback<SecondHandHousePubLimitData>() {
                        @Override
                        public void onSuccess(int code, String msg, SecondHandHousePubLimitData data, HttpResult http) {
                            if (data != null) {
                                publishLimit = data;
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {
                            showToast(msg);
                            finish();
                        }

                        @Override
                        public void onFinal() {
                            dismissLoading();
                        }
                    }
            );
        }
    }

}
