package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service counterpart of the servlet-based navigation model provider; failure to obtain
 * the model surfaces as ModelException.
 */
public interface NavigationModelProvider extends PortletService
{
    /**
     * Returns a <code>NavigationModel</code> that can be used to query, traverse and analyze the current portal
     * navigation hierarchy.
     * 
     * @param request
     * @param response
     * @return a navigation model of the current portal navigation hierarchy
     */
    NavigationModel getNavigationModel( final PortletRequest request, final PortletResponse response )
        throws ModelException;
}
