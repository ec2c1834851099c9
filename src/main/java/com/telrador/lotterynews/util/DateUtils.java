/*
 * Formats, shifts, parses and splits dates in the device's default time zone, using a fresh
 * SimpleDateFormat on each call because that class is not thread-safe and keeps state while
 * parsing.
 */
package com.telrador.lotterynews.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on "yyyy-MM-dd" strings.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd";

    private static SimpleDateFormat format() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format().format(new Date());
    }

    /** The given date moved by days (negative = earlier), as "yyyy-MM-dd". */
    public static String getOldDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // add carries into larger fields, so -1 on the first of a month gives the last day of the
        // previous month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return format().format(c.getTime());
    }

    /** Parses "yyyy-MM-dd"; an unparsable text gives today. */
    public static Date stringToDate(String str) {
        try {
            // Parsing starts at the beginning and ignores trailing text, so "yyyy-MM-dd HH:mm:ss"
            // input yields midnight of that day.
            return format().parse(str);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static int getYearOfDate(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** 1-based month. */
    public static int getMonthOfDate(Date date) {
        // Calendar.MONTH counts January as 0, hence the +1.
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDayOfDate(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }
}
