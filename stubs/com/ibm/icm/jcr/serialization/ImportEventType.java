/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

/** Whether an imported node is added or takes the place of one (ImportEventTypes). */
public class ImportEventType {
  private final String name;

  ImportEventType(String name) { this.name = name; }

  public String toString() { return name; }
}
