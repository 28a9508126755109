/*
 * An icon-font text view that sets its own glyph and colour in the constructor, so a layout only
 * needs to declare the tag.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.business.icon.BusinessIcons;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.melbetor.android.library.util.IconfontUtil;

/**
 * The grey "more" arrow at the right end of a row, drawn from the icon font.
 */
public class RightArrowIcon extends IconFontTextView {

    public RightArrowIcon(Context context) {
        this(context, null);
    }

    public RightArrowIcon(Context context, AttributeSet attrs) {
        // The layout attributes are applied in super first, so the glyph and colour set here
        // override any text or colour given in XML.
        super(context, attrs);
        IconfontUtil.setIcon(context, this, BusinessIcons.IC_ARROW_RIGHT);
        setTextColor(0xFFC7C7CC);
    }
}
