/*
 * Formats millisecond times, counted from the 1970 epoch in GMT, as day-name text such as "Thu, 01
 * Jan 1970 00:00:00 GMT" or as ISO-style text such as "1970-01-01T00:00:00.000Z", writing to an
 * Appendable, a Writer or a char array. A static table of month start offsets is filled once with
 * a GMT Calendar. A binary search over that table yields a month handle, from which year and month
 * follow by division and remainder by 12. The offset of the time into that month yields day, hour,
 * minute, second and millisecond by further division and remainder. The week day is computed
 * arithmetically and digits come from a cached table of the strings 00 to 99, so formatting needs
 * no Calendar or formatter instance per call.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.utilities.collections.stl.Algorithm;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

//-----------------------------------------------------------------------------
// GMTCalendar
//-----------------------------------------------------------------------------
public class GMTCalendar
{
    //-----------------------------------------------------------------------------
    // constants
    //-----------------------------------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    /**
     * 2400 months are 200 years of 12 months, so the table spans January 1970 through December
     * 2169 and valid handles run from 0 to 2399.
     */
    private static final int      MONTH_COUNT         = 2400;                 // the supported time interval covers 200 years
    /**
     * Added to handle / 12 to turn a table index back into a calendar year, and subtracted in
     * getMilliseconds to turn a year into a table index.
     */
    private static final int      YEAR_OFFSET         = 1970;                 // the epoch year
    /**
     * MONTH_START[i] holds the milliseconds from the epoch to 00:00 GMT on the first of month i,
     * where i = (year - 1970) * 12 + zero-based month; the entries rise strictly, which the binary
     * search in getHandle relies on.
     */
    private static final long[]   MONTH_START         = new long[MONTH_COUNT];
    //-----------------------------------------------------------------------------
    // values for validating a date relative to the supported time interval
    //-----------------------------------------------------------------------------
    public static final long      DATE_MIN;
    /**
     * Set to the start of the last table month, so isValid accepts times only up to 00:00 GMT on 1
     * December 2169.
     */
    public static final long      DATE_MAX;
    //-----------------------------------------------------------------------------
    // values for splitting date-time components
    //-----------------------------------------------------------------------------
    private static final long     MILLISECONDS_PER_DAY    = 24 * 60 * 60 * 1000;
    /**
     * These products are evaluated in int and then widened to long; the largest, 86,400,000 for a
     * day, fits in an int.
     */
    private static final long     MILLISECONDS_PER_HOUR   = 60 * 60 * 1000;
    private static final long     MILLISECONDS_PER_MINUTE = 60 * 1000;
    private static final long     MILLISECONDS_PER_SECOND = 1000;
    //-----------------------------------------------------------------------------
    // conversion tables for portable static value computation
    //-----------------------------------------------------------------------------
    private static final int[]    DAY_OF_WEEK_TABLE  = {0, 3, 2, 5, 0, 3, 5, 1, 4, 6, 2, 4};
    /**
     * Each entry already carries the ", " after the name, and index 0 is Sunday to match the 0 =
     * Sunday result of getDayOfWeek; the array writer copies exactly five chars from it.
     */
    private static final String[] DAY_OF_WEEK_NAME   = {"Sun, ", "Mon, ", "Tue, ", "Wed, ", "Thu, ", "Fri, ", "Sat, "};
    /**
     * Each entry has a space on both sides, so the day and year around it need no separators of
     * their own; five chars each, indexed by zero-based month.
     */
    private static final String[] MONTH_NAME         = {" Jan ", " Feb ", " Mar ", " Apr ", " May ", " Jun ", " Jul ", " Aug ", " Sep ", " Oct ", " Nov ", " Dec "};
    /**
     * Index n holds the two-digit text of n for n from 0 to 99; every to*Digits helper indexes
     * this array, so values passed to them must stay in that range.
     */
    private static final String[] DECIMALS           = getDecimals();
    /**
     * The leading space separates the zone from the seconds; four chars, copied whole by the array
     * writer.
     */
    private static final String   GMT_TZ             = " GMT";
    //-----------------------------------------------------------------------------
    // constants for formatting a date relative to a specific standard
    //-----------------------------------------------------------------------------
    public static final int       DATE_LENGTH_RFC822  = "EEE, dd MMM yyyy HH:mm:ss zzz".length();
    /**
     * Equal to the RFC 822 length of 29 chars; the RFC 2068 array writer fills exactly positions 0
     * to 28.
     */
    public static final int       DATE_LENGTH_RFC2068 = DATE_LENGTH_RFC822;
    /**
     * The pattern is used only for its length, 24 chars, matching positions 0 to 23 filled by the
     * RFC 3066 array writer.
     */
    public static final int       DATE_LENGTH_RFC3066 = "yyyy-mm-ddThh:mm:ss.sssZ".length();

    //-----------------------------------------------------------------------------
    // static construction -- the start of every supported month is computed once
    // so that date-time components can be found by a table lookup.
    //-----------------------------------------------------------------------------
    static
    {
        //-----------------------------------------------------------------------------
        // the first date-time is January 1, 1970 -- at GMT
        //-----------------------------------------------------------------------------
        Calendar calendar   = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.ENGLISH);
        // Calendar.getInstance starts from the current time, which matters for the millisecond
        // field below.
        long     epoch;

        // The six-field set leaves MILLISECOND as it came from the current time, so epoch may sit
        // up to 999 ms past true midnight.
        calendar.set(YEAR_OFFSET, Calendar.JANUARY, 1, 0, 0, 0);
        epoch = calendar.getTimeInMillis();

        //-----------------------------------------------------------------------------
        // define the value of the first time for every supported month
        //-----------------------------------------------------------------------------
        for (int i = 0; i < MONTH_COUNT; i++)
        {
            // i / 12 is the year offset and i % 12 the zero-based month, matching Calendar.JANUARY
            // = 0; for example i = 25 sets 1 February 1972.
            calendar.set(YEAR_OFFSET + i / 12, i % 12, 1, 0, 0, 0);
            // Every month value carries the same leftover milliseconds as epoch, so the
            // subtraction cancels them and yields exact offsets; i = 2, March 1970, gives 59 days,
            // 5,097,600,000 ms.
            MONTH_START[i] = calendar.getTimeInMillis() - epoch;
        }

        //-----------------------------------------------------------------------------
        // compute and cache values for validating dates
        //-----------------------------------------------------------------------------
        DATE_MIN = 0L;
        // DATE_MIN is 0 because MONTH_START[0] is the epoch itself.
        DATE_MAX = MONTH_START[MONTH_COUNT - 1];
    }


    //-----------------------------------------------------------------------------
    // write the date-time into the appendable
    //-----------------------------------------------------------------------------
    public static final Appendable dateTimeRFC2068(final Appendable appendable, final long date) throws IOException
    {

        // The handle is the index of the month holding date; year and month follow from it alone,
        // while day and time of day come from getDelta, the offset from that month's start.
        final int handle     = getHandle(date);
        final int year       = getYear(handle);
        final int month      = getMonth(handle);
        // The day is zero-based within the month, which is why it is printed as day + 1.
        final int day        = getDay(getDelta(date, handle));
        // getDayOfWeek expects the zero-based month and day exactly as produced here.
        final int dayOfWeek  = getDayOfWeek(year, month, day);
        final int hour       = getHour(getDelta(date, handle));
        final int minute     = getMinute(getDelta(date, handle));
        final int second     = getSecond(getDelta(date, handle));

        // The innermost call runs first, so text comes out as week day with comma, day, month with
        // spaces, year, space, hh:mm:ss and " GMT"; each helper returns its Appendable so the next
        // append can chain; date 0 gives "Thu, 01 Jan 1970 00:00:00 GMT".
        return to2Digits(to2Digits(to2Digits(to4Digits(to2Digits(appendable.append(DAY_OF_WEEK_NAME[dayOfWeek]),
                                                                                  day + 1).append(MONTH_NAME[month]),
                                                           year).append(' '),
                                             hour).append(':'),
                                  minute).append(':'),
                           second).append(GMT_TZ);
    } // end of dateTimeRFC2068()


    //-----------------------------------------------------------------------------
    // write the date-time into the array
    //-----------------------------------------------------------------------------
    public static final int dateTimeRFC2068(final char[] array, final long date)
    {
        // These checks run only with assertions enabled; otherwise a short array fails with
        // ArrayIndexOutOfBoundsException at the first fixed position past its end.
        assert (array != null);
        assert (array.length >= DATE_LENGTH_RFC2068);

        final int handle     = getHandle(date);
        final int year       = getYear(handle);
        final int month      = getMonth(handle);
        final int day        = getDay(getDelta(date, handle));
        final int dayOfWeek  = getDayOfWeek(year, month, day);
        final int hour       = getHour(getDelta(date, handle));
        final int minute     = getMinute(getDelta(date, handle));
        final int second     = getSecond(getDelta(date, handle));

        // Positions 0 to 4 take the week day and its ", "; the fixed offsets below lay out the 29
        // chars without any separators in between.
        DAY_OF_WEEK_NAME[dayOfWeek].getChars(0, 5, array, 0);
        // Positions 5 and 6 hold the one-based day.
        to2Digits(day + 1, array, 5);
        // Positions 7 to 11 take the month name with its surrounding spaces.
        MONTH_NAME[month].getChars(0, 5, array, 7);
        // Positions 12 to 15; a four-digit year holds for every table year from 1970 to 2169.
        to4Digits(year, array, 12);
        array[16] = ' ';
        to2Digits(hour, array, 17);
        array[19] = ':';
        to2Digits(minute, array, 20);
        array[22] = ':';
        to2Digits(second, array, 23);
        // Positions 25 to 28 take " GMT", ending the text at the returned length.
        GMT_TZ.getChars(0, 4, array, 25);
        // Returns the number of chars written, the same 29 for both RFC 822 and RFC 2068.
        return DATE_LENGTH_RFC822;
    } // end of dateTimeRFC2068()


    //-----------------------------------------------------------------------------
    // write the date-time into the writer
    //-----------------------------------------------------------------------------
    public static final Writer dateTimeRFC2068(final Writer writer, final long date) throws IOException
    {

        final int handle     = getHandle(date);
        final int year       = getYear(handle);
        final int month      = getMonth(handle);
        final int day        = getDay(getDelta(date, handle));
        final int dayOfWeek  = getDayOfWeek(year, month, day);
        final int hour       = getHour(getDelta(date, handle));
        final int minute     = getMinute(getDelta(date, handle));
        final int second     = getSecond(getDelta(date, handle));

        // Writes the same fields in the same order as the Appendable overload, through the Writer
        // helpers.
        writer.write(DAY_OF_WEEK_NAME[dayOfWeek]);
        to2Digits(writer, day + 1);
        writer.write(MONTH_NAME[month]);
        to4Digits(writer, year);
        writer.write(" ");
        to2Digits(writer, hour);
        writer.write(":");
        to2Digits(writer, minute);
        writer.write(":");
        to2Digits(writer, second);
        writer.write(GMT_TZ);
        return writer;
    } // end of dateTimeRFC2068()


    //-----------------------------------------------------------------------------
    // write the date-time into the appendable
    //-----------------------------------------------------------------------------
    public static final Appendable dateTimeRFC3066(final Appendable appendable, final long date) throws IOException
    {
        // As with the array overloads, this check runs only with assertions enabled.
        assert (appendable != null);

        final int handle  = getHandle(date);
        final int year    = getYear(handle);
        final int month   = getMonth(handle);
        final int day     = getDay(getDelta(date, handle));
        final int hour    = getHour(getDelta(date, handle));
        final int minute  = getMinute(getDelta(date, handle));
        final int second  = getSecond(getDelta(date, handle));
        // The millisecond is the offset modulo 1000, printed with three digits.
        final int msecond = getMillisecond(getDelta(date, handle));

        // Innermost first: year, '-', month + 1, '-', day + 1, 'T', hour, minute, second, '.',
        // milliseconds and 'Z'; a date of 90,061,001 ms is 1 day, 1 h, 1 min, 1 s and 1 ms into
        // January 1970 and gives "1970-01-02T01:01:01.001Z".
        return to3Digits(to2Digits(to2Digits(to2Digits(to2Digits(to2Digits(to4Digits(appendable,
                                                                                     year).append('-'),
                                                                           month + 1).append('-'),
                                                             day + 1).append('T'),
                                               hour).append(':'),
                                     minute).append(':'),
                           second).append('.'),
                            msecond).append('Z');
    } // end of dateTimeRFC3066()


    //-----------------------------------------------------------------------------
    // write the date-time into the array
    //-----------------------------------------------------------------------------
    public static final int dateTimeRFC3066(final char[] array, final long date)
    {
        assert (array != null);
        assert (array.length >= DATE_LENGTH_RFC3066);

        final int handle  = getHandle(date);
        final int year    = getYear(handle);
        final int month   = getMonth(handle);
        final int day     = getDay(getDelta(date, handle));
        final int hour    = getHour(getDelta(date, handle));
        final int minute  = getMinute(getDelta(date, handle));
        final int second  = getSecond(getDelta(date, handle));
        final int msecond = getMillisecond(getDelta(date, handle));

        // Layout: year 0 to 3, month 5 and 6, day 8 and 9, 'T' at 10, hour 11 and 12, minute 14
        // and 15, second 17 and 18, milliseconds 20 to 22, 'Z' at 23.
        to4Digits(year, array, 0);
        array[4] = '-';
        to2Digits(month + 1, array, 5);
        array[7] = '-';
        to2Digits(day + 1, array, 8);
        array[10] = 'T';
        to2Digits(hour, array, 11);
        array[13] = ':';
        to2Digits(minute, array, 14);
        array[16] = ':';
        to2Digits(second, array, 17);
        array[19] = '.';
        to3Digits(msecond, array, 20);
        array[23] = 'Z';
        // Returns the 24 chars written.
        return DATE_LENGTH_RFC3066;
    } // end of dateTimeRFC3066()


    //-----------------------------------------------------------------------------
    // write the date-time into the writer
    //-----------------------------------------------------------------------------
    public static final Writer dateTimeRFC3066(final Writer writer, final long date) throws IOException
    {
        assert (writer != null);

        final int handle  = getHandle(date);
        final int year    = getYear(handle);
        final int month   = getMonth(handle);
        final int day     = getDay(getDelta(date, handle));
        final int hour    = getHour(getDelta(date, handle));
        final int minute  = getMinute(getDelta(date, handle));
        final int second  = getSecond(getDelta(date, handle));
        final int msecond = getMillisecond(getDelta(date, handle));

        // Each helper returns the writer, so the separator write chains directly on it.
        to4Digits(writer, year).write("-");
        to2Digits(writer, month + 1).write("-");
        to2Digits(writer, day + 1).write("T");
        to2Digits(writer, hour).write(":");
        to2Digits(writer, minute).write(":");
        to2Digits(writer, second).write(".");
        to3Digits(writer, msecond).write("Z");
        return writer;
    } // end of dateTimeRFC3066()


    //-----------------------------------------------------------------------------
    // write the date-time into the appendable
    //-----------------------------------------------------------------------------
    public static final Appendable dateTimeRFC822(final Appendable appendable, final long date) throws IOException
    {
        // Text for RFC 822 and RFC 2068 is formatted identically here, so each RFC 822 overload
        // hands off to its RFC 2068 counterpart.
        return dateTimeRFC2068(appendable, date);
    } // end of dateTimeRFC822()


    //-----------------------------------------------------------------------------
    // write the date-time into the array
    //-----------------------------------------------------------------------------
    public static final int dateTimeRFC822(final char[] array, final long date)
    {
        // Returns the same 29-char count as the RFC 2068 array writer.
        return dateTimeRFC2068(array, date);
    } // end of dateTimeRFC822()


    //-----------------------------------------------------------------------------
    // write the date-time into the writer
    //-----------------------------------------------------------------------------
    public static final Writer dateTimeRFC822(final Writer writer, final long date) throws IOException
    {
        return dateTimeRFC2068(writer, date);
    } // end of dateTimeRFC822()


    //-----------------------------------------------------------------------------
    // return the day (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getDay(final long time)
    {
        // time is an offset in milliseconds, usually from a month start; integer division
        // truncates, so 86,399,999 ms is still day 0 and 86,400,000 ms is day 1.
        return (int) (time / MILLISECONDS_PER_DAY);
    } // end of getDay()


    //-----------------------------------------------------------------------------
    // return the day (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getDay(final long date, final int handle)
    {
        // handle must lie in 0 to 2399, otherwise the table lookup throws
        // ArrayIndexOutOfBoundsException.
        return getDay(date, MONTH_START[handle]);
    } // end of getDay()


    //-----------------------------------------------------------------------------
    // return the day (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getDay(final long date, final long definition)
    {
        // definition is the reference instant subtracted before splitting; passing a month start
        // gives the zero-based day within that month.
        return getDay(date - definition);
    } // end of getDay()


    //-----------------------------------------------------------------------------
    // return the day of the week for a given year, month, and day, where month and
    // day are zero-indexed.
    //-----------------------------------------------------------------------------
    public static final int getDayOfWeek(final int year, final int month, final int day)
    {
        // Counting January and February in the prior year places any leap day at the end of the
        // counted year, so year / 4 - year / 100 + year / 400 counts leap days correctly and the
        // table supplies the offset of each month.
        int dayOfWeek;

        //-----------------------------------------------------------------------------
        // January and February are counted as belonging to the prior year
        //-----------------------------------------------------------------------------
        dayOfWeek = month < 2 ? year - 1 : year;

        //-----------------------------------------------------------------------------
        // add the leap days up to this year, the table's offset for this month and
        // the day of the month; modulo 7, 0 = Sunday
        //-----------------------------------------------------------------------------
        dayOfWeek = dayOfWeek + dayOfWeek / 4 - dayOfWeek / 100 + dayOfWeek / 400 + DAY_OF_WEEK_TABLE[month] + day + 1;
        // For 1 January 1970 (month 0, day 0): the year becomes 1969, and 1969 + 492 - 19 + 4 + 0
        // + 0 + 1 = 2447, where 2447 % 7 = 4 selects "Thu, " in DAY_OF_WEEK_NAME.
        return dayOfWeek % 7;
    } // end of getDayOfWeek()


    //-----------------------------------------------------------------------------
    // provide a list of strings holding the decimal numbers
    // 00, 01, 02, ..., 98, 99
    //-----------------------------------------------------------------------------
    private static final String[] getDecimals()
    {
        // 100 entries, one for each value from 0 to 99.
        String[] array = new String[100];
        char[]   raw   = new char[2];

        for (int i = 0; i < 100; i++)
        {
            // i / 10 gives the tens digit and i % 10 the units; 7 becomes '0' and '7'.
            raw[0]   = (char) ('0' + i / 10);
            raw[1]   = (char) ('0' + i % 10);
            // String.valueOf copies the chars, so raw can be reused on the next pass; intern
            // shares each string with any equal literal.
            array[i] = String.valueOf(raw).intern();
        }
        return array;
    } // end of getDecimals()


    //-----------------------------------------------------------------------------
    // return the time since the first time in the month handled (zero indexed)
    //-----------------------------------------------------------------------------
    public static final long getDelta(final long date, final int handle)
    {
        // For a handle obtained from getHandle on the same date, the result lies between 0 and the
        // length of that month.
        return date - MONTH_START[handle];
    } // end of getDelta()


    //-----------------------------------------------------------------------------
    // return the handle associated with this date (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getHandle(final long time)
    {
        // A date at the very start of a month is an exact hit and returns that month's index.
        final int handle = Algorithm.binarySearch(MONTH_START, time);

        // Where a miss comes back as -(insertion point) - 1, -handle - 2 equals insertion point -
        // 1, the last month starting before date: 10 days into January 1970 gives insertion point
        // 1, a result of -2 and a handle of 0.
        return handle >= 0 ? handle : -handle - 2;
    } // end of getHandle()


    //-----------------------------------------------------------------------------
    // return the hour (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getHour(final long time)
    {
        // The remainder by a day drops whole days before dividing by an hour: 90,061,001 ms leaves
        // 3,661,001 ms, which is hour 1.
        return (int) (time % MILLISECONDS_PER_DAY / MILLISECONDS_PER_HOUR);
    } // end of getHour()


    //-----------------------------------------------------------------------------
    // return the hour (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getHour(final long date, final int handle)
    {
        // Same handle range rule as getDay.
        return getHour(date, MONTH_START[handle]);
    } // end of getHour()


    //-----------------------------------------------------------------------------
    // return the hour (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getHour(final long date, final long definition)
    {
        return getHour(date - definition);
    } // end of getHour()


    //-----------------------------------------------------------------------------
    // return the millisecond (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getMillisecond(final long time)
    {
        // 90,061,001 ms % 1000 leaves millisecond 1.
        return (int) (time % MILLISECONDS_PER_SECOND);
    } // end of getMillisecond()


    //-----------------------------------------------------------------------------
    // return the millisecond (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getMillisecond(final long date, final int handle)
    {
        return getMillisecond(date, MONTH_START[handle]);
    } // end of getMillisecond()


    //-----------------------------------------------------------------------------
    // return the millisecond (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getMillisecond(final long date, final long definition)
    {
        return getMillisecond(date - definition);
    } // end of getMillisecond()


    //-----------------------------------------------------------------------------
    // return the milliseconds associated with a date
    //-----------------------------------------------------------------------------
    public static final long getMilliseconds(final int YYYY, final int MM, final int DD, final int HH, final int MI, final int SS, final int FFF)
    {
        // MM and DD are zero-based like getMonth and getDay, and YYYY must lie in 1970 to 2169 for
        // the index; the int factors widen to long, so (1970, 1, 0, 12, 0, 0, 0) gives
        // 2,678,400,000 + 43,200,000 = 2,721,600,000.
        return MONTH_START[(YYYY - YEAR_OFFSET) * 12 + MM] + (DD * MILLISECONDS_PER_DAY) + (HH * MILLISECONDS_PER_HOUR) + (MI * MILLISECONDS_PER_MINUTE) + (SS * MILLISECONDS_PER_SECOND) + FFF;
    } // end of getMilliseconds()


    //-----------------------------------------------------------------------------
    // return the minute (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getMinute(final long time)
    {
        // The remainder by an hour keeps minutes and below: 3,661,001 ms leaves 61,001 ms, which
        // divides to minute 1.
        return (int) (time % MILLISECONDS_PER_HOUR / MILLISECONDS_PER_MINUTE);
    } // end of getMinute()


    //-----------------------------------------------------------------------------
    // return the minute (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getMinute(final long date, final int handle)
    {
        return getMinute(date, MONTH_START[handle]);
    } // end of getMinute()


    //-----------------------------------------------------------------------------
    // return the minute (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getMinute(final long date, final long definition)
    {
        return getMinute(date - definition);
    } // end of getMinute()


    //-----------------------------------------------------------------------------
    // return the month (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getMonth(final int handle)
    {
        // Zero-based month; handle 25 gives 1, February.
        return handle % 12;
    } // end of getMonth()


    //-----------------------------------------------------------------------------
    // return the second (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getSecond(final long time)
    {
        // The remainder by a minute keeps seconds and below: 61,001 ms leaves 1,001 ms, which
        // divides to second 1.
        return (int) (time % MILLISECONDS_PER_MINUTE / MILLISECONDS_PER_SECOND);
    } // end of getSecond()


    //-----------------------------------------------------------------------------
    // return the second (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getSecond(final long date, final int handle)
    {
        return getSecond(date, MONTH_START[handle]);
    } // end of getSecond()


    //-----------------------------------------------------------------------------
    // return the second (zero indexed)
    //-----------------------------------------------------------------------------
    public static final int getSecond(final long date, final long definition)
    {
        return getSecond(date - definition);
    } // end of getSecond()


    //-----------------------------------------------------------------------------
    // return the year
    //-----------------------------------------------------------------------------
    public static final int getYear(final int handle)
    {
        // Handle 25 gives 25 / 12 = 2, so the year is 1972.
        return handle / 12 + YEAR_OFFSET;
    } // end of getYear()


    //-----------------------------------------------------------------------------
    // return if the argument date is within the supported time interval
    //-----------------------------------------------------------------------------
    public static final boolean isValid(final long date)
    {
        // Both bounds are inclusive.
        return date >= DATE_MIN && date <= DATE_MAX;
    } // end of isValid()


    //-----------------------------------------------------------------------------
    // to2Digits()
    //-----------------------------------------------------------------------------
    private static final Appendable to2Digits(final Appendable appendable, final int value) throws IOException
    {
        // value must be 0 to 99, the range of the DECIMALS table.
        return appendable.append(DECIMALS[value]);
    } // end of to2Digits()


    //-----------------------------------------------------------------------------
    // to2Digits()
    //-----------------------------------------------------------------------------
    private static final void to2Digits(final int value, final char[] array, final int offset)
    {
        // Writes positions offset and offset + 1.
        DECIMALS[value].getChars(0, 2, array, offset);
    } // end of to2Digits()


    //-----------------------------------------------------------------------------
    // to2Digits()
    //-----------------------------------------------------------------------------
    private static final Writer to2Digits(final Writer writer, final int value) throws IOException
    {
        // Returns the writer so callers can chain further writes.
        writer.write(DECIMALS[value]);
        return writer;
    } // end of to2Digits()


    //-----------------------------------------------------------------------------
    // to3Digits()
    //-----------------------------------------------------------------------------
    private static final Appendable to3Digits(final Appendable appendable, final int value) throws IOException
    {
        // value must be 0 to 999; the hundreds digit is appended as a char and the last two digits
        // come from the table, so 987 gives "987" and 5 gives "005".
        return to2Digits(appendable.append((char) ('0' + value / 100)), value % 100);
    } // end of to3Digits()


    //-----------------------------------------------------------------------------
    // to3Digits()
    //-----------------------------------------------------------------------------
    private static final void to3Digits(final int value, final char[] array, final int offset)
    {
        // The hundreds digit goes at offset and the other two at offset + 1 and offset + 2.
        array[offset] = (char) ('0' + value / 100);
        to2Digits(value % 100, array, offset + 1);
    } // end of to3Digits()


    //-----------------------------------------------------------------------------
    // to3Digits()
    //-----------------------------------------------------------------------------
    private static final Writer to3Digits(final Writer writer, final int value) throws IOException
    {
        // Writes the hundreds digit first, then the last two digits from the table.
        writer.write((char) ('0' + value / 100));
        return to2Digits(writer, value % 100);
    } // end of to3Digits()


    //-----------------------------------------------------------------------------
    // to4Digits()
    //-----------------------------------------------------------------------------
    private static final Appendable to4Digits(final Appendable appendable, final int value) throws IOException
    {
        // Splits value into two table lookups, so 2024 gives "20" then "24"; value must be 0 to
        // 9999.
        return to2Digits(to2Digits(appendable, value / 100), value % 100);
    } // end of to4Digits()


    //-----------------------------------------------------------------------------
    // to4Digits()
    //-----------------------------------------------------------------------------
    private static final void to4Digits(final int value, final char[] array, final int offset)
    {
        // Fills positions offset to offset + 3, the higher half first.
        to2Digits(value / 100, array, offset);
        to2Digits(value % 100, array, offset + 2);
    } // end of to4Digits()


    //-----------------------------------------------------------------------------
    // to4Digits()
    //-----------------------------------------------------------------------------
    private static final Writer to4Digits(final Writer writer, final int value) throws IOException
    {
        // Same split as the Appendable version: value / 100 first, then value % 100.
        return to2Digits(to2Digits(writer, value / 100), value % 100);
    } // end of to4Digits()

}   // end of class GMTCalendar
