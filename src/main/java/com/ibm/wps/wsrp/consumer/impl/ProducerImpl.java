/*
 * Represents one remote WSRP producer on the consumer side, built around the ObjectID that keys
 * all of its stored data. Every endpoint URL and registration setting is read from the producer
 * descriptor, which is looked up fresh through ProducerRegistryImpl on each access. The four SOAP
 * port stubs are created through WSRPServiceLocator on first use and then kept in fields.
 * getServiceDescription(boolean) fetches the producer's service description, caches it in
 * "wsrp.cache.servicedescription", registers automatically when the producer demands it, and
 * copies the registration and cookie settings back into the descriptor. register and deregister
 * save the registration handle and state through store(), which writes the datastore and refreshes
 * "wsrp.cache.producer", and then drop the cached description so the next fetch uses the new
 * context. The same object also serves as a ListModel over the descriptor's locales and its
 * localized title and description.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.consumer.ConsumerEnvironment;
import com.ibm.wps.wsrp.consumer.ConsumerMessages;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.exception.WSRPExceptionHelper;
import com.ibm.wps.wsrp.util.HandleUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;
import javax.xml.rpc.holders.BooleanHolder;
import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.StringHolder;

import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Markup_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_PortletManagement_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Registration_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_ServiceDescription_PortType;
import oasis.names.tc.wsrp.v1.types.CookieProtocol;
import oasis.names.tc.wsrp.v1.types.Fault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.Property;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RegistrationState;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.types._getServiceDescription;
import oasis.names.tc.wsrp.v1.types.holders.CookieProtocolHolder;
import oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.ItemDescriptionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.LocalesHolder;
import oasis.names.tc.wsrp.v1.types.holders.ModelDescriptionHolder;
import oasis.names.tc.wsrp.v1.types.holders.PortletDescriptionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.ResourceListHolder;
import oasis.names.tc.wsrp.v1.wsdl.WSRPServiceLocator;

/**
 * The implementation of a portlet producer.
 */


public class ProducerImpl implements Producer,ListModel {

	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	// A cache to hold ServiceDescription objects. Maintaining a cache here avoids constantly refetching service descriptions.
	private final Cache serviceDescCache = CacheManager.getCacheFactory().getCache("wsrp.cache.servicedescription");
	
	// the unique ID of the producer
	private final ObjectID objectID;
	
	// The logger and isLoggingHigh switch for this class.
	private final Logger logger = LogManager.getLogManager().getLogger(this.getClass());
	/**
	 * Evaluated once when the object is created, so the entry and exit tracing in this class
	 * follows the logger level as it stood then; later level changes do not affect an existing
	 * instance.
	 */
	private final boolean isLoggingHigh = logger.isLogging(112);

	/**
	 * The interface to talk to the producer.
	 */
	WSRP_V1_Registration_PortType registrationInterface = null;
	/**
	 * Each port stub starts null and is created on the first call to its get...Service method, or
	 * for the two optional ports by supportsRegistration or supportsPortletManagement. Once set, a
	 * stub is reused for the lifetime of this object, so a later change to the endpoint in the
	 * descriptor is not picked up by it.
	 */
	WSRP_V1_ServiceDescription_PortType serviceDescriptionInterface = null;
	WSRP_V1_PortletManagement_PortType portletManagementInterface = null;
	/**
	 * Unlike the other stubs, the markup stub is set to keep its HTTP session across calls; see
	 * initMarkupInterface.
	 */
	WSRP_V1_Markup_PortType markupInterface = null; 
	
	/**
	 * Creates a new ProducerImpl object that represents a portlet producer.
	 */
	public ProducerImpl(final ObjectID aObjectID)
	{
		// Only the ID is kept. Everything else about the producer is fetched through it when
		// needed, so this object holds no copy of descriptor data that could go stale.
		this.objectID = aObjectID;
	}
	
	/**
	 * This ID is the key for the registry lookup in getProducerDescriptor and for the entries in
	 * both the producer cache and the service description cache.
	 */
	public ObjectID getObjectID ()
	{
		return this.objectID;
	}
	
	/**
	 * May return null when no WSDL location is stored; getWsdlURL turns that into a null URL
	 * rather than an error.
	 */
	public String getWsdlEndpoint() throws WSRPException {
		WSRPProducerDescriptor prodDesc = getProducerDescriptor();
		return prodDesc.getWsdlURL();
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getWsdlURL()
	 */
	public URL getWsdlURL() throws WSRPException {
		URL url = null;
		String wsdl = getWsdlEndpoint();
		// A null endpoint yields a null URL. Only a string that java.net.URL rejects raises
		// INVALID_URL, and the MalformedURLException is not passed on as the cause.
		if (wsdl != null) {
			try {
				url = getURL(wsdl);
			} catch (MalformedURLException e) {
				throw new WSRPException(WSRPMessages.INVALID_URL);
			}
		}
		return url;
	}
	
	public String getServiceDescriptionInterfaceEndpoint() throws WSRPException {
		WSRPProducerDescriptor prodDesc = getProducerDescriptor();
		// The service description port is mandatory. A missing URL is reported as an
		// IllegalStateException, not a WSRPException, so callers that catch only WSRPException
		// will not catch it.
		String url = prodDesc.getNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_SERVICE_DESCRIPTION);
		if (url != null) {
			return url;
		}
		else {
			throw new IllegalStateException("The producers service description interface must not be null.");
		}
	}	
	
	public URL getServiceDescriptionInterfaceURL() throws WSRPException{
		URL url = null;
		try {
			// No null check is needed here, because the endpoint getter throws instead of
			// returning null.
			url = getURL(getServiceDescriptionInterfaceEndpoint());
		} catch (MalformedURLException e) {
			throw new WSRPException(WSRPMessages.INVALID_URL);
		}
		return url;
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getServiceDescriptionService()
	 */
	public WSRP_V1_ServiceDescription_PortType getServiceDescriptionService() throws WSRPException {
		// Built lazily on the first call. Later calls return the same stub without consulting the
		// descriptor again.
		if (serviceDescriptionInterface == null) {
			initServiceDescriptionInterface();
		}
		return serviceDescriptionInterface;		
	}

	
	public String getRegistrationInterfaceEndpoint() throws WSRPException {
		WSRPProducerDescriptor prodDesc = getProducerDescriptor();
		// May be null, meaning the producer offers no registration port. supportsRegistration and
		// initRegistrationInterface both rely on that null to report that registration is not
		// available.
		return prodDesc.getNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_REGISTRATION);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getRegistrationInterfaceURL()
	 */
	public URL getRegistrationInterfaceURL() throws WSRPException {
		URL url = null;
		String registrationURL = getRegistrationInterfaceEndpoint();
		if (registrationURL != null) {
			try {
				url = getURL(registrationURL);
			} catch (MalformedURLException e) {
				throw new WSRPException(WSRPMessages.INVALID_URL);
			}
		}
		return url;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getRegistrationService()
	 */
	public WSRP_V1_Registration_PortType getRegistrationService() throws WSRPException {
		// When no registration URL is stored, initRegistrationInterface throws
		// REGISTRATION_NOT_SUPPORTED, so this method never returns a null stub.
		if (registrationInterface == null) {
			initRegistrationInterface();
		}
		return registrationInterface;
	}	
	
	public String getMarkupInterfaceEndpoint() throws WSRPException {
		WSRPProducerDescriptor prodDesc = getProducerDescriptor();
		// Like the service description port, the markup port is required, and a missing URL fails
		// with IllegalStateException.
		String url = prodDesc.getNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP);
		if (url != null) {
			return url;
		}
		else {
			throw new IllegalStateException("The producers markup interface must not be null.");
		}
	}
	
	public URL getMarkupInterfaceURL()throws WSRPException  {
		URL url = null;
		try {
			url = getURL(getMarkupInterfaceEndpoint());
		} catch (MalformedURLException e) {
			throw new WSRPException(WSRPMessages.INVALID_URL);
		}
		return url;
	}
	
	/**
	 * @see com.ibm.wps.wsrp.consumer.Producer#getMarkupService()
	 */
	public WSRP_V1_Markup_PortType getMarkupService() throws WSRPException {
		// The stub created here keeps its HTTP session, so cookies set by the producer are sent
		// back on later markup calls through the same instance.
		if (markupInterface == null) {
			initMarkupInterface();
		}
		return markupInterface;
	}	
		
	
	public String getPortletManagementInterfaceEndpoint() throws WSRPException {
		WSRPProducerDescriptor prodDesc = getProducerDescriptor();
		// May be null, meaning the producer offers no portlet management port;
		// supportsPortletManagement treats that as false.
		return prodDesc.getNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_PORTLET_MANAGEMENT);
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getPortletManagementInterfaceURL()
	 */
	public URL getPortletManagementInterfaceURL() throws WSRPException {
		URL url = null;
		String portletMgmtURL = getPortletManagementInterfaceEndpoint();
		if (portletMgmtURL != null) {
			try {
				url = getURL(portletMgmtURL);
			} catch (MalformedURLException e) {
				throw new WSRPException(WSRPMessages.INVALID_URL);
			}
		}
		return url;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getPortletManagementService()
	 */
	public WSRP_V1_PortletManagement_PortType getPortletManagementService() throws WSRPException {
		// Throws PORTLET_MANAG_NOT_SUPPORTED from the init method when no URL is stored.
		if (portletManagementInterface == null) {
			initPortletManagementInterface();
		}
		return portletManagementInterface;
	}		

	/**
	 * @see com.ibm.wps.wsrp.consumer.Producer#getPortletHandle(ObjectID)
	 */
	public String getPortletHandle(ObjectID portletId) throws WSRPException {
		String handle = null;
		if (portletId == null) {
			throw new IllegalArgumentException("The portlet ID must not be null.");
		}
		// Goes through the cached service description, so the first call may trigger a remote
		// fetch and even a registration. Each offered handle is converted to an ObjectID with
		// HandleUtils and compared with equals. The result is the producer's own handle string for
		// the first match, or null when none of the offered portlets matches.
		PortletDescription[] portDescs = getServiceDescription().getOfferedPortlets();
		for (int i = 0; i < portDescs.length; i++) {
			ObjectID oid = HandleUtils.makeOidFromHandle(portDescs[i].getPortletHandle());
			if (oid.equals(portletId)) {
				handle = portDescs[i].getPortletHandle();
				break;
			}
		}
		return handle;
	}
	
	/**
	 * @see com.ibm.wps.wsrp.consumer.Producer#setLocalized(Localized)
	 */
	public void setLocalized(Localized aLocalized) {
		// noop		
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#isRegistrationRequired()
	 */
	public boolean isRegistrationRequired() throws WSRPException {
		// Returns the stored flag, which updateProducerDescriptor overwrites from each newly
		// fetched service description. Until a description has been fetched it holds whatever
		// value was last stored.
		return getProducerDescriptor().isRegistrationRequired();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getUserAttributes()
	 */
	public Iterator getUserAttributes() throws WSRPException {
		// Starts as an empty iterator so that callers always get a non-null iterator, even when
		// the descriptor returns no attribute collection.
		Iterator it = Collections.EMPTY_LIST.iterator();
		Collection userAttr = getProducerDescriptor().getUserAttributes();
		if (userAttr != null) {
			it = userAttr.iterator();
		}
		return it;
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#isUserAttributeAvailable(java.lang.String)
	 */
	public boolean isUserAttributeAvailable(final String aName) throws WSRPException {
		if (aName == null) {
			throw new IllegalArgumentException("A name must be provided.");
		}
		// The check is delegated to the descriptor's stored attribute set; this class only rejects
		// a null name beforehand.
		return getProducerDescriptor().isUserAttributeAvailable(aName);
	}
	
	/*
	 *  Helper
	 */	
	private URL getURL(final String aURLString) throws MalformedURLException
	{
	    // Isolated so that each URL getter can map the checked MalformedURLException onto
	    // WSRPMessages.INVALID_URL.
	    return new URL(aURLString);
	}	
	
	private WSRPProducerDescriptor getProducerDescriptor() throws WSRPException {
		// Looked up on every call rather than held in a field, so each method sees the registry's
		// current descriptor. A missing entry is reported as PRODUCER_NOT_AVAILABLE, so every
		// public method that reads producer data can fail that way.
		WSRPProducerDescriptor prodDesc = ProducerRegistryImpl.getProducerDescriptor(this.getObjectID());
		if (prodDesc != null) {
			return prodDesc;
		}
		else {
			throw new WSRPException(WSRPMessages.PRODUCER_NOT_AVAILABLE);
		}
	}
	
	private void updateProducerDescriptor(ServiceDescription aServiceDescription) throws WSRPException {
		final String MN = "updateProducerDescriptor(ServiceDescription)";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		// Copies the registration requirement and the init cookie protocol from a freshly fetched
		// service description into the stored descriptor, then saves it. It is called only from
		// getServiceDescription(boolean), after the description has been cached.
		WSRPProducerDescriptor producerDesc = getProducerDescriptor();
		
		// Set the indicator whether registration is required.
		producerDesc.setRegistrationRequired(aServiceDescription.isRequiresRegistration());

		// Set the initial cookie policy.
		CookieProtocol cookieProtocol = aServiceDescription.getRequiresInitCookie();
		// When the description carries no cookie protocol, the stored policy is left unchanged.
		// Otherwise none, perUser and perGroup map to 0, 1 and 2, and any other value maps to -1.
		// For example, a producer answering perUser stores 1.
		if (cookieProtocol != null) {
			if (cookieProtocol.equals(CookieProtocol.none)) {
				producerDesc.setInitCookiePolicy(0);
			}
			else if (cookieProtocol.equals(CookieProtocol.perUser)) {
				producerDesc.setInitCookiePolicy(1);
			}
			else if (cookieProtocol.equals(CookieProtocol.perGroup)) {
				producerDesc.setInitCookiePolicy(2);
			}
			else {
				producerDesc.setInitCookiePolicy(-1);
			}
		}

		// Saves both fields in one write, even when only the registration flag changed.
		store(producerDesc); 
		
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
	}	
	
	private void store(WSRPProducerDescriptor proDesc) throws WSRPException {
		final String MN = "store(WSRPProducerDescriptor)";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		try {
			//Update the datastore and the cache.
			proDesc.store();
			// The existing entry is invalidated before the put, so the cache ends up holding
			// exactly the descriptor instance that was just saved.
			CacheManager.getCacheFactory().getCache("wsrp.cache.producer").invalidate(this.getObjectID());
			CacheManager.getCacheFactory().getCache("wsrp.cache.producer").put(this.getObjectID(), proDesc);
		} catch (DataBackendException e) {
			// DataBackendException and ConcurrentModificationException both become
			// DATA_BACKEND_ERROR, and the original exception is not passed on as the cause.
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		} catch (ConcurrentModificationException e) {
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}					
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
	}
	
	private _getServiceDescription prepareServiceDescriptionRequest() throws WSRPException {
		final String MN = "prepareServiceDescriptionRequest()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		_getServiceDescription sd_request = new _getServiceDescription();
		// Attaches the registration context currently stored for this producer, if any. This is
		// why getServiceDescription(boolean) rebuilds the request after each register() call: the
		// old request would still carry the rejected context or none at all.
		RegistrationContext regContext = getRegistrationContext();
		if (regContext != null) {
			sd_request.setRegistrationContext(regContext);
		}
		// Desired locales are always sent as null; this request never asks for a particular
		// locale.
		sd_request.setDesiredLocales(null);
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
		return sd_request;
	}
	
	/*
	 * @see com.ibm.wps.wsrp.consumer.Producer#getServiceDescription(RegistrationContext, String[])
	 */
	public ServiceDescription getServiceDescription(RegistrationContext regContext, String[] desiredLocales)
		throws WSRPException, InvalidRegistrationFault {
		// Uncached variant: it sends the caller's context and locales as given, neither reads nor
		// writes serviceDescCache, and leaves the descriptor untouched. InvalidRegistrationFault
		// is rethrown unchanged so the caller decides whether to register. Other WSRP faults go to
		// WSRPExceptionHelper, and transport errors become OPERATION_FAILED with the
		// RemoteException as cause.
		BooleanHolder requiresRegistration = new BooleanHolder();
		PortletDescriptionArrayHolder offeredPortlets = new PortletDescriptionArrayHolder();
		ItemDescriptionArrayHolder userCategoryDescriptions = new ItemDescriptionArrayHolder();
		ItemDescriptionArrayHolder customUserProfileItemDescriptions = new ItemDescriptionArrayHolder();
		ItemDescriptionArrayHolder customWindowStateDescriptions = new ItemDescriptionArrayHolder();
		ItemDescriptionArrayHolder customModeDescriptions = new ItemDescriptionArrayHolder();
		CookieProtocolHolder requiresInitCookie = new CookieProtocolHolder();
		ModelDescriptionHolder registrationPropertyDescription = new ModelDescriptionHolder();
		LocalesHolder locales = new LocalesHolder();
		ResourceListHolder resourceList = new ResourceListHolder();
		ExtensionArrayHolder extensions = new ExtensionArrayHolder();
		try {
			// The JAX-RPC operation returns its results through these holders as out-parameters.
			// Each holder fills one field of the ServiceDescription built afterwards.
			getServiceDescriptionService().getServiceDescription(regContext, desiredLocales, requiresRegistration,
				offeredPortlets, userCategoryDescriptions, customUserProfileItemDescriptions, customWindowStateDescriptions,
				customModeDescriptions, requiresInitCookie, registrationPropertyDescription, locales, resourceList, extensions);
		} catch (InvalidRegistrationFault invalidReg) {
			throw invalidReg;
		} catch (Fault fexc) {
			WSRPExceptionHelper.handleWSRPFault(fexc);
		} catch (RemoteException wsrpFault) {
			throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, wsrpFault);
		}
		// The response is assembled field by field from the holder values. A field the producer
		// did not send stays as the holder left it.
		ServiceDescription sd_response = new ServiceDescription();
		sd_response.setRequiresRegistration(requiresRegistration.value);
		sd_response.setOfferedPortlets(offeredPortlets.value);
		sd_response.setUserCategoryDescriptions(userCategoryDescriptions.value);
		sd_response.setCustomUserProfileItemDescriptions(customUserProfileItemDescriptions.value);
		sd_response.setCustomWindowStateDescriptions(customWindowStateDescriptions.value);
		sd_response.setCustomModeDescriptions(customModeDescriptions.value);
		sd_response.setRequiresInitCookie(requiresInitCookie.value);
		sd_response.setRegistrationPropertyDescription(registrationPropertyDescription.value);
		sd_response.setLocales(locales.value);
		sd_response.setResourceList(resourceList.value);
		sd_response.setExtensions(extensions.value);
		return sd_response;
	}

	public void clearServiceDescription() throws WSRPException {
		// Drops only this producer's entry, so the next getServiceDescription(boolean) call
		// fetches it from the producer again. register and deregister call this after changing the
		// stored context.
		serviceDescCache.invalidate(this.getObjectID());
	}

	public ServiceDescription getServiceDescription() throws WSRPException {
		// This default allows automatic registration. It is the path used by getPortletHandle and
		// getPortletDescription.
		return getServiceDescription(true);
	}
	
	/*
	 * @see com.ibm.wps.wsrp.consumer.Producer#getServiceDescription(boolean)
	 */
	public ServiceDescription getServiceDescription(final boolean doRegistration) throws WSRPException {
		// Flow: return the cached description if there is one. Otherwise fetch it with the stored
		// context. If the producer rejects that context with InvalidRegistrationFault and
		// doRegistration is true, register with getRegistrationData() and fetch again; with
		// doRegistration false the fault goes to WSRPExceptionHelper. After a fetch succeeds, if
		// no context is stored but the producer reports requiresRegistration, register and fetch
		// once more. The final result is cached under objectID and written to the descriptor.
		final String MN = "getServiceDescription(boolean)";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		// A cache hit returns at once, with no remote call and no descriptor update.
		ServiceDescription serviceDescription = (ServiceDescription)serviceDescCache.get(this.objectID);
		if (serviceDescription == null) {
			// Built outside the try block, so a WSRPException from the descriptor lookup
			// propagates directly instead of being treated as a producer fault.
			_getServiceDescription sd_request = prepareServiceDescriptionRequest();
			ServiceDescription sd_response = null;
			try {
				BooleanHolder requiresRegistration = new BooleanHolder();
				PortletDescriptionArrayHolder offeredPortlets = new PortletDescriptionArrayHolder();
				ItemDescriptionArrayHolder userCategoryDescriptions = new ItemDescriptionArrayHolder();
				ItemDescriptionArrayHolder customUserProfileItemDescriptions = new ItemDescriptionArrayHolder();
				ItemDescriptionArrayHolder customWindowStateDescriptions = new ItemDescriptionArrayHolder();
				ItemDescriptionArrayHolder customModeDescriptions = new ItemDescriptionArrayHolder();
				CookieProtocolHolder requiresInitCookie = new CookieProtocolHolder();
				ModelDescriptionHolder registrationPropertyDescription = new ModelDescriptionHolder();
				LocalesHolder locales = new LocalesHolder();
				ResourceListHolder resourceList = new ResourceListHolder();
				ExtensionArrayHolder extensions = new ExtensionArrayHolder();
				
				// The first attempt uses only the stored context. An InvalidRegistrationFault from
				// it leads into the registration branch below.
				getServiceDescriptionService().getServiceDescription(sd_request.getRegistrationContext(),
																	sd_request.getDesiredLocales(),
																	requiresRegistration,
																	offeredPortlets,
																	userCategoryDescriptions,
																	customUserProfileItemDescriptions,
																	customWindowStateDescriptions,
																	customModeDescriptions,
																	requiresInitCookie,
																	registrationPropertyDescription,
																	locales,
																	resourceList,
																	extensions);

				// Build the service description from the returned holders.
				if (requiresRegistration != null) {
					sd_response = new ServiceDescription();
					sd_response.setRequiresRegistration(requiresRegistration.value);
					sd_response.setOfferedPortlets(offeredPortlets.value);				
					sd_response.setUserCategoryDescriptions(userCategoryDescriptions.value);					
					sd_response.setCustomUserProfileItemDescriptions(customUserProfileItemDescriptions.value);
					sd_response.setCustomWindowStateDescriptions(customWindowStateDescriptions.value);
					sd_response.setCustomModeDescriptions(customModeDescriptions.value);
					sd_response.setRequiresInitCookie(requiresInitCookie.value);
					sd_response.setRegistrationPropertyDescription(registrationPropertyDescription.value);
					sd_response.setLocales(locales.value);
					sd_response.setResourceList(resourceList.value);				
					sd_response.setExtensions(extensions.value);
				}
				serviceDescription = sd_response;
			} catch (InvalidRegistrationFault invalidReg) {
				if (doRegistration) {
					// First try to register and than again query the service description.
					try {
						// register() saves the returned context and clears this producer's cache
						// entry. A failure in register() itself escapes as a WSRPException.
						register(getRegistrationData());
						// Must be rebuilt after registering, because the earlier request still
						// holds the context the producer rejected.
						sd_request = prepareServiceDescriptionRequest();
						BooleanHolder requiresRegistration = new BooleanHolder();
						PortletDescriptionArrayHolder offeredPortlets = new PortletDescriptionArrayHolder();
						ItemDescriptionArrayHolder userCategoryDescriptions = new ItemDescriptionArrayHolder();
						ItemDescriptionArrayHolder customUserProfileItemDescriptions = new ItemDescriptionArrayHolder();
						ItemDescriptionArrayHolder customWindowStateDescriptions = new ItemDescriptionArrayHolder();
						ItemDescriptionArrayHolder customModeDescriptions = new ItemDescriptionArrayHolder();
						CookieProtocolHolder requiresInitCookie = new CookieProtocolHolder();
						ModelDescriptionHolder registrationPropertyDescription = new ModelDescriptionHolder();
						LocalesHolder locales = new LocalesHolder();
						ResourceListHolder resourceList = new ResourceListHolder();
						ExtensionArrayHolder extensions = new ExtensionArrayHolder();
		
						getServiceDescriptionService().getServiceDescription(sd_request.getRegistrationContext(),
																			sd_request.getDesiredLocales(),
																			requiresRegistration,
																			offeredPortlets,
																			userCategoryDescriptions,
																			customUserProfileItemDescriptions,
																			customWindowStateDescriptions,
																			customModeDescriptions,
																			requiresInitCookie,
																			registrationPropertyDescription,
																			locales,
																			resourceList,
																			extensions);
						if (requiresRegistration != null) {
							sd_response = new ServiceDescription();
							sd_response.setRequiresRegistration(requiresRegistration.value);
							sd_response.setOfferedPortlets(offeredPortlets.value);				
							sd_response.setUserCategoryDescriptions(userCategoryDescriptions.value);					
							sd_response.setCustomUserProfileItemDescriptions(customUserProfileItemDescriptions.value);
							sd_response.setCustomWindowStateDescriptions(customWindowStateDescriptions.value);
							sd_response.setCustomModeDescriptions(customModeDescriptions.value);
							sd_response.setRequiresInitCookie(requiresInitCookie.value);
							sd_response.setRegistrationPropertyDescription(registrationPropertyDescription.value);
							sd_response.setLocales(locales.value);
							sd_response.setResourceList(resourceList.value);				
							sd_response.setExtensions(extensions.value);
						}	
						serviceDescription = sd_response;
					} catch (Fault fexc) {
						WSRPExceptionHelper.handleWSRPFault(fexc);
					} catch (RemoteException wsrpFault) {
						throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, wsrpFault);
					}					
				}
				else {
					// With registration disabled, the invalid-registration fault is reported like
					// any other WSRP fault.
					WSRPExceptionHelper.handleWSRPFault(invalidReg);
				}
			} catch (Fault fexc) {
				WSRPExceptionHelper.handleWSRPFault(fexc);
			} catch (RemoteException wsrpFault){
				throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, wsrpFault);
			}
			
			
			// Covers every path that ends without a built response, including faults handed to
			// WSRPExceptionHelper, so no null description reaches the cache or the descriptor
			// update.
			if (sd_response == null) {
				throw new WSRPException(WSRPMessages.OPERATION_FAILED);
			}				
			
			// The service description may be delivered without a registration context even if the producer requires registration.
			if (doRegistration){
				// A producer may answer without a registration context even when it requires
				// registration. For example, a first fetch sent without a context returns
				// requiresRegistration true; getRegistrationContext() is null, so register() runs,
				// a handle is stored, and the fetch below sends it. If the
				// InvalidRegistrationFault branch has already registered, a context now exists and
				// this block is skipped.
				RegistrationContext registrationContext = getRegistrationContext();
				if (registrationContext == null && sd_response.isRequiresRegistration()) {
					// No registration context is available and the producer requires registration.
					// First try to register and than again query the service description.
					try {
						register(getRegistrationData());
						sd_request = prepareServiceDescriptionRequest();
						BooleanHolder requiresRegistration = new BooleanHolder();
						PortletDescriptionArrayHolder offeredPortlets = new PortletDescriptionArrayHolder();
						ItemDescriptionArrayHolder userCategoryDescriptions = new ItemDescriptionArrayHolder();
						ItemDescriptionArrayHolder customUserProfileItemDescriptions = new ItemDescriptionArrayHolder();
						ItemDescriptionArrayHolder customWindowStateDescriptions = new ItemDescriptionArrayHolder();
						ItemDescriptionArrayHolder customModeDescriptions = new ItemDescriptionArrayHolder();
						CookieProtocolHolder requiresInitCookie = new CookieProtocolHolder();
						ModelDescriptionHolder registrationPropertyDescription = new ModelDescriptionHolder();
						LocalesHolder locales = new LocalesHolder();
						ResourceListHolder resourceList = new ResourceListHolder();
						ExtensionArrayHolder extensions = new ExtensionArrayHolder();
		
						getServiceDescriptionService().getServiceDescription(sd_request.getRegistrationContext(),
																			sd_request.getDesiredLocales(),
																			requiresRegistration,
																			offeredPortlets,
																			userCategoryDescriptions,
																			customUserProfileItemDescriptions,
																			customWindowStateDescriptions,
																			customModeDescriptions,
																			requiresInitCookie,
																			registrationPropertyDescription,
																			locales,
																			resourceList,
																			extensions);
						if (requiresRegistration != null) {
							sd_response = new ServiceDescription();
							sd_response.setRequiresRegistration(requiresRegistration.value);
							sd_response.setOfferedPortlets(offeredPortlets.value);				
							sd_response.setUserCategoryDescriptions(userCategoryDescriptions.value);					
							sd_response.setCustomUserProfileItemDescriptions(customUserProfileItemDescriptions.value);
							sd_response.setCustomWindowStateDescriptions(customWindowStateDescriptions.value);
							sd_response.setCustomModeDescriptions(customModeDescriptions.value);
							sd_response.setRequiresInitCookie(requiresInitCookie.value);
							sd_response.setRegistrationPropertyDescription(registrationPropertyDescription.value);
							sd_response.setLocales(locales.value);
							sd_response.setResourceList(resourceList.value);				
							sd_response.setExtensions(extensions.value);
						}	
						// If this second fetch fails through a fault handled by
						// WSRPExceptionHelper, serviceDescription keeps the first response, which
						// was obtained before registering.
						serviceDescription = sd_response;
					} catch (Fault fexc) {
						WSRPExceptionHelper.handleWSRPFault(fexc);
					} catch (RemoteException wsrpFault) {
						throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, wsrpFault);
					}
				}
			}
			// The description is cached before the descriptor is updated, so an exception from the
			// update still leaves the cache entry in place.
			serviceDescCache.put(this.objectID, serviceDescription);
			updateProducerDescriptor(serviceDescription);
		}	
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
		return serviceDescription;			
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getRegistrationData()
	 */
	public RegistrationData getRegistrationData() throws WSRPException {
		final String MN = "getRegistrationData()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		// Combines consumer-wide settings from the shared ConsumerEnvironment with this producer's
		// own registration properties. register() sends the result as it stands.
		RegistrationData regData = new RegistrationData();
		
		ConsumerEnvironment consumerEnv = ConsumerEnvironmentManager.getConsumerEnvironment();
		regData.setConsumerName(consumerEnv.getConsumerName());
		regData.setConsumerAgent(consumerEnv.getConsumerAgent());
		regData.setMethodGetSupported(consumerEnv.isMethodGetSupported());
		regData.setConsumerModes(consumerEnv.getSupportedModes());
		regData.setConsumerWindowStates(consumerEnv.getSupportedWindowStates());
		regData.setConsumerUserScopes(consumerEnv.getUserScopes());
		regData.setCustomUserProfileData(consumerEnv.getCustomUserProfileData());
		
		// This may be null when the descriptor holds no registration properties.
		regData.setRegistrationProperties(getRegistrationProperties());
		
		// The extensions of the RegistrationData are not set.
		
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
		
		return regData;
	}
	
	private Property[] getRegistrationProperties() throws WSRPException {
		final String MN = "getRegistrationProperties()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		WSRPProducerDescriptor producerDesc = getProducerDescriptor();
		Map regProperties = producerDesc.getRegistrationProperties();
		// A null or empty map yields null rather than an empty array. Otherwise each entry becomes
		// a Property, with its key as the name and its value as the string value, in the map's key
		// iteration order. Keys and values are cast to String, so any other type in the map fails
		// with ClassCastException.
		if (regProperties != null && !regProperties.isEmpty()) {
			List props = new ArrayList();
			String key;
			String value;
			Property prop;
			Iterator keys = regProperties.keySet().iterator();
			while (keys.hasNext()) {
				prop = new Property();
				key = (String)keys.next();
				value = (String)regProperties.get(key);
				prop.setName(key);
				prop.setStringValue(value);	
				props.add(prop);
			}
			
			if (isLoggingHigh)
			{
				logger.exit(112, MN);
			}
			
			return (Property[])props.toArray(new Property[0]);
		}
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
		
		return null;
	}
		
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getRegistrationContext()
	 */
	public RegistrationContext getRegistrationContext() throws WSRPException {
		final String MN = "getRegistrationContext()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		RegistrationContext regContext = null;
		
		WSRPProducerDescriptor producerDesc = getProducerDescriptor();
		String regHandle = producerDesc.getRegistrationHandle();
		// A context is built only when a handle is stored, and the state is optional. For example,
		// a stored handle with no state yields a context carrying just the handle, while no handle
		// yields null even if state bytes are stored.
		if (regHandle != null) {
			regContext = new RegistrationContext();
			regContext.setRegistrationHandle(regHandle);
			byte[] regState = producerDesc.getRegistrationState();
			if (regState != null) {
				regContext.setRegistrationState(regState);
			}
		}
		
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
		
		return regContext;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#setRegistrationContext(RegistrationContext)
	 */	
	public void setRegistrationContext(RegistrationContext registrationContext) throws WSRPException{
		final String MN = "setRegistrationContext(RegistrationContext)";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		WSRPProducerDescriptor producerDesc = getProducerDescriptor();
		// A null context clears both the handle and the state. Either way the result is persisted
		// through store(), which also refreshes the producer cache. The cached service description
		// is not touched here; register and deregister clear it themselves.
		if (registrationContext != null) {
			producerDesc.setRegistrationHandle(registrationContext.getRegistrationHandle());
			producerDesc.setRegistrationState(registrationContext.getRegistrationState());			
		}
		else {
			producerDesc.setRegistrationHandle(null);
			producerDesc.setRegistrationState(null);						
		}
		store(producerDesc);
				
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}		
	}	

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#getPortletDescription(String)
	 */
	public PortletDescription getPortletDescription(String portletHandle) throws WSRPException{
		final String MN = "getPortletDescription(String)";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		try{
			PortletDescription portDesc = null;

			// The argument check sits inside the try block, so the finally clause still logs the
			// exit when the IllegalArgumentException is thrown.
			if (portletHandle == null) {
				throw new IllegalArgumentException("The portlet handle must not be null.");
			}
			PortletDescription[] portDescs = getServiceDescription().getOfferedPortlets();
			for (int i = 0; i < portDescs.length; i++) {
				// Handles are compared as exact strings. The first offered portlet with an equal
				// handle wins, and null is returned when none matches.
				if (portDescs[i].getPortletHandle().equals(portletHandle)) {
					portDesc = portDescs[i];
					break;
				}
			}
			return portDesc;
		} finally {
			if (isLoggingHigh)
			{
				logger.exit(112, MN);
			}				
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#register(RegistrationData)
	 */
	public RegistrationContext register(RegistrationData registrationData) throws WSRPException {
		final String MN = "register(RegistrationData)";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		RegistrationContext regContext = null;
		// supportsRegistration may build the registration stub as a side effect. When it reports
		// false, the call fails with REGISTRATION_NOT_SUPPORTED before anything is sent.
		if (supportsRegistration()) {
			try {
				StringHolder registrationHandle = new StringHolder();
				ByteArrayHolder registrationState = new ByteArrayHolder();
				ExtensionArrayHolder extensionArrayHolder = new ExtensionArrayHolder();
				// Extensions travel through the holder in both directions. Those the producer
				// returns are kept only in this local holder and are not part of the returned
				// context.
				extensionArrayHolder.value = registrationData.getExtensions();
				
				getRegistrationService().register(registrationData.getConsumerName(),
										registrationData.getConsumerAgent(),
										registrationData.isMethodGetSupported(),
										registrationData.getConsumerModes(),
										registrationData.getConsumerWindowStates(),
										registrationData.getConsumerUserScopes(),
										registrationData.getCustomUserProfileData(),
										registrationData.getRegistrationProperties(),
										extensionArrayHolder,
										registrationHandle,
										registrationState);
				// If the producer returns no handle, regContext stays null, and
				// setRegistrationContext(null) then erases any previously stored handle and state.
				if (registrationHandle.value != null) {
					regContext = new RegistrationContext();
					regContext.setRegistrationHandle(registrationHandle.value);
					regContext.setRegistrationState(registrationState.value);					
				}
				// Order matters: the new context is saved first, so that the next
				// getServiceDescription call, after the cache entry is cleared, builds its request
				// with it.
				setRegistrationContext(regContext);
				// clear the stored service description because the registration context is null or new.
				clearServiceDescription();
			} catch (Fault fexc) {
				WSRPExceptionHelper.handleWSRPFault(fexc);
			} catch (RemoteException wsrpFault){
				// A transport failure names the registration endpoint in the message and keeps the
				// RemoteException as the cause.
				throw new WSRPException(ConsumerMessages.REGISTER_FAILED, new Object[] {this.getRegistrationInterfaceEndpoint()}, wsrpFault);
			}

			if (isLoggingHigh)
			{
				logger.exit(112, MN);
			}
			return regContext;		
		}
		else {
			throw new WSRPException(ConsumerMessages.REGISTRATION_NOT_SUPPORTED);
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#supportsRegistration()
	 */
	public boolean supportsRegistration() throws WSRPException {
		// Returns true when the stub already exists or can be built now. It returns false when no
		// endpoint is stored or when initialization fails with a WSRPException, which is
		// swallowed. A missing producer descriptor still propagates, because
		// getRegistrationInterfaceEndpoint is called outside the try block.
		boolean supports = false;
		if (registrationInterface == null) {
			if (this.getRegistrationInterfaceEndpoint() != null) {
				try {
					initRegistrationInterface();
				}
				catch (WSRPException e) {
					return false;
				}
				if (registrationInterface != null) {
					supports = true;
				}
			}
		}
		else {
			supports = true;
		}
		return supports;
	}
   
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#supportsPortletManagement()
	 */
	public boolean supportsPortletManagement() throws WSRPException {
		// Uses the same rules as supportsRegistration, applied to the portlet management port. A
		// successful check leaves the stub built for later calls.
		boolean supports = false;
		if (portletManagementInterface == null) {
			if (getPortletManagementInterfaceEndpoint() != null) {
				try {
					initPortletManagementInterface();
				}
				catch (WSRPException e) {
					return false;
				}
				if (portletManagementInterface != null) {
					supports = true;
				}
			}
		}
		else {
			supports = true;
		}
		return supports;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#modifyRegistration(RegistrationData)
	 */	
	public RegistrationState modifyRegistration(RegistrationData registrationData) throws WSRPException {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.Producer#deregister()
     */
	public ReturnAny deregister() throws WSRPException {
		final String MN = "deregister()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		// With no stored context there is nothing to deregister: an empty ReturnAny is returned
		// without contacting the producer.
		if (supportsRegistration()) {
			RegistrationContext regContext = getRegistrationContext();
			if (regContext != null) {
				try {
					ReturnAny any = null;
					ExtensionArrayHolder extensions = new ExtensionArrayHolder();
					
					getRegistrationService().deregister(regContext.getRegistrationHandle(), regContext.getRegistrationState(), extensions);
					// A ReturnAny is returned only when the producer sent extensions back; a
					// successful call without extensions returns null.
					if (extensions.value != null) {
						any = new ReturnAny();
						any.setExtensions(extensions.value);
					}
					// The stored context is cleared only after the producer accepted the
					// deregistration. The cached description is then dropped, because it was
					// obtained under the old registration.
					setRegistrationContext(null);
					// clear the stored service description because the old registration context is invalid.
					clearServiceDescription();
					if (isLoggingHigh)
					{
						logger.exit(112, MN);
					}
					return any;
				} catch (Fault fexc) {
					WSRPExceptionHelper.handleWSRPFault(fexc);
					// If WSRPExceptionHelper returns instead of throwing, the stored context is
					// left as it was and null is returned.
					return null;
				} catch (RemoteException e){
					throw new WSRPException(ConsumerMessages.DEREGISTER_FAILED, new Object[] {this.getRegistrationInterfaceEndpoint()},e);
				}
			}
			if (isLoggingHigh)
			{
				logger.exit(112, MN);
			}
			return new ReturnAny();
		}
		else {
			throw new WSRPException(ConsumerMessages.REGISTRATION_NOT_SUPPORTED);
		}
	}
	
	
	/*
	 * ListModel interface
	 */

	public ListModel getLocales() {
		// The producer is its own locale list model; iteration runs over the descriptor's locales,
		// as implemented by iterator() below.
		return this;
	}
	
	
	public Iterator iterator () throws ModelException
	{
		WSRPProducerDescriptor prodDesc = null;
		try {
			// Any WSRPException, such as a producer no longer in the registry, yields an empty
			// iterator rather than a ModelException.
			prodDesc = getProducerDescriptor();
			if (prodDesc != null)
			{
				return prodDesc.getLocales().iterator();			
			}
		}catch (WSRPException e)
		{}		
		return Collections.EMPTY_LIST.iterator ();
	}	
	
	public String getTitle(Locale aLocale)
	{
		try {
			// A missing descriptor is reported as a null title instead of an exception.
			// getDescription, getCreated and getLastModified follow the same pattern.
			WSRPProducerDescriptor prodDesc = getProducerDescriptor();
			return prodDesc.getTitle(aLocale);
		} catch (WSRPException e) 
		{ return null; }
	}
	

	

	public String getDescription (final Locale aLocale)
	{
		try {
			WSRPProducerDescriptor prodDesc = getProducerDescriptor();
			return prodDesc.getDescription(aLocale);
		} catch (WSRPException e) 
		{ return null; }
	}
	

	public Date getCreated()
	{
		try {
			WSRPProducerDescriptor prodDesc = getProducerDescriptor();
			return prodDesc.getCreated();
		} catch (WSRPException e) 
		{ return null; }
	}
	

	public Date getLastModified()
	{
		try {
			WSRPProducerDescriptor prodDesc = getProducerDescriptor();
			return prodDesc.getLastModified();
		} catch (WSRPException e) 
		{ return null; }
	}	
	
	/**
	 *   Initializes the registration interface
	 */
	private void initRegistrationInterface() throws WSRPException
	{
		final String MN = "initRegistrationInterface()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		try
		{
			// A new locator is created on every initialization; only the stub it produces is kept.
			WSRPServiceLocator serviceLocator = new WSRPServiceLocator();	        
			URL url = getRegistrationInterfaceURL();
			if (url != null) {
				// With no registration URL stored, REGISTRATION_NOT_SUPPORTED is thrown.
				// supportsRegistration catches it and reports false, while getRegistrationService
				// passes it on.
				registrationInterface = (serviceLocator).getWSRPRegistrationService(url);	
			}
			else
			{
			    // no registration support
			    throw new WSRPException(ConsumerMessages.REGISTRATION_NOT_SUPPORTED);
			}
		}
		catch (ServiceException e)
		{
			// Stub creation failures name the registration endpoint in the message and keep the
			// ServiceException as the cause.
			throw new WSRPException(ConsumerMessages.REGISTRATION_NOT_INIT, new Object[]{this.getRegistrationInterfaceEndpoint()}, e);
		}
		
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
	}	
	
	/**
	 *   Initializes the service description interface
	 */
	private void initServiceDescriptionInterface() throws WSRPException
	{
		final String MN = "initServiceDescriptionInterface()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		
		try
		{
			WSRPServiceLocator serviceLocator = new WSRPServiceLocator();
			// This can not be null because it is a required endpoint.
			serviceDescriptionInterface = (serviceLocator).getWSRPServiceDescriptionService(getServiceDescriptionInterfaceURL());
		}
		catch (ServiceException e)
		{
			// Builds the message argument by reading the endpoint again, which can itself throw if
			// the descriptor has disappeared in the meantime.
			throw new WSRPException(ConsumerMessages.SERVICE_DESC_NOT_INIT, new Object[]{this.getServiceDescriptionInterfaceEndpoint()}, e);
		}
		
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
	}	

	
	/**
	 *   Initializes the Markup interface
	 */
	private void initMarkupInterface() throws WSRPException 
    {
		final String MN = "initMarkupInterface()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		try
		{
			WSRPServiceLocator serviceLocator = new WSRPServiceLocator();	
			// This can not be null because it is a required endpoint.
			markupInterface = (serviceLocator).getWSRPBaseService(getMarkupInterfaceURL());
			// Use session tracking.
			((Stub)markupInterface)._setProperty(Stub.SESSION_MAINTAIN_PROPERTY, Boolean.TRUE);			
		}
		catch (ServiceException e)
		{
			// Stub creation failures name the markup endpoint in the message and keep the
			// ServiceException as the cause.
			throw new WSRPException(ConsumerMessages.MARKUP_SERV_NOT_INIT, new Object[]{this.getMarkupInterfaceEndpoint()}, e);
		}
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}		
    }
	

	/**
	 *   Initializes the portlet management interface
	 */
	private void initPortletManagementInterface() throws WSRPException 
    {
		final String MN = "initPortletManagementInterface()";
		if (isLoggingHigh)
		{
			logger.entry(112, MN);
		}
		try
		{
			WSRPServiceLocator serviceLocator = new WSRPServiceLocator();	
			URL url = getPortletManagementInterfaceURL();
			// With no portlet management URL stored, PORTLET_MANAG_NOT_SUPPORTED is thrown.
			// supportsPortletManagement turns it into false, while getPortletManagementService
			// passes it on.
			if (url != null) {
				portletManagementInterface = (serviceLocator).getWSRPPortletManagementService(url);				
			}
			else {
				throw new WSRPException(ConsumerMessages.PORTLET_MANAG_NOT_SUPPORTED);
			}
		}
		catch (ServiceException e)
		{
			// Failures while creating the stub name the portlet management endpoint in the message
			// and keep the ServiceException as the cause.
			throw new WSRPException(ConsumerMessages.PORTLET_MANGAG_NOT_INIT,
	                                    new Object[]{this.getPortletManagementInterfaceEndpoint()}, 
	                                    e);
		}		
		if (isLoggingHigh)
		{
			logger.exit(112, MN);
		}
    }	

	

}
