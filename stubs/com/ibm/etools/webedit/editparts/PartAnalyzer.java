// Stand-in for the page designer's PartAnalyzer (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts;

import java.util.Locale;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RootEditPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Reads what an edit part's element is: its name and its style's position and float. */
public class PartAnalyzer {
  private static Node node(EditPart part) {
    return part instanceof NodeEditPart ? ((NodeEditPart) part).getNode() : null;
  }

  private static boolean isElement(EditPart part, String... names) {
    Node n = node(part);
    if (n == null || n.getNodeType() != Node.ELEMENT_NODE) return false;
    for (String name : names) if (name.equalsIgnoreCase(n.getNodeName())) return true;
    return false;
  }

  private static String style(EditPart part) {
    Node n = node(part);
    return n instanceof Element ? ((Element) n).getAttribute("style").replace(" ", "").toLowerCase(Locale.ENGLISH) : "";
  }

  public static boolean isAbsolute(EditPart part) { return style(part).contains("position:absolute"); }

  public static boolean isFloat(EditPart part) {
    String s = style(part);
    return s.contains("float:left") || s.contains("float:right");
  }

  /** A part that is no longer in its viewer's tree. */
  public static boolean isOrphan(EditPart part) {
    while (part.getParent() != null) part = part.getParent();
    return !(part instanceof RootEditPart);
  }

  public static boolean isTableCel(EditPart part) { return isElement(part, "td", "th"); }

  public static EditPart getTableRoot(EditPart part) {
    for (EditPart p = part; p != null; p = p.getParent()) if (isElement(p, "table")) return p;
    return null;
  }

  /** An element shown as one box: not text or an inline element. */
  public static boolean isSolid(EditPart part) {
    Node n = node(part);
    return n != null && n.getNodeType() == Node.ELEMENT_NODE
        && !isElement(part, "span", "a", "b", "i", "u", "em", "strong", "font");
  }
}
