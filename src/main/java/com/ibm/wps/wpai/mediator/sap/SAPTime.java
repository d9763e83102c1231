package com.ibm.wps.wpai.mediator.sap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SAPTime extends java.util.Date {

  private static final String STANDARD_PATTERN = "EEE MMM dd HH:mm:ss z yyyy";

  private static final String CUSTOMIZED_PATTERN = "HH:mm:ss";

  /**
   * A null string fails on length() with a NullPointerException. Other unsupported text throws
   * Exception.
   */
  public SAPTime(String date) throws Exception {
    super(convertDateToLong(date));
  }

  /**
   * constructor of SAPTime : The time is copied from the given date.
   * 
   * @param date A Date that represents the time of a day.
   */
  public SAPTime(java.util.Date date) {
    super(date.getTime());
  }

  /**
   * This method checks if the given time string has a supported pattern. If true it tries to
   * convert the formated time string to long. Else an Exception will be thrown.
   * 
   * @param date The time string to convert.
   * @return the SAPTime as long value.
   */
  private static long convertDateToLong(String date) throws Exception {
    DateFormat dateFormat = null;
    long longDate = 0;
    // Only exactly 8 characters such as "09:30:00" are read as a time of day. SimpleDateFormat
    // places it on 1 January 1970 in the default time zone.
    if (date.length() == CUSTOMIZED_PATTERN.length()) {
      dateFormat = new SimpleDateFormat(CUSTOMIZED_PATTERN);
    }
    else if (date.length() >= STANDARD_PATTERN.length()) {
      dateFormat = new SimpleDateFormat(STANDARD_PATTERN, Locale.ENGLISH);
    }
    else {
      throw new Exception("Time must be entered in format HH:mm:ss");
    }

    try {
      longDate = dateFormat.parse(date).getTime();
    }
    catch (java.text.ParseException pe) {
      throw new Exception("Error parsing Date- Field!");
    }
    return longDate;
  }

  @Override
  public String toString() {
    // Only the time of day is printed; the date part is dropped.
    DateFormat dateFormat = new SimpleDateFormat(CUSTOMIZED_PATTERN);
    return dateFormat.format(this);
  }
}
