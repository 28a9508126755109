/*
 * Shows a pull-to-refresh, pageable list of houses to pick from in IM. The EXTRA_HOUSE_TYPE
 * argument chooses the source: 1 loads the user's collected second-hand houses and 0 loads the
 * user's own secondary listings. Refresh and load-more both call the loader for the current type.
 * Each loader converts its response through toHouseBeans and passes the beans to showHouses, which
 * replaces or appends them according to the shared refreshing flag and then recomputes offset and
 * hasMore from the server total. Checking a house posts an EventBus action that clears the checks
 * in the fragment of the other type, and hands the bean to the host activity.
 */
package com.fenralia.haofangtuo.business.im.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.house.HouseListBaseData;
import com.fenralia.haofangtuo.api.secondary.entity.HftSecondaryHouseListResData;
import com.fenralia.haofangtuo.api.secondary.entity.HftSecondaryHouseRes;
import com.fenralia.haofangtuo.api.zf.HftZfHouse;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.house.zf.HftRentEsfHouseManagerActivty;
import com.fenralia.haofangtuo.business.im.adapter.PickHouseAdapter;
import com.fenralia.haofangtuo.business.im.bean.IMpickHouseBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * IM 的我的收藏，我的房源的选择界面
 *
 */

public class ImPickHouseFragment extends BaseHftFragment {

    /**
     * Backing list handed to the adapter; setupList creates a new one together with a new adapter,
     * so the two always refer to the same instance.
     */
    private ArrayList<IMpickHouseBean> houseList;
    private SwipeRefreshRecyclerView listView;
    private PickHouseAdapter houseAdapter;

    /**
     * Any value other than 0 or 1 makes every loader branch skip, so nothing is requested.
     */
    private int houseType;          //标识是我的收藏还是我的房源

    private int pageSize = 20;
    /**
     * Holds the number of items already loaded and is used as the next page start, e.g. after 20
     * of 45 items the next request asks for 20 items from offset 20; refresh resets it to 0.
     */
    private int offset = 0;

    /**
     * Server totals from the latest response; showHouses compares them with the list size to
     * decide whether more pages exist, and they are reported to the host activity as counts.
     */
    private int collectedTotal = 0;
    private int secondaryTotal = 0;
    /**
     * Set before every request so that showHouses knows whether to replace the list (refresh) or
     * append to it (load more).
     */
    private boolean refreshing = false;
    private boolean hasMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the list view is looked up here; the adapter, listeners and first load are set up
        // in onStart.
        View view = inflater.inflate(R.layout.fragment_im_pickhouse, container, false);
        listView = (SwipeRefreshRecyclerView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // setupList runs on every onStart, so coming back to the fragment rebuilds the adapter and
        // reloads the first page, dropping earlier checks.
        setupList();
    }

    private void setupList(){
        // onStart 可能多次调用，避免重复注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments houseType keeps its current value, which is 0 on first use.
        if (getArguments()!=null){
            houseType = getArguments().getInt("EXTRA_HOUSE_TYPE");
        }
        houseList = new ArrayList<>();
        houseAdapter = new PickHouseAdapter(getActivity(),houseList);
        listView.setAdapter(houseAdapter);
        listView.setRefreshable(true);
        // Load-more stays off until showHouses learns the total from the first response.
        listView.setIsLoadMore(false);
        listView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(),24f));
        // Shows the spinner for the initial load; the loaders' completion callbacks call
        // onCompleted to stop it.
        listView.setRefreshing(true);
        bindListeners();
        loadHouses();
    }


    /**
     * Same steps as onRefresh: reset the offset and request the first page in replace mode.
     */
    private void loadHouses(){
        refreshing = true;
        offset = 0;
        if (houseType == 1){
            loadCollectedHouses();
        }else if (houseType == 0){
            loadSecondaryHouses();
        }
    }



    private void bindListeners(){
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // Keeps the offset that showHouses set, so the next page is appended after the
                // loaded items.
                refreshing = false;
                if (houseType == 1){
                    loadCollectedHouses();
                }else if (houseType == 0){
                    loadSecondaryHouses();
                }
            }

            @Override
            public void onRefresh() {
                refreshing = true;
                offset = 0;
                if (houseType == 1){
                    loadCollectedHouses();
                }else if (houseType == 0){
                    loadSecondaryHouses();
                }
            }
        });
        houseAdapter.setListener(new PickHouseAdapter.PickHouseClickListener() {
            @Override
            public void onHouseChecked(IMpickHouseBean bean) {
                listView.notifyDataSetChanged();

                EventActionBean bus;
                // Type 0 posts the collected-list clear action, which only type-1 fragments act
                // on, and type 1 does the reverse; a check here therefore clears the other tab,
                // while this fragment ignores its own event. The empty action matches neither
                // handler.
                if (houseType==0){
                    bus = new EventActionBean("IM_PICKHOUSE_MYCOLLECT_CLEAR");
                }else if (houseType==1){
                    bus = new EventActionBean("IM_PICKHOUSE_SECONDRAY_CLEAR");
                }else {
                    bus = new EventActionBean("");
                }
                EventBus.getDefault().post(bus);

                if (getActivity() instanceof HftRentEsfHouseManagerActivty){
                    HftRentEsfHouseManagerActivty activty = (HftRentEsfHouseManagerActivty) getActivity();
                    activty.setPickedHouse(bean);
                }
            }

            @Override
            public void onHouseDetailClick(IMpickHouseBean bean) {
                // The id string comes from String.valueOf of a numeric house id in toHouseBeans,
                // so it parses back to an int.
                int iHouseID = Integer.valueOf(bean.getHouseId());
                // Both types open the same detail route and differ only in identifyType: always
                // false for own listings, and true for collected houses whose identify type is 1.
                if (houseType == 0) {
                    ARouter.getInstance().build("/view/secondHandHouseDetailVC")
                            .withInt("iHouseID", iHouseID)
                            .withBoolean("identifyType", false)
                            .navigation();
                } else if (houseType == 1){
                    ARouter.getInstance().build("/view/secondHandHouseDetailVC")
                            .withInt("iHouseID", iHouseID)
                            .withBoolean("identifyType", bean.getIdentifyType() == 1)
                            .navigation();
                }
            }
        });
    }


    private void loadCollectedHouses(){
        // Requests one page of pageSize items starting at offset, using the host activity's user
        // info.
        app.getHaofangtuoApi().getCollectedSecondaryHouseList(activity.userInfo, pageSize, offset, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, Object response, HttpResult httpResult) {
                handleSuccess(code, msg, (HouseListBaseData) response, httpResult);
            }

            public void handleSuccess(int code, String msg, HouseListBaseData<HftZfHouse> houseListBaseData, HttpResult httpResult) {
                // When the response or its list is null the shown list is left unchanged, but the
                // count from the previous response is still reported to the activity.
                if (houseListBaseData!=null && houseListBaseData.getList()!=null){
                    collectedTotal = houseListBaseData.getTotalnum();
                    ArrayList<IMpickHouseBean> beans = toHouseBeans(houseListBaseData.getList());
                    showHouses(beans);
                }
                if (getActivity() instanceof HftRentEsfHouseManagerActivty){
                    ((HftRentEsfHouseManagerActivty)getActivity()).setFavoriteCount(collectedTotal);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Failure only shows the server message as a toast, and only when the host is a
                // BaseHftActivity; the list keeps its items.
                if (getActivity() instanceof BaseHftActivity){
                    ((BaseHftActivity)getActivity()).showToast(msg);
                }
            }

            @Override
            public void onFinal() {
                // onFinal stops the spinner after both success and failure.
                listView.onCompleted();
            }
        });
    }


    private void loadSecondaryHouses(){
        // Passes offset and pageSize in the opposite order from the collected-house call.
        app.getHaofangtuoApi().getSecondaryManageList(1, offset, pageSize,null,new HttpCallback(){

            @Override
            public void onSuccess(int code, String msg, Object response, HttpResult httpResult) {
                handleSuccess(code, msg, (HftSecondaryHouseListResData) response, httpResult);
            }

            public void handleSuccess(int code, String msg, HftSecondaryHouseListResData secondaryListData, HttpResult httpResult) {
                // A null list inside the response is accepted, because toHouseBeans turns it into
                // an empty result.
                if (secondaryListData!=null){
                    secondaryTotal = secondaryListData.getTotal();
                    ArrayList<IMpickHouseBean> beans = toHouseBeans(secondaryListData.getList());
                    showHouses(beans);
                }
                if (getActivity() instanceof HftRentEsfHouseManagerActivty){
                    ((HftRentEsfHouseManagerActivty)getActivity()).setListedCount(secondaryTotal);
                }
                // This callback has no onFinal, so the spinner is stopped in both onSuccess and
                // onFailure.
                listView.onCompleted();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (getActivity() instanceof BaseHftActivity){
                    ((BaseHftActivity)getActivity()).showToast(msg);
                }
                listView.onCompleted();
            }

        });
    }



    /**
     * Accepts a raw list of either house type and maps each to IMpickHouseBean; elements of any
     * other type are skipped, and a null list yields an empty result.
     */
    private ArrayList<IMpickHouseBean> toHouseBeans(ArrayList housesList) {
        ArrayList<IMpickHouseBean> result = new ArrayList<>();
        if (housesList==null){
            return result;
        }
        IMpickHouseBean temp;
        for (Object o : housesList) {
            if (o instanceof HftZfHouse) {
                HftZfHouse hftZfHouse = (HftZfHouse) o;
                temp = new IMpickHouseBean();
                temp.setHouseTitle(hftZfHouse.getComm_name());             //标题
                temp.setHouseId(String.valueOf(hftZfHouse.getHouse_id())); //房源id
                // Joins region and block with a dash, e.g. region "A" and block "B" give "A-B"; a
                // null part is written as "null".
                String builture = hftZfHouse.getRegion() + "-" + hftZfHouse.getBlock();
                temp.setHouseRegionblock(builture); //区域-板块
                temp.setHouseFloor(hftZfHouse.getFloor_info());   // 楼层
                temp.setHouseIcon(hftZfHouse.getImage());         //图标
                temp.setHousePrice(String.valueOf(hftZfHouse.getTotal_price()));        //价格
                temp.setHousePriceUnit(hftZfHouse.getPrice_unit());//价格单位
                temp.setHouseType(hftZfHouse.getRoom_info());      //房型
                temp.setHouseSpace(hftZfHouse.getSpace());         //面积
                // For collected houses the identify type is copied from identify_type; for own
                // listings it is taken from getProspecting.
                temp.setIdentifyType(hftZfHouse.getIdentify_type());
                result.add(temp);
            } else if (o instanceof HftSecondaryHouseRes){
                HftSecondaryHouseRes hftSecondaryHouseRes = (HftSecondaryHouseRes) o;
                temp = new IMpickHouseBean();
                temp.setHouseTitle(hftSecondaryHouseRes.getCommunity_name());             //标题
                temp.setHouseId(String.valueOf(hftSecondaryHouseRes.getHouse_id())); //房源id
                String builture = hftSecondaryHouseRes.getRegion() + "-" + hftSecondaryHouseRes.getBlock();
                temp.setHouseRegionblock(builture); //区域-板块
                temp.setHouseFloor(hftSecondaryHouseRes.getFloor_info());   // 楼层
                temp.setHouseIcon(hftSecondaryHouseRes.getImage());         //图标
                temp.setHousePrice(String.valueOf(hftSecondaryHouseRes.getTotal_price()));        //价格
                temp.setHousePriceUnit(hftSecondaryHouseRes.getPrice_unit());//价格单位
                temp.setHouseType(hftSecondaryHouseRes.getRoom_info());      //房型
                temp.setHouseSpace(hftSecondaryHouseRes.getSpace());         //面积
                temp.setIdentifyType(hftSecondaryHouseRes.getProspecting());
                result.add(temp);
            }
        }

        return result;
    }


    /**
     * Worked example with a total of 45: a refresh loads 20 (hasMore true, offset 20), then two
     * load-mores reach 45 (hasMore false, offset 45).
     */
    private void showHouses(ArrayList<IMpickHouseBean> beans){
        if (refreshing){
            houseList.clear();
            houseList.addAll(beans);
        }else {
            houseList.addAll(beans);
        }
        // For a houseType other than 0 or 1, hasMore keeps its previous value.
        if (houseType==1){
            if (collectedTotal>houseList.size()){
                hasMore = true;
            }else {
                hasMore = false;
            }
        }else if (houseType==0){
            if (secondaryTotal>houseList.size()){
                hasMore = true;
            }else {
                hasMore = false;
            }
        }
        listView.setIsLoadMore(hasMore);
        // The next page starts after every item now shown, so a short page still advances
        // correctly.
        offset = houseList.size();
        houseAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in setupList; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventActionBean bean){
        if (bean!=null){
            // Reacts only to the action aimed at this fragment's type, clearing its checks after a
            // house was picked in the other tab.
            if (bean.getAction().equals("IM_PICKHOUSE_MYCOLLECT_CLEAR")&&houseType == 1){
                houseAdapter.clearChecked();
                listView.notifyDataSetChanged();
            }else if (bean.getAction().equals("IM_PICKHOUSE_SECONDRAY_CLEAR")&&houseType == 0){
                houseAdapter.clearChecked();
                listView.notifyDataSetChanged();
            }
        }
    }


}
