/*
 * Binds a list of city entries to rows, with a letter heading on the first row of each letter
 * group and a check mark on the entry whose id equals selectedId. Two sort letters get special
 * rows: "#" gets the current-location heading, and "?" has its name parsed into clickable chips
 * for recently visited cities. Tapping a chip passes a small bean holding that chip's id and name
 * to the OnCitySelectListener. Headings come from getSectionForPosition and getPositionForSection,
 * which both work on the first character of each entry's sort letters.
 */
package com.fenralia.haofangtuo.business.main;

import android.content.Context;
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
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.StringUtils2;

import java.util.List;

/**
 * City list adapter
 */

@Instrumented public class CityListAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer {
    /**
     * Held by reference and replaced whole by setMembers; it must be non-null before the list asks
     * for its count, or getCount throws NullPointerException.
     */
    private List<GroupMemberBean> members = null;
    private Context context;
    /**
     * Id of the entry that shows the check mark, compared with each member's getId() while
     * binding.
     */
    private int selectedId;
    private OnCitySelectListener listener = null;
    /**
     * Read from resources the first time a recent-cities row is bound, then reused to size its
     * chips.
     */
    private DisplayMetrics displayMetrics;

    public CityListAdapter(Context context, List<GroupMemberBean> members, final int selectedId) {
        this.context = context;
        this.members = members;
        this.selectedId = selectedId;
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list and redraws every row from it.
     */
    public void setMembers(final List<GroupMemberBean> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.members.size();
    }

    @Override
    public Object getItem(int position) {

        return members.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id moves to another entry after setMembers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityItemHolder holder = null;
        // Reuse convertView if we can
        View row = convertView;
        final GroupMemberBean member = members.get(position);
        // A new row caches its child views in a holder stored as its tag, and a recycled row gets
        // that holder back, so every branch below resets any visibility that an earlier item may
        // have changed.
        if (row == null) {
            holder = new CityItemHolder();
            row = LayoutInflater.from(context).inflate(R.layout.activity_group_member_item, null);
            holder.titleTv = (TextView) row.findViewById(R.id.title);
            holder.catalogTv = (TextView) row.findViewById(R.id.catalog);
            holder.checkedIcon = (IconFontTextView) row.findViewById(R.id.item_city_checked);
            holder.titleRl = (RelativeLayout) row.findViewById(R.id.title_rl);
            holder.titleLl = (LinearLayout) row.findViewById(R.id.title_ll);
            row.setTag(holder);
        } else {
            holder = (CityItemHolder) row.getTag();

        }
        //设置选中
        if (selectedId == member.getId()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        // The section is the first sort character as an int; for example, 'B' gives 66.
        int section = getSectionForPosition(position);
        // Each row starts as a plain title row, and only the "?" branch swaps these two layouts.
        holder.titleLl.setVisibility(View.GONE);
        holder.titleRl.setVisibility(View.VISIBLE);
        if (member.getSortLetters().equals("#")) {
            holder.catalogTv.setVisibility(View.VISIBLE);
            holder.catalogTv.setText("当前定位城市");
        } else if (member.getSortLetters().equals("?")) {
            holder.catalogTv.setVisibility(View.VISIBLE);
            holder.titleLl.setVisibility(View.VISIBLE);
            holder.titleRl.setVisibility(View.GONE);
            // The chips from an earlier binding of this recycled row are removed before the new
            // ones are added.
            holder.titleLl.removeAllViews();
            holder.catalogTv.setText("最近访问城市");
            // The name holds comma-separated "id|name" entries, and the loop adds them last to
            // first, so the last entry shows first.
            String[] tmpGroup = StringUtils2.split(member.getName(), ",");
            if (displayMetrics == null) {
                displayMetrics = context.getResources().getDisplayMetrics();
            }
            // Four chips share the screen width less 70dp; at 1080px and density 3 that is (1080 -
            // 210) / 4 = 217px wide, 90px high and 42px apart.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams((int) (displayMetrics.widthPixels - 70 * displayMetrics.density) / 4,
                            (int) (30 * displayMetrics.density));
            layoutParams.leftMargin = (int) (14 * displayMetrics.density);
            TextView textView;
            String[] tagStr;
            GroupMemberBean tmpBean;
            for (int i = tmpGroup.length - 1; i >= 0; i--) {
                tagStr = StringUtils2.split(tmpGroup[i], "|");
                // Entries that do not split into exactly two parts are skipped; the id part must
                // be an integer, or Integer.valueOf throws NumberFormatException.
                if (tagStr.length == 2) {
                    textView = new TextView(context);
                    textView.setText(tagStr[1]);

                    tmpBean = new GroupMemberBean();
                    tmpBean.setId(Integer.valueOf(tagStr[0]));
                    tmpBean.setName(tagStr[1]);
                    // The tag carries this chip's id and name through to onClick.
                    textView.setTag(tmpBean);
                    textView.setTextColor(context.getResources().getColor(R.color.orange));
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shape_orange);
                    textView.setOnClickListener(this);
                    holder.titleLl.addView(textView, layoutParams);
                }
            }
            // Returns early because this row shows only the heading and chips, with the title
            // layout hidden.
            return row;
        } else if (position == getPositionForSection(section)) {
            holder.catalogTv.setVisibility(View.VISIBLE);
            holder.catalogTv.setText(member.getSortLetters());
        } else {
            holder.catalogTv.setVisibility(View.GONE);
        }
        holder.titleTv.setText(this.members.get(position).getName());
        return row;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, CityListAdapter.class);
        // With no listener set, chip taps do nothing beyond the click record above.
        if (listener != null) {
            listener.onCitySelected((GroupMemberBean) v.getTag());
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Sort letters must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
        return members.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan that returns the first index whose upper-cased first sort character equals
        // the section, or -1 when none does; it runs on every bound row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = members.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Caches one row's child views so recycled rows skip findViewById.
     */
    public class CityItemHolder {
        TextView titleTv;
        TextView catalogTv;
        IconFontTextView checkedIcon;
        RelativeLayout titleRl;
        LinearLayout titleLl;
    }

    /**
     * Receives the bean of a tapped recent-city chip, which carries only an id and a name.
     */
    public interface OnCitySelectListener {
        void onCitySelected(GroupMemberBean member);
    }
}
