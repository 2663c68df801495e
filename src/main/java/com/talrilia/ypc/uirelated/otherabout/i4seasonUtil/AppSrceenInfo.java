/*
 * Eager singleton that decides whether the device counts as a phone.
 */
package com.talrilia.ypc.uirelated.otherabout.i4seasonUtil;

import android.content.res.Resources;

/**
 * 屏幕信息：手机还是平板
 */
public class AppSrceenInfo {
    private static final AppSrceenInfo INSTANCE = new AppSrceenInfo();

    public static AppSrceenInfo getInstance() {
        return INSTANCE;
    }

    /**
     * 最小宽度不到600dp的是手机
     */
    public boolean isPhoneVersion() {
        // Reads the system resources, so no context is needed; a smallest width of exactly 600dp
        // counts as a tablet.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < 600;
    }
}
