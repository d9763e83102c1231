/*
 * Turns the separately parsed date and time bytes of a log line, plus an optional offset in
 * minutes from GMT, into a Calendar fixed to that offset. processDateTime builds a
 * SimpleDateFormat once and caches it on the LogLineFormat. It joins date, time and a GMT zone
 * string from getTimeZoneString into one text and parses that text to an instant. It then wraps
 * the instant in a MillisCalendar whose zone has the given raw offset.
 */
package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaDateInfo;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaTimeInfo;
import com.ibm.wcp.runtime.feedback.sa.util.MillisCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateTimeProcessor
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor.";
    

    /**
     * Throws FormatException when no TimeZone ID has the offset; parse errors from
     * SimpleDateFormat pass out unchanged. As side effects it fills null dateFormat and timeFormat
     * on the info objects and stores the formatter on logLineFormatParm.
     */
    public static Calendar processDateTime(WsaDateInfo dateInfoParm, 
        WsaTimeInfo timeInfoParm, Integer timeZoneInfoParm, LogLineFormat logLineFormatParm)
        throws FormatException, Exception
    {
        SimpleDateFormat localDateFormatter = null;
        Date localDate = null;
        Calendar localCalendar = null;
        String localDateTime = null;
        String localDateTimeFormat = null;
        String localTimeZoneString = null;
        String[] localIds = null;
        SimpleTimeZone localSimpleTZ = null;
        int localRawOffset = 0;
        // Fixed English locale, so month and day names in the pattern parse the same whatever the
        // default locale is.
        Locale localLocale = new Locale("en", "US");
        
        // Built only once per LogLineFormat: later calls reuse the cached formatter and ignore any
        // patterns carried by dateInfoParm and timeInfoParm.
        if (logLineFormatParm.dateFormatter == null)
        {
            if (dateInfoParm.dateFormat == null)
            {
                // getBytes() encodes with the platform charset while the bytes are decoded below
                // as UTF8, so the two agree for ASCII patterns.
                dateInfoParm.dateFormat = logLineFormatParm.dateFormat.getBytes();
            }
            
            if (timeInfoParm.timeFormat == null)
            {
                timeInfoParm.timeFormat = logLineFormatParm.timeFormat.getBytes();
            }

            // Pattern is "<date>:<time> z"; the formatter is cached on the log line format
            localDateTimeFormat =
                new StringBuffer()
                    .append(new String(dateInfoParm.dateFormat, "UTF8"))
                    .append(":").append(new String(timeInfoParm.timeFormat, "UTF8")).append(" z")
                    .toString();
            
            try
            {
                localDateFormatter = new SimpleDateFormat(localDateTimeFormat, localLocale);
                logLineFormatParm.dateFormatter = localDateFormatter;
            }
            catch (Exception e)
            {
                throw e;
            }
        }
        else
        {
            localDateFormatter = logLineFormatParm.dateFormatter;
        }

        try
        {
            if (timeZoneInfoParm == null)
            {
                // No time zone given: treat the time as GMT
                localTimeZoneString = "GMT-00:00";
                // A zero offset makes the ID lookup below search for zones with no offset from
                // GMT.
                timeZoneInfoParm = new Integer(0);
            }
            else
            {
                localTimeZoneString = getTimeZoneString(timeZoneInfoParm);
            }
            
            // With date text D, time text T and offset -300, the string is "D:T GMT-05:00",
            // matching the "<date>:<time> z" pattern; the z field accepts the GMT+hh:mm form, so
            // the parsed Date is an absolute instant.
            localDateTime =
                    new StringBuffer()
                    .append(new String(dateInfoParm.date, "UTF8"))
                    .append(":")
                    .append(new String(timeInfoParm.time, "UTF8"))
                    .append(" ")
                    .append(localTimeZoneString).toString();
            localDate = localDateFormatter.parse(localDateTime);
            // Minutes to milliseconds: -300 gives -300*60*1000 = -18000000, the raw offset that
            // getAvailableIDs and SimpleTimeZone expect.
            localRawOffset = timeZoneInfoParm.intValue() * 60 * 1000;
            localIds = TimeZone.getAvailableIDs(localRawOffset);
            
            // No known time zone ID has this offset
           if ((localIds.length) == 0)
            {
                throw new FormatException(
                    "No time zone IDs are available " +
                    "for time zone : "+ timeZoneInfoParm);
            }
            // The first ID with that raw offset serves only as a name; this SimpleTimeZone
            // constructor sets no daylight saving rules, so the calendar keeps the fixed offset
            // all year.
            localSimpleTZ = new SimpleTimeZone(localRawOffset, localIds[0]);
            localCalendar = new MillisCalendar();
            localCalendar.setTimeZone(localSimpleTZ);
            // Calendar fields such as the hour then read in the log's own offset, not the JVM
            // default zone.
            localCalendar.setTime(localDate);
        }
        catch (Exception e)
        {
            throw e;
        }

        return localCalendar;
    }
      
    
    /**
     * Builds a zone string of the form GMT+hh:mm from an offset in minutes.
     */
    private static String getTimeZoneString(Integer offsetMinParm)
    {
        long localHours = 0, localMinutes = 0;
        String localHoursString = null;
        String localMinutesString = null;
        String localSign = null;
        String localTimeZoneString = null;
        int localOffsetMin = offsetMinParm.intValue();
        
        // Zero counts as negative, giving "GMT-00:00", the same string processDateTime uses when
        // no offset is given.
        if (localOffsetMin > 0)
        {
            localSign = "+";
        }
        else
        {
            localSign = "-";
            localOffsetMin = localOffsetMin * (-1);            
        }
        
        // Example: 330 gives 5 hours and 30 minutes, "GMT+05:30"; -600 gives "GMT-10:00", where
        // the hours need no padding.
        localHours = localOffsetMin / 60;
        localMinutes = localOffsetMin % 60;
        if (localHours < 10)
        {
            localHoursString = new StringBuffer().append("0").append(localHours).toString();
        }
        else
        {
            localHoursString = new StringBuffer().append("").append(localHours).toString();
        }
        
        if (localMinutes < 10)
        {
            localMinutesString = new StringBuffer().append("0").append(localMinutes).toString();
        }
        else
        {
            localMinutesString = new StringBuffer().append("").append(localMinutes).toString();
        }
        
        localTimeZoneString = 
            new StringBuffer().append("GMT").append(localSign).append(localHoursString)
            .append(":").append(localMinutesString).toString();
        
        return localTimeZoneString;
    }
}
