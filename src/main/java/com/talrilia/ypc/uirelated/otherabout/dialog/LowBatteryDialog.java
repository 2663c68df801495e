/*
 * An AlertDialog whose only setup is the low_battery message, set when it is constructed.
 */
package com.talrilia.ypc.uirelated.otherabout.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.timesiso.ypc.R;

/**
 * 相机低电量提示
 */
public class LowBatteryDialog extends AlertDialog {
    public LowBatteryDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.low_battery));
    }
}
