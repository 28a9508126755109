/*
 * Shows an agent's profile and a paged, pull-to-refresh list of that agent's second-hand listings,
 * reached through the /view/agentIntroduce route with a wechat_id extra. onCreate binds the views
 * and phone taps, then initView starts the profile request and sets up the refresh list. The
 * profile reply supplies the numeric userId and the phone number, and starts the first house-list
 * page; later pages come from onLoadMore and onRefresh. Each page reply goes through
 * handleHouseListData into the shared houseList, after which updateListVisibility switches between
 * the list and the empty layout, and updateLoadMore decides whether more pages can load. The inner
 * adapter reads houseList by position and sends row taps to the house detail page.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.agent.HftAgentInfoBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseListDataEntity;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/agentIntroduce", name = "经纪人详情")
@Instrumented
public class AgentIntroduceActivity extends BaseHftTitleActivity {

    SwipeRefreshRecyclerView recyclerView;
    LinearLayout emptyLayout;
    /**
     * Total listings reported by the latest page reply; compared with houseList.size() to decide
     * whether another page exists.
     */
    private int totalNum;
    /**
     * Start index of the page being requested; 0 marks a fresh load, which makes
     * handleHouseListData replace houseList instead of appending to it.
     */
    private int offset = 0;
    /**
     * Listings gathered over all loaded pages; the adapter indexes into it directly, so it is the
     * single source for both row count and row content.
     */
    private ArrayList<HftBrokerHouseBean> houseList = new ArrayList<>();
    private HouseListAdapter adapter;

    RoundedImageView agentImage;//经纪人头像
    TextView agentName;//经纪人姓名
    TextView agentCompany;//经纪人公司
    TextView agentPhone;//经纪人手机号
    IconFontTextView agentPhoneIcon;//电话图标
    /**
     * Agent id parsed from the profile reply and sent as the filter of every house-list request;
     * it stays 0 until that reply arrives.
     */
    private int userId;//经纪人id

    TextView msgTip;
    /**
     * Phone number from the profile reply; it is null until that reply arrives and is the number
     * dialled on tap.
     */
    private String userTel;


    /**
     * Set from the wechat_id intent extra by the ARouter injector; used as the key of the profile
     * request and as agent_id in the phone-call extras.
     */
    @Autowired(name = "wechat_id")
    String wechatId;//经纪人微聊id

    @Override
    protected String getTitleText() {
        return "经纪人详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_introduce;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.second_hand_house_listview);
        emptyLayout = (LinearLayout) findViewById(R.id.have_no_data_empty_layout);
        agentImage = (RoundedImageView) findViewById(R.id.hft_agent_image_view);//经纪人头像
        agentName = (TextView) findViewById(R.id.agent_name);//经纪人姓名
        agentCompany = (TextView) findViewById(R.id.agent_company);//经纪人公司
        agentPhone = (TextView) findViewById(R.id.agent_phone);//经纪人手机号
        agentPhoneIcon = (IconFontTextView) findViewById(R.id.agent_phone_icon);//电话图标
        msgTip = (TextView) findViewById(R.id.msg_tip1);
        // One listener serves both the number and its icon; a tap before the profile reply passes
        // a null userTel to callPhoneWithExtras.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AgentIntroduceActivity.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("agent_id", wechatId);
                callPhoneWithExtras(userTel, params);
            }
        };
        agentPhoneIcon.setOnClickListener(clickListener);
        agentPhone.setOnClickListener(clickListener);
        // initView runs after the listeners are in place because it starts the network requests
        // whose replies fill these views.
        initView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), this.getClass().getName());
        super.onResume();
        // The chat id is recorded as a page parameter only when the extra was present and
        // non-empty.
        if (!TextUtils.isEmpty(wechatId)) {
            StatisHelper.recordPageParameter("chat_id", wechatId);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }


    /**
     * Hides the empty layout so nothing shows as empty while the first requests run, then starts
     * the profile request before configuring the list.
     */
    void initView() {
        msgTip.setText("经济人无已上架的房源");
        emptyLayout.setVisibility(View.GONE);
        loadAgentInfo();
        getListParamBuilder();
    }

    /**
     * 刷新相关配置
     */
    public void getListParamBuilder() {
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50.0F));
        // Shows the refresh spinner at once for the first load, which only starts once the profile
        // reply arrives; the request callbacks stop it through onCompleted.
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // The next page starts at the current list size; for example, with 15 shown and
                // totalNum 40, the request uses offset 15 and asks for items 15 to 29.
                offset = houseList.size();
                if (totalNum > offset) {
                    loadHouseList(offset, userId);
                } else {
                    // Everything is loaded, so updateLoadMore turns load-more off before the
                    // no-more-data toast.
                    updateLoadMore();
                    showToast(getResources().getString(R.string.no_more_data));
                }
            }

            @Override
            public void onRefresh() {
                // Resetting the field to 0 makes handleHouseListData clear the list and scroll to
                // the top before adding page one.
                offset = 0;
                loadHouseList(offset, userId);
            }
        });

    }


    /**
     * Load-more stays on only while fewer than totalNum listings are held; for example, totalNum
     * 20 with 15 held keeps it on, and 20 held turns it off. onCompleted then ends the current
     * loading state.
     */
    private void updateLoadMore() {
        if (totalNum <= houseList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (totalNum > houseList.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            recyclerView.setIsLoadMore(true);
        }

        recyclerView.onCompleted();
    }

    /**
     * Requests the profile by wechatId. Only a non-null reply fills the header and starts the
     * first house page, so the list is requested only after userId is known.
     */
    private void loadAgentInfo() {
        app.getHaofangtuoApi().getAgentInfo(wechatId, new HttpCallback<HftAgentInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, final HftAgentInfoBean result, HttpResult resultMsg) {
                if (result != null) {
                    recyclerView.onCompleted();
                    // userId must be set before loadHouseList, which sends it as the agent filter.
                    userId = Integer.valueOf(result.getUserId());
                    loadHouseList(offset, userId);
                    agentName.setText(result.getUserName());
                    agentPhone.setText(result.getUserTel());//经纪人手机号
                    userTel = result.getUserTel();
                    // Shown as "company-store"; string concatenation prints a null part as "null".
                    agentCompany.setText(result.getCompanyName() + "-" + result.getStoreName());//经纪人公司
                    agentPhoneIcon.setText(R.string.ic_mobile_left);//电话图标
                    ImageLoader.loadImage(agentImage, result.getImageUrl(), R.drawable.hft_head);//经纪人头像
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Shows the server message and stops the spinner; the house list is not requested
                // in this case.
                showToast(msg);
                recyclerView.onCompleted();
            }
        });
    }

    /**
     * Fetches one page of 15 listings for the agent, using the logged-in user's id and token from
     * userInfo. The parameter offset hides the field, but handleHouseListData reads the field, so
     * every caller sets the field before calling. unlockOrLogin is called before the request and
     * again after each reply.
     */
    private void loadHouseList(int offset, int userId) {
        unlockOrLogin();
        app.getHaofangtuoApi().getBrokerSecHouseList(userInfo.getiUserID(), userInfo.getsToken(), offset, 15, userId, new HttpCallback<HftBrokerHouseListDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, final HftBrokerHouseListDataEntity result, HttpResult resultMsg) {

                // On success onCompleted is reached only through updateListVisibility, which calls
                // updateLoadMore only when the list is non-empty.
                handleHouseListData(result);

                unlockOrLogin();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
                recyclerView.onCompleted();
                unlockOrLogin();
            }
        });

    }

    /**
     * totalNum is refreshed from every non-null reply. When offset is 0, the list is scrolled to
     * the top and cleared before the page is added; otherwise the page is appended to what is
     * already shown.
     */
    private void handleHouseListData(HftBrokerHouseListDataEntity data) {
        if (data != null) {
            totalNum = data.getTotal_num();

            if (offset == 0) {
                recyclerView.scrollToPosition(0);
                recyclerView.setmIsRefreshing(true);
                houseList.clear();
            }
            if (data.getList() != null) {
                houseList.addAll(data.getList());
            }
        } else {
            // With no data on a fresh load, offset is set to the list size so the field matches
            // what is held.
            if (offset == 0) {
                offset = houseList.size();
            }
            if (data != null) {
                showToast(data.getMsg());
            }
        }
        updateListVisibility();
    }

    /**
     * An empty list swaps in the empty layout. A non-empty list creates the adapter on first use,
     * notifies it on later calls, and then updates the load-more state.
     */
    private void updateListVisibility() {
        if (houseList == null || houseList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new HouseListAdapter(this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            updateLoadMore();
        }
    }

    /**
     * Holds the views of one listing row, looked up once for each inflated
     * item_agent_second_hand_house_list view.
     */
    public class AgentHouseViewHolder extends RecyclerView.ViewHolder {
        ImageView houseImage;
        TextView locationText;
        TextView streetText;
        TextView houseTypeText;
        TextView areaText;
        TextView floorText;
        TextView priceText;
        TextView priceUnitText;
        TextView tagText;
        RelativeLayout itemContainer;

        public AgentHouseViewHolder(View itemView) {
            super(itemView);
            houseImage = (ImageView) itemView.findViewById(R.id.item_hft_secondary_resource_house_img);
            locationText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_location_tv);
            streetText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_street_tv);
            houseTypeText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_type_tv);
            areaText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_area_tv);
            floorText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_floor_tv);
            priceText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_price_tv);
            priceUnitText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_price_unit_tv);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_secondary_house_rl);
            tagText = (TextView) itemView.findViewById(R.id.tv_hft_secondary_resource_tag);
        }
    }

    /**
     * Binds houseList rows by position and handles row taps itself; each row's container carries
     * its house id as a tag keyed by the container's own view id, which onClick reads back.
     */
    @Instrumented
    public class HouseListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Context context;


        public HouseListAdapter(Context context) {
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHouseViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHouse((AgentHouseViewHolder) holder, position);
        }

        public AgentHouseViewHolder createHouseViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_agent_second_hand_house_list, null);
            AgentHouseViewHolder viewHolder = new AgentHouseViewHolder(inflate);
            return viewHolder;
        }

        public void bindHouse(final AgentHouseViewHolder viewHolder, int position) {
            // A null entry leaves the row's views as they were.
            HftBrokerHouseBean bean = houseList.get(position);
            if (bean != null) {
                ImageLoader.loadImage(viewHolder.houseImage, bean.getImage(), R.drawable.default_img);
                viewHolder.locationText.setText(bean.getCommunity_name());
                viewHolder.streetText.setText(bean.getAddress());
                viewHolder.houseTypeText.setText(bean.getRoom_info());
                viewHolder.areaText.setText(bean.getSpace());
                viewHolder.floorText.setText(bean.getFloor_info());
                viewHolder.priceText.setText(String.valueOf(bean.getTotal_price()));
                viewHolder.priceUnitText.setText(bean.getPrice_unit());
                // The tag label is visible only when identify_type is 1.
                if (bean.getIdentify_type() == 1) {
                    viewHolder.tagText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tagText.setVisibility(View.GONE);
                }
                // Keyed by the container id so that onClick can fetch the id from the clicked view
                // and cast it back to int.
                viewHolder.itemContainer.setTag(R.id.item_secondary_house_rl, bean.getHouse_id());
                viewHolder.itemContainer.setOnClickListener(this);
            }

        }

        @Override
        public int getItemCount() {
            return houseList.size();
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, AgentIntroduceActivity.class);
            // Only container taps navigate, and the int cast relies on bindHouse having set the
            // tag.
            if (v.getId() == R.id.item_secondary_house_rl) {
                //houseDetail
                int _id = (int) v.getTag(R.id.item_secondary_house_rl);
                // Opens the house detail page with the house id and identifyType false.
                ARouter.getInstance().build("/view/esfDetailController")
                        .withInt("_id", _id)
                        .withBoolean("identifyType", false)
                        .navigation();
            }
        }
    }

    // AgentIntroduceActivity_ binds the phone number and its icon to this
    void onPhoneClick() {
        // Does the same as the click listener set in onCreate: dials userTel with wechatId as
        // agent_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("agent_id", wechatId);
        callPhoneWithExtras(userTel, params);
    }
}
