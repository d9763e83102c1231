package com.ibm.wps.pe.pc.std.portletinvocation;

import java.util.Map;

import org.apache.pluto.om.window.PortletWindow;

/**
 * Data structure used to carry information from the portlet container to
 * the portlet invocation service during the triggerAction() method.
 * 
 */
public interface ActionInformation {

    /**
     * Returns the portlet window of the portlet whose action is being triggered.
     * 
     * @return PortletWindow portlet window of the portlet whose action is being triggered.
     */
    public PortletWindow getPortletWindow();

    /**
     * Returns Map contating map of action parameters.
     * 
     * @return Map containing map of action parameters.
     */
    public Map getParameters();

    /**
     * Return Map containing any other attributes which might be needed.
     * 
     * @return Map containing any other attributes which might be needed.
     */
    public Map getAttributes();

}
