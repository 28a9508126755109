/*
 * Feeds a list view of GroupMemberBean rows, and the first sort letter of each row picks its
 * layout. A "#" row gets a fixed header. A "$" row becomes a strip of tappable city buttons parsed
 * from its name. A "?" row shows a gap. Any other row shows its name under a letter header that
 * appears only on the first row of that letter. The SectionIndexer methods give getView those
 * letter lookups, selectedId puts the check icon on the matching row, and city taps reach the
 * listener set through setItemClickListener.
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

@Instrumented
public class GroupMemberAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer {

    /**
     * Held by reference and used as given; getCount and getView read it directly, so it must not
     * be null once the list asks for rows.
     */
    private List<GroupMemberBean> data;
    private Context context;
    private OnMemberSelectListener itemClickListener = null;
    /**
     * Id of the row that shows the check icon; it is only set in the constructor.
     */
    private int selectedId;
    private DisplayMetrics dm;

    public GroupMemberAdapter(final Context ctx, List<GroupMemberBean> members, final int selectedId, DisplayMetrics dm) {
        data = members;
        context = ctx;
        this.selectedId = selectedId;
        this.dm = dm;
    }

    /**
     * Swaps the whole list and redraws. Letter headers appear only at the first index of each
     * letter, so rows of one letter must sit together to read as a group.
     */
    public void setMembers(List<GroupMemberBean> members){
        data = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder2 holder;
        final GroupMemberBean item = data.get(position);
        View view = convertView;
        // A fresh row is inflated and its child views are cached in a ViewHolder2 stored as the
        // view's tag, so recycled rows reuse that holder instead of searching the tree again.
        if (convertView == null) {
            holder = new ViewHolder2();
            view = LayoutInflater.from(context).inflate(R.layout.activity_group_member_item, null);
            holder.titleText = (TextView) view.findViewById(R.id.title);
            holder.catalogText = (TextView) view.findViewById(R.id.catalog);
            holder.checkedIcon = (IconFontTextView) view.findViewById(R.id.item_city_checked);
            holder.titleLayout = (RelativeLayout) view.findViewById(R.id.title_rl);
            holder.titleLinearLayout = (LinearLayout) view.findViewById(R.id.title_ll);
            holder.gapText = (TextView) view.findViewById(R.id.gap_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }

        if (selectedId == item.getId())
            holder.checkedIcon.setVisibility(View.VISIBLE);
        else
            holder.checkedIcon.setVisibility(View.GONE);

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // A recycled row may keep visibility set by another row type, so every toggled view is
        // reset to the plain-row state before the branches below adjust it.
        holder.titleLinearLayout.setVisibility(View.GONE);
        holder.titleLayout.setVisibility(View.VISIBLE);
        holder.gapText.setVisibility(View.GONE);
        holder.catalogText.setVisibility(View.VISIBLE);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if ("#".equals(item.getSortLetters())) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText("当前定位城市");
        } else if ("$".equals(item.getSortLetters())) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.titleLinearLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);

            // Clears the buttons from an earlier bind so that recycling this row does not stack
            // them.
            holder.titleLinearLayout.removeAllViews();
            holder.catalogText.setText("最近访问城市");
            // The name holds comma-separated "id|name" pairs; they are added last to first, so the
            // final pair becomes the leftmost button.
            String[] cities = StringUtils2.split(item.getName(), ",");
            // Four buttons share the width left after 96dp. With widthPixels 1080 and density 3,
            // each button is (1080 - 288) / 4 = 198 px wide and 90 px tall, with a 42 px right
            // margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (dm.widthPixels - 96 * dm.density) / 4, (int) (30 * dm.density));
            params.rightMargin = (int) (14 * dm.density);
            for (int k = cities.length - 1; k >= 0; k--) {
                String cityStr = cities[k];
                String[] cityInfo = StringUtils2.split(cityStr, "|");
                // Pairs that do not split into exactly two parts are skipped; a first part that is
                // not an integer makes Integer.valueOf throw.
                if (cityInfo.length != 2)
                    continue;

                TextView cityText = new TextView(context);
                cityText.setText(cityInfo[1]);
                GroupMemberBean subItem = new GroupMemberBean();
                subItem.setId(Integer.valueOf(cityInfo[0]));
                subItem.setName(cityInfo[1]);
                cityText.setTag(subItem);
                cityText.setSingleLine(true);
                cityText.setTextColor(context.getResources().getColor(R.color.orange));
                cityText.setTextSize(14);
                cityText.setGravity(Gravity.CENTER);
                cityText.setBackgroundResource(R.drawable.shape_orange);
                cityText.setOnClickListener(GroupMemberAdapter.this);
                // Replaces the listener set on the line above; the tag it forwards is a bean
                // holding only this city's id and name.
                cityText.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, GroupMemberAdapter.class);
                        if (itemClickListener != null) {
                            itemClickListener.onMemberSelected((GroupMemberBean) v.getTag());
                        }
                    }
                    
                });
                holder.titleLinearLayout.addView(cityText, params);
            }

            // Returns early, so titleText is never set for this row type.
            return view;
        } else if ("?".equals(item.getSortLetters())) {
            holder.gapText.setVisibility(View.VISIBLE);
            holder.catalogText.setVisibility(View.GONE);
        } else {
            // Only the first index whose uppercased sort letter equals this row's letter shows the
            // header. For example, if rows 3 to 7 all start with "B", only row 3 shows "B".
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(item.getSortLetters());
            } else {
                holder.catalogText.setVisibility(View.GONE);
            }
        }

        holder.titleText.setText(data.get(position).getName());

        return view;
    }

    public void setItemClickListener(OnMemberSelectListener listener){
        itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, GroupMemberAdapter.class);
        if (itemClickListener != null) {
            itemClickListener.onMemberSelected((GroupMemberBean) view.getTag());
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int i) {
        // The section is the char code of the first sort letter as stored, with no uppercasing;
        // for example, "B" gives 66.
        return data.get(i).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int i) {
        // Linear scan for the first row whose uppercased first letter equals the given code; it
        // returns -1 when no row matches.
        for (int idx = 0; idx < getCount(); ++idx) {
            if (data.get(idx).getSortLetters().toUpperCase().charAt(0) == i)
                return idx;
        }
        return -1;
    }

    public interface OnMemberSelectListener {
        void onMemberSelected(GroupMemberBean m);
    }

    public class ViewHolder2 {
        TextView titleText;
        TextView catalogText;
        RelativeLayout titleLayout;
        IconFontTextView checkedIcon;
        LinearLayout titleLinearLayout;
        TextView gapText;
    }
}
