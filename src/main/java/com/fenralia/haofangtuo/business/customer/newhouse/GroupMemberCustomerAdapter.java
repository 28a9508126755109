/*
 * Supplies rows for a scrolling customer list, inflating one row layout per item and reusing
 * recycled rows through a holder kept in the view's tag. Each row shows the customer's name and
 * masked phone, a check mark when the customer's id equals the id given at construction, and an
 * authorized icon when the auth flag is 1. Section lookup works on raw characters:
 * getSectionForPosition returns the first sort letter as an int, and getPositionForSection scans
 * for the first row whose uppercased first letter matches it, so only that row shows the header. A
 * "$" row instead builds clickable tags from its name string, and tapping one hands a
 * GroupMemberBean to the listener set through setClickListener.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.main.GroupMemberBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.util.StringUtils2;

import java.util.List;

/**
 * 客户列表adapter
 */
@Instrumented
public class GroupMemberCustomerAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer {

    /**
     * Held by reference and swapped by updateCustomers; it must be non-null before the list asks
     * for its count or rows.
     */
    private List<GroupMemberCustomerBean> customers = null;
    private OnItemClickListener clickListener = null;
    private Context context;

    /**
     * Fixed at construction and compared with each bean's id in getView to decide whether the
     * check mark shows.
     */
    private int selectedId;
    /**
     * Used only to size the tags built for a "$" row.
     */
    private DisplayMetrics displayMetrics;

    public GroupMemberCustomerAdapter(Context context, List<GroupMemberCustomerBean> customers, int selectedId, DisplayMetrics displayMetrics){
        this.context = context;
        this.customers = customers;
        this.selectedId = selectedId;
        this.displayMetrics = displayMetrics;
    }

    /**
     * notifyDataSetChanged makes the list ask again for count and rows, so the new list shows at
     * once.
     */
    public void updateCustomers(List<GroupMemberCustomerBean> customers){
        this.customers = customers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.customers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a customer across updateCustomers
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupMemberCustomerBean city = this.customers.get(position);
        ViewHolder2 holder = null;
        // Only new rows inflate and look up their views; recycled rows get the same lookups back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_group_member_customer_item, null);
            holder.customerNameText = (TextView) convertView.findViewById(R.id.customer_name);
            holder.customerPhoneText = (TextView) convertView.findViewById(R.id.customer_phone_number);
            holder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
            holder.checkedIcon = (IconFontTextView) convertView.findViewById(R.id.item_city_checked);
            holder.titleRl = (RelativeLayout) convertView.findViewById(R.id.title_rl);
            holder.titleLl = (LinearLayout) convertView.findViewById(R.id.title_ll);
            holder.gapText = (TextView) convertView.findViewById(R.id.gap_tv);
            holder.authorizedIcon = (ImageView) convertView.findViewById(R.id.iv_authorized);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // Both branches set visibility because a recycled row still carries the state of the
        // customer it showed before.
        if(selectedId == city.getId()){
            holder.checkedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.checkedIcon.setVisibility(View.GONE);
        }

        if (city.getCustomerXfAuth() == 1) {
            holder.authorizedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.authorizedIcon.setVisibility(View.GONE);
        }

        // The section is the character code of the first sort letter, e.g. "B" gives 66.
        int section = getSectionForPosition(position);
        ViewGroup.LayoutParams layoutParams;
        // Reset to the plain-row layout first, since a recycled row may have been a "$" or "?"
        // row.
        holder.titleLl.setVisibility(View.GONE);
        holder.titleRl.setVisibility(View.VISIBLE);
        holder.gapText.setVisibility(View.GONE);
        holder.catalogText.setVisibility(View.VISIBLE);
        if("#".equals(city.getSortLetters())) {
            // Only the first "#" row shows the header; for rows "#","#" at positions 0 and 1,
            // position 0 shows "#" and position 1 hides it.
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText("#");
            } else {
                holder.catalogText.setVisibility(View.GONE);
            }
        } else if ("$".equals(city.getSortLetters())) {
            // 显示最近访问城市
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.titleLl.setVisibility(View.VISIBLE);
            holder.titleRl.setVisibility(View.GONE);
            // Clear the container so a recycled "$" row does not pile up tags from earlier binds.
            holder.titleLl.removeAllViews();
            holder.catalogText.setText("最近访问城市");
            // The name holds comma-separated "id|label" entries, one per tag.
            String[] entries = StringUtils2.split(city.getName(), ",");
            // Four tags share the width left after 96dp; at 1080 px and density 3 each tag is
            // (1080 - 288) / 4 = 198 px wide, 90 px high, with a 42 px right margin.
            int width = (int) (displayMetrics.widthPixels - 96 * displayMetrics.density)
                    / 4;
            layoutParams = new LinearLayout.LayoutParams(width,
                    (int) (30 * displayMetrics.density));
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = (int) (14 * displayMetrics.density);
            // Walks the entries from last to first, so the last entry becomes the leftmost tag.
            for (int i = entries.length - 1; i >= 0; i--) {
                String[] pair = StringUtils2.split(entries[i], "|");
                // Entries that do not split into exactly two parts are skipped; the id part must
                // be numeric or Integer.valueOf throws.
                if (pair.length == 2) {
                    TextView tv = new TextView(context);
                    tv.setText(pair[1]);
                    GroupMemberBean bean = new GroupMemberBean();
                    bean.setId(Integer.valueOf(pair[0]));
                    bean.setName(pair[1]);
                    // onClick reads this bean back from the tag.
                    tv.setTag(bean);
                    tv.setTextColor(context.getResources().getColor(
                            R.color.orange));
                    tv.setTextSize(14);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shape_orange);
                    tv.setOnClickListener(this);
                    holder.titleLl.addView(tv, layoutParams);
                }
            }
            // Returns early, so a "$" row never gets a name or phone.
            return convertView;
        }else if("?".equals(city.getSortLetters())){
            holder.gapText.setVisibility(View.VISIBLE);
            holder.catalogText.setVisibility(View.GONE);
        }else{
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(city.getSortLetters());
            } else {
                holder.catalogText.setVisibility(View.GONE);
            }
        }
        holder.customerNameText.setText(city.getName());
        // The phone passes through PhoneMaskUtil before display.
        holder.customerPhoneText.setText(PhoneMaskUtil.maskPhone(context, city.getPhone()));
        return convertView;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, GroupMemberCustomerAdapter.class);
        if (clickListener != null) {
            // Only the "$" row tags have this adapter as their click listener, so the tag is
            // always the GroupMemberBean set in getView.
            clickListener.onItemClick((GroupMemberBean) v.getTag());
        }
    }

    public static interface OnItemClickListener {
        public void onItemClick(GroupMemberBean bean);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan on each call. A lowercase sort letter such as "a" gives section 97, which
        // no uppercased letter equals, so the result is -1.
        for (int i = 0; i < getCount(); i++) {
            GroupMemberCustomerBean customer = customers.get(i);
            // charAt(0) needs a non-empty sort letter string.
            char firstChar = customer.getSortLetters().toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return customers.get(position).getSortLetters().charAt(0);
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    static final class ViewHolder2 {
        TextView catalogText;
        TextView customerNameText;
        TextView customerPhoneText;
        RelativeLayout titleRl;
        LinearLayout titleLl;
        IconFontTextView checkedIcon;
        TextView gapText;
        ImageView authorizedIcon;
    }
}
