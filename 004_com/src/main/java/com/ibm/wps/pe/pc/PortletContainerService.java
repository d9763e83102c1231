package com.ibm.wps.pe.pc;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.legacy.cmpf.internal.PortletObjectModelFilter;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.services.Service;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.window.PortletWindow;

/**
 * Service for interfacing to the portlet container.
 */
public abstract class PortletContainerService extends Service
        implements PortletObjectModelFilter
{
    /**
     * Called to initialize the request before portlet rendering begins.
     * This is the method to call to execute any initialization logic
     * that is needed on this thread before performing any layout
     * portlet rendering actions.
     *
     * @param portletWindows A Collection of PortletWindow objects that
     *      identify the portlets that will be rendered by this layout engine.
     * @param portletDefinitions A Collection of PortletDefinition objects that
     *      identify the portlets that will be rendered by this layout engine.
     * @param request The servlet request object that accompanies this request.
     * @param response The servlet response object that accompanies this request.
     */
    abstract public void initPage(
            Collection portletWindows,
            Collection portletDefinitions,
            HttpServletRequest request,
            HttpServletResponse response)
        throws PortletException, PortletContainerException;

    /**
     * Allows the Layout Engine to render a portlet
     *
     * @param portletWindow The identity of the portlet the layout engine
     *      wishes to render.  This must be one of the portletWindows
     *      provided to the initPage method.
     * @param request The servlet request object that accompanies this request.
     * @param response The servlet response object that accompanies this request.
     */
    abstract public void renderPortlet(
            PortletWindow portletWindow,
            HttpServletRequest request,
            HttpServletResponse response)
        throws PortletException, IOException, PortletContainerException;

    /**
     * Invoked to signal that a user has logged in to the portal.
     *
     * @param request The servlet request object that accompanies this request.
     * @param response The servlet response object that accompanies this request.
     */
    abstract public void performUserLogin(
            HttpServletRequest request,
            HttpServletResponse response)
        throws PortletException, PortletContainerException;

    /**
     * Invoked to tell a specific portlet to process the action specified in
     * the servlet request.
     *
     * @param portletWindow The identity of the portlet whose action
     *      is to be processed.
     * @param request The servlet request object that accompanies this request.
     * @param response The servlet response object that accompanies this request.
     */
    abstract public void processPortletAction(
            PortletWindow portletWindow,
            HttpServletRequest request,
            HttpServletResponse response)
        throws PortletException, IOException, PortletContainerException;

    /**
     * Indicates the start of the page.
     *
     * @param request The servlet request object that accompanies this request.
     * @param response The servlet response object that accompanies this request.
     */
    abstract public void beginPage(
            HttpServletRequest request,
            HttpServletResponse response)
        throws PortletException, PortletContainerException;

    /**
     * Indicates the end of the page.
     *
     * @param request The servlet request object that accompanies this request.
     * @param response The servlet response object that accompanies this request.
     */
    abstract public void endPage(
            HttpServletRequest request,
            HttpServletResponse response)
        throws PortletException, PortletContainerException;

    /**
     * Allows the Layout Engine to include a portlet's title.
     *
     * @param portletWindow The identity of the portlet whose title
     *      is to be included.
     * @param request The servlet request object that accompanies this request.
     * @param response The servlet response object that accompanies this request.
     */
    abstract public void includePortletTitle(
            com.ibm.wps.pe.om.window.PortletWindow portletWindow,
            HttpServletRequest request,
            HttpServletResponse response)
        throws PortletException, PortletContainerException;

    /**
     * Allows the Layout Engine to perform a portlet level action
     *
     * @param event The event to perform.
     * @param request The servlet request object that accompanies this request.
     * @param response The servlet response object that accompanies this request.
     * @param params A map containing the action parameters.
     */
    abstract public void perform(LegacyPortletContainer.Event event,
                   HttpServletRequest request,
                   HttpServletResponse response,
                   Map params )
        throws PortletException, PortletContainerException;

    /**
     * Obtain a portlet Menu for the specified portlet.
     *
     *@return portlet MenuTree with the portlet menu
     */
    abstract public MenuTree getPortletMenuTree(
            com.ibm.wps.pe.om.window.PortletWindow portletWindow,
            HttpServletRequest request,
            HttpServletResponse response)
        throws PortletException, PortletContainerException;

    /**
     * Notifies the portlet that the start of a tree walk of the menu specified
     * will occur.
     *
     * @param portletWindow The window associated with the portlet menu
     *      being worked with.
     */
    abstract public void beginPortletMenuTree(com.ibm.wps.pe.om.window.PortletWindow portletWindow)
        throws PortletContainerException;

    /**
     * Notifies the portlet that the end of a tree walk of the menu specified
     * has occured.
     *
     * @param portletWindow The window associated with the portlet menu
     *      being worked with.
     */
    abstract public void endPortletMenuTree(com.ibm.wps.pe.om.window.PortletWindow portletWindow)
        throws PortletContainerException;

    /**
     * Determines if a portlet supports the markup
     * and locales.
     *
     * @param portletDefinition Portlet Definition
     * @param mimeType MIME type
     * @param locale Locale
     * @return true if supports
     */
    abstract public boolean supportsMarkup( PortletDefinition portletDefinition, String mimeType, String locale );


}
