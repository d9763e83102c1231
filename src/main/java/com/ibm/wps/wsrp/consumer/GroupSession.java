package com.ibm.wps.wsrp.consumer;

/**
 * The consumer's session with one group of a producer's portlets: it holds the portlet sessions
 * of that group, by portlet handle.
 */
public interface GroupSession {

    String getGroupID();

    /**
     * Gives the session of the portlet with the given handle, made on first use; null for a null
     * handle.
     */
    WSRPPortletSession getPortletSession(String handle);
}
