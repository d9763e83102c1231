package com.ibm.wps.state.services.parameters;

import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * A <code>PortletSharedStateMapperProvider</code> is a portlet service that
 * provides SharedStateMappers for a javax.portlet request and response.
 */
public interface PortletSharedStateMapperProvider extends PortletService
{
    /**
     * The name is the portletservice prefix plus this interface's fully qualified name. Moving or
     * renaming the interface without updating it breaks lookups.
     */
    public final static String JNDI_NAME = "portletservice/com.ibm.wps.state.services.parameters.PortletSharedStateMapperProvider";

    /**
     * Returns a SharedStateMapper for the given request and response.
     *
     * @param request An {@link javax.portlet.PortletRequest PortletRequest}
     * @param response An {@link javax.portlet.PortletResponse PortletResponse}
     *
     * @return The {@link SharedStateMapper SharedStateMapper}.
     */

    public SharedStateMapper getSharedStateMapper(PortletRequest request, PortletResponse response);
}
