/*
 * Shows one tab of a paged reservation-sign list, chosen by list_type and by page_index. list_type
 * 101, 102 or 103 each selects its own API call, and onCreateView maps page_index to a signStatus.
 * Loading is lazy: a request goes out from onCreateView when the tab is already visible, or later
 * from setUserVisibleHint, guarded by viewCreated and dataLoaded. Each request fetches 20 rows
 * starting at offset, and its callback fills the shared items list that ReservationAdapter reads,
 * reports tab counts through TabListNumListener and calls refreshLoadState. Row buttons open a
 * confirm dialog, a contact popup or other screens, and an OK result from those screens reloads
 * from offset 0.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.terminatesign.TerminateSignActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description 预约签约列表
 *
 */
public class ReservationListsFragment extends BaseHftFragment implements SwipeRefreshRecyclerView.OnEmptyClickListener, SwipeRefreshRecyclerView.SwipeRefreshListener {

    private int listType; //我的列表、待派单列表、待接单列表
    /**
     * Set once in onCreateView from page_index and sent with every list request; it stays 0 when
     * page_index is outside 0 to 3.
     */
    private int signStatus; //签约状态
    /**
     * Row count reported by the last successful response; onLoadMore and refreshLoadState compare
     * it with items.size() to decide whether another page exists.
     */
    private int total;
    /**
     * Tab counts from the last successful response; null until one arrives, after which every
     * finished request passes it to tabListNumListener.
     */
    private ReservationListsBean.TabListNumBean tabListNum;
    /**
     * Backs ReservationAdapter directly; emptied when a response for offset 0 arrives and appended
     * to for later pages.
     */
    private ArrayList<ReservationListsBean.ListItemBean> items = new ArrayList<>();
    /**
     * True only between onCreateView and onDestroyView, so onVisibleRefresh never touches
     * recyclerView before it is bound.
     */
    private boolean viewCreated;
    /**
     * Set only by a non-null successful response, so after a failed load the next visibility
     * change tries again.
     */
    private boolean dataLoaded;
    /**
     * Index of the first row to request: 0 for a fresh load, items.size() for the next page.
     */
    private int offset;
    private TabListNumListener tabListNumListener;
    private ReservationAdapter adapter;
    private SwipeRefreshRecyclerView recyclerView;
    /**
     * Kept so a second dialer tap while the popup is open updates its owners instead of opening
     * another popup.
     */
    private OwnerPhonePopupWindow contactDialog;

    /**
     * Packs the tab position and list type into arguments; onCreateView reads them back under the
     * same two keys, so the keys must stay in step.
     */
    public static ReservationListsFragment newInstance(int position, int listType) {
        ReservationListsFragment fragment = new ReservationListsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page_index", position);
        arguments.putInt("list_type", listType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Optional; while it is null, tab counts from responses are simply not reported.
     */
    public void setTabListNumListener(TabListNumListener tabListNumListener) {
        this.tabListNumListener = tabListNumListener;
    }


    /**
     * Pull-to-refresh: resetting offset to 0 makes the response replace items instead of appending
     * to them.
     */
    @Override
    public void onRefresh() {
        recyclerView.showEmptyView(false);
        offset = 0;
        if (getActivity() instanceof BaseHftTitleActivity) {
            ((BaseHftTitleActivity) getActivity()).showDefaultLoading();
        }
        requestList();
    }


    /**
     * Tapping the empty view runs the same full first-page reload used when a started screen
     * returns OK.
     */
    @Override
    public void onEmptyClicked() {
        reloadList();
    }


    /**
     * The next page starts after the rows already held. For example, 20 items with total 45
     * requests offset 20, while 45 items with total 45 sends no request and only recomputes the
     * footer state.
     */
    @Override
    public void onLoadMore() {
        offset = items.size();
        if (total > offset) {
            if (getActivity() instanceof BaseHftTitleActivity) {
                ((BaseHftTitleActivity) getActivity()).showDefaultLoading();
            }
            requestList();
        } else {
            refreshLoadState();
        }
    }

    /**
     * Clearing both flags makes a recreated view load again rather than treating data fetched for
     * the old view as current.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataLoaded = false;
    }


    /**
     * This can run before onCreateView; the viewCreated check inside onVisibleRefresh covers that
     * case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibleRefresh();
    }

    /**
     * Request codes 1 to 4 are the ones this fragment starts: write track, confirm result,
     * dispatch, and the detail screen opened through ARouter. An OK from any of them reloads the
     * first page, and other codes or results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                    reloadList();
            }
        }
    }

    private void bindViews(View view) {
        recyclerView = (SwipeRefreshRecyclerView) view.findViewById(R.id.sign_reservation_lists_swipe_refresh_recycler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_reservation_lists, container, false);
        bindViews(view);

        listType = getArguments().getInt("list_type");
        // page_index 0, 1, 2 and 3 map to signStatus 1, 6, 4 and 5; any other index leaves
        // signStatus at its default of 0.
        switch (getArguments().getInt("page_index")) {
            case 0:
                signStatus = 1;
                break;
            case 1:
                signStatus = 6;
                break;
            case 2:
                signStatus = 4;
                break;
            case 3:
                signStatus = 5;
                break;
            default:
                break;
        }

        // The flag is set before the visibility check so that later onVisibleRefresh calls are
        // allowed to load.
        viewCreated = true;
        setupRecyclerView();
        // Only an already visible tab loads here; hidden tabs wait for setUserVisibleHint to reach
        // onVisibleRefresh.
        if (getUserVisibleHint()) {
            // Pushes the refresh spinner down by 50dp, converted to pixels for the screen density.
            recyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(getContext(), 50.0F));
            if (getActivity() instanceof BaseHftTitleActivity) {
                ((BaseHftTitleActivity) getActivity()).showDefaultLoading();
            }
            requestList();
        }
        return view;
    }

    /**
     * Loads at most once per view: it returns before a view exists or after data has arrived, and
     * otherwise loads only when the tab is visible.
     */
    private void onVisibleRefresh() {
        if (!viewCreated || dataLoaded) return;
        if (getUserVisibleHint()) {
            setupRecyclerView();
            recyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(getContext(), 50.0F));
            if (getActivity() instanceof BaseHftTitleActivity) {
                ((BaseHftTitleActivity) getActivity()).showDefaultLoading();
            }
            requestList();
        }
    }

    /**
     * Creates the adapter once and reattaches the same instance on every call, so items stays
     * bound to it across reloads; also enables refresh and load-more and starts the spinner.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new ReservationAdapter();
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setSwipeRefreshListener(this);
        recyclerView.setRefreshing(true);
        recyclerView.setOnEmptyClickListener(this);
    }

    /**
     * Runs after every finished request. Load-more stays on only while total exceeds the loaded
     * rows: with total 45 and 40 items it stays enabled, and once the next page brings 45 it turns
     * off. Scrolling to offset brings the first row of the page just fetched into view, or the top
     * after a reload.
     */
    void refreshLoadState() {
        if (items.size() == 0) {
            recyclerView.showEmptyViewMsg(true, "无数据", "你可以查看其他类型", R.drawable.city_no_result);
        } else {
            recyclerView.showEmptyView(false);
        }

        recyclerView.onCompleted();
        if (total <= items.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (total > items.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.scrollToPosition(offset);
    }

    /**
     * Full first-page reload used by empty-view taps, returning screens and a successful
     * take-order.
     */
    private void reloadList() {
        recyclerView.showEmptyView(false);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this.getContext(), 50.0F));
        offset = 0;
        setupRecyclerView();
        if (getActivity() instanceof BaseHftTitleActivity) {
            ((BaseHftTitleActivity) getActivity()).showDefaultLoading();
        }
        requestList();
    }

    /**
     * Picks the endpoint by listType and asks for 20 rows from offset with the current signStatus;
     * any other listType sends no request. The three branches differ only in which API call they
     * make.
     */
    private void requestList() {
        switch (listType) {
            case 101: {
                app.getHaofangtuoApi().signReserveMyList(signStatus, offset, 20, new HttpCallback<ReservationListsBean>() {
                    @Override
                    public void onSuccess(int code, String msg, ReservationListsBean reservationBaseListsBean, HttpResult result) {
                        // A null body changes nothing, so the rows shown, total and dataLoaded
                        // keep their previous values.
                        if (reservationBaseListsBean != null) {
                            dataLoaded = true;
                            total = reservationBaseListsBean.getmTotal();
                            tabListNum = reservationBaseListsBean.getmTabListNumBean();
                            // Clearing only at offset 0 lets a refresh replace the rows while
                            // later pages append after them.
                            if (offset == 0 && items != null)
                                items.clear();
                            if (reservationBaseListsBean.getmLists() != null) {
                                items.addAll(reservationBaseListsBean.getmLists());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Failure only shows the server message as a toast; items, total and
                        // offset are left unchanged.
                        if (getActivity() instanceof BaseHftTitleActivity) {
                            ((BaseHftTitleActivity) getActivity()).showToast(msg);
                        }
                    }

                    @Override
                    public void onFinal() {
                        // Dismisses the loading indicator the caller showed, then publishes counts
                        // and rebuilds the empty view and load-more state from whatever items now
                        // holds.
                        super.onFinal();
                        if (getActivity() instanceof BaseHftTitleActivity) {
                            ((BaseHftTitleActivity) getActivity()).dismissLoading();
                        }
                        if (tabListNum != null && tabListNumListener != null) {
                            tabListNumListener.onTabListNumChanged(tabListNum);
                        }
                        refreshLoadState();
                    }
                });
                break;
            }
            case 102: {
                // Same handling as the branch above, for the dispatch list call.
                app.getHaofangtuoApi().signReserveDispatchList(signStatus, offset, 20, new HttpCallback<ReservationListsBean>() {
                    @Override
                    public void onSuccess(int code, String msg, ReservationListsBean reservationBaseListsBean, HttpResult result) {
                        if (reservationBaseListsBean != null) {
                            dataLoaded = true;
                            total = reservationBaseListsBean.getmTotal();
                            tabListNum = reservationBaseListsBean.getmTabListNumBean();
                            if (offset == 0 && items != null)
                                items.clear();
                            if (reservationBaseListsBean.getmLists() != null) {
                                items.addAll(reservationBaseListsBean.getmLists());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        if (getActivity() instanceof BaseHftTitleActivity) {
                            ((BaseHftTitleActivity) getActivity()).showToast(msg);
                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        if (getActivity() instanceof BaseHftTitleActivity) {
                            ((BaseHftTitleActivity) getActivity()).dismissLoading();
                        }
                        if (tabListNum != null && tabListNumListener != null) {
                            tabListNumListener.onTabListNumChanged(tabListNum);
                        }
                        refreshLoadState();
                    }
                });
                break;
            }
            case 103: {
                // Same handling again, for the receiving list call.
                app.getHaofangtuoApi().signReserveReceivingList(signStatus, offset, 20, new HttpCallback<ReservationListsBean>() {
                    @Override
                    public void onSuccess(int code, String msg, ReservationListsBean reservationBaseListsBean, HttpResult result) {
                        if (reservationBaseListsBean != null) {
                            dataLoaded = true;
                            total = reservationBaseListsBean.getmTotal();
                            tabListNum = reservationBaseListsBean.getmTabListNumBean();
                            if (offset == 0 && items != null)
                                items.clear();
                            if (reservationBaseListsBean.getmLists() != null) {
                                items.addAll(reservationBaseListsBean.getmLists());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        if (getActivity() instanceof BaseHftTitleActivity) {
                            ((BaseHftTitleActivity) getActivity()).showToast(msg);
                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        if (getActivity() instanceof BaseHftTitleActivity) {
                            ((BaseHftTitleActivity) getActivity()).dismissLoading();
                        }
                        if (tabListNum != null && tabListNumListener != null) {
                            tabListNumListener.onTabListNumChanged(tabListNum);
                        }
                        refreshLoadState();
                    }
                });
                break;
            }
            default:
                break;
        }
    }


    /**
     * Logs the tap with the reserve id, then asks for confirmation. Only the confirm button sends
     * the take-order call, carrying the current user's id, name and mobile from the host activity.
     * Code 0 reloads the list, while any other code or a failure shows the server message, and
     * onFinal hides the dialog. Nothing is shown unless the host is a BaseHftTitleActivity.
     */
    private void showTakeOrderDialog(final ReservationListsBean.ListItemBean item) {
        final Map<String, String> map = new HashMap<>();
        map.put("reserve_id", String.valueOf(item.getmReserveId()));
        StatisHelper.onEventWithParams("ESF_CLICK_YYJD_JD", map);
        if (getActivity() instanceof BaseHftTitleActivity) {
            ((BaseHftTitleActivity) getActivity()).showDialogCancelableDefault("是否确定接单？", "", "确定", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListsFragment.class);
                    StatisHelper.onEventWithParams("ESF_CLICK_YYJD_JD_CONFIRM", map);
                    app.getHaofangtuoApi().signReserveOrderTake(item.getmReserveId(), activity.userInfo.getiUserID(), activity.userInfo.getsName(), activity.userInfo.getsMobile(), new HttpCallback<BaseModel>() {
                        @Override
                        public void onSuccess(int code, String msg, BaseModel reservationBaseModel, HttpResult result) {
                            // Returns early once the fragment is no longer attached to such an
                            // activity, so reloadList does not run against a detached screen.
                            if (!(getActivity() instanceof BaseHftTitleActivity)) return;
                            if (code == 0) {
                                reloadList();
                            } else {
                                ((BaseHftTitleActivity) getActivity()).showToast(msg);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {
                            if (getActivity() instanceof BaseHftTitleActivity) {
                                ((BaseHftTitleActivity) getActivity()).showToast(msg);
                            }
                        }

                        @Override
                        public void onFinal() {
                            super.onFinal();
                            if (getActivity() instanceof BaseHftTitleActivity) {
                                ((BaseHftTitleActivity) getActivity()).hideConfirmDialog();
                            }
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListsFragment.class);
                    ((BaseHftTitleActivity) getActivity()).hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Builds the phone list by listType. 101 offers the taker only, 102 the taker or else the
     * contact, and 103 the contact only. An entry needs both a non-empty name and a non-empty
     * mobile, so the list passed on may be empty.
     */
    private void showContactDialog(final ReservationListsBean.ListItemBean item) {
        ArrayList<OwnerBean> owners = new ArrayList<>();
        if (listType == 101) {
            if (!TextUtils.isEmpty(item.getmTakeUserName()) && !TextUtils.isEmpty(item.getmTakeUserMobile())) {
                OwnerBean owner = new OwnerBean();
                owner.setName("受理人: " + item.getmTakeUserName());
                owner.setMobile(item.getmTakeUserMobile());
                owners.add(owner);
            }
        } else if (listType == 102) {
            if (!TextUtils.isEmpty(item.getmTakeUserName()) && !TextUtils.isEmpty(item.getmTakeUserMobile())) {
                OwnerBean owner = new OwnerBean();
                owner.setName("受理人: " + item.getmTakeUserName());
                owner.setMobile(item.getmTakeUserMobile());
                owners.add(owner);
            } else if (!TextUtils.isEmpty(item.getmContactName()) && !TextUtils.isEmpty(item.getmContactMobile())) {
                OwnerBean contact = new OwnerBean();
                contact.setName("联系人: " + item.getmContactName());
                contact.setMobile(item.getmContactMobile());
                owners.add(contact);
            }
        } else if (listType == 103) {
            if (!TextUtils.isEmpty(item.getmContactName()) && !TextUtils.isEmpty(item.getmContactMobile())) {
                OwnerBean contact = new OwnerBean();
                contact.setName("联系人: " + item.getmContactName());
                contact.setMobile(item.getmContactMobile());
                owners.add(contact);
            }
        }
        // A new popup, with this item's reserve_id in its analytics map, is built for each call
        // while none is showing; otherwise only its owners are swapped.
        if (contactDialog == null || !contactDialog.isShowing()) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("reserve_id", String.valueOf(item.getmReserveId()));
            contactDialog = new OwnerPhonePopupWindow<>(activity, owners, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListsFragment.class);
                    contactDialog.dismiss();
                    v.getId();
                }
            }, map);
            contactDialog.setShowName(true);
        } else {
            contactDialog.setOwners(owners);
        }
        // show3 runs only when the popup is not already open, so swapping owners on an open popup
        // does not show it a second time.
        if (!contactDialog.isShowing()) {
            contactDialog.show3();
        }
    }

    /**
     * Fills one row and wires its clicks. The detail screen opens with request code 4, so an OK
     * result from it reloads through onActivityResult.
     */
    private void bindItem(final ReservationViewHolder holder, final ReservationListsBean.ListItemBean item) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReservationListsFragment.class);
                ARouter.getInstance().build("/view/reservationDetailVC").withInt("_reserveID", item.getmReserveId()).withInt("_sourceType", listType).withString("referer_m", "yyd").navigation(getActivity(), 4);
            }
        });

        holder.reserveNo.setText(item.getmReserveNo());
        holder.createTime.setText(item.getmCreateTime());
        holder.addressName.setText(item.getmReserveAddress());
        // On the tab with signStatus 4 the time is labelled as the actual signing time; every
        // other tab labels it as the booked time.
        if (signStatus == 4) {
            holder.appointmentTime.setText("实际签约时间: " + item.getmAppointmentTime());
        } else {
            holder.appointmentTime.setText("预约签约时间: " + item.getmAppointmentTime());
        }
        holder.typeName.setText(item.getmTypeName());
        holder.methodName.setText(item.getmContractTypeName());

        // Follows the same name choice per listType as showContactDialog, but here only a
        // non-empty name is needed to show the line.
        if (listType == 101) {
            if (!TextUtils.isEmpty(item.getmTakeUserName())) {
                holder.contactPeople.setVisibility(View.VISIBLE);
                holder.contactPeople.setText("受理人: " + item.getmTakeUserName());
            } else {
                holder.contactPeople.setVisibility(View.GONE);
            }
        } else if (listType == 102) {
            if (!TextUtils.isEmpty(item.getmTakeUserName())) {
                holder.contactPeople.setVisibility(View.VISIBLE);
                holder.contactPeople.setText("受理人: " + item.getmTakeUserName());
            } else if (!TextUtils.isEmpty(item.getmContactName())) {
                holder.contactPeople.setVisibility(View.VISIBLE);
                holder.contactPeople.setText("联系人: " + item.getmContactName());
            } else {
                holder.contactPeople.setVisibility(View.GONE);
            }
        } else if (listType == 103) {
            if (!TextUtils.isEmpty(item.getmContactName())) {
                holder.contactPeople.setVisibility(View.VISIBLE);
                holder.contactPeople.setText("联系人: " + item.getmContactName());
            } else {
                holder.contactPeople.setVisibility(View.GONE);
            }
        }

        // The track line appears only when the track info and both its time and detail are
        // non-null.
        if (item.getmTrackInfo() != null && item.getmTrackInfo().getmTrackDetail() != null && item.getmTrackInfo().getmTrackTime() != null) {
            holder.trackInfo.setVisibility(View.VISIBLE);
            holder.trackInfo.setText("跟进：" + item.getmTrackInfo().getmTrackTime() + " " + item.getmTrackInfo().getmTrackDetail());
        } else {
            holder.trackInfo.setVisibility(View.GONE);
        }

        ReservationListsBean.OperateButtonBean operateButton = item.getmOperateButton();
        // When operateButton is null, the dialer and button are hidden.
        if (operateButton != null) {
            // The dialer shows only when can-dial equals 1, and its listener opens the contact
            // popup.
            if (operateButton.getmCanDial() == 1) {
                holder.dialerContainer.setVisibility(View.VISIBLE);
                holder.dialerIcon.setOnClickListener(new ReservationItemClickListener(holder, item));
            } else {
                holder.dialerContainer.setVisibility(View.GONE);
            }

            // At most one action is shown, chosen in the order receive, dispatch, confirm, write.
            // Its label is what ReservationItemClickListener later compares to pick the action, so
            // the strings here and there must stay identical.
            if (operateButton.getmCanReceive() == 1) {
                holder.buttonContainer.setVisibility(View.VISIBLE);
                holder.button.setText("接单");
                holder.button.setOnClickListener(new ReservationItemClickListener(holder, item));
            } else if (operateButton.getmCanDispatch() == 1) {
                holder.buttonContainer.setVisibility(View.VISIBLE);
                holder.button.setText("派单");
                holder.button.setOnClickListener(new ReservationItemClickListener(holder, item));
            } else if (operateButton.getmCanConfirm() == 1) {
                holder.buttonContainer.setVisibility(View.VISIBLE);
                holder.button.setText("确认邀约结果");
                holder.button.setOnClickListener(new ReservationItemClickListener(holder, item));

            } else if (operateButton.getmCanWrite() == 1) {
                holder.buttonContainer.setVisibility(View.VISIBLE);
                holder.button.setText("写跟进");
                holder.button.setOnClickListener(new ReservationItemClickListener(holder, item));
            } else {
                holder.buttonContainer.setVisibility(View.GONE);
            }
        } else {
            holder.dialerContainer.setVisibility(View.GONE);
            holder.buttonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the fragment's items list directly, so its count follows every clear and addAll done
     * by the request callbacks.
     */
    class ReservationAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ReservationViewHolder) holder, position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ReservationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_sign_reservation_list_view, parent, false);
            return new ReservationViewHolder(itemView);
        }

        public void bindViewHolder(ReservationViewHolder viewHolder, int position) {
            // Skips binding while items is empty, so items.get is never called on an empty list.
            if (items == null || items.size() == 0) return;
            ReservationListsBean.ListItemBean item = items.get(position);
            bindItem(viewHolder, item);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Looks up every row view once per inflated row layout, for reuse on each rebind.
     */
    class ReservationViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView reserveNo;
        private TextView createTime;
        private TextView addressName;
        private TextView appointmentTime;
        private TextView typeName;
        private TextView methodName;
        private TextView contactPeople;
        private TextView trackInfo;
        private FrameLayout buttonContainer;
        private TextView button;
        private FrameLayout dialerContainer;
        private IconFontTextView dialerIcon;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.item_sign_reservation_container);
            reserveNo = (TextView) itemView.findViewById(R.id.item_sign_reservation_no);
            createTime = (TextView) itemView.findViewById(R.id.item_sign_reservation_create_time);
            addressName = (TextView) itemView.findViewById(R.id.item_sign_reservation_address_name);
            appointmentTime = (TextView) itemView.findViewById(R.id.item_sign_reservation_time);
            typeName = (TextView) itemView.findViewById(R.id.item_sign_reservation_type);
            methodName = (TextView) itemView.findViewById(R.id.item_sign_reservation_method);
            contactPeople = (TextView) itemView.findViewById(R.id.item_sign_reservation_contact_people);
            trackInfo = (TextView) itemView.findViewById(R.id.item_sign_reservation_track);
            buttonContainer = (FrameLayout) itemView.findViewById(R.id.item_sign_reservation_button_container);
            button = (TextView) itemView.findViewById(R.id.item_sign_reservation_tv_button);
            dialerContainer = (FrameLayout) itemView.findViewById(R.id.item_sign_reservation_dialer_container);
            dialerIcon = (IconFontTextView) itemView.findViewById(R.id.item_sign_reservation_dialer_icon);
        }
    }

    /**
     * A new instance is created per bind for the dialer icon and the action button, holding that
     * row's holder and item; the clicked view's id chooses the branch.
     */
    @Instrumented
    class ReservationItemClickListener implements View.OnClickListener {
        private ReservationViewHolder viewHolder;
        private ReservationListsBean.ListItemBean item;

        protected ReservationItemClickListener(ReservationViewHolder viewHolder, ReservationListsBean.ListItemBean item) {
            this.viewHolder = viewHolder;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ReservationListsFragment.class);
            Map<String, String> map = new HashMap<>();
            map.put("reserve_id", String.valueOf(item.getmReserveId()));
            switch (v.getId()) {
                case R.id.item_sign_reservation_dialer_icon: {
                    // The analytics event for a dialer tap is chosen by the action label currently
                    // on the row's button, defaulting to the my-order event.
                    if ("接单".equals(viewHolder.button.getText())) {
                        StatisHelper.onEventWithParams("ESF_CLICK_YYJD_BDDH", map);
                    } else if ("派单".equals(viewHolder.button.getText())) {
                        StatisHelper.onEventWithParams("ESF_CLICK_YYPD_BDDH", map);
                    } else {
                        StatisHelper.onEventWithParams("ESF_CLICK_MYORDER_BDDH", map);
                    }
                    showContactDialog(item);
                    break;
                }
                // Each button action except take-order starts a screen with its own request code
                // (3 dispatch, 2 confirm, 1 track), and onActivityResult answers all of them with
                // a reload. Take-order goes through the confirm dialog instead.
                case R.id.item_sign_reservation_tv_button: {
                    if ("接单".equals(viewHolder.button.getText())) { //接单
                        showTakeOrderDialog(item);

                    } else if ("派单".equals(viewHolder.button.getText())) { //派单
                        StatisHelper.onEventWithParams("ESF_CLICK_YYPD_PD", map);
                        Intent intent = new Intent(getActivity(), AcceptorSelectionActivity.class);
                        intent.putExtra("_reserveid", item.getmReserveId());
                        startActivityForResult(intent, 3);
                    } else if ("确认邀约结果".equals(viewHolder.button.getText())) { //确认邀约结果
                        Intent intent = new Intent(getActivity(), TerminateSignActivity.class);
                        intent.putExtra("_taskType", 3);
                        intent.putExtra("_reserveID", item.getmReserveId());
                        startActivityForResult(intent, 2);
                    } else if ("写跟进".equals(viewHolder.button.getText())) { //写跟进
                        Intent intent = new Intent(getActivity(), AddTrackInfoActivity.class);
                        intent.putExtra("_reserveID", item.getmReserveId());
                        startActivityForResult(intent, 1);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Implemented by the host to receive per-tab counts after each finished list request, once a
     * response has supplied them.
     */
    public interface TabListNumListener {
        void onTabListNumChanged(ReservationListsBean.TabListNumBean tabListNumBean);
    }

}
