/*
 * Builds a single-line text field with a text-based icon on each side, configured from the
 * IconEditView styleable attributes at construction. initView creates the left label, a weighted
 * EditText and a right icon inside a horizontal layout, in that order. The right icon works as a
 * clear button and is visible only while the field holds text. An internal TextWatcher drives that
 * visibility and forwards every event to an optional external watcher. When hasEditBackground is
 * set, onDraw paints an underline with short end ticks in place of the inherited background.
 */
package com.melbetor.android.library.widget;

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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.pauilibrary.R;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.UIUtil;

/**
 * 
 * @info    inputType(#android:inputType)
 *          editTextSize(18px), 
 *          iconeditTextColor(gray)
 *          maxlength(0),
 *          
 *          leftText, 
 *          leftIconSize(18px)
 *          leftIconColor(gray)
 * 
 *          rightIconSize(18px)
 *          rightIconColor(gray), 
 * 
 *          hintText
 *          hintTextColor(gray)
 * 
 *          hasEditBackground(false), 
 *          paintColor(gray), 
 *          verticalSpacing(5px)
 * 
 */
@SuppressLint("NewApi")
public class IconEditText extends LinearLayout {

	/**
	 * The right icon's click handler and the internal watcher both act only when the mode is
	 * DELETE.
	 */
	public enum Mode {
		DELETE
	}

	/**
	 * Fallback for the icon and text sizes. getDimension returns it unchanged and it is applied
	 * with COMPLEX_UNIT_PX, so it means 18 raw pixels, not sp.
	 */
	private static final float DEFAULT_SIZE = 18;
	private static final Paint.Style DEFAULT_PAINT_STYLE = Paint.Style.STROKE;
	/**
	 * Fallback for verticalSpacing and for the bottom padding used in background mode, in raw
	 * pixels.
	 */
	private static final int DEFAULT_SPACING = 5;
	private static final int DEFAULT_ICON_COLOR = Color.GRAY;

	private Mode mode = Mode.DELETE;
	/**
	 * When true, the inherited background is replaced and onDraw draws the underline instead; it
	 * is read once in initView.
	 */
	private boolean hasBackground = false;
	/**
	 * paintWidth is in dp and is converted at draw time; paintColor is the colour of the line
	 * drawn in onDraw.
	 */
	private int paintWidth, paintColor;
	private Paint paint;
	private EditText editText;
	private TextView iconLeft, iconRight;
	/**
	 * Optional external listener. It is checked on every event, so it may be set or replaced at
	 * any time after construction.
	 */
	private TextWatcher textWatcher;

	private Context context;

	public IconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs, defStyleAttr);
	}

	public IconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public IconEditText(Context context) {
		super(context);
		initView(context, null, 0);
	}

	/**
	 * All three constructors end up here. attrs may be null from the one-argument constructor, and
	 * then every lookup falls back to its default. The children are added left icon, field, right
	 * icon, which fixes their order in the row.
	 */
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconEditView);
		// Get the attrs.
		int inputType = array.getInteger(R.styleable.IconEditView_android_inputType, EditorInfo.TYPE_CLASS_TEXT);
		
		float leftIconSize = array.getDimension(R.styleable.IconEditView_leftIconSize, DEFAULT_SIZE);
		float rightIconSize = array.getDimension(R.styleable.IconEditView_rightIconSize, DEFAULT_SIZE);
		
		int leftIconColor = array.getColor(R.styleable.IconEditView_leftIconColor, DEFAULT_ICON_COLOR);
		int rightIconColor = array.getColor(R.styleable.IconEditView_rightIconColor, DEFAULT_ICON_COLOR);
		
		float editTextSize = array.getDimension(R.styleable.IconEditView_editTextSize, DEFAULT_SIZE);
		int editTextColor = array.getColor(R.styleable.IconEditView_iconeditTextColor, DEFAULT_ICON_COLOR);
		
		int hintTextColor = array.getColor(R.styleable.IconEditView_hintTextColor, DEFAULT_ICON_COLOR);
		
		int paintColor = array.getColor(R.styleable.IconEditView_paintColor, DEFAULT_ICON_COLOR);
		
		String hintText = array.getString(R.styleable.IconEditView_hintText);
		hasBackground = array.getBoolean(R.styleable.IconEditView_hasEditBackground, false);
		float verticalSpacing = array.getDimension(R.styleable.IconEditView_verticalSpacing, DEFAULT_SPACING);
		String leftText = array.getString(R.styleable.IconEditView_leftText);
		// A value of 0 means no length limit, so no LengthFilter is installed below.
		int editTextLength = array.getInt(R.styleable.IconEditView_maxlength, 0);
		// Captured before any background change so it can be put back in the non-underline branch.
		Drawable backgroup = getBackground();
		array.recycle();

		// Now set all the attributes
		if (hasBackground) {
			setBackgroundColor(Color.TRANSPARENT);
			// Leaves DEFAULT_SPACING pixels below the children so the underline drawn in onDraw
			// does not overlap them.
			setPadding(0, 0, 0, DEFAULT_SPACING);
		} else {
			// setBackground is only available from API 16, so the older setBackgroundDrawable is
			// used otherwise.
			if (DevUtil.hasJellyBean()) {
				setBackground(backgroup);
			} else {
				setBackgroundDrawable(backgroup);
			}
			
		}
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		paintWidth = 1;
		this.paintColor = paintColor;
		paint = new Paint();
		paint.setStyle(DEFAULT_PAINT_STYLE);

		iconLeft = new TextView(context);
		iconLeft.setTextColor(leftIconColor);
		iconLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftIconSize);
		iconLeft.setPadding(5, 0, 0, 0);
		iconLeft.setText(leftText);
		iconLeft.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams leftParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(iconLeft, leftParms);

		editText = new EditText(context);
		if(editTextLength != 0){
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editTextLength)});
		}
		editText.setInputType(inputType);
		editText.setHint(hintText);
		editText.setHintTextColor(hintTextColor);
		editText.setTextColor(editTextColor);
		editText.setSingleLine();
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
		editText.setBackgroundColor(Color.TRANSPARENT);
		// verticalSpacing is applied here as left padding, which separates the text from the left
		// icon.
		editText.setPadding((int) verticalSpacing, 0, 0, 0);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		setTextWatcher();
		// Width 0 with weight 1 lets the field take all the space left over after the two
		// wrap-content icons.
		LinearLayout.LayoutParams editParms = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		editParms.weight = 1;
		addView(editText, editParms);

		iconRight = new TextView(context);
		iconRight.setTextColor(rightIconColor);
		iconRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightIconSize);
		iconRight.setPadding(5, 0, 5, 0);
		// INVISIBLE rather than GONE keeps the icon's width reserved, so the field does not shift
		// when text appears.
		iconRight.setVisibility(View.INVISIBLE);
		iconRight.setGravity(Gravity.CENTER_VERTICAL);
		iconRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged, which hides this icon again.
				if (mode == Mode.DELETE) {
					editText.setText("");
				}
			}
		});
		LinearLayout.LayoutParams rightParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(iconRight, rightParms);

	}

	/**
	 * Shows the right icon in DELETE mode while there is text and forwards
	 * all text events to the external watcher.
	 */
	private void setTextWatcher() {
		// Registered once during initView. Text changes made before an external watcher is
		// assigned still update the icon but are not forwarded.
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				/* You can handle the onTextChanged event. */
				if(textWatcher != null){
					textWatcher.onTextChanged(s, start, before, count);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				/* You can handle the beforeTextChanged event */
				if(textWatcher != null){
					textWatcher.beforeTextChanged(s, start, count, after);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Visibility is updated before forwarding, so the external watcher already sees
				// the icon in its new state. For example, typing "a" into an empty field makes it
				// VISIBLE, and deleting that character makes it INVISIBLE again.
				if (mode == Mode.DELETE) {
					if (TextUtils.isEmpty(s.toString())) {
						iconRight.setVisibility(View.INVISIBLE);
					} else {
						iconRight.setVisibility(View.VISIBLE);
					}
				}
				if(textWatcher != null){
					textWatcher.afterTextChanged(s);
				}
			}
		});
	}
	
	public EditText getEditext() {
		return editText;
	}
	
	public TextView getLeftIcon() {
		return iconLeft;
	}
	
	public TextView getRightIcon() {
		return iconRight;
	}
	
	/**
	 * Returns an empty string, not null, when the field is empty.
	 */
	public String getText(){
		return editText.getText().toString();
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		// The underline is drawn after the normal drawing so it sits on top, and only in
		// background mode.
		super.onDraw(canvas);
		/* paint the border for edittext */
		if (hasBackground) {
			paint.setColor(paintColor);
			// paintWidth is converted from dp on every draw, so a value from setPaintWidth applies
			// on the next redraw.
			this.paint.setStrokeWidth(UIUtil.dip2px(context, paintWidth));
			int startX = 0;
			int endX = this.getWidth();
			int endY = this.getHeight();

			// Positive scroll offsets are added so the lines end at the visible right and bottom
			// edges in scrolled coordinates.
			if (this.getScrollX() > 0) {
				endX += this.getScrollX();
			}

			if (this.getScrollY() > 0) {
				endY += this.getScrollY();
			}
			/* draw bottom */
			int halfWidth = (int) Math.ceil(Math.ceil(UIUtil.dip2px(context, paintWidth) / 2));
			int base = 1 * 1;
			if (base % 2 == 0) {
				halfWidth = halfWidth / base;
			} else {
				halfWidth = halfWidth * base;
			}
			canvas.drawLine(0 , endY - halfWidth , endX, endY - halfWidth, paint);
			// The 10 px end ticks are skipped for views shorter than 10 px, where they would reach
			// above the top.
			if (endY < 10) {
			} else {
				/* draw right side */
				canvas.drawLine(endX - halfWidth, endY - 10, endX - halfWidth, endY, paint);
				/* draw left side */
				canvas.drawLine(startX, endY - 10, startX, endY, paint);
			}
		}
	}

	public void setError(CharSequence error) {
		editText.setError(error);
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	public void setHintTextColor(int color) {
		editText.setHintTextColor(color);
	}

	/**
	 * Set the IME Option
	 *
	 * @param imeOptions
	 */
	public void setImeOptions(int imeOptions){
		editText.setImeOptions(imeOptions);
	}
	
	public void setInputType(int type) {
		editText.setInputType(type);
	}

	public void setLeftIconColor(int color) {
		iconLeft.setTextColor(color);
	}

	public void setLeftIconPadding(int left, int top, int right, int bottom){
		iconLeft.setPadding(left, top, right, bottom);
	}

	/**
	 * Unlike initView, this one-argument form uses TextView's default unit (sp), so the same
	 * number renders at a different size than the XML attribute.
	 */
	public void setLeftIconSize(float size) {
		iconLeft.setTextSize(size);
	}

	public void setLeftIconSize(int unit, float size) {
		iconLeft.setTextSize(unit, size);
	}

	public void setLeftText(CharSequence text) {
		iconLeft.setText(text);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener l){
		editText.setOnEditorActionListener(l);
	}
	
	/**
	 * Replaces the clear-text handler installed in initView, so tapping the icon clears the field
	 * only if the new listener does so. Visibility still follows the text.
	 */
	public void setOnRightIconClickListener(OnClickListener listener){
		iconRight.setOnClickListener(listener);
	}
	
	/**
	 * Neither this nor setPaintWidth invalidates the view; the new value shows at the next draw.
	 */
	public void setPaintColor(int color) {
		this.paintColor = color;
	}

	public void setPaintStyle(Paint.Style style) {
		paint.setStyle(style);
	}

	public void setPaintWidth(int width) {
		paintWidth = width;
	}
	
	/**
	 * Request View to have focus
	 * @param request
	 * 			True: request focus
	 * 			False: do nothing
	 */
	public void  setRequestFocus(boolean request) {
		// Passing false does nothing; focus is never cleared here.
		if (request) {
			editText.requestFocus();
		}
	}
	
	public void setRightIconColor(int color) {
		iconRight.setTextColor(color);
	}

	public void setRightIconPadding(int left, int top, int right, int bottom){
		iconRight.setPadding(left, top, right, bottom);
	}
	
	/**
	 * Like setLeftIconSize(float), this uses the default sp unit rather than the pixels used at
	 * construction.
	 */
	public void setRightIconSize(float size) {
		iconRight.setTextSize(size);
	}

	public void setRightIconSize(int unit, float size) {
		iconRight.setTextSize(unit, size);
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public void setTextColor(int color) {
		editText.setTextColor(color);
	}

	/**
	 * Uses the default sp unit, while the editTextSize attribute is applied in pixels.
	 */
	public void setTextSize(float size) {
		editText.setTextSize(size);
	}

	public void setTextSize(int unit, float size) {
		editText.setTextSize(unit, size);
	}
	
	/**
	 * Only one external watcher is kept. A later call replaces the earlier one, and null stops
	 * forwarding.
	 */
	public void setTextWatcher(TextWatcher textWatcher){
		this.textWatcher = textWatcher;
	}
}
