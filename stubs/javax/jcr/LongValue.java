/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

public class LongValue extends BaseValue {
  private final long number;

  public LongValue(long number) {
    super(PropertyType.LONG);
    this.number = number;
  }

  public LongValue(Long number) { this(number.longValue()); }

  public String getString() { return Long.toString(number); }

  public long getLong() { return number; }

  public double getDouble() { return number; }
}
