/*
 * A compound view that shows a phone glyph beside a text label and can open the system dialer for
 * a number. Every constructor funnels into initView, which inflates the layout into this frame,
 * binds the two labels and installs a click listener on the whole frame. dialPhone then uses the
 * context kept there.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.iconfont.AppIcon;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;

public class PhoneTextView extends FrameLayout {

    TextView iconView;
    TextView textView;
    String phoneNumber;
    /**
     * Kept by initView so that dialPhone can start the dialer activity.
     */
    Context context;

    public PhoneTextView(Context context) {
        super(context);
        initView(context);
    }

    public PhoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhoneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_phone_text_view, this, true);
        iconView = (TextView) findViewById(R.id.iconView);
        textView = (TextView) findViewById(R.id.textView);
        // The glyph is added at size 25 to the icon label only, so setTextSize leaves it
        // unchanged.
        IconfontUtil.addIcon(context, iconView, 25, new Icon[]{AppIcon.IC_PHONE_RIGHT});
        setOnClickListener(new PhoneClickListener(this));
    }

    public void dialPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // Spaces are stripped first, so "12-345 67" becomes "tel:12,34567". The dash branch is
        // checked first, so when a dash is present any 转 stays as it is.
        phone = phone.replace(" ", "");
        if (phone.contains("-")){
            intent.setData(Uri.parse("tel:" + phone.replace("-", ",")));
        } else if (phone.contains("转")) {// ',' makes the dialer pause before the extension
            intent.setData(Uri.parse("tel:" + phone.replace("转", ",")));
        } else {
            intent.setData(Uri.parse("tel:" + phone));
        }
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. Any exception from
            // starting it is caught and nothing further happens.
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }
}
