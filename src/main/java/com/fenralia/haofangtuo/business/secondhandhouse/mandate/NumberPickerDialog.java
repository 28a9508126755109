/*
 * A bottom-anchored dialog around a NumberPickerView that lets the user pick one entry from
 * parallel arrays of display names and ids. The arrays can be filled from HouseInfoConfig items, a
 * name array or a map, and must be set before the dialog is first shown, since onCreate passes
 * displayNames to the picker once. The selection setters work only after that, once the picker
 * exists. Confirming reports the chosen name, the index and, when ids exist, the id to the
 * listener, then dismisses the dialog.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.widget.NumberPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class NumberPickerDialog extends Dialog implements View.OnClickListener,
        NumberPickerView.OnScrollListener,
        NumberPickerView.OnValueChangeListener {

    /**
     * Number of rows the wheel shows at once. It is passed to the picker in onCreate together with
     * wrapSelectorWheel, which lets scrolling past the last entry continue at the first.
     */
    private int defaultShowCount = 5;
    private boolean wrapSelectorWheel = true;
    private String[] displayNames;
    private String[] values;
    private NumberPickerView picker;
    private TextView okButton;
    private PickerResultListener listener;
    private TextView cancelButton;
    /**
     * Set only by the list constructor, so after the one-argument constructor setDisplayNames has
     * no resource fallback.
     */
    private Context context;

    public NumberPickerDialog(Context context) {
        super(context, R.style.dialog);
    }

    public NumberPickerDialog(Context context, ArrayList<HouseInfoConfig> infos) {
        super(context, R.style.dialog);
        this.context = context;
        // displayNames[i] and values[i] come from the same config item, so a picker index maps
        // straight to its id.
        displayNames = new String[infos.size()];
        values = new String[infos.size()];
        int index = 0;
        for (HouseInfoConfig item : infos) {
            displayNames[index] = item.getName();
            values[index] = item.getId();
            index++;
        }
    }

    public void setDisplayNames(String[] displayNames) {
        this.displayNames = displayNames;
        // A null or empty array is replaced by the month_number_display resource, but only when
        // context is set. values is not changed here.
        if (context != null && (this.displayNames == null || this.displayNames.length <= 0)) {
            this.displayNames = context.getResources().getStringArray(R.array.month_number_display);
        }
    }

    public void setHouseInfos(ArrayList<HouseInfoConfig> infos) {
        displayNames = new String[infos.size()];
        values = new String[infos.size()];
        int index = 0;
        for (HouseInfoConfig item : infos) {
            displayNames[index] = item.getName();
            values[index] = item.getId();
            index++;
        }
    }

    /**
     * Names come from the map's values and ids from its keys. Their order follows HashMap
     * iteration, not insertion order.
     */
    public void setMapItems(HashMap<String, String> map) {
        displayNames = new String[map.size()];
        values = new String[map.size()];
        int index = 0;
        for (Map.Entry item : map.entrySet()) {
            displayNames[index] = item.getValue().toString();
            values[index] = item.getKey().toString();
            index++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        okButton = (TextView) findViewById(R.id.ok);
        cancelButton = (TextView) findViewById(R.id.cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        picker = (NumberPickerView) findViewById(R.id.picker);
        picker.setOnScrollListener(this);
        picker.setOnValueChangedListener(this);
        picker.setDefaultShowCount(defaultShowCount);
        picker.setWrapSelectorWheel(wrapSelectorWheel);
        picker.refreshByNewDisplayedValues(displayNames);
    }

    /**
     * Does nothing until onCreate has created the picker, which happens when the dialog is first
     * shown.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (picker != null) {
            picker.setValue(selectedIndex);
        }
    }

    /**
     * Compares every id and keeps scanning after a match, so when ids repeat, the last match stays
     * selected. No match leaves the selection unchanged.
     */
    public void selectById(String id) {
        if (picker != null && values != null) {
            for (int i = 0; i < values.length; i++) {
                if (id.equals(values[i])) {
                    picker.setValue(i);
                }
            }
        }
    }

    public void setListener(PickerResultListener listener) {
        this.listener = listener;
    }

    public void showAtBottom(Activity activity) {
        // Gravity and animation are set on the window before show, so the first display already
        // uses bottom placement and the popup animation style.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.popwindow_anim_style);
        this.show();
    }

    @Override public void onScrollStateChange(NumberPickerView picker, int scrollState) {
        Log.d("picker", "onScrollStateChange : " + scrollState);
    }

    @Override public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        String[] displayedValues = picker.getDisplayedValues();

        if (displayedValues != null) {
            // Subtracting the picker's minimum turns its value into an array index: with minimum 0
            // and value 2 this reads displayedValues[2]. The result is only logged.
            final String content = displayedValues[newVal - picker.getMinValue()];
            Log.d("picker", "onValueChange content : " + content);
        }
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, NumberPickerDialog.class);
        switch (view.getId()) {
            case R.id.ok:
                // The listener is called in the order name, position, id. onImageClick receives
                // the id and runs only when values is set, for example after setHouseInfos or
                // setMapItems. If displayedValues is null, nothing is reported, but the dialog is
                // still dismissed.
                String[] displayedValues = picker.getDisplayedValues();
                if (displayedValues != null) {
                    listener.onNameConfirmed(displayedValues[picker.getValue()]);
                    listener.onPositionConfirmed(picker.getValue());
                    if (values != null) {
                        listener.onImageClick(values[picker.getValue()]);
                    }
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface PickerResultListener {
        void onPositionConfirmed(int position);
        void onNameConfirmed(String name);
        void onImageClick(String id);
    }
}
