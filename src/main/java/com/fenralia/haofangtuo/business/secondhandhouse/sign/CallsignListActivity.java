/*
 * Shows a pull-to-refresh list of trade centres for the user's city and lets each row start a call
 * through a phone popup. onCreate binds the views, turns the refresh spinner on and starts the
 * first load. Each load refills the shared tradeCenterList in place, and its onFinal step runs
 * onDataLoaded. onDataLoaded toggles the empty view, creates or notifies the adapter and ends the
 * refresh state. A row's call icon builds a two-entry owner list and a params map and passes both
 * to showCallDialog.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeCenterListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeCenterListBeanListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 呼叫签约
 */
@Route(path = "/view/sign_call")
@Instrumented
public class CallsignListActivity extends BaseHftTitleActivity {

	/**
	 * Given to bindNetworkRetry in setupWindow; it is looked up in initViews, so that call must
	 * come first.
	 */
	View networkErrorView;

	SwipeRefreshRecyclerView refreshRecyclerView;

	/**
	 * The adapter is built on this one list instance. Loads clear and refill it rather than
	 * replace it, so notifyDataSetChanged is enough to show new rows.
	 */
	private ArrayList<TradeCenterListBeanListBean> tradeCenterList = new ArrayList<TradeCenterListBeanListBean>();

	private CommonAdapter adapter;

	/**
	 * Kept across taps so that a popup already on screen is reused rather than stacked.
	 */
	private OwnerPhonePopupWindow<OwnerBean> ownerDialog;

	void initViews() {
		networkErrorView = findViewById(R.id.network_err_ly);
		refreshRecyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.all_reviews_list);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_esfconcernedistrictlist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(this.getClass().getName());
		super.onCreate(savedInstanceState);

		// Order matters: initViews fills the view fields that setupWindow and loadData
		// dereference.
		initViews();
		setupWindow();
		loadData();

		ActivityInfo.endTraceActivity(this.getClass().getName());
	}

	
	private void setupWindow() {
		getWindow().setBackgroundDrawable(null);

		bindNetworkRetry(networkErrorView);

		setupRefresh();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.sign_call);
	}


	private void setupRefresh() {

        refreshRecyclerView.setRefreshable(true);
        refreshRecyclerView.setIsLoadMore(false);
		refreshRecyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50));
		// The spinner is on before the first load, because onCreate calls loadData right after
		// setup.
		refreshRecyclerView.setRefreshing(true);

		refreshRecyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});
	}

	void getListParamBuilder() {
		refreshRecyclerView.onCompleted();
	}

	// 加载数据
	protected void loadData() {

        refreshRecyclerView.showEmptyView(false);

		// The city id comes from userInfo; the empty string and 0 are passed unchanged on every
		// load.
		app.getHaofangtuoApi().tradeCenterList(userInfo.getiCityID(), "", 0, new HttpCallback<TradeCenterListBean>() {

			@Override
			public void onSuccess(int code, String msg, TradeCenterListBean data, HttpResult response) {

				stopRefreshing();
				// A null body or a null list leaves the previous rows in place; only a non-null
				// list replaces them.
				if (data != null && data.getList() != null) {
					if (tradeCenterList != null) {
						tradeCenterList.clear();
					}
					tradeCenterList.addAll(data.getList());
				}
			}

			@Override
			public void onFailure(int code, String msg, PaHttpException e) {
				// On failure the list keeps its old contents.
				stopRefreshing();
			}

			@Override
			public void onFinal() {
				// Empty-view handling, the adapter update and refresh completion all run from
				// here, not from onSuccess or onFailure.
				onDataLoaded();
			}
		});

	}


	void stopRefreshing() {
		refreshRecyclerView.setRefreshing(false);
	}

	public void onDataLoaded() {
		if (tradeCenterList.size() == 0) {
			refreshRecyclerView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.city_no_result);
		} else {
			refreshRecyclerView.showEmptyView(false);
		}
		refreshAdapter();
		// It only calls onCompleted on the list, which closes the load round after the adapter has
		// been updated.
		getListParamBuilder();
	}

	public void refreshAdapter() {
		// The adapter is created once, on the first load. Later loads only notify it, because it
		// holds the same tradeCenterList.
		if (adapter == null) {
			adapter = new CommonAdapter<TradeCenterListBeanListBean>(this, R.layout.item_secondhandhosue_signcalllist,
					0, tradeCenterList) {

				@Override
				protected void convert(ViewHolder holder, final TradeCenterListBeanListBean item, int position) {
					holder.setIconFont(R.id.call_tv, getString(R.string.ic_person_center_phone_new))
							.setText(R.id.institution_name, item.getName())
							.setText(R.id.institution_addr, item.getAddress())
							.setText(R.id.institution_number02, item.getMobile())
							.setOnClickListener(R.id.call_tv, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									CrashTrail.getInstance().onClickEventEnter(v, CallsignListActivity.class);
									// The popup gets two entries in this order: first the item's
									// mobile, then its phone.
									ArrayList<OwnerBean> ownerLists = new ArrayList<>();
									OwnerBean owner = new OwnerBean();
									OwnerBean pfowner = new OwnerBean();
									pfowner.setMobile(item.getMobile());
									ownerLists.add(pfowner);
									owner.setMobile(item.getPhone());
									ownerLists.add(owner);

									HashMap<String, String> params = new HashMap<>();
									// The trade centre id travels to the popup as a string
									// parameter; the popup created for this tap keeps these
									// params.
									params.put("trade_center_id", String.valueOf(item.getTradeCenterId()));
									showCallDialog(ownerLists, params);

								}
							});
					// With a work time, the phone reads for example "123（9:00-18:00）"; otherwise
					// the bare phone is shown.
					if(!TextUtils.isEmpty(item.getWorktime())){
						holder.setText(R.id.institution_number01, item.getPhone()+"（"+item.getWorktime()+"）");
					}else{
						holder.setText(R.id.institution_number01, item.getPhone());
					}

				}
			};
			refreshRecyclerView.setAdapter(adapter);

		} else if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	protected void showCallDialog(ArrayList<OwnerBean> ownerLists, final HashMap<String, String> params) {
		// A new popup is created for each call while none is showing; otherwise only its owner list is swapped.
		if (ownerDialog == null || !ownerDialog.isShowing()) {
			ownerDialog = new OwnerPhonePopupWindow<>(true, this, ownerLists,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CrashTrail.getInstance().onClickEventEnter(v, CallsignListActivity.class);
							// Closes the popup on any click that reaches this listener.
							ownerDialog.dismiss();
							v.getId();
						}
					}, params);
		} else {
			ownerDialog.setOwners(ownerLists);
		}

		// A popup that was already showing only had its owners swapped above, so it is not shown
		// again here.
		if (!ownerDialog.isShowing()) {
			ownerDialog.show3();
		}
	}


}
