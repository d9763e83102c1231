/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

import java.util.Calendar;

import javax.jcr.nodetype.NodeType;

public interface Node {
  String getName() throws RepositoryException;

  String getPath() throws RepositoryException;

  String getUUID() throws RepositoryException;

  Node getParent() throws ItemNotFoundException, RepositoryException;

  Workspace getWorkspace();

  NodeType getNodeType() throws RepositoryException;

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

  Property setProperty(String name, String[] values) throws ValueFormatException, RepositoryException;

  Property setProperty(String name, Calendar value) throws ValueFormatException, RepositoryException;

  void remove(String relPath) throws PathNotFoundException, RepositoryException;

  void save() throws RepositoryException;
}
