/*
 * Shows a list of mandate (trust) tasks as RecyclerView rows. The adapter's type (0–3) decides
 * which time or rejection fields a row fills, and each task's manage flags decide which action
 * buttons appear. Each button either starts the cancel-reason screen through the owning fragment
 * or navigates by ARouter path with the task's job id, and most taps also log an analytics event.
 * The call-owner button fetches the owner phone numbers through the activity's API, caches them on
 * the task bean and passes them to the activity's owner dialog.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TrustInfoBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.cancletask.SecondHandHouseCancleReasonActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MandateTaskAdapter extends RecyclerView.Adapter<MandateTaskAdapter.MandateTaskViewHolder> {

    private Context context;
    private ArrayList<TrustInfoBean> trusts;
    private MandateTaskActivity activity;
    private MandateTaskFragment fragment;
    /**
     * Time of the last accepted call-owner tap. It is shared by every row, so a tap on any row
     * within 500 ms of the previous accepted tap is dropped.
     */
    private long             lastClickTime = 0;
    /**
     * Chooses the branch in bindItem: 0 shows the remaining time, 1 the rejection time and reason,
     * 2 the submission time, 3 the pass time. Any other value fills none of these texts.
     */
    private int type=0;

    /**
     * activity must be a MandateTaskActivity because it is cast here and later used for loading,
     * alerts and the owner dialog. fragment launches the cancel screen and receives its result.
     */
    public MandateTaskAdapter(MandateTaskFragment fragment, Activity activity, Context context, ArrayList<TrustInfoBean> trusts,int type) {
        this.activity = (MandateTaskActivity) activity;
        this.context = context;
        this.trusts = trusts;
        this.type=type;
        this.fragment=fragment;
    }

    public MandateTaskViewHolder createItemHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mandate_task, null);
        return new MandateTaskViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of an exception.
        return trusts == null ? 0 : trusts.size();
    }

    @Override
    public MandateTaskAdapter.MandateTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final MandateTaskAdapter.MandateTaskViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    /**
     * Every listener is reassigned on each bind, so a recycled holder acts on the task at the
     * position it was last bound to.
     */
    public void bindItem(MandateTaskViewHolder holder, final int position) {
        //撤销委托
        if (trusts.get(position).getManage().getCancel() == 1) {
            holder.cancelButton.setVisibility(View.VISIBLE);
        } else {
            holder.cancelButton.setVisibility(View.GONE);
        }
        //提交结果
        if (trusts.get(position).getManage().getTrust() == 1) {
            holder.trustButton.setVisibility(View.VISIBLE);
        } else {
            holder.trustButton.setVisibility(View.GONE);
        }
        //查看详情
        if (trusts.get(position).getManage().getDetail() == 1) {
            holder.detailButton.setVisibility(View.VISIBLE);
        } else {
            holder.detailButton.setVisibility(View.GONE);
        }
        //修改委托
        if (trusts.get(position).getManage().getModify() == 1) {
            holder.modifyButton.setVisibility(View.VISIBLE);
        } else {
            holder.modifyButton.setVisibility(View.GONE);
        }
        holder.orderNoText.setText("委托单号:" + trusts.get(position).getTrustNo());
        //小区名
        holder.houseNameText.setText(trusts.get(position).getXqName());
        //地址
        holder.houseAddressText.setText(trusts.get(position).getAddress());
        //任务标签
        if (trusts.get(position).getIsSended() == 1) {
            holder.missionTag.setVisibility(View.VISIBLE);
        } else {
            holder.missionTag.setVisibility(View.GONE);
        }

        // An empty job id becomes 0. Otherwise the string must parse as a decimal int. The result
        // is captured by the cancel, result, modify and detail listeners.
        final int jobId = TextUtils.isEmpty(trusts.get(position).getJobId()) ? 0 : Integer.valueOf(trusts.get(position).getJobId());
        //提交时间或驳回原因等对不同任务的处理
        switch (type) {
            case 0:
                //剩余
                String remainText="剩余:" + trusts.get(position).getLastTime();
                // The color span runs from index 2 to the end. With lastTime "3天" the text "剩余:3天"
                // has length 5, so indices 2–4 (the colon and the time) are drawn in red.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(remainText);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_red_f96854)),
                        2, remainText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.submitTimeText.setText(spannableStringBuilder);
                break;
            case 1:
                // Only this branch sets rejectReasonText visible. The other branches leave its
                // visibility as it was.
                holder.rejectReasonText.setVisibility(View.VISIBLE);
                holder.submitTimeText.setText("驳回时间:" + trusts.get(position).getFailTime());
                holder.rejectReasonText.setText("驳回原因:" + trusts.get(position).getFailReason());
                //当有剩余时间时才显示,
                if (!TextUtils.isEmpty(trusts.get(position).getLastTime())) {
                    holder.remainingTimeText.setText("剩余:" + trusts.get(position).getLastTime());
                    holder.remainingTimeText.setVisibility(View.VISIBLE);
                }else {
                    holder.remainingTimeText.setVisibility(View.GONE);
                }

                break;
            case 2:
                holder.submitTimeText.setText("提交时间:" + trusts.get(position).getAcceptTime());
                break;
            case 3:
                holder.submitTimeText.setText("通过时间:" + trusts.get(position).getPassTime());
                break;
        }
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MandateTaskAdapter.class);
                // The activity is started through the fragment, so its result with request code 1
                // is delivered to the fragment's onActivityResult.
                Intent intent = new Intent(fragment.getActivity(), SecondHandHouseCancleReasonActivity.class);
                intent.putExtra("_taskType", 102);
                intent.putExtra("_jobID", jobId);
                intent.putExtra("referer_m", "qxrw");
                fragment.startActivityForResult(intent, 1);
                StatisHelper.onEventPa("ESF_CLICK_WTRWLBY_QXRW");
            }
        });
        holder.trustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MandateTaskAdapter.class);
                // Submit-result and modify open the same route. They differ by MandateTaskType (2
                // here, 3 for modify), and modify logs no analytics event.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseAddAuthorizeVC")
                        .withInt("MandateTaskType", 2)
                        .withInt("_jobID", jobId)
                        .withString("referer_m", "tjjg")
                        .navigation();
                StatisHelper.onEventPa("ESF_CLICK_WTRWLBY_TJJG");
            }
        });
        holder.modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MandateTaskAdapter.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseAddAuthorizeVC")
                        .withInt("MandateTaskType", 3)
                        .withString("referer_m", "tjjg")
                        .withInt("_jobID", jobId)
                        .navigation();
            }
        });
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MandateTaskAdapter.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/eesfDelegationTaskDetailVC")
                        .withInt("_jobID", jobId)
                        .withString("referer_m", "ckxq")
                        .navigation();
                StatisHelper.onEventPa("ESF_CLICK_WTRWLBY_CKXQ");
            }
        });
        holder.callOwnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MandateTaskAdapter.class);
                long nowClickTime = Calendar.getInstance().getTimeInMillis();
                // ignore repeated taps within 500 ms
                if ((nowClickTime - lastClickTime) > 500) {
                    lastClickTime = nowClickTime;
                    // The task is read at click time, using the position captured at bind.
                    loadOwnerPhones(trusts.get(position));
                }
                // This event is logged on every tap, including taps the 500 ms check skips.
                StatisHelper.onEventPa("ESF_CLICK_WTRWLBY_BDDH");
            }
        });
    }

    /**
     * Owner numbers are fetched only while the task's list is null. A returned list, even an empty
     * one, is stored on the bean, so later taps reuse it without a request. A null list from the
     * response leaves the next tap to fetch again.
     */
    private void loadOwnerPhones(final TrustInfoBean trust) {
        int jobId = TextUtils.isEmpty(trust.getJobId()) ? 0 : Integer.valueOf(trust.getJobId());
        if (trust.getList() == null) {
            // The loading indicator shown here is dismissed in onFinal after both success and
            // failure.
            activity.showDefaultLoading();
            activity.app.getHaofangtuoApi().getMobile(4, 1, jobId, activity.userInfo.getiCityID(), new HttpCallback<MobileBean>() {

                @Override
                public void onSuccess(int code, String msg, MobileBean mobileBean, HttpResult<MobileBean> result) {
                    // A null body shows neither the dialog nor an alert; the only visible effect
                    // is that the loading indicator closes.
                    if (mobileBean != null) {
                        trust.setList(mobileBean.getList());
                        showOwners(mobileBean.getList());
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException ex) {
                    activity.showAlert("获取号码失败");
                }

                @Override
                public void onFinal() {
                    activity.dismissLoading();
                }
            });
        } else {
            showOwners(trust.getList());
        }
    }

    /**
     * A null or empty list ends in the same alert text as a failed request.
     */
    private void showOwners(List<OwnerBean> ownerBeans) {
        if (ownerBeans != null && ownerBeans.size() > 0) {
            activity.showOwnerDialog((ArrayList) ownerBeans);
        } else {
            activity.showAlert("获取号码失败");
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binding needs no further
     * findViewById calls.
     */
    class MandateTaskViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoText;
        TextView submitTimeText;
        TextView houseNameText;
        TextView remainingTimeText;
        TextView houseAddressText;
        TextView rejectReasonText;
        TextView cancelButton;
        TextView trustButton;
        TextView modifyButton;
        TextView detailButton;
        TextView missionTag;
        IconFontTextView callOwnerButton;
        LinearLayout operateLayout;

        public MandateTaskViewHolder(View itemView) {
            super(itemView);
            orderNoText = (TextView) itemView.findViewById(R.id.mandate_order_tv);
            submitTimeText = (TextView) itemView.findViewById(R.id.submit_time_tv);
            houseNameText = (TextView) itemView.findViewById(R.id.house_name_tv);
            remainingTimeText = (TextView) itemView.findViewById(R.id.time_remaining_tv);
            houseAddressText = (TextView) itemView.findViewById(R.id.house_address_tv);
            rejectReasonText = (TextView) itemView.findViewById(R.id.reject_reason_tv);
            cancelButton = (TextView) itemView.findViewById(R.id.operate_cancel_tv);
            trustButton = (TextView) itemView.findViewById(R.id.operate_trust_tv);
            modifyButton = (TextView) itemView.findViewById(R.id.operate_modify_tv);
            detailButton = (TextView) itemView.findViewById(R.id.operate_detail_tv);
            missionTag = (TextView) itemView.findViewById(R.id.item_mission_tag);
            callOwnerButton = (IconFontTextView) itemView.findViewById(R.id.call_owner_tv);
            operateLayout = (LinearLayout) itemView.findViewById(R.id.operate_lly);
        }
    }
}
