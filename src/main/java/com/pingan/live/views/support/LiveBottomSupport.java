/*
 * Drives the bottom control bar of the live room for three identity statuses read from MySelfInfo:
 * 1 uses the host layout, 0 the member layout and 2 the admin layout, and nearly every method
 * branches on that value. The activity calls initHelperView first to look up each role's views,
 * then initHelperData to show the matching container and attachHelperListener to route clicks into
 * onClick. onClick dispatches on view id to the activity, its chat support, the LiveHelper or the
 * SDK singleton's listeners. Host and admin open a bottom dialog for room-wide mute, question
 * filtering and sharing, while members open a tool dialog that switches between video and
 * audio-only viewing. Shared state lives in CurLiveInfo, LiveStatus.myStatus and the cached
 * isVideoVisable flag, and onDestory clears the held references.
 */
package com.pingan.live.views.support;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.DeviceUtils;
import com.pingan.jar.widget.ViewHelper;
import com.pingan.jar.widget.share.ShareParam;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveStatus;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.presenters.LiveHelper;
import com.pingan.live.views.LiveActivity;
import com.pingan.live.views.customviews.HeartLayout;
import com.pingan.livesdk.ZNLiveSDK;
import com.pingan.livesdk.core.config.Shortcut;
import com.prirora.livesdk.R;

/**
 * Live页面辅助类，针对底部提供的功能进行代码封装。
 */
@Instrumented
public class LiveBottomSupport extends ViewHelper implements View.OnClickListener {

    private static final String TAG = "LiveBottomSupport";
    /**
     * Every view lookup here goes through this root via the private findViewById; it is nulled by
     * onDestory together with mActivity and mLiveHelper, so no other method may run afterwards.
     */
    private View mRootView;
    private LiveActivity mActivity;
    private LiveHelper mLiveHelper;

    private TextView mHostMoreBtn; // 更多按钮
    private TextView mAdminMoreBtn; // admin更多
    /**
     * The fields from here to mHeartTv are filled only when their role's branch in initHelperView
     * matches, so for any other status they stay null; methods that touch them either branch on
     * the same status or check for null first.
     */
    private TextView BtnNotice; // 公告文本框监听
    private TextView BtnSwitch;//切换摄像头按钮监听
    private TextView BtnMic;//开启关闭麦克风按钮监听
    private TextView BtnRedbag;//红包按钮监听
    private TextView BtnInput;//输入文字按钮监听
    private TextView BtnTool;//工具按钮监听
    private TextView mShowToggle; // 内容显示的控制
    private TextView BtnMessage; // 管理员发消息
    private TextView mMemberHotBtn; // 成员热点按钮
    private RelativeLayout mMemberHotLayout; // 成员热点Layout
    private TextView mLikeTv;//点赞
    private TextView mHeartTv;//爱心

    private HeartLayout mHeartLayout;//点赞动画

    private RelativeLayout mHostCtrView;
    private RelativeLayout mNomalMemberCtrView;
    private RelativeLayout mAdminCtrView;

    /**
     * Rebuilt by popToolDialog on every open, so it refers to the latest tool dialog only and
     * stays null until the tool button is first tapped.
     */
    private Dialog mToolDialog;//底部工具的dialog
    /**
     * initToolStatus reloads this from QavsdkControl each time the tool dialog opens, and the
     * view-mode row flips it on every click.
     */
    private boolean isVideoVisable = true;

    public LiveBottomSupport(LiveActivity mActivity, View mRootView, LiveHelper mLiveHelper) {
        super(mActivity);
        this.mActivity = mActivity;
        this.mRootView = mRootView;
        this.mLiveHelper = mLiveHelper;
    }

    /**
     * Searches the live page's root view, not a dialog; popToolDialog relies on this to reach
     * fl_audio_mode, which is not part of the dialog layout.
     */
    private View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * 初始化Helper所负责的View
     */
    public void initHelperView() {
        // Must run before initHelperData, attachHelperListener and enableBtmBtn, which dereference
        // the role fields without null checks. The four shared views are looked up for every
        // status; role-specific views follow. Buttons end up disabled until enableBtmBtn(true) is
        // called.
        mHostCtrView = (RelativeLayout) findViewById(R.id.host_bottom_layout);
        mNomalMemberCtrView = (RelativeLayout) findViewById(R.id.member_bottom_layout);
        mAdminCtrView = (RelativeLayout) findViewById(R.id.live_admin_bottom_layout);
        mHeartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        mHostMoreBtn = (TextView) findViewById(R.id.live_host_more_btn);
        mAdminMoreBtn = (TextView) findViewById(R.id.live_admin_more_btn);
        mShowToggle = (TextView) findViewById(R.id.content_show_toggle);
        mMemberHotBtn = (TextView) findViewById(R.id.member_hot_btn);
        mMemberHotLayout = (RelativeLayout) findViewById(R.id.member_hot_layout);
        if (MySelfInfo.getInstance().getIdStatus() == 1) {
            BtnSwitch = (TextView) findViewById(R.id.switch_cam);
            BtnMic = (TextView) findViewById(R.id.mic_btn);
            BtnRedbag = (TextView) findViewById(R.id.redbag_btn);
            BtnInput = (TextView) findViewById(R.id.host_message_input);
        } else if (MySelfInfo.getInstance().getIdStatus() == 0) {
            BtnInput = (TextView) findViewById(R.id.message_input);
            BtnTool = (TextView) findViewById(R.id.member_tool_btn);
            mLikeTv = (TextView) findViewById(R.id.member_send_good);
            mHeartTv = (TextView) findViewById(R.id.member_send_heart);
        } else if (MySelfInfo.getInstance().getIdStatus() == 2) {
            BtnNotice = (TextView) findViewById(R.id.live_admin_notice_btn);
            BtnMessage = (TextView) findViewById(R.id.live_admin_message_btn);
        }
        // 开始默认不能点击
        enableBtmBtn(false);
        // 配置SDK层所添加的自定义功能View
        configSDKView();
    }

    /**
     * Applies the SDK's function config once the role views exist: it shows the hot-shortcut
     * button with its configured background, moves the hot-shortcut view into mMemberHotLayout,
     * and hides the input, gift and heart buttons when their feature is off. The null checks
     * matter because those three buttons exist only for some roles; for example, with status 2
     * mLikeTv is never found, so a disabled gift feature changes nothing.
     */
    private void configSDKView() {
        if (ZNLiveSDK.getInstance().getFunctionConfig().hasHotShortcut()) {
            Shortcut hotShortcut = ZNLiveSDK.getInstance().getFunctionConfig().getHotShortcut();
            mMemberHotBtn.setBackgroundResource(hotShortcut.getResId());
            mMemberHotBtn.setVisibility(View.VISIBLE);
        }

        if (ZNLiveSDK.getInstance().getHotShortcutView() != null) {
            mMemberHotLayout.setVisibility(View.VISIBLE);
            // A view can have only one parent, and addView throws if the view is still attached,
            // so it is detached first; removeAllViews also drops any other children of that old
            // parent.
            ViewParent parent = ZNLiveSDK.getInstance().getHotShortcutView().getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
            mMemberHotLayout.addView(ZNLiveSDK.getInstance().getHotShortcutView());
        }

        if (!ZNLiveSDK.getInstance().getFunctionConfig().isChatEnable()) {
            if (BtnInput != null) {
                BtnInput.setVisibility(View.GONE);
            }
        }

        if (!ZNLiveSDK.getInstance().getFunctionConfig().isGiftEnable()) {
            if (mLikeTv != null) {
                mLikeTv.setVisibility(View.GONE);
            }
        }

        if (!ZNLiveSDK.getInstance().getFunctionConfig().isHeartEnable()) {
            if (mHeartTv != null) {
                mHeartTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化Data数据
     */
    public void initHelperData() {
        // Shows exactly one of the three role containers and hides the other two; for status 1 the
        // mic button starts selected, and onClick later sets the selection from isMicOpen. Any
        // other status leaves all three containers as the layout declares them. The input padding
        // is then fitted to the current orientation.
        if (MySelfInfo.getInstance().getIdStatus() == 1) {//主播状态下
            BtnMic.setSelected(true);
            mHostCtrView.setVisibility(View.VISIBLE);
            mNomalMemberCtrView.setVisibility(View.GONE);
            mAdminCtrView.setVisibility(View.GONE);
        } else if (MySelfInfo.getInstance().getIdStatus() == 0) {//成员状态下
            mNomalMemberCtrView.setVisibility(View.VISIBLE);
            mHostCtrView.setVisibility(View.GONE);
            mAdminCtrView.setVisibility(View.GONE);
        } else if (MySelfInfo.getInstance().getIdStatus() == 2) {// 管理员状态下
            mAdminCtrView.setVisibility(View.VISIBLE);
            mNomalMemberCtrView.setVisibility(View.GONE);
            mHostCtrView.setVisibility(View.GONE);
        }
        // 底部发送按钮适配
        adjustLandbottomLayoutSendBtn();
    }

    /**
     * 监听Helper所管理的对象
     */
    public void attachHelperListener() {
        // The four shared views get this listener for every status, even when they are hidden;
        // role buttons are wired only for the matching status, and with status 0 or 1 BtnInput is
        // wired even if configSDKView hid it.
        mHostMoreBtn.setOnClickListener(this);
        mAdminMoreBtn.setOnClickListener(this);
        mShowToggle.setOnClickListener(this);
        mMemberHotBtn.setOnClickListener(this);
        if (MySelfInfo.getInstance().getIdStatus() == 1) {
            BtnInput.setOnClickListener(this);
            BtnSwitch.setOnClickListener(this);
            BtnRedbag.setOnClickListener(this);
            BtnMic.setOnClickListener(this);
        } else if (MySelfInfo.getInstance().getIdStatus() == 0) {
            BtnTool.setOnClickListener(this);
            mLikeTv.setOnClickListener(this);
            BtnInput.setOnClickListener(this);
            mHeartTv.setOnClickListener(this);
        } else if (MySelfInfo.getInstance().getIdStatus() == 2) {
            BtnNotice.setOnClickListener(this);
            BtnMessage.setOnClickListener(this);
        }
    }

    /**
     * Branches are tested in order by view id; the two input ids share one branch, so host and
     * member input both pass the same mute check. CrashTrail.onClickEventEnter is called first on
     * every click, and the anonymous dialog listeners repeat that call.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, LiveBottomSupport.class);
        if (R.id.live_host_more_btn == v.getId()) {// 主播端
            showMoreDialog(1);
        } else if (R.id.live_admin_more_btn == v.getId()) {// admin 端
            showMoreDialog(2);
        } else if (R.id.member_hot_btn == v.getId()) {
            // 添加成员端热点自定义View的点击事件，由外部接入的客户传入自定义热点的点击事件进行配置处理
            ZNLiveSDK.getInstance().getFunctionConfig().getHotShortcut().getCallback().onShortcutClick(mActivity);
        } else if (R.id.live_share_more == v.getId()) {
            handleShare();
        } else if (R.id.message_input == v.getId() || R.id.host_message_input == v.getId())
        //对输入文字的监听,主要是输入之前先判断是否被禁言
        {
            // Input is refused when the user is personally muted, or when the whole room is
            // silenced and the status is neither 1 nor 2, so host and admin can still type during
            // a room-wide mute. The toast prefers the room-wide text: a muted member in a silenced
            // room sees live_shutup_all, and a muted member in an open room sees live_shutup.
            if (MySelfInfo.getInstance().isMute() || (CurLiveInfo.mALlSlient &&
                    MySelfInfo.getInstance().getIdStatus() != 1 &&
                    MySelfInfo.getInstance().getIdStatus() != 2)) {
                String tip = mActivity.getString(CurLiveInfo.mALlSlient ?
                        R.string.live_shutup_all : R.string.live_shutup);
                Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty first argument opens the normal input, whereas the admin message branch
            // passes the host id. The SDK listener hears about the input click only after the
            // dialog opens, never when the check above rejects it.
            mActivity.getmLiveChatSupport().openInputMsgDialog("", mActivity.getmStatus());
            ZNLiveSDK.getInstance().getLiveSupportListener().onReportClickInput();
        } else if (R.id.member_send_heart == v.getId()) {
            mActivity.sendLikeAddHeartCount();
        } else if (R.id.switch_cam == v.getId())//切换摄像头
        {
            // Camera switching is ignored unless the user is in the AV room.
            if (LiveStatus.myStatus.isbInAvRoom()) {
                mLiveHelper.switchCamera();
            }
        } else if (R.id.mic_btn == v.getId())//开启关闭麦克风
        {
            // The button's selected state follows the requested mic state even outside the AV
            // room; only the LiveHelper call is skipped there. For example, with the mic open and
            // the user not in the room, a tap deselects the button but calls nothing.
            if (mLiveHelper.isMicOpen()) {
                BtnMic.setSelected(false);
                if (LiveStatus.myStatus.isbInAvRoom())
                    mLiveHelper.muteMic();
            } else {
                BtnMic.setSelected(true);
                if (LiveStatus.myStatus.isbInAvRoom()) {
                    mLiveHelper.openMic();
                }
            }
        }
        else if (R.id.member_tool_btn == v.getId())//成员端弹出工具dialog
        {
            popToolDialog();
        } else if (R.id.member_send_good == v.getId()) {
            mActivity.showGift();
            ZNLiveSDK.getInstance().getLiveSupportListener().onReportClickGift();
        } else if (R.id.live_admin_message_btn == v.getId()) {
            mActivity.getmLiveChatSupport().openInputMsgDialog(CurLiveInfo.getHostID(), mActivity.getmStatus());
        } else if (R.id.live_admin_notice_btn == v.getId()) {
            mActivity.getmLiveChatSupport().openInputMsgDialog("", mActivity.getmStatus());
        } else if (R.id.content_show_toggle == v.getId()) {
            // enableBtmBtn never disables mShowToggle, so this branch responds even before the bar
            // is enabled.
            mActivity.getmHorizontalScrollView().showOutsideView();
        }
    }

    /**
     * 弹出 更多
     */
    private void showMoreDialog(int idStatus) {
        // host and admin
        final Dialog mMoreDlg = new Dialog(mActivity, R.style.BottomActionDialog);
        // A fresh bottom dialog is built on each call and kept only in the final local, so the
        // anonymous listeners below can dismiss it and no field holds it. The window is pinned to
        // the bottom with width CMGlobal.mWidth, and show() runs before the option views are
        // configured.
        mMoreDlg.setContentView(R.layout.live_host_more);//加载dialog布局
        Window win = mMoreDlg.getWindow();
        win.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);//底部弹出
        params.width = CMGlobal.mWidth;
        mMoreDlg.getWindow().setAttributes(params);
        mMoreDlg.show();

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏模式
            LinearLayout btmLayout = (LinearLayout) mMoreDlg
                    .findViewById(R.id.btm_layout);
            // In landscape the row's side padding is reduced by hGap. Assuming dip2px gives 3 px
            // per dp and the longer screen side is 1920 px: hGap = (1920 - 162 - 138 * 7) / 12 =
            // 792 / 12 = 66, defPaddng = 81 and paddingH = 15, so both sides become 15 px. When
            // hGap is at least defPaddng, paddingH is not positive and the layout's own padding
            // stays.
            int hGap = (Math.max(CMGlobal.mHeight, CMGlobal.mWidth)- CommonUtil
                    .dip2px(mActivity, 54)- CommonUtil.dip2px
                    (mActivity, 46)* 7)/ 12;
            int defPaddng = CommonUtil.dip2px(mActivity, 27);
            int paddingH = defPaddng - hGap;
            if (paddingH > 0) {
                btmLayout.setPadding(paddingH, btmLayout.getPaddingTop(), paddingH, btmLayout.getPaddingBottom());
            }
        }

        TextView mMute = (TextView) mMoreDlg.findViewById(R.id.live_all_mute);//全局禁言按钮
        // The options get their icons through initDrawable, so each uses the same 46 dp top
        // drawable.
        initDrawable(mMute, R.drawable.share_live_mute_selector);
        TextView mQuestion = (TextView) mMoreDlg.findViewById(R.id.live_questions);//只看提问
        initDrawable(mQuestion, R.drawable.live_question_filter_selector);
        TextView mShare = (TextView) mMoreDlg.findViewById(R.id.live_share_more);//分享
        // The share option is only hidden when the SDK config disables sharing; when shown, its
        // click dismisses this dialog before handleShare runs.
        if (ZNLiveSDK.getInstance().getFunctionConfig().isShareEnable()) {
            initDrawable(mShare, R.drawable.live_share_more);
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LiveBottomSupport.class);
                    mMoreDlg.dismiss();
                    handleShare();
                }
            });
            mShare.setVisibility(View.VISIBLE);
        } else {
            mShare.setVisibility(View.GONE);
        }


        // Selection and labels reflect current state: when the room is all-silent, the mute button
        // is selected and shows the speak label, and when asks are filtered, the question button
        // shows the all-messages label.
        mMute.setSelected(CurLiveInfo.mALlSlient);
        mQuestion.setSelected(LiveStatus.myStatus.ismFilterAsks());
        mMute.setText(mActivity.getString(CurLiveInfo.mALlSlient ? R.string.live_all_speak : R.string.live_all_shutup));
        mQuestion.setText(mActivity.getString(!LiveStatus.myStatus.ismFilterAsks() ? R.string.live_questions : R.string.live_all_msgs));

        mMute.setOnClickListener(new View.OnClickListener() {//禁言监听
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveBottomSupport.class);
                mMoreDlg.dismiss();
                // Requests the opposite of the current room-wide flag without changing the flag
                // here; the dialog reads the flag again the next time it is built.
                mLiveHelper.muteRoom(!CurLiveInfo.mALlSlient);
            }
        });
        mQuestion.setOnClickListener(new View.OnClickListener() {//只看提问
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveBottomSupport.class);
                mMoreDlg.dismiss();
                mActivity.getmLiveChatSupport().onClickQuesFilter();
                // The filter value is read after onClickQuesFilter has run, so the SDK listener
                // receives whatever state that call leaves.
                ZNLiveSDK.getInstance().getLiveSupportListener().onReportOnlyQuestion(LiveStatus.myStatus.ismFilterAsks());
            }
        });
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so they are first set to a
     * 46 dp square; without bounds the icon would not show. The drawable goes in the top slot,
     * above the text.
     */
    private void initDrawable(TextView view, int resId) {
        Drawable p = mActivity.getResources().getDrawable(resId);
        int size = CommonUtil.dip2px(mActivity, 46);
        p.setBounds(0, 0, size, size);
        view.setCompoundDrawables(null, p, null, null);
    }

    /**
     * 分享
     */
    private void handleShare() {
        // Builds share parameters from CurLiveInfo and hands them to the SDK's action listener.
        // Only an h5ShareType of exactly "0" selects LIVE; null or any other value selects
        // LIVE_H5, because "0".equals accepts null. The description joins host name, the living
        // string and title with single spaces, and the room number becomes the id as a decimal
        // string. setNotStopLivePage(true) is set on the activity before the listener is called.
        ShareParam param = new ShareParam();
        if ("0".equals(CurLiveInfo.h5ShareType)) {
            param.setType(ShareParam.ShareType.LIVE);
        } else {
            param.setType(ShareParam.ShareType.LIVE_H5);
        }
        param.setH5ShareType(CurLiveInfo.h5ShareType);
        param.setTitle(CurLiveInfo.getTitle());
        param.setDesc(CurLiveInfo.getHostName() + " " + mActivity.getResources().getString(R.string.live_room_living) + " " + CurLiveInfo.getTitle());
        param.setThumbUrl(CurLiveInfo.getCoverurl());
        param.setId("" + CurLiveInfo.getRoomNum());
        mActivity.setNotStopLivePage(true);
        ZNLiveSDK.getInstance().getLiveActionListener().onLiveShare(mActivity, param);
    }

    /**
     * 使能Bottom所有按钮
     */
    public void enableBtmBtn(boolean isEnable) {
        // Touches only the current role's buttons, which matters because the other roles' fields
        // are null; mShowToggle is never changed. initHelperView must have run with the same
        // status, since these fields are dereferenced without checks.
        if (MySelfInfo.getInstance().getIdStatus() == 1) {//主播状态
            mHostMoreBtn.setEnabled(isEnable);
            BtnMic.setEnabled(isEnable);
            BtnSwitch.setEnabled(isEnable);
            BtnRedbag.setEnabled(isEnable);
            BtnInput.setEnabled(isEnable);
        } else if (MySelfInfo.getInstance().getIdStatus() == 0) {
            mMemberHotBtn.setEnabled(isEnable);
            BtnInput.setEnabled(isEnable);
            mLikeTv.setEnabled(isEnable);
            mHeartTv.setEnabled(isEnable);
            BtnTool.setEnabled(isEnable);
        } else if (MySelfInfo.getInstance().getIdStatus() == 2) {
            mAdminMoreBtn.setEnabled(isEnable);
            BtnNotice.setEnabled(isEnable);
            BtnMessage.setEnabled(isEnable);
        }
    }

    /**
     * Shows or hides only the current role's container and leaves the other two as they are.
     */
    public void hideBtmBtn(boolean isHide) {
        if (MySelfInfo.getInstance().getIdStatus() == 1) {
            mHostCtrView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        } else if (MySelfInfo.getInstance().getIdStatus() == 0) {
            mNomalMemberCtrView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        } else if (MySelfInfo.getInstance().getIdStatus() == 2) {
            mAdminCtrView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 调整横竖屏布局时底部Layout发送按钮的适配
     */
    public void adjustLandbottomLayoutSendBtn() {
        // Portrait uses 14 dp sides with 9 dp top and bottom. Landscape uses 11 dp top and bottom
        // and a 52 dp right padding, which leaves extra room at the input's right end. BtnInput is
        // null for status 2 or before initHelperView, and the checks skip those cases.
        if (DeviceUtils.isScreenPort(mActivity)) {
            if (BtnInput != null)
                BtnInput.setPadding(CommonUtil.dip2px(mActivity, 14), CommonUtil.dip2px(mActivity, 9), CommonUtil.dip2px(mActivity, 14), CommonUtil.dip2px(mActivity, 9));
        } else {
            if (BtnInput != null)
                BtnInput.setPadding(CommonUtil.dip2px(mActivity, 14), CommonUtil.dip2px(mActivity, 11), CommonUtil.dip2px(mActivity, 52), CommonUtil.dip2px(mActivity, 11));
        }
    }

    /**
     * Stops the heart animation with clean and release, then drops the activity, root view and
     * helper references. This must be the last call, since later calls such as popToolDialog or
     * handleShare would dereference the cleared fields.
     */
    public void onDestory() {
        if (mHeartLayout != null) {
            mHeartLayout.clean();
            mHeartLayout.release();
        }
        mActivity = null;
        mRootView = null;
        mLiveHelper = null;
    }

    public HeartLayout getmHeartLayout() {
        return mHeartLayout;
    }

    public TextView getmShowToggle() {
        return mShowToggle;
    }

    public TextView getmLikeTv() {
        return mLikeTv;
    }

    /**
     * Dereferences mLikeTv and mHeartTv directly, so it needs status 0 and initHelperView to have
     * run.
     */
    public void setLikeHeartEnableBtn(boolean isEnable) {
        mLikeTv.setEnabled(isEnable);
        mHeartTv.setEnabled(isEnable);
    }

    /**
     * 初始化视频画面显示状态
     */
    public void initToolStatus() {
        // popToolDialog calls this on every open, so the view-mode row starts from the current
        // video state rather than from the last click.
        isVideoVisable = QavsdkControl.getInstance().isVideoViewVisable();
    }

    public Dialog getmToolDialog() {
        return mToolDialog;
    }

    /**
     * 弹出底部工具dialog
     */
    private void popToolDialog() {
        // Creates a new tool dialog on each call and stores it in mToolDialog, so hideToolDialog
        // and getmToolDialog act on the latest one. Bottom gravity, full width, wrapped height and
        // resize soft-input mode are applied through onWindowAttributesChanged, and the dialog is
        // shown only after all rows are wired.
        initToolStatus();

        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_tool,
                null);
        mToolDialog = new Dialog(mActivity, R.style.FullHeightDialog);
        mToolDialog.setContentView(view);

        Window window = mToolDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        wlp.x = 0;
        wlp.y = CMGlobal.mHeight;   //这行代码是将该弹出框置于页面底部

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mToolDialog.onWindowAttributesChanged(wlp);


        // Tapping the empty area of the dialog dismisses it.
        RelativeLayout rl_empty = (RelativeLayout) view
                .findViewById(R.id.rl_empty);

        rl_empty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveBottomSupport.class);
                mToolDialog.dismiss();
            }
        });

        RelativeLayout rl_viewmode = (RelativeLayout) view
                .findViewById(R.id.rl_view_mode);
        // 音频模式占位层位于直播页根布局中
        final FrameLayout fl_audio_mode = (FrameLayout) findViewById(R.id.fl_audio_mode);
        final ImageView iv_view_mode = (ImageView) view
                .findViewById(R.id.iv_view_mode);
        final TextView tv_view_mode = (TextView) view
                .findViewById(R.id.tv_view_mode);
        // The view-mode row is disabled with a gray label when neither the camera nor screen share
        // is on. Otherwise it offers the mode opposite to isVideoVisable, with the matching icon
        // and label.
        if (!LiveStatus.myStatus.isCameraOpen() && !LiveStatus.myStatus.isScreenShare()) {
            rl_viewmode.setEnabled(false);
            iv_view_mode.setBackgroundResource(R.drawable.icon_mode_audio_disable);
            tv_view_mode.setText("\u97f3\u9891\u6a21\u5f0f");
            tv_view_mode.setTextColor(mActivity.getResources().getColor(R.color.gray_simple));
        } else {
            if (isVideoVisable) {
                rl_viewmode.setEnabled(true);
                iv_view_mode.setBackgroundResource(R.drawable.icon_mode_audio);
                tv_view_mode.setText("\u97f3\u9891\u6a21\u5f0f");
                tv_view_mode.setTextColor(mActivity.getResources().getColor(R.color.black));
            } else {
                rl_viewmode.setEnabled(true);
                iv_view_mode.setBackgroundResource(R.drawable.icon_mode_video);
                tv_view_mode.setText("\u89c6\u9891\u6a21\u5f0f");
                tv_view_mode.setTextColor(mActivity.getResources().getColor(R.color.black));
            }
        }
        rl_viewmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveBottomSupport.class);
                // Switching to audio turns video mode off, disables horizontal scrolling, cancels
                // and hides every video view and shows the page's audio overlay; in portrait it
                // also makes the header's screen-change view invisible. Switching back turns video
                // mode on, re-enables scrolling, asks LiveHelper for the views of getTmpIds with
                // the current camera and screen-share flags, and hides the overlay; in portrait
                // the screen-change view returns only when getVideoSource() is 1. Either way
                // isVideoVisable flips and the dialog closes.
                if (isVideoVisable) {
                    LiveStatus.myStatus.setVideoMode(false);
                    mActivity.getmHorizontalScrollView().setEnableScrolling(false);
                    //切换成纯语音模式之后，顺便关闭界面上所有的video画面
                    QavsdkControl.getInstance().cancelAllView();
                    QavsdkControl.getInstance().hideVideoView();
                    fl_audio_mode.setVisibility(View.VISIBLE);
                    iv_view_mode.setBackgroundResource(R.drawable.icon_mode_video);
                    tv_view_mode.setText("\u89c6\u9891\u6a21\u5f0f");
                    isVideoVisable = false;
                    if (DeviceUtils.isScreenPort(mActivity)) {
                        mActivity.getmLiveHeaderSupport().getmScreenChageForPort().setVisibility(View.INVISIBLE);
                    }
                } else {
                    LiveStatus.myStatus.setVideoMode(true);
                    mActivity.getmHorizontalScrollView().setEnableScrolling(true);
                    if (LiveStatus.myStatus.isCameraOpen() && LiveStatus.myStatus.isScreenShare()) {
                        mLiveHelper.requestViewList(mActivity.getTmpIds(), 1,
                                LiveStatus.myStatus.isCameraOpen(),
                                LiveStatus.myStatus.isScreenShare(), false);
                    } else {
                        mLiveHelper.requestViewList(mActivity.getTmpIds(), 1,
                                LiveStatus.myStatus.isCameraOpen(),
                                LiveStatus.myStatus.isScreenShare(), false);
                    }
                    fl_audio_mode.setVisibility(View.INVISIBLE);
                    iv_view_mode.setBackgroundResource(R.drawable.icon_mode_audio);
                    tv_view_mode.setText("\u97f3\u9891\u6a21\u5f0f");
                    isVideoVisable = true;
                    if (DeviceUtils.isScreenPort(mActivity)) {
                        if (CurLiveInfo.getVideoSource() == 1)
                            mActivity.getmLiveHeaderSupport().getmScreenChageForPort().setVisibility(View.VISIBLE);
                    }
                }
                mToolDialog.dismiss();
            }
        });

        // The chat support wires the question-filter row and receives both the dialog and its
        // content view.
        mActivity.getmLiveChatSupport().setQuesFilterBtn(mToolDialog, view);

        RelativeLayout rl_share = (RelativeLayout) view
                .findViewById(R.id.rl_share);
        ImageView iv_tool_share = (ImageView) view
                .findViewById(R.id.iv_tool_share);
        TextView tv_tool_share = (TextView) view
                .findViewById(R.id.tv_tool_share);

        // The share row is hidden when sharing is off, but its listener is still attached; a tap
        // dismisses the dialog before handleShare starts the share flow.
        if (!ZNLiveSDK.getInstance().getFunctionConfig().isShareEnable()) {
            rl_share.setVisibility(View.GONE);
        }
        rl_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveBottomSupport.class);
                mToolDialog.dismiss();
                handleShare();
            }
        });
        mToolDialog.show();

    }

    /**
     * 隐藏底部工具的dialog
     */
    public void hideToolDialog() {
        // Does nothing when no tool dialog has been built yet or it is not showing.
        if (mToolDialog != null && mToolDialog.isShowing()) {
            mToolDialog.dismiss();
        }
    }

    /**
     * 显示底部View
     */
    public void showBottomView() {
        // Changes only BtnInput and the member container, whatever the status; the null checks
        // cover calls made before initHelperView and roles without an input button.
        if (BtnInput != null) {
            BtnInput.setVisibility(View.VISIBLE);
        }
        if (mNomalMemberCtrView != null) {
            mNomalMemberCtrView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏底部View
     */
    public void hideBottomView() {
        // Uses GONE rather than INVISIBLE, so the hidden views also give up their layout space.
        if (BtnInput != null) {
            BtnInput.setVisibility(View.GONE);
        }
        if (mNomalMemberCtrView != null) {
            mNomalMemberCtrView.setVisibility(View.GONE);
        }
    }

}
