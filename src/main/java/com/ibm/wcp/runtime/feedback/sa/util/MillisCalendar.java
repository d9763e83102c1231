package com.ibm.wcp.runtime.feedback.sa.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Calendar class which can be subclassed by classes in which timezone shall be
 * stored in instance scope
 *
 * <p>
 * <h4>Description:</h4>
 * This will contain additional methods to get/set time in millisecond.
 * It can be used to manage a <code>MillisCalendar</code> as a <code>Time</code>
 * object, for setting and getting hour, minute and second.
 * </p>
 *
 */

public class MillisCalendar extends GregorianCalendar
{
    /**
     * Constructor for MillisCalendar.
     */
    public MillisCalendar()
    {
        super();
    }

    /**
     * Constructor for MillisCalendar.
     */
    public MillisCalendar(long millis)
    {
        super();
	// Starts from the current time, then replaces it with millis.
	super.setTimeInMillis(millis);
    }

    /**
     * Retrieves the time. 
     *
     *@return the time as a <code>long</code>
     */
    public final long getTimeInMillis()
    {
        return super.getTimeInMillis();
    }

    /**
     * Sets the time.
     *
     *@param   millis  a <code>long</code>, representing the time
     */
    public final void setTimeInMillis(long millis)
    {
	super.setTimeInMillis(millis);
    }

    /**
     * Recomputes the time value from the fields.
     */
    public final void recalcTime()
    {
        // computeTime turns the set fields into the millisecond value. complete then brings every
        // field into line with that value.
        computeTime();
        complete();
    }

    /**
     * Recomputes the fields from the time value.
     */
    public final void recalcFields()
    {
        // Derives the fields from the current millisecond value without recomputing that value.
        computeFields();
    }

    /**
     * Returns the value of the <code>YEAR</code> field in this object.
     * @return the value of the <code>YEAR</code> field.
     */
    public final int getYear()
    {
        return get(YEAR);
    }

    /**
     * Returns the value of the <code>MONTH</code> field in this object.
     *
     * @return the value of the <code>MONTH</code> field.
     */
    public final int getMonth()
    {
        return get(MONTH);
    }

    /**
     * Returns the value of the <code>DATE</code> field in this object.
     *
     * @return the value of the <code>DATE</code> field.
     */
    public final int getDayOfMonth()
    {
        return get(DATE);
    }
    /**
     * Returns the value of the <code>DAY_OF_WEEK</code> field in this object.
     *
     * @return the value of the <code>DAY_OF_WEEK</code> field.
     */
    public final int getDayOfWeek()
    {
        return get(DAY_OF_WEEK);
    }

    /**
     * Returns the value of the <code>HOUR_OF_DAY</code> field in this object.
     *
     * @return the value of the <code>HOUR_OF_DAY</code> field.
     */
    public final int getHour()
    {
        return get(HOUR_OF_DAY);
    }

    /**
     * Returns the value of the <code>MINUTE</code> field in this object.
     *
     * @return the value of the <code>MINUTE</code> field.
     */
    public final int getMinute()
    {
        return get(MINUTE);
    }

    /**
     * Returns the value of the <code>SECOND</code> field in this object.
     *
     * @return the value of the <code>SECOND</code> field.
     */
    public final int getSecond()
    {
        return get(SECOND);
    }

    /**
     * Returns the value of the <code>MILLISECOND</code> field in this object.
     *
     * @return the value of the <code>MILLISECOND</code> field.
     */
    public final int getMilliSecond()
    {
        return get(MILLISECOND);
    }

    /**
     * Sets the value of the <code>HOUR_OF_DAY</code> field.
     *
     *@param  hour              the hour to be set.
     *@see                      #getHour
     */
    public final void setHour(int hour)
    {
        set(HOUR_OF_DAY, hour);
    }

    /**
     * Sets the value of the <code>MINUTE</code> field.
     *
     *@param  minute            the minute to be set.
     *@see                      #getMinute
     */
    public final void setMinute(int minute)
    {
        set(MINUTE, minute);
    }

    /**
     * Sets the value of the <code>SECOND</code> field.
     *
     *@param  second            the second to be set.
     *@see                      #getSecond
     */
    public final void setSecond(int second)
    {
        set(SECOND, second);
    }

     /**
     * Sets the value of the <code>MILLISECOND</code> field.
     *
     *@param  millisecond            the millisecond to be set.
     *@see                      #getMilliSecond
     */
    public final void setMilliSecond(int millisecond)
    {
        set(MILLISECOND, millisecond);
    }

    /**
     * Sets the hour, minute, and second
     * @param hour int
     * @param min int
     * @param sec int
     */
    public final void setHMS(int hour, int min, int sec)
    {
        set(HOUR_OF_DAY, hour);
        set(MINUTE, min);
        set(SECOND, sec);
    }
    /**
     * Sets the day of month, hour, minute, and second
     * @param dayOfMonth int
     * @param hour int
     * @param min int
     * @param sec int
     */
    public final void setDHMS(int dayOfMonth, int hour, int min, int sec)
    {
        set(DATE, dayOfMonth);
        setHMS(hour, min, sec);
    }

    /**
     * Sets the month and date
     */
    public final void setMD(int month, int dayOfMonth)
    {
        set(MONTH, month);
        set(DATE, dayOfMonth);
    }

    /**
     * Sets the year, month, and day
     */
    public final void setYMD(int year, int month, int dayOfMonth)
    {
        set(YEAR, year);
        setMD(month, dayOfMonth);
    }
    
    /**
     * checks for last day of the month 
     */
    public final boolean isLastDayOfMonth()
    {
        // Calendar.MONTH counts from 0, so adding 1 makes January 1 and December 12.
        int month = getMonth() + 1;  // Calendar months are zero based
        int day = getDayOfMonth();
        // Uses GregorianCalendar.isLeapYear, so in 2004 only 29 February is the last day of
        // February, and in 2001 only 28 February.
        return 
         (month == 1 && day == 31) || 
         (month == 2 && day == 28 && !isLeapYear(getYear())) || 
         (month == 2 && day == 29 && isLeapYear(getYear())) || 
         (month == 3 && day == 31) || 
         (month == 4 && day == 30) || 
         (month == 5 && day == 31) || 
         (month == 6 && day == 30) || 
         (month == 7 && day == 31) || 
         (month == 8 && day == 31) || 
         (month == 9 && day == 30) || 
         (month == 10 && day == 31) || 
         (month == 11 && day == 30) || 
         (month == 12 && day == 31);
        
    }
    
    /**
     * Get date representation (not including time)
     */
    public final String getDate(DateFormat df)
    {
        // Whether the time of day appears in the result depends entirely on the pattern of df.
        return df.format(getTime());
    }

    /**
     * Timezone GMT.
     */
    private static final TimeZone TZ_GMT = TimeZone.getTimeZone("GMT");

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";


    /**
     * Returns a GMT representation of a local Calendar object.
     *
     *@param aCalendar  a local Calendar object
     *@return           a GMT representation of the Calendar object
     */
    public static Calendar toGMT(Calendar aCalendar)
    {
        MillisCalendar nowM = new MillisCalendar();
        // The zone is copied first, so the fields set below describe the same instant as in
        // aCalendar.
        nowM.setTimeZone(aCalendar.getTimeZone());

        // Date is set before the time fields
        nowM.setYMD(aCalendar.get(aCalendar.YEAR),
                          aCalendar.get(aCalendar.MONTH),
                          aCalendar.get(aCalendar.DATE));

        // The time fields are set after the date fields.
        nowM.setHMS(aCalendar.get(aCalendar.HOUR_OF_DAY),
                          aCalendar.get(aCalendar.MINUTE),
                          aCalendar.get(aCalendar.SECOND));
        nowM.setMilliSecond(aCalendar.get(aCalendar.MILLISECOND));

        // The GMT conversion works from the instant that these fields produce.
        return toGMT(nowM);
    } 

    /**
     * Returns the given MillisCalendar in GMT time fields.
     *
     *@return                  the MillisCalendar in GMT time fields
     */
    public static Calendar toGMT(MillisCalendar aMillisCalendar)
    {
        // getTimeInMillis computes the instant from any pending field changes, so fields just set
        // on the argument take effect.
        long millis = (aMillisCalendar).getTimeInMillis();
        MillisCalendar gmtM = new MillisCalendar();
        // The zone is set before the millis so that the fields are derived in GMT.
        gmtM.setTimeZone(TZ_GMT);
        gmtM.setTimeInMillis(millis);
        // Fills the fields now instead of leaving it to the first get.
        gmtM.computeFields();
        return gmtM;
    }

    public static void main(String[] args) {
      MillisCalendar now = new MillisCalendar();
      // JST is nine hours ahead of GMT. Month 2 is March, so 07:02:01 on 1 March 2001 in JST
      // prints as 22:02:01 on 28 February (month 1) in GMT.
      now.setTimeZone(java.util.TimeZone.getTimeZone("JST"));
      now.set(now.YEAR, 2001);
      now.set(now.MONTH, 2);
      now.set(now.DATE, 1);
      now.set(now.HOUR_OF_DAY, 7);
      now.set(now.MINUTE, 2);
      now.set(now.SECOND, 1);
      now.set(now.MILLISECOND, 10);
      Calendar gmtM = MillisCalendar.toGMT(now);
      System.out.println("now locale = " + now.getTimeZone() + 
                             " \nyear = " + now.get(now.YEAR) +
                             " \nmonth = " + now.get(now.MONTH) +
                             " \nday = " + now.get(now.DATE) +
                             " \nhour = " + now.get(now.HOUR_OF_DAY) +
                             " \nminute = " + now.get(now.MINUTE) +
                             " \nsecond = " + now.get(now.SECOND));
      System.out.println("gmt locale = " + gmtM.getTimeZone() + 
                             " \nyear = " + gmtM.get(gmtM.YEAR) +
                             " \nmonth = " + gmtM.get(gmtM.MONTH) +
                             " \nday = " + gmtM.get(gmtM.DATE) +
                             " \nhour = " + gmtM.get(gmtM.HOUR_OF_DAY) +
                             " \nminute = " + gmtM.get(gmtM.MINUTE) +
                             " \nsecond = " + gmtM.get(gmtM.SECOND));     
    }
}
