/*
 * Shows a one-to-one or group chat. onCreate relaunches the intent on the generated
 * ChatPageActivity_ subclass, which fills the package-private view and data fields. updateViews
 * then sets the title bar and adds ChatPageFragment once with the chat data. The right button goes
 * to the /view/wechatCircleMember route only when the intent carries a positive wechat_circle_id.
 * showLoading and hideLoading toggle the bound loading bar, and showDialog builds a one-button
 * alert.
 */
package com.fenralia.haofangtuo.business.im.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.im.fragment.ChatPageFragment;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.melbetor.android.library.util.icon.Icon;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;

/**
 * 聊天页：标题显示对方（或群），消息列表与输入由 ChatPageFragment 承担，参数原样交给它。
 */
public class ChatPageActivity extends BaseHftTitleActivity {
    /**
     * These fields are package-private, not private, so the generated subclass in this package can
     * assign them; all stay null until it does.
     */
    TextView rightTv, titleBackTv, titlePageLabelTv, agentIconTv, albumBackTv, albumPageLabelTv, errorTipText;
    RelativeLayout errorTipLayout;
    ProgressBar loadingBar;
    ImageView errorTipIcon;
    String type;
    int userId, unreadMessageCount;
    long wechatCircleId;
    IMHouseInfoBean houseInfo;
    GotyeRoom room;
    GotyeUser user;
    App appComponent;
    private ChatPageFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == ChatPageActivity.class) {
            // FLAG_ACTIVITY_FORWARD_RESULT passes any result the caller is waiting for on to the
            // new activity, since this one finishes at once.
            startActivity(new Intent(getIntent()).setClass(this, ChatPageActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void updateViews() {
        // Returns quietly until the title views are bound, so an early call changes nothing and
        // creates no fragment.
        if (titlePageLabelTv == null || agentIconTv == null) return;
        // A user chat takes precedence over a room: it shows the nickname, or the user name when
        // the nickname is empty. A room chat shows the group_name extra instead.
        if (user != null) titlePageLabelTv.setText(TextUtils.isEmpty(user.getNickname()) ? user.getName() : user.getNickname());
        else if (room != null) titlePageLabelTv.setText(getIntent().getStringExtra("group_name"));
        agentIconTv.setVisibility("4".equals(type) ? View.VISIBLE : View.GONE);
        wechatCircleId = getIntent().getLongExtra("wechat_circle_id", 0);
        rightTv.setVisibility(wechatCircleId > 0 ? View.VISIBLE : View.GONE);
        // The fragment is created only on the first call; later calls refresh the title and
        // buttons but keep the existing fragment and its arguments.
        if (chatFragment != null) return;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("userID", userId);
        args.putInt("unreadMessageCount", unreadMessageCount);
        args.putParcelable("hoseInfo", houseInfo);
        args.putSerializable("user", user);
        args.putSerializable("room", room);
        chatFragment = new ChatPageFragment(unreadMessageCount);
        chatFragment.setArguments(args);
        // commitAllowingStateLoss lets the transaction run even after the state is saved, at the
        // cost of it being lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_page_container, chatFragment).commitAllowingStateLoss();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() {
        if (wechatCircleId > 0) ARouter.getInstance().build("/view/wechatCircleMember").withLong("wechat_circle_id", wechatCircleId).withSerializable("room", room).navigation(this);
    }
    void onAlbumBackClick() { onBackPressed(); }

    public void showLoading() { loadingBar.setVisibility(View.VISIBLE); }
    public void hideLoading() { loadingBar.setVisibility(View.GONE); }
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
}
