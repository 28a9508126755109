/*
 * Shows a checkable label followed by an icon-font glyph that changes with the checked state, with
 * the label and the glyph drawn in separate colors. The constructors read the checked and
 * unchecked glyph strings from attributes once. Every change of checked state or of the label then
 * rebuilds the styled text through updateText and setMyTextColor.
 */
package com.fenralia.haofangtuo.widget.filter2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

public class IconFontRadioButton extends CheckButton {
    public static final String TAG = "IconFontRadioButton";
    private String mCheckedText;
    private String mUncheckText;

    public IconFontRadioButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public IconFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IconFontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateText();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The icon-font typeface is what renders the checked and unchecked strings as glyphs;
        // setTypeface applies it to the whole text, label included.
        setTypeface(IconFontTextView.TypefaceCache.getTypeface(context));

        TypedArray ta;
        int[] attrsArray = new int[] {
                R.attr.checked_iconfont, // 0
                R.attr.uncheck_iconfont, // 1
        };
        // With no XML attributes, the values are read from the style resource passed as
        // defStyleAttr instead.
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, attrsArray);
        } else {
            ta = context.obtainStyledAttributes(defStyleAttr, attrsArray);
        }
        mCheckedText = ta.getString(0);
        mUncheckText = ta.getString(1);
        ta.recycle();

        // Missing attributes become empty strings, so the concatenation in setMyTextColor never
        // inserts the text "null".
        if (mCheckedText == null) {
            mCheckedText = "";
        }
        if (mUncheckText == null) {
            mUncheckText = "";
        }
        updateText();
    }

    /**
     * Builds the label followed by the glyph for the current state, and isok picks the label
     * color; for a 4-character label, 0 to 4 gets the label color and 4 to the end gets the fixed
     * glyph color. When the label is empty nothing is set, so the view keeps its previous text.
     */
    public void setMyTextColor(boolean isok) {
        if (!TextUtils.isEmpty(mText)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(mText + (mChecked ? mCheckedText : mUncheckText));
            ssb.setSpan(new ForegroundColorSpan(isok ? getResources().getColor(R.color.hft_color_primary) : getResources().getColor(R.color.hft_text_color_primary)), 0, mText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#878787")), mText.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ssb);
        }

    }
    public void setMyText(String text) {
        mText=text;
        updateText();
    }
    /**
     * Passes the current checked state as the color flag, so a checked button shows its label in
     * the primary color.
     */
    private void updateText() {
        boolean isChecked = isChecked();
        setMyTextColor(isChecked);

    }

}
