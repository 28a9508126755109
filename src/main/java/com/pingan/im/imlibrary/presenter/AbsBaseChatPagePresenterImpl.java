/*
 * Runs a one-to-one or group chat page. A subclass supplies the model and token, and the host
 * calls setChatUser or setChatGroup before setView, because setView runs initChat, which reads
 * them. initChat registers this object on EventBus, activates the session and sends the stored
 * messages to the view; for a user chat it also asks the model for the nickname, with this object
 * as the listener. GotyeDelegate callbacks are forwarded to the view, and onEvent handles page
 * actions posted on EventBus. The copy and delete menu actions work on the message stored by
 * setMsgTemp. onActivityDestroy removes the delegate and the EventBus registration.
 */
package com.pingan.im.imlibrary.presenter;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMBlockBean;
import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.pingan.im.imlibrary.bean.IMChatMenuClickBean;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.bean.IMNickNameBean;
import com.pingan.im.imlibrary.businessinterface.OnGetChatIDListListener;
import com.pingan.im.imlibrary.businessinterface.OnGetChatNickNameListener;
import com.pingan.im.imlibrary.model.IChatPageModel;
import com.pingan.im.imlibrary.view.IChatPageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Desc: 普通聊天页面的presenter层逻辑处理
 */
public abstract class AbsBaseChatPagePresenterImpl implements OnGetChatIDListListener, OnGetChatNickNameListener, IChatPagePresenter {

    /**
     * Context from the constructor, used to get the clipboard and to show toasts.
     */
    public Context mContext;
    /**
     * When both a user and a group are set, initChat uses the user; when neither is set, it loads
     * no messages.
     */
    GotyeUser mChatUser;
    GotyeGroup mChatGroup;
    private IChatPageView mChatPageView;
    /**
     * The message the menu acts on. It must be set before an ACTION_MENU_CLICK event arrives,
     * because copy and delete read it.
     */
    private GotyeMessage msgTemp;
    IChatPageModel mChatPageModel;
    /**
     * Set only when the user's details were already loaded when initChat ran.
     */
    private String tittleChatName;

    private ClipboardManager clipboard;
    /**
     * 获取chatid成功后的回调
     */
    @Override
    public void onGetChatIDSuccess(IMChatIDBean mIMChatIDBean) {
        // Success only stops the refresh indicator, and the bean's contents are not read.
        mChatPageView.stopRefresh();
    }

    /**
     * 获取chatid失败后的回调
     */
    @Override
    public void onGetChatIDFailure(String msg) {
        mChatPageView.showGetIdFailureDialog();
    }

    /**
     * 获取会话昵称的回调
     *
     * @param mIMNickNameBean
     */
    @Override
    public void onGetChatNickNameSuccess(IMNickNameBean mIMNickNameBean) {
        mChatPageView.stopRefresh();
        // The title shows the nickname from the model response.
        mChatPageView.setAppBarTitle(mIMNickNameBean.getsNickName());
    }

    public AbsBaseChatPagePresenterImpl(Context context) {
        mContext = context;
        // The system service is cast to android.text.ClipboardManager, the older clipboard type,
        // which offers setText for plain text.
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 设置view
     *
     * @param mChatPageView
     */
    @Override
    public void setView(IChatPageView mChatPageView) {
        // The view is stored and the model obtained before initChat, because initChat calls both.
        this.mChatPageView = mChatPageView;
        IMApi.getInstance().addListener(mDelegate);
        mChatPageModel = getmChatPageModel();
        initChat();
    }

    /**
     * 页面销毁时移除监听并注销事件
     */
    @Override
    public void onActivityDestroy() {
        // Undoes the delegate registration from setView and the EventBus registration from
        // initChat.
        IMApi.getInstance().removeListener(mDelegate);
        EventBus.getDefault().unregister(this);
    }

    public abstract IChatPageModel getmChatPageModel();

    @Override
    public void setMsgTemp(GotyeMessage msgTemp) {
        this.msgTemp = msgTemp;
    }

    public GotyeMessage getTempMsg() {
        return msgTemp;
    }

    /**
     * 设置聊天群
     *
     * @param mChatGroup
     */
    @Override
    public void setChatGroup(GotyeGroup mChatGroup) {
        this.mChatGroup = mChatGroup;
    }

    @Override
    public void setChatUser(GotyeUser mChatUser) {
        this.mChatUser = mChatUser;
    }

    /**
     * 初始化聊天页面
     */
    void initChat() {
        // Registering here lets onEvent receive page actions from this point on.
        EventBus.getDefault().register(this);
        if (mChatUser != null) {
            GotyeUser mUser = IMApi.getInstance().getUserDetail(mChatUser, true);
            // With details already loaded, the title is set at once; otherwise it comes later
            // through onGetChatNickNameSuccess or onGetUserDetail.
            if (mUser.hasGotDetail()) {
                tittleChatName = mUser.getNickname();
                mChatPageView.setAppBarTitle(tittleChatName);
            } else {
                IMApi.getInstance().getUserDetail(mChatUser, true);
            }
            // The session is activated before its message list is read.
            IMApi.getInstance().activeSession(mChatUser);
            List<GotyeMessage> msgs = IMApi.getInstance().getMessageList(mChatUser, true);
            // A null list becomes an empty one, so the view always gets a non-null list.
            if (msgs == null) msgs = new ArrayList<>();
            mChatPageView.onGetMessageList(msgs);
            // The request uses the subclass token and the chat user's name; the result comes back
            // through onGetChatNickNameSuccess or onGetChatNickNameFailure.
            mChatPageModel.getChatNickName(getToken(), mChatUser.getName(), this);
        } else if (mChatGroup != null) {
            IMApi.getInstance().activeSession(mChatGroup);
            List<GotyeMessage> msgs = IMApi.getInstance().getMessageList(mChatGroup, true);
            if (msgs == null) msgs = new ArrayList<>();
            mChatPageView.onGetMessageList(msgs);
        }
    }

    private GotyeDelegate mDelegate = new GotyeDelegate() {

        @Override
        public void onSendMessage(int code, GotyeMessage msg) {
            mChatPageView.onSendMessage(msg);
        }

        @Override
        public void onReceiveMessage(GotyeMessage msg) {
            mChatPageView.onReceiveMessage(msg);
        }

        @Override
        public void onDownloadMediaInMessage(int code, GotyeMessage msg) {
            mChatPageView.onDownloadMediaInMessage();
        }


        @Override
        public void onStartTalk(int code, boolean needRealPlay, int flag, GotyeChatTarget target) {

        }

        // Only successful results reach the view, and only the free-user list is passed on; the
        // admire count and list are dropped.
        @Override
        public void onGetGroupMemberList(int code, GotyeGroup group, int admireCount, List<GotyeUser> admireUserList, List<GotyeUser> freeUserList) {
            if (code == 0) {
                mChatPageView.onGetGroupMemberList(group, freeUserList);
            }
        }

        @Override
        public void onGetMessageList(int code, List<GotyeMessage> messages) {
            mChatPageView.onGetMessageList(messages);
        }

        @Override
        public void onStopTalk(int code, GotyeMessage msg, boolean shouldCancel) {
            mChatPageView.onStopTalk(code, msg, shouldCancel);
        }

        @Override
        public void onDecodeMessage(int code, GotyeMessage msg) {
            super.onDecodeMessage(code, msg);
        }

        @Override
        public void onLogin(int code, GotyeUser user) {
            mChatPageView.onLogin();
        }

        @Override
        public void onPlayStart(int code, GotyeMessage msg) {
        }

        @Override
        public void onPlaying(int code, int percent) {
        }

        @Override
        public void onPlayStop(int code) {
            mChatPageView.onPlayStop();
        }

        @Override
        public void onGetUserDetail(int code, GotyeUser user) {
            // Failed detail lookups are not forwarded.
            if (code == 0) {
                mChatPageView.onGetUserDetail(user);
            }
        }

        @Override
        public void onDownloadMedia(int code, GotyeMedia media) {
            if (code == 0) {
                mChatPageView.onDownloadMedia();
            }
        }
    };

    /**
     * The literal comes first in each comparison, so an event with a null action matches no branch
     * instead of throwing.
     */
    @Subscribe
    public void onEvent(IMEventActionBean event) {
        //接受聊天页面事件action
        if ("FORBID_INPUT_TEXT".equals(event.getAction())) {
            //需要在聊天界面禁止输入
            mChatPageView.hideBottomLayout();
        } else if ("ACTION_SEND_IM_HOUSE_MESSAGE".equals(event.getAction())) {
            //新房
            mChatPageView.sendHouseMessage(event.obj, event.msg);
        } else if ("ACTION_SEND_IM_ESF_HOUSE_MESSAGE".equals(event.getAction())) {
            //二手房
            mChatPageView.sendEsfHouseMessage(event.obj, event.msg);
        } else if ("ACTION_SEND_IM_BLOCK_MESSAGE".equals(event.getAction())) {
            //预约看房
            IMBlockBean bean = new IMBlockBean();
            // Type "3" marks a block message, and its content is the bundle string under
            // requestBlock.
            bean.setType("3");
            bean.setBlock(event.bundle.getString("requestBlock"));
            mChatPageView.sendBlockMessage(bean);
        } else if ("ACTION_MENU_CLICK".equals(event.getAction())) {
            //操作消息：1 复制，2 删除
            IMChatMenuClickBean clickBean = (IMChatMenuClickBean) event.obj;
            // Type 1 copies the message and type 2 deletes it; other types do nothing.
            switch (clickBean.getType()) {
                case 1:
                    // The text of the stored menu message is copied, and a short toast confirms
                    // it.
                    clipboard.setText(getTempMsg().getText());
                    Toast.makeText(mContext, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // The row is removed from the view by position first, then the stored message
                    // is deleted through IMApi.
                    mChatPageView.onDeleteMsg(clickBean.getPosition());
                    IMApi.getInstance().deleteMessage(getTempMsg());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @return 获得userID的token
     */
    public abstract String getToken();

    /**
     * A nickname failure changes nothing, so the title stays as initChat left it.
     */
    @Override
    public void onGetChatNickNameFailure(String msg) {
    }

}
