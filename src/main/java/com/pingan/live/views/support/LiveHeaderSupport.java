/*
 * Drives the header overlay of a live-broadcast screen. It finds the header views inside a
 * supplied root view, fills them from the static CurLiveInfo state, and sends header clicks to the
 * owning LiveActivity. Call initHelperView first, then initHelperData and attachHelperListener,
 * because those two use fields that only initHelperView assigns. Host details, follow status and
 * member counts live in the CurLiveInfo and MySelfInfo singletons, which this class both reads and
 * writes. Network replies from ZNLiveHttpHelper update that shared state asynchronously and then
 * refresh the attention button.
 */
package com.pingan.live.views.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.DeviceUtils;
import com.pingan.jar.utils.UIUtil;
import com.pingan.jar.utils.UIUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.ViewHelper;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.AttentionPacket;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveActionEvent;
import com.pingan.live.model.LiveHostInfo;
import com.pingan.live.model.LiveStatus;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.presenters.LiveHelper;
import com.pingan.live.presenters.PaymentHelper;
import com.pingan.live.presenters.ZNLiveHttpHelper;
import com.pingan.live.views.LiveActivity;
import com.pingan.live.views.WatcherListFragment;
import com.pingan.live.views.customviews.BottomChooserDialog;
import com.pingan.live.views.customviews.HostInfoDIalog;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

public class LiveHeaderSupport extends ViewHelper implements View.OnClickListener{
    private static final String TAG = LiveHeaderSupport.class.getSimpleName();
    /**
     * Portrait back control. setLandScapeBtnVisibbility hides it in landscape and shows
     * btnBackForLand in its place.
     */
    private LinearLayout BtnBack;
    private ImageView iv_quick_redbag;
    /**
     * btnBackForLand and btnBackForLandBlank are shown only in landscape, and only btnBackForLand
     * gets a click listener in this class.
     */
    private ImageView mHeadIcon,btnBackForLand,btnBackForLandBlank;
    private TextView mHostNameTv, tvMembers;
    private TextView mPresentsTv,mZanTv;
    private RelativeLayout mMemberLayout = null;
    private LinearLayout mHotLayout = null;
    private View mRootView;
    private LiveHelper mLiveHelper;
    /**
     * Portrait-only button that switches to landscape. replacePortBtnForSizeChange moves its top
     * margin to sit below the video.
     */
    private View mScreenChageForPort;
    private TextView mtvWater; //水印
    private LiveActivity mActivity;
    /**
     * Visible only while CurLiveInfo.hostInfo reports that the host is not followed; an isFollow
     * value of "1" means followed.
     */
    private ImageView mPayAttentionIv;
    private ImageView mGetWltScoreIv;

    /**
     * Only stores references. Views are looked up later in initHelperView, so any other method
     * called before it works on null fields.
     */
    public LiveHeaderSupport(LiveActivity mActivity,View contentView,LiveHelper mLiveHelper) {
        super(mActivity);
        this.mActivity = mActivity;
        this.mRootView=contentView;
        this.mLiveHelper = mLiveHelper;
    }

    /**
     * Searches mRootView, not the activity window, so only views inside the supplied content view
     * are found. After onDestory, mRootView is null and this throws.
     */
    private View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void initHelperView() {
        BtnBack = (LinearLayout)findViewById(R.id.btn_back);
        mHeadIcon = (ImageView)findViewById(R.id.head_icon);
        mHostNameTv = (TextView)findViewById(R.id.host_name);
        tvMembers = (TextView) findViewById(R.id.member_counts);
        mMemberLayout = (RelativeLayout)findViewById(R.id.member_layout);
        mHotLayout = (LinearLayout)findViewById(R.id.live_hot_layout);
        mPresentsTv = (TextView) findViewById(R.id.live_presents);
        mZanTv = (TextView) findViewById(R.id.live_zan);
        mGetWltScoreIv = (ImageView) findViewById(R.id.get_wlt_score);
        iv_quick_redbag = (ImageView) findViewById(R.id.iv_quick_redbag);
        //正方向小屏时的切屏按钮
        mScreenChageForPort = findViewById(R.id.screen_switch_for_port);
        //正方向切横屏时的返回按钮以及空白区域点击改变方向的按钮
        btnBackForLand = (ImageView) findViewById(R.id.iv_btn_back);
        btnBackForLandBlank = (ImageView) findViewById(R.id.iv_btn_blank);
        mPayAttentionIv = (ImageView)findViewById(R.id.payAttention);
        mtvWater = (TextView) findViewById(R.id.tv_water);

        // The same id status 1 check also gates the red-bag click listener in
        // attachHelperListener.
        if(MySelfInfo.getInstance().getIdStatus()==1){
            setQuickRedBag(false);
        }

        // Must run after the lookups above, because it uses mHotLayout.
        configSDKView();
    }
    private void configSDKView() {
        // The SDK function config decides whether the likes and presents counters are shown at
        // all. updateHot still writes their text while they are hidden.
        if (ZNLiveSDK.getInstance().getFunctionConfig().isGiftStatisticsEnable()) {
            mHotLayout.setVisibility(View.VISIBLE);
        } else {
            mHotLayout.setVisibility(View.GONE);
        }
    }
    public void initHelperData() {
        // A fixed prefix followed by the formatted live_persons resource. updateMemberCount
        // rebuilds the text the same way after changing the count.
        tvMembers.setText("在线  " + mActivity.getString(R.string.live_persons, CurLiveInfo.getMembers()));
        // The host name is cut by UIUtils.getLimitString with a limit of 6.
        mHostNameTv.setText(UIUtils.getLimitString(CurLiveInfo.getHostName(),6));
        mHostNameTv.setVisibility(View.VISIBLE);
        UIUtil.setAvatarWithUrl(mHeadIcon, CurLiveInfo.getHostAvator());
    }

    /**
     * Requires initHelperView to have run; otherwise every setOnClickListener call here hits a
     * null view.
     */
    public void attachHelperListener() {
        BtnBack.setOnClickListener(this);
        btnBackForLand.setOnClickListener(this);
        mScreenChageForPort.setOnClickListener(this);
        // The red-bag listener is registered only for users whose id status is 1.
        if(MySelfInfo.getInstance().getIdStatus()==1){
            iv_quick_redbag.setOnClickListener(this);
        }
        mHeadIcon.setOnClickListener(this);
        mMemberLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. btnBackForLandBlank gets no listener in this class, so its taps
        // never reach this method.
        if (R.id.btn_back == v.getId()) {
            mActivity.onBackPressed();
        }else if(R.id.iv_quick_redbag == v.getId()){
        }else if (R.id.member_layout == v.getId()) {
            memberLayoutClick();
        } else if (R.id.head_icon == v.getId()) {
            // The host dialog opens only when the SDK enables host info and the current user's id
            // status is not 1.
            if(ZNLiveSDK.getInstance().getFunctionConfig().isHostInfoEnable()
                    && MySelfInfo.getInstance().getIdStatus()!=1){
                showHostInfoDlg();
            }
        }else if(R.id.iv_btn_back == v.getId()
                || R.id.screen_switch_for_port == v.getId()) {//切换横竖屏
                mActivity.switchScreenDirect();
        }
    }

    /**
     * Shows a watermark made of the app label, a colon and the chat room id.
     */
    public void showWaterTv(){

        //获取app name
        String appName="";
        // Reads the label of this app's own package. If NameNotFoundException is thrown, it is
        // printed and appName stays empty.
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getApplication().getPackageName(), 0);
            if(packageInfo!=null){
                appName=packageInfo.applicationInfo.loadLabel(mActivity.getPackageManager()).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // One specific label is replaced by fixed text; any other non-empty label is used as is,
        // so label "Demo" with room id 123 gives "Demo:123". With an empty label the text is left
        // unchanged, but the view is still made visible.
        if("知鸟".equals(appName)){
            mtvWater.setText("知鸟直播:"+CurLiveInfo.getChatRoomId());
        }else if(!"".equals(appName)){
            mtvWater.setText(appName+":"+CurLiveInfo.getChatRoomId());
        }
        mtvWater.setVisibility(View.VISIBLE);
    }

    //切换到观众列表界面
    private void memberLayoutClick() {
        // Taps are ignored until LiveStatus reports that the user is inside the AV room.
        if (!LiveStatus.myStatus.isbInAvRoom()) {
            return;
        }

        mActivity.setNotStopLivePage(true);
        // The watcher list is shown in portrait, so landscape is switched first.
        if(!DeviceUtils.isScreenPort(mActivity)){
            mActivity.switchScreenDirect();
        }
        // A new fragment instance is created on every tap.
        WatcherListFragment mWatchFragment=WatcherListFragment.newInstance(mActivity.getString(R.string.live_watcher));

        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        // The fragment slides in from the right, is placed in watcher_layout and pushed on the
        // back stack so Back removes it. commitAllowingStateLoss lets the commit go ahead even
        // after the activity has saved its state.
        if (!mWatchFragment.isAdded()) {
            // The slide animations come from an R class in another package.
            ft.setCustomAnimations(com.fenralia.haofangtuo.R.anim.slide_in_right, 0, 0, com.fenralia.haofangtuo.R.anim.slide_out_to_right);
            ft.add(R.id.watcher_layout, mWatchFragment);
            ft.addToBackStack(mWatchFragment.getTag());
            ft.commitAllowingStateLoss();
        } else {
            ft.show(mWatchFragment).commitAllowingStateLoss();
        }

    }

    /**
     * 主播信息
     */
    private void showHostInfoDlg() {
        // updateHostInfo only starts an asynchronous fetch. The dialog below uses whatever
        // hostInfo CurLiveInfo already holds, and returns if it holds none.
        updateHostInfo();
        if (CurLiveInfo.hostInfo == null) return;

        LiveHostInfo hostInfo = CurLiveInfo.hostInfo;
        // A non-empty host name from CurLiveInfo overwrites the name on the shared hostInfo object
        // itself.
        if (!TextUtils.isEmpty(CurLiveInfo.getHostName()))
            hostInfo.setName(CurLiveInfo.getHostName());
        HostInfoDIalog dialog = new HostInfoDIalog(mContext, hostInfo);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // The dialog is anchored to the bottom, uses the dialogWindowAnim style and takes the
        // width CMGlobal.mWidth.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = CMGlobal.mWidth;
        dialog.getWindow().setAttributes(lp);
        // The dialog offers three actions: report the host, toggle following, and open the host's
        // main page.
        dialog.setOnReportListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报用户
                handleReportBehaviors();
            }
        });
        dialog.setAttentionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAttention();
            }
        });

        dialog.setMainPageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHostMainPage();
           }
        });
        dialog.show();
    }

    private void gotoHostMainPage(){
        // Hands the host id to the SDK-level action listener, which decides what opening a user's
        // page means.
        ZNLiveSDK.getInstance().getLiveActionListener().onLiveUserInfo(mActivity, CurLiveInfo.hostID);
    }

    /**
     * 选择举报类型并截图举报
     */
    public void handleReportBehaviors() {

        // Report reasons come from the improper_behaviors array. The picked row's position indexes
        // that same array, so tapping row 2 reports behaviors[2].
        String[] behaviors = mActivity.getResources().getStringArray(R.array.improper_behaviors);
        final BottomChooserDialog dialog = new BottomChooserDialog(mActivity, mActivity.getResources().getString(R.string.select_report_type), behaviors);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // LiveHelper takes a screenshot of the GL root view and files the report;
                // addWaiting then runs on the activity.
                mLiveHelper.takeScreenshotAndReport(behaviors[position], mActivity.getGLRootView());
                mActivity.addWaiting();
            }
        });
        dialog.show();
    }

    private void payAttention() {
        if(null == CurLiveInfo.hostInfo) {
            return;
        }
        // The request asks for the opposite of the stored state. For example, isFollow "1" gives
        // curAttention true, so the request sends false to unfollow.
        final boolean curAttention = "1".equals(CurLiveInfo.hostInfo.getIsFollow());
        ZNLiveHttpHelper.getInstance().payAttentionTo(CurLiveInfo.hostID, CurLiveInfo.chatRoomId, !curAttention, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket packet) {
                ZNLog.e(TAG, "payAttentionTo onHttpFinish " + packet);
                // The type returned by the server, not the requested value, is stored and drives
                // the icon and toast. A type of "1" hides the follow icon and shows the
                // follow-success text.
                if ((packet != null) && packet instanceof AttentionPacket) {
                    AttentionPacket attenPacket = (AttentionPacket) packet;
                    boolean attention = "1".equals(attenPacket.getType());
                    CurLiveInfo.hostInfo.setIsFollow(attenPacket.getType());
                    mPayAttentionIv.setVisibility(attention ? View.GONE : View.VISIBLE);
                    // mActivity can already be null here if onDestory ran before the response
                    // arrived.
                    if (mActivity != null) {
                        Toast.makeText(mActivity, mActivity.getString(attention ? R.string.live_attention_success : R.string.live_cancel_attention_success), Toast.LENGTH_SHORT).show();
                    }

                    // The SDK listener receives the requested state, !curAttention, not the type
                    // the server returned.
                    ZNLiveSDK.getInstance().getLiveActionListener().onLiveAttention(CurLiveInfo.hostID,!curAttention);

                }
            }

            @Override
            public void onHttpError(int errorCode, Response errorResponse) {
                // Errors are only logged, so isFollow and the icon stay unchanged.
                ZNLog.e(TAG, "payAttentionTo onHttpError ");
            }
        });
    }

    /**
     * On success, replaces CurLiveInfo.hostInfo with the fetched packet and refreshes the follow
     * button. Errors are ignored, which leaves the previous hostInfo in place.
     */
    public void updateHostInfo() {
        ZNLiveHttpHelper.getInstance().fetchUserInfo(CurLiveInfo.hostID, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket packet) {
                if ((packet != null) && packet instanceof LiveHostInfo) {
                    CurLiveInfo.hostInfo = (LiveHostInfo) packet;
                    updateAttentionBtn();
                }
            }

            @Override
            public void onHttpError(int errorCode, Response errorResponse) {

            }
        });
    }

    private void updateAttentionBtn() {
        // When the SDK disables attention, the button's visibility and listener are left as they
        // were.
        if(!ZNLiveSDK.getInstance().getFunctionConfig().isAttentionEnable()){
            return;
        }
        if(CurLiveInfo.hostInfo == null) {
            mPayAttentionIv.setVisibility(View.GONE);
            return;
        }
        // Shown only while the host is not followed. The click listener is set again on every
        // refresh.
        mPayAttentionIv.setVisibility(("1".equals(CurLiveInfo.hostInfo.getIsFollow())) ? View.GONE : View.VISIBLE);
        mPayAttentionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAttention();
            }
        });
    }

    /**
     * Only a true argument changes anything: the button is shown when getQuickrpOpen is "1" and
     * hidden otherwise. A false argument leaves visibility as it was.
     */
    public void setQuickRedBag(boolean quickRedBag) {
        if(quickRedBag){
            if("1".equals(CurLiveInfo.getQuickrpOpen())){
                iv_quick_redbag.setVisibility(View.VISIBLE);
            }else{
                iv_quick_redbag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Places the portrait switch button just below a video area whose pixel size comes from the
     * event.
     */
    public void replacePortBtnForSizeChange(final LiveActionEvent event){
        final int width= event.getWidth();
        final int height= event.getHeight();

        // Runs only in portrait, only for id status 0, and only once the button has been found.
        if(mScreenChageForPort!=null && DeviceUtils.isScreenPort(mActivity) && MySelfInfo.getInstance().getIdStatus()==0){
            //计算大屏高度
            mActivity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity == null) {
                        return;
                    }

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mScreenChageForPort.getLayoutParams();
                    // topMargin = height + dip2px(VIDEO_TOP_MARGIN - 50). With height 600 px, a
                    // margin of 80 dp and density 2, this gives 600 + 60 × 2 = 720 px.
                    layoutParams.topMargin = height + CommonUtil.dip2px(mActivity, mActivity.getmVIDEO_TOP_MARGIN() - 50);
                    mScreenChageForPort.setLayoutParams(layoutParams);
                    mScreenChageForPort.setVisibility(View.VISIBLE);
                    ZNLog.d(TAG,"modified height >> " + width +" x " + height +", margin "+layoutParams.topMargin);
                }
            },50);

        }
    }

    public void updateWltBtn(boolean scoreEnable,final PaymentHelper mPaymentHelper) {
        // setAlpha on a View needs API 11 (HONEYCOMB), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            mGetWltScoreIv.setAlpha(scoreEnable ? 1.0f : 0.4f);
        }
        // When scoring is disabled, the button becomes invisible and its listener is set to null,
        // so it cannot trigger getScore.
        mGetWltScoreIv.setVisibility(scoreEnable ? View.VISIBLE : View.INVISIBLE);
        mGetWltScoreIv.setOnClickListener(scoreEnable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The waiting indicator is shown before getScore starts.
                mActivity.addWaiting();
                mPaymentHelper.getScore();
            }
        } : null);
    }

    /**
     * 恒配置横屏时header各部分可见性
     * @param isLandscape
     * @param quckBtnGone
     */
    public void setLandScapeBtnVisibbility(boolean isLandscape,boolean quckBtnGone) {
        // Landscape shows only the two landscape controls; portrait restores BtnBack and hides
        // those two controls.
        if (isLandscape) {
            //横屏时主播退出按钮隐藏
            BtnBack.setVisibility(View.GONE);
            //横屏时正方向按钮隐藏
            mScreenChageForPort.setVisibility(View.GONE);
            //横屏时返回按钮和切换方向空白区域按钮显示
            btnBackForLand.setVisibility(View.VISIBLE);
            btnBackForLandBlank.setVisibility(View.VISIBLE);
        } else {
                BtnBack.setVisibility(View.VISIBLE);
                //正方向的时候显示切换到横屏的按钮
                if (!quckBtnGone && MySelfInfo.getInstance().getIdStatus()==0 && QavsdkControl.getInstance().isVideoViewVisable())
                    mScreenChageForPort.setVisibility(View.VISIBLE);
                //正方向隐藏横屏的两个按钮
                btnBackForLand.setVisibility(View.GONE);
                btnBackForLandBlank.setVisibility(View.GONE);
        }
    }

    /**
     * Each flag refreshes one counter from CurLiveInfo, colouring the first two characters with a
     * fixed ARGB colour. setSpan throws if the formatted string has fewer than two characters.
     */
    public void updateHot(boolean showZan,boolean showPresent) {
        if(showZan){
            SpannableString pv = new SpannableString(mActivity.getString(R.string.live_zan, CurLiveInfo.getAdmires()));
            pv.setSpan(new ForegroundColorSpan(0xfffebe40), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mZanTv.setText(pv);
        }
        if(showPresent){
            SpannableString su = new SpannableString(mActivity.getString(R.string.live_presents, CurLiveInfo.getPresents()));
            su.setSpan(new ForegroundColorSpan(0xfffebe40), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPresentsTv.setText(su);
        }
    }

    private String getUpdateHotNum(long countHot) {
        // Positive counts go through CommonUtil.formatAllNumber; zero and negative counts both
        // give "0".
        return countHot > 0 ? CommonUtil.formatAllNumber(countHot) : "0";
    }

    public void showMemberInAnimation() {
        // Scales from 1.0 to 1.2 about the view's centre. Without fillAfter, the text returns to
        // normal size when the 250 ms animation ends.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(250);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The same white is set on both start and end, so the colour is identical before
                // and after the pulse.
                tvMembers.setTextColor(0xffffffff);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvMembers.setTextColor(0xffffffff);
            }
        });
        tvMembers.startAnimation(scale);
    }

    public void updateMemberCount(int countVisitor) {
        // Adds countVisitor, which may be negative, to the shared count before checkAutoFavor runs
        // and before the label is rebuilt.
        CurLiveInfo.setMembers(CurLiveInfo.getMembers() + countVisitor);
        mActivity.checkAutoFavor();
        tvMembers.setText("在线  " + mActivity.getString(R.string.live_persons, CurLiveInfo.getMembers()));
    }

    public void onDestory() {
        // After this call the references are cleared, and any click that arrives later and
        // reaches mActivity will fail.
        mActivity = null;
        // The view fields keep their references; only these three are cleared.
        mRootView = null;
        mLiveHelper = null;
    }

    public float getHeaderY() {
        // Always returns 300, whatever the layout is.
        float y = 300;
        return y;
    }

    /**
     * Exposes the portrait switch view so the activity can change it directly.
     */
    public View getmScreenChageForPort() {
        return mScreenChageForPort;
    }
}
