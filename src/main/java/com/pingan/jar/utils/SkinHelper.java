/*
 * Maps an app style id to theme resources: 0 red, 1 blue, 2 green, 3 yellow. The getters without
 * arguments take the id from getAppStyleId, which returns 0, so they yield the red resource.
 * getTitleLineResIdByStyleId is the only one that receives the id as an argument. Ids outside 0 to
 * 3 fall back to the red or plain label resource.
 */
package com.pingan.jar.utils;

import com.prirora.livesdk.R;

public class SkinHelper {

    /**
     * 获取标题下分隔线样式
     */
    public static int getTitleLineResIdByStyleId(int appStyleId) {
        // This switch has no default, so the initial value serves as the fallback; for example, id
        // 7 returns R.drawable.label.
        int resId = R.drawable.label;
        switch (appStyleId) {
            case 0:
                resId = R.drawable.label;
                break;
            case 1:
                resId = R.drawable.label_style_blue;
                break;
            case 2:
                resId = R.drawable.label_style_green;
                break;
            case 3:
                resId = R.drawable.label_style_yellow;
                break;
        }
        return resId;
    }

    /**
     * 按样式获取颜色
     */
    public static int getColorByStyleId() {
        // The result is a color resource id, not an ARGB value, so callers must resolve it through
        // Resources before drawing with it.
        int styleId = getAppStyleId();
        int color;
        switch (styleId) {
            case 0:
                color = R.color.common_skin_red;
                break;
            case 1:
                color = R.color.common_skin_blue;
                break;
            case 2:
                color = R.color.common_skin_green;
                break;
            case 3:
                color = R.color.common_skin_yellow;
                break;

            default:
                color = R.color.common_skin_red;
                break;
        }
        return color;
    }

    /**
     * 按样式获取圆角背景
     */
    public static int getTvRoundBgByStyleId() {
        int styleId = getAppStyleId();
        int id;
        switch (styleId) {
            case 0:
                id = R.drawable.round_angle_tv_bg_red;
                break;

            case 1:
                id = R.drawable.round_angle_tv_bg_blue;
                break;

            case 2:
                id = R.drawable.round_angle_tv_bg_green;
                break;

            case 3:
                id = R.drawable.round_angle_tv_bg_yellow;
                break;

            default:
                id = R.drawable.round_angle_tv_bg_red;
                break;
        }
        return id;

    }

    /**
     * 按样式获取选中状态图片
     */
    public static int getChosenIdByStyleId() {
        int styleId = getAppStyleId();
        int id;
        switch (styleId) {
            case 0:
                id = R.drawable.live_group_selected_red;
                break;
            case 1:
                id = R.drawable.live_group_selected_blue;
                break;
            case 2:
                id = R.drawable.live_group_selected_green;
                break;
            case 3:
                id = R.drawable.live_group_selected_yellow;
                break;

            default:
                id = R.drawable.live_group_selected_red;
                break;
        }
        return id;
    }


    public static int getAppStyleId() {
        // Returns a constant 0, so every style-based getter above takes its case 0 branch.
        return 0;
    }

}
