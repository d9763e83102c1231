/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

/** A system view document that cannot be written or read into the repository. */
public class SerializationException extends javax.jcr.RepositoryException {
  public SerializationException(String message) { super(message); }

  public SerializationException(Exception cause) { super(cause); }
}
