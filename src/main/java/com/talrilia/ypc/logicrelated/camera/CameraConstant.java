/*
 * Holds the process-wide gyroscope switch flag as mutable static state.
 */
package com.talrilia.ypc.logicrelated.camera;

public class CameraConstant {
    //陀螺仪开关，默认开启
    public static boolean GYROSCOPE_SWITCH = true;
}
