/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

public class ItemNotFoundException extends RepositoryException {
  public ItemNotFoundException() { super(); }
  public ItemNotFoundException(String message) { super(message); }
  public ItemNotFoundException(String message, Throwable cause) { super(message, cause); }
  public ItemNotFoundException(Throwable cause) { super(cause); }
}
