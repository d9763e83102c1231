/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

public interface ImportEventTypes {
  ImportEventType IMPORT_ADD = new ImportEventType("add");
  ImportEventType IMPORT_REPLACE = new ImportEventType("replace");
}
