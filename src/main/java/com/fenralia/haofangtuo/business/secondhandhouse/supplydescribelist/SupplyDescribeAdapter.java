/*
 * Binds house-description task rows for one review tab and wires each row's actions. listType (the
 * fragment's tab index) chooses the time label and value, whether the reject reason shows, and the
 * button captions. Per-row manage flags decide whether the detail and edit buttons appear. The
 * item list is the fragment's own list object, so counts and binding reflect its latest contents
 * after notifyDataSetChanged. Detail opens a routed screen, edit opens the editor for a result the
 * host activity handles, and the phone icon fetches owner numbers for the host activity's popup.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.supplydescribelist;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHouseDescDetailListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.suppledescription.SecondHandHouseSuppleDescriptionActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

public class SupplyDescribeAdapter extends RecyclerView.Adapter<SupplyDescribeAdapter.DescribeViewHolder> {


    /**
     * 0 is rejected, 1 under review and 2 approved, taken from the fragment position; other values
     * skip the per-tab setup.
     */
    private int listType;
    private ArrayList<EsfHouseDescDetailListBean> items = new ArrayList<EsfHouseDescDetailListBean>();

    private Context context;


    /**
     * The list is kept by reference, so the caller's later additions show after
     * notifyDataSetChanged. The context must be SuppleSecondHandHouseDescribeListActivity for the
     * phone and edit actions to cast it.
     */
    public SupplyDescribeAdapter(Context activity, ArrayList<EsfHouseDescDetailListBean> list, int listType) {
        this.context = activity;
        this.items = list;
        this.listType = listType;

    }

    @Override
    public DescribeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    /**
     * Every row uses one layout, so viewType is not consulted.
     */
    public DescribeViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.item_describle_recycler_view, parent, false);

        return new DescribeViewHolder(view);
    }

    public void bindItem(DescribeViewHolder holder, final int position) {
        final EsfHouseDescDetailListBean bean = this.items.get(position);
        // Each branch sets the visibility of every toggled view because holders are recycled
        // across rows; leaving one out would carry over a previous row's state. Buttons 1 and 2
        // use INVISIBLE and keep their space, while buttons 3 and 4 use GONE when hidden.
        switch (listType) {
            case 0: //驳回
                holder.rejectReason.setVisibility(View.VISIBLE);
                holder.timeTitle.setText("驳回时间: ");
                holder.button1Container.setVisibility(View.INVISIBLE);
                holder.button2Container.setVisibility(View.INVISIBLE);
                // A manage flag equal to 1 shows the button, and any other value removes it;
                // getManage() has to return a bean here.
                if (bean.getManage().getDetail() == 1) {
                    holder.button3Container.setVisibility(View.VISIBLE);
                } else {
                    holder.button3Container.setVisibility(View.GONE);
                }
                holder.button3.setText("查看详情");
                if (bean.getManage().getModify() == 1) {
                    holder.button4Container.setVisibility(View.VISIBLE);
                } else {
                    holder.button4Container.setVisibility(View.GONE);
                }
                holder.button4.setText("修改");
                holder.timeValue.setText(bean.getFail_time());
                holder.rejectReason.setText(bean.getFail_reason());
                break;
            case 1: //审核中
                holder.timeTitle.setText("提交时间: ");
                holder.button1Container.setVisibility(View.INVISIBLE);
                holder.button2Container.setVisibility(View.INVISIBLE);
                if (bean.getManage().getDetail() == 1) {
                    holder.button3Container.setVisibility(View.VISIBLE);
                } else {
                    holder.button3Container.setVisibility(View.GONE);
                }
                holder.button3.setText("查看详情");
                if (bean.getManage().getModify() == 1) {
                    holder.button4Container.setVisibility(View.VISIBLE);
                } else {
                    holder.button4Container.setVisibility(View.GONE);
                }
                holder.button4.setText("修改");
                // Made INVISIBLE rather than GONE, so the reason slot keeps its space in this tab.
                holder.rejectReason.setVisibility(View.INVISIBLE);
                holder.timeValue.setText(bean.getAccept_time());
                break;
            case 2: //审核通过
                holder.timeTitle.setText("通过时间: ");
                holder.button1Container.setVisibility(View.INVISIBLE);
                holder.button2Container.setVisibility(View.INVISIBLE);
                if (bean.getManage().getDetail() == 1) {
                    holder.button3Container.setVisibility(View.VISIBLE);
                } else {
                    holder.button3Container.setVisibility(View.GONE);
                }
                holder.button3.setText("查看详情");
                if (bean.getManage().getModify() == 1) {
                    holder.button4Container.setVisibility(View.VISIBLE);
                } else {
                    holder.button4Container.setVisibility(View.GONE);
                }
                holder.button4.setText("修改");
                holder.rejectReason.setVisibility(View.INVISIBLE);
                holder.timeValue.setText(bean.getPass_time());
                break;
            // An unknown type leaves the recycled holder's earlier visibility and captions
            // untouched; only the name and address below are refreshed.
            default:
                break;
        }


        holder.communityName.setText(bean.getXq_name());

        holder.communityAddress.setText(bean.getAddress());

        // Reads the job id from the list when clicked, using the bound position. The id must parse
        // as a decimal int, or Integer.parseInt throws NumberFormatException.
        holder.button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SupplyDescribeAdapter.class);
                StatisHelper.onEventPa("ESF_CLICK_FYMSRWLBY_CKXQ_TAB");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/esfHouseDescDetailVC")
                        .withInt("_jobID", Integer.parseInt(items.get(position).getJob_id()))
                        .withString("referer_m","ckxq")
                        .navigation();
            }
        });

        // Opens the editor with _editType 2 and request code 768; the host activity's
        // onActivityResult reloads the first tab on RESULT_OK.
        holder.button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SupplyDescribeAdapter.class);

                Intent intent = new Intent(context, SecondHandHouseSuppleDescriptionActivity.class);
                intent.putExtra("_jobID", Integer.parseInt(items.get(position).getJob_id()));
                intent.putExtra("_editType", 2);

                ((BaseHftTitleActivity) context).startActivityForResult(intent, 768);
            }
        });

        // Uses the bean captured at bind time, unlike the other two buttons, which read
        // items.get(position) on click. The city id comes from the host activity's userInfo.
        holder.dialerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SupplyDescribeAdapter.class);

                //调用拨号代码
                ((SuppleSecondHandHouseDescribeListActivity) context).app.getHaofangtuoApi().getMobile(6, 1, Integer.parseInt(bean.getJob_id()), ((SuppleSecondHandHouseDescribeListActivity) context).userInfo.getiCityID(), new HttpCallback<MobileBean>() {
                    @Override
                    public void onSuccess(int code, String msg, MobileBean mobileBean, HttpResult httpResult)
                    {
                        // A non-empty number list opens the owner-phone popup with no extra
                        // parameters; otherwise a failure toast is shown.
                        if (mobileBean != null && mobileBean.getList().size() > 0)
                            ((SuppleSecondHandHouseDescribeListActivity) context).showFilterPopup(mobileBean.getList(), null);

                        else
                            ((SuppleSecondHandHouseDescribeListActivity) context).showToast("获取号码失败");
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Code -1 shows a fixed failure text, and any other code shows the message
                        // returned with the failure.
                        if (code == -1) {
                            ((SuppleSecondHandHouseDescribeListActivity) context).showToast("获取号码失败");
                        } else {
                            ((SuppleSecondHandHouseDescribeListActivity) context).showToast(msg);
                        }
                    }

                    @Override
                    public void onFinal() {

                    }

                });

                // The analytics event is sent as soon as the request starts, not when it
                // completes.
                StatisHelper.onEventPa("ESF_CLICK_FYMSRWLBY_BDDH_TAB");

            }
        });

    }


    @Override
    public void onBindViewHolder(DescribeViewHolder holder, int position) {

        // Delegates to bindItem, which does all view setup and click wiring for the row.
        this.bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the count grows as the fragment appends pages.
        return items.size();
    }

    /**
     * Looks up the row's views once per holder, so rebinding does not repeat findViewById.
     */
    public class DescribeViewHolder extends RecyclerView.ViewHolder {

        private TextView communityName;
        private TextView communityAddress;
        private TextView rejectReason;
        private TextView timeTitle;
        private TextView timeValue;
        private IconFontTextView dialerIcon;
        private FrameLayout button1Container;
        private FrameLayout button2Container;
        private FrameLayout button3Container;
        private TextView button3;
        private FrameLayout button4Container;
        private TextView button4;

        public DescribeViewHolder(View itemView) {
            super(itemView);

            this.communityName = (TextView) itemView.findViewById(R.id.item_survey_community_name);
            this.communityAddress = (TextView) itemView.findViewById(R.id.item_survey_community_address);
            this.rejectReason = (TextView) itemView.findViewById(R.id.item_survey_reject_reason);
            this.timeTitle = (TextView) itemView.findViewById(R.id.item_survey_mission_time_title);
            this.timeValue = (TextView) itemView.findViewById(R.id.item_survey_mission_time);
            this.dialerIcon = (IconFontTextView) itemView.findViewById(R.id.item_survey_dialer_icon);
            this.button1Container = (FrameLayout) itemView.findViewById(R.id.item_survey_tv_button1_container);
            this.button2Container = (FrameLayout) itemView.findViewById(R.id.item_survey_tv_button2_container);
            this.button3Container = (FrameLayout) itemView.findViewById(R.id.item_survey_tv_button3_container);
            this.button3 = (TextView) itemView.findViewById(R.id.item_survey_tv_button3);
            this.button4Container = (FrameLayout) itemView.findViewById(R.id.item_survey_tv_button4_container);
            this.button4 = (TextView) itemView.findViewById(R.id.item_survey_tv_button4);
        }

    }

}
