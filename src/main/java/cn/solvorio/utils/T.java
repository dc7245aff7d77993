/*
 * Toast front end that takes its context and resources from static fields of JinLib. Short
 * messages go through CustomToast's shared custom-layout toast, and long ones through a plain
 * platform Toast. Every method is silent while isShow is false.
 */
package cn.solvorio.utils;

import android.widget.Toast;

import cn.solvorio.base.JinLib;
import cn.solvorio.widget.CustomToast;

/**
 * Toast统一管理类
 */
public class T {
    private T() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * This is a global public switch; setting it to false silences every method here.
     */
    public static boolean isShow = true;

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showShort(String message) {
        if (isShow)
            CustomToast.showShortToast(JinLib.sContext, message);
    }

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showShort(int message) {
        // The id is resolved to text here because CustomToast's int overload treats a number as a
        // value to format, not as a resource id.
        if (isShow)
            CustomToast.showShortToast(JinLib.sContext, JinLib.sResource.getString(message));
    }

    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLong(CharSequence message) {
        if (isShow)
            Toast.makeText(JinLib.sContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLong(int message) {
        // Passing an int to Toast.makeText selects its resource-id overload, so message must be a
        // string resource id.
        if (isShow)
            Toast.makeText(JinLib.sContext, message, Toast.LENGTH_LONG).show();
    }

}
