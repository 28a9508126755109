/*
 * Plays back a room's recorded video as a sequence of stream paths. The fragment also shows anchor
 * info, lets the viewer follow or report the anchor, and sends gifts with a local animation. init
 * reads the arguments and builds PlayHelper on a background task, then creates MediaViewSupport
 * from the first resolved path. Progress callbacks from LivePlayProgressView then move
 * mCurrentIndex through the path list until the last one ends. Gift taps flow through onSend, the
 * PaymentView callbacks, a local animation that queues items on GiftDialog, and mHandler, which
 * batches the queue into sendGift calls. mNeedPlay is the shared flag that tells the callbacks
 * whether playback should be running.
 */
package com.pingan.live.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.fragment.BaseFragment;
import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.CollectionUtil;
import com.pingan.jar.utils.DeviceUtils;
import com.pingan.jar.utils.FileUtils;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.SdcardUtil;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.UIUtil;
import com.pingan.jar.utils.UIUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.roundedimageview.RoundedImageView;
import com.pingan.live.avcontrollers.GiftShowManager;
import com.pingan.live.model.AttentionPacket;
import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.GiftVo;
import com.pingan.live.model.HostInfoEntity;
import com.pingan.live.model.LiveHostInfo;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.presenters.GiftHelper;
import com.pingan.live.presenters.LoginHelper;
import com.pingan.live.presenters.PaymentHelper;
import com.pingan.live.presenters.PlayHelper;
import com.pingan.live.presenters.ZNLiveHttpHelper;
import com.pingan.live.presenters.support.GsonGiftItem;
import com.pingan.live.presenters.viewinterface.GiftView;
import com.pingan.live.presenters.viewinterface.LoginView;
import com.pingan.live.presenters.viewinterface.PaymentView;
import com.pingan.live.presenters.viewinterface.PlayView;
import com.pingan.live.utils.SizeUtils;
import com.pingan.live.views.customviews.BottomChooserDialog;
import com.pingan.live.views.customviews.GiftDialog;
import com.pingan.live.views.customviews.HostInfoDIalog;
import com.pingan.live.views.customviews.LivePlayProgressView;
import com.pingan.im.imlibrary.widget.wechatcircleicon.NineGridImageView;
import com.pingan.im.imlibrary.widget.wechatcircleicon.NineGridImageViewAdapter;
import com.pingan.live.views.support.MediaViewSupport;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播视频界面
 */

@Instrumented
public class LiveVideoFragment extends BaseFragment implements View.OnClickListener, GiftView, LoginView, PaymentView,
        PlayView, GiftDialog.GiftDialogInterface, LivePlayProgressView.ProgressSeekBarListener {

    private static final String TAG = "LiveVideoFragment";
    public static final String INTENT_ROOMID = "INTENT_ROOMID";
    public static final String INTENT_ANCHOR_ID = "INTENT_ANCHOR_ID";
    public static final String INTENT_ANCHOR_NAME = "INTENT_ANCHOR_NAME";
    public static final String INTENT_ANCHOR_LIST = "INTENT_ANCHOR_LIST";
    public static final String INTENT_GIFT_COUNT = "INTENT_GIFT_COUNT";
    /**
     * Serializable list of BackDetailPacket.PlayPath; init finishes the activity if it is missing
     * or empty.
     */
    public static final String INTENT_URL_LIST = "INTENT_URL_LIST";//上个界面穿过来的流地址
    /**
     * What value of Message.what mHandler treats as a request to flush the queued gifts.
     */
    private static final int HANDLER_SEND_GIFT = 1001;
    private ArrayList<HostInfoEntity> mAnchors;// 主播列表
    /**
     * Paths resolved by PlayHelper in the background task; it is null until that task's
     * doInBackground has run, and startPlay indexes it with mCurrentIndex.
     */
    private List<BackDetailPacket.PlayPath> mUrlListPath;
    private String mRoomId;
    private String mAnchorId;
    private String mAnchorName;
    /**
     * Gift total shown in the subtitle; it starts from the INTENT_GIFT_COUNT argument (default 0)
     * and grows in onDeductScore after each successful deduction.
     */
    private int mRoomGiftCount;
    private MediaViewSupport mMediaViewSupport;
    private PlayHelper mPlayHelper;

    /**
     * Index into mUrlListPath of the segment now playing; onProgressPlayListener advances it and a
     * click on the replay icon resets it to 0.
     */
    private int mCurrentIndex;//录播数据的当前下标
    private PowerManager.WakeLock mWakeLock;
    /**
     * True while the user wants playback running; onPause, the pause button and reaching the last
     * segment clear it, and showVideoLoading and videoPlayStarted ignore events while it is false.
     */
    private boolean mNeedPlay;

    private View mTitleLayout;
    private RoundedImageView mUserPhotoView;
    private NineGridImageView mMulUserPhotoView;
    private TextView mUserNameView;
    private TextView mSubTitleView;
    private View mBackView;

    private LivePlayProgressView mLivePlayTools;
    private View mStateLayout;
    private ImageView mStateIcon;
    private View mStateProgress;
    private TextView mStateStateMsg;

    //礼物动画相关的
    private GiftShowManager giftManger;

    //礼物相关
    private GiftHelper mGiftHelper;
    private GiftDialog mGiftDialog;
    private View mGiftIcon;
    private TextView mVideoIndexView;

    private LinearLayout mGiftAnimationContent;
    private LoginHelper mLoginHelper;
    private PaymentHelper mPaymentHelper;

    /**
     * Set while the user drags the seek bar, so onProgressPlayListener stops overwriting
     * mPlayProgress with the player position.
     */
    private boolean mIsUserSlide;
    /**
     * Last known position, in the time units the progress view reports; resume and seek pass it to
     * setProgress, and showVideoLoading checks it for 0 to pick the first-load message.
     */
    private int mPlayProgress;

    public LiveVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_video, container, false);
        //支付相关初始化
        mPaymentHelper = new PaymentHelper(getActivity(), this);
        //查询余额
        if (TextUtils.isEmpty(MySelfInfo.getInstance().getWalletScore())) {
            // The balance is fetched only when no score is cached yet; the result arrives through
            // onQueryScore.
            mPaymentHelper.queryUserTotalcore();
        }
        //礼物相关
        mGiftHelper = new GiftHelper(this);
        //登录相关
        mLoginHelper = new LoginHelper(getActivity(), this);

        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "live_video_play");
        // With reference counting off, a single release frees the lock no matter how often acquire
        // ran; startPlay and videoPlayStarted both acquire, guarded by isHeld.
        mWakeLock.setReferenceCounted(false);
        init(view);
        return view;
    }

    private void init(final View view) {
        view.findViewById(R.id.fragment_main_view).setOnClickListener(this);
        mStateLayout = view.findViewById(R.id.live_video_state_layout);
        mStateIcon = (ImageView) view.findViewById(R.id.live_video_state_icon);
        mStateProgress = view.findViewById(R.id.live_video_progress);
        mStateStateMsg = (TextView) view.findViewById(R.id.live_video_msg);

        mTitleLayout = view.findViewById(R.id.live_title_layout);
        mUserPhotoView = (RoundedImageView) view.findViewById(R.id.live_head_icon);
        mMulUserPhotoView = (NineGridImageView) view.findViewById(R.id.live_head_mul_icon);
        NineGridImageViewAdapter adapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String imageUrl) {
                // The requested URL is stored as the view tag, so a rebind with the same URL does
                // not reload the avatar.
                if (!TextUtils.equals((CharSequence) imageView.getTag(), imageUrl)) {
                    UIUtil.setAvatarWithUrl(imageView, imageUrl);
                    imageView.setTag(imageUrl);
                }
            }

            @Override
            protected ImageView generateImageView(Context context) {
                RoundedImageView imageView = new RoundedImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }
        };
        mMulUserPhotoView.setAdapter(adapter);
        mUserPhotoView.setOnClickListener(this);
        mMulUserPhotoView.setOnClickListener(this);

        mUserNameView = (TextView) view.findViewById(R.id.live_user_name);
        mSubTitleView = (TextView) view.findViewById(R.id.live_user_gift);
        mBackView = view.findViewById(R.id.live_video_back);
        mBackView.setOnClickListener(this);
        mLivePlayTools = (LivePlayProgressView) view.findViewById(R.id.live_play_tools);
        // Controls stay disabled until videoPlayStarted enables them, so no seek or pause reaches
        // a player that does not exist yet.
        mLivePlayTools.setEnabled(false);
        mLivePlayTools.setProgressSeekBarListener(this);
        mLivePlayTools.setInfoBeforeStart(0, 0);

        // 礼物动画的Layout
        mGiftAnimationContent = (LinearLayout) view.findViewById(R.id.live_gift_content);

        mVideoIndexView = (TextView) view.findViewById(R.id.live_video_index);
        mGiftIcon = view.findViewById(R.id.live_send_gift);
        mGiftIcon.setOnClickListener(this);
        //礼物动画管理类
        giftManger = new GiftShowManager(getActivity(), mGiftAnimationContent);
        //获取参数
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }
        mRoomId = getArguments().getString(INTENT_ROOMID);
        final ArrayList<BackDetailPacket.PlayPath> totalPathList = (ArrayList<BackDetailPacket.PlayPath>) getArguments().getSerializable(INTENT_URL_LIST);
        if (TextUtils.isEmpty(mRoomId) || totalPathList == null || totalPathList.isEmpty()) {
            ZNLog.d(TAG, "init() called : 无效数据  直接退出了");
            getActivity().finish();
            return;
        }
        mAnchorId = getArguments().getString(INTENT_ANCHOR_ID);
        mAnchors = (ArrayList<HostInfoEntity>) getArguments().getSerializable(INTENT_ANCHOR_LIST);
        // With more than one anchor, a grid of up to four photos replaces the single avatar and
        // the gift button is hidden. The subtitle shows the first anchor's organisation instead of
        // a gift count.
        if (mAnchors != null && mAnchors.size() > 1) {
            mMulUserPhotoView.setVisibility(View.VISIBLE);
            mUserPhotoView.setVisibility(View.INVISIBLE);
            mGiftIcon.setVisibility(View.GONE);
            List<String> photoUrls = new ArrayList<>();
            for (int i = 0; i < mAnchors.size(); i++) {
                if (i < 4) { //由于只需要传入4张图片，故按照顺序取数据
                    photoUrls.add(mAnchors.get(i).getAnchorPhoto());
                }
            }
            mUserNameView.setText(getName(mAnchors));
            mMulUserPhotoView.setImagesData(photoUrls);
            mSubTitleView.setText(mAnchors.get(0).getAnchorOrgName());
        } else {
            // When no anchor id was passed but the list holds exactly one anchor, that anchor's id
            // is used, so updateHostInfo and the follow and report actions have a target.
            if (TextUtils.isEmpty(mAnchorId) && mAnchors != null && mAnchors.size() == 1) {
                mAnchorId = mAnchors.get(0).getAnchorId();
            }
            mMulUserPhotoView.setVisibility(View.INVISIBLE);
            mUserPhotoView.setVisibility(View.VISIBLE);
            updateHostInfo();
            mGiftHelper.fetchGiftList();
        }
        // Loads the signed-in viewer's own profile through LoginHelper; its LoginView callbacks
        // are empty here.
        mLoginHelper.fetchSimplePersonInfo(ZNLiveSDK.getInstance().getLiveConfig().getUmid());
        mAnchorName = getArguments().getString(INTENT_ANCHOR_NAME);
        mRoomGiftCount = getArguments().getInt(INTENT_GIFT_COUNT, 0);
        // Playback is wanted from the start, so loading and start callbacks from MediaViewSupport
        // are handled rather than ignored.
        mNeedPlay = true;

        changeControlVisible(true);
        addWaiting();
        // Building PlayHelper and resolving the host path list runs off the main thread.
        // mMediaViewSupport stays null until onPostExecute, so a report made before then would
        // dereference null.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // One content id per anchor, or just mAnchorId when no list was passed, is handed
                // to PlayHelper along with the room id.
                List<String> contentIds = new ArrayList<String>();
                if (CollectionUtil.isEmpty(mAnchors)) {
                    contentIds.add(mAnchorId);
                } else {
                    for (HostInfoEntity anchor : mAnchors) {
                        contentIds.add(anchor.getAnchorId());
                    }
                }
                mPlayHelper = new PlayHelper(contentIds, mRoomId);
                mPlayHelper.init(totalPathList);
                mUrlListPath = mPlayHelper.getHostPathList();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                cancelWaiting();
                // The first resolved path seeds MediaViewSupport; later segments are played
                // through startPlay with mCurrentIndex.
                BackDetailPacket.PlayPath play = mUrlListPath.get(0);
                mMediaViewSupport = new MediaViewSupport(LiveVideoFragment.this, view, mPlayHelper, play);
            }
        }.execute();

        ZNLog.d(TAG, "init() called : mRoomId[" + mRoomId + "] mAnchorId[" + mAnchorId + "] mAnchorName[" + mAnchorName + "]");
    }


    //  获取直播列表用户名称
    public static String getName(ArrayList<HostInfoEntity> hostInfoEntities) {
        // Names are joined with a leading comma that is stripped afterwards. Example: anchors "A",
        // "null", "B" build ",A,B" (the literal text "null" is skipped), which becomes "A,B". The
        // result is then limited to 10 for a single anchor or 100 for several.
        String names = "";
        for (int j = 0; j < hostInfoEntities.size(); j++) {
            if (!"null".equals(hostInfoEntities.get(j).getAnchorName())) {
                names = names + "," + hostInfoEntities.get(j).getAnchorName();
            }
        }

        if (!StringUtils.isEmpty(names)) {
            names = names.substring(1, names.length());
            if (hostInfoEntities.size() == 1) {
                names = UIUtils.getLimitString(names, 10);
            } else {
                names = UIUtils.getLimitString(names, 100);
            }
        }

        return names;
    }

    /**
     * 显示礼物列表
     */
    private void showGift() {
        // The dialog is created once and reused. Its callback, orientation, window layout and
        // dismiss listener are set again on every show, so a rotation since the last show is
        // picked up.
        if (mGiftDialog == null) {
            mGiftDialog = new GiftDialog(getActivity(), R.style.inputdialog);
        }
        mGiftDialog.setCb(this);
        mGiftDialog.setPortrait(DeviceUtils.isScreenPort(getActivity()));
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = mGiftDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Full display width and bottom gravity make the gift panel a bottom sheet across the
        // screen.
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        mGiftDialog.getWindow().setAttributes(lp);
        mGiftDialog.setCanceledOnTouchOutside(true);
        mGiftDialog.setCancelable(true);
        mGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the selected gift on dismiss, so onSend with no new pick shows the "no
                // item" toast.
                mGiftDialog.resetSelection();
            }
        });
        mGiftDialog.show();
    }

    //!!////////////// Play  //////////////

    private void startPlay() {
        // Each segment starts from position 0, so showVideoLoading shows the first-load message
        // rather than the buffering one.
        mPlayProgress = 0;
        ZNLog.d(TAG, "startPlay() called");
        setTitleVideoIndex();
        BackDetailPacket.PlayPath play = mUrlListPath.get(mCurrentIndex);
        mMediaViewSupport.startPlayHostVideo(play);
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    private void setTitleVideoIndex() {
        // Guards against an index outside the path list before writing the counter; for example,
        // index 0 of 3 paths shows "1/3".
        if (mCurrentIndex < 0 || mCurrentIndex >= mUrlListPath.size()) {
            ZNLog.e(TAG, "mCurrentIndex<0||mCurrentIndex>=mUrlListPath.size()");
            return;
        }
        mVideoIndexView.setText((mCurrentIndex + 1) + "/" + mUrlListPath.size());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before stopPlay so the controls are shown again (unless the activity is
        // finishing) and later loading callbacks are ignored while paused.
        mNeedPlay = false;
        stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<String, String>();
        map.put("roomid", mRoomId);
        map.put("anchor", mAnchorId);
    }

    public void stopPlay() {
        ZNLog.d(TAG, "stopPlay() called : ");
        // stopPlay can be reached from player callbacks after the fragment is detached; the view
        // fields and getActivity would not be usable then.
        if (!isAdded()) {
            ZNLog.d(TAG, "stopPlay() called  isAdded()=false: ");
            return;
        }
        mLivePlayTools.stopProgress();
        if (mMediaViewSupport != null) {
            mMediaViewSupport.pauseAll();
        }
        // The loading or end overlay is hidden on stop; the end-of-list branch of
        // onProgressPlayListener shows it again right after calling this.
        mStateLayout.setVisibility(View.GONE);
        mLivePlayTools.setEnabled(true);
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // Controls are forced visible only when playback was stopped on purpose (pause, end of
        // list or onPause), not when moving between segments, where mNeedPlay stays true.
        if (!mNeedPlay && !getActivity().isFinishing()) {
            changeControlVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        // mMediaViewSupport is null when destroy comes before the background task finished or when
        // init returned early, hence the check.
        if (mMediaViewSupport != null) {
            mMediaViewSupport.onDestory();
        }
        //在页面销毁时，释放礼物动画相关
        if (giftManger != null) {
            giftManger.cancelTask();
        }
        mLivePlayTools.destory();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, LiveVideoFragment.class);
        // The state icon only has this fragment as listener after the last segment ends, so a
        // click here replays the whole list from the first segment.
        if (v == mStateIcon) {
            mCurrentIndex = 0;
            mPlayProgress = 0;
            mNeedPlay = true;
            startPlay();
        } else if (v == mBackView) {
            getActivity().finish();
        } else if (v.getId() == R.id.fragment_main_view) {
            // Tapping the video area toggles the title bar and progress tools together.
            if (mTitleLayout.getVisibility() == View.VISIBLE) {
                changeControlVisible(false);
            } else {
                changeControlVisible(true);
            }
        } else if (v == mGiftIcon) {
            showGift();
        } else if (v == mUserPhotoView) {
            showHostInfoDlg();//个人信息
        }
    }

    private void showHostInfoDlg() {

        // The dialog needs the anchor profile; until updateHostInfo has delivered it, taps on the
        // avatar do nothing.
        if (mLiveHostInfo == null) {
            return;
        }

        // When the viewer is the anchor, the profile page opens directly instead of the follow and
        // report dialog.
        if (ZNLiveSDK.getInstance().getLiveConfig().getUmid().equals(mAnchorId)) {
            gotoHostMainPage();
            return;
        }
        // Starts a fresh profile fetch so the follow state and avatar are current next time; the
        // dialog below still uses the profile already held.
        updateHostInfo();

        final HostInfoDIalog dialog = new HostInfoDIalog(getActivity(), mLiveHostInfo);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.setOnReportListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, LiveVideoFragment.class);
                handleReportBehaviors();
            }
        });
        dialog.setAttentionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, LiveVideoFragment.class);
                payAttention();
            }
        });
        dialog.setMainPageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, LiveVideoFragment.class);
                gotoHostMainPage();
            }
        });
        dialog.show();
    }

    private void gotoHostMainPage() {
        // Navigation is delegated to the SDK's action listener with the anchor id.
        ZNLiveSDK.getInstance().getLiveActionListener().onLiveUserInfo(getActivity(), mAnchorId);
    }

    private void payAttention() {
        // The request asks for the opposite of the current state: "1" means followed, so a
        // followed anchor is unfollowed. The server's returned type then becomes the stored state
        // and picks the toast.
        boolean follow = "1".equals(mLiveHostInfo.getIsFollow());
        ZNLiveHttpHelper.getInstance().payAttentionTo(mAnchorId, mRoomId, !follow, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket bp) {
                ZNLog.e(TAG, "payAttentionTo onHttpFinish " + bp);
                if (bp != null && bp instanceof AttentionPacket) {
                    AttentionPacket packet = (AttentionPacket) bp;
                    boolean follow = "1".equals(packet.getType());
                    mLiveHostInfo.setIsFollow(packet.getType());
                    Toast.makeText(getActivity(), getString(follow ? R.string.live_attention_success :
                            R.string.live_cancel_attention_success), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpError(int errorCode, Response reason) {
                ZNLog.e(TAG, "payAttentionTo onHttpError ");
            }
        });
    }

    public void handleReportBehaviors() {
        // The chosen entry of the improper_behaviors array is passed on as the report reason text.
        final String[] behaviors = getResources().getStringArray(R.array.improper_behaviors);
        final BottomChooserDialog dialog = new BottomChooserDialog(getActivity(), getResources().getString(R.string.select_report_type), behaviors);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, LiveVideoFragment.class);
                dialog.dismiss();
                startReportAction(behaviors[position]);
            }
        });
        dialog.show();
    }

    public void startReportAction(final String reportBehave) {
        // The success toast is posted 2 seconds later regardless of whether the upload or the
        // report request succeed.
        mUserPhotoView.postDelayed(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getActivity(), R.string.report_success, Toast.LENGTH_LONG).show();
            }
        }, 2000);
        // The frame is captured on the main thread before the worker starts; the worker only saves
        // and uploads it.
        final Bitmap bitmap = mMediaViewSupport.getHostMediaView().getBitmap();
        new Thread() {

            @Override
            public void run() {
                try {
                    // The report is still sent with an empty image URL when no storage path
                    // exists, the file cannot be saved or the upload returns nothing.
                    String url = "";
                    String path = SdcardUtil.getPriroRaPath(ZNLiveSDK.getContext());
                    if (!TextUtils.isEmpty(path)) {
                        String realPath = path + "reportVideo.jpg";
                        boolean state = FileUtils.saveBitmap2File(bitmap, 720, realPath, 85, true);
                        if (state) {
                            // The upload blocks, which is why it runs on this worker thread rather
                            // than the main thread.
                            url = ZNLiveHttpHelper.getInstance().uploadImageSync(new File(realPath));
                            if (TextUtils.isEmpty(url)) {
                                url = "";
                            }
                        }
                    }
                    requestReport(url, reportBehave);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /*******************************
     *  网络请求    HOST info  and report
     *******************************/

    /**
     * 主播信息
     */
    private LiveHostInfo mLiveHostInfo;

    private void updateHostInfo() {
        // Without an anchor id, which is the multi-anchor case or a missing argument, no profile
        // is fetched and mLiveHostInfo stays null.
        if (TextUtils.isEmpty(mAnchorId)) {
            return;
        }
        ZNLiveHttpHelper.getInstance().fetchUserInfo(mAnchorId, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket bp) {
                if (null != bp && bp instanceof LiveHostInfo) {
                    // The profile is kept for the follow and report dialog and then shown in the
                    // title bar.
                    mLiveHostInfo = (LiveHostInfo) bp;
                    setPhotoAndName();
                }
            }

            @Override
            public void onHttpError(int errorCode, Response reason) {

            }
        });
    }

    private void setPhotoAndName() {
        ZNLog.d(TAG, "setPhotoAndName() called : ");
        if (mLiveHostInfo == null) {
            return;
        }
        // A name passed by the previous screen overrides the one from the server, both in the
        // title and in the profile later shown by the dialog.
        if (!TextUtils.isEmpty(mAnchorName)) {
            mLiveHostInfo.setName(mAnchorName);
        }
        // Avoids reloading the avatar when the URL matches the one already set as the view tag.
        if (!TextUtils.equals(mLiveHostInfo.getUserImg(), (CharSequence) mUserPhotoView.getTag())) {
            mUserPhotoView.setTag(mLiveHostInfo.getUserImg());
            UIUtil.setAvatarWithUrl(mUserPhotoView, mLiveHostInfo.getUserImg());
        }
        mUserNameView.setText(mLiveHostInfo.getName());
        mSubTitleView.setText("礼物 " + mRoomGiftCount);
    }

    private void requestReport(final String storageLocation, final String reportBehave) {
        ZNLog.d(TAG, "requestReport() called : imageUrl = [" + storageLocation + "], behavior = [" + reportBehave + "]");
        // The request callbacks only log; the user has already been shown the delayed success
        // toast.
        ZNLiveHttpHelper.getInstance().saveLiveDelate(mRoomId, storageLocation, reportBehave, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket bp) {
                ZNLog.d(TAG, "requestReport() cdy saveLiveDelate onHttpFinish");
            }

            @Override
            public void onHttpError(int errorCode, Response reason) {
                ZNLog.d(TAG, "requestReport() cdy saveLiveDelate onHttpError");
            }
        });
    }

    /**
     * 显示隐藏标题栏。包括用户信息呀，播放按钮呀，
     *
     * @param isVisibility
     */
    private void changeControlVisible(boolean isVisibility) {
        // GONE rather than INVISIBLE, so the title and tools take no space while hidden.
        mTitleLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        mLivePlayTools.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProgressPlayListener(int playTime, int totalTime) {
        ZNLog.d(TAG, "onProgressPlayListener() called : playTime = [" + playTime + "], totalTime = [" + totalTime + "]");
        // While the user drags, the drag position in mPlayProgress must not be replaced by the
        // player's position.
        if (!mIsUserSlide) {
            mPlayProgress = playTime;
        }
        // A time of 0 or below, or one short of the total, is an ordinary tick. Anything else
        // means the current segment finished, and the code either ends the list or moves on.
        if (playTime <= 0 || playTime < totalTime) {
            mMediaViewSupport.notifyPlayProgressChanged(playTime);
        } else {
            // Example with 3 paths: index 2 is the last, so playback ends and the replay overlay
            // is shown. At index 0 or 1 the next segment starts.
            if (mCurrentIndex >= mUrlListPath.size() - 1) {
                mNeedPlay = false;
                stopPlay();
                mStateLayout.setVisibility(View.VISIBLE);
                // Makes the end icon clickable; onClick then replays from index 0.
                mStateIcon.setOnClickListener(this);
                mStateIcon.setImageResource(R.drawable.play_end);
                mStateProgress.setVisibility(View.GONE);
                mLivePlayTools.setEnabled(false);
                mStateStateMsg.setText(R.string.vod_video_complete);
            } else {
                stopPlay();
                // Resets and disables the progress bar so the next segment's bar starts clean
                // until videoPlayStarted re-enables it.
                mLivePlayTools.setInfoBeforeStart(0, 0);
                mLivePlayTools.setEnabled(false);
                mCurrentIndex++;
                mPlayProgress = 0;
                startPlay();
            }
        }
    }

    @Override
    public void onPregressUserSlideListenter(int pageTime, int totalTime, int state) {
        ZNLog.d(TAG, "onPregressUserSlideListenter() called : pageTime = [" + pageTime + "], totalTime = [" + totalTime + "], state = [" + state + "]");
        // Every drag event records the position. Only state 0 (drag start) and -1 (drag end)
        // change the flag, and other states just track the position.
        mPlayProgress = pageTime;
        if (state == 0) { // 开始拖动
            mIsUserSlide = true;
        } else if (state == -1) { // 停止拖动
            mIsUserSlide = false;
            // A drag while paused only records the position; the next play click seeks to it.
            if (mNeedPlay) {
                mMediaViewSupport.setProgress(mPlayProgress);
            }
        }
    }

    /**
     * 暂停和播放的按钮点击
     *
     * @param isChecked true表示点击要播放了，false表示点击要暂停了
     */
    @Override
    public void onProgressPlayViewClick(boolean isChecked) {
        // Resuming seeks to the saved position via setProgress rather than restarting the segment.
        if (isChecked) {
            mNeedPlay = true;
            //开始播放
            mMediaViewSupport.setProgress(mPlayProgress);
        } else {
            mNeedPlay = false;
            //停止播放
            stopPlay();
        }
    }


    //!!//////////// gift ////////////////

    /**
     * 礼物队列当前的礼物数量
     */
    private int giftCount = 0;

    /**
     * Main-looper handler that flushes the local gift queue. One HANDLER_SEND_GIFT message pops
     * the first queued item, then keeps popping while the next item has the same gift code, so a
     * burst of identical taps goes out as one sendGift call with the summed count. Example: queue
     * A,A,A,B gives one call for A with count "3". The first popped item that differs (B here) is
     * put back on the queue and sent by a further flush message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_SEND_GIFT) {
                // Drops any other pending flush, so a delayed message from onPaymentReady and an
                // immediate one from onItemChange do not both run for the same queue.
                mHandler.removeMessages(HANDLER_SEND_GIFT);
                // Nothing is sent when no gift has been counted since the last flush or the dialog
                // (which owns the queue) was never created.
                if (giftCount > 0 && mGiftDialog != null) {
                    //获取第一条
                    String giftCode;
                    GsonGiftItem first = mGiftDialog.popGiftArrayList();
                    if (first == null) {
                        return true;
                    }
                    //循环查找是不是有相同的礼物Code，有的话累加
                    int giftCount = 1;
                    GsonGiftItem other = mGiftDialog.popGiftArrayList();
                    while (other != null && other.getGiftCode().equals(first.getGiftCode())) {
                        other = mGiftDialog.popGiftArrayList();
                        giftCount++;
                    }
                    giftCode = first.getGiftCode();
                    ZNLog.d(TAG, "礼物Count:" + giftCount + ",giftCode:" + giftCode);
                    if (giftCode != null) {
                        // Only the summed count is sent for one gift code; the item JSON and any
                        // other item fields are not passed here.
                        mGiftHelper.sendGift(mRoomId, "", giftCode, String.valueOf(giftCount),
                                null);
                    }
                    if (other != null) {
                        mGiftDialog.pushGiftArrayList(other);
                        mHandler.sendEmptyMessage(HANDLER_SEND_GIFT);
                        return true;
                    }
                    // The queue is drained, so the next paid gift in onPaymentReady schedules a
                    // new delayed flush.
                    LiveVideoFragment.this.giftCount = 0;
                }
                return true;
            }
            return false;
        }
    });

    /**
     * 确认发送礼物时调用
     */
    @Override
    public void onSend() {
        // A dialog that was never opened or has no selection cannot name a gift, so the user is
        // told to pick one.
        if (mGiftDialog == null || mGiftDialog.getCurrentItem() == null) {
            //未选中礼物时给个提示
            Toast.makeText(getActivity(), getString(R.string.live_gift_noitem), Toast.LENGTH_SHORT).show();
            return;
        }

        // Taps closer together than the interval in checkInterval are dropped before any payment
        // check.
        if (checkInterval()) {
            mPaymentHelper.queryPaymentStatus(1);
        }
    }

    @Override
    public void onItemChange() {
        // Switching the selected gift flushes what was queued for the previous one right away
        // instead of waiting for the delayed message.
        mHandler.sendEmptyMessage(HANDLER_SEND_GIFT);
    }

    private long admireTime = 0; //第一次送礼物，正常，接下来的每次送礼物都要判断

    // 距离上次送礼物，连击的间隔是否在200ms以内，如果不在则继续请求服务端
    private boolean checkInterval() {
        // The first tap always passes and records its time. Example: taps at t, t+150 ms and t+250
        // ms pass, fail and pass, since only a passing tap updates admireTime.
        if (0 == admireTime) {
            admireTime = System.currentTimeMillis();
            return true;
        }

        long now = System.currentTimeMillis();
        if (now >= (admireTime + 200)) {
            admireTime = now;
            return true;
        }

        return false;
    }

    /**
     * 本地送礼物的动画
     *
     * @param json 礼物的数据
     * @param uid  用户ID
     * @param name 用户name
     */
    private void showGiftAnimation(String json, final String uid, final String name) {
        // 动态调整动画位置,根据Dialog弹出高度调整
        if (mGiftDialog != null) {
            // Moves the animation column above the open gift dialog by the dialog's height plus 10
            // dp, so animations are not covered.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mGiftAnimationContent.getLayoutParams();
            int margin = SizeUtils.dp2pix(getActivity(), 10);
            mlp.setMargins(0, 0, 0, mGiftDialog.getMeasuredHeight() + margin);
            mGiftAnimationContent.setLayoutParams(mlp);
        }
        final GsonGiftItem giftItem = mGiftDialog.jsonToGift(json);
        if (giftItem == null) {
            return;
        }
        // 送出礼物数量
        int sendGiftCount = NumberUtils.getIntValue(giftItem.getGiftCount(), 1);
        // Spreads the animations over about one second. Example: count 4 gives a 250 ms step with
        // posts at 0, 250, 500 and 750 ms; a count of 1 posts once at 0 ms.
        int sendDelay = (sendGiftCount <= 1) ? 200 : 1000 / sendGiftCount;
        int delayIndex = 0;
        while (sendGiftCount > 0) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Each post animates one unit, and with the viewer's name it also queues one
                    // item for the next flush.
                    addGift(name, giftItem, 1);
                }
            };
            mHandler.postDelayed(runnable, delayIndex * sendDelay);
            sendGiftCount -= 1;
            delayIndex += 1;
        }

    }

    private void addGift(String name, GsonGiftItem giftItem, int num) {
        // 加入礼物动画
        GiftVo giftVo = new GiftVo();
        giftVo.setName(name + ":");
        giftVo.setUserId(name + ":");
        giftVo.setNum(num);
        giftVo.setGiftId(giftItem.getGiftCode());
        giftVo.setGiftName("送出  " + giftItem.getGiftName());
        giftVo.setGiftPic(giftItem.getGiftPic());

        // The item is queued for sending only when the animation is for the viewer's own nickname,
        // so animations for others never produce a send.
        String tempName = name == null ? "" : name;
        boolean myself = tempName.equals(MySelfInfo.getInstance().getNickName());
        giftManger.addGift(giftVo, myself);
        // 加入队列
        if (mGiftDialog != null && giftItem != null && myself)
            mGiftDialog.pushGiftArrayList(giftItem);
    }

    /**
     * 检查本地余额是否足够支付，目前始终允许
     *
     * @param amount
     * @return
     */
    public boolean checkLocalWallet(int amount) {
        return true;
    }

    /**
     * 从现有分数中减除本次支付分数
     *
     * @param amount
     */
    private void useScore(int amount) {
        // Digit-only scores are handled as long, others such as "12.5" as float. Example: "500"
        // less 30 gives "470", and "12.5" less 2 gives "10.5".
        String currentScore = MySelfInfo.getInstance().getWalletScore();

        if (isNumeric(currentScore)) {
            long scoreInt = NumberUtils.getLongValue(currentScore, 0);
            updateScore(String.valueOf(scoreInt - amount));
        } else {
            float scoreInt = NumberUtils.getFloatValue(currentScore, 0);
            updateScore(String.valueOf(scoreInt - amount));
        }
    }

    /**
     * 更新金额
     *
     * @param score
     */
    private void updateScore(String score) {
        // The new score is saved in MySelfInfo and the dialog is told to refresh its balance
        // display.
        if (TextUtils.isEmpty(score)) {
            return;
        }
        //保存金额
        MySelfInfo.getInstance().setWalletScore(getActivity(), score);
        if (mGiftDialog != null) {
            mGiftDialog.updateScore();
        }
    }

    public static boolean isNumeric(String str) {
        // Scans from the last character and returns false at the first non-digit, so a sign or
        // decimal point sends useScore to the float path.
        for (int i = str.length(); --i >= 0; ) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only forwarded once MediaViewSupport exists; before that there is no player view to
        // re-lay out.
        if (mMediaViewSupport != null) {
            mMediaViewSupport.onScreenOrientationChanged();
        }
    }

    @Override
    public void showVideoLoading(boolean showing) {
        // Buffering events that arrive after a pause or after the end of the list must not show
        // the overlay or disable the controls.
        if (!mNeedPlay) {
            return;
        }
        if (showing) {
            mStateLayout.setVisibility(View.VISIBLE);
            // Removes the replay click that the end state set, so tapping the loading overlay does
            // nothing.
            mStateIcon.setOnClickListener(null);
            mStateProgress.setVisibility(View.GONE);
            // Position 0 shows the first-load message; a later position shows the buffering
            // message.
            mStateStateMsg.setText(mPlayProgress == 0 ? R.string.vod_video_loading : R.string.bf_loading);
            mLivePlayTools.setEnabled(false);
        } else {
            // INVISIBLE keeps the overlay's space in the layout, unlike stopPlay, which uses GONE.
            mStateLayout.setVisibility(View.INVISIBLE);
            mLivePlayTools.setEnabled(true);
        }
    }

    @Override
    public void videoPlayStarted(MediaPlayer mp) {
        if (!mNeedPlay) {
            return;
        }
        // A start can come in after a pause; with mNeedPlay false it is ignored, so the UI and
        // wake lock stay in the paused state.
        setTitleVideoIndex();
        // The player reports milliseconds and the tools take seconds; for example, 90500 ms gives
        // 90.
        mLivePlayTools.setInfoBeforeStart(mPlayProgress, mp.getDuration() / 1000);
        mLivePlayTools.setEnabled(true);
        mLivePlayTools.startProgress(0, mp);
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    @Override
    public boolean isNeedPlaying() {
        return mNeedPlay;
    }

    @Override
    public void loginSucc() {

    }

    @Override
    public void loginFail() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onUserAbleScore(String userScore, boolean success) {
    }

    @Override
    public void onQueryScore(String score) {
        if (!TextUtils.isEmpty(score)) {
            updateScore(score);
        }
    }

    @Override
    public void onDeductScore(int type, String mCode, String giftCode, String giftCount) {
        // Type 1 is the gift payment used in onSend and onPaymentReady; other types are ignored
        // here.
        if (1 == type) {
            if ("0".equals(mCode)) {
                // The JSON is built and logged but only the count and the gift price feed the
                // local balance and the room total.
                String json = mGiftDialog.getGiftJson(giftCount);
                ZNLog.d(TAG, "发送imGiftCount:" + json);
                int count = NumberUtils.getIntValue(giftCount, 0);
                // The price of the reported gift times the confirmed count is taken off the cached
                // balance. Example: price 10 and count "3" deduct 30 and add 3 to the room count.
                useScore(mGiftDialog.getGiftPrice(giftCode) * count);
                mRoomGiftCount += count;
                mSubTitleView.setText("礼物 " + mRoomGiftCount);
            } else if ("3".equals(mCode)) {
                CMGlobal.getInstance().AlertShow(getActivity(), getString(R.string.live_gift_noscore), null, getString(R.string.confirm), null, null);
                // Both the balance alert and other failures re-query the server balance, so the
                // cached score matches the server again.
                mPaymentHelper.queryUserTotalcore();
            } else {
                Toast.makeText(getActivity(), getString(R.string.live_gift_fail), Toast.LENGTH_SHORT).show();
                mPaymentHelper.queryUserTotalcore();
            }
        }
    }

    @Override
    public void onPaymentReady(int type) {
        if (1 == type) {
            // The first gift since the last flush arms a flush one second later; later taps in
            // that window join the same batch.
            if (giftCount == 0) {
                mHandler.sendEmptyMessageDelayed(HANDLER_SEND_GIFT, 1000);
            }

            // 检查本地是否足够点一个的
            if (checkLocalWallet((giftCount + 1) * mGiftDialog.getGiftPrice())) {
                giftCount++;
                // Each paid tap animates and queues exactly one unit of the selected gift.
                String imGiftJson = mGiftDialog.getGiftJson("1");
                showGiftAnimation(imGiftJson, "local", MySelfInfo.getInstance().getNickName());
            } else {//弹出提示框
                CMGlobal.getInstance().AlertShow(getActivity(), getString(R.string.live_gift_noscore), null, getString(R.string.confirm), null, null);
            }
        }
    }

    @Override
    public void onGotScoreSuccess(String userScore) {
    }

    @Override
    public void onGotScoreFail(String code, String mCode) {
    }
}
