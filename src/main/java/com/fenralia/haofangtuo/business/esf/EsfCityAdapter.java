/*
 * Binds GroupMemberBean rows to an Android list and exposes them to a letter index. The row's sort
 * letter picks one of three kinds. "#" shows a located-city header above the city name. "$" turns
 * the row into a strip of buttons built from a comma-separated "id|name" history string. Any other
 * letter shows just the name. A check icon marks the row whose id equals the selected city id
 * given to the constructor. Clicks on history buttons reach the registered OnCityClickListener
 * with a GroupMemberBean rebuilt from the button's tag.
 */
package com.fenralia.haofangtuo.business.esf;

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
import com.fenralia.haofangtuo.business.main.GroupMemberBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.StringUtils2;

import java.util.List;

/**
 * 城市的适配器
 */
@Instrumented
public class EsfCityAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer {

	/**
	 * Keeps the caller's list reference rather than a copy, so after changing rows the caller goes
	 * through setGroupMembers, which also calls notifyDataSetChanged.
	 */
	private List<GroupMemberBean> groupMembers = null;
	private Context context;  // 用于在adapter中的view填充静态数据
	private int selectedCityId; // 已选中的城市id

	/**
	 * Receives history-button clicks; while it is null, those clicks do nothing.
	 */
	private OnCityClickListener itemListener = null;
	/**
	 * Screen width and density, used only to size the history buttons.
	 */
	private DisplayMetrics displayMetrics;

	public EsfCityAdapter(Context context, List<GroupMemberBean> groupMemberDTOs, int selectedCityId, DisplayMetrics displayMetrics) {
		this.context = context;
		this.groupMembers = groupMemberDTOs;
		this.selectedCityId = selectedCityId;
		this.displayMetrics = displayMetrics;
	}

	/**
	 * 更新城市列表数据
	 * @param items
	 */
	public void setGroupMembers(List<GroupMemberBean> items) {
		this.groupMembers = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return groupMembers.size();
	}

	@Override
	public Object getItem(int position) {
		return groupMembers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's child views on the row view's tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	public class ViewHolder2 {
		View topDivider;
		TextView catalogText;  // 字母
		TextView titleText;  // 城市title
		RelativeLayout titleLayout;
		IconFontTextView checkedIcon;  // 选中图标
		LinearLayout historyLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final GroupMemberBean mContent = groupMembers.get(position);
		ViewHolder2 holder;
		// A null convertView means a new row must be inflated; otherwise the recycled row's holder
		// is reused.
		if (convertView == null) {
			holder = new ViewHolder2();
			view = LayoutInflater.from(context).inflate(R.layout.item_esf_city_select_group_member, null);
			holder.topDivider = view.findViewById(R.id.view_top_black_hidden);
			holder.titleText = (TextView) view.findViewById(R.id.title);
			holder.catalogText = (TextView) view.findViewById(R.id.catalog);
			holder.checkedIcon = (IconFontTextView) view.findViewById(R.id.item_city_checked);
			holder.titleLayout = (RelativeLayout) view.findViewById(R.id.title_rl);
			holder.historyLayout = (LinearLayout) view.findViewById(R.id.city_history_lly);
			view.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
			view = convertView;
		}

		// 如果当前城市是已选中的
		if (selectedCityId == mContent.getId()) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkedIcon.setVisibility(View.GONE);
		}
		getSectionForPosition(position);
		// Every part is reset to the plain-row state first, because a recycled view may still
		// carry the layout of a history or located-city row.
		holder.topDivider.setVisibility(View.GONE);
		holder.historyLayout.setVisibility(View.GONE);
		holder.titleLayout.setVisibility(View.VISIBLE);
		holder.catalogText.setVisibility(View.VISIBLE);
		if ("#".equals(groupMembers.get(position).getSortLetters())) {  // 当前定位城市
				holder.catalogText.setVisibility(View.VISIBLE);
				holder.topDivider.setVisibility(View.VISIBLE);
				holder.catalogText.setText("当前定位城市");
		} else if ("$".equals(groupMembers.get(position).getSortLetters())) { // 最近访问城市
			holder.topDivider.setVisibility(View.VISIBLE);
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.historyLayout.setVisibility(View.VISIBLE);
			holder.titleLayout.setVisibility(View.GONE);
			// Cleared before refilling; otherwise a recycled history row would keep its old
			// buttons and gain duplicates.
			holder.historyLayout.removeAllViews();
			holder.catalogText.setText("最近访问城市");
			String[] cities = StringUtils2.split(groupMembers.get(position).getName(), ",");
			// Four buttons per line after 48dp of padding on each side. For example, widthPixels
			// 1080 at density 3 gives (1080 - 288) / 4 = 198 px per button, 90 px high, with a 42
			// px right margin.
			int width = (int) (displayMetrics.widthPixels - 48 * 2 * displayMetrics.density) / 4;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int)(30 * displayMetrics.density));
			params.rightMargin = (int)(14 * displayMetrics.density);
			// Walks the entries from last to first, so the entry stored at the end of the string
			// is shown first.
			for (int i = cities.length - 1; i >= 0; i--) {
				String city = cities[i];
				String[] cid2cname = StringUtils2.split(city, "|");
				// Entries that don't split into exactly an id and a name are skipped; the id part
				// must parse as an integer, or Integer.valueOf throws.
				if (cid2cname.length == 2) {
					TextView cityItem = new TextView(context);
					cityItem.setText(cid2cname[1]);
					GroupMemberBean history = new GroupMemberBean();
					history.setId(Integer.valueOf(cid2cname[0]));
					history.setName(cid2cname[1]);
					// The tag carries the rebuilt bean so the click handler can hand it to the
					// listener.
					cityItem.setTag(history);
					cityItem.setSingleLine(true);
					cityItem.setTextColor(context.getResources().getColor(R.color.text_6B98E9));
					cityItem.setTextSize(14);
					cityItem.setGravity(Gravity.CENTER);
					cityItem.setBackgroundResource(R.drawable.shape_blue_ff6b98e9);
					cityItem.setOnClickListener(this);
					cityItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CrashTrail.getInstance().onClickEventEnter(v, EsfCityAdapter.class);
							if (itemListener != null) {
								itemListener.onCityClick((GroupMemberBean) v.getTag());
							}
						}
					});
					holder.historyLayout.addView(cityItem, params);
				}
			}
			// Returns early so the hidden title text is left untouched for the history row.
			return view;

		} else {
			holder.catalogText.setVisibility(View.GONE);
		}
		holder.titleText.setText(groupMembers.get(position).getName());
		return view;
	}

	public interface OnCityClickListener {
		void onCityClick(GroupMemberBean cityId);
	}

	public void setItemListener(OnCityClickListener listener) {
		this.itemListener = listener;
	}

	/**
	 * Forwards a click to the listener with the clicked view's tag, which must be a
	 * GroupMemberBean.
	 */
	@Override
	public void onClick(View v) {
		CrashTrail.getInstance().onClickEventEnter(v, EsfCityAdapter.class);
		if (itemListener != null) {
			itemListener.onCityClick((GroupMemberBean) v.getTag());
		}
	}


	/**
	 * The section index is the character code of the row's first sort letter, so "B" gives 66; the
	 * sort letter must be non-empty.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return groupMembers.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Linear scan for the first row whose upper-cased first sort letter has that code; for
	 * example, 66 finds the first "B" row. Returns -1 when no row matches.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			if (groupMembers.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
