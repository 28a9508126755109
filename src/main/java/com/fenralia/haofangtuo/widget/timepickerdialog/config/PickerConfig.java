/*
 * Plain public fields with defaults, read and written directly with no checks on the values. The
 * min and max calendars start with no bound, and the current one starts at the time the config is
 * made.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog.config;

import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.WheelCalendar;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;

/**
 * Everything a time picker dialog is set up with; the Builders fill it.
 */
public class PickerConfig {

    public Type mType = Type.YEAR_MONTH_DAY_HOUR_MIN;
    public int mThemeColor = 0xFF6281C2;

    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mTitleString = "";
    public int mToolBarTVColor = 0xFFFFFFFF;

    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    public int mWheelTVSize = 12;
    public int mWheelTVSelectorSize = 12;
    /**
     * WheelView.setViewAdapter passes this to each wheel as its wrap setting.
     */
    public boolean cyclic = true;

    public String mYear = "年";
    public String mMonth = "月";
    public String mDay = "日";
    public String mHour = "时";
    public String mMinute = "分";

    public boolean is12TimeFormat;
    /**
     * A time of 0 makes a WheelCalendar with no bound, so by default neither the earliest nor the
     * latest time is limited.
     */
    public WheelCalendar mMinCalendar = new WheelCalendar(0, false);
    public WheelCalendar mMaxCalendar = new WheelCalendar(0, false);
    /**
     * Always split in 24-hour form here, whatever is12TimeFormat is later set to.
     */
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis(), false);

    public OnDateSetListener mCallBack;

    /** Epoch milliseconds; both 0 or below: any day may be picked. */
    public long mEnableStartTime;
    public long mEnableEndTime;
    public boolean mTitleIsShow = true;
    public boolean mRangeIsShow = true;
}
