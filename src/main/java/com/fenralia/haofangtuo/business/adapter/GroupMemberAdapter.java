/*
 * Feeds a list of GroupMemberBean rows to a ListView, choosing each row's look from its sort
 * letters: a "$" row becomes a block of tappable tags parsed from its name, a "?" row shows a gap,
 * a "&" row shows only bottom text, and any other row shows the member name, with a letter header
 * on the first row of its letter. The row whose id equals selectedId gets a check icon. Tapping a
 * tag builds a GroupMemberBean from that tag and hands it to the OnMemberClickListener. The
 * SectionIndexer methods turn a row's first sort character into a section number, and getView
 * calls them to place the letter headers.
 */
package com.fenralia.haofangtuo.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.main.GroupMemberBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.StringUtils2;

import java.util.List;

/**
 * Description: 组员选择面板
 *
 */
@Instrumented
public class GroupMemberAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer {

    private List<GroupMemberBean> items = null;
    private OnMemberClickListener clickListener = null;
    private Context context;
    /**
     * Fixed at construction, so the check icon can only move if a new adapter is built.
     */
    private int selectedId;
    /**
     * Read only by the "$" row to size its tags in pixels.
     */
    private DisplayMetrics dm;

    public GroupMemberAdapter(Context context, List<GroupMemberBean> items, int selectedId, DisplayMetrics dm) {
        this.context = context;
        this.items = items;
        this.selectedId = selectedId;
        this.dm = dm;
    }

    /**
     * Keeps the caller's list reference as given, then asks the list to redraw.
     */
    public void setMembers(List<GroupMemberBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null here; the constructor and setMembers accept null but the next
        // call would then throw.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder2 viewHolder;
        GroupMemberBean memberBean = items.get(position);

        // A recycled row already carries its ViewHolder2 in its tag, so the child views are looked
        // up only once per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_group_member_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.checkedIcon = (IconFontTextView) convertView.findViewById(R.id.item_city_checked);
            viewHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.title_rl);
            viewHolder.titleGroupLayout = (LinearLayout) convertView
                    .findViewById(R.id.title_ll);
            viewHolder.gapView = (TextView) convertView.findViewById(R.id.gap_tv);
            viewHolder.bottomLineView = (TextView) convertView.findViewById(R.id.bottom_line_tip);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }

        if (selectedId == memberBean.getId()) {
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedIcon.setVisibility(View.GONE);
        }

        // Every visibility is reset first because a recycled row may still show the state of
        // another row type; each branch below then turns on only what it needs.
        int section = getSectionForPosition(position);
        viewHolder.titleGroupLayout.setVisibility(View.GONE);
        viewHolder.titleLayout.setVisibility(View.VISIBLE);
        viewHolder.gapView.setVisibility(View.GONE);
        viewHolder.catalogView.setVisibility(View.VISIBLE);
        viewHolder.bottomLineView.setVisibility(View.GONE);

        if ("$".equals(memberBean.getSortLetters())) {

            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.titleGroupLayout.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setVisibility(View.GONE);
            // Clears tags from the row's earlier use so they do not pile up.
            viewHolder.titleGroupLayout.removeAllViews();

            viewHolder.catalogView.setText("最近访问国家");

            String cityStrs = memberBean.getName();

            String[] cities = StringUtils2.split(cityStrs, ",");
            // The cast applies to the pixel difference before the integer division, so four tags
            // share the width left after 96 dp; with widthPixels 1080 and density 3 this is (1080
            // - 288) / 4 = 198 px, and each tag is 90 px tall with a 42 px right margin.
            int itemWidth = (int) (dm.widthPixels - dm.density * 96) / 4;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, (int) (dm.density * 30));
            lp.rightMargin = (int) (dm.density * 14);

            // 动态添加组员标签
            for (int i = cities.length - 1; i >= 0; i--) {
                // Entries are walked last to first, so the last entry in the string is shown
                // first; an entry such as "12|Name" gives id 12 and the label "Name", entries that
                // do not split into exactly two parts are skipped, and a non-numeric id part makes
                // Integer.valueOf throw.
                String[] cityString = StringUtils2
                        .split(cities[i], "|");

                // id|name
                if (cityString.length != 2)
                    continue;

                TextView tvName = new TextView(context);
                tvName.setText(cityString[1]);

                // This new bean, not the row's bean, is what onClick later passes to the listener.
                GroupMemberBean item = new GroupMemberBean();
                item.setId(Integer.valueOf(cityString[0]));
                item.setName(cityString[1]);
                tvName.setTag(item);

                tvName.setTextColor(context.getResources().getColor(R.color.orange));
                tvName.setTextSize(14);
                tvName.setGravity(Gravity.CENTER);
                tvName.setSingleLine(true);
                tvName.setEllipsize(TextUtils.TruncateAt.END);

                tvName.setBackgroundResource(R.drawable.shape_orange);

                tvName.setOnClickListener(this);

                viewHolder.titleGroupLayout.addView(tvName, lp);
            }

            // Returning here keeps the member-row layout below from running for the tag row.
            return convertView;
        }

        if ("?".equals(memberBean.getSortLetters())) {
            viewHolder.gapView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setVisibility(View.GONE);
        } else {
            // 当前分组区域
            if (position == getPositionForSection(section)) {
                // The header shows only when this row is the first with its letter; for sort
                // letters "A", "A", "B" it appears on rows 0 and 2.
                viewHolder.catalogView.setVisibility(View.VISIBLE);
                viewHolder.catalogView.setText(memberBean.getSortLetters());
            } else {
                viewHolder.catalogView.setVisibility(View.GONE);
            }
        }

        // A "&" row hides both the title and the header and shows the member name in the bottom
        // text view.
        if ("&".equals(memberBean.getSortLetters())) {
            viewHolder.bottomLineView.setText(memberBean.getName());
            viewHolder.bottomLineView.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.catalogView.setVisibility(View.GONE);
        } else {
            // 列表组员区域
            viewHolder.bottomLineView.setVisibility(View.GONE);

            viewHolder.titleView.setText(items.get(position).getName());
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static final class ViewHolder2 {
        TextView catalogView;
        TextView titleView;
        TextView gapView;
        TextView bottomLineView;
        IconFontTextView checkedIcon;
        RelativeLayout titleLayout;
        LinearLayout titleGroupLayout;
    }

    public static interface OnMemberClickListener {
        void onMemberClick(GroupMemberBean member);
    }

    public void setOnMemberClickListener(OnMemberClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only the tags from the "$" row use this listener, so the view's tag is the GroupMemberBean
     * built for it.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, GroupMemberAdapter.class);
        if (clickListener != null)
            clickListener.onMemberClick((GroupMemberBean) v.getTag());
    }

    @Override
    public Object[] getSections() {
        // No section label array is offered; only the position and section lookups are
        // implemented.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of the first sort character, so "B" gives 66; an
        // empty sort string throws.
        return items.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan returns the first row whose upper-cased first character equals the
        // section, or -1 if none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }
}
