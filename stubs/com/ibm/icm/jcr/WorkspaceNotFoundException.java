/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

public class WorkspaceNotFoundException extends javax.jcr.RepositoryException {
  public WorkspaceNotFoundException(String message) { super(message); }
}
