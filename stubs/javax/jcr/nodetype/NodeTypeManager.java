/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr.nodetype;

import javax.jcr.RepositoryException;

public interface NodeTypeManager {
  NodeType getNodeType(String nodeTypeName) throws NoSuchNodeTypeException;
}
