/*
 * Shows the IM conversation list of users and group chats taken from IMApi's sessions, with an
 * empty state, delete-on-long-click through a confirm dialog, and navigation to the chat detail
 * route on click. On every resume, fetchMissingCircles collects the ids of group sessions whose
 * icons are not yet in iconMap and requests the circle data for them in one comma-separated call.
 * The response is appended to circleTargets and its icons are stored in iconMap by IM group id,
 * after which the list is rebuilt. circleTargets is later searched to turn an IM group id into the
 * circle id passed to the group chat screen.
 */
package com.fenralia.haofangtuo.business.im.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeChatTargetType;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.EventBaseBean.EventActionBean;
import com.pingan.im.imlibrary.adapter.AbsBaseIMMessageCenterAdapter;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.fragment.AbsBaseMessageCenterFragment;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.wechatCircle.WechatCircleListBean;
import com.fenralia.haofangtuo.api.wechatCircle.WechatCircleTargetBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.im.adapter.MessageCenterAdapter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WechatCenterFragment extends AbsBaseMessageCenterFragment implements AbsBaseIMMessageCenterAdapter.OnMessageItemListner{

	/**
	 * 会话列表
	 */
	private ListView messageList;

	/**
	 * 会话列表的adapter
	 */
	private AbsBaseIMMessageCenterAdapter messageAdapter;

	/**
	 * Pull-to-refresh is turned off in initView; the layout is only shown or hidden together with
	 * the empty state.
	 */
	private SwipeRefreshLayout swipeLayout;

	/**
	 * Reloaded from IMApi in both initListAfterGetLastNotification and fetchMissingCircles.
	 */
	private List<GotyeChatTarget> sessionList;

	/**
	 * IM group id to icon list; any id with an entry is left out of later circle requests.
	 */
	private Map<Long,List<String>> iconMap;

	/** 微聊圈数据 */
	private List<WechatCircleTargetBean> circleTargets;

	/**
	 * Filled lazily from the host activity the first time circle data is requested.
	 */
	private App app;

	private View noDataView;

	int defaultIndex = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters from the XML are not applied.
		View view = inflater.inflate(R.layout.lib_fragment_message_center_a, null);
		mRlErrorTip = (RelativeLayout) view.findViewById(R.id.rl_error_tip);
		mPbLoading = (ProgressBar) view.findViewById(R.id.loading);
		mTvShowTip = (TextView)view.findViewById(R.id.showText);
		mIvTipIcon = (ImageView) view.findViewById(R.id.error_tip_icon);
		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.chat_swipe_layout);
		messageList = (ListView) view.findViewById(R.id.chat_message_list);
		noDataView = view.findViewById(R.id.no_data);

		// Must run after the views are bound, because initView configures messageList and
		// swipeLayout.
		initView();
		return view;
	}

	/**
	 * Swaps the list container for the no-data view; only the first tip line gets text.
	 */
	private void showEmptyState(){
		noDataView.setVisibility(View.VISIBLE);
		swipeLayout.setVisibility(View.GONE);
		TextView noData1 = (TextView) noDataView.findViewById(R.id.msg_tip1);
		TextView  noData2 = (TextView) noDataView.findViewById(R.id.msg_tip2);
		ImageView mImgEmpty = (ImageView) noDataView.findViewById(R.id.im_no_data_empty);
		mImgEmpty.setBackgroundResource(R.drawable.city_no_result);
		noData1.setText("暂无聊天记录");
	}

	@Override
	public void initView() {
		super.initView();

		// Fresh maps on every initView, so cached icons and circle ids are rebuilt after the view
		// is recreated.
		iconMap = new HashMap<>();
		circleTargets = new ArrayList<>();

		messageList.setEmptyView(getEmptyView());
		/**
		 * 禁用滑动刷新
		 */

		swipeLayout.setEnabled(false);
		swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

	}

	@Override
	protected View getEmptyView() {
		return View.inflate(getContext(), R.layout.view_hftsecondary_house_empty, null);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; only groups without cached icons are requested, so a repeat resume
		// with everything cached sends no request.
		fetchMissingCircles();
	}

	@Override
	public void onChatRoomItemLongClick(final int position) {
		if (getActivity() != null) {
			((BaseHftActivity) getActivity())
					.showConfirmDialog(
							getString(R.string.delete_session),
							"确认删除该会话么？",
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									CrashTrail.getInstance().onClickEventEnter(v,WechatCenterFragment.class);

									// Group rows are cast to GotyeGroup and deleted with the flag
									// true, while user rows pass false.
									GotyeGroup mGroup = (GotyeGroup)messageAdapter.getItem(position);
									IMApi.getInstance().deleteSession(mGroup, true);
									updateList();

									/**
									 * 更新底部未读数
									 */
									EventActionBean mEventActionBean = new EventActionBean("ACTION_WECHAT_UNREAD_COUNT_UPDATE");
									// Only group deletion posts the unread-count update;
									// user-session deletion does not.
									EventBus.getDefault().post(mEventActionBean);
									((BaseHftActivity) getActivity()).dismissConfirm();
								}
							}, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									CrashTrail.getInstance().onClickEventEnter(v,WechatCenterFragment.class);
									((BaseHftActivity) getActivity()).dismissConfirm();
								}
							});
		}
	}

	@Override
	public void onChatUserItemLongClick(final int position) {

		if (getActivity() != null) {
			((BaseHftActivity) getActivity())
					.showConfirmDialog(
							getString(R.string.delete_session),
							"确认删除该会话？",
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									CrashTrail.getInstance().onClickEventEnter(v,WechatCenterFragment.class);
									// The item is read at the position captured when the dialog
									// opened.
									GotyeChatTarget mGotyeChatTarget = messageAdapter.getItem(position);
									IMApi.getInstance().deleteSession(mGotyeChatTarget, false);
									updateList();
									((BaseHftActivity) getActivity()).dismissConfirm();
								}
							}, new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									CrashTrail.getInstance().onClickEventEnter(v,WechatCenterFragment.class);
									((BaseHftActivity) getActivity()).dismissConfirm();
								}
							});
		}
	}

	@Override
	protected void initListAfterGetLastNotification() {
		// A null session list is replaced by an empty one so the size check and the adapter can
		// use it.
		sessionList = IMApi.getInstance().getSessionList();

		if (sessionList == null) {
			sessionList = new ArrayList<>();
		}
		if(sessionList.size()==0){
			showEmptyState();
		}else {
			noDataView.setVisibility(View.GONE);
			swipeLayout.setVisibility(View.VISIBLE);
		}

		if(iconMap == null)
			iconMap = new HashMap<>();

		// The adapter is created once and later fed new data with setDataList, so the list keeps
		// its adapter across rebuilds.
		if (messageAdapter == null) {
			messageAdapter = new MessageCenterAdapter(getActivity(), this, sessionList, iconMap);
			messageList.setAdapter(messageAdapter);
		} else {
			messageAdapter.setDataList(sessionList);
		}

		// notificationList is passed from the base class fields on each rebuild.
		messageAdapter.setNotificationBean(notificationList);

		messageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void notityList() {
		if (messageAdapter != null) {
			messageAdapter.notifyDataSetChanged();
		}
	}

	/*
	 * 和用户聊天
	 */
	@Override
	public void onChatUserMessageClick(int position) {
		// The unread count is read before the messages are marked read, so the chat screen still
		// receives the count from before opening.
		int unreadMessageCount = IMApi.getInstance().getUnreadMessageCount(messageAdapter.getItem(position));
		IMApi.getInstance().markMessagesAsRead(messageAdapter.getItem(position),
				true);
		updateList();

		// Only rows of view type 0 navigate; other types are just marked read.
		if(messageAdapter.getItemViewType(position)==0 ){
			GotyeChatTarget mGotyeChatTarget = messageAdapter.getItem(position);
			// The session name's prefix decides the type string sent to the chat screen.
			String type = sessionTypeOf(mGotyeChatTarget.getName());
			ARouter.getInstance().build("/view/chatDetail")
					.withString("referer_m", "xtxx")
					.withSerializable("user", (GotyeUser) mGotyeChatTarget)
					.withString("type", type)
					.withInt("unreadMessageCount",unreadMessageCount)
					.navigation();
		}


	}

	/*
	 * 和微聊圈聊天
	 */
	@Override
	public void onChatRoomMessageClick(int position,String mGroupName) {

		int unreadMessageCount = IMApi.getInstance().getUnreadMessageCount(messageAdapter.getItem(position));
		// Unlike user clicks, group sessions are only marked read and refreshed when they have
		// unread messages.
		if(unreadMessageCount > 0){
			IMApi.getInstance().markMessagesAsRead(messageAdapter.getItem(position), true);
			updateList();
		}

		if(messageAdapter.getItemViewType(position)==0 ){
			GotyeChatTarget mGotyeChatTarget = messageAdapter.getItem(position);
			// Gives 0 when no loaded circle matches this IM group.
			long mGroupId = circleIdForGroup(mGotyeChatTarget.getId());
			ARouter.getInstance().build("/view/chatDetail")
					.withString("referer_m", "xtxx")
					.withString("type", "2")
					.withString("group_name",mGroupName)
					.withSerializable("room", (GotyeGroup)mGotyeChatTarget)
					.withLong("wechat_circle_id",mGroupId)
					.withInt("unreadMessageCount",unreadMessageCount)
					.navigation();
		}
	}

	/**
	 * Linear scan over every circle fetched so far; since responses are appended, the earliest
	 * matching entry wins, and 0 means no match.
	 */
	private long circleIdForGroup(long imGroupId) {
		for (WechatCircleTargetBean bean : circleTargets) {
			if(bean != null && bean.getImGroupId() == imGroupId){
				return bean.getGroupId();
			}
		}

		return 0;
	}

	/**
	 * Examples: "hft_123" gives "4", "hf_9" gives "3", and any other name gives an empty string;
	 * "hft_" does not contain "hf_", so the two checks cannot both match.
	 */
	private String sessionTypeOf(String mSessionName) {
		String mType = "";
		if (mSessionName.contains("hft_")) {
			mType = "4";
		} else if (mSessionName.contains("hf_")) {
			mType = "3";
		}
		return mType;
	}

	//======================= 微聊圈图片拉取开始 ===================
	/**
	 * 查找未缓存的微聊圈群id
	 */
	private void fetchMissingCircles() {
		this.sessionList = IMApi.getInstance().getSessionList();
		boolean fetch = false;
		StringBuffer stringBuffer = new StringBuffer();
		if (this.sessionList != null) {
			for (GotyeChatTarget target : this.sessionList) {
				// Only group sessions with a positive id can have circle icons.
				if (target.getType() == GotyeChatTargetType.GotyeChatTargetTypeGroup && target.getId() > 0) {
					//微聊圈
					List<String> icons = iconMap.get(target.getId());
					if (icons == null) {
						stringBuffer.append(target.getId());
						stringBuffer.append(",");
						fetch = true;
					}
				}
			}
		}
		if (fetch) {
			// Removes the trailing comma, e.g. ids 11 and 12 build "11,12," and are sent as
			// "11,12"; fetch is only true after an append, so the buffer is never empty here.
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			requestWeChatCircles(stringBuffer.toString());
		}
	}
	/**
	 * 获取微聊圈图标
	 * @param circlesId
	 */
	private void requestWeChatCircles(String circlesId){
		if(app==null)
			app = (App) getActivity().getApplication();

		// Sends the id list together with the current user's id.
		app.getHaofangtuoApi().getWeChatCircleList(circlesId.toString(), UserManager.getInstance().getUserInfo(getContext()).getiUserID(),
				new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, Object response, HttpResult httpResult) {
						handleSuccess(code, msg, (WechatCircleListBean) response, httpResult);
					}

					public void handleSuccess(int code, String msg, WechatCircleListBean data, HttpResult httpResult) {
						if (data != null && data.getList() != null) {
							// Appends this response to circleTargets, so circleIdForGroup
							// still finds circles from earlier requests.
							circleTargets.addAll(data.getList());

							if (circleTargets != null && circleTargets.size() > 0) {
								for (WechatCircleTargetBean bean : data.getList()) {

									// Circles without a positive IM group id or without images get
									// no iconMap entry, so they are requested again on the next
									// resume.
									if(bean != null && bean.getImGroupId() > 0 && bean.getImgList() != null){
										List<String> dd = new ArrayList<String>();
										for (int index = 0; index < bean.getImgList().size() ; index++) {
											dd.add(bean.getImgList().get(index));
										}
										iconMap.put(bean.getImGroupId(), dd);
									}

									// These two calls sit inside the loop, so the list is rebuilt
									// once for every circle in the response.
									messageAdapter.setIconMap(iconMap);
									initListAfterGetLastNotification();

								}
							}
						}
					}

					// Failure leaves iconMap unchanged, so the same ids are requested again on the
					// next resume.
					@Override
					public void onFailure(int code, String msg, PaHttpException e) {

					}

					@Override
					public void onFinal() {
						super.onFinal();
					}
				}
		);
	}
	
	@Override
	public void onGroupIconRequested(long imGroupId) {
		
	}

//======================= 微聊圈图片拉取 end  ===================

}
