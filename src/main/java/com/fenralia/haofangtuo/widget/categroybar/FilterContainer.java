/*
 * Fills the bar's filter panel from a root condition whose children are groups. Each group gets a
 * title, then either two sliders for a RangeConditionItem or a flow of tappable tags for its
 * options. Every tap changes the tree and then rebuilds the whole panel from it, so the tree
 * rather than the views holds the state. Reset clears the tree and rebuilds; confirm hands the
 * tree to the bar.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.util.DensityUtil;

import java.util.Calendar;

/**
 * Groups of conditions under one root: options as tags picked as each group's processor says,
 * ranges on two sliders, a custom date range picked in date dialogs; "重置" clears the picks,
 * "确定" confirms them.
 */
public class FilterContainer extends ConditionContainer {

    private final LinearLayout groups;

    public FilterContainer(Context context) {
        super(context);
        ScrollView scroll = new ScrollView(context);
        groups = new LinearLayout(context);
        groups.setOrientation(VERTICAL);
        int padding = DensityUtil.dp2px(context, 12);
        groups.setPadding(padding, 0, padding, padding);
        scroll.addView(groups);
        // The conditions scroll within a fixed 320dp height, which keeps the buttons below them in
        // view.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 320)));
        LinearLayout buttons = new LinearLayout(context);
        Button reset = new Button(context);
        reset.setText("重置");
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the root's picks and redraws; the panel stays open until confirm.
                if (conditionItem != null) conditionItem.clear();
                refresh();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        buttons.addView(reset, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    @Override
    protected void refresh() {
        // Everything is rebuilt on each call, so the old views and their listeners are dropped.
        groups.removeAllViews();
        if (conditionItem == null) return;
        for (NewConditionItem group : conditionItem.subItems) {
            TextView title = new TextView(getContext());
            title.setText(group.name);
            title.setPadding(0, DensityUtil.dp2px(getContext(), 12), 0, DensityUtil.dp2px(getContext(), 6));
            groups.addView(title);
            if (group instanceof RangeConditionItem) {
                addRange((RangeConditionItem) group);
            } else {
                FlowLayout tags = new FlowLayout(getContext());
                for (NewConditionItem option : group.subItems) {
                    tags.addView(tag(group, option));
                }
                groups.addView(tags);
            }
        }
    }

    private TextView tag(final NewConditionItem group, final NewConditionItem option) {
        TextView tag = new TextView(getContext());
        int padding = DensityUtil.dp2px(getContext(), 6);
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        // A date option's label gets its picked range appended in getInfo's format, and nothing
        // while unpicked.
        tag.setText(option instanceof DateSelectConditionItem ? option.name + ((DateSelectConditionItem) option).getInfo() : option.name);
        tag.setTextColor(option.selected ? COLOR_SELECTED : COLOR_NORMAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(option.selected ? 0x1A6281C2 : 0xFFF3F3F3);
        tag.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, padding, padding);
        tag.setLayoutParams(params);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group toggles the option by its own rules; the date dialogs open only if the
                // option ends up selected.
                group.toggle(option);
                if (option instanceof DateSelectConditionItem && option.selected) {
                    pickDates((DateSelectConditionItem) option);
                }
                // The panel redraws right away, before any date is picked; the second dialog
                // redraws again once the end is set.
                refresh();
            }
        });
        return tag;
    }

    /** The start day, then the end day. */
    private void pickDates(final DateSelectConditionItem item) {
        // One Calendar serves both dialogs: the first opens on today and the second on the chosen
        // start day, and the stored milliseconds keep the current time of day.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(year, month, day);
                item.startTime = calendar.getTimeInMillis();
                // Cancelling a dialog leaves that end as it was, 0 if never picked, while the
                // option stays selected.
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        calendar.set(year, month, day);
                        item.endTime = calendar.getTimeInMillis();
                        refresh();
                    }
                }, year, month, day).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void addRange(final RangeConditionItem range) {
        final TextView label = new TextView(getContext());
        groups.addView(label);
        // Counts the slider steps from min to max, with step and the count each raised to at least
        // 1; for example min 0, max 500 and step 50 give 10 steps.
        final int steps = Math.max(1, (range.max - range.min) / Math.max(1, range.step));
        final SeekBar fromBar = new SeekBar(getContext());
        final SeekBar toBar = new SeekBar(getContext());
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps progress back to a value; for example progress 3 with min 0 and step 50
                    // gives 150.
                    int value = range.min + progress * Math.max(1, range.step);
                    // Each end is clamped against the other so from never passes to, although the
                    // slider stays where it was dragged.
                    if (seekBar == fromBar) range.from = Math.min(value, range.to);
                    else range.to = Math.max(value, range.from);
                }
                // Programmatic setProgress calls also arrive here, with fromUser false, and only
                // refresh the label.
                label.setText(rangeText(range));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (SeekBar bar : new SeekBar[]{fromBar, toBar}) {
            bar.setMax(steps);
            bar.setOnSeekBarChangeListener(listener);
            groups.addView(bar);
        }
        // Progress is set after the listener is attached, so setup writes the label too; values
        // between steps round down.
        fromBar.setProgress((range.from - range.min) / Math.max(1, range.step));
        toBar.setProgress((range.to - range.min) / Math.max(1, range.step));
        label.setText(rangeText(range));
    }

    /** The ends of the range are "no bound"; new-house prices are kept at ten times their value. */
    private static String rangeText(RangeConditionItem range) {
        // Both ends at their limits means no bound at all; one end at its limit gives an
        // open-ended below or above text.
        if (range.from <= range.min && range.to >= range.max) return "不限";
        String from = shown(range, range.from), to = shown(range, range.to);
        if (range.from <= range.min) return to + range.unit() + "以下";
        if (range.to >= range.max) return from + range.unit() + "以上";
        return from + "-" + to + range.unit();
    }

    private static String shown(RangeConditionItem range, int value) {
        // Price values are divided by ten and a trailing ".0" is dropped; for example 15 shows as
        // "1.5" and 20 as "2".
        return range.rangeInfo == RangeConditionItem.PRICE_INFO ? String.valueOf(value / 10f).replaceAll("\\.0$", "") : String.valueOf(value);
    }
}
