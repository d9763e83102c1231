/*
 * Represents a property broker action that a portlet exposes: its name, type code, owning portlet
 * id, parameters, constant parameters and per-locale titles and descriptions. It also moves
 * actions to and from persistent storage. An action is either built from settings or an owner id
 * and filled in by setters, or rebuilt from a stored ActionStub, while convertToActionStub goes
 * the other way and resolves titles and descriptions per locale first. The static store, update,
 * delete and query methods each wrap one portlet action set command in a transaction opened for
 * the given user, and roll it back when the command is not ready or throws. Type codes exist as
 * ints in memory, lower-case names from configuration and upper-case names in storage, and paired
 * static helpers convert between them.
 */
package com.ibm.wps.pb.property;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.CreatePortletActionSetCommand;
import com.ibm.wps.command.propertybroker.action.DeletePortletActionSetCommand;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.command.propertybroker.action.QueryPortletActionSetCommand;
import com.ibm.wps.command.propertybroker.action.UpdatePortletActionSetCommand;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.services.localizer.Localizer;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Two actions are equal when name, type and owner id all match, with nulls matching nulls. Guid,
 * parameters and titles play no part, and hashCode uses the same three fields so the two stay
 * consistent.
 */
public class ActionImpl implements Action, Serializable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp 2001, 2007 - All Rights reserved. US "
			+ "Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Every trace call below is guarded by an isLogging check, so trace strings are only
	 * concatenated when that level is enabled.
	 */
	private static Logger log = LogManager.getLogManager().getLogger(ActionImpl.class);
	/**
	 * Starting type of every new action, and the result of converting a null type string from
	 * configuration or storage.
	 */
	private static int DEFAULT_TYPE = 21;
	private static final String EXTRA_DATA_SEPARATOR = ";";

	private String name = "";
	private Parameter[] parameters = new Parameter[0];
	/**
	 * Holds copies of the entries given to setConstantParameters, and callers only see it through
	 * an unmodifiable view.
	 */
	private Map constantParamsMap = new HashMap();
	/**
	 * Request parameter name used to carry the action name. setActionNameParameter stores an empty
	 * string for null rather than restoring this default.
	 */
	private String actionNameParam = "com.ibm.portal.propertybroker.action";
	private String title = "";
	private String description = "";
	/**
	 * Owner id of the portlet. setOwnerId also pushes it into every parameter, and equals and
	 * hashCode compare it.
	 */
	private ObjectID cpid = null;
	private boolean invokeOnMultipleMatch = false;
	private boolean activeOnStartup = true;
	/**
	 * The stub constructor copies the converted stored type here without validating it, so an
	 * unrecognized stored name leaves -1.
	 */
	private int type = DEFAULT_TYPE;
	private ObjectID guid = null;
	/**
	 * When non-null, convertToActionStub treats title and description as message keys in this
	 * bundle rather than literal text. It is also written as the stub's extra data and read back
	 * from there by the stub constructor.
	 */
	private String nlsFileName = null;
	/**
	 * Transient, so it is null after deserialization, and convertToActionStub then keeps the
	 * unresolved keys.
	 */
	transient private PortletContext context = null;
	/**
	 * Locales for which convertToActionStub produces localized stubs. While null or empty, only
	 * the localizer default locale is used.
	 */
	private Locale[] locales;
	/**
	 * Per-locale text keyed by Locale, filled from a stub or through setTitles and
	 * setDescriptions. setTitle and setDescription also write their value under Locale.US.
	 */
	private Map localTitleMap = new HashMap();
	private Map localDescrMap = new HashMap();
	
	/**
	 * Message keys used as title and description of generated property provider actions. They are
	 * resolved against the runtime bundle named in createPPsetPropertiesAction.
	 */
	private static String PP_SETPROPERTIES_ACTION_KEY = "c2a.send.to.0";
	private static String PP_SETPROPERTIES_DESCR_KEY = 	"c2a.setProperties.action.on.PropertyProvider.interface";

	/**
	 * Public type codes. Together with 21, 22 and 24 they make up the set that isActionTypeValid
	 * accepts.
	 */
	public static final int PROPERTY_PROVIDER_ACTION = 23;
	public static final int STANDARD_PORTLET_ACTION = 501;
	public static final int STANDARD_STRUTS_ACTION = 502;
	public static final int STANDARD_JSREVENT = 599;
	public static final int UNKNOWN_ACTION = 999;

	// Constructors
	public ActionImpl() {
	}

	/**
	 * Rebuilds a stored action. Each locale the JVM reports is probed on the stub, and each
	 * localized entry found fills both maps under the stub's own locale. The plain title and
	 * description are then taken from the entry for the localizer default, and stay null when the
	 * stub has none for it. Every parameter stub is wrapped and linked back to this action, and a
	 * parameter that rejects the link is logged but kept.
	 */
	public ActionImpl(ActionStub stub) {
		if (log.isLogging(111)) {
			log.entry(111, "constructor(stub)");
		}
		name = stub.getActionName();
		// Stored type names are upper-case and matched exactly after trimming.
		type = convertDbType(stub.getPortletActionType());
		cpid = stub.getCpid();
		guid = stub.getGuid();
		activeOnStartup = stub.isActiveOnStartup();
		invokeOnMultipleMatch = stub.isInvokeOnMultipleMatch();
		Map pMap = stub.getConstantParameters();
		// Constant parameters are copied only when present and non-empty, otherwise the map stays
		// empty.
		if (pMap != null && !pMap.isEmpty()) {
			if (log.isLogging(111)) {
				log.text(111, "constructor(stub)", "adding constant params");
			}
			setConstantParameters(pMap);
		}
		// Extra data carries the bundle name, which convertToActionStub writes only when it is
		// non-empty.
		String loadedNlsFileName = stub.getExtraData();
		if (loadedNlsFileName != null) {
			nlsFileName = new String(loadedNlsFileName);
		}
		// This local array shadows the field, so the locales field stays null on a loaded action
		// until setLocales or setLocalizationInfo is called.
		Locale[] locales = Locale.getAvailableLocales();
		for (int i = 0; i < locales.length; i++) {
			LocalizedStub locStub = stub.getLocalizedStub(locales[i]);
			if (locStub != null) {
				localTitleMap.put(locStub.getLocale(), locStub.getTitle());
				localDescrMap.put(locStub.getLocale(), locStub.getDescripten());
			}
		}
		title = (String)localTitleMap.get(Localizer.getDefault());
		description = (String)localDescrMap.get(Localizer.getDefault());
		ParameterStub[] params = stub.getParameters();
		if (params != null) {
			parameters = new Parameter[params.length];
			for (int i = 0; i < params.length; i++) {
				parameters[i] = new ParameterImpl(params[i]);
				try {
					((ParameterImpl) parameters[i]).setAction(this);
				} catch (InvalidPropertyException e) {
					log.message(100, "ActionImpl", PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { this }, e);
				}
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "constructor(stub)");
		}
	}

	/**
	 * Null settings is rejected at once instead of failing later inside the cpid lookup.
	 */
	public ActionImpl(PortletSettings settings) {
		if (settings == null) {
			throw new IllegalArgumentException("PortletSettings must not be null.");
		}
		cpid = PortletUtils.getCpid(settings);
	}

	public ActionImpl(ObjectID cpid) {
		this.cpid = cpid;
	}

	/**
	 * Access Methods
	 */

	/**
	 * @see com.ibm.wps.pb.property.Action#getName()
	 */
	public String getName() {
		return name;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#getActionNameParameter()
	 */
	public String getActionNameParameter() {
		return actionNameParam;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#getParameters()
	 */
	public Parameter[] getParameters() {
		return parameters;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#getConstantParameters()
	 */
	public Map getConstantParameters() {
		if (log.isLogging(111)) {
			log.entry(111, "getConstantParameters");
		}
		// The view is read-only but reflects later changes made through setConstantParameters.
		Map unmodConstantParamsMap = Collections.unmodifiableMap(constantParamsMap);
		if (log.isLogging(111)) {
			log.exit(111, "getConstantParameters", unmodConstantParamsMap.size());
		}
		return unmodConstantParamsMap;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#isInvocableOnMultipleMatch()
	 */
	public boolean isInvocableOnMultipleMatch() {
		// Alias of getInvokeOnMultipleMatch, and both read the same flag.
		return getInvokeOnMultipleMatch();
	}
	/**
	 * @see com.ibm.wps.pb.property.Action#getInvokeOnMultipleMatch()
	 */
	public boolean getInvokeOnMultipleMatch() {
		return invokeOnMultipleMatch;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#isActiveOnStartup()
	 */
	public boolean isActiveOnStartup() {
		return getActiveOnStartup();
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#getActiveOnStartup()
	 */
	public boolean getActiveOnStartup() {
		return activeOnStartup;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#getType()
	 */
	public int getType() {
		return type;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#getTitle()
	 */
	public String getTitle() {

		return title;

	}

	/**
	 * @see com.ibm.wps.pb.property.Action#getDescription()
	 */
	public String getDescription() {

		return description;

	}

	/**
	 * Falls back step by step, for example for fr_CA_X: exact fr_CA_X, then fr_CA, then fr, then
	 * the plain title. A locale such as de_AT has no variant and goes straight from de_AT to de.
	 */
	public String getTitle(Locale locale) {
		String localizedTitle = (String)localTitleMap.get(locale);
		if (localizedTitle == null) {
			String variant = locale.getVariant();
			// The country-only step runs only for a non-blank variant, because without one it
			// would repeat the exact lookup.
			if (variant != null && !variant.trim().equals(""))
			{
				Locale tmpLocale = new Locale(locale.getLanguage(), locale.getCountry());
				localizedTitle = (String)localTitleMap.get(tmpLocale);
			}
		}
		if (localizedTitle == null) {
			Locale tmpLocale = new Locale(locale.getLanguage(), "");
			localizedTitle = (String)localTitleMap.get(tmpLocale);
		}
		// Last resort is the plain title, which is null on a loaded action lacking a
		// default-locale entry.
		if (localizedTitle == null) localizedTitle = title;
		return localizedTitle;
	}
	
	/**
	 * Same fallback chain as getTitle(Locale), over the description map and ending at the plain
	 * description.
	 */
	public String getDescription(Locale locale) {
		String localizedDescr = (String)localDescrMap.get(locale);
		if (localizedDescr == null) {
			String variant = locale.getVariant();
			if (variant != null && !variant.trim().equals(""))
			{
				Locale tmpLocale = new Locale(locale.getLanguage(), locale.getCountry());
				localizedDescr = (String)localDescrMap.get(tmpLocale);
			}
		}
		if (localizedDescr == null) {
			Locale tmpLocale = new Locale(locale.getLanguage(), "");
			localizedDescr = (String)localDescrMap.get(tmpLocale);
		}
		if (localizedDescr == null) localizedDescr = description;
		return localizedDescr;
	}

	/**
	 * Stored as given, and read by convertToActionStub to choose which localized stubs to build.
	 */
	public void setLocales(Locale[] locales) {
		this.locales = locales;
	}

	/**
	 * Keeps the caller's map itself, so the caller's later changes show here and setTitle writes
	 * its Locale.US entry into that same map.
	 */
	public void setTitles(Map titleMap) {
		this.localTitleMap = titleMap;
	}

	/**
	 * Kept by reference like setTitles, so setDescription writes into the caller's map.
	 */
	public void setDescriptions(Map descriptionMap) {
		this.localDescrMap = descriptionMap;
	}
	
	/**
	 * Private accessors read by convertToActionStub when no bundle name is set.
	 */
	private Map getTitleMap() {
		return localTitleMap;
	}
	
	private Map getDescriptionMap() {
		return localDescrMap;
	}
	
	public void setGuid(ObjectID guid) {
		this.guid = guid;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#getOwnerId()
	 */
	public Object getOwnerId() {

		return cpid;

	}

	/**
	 * @see com.ibm.wps.pb.property.Action#isImplementedBy(PortletSettings)
	 */
	public boolean isImplementedBy(PortletSettings settings) {

		// Null settings gives false, otherwise the owner id is compared with the cpid derived from
		// the settings.
		if (settings == null) {

			return false;

		} else {

			return cpid.equals(PortletUtils.getCpid(settings));

		}
	}

	/**
	 * Gets the filename of the NLS message source for this action
	 * 
	 * @return String filename of the NLS message source for this action
	 */
	public String getNlsFileName() {
		return nlsFileName;
	}

	/**
	 * Null unless setLocalizationInfo was called on this instance since its creation or
	 * deserialization.
	 */
	public PortletContext getPortletContext() {
		return context;
	}

	/**
	 * Set Methods
	 */

	/**
	 * @see com.ibm.wps.pb.property.Action#setName(String)
	 */
	public void setName(String name) {

		// Null is stored as an empty string, so equals and hashCode normally see a non-null name.
		if (name == null) {

			name = "";
		}

		this.name = name;

	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setActionNameParameter(String)
	 */
	public void setActionNameParameter(String actionNameParameter) {

		if (actionNameParameter == null) {

			actionNameParameter = "";

		}

		this.actionNameParam = actionNameParameter;

	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setParameters(Parameter[])
	 */
	public void setParameters(Parameter[] parameters) throws InvalidPropertyException {

		// Null becomes an empty array so the loops over parameters need no null check. The
		// parameters are stored as given and are not linked back to this action, which is why
		// setPropertiesOnPPAction calls setAction on each one first.
		if (parameters == null) {

			parameters = new Parameter[0];
		}

		this.parameters = parameters;

	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setConstantParameters(Map)
	 */
	public void setConstantParameters(Map params) {
		// Replaces the whole map: null or empty input just clears it, otherwise it is cleared and
		// each entry copied. Keys and values must be Strings, since a failed cast throws
		// ClassCastException after the clear and possibly after some entries were copied. The copy
		// means later changes to the caller's map do not reach this action.
		if (log.isLogging(111)) {
			log.entry(111, "setConstantParameters");
		}
		if (params == null) {
			constantParamsMap.clear();
			if (log.isLogging(111)) {
				log.text(111, "setConstantParameter", "params was null so clearing constantParamsMap ");
			}
			return;
		}

		if (!params.isEmpty()) {
			if (log.isLogging(111)) {
				log.text(111, "setConstantParameter", "we have params, clearing constantParamsMap, and then add... ");
			}
			constantParamsMap.clear();
			Set keys = params.keySet();
			String key;
			String val;

			for (Iterator i = keys.iterator(); i.hasNext();) {
				key = (String) i.next();
				val = (String) params.get(key);
				if (log.isLogging(111)) {
					log.text(111, "setConstantParameter", "adding key = '" + key + "', value = '" + val + "'");
				}
				constantParamsMap.put(key, val);
			}
			// This second pass over the copied map only writes trace output and changes nothing.
			if (log.isLogging(111)) {
				Set keys2 = constantParamsMap.keySet();
				String key2;
				String val2;
				int count = 0;
				for (Iterator i = keys2.iterator(); i.hasNext();) {
					key2 = (String) i.next();
					val2 = (String) constantParamsMap.get(key2);
					count++;
					if (log.isLogging(111)) {
						log.text(111, "setConstantParameter", "name = " + key2 + " Value = " + val2);
					}
				}

				if (log.isLogging(111)) {
					log.text(111, "setConstantParameter", "Total Constant Parameter = " + count);
				}

			}

		} else {
			if (log.isLogging(111)) {
				log.text(111, "setConstantParameter", "params was empty so clearing constantParamsMap ");
			}
			constantParamsMap.clear();
		}
		if (log.isLogging(111)) {
			log.exit(111, "setConstantParameters");
		}
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setInvocableOnMultipleMatch(boolean)
	 */
	public void setInvocableOnMultipleMatch(boolean invokeOnMultipleMatch) {
		setInvokeOnMultipleMatch(invokeOnMultipleMatch);
	}
	/**
	 * @see com.ibm.wps.pb.property.Action#setInvokeOnMultipleMatch(boolean)
	 */
	public void setInvokeOnMultipleMatch(boolean invokeOnMultipleMatch) {
		this.invokeOnMultipleMatch = invokeOnMultipleMatch;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setActiveOnStartup(boolean)
	 */
	public void setActiveOnStartup(boolean activeOnStartup) {

		this.activeOnStartup = activeOnStartup;

	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setType(int)
	 */
	public void setType(int type) throws InvalidPropertyException {
		// Any code outside the set checked by isActionTypeValid is refused with
		// InvalidPropertyException, and the current type is kept.
		if (!isActionTypeValid(type)) {
			throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { new Integer(type)});
		}

		this.type = type;

	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setType(String)
	 */
	public void setType(String type) {
		// Converts a configuration name first, for example " Standard-Struts " gives 502, null
		// gives 21, and an unknown name gives -1, which is refused with IllegalArgumentException.
		int val = convertType(type);
		if (!isActionTypeValid(val)) {
			throw new IllegalArgumentException("The type value specified: " + type + " is not valid.");
		}
		this.type = val;

	}

	/**
	 * Lets a message key be stored as the title. When a bundle name is set, convertToActionStub
	 * resolves it per locale.
	 */
	public void setTitleKey(String title) {
		this.setTitle(title);
	}
	/**
	 * @see com.ibm.wps.pb.property.Action#setTitle(String)
	 */
	public void setTitle(String title) {

		if (title == null) {
			title = "";
		}

		// Also overwrites any Locale.US entry, so getTitle(Locale.US) returns this value
		// afterwards.
		this.title = title;
		localTitleMap.put(Locale.US, title);
	}

	public void setDescriptionKey(String description) {
		this.setDescription(description);
	}
	/**
	 * @see com.ibm.wps.pb.property.Action#setDescription(String)
	 */
	public void setDescription(String description) {

		if (description == null) {
			description = "";
		}

		// Also overwrites any Locale.US entry in the description map.
		this.description = description;
		localDescrMap.put(Locale.US, description);
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setLocalizationInfo(String, PortletContext, Locale[])
	 */
	public void setLocalizationInfo(String nlsFileName, PortletContext context, Locale[] locales) {
		// Passes the same bundle, context and locales to every parameter, each of which must be a
		// ParameterImpl. Parameters set after this call do not receive the information, so call it
		// once the parameters are in place.
		this.nlsFileName = nlsFileName;
		this.context = context;
		this.locales = locales;
		if (parameters != null) {
			for (int i = 0; i < parameters.length; i++) {
				((ParameterImpl) parameters[i]).setLocalizationInfo(nlsFileName, context, locales);
			}
		}
		if (log.isLogging(111)) {
			log.text(111, "setLocalizationInfo", "NLS file name: " + nlsFileName);
		}
	}

	public ObjectID getGuid() {
		return guid;
	}

	public Locale[] getLocales() {
		return locales;
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setOwnerId(PortletSettings)
	 */
	public void setOwnerId(PortletSettings settings) throws InvalidPropertyException {

		// Every parameter must be a ParameterImpl, and each is given the new owner id so action
		// and parameters agree.
		cpid = PortletUtils.getCpid(settings);

		for (int i = 0; i < parameters.length; i++) {

			((ParameterImpl) parameters[i]).setOwnerId(cpid);

		}
	}

	/**
	 * @see com.ibm.wps.pb.property.Action#setOwnerId(ObjectID)
	 */
	public void setOwnerId(ObjectID cpid) throws InvalidPropertyException {

		// Same propagation as the settings overload, but with an owner id supplied directly, which
		// may be null.
		this.cpid = cpid;

		for (int i = 0; i < parameters.length; i++) {

			((ParameterImpl) parameters[i]).setOwnerId(cpid);

		}
	}

	/**
	 * Multi-line dump for trace output. Parameters are appended without separators between them.
	 */
	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();

		sb.append("\n****begin action dump\n");

		sb.append("cpid = ").append(cpid).append("\n");
		sb.append("guid = ").append(guid).append("\n");
		sb.append("name = ").append(name).append("\n");
		sb.append("type = ").append(typeToString(type)).append("\n");
		for (int i = 0; i < parameters.length; i++) {
			sb.append("parameter " + i + " = ").append(parameters[i]);
		}
		sb.append("title = ").append(title).append("\n");
		sb.append("description = ").append(description).append("\n");
		sb.append("nls file = ").append(nlsFileName).append("\n");
		sb.append("invokeOnMultipleMatch = ").append(invokeOnMultipleMatch).append("\n");
		sb.append("activeOnStartup = ").append(activeOnStartup).append("\n");
		sb.append("constantParamsMap size = ").append(constantParamsMap.size()).append("\n");
		sb.append("\n****end action dump\n");

		return sb.toString();

	}

	/**
	 * Null or empty input gives an empty string rather than an empty dump frame.
	 */
	public static String toString(Action[] actions) {

		if (actions == null || actions.length == 0) {

			return "";
		}

		StringBuffer sb = new StringBuffer();

		sb.append("\n####begin actions dump\n");

		for (int i = 0; i < actions.length; i++) {

			sb.append(actions[i].toString()).append("\n");

		}

		sb.append("\n####end actions dump\n");

		return sb.toString();

	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ActionImpl) {
			ActionImpl other = (ActionImpl) obj;
			return (((name != null && other.name != null && name.equals(other.name)) || (name == null && other.name == null))
				&& type == other.type && ((cpid != null && other.cpid != null && cpid.equals(other.cpid)) || (cpid == null && other.cpid == null)));
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Folds name, type and owner id in turn as h = (37 * h + field) mod 88216401 on a long.
		// For a null name, type 21 and null owner id: 17 gives 629, then 23294, then 861878. A
		// negative field hash can make the result negative, since the remainder keeps the sign.
		long BIGPRIME = 88216401;
		long hashCode = 17L;
		hashCode = (37L * hashCode + (name != null ? name.hashCode() : 0)) % BIGPRIME;
		hashCode = (37L * hashCode + type) % BIGPRIME;
		hashCode = (37L * hashCode + (cpid == null ? 0 : cpid.hashCode())) % BIGPRIME;
		return (int) hashCode;
	}

	/**
	 * Scans every parameter and keeps the last one whose property is not output-only and has the
	 * same qualified type as the given property. The result is null when none matches, and each
	 * parameter must have a property.
	 */
	public static Property getMatchingInPropertyByType(Action action, Property property) {
		Parameter[] parms = action.getParameters();
		Property matchingProperty = null;

		for (int i = 0; i < parms.length; i++) {
			Property parameterProperty = parms[i].getProperty();
			// 42 is the output-only direction
			if (parameterProperty.getDirection() != 42 && PropertyImpl.isSameQualifiedType(parameterProperty, property)) {
				matchingProperty = parameterProperty;
			}
		}

		return matchingProperty;
	}

	/**
	 * Same scan as getMatchingInPropertyByType, but returns the parameter instead of its property,
	 * again the last match or null.
	 */
	public static Parameter getMatchingInParameterByType(Action action, Property property) {
		Parameter[] parms = action.getParameters();
		Parameter matchingParameter = null;

		for (int i = 0; i < parms.length; i++) {
			Property parameterProperty = parms[i].getProperty();
			// 42 is the output-only direction
			if (parameterProperty.getDirection() != 42 && PropertyImpl.isSameQualifiedType(parameterProperty, property)) {
				matchingParameter = parms[i];
			}
		}

		return matchingParameter;
	}

	/**
	 * Accepts exactly eight codes: 21, 22, 23, 24, 501, 502, 599 and 999. Everything else,
	 * including the -1 from failed conversions, is invalid.
	 */
	public static boolean isActionTypeValid(int type) {
		// 21 = default, 22 = simple, 24 = struts
		if (type != 21 && type != 22 && type != PROPERTY_PROVIDER_ACTION
			&& type != 24 && type != STANDARD_PORTLET_ACTION && type != STANDARD_STRUTS_ACTION && type != STANDARD_JSREVENT && type != UNKNOWN_ACTION) {
			return false;
		}
		return true;
	}

	/**
	 * A name that convertType does not know gives -1 and therefore false. A null name counts as
	 * the default and is valid.
	 */
	public static boolean isActionTypeValid(String type) {
		return isActionTypeValid(convertType(type));
	}

	/**
	 * Configuration names are matched after trimming and lower-casing, so " Struts " gives 24. No
	 * name maps to 599 or 999, and unknown names give -1.
	 */
	private static int convertType(String type) {
		int result = -1;
		if (log.isLogging(111)) {
			log.entry(111, "convertType", type);
		}
		if (type == null) {
			result = DEFAULT_TYPE;
		} else {
			String t = type.trim().toLowerCase();
			if (t.equals("default")) {
				result = 21;
			} else if (t.equals("simple")) {
				result = 22;
			} else if (t.equals("propertyprovider")) {
				result = PROPERTY_PROVIDER_ACTION;
			} else if (t.equals("struts")) {
				result = 24;
			} else if (t.equals("standard")) {
				result = STANDARD_PORTLET_ACTION;
			} else if (t.equals("standard-struts")) {
				result = STANDARD_STRUTS_ACTION;
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "convertType", result);
		}
		return result;
	}

	/**
	 * Storage names are matched case-sensitively after trimming. An unknown name gives -1 and a
	 * trace warning.
	 */
	private static int convertDbType(String type) {
		int result = -1;
		if (log.isLogging(111)) {
			log.entry(111, "convertDbType", type);
		}
		if (type == null) {
			result = DEFAULT_TYPE;
		} else {
			String t = type.trim();
			if (t.equals("DEFAULT_PORTLET_ACTION")) {
				result = 21;
			} else if (t.equals("SIMPLE_PORTLET_ACTION")) {
				result = 22;
			} else if (t.equals("PROPERTY_PROVIDER_ACTION")) {
				result = PROPERTY_PROVIDER_ACTION;
			} else if (t.equals("STRUTS_ACTION")) {
				result = 24;
			} else if (t.equals("STANDARD_PORTLET_ACTION")) {
				result = STANDARD_PORTLET_ACTION;
			} else if (t.equals("STANDARD_STRUTS_ACTION")) {
				result = STANDARD_STRUTS_ACTION;
			} else {
				if (log.isLogging(111)) {
					log.text(111, "convertDbType", "WARNING!! we had a problem in matching the type read from the db!!");
				}
			}
		}

		if (log.isLogging(111)) {
			log.exit(111, "convertDbType", result);
		}
		return result;
	}

	/**
	 * Inverse of convertType for the six named codes. Any other code, such as 599, 999 or -1,
	 * gives "unknown".
	 */
	public static String typeToString(int type) {
		String result = "unknown";
		if (log.isLogging(111)) {
			log.entry(111, "typeToString", new Integer(type));
		}
		if (type == 21) {
			result = "default";
		} else if (type == 22) {
			result = "simple";
		} else if (type == PROPERTY_PROVIDER_ACTION) {
			result = "propertyprovider";
		} else if (type == 24) {
			result = "struts";
		} else if (type == STANDARD_PORTLET_ACTION) {
			result = "standard";
		} else if (type == STANDARD_STRUTS_ACTION) {
			result = "standard-struts";
		}
		if (log.isLogging(111)) {
			log.exit(111, "typeToString", result);
		}
		return result;
	}

	/**
	 * Inverse of convertDbType for the six named codes. Any other code becomes "unknown", which
	 * convertDbType reads back as -1.
	 */
	private static String typeToDbString(int type) {
		String result = "unknown";
		if (log.isLogging(111)) {
			log.entry(111, "typeToDbString", new Integer(type));
		}
		if (type == 21) {
			result = "DEFAULT_PORTLET_ACTION";
		} else if (type == 22) {
			result = "SIMPLE_PORTLET_ACTION";
		} else if (type == PROPERTY_PROVIDER_ACTION) {
			result = "PROPERTY_PROVIDER_ACTION";
		} else if (type == 24) {
			result = "STRUTS_ACTION";
		} else if (type == STANDARD_PORTLET_ACTION) {
			result = "STANDARD_PORTLET_ACTION";
		} else if (type == STANDARD_STRUTS_ACTION) {
			result = "STANDARD_STRUTS_ACTION";
		}
		if (log.isLogging(111)) {
			log.exit(111, "typeToDbString", result);
		}
		return result;
	}

	public static Action createPPsetPropertiesAction(PortletRequest request, PortletContext context, Property[] properties)
		throws InvalidPropertyException {

		if (log.isLogging(111)) {
			log.entry(111, "createPPSetPropertiesAction", new Object[] { request, context });
		}

		if (log.isLogging(112)) {
			log.text(112, "createPPsetPropertiesAction", "properties: " + PropertyImpl.toString(properties));
		}

		// The owner id and the locales both come from the requesting portlet's settings.
		PortletSettings settings = request.getPortletSettings();

		Action a = createPPsetPropertiesAction(PortletUtils.getCpid(settings), properties);

		// Runs after the parameters were created, so setLocalizationInfo reaches each of them too.
		a.setLocalizationInfo("nls.pbruntime", context, PortletUtils.getLocales(settings));

		if (log.isLogging(111)) {
			log.exit(111, "createPPsetPropertiesAction");
		}
		return a;
	}

	/**
	 * Builds a property provider action named setProperties with one parameter per property. Its
	 * title and description are message keys, so they only become text once a bundle name is set
	 * and convertToActionStub resolves them.
	 */
	public static Action createPPsetPropertiesAction(ObjectID cpid, Property[] properties) {
		ActionImpl a = new ActionImpl(cpid);
		try {
			// PROPERTY_PROVIDER_ACTION is in the accepted set, so this catch is not reached with
			// the shown validation.
			a.setType(PROPERTY_PROVIDER_ACTION);
		} catch (InvalidPropertyException e1) {
			log.message(100, "createPPsetPropertiesAction", PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { new Integer(PROPERTY_PROVIDER_ACTION)}, e1);
		}
		a.setName("setProperties");
		setPropertiesOnPPAction(cpid, a, properties);
		a.setInvokeOnMultipleMatch(true);
		a.setActiveOnStartup(true);
		a.setTitle(PP_SETPROPERTIES_ACTION_KEY);
		a.setDescription(PP_SETPROPERTIES_DESCR_KEY);
		return a;
	}

	/**
	 * Creates one parameter per property in the same order, links each to the given action, then
	 * replaces the action's parameters. If any property or link is refused, the error is logged
	 * and the action's parameters are left as they were.
	 */
	public static void setPropertiesOnPPAction(ObjectID cpid, Action a, Property[] properties) {
		if (log.isLogging(111)) {
			log.entry(111, "setPropertiesOnPPAction", new Object[] { a, cpid });
		}
		if (log.isLogging(112)) {
			log.text(112, "setPropertiesOnPPAction", "properties: ", new Object[] { properties });
		}

		ParameterImpl params[] = null;
		try {
			params = new ParameterImpl[properties.length];
			for (int i = 0; i < params.length; i++) {
				params[i] = new ParameterImpl();
				params[i].setProperty(properties[i]);
				params[i].setAction(a);
			}
			a.setParameters(params);
		} catch (InvalidPropertyException e) {
			log.message(100, "createPPSetPropertiesAction", PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { params }, e);
		}
		if (log.isLogging(111)) {
			log.exit(111, "setPropertiesOnPPAction");
		}
	}

	/**
	 * Saves a set of Action objects in the database for a specified cpid.
	 * 
	 * Use storeActions when it is the first time these actions are being stored. Use updateActions if these actions have been
	 * previously stored in the database.
	 * 
	 * 
	 * @param request
	 * @param cpid
	 * @param actions
	 * @param deleteOld
	 */
	public static boolean storeActions(PortletRequest request, User user, ObjectID cpid, Action[] actions, boolean deleteOld) {
		// Returns false without touching storage when user, cpid or actions is null. Otherwise the
		// optional delete of the set for cpid and the create of the new set run in one
		// transaction, which is rolled back on any failure. The cpid argument only selects what is
		// deleted, and the created stubs carry each action's own owner id.
		if (user == null || cpid == null || actions == null) {
			if (log.isLogging(111)) {
				log.text(111, "storeActions", "User or cpid or action array is null", new Object[] { user, cpid,
					actions});
			}
			return false;
		}
		try {
			TransactionControl tc1 = new TransactionControlImpl(user);
			tc1.startTransaction();

			if (deleteOld) {
				DeletePortletActionSetCommand deleteCommand = new DeletePortletActionSetCommand();
				deleteCommand.setCpid(cpid);
				deleteCommand.setUser(user);
				if (!deleteCommand.isReadyToCallExecute()) {
					if (log.isLogging(111)) {
						log.text(111, "storeActions", "Command not ready:", new Object[] { "DeletePortletActionSetCommand"});
					}
					tc1.rollbackTransaction();
					return false;
				}
				try {
					deleteCommand.execute();
				} catch (Exception e) {
					if (log.isLogging(111)) {
						log.text(111, "storeActions",
							"Exception thrown by command: ", new Object[] { "DeletePortletActionSetCommand"}, e);
					}
					tc1.rollbackTransaction();
					return false;
				}
			}

			Map localesIndex = new HashMap();
			int j = 1;
			ActionStub[] stubs = new ActionStub[actions.length];
			for (int a = 0; a < actions.length; a++) {
				// Each action must be an ActionImpl, and conversion can also write fallback titles
				// and descriptions back into the actions.
				stubs[a] = convertToActionStub(request, actions[a]);
			}
			CreatePortletActionSetCommand cmd = new CreatePortletActionSetCommand();
			cmd.setActions(stubs);
			cmd.setUser(user);
			if (!cmd.isReadyToCallExecute()) {
				if (log.isLogging(111)) {
					log.text(111, "storeActions", "Command not ready:", new Object[] { "CreatePortletActionSetCommand"});
				}
				tc1.rollbackTransaction();
				return false;
			}
			try {
				cmd.execute();
			} catch (Exception e) {
				if (log.isLogging(111)) {
					log.text(111, "storeActions",
						"Exception thrown by command: ", new Object[] { "CreatePortletActionSetCommand"}, e);
				}
				tc1.rollbackTransaction();
				return false;
			}
			// Commit happens only after the delete, if requested, and the create have both
			// succeeded.
			tc1.commitTransaction();
			return true;
		} catch (TransactionException e) {
			log.message(100, "storeActions", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException"}, e);
			return false;
		} catch (TransactionRolledbackException e) {
			log.message(100, "storeActions", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionRolledbackException"}, e);
			return false;
		}
	}

	/**
	 * Updates a set of Action objects in the database for a specified cpid.
	 * 
	 * Use updateActions if these actions have been previously stored in the database.
	 * 
	 * 
	 * @param request
	 * @param cpid
	 * @param actions
	 * @return if update was success or not
	 */
	public static boolean updateActions(PortletRequest request, User user, ObjectID cpid, Action[] actions) {
		// Same transaction pattern as storeActions but with the update command and no delete. The
		// cpid is only checked for null, since the stubs carry each action's own owner id.
		if (user == null || cpid == null || actions == null) {
			if (log.isLogging(111)) {
				log.text(111, "updateActions", "User or cpid or action array is null", new Object[] { user, cpid, actions});
			}
			return false;
		}
		try {
			TransactionControl tc = new TransactionControlImpl(user);
			tc.startTransaction();

			ActionStub[] stubs = new ActionStub[actions.length];
			for (int i = 0; i < actions.length; i++) {
				stubs[i] = convertToActionStub(request, actions[i]);
			}
			UpdatePortletActionSetCommand cmd = new UpdatePortletActionSetCommand();
			cmd.setActions(stubs);
			cmd.setUser(user);

			if (!cmd.isReadyToCallExecute()) {
				if (log.isLogging(111)) {
					log.text(111, "updateActions", "Command not ready:", new Object[] { "UpdatePortletActionSetCommand"});
				}
				tc.rollbackTransaction();
				return false;
			}
			try {
				cmd.execute();
			} catch (Exception e) {
				if (log.isLogging(111)) {
					log.text(111, "updateActions",
						"Exception thrown by command: ", new Object[] { "UpdatePortletActionSetCommand"}, e);
				}
				tc.rollbackTransaction();
				return false;
			}
			tc.commitTransaction();
			return true;
		} catch (TransactionException e) {
			log.message(100, "updateActions",
				PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException"}, e);
			return false;
		} catch (TransactionRolledbackException e) {
			log.message(100, "updateActions", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionRolledbackException"}, e);
			return false;
		}
	}

	/**
	 * Deletes all Actions associated with a specified cpid
	 * 
	 * @param request
	 */
	public static boolean deleteActions(PortletRequest request, User user, ObjectID cpid) {
		// The request is only used in the trace message. The whole set for cpid is deleted in its
		// own transaction, and any failure returns false.
		if (user == null || cpid == null) {
			if (log.isLogging(111)) {
				log.text(111, "deleteActions", "Request, user or cpid is null", new Object[] { request, user, cpid});
			}
			return false;
		}
		try {
			TransactionControl tc1 = new TransactionControlImpl(user);
			tc1.startTransaction();

			DeletePortletActionSetCommand cmd = new DeletePortletActionSetCommand();
			cmd.setCpid(cpid);
			cmd.setUser(user);
			if (!cmd.isReadyToCallExecute()) {
				if (log.isLogging(111)) {
					log.text(111, "deleteActions", "Command not ready:", new Object[] { "DeletePortletActionSetCommand"});
				}
				tc1.rollbackTransaction();
				return false;
			}
			try {
				cmd.execute();
			} catch (Exception e) {
				if (log.isLogging(111)) {
					log.text(111, "deleteActions",
						"Exception thrown by command: ", new Object[] { "DeletePortletActionSetCommand"}, e);
				}
				tc1.rollbackTransaction();
				return false;
			}
			tc1.commitTransaction();
			return true;
		} catch (TransactionException e) {
			log.message(100, "deleteActions", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException"}, e);
			return false;
		} catch (TransactionRolledbackException e) {
			log.message(100, "deleteActions", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionRolledbackException"}, e);
			return false;
		}
	}

	/**
	 * Loads an array of Action objects for the specified cpid from the database
	 * 
	 * @param user
	 * @param cpid
	 * @return an array of Action objects with all of the information that was stored in the db.
	 * @throws PropertyBrokerServiceException
	 * @see ActionImpl
	 */

	public static Action[] loadActions(PortletRequest request, User user, ObjectID cpid) throws PropertyBrokerServiceException {
		// Unlike the store methods, this one signals failure by throwing
		// PropertyBrokerServiceException, while null user or cpid still gives an empty array.
		if (log.isLogging(111)) {
			log.entry(111, "loadActions", cpid);
		}
		if (user == null || cpid == null) {
			if (log.isLogging(111)) {
				log.text(111, "loadActions", "User or cpid is null", new Object[] { user, cpid});
			}
			return new Action[] {};
		}

		QueryPortletActionSetCommand cmd = new QueryPortletActionSetCommand();
		cmd.setCpid(cpid);
		cmd.setUser(user);
		try {
			TransactionControl tc = new TransactionControlImpl(user);
			tc.startTransaction();
			if (!cmd.isReadyToCallExecute()) {
				if (log.isLogging(111)) {
					log.text(111, "loadActions", "Command not ready:", new Object[] { "QueryPortletActionSetCommand"});
				}
				tc.rollbackTransaction();
				throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {});
			}
			try {
				cmd.execute();
			} catch (Exception e) {
				if (log.isLogging(111)) {
					log.text(111, "loadActions",
						"Exception thrown by command: ", new Object[] { "QueryPortletActionSetCommand"}, e);
				}
				tc.rollbackTransaction();
				throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
			}
			tc.commitTransaction();
		} catch (TransactionException e) {
			log.message(100, "loadActions", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException"}, e);
			throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
		} catch (TransactionRolledbackException e) {
			log.message(100, "loadActions", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionRolledbackException"}, e);
			throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
		}

		// Results are read after the commit and each stub is rebuilt through the stub constructor.
		// A null result gives an empty array.
		ActionStub[] stubs = cmd.getActions();
		Action[] result = new Action[] {};
		if (stubs != null) {
			result = new Action[stubs.length];
			for (int i = 0; i < stubs.length; i++) {
				result[i] = new ActionImpl(stubs[i]);
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "loadActions", result.length);
		}
		return result;
	}
	
	/**
	 * Gets the cpid associated with the specified guid
	 * 
	 * @param guid
	 * @param user
	 * @return the cpid of the first action found for the guid, or null if guid or user is null
	 * @throws PropertyBrokerServiceException
	 */
	public static ObjectID getCpidByGuid(ObjectID guid, User user) throws PropertyBrokerServiceException {
		// Queries by guid instead of owner id and uses the same failure handling as loadActions,
		// throwing on command or transaction errors.
		if (guid == null || user == null) {
			if (log.isLogging(111)) {
				log.text(111, "getCpidByGuid", "Guid or user is null", new Object[] { guid, user});
			}
			return null;
		}

		QueryPortletActionSetCommand cmd = new QueryPortletActionSetCommand();
		cmd.setGuid(guid);
		cmd.setUser(user);
		try {
			TransactionControl tc = new TransactionControlImpl(user);
			tc.startTransaction();
			if (!cmd.isReadyToCallExecute()) {
				if (log.isLogging(111)) {
					log.text(111, "getCpidByGuid", "Command not ready:", new Object[] { "QueryPortletActionSetCommand"});
				}
				tc.rollbackTransaction();
				throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {});
			}
			try {
				cmd.execute();
			} catch (Exception e) {
				if (log.isLogging(111)) {
					log.text(111, "getCpidByGuid",
						"Exception thrown by command: ", new Object[] { "QueryPortletActionSetCommand"}, e);
				}
				tc.rollbackTransaction();
				throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
			}
			tc.commitTransaction();
		} catch (TransactionException e) {
			log.message(100, "getCpidByGuid", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException"}, e);
			throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
		} catch (TransactionRolledbackException e) {
			log.message(100, "getCpidByGuid", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionRolledbackException"}, e);
			throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
		}

		ActionStub[] stubs = cmd.getActions();
		if (stubs == null || stubs.length == 0) {
			return null;
		}
		// Only the first returned stub is consulted, and its owner id is the answer.
		return stubs[0].getCpid();

	}	

	/**
	 * Without a request, property provider titles are not formatted with the portlet title.
	 */
	public static ActionStub convertToActionStub(Action action) {
		return convertToActionStub(null, action);
	}
	
	/**
	 * Builds the storable form of an action. Scalar fields, the bundle name and the parameter
	 * stubs are copied. Then one localized stub is added per locale, with title and description
	 * resolved through the bundle when a bundle name is set, or taken from the per-locale maps
	 * when it is not. The action must be an ActionImpl, and empty titles and descriptions are
	 * filled in on the action itself.
	 */
	public static ActionStub convertToActionStub(PortletRequest request, Action action) {

		ActionStub stub = new ActionStub();
		ActionImpl implAction = (ActionImpl) action;
		
		stub.setActionName(action.getName());
		String type = typeToDbString(action.getType());
		if (log.isLogging(112)) {
			log.text(112, "convertToActionStub", "action type = ", new Object[] { type});

		}
		stub.setPortletActionType(type);
		stub.setActiveOnStartup(action.getActiveOnStartup());
		stub.setCpid((ObjectID) action.getOwnerId());
		stub.setGuid(implAction.getGuid());
		// Every stub gets the same fixed version string.
		stub.setVersion("ibm");
		stub.setInvokeOnMultipleMatch(action.getInvokeOnMultipleMatch());

		String extraDataStr = null;
		String nlsFileName = implAction.getNlsFileName();
		// Extra data is set only for a non-empty bundle name, which the stub constructor reads
		// back.
		if (nlsFileName != null && !nlsFileName.equals(""))	{
			String tmp = nlsFileName;
			extraDataStr = tmp;
		}
		if (extraDataStr != null) {
			stub.setExtraData(extraDataStr);
		}

		Parameter[] params = action.getParameters();
		if (params != null) {
			ParameterStub[] stubs = new ParameterStub[params.length];
			for (int i = 0; i < params.length; i++) {
				stubs[i] = ParameterImpl.convertToParameterStub(params[i]);
				
			}
			stub.setParameters(stubs);
		}

		
		Map titleMap = implAction.getTitleMap();
		Map descriptionMap = implAction.getDescriptionMap();
		PortletContext context = implAction.getPortletContext();
		Locale[] locales = implAction.getLocales();
		// Without configured locales, exactly one localized stub is produced, for the localizer
		// default.
		if (locales == null || locales.length == 0) { locales = new Locale[] { Localizer.getDefault() }; }

		String title = action.getTitle();
		// A blank title is replaced by the name, both here and on the action, so the action keeps
		// the change.
		if (title == null || title.trim().equals("")) {
			title = action.getName();
			action.setTitle(action.getName());
		}

		String description = action.getDescription();
		if (description == null || description.trim().equals("")) {
			// Reads the title after the fallback above, so an action with neither title nor
			// description gets its name for both.
			description = action.getTitle();
			action.setDescription(action.getTitle());
		}
		
		boolean isPropertyProvider = false;
		PortletSettings settings = (request == null) ? null : request.getPortletSettings();
		Client client = (request == null) ? null : request.getClient();
		if (action.getType() == PROPERTY_PROVIDER_ACTION) {
			isPropertyProvider = true;
		}
		
		for (int i = 0; i < locales.length; i++) {
			String localizedTitle = title;
			String localizedDescription = description;
			// Any non-null bundle name, even an empty one, takes the key-resolving branch.
			if (nlsFileName != null) {
				try {
					// Without a context the keys are stored unresolved as text.
					if (context != null) {
						localizedTitle = context.getText(nlsFileName, title, locales[i]);
						localizedDescription = context.getText(nlsFileName, description, locales[i]);
					}
					
					if (isPropertyProvider) {
						if (request != null) {
							String propertyProviderTitle = settings.getTitle(locales[i], client);
							// The resolved title is used as a MessageFormat pattern, so a {0} in
							// it becomes this portlet's title for the locale and client.
							localizedTitle = MessageFormat.format(localizedTitle, propertyProviderTitle);
						}
					}
				}
				catch (Throwable t) {
					// A failure affects only this locale's stub. Values resolved before it are
					// kept, so a resolved title survives a failed description lookup.
					if (log.isLogging(111)) {
						log.text(111, "convertToActionStub", "Exception encountered while localizing text for locale: " + locales[i].getCountry() + ", " + locales[i].getLanguage() + ", " + locales[i].getVariant());
					}
					if (log.isLogging(112)) {
						log.text(112, "convertToActionStub", "Exception encountered while localizing text", t);
					}
				}
			}
			else {
				// Looks up the exact locale only, without the fallback chain of getTitle(Locale),
				// keeping the plain text when there is no entry.
				if (titleMap != null && titleMap.get(locales[i]) != null) {
					localizedTitle = (String)titleMap.get(locales[i]);
				}
				if (descriptionMap != null && descriptionMap.get(locales[i]) != null) {
					localizedDescription = (String)descriptionMap.get(locales[i]);
				}
			}
			
			// Each stub is added even when localization failed, so every chosen locale gets one
			// entry.
			LocalizedStub localizedStub = new LocalizedStub();
			localizedStub.setTitle(localizedTitle);
			localizedStub.setDescripten(localizedDescription);
			localizedStub.setLocale(locales[i]);
			stub.addLocalizedStub(localizedStub);
			
			 if (log.isLogging(112)) {
			 	log.text(112, "convertToActionStub", "Created localized stub. Locale: "
						+ locales[i].getCountry()
						+ ", "
						+ locales[i].getLanguage()
						+ ", "
						+ locales[i].getVariant()
						+ " Title: "
						+ localizedTitle
						+ " Description: "
						+ localizedDescription);
			 }
		}

		return stub;
	}
	
}
