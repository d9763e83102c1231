/*
 * Serves portlets as a property broker: it creates properties, actions, parameters and values
 * through a core property factory, turns actions on and off per portlet definition, answers
 * whether a property is wired (optionally only across pages or only to active targets), stores
 * page and portlet context for a request, and publishes output properties to the dispatcher. Two
 * collaborators built in the constructor, the core factory and the internal access utilities, are
 * shared by all instance methods; the utilities turn portlet requests into portlet definition,
 * window and page IDs and into the underlying servlet request and response. Every wiring query
 * funnels into one private scan of the page's wire model, and the two boolean flags each public
 * variant passes decide which wires count. Failures from lower layers are mostly rewrapped as the
 * service's own exception types, while the wiring queries log them and return whatever they had
 * found before the failure.
 */
package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.eventing.service.EventDistributionService;
import com.ibm.portal.eventing.service.EventDistributionServiceException;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetActivationStatusAccessException;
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
import com.ibm.portal.propertybroker.service.PropertyBrokerService;
import com.ibm.portal.propertybroker.service.PropertyBrokerServiceException;
import com.ibm.portal.propertybroker.service.PropertyFactory;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireLocator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.propertybroker.PBManager;
import com.ibm.wps.propertybroker.common.pagecontext.PortletAndPageContextDataAccessor;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.standard.crosspage.CrossPageSupport;
import com.ibm.wps.propertybroker.standard.factory.PropertyBrokerEnvironmentFactory;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;
import com.ibm.wps.propertybroker.targetactivation.CommunicationTargetActivationUtil;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;

import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

public class PropertyBrokerServiceImpl implements PropertyBrokerService, PropertyFactory, 
PortletServiceProvider, InternalPropertyBrokerService, PropertyBrokerContextPassingService, 
PropertyPublishingService, EventDistributionService
{

	/** the (core) property factory */
	protected com.ibm.wps.propertybroker.core.property.PropertyFactory propFactory;
	
	/** utility class for convenient access */
	protected InternalAccessUtils intAccessUtils;

	/** trace and log */
	private static final Logger cLogger = LogManager.getLogManager().getLogger(PropertyBrokerServiceImpl.class);
	               
	/**
	 * Constructor
	 *
	 */
	public PropertyBrokerServiceImpl()
	{
		// Entry and exit tracing throughout this class is built only after asking the logger
		// whether it is logging at that level, so argument arrays and strings are not created when
		// tracing is off.
		if (cLogger.isLogging(112)) cLogger.entry(112,"constructor");
		
		// initialize local attributes
		// ---------------------------
		propFactory = PropertyBrokerEnvironmentFactory.createPropertyFactory();
		// Both collaborators are created once per service instance and never replaced; every later
		// method reads them, so they must be set before any other call.
		intAccessUtils = PropertyBrokerEnvironmentFactory.createInternalAccessUtils();
		
		if (cLogger.isLogging(112)) cLogger.exit(112,"constructor");
	}

	/**
	 * Nothing is read from the preferences; all setup already happened in the constructor.
	 */
	public void init(Preferences config) throws PortletServiceUnavailableException {}

	/**
	 * Resolves the portlet definition ID from the request and hands it to the shared creation
	 * helper, so the resulting property belongs to the portlet definition rather than to one
	 * window.
	 */
	public PropertyController createProperty(PortletRequest request) throws CreateFailedException {
		if (cLogger.isLogging(112)) cLogger.entry(112,"createProperty",request);

		PropertyController prop = _createProperty(intAccessUtils.getPortletDefinitionId(request));
		
		if (cLogger.isLogging(112)) cLogger.exit(112,"createProperty");

		return prop;
	}

	/**
	 * Same as the request overload, but the definition ID comes from the portlet config, which
	 * lets a property be created outside request processing.
	 */
	public PropertyController createProperty(PortletConfig config) throws CreateFailedException {
		if (cLogger.isLogging(112)) cLogger.entry(112,"createProperty",config);

		PropertyController prop = _createProperty(intAccessUtils.getPortletDefinitionId(config));
		
		if (cLogger.isLogging(112)) cLogger.exit(112,"createProperty");
		return prop;
	}

	/**
	 * Implementation of property creation using the portlet definition
	 * to identify the portlet.
	 * 
	 * @param portletDefinitionId the portlet definition id
	 * @return the property controller
	 * @throws CreateFailedException if property cannot be created
	 */
	private PropertyController _createProperty(final Object portletDefinitionId)
		                                        throws CreateFailedException {
		if (cLogger.isLogging(111)) cLogger.entry(111,"_createProperty");
		
		// Starts as null so the trace exit can report the value; it is only returned after the
		// factory call succeeded.
		PropertyController propController = null;
		try
		{
		  propController = propFactory.createProperty(portletDefinitionId);
		}
		catch (Exception anyException)
		{
			// Every exception from the core factory, checked or runtime, is wrapped here, so
			// callers only ever see CreateFailedException from property creation.
			throw new CreateFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_CREATE_PROPERTY_0,anyException);
		}
		
		if (cLogger.isLogging(111)) cLogger.exit(111,"_createProperty",propController);
		return propController;
	}

	/**
	 * Mirrors createProperty: definition ID from the request, then the shared action helper.
	 */
	public ActionController createAction(PortletRequest request) throws CreateFailedException {
		if (cLogger.isLogging(112)) cLogger.entry(112,"createAction",request);
		
		ActionController action = _createAction(intAccessUtils.getPortletDefinitionId(request));
		
		if (cLogger.isLogging(112)) cLogger.exit(112,"createAction");
		return action;
	}

	/**
	 * Config variant of createAction; the definition ID comes from the portlet config instead of a
	 * request.
	 */
	public ActionController createAction(PortletConfig config) throws CreateFailedException {
		if (cLogger.isLogging(112)) cLogger.entry(112,"createAction(config)");

		ActionController action = _createAction(intAccessUtils.getPortletDefinitionId(config));
		
		if (cLogger.isLogging(112)) cLogger.exit(112,"createAction");
		
		return action;
	}
	
	/**
	 * Implementation of action creation
	 * 
	 * @param portletDefinitionId the portlet definition id
	 * @return the action controller
	 * @throws CreateFailedException
	 */
	private ActionController _createAction(final Object portletDefinitionId) 
										throws CreateFailedException {
		if (cLogger.isLogging(111)) cLogger.entry(111,"_createAction");
   
		ActionController actionController = null;
		try
		{
		  actionController = propFactory.createAction(portletDefinitionId);
		}
		catch (Exception anyException)
		{
			// As with properties, any failure from the core factory becomes a
			// CreateFailedException carrying the original exception as cause.
			throw new CreateFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_CREATE_ACTION_0,anyException);
		}
		
		if (cLogger.isLogging(111)) cLogger.exit(111,"_createAction",actionController);
		return actionController;
	}

	/**
	 * The core factory takes the property first and the action second, the reverse of this
	 * method's parameter order.
	 */
	public ParameterController createParameter(Action action, Property property) 
	                                             throws CreateFailedException {
		if (cLogger.isLogging(111)) cLogger.entry(111,"createParameter");

		ParameterController parameter = null;
		try
		{
			parameter = propFactory.createParameter(property, action);
		}
		catch (Exception anyException)
		{
			// Any exception while binding the property to the action is wrapped into
			// CreateFailedException with the parameter-specific message.
			throw new CreateFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0,anyException);
		}

		if (cLogger.isLogging(111)) cLogger.exit(111,"createParameter",parameter);
		return parameter;
	}
	
	public PropertyValue createPropertyValue(PortletRequest portletRequest, 
	                                         Property property,
	                                         Object value) 
	                                           throws CreateFailedException, 
	                                                    AccessFailedException {	
		if (cLogger.isLogging(112)) cLogger.entry(112,"createPropertyValue");

		// The value is built solely from the property and the value by the core factory; unlike
		// the create methods above there is no try/catch, so whatever the core factory throws
		// reaches the caller unchanged.
		PropertyValue propVal = propFactory.createPropertyValue(property, value);

		if (cLogger.isLogging(112)) cLogger.exit(112,"createPropertyValue",propVal);

		return propVal;
	}

	public PropertyValue createPropertyValue(PortletRequest portletRequest, 
	                                         Property property,
	                                         Object value,
                                             PropertyValueChangeType changeType) 
	                                           throws CreateFailedException, 
	                                                    AccessFailedException {	
		if (cLogger.isLogging(112)) cLogger.entry(112,"createPropertyValue");

		// Same as the overload above, but the change type is passed through to the core factory
		// with the value.
		PropertyValue propVal = propFactory.createPropertyValue(property, value, changeType);

		if (cLogger.isLogging(112)) cLogger.exit(112,"createPropertyValue",propVal);

		return propVal;
	}

	public void activateAction(PortletConfig portletConfig,ActionRequest actionRequest, 
	                           String actionName) throws ActivationFailedException
	{
		if (cLogger.isLogging(111)) cLogger.entry(111,"activateAction",new Object[]{portletConfig,actionName});
		
		// Null arguments are rejected with IllegalArgumentException after logging, not with
		// ActivationFailedException, so callers catching only the declared exception will not see
		// this case.
		if ((portletConfig==null) || (actionRequest==null) || (actionName==null))
		{
			cLogger.message(100,"activateAction",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
			throw new IllegalArgumentException("Some required parameters are null.");
		}

		// Activation is keyed by the portlet definition ID taken from the config plus the action
		// name, so it applies to that action of the definition, not to one window.
		ObjectID portletDefId = intAccessUtils.getPortletDefinitionId(portletConfig);
		try
		{
			CommunicationTargetActivationUtil.activateCommunicationTarget(actionRequest,portletDefId,actionName);
		}
		catch (DataStoreAccessException e)
		{
			// Both checked failures from the activation utility are mapped to the same
			// ActivationFailedException message, keeping the original as cause.
			throw new ActivationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_ACTIVATE_ACTIONS_0,e);
		}
		catch (CommunicationTargetActivationStatusAccessException e)
		{
			throw new ActivationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_ACTIVATE_ACTIONS_0,e);
		}
		if (cLogger.isLogging(111)) cLogger.exit(111,"activateAction");
	}

	public void deactivateAction(PortletConfig config, ActionRequest request,
			String name) throws DeactivationFailedException 
	{
		if (cLogger.isLogging(111)) cLogger.entry(111,"deactivateAction",new Object[]{config,name});
		
		// Same null rule as activateAction: IllegalArgumentException after a log message.
		if ((config==null) || (request==null) || (name==null))
		{
			cLogger.message(100,"deactivateAction",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
			throw new IllegalArgumentException("Some required parameters are null.");
		}

		ObjectID portletDefId = intAccessUtils.getPortletDefinitionId(config);
		try
		{
			// Deactivation uses the same key as activation, definition ID plus action name, so it
			// undoes a matching activateAction call.
			CommunicationTargetActivationUtil.deactivateCommunicationTarget(request,portletDefId,name);
		}
		catch (DataStoreAccessException e)
		{
			throw new DeactivationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_DEACTIVATE_ACTIONS_0,e);
		} 
		catch (CommunicationTargetActivationStatusAccessException e)
		{
			throw new DeactivationFailedExceptionImpl(PropertyBrokerMessages.FAILED_TO_DEACTIVATE_ACTIONS_0,e);
		}
		
		if (cLogger.isLogging(111)) cLogger.exit(111,"deactivateAction");
	}

	/**
	 * Checks activation of one of the caller's own actions, keyed by the caller's portlet
	 * definition ID and the target name; no wire lookup is involved.
	 */
	public boolean isActionActive(PortletRequest portletRequest,
			                      String targetName) 
	{
		boolean isActive = false;
		final boolean infoFlag = cLogger.isLogging(112);
		
		if (infoFlag) cLogger.entry(112,"isActionActive",targetName);
	
		// These asserts only run when assertions are enabled; otherwise null arguments go straight
		// to the helpers.
		assert (portletRequest!=null);
		assert (targetName!=null);
		
		
		ObjectID portletDefId =
			intAccessUtils.getPortletDefinitionId(portletRequest);
		
		try
		{
			// No portlet response is available here, so null is passed as the response argument.
			isActive = 
				CommunicationTargetActivationUtil.isCommunicationTargetActive(portletRequest,null,portletDefId,targetName);
		}
		catch (PropertyBrokerException e)
		{
			// A lookup failure is logged and the method answers false rather than propagating.
			cLogger.message(100,"isWiredAndActive",PropertyBrokerMessages.EXCEPTION_0,e);
		}
		
		if (infoFlag) cLogger.exit(112,"isActionActive",isActive);
		return isActive;
		
	}

	/**
	 * Counts any wire from the caller's window whose source endpoint has this name, whether
	 * same-page or cross-page, and ignores target activation.
	 */
	public boolean isWired(PortletRequest portletRequest, String propertyName) 
	{
		boolean flag = false;
		final boolean debugFlag = cLogger.isLogging(111);
		
		if (debugFlag) cLogger.entry(111,"isWired",propertyName);
		
		flag = isWiredAndActive(portletRequest,null,propertyName,false,false);
		
		if (debugFlag) cLogger.exit(111,"isWired",flag);
		
		return flag;
	}

	/**
	 * Same as the two-argument isWired, but the response lets the model lookups use the HTTP
	 * response as well.
	 */
	public boolean isWired(PortletRequest portletRequest,PortletResponse response,String propertyName) 
	{
		boolean flag = false;
		final boolean debugFlag = cLogger.isLogging(111);
		
		if (debugFlag) cLogger.entry(111,"isWired",propertyName);
		
		flag = isWiredAndActive(portletRequest,response,propertyName,false,false);
		
		if (debugFlag) cLogger.exit(111,"isWired",flag);
		
		return flag;
	}
	
	/**
	 * Only wires whose source and target pages differ count; activation of the target is not
	 * checked.
	 */
	public boolean isWiredAcrossPages(PortletRequest portletRequest, String propertyName) 
	{
		boolean flag = false;
		final boolean debugFlag = cLogger.isLogging(111);
		
		if (debugFlag) cLogger.entry(111,"isWiredAcrossPages",propertyName);
		
		flag = isWiredAndActive(portletRequest,null,propertyName,false,true);
		
		if (debugFlag) cLogger.exit(111,"isWiredAcrossPages",flag);
		
		return flag;
	}

	/**
	 * Response-carrying variant of isWiredAcrossPages.
	 */
	public boolean isWiredAcrossPages(PortletRequest portletRequest,PortletResponse response,String propertyName) 
	{
		boolean flag = false;
		final boolean debugFlag = cLogger.isLogging(111);
		
		if (debugFlag) cLogger.entry(111,"isWiredAcrossPages",propertyName);
		
		flag = isWiredAndActive(portletRequest,response,propertyName,false,true);
		
		if (debugFlag) cLogger.exit(111,"isWiredAcrossPages",flag);
		
		return flag;
	}

	/**
	 * Scans the effective wires whose source is the caller's portlet window on the current page,
	 * keeps those whose source endpoint name equals propertyName, skips same-page wires when
	 * checkCrossPageWires is set, and when isActiveCheck is set also requires the wire's target
	 * action to be active. Example: window W has wire A (same page, active target) and wire B
	 * (other page, inactive target) for "city". isWiredAcrossPages skips A and matches B, so true;
	 * areCrossPageWiresActive skips A and rejects B, so false; areWiresActive accepts A, so true.
	 */
	private boolean isWiredAndActive(PortletRequest portletRequest, PortletResponse response,
									 String propertyName, boolean isActiveCheck, boolean checkCrossPageWires)
	{
	
		// Once set to true this flag is never reset; the loop has no early exit, so later wires
		// cannot turn a match back into false.
		boolean isWiredAndActive = false;
		final boolean infoFlag = cLogger.isLogging(112);
		
		if (infoFlag) cLogger.entry(112,"isWiredAndActive",propertyName);
	
		assert (portletRequest!=null);
		assert (propertyName!=null);
		
		try
		{
			ObjectID srcWin = intAccessUtils.getPortletWindowId(portletRequest);
			ObjectID pageId = intAccessUtils.getPageId(portletRequest);
			HttpServletRequest request = intAccessUtils.getHttpServletRequest(portletRequest);
			// Stays null when no portlet response was given, and the model lookups below then
			// receive a null HTTP response.
			HttpServletResponse httpResponse = null;
			if(response!=null)
			{
				httpResponse = intAccessUtils.getHttpServletResponse(response);
			}
			
			// The wire locator is obtained for the caller's current page; without one the result
			// stays false.
			WireLocator wireLocator = ModelAccessor.getInstance().getWireLocatorForPage(request,httpResponse, pageId);
			
			if(wireLocator != null)
			{
				// Only wires that start at the caller's own window are considered; wires into the
				// window are ignored.
				IterableListModel sourceWires = wireLocator.findEffectiveWiresBySourcePortletWindowID(srcWin);
				
				assert (sourceWires != null);
				
				Iterator sourcesIter = sourceWires.iterator();
				while(sourcesIter.hasNext())
				{
					Wire wire = (Wire)sourcesIter.next();
					// The source window is looked up on the page recorded in the wire, not
					// necessarily the request page; if it cannot be found the wire is skipped.
					PortletWindow portlet = ModelAccessor.getInstance().getPortletWindow(request,httpResponse,srcWin,wire.getSourcePageID());
					if(portlet == null) 
					{
						if (infoFlag) cLogger.text(112,"isWiredAndActive", "source portlet window with ObjectID "+srcWin+" cannot be found in model for page with ObjectID "+pageId);
						continue;
					}
					CommunicationSource source = (CommunicationSource) ModelAccessor.getInstance().getCommunicationEndpoint(request,httpResponse,portlet,wire.getSourceEndpointID());
					if(source == null) 
					{
						if (infoFlag) cLogger.text(112,"isWiredAndActive", "communication source with ObjectID "+wire.getSourceEndpointID()+" cannot be found");
						continue;
					}
					// The match is made on the source endpoint's name, which is the output
					// property name the caller passes in.
					String wireName = source.getName();
					if(wireName != null)
					{
						if (infoFlag) cLogger.text(112,"isWiredAndActive", "wire source property name is "+wireName);
						if(wireName.equals(propertyName))
						{
						    if (infoFlag) cLogger.text(112,"isWiredAndActive", "we found a matching wire with source property "+wireName );
						    // A wire is same-page when its source and target page IDs are equal;
						    // for cross-page queries such wires are skipped even if their name
						    // matches.
						    if (checkCrossPageWires && wire.getSourcePageID().equals(wire.getTargetPageID()) )
						    {
						    	if (infoFlag) cLogger.text(112,"isWiredAndActive","looking for cross page and this wire is for the same page, moving on... ");
						    	continue;
						    }
						    
						    if(isActiveCheck)
							{
								// For the activation check the target window is resolved on the
								// target page recorded in the wire, so cross-page targets can be
								// found.
								PortletWindow targetPortletWindow = ModelAccessor.getInstance().getPortletWindow(request,httpResponse,wire.getTargetPortletWindowID(), wire.getTargetPageID());
								if(targetPortletWindow == null) 
								{
									if (infoFlag) cLogger.text(112,"isWiredAndActive", "target portlet window with ObjectID "+wire.getTargetPortletWindowID()+" cannot be found in model for page with ObjectID "+wire.getTargetPageID());
									continue;
								}
								CommunicationTarget target = (CommunicationTarget) ModelAccessor.getInstance().getCommunicationEndpoint(request,httpResponse,targetPortletWindow,wire.getTargetEndpointID());
								if(target == null) 
								{
									if (infoFlag) cLogger.text(112,"isWiredAndActive", "communication target with ObjectID "+wire.getTargetEndpointID()+" cannot be found");
									continue;
								}
								// Activation is tested per target portlet definition and target
								// endpoint name, the same key that activateAction and
								// deactivateAction use.
								if(CommunicationTargetActivationUtil.isCommunicationTargetActive(portletRequest,response,targetPortletWindow.getPortletDefinition().getObjectID(),target.getName()))
								{
									isWiredAndActive = true;
									if (infoFlag) cLogger.text(112,"isWiredAndActive", "communication target IS active. PortletDefinition: "+targetPortletWindow.getPortletDefinition().getObjectID()+" TargetAction: "+target.getName());
								}
								else
								{
									if (infoFlag) cLogger.text(112,"isWiredAndActive", "communication target not active. PortletDefinition: "+targetPortletWindow.getPortletDefinition().getObjectID()+" TargetAction: "+target.getName());
									continue;
								}
							}
							else
							{
								// Without the activation check a matching name (and page
								// condition) is enough.
								isWiredAndActive = true;
							}
						}
					}
					else
					{
						// A source endpoint without a name can never match, so the wire is logged
						// and ignored.
						if (infoFlag) cLogger.text(110,"isWiredAndActive", "wire property name was null!");
					}
				}
			
			}
			else
			{
				if (infoFlag) cLogger.text(112,"isWiredAndActive", "no WireLocator found for page "+pageId);
			}
		}
		catch (ModelException e)
		{
			cLogger.message(100,"isWiredAndActive",PropertyBrokerMessages.EXCEPTION_UTILIZING_WIREMODEL_0,e);
		}
		catch (PropertyBrokerException e)
		{
			cLogger.message(100,"isWiredAndActive",PropertyBrokerMessages.EXCEPTION_0,e);
		}
		
		if (infoFlag) cLogger.exit(112,"isWiredAndActive",isWiredAndActive);
		return isWiredAndActive;
	}

	/**
	 * Requires at least one wire for this property, on any page, whose target action is active.
	 */
	public boolean areWiresActive(PortletRequest portletRequest,
			                      String propertyName) {
		boolean flag = false;
		final boolean debugFlag = cLogger.isLogging(111);
		
		if (debugFlag) cLogger.entry(111,"areWiresActive",propertyName);
		
		flag = isWiredAndActive(portletRequest,null,propertyName,true,false);
		
		if (debugFlag) cLogger.exit(111,"areWiresActive",flag);
		
		return flag;
	}

	/**
	 * Response-carrying variant of areWiresActive.
	 */
	public boolean areWiresActive(PortletRequest portletRequest,PortletResponse response,
			                      String propertyName) {
		boolean flag = false;
		final boolean debugFlag = cLogger.isLogging(111);
		
		if (debugFlag) cLogger.entry(111,"areWiresActive",propertyName);
		
		flag = isWiredAndActive(portletRequest,response,propertyName,true,false);
		
		if (debugFlag) cLogger.exit(111,"areWiresActive",flag);
		
		return flag;
	}
	
	/**
	 * Requires a cross-page wire for this property whose target action is active; same-page wires
	 * never count here.
	 */
	public boolean areCrossPageWiresActive(PortletRequest portletRequest,
            String propertyName) {
		boolean flag = false;
		final boolean debugFlag = cLogger.isLogging(111);
		
		if (debugFlag) cLogger.entry(111,"areCrossPageWiresActive",propertyName);
		
		flag = isWiredAndActive(portletRequest,null,propertyName,true,true);
		
		if (debugFlag) cLogger.exit(111,"areCrossPageWiresActive",flag);
		
		return flag;
	}

	/**
	 * Response-carrying variant of areCrossPageWiresActive.
	 */
	public boolean areCrossPageWiresActive(PortletRequest portletRequest,PortletResponse response,
            String propertyName) {
		boolean flag = false;
		final boolean debugFlag = cLogger.isLogging(111);
		
		if (debugFlag) cLogger.entry(111,"areCrossPageWiresActive",propertyName);
		
		flag = isWiredAndActive(portletRequest,response,propertyName,true,true);
		
		if (debugFlag) cLogger.exit(111,"areCrossPageWiresActive",flag);
		
		return flag;
	}

	public InternalAccessUtils getInternalAccessUtils() {
		// Hands out the shared utilities instance itself, so callers use the same object as this
		// service.
		return this.intAccessUtils;
	}

	public ActionDispatcherPlugIn[] getActionDispatcherPlugIns() {
		// Plug-ins come from the static PBManager registry, not from this instance.
		return PBManager.getActionDispatcherPlugIns();
	}

	public CrossPageSupport getCrossPageSupport() {
		return null;
	}

  /**
   * Entry for action processing: refuses to run when a page context has already been stored for
   * the target page in this HTTP request, then stores the new one through the three-argument
   * overload.
   */
  public void changedProperties(ActionRequest request, ActionResponse response, ObjectID targetPageID, PropertyValue[] properties) throws PropertyBrokerServiceException
  {
  	final boolean infoFlag = cLogger.isLogging(112);
  	
  	if (infoFlag) cLogger.entry(112,"changedProperties",new Object[]{request,response,targetPageID,properties});
  	
  	HttpServletRequest httpRequest = 
			intAccessUtils.getHttpServletRequest(request);
  	// The request's own page ID is only used for tracing; the context is stored under
  	// targetPageID.
  	ObjectID pageId = PortletUtils.getPageIdHttp(httpRequest);
  	
  	if (infoFlag) 
    {
    	cLogger.text(112,"changedProperties","parameter pageID "+targetPageID);
    	cLogger.text(112,"changedProperties","request   pageID "+pageId);
    }
  	
    // Because the overload below stores the context in the request, a second call through this
    // method for the same target page in one request throws PropertyBrokerServiceException instead
    // of overwriting.
    if(PortletAndPageContextDataAccessor.retrievePageContext(httpRequest, true, targetPageID)!=null)
    {
    	throw new PropertyBrokerServiceExceptionImpl(PropertyBrokerMessages.PAGE_CONTEXT_ALREADY_SET_0);
    }
    changedProperties(request,targetPageID,properties);

  	if (infoFlag) cLogger.exit(112,"changedProperties");
  }
  
  /**
   * Stores the given values as page context for targetPageID in the underlying HTTP request;
   * nothing is dispatched to portlets here.
   */
  public void changedProperties(PortletRequest request, ObjectID targetPageID, PropertyValue[] properties)
  {
  	if ((request==null) || (targetPageID==null) || (properties==null))
    {
  		cLogger.message(100,"changedProperties",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
      throw new IllegalArgumentException("A required parameter is null");
    }
    
  	// An empty array is accepted but stores nothing and returns without error.
  	if (properties.length==0)
    {
  		cLogger.exit(111,"changedProperties","No page context was passed");
  		return;
    }
  	
  	
  	if (cLogger.isLogging(111)) cLogger.entry(111,"changedProperties",new Object[]{request,targetPageID,"no. of context entries = "+properties.length});
  	
    if (cLogger.isLogging(112)) 
    {
      // Each value is traced separately, only when the more detailed logging level is active.
      for (int i = 0; i < properties.length; i++)
      {
        cLogger.text(112,"changedProperties","property value "+i+": "+properties[i]);
      }
    }
    
    HttpServletRequest httpRequest = 
			intAccessUtils.getHttpServletRequest(request);
    
    // The context is attached to the servlet request, so it is only visible to code that handles
    // the same HTTP request.
    PortletAndPageContextDataAccessor.storePageContext(httpRequest,targetPageID,properties);

    if (cLogger.isLogging(111)) cLogger.exit(111,"changedProperties");
  }

/**
 * Passes context to one other portlet window on the current page: it validates the arguments,
 * stores the values for that window, then triggers an action on the target window through the
 * portlet container.
 */
public void changedPropertiesForPortlet(ActionRequest request, ActionResponse response, ObjectID portletWindowId, PropertyValue[] properties) throws PropertyBrokerServiceException
  {
  	if ((request==null) || (portletWindowId==null) || (properties==null))
    {
  		cLogger.message(100,"changedPropertiesForPortlet",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
      throw new IllegalArgumentException("A required parameter is null");
    }
    
  	// An empty array returns quietly without storing or triggering anything.
  	if (properties.length==0)
    {
  		cLogger.exit(111,"changedPropertiesForPortlet","No page context was passed");
  		return;
    }
  	
  	// A portlet naming its own window as target is ignored, so it never triggers an action on
  	// itself.
  	if(intAccessUtils.getPortletWindowId(request).equals(portletWindowId))
  	{
  		cLogger.exit(111,"changedPropertiesForPortlet","Invoker specified itself as target");
  		return;
  	}
  	
  	ObjectID pageId = intAccessUtils.getPageId(request);
  	
  	
  	if (cLogger.isLogging(111)) cLogger.entry(111,"changedPropertiesForPortlet",new Object[]{request,pageId,portletWindowId,"no. of context entries = "+properties.length});
  	
    if (cLogger.isLogging(112)) 
    {
      for (int i = 0; i < properties.length; i++)
      {
        cLogger.text(112,"changedPropertiesForPortlet","property value "+i+": "+properties[i]);
      }
    }
    
    HttpServletRequest httpRequest = 
			intAccessUtils.getHttpServletRequest(request);
    
    // Check that portletWindowId is present on the page
    PortletWindow portletWindow = null;
    
    // The target must be one of the windows on the current page; a linear search by ObjectID finds
    // it, and a null or empty list means it is not found.
    PortletWindow[] portletWindows = intAccessUtils.getPortletWindowsOnPage(httpRequest);
    if(portletWindows != null && portletWindows.length > 0)
    {
    	for(int i = 0; i < portletWindows.length; i++)
  	  {
  	  	if(portletWindows[i].getObjectID().equals(portletWindowId))
  	  	{
  	  		portletWindow = portletWindows[i];
  	  		break;
  	  	}
  	  }
    }
    
    // An unknown window ID is not an error: the method just returns without storing context.
    if(portletWindow == null)
    {
  		if (cLogger.isLogging(111)) cLogger.exit(111,"changedPropertiesForPortlet","Portlet window corresponding to id not found on current page");
  		return;
    }
    if(portletWindow != null)
    {
    	// The context is stored under the caller's page ID and the target window ID before the
    	// target's action is triggered within the same HTTP request.
    	PortletAndPageContextDataAccessor.storePortletPageContext(httpRequest,pageId,portletWindowId,properties);

    	HttpServletResponse response_servlet = null;
	  	response_servlet = intAccessUtils.getHttpServletResponse(response);
    	
    	// Standard-API portlets and legacy portlets need different action adapters; both carry the
    	// same marker value, under different attribute names.
    	if(intAccessUtils.isStandardPortlet(portletWindow))
    	{
    		ActionInformationAdapter action = 
    		  new ActionInformationAdapter(portletWindow);
    		action.setAttribute("com.ibm.portal.propertybroker.action","c2a-d-ctx-a");
    		
  	      // The standard adapter has only the window; the marker is set as an attribute before the
  	      // container triggers the action.
  	      PortletContainerMgr.getContainer().triggerPortletAction(httpRequest, response_servlet, action, false);
    	}
    	else
    	{
    		// The legacy adapter takes the marker as a constructor argument and additionally as an
    		// attribute.
    		com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformationAdapter actionInformationAdapter =
  	          new com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformationAdapter(portletWindow, "c2a-d-ctx-a");
  	
  	        actionInformationAdapter.setAttribute("c2a-a","c2a-d-ctx-a");
  	
  	        PortletContainerMgr.getContainer().triggerPortletAction(httpRequest, response_servlet, actionInformationAdapter,false);
    	}
    }
    
    

    if (cLogger.isLogging(111)) cLogger.exit(111,"changedPropertiesForPortlet");
  }
  
  /**
   * Publishes one value on the caller's output property named CommunicationSourceName: the
   * endpoint is resolved on the caller's window and page, wrapped as a property value and handed
   * to the property dispatcher.
   */
  public void publishOutputProperty(ActionRequest request, ActionResponse response,String CommunicationSourceName, Object value)
    throws AccessFailedException
  {
    if (cLogger.isLogging(111)) cLogger.entry(111,"publishOutputProperty", new Object[] { request, response, CommunicationSourceName, value });

    HttpServletRequest httpRequest = intAccessUtils.getHttpServletRequest(request);
    HttpServletResponse httpResponse = intAccessUtils.getHttpServletResponse(response);

    ObjectID portletId = intAccessUtils.getPortletWindowId(request);
    ObjectID pageId = intAccessUtils.getPageId(request);
    CommunicationEndpoint sourceEndpoint = ModelAccessor.getInstance().getCommunicationEndPoint(httpRequest, httpResponse, portletId, pageId, CommunicationSourceName);
    // A missing endpoint, or one that is not a communication source, means the portlet declares no
    // such output property.
    if (sourceEndpoint == null || !(sourceEndpoint instanceof CommunicationSource))
    {
      ObjectID portletDefinitionID;
      try
      {
        // The window lookup only supplies the portlet definition ID for the error message; if the
        // model lookup throws, an AccessFailedException without those message arguments is thrown
        // instead.
        portletDefinitionID = ModelAccessor.getInstance().getPortletWindow(httpRequest, httpResponse, portletId, pageId).getPortletDefinition().getObjectID();
        throw new AccessFailedExceptionImpl(PropertyBrokerMessages.NO_COMMUNICATION_SOURCE_FOUND_ERROR_2, null, new Object[] { portletDefinitionID, CommunicationSourceName });
      }
      catch (ModelException e)
      {
        throw new AccessFailedExceptionImpl(PropertyBrokerMessages.NO_COMMUNICATION_SOURCE_FOUND_ERROR_2, e);
      }
    }
    
    // Builds the value through the core factory using the source endpoint as the property, which
    // relies on that endpoint object also implementing Property.
    PropertyValue propertyValue = this.propFactory.createPropertyValue((Property)sourceEndpoint, (Object)value);

    // get property dispatcher and call it
    PBManager.getPropertyDispatcher().dispatchProperties(request, response, new PropertyValue[] { propertyValue });
    
    if (cLogger.isLogging(111)) cLogger.exit(111,"publishOutputProperty");
  }
  
  /**
   * Lists the names of the caller window's communication sources; if the window is not in the
   * model, an iterator with no elements is returned instead of an error.
   */
  public Iterator getOutputPropertyNames(PortletRequest request, PortletResponse response) throws AccessFailedException
  {
    if (cLogger.isLogging(112)) cLogger.entry(112,"getOutputPropertyNames");

    HttpServletRequest httpRequest = intAccessUtils.getHttpServletRequest(request);
    HttpServletResponse httpResponse = intAccessUtils.getHttpServletResponse(response);

    ObjectID srcWin = intAccessUtils.getPortletWindowId(request);
    ObjectID pageId = intAccessUtils.getPageId(request);
    
    try
    {  
      // The window is looked up on the request's current page.
      PortletWindow portlet = ModelAccessor.getInstance().getPortletWindow(httpRequest, httpResponse, srcWin, pageId);
      if(portlet != null)
      {
        // Unlike the window lookup, the endpoint hierarchy is read with the portlet request and
        // response, not the servlet ones.
        final IterableListModel communicationSources = ModelAccessor.getInstance().getCommunicationEndpointHierarchy(request, response, portlet).getSources();
        if (cLogger.isLogging(112)) cLogger.exit(112,"getOutputPropertyNames");
        // The names are produced lazily: each next() takes the following source from the list
        // model and returns its name, and remove is not supported.
        return new Iterator()
        {
          private Iterator iIter = communicationSources.iterator();
          public boolean hasNext()
          {
            return iIter.hasNext();
          }
          public Object next()
          {
            return ((CommunicationSource)iIter.next()).getName();
          }
          public void remove()
          {
            throw new UnsupportedOperationException();
          }
        };
      }
      else
      {
        if (cLogger.isLogging(112))
        {
          cLogger.text(112,"getOutputPropertyNames", "source portlet window with ObjectID "+srcWin+"cannot be found in model for page with ObjectID "+pageId);
          cLogger.exit(112,"getOutputPropertyNames");
        }
        // hasNext is always false here, so callers see an empty listing when the window cannot be
        // found.
        return new Iterator()
        {
          public boolean hasNext()
          {
            return false;
          }

          public Object next()
          {
            return null;
          }

          public void remove()
          {
            throw new UnsupportedOperationException();
          }
        };
      }
    }
    catch (ModelException e)
    {
      // Model failures are logged and rethrown as AccessFailedException with the original as
      // cause.
      cLogger.message(100,"getOutputPropertyNames",PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0);
      throw new AccessFailedExceptionImpl(PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0,e);
    }
  }
  
  /**
   * Uses the same endpoint lookup and error handling as publishOutputProperty, then returns the
   * class name of the source's declared datatype.
   */
  public String getPropertyClassname(PortletRequest request,PortletResponse response, String propertyName) throws AccessFailedException
  {
    if (cLogger.isLogging(112)) cLogger.entry(112,"getPropertyClassName", propertyName);

    HttpServletRequest httpRequest = intAccessUtils.getHttpServletRequest(request);
    HttpServletResponse httpResponse = intAccessUtils.getHttpServletResponse(response);

    ObjectID portletId = intAccessUtils.getPortletWindowId(request);
    ObjectID pageId = intAccessUtils.getPageId(request);
    CommunicationEndpoint sourceEndpoint = ModelAccessor.getInstance().getCommunicationEndPoint(httpRequest, httpResponse, portletId, pageId, propertyName);
    if (sourceEndpoint == null || !(sourceEndpoint instanceof CommunicationSource))
    {
      ObjectID portletDefinitionID;
      try
      {
        portletDefinitionID = ModelAccessor.getInstance().getPortletWindow(httpRequest, httpResponse, portletId, pageId).getPortletDefinition().getObjectID();
        throw new AccessFailedExceptionImpl(PropertyBrokerMessages.NO_COMMUNICATION_SOURCE_FOUND_ERROR_2, null, new Object[] { portletDefinitionID, propertyName });
      }
      catch (ModelException e)
      {
        throw new AccessFailedExceptionImpl(PropertyBrokerMessages.NO_COMMUNICATION_SOURCE_FOUND_ERROR_2, e);
      }
    }
    
    // The datatype is read twice, once for the trace and once for the result.
    if (cLogger.isLogging(112)) cLogger.exit(112,"getPropertyClassName",((CommunicationSource)sourceEndpoint).getDatatype().getClassName());

    return ((CommunicationSource)sourceEndpoint).getDatatype().getClassName(); 
  }

	/**
	 * Maps an event to a wiring query on a property named "publish." plus the QName's string form;
	 * for a QName with namespace "ns" and local part "city" that is "publish.{ns}city".
	 */
	public boolean isEventWired(PortletRequest portletRequest,
			PortletResponse portletResponse, QName eventQn)
			throws EventDistributionServiceException {
		final boolean debugFlag = cLogger.isLogging(112);
		
		if (debugFlag) { cLogger.entry(112,"isEventWired", eventQn); }
		
		StringBuilder sb = new StringBuilder("publish.");
		sb.append(eventQn.toString());
		String propName = sb.toString();
		boolean flag = false;
		
		// Activation is not checked; the || short-circuits, so the cross-page scan runs only when
		// the first scan finds no wire.
		flag = isWiredAndActive(portletRequest,portletResponse,propName,false,false)|| isWiredAndActive(portletRequest,portletResponse,propName,false,true);;
		
		if (debugFlag) { cLogger.exit(112,"isEventWired"); }
		return flag;
	}


}
