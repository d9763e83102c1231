/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

public final class PropertyType {
  public static final int STRING = 1;
  public static final int BINARY = 2;
  public static final int LONG = 3;
  public static final int DOUBLE = 4;
  public static final int DATE = 5;
  public static final int BOOLEAN = 6;
  public static final int NAME = 7;

  private PropertyType() { }
}
