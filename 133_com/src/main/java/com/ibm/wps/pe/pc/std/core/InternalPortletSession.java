package com.ibm.wps.pe.pc.std.core;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpSession;

/**
 * Interface of the internal portlet session implementation.
 */
public interface InternalPortletSession
{
    /**
     * PortletUtils.getInternalSession casts without unwrapping, so the PortletSession handed out
     * must implement this interface itself or a ClassCastException is thrown.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Return the wrapped servlet session.
     * 
     * @return The servlet session.
     */
    public HttpSession getHttpSession();

    /**
     * Return the object ID of the scope of this session.
     * 
     * @return The object ID.
     */
    public ObjectID getScope();
}
