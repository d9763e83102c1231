package com.ibm.wps.wpai.mediator.sap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * SAPDate is used for SAP parameter conversion to and from Strings. With this implementation of a
 * date representation, conversion between SAP and the representation used in WPS is possible.
 * 
 */
public class SAPDate extends java.util.Date {

  private static final String STANDARD_PATTERN = "EEE MMM dd HH:mm:ss z yyyy";

  private static final String CUSTOMIZED_PATTERN_DE = "dd.MM.yyyy";

  private static final String CUSTOMIZED_PATTERN_US = "MM/dd/yyyy";

  private static final String CUSTOMIZED_PATTERN_DASH = "yyyy-MM-dd";

  private static final String SAP_PATTERN = "yyyyMMdd";

  private static final char SEPERATION_CHAR_DE = '.';

  private static final char SEPERATION_CHAR_US = '/';

  private static final char SEPARATION_CHAR_DASH = '-';

  /**
   * This flag is static, so it is shared by every SAPDate. This class only ever sets it to true.
   * Once any yyyyMMdd string has been parsed, toString of all instances prints yyyyMMdd.
   */
  private static boolean isSAP = false;

  /**
   * constructor of SAPDate : The date is parsed from a string in one of the supported date
   * formats.
   * 
   * @param date A String that represents the date
   */
  public SAPDate(String date) throws Exception {
    // A null string fails on length() with a NullPointerException. Unsupported or unparsable text
    // throws Exception.
    super(convertDateToLong(date));
  }

  /**
   * constructor of SAPDate : The date is copied from the given date.
   */
  public SAPDate(java.util.Date date) {
    super(date.getTime());
  }

  /**
   * This method checks if the given date string has a supported pattern. If true it tries to
   * convert the formated date string to long. Else an Exception will be thrown.
   * 
   * @param date The date string to convert.
   * @return the SAPDate as long.
   */
  private static long convertDateToLong(String date) throws Exception {
    // The branch order matters. A string of exactly 8 characters without '.' or '/' selects
    // yyyyMMdd before any separator is checked. Strings of 26 or more characters select the
    // java.util.Date.toString form.
    DateFormat dateFormat = null;
    long longDate = 0;

    // input has SAP pattern
    if (date.length() == SAP_PATTERN.length() && date.indexOf(SEPERATION_CHAR_DE) < 0
        && date.indexOf(SEPERATION_CHAR_US) < 0) {
      isSAP = true;
      dateFormat = new SimpleDateFormat(SAP_PATTERN);
    }
    else if (date.length() >= STANDARD_PATTERN.length()) {
      dateFormat = new SimpleDateFormat(STANDARD_PATTERN, Locale.US);
    }
    // input has german pattern
    else if (date.length() <= CUSTOMIZED_PATTERN_DE.length()
        && getSeperationChar(date) == SEPERATION_CHAR_DE) {
      dateFormat = new SimpleDateFormat(CUSTOMIZED_PATTERN_DE);
      // Day and month are padded to two digits first, e.g. "1.12.2020" becomes "01.12.2020".
      date = validateDateString(date, SEPERATION_CHAR_DE);
    }
    // input has US pattern
    else if (date.length() <= CUSTOMIZED_PATTERN_US.length()
        && getSeperationChar(date) == SEPERATION_CHAR_US) {
      dateFormat = new SimpleDateFormat(CUSTOMIZED_PATTERN_US);
      // Month and day are padded the same way, e.g. "3/17/2021" becomes "03/17/2021".
      date = validateDateString(date, SEPERATION_CHAR_US);
    }
    // input 'yyyy-MM-dd'
    else if (date.length() <= CUSTOMIZED_PATTERN_DASH.length()
        && getSeperationChar(date) == SEPARATION_CHAR_DASH) {
      dateFormat = new SimpleDateFormat(CUSTOMIZED_PATTERN_DASH);
    }
    else {
      throw new Exception("Unsupported date format.");
    }
    try {

      // SimpleDateFormat is lenient by default, so out-of-range fields roll over, e.g.
      // "32.01.2020" parses as 1 February 2020. Parsing uses the default time zone.
      longDate = dateFormat.parse(date).getTime();

    }
    catch (java.text.ParseException pe) {
      // The ParseException is replaced, and its message and position are not passed on.
      throw new Exception("Error parsing date.");
    }
    return longDate;
  }

  /**
   * This method tries to identify the seperation character of the date string.
   * 
   * @param date date string, from which the separation character will be extracted.
   * @return seperation character.
   */
  private static char getSeperationChar(String date) throws Exception {
    // A '.' or '/' is looked for at index 1 or 2, which covers one- or two-digit leading fields. A
    // '-' is looked for at index 4, after a four-digit year, e.g. "2021-03-07".
    StringBuffer buffer = new StringBuffer(date);
    if (buffer.charAt(1) == SEPERATION_CHAR_DE || buffer.charAt(1) == SEPERATION_CHAR_US) {
      return buffer.charAt(1);
    }
    if (buffer.charAt(2) == SEPERATION_CHAR_DE || buffer.charAt(2) == SEPERATION_CHAR_US) {
      return buffer.charAt(2);
    }
    if (buffer.charAt(4) == SEPARATION_CHAR_DASH) {
      return SEPARATION_CHAR_DASH;
    }
    throw new Exception("Unsupported date format. " + date);
  }

  /**
   * This method checks the specified date format. Before converting into long it turned into a
   * WPS- readable format. The WPS- readable format has the month and day values with two
   * characters. Therefore one- character month or day values have to be standardized by adding a
   * leading 0.
   * 
   * @param date The date string to validate.
   * @param seperationChar The character, that separates the date string components.
   */
  private static String validateDateString(String date, char seperationChar) throws Exception {
    String seperationDelimiters = new String(new char[] { seperationChar });
    StringTokenizer tokenizer = new StringTokenizer(date, seperationDelimiters);
    // StringTokenizer skips empty tokens, so "01..2020" counts as two tokens and is rejected.
    if (tokenizer.countTokens() != 3) {
      throw new Exception("Unsupported date format.");
    }
    StringBuffer newDateString = new StringBuffer(0);
    String token = null;
    // Only the first two fields are padded. A field longer than two characters is rejected.
    for (int i = 0; i <= 1; i++) {
      token = tokenizer.nextToken();
      // this is only valid for month or day token
      if (token.length() == 1) {
        newDateString.append('0').append(token);
      }
      else if (token.length() == 2) {
        newDateString.append(token);
      }
      else {
        throw new Exception("Unsupported date format.");
      }
      newDateString.append(seperationChar);
    }

    token = tokenizer.nextToken();

    // The year must be exactly four characters; "1.2.21" is rejected here.
    if (token.length() == 4) {
      newDateString.append(token);
    }
    else {
      throw new Exception("Unsupported date format.");
    }
    return newDateString.toString();
  }

  /**
   * DateComparison, for GreaterThan and LessThan - operations.
   * 
   * @return +1 or -1, if something greater/less then the parameter was provided
   */
  public int compareTo(SAPDate anotherDate) {
    // This returns 0 for equal instants. The sign follows Date.compareTo on the millisecond
    // values.
    return super.compareTo(anotherDate);
  }

  @Override
  public String toString() {
    // The output format depends on the shared static flag, not on how this instance was created.
    if (isSAP) {
      DateFormat dateFormat = new SimpleDateFormat(SAP_PATTERN);
      return dateFormat.format(this);
    }
    DateFormat dateFormat = new SimpleDateFormat(CUSTOMIZED_PATTERN_DE);
    return dateFormat.format(this);
  }
}
