/*
 * Shows one customer requirement with its agent's photo, contact line, company, service area,
 * intent text and remark, and lets the viewer act on it according to the routed action. onCreate
 * binds the views and click listeners, then setupTitle labels the title bar's right button,
 * creates the presenter and calls getListParamBuilder. That call either asks the presenter to load
 * the requirement or, when action is 1, shows the preview passed in the intent. Results go through
 * onDetailLoaded into showDetail, which caches the values later used for calling, editing and
 * sharing and decides which controls are visible. markOnShelf and markOffShelf keep offShelf and
 * the right button label in step, and onDestroy posts an IntHolder of 2 on the default EventBus.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.uc.presenter.RequirementDetailPresenter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBase;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareEntity;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.haofangtuo.eventbusbean.IntHolder;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Instrumented
@Route(
        path = "/view/requireDetail",
        name = "需求详情"
)
public class RequirementDetailActivity extends BaseHftTitleActivity {
    RoundedImageView userImage;
    TextView titleText;
    TextView connectionText;
    TextView companyText;
    TextView serviceRangeText;
    TextView detailText;
    TextView noteText;
    /**
     * Clicking this icon calls cancelRequirement, not onImageClick.
     */
    TextView imIcon;
    IconFontTextView phoneIcon;
    RelativeLayout btnLayout;
    private Button editButton;
    private Button refreshButton;
    private RequirementDetailPresenter presenter;
    /**
     * shareUrl, title and intentText are cached by showDetail and read later by showShareDialog;
     * they stay null until a detail has been shown.
     */
    private String shareUrl;
    /**
     * Number passed to callPhoneWithExtras by the phone icon, taken from the detail's agent call
     * field.
     */
    private String agentCallNumber;
    private String title;
    private String agentInfo;
    private String companyLine;
    private String serviceLine;
    private String agentContact;
    /**
     * customerId is sent to the edit page and agentId to cancelRequirement; both are 0 until
     * showDetail runs.
     */
    private int customerId;
    private int agentId;
    private String intentText;
    private String remarkText;
    /**
     * Created on the first platform selection in the share dialog and reused after that.
     */
    private ShareAddPointDialogManager pointDialogManager;
    /**
     * Values 0, 1 and 2 select the modes handled in setupTitle, showDetail and onRightClick; the
     * field stays 0 when the extra is absent.
     */
    @Autowired(name = "action")
    int action;
    @Autowired(name = "want_by_id")
    int requireId;
    /**
     * Used to show a preview when action is 1.
     */
    @Autowired(name="preview_requirement_info")
    CustomerRequirementDetailInfo previewInfo;
    /**
     * True while the requirement is off the shelf; markOnShelf sets it and markOffShelf clears it,
     * which changes what the right button does.
     */
    @Autowired(name = "isOffShelf")
    boolean offShelf;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        this.userImage = (RoundedImageView) super.findViewById(R.id.requirement_detail_user_img);
        this.titleText = (TextView) super.findViewById(R.id.requirement_detail_requirement_title);
        this.connectionText = (TextView) super.findViewById(R.id.requirement_detail_connection);
        this.companyText = (TextView) super.findViewById(R.id.requirement_detail_company);
        this.serviceRangeText = (TextView) super.findViewById(R.id.requirement_detail_service_range);
        this.detailText = (TextView) super.findViewById(R.id.requirement_detail);
        this.noteText = (TextView) super.findViewById(R.id.requirement_note);
        this.imIcon = (TextView) super.findViewById(R.id.requirement_detail_im_icon);
        this.phoneIcon = (IconFontTextView) super.findViewById(R.id.requirement_detail_phone_icon);
        this.btnLayout = (RelativeLayout) super.findViewById(R.id.requirement_detail_btn_rl);
        this.editButton = (Button) super.findViewById(R.id.requirement_detail_edit_btn);
        this.refreshButton = (Button) super.findViewById(R.id.requirement_detail_refresh_btn);
        // Records the call, sends QBYY_CLICK_XQXQY_BDDH with require_id, then passes
        // agentCallNumber and the same map to callPhoneWithExtras; the number is null until
        // showDetail has run.
        this.phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,RequirementDetailActivity.class);
                RequirementDetailActivity.this.recordPhoneCount(RequirementDetailActivity.this.requireId);
                HashMap<String, String> m = new HashMap<>();
                m.put("require_id", String.valueOf(RequirementDetailActivity.this.requireId));
                StatisHelper.onEventWithParams("QBYY_CLICK_XQXQY_BDDH", m);
                RequirementDetailActivity.this.callPhoneWithExtras(RequirementDetailActivity.this.agentCallNumber, m);
            }
        });
        // Logs the refresh event with require_id and then asks the presenter for loadStatusOne.
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,RequirementDetailActivity.class);
                HashMap<String, String> m = new HashMap<>();
                m.put("require_id", String.valueOf(RequirementDetailActivity.this.requireId));
                StatisHelper.onEventWithParams("QBYY_CLICK_XQXQY_REFRESH", m);
                RequirementDetailActivity.this.refreshRequirement();
            }
        });
        this.imIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,RequirementDetailActivity.class);
                RequirementDetailActivity.this.cancelRequirement();
            }
        });
        // Opens the edit page with the customerId cached by showDetail.
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v,RequirementDetailActivity.class);
                HashMap<String, String> m = new HashMap<String, String>();
                m.put("require_id", String.valueOf(RequirementDetailActivity.this.requireId));
                StatisHelper.onEventWithParams("QBYY_CLICK_XQXQY_EDIT", m);
                RequirementDetailActivity.this.openEditPage();
            }
        });
        // Runs after the views and listeners are set up, because it hides phoneIcon and starts
        // loading.
        this.setupTitle();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // Only a positive id is recorded, so a screen opened without "want_by_id", where requireId
        // is 0, records nothing.
        if (requireId > 0) {
            StatisHelper.recordPageParameter("require_id", String.valueOf(requireId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Right button by action: 0 shows 上架 or 下架 to match offShelf and hides the phone icon, 1 shows
     * 关闭 and hides the phone icon, and any other value shows the share glyph at size 25. The
     * presenter is created before getListParamBuilder because loading needs it.
     */
    void setupTitle() {
        if (this.action == 0) {
            if (offShelf) {
                rightTv.setText("上架");
            } else {
                rightTv.setText("下架");
            }
            this.setAutoCheck(false);
        } else if (1 == action) {
            rightTv.setText("关闭");
            this.setAutoCheck(false);
        } else {
            rightTv.setText(R.string.ic_share_new);
            rightTv.setTextSize(25);
        }

        this.presenter = new RequirementDetailPresenter(this);
        this.getListParamBuilder();
    }

    /**
     * Affects only phoneIcon: visible for true, gone for false.
     */
    public void setAutoCheck(boolean autoCheck) {
        if (autoCheck) {
            this.phoneIcon.setVisibility(View.VISIBLE);
        } else {
            this.phoneIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Action 1 never calls the presenter: it shows previewInfo directly, and shows nothing if that
     * extra was absent. Every other action loads requireId, which may be 0.
     */
    public void getListParamBuilder() {
        if (1 != action) {
            this.loadRequirement(requireId);
        } else {
            if(previewInfo != null) {
                this.onDetailLoaded(previewInfo);
            }
        }

    }

    /**
     * info must be non-null. The contact line uses the agent's phone for most actions but the
     * agent's tel for action 2. The phone icon changes here only for action 2: hidden when the
     * current user is the requirement's agent, shown otherwise. Edit and refresh buttons show only
     * when the current user is the agent and offShelf is false, and action 2 always hides them;
     * for example, action 0 with the same user and offShelf false shows them.
     */
    public void showDetail(CustomerRequirementDetailInfo info) {
        ImageLoader.displayImage(this.userImage, info.getAgentImgUrl(), R.drawable.hft_head);
        this.title = info.getTitle();

        this.agentInfo = info.getAgentName() + " " + info.getAgentPhone();
        this.companyLine = "所属公司：" + info.getAgentCompany();
        this.serviceLine = "服务商圈： " + info.getServiceArea();
        this.agentContact = info.getAgentName() + " " + info.getAgentTel();
        customerId = info.getCustomerID();
        agentId = info.getAgentID();
        shareUrl = info.getShareUrl();
        intentText = info.getIntent();
        this.agentCallNumber = info.getAgentCall();
        this.titleText.setText(this.title);
        if (this.action == 2) {
            this.connectionText.setText(this.agentContact);
        } else {
            this.connectionText.setText(this.agentInfo);
        }
        this.companyText.setText(this.companyLine);
        this.serviceRangeText.setText(this.serviceLine);
        this.remarkText = "需求描述：" + info.getRemark();
        this.detailText.setText(intentText);
        this.noteText.setText(this.remarkText);
        int userId = userInfo.getiUserID();

        if (2 == this.action) {
            if (userId == info.getAgentID()) {
                this.setAutoCheck(false);
            } else {
                this.setAutoCheck(true);
            }
        }

        if (userId == info.getAgentID()) {
            if (!offShelf) {
                this.setButtonsVisible(true);
            } else {
                this.setButtonsVisible(false);
            }
        } else {
            this.setButtonsVisible(false);
        }

        if (2 == this.action) {
            this.setButtonsVisible(false);
        }

    }

    /**
     * Shows the loading indicator before the request so the result handlers can dismiss it.
     */
    public void loadRequirement(int requireID) {
        this.showDefaultLoading();
        this.presenter.loadRequirement(requireID);
    }

    void openEditPage() {
        ARouter.getInstance()
                .build("/view/releaseRequestStepTwo")
                .withInt("customer_id", customerId)
                .navigation();

    }

    /**
     * Uses the agent id of the detail last shown, in every mode.
     */
    public void cancelRequirement() {
        this.presenter.cancelRequirement(agentId);
    }

    /**
     * Uses the presenter's loadStatusOne for the same id rather than a full reload through
     * loadRequirement.
     */
    public void refreshRequirement() {
        this.showDefaultLoading();
        this.presenter.loadStatusOne(requireId);
    }

    // handles the title bar's right button, whose meaning depends on the action
    @Override
    protected void onRightClick() {
        // Action 0 toggles the shelf state and sends the XJ event only when taking it off; action
        // 2 sends the share event and opens the share dialog; any other action, including the
        // preview action 1, just finishes.
        HashMap<String, String> m =  new HashMap<String, String>();
        m.put("require_id", String.valueOf(requireId));
        if (this.action == 0) {
            if (offShelf) {
                this.requestOnShelf();
            } else {
                StatisHelper.onEventWithParams("QBYY_CLICK_XQXQY_XJ", m);
                this.requestOffShelf();
            }
        } else if (2 == this.action) {

                StatisHelper.onEventWithParams("QBYY_CLICK_XQXQY_SHARE", m);

            this.showShareDialog();
        } else {
            this.finish();
        }

    }

    /**
     * Builds the share content from the title, intent text and share URL cached by showDetail, and
     * adds the six platform icons only if the new entity has none.
     */
    private void showShareDialog() {
        ShareBean bean = new ShareBean();
        bean.setShareTitle(title);
        bean.setShareContent(this.intentText);
        bean.setShareWebUrl(this.shareUrl);

        ShareEntity entity = new ShareEntity();
        entity.setShareBeans(bean);
        if (entity.getShareIcons() == null) {
            ShareViewIcons shareViewIcons = new ShareViewIcons(this);
            shareViewIcons.addPlatform(SnsPlatform.WEIXIN,
                    SnsPlatform.WEIXIN_CIRCLE,
                    SnsPlatform.QQ,
                    SnsPlatform.WEIBO,
                    SnsPlatform.SMS,
                    SnsPlatform.COPY);
            entity.setShareIcons(shareViewIcons);
        }

        ShareHelper.share(
                this,
                entity.getShareIcons(),
                entity.getShareBeans(),
                new IShare.SharePlatformCallback() {
                    @Override
                    public void onPlatformSelected(PopupWindow popupWindow,  View content, SnsPlatform snsPlatform) {
                        // Each selection logs the channel, then asks the point dialog manager for
                        // point data for that platform's code and the current page id.
                        recordShareChannel(snsPlatform);
                        if (pointDialogManager == null) {
                            pointDialogManager = new ShareAddPointDialogManager(RequirementDetailActivity.this);
                        }
                        pointDialogManager.getPointData(ShareHelper.getPlatformCode(snsPlatform), StatisProxy.getCurrentPageId());
                    }
                },
                new ShareBase.ShareResultListener() {
                    @Override
                    public void onResult(int i, String s) {

                    }
                }
        );
    }

    /**
     * Maps the platform to a short channel code and logs it as PUBLIC_CLICK_SHARE_CHANNEL; a
     * platform not in the switch leaves the code empty. The event is wrapped in recordPageStart
     * and recordPageEnd under this class's simple name, and report is called afterwards.
     */
    private void recordShareChannel(SnsPlatform snsPlatform) {

        String channel = "";


        switch (snsPlatform) {
            case WEIXIN:
                channel = "wxhy";
                break;
            case WEIXIN_CIRCLE:
                channel = "wxpyq";
                break;
            case QQ:
                channel = "qqkj";
                break;
            case WEIBO:
                channel = "sinawb";
                break;
            case SMS:
                channel = "sms";
                break;
            case COPY:
                channel = "copy";
                break;
        }

        StatisProxy.recordPageStart(RequirementDetailActivity.class.getSimpleName());

        HashMap<String, String> m = new HashMap<String, String>();
        m.put("share_channel", channel);

        StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", m);

        StatisProxy.recordPageEnd(RequirementDetailActivity.class.getSimpleName());

        StatisProxy.report();
    }

    /**
     * Called from onRightClick when offShelf is false; goes through the presenter's loadStatusTwo
     * after showing loading.
     */
    public void requestOffShelf() {
        this.showDefaultLoading();
        this.presenter.loadStatusTwo(requireId);
    }

    /**
     * Shared entry for presenter results and, in action 1, for previewInfo.
     */
    public void onDetailLoaded(CustomerRequirementDetailInfo info) {
        this.dismissLoading();
        this.showDetail(info);
    }

    public void showError(int errno, String strerror) {
        this.dismissLoading();
    }

    public void showRefreshSuccess() {
        this.dismissLoading();
        this.showAlert("刷新成功");
    }

    public void showFailure(int errno, String strerror) {
        this.dismissLoading();
        this.showAlert(strerror);
    }

    /**
     * Leaves offShelf true and the right button showing the label setupTitle uses for that state,
     * so the next right click calls requestOnShelf; the edit and refresh buttons are hidden.
     */
    public void markOnShelf() {
        this.dismissLoading();
        this.setButtonsVisible(false);
        offShelf = true;
        isNewVersion("上架");

    }

    /**
     * Only sets the right button's text.
     */
    public void isNewVersion(String version) {
        rightTv.setText(version);
    }

    public void setButtonsVisible(boolean visible) {
        if (visible) {
            this.btnLayout.setVisibility(View.VISIBLE);
        } else {
            this.btnLayout.setVisibility(View.GONE);
        }

    }

    public void onImageClick(String chatId) {
        // An empty or null chatId shows the not-registered warning; otherwise this opens chat
        // detail with referer xqxq and type 4 and records the IM count.
        if (!TextUtils.isEmpty(chatId)) {
            ARouter.getInstance()
                    .build("/view/chatDetail")
                    .withString("referer_m","xqxq")
                    .withString("chatId",chatId)
                    .withString("type","4")
                    .navigation();
            this.recordImCount(this.requireId, chatId);
        } else {
            this.showAlertById(R.string.warning_not_register_app);
        }
    }

    public void recordImCount(int the_iID, String target_chat_id) {
        app.getHaofangtuoApi().addImCount(the_iID, target_chat_id);
    }

    public void recordPhoneCount(int the_iID) {
        app.getHaofangtuoApi().addPhoneCount(the_iID);
    }

    public void showDialog(int code, String msg) {
        this.showAlert(msg);
    }

    /**
     * Counterpart of markOnShelf: offShelf becomes false, the label matches that state and the
     * buttons are shown, so the next right click calls requestOffShelf.
     */
    public void markOffShelf() {
        this.dismissLoading();
        this.isNewVersion("下架");
        this.setButtonsVisible(true);
        offShelf = false;
    }

    public void showToast(int code, String msg) {
        this.dismissLoading();
        this.showAlert(msg);
    }

    /**
     * Called from onRightClick when offShelf is true; goes through the presenter's loadStatusThree
     * after showing loading.
     */
    void requestOnShelf() {
        this.showDefaultLoading();
        this.presenter.loadStatusThree(requireId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so any subscriber to IntHolder on the default bus receives
        // the value 2 whenever this screen is destroyed.
        IntHolder temp = new IntHolder();
        temp.setValue(2);
        EventBus.getDefault().post(temp);
    }

    @Override
    protected String getTitleText() {
        return "需求详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_requirement_detail;
    }

    // RequirementDetailActivity_ binds the phone icon to this
    void onPhoneClicked() {
        // Does the same as the phone icon listener in onCreate, except that it sends no statistics
        // event.
        recordPhoneCount(requireId);
        HashMap<String, String> m = new HashMap<>();
        m.put("require_id", String.valueOf(requireId));
        callPhoneWithExtras(agentCallNumber, m);
    }
}
