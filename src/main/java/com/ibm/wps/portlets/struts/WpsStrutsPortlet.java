/*
 * Runs a Struts application inside a portlet written against the Jetspeed-style portlet API. init
 * builds a WpsActionServlet over a servlet context that may be namescoped, copies init parameters
 * into static WpsStrutsUtil settings and into flags on this instance, and checks each module's
 * request processor. Request-phase input comes through actionPerformed or messageReceived, is
 * reduced to a Struts path, and is run by processActionPerformed against a wrapped request and a
 * pseudo response. That either runs the module's request processor or saves a view command. Render
 * calls in every mode go through doService, which marks the render phase, picks the saved command
 * or falls back to a welcome file, and executes it. Optional wrapper and setup methods are looked
 * up reflectively once in the static initializer, and each is invoked only when its lookup
 * succeeded.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.struts.data.IUserConfigurationDataStore;
import com.ibm.wps.portlet.filters.DefaultTranscodingFilterEnabler;
import com.ibm.wps.portlet.filters.ITranscodingFilterEnabler;
import com.ibm.wps.portlet.filters.TranscodingFilterConfigurator;
import com.ibm.wps.portlets.struts.logging.StrutsLog;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.portlets.struts.plugins.ViewCommandFactory;
import com.ibm.wps.struts.base.BaseImplUtil;
import com.ibm.wps.struts.base.SimpleActionUtil;
import com.ibm.wps.struts.common.ModuleContext;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.DefaultPortletMessage;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;

/**
 * Portlet to work with Struts
 *
 */
public class WpsStrutsPortlet
    extends PortletAdapter
implements ActionListener, PortletPageListener, MessageListener {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

    /**
     * Shared by every instance and filled lazily by getMessages from WpsStrutsUtil's default
     * resources; it supplies the localized texts logged or thrown when init fails.
     */
    protected static MessageResources messages = null;

    /**
     * Servlet context attribute key holding the Struts servlet mapping.
     */
    public static final String STRUTS_SERVLET_MAPPING_KEY =
        "org.apache.struts.action.SERVLET_MAPPING";

    /**
     * Default WpsActionServlet implementation
     */
    private WpsActionServlet m_wpsActionServlet = null;

    /** This portlet's utilities, registered again on each request: the portal's applications share one class loader. */
    private PortletApiUtilsImpl m_portletApiUtils = null;

    /**
     * whether to use the portal's user locale
     */
    private boolean m_usePortalsLocale = true;

    // instantiate an enabler
    private static ITranscodingFilterEnabler s_transcodingEnabler = new DefaultTranscodingFilterEnabler();

    /**
     * Built in init from this portlet's context and the shared static enabler, then handed to the
     * action servlet before that servlet is initialized.
     */
    private TranscodingFilterConfigurator m_transcodingFilterConfigurator = null;

    // needed to call BaseImplUtil.setup via reflection
    private static final String BASE_IMPL_CLASS_NAME = "com.ibm.wps.struts.base.BaseImplUtil";

    /**
     * Resolved once by the static initializer. Each stays null when the class or method cannot be
     * found, and createPortletRequestWrapper and setupBase then skip that step without error.
     */
    private static Method BaseImplUtil_createRequestWrapper = null;
    private static Method BaseImplUtil_setup = null;

    /**
     * Methods of the request wrapper interface, also resolved reflectively. Each is invoked on the
     * wrapped request only when non-null, and a failing invocation is traced or ignored rather
     * than thrown.
     */
    private static Method IStrutsPortletRequestWrapper_setProcessingPhase = null;
    private static Method IStrutsPortletRequestWrapper_resetParameters = null;
    private static Method IStrutsPortletRequestWrapper_setRedirected = null;
    private static Method IStrutsPortletRequestWrapper_setSecurityCssProtection = null;

    /**
     * Phase constants read from static fields of the wrapper interface and passed as the argument
     * to setProcessingPhase. They are read in the same try as that method, so a failing field read
     * leaves them null.
     */
    private static Integer IStrutsPortletRequestWrapper_REQUEST_PHASE = null;
    private static Integer IStrutsPortletRequestWrapper_RENDER_PHASE = null;

    // to keep track of when the command factory has been initialized
    private boolean m_initViewCommandFactory = false;

    /**
     * Assigned in the static initializer, before any instance exists, so every method can trace
     * without a null check.
     */
    private static WpsStrutsTraceLogger s_traceLogger = null;

    // whether last-modified handling is supported
    private boolean m_lastModifiedSupported = false;

    // whether to set the processing phase on the request variable
    private boolean m_processingPhaseSupported = true;

    // hide the parameters in the render phase - do not use the ones from the action
    private boolean m_hideParamsInRender = false;

    // wraps the servlet context
    private boolean m_namescopeServletContext = false;



    static {
        // Clearing the system-wide LogFactory property runs before the trace logger below is
        // built. Any failure, for example a refused access to system properties, is ignored, and
        // class loading continues.
        try {
            // remove the commons logging LogFactory system property
            String commonsLogFactory = "org.apache.commons.logging.LogFactory";
            if (System.getProperty(commonsLogFactory) != null) {
                Properties props = System.getProperties();
                props.remove(commonsLogFactory);
                System.setProperties(props);
            }
        } catch (Throwable ignore) {
        }

        // The reflective lookups below come after this line, so their failures are silent: each
        // catch ignores the exception without tracing.
        s_traceLogger = new WpsStrutsTraceLogger(WpsStrutsPortlet.class);

        try  {
            // Each method lookup has its own try, so a missing method leaves only that field null,
            // while a missing class leaves both null.
            Class cls = Class.forName (BASE_IMPL_CLASS_NAME);
            try  {
                BaseImplUtil_createRequestWrapper = cls.getMethod("createPortletRequestWrapper" , new Class[]  {PortletRequest.class});
            }
            catch (Exception ignore)  {}
            try  {
                BaseImplUtil_setup  = cls.getMethod("setup" , new Class[]  {PortletRequest.class,PortletResponse.class,PortletConfig.class});
            }
            catch (Exception ignore)  {}
        }
        catch (Exception ignore)  {}

        try  {
            Class cls = Class.forName ("com.ibm.wps.struts.base.IStrutsPortletRequestWrapper");
            try  {
                IStrutsPortletRequestWrapper_setProcessingPhase = cls.getMethod("setProcessingPhase" , new Class[]  {int.class});
                // get(cls) reads a static field; for statics the receiver argument plays no part.
                IStrutsPortletRequestWrapper_REQUEST_PHASE = (Integer) cls.getDeclaredField("REQUEST_PHASE").get(cls);
                IStrutsPortletRequestWrapper_RENDER_PHASE = (Integer) cls.getDeclaredField("RENDER_PHASE").get(cls);
            }
            catch (Exception ignore)  {}

            try  {
                // A null parameter-type array asks for the no-argument resetParameters.
                IStrutsPortletRequestWrapper_resetParameters = cls.getMethod("resetParameters" , (Class[])null);
            }
            catch (Exception ignore)  {}

            try  {
                IStrutsPortletRequestWrapper_setRedirected = cls.getMethod("setRedirected" ,
                                                                           new Class[]  {boolean.class});
            }
            catch (Exception ignore)  {}

            try  {
                IStrutsPortletRequestWrapper_setSecurityCssProtection = cls.getMethod("setSecurityCssProtection" ,
                                                                                      new Class[]  {boolean.class});
            }
            catch (Exception ignore)  {}
        }
        catch (Exception ignore)  {}

    }

    /**
     * Construct a new WpsStrutsPortlet class.
     */
    public WpsStrutsPortlet() {
        super();
    }

    public WpsActionServlet getActionServlet() {
        return m_wpsActionServlet;
    }

    /**
     * Delegates to the action servlet, so this and getStrutsRoot are usable only between init and
     * destroy.
     */
    public WpsStrutsInfo getStrutsInfo() {
        return getActionServlet().getStrutsInfo();
    }

    public String getStrutsRoot() {
        return getActionServlet().getStrutsRoot();
    }

    /** the servlet context used by the action servlet */
    public ServletContext getServletContextWrapper() {
        return getActionServlet().getServletContext();
    }

    /**
     * Before init has created the action servlet, and after destroy clears it, this falls back to
     * the adapter's own context; otherwise it returns whatever context the action servlet reports.
     */
    public ServletContext getServletContext() {
        WpsActionServlet actionServlet = getActionServlet();
        if (actionServlet == null) {
            return super.getServletContext();
        }
        return actionServlet.getServletContext();
    }

    public PortletContext getPortletContext() {
        return getPortletConfig().getContext();
    }

    /**
     * Initialize the Portlet.
     *
     * @param portletConfig the Portlet Configuration.
     */
    public void init(PortletConfig portletConfig)  throws UnavailableException {
        // Builds everything later calls depend on, in this order: transcoding configurator, a
        // servlet context that may be namescoped, Struts info and init parameters, the API
        // utilities, then the action servlet with its command manager plugin. Any exception from
        // the servlet's start-up becomes an UnavailableException carrying the original message. A
        // module whose request processor fails validation also makes the portlet unavailable.
        String methodName = "init";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        super.init(portletConfig);

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "*** init for portlet " + portletConfig.getName());

        // Only traces whether the LogFactory system property is set again after the static
        // initializer tried to remove it; it changes nothing.
        setCommonsLogFactory();
        
        PortletContext portletContext = portletConfig.getContext();

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "portletConfig is "+portletConfig+", portletContext is "+portletContext );

        m_transcodingFilterConfigurator = new TranscodingFilterConfigurator(portletContext, s_transcodingEnabler);

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "TranscodingFilterConfigurator is "+m_transcodingFilterConfigurator);

        // The raw context is kept for RequestUtils.getModulePrefixes further down, while Struts
        // itself is given the wrapped context returned here.
        ServletContext servletContext = super.getServletContext();
        ServletContext wrappedContext = getServletContextWrapper(portletConfig, servletContext);
        
        // allow the Struts Caller info to be read by the StrutsLog class
        // when the portlet's init method is called
        String determineCallInfo = portletConfig.getInitParameter("DetermineStrutsCallerInfo");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "determineCallInfo is " + determineCallInfo);
        // With the value preInit, caller info is enabled before the action servlet starts, so its
        // start-up logging already carries it. With true, it is enabled only after start-up,
        // further down. Any other value leaves it off.
        if ((determineCallInfo != null) && determineCallInfo.equals("preInit")) {
            StrutsLog.setDetermineCallerInfo(true);
        }

        // WpsStrutsInfo starts with a default servlet mapping that readInitParameters may replace
        // from struts-servlet-mapping.
        WpsStrutsInfo strutsInfo = new WpsStrutsInfo(wrappedContext, BaseImplUtil.getContextRoot( portletConfig));

        // Must run before createActionServlet, because it sets the static WpsStrutsUtil search
        // paths and mode prefixes and the instance flags that the servlet and later requests rely
        // on.
        readInitParameters(wrappedContext, portletConfig, strutsInfo);

        // The two names set here are the same literals actionPerformed compares against.
        // spf_ActionListener selects processActionPerformed, and spf_strutsAction prefixes an
        // encoded Struts path.
        PortletApiUtilsImpl portletApiUtils = new PortletApiUtilsImpl();
        portletApiUtils.setDefaultPortletActionName("spf_ActionListener");
        portletApiUtils.setStrutsActionParameterName("spf_strutsAction");
        m_portletApiUtils = portletApiUtils;
        registerPortletApiUtils();

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "create WpsActionServlet");
        // Goes through the overridable factory method, so a subclass's servlet is the one that
        // receives the transcoding configurator and is initialized below.
        m_wpsActionServlet = createActionServlet(wrappedContext, portletConfig, strutsInfo);
        // register the store for the user configuration data
        wrappedContext.setAttribute( IUserConfigurationDataStore.KEY, new PortletDataUserConfigurationDataStore() );
        getActionServlet().setTranscodingFilterConfigurator(m_transcodingFilterConfigurator);
        try {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "call WpsActionServlet.init");
            // Order matters: the servlet's init loads the Struts configuration, and only after
            // that are the command manager plugin and the command manager set up against that
            // servlet.
            getActionServlet().init();
            initCommandManagerPlugin(portletConfig);
            WpsStrutsUtil.initializeCommandManager(getActionServlet());
            String servletMapping = (String) wrappedContext.getAttribute(STRUTS_SERVLET_MAPPING_KEY);
            if ( null != servletMapping ) {
                if ( servletMapping.endsWith("/*") )
                    servletMapping = servletMapping.substring(0, servletMapping.length() -2);
                getActionServlet().setStrutsRoot(servletMapping);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "strutsRoot is " + servletMapping );
            }
        } catch (ServletException t) {
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, getMessages().getMessage("error.config.initialization"), t);
            throw new UnavailableException( t.getMessage() );
        } catch (Exception t) {
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, getMessages().getMessage("error.config.initialization"), t);
            throw new UnavailableException( t.getMessage() );
        }

        // After start-up, the published mapping is replaced by the one from WpsStrutsInfo, which
        // is the struts-servlet-mapping parameter or its default. Later Struts lookups therefore
        // see the portlet's mapping instead of the one found during start-up.
        String origServletMapping = (String) wrappedContext.getAttribute(STRUTS_SERVLET_MAPPING_KEY);
        wrappedContext.setAttribute(STRUTS_SERVLET_MAPPING_KEY, strutsInfo.getStrutsServletMapping());
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "changed Struts servletMapping from " + origServletMapping +
                     " to " + strutsInfo.getStrutsServletMapping());

        if ((determineCallInfo != null) && (determineCallInfo.equalsIgnoreCase("true"))) {
            StrutsLog.setDetermineCallerInfo(true);
        }

        // The default module, with the empty prefix, is checked first. Then each module prefix
        // found in the raw servlet context is checked, and the first failing module stops init.
        if (!WpsStrutsUtil.isValidRequestProcessor(wrappedContext, "")) {
            throw new UnavailableException(getMessages().getMessage("error.request.processor.notsubclass"));
        }
        String prefixes[]  =  RequestUtils.getModulePrefixes(servletContext);
        for (int i = 0; i < prefixes.length; i++) {
            if (!WpsStrutsUtil.isValidRequestProcessor(wrappedContext, prefixes[i])) {
                throw new UnavailableException(getMessages().getMessage("error.request.processor.notsubclass"));
            }
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Lazily fills the shared field on first use; after that, every instance returns the same
     * resources.
     */
    protected MessageResources getMessages() {
    	if( messages == null ) {
    		messages = WpsStrutsUtil.getSPFDefaultMessageResources();
    		return messages; 
    	}
    	return messages;
    }
    

    // place to initialize anything that is portlet specific
    public void initConcrete(PortletSettings portletSettings) throws UnavailableException {
        // Only traces the concrete portlet's FilterChain attribute and, at trace level, every
        // setting name and value; no state changes here.
        String methodName = "initConcrete";

        String filterChain = portletSettings.getAttribute("FilterChain");

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "existing filterChain is " + filterChain);

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            Enumeration portletAttributeNames = portletSettings.getAttributeNames();

            while (portletAttributeNames.hasMoreElements()) {
                String nextName = (String ) portletAttributeNames.nextElement();
                String value = portletSettings.getAttribute(nextName);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "portletSetting: " + nextName + "=" + value);
            }
        }

    }


    /**
     * Subclasses may return their own WpsActionServlet; init then sets its transcoding
     * configurator and calls its init.
     */
    protected WpsActionServlet createActionServlet(ServletContext wrappedContext, PortletConfig portletConfig, WpsStrutsInfo strutsInfo) {
    	return new WpsActionServlet(wrappedContext, portletConfig, strutsInfo);
    }

    /**
     *  Read the initialization parameters that change how the paths are handled
     */
    protected void readInitParameters(ServletContext wrappedContext,
                                      PortletConfig portletConfig, WpsStrutsInfo strutsInfo) {
        // Most settings go to static WpsStrutsUtil or PortletApiUtils state, shared by everything
        // using those classes. The locale, last-modified, processing-phase and hidden-parameter
        // choices go to this instance. A missing parameter keeps the current value, but several
        // parse or mapping steps run whether or not their parameter was given.
        String methodName = "readInitParameters";
        // get the servlet mapping for Struts
        String servletMapping = portletConfig.getInitParameter("struts-servlet-mapping");
        if (servletMapping != null) {
            strutsInfo.setStrutsServletMapping(servletMapping);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Set struts servlet mapping to " + servletMapping);
        }
        else {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Use the default servlet mapping of " + strutsInfo.getStrutsServletMapping());
        }

        // ModuleSearchPath wins. SubApplicationSearchPath is read only when ModuleSearchPath is
        // absent. parseModuleSearchPath runs in every case, also on whatever path is already held
        // when neither is given.
        String moduleSearchPath = portletConfig.getInitParameter("ModuleSearchPath");

        if (moduleSearchPath != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "module search path is " + moduleSearchPath);
            WpsStrutsUtil.setModuleSearchPath(moduleSearchPath);
        }
        else {
            moduleSearchPath = portletConfig.getInitParameter("SubApplicationSearchPath");
            if (moduleSearchPath != null) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "sub application search path is " + moduleSearchPath);
                WpsStrutsUtil.setModuleSearchPath(moduleSearchPath);
            }

        }
        WpsStrutsUtil.parseModuleSearchPath();

        // Each mode label present replaces that mode's prefix. getModeMappings is then called
        // unconditionally, even when no label was given.
        String editModeLabel = portletConfig.getInitParameter("EditModeLabel");
        if (editModeLabel != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "edit mode label is " + editModeLabel);
            WpsStrutsUtil.setModePrefix("edit", editModeLabel);
        }

        String configureModeLabel = portletConfig.getInitParameter("ConfigureModeLabel");
        if (configureModeLabel != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "configure mode label is " + configureModeLabel);
            WpsStrutsUtil.setModePrefix("configure", configureModeLabel);
        }

        String helpModeLabel = portletConfig.getInitParameter("HelpModeLabel");
        if (helpModeLabel != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "help mode label is " + helpModeLabel);
            WpsStrutsUtil.setModePrefix("help", helpModeLabel);
        }

        String viewModeLabel = portletConfig.getInitParameter("ViewModeLabel");
        if (viewModeLabel != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "view mode label is " + viewModeLabel);
            WpsStrutsUtil.setModePrefix("view", viewModeLabel);
        }
        WpsStrutsUtil.getModeMappings();

        // Unlike the module and welcome-file paths, the include path is parsed only when the
        // parameter is present.
        String includeSearchPath = portletConfig.getInitParameter("IncludesSearchPath");
        if (includeSearchPath != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "includesSearchPath is " + includeSearchPath);
            WpsStrutsUtil.setIncludeSearchPath(includeSearchPath);
            WpsStrutsUtil.parseIncludeSearchPath();
        }

        // Boolean parameters compare case-insensitively and only move a setting away from its
        // default. UseGroupsForAccess, LastModifiedSupported and HideParamsInRender turn on with
        // true. NamescopeFormName, UsePortalsLocale, ProcessingPhaseSupported and
        // CheckFileExistence turn off with false. Any other value, or none, keeps the default.
        String useGroupsForAccess = portletConfig.getInitParameter("UseGroupsForAccess");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "useGroupsForAccess is " + useGroupsForAccess);
        if ((useGroupsForAccess != null) && (useGroupsForAccess.equalsIgnoreCase("true"))) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set WpsStrutsUtil.useGroupsForAccess to true");
            WpsStrutsUtil.setUseGroupsForAccess(true);
        }

        String commandsPrefix = portletConfig.getInitParameter("CommandsPrefix");
        if (commandsPrefix != null) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "command prefix is " + commandsPrefix);
            WpsStrutsUtil.setCommandsPrefix(commandsPrefix);
        }

        String namescopeFormName = portletConfig.getInitParameter("NamescopeFormName");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "namescopeFormName is " + namescopeFormName);
        if ((namescopeFormName != null) &&
            ("false".equalsIgnoreCase(namescopeFormName))) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set namescopeFormName to false");
            // This switch goes to the PortletApiUtils static state, not to WpsStrutsUtil.
            PortletApiUtils.setNamescopeForm(false);
        }

        String usePortalsLocale = portletConfig.getInitParameter("UsePortalsLocale");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "usePortalsLocale is " + usePortalsLocale);
        if ((usePortalsLocale != null) &&
            ("false".equalsIgnoreCase(usePortalsLocale))) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set usePortalsLocale to false");
            m_usePortalsLocale = false;
        }

        String supportLastModified = portletConfig.getInitParameter("LastModifiedSupported");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "supportLastModified is " + supportLastModified);
        if ((supportLastModified != null) &&
            ("true".equalsIgnoreCase(supportLastModified))) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set supportLastModified to true");
            m_lastModifiedSupported = true;
        }

        String processingPhase = portletConfig.getInitParameter("ProcessingPhaseSupported");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "processingPhase is " + processingPhase);
        if ((processingPhase != null) &&
            ("false".equalsIgnoreCase(processingPhase))) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set processingPhase to false");
            m_processingPhaseSupported = false;
        }


        String hideParameters = portletConfig.getInitParameter("HideParamsInRender");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "hideParameters is " + hideParameters);
        if ((hideParameters != null) &&
            ("true".equalsIgnoreCase(hideParameters))) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set hideParameters to true");
            m_hideParamsInRender = true;
        }

        String welcomeFileSearchPath = portletConfig.getInitParameter("WelcomeFileSearchPath");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "welcomeFileSearchPath is " + welcomeFileSearchPath);
        if (welcomeFileSearchPath != null) {
            WpsStrutsUtil.setWelcomeFileSearchPath(welcomeFileSearchPath);
        }
        // Parsed unconditionally, so the welcome file search path held from before is parsed even
        // when this portlet gives none.
        WpsStrutsUtil.parseWelcomeFileSearchPath();

        String checkFileExistence = portletConfig.getInitParameter("CheckFileExistence");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "check file existence is " + checkFileExistence);
        if ((checkFileExistence != null) && (checkFileExistence.equalsIgnoreCase("false"))) {
            WpsStrutsUtil.setCheckFileExistence(false);
        }


    }

    /**
     * Called when the user logs in.
     *
     * Initialize the Command Manager.  Create the Command factory for the Portlet
     */
    public void login(PortletRequest request) throws PortletException {
        // The instance flag makes the command factory set up at most once per portlet instance.
        // That happens on the first login or, for requests without a user, in beginPage, whichever
        // comes first.
        String methodName = "login";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "portletRequest is " + request);

        if (! m_initViewCommandFactory) {
            WpsStrutsUtil.initCommandFactory( request, getServletContextWrapper(), getActionServlet());
            m_initViewCommandFactory = true;
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Called when the user logs out; only traces the portlet session id.
     */
    public void logout(PortletSession portletSession)  throws PortletException {
        String methodName = "logout";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "portletSessionId is " + portletSession.getId());

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }
    /**
     * Shared render path for all four modes. The order is: store the portal locale, wrap the
     * request, mark the render phase, attach the action servlet, make sure PathData exists, and
     * run base setup with the real response. Only then is a command chosen and executed.
     * Exceptions other than PortletException and IOException are rethrown wrapped in a
     * PortletException.
     */
    protected void doService(PortletRequest portletRequest,PortletResponse portletResponse)  throws PortletException ,java.io.IOException {
        String methodName = "doService";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                         "processing portlet " + getPortletConfig().getName());
        }

        try {
            // Copies the portal's locale into the Struts session locale only when UsePortalsLocale
            // was not set to false.
            if (m_usePortalsLocale)  processLocale(portletRequest);

            // BaseImplUtil will instantiate the correct wrapper
            portletRequest = createPortletRequestWrapper(portletRequest);

            // Must come after wrapping, because the reflective phase and parameter methods are
            // invoked on the wrapper returned just above.
            setupRenderPhase( portletRequest );

            WpsStrutsUtil.setWpsActionServlet( portletRequest, getActionServlet());

            // Reuses a PathData already attached to this request. Only a missing one is built from
            // the request, the Struts info and the struts root.
            PathData pd = PathData.getPathData( portletRequest );
            if ( null == pd ) {
                // this will be set on the portlet request
                pd = new PathData(portletRequest, getStrutsInfo(), getStrutsRoot());
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " pathData is " + pd );
            }

            // setupBase does nothing when BaseImplUtil.setup was not found, and it swallows any
            // exception the setup throws.
            setupBase(portletRequest, portletResponse, getPortletConfig());

            // On the first render after a mode change, the command saved under the previous mode's
            // prefix is removed, but only when it is a WpsStrutsViewCommand flagged
            // removeOnModeChange. Any failure here is only traced, and rendering continues.
            try {
                // just changed modes, remove the previous command?
                if (WpsStrutsUtil.isAModeChange(portletRequest)) {
                    String previousCommandsPrefix = WpsStrutsUtil.getPreviousCommandsPrefix( portletRequest);

                    if (previousCommandsPrefix != null)  {
                        IViewCommand command = WpsStrutsUtil.getCommand(portletRequest, previousCommandsPrefix);

                        if (command != null)  {
                            if (command instanceof WpsStrutsViewCommand)  {
                                WpsStrutsViewCommand viewCommand = (WpsStrutsViewCommand) command;
                                if (viewCommand.getRemoveOnModeChange() == true)  {
                                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "getRemoveOnModeChange is true, set the command to null ");
                                    WpsStrutsUtil.removeCommand(portletRequest, previousCommandsPrefix);
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Error check removeOnModeChange");
            }

            // No saved command for the current mode means nothing has run yet, so a welcome file
            // or welcome action is chosen first.
            IViewCommand command = WpsStrutsUtil.getCommand(portletRequest);
            if (command == null) {
                saveWelcomeFileCommand(portletRequest);
                // a welcome action ran with the action phase's response: the view renders with this one
                setupBase(portletRequest, portletResponse, getPortletConfig());
            }

            // execute the saved command
            WpsStrutsUtil.executeSavedCommand(portletRequest, portletResponse, this.getActionServlet());

        }
        catch (Exception e) {
            // Checked exceptions of the declared types pass through unchanged, so callers see the
            // original; anything else is wrapped with its message and cause.
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,  "Exception", e);
            if (e instanceof PortletException) {
                throw (PortletException ) e;
            }
            if (e instanceof java.io.IOException) {
                throw (java.io.IOException ) e;
            }
            throw new PortletException(e.getMessage(), e);
        }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }

    /**
     * Render the View of the Portlet.
     *
     * @param portletRequest PortletRequest object
     * @param portletResponse PortletResponse object
     * @exception PortletException
     * @exception java.io.IOException
     */
    public void doView(PortletRequest portletRequest, PortletResponse portletResponse) throws PortletException, java.io.IOException {
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, "doView");
        }

        doService(portletRequest, portletResponse);

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, "doView");
        }
    }

    /**
     * Render the HelpMode of the Portlet.
     *
     * @param portletRequest PortletRequest object
     * @param portletResponse PortletResponse object
     * @exception PortletException
     * @exception java.io.IOException
     */
    public void doHelp(PortletRequest portletRequest, PortletResponse portletResponse) throws PortletException, java.io.IOException {
        doService(portletRequest, portletResponse);
    }


    /**
     * Render the EditMode of the Portlet.
     *
     * @param portletRequest PortletRequest object
     * @param portletResponse PortletResponse object
     * @exception PortletException
     * @exception java.io.IOException
     */
    public void doEdit(PortletRequest portletRequest, PortletResponse portletResponse) throws PortletException, java.io.IOException {
        doService(portletRequest, portletResponse);
    }

    /**
     * Render the ConfigureMode of the Portlet.
     *
     * @param portletRequest PortletRequest object
     * @param portletResponse PortletResponse object
     * @exception PortletException
     * @exception java.io.IOException
     */
    public void doConfigure(PortletRequest portletRequest, PortletResponse portletResponse) throws PortletException, java.io.IOException {
        doService(portletRequest, portletResponse);
    }

    /**
     * Picks what to show when no command is saved. A welcome file from
     * WpsStrutsUtil.getWelcomeFile comes first and selects its module. Otherwise, the first
     * candidate from getWelcomeFileList whose module prefix equals the selected module's prefix is
     * used. It becomes an action when it maps to one, or a file when findFile locates it. A file
     * becomes a saved command, and an action path runs through processStrutsAction.
     */
    protected void saveWelcomeFileCommand( PortletRequest portletRequest  ) throws PortletException {
        String methodName = "saveWelcomeFileCommand";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);


        String welcomeFile = null;
        String welcomeFileActionPath = null;

        // get the welcome file of this portlet.  If none use the web application's welcome file list
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "see if the welcome file is specified with the portlet");
        welcomeFile = WpsStrutsUtil.getWelcomeFile(portletRequest);
        if (welcomeFile != null) {
            // When the configured welcome file yields no module prefix, it is used exactly as
            // given: no leading slash is added and the module selection is left unchanged.
            String pathPrefix = WpsStrutsUtil.getPrefixFromPath(welcomeFile, portletRequest);
            if (pathPrefix != null) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Set the module config to the prefix from welcome file, prefix is \"" + pathPrefix + "\"");
                // ensure that the welcome file starts with a /
                if (! welcomeFile.startsWith("/"))   {
                    welcomeFile = "/" + welcomeFile;
                }
                // When it is specified in the preferences, put the correct configuration in place
                WpsStrutsUtil.selectModuleConfig(pathPrefix,  portletRequest);
            }
        }
        else {
            // The welcome file was not specified as a portlet preference...
            // select the module config based on the application
            WpsStrutsUtil.selectTheApplication( portletRequest,  getServletContextWrapper());

            // The prefix of the module just selected filters the candidates below; the default
            // Struts module has the empty prefix.
            ModuleConfig mc = WpsStrutsUtil.getModuleConfig(portletRequest);
            String context = mc.getPrefix();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " prefix is \"" + context + "\"");

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "trying the welcome list");
            // try to get the welcome files from multiple sources
            List welcomeFileList = getWelcomeFileList(getServletContextWrapper(), getPortletContext(), portletRequest);
            // The loop stops as soon as either a file or an action path is set, and a candidate
            // failing any check is reset to null so the next one is tried. Example: with module
            // prefix /admin, the candidate index.jsp becomes /index.jsp. If its derived prefix is
            // not /admin, it is skipped.
            for (Iterator i=welcomeFileList.iterator(); ((null == welcomeFile) && (null == welcomeFileActionPath) &&  i.hasNext());) {

                welcomeFile = (String) i.next();

                if (! welcomeFile.startsWith("/"))   {
                    welcomeFile = "/" + welcomeFile;
                }
                String pathPrefix = WpsStrutsUtil.getPrefixFromPath(welcomeFile, portletRequest);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path is " + welcomeFile + " and path prefix is \"" + pathPrefix + "\"");
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Compare the path prefix is \"" + pathPrefix + "\" to the context \"" + context + "\"");
                // The prefixes compare ignoring case, so /Admin and /admin count as the same
                // module.
                if (! (pathPrefix.equalsIgnoreCase(context))) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "the pathPrefix does not match, try the next welcome file");
                    welcomeFile = null;
                }
                if (welcomeFile != null) {
                    // An action mapping takes precedence over a file at the same path. The path
                    // moves to welcomeFileActionPath and welcomeFile is cleared, which also ends
                    // the loop.
                    if (WpsStrutsUtil.getActionMapping(welcomeFile,  portletRequest, getStrutsInfo(), getServletContextWrapper()) != null) {    // need to use the action mapping later
                        welcomeFileActionPath = welcomeFile;
                        welcomeFile = null;
                    }
                    else {   // this looks right as the welcomeFile, let's see if it is there
                        // A candidate that is not an action is kept only when findFile locates it
                        // in the application.
                        if (BaseImplUtil.findFile(welcomeFile, portletRequest, getServletContextWrapper()) == null)  {
                            welcomeFile = null;
                        }
                    }
                }
            }
        }

        // When neither is set, no candidate matched, and the method returns without saving a
        // command or running an action.
        if (welcomeFile != null) {
            WpsStrutsUtil.createCommand(welcomeFile, portletRequest);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "save welcome file");
        }
        else {
            if (welcomeFileActionPath != null) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we have a mapping");
                processStrutsAction(portletRequest, welcomeFileActionPath);
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }


    /**
     * Destroy the Portlet.
     */
    public void destroy(PortletConfig portletConfig) {
        // Plugin teardown runs before the action servlet is destroyed. Afterwards getActionServlet
        // returns null, so getStrutsInfo and getStrutsRoot can no longer be used and
        // getServletContext falls back to the adapter's context.
        destroyCommandManagerPlugin( portletConfig );
        getActionServlet().destroy();
        m_wpsActionServlet = null;
    }

    /**
     * Invoked when an ActionEvent is received by the Portlet.
     *
     * @param event ActionEvent object
     * @exception PortletException
     * @see ActionEvent
     */
    public void actionPerformed(ActionEvent event) throws PortletException  {
        // Request-phase entry for portlet action links. The event is kept on the request under
        // spf_ActionEvent, and the phase is marked. The action string then decides the path.
        // Exactly spf_ActionListener runs processActionPerformed on the request's own path.
        // spf_strutsAction, followed by an optional colon, carries an encoded Struts path that is
        // decoded and run through processStrutsAction. Any other action string is ignored.
        String methodName = "actionPerformed";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,
                         "processing portlet " + getPortletConfig().getName());
        }
        PortletRequest portletRequest = event.getRequest();
        portletRequest.setAttribute("spf_ActionEvent", event);

        // Runs on the request as the portal delivered it; wrapping happens later, inside
        // processActionPerformed or processStrutsAction.
        setupRequestPhase( portletRequest );

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "print out the request parameters");
        Enumeration e = portletRequest.getParameterNames();
        String parmName = null;
        while (e.hasMoreElements()) {
            parmName = (String) e.nextElement();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "request parameter name is " + parmName);
        }

        // Decode the action string
        String action = SimpleActionUtil.getActionString(event);
        if (action.equals("spf_ActionListener"))  {
            // Both checked failures reach the portal as a PortletException that keeps the original
            // cause.
            try  {
                processActionPerformed(portletRequest);
            }
            catch (IOException ioe)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "IOException during processActionPerformed",  ioe);
                throw new PortletException(ioe.getMessage(), ioe);
            }
            catch (javax.servlet.ServletException se)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "ServletException during processActionPerformed",  se);
                throw new PortletException(se.getMessage(), se);
            }

        }
        else  {
            // we have a struts action
            // it looks like spf_strutsAction:/myRequest/nextAction
            if (action.startsWith("spf_strutsAction"))  {
                // Example: spf_strutsAction:/myRequest/nextAction leaves :/myRequest/nextAction
                // after the prefix. The colon check then leaves /myRequest/nextAction, and that
                // string is decoded before use.
                String strutsAction = action.substring("spf_strutsAction".length());
                if (strutsAction.startsWith(":"))
                    strutsAction = strutsAction.substring(1);
                // the action string is encoded - decode it
                String strutsPath = BaseImplUtil.decode(strutsAction, portletRequest);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Portlet Action received is " + strutsPath);
                try {
                    processStrutsAction(portletRequest, strutsPath);
                }
                catch (PortletException portletException) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "PortletException during processStrutsAction",  portletException);
                    throw portletException;
                }
            }
        }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }


    public PortletLog getPortletLog() {
        return getPortletConfig().getContext().getLog();
    }

    protected void migratePseudoResponse(PortletResponse pseudoResponse, PortletResponse targetResponse) {
        // Copies only the locale from a pseudo response to the real one, and only when the pseudo
        // response has one.
        Locale contentTypeLocale = pseudoResponse.getLocale();
        if (contentTypeLocale != null) {
            targetResponse.setLocale(contentTypeLocale);
        }
    }

    /**
     * Invoked when a page is being rendered.
     *
     * @param request PortletRequest object
     * @param response PortletResponse object
     * @exception PortletException
     * @exception IOException
     * @see PortletPageListener
     */
    public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        // Called before each page is rendered. For a request without a user, it makes sure a
        // session exists and sets up the command factory once, the same one-time step login
        // performs. Requests with a user pass through unchanged.
        String methodName = "beginPage";

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,  "request is " + request);
        }

        if (request.getUser() == null) {
        	// there is no user - make sure a session exists

        	if (request.getUser() == null) {
        		// getSession(false) only checks; a session is created and traced only when none
        		// exists yet.
        		if (request.getSession(false) == null) {
        			HttpSession sess = request.getSession(true);

        			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,  "created session because no user: " + sess);
        		}
        	}


        	// also initialize the Command Factory - if the user is not set
		    if (! m_initViewCommandFactory) {
		        // The factory is set up with a wrapped request, so this call also stores
		        // spf_MaxLoopCount on the original request.
		        WpsStrutsUtil.initCommandFactory(createPortletRequestWrapper(request), getServletContextWrapper(), getActionServlet());
		        m_initViewCommandFactory = true;
		    }
		}

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }

    /**
     * Runs one Struts request in the request phase, against a wrapped request and a pseudo
     * response built from it. PathData yields the Struts path. A path matching the Struts servlet
     * mapping goes to the module's request processor. Any other path, with its query string,
     * becomes a saved view command for the render phase. A null path does neither.
     */
    protected void processActionPerformed(PortletRequest portletRequest) throws java.io.IOException, javax.servlet.ServletException    {
        String methodName = "processActionPerformed";

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "request path info is " + portletRequest.getPathInfo());
        }

        if (m_usePortalsLocale)  processLocale(portletRequest);

        // BaseImplUtil will instantiate the correct wrapper
        portletRequest = createPortletRequestWrapper(portletRequest);

        // The same pseudo response serves both base setup and the request processor below, so the
        // request phase never writes to a real response.
        PortletResponse portletResponse = BaseImplUtil.wrapPortletResponse(BaseImplUtil.createPseudoResponse(portletRequest, true), portletRequest);

        setupBase(portletRequest, portletResponse, getPortletConfig());

        WpsStrutsUtil.setWpsActionServlet( portletRequest, getActionServlet());

        // A fresh PathData is built here, unlike doService, which reuses one already on the
        // request.
        PathData pathData = new PathData( portletRequest, getStrutsInfo(), getStrutsRoot());

        // Choosing the module from the path data fixes the module config that ModuleContext and
        // the command execution context are built on.
        WpsStrutsUtil.selectTheApplication( portletRequest,  getServletContextWrapper(), pathData);

        ModuleConfig mc = WpsStrutsUtil.getModuleConfig(portletRequest);
        if ( null == mc ) 
        	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Error, could not find module config for "  +
        			pathData.getStrutsPath() );
    		
        ModuleContext context = new ModuleContext(getActionServlet(), mc);

        ViewCommandExecutionContext ece = createCommandExecutionContext(getPortletContext(), context, getServletContextWrapper());

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " pathData is " + pathData );
        }
        String strutsPath = pathData.getStrutsPath();

        boolean handled = true;
        if (strutsPath != null) {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,  "trying to match \"" + strutsPath  + "\" with servlet mapping \"" + getStrutsInfo().getStrutsServletMapping() + "\"");
            }
            // Only paths accepted by matchesServletMapping reach the request processor. For any
            // other path, the query string is re-appended so the saved command keeps it. Example:
            // path /pages/main.jsp with query x=1 is saved as /pages/main.jsp?x=1, and an empty
            // query adds nothing.
            if (! (WpsStrutsUtil.matchesServletMapping(strutsPath,  getStrutsInfo()))) {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,  "path \"" + strutsPath  + "\" did NOT match struts servlet mapping \"" + getStrutsInfo().getStrutsServletMapping() + "\"");
                }

                String strutsQueryString = pathData.getStrutsQueryString();
                if ((strutsQueryString != null) && (strutsQueryString.length() > 0))  {
                    strutsPath = strutsPath + "?" + strutsQueryString;
                }

                // The factory is chosen by module context, and the command created for the path
                // saves itself on the request.
                ViewCommandFactory vcf = ViewCommandFactory.getFactory(context);
                // save a command for the path
                vcf.createCommand(strutsPath, portletRequest, ece).saveCommand(portletRequest);
                handled = false;
            }
            else {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName,  "path \"" + strutsPath  + "\" matched struts servlet mapping \"" + getStrutsInfo().getStrutsServletMapping() + "\"");
                }
            }
        }  else if (pathData.getStrutsPath() == null) {
            handled = false;
        }


        if (handled) {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " call doPost");
            }

            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " getActionServlet().doPost");
            }

            // The request processor is looked up for the module selected above and runs with the
            // wrapped request and the pseudo response.
            WpsStrutsUtil.getRequestProcessor(portletRequest, getServletContextWrapper()).process(portletRequest, portletResponse);

            // With last-modified support on, the time stored on the resulting command is now when
            // the action set spf_LastModified, or else the adapter's default. getLastModified
            // reads it back later. A saved command of another type, or none, gets no time.
            if (m_lastModifiedSupported) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "lastModified is supported");
                long lastModified;
                if (portletRequest.getAttribute("spf_LastModified") != null) {
                    Date date = new Date();
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "found SET_LAST_MODIFIED attribute, set time to " + date.toString());
                    lastModified = date.getTime();
                }
                else {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "use the default getLastModifed");
                    lastModified = super.getLastModified(portletRequest);
                }

                IViewCommand savedCommand = WpsStrutsUtil.getCommand(portletRequest);
                if ((savedCommand != null) && (savedCommand instanceof WpsStrutsViewCommand))  {
                    WpsStrutsViewCommand command = (WpsStrutsViewCommand) savedCommand;
                    command.setLastModified( portletRequest, lastModified);
                }
            }
        }
    }

    /**
     * Stores the current mode after each page in the portlet session, under the spf_PreviousMode
     * name encoded for this request, so it holds the mode of the last rendered page.
     */
    public void endPage(PortletRequest request, PortletResponse response)
    throws PortletException, IOException {
        String methodName = "endPage";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }
        request.getPortletSession().setAttribute(WpsStrutsUtil.encodeName(request, "spf_PreviousMode"), request.getMode());
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }


    /**
     * This method allows the creation of a view command execution context
     * that can be overridden by a subclass.
     *
     * @param portletContext PortletContext object
     * @param context ModuleContext object
     * @param servletContext ServletContext object
     * @see ViewCommandExecutionContext
     */
    protected ViewCommandExecutionContext createCommandExecutionContext( PortletContext portletContext, ModuleContext context, ServletContext servletContext) {
        return new WpsStrutsViewCommandExecutionContext(portletContext, context, servletContext);
    }

    /**
     * Invoked when a message is received by the Portlet.
     *
     * @param event MessageEvent object
     * @exception PortletException
     * @see MessageEvent
     */
    public void messageReceived(MessageEvent event) throws PortletException {
        // Lets other portlets trigger Struts actions here. A DefaultPortletMessage carries text:
        // spf_strutsAction plus an optional colon gives a path to run, and spf_strutsForward plus
        // a key names a forward that is resolved to an action. An IStrutsPortletMessage carries an
        // action, or a forward when no action is set, plus an optional attribute. Other message
        // types are only traced.
        String methodName = "messageReceived";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        PortletMessage message = event.getMessage();

        // see if the message is for this portlet
        PortletRequest request = event.getRequest();

        WpsStrutsUtil.setWpsActionServlet(request , getActionServlet());

        if (message instanceof DefaultPortletMessage) {
            // Decode the action string
            String strutsPath = null;
            // The message text is used without decoding, unlike the action string in
            // actionPerformed.
            strutsPath = ((DefaultPortletMessage) message).getMessage();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Portlet Message is " + strutsPath);
            if (strutsPath.startsWith("spf_strutsAction") ) {

                strutsPath  = strutsPath.substring("spf_strutsAction".length());
                if (strutsPath.startsWith(":"))
                    strutsPath = strutsPath.substring(1);
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Message received is " + strutsPath);
                boolean process = true;

                // see if there is a query string among the query string params
                int queryStringIndex = strutsPath.indexOf("?");
                // A query string limits the message to matching concrete portlets. Example:
                // spf_strutsAction:/show?spf_concreteName=Main becomes
                // /show?spf_concreteName=Main, and matchConcretePortletName gets
                // spf_concreteName=Main. The full path, query included, is processed only when
                // that matches; without a query, every receiver processes it.
                if (queryStringIndex != -1) {
                    String queryString = strutsPath.substring((queryStringIndex + 1));
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "query string is " + queryString);
                    process = WpsStrutsUtil.matchConcretePortletName(request, queryString);
                }

                if (process) {
                    try  {
                        processStrutsAction(request, strutsPath);
                    }
                    catch (PortletException portletException) {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "send message did not work ",  portletException);
                        throw portletException;
                    }
                }


            }
            else {
                if (strutsPath.startsWith("spf_strutsForward")) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we have a forward message!");

                    // find the action that the forward path points to and execute it
                    try {
                        // Everything after the prefix is taken as the forward key; no colon is
                        // stripped here.
                        String forwardKey = strutsPath.substring("spf_strutsForward".length());

                        // searches the forwards of the modules for the key
                        String strutsAction = WpsStrutsUtil.getActionFromForward(forwardKey, getServletContextWrapper(), request);

                        // A forward that resolves to no action is only traced. No action runs, and
                        // no exception reaches the sender.
                        if (strutsAction != null)  {
                            processStrutsAction(request, strutsAction);
                        }
                        else  {
                            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "ForwardConfig was not found");
                        }
                    }
                    catch (PortletException portletException) {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Forward Key did not work ", portletException);
                        throw portletException;
                    }
                } // end of if strutsForward processing
            } // end of if strutsAction
        }
        else {
            if (message instanceof IStrutsPortletMessage) {
                IStrutsPortletMessage strutsPortletMessage = (IStrutsPortletMessage) message;

                boolean process = true;

                // A null concrete name means every receiving portlet processes the message.
                // Otherwise the name is matched in the same spf_concreteName=name form that text
                // messages use.
                String concreteName = strutsPortletMessage.getConcretePortletName();
                if (concreteName != null) {
                    process = WpsStrutsUtil.matchConcretePortletName(request,  "spf_concreteName=" + concreteName);
                }

                if (process) {
                    Object messageAttribute = strutsPortletMessage.getAttribute();
                    // Stored on the request under spf_MessageAttribute before the action runs; a
                    // null attribute leaves that name unset.
                    if (messageAttribute != null) {
                        request.setAttribute("spf_MessageAttribute",  messageAttribute);
                    }

                    String strutsAction = strutsPortletMessage.getStrutsAction();
                    // An explicit action wins. The forward is consulted only when no action is
                    // given, and a forward that resolves to nothing is skipped silently.
                    if (strutsAction != null)  {
                        processStrutsAction(request, strutsAction);
                    }
                    else {
                        strutsAction = WpsStrutsUtil.getActionFromForward(strutsPortletMessage.getStrutsForward(), getServletContextWrapper(), request);
                        if (strutsAction != null) {
                            processStrutsAction(request, strutsAction);
                        }
                    }
                }
            }
            else {  // not a known message type, let it go by
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Message was not a DefaultPortletMessage");
            }
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }
    /**
     * Get the welcome file list from an array of sources
     * 1. Portlet settings attributes starting with welcome_file
     * 2. Portlet Context Attributes starting with welcome_file
     * 3. Portlet Context InitParameters starting with welcome_file
     * 4. Web application
     */
    protected List  getWelcomeFileList( ServletContext servletContext, PortletContext portletContext,  PortletRequest portletRequest) {
        // Candidates keep source order and duplicates; within each source, the order is whatever
        // its enumeration yields. saveWelcomeFileCommand uses only the first candidate that passes
        // its checks. Any name starting with welcome_file qualifies, so welcome_file1 and
        // welcome_file_home both count.
        String methodName = "getWelcomeFileList";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        List  welcomeFileList = new ArrayList ();

        PortletSettings portletSettings = portletRequest.getPortletSettings();
        for (Enumeration e = portletSettings.getAttributeNames(); e.hasMoreElements();)     {
            String attributeName = (String) e.nextElement();
            String attributeValue = null;
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "found attribute " + attributeName);

            if (attributeName.startsWith("welcome_file")) {
                attributeValue = portletSettings.getAttribute(attributeName);
                welcomeFileList.add(attributeValue);
            }
        }

        Enumeration contextAttributeNames = portletContext.getAttributeNames();
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "get attribute name");
        for (Enumeration e = contextAttributeNames; e.hasMoreElements();)     {
            String attributeName = (String) e.nextElement();
            String attributeValue = null;
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "found attribute " + attributeName);
            if (attributeName.startsWith("welcome_file")) {
                attributeValue = (String) portletContext.getAttribute(attributeName);
                welcomeFileList.add(attributeValue);
            }
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "get init parameter name");
        for (Enumeration e = portletContext.getInitParameterNames(); e.hasMoreElements(); ) {
            String initParameterName = (String) e.nextElement();
            String initParameterValue = null;
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "found init parameter " + initParameterName);
            if (initParameterName.startsWith("welcome_file")) {
                initParameterValue = portletContext.getInitParameter(initParameterName);
                welcomeFileList.add(initParameterValue);
            }
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "get welcome file list");
        Vector vectorWelcomeFileList = getWelcomeFileList(servletContext);

        // The web application's list is appended last. It is null, and contributes nothing, when
        // neither lookup in the overload below succeeds.
        if (vectorWelcomeFileList != null) {
            Iterator i = vectorWelcomeFileList.iterator();
            // there was a welcome file list in the web application - let's use it
            for (; i.hasNext();) {
                Object nextItem =  i.next();
                welcomeFileList.add( nextItem );
                nextItem = null;
            }
            vectorWelcomeFileList = null;
            i = null;
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "dump welcome file list");
        for (Iterator i = welcomeFileList.iterator(); i.hasNext();) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "-->\"" + i.next() + "\"");
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        return welcomeFileList;
    }

    /**
     * Return the list of welcome files for the specified application in priority order.
     * Uses BaseImplUtil via reflection, falling back to the WebApp of the servlet engine.
     */
    protected Vector getWelcomeFileList(ServletContext servletContext) {
        String methodName = "getWelcomeFileList";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        Vector welcomeFileList = null;
        // BaseImplUtil is looked up by name on every call here, and its static getWelcomeFileList
        // is given the context. If that fails for any reason, the servlet engine's WebApp class is
        // tried. Its no-argument getWelcomeFileList is invoked on the context object itself, which
        // succeeds only when the context is of that class. When both fail, null is returned.
        try {
            Class cls = Class.forName (BASE_IMPL_CLASS_NAME);
            Class parms[] = new Class[] {ServletContext.class};

            Object args[] = new Object[] {servletContext};
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "getting welcome file list using BaseImplUtil");
            Method  getWelcomeFileListMethod  =  cls.getMethod("getWelcomeFileList" , parms);
            welcomeFileList = (Vector )  getWelcomeFileListMethod.invoke(null, args);
        }  catch (Exception ne)  {
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "Could not find BaseImplUtil.getWelcomeFileList ", ne);
            try {
                Class cls2 =  Class.forName("com.ibm.servlet.engine.webapp.WebApp");
                Method webAppGetWelcomeFileListMethod =  cls2.getMethod("getWelcomeFileList",(Class[])null);
                Object args2[] = new Object[0];
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "getting welcome file list using WebApp");
                welcomeFileList = (Vector )  webAppGetWelcomeFileListMethod.invoke(servletContext, args2);
            }
            catch (Exception realError) {
                // no welcome file list available
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        return welcomeFileList;
    }


    /**
     * Before wrapping, the action chaining limit goes on the original request as spf_MaxLoopCount,
     * taken from the max.action.chaining setting. A missing value or true stores the default of
     * 30. A number stores that number. Anything non-numeric, false included, stores nothing.
     * Example: 5 stores Integer 5, while abc stores nothing.
     */
    protected PortletRequest createPortletRequestWrapper(PortletRequest portletRequest) {
        String methodName = "createPortletRequestWrapper";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        PortletRequest newPortletRequest = portletRequest;

        // set the maximum action chaining count on the request
        PortletSettings portletSettings = portletRequest.getPortletSettings();
        String strMaxActionChaining = portletSettings.getAttribute("max.action.chaining");

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "checkMaxActionChaining is " +  strMaxActionChaining);

        if (strMaxActionChaining != null)  {
            if (strMaxActionChaining.equalsIgnoreCase("true"))  {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))  s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "checkMaxActionChaining is the default count");
                portletRequest.setAttribute("spf_MaxLoopCount", s_defaultChainingCount);
            }
            else  {   // it is a specific count
                try  {
                    portletRequest.setAttribute("spf_MaxLoopCount", new Integer(strMaxActionChaining));
                }
                catch (NumberFormatException nfe)  {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "max count is not an integer");
                    }
                }
            }
        }
        else  {  // that data element did not exist, set it to the default
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set checkMaxActionChaining to the default count");
            }

            portletRequest.setAttribute("spf_MaxLoopCount", s_defaultChainingCount);
        }

        // Without the reflective factory, the original request is returned unwrapped.
        // security.css.protection is applied to the wrapper only for true or false, ignoring case;
        // any other or missing value leaves the wrapper's default. Every failure here is
        // swallowed, and the request obtained so far is returned.
        if (BaseImplUtil_createRequestWrapper != null) {
            try  {
                Object args[] = new Object[] {portletRequest};
                newPortletRequest = (PortletRequest ) BaseImplUtil_createRequestWrapper.invoke(null, args);

                String protectCss = portletSettings.getAttribute("security.css.protection");
                if ("false".equalsIgnoreCase(protectCss)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "security.css.protection value is false");
                    if (IStrutsPortletRequestWrapper_setSecurityCssProtection != null) {
                        try {
                            Object args1[] = new Object[] {new Boolean(false)};
                            IStrutsPortletRequestWrapper_setSecurityCssProtection.invoke(newPortletRequest,  args1);
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set the security css protection to false");
                        }
                        catch (Exception ignore) {
                        }
                    }
                }
                else if ("true".equalsIgnoreCase(protectCss)) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "security.css.protection value is true");
                    if (IStrutsPortletRequestWrapper_setSecurityCssProtection != null) {
                        try {

                            Object args2[] = new Object[] {new Boolean(true)};
                            IStrutsPortletRequestWrapper_setSecurityCssProtection.invoke(newPortletRequest, args2);
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set the security css protection to true");
                        }
                        catch (Exception ignore) {
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        return newPortletRequest;
    }

    /**
     * Runs a Struts path as though it had been posted. The request is wrapped, the path is added
     * as the spf_strutsAction parameter, and processActionPerformed does the rest. Any failure,
     * checked or not, is rethrown as a PortletException carrying the cause.
     */
    public void processStrutsAction(PortletRequest request, String strutsPath) throws PortletException {
        try {
            PortletRequest r = createPortletRequestWrapper(request);
            Map map = new HashMap();
            map.put("spf_strutsAction", strutsPath);
            BaseImplUtil.addParameters(r, map);
            processActionPerformed(r);
        } catch (Exception e) {
            throw new PortletException(e.getMessage(), e);
        }
    }

    /**
     * Same as processStrutsAction, but a PortletException is dropped, so the caller gets no sign
     * of failure.
     */
    public void processAction(PortletRequest request, String strutsPath) {
        try {
            processStrutsAction(request, strutsPath);
        } catch (PortletException ignore) {
        }
    }

    /**
     * Static, so callers can run BaseImplUtil.setup for any request, response and config. It does
     * nothing when the method was not found, and exceptions from it are swallowed.
     */
    protected static void setupBase(PortletRequest request, PortletResponse response,
                                    PortletConfig config) {

        if (BaseImplUtil_setup != null) {
            try {
                Object args[] = new Object[] {request, response, config};
                BaseImplUtil_setup.invoke((Object)null, args);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * The Struts session locale key is written only when the portal locale differs from the stored
     * one. A null portal locale leaves the session as it is.
     */
    protected void processLocale(PortletRequest portletRequest) {
        String methodName = "processLocale";

        Locale locale = portletRequest.getLocale();
        if (locale != null) {
            HttpSession session = portletRequest.getSession();
            Locale sessionLocale = (Locale ) session.getAttribute("org.apache.struts.action.LOCALE");

            if (!locale.equals(sessionLocale)) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " Setting user locale '" + locale + "'");
                session.setAttribute("org.apache.struts.action.LOCALE", locale);
            }
        }
    }

    /**
     * Starts from the adapter's value. With LastModifiedSupported, that value is replaced by the
     * time that processActionPerformed stored on the current WpsStrutsViewCommand. A failing
     * command lookup keeps the adapter's value.
     */
    public long getLastModified(PortletRequest request)  {
        String methodName = "getLastModified";
        long lastModified = super.getLastModified(request);

        if (m_lastModifiedSupported) {
            try  {
                IViewCommand cmd = WpsStrutsUtil.getCommand(request);

                if ((cmd != null) && (cmd instanceof WpsStrutsViewCommand))  {
                    WpsStrutsViewCommand viewCommand = (WpsStrutsViewCommand) cmd;
                    lastModified =  viewCommand.getLastModified( request);
                }
            }
            catch (PortletException pe) {
            }
        }

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "lastModified is " + new Date(lastModified).toString());

        return lastModified;
    }

    /** Both utility holders get this portlet's instance. */
    private void registerPortletApiUtils() {
        com.ibm.portal.struts.common.PortletApiUtils.setUtilsInstance(m_portletApiUtils);
        com.ibm.wps.struts.common.PortletApiUtils.setInstance(m_portletApiUtils);
    }

    /**
     * Marks the request for rendering. With HideParamsInRender, setRedirected(true) is invoked on
     * the wrapper. With phase support on, which is the default, spf_ProcessingPhase becomes
     * RenderPhase, the wrapper's phase is set to RENDER_PHASE, and its parameters are reset.
     * Errors from the reflective calls are only traced.
     */
    protected void setupRenderPhase( PortletRequest request)  {
        String methodName = "setupRenderPhase";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        registerPortletApiUtils();


        // just indicate if we should hide the parameters next time through the parameter parsing
        if (m_hideParamsInRender && IStrutsPortletRequestWrapper_setRedirected != null)  {
            try {
                Object args1[] = new Object[] {Boolean.TRUE};
                IStrutsPortletRequestWrapper_setRedirected.invoke(request, args1);
            }
            catch (Exception e) {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "error calling setRedirected " + e.toString());
            }
        }

        if (m_processingPhaseSupported)  {
        	 // Special handling for portal to obtain the processing phase
            request.setAttribute( "spf_ProcessingPhase", "RenderPhase");
        	
            if (IStrutsPortletRequestWrapper_setProcessingPhase != null)  {
                try {
                    Object args1[] = new Object[] {IStrutsPortletRequestWrapper_RENDER_PHASE};
                    IStrutsPortletRequestWrapper_setProcessingPhase.invoke(request, args1);
                }
                catch (Exception e) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "error calling setProcessingPhase " + e.toString());
                }
            }
            if (IStrutsPortletRequestWrapper_resetParameters != null)  {
                try {
                    Object args2[] = new Object[0];
                    IStrutsPortletRequestWrapper_resetParameters.invoke(request,  args2);
                }
                catch (Exception e) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "error calling resetParameters " + e.toString());
                }
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Request-phase counterpart of setupRenderPhase. It re-registers the utilities and, with phase
     * support on, sets spf_ProcessingPhase to RequestPhase and the wrapper's phase to
     * REQUEST_PHASE. Parameters are not reset, and nothing is hidden here.
     */
    protected void setupRequestPhase( PortletRequest request)  {
        String methodName = "setupRequestPhase";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        registerPortletApiUtils();

        if (m_processingPhaseSupported) {
        	// Special handling for portal to obtain the processing phase
            request.setAttribute( "spf_ProcessingPhase", "RequestPhase");
        	
            if (IStrutsPortletRequestWrapper_setProcessingPhase != null) {
                try {
                    Object args1[] = new Object[] {IStrutsPortletRequestWrapper_REQUEST_PHASE};
                    IStrutsPortletRequestWrapper_setProcessingPhase.invoke(request, args1);

                }
                catch (Exception e) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "error calling setProcessingPhase");
                }
            }
            else {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not call setProcessingPhase, null");
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

    /**
     * Traces a note when the commons-logging LogFactory system property is set.
     */
    public void setCommonsLogFactory() {
        // The static initializer already tries to remove this property, so a value seen here was
        // set again later or could not be removed. It is only traced, never removed.
        String methodName = "setCommonsLogFactory";
        String defaultLogFactory = "org.apache.commons.logging.LogFactory";
        String logFactory = System.getProperty( defaultLogFactory );
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "System property logging impl: "+logFactory);
        if ( logFactory != null ) {
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "The logging implementation class has been set to "+logFactory+" using the System property "+defaultLogFactory+". "+ "Versions of the SPF prior to WPS 5.1 set "+"the implementation class using this System "+"property. The implementation class set in "+"commons-logging.properties for this portlet "+"will not be used." );
        }
    }
    
    /**
     * Only NamescopeServletContext equal to true, ignoring case, turns on the instance flag. The
     * flag then selects a ServletContextWrapper built from the raw context and the portlet config.
     * The flag is never reset, so it stays on for later calls on this instance. This overload
     * differs from the no-argument one, which asks the action servlet.
     */
    protected ServletContext getServletContextWrapper( PortletConfig portletConfig, ServletContext servletContext) {
        String methodName = "getServletContextWrapper";
        ServletContext strutsServletContext = servletContext;

        // check to see if the servlet context is namescoped
        String namescopeServletContext = portletConfig.getInitParameter("NamescopeServletContext");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Namescope ServletContext is " + namescopeServletContext);
        if ((namescopeServletContext != null) &&
            ("true".equalsIgnoreCase(namescopeServletContext))) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "namescopeServletContext");
            m_namescopeServletContext = true;
        }

        if (m_namescopeServletContext) {
            strutsServletContext = new ServletContextWrapper(servletContext,  portletConfig);
        }

        return strutsServletContext;
    }

    /**
     * The CommandManagerPlugin init parameter names a class loaded through Struts' application
     * class lookup. An instance that implements PlugIn is initialized with the action servlet and
     * no module config; an instance of any other type is created and dropped. Missing-class,
     * instantiation, access and servlet failures are traced, and init continues without the
     * plugin.
     */
    protected void initCommandManagerPlugin( PortletConfig portletConfig)  {
        String methodName = "initPlugin";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        String initCommandManagerPlugin = portletConfig.getInitParameter("CommandManagerPlugin");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "command manager plugin is " + initCommandManagerPlugin);
        if (initCommandManagerPlugin != null) {
            try  {
                // Instantiate the new Plugin class
                Class clazz  =  RequestUtils.applicationClass(initCommandManagerPlugin);
                Object plugin  =  clazz.newInstance();
                if (plugin  instanceof PlugIn) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "class name is a org.apache.struts.action.Plugin");
                    ((PlugIn)plugin).init((org.apache.struts.action.ActionServlet)getActionServlet(), (ModuleConfig)null);
                }
            }  catch (ClassNotFoundException ce)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not find plugin class " + initCommandManagerPlugin);
            }  catch (InstantiationException ie)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not instantiate plugin class " + initCommandManagerPlugin);
            }  catch (IllegalAccessException ae)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Illegal Access Exception for plugin class " + initCommandManagerPlugin);
            }  catch (ServletException se)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Servlet Exception for plugin class " + initCommandManagerPlugin);
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }


    /**
     * Reads the same CommandManagerPlugin parameter, creates an instance of that class, and calls
     * destroy on it when it is a PlugIn. Missing-class, instantiation and access failures are only
     * traced.
     */
    protected void destroyCommandManagerPlugin( PortletConfig portletConfig)  {
        String methodName = "destroyPlugin";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        String cmPlugin = portletConfig.getInitParameter("CommandManagerPlugin");
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "command manager plugin is " + cmPlugin);
        if (cmPlugin != null) {
            try  {
                // Instantiate the new Plugin class
                Class clazz  =  RequestUtils.applicationClass(cmPlugin);
                Object plugin  =  clazz.newInstance();
                if (plugin  instanceof PlugIn) {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "class name is a org.apache.struts.action.Plugin");
                    ((PlugIn)plugin).destroy();
                }
            }  catch (ClassNotFoundException ce)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not find plugin class " + cmPlugin);
            }  catch (InstantiationException ie)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Could not instantiate plugin class " + cmPlugin);
            }  catch (IllegalAccessException ae)  {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Illegal Access Exception for plugin class " + cmPlugin);
            }
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Shared default limit stored as spf_MaxLoopCount when max.action.chaining is missing or true.
     * It is declared after the static block, but it is set during class initialization, before any
     * instance method can read it.
     */
    private static Integer s_defaultChainingCount = new Integer(30);



}
