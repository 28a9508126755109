/*
 * Hosts the chat screen on the library's AbsBaseChatPageFragment and fills in its hooks: input-bar
 * icons, the more panel, dialogs and toasts routed through the host BaseHftTitleActivity, the
 * message adapter and presenter, and clicks on message items. Behaviour depends on the "type"
 * argument read in onCreateView: "3" adds a ChatCustomTopFragment above the chat, and "4" appends
 * a house card after loading and opens agent info on avatar click. Picked second-hand houses are
 * shown in an ImEsfListFragment dialog, whose EventBus confirm makes this fragment send them and
 * log their ids.
 */
package com.fenralia.haofangtuo.business.im.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.pingan.im.imlibrary.adapter.LibAbsChatPageAdapter;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMAddressBean;
import com.pingan.im.imlibrary.bean.IMEsfInfoBean;
import com.pingan.im.imlibrary.bean.IMEsfMsgBean;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;
import com.pingan.im.imlibrary.presenter.IChatPagePresenter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfHouseListItemBean;
import com.fenralia.haofangtuo.business.im.adapter.HftChatMessageAdapter;
import com.fenralia.haofangtuo.business.im.ChatPagePresenterImpl;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lint's fragment-constructor check is silenced because the only constructor takes the company
 * code, which goes straight to the base class.
 */
@SuppressLint("ValidFragment")
public class ChatPageFragment extends AbsBaseChatPageFragment {

    HftChatMessageAdapter chatAdapter;
    private ChatCustomTopFragment topFragment;
    private ImEsfListFragment esfListFragment;
    private BaseHftTitleActivity titleActivity;
    String pageType;   //会话页面类型
    int unreadCount;
    /**
     * Read from the "hoseInfo" argument; aftergetMessage turns it into a card when the page type
     * is "4".
     */
    IMHouseInfoBean houseInfo;
    public ChatPageFragment(int aCompanyCode) {
        super(aCompanyCode);
    }
    /**
     * Used as both width and height for every input-bar icon below; TextView.setWidth and
     * setHeight take pixels.
     */
    private final int iconSize = 50;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The host activity must be a BaseHftTitleActivity or this cast throws. Loading, dialogs,
        // toasts, the more-panel inflater and the presenter all go through it.
        titleActivity = (BaseHftTitleActivity)getActivity();
        GotyeGroup group = chatGroup;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs only for page type "3" with a single-user target, so the arguments must carry "type"
     * and onCreateView must already have read it. The child gets chatUser as its "sender".
     * commitAllowingStateLoss lets the add go through even after state was saved, at the cost of
     * it not being restored.
     */
    @Override
    protected void initCustomFrameLayoutView(int containerViewId) {
        if(pageType.equals("3") && chatUser != null){
            Bundle bundle = new Bundle();
            topFragment = new ChatCustomTopFragment();
            bundle.putSerializable("sender", chatUser);
            topFragment.setArguments(bundle);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction Transaction = fragmentManager.beginTransaction();
            Transaction.add(containerViewId, topFragment);
            Transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Empty body, so title changes requested by the base class have no effect on screen.
     */
    @Override
    protected void setTitle(String aTitle) {
    }

    /**
     * Only for page type "4" with house info. The info is serialized to JSON and wrapped in a
     * user-data message aimed at chatUser when chatType is 0 and at chatGroup otherwise. The
     * message is appended to the adapter; nothing here sends it.
     */
    @Override
    protected void aftergetMessage() {
        if(houseInfo != null && pageType.equals("4") ){
            // The length passed below is the byte count from getBytes(), not the character count.
            // Under Android's UTF-8 default each Chinese character takes 3 bytes, so two such
            // characters count as 6.
            String jsonHouseInfo = JsonUtil.toJson(houseInfo);
            // 创建自定义消息
            GotyeMessage sentUserDataMsg = GotyeMessage.createUserDataMessage(chatType == 0 ? chatUser : chatGroup , jsonHouseInfo.getBytes(), jsonHouseInfo.getBytes().length);
            chatAdapter.addMsgToBottom(sentUserDataMsg);
        }
    }
    @Override
    protected View getMoreLayout() {
        // Inflated with the host activity's inflater; the panel holds three buttons: house list,
        // gallery and camera.
        View view = titleActivity.getLayoutInflater().inflate(R.layout.lib_layout_chat_more_type_hft, null);
        IconFontTextView photo_gallery = (IconFontTextView) view.findViewById(R.id.to_camera);
        IconFontTextView to_gallery = (IconFontTextView) view.findViewById(R.id.to_gallery);
        //二手房list
        IconFontTextView to_esf_list = (IconFontTextView) view.findViewById(R.id.to_esf_list);
        to_esf_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChatPageFragment.class);
                // A group chat is named by its numeric id as text and a single chat by the user
                // name. These are the same forms sendHouseMessage compares against when a house
                // comes back. Without a group, chatUser must be non-null.
                String targetName = null;
                if(chatGroup != null){
                    targetName = String.valueOf(chatGroup.getGroupID());
                }else{
                    targetName = chatUser.getName();
                }
                ARouter.getInstance().build("/view/selectIMSecondHouse")
                        .withString("referer_m", "imlt")
                        .withString("extra_chat_target", targetName)
                        .withString("referer_m", "imlt")
                        .navigation();
            }
        });
        to_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChatPageFragment.class);
                // Each button logs its analytics event before starting the base class's gallery or
                // camera flow.
                StatisHelper.onEventPa("MEMBER_CLICK_IM_QZTP");

                takePic();
            }
        });
        photo_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChatPageFragment.class);
                StatisHelper.onEventPa("MEMBER_CLICK_IM_QZPZ");
                takeCamera();
            }
        });

        return view;
    }

    @Override
    public void onClickVoice() {
        StatisHelper.onEventPa("MEMBER_CLICK_IM_QZYY");
        onClickSendVoiceMessage();
    }

    @Override
    public void onEmotionClick() {
        StatisHelper.onEventPa("MEMBER_CLICK_IM_QZBQ");
        onEmotionsNormalClick();
    }

    @Override
    protected void showLoadingDialog() {
        if(titleActivity != null){
            titleActivity.showLoading();
        }
    }

    @Override
    protected void showDialog(String title, String contetn, View.OnClickListener positiveClick, View.OnClickListener negativeClick) {
        titleActivity.showDialogCancelableDefault(title, contetn,"确定","取消" ,positiveClick, negativeClick);
    }

    /**
     * Stops the list refresh, then shows the loading indicator rather than a confirm dialog.
     */
    @Override
    protected void stopRefreshAndShowDialog() {
        stopRefresh();
        showLoadingDialog();
    }

    /**
     * The null checks here and in the two loading methods allow calls before onCreate has captured
     * the activity.
     */
    @Override
    protected void closeDialog() {
        if(titleActivity != null){
            titleActivity.hideConfirmDialog();
        }
    }

    @Override
    protected void closeLoadingDialog() {
        if(titleActivity != null){
            titleActivity.dismissLoading();
        }
    }

    @Override
    protected IChatPagePresenter getChatPagePresenterImpl() {
        // Built with the activity captured in onCreate, so a call before onCreate would pass null.
        return new ChatPagePresenterImpl(titleActivity);
    }


    /**
     * Each icon hook sets an icon-font glyph and makes the button an iconSize square; the normal
     * and emotion states share the face glyph.
     */
    @Override
    protected void handlerSendTextIcon(IconFontTextView enterTextbtn) {
        enterTextbtn.setText(R.string.ic_im_keyboard);
        enterTextbtn.setWidth(iconSize);
        enterTextbtn.setHeight(iconSize);
    }

    @Override
    protected void handlerNotmalIcon(IconFontTextView enterVoicebtn) {
        enterVoicebtn.setText(R.string.ic_im_face);
        enterVoicebtn.setWidth(iconSize);
        enterVoicebtn.setHeight(iconSize);
    }

    @Override
    protected void handlerEmotionsIcon(IconFontTextView enterEmotionsbtn) {
        enterEmotionsbtn.setText(R.string.ic_im_face);
        enterEmotionsbtn.setWidth(iconSize);
        enterEmotionsbtn.setHeight(iconSize);
    }

    @Override
    protected void handlerMoreTypeIcon(IconFontTextView enterMoreTypebtn) {
        enterMoreTypebtn.setText(R.string.ic_im_more);
        enterMoreTypebtn.setWidth(iconSize);
        enterMoreTypebtn.setHeight(iconSize);
    }

    @Override
    protected void handlerSendVoiceIcon(IconFontTextView enterVoicebtn) {
        enterVoicebtn.setText(R.string.ic_im_voice2);
        enterVoicebtn.setWidth(iconSize);
        enterVoicebtn.setHeight(iconSize);
    }

    /**
     * Created once and cached, so the base class and this fragment's own uses in aftergetMessage
     * and onHouseLinkClick share one adapter. Those uses need this method to have run first.
     */
    @Override
    protected LibAbsChatPageAdapter getChatPageAdapter() {
        if(chatAdapter == null){
            chatAdapter = new HftChatMessageAdapter(this, new ArrayList(), this, this);
            return chatAdapter;
        }else{
            return chatAdapter;
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(titleActivity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHouseClick(IMHouseInfoBean houseInfo) {
        // Opens details only for a non-empty id whose house message type is not "2". The id is
        // parsed as an int, e.g. "10086" becomes 10086, and a non-numeric id throws
        // NumberFormatException.
        if(houseInfo != null && !TextUtils.isEmpty(houseInfo.getId())){
            if(!String.valueOf(2).equals(houseInfo.getHouseMsgType()))
            {
                ARouter.getInstance().build("/view/secondHandHouseDetailVC")
                        .withString("referer_m","imlt")
                        .withInt("iHouseID", Integer.valueOf(houseInfo.getId()).intValue())
                        .withBoolean("identifyType", false)
                        .navigation();
            }
        }
    }

    @Override
    public void onAddressClick(IMAddressBean addressBean) {
        Toast.makeText(titleActivity, "this is AddressInfo Click", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChatTargetHeadClick() {
        // Putting the constant first keeps a null pageType from throwing. Only type "4" single
        // chats open the agent page, keyed by the chat user's name.
        if("4".equals(pageType)){
            if(chatUser != null){
                ARouter.getInstance().build("/view/agentIntroduce")
                        .withString("referer_m","imlt")
                        .withString("wechat_id",chatUser.getName())
                        .navigation();
            }
        }
    }

    @Override
    public void onHouseLinkClick(IMHouseInfoBean houseInfo, int position) {
        // The tapped link message is removed at position before its house is resent as a card.
        // chatUser must be non-null, so this path suits single chats.
        chatAdapter.deleteMessage(position);
        sendHouseMessage(houseInfo, chatUser.getName());
    }

    @Override
    public void sendHouseMessage(Object houseMsg, String target) {
        if(houseMsg instanceof IMHouseInfoBean){
            // Only house-info beans addressed to the open conversation are sent: target must equal
            // the user name, or the group id as text (group 1001 matches "1001"). Others are
            // dropped, and target must be non-null.
            if((chatUser != null && target.equals(chatUser.getName())) || (chatGroup != null && String.valueOf(chatGroup.getGroupID()).equals(target)) ){
                sendHouseInfoMessage((IMHouseInfoBean)houseMsg);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be present. They are read before delegating to super so that pageType,
        // houseInfo and unreadCount are set before the base class builds the view.
        Bundle bundle = getArguments();
        pageType = bundle.getString("type");
        houseInfo = bundle.getParcelable("hoseInfo");
        unreadCount = bundle.getInt("unreadMessageCount");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void sendEsfHouseMessage(Object houseMsg, String target) {
        // The list is assumed to hold EsfHouseListItemBean items. One dialog instance is kept: it
        // is created non-cancelable and untitled on first use, and later calls give it the new
        // bean through its arguments, which the dialog reads in onCreate. An empty list yields no
        // bean and no dialog.
        if(houseMsg != null && houseMsg instanceof ArrayList){
            IMEsfMsgBean houseMsgBean = convertToEsfMessage((ArrayList<EsfHouseListItemBean>) houseMsg);
            if(houseMsgBean != null){
                if(esfListFragment == null){
                    esfListFragment = ImEsfListFragment.newInstance(houseMsgBean);
                    esfListFragment.setCancelable(false);
                    // Theme 0 lets DialogFragment pick its default theme for the no-title style.
                    int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
                    esfListFragment.setStyle(style, theme);
                }else{
                    esfListFragment.setHouseMsgBean(houseMsgBean);
                }
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction Transaction = fragmentManager.beginTransaction();
                // Added with a tag and no container, so the DialogFragment shows as a dialog
                // rather than inside this layout.
                Transaction.add(esfListFragment, "houseList");
                Transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it maps each item field by field, gives
     * each house resource type 1, and gives the whole bean message type 5.
     */
    private IMEsfMsgBean convertToEsfMessage(ArrayList<EsfHouseListItemBean> houseMsg) {
        if(houseMsg == null || houseMsg.isEmpty()){
            return null;
        }
        IMEsfMsgBean houseMsgBean = new IMEsfMsgBean();
        ArrayList<IMEsfInfoBean> houses = new ArrayList<IMEsfInfoBean>();
        IMEsfInfoBean infoBean;
        for(EsfHouseListItemBean bean: houseMsg){
            infoBean = new IMEsfInfoBean();
            infoBean.setArea(bean.getHousingArea());
            infoBean.setCurrentFloor(bean.getCurrentFloor());
            infoBean.setHouseID(String.valueOf(bean.getHouseId()));
            infoBean.setHouseType(bean.getLayout());
            infoBean.setImgUrl(bean.getRoomPic());
            infoBean.setRoomNo(bean.getRoomLocation());
            infoBean.setResourceType(1);
            infoBean.setTotalPrice(bean.getTotalPrice());
            infoBean.setTotalPriceUnit(bean.getTotalPriceUnit());
            infoBean.setTotalFloor(String.valueOf(bean.getTotalFloor()));
            // The title is the estate name alone when there is no room location, and otherwise the
            // name plus the location in full-width brackets, e.g. "A" and "3-201" give "A（3-201）".
            if(TextUtils.isEmpty(bean.getRoomLocation())){
                infoBean.setTitle(bean.getXqName());
            }else{
                infoBean.setTitle(
                        bean.getXqName() + "（" + bean.getRoomLocation() + "）");
            }
            houses.add(infoBean);
        }
        houseMsgBean.setMsgType(Integer.valueOf("5"));
        houseMsgBean.setList(houses);

        return houseMsgBean;
    }

    @Subscribe
    public void onEvent(EventActionBean action) {
        if(action != null && action.getAction() == "ACTION_SEND_IM_ESF_HOUSE_MESSAGE_CONFIRM") {
            if (action.obj != null) {
                IMEsfMsgBean houseMsg = (IMEsfMsgBean)action.obj;
                sendEsfHouseInfoMessage(houseMsg);
                reportEsfHouseIds(houseMsg);
            }
        }
    }

    private void reportEsfHouseIds(IMEsfMsgBean houseMsg){
        // Reporting covers single chats only; a group chat returns before any params are built.
        if(chatUser == null){
            return;
        }
        Map<String, String> params = null;
        StringBuilder houseIds = new StringBuilder("");
        ArrayList<IMEsfInfoBean> houseList = houseMsg.getList();
        if(houseList != null && !houseList.isEmpty()){
            // Joins house ids with commas and no trailing comma: ids 11, 22 and 33 give
            // "11,22,33". A null or empty list gives an empty string.
            for(int index = 0; index < houseList.size(); index++){
                if(index == houseList.size() - 1){
                    houseIds.append(houseList.get(index).getHouseID());
                }else{
                    houseIds.append(houseList.get(index).getHouseID());
                    houseIds.append(",");
                }
            }
        }

        params = new HashMap<>();
        // The agent id comes from the host activity, the agent's chat name from the logged-in IM
        // user, and the customer's chat name from the open chat.
        params.put("agent_id", titleActivity.getUserID());
        params.put("agent_chat_id", IMApi.getInstance().getLoginUser().getName());
        params.put("customer_chat_id", chatUser.getName());
        params.put("house_ids", houseIds.toString());
        StatisHelper.onEventWithParams("HFT_CLICK_IM_FS", params);
        StatisHelper.onEventWithParams("HFT_CLICK_IM_FS", params);
    }
}
