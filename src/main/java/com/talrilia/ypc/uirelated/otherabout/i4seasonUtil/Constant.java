/*
 * Mutable statics shared by the screens for the life of the process; ScreenTestBase resets each
 * one before every test.
 */
package com.talrilia.ypc.uirelated.otherabout.i4seasonUtil;

/**
 * 界面之间共用的状态
 */
public class Constant {
    public static int SCREEN_WIDTH = 0;//竖屏时的屏幕宽度（像素）
    public static boolean CAMERASHOW_IS_SCREEN = false;//是否锁屏
    public static boolean CAMERASHOW_IS_HIDEVIDW = false;//ui是否隐藏
    public static boolean BITMAP_IS_SCALE = false;//画面是否翻转
}
