/*
 * Stateless helpers for the status-bar height and for rounded division.
 */
package com.talrilia.ypc.uirelated.otherabout.i4seasonUtil;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UtilTools {

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * a / b，四舍五入保留scale位小数
     */
    public static double getRoundDecimal(int a, int b, int scale) {
        // Example: a = 2, b = 3, scale = 2 gives 0.67; a b of 0 makes BigDecimal.divide throw
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
