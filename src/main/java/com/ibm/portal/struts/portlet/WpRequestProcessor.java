package com.ibm.portal.struts.portlet;

import com.ibm.portal.struts.action.IStrutsPrepareRender;
import com.ibm.portal.struts.action.StrutsAction;
import com.ibm.portal.struts.action.StrutsActionForward;
import com.ibm.portal.struts.command.StrutsViewCommand;
import com.ibm.portal.struts.command.ViewCommandExecutionContext;
import com.ibm.wps.struts.common.ModuleContext;
import com.ibm.portal.struts.plugins.ViewCommandFactory;
import com.ibm.wps.standard.struts.portlet.PathData;
import com.ibm.wps.standard.struts.portlet.PortletInfoSupplier;
import com.ibm.wps.standard.struts.portlet.WpsMultipartRequestWrapper;
import com.ibm.wps.standard.struts.portlet.WpsStrutsCommandActionMapping;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.io.IOException;
import java.io.InputStream;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ActionConfig;
import org.apache.struts.config.ExceptionConfig;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.upload.MultipartRequestWrapper;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;

public class WpRequestProcessor extends RequestProcessor {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2002 - All Rights reserved.";

    /**
     * Message resources for this package
     */
    protected static MessageResources messages =
        WpsStrutsUtil.getSPFDefaultMessageResources();

    /**
     * The PortletContext instance associated with our PortletConfig
     */
    private PortletContext m_portletContext = null;

    protected static Log log =
        LogFactory.getLog(WpRequestProcessor.class);

    /**
     * The servlet context for this portlet.
     */
    private ServletContext m_servletContext;
    /**
     * Our StrutsInfo wrapper.
     */
    private StrutsInfo m_strutsInfo;
    /**
     * The prefix of our Struts module.
     */
    private String m_modulePrefix;

    /**
     * The module context for our Struts module.
     */

    private ModuleContext m_moduleContext;

    /**
     * Process a multipart request.
     * 
     * @param request the current request.
     * @return the new request to use.
     */
    protected HttpServletRequest processMultipart(
        HttpServletRequest request) {

        // Only POST bodies can be multipart. Other methods are returned as they are.
        if (!"POST".equals(request.getMethod()))
            return request;

        String contentType = request.getContentType();

        // startsWith accepts content types with parameters, such as a boundary after
        // "multipart/form-data".
        if ((contentType != null)
            && (contentType.startsWith("multipart/form-data"))) {

            return new WpsMultipartRequestWrapper(request);
        }

        return request;
    }

    /**
     * Obtain our StrutsInfo wrapper and initialize any necessary Collections.
     * 
     * @param servlet the servlet that is initializing this processor.
     * @param moduleConfig our Struts module configuration.
     * @throws ServletException if the configuration is wrong.
     */
    public void init(
        ActionServlet servlet,
        ModuleConfig moduleConfig)
        throws ServletException {
        log.debug("entry - " + "WpRequestProcessor.init");
        // All fields are set before super.init, so they are ready for anything the inherited
        // initialisation calls.
        m_modulePrefix = moduleConfig.getPrefix();

        // m_portletContext stays null unless the servlet supplies portlet information.
        if (servlet instanceof PortletInfoSupplier) {
            m_portletContext = ((PortletInfoSupplier)servlet).getPortletContext();
        }

        log.debug("portletContext is " + m_portletContext);

        setServletContext(servlet.getServletContext());
        // m_strutsInfo stays null for servlets other than WpActionServlet. doInclude passes it to
        // matchesServletMapping.
        if (servlet instanceof WpActionServlet)
            m_strutsInfo = ((WpActionServlet)servlet).getStrutsInfo();

        // The module context is built once per processor and shared by view command creation and
        // includes.
        m_moduleContext = new ModuleContext(servlet, moduleConfig);
        log.debug(" strutsInfo is " + m_strutsInfo);

        super.init(servlet, moduleConfig);
        log.debug("exit");
    }

    /**
     * Obtain the ModuleContext that this processor is associated with.
     * 
     * @return the ModuleContext that this processor is associated with.
     */
    protected ModuleContext getModuleContext() {
        return m_moduleContext;
    }

    /**
     * If the action implements the StrutsAction interface, call its 
     * <code>execute</code> method with Portlet information; otherwise
     * execute the method normally.
     * 
     * @param request The current servlet request.
     * @param response The current servlet response.
     * @param action The Action implementation to be used.
     * @param form The ActionForm implementation for this state, if any.
     * @param mapping The current ActionMapping instance.
     * @return  an ActionForward instance describing where control should 
     * be forwarded, or null if the response has been completed.
     * @exception IOException if thrown by the Action implementation
     * @exception ServletException if thrown by the Action implementation
     */
    protected ActionForward processActionPerform(
        HttpServletRequest request,
        HttpServletResponse response,
        Action action,
        ActionForm form,
        ActionMapping mapping)
        throws IOException, ServletException {

        try {

            Integer maxChainingCount =
                (Integer) request.getAttribute("spf_MaxLoopCount");

            // Chaining is limited only when spf_MaxLoopCount is present on the request. Without
            // it, spf_LoopCount is neither read nor updated.
            if (maxChainingCount != null) {
                Integer loopCount =
                    (Integer) request.getAttribute("spf_LoopCount");
                if (log.isDebugEnabled()) {
                    log.debug(
                        "check the number of times of action chaining.");
                }
                if (loopCount == null)
                    loopCount = new Integer(1);
                else {
                    loopCount = new Integer(loopCount.intValue() + 1);
                }
                if (log.isDebugEnabled())
                    log.debug(
                        "current count is "
                         + loopCount
                         + " and max count is "
                         + maxChainingCount.toString());

                request.setAttribute("spf_LoopCount", loopCount);
                // The counter is stored before the check, so it keeps counting across chained
                // actions in the same request. With spf_MaxLoopCount set to 3, the fourth pass
                // throws. The exception is caught below and routed through processException like
                // any action failure.
                if (loopCount.compareTo(maxChainingCount) > 0) {
                    log.debug("count has been exceeded");
                    throw new MaxChainingExceededException();
                }
            }

            ActionForward forward = null;
            // Call the Action.execute() method of the selected action
            if (action instanceof StrutsAction) {
                //	we know we're in a portlet
                PortletRequest portletRequest =
                    WpsStrutsUtil.getPortletRequest(request);
                PortletResponse portletResponse =
                    WpsStrutsUtil.getPortletResponse(response, request);
                // Only action and render requests reach a StrutsAction. For any other portlet
                // request type, forward stays null and nothing is executed.
                if (portletRequest instanceof ActionRequest) {
                    ActionRequest ar = (ActionRequest) portletRequest;
                    ActionResponse respAR = (ActionResponse) portletResponse;
                    forward =
                        ((StrutsAction) action).execute(
                            mapping,
                            form,
                            ar,
                            respAR);
                } else if (portletRequest instanceof RenderRequest) {
                    RenderRequest ar = (RenderRequest) portletRequest;
                    RenderResponse respAR = (RenderResponse) portletResponse;
                    forward =
                        ((StrutsAction) action).execute(
                            mapping,
                            form,
                            ar,
                            respAR);
                }
            } else {
                //	not a StrutsAction: execute it with the servlet request and response
                forward = action.execute(mapping, form, request, response);
            }

            return forward;

        } catch (Exception e) {
            // Every exception from the chaining check or the action goes through the mapping's
            // exception handlers.
            return (processException(request, response, e, form, mapping));
        }

    }

    /**
     * Replacement for the inherited processForwardConfig method in order to
     * support co-existence of multiple Struts modules.  <br>
     * <br>
     * Process the specified ForwardConfig by including the location
     * specified.
     * 
     * @param request The servlet request we are processing.
     * @param response The servlet response we are creating.
     * @param forward The ForwardConfig we are processing, or null.
     * @exception IOException
     * @exception ServletException
     * @see WpsStrutsUtil#getPrefixFromPath
     * @see RequestUtils#selectModule
     */
    protected void processForwardConfig(
        HttpServletRequest request,
        HttpServletResponse response,
        ForwardConfig forward)
        throws IOException, ServletException {

        String METHOD_NAME = "WpRequestProcessor.processForwardConfig";
        log.debug(METHOD_NAME);
        if (forward == null) {
            log.debug("forward is null");
            log.debug("exit - " + METHOD_NAME);
            return;
        }
        // Determine module-specific internal configuration
        PortletRequest portletRequest =
            WpsStrutsUtil.getPortletRequest(request);

        String path = forward.getPath();

        // Redirects are logged and then handled exactly like forwards, as an include of the path.
        if (forward.getRedirect()) {
            log.debug("Processing a redirect for path '" + path + "' as a forward. Redirects not supported in Portal");
        }

        // The flag is passed on as a request attribute, so it only affects the current request.
        if (forward instanceof StrutsActionForward) {
            if (((StrutsActionForward) forward).getRemoveOnModeChange()) {
                request.setAttribute("RemoveOnModeChange", "true");
            }
        }

        // A leading "/" makes the path either module-relative or context-relative. Any other path
        // goes to doForward unchanged.
        if (path.startsWith("/")) {
            if (!forward.getContextRelative()) {
                // A module-relative path gets the prefix of the module configured for the portlet
                // request. Both branches therefore include the same URI. With prefix "/admin" and
                // path "/edit.do", the result is "/admin/edit.do".
                if (!m_modulePrefix.equals(
                    WpsStrutsUtil.getModuleConfig(portletRequest).getPrefix()))
                    doForward(
                        WpsStrutsUtil
                            .getModuleConfig(portletRequest)
                            .getPrefix()
                            + path,
                        request,
                        response);
                else
                    doForward(m_modulePrefix + path, request, response);
            } else {
                // A context-relative path keeps its module prefix. The module is switched first so
                // the include runs against the module that owns the path.
                String newPrefix =
                    WpsStrutsUtil.getPrefixFromPath(path, portletRequest);
                if (!newPrefix.equals(m_modulePrefix)) {
                    RequestUtils.selectModule(
                        newPrefix,
                        request,
                        m_servletContext);
                    doForward(path, request, response);
                } else {
                    doForward(path, request, response);
                }
            }
        } else {
            // doForward handles the implicitly module-relative path
            doForward(path, request, response);
        }

        log.debug("exit - " + METHOD_NAME);
    }

    protected ActionForward processException(
        HttpServletRequest request,
        HttpServletResponse response,
        Exception exception,
        ActionForm form,
        ActionMapping mapping)
        throws IOException, ServletException {

        String METHOD_NAME = "WpRequestProcessor.processException";
        log.debug("entry - " + METHOD_NAME);

        // Is there a defined handler for this exception?
        ExceptionConfig config = mapping.findException(exception.getClass());

        ActionForward tmpForward = null;
        try {
            tmpForward =
                super.processException(
                    request,
                    response,
                    exception,
                    form,
                    mapping);

        } catch (ServletException se) {
            // if this exception is one that we're handling, then rethrow
            if (config != null)
                throw se;

            log.debug("Unhandled Exception: " + exception);
            // otherwise, if it's a WpsStrutsException, send an error response
            if (exception instanceof WpsStrutsException) {
                // An unhandled WpsStrutsException becomes a 500 response instead of an exception,
                // and the method then returns null.
                response.sendError(
                    HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                    "Unhandled Exception:" + exception);
            } else
                throw se;
        }

        log.debug("exit - " + METHOD_NAME);

        return tmpForward;
    }

    /**
     * Identify and return the appropriate {@link ActionMapping}
     * instance, based on the specified parameters.  If no such
     * mapping can be identified, create an error response and
     * return <code>null</code>.  <br>
     * <br>
     * For an IStrutsPrepareRender action that has not been prepared yet,
     * a view command is created and <code>null</code> is returned.
     *
     * @param request The servlet request we are processing
     * @param response The servlet response we are creating
     * @param uri The portion of the request URI for selecting a mapping
     *
     * @exception IOException if an input/output error occurred
     */
    protected ActionMapping processMapping(
        HttpServletRequest request,
        HttpServletResponse response,
        String uri)
        throws IOException {

        log.debug("entry - " + "WpRequestProcessor.processMapping");
        log.debug(" path is " + uri);
        // Select the Mapping used by this Module

        ActionMapping mapping = super.processMapping(request, response, uri);

        // Only mappings that name an action class are examined. Mappings with a forward or include
        // attribute are returned untouched.
        if ((mapping != null)
            && (mapping.getForward() == null)
            && (mapping.getInclude() == null)) {

            //  If the spf attribute StrutsViewAction is not null, then
            //  we've already been prepareRender'd and we should go on.   If it IS null,
            //  then we only want to call create, but we don't actually want to execute
            //  anything here.  We save a ViewCommand and return a null mapping.

            Action action =
                processActionCreate(request, response, mapping);

            Object newAction =
                request.getAttribute("spf_StrutsViewAction");

            // An IStrutsPrepareRender action runs in two passes. When spf_StrutsViewAction is
            // absent, only a view command is recorded and the action is not executed.
            if ((action != null) && (action instanceof IStrutsPrepareRender)) {
                log.debug(" action is instanceof IStrutsPrepareRender");
                if (newAction == null) {
                    // Create a view command instead of executing the action
                    PortletRequest portletRequest =
                        WpsStrutsUtil.getPortletRequest(request);
                    PortletResponse portletResponse =
                        WpsStrutsUtil.getPortletResponse(response, request);
                    String newPath = processUri(request, response);
                    // The view command needs the module-qualified path. For example, "/edit.do" in
                    // module "/admin" becomes "/admin/edit.do".
                    if (moduleConfig != null)
                        newPath = moduleConfig.getPrefix() + newPath;
                    log.debug(
                        "request attribute StrutsViewAction is null, calling createViewCommand with newPath = "
                            + newPath
                            + " and returning null");

                    // Set an Attribute indicating that this is a IStrutsPrepareRender Action
                    request.setAttribute(
                        "IStrutsPrepareRenderAction",
                        Boolean.TRUE);
                    StrutsViewCommand command =
                        WpsStrutsUtil.createViewCommand(
                            newPath,
                            portletRequest,
                            portletResponse);
                    // The attribute is only needed while the view command is created
                    request.removeAttribute(
                        "IStrutsPrepareRenderAction");

                    String isTileCall =
                        (String) request.getAttribute("spf_IncludeTile");

                    // For a tile include, the command is only left on the request for the caller
                    // and is not saved.
                    if (isTileCall != null && isTileCall.equals("true")) {
                        // We do not need to execute the Command - we just need to set the attribute
                        log.debug(
                            "this is an include of a tile. Set the tile command in the request");
                        request.setAttribute(
                            "spf_IncludeTileCommand",
                            command);

                    } else {
                        try {
                            command.saveCommand(
                                portletRequest,
                                portletResponse);
                        } catch (PortletException pe) {
                            throw new IOException();
                        }

                    }

                    // if we  return with a null mapping it means that process will do nothing more
                    // than return immediately
                    log.debug(
                        "exit - WpRequestProcessor.processMapping returning null");
                    // A null mapping makes the inherited process method return at once, so the
                    // action is not executed in this pass.
                    return null;
                }
                log.debug(" request attribute StrutsViewAction NOT null");

            } else {
                log.debug(" mapping NOT instanceof IStrutsPrepareRender");

                // Only logs a warning for a prepared view action that is not an
                // IStrutsPrepareRender. Processing continues normally.
                if (newAction != null) {
                    log.warn(
                        messages.getMessage(
                            "warning.render.action",
                            action));

                }
            }

            // Execute the command of a WpsStrutsCommandActionMapping before the mapping is returned

            if (mapping instanceof WpsStrutsCommandActionMapping) {
                log.debug(
                    "Executing command of WpsStrutsCommandActionMapping "
                        + mapping);
                ((WpsStrutsCommandActionMapping) mapping).execute(request);
            }

        }

        log.debug(
            "exit - WpRequestProcessor.processMapping returning mapping "
                + mapping);

        return mapping;

    }

    protected void processNoCache(
        HttpServletRequest request,
        HttpServletResponse response) {

        String METHOD_NAME = "WpRequestProcessor.processNoCache";
        log.debug("entry - " + METHOD_NAME);

        // No-cache headers are not set here
        if (moduleConfig.getControllerConfig().getNocache()) {
            ;
        }

        log.debug("exit - " + METHOD_NAME);
    }

    /**
     * Replacement for the inherited doForward method in order to support
     * co-existence of multiple Struts modules.  <br>
     * <br>
     * Forward to the specified destination, which is done as an include.
     *
     * @param uri URI to which we should be forwarded or redirected
     * @param request The servlet request we are processing.
     * @param response The servlet response we are creating.
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if thrown by forward/include
     */
    protected void doForward(
        String uri,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {

        String METHOD_NAME = "WpRequestProcessor.doForward";
        log.debug("entry - " + METHOD_NAME);

        log.debug(" uri is " + uri);

        // forwards are performed as includes
        doInclude(uri, request, response);

        log.debug("exit - " + METHOD_NAME);
    }

    /**
     * Replacement for the inherited doInclude method in order to support
     * co-existence of multiple Struts modules.  <br>
     * <br>
     * Include the specified URI.
     *
     * @param uri URI to which we should be forwarded or redirected
     * @param request The servlet request we are processing.
     * @param response The servlet response we are creating.
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if thrown by forward/include
     * @see WpsStrutsUtil#matchesServletMapping
     * @see WpRequestProcessor#processNewActionUri
     */
    protected void doInclude(
        String uri,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {

        String METHOD_NAME = "WpRequestProcessor.doInclude";
        log.debug("entry - " + METHOD_NAME);

        log.debug(" uri is " + uri);
        log.debug(" request class name is " + request.getClass().getName());

        HttpServletRequest actualRequest = request;

        // For a multipart request, use the wrapped request
        if (actualRequest instanceof MultipartRequestWrapper) {
            log.debug(
                "we have a multipart request, use the proxied request");
            actualRequest =
                ((MultipartRequestWrapper) request).getRequest();
        }

        // If the request URI matches one of the Servlet Mappings of this
        // module then pass the URI on to our request processor.
        if (WpsStrutsUtil
            .matchesServletMapping(
                WpsStrutsUtil.extractUrlWithoutQuery(uri),
                m_strutsInfo)) {
            processNewActionUri(
                uri,
                WpsStrutsUtil.getPortletRequest(actualRequest),
                WpsStrutsUtil.getPortletResponse(response, actualRequest),
                getServletContext());
        } else if (actualRequest.getAttribute("spf_StrutsViewAction") != null) {
            ViewCommandExecutionContext vc_ctx =
                new ViewCommandExecutionContext(
                    m_portletContext,
                    m_moduleContext,
                    getServletContext());
            PortletRequest portletRequest =
                WpsStrutsUtil.getPortletRequest(request);
            PortletResponse portletResponse =
                WpsStrutsUtil.getPortletResponse(response, request);
            // Include the uri for the already prepared view action
            try {
                WpsStrutsUtil.include(
                    uri,
                    (RenderRequest) portletRequest,
                    (RenderResponse) portletResponse,
                    vc_ctx);
            } catch (javax.portlet.PortletException pe) {
                throw new ServletException(pe);
            }
        } else {
            // The formatter and the view command factory are created on first use per module
            // context, formatter first. Later includes skip this block.
            if (ViewCommandFactory.getFactory(m_moduleContext) == null) {
                log.debug(" command factory needs to be created. ");
                WpsStrutsUtil.initializeErrorResponseFormatter(
                    moduleConfig,
                    m_moduleContext,
                    servlet);
                WpsStrutsUtil.initializeViewCommandFactory(
                    moduleConfig,
                    m_moduleContext,
                    servlet);
            }

            PortletRequest portletRequest = WpsStrutsUtil.getPortletRequest(actualRequest);
            PortletResponse portletResponse = WpsStrutsUtil.getPortletResponse(response, actualRequest);

            StrutsViewCommand command = WpsStrutsUtil.createViewCommand(uri, portletRequest, portletResponse);

            String isTileCall = (String)actualRequest.getAttribute("spf_IncludeTile");

            // Mirrors processMapping: a tile include only stores the command on the request.
            if (isTileCall != null && isTileCall.equals("true") ) {
            // We do not need to execute the Command - we just need to set the attribute
                log.debug("this is an include of a tile. Set the tile command in the request");
                actualRequest.setAttribute( "spf_IncludeTileCommand", command);
            }
            else {
                try {
                    command.saveCommand(portletRequest,portletResponse);
                } catch (PortletException pe) {
                }

            }

        }
        log.debug("exit - " + METHOD_NAME);
    }

    /**
     * Process a "new" request URI on behalf of the doInclude method.  <br>
     * <br>
     * This is done by saving the current path data, updating it to 
     * reflect the request URI, dispatching to our normal request processor, 
     * and restoring the former path data.
     *
     * @param uri The request URI to be processed
     * @param request The servlet request we are processing.
     * @param response The servlet response we are creating.
     * @param context The ServletContext for the module containing the
     * desired target request processor.
     * 
     * @see WpsStrutsUtil#getPrefixFromPath
     * @see RequestUtils#selectModule
     */
    public static void processNewActionUri(
        String uri,
        PortletRequest request,
        PortletResponse response,
        ServletContext context)
        throws IOException, ServletException {

        String METHOD_NAME = "WpRequestProcessor.processNewActionUri";
        log.debug("entry - " + METHOD_NAME);
        log.debug(" uri is " + uri);

        // Save the current PathData
        PathData oldPathData = PathData.getPathData(request);

        // Select the module for the new URI
        String prefix = WpsStrutsUtil.getPrefixFromPath(uri, request);
        HttpServletRequest httpRequest = null;
        if (request instanceof HttpServletRequestWrapper) {
            httpRequest = (HttpServletRequest) request;
        }

        HttpServletResponse httpResponse = null;
        if (response instanceof HttpServletResponseWrapper) {
            httpResponse = (HttpServletResponse) response;
        }
        RequestUtils.selectModule(prefix, httpRequest, context);

        // Set a new PathData based on the specified request URI
        PathData newPathData = new PathData(request, oldPathData, uri);
        log.debug(" oldPathData is " + oldPathData);
        log.debug(" newPathData is " + newPathData);

        // Call the request processor for the target module
        log.debug(
            " calling requestProcessor.request for uri "
                + uri);

        // Clear any tiles definition before processing the new action
        request.removeAttribute("spf_TilesDefinition");

        RequestProcessor requestProcessor =
            WpsStrutsUtil.getRequestProcessor(request, context);
        // A missing request processor for the selected module aborts with a ServletException.
        if (requestProcessor != null) {
            requestProcessor.process(httpRequest, httpResponse);
        } else {
            log.debug("could not find a request processor");
            throw new ServletException();
        }

        // Restore the previous PathData
        PathData.restorePathData(request, oldPathData);

        log.debug("exit - " + METHOD_NAME);
    }

    public void setServletContext(ServletContext servletContext) {
        m_servletContext = servletContext;
    }

    protected ServletContext getServletContext() {
        return m_servletContext;
    }

    public StrutsInfo getStrutsInfo() {
        return m_strutsInfo;
    }

    /**
     * Return prefix used by this Module to facilitate unique keys in the shared
     * Struts data stores.
     *
     * @return The unique portion of resource key appropriate for
     * this module.
     */
    public String getApplicationPrefix() {
        // The module prefix serves as the per-module part of keys in shared data stores.
        return (m_modulePrefix);
    }

    ActionMapping getMapping(
        HttpServletRequest request,
        HttpServletResponse response,
        String path)
        throws IOException {
        // An exact path match comes first. Otherwise the first action config flagged as unknown is
        // used. The result is null if there is neither.
        ActionMapping mapping =
            (ActionMapping) moduleConfig.findActionConfig(path);
        if (mapping == null) {
            ActionConfig[] ac = moduleConfig.findActionConfigs();
            for (int i = 0; (mapping == null) && (i < ac.length); i++)
                if (ac[i].getUnknown())
                    mapping = (ActionMapping) ac[i];
        }

        return mapping;

    }

    /**
     * Ensure that the user is in a role required to perform the requested action (if
     * any).  Return <code>true</code> if so, or <code>false</code> if not.
     *
     * @param request The servlet request we are processing
     * @param response The servlet response we are creating
     * @param mapping The mapping we are using
     *
     * @exception IOException if an input/output error occurs
     */
    protected boolean processRoles(
        HttpServletRequest request,
        HttpServletResponse response,
        ActionMapping mapping)
        throws IOException, ServletException {

        return super.processRoles(request, response, mapping);
    }

    /**
     * Populate the properties of the specified <code>ActionForm</code>
     * instance from the request parameters for this request.
     *
     * @param request The servlet request we are processing
     * @param response The servlet response we are creating
     * @param form The <code>ActionForm</code> we are populating
     * @param mapping The <code>ActionMapping</code> we are using
     *
     * @exception ServletException if thrown by the RequestUtils method.
     *
     * @see org.apache.struts.util.RequestUtils#populate(Object, String, HttpServletRequest)
     */
    protected void processPopulate(
        HttpServletRequest request,
        HttpServletResponse response,
        ActionForm form,
        ActionMapping mapping)
        throws ServletException {
        log.debug("processPopulate");
        super.processPopulate(request, response, form, mapping);
        // The upload code sets this attribute when the body exceeds the configured limit. The rest
        // of the stream is then read to the end and discarded, and read errors are ignored.
        Boolean maxLengthExceeded =
            (Boolean) request.getAttribute(
                "org.apache.struts.upload.MaxLengthExceeded");
        if ((maxLengthExceeded != null) && maxLengthExceeded.booleanValue()) {
            log.debug("processPopulate - maxLengthExceeded");
            try {
                InputStream is = request.getInputStream();
                int c;
                while ((c = is.read()) != -1) {}
                is = null;
            } catch (Exception e) {
                // errors while draining the stream are ignored
            }
        }

    }

    /**
     * Replacement for the inherited processUri method in order to support
     * co-existence of multiple Struts modules.
     *
     * @param response The servlet response we are creating
     * @return The portion of the request URI used to select an application 
     * controller.
     * @param request The servlet request we are processing
     *
     * @exception IOException if an input/output error occurs while creating 
     * the response.
     */
    protected String processUri(
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException {

        String uri = null;
        // Acquire the path on which we should select a Controller
        // This should be the component that the application uses to
        // select a particular action.
        String path =
            (String) request.getAttribute("javax.servlet.include.path_info");
        if (path == null)
            path = request.getPathInfo();

        // Non-empty path info is returned as is, with no module prefix stripped.
        if ((path != null) && (path.length() > 0)) {
            log.debug(
                "processUri returning path from pathInfo " + path);
            return path;
        }

        // If path is null or zero length, use the servlet path
        String servlet =
            (String) request.getAttribute(
                "javax.servlet.include.servlet_path");
        log.debug(
            "request.getAttribute ( javax.servlet.include.servlet_path ) is "
                + servlet);

        if (servlet == null) {
            servlet = request.getServletPath();
            log.debug("request.getServletPath: " + servlet);
        }

        String prefix = moduleConfig.getPrefix();
        log.debug("prefix: " + prefix);

        // A servlet path outside this module produces a 400 response and a null return, which
        // callers must handle.
        if (!servlet.startsWith(prefix)) {
            log.error(
                getInternal().getMessage("processPath", request.getRequestURI()));
            response.sendError(
                HttpServletResponse.SC_BAD_REQUEST,
                getInternal().getMessage(
                    "processPath",
                    request.getRequestURI()));
            return null;
        }

        // The module prefix is stripped. Servlet path "/admin/edit.do" with prefix "/admin" yields
        // "/edit.do".
        uri = servlet.substring(prefix.length());
        log.debug(
            "processUri returning path from servletPath " + uri);

        return uri;

    }

}
