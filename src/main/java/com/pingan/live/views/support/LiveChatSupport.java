/*
 * Drives the chat message list of a live room screen: incoming chat entities are buffered, merged
 * into two bounded lists (all messages and questions only), and pushed to the list adapter.
 * Refreshes are throttled: the first message refreshes at once, then a Timer posts a refresh to
 * mHandler every MINFRESHINTERVAL ms while new messages keep arriving. LiveStatus.myStatus decides
 * which list the adapter shows, and the filter toggles force a refresh. The class also shows a
 * sender detail dialog with a silence button, a "new message" notice and the text input dialog.
 * Call order is constructor, initHelperView, initHelperData, attachHelperListener; onDestory stops
 * timer and handler work.
 */
package com.pingan.live.views.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pingan.jar.thread.ThreadPoolManager;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.DeviceUtils;
import com.pingan.jar.utils.UIUtil;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.ViewHelper;
import com.pingan.live.adapter.ChatMsgListAdapter;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.ChatEntity;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveStatus;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.model.RangeArrayList;
import com.pingan.live.presenters.LiveHelper;
import com.pingan.live.utils.LogQuestion;
import com.pingan.live.views.LiveActivity;
import com.pingan.live.views.customviews.InputTextMsgDialog;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 聊天消息列表辅助类
 */
@Instrumented
public class LiveChatSupport extends ViewHelper implements View.OnClickListener {

	private static final String TAG = "LiveChatSupport";
	/**
	 * Message code that mHandler turns into a doRefreshListView call.
	 */
	final private int REFRESH_LISTVIEW = 0;
	/**
	 * Delay in milliseconds between throttled refresh ticks.
	 */
	final private int MINFRESHINTERVAL = 500;
    /**
     * Size that removeOld trims mAskList and mChatList down to.
     */
    final private int MAX_MSG_NUM = 500;
	private LiveActivity mActivity;
	private View mRootView;
	private LiveHelper mLiveHelper;
	
	private ListView mListViewMsgItems;
	private TextView mTextViewNewMsg;
	
	private ChatMsgListAdapter mChatMsgListAdapter;
	/**
	 * Merged messages for the full view; the adapter is built over this list in initHelperData.
	 */
	private RangeArrayList mChatList;
	private TimerTask mTimerTask = null;
	/**
	 * Merged type 8 (question) messages, shown when the question filter is on.
	 */
	private RangeArrayList mAskList;
	/**
	 * Pending entities waiting for the next refresh; mTmpAskList holds only questions.
	 */
	private ArrayList<ChatEntity> mTmpChatList;
	private ArrayList<ChatEntity> mTmpAskList;
	private Timer mTimer;
	/**
	 * Example cycle: a message at 0 ms refreshes at once and sets the lock; messages at 100 and
	 * 300 ms only buffer; the 500 ms tick merges them and reschedules; the 1000 ms tick finds
	 * nothing pending and clears the lock, so the next message refreshes at once again.
	 */
	private boolean mRefreshForQuesOnlyLock = false;//是否加锁可以刷新新的数据了
	private boolean mRefreshForQuesOnly = false;//是否有待刷新的数据
	private Gson gson = new Gson();
	private LogQuestion mLogger;
	private InputTextMsgDialog mInputTextMsgDialog;
	/**
	 * Set by onDestory so late timer ticks or posts return without touching released views.
	 */
	private boolean mDestoried=false;
	
	/**
	 * Bound to the looper of the constructing thread, so refreshes run on that thread even when
	 * the Timer fires them.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what== REFRESH_LISTVIEW){
				doRefreshListView();
			}
			return false;
		}
	});

	public LiveChatSupport(LiveActivity mActivity, View mRootView, LiveHelper mLiveHelper) {
		super(mActivity);
		this.mActivity = mActivity;
		this.mRootView = mRootView;
		this.mLiveHelper = mLiveHelper;
	}

	private View findViewById(int id){
		return mRootView.findViewById(id);
	}

	public void initHelperView() {
		
		mListViewMsgItems = (ListView) findViewById(R.id.im_msg_listview);//会话区域
		mTextViewNewMsg=(TextView) findViewById(R.id.live_new_msg_notice);

		configSDKView();
	}

	/**
	 * 根据SDK功能配置决定是否显示相应的视图
	 */
	private void configSDKView() {
		if (!ZNLiveSDK.getInstance().getFunctionConfig().isChatEnable()) {
			mListViewMsgItems.setVisibility(View.GONE);
		}
	}


	public void initHelperData() {
		mChatList = new RangeArrayList(200);
		mAskList = new RangeArrayList(100);

		mTmpChatList = new ArrayList<>();
		mTmpAskList = new ArrayList<>();
		mTimer = new Timer();
		// The adapter also gets the notice view and starts in scroll-to-bottom mode (set below).
		mChatMsgListAdapter = new ChatMsgListAdapter(mActivity, mListViewMsgItems, mChatList, mTextViewNewMsg);
		mListViewMsgItems.setAdapter(mChatMsgListAdapter);
		mTextViewNewMsg.setVisibility(View.INVISIBLE);
		mChatMsgListAdapter.setmScrollToBtm(true);

		// Keyed by room, host and start time; it stores questions and returns them in
		// showCachedQuestions, and clearLogger deletes it.
		mLogger = new LogQuestion(CurLiveInfo.getChatRoomId(), CurLiveInfo.getHostID(),CurLiveInfo.getStartTime());
	}


	public void attachHelperListener() {
		// Tapping a row to open the member dialog is enabled only for id status 1 or 2.
		if(MySelfInfo.getInstance().getIdStatus() == 1
				|| MySelfInfo.getInstance().getIdStatus() == 2){
			mListViewMsgItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					CrashTrail.getInstance().onItemClickEnter(view, position, LiveChatSupport.class);
					// Bounds check against the adapter count, since the tap can come after the
					// list changed.
					if (position >= 0 && position < mListViewMsgItems.getAdapter().getCount()) {
						ChatEntity entity = (ChatEntity) mListViewMsgItems.getAdapter().getItem(position);
						if (entity.getType() != 6 && entity.getType() != 5
								&& entity.getType() != 12)//系统消息
								showMemberDetail(entity);
					}
				}
			});
		}

		mTextViewNewMsg.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		CrashTrail.getInstance().onClickEventEnter(view, LiveChatSupport.class);
		// Tapping the notice jumps to the last row and turns auto-scroll back on.
		if (R.id.live_new_msg_notice == view.getId()) {
			mTextViewNewMsg.setVisibility(View.INVISIBLE);
			mListViewMsgItems.setSelection(mListViewMsgItems.getCount() - 1);
			mChatMsgListAdapter.setmScrollToBtm(true);
		}
	}

	private void showMemberDetail(final ChatEntity entity){
		if(entity == null){
			ZNLog.e(TAG , "showMemberDetail null");
			return;
		}
		// Dialog opens at the bottom at full screen width (CMGlobal.mWidth).
		final Dialog mbInfoDlg = new Dialog(mActivity, R.style.member_info_dlg);
		mbInfoDlg.setContentView(R.layout.live_member_info_layout);
		Window win = mbInfoDlg.getWindow();
		win.setWindowAnimations(R.style.dialogWindowAnim);
		WindowManager.LayoutParams params = win.getAttributes();
		win.setGravity(Gravity.BOTTOM);
		params.width = CMGlobal.mWidth;
		mbInfoDlg.getWindow().setAttributes(params);
		mbInfoDlg.show();

		TextView  mMemberName = (TextView) mbInfoDlg.findViewById(R.id.memberInfo_name);
		mMemberName.setText(entity.getSenderName());
		ImageView iconImg = (ImageView)mbInfoDlg.findViewById(R.id.memberInfo_head_icon) ;

		UIUtil.setAvatarWithUrl(iconImg , entity.getHeadUrl());

		TextView  cpyName = (TextView) mbInfoDlg.findViewById(R.id.memberInfo_company);
		cpyName.setText(entity.getCompany());

		// Silences this sender through LiveHelper by name and identifier, then closes the dialog.
		mbInfoDlg.findViewById(R.id.memberInfo_shutup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CrashTrail.getInstance().onClickEventEnter(view, LiveChatSupport.class);
				mLiveHelper.setSilent(entity.getSenderName() ,entity.getIdentifier());
				mbInfoDlg.dismiss();
			}
		});
	}
	//获取缓存的问题
	public void showCachedQuestions(){
		// Reading the stored questions runs on a pool thread; the parsed entities go back to
		// mHandler.
		ThreadPoolManager.getInstance(0).execute(new Runnable() {
			@Override
			public void run() {
				String strOldQuestions=mLogger.getOldQuestions();
				if (TextUtils.isEmpty(strOldQuestions)){
					return;
				}
				JsonParser prser=new JsonParser();
				JsonElement element=prser.parse(strOldQuestions);
				JsonArray questions=null;
				// Only a JSON array is read as a question list.
				if (element.isJsonArray())
					questions=element.getAsJsonArray();
				final ArrayList<ChatEntity> restored = new ArrayList<>();
				for (JsonElement e:questions){
					ChatEntity entity=gson.fromJson(e,ChatEntity.class);
					restored.add(entity);
				}
				// The buffers and the refresh are handed to mHandler, not touched directly,
				// because this code runs on a pool thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mTmpChatList.addAll(restored);
						mTmpAskList.addAll(restored);
						mRefreshForQuesOnly=true;
						doRefreshListView();
					}
				});
			}
		});
	}
	//刷新列表，之后至少间隔MINFRESHINTERVAL毫秒再刷新
	private void doRefreshListView(){
		if(mDestoried){
			return;
		}
		// Something is pending: take the lock, then merge only the buffer that matches the current
		// mode.
		if(mRefreshForQuesOnly){
			mRefreshForQuesOnlyLock=true;
			mRefreshForQuesOnly=false;
			// In question mode only mTmpAskList is merged; mTmpChatList stays buffered until the
			// full view is shown again, and the other way round.
			if (LiveStatus.myStatus.ismFilterAsks()) {
				mAskList.addAll(mTmpAskList);
				// The adapter is cleared and refilled from the whole merged list, not appended.
				mChatMsgListAdapter.clearData();
				mChatMsgListAdapter.addListMessage(mAskList);
				mTmpAskList.clear();
			}else{
				mChatList.addAll(mTmpChatList);
				mChatMsgListAdapter.clearData();
				mChatMsgListAdapter.addListMessage(mChatList);
				mTmpChatList.clear();
			}
            // Both lists are trimmed even though only one was merged.
            removeOld(mAskList);
            removeOld(mChatList);
			mChatMsgListAdapter.notifyDataSetChanged();
			// The old task is cancelled so only one tick is ever scheduled.
			if(mTimerTask != null) {
				mTimerTask.cancel();
			}
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					ZNLog.v(TAG,"doRefreshListView->task enter with need:"+mRefreshForQuesOnly);
					// Runs on the Timer thread, so it only sends a message and lets mHandler
					// refresh.
					mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
				}
			};
			try {
				mTimer.schedule(mTimerTask, MINFRESHINTERVAL);
			} catch(Exception e) {
				ZNLog.printStacktrace(e);
			}

		}else{
			// A tick with nothing pending ends the throttle; the next message refreshes at once.
			mRefreshForQuesOnlyLock=false;
		}
	}

	private void notifyRefreshListView(ChatEntity entity){
		// Buffer first; while the lock is held the next tick picks it up.
		mRefreshForQuesOnly=true;
		mTmpChatList.add(entity);
		// Questions (type 8) are also written to the log and added to the question buffer.
		if (entity.getType()==8) {//提问消息
			mLogger.writeLog(entity);
			mTmpAskList.add(entity);
		}
		if(mRefreshForQuesOnlyLock){
			return;
		}
		doRefreshListView();
	}

	public void refreshTextListView(String userName, String userAction, int type) {
		ChatEntity entity = new ChatEntity();
		entity.setSenderName(userName);
		entity.setContext(userAction);
		entity.setType(type);
		refreshTextListView(entity);
	}


	public void refreshTextListView(ChatEntity tmpEntity) {
		// The notice is shown only for others' messages, when the user has scrolled up and the
		// room is not all-silenced; in question mode only questions raise it.
		if (mTextViewNewMsg.getVisibility() != View.VISIBLE) {
			if(tmpEntity.getIdentifier()!=MySelfInfo.getInstance().getId()
					&& !isListViewReachBottomEdge(mListViewMsgItems)  && !CurLiveInfo.mALlSlient){
				if (!LiveStatus.myStatus.ismFilterAsks()) {
					mTextViewNewMsg.setVisibility(View.VISIBLE);
				}
				else if (tmpEntity.getType()==8) {
					mTextViewNewMsg.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Notice already shown and the user scrolled back down: hide it and resume
			// auto-scroll.
			if(isListViewReachBottomEdge(mListViewMsgItems)){
				mTextViewNewMsg.setVisibility(View.INVISIBLE);
				mChatMsgListAdapter.setmScrollToBtm(true);
			}
		}
		notifyRefreshListView(tmpEntity);
		ZNLog.d(TAG, "refreshTextListView height " + mListViewMsgItems.getHeight());
		// While typing in the input dialog the list is kept on its last row.
		if(mInputTextMsgDialog != null && mInputTextMsgDialog.isShowing() && mListViewMsgItems.getCount() > 1){
			mListViewMsgItems.setSelection(mListViewMsgItems.getCount() - 1);
		}

	}

	public boolean isListViewReachBottomEdge(ListView lisetView) {
		boolean result = false;
		// A hidden list, or one whose items all fit (count not above child count), counts as at
		// the bottom.
		if (lisetView.getVisibility() == View.VISIBLE 
				&& lisetView.getCount() > lisetView.getChildCount()) {

			if (lisetView.getLastVisiblePosition() == (lisetView.getCount() - 1)) {
				// Child index is position minus first visible; e.g. count 10, first 4, last 9
				// gives child 5, and the result is true if its bottom is within the list height.
				View bottomChildView = lisetView.getChildAt(lisetView.getLastVisiblePosition() - lisetView.getFirstVisiblePosition());
				result = (bottomChildView == null || bottomChildView.getBottom() <= lisetView.getHeight());
			}
		} else {
			result = true;
		}
		return result;
	}

	public void adjustLvHeight() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mListViewMsgItems.getLayoutParams();
		// Landscape 119 dp, portrait 166 dp, each less 2 dp, so 117 or 164 dp.
		if (!DeviceUtils.isScreenPort(mActivity)) {
			params.height = CommonUtil.dip2px(mActivity, 119);
		} else {
			params.height = CommonUtil.dip2px(mActivity, 166);
		}
		params.height = params.height - CommonUtil.dip2px(mActivity, 2);
		ZNLog.e(TAG, "new height >> " + params.height);;
		mListViewMsgItems.setLayoutParams(params);

		mListViewMsgItems.setSelection(mListViewMsgItems.getCount() - 1);
	}

	public void clearLogger(){
		if (mLogger!=null){
			// Stops and deletes the question log passed to LogQuestion.
			mLogger.stopAndDel(true);
		}
	}

	public void setQuesFilterBtn(final Dialog dialog, View view) {
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_msg);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_msg);
		TextView tv = (TextView) view.findViewById(R.id.tv_msg);
		// Icon selected state shows the current mode; the text names the mode a tap switches to.
		iv.setSelected(LiveStatus.myStatus.ismFilterAsks());
		tv.setText(mActivity.getString(!LiveStatus.myStatus.ismFilterAsks()?R.string.live_questions:R.string.live_all_msgs));
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, LiveChatSupport.class);
				dialog.dismiss();
				// Toggle the mode, force a full reload of the other list, then report the new mode
				// to the SDK listener.
				LiveStatus.myStatus.setmFilterAsks(!LiveStatus.myStatus.ismFilterAsks());
				mRefreshForQuesOnly=true;
				doRefreshListView();
				ZNLiveSDK.getInstance().getLiveSupportListener().onReportOnlyQuestion(LiveStatus.myStatus.ismFilterAsks());
			}
		});
	}

	public void onClickQuesFilter() {
		LiveStatus.myStatus.setmFilterAsks(!LiveStatus.myStatus.ismFilterAsks());
		mRefreshForQuesOnly=true;
		doRefreshListView();
	}

	public void onDestory() {
		mDestoried=true;
		mHandler.removeCallbacksAndMessages(null);
		if(mChatMsgListAdapter != null){
			mChatMsgListAdapter.onDestory();
		}
		if(mInputTextMsgDialog != null){
			mInputTextMsgDialog.dismiss();
		}
		mActivity = null;
		mRootView = null;
		mLiveHelper = null;

		if (mTimer!=null)
			mTimer.cancel();
	}
	private void clearOldData(){
		// Empties the full list and adapter, then follows the same lock rule as
		// notifyRefreshListView.
		mChatList.clear();
		mChatMsgListAdapter.clearData();
		mRefreshForQuesOnly=true;
		if(mRefreshForQuesOnlyLock){//已加锁则等待定时刷新
			return;
		}
		doRefreshListView();
		// Reached only when no tick is pending, since the locked branch returns first.
		QavsdkControl.getInstance().clearVideoData();
	}
	
	public void setChatListToBottom(){
		if (mListViewMsgItems.getCount() > 1) {
			mListViewMsgItems.setSelection(mListViewMsgItems.getCount() - 1);
		}
	}

    private void removeOld(RangeArrayList data){
        // E.g. size 520 calls deleteRange(0, 20) at the front, where the oldest entries are.
        if(data != null && data.size() >= MAX_MSG_NUM){
            data.deleteRange(0, data.size() - MAX_MSG_NUM);
        }
    }

	public void exitQuestionFilterMode() {
		// Forces the full view and reloads it.
		LiveStatus.myStatus.setmFilterAsks(false);
		mRefreshForQuesOnly=true;
		doRefreshListView();
	}

	/**
	 * Description :打开输入框
	 */
	public void openInputMsgDialog(String sendId, int sendType) {
		if (mInputTextMsgDialog == null) {
			// Created once and reused; its last argument is true only for sendType 1 or 2.
			mInputTextMsgDialog = new InputTextMsgDialog(mActivity, R.style.inputdialog,
					mLiveHelper, mActivity, sendType == 1 || sendType == 2);
		}
		// Null or empty sendId both become an empty string.
		if (!TextUtils.isEmpty(sendId)) {
			mInputTextMsgDialog.setSendId(sendId);
		} else {
			mInputTextMsgDialog.setSendId("");
		}

		WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
		mInputTextMsgDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		lp.width = CMGlobal.mWidth;
		
			lp.gravity = Gravity.BOTTOM;
		
		mInputTextMsgDialog.getWindow().setAttributes(lp);
		mInputTextMsgDialog.setCanceledOnTouchOutside(true);
		mInputTextMsgDialog.setCancelable(true);
		mInputTextMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// mActivity is null after onDestory, so a late dismiss must not call it.
				if (mActivity != null) {
					mActivity.hostLeaveForInputDialog();
				}
			}
		});
		mInputTextMsgDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		mInputTextMsgDialog.show();
		setChatListToBottom();
		// Runs after show, so the dismiss callback pairs with this reset.
		mActivity.resetHostLeaveForTextDialog();
	}

	public void showChatListView() {
		mListViewMsgItems.setVisibility(View.VISIBLE);
	}

	public void hideChatListView() {
		mListViewMsgItems.setVisibility(View.GONE);
	}

	public boolean isInputDialogShowing() {
		return mInputTextMsgDialog != null && mInputTextMsgDialog.isShowing();
	}
	
}
