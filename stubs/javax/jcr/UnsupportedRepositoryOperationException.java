/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

public class UnsupportedRepositoryOperationException extends RepositoryException {
  public UnsupportedRepositoryOperationException() { super(); }
  public UnsupportedRepositoryOperationException(String message) { super(message); }
  public UnsupportedRepositoryOperationException(String message, Throwable cause) { super(message, cause); }
  public UnsupportedRepositoryOperationException(Throwable cause) { super(cause); }
}
