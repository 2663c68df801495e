package com.talrilia.ypc.uirelated.otherabout;

/**
 * 各个版本的功能开关
 */
public class FunctionSwitch {
    //需要上网激活（烧录license）才能使用，这个版本不需要
    public static boolean Lic_Need_Online_Burning = false;
}
