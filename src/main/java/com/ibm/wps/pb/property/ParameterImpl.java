package com.ibm.wps.pb.property;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.state.logging.DebugParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletContext;

/**
 * The basic implementation of the Parameter interface. This class can be used as a base for constructing
 * a property description. The implementation is suitable for a lot of simple cases, but
 * specific property descriptions, which specifies property type (interface extending Property) and
 * action type (interface extending Action), must create own implementations, both, property and action.
 */
public class ParameterImpl 
    implements Parameter, Serializable, DebugParser
{
    /**
     * Constructor.
     */
    public ParameterImpl()
    {
    }

    /**
     * Constructor
     * 
     * @param parameterStub  A stub object containing the information for the parameter portion of the action. 
     */
    public ParameterImpl( final ParameterStub parameterStub )
    {
        // --------------------
        // The boundTo value must translated from the invocationBindingType value.        
        String invocationBindingType = parameterStub.getBindingType();
        
        // Only the property and binding come from the stub; the action stays null until setAction
        // is called.
        this.property = new PropertyImpl( parameterStub.getProperty() );
        // A binding type not listed in convertInvocationBindingToBoundTo leaves boundTo as
        // "invalid". A null binding type throws NullPointerException here.
        this.boundTo = convertInvocationBindingToBoundTo( invocationBindingType );
        this.guid = parameterStub.getGuid();
        
        // --------------------
        // collect the localized titles and descriptions of the stub for all available locales.
        Locale[] locales = Locale.getAvailableLocales();

        // Every locale known to the JVM is probed. Only those for which the stub returns a
        // LocalizedStub get an entry.
        for( int i = 0; i < locales.length; ++i )
        {
            LocalizedStub stub = parameterStub.getLocalizedStub( locales[i] );

            if( stub != null )
            {
                // The entry is keyed by the stub's own locale, not by the probed one, so the stub
                // decides the key.
                this.localTitleMap.put( stub.getLocale(), stub.getTitle() );
                this.localDescrMap.put( stub.getLocale(), stub.getDescripten() );
            }
        }
        
        // the title and description are taken from the default locale of the system.
        this.title = (String) localTitleMap.get( Localizer.getDefault() );
        // If the system default locale has no entry, title and description become null instead of
        // the "" they start with, and the locale lookups then fall back to null.
        this.description = (String) localDescrMap.get( Localizer.getDefault() );
    }

    /**
     * Leaves the action null until setAction is called.
     */
    public ParameterImpl( final Property pro ) throws InvalidPropertyException
    {
        if( pro == null )
        {
            throw new InvalidPropertyException( PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[]{ pro });
        }
        this.property = pro;
    }

    public ParameterImpl( final Property pro, 
                          final Action act ) throws InvalidPropertyException
    {
        if( pro == null )
        {
            throw new InvalidPropertyException( PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[]{ pro });
        }
        if( act == null )
        {
            throw new InvalidPropertyException( PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[]{ act });
        }

        this.property = pro;
        this.action = act;
    }

    /**
     *  Returns the property being parameterized by the action that 
     *  owns this object.
     * 
     *  @return The property being parameterized.
     */
    public Property getProperty()
    {
        return this.property;
    }

    /**
     *  Returns the literal source for the value of the parameter.
     * 
     *  The value may be bound to the state of a Portlet, such as a Portlet render parameter, 
     *  "request-attribute", or "session" for a Portlet. Or, the source of 
     *  the parameter may be a literal value that is being passed into a method.
     *   
     *  @return The source for the parameter's value.
     */
    public String getBoundTo()
    {
        return this.boundTo;
    }
    
    /**
     *  Determines if the parameter is to be present (even when null) or 
     *  absent (omitted) if null. The default for this field is false (absent). 
     * 
     *  @return The value <b>true</b> if the parameter will always be present, 
     *          otherwise the value <b>false</b>
     */
    public boolean isPresentIfNullValue()
    {
        return this.presentIfNullValue;
    }

    /**
     *  Returns the title of the property parameter.
     *  This method does not lookup a resource bundle if the title has been localized
     *  for specific locales in the NLS file.  It simply returns the unlocalized title string.
     * 
     *  @return The title of the property parameter.
     */
    public String getTitle()
    {
        return this.title;
    }

    /**
     *  Returns the description of the property field.
     *  This method does not lookup a resource bundle if the title has been localized
     *  for specific locales in the NLS file.  It simply returns the unlocalized description string.
     * 
     *  @return The description of the property field.
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * Returns a title for the given locale
     * 
     * @param locale <em>java.util.Locale</em> the desired locale for 
     *                                         which the title should be returned.
     *                                         
     * @return The title value for the specified locale
     */
    public String getTitle( final Locale locale )
    {
        // first find the correct title for this locale
        String title = (String)localTitleMap.get( locale );

        // still not found, see if it was stored with country and language
        if( title == null )
        {
            // The locale must not be null once the exact lookup misses.
            String variant = locale.getVariant();

            // Without a variant the exact lookup already covered language plus country, so this
            // step is skipped. For example de_DE_EURO tries de_DE, then de, then the default
            // title.
            if( variant != null &&
                !variant.trim().equals("") )
            {
                Locale loc = new Locale( locale.getLanguage(), locale.getCountry() );
                title = (String)localTitleMap.get( loc );
            }
        }

        // not found language and country, find generic language
        if( title == null )
        {
            // The language-only key, for example "fr" for fr_CA.
            Locale loc = new Locale( locale.getLanguage(), "" );
            title = (String)localTitleMap.get( loc );
        }
        
        if( title == null )
        {
            // The default title may itself be null if the stub constructor found no entry for the
            // default locale.
            title = this.title;
        }
        return title;
    }

    /**
     * Returns a description for the given locale
     * 
     * @param locale <em>java.util.Locale</em> the desired locale for 
     *                                         which the description should be returned.
     *                                         
     * @return The description value for the specified locale
     */
    public String getDescription( final Locale locale )
    {
        // first find the correct description for this locale
        String description = (String)localDescrMap.get( locale );

        // still not found, see if it was stored with country and language
        if( description == null )
        {
            // The fallback order is the same as for titles: exact, then language plus country
            // (only with a variant), then language only, then the default description.
            String variant = locale.getVariant();

            if( variant != null &&
                !variant.trim().equals("") )
            {
                Locale loc = new Locale( locale.getLanguage(), locale.getCountry() );
                description = (String)localDescrMap.get( loc );
            }
        }

        // not found language and country, find generic language
        if( description == null )
        {
            Locale loc = new Locale( locale.getLanguage(), "" );
            description = (String)localDescrMap.get( loc );
        }
        if( description == null )
        {
            description = this.description;
        }
        return description;
    }

    /**
     * get the action that owns the parameter
     * 
     * @return The action that this parameter is associated with.
     */
    public Action getAction()
    {
        return this.action;
    }
    
    /**
     * get the nlsFileName, used to localize parameter titles and descriptions
     * 
     * @return The name of the NLS resource file used to localize the parameter
     */
    public String getNlsFileName()
    {
    	return this.nlsFileName;
    }
    
    /**
     * get the PortletContext object associated with this parameter 
     */
    public PortletContext getPortletContext()
    {
    	return this.context;
    }
    
    /**
     * get the Locale objects associated with this parameter
     */
    public Locale[] getLocales()
    {
    	return this.locales;
    }
    
    /**
     * get the guid associated with this parameter
     */
    public ObjectID getGuid()
    {
    	return this.guid;
    }
    
//****************************************************************************
//***  Setters
//****************************************************************************

    /**
     * Associate this parameter with a property object.
     *
     * @param property The property to be stored in this parameter object
     * 
     * @throws InvalidPropertyException
     */
    public void setProperty( final Property property )throws InvalidPropertyException
    {
        if( property == null )
        {
            throw new InvalidPropertyException( PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[]{ property });
        }
        this.property = property;
    }
    
    /**
     * Associate this parameter with an action object.
     *
     * @param action The name of the Action associated with this Parameter
     * 
     * @throws InvalidPropertyException
     */
    public void setAction( final Action action )throws InvalidPropertyException
    {
        if( action == null )
        {
            throw new InvalidPropertyException( PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[]{ action });
        }
        this.action = action;
    }

    /**
     * Set the literal source for the value of this parameter
     * 
     * @param boundTo A valid boundTo value, see {@link #isValueValidForBoundTo}; null selects the default
     * 
     * @throws InvalidPropertyException
     */
    public void setBoundTo( final String boundTo )throws InvalidPropertyException
    {
        // Null passes this check and is replaced by the default below.
        if( !isValueValidForBoundTo( boundTo ))
        {
            throw new InvalidPropertyException( PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
                    new Object[]{ boundTo });
        }

        String bound = boundTo;
        if ( bound==null )
        {
            // Null selects "request-parameter".
            bound = DEFAULT_BOUND_TO;
        }
        this.boundTo = bound;
    }
    
    /**
     * Indicate if the parameter should be present even if the value is null.
     * 
     * @param presentIfNullValue true if the parameter is present regardless of null value.
     */
    public void setPresentIfNullValue( final boolean presentIfNullValue )
    {
        this.presentIfNullValue = presentIfNullValue;
    }
    
//****************************************************************************
//***  setTitleKey 
//****************************************************************************
   
    /**
     * Same as {@link #setTitle}.
     */
    public void setTitleKey( final String titleKey )
    {
    	// The key is stored as the title. When an NLS file name is set, convertToParameterStub
    	// uses this string as the lookup key.
    	setTitle( titleKey );
    }
    
//****************************************************************************
//***  setTitle
//****************************************************************************
    
    /**
     * Set the title for the parameter.
     * 
     * @param title The string text used to be a title for this parameter.
     */
    public void setTitle( final String title )
    {
        String theTitle = title;
        if ( theTitle==null )
        {
            // Null is stored as "" so that getTitle never returns null after this call.
            theTitle = "";
        }
        this.title = theTitle;
        // Overwrites any US entry, so getTitle(Locale.US) and the US stub without an NLS file
        // return this value.
        this.localTitleMap.put( Locale.US, theTitle );
    }

//****************************************************************************
//***  setDescriptionKey
//****************************************************************************

    /**
     * Same as {@link #setDescription}.
     */
    public void setDescriptionKey( final String descriptionKey )
    {
        // The key is stored as the description and is used as the NLS lookup key, as with
        // setTitleKey.
        setDescription( descriptionKey );
    }

//****************************************************************************
//***  setDescription
//****************************************************************************
    
    /**
     * Set the description for the parameter.
     * 
     * @param description The string used to describe this parameter
     */
    public void setDescription( final String description )
    {
        String desc = description;
        if ( desc==null )
        {
            // Null is stored as "", matching setTitle.
            desc = "";
        }    
        this.description = desc;
        // Overwrites any US entry, as setTitle does for titles.
        this.localDescrMap.put( Locale.US, desc );
    }
    
//****************************************************************************
//***  setLocalizationInfo
//****************************************************************************
    
    /**
     * Associate all the localization information for a parameter
     *
     * @param nlsFileName The name of the file containing the resource bundle for this 
     *                    parameter 
     * @param context The portlet context object associated with this parameter
     * @param locales An array of locale values associated with this parameter
     */
    public void setLocalizationInfo( final String nlsFileName, 
    								 final PortletContext context,
    								 final Locale[] locales )
    {
    	// store the resource bundle and portletContext object for this parameter
    	this.nlsFileName = nlsFileName;
    	// The context is transient, so after deserialization it is null. convertToParameterStub
    	// then keeps the default title and description even with an NLS file set.
    	this.context = context;
    	this.locales = locales;
    	
        if( property!= null )
        {
            // The property must be a PropertyImpl when set; any other Property type throws
            // ClassCastException here.
            PropertyImpl p = (PropertyImpl)property;
            p.setLocalizationInfo( nlsFileName, context, locales );
        }
    }

    /**
     * Associate the locale information for a parameter
     *
     * @param locales An array of locale values associated with this parameter
     */
    public void setLocales( final Locale[] locales )
    {
    	// Unlike setLocalizationInfo, this does not pass the locales on to the property.
    	this.locales = locales;
    }

//****************************************************************************
//***  setTitles
//****************************************************************************
    
    /**
     * Associate all the titles for a parameter via a map object
     *
     * @param titles A Map object containing the titles keyed by locale
     */
    public void setTitles( final Map titles )
    {
    	// The caller's map is kept by reference. Later setTitle calls write their US entry into
    	// it, and a null map makes setTitle and getTitle(Locale) throw NullPointerException.
    	this.localTitleMap = titles;
    }
    
//****************************************************************************
//***  setDescriptions
//****************************************************************************
    
    /**
     * Associate all the descriptions for a parameter via a map object
     *
     * @param descriptions A Map object containing the descriptions keyed by locale
     */
    public void setDescriptions( final Map descriptions )
    {
    	// Kept by reference like setTitles; a null map breaks setDescription and
    	// getDescription(Locale).
    	this.localDescrMap = descriptions;
    }

    /**
     * get all the titles for a parameter as a map object
     * 
     * @return A Map object containing localizable titles of the parameter
     */
    private Map getTitleMap()
    {
        return this.localTitleMap;
    }
    
    /**
     * get all the descriptions for a parameter as a map object
     * 
     * @return A Map object containing localizable descriptions of the parameter
     */
    private Map getDescriptionMap()
    {
        return this.localDescrMap;
    }
    
    /**
     * set the guid parameter for this parameter object
     */
    public void setGuid( final ObjectID guid )
    {
    	this.guid = guid;
    }

    /**
     * Sets the owner id on the property of this parameter.
     */
    public void setOwnerId( final ObjectID id )
    throws InvalidPropertyException
    {
        ((PropertyImpl)property).setOwnerId( id );
    }
    
    public org.xml.sax.XMLReader getDumpReader(final java.util.Map args)
    {
        return new com.ibm.wps.state.logging.DebugParserBase(this, args)
        {
            public void dump(final Object obj) throws org.xml.sax.SAXException, java.io.IOException
            {
                // The dump covers oid, binding, presence flag and property; titles, descriptions
                // and action are left out.
                dumpObject( "oid", guid );
                dumpString( "boundTo", boundTo );
                dumpBoolean( "presentIfNull", presentIfNullValue );
                dumpObject( "property", property );
            }

        };
    }

    public String toString()
    {
       return com.ibm.wps.state.logging.Helper.toString(this);
    }

    /**
     * Uses the same two fields as equals, so equal parameters hash alike. Action and property must
     * both be non-null.
     */
    public int hashCode()
    {
        return (((this.action == null ? 0 : this.action.hashCode())
                 + (this.property == null ? 0 : this.property.hashCode())) % 0xFABDECAF);
    }

    public boolean equals( final Object o )
    {
        // Any Parameter implementation can be equal to this one; only action and property are
        // compared, not binding, titles or guid.
        boolean retVal = false;
        if( o == null )
        {
            return retVal;
        }
        if( !( o instanceof Parameter ))
        {
            return retVal;
        }

        // An unset action or property matches only an unset one.
        retVal = (this.action == null ? ((Parameter)o).getAction() == null : this.action.equals(((Parameter)o).getAction())) &&
                 (this.property == null ? ((Parameter)o).getProperty() == null : this.property.equals(((Parameter)o).getProperty()));

        return retVal;
    }	

    /**
     * Convert the parameter to a parameter stub
     *
     * @param parameter the parameter to convert
     *
     * @return ParameterStub the destination parameter stub
     */
    final static ParameterStub convertToParameterStub( final Parameter parameter )
    {
    	// create a parameter stub to be returned
        ParameterStub parameterStub = new ParameterStub();
        // The parameter must be a ParameterImpl (it is cast below) and must have a property.
        String srcBoundTo = parameter.getBoundTo();

        // --------------------
        // The bindingType value must translated from the boundTo value.
        if ( !isValueValidForBoundTo( srcBoundTo ))
        {
            // Rejected values stop the conversion before any stub field is filled.
            throw new IllegalArgumentException( "boundTo value is not valid: " + srcBoundTo );
        }

        // convert from the value for boundTo to the value for the parameterType.
        String bindingType = convertBoundToToInvocationBinding( srcBoundTo );

        // A value that passed validation but has no mapping in convertBoundToToInvocationBinding
        // is sent as "".
        parameterStub.setInvocationBindingType( bindingType );
        
        // --------------------
        // Now pull the other object values from the parameter.
        
        parameterStub.setParameterName( parameter.getProperty().getName() );
        parameterStub.setVersion( "ibm" );
        parameterStub.setProperty( PropertyImpl.convertToPropertyStub( parameter.getProperty() ));

        ParameterImpl impl = (ParameterImpl)parameter;

        parameterStub.setGuid( impl.getGuid());
        
        String nlsFileName = impl.getNlsFileName();
        PortletContext context = impl.getPortletContext();
        Locale[] locales = impl.getLocales();
        
        // --------------------
        // For each locale for which the localization is supported, create a localizedStub for
        // that locale.  After creating it, add it to the parameterStub.
        
        // ensure that the locales list is not empty. At least a default locale will be used.
        if (locales == null || locales.length == 0)
        {
        	// With no locales configured, exactly one localized stub is produced, for the system
        	// default locale.
        	locales = new Locale[] { Localizer.getDefault() };	
        }
        
    	String defTitle = parameter.getTitle();
    	String defDescription = parameter.getDescription();

    	String nlsTitle;
    	String nlsDescription;

    	// locale specific title
    	String localizedTitle;
    	String localizedDescription;

    	Map titleMap = impl.getTitleMap();
    	Map descriptionMap = impl.getDescriptionMap();

        // One LocalizedStub per locale, in array order.
        for (int i = 0; i < locales.length; i++)
        {
            // ----------
            // localize the title and description fields for the current locale.
            
            nlsTitle = defTitle;
            // Reset every iteration so one locale's lookup or failure never carries over to the
            // next.
            nlsDescription = defDescription;

            // With an NLS file, the default title and description serve as resource keys; without
            // one, the locale maps are used instead.
            if ( nlsFileName != null )
            {
                // look up the title and description in the NLS file
                try
                {
                    // if a portlet context exists then figure out the locale-specific
                    // title and description for the parameter by looking it up in the nlsFile
                    
                    if ( context != null )
                    {
                        // With an NLS file but no context, the defaults are kept unchanged.
                        localizedTitle = context.getText( nlsFileName, defTitle, locales[i] );
                        nlsTitle = localizedTitle;
                        
                        localizedDescription = context.getText( nlsFileName, defDescription, locales[i] );
                        // If the title lookup succeeded and the description lookup threw, the stub
                        // gets the localized title with the default description.
                        nlsDescription = localizedDescription;    
                    }
                }
                catch( Throwable t )
                {
                    // Localization failures are only logged; the stub for this locale is still
                    // created.
                    if ( log.isLogging( 111 ))
                    {
                        log.text( 111, "convertToParameterStub", "Exception encountered localizing text for locale: " 
                            + locales[i].getCountry() + ", " + locales[i].getLanguage() 
                            + ", " + locales[i].getVariant() );
                    }
                    if (log.isLogging( 112 ))
                    {
                        log.text( 112, "convertToParameterStub", "Exception encountered localizing text", t );
                    }
                }
            }
            else
            {
                // take the locale specific title/description from the maps
                if ( titleMap != null )
                {
                    // Exact-locale lookup with no fallback. A missing entry gives a null title in
                    // the stub, not the default title.
                    nlsTitle = (String)titleMap.get( locales[i] );
                }

                if ( descriptionMap != null )
                {
                    // Same as for titles: a missing entry gives a null description.
                    nlsDescription = (String)descriptionMap.get( locales[i] );
                }
            }

            // ----------
            // create a new LocalizedStub to hold the values for the current locale.
            LocalizedStub localizedStub = new LocalizedStub();

            localizedStub.setTitle( nlsTitle );
            localizedStub.setDescripten( nlsDescription );
            localizedStub.setLocale( locales[i] );
 
            // ----------
            // add the new LocalizedStub to the ParameterStub
            parameterStub.addLocalizedStub( localizedStub );
                    
            if ( log.isLogging( 112 ))
            {
                log.text( 112, "convertToParameterStub", "Created localized stub. Locale: " 
                    + locales[i].getCountry() + ", " + locales[i].getLanguage() 
                    + ", " + locales[i].getVariant() + " Title: "
                    + nlsTitle + " Description: " + nlsDescription );
            }
        }
        
        return parameterStub;
    }
    
    /**
     * This must stay declared above boundTo; its initializer reads this field, and Java rejects a
     * forward reference in a field initializer.
     */
    private String DEFAULT_BOUND_TO = "request-parameter"; 
    
    private Property property;
    private String boundTo = DEFAULT_BOUND_TO;
    private boolean presentIfNullValue = false;
    private String title = "";
    private String description = "";
    private Action action;
    private String nlsFileName = null;
    /**
     * Transient, so it is not serialized and is null after deserialization.
     */
    private transient PortletContext context = null;
    private Locale[] locales = null;
    private ObjectID guid = null;
    /**
     * Keyed by Locale; setTitle and setDescription add Locale.US entries here.
     */
    private Map localTitleMap = new HashMap();
    private Map localDescrMap = new HashMap();

    public static String BOUND_TO_RENDER_PARAMETER = "render-parameter";        
    public static String BOUND_TO_JSREVENT = "jsr-event";

    private static short _BOUND_TO_REQUEST_ATTRIBUTE = 31;
    private static short _BOUND_TO_REQUEST_PARAMETER = 32;
    private static short _BOUND_TO_ACTION = 33;
    private static short _BOUND_TO_SESSION = 34;

    /**
     * Validate the boundTo value.
     *
     * @param boundTo String containing the boundTo value.  Valid values are "request-attribute",
     *                "request-parameter", "session", "action", "jsr-event", "render-parameter" or null.
     *
     * @return true if the boundTo value is valid
     */
    public static boolean isValueValidForBoundTo( final String boundTo )
    {
        // Exact, case-sensitive matches only; "Session" is rejected.
        boolean isValid = false;

        if( boundTo == null )
        {
            // Null is valid because setBoundTo maps it to the default.
            isValid = true;
        }
        else if ( boundTo.equals( "request-attribute" ) ||
                  boundTo.equals( "request-parameter" ) ||
                  boundTo.equals( "session" ) ||
                  boundTo.equals( "action" ) ||
                  boundTo.equals( ParameterImpl.BOUND_TO_JSREVENT ) ||
                  boundTo.equals( ParameterImpl.BOUND_TO_RENDER_PARAMETER ))
        {
                isValid = true;
        }
        else
        {
            if ( log.isLogging( 111 ))
            {
                log.text( 111, "isValueValidForBoundTo", "The boundTo value is invalid: " + boundTo );
            }
        }
        
        return isValid;
    }

    /**
     * Checks whether the class name may be carried by the given binding.
     */
    public static boolean isClassValidForBinding( final String boundTo, 
                                                  final String className)
    {
        // request and render parameters (also the default binding) can only carry strings
        if( boundTo == null || 
            boundTo.equals( "request-parameter" ) ||
            boundTo.equals( ParameterImpl.BOUND_TO_RENDER_PARAMETER ))
        {
            // A null class name is accepted for these bindings.
            if( className == null ||
                className.equals("java.lang.String"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        // Every other binding, including unknown ones, accepts any class.
        return true;
    }    
    
    /**
     * Convert the boundTo value to the invocation binding type.
     *
     * @param boundTo String containing the boundTo value.
     *
     * @return target the bindingType value based on the destination parameter's boundTo value.
     */
    private static String convertBoundToToInvocationBinding( final String boundTo )
    {
        // Unmatched values yield "". A null boundTo throws NullPointerException.
        String bindingType = "";

        if ( boundTo.equals( "request-attribute" ))
        {
            bindingType = "REQUEST_ATTRIBUTE";
        }
        else if ( boundTo.equals( "request-parameter" ))
        {
            bindingType = "REQUEST_PARAMETER";
        }
        else if ( boundTo.equals( "session" ))
        {
            bindingType = "SESSION";
        }
        else if ( boundTo.equals( "action" ))
        {
            bindingType = "ACTION_PARAMETER";
        }
        else if ( boundTo.equals( BOUND_TO_RENDER_PARAMETER ))
        {
            bindingType = "RENDER_PARAMETER";
        }
        else
        {
            if ( log.isLogging( 111 ))
            {
                log.text( 111, "convertBoundToToInvocationBinding", "The boundTo value is invalid: " + boundTo );
            }
        }
                
        if ( log.isLogging( 111 ))
        {
            log.exit( 111, "convertBoundToToInvocationBinding", bindingType );
        }        

        return bindingType;
    }
    
    /**
     * Convert the invocation binding type to the boundTo value.
     *
     * @param invocationBindingType String containing the bindingType value.  Valid values are "REQUEST_ATTRIBUTE"
     *                              "SESSION", "ACTION_PARAMETER", "RENDER_PARAMETER", or "REQUEST_PARAMETER"
     *
     * @return target the boundTo value based on the destination parameter's invocationBindingType
     */
    private static String convertInvocationBindingToBoundTo( final String invocationBindingType )
    {
        // Unmatched binding types yield "invalid", which isValueValidForBoundTo rejects, so a
        // later setBoundTo or conversion of that value fails.
        String boundTo = "invalid";

        // A null binding type throws NullPointerException here.
        if ( invocationBindingType.equals( "REQUEST_ATTRIBUTE" ))
        {
            boundTo = "request-attribute";
        }
        else if ( invocationBindingType.equals( "REQUEST_PARAMETER" ))
        {
            boundTo = "request-parameter";
        }
        else if ( invocationBindingType.equals( "SESSION" ))
        {
            boundTo = "session";
        }
        else if ( invocationBindingType.equals( "ACTION_PARAMETER" ))
        {
            boundTo = "action";
        }
        else if ( invocationBindingType.equals( "RENDER_PARAMETER" ))
        {
            boundTo = BOUND_TO_RENDER_PARAMETER;
        }
        else
        {
            if ( log.isLogging( 111 ))
            {
                log.text( 111, "convertBoundToToInvocationBinding", "The boundTo value is invalid: " + invocationBindingType );
            }
        }

        if ( log.isLogging( 111 ))
        {
            log.exit( 111, "convertInvocationBindingToBoundTo", boundTo );
        }        

        return boundTo;
    }
    
    
    // ============================
    // Class Attributes
    // ============================
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " 
        + "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger log = LogManager.getLogManager().getLogger( com.ibm.wps.pb.property.ParameterImpl.class );
    
}
