/*
 * Base of the panels that the category bar drops down. It holds a NewConditionItem tree and
 * redraws through the subclass's refresh whenever a tree is set. It reports a pick or a special
 * action through the listener the bar installs. OptionAdapter shows one item's children as text
 * rows, coloured by each child's selected flag.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.util.DensityUtil;

/**
 * The panel a category of the bar opens: it shows a condition tree and tells the bar when the
 * user has picked (confirm) or asked for something special.
 */
public abstract class ConditionContainer extends LinearLayout {

    /** The columns of a multi-level panel, from the left. */
    public enum ViewLevel {
        LEVEL0, LEVEL1, LEVEL2
    }

    /**
     * Package-private, so only the bar sets it; until a bar has set it, confirm and special do
     * nothing.
     */
    interface Listener {
        void onConfirm(ConditionContainer container);

        void onSpecial(ConditionContainer container, int type);
    }

    static final int COLOR_NORMAL = 0xFF333333;
    static final int COLOR_SELECTED = 0xFF6281C2;

    protected NewConditionItem conditionItem;
    Listener listener;

    public ConditionContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * The panel redraws at once, so a subclass's refresh must cope with a null tree.
     */
    public void setConditionItem(NewConditionItem conditionItem) {
        this.conditionItem = conditionItem;
        refresh();
    }

    public NewConditionItem getConditionItem() {
        return conditionItem;
    }

    /** The view of the given level; a one-level panel is its own. */
    public View subItemView(ViewLevel level) {
        return this;
    }

    /** Shows the current tree. */
    protected abstract void refresh();

    protected void confirm() {
        if (listener != null) listener.onConfirm(this);
    }

    protected void special(int type) {
        if (listener != null) listener.onSpecial(this, type);
    }

    /** A list of the options under an item; a tap goes to the click listener. */
    protected ListView optionList(AdapterView.OnItemClickListener clickListener) {
        ListView list = new ListView(getContext());
        list.setOnItemClickListener(clickListener);
        return list;
    }

    protected static class OptionAdapter extends BaseAdapter {
        final NewConditionItem parent;

        OptionAdapter(NewConditionItem parent) {
            this.parent = parent;
        }

        @Override
        public int getCount() {
            // A null parent gives zero rows, so getItem, which reads parent directly, is only
            // reached for positions below this count.
            return parent == null ? 0 : parent.subItems.size();
        }

        @Override
        public NewConditionItem getItem(int position) {
            return parent.subItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup group) {
            // A recycled row is reused only if it is a TextView; padding, text and colour are set
            // again every time because the row may have shown another position.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(group.getContext());
            int padding = DensityUtil.dp2px(group.getContext(), 12);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setText(getItem(position).name);
            view.setTextColor(getItem(position).selected ? COLOR_SELECTED : COLOR_NORMAL);
            return view;
        }
    }
}
