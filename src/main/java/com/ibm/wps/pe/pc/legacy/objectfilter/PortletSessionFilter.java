/*
 * Wraps an HttpSession and a PortletSessionImpl behind one object. Id, timeout and newness queries
 * go straight to the HttpSession, while invalidate empties the portlet session's public and
 * private attributes rather than ending the servlet session. setHttpSession can swap the
 * HttpSession after construction while the same portlet session is kept. Every method traces entry
 * and exit at level 112, but only when that level is enabled.
 */
package com.ibm.wps.pe.pc.legacy.objectfilter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionImpl;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;

public class PortletSessionFilter {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Target of the id, timeout and isNew calls; it must be non-null before any of them runs, or
   * they throw NullPointerException.
   */
  private HttpSession httpSession = null;
  /**
   * Read only by invalidate, whose attribute removal acts on this object and not on the servlet
   * session.
   */
  private PortletSessionImpl portletSession = null;

  private static final Logger logger = LogManager.getLogManager().getLogger(
      PortletSessionFilter.class);
  
  /**
   * Neither argument is checked for null here, so a null session fails only when a method first
   * dereferences it.
   */
  public PortletSessionFilter(final HttpSession httpSession, final PortletSessionImpl portletSession) {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "PortletSessionFilter", new Object[] {
          httpSession, portletSession});
    }
    this.httpSession = httpSession;
    this.portletSession = portletSession;
    if (tracing) {
      logger.exit(112, "PortletSessionFilter");
    }
  }

  public void setHttpSession(final HttpSession httpSession) {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "setHttpSession", httpSession);
    }
    this.httpSession = httpSession;
    if (tracing) {
      logger.exit(112, "setHttpSession");
    }
  }

  public String getId() {
    if (logger.isLogging(112)) {
      logger.entry(112, "getId");
      logger.exit(112, "getId", this.httpSession.getId());
    }
  	
  	return this.httpSession.getId();
  }

  /**
   * The value goes unchanged to the servlet session, so it is in seconds, and a negative value
   * means the session never times out.
   */
  public void setMaxInactiveInterval(int maxInactiveInterval) {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "setMaxInactiveInterval", new Integer(maxInactiveInterval));
    }
    this.httpSession.setMaxInactiveInterval(maxInactiveInterval);
    if (tracing) {
      logger.exit(112, "setMaxInactiveInterval");
    }
  }

  public int getMaxInactiveInterval() {
    if (logger.isLogging(112)) {
      logger.entry(112, "getMaxInactiveInterval");
      logger.exit(112, "getMaxInactiveInterval", this.httpSession.getMaxInactiveInterval());
    }
    return this.httpSession.getMaxInactiveInterval();
  }

  /**
   * Empties the portlet session in two passes, public attributes first and then private ones,
   * removing each name from a snapshot list; HttpSession.invalidate is never called, so the
   * servlet session keeps its id.
   */
  public void invalidate() {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "invalidate");
    }
    // names are copied first so the session is not modified while enumerating it
    Enumeration en = this.portletSession.getAttributeNames();
    ArrayList attrList = new ArrayList();
    while (en.hasMoreElements()) {
      attrList.add(en.nextElement());
    }
      
    for (int i = 0; i < attrList.size(); i++) {
      this.portletSession.removeAttribute((String)attrList.get(i));
    }

    // Private attributes are listed separately, so they need their own snapshot and removal pass;
    // when there are no names, both loops do nothing.
    en = this.portletSession.getPrivateAttributeNames();
    attrList = new ArrayList();
    while (en.hasMoreElements()) {
      attrList.add(en.nextElement());
    }
      
    for (int i = 0; i < attrList.size(); i++) {
      this.portletSession.removePrivateAttribute((String)attrList.get(i));
    }
    if (tracing) {
      logger.exit(112, "invalidate");
    }
  }

  /**
   * Reports whether the servlet session is new, not the portlet session.
   */
  public boolean isNew() {
    if (logger.isLogging(112)) {
      logger.entry(112, "isNew");
      logger.exit(112, "isNew", this.httpSession.isNew());
    }
    return this.httpSession.isNew();
  }
}
