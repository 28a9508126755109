/*
 * A horizontal input row made of a left icon-font label, a single-line EditText that takes the
 * remaining width, and a right icon that clears the text. initView reads the styled attributes
 * once, adds the three children in left-to-right order, and registers one internal TextWatcher.
 * That watcher shows the right icon only while the text is non-empty in DELETE mode, then forwards
 * every callback to the optional watcher from setTextWatcher. With the hasLine attribute set,
 * onDraw paints an underline with short end ticks using the stored paint color and width; most
 * setters pass straight through to a child view.
 */
package com.fenralia.haofangtuo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;

/**
 * 带图标和删除图标的输入框
 */
@SuppressLint("NewApi")
public class IconEditText extends LinearLayout {

    //默认边线
    private static final Paint.Style DEFAULT_PAINT_STYLE = Paint.Style.STROKE;

    //默认字体大小
    private static final float DEFAULT_SIZE = 18.0f;
    //默认图标颜色
    private static final int DEFAULT_ICON_COLOR = Color.LTGRAY;

    /**
     * Pixel padding on the left and right of the left icon; DEFAULT_SPACING is also the fallback
     * for the EditText's left padding.
     */
    private static final int DEFAULT_SPACING = 5;
    private static final int DEFAULT_SPACING_RIGHT = 10;

    private Context context;

    /**
     * Both icons are built in initView; iconRight starts out GONE and is shown only once text is
     * entered.
     */
    private IconFontTextView iconLeft, iconRight;
    private EditText editText;

    /**
     * paintColor and paintWidth are read only in onDraw; the width is in dp and is converted to
     * pixels on each draw.
     */
    private int paintColor;
    private int paintWidth;
    private Paint paint;

    /**
     * DELETE is the only mode, and it gates both the clear-on-click behaviour and the automatic
     * show/hide of the right icon.
     */
    private Mode mode = Mode.DELETE;

    /**
     * Optional outside watcher; it may be null, and its callbacks run after the internal
     * visibility update.
     */
    private TextWatcher textWatcher;

    private boolean hasBackground = false;

    public enum Mode {
        DELETE
    }

    public IconEditText(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public IconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);

    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        // Dimensions read through getDimension are already in pixels, which is why the text sizes
        // below are applied with COMPLEX_UNIT_PX; the fallback DEFAULT_SIZE is therefore 18 px.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconEditView);

        int type = ta.getInteger(R.styleable.IconEditView_android_inputType,
                EditorInfo.TYPE_CLASS_TEXT);

        float leftIconSize = ta.getDimension(R.styleable.IconEditView_iconLeftFontSize,
                DEFAULT_SIZE);
        float rightIconSize = ta.getDimension(R.styleable.IconEditView_iconRightFontSize,
                DEFAULT_SIZE);

        int leftIconColor = ta.getColor(R.styleable.IconEditView_iconLeftColor, DEFAULT_ICON_COLOR);
        int rightIconColor = ta.getColor(R.styleable.IconEditView_iconRightColor,
                DEFAULT_ICON_COLOR);

        float textSize = ta.getDimension(R.styleable.IconEditView_android_textSize, DEFAULT_SIZE);

        int textColor = ta.getColor(R.styleable.IconEditView_android_textColor,
                DEFAULT_ICON_COLOR);
        int hintColor = ta.getColor(R.styleable.IconEditView_android_textColorHint,
                DEFAULT_ICON_COLOR);

        int pColor = ta.getColor(R.styleable.IconEditView_paintColor, DEFAULT_ICON_COLOR);

        String hint = ta.getString(R.styleable.IconEditView_android_hint);

        hasBackground = ta.getBoolean(R.styleable.IconEditView_hasLine, false);

        float padding = ta.getDimension(R.styleable.IconEditView_android_paddingLeft,
                DEFAULT_SPACING);

        String leftString = ta.getString(R.styleable.IconEditView_iconLeft);

        // A maxLength of 0, the fallback, means no length filter is installed.
        int maxLen = ta.getInt(R.styleable.IconEditView_android_maxLength, 0);

        // The background is captured before recycling so it can be reapplied in the no-line
        // branch.
        Drawable originBackground = getBackground();
        ta.recycle();

        // Setting a transparent ColorDrawable still gives the layout a background, so the
        // ViewGroup keeps drawing and onDraw runs; the 5 px bottom padding leaves room for the
        // underline.
        if (hasBackground) {
            setBackgroundColor(Color.TRANSPARENT);
            setPadding(0, 0, 0, 5);

        } else {
            // Devices below API 16 lack setBackground, so the older setBackgroundDrawable call is
            // used.
            if (LogUtil.isApiAtLeast16()) {
                setBackground(originBackground);
            } else {
                setBackgroundDrawable(originBackground);

            }
        }

        setOrientation(HORIZONTAL);

        setGravity(Gravity.CENTER_VERTICAL);

        paintWidth = 1;
        paintColor = pColor;

        paint = new Paint();
        paint.setStyle(DEFAULT_PAINT_STYLE);

        //左边图标
        iconLeft = new IconFontTextView(context);
        iconLeft.setTextColor(leftIconColor);
        iconLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftIconSize);

        iconLeft.setPadding(DEFAULT_SPACING, 0, DEFAULT_SPACING_RIGHT, 0);
        iconLeft.setText(leftString);
        iconLeft.setGravity(Gravity.CENTER_VERTICAL);
        // Children are added in the order left icon, EditText, right icon, which fixes their
        // on-screen order.
        LayoutParams lpLeft = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(iconLeft, lpLeft);

        //输入框
        editText = new EditText(context);
        // setFilters replaces any existing filters, so the length limit is the only filter on the
        // EditText.
        if (0 != maxLen) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        }
        editText.setInputType(type);
        editText.setHint(hint);
        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setPadding((int) padding, 0, 0, 0);
        editText.setGravity(Gravity.CENTER_VERTICAL);

        // Registers the single internal watcher before the EditText is attached; later calls to
        // setTextWatcher(TextWatcher) only swap the forwarded target.
        setTextWatcher();
        // A width of 0 with weight 1 lets the EditText take all the space left between the two
        // wrap-content icons.
        LayoutParams lpEdit = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpEdit.weight = 1;
        addView(editText, lpEdit);

        //删除按钮
        iconRight = new IconFontTextView(context);
        iconRight.setTextColor(rightIconColor);
        iconRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightIconSize);
        iconRight.setPadding(5, 0, 5, 0);

        // The final state is GONE, so the hidden icon takes no width until afterTextChanged makes
        // it visible.
        iconRight.setVisibility(INVISIBLE);
        iconRight.setGravity(Gravity.CENTER_VERTICAL);
        iconRight.setVisibility(GONE);
        // Clearing the text triggers afterTextChanged with an empty string, which hides this icon
        // again.
        iconRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click is reported to CrashTrail before the text is cleared.
                CrashTrail.getInstance().onClickEventEnter(v, IconEditText.class);
                if (mode == Mode.DELETE) {
                    editText.setText("");
                }
            }
        });
        LayoutParams lpRight = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(iconRight, lpRight);

    }

    private void setTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != textWatcher) {
                    textWatcher.onTextChanged(s, start, before, count);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != textWatcher) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including programmatic setText, so the icon always reflects
                // the current content.
                if (mode == Mode.DELETE) {
                    if (TextUtils.isEmpty(s.toString())) {
                        iconRight.setVisibility(View.GONE);
                    } else {
                        iconRight.setVisibility(View.VISIBLE);
                    }
                }
                if (null != textWatcher) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Exposes the inner EditText so callers can reach features this wrapper does not forward.
     */
    public EditText getEditext() {
        return editText;
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setRequestFocus(boolean requestFocus) {
        if (requestFocus) {
            editText.requestFocus();
        }
    }

    public void setTextColor(int textColor) {
        editText.setTextColor(textColor);
    }

    public void setHintTextColor(int hintColor) {
        editText.setHintTextColor(hintColor);
    }

    /**
     * Unlike the constructor, which uses pixels, this overload uses EditText's default unit, so 18
     * here is 18 sp.
     */
    public void setTextSize(float textSize) {
        editText.setTextSize(textSize);
    }

    public void setTextSize(int unit, float textSize) {
        editText.setTextSize(unit, textSize);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public IconFontTextView getLeftIcon() {
        return iconLeft;
    }

    public IconFontTextView getRightIcon() {
        return iconRight;
    }

    /**
     * Uses the TextView default unit, not the pixel unit applied in initView.
     */
    public void setLeftIconSize(float textSize) {
        iconLeft.setTextSize(textSize);
    }

    public void setLeftIconSize(int unit, float textSize) {
        iconLeft.setTextSize(unit, textSize);
    }

    public void setLeftText(CharSequence text) {
        iconLeft.setText(text);
    }

    public void setLeftIconColor(int leftIconColor) {
        iconLeft.setTextColor(leftIconColor);
    }

    public void setLeftIconPadding(int left, int top, int right, int bottom) {
        iconLeft.setPadding(left, top, right, bottom);
    }

    public void setRightIconSize(float textSize) {
        iconRight.setTextSize(textSize);
    }

    public void setRightIconSize(int unit, float textSize) {
        iconRight.setTextSize(unit, textSize);
    }

    public void setRightIconColor(int rightIconColor) {
        iconRight.setTextColor(rightIconColor);
    }

    public void setRightIconPadding(int left, int top, int right, int bottom) {
        iconRight.setPadding(left, top, right, bottom);
    }

    /**
     * Takes effect on the next draw; no invalidate is requested here.
     */
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setPaintStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Holds one watcher only; a new call replaces the previous one.
     */
    public void setTextWatcher(TextWatcher tw) {
        textWatcher = tw;
    }

    public void setError(CharSequence error) {
        editText.setError(error);
    }

    /**
     * Replaces the default listener, so the right icon no longer clears the text unless the new
     * listener does so.
     */
    public void setOnRightIconClickListener(OnClickListener l) {
        iconRight.setOnClickListener(l);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without the hasLine attribute, nothing is drawn beyond the normal layout.
        if (!hasBackground) {
            return;
        }
        this.paint.setColor(paintColor);

        // The stroke width is converted from dp to pixels on each draw, so a change from
        // setPaintWidth appears on the next redraw.
        this.paint.setStrokeWidth(DensityUtil.dip2px(context, paintWidth));
        int width = this.getWidth();
        int height = this.getHeight();
        int scrollX = getScrollX();
        int scrollY = getScrollY();

        // Positive scroll offsets are added so the line reaches the far edge of the scrolled
        // drawing area.
        if (scrollX > 0) {
            width += scrollX;
        }

        if (scrollY > 0) {
            height += scrollY;
        }

        // The inset is half the stroke width, rounded up, so the stroke stays inside the view; for
        // example, a 2 px stroke gives an inset of 1, placing the line centre at height − 1 and
        // covering rows height − 2 to height.
        int paddding = (int) Math.ceil(
                Math.ceil(DensityUtil.dip2px(context, paintWidth) / 2) / 1);

        canvas.drawLine(0, height - paddding, width, height - paddding, paint);

        // End ticks are 10 px tall, so they are drawn only when the view is at least that high;
        // the right tick is inset by half the stroke, and the left tick sits at x = 0.
        if (height >= 10) {
            canvas.drawLine(width - paddding, height - 10, width - paddding, height, paint);
            canvas.drawLine(0, height - 10, 0, height, paint);
        }

    }

}
