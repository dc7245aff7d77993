/*
 * Formats string resources through JinLib's stored Resources, so JinLib.onCreate must have run
 * first.
 */
package cn.solvorio.utils;

import cn.solvorio.base.JinLib;

public class ResUtil {

    /**
     * 获取格式化后的字符串资源
     */
    public static String getString(int id, Object... formatArgs) {
        return JinLib.sResource.getString(id, formatArgs);
    }
}
