/*
 * Runs the live-room screen for three roles chosen by MySelfInfo.getIdStatus(): 1 is the side that
 * opens its own camera, pushes and counts down to start, 0 is the ordinary viewer, and 2 gets the
 * same remote-view setup as 0 plus admin handling. onCreate builds views, then helpers, then
 * listeners, then registers for EventBus events and for broadcasts that report cameras and screen
 * shares opening or closing and the host leaving or coming back. Those broadcasts feed
 * handleVideoOpen and handleVideoClose, which keep mRenderUserList and the LiveStatus.myStatus
 * flags in step and ask LiveHelper for the matching video streams. Likes, gifts and paid questions
 * are buffered in counters or lists and flushed later through mHandler messages, with random
 * sampling once the member count passes a threshold. Most shared state lives in statics such as
 * CurLiveInfo, LiveStatus and MySelfInfo, so other screens see the changes made here.
 */
package com.pingan.live.views;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.common.livestream.liveplay.LivePlayBuild;
import com.common.livestream.liveplay.LivePlayConfig;
import com.common.livestream.liveplay.LivePlaySDK;
import com.common.livestream.player.VideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pingan.av.utils.PhoneStatusTools;
import com.pingan.avlive.sdk.GLRootView;
import com.pingan.jar.http.NetworkUtils;
import com.pingan.jar.utils.Blur;
import com.pingan.jar.utils.BlurFactor;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.DeviceUtils;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.PermissionUtils;
import com.pingan.jar.utils.ScreenUtils;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.WebImageCache;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.utils.adapter.UTestMobileIssueSettings;
import com.pingan.jar.widget.ShowChrysanthemum;
import com.pingan.jar.widget.dialog.DialogFactory;
import com.pingan.jar.widget.dialog.NoticeDialog;
import com.pingan.jar.widget.dialog.SystemDialog;
import com.pingan.jar.widget.dialog.WarningDialog;
import com.pingan.live.avcontrollers.AVContextCallback;
import com.pingan.live.avcontrollers.GiftShowManager;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.ChatEntity;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.GiftVo;
import com.pingan.live.model.LiveActionEvent;
import com.pingan.live.model.LiveActionEvent.LiveActionEventType;
import com.pingan.live.model.LiveInfoJson;
import com.pingan.live.model.LiveStatus;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.model.QuestionEntity;
import com.pingan.live.presenters.EnterLiveHelper;
import com.pingan.live.presenters.EventMonitor;
import com.pingan.live.presenters.ExitRoomHelper;
import com.pingan.live.presenters.GiftHelper;
import com.pingan.live.presenters.LiveHelper;
import com.pingan.live.presenters.LoginHelper;
import com.pingan.live.presenters.PaymentHelper;
import com.pingan.live.presenters.support.GsonGiftItem;
import com.pingan.live.presenters.viewinterface.EnterQuiteRoomView;
import com.pingan.live.presenters.viewinterface.GiftView;
import com.pingan.live.presenters.viewinterface.LiveView;
import com.pingan.live.presenters.viewinterface.LoginView;
import com.pingan.live.presenters.viewinterface.PaymentView;
import com.pingan.live.utils.LogConstants;
import com.pingan.live.utils.SizeUtils;
import com.pingan.live.views.customviews.BaseActivity;
import com.pingan.live.views.customviews.GiftDialog;
import com.pingan.live.views.event.ChatViewEvent;
import com.pingan.live.views.event.ShareEvent;
import com.pingan.live.views.support.CameraInterface;
import com.pingan.live.views.support.LiveBottomSupport;
import com.pingan.live.views.support.LiveChatSupport;
import com.pingan.live.views.support.LiveHeaderSupport;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the view callbacks of the enter/exit, gift, live, login and payment presenters, so
 * those helpers call back into this activity with results; the three Live*Support objects own the
 * header, chat and bottom bar widgets.
 */
@Instrumented
public class LiveActivity extends BaseActivity implements View.OnClickListener, EnterQuiteRoomView, GiftView, LiveView, LoginView,
		PaymentView, GiftDialog.GiftDialogInterface, CameraInterface.CamOpenOverCallback {

	private static final String TAG = "LiveActivity";

	private static final int RED_BAG_GRAB_MAX = 800;

	public static final String INTENT_EXTRA_CHECK_LIMIT = "intent_extra_check_limit";

	/**
	 * Message codes handled by mHandler's callback; REFRESH_ROOMINFO is accepted there but does
	 * nothing.
	 */
	private final int UPDAT_WALL_TIME_TIMER_TASK = 1;
	private final int TIMEOUT_INVITE = 2;
	private final int SEND_ADMIRE = 3;
	private final int SEND_GIFT = 4;
	private final int REFRESH_ROOMINFO = 6;
	private final int REFRESH_END_TIME = 11;
	private final int WLT_BIND_SUCCESS = 12;
	private final int MSG_LIVE_LIMIT = 13;
	private final int MSG_ENTERING_ROOM = 14;
    private final int MSG_AUTO_FAVOR = 15;

	/**
	 * After the first gift tap, a SEND_GIFT flush is scheduled this many milliseconds later, so
	 * taps within 500 ms are sent as one batch.
	 */
	private final int GIFT_TIME_INTERVAL = 500;

	/**
	 * Overwritten in initData with a random value, so each viewer flushes likes on its own
	 * schedule rather than all viewers at once.
	 */
	private int ADMIRE_TIME_INTERVAL = 60000;

	/**
	 * True while the automatic heart animation loop runs; refreshThumbUp skips its own heart
	 * animation meanwhile so the two don't stack.
	 */
	private boolean isAutoFavor = false;

	/**
	 * Single timer thread shared by the start countdown task; it is cancelled in onDestroy, after
	 * which no task can be scheduled on it.
	 */
	private final Timer mTimer = new Timer();
	private TimerTask mSecondsToBeginTimerTask = null;
	/**
	 * Time of the last gift send that passed checkInterval; 0 means no send yet, so the first tap
	 * always passes.
	 */
	private long admireTime = 0;
	private ExitRoomHelper mExitRoomHelper;
	private boolean bCleanMode = false;
	/**
	 * Lets the beauty and whitening rates be set only on the first local render of the camera
	 * side, not on every later showVideoView call.
	 */
	private boolean bFirstRender = true;
	private LiveStatus mLiveStatus = new LiveStatus();
	private ShowChrysanthemum mLoading = null;
	private GiftDialog mGiftDialog = null; // 送礼的dialog
	/**
	 * Read from the "id_status" intent extra in initData; role decisions elsewhere use
	 * MySelfInfo.getIdStatus() instead.
	 */
	private int mStatus = 0;
	/**
	 * Ids whose camera or share is currently open; hostLeaveForInputDialog checks it for
	 * backGroundId before hiding the video.
	 */
	private ArrayList<String> mRenderUserList = new ArrayList<String>();
	/**
	 * Questions waiting for payment; askQuestion appends, onPaymentReady marks one REQUESTED,
	 * onDeductScore removes it by its mIndex.
	 */
	private ArrayList<QuestionEntity> mTempQuestions = new ArrayList<QuestionEntity>();
	private int watchCount = 0; // 当前直播间观众人数
	private boolean mIsStopLive = false;
	private boolean mIsAudioPermissionCheck = false;
	private boolean mIsCameraPermissionCheck = false;
	private boolean mIsKickOff = false;
	/**
	 * One-shot flag: when set, the next onPause leaves audio and video running and clears the
	 * flag.
	 */
	private boolean mNotStopLivePage = false;
	/**
	 * Likes tapped since the last flush; sendLikeAddHeartCount increments it and the SEND_ADMIRE
	 * handler sends and resets it.
	 */
	private int mHeartCount = 0;
	/**
	 * Gifts tapped since the last SEND_GIFT flush; each tap also pushes an item into the gift
	 * dialog's list that the flush drains.
	 */
	int giftCount = 0;
	int mMsgItemHeight = 0;
	/**
	 * Counts taps that swapped the main and small views; an odd value means they are currently
	 * swapped, which handleVideoClose undoes.
	 */
	private int renderIndex = 0;
	float previewRate = -1;
	/**
	 * Top offset in dp applied to the video when PC video is shown or the screen goes back to
	 * portrait; landscape uses 0.
	 */
	private final int mVIDEO_TOP_MARGIN = 75;

	/**
	 * Last id list from handleVideoOpen that did not contain this user's own id.
	 */
	private ArrayList<String> tmpIds = new ArrayList<String>();
	private LiveChatSupport mLiveChatSupport;
	private LiveHeaderSupport mLiveHeaderSupport;
	private LiveBottomSupport mLiveBottomSupport;
	private LiveHelper mLiveHelper;

	GLRootView av_rootview;
	private FrameLayout mFullControllerUi;
	private FrameLayout mBlankFrameLayout;
	private TextView mCountDown;
	private View mLiveStartView;
    private TextView tv_water;
	private FrameLayout mRoomDefaultFl;
	private TextView mRoomDefaultTxt;
	private ImageView mRoomDefaultImgView;

	private FrameLayout mRoomRootLayout;
	private LinearLayout mHostLeaveLayout;
	private Button btn_svideo_hide;
	private ImageView iv_svideo_expand;
	private FrameLayout fl_audio_mode;
	private RelativeLayout rl_audio_mode;
	private LinearLayout giftCon;
	private GiftShowManager giftManger;
	/**
	 * Pending video invitations sent by showInviteView; added to the free view index to enforce
	 * the limit of three.
	 */
	private int inviteViewCount = 0;
	private boolean mViewerCountReachLimit = false; // 观看者数量限制

	/**
	 * 动画
	 */
	private TranslateAnimation mShowAction;
	private TranslateAnimation mHiddenAction;

	/**
	 * Set once the user has tapped to swap the main and small video views.
	 */
	boolean hasSwitchScreen = false;

    private EnterLiveHelper mEnterRoomHelper;
	private GiftHelper mGiftHelper;
	private LoginHelper mLoginHelper;
	private PaymentHelper mPaymentHelper;

	/**
	 * Member counts above these thresholds switch like and gift flushes to random sampling, so
	 * very large rooms send fewer requests.
	 */
	private int MEMBERS_ADMIRE_MAX = 30000;
	private int MEMBERS_GIFT_MAX = 100000;
	/**
	 * Scratch values for the sampling checks: a uniform random number compared with threshold /
	 * members.
	 */
	private BigDecimal randomBigDecimal = null;
	private BigDecimal denominator = null;


	public boolean isNotStopLivePage() {
		return mNotStopLivePage;
	}

	public void setNotStopLivePage(boolean mNotStopLivePage) {
		this.mNotStopLivePage = mNotStopLivePage;
	}

	public int getmStatus() {
		return mStatus;
	}

	/**
	 * Created lazily because initView needs the supports before initData runs; all three share the
	 * root layout and the single LiveHelper from getLiveHelper.
	 */
	public LiveChatSupport getmLiveChatSupport() {
		if (null == mLiveChatSupport) {
			mLiveChatSupport = new LiveChatSupport(this, getmRoomRootLayout(), getLiveHelper());
		}
		return mLiveChatSupport;
	}

	public LiveHeaderSupport getmLiveHeaderSupport() {
		if (null == mLiveHeaderSupport) {
			mLiveHeaderSupport = new LiveHeaderSupport(this, getmRoomRootLayout(), getLiveHelper());
		}
		return mLiveHeaderSupport;
	}

	public LiveBottomSupport getmLiveBottomSupport() {
		if (null == mLiveBottomSupport) {
			mLiveBottomSupport = new LiveBottomSupport(this, getmRoomRootLayout(), getLiveHelper());
		}
		return mLiveBottomSupport;
	}

	public int getmHeartCount() {
		return mHeartCount;
	}

	public void setmHeartCount(int mHeartCount) {
		this.mHeartCount = mHeartCount;
	}

	private PageScrollView mHorizontalScrollView;

	public PageScrollView getmHorizontalScrollView() {
		return mHorizontalScrollView;
	}

	/**
	 * Looked up once and cached, so the support getters can be called before initView assigns the
	 * field.
	 */
	public FrameLayout getmRoomRootLayout() {
		if (mRoomRootLayout == null) {
			mRoomRootLayout = (FrameLayout) findViewById(R.id.root_live_layout);
		}
		return mRoomRootLayout;
	}

	/**
	 * The order matters: initView creates the views and supports that initData fills,
	 * attachListener needs the helpers made in initData, and the receiver and EventBus are
	 * registered last because their handlers use those helpers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_live);
		initView();
		initData();
		attachListener();
		EventBus.getDefault().register(this);
		registerReceiver();
		// FLAG_FULLSCREEN, set by initView, is cleared here and set again only when the SDK config
		// turns the status bar off.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (!ZNLiveSDK.getInstance().getFunctionConfig().isStateBarEnable()) {
			// 隐藏状态栏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public ExitRoomHelper getmExitRoomHelper() {
		return mExitRoomHelper;
	}

	public ArrayList<String> getTmpIds() {
		return tmpIds;
	}

	/**
	 * Screen share ending is handled like a video close, but only in video mode; the camera flag
	 * is left as it is.
	 */
	@Override
	public void handleScreenShareClosed(ArrayList<String> ids, int streamType) {
		LiveStatus.myStatus.setScreenShare(false);
		if (LiveStatus.myStatus.isVideoMode()) {
			handleVideoClose(ids);
		}
	}

	/**
	 * Called from broadcasts with streamType 1 for a camera, 2 for a screen or window share and 3
	 * for a media share; it does nothing outside video mode.
	 */
	private void handleVideoOpen(ArrayList<String> ids, int streamType) {
		// 打开了摄像头，房主是主画面
		if (LiveStatus.myStatus.isVideoMode()) {

			// Each new id is recorded once, so a repeated broadcast for the same id does not add
			// it twice.
			for (String id : ids) {
				// 判断当前id是否在list 没在
				if (!mRenderUserList.contains(id)) {
					mRenderUserList.add(id);
				}
				// 观众端，收到IdMap中摄像头为打开状态用户信息，视频窗口的处理。
				handleHostLeave();

				// 房主打开摄像头，此处没有考虑显示窗口已满，再显示一个的情况
				if (id != null && id.equals(MySelfInfo.getInstance().getId())) {
					// When the list holds this user's own id, the local view is shown and the
					// method returns before any remote request, so later ids in the list are not
					// handled.
					showVideoView(true, id, streamType);
					return;
				}
			}
			// Remote ids only: the default cover is shown until the first remote frame arrives and
			// RENDER_FIRST_FRAME calls handleHostBack.
			tmpIds = ids;
			// 观众端，收到IdMap中摄像头为打开状态用户信息，视频窗口的处理。
			handleHostLeave();
			// 观众端，请求打开视频窗口
			ZNLog.d(
					TAG,
					LogConstants.ACTION_VIEWER_SHOW + LogConstants.DIV
							+ MySelfInfo.getInstance().getId() + LogConstants.DIV
							+ "somebody open camera,need req data" + LogConstants.DIV
							+ LogConstants.STATUS.SUCCEED + LogConstants.DIV + "ids "
							+ ids.toString());

			// The shared request counter grows by the number of ids asked for; for example a count
			// of 1 with two ids becomes 3. onDestroy sets it back to 0.
			int currentRequestCount = CurLiveInfo.getCurrentRequestCount();
			mLiveHelper.requestViewList(ids, streamType, LiveStatus.myStatus.isCameraOpen(),
					LiveStatus.myStatus.isScreenShare(), false);
			CurLiveInfo.setCurrentRequestCount(currentRequestCount + ids.size());
			// With a camera and a share both open, the AV layer is flushed so the second stream is
			// laid out next to the first.
			if (LiveStatus.myStatus.isCameraOpen() && LiveStatus.myStatus.isScreenShare()) {
				QavsdkControl.getInstance().flush();
			}
		}
	}

	/**
	 * The caller clears the camera or share flag before this runs, so the branches below see the
	 * state after the close.
	 */
	private void handleVideoClose(ArrayList<String> ids) {
		QavsdkControl.getInstance().flush();
		// 摄像头和视频都关闭的时候
		if ((!LiveStatus.myStatus.isCameraOpen()) && (!LiveStatus.myStatus.isScreenShare())) {
			// Nothing is left open: the cover is shown and the ids leave the render list.
			handleHostLeave();
			// 在list里面删除该id
			for (String id : ids) {
				mRenderUserList.remove(id);
			}
		} else if (LiveStatus.myStatus.isScreenShare()) {// 关闭摄像头的时候需要判断是否打开屏幕分享
			// The camera closed but a share is still open, so the remaining stream is requested
			// again as type 2.
			mLiveHelper.requestViewList(ids, 2, LiveStatus.myStatus.isCameraOpen(),
					LiveStatus.myStatus.isScreenShare(), true);
		} else if (LiveStatus.myStatus.isCameraOpen()) {// 关闭屏幕分享的时候需要判断是否打开摄像头
			// The share closed while the camera is still open, so the camera stream is requested
			// again as type 1 and the small view is closed.
			mLiveHelper.requestViewList(ids, 1, LiveStatus.myStatus.isCameraOpen(),
					LiveStatus.myStatus.isScreenShare(), true);
			// An odd renderIndex means the user left the views swapped; swapping back first keeps
			// the camera in the main view after the small one closes.
			if (renderIndex % 2 == 1) {
				QavsdkControl.getInstance().switchVideoView();
				renderIndex = 0;
			}
			QavsdkControl.getInstance().closeSmallVideoView(1);
			// 隐藏扩大按钮
			iv_svideo_expand.setVisibility(View.GONE);
		}
	}

	/**
	 * 调用聊天dialog之前隐藏
	 */
	public void hostLeaveForInputDialog() {
		// Hides the video unless the user is in the AV room and the current main id is still
		// rendering.
		if (!LiveStatus.myStatus.isbInAvRoom() || !mRenderUserList.contains(backGroundId)) {
			handleHostLeave();
		}
	}

	/**
	 * Does nothing for role 1. For others it shows the cover and disables likes (role 0 only) and
	 * mutes the speaker once the AV room has been joined.
	 */
	private void handleHostLeave() {
		if (MySelfInfo.getInstance().getIdStatus() != 1) {
			//UI和消息控制
			if (MySelfInfo.getInstance().getIdStatus() == 0) {
				mLiveBottomSupport.setLikeHeartEnableBtn(false);
				QavsdkControl.getInstance().isVideoViewVisable();
				mLiveBottomSupport.hideToolDialog();					
			}
            // Read by onConfigurationChanged so the landscape buttons match the host-left state
            // after rotation.
            mHostLeft = true;
			mLiveHeaderSupport.getmScreenChageForPort().setVisibility(View.INVISIBLE);			
            mRoomDefaultFl.setVisibility(View.VISIBLE);
            mRoomDefaultTxt.setVisibility(View.GONE);
			// While the chat input dialog is open the host-left notice stays hidden;
			// resetHostLeaveForTextDialog hides it again when the dialog returns.
			if (!mLiveChatSupport.isInputDialogShowing()) {
				mHostLeaveLayout.setVisibility(View.VISIBLE);
            }

			if (LiveStatus.myStatus.isbInAvRoom()) {
				mLiveHelper.enableSpeaker(false);
			}
		}
	}

	private void handleHostBack() {
		handleHostBack(true);
	}

	/**
	 * hasEntered false keeps the cover and the host-left notice on screen; the reconnect button of
	 * showDisconnectDialog uses this so the cover stays until video resumes.
	 */
	private void handleHostBack(boolean hasEntered) {
		ZNLog.v(TAG, "handleHostBack");
		if (MySelfInfo.getInstance().getIdStatus() == 1) {
			mRoomDefaultFl.setVisibility(View.GONE);
		} else {
			mHostLeft = false;
			if (MySelfInfo.getInstance().getIdStatus() == 0) {
				mLiveBottomSupport.setLikeHeartEnableBtn(true);
				fl_audio_mode.setVisibility(View.INVISIBLE);
				mLiveBottomSupport.hideToolDialog();
			}
			// The cover hides only when a real return was seen, such as the first rendered frame
			// or a host-back broadcast.
			if (hasEntered) {
				mRoomDefaultFl.setVisibility(View.GONE);
				mHostLeaveLayout.setVisibility(View.GONE);
			}
			// A room over its viewer limit stays paused even when the host is back; otherwise the
			// speaker turns on again, but only inside the AV room.
			if (mViewerCountReachLimit) {
				pauseLive();
			}else if (LiveStatus.myStatus.isbInAvRoom()) {
				mLiveHelper.enableSpeaker(true);
			}
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy, so broadcasts reach this activity for
	 * its whole life, including while paused.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.pingan.xueyuan.ACTION_SURFACE_CREATED");
		filter.addAction("com.pingan.xueyuan.ACTION_HOST_ENTER");
		filter.addAction("com.pingan.xueyuan.ACTION_CAMERA_OPEN_IN_LIVE");
		filter.addAction("com.pingan.xueyuan.ACTION_CAMERA_CLOSE_IN_LIVE");
		filter.addAction("com.pingan.xueyuan.ACTION_SWITCH_VIDEO");
		filter.addAction("com.pingan.xueyuan.ACTION_HOST_LEAVE");
		filter.addAction("com.pingan.xueyuan.ACTION_HOST_RECONNECT");
		filter.addAction("com.pingan.xueyuan.ACTION_HOST_LEAVE_UNUSUAL");
		filter.addAction("com.pingan.xueyuan.ACTION_HOST_BACK_TO_FRONT");
		filter.addAction("com.pingan.xueyuan.ACTION_SCREEN_SHARE_IN_LIVE");
		filter.addAction("com.pingan.xueyuan.ACTION_MEDIA_SHARE_IN_LIVE");
		filter.addAction("bd_prirora_exit");
		filter.addAction("com.pingan.xueyuan.ACTION_HAS_PC_CAMERA_VIDEO");
		filter.addAction("com.pingan.xueyuan.ACTION_NO_PC_CAMERA_VIDEO");
		filter.addAction("com.pingan.xueyuan.ACTION_HAS_WINDOW_VIDEO");
		filter.addAction("com.pingan.xueyuan.ACTION_NO_WINDOW_VIDEO");
		registerReceiver(mBroadcastReceiver, filter);
	}

	private void unregisterReceiver() {
		unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * Each action is tested by a separate if, so one intent could in principle run more than one
	 * block; every action string tested here is distinct.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// 纯视频直播用来发起打开摄像头动作
			if (action.equals("com.pingan.xueyuan.ACTION_SURFACE_CREATED")) {
				// Only role 1 opens its own camera and microphone once the preview surface exists.
				if (MySelfInfo.getInstance().getIdStatus() == 1) {
					mLiveHelper.openCameraAndMic();
				}
			}

			if (action.equals("com.pingan.xueyuan.ACTION_CAMERA_OPEN_IN_LIVE")) {
				ZNLog.v(TAG, "有人打开摄像头");
				// The camera flag is set before handleVideoOpen, which reads it to choose streams
				// and to decide whether to flush.
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				LiveStatus.myStatus.setCameraOpen(true);
				handleVideoOpen(ids, 1);
			}
			
			if (action.equals("com.pingan.xueyuan.ACTION_SCREEN_SHARE_IN_LIVE")) {
				ZNLog.v(TAG, "有人打开屏幕分享");
				LiveStatus.myStatus.setScreenShare(true);
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				handleVideoOpen(ids, 2);
			}
			
			if (action.equals("com.pingan.xueyuan.ACTION_MEDIA_SHARE_IN_LIVE")) {
				ZNLog.v(TAG, "有人打开媒体分享");
				LiveStatus.myStatus.setScreenShare(true);
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				handleVideoOpen(ids, 3);
			}

			if (action.equals("com.pingan.xueyuan.ACTION_CAMERA_CLOSE_IN_LIVE")) {
				ZNLog.v(TAG, "有人关闭摄像头");
				LiveStatus.myStatus.setCameraOpen(false);
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				handleVideoClose(ids);
			}
			
			if (action.equals("com.pingan.xueyuan.ACTION_MEDIA_CLOSE_IN_LIVE")) {
				ZNLog.v(TAG, "有人关闭媒体分享");
				LiveStatus.myStatus.setScreenShare(false);
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				handleVideoClose(ids);
			}
			
			if (action.equals("com.pingan.xueyuan.ACTION_SCREEN_CLOSE_IN_LIVE")) {
				ZNLog.v(TAG, "有人关闭屏幕分享");
				LiveStatus.myStatus.setScreenShare(false);
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				handleVideoClose(ids);
			}
			
			if (action.equals("com.pingan.xueyuan.ACTION_HAS_PC_CAMERA_VIDEO")) {
				ZNLog.v(TAG, "有人打开pc摄像头");
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				LiveStatus.myStatus.setCameraOpen(true);
				handleVideoOpen(ids, 1);
			}
			
			if (action.equals("com.pingan.xueyuan.ACTION_NO_PC_CAMERA_VIDEO")) {
				ZNLog.v(TAG, "有人关闭PC摄像头");
				LiveStatus.myStatus.setCameraOpen(false);
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				handleVideoClose(ids);
			}
			
			if (action.equals("com.pingan.xueyuan.ACTION_HAS_WINDOW_VIDEO")) {
				ZNLog.v(TAG, "有人打开pc窗口源");
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				LiveStatus.myStatus.setScreenShare(true);
				handleVideoOpen(ids, 2);
			}
			
			if (action.equals("com.pingan.xueyuan.ACTION_NO_WINDOW_VIDEO")) {
				ZNLog.v(TAG, "有人关闭PC窗口源");
				LiveStatus.myStatus.setScreenShare(false);
				ArrayList<String> ids = intent.getStringArrayListExtra("ids");
				handleVideoClose(ids);
			}
			
			// backGroundId records which user's video is now the main one; refreshUI and
			// hostLeaveForInputDialog compare against it.
			if (action.equals("com.pingan.xueyuan.ACTION_SWITCH_VIDEO")) {
				// 切换视频画面
				backGroundId = intent.getStringExtra("identifier");
				ZNLog.v(TAG, "switch video enter with id:" + backGroundId);
			}
			// 主播离开
			if (action.equals("com.pingan.xueyuan.ACTION_HOST_LEAVE")) {
				// mIsStopLive makes quiteRoomComplete clear the chat log once the passive quit
				// finishes.
				mIsStopLive = true;
				mExitRoomHelper.quiteLivePassively();
			}

			// IM账号被踢
			if (intent.getAction().equals("bd_prirora_exit")) {
				// The IM account was taken over elsewhere; the dialog lets the user leave, and
				// onDestroy then logs out because mIsKickOff is set.
				ZNLog.i(TAG, "直播im账号被踢出");
				showKickOffDialog();
			}

			// 主播掉线
			if (action.equals("com.pingan.xueyuan.ACTION_HOST_LEAVE_UNUSUAL")) {
				// An unexpected host drop only shows the cover; the room is not left, so a
				// reconnect broadcast can restore the view.
				mIsStopLive = true;
				handleHostLeave();
			}

			// Coming back to the front and reconnecting are treated the same: clear the stop flag
			// and restore video and sound.
			if (action.equals("com.pingan.xueyuan.ACTION_HOST_BACK_TO_FRONT")) {
				mIsStopLive = false;
				handleHostBack();
			}
			if (action.equals("com.pingan.xueyuan.ACTION_HOST_RECONNECT")) {
				mIsStopLive = false;
				handleHostBack();
			}
		}
	};

	private String backGroundId;
	private boolean mHostLeft = false;

	/**
	 * Sets up views and the three supports, then picks the visible start view by role and starts
	 * the waiting-dots animation.
	 */
	private void initView() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mRoomRootLayout = (FrameLayout) findViewById(R.id.root_live_layout);
		// Each support's views must exist before initData calls initHelperData and attachListener
		// calls attachHelperListener.
		mLiveHeaderSupport = getmLiveHeaderSupport();
		mLiveHeaderSupport.initHelperView();
		mLiveChatSupport = getmLiveChatSupport();
		mLiveChatSupport.initHelperView();
		mLiveBottomSupport = getmLiveBottomSupport();
		mLiveBottomSupport.initHelperView();
		tv_water = (TextView) findViewById(R.id.tv_water);
		mRoomDefaultFl = (FrameLayout) findViewById(R.id.live_room_default_fl);
		mRoomDefaultTxt = (TextView) findViewById(R.id.live_room_default_txt);
		mRoomDefaultImgView = (ImageView) findViewById(R.id.live_room_default_img);
		btn_svideo_hide = (Button) findViewById(R.id.btn_svideo_hide);
		iv_svideo_expand = (ImageView) findViewById(R.id.iv_svideo_expand);
		fl_audio_mode = (FrameLayout) findViewById(R.id.fl_audio_mode);
		rl_audio_mode = (RelativeLayout) findViewById(R.id.rl_audio_mode);
		mHostLeaveLayout = (LinearLayout) findViewById(R.id.ll_host_leave);
		giftCon = (LinearLayout) findViewById(R.id.gift_con);
		mFullControllerUi = (FrameLayout) findViewById(R.id.controll_ui);
		btn_svideo_hide.setOnClickListener(this);
		iv_svideo_expand.setOnClickListener(this);
		mHorizontalScrollView = (PageScrollView) findViewById(R.id.horizontalScrollView);
		mBlankFrameLayout = (FrameLayout) findViewById(R.id.blank_page);
		mCountDown = (TextView) findViewById(R.id.count_down);
		mLiveStartView = findViewById(R.id.live_start_view);
		av_rootview = (GLRootView) findViewById(R.id.av_rootview);
		initRoomDefaultImg();
		// Role 1 sees a start button instead of the cover; the other roles see the cover with
		// waiting text until video arrives.
		if (MySelfInfo.getInstance().getIdStatus() == 1) {
			mRoomDefaultFl.setVisibility(View.GONE);
			mLiveStartView.setVisibility(View.VISIBLE);
		} else if (MySelfInfo.getInstance().getIdStatus() == 0) {
			mLiveStartView.setVisibility(View.GONE);
		} else if (MySelfInfo.getInstance().getIdStatus() == 2) {
			mLiveStartView.setVisibility(View.GONE);
		}
		// Must run after mRoomDefaultTxt is found, since the handler reads and writes its tag.
		showWaitAnimation();
	}

	/**
	 * Roles other than 1 listen for the first remote frame; role 1 shows only its local preview
	 * and needs no callback.
	 */
	public void setRemoteViewListener(final GLRootView av_rootview) {
		if (MySelfInfo.getInstance().getIdStatus() != 1) {
			av_rootview.setOnRemoteViewListener(new GLRootView.RemoteViewListener() {
				@Override
				public void onFirstFrameRender(int index) {
					cancelWaiting();
					EventBus.getDefault().post(new LiveActionEvent(LiveActionEventType.RENDER_FIRST_FRAME,
							av_rootview.getRemoteView(index).getVideoWidth(),
							av_rootview.getRemoteView(index).getVideoHeight()));
					// 观众端竖屏收到PC端主画面时，按视频比例调整尺寸
					if (mLiveHeaderSupport.getmScreenChageForPort() != null
							&& DeviceUtils.isScreenPort(LiveActivity.this) && CurLiveInfo.getVideoSource() == 1
							&& MySelfInfo.getInstance().getIdStatus() == 0 && index == 0
							&& av_rootview.getRemoteView(index).getVideoWidth() != 0) {
						// For a PC source in portrait, the main view's height follows the video
						// aspect; for example width 360 with a 1280x720 video gives 360 * 720 /
						// 1280 = 202.
						int width = ScreenUtils.getScreenWidthDpi(LiveActivity.this);
						int height = av_rootview.getRemoteView(index).getVideoHeight() * width
								/ av_rootview.getRemoteView(index).getVideoWidth();
						EventBus.getDefault().post(new LiveActionEvent(LiveActionEventType.SIZE_CHANGED, width, height));
					}
				}

				@Override
				public void onPrepared(int index, int type) {
				}
			});
		}
	}

	@Override
	public void reportBehaviorResult(boolean success) {
		cancelWaiting();
		ZNLog.d(TAG, "cdy reportBehaviorResult success = " + success);
		// From API 25 (N_MR1) a dialog the user must dismiss shows the report result; older
		// versions use a long toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			if (success) {
				showHaveKnownDialog(getString(R.string.report_success));
			} else {
				showHaveKnownDialog(getString(R.string.report_failed));
			}
		} else {
			if (success) {
				Toast.makeText(LiveActivity.this, R.string.report_success, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(LiveActivity.this, R.string.report_failed, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	private void showHaveKnownDialog(String msg) {
		final Dialog dialog = new NoticeDialog(LiveActivity.this, "", msg,
				getString(R.string.upload_dialog_i_know), "", false, false,
				new NoticeDialog.OnCustomDialogListener() {
					@Override
					public void back(Dialog dialog, boolean confirm) {
						dialog.dismiss();
					}
				}, R.style.loading_dialog_msg);
		dialog.show();
	}

	/**
	 * Tag 0 is the dot counter the MSG_ENTERING_ROOM handler reads; the first dot appears 500 ms
	 * later.
	 */
	private void showWaitAnimation() {
		mRoomDefaultTxt.setTag(0);
		mHandler.sendEmptyMessageDelayed(MSG_ENTERING_ROOM, 500);
	}

	/**
	 * Measures one chat row without a parent and with no limits, to get its natural height; a 2dp
	 * line spacing is added when the settings flag is on.
	 */
	private void calItemHeight() {
		View videoChatMsgItemView = LayoutInflater.from(this).inflate(R.layout.item_chatmsg, null);
		videoChatMsgItemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		mMsgItemHeight = videoChatMsgItemView.getMeasuredHeight();
		if (UTestMobileIssueSettings.IS_LINESPACING_IN) {
			mMsgItemHeight = mMsgItemHeight + CommonUtil.dip2px(this, 2);
		}
		ZNLog.e(TAG, "getMeasuredHeight " + mMsgItemHeight);
	}

	/**
	 * Runs only when seconds remain; the task counts CurLiveInfo.secondsToBegin down by one each
	 * second on the timer thread and cancels itself at 0.
	 */
	private void scheduleSecondsToBeginTask() {
		if (CurLiveInfo.secondsToBegin > 0) {
			mSecondsToBeginTimerTask = new TimerTask() {
				@Override
				public void run() {
					CurLiveInfo.secondsToBegin--;
					if (CurLiveInfo.secondsToBegin == 0) {
						mSecondsToBeginTimerTask.cancel();
					}
				}
			};
			// First tick after 1 s, then every 1 s at a fixed rate, so delays are made up rather
			// than drifting.
			mTimer.scheduleAtFixedRate(mSecondsToBeginTimerTask, 1000, 1000);
		}
	}

	/**
	 * Builds the player config, helpers and timers; the helpers it creates are used by the
	 * listeners set up in attachListener and by the broadcast receiver.
	 */
	private void initData() {

		renderIndex = 0;

        //初始化直播播放器
		LivePlayConfig config = LivePlayBuild.getInstance()
				.setContext(this)
				.setGLRootView(av_rootview)
                .build();
		setNetWorkListener();
		mLoading = new ShowChrysanthemum(this);
		calItemHeight();
		// 开启手机横竖屏切换监听
		registerOrientationListener();
		startOrientationListener();
		// for range 30s~89s
		Random rand = new Random();
		// nextInt(60) gives 0 to 59; for example 15 gives (15 + 30) * 1000 = 45000 ms between like
		// flushes.
		ADMIRE_TIME_INTERVAL = (rand.nextInt(60) + 30) * 1000;
		giftManger = new GiftShowManager(this, giftCon);
		// mShowAction slides a view down from one own-height above into place and mHiddenAction
		// slides it back up, each over 500 ms.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-1, Animation.RELATIVE_TO_SELF, 0f);
		mShowAction.setDuration(500);
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1);
		mHiddenAction.setDuration(500);
		Intent intent = getIntent();
		// Role and host id come from the launch intent and CurLiveInfo; the main video starts out
		// as the host's.
		mStatus = intent.getIntExtra("id_status", 0);
		backGroundId = CurLiveInfo.getHostID();
		// 显示水印
        if (ZNLiveSDK.getInstance().getFunctionConfig().isWaterEnable()) {
            mLiveHeaderSupport.showWaterTv();
        }

		// EnterLiveHelper must exist before ExitRoomHelper, which takes it, and before
		// attachListener, whose start button calls startEnterRoom.
		mEnterRoomHelper = new EnterLiveHelper(this, this, this);
		mEnterRoomHelper.initAvUILayer(av_rootview);
		mLoginHelper = new LoginHelper(this, this);
        mLiveHelper = getLiveHelper();
		mGiftHelper = new GiftHelper(this);
		mPaymentHelper = new PaymentHelper(this, this);
		// Uses the same LiveHelper that the supports got in initView, since getLiveHelper creates
		// it only once.
		mExitRoomHelper = new ExitRoomHelper(this, mLiveHelper, mEnterRoomHelper);


        mLiveHeaderSupport.initHelperData();
        mLiveChatSupport.initHelperData();
        mLiveBottomSupport.initHelperData();

		// Role 1 counts down to the scheduled start; other roles load host info for the header.
		if (MySelfInfo.getInstance().getIdStatus() == 1) {
			// 开始计划主播直播
			scheduleSecondsToBeginTask();
		} else {
			// 不是主播 更新主播信息
			mLiveHeaderSupport.updateHostInfo();
		}
		mLiveHeaderSupport.updateHot(true, true);

		mGiftHelper.fetchGiftList();
		mLoginHelper.fetchSimplePersonInfo(ZNLiveSDK.getInstance().getLiveConfig().getUmid());

		// Waits on event 1001 (the SDK login): if it never started, log in now; if it failed, log
		// in again; if it succeeded, check the AV SDK and let roles other than 1 enter the room at
		// once.
		EventMonitor.getInstance().waitEvent(1001, new EventMonitor.IEventCallback() {
			@Override
			public void onNotStart() {
				ZNLog.d(TAG, "EventMonitor on not start...");
				// 直接调login接口
				mLoginHelper.init();
			}

			@Override
			public void onFinish(boolean success) {
				ZNLog.d(TAG, "EventMonitor on finish... " + success);
				if (success) {
					// Role 1 does not enter here; it enters when its start view is tapped.
					QavsdkControl.getInstance().checkAVSDKInited(new AVContextCallback() {
						@Override
						public void onSuccess() {
							if (MySelfInfo.getInstance().getIdStatus() != 1) {
								mEnterRoomHelper.startEnterRoom();
								LiveStatus.mIsBegin = true;
							}
						}

						@Override
						public void onFail() {
							ZNLog.d(TAG, "checkAVSDKInited onFail ...");
						}
					});
				} else {
					// 登录im
					mLoginHelper.init();
				}
			}

			@Override
			public void onRunning() {

			}
		});
		
		// Role 1 sets up a local view; roles 0 and 2 set up two remote views, a full-size main one
		// and a small corner one from getRemoteParams.
		if (MySelfInfo.getInstance().getIdStatus() == 1) {
			av_rootview.initLocalView();
		} else if (MySelfInfo.getInstance().getIdStatus() == 0) {
			ArrayList<String> currentList = new ArrayList<String>();
			currentList.add(CurLiveInfo.getHostID());

			// The viewer limit is checked unless the launcher passed false for
			// INTENT_EXTRA_CHECK_LIMIT.
			boolean INTENT_EXTRA_CHECK_LIMIT = getIntent().getBooleanExtra(
					LiveActivity.INTENT_EXTRA_CHECK_LIMIT, true);
			ZNLog.d(TAG, "cdy INTENT_EXTRA_CHECK_LIMIT = " + INTENT_EXTRA_CHECK_LIMIT);
			if (INTENT_EXTRA_CHECK_LIMIT) {
				mEnterRoomHelper.checkIfLiveViewerLimit();
			}
			QavsdkControl.getInstance().initRemoteView(getRemoteParams().size(), getRemoteParams());
		} else if (MySelfInfo.getInstance().getIdStatus() == 2) {
			updateAdminView();
			QavsdkControl.getInstance().initRemoteView(getRemoteParams().size(), getRemoteParams());
		}
        
        // The player is told to keep the server connection and the preview through onPause and
        // onStop, so pausing does not drop the stream.
        LivePlaySDK.getInstance().onCreate(config);
        
        // 页面暂停时是否断开服务器
        LivePlaySDK.getInstance().disConnectRtmpServerWhenOnPause(false);
        // 停止时是否停止预览
        LivePlaySDK.getInstance().stopPreviewWhenStop(false);

		// The blank page and the controller layer are set to one screen width from CMGlobal;
		// onConfigurationChanged repeats this after rotation.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBlankFrameLayout
				.getLayoutParams();
		lp.width = CMGlobal.mWidth;

		mBlankFrameLayout.setLayoutParams(lp);
		mFullControllerUi.setLayoutParams(lp);

		// Far from the end, the countdown starts 5 minutes before it; for example 1000 s left
		// waits (1000 - 300) * 1000 = 700000 ms, then counts from 300.
		if (CurLiveInfo.secondsToEnd > 300) {
			mHandler.sendEmptyMessageDelayed(REFRESH_END_TIME,
					(CurLiveInfo.secondsToEnd - 300) * 1000);
			CurLiveInfo.secondsToEnd = 300;
		} else if (CurLiveInfo.secondsToEnd >= 0) {
			mHandler.sendEmptyMessage(REFRESH_END_TIME);
		}
		// 钱包分数为空时查询
		if (TextUtils.isEmpty(MySelfInfo.getInstance().getWalletScore())) {
			// The wallet balance is fetched only when none is cached yet.
			mPaymentHelper.queryUserTotalcore();
		}
	}

	private void updateAdminView() {
		if (MySelfInfo.getInstance().getIdStatus() == 2) {
		} else {
			// 房主或者普通观众都不用管理控件
		}
	}

	/**
	 * PC video is pushed down by the top margin and drawn over the live background.
	 */
	public void movePcView() {
		QavsdkControl.getInstance().setTopOffset(CommonUtil.dip2px(this, mVIDEO_TOP_MARGIN));
		QavsdkControl.getInstance().setMainBackground(R.drawable.live_bg);
	}

	/**
	 * 设置右边的panel
	 */
	private void setScrollViewPanel() {

		// Posted 200 ms later so the scroll view has been laid out; smooth scrolling is turned off
		// during the jump so the right-hand panel appears at once.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mHorizontalScrollView.setSmoothScrollingEnabled(false);
				mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
				mHorizontalScrollView.setDefaultPositon(true);
				if (mLiveBottomSupport.getmShowToggle()!=null) {
                    mLiveBottomSupport.getmShowToggle().setVisibility(View.GONE);
                }
				mHorizontalScrollView.setSmoothScrollingEnabled(true);
			}
		}, 200);

	}

	/**
	 * Wires the remote-frame callback, the support listeners and the scroll view, whose taps drive
	 * video swapping and the small-view hide button.
	 */
	private void attachListener() {
		setRemoteViewListener(av_rootview);
        
        mLiveHeaderSupport.attachHelperListener();
        mLiveChatSupport.attachHelperListener();
        mLiveBottomSupport.attachHelperListener();

		// A long press toggles the hide button for the small video, but only while that view is
		// showing.
		mHorizontalScrollView.setMyLongClickListener(new PageScrollView.MyLongClickListener() {
			@Override
			public void onMyLongClickListener() {
				if (QavsdkControl.getInstance().isSmallVideoViewVisable()) {
					if (btn_svideo_hide.getVisibility() == View.GONE) {
						btn_svideo_hide.setVisibility(View.VISIBLE);
					} else {
						btn_svideo_hide.setVisibility(View.GONE);
					}
				}
			}
		});

		// A tap released on the scroll view swaps the main and small video when a small view is
		// visible, and each swap advances renderIndex.
		mHorizontalScrollView.setMyUpListener(new PageScrollView.MyUpListener() {

			@Override
			public void onMyUpListener() {
				if (QavsdkControl.getInstance().isSmallVideoViewVisable()) {
				if (av_rootview.getRemoteView(1).getVideoWidth() != 0){
					int width = ScreenUtils.getScreenWidthDpi(LiveActivity.this);
					// The size event gives the small view's aspect, since it becomes the main one
					// after the swap; for example width 360 with a 640x480 video gives 270.
					int height = width * av_rootview.getRemoteView(1).getVideoHeight() / av_rootview.getRemoteView(1).getVideoWidth();
					EventBus.getDefault().post(new LiveActionEvent(LiveActionEventType.SIZE_CHANGED, width, height));
				}
					QavsdkControl.getInstance().switchVideoView();
					hasSwitchScreen = true;
					renderIndex++;
				}
			}
		});
		// Touches close an open gift panel first; role 1 consumes the rest so its screen does not
		// scroll.
		mHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isGiftPanelVisible()) {
					hideGiftPanel();
					return true;
				} else {
					if (MySelfInfo.getInstance().getIdStatus() == 1) {
						// 房主时消费touch事件
						return true;
					}
				}
				return false;
			}
		});

		// Role 1 starts the broadcast here: mark it begun, enter the room, and swap the start
		// button for the cover.
		mLiveStartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, LiveActivity.class);
				LiveStatus.mIsBegin = true;
				mEnterRoomHelper.startEnterRoom();
				mLiveStartView.setVisibility(View.GONE);
				mRoomDefaultFl.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 按钮强制切换横竖屏，同时设置顶部偏移
	 */
	public void switchScreenDirect() {
		// The top offset is 0 in landscape and mVIDEO_TOP_MARGIN in portrait, so the video lines
		// up with the header in each orientation.
		if (DeviceUtils.isScreenPort(LiveActivity.this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			QavsdkControl.getInstance().setOrientation(false);
			QavsdkControl.getInstance().setTopOffset(
					CommonUtil.dip2px(LiveActivity.this, 0));
		} else {
			QavsdkControl.getInstance().setOrientation(true);
			QavsdkControl.getInstance().setTopOffset(
					CommonUtil.dip2px(LiveActivity.this, mVIDEO_TOP_MARGIN));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 横屏键盘弹起时移动界面
	 * 
	 * @param height
	 */
	public void moveView(int height) {
		// A positive keyboard height hides the bottom buttons and shifts the layer by that height
		// minus 57dp, for example 300px minus the 57dp bar; 0 restores the buttons.
		if (height > 0) {
			mLiveBottomSupport.hideBtmBtn(true);
			height -= CommonUtil.dip2px(this, 57);
		} else if (height == 0) {
			mLiveBottomSupport.hideBtmBtn(false);
		}
		ZNLog.e(TAG, "moveView: " + height);
		mFullControllerUi.scrollTo(0, height);
		mFullControllerUi.invalidate();

	}


	/*****************************************
	 * EventBus事件接收区域
	 ****************************************/

	@Subscribe
	public void onEventMainThread(ShareEvent event) {
		// A successful share sends one heart of type 2 to the chat room as a reward.
		switch (event.getType()) {
			case SHARED_SUCCESS:
				mGiftHelper.sendHeart(CurLiveInfo.getChatRoomId(), 2, 1);
				break;
			default:
				break;
		}
	}

	@Subscribe
	public void onEventMainThread(ChatViewEvent event) {
		ZNLog.d(TAG, "ChatViewEvent isVisible:" + event.isVisible());
		// 控制消息列表
		if (event.isVisible()) {
			// The chat list and the bottom bar are shown and hidden together.
			mLiveChatSupport.showChatListView();
			mLiveBottomSupport.showBottomView();
		} else {
			mLiveChatSupport.hideChatListView();
			mLiveBottomSupport.hideBottomView();

		}
	}

	/**
	 * The cover starts as a solid color; when a cover URL exists, a blurred copy replaces it
	 * later.
	 */
	private void initRoomDefaultImg() {
		final String imgUrl = CurLiveInfo.getCoverurl();
		mRoomDefaultImgView.setBackgroundColor(getResources().getColor(R.color.live_default_bg_color));

		if (imgUrl != null) {
			// Loading and blurring run on a new thread, and only the final setImageBitmap is
			// posted back to the main thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The shared image loader is set up here if nothing else did it first, since
					// WebImageCache may need it.
					if(!ImageLoader.getInstance().isInited()){
						ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(LiveActivity.this).build();
						ImageLoader.getInstance().init(config);
					}
					final Bitmap bmp = WebImageCache.getInstance().getBitmapSync(imgUrl);
					if (null == bmp) {
						return;
					}
					long startTime = System.currentTimeMillis();
					BlurFactor factor = new BlurFactor();
					factor.width = bmp.getWidth();
					factor.height = bmp.getHeight();
					// Radius 5 with sampling 5 blurs a one-fifth-size copy, which keeps the blur
					// quick on large covers.
					factor.radius = 5;
					factor.sampling = 5;
					final Bitmap blurBmp = Blur.of(LiveActivity.this, bmp, factor);
					long endTime = System.currentTimeMillis();
					ZNLog.v(TAG, "blur duration is " + (endTime - startTime) + "ms");
					// onDestroy sets mHandler to null, so a blur that finishes after the screen is
					// gone posts nothing.
					if (mHandler != null) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (bmp != null) {
									mRoomDefaultImgView.setImageBitmap(blurBmp);
								}
							}
						});
					}
				}
			}).start();
		}
	}

	@Subscribe
	public void onEventMainThread(LiveActionEvent event) {
		// The first remote frame means video is back, so the cover and the host-left notice are
		// removed.
		if (event.getType() == LiveActionEventType.RENDER_FIRST_FRAME) {
			ZNLog.v(TAG, "onEventMainThread RENDER_FIRST_FRAME");
			handleHostBack();
			if (mLiveHeaderSupport.getmScreenChageForPort() != null && DeviceUtils.isScreenPort(this) && CurLiveInfo
					.getVideoSource() == 1) {
				if (MySelfInfo.getInstance().getIdStatus() == 0) {
                }
			}
		} else if (event.getType() == LiveActionEventType.SIZE_CHANGED) {
			mLiveHeaderSupport.replacePortBtnForSizeChange(event);
		} else if (event.getType() == LiveActionEventType.SHOW_TOGGLE) {
			mLiveBottomSupport.getmShowToggle().setVisibility(View.VISIBLE);
		} else if (event.getType() == LiveActionEventType.HIDE_TOGGLE) {
            mLiveBottomSupport.getmShowToggle().setVisibility(View.GONE);
		}

	}

	/**
	 * Landscape places the gift stream at the bottom right, 35dp from the edge and 80dp up;
	 * portrait puts it at the bottom left, 262dp up, above the chat list.
	 */
	private void adjustGiftPannel() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int orientation = getOrientation();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.setMargins(0, 0, CommonUtil.dip2px(this, 35),
					CommonUtil.dip2px(this, 80));
			lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		} else {
			lp.setMargins(0, 0, 0, CommonUtil.dip2px(this, 262));
			lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
		}
		giftCon.setLayoutParams(lp);
	}

	/**
	 * The dialog is created once and reused; its width, position, animation and dismiss behaviour
	 * are set again each time so they follow the current orientation.
	 */
	public void showGift() {
		if (mGiftDialog == null) {
			mGiftDialog = new GiftDialog(this, R.style.inputdialog);
		}
		mGiftDialog.setCb(this);

		boolean isPort = DeviceUtils.isScreenPort(this);
		mGiftDialog.setPortrait(isPort);

		// 显示在底部
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams dialogParams = mGiftDialog.getWindow().getAttributes();
		mGiftDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

		dialogParams.width = display.getWidth();
		dialogParams.gravity = Gravity.BOTTOM;
		mGiftDialog.getWindow().setAttributes(dialogParams);
		mGiftDialog.setCanceledOnTouchOutside(true);
		mGiftDialog.setCancelable(true);
		// On dismiss the selection is cleared and the gift stream moves back down from the
		// position addGift gave it above the dialog.
		mGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mGiftDialog.resetSelection();
                adjustGiftPannel();
			}
		});

		mGiftDialog.show();
	}

	private void hideGiftPanel() {
		if (mGiftDialog != null) {
			mGiftDialog.hide();
		}
	}

	/**
	 * A dialog that exists but was hidden with hide() counts as not visible.
	 */
	private boolean isGiftPanelVisible() {
		return mGiftDialog != null && mGiftDialog.isShowing();
	}

	@Override
	public void addWaiting() {
		super.addWaiting();
	}

	@Override
	public void cancelWaiting() {
		super.cancelWaiting();
	}

	@Override
	public void refreshGift(String giftJson, String senderId, String senderName) {
		// A gift count that is missing or can't be parsed counts as 1.
		GsonGiftItem curGiftItem = new GsonGiftItem().toGiftItem(giftJson);
		int num = NumberUtils.getIntValue(curGiftItem.getGiftCount(), 1);
		// Gifts echoed locally ("local") are not announced in chat, and nothing is announced while
		// the room is muted.
		if (!"local".equals(senderId) && !CurLiveInfo.mALlSlient) {
			refreshTextListView(senderName, getString(R.string.live_receive_gifts, num)
					+ curGiftItem.getGiftName(), 10);
		}
		// Only gifts from others add to the presents count; the user's own gifts are counted when
		// onDeductScore succeeds.
		if (!"local".equals(senderId)) {
			CurLiveInfo.setPresents(CurLiveInfo.getPresents() + num);
			mLiveHeaderSupport.updateHot(false, true);
		}
		// The user's own gifts were already animated in onPaymentReady, so only other senders'
		// gifts are animated here.
		if (StringUtils.isEmpty(senderId) || senderId.equals(MySelfInfo.getInstance().getId())) {
			// 自己发送的礼物，已经显示
		} else {
			final GsonGiftItem item = curGiftItem;
			if (item == null) {
				return;
			}
			final String name = senderName;
			int interval = 0;
			// num gifts are spread over about one second: num 4 gives interval 250 and posts at 0,
			// 250, 500 and 750 ms; a single gift posts at once.
			if (num <= 1) {
				interval = 200;
			} else {
				interval = 1000 / num;
			}
			int delayTime = 0;
			while (num > 0) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						addGift(name, item, 1);
					}
				}, interval * delayTime);
				delayTime++;
				num--;
			}
		}
	}

	/**
	 * While the gift dialog is open, the gift stream sits 10dp above it (plus 35dp from the right
	 * in landscape) so the dialog does not cover it.
	 */
	private void addGift(String senderName, GsonGiftItem item, int num) {
		if (mGiftDialog != null) {
			if (mGiftDialog.isShowing()) {
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) giftCon.getLayoutParams();
				int spaceHei = SizeUtils.dp2pix(this, 10);
				int bottomHeight = mGiftDialog.getMeasuredHeight();
				int right = 0;
				int orientation = getOrientation();
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					right += CommonUtil.dip2px(this, 35);
				}
				lp.setMargins(0, 0, right, bottomHeight + spaceHei);
				giftCon.setLayoutParams(lp);
			} else {
                adjustGiftPannel();
			}
		}
		GiftVo vo = new GiftVo();
		vo.setName(senderName + ":");
		vo.setUserId(senderName + ":");
		vo.setNum(num);
		vo.setGiftId(item.getGiftCode());
		vo.setGiftName("送出  " + item.getGiftName());
		vo.setGiftPic(item.getGiftPic());

		// The user's own gifts are found by comparing nickname, with null treated as empty; only
		// those are pushed into the dialog's send list.
		boolean bSelf = (senderName == null ? "" : senderName).equals(MySelfInfo.getInstance().getNickName());

		giftManger.addGift(vo, bSelf);
		if (mGiftDialog != null && item != null) {
			if (bSelf)
				mGiftDialog.pushGiftArrayList(item);
		}
	}

	/**
	 * Resumes the player, re-anchors the side panel, restarts the heart animation, then resumes AV
	 * audio and video where the role needs it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LivePlaySDK.getInstance().onResume();
		
		setScrollViewPanel();
        if (!mLiveBottomSupport.getmHeartLayout().isActive()) {
            mLiveBottomSupport.getmHeartLayout().setIsActive(true);
        }
		// Case 1 has no break, so role 1 also runs the role-2 branch and resumes audio and video
		// after the preview check.
		switch (MySelfInfo.getInstance().getIdStatus()) {
		case 1:
            if ( !LiveStatus.mIsBegin){
            	startCameraPreview();
            }
		case 2:
            if (QavsdkControl.getInstance().getAVContext() != null && LiveStatus.myStatus.isbInAvRoom()) {
				QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableSpeaker(true);
				mLiveHelper.resume();
				QavsdkControl.getInstance().onResume();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hearts stop animating only when the whole app is in the background, not when another screen
	 * of the app covers this one.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (!CMGlobal.isAppOnForeground()) {
			mLiveBottomSupport.getmHeartLayout().setIsActive(false);
		}
	}

	/**
	 * Roles 0 and others skip the AV pause; roles 1 and 2 mute and pause unless mNotStopLivePage
	 * asked to skip this one pause.
	 */
	@Override
	protected void onPause() {
		super.onPause();
        LivePlaySDK.getInstance().onPause();
		switch (MySelfInfo.getInstance().getIdStatus()) {
		case 1:
		case 2:
			if (mNotStopLivePage) {
				mNotStopLivePage = false;
				return;
			}
			if (QavsdkControl.getInstance().getAVContext() != null && LiveStatus.myStatus.isbInAvRoom()) {
				QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableSpeaker(false);
				mLiveHelper.pause();
				QavsdkControl.getInstance().onPause();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * After rotation, screen size, widths, button margins, the watermark position and the gift
	 * stream are all recomputed for the new orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// The screen size is refreshed first so CMGlobal.mWidth below is the width after rotation.
		CMGlobal.getInstance().getScreenSize();

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBlankFrameLayout
				.getLayoutParams();
		lp.width = CMGlobal.mWidth;

		mBlankFrameLayout.setLayoutParams(lp);
		mFullControllerUi.setLayoutParams(lp);

		if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            mLiveHeaderSupport.setLandScapeBtnVisibbility(true, mHostLeft);

			LayoutParams svLayoutLp = (LayoutParams) btn_svideo_hide.getLayoutParams();
			svLayoutLp.topMargin = getResources().getDimensionPixelSize(
					R.dimen.video_small_view_top_offset_land);
			svLayoutLp.rightMargin = getResources()
					.getDimensionPixelSize(R.dimen.video_small_view_width_land);
			btn_svideo_hide.setLayoutParams(svLayoutLp);

			LayoutParams ivLayoutLp = (LayoutParams) iv_svideo_expand.getLayoutParams();
			ivLayoutLp.topMargin = getResources().getDimensionPixelSize(
					R.dimen.video_small_view_top_offset_land);
			iv_svideo_expand.setLayoutParams(ivLayoutLp);

			LayoutParams rlLayoutLp = (LayoutParams) rl_audio_mode.getLayoutParams();
			rlLayoutLp.topMargin = getResources().getDimensionPixelSize(
					R.dimen.audio_mode_top_margin_land);
			rl_audio_mode.setLayoutParams(rlLayoutLp);
			
			// New params are copied from the old ones so gravity and margins can change; landscape
			// centers the watermark, portrait puts it top right.
			LayoutParams water = new LayoutParams(tv_water.getLayoutParams());
			water.gravity = Gravity.CENTER_HORIZONTAL;
			water.rightMargin = 0;
			tv_water.setLayoutParams(water);
		} else if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            mLiveHeaderSupport.setLandScapeBtnVisibbility(false, mHostLeft);

			LayoutParams svLayoutLp = (LayoutParams) btn_svideo_hide.getLayoutParams();
			svLayoutLp.topMargin = getResources()
					.getDimensionPixelSize(R.dimen.video_small_view_top_offset);
			svLayoutLp.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.video_small_view_width);
			btn_svideo_hide.setLayoutParams(svLayoutLp);

			LayoutParams ivLayoutLp = (LayoutParams) iv_svideo_expand.getLayoutParams();
			ivLayoutLp.topMargin = getResources().getDimensionPixelSize(
					R.dimen.video_small_view_top_offset );
			iv_svideo_expand.setLayoutParams(ivLayoutLp);

			LayoutParams rlLayoutLp = (LayoutParams) rl_audio_mode.getLayoutParams();
			rlLayoutLp.topMargin = getResources().getDimensionPixelSize(
					R.dimen.audio_mode_top_margin );
			rl_audio_mode.setLayoutParams(rlLayoutLp);
			
			LayoutParams water = new LayoutParams(tv_water.getLayoutParams());
			water.gravity = Gravity.RIGHT;
			water.rightMargin = getResources().getDimensionPixelSize(R.dimen.water_right_margin);
			water.topMargin = getResources().getDimensionPixelSize(R.dimen.water_top_margin);
			tv_water.setLayoutParams(water);
		}
		// The scroll view and the bottom, chat and gift layouts depend on the new width, so they
		// are redone after the margins.
		setScrollViewPanel();
        mLiveBottomSupport.adjustLandbottomLayoutSendBtn();
        mLiveChatSupport.adjustLvHeight();
		adjustGiftPannel();
	}

    private int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK for request code 100 posts WLT_BIND_SUCCESS after 500 ms.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				mHandler.sendEmptyMessageDelayed(WLT_BIND_SUCCESS, 500);
			}
		}
		// Every result, whatever its code, is also passed to the SDK's support listener.
		ZNLiveSDK.getInstance().getLiveSupportListener().onLiveActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * 支付状态就绪：2为提问，1为送礼
	 */
	@Override
	public void onPaymentReady(int actionType) {
		// actionType 2 sends one paid question; actionType 1 counts one more gift tap.
		if (2 == actionType) {
			// Walks from the newest question back and sends only the first still in INITED, so
			// each payment-ready call sends at most one question.
			for (int i = mTempQuestions.size(); i > 0; i--) {
				QuestionEntity temp = mTempQuestions.get(i - 1);
				if (temp.status == QuestionEntity.Status.INITED) {
					mGiftHelper.sendAsk(CurLiveInfo.getChatRoomId(), CurLiveInfo.getHostID(),
							temp.mIndex, temp.question);
					temp.status = QuestionEntity.Status.REQUESTED;
					break;
				}
			}
		} else if (1 == actionType) {

			// The first tap of a batch schedules the SEND_GIFT flush; later taps before it runs
			// only increase giftCount.
			if (giftCount == 0) {
				mHandler.sendEmptyMessageDelayed(SEND_GIFT, GIFT_TIME_INTERVAL);
			}
			// The cost checked is for all taps in the batch including this one; for example a
			// price of 10 with two earlier taps checks 30.
			if (checkLocalWallet((giftCount + 1) * mGiftDialog.getGiftPrice())) {
				giftCount++;
				String giftJson = mGiftDialog.getGiftJson("1");
				// The local echo uses sender "local" so refreshGift animates it without announcing
				// it or counting it in presents.
				refreshGift(giftJson, "local", MySelfInfo.getInstance().getNickName());
			} else {
				// 提示请充值
				CMGlobal.getInstance().AlertShow(this, getString(R.string.live_gift_noscore),
						null, getString(R.string.confirm), null, null);
			}
		}
	}

	@Override
	public void onGotScoreSuccess(String score) {
		cancelWaiting();
		if (!TextUtils.isEmpty(score)) {
			mLiveHeaderSupport.updateWltBtn(false, mPaymentHelper);
		}
	}

	@Override
	public void onGotScoreFail(String code, String msg) {
		cancelWaiting();
		DialogFactory.showSystemDialog(this, SystemDialog.SystemDialogType.COMMON, msg, getResources()
				.getString(R.string.btn_sure), null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CrashTrail.getInstance().onClickEventEnter(view, LiveActivity.class);
			}
		}, null);
	}

	/**
	 * 获取用户分数成功后的回调
	 */
	@Override
	public void onQueryScore(String score) {
		if (!TextUtils.isEmpty(score)) {
			updateScore(score);
		}
	}

	/**
	 * Unfrozen points are added to the cached balance when both are whole numbers; for example
	 * "100" and "20" give "120".
	 */
	@Override
	public void onUserAbleScore(String freezeScore, boolean showBind) {
        mLiveHeaderSupport.updateWltBtn(showBind, mPaymentHelper);
		if (StringUtils.isEmpty(freezeScore)) {
			return;
		}
		String oldScore = MySelfInfo.getInstance().getWalletScore();

		if (isNumeric(oldScore)
						&& isNumeric(freezeScore)) { // 历史分数+解冻分数
					long longFreezeScore = NumberUtils.getLongValue(freezeScore, 0);
					long hisScore = NumberUtils.getLongValue(oldScore, 0);
					long newScore = hisScore + longFreezeScore;
					oldScore = String.valueOf(newScore);
					updateScore(oldScore);
		}
	}

	/**
	 * Integer balances use long subtraction; other text goes through float parsing, for example
	 * "12.5" minus 3 gives "9.5".
	 */
	private void useScore(int score) {
		String oldScore = MySelfInfo.getInstance().getWalletScore();
		if (isNumeric(oldScore)) {
			long hisScore = NumberUtils.getLongValue(oldScore, 0);
			long newScore = hisScore - score;
			oldScore = String.valueOf(newScore);
		} else {
			float hisScore = NumberUtils.getFloatValue(oldScore, 0);
			float newScore = hisScore - score;
			oldScore = String.valueOf(newScore);
		}
		updateScore(oldScore);
	}

	/**
	 * The balance is saved on MySelfInfo and the open gift dialog refreshes its shown score.
	 */
	private void updateScore(String score) {
		MySelfInfo.getInstance().setWalletScore(this, score);
		if (null != mGiftDialog) {
			mGiftDialog.updateScore();
		}
	}

	/**
	 * Scans from the last character and returns false at the first non-digit, so "12a" and "-5"
	 * are false; a sign or a decimal point is never accepted.
	 */
	public static boolean isNumeric(String str) {
		int i = str.length();
		for (--i; i >= 0; i--) {
			char c = str.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * For questions, count carries the question index and errorCode "0" means paid, "3" means not
	 * enough points; for gifts, count is the number of gifts.
	 */
	@Override
	public void onDeductScore(int actionType, String errorCode, String giftCode, String count) {
		if (2 == actionType) {
			int index = Integer.parseInt(count);
			QuestionEntity deleteOne = null;
			for (int i = 0; i < mTempQuestions.size(); i++) {
				if (mTempQuestions.get(i).mIndex == index) {
					deleteOne = mTempQuestions.get(i);
					break;
				}
			}

			// On success the question is sent to the group as message type 7 and the ask price is
			// taken from the cached balance.
			if ("0".equals(errorCode) && mTempQuestions.size() > 0) {
				// 扣分成功，发送text到im通道
				if (deleteOne != null) {
					ChatEntity entity = new ChatEntity();
					entity.setSenderName(MySelfInfo.getInstance().getNickName());
					entity.setContext(deleteOne.question);
					entity.setCompany(ZNLiveSDK.getInstance().getLiveConfig().getBoundCompanyName());
					entity.setHeadUrl(MySelfInfo.getInstance().getAvatar());
					entity.setIdentifier(MySelfInfo.getInstance().getId());
					entity.setType(8);
					mLiveHelper.sendGroupMessage(7, "8", deleteOne.question);
				}
				// An ask price that can't be parsed is charged as 999.
				useScore(NumberUtils.getIntValue(CurLiveInfo.getAskPoints(), 999));
			} else if ("3".equals(errorCode)) {
				// 提示分数不够
				CMGlobal.getInstance().AlertShow(this, getString(R.string.live_lack_score), null,
						getString(R.string.confirm), null, null);
				mPaymentHelper.queryUserTotalcore();
			} else {
				// 其他失败
				Toast.makeText(this, getString(R.string.live_ask_fail), Toast.LENGTH_SHORT).show();
				mPaymentHelper.queryUserTotalcore();
			}
			// The question leaves the pending list whatever the outcome, so a failed question is
			// not retried.
			if (deleteOne != null)
				mTempQuestions.remove(deleteOne);
		} else if (1 == actionType) {
			// A paid gift batch is announced to the group, added to presents, echoed in chat
			// unless the room is muted, and charged price × count.
			if ("0".equals(errorCode)) {
				String json = mGiftDialog.getCurrentGiftJson(count, giftCode);
				mLiveHelper.sendGroupMessage(6, json, null);
				ZNLog.d(TAG, "发送imGiftCount:" + json);
				int num = NumberUtils.getIntValue(count, 0);
				CurLiveInfo.setPresents(CurLiveInfo.getPresents() + num);
				mLiveHeaderSupport.updateHot(false, true);
				if (!CurLiveInfo.mALlSlient)
					refreshTextListView(MySelfInfo.getInstance().getNickName(),
							getString(R.string.live_receive_gifts, num) + mGiftDialog.getGiftName(giftCode),
							10);

				useScore(mGiftDialog.getGiftPrice(giftCode) * num);

			} else if ("3".equals(errorCode)) {
				// 提示分数不够
				CMGlobal.getInstance().AlertShow(this, getString(R.string.live_gift_noscore), null,
						getString(R.string.confirm), null, null);
				mPaymentHelper.queryUserTotalcore();

			} else {
				// 更新直播间的分数
				mPaymentHelper.queryUserTotalcore();
			}
		}
	}

	/**
	 * The question is queued first, then payment status is queried; onPaymentReady(2) sends it
	 * once payment is ready.
	 */
	public void askQuestion(String question) {
		mTempQuestions.add(new QuestionEntity(question));
		mPaymentHelper.queryPaymentStatus(2);
	}

	/**
	 * Server counts replace the local ones; updateMemberCount(0) redraws without changing the
	 * members count.
	 */
	@Override
	public void updateRoomInfo(int presents, int admires, int members) {
		CurLiveInfo.setMembers(members);
		CurLiveInfo.setPresents(presents);
		CurLiveInfo.setAdmires(admires);
		mLiveHeaderSupport.updateMemberCount(0);
		mLiveHeaderSupport.updateHot(true, true);
	}

	/**
	 * Stops the player and timer and drops queued handler work before the supports and helpers are
	 * destroyed, so no delayed message reaches a destroyed helper.
	 */
	@Override
	protected void onDestroy() {
		ZNLog.d(TAG, "onDestroy");
		LivePlaySDK.getInstance().onDestroy();
		mTimer.cancel();
		// Clears all pending messages and runnables, including the countdown, like and gift
		// flushes and the waiting dots.
		clearHandlerMsgs();

        if (mLiveChatSupport !=null) {
            mLiveChatSupport.onDestory();
        }

        if (mLiveBottomSupport != null) {
            mLiveBottomSupport.onDestory();
        }
        
        if (mLiveHeaderSupport != null) {
        	mLiveHeaderSupport.onDestory();
        }

		
        if (mPaymentHelper!=null) {
            mPaymentHelper.onDestory();
        }

        if (mGiftHelper!=null) {
            mGiftHelper.onDestory();
        }
        if (giftManger!=null) {
            giftManger.onDestory();
        }

		DialogFactory.dismissDialog();

		if (mGiftDialog != null) {
			mGiftDialog.dismiss();
		}

		// 停止手机横竖屏切换监听
		stopOrientationListener();
		inviteViewCount = 0;
		CurLiveInfo.setCurrentRequestCount(0);

		// Must match the registerReceiver in onCreate, or the receiver would leak with the
		// destroyed activity.
		unregisterReceiver();

		mLiveHelper.onDestory();
        mEnterRoomHelper.onDestory();
		EventMonitor.getInstance().removeCallback(1001);
		// Passing null drops the AV init callback set in initData so it can't enter a room after
		// the screen is gone.
		QavsdkControl.getInstance().checkAVSDKInited(null);
		QavsdkControl.getInstance().clearVideoMembers();
		QavsdkControl.getInstance().onDestroy();
		cancelWaiting();
		EventBus.getDefault().unregister(this);
		giftManger.cancelTask();
		// Posted after the handler was cleared above, so the delayed logout still runs; the
		// kick-off listener is called at once.
		if (mIsKickOff) {
			// 退出登录
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ZNLiveSDK.getInstance().logout();
				}
			}, 300);
			ZNLiveSDK.getInstance().getLiveSystemListener().onLiveKickOff();
		}
		// Later code that checks mHandler for null, such as the blur thread, then skips its work.
		mHandler = null;
		super.onDestroy();
	}

	@Override
	public void hostLeave(String id, String name) {
		ZNLog.v(TAG, "主播离开");

	}

	@Override
	public void hostBack(String id, String name) {
		ZNLog.v(TAG, "主播回来");
		handleHostBack();
	}

	@Override
	public void hostClose(String id, String name) {
	}

	/**
	 * When the watcher list fragment is on top, Back closes it instead of leaving the room.
	 */
	@Override
	public void onBackPressed() {
		if (isWatcherPage()) {
			getSupportFragmentManager().popBackStack();
			return;
		}

		mExitRoomHelper.onBackPressed();
	}

	/**
	 * Only a WatcherListFragment on top counts; any other fragment, or none, lets Back leave the
	 * room.
	 */
	private boolean isWatcherPage() {
		Fragment f = CommonUtil.getCurrentFragment(this);
		if (f == null) {
			return false;
		}
		if (f instanceof WatcherListFragment) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * "Return to list" closes the screen; "Reconnect" shows the dialog again while offline,
	 * otherwise it restores the state without hiding the cover.
	 */
	private void showDisconnectDialog() {
		cancelWaiting();
		DialogFactory.showSystemDialog(this, SystemDialog.SystemDialogType.COMMON, getResources().getString(
				R.string.live_room_disconnect), getResources().getString(R.string.btn_return_list),
				getResources().getString(R.string.btn_reconnect), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						CrashTrail.getInstance().onClickEventEnter(view, LiveActivity.class);
						finish();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						CrashTrail.getInstance().onClickEventEnter(view, LiveActivity.class);
						// The network is checked again when tapped, so reconnecting offline loops
						// back to this dialog.
						boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
						if (!isNetworkConnected) {
							showDisconnectDialog();
						} else {
							handleHostBack(false);
						}
					}
				});
	}

	/**
	 * When the host stopped the live, the chat log is cleared before the screen closes or the
	 * disconnect dialog shows.
	 */
	@Override
	public void quiteRoomComplete(int id, boolean isSucc, LiveInfoJson liveInfo, boolean isShowDisconnectDialog) {
		if (mIsStopLive) {
			mLiveChatSupport.clearLogger();
		}
		if (isShowDisconnectDialog) {
			ZNLog.v(TAG, "showDisconnectDialog");
			showDisconnectDialog();
		} else {
			cancelWaiting();
			finish();
		}
	}

	/**
	 * Runs after the room is joined whatever isSucc is: it enables buttons, loads the balance,
	 * posts notices and hides the video until the first frame arrives.
	 */
	@Override
	public void enterRoomComplete(int id, boolean isSucc) {
		ZNLog.i(TAG, "完成进入房间 id " + id + " isSucc " + isSucc);

		cancelWaiting();
		mLiveBottomSupport.enableBtmBtn(true);
		if (MySelfInfo.getInstance().getIdStatus() == 1) {
            mLiveHeaderSupport.setQuickRedBag(true);
		}
		mPaymentHelper.queryUserAbleScore();

		if (ZNLiveSDK.getInstance().getFunctionConfig().isRoomNoticeEnable()) {
			String noticeAny = getString(R.string.live_rule);
			refreshTextListView(getString(R.string.live_admin), noticeAny, 5);
		}
		if (CurLiveInfo.mALlSlient) {
			String announcement = getString(R.string.live_all_slient);
			refreshTextListView(getString(R.string.live_admin), announcement,
					13);
		}
		mLiveChatSupport.showCachedQuestions();

		if (MySelfInfo.getInstance().getIdStatus() == 1) {
            mLiveHeaderSupport.setQuickRedBag(true);
		}

		// The in-room flag is set before handleHostLeave so that method also mutes the speaker
		// until video arrives.
		LiveStatus.myStatus.setbInAvRoom(true);
		handleHostLeave();

		mLiveHelper.setCameraPreviewChangeCallback();
		
		// Chat listeners and the join message are only set up on success; id 1 and id 2 send
		// special join messages, and any other id counts this user and sends type 1.
		if (isSucc) {
			// 初始化聊天室监听
			mLiveHelper.initTIMListener(CurLiveInfo.getChatRoomId());
			if (id == 1) {
				mLiveHelper.sendGroupMessage(9, "2", null);
			} else if (id == 2) {
				mLiveHelper.sendGroupMessage(10, "", null);
			} else {
				mLiveHeaderSupport.updateMemberCount(1);
				mLiveHelper.sendGroupMessage(1, "", null);
			}
		}
		setScrollViewPanel();
		// A room already over its viewer limit stays paused after entering.
		if (mViewerCountReachLimit) {
			pauseLive();
		}
	}

    /**
     * Automatic hearts start above 10000 members and stop below 10000; exactly 10000 leaves the
     * current state unchanged.
     */
    public void checkAutoFavor() {
        if (!isAutoFavor && CurLiveInfo.getMembers() > 10000) {
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FAVOR, 200);
            isAutoFavor = true;
        } else  if (isAutoFavor && CurLiveInfo.getMembers() < 10000){
            isAutoFavor = false;
        }
    }

	@Override
	public void memberJoin(String id, String name) {
		ZNLog.d(TAG, "member join room " + id);
        mLiveHeaderSupport.showMemberInAnimation();
		mLiveHeaderSupport.updateMemberCount(1);
	}

	/**
	 * The member count is only lowered while it is at least 1, so it can't go below 0.
	 */
	@Override
	public void memberQuit(String id, String name) {
		ZNLog.d(TAG, "member quit room " + id);

		if (CurLiveInfo.getMembers() >= 1)
			mLiveHeaderSupport.updateMemberCount(-1);

		QavsdkControl.getInstance().closeMemberView(id);
	}

	/**
	 * Passes the device angle to the AV layer as 0, 90, 180 or 270 so captured video is rotated to
	 * match.
	 */
	class VideoOrientationEventListener extends OrientationEventListener {
		boolean mbIsTablet = true;

		public VideoOrientationEventListener(Context context, int rate) {
			super(context, rate);
			mbIsTablet = PhoneStatusTools.isTablet(context);
		}

		/**
		 * Starts negative and is reset to 0 on the first reading; ORIENTATION_UNKNOWN makes it
		 * negative again.
		 */
		int mLastOrientation = -25;

		@Override
		public void onOrientationChanged(int orientation) {
			if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
				mLastOrientation = orientation;
				return;
			}

			if (mLastOrientation < 0) {
				mLastOrientation = 0;
			}
			// Readings within 19 degrees of mLastOrientation are ignored; for example 15 is
			// ignored, while 90 sets rotation 90.
			if (((orientation - mLastOrientation) < 20 && (orientation - mLastOrientation) > -20)) {
				return;
			}
			if (QavsdkControl.getInstance() != null) {
				// Only readings within 10 degrees of a right angle change the rotation, for
				// example 85 gives 90; 45 or 135 keep the last rotation.
				if (orientation > 350 || orientation < 10) {
					// 0度：手机默认竖屏状态(home键在正下方)
					QavsdkControl.getInstance().setRotation(0);
				} else if (orientation > 80 && orientation < 100) {
					// 90度：手机顺时针旋转90度横屏（home建在左侧）
					QavsdkControl.getInstance().setRotation(90);
				} else if (orientation > 170 && orientation < 190) {
					// 180度：手机顺时针旋转180度竖屏，(home键在上方)
					QavsdkControl.getInstance().setRotation( 180);
				} else if (orientation > 260 && orientation < 280) {
					// 270度：手机顺时针旋转270度横屏，（home键在右侧）
					QavsdkControl.getInstance().setRotation( 270);
				}
			}

		}
	}

	@Override
	public void memberJoinLive(String[] id) {

	}

	@Override
	public void memberQuiteLive(String[] id) {
		if (null == id) {
			return;
		}
	}

	@Override
	public void adminJoin(String id, String name) {
		MySelfInfo.getInstance().getIdStatus();
	}

	@Override
	public void hostJoin(String id, String name, int deviceType) {
		ZNLog.v(TAG, "收到设备类型 " + deviceType);
		CurLiveInfo.setVideoSource(deviceType);
	}

	/**
	 * Users already in the room are replayed: this user's own id marks the local video, every
	 * other id is treated as a camera stream (type 1).
	 */
	@Override
	public void alreadyInLive(String[] existsIdList) {
		for (String name : existsIdList) {
			if (name.equals(MySelfInfo.getInstance().getId())) {
				QavsdkControl.getInstance().setSelfId(MySelfInfo.getInstance().getId());
				QavsdkControl.getInstance().setLocalHasVideo(true, MySelfInfo.getInstance().getId());
			} else {
				QavsdkControl.getInstance().setRemoteHasVideo(true, name,
						1, LiveStatus.myStatus.isCameraOpen(), LiveStatus.myStatus.isScreenShare());
			}
		}
	}

	/**
	 * isBack true shows the local camera; otherwise the given remote stream is shown, with PC
	 * sources moved below the header first.
	 */
	@Override
	public void showVideoView(boolean isBack, String id, int streamType) {
		ZNLog.i(TAG, "showVideoView " + id+" avViewType "+streamType);

		if (isBack) {
			ZNLog.i(TAG, "showVideoView host :" + MySelfInfo.getInstance().getId());
			QavsdkControl.getInstance().setSelfId(MySelfInfo.getInstance().getId());
			QavsdkControl.getInstance().setLocalHasVideo(true, MySelfInfo.getInstance().getId());
            // Beauty and whitening start at 40 for role 1 on the first local render only.
            if (MySelfInfo.getInstance().getIdStatus() == 1 && bFirstRender) {
                bFirstRender = false;
                // 首次渲染时设置美颜和美白
                mLiveHelper.setBeautyRate(40);
                mLiveHelper.setWhiteRate(40);
            }
		} else {
			if (CurLiveInfo.getVideoSource() == 1) {
				movePcView();
			}
			
			QavsdkControl.getInstance().setRemoteHasVideo(true, id, streamType, LiveStatus.myStatus.isCameraOpen(), LiveStatus.myStatus.isScreenShare());
			// When a camera and a share arrive together in video mode, the views are swapped so
			// the expected stream is the main one.
			if (LiveStatus.myStatus.isVideoMode() && LiveStatus.myStatus.isCameraOpen() && LiveStatus.myStatus.isScreenShare()) {
				QavsdkControl.getInstance().switchVideoView();
			}
			mLiveBottomSupport.initToolStatus();
		}
	}
	
	public boolean checkLocalWallet(int sendTip) {
		return true;
	}

	public int getmVIDEO_TOP_MARGIN() {
		return mVIDEO_TOP_MARGIN;
	}

	@Override
	public void refreshRedpacket(String id, String name, String msg) {

	}

	/**
	 * Likes add to the admire count; hearts animate only outside clean mode and while automatic
	 * hearts are off.
	 */
	@Override
	public void refreshThumbUp(int thumbUp) {
		CurLiveInfo.setAdmires(CurLiveInfo.getAdmires() + thumbUp);
		mLiveHeaderSupport.updateHot(true, false);
		if (!bCleanMode && !isAutoFavor) {
            mLiveBottomSupport.getmHeartLayout().addFavor(thumbUp);
		}
	}

	@Override
	public void setSlientCallback(boolean success, boolean isAll) {
		if (!isAll) {
			Toast.makeText(this, success ? R.string.live_set_silent_success : R.string.live_set_silent_fail,
					Toast.LENGTH_SHORT).show();
		} else {
			updateAdminView();

		}
	}

	/**
	 * For role 1, when the user shown as main is not the host and is the one given, the controls
	 * go back to normal.
	 */
	@Override
	public void refreshUI(String id) {
		if (MySelfInfo.getInstance().getIdStatus() == 1) {
			if (!backGroundId.equals(CurLiveInfo.getHostID()) && backGroundId.equals(id)) {
				backToNormalCtrlView();
			}
		}
	}

	// 房主处理视频邀请
	@Override
	public void showInviteDialog() {
	}

	@Override
	public void hideInviteDialog() {

	}

	private boolean hasInvited(String id) {
		return false;

	}

	/**
	 * Returns false with a toast when no small view is free, when free views plus pending
	 * invitations pass 3, or when the id was already invited.
	 */
	@Override
	public boolean showInviteView(String id) {
		ZNLog.d(
				TAG,
				LogConstants.ACTION_VIEWER_SHOW + LogConstants.DIV
						+ MySelfInfo.getInstance().getId() + LogConstants.DIV
						+ "invite up show" + LogConstants.DIV + "id " + id);

		// -1 means every small view is taken.
		int index = QavsdkControl.getInstance().getAvailableViewIndex(1);
		// 房主是否超过三个上限
		if (index == -1) {
			Toast.makeText(this, "the invitation's upper limit is 3", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (index + inviteViewCount > 3) {
			Toast.makeText(this, "the invitation's upper limit is 3", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 这边是防重机制
		if (hasInvited(id)) {
			Toast.makeText(this, "it has already invited", Toast.LENGTH_SHORT).show();
			return false;
		}

		// Sends a C2C invitation (command 2049) and counts it as pending until it is answered or
		// times out.
		mLiveHelper.sendC2CMessage(2049, "", "", id);
		inviteViewCount++;
		Message msg = new Message();
		msg.what = TIMEOUT_INVITE;
		msg.obj = id;
		// If unanswered within 30 s, TIMEOUT_INVITE cancels the invitation and tells the group
		// with command 2057.
		mHandler.sendMessageDelayed(msg, 30000);
		return true;
	}

	@Override
	public void cancelInviteView(String id) {

	}

	/**
	 * Tells the group the member's view closed (command 2050), closes it locally and makes the
	 * host's video the main one again.
	 */
	@Override
	public void cancelMemberView(String id) {
		if (MySelfInfo.getInstance().getIdStatus() != 1) {
			ZNLog.d(
					TAG,
					LogConstants.ACTION_VIEWER_UNSHOW + LogConstants.DIV
							+ MySelfInfo.getInstance().getId() + LogConstants.DIV + "start unShow"
							+ LogConstants.DIV + "id " + id);
		}
		mLiveHelper.sendGroupMessage(2050, id, null);
		QavsdkControl.getInstance().closeMemberView(id);
		backToNormalCtrlView();
	}

	/**
	 * Lets one gift send through per 200 ms; for example taps at 0, 150 and 260 ms pass at 0 and
	 * 260.
	 */
	private boolean checkInterval() {
		if (0 == admireTime) {
			admireTime = System.currentTimeMillis();
			return true;
		}

		long tempTime = System.currentTimeMillis();
		if (tempTime >= admireTime + 200) {
			admireTime = tempTime;
			return true;
		}

		return false;
	}

	/**
	 * Without a selected gift nothing is sent; otherwise the payment status check leads to
	 * onPaymentReady(1).
	 */
	@Override
	public void onSend() {
		if (mGiftDialog == null || mGiftDialog.getCurrentItem() == null) {
			Toast.makeText(this, getString(R.string.live_gift_noitem), Toast.LENGTH_SHORT).show();
			return;
		}
		if (checkInterval()) {
			mPaymentHelper.queryPaymentStatus(1);
		}
	}

	/**
	 * Switching to another gift flushes the batch at once, so one batch never mixes taps made
	 * before and after the switch.
	 */
	@Override
	public void onItemChange() { // 切换礼物时立即发送已累计的礼物
		mHandler.sendEmptyMessage(SEND_GIFT);
	}
	
	/**
	 * Each like is sent to the group and shown at once, while the count reported to the server
	 * builds up until the SEND_ADMIRE flush, scheduled by the first like.
	 */
	public void sendLikeAddHeartCount(){
        mLiveBottomSupport.getmHeartLayout().addFavor(); // 加点赞数

        mLiveHelper.sendGroupMessage(3, "1");
        CurLiveInfo.setAdmires(CurLiveInfo.getAdmires() + 1L);
        mLiveHeaderSupport.updateHot(true, false);
        if (mHeartCount == 0) {
            mHandler.sendEmptyMessageDelayed(SEND_ADMIRE, ADMIRE_TIME_INTERVAL);
        }
        mHeartCount++;
	}
	
	/**
	 * Hiding the small video shows the expand icon; expanding hides it again.
	 */
	@Override
	public void onClick(View view) {
		CrashTrail.getInstance().onClickEventEnter(view, LiveActivity.class);
		if (R.id.btn_svideo_hide == view.getId()) {
			QavsdkControl.getInstance().hideSmallVideoView();
			btn_svideo_hide.setVisibility(View.GONE);
			iv_svideo_expand.setVisibility(View.VISIBLE);
		} else if (R.id.iv_svideo_expand == view.getId()) {
			iv_svideo_expand.setVisibility(View.GONE);
			QavsdkControl.getInstance().showSmallVideoView();
		}
	}

	@Override
	public void refreshSwitchScreen(String para) {
		System.out.println("refreshSwitchScreen:"+para);
	}
	
	@Override
	public void refreshText(String disText, String name) {
		if (disText != null) {
			refreshTextListView(name, disText, 0);
		}
	}

	/**
	 * Null or empty text gives 0; any other text goes to Integer.parseInt unchanged.
	 */
	private int parseStringToInt(String str) {
		int result = 0;
		if (str != null && !"".equals(str)) {
			result = Integer.parseInt(str);
		}
		return result;
	}

	// 恢复到普通观众
	private void backToNormalCtrlView() {
		// The host becomes the main video again and the bottom buttons come back.
		backGroundId = CurLiveInfo.getHostID();
		mLiveBottomSupport.hideBtmBtn(false);
	}


	public void exitQuestionFilterMode() {
		mLiveChatSupport.exitQuestionFilterMode();
	}

	@Override
	public void loginSucc() {

	}

	@Override
	public void loginFail() {

	}

	@Override
	public void handleMsg(int cmd, String id, String name) {
		if (cmd == 13) {
			updateAdminView();
		}
	}

	@Override
	public void refreshTextListView(ChatEntity entity) {
		mLiveChatSupport.refreshTextListView(entity);
	}

	public void refreshTextListView(String id, String name, int type) {
		mLiveChatSupport.refreshTextListView(id, name, type);
	}

	/**
	 * 是否推流成功
	 */
	private static boolean isPushed = false;

	// 开始推流成功，接口回调
	@Override
	public void pushStreamSucc() {
		isPushed = true;
		
	}

	// 关闭推流成功，接口回调
	@Override
	public void stopStreamSucc() {
		isPushed = false;
	}

	/**
	 * 重力感应布局
	 */
	private VideoOrientationEventListener mOrientationEventListener;

	/**
	 * Created once on the application context at SENSOR_DELAY_UI; initData enables it and
	 * onDestroy disables it.
	 */
	void registerOrientationListener() {
		if (mOrientationEventListener == null) {
			mOrientationEventListener = new VideoOrientationEventListener(super.getApplicationContext(), SensorManager.SENSOR_DELAY_UI);
		}
	}

	void startOrientationListener() {
		if (mOrientationEventListener != null) {
			mOrientationEventListener.enable();
		}
	}

	void stopOrientationListener() {
		if (mOrientationEventListener != null) {
			mOrientationEventListener.disable();
		}
	}

	/**
	 * Created on first use and shared by the supports, the exit helper and this activity, so only
	 * one LiveHelper exists per screen.
	 */
	public LiveHelper getLiveHelper() {
        if (null == mLiveHelper) {
            mLiveHelper = new LiveHelper(this, this);
        }
        return mLiveHelper;
	}

	/**
	 * reset status of host leave visable when comment text's dialog show again
	 */
	public void resetHostLeaveForTextDialog() {
		// Both views may still be null if this runs before initView has found them.
		if (mHostLeaveLayout != null) {
			if (mHostLeaveLayout.getVisibility() == View.VISIBLE) {
				mHostLeaveLayout.setVisibility(View.GONE);
			}
		}
		if ((mRoomDefaultTxt != null) && (mRoomDefaultTxt.getVisibility() == View.VISIBLE)) {
			mRoomDefaultTxt.setVisibility(View.GONE);
		}
	}
	
	public Handler getHandler() {
		return this.mHandler;
	}
	
	/**
	 * Runs on the main thread and handles every delayed flush and timeout; the callback returns
	 * false, so Handler's own handleMessage also runs afterwards.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// The invitation timed out without an answer; other members are told with command
			// 2057.
			case TIMEOUT_INVITE: {
				String id = msg.obj + "";
				cancelInviteView(id);
				mLiveHelper.sendGroupMessage(2057, id, null);
			}
			break;
			// Pending duplicates are removed before sending. Above MEMBERS_ADMIRE_MAX members only
			// some flushes send; for example 60000 members gives 30000 / 60000 = 0.5, about half.
			case SEND_ADMIRE:

				mHandler.removeMessages(SEND_ADMIRE);
				if (CurLiveInfo.getMembers() > MEMBERS_ADMIRE_MAX) {
					randomBigDecimal = new BigDecimal(Math.random());
					denominator = new BigDecimal(MEMBERS_ADMIRE_MAX *1.0/ CurLiveInfo.getMembers());
					if (randomBigDecimal.compareTo(denominator) <= 0) {
						mGiftHelper.sendHeart(CurLiveInfo.getRoomNum()
								+ "", 1, mHeartCount);// 发送点赞个数
						// Only a flush that sends clears the count; skipped ones keep it, so those
						// likes go out with a later send.
						mHeartCount = 0;
					}
				} else {
					mGiftHelper.sendHeart(CurLiveInfo.getRoomNum() + "", 1, mHeartCount);// 发送点赞个数
					mHeartCount = 0;
				}
				break;
			// Drains the dialog's gift list into grouped requests, sampled above MEMBERS_GIFT_MAX
			// members, then starts a new batch.
			case SEND_GIFT:
				mHandler.removeMessages(SEND_GIFT);
				if (giftCount > 0) {
					ZNLog.d(TAG, "扣分giftCount:" + giftCount);
					if (CurLiveInfo.getMembers() > MEMBERS_GIFT_MAX) {
						handleSendGiftArrayList(true);
					} else {
						handleSendGiftArrayList(false);
					}
					giftCount = 0;
				}
				break;
			case REFRESH_ROOMINFO:
				break;
			// Shows whole minutes rounded up, then steps down to the next whole minute; for
			// example 125 s shows 3, waits 5 s, then shows 2 at 120 s.
			case REFRESH_END_TIME:
				int minutes = (int) Math.ceil((CurLiveInfo.secondsToEnd * 1.0f / 60));
				mCountDown.setText(getString(R.string.live_countdown, minutes));
				mCountDown.setVisibility(View.VISIBLE);

				mHandler.removeMessages(REFRESH_END_TIME);
				if (CurLiveInfo.secondsToEnd > 0) {
					// A remainder of 0 means an exact minute, so a full 60 s is taken; for example
					// 300 s shows 5 and the next update comes 60 s later at 240.
					int remainder = CurLiveInfo.secondsToEnd % 60;
					int secondsToDeduct = remainder == 0 ? 60 : remainder;
					CurLiveInfo.secondsToEnd -= secondsToDeduct;
					mHandler.sendEmptyMessageDelayed(REFRESH_END_TIME, secondsToDeduct * 1000);
				}
				break;
			// Adds one dot every 500 ms up to six; the seventh tick resets the text to the base
			// waiting message.
			case MSG_ENTERING_ROOM:
				int times = (Integer) mRoomDefaultTxt.getTag();
				if (times== 6) {
					mRoomDefaultTxt.setText(R.string.live_room_waiting);
					times = 0;
				} else {
					String textCon = mRoomDefaultTxt.getText().toString() + ".";
					mRoomDefaultTxt.setText(textCon);
					times++;
				}
				mRoomDefaultTxt.setTag(times);
				// Stops once the waiting text is hidden, so the loop doesn't keep running after
				// video appears.
				if (mRoomDefaultTxt.getVisibility() == View.VISIBLE) {
					mHandler.sendEmptyMessageDelayed(MSG_ENTERING_ROOM, 500);
				}
				break;
			case MSG_LIVE_LIMIT:
				mEnterRoomHelper.checkIfLiveViewerLimit();
				break;
            // Adds one heart every 200 ms for as long as checkAutoFavor keeps isAutoFavor true.
            case MSG_AUTO_FAVOR:
                mLiveBottomSupport.getmHeartLayout().addFavor(1);
                if (isAutoFavor) {
                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_FAVOR, 200);
                }
                break;
			default:
				break;
			}

			return false;
		}
	});

	/**
	 * Checked each time the window regains focus, so a permission revoked in system settings is
	 * noticed on return.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) { // 主播端才提示权限相关的
			if (MySelfInfo.getInstance().getIdStatus() == 1) {
				checkHostPermission();
			}
		}
	}

	/**
	 * Camera is checked first; the audio prompt shows directly only when the camera is allowed,
	 * otherwise from the camera prompt's button.
	 */
	private void checkHostPermission() {
		boolean audioPermission = PermissionUtils.hasAudioPermission(this);
		boolean camPermission = PermissionUtils.hasCameraPermission(this);
		ZNLog.v(TAG, "camera permission " + camPermission + " audio permission"
				+ audioPermission);
		if (!camPermission) {
			showCameraPermissionDialog();
		} else if (!audioPermission) {
			showAudioPermissionDialog();
		}
	}

	/**
	 * Shown at most once per screen; confirming goes to the audio prompt if audio is also missing,
	 * otherwise the screen closes.
	 */
	private void showCameraPermissionDialog() {
		if (!mIsCameraPermissionCheck) {
			mIsCameraPermissionCheck = true;
			DialogFactory.showSystemDialog(this, SystemDialog.SystemDialogType.COMMON, getResources().getString(
					R.string.live_host_camera_permission), getResources().getString(
					R.string.btn_comfirm), null, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CrashTrail.getInstance().onClickEventEnter(view, LiveActivity.class);
					boolean audioPermission = PermissionUtils.hasAudioPermission(LiveActivity.this);
					if (!audioPermission) {
						showAudioPermissionDialog();
					} else {
						finish();
					}
				}
			}, null);
		}

	}

	/**
	 * Shown at most once per screen; confirming closes the screen.
	 */
	private void showAudioPermissionDialog() {
		if (!mIsAudioPermissionCheck) {
			mIsAudioPermissionCheck = true;
			DialogFactory.showSystemDialog(this, SystemDialog.SystemDialogType.COMMON, getResources().getString(
					R.string.live_host_audio_permission), getResources().getString(
					R.string.btn_comfirm), null, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CrashTrail.getInstance().onClickEventEnter(view, LiveActivity.class);
					finish();
				}
			}, null);
		}
	}

	/**
	 * Shown when the IM account is kicked; the dialog is sized after show() because its window
	 * attributes exist only then.
	 */
	private void showKickOffDialog() {
		WarningDialog warnDialog = DialogFactory.getWarnDialog(this, getResources().getString(
				R.string.warn_title), getResources().getString(R.string.live_user_kickoff),
				getResources().getString(R.string.live_exit_room), null,
				new WarningDialog.OnCustomDialogListener() {
					@Override
					public void back(boolean flag) {
						if (flag) {
							// mIsKickOff is set before finish() so onDestroy logs out; the confirm
							// broadcast tells other screens.
							mIsKickOff = true;
							finish();
							sendBroadcast(new Intent("bd_prirora_exit_confirm"));
						}
					}
				});
		warnDialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams dialogParams = warnDialog.getWindow().getAttributes();
		// The dialog takes 90% of the screen width.
		dialogParams.width = (int) (display.getWidth() * 0.9F);
		warnDialog.getWindow().setAttributes(dialogParams);
	}

	public void clearHandlerMsgs() {
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Over the limit, the live pauses and the user may retry after 2 s or quit; under it, the flag
	 * clears and playback resumes.
	 */
	@Override
	public void viewerCountReachLimit(boolean hasReach) {
		cancelWaiting();
		ZNLog.d(TAG, "cdy viewerCountReachLimit hasReach =" + hasReach);
		if (hasReach) {
			mViewerCountReachLimit = true;
			pauseLive();
			CMGlobal.getInstance().AlertShow(this,
					"",
					getString(R.string.live_reach_limit), new CMGlobal.AlertClickListener() {

						@Override
						public void click() {
							ZNLog.d(TAG, "cdy viewerCountReachLimit retry");
							// The retry shows the spinner and checks again 2 s later through
							// MSG_LIVE_LIMIT.
							addWaiting();
							mHandler.sendEmptyMessageDelayed(MSG_LIVE_LIMIT, 2000);
						}
					}, getString(R.string.retry_now), new CMGlobal.AlertClickListener() {

						@Override
						public void click() {
							mExitRoomHelper.quitLive();
						}
					},
					getString(R.string.btn_cancel));
		} else {
			mViewerCountReachLimit = false;
			resumeLive();
		}
	}

	/**
	 * Resumes AV playback and the speaker; the cover hides only when the like button is enabled,
	 * which handleHostLeave disables while the host is away.
	 */
	private void resumeLive() {
		QavsdkControl.getInstance().onResume();
		if (QavsdkControl.getInstance().getAVContext() != null && QavsdkControl.getInstance().getAVContext().getAudioCtrl() != null) {
			QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableSpeaker(true);
		}
		if (mRoomDefaultFl.getVisibility()!= View.GONE) {
			if (mLiveBottomSupport.getmLikeTv().isEnabled()) {
				mRoomDefaultFl.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Pauses AV playback, mutes the speaker and shows the cover.
	 */
	private void pauseLive() {
		QavsdkControl.getInstance().onPause();
		if (QavsdkControl.getInstance().getAVContext() != null) {
			QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableSpeaker(false);
		}
		mRoomDefaultFl.setVisibility(View.VISIBLE);
	}

	public GLRootView getGLRootView() {
		return av_rootview;
	}
	
    /**
     * Index 0 is the main remote view and 1 the small one, in the order getRemoteParams lays them
     * out.
     */
    public VideoView getVideoView(int index) {
    	return av_rootview.getRemoteViews().get(index);
    }

	/**
	 * Element 0 is a full-screen top-aligned view; element 1 is a 70dp square at the top right,
	 * 70dp down, for the small picture.
	 */
	private ArrayList<LayoutParams> getRemoteParams() {
		LayoutParams fullParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 设置上对齐
		fullParams.gravity = Gravity.TOP;

		LayoutParams smallParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		smallParams.width = CommonUtil.dip2px(this, 70);
		smallParams.height = CommonUtil.dip2px(this, 70);
		// 设置右上角对齐
		smallParams.gravity = Gravity.RIGHT | Gravity.TOP;
		smallParams.topMargin = CommonUtil.dip2px(this, 70);

		ArrayList<LayoutParams> paramList = new ArrayList<LayoutParams>(2);
		paramList.add(fullParams);
		paramList.add(smallParams);
		return paramList;
	}
	
	 /**
	 * 设置网络断开监听
	 */
	private void setNetWorkListener(){
		// Only a network loss does anything: it is passed to the enter helper to handle.
		LivePlaySDK.getInstance().setNetWorkListener(new LivePlaySDK.NetWorkListener() {
			@Override
			public void netWorkConnected(boolean connected) {
				ZNLog.d("", "");
			}

			@Override
			public void netWorkDisconnected() {
				mEnterRoomHelper.networkDisconnected();
			}
		});
	}

	private void startCameraPreview() {
	}

	@Override
	public void cameraHasOpened() {
		
	}

	/**
	 * Pops gifts in order and merges runs with the same code into one request; for example A, A, B
	 * sends A ×2 then B ×1. With deduct true, each request goes through with probability
	 * MEMBERS_GIFT_MAX / members.
	 */
	private void handleSendGiftArrayList(boolean deduct){
		GsonGiftItem temGiftItem1 = mGiftDialog.popGiftArrayList();
        GsonGiftItem temGiftItem2;
        int times = 0;
		if (temGiftItem1 != null) {
            times++;
		}else {
			return;
		}
		// 连续相同的礼物合并发送，超过人数上限时按比例抽样发送
		while ((temGiftItem2 = mGiftDialog.popGiftArrayList()) != null) {
			
			// A run keeps growing while the code matches; a different code sends the finished run
			// and starts a new run at 1.
			if ( temGiftItem1.getGiftCode().equals(temGiftItem2.getGiftCode())) {
				times ++;
			}else {
				randomBigDecimal = new BigDecimal(Math.random());
				denominator = new BigDecimal(MEMBERS_GIFT_MAX *1.0/ CurLiveInfo.getMembers());
				// When deduct is false every run is sent; when true, a random draw above the ratio
				// drops that run.
				if (!deduct || randomBigDecimal.compareTo(denominator) <=0) {
					mGiftHelper.sendGift(CurLiveInfo.getChatRoomId(), CurLiveInfo.getHostID(),
							temGiftItem1.getGiftCode(), String.valueOf(times), null);
				}
				times = 1;
			}
			temGiftItem1 = temGiftItem2;
		}
		// The last run never meets a different code inside the loop, so it is sent here with the
		// same sampling rule.
		if (temGiftItem1 != null && times != 0) {
			randomBigDecimal = new BigDecimal(Math.random());
			denominator = new BigDecimal(MEMBERS_GIFT_MAX *1.0/ CurLiveInfo.getMembers());
			if (!deduct || randomBigDecimal.compareTo(denominator) <=0) {
				mGiftHelper.sendGift(CurLiveInfo.getChatRoomId(), CurLiveInfo.getHostID(),
						temGiftItem1.getGiftCode(), String.valueOf(times), null);
			}
		}
	}
}
