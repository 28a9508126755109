/*
 * Builds a two-column key/value list from fragment arguments. onCreateView inflates the container,
 * then loadArguments reads display options and an item list from the Bundle and calls addRow once
 * per item. addRow inflates one row view, styles it and appends it to tableLayout. Rows are built
 * only once, during view creation, so the arguments must be set before the fragment's view is
 * created.
 */
package com.fenralia.haofangtuo.business.pub.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.BaseItem;
import com.fenralia.haofangtuo.api.house.HouseItem;
import com.fenralia.haofangtuo.base.BaseHftFragment;

import java.util.List;

/**
 * 列表详情
 *
 */
public class TableFragment extends BaseHftFragment {
    private LinearLayout tableLayout;
    /**
     * When true, addRow drops any row whose value is null or empty.
     */
    private boolean wipeEmpty = false;

    /**
     * Appended after each non-empty key; a missing argument becomes the empty string because
     * concatenating a null String would print "null".
     */
    private String separator;

    /**
     * Colors and weights come from the Bundle, where getInt returns 0 for a missing key; 0 means
     * the row layout's own value is kept.
     */
    private int keyColor;
    private int valueColor;
    private int keyWeight;
    private int valueWeight;

    private List<HouseItem> houseItems;
    private List<BaseItem> baseItems;
    /**
     * Not read from the Bundle; these defaults decide whether rows show the top grey line, get
     * uniform padding and truncate long values.
     */
    private boolean showTopLine = true;
    private int padding = 0;
    private boolean singleLineValue = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_table, null);
        // tableLayout has to be found before loadArguments runs, since addRow appends to it
        // immediately.
        tableLayout = (LinearLayout) rootView.findViewById(R.id.table_layout);
        loadArguments();
        return rootView;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        wipeEmpty = bundle.getBoolean("wipe_empty");
        separator = bundle.getString("separator");
        if (separator == null) {
            separator = "";
        }
        keyColor = bundle.getInt("text_color_key");
        valueColor = bundle.getInt("text_color_value");
        keyWeight = bundle.getInt("text_weight_key");
        valueWeight = bundle.getInt("text_weight_value");

        // "items" is checked first and "house_items" is read only when it is absent; null entries
        // in either list are skipped.
        baseItems = bundle.getParcelableArrayList("items");
        if (baseItems == null) {
            houseItems = bundle.getParcelableArrayList("house_items");
            if (houseItems == null) {
                return;
            }
            for (HouseItem houseItem : houseItems) {
                if (houseItem == null) {
                    continue;
                }
                addRow(houseItem.getKey(), houseItem.getValue());
            }
        } else {
            for (BaseItem baseItem : baseItems) {
                if (baseItem == null) {
                    continue;
                }
                addRow(baseItem.getTerm(), baseItem.getContent());
            }
        }
    }

    private void addRow(String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so either kind of value is dropped when
        // wipeEmpty is set.
        if (wipeEmpty && TextUtils.isEmpty(value)) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
                getActivity()).inflate(R.layout.layout_layout_detail, null);
        LinearLayout topGreyLine = (LinearLayout) linearLayout.findViewById(R.id.line_top_grey);
        TextView keyTv = (TextView) linearLayout.findViewById(R.id.layout_column_key_tv);
        TextView valueTv = (TextView) linearLayout.findViewById(R.id.layout_column_value_tv);
        LinearLayout rowLayout = (LinearLayout) linearLayout.findViewById(R.id.keyvalue_linear);

        if(singleLineValue) {
            valueTv.setSingleLine(true);
            valueTv.setEllipsize(TextUtils.TruncateAt.END);
        }

        // A non-zero padding replaces all four sides of the row container with the same value.
        if (padding != 0) {
            rowLayout.setPadding(padding, padding, padding, padding);
        }
        if (!showTopLine) {
            topGreyLine.setVisibility(View.GONE);
        }
        if (keyColor != 0) {
            keyTv.setTextColor(keyColor);
        }
        if (valueColor != 0) {
            valueTv.setTextColor(valueColor);
        }
        // Weights override the inflated layout params only when non-zero, e.g. keyWeight 1 and
        // valueWeight 2 set those weights on the two TextViews; the params are set again so the
        // change takes effect.
        if (keyWeight != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) keyTv.getLayoutParams();
            lp.weight = keyWeight;
            keyTv.setLayoutParams(lp);
        }
        if (valueWeight != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) valueTv.getLayoutParams();
            lp.weight = valueWeight;
            valueTv.setLayoutParams(lp);
        }
        valueTv.setTextColor(getResources().getColor(R.color.sliver_grey));
        // The separator follows only a non-empty key: key "Area" with separator ":" shows "Area:",
        // while an empty or null key is shown as is, so no lone separator appears.
        if (TextUtils.isEmpty(key)) {
            keyTv.setText(key);
        } else {
            keyTv.setText(key + separator);
        }
        valueTv.setText(value);
        tableLayout.addView(linearLayout);
    }
}
