/*
 * A filter-bar toggle shows a label and an arrow icon, flips its checked state when the inner
 * content area is tapped, and recolours the text and points the arrow up or down to match. All
 * state changes go through setChecked, which redraws and tells the listener only when the value
 * really changes. When the button carries the region bar id and the no-city flag is set, a tap
 * shows a centred toast asking the user to choose a city instead of toggling.
 */
package com.fenralia.haofangtuo.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.icon.BusinessIcons;
import com.fenralia.haofangtuo.widget.categroybar.CategoryCheckable;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;

public class BaseCategoryButton extends FrameLayout implements CategoryCheckable {

    private TextView textView;
    private TextView iconView;
    private String labelText;
    private View contentView;
    private OnCheckedChangeListener listener;
    /**
     * Package-private and set through setIsnoCity; the click handler reads it only for the button
     * whose id is the region button id.
     */
    boolean isNoCity = false;
    private boolean checked = false;

    public BaseCategoryButton(Context context) {
        super(context);
        this.initView();
    }

    public BaseCategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_category_button_new, this);
        this.contentView = this.findViewById(R.id.content_layout_category_button);
        this.textView = (TextView)this.findViewById(R.id.tv_text_layout_category_button);
        this.iconView = (TextView)this.findViewById(R.id.tv_icon_layout_category_button);
        this.textView.setTextSize(14.0F);
        this.iconView.setTextSize(14.0F);
        // The listener goes on the inner content view, not on this FrameLayout; clickListener is
        // already assigned here because field initializers run right after super() and before the
        // rest of the constructor.
        this.contentView.setOnClickListener(this.clickListener);
        // Applies the unchecked look at start, since checked begins false and setChecked(false)
        // would return without redrawing.
        this.updateState();
    }

    private void updateState() {
        if (this.checked) {
            this.textView.setTextColor(-31673);
            this.iconView.setTextColor(-31673);
            IconfontUtil.setIcon(this.getContext(), this.iconView, new Icon[]{BusinessIcons.IC_FILTER_ARROW_UP});
        } else {
            this.textView.setTextColor(-10066330);
            this.iconView.setTextColor(-6052957);
            IconfontUtil.setIcon(this.getContext(), this.iconView, new Icon[]{BusinessIcons.IC_FILTER_ARROW_DOWN});
        }

    }

    public String getText() {
        return this.textView.getText().toString();
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (BaseCategoryButton.this.getId() == R.id.btn_region_category_bar && BaseCategoryButton.this.isNoCity){
                Toast toast = Toast.makeText(getContext(),"请选择城市",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else{
                BaseCategoryButton.this.setChecked(!BaseCategoryButton.this.checked);
            }

        }
    };

    public void setChecked(boolean checked) {
        // Because of this guard, calling with the current value neither updates the colours and
        // icon nor fires the listener, so the listener sees only real transitions.
        if (this.checked != checked) {
            this.checked = checked;
            this.updateState();
            if (this.listener != null) {
                this.listener.onCheckedChanged(this, this.checked);
            }
        }

    }

    public void setIsnoCity(boolean isNoCity) {
        this.isNoCity = isNoCity;
    }

    public void setOnCheckedChangedListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.labelText = text;
        this.textView.setText(this.labelText);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getViewId() {
        return getId();
    }
}
