package com.example.newdictionaries.ben;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as the daily cards store it (yyyy-MM-dd), and a full timestamp.
 */
public class DateUtils {

    public static String getDate() {
        // A new formatter on each call because SimpleDateFormat is not thread-safe. The device's
        // default time zone decides which day it is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getDateHMS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
