/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

public interface ImportEventResults {
  ImportEventResult SUCCESS = new ImportEventResult("success");
  ImportEventResult ITEM_EXISTS_BY_PATH = new ImportEventResult("item exists by path");
  ImportEventResult ITEM_EXISTS_BY_UUID = new ImportEventResult("item exists by uuid");
  ImportEventResult UUID_CONFLICT = new ImportEventResult("uuid conflict");
  ImportEventResult NODE_TYPE_CONFLICT = new ImportEventResult("node type conflict");
  ImportEventResult NO_SUCH_NODE_TYPE = new ImportEventResult("no such node type");
  ImportEventResult ACCESS_DENIED = new ImportEventResult("access denied");
}
