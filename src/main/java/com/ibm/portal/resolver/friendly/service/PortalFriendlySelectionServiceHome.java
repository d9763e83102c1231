package com.ibm.portal.resolver.friendly.service;

import com.ibm.portal.ModelException;
import com.ibm.portal.state.exceptions.StateException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The home of the friendly selection service, found in JNDI under
 * <code>portal:service/resolver/FriendlySelectionService</code>.
 */
public interface PortalFriendlySelectionServiceHome
{
    /**
     * @return the friendly selection service of the request; the caller disposes it
     */
    public PortalFriendlySelectionService getPortalFriendlySelectionService(HttpServletRequest aRequest,
                                                                           HttpServletResponse aResponse)
        throws ModelException, StateException;
}
