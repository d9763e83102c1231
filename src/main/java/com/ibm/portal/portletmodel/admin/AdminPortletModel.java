package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.WebApplication;

/**
 * The central access point for the portlet model when running in administrative mode.
 * 
 */
public interface AdminPortletModel
{
    /**
     * Returns the <code>PortletWindowList</code> for the portal content tree.
     */
    PortletWindowList<PortletWindow> getPortletWindowList() throws ModelException;

    /**
     * Returns the Portlet associated with PortletDefinition.
     * 
     * @param portletDefinition The portlet definition aggregate
     * @return The Portlet
     * @throws ModelException Unexpected authorization failure
     */
    Portlet getPortlet(PortletDefinition portletDefinition) throws ModelException;

    /**
     * Returns the WebApplication associated with Portlet.
     * 
     * @param portlet The portlet aggregate
     * @return The WebApplication
     * @throws ModelException Unexpected authorization failure
     */
    WebApplication getWebApplication(Portlet portlet) throws ModelException;

    /**
     * Returns an <code>PortletDefinitionList</code> for accessing all PortletDefinition instances on the portal.
     * 
     * @return The PortletDefinition list to be returned
     * @throws ModelException Unexpected authorization failure
     */
    PortletDefinitionList<PortletDefinition> getPortletDefinitionList() throws ModelException;

    /**
     * Returns an <code>PortletList</code> for accessing all Portlet instances on the portal.
     * 
     * @return The Portlet list to be returned
     * @throws ModelException Unexpected authorization failure
     */
    PortletList<Portlet> getPortletList() throws ModelException;

    /**
     * Returns an <code>WebApplicationList</code> for accessing all WebApplication instances on the portal.
     * 
     * @return The WebApplication list to be returned
     * @throws ModelException Unexpected authorization failure
     */
    WebApplicationList<WebApplication> getWebApplicationList() throws ModelException;
}
