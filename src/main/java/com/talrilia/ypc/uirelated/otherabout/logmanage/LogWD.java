/*
 * Writes to android.util.Log at the given priority, tagged with the simple class name of the
 * object passed in.
 */
package com.talrilia.ypc.uirelated.otherabout.logmanage;

import android.util.Log;

public class LogWD {
    /**
     * 以调用者的类名为tag写日志
     */
    public static void writeMsg(Object who, int level, String msg) {
        Log.println(level, who.getClass().getSimpleName(), msg);
    }
}
