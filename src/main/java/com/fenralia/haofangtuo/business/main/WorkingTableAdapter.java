/*
 * Binds working-table entries to RecyclerView cards whose content depends on mode. Mode 1 shows a
 * countdown, income or subscription details and a task button. Other modes show the submit date,
 * the reviewer and, outside mode 2, a reject reason. Tapping a card jumps to its link through
 * PageJumpUtil. The task button either jumps directly or, for type 1, fetches link buttons through
 * the activity's API. It then jumps straight to a single result or offers several in a bottom
 * sheet. The reviewer phone icon passes a one-owner list to the activity's popup.
 */
package com.fenralia.haofangtuo.business.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.LinkButtonBean;
import com.fenralia.haofangtuo.business.main.bean.HftWorkingTableListBean;
import com.fenralia.haofangtuo.business.pub.util.PageJumpUtil;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.ListBottomSheetDialog;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkingTableAdapter extends RecyclerView.Adapter<WorkingTableAdapter.WorkingTableViewHolder>{
	/**可以用lastClickTime记录一下每次点击的时间 */
	private long lastClickTime = 0;
	/**
	 * Cast in the constructor, so passing any other Activity throws ClassCastException there. Its
	 * app field, showOwnerPopup and showToast are used below.
	 */
	private HftWorkingTableActivity activity;
	/**
	 * Read by reference on every bind; a null list shows no cards.
	 */
	private ArrayList<HftWorkingTableListBean.DataBean.ListBean> items;
	/**mode值为1，显示流程中的工作台、mode值为2，显示历史的工作台、其他值显示拒绝的工作台 */
	private int mode = 0;

	public WorkingTableAdapter(Activity activity, ArrayList<HftWorkingTableListBean.DataBean.ListBean> mList, int mode) {
		this.activity = (HftWorkingTableActivity)activity;
		this.items = mList;
		this.mode = mode;

	}

	//自定义ViewHolder
	class WorkingTableViewHolder extends RecyclerView.ViewHolder{
		TextView titleText;
		TextView tagText;
		TextView stateText;
		//业主收益、融筹佣金日期
		TextView shouyiText;
		RelativeLayout shouyiLayout;
		TextView renchouDateText;
		//拒绝原因
		TextView reasonText;
		//提交日期
 		TextView signDateText;
 		LinearLayout commitDateLayout;
 		TextView checkerText;
 		IconFontTextView telIcon;
 		//提交的倒计时
		TextView countdownWordText;
		TextView countdownTimeText;
		RelativeLayout countdownLayout;
		Button submitButton;
 		LinearLayout tableLayout;

		public WorkingTableViewHolder(View view){
			super(view);
			shouyiLayout = (RelativeLayout)view.findViewById(R.id.rl_shouyii);
			countdownLayout = (RelativeLayout)view.findViewById(R.id.rl_countdown);
			commitDateLayout = (LinearLayout)view.findViewById(R.id.rl_commite_date);
			submitButton = (Button)view.findViewById(R.id.button_submit);

			titleText = (TextView) view.findViewById(R.id.tv_title);
			tagText = (TextView)view.findViewById(R.id.tv_tag);
			stateText = (TextView)view.findViewById(R.id.tv_state);
			shouyiText = (TextView)view.findViewById(R.id.tv_shouyi);
			countdownWordText = (TextView)view.findViewById(R.id.tv_countdown_word);
			countdownTimeText = (TextView)view.findViewById(R.id.tv_countdown_time);
			signDateText = (TextView)view.findViewById(R.id.tv_sign_date);
			checkerText = (TextView)view.findViewById(R.id.tv_checker);
			telIcon = (IconFontTextView)view.findViewById(R.id.icon_working_table_tel);
			reasonText = (TextView)view.findViewById(R.id.tv_reason);
			renchouDateText = (TextView)view.findViewById(R.id.tv_renchou_date);
			tableLayout = (LinearLayout)view.findViewById(R.id.ll_working_table);
		}
	}

	@Override
	public WorkingTableViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		// Inflated without a parent, so the root element's layout_* attributes from the XML are
		// not applied.
		View view = LayoutInflater.from(activity).inflate(R.layout.item_working_table_list, null);
		return new WorkingTableViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(WorkingTableViewHolder holder, int position) {
		// Final so that the click listeners created below capture this position's entry; they are
		// recreated on every bind, replacing those of the entry bound before.
		final HftWorkingTableListBean.DataBean.ListBean item = items.get(position);
		holder.tableLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CrashTrail.getInstance().onClickEventEnter(view, WorkingTableAdapter.class);
				PageJumpUtil.jump(activity, item.getLinkUrl(), -1);
			}
		});

		holder.titleText.setText(item.getTitle());
		holder.tagText.setText(item.getBusinessName());
		holder.stateText.setText(item.getStatusText());

		if (mode == 1) {
			//流程中
			holder.commitDateLayout.setVisibility(View.GONE);
			holder.reasonText.setVisibility(View.GONE);
			//倒计时
			if (items.get(position).getExpireTime() > 0) {
				holder.countdownLayout.setVisibility(View.VISIBLE);
				holder.countdownWordText.setVisibility(View.VISIBLE);
				holder.countdownTimeText.setVisibility(View.VISIBLE);
				holder.countdownWordText.setText(item.getExpireDesc());
				holder.countdownTimeText.setText(item.getExpireTimeShow());
			} else {
				//不显示倒计时
				holder.countdownLayout.setVisibility(View.GONE);
				holder.countdownWordText.setVisibility(View.GONE);
				holder.countdownTimeText.setVisibility(View.GONE);
			}
			//业主收益/融筹日期
			if(item.getExt()!=null && item.getExt().size()>0) {
				holder.renchouDateText.setVisibility(View.GONE);
				for (int i = 0; i < item.getExt().size(); i++) {
					if (item.getExt().get(i).getKey().contains("收益")) {
						holder.shouyiLayout.setVisibility(View.VISIBLE);
						holder.shouyiText.setVisibility(View.VISIBLE);
						holder.shouyiText.setText(item.getExt().get(i).getKey() + item.getExt().get(i).getValue());
						break;
					} else {
						holder.shouyiLayout.setVisibility(View.GONE);
						if (item.getExt().get(i).getKey().contains("认筹")) {
							// Makes the countdown layout visible again even when the expire-time
							// branch above hid it.
							holder.countdownLayout.setVisibility(View.VISIBLE);
							holder.renchouDateText.setVisibility(View.VISIBLE);
							holder.renchouDateText.setText(item.getExt().get(i).getKey() + item.getExt().get(i).getValue());
							break;
						} else if (item.getExt().get(i).getKey().contains("认购")) {
							holder.countdownLayout.setVisibility(View.VISIBLE);
							holder.renchouDateText.setVisibility(View.VISIBLE);
							holder.renchouDateText.setText(item.getExt().get(i).getKey() + item.getExt().get(i).getValue());
							break;
						}
					}
				}
			}else{
				holder.shouyiLayout.setVisibility(View.GONE);
				holder.renchouDateText.setVisibility(View.GONE);
			}
			//提交
			//如果有提交按钮，改为显示提交
			if (item.getTaskButtons() != null && item.getTaskButtons().size() > 0) {
				// Only the first task button is shown and acted on, and the countdown layout is
				// made visible for it even without an expire time.
				holder.countdownLayout.setVisibility(View.VISIBLE);
				holder.submitButton.setVisibility(View.VISIBLE);
				holder.submitButton.setText(item.getTaskButtons().get(0).getButton());
				holder.submitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						CrashTrail.getInstance().onClickEventEnter(view, WorkingTableAdapter.class);
						// lastClickTime belongs to the adapter, so the throttle is shared by every
						// card. A click 1000 ms or less after the last accepted one is dropped and
						// does not move lastClickTime. For example, after a click accepted at
						// 5000, a click at 5800 is ignored and one at 6001 goes through.
						long currentTime = Calendar.getInstance().getTimeInMillis();
						if (currentTime - lastClickTime > 1000) {
							lastClickTime = currentTime;
							//按钮的type为1的时候点击按钮先请求链接按钮列表
							if (item.getTaskButtons().get(0).getType() != 1) {
								PageJumpUtil.jump(activity, item.getTaskButtons().get(0).getUrl(), -1);
							} else {
								fetchLinkButton(item.getTaskButtons().get(0).getUrl());
							}
						}
					}
				});
			} else {
				holder.submitButton.setVisibility(View.GONE);
			}
		} else {
			//历史和拒绝
			holder.countdownLayout.setVisibility(View.GONE);
			holder.shouyiLayout.setVisibility(View.GONE);
			holder.commitDateLayout.setVisibility(View.VISIBLE);
			if(mode == 2){
				//历史不显示拒绝原因
				holder.reasonText.setVisibility(View.GONE);
			}else{
				//拒绝有拒绝原因
				if (!TextUtils.isEmpty(item.getRejectReason())) {
					holder.reasonText.setVisibility(View.VISIBLE);
					holder.reasonText.setText(item.getRejectReason() == null ? "" : item.getRejectReason());
				} else {
					holder.reasonText.setVisibility(View.GONE);
				}
			}
			//审核人电话
			if (item.getApplyContact() != null && !"".equals(item.getApplyContact())) {
				holder.telIcon.setVisibility(View.VISIBLE);
			} else {
				holder.telIcon.setVisibility(View.GONE);
			}

			holder.checkerText.setText("审核: " + (item.getApplyName() == null ? "" : item.getApplyName()));
			holder.telIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CrashTrail.getInstance().onClickEventEnter(view, WorkingTableAdapter.class);
					// Wraps the reviewer's number in a single OwnerBean so the activity's owner
					// popup can show it, passing the entry's dataId along.
					List<OwnerBean> ownerBeans = new ArrayList<>();
					OwnerBean owner = new OwnerBean();
					owner.setMobile(item.getApplyContact() == null ? "" : item.getApplyContact());
					ownerBeans.add(owner);
					showOwnerPhones(ownerBeans, item.getDataId());
				}
			});
			//提交日期
			if (!TextUtils.isEmpty(item.getAddTime())) {
				holder.signDateText.setVisibility(View.VISIBLE);
				holder.signDateText.setText("提交日期 " + item.getAddTime());
			} else {
				holder.signDateText.setVisibility(View.GONE);
			}

		}

	}



	/**向服务器请求链接按钮数据 */
	private void fetchLinkButton(String url) {
		// Asynchronous; nothing happens until one of the callbacks below runs.
		activity.app.getHaofangtuoApi().getLinkButton(url, new HttpCallback<LinkButtonBean.DataBean>() {
			@Override
			public void onSuccess(int status, String info, LinkButtonBean.DataBean data, HttpResult<LinkButtonBean.DataBean> response) {
				onLinkButtonLoaded(status, info, data, response);
			}

			public void onLinkButtonLoaded(final int status, final String info, final LinkButtonBean.DataBean data, final HttpResult response) {
				// Status 0 with at least one link: exactly one link jumps at once, and two or more
				// open a chooser. Any other status or an empty list shows the server's info text
				// as a toast.
				if (status == 0 && data.getList() != null && data.getList().size() > 0) {

					if (data.getList().size() == 1) {
						PageJumpUtil.jump(activity, data.getList().get(0).getJumpUrl(),-1);
					} else {
						showLinkButtonMenu(data);
					}
				} else {
					Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String msg, PaHttpException e) {
				// A failed request shows the message passed to onFailure.
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**弹出链接按钮菜单 */
	private void showLinkButtonMenu(final LinkButtonBean.DataBean data) {
		final ListBottomSheetDialog dialog = new ListBottomSheetDialog(activity);
		// Labels follow the list order, so the clicked position indexes straight back into
		// data.getList() for the jump URL.
		ArrayList<String> items = new ArrayList<>();
		if (data.getList() != null) {
			for (int i = 0; i < data.getList().size(); i++) {
				items.add(data.getList().get(i).getName());
			}
		}

		dialog.addItems(items.toArray(new String[]{}));
		dialog.setItemClickListener(new ListBottomSheetDialog.ItemClickListener() {
			@Override
			public void onItemClicked(int position, View view) {
				// Closes the sheet before jumping to the chosen link.
				dialog.dismiss();
				PageJumpUtil.jump(activity, data.getList().get(position).getJumpUrl(),-1);
			}
		});

		// Shows the sheet unless it is already showing, in which case it is closed instead.
		if (!dialog.isShowing()) {
			dialog.show();
		} else {
			dialog.dismiss();
		}
	}

	/**显示审核人电话 */
	private void showOwnerPhones(List<OwnerBean> owners, int id){
		// The phone icon always passes a one-element ArrayList, so from there the popup branch
		// runs and the cast holds; a null or empty list gets the failure toast.
		if(owners != null && owners.size() > 0){
			activity.showOwnerPopup((ArrayList<OwnerBean>) owners,id);
		}else{
			activity.showToast("获取号码失败");
		}
	}

}
