/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

public interface Ticket {
  Repository getRepository();

  Credentials getCredentials();

  /** The repository's default workspace. */
  Workspace getWorkspace() throws RepositoryException;

  Workspace getWorkspace(String name) throws RepositoryException;

  /** Ends the session that login opened. */
  void logout();
}
