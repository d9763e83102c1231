package com.ibm.wps.pb.property;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.CreatePortletPropertySetCommand;
import com.ibm.wps.command.propertybroker.action.DeletePortletPropertySetCommand;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.command.propertybroker.action.QueryPortletPropertySetCommand;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.services.localizer.Localizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * This class implements the methods to get and set all the attributes of the
 * Property interface.
 */
public class PropertyImpl implements Property, Serializable {

	private static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

	private static Logger log = LogManager.getLogManager().getLogger(PropertyImpl.class);

	private static final String DEFAULT_NAMESPACE = "";

	private static final String DEFAULT_SCHEMA_LOCATION = "";

	private static final String DEFAULT_TYPE = "";

	private static final String DEFAULT_CLASS = "java.lang.String";

	/**
	 * This is the same value that isDirectionValid and toString treat as IN.
	 */
	private static final int DEFAULT_DIRECTION = 41;

	public static final String DEFAULT_NAME = "";

	private String namespace = DEFAULT_NAMESPACE; // optional

	private String type = DEFAULT_TYPE;

	private String schemaLocation = DEFAULT_SCHEMA_LOCATION; // optional, not persisted

	private String name = DEFAULT_NAME;

	private String javaType = DEFAULT_CLASS;

	private String description = "";

	private String title = "";

	private int direction = DEFAULT_DIRECTION;

	private String defaultValue = null; // optional

	private ObjectID cpid = null;

	private ObjectID guid = null;

	private ObjectID piid = null;

	private String nlsFileName = null; // used for nls lookups

	/**
	 * Being transient, the context is lost on serialization, and convertToPropertyStub then uses
	 * the per-locale maps.
	 */
	private transient PortletContext context = null; // used for nls lookups in portal

	private Locale[] locales = null; // used for nls lookups in portal

	private Map localTitleMap = new HashMap(); // used for nls lookups in portlet container

	private Map localDescrMap = new HashMap(); // used for nls lookups in portlet container

	/**
	 * The three legal directions are 41 (IN), 42 (OUT) and this value, matching isDirectionValid.
	 */
	public static final int INOUT = 43;

	/**
	 * Used to indicate that java object data is bound to the xml in a
	 * JAXB-based fashion.
	 */
	private static short XML_BINDING_TYPE_JAXB = 0x33;

	/**
	 * Used to indicate that java object data is bound to the xml in a custom
	 * fashion.
	 */
	private static short XML_BINDING_TYPE_CUSTOM = 0x34;

	/**
	 * Constructor. All fields keep their default values.
	 */
	public PropertyImpl() {
	}

	/**
	 * Constructor. Copy fields from the given PropertyStub.
	 * 
	 * @param ps
	 *            property stub
	 */
	public PropertyImpl(PropertyStub ps) {

		namespace = ps.getNamespace();
		type = ps.getPropertyType();
		name = ps.getPropertyName();
		javaType = ps.getJavaClass();
		defaultValue = ps.getDefaultValue();
		// schemaLocation is not saved/restored by property broker service
		direction = convertStringToPropertyInt(ps.getPropertyDirection());
		cpid = ps.getCpid();
		guid = ps.getGuid();

		// Only locales known to the JVM are probed. A localized stub stored for any other locale
		// is never copied into the maps or the locale list.
		Locale[] _locales = Locale.getAvailableLocales();

		// Create a list of the currently supported locales.
		ArrayList supportedLocaleList = new ArrayList();

		for (int i = 0; i < _locales.length; i++) {
			LocalizedStub ls = ps.getLocalizedStub(_locales[i]);
			if (ls != null) {
				localTitleMap.put(ls.getLocale(), ls.getTitle());
				localDescrMap.put(ls.getLocale(), ls.getDescripten());
				supportedLocaleList.add(_locales[i]);
			}
		}
		// Only locales that had a localized stub are listed, so the array is empty, not null, when
		// none matched.
		this.locales = (Locale[]) supportedLocaleList.toArray(new Locale[0]);
		// Title and description are null when the stub has no entry for the localizer's default
		// locale. getTitle(Locale) and getDescription(Locale) then fall back to null.
		title = (String) localTitleMap.get(Localizer.getDefault());
		description = (String) localDescrMap.get(Localizer.getDefault());
	}

	/**
	 * Constructor. The owner is the cpid of the given portlet settings.
	 * 
	 * @param settingsOwner
	 * @exception InvalidPropertyException
	 *                Thrown if the owner is null
	 */
	public PropertyImpl(PortletSettings settingsOwner) throws InvalidPropertyException {

		if (settingsOwner == null) {
			throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { settingsOwner });
		}

		this.cpid = PortletUtils.getCpid(settingsOwner);
	}

	/**
	 * Constructor. The owner is the given cpid.
	 * 
	 * @param owner
	 * @exception InvalidPropertyException
	 *                Thrown if the owner is null
	 */
	public PropertyImpl(ObjectID owner) throws InvalidPropertyException {

		if (owner == null) {
			throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { owner });
		}

		this.cpid = owner;
	}

	/**
	 * Get name
	 */
	public String getName() {

		return name;
	}

	/**
	 * Get namespace
	 */
	public String getNamespace() {

		return namespace;
	}

	/**
	 * Get type
	 */
	public String getType() {

		return type;
	}

	public String getSchemaLocation() {
		return schemaLocation;
	}

	/**
	 * Get the fully qualified type name
	 */
	public String getClassname() {

		return javaType;
	}

	/**
	 * Get the direction
	 */
	public int getDirection() {

		return direction;
	}

	/**
	 * Get the title
	 */
	public String getTitle() {

		return title;
	}

	/**
	 * Get the description key
	 */
	public String getDescription() {

		return description;
	}

	/**
	 * Get the default value
	 */
	public String getDefaultValue() {

		return defaultValue;
	}

	/**
	 * Returns the localized title for a given locale.
	 */
	public String getTitle(Locale locale) {

		// The lookup falls back from the exact locale, to language plus country (only when the
		// variant is not blank), to language alone, to the default title. For example, en_US_X
		// tries en_US_X, then en_US, then en. A null locale with no null key in the map throws
		// NullPointerException.
		String localTitle = (String) localTitleMap.get(locale);

		// If no value, and the locale has a variant,
		// look for the language and country.
		if (localTitle == null) {
			String variant = locale.getVariant();
			if (variant != null && !variant.trim().equals("")) {
				Locale novLocale = new Locale(locale.getLanguage(), locale.getCountry());
				localTitle = (String) localTitleMap.get(novLocale);
			}
		}

		// If there is still no value, look for it
		// using the language.
		if (localTitle == null) {
			Locale nolLocale = new Locale(locale.getLanguage(), "");
			localTitle = (String) localTitleMap.get(nolLocale);
		}

		// Default to the default title.
		if (localTitle == null) {
			localTitle = this.title;
		}

		return localTitle;
	}

	/**
	 * Returns the description for a given locale.
	 */
	public String getDescription(Locale locale) {

		// This uses the same fallback chain as getTitle(Locale), applied to the description map.
		String localDescr = (String) localDescrMap.get(locale);

		// If no value, and the locale has a variant,
		// look for the language and country.
		if (localDescr == null) {
			String variant = locale.getVariant();
			if (variant != null && !variant.trim().equals("")) {
				Locale novLocale = new Locale(locale.getLanguage(), locale.getCountry());
				localDescr = (String) localDescrMap.get(novLocale);
			}
		}

		// If there is still no value, look for it
		// using the language.
		if (localDescr == null) {
			Locale nolLocale = new Locale(locale.getLanguage(), "");
			localDescr = (String) localDescrMap.get(nolLocale);
		}

		// Default to the default description.
		if (localDescr == null) {
			localDescr = this.description;
		}

		return localDescr;

	}

	/**
	 * Get the owner id
	 */
	public Object getOwnerId() {

		return cpid;
	}

	/**
	 * Return true if the PortletSettings object whose id is passed is the
	 * owner.
	 */
	public boolean isImplementedBy(PortletSettings caller) {
		// This requires an owner. A property built with the no-argument constructor and no
		// setOwnerId call throws NullPointerException here.
		return this.cpid.equals(PortletUtils.getCpid(caller));
	}

	// nls utility method for use in portal
	public String getNlsFileName() {
		return nlsFileName;
	}

	// nls utility method for use in portal
	public PortletContext getPortletContext() {
		return context;
	}

	/**
	 * Get the guid
	 */
	public ObjectID getGuid() {

		return guid;
	}

	/**
	 * Returns the list of supported locales.
	 */
	public Locale[] getLocales() {
		// The stored array itself is returned, so changes made by the caller affect this property.
		return locales;
	}

	/**
	 * Set the property name
	 */
	public void setName(String name) {

		if (name == null) {
			name = DEFAULT_NAME;
		}
		this.name = name;
	}

	/**
	 * Sets the namespace
	 */
	public void setNamespace(String namespace) {

		if (namespace == null) {
			namespace = DEFAULT_NAMESPACE;
		}
		this.namespace = namespace;
	}

	/**
	 * Sets the type
	 */
	public void setType(String type) {

		if (type == null) {
			type = DEFAULT_TYPE;
		}
		this.type = type;

	}

	/**
	 * Sets the schemaLocation.
	 * 
	 * @param schemaLocation
	 *            the location of the schema file
	 */
	public void setSchemaLocation(String schemaLocation) {

		if (schemaLocation == null) {
			schemaLocation = DEFAULT_SCHEMA_LOCATION;
		}
		this.schemaLocation = schemaLocation;
	}

	/**
	 * Set the fully qualified type name
	 */
	public void setClassname(String javaType) {

		if (javaType == null) {
			javaType = DEFAULT_CLASS;
		}
		this.javaType = javaType;
	}

	/**
	 * Set the direction, must be IN, OUT or INOUT.
	 * 
	 * @exception InvalidPropertyException
	 *                if not one of the legal values
	 */
	public void setDirection(int direction) throws InvalidPropertyException {

		if (!isDirectionValid(direction)) {
			throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { new Integer(
					direction) });
		}

		this.direction = direction;
	}

	/**
	 * Set the title
	 * 
	 * @param title
	 *            string
	 */
	public void setTitleKey(String title) {

		setTitle(title);
	}

	/**
	 * Sets the title.
	 */
	public void setTitle(String title) {

		if (title == null) {
			title = "";
		}
		this.title = title;
		// The title is also recorded under Locale.US. A later getTitle(Locale.US) or a map-based
		// stub conversion returns this value, replacing any earlier US entry.
		this.localTitleMap.put(Locale.US, title);
	}

	/**
	 * Set the description key
	 * 
	 * @param description
	 *            key
	 */
	public void setDescriptionKey(String description) {

		setDescription(description);
	}

	/**
	 * Sets the description
	 */
	public void setDescription(String description) {

		if (description == null) {
			description = "";
		}
		this.description = description;
		// The description is also recorded under Locale.US, mirroring setTitle.
		this.localDescrMap.put(Locale.US, description);
	}

	/**
	 * Set the default value
	 */
	public void setDefaultValue(String defaultValue) {

		this.defaultValue = defaultValue;
	}

	/**
	 * Set the owner (implementing portlet) of this property.
	 * 
	 * @param settings
	 *            of the portlet implementing this property
	 * @exception InvalidPropertyException
	 *                if input parm is null
	 */
	public void setOwnerId(PortletSettings settings) throws InvalidPropertyException {

		if (settings == null) {
			throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
					new Object[] { new Integer(direction) });
		}

		this.cpid = PortletUtils.getCpid(settings);
	}

	/**
	 * Set the owner (implementing portlet) of this property.
	 * 
	 * @param cpid
	 *            of the portlet implementing this property
	 * @exception InvalidPropertyException
	 *                if input parm is null
	 */
	public void setOwnerId(ObjectID cpid) throws InvalidPropertyException {

		if (cpid == null) {
			throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
					new Object[] { new Integer(direction) });
		}

		this.cpid = cpid;
	}

	/**
	 * A non-null file name switches convertToPropertyStub to resource-file lookups when a context
	 * is present. The locales array replaces any list set earlier.
	 */
	public void setLocalizationInfo(String nlsFileName, PortletContext context, Locale[] locales) {
		this.nlsFileName = nlsFileName;
		this.context = context;
		this.locales = locales;
	}

	/**
	 * Sets the array of supported locales.
	 */
	public void setLocales(Locale[] locales) {
		this.locales = locales;
	}

	/**
	 * Sets the titles per locale.
	 */
	public void setTitles(Map titleMap) {
		// The given map is stored by reference, so later changes by the caller are visible here.
		// setTitle also writes its Locale.US entry into this map.
		this.localTitleMap = titleMap;
	}

	/**
	 * Sets the descriptions per locale.
	 */
	public void setDescriptions(Map descrMap) {
		// The given map is stored by reference, so later changes by the caller are visible here,
		// and setDescription writes its Locale.US entry into it.
		this.localDescrMap = descrMap;
	}

	/**
	 * Gets the titles per locale.
	 */
	private Map getTitleMap() {
		return localTitleMap;
	}

	/**
	 * Gets the descriptions per locale.
	 */
	private Map getDescriptionMap() {
		return localDescrMap;
	}

	/**
	 * Sets the guid.
	 */
	public void setGuid(ObjectID guid) {
		this.guid = guid;
	}

	/**
	 * Sets the piid.
	 */
	public void setPiid(ObjectID piid) {
		this.piid = piid;
	}

	/**
	 * Gets the piid.
	 */
	public ObjectID getPiid() {
		return this.piid;
	}

	/**
	 * Compares for equality based on name, type, namespace, javaType and
	 * direction.
	 */
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}

		if (obj instanceof PropertyImpl) {
			PropertyImpl other = (PropertyImpl) obj;

			// Owner, guid, piid, title, description and default value are ignored, so properties
			// owned by different portlets can be equal. The setters keep these five fields
			// non-null, but the PropertyStub constructor copies the stub's values as given.
			if (name.equals(other.name) && type.equals(other.type) && namespace.equals(other.namespace)
					&& javaType.equals(other.javaType) && direction == other.direction) {
				return true;
			}
			return false;
		}

		return false;
	}

	/**
	 * Returns a hash code value for the object.
	 */
	public int hashCode() {

		// Every partial result is reduced modulo this constant. As an int it is negative
		// (-88216401), and Java's % keeps the sign of the dividend. So the result always stays
		// below 88,216,401 in magnitude and the final int cast loses nothing.
		final int largeInt = 0xfabdecaf;

		long result = 17;

		// For example, with name "" the first step gives (37 * 17 + 0) % largeInt = 629. The
		// fields are the same five used by equals, so equal properties hash equally.
		result = (37 * result + name.hashCode()) % largeInt;
		result = (37 * result + javaType.hashCode()) % largeInt;
		result = (37 * result + type.hashCode()) % largeInt;
		result = (37 * result + namespace.hashCode()) % largeInt;
		result = (37 * result + direction) % largeInt;

		return (int) result;
	}

	/**
	 * Convert to a string for display
	 */
	public String toString() {

		String dirString = "UNKNOWN";

		// A direction outside 41 to 43 is shown as UNKNOWN rather than rejected.
		if (direction == 41) {
			dirString = "IN";
		}
		else if (direction == 42) {
			dirString = "OUT";
		}
		else if (direction == INOUT) {
			dirString = "INOUT";
		}

		StringBuffer buffer = new StringBuffer();

		buffer.append("\n****begin property dump\n");
		buffer.append("guid = ").append(this.guid).append("\n");
		buffer.append("cpid = ").append(this.cpid).append("\n");
		buffer.append("piid = ").append(this.piid).append("\n");
		buffer.append("name = ").append(this.name).append("\n");
		buffer.append("type = ").append(this.type).append("\n");
		buffer.append("namespace = ").append(this.namespace).append("\n");
		buffer.append("class = ").append(this.javaType).append("\n");
		buffer.append("direction = ").append(dirString).append("\n");
		buffer.append("title key = ").append(this.title).append("\n");
		buffer.append("description key = ").append(this.description).append("\n");
		buffer.append("nls file name = ").append(this.nlsFileName).append("\n");
		buffer.append("\n****end property dump\n");

		return buffer.toString();
	}

	/**
	 * Make a string representation of an array of properties.
	 * 
	 * @param propertyArray
	 *            the array of properties
	 * @return a String object for displaying properties
	 */
	public static String toString(Property[] propertyArray) {

		// Return empty string if nothing there
		if (propertyArray == null || propertyArray.length == 0) {
			return "";
		}

		StringBuffer buffer = new StringBuffer();

		buffer.append("\n####begin properties dump\n");
		for (int i = 0; i < propertyArray.length; i++) {
			buffer.append(propertyArray[i].toString()).append("\n");
		}
		buffer.append("\n####end properties dump\n");

		return buffer.toString();
	}

	/**
	 * Compares two properties for compatibility, which is equal type and
	 * namespace.
	 */
	public static boolean isSameQualifiedType(Property p1, Property p2) {

		// Both type and namespace must match, and two nulls count as a match. For example, type
		// "zip" with a null namespace on both sides is the same qualified type. Null p1 or p2
		// throws NullPointerException.
		if ((p1.getType() != null && p1.getType().equals(p2.getType()) || p1.getType() == null && p2.getType() == null)
				&& (p1.getNamespace() != null && p1.getNamespace().equals(p2.getNamespace()) || p1.getNamespace() == null
						&& p2.getNamespace() == null)) {
			return true;
		}

		return false;
	}

	/**
	 * Creates a new property with the namespace, type, classname and
	 * direction of the given property and the default name.
	 * 
	 * @param property
	 *            The property which defines the type chosen
	 * @return a new property
	 */
	public static Property createTypeFromProperty(Property property) throws InvalidPropertyException {

		PropertyImpl newProp = new PropertyImpl();
		newProp.setNamespace(property.getNamespace());
		newProp.setType(property.getType());
		newProp.setClassname(property.getClassname());
		newProp.setName(DEFAULT_NAME);
		// setDirection validates the value, so a source property with an out-of-range direction
		// makes this throw InvalidPropertyException.
		newProp.setDirection(property.getDirection());
		return newProp;
	}

	/**
	 * This method will create a cloned property, but set the direction to
	 * whatever is input. Only namespace, type, classname, name, piid and
	 * owner are copied.
	 * 
	 * @param _property
	 *            The property to be cloned
	 * @param direction
	 *            The intended direction
	 * @return a new property
	 */
	public static Property clonePropertyChangingDirection(Property _property, int direction) throws InvalidPropertyException {

		// Both argument kinds are cast to PropertyImpl, so another Property implementation throws
		// ClassCastException. A property without an owner makes setOwnerId throw
		// InvalidPropertyException.
		PropertyImpl property = (PropertyImpl) _property;
		PropertyImpl newProp = new PropertyImpl();

		newProp.setNamespace(property.getNamespace());
		newProp.setType(property.getType());
		newProp.setClassname(property.getClassname());
		newProp.setName(property.getName());
		newProp.setDirection(direction);
		newProp.setPiid(property.getPiid());
		newProp.setOwnerId((ObjectID) property.getOwnerId());

		return newProp;
	}

	/*
	 * all of the utility methods to deal with property definitions for the db
	 * interfaces
	 */

	/**
	 * Method is called to replace all null string values in the property object
	 * with empty ""'s
	 */
	private void fixNulls() {

		if (namespace == null) {
			namespace = "";
		}

		if (type == null) {
			type = "";
		}

		if (name == null) {
			name = "";
		}

		if (javaType == null) {
			javaType = "";
		}

		if (description == null) {
			description = "";
		}
	}

	/**
	 * Check whether a given direction of event is valid (in, out or inout).
	 * 
	 * @param direction
	 *            of property.
	 * @return true if the direction is in, out or inout.
	 */
	public static boolean isDirectionValid(int direction) {
		if (direction != 41 && direction != 42 && direction != PropertyImpl.INOUT) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Adds a set of Properties to a user and associates them with a portlet.
	 * Properties are stored as a group. Existing properties are deleted first
	 * if deleteOld is set.
	 * 
	 * @param request
	 *            incoming request
	 * @param user
	 *            to which the properties are associated.
	 * @param cpid
	 *            of portlet to which properties are associated.
	 * @param propertyArray
	 *            array of properties to store
	 * @param deleteOld
	 * 
	 * @return true if successful.
	 */
	public static boolean storeProperties(PortletRequest request, User user, ObjectID cpid, Property[] propertyArray,
			boolean deleteOld) {

		if (log.isLogging(111))
			log.entry(111, "storeProperties");

		// Verify that the parms aren't null
		if (user == null || cpid == null || propertyArray == null) {
			if (log.isLogging(111))
				log.text(111, "storeProperties", "One or more required parameters is null", new Object[] { request, user, cpid,
						propertyArray });
			return false;
		}

		try { // start transaction

			// Start a transaction and create the command info
			TransactionControl trc = new TransactionControlImpl(user);
			trc.startTransaction();

			// The delete and the create run in one transaction. A failed create rolls back, and
			// the old properties are not left deleted.
			if (deleteOld) {
				DeletePortletPropertySetCommand dcommand = new DeletePortletPropertySetCommand();
				dcommand.setCpid(cpid);
				dcommand.setUser(user);

				// Verify that the command is ready for execution
				if (!dcommand.isReadyToCallExecute()) {
					if (log.isLogging(111))
						log.text(111, "storeProperties", "Command not ready:", new Object[] { "DeletePortletPropertySetCommand" });
					trc.rollbackTransaction();
					return false;
				}

				try {
					dcommand.execute();
				}
				catch (Exception e) {
					if (log.isLogging(111))
						log.text(111, "storeProperties", "Exception thrown by command: ",
								new Object[] { "DeletePortletPropertySetCommand" }, e);
					trc.rollbackTransaction();
					return false;
				}
			}

			// Convert the stored parameters to a more usable format
			PropertyStub[] psa = new PropertyStub[propertyArray.length];
			Property p;
			try {
				for (int i = 0; i < propertyArray.length; i++) {
					p = propertyArray[i];
					psa[i] = PropertyImpl.convertToPropertyStub(p);
				}
			}
			catch (RuntimeException e) {
				if (log.isLogging(111))
					log.text(111, "storeProperties", "Exception thrown converting properties: ",
							new Object[] { "convertToPropertyStub" }, e);
				trc.rollbackTransaction();
				return false;
			}

			// No cpid is set on this command. Each stub carries the cpid of its own property's
			// owner, which may differ from the cpid parameter used for the delete.
			CreatePortletPropertySetCommand ccommand = new CreatePortletPropertySetCommand();
			ccommand.setProperties(psa);
			ccommand.setUser(user);

			// Verify that the command is ready for execution
			if (!ccommand.isReadyToCallExecute()) {
				if (log.isLogging(111))
					log.text(111, "storeProperties", "Command not ready:", new Object[] { "CreatePortletPropertySetCommand" });
				trc.rollbackTransaction();
				return false;
			}

			try {
				ccommand.execute();
			}
			catch (Exception e) {
				if (log.isLogging(111))
					log.text(111, "storeProperties", "Exception thrown by command: ",
							new Object[] { "CreatePortletPropertySetCommand" }, e);
				trc.rollbackTransaction();
				return false;
			}

			// The command's results are kept only if this commit succeeds. A commit failure lands
			// in the catch blocks below and returns false.
			trc.commitTransaction();
		}
		catch (TransactionException e) {
			log.message(100, "storeProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException" }, e);
			return false;
		}
		catch (TransactionRolledbackException e) {
			log.message(100, "storeProperties", PropertyBrokerMessages.EXCEPTION_1,
					new Object[] { "TransactionRolledbackException" }, e);
			return false;
		}

		if (log.isLogging(111))
			log.exit(111, "storeProperties");

		return true;
	}

	/**
	 * Method to delete a set of properties associated with a user
	 * 
	 * @param request
	 *            incoming request
	 * @param user
	 * @param cpid
	 * @return boolean success or failure of the delete operation
	 */
	public static boolean deleteProperties(PortletRequest request, User user, ObjectID cpid) {

		if (log.isLogging(111))
			log.entry(111, "deleteProperties");

		// Verify that the parms aren't null
		if (user == null || cpid == null) {
			if (log.isLogging(111))
				log.text(111, "deleteProperties", "One or more required parameters is null", new Object[] { request, user, cpid });

			return false;
		}

		try { // trc start transaction

			TransactionControl trc = new TransactionControlImpl(user);

			trc.startTransaction();
			DeletePortletPropertySetCommand dcommand = new DeletePortletPropertySetCommand();
			dcommand.setCpid(cpid);
			dcommand.setUser(user);

			// Verify that the command is ready for execution
			if (!dcommand.isReadyToCallExecute()) {
				if (log.isLogging(111))
					log.text(111, "deleteProperties", "Command not ready:", new Object[] { "DeletePortletPropertySetCommand" });
				trc.rollbackTransaction();
				return false;
			}

			try {
				dcommand.execute();
			}
			catch (Exception e) {
				if (log.isLogging(111))
					log.text(111, "deleteProperties", "Exception thrown by command: ",
							new Object[] { "DeletePortletPropertySetCommand" }, e);
				trc.rollbackTransaction();
				return false;
			}

			trc.commitTransaction();
		}

		catch (TransactionException e) {
			log.message(100, "deleteProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException" }, e);
			return false;
		}
		catch (TransactionRolledbackException e) {
			log.message(100, "deleteProperties", PropertyBrokerMessages.EXCEPTION_1,
					new Object[] { "TransactionRolledbackException" }, e);
			return false;
		}

		if (log.isLogging(111))
			log.exit(111, "deleteProperties");

		return true;
	}

	/**
	 * Loads the set of Properties associated with a user and a portlet.
	 * 
	 * @param request
	 *            incoming request
	 * @param user
	 * @param cpid
	 * 
	 * @return array of PropertyImpl objects matching user and portlet.
	 */
	public static Property[] loadProperties(PortletRequest request, User user, ObjectID cpid)
			throws PropertyBrokerServiceException {

		if (log.isLogging(111))
			log.entry(111, "loadProperties");

		// Verify that the parms aren't null
		if (user == null || cpid == null) {
			if (log.isLogging(111))
				log.text(111, "loadProperties", "One or more required parameters is null", new Object[] { request, user, cpid });

			// Null arguments yield an empty array rather than an exception, so callers cannot tell
			// them apart from a portlet with no properties.
			return new Property[0];
		}

		QueryPortletPropertySetCommand qcommand = new QueryPortletPropertySetCommand();
		qcommand.setCpid(cpid);
		qcommand.setUser(user);

		try { // start transaction

			// Start a transaction and create the command info
			TransactionControl trc = new TransactionControlImpl(user);
			trc.startTransaction();

			// Verify that the command is ready for execution
			if (!qcommand.isReadyToCallExecute()) {
				if (log.isLogging(111))
					log.text(111, "loadProperties", "Command not ready:", new Object[] { "QueryPortletPropertySetCommand" });
				trc.rollbackTransaction();
				throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[] {});
			}

			try {
				qcommand.execute();
			}
			catch (Exception e) {
				if (log.isLogging(111))
					log.text(111, "loadProperties", "Exception thrown by command: ",
							new Object[] { "QueryPortletPropertySetCommand" }, e);
				trc.rollbackTransaction();
				throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[] {}, e);
			}

			trc.commitTransaction();
		}

		catch (TransactionException e) {
			log.message(100, "loadProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException" }, e);
			throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[] {}, e);
		}
		catch (TransactionRolledbackException e) {
			log.message(100, "loadProperties", PropertyBrokerMessages.EXCEPTION_1,
					new Object[] { "TransactionRolledbackException" }, e);
			throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[] {}, e);
		}

		// The results are read only after the transaction has committed. Every failure path above
		// has already thrown.
		PropertyStub[] psa = qcommand.getProperties();
		Property[] pa = new Property[0];

		// A null result from the query is treated as no properties, so callers always get a
		// non-null array.
		if (psa != null) {
			// Convert the stored parameters to a more usable format
			pa = new Property[psa.length];
			for (int i = 0; i < psa.length; i++) {
				pa[i] = new PropertyImpl(psa[i]);
			}
		}

		if (log.isLogging(111))
			log.exit(111, "loadProperties");

		return pa;
	}

	/**
	 * Converts a property definition into a property stub.
	 */
	public static PropertyStub convertToPropertyStub(Property p) {

		PropertyStub ps = new PropertyStub();

		ps.setCpid((ObjectID) p.getOwnerId());
		ps.setGuid(((PropertyImpl) p).getGuid());
		ps.setDefaultValue(p.getDefaultValue());
		ps.setDirection(convertPropertyIntToString(p.getDirection()));
		ps.setJavaClass(p.getClassname());
		ps.setNamespace(p.getNamespace());
		ps.setPropertyName(p.getName());
		ps.setPropertyType(p.getType());
		// These two values are fixed for every stub, whatever the property holds.
		ps.setVersion("2.0");
		ps.setXmlBindingType("CUSTOM");

		PropertyImpl pi = (PropertyImpl) p;
		String nlsFileName = pi.getNlsFileName();
		PortletContext context = pi.getPortletContext();
		Map localTitleMap = pi.getTitleMap();
		Map localDescrMap = pi.getDescriptionMap();

		// If there are no locales found, assign the default
		// so that at least one localized stub is created.
		Locale[] locales = pi.getLocales();
		// A property that never had locales set still produces exactly one localized stub, for the
		// localizer's default locale.
		if (locales == null || locales.length == 0) {
			locales = new Locale[] { Localizer.getDefault() };
		}

		// If there is no default title, use the name.
		String title = p.getTitle();
		// This changes the caller's property as well as the stub. setTitle also puts the name into
		// the title map under Locale.US. That map is the same object read into localTitleMap
		// above, so the loop below sees the new entry.
		if (title == null || title.trim().equals("")) {
			title = p.getName();
			p.setTitle(p.getName());
		}

		// If there is no default description, use the
		// default title.
		String description = p.getDescription();
		// This runs after the title fallback, so an empty description ends up as the name when
		// both were empty. For example, name "zip" with empty title and description stores "zip"
		// for both.
		if (description == null || description.trim().equals("")) {
			description = p.getTitle();
			p.setDescription(p.getTitle());
		}

		// One LocalizedStub is created per locale, so at least one exists. When the per-locale
		// maps are used, a locale without an entry gets a null title or description in its stub,
		// not the default.
		for (int i = 0; i < locales.length; i++) {
			String localTitle = title;
			String localDescr = description;
			if (nlsFileName != null) {
				try {
					// With a context, title and description are used as keys into the named
					// resource file, not as display text. Because context is transient, a
					// deserialized property always takes the map branch instead.
					if (context != null) { // i.e. in portal
						localTitle = context.getText(nlsFileName, title, locales[i]);
						localDescr = context.getText(nlsFileName, description, locales[i]);
					}
					else { // not in portal- nls handled internally
						   // by portlet container
						if (localTitleMap != null) {
							localTitle = (String) localTitleMap.get(locales[i]);
						}
						if (localDescrMap != null) {
							localDescr = (String) localDescrMap.get(locales[i]);
						}
					}
				} catch (Throwable e) {
					if (log.isLogging(111)) {
						log.text(111, "convertToPropertyStub", "Exception encountered localizing text for locale: "
								+ locales[i].getCountry() + ", " + locales[i].getLanguage() + ", " + locales[i].getVariant());
					}

					if (log.isLogging(112)) {
						log.text(112, "convertToParameterStub", "Exception encountered localizing text", e);
					}
				}
			}
			else { // not in portal- nls handled internally by portlet
				   // container
				if (localTitleMap != null) {
					localTitle = (String) localTitleMap.get(locales[i]);
				}
				if (localDescrMap != null) {
					localDescr = (String) localDescrMap.get(locales[i]);
				}
			}
			LocalizedStub ls = new LocalizedStub();
			ls.setTitle(localTitle);
			ls.setDescripten(localDescr);
			ls.setLocale(locales[i]);
			ps.addLocalizedStub(ls);
			if (log.isLogging(112)) {
				log.text(112, "convertToPropertyStub", "Created localized stub. Locale: " + locales[i].getCountry()
						+ ", " + locales[i].getLanguage() + ", " + locales[i].getVariant() + " Title: " + localTitle
						+ " Description: " + localDescr);
			}
		}

		return ps;
	}

	/**
	 * Convert a property direction from one of two possible strings to one of
	 * two ints.
	 */
	private static int convertStringToPropertyInt(String str) {

		if (log.isLogging(112))
			log.entry(112, "convertStringToPropertyInt", str);

		int rv = -1;	// Default value, this is invalid

		if (str != null) {
			String string = str.trim();
			// The input is trimmed before matching, so " IN " maps to 41. Matching is
			// case-sensitive, and only "IN" and "OUT" are recognised. A null or any other string
			// throws IllegalArgumentException, which also propagates out of the PropertyStub
			// constructor.
			if (string.equals("IN")) {
				rv = 41;
			}
			else if (string.equals("OUT")) {
				rv = 42;
			}
			else {
				throw new IllegalArgumentException("Unknown direction string: " + str);
			}

			if (log.isLogging(112))
				log.exit(112, "convertStringToPropertyInt", rv);

			return rv;
		}
		else {
			throw new IllegalArgumentException("Direction string is null");
		}
	}

	/**
	 * Convert a property direction from one of two possible ints to one of two
	 * strings.
	 */
	private static String convertPropertyIntToString(int dir) {

		if (log.isLogging(112))
			log.entry(112, "convertPropertyIntToString", dir + "");

		String rv = null;

		// Only 41 (IN) and 42 (OUT) have a string form. Any other value throws
		// IllegalArgumentException, including INOUT (43), which setDirection accepts.
		// convertToPropertyStub calls this, so an INOUT property cannot be turned into a stub, and
		// storeProperties rolls back and returns false.
		if (dir == 41) {
			rv = "IN";
		}
		else if (dir == 42) {
			rv = "OUT";
		}
		else {
			throw new IllegalArgumentException("Unknown direction value: " + dir);
		}

		if (log.isLogging(112))
			log.exit(112, "convertPropertyIntToString", rv);

		return rv;
	}

	/**
	 * Gets the cpid of the properties matching a user and a guid. Runs the
	 * query command with the input parms, takes the first property from the
	 * result and returns its cpid.
	 * 
	 * @param guid
	 * @param user
	 * @return cpid for property or null if a parameter is null.
	 */
	public static ObjectID getCpidByGuid(ObjectID guid, User user) throws PropertyBrokerServiceException {

		if (log.isLogging(111))
			log.entry(111, "getCpidByGuid");

		// Verify that the parms aren't null
		if (user == null || guid == null) {
			if (log.isLogging(111))
				log.text(111, "getCpidByGuid", "One or more required parameters is null", new Object[] { user, guid });

			return null;
		}

		QueryPortletPropertySetCommand qcommand = new QueryPortletPropertySetCommand();
		qcommand.setGuid(guid);
		qcommand.setUser(user);

		try { // start transaction

			// Start a transaction and create the command info
			TransactionControl trc = new TransactionControlImpl(user);
			trc.startTransaction();

			// Verify that the command is ready for execution
			if (!qcommand.isReadyToCallExecute()) {
				if (log.isLogging(111))
					log.text(111, "getCpidByGuid", "Command not ready:", new Object[] { "QueryPortletPropertySetCommand" });
				trc.rollbackTransaction();
				throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[] {});
			}

			try {
				qcommand.execute();
			}
			catch (Exception e) {
				if (log.isLogging(111))
					log.text(111, "getCpidByGuid", "Exception thrown by command: ",
							new Object[] { "QueryPortletPropertySetCommand" }, e);
				trc.rollbackTransaction();
				throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[] {}, e);
			}

			trc.commitTransaction();
		}
		catch (TransactionException e) {
			log.message(100, "getCpidByGuid", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException" }, e);
			throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[] {}, e);
		}
		catch (TransactionRolledbackException e) {
			log.message(100, "getCpidByGuid", PropertyBrokerMessages.EXCEPTION_1,
					new Object[] { "TransactionRolledbackException" }, e);
			throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_PROPERTIES_0, new Object[] {}, e);
		}

		PropertyStub[] psa = qcommand.getProperties();

		// No stub gives null. When several match, the first one's cpid is returned.
		if (psa == null || psa.length == 0)
			return null;
		return psa[0].getCpid();
	}
}
