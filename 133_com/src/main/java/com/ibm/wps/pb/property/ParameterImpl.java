package com.ibm.wps.pb.property;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.common.Constants;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.services.localizer.Localizer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletContext;

/**
 * This class represents a parameter that can be bound to a property or an action.
 *
 */
public class ParameterImpl implements Parameter, Serializable
{
	private static Logger log = LogManager.getLogManager().getLogger (ParameterImpl.class);

    private Property property;
    private String   DEFAULT_BOUND_TO = "request-parameter";
    private String   boundTo= DEFAULT_BOUND_TO;
    private boolean  presentIfNullValue= false;
    private String   title= "";
    private String   description= "";
    private Action   action;
    private String   nlsFileName = null;
    /**
     * Transient, so a serialized and restored parameter has a null context. convertToParameterStub
     * allows for this by keeping the untranslated text.
     */
    private transient PortletContext context = null;
    private Locale[] locales = null;

    // Unique ID
    private ObjectID guid= null;

    // Localized Title map (key = locale)
    private Map      localTitleMap= new HashMap();

    // Localized Description map (key = locale)
    private Map      localDescrMap= new HashMap();

    public static String BOUND_TO_RENDER_PARAMETER = "render-parameter";

    // static bindings in this class
    private static short _BOUND_TO_REQUEST_ATTRIBUTE=31;
    private static short _BOUND_TO_REQUEST_PARAMETER=32;
    private static short _BOUND_TO_ACTION=33;
    private static short _BOUND_TO_SESSION=34;
    
    /**Constructor.
     */
    public ParameterImpl()
    {
    }

    /**Constructor.
     * Construct from ParameterStub.
     * Note, we do not copy action; set it explicitly when processing.
     */
    public ParameterImpl (ParameterStub ps)
    {
        String bindingType = ps.getBindingType();
        property= new PropertyImpl (ps.getProperty());
        // An unknown binding type comes back as "invalid" and is stored unchecked.
        // isValueValidForBoundTo rejects that value, so convertToParameterStub later throws
        // IllegalArgumentException for this parameter.
        boundTo = convertInvocationBindingToBoundTo(bindingType);
        guid= ps.getGuid();

        // Only locales the JVM reports are probed. Stub entries for any other locale are not
        // copied into the maps.
        Locale[] locales = Locale.getAvailableLocales();
        LocalizedStub ls;

        for (int i = 0; i < locales.length; i ++) {
            ls = ps.getLocalizedStub(locales[i]);

            if (ls != null) {
                localTitleMap.put (ls.getLocale(), ls.getTitle());
                localDescrMap.put (ls.getLocale(), ls.getDescripten());
            }
        }

        // The untranslated fields come from the default locale's entry. They stay null when the
        // stub has none, and getTitle() then returns null.
        title= (String)localTitleMap.get (Localizer.getDefault());
        description= (String)localDescrMap.get (Localizer.getDefault());
    }

    /**Constructor.
     * Set just the property.
     */
    public ParameterImpl( Property property)
        throws InvalidPropertyException
    {
        if (property == null) {
            throw new InvalidPropertyException (PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                                                new Object[] { property });
        }

        this.property= property;
    }

    /**Constructor.
     * Set the property and the action.
     */
    public ParameterImpl( Property property, Action action)
        throws InvalidPropertyException
    {
        if (property == null) {
            throw new InvalidPropertyException (PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { property });
        }

        if (action == null) {
            throw new InvalidPropertyException (PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] { action });
        }

        this.property= property;
        this.action= action;
    }

    /**Property to which this parameter is bound.
     * This property is read-only.
     */
    public Property getProperty()
    {
        return property;
    }

    /**Flag indicating how the action invocation parameter is to be bound.
     * The allowed values are:
     * <ul>
     * <li>action
     * <li>request-attribute
     * <li>request-parameter
     * <li>session
     * <li>render-parameter
     * </ul>
     * The default value is request-parameter.
     */
    public String getBoundTo()
    {
        return boundTo;
    }

    /**Flag indicating whether the parameter is present if its value is null.
     */
    public boolean isPresentIfNullValue()
    {
        return presentIfNullValue;
    }

    /**Untranslated human-readable title of the parameter.
     * This property is read-only.
     */
    public String getTitle()
    {
        return title;
    }

    /**Untranslated human-readable description of the parameter.
     * This property is read-only.
     */
    public String getDescription()
    {
        return description;
    }

    /**Localized title of the parameter in the specified locale.
     */
    public String getTitle (Locale locale)
    {
        String  localTitle;

        localTitle= (String)localTitleMap.get (locale);

        // Lookup order is exact locale, then the same without the variant (only when a variant is
        // present), then language alone, then the untranslated title. For example fr_CA_X tries
        // fr_CA_X, fr_CA, fr, then title.
        if (localTitle == null) {
            String  variant = locale.getVariant();

            if (null != variant && !variant.trim().equals ("")) {
                Locale  novLocale= new Locale (locale.getLanguage(), locale.getCountry());
                localTitle= (String)localTitleMap.get (novLocale);
            }
        }

        if (localTitle == null) {
            Locale nolLocale = new Locale (locale.getLanguage(), "");
            localTitle = (String)localTitleMap.get (nolLocale);
        }

        if (localTitle == null) {
            localTitle = title;
        }

        return localTitle;

    }

    /**Localized description of the parameter in the specified locale.
     */
    public String getDescription( Locale locale)
    {
        String  localDescr;

        localDescr= (String)localDescrMap.get (locale);

        // Same fallback order as getTitle(Locale), applied to the description map.
        if (localDescr == null) {
            String  variant = locale.getVariant();

            if (null != variant && !variant.trim().equals ("")) {
                Locale  novLocale= new Locale (locale.getLanguage(), locale.getCountry());
                localDescr= (String)localDescrMap.get (novLocale);
            }
        }

        if (localDescr == null) {
            Locale nolLocale = new Locale (locale.getLanguage(), "");
            localDescr = (String)localDescrMap.get (nolLocale);
        }

        if (localDescr == null) {
            localDescr = description;
        }

        return localDescr;

    }

    /**Action to which this parameter is bound.
     * This is an associate.
     * This property is read-only.
     */
    public Action getAction()
    {
        return action;
    }

    /**Name of NLS file for localizing title and description.
     * This property is read-only.
     */
    public String getNlsFileName()
    {
        return nlsFileName;
    }

    /**Portlet context of this parameter we use for lookup of the appropriate NLS file and title/description.
     * This property is read-only.
     */
    public PortletContext getPortletContext()
    {
        return context;
    }

    /**Locale array which can be used to drive localization.
     * This property is read-only.
     */
    public Locale[] getLocales()
    {
        return locales;
    }

    /**Unique identifier of the parameter.
     */
    public ObjectID getGuid()
    {
        return guid;
    }

    /**Set the property bound to this parameter.
     */
    public void setProperty( Property property)
        throws InvalidPropertyException
    {
        if (property == null) {
            throw new InvalidPropertyException (PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                                                new Object[] { property });
        }

        this.property= property;
    }

    /**Set the action to which this parameter is bound.
     */
    public void setAction(Action action) throws InvalidPropertyException
    {
        if (action == null) {
            throw new InvalidPropertyException (PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                                                new Object[] { action });
        }

        this.action= action;
    }

    /**Set the boundTo flag.
     */
    public void setBoundTo( String boundTo)
        throws InvalidPropertyException
    {
        if (ParameterImpl.isValueValidForBoundTo(boundTo) == false) {
            throw new InvalidPropertyException (PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                                                new Object[] { boundTo });
        }

        // null passes validation and resets the binding to the default, "request-parameter".
        if (boundTo == null) {
            boundTo= DEFAULT_BOUND_TO;
        }

        this.boundTo= boundTo;
    }

    /**Set the presentIfNullValue flag.
     * If true, param will be present in the ActionRequest scope even if value is null.
     */
    public void setPresentIfNullValue( boolean value)
    {
        presentIfNullValue= value;
    }

    /**Set the title; same as setTitle.
     */
    public void setTitleKey(String title)
    {
        setTitle(title);

    }

    /**Set the un-translated title of the parameter.
     */
    public void setTitle( String title)
    {
        if (title == null) {
            title= "";
        }

        this.title= title;
        // The untranslated title also becomes the en_US entry, replacing any translated en_US
        // title already in the map.
        localTitleMap.put (Locale.US, title);
    }


    /**Set the description; same as setDescription.
     */
    public void setDescriptionKey( String description)
    {
        setDescription (description);

    }

    /**Set the un-translated description of the parameter.
     */
    public void setDescription( String description)
    {
        if (description == null) {
            description= "";
        }

        this.description= description;
        // As with setTitle, this overwrites the en_US entry of the description map.
        localDescrMap.put (Locale.US, description);
    }


    /**Set localization info so that we can properly translate title and description.
     */
    public void setLocalizationInfo(String nlsFileName, PortletContext context, Locale[] locales)
    {
        this.nlsFileName = nlsFileName;
        this.context = context;
        this.locales = locales;

        // The same localization info is passed down to the property, which must be a PropertyImpl
        // for this cast.
        if (property != null) {
            ((PropertyImpl)property).setLocalizationInfo(nlsFileName, context, locales);
        }
    }

    /**Set just the locale array.
     */
    public void setLocales(Locale[] locales)
    {
        this.locales = locales;
    }

    /**Set the title Map.
     * (keys = locales).
     */
    public void setTitles(Map titleMap)
    {
        // The caller's map is held by reference, not copied, so later changes to it show through
        // here. Its keys must be Locale objects for the lookups to match.
        localTitleMap = titleMap;
    }

    /**Set the description Map.
     * (keys = locales).
     */
    public void setDescriptions(Map descrMap)
    {
        localDescrMap = descrMap;
    }

    private Map getTitleMap()
    {
        return localTitleMap;
    }

    private Map getDescriptionMap()
    {
        return localDescrMap;
    }

    /**Set the unique identifier of the parameter.
     */
    public void setGuid( ObjectID guid)
    {
        this.guid= guid;
    }

    /**Set the owner id recursively.
     * Stamp the property.
     */
    public void setOwnerId (ObjectID cpid)
        throws InvalidPropertyException
    {
        ((PropertyImpl) property).setOwnerId (cpid);
    }

    /**Debug - print contents.
     */
    public String toString()
    {
        StringBuffer  buffer = new StringBuffer();

        buffer.append ("\n" + "****begin parameter dump" + "\n");

        buffer.append ("guid = " + guid + "\n");
        buffer.append ("property = " + property + "\n");
        buffer.append ("boundTo = " + boundTo + "\n");

        buffer.append ("\n" + "****end parameter dump" + "\n");

        return buffer.toString();
    }

    /**For Collections, must override equals, hashCode, toString(?).
     * Two Parameter's are equal iff their actions and properties are equal.
     */
    public int hashCode()
    {
        final int largeInt = -88216401;

        // An unset action or property, as the no-argument, stub-based and property-only
        // constructors leave it, adds 0. The sum may overflow and wrap. The remainder keeps
        // the sign of the sum, and its magnitude stays below 88216401: 100 + 200 gives 300, while
        // a sum of -100000000 gives -11783599. Equal action and property give equal sums, so this
        // stays consistent with equals.
        return ((action == null ? 0 : action.hashCode())
                + (property == null ? 0 : property.hashCode())) % largeInt;
    }

    /**For Collections, must override equals, hashCode, toString(?).
     * Two Parameter's are equal iff their actions and properties are equal.
     */
    public boolean equals( Object other)
    {
        if (other == null) {
            return false;
        }
        else {
            if (other instanceof Parameter) {
                Parameter  otherParam= (Parameter)other;
                // An unset action or property matches only an unset one. Title, description,
                // boundTo and guid take no part, so parameters differing only in those compare equal.
                return (action == null ? otherParam.getAction() == null : action.equals (otherParam.getAction()))
                    && (property == null ? otherParam.getProperty() == null : property.equals (otherParam.getProperty()));
            }
            else {
                return false;
            }
        }
    }

    /**Returns a ParameterStub representation of the given Parameter.
     */
    static final ParameterStub convertToParameterStub( Parameter p)
    {
        String         nlsFileName;
        PortletContext context;
        Locale[]       locales;
        ParameterStub  ps= new ParameterStub();

        String boundTo = p.getBoundTo();

        if (false == ParameterImpl.isValueValidForBoundTo(boundTo)) {
            throw new IllegalArgumentException ("boundTo value is not valid: " + boundTo);
        }

        ps.setInvocationBindingType (convertBoundToToInvocationBinding(boundTo));
        ps.setParameterName (p.getProperty().getName());
        // Every stub is stamped with the current schema version, whatever the parameter was built
        // from.
        ps.setVersion (Constants.PROPERTY_BROKER_DB_SCHEMA_VERSION);

        // Copy latest-content versions of properties.
        ps.setProperty (PropertyImpl.convertToPropertyStub (p.getProperty()));

        // The caller must pass a ParameterImpl. Any other Parameter implementation fails this cast
        // with ClassCastException, after the stub's binding, name, version and property have
        // already been filled in.
        ParameterImpl  pi = (ParameterImpl)p;

        ps.setGuid (pi.getGuid());

        // Localize title, description if possible (else use un-translated fields).
        nlsFileName= pi.getNlsFileName();
        context= pi.getPortletContext();
        locales= pi.getLocales();

        // With no locales, or an empty array, exactly one stub is produced, for the default
        // locale.
        if ((locales == null) || (locales.length == 0)) {
            locales= new Locale[] { Localizer.getDefault() };    // fall back to the default locale
        }

        String  title= p.getTitle();
        String  description= p.getDescription();

        Map     localTitleMap= pi.getTitleMap();
        Map     localDescrMap= pi.getDescriptionMap();

        for (int i= 0; i < locales.length; i++) {
            String  localTitle= title;
            String  localDescr= description;

            // With an NLS file, the untranslated title and description serve as keys passed to
            // context.getText for each locale. Without one, the maps are read by exact locale,
            // with none of the fallback getTitle(Locale) applies. A locale with no entry then gets
            // a null title or description in its stub.
            if (nlsFileName != null) {
                try {
                    // context may be null
                    if (context != null) {
                        localTitle= context.getText (nlsFileName, title, locales[i]);
                        localDescr= context.getText (nlsFileName, description, locales[i]);
                    }
                }
                catch (Throwable e) {
                    // The failure is logged and swallowed, and the locale still gets a stub. The
                    // stub holds whatever text was resolved before the exception, for example a
                    // translated title next to an untranslated description.
                    if (log.isLogging (111)) {
                        log.text (111, "convertToParameterStub", "Exception encountered localizing text for locale: " + locales[i].getCountry() + ", " + locales[i].getLanguage() + ", " + locales[i].getVariant());
                    }
                    if (log.isLogging (112)) {
                        log.text (112, "convertToParameterStub", "Exception encountered localizing text", e);
                    }
                }
            } else {
                if (localTitleMap != null) {
                    localTitle= (String)localTitleMap.get (locales[i]);
                }

                if (localDescrMap != null) {
                    localDescr= (String)localDescrMap.get (locales[i]);
                }
            }

            LocalizedStub  ls = new LocalizedStub();

            ls.setTitle (localTitle);
            ls.setDescripten (localDescr);
            ls.setLocale (locales[i]);

            ps.addLocalizedStub (ls);

            if (log.isLogging (112)) {
                log.text (112, "convertToParameterStub", "Created localized stub." + " Locale: " + locales[i].getCountry() + ", " + locales[i].getLanguage() + ", " + locales[i].getVariant() + " Title: " + localTitle + " Description: " + localDescr);
            }
        }

        return ps;
    }

    /**This method checks to see if the boundTo value specified is valid
     * @param boundTo
     * @return boolean - true if valid, false otherwise.
     */
    public static boolean isValueValidForBoundTo( String boundTo)
    {
        boolean  result = false;

        // null counts as valid because setBoundTo turns it into the default. The five accepted
        // strings must stay in step with both conversion methods below.
        if (boundTo == null) {
            return true;
        }

        if (boundTo.equals ("request-attribute") || boundTo.equals ("request-parameter") || boundTo.equals ("session") || boundTo.equals ("action") || boundTo.equals (BOUND_TO_RENDER_PARAMETER)) {
            result= true;
        }
        else {
            if (log.isLogging (111)) {
                log.text (111, "isValueValidForBoundTo", "The boundTo value is invalid: " + boundTo);
            }
        }

        return result;
    }

    /** This method converts a boundTo value to an invocation binding type.
     *  If the boundTo value is not valid this method returns an empty string.
     */
    private static String convertBoundToToInvocationBinding( String boundTo)
    {
        // Unknown values yield an empty string. In convertToParameterStub this method is reached
        // only after isValueValidForBoundTo has accepted the value.
        String  retVal = "";

        if (boundTo.equals ("request-attribute"))
        retVal= Constants.REQUEST_ATTRIBUTE;
        else if (boundTo.equals ("request-parameter"))
        retVal= Constants.REQUEST_PARAMETER;
        else if (boundTo.equals ("session"))
        retVal= Constants.SESSION_ATTRIBUTE;
        else if (boundTo.equals ("action"))
        retVal= Constants.ACTION_PARAMETER;
        else if (boundTo.equals (BOUND_TO_RENDER_PARAMETER))
        retVal= Constants.RENDER_PARAMETER;
        else {
            if (log.isLogging (111)) {
                log.text (111, "convertBoundToToInvocationBinding", "The boundTo value is invalid: " + boundTo);
            }
        }

        if (log.isLogging (111)) {
            log.exit (111, "convertBoundToToInvocationBinding", retVal);
        }

        return retVal;
    }

    /** This method converts an invocation binding type to a boundTo value.
     *  If the binding type is not valid this method returns "invalid".
     */
    private static String convertInvocationBindingToBoundTo( String boundTo)
    {
        String  retVal = "invalid";

        if (boundTo.equals (Constants.REQUEST_ATTRIBUTE))
        retVal= "request-attribute";
        else if (boundTo.equals (Constants.REQUEST_PARAMETER))
        retVal= "request-parameter";
        else if (boundTo.equals (Constants.SESSION_ATTRIBUTE))
        retVal= "session";
        else if (boundTo.equals (Constants.ACTION_PARAMETER))
        retVal= "action";
        else if (boundTo.equals (Constants.RENDER_PARAMETER))
        retVal= BOUND_TO_RENDER_PARAMETER;
        else {
            if (log.isLogging (111)) {
                log.text (111, "convertBoundToToInvocationBinding", "The boundTo value is invalid: " + boundTo);
            }
        }

        if (log.isLogging (111)) {
            log.exit (111, "convertInvocationBindingToBoundTo", retVal);
        }

        return retVal;
    }
}
