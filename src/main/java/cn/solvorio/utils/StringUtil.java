/*
 * Joins strings in order with no separator; a null element is appended as "null".
 */
package cn.solvorio.utils;

public class StringUtil {

    /**
     * 按顺序拼接字符串
     */
    public static String buffer(String... strs) {
        StringBuilder builder = new StringBuilder();
        for (String str : strs) {
            builder.append(str);
        }
        return builder.toString();
    }
}
