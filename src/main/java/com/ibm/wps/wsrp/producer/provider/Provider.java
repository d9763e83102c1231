package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Provides implementations for the portlet interfaces.
 */
public interface Provider {
    /**
     * is called by the Portal to obtain a description handler.
     *
     * @return a description handler
     */
    DescriptionHandler getDescriptionHandler();

    /**
     * is called by the Portal to obtain an implementation of the portlet invoker.
     *
     * @return a portlet invoker
     */
    PortletInvoker getPortletInvoker();

    /**
     * This method returns the portlet pool which keeps track of the producer offered portlets.
     *
     * @return the portlet pool
     */
    PortletPool getPortletPool();

    /**
     * This method returns an implementation of an object that is able to manage state data
     * for a given portlet.
     *
     * @return the portlet state manager implementation
     * @throws WSRPException
     */
    PortletStateManager getPortletStateManager() throws WSRPException;

    /**
     * This method returns an URL composer implementation, which composes action URL, render URL, resource URL and
     * namespaced tokens.
     *
     * @return an URL composer
     */
    URLComposer getURLComposer();

    /**
     * called by the Portal to obtain a filter writer for registration-related portlet availability.
     *
     * @return a filter writer
     */
    PortletRegistrationFilterWriter getPortletRegistrationFilterWriter();

    /**
     * called by the Portal to obtain a filter implementation for registration-related portlet availability.
     *
     * @return a filter
     */
    PortletRegistrationFilter getPortletRegistrationFilter();

    /**
     * called by the Portal to obtain a permission handler.
     *
     * @return the permission handler
     */
    PermissionHandler getPermissionHandler();
}
