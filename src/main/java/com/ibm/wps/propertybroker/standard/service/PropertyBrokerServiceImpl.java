/*
 * Acts as the portal-side property broker service: the constructor assembles a data store access,
 * lock factory, logger and type transform support into a context and creates one broker under a
 * fixed name. init then copies non-blank preferences into a map, configures each collaborator with
 * it, registers two event listeners and loads action dispatcher plug-ins and session cookie names.
 * Portlet-facing methods turn a request or config into a portlet definition id (and, for requests,
 * a user) and hand the work to the property factory, the user-aware data store or the broker,
 * wrapping failures in service-specific exceptions. Page context and cross-page data are stored
 * per request, delivered to standard portlet windows at the start of the event phase by
 * dispatching a marker action, and cleared at its end. init must run after construction and before
 * any request method; destroy tears the broker down and removes it from the factory.
 */
package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletEventPhaseEventListener;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.ActionController;
import com.ibm.portal.propertybroker.property.ParameterController;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;
import com.ibm.portal.propertybroker.service.AccessFailedException;
import com.ibm.portal.propertybroker.service.ActivationFailedException;
import com.ibm.portal.propertybroker.service.CreateFailedException;
import com.ibm.portal.propertybroker.service.DeactivationFailedException;
import com.ibm.portal.propertybroker.service.PropertyBrokerServiceException;
import com.ibm.portal.propertybroker.service.PropertyBrokerServiceExtended;
import com.ibm.portal.propertybroker.service.RegistrationFailedException;
import com.ibm.portal.propertybroker.service.UnregistrationFailedException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pagelaunching.PropertyBrokerTransientPageEventListener;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.portletmodel.propertybroker.ActionType;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.pe.pc.std.portletinvocation.PortletInvocationService;
import com.ibm.wps.propertybroker.common.logging.PropertyBrokerLoggerImpl;
import com.ibm.wps.propertybroker.common.store.PropertyBrokerDataStoreAccess;
import com.ibm.wps.propertybroker.common.store.PropertyBrokerDataStoreImpl;
import com.ibm.wps.propertybroker.common.type.TypeTransformSupportImpl;
import com.ibm.wps.propertybroker.core.PropertyBroker;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventManager;
import com.ibm.wps.propertybroker.core.context.PropertyBrokerContextImpl;
import com.ibm.wps.propertybroker.core.factory.PropertyBrokerAlreadyDefinedException;
import com.ibm.wps.propertybroker.core.factory.PropertyBrokerFactory;
import com.ibm.wps.propertybroker.core.lock.LockFactory;
import com.ibm.wps.propertybroker.core.pagecontext.PageContextSupport;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;
import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.standard.crosspage.CrossPageSupport;
import com.ibm.wps.propertybroker.standard.factory.PropertyBrokerEnvironmentFactory;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionHolder;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;
import com.ibm.wps.services.events.EventBroker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.prefs.Preferences;
import java.util.regex.PatternSyntaxException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import com.ibm.wps.propertybroker.core.PropertyBrokerImpl;

/**
 * PropertyBrokerService implementation to be used in a standard portal environment.
 */
public class PropertyBrokerServiceImpl implements PropertyBrokerServiceExtended,
                                                  PortletServiceProvider,
                                                  InternalPropertyBrokerService,
                                                  PropertyBrokerContextPassingService {

    /**
     * Name under which the constructor creates the broker and under which destroy removes it; if a
     * broker already exists under this name, the constructor only logs and the broker field stays
     * null.
     */
    protected static final String DEFAULT_PROPERTY_BROKER_NAME = "COM_IBM_WP_DEFAULT_PROPERTY_BROKER";
    
    /**
     * Configuration key whose value is a comma-separated list of ActionDispatcherPlugIn class
     * names; when it is absent or blank, initActionDispatcherPlugIns falls back to the default
     * list below.
     */
    public static final String ACTION_DISPATCHER_PLUGIN_CLASSNAMES
                               = "com.ibm.wps.propertybroker.standard.filter.actionDispatcherPlugInClassNames.property";
    /**
     * Default list of two fully qualified class names, split on commas; each is instantiated
     * reflectively and must have a public no-argument constructor.
     */
    public static final String DEFAULT_ACTION_DISPATCHER_PLUGIN
                               = "com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugInImpl,com.ibm.wps.propertybroker.standard.filter.PageContextDispatcherPlugInImpl";
    /**
     * Configuration key holding comma-separated session id cookie names; when it is unset or
     * blank, cookieNames stays null and no cookie name attribute is ever put on a request.
     */
    public static final String SESSIONID_COOKIE_NAMES
                               = "com.ibm.portal.propertybroker.standard.sessionid.cookie.names.property";
    
    /**
     * Prefix for HTTP session attribute names; bindSessionListener appends a colon and the global
     * session id, so each global session id gets at most one listener attribute per HTTP session.
     */
    private static final String SESSION_LISTENER_NAME_PREFIX
                                = "propertybroker.standard.service.session.listener";
    
    /**
     * User-aware store that every register and unregister method writes to; init casts it to
     * PropertyBrokerDataStoreImpl, so replacing the instance with another implementation makes
     * init fail.
     */
    protected PropertyBrokerDataStoreAccess pbDataStoreAccess;   
    /**
     * Store access shared with the broker core through the context; initialized in init and
     * destroyed in destroy, so both sides share one lifecycle.
     */
    protected DataStoreAccess dsAccess;
    protected PropertyFactory propFactory;   
    protected InternalAccessUtils intAccessUtils;   
    /**
     * Created once in the constructor and held for the life of this service; isWiredAndActive
     * checks it for null before fetching wires, other methods call it directly.
     */
    protected PropertyBroker broker;   
    protected PropertyBrokerTransientPageEventListener transientPageEventListener;
    protected PortletEventPhaseEventListener eventPhaseListener;
    protected PortletContainer portletContainer;   
    protected PageContextSupport pageContextSupport;   
    protected CrossPageSupport crossPageSupport;   
    /**
     * Filled by initActionDispatcherPlugIns with at least one usable plug-in, otherwise init
     * throws; destroy calls destroy on each plug-in and resets the field to null.
     */
    protected ActionDispatcherPlugIn[] actionDispatcherPlugIns = null;
    protected ClusterEventManager clusterEventManager;  
    /**
     * Looked up lazily over JNDI by getServices; stays null until that lookup succeeds, and each
     * later call of getServices retries while it is still null.
     */
    protected PortletInvocationService portletInvocationService;
    /**
     * Session id cookie names from configuration; null unless a non-blank value was configured and
     * splitting it yielded at least one name.
     */
    protected String[] cookieNames = null;

    protected static final Logger log = LogManager.getLogManager().getLogger(PropertyBrokerServiceImpl.class);

    /**
     * Request attribute key holding the Date at which page context was dispatched to portlets in
     * this request; cleanupPageContext compares it with the store's last update time to decide
     * whether to clear.
     */
    private static final String RETRIEVED_PAGE_CONTEXT_TIMESTAMP_KEY
                                = "com.ibm.wps.propertybroker.retrievedPageContext.timestamp";
    
    /**
     * Constructor.
     */
    public PropertyBrokerServiceImpl()  {
        // Most collaborators come from the environment factory, so one factory decides the
        // concrete implementation of each component; only the user-aware store, the portlet
        // container and the event phase listener are obtained in other ways.
        String methodName1 = "constructor";
        
        if (log.isLogging(111)) {
            log.entry(111, methodName1);
        }       
        
        // Obtain the data store access component to store properties without the need to have a user.
        this.pbDataStoreAccess = PropertyBrokerDataStoreImpl.getInstance();
        
        // Obtain our data store access component.
        this.dsAccess = PropertyBrokerEnvironmentFactory.createDataStoreAccess();
        
        // Get the property factory.
        this.propFactory = PropertyBrokerEnvironmentFactory.createPropertyFactory();
        
        this.intAccessUtils = PropertyBrokerEnvironmentFactory.createInternalAccessUtils();
        this.pageContextSupport = PropertyBrokerEnvironmentFactory.createPageContextSupport();
        this.crossPageSupport = PropertyBrokerEnvironmentFactory.createCrossPageSupport();
        this.portletContainer = PortletContainerMgr.getContainer();
        this.clusterEventManager = PropertyBrokerEnvironmentFactory.createClusterEventManager();
        this.transientPageEventListener = PropertyBrokerEnvironmentFactory.createTransientPageEventListener();
        // The listener is a non-static inner class because its callbacks run this instance's
        // private delivery and cleanup methods and read its configured cookie names.
        this.eventPhaseListener = new EventPhaseListenerImpl();
        
        // Create a context to be used by the pb core.
        PropertyBrokerContextImpl pbContext = PropertyBrokerEnvironmentFactory.createPropertyBrokerContext();
        
        // The broker core reads and writes through this same store access object, so configuring
        // it in init also configures the broker's storage.
        pbContext.setDataStoreAccess(this.dsAccess);
        
        // The lock factory is passed to the broker core through the context only; this class keeps
        // no reference to it.
        LockFactory lockFactory = PropertyBrokerEnvironmentFactory.createLockFactory();
        
        pbContext.setLockFactory(lockFactory);
        
        // We expect the property broker log entries to appear under the 
        // property broker impl class. Instead of making the log entries
        // originate from the service impl, do a little extra work so that
        // the log entries originate from the property broker impl class.
        Logger wpsBrokerLogger = LogManager.getLogManager().getLogger(PropertyBrokerImpl.class);
        PropertyBrokerLoggerImpl brokerLogger = new PropertyBrokerLoggerImpl(wpsBrokerLogger);
        
        pbContext.setLogger(brokerLogger);
        // Type transform support is a shared singleton handed to the core, so all brokers created
        // through it use the same conversions.
        pbContext.setTypeTransformSupport(TypeTransformSupportImpl.getInstance());
        
        try {               
            // On PropertyBrokerAlreadyDefinedException the error is only logged below and broker
            // remains null; nothing in this class retries the creation later.
            broker = PropertyBrokerFactory.createPropertyBroker(DEFAULT_PROPERTY_BROKER_NAME, pbContext);                
        } catch (PropertyBrokerAlreadyDefinedException ex) {
            log.text(100, methodName1, "There is already a default property broker instantiated.", ex);
        }
        
        if (log.isLogging(111)) {
            log.exit(111, methodName1);
        }
    }

    /**
     * Must be called once after construction: builds one configuration map from the preferences,
     * pushes it into every collaborator, then registers the event listeners and loads plug-ins and
     * cookie names. An IllegalArgumentException from plug-in loading propagates out of this method
     * unchecked.
     */
    public void init(Preferences prefs) throws PortletServiceUnavailableException {
		if (log.isLogging(111)) {
			log.entry(111, "init");
		}
		
		// get the config info from the preferences and copy into a map
		Map map = new HashMap();
		String[] names;
		try {
			// Preferences.keys can throw BackingStoreException; any failure in this loop is logged
			// and the partly filled map is still passed on, so components see only the keys read
			// so far.
			names = prefs.keys();
			for (int i=0; i<names.length; i++) {
				String name = names[i];
				String value = prefs.get(name, "");
				// Blank or whitespace-only values are dropped, so a key set to three spaces
				// behaves like an unset key for every component, including the plug-in and cookie
				// name parsers.
				if ( ! (value==null || value.trim().equals(""))) {
					map.put(name, value);
					if (log.isLogging(112)) {
						log.text(112, "init", "found config "+name+", value = "+value);
					}
				}
			}
		}
		catch (Exception ex) {
			log.text(100, "init", "caught exception", ex);
		}
		
		// pass the map to the broker component(s)
		clusterEventManager.init(map);
		dsAccess.init(map);
		broker.init(map);
		pageContextSupport.init(map);
		crossPageSupport.init(map);
		((PropertyBrokerDataStoreImpl) pbDataStoreAccess).init(map);
		// Both listeners are added to the global event broker only after all components have their
		// configuration, so callbacks work with configured support objects.
		EventBroker.addListener(this.transientPageEventListener);
        EventBroker.addListener(this.eventPhaseListener);
        
        // Plug-ins and cookie names are loaded after listener registration; an exception here
        // leaves the listeners registered while init itself fails.
        initActionDispatcherPlugIns(map);
        initSessionIdCookieNames(map);
		
		if (log.isLogging(111)) {
			log.exit(111, "init");
		}
    }
	  
    /**
     * Returns true when the invocation service is available, looking it up once via JNDI under
     * "portletservice/" plus the interface's class name. A failed lookup is logged and returns
     * false, and the next call tries again. The method is synchronized, so the null check and
     * assignment do not interleave between threads.
     */
    protected synchronized boolean getServices(){
    	
    	boolean rv = true;
    	
    	if (log.isLogging(111)) {
			log.entry(111, "getServices");
		}
    	
        if( portletInvocationService == null ) {
            try {
            	Context ctx = new InitialContext();
            	PortletServiceHome serviceHome = (PortletServiceHome) ctx.lookup("portletservice/" + PortletInvocationService.class.getName());
            	portletInvocationService = (PortletInvocationService) serviceHome.getPortletService(PortletInvocationService.class);
            } catch (Exception e ) {
                log.message( 100,
                			 "getServices",
                			PropertyBrokerMessages.INITIALIZATION_EXCEPTION_0,
                			 e);
            }
    	}
    	
        
        if ( portletInvocationService == null ) {
            rv = false;
        }

    	if (log.isLogging(111)) {
			log.exit(111, "getServices", rv);
		}
    	
    	return rv;
    }
    
	/**
	 * Reads the plug-in list from the map, instantiates each named class, calls its init with the
	 * full configuration map and keeps the ones that succeed; throws IllegalArgumentException if
	 * the list parses to nothing or no plug-in survives.
	 */
	private void initActionDispatcherPlugIns(Map map) {
		String methodName1 = "initActionDispatcherPlugIns";
		if (log.isLogging(111)) {
  		      log.entry(111, methodName1);
  		}

	    
	    String initStr = (String) map.get(ACTION_DISPATCHER_PLUGIN_CLASSNAMES);
	    // A null or blank setting selects the default list, so leaving the key out never yields
	    // zero plug-ins at this step.
	    if ((initStr == null) || (initStr.trim().length() == 0)) {
	        initStr = DEFAULT_ACTION_DISPATCHER_PLUGIN;
	    }
	    
	    // Extract the names of the ActionDispatcherPlugIn(s).
	    String[] actionDispatcherPlugInNames = new String[0];
	    
	    try {
	        // split with limit 0 drops trailing empty strings: "A,B," gives two names, while
	        // "A,,B" keeps an empty middle entry, which Class.forName rejects and the loop logs
	        // and skips.
	        actionDispatcherPlugInNames = initStr.split(",", 0);
	    } catch (PatternSyntaxException e) {
	    	log.message( 100,
		                 methodName1,
		                 PropertyBrokerMessages.ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0,
		                 new Object[0]);
	    	
	        throw new IllegalArgumentException("Could not parse action dispatcher plugin list.");
	    }
	    
	    // Is the specification list empty?
	    if (actionDispatcherPlugInNames.length == 0) {
	    	// Only a value made solely of commas, such as ",,", reaches this branch, because every
	    	// element is then a trailing empty string and is removed by split.
	    	log.message( 100,
		                 methodName1,
		                 PropertyBrokerMessages.COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0,
		                 new Object[0]);
	    	
	        throw new IllegalArgumentException("Action dispatcher plugin list is empty.");
	    }
	    
	    ArrayList plugInList = new ArrayList();
	    
	    for (int i = 0; i < actionDispatcherPlugInNames.length; i++) {
	        // Each name is trimmed, so spaces after commas as in "A, B" are tolerated.
	        String plugInClassName = actionDispatcherPlugInNames[i].trim();
	        
	        ActionDispatcherPlugIn plugInClass = null;
	        
	        try {
	            // A class that is not an ActionDispatcherPlugIn raises ClassCastException, and any
	            // exception from the plug-in's own init is also caught below, so one bad entry
	            // does not stop the remaining ones from loading.
	            plugInClass = (ActionDispatcherPlugIn) Class.forName(plugInClassName).newInstance();
	            plugInClass.init(map);
	            // A plug-in is added only after its init returns normally, so one whose init
	            // throws is never used and never destroyed later.
	            plugInList.add(plugInClass);
	        } catch (Exception ex) {
	        	log.message( 100,
			                  methodName1,
			                  PropertyBrokerMessages.ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1,
			                  new Object[] { plugInClassName });
	            
	        }
	    }
	    
	    if (!plugInList.isEmpty()) {
	        // The array keeps the configured order minus the entries that failed; for "A,X,B" with
	        // X unloadable it holds A then B.
	        this.actionDispatcherPlugIns = (ActionDispatcherPlugIn[]) plugInList.toArray(new ActionDispatcherPlugIn[0]);
	    } else {
	    	log.message( 100,
	                 methodName1,
	                 PropertyBrokerMessages.NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0,
	                 new Object[0]);
	    	
	        throw new IllegalArgumentException("No action dispatcher plugins are usable.");
	    }
		
		if (log.isLogging(111)) {
			log.exit(111, methodName1);
		}
	}
	
	/**
	 * Sets cookieNames only from a non-blank configured value. Names are split on commas but not
	 * trimmed, so "a, b" keeps the leading space in the second name; an earlier value in
	 * cookieNames is replaced only when splitting yields at least one name.
	 */
	private void initSessionIdCookieNames(Map map) {
		String methodName1 = "initSessionIdCookieNames";
		if (log.isLogging(111)) {
			log.entry(111, methodName1);
		}

	    String initStr = (String) map.get(SESSIONID_COOKIE_NAMES);
	    if ((initStr != null) && (initStr.trim().length() > 0)) {
	   
		    // Extract the names of the session id cookie names
		    String[] _cookieNames = new String[0];
		    
		    try {
		        _cookieNames = initStr.split(",", 0);
		    } catch (PatternSyntaxException e) {
		    	log.text(100,
			                 methodName1,
			                 "Could not parse session id cookie names.");
		        
		    }
		    
		    // A value of only commas yields an empty array and leaves cookieNames unchanged.
		    if (_cookieNames.length > 0) {
		        this.cookieNames = _cookieNames;
		        
		    }
	    }
	    
		if (log.isLogging(111)) {
			log.exit(111, methodName1);
		}
	}

    /**
     * Destroys the broker and store access, removes the broker from the factory under the default
     * name, then destroys every plug-in in array order and clears the array.
     */
    public void destroy() {
		if (log.isLogging(111)) {
			log.entry(111, "destroy");
		}
		
		broker.destroy();
		dsAccess.destroy();
		PropertyBrokerFactory.removePropertyBroker(DEFAULT_PROPERTY_BROKER_NAME);
		
	     // The null check lets destroy run even when init never loaded plug-ins.
	     if (this.actionDispatcherPlugIns != null && this.actionDispatcherPlugIns.length > 0) {
	            for (int ctr = 0; ctr < actionDispatcherPlugIns.length; ctr++) {
	            	actionDispatcherPlugIns[ctr].destroy();
	            }
	    
	            this.actionDispatcherPlugIns = null;
	     }
	     
	     
	    if (log.isLogging(111)) {
			log.exit(111, "destroy");
		}
    }

    /**
     * Both createProperty overloads resolve the portlet definition id, one from the request and
     * one from the portlet config, and share _createProperty, so results are keyed on the
     * definition id alone.
     */
    public PropertyController createProperty(PortletRequest request) throws CreateFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "createProperty(request)");
		}
    	
        Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(request);
        
		return _createProperty(portletDefnID);
    }
    
    public PropertyController createProperty(PortletConfig config) throws CreateFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "createProperty(config)");
		}
    	
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(config);
    	
		return _createProperty(portletDefnID);
    }
    
	/**
	 * Any exception from the factory, checked or not, is wrapped in CreateFailedExceptionImpl
	 * carrying the failure message key; exit is traced only on success.
	 */
	private PropertyController _createProperty(Object portletDefnID) throws CreateFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "_createProperty");
		}
    	
    	PropertyController rv = null;
    	
        try {
            rv = this.propFactory.createProperty(portletDefnID);
        } catch (Exception ex) {
        	throw new CreateFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_CREATE_PROPERTY_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "_createProperty", rv);
		}
		
        return rv;
    }
    
    public ActionController createAction(PortletRequest request) throws CreateFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "createAction(request)");
		}
    	
        Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(request);
        
		return _createAction(portletDefnID);
    }

    public ActionController createAction(PortletConfig config) throws CreateFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "createAction(config)");
		}
    	
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(config);
    	
		return _createAction(portletDefnID);
    }
    
	/**
	 * Same pattern as _createProperty: factory failures of any kind become
	 * CreateFailedExceptionImpl with the action message key.
	 */
	private ActionController _createAction(Object portletDefnID) throws CreateFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "_createAction");
		}
    	
    	ActionController rv = null;
    	
        try {
            rv = this.propFactory.createAction(portletDefnID);
        } catch (Exception ex) {
        	throw new CreateFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_CREATE_ACTION_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "_createAction", rv);
		}
		
        return rv;
    }
    
    public ParameterController createParameter(Action action, Property property)
                                               throws CreateFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "createParameter");
		}
    	
    	ParameterController rv = null;
    	
        try {
            // The factory takes the property first and the action second, the reverse of this
            // method's parameters.
            rv = this.propFactory.createParameter(property, action);
        } catch (Exception ex) {
        	throw new CreateFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "createParameter", rv);
		}
		
        return rv;
    }

    /**
     * The request is accepted but not read; the value is built from property and value alone, and
     * exceptions from the factory propagate without wrapping.
     */
    public PropertyValue createPropertyValue(PortletRequest request, Property property, Object value) throws CreateFailedException, AccessFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "createPropertyValue");
		}
    	
        PropertyValue rv = null;
       
        rv = this.propFactory.createPropertyValue(property, value);
        
    	if (log.isLogging(111)) {
			log.exit(111, "createPropertyValue", rv);
		}
		
        return rv;
    }

    /**
     * Same as the three-argument overload, with the change type passed through to the factory.
     */
    public PropertyValue createPropertyValue(PortletRequest request, Property property, Object value, PropertyValueChangeType changeType) throws CreateFailedException, AccessFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "createPropertyValue");
		}
    	
        PropertyValue rv = null;
       
        rv = this.propFactory.createPropertyValue(property, value, changeType);
        
    	if (log.isLogging(111)) {
			log.exit(111, "createPropertyValue", rv);
		}
		
        return rv;
    }

    /**
     * getUser runs first, so a null request fails with IllegalArgumentException before the
     * definition id is looked up; the resolved user, possibly null, scopes the stored properties.
     */
    public void registerProperties(PortletRequest request, Property[] properties) throws RegistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "registerProperties(request)");
		}
    	
        User user = getUser(request);
        Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(request);
        
        _registerProperties(user, portletDefnID, properties);
    	
    	if (log.isLogging(111)) {
			log.exit(111, "registerProperties(request)");
		}
    }
    
    /**
     * Config-based registration has no request and therefore stores with a null user, which the
     * data store receives as-is.
     */
    public void registerProperties(PortletConfig config, Property[] properties) throws RegistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "registerProperties(config)");
		}
    	
    	// No user can be obtained.
        Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(config);
       
        _registerProperties(null, portletDefnID, properties);
    	
    	if (log.isLogging(111)) {
			log.exit(111, "registerProperties(config)");
		}
    }
    
    /**
     * Validates the array, then stores it under the user and definition id. The id is cast to
     * ObjectID inside the try, so an id of another type surfaces as
     * RegistrationFailedExceptionImpl rather than ClassCastException.
     */
    private void _registerProperties(User user, Object portletDefnID, Property[] properties) throws RegistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "_registerProperties");
		}
    	
        // An empty array is rejected the same as null, with an unchecked IllegalArgumentException
        // rather than the declared checked exception.
        if ((properties == null) || (properties.length == 0)) {
            log.message( 100,
            		     "_registerProperties",
            		     PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
            		     new Object[0]);
            
        	throw new IllegalArgumentException("Property array is null or empty");
        }
        
        try {
            // Store the properties in our use copy datastore implementation.
            pbDataStoreAccess.storeProperties(user, (ObjectID) portletDefnID, properties);
        } catch (Exception ex) {
        	throw new RegistrationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_STORE_PROPERTIES_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "_registerProperties");
		}
    }
    
    /**
     * Unregistration resolves the same user and definition id as registration, so it removes what
     * the matching register call stored.
     */
    public void unregisterProperties(PortletRequest request) throws UnregistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "unregisterProperties(request)");
		}
    	
        User user = getUser(request);
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(request);
        
    	_unregisterProperties(user, portletDefnID);
    	
    	if (log.isLogging(111)) {
			log.exit(111, "unregisterProperties(request)");
		}
    }
    
    public void unregisterProperties(PortletConfig config) throws UnregistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "unregisterProperties(config)");
		}
    	
    	// No user is available.
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(config);
    	        
        _unregisterProperties(null, portletDefnID);
    	
    	if (log.isLogging(111)) {
			log.exit(111, "unregisterProperties(config)");
		}
    }
    
    /**
     * Removal needs no property list; any failure, including the ObjectID cast, becomes
     * UnregistrationFailedExceptionImpl.
     */
    private void _unregisterProperties(User user, Object portletDefnID) throws UnregistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "_unregisterProperties");
		}
    	
        try {
            // Remove the properties in our use copy datastore implementation.
            pbDataStoreAccess.removeProperties(user, (ObjectID) portletDefnID);
        } catch (Exception ex) {
        	throw new UnregistrationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_DELETE_PROPERTIES_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "_unregisterProperties");
		}
    }

    /**
     * Mirrors registerProperties: a null request fails in getUser before any lookup, otherwise
     * actions are stored under the user and definition id.
     */
    public void registerActions(PortletRequest request, Action[] actions) throws RegistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "registerActions(request)");
		}
    	
        User user = getUser(request);
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(request);
        
    	_registerActions(user, portletDefnID, actions);
    	
    	if (log.isLogging(111)) {
			log.exit(111, "registerActions(request)");
		}
    }

    public void registerActions(PortletConfig config, Action[] actions) throws RegistrationFailedException {        
    	if (log.isLogging(111)) {
			log.entry(111, "registerActions(config)");
		}

    	// No user can be obtained.
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(config);
       
    	_registerActions(null, portletDefnID, actions);
    	
    	if (log.isLogging(111)) {
			log.exit(111, "registerActions(config)");
		}
    }
    
    /**
     * Same validation and wrapping as _registerProperties: null or empty arrays throw
     * IllegalArgumentException, store failures become RegistrationFailedExceptionImpl.
     */
    private void _registerActions(User user, Object portletDefnID, Action[] actions) throws RegistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "_registerActions");
		}
    	
        if ((actions == null) || (actions.length == 0)) {
            log.message( 100,
            		     "_registerActions",
            		     PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
            		     new Object[0]);
        	
            throw new IllegalArgumentException("Action array is null or empty.");
        }
        
        try {
            // Store the actions in the use copy implementation.
            pbDataStoreAccess.storeActions(user, (ObjectID) portletDefnID, actions);
        } catch (Exception ex) {
        	throw new RegistrationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_STORE_ACTIONS_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "_registerActions");
		}
    }
    
    public void unregisterActions(PortletRequest request) throws UnregistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "unregisterActions(request)");
		}
    	
        User user = getUser(request);
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(request);
        
        _unregisterActions(user, portletDefnID);
    	
    	if (log.isLogging(111)) {
			log.exit(111, "unregisterActions(request)");
		}
    }

    public void unregisterActions(PortletConfig config) throws UnregistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "unregisterActions(config)");
		}
    	
    	// No user can be obtained.
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(config);
       
        _unregisterActions(null, portletDefnID);
    	
    	if (log.isLogging(111)) {
			log.exit(111, "unregisterActions(config)");
		}
    }
    
    /**
     * Any failure while removing, including the ObjectID cast, becomes
     * UnregistrationFailedExceptionImpl.
     */
    private void _unregisterActions(User user, Object portletDefnID) throws UnregistrationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "_unregisterActions");
		}
    	
        try {
            // Delete the actions in our datastore.
            this.pbDataStoreAccess.removeActions(user, (ObjectID) portletDefnID);
        } catch (Exception ex) {
        	throw new UnregistrationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_DELETE_ACTIONS_0, ex);
        }
    	
    	if (log.isLogging(111)) {
			log.exit(111, "_unregisterActions");
		}
    }

    public Property[] getProperties(PortletRequest request) throws AccessFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "getProperties(request)");
		}
    	
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(request);
        
        return _getProperties(request, portletDefnID);
    }
    
    /**
     * The config overload passes a null request to the broker, so the lookup is made by definition
     * id without request context.
     */
    public Property[] getProperties(PortletConfig config) throws AccessFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "getProperties(config)");
		}
    	
    	// No request is available.
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(config);
        
        return _getProperties(null, portletDefnID);
    }
    
    /**
     * Broker lookup keyed by request and definition id; any exception becomes
     * AccessFailedExceptionImpl with the access-denied message key, and a null result from the
     * broker is returned unchanged.
     */
    public Property[] _getProperties(Object request, Object portletDefnID) throws AccessFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "_getProperties");
		}
    	
    	Property[] rv = null;
    	
        try {
            rv = broker.getProperties(request, portletDefnID);
        } catch (Exception ex) {
        	throw new AccessFailedExceptionImpl(PropertyBrokerMessages.ACCESS_DENIED_EXCEPTION_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "_getProperties", rv);
		}
		
        return rv;
    }
    
    public Action[] getActions(PortletRequest request) throws AccessFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "getActions(request)");
		}
    	
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(request);
        
        return _getActions(request, portletDefnID);
    }

    public Action[] getActions(PortletConfig config) throws AccessFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "getActions(config)");
		}
    	
    	// No request is available.
    	Object portletDefnID = this.intAccessUtils.getPortletDefinitionId(config);
        
        return _getActions(null, portletDefnID);
    }
    
    /**
     * Same wrapping as _getProperties, for actions.
     */
    public Action[] _getActions(Object request, Object portletDefnID) throws AccessFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "_getActions");
		}
    	
    	Action[] rv = null;
    	
        try {
            rv = broker.getActions(request, portletDefnID);
        } catch (Exception ex) {
        	throw new AccessFailedExceptionImpl(PropertyBrokerMessages.ACCESS_DENIED_EXCEPTION_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "_getActions", rv);
		}
		
        return rv;
    }
    
    /**
     * Activation is recorded per portlet entity, definition and global session; afterwards a
     * session listener is bound so the broker is told when the session attribute goes away.
     */
    public void activateAction(PortletConfig config, ActionRequest request,
                               String actionName) throws ActivationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "activateAction");
		}
    	
        // All three arguments are checked before any id lookup, and a null one throws
        // IllegalArgumentException outside the wrapping try.
        if ((config == null) || (request == null) || (actionName == null)) {
        	log.message( 100,
	                 	 "activateAction",
	                 	 PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
	                 	 new Object[0]);
        		
            throw new IllegalArgumentException("Some required parameters are null.");
        }
        
        ObjectID entityId = this.intAccessUtils.getPortletEntityId(request);
        ObjectID definitionId = this.intAccessUtils.getPortletDefinitionId(config);
        Object globalSessionId = this.intAccessUtils.getGlobalSessionId(request);
        
        try {
            // If the broker call throws, no listener is bound; if binding throws after a
            // successful activation, the activation stays recorded and the caller still gets
            // ActivationFailedExceptionImpl.
            broker.activateAction(entityId, definitionId, globalSessionId, actionName);
            bindSessionListener(request, globalSessionId);
        } catch (Exception ex) {
        	throw new ActivationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_ACTIVATE_ACTIONS_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "activateAction");
		}
    }
    
    /**
     * Deactivation also binds the listener, so the broker hears about session end even when
     * deactivation is the first call for that global session.
     */
    public void deactivateAction(PortletConfig config, ActionRequest request,
                                 String actionName) throws DeactivationFailedException {
    	if (log.isLogging(111)) {
			log.entry(111, "deactivateAction");
		}
    	
        if ((config == null) || (request == null) || (actionName == null)) {
        	log.message( 100,
	               	 	 "deactivateAction",
	               	 	 PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
	               	 	 new Object[0]);
	   
            throw new IllegalArgumentException("Some required parameters are null.");
        }
        
        ObjectID entityId = this.intAccessUtils.getPortletEntityId(request);
        ObjectID definitionId = this.intAccessUtils.getPortletDefinitionId(config);
        Object globalSessionId = this.intAccessUtils.getGlobalSessionId(request);
        
        try {
            broker.deactivateAction(entityId, definitionId, globalSessionId, actionName);
            bindSessionListener(request, globalSessionId);
        } catch (Exception ex) {
        	throw new DeactivationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_DEACTIVATE_ACTIONS_0, ex);
        }
        
    	if (log.isLogging(111)) {
			log.exit(111, "deactivateAction");
		}
    }
    
    /**
     * Reports whether any wire from this portlet on its page has the given source property name,
     * checking neither target activity nor whether the target is on another page.
     */
    public boolean isWired(PortletRequest request, String propertyName) {
    	
    	if (log.isLogging(112)) {
			log.entry(112, "isWired");
		}
    	
        return isWiredAndActive(request, propertyName, false, false);
    }
	
	/**
	 * Same as isWired but counts only wires whose source and target containers differ.
	 */
	public boolean isWiredAcrossPages(PortletRequest request, String propertyName){
		
    	if (log.isLogging(112)) {
			log.entry(112, "isWired");
		}
    	
        return isWiredAndActive(request, propertyName, false, true);
	}
    
    /**
     * Shared by the four public wire queries: the first flag skips wires whose target action is
     * inactive, the second skips wires whose source and target containers are equal. Returns true
     * at the first remaining wire whose source property name equals propertyName; with flags
     * (true, true), a cross-page wire to an inactive action is skipped before its name is
     * compared. Any exception during the lookup is logged and yields false.
     */
    private boolean isWiredAndActive(PortletRequest request, String propertyName,
    		                        boolean shouldTestIfWireIsActive, boolean shouldTestIfCrossPageWire) {
    	
    	String methodName1 = "isWiredAndActive";
    	
    	if (log.isLogging(112)) {
			log.entry(112, "isWiredAndActive");
		}
    	
    	boolean rv = false;
    	
        // Null arguments are rejected before the try block, so this IllegalArgumentException
        // reaches the caller instead of being logged and turned into false.
        if ((request == null) || (propertyName == null)) {
            log.message( 100,
                		 methodName1,
                		 PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
                		 new Object[0]);
           
            throw new IllegalArgumentException("Some required parameters are null.");
        }
        
    	if (log.isLogging(112)) {
			log.text(112, methodName1, "begin looking for a match to property name = " + propertyName);
		}
        
        try {
        	Object entityId = this.intAccessUtils.getPortletEntityId(request);
        	Object sourceContainerId = this.intAccessUtils.getPageId(request);
        	
        	if (log.isLogging(112)) {
    			log.text(112, methodName1, "calling broker to get wires, entity and source container ids = " + entityId + ", " + sourceContainerId);
    		}
        	Wire[] wires = null;
        	
        	// Wires are fetched only for a resolved user and an existing broker; otherwise wires
        	// stays null and the method returns false.
        	User user = getUser(request);
        	if (user != null && broker != null) {
        	  // Wires are looked up by the requesting portlet's entity id, the user's object id
        	  // and the current page id.
        	  wires = broker.getWires(request, entityId, user.getObjectID(), sourceContainerId);
        	}
        	else {
        		if (broker == null) {
        			if (log.isLogging(112)) {
        				log.text(112, methodName1, "broker was null! this should not happen!!!!!!!!!!");
        			}
        		}
        		else {
        			if (log.isLogging(112)) {
        				log.text(112, methodName1, "getUser returned a null, so no wires could be found");
        			}
        		}
        	}

        	if (wires != null && wires.length > 0) {
        		if (log.isLogging(112)) {
        			log.text(112, methodName1, "we have some wires, size = " + wires.length);
        		}
        		for (int ctr = 0; ctr < wires.length; ctr++) {
        			Wire wire = wires[ctr];

        			// Check if the wire is active if desired.
        			if (shouldTestIfWireIsActive) {
        				Object defintionId = wire.getTargetDefinitionId();
        				// Activity is checked with a null global session id and with the
        				// requesting entity id together with the wire's target definition id and
        				// target action name.
        				boolean isActionActive = broker.isActionActive(entityId, defintionId, null,
        						wire.getTargetActionName());
        				if (isActionActive == false) {
        	        		if (log.isLogging(112)) {
        	        			log.text(112, methodName1, "the action was not active for this wire, moving on... ");
        	        		}
        					continue;
        				}
        			}

        			// Check if the wire is between a specified source
        			// and a specified target, moving on if so because
        			// user want to only test for those wires that 
        			// represent cross-page communication.
        			if (shouldTestIfCrossPageWire && 
        					wire.getSourceContainerId().equals(wire.getTargetContainerId())) {

        				if (log.isLogging(112)) {
        					log.text(112, methodName1, "looking for cross page and this wire is for the same page, moving on... ");
        				}
        				continue;
        			}
        			
        			// Matching is exact and case-sensitive; a wire with a null source property
        			// name is logged and skipped, never matched.
        			String wirePropName = wire.getSourcePropertyName();
        			// let's guard against a null property name in a wire as a precaution
        			if (wirePropName != null) {
        				if (log.isLogging(112)) {
        					log.text(112, methodName1, "wire property name is " + wirePropName);
        				}
        				if (wirePropName.equals(propertyName)) {
        					rv = true;                	
        					if (log.isLogging(112)) {
        						log.text(112, methodName1, "we found a matching wire named " + wirePropName);
        					}
        					break;
        				}
        			}
        			else {
        				if (log.isLogging(110)) {
        					log.text(110, methodName1, "wire property name was null!");
        				}
        			}
        		} // end of for-loop
        	} // end if-wire-length > 0
        } catch (Exception ex) {
        	log.text(100, methodName1, "caught exception", ex);
        }
        
    	if (log.isLogging(112)) {
			log.exit(112, methodName1, rv);
		}
		
        return rv;
        
    }
    
    /**
     * Like isWired but also requires the wire's target action to be active.
     */
    public boolean areWiresActive(PortletRequest request, String propertyName) { 

    	if (log.isLogging(112)) {
			log.entry(112, "areWiresActive");
		}
    	
        boolean rv = isWiredAndActive(request, propertyName, true, false);
    	
        if (log.isLogging(112)) {
			log.exit(112, "areWiresActive", rv);
		}
		
        return rv;
    }
	
	/**
	 * Requires both an active target action and a wire whose source and target containers differ.
	 */
	public boolean areCrossPageWiresActive(PortletRequest request, String propertyName) {
    	if (log.isLogging(112)) {
			log.entry(112, "areCrossPageWiresActive");
		}
    	
        boolean rv = isWiredAndActive(request, propertyName, true, true);
    	
        if (log.isLogging(112)) {
			log.exit(112, "areCrossPageWiresActive", rv);
		}
		
        return rv;
	}
	
	public InternalAccessUtils getInternalAccessUtils() {
		return this.intAccessUtils;
	}
	
	public PropertyBroker getPropertyBroker() {
	  return broker;
	}
	
	/**
	 * Returns the field itself, not a copy; it is null before init and after destroy.
	 */
	public ActionDispatcherPlugIn[] getActionDispatcherPlugIns() {
	    return actionDispatcherPlugIns;
	}

	public PageContextSupport getPageContextSupport() {
	  return pageContextSupport;
	}

    public CrossPageSupport getCrossPageSupport() {
      return crossPageSupport;
    }

/**
 * @see PropertyBrokerServiceExtended#changedProperties(ActionRequest, ActionResponse, ObjectID, PropertyValue[])
 */
public void changedProperties(ActionRequest request, ActionResponse response, ObjectID targetPageId, PropertyValue[] pageContext) throws PropertyBrokerServiceException {

    // The response is not used; page context is read and stored through the servlet request behind
    // the portlet request.
    HttpServletRequest servletRequest = intAccessUtils.getHttpServletRequest(request);

    // If context has already been set it is an error
    if (this.pageContextSupport.retrievePageContext(servletRequest, true) != null) {
      // Generate exception as we can only set it once per request
      throw new PropertyBrokerServiceExceptionImpl(PropertyBrokerMessages.PAGE_CONTEXT_ALREADY_SET_0);
    }
    
    // The storing itself, including argument validation, is left to the overload below.
    changedProperties(request, targetPageId, pageContext);
}

/**
 * Stores the page context for the target page.
 */
public void changedProperties(PortletRequest request, ObjectID targetPageId, PropertyValue[] pageContext) {
    // Validation happens before any tracing; an empty array returns without touching the store, so
    // it neither clears nor replaces context stored earlier.
    if ((request == null) || (targetPageId == null)
        || (pageContext == null)) {      
        log.message( 100,
                     "changedProperties",
                     PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
                     new Object[0]);
        
        throw new IllegalArgumentException("A required parameter is null");
    }
    
    // Bail early if no page context
    if (pageContext.length == 0) {
      log.exit(111, "changedProperties", "No page context was passed");
      return;
    }
    
    if (log.isLogging(111)) {
        log.entry(111,
                  "changedProperties",
                  new Object[] {
                      request,
                      targetPageId,
                      "no. of context entries = "
                          + pageContext.length });
    }

    // Each value's string form is built only when that log level is enabled.
    if (log.isLogging(112)) {
        for (int i = 0; i < pageContext.length; i++) {
            log.text(112,
                      "changedProperties",
                      "property value " + i + ": " + pageContext[i]);
        }
    }

    HttpServletRequest servletRequest = this.intAccessUtils.getHttpServletRequest(request);

    // Stored under the target page id; setupPageContextDelivery later retrieves it and dispatches
    // the marker action to standard portlets on the page.
    this.pageContextSupport.storePageContext(servletRequest, targetPageId, pageContext);

    if (log.isLogging(111)) {
        log.exit(111, "changedProperties");
    }    
}

/**
 * @see PropertyBrokerContextPassingService#changedPropertiesForPortlet(ActionRequest, ActionResponse, ObjectID, PropertyValue[])
 */
public void changedPropertiesForPortlet(ActionRequest request, ActionResponse response, ObjectID targetPortletWindowId, PropertyValue[] pageContext) throws PropertyBrokerServiceException {
    // Same validation as changedProperties, but the context targets one portlet window on the
    // current page instead of a whole page.
    if ((request == null) || (targetPortletWindowId == null)
        || (pageContext == null)) {      
        log.message( 100,
                     "changedPropertiesForPortlet",
                     PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
                     new Object[0]);
        
        throw new IllegalArgumentException("A required parameter is null");
    }
    
    // Bail early if no page context
    if (pageContext.length == 0) {
      log.exit(111, "changedPropertiesForPortlet", "No page context was passed");
      return;
    }
    
    // The shortcut where we can skip accessing the broker and invoking our fake action
    // if the source and target portlets are the same
    ObjectID sourcePortletWindowId = intAccessUtils.getPortletWindowId(request);
    // A portlet naming its own window as the target returns here, so nothing is stored and no
    // action is triggered.
    if (sourcePortletWindowId.equals(targetPortletWindowId)) {
      log.exit(111, "changedPropertiesForPortlet", "Invoker specified itself as target");
      return;
    }

    // The page used for storage is the page of the current request, so only windows on this page
    // can receive context.
    ObjectID targetPageId = this.intAccessUtils.getPageId(request);
    
    if (log.isLogging(111)) {
        log.entry(111,
                  "changedPropertiesForPortlet",
                  new Object[] {
                      request,
                      targetPageId,
                      targetPortletWindowId,
                      "no. of context entries = "
                          + pageContext.length });
    }

    if (log.isLogging(112)) {
        for (int i = 0; i < pageContext.length; i++) {
            log.text(112,
                      "changedPropertiesForPortlet",
                      "property value " + i + ": " + pageContext[i]);
        }
    }
    
    // Does the targetPortletWindowId correspond to a portlet on the current page?
    // If not, bail early
    HttpServletRequest servletRequest = this.intAccessUtils.getHttpServletRequest(request);
    // Linear scan for the window whose id equals the target id; a null or empty window array, or
    // no match, leaves targetPortletWindow null and the method returns below without storing
    // anything.
    PortletWindow[] portletWindows = this.intAccessUtils.getPortletWindowsOnPage(servletRequest);
    PortletWindow targetPortletWindow = null;
    if (portletWindows != null && portletWindows.length > 0) {
      for (int i = 0; i < portletWindows.length; i++) {
        if (portletWindows[i].getId().equals(targetPortletWindowId)) {
          targetPortletWindow = portletWindows[i];
          break;
        }
      }
    }
    // Bail early if no portlet window
    if (targetPortletWindow == null) {
      if (log.isLogging(111)) {
        log.exit(111, "changedPropertiesForPortlet", "Portlet window corresponding to id not found on current page");
      }
      return;
    }

    if (targetPortletWindow != null) {

      // Store the portlet-scoped context in the pageContextSupport
      this.pageContextSupport.storePortletPageContext(servletRequest, targetPageId, targetPortletWindowId, pageContext);
      
      // Trigger a fake action on the target portlet so that it gets a chance to retrieve its context
      if (this.intAccessUtils.isStandardPortlet(targetPortletWindow)) {
        // Standard portlets get an adapter carrying the marker value as a request attribute; other
        // portlets get the legacy adapter, which takes the marker in its constructor and also as
        // an attribute under a different name.
        ActionInformationAdapter actionInformation
            = new ActionInformationAdapter(targetPortletWindow);
         actionInformation.setAttribute("com.ibm.portal.propertybroker.action", "c2a-d-ctx-a");    
         // getServices makes sure the invocation service has been looked up before triggerAction
         // is called on it.
         getServices();   
         portletInvocationService.triggerAction(request, response, actionInformation);
      } else {
        com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformationAdapter actionInformation
            = new com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformationAdapter(targetPortletWindow, "c2a-d-ctx-a");
         actionInformation.setAttribute("c2a-a", "c2a-d-ctx-a");                    
         getServices();   
         portletInvocationService.triggerAction(request, response, actionInformation);
      }
    }

    if (log.isLogging(111)) {
        log.exit(111, "changedPropertiesForPortlet");
    }    
    
} // changedPropertiesForPortlet

    /**
     * Runs at the start of the event phase. With page-level context it stamps the request and
     * dispatches the marker action to every standard portlet window on the page; without it, it
     * dispatches only to standard windows that have portlet-scoped context stored for them.
     */
    private void setupPageContextDelivery(HttpServletRequest request,
                                          HttpServletResponse response) {
        PropertyValue[] pageContext = this.pageContextSupport.retrievePageContext(request, true);
      
        if (pageContext == null || pageContext.length == 0) {
            if (log.isLogging(111)) {
                log.exit(111, "setupPageContextDelivery",
                         "No page context, checking for portlet page context...");
            }
            // At this point there is no page-level context to deliver, but
            // there might be portlet-scoped page context to deliver. Let's continue 
            // to the next step and see if we must deliver portlet-scoped context.
            
            // find out if there exists portlet page context
            if (((com.ibm.wps.propertybroker.common.pagecontext.PageContextSupport)this.pageContextSupport).doesPortletPageContextDataExist(request)) {
                // This branch runs only when the common page context implementation reports
                // portlet-scoped data, which requires pageContextSupport to be that class because
                // of the cast.
                PortletWindow[] portlets = this.intAccessUtils.getStandardPortletWindowsOnPage(request);
                if (portlets == null || portlets.length == 0) {
                    if (log.isLogging(111)) {
                        log.exit(111, "setupPageContextDelivery",
                                     "No standard portlets on page");
                    }    
                    return;
                }
                for (int i = 0; i < portlets.length; i++) {
                    ObjectID portletWindowId = portlets[i].getId();                    
                    
                    PropertyValue[] _portletPageContext = this.pageContextSupport.retrievePortletPageContext(request, portletWindowId);

                    // Windows without stored portlet-scoped context are skipped; no timestamp
                    // attribute is set in this branch, so cleanupPageContext clears nothing for
                    // this request.
                    if (_portletPageContext != null) {
                        try {    
                        // The marker attribute is set on the shared request before each dispatch;
                        // a failure in one portlet is logged and the loop continues with the next
                        // window.
                        request.setAttribute("com.ibm.portal.propertybroker.action", "c2a-d-ctx-a");
                          this.portletContainer.processPortletAction(portlets[i],
                                                                     request, 
                                                                     response,
                                                                     null);
                        } catch (Exception e) {
                            log.text(100,
                                     "setupPageContextDelivery",
                                     "Unexpected exception dispatching action on portlet",
                                     e);                 
                        }
                    }
                }
            }       
            return;
        }
        
        // Page-level context exists at this point; with no standard windows it stays stored and no
        // timestamp is set.
        PortletWindow[] portlets = this.intAccessUtils.getStandardPortletWindowsOnPage(request);
      
        // No standard portlets on the page to deliver the page context to.
        if (portlets == null || portlets.length <= 0) {
          return;
        }
      
        // Add attribute to request so that we can check if page context has been processed.
        // At the end of the event phase this attribute is used as a signal
        // that the page context has been processed and can be cleaned up.
        Date timestamp = new Date();
        // The stamp is taken before dispatch, so any store update made during or after dispatch
        // has a time not earlier than it and prevents clearing at the end of the phase.
        request.setAttribute(RETRIEVED_PAGE_CONTEXT_TIMESTAMP_KEY, timestamp);
      
        request.setAttribute("com.ibm.portal.propertybroker.action", "c2a-d-ctx-a");
      
        // Every standard window receives the action, whether or not it reads the context.
        for (int i = 0; i < portlets.length; i++) {
            try {
                this.portletContainer.processPortletAction(portlets[i],
                                                           request, 
                                                           response,
                                                           null);
            } catch (Exception e) {
                log.text(100,
                         "setupPageContextDelivery",
                         "Unexpected exception dispatching action on portlet",
                         e);      
           }
       }
    }
    
    /**
     * Runs at the end of the event phase. Clears page context only if this request delivered it
     * and the store was not updated since: delivered at 10.000 s with last update at 9.500 s
     * clears, while an update at 10.200 s keeps it for a later request.
     */
    private void cleanupPageContext(HttpServletRequest request,
                                    HttpServletResponse response) {
        Date processedPageContextTimestamp = (Date) request.getAttribute(RETRIEVED_PAGE_CONTEXT_TIMESTAMP_KEY);
      
        if (processedPageContextTimestamp != null) {
            if (log.isLogging(111)) {
                log.text(111,
                         "cleanupPageContext",
                         "Context was delivered during current request. "
                         + "Will check if removal is required.");
            }

            Date updatedPageContextTimestamp
                = this.pageContextSupport.getLastUpdateTime(request);

            if (updatedPageContextTimestamp != null) {
                // after is strict, so an update in the same millisecond as the stamp keeps the
                // context.
                if (processedPageContextTimestamp.after(updatedPageContextTimestamp)) {
                    if (log.isLogging(111)) {
                        log.text(111,
                                 "cleanupPageContext",
                                 "Clearing context as it was not updated since last retrieve");
                    }
                    this.pageContextSupport.clearPageContext(request, true);
                } else {
                    if (log.isLogging(111)) {
                        log.text(111,
                                 "cleanupPageContext",
                                 "Not clearing context as it was updated since last retrieve");
                    }                    
                }
            } else {
                // A null update time means the store holds no context any more, so nothing is
                // cleared.
                if (log.isLogging(111)) {
                    log.text(111,
                             "cleanupPageContext",
                             "Context update timestamp is null. Another thread has cleaned out the context.");
                }
            }
        } else {
            if (log.isLogging(111)) {
                log.text(111,
                         "cleanupPageContext",
                         "Did not deliver context in current request. Nothing to clear.");
            }        
        }
      
        // The stamp is removed in every branch, including when no context was delivered.
        request.removeAttribute(RETRIEVED_PAGE_CONTEXT_TIMESTAMP_KEY);
    }
    
    /**
     * Runs at the start of the event phase. Takes the pending cross-page entries, keeps those with
     * exactly one standard portlet or standard struts action, groups them by target entity id,
     * publishes the grouping as a request attribute, and dispatches the cross-page marker action
     * to every window of each target entity.
     */
    private void setupCrossPageActionDelivery(HttpServletRequest request,
            HttpServletResponse response) {
        
        if (log.isLogging(111)) {
            log.entry(111, "setupCrossPageActionDelivery",
                         new Object[] {request, response});
        }    
        
        // Retrieve list of data from cross page support
        ActionInvocationData[] actionData = crossPageSupport.getCrossPageData(request);
        
        if (actionData == null || actionData.length == 0) {
            if (log.isLogging(111)) {
                log.exit(111, "setupCrossPageActionDelivery",
                             new Object[] {request, response});
            }        
           return;
        }
        
        // Create a map of target entity ObjectID -> list of ActionInvocationData
        Map targetMap = new HashMap();
        
        // Only entries with exactly one action of a standard portlet or
        // standard struts type are used; they are grouped by target entity id.
        for (int i = 0; i < actionData.length; i++) {
            // Get the actions associated with this wire
            ActionHolder[] actions = actionData[i].getActions();
            // Entries with no actions or with several actions are skipped with a log entry.
            if (actions == null || actions.length != 1) {
              if (log.isLogging(111)) {
                log.text(100, "setupCrossPageActionDelivery","Action length in cross-page entry is not 1");
              }
              continue;
            } 
            // Get the action type
            ActionType actionType = actions[0].getAction().getType();
            // Is the action compatible with a Standard Portlet?
            if (!(actionType.equals(ActionType.STANDARD_PORTLET_ACTION)
                || actionType.equals(ActionType.STANDARD_STRUTS_ACTION))) {
                // We will ignore this wire
                continue;
            }
            // At this point we have an action that can only be dispatched
            // to a portlet with an entityId 
            // Create or lookup a list to place our data in
            ObjectID portletEntityId = actions[0].getPortletId();
            
            // Example: three kept entries d0, d1, d2 targeting entities E1, E1 and E2 give the map
            // {E1: [d0, d1], E2: [d2]}.
            ArrayList actionList = (ArrayList) targetMap.get(portletEntityId);
            if (actionList == null) {
                actionList = new ArrayList();
                targetMap.put(portletEntityId, actionList);
            }
            // Add this instance of data to the list
            actionList.add(actionData[i]);
        }
        
        // We now have a map that associates entity ids with one or more 
        // instances of ActionInvocationData. We will now store that in
        // the request and invoke an action on each window having that id.
        Map targetWindowMap = new HashMap();
        Set keySet = targetMap.keySet();
        new ArrayList();
        Iterator keyIter = keySet.iterator();
        while (keyIter.hasNext()) {
            // An entity without windows is logged and left out of the window map, but its entries
            // stay in the grouping published on the request.
            ObjectID targetId = (ObjectID) keyIter.next();
            PortletWindow[] targetWindows
                = intAccessUtils.getPortletWindowsForEntity(request, targetId);
            if (targetWindows != null) {
                targetWindowMap.put(targetId, targetWindows);
            } else {
                // Log that no window was found for the entity id.
                log.text(101,
                         "setupCrossPageActionDelivery",
                         "Could not find windows corresponding to target entity id " + targetId);
            }
        }
        
        // Put our data into the request
        // The value is a Map from target entity ids to lists of ActionInvocationData
        request.setAttribute("com.ibm.portal.crosspage.data", targetMap);
        // Both attributes are set before any dispatch, so each target portlet can read the whole
        // grouping during its action.
        request.setAttribute("com.ibm.portal.propertybroker.action", "com.ibm.portal.crosspage.action");

        keySet = targetWindowMap.keySet();
        keyIter = keySet.iterator();
        while (keyIter.hasNext()) {
            ObjectID targetId = (ObjectID) keyIter.next();
            PortletWindow[] targetWindows = (PortletWindow[]) targetWindowMap.get(targetId);
            // A failure in one window is logged and does not stop dispatch to the other windows or
            // entities; HashMap iteration gives no fixed order between entities.
            for (int i = 0; i < targetWindows.length; i++) {
                try {
                    this.portletContainer.processPortletAction(targetWindows[i],
                                                               request, 
                                                               response,
                                                               null);
                } catch (Exception e) {
                    log.text(100,
                             "setupCrossPageActionDelivery",
                             "Unexpected exception dispatching action on portlet",
                             e);                 
                }
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "setupCrossPageActionDelivery");
        } 
    }
    
    /**
     * Clears the cross-page data held by the support object at the end of the event phase, whether
     * or not anything was dispatched in this request.
     */
    private void cleanupCrossPageActionData(HttpServletRequest request,
                                            HttpServletResponse response) {
        if (log.isLogging(111)) {
            log.entry(111, "cleanupCrossPageActionDelivery",
                         new Object[] {request, response});
        }               
        crossPageSupport.clearCrossPageData(request);
        if (log.isLogging(111)) {
            log.exit(111, "cleanupCrossPageActionDelivery");
        } 
    }
	
    /*
     * Obtain the user. This method will return the user object (which may be null)
     * or log and throw an exception if the request is null.
     */
    private User getUser(PortletRequest request) {
      if (log.isLogging(112)) {
        log.entry(112, "getUser");
      }

      User rv = null;

      // A non-null request returns whatever the access utilities give, which may be null; only a
      // null request reaches the exception below.
      if (request != null) {
        rv = this.intAccessUtils.getUser(request);
        if (log.isLogging(112)) {
          log.exit(112, "getUser", rv);
        }
        return rv;
      }

      log.message(100, "getUser",
          PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]);
      throw new IllegalArgumentException("The request is null.");
    }
	
    
    /**
     * Puts the configured cookie names on the request once; an attribute already present, from an
     * earlier call in the same request or elsewhere, is left unchanged.
     */
    private void setCookieNameAttributeIfNecessary(HttpServletRequest servletRequest) {
        if (log.isLogging(112)) {
            log.entry(112, "setCookieNameAttributeIfNecessary");
        }
    
        // Check if we have a non-null cookie name array and if
        // the attribute need added/setting.
        if (cookieNames != null && servletRequest.getAttribute("com.ibm.propertybroker.session.id.cookie.names") == null) {
            
            // Update the request with our session cookie names
            servletRequest.setAttribute("com.ibm.propertybroker.session.id.cookie.names", cookieNames);
            if (log.isLogging(112)) {
                log.text(112, "setCookieNameAttributeIfNecessary", "Setting SESSION_ID_COOKIE_NAMES attribute");
            }
        }
        
        if (log.isLogging(112)) {
            log.exit(112, "setCookieNameAttributeIfNecessary");
        }
    }
    
    public ClusterEventManager getClusterEventManager() {
      return this.clusterEventManager;
    }
    
    /**
     * Attaches one SessionListener per global session id to the HTTP session. getSession() without
     * arguments creates a session when none exists, so activation or deactivation always leaves a
     * session in place.
     */
    private void bindSessionListener(PortletRequest request, Object globalSessionId) {
      if (log.isLogging(112)) {
        log.entry(112, "bindSessionListener");
      }
      
      // Load up the session
      HttpSession httpSession = this.intAccessUtils.getHttpServletRequest(request).getSession();
      // Construct property name for listener
      String name = SESSION_LISTENER_NAME_PREFIX + ":" + globalSessionId;
      // Look up listener
      if (httpSession.getAttribute(name) == null) {
        // Example: global session id G gives the attribute name prefix + ":G"; later calls for G
        // find the existing listener and add nothing.
        if (log.isLogging(112)) {
          log.text(112, "bindSessionListener", "adding new session listener for globalSessionId = " + globalSessionId);
        }
        // If nothing there then add a new listener with the session id
        SessionListener listener = new SessionListener(globalSessionId);
        // Add to session
        httpSession.setAttribute(name, listener);
      }
       
      if (log.isLogging(112)) {
        log.exit(112, "bindSessionListener");
      }
    }
    
    /**
     * Forwards to the broker so it can drop the state it holds for that global session.
     */
    private void sessionTerminated(Object globalSessionId) {
      this.broker.sessionTerminated(globalSessionId);
    }
    
    /**
     * Non-static inner class: each listener keeps a reference to this service and calls its
     * sessionTerminated when unbound.
     */
    public class SessionListener implements HttpSessionBindingListener, Serializable {

      private static final long serialVersionUID = 1L;
      private Object globalSessionId;

      public SessionListener(Object globalSessionId) {
        if (log.isLogging(112)) {
          log.text(112, "SessionListener", "global session id = " + globalSessionId);
        }
        this.globalSessionId = globalSessionId;
      }
      
      /**
       * The servlet container calls this when the attribute is removed, replaced or the session is
       * invalidated; in every case the broker is told the global session ended.
       */
      public void valueUnbound(HttpSessionBindingEvent sessionEvent) {
        // Inform broker that session has terminated
        if (log.isLogging(112)) {
          log.text(112, "valueUnbound", "global session id = " + this.globalSessionId);
        }
        sessionTerminated(this.globalSessionId);
      }

      /**
       * Binding needs no action; the listener only reacts to removal.
       */
      public void valueBound(HttpSessionBindingEvent sessionEvent) {
      }
      
    }
    
	/**
	 * Bridges event phase callbacks to this service: at the start it publishes cookie names, then
	 * delivers cross-page actions and page context; at the end it clears both. Requests that are
	 * null or not local invocations are ignored in both callbacks.
	 */
	private class EventPhaseListenerImpl implements PortletEventPhaseEventListener {
            
        public void beginEventPhase(HttpServletRequest request, 
                                    HttpServletResponse response) {
    		if (log.isLogging(111)) {
    			log.entry(111, "beginEventPhase", new Object[] {request, response});
    		}
            // Cross-page delivery runs before page context delivery, so portlets receive
            // cross-page actions first within the phase.
            if (isRequestValidLocalInvocation(request)) {
                setCookieNameAttributeIfNecessary(request);  
                // Set up cross page action delivery
                setupCrossPageActionDelivery(request, response);
                // Set up page context delivery
                setupPageContextDelivery(request, response);
            }    
    		if (log.isLogging(111)) {
    			log.exit(111, "beginEventPhase");
    		}
        }
        
        public void endEventPhase(HttpServletRequest request, 
                                  HttpServletResponse response) {
    		if (log.isLogging(111)) {
    			log.entry(111, "endEventPhase", new Object[] {request, response});
    		}
    		
            // Cross-page data is cleared before page context; both run only for the same valid
            // local requests that setup handled.
            if (isRequestValidLocalInvocation(request)) {            
                cleanupCrossPageActionData(request, response);
                cleanupPageContext(request, response);
            }
    		
    		if (log.isLogging(111)) {
    			log.exit(111, "endEventPhase");
    		}                 
        } 
        
        /**
         * True only for a non-null request that the access utilities report as a local invocation.
         */
        private boolean isRequestValidLocalInvocation(HttpServletRequest servletRequest) {
          if (log.isLogging(112)) {
            log.entry(112, "isRequestValidLocalInvocation");
          }

          boolean rv = false;

          if (servletRequest != null && intAccessUtils.isInvocationLocal(servletRequest)) {
            rv = true;
          }

          if (log.isLogging(112)) {
            log.exit(112, "isRequestValidLocalInvocation", rv);
          }

          return rv;
        }
	}
}
