package com.ibm.wps.state.services.parameters;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A <code>PortalSharedStateMapperHome</code> provides SharedStateMappers
 * for a current HTTP request and response.
 * <p>
 * It is looked up under the JNDI name <code>portal:service/state/PortalSharedStateMapper</code>
 */
public interface PortalSharedStateMapperHome
{
    /**
     * Must match the name this home is bound under. Note that it differs from the Cor mapper name,
     * so the two homes are never confused.
     */
    public final static String JNDI_NAME = "portal:service/state/PortalSharedStateMapper";
    
    /**
     * Returns a SharedStateMapper for the given request and response.
     *
     * @param request An {@link javax.servlet.http.HttpServletRequest HttpServletRequest}
     * @param response An {@link javax.servlet.http.HttpServletResponse HttpServletResponse}
     *
     * @return The {@link SharedStateMapper SharedStateMapper}.
     */

    public SharedStateMapper getSharedStateMapper(HttpServletRequest request, HttpServletResponse response);
}
