/*
 * Creates a WSRP producer descriptor, or updates an existing one, from values handed to the
 * command through its setters. Each setter stores its value and raises a flag in parameterSet.
 * internalExecute looks up the descriptor by the given ObjectID when one was set. If there is no
 * such descriptor, it creates one, stores it and creates a protected resource for the user. It
 * then copies only the flagged values into the descriptor through populateProducerDescriptor and
 * stores it again. isAuthorized checks the caller's add-producer permission, and reset clears all
 * state so the instance can be reused.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.LocalizedSetter;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.Property;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class ImportProducerCommand extends AuthorizedCommand implements LocalizedSetter {

	/**
	 * One descriptor home, looked up once when the class loads, is shared by every instance of the
	 * command for finding and creating descriptors.
	 */
	private static final WSRPProducerDescriptorHome prodDescHome =
		(WSRPProducerDescriptorHome) ResourceHomeFactory.getResourceHome(
			WSRPProducerDescriptorHome.class,
			null);

	private String title = null;
	private String wsdlUrl = null;
	private boolean isRegistrationRequired = false;
	private String registrationHandle = null;
	private Localized localized = null;
	/* import command specific fields */
	private boolean iForceCreation = false;
	private int initCookiePolicy = 0;
	private ObjectID oid = null;
	private byte[] registrationState;
	/**
	 * Used as a set of attribute names: each key maps to Boolean.TRUE, so repeated names collapse
	 * into one entry.
	 */
	private Map userAttributes = new HashMap();
	private Map registrationProperties = new HashMap();
	private Map titleMap = new HashMap();
	private Map descriptionMap = new HashMap();
	private Map localeMap = new HashMap();
	private String serviceDescriptionUrl = null;
	private String registrationUrl = null;
	private String markupUrl = null;
	private String portletManagementUrl = null;
	private boolean isWSPProducer = false;
	private WSRPProducerDescriptor producerDesc = null;
	private boolean registrationParameterSet = false;
	/**
	 * Filled in by isAuthorized, together with the inherited acPrincipal.
	 */
	private AccessControl ac = null;
	/*
	 * This array is used to mark which parameter were specified with the setX methods.
	 * It is needed for the combined update operations (populateProducerDescriptor())
	 * where only properties are updated whose corresponding value has been changed explicitly.
	 */
	private boolean parameterSet[] =
		//TITLE, WSDL, REG_REQ, LOCAL_INFO, REG_HAND, REG_PROP, USR_ATTR,
		// REG_STATE, REG URL, LOCALE, INIT POLICY, SERV DESC URL, MARKUP,
		// PORTLET MNGR URL, IS WSPPRODUCER, DESC
		{ false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };
	// values for putting the index into the array (only for readability)
	private static final int PARAM_TITLE = 0;
	private static final int PARAM_WSDL_URL = 1;
	private static final int PARAM_REG_REQUIRED = 2;
	private static final int PARAM_LOCAL_INFO = 3;
	private static final int PARAM_REG_HANDLE = 4;
	private static final int PARAM_REG_PROPERTY = 5;
	private static final int PARAM_USER_ATTR = 6;
	private static final int PARAM_REG_STATE = 7;
	private static final int PARAM_REG_URL = 8;
	private static final int PARAM_LOCALE = 9;
	private static final int PARAM_INIT_COOKIE_POLICY = 10;
	private static final int PARAM_SERVICE_DESCRIPTION_URL = 11;
	private static final int PARAM_MARKUP_URL = 12;
	private static final int PARAM_PORTLET_MANAGEMENT_URL = 13;
	private static final int PARAM_IS_WSP_PRODUCER = 14;
	private static final int PARAM_DESCRIPTION = 15;

	private static final int LOD_TITLE = 0;
	private static final int LOD_DESCRIPTION = 1;
	/**
	 * Used only as the initial capacity of localeData, both here and in reset.
	 */
	private static final int LOD_N_ENTRIES = 2;

	private Map localeData = new HashMap(LOD_N_ENTRIES);

	public boolean isReadyToCallExecute() {
		// The same three values that checkParameters reports as missing; the superclass is asked
		// only when all three are present.
		boolean requiredParametersSet = (markupUrl != null) && (serviceDescriptionUrl != null) && (localized != null);
		if (requiredParametersSet) {
			return super.isReadyToCallExecute();
		} else {
			return false;
		}
	}

	public void reset() {
		super.reset();
		title = null; wsdlUrl = null; isRegistrationRequired = false; registrationHandle = null;
		localized = null; iForceCreation = false; initCookiePolicy = 0; oid = null; registrationState = null;
		userAttributes = new HashMap(); registrationProperties = new HashMap();
		titleMap = new HashMap(); descriptionMap = new HashMap(); localeMap = new HashMap();
		serviceDescriptionUrl = null; registrationUrl = null; markupUrl = null; portletManagementUrl = null;
		isWSPProducer = false; producerDesc = null; registrationParameterSet = false; ac = null;
		// Clearing the flags matters as much as clearing the values, because
		// populateProducerDescriptor decides what to write from the flags alone, and stale flags
		// would reapply old values on reuse.
		java.util.Arrays.fill(parameterSet, false);
		localeData = new HashMap(LOD_N_ENTRIES);
	}

	public void setLocalizedInformation(Localized aLocalized) {
		localized = aLocalized;
		parameterSet[PARAM_LOCAL_INFO] = true;
	}

	/**
	 * Titles are kept per locale, so a second call for the same locale replaces the first; null
	 * locale or title is rejected at once rather than at execute time.
	 */
	public void setTitle(Locale aLocale, String aTitle) {
		if (aLocale == null) {
			throw new IllegalArgumentException("'key' must not be null.");
		}
		if (aTitle == null) {
			throw new IllegalArgumentException("'value' must not be null.");
		}
		titleMap.put(aLocale, aTitle);
		parameterSet[PARAM_TITLE] = true;
	}

	public void setDescription(Locale aLocale, String aDescription) {
		if (aLocale == null) {
			throw new IllegalArgumentException("'key' must not be null.");
		}
		if (aDescription == null) {
			throw new IllegalArgumentException("'value' must not be null.");
		}
		descriptionMap.put(aLocale, aDescription);
		parameterSet[PARAM_DESCRIPTION] = true;
	}

	public void setRegistrationRequired(boolean state) {
		isRegistrationRequired = state;
		parameterSet[PARAM_REG_REQUIRED] = true;
	}

	/**
	 * A null handle is accepted and, because the flag is raised, is later written to the
	 * descriptor as is.
	 */
	public void setRegistrationHandle(String aHandle) {
		registrationHandle = aHandle;
		parameterSet[PARAM_REG_HANDLE] = true;
	}

	public void setServiceDescriptionURL(String aURL) {
		serviceDescriptionUrl = aURL;
		parameterSet[PARAM_SERVICE_DESCRIPTION_URL] = true;
	}

	public void setMarkupURL(String aURL) {
		markupUrl = aURL;
		parameterSet[PARAM_MARKUP_URL] = true;
	}

	public void setRegistrationURL(String aURL) {
		registrationUrl = aURL;
		parameterSet[PARAM_REG_URL] = true;
	}

	public void setPortletManagementURL(String aURL) {
		portletManagementUrl = aURL;
		parameterSet[PARAM_PORTLET_MANAGEMENT_URL] = true;
	}

	public void setInitCookiePolicy(int aPolicy) {
		initCookiePolicy = aPolicy;
		parameterSet[PARAM_INIT_COOKIE_POLICY] = true;
	}

	/**
	 * No flag is raised: the oid only decides whether internalExecute looks up an existing
	 * descriptor and which ID a new one gets.
	 */
	public void setObjectID(ObjectID oid) {
		this.oid = oid;
	}

	/**
	 * The array reference is stored as given and passed on to the descriptor unchanged.
	 */
	public void setRegistrationState(byte[] aState) {
		registrationState = aState;
		parameterSet[PARAM_REG_STATE] = true;
	}

	public void setUserAttribute(String name) {
		userAttributes.put(name, Boolean.TRUE);
		parameterSet[PARAM_USER_ATTR] = true;
	}

	public void setWsdlUrl(String producerWsdlUrl) {
		this.wsdlUrl = producerWsdlUrl;
		parameterSet[PARAM_WSDL_URL] = true;
	}

	public void setWSPProducer(boolean isWSPProducer) {
		this.isWSPProducer = isWSPProducer;
		parameterSet[PARAM_IS_WSP_PRODUCER] = true;
	}

	/**
	 * Name and string value are read at add time; a later property with the same name replaces the
	 * earlier value.
	 */
	public void addRegistrationProperty(Property property) {
		if (property == null) {
			throw new IllegalArgumentException("'property' must not be null.");
		}
		String key = property.getName();
		String value = property.getStringValue();
		if (key == null) {
			throw new IllegalArgumentException("'key' must not be null.");
		}
		if (value == null) {
			throw new IllegalArgumentException("'value' must not be null.");
		}
		registrationProperties.put(key, value);
		parameterSet[PARAM_REG_PROPERTY] = true;
	}

	/**
	 * Valid only after internalExecute has set producerDesc; on a fresh or reset command the field
	 * is null.
	 */
	public ObjectID getObjectID() {
		return producerDesc.getObjectID();
	}

	public void addLocale(Locale aLocale, String title, String description) {
		if (aLocale == null) {
			throw new IllegalArgumentException("'key' must not be null.");
		}
		if (title == null) {
			throw new IllegalArgumentException("'value' must not be null.");
		}
		if (description == null) {
			throw new IllegalArgumentException("'value' must not be null.");
		}
		// Stored as a two-element array, title at index 0 and description at index 1, which is the
		// order populateProducerDescriptor reads them.
		localeMap.put(aLocale, new String[] { title, description });
		parameterSet[PARAM_LOCALE] = true;
	}

	public void addLocale(Locale aLocale) {
		if (aLocale == null) {
			throw new IllegalArgumentException("'key' must not be null.");
		}
		// A locale added this way reaches the descriptor with null title and null description.
		localeMap.put(aLocale, new String[] { null, null });
		parameterSet[PARAM_LOCALE] = true;
	}

	/**
	 *  Fills the WSRPProducerDescriptor with values gathered from the command. 
	 */
	protected void populateProducerDescriptor() throws CommandException {
		// Every block below runs only when its flag is set, so a value never set on this command
		// leaves the descriptor's current value untouched.
		if (parameterSet[PARAM_INIT_COOKIE_POLICY]) {
			producerDesc.setInitCookiePolicy(initCookiePolicy);
		}
		if (parameterSet[PARAM_MARKUP_URL]) {
			producerDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP, markupUrl);
		}
		if (parameterSet[PARAM_PORTLET_MANAGEMENT_URL]) {
			producerDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_PORTLET_MANAGEMENT, portletManagementUrl);
		}
		if (parameterSet[PARAM_REG_HANDLE]) {
			producerDesc.setRegistrationHandle(registrationHandle);
		}
		// Registration properties are replaced as a whole: all existing ones are removed before
		// the new map is written, so an added property set containing only "a" leaves only "a" on
		// the descriptor.
		if (parameterSet[PARAM_REG_PROPERTY]) {
			// first clean up, property by property
			Map regProps = producerDesc.getRegistrationProperties();
			if (regProps!=null) {
			    // Keys are copied to an array first, so the removals below do not run over the key
			    // set while it may be changing.
			    String keys[] = (String[]) regProps.keySet().toArray(new String[0]);
			    for (int i = 0; i < keys.length; i++) {
				    producerDesc.removeRegistrationProperty(keys[i]);
			    }
			}
			// now set the new properties
			Iterator iterat = registrationProperties.keySet().iterator();
			while (iterat.hasNext()) {
				String name = (String) iterat.next();
				producerDesc.setRegistrationProperty(name, (String) registrationProperties.get(name));
			}
		} // regProps were set at all
		// Titles are merged per locale; locales absent from titleMap keep whatever title the
		// descriptor already has.
		if (parameterSet[PARAM_TITLE]) {
			Iterator it = titleMap.keySet().iterator();
			while (it.hasNext()) {
				Locale loc = (Locale) it.next();
				producerDesc.setTitle(loc, (String) titleMap.get(loc));
			}
		}
		if (parameterSet[PARAM_DESCRIPTION]) {
			Iterator iter = descriptionMap.keySet().iterator();
			while (iter.hasNext()) {
				Locale loc = (Locale) iter.next();
				producerDesc.setDescription(loc, (String) descriptionMap.get(loc));
			}
		}
		// when a localized is specified, we use those values.
		if (parameterSet[PARAM_LOCAL_INFO]) {
			// iterate over those locales
			Iterator iter = null;
			try {
				// A ModelException from the Localized object is reported as an
				// invalid-localized-parameter command error.
				iter = localized.getLocales().iterator();
			} catch (ModelException me) {
				throwCommandException(WsrpCommandMessages.PARAM_LOCALIZED_INVALID_0, me);
			}
			while (iter.hasNext()) {
				Locale aLocale = (Locale) iter.next();
				String aTitle = localized.getTitle(aLocale);
				String aDescription = localized.getDescription(aLocale);
				producerDesc.addLocale(aLocale, aTitle, aDescription);
			}
		}
		// iterate over it's elements and set appropriate values.
		if (parameterSet[PARAM_LOCALE]) {
			Iterator iterator = localeMap.keySet().iterator();
			while (iterator.hasNext()) {
				Locale loc = (Locale) iterator.next();
				String[] params = (String[]) localeMap.get(loc);
				// 0 - title, 1 - description
				//this flag is turned on if the command is invoked with addLocale(...)
				producerDesc.addLocale(loc, params[0], params[1]);
			}
		}
		if (parameterSet[PARAM_REG_REQUIRED]) {
			producerDesc.setRegistrationRequired(isRegistrationRequired);
		}
		if (parameterSet[PARAM_REG_STATE]) {
			producerDesc.setRegistrationState(registrationState);
		}
		if (parameterSet[PARAM_REG_URL]) {
			producerDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_REGISTRATION, registrationUrl);
		}
		if (parameterSet[PARAM_SERVICE_DESCRIPTION_URL]) {
			producerDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_SERVICE_DESCRIPTION, serviceDescriptionUrl);
		}
		if (parameterSet[PARAM_USER_ATTR]) {
			// User attributes, like registration properties, are replaced wholesale: existing ones
			// are removed before the collected names are set.
			producerDesc.removeUserAttributes();
			Iterator iter = userAttributes.keySet().iterator();
			while (iter.hasNext()) {
				producerDesc.setUserAttribute((String) iter.next());
			}
		}
		if (parameterSet[PARAM_WSDL_URL]) {
			producerDesc.setWsdlURL(wsdlUrl);
		}
		if (parameterSet[PARAM_IS_WSP_PRODUCER]) {
			producerDesc.setWSPProducer(isWSPProducer);
		}
	}

	/**
	 * Each missing value is registered first and all are reported by the single
	 * throwMissingParameterException call that follows.
	 */
	protected void checkParameters() throws CommandException {
		if (localized == null)
			addMissingParameter("Localized");
		if (markupUrl == null)
			addMissingParameter("Markup Url");
		if (serviceDescriptionUrl == null)
			addMissingParameter("Service Description Url");
		throwMissingParameterException();
	}

	protected boolean isAuthorized() throws AuthorizationDataException {
		// Keeps the access control object and principal in fields; the permission checked is the
		// consumer's add-producer permission, so updating an existing descriptor is authorized the
		// same way as creating one.
		ac = ACManager.getAccessControl();
		acPrincipal = ac.createPrincipal(user);
		PermissionCollection createProducerPermissions =
			ac.getWSRPConsumerPermissionFactory().getAddProducerPermissions();
		return ac.hasPermission(acPrincipal, createProducerPermissions);
	}

	protected void internalExecute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "internalExecute");
		}

		// look up an existing descriptor only if an oid was set
		if (oid != null) {
			// find out whether a descriptor with this OID exists in the DB
			try {
				// A null result, as well as an unset oid, leads to the creation branch below.
				producerDesc = prodDescHome.find(oid);
			} catch (DataBackendException dbe) {
				throwCommandException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] { oid }, dbe);
			}
		}
		// create a new descriptor and set it's ID if item was not found in DB
		if (producerDesc == null) {
		    // logging	
			if (logger.isLogging(110)) {
				logger.text(110, "internalExecute", new StringBuffer().append("Created new Producer with OID").append(oid).toString());
			}
			// The new descriptor takes the given oid, which is null here when no oid was set.
			producerDesc = prodDescHome.create();
			producerDesc.setObjectID(oid);
			// store it in the DB
			try {
				// The descriptor is stored before the protected resource is created, so the
				// resource is registered against its persisted ObjectID for the current user.
				producerDesc.store();
				CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
				cprc.setResource(producerDesc.getObjectID());
				cprc.setUser(user);
				cprc.execute();
			} catch (DataBackendException dbe) {
				// Both backend and concurrent-modification failures are reported with the same
				// write-error message carrying the descriptor's ID; a CommandException from the
				// resource command propagates unchanged.
				throwCommandException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] { producerDesc.getObjectID()}, dbe);
			} catch (ConcurrentModificationException cme) {
				throwCommandException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] { producerDesc.getObjectID()}, cme);
			}
		}
		// all checks have been done, lets see what we have where, and how it should be set
		populateProducerDescriptor();
		// persist the populated descriptor
		try {
			// This second store persists everything populateProducerDescriptor wrote; failures are
			// mapped to the same write-error message as above.
			producerDesc.store();
		} catch (DataBackendException dbe) {
			throwCommandException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] { producerDesc.getObjectID()}, dbe);
		} catch (ConcurrentModificationException cme) {
			throwCommandException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] { producerDesc.getObjectID()}, cme);
		}
		// log file
		if (logger.isLogging(111)) {
			// The populated and stored descriptor is passed to the exit trace.
			logger.exit(111, "internalExecute", producerDesc);
		}
	}

}
