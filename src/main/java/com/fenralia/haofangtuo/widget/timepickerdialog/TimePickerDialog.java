/*
 * Builds a bottom-anchored dialog whose five wheels hold year, month, day, hour and minute, with
 * the Type hiding the units it does not show. values holds the picked number of each unit, lows
 * and highs the range each wheel currently lists, and min and max the bounds taken from the
 * config. Every wheel change stores its new value and runs updateWheels, which recomputes all
 * ranges from the first unit on and rebuilds only the adapters whose range changed. Sure turns
 * values into epoch milliseconds for the callback.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.timepickerdialog.adapters.ArrayWheelAdapter;
import com.fenralia.haofangtuo.widget.timepickerdialog.config.PickerConfig;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.WheelCalendar;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.utils.PickerContants;
import com.fenralia.haofangtuo.widget.timepickerdialog.wheel.OnWheelChangedListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView;
import com.fenralia.util.DensityUtil;

import java.util.Calendar;

/**
 * Bottom sheet with wheels for year, month, day, hour and minute (as the Type shows them) between
 * the min and max times; confirming hands the picked time to the callback.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Shared with the Builder that made the dialog, so Builder setters called after build still
     * apply before the view is built.
     */
    PickerConfig mPickerConfig;

    /** Year, month, day, hour, minute: the picked values, and the range each wheel shows. */
    private final int[] values = new int[5];
    private final int[] lows = new int[5];
    private final int[] highs = new int[5];
    /**
     * Per-unit bounds from the config, or the defaults when no range is set; filled in initView
     * before the first updateWheels.
     */
    private int[] min;
    private int[] max;
    /**
     * Always five wheels, hidden ones included, so unit indices match the arrays.
     */
    private final WheelView[] wheels = new WheelView[5];

    private static TimePickerDialog newIntance(PickerConfig config) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mPickerConfig = config;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPickerConfig == null) {
            // Re-created by the system without the builder's config: fall back to the defaults.
            mPickerConfig = new PickerConfig();
        }
        // Keeps the soft keyboard hidden in the host activity's window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on resume, once the dialog window exists, so the sheet spans the width and sits at
        // the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        return dialog;
    }

    /** Tool bar (cancel, title, sure) over one wheel per unit the type shows. */
    View initView() {
        PickerConfig config = mPickerConfig;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout toolbar = new LinearLayout(getActivity());
        toolbar.setId(R.id.toolbar);
        toolbar.setBackgroundColor(config.mThemeColor);
        int padding = DensityUtil.dip2px(getActivity(), 12);
        toolbar.addView(toolbarText(R.id.tv_cancel, config.mCancelString, padding), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView title = toolbarText(R.id.tv_title, config.mTitleString, padding);
        title.setGravity(Gravity.CENTER);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(toolbarText(R.id.tv_sure, config.mSureString, padding), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(toolbar);

        LinearLayout wheelRow = new LinearLayout(getActivity());
        root.addView(wheelRow);
        // Without a min calendar the range starts at the default min year with the PickerContants
        // minima for the other units.
        min = units(config.mMinCalendar, new int[]{PickerContants.DEFAULT_MIN_YEAR, PickerContants.MIN_MONTH,
                PickerContants.MIN_DAY, PickerContants.MIN_HOUR, PickerContants.MIN_MINUTE});
        // Without a max, the range ends YEAR_COUNT years after the min year; day 31 is cut to the
        // month's real length in updateWheels.
        max = units(config.mMaxCalendar, new int[]{min[0] + PickerContants.YEAR_COUNT, PickerContants.MAX_MONTH, 31,
                PickerContants.MAX_HOUR, PickerContants.MAX_MINUTE});
        // Start values come from the config's current calendar, otherwise from a calendar built
        // for the current time.
        System.arraycopy(units(config.mCurrentCalendar, units(new WheelCalendar(System.currentTimeMillis(), false), null)), 0, values, 0, 5);
        // MONTH_DAY_HOUR_MIN hides the year wheel, the two day-only types hide hour and minute,
        // and every other type shows all five.
        int first = config.mType == Type.MONTH_DAY_HOUR_MIN ? 1 : 0;
        int last = config.mType == Type.YEAR_MONTH_DAY || config.mType == Type.ONLY_YEAR_MONTH_DAY ? 2 : 4;
        for (int i = 0; i < 5; i++) {
            final int unit = i;
            wheels[i] = new WheelView(getActivity());
            // Hidden wheels still carry values and ranges, so a hidden year still bounds the
            // months and days.
            wheels[i].setVisibility(i >= first && i <= last ? View.VISIBLE : View.GONE);
            wheels[i].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // newValue is an index into the wheel's list and lows turns it back into a
                    // value: index 3 on a day wheel starting at 10 gives day 13.
                    values[unit] = lows[unit] + newValue;
                    // Recomputes every unit, since a new month can shorten the day range and a
                    // value at a bound narrows the units after it.
                    updateWheels();
                }
            });
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // -1 never equals a real range, so the first updateWheels builds every adapter.
            lows[i] = highs[i] = -1;
        }
        updateWheels();
        return root;
    }

    private TextView toolbarText(int id, String text, int padding) {
        TextView view = new TextView(getActivity());
        view.setId(id);
        view.setText(text);
        view.setTextColor(mPickerConfig.mToolBarTVColor);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * A null or no-range calendar gives the fallback array; otherwise the calendar's five units,
     * the hour taken from hourOfDay().
     */
    private static int[] units(WheelCalendar calendar, int[] noRange) {
        if (calendar == null || calendar.isNoRange()) {
            return noRange;
        }
        return new int[]{calendar.year, calendar.month, calendar.day, calendar.hourOfDay(), calendar.minute};
    }

    /**
     * Each unit runs over its natural range, narrowed to the min (max) value while every unit
     * before it stands at the min (max); values are pulled into range.
     */
    private void updateWheels() {
        // Each flag stays true while every earlier unit equals its bound; once one unit leaves its
        // bound, later units get their full natural range on that side.
        boolean atMin = true, atMax = true;
        String[] suffix = {mPickerConfig.mYear, mPickerConfig.mMonth, mPickerConfig.mDay, mPickerConfig.mHour, mPickerConfig.mMinute};
        for (int i = 0; i < 5; i++) {
            // Natural ranges: years from the min to the max year, months 1 to 12, days 1 to the
            // month's length, hours 0 to 23, minutes 0 to 59.
            int low = i == 0 ? min[0] : i <= 2 ? 1 : 0;
            int high = i == 0 ? max[0] : i == 1 ? 12 : i == 2 ? daysOfMonth(values[0], values[1]) : i == 3 ? 23 : 59;
            if (atMin) low = Math.max(low, min[i]);
            if (atMax) high = Math.min(high, max[i]);
            // If the bounds cross, the range shrinks to the single low value instead of becoming
            // empty.
            high = Math.max(low, high);
            // Clamps the value into range: with min 10:30 on the picked day and hour 10, minute 15
            // becomes 30.
            values[i] = Math.max(low, Math.min(values[i], high));
            atMin &= values[i] == min[i];
            atMax &= values[i] == max[i];
            // Rebuilds the adapter only when the range changed, so scrolling within a range keeps
            // the existing adapter.
            if (low != lows[i] || high != highs[i]) {
                String[] items = new String[high - low + 1];
                for (int v = low; v <= high; v++) {
                    // Years as plain numbers and the other units through PickerContants.FORMAT,
                    // each followed by its unit text from the config.
                    items[v - low] = (i == 0 ? String.valueOf(v) : String.format(PickerContants.FORMAT, v)) + suffix[i];
                }
                ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getActivity(), items);
                adapter.setConfig(mPickerConfig);
                wheels[i].setViewAdapter(adapter);
                lows[i] = low;
                highs[i] = high;
            }
            // Sets every wheel to its clamped value's index, including wheels whose list was kept.
            wheels[i].setCurrentItem(values[i] - low);
        }
    }

    /**
     * Takes a 1-based month and turns it into the calendar index, so month 2 of a leap year gives
     * 29; clear() keeps the time fields out of it.
     */
    private static int daysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_sure) {
            sureClicked();
        }
    }

    /**
     * Reports before dismissing; without a callback it only dismisses.
     */
    void sureClicked() {
        if (mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, getCurrentMillSeconds());
        }
        dismiss();
    }

    /** The picked time; a day-only pick of ONLY_YEAR_MONTH_DAY is at 00:00. */
    public long getCurrentMillSeconds() {
        // The day-only type zeroes hour and minute; YEAR_MONTH_DAY also hides them but still uses
        // their values.
        boolean dayOnly = mPickerConfig.mType == Type.ONLY_YEAR_MONTH_DAY;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() zeroes seconds and milliseconds; the month goes in as an index, so values[1] of
        // 1 is January.
        calendar.set(values[0], values[1] - 1, values[2], dayOnly ? 0 : values[3], dayOnly ? 0 : values[4]);
        return calendar.getTimeInMillis();
    }

    /**
     * Writes straight into one PickerConfig, which build hands to the new dialog.
     */
    public static class Builder {
        PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        /** Takes the 12-hour flag as it stands, so set12TimeFormat comes before the times. */
        public Builder setMinMillseconds(long millseconds) {
            // Stored as a WheelCalendar; the bound takes effect when the dialog builds its view.
            mPickerConfig.mMinCalendar = new WheelCalendar(millseconds, mPickerConfig.is12TimeFormat);
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mPickerConfig.mMaxCalendar = new WheelCalendar(millseconds, mPickerConfig.is12TimeFormat);
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            // The start time; without it the dialog starts at the time its view is built.
            mPickerConfig.mCurrentCalendar = new WheelCalendar(millseconds, mPickerConfig.is12TimeFormat);
            return this;
        }

        public Builder set12TimeFormat(boolean is12TimeFormat) {
            // Affects only calendars created by setters called after this one.
            mPickerConfig.is12TimeFormat = is12TimeFormat;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            mPickerConfig.mCallBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            return newIntance(mPickerConfig);
        }
    }
}
