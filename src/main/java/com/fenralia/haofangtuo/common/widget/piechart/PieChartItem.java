/*
 * Holds one chart part's percent and parsed colour, plus optional legend text set later.
 */
package com.fenralia.haofangtuo.common.widget.piechart;

import android.graphics.Color;

/**
 * One part of a pie chart: its share in percent and its colour ("#RRGGBB").
 */
public class PieChartItem {

    public final float percent;
    public final int color;

    public PieChartItem(float percent, String color) {
        this.percent = percent;
        // The colour is parsed once here; Color.parseColor throws IllegalArgumentException for a
        // string it cannot read, so a bad colour fails at construction.
        this.color = Color.parseColor(color);
    }

    /** The part's name and amount, for the chart's legend. */
    private String label;
    private String amountText;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }
}
