package com.ibm.wps.portletservice.state;

import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.exceptions.StateManagerException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * The <code>PortletStateManagerService</code> is a portlet service that hands out
 * portlet state managers and portlet state manager controllers for a request.
 */
public interface PortletStateManagerService extends PortletService, AccessorFactory {

    /**
     *  Gets a portlet state manager
     *  @param request PortletRequest
     *  @param response PortletResponse
     *  @return PortletStateManager
     */
    public PortletStateManager getPortletStateManager( PortletRequest request, PortletResponse response ) throws StateManagerException;

    /**
     *  Gets a portlet state manager controller
     *  @param request PortletRequest
     *  @param response PortletResponse
     *  @return PortletStateManagerController
     */
    public PortletStateManagerController getPortletStateManagerController( PortletRequest request, PortletResponse response ) throws StateManagerException;
    
}
