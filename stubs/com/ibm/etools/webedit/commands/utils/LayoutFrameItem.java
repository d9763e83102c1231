// Stand-in for the page designer's LayoutFrameItem (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.commands.utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A layout frame of a page: a positioned div, or the body, with its z-index. */
public class LayoutFrameItem {
  private final Node node;
  private int zindex;

  public LayoutFrameItem(Node node, boolean readStyle) { this.node = node; }

  public Node getNode() { return node; }

  public int getZindex() { return zindex; }

  public void setZindex(int zindex, boolean write) { this.zindex = zindex; }

  public boolean isBody() { return isBody(node); }

  public static boolean isBody(Node node) {
    return node != null && "body".equalsIgnoreCase(node.getNodeName());
  }

  private static String style(Node node) {
    return node instanceof Element ? ((Element) node).getAttribute("style").replace(" ", "").toLowerCase() : "";
  }

  /** A div positioned absolutely. */
  public static boolean isLayoutDiv(Node node) {
    return node != null && "div".equalsIgnoreCase(node.getNodeName()) && style(node).contains("position:absolute");
  }

  /** The z-index of the node's style; 0 when it has none. */
  public static int getZindex(Node node) {
    String s = style(node);
    int i = s.indexOf("z-index:");
    if (i < 0) return 0;
    String v = s.substring(i + 8).split(";")[0];
    try {
      return Integer.parseInt(v);
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
