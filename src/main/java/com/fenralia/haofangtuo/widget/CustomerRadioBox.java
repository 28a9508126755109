/*
 * Shows one of two icon-font glyphs with a blue or grey colour according to a checked flag; it
 * does not toggle itself on click.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.business.icon.BusinessIconCodes;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.melbetor.android.library.util.IconfontUtil;

/**
 * The round pick mark of a row: a filled tick when checked, an empty circle when not.
 */
public class CustomerRadioBox extends IconFontTextView {

    private boolean checked;

    public CustomerRadioBox(Context context) {
        this(context, null);
    }

    public CustomerRadioBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Run in the constructor so the unchecked icon and colour replace any text or colour set
        // in XML.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        IconfontUtil.setIcon(getContext(), this, checked ? BusinessIconCodes.IC_MORE_SELECTED : BusinessIconCodes.IC_MORE_NOSELCETED);
        setTextColor(checked ? 0xFF6281C2 : 0xFFC7C7CC);
    }

    public boolean isChecked() {
        return checked;
    }
}
