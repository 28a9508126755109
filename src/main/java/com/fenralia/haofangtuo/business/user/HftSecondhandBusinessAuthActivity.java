/*
 * Drives the form an agent fills in to apply for second-hand housing business authorisation:
 * working years and months, main region and blocks, main communities, a self-introduction and a
 * business-card image. onCreate binds the views and listeners, then showLandscapeWarning resolves
 * the user id and status. It either fills the form from the routed agentInfo or fetches that data
 * from the server first. Area and community choices come back from other routed screens through
 * onActivityResult, which keeps communitySelections aligned with areaSelections. submitForm
 * validates the form and copies it into agentInfo, then either returns it to the caller or posts
 * it and refreshes the cached user before closing.
 */
package com.fenralia.haofangtuo.business.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.BaseSelectionBean;
import com.fenralia.haofangtuo.api.pub.SelectionBean;
import com.fenralia.haofangtuo.api.user.AgentAuthBean;
import com.fenralia.haofangtuo.api.user.AuthBlockInfo;
import com.fenralia.haofangtuo.api.user.AuthInfo;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this route path so other screens can open the form, and the generated injector
 * fills the autowired fields below from the launch extras.
 */
@Route(path = "/view/oldHouseUserAuthViewController", name = "二手房业务认证")
@Instrumented
public class HftSecondhandBusinessAuthActivity extends BasePublicUploadImageActivity {

    /**
     * Id of the user being authorised, where -1 means none was passed and showLandscapeWarning
     * falls back to the logged-in user's id.
     */
    @Autowired(name = "user_id")
    int userId = -1;

    /**
     * Status sent to the server when loading, where 0 means none was passed and it is replaced by
     * the cached user's status; a value of 2 shows the rejection reason and hides the protocol row
     * in fillViews.
     */
    @Autowired(name = "_authStatus")
    int authStatus = 0;

    /**
     * When true, submitForm hands the filled agentInfo back to the caller as a result instead of
     * posting it.
     */
    @Autowired(name = "need_feedback")
    boolean needFeedback;

    /**
     * Previously filled data from the caller; when null, the form is loaded from the server.
     */
    @Autowired(name = "secondhand_agent_info")
    AgentAuthBean agentInfo;

    @Autowired(name = "from_extry")
    int fromEntry;
    /**
     * Set for insurance agents, whose business card is optional: validateInput skips the image
     * check for them.
     */
    private boolean insuranceAgent = false;

    Button submitButton;
    PaSelectInputView yearInput, areaInput, communityInput;
    PaBasicInputView introInput;
    CompseSquaredUpView cardImageView;
    TextView protocolText;
    TextView approveTipsText;
    private LinearLayout protocolLayout;

    /**
     * Built on first use and reused, so the wheels keep their last position between openings.
     */
    private LinkageWheelPickerDialog yearPickerDialog;
    /**
     * Main region picked; its id is sent on submit and passed back to the area screen for
     * preselection.
     */
    private BaseSelectionBean regionSelection;
    /**
     * Blocks within the region, each of which gets a matching entry in communitySelections through
     * syncCommunities or fillViews.
     */
    private ArrayList<BaseSelectionBean> areaSelections = new ArrayList<>();
    /**
     * One entry per block, with that block's chosen communities as children.
     */
    private ArrayList<SelectionBean> communitySelections = new ArrayList<>();
    /**
     * Business-card images, taken from the image view at submit or from agentInfo when the form is
     * filled.
     */
    private ArrayList<PubImageBean> businessCardImages;

    /**
     * 从业年数
     */
    private int selectedYear = -1;

    /**
     * 从业月数
     */
    private int selectedMonth = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_secondhand_business_auth;
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.secondhand_business_auth_title);
    }

    /**
     * Routes the hardware back key through the same unsaved-data check as the title back button.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // Views must be bound before showLandscapeWarning runs, because it writes into them and
        // may fill the whole form.
        communityInput = (PaSelectInputView) findViewById(R.id.secondhand_business_approve_input_community);
        cardImageView = (CompseSquaredUpView) findViewById(R.id.secondhand_business_approve_squared_view);
        areaInput = (PaSelectInputView) findViewById(R.id.secondhand_business_approve_input_area);
        yearInput = (PaSelectInputView) findViewById(R.id.secondhand_business_approve_input_year);
        introInput = (PaBasicInputView) findViewById(R.id.secondhand_business_approve_input_self_dec);
        protocolLayout = (LinearLayout) findViewById(R.id.esf_broaker_protocol_ll);
        approveTipsText = (TextView) findViewById(R.id.secondhand_business_approve_approve_tips);
        submitButton = (Button) findViewById(R.id.secondhand_business_approve_btn);
        protocolText = (TextView) findViewById(R.id.secondhand_business_approve_tv_protocol);

        // Each click handler reports the click to the click tracer before acting.
        communityInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftSecondhandBusinessAuthActivity.class);
                selectCommunity();
            }
        });

        areaInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftSecondhandBusinessAuthActivity.class);
                selectArea();
            }
        });

        yearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftSecondhandBusinessAuthActivity.class);
                showYearPicker();
            }
        });

        // Tapping the protocol text calls openCamera, which opens the authorisation protocol URL
        // in the web view.
        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftSecondhandBusinessAuthActivity.class);
                openCamera();
            }
        });

        // Logs the ESF_CLICK_JJRZ analytics event, then hands off to the inherited hasCamera.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftSecondhandBusinessAuthActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_JJRZ");
                hasCamera();
            }
        });

        showLandscapeWarning();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Resolves who is being authorised and starts filling the form. A routed userId of 0 or less
     * is replaced by the logged-in user's id, and authStatus is taken from that user only while it
     * is still 0. With no usable user, it alerts and finishes.
     */
    void showLandscapeWarning() {
        rightTv.setEnabled(false);
        // Lets the community field grow to ten lines, since updateCommunityText writes one line
        // per block name and one per community list.
        communityInput.setMaxlines(10);
        if (userId <= 0) {
            //防止userInfo为null
            if (userInfo != null && userInfo.getiUserID() > 0) {
                userId = userInfo.getiUserID();
                if (authStatus == 0) {
                    authStatus = userInfo.getiEsfAuthStatus();
                }
            } else {
                showAlert(getString(R.string.warning_error_data), new String[0]);
                finishActivity();
            }
        }

        if (userInfo != null && userInfo.isInsuranceAgent()) {
            insuranceAgent = true;
            //保险经纪人无需必传名片
            cardImageView.setPicLimit(1, 0);
        }
        // Only warns: loading still goes ahead, and the confirm dialog has no click handler.
        if (NetworkUtil2.isNetworkDisconnected(this)) {
            showConfirm(getString(R.string.network_upload_id_card_ungeilivable), (DialogInterface.OnClickListener) null);
        }
        // Routed data fills the views directly; otherwise loadAuthInfo fetches the data and calls
        // fillViews itself.
        if (agentInfo == null) {
            loadAuthInfo(authStatus);
        } else {
            fillViews();
        }
    }

    /**
     * 打开认证协议网页
     */
    void openCamera() {
        // With no agentInfo yet, the URL is an empty string; the protocol URL is the one
        // loadAuthInfo stores on agentInfo, and zoom is enabled on the web view.
        ARouter.getInstance().build("/view/webview")
            .withString("_url", agentInfo == null ? "" : agentInfo.getJumpProtocolUrl())
            .withBoolean("key_is_supportZoom", true)
            .navigation();
    }

    @Override
    protected void onBackClick() {
        // Leaves silently only when every field is empty and no card image was added; otherwise it
        // asks first, since the entries are not saved. Confirm calls finish directly, while cancel
        // only dismisses the dialog.
        if (TextUtils.isEmpty(yearInput.getText()) && TextUtils.isEmpty(areaInput.getText())
                && TextUtils.isEmpty(communityInput.getText())
                && TextUtils.isEmpty(introInput.getInputText())
                && (cardImageView.getImageList() == null || cardImageView.getImageList().isEmpty())) {
            finishActivity();
        } else {
            showConfirmDialog("提示", "返回将不保存已经填写的信息，是否确定返回", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HftSecondhandBusinessAuthActivity.class);
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HftSecondhandBusinessAuthActivity.class);
                            dismissConfirm();
                        }
                    });
        }
    }

    /**
     * 选择从业年限
     */
    void showYearPicker() {
        if (yearPickerDialog == null) {
            // Both lists are captured by the callback, so the wheel positions index straight into
            // them.
            final ArrayList<LinkageDataBean> months = createMonthList();
            final ArrayList<LinkageDataBean> years = createYearList();
            LinkageWheelPickerDialog.Builder dialogBuilder = new
                    LinkageWheelPickerDialog.Builder();
            dialogBuilder.addNoLinkedData(years).addNoLinkedData(months)
                .setCallBack(new OnSelectChangedListener() {
                    @Override
                    public void onSelectChanged(int... positions) {
                        // Ids equal the numbers shown, years 0 to 50 and months 1 to 11. Example:
                        // positions 3 and 5 give year 3 and month 6, shown as 3年6月; with year
                        // position 0, only 6月 is shown.
                        selectedYear = years.get(positions[0]).getId();
                        selectedMonth = months.get(positions[1]).getId();
                        yearInput.setText(selectedYear>0 ? (years.get(positions[0]).getValue()+months.get(positions[1]).getValue()):(months.get(positions[1]).getValue()));
                    }
                });

            // Preselects the wheels from agentInfo once a selection exists, with the month shifted
            // by one because the month wheel starts at 1. Example: 2 years 4 months selects year
            // index 2 and month index 3.
            if (selectedYear >= 0 && selectedMonth > 0) {
                dialogBuilder.setCurrentItems(agentInfo.getYear(), agentInfo.getMonth() - 1);
            }
            yearPickerDialog = dialogBuilder.build();
        }
        // Avoids showing the dialog again while it is already on screen.
        if (!yearPickerDialog.isVisible()) {
            yearPickerDialog.show(getSupportFragmentManager(), "year");
        }
    }

    /**
     * 选择主营区域
     */
    void selectArea() {
        // Passes the current region id (0 when none) and the chosen blocks so the area screen can
        // preselect them; the result returns in onActivityResult under SELECT_AREA.
        ARouter.getInstance().build("/view/selectArea")
                .withInt("region_id", regionSelection == null ? 0 : regionSelection.getId())
                .withParcelableArrayList("area_selections_data", areaSelections)
                .navigation(this, SELECT_AREA);
    }

    /**
     * 选择主营小区
     */
    void selectCommunity() {
        // Needs at least one block to pick communities in. If none is chosen but agentInfo has
        // blocks, this tap only rebuilds both lists from agentInfo and does not open the screen;
        // otherwise it asks for a region first.
        if (areaSelections != null && !areaSelections.isEmpty()) {
            ARouter.getInstance().build("/view/selectCommunity")
                    .withParcelableArrayList("block_selections_data", areaSelections)
                    .withParcelableArrayList("community_selections_data", communitySelections)
                    .navigation(this, SELECT_COMMUNITY);
        } else if (agentInfo != null && agentInfo.getBlockInfo() != null) {
            areaSelections = buildAreaSelections(agentInfo);
            communitySelections = buildCommunitySelections(agentInfo);
        } else {
            showAlert("请选择主营区域/板块", new String[0]);
        }
    }

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int SELECT_AREA = 201;
    private static final int SELECT_COMMUNITY = 202;

    /**
     * 转换为主营区域数组
     */
    private ArrayList<BaseSelectionBean> buildAreaSelections(AgentAuthBean agentInfo) {
        // Each block in agentInfo becomes a selected area entry with the same id and name; an
        // absent or empty block list gives an empty list, never null.
        ArrayList<BaseSelectionBean> areaSelections = new ArrayList<>();
        if (agentInfo.getBlockInfo() != null
                && !agentInfo.getBlockInfo().isEmpty()) {
            for (AuthBlockInfo authBlockInfo : agentInfo.getBlockInfo()) {
                BaseSelectionBean bean = new BaseSelectionBean();
                bean.setId(authBlockInfo.getBlockId());
                bean.setName(authBlockInfo.getBlockName());
                bean.setSelected(true);
                areaSelections.add(bean);
            }
        }
        return areaSelections;
    }

    /**
     * 转换为小区集合数据
     */
    private ArrayList<SelectionBean> buildCommunitySelections(AgentAuthBean agentInfo) {
        // Mirrors buildAreaSelections but nests each block's communities as children; a block
        // without communities gets an empty child list, so there is still one entry per block.
        ArrayList<SelectionBean> communitySelections = new ArrayList<>();
        if (agentInfo.getBlockInfo() != null
                && !agentInfo.getBlockInfo().isEmpty()) {
            for (AuthBlockInfo authBlockInfo : agentInfo.getBlockInfo()) {
                SelectionBean selectionBean = new SelectionBean();
                selectionBean.setId(authBlockInfo.getBlockId());
                selectionBean.setName(authBlockInfo.getBlockName());

                ArrayList<BaseSelectionBean> xqSelections = new ArrayList<>();
                if (authBlockInfo.getXqInfo() != null
                        && !authBlockInfo.getXqInfo().isEmpty()) {
                    for (BaseSelectionBean bean : authBlockInfo.getXqInfo()) {
                        xqSelections.add(bean);
                    }
                }
                selectionBean.setChildren(xqSelections);
                communitySelections.add(selectionBean);
            }
        }
        return communitySelections;
    }

    /**
     * Converts community selections back into block infos for agentInfo, dropping entries whose
     * children are null. The community list is attached inside the loop, so a block with an empty
     * child list is kept without one. Example: A with [x, y] and B with [] give two infos, only A
     * carrying [x, y].
     */
    private ArrayList<AuthBlockInfo> removeIncompleteImages(ArrayList<SelectionBean> selections) {
        ArrayList<AuthBlockInfo> blockInfos = new ArrayList<>();
        for (SelectionBean area : selections) {
            AuthBlockInfo authBlockInfo = new AuthBlockInfo();
            if (area.getChildren() != null) {
                authBlockInfo.setBlockId(area.getId());
                authBlockInfo.setBlockName(area.getName());

                ArrayList<BaseSelectionBean> xqInfo = new ArrayList<>();
                for (BaseSelectionBean child : area.getChildren()) {
                    xqInfo.add(child);
                    authBlockInfo.setXqInfo(xqInfo);
                }
                blockInfos.add(authBlockInfo);
            }
        }
        return blockInfos;
    }


    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // Configures the card image view with a one-to-one picture limit, centre-inside scaling
        // and delete buttons, and returns it as the only upload view for the base activity.
        cardImageView.setPicLimit(1, 1);
        cardImageView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cardImageView.setRequireOrientation(0);
        cardImageView.setNeedShowDelete(true);
        cardImageView.setUploadChannelType(3);
        ArrayList<CompseSquaredUpView> views = new ArrayList<>();
        views.add(cardImageView);
        return views;
    }

    @Override
    protected void submitForm() {
        // Images are read first because validateInput checks their count. agentInfo is overwritten
        // only after validation passes.
        businessCardImages = getValidImages(cardImageView);
        if (validateInput()) {
            fillAgentInfo();
            if (needFeedback) {
                finishWithResult();
            } else {
                submitAuth();
            }
        }
    }

    //填充数据
    private void fillAgentInfo() {
        // Creates agentInfo when the screen had none; the block info and its JSON string both come
        // from communitySelections, so they describe the same choices.
        if (agentInfo == null) {
            agentInfo = new AgentAuthBean();
        }
        agentInfo.setBusinessCard(businessCardImages);
        agentInfo.setYear(selectedYear);
        agentInfo.setMonth(selectedMonth);
        agentInfo.setRegionId(String.valueOf(regionSelection.getId()));
        agentInfo.setRegionName(regionSelection.getName());
        agentInfo.setIntroduction(introInput.getInputText());
        agentInfo.setBlockInfo(removeIncompleteImages(communitySelections));
        agentInfo.setBlockInfoStr(findCoverIndex(communitySelections));

    }

    /**
     * 将填写的认证信息返回给上一页面
     */
    private void finishWithResult() {
        Intent data = new Intent();
        // The whole agentInfo returns to the caller under feedback_data.
        data.putExtra("feedback_data", agentInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 校验填写的认证信息
     */
    private boolean validateInput() {
        // Checks run in screen order and stop at the first failure with a single alert. The card
        // check compares against the image view's current minimum and is skipped for insurance
        // agents.
        if (!insuranceAgent && (businessCardImages == null || businessCardImages.size() < cardImageView.getMinPics())) {
            showAlert("请至少上传1张经纪人名片", new String[0]);
            return false;
        }
        // Rejects the unset -1 and also a month of 0, which server data can carry. Example: 5
        // years 0 months fails here.
        if (selectedYear == -1 || selectedMonth == -1 || selectedMonth == 0) {
            showAlert("请输入房产从业年限", new String[0]);
            return false;
        }
        if (areaSelections == null || areaSelections.isEmpty()) {
            showAlert("请输入主营区域/板块", new String[0]);
            return false;
        }
        // Also requires visible community text, which updateCommunityText fills only from blocks
        // that have at least one community.
        if (communitySelections == null || communitySelections.isEmpty()
                || TextUtils.isEmpty(communityInput.getText())) {
            showAlert("请输入主营小区", new String[0]);
            return false;
        }
        return true;
    }


    private void submitAuth() {
        // The loading indicator stays up through refreshUserInfo on success and is dismissed here
        // only on failure.
        showDefaultLoading();

        // The card images become a key string only when present, otherwise an empty string. Work
        // time is sent as year,month (for example 3,6), and communities as the JSON built by
        // findCoverIndex.
        app.getHaofangtuoApi().submitSecondhandAgentAuthInfo(
                businessCardImages != null && businessCardImages.size()>0 ? HeaderUtils.buildImageKeys(businessCardImages):"",          // 名片
                selectedYear + "," + selectedMonth,                                         // 从业时间
                userInfo.getiCityID(),                                                      // 从业城市
                regionSelection.getId(),                                                    // 主营区域
                findCoverIndex(communitySelections),                                        // 主营小区
                introInput.getInputText(),
                new HttpCallback<BaseModel>() {

                    @Override
                    public void onSuccess(int code, String msg, BaseModel baseModel,
                                          HttpResult<BaseModel> result) {
                        // Success does not close the screen here; refreshUserInfo does that when
                        // its reload finishes.
                        refreshUserInfo();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, PaHttpException error) {
                        showAlert(errMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Reloads the logged-in user so the saved copy reflects the new status. A failed reload is
     * ignored, while the success alert, the auth_state_refresh event and the close all sit in
     * onFinal.
     */
    private void refreshUserInfo() {
        app.getHaofangtuoApi()
            .getUserInfo(userInfo.getiUserID(), userInfo.getsToken(),
                new HttpCallback<HftUserInfo>() {
                    @Override
                    public void onSuccess(int code, String msg, HftUserInfo userInfo,
                                          HttpResult<HftUserInfo> result) {
                        // The callback parameter shadows the activity's userInfo, and only a
                        // non-null reply is saved.
                        if (userInfo != null) {
                            UserManager.getInstance().saveUserInfo(app, userInfo);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, PaHttpException error) {

                    }

                    @Override
                    public void onFinal() {
                        showAlert("提交成功");
                        dismissLoading();
                        EventActionBean bean = new EventActionBean("auth_state_refresh");
                        EventBus.getDefault().post(bean);
                        finishActivity();
                    }
                });

    }

    private void loadAuthInfo(int authStatus) {
        showDefaultLoading();
        // Fetches the agent's existing data for the given status and fills the form. The protocol
        // URL is copied onto agentInfo because openCamera reads it from there.
        app.getHaofangtuoApi().getAuthInfo(userId, 2, "", String.valueOf(authStatus),
                new HttpCallback<AuthInfo>() {

                    @Override
                    public void onSuccess(int code, String msg, AuthInfo authInfo,
                                          HttpResult<AuthInfo> result) {

                        // agentInfo is replaced wholesale by the server copy before fillViews
                        // reads it.
                        agentInfo = authInfo.getAgent();
                        agentInfo.setJumpProtocolUrl(authInfo.getEsfServiceProtocolUrl());
                        fillViews();

                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, PaHttpException error) {
                        showAlert(errMsg);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        dismissLoading();
                    }
                });
    }

    /**
     * Copies agentInfo into every input and rebuilds the selection lists. It also sets
     * selectedYear and selectedMonth, so validation sees the loaded values even if the picker is
     * never opened.
     */
    private void fillViews() {
        businessCardImages = agentInfo.getBusinessCard();
        if (businessCardImages != null)
            cardImageView.setData(businessCardImages);
        // Shown only when some time is set. Example: year 2 and month 5 show 2年5个月; year 0 and
        // month 5 show 5个月.
        if (agentInfo.getYear() > 0 || agentInfo.getMonth() > 0) {
            yearInput.setText(agentInfo.getYear() > 0 ? agentInfo.getYear() + "年" + agentInfo.getMonth() + "个月"
                    : agentInfo.getMonth() + "个月");
        }
        regionSelection = new BaseSelectionBean();
        // An empty region id becomes 0.
        regionSelection.setId(TextUtils.isEmpty(agentInfo.getRegionId()) ? 0 : Integer.valueOf
                (agentInfo.getRegionId()));
        regionSelection.setName(agentInfo.getRegionName());
        areaSelections = buildAreaSelections(agentInfo);

        // Area text is the region name on the first line and the block names joined by full-width
        // commas on the second. Example: region R with blocks A and B gives R, then A，B.
        if (!TextUtils.isEmpty(agentInfo.getRegionName())
            && areaSelections != null && !areaSelections.isEmpty()) {
            StringBuilder sb = new StringBuilder(TextUtils.isEmpty(agentInfo.getRegionName()) ? "" :
                    agentInfo.getRegionName());
            sb.append('\n');
            for (BaseSelectionBean bean : areaSelections) {
                sb.append(bean.getName());
                sb.append(' ');
            }
            areaInput.setText(sb.toString().trim().replace(" ", "，"));
        }

        communitySelections = buildCommunitySelections(agentInfo);
        updateCommunityText();

        if (!TextUtils.isEmpty(agentInfo.getIntroduction()))
            introInput.setText(agentInfo.getIntroduction());

        selectedYear = agentInfo.getYear();
        selectedMonth = agentInfo.getMonth();

        // Status 2 shows the rejection reason when one is present and hides the protocol row; any
        // other status shows the protocol row.
        if (authStatus == 2 && !TextUtils.isEmpty(agentInfo.getReject())) {
            approveTipsText.setVisibility(View.VISIBLE);
            approveTipsText.setText("驳回原因：" + agentInfo.getReject());
        }

        if (authStatus == 2) {
            protocolLayout.setVisibility(View.GONE);
        } else {
            protocolLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Months 1 to 11, with each id equal to its number, so the picker never yields a month of 0.
     */
    private ArrayList<LinkageDataBean> createMonthList() {
        ArrayList<LinkageDataBean> month = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            LinkageDataBean bean = new LinkageDataBean();
            bean.setId(i);
            bean.setValue(i + "月");
            month.add(bean);
        }
        return month;
    }

    /**
     * Years 0 to 50 (51 entries), with each id equal to its number.
     */
    private ArrayList<LinkageDataBean> createYearList() {
        ArrayList<LinkageDataBean> year = new ArrayList<>();
        for (int i = 0; i <= 50; i++) {
            LinkageDataBean bean = new LinkageDataBean();
            bean.setId(i);
            bean.setValue(i + "年");
            year.add(bean);
        }
        return year;
    }

    /**
     * 将选择的小区数据json化
     */
    private String findCoverIndex(ArrayList<SelectionBean> communitySelections) {
        // Builds a map from block id, as a string, to its community ids, serialised by fastjson.
        // Example: block 12 with communities 5 and 7, plus block 13 with none, gives
        // {"12":[5,7],"13":[]}. Blocks with null children also map to an empty list.
        Map<String, List<Integer>> xqInfo = new HashMap<>();
        for (SelectionBean area : communitySelections) {
            List<Integer> ids = new ArrayList<>();
            if (area.getChildren() != null) {
                for (BaseSelectionBean child : area.getChildren()) {
                    ids.add(child.getId());
                }
            }
            xqInfo.put(String.valueOf(area.getId()), ids);
        }
        return JSON.toJSONString(xqInfo);
    }

    /**
     * 区域有变化时如果已经选择小区，需要同步小区数据
     */
    private void syncCommunities() {
        // Rebuilds the community list in the order of the new blocks: kept blocks keep their
        // communities, new blocks get an empty list, and unselected blocks are dropped. Example:
        // old [A:[x], B:[y]] with new blocks [B, C] gives [B:[y], C:[]].
        ArrayList<SelectionBean> newSelections = new ArrayList<>();
        for (BaseSelectionBean areaBean : areaSelections) {
            boolean exists = false;
            for (SelectionBean oldSelection : communitySelections) {
                if (areaBean.getId() == oldSelection.getId()) {
                    newSelections.add(oldSelection);
                    exists = true;
                }
            }
            if (!exists) {
                SelectionBean selectionBean = new SelectionBean();
                selectionBean.setId(areaBean.getId());
                selectionBean.setName(areaBean.getName());
                selectionBean.setChildren(new ArrayList<BaseSelectionBean>());
                newSelections.add(selectionBean);
            }
        }
        communitySelections = newSelections;
        updateCommunityText();
    }

    /**
     * 更新小区输入框内容
     */
    private void updateCommunityText() {
        // Writes each block that has communities as its name on one line and its communities,
        // joined by full-width commas, on the next; blocks without communities are skipped.
        // Example: A with x, y and B with z give A, x，y, B, z. An empty or null list leaves the
        // field unchanged.
        if (communitySelections != null && !communitySelections.isEmpty()) {
            StringBuilder sb2 = new StringBuilder("");
            for (int i = 0; i < communitySelections.size(); i++) {
                if (communitySelections.get(i).getChildren() != null
                        && !communitySelections.get(i).getChildren().isEmpty()) {
                    sb2.append(communitySelections.get(i).getName());
                    sb2.append('\n');
                    for (int j = 0; j < communitySelections.get(i).getChildren().size(); j++) {
                        if (j < communitySelections.get(i).getChildren().size() - 1)
                            sb2.append(communitySelections.get(i).getChildren().get(j)
                                    .getName())
                                    .append('，');
                        else {
                            // Only the last block's last community omits the newline, and the
                            // final trim removes one left behind when later blocks are skipped.
                            if (i < communitySelections.size() - 1)
                                sb2.append(communitySelections.get(i).getChildren().get(j)
                                    .getName())
                                    .append('\n');
                            else
                                sb2.append(communitySelections.get(i).getChildren().get(j)
                                        .getName());
                        }
                    }
                }
            }
            communityInput.setText(sb2.toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so is a returned region without a name, which leaves
        // the old selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_AREA:
                    SelectionBean areaData = data.getParcelableExtra("area_selections_data");
                    if (areaData != null && !TextUtils.isEmpty(areaData.getName())) {
                        // The block list is cleared in place and refilled from the returned
                        // children, then syncCommunities realigns the communities with it.
                        areaSelections.clear();
                        StringBuilder sb2 = new StringBuilder("");
                        regionSelection = new BaseSelectionBean();
                        regionSelection.setId(areaData.getId());
                        regionSelection.setName(areaData.getName());
                        sb2.append(areaData.getName()).append('\n');

                        if (areaData.getChildren() != null) {
                            for (BaseSelectionBean child : areaData.getChildren()) {
                                sb2.append(child.getName()).append(' ');
                                areaSelections.add(child);
                            }
                        }
                        areaInput.setText(sb2.toString().trim().replace(" ", "，"));
                        syncCommunities();
                    }
                    break;
                case SELECT_COMMUNITY:
                    // Replaces communitySelections with the returned list as is; it is null when
                    // the extra is missing, and updateCommunityText and validateInput both check
                    // for that.
                    communitySelections = data.getParcelableArrayListExtra("community_selections_data");
                    updateCommunityText();
                    break;
            }

        }
    }
}
