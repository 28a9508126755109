/*
 * Bottom bar on a house detail page that shows the listing agent, with chat, phone, broker-detail,
 * collection and virtual-store controls. The host passes data through setAgentData, and
 * onCreateView fills the views only if that data is already set. After that, HouseCollectionBean
 * events arriving between onCreate and onDestroy repaint the collection and store controls. Phone
 * calls and analytics depend on dealType. Chat first fetches the agent's WeChat id from the API
 * and then opens the chat screen.
 */
package com.fenralia.haofangtuo.business.house.agent;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.haofangtuo.api.wechat.WechatIdBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewAgentBottomFragment extends BaseHftFragment {
    private TextView agentNameView;
    private TextView imIconView;
    private TextView phoneIconView;
    private TextView collectionNameView;
    private TextView virtualStoreNameView;
    private IconFontTextView virtualStoreIconView;
    private LinearLayout virtualStoreLayout;
    private LinearLayout agentInfoLayout;
    private LinearLayout agentContainer;
    private IconFontTextView collectionIconView;

    private AgentEntity agent;
    private int dealType;//成交类型,1 是出租，3是出售
    /**
     * Only changes which analytics event a sale call records.
     */
    private boolean isSpecialProperty;
    private IMHouseInfoBean houseInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_agentbottom, container, false);
        virtualStoreLayout = (LinearLayout) view.findViewById(R.id.virtual_store_ll);
        virtualStoreIconView = (IconFontTextView) view.findViewById(R.id.virtual_store_icon);
        virtualStoreNameView = (TextView) view.findViewById(R.id.virtual_store_name);
        agentNameView = (TextView) view.findViewById(R.id.agent_name);
        agentInfoLayout = (LinearLayout) view.findViewById(R.id.agent_layout);
        imIconView = (TextView) view.findViewById(R.id.agent_ImIcon);
        phoneIconView = (TextView) view.findViewById(R.id.agent_phoneIcon);
        collectionNameView = (TextView) view.findViewById(R.id.collection_name);
        collectionIconView = (IconFontTextView) view.findViewById(R.id.collection_icon);
        agentContainer = (LinearLayout) view.findViewById(R.id.agent_ll);
        agentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewAgentBottomFragment.class);
                openBrokerDetail();
            }
        });
        imIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewAgentBottomFragment.class);
                openWechatChat();
            }
        });
        phoneIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewAgentBottomFragment.class);
                callAgent();
            }
        });
        // The views exist only from this point, so agent data set earlier is applied here.
        if (agent != null) {
            updateView();
        }
        return view;
    }

    /**
     * Only stores the values. They reach the screen when onCreateView runs or when updateView is
     * called.
     */
    public void setAgentData(AgentEntity agent, int dealType, boolean isSpecialProperty, IMHouseInfoBean houseInfo) {
        this.agent = agent;
        this.dealType = dealType;
        this.isSpecialProperty = isSpecialProperty;
        this.houseInfo = houseInfo;
    }

    private void callAgent() {
        // A sale listing dials getCall and records a sale event chosen by isSpecialProperty, while
        // a rent listing dials getMobile. Any other dealType makes the click do nothing. An empty
        // number shows an alert instead of dialling.
        if (dealType == 3) {
            if (isSpecialProperty) {
                StatisHelper.recordEvent(getActivity(), "ESf_prop_trans", "ESf_prop_dj_wykf_agent_phone");
            } else {
                StatisHelper.recordEvent(getActivity(), "ESf_prop_trans", "ESf_prop_all_agent_phone");
            }
            // Counted for every sale call, even when no number exists and only the alert is shown.
            StatisHelper.onEventPa("CLICK_400");//统计400打电话
            if (!TextUtils.isEmpty(agent.getCall())) {
                activity.callPhone(agent.getCall());

            } else {
                activity.showAlert("暂时未有对接人");
            }

        } else if (dealType == 1) {
            StatisHelper.recordEvent(getActivity(), "Zf_prop_trans", "Zf_prop_agent_phone");
            if (!TextUtils.isEmpty(agent.getMobile())) {
                activity.callPhone(agent.getMobile());
            } else {
                activity.showAlert("暂时未有对接人");
            }
        }

    }

    private void openWechatChat() {
        // The loading indicator is shown before the request and dismissed in both onSuccess and
        // onFailure. onFinal does nothing, so those two paths are the ones that dismiss it.
        activity.showLoading();
        app.getHaofangtuoApi().getWeChatId(this.agent.getUserId(), "hft", new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String errorMsg, Object data, HttpResult result) {
                // The untyped data is cast to WechatIdBean, so the API call must deliver that
                // type.
                handleWechatId(statusCode, errorMsg, (WechatIdBean) data, result);
            }

            public void handleWechatId(int statusCode, String errorMsg, WechatIdBean bean, HttpResult result) {
                activity.dismissLoading();
                // An empty WeChat id shows the not-registered warning instead of navigating.
                if (!TextUtils.isEmpty(bean.getWechatId())) {
                    // Opens the chat with type 4 and passes houseInfo as a parcelable under the
                    // key hoseInfo, spelled that way; the receiving screen must read that exact
                    // key.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/chatDetail")
                            .withString("referer_m", "jjrxq")
                            .withString("chatId", bean.getWechatId()) //跳转参数  联系人名字显示
                            .withString("type", "4") //跳转参数
                            .withParcelable("hoseInfo", houseInfo)
                            .navigation();
                } else {
                    activity.showAlert(getString(R.string.warning_not_register_app));
                }
            }

            @Override
            public void onFailure(int errCode, String message, PaHttpException e) {
                activity.dismissLoading();
                activity.showAlert(message);
            }

            @Override
            public void onFinal() {
            }
        });
    }

    private void openBrokerDetail() {
        // Broker detail receives the agent's user id as brokerId and the agent's name as
        // brokerName.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/brokerDetail").withInt("brokerId", agent.getUserId())
                .withString("brokerName", agent.getName()).navigation();

    }

    /**
     * Package-private, so code in this package can refresh the bar after new data arrives. It
     * reads agent without a null check, so agent must be set first.
     */
    void updateView() {
        //经纪人本人查看时隐藏联系入口
        if (agent.getUserId() == activity.userInfo.getiUserID()) {
            agentInfoLayout.setVisibility(View.GONE);
        } else {
            agentInfoLayout.setVisibility(View.VISIBLE);
        }

        // An empty name keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(agent.getName())) {
            agentNameView.setText(agent.getName());
        }

        // Approval status 4 gives the name a white colour, and every other status gives dark grey.
        if (agent.getiApproveStatus() == 4) {
            agentNameView.setTextColor(getResources().getColor(R.color.white));
        } else {
            agentNameView.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        // A collection value of 1 means collected; any other value draws the uncollected state.
        updateCollectionView(agent.getCollection() == 1);
        // A positive shop id shows the store row, and houseAdded equal to 1 marks the shop as
        // already added. A shop id of zero or less hides the row.
        if (agent.getShopId() > 0) {
            virtualStoreLayout.setVisibility(View.VISIBLE);
            updateStoreView(agent.getHouseAdded() == 1);
        } else {
            virtualStoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets text, colour and icon glyph together so the three always agree. The same switch runs
     * from updateView and from collection events.
     */
    private void updateCollectionView(boolean isCollected) {
        if (isCollected) {
            collectionNameView.setText(R.string.always_collectioned);
            //已收藏时图标为橙色
            collectionIconView.setTextColor(Color.parseColor("#ff8447"));
            collectionIconView.setText(R.string.ic_person_center_collect_new_2);
        } else {
            collectionNameView.setText(R.string.collection);
            collectionIconView.setTextColor(getResources().getColor(R.color.hft_text_color_hint));
            collectionIconView.setText(R.string.ic_person_center_collect_new);
        }
    }

    /**
     * Does the same for the store row as updateCollectionView does for the collection control,
     * using the same orange for the added state.
     */
    private void updateStoreView(boolean isAdded) {
        if (isAdded) {
            virtualStoreIconView.setTextColor(Color.parseColor("#ff8447"));
            virtualStoreIconView.setText(R.string.ic_store_collection_1);
            virtualStoreNameView.setText(R.string.always_add_shop);
        } else {
            virtualStoreIconView.setTextColor(getResources().getColor(R.color.hft_text_color_hint));
            virtualStoreIconView.setText(R.string.ic_store_collection_2);
            virtualStoreNameView.setText(R.string.add_shop);
        }
    }

    /**
     * Delivered on the main thread, so the views can be changed directly. Collection events only
     * restyle the icon and label, while store events also hide the row when isShow is false. Other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HouseCollectionBean bean) {
        switch (bean.getEventType()) {
            case HouseCollectionBean.EVENT_TYPE_COLLECTION:
                updateCollectionView(bean.isClicked());
                break;
            case HouseCollectionBean.EVENT_TYPE_STORE:
                if (bean.isShow()) {
                    virtualStoreLayout.setVisibility(View.VISIBLE);
                    updateStoreView(bean.isClicked());
                } else {
                    virtualStoreLayout.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy ties the subscription to the
        // fragment's lifetime, not to the lifetime of its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
