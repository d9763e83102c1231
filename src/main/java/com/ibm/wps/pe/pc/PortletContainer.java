package com.ibm.wps.pe.pc;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.util.RemoteCacheInfo;

import java.util.Collection;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * PortletContainer
 */
public interface PortletContainer {

    /**
     * Aggregated portlet render step. The portlet specified is rendered and the
     * output is aggregated into the response.
     * 
     * @param pw
     *            Portlet window to render.
     * @param request
     *            The servlet request.
     * @param response
     *            The servlet response.
     */
    public void renderPortlet(PortletWindow pw, HttpServletRequest request,
            HttpServletResponse response) throws PortletException, java.io.IOException,
            org.apache.pluto.PortletContainerException;

    /**
     * Invoke the <code>serveResource</code> method of the portlet.
     * 
     * @param pw
     *            The portlet window that the resource request is targeting.
     * @param request
     *            The request.
     * @param response
     *            The response.
     */
    public void servePortletResource(PortletWindow pw, HttpServletRequest request,
            HttpServletResponse response) throws PortletException, java.io.IOException,
            org.apache.pluto.PortletContainerException;

    /**
     * Action step for one portlet window; a legacy portlet gets the action reference.
     */
    public void processPortletAction(PortletWindow portletWindow,
            HttpServletRequest request, HttpServletResponse response,
            String actionReference) throws PortletException, java.io.IOException,
            org.apache.pluto.PortletContainerException;

    /**
     * Trigger an action to be processed by the target window.
     * 
     * @param request
     *            the request object.
     * @param response
     *            the response object.
     * @param actionInformation
     *            the action information object.
     * @param isNewStateFlow
     *            true if we're in new state flow, false for old state flow.
     */
    public void triggerPortletAction(HttpServletRequest request,
            HttpServletResponse response, ActionInformation actionInformation,
            boolean isNewStateFlow);

    /**
     * Event phase. Triggers the portlet event described by the given event
     * information.
     * 
     * @param request
     *            The servlet request.
     * @param response
     *            The servlet response.
     * @param eventInfo
     *            The event information for the to be invoked portlet event.
     */
    public void triggerPortletEvent(HttpServletRequest request,
            HttpServletResponse response, JsrEventInformation eventInfo);

    /**
     * Trigger events to be processed by the list of portlets. Should trigger
     * them in the same order they were registered.
     * 
     * @param pws
     *            The portlet windows to process the events.
     * @param req
     *            The request object.
     * @param res
     *            The response object.
     * @return any events which should be propagated to other portlet
     *         applications.
     */
    public EventResult performEvents(Collection<PortletWindow> pws, HttpServletRequest req,
            HttpServletResponse res) throws PortletException,
            org.apache.pluto.PortletContainerException;

    /**
     * Initializes the page for the given portlet windows.
     * 
     * @param actionPortlets
     *            the list of windows to render before action
     * @param renderedPortlets
     *            the list of windows to render
     * @param actionExitNodes
     *            the action exit nodes.
     * @param req
     *            The servlet request.
     * @param res
     *            The servlet response.
     * @param rci
     *            The remote caching information.
     */
    public void initPage(Collection<PortletWindow> actionPortlets, Collection<PortletWindow> renderedPortlets,
            Collection<PortletWindow> actionExitNodes, HttpServletRequest req, HttpServletResponse res,
            RemoteCacheInfo rci) throws PortletException,
            org.apache.pluto.PortletContainerException;

    /**
     * Releases the current page.
     * 
     * @param req
     *            The servlet request.
     * @param res
     *            The servlet response.
     */
    public void releasePage(HttpServletRequest req, HttpServletResponse res)
            throws PortletException, org.apache.pluto.PortletContainerException;

    /**
     * Perform user login.
     * 
     * @param req
     *            The servlet request.
     * @param res
     *            The servlet response.
     */
    public void performUserLogin(HttpServletRequest req, HttpServletResponse res)
            throws PortletException, org.apache.pluto.PortletContainerException;

    /**
     * Begins a portlet profile near the render call.
     * 
     * @param request
     *            The servlet request.
     * @param res
     *            The servlet response.
     */
    public void beginPage(HttpServletRequest request, HttpServletResponse res)
            throws PortletException, org.apache.pluto.PortletContainerException;

    /**
     * Ends a portlet profile near the render call.
     * 
     * @param request
     *            The servlet request.
     * @param res
     *            The servlet response.
     */
    public void endPage(HttpServletRequest request, HttpServletResponse res)
            throws PortletException, org.apache.pluto.PortletContainerException;

    /**
     * Includes the title of the portlet in the writer.
     * 
     * @param request
     *            The servlet request.
     * @param response
     *            The servlet response.
     * @param pw
     *            The portlet window which title to render.
     */
    public void includePortletTitle(PortletWindow pw, HttpServletRequest request,
            HttpServletResponse response) throws PortletException,
            org.apache.pluto.PortletContainerException;


    /**
     * Perform a specific legacy portlet container event.
     * 
     * @param event
     *            The event to perform.
     * @param req
     *            The servlet request.
     * @param res
     *            The servlet response.
     * @param m
     *            Map of arguments.
     * 
     * @exception PortletException
     */
    public void perform(LegacyPortletContainer.Event event, HttpServletRequest req,
            HttpServletResponse res, java.util.Map m) throws PortletException,
            org.apache.pluto.PortletContainerException;


    /**
     * Returns the menu tree for the specified portlet window.
     * 
     * @see com.ibm.wps.portlet.menu.MenuTree
     * @param pw
     *            The portlet window which menu tree we want.
     * @param req
     *            The servlet request.
     * @param res
     *            The servlet response.
     * @return The menu tree.
     */
    public MenuTree getPortletMenuTree(PortletWindow pw, HttpServletRequest req,
            HttpServletResponse res) throws PortletException,
            org.apache.pluto.PortletContainerException;

    /**
     * Begin and end portlet menu tree invokes the corresponding hooks on the
     * portletContainer in order to build the context of the portletProfile as
     * needed by that portlet generating the tree.
     * 
     * @param pw
     *            The portlet window which menu tree we want.
     */

    public void beginPortletMenuTree(PortletWindow pw)
            throws org.apache.pluto.PortletContainerException;

    /**
     * See documentation for beginPortletMenuTree.
     */
    public void endPortletMenuTree(PortletWindow pw)
            throws org.apache.pluto.PortletContainerException;

    /**
     * Returns true if the portlet supports the specified markup.
     * 
     * @param pd
     *            The portlet definition.
     * @param markup
     *            The markup language - text/html, text/vnd.wap.wml,
     *            text/x-html.
     * @param mode
     *            The portlet modes defined view, edit, help and custom.
     */
    public boolean supportsMarkup(PortletDefinition pd, String markup, String mode);

    /**
     * Get the LegacyDynamicInformationProvider.
     * 
     * @param req
     *            The HttpServletRequest.
     * @param res
     *            The HttpServletResponse
     */
    public DynamicInformationProvider getLegacyDynamicInformationProvider(
        HttpServletRequest req, HttpServletResponse res);
}
