/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

import javax.jcr.query.QueryManager;

public interface Workspace {
  String getName();

  Ticket getTicket();

  Node getRootNode() throws RepositoryException;

  Node getNodeByAbsPath(String absPath) throws PathNotFoundException, RepositoryException;

  Node getNodeByUuid(String uuid) throws ItemNotFoundException, RepositoryException;

  /**
   * The node of a uuid, as the content resource managers ask for it (a flag and the node types of
   * the content hierarchy that the server may fetch with it); here the node is found by its uuid.
   */
  default Node getNodeByUuid(String uuid, boolean flag, java.util.Map nodeTypes) throws ItemNotFoundException, RepositoryException {
    return getNodeByUuid(uuid);
  }

  QueryManager getQueryManager();

  javax.jcr.nodetype.NodeTypeManager getNodeTypeManager();

  javax.jcr.access.AccessManager getAccessManager() throws UnsupportedRepositoryOperationException;

  /** Moves the node at srcAbsPath, with all below it, to destAbsPath. */
  void move(String srcAbsPath, String destAbsPath) throws RepositoryException;

  /** Persists the changes made in this workspace. */
  void save() throws RepositoryException;

  /** Drops the changes not saved yet. */
  void revert() throws RepositoryException;

  /** The kind of a workspace: a dynamic one is made from a base workspace and merged back into it. */
  class WorkspaceType {
    public static final WorkspaceType DYNAMIC = new WorkspaceType();
  }
}
