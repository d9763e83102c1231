/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

import java.util.Calendar;

public class DateValue extends BaseValue {
  private final Calendar date;

  public DateValue(Calendar date) {
    super(PropertyType.DATE);
    this.date = date;
  }

  public String getString() { return format(date); }

  public long getLong() { return date.getTimeInMillis(); }

  public Calendar getDate() { return (Calendar) date.clone(); }
}
