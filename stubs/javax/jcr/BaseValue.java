/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/** The conversions between the value types, from the value's text form. */
abstract class BaseValue implements Value {
  private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  private final int type;

  BaseValue(int type) { this.type = type; }

  public int getType() { return type; }

  public long getLong() throws ValueFormatException, RepositoryException {
    try {
      return Long.parseLong(getString().trim());
    } catch (NumberFormatException e) {
      throw new ValueFormatException(e.getMessage(), e);
    }
  }

  public double getDouble() throws ValueFormatException, RepositoryException {
    try {
      return Double.parseDouble(getString().trim());
    } catch (NumberFormatException e) {
      throw new ValueFormatException(e.getMessage(), e);
    }
  }

  public boolean getBoolean() throws ValueFormatException, RepositoryException {
    return Boolean.valueOf(getString().trim()).booleanValue();
  }

  public Calendar getDate() throws ValueFormatException, RepositoryException {
    try {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new SimpleDateFormat(DATE_FORMAT).parse(getString().trim()));
      return calendar;
    } catch (ParseException e) {
      throw new ValueFormatException(e.getMessage(), e);
    }
  }

  public InputStream getStream() throws ValueFormatException, RepositoryException {
    try {
      return new ByteArrayInputStream(getString().getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      throw new RepositoryException(e);
    }
  }

  static String format(Calendar calendar) {
    SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
    TimeZone zone = calendar.getTimeZone();
    format.setTimeZone(zone);
    return format.format(calendar.getTime());
  }

  public String toString() {
    try {
      return getString();
    } catch (RepositoryException e) {
      return super.toString();
    }
  }
}
