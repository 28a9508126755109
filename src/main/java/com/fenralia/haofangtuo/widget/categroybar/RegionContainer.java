/*
 * Shows a condition tree as up to three side-by-side list columns, each listing the options of the
 * node shown at that level. A tap calls onPick, which lets the option's parent toggle it. refresh
 * then rebuilds every column by following the first picked option down from conditionItem. The
 * shown array is shared by refresh and the click listeners, so a click always reads the node that
 * the last refresh put in its column.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Up to three columns (e.g. region or subway, district, block): picking an option with options
 * of its own opens them in the next column; picking one without confirms. The option with id
 * TYPE_EDIT is an action ("edit my followed estates") handed to the bar's listener.
 */
public class RegionContainer extends ConditionContainer {

    public static final int TYPE_EDIT = -100;

    private final ListView[] columns = new ListView[3];
    private final NewConditionItem[] shown = new NewConditionItem[3];

    public RegionContainer(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            // Copied to a final local so that each listener keeps its own column index.
            final int level = i;
            columns[i] = optionList(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onPick(shown[level], shown[level].subItems.get(position));
                }
            });
            // Zero width with weight 1 splits the row's width evenly among the three columns.
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);
    }

    private void onPick(NewConditionItem parent, NewConditionItem option) {
        // The action entry is never toggled, so the picks and the columns stay as they were.
        if (option.id == TYPE_EDIT) {
            special(TYPE_EDIT);
            return;
        }
        parent.toggle(option);
        refresh();
        // Confirms only when the tapped option ends up picked and has no options of its own.
        // Picking a branch just opens the next column, and a tap that unpicks never confirms.
        if (option.selected && option.subItems.isEmpty()) {
            confirm();
        }
    }

    @Override
    public View subItemView(ViewLevel level) {
        // Indexes columns by the enum constant's ordinal, so the constants must be in column
        // order.
        return columns[level.ordinal()];
    }

    @Override
    protected void refresh() {
        NewConditionItem parent = conditionItem;
        for (int i = 0; i < columns.length; i++) {
            shown[i] = parent;
            columns[i].setAdapter(new OptionAdapter(parent));
            NewConditionItem picked = parent == null ? null : parent.firstSelectedSubItem();
            // A column is opened only under a picked option that has options of its own; otherwise
            // every later column gets a null parent. Example: the root has district A picked, and
            // A has blocks. Column 0 shows the root and column 1 shows A. Column 2 shows A's
            // picked block's options only if that block has some.
            parent = picked == null || picked.isEmpty() || picked.subItems.isEmpty() ? null : picked;
        }
    }
}
