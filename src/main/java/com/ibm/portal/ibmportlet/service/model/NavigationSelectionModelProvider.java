package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationSelectionModel;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service counterpart of the servlet-based selection model provider; failure to obtain the
 * model surfaces as ModelException.
 */
public interface NavigationSelectionModelProvider extends PortletService
{
    /**
     * Returns a {@link NavigationSelectionModel} reflecting the selection state of the current portal's navigation
     * hierarchy.
     * 
     * @param request
     * @param response
     * @return a navigation selection model
     */
    NavigationSelectionModel getNavigationSelectionModel( final PortletRequest request, final PortletResponse response )
        throws ModelException;
}
