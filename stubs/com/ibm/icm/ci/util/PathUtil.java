/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.ci.util;

public final class PathUtil {
  private PathUtil() { }

  /** The path of the item named name below the node at parentPath. */
  public static String getPath(String parentPath, String name) {
    return (parentPath.endsWith("/") ? parentPath : parentPath + "/") + name;
  }
}
