/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr.nodetype;

public class ConstraintViolationException extends javax.jcr.RepositoryException {
  public ConstraintViolationException() { super(); }
  public ConstraintViolationException(String message) { super(message); }
  public ConstraintViolationException(String message, Throwable cause) { super(message, cause); }
  public ConstraintViolationException(Throwable cause) { super(cause); }
}
