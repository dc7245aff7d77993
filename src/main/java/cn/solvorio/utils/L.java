/*
 * Logs under one fixed tag; i joins its arguments in order before logging.
 */
package cn.solvorio.utils;

import android.util.Log;

/**
 * Log统一管理类
 */
public class L {

    private static final String TAG = "JinLib";

    public static void i(String... msg) {
        Log.i(TAG, StringUtil.buffer(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
