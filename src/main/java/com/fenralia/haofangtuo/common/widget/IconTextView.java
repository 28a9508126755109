/*
 * Shows an icon glyph and a label as two TextViews, with the icon placed by an orientation string.
 * Constructors read styleable attributes into fields. initLayout then inflates one of five
 * layouts, finds both views by id, styles them from those fields, sets the icon font and adds the
 * inflated tree to this frame. The public setters change the current child views but never the
 * fields, so setOriention rebuilds from the fields and then copies sizes, colors and text over
 * from the views it discards.
 */
package com.fenralia.haofangtuo.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.common.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontFactory;
import com.fenralia.util.ResourceUtil;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;

public class IconTextView extends FrameLayout {
    private String orientation = "top";
    private int spacing = 20;
    private float iconSize = 60;
    private float textSize = 18;
    private int iconColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private String text;
    private int textStyle = Typeface.NORMAL;
    private String iconText;
    private TextView iconView;
    private TextView textView;
    private Context context;


    public IconTextView(Context context) {
        super(context);
        this.context = context;
        initLayout(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context,attrs);
        initLayout(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context,attrs);
        initLayout(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {

        // Absent attributes keep the field defaults, which getDimension treats as pixels: a 60px
        // icon, 18px text and 20px spacing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);

        iconSize = array.getDimension(R.styleable.IconTextView_iconSize,iconSize);
        textSize = array.getDimension(R.styleable.IconTextView_textSize, textSize);
        iconColor = array.getColor(R.styleable.IconTextView_iconColor,iconColor);
        textColor = array.getColor(R.styleable.IconTextView_textColor,textColor);
        // The cast truncates the fraction, so a spacing of 20.7px becomes 20.
        spacing = (int) array.getDimension(R.styleable.IconTextView_spacing, spacing);
        // When unset, text and iconText are null, and the views then show empty text.
        text = array.getString(R.styleable.IconTextView_text);
        // This is null when the attribute is absent, and initLayout turns null back into "top".
        orientation = array.getString(R.styleable.IconTextView_oriention);
        // The default 0 is Typeface.NORMAL, which skips the typeface step in initLayout.
        textStyle = array.getInteger(R.styleable.IconTextView_textStyle, 0);
        iconText = array.getString(R.styleable.IconTextView_iconText);
        // The array is recycled only after every value has been read, since it must not be used
        // afterwards.
        array.recycle();
    }

    /**
     * Inflates the layout matching the orientation and applies the spacing
     * as padding on the side of the text facing the icon.
     */
    private void initLayout(Context context) {
        View view = null;
        int paddLeft = 0;
        int paddingRight = 0;
        int paddingTop = 0;
        int paddingBottom = 0;
        if(orientation == null ){
            orientation = "top";
        }

        // Matching is exact and case-sensitive, and any other value, "top" included, takes the
        // last branch. Both "center" and "bottom" pad the bottom. With spacing 20 and "left", the
        // padding is (20, 0, 0, 0).
        if(orientation.equals("right")){
            paddingRight = spacing;
            // The layout is inflated with no parent, so its root's layout_ attributes are dropped
            // and addView gives it FrameLayout's default layout params.
            view = LayoutInflater.from(context).inflate(R.layout.lib_layout_right_iconfont_item, null);
        }else if(orientation.equals("left")){
            paddLeft = spacing;
            view = LayoutInflater.from(context).inflate(R.layout.lib_layout_left_iconfont_item, null);
        }else if(orientation.equals("center")){
            paddingBottom = spacing;
            view = LayoutInflater.from(context).inflate(R.layout.lib_layout_center_iconfront_item, null);
        }else if(orientation.equals("bottom")){
            paddingBottom = spacing;
            view = LayoutInflater.from(context).inflate(R.layout.lib_layout_bottom_iconfont_item, null);
        }else{
            paddingTop = spacing;
            view = LayoutInflater.from(context).inflate(R.layout.lib_layout_share_item, null);

        }
        // Every layout must define both ids, or these are null and the calls below throw a
        // NullPointerException.
        iconView = (TextView) view.findViewById(R.id.share_platform_icon_tv);

        textView = (TextView) view.findViewById(R.id.share_platform_name_tv);


        // Sizes are raw pixels, to match the values getDimension returns.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX,iconSize);
        iconView.setTextColor(iconColor);
        iconView.setText(iconText);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setPadding(paddLeft, paddingTop, paddingRight, paddingBottom);

        // Only the styles 1 (bold), 2 (italic) and 3 (bold italic) replace the layout's own
        // typeface.
        if (textStyle > 0) {
            Typeface typeface = Typeface.create("", textStyle);
            textView.setTypeface(typeface);
        }
        loadIconFont();
        addView(view);

    }

    /**
     * After setOriention the view returned earlier is detached, so callers must fetch it again.
     */
    public TextView getIconView() {
        return iconView;
    }

    public void setOriention(String oriention){
        this.orientation = oriention;
        // The layout of the new orientation replaces the old one and takes over the sizes, colors
        // and text that the setters below gave it.
        TextView oldIcon = iconView, oldText = textView;
        // This removes every child of the frame, not only the inflated tree.
        removeAllViews();
        initLayout(getContext());
        // getTextSize reports pixels, hence COMPLEX_UNIT_PX. The label's typeface and padding come
        // back from textStyle and spacing, not from the old view.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldIcon.getTextSize());
        iconView.setTextColor(oldIcon.getTextColors());
        iconView.setText(oldIcon.getText());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldText.getTextSize());
        textView.setTextColor(oldText.getTextColors());
        textView.setText(oldText.getText());
    }

    public TextView getTextView(){
        return textView;
    }

    public void setIconSize(float iconSize){
        // The one-argument setTextSize reads the value as scaled pixels, whereas setTextSize below
        // uses raw pixels.
        iconView.setTextSize(iconSize);
    }

    public void setIconColor(int iconColor){
        iconView.setTextColor(iconColor);
    }

    public void setTextSize(float textSize){
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    public void setTextColor(int textColor){
        textView.setTextColor(textColor);
    }

    public void setText(CharSequence s){
        textView.setText(s);
    }

    // Applies the icon font bundled as res/raw/haofang.ttf to the icon view.
    private void loadIconFont() {
        int resId = ResourceUtil.getIdentifier(getContext(), "R.raw.haofang");
        // An identifier of 0 or less means no resource was found, and every constructor then fails
        // with this exception.
        if (resId > 0) {
            Typeface font = IconFontFactory.IconFontLoader.fromResource(resId).createTypeface(getContext());
            iconView.setTypeface(font);
        } else {
            throw new RuntimeException("no haofang.ttf at res/raw folder");
        }
    }

    public void setIcons(Icon...icon) {
        // The icons are applied to whichever icon view is current, so a later setOriention carries
        // over only the resulting text.
        IconfontUtil.setIcon(getContext(),iconView,icon);
    }
}
