/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

public class DoubleValue extends BaseValue {
  private final double number;

  public DoubleValue(double number) {
    super(PropertyType.DOUBLE);
    this.number = number;
  }

  public DoubleValue(Double number) { this(number.doubleValue()); }

  public String getString() { return Double.toString(number); }

  public long getLong() { return (long) number; }

  public double getDouble() { return number; }
}
