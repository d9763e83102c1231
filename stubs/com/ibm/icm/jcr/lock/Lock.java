/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.lock;

/** A lock of the repository; an internal lock is one the repository takes for itself. */
public interface Lock extends javax.jcr.lock.Lock {
  boolean isInternal();
}
