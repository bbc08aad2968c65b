/*
 * Each public method multiplies the seconds by 1000 to make a Date and formats it with its pattern
 * in the device's default time zone.
 */
package com.sollevia.guoxuetrain.client.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's PHP timestamps (seconds since 1970).
 */
public class DateUtil {

    /**
     * yyyy-MM-dd
     */
    public static String formatPHPDateYYMMDD(long seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatPHPDateYYmmddss(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy年MM月dd日
     */
    public static String formatPHPDateYMDCN(long seconds) {
        return format(seconds, "yyyy年MM月dd日");
    }

    /**
     * A new formatter is built on every call, so no formatter is shared between threads. For
     * example, 86400 in UTC gives 1970-01-02.
     */
    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
