/*
 * Shows a list of strings as a four-column grid of tags and tracks which positions are selected.
 * setData replaces the strings and clears the selection; select, unselect and clearSelect change
 * the selection and rebind every tag. A tap goes through onTagClick, which toggles that tag and
 * then always passes the listener a copy of the selection, in the order the tags were added.
 */
package com.fenralia.haofangtuo.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags in rows of four to pick from: one at a time, or several (up to the max) in multi-select
 * mode; a tap tells the listener the selected positions in the order they were picked.
 */
public class HftSelectTag extends RecyclerView {

    private static final int COLUMNS = 4;

    private final List<String> data = new ArrayList<>();
    /**
     * Selected positions in the order they were added, with no duplicates.
     */
    private final List<Integer> selected = new ArrayList<>();
    private boolean multiSelect;
    private int maxSelectNum = Integer.MAX_VALUE;
    private boolean responsive = true;
    private OnSelectChangedListener listener;

    public HftSelectTag(Context context) {
        this(context, null);
    }

    public HftSelectTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(new TagAdapter());
    }

    /** The tags' texts are the items' toString(). */
    public void setData(List<?> tags) {
        data.clear();
        for (int i = 0; tags != null && i < tags.size(); i++) {
            data.add(String.valueOf(tags.get(i)));
        }
        // Old positions may not fit the new list, so the selection is dropped; the listener is not
        // told.
        selected.clear();
        getAdapter().notifyDataSetChanged();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /** Responsive tags are as wide as their text; others fill their quarter of the row. */
    public void setResponsive(boolean responsive) {
        this.responsive = responsive;
        getAdapter().notifyDataSetChanged();
    }

    public void setSelectChangedListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    /** Selects the tag at the position (in single-select mode, instead of the current one). */
    public void select(int position) {
        // Out-of-range or already selected positions are ignored.
        if (position < 0 || position >= data.size() || selected.contains(position)) return;
        // Single-select clears before the limit check, so with a maximum of 0 a tap empties the
        // selection instead of selecting.
        if (!multiSelect) selected.clear();
        // In multi-select, once the selection is full, taps on unselected tags change nothing, but
        // onTagClick still reports the unchanged list.
        if (selected.size() >= maxSelectNum) return;
        selected.add(position);
        getAdapter().notifyDataSetChanged();
    }

    public void unselect(int position) {
        // Boxing makes remove match the value, not an index: from [3, 1], unselect(3) leaves [1],
        // whereas removing index 3 would throw.
        selected.remove(Integer.valueOf(position));
        getAdapter().notifyDataSetChanged();
    }

    public void clearSelect() {
        selected.clear();
        getAdapter().notifyDataSetChanged();
    }

    private void onTagClick(int position) {
        if (selected.contains(position)) {
            unselect(position);
        } else {
            select(position);
        }
        // Passing a copy keeps the listener from changing the view's own list.
        if (listener != null) listener.onSelectChanged(new ArrayList<>(selected));
    }

    private class TagAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            int padding = DensityUtil.dp2px(parent.getContext(), 8);
            view.setPadding(padding, 0, padding, 0);
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(parent.getContext(), 26));
            int margin = DensityUtil.dp2px(parent.getContext(), 6);
            params.setMargins(margin, margin, margin, margin);
            // The margins are wrapped in this RecyclerView's own LayoutParams type so the grid
            // keeps them.
            view.setLayoutParams(new LayoutParams(params));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            TextView view = (TextView) holder.itemView;
            boolean isSelected = selected.contains(position);
            view.setText(data.get(position));
            // The width is set on every bind because holders are reused whichever mode is on.
            view.getLayoutParams().width = responsive ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            view.setTextColor(isSelected ? 0xFF6281C2 : 0xFF555555);
            GradientDrawable background = new GradientDrawable();
            background.setColor(isSelected ? 0x1A6281C2 : 0xFFF3F3F3);
            background.setCornerRadius(DensityUtil.dp2px(view.getContext(), 2));
            view.setBackground(background);
            // Every change calls notifyDataSetChanged, which rebinds all tags, so the position
            // captured here stays current.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(List<Integer> selectedPositions);
    }
}
