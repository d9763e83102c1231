package com.ibm.wps.wsrp.consumer;

import java.util.Iterator;

import oasis.names.tc.wsrp.v1.types.SessionContext;

/**
 * Session of a portlet at a producer, holding the sessions of its portlet windows.
 */
public interface WSRPPortletSession {

    /**
     * Implicitly public static final. Window sessions are addressed by their wsrpWindowName.
     * removePortletWindowSession returns null when no session is held under that name.
     * Implementers must match the method name getAllPorletWindowSessions exactly as spelled, or
     * the interface is not implemented.
     */
    static final String COPYRIGHT = "Licensed "
        + "Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Getter
     * 
     * @return a portletHandle
     */
    public abstract String getPortletHandle();

    /**
     * Setter
     * @param portletHandle
     *            a portletHandle
     */
    public abstract void setPortletHandle(String portletHandle);

    /**
     * @return a <code>SessionContext</code>
     */
    public abstract SessionContext getSessionContext();

    /**
     * Setter
     * @param sessionContext
     *            a sessionContext
     */
    public abstract void setSessionContext(SessionContext sessionContext);

    /**
     * @param wsrpWindowName
     *            name of the window
     * @return a <code>PortletWindowSession</code>
     */
    public abstract PortletWindowSession getPortletWindowSession(String wsrpWindowName);

    /**
     * 
     * @return an <code>Iterator</code> over all <code>PortletWindowSessions</code> associated with this portlet session
     */
    public abstract Iterator getAllPorletWindowSessions();

    /**
     * Remove the PortletWindowSession associated with a specified wsrpWindowName from this portlet session.
     * 
     * @param wsrpWindowName
     * @return the removed <code>PortletWindowSession</code> or <code>null</code> if none associated with this window
     *         name is found.
     */
    public abstract PortletWindowSession removePortletWindowSession(String wsrpWindowName);

    /**
     * Removes all <code>PortletWindowSessions</code> associated with this <code>WSRPPortletSession</code>
     */
    public abstract void removeAllPortletWindowSessions();

    /**
     * Gets the <code>GroupSessionMgr</code> to which this portlet session and the attached portlet window belongs to.
     * 
     * @return an <code>GroupSessionMgr</code>
     */
    public abstract GroupSessionMgr getGroupSession();

}
