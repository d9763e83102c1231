/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

public class BooleanValue extends BaseValue {
  private final boolean flag;

  public BooleanValue(boolean flag) {
    super(PropertyType.BOOLEAN);
    this.flag = flag;
  }

  public BooleanValue(Boolean flag) { this(flag.booleanValue()); }

  public String getString() { return Boolean.toString(flag); }

  public boolean getBoolean() { return flag; }
}
