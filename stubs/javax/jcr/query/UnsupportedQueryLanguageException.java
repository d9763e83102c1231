/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr.query;

public class UnsupportedQueryLanguageException extends javax.jcr.RepositoryException {
  public UnsupportedQueryLanguageException() { super(); }
  public UnsupportedQueryLanguageException(String message) { super(message); }
  public UnsupportedQueryLanguageException(String message, Throwable cause) { super(message, cause); }
  public UnsupportedQueryLanguageException(Throwable cause) { super(cause); }
}
