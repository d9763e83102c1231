/*
 * Holds one security setting for clipping, whether JavaScript is removed, and writes it out as an
 * XML fragment. It is Serializable, so the flag travels with any serialized object that holds it.
 */
package com.ibm.wps.portlets.clipper.common;

import java.io.Serializable;

/**
 * Default implemenation of ClippingConfig.Security
 */
public class SecurityImpl implements ClippingConfig.Security, Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
  /**
   * Defaults to true, so a new instance removes JavaScript until it is set otherwise.
   */
  private boolean fRemoveJavaScript = true;

  /**
   * @see com.ibm.wps.portlets.clipper.common.ClippingConfig.Security#getRemoveJavaScript()
   */
  public boolean getRemoveJavaScript() {
    return fRemoveJavaScript;
  }

  /**
   * @see com.ibm.wps.portlets.clipper.common.ClippingConfig.Security#setRemoveJavaScript(boolean)
   */
  public void setRemoveJavaScript(boolean remove) {
    fRemoveJavaScript = remove;
  }

  /**
   * @see com.ibm.wps.portlets.clipper.common.ClippingConfig.Security#toXML()
   */
  public StringBuffer toXML() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<security>");
    // The boolean prints as true or false, e.g.
    // <security><remove-javascript>true</remove-javascript></security>.
    buffer.append("<remove-javascript>" + fRemoveJavaScript + "</remove-javascript>");
    buffer.append("</security>");
    return buffer;
  }

}
