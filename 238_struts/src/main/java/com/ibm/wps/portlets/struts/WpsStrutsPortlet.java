/*
 * Adapts a Struts application to the portlet API so that Struts actions and pages run inside a
 * portal page. init builds a possibly namescoped servlet context, applies the portlet's init
 * parameters, and creates and initializes the action servlet that every later call goes through.
 * Actions and portlet messages reach processStrutsAction and processActionPerformed, which select
 * a module and either run the Struts request processor or save a view command for a non-Struts
 * path. Each render mode goes to doService, which finds or creates the saved command, falling back
 * to a welcome file, and then executes it. Optional helper methods are looked up once by
 * reflection in the static initializer; each call site skips its step when its method could not be
 * found.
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
import java.lang.reflect.Field;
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
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.PlugIn;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;

/**
 * The portlet for the integrating Struts in WPS.
 */
public class WpsStrutsPortlet extends PortletAdapter 
    implements ActionListener, PortletPageListener, MessageListener {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-B88, "
        + "(C) Copyright Example Corp. 2002 - All Rights reserved.";
        
    // resource bundle for messages
    protected static MessageResources messages = null;

    /**
     * init stores the Struts servlet mapping in the servlet context 
     * attributes under this key.
     */
    public static final String STRUTS_SERVLET_MAPPING_KEY =
        "org.apache.struts.action.SERVLET_MAPPING";
    
    // The action servlet instance that is used in the portlet
    private WpsActionServlet m_wpsActionServlet = null;
    
    // I18N using the portal's locale
    private boolean m_usePortalsLocale = true;

    // transcoding filter support
    private static ITranscodingFilterEnabler s_transcodingEnabler = 
        new DefaultTranscodingFilterEnabler();
    /**
     * Created in init from the portlet context and the shared static enabler, then handed to the
     * action servlet before that servlet is initialized.
     */
    private TranscodingFilterConfigurator m_transcodingFilterConfigurator = 
        null;

    // cached references to certain methods on the static BaseImplUtil class
    private static final String BASE_IMPL_CLASS_NAME =
        "com.ibm.wps.struts.base.BaseImplUtil";    
    /**
     * Static createPortletRequestWrapper(PortletRequest) found by reflection at class load; it
     * stays null if the helper class or method is absent, and then requests pass through
     * unwrapped.
     */
    private static Method BaseImplUtil_createRequestWrapper = null;    
    /**
     * Static setup(PortletRequest, PortletResponse, PortletConfig) found by reflection; setupBase
     * does nothing while it is null.
     */
    private static Method BaseImplUtil_setup = null;
    
    // cached references to methods on the static IStrutsPortletRequestWrapper 
    // class
    private static Method IStrutsPortletRequestWrapper_setProcessingPhase = 
        null;
    /**
     * Zero-argument resetParameters on the request wrapper type; setupRenderPhase calls it so the
     * render phase starts from a fresh parameter map.
     */
    private static Method IStrutsPortletRequestWrapper_resetParameters = null;
    /**
     * One-boolean setRedirected on the wrapper type; setupRenderPhase uses it only when
     * HideParamsInRender is enabled.
     */
    private static Method IStrutsPortletRequestWrapper_setRedirected = null;
    /**
     * One-boolean setSecurityCssProtection on the wrapper type, driven by the
     * security.css.protection portlet setting in createPortletRequestWrapper.
     */
    private static Method IStrutsPortletRequestWrapper_setSecurityCssProtection
                          = null;
    /**
     * Values of the wrapper type's REQUEST_PHASE and RENDER_PHASE static fields, read at class
     * load and passed to setProcessingPhase; they stay null if that lookup fails.
     */
    private static Integer IStrutsPortletRequestWrapper_REQUEST_PHASE=null;
    private static Integer IStrutsPortletRequestWrapper_RENDER_PHASE = null;
    
    // flag for last modified supported
    private boolean m_lastModifiedSupported = false;

    // flag for processing phase supported, default is true
    private boolean m_processingPhaseSupported = true;

    // flag for hiding parameters in render phase
    private boolean m_hideParamsInRender = false;

    // flag for namescoping the servlet context that is used by Struts
    private boolean m_namescopeServletContext = false;

    /**
     * Reassigned in the static initializer at the end of the class, which runs after this null
     * initializer because static initializers run in textual order; every method assumes it is
     * non-null.
     */
    private static WpsStrutsTraceLogger s_traceLogger = null;
    
    // return the action servlet
    public WpsActionServlet getActionServlet()
    {
        // Null before init creates the servlet and again after destroy clears it, so the accessors
        // below that dereference it may only be used between those two calls.
        return m_wpsActionServlet;
    }
    
    
    // get the Struts info for the portlet
    public WpsStrutsInfo getStrutsInfo()
    {        
        // Needs an initialized action servlet, or the call fails with a NullPointerException.
        WpsActionServlet servlet = getActionServlet();
        return servlet.getStrutsInfo();        
    }
    
    // get the struts root to use if no action is specified
    public String getStrutsRoot()
    {
        WpsActionServlet servlet = getActionServlet();
        return servlet.getStrutsRoot();
    }
    
    /**
     * Get the servlet context in use, which is the servlet context 
     * of the action servlet.
     */
    public ServletContext getServletContextWrapper()
    {
        // Returns the context that the action servlet reports. init builds that servlet from the
        // wrapper that getServletContextWrapper(PortletConfig, ServletContext) returns, so Struts
        // lookups made through this context see the same namescoping.
        WpsActionServlet servlet = getActionServlet();
        return servlet.getServletContext();
    }

    /**
     * Returns the servlet context of the action servlet, or the 
     * portlet's own servlet context if there is no action servlet yet.
     */
    public ServletContext getServletContext()
    {
        WpsActionServlet servlet = getActionServlet();
        // Falls back to the adapter's own context before init and after destroy, when there is no
        // action servlet to ask.
        if(servlet == null){
            return super.getServletContext();
        }else{
            return servlet.getServletContext();
        }
    } 

    /**
     * Stub method to return the PortletContext
     */
    public PortletContext getPortletContext()
    {
        // Same object that init reads through portletConfig.getContext(); welcome-file lookup and
        // the command execution context both use it.
        return getPortletConfig().getContext();
    }
    
    
    // initialize
    public void init(PortletConfig portletConfig) throws UnavailableException
    {
        // The steps below run in a fixed order: the context wrapper and Struts info must exist
        // before the action servlet is built, the servlet must be initialized before the command
        // manager and root are set, and request processors can only be checked once Struts has
        // loaded its module configurations.
        final String methodName = "init";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }

        // Runs first so that the adapter's configuration and servlet context, used by the steps
        // below, are available.
        super.init(portletConfig);        
                
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                    methodName, 
                "*** init for portlet " + portletConfig.getName());
        }

        // Only traces the commons-logging LogFactory system property. The static initializer
        // already tried to remove it, so it is seen here only if that removal failed or the
        // property was set again later.
        setCommonsLogFactory();
        
        PortletContext portletContext = portletConfig.getContext();
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "portletConfig is "+portletConfig+", portletContext is "+portletContext);
        }
        // Kept in a field and given to the action servlet before its init runs, so transcoding
        // filter settings are in place while Struts starts up.
        m_transcodingFilterConfigurator = 
            new TranscodingFilterConfigurator(portletContext, 
                                              s_transcodingEnabler);        
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "TranscodingFilterConfigurator is "+m_transcodingFilterConfigurator);
        }

        // namescope the servlet context for use by Struts if configured
        ServletContext servletContext = super.getServletContext();
        // Namescoped only when NamescopeServletContext is "true". Every Struts-facing object
        // created below receives this context, so attributes Struts stores stay inside the wrapper
        // when scoping is on.
        ServletContext servletContextWrapper = 
            getServletContextWrapper(portletConfig,servletContext);
        
        
        // Checked twice: "preInit" turns on caller detection for StrutsLog before the action
        // servlet starts, while "true" (any case) turns it on only after init has finished, so
        // startup logging runs without it.
        String determineCallerInfo = 
            portletConfig.getInitParameter("DetermineStrutsCallerInfo");        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "determineCallInfo is "+determineCallerInfo);
        }        
        if (determineCallerInfo != null)
        {
            // An exact, case-sensitive match; any other value falls through to the check made
            // after the servlet is initialized.
            if (determineCallerInfo.equals("preInit"))            
            {
                StrutsLog.setDetermineCallerInfo(true);                
            }           
        }
        
        
        // Holds the servlet mapping and the context root; readInitParameters may replace the
        // mapping, and init later publishes it under STRUTS_SERVLET_MAPPING_KEY.
        WpsStrutsInfo strutsInfo = new WpsStrutsInfo(servletContextWrapper,
            BaseImplUtil.getContextRoot(portletConfig));

        // process init parameters
        readInitParameters(servletContextWrapper, portletConfig, strutsInfo);

        // the portletApiUtils class is used by the custom tags
        PortletApiUtilsImpl utilsImpl = new PortletApiUtilsImpl();
        // These names must match the strings this class reads: actionPerformed compares the action
        // string with "spf_ActionListener", and doService and processStrutsAction use
        // "spf_strutsAction" as the request parameter name.
        utilsImpl.setDefaultPortletActionName("spf_ActionListener");
        utilsImpl.setStrutsActionParameterName("spf_strutsAction");
        // The same instance goes into two static holders so both utility classes used by the
        // custom tags see identical settings.
        PortletApiUtils.setUtilsInstance(utilsImpl);
        com.ibm.wps.struts.common.PortletApiUtils.setInstance(utilsImpl);

        // create Struts objects
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "create WpsActionServlet");
        }
	    // A subclass can override createActionServlet to supply its own servlet subclass; that
	    // object is used for the rest of the portlet's life.
	    m_wpsActionServlet = createActionServlet(servletContextWrapper, 
                portletConfig, strutsInfo);

        // Stored before the servlet's init so the user configuration data store can already be
        // found through the context while Struts starts up.
        servletContextWrapper.setAttribute(
                            IUserConfigurationDataStore.KEY,
                            new PortletDataUserConfigurationDataStore());
        getActionServlet().setTranscodingFilterConfigurator(
            m_transcodingFilterConfigurator);
    
        // Both catch blocks turn any failure in this block, including one from the plugin or
        // command manager setup, into UnavailableException with the original message, so the
        // portal marks the portlet unavailable instead of serving it half-initialized.
        try 
	    {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "call WpsActionServlet.init");
            }
            // Struts reads its configuration here and, as the code below relies on, records its
            // servlet mapping in the context under STRUTS_SERVLET_MAPPING_KEY.
            getActionServlet().init();
            
            // initialize plugin to handle command persistence
            initCommandManagerPlugin(portletConfig);  
            
            // initialize command manager
            WpsStrutsUtil.initializeCommandManager(getActionServlet());
            
            // read the servlet mapping after the action servlet has been
            // initialized and use it as the Struts root
 			String mapping = 
                (String)servletContextWrapper.getAttribute(STRUTS_SERVLET_MAPPING_KEY);
            // Without that attribute the root keeps whatever the action servlet was created with.
            if (mapping != null)
            {
                if (mapping.endsWith("/*"))
                {
                    mapping = mapping.substring(0,mapping.length() - 2);
                }
                getActionServlet().setStrutsRoot(mapping);
                
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "strutsRoot is "+mapping);
                }
            }                        
            
	    }
	    catch (ServletException exc)
	    {

	        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR))
	        {
	            s_traceLogger.text(WpsStrutsTraceLogger.ERROR,
	                               methodName,
	                               getMessages().getMessage(
	                                   "error.config.initialization"),
	                               exc);
	        }
	        // ServletException from the servlet's init is reported with only its message; the
	        // cause is written to the error trace above.
	        throw new UnavailableException(exc.getMessage());
	    }
	    catch (Exception exc)
	    {

	        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.ERROR))
	        {
	            s_traceLogger.text(WpsStrutsTraceLogger.ERROR,
	                               methodName,
	                               getMessages().getMessage(
	                                   "error.config.initialization"),
	                               exc);
	        }
	        // Catches everything else, including runtime exceptions from the plugin class, so any
	        // startup failure makes the portlet unavailable.
	        throw new UnavailableException(exc.getMessage());
	    }

	    // save existing servlet mapping
	    String oldMapping = (String) servletContextWrapper.getAttribute(
                STRUTS_SERVLET_MAPPING_KEY);
	    // this is needed by the internal Struts classes
	    servletContextWrapper.setAttribute(STRUTS_SERVLET_MAPPING_KEY,
		    strutsInfo.getStrutsServletMapping());

	    // At this point the attribute has been replaced: the value Struts recorded during init was
	    // already used as the root, and from here on Struts' internal classes read the mapping
	    // from WpsStrutsInfo, which may come from the struts-servlet-mapping init parameter.
	    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
	    {
	        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
	                           methodName,
	                           "changed Struts servletMapping from "
	                               + oldMapping + " to "
			                       + strutsInfo.getStrutsServletMapping());
	    }
        
        if (determineCallerInfo != null)
        {
            // Unlike the "preInit" check above, this one ignores case, so "TRUE" enables caller
            // detection after startup.
            if (determineCallerInfo.equalsIgnoreCase("true"))            
            {
                StrutsLog.setDetermineCallerInfo(true);                
            }           
        }

        // The empty prefix is the default module; its request processor must pass WpsStrutsUtil's
        // check or the portlet becomes unavailable.
        if(!WpsStrutsUtil.isValidRequestProcessor(servletContextWrapper, ""))
        {
        	throw new UnavailableException(
            	getMessages().getMessage(
        			"error.request.processor.notsubclass"));
        }
        
        // check the request processor of every module
        String[] prefixes=RequestUtils.getModulePrefixes(servletContext);
        // Each configured module is checked as well; the first one that fails aborts init. The
        // prefixes come from the unwrapped context while each check goes through the wrapper.
        for (int i = 0; i < prefixes.length; i++)
        {
        	if(!WpsStrutsUtil.isValidRequestProcessor(servletContextWrapper,
                prefixes[i]))
            {
                throw new UnavailableException(
                    getMessages().getMessage(
                        "error.request.processor.notsubclass"));
            }
        }

        // Runs last, after the request processors have passed validation, so the command factory
        // is only set up for a usable configuration.
        WpsStrutsUtil.initCommandFactory(getServletContextWrapper(), 
                getActionServlet());
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }

    // get messages for I18N
    protected MessageResources getMessages() 
    {
    	// Loaded on first use and then shared by all instances through the static field.
    	if (messages == null) 
        {
        	messages = WpsStrutsUtil.getSPFDefaultMessageResources();
        }
        return messages;
    }
    
    // initialize the portlet
    public void initConcrete (PortletSettings settings) 
        throws UnavailableException 
    {
        // Only traces the concrete portlet's settings; nothing here changes state.
        final String methodName = "initConcrete";
    
        String filterChain = settings.getAttribute("FilterChain");
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "existing filterChain is "+filterChain);
        }
        // The whole enumeration is skipped when tracing is off, so reading every setting costs
        // nothing in normal running.
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            Enumeration names = settings.getAttributeNames();
            while (names.hasMoreElements())
            {
                String name = (String)names.nextElement();
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "portletSetting: " + name + "="
                                       + settings.getAttribute(name));
                }
            }
        }        
    }

    /*
     * Create the WpsActionServlet.
     * Override to use your sub-class of WpsActionServlet, if any.
     */
    protected WpsActionServlet createActionServlet(
        ServletContext servletContext, PortletConfig portletConfig, 
        WpsStrutsInfo strutsInfo)
    {
    	// Receives the possibly namescoped context from init, not the raw one.
    	return new WpsActionServlet(servletContext, portletConfig, strutsInfo);
    }
    
    
    // read init parameters from portlet.xml
    protected void readInitParameters(ServletContext servletContext, 
        PortletConfig portletConfig, WpsStrutsInfo strutsInfo)
    {
        // Each setting below is optional. A missing parameter leaves the default in place, and the
        // boolean flags change only when given the value opposite to their default, compared
        // without regard to case; any other value is ignored.
        final String methodName = "readInitParameters";
        String strutsServletMapping = 
            portletConfig.getInitParameter("struts-servlet-mapping");
        // Without the parameter the mapping WpsStrutsInfo was constructed with is kept.
        if (strutsServletMapping != null)
        {
            strutsInfo.setStrutsServletMapping(strutsServletMapping);
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "Set struts servlet mapping to " 
                                   + strutsServletMapping);
            }
        }
        else
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "Use the default servlet mapping of " 
                                   + strutsInfo.getStrutsServletMapping());
            }
        }
        
        // ModuleSearchPath wins; the older SubApplicationSearchPath name is read only when
        // ModuleSearchPath is absent.
        String moduleSearchPath = 
            portletConfig.getInitParameter("ModuleSearchPath");
        if (moduleSearchPath != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "module search path is "+moduleSearchPath);
            }
            WpsStrutsUtil.setModuleSearchPath(moduleSearchPath);
        }
        else
        {
            moduleSearchPath = 
                portletConfig.getInitParameter("SubApplicationSearchPath");
            if (moduleSearchPath != null)
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "sub application search path is "
                                           +moduleSearchPath);
                }
                WpsStrutsUtil.setModuleSearchPath(moduleSearchPath);
            }
        }
        // now parse the module search path 
        WpsStrutsUtil.parseModuleSearchPath();

        // Each label replaces the prefix WpsStrutsUtil uses for that portlet mode; modes without a
        // label keep their existing prefix.
        String mode = portletConfig.getInitParameter("EditModeLabel");
        if (mode != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "edit mode label is "+mode);
            }
            WpsStrutsUtil.setModePrefix("edit",mode);
        }
        mode = portletConfig.getInitParameter("ConfigureModeLabel");
        if (mode != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "configure mode label is "+mode);
            }
            WpsStrutsUtil.setModePrefix("configure",mode);
        }
        mode = portletConfig.getInitParameter("HelpModeLabel");
        if (mode != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "help mode label is "+mode);
            }
            WpsStrutsUtil.setModePrefix("help",mode);
        }
        mode = portletConfig.getInitParameter("ViewModeLabel");
        if (mode != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "view mode label is "+mode);
            }
            WpsStrutsUtil.setModePrefix("view",mode);
        }        
        // Called once every mode label has been applied; its return value is not used here.
        WpsStrutsUtil.getModeMappings(); 
        
        String includesSearchPath = 
            portletConfig.getInitParameter("IncludesSearchPath");
        // The include search path is parsed only when the parameter is given, whereas the
        // welcome-file search path below is parsed in every case.
        if (includesSearchPath != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "includesSearchPath is "+includesSearchPath);
            }
            WpsStrutsUtil.setIncludeSearchPath(includesSearchPath);
            WpsStrutsUtil.parseIncludeSearchPath();
        }                

        String useGroupsForAccess = 
            portletConfig.getInitParameter("UseGroupsForAccess");
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "useGroupsForAccess is "+
                               useGroupsForAccess);
        }
        // Only "true", in any case, enables group-based access; other values leave WpsStrutsUtil's
        // setting unchanged.
        if (useGroupsForAccess != null)
        {
            if (useGroupsForAccess.equalsIgnoreCase("true"))
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "set WpsStrutsUtil.useGroupsForAccess "+
                                           "to true");
                }
                WpsStrutsUtil.setUseGroupsForAccess(true);
            }
        }
        
        String commandPrefix = 
            portletConfig.getInitParameter("CommandsPrefix");
        // Passed through to WpsStrutsUtil as given; the saved commands of the portlet are looked
        // up by this prefix.
        if (commandPrefix != null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "command prefix is "+commandPrefix);
            }
            WpsStrutsUtil.setCommandsPrefix(commandPrefix);
        }
        
        // set the form scoping setting in the PortletApiUtils
        String namescopeFormName = 
            portletConfig.getInitParameter("NamescopeFormName");
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "namescopeFormName is "+namescopeFormName);
        }        
        
        // Form namescoping stays on unless the value is "false" in any case.
        if (namescopeFormName != null)
        {
            if ("false".equalsIgnoreCase(namescopeFormName))
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "set namescopeFormName to false");
                }
                PortletApiUtils.setNamescopeForm(false);
            }
        }
        
        String usePortalsLocale = 
            portletConfig.getInitParameter("UsePortalsLocale");
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "usePortalsLocale is "+usePortalsLocale);
        }        
        
        // Drives m_usePortalsLocale, which decides whether doService and processActionPerformed
        // copy the portal's locale into the session.
        if (usePortalsLocale != null)
        {
            if ("false".equalsIgnoreCase(usePortalsLocale))
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "set usePortalsLocale to false");
                }
                m_usePortalsLocale = false;
            }
        }
        
        String supportLastModified = 
            portletConfig.getInitParameter("LastModifiedSupported");
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "supportLastModified is "+supportLastModified);
        }        
        
        // Turns on m_lastModifiedSupported, which affects both processActionPerformed and
        // getLastModified.
        if (supportLastModified != null)
        {
            if ("true".equalsIgnoreCase(supportLastModified))
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "set supportLastModified to true");
                }
                m_lastModifiedSupported = true;
            }
        }

        String processingPhase = portletConfig.getInitParameter(
            "ProcessingPhaseSupported");
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "processingPhase is "+processingPhase);
        }        
        
        // Only "false" disables the phase markers; setupRenderPhase and setupRequestPhase then
        // neither set the spf_ProcessingPhase attribute nor call setProcessingPhase, and the
        // render phase no longer resets parameters.
        if (processingPhase != null)
        {
            if ("false".equalsIgnoreCase(processingPhase))
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "set processingPhase to false");
                }
                m_processingPhaseSupported = false;
            }
        }

        String hideParameters = 
            portletConfig.getInitParameter("HideParamsInRender");
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "hideParameters is "+hideParameters);
        }        
        
        // When enabled, setupRenderPhase marks the wrapped request as redirected at the start of
        // rendering.
        if (hideParameters != null)
        {
            if ("true".equalsIgnoreCase(hideParameters))
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "set hideParameters to true");
                }
                m_hideParamsInRender = true;
            }
        }        
        
        
        String welcomeFileSearchPath = portletConfig.getInitParameter(
            "WelcomeFileSearchPath");
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "welcomeFileSearchPath is "+
                               welcomeFileSearchPath);
        }
        if (welcomeFileSearchPath != null)
        {
            WpsStrutsUtil.setWelcomeFileSearchPath(welcomeFileSearchPath);
        }
        // Parsed even without the parameter, so WpsStrutsUtil works from whatever search path it
        // already holds.
        WpsStrutsUtil.parseWelcomeFileSearchPath();        
        
        String checkFileExistence = 
            portletConfig.getInitParameter("CheckFileExistence");
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                methodName,
                "check file existence is " + checkFileExistence);
        }
        // File existence checking stays on unless the value is "false" in any case.
        if (checkFileExistence != null)
        {
            if (checkFileExistence.equalsIgnoreCase("false"))
            {
                WpsStrutsUtil.setCheckFileExistence(false);
            }
        }
    }

    // login
    public void login(PortletRequest request) 
        throws PortletException 
    {
        // Only traces; login keeps no state of its own.
        final String methodName = "login";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                    methodName,
                    "portletRequest is "+request);
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }

    // logout
    public void logout(PortletSession session) 
        throws PortletException 
    {
        // Only traces the session id; no Struts or session state is cleared here.
        final String methodName = "logout";
    
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);    
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                    methodName,
                    "portletSessionId is "+session.getId());
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }            
    }    

    /**
     * Do the actual rendering work for all portlet modes.
     * Executes the saved command, or creates one from the struts action
     * parameter or the welcome file.
     */
    protected void doService( PortletRequest portletRequest, 
        PortletResponse response ) 
        throws PortletException, IOException 
    {
        // The render path has four stages: set up the wrapped request, drop a command left from
        // the previous mode if it asks to be removed, make sure a saved command exists (from
        // spf_strutsAction or a welcome file), then execute it with executeSavedCommand.
        final String methodName = "doService";    
                
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "processing portlet "+
                               getPortletConfig().getName());
        }        


        try 
        {
            // Runs before the wrapper is created, on the original request, so the Struts locale in
            // the session is current before any Struts code reads it.
            if (m_usePortalsLocale)
            {
                // figure out Locale
                processLocale(portletRequest);
            }

            // Everything after this point uses the wrapped request, which is the same object as
            // portletRequest when no wrapper method was found.
            PortletRequest request = 
                createPortletRequestWrapper(portletRequest);

            // Puts the request into the render phase before any command runs.
            setupRenderPhase(request);
            WpsStrutsUtil.setWpsActionServlet( request, getActionServlet() );
            
            // Path data may already be attached to the request; if none exists, one is built from
            // the Struts info and root.
            PathData pathData = PathData.getPathData(request);
            if (pathData == null)
            {
            	// construct new path info if needed for module switching
           		pathData = new PathData(request,getStrutsInfo(),getStrutsRoot());            		
           		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
           		{
           		    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               " pathData is "+pathData);
           		}
            }            
            
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "calling setupBase with "+request+","+
                                   response);
            }
            
            // Hands the request, response and config to the helper class before any command runs;
            // it does nothing if the helper's setup method was not found.
            setupBase( request, response, getPortletConfig() );
                               
            try
            {
                // A command saved under the previous mode's prefix is removed only if it is a
                // WpsStrutsViewCommand whose removeOnModeChange is true; any other command is
                // kept.
                if ( WpsStrutsUtil.isAModeChange( request ) )
                {                    
                    String previousPrefix = 
                        WpsStrutsUtil.getPreviousCommandsPrefix( request );
                    if ( previousPrefix != null )
                    {                                                                                
                        IViewCommand command  =
                            WpsStrutsUtil.getCommand(request,
                                                     previousPrefix);
                        
                        if (command != null)
                        {                        
                            // if the command is a WpsStrutsViewCommand and
                            // the removeOnModeChange setting is true,
                            // remove the saved command
                            if ( command instanceof WpsStrutsViewCommand)
                            {                                            
                                WpsStrutsViewCommand wpsStrutsViewCommand = 
                                    (WpsStrutsViewCommand)command;
                                if (wpsStrutsViewCommand.getRemoveOnModeChange())
                                {
                                    if (s_traceLogger.isLogging(
                                        WpsStrutsTraceLogger.TRACE))
                                    {
                                        s_traceLogger.text(
                                            WpsStrutsTraceLogger.TRACE,
                                            methodName,
                                            "getRemoveOnModeChange is true, "
                                            +"set the command to null ");
                                    }
                                    WpsStrutsUtil.removeCommand(
                                        request,
                                        previousPrefix);
                                }  
                            }
                        }
                    }
                }                
            }
            catch (Exception ex)
            {
                // Any failure while checking the previous mode's command is only traced, and
                // rendering goes on with the current mode.
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "Error check removeOnModeChange");
                }                
            }
            
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "looking for a saved command");
            }
            // The saved command for the current mode; when present it takes precedence over any
            // spf_strutsAction parameter.
            IViewCommand command = WpsStrutsUtil.getCommand( request );
        
            if ( command == null )
            {                        
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "we don't have a command.");
                }                
                // A render request may name a Struts action or a file directly in this parameter;
                // it is read only when no command is saved.
                String strutsAction = 
                 request.getParameter( "spf_strutsAction" );
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "the strutsAction is "+strutsAction);
                }                                       
                if ( strutsAction != null)
                {                    
                    String prefix = 
                    	WpsStrutsUtil.getPrefixFromPath( strutsAction, request );
                    // Switching the module before looking up the mapping makes the lookup use the
                    // module the path belongs to.
                    if (prefix != null)          
                    {
                        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                        {
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                               methodName,
                                               "Set the module config "+
                                               "to the prefix from "+
                                               "welcome file, prefix is "+
                                               "\""+prefix+"\"");
                        }
                        WpsStrutsUtil.selectModuleConfig(prefix,request);
                    }

                    // A non-null mapping means the path is a Struts action in the selected module;
                    // otherwise it is treated as a resource path.
                    ActionMapping actionMapping = 
                        WpsStrutsUtil.getActionMapping( strutsAction, request, 
                            getStrutsInfo(), getServletContextWrapper() );
                    
                    if ( actionMapping != null )
                    {                        
                        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                        {
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                               methodName,
                                               "the strutsAction is an action.");
                        }                        
                        // Runs the action through the same path used for portlet actions, which
                        // saves the command that is read again below.
                        processStrutsAction( request, strutsAction );                         
                    }
                    else
                    {                        
                    	if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                        {
                    	  s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                             methodName,
                                             "the strutsAction is a file.");
                        }                        
                          // A file path becomes a command only if the resource exists in the
                          // Struts-facing context; otherwise no command is created and the welcome
                          // file logic below takes over.
                          if ( BaseImplUtil.exists( getServletContextWrapper(),
                            strutsAction ) )
                        {                                                        
                            WpsStrutsUtil.createCommand( strutsAction, request );
                        }
                        else
                        {
                            if (s_traceLogger.isLogging(
                                WpsStrutsTraceLogger.TRACE))
                            {
                                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                                   methodName,
                                                   "but the file does not exist.");
                            }                                                        
                        }
                    }
                    // get the command that we just set
                    command = WpsStrutsUtil.getCommand( request );
                }                                
            }                                    
            // Reached both when no spf_strutsAction was given and when it produced no command, so
            // an unknown path falls back to the welcome file.
            if ( command == null )
            {
                // see if there is a welcome file or use the welcome file
                saveWelcomeFileCommand(request);                       
            }
                
            // Executes whatever command is now saved; if the welcome file search created none,
            // WpsStrutsUtil decides what is rendered.
            WpsStrutsUtil.executeSavedCommand( request, response, 
                getActionServlet() );         
        }                    
        catch ( Exception exc )
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "Exception",
                                   exc);
            }            
            // PortletException and IOException pass through unchanged because the method declares
            // them; any other exception is wrapped in PortletException with its message and cause.
            if ( exc instanceof PortletException)
            {
                throw (PortletException)exc;
            } else if ( exc instanceof IOException )
            {
                throw (IOException)exc;
            }
            else
            {
                throw new PortletException( exc.getMessage(), exc );
            }            
        }

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }


    // do the Portlet processing for the View Mode
    public void doView( PortletRequest request, PortletResponse response) 
        throws PortletException, IOException 
    {        
        // View mode adds entry and exit tracing; all four modes share doService.
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, "doView");
        }        
        
        doService(request,response);
		            
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, "doView");
        }        
    }    

    // do the Portlet processing for the Help Mode
    public void doHelp( PortletRequest request, PortletResponse response) 
        throws PortletException, IOException 
    {
        // Help, edit and configure differ from view only in the mode-specific prefix WpsStrutsUtil
        // applies to the saved command.
        doService(request,response);            
    }    

    // do the Portlet processing for the Edit Mode
    public void doEdit( PortletRequest request, PortletResponse response) 
        throws PortletException, IOException 
    {        
        doService(request,response);            
    }    
	
    // do the Portlet processing for the Configure Mode
    public void doConfigure(PortletRequest request, PortletResponse response)
            throws PortletException, IOException
    {
        doService(request, response);
    }

    /**
     * Save a command for the welcome file, or process the welcome
     * file's Struts action if it maps to one.
     */
    protected void saveWelcomeFileCommand(PortletRequest request) 
        throws PortletException
    {
        // A welcome file given for the request is used directly; otherwise the candidate list is
        // scanned in order and the first entry that is either a Struts action in the current
        // module or an existing file wins. If none qualifies, nothing is saved.
        final String methodName = "saveWelcomeFileCommand";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }        
        

        String usePath = null;
        String useMapping = null;

        // first see if the welcome file has been supplied
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                               methodName, 
                               "see if the welcome file is " +
                               "specified with the portlet");
        }
        // The welcome file given for this request, if any, bypasses the search list below.
        usePath = WpsStrutsUtil.getWelcomeFile( request );

        if ( usePath != null )
        {        	

            // Only when the path belongs to a known module is it made absolute and that module
            // selected; a path without a prefix is saved as given.
            String prefix = WpsStrutsUtil.getPrefixFromPath( usePath, request );
            if (prefix != null)          
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "Set the module config "+
                                       "to the prefix from welcome file, prefix is "+
                                       "\""+prefix+"\"");
                }
                // Example: "home.jsp" becomes "/home.jsp" before the module is selected and the
                // command created.
                if (!usePath.startsWith("/"))
                {
                	usePath = "/"+usePath;
                }
                WpsStrutsUtil.selectModuleConfig(prefix,request);
            }
        }
        else
        {
            // With no explicit welcome file, the module is chosen from the request first, so the
            // search below compares every candidate with that module's prefix.
            WpsStrutsUtil.selectTheApplication(request,
                                               getServletContextWrapper());
            ModuleConfig moduleConfig = 
                WpsStrutsUtil.getModuleConfig(request);
            // Empty for the default module, so only candidates whose module prefix is "" can match
            // there.
            String context = moduleConfig.getPrefix();
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                                   methodName, 
                                   " prefix is "
                                   +"\""+context+"\"");
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                                   methodName, 
                                   "trying the welcome list");

            }


            // get the welcome file list
            List list = getWelcomeFileList(getServletContextWrapper(), 
                getPortletContext(),
                request);

            // find the first welcome file in the list that can be used
            Iterator listIterator = list.iterator();
            // The loop ends at the first candidate that yields either a mapping or an existing
            // file, so earlier list entries take precedence.
            while ( usePath == null && useMapping == null &&
                listIterator.hasNext() )
            {
                String path = (String) listIterator.next();
                
                // make the path absolute
                if (!path.startsWith("/"))
                {
                	// Candidates are made absolute before their module prefix is found, so
                	// "index.jsp" and "/index.jsp" are treated alike.
                	path = "/"+path;
                }
                
                String pathPrefix = 
                    WpsStrutsUtil.getPrefixFromPath(path,request);
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "path is "+path+
                                       " and path prefix is "+
                                       "\""+pathPrefix+"\"");
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                                       methodName, 
                                       "Compare the path prefix is "
                                       +"\""+pathPrefix+"\""+
                                       " to the context "+
                                       "\""+context+"\"");
                }
                // A candidate belonging to another module is skipped by setting path to null; the
                // comparison ignores case, so "/Admin" matches a module prefix "/admin".
                if (!pathPrefix.equalsIgnoreCase(context))
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                           methodName,
                                           "the pathPrefix does not match, "+
                                           "try the next welcome file");
                    }
                    path = null;						
                }
                
                if (path != null)
                {
                    // see if this path matches a Struts action
                    ActionMapping actionMapping = 
                        WpsStrutsUtil.getActionMapping( path, request,
                                                        getStrutsInfo(), 
                                                        getServletContextWrapper() );
                    
                    // A Struts action takes precedence over a file of the same path because the
                    // mapping is checked first.
                    if ( actionMapping != null)
                    {                        
                        useMapping = path;
                    }
                    else
                    {                    
                        // A file qualifies only if findFile locates it through the Struts-facing
                        // context.
                        if ( BaseImplUtil.findFile( path, request, 
                            getServletContextWrapper() ) != null )
                        {
                            usePath = path;
                        }
                    }
                }
            }
        }
        // Only one of usePath and useMapping can be set when the loop stops, so at most one of the
        // two branches runs.
        if ( usePath != null )
        {
            WpsStrutsUtil.createCommand( usePath, request );        
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "save welcome file");
            }            
        }
        // the welcome file is a Struts action
        else if ( useMapping != null )
        {
            // The welcome entry maps to an action, so the action is run; no file command is
            // created directly.
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "we have a mapping");
            }                                   
            // processStrutsAction wraps failures in PortletException, which this method declares.
            processStrutsAction( request, useMapping );                        
        }
            
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }
    }

    /**
     * Destroy the portlet.
     * @param config the PortletConfig
     */
    public void destroy(PortletConfig config) 
    {
        // The plugin is destroyed before the servlet, the reverse of init, where the plugin was
        // set up after the servlet.
        destroyCommandManagerPlugin(config);
        
        // Fails with a NullPointerException if init never created the servlet or destroy already
        // ran.
        getActionServlet().destroy();
    	// After this, getServletContext falls back to the adapter's own context.
    	m_wpsActionServlet = null;
    }

    /**
     * Handle an action when <i>spf_ActionListener</i> is specified.
     * @param actionEvent the action event for performing this action
     */
    public void actionPerformed( ActionEvent actionEvent ) 
        throws PortletException
    {
        final String methodName = "actionPerformed";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                    methodName,
                    "processing portlet "+getPortletConfig().getName());
        }        
              
    	// Handles the request phase; the action string selects between the plain listener name and
    	// an encoded Struts action.
    	PortletRequest request = actionEvent.getRequest();
        
        // make the action event available in the request
        request.setAttribute("spf_ActionEvent",
                             actionEvent);
        
        // Marks the request phase before any Struts processing, so code downstream can tell this
        // call from rendering.
        setupRequestPhase(request);

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "print out the request parameters");
        }
        
        // Reads every parameter name only to trace it; the request is not changed.
        Enumeration parameterNames = request.getParameterNames();
        while ( parameterNames.hasMoreElements() )
        {
            Object objIter = parameterNames.nextElement();                
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                   "request parameter name is "
                                   +(String)objIter);
            }                        
        }

        // "spf_ActionListener" matches the default action name registered in init, for links that
        // carry the Struts path in the request itself.
        String theAction = SimpleActionUtil.getActionString( actionEvent );                
        if ( theAction.equals( "spf_ActionListener" ) )
        {
            try
            {
                // The Struts path comes from the request here, unlike the branch below where it is
                // encoded in the action string.
                processActionPerformed( request );
            }
            catch ( IOException exc )
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "IOException during processActionPerformed",
                                       exc);
                }                                                                
        		// The checked IOException and ServletException are wrapped in PortletException
        		// with their message and cause, the only checked exception this method may throw.
        		throw new PortletException( exc.getMessage(), exc );
            }
            catch ( ServletException exc )
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "ServletException during processActionPerformed",
                                       exc);
                }                                                                
        		throw new PortletException( exc.getMessage(), exc );
            }
        }
        else if (theAction.startsWith("spf_strutsAction"))
        {
            // Example: "spf_strutsAction:/save.do" loses its 16-character prefix to leave
            // ":/save.do", and the colon check below turns that into "/save.do" before it is
            // decoded.
            String action =
                theAction.substring("spf_strutsAction"
                    .length());
            if (action.startsWith(":"))
            {
                action = action.substring(1);
            }
            // decode the action
            action = BaseImplUtil.decode(action,request);

            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                        methodName,
                        "Portlet Action received is " + action);
            }
        	try
        	{
                // Any other action string is ignored without error.
                processStrutsAction( request, action );
        	}
        	catch ( PortletException exc )
        	{
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "PortletException during processStrutsAction",
                                       exc);
                }                                
                throw exc;
        	}
        }
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }        
    }
	
    
    /**
     * Get the PortletLog for logging.
     * @return the log of the portlet context
     */
    public PortletLog getPortletLog()
    {
        // Same log object as the portlet context's, so messages go to the portal's log.
        return getPortletConfig().getContext().getLog();
    }
    
    /**
     * Migrate the data from the pseudoResponse back to the real 
     * response.  
     * The pseudo response may have changed the locale.
     */
    protected void migratePseudoResponse(PortletResponse pseudoResponse,
                                         PortletResponse realResponse)
    {
        // Only the locale is copied; a null locale leaves the real response unchanged.
        Locale locale = pseudoResponse.getLocale();
        if ( locale != null)
        {
            realResponse.setLocale(locale);
        }                        
    }

    /**
     * Called at the start of each WPS page rendering.
     * Creates a session if there is no user and no session yet.
     */
    public void beginPage(PortletRequest portletRequest,
                          PortletResponse portletResponse)
        throws PortletException, IOException
    {
        final String methodName="beginPage";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                    methodName,
                    "request is "+portletRequest);
        }        

        // Only anonymous requests are handled; for them, getSession(false) first avoids replacing
        // an existing session, and one is created only when none exists.
        if (portletRequest.getUser() == null)
        {
            HttpSession session = portletRequest.getSession(false);
            if (session == null)
            {
                session = portletRequest.getSession(true);
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "created session because no user: "+session);
                }                                            
            }
        }
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }        
    }    


    /**
    * Do the processing for an action.
    * A path that does not match the Struts servlet mapping is saved
    * as a command; otherwise the request processor executes the action.
    */
    protected void processActionPerformed( PortletRequest portletRequest ) 
        throws IOException, ServletException
    {
        final String methodName = "processActionPerformed";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "request path info is "+
                               portletRequest.getPathInfo());
        }                                
    
        // Same locale step as in doService, so actions and renders see the same Struts locale.
        if (m_usePortalsLocale)
        {
            // get the portal's locale and use it for Struts
            processLocale(portletRequest);
        }
        
        // processStrutsAction already wrapped the request before calling here, so that path wraps
        // it twice.
        PortletRequest request = 
            createPortletRequestWrapper(portletRequest);

        // This method serves both phases: called from doService through processStrutsAction it
        // runs during rendering, called from actionPerformed during the request phase.
        boolean inRender = WpsStrutsUtil.isRenderPhase(request);
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "portal phase: "+
                               (inRender ? "render" : "action"));
        }        
            

        PortletResponse currentResponse = null;
        // During rendering the real current response is used if one can be found; in the request
        // phase, or when none exists, a response from createPseudoResponse takes its place so
        // Struts always has a response to write to.
        if (inRender)
        {
            currentResponse = BaseImplUtil.getCurrentPortletResponse();
        }                        
                
        if ( inRender == false || currentResponse == null )
        {
            // create a pseudo response
            currentResponse = BaseImplUtil.createPseudoResponse(
                request,
                true );
        }

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "current response "+
                               currentResponse);
        }                                                        
        
        PortletResponse wrappedPseudoResponse =
            currentResponse;

        // Wrapping happens in both cases, so Struts always sees a response bound to this request.
        wrappedPseudoResponse = BaseImplUtil.wrapPortletResponse(
            wrappedPseudoResponse,
            request);
            
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "wrappedPseudoResponse object: "+
                               wrappedPseudoResponse);
        }                                                                    
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "calling setupBase with "+request+","+
                                   wrappedPseudoResponse);
        }
        
        // Same order as in doService: set up the helper class, then register the action servlet on
        // the request.
        setupBase( request, wrappedPseudoResponse, getPortletConfig() );

        WpsStrutsUtil.setWpsActionServlet( request, getActionServlet() );
        
        // Path data is always rebuilt here from the current request, unlike doService, which
        // reuses path data already attached to it.
        PathData pathData = new PathData(request,getStrutsInfo(),
            getStrutsRoot());           
        
        // select the appropriate module
        WpsStrutsUtil.selectTheApplication(request,
                                           getServletContextWrapper(),
                                           pathData);
        
        // diagnostic
        ModuleConfig moduleConfig = 
            WpsStrutsUtil.getModuleConfig(request);
        
        // A missing module config is only traced; the ModuleContext below is then built with null.
        if (moduleConfig == null)
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "Error, could not find module config for "+
                                   pathData.getStrutsPath());
            }                
        }
        
        ModuleContext moduleContext = 
            new ModuleContext(getActionServlet(),moduleConfig);
                    
        // A subclass can override createCommandExecutionContext; the context is used only by the
        // view command created in the non-action branch.
        ViewCommandExecutionContext executionContext = 
            createCommandExecutionContext(
                getPortletContext(), 
                moduleContext, 
                getServletContextWrapper());

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                methodName,
                " pathData is "+pathData);
        }                            
        String originalPath = pathData.getStrutsPath();
        // Assume a Struts action unless the path turns out to be a plain resource or absent.
        boolean isAction=true;
        if ( originalPath != null )
        {                
            // check whether the path matches the Struts servlet mapping
            WpsStrutsViewCommand command = null;				                
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "trying to match \"" + originalPath +
                                   "\" with servlet mapping " + "\"" +
                                   getStrutsInfo().getStrutsServletMapping()+
                                   "\"");
            }                
            // A path outside the Struts servlet mapping is a plain page: it is saved as a view
            // command and rendered later, and the request processor is never called for it.
            if (!WpsStrutsUtil.matchesServletMapping(
                    originalPath,
                    getStrutsInfo()))
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                        methodName,
                        "path \"" + originalPath + "\" did NOT match" +
                        " struts servlet mapping \"" +
                        getStrutsInfo().getStrutsServletMapping()+ "\"");
                }
                String queryString = pathData.getStrutsQueryString();                    
                // Example: path "/pages/detail.jsp" with query "id=7" becomes
                // "/pages/detail.jsp?id=7", so the saved command keeps its parameters; an empty
                // query adds no "?".
                if ((queryString != null) && (queryString.length() > 0))
                {
                    originalPath = originalPath + "?" + queryString;
                }
                ViewCommandFactory commandFactory =
                    ViewCommandFactory.getFactory(
                        moduleContext);
                                                           
                // The factory is chosen by module context, so each module can supply its own
                // command type.
                command = 
                    commandFactory.
                    createCommand(
                    originalPath,
                    request,
                    executionContext);
               
                // save newly created command
                command.saveCommand( request );
                // The command is saved, so the request processor below is skipped.
                isAction=false;
            }
            else
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                        methodName,
                        "path \"" + originalPath + "\" matched" +
                        " struts servlet mapping \"" +
                        getStrutsInfo().getStrutsServletMapping()+ "\"");
                }
            }
        }
        else
        {
            // When there is no Struts path at all, nothing is processed and the method returns
            // without touching the request processor.
            if (pathData.getStrutsPath() == null)
            {
                isAction=false;
            }
        }
		if (isAction)
		{
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   " call doPost");
            }                                                                
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   " getActionServlet().doPost");
            }                                                                
            // Looked up for the module selected above, so each module runs its own request
            // processor.
            RequestProcessor requestProcessor = 
                WpsStrutsUtil.getRequestProcessor(request,
                                                  getServletContextWrapper());
            
            // Struts writes to the wrapped response chosen above, not to the response the portal
            // passed in.
            requestProcessor.process(request,wrappedPseudoResponse);
            
            // Records a time on the saved command after the action ran, which getLastModified
            // later returns to the portal.
            if ( m_lastModifiedSupported )
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "lastModified is supported");
                }                
                // use the current time if the last modified attribute is
                // set, otherwise the default; store it with the saved command
                long lastModified;
                // Example: an action that sets the spf_LastModified attribute to any value gets
                // the current time, so the next getLastModified call reports a fresh page; without
                // it the adapter's default value is stored.
                if ( request.getAttribute(
                    "spf_LastModified" ) != null )
                {
                    Date date = new Date();
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                           methodName,
                                           "found SET_LAST_MODIFIED attribute, "+
                                           "set time to "+
                                           date.toString());
                    }                
                    
                    lastModified = date.getTime();
                }
                else
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                           methodName,
                                           "use the default "+
                                           "getLastModifed");
                    }                                
                    lastModified = super.getLastModified(request);
                }
                // Only a WpsStrutsViewCommand can hold the time; other command types or no command
                // leave nothing stored.
                IViewCommand viewCommand = 
                    WpsStrutsUtil.getCommand( request );
                if (viewCommand != null)
                {
                    if ( viewCommand instanceof WpsStrutsViewCommand)
                    {        
                        WpsStrutsViewCommand wpsStrutsViewCommand = 
                            (WpsStrutsViewCommand)viewCommand;
                        wpsStrutsViewCommand.setLastModified(request,
                                                         lastModified);
                    }
                }
            }
		}
    }

    /**
     * Called at the end of each WPS page rendering.
     * Remembers the current mode in the portlet session.
     */
    public void endPage(PortletRequest request,
                        PortletResponse response)
        throws PortletException, IOException
    {
        final String methodName="endPage";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }        

        // Records the mode of the page just rendered.
        PortletSession session = request.getPortletSession();

        // The attribute name goes through encodeName with the request, so entries of different
        // portlets in one session do not collide as far as that encoding separates them.
        session.setAttribute(WpsStrutsUtil.encodeName(request,
                                        "spf_PreviousMode"),
                             request.getMode());
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }        
    }
    
    protected ViewCommandExecutionContext createCommandExecutionContext(
        PortletContext portletContext,
        ModuleContext moduleContext,
        ServletContext servletContext)
    {
        // Default execution context; a subclass can override this to supply its own type.
        return new 
            WpsStrutsViewCommandExecutionContext(
                portletContext,
                moduleContext,
                servletContext);
    }    

	/**
	 * Handles three message kinds: a DefaultPortletMessage carrying "spf_strutsAction" or
	 * "spf_strutsForward" text, an IStrutsPortletMessage with an action or forward, and anything
	 * else, which is only traced. A concrete portlet name, when given, decides whether this
	 * portlet acts on the message.
	 */
	public void messageReceived(MessageEvent event) throws PortletException {
        final String methodName="messageReceived";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }        
		PortletMessage message = event.getMessage();
		PortletRequest request = event.getRequest();
		
        // Registered first, because the mapping and forward lookups below need the servlet on the
        // request.
        WpsStrutsUtil.setWpsActionServlet(request, getActionServlet());

        if ( message instanceof DefaultPortletMessage )
        {
            DefaultPortletMessage defaultPortletMessage = 
                (DefaultPortletMessage)message;
            String portletMessage = 
                defaultPortletMessage.getMessage();
            
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                        methodName,
                        "Portlet Message is " + portletMessage);
            }
            // Text starting with neither prefix is ignored.
            if (portletMessage.startsWith("spf_strutsAction"))
            {
                // Example: "spf_strutsAction:/update.do?spf_concreteName=Orders" becomes
                // "/update.do?spf_concreteName=Orders" after the 16-character prefix and colon are
                // removed.
                String action = 
                    portletMessage.substring(
                        "spf_strutsAction".length());
                if (action.startsWith(":"))
                {
                    action = action.substring(1);
                }
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "Message received is " + action);
                }
                
                // see if the action is filtered by the concrete portlet name
                boolean sendMessage = true;
                // Only text after the first "?" is checked against the concrete portlet name;
                // without a "?" every receiver handles the action.
                int index = action.indexOf("?");
                if (  index != -1 ){
                    String queryString = action.substring(index+1);
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                           methodName,
                                           "query string is "+queryString);
                    }
                    // When the query does not match this portlet's concrete name, the message is
                    // ignored here.
                    sendMessage = 
                        WpsStrutsUtil.matchConcretePortletName(
                            request, queryString );
                }
                if (sendMessage)
                {
                    try
                    {        
                        // getServletContext returns the action servlet's context once init has
                        // run, the same one the other lookups use.
                        ActionMapping mapping = 
                            WpsStrutsUtil.findActionMapping( action, request, 
                                getStrutsInfo(), getServletContext() );
                        // An action with no mapping is only traced, not reported as an error.
                        if ( mapping != null )
                        {
                            processStrutsAction( request, action );
                        }
                        else
                        {
                            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                            {
                                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                                   methodName,
                                                   "ActionMapping was not found");
                            }                                            
                        }
                    }
                    catch ( PortletException exc )
                    {
                        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                        {
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                               methodName,
                                               "send message did not work ",
                                               exc);
                        }  
                        throw exc;
                    }                                
                }
            }
            else if (portletMessage.startsWith("spf_strutsForward"))
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "we have a forward message!");
                }  

                try
                {
                	// Example: "spf_strutsForward:home" leaves ":home", which is passed as is to
                	// the forward lookup.
                	String forward = portletMessage.substring(
                	    "spf_strutsForward".length());
                    // A forward that resolves to no action is traced and dropped.
                    String strutsAction = 
                        WpsStrutsUtil.getActionFromForward( forward,
                            getServletContextWrapper(), request );
                    if ( strutsAction != null)
                    {
                        processStrutsAction( request, strutsAction );
                    }
                    else
                    {
                        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                        {
                            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                               methodName,
                                               "ForwardConfig was not found");
                        }                        
                    }
                }
                catch ( PortletException exc )
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                           methodName,
                                           "Forward Key did not work ",
                                           exc);
                    }                        
                    throw exc;
                }                                                
            }
        }
        else if ( message instanceof IStrutsPortletMessage )
        {
            // A typed message carries the concrete name, attribute, action and forward as separate
            // fields instead of text.
            IStrutsPortletMessage strutsPortletMessage =
                (IStrutsPortletMessage)message;
            
            // see if the message should be filtered by the 
            // concrete portlet name
            boolean sendMessage = true;
            String concretePortletName = 
                strutsPortletMessage.getConcretePortletName();
            if ( concretePortletName != null )
            {
                // Builds the same "spf_concreteName=" query form the text messages use, so one
                // matcher serves both message kinds.
                String queryString = 
                    "spf_concreteName" + "=" + concretePortletName;
                sendMessage = 
                    WpsStrutsUtil.matchConcretePortletName( request, 
                        queryString );                                               
            }
            if (sendMessage)
            {
                // The attribute is placed in the request under "spf_MessageAttribute" before the
                // action runs, so the action can read it.
                Object attribute = strutsPortletMessage.getAttribute();
                if (attribute != null)
                {
                    request.setAttribute( "spf_MessageAttribute",
                                          attribute );
                }

                // An explicit action takes precedence; the forward is consulted only when the
                // action is null.
                String action = strutsPortletMessage.getStrutsAction();
                if (action != null)
                {
                    processStrutsAction( request, action );
                }
                else
                {
                    // A null forward is passed on as well; if it resolves to no action, nothing
                    // runs.
                    String forward = strutsPortletMessage.getStrutsForward();
                    
                    String strutsAction = 
                        WpsStrutsUtil.getActionFromForward( forward, 
                            getServletContextWrapper(), request );
                    
                    if ( strutsAction != null)
                    {
                        processStrutsAction( request, strutsAction );
                    }                    
                }
            }
        }
        else
        {
            // Messages of any other type are dropped after tracing.
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "Message was not a DefaultPortletMessage");
            }  
        }                                                                        
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }        
    }        
	
    /**
     * Get the welcome file list from the servlet context and the 
     * PortletConfig.
     * First check portlet settings
     * then check context
     * then check init parameters 
     */
    protected List getWelcomeFileList(ServletContext servletContext,
                                      PortletContext portletContext,
                                      PortletRequest portletRequest)
    {
        final String methodName="getWelcomeFileList";
                
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }                        
        // Entries are appended in source order: concrete portlet settings, portlet context
        // attributes, portlet context init parameters, then the web application's welcome list.
        // saveWelcomeFileCommand tries them in that order, so earlier sources win.
        List list = new ArrayList();

        // Any setting whose name starts with "welcome_file" is a candidate, for example
        // "welcome_file_1" and "welcome_file.jsp".
        PortletSettings portletSettings = portletRequest.getPortletSettings();
        Enumeration attributeNames = portletSettings.getAttributeNames();
        while ( attributeNames.hasMoreElements() )
        {
            String name = (String) attributeNames.nextElement();
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "found attribute "+name);
            }                                        
            if ( name.startsWith( "welcome_file" ) )
            {
                list.add( portletSettings.getAttribute( name ) );
            }
        }
        
        // Context attributes are scanned with the same name rule as the settings.
        attributeNames = portletContext.getAttributeNames();
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "get attribute name");
        }                                        
        
        while ( attributeNames.hasMoreElements() )
        {
            String name = (String) attributeNames.nextElement();
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "found attribute "+name);
            }                                        
            
            if ( name.startsWith( "welcome_file" ) )
            {
                list.add( portletContext.getAttribute( name ) );
            }
        }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "get init parameter name");
        }                                        
        // Init parameters come after attributes with the same name rule, so a parameter can only
        // add entries, never replace one found earlier.
        attributeNames = portletContext.getInitParameterNames();
        while ( attributeNames.hasMoreElements() )
        {
            String name = (String) attributeNames.nextElement();
            
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "found init parameter "+name);
            }                                                    
            if ( name.startsWith( "welcome_file" ) )
            {
                list.add( portletContext.getInitParameter( name ) );
            }
        }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "get welcome file list");
        }                                        
        // Null when neither reflective source is available, in which case only the portlet-level
        // entries are returned.
        Vector servletList = getWelcomeFileList(servletContext);
        if ( servletList != null )
        {
            Iterator iterator = servletList.iterator();
            while ( iterator.hasNext() )
            {
                list.add( iterator.next() );
            }
            servletList=null;
            iterator=null;
        }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "dump welcome file list");
        }                                                    
        // This loop only traces the collected list.
        Iterator iterator = list.iterator();
        while ( iterator.hasNext() )
        {
            Object objIter = iterator.next();
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "-->\""+objIter+"\"");
            }                                                                
        }
        iterator=null;
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }                        
        return list;        
    }

    /**
     * Get the welcome file list of the web application through
     * BaseImplUtil, falling back to the WebApp class.
     * Returns null if neither is available.
     */
    protected Vector getWelcomeFileList(ServletContext servletContext)
    {
        final String methodName="getWelcomeFileList";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }   
        
        // Stays null unless one of the two reflective lookups succeeds.
        Vector welcomeList = null;
        
        try
        {        	
        	// Looked up by name so the class works without a direct link to this helper method.
        	Class cl = Class.forName( BASE_IMPL_CLASS_NAME );        	
        	// The Class object is cached in the static servletContextClass field after the first
        	// call.
        	Class [] parameters = { servletContextClass == null ? (servletContextClass = classForName("javax.servlet.ServletContext")) : servletContextClass };        	
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "getting welcome file list using BaseImplUtil");
                }   
        	Method BaseImplUtil_getWelcomeFileList = 
        		cl.getMethod( "getWelcomeFileList", parameters );
        	Object temp=null;
        	Object [] args = { servletContext };        	
        	// A static method, so the target is null; a missing method or a failed call lands in
        	// the fallback below.
        	welcomeList = (Vector)BaseImplUtil_getWelcomeFileList.invoke(temp,args);
        }
        catch (Exception ex)
        {        	
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "Could not find BaseImplUtil.getWelcomeFileList ",
                                       ex);
                }                                                        
        	// fall back to the WebApp class
            try
            {
                // The fallback is an instance method with no arguments called on servletContext
                // itself, so it works only when the context is an instance of that class; any
                // failure leaves the result null.
                Class cl = 
                    Class.forName( "com.ibm.servlet.engine.webapp.WebApp" );
                    Class [] parameters =  { };
                    Method WebApp_getWelcomeFileList = cl.getMethod("getWelcomeFileList",
                                                                parameters);
                    Object [] args = {};
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                           methodName,
                                           "getting welcome file list using WebApp");
                    }   
                    welcomeList = (Vector)WebApp_getWelcomeFileList.invoke(servletContext,
                                                                   args);
            }
            catch (Exception ex1)
            {
            	
            }                                        
        }        

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }        
        // A Vector of welcome file names, or null when both ways failed.
        return welcomeList;
    }
    
    /**
     * Create a wrapper for the current portlet request
     * that handles Struts I18N style requests.
     */
    protected PortletRequest createPortletRequestWrapper(
        PortletRequest portletRequest)
    {
        final String methodName="createPortletRequestWrapper";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }   
                
        // Stays the original request when the wrapper factory is missing or fails; the chaining
        // limit is set on the original request in any case.
        PortletRequest request = portletRequest;
        
        // check the chaining count setting
        PortletSettings portletSettings = request.getPortletSettings();
        // Sets the spf_MaxLoopCount request attribute: absent or "true" (any case) uses the
        // default of 30, a number such as "12" is used as given, and a value like "many" fails to
        // parse, is traced, and leaves the attribute unset.
        String checkMaxActionChaining = 
            portletSettings.getAttribute( "max.action.chaining" );
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                               methodName,
                               "checkMaxActionChaining is "+
                               checkMaxActionChaining);
        }                                       

        if (checkMaxActionChaining != null)
        {
            if ("true".equalsIgnoreCase( checkMaxActionChaining ))
            {   
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       "checkMaxActionChaining is the default count");
                }                                                       
            	request.setAttribute("spf_MaxLoopCount", 
                       s_defaultChainingCount);
            }
            else
            {
                try
                {
                    Integer count = new Integer( checkMaxActionChaining );
                    request.setAttribute(
                        "spf_MaxLoopCount", 
                        count);
                }
                catch (NumberFormatException ex)
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                           methodName,
                                           "max count is not an integer");
                    }                                       
                }
            }
        }
        else
        {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                   methodName,
                                   "set checkMaxActionChaining to the default count");
            }                                                       
            request.setAttribute(
                "spf_MaxLoopCount", 
                s_defaultChainingCount);
        }
        
        // The wrapper is built from the original request, after the chaining limit has been stored
        // on it.
        if (BaseImplUtil_createRequestWrapper != null)
        {
        	try
        	{
                Object temp=null;
                Object [] args = { portletRequest };            
                // Static factory, hence the null target; on any exception the catch below keeps
                // the original request and returns it.
                request = 
                    (PortletRequest)BaseImplUtil_createRequestWrapper.invoke(temp,
                                                                args);
                
                // Only "true" or "false", in any case, change CSS protection on the wrapper; any
                // other value or no setting leaves the wrapper's default.
                String securityCssProtection = 
                    portletSettings.getAttribute("security.css.protection");
                if ("false".equalsIgnoreCase(securityCssProtection))
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                                           methodName, 
                                           "security.css.protection value is false");
                    }                                                    
                    
                    if (IStrutsPortletRequestWrapper_setSecurityCssProtection != null)
                    {
                        try
                        {
                            args = new Object[] {new Boolean(false)};
                            IStrutsPortletRequestWrapper_setSecurityCssProtection.invoke(request, args);
                            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                            {
                                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                                   methodName,
                                                   "set the security css protection to false");
                            }                                                                
                        }
                        catch (Exception ex)
                        {
                            
                        }
                    }
                }
                else if ("true".equalsIgnoreCase(securityCssProtection))
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                           methodName,
                                             "security.css.protection value is true");
                    }                                                    
                    
                    if (IStrutsPortletRequestWrapper_setSecurityCssProtection != null)
                    {
                        try
                        {
                            args = new Object[] {new Boolean(true)};
                            IStrutsPortletRequestWrapper_setSecurityCssProtection.invoke(request, args);
                            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                            {
                                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                                   methodName,
                                                   "set the security css protection to true");
                            }                                                                
                        }
                        catch (Exception ex)
                        {
                            
                        }
                    }
                }
        	}
        	catch (Exception ex)
        	{
        		
        	}
        }
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }           
        // Callers must use the returned object from now on, because the wrapper, not the original
        // request, carries the phase and parameter state.
        return request;
    }
    
    public void processStrutsAction( PortletRequest portletRequest, String 
        strutsAction )
        throws PortletException
    {        
        // Turns a Struts path into a request parameter and reuses processActionPerformed, so
        // portlet actions, messages and render-time paths all go through one pipeline.
        try
        {
            // get a wrapper that can handle Struts I18N style processing for
            // the desired locale
            PortletRequest request = 
                createPortletRequestWrapper(portletRequest);        
            // Added under "spf_strutsAction", the same name doService reads, so the path can be
            // read through getParameter.
            Map map = new HashMap();
            map.put( "spf_strutsAction", strutsAction );
            
            // add parameters so that they can be retrieved with getParameter()
            BaseImplUtil.addParameters( request, map );
            processActionPerformed( request );
        }
        catch (Exception ex)
        {
            // Every failure, checked or unchecked, becomes a PortletException with the original
            // message and cause.
            throw new PortletException( ex.getMessage(), ex );
        }
                
    }

    public void processAction( PortletRequest portletRequest, String strutsAction)
    {
    	// Runs processStrutsAction; a PortletException it throws is caught here and not passed to
    	// the caller.
    	try{
    		processStrutsAction(portletRequest,strutsAction);
    	}catch(PortletException ex){
    	}
    }
    
    protected static void setupBase( PortletRequest request, 
                                     PortletResponse response, 
                                     PortletConfig config )
    {
        // Static so callers need no instance; does nothing if the setup method was not found, and
        // any exception from the call is caught and dropped.
        if (BaseImplUtil_setup != null)
        {
        	try
        	{
                Object temp=null;
                Object [] args = { request, response, config };
                BaseImplUtil_setup.invoke(temp,args);
        	}
        	catch (Exception ex)
        	{
        		
        	}
        }
    }
    
    protected void processLocale(PortletRequest request)
    {
        final String methodName = "processLocale";
        // figure out the Locale for I18N support
        Locale locale = request.getLocale();
        // With no request locale the session is left as it is.
        if (locale != null )
        {
            HttpSession session = request.getSession();
            Locale localeInSession = 
                (Locale) session.getAttribute("org.apache.struts.action.LOCALE");

            // Only update session if it is a new or different locale
            if ( !locale.equals( localeInSession ) )
            {
               	if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
               	{
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                       methodName,
                                       " Setting user locale '" + locale + "'");
                }
                // Stored under the key Struts uses for the user's locale, so Struts message
                // lookups follow the portal's locale. The write happens only when the locale
                // changed, including when none was stored before.
                session.setAttribute( "org.apache.struts.action.LOCALE", locale );
            }
        }        
    }
    
    /**
     * Get the last modified time for this portlet.
     * At the end of processActionPerformed above, the
     * time is stored with the saved command.  It is fetched
     * here and returned to the portal.
     */
    public long getLastModified(PortletRequest request)
    {
        final String methodName = "getLastModified";
        // The adapter's value is the default and is returned unchanged unless last-modified
        // support is on and a WpsStrutsViewCommand is saved.
        long lastModified = super.getLastModified(request);
        if ( m_lastModifiedSupported )
        {
            try
            {
                // A PortletException while reading the command is ignored and the default value is
                // kept.
                IViewCommand command = WpsStrutsUtil.getCommand( request );
                if ( command != null )
                {
                    if ( command instanceof WpsStrutsViewCommand)
                    {        
                        WpsStrutsViewCommand wpsStrutsViewCommand = 
                            (WpsStrutsViewCommand)command;
                        lastModified = 
                            wpsStrutsViewCommand.getLastModified(request);
                    }
                }
            }
            catch ( PortletException exc )
            {

            }
        }
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                    methodName,
                    "lastModified is "+new Date(lastModified).toString());
        }
        return lastModified;
    }

    protected void setupRenderPhase(PortletRequest request)
    {
        final String methodName="setupRenderPhase";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }        
        
        // set the HideParams setting in the request
        if (m_hideParamsInRender && IStrutsPortletRequestWrapper_setRedirected != null)
        {
            // Reflective calls fail when the request is not an instance of the wrapper type, for
            // example when no wrapper was created; such errors are only traced.
            try
            {
                Object [] args = {Boolean.TRUE};
                IStrutsPortletRequestWrapper_setRedirected.invoke(request,args);
            }
            catch (Exception ex)
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                        methodName,
                        "error calling setRedirected "
                        +ex.toString());
                }                    
            }
        }
        
        // Both parts, the attribute and the wrapper's own phase, are set so that code reading
        // either one sees the render phase.
        if (m_processingPhaseSupported)
        {
            request.setAttribute(
                "spf_ProcessingPhase", 
                "RenderPhase" );

            if (IStrutsPortletRequestWrapper_setProcessingPhase != null)
            {
                try
                {
                    Object [] args = {IStrutsPortletRequestWrapper_RENDER_PHASE};
                    IStrutsPortletRequestWrapper_setProcessingPhase.invoke(request,args);
                }
                catch (Exception ex)
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                        methodName, 
                        "error calling setProcessingPhase "
                            +ex.toString());
                    }                
                }
            }            
            
            // reset the parameter map in the request
            if (IStrutsPortletRequestWrapper_resetParameters != null)
            {
                // Clears parameters left by the request phase so rendering starts from its own
                // parameters.
                try
                {
                    Object [] args = new Object[0];
                    IStrutsPortletRequestWrapper_resetParameters.invoke(request, args);
                }
                catch (Exception ex)
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                        methodName,
                        "error calling resetParameters "
                            +ex.toString());
                    }                                        
                }
            }            
        }                
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }               
    }
    
    protected void setupRequestPhase(PortletRequest request)
    {
        final String methodName="setupRequestPhase";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }               
        
        // Mirrors setupRenderPhase but keeps the parameters, because the action needs them.
        if (m_processingPhaseSupported)
        {
            request.setAttribute(
                "spf_ProcessingPhase", 
                "RequestPhase" );                            

            if (IStrutsPortletRequestWrapper_setProcessingPhase != null)
            {
                try
                {
                    Object [] args = {IStrutsPortletRequestWrapper_REQUEST_PHASE};
                    IStrutsPortletRequestWrapper_setProcessingPhase.invoke(request,args);
                }
                catch (Exception ex)
                {
                    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                    {
                    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                        methodName,
                        "error calling setProcessingPhase");
                    }                    
                }
            }
            else
            {
                if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, 
                    methodName, 
                    "Could not call setProcessingPhase, null");
                }                                        
            }                        
        }

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }                   
    }
    
    /**
     * Trace whether the system property
     * org.apache.commons.logging.LogFactory is set.
     */
     public void setCommonsLogFactory()
     {
         // Reads the property only to trace it; nothing is set despite the method's name.
         String logProp = 
             System.getProperty("org.apache.commons.logging.LogFactory");
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
             s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                 "setCommonsLogFactory",
                 "System property logging impl: "+logProp);
         }
         if (logProp != null)
         {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                    "setCommonsLogFactory",
                    "The logging implementation class has been set to "+
                        logProp+" using the System property "+
                    		          "org.apache.commons.logging.LogFactory. "+
                    		          "Versions of the SPF prior to WPS 5.1 set "+
                    		          "the implementation class using this System property. "+
                    		          "The implementation class set in commons-logging.properties "+
                    		          "for this portlet will not be used."); 
            }
         }
     }
     
     /**
      * Get the name scoped ServletContext.
      */
     protected ServletContext getServletContextWrapper(
         PortletConfig portletConfig,
         ServletContext servletContext)
     {
         final String methodName="getServletContextWrapper";
         
         // Returns the given context unchanged unless NamescopeServletContext is "true" in any
         // case; that value is also kept in m_namescopeServletContext.
         ServletContext sContext = servletContext;
         
         // get namescoped servlet context
         String namescopeServletContext = 
             portletConfig.getInitParameter("NamescopeServletContext");
         
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
             s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                methodName,
                                "Namescope ServletContext is "
                                    +namescopeServletContext);
         }                         
         
         if (namescopeServletContext != null)
         {
             if ("true".equalsIgnoreCase(namescopeServletContext))
             {
                 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                 {
                     s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                                        methodName,
                                        "namescopeServletContext");
                 }                         
                 m_namescopeServletContext = true;
             }
         }
         
         // The field is checked rather than the local string, so once set to true it stays true
         // for later calls.
         if (m_namescopeServletContext)
         {
         	sContext = new ServletContextWrapper(servletContext,
                portletConfig);
         }            
        return sContext;
     }

     /**
      * Initialize the command manager plugin named by the 
      * CommandManagerPlugin init parameter, if any.
      */
     protected void initCommandManagerPlugin(PortletConfig portletConfig)
     {
         final String methodName="initPlugin";
         
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
             s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
         }                               
         
         // No plugin is set up when the parameter is absent.
         String pluginClass = 
             portletConfig.getInitParameter("CommandManagerPlugin");
         
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
             s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                 methodName,
                 "command manager plugin is "+
                 pluginClass);
         }         
         
         if (pluginClass != null)
         {
             try {                 	
                 // Loaded through Struts' application class loading, the same way Struts loads its
                 // own plugins.
                 Class cl = RequestUtils.applicationClass(pluginClass);
                 Object obj = cl.newInstance();
                 // A class that is not a Struts PlugIn is created and dropped without any further
                 // call.
                 if (obj instanceof PlugIn)
                 {
                     if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                     {
                         s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                             methodName,
                             "class name is a org.apache.struts.action.Plugin");
                     }                                                         
                     PlugIn plugin = (PlugIn)obj;
                     // Initialized with the action servlet and a null module config, so the plugin
                     // must not depend on module settings.
                     plugin.init(getActionServlet(),null);
                 }
             }
             catch (ClassNotFoundException ex)
             {
                 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                 {
                     s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                         methodName,
                         "Could not find plugin class "+pluginClass);
                 }                                                      
             }
             catch (InstantiationException ex)
             {
                 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                 {
                     s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                         methodName,
                         "Could not instantiate plugin class "+pluginClass);
                 }                                                                         
             }
             catch (IllegalAccessException ex)
             {
                 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                 {
                     s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                         methodName,
                         "Illegal Access Exception for plugin class "+pluginClass);
                 }                                                                                          
             }
             catch (ServletException ex)
             {
                 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                 {
                     s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                         methodName,
                         "Servlet Exception for plugin class "+pluginClass);
                 }                                                                                          
             }                          
         }
         
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
             s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
         }                
     }
         
     protected void destroyCommandManagerPlugin(PortletConfig portletConfig)
     {
         final String methodName="destroyPlugin";
         
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
             s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
         }                                      
         
         // Repeats the lookup done in initCommandManagerPlugin; destroy is called on a newly
         // created instance of the class.
         String pluginClass = 
             portletConfig.getInitParameter("CommandManagerPlugin");
         
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
             s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                 methodName,
                 "command manager plugin is "+
                 pluginClass);
         }         
         
         if (pluginClass != null)
         {
             try {
                 // make sure to get the correct class using RequestUtils
                 Class cl = RequestUtils.applicationClass(pluginClass);
                 Object obj = cl.newInstance();
                 if (obj instanceof PlugIn)
                 {
                     if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                     {
                         s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                             methodName,
                             "class name is a org.apache.struts.action.Plugin");
                     }                                                         
                     PlugIn plugin = (PlugIn)obj;
                     plugin.destroy();
                 }
             }
             catch (ClassNotFoundException ex)
             {
                 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                 {
                     s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                         methodName,
                         "Could not find plugin class "+pluginClass);
                 }                                                      
             }
             catch (InstantiationException ex)
             {
                 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                 {
                     s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                         methodName,
                         "Could not instantiate plugin class "+pluginClass);
                 }                                                      
             }
             catch (IllegalAccessException ex)
             {
                 if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                 {
                     s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                         methodName,
                         "Illegal Access Exception for plugin class "+pluginClass);
                 }                                                      
             }                
         }
         if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
         {
             s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
         }                         
     }
     
     /**
      * Get the class for the classname argument. 
      * Wrap any exceptions in NoClassDefFoundErrors
      */
     static Class classForName(String className)
     {
     	// Example: a missing class turns into NoClassDefFoundError carrying the original message,
     	// an unchecked error, so callers in field initializers and expressions need no try block.
     	try{
     		return Class.forName(className);
     	}catch(ClassNotFoundException e){
     		throw new NoClassDefFoundError(e.getMessage());
     	}
     }     
 	
 	
	/**
	 * Class objects filled lazily on first use by the "field == null ? (field = classForName(...))
	 * : field" pattern used below and in getWelcomeFileList.
	 */
	static Class wpsStrutsPortletClass;
	static Class portletRequestClass;
	static Class portletResponseClass;
	static Class portletConfigClass;
	static Class servletContextClass;     
        
    /**
     * Runs once per class load: removes the LogFactory system property, creates the trace logger,
     * then resolves each optional reflective handle in its own try block, so one missing method
     * does not stop the others from being found.
     */
    static
    {
        BaseImplUtil_createRequestWrapper = null;    
        BaseImplUtil_setup = null;

        IStrutsPortletRequestWrapper_setProcessingPhase = null;
        IStrutsPortletRequestWrapper_resetParameters = null;
        IStrutsPortletRequestWrapper_setRedirected = null;
        IStrutsPortletRequestWrapper_setSecurityCssProtection = null;
        IStrutsPortletRequestWrapper_REQUEST_PHASE=null;
        IStrutsPortletRequestWrapper_RENDER_PHASE = null;
        
        Class cl;
        
        // unset the LogFactory system property in case it has been set,
        // because it overrides the logging services
        try
        {
        	// The property is removed from the system properties; any failure, including a
        	// security exception, is ignored.
        	String logProp = System.getProperty("org.apache.commons.logging.LogFactory");
        	if (logProp != null)
        	{
				Properties props = System.getProperties();
				props.remove("org.apache.commons.logging.LogFactory");
				System.setProperties(props);
        	}
        }
        catch (Throwable t)
        {
          // ignore this error
        }
        
        
        
        // Must be created here before any instance method runs, because every method calls
        // s_traceLogger without a null check.
        s_traceLogger = new WpsStrutsTraceLogger(wpsStrutsPortletClass == null ? (wpsStrutsPortletClass = classForName("com.ibm.wps.portlets.struts.WpsStrutsPortlet")) : wpsStrutsPortletClass);
        
        try
        {
        	// If the helper class itself is missing, both of its handles stay null and the outer
        	// catch ignores the error.
        	cl = Class.forName( BASE_IMPL_CLASS_NAME );
        	try{
	            // Looked up with the exact PortletRequest parameter type; a different signature
	            // leaves the handle null.
	            Class [] parameterClasses = { portletRequestClass == null ? (portletRequestClass = classForName("org.apache.jetspeed.portlet.PortletRequest")) : portletRequestClass };
	            BaseImplUtil_createRequestWrapper = cl.getMethod( "createPortletRequestWrapper",
	                                                              parameterClasses );
        	}catch(Exception ex)
        	{
        	}
            
        	try{
				Class []parameterClasses={	portletRequestClass == null ? (portletRequestClass = classForName("org.apache.jetspeed.portlet.PortletRequest")) : portletRequestClass,
											portletResponseClass == null ? (portletResponseClass = classForName("org.apache.jetspeed.portlet.PortletResponse")) : portletResponseClass,			          
											portletConfigClass == null ? (portletConfigClass = classForName("org.apache.jetspeed.portlet.PortletConfig")) : portletConfigClass			          
			          };
				// Needs the request, response and config parameter types in this order, matching
				// the argument array in setupBase.
				BaseImplUtil_setup = cl.getMethod( "setup", parameterClasses );
        	}catch (Exception ex){        		
        	}
            
        }
        catch (Exception ex2)
        {
        	
        }
        try
        {
        	// All four wrapper handles depend on this class; if it cannot be loaded they all stay
        	// null.
        	cl = Class.forName( "com.ibm.wps.struts.base.IStrutsPortletRequestWrapper" );
			
        	try{
				Class []parameterClasses={Integer.TYPE};
			
				// The setProcessingPhase method and both phase constants are resolved in one
				// block, so a failure part way leaves any later ones null.
				IStrutsPortletRequestWrapper_setProcessingPhase = cl.getMethod("setProcessingPhase",parameterClasses);
				Field field = cl.getDeclaredField("REQUEST_PHASE");
				// Static fields, so the object passed to get is ignored; the values are cast to
				// Integer because setProcessingPhase is called reflectively with them.
				IStrutsPortletRequestWrapper_REQUEST_PHASE = (Integer)field.get(cl);
				field = cl.getDeclaredField("RENDER_PHASE");
				IStrutsPortletRequestWrapper_RENDER_PHASE = (Integer)field.get(cl);
        	}catch (Exception ex){
            	
            }
        	
        	try {
        		Class []parameterClasses={};
        		// Resolved separately so a missing resetParameters does not affect the other
        		// handles.
        		IStrutsPortletRequestWrapper_resetParameters = cl.getMethod("resetParameters",parameterClasses);
        	}catch (Exception ex){
				
			}
        	
        	try {
				Class []parameterClasses={Boolean.TYPE};
				// Takes a primitive boolean; setupRenderPhase passes Boolean.TRUE, which
				// reflection unboxes.
				IStrutsPortletRequestWrapper_setRedirected = cl.getMethod("setRedirected",parameterClasses);
        	}catch (Exception ex){
				
			}
			
	        try {
				Class [] parameterClasses2 = {Boolean.TYPE};
				// Also takes a primitive boolean; createPortletRequestWrapper passes Boolean
				// objects.
				IStrutsPortletRequestWrapper_setSecurityCssProtection = cl.getMethod("setSecurityCssProtection",parameterClasses2);
	        }catch (Exception ex){	
			}        	
            
        }catch (Exception ex2)
        {
        	
        }
    }
 
    /**
     * The default for spf_MaxLoopCount when max.action.chaining is absent or "true". Declared
     * after the static block, which does not read it, and set before any instance method can run.
     */
    private static Integer s_defaultChainingCount = new Integer(30);
 
}
