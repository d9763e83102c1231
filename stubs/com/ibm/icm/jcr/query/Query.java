/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.query;

/** The repository's query: a javax.jcr query that takes named options. */
public interface Query extends javax.jcr.query.Query {
  void setOption(String name, String value);
}
