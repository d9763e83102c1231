package com.ibm.wps.pe.pc.std.core;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpSession;

/**
 * Gives container code the underlying HTTP session, the portlet window and the scope (the ID its
 * session state is kept under) a portlet session belongs to.
 */
public interface InternalPortletSession {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public HttpSession getHttpSession();

    public PortletWindow getPortletWindow();

    public ObjectID getScope();
}
