package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ObjectID;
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
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.PropertyBroker;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventManager;
import com.ibm.wps.propertybroker.core.pagecontext.PageContextSupport;
import com.ibm.wps.propertybroker.standard.crosspage.CrossPageSupport;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;

import java.util.prefs.Preferences;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;

/**
 * The PropertyBrokerServiceWrapper is used to delegate the call to the true PropertyBrokerService.
 * In this way it's guaranteed that only one instance of the true service will exist at each time,
 * irrelevant on the number of instances of the wrapper.
 */
public class PropertyBrokerServiceWrapper
        implements
            PropertyBrokerServiceExtended,
            PortletServiceProvider,
            InternalPropertyBrokerService,
            PropertyBrokerContextPassingService {

    /** The one and only instance of the true property broker */ 
    protected final static PropertyBrokerServiceImpl pbService = new PropertyBrokerServiceImpl(); 

    // Is the true PB initialized?
    protected static boolean initialized = false;

    /** Get a logger instance. */
    protected static Logger log = LogManager.getLogManager().getLogger(
            PropertyBrokerServiceWrapper.class); 

    /**
     * Create a new wrapper instance; all instances share the same true service.
     */
    public PropertyBrokerServiceWrapper() {
        // The constructor only traces entry and exit. It neither creates nor initializes the
        // shared service, so the shared service is set up only through init.
        if (log.isLogging(111)) {
            log.entry(111, "constructor"); //$NON-NLS-1$
        }
        if (log.isLogging(111)) {
            log.exit(111, "constructor"); //$NON-NLS-1$
        }
    }

    /**
     * Init method of the service. 
     * Initializes the shared true service only on the first call.
     * 
     * @param siteConfigPrefs site config preferences passed to the service 
     */
    public synchronized void init(Preferences siteConfigPrefs) throws PortletServiceUnavailableException {
        // The initialized flag is static, so only the first init call across all wrapper instances
        // reaches pbService.init. Later calls do nothing, and the siteConfigPrefs they pass are
        // ignored.
        synchronized (PropertyBrokerServiceWrapper.class) {
        if (!initialized) {
            // The flag is set before pbService.init runs. If that call throws
            // PortletServiceUnavailableException, the flag stays true and later init calls do not
            // run pbService.init again.
            initialized = true;
            if (log.isLogging(111)){
                log.text(111, "init", "initializing the true property broker service, this should happen only once");
            }
            pbService.init(siteConfigPrefs);
        }
        }
    }

    /**
     * Destroy the service instance.
     */
    public void destroy() {
        // This call is not guarded by the initialized flag and does not reset it. Calling destroy
        // on any wrapper therefore destroys the one shared service for every wrapper, and a later
        // init call will not run pbService.init again.
        pbService.destroy();
    }

    /**
     * Creates a new property contoller instance 
     * @param portletRequest
     * @return a new instance of PropertyController
     * @throws CreateFailedException if the property controller cannot be instantiated
     */
    public PropertyController createProperty(PortletRequest portletRequest) throws CreateFailedException {
        // This method and every delegating method below pass their arguments and any declared
        // exception straight through from the shared service. The wrapper adds no checks, logging
        // or state of its own.
        return pbService.createProperty(portletRequest);
    }

    /**
     * Creates a new property contoller instance 
     * @param portletConfig
     * @return a new instance of PropertyController
     * @throws CreateFailedException if the property controller cannot be instantiated
     */
    public PropertyController createProperty(PortletConfig portletConfig) throws CreateFailedException {
        // The PortletConfig overloads serve portlet-application scope, where no request is at
        // hand. They reach the same shared service as the PortletRequest overloads.
        return pbService.createProperty(portletConfig);
    }

    /**
     * Creates a new action contoller instance 
     * @param portletRequest
     * @return a new instance of ActionController
     * @throws CreateFailedException if the action controller cannot be instantiated
     */
    public ActionController createAction(PortletRequest portletRequest) throws CreateFailedException {
        return pbService.createAction(portletRequest);
    }

    /**
     * Creates a new action contoller instance 
     * @param portletConfig
     * @return a new instance of ActionController
     * @throws CreateFailedException if the action controller cannot be instantiated
     */
    public ActionController createAction(PortletConfig portletConfig) throws CreateFailedException {
        return pbService.createAction(portletConfig);
    }

    /**
     * Creates a new property parameter contoller instance 
     * @param action the action
     * @param property the property belonging to the action
     * @return a new instance of ParameterController
     * @throws CreateFailedException if the parameter controller cannot be instantiated
     */
    public ParameterController createParameter(Action action, Property property) throws CreateFailedException {
        return pbService.createParameter(action, property);
    }

    /**
     * Creates a new property value
     * @param request the request providing the property
     * @param property the property for which a value should be provided
     * @param value the value
     * @return a new property value
     * @throws CreateFailedException if the property value cannot be instantiated.
     * @throws AccessFailedException if the propert cannot be accessed.
     */
    public PropertyValue createPropertyValue(PortletRequest request, Property property, Object value) throws CreateFailedException,
            AccessFailedException {
        return pbService.createPropertyValue(request, property, value);
    }

    /**
     * Creates a new property value
     * @param request the request providing the property
     * @param property the property for which a value should be provided
     * @param value the value
     * @param changed the change type
     * @return a new property value
     * @throws CreateFailedException if the property value cannot be instantiated.
     * @throws AccessFailedException if the propert cannot be accessed.
     */
    public PropertyValue createPropertyValue(PortletRequest request, Property property, Object value,
            PropertyValueChangeType changed) throws CreateFailedException, AccessFailedException {
        return pbService.createPropertyValue(request, property, value, changed);
    }

    /**
     * Register the properties of a portlet.
     * 
     * @param portletRequest
     * @param properties array of properties to be registered
     * @throws RegistrationFailedException
     */
    public void registerProperties(PortletRequest portletRequest, Property[] properties) throws RegistrationFailedException {
        pbService.registerProperties(portletRequest, properties);
    }

    /**
     * Register the properties for a portlet application.
     * 
     * @param portletConfig
     * @param properties array of properties to be registered
     * @throws RegistrationFailedException
     */
    public void registerProperties(PortletConfig portletConfig, Property[] properties) throws RegistrationFailedException {
        pbService.registerProperties(portletConfig, properties);
    }

    /**
     * Unregister the property definitions.
     * 
     * @param portletRequest
     * @throws UnregistrationFailedException
     */
    public void unregisterProperties(PortletRequest portletRequest) throws UnregistrationFailedException {
        pbService.unregisterProperties(portletRequest);
    }

    /**
     * Unregister the property definitions.
     * 
     * @param portletConfig
     * @throws UnregistrationFailedException
     */
    public void unregisterProperties(PortletConfig portletConfig) throws UnregistrationFailedException {
        pbService.unregisterProperties(portletConfig);
    }

    /**
     * Register the actions of a portlet.
     * 
     * @param portletRequest
     * @param actions array of actions to be registered
     * @throws RegistrationFailedException
     */
    public void registerActions(PortletRequest portletRequest, Action[] actions) throws RegistrationFailedException {
        pbService.registerActions(portletRequest, actions);
    }

    /**
     * Register the actions for a portlet application.
     * 
     * @param portletConfig
     * @param actions array of actions to be registered
     * @throws RegistrationFailedException
     */
    public void registerActions(PortletConfig portletConfig, Action[] actions) throws RegistrationFailedException {
        pbService.registerActions(portletConfig, actions);
    }

    /**
     * Unregister the actions.
     * 
     * @param portletRequest
     * @throws UnregistrationFailedException
     */
    public void unregisterActions(PortletRequest portletRequest) throws UnregistrationFailedException {
        pbService.unregisterActions(portletRequest);
    }

    /**
     * Unregister the actions.
     * 
     * @param portletConfig 
     * @throws UnregistrationFailedException
     */
    public void unregisterActions(PortletConfig portletConfig) throws UnregistrationFailedException {
        pbService.unregisterActions(portletConfig);

    }

    /**
     * Get properties for a portlet.
     * All registered properties for this portlet.
     * 
     * @param portletRequest
     * @throws AccessFailedException
     * @return the properties
     */
    public Property[] getProperties(PortletRequest portletRequest) throws AccessFailedException {
        return pbService.getProperties(portletRequest);
    }

    /**
     * Get properties for a portlet for which the only the config is available.
     * 
     * @param portletConfig
     * @throws AccessFailedException
     * @return the properties
     */
    public Property[] getProperties(PortletConfig portletConfig) throws AccessFailedException {
        return pbService.getProperties(portletConfig);
    }

    /**
     * Get actions for a portlet.
     * All registered actions for this portlet.
     * 
     * @param portletRequest
     * @throws AccessFailedException
     * @return the actions
     */
    public Action[] getActions(PortletRequest portletRequest) throws AccessFailedException {
        return pbService.getActions(portletRequest);
    }

    /**
     * Get actions for a portlet for which the only the config is available.
     * 
     * @param portletConfig
     * @throws AccessFailedException
     * @return the actions
     */
    public Action[] getActions(PortletConfig portletConfig) throws AccessFailedException {
        return pbService.getActions(portletConfig);
    }

    /**
     * Activate an action.
     * 
     * @param portletConfig
     * @param actionRequest
     * @param actionName
     * @throws ActivationFailedException
     */
    public void activateAction(PortletConfig portletConfig, ActionRequest actionRequest, String actionName)
            throws ActivationFailedException {
        // Activation and deactivation both take an ActionRequest, so callers can only invoke them
        // during the action phase of a portlet request.
        pbService.activateAction(portletConfig, actionRequest, actionName);
    }

    /**
     * Deactivate an action.
     * 
     * @param portletConfig
     * @param actionRequest
     * @param actionName
     * @throws DeactivationFailedException
     */
    public void deactivateAction(PortletConfig portletConfig, ActionRequest actionRequest, String actionName)
            throws DeactivationFailedException {
        pbService.deactivateAction(portletConfig, actionRequest, actionName);
    }

    /**
     * Each wiring query is answered by the shared service, so all wrapper instances give the same
     * answer for the same request and property name.
     */
    public boolean isWired(PortletRequest portletRequest, String wiredPropertyName) {
        return pbService.isWired(portletRequest, wiredPropertyName);
    }
    
    public boolean isWiredAcrossPages(PortletRequest portletRequest, String wiredPropertyName) {
        return pbService.isWiredAcrossPages(portletRequest, wiredPropertyName);
    }

    public boolean areWiresActive(PortletRequest portletRequest, String wiredPropertyName) {
        return pbService.areWiresActive(portletRequest, wiredPropertyName);
    }

    public boolean areCrossPageWiresActive(PortletRequest portletRequest, String wiredPropertyName) {
        return pbService.areCrossPageWiresActive(portletRequest, wiredPropertyName);
    }

    /**
     * These accessors hand out whatever the shared service returns. No wrapper keeps a component
     * of its own, so every wrapper instance works against the same broker internals.
     */
    public InternalAccessUtils getInternalAccessUtils() {
        return pbService.getInternalAccessUtils();
    }

    public PropertyBroker getPropertyBroker() {
        return pbService.getPropertyBroker();
    }

    public ActionDispatcherPlugIn[] getActionDispatcherPlugIns() {
        return pbService.getActionDispatcherPlugIns();
    }

    public PageContextSupport getPageContextSupport() {
        return pbService.getPageContextSupport();
    }
    
    public CrossPageSupport getCrossPageSupport() {
        return pbService.getCrossPageSupport();
    }

    public ClusterEventManager getClusterEventManager() {
        return pbService.getClusterEventManager();
    }

    /**
     * Forwards a list of property context values to the target
     * target unique name.
     *
     * @param actionRequest
     * @param actionResponse
     * @param targetUniqueName
     * @param pageContext
     */
    public void changedProperties(ActionRequest actionRequest, ActionResponse actionResponse, ObjectID targetUniqueName, PropertyValue[] pageContext) throws PropertyBrokerServiceException {
      // The ActionRequest/ActionResponse form declares PropertyBrokerServiceException. Callers in
      // the action phase must handle it, unlike callers of the PortletRequest overload below.
      pbService.changedProperties(actionRequest, actionResponse, targetUniqueName, pageContext);
    }

    /**
     * Forwards a list of property context values to the target
     * target unique name.
     *
     * @param portletRequest
     * @param targetUniqueName
     * @param pageContext
     */
    public void changedProperties(PortletRequest portletRequest, ObjectID targetUniqueName, PropertyValue[] pageContext) {
      // Unlike the action-phase overload, this form declares no checked exception, so any failure
      // reaches the caller only as an unchecked exception.
      pbService.changedProperties(portletRequest, targetUniqueName, pageContext);
    }
  
    /**
     * Forwards a list of property context values to the target portlet.
     */
    public void changedPropertiesForPortlet(ActionRequest actionRequest, ActionResponse actionResponse,ObjectID targetPortletUniqueName, PropertyValue[] pageContext) throws PropertyBrokerServiceException {
       // Addresses a target portlet unique name rather than the target unique name used by
       // changedProperties. Otherwise it forwards to the shared service in the same way.
       pbService.changedPropertiesForPortlet(actionRequest, actionResponse, targetPortletUniqueName, pageContext);
    }
      
    
}
