/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

/** Told of each node of a system view import; importFailure answers whether the import goes on. */
public interface ImportEventListener {
  boolean importFailure(String uuid, String path, ImportEventType type, ImportEventResult result);

  void importSuccess(String uuid, String path, ImportEventType type, ImportEventResult result);
}
