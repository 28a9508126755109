/*
 * Shows a strip above a single-user chat, built from the "sender" GotyeUser in its arguments; with
 * no sender, the intention area is hidden. onCreate registers with EventBus and, when there is a
 * sender, adds userDelegate to IMApi. onViewCreated then requests that user's details, and the
 * delegate's reply fills cityId and userId from the user's JSON info. An EventBus intention-update
 * event can fill the same two fields from the chat target's info. onDestroy undoes both
 * registrations.
 */
package com.fenralia.haofangtuo.business.im.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.im.bean.GotyeInfo;
import com.fenralia.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatCustomTopFragment extends BaseHftFragment{
    private View rootView;
    LinearLayout intentionLayout;
    TextView intentionContent;
    /**
     * Set on the first onViewCreated, so the view lookup and the detail request happen once per
     * fragment instance.
     */
    boolean viewCreated = false;
    private String cityId;
    private String userId;
    boolean hasSender;
    private GotyeUser sender;
    /**
     * Starts as an empty string, so senderName has a value to call equals on in userDelegate even
     * when no sender was given.
     */
    String senderName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. The IMApi listener below is added here, before
        // onViewCreated issues the detail request, so the reply has a receiver.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            sender = (GotyeUser) getArguments().getSerializable("sender");
            if(sender != null){
                senderName = sender.getName();
                hasSender = true;
                if(hasSender) {
                    IMApi.getInstance().addListener(userDelegate);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.chat_top_secondary_house,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(!viewCreated){
            viewCreated = true;
            intentionLayout = (LinearLayout)rootView.findViewById(R.id.loupan_intention);
            intentionContent = (TextView)rootView.findViewById(R.id.intention_content);
            if(hasSender) {
                if(sender != null){
                    senderName = sender.getName();
                    // The result is not returned here; it arrives through
                    // userDelegate.onGetUserDetail, which onCreate added as a listener.
                    IMApi.getInstance().getUserDetail(sender,true);
                }
            }else{
                intentionLayout.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(hasSender) {
            IMApi.getInstance().removeListener(userDelegate);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(IMEventActionBean evt) {
        if(evt.getAction() == "ACTION_MENU_UPDATE_INTENTION"){
            // For this action, evt.obj must be a GotyeChatTarget. Its info string is parsed as
            // JSON, and a null result leaves cityId and userId as they were.
            GotyeInfo info = JsonUtil.fromJson(((GotyeChatTarget) evt.obj).getInfo(), GotyeInfo.class);
            if(info != null){
                cityId = info.cityId;
                userId = info.userId;
            }
            if(!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(userId)){
            }
        }
    }

    /**
     * IMApi listener: replies about any user may arrive here, so only the one whose name equals
     * senderName is used.
     */
    GotyeDelegate userDelegate = new GotyeDelegate(){

        @Override
        public void onGetUserDetail(int code, GotyeUser user) {
            super.onGetUserDetail(code, user);
            if(null != user && senderName.equals(user.getName())){
                if(!TextUtils.isEmpty(user.getInfo())){
                    try {
                        GotyeInfo info = JsonUtil.fromJson(user.getInfo(),GotyeInfo.class);
                        if(info != null){
                            cityId = info.cityId;
                            userId = info.userId;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(userId)){
                }
            }
        }
    };
}
