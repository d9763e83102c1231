/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr.nodetype;

public class NoSuchNodeTypeException extends javax.jcr.RepositoryException {
  public NoSuchNodeTypeException() { super(); }
  public NoSuchNodeTypeException(String message) { super(message); }
  public NoSuchNodeTypeException(String message, Throwable cause) { super(message, cause); }
  public NoSuchNodeTypeException(Throwable cause) { super(cause); }
}
