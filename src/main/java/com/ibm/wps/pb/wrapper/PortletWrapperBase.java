/*
 * Wraps an application portlet whose class is named by the c2a-application-portlet-class init
 * parameter, creating it through the subclass's instantiateApplicationPortlet and forwarding the
 * container callbacks overridden here to it. During init the wrapper records which listener
 * interfaces the application portlet implements, and each callback forwards only to those that are
 * present. For local requests from a logged-in user, the page, event-phase and login callbacks
 * wrap the application portlet's own handler in begin and end calls on the property broker
 * service. The service method calls the broker around every render, and any header or footer the
 * broker returns is written to the response. The c2aEnabled flag is read from settings in
 * initConcrete and updated by later settings changes, and it decides whether the broker takes part
 * or events go straight to the application portlet.
 */
package com.ibm.wps.pb.wrapper;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.pb.service.PropertyBrokerServiceImpl;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;
import com.ibm.wps.pb.utils.page.PortletCollectionInfo;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.portlet.event.EventPhaseListener;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSessionListener;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;
import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributesListener;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributesListener;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.jetspeed.portlet.event.WindowListener;

/** 
 * Class PortletWrapperBase is the Click2Action wrapper for the application portlet.
 * On initialization, it initializes the application portlet and checks to see 
 * if the application portlet implements one or more event listeners. The 
 * wrapper implements the listeners as well and dispatches or invokes the 
 * corresponding events on the application portlet.
 * 
 */
public abstract class PortletWrapperBase extends PortletAdapter
        implements ActionListener,PropertyListener, PortletPageListener , MessageListener,
        PortletSessionListener,WindowListener, PortletApplicationSettingsAttributesListener,
        EventPhaseListener {
               
    private static final String COPYRIGHT = 
         "Licensed Materials - Property of Sample Corp, 5724-E76, 5724-E77, and "
         + "5655-M44, (C) Copyright Sample Corp. 2001, 2005 - All Rights "
         + "reserved. US Government Users Restricted Rights - Use, "
         + "duplication or disclosure restricted by GSA ADP Schedule "
         + "Contract with Sample Corp.";
     
    
    /**
     * Session attribute keys read by getLastModified. If either menu counter or the checked marker
     * is present in the session, getLastModified returns the application portlet's own timestamp
     * unchanged.
     */
    private static final  String NEW_PORTLET_MENU_COUNTER 
        = "pb-new-portlet-menu-counter";  
    
    private static final  String OLD_PORTLET_MENU_COUNTER 
        = "pb-old-portlet-menu-counter";
    
    /**
     * getLastModified stores this marker the first time it checks a session, so later calls in
     * that session take its early return. The stored value is the key string itself.
     */
    private static final String  ALREADY_CHECKED_SESSION 
        = "pb-getLastModified-already-checked_session"; 
    
	/**
	 * Class logger
	 */
    private static final Logger log
            = LogManager.getLogManager().getLogger(PortletWrapperBase.class);
           
    /**
     * Indicates whether click to action has been enabled or not.
     */    
    private boolean c2aEnabled = true;

    /**
     * The property broker service.
     */    
    private PropertyBrokerServiceInternal pbService = null;
           
    /**
     * Portlet collection info
     */    
    private PortletCollectionInfo pageTgtInfo = null;
    
    /**
     * Application Listener holding variables
     */
    private ActionListener          appActionListener = null;
    /**
     * Each of these stays null unless the application portlet implements that interface. Init sets
     * them, and each forwarding method tests its field for null before calling it.
     */
    private MessageListener         appMessageListener = null;
    private PortletPageListener     appPageListener = null;
    private PortletSessionListener  appSessionListener = null;
    private EventPhaseListener		appEventPhaseListener = null;
    /**
     * Holds the application portlet typed as PropertyListener. setProperties forwards to it, and
     * initConcrete passes it to the broker's beginInitConcrete.
     */
    private PropertyListener        appPropertyProvider = null;
    private WindowListener		    appWindowListener = null;	
    /**
     * Receives the PortletSettingsAttributeEvent overloads of attributeAdded, attributeReplaced
     * and attributeRemoved. The application-settings field below receives the
     * PortletApplicationSettingsAttributeEvent overloads.
     */
    private PortletSettingsAttributesListener appPSAttributesListener = null;
    private PortletApplicationSettingsAttributesListener appPASAttributesListener = null;
    
    /**
     * The application portlet class name.
     */
    private String appPortletClassName = null;

    /**
     * The name this portlet is deployed under.
     */
    private String portletName = null;
    
    /**
     * a PortletWrapperUtils class
     */
    private PortletWrapperUtils wrapperUtils = null;

    /**
     * The application portlet itself - the thing to be wrapped
     */
    private Portlet appPortlet = null;

    /**
     * The application portlet is inited with this.
     */
    private PortletConfig portletConfig = null;

    /**
     * The default constructor
     */
    public PortletWrapperBase() {
    }

    /**
     * Initializes the portlet wrapper. This method creates the application 
     * portlet instance and stores it as a member variable.
     *  
     * @param config PortletConfig
     *               The portlet config object of the portlet.
     *
     * @exception UnavailableException
     * 	If the application portlet is not specified or cannot be instantiated.
     * 
     * This method also initializes the the application portlet (over writing
     * the init method in the base class) and initializes the pb service for
     * later use.
     */
    public final void init(PortletConfig config) throws UnavailableException {
        // Lets the base adapter handle the config before any application portlet work starts.
        super.init(config);
        
        // Kept so the application portlet can later be inited with this same config object.
        portletConfig = config;
        // A null value means no application portlet was named. That case falls to the else branch,
        // and init throws UnavailableException.
        appPortletClassName 
            = config.getInitParameter("c2a-application-portlet-class");
        portletName = config.getName();
                
        // instantiate the application portlet class
        if ( appPortletClassName != null ) {
            // Each trace call is guarded by isLogging, so the message string is built only when
            // that level is enabled.
            if ( log.isLogging(111) ) {
                log.text(111,"init","PortletWrapper: init called,"
                            +"application portlet class "
                            +appPortletClassName);
            }
            // Any exception from the subclass factory, including a failed cast to Portlet, is
            // logged with the class name. It is then rethrown as UnavailableException carrying the
            // class name and the cause's text.
            try {
                appPortlet = (Portlet) instantiateApplicationPortlet( appPortletClassName );
            } catch (Exception e) {
                String errMessage 
                    = "PortletWrapper init :error instantiating application"
                      +" portlet class : "+appPortletClassName;
                log.message(100,"init",PropertyBrokerMessages.FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1,new Object[]{appPortletClassName}, e );
                throw new UnavailableException(
                        errMessage +" Exception "+e);
            }

            //register application portlet listeners with this wrapper
            {
                // Set the basic listener variables in this class
                if ( appPortlet instanceof ActionListener ) {
                    // Each check is independent, so a portlet that implements several interfaces
                    // fills several fields. A missing interface leaves its field null, and the
                    // matching callback then skips the application portlet.
                    appActionListener = (ActionListener)appPortlet;
                }
                if ( appPortlet instanceof MessageListener ) {
                    appMessageListener = (MessageListener)appPortlet;
                }
                if ( appPortlet instanceof PortletPageListener ) {
                    appPageListener = (PortletPageListener)appPortlet;
                }
                if ( appPortlet instanceof PortletSessionListener ) {
                    appSessionListener = (PortletSessionListener)appPortlet;
                }
                if ( appPortlet instanceof PortletSettingsAttributesListener ) {
                	appPSAttributesListener = (PortletSettingsAttributesListener)appPortlet;
                }
                
                if ( appPortlet instanceof WindowListener ) {
                    appWindowListener = (WindowListener)appPortlet;
                }
            	if ( appPortlet instanceof PortletApplicationSettingsAttributesListener ) {
            		appPASAttributesListener = (PortletApplicationSettingsAttributesListener) appPortlet;
            	}
            	if ( appPortlet instanceof EventPhaseListener ) {
            		appEventPhaseListener = (EventPhaseListener) appPortlet;
            	}
            	if ( appPortlet instanceof PropertyListener ) { 
            		appPropertyProvider = (PropertyListener) appPortlet;
            	}
            }
            
            // initialize the application portlet.
            try {
                // The application portlet is inited twice: first with a servlet config derived
                // from the portlet config, then with the portlet config itself. A ServletException
                // from this first call is only logged, so init still goes on to the second call.
                appPortlet.init(PortletUtils.getServletConfig(config));
            } catch (ServletException se) {
                log.message(100,"init",PropertyBrokerMessages.FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1,new Object[]{appPortletClassName},se);
            }
            // Unlike the first call, a failure here is not caught, so it propagates out of init.
            appPortlet.init(config);
            
            // Get the pb service.
            try {
            	// If the lookup fails, it is only logged, and pbService and wrapperUtils both stay
            	// null. initConcrete, destroyConcrete and logout test pbService for null.
            	pbService = (PropertyBrokerServiceInternal)config.getContext().getService(PropertyBrokerServiceInternal.class);
                // The helper is given the config, the broker, this wrapper and the application
                // portlet. Action, message, beginPage and settings-attribute handling later go
                // through it.
                wrapperUtils = new PortletWrapperUtils(config,pbService,this,appPortlet);
            } catch (PortletException e) { 

                String errMessage = 
                    "PortletWrapper init : error getting PropertyBrokerService "
                    +"in context of application portlet"
                    + appPortletClassName;
                log.message(100,"init",PropertyBrokerMessages.SERVICE_NOT_FOUND_1,new Object[]{"PropertyBrokerServiceInternal"},e);
                
            }
            
            pageTgtInfo = PortletCollectionInfo.getInstance();
            
        } else {
            // Reached when the init parameter is absent; init fails because there is nothing to
            // wrap.
            log.message(100,"init",PropertyBrokerMessages.APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1,new Object[]{ "c2a-application-portlet-class" });
            String errMessage = "Application portlet was not specified.";
            throw new UnavailableException(errMessage);
        }
    }
    
    /**
     * Creates the application portlet instance to be wrapped.
     * 
     * @param className The class name of the app portlet
     * 
     * @throws Exception -- if the portlet cannot be instantiated
     */
    public abstract Object  instantiateApplicationPortlet(String className) throws Exception;
    
    
    /**
     * Return the current application portlet, may be null.
     * 
     * @return app portlet, may be null
     */
    final protected Portlet getApplicationPortlet() {
        // Null until init has instantiated the application portlet.
        return appPortlet;
    }
    
    
    /**
     * When the flag is on and the broker was found, the adapter's and the application portlet's
     * initConcrete run between beginInitConcrete and endInitConcrete. beginInitConcrete receives
     * this wrapper, the action listener, the property listener and the application portlet.
     */
    public final void initConcrete(PortletSettings settings) throws UnavailableException
    {
        if ( log.isLogging(111) ) {
       	    log.entry(111, "initConcrete");
        }
        // The flag is overwritten from these settings. Later callbacks read this value until a
        // settings event or beginPage changes it.
        c2aEnabled = PortletUtils.isC2AEnabled(settings);
        if (c2aEnabled && pbService != null)
        {
            pbService.beginInitConcrete(settings,
                getPortletConfig(),
                this, 
                appActionListener, 
                appPropertyProvider,
                appPortlet);
        }
        
        // Both the adapter and the application portlet see the settings only after the broker's
        // begin step has run.
        super.initConcrete(settings);
        appPortlet.initConcrete(settings);
    
        if (c2aEnabled && pbService != null)
        {
            pbService.endInitConcrete(settings);
        }
        if ( log.isLogging(111) ) {
       	    log.exit(111, "initConcrete");
        }
    }
    
    /**
     * Mirrors initConcrete: beginDestroyConcrete and endDestroyConcrete surround the application
     * portlet's destroyConcrete. Both broker calls are skipped when the flag is off or the broker
     * is missing. The flag value is the one current at destroy time.
     */
    public final void destroyConcrete(PortletSettings settings)
    {
        if ( log.isLogging(111) ) {
        	log.entry(111, "destroyConcrete");
        }
        if (c2aEnabled && pbService != null)
        {
            pbService.beginDestroyConcrete(settings);
        }

        appPortlet.destroyConcrete(settings);
    
        if (c2aEnabled && pbService != null)
        {
            pbService.endDestroyConcrete(settings);
        }
        if ( log.isLogging(111) ) {
        	log.exit(111, "destroyConcrete");
        }
    }
    
    /**
     * Returns the application portlet's timestamp. The exception is the first call in a session
     * that has neither menu counter, which returns at least the current time. Example: the
     * application returns 1000, the clock reads 5000 and no attributes are set, so the marker is
     * stored and 5000 is returned. The next call in that session finds the marker and returns
     * 1000.
     */
    public final long getLastModified(PortletRequest request)
    {
        if ( log.isLogging(111) ) {
        	log.entry(111, "getLastModified");
        }
        // Computed first because it is the result on the early-return path as well.
        long lastModified = appPortlet.getLastModified(request);
        
        PortletSession session = request.getPortletSession();
        
        
        /** 
         * If the session has any of the menu counter attributes or was 
         * already checked, return the application portlet's value; 
         * otherwise mark the session as checked and return at least the 
         * current time.
         */
            
        Object newMenuCounter = session.getAttribute(NEW_PORTLET_MENU_COUNTER);
        Object oldMenuCounter = session.getAttribute(OLD_PORTLET_MENU_COUNTER);
        Object alreadyCheckedSesion 
            = session.getAttribute(ALREADY_CHECKED_SESSION);
        
        // Any one of the three attributes being non-null is enough to skip the current-time
        // override.
        if( 
          (null != newMenuCounter)  ||
          (null != oldMenuCounter)  || 
          (null != alreadyCheckedSesion )
        ) {
            if ( log.isLogging(111) ) {
            	log.exit(111, "getLastModified", new Long(lastModified));
            }
            return lastModified;
        }
        long curr_time= System.currentTimeMillis();
         
        // Stored before returning, so later calls in this session take the early return until the
        // attribute is removed.
        session.setAttribute(ALREADY_CHECKED_SESSION,
                ALREADY_CHECKED_SESSION);
        
        // Takes the larger of the two values, so an application timestamp later than the clock is
        // kept as it is.
        if (curr_time > lastModified) {
            lastModified = curr_time;
        }
        if ( log.isLogging(111) ) {
        	log.exit(111, "getLastModified", new Long(lastModified));
        }
         
        return lastModified;
    }

    /**
     * Unlike the page and event methods, service has no local-invocation or user check and no
     * c2aEnabled test. It always calls beginService and endService around the application
     * portlet's service. A PropertyBrokerServiceException from either call is logged with its
     * message, and rendering continues.
     */
    public final void service( PortletRequest request, PortletResponse response ) 
			throws PortletException, IOException {
        if ( log.isLogging(111) ) {
        	log.entry(111, "service");
        }
        try {
            // A non-null string from the broker is printed to the response writer before the
            // application portlet writes its output.
            String header = pbService.beginService(this, request, response);
            if (header != null)
            {
                PrintWriter writer = response.getWriter();
                writer.println(header);
            }
        } catch (PropertyBrokerServiceException e) {
			log.text(100,
					"PropertyBrokerServiceException invoking beginService from service",
					e.getMessage());
        }
        // The application portlet's output falls between the broker's begin string and end string.
        appPortlet.service(request, response);
        try {
            // The endService string, when non-null, is printed after the application portlet's
            // output.
            String header = pbService.endService(this, request, response);
            if (header != null)
            {
                PrintWriter writer = response.getWriter();
                writer.println(header);
            }
        } catch (PropertyBrokerServiceException e) {
			log.text(100,
					"PropertyBrokerServiceException invoking endService from service",
					e.getMessage());
        }       
        if ( log.isLogging(111) ) {
        	log.exit(111, "service");
        }
    }
    
    ///////////////////////////////////////////////////////////////////
    //
    // Common methods of PortletPageListener and EventPhaseListener interfaces
    //
    ///////////////////////////////////////////////////////////////////
    
    public final void beginPage(PortletRequest request, PortletResponse response) 
			throws PortletException, IOException {
        
    
    	if ( log.isLogging(111) ) {
    		log.entry(111, "beginPage");
    	}
    	// The page, event, action, message and login callbacks share this guard. A non-local
    	// invocation, or a request without a user, skips every broker step and only forwards to
    	// the application listener.
    	if (!PortletUtils.isLocalInvocation(request) || (request.getUser() == null )){
            // Do not do any special handling for anonymous users or non-local 
            // invocation contexts.
            if (appPageListener != null) {
                appPageListener.beginPage(request, response);
            }
            if ( log.isLogging(111) ) {
            	log.exit(111, "beginPage"," Anonymous user or non-local invocation");
            }
            return;
        }
    
        // If portlet c2a Enabled is changed from false to true or otherwise then the 
        // corresponding adjustments need to be done.
        c2aEnabled = wrapperUtils.toggleC2AEnabledFlagIfNecessary(c2aEnabled,request.getPortletSettings());
    	// The flag just returned decides both the broker steps before the application listener and
    	// the endBeginPage call after it, so a change made by the toggle applies to this same
    	// request.
    	if (c2aEnabled)
    	{
        	// Runs at the start of every page render for a logged-in local user while the flag is
        	// on, before actions are registered and the broker's beginPage runs.
        	wrapperUtils.clearC2AMessageProcessed(request);
    
        	// Ensure that the action listener is always registered.
    		wrapperUtils.registerActionsIfNecessary(getPortletSettings(), request, 
                                                response, getPortletConfig().getContext());
        	
			try
			{
    			// A non-null header is printed before the application listener's beginPage output.
    			// A PropertyBrokerServiceException is logged, and the page still goes on to the
    			// application listener and endBeginPage.
    			String header = pbService.beginPage(this, request, response);
    			if (header != null)
    			{
    				PrintWriter writer = response.getWriter();
    				writer.println(header);
                }		
			}
			catch (PropertyBrokerServiceException e)
			{
				log.message(100, "beginPage", PropertyBrokerMessages.EXCEPTION_1,
						    new Object[]{"PropertyBrokerServiceException"}, e);
			}
		}
    
        // Called whether or not the flag is on, after any broker header has been written.
        if (appPageListener != null) {
            appPageListener.beginPage(request, response);
        }			
    	if (c2aEnabled)
    	{
        	// Runs even when the broker's beginPage threw, because that exception was caught
        	// above.
        	pbService.endBeginPage(request, response);
		}
        if ( log.isLogging(111) ) {
        	log.exit(111, "beginPage");
        }
	}

	/**
	 * For a local, logged-in request with the flag on, this sets thin-wrapper mode on the request
	 * and starts the broker's event phase before the application listener. It then calls
	 * endBeginEventPhase with the portlet config. Unlike beginPage, the flag is not re-read from
	 * settings here.
	 */
	public final void beginEventPhase(PortletRequest portletRequest) {

        if ( log.isLogging(111) ) {
        	log.entry(111, "beginEventPhase");
        }
       
        if (!PortletUtils.isLocalInvocation(portletRequest) || (portletRequest.getUser() == null )){
            // Do not do any special handling for anonymous users or non-local 
            // invocation contexts.
			if (appEventPhaseListener != null) {
				appEventPhaseListener.beginEventPhase(portletRequest);
			}
			if ( log.isLogging(111) ) {
				log.exit(111, "beginEventPhase", "Anonymous user or non-local invocation");
			}
			return;
        }

		if (c2aEnabled)
		{
			pbService.setThinWrapperMode(portletRequest);
			pbService.beginEventPhase(portletRequest);
		}
	
        // Called whether or not the flag is on, between the broker's begin and end calls.
        if (appEventPhaseListener != null) {
			appEventPhaseListener.beginEventPhase(portletRequest);
		}			

		if (c2aEnabled)
		{
			pbService.endBeginEventPhase(portletRequest, getPortletConfig());
	    }
		
        
        if ( log.isLogging(111) ) {
        	log.exit(111, "beginEventPhase");
        }
    }

	/**
	 * Reverses the bracket of beginPage: beginEndPage runs before the application listener, then
	 * the broker's endPage runs after it. A PropertyBrokerServiceException from endPage is logged
	 * and not rethrown.
	 */
	public final void endPage(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {
        
    	if ( log.isLogging(111) ) {
    		log.entry(111, "endPage");
    	}
	
        if (!PortletUtils.isLocalInvocation(request) || (request.getUser() == null )){
            // Do not do any special handling for anonymous users or non-local 
            // invocation contexts.
            if (appPageListener != null) {
                appPageListener.endPage(request, response);
            }
            if ( log.isLogging(111) ) {
            	log.exit(111, "endPage", "Anonymous user or non-local invocation");
            }
            return;
        }
	
		if (c2aEnabled)
		{
			pbService.beginEndPage(request, response);
		}
	
        if (appPageListener != null) {
            appPageListener.endPage(request, response);
        }		
	
		if (c2aEnabled)
		{
			try
			{
				// A non-null footer is printed after the application listener's output, so it ends
				// the portlet's markup for the page.
				String footer = pbService.endPage(this, request, response);
				if (footer != null)
				{
					PrintWriter writer = response.getWriter();
					writer.println(footer);
				}		
			}
			
			catch (PropertyBrokerServiceException e)
			{
				log.message(100, 
						"endPage",
						PropertyBrokerMessages.EXCEPTION_1,
						new Object[]{"PropertyBrokerServiceException"} , e);
			}
		}
        if ( log.isLogging(111) ) {
        	log.exit(111, "endPage");
        }
    }

	/**
	 * The broker's endEventPhase runs before the application listener and endEndEventPhase runs
	 * after it. With the flag off, only the application listener runs.
	 */
	public final void endEventPhase(PortletRequest portletRequest) {

        if ( log.isLogging(111) ) {
        	log.entry(111, "endEventPhase");
        }
        
      
        if (!PortletUtils.isLocalInvocation(portletRequest) || (portletRequest.getUser() == null )){
            // Do not do any special handling for anonymous users or non-local 
            // invocation contexts.
			if (appEventPhaseListener != null) {
				appEventPhaseListener.endEventPhase(portletRequest);
			}
			if ( log.isLogging(111) ) {
				log.exit(111, "endEventPhase", "Anonymous user or non-local invocation");
			}
			return;
        }

		if (c2aEnabled)
		{
			pbService.endEventPhase(portletRequest);
		}
	
        if (appEventPhaseListener != null) {
			appEventPhaseListener.endEventPhase(portletRequest);
		}		

		if (c2aEnabled)
		{
			pbService.endEndEventPhase(portletRequest);
		}
           
        if ( log.isLogging(111) ) {
        	log.exit(111, "endEventPhase");
        }
    }

    /**
     * Invoke application portlet if implements Property Provider.
     */
    public final void setProperties(PortletRequest request, PropertyValue[] values) {
        // With the flag off, the values are dropped without any log message. With the flag on and
        // no PropertyListener implemented, a protocol-error message naming the portlet is logged
        // instead.
        if ( log.isLogging(111) ) {
        	log.entry(111, "setProperties",new Object[]{request,values});
        }

		if (c2aEnabled) {
            if (appPropertyProvider != null)
            {
                // The same request and value array the broker passed in are handed on to the
                // application portlet.
                appPropertyProvider.setProperties(request, values);
            }
            else 
            {
                // Protocol error. The application portlet should implement 
                // PropertyProvider interface
                log.message(100,
                        "setProperties",
                        PropertyBrokerMessages.PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1,
                        new Object[]{portletName});
            }
		}
        if ( log.isLogging(111) ) {
        	log.exit(111, "setProperties");
        }
    }
	///////////////////////////////////////////////////////////////////
	//
	// Common methods  ActionListener, MessageListener
	//
	///////////////////////////////////////////////////////////////////
    
    public final void actionPerformed(ActionEvent portletActionEvent) throws PortletException {
        
    	if ( log.isLogging(111) ) {
    		log.entry(111, "actionPerformed");
    	}
    	
    	// For a local, logged-in request with the flag on, the event goes to
    	// wrapperUtils.dispatchActionPerformed. On that path this method does not call
    	// appActionListener itself.
    	PortletRequest request = portletActionEvent.getRequest();    	
    	if (!PortletUtils.isLocalInvocation(request) || (request.getUser() == null )){
            // Do not do any special handling for anonymous users 
            // or non-local invocation contexts.
			if (appActionListener != null) {			
				appActionListener.actionPerformed(portletActionEvent);
			}
			if (log.isLogging(111)) {
				log.exit(111, "actionPerformed", "Anonymous user or non-local invocation");
			}
			return;
        }
        
        if (c2aEnabled)
        {
            wrapperUtils.dispatchActionPerformed(portletActionEvent);
        } else {
            // With the flag off, the application listener gets the event directly, as on the
            // anonymous path.
            if (appActionListener != null)
            {
                appActionListener.actionPerformed(portletActionEvent);
            }
        }
        if (log.isLogging(111)) {
        	log.exit(111, "actionPerformed");
        }
    }

    /**
     * Routes like actionPerformed: for a local, logged-in request with the flag on, the event goes
     * only to wrapperUtils.dispatchMessageReceived; otherwise it goes to the application listener
     * when one exists.
     */
    public final void messageReceived(MessageEvent portletMessageEvent) throws PortletException 
    {
        if ( log.isLogging(111) ) {
        	log.entry(111, "messageReceived");
        }

        PortletRequest request = portletMessageEvent.getRequest();
        if (!PortletUtils.isLocalInvocation(request) || (request.getUser() == null )){
            // Do not do any special handling for anonymous users or non-local 
            // invocation contexts.
            if (appMessageListener != null) {
                appMessageListener.messageReceived(portletMessageEvent);
            }
            if ( log.isLogging(111) ) {
            	log.exit(111, "messageReceived", "Anonymous user or non-local invocation");
            }
            return;
        }
        
        if (c2aEnabled)
        {
            wrapperUtils.dispatchMessageReceived(portletMessageEvent);
        } else {
            if (appMessageListener != null)
            {
                appMessageListener.messageReceived(portletMessageEvent);
            }
        }
        
        if ( log.isLogging(111) ) {
        	log.exit(111, "messageReceived");
        }
    }
    
    ///////////////////////////////////////////////////////////////////
    //
    // Common methods  PortletSessionListener interface
    //
    ///////////////////////////////////////////////////////////////////
    /**
     * Portlet container invokes this method when a user's 
     * portlet session ends. 
     * 
     * <br>This method forwards the logout request the application portlet.
     */
    public final void logout(PortletSession session) throws PortletException
    {
    	// The finally block runs whether the session is anonymous, the application listener
    	// throws, or the listener returns normally. Broker session cleanup therefore runs on every
    	// logout.
    	try {
            if ( log.isLogging(111) ) {
            	log.entry(111, "logout");
            }
            
            // Logout checks only the session's user, not local invocation. Anonymous and logged-in
            // sessions both reach the application listener; only the trace text differs.
            if ( session.getUser() == null ){
                if ( appSessionListener != null ) {
                    appSessionListener.logout(session);                
                }
                if ( log.isLogging(111) ) {
                	log.exit(111, "logout anonymous user");
                }
                return;
            }
            	
    		if ( appSessionListener != null ) {
    			appSessionListener.logout(session);                
    		}
    	} finally {
    		if (pbService != null) {
    			pbService.logout(session);
    		} else {
    			// When the broker lookup failed in init, the static cleanup on the implementation
    			// class is used for the session instead.
    			PropertyBrokerServiceImpl.cleanoutSession(session);
    		}
    	}
        
        if ( log.isLogging(111) ) {
        	log.exit(111, "logout");
        }
    }

    /**
     * Portlet container invokes this method when a user logs in.
     */
    public final void login(PortletRequest request) throws PortletException {
        
        if ( log.isLogging(111) ) {
        	log.entry(111, "login");
        }
        // For a local, logged-in request with the flag on, the broker's login runs before the
        // application listener's login.
        if (!PortletUtils.isLocalInvocation(request) || (request.getUser() == null )){
            // Do not do any special handling for anonymous users or non-local 
            // invocation contexts.
            if (appSessionListener != null) {
                appSessionListener.login(request);
            }
            if ( log.isLogging(111) ) {
            	log.exit(111, "login", "Anonymous user or non-local invocation");
            }
            return;
        }
    
        if (c2aEnabled)
        {
            pbService.login(request);
        }
    
        if (appSessionListener != null) {
            appSessionListener.login(request);
        }
        if ( log.isLogging(111) ) {
        	log.exit(111, "login");
        }
    }
    
    ///////////////////////////////////////////////////////////////////
    //
    // Common methods  WindowListener interface
    //
    ///////////////////////////////////////////////////////////////////
    
    public final void windowClosed(WindowEvent event) throws PortletException {
        // The window callbacks only forward to the application portlet when it implements
        // WindowListener; the broker and the c2aEnabled flag play no part in them.
        if ( log.isLogging(111) ) {
        	log.entry(111, "windowClosed",event);
        }
        if ( appWindowListener != null ) {
            appWindowListener.windowClosed(event);
        }
        if ( log.isLogging(111) ) {
        	log.exit(111, "windowClosed");
        }
    }

    public final void windowClosing(WindowEvent event) throws PortletException {
        if ( log.isLogging(111) ) {
        	log.entry(111, "windowClosing",event);
        }

        if ( appWindowListener != null ) {
            appWindowListener.windowClosing(event);
        }
        if ( log.isLogging(111) ) {
        	log.exit(111, "windowClosing");
        }
    }

    public final void windowDetached(WindowEvent event) throws PortletException {
        if ( log.isLogging(111) ) {
        	log.entry(111, "windowDetached",event);
        }
        
        if ( appWindowListener != null ) {
            appWindowListener.windowDetached(event);
        }
        
        if ( log.isLogging(111) ) {
        	log.exit(111, "windowDetached");
        }
    }

    public final void windowMaximized(WindowEvent event) throws PortletException {
        if ( log.isLogging(111) ) {
        	log.entry(111, "windowMaximized",event);
        }
        
        if ( appWindowListener != null ) {
            appWindowListener.windowMaximized(event);
        }
        if ( log.isLogging(111) ) {
        	log.exit(111, "windowMaximized");
        }
    }

    public final void windowMinimized(WindowEvent event) throws PortletException {
        
        if ( log.isLogging(111) ) {
        	log.entry(111, 
        			"windowMinimized",
        			event);
        }

        if ( appWindowListener != null ) {
            appWindowListener.windowMinimized(event);
        }
        
        if ( log.isLogging(111) ) {
        	log.exit(111, 
        			"windowMinimized");
        }
    }

    public final void windowRestored(WindowEvent event) throws PortletException {

        if ( log.isLogging(111) ) {
           	log.entry(111, 
        			"windowRestored",
        			event);
        }
        
        if ( appWindowListener != null ) {
            appWindowListener.windowRestored(event);
        }
        
        if ( log.isLogging(111) ) {
        	log.exit(111, 
        			"windowRestored");
        }
    }
    
    ///////////////////////////////////////////////////////////////////
    //
    // Common methods  PortletSettingsAttributesListener interface
    //
    ///////////////////////////////////////////////////////////////////

	public final void attributeAdded(PortletSettingsAttributeEvent psevent) throws PortletException {
		// The flag is recomputed from the event before forwarding, so the next page or event
		// callback uses the new value.
		if (log.isLogging(111)) {
			log.entry(111, "attributeAdded", new Object[]{psevent.getName(), psevent.getValue()});
		}
		//compute the c2aEnabled here.
		c2aEnabled = wrapperUtils.toggleC2AEnabledFlagIfNecessary(c2aEnabled,psevent);
		if (appPSAttributesListener != null) {
			appPSAttributesListener.attributeAdded(psevent);
		}
		if (log.isLogging(111)) {
			log.exit(111, "attributeAdded");
		}
	}

	public final void attributeReplaced(PortletSettingsAttributeEvent psevent) throws PortletException {
		if (log.isLogging(111)) {
			log.entry(111, "attributeReplaced",new Object[]{psevent.getName(), psevent.getValue()});
		}
		//compute the c2aEnabled here.
		c2aEnabled = wrapperUtils.toggleC2AEnabledFlagIfNecessary(c2aEnabled,psevent);
		// The application listener sees the event after the flag has been updated from it.
		if (appPSAttributesListener != null) {
			appPSAttributesListener.attributeReplaced(psevent);
		}		if (log.isLogging(111)) {
			log.exit(111, "attributeReplaced");
		}
	}

	public final void attributeRemoved(PortletSettingsAttributeEvent psevent) throws PortletException {
		if (log.isLogging(111)) {
			log.entry(111, "attributeRemoved", psevent.getName());
		}
		//removing the c2a-enable setting turns click to action back on
        if (psevent.getName().equals("c2a-enable"))
        {
            // Only the c2a-enable key affects the flag; removing any other attribute leaves it
            // unchanged. This path sets the flag directly, without going through wrapperUtils.
            if (!c2aEnabled)
            {
            	c2aEnabled = true;
            }
        }
		if (appPSAttributesListener != null) {
			appPSAttributesListener.attributeRemoved(psevent);
		}
		if (log.isLogging(111)) {
			log.exit(111, "attributeRemoved");
		}
	}
	
	///////////////////////////////////////////////////////////////////
	//
	// Common methods  PortletApplicationSettingsAttributesListener interface
	//
	///////////////////////////////////////////////////////////////////

	public final void attributeAdded(PortletApplicationSettingsAttributeEvent event) throws PortletException {
		// The application-settings variants only forward the event; they never change c2aEnabled.
		if (log.isLogging(111)) {
			log.entry(111, "attributeAdded", event);
		}
		if (appPASAttributesListener != null) {
			appPASAttributesListener.attributeAdded(event);
		}
		if (log.isLogging(111)) {
			log.exit(111, "attributeAdded");
		}
	}

	public final void attributeRemoved(PortletApplicationSettingsAttributeEvent event) throws PortletException {
		if (log.isLogging(111)) {
			log.entry(111, "attributeRemoved", event);
		}
		if (appPASAttributesListener != null) {
			appPASAttributesListener.attributeRemoved(event);
		}
		if (log.isLogging(111)) {
			log.exit(111, "attributeRemoved");
		}
	}

	public final void attributeReplaced(PortletApplicationSettingsAttributeEvent event) throws PortletException {
		if (log.isLogging(111)) {
			log.entry(111, "attributeReplaced", event);
		}
		if (appPASAttributesListener != null) {
			appPASAttributesListener.attributeReplaced(event);
		}
		if (log.isLogging(111)) {
			log.exit(111, "attributeReplaced");
		}
	}
}
