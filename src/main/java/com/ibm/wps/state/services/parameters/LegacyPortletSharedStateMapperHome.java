package com.ibm.wps.state.services.parameters;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * A <code>LegacyPortletSharedStateMapperHome</code> provides SharedStateMappers
 * for a legacy portlet request and response.
 */
public interface LegacyPortletSharedStateMapperHome
{

    /**
     * Returns a SharedStateMapper for the given request and response.
     *
     * @param request An {@link org.apache.jetspeed.portlet.PortletRequest PortletRequest}
     * @param response An {@link org.apache.jetspeed.portlet.PortletResponse PortletResponse}
     *
     * @return The {@link SharedStateMapper SharedStateMapper}.
     */

    public SharedStateMapper getSharedStateMapper(PortletRequest request, PortletResponse response);
}
