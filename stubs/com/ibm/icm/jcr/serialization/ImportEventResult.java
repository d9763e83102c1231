/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

/** How the import of a node ended (ImportEventResults). */
public class ImportEventResult {
  private final String name;

  ImportEventResult(String name) { this.name = name; }

  public String toString() { return name; }
}
