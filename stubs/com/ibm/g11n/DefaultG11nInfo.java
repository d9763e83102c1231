/*
 * Stand-in for the globalization library (com.ibm.g11n), outside code that is not to be had:
 * the globalization settings of a locale: its calendar in the default time zone.
 */
package com.ibm.g11n;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;

import java.util.Locale;
import java.util.TimeZone;

public class DefaultG11nInfo implements G11nInfo, java.io.Serializable {
    private final Locale locale;
    private final TimeZone timeZone;

    public DefaultG11nInfo() { this(Locale.getDefault()); }
    public DefaultG11nInfo(Locale locale) { this.locale = locale; this.timeZone = TimeZone.getDefault(); }

    public Locale getLocale() { return locale; }
    public Locale getLanguage() { return new Locale(locale.getLanguage()); }
    public Calendar getCalendar() { return Calendar.getInstance(icuTimeZone(), locale); }
    public GregorianCalendar getGregorianCalendar() { return new GregorianCalendar(icuTimeZone(), locale); }
    public int getFirstDayOfWeek() { return getCalendar().getFirstDayOfWeek(); }
    public TimeZone getTimeZone() { return timeZone; }
    private com.ibm.icu.util.TimeZone icuTimeZone() { return com.ibm.icu.util.TimeZone.getTimeZone(timeZone.getID()); }

    public DateFormat getDateFormat(DatePattern datePattern, FormatStyle dateStyle, TimePattern timePattern,
                                    FormatStyle timeStyle) {
        DateFormat format;
        if (datePattern.skeleton != null)
            format = DateFormat.getInstanceForSkeleton(getCalendar(), datePattern.skeleton, locale);
        else if (timePattern.shown)
            format = DateFormat.getDateTimeInstance(getCalendar(), dateStyle.style, timeStyle.style, locale);
        else
            format = DateFormat.getDateInstance(getCalendar(), dateStyle.style, locale);
        format.setTimeZone(icuTimeZone());
        return format;
    }

    public String getDayName(int day, FormatStyle style) {
        DateFormatSymbols symbols = new DateFormatSymbols(getCalendar(), locale);
        int width = style == FormatStyle.VSHORT ? DateFormatSymbols.SHORT
            : style == FormatStyle.SHORT || style == FormatStyle.MEDIUM ? DateFormatSymbols.ABBREVIATED : DateFormatSymbols.WIDE;
        return symbols.getWeekdays(DateFormatSymbols.FORMAT, width)[day];
    }
}
