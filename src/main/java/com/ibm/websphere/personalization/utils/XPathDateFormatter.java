package com.ibm.websphere.personalization.utils;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Supports dateFrom and dateTo as xsd:dateTime values.
 * This supports also a behavior of dateTo inclusive (see formatFromDateToEndOfDay()).
 */
public class XPathDateFormatter {

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";  
  /**
   * Output shape, e.g. 2007-05-01T10:30:00.000+0100; Z writes the offset without a colon.
   */
  private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
  /**
   * The offset when the class loads, used only for a value that cannot be parsed; every other
   * value gets the offset in force at its own date and time.
   */
  private static final String SERVER_OFFSET = new SimpleDateFormat("Z").format(new Date());
  
  private static final Pattern DATE_PATTERN = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d");
  /**
   * Whole-string match: exactly one fractional digit, with 'T' or a space between date and time,
   * e.g. "2007-05-01 10:30:45.0".
   */
  private static final Pattern TIMESTAMP_PATTERN = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d[T\\s]\\d\\d:\\d\\d:\\d\\d[.]\\d");
  private static final Pattern TIME_PATTERN = Pattern.compile("\\d\\d:\\d\\d:\\d\\d");
  /**
   * Blank input maps to this far-future value instead of failing.
   */
  public static final String EMPTY_DATE = "9999-12-31T23:59:59.000-00:00";
  public static final String EMPTY_TIME = "23:59:59.000-00:00";

  private static final XPathDateFormatter defaultInstance = new XPathDateFormatter();
  
  private XPathDateFormatter(){}
  
  /**
   * Gets the default instance.
   * @return default instance. 
   */
  public static XPathDateFormatter getInstance(){
    return defaultInstance;
  }
  
  /**
   * A new SimpleDateFormat per call, because SimpleDateFormat is not thread-safe and this
   * singleton is shared.
   */
  public String format(Date date){
    return new SimpleDateFormat(DATE_FORMAT).format(date);
  }
  
  public String formatFromDate(String date){
    if( date == null || date.trim().length() == 0){
      return XPathDateFormatter.EMPTY_DATE;
    }
    return new StringBuffer(date).append("T00:00:00.000").append(offsetFor(date+"T00:00:00.000")).toString();
  }
  
  public String formatFromPdmTime(String time){
    if( time == null || time.trim().length() == 0){
      return XPathDateFormatter.EMPTY_TIME;
    }
    // The result is a count of seconds as text, not a formatted time; a value of a full day or
    // more is reduced by one day once.
    Time to = Time.valueOf(time);
    int dstOffset = TimeZone.getDefault().getDSTSavings() / 1000; //convert the DST offset to seconds
    long seconds = (to.getTime()/1000) - dstOffset;// subtract the DST offset from the time in seconds
    long max = 60*60*24;
    if (seconds >= max){ //subtract one day if the offset caused the time to be over a day
    	seconds = seconds - max;
    }
    if (seconds < 0){ //add one day if the offset caused the time to be before midnight
    	seconds = seconds + max;
    }
    return String.valueOf(seconds);
  }
  
  public String formatFromTimestamp(String timestamp){
    if( timestamp == null || timestamp.trim().length() == 0){
      return XPathDateFormatter.EMPTY_DATE;
    }
    // Everything after the last colon is dropped, so "2007-05-01 10:30:45.0" becomes
    // "2007-05-01T10:30:00.000" plus offset. Input without a colon yields only the suffix.
    timestamp = timestamp.replace(' ', 'T');
    int index = timestamp.lastIndexOf(":");
    timestamp = timestamp.substring(0, index + 1);
    return new StringBuffer(timestamp).append("00.000").append(offsetFor(timestamp+"00.000")).toString();
  }

  public String formatFromDateToEndOfDay(String date){
    if( date == null || date.trim().length() == 0){
      return XPathDateFormatter.EMPTY_DATE;
    }
    // The .999 makes the upper bound include the whole last second of the day.
    return new StringBuffer(date).append("T23:59:59.999").append(offsetFor(date+"T23:59:59.999")).toString();
  }
  
  public String formatFromTimestampToEndOfMinute(String timestamp){
    if( timestamp == null || timestamp.trim().length() == 0){
      return XPathDateFormatter.EMPTY_DATE;
    }
    timestamp = timestamp.replace(' ', 'T');
    int index = timestamp.lastIndexOf(":");
    timestamp = timestamp.substring(0, index + 1);
    return new StringBuffer(timestamp).append("59.999").append(offsetFor(timestamp+"59.999")).toString();
  }  

  private static String offsetFor(String dateTime){
    try {
      return new SimpleDateFormat("Z").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(dateTime));
    } catch (ParseException e) {
      return SERVER_OFFSET;
    }
  }

  public boolean isDate(String date){
    // Pattern.matcher throws NullPointerException on null, unlike the format methods.
    return DATE_PATTERN.matcher(date).matches();
  }  
  
  public boolean isTimestamp(String date){
    return TIMESTAMP_PATTERN.matcher(date).matches();
  }
  
  public boolean isPdmTime(String date){    
    return TIME_PATTERN.matcher(date).matches();

  }
  
}
