/*
 * Builds action events for the legacy portlet container by handing each request straight to the
 * static PortletActionManager.getActionEventWithoutPortletAction, passing the type code, window,
 * request and response unchanged. init keeps the servlet configuration in a field, and destroy
 * does nothing, so the factory holds no other state.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.event.ActionEventFactory;
import com.ibm.wps.pe.pc.legacy.util.PortletActionManager;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class ActionEventFactoryImpl implements ActionEventFactory
{
    
    private ServletConfig servletConfig;
    
    public void init(ServletConfig servletConfig, Map initProperties) throws Exception
	{
        this.servletConfig = servletConfig;
	}

    public void destroy() throws Exception
	{
	}
    
    /**
     * The returned event comes entirely from PortletActionManager. This method adds no checks of
     * its own on the type code or the other arguments.
     */
    public ActionEvent getActionEvent(String actionEventTypeCode, PortletWindow window, 
                                         PortletRequest request, PortletResponse response)
    {
        return PortletActionManager.getActionEventWithoutPortletAction(actionEventTypeCode, window, request, response);
    }
    
}
