/*
 * A labelled switch row. Each constructor calls init, which inflates a label, an IosSwitchView and
 * a divider into this LinearLayout and reads the label text, colour, size and divider flag from
 * XML attributes. initViews then applies those values. Attributes left unset keep sentinel
 * defaults of -1, which initViews treats as "keep the layout's value". The getters expose the
 * inner views so callers can change the label or the switch state directly.
 */
package com.fenralia.haofangtuo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

public class PaSwitchLayout extends LinearLayout {

    private Context mContext;
    private TextView txvLabel;
    private IosSwitchView switchView;

    protected View divider;

    protected int maxLength = -1;
    protected int maxlines = 2;

    private int labelVisibility;
    private String labelText;

    private boolean showDivider = true;

    /**
     * Label size in pixels as read from XML; -1 means no size was given.
     */
    private float labelSize = -1;
    /**
     * -1 is also the ARGB int of opaque white, so a labelColor of exactly white cannot be told
     * apart from unset and is not applied.
     */
    private int labelColor = -1;

    public PaSwitchLayout(Context context) {
        super(context);
        mContext = context;
        init(mContext, null, 0, 0);
    }

    public PaSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext, attrs, 0, 0);
    }

    public PaSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(mContext, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PaSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_switch_view, this);

        TypedArray iosSwitchViewArray = getContext().obtainStyledAttributes(attrs, R.styleable.IosSwitchView, defStyleAttr, defStyleRes);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PaSwitchLayout, defStyleAttr, defStyleRes);

        txvLabel = (TextView) findViewById(R.id.switchlayput_title_label);
        switchView = (IosSwitchView) findViewById(R.id.switchlayput_ios_switchview);

        divider = findViewById(R.id.divider);

        labelText = typedArray.getString(R.styleable.PaSwitchLayout_labelText);

        labelColor = typedArray.getColor(R.styleable.PaSwitchLayout_labelColor, labelColor);
        labelSize = typedArray.getDimension(R.styleable.PaSwitchLayout_labelSize, labelSize);

        // The default of true keeps the divider visible when the attribute is absent.
        showDivider = typedArray.getBoolean(R.styleable.PaSwitchLayout_showDivider, true);

        // After recycle the TypedArrays must not be read, so every attribute value is copied into
        // fields first.
        typedArray.recycle();
        iosSwitchViewArray.recycle();

        initViews();
    }

    private void initViews() {
        if (labelColor != -1) {
            txvLabel.setTextColor(labelColor);
        }

        if (!TextUtils.isEmpty(labelText)) {
            txvLabel.setText(labelText);
        }

        if (labelSize != -1) {
            // getDimension returns pixels, but setTextSize(float) expects sp, so the value is
            // converted back; for example, 32px at a scaledDensity of 2.0 becomes 16sp.
            txvLabel.setTextSize(px2sp(mContext, labelSize));
        }

        if (!showDivider) {
            divider.setVisibility(View.GONE);
        }

    }

    public TextView getTxvLabel() {
        return txvLabel;
    }

    public void setTxvLabel(TextView txvLabel) {
        // This only changes which view the getter returns. It doesn't put the new view into the
        // layout or apply the XML settings to it, and the same holds for the other setters.
        this.txvLabel = txvLabel;
    }

    public IosSwitchView getSwitchView() {
        return switchView;
    }

    public void setSwitchView(IosSwitchView switchView) {
        this.switchView = switchView;
    }

    public View getDivider() {
        return divider;
    }

    public void setDivider(View divider) {
        this.divider = divider;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest whole number;
        // for example, 45px at a scaledDensity of 2.0 is 22.5, which gives 23.
        return (int) (pxValue / fontScale + 0.5f);
    }

}
