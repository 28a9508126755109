/*
 * Shows one condition's options in a single list. Each tap toggles the option through the
 * condition's processor, rebuilds the list and confirms at once, so there is no separate confirm
 * step.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * One list of choices (sort orders, levels, sources): a tap picks one and confirms.
 */
public class SorterContainer extends ConditionContainer {

    private final ListView list;

    public SorterContainer(Context context) {
        super(context);
        list = optionList(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                conditionItem.toggle(conditionItem.subItems.get(position));
                refresh();
                // Confirms even when the tap leaves nothing picked, as a RADIO_LIST_UNCHECKABLE or
                // DEFAULT condition allows.
                confirm();
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void refresh() {
        // A new adapter is built on every refresh, so it reflects both new picks and a changed
        // conditionItem.
        list.setAdapter(new OptionAdapter(conditionItem));
    }
}
