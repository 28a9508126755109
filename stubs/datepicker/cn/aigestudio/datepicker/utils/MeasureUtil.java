// Stand-in for AigeStudio DatePicker's MeasureUtil (no registry serves it): dp to pixel conversion.
package cn.aigestudio.datepicker.utils;

import android.content.Context;

public final class MeasureUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
