/*
 * Lets the user choose up to maxSelectCount houses from a server list for one city, then returns
 * them to the caller. onCreate binds the views and calls getListParamBuilder, which seeds
 * selectedHouses from the caller's "selectedHouses" extra, resolves the city, sets up both lists
 * and requests the first page. loadHouses fetches 20 rows at offset; pull-to-refresh resets offset
 * to 0, and load-more sets it to houses.size(). Item clicks toggle entries in selectedHouses, the
 * same list instance the two adapters draw from. Picking a city through the title's right button
 * reloads the list from offset 0, and the confirm button finishes with result code 2.
 */
package com.fenralia.haofangtuo.business.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.order.IntentionHouseBean;
import com.fenralia.haofangtuo.api.order.IntentionHouseData;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.listener.OnItemViewClickListener;
import com.fenralia.haofangtuo.business.order.adapter.IntentionHouseAdapter;
import com.fenralia.haofangtuo.business.order.adapter.SelectFlagBlockAdapter;
import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.store.CityCacheManager;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 增加意向房源列表页
 */
@Instrumented
@Route(path = "/view/addIntentionHouseList", name = "增加意向楼盘列表")
public class AddIntentionHouseListActivity extends BaseHftTitleActivity implements OnItemViewClickListener {

    /**
     * Rows fetched so far, and the list houseAdapter displays. A first-page response or any failed
     * request empties it.
     */
    private ArrayList<IntentionHouseBean> houses = new ArrayList<>();

    SwipeRefreshRecyclerView houseList; // 楼盘列表RecyclerView
    private IntentionHouseAdapter houseAdapter; // 楼盘列表adapter
    LinearLayout emptyView; // 没有找到楼盘时显示的视图

    SwipeRefreshRecyclerView selectedBlockList;// 已经选择方块列表
    private SelectFlagBlockAdapter selectedAdapter; // 已经选择方块adapter

    TextView countText; // 报备数量提示
    Button confirmButton; // 确认按钮
    TextView addTitleBackTv, addTitlePageLabelTv, cityNameTv, arrowView;
    /**
     * Sent with every request; set by initCity and replaced when a city is picked.
     */
    private int cityId;
    private String cityName;
    /**
     * Server-side total, updated only when a non-empty page arrives; load-more compares it with
     * houses.size().
     */
    private int totalNum;
    /**
     * Start index of the next request. A value of 0 makes the response replace houses instead of
     * appending to it.
     */
    private int offset;
    private EventBus eventBus;

    @Autowired(name = "loupan")
    HftLoupanBean loupan;
    @Autowired(name = "baobeinumber")
    int maxSelectCount;
    @Autowired(name = "customer_mobile")
    String customerMobile; // 需要报备的客户手机号
    ArrayList<IntentionHouseBean> initialSelectedHouses;//暂存已经选中的楼盘
    /**
     * Changed in place with clear, addAll, add and remove, so the instance held by both adapters
     * and put into the result stays the same.
     */
    private ArrayList<IntentionHouseBean> selectedHouses = new ArrayList<>();//最终选中传回去的楼盘
    private int bottomHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        rightTv.setTextColor(getResources().getColor(R.color.hft_color_primary));
        rightTv.setTextSize(14);

        // Houses the caller had already chosen. getListParamBuilder copies them into
        // selectedHouses, so this read must happen before that call.
        initialSelectedHouses = getIntent().getExtras().getParcelableArrayList("selectedHouses");

        confirmButton = (Button) findViewById(R.id.new_house_customer_sub_btn);
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
        houseList = (SwipeRefreshRecyclerView) findViewById(R.id.new_house_customer_sub_list);
        selectedBlockList = (SwipeRefreshRecyclerView) findViewById(R.id.new_house_list_select_block_list);
        countText = (TextView) findViewById(R.id.add_new_house_number_tv);

        // Tapping the empty view retries the first page.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddIntentionHouseListActivity.class);
                offset = 0;
                loadHouses();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddIntentionHouseListActivity.class);
                StatisProxy.onEventPa("XF_CLICK_REPORTCUS_ADDLOUPAN_CONFIRM");
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selected_houses", selectedHouses);
                // Result code 2 with extra "selected_houses"; onSubmitClick builds the same
                // result.
                setResult(2, intent);
                finish();
            }
        });

        getListParamBuilder();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Order matters: the selection is seeded first so the count label and adapters see it, the
     * city is resolved before loadHouses sends cityId, and both lists are wired before the first
     * request returns.
     */
    public void getListParamBuilder() {
        if (selectedHouses != null && selectedHouses.size() > 0) {
            selectedHouses.clear();
        }
        selectedHouses.addAll(initialSelectedHouses);
        // Must run before loadHouses, which sends cityId in its request.
        initCity();
        isLoading();
        // 按钮布局完成后，根据其高度设置楼盘列表的底部边距
        ViewTreeObserver vto = confirmButton.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The button's height is only known after layout. The listener removes itself so
                // the margin is applied once.
                confirmButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bottomHeight = confirmButton.getHeight();
                Log.d("xiaoming", "@@@mHeight=" + bottomHeight);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // The bottom margin equals the button height in pixels, e.g. 120 px, so the last
                // rows are not hidden behind the button.
                layoutParams.setMargins(10, 5, 10, bottomHeight);
                houseList.setLayoutParams(layoutParams);

            }
        });

        // Example: max 5 with 2 preselected houses shows "还能选择3个楼盘".
        countText.setText("还能选择" + (maxSelectCount - selectedHouses.size()) + "个楼盘");

        initHouseList();
        initBlockList();
        //加载网络数据
        loadHouses();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        StatisProxy.onEventPa("XF_CLICK_REPORTCUS_ADDLOUPAN_SELECTCITY");

        // Request code 10001 must match the case in onActivityResult, which reads the chosen
        // "city" extra.
        ARouter.getInstance().build("/view/citySelectOpenHouse")
                .withString("referer_m", "lplb")
                .withInt("cityId", cityId)
                .withInt("from", 10001)
                .navigation(this, 10001);
    }

    /**
     * 这个列表是已经选择的楼盘列表（暂存）
     */
    public void initBlockList() {
        Log.d("xiaoming", "initBlockList...");
        dismissLoading();
        // 禁用刷新和加载更多
        disableBlockListRefresh();

        // A refresh on the selected list is switched off again as soon as it fires.
        selectedBlockList.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {

            @Override
            public void onRefresh() {
                showAlert("refreing:" + selectedBlockList.isRefreshing());
                disableBlockListRefresh();
            }

            @Override
            public void onLoadMore() {
                StatisProxy.onEventPa("XF_LOAD_REPORTCUS_ADDLOUPAN_PULLDOWN");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedBlockList.setRecyclerLayoutManager(layoutManager);
        // The adapter receives selectedHouses itself, so selection changes appear after
        // notifyDataSetChanged.
        selectedAdapter = new SelectFlagBlockAdapter(this, selectedHouses, loupan);
        selectedBlockList.setAdapter(selectedAdapter);
    }

    /**
     * 禁用已选择的楼盘列表的刷新功能
     */
    public void disableBlockListRefresh() {
        // Turns off load-more, the spinner and pull-to-refresh together. Callers run it again
        // after each re-attach of the adapter.
        selectedBlockList.setIsLoadMore(false);
        selectedBlockList.setRefreshing(false);
        selectedBlockList.setRefreshable(false);
    }

    /**
     * 在需要使用EventBus的类中调用该方法，不需要使用的地方不需要设置
     *
     * @param eventBus
     */
    public void setEventBus(EventBus eventBus) {
        // onDestroy unregisters this activity only from a bus set here.
        this.eventBus = eventBus;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntentionEventBean event) {
        int position = event.getPosition();// 当前view的位置
        int loupanId = event.getLoupanID();// 点击事件传过来的loupanID

        int index = indexOfLoupan(loupanId);// 当前列表中这个loupanId的位置

        // 刷新已选择列表
        if (selectedAdapter != null) {
            selectedBlockList.setAdapter(selectedAdapter);
            selectedBlockList.notifyDataSetChanged();
            disableBlockListRefresh();
        }

        // 刷新楼盘列表
        if (houseAdapter != null) {
            houseList.setAdapter(houseAdapter);
            houseList.notifyDataSetChanged();
        }

    }

    /**
     * Same redraw as the event handler, plus recomputing the remaining-count label.
     */
    public void refreshLists() {
        // 刷新已选择列表
        if (selectedAdapter != null) {
            selectedBlockList.setAdapter(selectedAdapter);
            selectedBlockList.notifyDataSetChanged();
            disableBlockListRefresh();
        }
        // 刷新楼盘列表
        if (houseAdapter != null) {
            houseList.setAdapter(houseAdapter);
            houseList.notifyDataSetChanged();
        }
        countText.setText("还能选择" + (maxSelectCount - selectedHouses.size()) + "个楼盘");
    }

    /**
     * 查找loupanId在楼盘列表中的索引。
     *
     * @param loupanId 楼盘id
     * @return 楼盘在列表中的位置，不存在时返回-1
     */
    public int indexOfLoupan(int loupanId) {

        int index = -1;

        // Linear scan that stops at the first match, so for duplicate ids the lower index is
        // returned.
        for (int i = 0; i < houses.size(); i++) {
            if (loupanId == houses.get(i).getLoupan_id()) {
                index = i;
                break;
            }
        }

        return index;
    }

    public void initHouseList() {
        // 设置可以刷新
        houseList.setRefreshable(true);
        // 自动加载更多
        houseList.setIsLoadMore(true);
        // 设置刷新圈圈的偏移，让圈圈一开始就显示
        houseList.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50.0F));
        // 首次进入页面，自动触发刷新
        houseList.setRefreshing(true);

        // 设置下拉刷新和加载更多接口
        houseList.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-down always restarts from the first page.
                offset = 0;
                loadHouses();
            }

            @Override
            public void onLoadMore() {
                // Example: 40 rows loaded and a total of 55 requests offset 40; with a total of 40
                // it stops and shows "暂无更多数据".
                offset = houses.size();
                if (totalNum > offset) {
                    loadHouses();
                } else {
                    finishLoading();
                    showAlert("暂无更多数据");
                }
            }
        });
    }

    /**
     * 停止刷新动画，取消加载状态。并且根据实际情况<br/>
     * 判定当前列表数据等同于总数据的时候，不再开启自动加载更多
     */
    void finishLoading() {
        // Enables load-more only while the server has more rows than houses holds and at least two
        // rows are visible; otherwise it turns load-more off. E.g. total 55, loaded 40, 6 visible
        // gives true.
        int visibleNum = houseList.getChildCount();// 列表当前所有可见项的数量
        if (totalNum <= houses.size()) {
            setAutoCheck(false);
        } else if (totalNum > houses.size() && visibleNum >= 2) {
            setAutoCheck(true);
        } else if (offset == 0 && visibleNum >= 2) {
            // 当前是下拉刷新的，并且第一次在列表里面就应该显示加载更多
            setAutoCheck(true);
        } else {
            setAutoCheck(false);
        }
        houseList.onCompleted();
    }

    public void setAutoCheck(boolean isAutoChecked) {
        houseList.setIsLoadMore(isAutoChecked);
    }

    /**
     * 根据网络返回的数据更新列表显示，如果没有数据，则显示没有内容等信息
     */
    void updateListVisibility() {
        // The adapter is created on the first non-empty result. After that it is only notified,
        // since it already holds houses. Load progress is reset only when there are rows.
        if (houses == null || houses.size() == 0) {
            houseList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            houseList.setVisibility(View.VISIBLE);
            if (houseAdapter == null) {
                houseAdapter = new IntentionHouseAdapter(this, houses, selectedHouses, loupan);
                houseAdapter.setItemClickListener(this);
                houseList.setAdapter(houseAdapter);
            } else {
                houseAdapter.notifyDataSetChanged();
            }

            // 每次获取到新的数据,都需要重置列表的加载进度
            finishLoading();
        }
    }

    public void loadHouses() {
        showLoading();
        // Page size is fixed at 20, and offset is read here at call time.
        app.getHaofangtuoApi().getIntentionHouseList(cityId, getUserID(), 1, customerMobile, offset, 20,
                new HttpCallback<IntentionHouseData>() {
                    @Override
                    public void onSuccess(int code, String msg, IntentionHouseData response, HttpResult result) {
                        // A first-page result scrolls to the top and empties houses, so refreshes
                        // and city changes replace old rows instead of appending to them.
                        if (offset == 0) {
                            houseList.scrollToPosition(0);
                            houseList.setmIsRefreshing(true);// 加载第一页的时候将数据清空
                            houses.clear();
                        }
                        // An empty page leaves houses and totalNum as they were.
                        if (response != null && response.getList().size() > 0) {
                            houses.addAll(response.getList());
                            totalNum = response.getTotalNum();
                        }

                        StatisHelper.recordEvent(AddIntentionHouseListActivity.this, "Zf_list", "Zf_list_visit");

                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // A failure on any page, including load-more, empties houses, so onFinal
                        // then shows the empty view.
                        if (houses != null) {
                            houses.clear();
                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        hideLoading();
                        updateListVisibility();
                    }
                });
    }

    public void showLoading() {
        // 触发加载动画
        houseList.setRefreshing(true);
    }

    void hideLoading() {
        houseList.setRefreshing(false);
    }

    /**
     * Prefers the cached current city and shows its name with a down-arrow glyph. When that name
     * is null or empty, it takes the user profile's city without changing the title text.
     */
    private void initCity() {
        CityInfo cityInfo = CityCacheManager.getInstance((Context) this).getCurrentCity();
        if (cityInfo != null) {
            cityName = cityInfo.getCityName();
            cityId = cityInfo.getCityId();
        }

        if (cityName != null && !"".equals(cityName)) {
            rightTv.setText(cityName);
            addIconRight(rightTv, getString(R.string.ic_downward), getResources().getColor(R.color.hft_color_primary), 16.0F);
        } else {
            cityName = userInfo.getsCityName();
            cityId = userInfo.getiCityID();
        }
    }


    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker that returns no data leaves the list unchanged.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 10001:
                // Sets the title from the new name and appends the arrow glyph again, because
                // setText replaced it. It then reloads from offset 0.
                CityBean city = data.getParcelableExtra("city");
                cityName = city.getsName();
                cityId = city.getiCodeID();
                rightTv.setText(cityName);
                addIconRight(rightTv, getString(R.string.ic_downward), getResources().getColor(R.color.hft_color_primary), 16.0F);
                offset = 0;
                loadHouses();
                break;
        }
    }

    // 点击事件监听 用于控制顶部和选中状态 的事件
    @Override
    public void onItemViewClick(View v, final int position) {
        IntentionHouseBean intentBuilderHouse = houses.get(position);
        TextView idTv = (TextView) v.findViewById(R.id.item_city_new_house_text);
        IconFontTextView iconTv = (IconFontTextView) v.findViewById(R.id.item_city_new_house_icon);

        // 当前点击的loupanId
        int loupanId = intentBuilderHouse.getLoupan_id();

        // -1:不存在 >=0:存在
        int index = -1;
        boolean exit = false;
        // 当前点击的loupan是否存在列表中?
        for (int i = 0; i < selectedHouses.size(); i++) {
            if (loupanId == selectedHouses.get(i).getLoupan_id()) {
                exit = true;
                index = i;
                break;
            }
        }

        if (exit) {//点击已选中楼盘列表中的楼盘,从已选中的楼盘列表中移除；(取消)
            selectedHouses.remove(index);
            // 修改图标
            iconTv.setText(R.string.ic_uncheck);
        } else {//点击未选中楼盘列表中的楼盘,添加到已选中的楼盘列表中；（选中）
            // 判断可报备的数量是否满足
            if (selectedHouses.size() >= maxSelectCount) {
                showAlert("报备数量已达上限");
                // 修改图标
                iconTv.setText(R.string.ic_uncheck);
            } else {
                // Stamps the current city name onto the bean before adding it. The same object
                // stays in houses, so both see the change.
                intentBuilderHouse.setCity_name(cityName);
                selectedHouses.add(intentBuilderHouse);
                // 修改图标
                iconTv.setText(R.string.ic_cry);
            }
        }
        countText.setText("还能选择 " + (maxSelectCount - selectedHouses.size()) + "个楼盘");
        // Only the selected strip is notified. The tapped row is updated by setting its icon text
        // directly.
        selectedBlockList.notifyDataSetChanged();
    }

    @Override
    protected String getTitleText() {
        return "增加意向楼盘";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_house_list;
    }

    /** Puts the icon-font glyph (in the colour, size in sp) after the view's text. */
    private void addIconRight(TextView view, String icon, int color, float size) {
        android.text.SpannableString glyph = new android.text.SpannableString(icon);
        glyph.setSpan(new android.text.style.ForegroundColorSpan(color), 0, icon.length(), 33);
        glyph.setSpan(new android.text.style.AbsoluteSizeSpan((int) size, true), 0, icon.length(), 33);
        android.graphics.Typeface font = IconFontTextView.TypefaceCache.getTypeface(this);
        if (font != null) glyph.setSpan(new android.text.style.TypefaceSpan(font), 0, icon.length(), 33);
        // Appends a space and the glyph to the current text, so each call adds one more glyph
        // unless setText ran first.
        view.setText(new android.text.SpannableStringBuilder(view.getText()).append(" ").append(glyph));
    }

    /** Returns the chosen houses to the caller (result code 2, extra "selected_houses"). */
    void onSubmitClick() {
        StatisProxy.onEventPa("XF_CLICK_REPORTCUS_ADDLOUPAN_CONFIRM");
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_houses", selectedHouses);
        setResult(2, intent);
        finish();
    }
}
