/*
 * Inflates a fixed row layout with a left description, a right description, a right text and an
 * arrow icon, then styles them from selectSingleView XML attributes, treating -1 as unset. Tapping
 * the root row calls the registered OnClickRightListener only while isSelect is true. setIsSelect
 * also hides or shows the arrow to match. setRightText swaps the right text and the right
 * description so that only one of them is visible.
 */
package com.fenralia.haofangtuo.widget.inputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.RightArrowIcon;

/**
 * 类描述：勾选项
 */
public class PaSelectSingleView extends RelativeLayout {
    private Context mContext;
    private TextView tvLeftDec;
    private RelativeLayout rlRoot;
    private TextView tvRightDec;
    private RightArrowIcon rightIcon;
    private TextView tvRightText;

    private String leftDec;//描述
    private float leftDecSize;
    private int leftDecColor;

    private String rightDec;
    private float rightDecSize;
    private int rightDecColor;

    private String rightText;
    private float rightTextSize;
    private int rightTextColor;

    /**
     * Defaults to true, so a new row is tappable; it gates the click callback and mirrors the
     * arrow's visibility.
     */
    private boolean isSelect = true;//是否可以点击

    public PaSelectSingleView(Context context) {
        super(context);
        mContext = context;
        initView(null, 0);
    }

    public PaSelectSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs, 0);
    }

    public PaSelectSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // The layout is attached to this view first, because the lookups below search its inflated
        // children.
        LayoutInflater.from(mContext).inflate(R.layout.pa_select_single_view, this, true);

        tvLeftDec = (TextView) findViewById(R.id.tv_select_lef_dec);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_select_root);
        tvRightDec = (TextView) findViewById(R.id.tv_select_right_dec);
        rightIcon = (RightArrowIcon) findViewById(R.id.icon_select_right);
        tvRightText = (TextView) findViewById(R.id.tv_select_right_text);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.selectSingleView, defStyle, 0);

        leftDec = a.getString(R.styleable.selectSingleView_leftDec);
        // Dimensions are read in pixels; -1 marks an absent attribute and skips that styling step.
        leftDecSize = a.getDimension(R.styleable.selectSingleView_leftDecSize, -1);
        leftDecColor = a.getColor(R.styleable.selectSingleView_leftDecColor, -1);

        rightDec = a.getString(R.styleable.selectSingleView_rightDec);
        rightDecSize = a.getDimension(R.styleable.selectSingleView_rightDecSize, -1);
        rightDecColor = a.getColor(R.styleable.selectSingleView_rightDecColor, -1);

        rightText = a.getString(R.styleable.selectSingleView_rightText);
        rightTextSize = a.getDimension(R.styleable.selectSingleView_rightTextSize, -1);
        rightTextColor = a.getColor(R.styleable.selectSingleView_rightTextColor, -1);

        // Recycled only after all attributes are copied into fields.
        a.recycle();

        initViewUI();
    }

    /**
     * 初始化view 各个元素的显示值
     */
    private void initViewUI() {
        // leftDec
        if (!TextUtils.isEmpty(leftDec)) {
            tvLeftDec.setText(leftDec);
        }
        if (leftDecSize != -1) {
            px2sp(mContext, leftDecSize);
            // Pixel sizes are converted because setTextSize expects sp, e.g. 48px at scaledDensity
            // 3 becomes 16sp.
            tvLeftDec.setTextSize(px2sp(mContext, leftDecSize));
        }
        if (leftDecColor != -1) {
            tvLeftDec.setTextColor(leftDecColor);
        }

        //rightDec
        if (!TextUtils.isEmpty(rightDec)) {
            tvRightDec.setText(rightDec);
        }
        if (rightDecSize != -1) {
            tvRightDec.setTextSize(px2sp(mContext, rightDecSize));
        }
        if (rightDecColor != -1) {
            tvRightDec.setTextColor(rightDecColor);
        }

        //rightText
        if (!TextUtils.isEmpty(rightText)) {
            tvRightText.setText(rightText);
        }
        if (rightTextSize != -1) {
            tvRightText.setTextSize(px2sp(mContext, rightTextSize));
        }
        if (rightTextColor != -1) {
            tvRightText.setTextColor(rightTextColor);
        }

        // The callback is tied to the whole row, not the arrow; with no listener registered or
        // isSelect false, a tap is only logged.
        rlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PaSelectSingleView.class);
                if (clickRightListener != null && isSelect) {
                    clickRightListener.ClickRight();
                }
            }
        });
    }

    /**
     * Only the arrow follows isSelect; the row keeps its click listener and simply skips the
     * callback when disabled.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
        if (!isSelect) {
            rightIcon.setVisibility(GONE);
        } else {
            rightIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右侧文字
     */
    public void setRightText(CharSequence text) {
        // Non-empty text shows the right text and hides the description. Empty or null text hides
        // the text view and shows the description as a placeholder. The empty value is still
        // written, so getRightText then returns "".
        if (!TextUtils.isEmpty(text)) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(text);
            tvRightDec.setVisibility(GONE);
        } else {
            tvRightText.setVisibility(GONE);
            tvRightText.setText(text);
            tvRightDec.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取右侧文字
     */
    public String getRightText() {
        // Returns "" rather than null when the right text view is absent.
        String data = "";
        if (tvRightText != null) {
            data = tvRightText.getText().toString();
        }
        return data;
    }

    /**
     * Replaces any earlier listener; passing null stops the callback.
     */
    public void setOnClickRightListener(OnClickRightListener clickRightListener) {
        this.clickRightListener = clickRightListener;
    }

    /**
     * px转sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest sp: 40px at scaledDensity 3 gives
        // 13.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 点击监听
     */
    private OnClickRightListener clickRightListener;

    /**
     * A single callback with no arguments; the receiver reads the row's state through
     * getRightText.
     */
    public interface OnClickRightListener {
        void ClickRight();
    }
}
