/*
 * Shows a dialog pinned to the bottom of the screen that combines a month calendar with an
 * optional wheel of fourteen one-hour slots from 08:00 to 22:00. Builder fills one PickerConfig,
 * and build hands it to a new dialog before the fragment creates its view. onCreateDialog calls
 * initView, which builds the widgets and seeds mCurrPickedCalendar with the configured date. A
 * calendar tap replaces that date. Confirm adds the wheel's hour, checks the result against the
 * enable bounds and passes the milliseconds to the config's callback. A title tap sends 0 instead,
 * and cancel only dismisses.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.widget.timepickerdialog.adapters.ArrayWheelAdapter;
import com.fenralia.haofangtuo.widget.timepickerdialog.config.PickerConfig;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.WheelCalendar;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView;
import com.fenralia.util.DateUtil;

import java.util.Calendar;

@Instrumented
public class HftTimePickerDialog extends TimePickerDialog implements View.OnClickListener {

    /**
     * Holds a date with its time fields cleared. initView creates it, calendar taps replace its
     * date, and sureClicked sets its hour.
     */
    private volatile Calendar mCurrPickedCalendar;
    private WheelView mHourRange;
    ArrayWheelAdapter<String> mHourRangeAdapter;
    /**
     * Result of the last accepted confirm; it stays 0 until then.
     */
    private long mCurrentMillSeconds;
    /**
     * Set only through initialize; null when the system re-creates the fragment.
     */
    PickerConfig mPickerConfig;

    /**
     * Only Builder.build reaches this, so mPickerConfig is set before the fragment creates its
     * view; a fragment the system re-creates has none and closes in onCreate.
     */
    private static HftTimePickerDialog newIntance(PickerConfig config) {
        HftTimePickerDialog dialog = new HftTimePickerDialog();
        dialog.initialize(config);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPickerConfig == null) {
            // Re-created by the system without the builder's config and callback: closes instead
            // of offering a pick that nothing would receive.
            setShowsDialog(false);
            dismiss();
        }
        // Runs even on the dismissing path above, hiding the soft keyboard for the host activity's
        // window.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        int pickHeight = getResources().getDimensionPixelSize(R.dimen.picker_height);
        Window window = getDialog().getWindow();
        // Reapplied on each resume so the dialog spans the full width, wraps its content height
        // and sits at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }


    private void initialize(PickerConfig pickerConfig) {
        this.mPickerConfig = pickerConfig;
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        // requestWindowFeature must come before setContentView, or the window rejects the feature.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches cancel the dialog without invoking the callback.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // initView reads mPickerConfig throughout, so this depends on the builder having supplied
        // it.
        mDialog.setContentView(initView());

        return mDialog;
    }

    @Override
    View initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_timepicker_layout_combination, null);

        TextView mTitleCancelClickTv = (TextView) mView.findViewById(R.id.tv_cancel);
        mTitleCancelClickTv.setOnClickListener(this);
        TextView mTitleEnsureClickTv = (TextView) mView.findViewById(R.id.tv_sure);
        mTitleEnsureClickTv.setOnClickListener(this);
        TextView mTitleTv = (TextView) mView.findViewById(R.id.tv_title);
        // The title is clickable too; onClick routes it to titleClicked.
        mTitleTv.setOnClickListener(this);
        View mToolbarLayout = mView.findViewById(R.id.toolbar);
        HftDatePicker mDatePickerView = (HftDatePicker) mView.findViewById(R.id.datepicker);
        Calendar todayCalendar =DateUtil.toCalendar(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, so adding 1 makes it 1-based: March gives MONTH 2 and
        // passes 3.
        mDatePickerView.setDate(todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH)+1);
        mDatePickerView.setMode(DPMode.SINGLE);
        mDatePickerView.setFestivalDisplay(false);
        mDatePickerView.setHolidayDisplay(false);
        // The builder's epoch-millisecond bounds go to the calendar as well as to the confirm
        // check in sureClicked.
        mDatePickerView.setEnableDay(mPickerConfig.mEnableStartTime,mPickerConfig.mEnableEndTime);
        mDatePickerView.setBackgroundColor(getResources().getColor(R.color.default_window_background));
        mDatePickerView.setOnDatePickedListener(new HftDatePicker.OnDatePickedListener() {
            @Override public void onDatePicked(String date) {
                // mCurrPickedCalendar is assigned later in this method, but taps only arrive after
                // initView returns, so the field is set by then.
                mCurrPickedCalendar.setTime(DateUtil.parseDate(date,"yyyy-MM-dd"));
            }
        });
        mTitleTv.setText(mPickerConfig.mTitleString);
        // INVISIBLE rather than GONE keeps the title's space, so the cancel and confirm labels
        // stay in place.
        mTitleTv.setVisibility(mPickerConfig.mTitleIsShow ? View.VISIBLE : View.INVISIBLE);
        mTitleCancelClickTv.setText(mPickerConfig.mCancelString);
        mTitleEnsureClickTv.setText(mPickerConfig.mSureString);
        mToolbarLayout.setBackgroundColor(mPickerConfig.mThemeColor);

        mCurrPickedCalendar = Calendar.getInstance();
        // clear() zeroes every field, so apart from the hour set on confirm, the time stays at
        // midnight with zero minutes and seconds.
        mCurrPickedCalendar.clear();
        // The config's month is treated as 1-based here: a month of 5 becomes Calendar.MAY (4).
        mCurrPickedCalendar.set(mPickerConfig.mCurrentCalendar.year,mPickerConfig.mCurrentCalendar.month-1,mPickerConfig.mCurrentCalendar.day);
        mHourRange = (WheelView) mView.findViewById(R.id.hour_range);
        if (mPickerConfig.mRangeIsShow) {
            // Index i covers hour 8+i to 9+i, so sureClicked maps an index back to an hour by
            // adding 8.
            mHourRangeAdapter = new ArrayWheelAdapter<>(mView.getContext(),
                    new String[]{"08:00-09:00", "09:00-10:00", "10:00-11:00", "11:00-12:00", "12:00-13:00", "13:00-14:00", "14:00-15:00", "15:00-16:00", "16:00-17:00", "17:00-18:00", "18:00-19:00", "19:00-20:00", "20:00-21:00", "21:00-22:00"});
            mHourRangeAdapter.setConfig(mPickerConfig);
            mHourRange.setViewAdapter(mHourRangeAdapter);
            // A morning hour maps to hour-8, so 10 gives index 2 ("10:00-11:00"). An afternoon
            // hour of 3 gives 3+12-8 = 7 ("15:00-16:00"). Any other am_pm value leaves the wheel's
            // default item.
            if (mPickerConfig.mCurrentCalendar.am_pm == 0) {
                mHourRange.setCurrentItem(mPickerConfig.mCurrentCalendar.hour - 8);
            } else if (mPickerConfig.mCurrentCalendar.am_pm == 1) {
                mHourRange.setCurrentItem(mPickerConfig.mCurrentCalendar.hour + 12 - 8);
            }
        } else {
            // Hidden wheel means sureClicked skips setting the hour, so the confirmed time is
            // midnight of the picked date.
            mHourRange.setVisibility(View.GONE);
        }
        return mView;
    }



    @Override
    public void onClick(View v) {
        // Reports the click to CrashTrail before dispatching on the view id.
        CrashTrail.getInstance().onClickEventEnter(v,HftTimePickerDialog.class);
        int mResId = v.getId();
        if (mResId == R.id.tv_cancel) {
            this.dismiss();
        } else if (mResId == R.id.tv_sure) {
            sureClicked();
        } else if (mResId == R.id.tv_title) {
            titleClicked();
        }
    }

    /**
     * Get current millseconds from widget
     *
     * @return current time millseconds
     */
    @Override
    public long getCurrentMillSeconds() {
        // Uses 0 to mean "nothing confirmed yet" and returns the current time in that case.
        return mCurrentMillSeconds == 0L ? System.currentTimeMillis() : mCurrentMillSeconds;
    }

    void titleClicked() {
        if (mPickerConfig.mCallBack != null) {
            // Title tap reports 0L rather than a picked time, so a listener can tell the two apart
            // only by that value.
            mPickerConfig.mCallBack.onDateSet(this, 0L);
        }
        this.dismiss();
    }

    @Override
    void sureClicked() {
        if (mPickerConfig.mRangeIsShow) {
            // Wheel index plus 8 gives the hour of day: index 7 becomes 15. Minutes stay zero from
            // the earlier clear().
            mCurrPickedCalendar.set(Calendar.HOUR_OF_DAY,mHourRange.getCurrentItem() + 8);
        }
        mCurrentMillSeconds = mCurrPickedCalendar.getTimeInMillis();
        // The range check runs only when at least one bound is positive; a bound of 0 or below
        // leaves that side open, as in the calendar.
        if (mPickerConfig.mEnableStartTime > 0 || mPickerConfig.mEnableEndTime > 0) {
            // Accepted when start < picked + 1 h and, if an end is set, picked < end, which is
            // exclusive. Example: start 10:30, 10:00 slot: 10:00 + 1 h = 11:00 > 10:30, so it
            // passes. A slot containing the start is therefore allowed.
            if (mPickerConfig.mEnableStartTime < (mCurrentMillSeconds+60*60*1000) && (mPickerConfig.mEnableEndTime <= 0 || mCurrentMillSeconds < mPickerConfig.mEnableEndTime)) {

            } else {
                // The toast appears only when hosted by BaseHftActivity. Either way the method
                // returns before the callback, so the dialog stays open for another pick.
                if (getActivity() instanceof BaseHftActivity) {
                    ((BaseHftActivity) getActivity()).showToast("不在有效期内");
                }
                return;
            }
        }

        if (mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, mCurrentMillSeconds);
        }

        // Dismisses whether or not a callback was set.
        this.dismiss();
    }


    /**
     * Each setter writes into one PickerConfig and returns this. build passes that same object on,
     * so dialogs built from one builder share it, and later setter calls change them.
     */
    public static class Builder {
        PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type mType) {
            mPickerConfig.mType = mType;
            return this;
        }

        public Builder setThemeColor(@ColorInt int mThemeColor) {
            mPickerConfig.mThemeColor = mThemeColor;
            return this;
        }

        /**
         * Takes the displayed text itself, which initView puts straight into the label.
         */
        public Builder setCancelStringId(String mCancelString) {
            mPickerConfig.mCancelString = mCancelString;
            return this;
        }

        public Builder setSureStringId(String mSureString) {
            mPickerConfig.mSureString = mSureString;
            return this;
        }

        public Builder setTitleStringId(String mTitleString) {
            mPickerConfig.mTitleString = mTitleString;
            return this;
        }

        public Builder setToolBarTextColor(@ColorInt int mToolBarTVColor) {
            mPickerConfig.mToolBarTVColor = mToolBarTVColor;
            return this;
        }

        public Builder setWheelItemTextNormalColor(@ColorInt int mWheelTVNormalColor) {
            mPickerConfig.mWheelTVNormalColor = mWheelTVNormalColor;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(@ColorInt int mWheelTVSelectorColor) {
            mPickerConfig.mWheelTVSelectorColor = mWheelTVSelectorColor;
            return this;
        }

        public Builder setWheelItemTextSize(int mWheelTVSize) {
            mPickerConfig.mWheelTVSize = mWheelTVSize;
            return this;
        }

        public Builder setWheelItemTextSelectorSize(int mWheelTVSelectorSize) {
            mPickerConfig.mWheelTVSelectorSize = mWheelTVSelectorSize;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            // WheelCalendar receives is12TimeFormat as it is at this call, so set12TimeFormat must
            // be called first for the min, max and current values to use it.
            mPickerConfig.mMinCalendar = new WheelCalendar(millseconds, mPickerConfig.is12TimeFormat);
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mPickerConfig.mMaxCalendar = new WheelCalendar(millseconds, mPickerConfig.is12TimeFormat);
            return this;
        }

        /**
         * initView reads this value's year, month, day, hour and am_pm to seed the calendar and
         * the wheel.
         */
        public Builder setCurrentMillseconds(long millseconds) {
            mPickerConfig.mCurrentCalendar = new WheelCalendar(millseconds, mPickerConfig.is12TimeFormat);
            return this;
        }

        public Builder setYearText(String mYear) {
            mPickerConfig.mYear = mYear;
            return this;
        }

        public Builder setMonthText(String mMonth) {
            mPickerConfig.mMonth = mMonth;
            return this;
        }

        public Builder setDayText(String mDay) {
            mPickerConfig.mDay = mDay;
            return this;
        }

        public Builder setHourText(String mHour) {
            mPickerConfig.mHour = mHour;
            return this;
        }

        public Builder setMinuteText(String mMinute) {
            mPickerConfig.mMinute = mMinute;
            return this;
        }

        public Builder setCallBack(OnDateSetListener mCallBack) {
            // Receives the confirmed epoch milliseconds, or 0L when the title is tapped.
            mPickerConfig.mCallBack = mCallBack;
            return this;
        }

        public HftTimePickerDialog build() {
            return newIntance(mPickerConfig);
        }

        /**
         * Values are epoch milliseconds; one zero or below leaves that side open, both turn the
         * confirm check off.
         */
        public Builder setEnableDay(long enableStartTime, long enableEndTime) {
            mPickerConfig.mEnableStartTime = enableStartTime;
            mPickerConfig.mEnableEndTime = enableEndTime;
            return this;
        }

        public Builder setTitleIsShow(boolean titleIsShow) {
            mPickerConfig.mTitleIsShow = titleIsShow;
            return this;
        }

        public Builder setRangeIsShow(boolean rangeIsShow) {
            // Controls both whether the hour wheel is shown and whether confirm sets the hour from
            // it.
            mPickerConfig.mRangeIsShow = rangeIsShow;
            return this;
        }

        public Builder set12TimeFormat(boolean is12TimeFormat){
            // Affects only WheelCalendar values created after this call, not ones set earlier.
            mPickerConfig.is12TimeFormat = is12TimeFormat;
            return this;
        }

    }


}
