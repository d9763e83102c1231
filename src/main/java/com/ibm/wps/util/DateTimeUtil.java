package com.ibm.wps.util;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;

import java.text.FieldPosition;
import java.util.Date;
import java.util.Locale;

/**
 * DateTimeUtil is a class providing several convenient methods for date/time
 * conversion and formatting.
 */
public class DateTimeUtil
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Example Vendor 2001, 2012 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";
    /**
     * Locale to use during date/time processing.
     * final.
     */
    private final java.util.Locale locale;
    
    /**
     * Calendar used for maintaining date/time states during
     * date/time formating. Final.
     */
    private final Calendar calendar;
    
    /**
     * Buffer used to hold intermediate values while formatting date/time.
     * Final.
     */
    private final StringBuffer buffer = new StringBuffer();
    
    /**
     * Date/time format to use for date/time formatting.
     * Final.
     */
    private final DateFormat dateTimeFormat;
    
    /**
     * Field position used to contain intermediate information about the field during
     * date/time formating. Final.
     */
    private final FieldPosition fieldPosition = new FieldPosition( 0 );
    
    /**
     * DateTimeUtil constructor.
     * <p>
     * One object supports a particular type of Calendar and Locale.
     *
     * @param calendar
     *                 Calendar to use for method implementations. Non-null.
     * @param locale
     *                 Locale to use for method implementations. Non-null.
     */
    public DateTimeUtil(final Calendar calendar, final Locale locale )
    {
        this.calendar = calendar;
        this.locale = locale;
        // The date part uses ICU's relative medium style, so dates close to today can come out as
        // a relative word rather than a full date; the time part uses the short style. This
        // formatter is built once and reused by getDateTime.
        this.dateTimeFormat = DateFormat.getDateTimeInstance(this.calendar, DateFormat.RELATIVE_MEDIUM, DateFormat.SHORT, this.locale );
    }
    
    /**
     * DateTimeUtil constructor.
     * <p>
     * This method obtains a default Calendar instance for the specified
     * locale to support value translations.
     * <p>
     * @param locale
     *               Locale to use for method implementations. Non-null.
     */
    public DateTimeUtil(final Locale locale )
    {
        // The calendar is ICU's default one for this locale.
        this( Calendar.getInstance( locale ), locale );
    }
    
    /**
     * Format a date with the given formatter.
     * <p>
     * @param dateTimeFormat The formatter to use to format the <code>Date</code>.
     * Not null.
     * <p>
     * @param date The <code>Date</code> to format. Not null.
     * <p>
     * @return The formatted <code>Date</code>, as a <code>String</code>.
     * Not null.
     */
    private final String format(DateFormat dateTimeFormat, final Date date ) {
        // The buffer, field position and calendar belong to this instance and are reused by every
        // call. The buffer is cleared first because format appends to it rather than replacing its
        // content.
        fieldPosition.setBeginIndex( 0 );
        fieldPosition.setEndIndex( 0 );
        buffer.setLength( 0 );
        
        // The calendar is also moved to the date being formatted.
        this.calendar.setTime( date );
        
        dateTimeFormat.format( date, buffer, fieldPosition );
        return buffer.toString();
    }
    
    /**
     * Get a formated <code>date</code>.
     * <p>
     * This is the date portion of <code>getDateTimeInstance()</code>.
     *
     * @param date the <code>Date</code> to be formatted.
     * @return the formatted <code>Date</code> as a <code>String</code>.
     */
    public String getDate( Date date ) {
        // A new formatter is built on every call, with the same relative date style as the
        // combined date/time format.
        return DateFormat.getDateInstance( DateFormat.RELATIVE_MEDIUM, this.locale ).format(date);
    }
    
    /**
     * Get a formatted <code>date</code> and <code>time</code>.
     *
     * @param date the <code>Date</code> to be formatted.
     * @return A <code>String</code>representing the formatted date and time.
     */
    public String getDateTime( Date date ) {
        return format( this.dateTimeFormat, date );
    }
    
    /**
     * Get a formatted <code>time</code>, followed by the time zone.
     *
     * @param date the <code>Date</code> to be formatted.
     * @return A <code>String</code>representing the formatted time.
     */
    public String getTime( Date date ) {
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, this.locale );
        // Pattern "V" formats only the time zone, which is appended after a space.
        DateFormat timeZoneFormat = DateFormat.getPatternInstance("V", this.locale );
        return timeFormat.format(date) + " " + timeZoneFormat.format(date);
    }
    /**
     * Get a formated <code>date</code> and <code>time</code>.
     * <p>
     * This is combined for convenience from <code>getDate()</code> and <code>getTime()</code>
     *
     * @param date the <code>Date</code> to be formatted.
     * @return the formatted <code>Date</code> as a <code>String</code>.
     */
    public String getTimeAndDate(Date date) {
        // The date comes first, whatever the method name says, giving "<date>, <time> <zone>".
        return getDate(date) + ", " + getTime(date);
    }
}
