/*
 * Builds list rows for a list of rights entries, each showing an image, a title, an optional tag,
 * a description line, and a new and an original point price with the original struck through.
 * setRights only swaps the list reference and does not notify, so the caller needs a separate
 * notifyDataSetChanged for the rows to change. Each row keeps its child views in a holder stored
 * in the view's tag, and getView refills every field on each call, so a reused row shows nothing
 * from its previous entry. Tapping a row records the click and opens that entry's jump page
 * through UrlNavigator.
 */
package com.fenralia.haofangtuo.business.user;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.HftUserInfoNew;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class RightsAdapter extends BaseAdapter {
    private HftUserInfoNew.DataBean data = null;
    private boolean visible = true;
    /**
     * Held by reference, not copied, so edits made to this list by the caller appear only after
     * the adapter is notified.
     */
    List<HftUserInfoNew.DataBean.EquityListBean.QuanYiListBean> rights;
    private Context context;
    private LayoutInflater inflater;

    public RightsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setRights(List<HftUserInfoNew.DataBean.EquityListBean.QuanYiListBean> rights) {
        this.rights = rights;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can ask for rows before setRights has been
        // called.
        return rights == null ? 0 : rights.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RightsViewHolder viewHolder;
        // Only a fresh row is inflated and looked up; a recycled row gets back the holder stored
        // in its tag at the end of this branch.
        if (convertView == null) {
            viewHolder = new RightsViewHolder();
            // Inflated without a parent, so the row is not attached here; the list attaches the
            // returned view.
            convertView = inflater.inflate(R.layout.item_level_private_rights, null);
            viewHolder.root = (RelativeLayout) convertView.findViewById(R.id.rlayout_level_item);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_level_item_img);
            viewHolder.recommendTagView = (TextView) convertView.findViewById(R.id.tv_new_house_recommend_tag);
            viewHolder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tv_level_item_tag);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_level_item_name);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_level_item_dec);
            viewHolder.orderView = (TextView) convertView.findViewById(R.id.tv_level_item_order);
            viewHolder.noOrderView = (TextView) convertView.findViewById(R.id.tv_level_item_no_order);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RightsViewHolder) convertView.getTag();
        }
        ImageLoader.loadImage(viewHolder.iconView, rights.get(position).getImg_url(), R.drawable.default_img);
        viewHolder.nameView.setText(rights.get(position).getTitle());
        String tagStr = rights.get(position).getTag();
        // A null or empty tag hides the whole tag layout, not just its text, so a recycled row
        // never shows an old tag.
        if (tagStr != null && tagStr.length() > 0) {
            viewHolder.tagLayout.setVisibility(View.VISIBLE);
            viewHolder.recommendTagView.setText(tagStr);
        } else {
            viewHolder.tagLayout.setVisibility(View.GONE);
        }

        // Joins category, use type and source with a middle dot
        List<String> contents = new LinkedList<>();
        StringBuilder contentSb = new StringBuilder();
        if (!TextUtils.isEmpty(rights.get(position).getCategory())) {
            contents.add(rights.get(position).getCategory());
        }
        if (!TextUtils.isEmpty(rights.get(position).getUseType())) {
            contents.add(rights.get(position).getUseType());
        }
        if (!TextUtils.isEmpty(rights.get(position).getSource())) {
            contents.add(rights.get(position).getSource());
        }
        // Dots go only between parts. For example, category "A", an empty use type and source "C"
        // give "A·C", and one part gives no dot. With no parts the text is set to an empty string,
        // which clears any text left on a recycled row.
        for (int i = 0; i < contents.size(); i++) {
            contentSb.append(contents.get(i));
            if (i != contents.size() - 1) {
                contentSb.append("·");
            }
        }
        viewHolder.descView.setText(contentSb.toString());
        // The number is followed by the points suffix, so a new score of 100 shows as 100 and then
        // the suffix.
        viewHolder.orderView.setText(rights.get(position).getNew_score() + "积分");
        viewHolder.noOrderView.setText(rights.get(position).getOrigin_score() + "积分");
        // Applied on every bind so that recycled rows keep the strike-through on the original
        // price.
        viewHolder.noOrderView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A new listener replaces the old one on each bind, so the captured position always
        // matches the entry this row now shows.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RightsAdapter.class);
                // The entry is read from the list when the tap happens, not when the row was
                // bound.
                UrlNavigator.openUrl(context, rights.get(position).getJump_page(), -1);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so that getView does not search the layout on every bind.
     */
    class RightsViewHolder {
        RelativeLayout root;
        ImageView iconView;
        TextView recommendTagView;
        LinearLayout tagLayout;
        TextView nameView;
        TextView descView;
        TextView orderView;
        TextView noOrderView;
    }
}
