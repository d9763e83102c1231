/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.access;

import java.util.Collection;

import javax.jcr.RepositoryException;

/** The repository's access manager: filters item summaries down to those a permission is granted on. */
public interface AccessManager extends javax.jcr.access.AccessManager {
  /** Removes, in place, the NodeInfo entries the workspace's user lacks the permissions on. */
  void filterItemInfos(Collection itemInfos, long permissions) throws RepositoryException;
}
