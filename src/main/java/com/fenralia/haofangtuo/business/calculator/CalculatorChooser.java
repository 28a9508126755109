/*
 * Shows a bottom-anchored popup with one wheel that lists either repayment patterns or rate
 * discounts, and reports the picked position through OnChooseListener. The constructor inflates
 * the layout and styles the wheel once. Each showPatternChooser or showDiscountChooser call puts a
 * new adapter on that same wheel, selects the given index and shows the popup. Pressing OK reads
 * the wheel's current position, hands it to the listener and dismisses the popup, so the reported
 * index refers to the array or list passed to the most recent show call.
 */
package com.fenralia.haofangtuo.business.calculator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.calculator.Discount;
import com.fenralia.haofangtuo.api.calculator.LoanResult;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;
import com.fenralia.haofangtuo.widget.wheelView.depend.ArrayWheelAdapter;
import com.fenralia.haofangtuo.widget.wheelView.depend.WheelView;
import com.fenralia.util.DensityUtil;

import java.util.List;

/**
 * 计算器选择器
 */
public class CalculatorChooser extends MaskPopupWindow {
    /**
     * Receives a position in the items of the last show call, not the item itself; the caller maps
     * it back to its own array or list.
     */
    public interface OnChooseListener {
        void onChoose(int index);
    }

    private TextView okButton;
    private WheelView wheelView;
    private OnChooseListener listener;

    /**
     * Without a listener the choice is dropped, but the popup is dismissed either way.
     */
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, CalculatorChooser.class);
            int index = wheelView.getCurrentItem();
            if (listener != null) {
                listener.onChoose(index);
            }
            dismiss();
        }
    };

    public CalculatorChooser(Context context) {
        super(context);
        initView(context);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        // Inflated with no parent view, so the popup window, through setContentView below, becomes
        // the owner of this view tree.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_calculator_chooser, null);

        okButton = (TextView) root.findViewById(R.id.calculator_ok_btn);
        okButton.setOnClickListener(okClickListener);

        wheelView = (WheelView) root.findViewById(R.id.calculator_wheel_view);
        // Non-cyclic, so scrolling stops at the first and last items instead of wrapping around.
        wheelView.setCyclic(false);
        wheelView.setTextSize(DensityUtil.spToPx(context, 20.0F));
        wheelView.setItemTextColor(context.getResources().getColor(R.color.filter_tv_focus_color));
        wheelView.setCurrentTextColor(context.getResources().getColor(R.color.default_text_focus_color));
        wheelView.setHasShadow(false);
        wheelView.setBackgroundColor(Color.WHITE);
        wheelView.setCenterDrawable(context.getResources().getDrawable(R.drawable.calculator_choose_center_drawable));

        setContentView(root);
    }

    /**
     * Replacing the adapter on each call lets one chooser instance alternate between patterns and
     * discounts; currentIndex is expected to be a position in patterns.
     */
    public void showPatternChooser(LoanResult.LoanPattern[] patterns, int currentIndex) {
        ArrayWheelAdapter<LoanResult.LoanPattern> adapter = new ArrayWheelAdapter<>(patterns);
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(currentIndex);
        showPopup();
    }

    public void showDiscountChooser(List<Discount> discounts, int currentIndex) {
        // The adapter takes an array, so the list is copied into one of matching size; order is
        // kept, so the index reported on OK is also a position in discounts.
        Discount[] ds = new Discount[discounts.size()];
        ArrayWheelAdapter<Discount> adapter = new ArrayWheelAdapter<>(discounts.toArray(ds));
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(currentIndex);
        showPopup();
    }

    private void showPopup() {
        // The host activity's decor view is used only as an anchor for its window token; the popup
        // sits at the bottom of the screen.
        Context context = wheelView.getContext();
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : wheelView;
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
