/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

/** A summary of an item: what access filtering and result caches keep in place of the node. */
public interface NodeInfo {
  String getUUID();

  String getNodeType();

  String getPath();

  boolean isNode();
}
