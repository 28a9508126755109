/*
 * Builds a bottom-anchored dialog with a cancel and sure tool bar and one WheelView per data list
 * added through the Builder, each wheel starting at its current item. The fragment keeps the
 * Builder itself as its config, so setter calls after build still apply if made before the view is
 * built. Every wheel change runs keepAboveMin over all wheels; sure reads each wheel's index into
 * an int array for the callback, and both buttons dismiss.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.timepickerdialog.adapters.ArrayWheelAdapter;
import com.fenralia.haofangtuo.widget.timepickerdialog.config.PickerConfig;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.wheel.OnWheelChangedListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one wheel per list of entries; confirming hands the picked index of each
 * wheel to the callback. With min items set, no pick lies before them: a wheel starts at its
 * min index while every wheel before it stands at its own.
 */
public class LinkageWheelPickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The Builder that created this dialog, shared rather than copied.
     */
    private Builder config;
    /**
     * One wheel per data list, in the order of config.data; refilled each time the view is built.
     */
    private final List<WheelView> wheels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null) {
            // Re-created by the system without the builder's config: fall back to the defaults.
            config = new Builder();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Layout and gravity are set on resume, once the dialog window exists, so the sheet spans
        // the width and sits at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        return dialog;
    }

    private View initView() {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout toolbar = new LinearLayout(getActivity());
        // Tool bar colour and texts come from the Builder's PickerConfig.
        toolbar.setBackgroundColor(config.pickerConfig.mThemeColor);
        int padding = DensityUtil.dip2px(getActivity(), 12);
        toolbar.addView(toolbarText(R.id.tv_cancel, config.pickerConfig.mCancelString, padding));
        // A zero-width view with weight 1 pushes the sure text to the right edge.
        toolbar.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, 1, 1));
        toolbar.addView(toolbarText(R.id.tv_sure, config.pickerConfig.mSureString, padding));
        root.addView(toolbar);
        LinearLayout wheelRow = new LinearLayout(getActivity());
        root.addView(wheelRow);
        // Drops wheels from an earlier build so wheel indices stay aligned with config.data.
        wheels.clear();
        for (int i = 0; i < config.data.size(); i++) {
            List<LinkageDataBean> items = config.data.get(i);
            // Only each entry's value is shown; the callback later gets the entry's position, not
            // its id.
            String[] texts = new String[items.size()];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = items.get(j).getValue();
            }
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getActivity(), texts);
            adapter.setConfig(config.pickerConfig);
            WheelView wheel = new WheelView(getActivity());
            wheel.setViewAdapter(adapter);
            // Missing current items start at 0: setCurrentItems(2) with three wheels starts the
            // second and third at 0.
            wheel.setCurrentItem(itemAt(config.currentItems, i));
            // Every change reported by a wheel rechecks all wheels from the first.
            wheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    keepAboveMin();
                }
            });
            wheels.add(wheel);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Start items are set before the minimum is checked, so it is applied once here to the
        // starting picks.
        keepAboveMin();
        return root;
    }

    private TextView toolbarText(int id, String text, int padding) {
        TextView view = new TextView(getActivity());
        view.setId(id);
        view.setText(text);
        view.setTextColor(config.pickerConfig.mToolBarTVColor);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(this);
        return view;
    }

    private static int itemAt(int[] items, int index) {
        // A null or too short array gives 0 for the missing index.
        return items != null && index < items.length ? items[index] : 0;
    }

    /**
     * Moves wheels up to their min item from left to right and stops at the first wheel standing
     * above its min, since the wheels after it are then free; with min {1, 3}, picks {1, 0} become
     * {1, 3} while {2, 0} stay as they are.
     */
    private void keepAboveMin() {
        if (config.minItems == null) return;
        for (int i = 0; i < wheels.size(); i++) {
            int min = itemAt(config.minItems, i);
            if (wheels.get(i).getCurrentItem() < min) {
                wheels.get(i).setCurrentItem(min);
            }
            if (wheels.get(i).getCurrentItem() > min) return;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel, or sure without a callback, only dismisses.
        if (v.getId() == R.id.tv_sure && config.callBack != null) {
            int[] selected = new int[wheels.size()];
            for (int i = 0; i < selected.length; i++) {
                // Indices into each wheel's data list, in wheel order.
                selected[i] = wheels.get(i).getCurrentItem();
            }
            config.callBack.onSelectChanged(selected);
        }
        // Dismisses after the callback has run, for sure and cancel alike.
        dismiss();
    }

    /**
     * Collects the wheel lists, start and min indices and the callback; every setter returns this
     * for chaining, and build hands this very object to the dialog.
     */
    public static class Builder {
        private final PickerConfig pickerConfig = new PickerConfig();
        private final List<List<LinkageDataBean>> data = new ArrayList<>();
        private int[] currentItems;
        private int[] minItems;
        private OnSelectChangedListener callBack;

        public Builder setCyclic(boolean cyclic) {
            pickerConfig.cyclic = cyclic;
            return this;
        }

        /**
         * Takes the button text itself.
         */
        public Builder setSureStringId(String sure) {
            pickerConfig.mSureString = sure;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            pickerConfig.mCancelString = cancel;
            return this;
        }

        /** One more wheel, whose entries do not depend on the other wheels' picks. */
        public Builder addNoLinkedData(List<? extends LinkageDataBean> items) {
            // Copied, so later changes to the caller's list do not change the wheel.
            data.add(new ArrayList<LinkageDataBean>(items));
            return this;
        }

        /**
         * Kept by reference; one start index per wheel, in the order the lists were added.
         */
        public Builder setCurrentItems(int... items) {
            currentItems = items;
            return this;
        }

        /**
         * Null turns keepAboveMin off; indices missing from a short array count as 0.
         */
        public Builder setMinItems(int... items) {
            minItems = items;
            return this;
        }

        public Builder setCallBack(OnSelectChangedListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public LinkageWheelPickerDialog build() {
            // The new dialog shares this builder, so setters called later still apply if called
            // before it is shown.
            LinkageWheelPickerDialog dialog = new LinkageWheelPickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
