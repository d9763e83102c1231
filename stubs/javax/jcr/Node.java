/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

import java.util.Calendar;

import javax.jcr.lock.Lock;
import javax.jcr.nodetype.NodeType;

public interface Node extends Item {
  String getName();

  String getPath();

  String getUUID();

  Node getParent() throws ItemNotFoundException, RepositoryException;

  Workspace getWorkspace();

  NodeType getNodeType();

  boolean isNodeType(String nodeTypeName) throws RepositoryException;

  Node addNode(String relPath) throws ItemExistsException, PathNotFoundException, RepositoryException;

  Node addNode(String relPath, String nodeTypeName) throws ItemExistsException, PathNotFoundException, RepositoryException;

  Node getNode(String relPath) throws PathNotFoundException, RepositoryException;

  boolean hasNode(String relPath) throws RepositoryException;

  boolean hasNodes() throws RepositoryException;

  NodeIterator getNodes() throws RepositoryException;

  Property getProperty(String relPath) throws PathNotFoundException, RepositoryException;

  boolean hasProperty(String relPath) throws RepositoryException;

  PropertyIterator getProperties() throws RepositoryException;

  /** A null value removes the property. */
  Property setProperty(String name, Value value) throws ValueFormatException, RepositoryException;

  Property setProperty(String name, Value[] values) throws ValueFormatException, RepositoryException;

  Property setProperty(String name, String value) throws ValueFormatException, RepositoryException;

  Property setProperty(String name, Calendar value) throws ValueFormatException, RepositoryException;

  void remove(String relPath) throws PathNotFoundException, RepositoryException;

  void save() throws RepositoryException;

  /** The root has depth 0, its children 1, and so on. */
  int getDepth();

  /** The ancestor at the given depth; this node itself at its own depth. */
  Item getAncestor(int depth) throws ItemNotFoundException, RepositoryException;

  /** permissions: a bit set of the repository's access rights. */
  boolean isGranted(long permissions);

  Lock lock(boolean isDeep) throws RepositoryException;

  Lock lock(boolean isDeep, boolean isSessionScoped, int lockType) throws RepositoryException;

  void unlock(Lock lock) throws RepositoryException;

  /** The locks held on this node. */
  Lock[] getLocks() throws RepositoryException;

  boolean hasLocks() throws RepositoryException;
}
