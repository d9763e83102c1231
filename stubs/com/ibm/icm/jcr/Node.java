/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import javax.jcr.RepositoryException;

/** The repository's own view of a node, beside the javax.jcr one. */
public interface Node extends javax.jcr.Node {
  /** A detached summary of the node (uuid, type name, path). */
  NodeInfo getNodeInfo();

  /** Saves the node; the flag asks for a check-in on save, which this repository does not version. */
  void save(boolean checkin) throws RepositoryException;

  /** Removes the node at relPath with all below it; the two flags the callers pass (true, false) change nothing here. */
  void remove(String relPath, boolean flag, boolean otherFlag) throws RepositoryException;
}
