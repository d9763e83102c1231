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

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * An action a portlet offers through the property broker. Equality rests on name, type and owning
 * cpid. Instances come from portlet settings, from an ObjectID, or from an ActionStub read from
 * the database, and convertToActionStub turns them back into stubs for storage.
 */
public class ActionImpl
    implements Action, Serializable
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " + 
            "(C) Copyright Sample Vendor Inc. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " + 
            	"restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    // init the log
    private static Logger log = LogManager.getLogManager().getLogger((ActionImpl.cachedActionImplClass == null ? (ActionImpl.cachedActionImplClass = classForName("com.ibm.wps.pb.property.ActionImpl")) : ActionImpl.cachedActionImplClass));

    /**
     * The type a new action starts with, and the type convertType and convertDbType return for a
     * null name.
     */
    private static int DEFAULT_TYPE = 21;
    private static final String EXTRA_DATA_SEPARATOR = ";";

    private String name = "";
    private Parameter[] parameters = new Parameter[0];
    private Map constantParamsMap = new HashMap();
    /**
     * Default name of the request parameter. setActionNameParameter maps null to an empty string
     * rather than back to this value.
     */
    private String actionNameParam = "com.ibm.portal.propertybroker.action";
    private String title = "";
    private String description = "";
    private ObjectID cpid = null;
    private boolean invokeOnMultipleMatch = false;
    private boolean activeOnStartup = true;
    private int type = DEFAULT_TYPE;

    private ObjectID guid = null;


    private String nlsFileName = null;
    /**
     * Not serialized, so it is null after deserialization until setLocalizationInfo runs. In that
     * state convertToActionStub stores the raw title and description text instead of looking them
     * up.
     */
    private transient PortletContext context = null;
    private Locale[] locales;

    // Localized titles and descriptions
    private Map localTitleMap = new HashMap();
    /**
     * Both maps are keyed by Locale with String values. setTitle and setDescription always
     * overwrite their Locale.US entry.
     */
    private Map localDescrMap = new HashMap();

    // Reserved Property Provider Action keys
    private static String PP_SETPROPERTIES_ACTION_KEY =
      "c2a.send.to.0";
    private static String PP_SETPROPERTIES_DESCR_KEY =
      "c2a.setProperties.action.on.PropertyProvider.interface";

    /**
     * Type codes. Keep them in step with isActionTypeValid, convertType, convertDbType,
     * typeToString and typeToDbString. UNKNOWN_ACTION is valid, but no name in either string form
     * maps to it.
     */
    public static final int PROPERTY_PROVIDER_ACTION = 23;
    public static final int STANDARD_PORTLET_ACTION = 501;
    public static final int STANDARD_STRUTS_ACTION = 502;
    public static final int UNKNOWN_ACTION = 999;


    /**
     * Create an empty Action.
     */
    public ActionImpl()
    {

    }

    /**
     * Create an Action from an ActionStub.  This constructor is used to create 
     * an action from a stub that was loaded from the database.
     * 
     * @param as An ActionStub.
     */
    public ActionImpl(ActionStub as)
    {

        // set all the pertinent fields
        name = as.getActionName();
        // A null database name gives DEFAULT_TYPE and an unrecognised one gives -1. The result is
        // stored without the check that setType applies.
        type = convertDbType(as.getPortletActionType());
        cpid = as.getCpid();

        guid = as.getGuid();

        activeOnStartup = as.isActiveOnStartup();
        invokeOnMultipleMatch = as.isInvokeOnMultipleMatch();
        
        String extraData = as.getExtraData();
        if (extraData != null) {
        	// Holds only the NLS file name that convertToActionStub wrote into the extra data.
        	nlsFileName = new String(extraData);
        }

        // Go through and find all the localized title and descriptions;
        Locale[] locales = Locale.getAvailableLocales();
        // Only locales the JVM reports as available are probed, so a stub stored under any other
        // locale is not loaded.
        for (int i = 0; i < locales.length; i++) {
        	LocalizedStub ls = as.getLocalizedStub(locales[i]);
	        if (ls != null) {
	        	localTitleMap.put(ls.getLocale(), ls.getTitle());
	        	localDescrMap.put(ls.getLocale(), ls.getDescripten());
	        }
        }


        // Set the default locale's title and description
        title = (String)localTitleMap.get(Localizer.getDefault());
        // Either value is null if the stub has no entry for Localizer.getDefault().
        // getTitle(Locale) and getDescription(Locale) then end their fallback on null.
        description = (String)localDescrMap.get(Localizer.getDefault());

        ParameterStub[] psa = as.getParameters();
        if (psa != null) {
            parameters = new Parameter[psa.length];
            for (int i = 0; i < psa.length; i++) {
                // Each parameter is linked back to this action. If linking fails, the failure is
                // logged and the parameter stays in the array without the link.
                parameters[i] = new ParameterImpl(psa[i]);
                try {
                    // So a property/parameter can get a reference to its action
                    ((ParameterImpl)parameters[i]).setAction(this);
                } catch (InvalidPropertyException e) {
                    log.message(100,
                                "ActionImpl",
                                PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                                new Object[] {this},
                                e);
                }
            }
        }
    }


    /**
     * The owner is the cpid resolved from the settings. Null settings are rejected here with
     * IllegalArgumentException.
     */
    public ActionImpl(PortletSettings owner)
    {
        if (owner == null) {
            throw new IllegalArgumentException("PortletSettings must not be null.");
        }
        cpid = PortletUtils.getCpid(owner);
    }

    
    /**
     * cpid may be null. equals and hashCode handle that, but isImplementedBy needs a cpid.
     */
    public ActionImpl(ObjectID cpid)
    {
        this.cpid = cpid;
    }


    /**
     * Gets the string name of this action.
     *
     * @return the name of this action
     */
    public String getName()
    {
        return name;
    }


    /**
     * Get the name of the name/value action parameter.
     *
     * @return the name of the name/value action parameter
     */
    public String getActionNameParameter()
    {
        return actionNameParam;
    }



    /**
     * Gets the array of parameters that define this action
     *
     * @return an array of Parameters that define this action
     */
    public Parameter[] getParameters()
    {
        return parameters;
    }


    /**
     * Gets the constant parameters of this action, that is,
     * a Map of name/value pairs to be sent in the invoke call
     * to the targeted action.
     *
     * @return an unmodifiable map of constant parameter names to their values.
     */
    public Map getConstantParameters()
    {
        // A read-only view, so it reflects later calls to setConstantParameters. Changes must go
        // through that setter.
        return Collections.unmodifiableMap(constantParamsMap);
    }



    /**
     * Determines if this action is invocable on multiple match.
     *
     * @return true if the action is invocable on multiple match.
     */
    public boolean isInvocableOnMultipleMatch()
    {
        return getInvokeOnMultipleMatch();
    }


    /**
     * Determines if this action is targeted for invoking on multiple match.
     *
     * @return true if the framework will allow the action to be invoked 
     * on multiple targets.
     */
    public boolean getInvokeOnMultipleMatch()
    {
        return invokeOnMultipleMatch;
    }


    /**
     * Determines if this action is activated on portlet startup.
     *
     * @return true if the framework can activate this action on startup.
     */
    public boolean isActiveOnStartup()
    {
        return getActiveOnStartup();
    }


    /**
     * Determines if this action is activated on portlet startup.
     *
     * @return true if the framework can activate this action on startup.
     */
    public boolean getActiveOnStartup()
    {
        return activeOnStartup;
    }


    /**
     * Get the action type for this Action.
     *
     * @return the action type.
     */
    public int getType()
    {
        return type;
    }


    /**
     * Get the title for this Action.
     *
     * @return the title for this Action.
     */
    public String getTitle()
    {
        return title;
    }


    /**
     * Get the description for this Action.
     *
     * @return the description for this Action.
     */
    public String getDescription()
    {
        return description;
    }


    /**
     * Gets a localized title.  Falls back to the locale without variant,
     * then without country, and finally to the default title.
     *
     * @param locale Locale for which the title is requested.
     *
     * @return a title for an Action;
     */
    public String getTitle(Locale locale)
    {
        // Lookup order for de_DE_X is de_DE_X, then de_DE, then de, then the title field. A locale
        // without a variant skips the second step. The locale must not be null unless the map has
        // an exact entry for it.
        String localTitle = (String)localTitleMap.get(locale);
        if (localTitle == null) {
            // Check for no variant
            String variant = locale.getVariant();
            if (variant != null && !variant.trim().equals("")) {
                Locale novLocale = new Locale(locale.getLanguage(), locale.getCountry());
                localTitle = (String)localTitleMap.get(novLocale);
            }
        }

        // Check for no country
        if (localTitle == null) {
            Locale nolLocale = new Locale(locale.getLanguage(), "");
            localTitle = (String)localTitleMap.get(nolLocale);
        }


        if (localTitle == null) {
            localTitle = title;
        }

        return localTitle;
    }



    /**
     * Gets a localized description.  Falls back to the locale without variant,
     * then without country, and finally to the default description.
     *
     * @param locale Locale for which the description is requested.
     *
     * @return a description for an Action;
     */
    public String getDescription(Locale locale)
    {
        // Same fallback chain as getTitle(Locale), applied to the description map.
        String localDescr = (String)localDescrMap.get(locale);

        if (localDescr == null) {
            // Check for no variant
            String variant = locale.getVariant();
            if (variant != null && !variant.trim().equals("")) {
                Locale novLocale = new Locale(locale.getLanguage(), locale.getCountry());
                localDescr = (String)localDescrMap.get(novLocale);
            }
        }

        // Check for no country
        if (localDescr == null) {
            Locale nolLocale = new Locale(locale.getLanguage(), "");
            localDescr = (String)localDescrMap.get(nolLocale);
        }


        if (localDescr == null) {
            localDescr = description;
        }

        return localDescr;
    }



    /**
     * Sets the locales for this Action.
     *
     * @param locales the locales
     */
    public void setLocales(Locale[] locales)
    {
        this.locales = locales;
    }


    /**
     * Stores the caller's map itself. Later setTitle calls add a Locale.US entry to that map, and
     * a title set before this call is no longer in the per-locale lookup; only the title field
     * keeps it.
     */
    public void setTitles(Map titleMap)
    {
        localTitleMap = titleMap;
    }


    /**
     * Stores the caller's map itself. Later setDescription calls add a Locale.US entry to that
     * map, and a description set earlier survives only in the description field.
     */
    public void setDescriptions(Map descrMap)
    {
        localDescrMap = descrMap;
    }


    /**
     * Gives convertToActionStub direct access to the per-locale maps without exposing them
     * publicly.
     */
    private Map getTitleMap()
    {
        return localTitleMap;
    }


    private Map getDescriptionMap()
    {
        return localDescrMap;
    }


    public void setGuid(ObjectID guid)
    {
        this.guid = guid;
    }


    /**
     * Get the object identifying the owner of this Action.
     *
     * @return an object that provides an identifier for the subject that owns this Action.
     */
    public Object getOwnerId()
    {
        return cpid;
    }


    /**
     * Determines if the specified PortletSettings is the PortletSettings that
     * implements the targeted portlet for this Action.
     *
     * @param settings the PortletSettings to check.
     *
     * @return true if the specified PortletSettings implements the portlet
     * targeted by this Action.
     */
    public boolean isImplementedBy(PortletSettings settings)
    {
        if (settings == null) {
            return false;
        }
        // Needs cpid to be set. Returns true only when the settings resolve to an equal cpid.
        return cpid.equals(PortletUtils.getCpid(settings));
    }


    /**
     * Get the NLS file name for action.
     *
     * @return the name of the NLS file for action.
     */
    public String getNlsFileName()
    {
        return nlsFileName;
    }


    /**
     * Retrieve the PortletContext associated with this action.
     *
     * @return the PortletContext
     */
    public PortletContext getPortletContext()
    {
        return context;
    }


    /**
     * Sets the string name of this action.
     *
     * @param name the name of this action.
     */
    public void setName(String name)
    {
        if (name == null)
        {
            name = "";
        }
        this.name = name;
    }


    /**
     * Set the name of the name/value action parameter.
     *
     * @param value the name of the name/value action parameter
     */
    public void setActionNameParameter(String value)
    {
        if (value == null)
        {
            value = "";
        }
        this.actionNameParam = value;
    }


    /**
     * Sets the array of parameters that define this action.  Null resets
     * the parameters to an empty array.
     *
     * @param parameters an array of Parameters that define this action.
     *
     * @exception InvalidPropertyException if an invalid parameter set is given
     */
    public void setParameters(Parameter[] parameters) throws InvalidPropertyException
    {
        // Null becomes an empty array so callers can iterate without a check. The parameters are
        // stored as given and are not linked to this action. Callers that need the back reference
        // call setAction first, as setPropertiesOnPPAction does.
        if (parameters == null) {
            parameters = new Parameter[0];
        }
        this.parameters = parameters;
    }


    /**
     * Set the map of the constant action parameters.
     *
     * @param params the map of constant parameter names to their values
     */
    public void setConstantParameters(Map params)
    {
        // Null or empty input clears the map. Otherwise the given entries replace the current
        // ones, and keys and values must be Strings because of the casts below.
        if(params == null)
        {
            constantParamsMap.clear();
            return;
        }

        if(!params.isEmpty())
        {
            constantParamsMap.clear();

            Iterator keys = params.keySet().iterator();
            while(keys.hasNext())
            {
                String key = (String)keys.next();
                String value = (String)params.get(key);

                constantParamsMap.put(key,value);
            }

            // Print out the map.
            if (log.isLogging(111))
            {
                String name = "";
                String value = "";
                int count = 0;
                Iterator iterator = constantParamsMap.keySet().iterator();
                while(iterator.hasNext())
                {
                    name = (String)iterator.next();
                    value = (String)constantParamsMap.get(name);

                    count++;

                    log.text(111, "setConstantParameter", "name = "+name+" Value = "+value);
                }

                log.text(111, "setConstantParameter", "Total Constant Parameter = "+count);
            }
        }
        else
        {
            constantParamsMap.clear();
        }
    }




    /**
     * Sets whether or not this action is invocable on multiple match.
     *
     * @param invocableOnMultipleMatch if true this action can be invoked
     * on multiple match.
     */
    public void setInvocableOnMultipleMatch(boolean invocableOnMultipleMatch)
    {
        setInvokeOnMultipleMatch(invocableOnMultipleMatch);
    }

    /**
     * Sets whether or not this action is targeted for invoking on multiple
     * match.
     *
     * @param invokeOnMultipleMatch if true this action can be invoked on
     * multiple match.
     */
    public void setInvokeOnMultipleMatch(boolean invokeOnMultipleMatch)
    {
        this.invokeOnMultipleMatch = invokeOnMultipleMatch;
    }


    /**
     * Sets whether or not this action is activated on portlet startup.
     *
     * @param activeOnStartup if true this action can be activated during
     * startup.
     */
    public void setActiveOnStartup(boolean activeOnStartup)
    {
        this.activeOnStartup = activeOnStartup;
    }


    /**
     * Set the action type for this Action.
     *
     * @param type the action type.
     *
     * @exception InvalidPropertyException if type is not valid.
     */
    public void setType(int type) throws InvalidPropertyException
    {
        // Accepts only codes listed in isActionTypeValid, which includes UNKNOWN_ACTION (999).
        if ( !isActionTypeValid(type) )
        {
            throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                                               new Object[] {new Integer(type)});
        }

        this.type = type;
    }


    /**
     * Set the action type for this Action from its string name.
     *
     * @param stype the action type name.
     *
     * @exception IllegalArgumentException if the type is not valid.
     */
    public void setType(String stype)
    {
        // The name is trimmed and lower-cased. Null gives DEFAULT_TYPE; an unrecognised name gives
        // -1, which fails the check below.
        int type = convertType(stype);

        if ( !isActionTypeValid(type) )
        {
            throw new IllegalArgumentException("The type value specified: " + stype + " is not valid.");
        }
        this.type = type;
    }


    /**
     * Sets the title resource key for this Action.  Null is
     * treated as an empty string.
     *
     * @param title the title key for this Action.
     */
    public void setTitleKey(String title)
    {
        // Same as setTitle. The value counts as a resource key only when convertToActionStub finds
        // an NLS file name.
        setTitle(title);
    }


    /**
     * Sets the title for this Action.  Null is
     * treated as an empty string.
     *
     * @param title the title for this Action.
     */
    public void setTitle(String title)
    {
        if (title == null)
        {
            title = "";
        }


        // The field is the last fallback for getTitle(Locale). The Locale.US entry written next
        // means getTitle(Locale.US) returns this value from now on.
        this.title = title;

        // Default locale is in English
        localTitleMap.put(Locale.US, title);
    }


    /**
     * Sets the description resource key for this Action.  Null is
     * treated as an empty string.
     *
     * @param description the description key for this Action.
     */
    public void setDescriptionKey(String description)
    {
        // Same as setDescription. The value counts as a resource key only when convertToActionStub
        // finds an NLS file name.
        setDescription(description);
    }


    /**
     * Sets the description for this Action.  Null is
     * treated as an empty string.
     *
     * @param description the description for this Action.
     */
    public void setDescription(String description)
    {
        if (description == null)
        {
            description = "";
        }
        // The field is the last fallback for getDescription(Locale). The Locale.US entry written
        // next means getDescription(Locale.US) returns this value from now on.
        this.description = description;

        // Default locale is in English
        localDescrMap.put(Locale.US, description);
    }


    /**
     * Sets the localization info for this Action and its parameters.
     *
     * @param nlsFileName the name of the NLS file holding the title and
     * description keys.
     * @param context the PortletContext.
     * @param locales the Locales
     */
    public void setLocalizationInfo(String nlsFileName, PortletContext context, Locale[] locales)
    {

        this.nlsFileName = nlsFileName;
        this.context = context;
        this.locales = locales;


        // Also set the localization info on the parameter
        if (this.parameters != null) {
            // Parameters get the same file, context and locales so they localize the same way.
            // Every parameter must be a ParameterImpl.
            for (int i = 0; i < this.parameters.length; i++) {
                ((ParameterImpl)this.parameters[i]).setLocalizationInfo(nlsFileName, context, locales);
            }
        }

        if (log.isLogging(111))
        {
            log.text(111, "setLocalizationInfo", "NLS file name: " + nlsFileName);
        }
    }


    public ObjectID getGuid()
    {
        return guid;
    }


    public Locale[] getLocales()
    {
        return this.locales;
    }


    /**
     * Set the owner of this Action from the given PortletSettings.
     *
     * @param settings the PortletSettings identifying the portlet
     * that owns this Action.
     *
     * @exception InvalidPropertyException if a parameter rejects the owner
     */
    public void setOwnerId(PortletSettings settings) throws InvalidPropertyException
    {
        // The owner changes before the parameters. If a parameter throws, this action and the
        // parameters already visited carry the new cpid. Every parameter must be a ParameterImpl.
        cpid = PortletUtils.getCpid(settings);

        // go through the parameter array and update the owner reference
        for (int i = 0; i < parameters.length; i++) {
            ((ParameterImpl)parameters[i]).setOwnerId(cpid);
        }
    }


    public void setOwnerId(ObjectID cpid) throws InvalidPropertyException
    {
        // Same propagation as setOwnerId(PortletSettings), including the partial update when a
        // parameter throws.
        this.cpid = cpid;

        // go through the parameter array and update the owner reference
        for (int i = 0; i < parameters.length; i++) {
            ((ParameterImpl)parameters[i]).setOwnerId(cpid);
        }
    }


    /**
     * Returns a description of this action
     *
     * @return the string representation of this action
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n****begin action dump\n");
        buffer.append("cpid = ").append(cpid).append("\n");
        buffer.append("guid = ").append(guid).append("\n");
        buffer.append("name = ").append(name).append("\n");
        buffer.append("type = ").append(ActionImpl.typeToString(type)).append("\n");

        for (int i = 0; i < parameters.length; i++)
        {
            buffer.append("parameter " + i + " = ").append(parameters[i]);
        }

        buffer.append("title = ").append(title).append("\n");
        buffer.append("description = ").append(description).append("\n");
        buffer.append("nls file = ").append(nlsFileName).append("\n");
        buffer.append("invokeOnMultipleMatch = ").append(invokeOnMultipleMatch).append("\n");
        buffer.append("activeOnStartup = ").append(activeOnStartup).append("\n");
        buffer.append("\n****end action dump\n");
        return buffer.toString();
    }


    /**
     * Converts an array of actions to a string.
     */
    public static String toString(Action[] actions)
    {
        // Null and empty arrays both give an empty string.
        if (actions == null || actions.length == 0)
        {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n####begin actions dump\n");
        for (int i = 0; i < actions.length; i++)
        {
            buffer.append(actions[i].toString()).append("\n");
        }
        buffer.append("\n####end actions dump\n");
        return buffer.toString();
    }



    /**
     * An object is equal to this one only if it is another ActionImpl
     * with an equivalent name value, an equivalent action type
     * and an equivalent owner field.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof ActionImpl)
        {
            ActionImpl other = (ActionImpl)obj;

            // Name and cpid compare null-safely, and two nulls count as equal. Title, parameters
            // and guid take no part, so actions that differ only there are equal.
            if (
              (((name != null && other.name != null && (name.equals(other.name))) || (name == null && other.name == null))
                && (type == other.type)
                && ((cpid != null && other.cpid != null && (cpid.equals(other.cpid))) || (cpid == null && other.cpid == null)))
              )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }



    /**
     * The hash code of this Action, computed from its name, type and owner.
     */
    public int hashCode()
    {
        int largeInt = 0xFABDECAF;

        // Uses the same three fields as equals, with a null name or cpid contributing 0, so equal
        // actions get equal hash codes.
        long result = 17;

        result = ((37 * result) + (name != null ? name.hashCode() : 0)) % largeInt;
        result = ((37 * result) + type) % largeInt;
        result = ((37 * result) + (cpid == null ? 0 : cpid.hashCode())) % largeInt;

        return (int)result;
    }




    /**
     * Returns the Property inside this action's list of parameters
     * that satisfies being IN or INOUT and whose type and qualified name
     * matches the given Property's type and qualified name.  If there is
     * no matching Property, the method returns null
     *
     * @param action an Action to check for a matching Property
     * @param property a Property to check for a match on the Action
     *
     * @return a Property that is contained as a property of a parameter of
     * action
     */
    public static Property getMatchingInPropertyByType(Action action, Property property)
    {
        // Skips parameters whose property direction is 42. The loop does not stop at a match, so
        // when several parameters match, the last one is returned. Every parameter must carry a
        // property.
        Parameter[] params = action.getParameters();
        Property retProp = null;

        for (int i = 0; i < params.length; i++)
        {
            Property prop = params[i].getProperty();
            if (prop.getDirection() != 42)
            {
                if (PropertyImpl.isSameQualifiedType(prop, property))
                {
                    retProp = prop;
                }
            }
        }

        return retProp;
    }



    /**
     * Returns the Parameter of action whose property satisfies being IN
     * or INOUT and matches the given Property's type and qualified name,
     * or null if there is no matching Parameter.
     *
     * @param action an Action to check for a matching Property
     * @param property a Property to check for a match on the Action
     *
     * @return a Parameter of action whose property matches
     */
    public static Parameter getMatchingInParameterByType(Action action, Property property)
    {
        // Same selection as getMatchingInPropertyByType: direction 42 is skipped and the last
        // match wins. This method returns the parameter instead of its property.
        Parameter[] params = action.getParameters();
        Parameter retParam = null;

        for (int i = 0; i < params.length; i++)
        {
            Property prop = params[i].getProperty();
            if (prop.getDirection() != 42)
            {
                if (PropertyImpl.isSameQualifiedType(prop, property))
                {
                    retParam = params[i];
                }
            }
        }

        return retParam;
    }


    // Action type checking method
    public static boolean isActionTypeValid(int type)
    {
        // UNKNOWN_ACTION counts as valid even though convertType never produces it.
        if (type != 21
           && type != 22
           && type != PROPERTY_PROVIDER_ACTION
           && type != 24
           && type != STANDARD_PORTLET_ACTION
           && type != STANDARD_STRUTS_ACTION
           && type != UNKNOWN_ACTION)
        {
            return false;
        }
        return true;
    }

    // Check string
    public static boolean isActionTypeValid(String type)
    {
        // Goes through convertType, so the name is trimmed and case-insensitive. Null counts as
        // valid because it maps to DEFAULT_TYPE.
        return isActionTypeValid(convertType(type));
    }


    private static int convertType(String typeName)
    {
        int rv = -1;
        if (log.isLogging(111))
        {
            log.entry(111, "convertType", typeName);
        }

        // For null the empty string below matches no name, so DEFAULT_TYPE stays.
        if (typeName == null)
        {
            rv = DEFAULT_TYPE;
        }

        String stype = typeName == null ? "" : typeName.trim().toLowerCase();

        // " Standard-Struts " becomes "standard-struts", which maps to STANDARD_STRUTS_ACTION
        // (502). A name that matches nothing leaves -1.
        if (stype.equals("default"))
        {
            rv = 21;
        }
        else if (stype.equals("simple"))
        {
            rv = 22;
        }
        else if (stype.equals("propertyprovider"))
        {
            rv = PROPERTY_PROVIDER_ACTION;
        }
        else if (stype.equals("struts"))
        {
            rv = 24;
        }
        else if (stype.equals("standard"))
        {
            rv = STANDARD_PORTLET_ACTION;
        }
        else if (stype.equals("standard-struts"))
        {
            rv = STANDARD_STRUTS_ACTION;
        }




        if (log.isLogging(111))
        {
            log.exit(111, "convertType", rv);
        }
        return rv;
    }



    /**
     * Reads the names that typeToDbString writes, so the two must stay in step. Matching is exact
     * and case-sensitive after trimming. Null gives DEFAULT_TYPE; any other unmatched name gives
     * -1.
     */
    private static int convertDbType(String typeName)
    {
        int rv = -1;
        if (log.isLogging(111))
        {
            log.entry(111, "convertDbType", typeName);
        }

        if (typeName == null)
        {
            rv = DEFAULT_TYPE;
        }

        String stype = typeName == null ? "" : typeName.trim();

        if (stype.equals("DEFAULT_PORTLET_ACTION"))
        {
            rv = 21;
        }
        else if (stype.equals("SIMPLE_PORTLET_ACTION"))
        {
            rv = 22;
        }
        else if (stype.equals("PROPERTY_PROVIDER_ACTION"))
        {
            rv = PROPERTY_PROVIDER_ACTION;
        }
        else if (stype.equals("STRUTS_ACTION"))
        {
            rv = 24;
        }
        else if (stype.equals("STANDARD_PORTLET_ACTION"))
        {
            rv = STANDARD_PORTLET_ACTION;
        }
        else if (stype.equals("STANDARD_STRUTS_ACTION"))
        {
            rv = STANDARD_STRUTS_ACTION;
        }
        // In case something goes off track....
        else if (log.isLogging(111))
        {
            log.text(111, "convertDbType", "WARNING!! we had a problem in matching the type read from the db!!");
        }

        if (log.isLogging(111))
        {
            log.exit(111, "convertDbType", rv);
        }
        return rv;
    }


    /**
     * Converts the value of the action type to a string.
     *
     * @param type the integer value of the action type
     *
     * @return a string representation of the action type
     */
    public static String typeToString(int type)
    {
        // Inverse of convertType for the six named codes. UNKNOWN_ACTION and any other value give
        // "unknown", which convertType does not map back.
        String rv = "unknown";

        if (log.isLogging(111))
        {
            log.entry(111, "typeToString", new Integer(type));
        }

        if (type == 21)
        {
            rv = "default";
        }
        else if (type == 22)
        {
            rv = "simple";
        }
        else if (type == PROPERTY_PROVIDER_ACTION)
        {
            rv = "propertyprovider";
        }
        else if (type == 24)
        {
            rv = "struts";
        }
        else if (type == STANDARD_PORTLET_ACTION)
        {
            rv = "standard";
        }
        else if (type == STANDARD_STRUTS_ACTION)
        {
            rv = "standard-struts";
        }


        if (log.isLogging(111))
        {
            log.exit(111, "typeToString", rv);
        }
        return rv;
    }


    /**
     * Converts the value of the action type to a string, that can be saved
     * to the database.
     *
     * @param type the integer value of the action type
     *
     * @return a string representation of the action type
     */
    private static String typeToDbString(int type)
    {
        // Names written to the database and read back by convertDbType. UNKNOWN_ACTION and any
        // unmatched code are written as "unknown", which convertDbType reads as -1.
        String rv = "unknown";

        if (log.isLogging(111))
        {
            log.entry(111, "typeToDbString", new Integer(type));
        }

        if (type == 21)
        {
            rv = "DEFAULT_PORTLET_ACTION";
        }
        else if (type == 22)
        {
            rv = "SIMPLE_PORTLET_ACTION";
        }
        else if (type == PROPERTY_PROVIDER_ACTION)
        {
            rv = "PROPERTY_PROVIDER_ACTION";
        }
        else if (type == 24)
        {
            rv = "STRUTS_ACTION";
        }
        else if (type == STANDARD_PORTLET_ACTION)
        {
            rv = "STANDARD_PORTLET_ACTION";
        }
        else if (type == STANDARD_STRUTS_ACTION)
        {
            rv = "STANDARD_STRUTS_ACTION";
        }
        else
        {
            rv = "unknown";
        }

        if (log.isLogging(111))
        {
            log.exit(111, "typeToDbString", rv);
        }
        return rv;
    }



    /**
     * Creates a special action with the specified set of properties.
     * The returned action should be invoked on a property provider
     * to send it the specified properties.
     *
     * @param request the PortletRequest
     * @param context the PortletContext
     * @param properties an array of Properties
     *
     * @return an action
     */
    public static Action createPPsetPropertiesAction(PortletRequest request, PortletContext context, Property[] properties) throws InvalidPropertyException
    {
        if ( log.isLogging(111))
        {
            log.entry(111, "createPPSetPropertiesAction", new Object[]{ request, context });
        }


        if ( log.isLogging(112))
        {
            log.text(112, "createPPsetPropertiesAction", "properties: "+PropertyImpl.toString(properties));
        }

        // The request must not be null; the owner and locales come from its portlet settings.
        PortletSettings portletSettings = request.getPortletSettings();
        ObjectID cpid = PortletUtils.getCpid(portletSettings);


        Action action = createPPsetPropertiesAction(cpid, properties);

        Locale[] locales = PortletUtils.getLocales(portletSettings);
        // This file name lets convertToActionStub resolve the reserved title and description keys
        // set by the other overload.
        action.setLocalizationInfo("nls.pbruntime", context, locales);


        if ( log.isLogging(111))
        {
            log.exit(111, "createPPsetPropertiesAction");
        }

        return action;
    }



    /**
     * Creates a special action with the specified set of properties.
     * The returned action should be invoked on a property provider
     * to send it the specified properties.  This does not set locale info.
     *
     * @param cpid the cpid that identifies the portlet
     * @param properties an array of Properties
     *
     * @return an action
     */
    public static Action createPPsetPropertiesAction(ObjectID cpid, Property[] properties)
    {
        ActionImpl action = new ActionImpl(cpid);

        try
        {
            // PROPERTY_PROVIDER_ACTION passes isActionTypeValid, so the catch only logs.
            action.setType(PROPERTY_PROVIDER_ACTION);
        }
        catch (InvalidPropertyException e)
        {
            log.message(100,
                        "createPPsetPropertiesAction",
                        PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                        new Object[] {new Integer(PROPERTY_PROVIDER_ACTION)},
                        e);
        }

        action.setName("setProperties");

        setPropertiesOnPPAction(cpid, action, properties);

        // Sent to every matching provider, and active from startup.
        action.setInvokeOnMultipleMatch(true);
        action.setActiveOnStartup(true);

        // These are resource keys, not display text. They are resolved only when the action is
        // converted to a stub with an NLS file name set.
        action.setTitle(PP_SETPROPERTIES_ACTION_KEY);
        action.setDescription(PP_SETPROPERTIES_DESCR_KEY);

        return action;
    }


    /**
     * Set parameters on a PP action to specify which properties need to be filled.
     *
     * @param cpid the cpid that identifies the portlet
     * @param action An action that is of type PROPERTY_PROVIDER_ACTION
     * @param properties an array of Properties
     */
    public static void setPropertiesOnPPAction(ObjectID cpid, Action action, Property[] properties)
    {

        if ( log.isLogging(111))
        {
            log.entry(111, "setPropertiesOnPPAction", new Object[]{action,cpid});
        }


        if (log.isLogging(112))
        {
            log.text(112, "setPropertiesOnPPAction", "properties: ", new Object[]{properties});
        }


        ParameterImpl[] params = null;

        try
        {
            // properties must not be null. The parameters are built in a separate array and
            // installed only after all are linked, so a failure leaves the action's previous
            // parameters in place.
            params = new ParameterImpl[properties.length];

            for (int i = 0; i < params.length; i++)
            {
                params[i] = new ParameterImpl();
                params[i].setProperty(properties[i]);
                params[i].setAction(action);
            }



            action.setParameters(params);

        }
        catch (InvalidPropertyException e)
        {
            log.message(100,
                        "createPPSetPropertiesAction",
                        PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                        new Object[] {params},
                        e);
        }

        if ( log.isLogging(111))
        {
            log.exit(111, "setPropertiesOnPPAction");
        }
    }



    /**
     * Saves the actions for the specified user.
     *
     * @param request  the request to get the portlet settings.
     * @param user the user object that owns the actions
     * @param cpid the cpid of the the targeted portlet
     * @param aactionArray an array of actions to set for the user
     * @param deleteOld whether existing actions are deleted first
     *
     * @return true if the actions were set successfully; false otherwise
     */
    public static boolean storeActions(PortletRequest request, User user, ObjectID cpid, Action[] aactionArray, boolean deleteOld)
    {

        // Nothing is written when user, cpid or the array is null.
        if (user == null || cpid == null || aactionArray == null)
        {
            if (log.isLogging(111))
            {
                log.text(111,
                         "storeActions",
                         "User or cpid or action array is null",
                         new Object[] { user, cpid, aactionArray });
            }
            return false;
        }

        try
        {
            // Delete and create share one transaction. A failure in either rolls back both, so the
            // previously stored set survives.
            TransactionControl trc = new TransactionControlImpl(user);
            trc.startTransaction();

            // First delete any existing actions if requested.
            if (deleteOld)
            {
                // deleteOld removes the user's actions for this cpid before the new set is
                // created. Without it nothing is deleted first.
                DeletePortletActionSetCommand dcommand = new DeletePortletActionSetCommand();

                dcommand.setCpid(cpid);
                dcommand.setUser(user);

                if (! dcommand.isReadyToCallExecute())
                {
                    if (log.isLogging(111))
                    {
                        log.text(111,
                                 "storeActions",
                                 "Command not ready:",
                                 new Object[] { "DeletePortletActionSetCommand" });
                    }
                    trc.rollbackTransaction();
                    return false;
                }

                try
                {
                    dcommand.execute();
                }
                catch (Exception e)
                {
                    if (log.isLogging(111))
                    {
                        log.text(111,
                                 "storeActions",
                                 "Exception thrown by command: ",
                                 new Object[] { "DeletePortletActionSetCommand" },
                                 e);
                    }
                    trc.rollbackTransaction();
                    return false;
                }

            }



            Map mapParamNameToGuid = new HashMap();

            // create the actions of the user
            int count = 1;
            ActionStub[] asa = new ActionStub[aactionArray.length];

            for (int i = 0; i < aactionArray.length; i++)
            {

                // Each action must be an ActionImpl. Conversion also fills an empty title or
                // description on the action itself.
                asa[i] = convertToActionStub(request, aactionArray[i]);


            }


            CreatePortletActionSetCommand ccommand = new CreatePortletActionSetCommand();
            ccommand.setActions(asa);
            ccommand.setUser(user);

            if (! ccommand.isReadyToCallExecute())
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "storeActions",
                             "Command not ready:",
                             new Object[] { "CreatePortletActionSetCommand" });
                }
                trc.rollbackTransaction();
                return false;
            }

            try
            {
                ccommand.execute();
            }
            catch (Exception e)
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "storeActions",
                             "Exception thrown by command: ",
                             new Object[] { "CreatePortletActionSetCommand" },
                             e);
                }
                trc.rollbackTransaction();
                return false;
            }

            // Reached only when every step succeeded; every failure path above rolls back and
            // returns false.
            trc.commitTransaction();

        }
        catch (TransactionException e)
        {
            log.message(100,
                        "storeActions",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionException" },
                        e);
            return false;
        }
        catch (TransactionRolledbackException e)
        {
            log.message(100,
                        "storeActions",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionRolledbackException" },
                        e);
            return false;
        }

        return true;
    }
    
	/**
	 * Saves the actions for the specified user. In this function
	 * the actions will not be deleted before they are updated.
	 * 
	 * @param request the request to get the portlet settings.
	 * @param user the user object that owns the actions
	 * @param cpid the cpid of the targeted portlet
	 * @param aactionArray an array of actions to update
	 * @return true if the actions were updated successfully; false otherwise
	 */
	public static boolean updateActions(PortletRequest request, User user, ObjectID cpid, Action[] aactionArray) {
    		
		if (user == null || cpid == null || aactionArray == null)
        {
            if (log.isLogging(111))
            {
                log.text(111,
                         "updateActions",
                         "User or cpid or action array is null",
                         new Object[] { user, cpid, aactionArray });
            }
            return false;
        }

        try
        {
            // Conversion and the update run in one transaction, and nothing is deleted first.
            TransactionControl trc = new TransactionControlImpl(user);
            trc.startTransaction();
                        		
			// create the actions of the request
            ActionStub[] asa = new ActionStub[aactionArray.length];
            
            for (int i = 0; i < aactionArray.length; i++)
            {
                asa[i] = convertToActionStub(request, aactionArray[i]);
            }


            UpdatePortletActionSetCommand ccommand = new UpdatePortletActionSetCommand();
            ccommand.setActions(asa);
            ccommand.setUser(user);

            if (! ccommand.isReadyToCallExecute())
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "updateActions",
                             "Command not ready:",
                             new Object[] { "UpdatePortletActionSetCommand" });
                }
                trc.rollbackTransaction();
                return false;
            }

            try
            {
                ccommand.execute();
            }
            catch (Exception e)
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "updateActions",
                             "Exception thrown by command: ",
                             new Object[] { "UpdatePortletActionSetCommand" },
                             e);
                }
                trc.rollbackTransaction();
                return false;
            }

            trc.commitTransaction();

        }
        catch (TransactionException e)
        {
            log.message(100,
                        "updateActions",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionException" },
                        e);
            return false;
        }
        catch (TransactionRolledbackException e)
        {
            log.message(100,
                        "updateActions",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionRolledbackException" },
                        e);
            return false;
        }

        return true;
	}

    /**
     * Deletes the actions for the specified user.
     *
     * @param request the Request.
     * @param user the user object that owns the actions
     * @param cpid the cpid that owns the action
     *
     * @return true if the actions were deleted successfully; false otherwise
     */
    public static boolean deleteActions(PortletRequest request, User user, ObjectID cpid)
    {

        // The request is used only in the log message.
        if (user == null || cpid == null)
        {
            if (log.isLogging(111))
            {
                log.text(111,
                         "deleteActions",
                         "Request, user or cpid is null",
                         new Object[] { request, user, cpid });
            }
            return false;
        }


        try
        {
            TransactionControl trc = new TransactionControlImpl(user);
            trc.startTransaction();

            // delete existing actions
            DeletePortletActionSetCommand dcommand = new DeletePortletActionSetCommand();

            dcommand.setCpid(cpid);
            dcommand.setUser(user);

            if (! dcommand.isReadyToCallExecute())
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "deleteActions",
                             "Command not ready:",
                             new Object[] { "DeletePortletActionSetCommand" });
                }
                trc.rollbackTransaction();
                return false;
            }

            try
            {
                dcommand.execute();
            }
            catch (Exception e)
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "deleteActions",
                             "Exception thrown by command: ",
                             new Object[] { "DeletePortletActionSetCommand" },
                             e);
                }
                trc.rollbackTransaction();
                return false;
            }

            trc.commitTransaction();


        }
        catch (TransactionException e)
        {
            log.message(100,
                        "deleteActions",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionException" },
                        e);
            return false;
        }
        catch (TransactionRolledbackException e)
        {
            log.message(100,
                        "deleteActions",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionRolledbackException" },
                        e);
            return false;
        }

        return true;
    }


    /**
     * Loads the actions for the specified user.
     *
     * @param request the Request.
     * @param user the user object that owns the actions
     * @param cpid the cpid that owns the action.
     *
     * @return the actions for the specified user; an empty array if none are
     * found
     */
    public static Action[] loadActions(PortletRequest request, User user, ObjectID cpid) throws PropertyBrokerServiceException
    {

        // A missing user or cpid gives an empty array, while a failed query throws
        // PropertyBrokerServiceException.
        if (user == null || cpid == null)
        {
            if (log.isLogging(111))
            {
                log.text(111,
                         "loadActions",
                         "User or cpid is null",
                         new Object[] { user, cpid });
            }
            return new Action[0];
        }

        // get the actions from the db
        QueryPortletActionSetCommand qcommand = new QueryPortletActionSetCommand();
        qcommand.setCpid(cpid);
        qcommand.setUser(user);
        try
        {

            TransactionControl trc = new TransactionControlImpl(user);
            trc.startTransaction();
            if (!qcommand.isReadyToCallExecute())
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "loadActions",
                             "Command not ready:",
                             new Object[] { "QueryPortletActionSetCommand" });
                }
                trc.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {});
            }

            try
            {
                qcommand.execute();
            }
            catch (Exception e)
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "loadActions",
                             "Exception thrown by command: ",
                             new Object[] { "QueryPortletActionSetCommand" },
                             e);
                }
                trc.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
            }

            trc.commitTransaction();
        }
        catch (TransactionException e)
        {
            log.message(100,
                        "loadActions",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionException" },
                        e);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
        }
        catch (TransactionRolledbackException e)
        {
            log.message(100,
                        "loadActions",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionRolledbackException" },
                        e);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
        }


        // The stubs are read after the commit. A null result gives an empty array.
        ActionStub[] asa = qcommand.getActions();
        Action[] aa = new Action[0];

        if (asa != null)
        {
            aa = new Action[asa.length];
            for (int i = 0; i < asa.length; i++)
            {
                aa[i] = new ActionImpl(asa[i]);
            }
        }
        return aa;
    }


    /**
     * Gets the cpid of the portlet that the action is targeted for.
     *
     * @param guid the guid identifying the Action.
     * @param user the user that requests the information.
     *
     * @return cpid that the action is associated with, or null if guid or
     * user is null.
     */
    public static ObjectID getCpidByGuid(ObjectID guid, User user) throws PropertyBrokerServiceException
    {

        // Returns null without querying when guid or user is missing.
        if (guid == null || user == null)
        {
            if (log.isLogging(111))
            {
                log.text(111,
                         "getCpidByGuid",
                         "Guid or user is null",
                         new Object[] { guid, user });
            }
            return null;
        }

        // get the actions from the db
        QueryPortletActionSetCommand qcommand = new QueryPortletActionSetCommand();
        qcommand.setGuid(guid);
        qcommand.setUser(user);
        try
        {
            TransactionControl trc = new TransactionControlImpl(user);
            trc.startTransaction();
            if (!qcommand.isReadyToCallExecute())
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "getCpidByGuid",
                             "Command not ready:",
                             new Object[] { "QueryPortletActionSetCommand" });
                }
                trc.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {});
            }

            try
            {
                qcommand.execute();
            }
            catch (Exception e)
            {
                if (log.isLogging(111))
                {
                    log.text(111,
                             "getCpidByGuid",
                             "Exception thrown by command: ",
                             new Object[] { "QueryPortletActionSetCommand" },
                             e);
                }
                trc.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
            }

            trc.commitTransaction();
        }
        catch (TransactionException e)
        {
            log.message(100,
                        "getCpidByGuid",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionException" },
                        e);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
        }
        catch (TransactionRolledbackException e)
        {
            log.message(100,
                        "getCpidByGuid",
                        PropertyBrokerMessages.EXCEPTION_1,
                        new Object[] { "TransactionRolledbackException" },
                        e);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0, new Object[] {}, e);
        }


        ActionStub[] asa = qcommand.getActions();
        if (asa == null || asa.length == 0)
        {
            return null;
        }
        return asa[0].getCpid();
    }


    /**
     * Without a request, a property-provider title is not formatted with the portlet title.
     */
    public static ActionStub convertToActionStub(Action a)
    {
        return convertToActionStub(null, a);
    }


    public static ActionStub convertToActionStub(PortletRequest request, Action a)
    {
        ActionStub as = new ActionStub();
        // The action must be an ActionImpl, because its guid, maps, context and locales are read
        // directly.
        ActionImpl ai = (ActionImpl)a;

        // set various fields on the stub
        as.setActionName(a.getName());

        String type = typeToDbString(a.getType());
        if (log.isLogging(112))
        {
            log.text(112,
                     "convertToActionStub",
                     "action type = ", new Object[] { type });
        }

        as.setPortletActionType(type);


        as.setActiveOnStartup(a.getActiveOnStartup());

        as.setCpid((ObjectID)a.getOwnerId());

        as.setGuid(ai.getGuid());

        as.setVersion("2.0");

        as.setInvokeOnMultipleMatch(a.getInvokeOnMultipleMatch());


        // Set the nls file
        String extraData = null;
        String nlsFileName = ai.getNlsFileName();
        // The NLS file name travels in the stub's extra data and comes back as nlsFileName through
        // the stub constructor. An empty name is not written.
        if (nlsFileName != null && !nlsFileName.equals("")) {
            extraData = nlsFileName;
        }


        if (extraData != null) {
            as.setExtraData(extraData);
        }


        // set all the parameters on this action
        Parameter[] pa = a.getParameters();
        if (pa != null)
        {
            ParameterStub[] psa = new ParameterStub[pa.length];
            for (int i = 0; i < pa.length; i++)
            {
                psa[i] = ParameterImpl.convertToParameterStub(pa[i]);
            }
            as.setParameters(psa);
        }


        // Set up the full list of localized stubs.
        Map localTitleMap = ai.getTitleMap();
        Map localDescrMap = ai.getDescriptionMap();
        PortletContext context = ai.getPortletContext();
        Locale[] locales = ai.getLocales();

        // Without locales, a single stub is written for Localizer.getDefault().
        if (locales == null || locales.length == 0) {
            // So we don't have to check for nulls again..
            locales = new Locale[] {Localizer.getDefault()};
        }


        // Set up the default title
        String title = a.getTitle();

        // An empty title is replaced by the name on the action too, and setTitle also updates its
        // Locale.US entry.
        if (title == null || title.trim().equals(""))
        {
            title = a.getName();
            a.setTitle(a.getName());
        }


        // Set up the default description
        String description = a.getDescription();

        // An empty description falls back to the title, which by now is the name if that was empty
        // too.
        if (description == null || description.trim().equals("")) {
            description = a.getTitle();
            a.setDescription(a.getTitle());
        }


        // determine if we need to special case the action title for the PP -> PS action
        boolean ppAction = false;
        PortletSettings settings = request == null ? null : request.getPortletSettings();
        Client client = request == null ? null : request.getClient();


        if (a.getType() == PROPERTY_PROVIDER_ACTION)
        {
            ppAction = true;
        }


        // Now go through locales.
        for (int i = 0; i < locales.length; i++) {
            String localTitle = title;
            String localDescr = description;

            // With an NLS file, title and description are resource keys looked up per locale.
            // Without a context, the keys themselves are stored.
            if (nlsFileName != null) {

                try {
                    // Localize title and description
                    if (context != null) {


                        localTitle = context.getText(nlsFileName, title, locales[i]);
                        localDescr = context.getText(nlsFileName, description, locales[i]);

                    }


                    // For property-provider actions the localized title is used as a MessageFormat
                    // pattern, with the portlet title for this locale as argument {0}.
                    if (ppAction && request != null)
                    {
                        // Special case for PP on menu screen.
                        String portletTitle = settings.getTitle(locales[i], client);
                        localTitle = MessageFormat.format(localTitle, portletTitle);
                    }


                } catch (Throwable e) {
                    // Any Throwable is logged and the loop moves on. Values assigned before the
                    // failure are kept, so a localized title can end up paired with an unlocalized
                    // description.
                    if (log.isLogging(111))
                    {
                        log.text(111,
                                 "convertToActionStub",
                                 "Exception encountered while localizing text for locale: "+locales[i].getCountry()+", "+locales[i].getLanguage()+", "+locales[i].getVariant());
                    }

                    if (log.isLogging(112))
                    {
                        log.text(112,
                                 "convertToActionStub",
                                 "Exception encountered while localizing text",
                                 e);
                    }
                }
            } else {
                // Just add the contents in directly
                if (localTitleMap != null && localTitleMap.get(locales[i]) != null) {
                    // Without an NLS file the maps are read by exact locale, with no fallback
                    // chain. A locale with no entry keeps the plain title and description.
                    localTitle = (String)localTitleMap.get(locales[i]);
                }
                if (localDescrMap != null && localDescrMap.get(locales[i]) != null) {
                    localDescr = (String)localDescrMap.get(locales[i]);
                }
            }

            // One stub per locale, added in locale order.
            LocalizedStub ls = new LocalizedStub();
	        ls.setTitle(localTitle);
            ls.setDescripten(localDescr);
    	    ls.setLocale(locales[i]);
    	    // and we can add the stubs incrementally
	        as.addLocalizedStub(ls);


	        if (log.isLogging(112))
	        {
	            log.text(112,
	                     "convertToActionStub",
	                     "Created localized stub. Locale: "+
                        locales[i].getCountry()+", "+locales[i].getLanguage()+", "+locales[i].getVariant()+
                        " Title: "+localTitle +
                        " Description: "+localDescr);
	        }
        }


        // return the filled stub
        return as;
    }

    /**
     * Resolves the class for the logger. A missing class is rethrown as NoClassDefFoundError
     * because a static initializer cannot throw a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Has no initializer, so the value cached while log is initialized is not reset later in
     * static initialization.
     */
    static Class cachedActionImplClass;

}
