/*
 * Supplies the date picker's colours by overriding each DPCNTheme colour getter with a fixed ARGB
 * integer, white for the page and title backgrounds.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog;

import android.graphics.Color;

import cn.aigestudio.datepicker.bizs.themes.DPCNTheme;

public class HftDPBaseTheme extends DPCNTheme {
    @Override
    public int colorBG() {
        return Color.WHITE;
    }

    @Override
    public int colorBGCircle() {
        // Same RGB as colorToday, but with alpha 0x88 instead of 0xFF, so it is drawn
        // semi-transparent.
        return 0x886281C2;
    }

    @Override
    public int colorTitleBG() {
        return Color.WHITE;
    }

    @Override
    public int colorTitle() {
        return 0xFF222222;
    }

    @Override
    public int colorF() {
        return 0XEEC08AA4;
    }

    @Override
    public int colorL() {
        return 0XFFE1E1E1;
    }

    @Override
    public int colorHoliday() {
        return 0x80FED6D6;
    }

    @Override
    public int colorWeekend() {
        return 0xFF777777;
    }

    @Override
    public int colorDeferred() {
        return 0xFFFF8447;
    }

    @Override
    public int colorToday() {
        return 0xFF6281C2;
    }

    @Override
    public int colorG() {
        return 0XFF222222;
    }
}
