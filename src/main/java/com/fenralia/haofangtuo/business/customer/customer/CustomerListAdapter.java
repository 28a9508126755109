/*
 * Binds a list of customer records to RecyclerView rows, one inflated item_customer_home_list
 * layout per entry. onCreateViewHolder and onBindViewHolder delegate to buildViewHolder and
 * bindCustomerItem. The holder looks up its views once, and each bind fills name, grade badge,
 * auth icon, masked phone, source line and a row of requirement tags. The call icon and the info
 * area get click listeners that log an event, then either dial through the hosting BaseHftActivity
 * or open the customer detail route. The list is stored as passed, not copied.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.HftCustomerListBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomerViewHolder> {

    private BaseHftActivity activity;
    /**
     * May be null; getItemCount then reports zero, so bindCustomerItem is never reached with a
     * null list.
     */
    private ArrayList<HftCustomerListBean> customers;
    public CustomerListAdapter(BaseHftActivity context,ArrayList<HftCustomerListBean> customers) {
        this.activity = context;
        this.customers = customers;
    }

    @Override
    public CustomerListAdapter.CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CustomerViewHolder customerViewHolder = buildViewHolder(parent, viewType);
            return  customerViewHolder;

    }


    @Override
    public void onBindViewHolder(CustomerListAdapter.CustomerViewHolder holder, int position) {
            bindCustomerItem(holder, position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter created before data arrives shows no rows
        // instead of throwing.
        if (customers != null) {
            return customers.size();
        }
        return 0;
    }

    /**
     * Caches the row's child views so each rebind does no findViewById lookups.
     */
    public class CustomerViewHolder  extends RecyclerView.ViewHolder {

        TextView nameText;//客户姓名
        TextView gradeText;//客户级别
        TextView phoneText;//客户电话号
        TextView sourceText;//客户来源
        IconFontTextView callIcon;//拨打电话
        LinearLayout infoLayout;//客户相关信息
        LinearLayout tagLayout;
        TextView authorizeIcon;

        public CustomerViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.customer_name);
            gradeText = (TextView)view.findViewById(R.id.tv_customer_grade);
            authorizeIcon = (TextView) view.findViewById(R.id.icon_authorize);
            phoneText = (TextView) view.findViewById(R.id.customer_phone);
            callIcon = (IconFontTextView)view.findViewById(R.id.call_phone_icon_tv);
            sourceText = (TextView) view.findViewById(R.id.customer_resource_tv);
            tagLayout = (LinearLayout) view.findViewById(R.id.ll_tag);
            infoLayout = (LinearLayout) view.findViewById(R.id.customer_info);
        }
    }
    public CustomerViewHolder buildViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without attaching it; RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_customer_home_list, parent, false);
        CustomerViewHolder customerViewHolder = new CustomerViewHolder(itemView);

        return customerViewHolder;

    }

    public void bindCustomerItem(final CustomerViewHolder viewHolder,int position) {
        // A null entry skips every assignment below, so the holder keeps whatever its previous
        // bind set.
        final HftCustomerListBean customer = customers.get(position);
        if (customer != null){
            viewHolder.nameText.setText(customer.getName());
            // Levels 1, 2 and 3 show the badge as A, B or C; any other value, e.g. 0 or 4, hides
            // it. Each branch sets visibility explicitly because a recycled holder may still show
            // an earlier row's badge.
            switch (customer.getLevel()){
                case 1://A级客户
                    viewHolder.gradeText.setText("A级");
                    viewHolder.gradeText.setVisibility(View.VISIBLE);
                    break;
                case 2://B级客户
                    viewHolder.gradeText.setText("B级");
                    viewHolder.gradeText.setVisibility(View.VISIBLE);
                    break;
                case 3://C级客户
                   viewHolder.gradeText.setText("C级");
                    viewHolder.gradeText.setVisibility(View.VISIBLE);
                    break;
                default://其他随意
                    viewHolder.gradeText.setVisibility(View.GONE);
                    break;
            }
            // Only an isAuth value of exactly 1 shows the icon; the else branch resets it for
            // recycled rows.
            if (customer.getIsAuth() == 1){
                viewHolder.authorizeIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.authorizeIcon.setVisibility(View.GONE);
            }
            // The text shown goes through PhoneMaskUtil, while the call listener below passes the
            // raw getMobile value to the activity.
            viewHolder.phoneText.setText(PhoneMaskUtil.maskPhone(activity,customer.getMobile()));
            //拨打电话
            viewHolder.callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CustomerListAdapter.class);
                    // One map carries customer_id to both the analytics event and
                    // callPhoneWithExtras, so both see the same id.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("customer_id", String.valueOf(customer.getCustomerId()));
                    StatisHelper.onEventWithParams("CLICK_KHLB_BDDH",hashMap);
                    activity.callPhoneWithExtras(customer.getMobile(),hashMap);
                }
            });
            //客户来源
            if (!TextUtils.isEmpty(customer.getSource())){
                // The else branch hides the line when the source is null or empty, so a recycled
                // row does not keep an old source.
                viewHolder.sourceText.setText("客户来源："+customer.getSource());
                viewHolder.sourceText.setVisibility(View.VISIBLE);
            }else{
                viewHolder.sourceText.setVisibility(View.GONE);
            }
            //需求户型
            String[] typeArray = StringUtils2.split(customer.getRequireType(),",");
            // Clearing first is required because holders are recycled; without it, tags from
            // earlier rows would pile up.
            viewHolder.tagLayout.removeAllViews();
            if (typeArray.length > 0) {
                for (int i = 0; i < typeArray.length; i++) {
                    // Each comma-separated element becomes one tag view. The cast below needs the
                    // tag TextView to sit in a LinearLayout inside item_new_house_tag_view. The 6
                    // and 50 figures go through DensityUtil.dip2px before being set on the params.
                    View childView = LayoutInflater.from(activity).inflate(R.layout.item_new_house_tag_view, null);
                    TextView tagTextView = (TextView) childView.findViewById(R.id.tv_new_house_tag);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tagTextView.getLayoutParams();
                    lp.rightMargin = DensityUtil.dip2px(activity, 6.0F);
                    lp.width = DensityUtil.dip2px(activity, 50.0F);
                    tagTextView.setText(typeArray[i]);
                    tagTextView.setLayoutParams(lp);
                    viewHolder.tagLayout.addView(childView);
                }
            }
            //客户跳转详情
            viewHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CustomerListAdapter.class);
                    // Opens the /view/customerDetail route through ARouter with the customer id
                    // and a fixed referer_m value.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerDetail")
                            .withInt("customerId", customer.getCustomerId()).withString("referer_m", "khxq").navigation();
                }
            });
        }
    }
}
