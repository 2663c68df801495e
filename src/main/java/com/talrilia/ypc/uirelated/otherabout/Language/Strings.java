/*
 * Resolves a string resource id through the given context.
 */
package com.talrilia.ypc.uirelated.otherabout.Language;

import android.content.Context;

public class Strings {
    public static String getString(int resId, Context context) {
        return context.getString(resId);
    }
}
