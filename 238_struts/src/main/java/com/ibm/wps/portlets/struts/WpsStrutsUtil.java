package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlet.filters.TranscodingFilterConfigurator;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.portlets.struts.plugins.CommandManagerFactory;
import com.ibm.wps.portlets.struts.plugins.DefaultErrorResponseFormatter;
import com.ibm.wps.portlets.struts.plugins.IErrorResponseFormatter;
import com.ibm.wps.portlets.struts.plugins.PluginConfig;
import com.ibm.wps.portlets.struts.plugins.PluginServletContext;
import com.ibm.wps.portlets.struts.plugins.ViewCommandFactory;
import com.ibm.wps.struts.base.BaseImplUtil;
import com.ibm.wps.struts.base.ClientPathDispenser;
import com.ibm.wps.struts.base.ErrorInfo;
import com.ibm.wps.struts.common.ModuleContext;

import java.io.IOException;
import java.io.InputStream;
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

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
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

/**
 * <p>Contains utility methods needed by both the preprocess phase and the render phase.</p>
 *
 */
public class WpsStrutsUtil {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor Inc. 2002 - All Rights reserved.";
    /** <p>Used to get localized text from the SPFLocalMessages resource bundle.</p> */
    protected static MessageResources messages = getSPFDefaultMessageResources();
    /** <p>A handle to the logger for this class.</p> */
    private static WpsStrutsTraceLogger s_traceLogger = null;
    /** <p>The name of the attribute that hols the include path info.</p> */
    private static final String INCLUDE_PATH_INFO = "javax.servlet.include.path_info";
    /** <p>Search string used to find welcome files.</p> */
    private static String s_welcomeFileSearchPath = "mode";
    /** <p>The parsed search path for welcome files.</p> */
    private static ArrayList s_parsedWelcomeFileSearchPath = null;
    /** <p>The string used to search for modules.</p> */
    private static String s_moduleSearchPath = "markupName, mode";
    /** <p>The array list of parsed methods used for searching for modules.</p> */
    private static ArrayList s_clientMethodsForSearch = null;
    /** <p>The mapping of the view mode</p> */
    private static String s_viewMode = "view";
    /** <p>The mapping of the edit mode</p> */
    private static String s_editMode = "edit";
    /** <p>The mapping of the help mode</p> */
    private static String s_helpMode = "help";
    /** <p>The mapping of the configure mode</p> */
    private static String s_configureMode = "configure";
    /** <p>The search path for include (i.e. JSPs)</p> */
    private static String s_includeSearchPath = null;
    /** <p>the parsed include search path</p> */
    private static ArrayList s_parsedIncludeSearchPath = null;
    /** <p>The mappings of the modes to their string equivalents</p> */
    private static HashMap s_modeMappings = null;
    /** <p>Whether the group in which the user is found determines access to the module</p> */
    private static boolean s_useGroupsForAccessDetermination = false;
    /**
     * <p>The release number of WPS with which the SPF build must be compatible</p>
     */
    private static int s_wpsReleaseNumber = 1;
    /**
     * <p>The release number of the base.base.jar file</p>
     */
    private static int s_baseReleaseNumber = 0;
    /**
     * <p>True if the view commands should be stored and retrieved by prefix, false otherwise</p>
     */
    private static boolean s_commandPrefix = false;
    /** <p>Flag indicating whether the file existence should be checked.</p> */
    private static boolean s_checkFileExistence = true;

    private static final String BASE_IMPL_CLASS_NAME =
        "com.ibm.wps.struts.base.BaseImplUtil";
    /**
     * Each of these stays null when the loaded BaseImplUtil does not declare the method. Every
     * user checks for null and falls back.
     */
    private static Method BaseImplUtil_getEncodedName = null;
    private static Method BaseImplUtil_getPortletRequest = null;
    private static Method BaseImplUtil_getPortletResponse = null;

    static {
        // remove the org.apache.commons.logging.LogFactory system property if it is set
        try {
            // Cleared before s_traceLogger is constructed below, so that construction runs without
            // it. A failure to change system properties is ignored and leaves the property in
            // place.
            String logProp = System.getProperty("org.apache.commons.logging.LogFactory");
            if (logProp != null) {
                Properties props = System.getProperties();
                props.remove("org.apache.commons.logging.LogFactory");
                System.setProperties(props);
            }
        } catch (Throwable e) {
            // ignore, e.g. sandbox violation
        }
        // s_traceLogger is null until this line, so nothing earlier in this block may log.
        // messages is already set, because static fields initialize in textual order and it is
        // declared above this block.
        s_traceLogger = new WpsStrutsTraceLogger(WpsStrutsUtil.class);
        // determine whether this base.base.jar is new enough to perform
        // the minimum required tasks for SPF
        try {
            // BaseImplUtil's optional methods are looked up by reflection. The calls can then be
            // skipped when the loaded class does not declare them, instead of failing at the call.
            Class BaseImplUtilClass = Class.forName(BASE_IMPL_CLASS_NAME);
            // get the release number
            try {
                Class[] parameterClasses = new Class[0];
                Method method =
                    BaseImplUtilClass.getMethod("getBaseReleaseNumber", parameterClasses);
                Object instance = null;
                Object[] args = new Object[0];
                // getBaseReleaseNumber is invoked as a static method. A base jar without it, or
                // any failure here, counts as release 0.
                s_baseReleaseNumber = ((Integer) method.invoke(instance, args)).intValue();
            }
            catch (Exception ex) {
                // the release number could not be found
                s_baseReleaseNumber = 0;
            }
            try {
                Class[] parameterClasses = new Class[2];
                parameterClasses[0] = PortletRequest.class;
                parameterClasses[1] = String.class;
                BaseImplUtil_getEncodedName =
                    BaseImplUtilClass.getMethod("getEncodedName", parameterClasses);
            }
            catch (Exception ex) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE,"static", "could not find the getEncodeName method");
                }
            }
            try {
                Class[] parameterClasses = new Class[1];
                parameterClasses[0] = HttpServletRequest.class;
                BaseImplUtil_getPortletRequest =
                    BaseImplUtilClass.getMethod("getPortletRequest", parameterClasses);
            }
            catch (Exception ex) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE,"static", "could not find the getPortletRequest method");
                }
            }

            try {
                Class[] parameterClasses = new Class[1];
                parameterClasses[0] = HttpServletRequest.class;
                BaseImplUtil_getPortletResponse =
                    BaseImplUtilClass.getMethod("getPortletResponse", parameterClasses);
            }
            catch (Exception ex) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE,"static", "could not find the getPortletResponse method");
                }
            }
        }
        catch (Exception ex) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,"static", "could not find the BaseImplUtil class");
            }
        }
        // With s_wpsReleaseNumber at 1, a base jar reporting 0 or lacking getBaseReleaseNumber
        // logs "error.update.base.jars" at ERROR. Class loading continues regardless.
        if (s_baseReleaseNumber < s_wpsReleaseNumber) {
            // display an error message
            Date current = new Date();
            String dateString = DateFormat.getDateTimeInstance( DateFormat.SHORT,
                                                                DateFormat.LONG ).
                format(current);
            if (s_traceLogger.isLogging(s_traceLogger.ERROR))
            {
                s_traceLogger.text(s_traceLogger.ERROR,"Static",  messages.getMessage("error.update.base.jars", dateString));
            }
        }
    }

    /**
     * <p>Prints a stack trace and class information at the WARNINGS log level.</p>
     */
    public static void printStackTrace() {
        s_traceLogger.stackTrace(s_traceLogger.WARN,"printStackTrace", messages.getMessage("stack.trace") );
    }

    /**
     * <p>Prints a stack trace with the specified header text at the WARNINGS log level.</p>
     * @param text The header text.
     */
    public static void printStackTrace(String text) {
        s_traceLogger.stackTrace(s_traceLogger.WARN,"printStackTrace", text );
    }

    /**
     * <p>Prints information that uniquely identifies an object.</p>
     * @param caller A string useful for identifying the portlet.
     * @param object The object for which the identification information should be written.
     */
    public static void printObjectIdentification(String caller, Object object) {
        String methodName = "WpsStrutsUtil.printObjectIdentification";
        try {
            // Writes only at TRACE. A null object throws inside the try and is logged instead.
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.entry(s_traceLogger.TRACE,methodName);
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"caller: " + caller);
                s_traceLogger.text(s_traceLogger.TRACE,methodName,object.toString() + "  hashcode" +
                                   object.hashCode());
                s_traceLogger.exit(s_traceLogger.TRACE,methodName);
            }
        }
        catch (Exception ex) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"Exception", ex);
            }
        }
    }

    /**
     * <p>Returns a URI without the query string.</p>
     * @param url The original URI.
     * @return The URI without the query string.
     */
    public static String extractUrlWithoutQuery(String url) {
        String result = url;
        // A '?' in position 0 is not taken as a query start, so "?a=1" comes back whole, while
        // "/x.do?a=1" gives "/x.do". A null url throws NullPointerException.
        int queryStart = result.indexOf('?');
        if (queryStart > 0) {
            result = result.substring(0, queryStart);
        }
        return result;
    }

    /**
     * <p>Extracts the query string from the URI and returns it.</p>
     * @param url The original URI.
     * @return The query string.
     */
    public static String extractQueryString(String url) {
        String result = "";
        // Matches extractUrlWithoutQuery: "/x.do?a=1" gives "a=1", and "?a=1" gives "".
        int queryStart = url.indexOf('?');
        if (queryStart > 0) {
            result = url.substring(queryStart + 1);
        }
        return result;
    }

    /**
     * <p>Extracts the query parameters from the querty string.</p>
     * @param url The original URI.
     * @return A hash map with the query parameters.
     */
    public static Map extractQueryParameters(String url) {
        // Parses name=value pairs after the first '?'. With no '?', the whole string is parsed. A
        // value is cut at the first "&amp;" anywhere in the rest of the string, and only when
        // there is none, at the first plain '&'. Repeated names collect in order:
        // "/p.do?a=1&b=2&a=3" gives {a=[1,3], b=2}. A null url gives an empty map.
        Map result;
        HashMap attrMap = new HashMap();
        if (url != null) {
            // set up variables for processing
            String amp = "&amp;";
            // extract the query string
            int queryStart = url.indexOf('?');
            String queryString = url.substring(queryStart + 1);
            String remQueryString = queryString;
            while (remQueryString.length() > 0) {
                // find the name-value pair
                int equalsPos = remQueryString.indexOf('=');
                // A pair with no '=', or with '=' as its first character, ends parsing, and
                // everything after it is ignored.
                if (equalsPos > 0) {
                    //  extract the name
                    String name = remQueryString.substring(0, equalsPos);
                    String value = remQueryString.substring(equalsPos + 1);
                    // find the amp or & that terminates the value
                    int ampPos = value.indexOf(amp);
                    // A separator in position 0 ends an empty value. For "a=&b=2", a is empty
                    // and b is "2".
                    if (ampPos >= 0) {
                        remQueryString = value.substring(ampPos + amp.length());
                        value = value.substring(0, ampPos);
                        addParameterToMap(attrMap, name, value);
                    }
                    else {
                        ampPos = value.indexOf('&');
                        if (ampPos >= 0) {
                            remQueryString = value.substring(ampPos + 1);
                            value = value.substring(0, ampPos);
                            addParameterToMap(attrMap, name, value);
                        }
                        else {
                            addParameterToMap(attrMap, name, value);
                            remQueryString = "";
                        }
                    }
                }
                else {
                    remQueryString = "";
                }
            } // while
        }
        result = attrMap;
        return result;
    }

    /**
     * <p>Adds a parameter to the parameter map.  If the parameter is not already
     * in the map is is simply added.  If the map already contains the parameter, the value
     * of the parameter is changed to a string array.</p>
     */
    private static void addParameterToMap(Map map, String name, String value) {
        // Null and empty values are never stored. The first value is kept as a String, and the
        // second turns the entry into a String[2]. Each later value is copied into an array one
        // longer, so order is preserved.
        if (value != null && value.length() > 0) {
            Object obj = map.get(name);
            if (obj == null) {
                map.put(name, value);
            }
            else {
                if (obj instanceof String) {
                    String currentValue = (String)obj;
                    String[] values = new String[2];
                    values[0] = currentValue;
                    values[1] = value;
                    map.put(name, values);
                }
                // obj still holds the value read before the first branch, so a String entry is
                // converted only once per call.
                if (obj instanceof String[]) {
                    String[] currentValues = (String[])obj;
                    String[] values = new String[currentValues.length + 1];
                    for(int i = 0; i < currentValues.length; i++) {
                        values[i] = currentValues[i];
                    }
                    values[values.length - 1] = value;
                    map.put(name, values);
                }
            }
        }
    }

    /**
     * <p>Returns the mode prefix for the specified mode.</p>
     * @param mode The portlet mode.
     * @return The compound name prefix of the mode.
     */
    public static String getModePrefix(Portlet.Mode mode) {
        // Modes are compared by identity with the Portlet.Mode constants, and any other mode
        // yields "".
        String prefix = "";
        if (mode == Portlet.Mode.VIEW) {
            prefix = s_viewMode;
        }
        else if (mode == Portlet.Mode.EDIT) {
            prefix = s_editMode;
        }
        else if (mode == Portlet.Mode.HELP) {
            prefix = s_helpMode;
        }
        else if (mode == Portlet.Mode.CONFIGURE) {
            prefix = s_configureMode;
        }
        return prefix;
    }

    /**
     * <p>Sets the mode mapping for the specified mode</p>
     * @param mode The portlet mode.
     * @param label The labe to use for the mode
     */
    public static void setModePrefix(String mode, String label) {
        // Mode names match case-sensitively, and any other name is ignored.
        if ("view".equals(mode)) {
            s_viewMode = label;
        }
        else if ("edit".equals(mode)) {
            s_editMode = label;
        }
        else if ("help".equals(mode)) {
            s_helpMode = label;
        }
        else if ("configure".equals(mode)) {
            s_configureMode = label;
        }
    }

    /**
     * <p>Determines if a uri matches the struts servlet mapping.</p>
     * @param path The URI to check.
     * @param strutsInfo The struts info object.
     * @return True if the uri matches the struts servlet mapping, else false.
     */
    public static boolean matchesServletMapping(String path, WpsStrutsInfo strutsInfo) {
        boolean result = false;
        String methodName = "WpsStrutsUtil.matchesServletMapping";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName," servlet mapping, path is " +
                               path);
        }
        String matchExpr = strutsInfo.getStrutsServletMapping();
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.text(s_traceLogger.TRACE,methodName," servlet mapping is " +
                               matchExpr);

        }
        // For example, "*.do" gives the suffix ".do", leading dot included.
        if (matchExpr.startsWith("*.")) {
            // extension mapping
            String suffix = matchExpr.substring(1);
            if (path.endsWith(suffix))  {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName," extension mapping");
                }

                result = true;
            }
        }
        else {
            if (matchExpr.startsWith("/") && matchExpr.endsWith("/*")) {
                // prefix mapping
                String prefix = matchExpr.substring(0, matchExpr.length() - 1);
                if (path.startsWith(prefix)) {
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName," prefix mapping");
                    }
                    result = true;
                }
            }
            else {
                if (matchExpr.equals("/")) {
                    // default mapping
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                    {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName," default mapping");
                    }
                    result = true;
                }
                else {
                    if (matchExpr.startsWith("/")) {
                        // exact mapping
                        if (path.equals(matchExpr)) {
                            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                                s_traceLogger.text(s_traceLogger.TRACE,methodName," exact mapping");
                            }
                            result = true;
                        }
                    }
                }
            }
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.text(s_traceLogger.TRACE,methodName," matchesServletMapping returned " +
                               result);
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return result;
    }

    /**
     * <p>Creates a command for a URI.</p>
     * @param path The path for which a command is needed.
     * @param request The portlet request.
     * @return The created command.
     */
    public static WpsStrutsViewCommand createViewCommand(String path, HttpServletRequest request) {
        String methodName = "WpsStrutsUtil.createViewCommand";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        // Returns null when anything fails. Struts paths are run as an action against a pseudo
        // response, and the command left in "spf_IncludeTileCommand" is returned. Other paths get
        // a command from the view command factory of the module the path names.
        WpsStrutsViewCommand command = null;
        try {
            // first check whether the path refers to a tile
            // extract the string without the query
            String uriOnly = extractUrlWithoutQuery(path);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,methodName," uriOnly path is " +
                                   uriOnly);
            }
            PortletRequest pRequest = getPortletRequest(request);
            WpsActionServlet servlet = getWpsActionServlet(pRequest);
            ServletContext servletContext = servlet.getServletContext();
            WpsStrutsInfo strutsInfo = servlet.getStrutsInfo();
            // While "IStrutsPrepareRenderAction" is TRUE, even a Struts path goes to the command
            // factory instead of being run as an action again.
            Boolean isStrutsPrepareAction = (Boolean) request.getAttribute("IStrutsPrepareRenderAction");
            if (matchesServletMapping(uriOnly, strutsInfo) &&
                (isStrutsPrepareAction == null || isStrutsPrepareAction.booleanValue() == false)) {
                // we have a struts path, we need to perform the action and get
                // the results of performing the action
                String strutsPath = path;
                PortletResponse pResponse =
                    BaseImplUtil.createPseudoResponse(pRequest, true);
                PortletResponse wrappedPseudoResponse =
                    BaseImplUtil.wrapPortletResponse(pResponse, pRequest);
                // "spf_IncludeTile" is present on the request only for the duration of the nested
                // action.
                request.setAttribute("spf_IncludeTile", "true");
                WpsRequestProcessor.processNewActionUri(strutsPath, request,
                                                        wrappedPseudoResponse, servletContext);
                request.removeAttribute("spf_IncludeTile");
                command = (WpsStrutsViewCommand)request.getAttribute("spf_IncludeTileCommand");
            }
            else {
                if (servlet != null) {
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                    {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"create command for uri " + path);
                    }
                    // determine the application to which the path refers
                    // first save the current one
                    ModuleConfig currentModuleConfig = getModuleConfig(request);
                    // The module named by the path is selected for the factory lookup. The saved
                    // prefix is selected again at the end, so on success the caller's module is
                    // unchanged.
                    String currentPrefix = currentModuleConfig.getPrefix();
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                    {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"current module config: " + currentModuleConfig);
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"current prefix: " + currentPrefix);
                    }
                    // select the app to which the path refers
                    String prefix = getPrefixFromPath(path, request);
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                    {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"prefix from path " + path + ": " + prefix);
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"selecting the module with prefix " + prefix);
                    }
                    RequestUtils.selectModule(prefix, request, servletContext);
                    try {
                    PortletContext pContext = servlet.getPortletContext();
                    ModuleContext moduleContext = new ModuleContext(servletContext, prefix);
                    ViewCommandExecutionContext executionContext =
                        new ViewCommandExecutionContext(pContext, moduleContext, servletContext);
                    ViewCommandFactory commandFactory = ViewCommandFactory.getFactory(moduleContext);
                    // Factories are created lazily per module. The error response formatter is
                    // initialised first, so it exists before the module's first command.
                    if (commandFactory == null) {
                        ModuleConfig moduleConfig = getModuleConfig(request);

                        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                            s_traceLogger.text(s_traceLogger.TRACE,methodName," command factory needs to be created. " );

                        // initialize error response factory
                        initializeErrorResponseFormatter(moduleConfig, moduleContext, servlet);
                        // initialize view command factory
                        commandFactory =
                            initializeViewCommandFactory(moduleConfig, moduleContext, servlet);
                    }
                    command =
                        commandFactory.createCommand(path, request, executionContext);
                    // mark the command for removal on a mode change if requested
                    if (request.getAttribute("RemoveOnModeChange") != null) {
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                               "Set the command so it will be removed on mode change");
                        }
                        // "RemoveOnModeChange" applies to this one command only and is taken off
                        // the request.
                        command.setRemoveOnModeChange(true);
                        request.removeAttribute("RemoveOnModeChange");
                    }
                    else {
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                               "Do not removed command on mode change");
                        }
                    }
                    } finally {
                    // reset the current application module
                    RequestUtils.selectModule(currentPrefix, request, servletContext);
                    }
                }

            }
        }
        catch (Exception exc) {
            // the command stays null
            s_traceLogger.text(s_traceLogger.TRACE, methodName, "Exception", exc);
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return command;
    }

    /**
     * <p>Creates a command for a URI.</p>
     * @param path The path for which a command is needed.
     * @param request The portlet request.
     * @param commandPrefix The prefix that identifies the command.
     * @throws PortletException Thrown if an error occurs.
     */
    public static void createCommand(String path, HttpServletRequest request, String commandPrefix)
        throws PortletException {
        String methodName = "WpsStrutsUtil.createCommand(" + commandPrefix + ")";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        // The command is saved under commandPrefix, so a later lookup must use the same prefix.
        WpsStrutsViewCommand command = createViewCommand(path, request);
        if (command == null)
            throw new PortletException(messages.getMessage("error.excuting.command"));
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"Store command for prefix " + commandPrefix);
        }
        command.saveCommand(request, commandPrefix);
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
    }

    /**
     * <p>Creates a command for a URI.</p>
     * @param path The path for which a command is needed.
     * @param request The portlet request.
     * @throws PortletException Thrown if an error occurs.
     */
    public static void createCommand(String path, HttpServletRequest request)
        throws PortletException {
        // The key comes from getCommandsPrefix. By default that is the portlet mode name, and
        // after setCommandsPrefix("prefix") it is the module prefix.
        createCommand(path, request, getCommandsPrefix(request));
    }

    /**
     * <p>Forwards to the specified uri and, optionally, directly to a servlet response.</p>
     * @param uri The URI to which the response should be forwarded.
     * @param request The servlet request.
     * @param response The servlet response.
     * @throws ServletException Thrown if an error occurs.
     */
    public static void forward(String uri, HttpServletRequest request, HttpServletResponse response)
        throws ServletException {
        String methodName = "WpsStrutsUtil.forward";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName," Forward to the following URL " +
                               uri);
        }
        try {
            // first check whether the path refers to a tile
            // extract the string without the query
            String uriOnly = extractUrlWithoutQuery(uri);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,methodName," uriOnly path is " +
                                   uriOnly);
            }
            PortletRequest pRequest = getPortletRequest(request);

            PortletResponse pResponse = null;
            if (response != null) {
                pResponse = getPortletResponse(response, request);
            }
            WpsActionServlet servlet = getWpsActionServlet(pRequest);
            ServletContext servletContext = servlet.getServletContext();
            WpsStrutsInfo strutsInfo = servlet.getStrutsInfo();
            // Struts paths are run as an action, with a pseudo response when the caller passed
            // none. Other URIs only get a command created and saved.
            if (matchesServletMapping(uriOnly, strutsInfo)) {
                // we have a struts path, we need to perform the action and get
                // the results of performing the action
                String strutsPath = uri;
                if (pResponse == null) {
                    pResponse = BaseImplUtil.createPseudoResponse(pRequest, true);
                }
                PortletResponse wrappedPseudoResponse =
                    BaseImplUtil.wrapPortletResponse(pResponse, pRequest);
                WpsRequestProcessor.processNewActionUri(strutsPath, pRequest,
                                                        wrappedPseudoResponse, servletContext);
            }
            else {
                createCommand(uri, pRequest);
            }
            // The saved command is executed only when a response was passed. Without one, the call
            // just prepares the command.
            if (pResponse != null) {
                executeSavedCommand(pRequest, pResponse, servlet);
            }
        }
        catch(ServletException exc) {
            // ServletExceptions pass through unchanged, and every other exception is wrapped in
            // one.
            throw exc;
        }
        catch(Exception exc) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"Exception", exc);
            }
            throw new ServletException(exc);
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }

    }

    /**
     * <p>This method generates the special short command that includes the specified tile
     * at the location in the page at which this method is invoked and excutes it.</p>
     *
     * @param uri The URI of the tile.
     * @param pageContext The JSP page context.
     * @throws ServletException Thrown if an error occurs.
     */
    public static void includeTile(String uri, PageContext pageContext)
        throws ServletException {
        String methodName = "WpsStrutsUtil.includeTile";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"uri is " + uri);

        }
        // The tile command gets the prefix of the module selected on the page's request, or ""
        // when none is selected.
        HttpServletRequest httpServletRequest = (HttpServletRequest)pageContext.getRequest();
        ModuleConfig moduleConfig = null;
        String moduleConfigPrefix = null;
        if (httpServletRequest != null) {
            moduleConfig = getModuleConfig(httpServletRequest);
        if (moduleConfig != null) {
            moduleConfigPrefix = moduleConfig.getPrefix();
        }
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.text(s_traceLogger.TRACE,methodName, "(HttpServletRequest)pageContext.getRequest: " + httpServletRequest);
            s_traceLogger.text(s_traceLogger.TRACE,methodName, "moduleConfig: " + moduleConfig);
            s_traceLogger.text(s_traceLogger.TRACE,methodName, "moduleConfig.getPrefix: " + moduleConfigPrefix);
        }
        PortletRequest request = getPortletRequest(pageContext.getRequest());
        PortletResponse response =
            getPortletResponse(pageContext.getResponse(), pageContext.getRequest());
        IViewCommand command = createViewCommand(uri, request);
        if (command != null) {
            String prefix = moduleConfigPrefix == null ? "" : moduleConfigPrefix;
            // the included command uses the prefix of the including page's module
            if (command instanceof WpsStrutsViewCommand) {
                WpsStrutsViewCommand wpsCommand = (WpsStrutsViewCommand) command;
                if (wpsCommand.getPrefix(request) != prefix) {
                    wpsCommand.setPrefix(request, prefix);
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName, "The IViewCommand prefix was : "
                        + wpsCommand.getPrefix(request));
                        s_traceLogger.text(s_traceLogger.TRACE,methodName, "Setting the IViewCommand prefix to : " + prefix);
                    }
                    Map savedAttrs = wpsCommand.getSavedAttributes();
                    String savedAttrsPrefix = null;
                    // The prefix copy kept in the saved attributes is rewritten as well, so it
                    // agrees with the prefix just set.
                    if (savedAttrs.get("WpsStrutsViewCommand.Prefix") != null)
                    {
                        savedAttrsPrefix = (String)savedAttrs.get("WpsStrutsViewCommand.Prefix");
                        if (savedAttrsPrefix != null && !savedAttrsPrefix.equals(prefix)) {
                            savedAttrs.remove("WpsStrutsViewCommand.Prefix");
                            savedAttrs.put("WpsStrutsViewCommand.Prefix", prefix);
                            wpsCommand.setSavedAttributes(savedAttrs);
                            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                                s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                "modified WpsStrutsViewCommand.Prefix in savedAttrs");
                            }
                        }
                    }
                    else {
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                        {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                            "savedAttrs didn't contain WpsStrutsViewCommand.Prefix");
                        }
                    }
                }
            }
            WpsActionServlet servlet = getWpsActionServlet(request);
            ServletContext servletContext = servlet.getServletContext();
                // Execution uses a module context for that prefix plus the page context, so
                // includes made by the command go through pageContext.include.
                ModuleContext moduleContext = new ModuleContext(servletContext, prefix);
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName, "moduleContext prefix: " + moduleContext.getPrefix());
                }
                PortletContext portletContext = servlet.getPortletContext();
                ViewCommandExecutionContext executionContext =
                    new ViewCommandExecutionContext(portletContext, moduleContext, servletContext,
                                                    pageContext);

                //  Execute the command
                executeCommand(command, request, response, servlet, executionContext);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.exit(s_traceLogger.TRACE,methodName);
            }
                return;
        }
        else {
            // throw exception here
            throw new ServletException("The tile could not be included");

        }
    }

    /**
     * <p>Executes the command that was saved on the request.</p>
     * @param request The portlet request.
     * @param response The portlet response.
     * @param servlet The action servlet
     * @throws PortletException throw upon error.
     */
    public static void executeSavedCommand(PortletRequest request,
                                           PortletResponse response, WpsActionServlet servlet)
        throws PortletException {
        String methodName = "executeSavedCommand";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        // Always runs in the default module's context (""), whichever module is selected.
        ServletContext servletContext = servlet.getServletContext();
        ModuleContext moduleContext = new ModuleContext(servletContext, "");
        PortletContext portletContext = servlet.getPortletContext();
        ViewCommandExecutionContext executionContext =
            new ViewCommandExecutionContext(portletContext, moduleContext, servletContext);
        IViewCommand command = WpsStrutsViewCommand.getSavedCommand(request, executionContext);
        executeCommand(command, request, response, servlet);
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
    }

    /**
     * <p>Executes the command that was saved on the request.</p>
     * @param pageContext The JSP page context.
     * @param servlet The action servlet
     * @throws PortletException throw upon error.
     */
    public static void executeSavedCommand(PageContext pageContext, WpsActionServlet servlet)
        throws PortletException {
        String methodName = "executeSavedCommand";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        PortletRequest request = getPortletRequest(pageContext.getRequest());
        PortletResponse response =
            getPortletResponse(pageContext.getResponse(), pageContext.getRequest());
        ServletContext servletContext = servlet.getServletContext();
        ModuleContext moduleContext = new ModuleContext(servletContext, "");
        PortletContext portletContext = servlet.getPortletContext();
        // Same as the other form, but the page context is passed on so includes run through the
        // JSP.
        ViewCommandExecutionContext executionContext =
            new ViewCommandExecutionContext(portletContext, moduleContext, servletContext,
                                            pageContext);
        IViewCommand command = WpsStrutsViewCommand.getSavedCommand(request, executionContext);
        executeCommand(command, request, response, servlet, executionContext);
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
    }

    /**
     * <p>Sets up the context information for the command and then executes the command.</p>
     *
     * @param command The command to execute.
     * @param request The portlet request.
     * @param response The portlet response.
     * @param servlet The action servlet.
     * @throws PortletException Thrown if an error occurs during the execution of the command.
     */
    public static void executeCommand(IViewCommand command, PortletRequest request,
                                            PortletResponse response, WpsActionServlet servlet)
        throws PortletException {
        String methodName = "executeCommand";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        ServletContext servletContext = servlet.getServletContext();
        // Always the default module's context, whichever module is selected on the request.
        ModuleContext moduleContext = new ModuleContext(servletContext, "");
        PortletContext portletContext = servlet.getPortletContext();
        ViewCommandExecutionContext executionContext =
            new ViewCommandExecutionContext(portletContext, moduleContext, servletContext);
        executeCommand(command, request, response, servlet, executionContext);
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
    }

    /**
     * <p>Executes the specified command in the given execution context.</p>
     *
     * @param command The command to execute.
     * @param pRequest The portlet request.
     * @param pResponse The portlet response.
     * @param servlet The action servlet.
     * @param executionContext The context in which the command is executed.
     * @throws PortletException Thrown if an error occurs.
     */
    public static void executeCommand(IViewCommand command, PortletRequest pRequest,
                                      PortletResponse pResponse, WpsActionServlet servlet,
                                      ViewCommandExecutionContext executionContext)
        throws PortletException {
        String methodName = "executeCommand";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        TranscodingFilterConfigurator transcodingFilterConfigurator =
            servlet.getTranscodingFilterConfigurator();

        ServletContext servletContext = executionContext.getServletContext();
        ModuleContext moduleContext = executionContext.getModuleContext();
        PortletContext portletContext = executionContext.getPortletContext();
        // A clipping URL from the transcoding filter takes over when present. The passed command
        // is not executed in that case and may be null.
        String clippingUrl = transcodingFilterConfigurator.getOriginalUrl(pRequest);

        // A static command for the clipping URL is saved on the request before it runs. The filter
        // is pointed at the context-relative form of the URL.
        if (clippingUrl != null) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE) ) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"clippingUrl is " + clippingUrl);
            }
            WpsStrutsViewStaticCommand wpsStrutsViewStaticCommand = new WpsStrutsViewStaticCommand(clippingUrl, pRequest);
            wpsStrutsViewStaticCommand.saveCommand(pRequest);

            clippingUrl = WpsStrutsUtil.getContextRelativePath(servletContext, clippingUrl);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE, methodName, "Static command file created from clipping URL--Configuring transcoding filter for " + clippingUrl);
            }
            transcodingFilterConfigurator.configureFilter(pRequest, clippingUrl);
            wpsStrutsViewStaticCommand.execute(pRequest, pResponse, executionContext);
        }
        else {
            // Without a clipping URL, a command is required.
            if (command == null) {
                throw new PortletException(messages.getMessage("error.excuting.command"));
            }

            if (command instanceof WpsStrutsViewStaticCommand) {
                String urlPath = getContextRelativePath(servletContext, ((WpsStrutsViewStaticCommand)command).getURI());
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName, "Static command file found--Configuring transcoding filter for " + urlPath);
                }
                transcodingFilterConfigurator.configureFilter(pRequest, fixupAbsolutePath(urlPath));
            }

            IViewCommand saveCommand = command;
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"execute the command.");
            }


            try {
                command.execute(pRequest, pResponse, executionContext);
                //ErrorInfo is stored in PortletRequest,if any exception occurs.
                ErrorInfo errorInfo = ErrorInfo.getErrorResponse(pRequest);
                // A command that ended in an error leaves ErrorInfo on the request. The command
                // saved on the request at that point is fetched again and executed as well.
                if ( errorInfo != null ){

                    saveCommand = WpsStrutsViewCommand.getSavedCommand(pRequest, executionContext);
                    if ( saveCommand != null ) {

                        saveCommand.execute( pRequest, pResponse, executionContext );
                    }
                }

            }
            catch (PortletException e) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,"error executing the command.");
                }
                // A PortletException is offered to the module's exception handlers first. Only
                // when processException yields no command is the original exception rethrown. An
                // exception from the replacement command propagates as it is.
                saveCommand = processException(e, pRequest, pResponse, executionContext);
                if ( saveCommand == null ) {
                    throw e;
                }
                saveCommand.execute( pRequest, pResponse, executionContext );
            }
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }

    }

    /**
     * <p>Selects the module with the specified prefix.</p>
     * @param prefix The module prefix.
     * @param pRequest The  portlet request.
     */
    public static void selectModuleConfig(String prefix, PortletRequest pRequest) {
        WpsActionServlet servlet = (WpsActionServlet)getWpsActionServlet(pRequest);
        // Does nothing when no action servlet is on the request.
        if (servlet != null && pRequest instanceof HttpServletRequest) {
            ServletContext context = servlet.getServletContext();
            RequestUtils.selectModule(prefix,pRequest, context);
        }
    }

    /**
     * <p>Selects the Struts module to which the current markup and mode of the
     * text.</p>
     * @param request The portlet request.
     * @param context The servlet context.
     */
    public static void selectTheApplication(PortletRequest request, ServletContext context) {
        String methodName = "WpsStrutsUtil.selectTheApplication";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        selectTheApplication(request, context, null);
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.exit(s_traceLogger.TRACE,methodName);
            }
    }

    /**
     * <p>Selects the Struts module to which the current markup and mode of the
     * text.</p>
     * @param request The portlet request.
     * @param context The servlet context.
     * @param pathData The struts path.
     */
    public static void selectTheApplication(PortletRequest request, ServletContext context,
                                            PathData pathData) {
        String methodName = "WpsStrutsUtil.selectTheApplication";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        // A module is selected only in two cases: with no path data, by markup and mode, or under
        // an extension mapping. With any other mapping the current selection is left as it is.
        String prefix = "";
        if (pathData == null) {
            // is this a portlet call
            // just use the current mode or portlet markup combination to
            // calculate the name
            prefix =
getPrefixForMarkupAndMode(BaseImplUtil.getPortletMode(request), request, context);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName, "set the selection application to " + prefix);
            }
            RequestUtils.selectModule(prefix,request, context);
        } else if (isExtensionMapping(pathData)) {
            if( pathData.getStrutsPath() != null )
            {
                String path = pathData.getStrutsPath();
                // Relative Struts paths name their module through their directories, so
                // "/admin/list.do" selects "/admin" when that module is registered. An empty path
                // falls back to markup and mode.
                if (!isPathAbsolute(path)) {
                    if (path != null && path.length() > 0) {

                        // extract the application from the command if possible
                        // the uri can be of the form
                        //          /appname1/pagename
                        // or       /page/in/default/app
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                        {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,"use path "+path+" to set the application");
                        }

                        prefix = getPrefixFromPath(path, request);
                    }
                    else {
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,"struts path is null");
                        }
                        prefix =
getPrefixForMarkupAndMode(BaseImplUtil.getPortletMode(request), request, context);
                    }
                } else {
                    // absolute path was included in our command, so the previous
                    // command application config should be used
                    CommandManagerFactory factory = CommandManagerFactory.getFactory(context);
                    // For an absolute path, the module of the stored command is reused. If there
                    // is none, or it is not a WpsStrutsViewCommand, the prefix stays "", the
                    // default module.
                    try {
                        IViewCommand command = factory.getCommand(request, null);

                        if (command instanceof WpsStrutsViewCommand)
                            prefix = ((WpsStrutsViewCommand)command).getPrefix(request);
                    } catch (PortletException e) {
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                            s_traceLogger.text(s_traceLogger.TRACE, methodName, "Previous command non existant, or not WpsStrutsViewCommand, using default module");
                        }
                    }
                }
            } else {
                // we do not have the struts command, likely, the request
                // is directed to a Servlet, Filter, or JSP
                // use the portlet mode and markup
                prefix = getPrefixForMarkupAndMode(BaseImplUtil.getPortletMode(request), request, context);
            }
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName, "set the selection application to " + prefix);
            }
            RequestUtils.selectModule(prefix, request, context);
        } else {
            // for now we will ignore this path
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE, methodName, "not extension mapping");
            }
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }

    }

    private static boolean isExtensionMapping(PathData pathData) {
        // Any failure, such as missing struts info, counts as not an extension mapping.
        boolean result = false;
        try {
            WpsStrutsInfo strutsInfo = pathData.getStrutsInfo();
            String mapping = strutsInfo.getStrutsServletMapping();
            if (mapping.startsWith("*.")) {
                result = true;
            }
        }
        catch(Exception exc) {
            // a failure is treated as no extension mapping
        }
        return result;
    }

    /**
     * Returns true if a command can be obtained for the request.
     * @param request
     * @return true if a current command exists, false if not.
     */
    private static boolean modeAccessed(PortletRequest request) {
        // An exception from getCommand counts as no command.
        boolean accessed = true;
        IViewCommand command = null;
        try {
            command = getCommand(request);
        } catch(Exception ex) {

        }
        if (command == null)
            accessed = false;
        return accessed;
    }

    /**
     * <p>Returns true if the portlet mode differs from the previous mode
     * stored in the session.</p>
     *
     * @param request The portlet request.
     */
    public static boolean isAModeChange(PortletRequest request) {
        String methodName = "WpsStrutsUtil.isAModeChange";
        boolean modeChange = false;
        // test whether the previous mode is the same as the new mode
        Portlet.Mode previousMode = getPreviousMode(request);
        // Modes are compared by identity. With no previous mode stored, this reports a change.
        if (previousMode != BaseImplUtil.getPortletMode(request)) {
            modeChange = true;
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE, methodName, "mode change is  " +
                               modeChange);
        }
        return modeChange;
    }

    /**
     * Returns the previous mode.
     * @param request The portlet request.
     * @return The mode.
     */
    public static Portlet.Mode getPreviousMode(PortletRequest request) {
        String methodName = "WpsStrutsUtil.getPreviousMode";
        PortletSession session = request.getPortletSession();
        // The key goes through encodeName and so carries whatever encoding the base implementation
        // applies. Without getEncodedName, the plain name is used. The stored value must be a
        // Portlet.Mode, or the cast fails.
        Portlet.Mode previousMode =
            (Portlet.Mode)session.getAttribute(WpsStrutsUtil.encodeName(request,"spf_PreviousMode"));
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE, methodName, "previous mode is  " +
                               previousMode + " and mode is " + request.getMode() );
        }
        return previousMode;
    }

    /**
     * <p>Determines the prefix (i.e. name of the struts application) for the
     * specified mode and markup.</p>
     *
     * @param mode The current mode.
     * @param request The portlet request.
     * @param context The servlet context.
     * @return The prefix of the application.
     */
    private static String getPrefixForMarkupAndMode(Portlet.Mode mode, PortletRequest request,
                                                    ServletContext context) {
        String methodName = "WpsStrutsUtil.getPrefixForMarkupAndMode";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        // Candidates come from the parsed module search path (default "markupName, mode") in
        // dispenser order. The first one that is a registered module prefix wins, and "" (the
        // default module) is used when none is. parseModuleSearchPath must have run first, since
        // s_clientMethodsForSearch is null until then.
        String prefix = "";
        ClientPathDispenser pathDispenser =
            new ClientPathDispenser(s_clientMethodsForSearch,mode,request, null, getModeMappings());
        while(pathDispenser.hasNext()) {
            String path = pathDispenser.next();

            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"the path is " + path);
            }
            if (findPrefix(context, path)) {
                prefix = path;
                break;
            }
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"the prefix is " + prefix);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.exit(s_traceLogger.TRACE,methodName);
            }
        }
        return prefix;
    }

    /**
     * Verifies that the specified prefix is the prefix of one of the application modules.
     *
     * @param context The servlet context.
     * @param prefix The prefix for which to search.
     * @return True if the prefix is found, false if not.
     */
    private static boolean findPrefix(ServletContext context, String prefix) {
        // look for the application module
        String methodName = "WpsStrutsUtil.findPrefix";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName," look for prefix " +
                               prefix);
        }
        // Exact, case-sensitive comparison with the registered prefixes, so "admin" and "/admin"
        // differ. Callers try both forms.
        String prefixes[] = RequestUtils.getModulePrefixes(context);
        boolean foundIt = false;
        for(int i = 0; i < prefixes.length && !foundIt; i++) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                        "check prefix \"" + prefixes[i] +
                                        "\"");
            }
            if (prefix.equals(prefixes[i]))
                foundIt = true;
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName," foundPrefix returned " +
                               foundIt);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.exit(s_traceLogger.TRACE,methodName);
            }
        }
        return foundIt;
    }

    /**
     * <p>Returns the ModuleConfig for the request if found, otherwise null.</p>
     *
     * @param request The portlet request.
     * @return The module config associated with the request.
     */
    public static ModuleConfig getModuleConfig(HttpServletRequest request) {
        // Null until a module has been selected on this request.
        ModuleConfig config =
            (ModuleConfig)request.getAttribute("org.apache.struts.action.MODULE");
        return config;
    }

    /**
     * <p>Returns the ModuleConfig for the specified application prefix.</p>
     *
     * @param servletContext The servet context.
     * @param prefix The prefix (i.e. application) name applicable to the module config.
     * @return The module config associated with the request.
     */
    public static ModuleConfig getModuleConfig(ServletContext servletContext, String prefix) {
        String methodName = "getModuleConfig";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        ModuleConfig config = null;
        // the module config is stored in the servlet context under the module key plus the prefix
        String key = "org.apache.struts.action.MODULE";
        // A missing leading '/' is added. "admin" and "/admin" both read
        // "org.apache.struts.action.MODULE/admin", while null or "" reads the default module's
        // key. Returns null for an unknown module.
        if (prefix != null && prefix.length() > 0) {
            if (!prefix.startsWith("/")) {
                prefix = "/" + prefix;
            }
            key += prefix;
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.text(s_traceLogger.TRACE,methodName, "key is " + key);
        }
        config = (ModuleConfig)servletContext.getAttribute(key);
        if (config == null) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,methodName, "Could not find Module Config");
            }
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return config;
    }

    /**
     * <p>Returns the ActionServlet for a context.</p>
     *
     * @param servletContext The servlet context.
     * @return The ActionServlet associated with the context.
     */
    public static ActionServlet getActionServlet(ServletContext servletContext) {
        String key = "org.apache.struts.action.ACTION_SERVLET";
        ActionServlet actionServlet =(ActionServlet)servletContext.getAttribute(key);
        return actionServlet;
    }

    /**
     * <p>Returns the prefix of the module to which the current request applies it
     * there is one.</p>
     * @param regquest The servlet request.
     * @return The prefix.
     */
    public static String getPrefix(HttpServletRequest request) {
        String prefix = "";
        ModuleConfig config = getModuleConfig(request);
        if (config != null) {
            prefix = config.getPrefix();
        }
        return prefix;
    }

    /**
     * <p>Returns the request processor for the current request and context.</p>
     * @param request The servlet request.
     * @param servletContext The servlet context.
     * @return The processor.
     */
    public static RequestProcessor getRequestProcessor(HttpServletRequest request,
                                                       ServletContext servletContext) {
        String methodName = "WpsStrutsUtil.getRequestProcessor";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        // Processors are cached per module under this key plus the current module prefix, which is
        // "" for the default module.
        String key =
            "org.apache.struts.action.REQUEST_PROCESSOR" +
            getPrefix(request);
        RequestProcessor processor = (RequestProcessor) servletContext.getAttribute(key);
        if (processor == null) {
                // Lookup and creation happen outside the lock, so two first requests may each
                // build and init a processor, and the one stored last is kept. Any failure is
                // logged only at TRACE, and null is returned.
                try {
                    ModuleConfig config = getModuleConfig(request);
                    ActionServlet actionServlet = getActionServlet(servletContext);
                    processor = (RequestProcessor) RequestUtils.applicationInstance(
                        config.getControllerConfig().getProcessorClass());
                    processor.init(actionServlet, config);
                    // Cache this processor for this app, if possible
                    synchronized (servletContext) {
                        servletContext.setAttribute(key, processor);
                    }
                }
                catch(Throwable t) {
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"Error getting request processor",t);
                    }
                }

        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return processor;
    }

    /**
     * <p>Tests a module to see if it contains the proper application processor.</p>
     *
     * <p>The WPS base classes, WpsActionServlet and it's management of the various
     * application modules, expects request processors to descendent from WpsRequestProcessor.
     * If a processor does not descend from WpsRequestProcessor, the statement
     * "(WpsRequestProcessor)processor" will generate a class cast exception.</p>
     *
     * <p>This method attempts to avoid running into class cast exception by tracing
     * out an error to the logs.</p>
     *
     * @param context The servlet context.
     * @param prefix The application's module prefix.
     * @return True if this contains a valid processor, false if not.
     */
    public static boolean isValidRequestProcessor(ServletContext context, String prefix) {
        String methodName = "WpsStrutsUtil.isValidRequestProcessor";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"Checking request processor in module with prefix \"" + prefix + "\"");
        }
        ModuleConfig config = getModuleConfig(context, prefix);
        Class configProcessorClass = null;

        Class wpsProcessorClass = WpsRequestProcessor.class;
        String processorClassname = config.getControllerConfig().getProcessorClass();
        try {
            // Class.forName uses the loader of this class. A processor class visible only to
            // another loader is reported as missing and gives false.
            configProcessorClass = Class.forName(processorClassname);
        }
        catch(ClassNotFoundException e) {
            if (s_traceLogger.isLogging(s_traceLogger.ERROR)) {
                s_traceLogger.text(s_traceLogger.ERROR,methodName, messages.getMessage("error.request.processor.noclassdef", processorClassname));
            }
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.exit(s_traceLogger.TRACE,methodName);
            }
            return false;
        }

        if (!wpsProcessorClass.isAssignableFrom(configProcessorClass)) {
            if (s_traceLogger.isLogging(s_traceLogger.ERROR)) {
                s_traceLogger.text(s_traceLogger.ERROR,methodName, messages.getMessage("error.request.processor.invalid",
                                                                                       processorClassname, "\"" + prefix + "\"") +
                                   messages.getMessage("error.request.processor.notsubclass") );
            }
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.exit(s_traceLogger.TRACE,methodName);
            }
            return false;
        }

        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"The request processor " + processorClassname + " in module with prefix \"" + prefix +
                                   "\" is valid.");
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return true;
    }

    /**
     * <p>Sets the module seach path string.</p>
     * @param path The string used to search for modules.
     */
    public static void setModuleSearchPath(String path) {
        s_moduleSearchPath = path;
    }

    /**
     * <p>Performs the parsing of the search path.</p>
     */
    public static void parseModuleSearchPath() {
        String methodName = "WpsStrutsUtil.parseModuleSeachPath()";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName," the seach path is  " +
                               s_moduleSearchPath);
        }
        // setModuleSearchPath alone changes nothing. Lookups use the list parsed here.
        s_clientMethodsForSearch = BaseImplUtil.parseSearchPath(s_moduleSearchPath);
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
    }

    /**
     * <p>Includes the specified resource in the current response.</p>
     * @param uri The resource's uri.
     * @param request The servlet request.
     * @param response The servlet response.
     * @param executionContext The view command execution context.
     * @throws IOException Thrown if an I/O error occurs.
     * @throws ServletException Thrown if an servlet error occurs.
     */
    public static void include(String uri, PortletRequest request,
                               PortletResponse response, ViewCommandExecutionContext executionContext) throws IOException,
        ServletException {
        String methodName = "WpsStrutsUtil.include";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"uri: " + uri);
        }
        uri.toLowerCase();
        // Chooses the include mechanism in this order: the JSP page context when the execution
        // context has one, then the parsed include search path, then the portlet context, then a
        // request dispatcher from the servlet context.
        PortletContext portletContext = executionContext.getPortletContext();
        request.setAttribute(INCLUDE_PATH_INFO, "");
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                   " we have jsp, include it: " + uri);
            }

            if (executionContext.getPageContext() != null) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName," use pageContext.include");
                }
                PageContext pageContext = executionContext.getPageContext();

                pageContext.include(uri);
            }
            else {
                if (s_parsedIncludeSearchPath != null) {
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName," we have an include seach path");
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"s_parsedIncludeSearchPath: " + s_parsedIncludeSearchPath);
                    }
                    String file =
                        BaseImplUtil.findFile(uri, request, executionContext.getPortletContext(),
                                              s_parsedIncludeSearchPath, getModeMappings());
                    // findFile here only checks that the URI resolves on the search path. The
                    // include itself is handed the original URI and the search path again.
                    if (file != null) {
                        BaseImplUtil.include(uri, request, response, executionContext.getServletContext(),s_parsedIncludeSearchPath, getModeMappings());
                    }
                    else {
                        // With s_checkFileExistence off, a file that cannot be found is skipped
                        // without an error and adds nothing to the response.
                        if (s_checkFileExistence) {
                            throw new PortletException(messages.getMessage("error.executing.command"));
                        }
                    }
                }
                else {
                    if (portletContext != null) {
                        String file = BaseImplUtil.findFile(uri, request, executionContext.getServletContext());
                            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                                s_traceLogger.text(s_traceLogger.TRACE,methodName," we have a portlet context");
                                s_traceLogger.text(s_traceLogger.TRACE,methodName," include file " + file);

                            }
                            if (file != null) {
                                portletContext.include(uri, request, response);
                            }
                            else {
                                if (s_checkFileExistence) {
                                    throw new PortletException(messages.getMessage("error.executing.command"));
                                }
                            }
                    }
                    else {
                            RequestDispatcher rd =
                                executionContext.getServletContext().getRequestDispatcher(uri);
                            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                                s_traceLogger.text(s_traceLogger.TRACE,methodName," we don't have a portlet context");

                            }
                            // A URI the servlet context cannot dispatch to does not throw. A 400
                            // error command is saved and rendered in its place.
                            if (rd == null) {
                                ErrorResponseInfo errorInfo =
                                    new ErrorResponseInfo(400,messages.getMessage("error.include.uri",
                                                                                uri));
                                ViewCommandFactory viewCommandFactory =
                                    ViewCommandFactory.getFactory(executionContext);
                                WpsStrutsViewCommand errorViewCommand =
                                    viewCommandFactory.createCommand(errorInfo, request,executionContext);
                                errorViewCommand.saveCommand(request);
                                errorViewCommand.execute(request, response,executionContext);
                            }
                            else {
                                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                                    s_traceLogger.text(s_traceLogger.TRACE,methodName," include the file using the request dispatcher");

                                }

                                rd.include(request, response);
                            }
                    }
                }
            }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
    }

    /**
     * <p>Sets the include search path string.</p>
     * @param path The string used to search for modules.
     */
    public static void setIncludeSearchPath(String path) {
        s_includeSearchPath = path;
    }

    /**
     * <p>Performs the parsing of the include search path.</p>
     */
    public static void parseIncludeSearchPath() {
        String methodName = "WpsStrutsUtil.parseIncludeSeachPath()";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName," the seach path is  " +
                               s_includeSearchPath);
        }
        // Until this runs, s_parsedIncludeSearchPath stays null and include() skips the
        // search-path branch. isIncludePathSet reports this parsed state, not whether a path was
        // set.
        s_parsedIncludeSearchPath = BaseImplUtil.parseSearchPath(s_includeSearchPath);
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
    }

    /**
     * <p>Returns true if the include path has been set.</p>
     * @return True if set, false if not.
     */
    public static boolean isIncludePathSet() {
        boolean result = false;
        if (s_parsedIncludeSearchPath != null) {
            result = true;
        }
        return result;
    }

    /**
     * <p>Returns the parsed include path.</p>
     * @return The parsed include path.
     */
    public static ArrayList getParsedIncludePath() {
        return s_parsedIncludeSearchPath;
    }

    /**
     * <p>Returns a HashMap for the modes mapping which maps the
     * mode to it's mode mapping</p>
     * @return The mode mapping hashmap
     */
    public static HashMap getModeMappings() {
        // Built once from the labels current at the first call. Later setModePrefix calls change
        // getModePrefix but not this map, so labels must be set before the map is first used.
        if (s_modeMappings == null) {
            s_modeMappings = new HashMap();
            s_modeMappings.put(Portlet.Mode.VIEW, s_viewMode);
            s_modeMappings.put(Portlet.Mode.EDIT, s_editMode);
            s_modeMappings.put(Portlet.Mode.CONFIGURE, s_configureMode);
            s_modeMappings.put(Portlet.Mode.HELP, s_helpMode);
        }
        return s_modeMappings;
    }

    /**
     * <p>Determines if a path is absolute.  An abolute path is one that contains the
     * prefix http.</p>
     *
     * @return True if the path is absolute, false if not.
     */
    public static boolean isPathAbsolute(String uri) {
        boolean result = false;
        if (uri != null) {
            if (uri.startsWith("http")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * <p>Returns the file part of an absolute URI that points to the servlet host,
     * otherwise the URI unchanged.</p>
     */
    public static String fixupURL(PortletRequest request, String uri) {
        String methodName = "WpsStrutsUtil.fixupURL";
        String result = uri;
        if (isPathAbsolute(uri)) {
            try {
                 if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                 {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,"strutsURI begins with http");
                 }
                URL url = new URL(uri);
                String servletHost = BaseImplUtil.getHost(request);
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,"servlet host is " + servletHost);
                }
                if (url.getHost().equals(servletHost)) {
                    result = url.getFile();
                }
            }
            catch(MalformedURLException ex) {
                // do nothing keep the original value
                ;
            }
        }
        return result;
    }

    /**
     * <p>Determines if the user's group determines the user's access.</p>
     *
     * @param useGroups The value to set.
     */
    public static void setUseGroupsForAccess(boolean useGroups) {
        s_useGroupsForAccessDetermination = useGroups;
    }

    /**
     * <p>Determines if the user's group determines the user's access.</p>
     *
     * @return True if the user's group determines access, false if not.
     */
    public static boolean getUseGroupsForAccess() {
        return s_useGroupsForAccessDetermination;
    }

    /**
     * <p>Determines if the user belongs to one of the specified groups.</p>
     *
     * @param groups A list of the groups against which the user should be measured.
     * @param request The portlet request.
     * @return True if the user is in one of the groups, false if not.
     */
    public static boolean isUserInGroup(String[] groups, HttpServletRequest request) {
        String methodName = "WpsStrutsUtil.isUserInGroup";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        // Stops at the first name present in both arrays. An empty groups array gives false.
        String[] usersGroups = BaseImplUtil.getCommonNameGroups(request);
        // one match between the specified groups and the user's groups is enough
        boolean result = false;
        for(int i = 0; i < groups.length && !result; i++) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"Check user's \"role\" " + groups[i]);
            }
            for(int j = 0; j < usersGroups.length && !result; j++) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,"against \"group\" " + usersGroups[j]);
                }
                if (groups[i].equals(usersGroups[j])) {
                    result = true;
                }
            }
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return result;
    }

    /**
     * <p>Tries to extract the context relative path if the path originally passed is a full path.</p>
     * @param servletContext
     * @param path
     * @return String
     */
    public static String getContextRelativePath(ServletContext servletContext, String path)
    {
        // Turns a file system path inside the web application into a context-relative one. The web
        // root is found by resolving "/dummy.html" with getRealPath and cutting just after the '/'
        // before that name. It is cached in the servlet context under "spf_ContextPathPrefix".
        // Example: "C:\apps\web\dummy.html" becomes "C:/apps/web/dummy.html", where the name
        // starts at index 11. The root is then "C:/apps/web/", and "C:/apps/web/pages/a.jsp" turns
        // into "/pages/a.jsp".
        String result = path;

        String prefix = (String)servletContext.getAttribute("spf_ContextPathPrefix");
        if (prefix == null)
        {
            String dummy = "/dummy.html";
            String dummyPath = servletContext.getRealPath(dummy);
            // When getRealPath gives null, nothing is cached. The lookup is repeated on every call
            // and every path comes back unchanged.
            if (dummyPath != null)
            {
                // Only the computed root has backslashes turned into slashes. The incoming path is
                // compared as given, so it only matches if it already uses '/'.
                dummyPath = dummyPath.replace('\\', '/');
                int dummyStart = dummyPath.lastIndexOf(dummy);

                if (dummyStart > 0)
                {
                    prefix = dummyPath.substring(0, dummyStart + 1);
                    synchronized(servletContext)
                    {
                        servletContext.setAttribute("spf_ContextPathPrefix", prefix);
                    }
                }
            }
        }

        if (prefix != null)
        {
            if (path.startsWith(prefix))
            {
                // Cutting at length minus one keeps the slash the root ends with, so the result
                // starts with '/'.
                result = path.substring(prefix.length() - 1);
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE, "getContextRelativePath", "Found content relative path \"" +
                                                                                       result + "\" from original path \"" +
                                                                                       path + "\"");
                }
            }
        }

        return result;
    }

    /**
     * <p>Initializes the ViewCommandFactory of a module if none is set yet, using
     *    the plug-in provided factory or the default one.</p>
     *
     * @param moduleConfig - The struts module config object
     * @param moduleContext - The module context object
     * @param actionServlet - The struts action servlet object.
     * @return the ViewCommandFactory of the module.
     */
    public static ViewCommandFactory
    initializeViewCommandFactory(ModuleConfig moduleConfig,
                                 ModuleContext moduleContext,
                                 ActionServlet actionServlet)
    {
        String methodName = "initializeViewCommandFactory";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE, methodName);
        }

        // At most one factory is stored per module, and once set it is returned without consulting
        // the plug-in. A plug-in object of the wrong type is logged at ERROR and replaced by the
        // default factory, so initialisation goes on.
        ViewCommandFactory factory = ViewCommandFactory.getFactory(moduleContext);
        if (factory == null)
        {
            Object factoryObject =
                PluginConfig.getPluginObject(actionServlet, moduleConfig,
                                             "wps_struts_plugin_ViewCommandFactory");
            if (factoryObject == null)
            {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName, messages.getMessage("view.command.factory.null"));
                }
                factory = new ViewCommandFactory();
            }
            else if (factoryObject instanceof ViewCommandFactory)
            {
                factory = (ViewCommandFactory)factoryObject;
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "found plugin provided ViewCommandFactory " + factory);
                }
            }
            else
            {
                if (s_traceLogger.isLogging(s_traceLogger.ERROR))
                {
                    s_traceLogger.text(s_traceLogger.ERROR, methodName, messages.getMessage("error.view.command.factory.invalid"));
                }
                factory = new ViewCommandFactory();
            }
            ViewCommandFactory.setFactory(moduleContext, factory);
        }

        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.exit(s_traceLogger.TRACE, methodName);
        }
        return factory;
    }

    /**
     * <p>Initializes the ErrorResponseFormatter of a module if none is stored yet, using
     *    the plug-in provided formatter or the default one.</p>
     *
     * @param moduleConfig - The struts module config object
     * @param moduleContext - The module context object
     * @param actionServlet - The struts action servlet object.
     * @return the IErrorResponseFormatter of the module.
     */

    public static IErrorResponseFormatter
    initializeErrorResponseFormatter(ModuleConfig moduleConfig,
                                     ModuleContext moduleContext,
                                     ActionServlet actionServlet)
    {
        String methodName = "initializeErrorResponseFormatter";
        // Kept in the module context under "spf_ErrorResponseFormatter". The same plug-in and
        // fallback rules apply as for the view command factory, but a wrong type is logged only at
        // TRACE.
        IErrorResponseFormatter formatter =
            (IErrorResponseFormatter)moduleContext.getObject("spf_ErrorResponseFormatter");
        if (formatter == null)
        {
            Object formatterObject =
                PluginConfig.getPluginObject(actionServlet, moduleConfig,
                                             "wps_struts_plugin_ErrorResponseFormatter");

            if (formatterObject == null)
            {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "creating default ErrorResponseFormatter");
                }
                formatter = new DefaultErrorResponseFormatter();
            }
            else if (formatterObject instanceof IErrorResponseFormatter)
            {
                formatter = (IErrorResponseFormatter)formatterObject;
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "found plugin provided ErrorResponseFormatter " +
                                       formatter);
                }
            }
            else
            {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "Found Error response formatter which is not instance of IErrorResponseFormatter. Using default instead");
                }
                formatter = new DefaultErrorResponseFormatter();
            }
            moduleContext.storeObject("spf_ErrorResponseFormatter", formatter);
        }
        return formatter;
    }

    /**
     * processException method is called from executeCommand while executing the command
     * takes care of the exception
     * @param exception
     * @param request
     * @param response
     * @param executionContext
     * @return WpsStrutsViewCommand
     */

    public static WpsStrutsViewCommand processException(Exception exception,
                                                        HttpServletRequest request,
                                                        HttpServletResponse response,
                                                        ViewCommandExecutionContext executionContext){
            String methodName = "processException";
            // Turns a failed command into a replacement view command, using the global exception
            // configs of the module selected on the request. Returns null in these cases: no
            // module is selected, nothing matches and the exception is not a WpsStrutsException,
            // the matching config has no path, or anything throws.
            WpsStrutsViewCommand command = null;
            try {
                ModuleConfig moduleConfig = getModuleConfig(request);
                if( moduleConfig != null ){
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                    {
                        s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                           "module prefix is " + moduleConfig.getPrefix());
                    }
                    ModuleContext moduleContext = executionContext.getModuleContext();
                    ViewCommandExecutionContext context =
                        new ViewCommandExecutionContext(executionContext.getPortletContext(), moduleContext,
                                                        executionContext.getServletContext());
                    ExceptionConfig exceptionConfig = null;
                    Class type = exception.getClass();
                    // Walks from the exception's own class up through its superclasses, so the
                    // most specific registered type wins. A subclass of java.io.IOException is
                    // looked up under its own name first. Then come java.io.IOException,
                    // java.lang.Exception, java.lang.Throwable and java.lang.Object.
                    do {
                      String name = type.getName();

                      if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                          s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                             "look for global exception handler for exception " +
                                                 name);
                      }
                      exceptionConfig = moduleConfig.findExceptionConfig(name);
                      if (exceptionConfig != null) break;
                      type = type.getSuperclass();
                    }while (type != null);

                    if( exceptionConfig == null ){
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                        {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                               "Could not find a global exception handler for exception " +
                                               exception.getClass().getName());
                        }
                        ExceptionConfig[] configs = moduleConfig.findExceptionConfigs();
                        for(int i = 0; i < configs.length; i++) {
                            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                                s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                                   "global exception handler " +
                                                       configs[i].getType());
                            }
                        }
                        // Use the default style of error response for
                        // exceptions that are derived from base exceptions which SPF
                        // may throw
                        if (exception instanceof WpsStrutsException) {
                            // Only exceptions of SPF's own type become a 500 error command here.
                            // All others leave the command null, so the caller rethrows them.
                            ViewCommandFactory commandFactory =
                                ViewCommandFactory.getFactory(moduleContext);
                            ErrorResponseInfo errorInfo =
                                new ErrorResponseInfo(500,messages.getMessage("error.unhandled.exception",
                                                                            exception));
                            command = commandFactory.createCommand(errorInfo, request, context);
                        }
                    }
                    else{

                       if (s_traceLogger.isLogging(s_traceLogger.ERROR)) {
                           s_traceLogger.text(s_traceLogger.ERROR,methodName,
                                              messages.getMessage("exception.global.handler",
                                                                  exception.getClass().getName()));
                       }
                       ExceptionHandler handler =
                       (ExceptionHandler) RequestUtils.applicationInstance(exceptionConfig.getHandler());
                       if( exceptionConfig.getPath() != null ){
                           if (s_traceLogger.isLogging(s_traceLogger.ERROR)) {
                               s_traceLogger.text(s_traceLogger.ERROR,methodName,
                                                  messages.getMessage("exception.config.path",
                                                                      exceptionConfig.getPath()));
                           }
                           // The handler is called with null for both mapping and form, so a
                           // configured handler must accept that. Its forward becomes a command
                           // through createViewCommand, which gives null on any failure.
                           ActionForward actionForward = handler.execute(exception,exceptionConfig,null,null,request,response);
                           command = createViewCommand(actionForward.getPath(),request);
                       }else{
                           if (s_traceLogger.isLogging(s_traceLogger.ERROR)) {
                               s_traceLogger.text(s_traceLogger.ERROR,methodName,
                                                  messages.getMessage("exception.config.no.path"));
                           }
                       }
                    }
                }
            }
            catch(Exception ex) {
                if (s_traceLogger.isLogging(s_traceLogger.ERROR)) {
                    s_traceLogger.text(s_traceLogger.ERROR,methodName,
                                       messages.getMessage("error.exception.caught",
                                                           ex.toString()));
                    s_traceLogger.text(s_traceLogger.ERROR,methodName,
                                       messages.getMessage("command.null"));
                  }
                  command = null;
            }
            return command;
    }

    /**
     * <p>Get an Action Mapping for a uri called.</p>
     * @param uri The uri for the action.
     * @param request The portlet request.
     * @param strutsInfo The struts info.
     * @param servletContext The servlet context.
     * @return The found Action Mapping or null if not found.
     */
    public static ActionMapping getActionMapping(String uri, PortletRequest request,
                                                 WpsStrutsInfo strutsInfo, ServletContext servletContext) {
        String methodName = "getActionMapping";
        ActionMapping actionMapping = null;
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"uri is  " + uri);
        }
        // Only paths matching the Struts servlet mapping can yield a mapping. Absolute paths and
        // all others give null.
        if (matchesServletMapping(uri, strutsInfo)) {
            String path = uri;
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"path is  " + path);
            }
            if (!isPathAbsolute(path)) {
                // get the current application
                ModuleConfig currentConfig = getModuleConfig(request);
                String currentPrefix = currentConfig.getPrefix();
                // get the application from the path
                String prefix = getPrefixFromPath(path, request);

                // get the path within the application
                RequestUtils.selectModule(prefix, request, servletContext);
                // remove the prefix from the path because the command
                // manager also removes the prefix
                // we want to find a mapping in the current app that will
                // look like the current app to the command manager
                path = removePrefix(request, path);
                // The prefix was removed above, so the path now looks like a path inside the
                // selected module. The caller's module is selected again right after.
                actionMapping = findActionMapping(path, request, strutsInfo);
                // reset the application
                RequestUtils.selectModule(currentPrefix, request, servletContext);
            } else {
                 if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                      s_traceLogger.text(s_traceLogger.TRACE,methodName,"path is absolute, just return as is");
                 }
            }
        }
        return actionMapping;
    }

    /**
     * <p>Finds an action mapping for a uri</p>
     *
     * @param uri The uri for which the action mapping should be found.
     * @param request The portlet request.
     * @param strutsInfo The struts info.
     * @return The action maping or null if not found.
     */
    public static ActionMapping findActionMapping(String uri, PortletRequest request,
                                                  WpsStrutsInfo strutsInfo) {
        String methodName = "findActionMapping";
        ModuleConfig moduleConfig = getModuleConfig(request);
        // findActionConfig expects the path without its extension, e.g. "/logon" for "/logon.do".
        String path = removeServletMapping(uri, strutsInfo);
        ActionMapping actionMapping =(ActionMapping) moduleConfig.findActionConfig(path);
        if (actionMapping == null) {
             if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                 s_traceLogger.text(s_traceLogger.TRACE,methodName,"did NOT find the action mapping");
             }
             // With no action for this path, the first action marked unknown="true" is used, or
             // null if there is none.
             ActionConfig[] configs = moduleConfig.findActionConfigs();
             for(int i = 0; actionMapping == null && i < configs.length; i++) {
                 if(configs[i].getUnknown()) {
                     actionMapping = (ActionMapping)configs[i];
                 }
             }
        }
        return actionMapping;
    }

    /**
     * <p>Finds an action mapping for a uri</p>
     * @param uri The uri.
     * @param request The portlet request.
     * @param strutsInfo The struts info.
     * @return The found Struts Action or null if not found.
     */
    public static ActionMapping findActionMapping(String uri, PortletRequest request,
                                                  WpsStrutsInfo strutsInfo, ServletContext context) {
            String methodName = "findActionMapping";
            ActionMapping actionMapping = null;
            // Example with module "/admin" and "*.do": "/admin/edit.do?id=3" gives prefix "/admin"
            // and path "/edit". The uri must start with the prefix, since that many characters are
            // cut from its front. There is no fallback to an unknown action here.
            String prefix = getPrefixFromPath(uri, request);
            String path = uri.substring(prefix.length());
            int index = path.indexOf('?');
            if (index != -1) {
                path = path.substring(0, index);
            }
            path = removeServletMapping(path, strutsInfo);
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,"prefix is " + prefix + " and path is " + path);
                }
            ModuleConfig moduleConfig =
                (ModuleConfig)context.getAttribute("org.apache.struts.action.MODULE" +
                                                   prefix);
            if (moduleConfig != null) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,"module prefix is " +
                                       moduleConfig.getPrefix());
                }
                actionMapping =(ActionMapping)moduleConfig.findActionConfig(path);
            }
            return actionMapping;
    }

    /**
     * <p>Returns the release number of the base implementation.</p>
     *
     * @return The release number.
     */
    public static int getBaseReleaseNumber() {
        return s_baseReleaseNumber;
    }

    /**
     * <p>Returns the WPS release number for which this SPF build was compiled.</p>
     *
     * @return The release number.
     */
    public static int getReleaseNumber() {
        return s_wpsReleaseNumber;
    }

    /**
     * <p>Sets the state of the variable that identifies whether to use the prefix to compute
     * the key under which the command is stored in the session or not.</p>
     *
     * @param setting The prefix setting.
     */
    public static void setCommandsPrefix(String setting) {
        // Only "prefix", in any case, keys commands by module prefix. Every other value keys them
        // by portlet mode, and null throws NullPointerException.
        if (setting.equalsIgnoreCase("prefix")) {
            s_commandPrefix = true;
        }
        else {
            s_commandPrefix = false;
        }
    }

    /**
     * <p>Returns the command prefix which is based on the mode or the url encoded prefix.</p>
     * @param request The servlet request.
     * @return The prefix.
     */
    public static String getCommandsPrefix(HttpServletRequest request) {
        String prefix = "";
        // In mode keying, the key is the mode's toString(). A request that is not a PortletRequest
        // yields "".
        if (s_commandPrefix) {
            prefix = getPrefix(request);
        }
        else {
            if (request instanceof PortletRequest) {
                Portlet.Mode mode = ((PortletRequest)request).getMode();
                prefix = mode.toString();
            }
        }
        return prefix;
    }

    /**
     * <p>Returns the previous command prefix which is based on the previous mode.</p>
     * @param request The servlet request.
     * @return The prefix.
     */
    public static String getPreviousCommandsPrefix(HttpServletRequest request) {
        String prefix = null;
        // Always mode-based, even when commands are keyed by module prefix. null when no previous
        // mode is stored.
        if (request instanceof PortletRequest) {
            Portlet.Mode previousMode = getPreviousMode((PortletRequest)request); 
            if (previousMode != null) {
                 prefix = previousMode.toString();
            }
        }
        return prefix;
    }

    /**
     * <p>Checks whether the concrete portlet name given in the query string, if any,
     * matches the current concrete portlet name.</p>
     * @param request
     * @param queryString
     * @return boolean
     */
    public static boolean matchConcretePortletName(PortletRequest request, String queryString) {

        String methodName = "matchConcretePortletName";
        // Defaults to true. Only a name in the query string that differs from a known current name
        // gives false. A missing name, an unknown current name, or any exception, such as a null
        // query string, lets the message through.
        boolean portletsMatch = true;

        try {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)){
                s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                   "The query string is " + queryString);
            }
            String concreteName = null;
            if( queryString.indexOf("spf_concreteName") != -1 ){

                // Pairs are split on '&' only, and the first "spf_concreteName" found wins.
                StringTokenizer st = new StringTokenizer(queryString,"&");
                while (st.hasMoreTokens()) {
                  String nameValue = st.nextToken();
                  int equalIndex = nameValue.indexOf('=');
                  if (equalIndex > 0) {
                    String name = nameValue.substring(0, equalIndex);
                    String value = nameValue.substring(equalIndex + 1);
                    if (name.equals("spf_concreteName")) {
                      concreteName = value;
                      break;
                    }
                  }
                }

            }
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)){
                s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                   "The concreteName is " + concreteName);
            }

            if( concreteName != null ){

                String currentConcreteName = BaseImplUtil.getConcretePortletName(request);

                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "The concrete portlet name is " + currentConcreteName );
                }

                if( currentConcreteName != null && ! currentConcreteName.equals(concreteName)){
                    portletsMatch = false;
                    if( s_traceLogger.isLogging(s_traceLogger.TRACE))
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"Name " +
                                           concreteName + " does not match");

                }
            }

        }
        catch(Exception ex){
            if( s_traceLogger.isLogging(s_traceLogger.TRACE))
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"Exception trying to process matchConcretePortletName, return true");
            portletsMatch = true;
        }

        return portletsMatch;

    }


    /**
     * <p>Resolves a forward message to the path of the matching global forward,
     * with its module prefix and query string.</p>
     * @param forward
     * @param servletContext
     * @param request
     * @return String
     */
    public static String getActionFromForward(String forward, ServletContext servletContext,
                                              PortletRequest request){
        String methodName = "getActionFromForward";
        // Example: ":/admin/save?x=1", where module "/admin" has a global forward "save" with path
        // "/save.do", gives "/admin/save.do?x=1". Returns null when the portlet name does not
        // match, the forward does not exist, or anything throws.
        String strutsAction = null;
        try {
            if( forward.startsWith(":"))
                forward = forward.substring(1);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                   "Forward Message received is " + forward);
            ModuleConfig moduleConfig = getModuleConfig(servletContext,"");
            // split off the query string
            int index = forward.indexOf("?");
            String queryString = "";
            if (index != -1) {
                queryString = forward.substring(index + 1);
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "query string is " +
                                       queryString);
                }
                forward = forward.substring(0,index);
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "forward without query string is " +
                                       forward);
                }
            }
            boolean sendMessage = matchConcretePortletName(request, queryString );
            if( sendMessage ){
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "Check if forward message is prefixed ");
                }
                String forwardPrefix = getPrefixFromPath(forward, request);
                // getPrefixFromPath never returns null, so this always runs. For "" the default
                // module is used and nothing is cut.
                if (forwardPrefix != null) {
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                           "forward prefix is " +
                                           forwardPrefix);
                    }
                    moduleConfig = getModuleConfig(servletContext, forwardPrefix);
                    // The cut also drops the '/' after the prefix: "/admin/save" minus "/admin"
                    // and one more character is "save".
                    if( forward.startsWith(forwardPrefix) &&
                        forwardPrefix.length() > 1 )
                        forward = forward.substring( forwardPrefix.length()+1 );
                }

                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,                                   "Forward is " + forward);
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,                                   "Module Config prefix is " + moduleConfig.getPrefix());
                }

                // Forward names are looked up without a leading '/'.
                if( forward.startsWith("/"))
                  forward = forward.substring(1);

                ForwardConfig forwardConfig = moduleConfig.findForwardConfig(forward);
                      if(forwardConfig!=null)
                      {
                         String path = forwardConfig.getPath();
                         if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                             s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                                "Path is " + path);
                         }
                         if (queryString.length() > 0) {
                             // When the forward path already has a query, the new one is appended
                             // with '&'.
                             if (path.indexOf("?") > 0) {
                                 path += "&" + queryString;
                             }
                             else
                                 path += "?" + queryString;
                         }
                         // The module prefix goes in front of the path. The default module adds
                         // nothing.
                         if( moduleConfig.getPrefix().length() > 0 )
                             path = moduleConfig.getPrefix() + path;
                         if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                             s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                                "Path with query string is " +
                                                path);
                         }
                         strutsAction = path;
                      }
            }
            else {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                    s_traceLogger.text(s_traceLogger.TRACE, methodName,
                                       "The specified concrete portlet name did not match");
            }
        }
        catch(Exception ex){
            strutsAction = null;
        }
        return strutsAction;
    }

    /**
     * <p>Encodes the specified name through the base implementation if it provides
     * getEncodedName; otherwise returns the name unchanged.</p>
     *
     * @param request The servlet request.
     * @param name The name to encode.
     * @return The encoded name.
     */
    public static String encodeName(HttpServletRequest request, String name) {
        String methodName = "encodeName";
        PortletRequest pRequest = getPortletRequest(request);
        return encodeName(pRequest, name);
    }

    /**
     * <p>Encodes the specified name through the base implementation if it provides
     * getEncodedName; otherwise returns the name unchanged.</p>
     *
     * @param request The portlet request.
     * @param name The name to encode.
     * @return The encoded name.
     */
    public static String encodeName(PortletRequest portletRequest, String name) {
        String methodName = "encodeName";
        String encodedName = name;
        // Without getEncodedName in the base jar, or when calling it fails, the name comes back
        // unchanged. Keys built with it then differ from the encoded ones.
        if (BaseImplUtil_getEncodedName != null) {
            try {
                Object temp = null;
                Object[] args = new Object[2];
                args[0] = portletRequest;
                args[1] = encodedName;
                encodedName =(String)BaseImplUtil_getEncodedName.invoke(temp, args);
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,"called BaseImplUtil.getEncodedName");
                }
            }
            catch(Exception ex) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                       "exception trying to call BaseImplUtil.getEncodedName " +
                                       ex.toString());
                }
            }
        }
        else {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"could not find BaseImplUtil.getEncodedName");
            }
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"encoded name is " +
                               encodedName);
        }
        return encodedName;
    }

    /**
     * <p>Returns the real path.</p>
     *
     * @param path The original path to map to the real path.
     * @param request The servlet reqeust.
     * @return The real path.
     */
    public static String getRealPath(String path, HttpServletRequest request) {
        PortletRequest pRequest = getPortletRequest(request);
        ActionServlet actionServlet=getWpsActionServlet(pRequest);
        ServletContext servletContext = actionServlet.getServletContext();
        return getRealPath(path, request, servletContext);
    }

    /**
     * <p>Returns the real path.</p>
     *
     * @param path The original path to map to the real path.
     * @param request The servlet reqeust.
     * @param servletContext The servlet context.
     * @return The real path.
     */
    public static String getRealPath(String path, HttpServletRequest request,
                                     ServletContext servletContext) {
        // Any ':' counts, so a file path like "C:\img\a.gif" is also returned unchanged.
        String realPath = path;
        // paths containing a scheme like http, https, or ftp are returned unchanged
        if (realPath.indexOf(':') < 0) {
            // Example: under context "/app", "/app/img/a.gif" is resolved as "/img/a.gif".
            // getRealPath may return null when the container cannot translate the path.
            String contextPath = request.getContextPath();
            if (realPath.startsWith(contextPath)) {
                realPath = path.substring(contextPath.length());
            }
            realPath = servletContext.getRealPath(realPath);
        }
        return realPath;
    }

    /**
     * <p>Gets the prefix of the app to which the URI refers.</p>
     * @param String path the path for which the prefox is needed.
     * @param request The servlet request.
     * @return The prefix.
     */
    public static String getPrefixFromPath(String path, HttpServletRequest request) {
        String prefix = "";
        try {
            PortletRequest pRequest = getPortletRequest(request);
            WpsActionServlet servlet = getWpsActionServlet(pRequest);
            WpsStrutsInfo strutsInfo = servlet.getStrutsInfo();
            String servletMapping = strutsInfo.getStrutsServletMapping();
            if (matchesServletMapping(path, strutsInfo)) {
                // handle prefix mapping
                String prefixMapping = "/*";
                if (!servletMapping.endsWith(prefixMapping)) {
                    int index = path.lastIndexOf("/");
                    if( index != -1 ){
                    prefix = path.substring(0, index);
                    }
                    else{
                        // this condition occurs if the path is like abc.struts
                        prefix = "";
                    }
                }
            }
            else {
                if (!isPathAbsolute(path)) {
                    int index = path.lastIndexOf("/");
                    if( index != -1 ){
                    prefix = path.substring(0, index);
                    }
                    else{
                        // this condition occurs if the path is like abc.struts
                        prefix = "";
                    }
                }
            }
            // check and see whether this is a real app module
            ServletContext context = servlet.getServletContext();
            // Each pass tests the candidate as given and with a '/' in front, so a candidate
            // "admin" also finds module "/admin". When no '/' is left, the loop ends with "", the
            // default module.
            while (!findPrefix(context, prefix)) {
                if (!findPrefix(context, "/" + prefix)) {
                    int index = prefix.lastIndexOf('/');
                    if (index == -1) {
                        prefix = "";
                        break;
                    }
                    prefix = prefix.substring(0, index);
                }
                else {
                    break;
                }
            }
            // A non-empty result always starts with '/', whichever of the two forms matched above.
            if (prefix.length() > 0 && !prefix.startsWith("/")) {
                prefix = "/" + prefix;
            }
        }
        catch(Exception ex) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,"getPrefixFromPath",
                                   "Exception determining prefix from path " +
                                   ex.toString());
            }
            ex.printStackTrace();
            prefix = "";
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,"getPrefixFromPath",
                               "the path is " + path +
                               " and the prefix is " + prefix);
        }
        return prefix;
    }

    /**
     * <p>Initializes the command factory.</p>
     *
     * @param servletContext The servlet context
     * @param wpsActionServlet  The action servlet.
     */
    public static void initCommandFactory(ServletContext servletContext,
                                          WpsActionServlet wpsActionServlet) {
        String methodName = "initCommandFactory";

        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            s_traceLogger.text(s_traceLogger.TRACE,
                               methodName,
                               "Initialize View Command factory for \"\"");

        // The default module is handled first, then each registered prefix, and modules without a
        // config are skipped. A module already initialised keeps its factory and formatter.
        ModuleConfig moduleConfig = getModuleConfig(servletContext, "");
        ModuleContext moduleContext =
            new ModuleContext(servletContext, "");
        if (moduleConfig != null) {
            // initialize view command factory
            initializeViewCommandFactory(moduleConfig, moduleContext,
                                         wpsActionServlet);
            initializeErrorResponseFormatter(moduleConfig, moduleContext,
                                             wpsActionServlet);
        }
        String prefixes[] = RequestUtils.getModulePrefixes(servletContext);
        for(int i = 0; i < prefixes.length; i++) {

            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                s_traceLogger.text(s_traceLogger.TRACE,
                                   methodName,
                                   "Initialize View Command factory for " +
                                   prefixes[i]);
            moduleConfig =
                    getModuleConfig(servletContext, prefixes[i]);
            moduleContext =
                    new ModuleContext(servletContext, prefixes[i]);
            if (moduleConfig != null) {
                // initialize view command factory
                initializeViewCommandFactory(moduleConfig, moduleContext,
                                             wpsActionServlet);
                initializeErrorResponseFormatter(moduleConfig, moduleContext,
                                                 wpsActionServlet);
            }

        }

    }

    /**
     * <p>Removes the prefix from the path if the module config associated with
     * the request has a prefix.</p>
     *
     * @param request The portlet request.
     * @param path The path from which the prefix should be removed.
     * @return The path without the prefix.
     */
    public static String removePrefix(PortletRequest request, String path) {
        String methodName = "removePrefix";
        String result = path;
        // Only the selected module's prefix is removed, and only from a path that starts with it.
        // In module "/admin", "/admin/list.do" becomes "/list.do".
        ModuleConfig config = getModuleConfig(request);
        if (config != null) {
            String prefix = config.getPrefix();
            if (prefix != null && prefix.length() > 0) {
                if (path.startsWith(prefix)) {
                    result = path.substring(prefix.length());
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                           "removed prefix from " + path +
                                           " and returned " + result);
                    }
                }
            }
        }
        return result;
    }

    /**
     * <p>Removes the struts servlet mapping from a path.</p>
     *
     * @param path The path.
     * @param strutsInfo The struts info.
     * @return The path without the servlet mapping.
     */
    public static String removeServletMapping(String path, WpsStrutsInfo strutsInfo) {
        String methodName = "removeServletMapping";
        String result = path;
        // Assumes the path ends with the mapped extension. The last characters are cut by the
        // suffix length without checking, so under "*.do", "/logon.do" becomes "/logon". Other
        // mapping forms return the path unchanged.
        String matchExpr = strutsInfo.getStrutsServletMapping();
        if (matchExpr.startsWith("*.")) {
            // extension mapping
            String suffix = matchExpr.substring(1);
            result = result.substring(0, result.length() - suffix.length());
        }
        return result;
    }

    /**
     * <p>Removes the anchor from a path.</p>
     *
     * @param path The original path.
     * @return The path without the anchor.
     */
    public static String removeAnchor(String path) {
        String result = path;
        // A '#' in position 0 is kept, so "#top" comes back unchanged.
        int index = result.indexOf("#");
        if (index > 0) {
            result = result.substring(0, index);
        }
        return result;
    }

    /**
     * <p>Locates the forward path within an action.</p>
     *
     * @param request The portlet request.
     * @param forwardName The name of the forward.
     * @return The real forward path.
     */
    public static String findForward(PortletRequest request, String forwardName) {
        String methodName = "findForward";
        ActionMapping actionMapping =
(ActionMapping)request.getAttribute("org.apache.struts.action.mapping.instance");

        // The mapping on the request is tried first, then the module's global forwards.
        // Module-relative paths get the selected module's prefix, so "/list.jsp" in "/admin"
        // becomes "/admin/list.jsp". Context-relative paths come back as they are, and null means
        // nothing was found.
        String forwardPath = null;
        if (actionMapping != null) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                   "we have a mapping");
            }
            ActionForward forward =(ActionForward) actionMapping.findForward(forwardName);
            if (forward != null) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                       "we have a forward for the mapping");
                }
                forwardPath = forward.getPath();
                if (!forward.getContextRelative()) {

                    // Process the new URI in this module
                    ModuleConfig config = getModuleConfig(request);
                    if (config != null){
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                               "config prefix is " +
                                               config.getPrefix());
                        }
                        forwardPath = config.getPrefix() + forwardPath;
                    }
                }
            }
        }
        else {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                   "no mapping, use the ModuleConfig");
            }
            ModuleConfig config = getModuleConfig(request);
            if (config != null){
                ForwardConfig forwardConfig = config.findForwardConfig(forwardName);
                      if(forwardConfig!=null)
                      {
                         forwardPath = forwardConfig.getPath();
                         if(!forwardConfig.getContextRelative())
                         {
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                               "config prefix is " +
                                               config.getPrefix());
                        }

                             forwardPath = config.getPrefix() + forwardPath;
                      }
                      }
                  }
        }
         if( s_traceLogger.isLogging(s_traceLogger.TRACE))
             s_traceLogger.text(s_traceLogger.TRACE,methodName,"forwardPath" + forwardPath);
        return forwardPath;
    }

    /**
     * <p>Gets the portlet request from the servlet request.</p>
     *
     * @param request The servlet request.
     * @return The portlet request.
     */

    public static PortletRequest getPortletRequest(ServletRequest request) {
        String methodName = "getPortletRequest";
        PortletRequest pRequest = null;
        // Tries four sources in order: the request itself, the request inside a Struts multipart
        // wrapper, the base implementation's getPortletRequest, and the current portlet request
        // kept by BaseImplUtil.
        if (request instanceof PortletRequest) {
            pRequest = (PortletRequest)request;
        }
        else {
             // check for a multi-part request
             if (request instanceof MultipartRequestWrapper) {
                 HttpServletRequest sRequest = ((MultipartRequestWrapper)request).getRequest();
                 if (sRequest instanceof PortletRequest) {
                     pRequest = (PortletRequest)sRequest;
                 }
            }
        }
        if( pRequest == null && BaseImplUtil_getPortletRequest != null ) {
            try {
                Object temp = null;
                Object[] args = new Object[1];
                // A request that is not an HttpServletRequest fails this cast inside the try and
                // falls through to the current portlet request.
                args[0] = (HttpServletRequest)request;
                pRequest =(PortletRequest)BaseImplUtil_getPortletRequest.invoke(temp, args);
            }
            catch(Exception ex) {
                // ignored, the current portlet request is used instead
            }
        }
        if ( pRequest == null ) {
            pRequest = BaseImplUtil.getCurrentPortletRequest();
        }
        return pRequest;
    }

    /**
     * <p>Gets the portlet response from the servlet request and servlet response.</p>
     *
     * @param response The servlet response.
     * @param request The servlet request.
     * @return The portlet response.
     */
    public static PortletResponse getPortletResponse(ServletResponse response,
                                                     ServletRequest request) {
        String methodName = "getPortletResponse[2]";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                               "response passed in " + response);
        }
        PortletResponse pResponse = null;
        // Same order as getPortletRequest: the response itself, then the base lookup by request,
        // then the current portlet response.
        if (response instanceof PortletResponse) {
            pResponse = (PortletResponse)response;
        }
        if (pResponse == null) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                   "BaseImplUtil_getPortletResponse: " +
                                   BaseImplUtil_getPortletResponse);
            }
            if (BaseImplUtil_getPortletResponse != null) {
                try {
                    Object temp = null;
                    Object[] args = new Object[1];
                    args[0] =(HttpServletRequest)request;
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                           "invoking BaseImplUtil_getPortletResponse");
                    }
                    pResponse =(PortletResponse)BaseImplUtil_getPortletResponse.invoke(temp, args);
                }
                catch(Exception ex) {
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                           "caught exception " + ex);
                    }
                }
            }
            else {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                           "base getPortletResponse does not exist");
                }
            }
        }
        if (pResponse == null) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                  s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                   "response is still null, calling BaseImplUtil.getCurrentPortletResponse");
            }
            pResponse = BaseImplUtil.getCurrentPortletResponse();
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                               "returning " + pResponse);
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return pResponse;
    }

    /**
     * <p>Gets the portlet response from the servlet request.</p>
     *
     * @param request The servlet request.
     * @return The portlet response.
     */
    public static PortletResponse getPortletResponse(ServletRequest request) {
        String methodName = "getPortletResponse[1]";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        PortletResponse pResponse = null;
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE, methodName,
                               "BaseImplUtil_getPortletResponse: " +
                               BaseImplUtil_getPortletResponse);
        }
        // No response is available to test, so the base lookup by request comes first. The current
        // portlet response is the last fallback.
        if (BaseImplUtil_getPortletResponse != null) {
            try {
                    Object temp = null;
                    Object[] args = new Object[1];
                    args[0] =(HttpServletRequest)request;
                    pResponse =(PortletResponse)BaseImplUtil_getPortletResponse.invoke(temp, args);
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                           "after invoking. " +
                                           pResponse);
                    }
            }
            catch(Exception ex) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                       "caught exception: " +
                                       ex);
                }
            }
        }
        else {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"base getPortletResponse does not exist");
            }
        }
        if (pResponse == null) {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"response is still null");
            }
            pResponse = BaseImplUtil.getCurrentPortletResponse();
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,
                               "returning pResponse: " + pResponse);
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return pResponse;
    }

    /**
     * <p>Gets the Struts version</p>
     * @return The Struts version
     */
    public static String getStrutsVersion() {
        String strutsVersion = "";
        try {
            // The context class loader is preferred, and the loader of this class is used only
            // when the thread has none. A missing file ends in the catch and yields "", while a
            // missing key yields null.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            if (classLoader == null) {
               classLoader = WpsStrutsUtil.class.getClassLoader();
            }
            URL url = classLoader.getResource("version.properties");
            InputStream is = url.openStream();
            Properties properties = new Properties();
            try {
                properties.load(is);
            }
            finally {
                is.close();
            }
            strutsVersion = properties.getProperty("struts.version");
        }
        catch(Exception ex) {
            // just ignore the exception, the purpose of fetching this information
            // is not vital to the operation of the code.
        }
        return strutsVersion;
    }

    /**
     * <p>Gets the Struts Portlet Framework version</p>
     * @return The Struts Portlet Framework version
     */
    public static String getStrutsPortletFrameworkVersion() {
        String strutsPortletFrameworkVersion = "";
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            if (classLoader == null) {
               classLoader = WpsStrutsUtil.class.getClassLoader();
            }
            URL url = classLoader.getResource("version.properties");
            InputStream is = url.openStream();
            Properties properties = new Properties();
            try {
                properties.load(is);
            }
            finally {
                is.close();
            }
            strutsPortletFrameworkVersion = properties.getProperty("struts.portlet.framework.version");
        }
        catch(Exception ex) {
            // just ignore the exception, the purpose of fetching this information
            // is not vital to the operation of the code.
        }
        return strutsPortletFrameworkVersion;
    }

    /**
     * <p>Obtains the action servlet from the portlet request.</p>
     * @param pRequest The portlet request.
     * @return The action servlet.
     */
    public static WpsActionServlet getWpsActionServlet(PortletRequest pRequest) {
        // Null until setWpsActionServlet has run for this request. Most methods here treat that as
        // "no servlet" and do nothing.
        return (WpsActionServlet)pRequest.getAttribute("org.apache.struts.action.ACTION_SERVLET");
    }

    /**
     * <p>Stores the action servlet as an attribute of the portlet request.</p>
     *
     * @param pRequest The portlet request.
     * @param wpsActionServlet The WPS action servlet.
     */
    public static void setWpsActionServlet(PortletRequest pRequest,
                                           WpsActionServlet wpsActionServlet) {
        pRequest.setAttribute("org.apache.struts.action.ACTION_SERVLET",wpsActionServlet);
    }

     /**
      * <p>Initializes the command manager</p>
      * @param actionServlet The action servlet.
      * @throws UnavailableException Thrown is an error occurs.
      */
    public static void initializeCommandManager(ActionServlet actionServlet)
        throws UnavailableException {
        // get the command manager factory (CommandManagerFactory)
        // and store it
        String methodName = "initializeCommandManager";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        ServletContext servletContext = actionServlet.getServletContext();
        CommandManagerFactory factory =
            CommandManagerFactory.getFactory(servletContext);
        // Unlike the per-module factories, a plug-in of the wrong type is fatal here:
        // UnavailableException stops initialisation. With no plug-in, the session-based factory is
        // stored.
        if (factory == null) {
            // check whether there is a plugin for the command manager factory
            Object factoryObject =
                PluginServletContext.getPluginObject(actionServlet,
                                                     "wps_struts_plugin_CommandManagerFactory");
            if (factoryObject != null) {
                // verify that the plugin is the proper type and use
                // the factory if it is
                if (factoryObject instanceof CommandManagerFactory) {
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,
                                           "Found a plugin CommandManagerFactory of class " +
                                           factoryObject.getClass().getName());

                    }
                    factory = (CommandManagerFactory)factoryObject;
                }
                else {
                    if (s_traceLogger.isLogging(s_traceLogger.ERROR)) {
                        s_traceLogger.text(s_traceLogger.ERROR,methodName,
                                           messages.getMessage("error.command.manager.invalid"));
                    }
                    throw new UnavailableException(messages.getMessage("error.command.manager.invalid"));
                }
            }
            else {
                // use the default factory
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,messages.getMessage("command.manager.null"));
                }
                factory = new SessionCommandManagerFactory();
            }
            CommandManagerFactory.setFactory(servletContext, factory);
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
    }

    /**
     * <p>Gets the current command from the saved attribute associated with
     * the current application module.</p>
     *
     * @param pRequest  The portlet request.
     * @return The current command.
     * @throws PortletException Thrown if an error occurs.
     */
    public static IViewCommand getCommand(PortletRequest pRequest) throws PortletException {
        String methodName = "getCommand[1]";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
        }
        IViewCommand command = null;
        // Returns null when no servlet is on the request. The CommandManagerFactory must already
        // have been set up by initializeCommandManager.
        WpsActionServlet wpsActionServlet = getWpsActionServlet(pRequest);
        if (wpsActionServlet != null) {
            ServletContext servletContext = wpsActionServlet.getServletContext();
            CommandManagerFactory factory = CommandManagerFactory.getFactory(servletContext);
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"the command factory: " + factory);
            }
            command = factory.getCommand(pRequest, null);
        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"getCommand is returning command " + command);
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return command;
    }

    /**
     * <p>Gets the current command from the saved attribute associated with
     * the current application module.  This form of the method provides
     * the flexibility of obtaining the command attributes for a different
     * prefix than the prefix of the current module.</p>
     *
     * @param pRequest  The portlet request.
     * @param prefix The prefix of the application for the command.
     * @return The current command.
     * @throws PortletException Thrown if an error occurs.
     */
    public static IViewCommand getCommand(PortletRequest pRequest, String prefix) throws PortletException {
        IViewCommand command = null;
        WpsActionServlet wpsActionServlet = getWpsActionServlet(pRequest);
        if (wpsActionServlet != null) {
            ServletContext servletContext = wpsActionServlet.getServletContext();
            CommandManagerFactory factory = CommandManagerFactory.getFactory(servletContext);
            command =(IViewCommand)factory.getCommand(pRequest, null, prefix);
        }
        return command;
    }

    /**
     * <p>Sets the current command to the specified command in the attribute associated with
     * the current application module.</p>
     *
     * @param pRequest  The portlet request.
     * @param command The command to store.
     * @throws PortletException Thrown if an error occurs.
     */
    public static void setCommand(PortletRequest pRequest, IViewCommand command) throws PortletException {
        WpsActionServlet wpsActionServlet = getWpsActionServlet(pRequest);
        if (wpsActionServlet != null) {
            ServletContext servletContext = wpsActionServlet.getServletContext();
            CommandManagerFactory factory = CommandManagerFactory.getFactory(servletContext);
            factory.setCommand(pRequest, null, command);
        }
    }

    /**
     * <p>Sets the current command to the specified command in the attribute associated with
     * the specified application module.</p>
     *
     * @param pRequest  The portlet request.
     * @param command The command to store.
     * @param prefix The prefix of the application for the command.
     * @throws PortletException Thrown if an error occurs.
     */
    public static void setCommand(PortletRequest pRequest, IViewCommand command, String prefix)
        throws PortletException {
        WpsActionServlet wpsActionServlet = getWpsActionServlet(pRequest);
        if (wpsActionServlet != null) {
            ServletContext servletContext = wpsActionServlet.getServletContext();
            CommandManagerFactory factory = CommandManagerFactory.getFactory(servletContext);
            factory.setCommand(pRequest, null, command, prefix);
        }

    }

    /**
     * <p>Removes a command and any resources associated with the command.</p>
     * @param pRequest The portlet request.
     * @param prefix The prefix of the application module with which the command is associated.
     * @throws PortletException  Thrown if an error occurs.
     */
    public static void removeCommand(PortletRequest pRequest, String prefix) throws PortletException {
        WpsActionServlet wpsActionServlet = getWpsActionServlet(pRequest);
        if (wpsActionServlet != null) {
            ServletContext servletContext = wpsActionServlet.getServletContext();
            CommandManagerFactory factory = CommandManagerFactory.getFactory(servletContext);
            factory.removeCommand(pRequest, null, prefix);
        }
    }


    /**
     * <p>Returns the message resources that are part of the Struts Portlet Framework.</p>
     * @return The message resources object.
     */
    public static MessageResources getSPFDefaultMessageResources() {
        return MessageResources.getMessageResources("com.ibm.wps.struts.resources.SPFLocalMessages");
    }

    /**
     * <p>Removes the namescope from the message.</p>
     * @param request The servlet request.
     * @param name The original name with the possible namescope attached.
     * @return The name with the namescope removed.
     */
    public static String removeNamescopeFromName(HttpServletRequest request, String name) {
        String methodName = "removeNamescopeFromName";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.entry(s_traceLogger.TRACE,methodName);
            s_traceLogger.text(s_traceLogger.TRACE,methodName,"remove namescope from " + name);

        }
        // The namescope is the part that precedes a known name when that name is seen on the
        // underlying servlet request. With a "spf_strutsAction" parameter, the first servlet
        // parameter ending with it supplies the namescope. Otherwise a dummy attribute is set on
        // the portlet request, and the first servlet attribute ending with its name supplies it.
        // Example: attribute "ns1_spf_dummy_attribute" gives "ns1_", so "ns1_field" becomes
        // "field". Names without the namescope come back unchanged.
        String result = name;
        String namescope = null;
        PortletRequest pRequest = getPortletRequest(request);
        HttpServletRequest sRequest = BaseImplUtil.getHttpServletRequest(pRequest);
        if (sRequest != null) {
            String action = (String)pRequest.getParameter("spf_strutsAction");
            if (action != null) {
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,methodName,"found the action parameter");
                }
                Enumeration parameterNames = sRequest.getParameterNames();
                while(namescope == null && parameterNames.hasMoreElements()) {
                    String parameter = (String)parameterNames.nextElement();
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"action parameter with namescope is " +
                                           parameter);
                    }
                    if (parameter.endsWith("spf_strutsAction")) {
                        namescope = parameter.substring(0, parameter.length() - "spf_strutsAction".length());
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,"namescope is " + namescope);
                        }
                    }
                }
            } else {
                // check if there is an attribute ending with spf_dummy_attribute
                String dummyAttribute = "spf_dummy_attribute";
                Object obj = pRequest.getAttribute(dummyAttribute);
                if (obj == null) {
                    // The dummy attribute stays on the request, and later calls reuse it.
                    pRequest.setAttribute(dummyAttribute, "dummy");
                }
                Enumeration attributeNames = sRequest.getAttributeNames();
                while(namescope == null && attributeNames.hasMoreElements()) {
                    String attribute = (String)attributeNames.nextElement();
                    if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                        s_traceLogger.text(s_traceLogger.TRACE,methodName,"action parameter with namescope is " +
                                           attribute);
                    }
                    if( attribute.endsWith(dummyAttribute)) {
                        namescope = attribute.substring(0, attribute.length() - dummyAttribute.length());
                        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                            s_traceLogger.text(s_traceLogger.TRACE,methodName,"namescope is " + namescope);
                        }
                    }
                }
            }
        }
        if (namescope != null && name.startsWith(namescope)) {
            result = name.substring(namescope.length());
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,methodName,"name with namescope removed is " +
                                   result);
            }

        }
        if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
            s_traceLogger.exit(s_traceLogger.TRACE,methodName);
        }
        return result;
    }


        /**
        * <p>Sets the welcome file search string.</p>
        * @param path The string used to search for welcome files.
        */
       public static void setWelcomeFileSearchPath(String path) {
           s_welcomeFileSearchPath = path;
       }

       /**
        * Returns the ArrayList containing the parsed search path for
        * welcome files.
        *
        * @return The ArrayList with the parsed ArrayList PATH.
        */
       public static ArrayList getParsedWelcomeFileSearchPath() {
           return s_parsedWelcomeFileSearchPath;
       }

       /**
        * <p>Performs the parsing of the search path.</p>
        */
       public static void parseWelcomeFileSearchPath() {
           String methodName = "WpsStrutsUtil.parseModuleSeachPath()";
           if (s_traceLogger.isLogging(s_traceLogger.TRACE))
           {
               s_traceLogger.entry(s_traceLogger.TRACE,methodName);
               s_traceLogger.text(s_traceLogger.TRACE,methodName," the seach path is  " +
                                  s_moduleSearchPath);
           }
           // Tokens are trimmed and matched in any case, and "portletMode" is stored as "mode".
           // Unknown tokens are dropped without a message. Each call rebuilds the list from
           // s_welcomeFileSearchPath, so it must run again after setWelcomeFileSearchPath.
           StringTokenizer st = new StringTokenizer(s_welcomeFileSearchPath, ",");
           s_parsedWelcomeFileSearchPath = new ArrayList();
         while (st.hasMoreTokens()) {
             String attribute = st.nextToken().trim();
             String verifiedAttribute = null;
             if (attribute.equalsIgnoreCase("mode")) {
                 verifiedAttribute = attribute.toLowerCase();
             }
             else if (attribute.equalsIgnoreCase("portletMode")) {
                 verifiedAttribute = "mode";
             }
             else if (attribute.equalsIgnoreCase("locale")) {
                 verifiedAttribute = attribute.toLowerCase();
             }
             else if (attribute.equalsIgnoreCase("markupname")) {
                 verifiedAttribute = attribute.toLowerCase();
             }
             else if (attribute.equalsIgnoreCase("model")) {
                 verifiedAttribute = attribute.toLowerCase();
             }
             else if (attribute.equalsIgnoreCase("manufacturer")) {
                 verifiedAttribute = attribute.toLowerCase();
             }
             else if (attribute.equalsIgnoreCase("version")) {
                 verifiedAttribute = attribute.toLowerCase();
             }
             if (verifiedAttribute != null) {
                 s_parsedWelcomeFileSearchPath.add(verifiedAttribute);
             }
          }
          if (s_traceLogger.isLogging(s_traceLogger.TRACE))
          {
              s_traceLogger.exit(s_traceLogger.TRACE,methodName);
          }
       }

       /**
        * <p>Returns the welcome file for the specified request.</p>
        * @param request The portlet request.
        * @return The welcome file.
        */
       public static String getWelcomeFile(PortletRequest request) {
           // Requires parseWelcomeFileSearchPath to have run, since s_parsedWelcomeFileSearchPath
           // is null until then. Returns null when no key is set in the portlet settings or the
           // parsed path is empty.
           Portlet.Mode portletMode = request.getMode();
           String mode = portletMode.toString().toLowerCase();
           String markupName = request.getClient().getMarkupName();
           String version = request.getClient().getVersion();
           String manufacturer = request.getClient().getManufacturer();
           String model = request.getClient().getModel();
           Locale locale = request.getLocale();
           PortletSettings portletSettings = request.getPortletSettings();

        // get the array list with the parsed welcome file search path
           int size = s_parsedWelcomeFileSearchPath.size();
           String welcomeFile = null;
           // Tries the longest leading part of the parsed search path first and drops the last
           // entry on each pass. For each length the new-style key is tried before the old-style
           // one. Example with search path "mode, markupname", lower-cased mode "view" and markup
           // "html": "com.ibm.struts.portal.page.view.html", then "viewMode.html.page", then
           // "com.ibm.struts.portal.page.view", then "viewMode.page".
           for(int i = size; i > 0; i--) {
               String attributeNameOldStyle = "";
               String attributeName = "com.ibm.struts.portal.page";
               for (int j = 0; j < i; j++ ) {
                   String attribute = (String)s_parsedWelcomeFileSearchPath.get(j);
                   if (attribute.equals("mode")) {
                       if (attributeNameOldStyle.length() > 0) {
                           attributeNameOldStyle += ".";
                       }
                       if (attributeName.length() > 0) {
                           attributeName += ".";
                       }
                       // Old-style keys put "Mode" after the mode name and end in ".page".
                       // New-style keys hang the values off "com.ibm.struts.portal.page" and have
                       // no suffix.
                       attributeNameOldStyle += (mode + "Mode");
                       attributeName += mode;
                   }
                   else if (attribute.equals("markupname")) {
                       if (attributeNameOldStyle.length() > 0) {
                           attributeNameOldStyle += ".";
                       }
                       if (attributeName.length() > 0) {
                           attributeName += ".";
                       }
                       attributeNameOldStyle += markupName;
                       attributeName += markupName;
                   }
                   else if (attribute.equals("locale")) {
                       if (attributeNameOldStyle.length() > 0) {
                           attributeNameOldStyle += ".";
                       }
                       if (attributeName.length() > 0) {
                           attributeName += ".";
                       }
                       attributeNameOldStyle += locale.toString();
                       attributeName += locale.toString();
                   }
                   else if (attribute.equals("model")) {
                       if (attributeNameOldStyle.length() > 0) {
                           attributeNameOldStyle += ".";
                       }
                       if (attributeName.length() > 0) {
                           attributeName += ".";
                       }
                       attributeNameOldStyle += model;
                       attributeName += model;
                   }
                   else if (attribute.equals("version")) {
                       if (attributeNameOldStyle.length() > 0) {
                           attributeNameOldStyle += ".";
                       }
                       if (attributeName.length() > 0) {
                           attributeName += ".";
                       }
                       attributeNameOldStyle += version;
                       attributeName += version;
                   }
                   else if (attribute.equals("manufacturer")) {
                       if (attributeNameOldStyle.length() > 0) {
                           attributeNameOldStyle += ".";
                       }
                       if (attributeName.length() > 0) {
                           attributeName += ".";
                       }
                       attributeNameOldStyle += manufacturer;
                       attributeName += manufacturer;
                   }
               }
            if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                s_traceLogger.text(s_traceLogger.TRACE,"getWelcomeFile", "look for welcome file " +
                                   attributeName);
            }
            // The settings value is cast to String, so a non-String value under one of these keys
            // throws ClassCastException.
            Object file = portletSettings.getAttribute(attributeName);
            if (file != null) {
                welcomeFile = (String)file;
                break;
            }
            else {
                // check for the older name of the string
                attributeNameOldStyle += ".page";
                if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
                    s_traceLogger.text(s_traceLogger.TRACE,"getWelcomeFile", "look for welcome file " +
                                       attributeNameOldStyle);
                }
                file = portletSettings.getAttribute(attributeNameOldStyle);
                if (file != null) {
                    welcomeFile = (String)file;
                    break;
                }
            }
        }
        return welcomeFile;
       }

   /**
    * <p>Gets the namescope associated with a portlet.<p>
    *
    * @param request The portlet request.
    * @param response The portlet response.
    * @return The namescope.
    */
   public static String getNamescope(PortletRequest request, PortletResponse response) {
       String methodName = "WpsStrutsUtil.getNamescope";
       if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
           s_traceLogger.entry(s_traceLogger.TRACE,methodName);
       }
       String namescope = null;

       // Same discovery as the attribute branch of removeNamescopeFromName. If the servlet request
       // shows the attribute under its plain name, the namescope is "". null means no attribute
       // ending with the name was seen.
       String dummyAttribute = "spf_dummy_attribute";
       boolean setAttribute = false;
       HttpServletRequest sRequest = BaseImplUtil.getHttpServletRequest(request);
       Object obj = request.getAttribute(dummyAttribute);
       if (obj == null) {
           request.setAttribute(dummyAttribute, "dummy");
           setAttribute = true;
       }
       Enumeration attributeNames = sRequest.getAttributeNames();
       while(namescope == null && attributeNames.hasMoreElements()) {
           String attribute = (String)attributeNames.nextElement();
           if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
               s_traceLogger.text(s_traceLogger.TRACE,methodName,"found request attribute " +
                                  attribute);
           }
           if( attribute.endsWith(dummyAttribute)) {
               namescope = attribute.substring(0, attribute.length() - dummyAttribute.length());
           }
       }
       if (namescope == null) {
           if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
               s_traceLogger.text(s_traceLogger.TRACE,methodName,"namescope was not found");
           }
       }
       else {
           if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
               s_traceLogger.text(s_traceLogger.TRACE,methodName,"namescope is " + namescope);
           }
       }
       if (s_traceLogger.isLogging(s_traceLogger.TRACE)) {
               s_traceLogger.exit(s_traceLogger.TRACE,methodName);
       }
       return namescope;
    }

    /**
     * <p>Sets whether the file existence should be checked.</p>
     * @param State of the flag.
     */
    public static void setCheckFileExistence(boolean state) {
        s_checkFileExistence = state;
        }

    /**
     * <p>Gets whether the file existence should be checked.</p>
     * @return The state of the flag.
     */
    public static boolean getCheckFileExistence() {
        return s_checkFileExistence;
        }

    /**
     * <p>Appends a forward slash to an absolute http URI that has no path,
     * e.g. http://localhost:9080 becomes http://localhost:9080/.</p>
     *
     * @param path The uri to fix.
     *
     * @return The fixed uri.
     */
    public static String fixupAbsolutePath(String path) {
        String result = path;
        if (path != null && path.startsWith("http://")) {
            if (path.indexOf("/", "http://".length()) < 0) {
                result += "/";
            }
        }
        return result;
    }

    /**
     * <p>Gets whether were are in the render. This method is used
     * by the auth dispatch action.</p>
     * @param request The request.
     * @return True if in the render phase.
     */
    public static boolean isRenderPhase(PortletRequest request) {
        boolean inRender = false;
        String phase = (String)request.getAttribute("spf_ProcessingPhase");
        // Exact match on "RenderPhase". A missing attribute means not in the render phase.
        if (phase != null && phase.equals("RenderPhase")) {
            inRender = true;
        }
        return inRender;
    }

}
