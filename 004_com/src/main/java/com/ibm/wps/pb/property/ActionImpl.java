package com.ibm.wps.pb.property;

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
import com.ibm.wps.pb.propertybroker.PropertyBrokerException;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/** This class implements the com.ibm.wps.pb.property.Action interface.
 *
 *  @see Action
 */

public class ActionImpl implements Action, Serializable {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, " +
        "2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /** Version info **/
    public static final String VERSION = "1.0";

    private static Logger log = LogManager.getLogManager().getLogger(ActionImpl.class);

    /** The default action type. **/
    private static int DEFAULT_TYPE = 21;

    /**
     * Separates the multiple-match flag from the NLS file name in the stored extra data.
     */
    private static final String EXTRA_DATA_SEPARATOR = ";";

    /** The name of the particular Action. **/
    private String name = "";

    /** The parameters associated with the Action. **/
    private Parameter[] parameters = new Parameter[0];

    /** A key for use in localizing the title of this Action. **/
    private String title = "";

    /** A key for use in localizing the description of this Action. **/
    private String description = "";

    /** The value of the cpid. **/
    private ObjectID cpid = null;

    /** The flag which specifies whether this action is invocable on multiple matches. **/
    private boolean invokeOnMultipleMatch = false;

    /** The flag which specifies whether this action is active on startup. **/
    private boolean activeOnStartup = true;

    /** The type of the action. **/
    private int type = DEFAULT_TYPE;

    /** The guid of the action. **/
    private ObjectID guid = null;

    /** The NLS file name. **/
    private String nlsFileName = null;

    /** The PortletContext.**/
    private transient PortletContext context = null;

    /** The Locales.**/
    private Locale[] locales;

    /** The localized titles. **/
    private HashMap localTitleMap = new HashMap();

    /** The localized descriptions. **/
    private HashMap localDescrMap = new HashMap();

    /**
     * Title and description keys, resolved against "nls.pbruntime" for property provider actions.
     */
    private static String PP_SETPROPERTIES_ACTION_KEY = "c2a.send.to.0";
    private static String PP_SETPROPERTIES_DESCR_KEY = "c2a.setProperties.action.on.PropertyProvider.interface";

    /** The property provider action type. **/
    public static final int PROPERTY_PROVIDER_ACTION = 23;


    /** This is the default constructor. **/
     public ActionImpl() {
     }

    /**
     * Rebuilds an action from a stored stub. The extra data has the form "flag;nlsFileName", the
     * same form convertToActionStub writes. For example, "true;nls.pbruntime" gives
     * invokeOnMultipleMatch true and nlsFileName "nls.pbruntime". Null extra data keeps the
     * defaults: false and a null NLS file name.
     */
    public ActionImpl(ActionStub as) {
        name = as.getActionName();
        type = as.getActionType();
        cpid = (ObjectID) as.getCpid();
        guid = (ObjectID) as.getGuid();
        activeOnStartup = as.isActiveOnStartup();
        String extraData = as.getExtraData();
        if (extraData != null) {
            int sepIndex = extraData.indexOf(EXTRA_DATA_SEPARATOR);
            // Without a separator the whole string is the flag and nlsFileName stays null. This is
            // how a stub written without an NLS file name reads back.
            if (sepIndex == -1) {
                String iomm = extraData.trim().toLowerCase();
                if (iomm.equals("true"))
                    invokeOnMultipleMatch = true;
            }
            else {
                // The flag is trimmed and compared case-insensitively, so " TRUE " counts. Any
                // other text leaves invokeOnMultipleMatch false.
                String iomm = new String(extraData.substring(0,sepIndex));
                iomm = iomm.trim().toLowerCase();
                if (iomm.equals("true"))
                    invokeOnMultipleMatch = true;
                // Everything after the first separator is the file name, including any further
                // separators.
                nlsFileName = new String(extraData.substring(sepIndex + EXTRA_DATA_SEPARATOR.length()));
            }
        }

        // for each available locale, get the localized title/description
        Locale[] locales = Locale.getAvailableLocales();
        // Asks the stub about every locale the JVM offers and keeps only those it has text for.
        // Each entry is keyed by the stub's own locale, which getTitle(Locale) and
        // getDescription(Locale) look up later.
        for (int i = 0; i < locales.length; i++) {
            LocalizedStub ls = as.getLocalizedStub(locales[i]);
            if (ls != null) {
                localTitleMap.put(ls.getLocale(), ls.getTitle());
                localDescrMap.put(ls.getLocale(), ls.getDescripten());
            }
        }

        // default title/description
        title = (String)localTitleMap.get(Localizer.getDefault());
        description = (String)localDescrMap.get(Localizer.getDefault());

        ParameterStub[] psa = as.getParameters();
        if(psa != null) {
            parameters = new Parameter[psa.length];
            for (int i = 0; i < psa.length; i++) {
                parameters[i] = new ParameterImpl(psa[i]);
                // A parameter that cannot be bound to this action is logged and still kept in the
                // array.
                try{
                    ((ParameterImpl)parameters[i]).setAction(this);
                } catch (InvalidPropertyException e) {
                    log.message(100, "ActionImpl",
                        PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] {this}, e);
                }
            }
        }
    }

   /** This constructor takes a PortletSettings as a parameter, specifying the portlet options
      * owner of this object.
      * @param owner the portlet options providing context information
      */
    public ActionImpl(PortletSettings owner) {
        // Fails fast, because the cpid is taken from these settings.
        if (owner == null)
            throw new IllegalArgumentException("PortletSettings must not be null.");
        this.cpid = PortletUtils.getCpid(owner);
    }

    public ActionImpl(ObjectID cpid) {
        this.cpid = cpid;
    }

    /** Returns the name of this Action
     *  @return the name of the action
     */
    public String getName() {
        return name;
    }

    /** Returns the Parameters associated with this Action
     *  @return the parameters associated with this action
     */
    public Parameter[] getParameters() {
        return parameters;
    }

    /** Returns whether this Action is to be invoked on multiple matches.
     * The default is false.
     *  @return true if this action is to be invoked on multiple matches, false if not
     *  (same as getInvokeOnMultipleMatch())
     */
    public boolean isInvocableOnMultipleMatch() {
        return getInvokeOnMultipleMatch();
    }

    public boolean getInvokeOnMultipleMatch() {
        return invokeOnMultipleMatch;
    }

    /** Returns whether this Action is active on startup of the Portal.
     *  The default is true.
     *  @return true if this action is active on startup of the Portal, false if not
     *  (same as getActiveOnStartup())
     */
    public boolean isActiveOnStartup() {
        return getActiveOnStartup();
    }

    public boolean getActiveOnStartup() {
        return activeOnStartup;
    }

    /** Returns the action type.
     *  @return the type of the action
     */
    public int getType() {
        return type;
    }

    /** Returns the title of this Action. **/
    public String getTitle() {
        return title;
    }

    /** Returns the description of this action.
     *  @return the description of this action
     */
    public String getDescription() {
        return description;
    }

    /** returns the localized title for a specific locale **/
    public String getTitle(final Locale locale) {
        // Lookup order: the exact locale, then language and country if a variant is given, then
        // the language alone, then the default title. For example, en_US_Windows tries
        // en_US_Windows, en_US, en and finally title.
        String localTitle = (String)localTitleMap.get(locale);
        if(localTitle == null) {
            // check for language_country_variant
            final String variant = locale.getVariant();
            if (variant != null && !variant.trim().equals("")) {
                // look for one with no variant specified (e.g. look for en_US if en_US_Windows is gone)
                final Locale novLocale = new Locale(locale.getLanguage(),locale.getCountry());
                localTitle = (String)localTitleMap.get(novLocale);
            }
        }
        if(localTitle == null) {
            final Locale nolLocale = new Locale(locale.getLanguage(),"");
            localTitle = (String)localTitleMap.get(nolLocale);
        }
        if(localTitle == null) {
            localTitle = title;
        }
        return localTitle;
    }

    /** returns the localized description for a specific locale **/
    public String getDescription(final Locale locale) {
        // Uses the same fallback order as getTitle(Locale).
        String localDescr = (String)localDescrMap.get(locale);
        if(localDescr == null) {
            final String variant = locale.getVariant();
            if (variant != null && !variant.trim().equals("")) {
                // look for one with no variant specified (e.g. look for en_US if en_US_Windows is gone)
                final Locale novLocale = new Locale(locale.getLanguage(),locale.getCountry());
                localDescr = (String)localDescrMap.get(novLocale);
            }
        }
        if(localDescr == null) {
            final Locale nolLocale = new Locale(locale.getLanguage(),"");
            localDescr = (String)localDescrMap.get(nolLocale);
        }
        if(localDescr == null) {
            localDescr = description;
        }
        return localDescr;
    }

    /** Returns the id of the owner portlet instance.
     *  @return the id of the owner portlet instance
     */
    public Object getOwnerId() {
        return cpid;
    }

    /** Indicates whether the specified PortletSettings provides
      * or implements this Action. **/
    public boolean isImplementedBy(PortletSettings settings) {
        // Compares the owner id with the cpid derived from the given settings; null settings never
        // match.
        if (settings == null)
          return false;
        else
          return cpid.equals(PortletUtils.getCpid(settings));
    }

    /** Provides access to the nls file name. **/
    public String getNlsFileName() {
        return nlsFileName;
    }

    /** Provides access to the PortletContext. **/
    public PortletContext getPortletContext() {
        return context;
    }

    /** Sets this Action's name.
     *  @param name the name of this action.
     */
    public void setName(String name) {
        // Null is stored as "", so names set through here are never null.
        if (name == null)
            name = "";
        this.name = name;
    }

    /** Sets the Action's Parameter(s).
     *  @param parameters the parameters associated with this action
     *  @exception InvalidPropertyException - general exception
     */
    public void setParameters(Parameter[] parameters) throws InvalidPropertyException {
        // Null becomes an empty array, so the loops over parameters never meet a null array.
        if (parameters == null)
            parameters = new Parameter[0];
        this.parameters = parameters;
    }

    /** Sets whether this Action is to be invoked on multiple matches.
     *  @param invokeOnMultipleMatch the flag which specifies whether this action is invokable on multiple matches
     *  (same as setInvokeOnMultipleMatch())
     */
     public void setInvocableOnMultipleMatch(boolean invokeOnMultipleMatch) {
        setInvokeOnMultipleMatch(invokeOnMultipleMatch);
     }

    /** Sets whether this Action is to be invoked on multiple matches.
     *  @param invokeOnMultipleMatch the flag which specifies whether this action is invokable on multiple matches
     */
     public void setInvokeOnMultipleMatch(boolean invokeOnMultipleMatch) {
        this.invokeOnMultipleMatch = invokeOnMultipleMatch;
     }

    /** Sets whether this Action is active on startup of the Portal.
     *  @param activeOnStartup the flag which specifies whether this action is active on startup of the Portal
     */
    public void setActiveOnStartup(boolean activeOnStartup) {
        this.activeOnStartup = activeOnStartup;
    }

    /** Sets the type of action.
     * @param type the type of the Action
     * @exception InvalidPropertyException - general exception
     */
    public void setType(int type) throws InvalidPropertyException {
        // An invalid numeric type raises the checked InvalidPropertyException. The String variant
        // below raises IllegalArgumentException instead.
        if (!ActionImpl.isActionTypeValid(type)) {
            throw new InvalidPropertyException(
                PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                new Object[] {new Integer(type) });
        }
        this.type = type;
    }

    /** Sets the type of action.
     * @param stype the type value of the Action as a string, default, simple, propertyProvider, or struts.
     * Not sensitive to case.
     */
    public void setType(String stype) {
        // A null type string falls back to the default type instead of failing.
        int type = convertType(stype);
        if (!ActionImpl.isActionTypeValid(type)) {
            throw new IllegalArgumentException("The type value specified: "+stype+" is not valid.");
        }
        this.type = type;
    }

    /** Sets the title key of this Action, used to localize this Action's title.
      * @param title the title of this action
      */
    public void setTitleKey(String title) {
        setTitle(title);
    }

    /**
     * Also stores the title under Locale.US, so getTitle(Locale.US) returns the latest value set
     * here. Null is stored as "".
     */
    public void setTitle(String title) {
        if (title == null)
            title = "";
        this.title = title;
        // put the current title into the US default locale
        localTitleMap.put(Locale.US, title);
    }

    /** Sets the description key of this Action, used to localize this Action's description.
      * @param description the description of this action
      */
    public void setDescriptionKey(String description) {
        setDescription(description);
    }

    /**
     * Also stores the description under Locale.US; null is stored as "".
     */
    public void setDescription(String description) {
        if (description == null)
            description = "";
        this.description = description;
        // put the current description into the US default locale
        localDescrMap.put(Locale.US, description);
    }

    /** Sets the locale-related information.
      * @param nlsFileName specifies the name  of the
      *  NLS file name to obtain localized titles/descriptions
      *  (or null if there is no NLS file)
      * @param context specifies the PortletContext to
      *  obtain localized titles/descriptions
      * @param locales specifies the locales to use to obtain
      * localized titles/descriptions
      **/
    public void setLocalizationInfo(String nlsFileName, PortletContext context, Locale[] locales) {

        // Also passes the values to every parameter, which must all be ParameterImpl or the cast
        // fails.
        this.nlsFileName = nlsFileName;
        this.context = context;
        this.locales = locales;
        // set the associated values to the parameters.
        if(parameters != null) {
           for (int i = 0; i < parameters.length; i++) {
               ((ParameterImpl)parameters[i]).setLocalizationInfo(nlsFileName, context, locales);
           }
        }
        if (log.isLogging(111)) {
            log.text(111, "setLocalizationInfo", "NLS file name: "+nlsFileName);
        }
    }

    /** Returns the guid of this action. **/
    public ObjectID getGuid() {
        return guid;
    }

    /** Returns the locales set with the localization information. **/
    private Locale[] getLocales() {
        return locales;
    }

    /** Sets the id of the owner portlet instance
     *  @param owner the id of the owner portlet instance
     *  @exception InvalidPropertyException - general exception
     */
    public void setOwnerId(PortletSettings owner) throws InvalidPropertyException {
        // The owner id is copied to every parameter so they stay owned by the same portlet
        // instance. Each parameter must be a ParameterImpl.
        this.cpid = PortletUtils.getCpid(owner);
        for (int i = 0; i < parameters.length; i++) {
           ((ParameterImpl)parameters[i]).setOwnerId(this.cpid);
        }
    }

    /**
     * Same as above, with the id given directly.
     */
    public void setOwnerId(ObjectID cpid) throws InvalidPropertyException {
        this.cpid = cpid;
        for (int i = 0; i < parameters.length; i++) {
           ((ParameterImpl)parameters[i]).setOwnerId(cpid);
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n****begin action dump\n");
        buffer.append("cpid = " + cpid + "\n");
        buffer.append("guid = " + guid + "\n");
        buffer.append("name = " + name + "\n");
        buffer.append("type = " + ActionImpl.typeToString(type) + "\n");
        for (int i=0; i < parameters.length; i++) {
            buffer.append("parameter " + i + " = ");
            buffer.append(parameters[i]);
        }
        buffer.append("title = " + title + "\n");
        buffer.append("description = " + description + "\n");
        buffer.append("nls file = " + nlsFileName + "\n");
        buffer.append("invokeOnMultipleMatch = " + invokeOnMultipleMatch + "\n");
        buffer.append("activeOnStartup = " + activeOnStartup + "\n");
        buffer.append("\n****end action dump\n");

        return buffer.toString();
    }


    /**
     * A null or empty array gives "".
     */
    public static String toString(Action[] actions) {
        if (actions == null || actions.length == 0)
            return "";

        StringBuffer buffer = new StringBuffer();
        buffer.append("\n####begin actions dump\n");

        for (int i=0; i < actions.length; i++) {
            buffer.append(actions[i].toString()).append("\n");
        }
        buffer.append("\n####end actions dump\n");

        return buffer.toString();
    }

    /**
     * Two actions are equal when name, type and cpid match, with null matching null. Guid,
     * parameters, titles, descriptions and flags are ignored, so a reloaded action equals a
     * freshly built one with the same three fields.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ActionImpl) {
            final ActionImpl other = (ActionImpl) obj;
            if (// take care of nulls for name
                ( (((name != null) && (other.name != null)) && name.equals(other.name)) || ((name == null) && (other.name == null)))
                &&
                // compare type
                (type == other.type)
                &&
                // take care of null cpids
                ( (((cpid != null) && (other.cpid != null)) && cpid.equals(other.cpid)) || ((cpid == null) && (other.cpid == null)))
                )
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Equal actions must hash alike, so only name, type and cpid feed the hash, null fields
     * counting as 0. The arithmetic runs in a long and is reduced after each step. Java's % takes
     * the sign of the dividend, so every intermediate value stays below 88216401 in magnitude and
     * the final cast to int keeps the value. Example with name and cpid null and type 21: 17
     * becomes 629, then 23294, then 861878.
     */
    public int hashCode() {

        int resultInt;
        int largeInt = -88216401;
        long result = 17;
        result = (37 * result + ((name != null) ? name.hashCode() : 0)) % largeInt;
        result = (37 * result + type) % largeInt;
        result = (37 * result + ((cpid == null) ? 0 : cpid.hashCode())) % largeInt;
        resultInt = (int) result;

        return resultInt;
    }

    /** Obtains the last non-OUT Property of the action with the same qualified type as the given one. **/
    public static Property getMatchingInPropertyByType(Action action, Property property) {
        // Skips properties whose direction is 42. When several parameters match, the last one
        // wins; null means none matched. Every parameter must have a non-null property.
        final Parameter[] params = action.getParameters();
        Property retProp = null;
        for (int i = 0; i < params.length; i++) {
           final Property prop = params[i].getProperty();
           if(prop.getDirection() != 42 && PropertyImpl.isSameQualifiedType(prop, property)) {
               retProp = prop;
           }
        }
        return retProp;
    }

    /**
     * Same rule as getMatchingInPropertyByType, but returns the parameter rather than its
     * property.
     */
    public static Parameter getMatchingInParameterByType(Action action, Property property) {
        final Parameter[] params = action.getParameters();
        Parameter retParam = null;
        for (int i = 0; i < params.length; i++) {
           final Property prop = params[i].getProperty();
           if(prop.getDirection() != 42 && PropertyImpl.isSameQualifiedType(prop, property)) {
               retParam = params[i];
           }
        }
        return retParam;
    }

    /**
     * The only valid types are 21 (default), 22 (simple), 23 (propertyprovider) and 24 (struts).
     */
    public static boolean isActionTypeValid(int type) {
        if ((type == 21) || (type == 22) || (type == 23) || (type == 24))
            return true;
        else
            return false;
    }

    public static boolean isActionTypeValid(String type) {
        return isActionTypeValid(ActionImpl.convertType(type));
    }

    /**
     * Trims and ignores case, so " Struts " gives 24. Null gives DEFAULT_TYPE, and unknown text
     * gives -1, which isActionTypeValid rejects.
     */
    private static int convertType(String _stype) {
        if (_stype == null)
            return DEFAULT_TYPE;
        String stype = _stype.trim().toLowerCase();
        if (stype.equals("default"))
            return 21;
        else if (stype.equals("simple"))
            return 22;
        else if (stype.equals("propertyprovider"))
            return 23;
        else if (stype.equals("struts"))
            return 24;
        else
            return -1;
    }

    public static String typeToString(int type) {
        if (type == 21)
            return "default";
        else if (type == 22)
            return "simple";
        else if (type == 23)
            return "propertyprovider";
        else if (type == 24)
            return "struts";
        else
            return "unknown";
    }

     /**
      * Builds the setProperties action of a property provider portlet, owned by the cpid of the
      * request's portlet settings. The request must not be null.
      */
     public static Action createPPsetPropertiesAction(PortletRequest request, PortletContext context,
         Property[] properties) throws InvalidPropertyException {

        if (log.isLogging(111)) {
            log.entry(111, "createPPSetPropertiesAction", new Object[] {
                request, context });
        }

        if (log.isLogging(112))
            log.text(112, "createPPsetPropertiesAction", "properties: " + PropertyImpl.toString(properties));

        final PortletSettings portletSettings = request.getPortletSettings();
        final ObjectID cpid = PortletUtils.getCpid(portletSettings);

        ActionImpl action = new ActionImpl(cpid);
        // PROPERTY_PROVIDER_ACTION is a valid type, so this catch only logs.
        try {
            action.setType(ActionImpl.PROPERTY_PROVIDER_ACTION);
        } catch (InvalidPropertyException e) {
                    log.message(100, "createPPsetPropertiesAction",
                                    PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] {
                                        new Integer(ActionImpl.PROPERTY_PROVIDER_ACTION) }, e);
        }
        action.setName("setProperties");
        // Parameters must be set before setLocalizationInfo, because that call passes the NLS file
        // name, context and locales only to the parameters already present.
        setPropertiesOnPPAction(cpid, action, properties);
        final Locale[] locales = PortletUtils.getLocales(portletSettings);
        action.setLocalizationInfo("nls.pbruntime", context, locales);
        action.setInvokeOnMultipleMatch(true);
        action.setActiveOnStartup(true);
        // Title and description are keys into "nls.pbruntime". They are resolved per locale in
        // convertToActionStub, which also fills the portlet title into the title.
        action.setTitle(ActionImpl.PP_SETPROPERTIES_ACTION_KEY);
        action.setDescription(ActionImpl.PP_SETPROPERTIES_DESCR_KEY);
        if (log.isLogging(111)) {
            log.exit(111, "createPPsetPropertiesAction");
        }

        return action;
    }

    /**
     * Wraps each property in a new ParameterImpl bound to the action, then replaces the action's
     * parameters in one step. If binding fails, the exception is logged and the action keeps its
     * previous parameters. Properties must not be null.
     */
    public static void setPropertiesOnPPAction(ObjectID cpid, Action action, Property[] properties) {
         if (log.isLogging(111)) {
            log.entry(111, "setPropertiesOnPPAction", new Object[] {
               action, cpid });
        }

        if (log.isLogging(112))
            log.text(112, "setPropertiesOnPPAction", "properties: ", new Object[] {properties});

        ParameterImpl[] params = null;
        try {
            params = new ParameterImpl[properties.length];
            for (int i = 0; i < params.length; i++) {
                params[i] = new ParameterImpl();
                params[i].setProperty(properties[i]);
                params[i].setAction(action);
            }
            action.setParameters(params);
        } catch (InvalidPropertyException e) {
                    log.message(100, "createPPSetPropertiesAction",
                                    PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] {
                                        params }, e);
        }

        if (log.isLogging(111)) {
            log.exit(111, "setPropertiesOnPPAction");
        }
    }

    /** Call using a portlet request with user information.
      * Returns false if user, cpid or actions are null, or if problems occurred
      * deleting existing data, storing new data, or commiting the transaction. **/
    public static boolean storeActions(PortletRequest request, User user, ObjectID cpid,
                       Action[] aactionArray, final boolean deleteOld) {

        if (user == null || cpid == null || aactionArray == null) {
            if (log.isLogging(111))
                log.text(111, "storeActions", "User or cpid or action array is null", new Object [] {
                    user, cpid, aactionArray});
            return false;
        }

        try{
             // Aquire new TransactionControl object.
            TransactionControl trc = new TransactionControlImpl(request);

            // Start the transaction.
            trc.startTransaction();

            if (deleteOld) {
                DeletePortletActionSetCommand dcommand = new DeletePortletActionSetCommand();
                dcommand.setCpid(cpid);
                dcommand.setUser(user);

                final boolean dcommandReady = dcommand.isReadyToCallExecute();
                if (!dcommandReady) {
                    if (log.isLogging(111))
                        log.text(111, "storeActions", "Command not ready:",
                            new Object[] { "DeletePortletActionSetCommand"});
                    // Each failure path rolls back before returning, so the transaction is not
                    // left open.
                    trc.rollbackTransaction();
                    return false;
                } else {
                    // dcommand ready to execute -> execute command
                    try{
                        dcommand.execute();
                    }catch(Exception e){
                        // command threw exception
                        if (log.isLogging(111))
                            log.text(111, "storeActions", "Exception thrown by command: ",
                                new Object[]{"DeletePortletActionSetCommand"}, e);

                        trc.rollbackTransaction();
                        return false;
                    }
                }
            }

            // now, create the new set of actions.

            final HashMap actionNameToIdMap = new HashMap();
            int count = 1;

            // Conversion also writes default titles and descriptions back onto the passed actions.
            // Every element must be an ActionImpl.
            final ActionStub[] asa = new ActionStub[aactionArray.length];
            for (int i = 0; i < aactionArray.length; i++) {
                // convert to Stub
                 asa[i] = convertToActionStub(request, aactionArray[i]);
            }

            CreatePortletActionSetCommand ccommand = new CreatePortletActionSetCommand();
            ccommand.setActions(asa);
            ccommand.setUser(user);

             final boolean ccommandReady = ccommand.isReadyToCallExecute();
             if (ccommandReady) {
                 // ccommand ready to execute -> execute command
                 try{
                     ccommand.execute();
                 }catch(Exception e){
                     // command threw exception
                    if (log.isLogging(111))
                        log.text(111, "storeActions", "Exception thrown by command: ",
                            new Object[]{"CreatePortletActionSetCommand"}, e);
                    trc.rollbackTransaction();
                    return false;
                 }
                 trc.commitTransaction();
                 return true;
             } else {
                 if (log.isLogging(111))
                     log.text(111, "storeActions", "Command not ready:",
                         new Object[] { "CreatePortletActionSetCommand"});
                 trc.rollbackTransaction();
                 return false;
             }
        }
        catch(TransactionException e){
            log.message(100, "storeActions",
                       PropertyBrokerMessages.EXCEPTION_1,
                       new Object[] { "TransactionException" }, e);
            return false;
        }
        catch(TransactionRolledbackException e){
            log.message(100, "storeActions",
                       PropertyBrokerMessages.EXCEPTION_1,
                       new Object[] { "TransactionRolledbackException" }, e);
            return false;
        }
    }

    /** Call using a portlet request with user information.
      * Returns false if user, cpid or actions are null, or if problems occurred
      * updating the stored data or commiting the transaction. **/
    public static boolean updateActions(PortletRequest request, User user, ObjectID cpid,
                       Action[] aactionArray) {

        if (user == null || cpid == null || aactionArray == null) {
            if (log.isLogging(111))
                log.text(111, "updateActions", "User or cpid or action array is null", new Object [] {
                    user, cpid, aactionArray});
            return false;
        }

        try{
             // Aquire new TransactionControl object.
            TransactionControl trc = new TransactionControlImpl(request);

            // Start the transaction.
            trc.startTransaction();

            final ActionStub[] asa = new ActionStub[aactionArray.length];
            for (int i = 0; i < aactionArray.length; i++) {
                // convert to Stub
                 asa[i] = convertToActionStub(request, aactionArray[i]);
            }

            UpdatePortletActionSetCommand ccommand = new UpdatePortletActionSetCommand();
            ccommand.setActions(asa);
            ccommand.setUser(user);

             final boolean ccommandReady = ccommand.isReadyToCallExecute();
             if (ccommandReady) {
                 // ccommand ready to execute -> execute command
                 try{
                     ccommand.execute();
                 }catch(Exception e){
                     // command threw exception
                    if (log.isLogging(111))
                        log.text(111, "updateActions", "Exception thrown by command: ",
                            new Object[]{"UpdatePortletActionSetCommand"}, e);
                    trc.rollbackTransaction();
                    return false;
                 }
                 trc.commitTransaction();
                 return true;
             } else {
                 if (log.isLogging(111))
                     log.text(111, "updateActions", "Command not ready:",
                         new Object[] { "UpdatePortletActionSetCommand"});
                 trc.rollbackTransaction();
                 return false;
             }
        }
        catch(TransactionException e){
            log.message(100, "updateActions",
                       PropertyBrokerMessages.EXCEPTION_1,
                       new Object[] { "TransactionException" }, e);
            return false;

        }
        catch(TransactionRolledbackException e){
            log.message(100, "updateActions",
                       PropertyBrokerMessages.EXCEPTION_1,
                       new Object[] { "TransactionRolledbackException" }, e);
            return false;
        }
    }

    /** Call using a portlet request with user information.
      * Returns false if user or cpid are null, or if problems occurred
      * deleting the stored data or commiting the transaction. **/
    public static boolean deleteActions(PortletRequest request, User user, ObjectID cpid) {

        if (user == null || cpid == null) {
            if (log.isLogging(111))
                log.text(111, "deleteActions", "Request, user or cpid is null", new Object [] {
                    request, user, cpid});
            return false;
        }

        try{
             // Aquire new TransactionControl object.
            TransactionControl trc = new TransactionControlImpl(request);

            // Start the transaction.
            trc.startTransaction();

            DeletePortletActionSetCommand dcommand = new DeletePortletActionSetCommand();
           dcommand.setCpid(cpid);
           dcommand.setUser(user);

            final boolean dcommandReady = dcommand.isReadyToCallExecute();
            if (dcommandReady) {
                // dcommand ready to execute -> execute command
                try{
                    dcommand.execute();
                }catch(Exception e){
                    // command threw exception
                    if (log.isLogging(111))
                        log.text(111, "deleteActions", "Exception thrown by command: ",
                            new Object[]{"DeletePortletActionSetCommand"}, e);

                    trc.rollbackTransaction();
                    return false;
                }
                trc.commitTransaction();
                return true;
            } else {
                if (log.isLogging(111))
                    log.text(111, "deleteActions", "Command not ready:",
                        new Object[] { "DeletePortletActionSetCommand"});
                trc.rollbackTransaction();
                return false;
            }
        }
        catch(TransactionException e){
            log.message(100, "deleteActions",
                       PropertyBrokerMessages.EXCEPTION_1,
                       new Object[] { "TransactionException" }, e);
            return false;
        }
        catch(TransactionRolledbackException e){
            log.message(100, "deleteActions",
                       PropertyBrokerMessages.EXCEPTION_1,
                       new Object[] { "TransactionRolledbackException" }, e);
            return false;
        }
    }

    /** Call using a portlet request with user information.
      * Returns an empty array if user or cpid are null; throws a
      * PropertyBrokerException if obtaining the stored data or
      * handling the transaction fails. **/
    public static Action[] loadActions(PortletRequest request, User user, ObjectID cpid)
        throws PropertyBrokerException {

        if (user == null || cpid == null) {
            if (log.isLogging(111))
                log.text(111, "loadActions", "User or cpid is null", new Object [] {
                    user, cpid});
            return new Action[0];
        }

        // Aquire new QueryPortletActionSetCommand object.
        final QueryPortletActionSetCommand qcommand = new QueryPortletActionSetCommand();
        qcommand.setCpid(cpid);
        qcommand.setUser(user);

        try{
             // Aquire new TransactionControl object.
            TransactionControl trc = new TransactionControlImpl(request);

            // Start the transaction.
            trc.startTransaction();

            // Check if the command has been initialized correctly.
            final boolean qcommandReady = qcommand.isReadyToCallExecute();
            if (!qcommandReady) {
                if (log.isLogging(111))
                    log.text(111, "loadActions", "Command not ready:",
                        new Object[] { "QueryPortletActionSetCommand"});

                // Rolls back before throwing, so a failed load does not leave the transaction
                // open.
                trc.rollbackTransaction();
                throw new PropertyBrokerException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0,
                    new Object []{} );
            }

            try {
                qcommand.execute();
            } catch(Exception e) {
                // command threw exception
                if (log.isLogging(111))
                    log.text(111, "loadActions", "Exception thrown by command: ",
                        new Object[]{"QueryPortletActionSetCommand"}, e);
                trc.rollbackTransaction();
                throw new PropertyBrokerException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0,
                    new Object []{}, e );
            }

            // end the transaction.
            trc.commitTransaction();
        }
        catch(TransactionException e){
            log.message(100, "loadActions",
                       PropertyBrokerMessages.EXCEPTION_1,
                       new Object[] { "TransactionException" }, e);
            throw new PropertyBrokerException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0,
                new Object []{}, e );

        }
        catch(TransactionRolledbackException e){
            log.message(100, "loadActions",
                       PropertyBrokerMessages.EXCEPTION_1,
                       new Object[] { "TransactionRolledbackException" }, e);
            throw new PropertyBrokerException(PropertyBrokerMessages.FAILED_TO_LOAD_ACTIONS_0,
                new Object []{}, e );
        }

        // A null result from the query gives an empty array, never null.
        final ActionStub[] asa = qcommand.getActions();
        Action[] aa = new Action[0];
        if (asa != null) {
            aa = new Action[asa.length];
            for (int i = 0; i < asa.length; i++) {
                aa[i] = new ActionImpl (asa[i]);
            }
            return aa;
        } else
            return aa;
    }

    public static ActionStub convertToActionStub(Action a) {
        return convertToActionStub(null, a);
    }

    public static ActionStub convertToActionStub(PortletRequest request, Action a) {
        ActionStub as = new ActionStub();
        // The action must be an ActionImpl; otherwise this cast throws ClassCastException.
        ActionImpl ai = (ActionImpl)a;
        as.setActionName(a.getName());
        as.setActionType(a.getType());
        as.setActiveOnStartup(a.getActiveOnStartup());
        as.setCpid((ObjectID)a.getOwnerId());
        as.setGuid(ai.getGuid());
        as.setVersion(ActionImpl.VERSION);
        // An empty NLS file name is not written, so it reads back as null rather than "".
        String _extraData = a.getInvokeOnMultipleMatch() ? "true" : "false";
        final String nlsFileName = ai.getNlsFileName();
        if (nlsFileName != null && !(nlsFileName.equals(""))) {
            _extraData += EXTRA_DATA_SEPARATOR + nlsFileName;
        }
        as.setExtraData(_extraData);
        final Parameter[] pa = a.getParameters();
        if (pa != null) {
            final ParameterStub[] psa = new ParameterStub[pa.length];
            for (int i = 0; i < pa.length; i++) {
                psa[i] = ParameterImpl.convertToParameterStub(pa[i]);
            }
            as.setParameters(psa);
        }

        final PortletContext context = ai.getPortletContext();
        Locale[] locales = ai.getLocales();
        // A stub always gets at least one localized entry. Without locales it gets one for
        // Localizer.getDefault(), which is also the locale the stub constructor reads the default
        // title from.
        if(locales == null || locales.length == 0) {
            // Set a default locale in case one was not set
            locales = new Locale[] {Localizer.getDefault()};
        }

        // Side effect: an empty title is replaced by the name on the action itself, which also
        // updates its Locale.US entry. The description check below runs afterwards, so an action
        // with neither ends up with both set to its name.
        String title = a.getTitle();
        if(title == null || title.trim().equals("")) {
            // set title to name if not set
            title = a.getName();
            a.setTitle(a.getName());
        }
        String description = a.getDescription();
        if(description == null || description.trim().equals("")) {
            // set description to title if not set
            description = a.getTitle();
            a.setDescription(a.getTitle());
        }
        boolean ppAction = false;
        // Without a request, settings and client stay null and no portlet title is filled in.
        final PortletSettings settings = request == null ? null : request.getPortletSettings();
        final Client client = request == null ? null : request.getClient();
        if(a.getType() == ActionImpl.PROPERTY_PROVIDER_ACTION) {
            ppAction = true;
        }
        for(int i = 0; i < locales.length; i++) {
            // localize now
            String localTitle = title;
            String localDescr = description;
            // Without an NLS file name, every locale gets the same unlocalized title and
            // description. After deserialization, context is null because it is transient, so the
            // getText lookups are skipped.
            if (nlsFileName != null) {
                try {
                    if (context != null) {
                        localTitle = context.getText(nlsFileName, title, locales[i]);
                        localDescr = context.getText(nlsFileName, description, locales[i]);
                    }
                    // For property provider actions, the localized title is a MessageFormat
                    // pattern and the portlet title for this locale and client fills {0}. This
                    // also runs when context is null, using the untranslated title as the pattern.
                    // Checking request also guarantees that settings and client were obtained.
                    if(ppAction && request != null) {
                        String portletTitle = settings.getTitle(locales[i],client);
                        localTitle = MessageFormat.format(localTitle, portletTitle);
                    }
                } catch (java.lang.Throwable e) {
                    if (log.isLogging(111))
                            log.text(111, "convertToActionStub",
                                     "Exception encountered while localizing text for locale: "+
                                     locales[i].getCountry() + ", " + locales[i].getLanguage() + ", "+
                                     locales[i].getVariant());
                    if (log.isLogging(112))
                        log.text(112, "convertToActionStub",
                                 "Exception encountered while localizing text", e);
                }
            }
            // One localized stub is added per locale; the stub constructor reads these back into
            // the title and description maps.
            final LocalizedStub ls = new LocalizedStub();
            ls.setTitle(localTitle);
            ls.setDescripten(localDescr);
            ls.setLocale(locales[i]);
            as.addLocalizedStub(ls);
        }

        return as;
    }
}
