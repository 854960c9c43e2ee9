package com.talromex.cstoreedu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * desc:日期工具类
 * <p>
 * All texts use the device's time zone.
 */
public class DateUtil {

    public static final String PATTERN_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE = "yyyy-MM-dd";

    /**
     * 当前时间，例如 "2017-06-01 08:30:00"
     */
    public static String getTodayTime() {
        return formatDate(new Date(), PATTERN_TIME);
    }

    /**
     * 当前日期，例如 "2017-06-01"
     */
    public static String getTodayDate() {
        return formatDate(new Date(), PATTERN_DATE);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Parses time with pattern and returns its milliseconds since the epoch.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        return date.getTime();
    }
}
