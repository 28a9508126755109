/*
 * A vertical column of choices: setFilterBeanList turns a list of FilterBean items into
 * IconFontRadioButtons inside one RadioGroup. Each check change is forwarded to a single
 * OnCheckedChangeListener together with the item's bean. Checked and unchecked backgrounds and
 * text colours are applied when a button is built and again on every change. FilterBean is the
 * parcelable tree node whose children feed the next column.
 */
package com.fenralia.haofangtuo.widget.filter2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.common.livestream.utils.DipPixelUtil;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {

    private Context mContext;
    private int mDefStyle;
    private int mFilterItemCheckedBackground;
    private int mFilterItemUnCheckBackground;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private List<IconFontRadioButton> mFilterRbList;
    private RadioGroup mRg;

    public FilterView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        this.mContext = context;
        // Kept so each item button built later uses the same style.
        this.mDefStyle = defStyle;

        View view = View.inflate(context, R.layout.view_filter_root, this);
        mRg = (RadioGroup) view.findViewById(R.id.radios);

    }

    /**
     * Replaces every item: the old buttons are removed and a new list is built, so performClick
     * indices follow list order; an empty list leaves the column blank.
     */
    public void setFilterBeanList(final List<FilterBean> list) {
        mFilterRbList = new ArrayList<>();

        mRg.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final FilterBean bean = list.get(i);
            final IconFontRadioButton b = new IconFontRadioButton(mContext, null, mDefStyle);
            // Each item fills the width and is 48dp tall.
            b.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, DipPixelUtil.dip2px(mContext, 48)));
            b.setGravity(Gravity.CENTER);
            b.setText(bean.name);
            b.setBackgroundColor(b.isChecked() ? mFilterItemCheckedBackground : mFilterItemUnCheckBackground);
            b.setTextColor(b.isChecked() ? getResources().getColor(R.color.hft_color_primary) : getResources().getColor(R.color.hft_text_color_primary));

            mRg.addView(b);
            b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The outer listener is told first and the button is then recoloured, both
                    // when checking and when unchecking.
                    if(mOnCheckedChangeListener !=null)
                        mOnCheckedChangeListener.onCheckedChanged(buttonView, bean, isChecked);

                    buttonView.setBackgroundColor(isChecked ? mFilterItemCheckedBackground : mFilterItemUnCheckBackground);
                    buttonView.setTextColor(isChecked ? getResources().getColor(R.color.hft_color_primary) : getResources().getColor(R.color.hft_text_color_primary));
                }
            });

            mFilterRbList.add(b);
        }

    }

    /**
     * i must index the latest list; mFilterRbList is null until setFilterBeanList has run.
     */
    public void performClick(int i) {
        mFilterRbList.get(i).performClick();
    }

    /**
     * item 选中，背景色
     * @param filterItemCheckedBackground
     */
    public void setFilterItemCheckedBackground(int filterItemCheckedBackground) {
        // Read only when a button is built or changes state, so a later change reaches existing
        // items at their next change.
        this.mFilterItemCheckedBackground = filterItemCheckedBackground;
    }

    public void setFilterItemUnCheckBackground(int filterItemUnCheckBackground) {
        this.mFilterItemUnCheckBackground = filterItemUnCheckBackground;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;

    }



    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, FilterBean bean,boolean isChecked);
    }

    public static class FilterBean extends BaseModel implements Parcelable {

        public int id;
        public String name;
        public List<FilterBean> children;

        @Override
        public String toString() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written as id, name, children, and the Parcel constructor must read them back
         * in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeList(this.children);
        }

        public FilterBean() {
        }

        protected FilterBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.children = new ArrayList<FilterBean>();
            in.readList(this.children, FilterBean.class.getClassLoader());
        }

        public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
            @Override
            public FilterBean createFromParcel(Parcel source) {
                return new FilterBean(source);
            }

            @Override
            public FilterBean[] newArray(int size) {
                return new FilterBean[size];
            }
        };
    }
}
