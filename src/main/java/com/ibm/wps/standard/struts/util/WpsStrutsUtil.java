package com.ibm.wps.standard.struts.util;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.command.StrutsViewCommand;
import com.ibm.portal.struts.command.ViewCommandExecutionContext;
import com.ibm.wps.struts.common.ModuleContext;
import com.ibm.portal.struts.plugins.CommandManagerFactory;
import com.ibm.portal.struts.plugins.DefaultErrorResponseFormatter;
import com.ibm.portal.struts.plugins.IErrorResponseFormatter;
import com.ibm.portal.struts.plugins.PluginConfig;
import com.ibm.portal.struts.plugins.PluginServletContext;
import com.ibm.portal.struts.plugins.ViewCommandFactory;
import com.ibm.portal.struts.portlet.ErrorResponseInfo;
import com.ibm.portal.struts.portlet.StrutsInfo;
import com.ibm.portal.struts.portlet.WpActionServlet;
import com.ibm.portal.struts.portlet.WpRequestProcessor;
import com.ibm.portal.struts.portlet.WpsStrutsException;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.command.SessionCommandManagerFactory;
import com.ibm.wps.standard.struts.portlet.PathData;
import com.ibm.wps.struts.pluto.base.BaseImplUtil;
import com.ibm.wps.struts.pluto.base.ClientPathDispenser;
import com.ibm.wps.struts.pluto.base.ErrorInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.ExceptionHandler;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ActionConfig;
import org.apache.struts.config.ExceptionConfig;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.upload.MultipartRequestWrapper;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;

public class WpsStrutsUtil {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2002 - All Rights reserved.";

    /* message resources for i18n */

    protected static MessageResources messages = getSPFDefaultMessageResources();

    // Trace logger
    private static WpsStrutsTraceLogger s_traceLogger;

    private static final String INCLUDE_PATH_INFO = "javax.servlet.include.path_info";

    private static String s_welcomeFileSearchPath = "mode";

    private static ArrayList s_parsedWelcomeFileSearchPath = null;

    private static String s_moduleSearchPath = "markupName, mode";

    private static ArrayList s_clientMethodsForSearch = null;

    private static String s_viewMode = "view";

    private static String s_editMode = "edit";

    private static String s_helpMode = "help";

    private static String s_configureMode = "configure";

    private static String s_includeSearchPath = null;

    private static ArrayList s_parsedIncludeSearchPath = null;

    private static HashMap s_modeMappings = null;

    private static boolean s_useGroupsForAccessDetermination = false;

    private static int s_wpsReleaseNumber = 1;

    private static int s_baseReleaseNumber = 0;

    private static boolean s_commandPrefix = false;

    private static boolean s_checkFileExistence = true;

    static {
        // Remove the commons-logging LogFactory system property if it is set.
        try {
            if (System.getProperty("org.apache.commons.logging.LogFactory") != null) {
                java.util.Properties props = System.getProperties();
                props.remove("org.apache.commons.logging.LogFactory");
                System.setProperties(props);
            }
        } catch (Throwable t) {
        }

        // Initialize the logger.
        s_traceLogger = new WpsStrutsTraceLogger(WpsStrutsUtil.class);

        // try and find the release number

        Class cl = null;

        try {
            cl = Class.forName("com.ibm.wps.struts.pluto.base.BaseImplUtil");

            try {
                Method method = cl.getMethod("getBaseReleaseNumber", new Class[] {});

                s_baseReleaseNumber = ((Integer) method.invoke(null, new Object[] {}))
                        .intValue();
            } catch (Exception e) {
                s_baseReleaseNumber = 0;
            }

            try {
                BaseImplUtil_getEncodedName = cl.getMethod("getEncodedName",
                        new Class[] { PortletRequest.class, String.class });
            } catch (Exception e) {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "static", "could not find the getEncodeName method");
                }
            }

            try {
                BaseImplUtil_getPortletRequest = cl.getMethod("getPortletRequest",
                        new Class[] { HttpServletRequest.class });
            } catch (Exception e) {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "static", "could not find the getPortletRequest method");
                }
            }

            try {
                BaseImplUtil_getPortletResponse = cl.getMethod("getPortletResponse",
                        new Class[] { HttpServletRequest.class });
            } catch (Exception e) {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "static", "could not find the getPortletResponse method");
                }
            }

        } catch (Exception e) {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "static", "could not find the BaseImplUtil class");
            }
        }

        if (s_baseReleaseNumber < s_wpsReleaseNumber) {
            Date now = new Date();

            String message = java.text.DateFormat.getDateTimeInstance(
                    java.text.DateFormat.SHORT, java.text.DateFormat.LONG).format(now);

            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, "Static",
                messages.getMessage("error.update.base.jars",message));
        }

    }

    /**
     * Print the current stack trace.
     */
    public static void printStackTrace() {
        s_traceLogger.stackTrace(WpsStrutsTraceLogger.WARN, "printStackTrace",
            messages.getMessage("stack.trace"));
    }

    /**
     * Print the current stack trace with a specified message.
     * 
     * @param message
     *            message to print before the stack trace.
     */
    public static void printStackTrace(String message) {
        s_traceLogger.stackTrace(WpsStrutsTraceLogger.WARN, "printStackTrace", message);
    }

    /**
     * Print a description of the specified object, followed by its hashcode.
     * 
     * @param caller
     *            caller, typically a method name
     * @param o
     *            object whose identification is to be displayed
     */
    public static void printObjectIdentification(String caller, Object o) {

        String methodName = "WpsStrutsUtil.printObjectIdentification";
        try {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "caller: " + caller);

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, o.toString() + "  hashcode" + o.hashCode());
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        } catch (Exception e) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Exception", e);
        }

    }

    /**
     * Return the URI passed in but remove the query string, if it exists.
     * 
     * @param strutsURI
     *            the original URI
     * @return the original URI with the query string removed
     */
    public static String extractUrlWithoutQuery(String strutsURI) {

        String returnValue = strutsURI;

        int index = strutsURI.indexOf('?');
        if (index > 0) {
            returnValue = returnValue.substring(0, index);
        }

        return returnValue;

    }

    /**
     * Return the the query string from a URI.
     * 
     * @param uri
     *            the URI
     * @return the query string from the URI
     */
    public static String extractQueryString(String uri) {
        String returnValue = "";

        int index = uri.indexOf('?');
        if (index > 0) {
            returnValue = uri.substring(index + 1);
        }

        return returnValue;

    }

    /**
     * Return a map containing the query string, converted to name value pairs.
     * 
     * @param uri
     *            the URI
     * @return the map of name value pairs.
     */
    public static Map extractQueryParameters(String uri) {

        HashMap map = new HashMap();

        if (uri != null) {

            String ampersand = "&amp;";
            String remaining = uri.substring(uri.indexOf('?') + 1);

            // loop through the query parameters taking them one by one and
            // storing
            // them in the map.

            while (remaining.length() > 0) {

                // Start with the name, look for the '=' sign

                int index = remaining.indexOf('=');

                if (index > 0) {
                    String name = remaining.substring(0, index);
                    remaining = remaining.substring(index + 1);

                    // look for '&amp;', this could be the end of the value
                    index = remaining.indexOf(ampersand);

                    if (index > 0) {
                        // the value is from the start of the remaining string
                        // to the ampersand
                        String value = remaining.substring(0, index);

                        // remaining is the portion of the query string
                        // following the value, this will
                        // be processed in the next pass
                        remaining = remaining.substring(index
                                + ampersand.length());

                        // add the name and value pair to the map
                        addParameterToMap(map, name, value);
                    }
                    else {
                        // no '&amp;'
                        // look for regular ampersand
                        index = remaining.indexOf('&');
                        if (index > 0) {
                            String value = remaining.substring(0, index);

                            remaining = remaining.substring(index + 1);
                            addParameterToMap(map, name, value);
                        }
                        else {
                            addParameterToMap(map, name, remaining);
                            remaining = "";
                        }
                    }

                }
                else {
                    remaining = "";
                }
            }

        }

        return map;
    }

    private static void addParameterToMap(Map map, String name, String value) {

        if ((value != null) && (value.length() > 0)) {

            Object object = map.get(name);

            if (object == null) {
                // no value in the map just place the data in
                map.put(name, value);
            }
            else {
                // replace the current value with an array
                if (object instanceof String) {
                    String oldValue = (String) object;
                    map.put(name, new String[] { oldValue, value });
                }

                // existing value is a string array

                if (object instanceof String[]) {

                    String[] oldValue = (String[]) object;

                    // create an array of one more size

                    String[] newValue = new String[oldValue.length + 1];

                    // copy the values from the array

                    for (int i = 0; i < oldValue.length; i++) {
                        newValue[i] = oldValue[i];
                    }

                    // add the new value

                    newValue[newValue.length - 1] = value;

                    // place the value in the map

                    map.put(name, newValue);
                }
            }
        }
    }

    /**
     * Return the prefix associated with the standard modes view, edit and
     * help. For other modes, the string for the mode is returned.
     * 
     * @param mode
     *            the portlet mode.
     * @return the prefix.
     */
    public static String getModePrefix(PortletMode mode) {

        String prefix = "";

        // reduce the PortletMode to a standard mode

        if (mode == PortletMode.VIEW) {
            prefix = s_viewMode;
        }
        else {
            if (mode == PortletMode.EDIT) {
                prefix = s_editMode;
            }
            else {
                if (mode == PortletMode.HELP) {
                    prefix = s_helpMode;
                }
                else {
                    prefix = mode.toString();
                }
            }
        }

        return prefix;

    }

    /**
     * Set the prefix string that should be used for view, edit, help or
     * configure.
     * 
     * @param mode
     *            the portlet mode
     * @param modePrefix
     *            the prefix to be placed for that mode string.
     */

    public static void setModePrefix(String mode, String modePrefix) {

        if ("view".equals(mode)) {
            s_viewMode = modePrefix;
        }
        else {
            if ("edit".equals(mode)) {
                s_editMode = modePrefix;
            }
            else {
                if ("help".equals(mode)) {
                    s_helpMode = modePrefix;
                }
                else {
                    if ("configure".equals(mode)) {
                        s_configureMode = modePrefix;
                    }
                }
            }
        }
    }

    /**
     * Return true if the specified path matches the servlet mapping.
     * 
     * @param path -
     *            the path to test
     * @param strutsInfo - the StrutsInfo object
     * @return <code>true</code> if it is a servlet mapping match
     */
    public static boolean matchesServletMapping(String path, StrutsInfo strutsInfo) {
        boolean servletMapping = false;

        String methodName = "WpsStrutsUtil.matchesServletMapping";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " servlet mapping, path is " + path);

        String strutsServletMapping = strutsInfo.getStrutsServletMapping();

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " servlet mapping is " + strutsServletMapping);

        if (strutsServletMapping.startsWith("*.")) {

            if (path.endsWith(strutsServletMapping.substring(1))) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " extension mapping");
                servletMapping = true;
            }
        }
        else {

            if ((strutsServletMapping.startsWith("/")) && (strutsServletMapping.endsWith("/*"))) {
                if (path.startsWith(strutsServletMapping.substring(0, strutsServletMapping.length() - 1))) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " prefix mapping");
                    servletMapping = true;
                }
            }
            else {
                if (strutsServletMapping.equals("/")) {

                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " default mapping");
                    servletMapping = true;
                }
                else {

                    if (strutsServletMapping.startsWith("/")) {
                        if (path.equals(strutsServletMapping)) {
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " exact mapping");
                            servletMapping = true;
                        }
                    }
                }
            }
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " matchesServletMapping returned " + servletMapping);

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

        return servletMapping;

    }

    /**
     * This method creates a StrutsViewCommand for the content for the uri
     * passed in. It is used to create command for forwards and includes.
     * 
     * @param uri
     *            uri to create the command for
     * @param request
     *            the PortletRequest
     * @param response
     *            the PortletResponse
     * @return the command
     */
    public static StrutsViewCommand createViewCommand(String uri,
                                                      PortletRequest request, PortletResponse response) {

        String methodName = "WpsStrutsUtil.createViewCommand";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        StrutsViewCommand cmd = null;

        // get the WpActionServlet

        WpActionServlet servlet = getWpActionServlet(request);
        ServletContext servletContext = servlet.getServletContext();

        if (servlet != null) {

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "create command for uri " + uri);

            String currentPrefix = getModuleConfig(request).getPrefix(); // save
                                                                            // the
                                                                            // current
                                                                            // setting

            PortletRequest modifiedRequest = BaseImplUtil.createPortletRequestWrapper(request);

            String path = extractUrlWithoutQuery(uri);

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " uriOnly path is " + path);

            StrutsInfo strutsInfo = servlet.getStrutsInfo();

            // check if we are dealing with an action, same as the servlet
            // mapping.

            Boolean prepareRender = (Boolean) request
                    .getAttribute("IStrutsPrepareRenderAction");

            if (matchesServletMapping(path, strutsInfo)
                    && ((prepareRender == null) || (!prepareRender
                            .booleanValue()))) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we have an action that is not an IStrutsPrepareRender");

                // we have an action

                String strutsURI = uri;

                PortletResponse modifiedResponse = BaseImplUtil.wrapPortletResponse(response, modifiedRequest);

                // set the IncludeTileFlag so that
                // WpRequestProcessor.doForward() will
                // know that we are actually doing an include tile and not a
                // forward

                request.setAttribute("spf_IncludeTile", "true");

                // have WpRequestProcessor process this action. This will
                // perform
                // the action and then save the command. The command can be then
                // retrieved using request attribute "spf_IncludeTileCommand".

                try {
                    WpRequestProcessor.processNewActionUri(strutsURI,
                        request, modifiedResponse,servletContext );
                } catch (Exception e) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "could not process the command");
                }

                // remove the IncludeTileFlag so that
                // WpRequestProcessor.doForward() will
                // do the actual forward the next time the processor is called.

                request.removeAttribute("spf_IncludeTile");

                cmd = (StrutsViewCommand) request
                        .getAttribute("spf_IncludeTileCommand");

            }
            else {
        		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "call the command manager");

                // call the command manager API

                HttpServletRequest servletRequest = getHttpServletRequest(request);

                String moduleName = getPrefixFromPath(uri, request);

                // we need to change the application selection until we have
                // constructed the command and placed it in the command
                // manager.

                RequestUtils.selectModule(moduleName, servletRequest, servletContext);

                PortletContext portletContext = servlet.getPortletContext();
                ModuleContext context = new ModuleContext(servletContext, moduleName);

                ViewCommandExecutionContext mycontext = new ViewCommandExecutionContext(portletContext,
                        context, servletContext);

                ViewCommandFactory factory = ViewCommandFactory.getFactory(context);
                if (factory == null) {
                	ModuleConfig config = getModuleConfig(request);
            		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " command factory needs to be created. ");
                	initializeErrorResponseFormatter(config,context,servlet);
                    factory = WpsStrutsUtil.initializeViewCommandFactory(config, context, servlet);
                }
                cmd = factory.createCommand(uri, request, mycontext);

                // for createCommand we now have to check to see if the
                // RemoveOnModeChange attribute is set
                // if it is we need to change the RemoveOnModeChange of the
                // command

                if (request.getAttribute("RemoveOnModeChange") != null) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Set the command so it will be removed on mode change");
                    cmd.setRemoveOnModeChange(true);
                    request.removeAttribute("RemoveOnModeChange");
                }
                else {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Do not removed command on mode change");
                }

                // restore the application selection
                RequestUtils.selectModule(currentPrefix, servletRequest, servletContext);
            }

        }
        else {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Servlet is null, this is really bad.");
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

        return cmd;
    }

    /**
     * This method creates a command based on the provided path . After creating
     * the command it saves the command with the specified prefix. A prefix is
     * what is used to store the command in the session.
     * 
     * @param uri
     *            uri to create the command for
     * @param request
     *            the PortletRequest
     * @param response
     *            the PortletResponse
     * @param prefix
     *            the prefix used to store the command.
     */
    public static void createCommand(String uri, PortletRequest request,
                                     PortletResponse response, String prefix) throws PortletException {

        String methodName = "WpsStrutsUtil.createCommand(" + prefix + ")";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        StrutsViewCommand cmd = createViewCommand(uri, request, response);

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Store command for prefix " + prefix);

        cmd.saveCommand(request, response, prefix);

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * This method creates a command based on the provided path and saves the
     * command with the current portlet mode as the prefix. A prefix is what is
     * used to store the command in the session.
     * 
     * @param uri
     *            uri to create the command for
     * @param request
     *            the PortletRequest
     * @param response
     *            the PortletResponse
     */

    public static void createCommand(String uri, PortletRequest request,
                                     PortletResponse response) throws PortletException {

        createCommand(uri, request, response, getCommandsPrefix(request));

    }

    /**
     * This method creates a command based on the provided path. It creates a
     * new request from the original request. If the path is an action, the
     * request processor processes the action; otherwise a view command is
     * created and saved. For a render response the saved command is then
     * executed.
     * 
     * @param uri
     *            uri to create the command for
     * @param request
     *            the PortletRequest
     * @param response
     *            the PortletResponse
     */

    public static void forward(String uri, PortletRequest request,
                               PortletResponse response) throws ServletException {

        String methodName = "WpsStrutsUtil.forward";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " Forward to the following URL " + uri);
        try {
            RenderRequest modifiedRequest = (RenderRequest) BaseImplUtil.createPortletRequestWrapper(request);

            String path = extractUrlWithoutQuery(uri);

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " uriOnly path is " + path);

            WpActionServlet servlet = getWpActionServlet(modifiedRequest);
            ServletContext servletContext = servlet.getServletContext();

            StrutsInfo strutsInfo = servlet.getStrutsInfo();

            if (matchesServletMapping(path, strutsInfo)) {

                // we have an action

                String strutsURI = uri;
                PortletResponse modifiedResponse = BaseImplUtil.wrapPortletResponse(response, modifiedRequest);

                WpRequestProcessor.processNewActionUri(
                    strutsURI, modifiedRequest, modifiedResponse,servletContext );
            }
            else {

            	// we have a page, use the command API to create the view
            	// command that will eventually be executed in the render phase.
                
                createCommand(uri, modifiedRequest, response);

            }

            if (response instanceof RenderResponse)
            {
                executeSavedCommand(modifiedRequest, (RenderResponse)response,servlet);
            }
        } catch (ServletException e) {
            throw e;
        } catch (Exception e) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Exception", e);
            throw new ServletException(e);
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

    /**
     * Create a new command based on the contents of the URI passed in and then
     * execute the command. For static content, this will ultimately cause the
     * contents of the static page to be included. For action it will have the
     * side effect of processing the action.
     * 
     * @param uri
     *            the contents of this object will be dispatched
     * @param context
     *            the PageContext as provided by the JSP container
     */

    public static void includeTile(String uri, PageContext context)
            throws ServletException {
        String methodName = "includeTile";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        try {
            RenderRequest request = (RenderRequest) getPortletRequest(context
                    .getRequest());
            RenderResponse response = (RenderResponse) getPortletResponse(
                    context.getResponse(), context.getRequest());

            StrutsViewCommand cmd = createViewCommand(uri, request, response);

            if (cmd == null) {
                throw new ServletException("tile could not be included");
            }

            WpActionServlet servlet = getWpActionServlet(request);
            ServletContext servletContext = servlet.getServletContext();

            ModuleContext moduleContext= new ModuleContext(servletContext, "");
            PortletContext portletContext = servlet.getPortletContext();
            ViewCommandExecutionContext mycontext =
            	new ViewCommandExecutionContext(portletContext, moduleContext, servletContext, context);


            executeCommand(cmd, request, response, servlet, mycontext);

        } catch (PortletException e1) {
            throw new ServletException(e1);
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * This method executes a command from the command cache. It should be used
     * for the render method of a portlet
     * 
     * @param request
     *            the PortletRequest
     * @param response
     *            the PortletResponse
     */

    public static void executeSavedCommand(RenderRequest request,
                                           RenderResponse response, WpActionServlet actionServlet) throws PortletException {
        String methodName = "executeSavedCommand";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        ServletContext servletContext = actionServlet.getServletContext();
        ModuleContext moduleContext = new ModuleContext(servletContext, "");
		PortletContext portletContext = actionServlet.getPortletContext();
        ViewCommandExecutionContext mycontext = 
        	new ViewCommandExecutionContext(portletContext,moduleContext, servletContext);
        IViewCommand cmd = StrutsViewCommand.getSavedCommand(request, response, mycontext);

        executeCommand(cmd, request, response, actionServlet);

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

    /**
     * This method executes a command from the command cache. It should be used
     * for the render method of a portlet
     * 
     * @param context
     * 	the PageContext
     * @param actionServlet
     *  the Struts Action servlet
     */

    public static void executeSavedCommand(PageContext context,
    		WpActionServlet actionServlet) throws PortletException {
    	String methodName = "executeSavedCommand";
    	s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

    	RenderRequest request = (RenderRequest) getPortletRequest(context
    			.getRequest());
    	RenderResponse response = (RenderResponse) getPortletResponse(
    			context.getResponse(), context.getRequest());
    	ServletContext servletContext = actionServlet.getServletContext();
    	ModuleContext moduleContext = new ModuleContext(servletContext, "");
    	PortletContext portletContext = actionServlet.getPortletContext();
    	ViewCommandExecutionContext mycontext = 
    		new ViewCommandExecutionContext(portletContext,moduleContext, servletContext, context);
    	IViewCommand cmd = StrutsViewCommand.getSavedCommand(request, response, mycontext);

    	executeCommand(cmd, request, response, actionServlet, mycontext);
    	s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * This method executes a command It should be used for the render method of
     * a portlet
     * 
     * @param cmd
     *            IViewCommand to executed
     * @param request
     *            the PortletRequest
     * @param response
     *            the PortletResponse
     * @param actionServlet
     *  the Struts Action servlet
     */

    public static void executeCommand(IViewCommand cmd, RenderRequest request,
                                      RenderResponse response,
                                      WpActionServlet actionServlet) throws PortletException {
        String methodName = "executeCommand";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        ServletContext servletContext = actionServlet.getServletContext();
        ModuleContext moduleContext = new ModuleContext(servletContext, "");
		PortletContext portletContext = actionServlet.getPortletContext();
        ViewCommandExecutionContext mycontext = 
        	new ViewCommandExecutionContext(portletContext,moduleContext, servletContext);

        executeCommand(cmd, request, response, actionServlet, mycontext );

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

    /**
     * This method executes a command It should be used for the render method of
     * a portlet
     * 
     * @param cmd
     *            IViewCommand to executed
     * @param request
     *            the PortletRequest
     * @param response
     *            the PortletResponse
     * @param actionServlet
     *  the Struts Action servlet
     * @param context
     * 	the ViewCommandExecutionContext
     */

    public static void executeCommand(IViewCommand cmd, RenderRequest request,
                                      RenderResponse response,
                                      WpActionServlet actionServlet, ViewCommandExecutionContext context) throws PortletException {
        String methodName = "executeCommand";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        ServletContext servletContext = context.getServletContext();
        ModuleContext moduleContext = context.getModuleContext();
		PortletContext portletContext = context.getPortletContext();

        if (cmd != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "execute the command.");
            try {
            	cmd.execute(request, response, context);
            	if (ErrorInfo.getErrorResponse(request) != null) {
    	        	s_traceLogger
    	        	.text(WpsStrutsTraceLogger.TRACE, methodName, "there has been an error.");

    	        	// retrieve the saved command after the error
    	        	StrutsViewCommand.getSavedCommand (request, response, context);
            	}
            }
            catch (PortletException exception) {
            	s_traceLogger
	        	.text(WpsStrutsTraceLogger.TRACE, methodName, "error executing the command.");
            	cmd = processException (exception, request, response, context);
            	if (cmd != null) {
    	        	s_traceLogger
    	        	.text(WpsStrutsTraceLogger.TRACE, methodName, "the global exception handler was defined");
                	cmd.execute (request, response, context);
            	}
            	else {
            		throw exception;
            	}
            }
        }
        else {
            throw new PortletException(messages
                                .getMessage("error.excuting.command"));
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Select the ModuleConfig associated with the prefix passed in
     * 
     * @param prefix -
     *            the prefix to use
     * @param request
     *            the current PortletRequest
     */

    public static void selectModuleConfig(String prefix, PortletRequest request) {

        String methodName = "WpsStrutsUtil.selectModuleConfig";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        // Get the ActionServlet and the servletContext
        WpActionServlet servlet = getWpActionServlet(request);
        HttpServletRequest servletRequest = getHttpServletRequest(request);
        if (servlet != null) {
            ServletContext servletContext = servlet.getServletContext();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "servlet context is a " + servletContext.getClass().getName());
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "selectModule " + prefix);
            RequestUtils.selectModule(prefix, servletRequest, servletContext);

        }
        else {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "ActionServlet is null, this is bad!!!!");
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

    /**
     * Select and apply the module configuration based on the current request.
     * 
     * @param request
     * 	the current PortletRequest
     * @param servletContext
     * 	the current ServletContext
     */

    public static void selectTheApplication(PortletRequest request,
                                            ServletContext servletContext) {
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, "WpsStrutsUtil.selectTheApplication");

        selectTheApplication(request, servletContext, null);
    }

    public static void selectTheApplication(PortletRequest request,
                                            ServletContext servletContext, PathData struts_path) {

        String methodName = "WpsStrutsUtil.selectTheApplication";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        String prefix = "";
        HttpServletRequest servletRequest = getHttpServletRequest(request);
		if (struts_path == null) {
			PortletMode mode = BaseImplUtil.getPortletMode(request);
			prefix = getPrefixForMarkupAndMode(mode, request, servletContext);
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, 
					"set the selection application to "+prefix);
			RequestUtils.selectModule(prefix, servletRequest, servletContext);
		} else if (isExtensionMapping(struts_path)) {

			prefix = "";
			// select the application from the struts path if it is not absolute
			if (struts_path.getStrutsPath() != null) {
				String path = struts_path.getStrutsPath();
				if (!isPathAbsolute(path)) {
					if ((path != null) && (path.length() > 0)) {
						s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, 
								"use path "+path+" to set the application");
						prefix = getPrefixFromPath(path, request);
					} else {
						s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
								"struts path is null");
						PortletMode mode = BaseImplUtil.getPortletMode(request);
						prefix = getPrefixForMarkupAndMode(mode, request,servletContext);
					}
				} else {
					// get prefix from the saved command
					CommandManagerFactory cmFactory = CommandManagerFactory.getFactory(servletContext);

					IViewCommand cmd = null;
					try {
						cmd = cmFactory.getCommand(request,
								null/* response not needed */);
						if (cmd instanceof StrutsViewCommand) {
							prefix = ((StrutsViewCommand) cmd).getPrefix(request);
						}
					} catch (PortletException e) {
						s_traceLogger.text(
								WpsStrutsTraceLogger.TRACE,
								methodName,
								"Previous command non existant, or not WpsStrutsViewCommand, using default module");
					}
				}
			} else {
				PortletMode mode = BaseImplUtil.getPortletMode(request);
				prefix = getPrefixForMarkupAndMode(mode, request, servletContext);
			}
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, 
					"set the selection application to "+prefix);
			RequestUtils.selectModule(prefix, servletRequest, servletContext);
		} else {
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
					"not extension mapping");

		}
		s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    private static boolean isExtensionMapping(PathData pathData) {

        boolean pass = false;

        try {

            StrutsInfo strutsInfo = pathData.getStrutsInfo();

            String strutsServletMapping = strutsInfo
                    .getStrutsServletMapping();

            if (strutsServletMapping.startsWith("*.")) {
                pass = true;
            }

        } catch (Exception e) {

        }
        return pass;

    }

    private static boolean modeAccessed(PortletRequest request,
                                        PortletResponse response) {
        boolean rc = true;

        IViewCommand cmd = null;
        try {
            cmd = getCommand(request, response);
        } catch (Exception e) {

        }

        if (cmd == null) {
            rc = false;
        }

        return rc;
    }

    /**
     * See if we have had a mode change. The previous mode stored in the
     * session is compared with the current mode.
     * 
     * @param request
     * 	the current PortletRequest
     * @return true if we have had a mode change
     */

    public static boolean isAModeChange(PortletRequest request) {

        String methodName = "WpsStrutsUtil.isAModeChange";

        boolean modeChange = false;

        // see if the old mode is equal to the current mode

        if (WpsStrutsUtil.getPreviousMode(request) != BaseImplUtil.getPortletMode(request)) {
            modeChange = true;
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "mode change is  " + modeChange);

        return modeChange;

    }

    /**
     * Get the previous mode from the session.
     * 
     * @param request
     * 	the current PortletRequest
     * @return the previous PortletMode
     */

    public static PortletMode getPreviousMode(PortletRequest request) {

        PortletMode previousMode = null;

        String modeString = (String) request.getPortletSession()
        .getAttribute("spf_PreviousMode");

        if (modeString != null) {
            if ("view".equals(modeString)) {
                previousMode = PortletMode.VIEW;
            }
            else {
                if ("edit".equals(modeString)) {
                    previousMode = PortletMode.EDIT;
                }
                else {
                    if ("help".equals(modeString)) {
                        previousMode = PortletMode.HELP;
                    }
                    else {
                        previousMode = new PortletMode(modeString);
                    }
                }

            }
        }

        return previousMode;
    }

    /**
     * Set the mode to the current mode.
     * 
     * @param request
     * 	the current PortletRequest
     */

    public static void setPreviousMode(PortletRequest request) {
        request.getPortletSession().setAttribute("spf_PreviousMode", request.getPortletMode().toString());

    }

    /**
     * Return the prefix of a module based on the configured module search
     * path. The first candidate path that matches a module prefix is used.
     * 
     * @param mode
     * 		the PortletMode
     * @param request
     * 		the current PortletRequest
     * @param servletContext
     * 		the current ServletContext
     * @return the prefix.
     */
    private static String getPrefixForMarkupAndMode(PortletMode mode, PortletRequest request,
                                                    ServletContext servletContext) {

        String methodName = "WpsStrutsUtil.getPrefixForMarkupAndMode";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        String selectString = "";

        // Create a memory efficient object to iterate over the values

        ClientPathDispenser pathDispenser = new ClientPathDispenser(
                s_clientMethodsForSearch, mode, request, null,
                getModeMappings());

        // Iterate over the paths until a match is found

        while (pathDispenser.hasNext()) {
            String modulePrefix = pathDispenser.next();

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "the path is " + modulePrefix);

            if (findPrefix(servletContext, modulePrefix)) {
                selectString = modulePrefix;
                break;
            }

        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "the prefix is " + selectString);

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

        return selectString;

    }

    /**
     * Check if the application attributes map includes a ModuleConfig for
     * application with a prefix of prefix.
     * 
     * @param servletContext - the current ServletContext
     * @param prefix -
     *            the prefix to test
     * @return <code>true</code> if a ModuleConfig with prefix "prefix" is
     *         found.
     */

    private static boolean findPrefix(ServletContext servletContext,
                                      String prefix) {

        // get the list of the module prefixes

        String methodName = "WpsStrutsUtil.findPrefix";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " look for prefix " + prefix);

        String[] filters = RequestUtils.getModulePrefixes(servletContext);

        // loop through each prefix checking if it matches

        boolean foundPrefix = false;

        for (int i = 0; (i < filters.length) && (!foundPrefix); i++) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "check prefix \"" + filters[i] + "\"");

            if (prefix.equals(filters[i])) {
                foundPrefix = true;
            }

        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " foundPrefix returned "
                + foundPrefix);

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

        return foundPrefix;
    }

    /**
     * Returns the Struts Module selected for the PortletRequest.
     * 
     * @param request
     * 	the current PortletRequest
     * @return the Struts ModuleConfig
     */
    public static ModuleConfig getModuleConfig(PortletRequest request) {

        ModuleConfig moduleConfig = null;

        ServletContext servletContext = getServletContext(request);

        if (request instanceof HttpServletRequest) {
        	moduleConfig = RequestUtils.getModuleConfig((HttpServletRequest) request,
        			servletContext);	
        }
        else {
            // we know there is an HttpServletRequest

        	moduleConfig = RequestUtils.getModuleConfig(getHttpServletRequest(request),
        			servletContext);
        }

        return moduleConfig;
    }

    /**
     * Returns the servlet context associated with a request. 
     * 
     * @param request
     * 	the current PortletRequest
     * @return the ServletContext
     */
    public static ServletContext getServletContext(PortletRequest request) {
    	return getWpActionServlet(request).getServletContext();
    }

    /**
     * Returns the Struts Module identified by the prefix passed in.
     * 
     * @param servletContext
     * 	the current ServletContext
     * @param prefix
     * 	the prefix String
     * @return the Struts ModuleConfig
     */
    public static ModuleConfig getModuleConfig(ServletContext servletContext,
    		String prefix) {
        String methodName = "getModuleConfig";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        ModuleConfig moduleConfig = null;

        String key = Globals.MODULE_KEY;
        if (prefix != null && prefix.length() > 0) {

            if (!prefix.startsWith("/")) {
                prefix = "/" + prefix;
            }

            key += prefix;
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "key is " + key);

        moduleConfig = (ModuleConfig) servletContext
        .getAttribute(key);

        if (moduleConfig == null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not find Module Config");
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

        return moduleConfig;
    }

    /**
     * Returns the Struts ActionServlet associated with the current servletContext.
     * 
     * @param servletContext
     * 	the current ServletContext
     * @return the Struts ActionServlet
     */
    public static ActionServlet getActionServlet(ServletContext servletContext) {
       
    	return (ActionServlet)servletContext.getAttribute(Globals.ACTION_SERVLET_KEY);
    }

    /**
     * Returns the prefix associated with the current ModuleConfig. 
     * 
     * @param request
     * 	the current PortletRequest
     * @return the prefix
     */
    
    public static String getPrefix(PortletRequest request) {
    	String prefix="";
    	ModuleConfig moduleConfig = getModuleConfig(request);
    	if (moduleConfig != null){
    		prefix=moduleConfig.getPrefix();
    		}
    	return prefix;
    }
    /**
     * Returns the RequestProcessor associated with the current ModuleConfig,
     * creating and storing it if it does not exist yet.
     * 
     * @param request
     * 	the current PortletRequest
     * @param servletContext
     * 	the current ServletContext
     * @return the RequestProcessor
     */
    public static RequestProcessor getRequestProcessor(PortletRequest request,ServletContext servletContext){
    	String methodName="WpsStrutsUtil.getRequestProcessor";
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
		String key = Globals.REQUEST_PROCESSOR_KEY+getPrefix(request);
		RequestProcessor processor = (RequestProcessor)servletContext.getAttribute(key);
		
		if(processor == null){
			try{
            	ModuleConfig moduleConfig = getModuleConfig(request);
            	ActionServlet actionServlet = getActionServlet(servletContext);
            	processor = (RequestProcessor)
            	RequestUtils.applicationInstance(
            			moduleConfig.getControllerConfig().getProcessorClass());
            	processor.init(actionServlet,moduleConfig);
            	synchronized (servletContext) {
            		servletContext.setAttribute(key, processor);
            	}
			}
			catch(Throwable e){
			       s_traceLogger
                .text(WpsStrutsTraceLogger.TRACE, methodName, "Error getting request processor", e);
			}
		}
		
		return processor;
    }

    /**
     * Returns true if the request processor is the correct type for Wps.
     * has to be a subclass of WpRequestProcessor.
     * 
     * @param servletContext
     * 	the current ServletContext
     * @param prefix
     *  the ModuleConfig prefix
     *  @return true if the the request processor is valid.
     */
    public static boolean isValidRequestProcessor(ServletContext servletContext, String prefix) {
    	String methodName="WpsStrutsUtil.isValidRequestProcessor";
		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
			s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
			"Checking request processor in module with prefix \"" + prefix + "\"");
		}
    	ModuleConfig config = getModuleConfig(servletContext, prefix);
    	Class requestProcessorParent = WpRequestProcessor.class;
    	Class requestProcessorClass;
    	String requestProcessorName = config.getControllerConfig().getProcessorClass();
    	try {
			requestProcessorClass = Class.forName(requestProcessorName);
		} catch (ClassNotFoundException e) {
			if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR)){
				s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, 
					messages.getMessage("error.request.processor.noclassdef", requestProcessorName));
			}
			if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
				s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
			}
			return false;
		}
    	if (!requestProcessorParent.isAssignableFrom(requestProcessorClass)){
			if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR)){
			s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, 
					messages.getMessage("error.request.processor.invalid", 
							requestProcessorName, "\""+prefix+"\"")
							+messages.getMessage("error.request.processor.notsubclass"));
			}
			if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
				s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
			}
    		return false;
    	}
		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
			"The request processor " + requestProcessorName + 
					" in module with prefix \"" + prefix + "\" is valid.");
			s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
		}
    	return true;
    }
    /**
     * Set the search path Used for finding content.
     * 
     * @param modulesearchPath the new search path
     */

    public static void setModuleSearchPath(String modulesearchPath) {
        s_moduleSearchPath = modulesearchPath;

    }

    /**
     * Parse the search path passed into setModuleSearchPath. This should only
     * be done once but should be done before the search begins.
     *  
     */

    public static void parseModuleSearchPath() {
        String methodName = "WpsStrutsUtil.parseModuleSeachPath()";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " the seach path is  "
                + s_moduleSearchPath);
        s_clientMethodsForSearch = BaseImplUtil.parseSearchPath(s_moduleSearchPath);
    }

    /**
     * Include the data specified by the path given. If a page context is
     * available it is used for the include; otherwise the file is looked up
     * (using the include search path if set) and included with the portlet
     * request dispatcher.
     *  
     */
    public static void include(String path, RenderRequest request, RenderResponse response, ViewCommandExecutionContext context) throws IOException, ServletException, PortletException {
    	String methodName = "WpsStrutsUtil.include";

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }
        
        // make sure the path starts with a /
        if (!path.startsWith("/")){
        	if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
        		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path does not begin with /, add it");
        	}
        	path = "/"+path;
        }
        path.toLowerCase();

        // get the portlet context
		PortletContext servletContext = context.getPortletContext();

        request.setAttribute(INCLUDE_PATH_INFO, "");

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " we have jsp, include it: " + path);
        }

        if (context.getPageContext() != null) {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " use pageContext.include");
            }
            context.getPageContext().include(path);
        }
        else {
            if (s_parsedIncludeSearchPath != null) {
        		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
        			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " we have an include seach path");
        		}
                // we have a search. The file has to exist for us to do an
				// include

                String fileURL = BaseImplUtil.findFile(path, request, context
						.getPortletContext(), s_parsedIncludeSearchPath, getModeMappings());

                if (fileURL != null) {

                    PortletRequestDispatcher requestDispatcher = servletContext.getRequestDispatcher(path);
                    
            		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
            				"request is a " + request.getClass().getName());

                    requestDispatcher.include(request, response);
                }
                else {
                	if (getCheckFileExistence()) {
                		throw new javax.portlet.PortletException(messages.getMessage("error.executing.command"));
                	}
                }

            }
            else {
                if (servletContext != null) {
            		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " we have a portlet context");
                	}
                    String fileURL = BaseImplUtil.findFile(path, request, context
							.getPortletContext());

                    if (fileURL != null) {
                        PortletRequestDispatcher requestDispatcher = servletContext.getRequestDispatcher(path);
                		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                				"request is a "+request.getClass().getName());

                        requestDispatcher.include(request, response);
                    }
                    else {
                    	if (getCheckFileExistence()) {
                    		throw new javax.portlet.PortletException(messages.getMessage("error.executing.command"));
                    	}
                    }
                }
                else {
            		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " we don't have a portlet context");
                	}
                }
            }
        }

        
    }
    /**
     * Set the search path used for including content.
     * 
     * @param includeSearchPath the new search path
     */

    public static void setIncludeSearchPath(String includeSearchPath) {
        s_includeSearchPath = includeSearchPath;

    }
	/**
	 * Parse the search path passed into setIncludeSearchPath. This should only
	 * be done once but should be done before the search begins.
	 *  
	 */
	
	public static void parseIncludeSearchPath() {
	    String methodName = "WpsStrutsUtil.parseIncludeSeachPath()";
	    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
	    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " the seach path is  "
	            + s_includeSearchPath);
	    s_parsedIncludeSearchPath = BaseImplUtil.parseSearchPath(s_includeSearchPath);
	}
	
	/**
	 * Returns true if the include search path is defined.
	 */
	
	public static boolean isIncludePathSet() {
		boolean pathSet = false;
		if (s_parsedIncludeSearchPath != null) {
			pathSet = true;
		}
		return pathSet;
	}
    /**
     * Return the value of the parsed include search path.
     * 
     * @return The parsedIncludePath value
     */
    
    public static ArrayList getParsedIncludePath() {
    	return s_parsedIncludeSearchPath;
    }
    
    /**
     * Return the HashMap of the mode mappings. The mappings are used
     * to determine what directories will be used when searching for content
     * based on the current portletMode.
     * @return the mode mappings
     */
    
    public static HashMap getModeMappings() {
        
        if (s_modeMappings == null) {
            s_modeMappings = new HashMap();
            s_modeMappings.put(PortletMode.VIEW, s_viewMode);
            s_modeMappings.put(PortletMode.EDIT, s_editMode);
            s_modeMappings.put(PortletMode.HELP, s_helpMode);
        }
        return s_modeMappings;
    }

    /**
     * Determine if the path passed in is absolute path. A path is absolute if
     * it starts with http.
     * 
     * @param path -
     *            path to test
     * @return <code>true</code> if the path is absolute, <code>false</code>
     *         otherwise
     */
    public static boolean isPathAbsolute(String path) {
        boolean absolutePath = false;
        if ((path != null) && (path.startsWith("http"))) {
            absolutePath = true;
        }
        return absolutePath;
    }

    /**
     * If the Struts URI passed in starts with "http" and points to the
     * current host, return only the file part of the URL.
     * 
     * @param strutsURI
     *            the original URI
     * @param request
     *            the the current PortletRequest
     * @return String the fixed up URI
     */
    public static String fixupURL(PortletRequest request, String strutsURI) {

        String methodName = "WpsStrutsUtil.fixupURL";
        String value = strutsURI;

        if (WpsStrutsUtil.isPathAbsolute(strutsURI)) {
            try {

                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "strutsURI begins with http");
                }

                URL url = new URL(strutsURI);

                String servletHost = BaseImplUtil.getHost(request);

                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "servlet host is " + servletHost);
                }

                if (url.getHost().equals(servletHost)) {
                    value = url.getFile();
                }

            } catch (MalformedURLException e) {
            }
        }

        return value;
    }

    /**
     * Set the boolean that controls whether groups are used to found out is the
     * user has access to the content.
     * 
     * @param groupAccess
     *            is true than groups are used
     */

    public static void setUseGroupsForAccess(boolean groupAccess) {
        s_useGroupsForAccessDetermination = groupAccess;
    }

    /**
     * Get the boolean that controls whether groups are used to found out is the
     * user has access to the content.
     * 
     * @return value of UseGroupsForAccess
     */

    public static boolean getUseGroupsForAccess() {
        return s_useGroupsForAccessDetermination;
    }

    /**
     * This currently tests if the user is in any of the member groups passed
     * in.
     * 
     * @param groups
     *            array of group names.
     * @param servletRequest
     *            servletRequest for current request
     * @return true if the user is in one of the groups passed in.
     */
    public static boolean isUserInGroup(String[] groups,
                                        HttpServletRequest servletRequest) {

        String methodName = "WpsStrutsUtil.isUserInGroup";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        String[] userGroups = BaseImplUtil.getCommonNameGroups(servletRequest);

        // loop through each group with each user group

        boolean test = false;

        for (int i = 0; (i < groups.length) && (!test); i++) {

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Check user's \"role\" "
                    + groups[i]);

            for (int j = 0; (j < userGroups.length) && (!test); j++) {

                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "against \"group\" "
                        + userGroups[j]);

                if (groups[i].equals(userGroups[j])) {
                    test = true;
                }
            }
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

        return test;

    }

    /**
     * Return the context relative path if the current path starts with the
     * context path.
     * 
     * @param servletContext
     *            the current ServletContext
     * @param path
     *            the current path
     * @return the updated path if the current path starts with the context path
     */

    public static String getContextRelativePath(ServletContext servletContext,
                                                String path) {
        String realPath = path;
        String contextPathPrefix = (String) servletContext
                .getAttribute("spf_ContextPathPrefix");

        if (contextPathPrefix == null) {
            String dummyFile = "/dummy.html";
            String filePath = servletContext.getRealPath(dummyFile);

            if (filePath != null) {

                // change all '\' to '/', for windows machines
                filePath = filePath.replace('\\', '/');

                // remove dummy.html to get the context prefix
                int dummyIndex = filePath.lastIndexOf(dummyFile);

                if (dummyIndex > 0) {
                    contextPathPrefix = filePath.substring(0, dummyIndex + 1);

                    // store the prefix in the servlet context, another
                    // portlet in the portlet application may try and set it
                    // but since all portlets in the portlet application have the
                    // same
                    // context this should be OK.
                    synchronized (servletContext) {
                        servletContext.setAttribute("spf_ContextPathPrefix",
                                contextPathPrefix);
                    }
                }
            }
        }

        if ((contextPathPrefix != null) && (path.startsWith(contextPathPrefix))) {
            realPath = path.substring(contextPathPrefix.length() - 1);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "getContextRelativePath",
                        "Found content relative path \"" + realPath
                                + "\" from original path \"" + path + "\"");
        }
        return realPath;

    }

    /**
     * Create a ViewCommandFactory and register it with the module context.
     */
	public static ViewCommandFactory initializeViewCommandFactory(ModuleConfig config, ModuleContext context, ActionServlet servlet) {
		
    	String methodName = "initializeViewCommandFactory";

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }
        
        ViewCommandFactory factory = ViewCommandFactory.getFactory(context);
        
        if (factory == null){
        	
        	Object obj = PluginConfig.getPluginObject(servlet,config,"wps_struts_plugin_ViewCommandFactory");
        	
        	if (obj == null){
            	if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
            			messages.getMessage("view.command.factory.null")); 
            	}
        		factory = new ViewCommandFactory();
        	}
        	else if (obj instanceof ViewCommandFactory){
				factory = (ViewCommandFactory)obj;
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
						methodName,"found plugin provided ViewCommandFactory " + factory);
        	}
        	else{
            	if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR)) {
            		s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, 
            				messages.getMessage("error.view.command.factory.invalid"));
            	}
        		factory = new ViewCommandFactory();
        	}
			ViewCommandFactory.setFactory(context, factory);
        	
        }

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
        
        return factory;
	}
	
	public static IErrorResponseFormatter initializeErrorResponseFormatter(ModuleConfig config, ModuleContext context, ActionServlet servlet){ 
		String methodName = "initializeErrorResponseFormatter";
		IErrorResponseFormatter ert = (IErrorResponseFormatter)context.getObject("spf_ErrorResponseFormatter");
		if (ert == null){
			Object obj = PluginConfig.getPluginObject(servlet,config,"wps_struts_plugin_ErrorResponseFormatter");
			if (obj == null){
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
            			"creating default ErrorResponseFormatter");
            	ert = new DefaultErrorResponseFormatter();
			}
			else if (obj instanceof IErrorResponseFormatter){
				ert = (IErrorResponseFormatter)obj;
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
						"found plugin provided ErrorResponseFormatter " + ert);
			}
			else{
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
        			"Found Error response formatter which is not instance of "
            		+ "IErrorResponseFormatter. Using default instead");
            	ert = new DefaultErrorResponseFormatter();
			}
			context.storeObject("spf_ErrorResponseFormatter",ert);
		}
		return ert;
	}

	/**
	 * passes exception handling to the global exception handler if it
	 * exists.
	 * 
	 * @param exception
	 * @param request
	 * @param response
	 * @param context
	 * @return IViewCommand
	 */
    public static StrutsViewCommand processException (Exception exception, 
    		PortletRequest request, PortletResponse response, 
    		ViewCommandExecutionContext context) {
        StrutsViewCommand cmd = null;
        
        String methodName="processException";
    	try {
			ModuleConfig config = getModuleConfig(request);
			if (config != null) {
				ModuleContext mcontext = context.getModuleContext();
		    	ViewCommandFactory factory = ViewCommandFactory.getFactory(mcontext);
		        ViewCommandExecutionContext mycontext =
		        	new ViewCommandExecutionContext(context.getPortletContext(), mcontext,
		        			context.getServletContext());
		        
    	        Class cl = exception.getClass();
    	        ExceptionConfig ex = null;
    	        while (true) {
    	        	String name = cl.getName();
    	        	s_traceLogger
    	        	.text(WpsStrutsTraceLogger.TRACE, methodName,
    	        			"look for global exception handler for exception "+name);
    	        	ex = config.findExceptionConfig (name);
    	        	if (ex != null) {
    	        		break;
    	        	}
    	        	cl = cl.getSuperclass();
    	        	if (cl == null) {
    	        		break;
    	        	}
    	        }
    	        
				if (ex != null) {
		        	s_traceLogger
						.text(WpsStrutsTraceLogger.ERROR,methodName, messages.getMessage("exception.global.handler", exception.getClass().getName()));
					ExceptionHandler handler = (ExceptionHandler) RequestUtils.applicationInstance(ex.getHandler());
					if (ex.getPath() != null) {
			        	s_traceLogger
							.text(WpsStrutsTraceLogger.ERROR,methodName, messages.getMessage("exception.config.path", ex.getPath()));
						HttpServletResponse servletResponse = getHttpServletResponse(response);
						ActionForward forward = handler.execute(exception, ex, null, null, getHttpServletRequest(request), servletResponse);
						cmd = createViewCommand(forward.getPath(),request,response);
						return cmd;
					}
		        	s_traceLogger
						.text(WpsStrutsTraceLogger.ERROR,methodName, messages.getMessage("exception.config.no.path"));
					return cmd;
				}
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, 
            			"Could not find a global exception handler for exception " + exception.getClass().getName());

            	if (exception instanceof WpsStrutsException) {
            		cmd = factory.createCommand(new ErrorResponseInfo(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, 
            				messages.getMessage("error.unhandled.exception", exception)),
            				request, mycontext);
            	}
			}
    	}
    	catch (Exception e) {
        	s_traceLogger
        	.text(WpsStrutsTraceLogger.ERROR,methodName, messages.getMessage("error.exception.caught",e.toString()));
        	s_traceLogger
        	.text(WpsStrutsTraceLogger.ERROR,methodName, messages.getMessage("command.null"));
    		cmd = null;
    	}

    	return cmd;
    }
    /**
     * Returns the ActionMapping for the specified URI in the context loaded
     * by the ActionServlet class loader
     * @param uri
     * 	the String
     * @param request
     * 	the PortletRequest
     * @param strutsInfo
     * 	the StrutsInfo
     * @param context
     * 	the ServletContext
     * @return the ActionMapping
     */
    public static ActionMapping getActionMapping (String uri, 
    		PortletRequest request, StrutsInfo strutsInfo, ServletContext context) {
		String methodName = "getActionMapping";
		ActionMapping mapping=null;
    	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
    			"uri is  "+uri);
    	    if (matchesServletMapping(uri, strutsInfo)) {
    		      // we have an action 
    	    String path = uri;
      		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path is  "+path);
    		if (!isPathAbsolute(path)) {
                ModuleConfig moduleConfig = getModuleConfig(request);
    			String origPrefix = moduleConfig.getPrefix();
    			String prefix = getPrefixFromPath(path, request);
    	        HttpServletRequest servletRequest = getHttpServletRequest(request); 
    			RequestUtils.selectModule(prefix, servletRequest , context);
    			mapping = findActionMapping (removePrefix(request, path), request,strutsInfo);
    			RequestUtils.selectModule(origPrefix, servletRequest, context);
    		}
    		else{
    			//action mapping is not necessary if we are forwarding 
    			// to an external resource, so we shouldn't report this
    			//as an error
    			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path is absolute, just return as is");
    		}
    	}

    	return mapping;
    }
    /**
     * Finds the ActionMapping for the specified URI.
     * @param uri
     * 	the URI
     * @param request
     * 	the PortletRequest
     * @param strutsInfo
     * 	the StrutsInfo
     * @return the ActionMapping
     */

    public static ActionMapping findActionMapping (String uri, 
    		PortletRequest request, StrutsInfo strutsInfo) {
    	
		String methodName = "findActionMapping";
    	ActionMapping mapping=null;
        ModuleConfig moduleConfig = getModuleConfig(request);
		mapping = (ActionMapping)moduleConfig.findActionConfig(
				removeServletMapping(uri,strutsInfo));
    	if (mapping == null){
    		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
    				"did NOT find the action mapping");
    		//fall back to the action configured as unknown
    		ActionConfig []configs = moduleConfig.findActionConfigs();
    		for (int i =0; (mapping == null && i < configs.length);i++){
    			if (configs[i].getUnknown()) {
    				mapping = (ActionMapping)configs[i];
    			}
    		}
    	}
    	return mapping;
    }

    /**
     * Return the base release number, 0 if it could not be determined.
     * 
     * @return int representing the release value
     */

    public static int getBaseReleaseNumber() {

        return s_baseReleaseNumber;
    }

    /**
     * 	Return the release number of WPS Struts Portlet framework.
     * 
     * @return int representing the release value
     */

    public static int getReleaseNumber() {

        return s_wpsReleaseNumber;
    }

    /**
     * 	Set whether a commands prefix is used. The flag is set when the value
     * passed in is "prefix", ignoring case.
     * 
     * @param prefix the configured value
     */

    public static void setCommandsPrefix(String prefix) {

        if (prefix.equalsIgnoreCase("prefix")) {
            s_commandPrefix = true;
        }
        else {
            s_commandPrefix = false;
        }
    }

    /**
     * 	Return the prefix that is used to save the current command, which is
     * the current portlet mode.
     * 
     * @return prefix to used for the command in the session
     */
    public static String getCommandsPrefix(PortletRequest request) {
        return request.getPortletMode().toString();
    }

    /**
     * Get the mode used to store the previous command
     * 
     * @return String representation of the mode or <code>null</code>
     */

    public static String getPreviousCommandsPrefix(PortletRequest request) {

        String prefix = null;

        if (request instanceof PortletRequest) {

            PortletMode previousMode = getPreviousMode(request);

            if (previousMode != null) {
                prefix = previousMode.toString();
            }
        }

        return prefix;

    }

    /**
     * Determine a concrete portlet name is included in the query string passed
     * in. If is is found, match it to the concrete portlet name of the current
     * portlet. More then one portlet instance can be on a page.
     * 
     * @param request
     * 	the PortletRequest
     * @param queryString
     * 	the query string the portlet ids are being passed on
     * @return boolean
     * 	true if the concrete portlet name was found and passed the test.
     */

    public static boolean matchConcretePortletName(PortletRequest request, String queryString) {

        String methodName = "matchConcretePortletName";
        boolean goodMatch = true;

        try {
            //get the concrete name from the query string if it exists
            String concreteName = null;
            s_traceLogger
            .text(WpsStrutsTraceLogger.TRACE, methodName, 
            		"The query string is " + queryString);
            if (queryString.indexOf("spf_concreteName") != -1 ){
                StringTokenizer st = new StringTokenizer(queryString,"&");
                while (st.hasMoreTokens()){
                	String nvs = st.nextToken();
                	int eq = nvs.indexOf('=');
                	if (eq > 0) {
                		String name = nvs.substring(0, eq);
                   		String value = nvs.substring(eq+1);
                   		if (name.equals("spf_concreteName")) {
                   			concreteName = value;
                   			break;
                   		}
                   	}
                }
            }
            
            s_traceLogger
            .text(WpsStrutsTraceLogger.TRACE, methodName, 
            		"The concreteName is " + concreteName);

            if (concreteName!= null){
            	String currentName = BaseImplUtil.getConcretePortletName(request);
                s_traceLogger
                .text(WpsStrutsTraceLogger.TRACE, methodName, 
                		"The concrete portlet name is " + currentName);
            	if (currentName != null && (!currentName.equals(concreteName))){
            		goodMatch = false;
            		s_traceLogger
                    .text(WpsStrutsTraceLogger.TRACE, methodName, "Name " +
                    		concreteName + " does not match");
            	}
            }
        }
        catch (Exception e ){
            s_traceLogger
            .text(WpsStrutsTraceLogger.TRACE, methodName, 
            		"Exception trying to process matchConcretePortletName, return true");
        		goodMatch = true;

        	
        }
        
        return goodMatch;
    }

    /**
     * @param message
     * 	the forward message
     * @param servletContext
     * 	the servlet context
     * @param request
     * 	the current PortletRequest
     * @return the forward uri for the message.
     */
    public static String getActionFromForward (String message, 
    		ServletContext servletContext, PortletRequest request){
        String methodName = "getActionFromForward";
        String actionString = null;
        try {
            if (message.startsWith(":") ){
                message = message.substring(1);
            }
    		s_traceLogger
    		.text(WpsStrutsTraceLogger.TRACE, methodName, 
    				"Forward Message received is "+ message);
    		
    		//get the default module config
    		ModuleConfig moduleConfig = getModuleConfig(servletContext,"");
    		int queryLocation = message.indexOf("?");
    		String queryString = "";
    		if (queryLocation != -1){
    			queryString = message.substring(queryLocation + 1 );
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
            			"query string is " + queryString);
    			message = message.substring(0 ,queryLocation);
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
            			"forward without query string is " + message);
        	}
    		//check if the message is a forward in another config
    		//it should be prefix/forward and it might be a command
    		if (matchConcretePortletName( request, queryString)){
    			s_traceLogger
    			.text(WpsStrutsTraceLogger.TRACE, methodName, 
    					"Check if forward message is prefixed ");
    			String prefix = getPrefixFromPath(message,request);
    			
    			if (prefix != null) {
        			s_traceLogger
        			.text(WpsStrutsTraceLogger.TRACE, methodName, 
        					"forward prefix is "+ prefix);
    				moduleConfig = getModuleConfig(servletContext,prefix);
    				if (message.startsWith(prefix) && prefix.length() > 1) {
    					message= message.substring(prefix.length()+1);
    				}

    			}
    			s_traceLogger
    			.text(WpsStrutsTraceLogger.TRACE, methodName, 
    					"Forward is "+message);
    			s_traceLogger
    			.text(WpsStrutsTraceLogger.TRACE, methodName, 
    			"Module Config prefix is " + moduleConfig.getPrefix());
    			if (message.startsWith("/")){
                    message = message.substring(1);
                }
    			ForwardConfig config = moduleConfig.findForwardConfig(message);
    			
    			if (config != null){
    				String actionReference = config.getPath();
        			s_traceLogger
        			.text(WpsStrutsTraceLogger.TRACE, methodName, "Path is " + actionReference);
    				//append the query string to the forward path
    				if (queryString.length() > 0 ){
    					if (actionReference.indexOf("?") > 0){
    						actionReference += "&"+queryString;
    					}
    					else{
    						actionReference += "?"+queryString;
    					}
    				}
    				if (moduleConfig.getPrefix().length() > 0){
    					actionReference = moduleConfig.getPrefix() + actionReference;
    				}
        			s_traceLogger
        			.text(WpsStrutsTraceLogger.TRACE, methodName, "Path with query string is " + actionReference);
    				actionString = actionReference;
    				
    			}
    		}
    		else{
    			s_traceLogger
    			.text(WpsStrutsTraceLogger.TRACE, methodName, "The specified concrete portlet name did not match");
    			
    		}
    		
        }
        catch (Exception e){
            actionString = null;
        }

        
        return actionString;
    }
    
    /**
     * This method uses Plugin methods to popultate the destination string 
     * and return it to the caller.
     * 
     * @param request
     * 		A portlet servet request used get application variables.
     * @param destination
     * 		The string to encode as per the namescope.
     * @return String
     * 		New string value as encoded by Plugin.
     */
    public static String encodeName(PortletRequest request, String destination) {
    	String methodName = "encodeName";

    	String name = destination;

        if (BaseImplUtil_getEncodedName != null) {
            try {
               name = (String) BaseImplUtil_getEncodedName.invoke(null, new Object[] { request, name });

                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "called BaseImplUtil.getEncodedName");
            } catch (Exception e) {

                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "exception trying to call BaseImplUtil.getEncodedName " + e.toString());
            }
        }
        else {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "could not find BaseImplUtil.getEncodedName");
        }
        
        s_traceLogger
    	.text(WpsStrutsTraceLogger.TRACE, methodName, "encoded name is " + name);
        return name;
    }
    /**
     * Get a real path from a URL. If the URL has a leading protocol, just return whatever
     * is passed in.
     * @param url
     * 	the URL to convert to a real path
     * @param request
     * 	the current PortletRequest
     * @return the real path
     */
    
    public static String getRealPath(String url, PortletRequest request){
        ActionServlet as = (ActionServlet) getWpActionServlet(request);
        ServletContext servletContext = as.getServletContext();
    	
    	return (getRealPath(url, request, servletContext));
    	
    }
    /**
     * Get a real path from a URL. If the URL has a leading protocol, just return whatever
     * is passed in.
     * @param url
     * 	the URL to convert to a real path
     * @param request
     * 	the current PortletRequest
     * @param servletContext
     * 	the current ServletContext
     * @return the real path
     */
    public static String getRealPath(String url, PortletRequest request, ServletContext servletContext){
    	String realPath = url;
    	if (realPath.indexOf(':') < 0){
    	    String currentDir = request.getContextPath();
    	    if (realPath.startsWith(currentDir)){
    	    	realPath = url.substring(currentDir.length());
    	    }
    	    realPath = servletContext.getRealPath(realPath);
    	}
    	
    	return realPath;
    }
    /**
     * Returns the prefix based on path passed in.
     * 
     * @param path the search path to parse
     * @param request
     * 	 current PortletRequest
     * @return String the prefix to "fix" to the servlet path to create a forward URI.
     */
    public static String getPrefixFromPath(String path, PortletRequest request){

    	String prefix="";

    	String methodName="getPrefixFromPath";

    	try{
    		WpActionServlet servlet = getWpActionServlet(request);
			StrutsInfo strutsInfo = servlet.getStrutsInfo();
    		String mapping = strutsInfo.getStrutsServletMapping();
    		if (matchesServletMapping(path, strutsInfo)) {
    			//we have a servlet mapping,
    			//if the mapping is not a /* mapping, we can parse and return the prefix
    			if (!mapping.endsWith("/*")) {
    				//we have an extension mapping
    				int lastSlash = path.lastIndexOf("/");

    				if (lastSlash != -1) {
    					prefix = path.substring(0,lastSlash);		
    				}
    				else{
    					prefix="";	
    				}
    				//servletpath ends with extension
    			}
    		}
    		else{
    			//check if path is string or not
    			if (!isPathAbsolute(path)){
    				//if it is not absolute path, parse it

    				//this needs to find the last slash and only use that portion of the uri
    				int lastSlash = path.lastIndexOf("/");

    				if (lastSlash != -1){
    					prefix = path.substring(0,lastSlash);								
    				}
    				else{
    					prefix = "";
    				}
    			}
    			else{
    				prefix = "";
    			}
    		}

    		//now make sure the prefix corresponds to a valid module
    		ServletContext servletContext = servlet.getServletContext();
    		while (!findPrefix(servletContext, prefix) ) {
    			int lastSlash = prefix.lastIndexOf("/");
    			if (lastSlash != -1 ){
    				prefix = prefix.substring(0,lastSlash);								
    			}
    			else {
    				prefix = "";
    				break;
    			}
    		}
    	}
		catch(Exception e){
			s_traceLogger
			.text(WpsStrutsTraceLogger.TRACE, methodName, "Exception determining prefix from path "+e.toString());
			e.printStackTrace();
			prefix = "";
		}
		
		s_traceLogger
		.text(WpsStrutsTraceLogger.TRACE, methodName, "the path is "+path+" and the prefix is "+prefix);
    	return prefix;
    }
    
    /**
     * Initialize the ViewCommandFactory for all ModuleConfigs in the application.
     * @param request
     * 	the current PortletRequest
     * @param servletContext
     * 	the ServletContext
     * @param actionServlet
     * 	the Struts ActionServlet
     */
    public static void initCommandFactory(PortletRequest request, 
    		ServletContext servletContext, WpActionServlet actionServlet){
    	
    	String methodName="initCommandFactory";
		
		s_traceLogger
		.text(WpsStrutsTraceLogger.TRACE, methodName,"Initialize View Command factory for \"\"");

		ModuleConfig moduleConfig = getModuleConfig(servletContext,"");
		ModuleContext mcontext = new ModuleContext(servletContext,"");
	    if (moduleConfig != null){
	        ViewCommandFactory factory = WpsStrutsUtil.initializeViewCommandFactory(moduleConfig, mcontext, actionServlet);
	        IErrorResponseFormatter ert = WpsStrutsUtil.initializeErrorResponseFormatter(moduleConfig,mcontext, actionServlet);
	    }


    	String [] prefixes= RequestUtils.getModulePrefixes(servletContext);
    	 
    	for (int i = 0; i < prefixes.length; i++) {
    		
    		s_traceLogger
    		.text(WpsStrutsTraceLogger.TRACE, methodName,"Initialize View Command factory for " + prefixes[i]);

    		moduleConfig = getModuleConfig(servletContext,prefixes[i]);
    		mcontext = new ModuleContext(servletContext,prefixes[i]);
    	    if (moduleConfig != null){
    	        ViewCommandFactory factory = WpsStrutsUtil.initializeViewCommandFactory(moduleConfig, mcontext, actionServlet);
    	        IErrorResponseFormatter ert = WpsStrutsUtil.initializeErrorResponseFormatter(moduleConfig,mcontext, actionServlet);
    	    }
    	}
    }

    /**
     * Returns a path without module prefix to be used to match action.
     * The action should NOT include any prefix for matching
     * @param request
     * 	the current PortletRequest
     * @param path
     * 	the url to reduce
     * @return the path with no prefixes
     */
    public static String removePrefix(PortletRequest request, String path){
    	String methodName="removePrefix";
    	String forwardPath = path;
    	ModuleConfig moduleConfig = getModuleConfig(request);
    	if (moduleConfig != null){
    		String prefix = moduleConfig.getPrefix();
			if (prefix!= null && prefix.length() >0 && path.startsWith(prefix)){
				forwardPath = path.substring(prefix.length());
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "removed prefix from "+path+" and returned "+forwardPath);
			}			    		
    	}
    	return forwardPath;
    }
    /**
     * Returns path without servletMapping suffix
     * @param uri
     * 	the url to convert
     * @param strutsInfo
     * 	the StrutsInfo
     * @return the uri without the extension of an extension mapping
     */
    
	public static String removeServletMapping(String uri,StrutsInfo strutsInfo ) {
		String methodName="removeServletMapping";
		String servletMapping = uri;
		String mapping = strutsInfo.getStrutsServletMapping();
		if (mapping.startsWith("*.")){
			String extMapping = mapping.substring(1);
			servletMapping = servletMapping.substring(0,servletMapping.length()-extMapping.length());
		}
		return servletMapping;
	}
	/**
	 * Returns the URI without its anchor.
	 * @param uri
	 * 	the URI to remove the anchor from
	 * @return the part of the URI before the anchor, if found.
	 */
	public static String removeAnchor(String uri ) {
		String methodName="removeAnchor";
		String anchor = uri;
		
		int anchorLocation = anchor.indexOf("#");
		if (anchorLocation > 0) {
			anchor=anchor.substring(0,anchorLocation);
		}
		return anchor;
	}
	
	/**
	 * Find the path of the named forward, using the current action mapping
	 * if there is one, otherwise the current ModuleConfig.
	 * @param request
	 * 	the current PortletRequest
	 * @param forwardName
	 * 	the name of the forward
	 * @return the forward path, or <code>null</code> if not found
	 */
	
	public static String findForward(PortletRequest request, String forwardName){
	    String methodName="findForward";
	    String forwardUri=null;
	    ActionMapping mapping = (ActionMapping)request.getAttribute(
	    		Globals.MAPPING_KEY);
	    if (mapping != null ){
	    	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we have a mapping");
	        ActionForward actionForward = mapping.findForward(forwardName);
	        if(actionForward != null){
	        	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we have a forward for the mapping");
	            forwardUri=actionForward.getPath();
	            if (!actionForward.getContextRelative()){
	                ModuleConfig moduleConfig = WpsStrutsUtil.getModuleConfig(request);
	                if (moduleConfig != null) {
	                	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "config prefix is " + moduleConfig.getPrefix());
	                    forwardUri = moduleConfig.getPrefix()+forwardUri;
	                }
	                
	            }
	        }
	    }
	    else {
	    	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "no mapping, use the ModuleConfig");
	    	ModuleConfig moduleConfig = WpsStrutsUtil.getModuleConfig(request);
	    	if (moduleConfig != null) {
	    		ForwardConfig fc = moduleConfig.findForwardConfig(forwardName);
	    		if (fc != null){
	    			forwardUri=fc.getPath();
	    			if (!fc.getContextRelative()){
	                	s_traceLogger
	    				.text(WpsStrutsTraceLogger.TRACE, methodName, "config prefix is "+moduleConfig.getPrefix()); 
	                    forwardUri = moduleConfig.getPrefix()+forwardUri;
	    			}
	    		}
	    	}   		
	    }
	    s_traceLogger
		.text(WpsStrutsTraceLogger.TRACE, methodName, "forwardPath" + forwardUri);
	    
	    return forwardUri;
	}
	
	/**
	 * Get the PortletRequest from the ServletRequest. There are some cases
	 * such as in the Struts MultiPart Request, that only provide
	 * ServletRequest.
	 * @param servletRequest
	 * 	the ServletRequest
	 * @return the PortletRequest. Should always be non <code>null</code>
	 */
	
	public static PortletRequest getPortletRequest(ServletRequest servletRequest) {
		
		String methodName = "getPortletRequest";
		
		PortletRequest request = null;
		
		if (servletRequest instanceof PortletRequest) {
			request = (PortletRequest) servletRequest;
		}
		else {
			if (servletRequest instanceof MultipartRequestWrapper) {
				HttpServletRequest httpRequest = ((MultipartRequestWrapper) servletRequest)
						.getRequest();
				if (httpRequest instanceof PortletRequest) {
					request = (PortletRequest) httpRequest;
				}
			}
		}

		if (request == null) {
			if (BaseImplUtil_getPortletRequest != null) {
                
                try {
                    request = (PortletRequest) BaseImplUtil_getPortletRequest.invoke(null,
                            new Object[] { (HttpServletRequest) servletRequest });

                }
                catch (Exception e) {
                }

			}
		}
		if (request == null) {
			request = BaseImplUtil.getCurrentPortletRequest();
		}
		
		return request;
		
	}
	/**
	 * Get the PortletResponse from the ServletResponse. There are some cases
	 * such as in the Struts MultiPart Request, that only provide
	 * ServletRequest. 
	 * @param servletResponse 
	 * 	the ServletResponse
	 * @param servletRequest
	 * 	the ServletRequest
	 * @return the PortletResponse. Should always be non <code>null</code>
	 */
	
	public static PortletResponse getPortletResponse(ServletResponse servletResponse, ServletRequest servletRequest) {
		
		String methodName = "getPortletResponse";
		
		PortletResponse response = null;
		
		if (servletResponse instanceof PortletResponse ) {
			response = (PortletResponse) servletResponse;
		}

		if (response == null) {
			if (BaseImplUtil_getPortletResponse != null) {
                try {
                    response = (PortletResponse) BaseImplUtil_getPortletResponse.invoke(null,
                            new Object[] { (HttpServletRequest) servletRequest });

                }
                catch (Exception e) {
                }

			}
		}
		if (response == null) {
			response = BaseImplUtil.getCurrentPortletResponse();
		}
		return response;
		
	}
	/**
	 * Get the PortletResponse from the ServletRequest.
	 * @param servletRequest
	 * 	the ServletRequest
	 * @return the PortletResponse. Should always be non <code>null</code>
	 */
	
	public static PortletResponse getPortletResponse(ServletRequest servletRequest) {
		
		String methodName = "getPortletResponse";
		PortletResponse response = null;
		if (BaseImplUtil_getPortletResponse != null) {
            
            try {
                response = (PortletResponse) BaseImplUtil_getPortletResponse.invoke(null,
                        new Object[] { (HttpServletRequest) servletRequest });

            }
            catch (Exception e) {
            }

		}
		if (response == null) {
			response = BaseImplUtil.getCurrentPortletResponse();
		}

		return response;
		
	}
	/**
	 * Return the version of Struts
	 * If the actual version cannot be retrieved, will return empty.
	 */
	public static String getStrutsVersion() {
		
		String version = "";
		try{
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			if(classLoader == null)
				classLoader = WpsStrutsUtil.class.getClassLoader();
			InputStream inStream = classLoader.getResource("version.properties").openStream();
			Properties props = new java.util.Properties();
			props.load(inStream);
			version = props.getProperty("struts.version");
		}
	    catch (Exception e){
		}
	    return version;
		
	}
	/**
	 * Return the version of the framework
	 * If the actual version cannot be retrieved, will return empty.
	 */
	public static String getStrutsPortletFrameworkVersion() {
		
		String version = "";
		try{
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			if(classLoader == null)
				classLoader = WpsStrutsUtil.class.getClassLoader();
			InputStream inStream = classLoader.getResource("version.properties").openStream();
			Properties props = new java.util.Properties();
			props.load(inStream);
			version = props.getProperty("struts.portlet.framework.version");
		}
	    catch (Exception e){
		}
	    return version;
		
	}


    /**
     * Get the contained WpActionServlet from the PortletRequest. 
     * @param request
     *  the PortletRequest
     * @return the WpActionServlet.
     */
    
    public static WpActionServlet getWpActionServlet(PortletRequest request) {
        return (WpActionServlet) request
                .getAttribute(Globals.ACTION_SERVLET_KEY);
    }
	/**
     * Set the WpsActionServlet in the PortletRequest.  This is set for
     * the current request.
	 * 
	 * @param request 
	 * 	the PortletRequest.
	 * @param servlet
	 * 	the WpActionServlet
	 */
	public static void setWpActionServlet(PortletRequest request, WpActionServlet servlet) {
		request.setAttribute(Globals.ACTION_SERVLET_KEY, servlet);
	}
	/**
	 * Method initializeCommandManager.
	 * @param actionServlet
	 * @throws UnavailableException
	 */
	public static void initializeCommandManager(ActionServlet actionServlet) throws UnavailableException {
		
		String methodName = "initializeCommandManager";
		
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
		
		ServletContext context = actionServlet.getServletContext();
		
		CommandManagerFactory factory = CommandManagerFactory.getFactory(context);
		
		if (factory == null) {
			Object obj = PluginServletContext.getPluginObject(actionServlet,"wps_struts_plugin_CommandManagerFactory");
			if (obj != null) {
				if (obj instanceof CommandManagerFactory) {
					factory = (CommandManagerFactory)obj;
					s_traceLogger
					.text(WpsStrutsTraceLogger.TRACE, methodName, "Found a plugin CommandManagerFactory of class " + (obj.getClass().getName()));
				}
				else {
		            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR)) {
		            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, 
		            		methodName, messages.getMessage("error.command.manager.invalid"));
		            }
		            throw new UnavailableException(messages.getMessage("error.command.manager.invalid"));

				}
			}
			else {
	            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
	            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
	            		messages.getMessage("command.manager.null"));
	            }
				factory = new SessionCommandManagerFactory();				
			}
			CommandManagerFactory.setFactory(context,factory);
		}
		s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
	}
	
	/**
	 * Method getCommand from the command manager which will use the prefix obtained
	 * from the request.
	 * @param request
	 * @param response
	 * @return IViewCommand
	 * @throws PortletException
	 */
	public static IViewCommand getCommand(PortletRequest request,
			PortletResponse response) throws PortletException {
		
		IViewCommand cmd = null;
		
		WpActionServlet servlet = getWpActionServlet(request);
		
		if (servlet != null) {
			cmd = CommandManagerFactory.getFactory(servlet.getServletContext()).getCommand(request,response);					
		}
		return cmd;	
	}
	
	/**
	 * Method getCommand from the command manager using the prefix passed in.
	 * @param request
	 * @param response
	 * @param prefix
	 * @return IViewCommand
	 * @throws PortletException
	 */
	
	public static IViewCommand getCommand(PortletRequest request,
			PortletResponse response, String prefix) throws PortletException {
		
		IViewCommand cmd = null;
		
		WpActionServlet servlet = getWpActionServlet(request);
		
		if (servlet != null) {
			cmd = CommandManagerFactory.getFactory(servlet.getServletContext()).getCommand(request,response,prefix);					
		}
		return cmd;
		
	}
	
	/**
	 * Method setCommand save the command with the prefix derive from
	 * the PortletRequest.
	 * @param request
	 * @param response
	 * @param cmd
	 * @throws PortletException
	 */
	public static void setCommand(PortletRequest request,
			PortletResponse response, IViewCommand cmd) throws PortletException {
		
		WpActionServlet servlet = getWpActionServlet(request);
		
		if (servlet != null) {
			CommandManagerFactory.getFactory(servlet.getServletContext()).setCommand(request,response,cmd);		
		}

	}
	
	/**
	 * Method setCommand save the command with the prefix passed in.
	 * @param request
	 * @param response
	 * @param cmd
	 * @throws PortletException
	 */
	public static void setCommand(PortletRequest request,
			PortletResponse response, IViewCommand cmd, String prefix) throws PortletException {
		
		WpActionServlet servlet = getWpActionServlet(request);
		
		if (servlet != null) {
			CommandManagerFactory.getFactory(servlet.getServletContext()).setCommand(request,response,cmd,prefix);	
		}

	}

	/**
	 * Method removeCommand using the specified prefix passed in.
	 * @param request
	 * @param response
	 * @param prefix
	 * @throws PortletException
	 */	
	public static void removeCommand(PortletRequest request,
			PortletResponse response, String prefix) throws PortletException {
		
		
		WpActionServlet servlet = getWpActionServlet(request);
		
		if (servlet != null) {
			CommandManagerFactory.getFactory(servlet.getServletContext()).removeCommand(request,response,prefix);
		}

	}
	
	/**
	 * Get the HttpServletRequest from the PortletRequest. There are some
	 * portlet APIs that use the HttpServletRequest.  This will make it fairly
	 * easy to retrieve the HttpServletRequest accross different pseudo
	 * portlet application servers.
	 * @param request
	 * 	the PortletRequest
	 * @return the HttpServletRequest
	 */
	
	public static HttpServletRequest getHttpServletRequest(PortletRequest request) {
		String methodName = "getHttpServletRequest";
		
		HttpServletRequest httpRequest;
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
		
		if (request instanceof HttpServletRequest ) {
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "request is a portlet request");
			httpRequest = (HttpServletRequest) request;
		}
		else {		
			httpRequest = BaseImplUtil.getHttpServletRequest (request);
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"The PortletRequest was not a HttpServletRequest");
		}
		s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
		return httpRequest;
		
	}
	
	/**
	 * Get the HttpServletResponse from the PortletResponse. There are some
	 * portlet APIs that use the HttpServletResponse.  This will make it fairly
	 * easy to retrieve the HttpServletResponse accross different pseudo
	 * portlet application servers.
	 * @param response
	 * 	the PortletResponse
	 * @return the HttpServletResponse
	 */
	
	public static HttpServletResponse getHttpServletResponse(PortletResponse response) {
		
		String methodName = "getHttpServletResponse";
		
		HttpServletResponse httpResponse;
		
		if (response instanceof HttpServletResponse ) {
			httpResponse = (HttpServletResponse) response;
		}
		else {
			httpResponse = BaseImplUtil.getHttpServletResponse (response);
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,"The PortletResponse was not a HttpServletResponse");
		}
		return httpResponse;
		
	}
	
	/**
	 * Return the ServletConfig form a PortletConfig
	 * @param portletConfig
	 * 	the PortletConfig
	 * @return the ServletConfig
	 */
	public static ServletConfig getServletConfig(PortletConfig portletConfig) {
		return BaseImplUtil.getServletConfig(portletConfig);
		
	}
	/**
	 * Return the pathInfo contained in the servlet request
	 * @param request
	 * 	the PortletRequest
	 * @return the path info
	 */
	public static String getPathInfo(PortletRequest request) {
		String methodname = "getPathInfo";
		String pathInfo = "";
		try {
			HttpServletRequest httpRequest = getHttpServletRequest(request);
			pathInfo = httpRequest.getPathInfo();
		} catch (Exception e) {
	        
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodname, "Could not get the path info");
		}
		return pathInfo;
	}
	/**
	 * Return the servlet path included in the servlet request
	 * @param request
	 * 	the PortletRequest
	 * @return servlet path
	 */
	public static String getServletPath(PortletRequest request) {
		String methodname = "getServletPath";
		String servletPath = "";
		try {
			HttpServletRequest httpRequest = getHttpServletRequest(request);
			servletPath = httpRequest.getServletPath();
		} catch (Exception e) {
	        
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodname, "Could not get the servlet path");
		}
		return servletPath;
	}
	/**
	 * Wrap the PortletResponse.
	 * @param response
	 * 	the PortletResponse to be wrapped
	 * @param request
	 * 	the PortletRequest
	 * @return the wrapped PortletResponse
	 */
	public static PortletResponse wrapPortletResponse(PortletResponse response, PortletRequest request) {
		return BaseImplUtil.wrapPortletResponse(response,request);
	}
	/**
	 * This method tests if the content type passed in is one of the Response
	 * Content Types of the render request.
	 * @param request
	 * 	the RenderRequest
	 * @param contentType
	 * 	the content type to test
	 * @return true is the RenderRequest supports the content type
	 */
	public static boolean isContentTypeSupported (RenderRequest request, String contentType){
		String methodname = "isContentTypeSupported";
		boolean traceLogging = s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
		if (traceLogging) {
			s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodname);
		}
        boolean typeSupported=false;
        
        Enumeration types = request.getResponseContentTypes();
        
        while (!typeSupported && types.hasMoreElements()){
        	String type = (String) types.nextElement();
        	if (traceLogging) {
        	s_traceLogger
        		.text(WpsStrutsTraceLogger.TRACE, methodname, "test content type " + type);
        	}
        	if (type.equals(contentType)) {
        		typeSupported = true;
        	}
        }
        
        
        if (traceLogging) {
        	s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodname);
        }
		
		return (typeSupported);
	}
	/**
	 * Returns the object passed in as a string. Likely use is to serialize an
	 * object and store it as a string.
	 * @param obj
	 * 	the Serializable object
	 * @return the String that contains the serialized data
	 */
	public static String getObjectAsString(Serializable obj) throws IOException {
	    String base64Data = "";


		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(5000);
		ObjectOutputStream output = new ObjectOutputStream(new BufferedOutputStream(outputStream));
		
		output.flush();
		output.writeObject(obj);
		output.flush();
		
		byte []binaryData = outputStream.toByteArray();
		
		base64Data = Base64Utils.base64Encode(binaryData);
		return base64Data;
	}
	/**
	 * This method generates an object from the String passed in. 
	 * @param stringData
	 * 	the String that contains the serialized object
	 * @return the Object
	 */
	public static Object getObjectFromString(String stringData) throws IOException, ClassNotFoundException {

		Object obj = null;
		byte [] binaryData = Base64Utils.base64Decode(stringData);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(binaryData);
		ObjectInputStream input = new ObjectInputStream(new BufferedInputStream(inputStream));
		obj = input.readObject();
		input.close();
		return obj;
	}
	/**
	 * As getObjectFromString, for a string that came with a request, such as a render parameter:
	 * only the classes that view commands and their saved attributes are made of are read (the
	 * portal's own, Struts' and the dynamic form beans' properties, those of java.lang, java.util
	 * and java.math, and arrays of these or of primitives). Any other class fails with
	 * InvalidClassException.
	 */
	public static Object getObjectFromRequestString(String stringData) throws IOException, ClassNotFoundException {

		byte [] binaryData = Base64Utils.base64Decode(stringData);
		ObjectInputStream input = new ObjectInputStream(new BufferedInputStream(new ByteArrayInputStream(binaryData))) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName().replaceFirst("^\\[+L", "");
				if (!name.matches("\\[+[ZBCSIJFD]") && !name.startsWith("java.lang.") && !name.startsWith("java.util.")
						&& !name.startsWith("java.math.") && !name.startsWith("com.ibm.") && !name.startsWith("org.apache.struts.")
						&& !name.equals("org.apache.commons.beanutils.DynaProperty"))
					throw new InvalidClassException(desc.getName(), "unexpected class in request value");
				return super.resolveClass(desc);
			}
		};
		Object obj = input.readObject();
		input.close();
		return obj;
	}
	/**
	 * Method getSPFDefaultMessageResources.
	 * @return MessageResources
	 */
	static public MessageResources getSPFDefaultMessageResources() {
		return  MessageResources.getMessageResources("com.ibm.wps.struts.resources.SPFLocalMessages");
	}
    /**
     * Remove the namescope from the beginning of the name if it exists.
     * @param request
     * 	the HttpServletRequest
     * @param name
     * 	the name
     * @return the String name
     */
    public static String removeNamescopeFromName(HttpServletRequest request, String name){
        
    	String methodname = "removeNamescopeFromName";
    	s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodname);
    	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodname, "remove namescope from " + name);
    	
    	String returnName = name;

        String namescope = BaseImplUtil.getNamescope(getPortletRequest(request));
        
        if (namescope != null && name.startsWith(namescope)){
        	
       		returnName = name.substring(namescope.length());
           	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodname, 
           			"name with namescope removed is " + returnName);
       	}
    	s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodname);
    	
    	return returnName;
    	
    }
    /**
     * Remove the namescope from the beginning of the name if it exists.
     * @param request
     * 	the HttpServletRequest
     * @param response
     * 	the HttpServletResponse
     * @param name
     * 	the name
     * @return the String name
     */
    public static String removeNamescopeFromName(HttpServletRequest request, HttpServletResponse response, String name){
        
    	String methodname = "removeNamescopeFromName";
    	s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodname);
    	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodname, "remove namescope from " + name);
    	
    	String returnName = name;

        String namescope = BaseImplUtil.getNamescope(getPortletRequest(request),getPortletResponse(response,request));
        
        if (namescope != null && name.startsWith(namescope)){
        	
       		returnName = name.substring(namescope.length());
           	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodname, 
           			"name with namescope removed is " + returnName);
       	}
    	s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodname);
    	
    	return returnName;
    	
    }
    /**
     * This will set the welcome file search path, which the algorithm uses
     * to search for a welcome file to include. If the search path is not set
     * a default search of mode will be used.
     * 
     * @param welcomeFileSearchPath 
     * 	- the configured path.
     */
    public static void setWelcomeFileSearchPath(String welcomeFileSearchPath){
    	s_welcomeFileSearchPath = welcomeFileSearchPath;
    }
    /**
     * This will return the parsed welcome file search path.
     * 
     * @return the parsed path.
     */
    public static ArrayList getParsedWelcomeFileSearchPath(){
    	return s_parsedWelcomeFileSearchPath;
    }
    /**
     * parse the welcome file search path and create
     * a parsed welcome file search path which can be easily
     * iterated over at run time.
     *
     */
	public static void parseWelcomeFileSearchPath(){
		
	    String methodName = "WpsStrutsUtil.parseModuleSeachPath()";
	    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
	    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " the seach path is  "
	            + s_moduleSearchPath);
	    StringTokenizer st = new StringTokenizer(s_welcomeFileSearchPath,",");
	    s_parsedWelcomeFileSearchPath = new ArrayList();
	    				
	    while (st.hasMoreTokens() ){
	    	
	        String item =st.nextToken().trim();
	        String setItem = null;
	        
	        if (item.equalsIgnoreCase("mode")){
	            //portletMode token
	            setItem = item.toLowerCase();
	        }
	        else if (item.equalsIgnoreCase("portletMode")){
	            //portletMode token
	            setItem = "mode";
	        }
	        else if (item.equalsIgnoreCase("locale")){
	             //Locale token
	            setItem = item.toLowerCase();
	        }
	        else if (item.equalsIgnoreCase("markupname")){
		             //markupname token
		            setItem = item.toLowerCase();
		    }
	        else if (item.equalsIgnoreCase("model")){
	            //model token
	            setItem = item.toLowerCase();
	        }
	        else if (item.equalsIgnoreCase("manufacturer")){
	            //manufacturer token
	            setItem = item.toLowerCase();
	        }
	        else if (item.equalsIgnoreCase("version")){
	            //version token
	            setItem = item.toLowerCase();
	        }
	        
	        if (setItem != null){
	            s_parsedWelcomeFileSearchPath.add(setItem);
	        }
	    }
	
		
	}
	/**
	 * Using the PortletRequest and the parsed welcome file search path, 
	 * find a welcome file that can be included in the render phase.
	 * @param request
	 * 	The PortletRequest
	 * @return
	 * 	The welcomefile to include.
	 */
	public static String getWelcomeFile(PortletRequest request){
		String mode = request.getPortletMode().toString().toLowerCase();
		String markupName = BaseImplUtil.getMarkupName(request);
		String version = BaseImplUtil.getVersion(request);
		String manufacturer = BaseImplUtil.getManufacturer(request);
		String model = BaseImplUtil.getModel(request);
		Locale locale = request.getLocale();
		PortletPreferences prefs = request.getPreferences();
		
		String welcomeFile = null;
		
		int size = s_parsedWelcomeFileSearchPath.size();
		
//		 we loop through and see if we find and priority combination of properties
		
		for (int index = size; index > 0; index--){
			String itemIds = "";
			String search = "com.ibm.struts.portal.page";
			for (int indexToken = 0; indexToken < index; indexToken++){
				String token = (String) s_parsedWelcomeFileSearchPath.get(indexToken);
				
				if (token.equals("mode")){
					if (itemIds.length() > 0){
						itemIds += ".";
					}
					if (search.length()>0){
						
						search += ".";
					}
					itemIds += mode + "Mode";	
					search += mode;
					
				}
				else if (token.equals("markupname")){
					if (itemIds.length() > 0){
						itemIds += ".";
					}
					if (search.length() >0){
						
						search += ".";
					}
					itemIds += markupName;	
					search += markupName;
					
				}
				else if (token.equals("locale")){
					if (itemIds.length() > 0){
						itemIds += ".";
					}
					if (search.length() >0){
						
						search += ".";
					}
					itemIds += locale.toString();	
					search += locale.toString();
				}
				else if (token.equals("model")){
					if (itemIds.length() > 0){
						itemIds += ".";
					}
					if (search.length() > 0){
						search += ".";
					}
					itemIds += model;	
					search += model;

				}
				else if( token.equals("version")){
					if (itemIds.length() >0){
						itemIds += ".";
					}
					if (search.length() > 0){
						search += ".";
					}
					itemIds += version;
					search += version;
				}
				else if(token.equals("manufacturer")){
					if (itemIds.length() > 0){
						itemIds += ".";
					}
					if (search.length() > 0){
						search += ".";
					}
					itemIds += manufacturer;	
					search += manufacturer;
				}
			}
			
				
				// see if we can find a composite attribute "search"
				
			if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "getWelcomeFile", 
						"look for welcome file " + search);
			}
			Object obj;
			obj = prefs.getValue(search, "_null_");
			if (obj != ("_null_")) {
				welcomeFile = (String) obj;
				break;
			}
			else {
				String itemsWithName = itemIds + ".page";
				if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
					s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "getWelcomeFile", 
							"look for welcome file " + itemsWithName);
				}
				obj = prefs.getValue(itemsWithName, "_null_");
				if (obj != ("_null_")) {
					welcomeFile= (String) obj;
					break;
				}
			}
		}	
			

		return welcomeFile;
	}
	/**
	 * Return the namescope for the current portlet.
	 * @param request
	 * 	the current PortletRequest
	 * @param response
	 * 	the current PortletResponse
	 * @return the namescope
	 */
	public static String getNamescope(PortletRequest request, PortletResponse response){
		return BaseImplUtil.getNamescope(request,response);
	}
	
	public static void setCheckFileExistence(boolean flag) {
		s_checkFileExistence = flag;
	}
	
	public static boolean getCheckFileExistence() {
		return s_checkFileExistence;
	}
	
	private static final String BASE_IMPL_CLASS_NAME = "com.ibm.wps.struts.pluto.base.BaseImplUtil";

	// assigned in the static initializer; no initializer here so the
	// values found there are not overwritten
	private static Method BaseImplUtil_getEncodedName;
	private static Method BaseImplUtil_getPortletRequest;
	private static Method BaseImplUtil_getPortletResponse;



}
