package com.ibm.wps.resolver.utils;

import com.ibm.utilities.collections.stl.Algorithm;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts between calendar fields and milliseconds since 1 January 1970 GMT. It uses a
 * precomputed table of month starts. A "handle" is a month index counted from January 1970, so
 * handle = (year - 1970) * 12 + zero-based month.
 */
public class GMTCalendar {
   
   
	private static final int YEAR_OFFSET = 1970;
	
	/**
	 * This is 200 years of 12 months, 2400 entries. Valid handles are 0 to 2399, January 1970 to
	 * December 2169, and anything outside throws ArrayIndexOutOfBoundsException.
	 */
	private static final int MONTH_COUNT = ( 200 * 12 );
	
	private static final long MILLISECONDS_PER_HOUR = (1 * 60 * 60 * 1000);
	private static final long MILLISECONDS_PER_DAY = ( 24 * MILLISECONDS_PER_HOUR );
	private static final long MILLISECONDS_PER_MINUTE = ( 1 * 60 * 1000 );
	private static final long MILLISECONDS_PER_SECOND = ( 1 * 1000 );
	
	/**
	 * Month offsets for the day-of-week formula, indexed by zero-based month.
	 */
	private static final int[] DAY_OF_WEEK_TABLE = { 0, 3, 2, 5, 0, 3, 5, 1, 4, 6, 2, 4 }; 
	
	private static final long[] MONTH_START;
	
	static {
		
	      Calendar calendar = Calendar.getInstance ( TimeZone.getTimeZone("GMT"), Locale.ENGLISH);
	      calendar.set( YEAR_OFFSET, Calendar.JANUARY, 1, 0, 0, 0 );
	      // The same calendar instance is reused and set() does not clear MILLISECOND. Subtracting
	      // this base cancels that stray field, so every entry is an exact multiple of a day and
	      // entry 0 is 0.
	      long base = calendar.getTimeInMillis();

	      
	      MONTH_START = new long[MONTH_COUNT];
	      
	      for ( int i = 0 ; i < MONTH_START.length ; i++ ) {
	         calendar.set(( i / 12) + 1970, i % 12, 1,  0, 0, 0);
	         // Entries rise strictly, which getHandle's binary search needs. For example, entry 1
	         // (February 1970) is 31 * 86,400,000 = 2,678,400,000.
	         MONTH_START[i] = (calendar.getTimeInMillis() - base);
	      }
	      
	}

   /**
    * Get the day represented in the time
    * @param time - The number of milliseconds
    * @return the days represented by the elapsed milliseconds
    */
   public static final int getDay ( long time ) {
      // Integer division truncates toward zero, so negative times before the base all give day 0
      // for the first day before it.
      return (int)( time / MILLISECONDS_PER_DAY );
   }
   
   /**
    * @param delta
    * @param handle
    * @return the day of the month represented by the elapsed milliseconds,
    * offset by delta milliseconds
    */   
   public static final int getDay ( long delta, int handle) {
      // The zero-based day within the month of handle, taken from the argument minus that month's
      // start.
      return getDay(delta, MONTH_START[handle]); 
   }
   
   /**
    * @param time
    * @param base
    * @return the days represented by the elapsed milliseconds offset by
    * base milliseconds.
    */
   public static final int getDay( long time, long base) {
      return getDay(time - base);
   }
   
   /**
    * @param year
    * @param month
    * @param day
    * @return the day of the week for the given date 
    */
   public static final int getDayOfWeek(int year, int month, int day) {
      int tmpYear;

      /* find day of the week */
      tmpYear = year;
      if (month < 2)
         tmpYear--;
      // January and February count toward the previous year, so a leap day falls at the end of the
      // counted year. Month must be 0 to 11 to index the table.
      return ( tmpYear + (tmpYear/4) - (tmpYear/100) + (tmpYear/400) + DAY_OF_WEEK_TABLE[month] + day + 1 ) % 7;
   }
   
   /**
    * @param time
    * @return the time elapsed since the beginning of the month represented by
    * the given handle.
    */
   public static final long getDelta( long time, int handle) {
      return ( time - MONTH_START[handle] );
   }
   
   /**
    * Find the handle for the month in which the given time occurs
    * @param time  - The time in milliseconds
    * @return The handle for the found month
    */
   public static final int getHandle( long time ) {
      // A miss is decoded as -(insertion point) - 1, so -result - 2 is the last month starting
      // before time. For example, 40 days falls after entry 1 and before entry 2, giving handle 1.
      // Times before 1970 give -1.
      int result = Algorithm.binarySearch(MONTH_START, time);
      if ( result < 0 ) {
         return ( -result - 2 );
      }
      return result;
   }
   
   /**
    * @param time
    * @return The hour represented in the time
    */
   public static final int getHour( long time ) {
      // % keeps the sign of time, so negative inputs give negative hours.
      return (int) (( time % MILLISECONDS_PER_DAY ) / MILLISECONDS_PER_HOUR);
   }   
   

   /**
    * @param delta
    * @param handle
    * @return The hour of the day represented by the elapsed milliseconds offset
    * by delta milliseconds.
    */
   public final static int getHour( long delta, int handle) {
      return getHour(delta, MONTH_START[handle]);
   }
   
   /**
    * @param time
    * @param base
    * @return The hour of the day represented by the elapsed milliseconds offset
    * by base milliseconds.
    */
   public final static int getHour( long time, long base) {
      return getHour(time - base);
   }
   
   /**
    * @param time
    * @return The milliseconds represented by time
    */
   public static final int getMillisecond( long time ) {
      return (int)(time % MILLISECONDS_PER_SECOND);
   }
   
   /**
    * @param delta
    * @param handle
    * @return The milliseconds of the second represented by the elapsed
    * milliseconds offset by delta milliseconds.
    */
   public final static int getMillisecond( long delta, int handle) {
      return getMillisecond(delta, MONTH_START[handle]);
   }
   
   /**
    * @param time
    * @param base
    * @return The milliseconds of the second represented by the elapsed
    * milliseconds offset by base milliseconds.
    */
   public final static int getMillisecond( long time, long base) {
      return getMillisecond(time - base);
   }
   
   /**
    * @param year
    * @param month
    * @param day
    * @param hour
    * @param minute
    * @param second
    * @param millisecond
    * @return the number of milliseconds elapsed since January 1, 1970.
    */
   public final static long getMilliseconds ( int year, int month, int day, 
                                              int hour, int minute,
                                              int second, int millisecond){
      
      int handle;
      
      // Day is zero-based, because day 0 adds nothing to the month start. For example, (1970, 1,
      // 0, 0, 0, 0, 0) gives handle 1 and returns 2,678,400,000. Years outside 1970 to 2169 throw.
      handle = ( (year - YEAR_OFFSET) * 12 );
      handle += month;
      
      return (( MONTH_START[handle] +
               (day * MILLISECONDS_PER_DAY) +
               (hour * MILLISECONDS_PER_HOUR) + 
               (minute * MILLISECONDS_PER_MINUTE) +
               (second * MILLISECONDS_PER_SECOND) +
               millisecond ));
   }
   
   /**
    *  @param time
    * @return the minutes represented in the elapsed milliseconds.
    */
   public final static int getMinute( long time){
      return (int)(( time % MILLISECONDS_PER_HOUR ) / MILLISECONDS_PER_MINUTE );
   }
   
   /**
    * @param delta
    * @param handle
    * @return the minute represented by the elapsed milliseconds offset by
    * delta milliseconds.
    */
   public final static int getMinute( long delta, int handle) {
      return getMinute(delta, MONTH_START[handle]);
   }
   
   /**
    * @param time
    * @param base
    * @return the minute represented by the elapsed milliseconds offset by
    * base milliseconds.
    */
   public final static int getMinute( long time, long base) {
      return getMinute(time - base);
   }
   
   /**
    * @param handle
    * @return the month represented by the given time handle
    */
   public final static int getMonth( int handle){
      // This inverts the handle formula. Handle 14 gives month 2, and getYear gives 1971.
      return (handle % 12);
   }
   
   /**
    * @param time
    * @return the seconds represented by the elapsed milliseconds.
    */
   public final static int getSecond ( long time){
      return (int)(( time % MILLISECONDS_PER_MINUTE ) / MILLISECONDS_PER_SECOND );
   }
   
   /**
    * @param delta The number of milliseconds offset to use when finding
    * the second represented by the elapsed milliseconds.
    * @param handle
    * @return the second represented by the elapsed milliseconds offset by
    * delta milliseconds.
    */
   public final static int getSecond( long delta, int handle) {
      return getSecond(delta, MONTH_START[handle]);
   }
   
   /**
    * @param time
    * @param base The number of milliseconds offset to use when finding
    * the second represented by the elapsed milliseconds.
    * @return the second represented by the elapsed milliseconds offset by
    * base milliseconds.
    */
   public final static int getSecond( long time, long base) {
      return getSecond(time - base);
   }

   /**
    * Find the raw year represented by the given handle.
    * @param handle The month handle.
    * @return the raw year represented by the given handle
    */
   public final static int getYear( int handle){
      return (YEAR_OFFSET + (handle/12));
   }

}
