/*
 * Turns dates into display strings, each built with StringUtil.buffer from Calendar fields in the
 * default time zone: a Date becomes year-month-day text with Chinese unit characters, and a string
 * holding epoch milliseconds becomes "year-month-day" or "hour:minute" text.
 */
package cn.solvorio.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String CurrentDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.MONTH counts from zero, hence the +1, and neither month nor day is zero-padded,
        // so 5 March 2016 gives "2016年3月5日".
        return StringUtil.buffer(String.valueOf(calendar.get(Calendar.YEAR)), "年", String.valueOf(calendar.get(Calendar.MONTH) + 1), "月", String.valueOf(calendar.get(Calendar.DATE)), "日");
    }

    /**
     * 获取当前时间，并组成文件名称
     *
     * @return longdate
     */
    public static String CurrentTimeName() {
        long time = System.currentTimeMillis();
        // This is milliseconds since the epoch as decimal text, so two calls within the same
        // millisecond return the same name.
        return String.valueOf(time);
    }

    /**
     * 格式化日期,返回日期 如：2016-04-20
     *
     * @param date 日期
     */
    public static String formatDate(String date) {
        Calendar calendar = Calendar.getInstance();
        // The argument must hold a decimal millisecond count; any other text makes Long.parseLong
        // throw NumberFormatException.
        calendar.setTime(new Date(Long.parseLong(date)));
        return StringUtil.buffer(String.valueOf(calendar.get(Calendar.YEAR)),
                "-", String.valueOf(calendar.get(Calendar.MONTH) + 1), "-",
                String.valueOf(calendar.get(Calendar.DATE)));
    }

    /**
     * 格式化日期,返回时间 如：11:25
     *
     * @param date 日期
     */
    public static String formatTime(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(Long.parseLong(date)));
        // 24-hour clock with two-digit minutes, so 13:05 gives "13:05".
        return StringUtil.buffer(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)),
                ":", String.format("%02d", calendar.get(Calendar.MINUTE)));
    }

}
