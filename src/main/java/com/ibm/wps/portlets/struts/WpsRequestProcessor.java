package com.ibm.wps.portlets.struts;

import com.ibm.wps.standard.struts.portlet.WpsStrutsCommandActionMapping;

import com.ibm.portal.struts.action.IStrutsPrepareRender;
import com.ibm.wps.portlets.struts.plugins.ViewCommandFactory;
import com.ibm.wps.struts.action.StrutsAction;
import com.ibm.wps.struts.action.StrutsActionForward;
import com.ibm.wps.struts.common.ModuleContext;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.User;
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

/**
 * THIS CLASS IS FOR INTERNAL USE ONLY WITHIN THE STRUTS APPLICATION INTEGRATION PORTLET.  
 * 
 *  RequestProcessor for struts portlets
 * 
 *
 */
public class WpsRequestProcessor extends RequestProcessor {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, " +
    "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

    protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();
    private PortletContext m_portletContext = null;
    protected static Log log = LogFactory.getLog(WpsRequestProcessor.class);
    private ServletContext m_servletContext;
    private WpsStrutsInfo m_strutsInfo;
    private String m_modulePrefix;
    private ModuleContext m_moduleContext;

    /**
     * Only POST requests whose content type starts with multipart/form-data are wrapped. A null
     * content type or any other method leaves the request as is.
     */
    protected HttpServletRequest processMultipart(HttpServletRequest request) {
        if (!"POST".equals(request.getMethod()))
            return (request);
        String type = request.getContentType();
        if ((type != null) && type.startsWith("multipart/form-data"))
            return (new WpsMultipartRequestWrapper(request));
        else
            return (request);
    }

    /* (non-Javadoc)
     * @see org.apache.struts.action.RequestProcessor#init(org.apache.struts.action.ActionServlet, org.apache.struts.config.ModuleConfig)
     */
    public void init(ActionServlet servlet, ModuleConfig moduleConfig) throws ServletException {
        log.debug("entry - " + "WpsRequestProcessor.init");

        // The prefix, portlet context and module context are captured before super.init.
        // m_portletContext stays null unless the servlet is a PortletInfoSupplier.
        m_modulePrefix = moduleConfig.getPrefix();
        if (servlet instanceof PortletInfoSupplier) 
            m_portletContext = ((PortletInfoSupplier) servlet).getPortletContext();
        log.debug("portletContext is " + m_portletContext);
        setServletContext(servlet.getServletContext());
        if (servlet instanceof WpsActionServlet)
            m_strutsInfo = ((WpsActionServlet) servlet).getStrutsInfo();
        
        m_moduleContext = new ModuleContext(servlet, moduleConfig);
        log.debug(" strutsInfo is " + m_strutsInfo);
        super.init(servlet, moduleConfig);
        log.debug("exit");
    }

    protected ModuleContext getModuleContext() {
        return m_moduleContext;

    }

    /**
     * Executes the given Action, using the portlet request and response for a
     * {@link StrutsAction}. Fails when the configured maximum number of chained
     * actions is exceeded. Exceptions are passed to processException.
     * 
     * May be overridden by subclasses.
     * 
     * @param action
     * @param request
     * @param response
     * @param form
     * @param mapping
     * @return
     * @throws IOException
     * @throws ServletException
     */
    protected ActionForward processActionPerform(
            HttpServletRequest request,
            HttpServletResponse response,
            Action action,
            ActionForm form,
            ActionMapping mapping)
    throws IOException, ServletException {
        try {
            // Without spf_MaxLoopCount, chaining is unlimited. With a maximum of 3, the first
            // three calls store counts 1 to 3 and pass; the fourth stores 4 and throws.
            Integer max = (Integer) request.getAttribute("spf_MaxLoopCount");
            if(max!=null) {
                Integer count = (Integer) request.getAttribute("spf_LoopCount");
                if (log.isDebugEnabled()) {
                    log.debug("check the number of times of action chaining.");
                }
                Integer current=null;
                if(count==null){
                    current = new Integer(1);
                }else{
                    int ii = count.intValue() + 1;
                    current = new Integer(ii);
                }

                if (log.isDebugEnabled()) {
                    log.debug("current count is " + current + " and max count is " + max.toString());
                }
                // The count is stored before the check, so the exceeded value remains in the
                // request.
                request.setAttribute("spf_LoopCount", current);                 
                if(current.compareTo(max)>0){
                    log.debug("count has been exceeded");
                    // This is thrown inside the try, so it reaches processException like any
                    // exception from the action.
                    throw new MaxChainingExceededException();
                }
            } 

            // A StrutsAction receives the portlet request. Only an IStrutsPrepareRender action
            // also receives the portlet response.
            if(action instanceof StrutsAction) {
                PortletRequest portletRequest = WpsStrutsUtil.getPortletRequest(request);
                PortletResponse portletResponse = WpsStrutsUtil.getPortletResponse(response, request);
                if (action instanceof IStrutsPrepareRender){
                    return ((StrutsAction) action).execute(
                            mapping,
                            form,
                            portletRequest,
                            portletResponse);
                } else {
                    return ((StrutsAction) action).execute(
                            mapping,
                            form,
                            portletRequest);
                }
            }
            return action.execute(mapping, form, request, response);
        } catch (Exception ex) {
            // Every exception from counting or execution is routed here. The result may be null
            // when a WpsStrutsException was turned into a 500.
            return processException(request, response, ex, form, mapping);
        }
    }

    protected void processForwardConfig(HttpServletRequest request,
            HttpServletResponse response, ForwardConfig forward)
    throws IOException, ServletException {

        String method_name = "WpsRequestProcessor.processForwardConfig";

        log.debug(method_name);

        if (forward != null) {
            String s = forward.getPath();

            // The redirect flag is only logged. The path is still handled through doForward, which
            // includes it.
            if (forward.getRedirect()) // can't handle redirect, just do a forward without the prepare logic
                log.debug("Processing a redirect for path '" + s + "' as a forward. Redirects not supported in Portal");

            if ((forward instanceof StrutsActionForward)) {
                if (((StrutsActionForward)forward).getRemoveOnModeChange()) {
                    // The attribute is set before the include, so the included code can see it.
                    request.setAttribute("RemoveOnModeChange", "true");
                }
            }

            if (s.startsWith("/")) {
                // A context-relative path selects the module named by its own prefix when that
                // differs from this module. The path itself is passed unchanged.
                if (forward.getContextRelative()) {
                    String prefix = WpsStrutsUtil.getPrefixFromPath(s,request);
                    if (!prefix.equals(m_modulePrefix)) {
                        RequestUtils.selectModule(prefix,request,m_servletContext);
                        doForward(s, request, response);
                    } else {
                        doForward(s, request, response);
                    }
                } else {
                    // We should only add the module prefix if the forward path is not context relative
                    if (!m_modulePrefix.equals(WpsStrutsUtil.getModuleConfig(request).getPrefix())) {
                        // A module-relative path gets the prefix of the module currently selected
                        // in the request. With prefix "/admin", "/edit.do" becomes
                        // "/admin/edit.do".
                        s = WpsStrutsUtil.getModuleConfig(request).getPrefix() + s;
                        doForward(s, request, response);
                    } else {
                        s = m_modulePrefix + s;
                        doForward(s, request, response);
                    }
                }
            } else {
                // Paths not starting with "/" are passed through without any prefix.
                doForward(s, request, response);
            }
        } else {
            log.debug("forward is null");
        }

        log.debug("exit - " + method_name);
    }

    /**
     * Handle the exception by passing it to the appropriate exception handler.  
     * If no handler is configured and the exception is a WpsStrutsException,
     * an error is sent to the response instead of rethrowing.
     * 
     * @param request
     * @param response
     * @param ex
     * @param form
     * @param mapping
     * @return
     */
    protected ActionForward processException(
            HttpServletRequest request,
            HttpServletResponse response,
            Exception ex,
            ActionForm form,
            ActionMapping mapping) throws IOException, ServletException {

        String method_name = "WpsRequestProcessor.processException";

        log.debug("entry - " + method_name);

        /*
         *  Is there a StrutsException handler?
         * 
         */
        ActionForward forward = null;
        // The handler is looked up before the base call, because it decides below whether a
        // ServletException is rethrown.
        ExceptionConfig exceptionConfig = mapping.findException(ex.getClass() );
        try {
            // process it
            forward = super.processException(request, response, ex, form, mapping);
        }
        catch (ServletException e){
            // should there be an exception handler
            if (exceptionConfig != null){
                // throw the exception 
                throw(e);
            } else {
                // With no handler, a WpsStrutsException becomes a 500 error and null is returned.
                // Any other exception is rethrown.
                log.debug("Unhandled Exception: " + ex);
                if(ex instanceof WpsStrutsException){
                    // for WpsStrutsException we want to return an error, but nothing else
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Unhandled Exception:" + ex);
                } else {
                    throw(e);
                }
            }
        }

        log.debug("exit - " + method_name);

        return forward;

    }

    protected ActionMapping processMapping( HttpServletRequest request,
            HttpServletResponse response,
            String path)
    throws IOException {

        log.debug("entry - WpsRequestProcessor.processMapping");
        log.debug(" path is " + path );
        // Only mappings with neither a forward nor an input are examined further; others are
        // returned untouched.
        ActionMapping mapping = super.processMapping(request, response, path);
        if (mapping != null) {
            // only mappings without a forward and without an input are handled here
            if (mapping.getForward()==null && 
                    mapping.getInput()==null) 
            {
                // create the action and if it has the IStrutsPrepareRender interface execute the prepareRender method
                Action action = processActionCreate(request,response,mapping);

                // The presence of spf_StrutsViewAction marks a request that is already rendering a
                // view command. In that case no new command is created.
                Object render = request.getAttribute("spf_StrutsViewAction");
                if (action!=null && action instanceof IStrutsPrepareRender) {
                    log.debug(" action is instanceof IStrutsPrepareRender");
                    // we only do this the first time the action is created. check that the view action attribute
                    // is not in the request
                    if (render==null) {
                        String path2 = this.processUri(request,response);
                        if (moduleConfig != null) {
                            // The view command is built for the module-prefixed path, for example
                            // "/admin" plus "/edit.do".
                            path2 = moduleConfig.getPrefix() + path2;
                        }
                        log.debug(" request attribute StrutsViewAction is null, calling createViewCommand with newPath = " + path2 + " and returning null");
                        // This flag is present only while createViewCommand runs.
                        request.setAttribute("IStrutsPrepareRenderAction",Boolean.TRUE);
                        WpsStrutsViewCommand viewCommand = WpsStrutsUtil.createViewCommand(path2, request);
                        request.removeAttribute("IStrutsPrepareRenderAction");                         
                        String includeTile = (String) request.getAttribute("spf_IncludeTile");
                        if (includeTile!=null && includeTile.equals("true")) {
                            log.debug("this is an include of a tile. Set the tile command in the request");
                            // For a tile include, the command is left in the request instead of
                            // being saved.
                            request.setAttribute("spf_IncludeTileCommand", viewCommand);
                        } else {
                            try {
                                viewCommand.saveCommand(request);
                            } catch (PortletException e) {
                                // A PortletException is converted because this method may only
                                // throw IOException.
                                throw new java.io.IOException();
                            }
                        }
                        // return null to stop the request dispatch
                        log.debug("exit - " + "WpsRequestProcessor.processMapping returning null");
                        // A null mapping makes the base RequestProcessor.process stop, so the
                        // action is not executed now.
                        return null;
                    } else {
                        log.debug(" request attribute StrutsViewAction NOT null");
                    }
                } else {
                    log.debug(" mapping NOT instanceof IStrutsPrepareRender");
                    if (render!=null) {
                        // The action does not prepare rendering although a view action is active.
                        // This is only a warning and processing continues.
                        log.warn(messages.getMessage("warning.render.action", action));
                    }
                }
                // we did not create a new command, check to see if we have a command configured on the mapping
                // if so execute it 
                if (mapping instanceof WpsStrutsCommandActionMapping) {
                    log.debug("Executing command of WpsStrutsCommandActionMapping " + mapping);
                    ((WpsStrutsCommandActionMapping)mapping).execute(request);
                }
            } 
        }

        log.debug("exit - " + "WpsRequestProcessor.processMapping returning mapping " + mapping );
        return mapping;
    }

    /**
     * No cache headers are written by this override.
     */
    protected void processNoCache(HttpServletRequest request, HttpServletResponse response) {
        String method_name = "WpsRequestProcessor.processNoCache";

        log.debug("entry - " + method_name);

        if (this.moduleConfig.getControllerConfig().getNocache()) {
        }
        log.debug("exit - " + method_name);
    }

    // forwards are handled as includes
    protected void doForward(String uri,
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        String method_name = "WpsRequestProcessor.doForward";

        log.debug("entry - " + method_name);
        log.debug(" uri is " + uri);

        // Every forward is performed as an include.
        doInclude(uri, request, response);

        log.debug("exit - " + method_name);
    }

    protected void doInclude(String uri,
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        String method_name = "WpsRequestProcessor.doInclude";

        log.debug("entry - " + method_name);
        log.debug(" uri is " + uri);
        log.debug(" request class name is " + request.getClass().getName());
        
        // Code reached from here expects an unwrapped request, so multipart requests are replaced
        // by the request they wrap.
        HttpServletRequest httpServletRequest = request;
        // in case of multipart requests, need to unwrap request before passing off to other code that 
        // is not expecting the request to be a multipart request
        if (request instanceof MultipartRequestWrapper) {
            log.debug("we have a multipart request, use the proxied request");
            httpServletRequest = ((MultipartRequestWrapper) request).getRequest();
        }
        // A URI matching the Struts servlet mapping, with its query string ignored, is run as a
        // nested action. Anything else is treated as a view.
        if (WpsStrutsUtil.matchesServletMapping(WpsStrutsUtil.extractUrlWithoutQuery(uri), m_strutsInfo))
            processNewActionUri(uri, httpServletRequest, response, getServletContext());
        else {
            if (httpServletRequest.getAttribute("spf_StrutsViewAction")!=null) {
                ViewCommandExecutionContext executionContext = new ViewCommandExecutionContext(m_portletContext, m_moduleContext, getServletContext());
                // Inside an active view action the URI is included at once. The possibly wrapped
                // request is passed to getPortletRequest.
                WpsStrutsUtil.include(uri, WpsStrutsUtil.getPortletRequest(request), WpsStrutsUtil.getPortletResponse(response, request), executionContext);
            } else {
                ViewCommandFactory viewCommandFactory = ViewCommandFactory.getFactory(m_moduleContext);
                if (viewCommandFactory==null) {
                    log.debug(" command factory needs to be created. ");
                    // The factory is created lazily for this module. The error formatter is
                    // initialized before it.
                    WpsStrutsUtil.initializeErrorResponseFormatter(moduleConfig, m_moduleContext, servlet);
                    WpsStrutsUtil.initializeViewCommandFactory(moduleConfig,m_moduleContext,servlet);
                }
                WpsStrutsViewCommand viewCommand = WpsStrutsUtil.createViewCommand(uri, httpServletRequest);

                // As in processMapping, a tile include keeps the command in the request instead of
                // saving it.
                String includeTile = (String) httpServletRequest.getAttribute("spf_IncludeTile");
                if (includeTile!=null && includeTile.equals("true")) {
                    log.debug("this is an include of a tile. Set the tile command in the request");
                    httpServletRequest.setAttribute("spf_IncludeTileCommand", viewCommand);
                } else {
                    viewCommand.saveCommand(httpServletRequest);
                }
            }
        }
        log.debug("exit - " + method_name);
    }

    /**
     * Helper method for processing a new action URI
     * @param uri  may have querystring arguments,  must start with a "/"
     * @param request
     * @param response
     * @param servletContext
     * @throws IOException if RequestProcessor.process throws an IOException
     * @throws ServletException if RequestProcessor.process throws an ServletException or 
     * if unable to get the request processor.
     */
    public static void processNewActionUri(String uri, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) 
    throws IOException, ServletException {

        String method_name = "WpsRequestProcessor.processNewActionUri";

        log.debug("entry - " + method_name);
        log.debug(" uri is " + uri);
        // The old path data is captured before the module is switched. The request must be a
        // PortletRequest, because it is cast when the new path data is built.
        PathData oldPathData = PathData.getPathData(request);

        // select the module the uri belongs to
        RequestUtils.selectModule(WpsStrutsUtil.getPrefixFromPath(uri,request),request,servletContext);

        // For forwarding and including to an action, we must create new pathData with correct path
        PathData newPathData = new PathData((PortletRequest)request, oldPathData, uri);

        log.debug(" oldPathData is " + oldPathData);
        log.debug(" newPathData is " + newPathData);

        log.debug(" calling requestProcessor.request for uri " + uri);
        // The previous tiles definition is removed so the nested processing does not see it.
        request.removeAttribute("spf_TilesDefinition");      
        RequestProcessor requestProcessor = WpsStrutsUtil.getRequestProcessor(request, servletContext);
        if (requestProcessor != null) {
            requestProcessor.process(request, response);
            // Path data is restored only after process returns normally; an exception skips the
            // restore.
            PathData.restorePathData(request, oldPathData); 
        } else {
            log.debug("could not find a request processor");
            // With no request processor for the selected module, processing fails instead of being
            // skipped.
            throw (new ServletException());
        }

        log.debug("exit - " + method_name);
    }

    /**
     * Set the servletContext
     */
    public void setServletContext(ServletContext servletContext){
        this.m_servletContext = servletContext;
    }

    /**
     * Retrieve the servletContext
     * @return the servletContext being used for this portlet
     */
    protected ServletContext getServletContext(){
        return m_servletContext;
    }

    /**
     * Retrieve the struts info
     * @return a WpsStrutsInfo object containing the struts info
     */
    public WpsStrutsInfo getStrutsInfo(){
        return m_strutsInfo;
    }

    /**
     * Retrieve the module prefix
     * @return a String containing the module prefix
     */
    public String getApplicationPrefix(){
        return m_modulePrefix;
    }

        /**
         * Find the action mapping for the given path, falling back to the
         * mapping marked as unknown
         */
        ActionMapping getMapping(
            HttpServletRequest request,
            HttpServletResponse response,
            String mapping)
            throws IOException {
            
            // An exact match comes first. Otherwise the first config flagged as unknown is used,
            // or null when there is none.
            ActionMapping actionMapping =
                (ActionMapping) moduleConfig.findActionConfig(mapping);
    
            if (actionMapping == null) {
                ActionConfig[] actionConfigs = moduleConfig.findActionConfigs();
                for (int i = 0; (actionMapping == null) && i < actionConfigs.length; i++) {
                    if (actionConfigs[i].getUnknown()) {
                        actionMapping = (ActionMapping) actionConfigs[i];
                    }
                }
            }
    
            return actionMapping;
        }    

    protected boolean processRoles(HttpServletRequest request, HttpServletResponse response, ActionMapping mapping)
            throws IOException, ServletException {
        boolean okay = false;
        // The user name is used only for logging. For a portlet request the portal user ID
        // replaces it, or "anonymous" when there is no user.
        String userName = request.getRemoteUser();

            // Check the current user against the list of required roles
            if (request instanceof PortletRequest) {
                Object obj = null;
                User user = ((PortletRequest) request).getUser();

                if (user != null)
                    userName = user.getID();
                else
                    userName = "anonymous"; // do not want to fail on null user name
            }

        // A mapping without role names is open to everyone. Otherwise one matching group or role
        // is enough.
        String[] roleNames = mapping.getRoleNames();
        if ((roleNames == null) || (roleNames.length < 1)) {
            okay = true;
        } else {
            if (WpsStrutsUtil.getUseGroupsForAccess()) {
                log.debug("getUseGroupsForAccess is true");
                if (WpsStrutsUtil.isUserInGroup(roleNames, request)) {
                    if (log.isDebugEnabled())
                        log.debug(" User '" + userName + "' is in group, granting access");
                    okay = true;
                }
            } else {
                log.debug("getUseGroupsForAccess is false");
                for (int i = 0; i < roleNames.length; i++) {
                    if (request.isUserInRole(roleNames[i])) {
                        if (log.isDebugEnabled())
                            log.debug(" User '" + userName + "' has role '" + roleNames[i] + "', granting access");
                        okay = true;
                        break;
                    }
                }
            }
        }

        if (!okay) {
            if (log.isDebugEnabled())
                log.debug(" User '" + userName + "' does not have any required role, denying access");

            // A denial is answered with status 400 and the notAuthorized message, and false is
            // returned.
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, getInternal().getMessage("notAuthorized", mapping.getPath()));
        }
        return (okay);
    }

    /**
     *   Populates the form; if the multipart maximum length was exceeded,
     *   the rest of the request body is read and discarded.
     */

    protected void processPopulate(HttpServletRequest request, HttpServletResponse response, ActionForm form, ActionMapping mapping)
            throws ServletException {

        log.debug("processPopulate");

        super.processPopulate(request, response, form, mapping);

        // When Struts reports that the multipart maximum length was exceeded, the rest of the body
        // is read to its end. Read errors are ignored.
        Boolean b = (Boolean) request.getAttribute("org.apache.struts.upload.MaxLengthExceeded");
        if (b != null && b.booleanValue()) {
            log.debug("processPopulate - maxLengthExceeded");
            try { 
                InputStream strm = request.getInputStream();
                while (strm.read() != -1) {
                    // read further until end
                }

            } catch (Exception e) {
            }
        }
    }

       /**
        * Return the module-relative URI to be processed, taken from the path info
        * if present, otherwise from the servlet path without the module prefix.
      */
    protected String processUri(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String uri = null;

        // first see if we're included
        uri = (String) request.getAttribute("javax.servlet.include.path_info");
        if (uri == null) {
            // we're not included, check for a non-extension mapping
            uri = request.getPathInfo();
        }

        // we have a path info, which is only for non-extension mappings
        if (uri != null && uri.length() > 0) {
            log.debug("processUri returning path from pathInfo "+uri);
            return (uri);
        }

        // ok, maybe this is included -- check the servlet path, then
        String servletPath = (String) request.getAttribute("javax.servlet.include.servlet_path");
        log.debug("request.getAttribute ( javax.servlet.include.servlet_path ) is " + servletPath);
        if (servletPath == null) {
            // maybe we're not an include
            servletPath = request.getServletPath();
            log.debug("request.getServletPath: " + servletPath);
        }

        // normal or an include, check for a prefix match
        String prefix = moduleConfig.getPrefix();
        log.debug("prefix: " + prefix);

        // A servlet path outside this module's prefix gets status 400 and null. Otherwise the
        // prefix is cut off, so "/admin/edit.do" with prefix "/admin" gives "/edit.do".
        if (!servletPath.startsWith(prefix)) {
            log.error(getInternal().getMessage("processPath",request.getRequestURI()));

            response.sendError(HttpServletResponse.SC_BAD_REQUEST, getInternal().getMessage("processPath",request.getRequestURI()));
            return (null);
        }
        String uri2 = servletPath.substring(prefix.length());
        log.debug("processUri returning path from servletPath "+uri2);
        return(uri2);

    }    

}
