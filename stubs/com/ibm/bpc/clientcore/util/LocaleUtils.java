// Stand-in for the process server's client library (com.ibm.bpc.clientcore): locale helpers of its
// clients. The client library's message catalog is not to be had, so no text is found for a key and
// callers show the key itself.
package com.ibm.bpc.clientcore.util;

import com.ibm.icu.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LocaleUtils {

    public static String getLocalizedString(String key, Locale locale) {
        return null;
    }

    /** The calendar's time as an ISO date and time in the given time zone. */
    public static String getISODate(Calendar calendar, Locale locale, TimeZone timeZone) {
        return iso(locale, timeZone).format(calendar.getTime());
    }

    /** An ISO date and time read in the given time zone (the default one if none is given). */
    public static Calendar parseDateTime(String text, int dateStyle, int timeStyle, Locale locale, TimeZone timeZone) {
        SimpleDateFormat format = iso(locale, timeZone);
        Calendar calendar = Calendar.getInstance(format.getTimeZone(), locale);
        try {
            calendar.setTime(format.parse(text));
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
        return calendar;
    }

    private static SimpleDateFormat iso(Locale locale, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        if (timeZone != null) {
            format.setTimeZone(java.util.TimeZone.getTimeZone(timeZone.getID()));
        }
        return format;
    }

    /** Of the given locales, the one asked for, else one of its language; null if none fits. */
    public static Locale getSupportedLocale(Locale locale, List locales) {
        if (locales == null || locale == null) {
            return null;
        }
        if (locales.contains(locale)) {
            return locale;
        }
        for (Object each : locales) {
            if (((Locale) each).getLanguage().equals(locale.getLanguage())) {
                return (Locale) each;
            }
        }
        return null;
    }
}
