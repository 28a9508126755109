/*
 * Keeps a message-center list in step with instant-messaging events. initView gets the IMApi
 * singleton, registers a GotyeDelegate, asks the subclass to rebuild the list and reads a route
 * flag from the arguments. The delegate rebuilds the list when a message arrives or a friend is
 * removed, and repaints it when media finishes downloading. For a one-to-one message outside a
 * room it sets needAddFriend and requests the sender's details, and the detail callback then
 * decides whether to send a friend request. onDestroy unregisters the delegate, and the other
 * lifecycle overrides wrap the super call in tracing calls.
 */
package com.pingan.im.imlibrary.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.EventBaseBean.EventActionBean;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.NotificationItemBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心
 */
@Instrumented
public abstract class AbsBaseMessageCenterFragment extends Fragment {

    /**
     * Public and not assigned here, so a subclass must bind these views before initView, because
     * initView calls setErrorTip, which uses mRlErrorTip.
     */
    public ProgressBar mPbLoading;
    public TextView mTvShowTip;
    public ImageView mIvTipIcon;
    public RelativeLayout mRlErrorTip;

    public List<NotificationItemBean> notificationList;
    IMApi api;

    /**
     * String type codes for notification kinds, public so subclasses and callers can compare
     * against them.
     */
    public static final String MSG_SYSTEM = "1";//系统消息
    public static final String MSG_HOUSE = "2"; //推荐房源消息
    public static final String MSG_HAO_FANG_DAI = "3"; //好房贷消息
    public static final String MSG_CONTRACT = "4";   //合同列表项
    public static final String MSG_AN_JIE_DAI = "5";//安捷贷
    /**
     * Filled in initView from the boolean argument under key_route; it stays false when there are
     * no arguments or the key is absent.
     */
    protected boolean isFromWeChatCircle = false;
    private static final String ACTIVITY_CHATPAGE_KEY_ROUTE = "key_route";
    /**
     * Shared between two callbacks: onReceiveMessage sets it before the asynchronous detail
     * request, and onGetUserDetail reads it.
     */
    private boolean needAddFriend = false;

    /**
     * api is assigned only here, so this must run before onDestroy or onLogout use it.
     */
    public void initView() {
        api = IMApi.getInstance();
        api.addListener(mDelegate);
        updateList();
        // Only an isOnline() result of 1 maps to 1; any other value, for example 2, maps to 0.
        setErrorTip(api.isOnline() == 1 ? 1 : 0);
        if (getArguments() != null) {
            isFromWeChatCircle = getArguments().getBoolean(ACTIVITY_CHATPAGE_KEY_ROUTE, false);
        }

    }

    /**
     * Called from initView, onResume, each received message and a successful friend removal.
     */
    public void updateList() {
        initListAfterGetLastNotification();
    }

    private void setErrorTip(int current) {
        mRlErrorTip.setVisibility(View.GONE);
    }

    private GotyeDelegate mDelegate = new GotyeDelegate() {
        @Override
        public void onReceiveMessage(GotyeMessage msg) {
            // The list is rebuilt for every incoming message, including room and group ones,
            // before the filter below.
            updateList();
            //只处理非聊天室、非群组的消息
            if (!AbsBaseChatPageFragment.currentChatTypeIsRoom() && !(msg.getReceiver() instanceof GotyeGroup)) {
                GotyeUser user = new GotyeUser(msg.getSender().getName());
                //统计新消息数目
                if (msg.getReceiver() instanceof GotyeGroup) {
                    EventActionBean event = new EventActionBean("ACTION_WECHAT_UNREAD_COUNT_UPDATE");
                    EventBus.getDefault().post(event);
                }
                // Set before getUserDetail so the flag is already true when onGetUserDetail runs.
                needAddFriend = true;
                IMApi.getInstance().getUserDetail(user, true);
            } else {
                // Cleared for room or group traffic so a later detail callback does not send a
                // friend request.
                needAddFriend = false;
            }
        }

        @Override
        public void onDownloadMedia(int code, GotyeMedia media) {
            // A finished download only repaints the list through notityList and does not rebuild
            // it.
            notityList();
        }

        @Override
        public void onLogin(int code, GotyeUser user) {
            setErrorTip(1);
        }

        @Override
        public void onLogout(int code) {
            setErrorTip(0);
            if (mDelegate != null) {
                // After logout the fragment stops getting events until initView registers the
                // delegate again.
                api.removeListener(mDelegate);
            }
        }

        @Override
        public void onAddFriend(int code, GotyeUser friend) {
            if (code == 0) {
                needAddFriend = false;
            }
        }

        @Override
        public void onRemoveFriend(int code, GotyeUser friend) {
            /**
             * 移除好友成功后，删除和该好友的会话
             */
            if (code == 0) {
                // Code 0 means success; the session with the removed friend is deleted before the
                // list is rebuilt so it no longer appears.
                api.deleteSession(friend, true);
                updateList();
            }
        }

        @Override
        public void onModifyUserInfo(int code, GotyeUser gotyeUser) {

        }

        @Override
        public void onReconnecting(int code, GotyeUser user) {
            setErrorTip(-1);
        }

        @Override
        public void onGetUserDetail(int code, GotyeUser user) {
            if (code == 0) {
                // All four conditions must hold: the user is not a friend, a message set the flag,
                // the user is not the logged-in user, and the current chat is not a room. The flag
                // is then cleared, so each flagged message sends at most one request.
                if (!user.isFriend() && needAddFriend && !user.getName().equals(api.getLoginUser().getName()) && !AbsBaseChatPageFragment.currentChatTypeIsRoom()) {
                    api.reqAddFriend(user);
                    needAddFriend = false;
                } else {
                    if (user.getName().equals(api.getLoginUser().getName())) {
                    }
                }
            }
        }
    };

    protected abstract void initListAfterGetLastNotification();

    protected abstract void notityList();

    protected abstract View getEmptyView();

    @Override
    public void onDestroy() {
        if (mDelegate != null) {
            api.removeListener(mDelegate);
        }
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call sits between the start and end trace calls so the traced span covers it.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // The list is rebuilt on every resume, after super.onResume.
        updateList();
        ActivityInfo.endResumeTrace(getClass().getName());
    }
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }
    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
