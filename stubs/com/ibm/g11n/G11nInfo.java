/*
 * Stand-in for the globalization library (com.ibm.g11n), outside code that is not to be had:
 * the user's locale, time zone and calendar.
 */
package com.ibm.g11n;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;

import java.util.Locale;
import java.util.TimeZone;

public interface G11nInfo {
    Locale getLocale();
    /** the locale of the user's language (for resource bundles) */
    Locale getLanguage();
    /** a new calendar of the locale in the user's time zone */
    Calendar getCalendar();
    GregorianCalendar getGregorianCalendar();
    int getFirstDayOfWeek();
    TimeZone getTimeZone();
    DateFormat getDateFormat(DatePattern datePattern, FormatStyle dateStyle, TimePattern timePattern, FormatStyle timeStyle);
    /** the name of a day of the week (Calendar.SUNDAY..SATURDAY) */
    String getDayName(int day, FormatStyle style);

    /** the length of a date or time text */
    final class FormatStyle implements java.io.Serializable {
        public static final FormatStyle FULL = new FormatStyle(DateFormat.FULL);
        public static final FormatStyle LONG = new FormatStyle(DateFormat.LONG);
        public static final FormatStyle MEDIUM = new FormatStyle(DateFormat.MEDIUM);
        public static final FormatStyle SHORT = new FormatStyle(DateFormat.SHORT);
        /** the shortest names (one or two letters) */
        public static final FormatStyle VSHORT = new FormatStyle(DateFormat.SHORT);
        public final int style;
        private FormatStyle(int style) { this.style = style; }
    }

    /** the fields of a date that a format shows, as an ICU skeleton (null: the locale's date) */
    final class DatePattern implements java.io.Serializable {
        public static final DatePattern DEFAULT = new DatePattern(null);
        public static final DatePattern YM = new DatePattern("yMMMM");
        public static final DatePattern MD = new DatePattern("MMMMd");
        public final String skeleton;
        private DatePattern(String skeleton) { this.skeleton = skeleton; }
    }

    /** whether a format shows the time */
    final class TimePattern implements java.io.Serializable {
        public static final TimePattern NONE = new TimePattern(false);
        public static final TimePattern DEFAULT = new TimePattern(true);
        public final boolean shown;
        private TimePattern(boolean shown) { this.shown = shown; }
    }
}
