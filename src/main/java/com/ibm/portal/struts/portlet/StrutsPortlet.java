package com.ibm.portal.struts.portlet;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.command.StrutsViewCommand;
import com.ibm.portal.struts.command.ViewCommandExecutionContext;
import com.ibm.wps.struts.common.ModuleContext;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.struts.plugins.ViewCommandFactory;
import com.ibm.struts.data.IUserConfigurationDataStore;
import com.ibm.wps.portlets.struts.logging.StrutsLog;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.command.WpsStrutsViewCommandExecutionContext;
import com.ibm.wps.standard.struts.portlet.PathData;
import com.ibm.wps.standard.struts.portlet.PortletApiUtilsImpl;
import com.ibm.wps.standard.struts.portlet.ServletConfigWrapper;
import com.ibm.wps.standard.struts.portlet.ServletContextWrapper;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;
import com.ibm.wps.struts.pluto.base.BaseImplUtil;
import com.ibm.wps.struts.pluto.base.IStrutsPortletRequestWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;

public class StrutsPortlet extends GenericPortlet{

	// Constants
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";
    protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();
    public static final String STRUTS_SERVLET_MAPPING_KEY = "org.apache.struts.action.SERVLET_MAPPING";

    private WpActionServlet m_wpActionServlet = null;

    /** This portlet's utilities, registered again on each request: the portal's applications share one class loader. */
    private PortletApiUtilsImpl m_utilsImpl = null;

    private boolean m_usePortalsLocale = true;

    private boolean m_initViewCommandFactory = false;

    private static WpsStrutsTraceLogger s_traceLogger = null;

    // support for portlet.xml initparams

    private boolean m_lastModifiedSupported = false;
    private boolean m_processingPhaseSupported = true;
    private boolean m_hideParamsInRender = false;
    private boolean m_namescopeServletContext = false;
    private boolean m_portletSessionMode = true;

    /**
     * Shared by every request that falls back to the default chaining count.
     */
    private static Integer s_defaultChainingCount = new Integer(30);

    // remove the commons logging factory system property, then create the trace logger
    static {
        try {
            if (System.getProperty("org.apache.commons.logging.LogFactory") != null) {
                Properties props = System.getProperties();
                props.remove("org.apache.commons.logging.LogFactory");
                System.setProperties(props);
            }
        } catch (Throwable th) {
            // ignore problems
        }
        s_traceLogger = new WpsStrutsTraceLogger(
                StrutsPortlet.class);
    }

    /**
     * getActionServlet
     * 
     * @return WpActionServlet struts action servlet.
     */
    public WpActionServlet getActionServlet() {
        return m_wpActionServlet;
    }

    /**
     * getStrutsInfo
     * 
     * @return StrutsInfo information about the struts application
     */
    public StrutsInfo getStrutsInfo() {
        // These getters throw NullPointerException before init or after destroy, since they
        // dereference the action servlet.
        return getActionServlet().getStrutsInfo();
    }

    /**
     * getStrutsRoot
     * 
     * @return String The root of the struts portlet
     */
    public String getStrutsRoot() {
        return getActionServlet().getStrutsRoot();
    }

    /**
     * get servlet context wrapper
     */
    protected ServletContext getServletContextWrapper() {
        // Returns null until init has created the action servlet, and again after destroy.
        ServletContext servletContext = null;
        WpActionServlet actServlet = getActionServlet();
        if (actServlet != null) {
            servletContext = actServlet.getServletContext();
        }
        return servletContext;
    }

    /**
     * This is called during the init of the portlet class.
     * 
     * @exception PortletException,
     *                UnavailableException
     */
    public void init(PortletConfig config) throws PortletException {
        String methodName = "init";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        // init the underlying GenericPortlet
        super.init(config);

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "*** init for portlet " + config.getPortletName());

        setCommonsLogFactory();

        PortletContext pContext = config.getPortletContext();
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "portletConfig is " + config + ", portletContext is " + pContext);

        // get the ServletContext of the portlet and wrap it if required
        ServletContext servletContext = BaseImplUtil.getServletContext(pContext);
        servletContext = getServletContextWrapper(config, servletContext);
        ServletConfig servletConfig = getServletConfigWrapper(config);
        // next check if the portlet wants us to do the call info logging.
        String val = config.getInitParameter("DetermineStrutsCallerInfo");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "determineCallInfo is " + val);
        // "preInit" turns caller info on before the action servlet is initialised, so its startup
        // is also logged with caller info. "true" (checked after init) turns it on only once
        // startup is done, and any other value leaves it off.
        if (val != null && val.equals("preInit")) {
            StrutsLog.setDetermineCallerInfo(true);
        }

        StrutsInfo strutsInfo = new StrutsInfo(servletContext, BaseImplUtil.getContextRoot(config));

        // check for portlet or servlet specific init parameters
        readInitParameters(servletContext, config, strutsInfo);

        // Initialize of the default WpsStrutsUtil
        PortletApiUtilsImpl utilsImpl = new PortletApiUtilsImpl();
        // These names must match the literals that processAction compares against
        // "spf_ActionName": "spf_ActionListener" and the "spf_strutsAction" prefix.
        utilsImpl.setDefaultPortletActionName("spf_ActionListener");
        utilsImpl.setStrutsActionParameterName("spf_strutsAction");
        PortletApiUtils.setUtilsInstance(m_utilsImpl = utilsImpl);

        // Create the ActionServlet of the portlet
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "create WpActionServlet");
        m_wpActionServlet = createActionServlet(servletContext, servletConfig, config, strutsInfo);

        // before we call the action servlet init, set the
        // user config data store
        servletContext.setAttribute(IUserConfigurationDataStore.KEY, new PortletPreferencesUserConfigurationDataStore());

        // call the init of the action servlet
        try {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "call WpActionServlet.init");

            // dump what we got
            dumpConfigAttributes(config);

            getActionServlet().init();

            // initialize the command manager plugin
            initCommandManagerPlugin(config);

            // The command manager is set up after the plugin has had a chance to initialize.
            WpsStrutsUtil.initializeCommandManager(getActionServlet());

            String actionServletMapping = (String) servletContext.getAttribute(STRUTS_SERVLET_MAPPING_KEY);
            if (actionServletMapping != null) {
                if (actionServletMapping.endsWith("/*")) {
                    actionServletMapping = actionServletMapping.substring(0, actionServletMapping.length() - 2);
                }
                getActionServlet().setStrutsRoot(actionServletMapping);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "strutsRoot is " + actionServletMapping);
            }
        } catch (javax.servlet.ServletException se) {
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.config.initialization"), se);
            // Only the message is kept in the UnavailableException; the cause is only in the error
            // log.
            throw new UnavailableException(se.getMessage());
        } catch (Exception e) {
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.config.initialization"), e);
            throw new UnavailableException(e.getMessage());
        }

        // replace the servlet mapping set by the action servlet with the
        // configured struts servlet mapping
        String oldMappingString = (String) servletContext.getAttribute(STRUTS_SERVLET_MAPPING_KEY);
        servletContext.setAttribute(STRUTS_SERVLET_MAPPING_KEY, strutsInfo.getStrutsServletMapping());

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "changed Struts servletMapping from " + oldMappingString + " to "
                + strutsInfo.getStrutsServletMapping());

        if (val != null && val.equalsIgnoreCase("true")) {
            StrutsLog.setDetermineCallerInfo(true);
        }

        // now run the check of all the module request processors and the top level
        if(!WpsStrutsUtil.isValidRequestProcessor(servletContext,"")){
            throw new UnavailableException(messages.getMessage("error.request.processor.notsubclass"));
        }

        String[] prefixes = RequestUtils.getModulePrefixes(servletContext);
        for (int i=0;i<prefixes.length;i++) {
            if (!WpsStrutsUtil.isValidRequestProcessor(servletContext,prefixes[i])) {
                throw new UnavailableException(messages.getMessage("error.request.processor.notsubclass"));
            }
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

    /**
     * Create the action servlet.
     * 
     * @return A newly created WpActionServlet instance
     */
    protected WpActionServlet createActionServlet(ServletContext servletContext, ServletConfig servletConfig, PortletConfig config,
            StrutsInfo strutsInfo) {
        return new WpActionServlet(servletContext, servletConfig, config, strutsInfo);
    }

    /**
     * readInitParameters
     */
    protected void readInitParameters(ServletContext servletContext, PortletConfig config, StrutsInfo strutsInfo) {
        // add support for the struts-servlet-mapping.
        // Do this first so that it can be used during further processing.
        String mapping = config.getInitParameter("struts-servlet-mapping");
        // This is read first so that later processing can already use the mapping. Without it,
        // StrutsInfo keeps its default mapping.
        if (mapping != null) {
            strutsInfo.setStrutsServletMapping(mapping);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "Set struts servlet mapping to " + mapping);
        } else {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "Use the default servlet mapping of " + strutsInfo.getStrutsServletMapping());
        }

        // add support for struts application modules
        String modulePath = config.getInitParameter("ModuleSearchPath");
        // ModuleSearchPath takes precedence, and SubApplicationSearchPath is only read when it is
        // absent.
        if (modulePath != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "module search path is " + modulePath);
            WpsStrutsUtil.setModuleSearchPath(modulePath);
        } else {
            // configurable sub-application path
            modulePath = config.getInitParameter("SubApplicationSearchPath");
            if (modulePath != null) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "sub application search path is " + modulePath);
                WpsStrutsUtil.setModuleSearchPath(modulePath);
            }
        }
        //parse all the module search paths
        WpsStrutsUtil.parseModuleSearchPath();

        // getting the configurable label for each mode. This is used in getting the mode mapping
        String editModeLabel = config.getInitParameter("EditModeLabel");
        if (editModeLabel != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "edit mode label is " + editModeLabel);
            WpsStrutsUtil.setModePrefix("edit", editModeLabel);
        }
        String configureModeLabel = config.getInitParameter("ConfigureModeLabel");
        if (configureModeLabel != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "configure mode label is " + configureModeLabel);
            WpsStrutsUtil.setModePrefix("configure", configureModeLabel);
        }
        String helpModeLabel = config.getInitParameter("HelpModeLabel");
        if (helpModeLabel != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "help mode label is " + helpModeLabel);
            WpsStrutsUtil.setModePrefix("help", helpModeLabel);
        }
        String viewModeLabel = config.getInitParameter("ViewModeLabel");
        if (viewModeLabel != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "view mode label is " + viewModeLabel);
            WpsStrutsUtil.setModePrefix("view", viewModeLabel);
        }

        // Must run after the mode labels above, so the mappings pick up any configured labels.
        WpsStrutsUtil.getModeMappings();

        String includesSearchPath = config.getInitParameter("IncludesSearchPath");
        // Unlike the module and welcome paths, the include path is parsed only when the parameter
        // is given.
        if (includesSearchPath != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "includesSearchPath is " + includesSearchPath);
            WpsStrutsUtil.setIncludeSearchPath(includesSearchPath);
            WpsStrutsUtil.parseIncludeSearchPath();
        }

        String val = config.getInitParameter("UseGroupsForAccess");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "useGroupsForAccess is " + val);
        // Each flag is changed only by a case-insensitive match of the opposite of its default.
        // Any other value keeps the default.
        if (val != null && val.equalsIgnoreCase("true")) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "set WpsStrutsUtil.useGroupsForAccess to true");
            WpsStrutsUtil.setUseGroupsForAccess(true);
        }

        //read in the commands prefix, if any
        val = config.getInitParameter("CommandsPrefix");
        if (val != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "command prefix is " + val);
            WpsStrutsUtil.setCommandsPrefix(val);
        }

        val = config.getInitParameter("NamescopeFormName");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "namescopeFormName is " + val);
        if (val != null && "false".equalsIgnoreCase(val)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "set namescopeFormName to false");
            PortletApiUtils.setNamescopeForm(false);
        }

        val = config.getInitParameter("UsePortalsLocale");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "usePortalsLocale is " + val);
        if (val != null && "false".equalsIgnoreCase(val)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "set usePortalsLocale to false");
            m_usePortalsLocale = false;
        }

        val = config.getInitParameter("ProcessingPhaseSupported");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "processingPhase is " + val);
        if (val != null && "false".equalsIgnoreCase(val)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "set processingPhase to false");
            m_processingPhaseSupported = false;
        }

        val = config.getInitParameter("HideParamsInRender");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "hideParameters is " + val);
        if (val != null && "true".equalsIgnoreCase(val)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "set hideParameters to true");
            m_hideParamsInRender = true;
        }

        val = config.getInitParameter("PortletSessionMode");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "portletSessionMode is " + val);
        if (val != null && "false".equalsIgnoreCase(val)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "set portletSessionMode to false");
            m_portletSessionMode = false;
        }

        val = config.getInitParameter("WelcomeFileSearchPath");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "welcomeFileSearchPath is " + val);
        if (val != null) {
            WpsStrutsUtil.setWelcomeFileSearchPath(val);
        }
        // Parsed even without the init parameter.
        WpsStrutsUtil.parseWelcomeFileSearchPath();

        val = config.getInitParameter("CheckFileExistence");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "readInitParameters", "check file existence is " + val);
        if (val != null && val.equalsIgnoreCase("false")) {
            WpsStrutsUtil.setCheckFileExistence(false);
        }
    }

    /**
     * doService
     * 
     * @param request
     *                RenderRequest current request
     * @param response
     *                RenderResponse current response
     */
    protected void doService(RenderRequest request, RenderResponse response) throws PortletException, java.io.IOException {
        final String methodName = "doService";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }

        try {

            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "processing portlet " + getPortletConfig().getPortletName());

                Enumeration parms = request.getParameterNames();
                String name;
                while (parms.hasMoreElements()) {
                    name = (String) parms.nextElement();
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Render Request Parameter " + name + " is " + request.getParameter(name));
                }
            }

            // see if we should use the portals locale
            if (m_usePortalsLocale) {
                // The locale is stored before the request is wrapped and before any command runs.
                processLocale(request);
            }

            // wrap the request
            RenderRequest renderRequestWrapper = (RenderRequest) createPortletRequestWrapper(request);

            // The render phase is set on the wrapper before the action servlet is attached to it
            // and before any command executes.
            setupRenderPhase(renderRequestWrapper); 
            WpsStrutsUtil.setWpActionServlet(renderRequestWrapper, getActionServlet());

            // create the path data if the request does not have one yet
            PathData pathData = PathData.getPathData(renderRequestWrapper);
            if (pathData == null) {
                // The new PathData is only traced here and is not kept in a local for later use.
                pathData = new PathData(renderRequestWrapper, getStrutsInfo(), getStrutsRoot());
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " pathData is " + pathData);
            }

            // call this to initialize the base impl data
            setupBase(renderRequestWrapper, response, getPortletConfig());

            try {
                // A command saved under the previous mode's prefix is dropped only if it is a
                // StrutsViewCommand flagged to be removed on a mode change. Any failure here is
                // only traced, so the render still goes on.
                if (WpsStrutsUtil.isAModeChange(renderRequestWrapper)) {
                    String previousPrefix = WpsStrutsUtil.getPreviousCommandsPrefix(renderRequestWrapper);
                    if (previousPrefix != null) {
                        IViewCommand previousViewCommand = WpsStrutsUtil.getCommand(renderRequestWrapper, response, previousPrefix);
                        if (previousViewCommand!=null && previousViewCommand instanceof StrutsViewCommand) {
                            StrutsViewCommand viewCommand = (StrutsViewCommand)previousViewCommand;
                            if (viewCommand.getRemoveOnModeChange()) {
                                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "getRemoveOnModeChange is true, set the command to null ");
                                WpsStrutsUtil.removeCommand(renderRequestWrapper, response, previousPrefix);
                            }
                        }
                    }
                }
            } catch(Exception e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Error check removeOnModeChange");
            }
            // first check if there is an already saved command.
            // if not, we create the command for the welcome file.

            try {
                // A PortletException from the lookup is handled the same as no saved command, so
                // the welcome file command is created in both cases.
                if(WpsStrutsUtil.getCommand(renderRequestWrapper, response)==null) {
                    createWelcomeFileCommand(renderRequestWrapper,response);
                }
            } catch (PortletException e) {
                createWelcomeFileCommand(renderRequestWrapper,response);
            }
            // execute the saved command
            WpsStrutsUtil.executeSavedCommand(renderRequestWrapper, response, getActionServlet());

        } catch (Exception e) {
            // PortletException and IOException are rethrown unchanged; any other failure is
            // wrapped in a PortletException.
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Exception", e);
            if (e instanceof PortletException) {
                throw (PortletException) e;
            } else if (e instanceof IOException) {
                throw (IOException) e;
            } else {
                throw new PortletException(e.getMessage(), e);
            }
        } finally {
            // Runs whether rendering succeeded or threw, so the mode of every render is recorded.
            // It is given the unwrapped request.
            WpsStrutsUtil.setPreviousMode(request);
        }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }

    /**
     * Process the VIEW render request of this portlet
     */
    public void doView(RenderRequest request, RenderResponse response) throws PortletException, java.io.IOException {
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, "doView");
        }
        doService(request, response);
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, "doView");
        }

    }

    /**
     * Process the HELP render request of this portlet
     */
    public void doHelp(RenderRequest request, RenderResponse response) throws PortletException, java.io.IOException {
        doService(request, response);
    }

    /**
     * Process an EDIT render request.
     */
    public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, java.io.IOException {
        doService(request, response);
    }

    /**
     * Process the CONFIG render request.
     */
    public void doConfigure(RenderRequest request, RenderResponse response) throws PortletException, java.io.IOException {
        doService(request, response);
    }

    /**
     * createWelcomeFileCommand
     */
    protected void createWelcomeFileCommand(PortletRequest request, PortletResponse response) throws PortletException {
        final String methodName = "createWelcomeFileCommand";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        // if there is a welcome file, we save the command for it.
        // If the welcome file has an action mapping, the struts action is processed instead.
        String welcomeFile = null;
        String welcomeFileAction = null;

        // first check to see if the welcome file is specified with
        // the portlet preferences.
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "see if the welcome file is specified from the portlet preferences");
        welcomeFile = WpsStrutsUtil.getWelcomeFile(request);
        if (welcomeFile != null) {
            // welcome file is the action path, like /page/page2.do
            String prefix = WpsStrutsUtil.getPrefixFromPath(welcomeFile, request);
            if (prefix != null) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                        "Set the module config to the prefix from welcome file, prefix is \"" + prefix + "\"");
                // The leading slash is only added when a module prefix was found; otherwise the
                // preference value is used as it stands.
                if (!welcomeFile.startsWith("/")) {
                    welcomeFile = "/" + welcomeFile;
                }
                WpsStrutsUtil.selectModuleConfig(prefix, request);
            }
        } else {
            // If the welcomeFile is null, go through the lists of
            // welcome files provided.
            // If there is an action mapping for the welcome file, then use it
            // otherwise just use the file if it exists.

            WpsStrutsUtil.selectTheApplication(request, getServletContextWrapper());
            ModuleConfig appModuleConfig = WpsStrutsUtil.getModuleConfig(request);

            String appPrefix = appModuleConfig.getPrefix();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " prefix is \"" + appPrefix + "\"");

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "trying the welcome list");
            Iterator wfIter = getWelcomeFileList(getServletContextWrapper(), getPortletContext(), request).iterator();
            // Stops at the first entry that yields either an action or a file. For a single entry,
            // an action mapping wins over an existing file of the same path.
            while (welcomeFile == null && welcomeFileAction == null && wfIter.hasNext()) {
                String wf = (String) wfIter.next();
                if (!wf.startsWith("/")) {
                    wf = "/" + wf;
                }

                String pathPrefix = WpsStrutsUtil.getPrefixFromPath(wf, request);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path is " + wf + " and path prefix is \"" + pathPrefix + "\"");
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Compare the path prefix is \"" + pathPrefix + "\" to the context \"" + appPrefix
                        + "\"");

                // the appPrefix is from the struts config
                if (!pathPrefix.equalsIgnoreCase(appPrefix)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "the pathPrefix does not match, try the next welcome file");
                    wf = null;
                }
                if (wf != null) {
                    if (WpsStrutsUtil.getActionMapping(wf, request, getStrutsInfo(), getServletContextWrapper()) != null) {
                        welcomeFileAction = wf;
                    } else if (BaseImplUtil.findFile(wf, request, getPortletContext()) != null) {
                        // not a mapping, but the file exists, so use that.
                        welcomeFile = wf;
                    }
                }
            }
        }
        // If neither a file nor an action was found, no command is saved here.
        if (welcomeFile != null) {
            WpsStrutsUtil.createCommand(welcomeFile, request, response);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "save welcome file");

        } else if (welcomeFileAction != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we have a mapping");
            // A welcome action runs through the full action path during rendering, not just a
            // saved view command.
            processStrutsAction(request, response, welcomeFileAction);
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Called by the portlet container to indicate to an already initialized portlet that it is
     * being taken out of service.
     * 
     */
    public void destroy() {
        // call plugin destroy, if any first
        destroyCommandManagerPlugin(getPortletConfig());

        getActionServlet().destroy();
        // After destroy, getActionServlet returns null and getServletContextWrapper returns null.
        m_wpActionServlet = null;
    }

    /**
     * processAction
     * 
     * @param request
     *                PortletRequest current request.
     * @param response
     *                PortletResponse current response.
     * @exception PortletException
     *                The portlet exception
     * @exception IOException
     *                an exception that can be thrown.
     */
    public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {
        final String methodName = "processAction";

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "processing portlet " + getPortletConfig().getPortletName());
        }

        // create a wrapped request
        PortletRequest portletRequestWrapper = createPortletRequestWrapper(request);

        // mark the wrapped request as being in the request phase
        setupRequestPhase(portletRequestWrapper);

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "print out the request parameters");

            Enumeration parms = portletRequestWrapper.getParameterNames();
            while (parms.hasMoreElements()) {
                String key = (String) parms.nextElement();
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Action request parameter name is " + key + " value is "
                        + portletRequestWrapper.getParameter(key));
            }
        }

        // When there is no action name, the action phase does nothing.
        String action = portletRequestWrapper.getParameter("spf_ActionName");

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "action is " + action);
        }

        if (action != null) {
            // The default listener runs the struts processing on the wrapped request, and its
            // IOException is reported as a PortletException.
            if ("spf_ActionListener".equals(action)) { // default action name
                try {
                    processActionPerformed(portletRequestWrapper, response);
                } catch (IOException e) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "IOException during processActionPerformed", e);
                    throw new PortletException(e.getMessage(), e);
                }

            } else if (action.startsWith("spf_strutsAction")) {
                // this is a struts action, strip off the name
                String strutsAction = action.substring("spf_strutsAction".length());
                if (strutsAction.startsWith(":")) {
                    strutsAction = strutsAction.substring(1);
                }
                // decode the struts action
                strutsAction = BaseImplUtil.decode(strutsAction, portletRequestWrapper);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Portlet Action received is " + strutsAction);

                try {
                    processStrutsAction(portletRequestWrapper, response, strutsAction);
                } catch (PortletException pe) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "PortletException during processStrutsAction", pe);
                    throw pe;
                }

            }
        }

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
        return;
    }

    /**
     * This should not be called directly since it needs the wrapper request setup to work. An
     * alternative is processStrutsAction
     * <p>
     * The processActionPerformed() method is called when a normal portlet action is received.
     * <p>
     * If the struts path does not match the struts servlet mapping, a view command is created and
     * saved; otherwise the request is handed to the struts request processor.
     * 
     * @param request
     *                The current request
     * @param portletResponse
     *                the current response
     */
    protected void processActionPerformed(PortletRequest request, PortletResponse portletResponse) throws java.io.IOException, PortletException {

        final String methodName = "processActionPerformed";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            // The wrapped request is treated as an HttpServletRequest here and when it is handed
            // to the request processor.
            HttpServletRequest httpReq = (HttpServletRequest) request;
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "request path info is " + httpReq.getPathInfo());
        }

        // set this before processing other items
        if (m_usePortalsLocale) {
            // set the portal-informed locale
            processLocale(request);
        }

        // Only the struts request processor gets the wrapped response. Setup and saved commands
        // use the original response.
        PortletResponse portletResponseWrapper = BaseImplUtil.wrapPortletResponse(portletResponse, request);

        // Next, we need to call the base class to set things up
        setupBase(request, portletResponse, getPortletConfig());

        // first save the action servlet in the request
        WpsStrutsUtil.setWpActionServlet(request, getActionServlet());

        // Step 1: decode the request to get the application, module etc
        PathData pathData = new PathData(request, getStrutsInfo(), getStrutsRoot());
        WpsStrutsUtil.selectTheApplication(request, getServletContextWrapper(), pathData);
        ModuleConfig appModuleConfig = WpsStrutsUtil.getModuleConfig(request);
        if (appModuleConfig == null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Error, could not find module config for " + pathData.getStrutsPath());
        }

        ModuleContext moduleContext = new ModuleContext(getActionServlet(), appModuleConfig);

        ViewCommandExecutionContext commandExecutionContext = createCommandExecutionContext(getPortletContext(), moduleContext,
                getServletContextWrapper());

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " pathData is " + pathData);
        }

        // Step 2: if the struts path does not match the struts servlet mapping,
        // create and save a command object for the request instead of processing it.
        // If there is no struts path, nothing is processed.
        boolean doPost = true;
        String tmpPath = pathData.getStrutsPath();
        if (tmpPath != null) {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "trying to match \"" + tmpPath + "\" with servlet mapping \""
                        + getStrutsInfo().getStrutsServletMapping() + "\"");
            }
            // A path outside the struts mapping is not run through struts. Instead a view command
            // for it is saved, to be executed at render time.
            if (!WpsStrutsUtil.matchesServletMapping(tmpPath, getStrutsInfo())) {
                // this is not a .do, so do not do the doPost
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                            "path \"" + tmpPath + "\" did NOT match struts servlet mapping \"" + getStrutsInfo().getStrutsServletMapping() + "\"");
                }

                // Get the factory and let it create the command.
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "get the command Factory");
                ViewCommandFactory commandFactory = ViewCommandFactory.getFactory(moduleContext);
                if (commandFactory != null) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "command Factory is a " + commandFactory.getClass().getName());

                    String queryString = pathData.getStrutsQueryString();
                    // An empty query string adds no "?": "/a.jsp" with "id=3" becomes
                    // "/a.jsp?id=3", and with "" it stays "/a.jsp".
                    if (queryString != null && queryString.length() > 0) {
                        tmpPath = tmpPath + "?" + queryString;
                    }
                    commandFactory.createCommand(tmpPath, request, commandExecutionContext).saveCommand(request, portletResponse);

                } else {
                    // Without a factory nothing is saved, but doPost is still cleared, so the
                    // request is not processed at all.
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "command Factory is null, this is bad");
                }
                doPost = false;
            } else {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                            "path \"" + tmpPath + "\" matched struts servlet mapping \"" + getStrutsInfo().getStrutsServletMapping() + "\"");
                }
            }
        } else if (pathData.getStrutsPath() == null) {
            // Do not invoke the doPost, if the struts path is null.
            doPost = false;
        }

        // Step 3: let the struts request processor process the request
        if (doPost == true) {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " call doPost");
            }

            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " getActionServlet().doPost");
            }

            try {
                WpsStrutsUtil.getRequestProcessor(request, getServletContextWrapper())
                        .process((HttpServletRequest) request, (HttpServletResponse) portletResponseWrapper);
            } catch (javax.servlet.ServletException se) {
                throw new PortletException(se);
            }
        }
    }

    /**
     * createCommandExecutionContext
     * 
     * @return Returns a new command execution context
     */
    protected ViewCommandExecutionContext createCommandExecutionContext(PortletContext portletContext, ModuleContext moduleContext,
            ServletContext servletContext) {
        return new WpsStrutsViewCommandExecutionContext(portletContext, moduleContext, servletContext);
    }

    /**
     * There may be a list of possible welcome files. They are taken from the portlet preferences,
     * the portlet context attributes and init parameters whose names start with "welcome_file",
     * and from the welcome file list of the servlet context.
     * 
     * @return List Return a list of welcome files, in order of preference.
     */
    protected List getWelcomeFileList(ServletContext servletContext, PortletContext portletContext, PortletRequest request) {
        final String methodName = "getWelcomeFileList";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        List welcomeFileList = new ArrayList();
        // see if there is a welcomeFileList in the portlet preference
        PortletPreferences prefs = request.getPreferences();
        // Sources are added in a fixed order: preferences, context attributes, context init
        // parameters, then the servlet context welcome list. Within each source, order follows the
        // enumeration, and duplicates are kept.
        if (prefs != null) {
            Enumeration names = prefs.getNames();
            while (names.hasMoreElements()) {
                String name = (String) names.nextElement();
                if (name.startsWith("welcome_file")) {
                    // A preference with no value is added as an empty string.
                    welcomeFileList.add(prefs.getValue(name, ""));
                }
            }
        }

        // next see if there is a welcomeFile attribute
        Enumeration names = portletContext.getAttributeNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            if (name.startsWith("welcome_file")) {
                // Attribute values are added as they are stored; the caller casts each entry to
                // String.
                welcomeFileList.add(portletContext.getAttribute(name));
            }
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "get init parameter name");
        names = portletContext.getInitParameterNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            if (name.startsWith("welcome_file")) {
                welcomeFileList.add(portletContext.getInitParameter(name));
            }
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "get welcome file list");
        Vector welcomeFileVector = getWelcomeFileList(servletContext);
        if (welcomeFileVector != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we got some welcome files from the servlet context");
            Iterator fileNames = welcomeFileVector.iterator();
            while (fileNames.hasNext()) {
                String real = (String) fileNames.next();
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "real welcome file " + real);

                welcomeFileList.add(real);
            }
        } else {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "no real welcome files");
        }

        // trace dump the list
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "dump welcome file list");
        Iterator iter = welcomeFileList.iterator();
        while (iter.hasNext()) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "-->\"" + iter.next() + "\"");
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        return welcomeFileList;
    }

    /**
     * Return the welcome file list of the servlet context.
     */
    protected Vector getWelcomeFileList(ServletContext appContext) {
        final String methodName = "getWelcomeFileList";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        Vector welcomeFileList = null;

        welcomeFileList = BaseImplUtil.getWelcomeFileList(appContext);
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        return welcomeFileList;
    }

    /**
     * Create a wrapper for this portlet request.
     * <p>
     * The wrapper should be used from this point on, not the original request.
     * <p>
     * The max action chaining count and, for IStrutsPortletRequestWrapper requests, the portlet
     * session mode and security css protection are set up on the wrapper.
     * 
     * @param request -
     *                the request object. This may already be wrapped.
     * @return PortletRequest - a wrapper object to the request.
     */
    protected PortletRequest createPortletRequestWrapper(PortletRequest request) {

        final String methodName = "createPortletRequestWrapper";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }

        PortletRequest portletRequestWrapper = BaseImplUtil.createPortletRequestWrapper(request);

        // add support for max Action chaining
        PortletPreferences prefs = portletRequestWrapper.getPreferences();
        // A stored value of "_null_" is treated the same as an absent preference. An absent
        // preference or "true" gives the default count of 30, and an integer string such as "5"
        // gives 5. Any other text leaves "spf_MaxLoopCount" unset rather than falling back to 30.
        String val = prefs.getValue("max.action.chaining", "_null_");
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "checkMaxActionChaining is " + val);
        }

        if (!val.equals("_null_")) {
            if (val.equalsIgnoreCase("true")) {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "checkMaxActionChaining is the default count");
                }
                portletRequestWrapper.setAttribute("spf_MaxLoopCount", s_defaultChainingCount);

            } else {
                // we must assume this is an integer
                try {
                    Integer maxChain = new Integer(val);
                    portletRequestWrapper.setAttribute("spf_MaxLoopCount", maxChain);
                } catch (NumberFormatException nfe) {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "max count is not an integer");
                    }
                }
            }
        } else {
            // default this
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set checkMaxActionChaining to the default count");
            }
            portletRequestWrapper.setAttribute("spf_MaxLoopCount", s_defaultChainingCount);
        }

        // support for portlet session mode and security parms, only on IStrutsPortletRequestWrapper requests
        if (portletRequestWrapper instanceof IStrutsPortletRequestWrapper) {

            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Request is an IStrutsPortletRequestWrapper");
            }

            IStrutsPortletRequestWrapper portletRequest = (IStrutsPortletRequestWrapper) portletRequestWrapper;

            // The portlet session mode from the init parameter is applied to every new wrapper.
            portletRequest.setPortletSessionMode(m_portletSessionMode);

            String secProt = prefs.getValue("security.css.protection", "_null_");
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "security css protection is " + secProt);
            }
            // Only a case-insensitive "true" or "false" changes the protection. Any other value,
            // or an absent preference, keeps the wrapper's own setting.
            if ("false".equalsIgnoreCase(secProt)) {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set security css protection to false");
                portletRequest.setSecurityCssProtection(false);
            } else if ("true".equalsIgnoreCase(secProt)) {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set security css protection to true");
                }
                portletRequest.setSecurityCssProtection(true);
            }

        }

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }

        return portletRequestWrapper;
    }

    /**
     * This method allows you to forward the processing to another struts action.
     * 
     * @param request
     *                The current request
     * @param response
     *                The current response
     * @param strutsAction
     *                a <code>action</code> of a struts action that is to be performed.
     */
    public void processStrutsAction(PortletRequest request, PortletResponse response, String strutsAction) throws PortletException {
        try {
            // create a wrapped request
            PortletRequest portletRequestWrapper = createPortletRequestWrapper(request);

            // add the parameter so that the standard process can get it.
            Map parameterMap = new HashMap();
            // Passes the action under the same "spf_strutsAction" name that the utils instance was
            // configured with in init.
            parameterMap.put("spf_strutsAction", strutsAction);
            BaseImplUtil.addParameters(portletRequestWrapper, parameterMap);

            // now perform the processing
            processActionPerformed(portletRequestWrapper, response);

        } catch (Exception e) {
            // Every failure, including a PortletException, is rewrapped, so callers always get a
            // fresh PortletException with the original failure as its cause.
            throw new PortletException(e.getMessage(), e);
        }
    }

    /**
     * trigger the base impl to do some setup.
     * 
     * @param request -
     *                the current request
     * @param response -
     *                the current PortletResponse
     */
    protected static void setupBase(PortletRequest request, PortletResponse response, PortletConfig config) {
        BaseImplUtil.setup(request, response, config);

    }

    /**
     * <p>
     * Checks if locale changed and sets the correct language <br>
     * a) extract locale from current request <br>
     * b) get 'last used' locale from the portlet session <br>
     * c) compare a) with b)<br>
     * d) update the portlet session with 'new' locale if required <br>
     * </p>
     * 
     * @param request -
     *                current request
     */
    protected void processLocale(PortletRequest request) {

        final String methodName = "processLocale";

        Locale requestLocale = request.getLocale();
        if (requestLocale != null) {
            // Called with no argument, this creates the portlet session if there is none yet.
            PortletSession session = request.getPortletSession();
            // Stores the portal locale under the Struts locale key, so Struts message lookups
            // follow the portal's locale. The session is only written when the locale actually
            // changes.
            Locale lastUsedLocale = (Locale) session.getAttribute("org.apache.struts.action.LOCALE");

            if (!requestLocale.equals(lastUsedLocale)) {

                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " Setting user locale '" + requestLocale + "'");
                session.setAttribute("org.apache.struts.action.LOCALE", requestLocale);
            }
        }

    }

    /**
     * Prepare request wrapper objects, including IStrutsPortletRequest, for render phase
     * processing.
     * <p>
     * This call currently sets the attribute to "RenderPhase". Then if the request is an
     * IStrutsPortletRequest, it sets the request phase on the wrapper object to an integer
     * representing the render phase. Also set redirected mode flag if instructed via
     * init param.
     */
    protected void setupRenderPhase(PortletRequest request) {
        final String methodName = "setupRenderPhase";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        PortletApiUtils.setUtilsInstance(m_utilsImpl);

        // The phase attribute is set even when ProcessingPhaseSupported is false. Only the
        // wrapper's numeric phase depends on that flag: 1 for render and 2 for request.
        request.setAttribute("spf_ProcessingPhase", "RenderPhase");

        if (request instanceof IStrutsPortletRequestWrapper) {
            IStrutsPortletRequestWrapper wrapper = (IStrutsPortletRequestWrapper) request;

            // HideParamsInRender puts the wrapper in redirected mode for render requests only.
            if (m_hideParamsInRender) { // then set request to "reDIRECTED" mode
                wrapper.setRedirected(true);
            }

            // set the processing phase only if the processing phase is supported
            if (m_processingPhaseSupported) {
                wrapper.setProcessingPhase(1);
            }

        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

    /**
     * Prepare request wrapper objects, including IStrutsPortletRequest, for event phase processing
     * <p>
     * This call currently sets the attribute to "RequestPhase". Then if the request is an
     * IStrutsPortletRequest, it sets the request phase on the wrapper object.
     */
    protected void setupRequestPhase(PortletRequest request) {
        final String methodName = "setupRequestPhase";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        PortletApiUtils.setUtilsInstance(m_utilsImpl);
        request.setAttribute("spf_ProcessingPhase", "RequestPhase");

        if (request instanceof IStrutsPortletRequestWrapper) {
            IStrutsPortletRequestWrapper wrapper = (IStrutsPortletRequestWrapper) request;

            if (m_processingPhaseSupported) {
                // The request phase is marked with 2, while render uses 1.
                wrapper.setProcessingPhase(2);
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

    /**
     * setCommonsLogFactory
     */
    public void setCommonsLogFactory() {
        String propName = "org.apache.commons.logging.LogFactory";
        String logImpl = System.getProperty(propName);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "setCommonsLogFactory", "System property logging impl: " + logImpl);
        // The static initializer removes this property when the class loads, so a value here means
        // it was set again afterwards. This method only logs and changes nothing.
        if (logImpl != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "setCommonsLogFactory", "The logging implementation class has been set to " + logImpl
                    + " using the System property " + propName + ". " + "Versions of the SPF prior to WPS 5.1 set "
                    + "the implementation class using this System " + "property. The implementation class set in "
                    + "commons-logging.properties for this portlet " + "will not be used.");
        }
    }

    /**
     * getServletContextWrapper
     * 
     * @return ServletContext
     */
    protected ServletContext getServletContextWrapper(PortletConfig config, ServletContext servletContext) {
        final String methodName = "getServletContextWrapper";
        ServletContext servletCntxt = servletContext;
        String nsss = config.getInitParameter("NamescopeServletContext");

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Namescope ServletContext is " + nsss);
        // Only a case-insensitive "true" enables namescoping; once set, the flag is never cleared.
        // When it is enabled, the portlet sees a wrapper bound to its own PortletConfig instead of
        // the shared servlet context.
        if (nsss != null && "true".equalsIgnoreCase(nsss)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "namescopeServletContext");
            m_namescopeServletContext = true;
        }
        if (m_namescopeServletContext) {
            servletCntxt = new ServletContextWrapper(servletContext, config);
        }
        return servletCntxt;
    }

    /**
     * Initialize the command manager plugin, if one is configured.
     */
    protected void initCommandManagerPlugin(PortletConfig config) {
        final String methodName = "initPlugin";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        String plugin = config.getInitParameter("CommandManagerPlugin");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "plugin is " + plugin);
        // Plugin failures are only traced and do not stop portlet init. A class that is not a
        // PlugIn is instantiated and then ignored.
        if (plugin != null) {
            try {
                // The class is resolved through Struts' application class loading, not this
                // class's own loader.
                Object object = RequestUtils.applicationClass(plugin).newInstance();
                if (object instanceof PlugIn) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "class name is a org.apache.struts.action.Plugin");
                    ((PlugIn) object).init(getActionServlet(), null);
                }
            } catch (ClassNotFoundException e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not find plugin class " + plugin);
            } catch (InstantiationException e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not instantiate plugin class " + plugin);
            } catch (IllegalAccessException e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Illegal Access Exception for plugin class " + plugin);
            } catch (ServletException e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Servlet Exception for plugin class " + plugin);
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Destroy the command manager plugin, if one is configured.
     */
    protected void destroyCommandManagerPlugin(PortletConfig config) {
        final String methodName = "destroyPlugin";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        String plugin = config.getInitParameter("CommandManagerPlugin");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "plugin is " + plugin);
        if (plugin != null) {
            try {
                // A new instance of the plugin class is created for the destroy call.
                Object object = RequestUtils.applicationClass(plugin).newInstance();
                if (object instanceof PlugIn) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "class name is a org.apache.struts.action.Plugin");
                    ((PlugIn) object).destroy();
                }
            } catch (ClassNotFoundException e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not find plugin class " + plugin);
            } catch (InstantiationException e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not instantiate plugin class " + plugin);
            } catch (IllegalAccessException e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Illegal Access Exception for plugin class " + plugin);
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * dumpConfigAttributes
     */
    private void dumpConfigAttributes(PortletConfig config) {
        final String methodName = "dumpConfigAttributes";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        // get the portlet config
        PortletConfig portletConfig = config;
        Enumeration enumeration = portletConfig.getInitParameterNames();
        while (enumeration.hasMoreElements()) {
            String name = (String) enumeration.nextElement();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "PortletConfig: " + name + " = " + portletConfig.getInitParameter(name));
        }

        //get the servlet config
        ServletConfig servletConfig = WpsStrutsUtil.getServletConfig(config);
        enumeration = servletConfig.getInitParameterNames();
        while (enumeration.hasMoreElements()) {
            String name = (String) enumeration.nextElement();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "ServletConfig: " + name + " = " + servletConfig.getInitParameter(name));
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * getServletConfigWrapper.
     * 
     * @return ServletConfig
     */
    protected ServletConfig getServletConfigWrapper(PortletConfig config) {

        // A new wrapper is made for each call.
        return new ServletConfigWrapper(config);

    }

}
