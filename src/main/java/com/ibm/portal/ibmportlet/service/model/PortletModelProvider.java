package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service; unlike the servlet-based provider, it works from the current request rather
 * than an explicit ContentPage.
 */
public interface PortletModelProvider extends PortletService
{
    /**
     * Gets the PortletModel of the current page that represents all portlets added to that page, their definition and
     * deployment descriptors available locales, modes etc. This is read only.
     * 
     * @param request
     * @param response
     * @return a portlet model representing the deployment descriptor
     */
    PortletModel getPortletModel( final PortletRequest request, final PortletResponse response ) throws ModelException;

    /**
     * Administrative view of the portlet model for the same request and response.
     */
    AdminPortletModel getAdminPortletModel( final PortletRequest request, final PortletResponse response )
        throws ModelException;

    /**
     * Returns the current portlet window; needs only the request.
     */
    PortletWindow getCurrentPortletWindow( PortletRequest request ) throws ModelException;


}
