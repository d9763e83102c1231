package com.ibm.portal.state.service;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.exceptions.StateManagerException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * The portlet service that gives a portlet its state manager.
 */
public interface PortletStateManagerService extends PortletService
{
    /**
     * Returns the state manager of the portlet of the given request.
     *
     * @throws StateManagerException if it cannot be provided
     */
    public PortletStateManager getPortletStateManager(PortletRequest request,
        PortletResponse response) throws StateManagerException;

    /**
     * Returns the state manager controller of the portlet of the given action request.
     *
     * @throws StateManagerException if it cannot be provided
     */
    public PortletStateManagerController getPortletStateManagerController(ActionRequest request,
        ActionResponse response) throws StateManagerException;

    /**
     * Returns the state manager controller of the portlet of the given event request.
     *
     * @throws StateManagerException if it cannot be provided
     */
    public PortletStateManagerController getPortletStateManagerController(EventRequest request,
        EventResponse response) throws StateManagerException;
}
