/*
 * Two-state sort toggle. Clicking the inflated content area flips an ascending flag, recolours the
 * up and down arrow icons to show the direction, and notifies the registered listener. Both
 * constructors inflate the layout and look up the child views before anything else, because update
 * and setText use those views. The state starts as ascending, and the label keeps the checked
 * colour in both states.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

/**
 * 有上箭头, 下箭头两种状态
 */
public class CategorySortButton extends FrameLayout implements CategoryCheckable {
    private static final int ICON_TEXT_SIZE = 10;
    private static final int TEXT_SIZE = 14;
    private static final int COLOR_TEXT_CHECK = 0xFF6B98E9;
    private static final int COLOR_TEXT_UNCHECK = 0xFF222222;
    private static final int COLOR_ICON_CHECK = 0xFF6B98E9;
    private static final int COLOR_ICON_UNCHECK = 0xFF222222;
    private View mContent;
    private TextView mTvText;
    private String mText;
    /**
     * True means ascending, shown by highlighting the top icon; it starts true, so a new button
     * shows ascending without firing the listener.
     */
    private boolean mAscChecked = true;
    private IconFontTextView mTvTopIcon;
    private IconFontTextView mTvBottomIcon;
    private OnCheckedChangeListener mOnCheckedChangedListener;

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, CategorySortButton.class);
            // Each click inverts the direction, so setChecked always sees a different value and
            // both recolours and notifies.
            setChecked(!mAscChecked);
        }
    };

    public CategorySortButton(Context context) {
        super(context);
        init();
    }

    public CategorySortButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_category_sort_button, this);

        mContent = findViewById(R.id.content_layout_category_button);

        mTvText = (TextView) findViewById(R.id.tv_text_layout_category_button);
        mTvTopIcon = (IconFontTextView) findViewById(R.id.tv_top_icon_layout_category_button);
        mTvBottomIcon = (IconFontTextView) findViewById(R.id.tv_bottom_icon_layout_category_button);

        mTvText.setTextSize(TEXT_SIZE);
        mTvTopIcon.setTextSize(ICON_TEXT_SIZE);
        mTvBottomIcon.setTextSize(ICON_TEXT_SIZE);

        mContent.setOnClickListener(mOnClickListener);

        // Paints the initial ascending colours before any listener can be attached.
        update();
    }

    @Override
    public boolean isChecked() {
        return mAscChecked;
    }

    @Override
    public void setChecked(boolean ascChecked) {
        // Setting the current value again does nothing, so the listener only hears real direction
        // changes.
        if (this.mAscChecked != ascChecked) {
            this.mAscChecked = ascChecked;
            update();

            if (null != mOnCheckedChangedListener) {
                // 状态改变时, 保证返回时值改变了
                mOnCheckedChangedListener.onCheckedChanged(this, mAscChecked);
            }
        }
    }

    /**
     * Reads back what the TextView shows rather than the cached mText field.
     */
    public String getText() {
        return mTvText.getText().toString();
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        mTvText.setText(mText);
    }

    @Override
    public void setOnCheckedChangedListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangedListener = listener;
    }

    @Override
    public int getViewId() {
        // The Android view id serves as this control's identifier in the category interface.
        return getId();
    }

    private void update() {
        // 更新图标状态
        if (mAscChecked) {
            mTvText.setTextColor(COLOR_TEXT_CHECK);
            mTvTopIcon.setTextColor(COLOR_TEXT_CHECK);
            mTvBottomIcon.setTextColor(COLOR_TEXT_UNCHECK);
        } else {
            mTvText.setTextColor(COLOR_TEXT_CHECK);
            mTvTopIcon.setTextColor(COLOR_TEXT_UNCHECK);
            mTvBottomIcon.setTextColor(COLOR_TEXT_CHECK);
        }
    }
}
