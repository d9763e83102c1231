/*
 * Holds two lists of URL rewriting rules and serializes them to an XML fragment: one list for URLs
 * that are not rewritten and one for URLs opened in a new window. The setters store the caller's
 * list references rather than copies, so later changes to those lists show up in the getters and
 * in toXML.
 */
package com.ibm.wps.portlets.clipper.common;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Default implementation of ClippingConfig.URLRewriting
 */
public class URLRewritingImpl implements ClippingConfig.URLRewriting, Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
  /**
   * Both lists stay null until they are set, and the getters then return null.
   */
  private List noRewriting;
  private List newWindow;

  /**
   * @see com.ibm.wps.portlets.clipper.common.ClippingConfig.URLRewriting#getNoRewritingRules()
   */
  public List getNoRewritingRules() {
    return noRewriting;
  }

  /**
   * @see com.ibm.wps.portlets.clipper.common.ClippingConfig.URLRewriting#getOpenNewWindowRules()
   */
  public List getOpenNewWindowRules() {
    return newWindow;
  }

  /**
   * @see com.ibm.wps.portlets.clipper.common.ClippingConfig.URLRewriting#setNoRewritingRules(List)
   */
  public void setNoRewritingRules(List rules) {
    this.noRewriting = rules;
  }

  /**
   * @see com.ibm.wps.portlets.clipper.common.ClippingConfig.URLRewriting#setOpenNewWindowRules(List)
   */
  public void setOpenNewWindowRules(List rules) {
    this.newWindow = rules;
  }

  /**
   * @see com.ibm.wps.portlets.clipper.common.ClippingConfig.URLRewriting#toXML()
   */
  public StringBuffer toXML() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<url-rewriting>");
    // A null list leaves its element out entirely, while an empty list yields an empty element
    // such as <no-rewriting-rules></no-rewriting-rules>.
    if (noRewriting != null) {
      buffer.append("<no-rewriting-rules>");
      Iterator iter = this.noRewriting.iterator();
      while (iter.hasNext()) {
        // Each rule is appended through its string form, and rules are joined with | with no
        // trailing bar, so rules a and b give a|b.
        buffer.append(iter.next());
        if (iter.hasNext()) {
          buffer.append("|");
        }
      }
      buffer.append("</no-rewriting-rules>");
    }

    if (newWindow != null) {
      buffer.append("<open-new-window-rules>");
      Iterator iter = this.newWindow.iterator();
      while (iter.hasNext()) {
        buffer.append(iter.next());
        if (iter.hasNext()) {
          buffer.append("|");
        }
      }
      buffer.append("</open-new-window-rules>");
    }

    buffer.append("</url-rewriting>");
    return buffer;
  }

}
