package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * Describes a portlet defined in the deployment descriptor.
 */
public interface PortletDescriptor extends Resource, PreferencesSupport {
    
    /**
     * There is no setter here. The servlet and application descriptor links are fixed when
     * PortletDescriptorHome.create is called.
     */
    ObjectID getServletDescriptorObjectID();
    
    
    String getPortletName(); 
    
    
    void setPortletName( String portletName );   
    
    
    /**
     * A portlet descriptor cannot be inserted in the portletcontainer
     * if it is inactive.
     */
    boolean isActive();
    
    /**
     * If a portlet descriptor is set as inactive, it will not be
     * inserted in the portlet container.
     */
    void setActive( boolean b );     
    
    
    ObjectID getApplicationDescriptorObjectID();

    
    /**
     * Whether this portlet is provided as a remote portlet via Web services.
     */
    boolean isWspProvided();
    
    
    /**
     * Set if the portlet is provided as a remote portlet via Web services.
     */
    void setWspProvided( boolean b );
    
    
    /**
     * Handle used only for portlets where isWspProvided is true.
     */
    String getWscHandle();

    
    /**
     * Set the Web Service handle to the Web service from which to
     * retrieve the portlet resource implementation.  This is
     * applicable for WSP portlets.
     */

    void setWscHandle( String wscHandle );
    
    
    /**
     * Default locale of the portlet, kept apart from the per-locale titles below.
     */
    Locale getDefaultLocale();
    
    
    void setDefaultLocale( Locale defaultLocale );
    
    
    String getTitle( Locale locale ); 
    
    
    void setTitle( Locale locale, String title );
    
    
    String getShortTitle( Locale locale );
    
    
    void setShortTitle( Locale locale, String shortTitle );
    
    
    String getDescription( Locale locale );  
    
    
    void setDescription( Locale locale, String description );
    
    
    String getKeywords( Locale locale );
    
    
    void setKeywords( Locale locale, String keywords );    
    
    
    /**
     * Argument order is locale, short name, title, description, then keywords. Swapping the String
     * arguments stores each text in the wrong slot without error.
     */
    void addLocale( Locale locale, String portletShortName, String portletTitle, String portletDescription, String portletKeywordString );
        
    
    void addLocale( Locale locale );
        
    
    /**
     * Locales come as a Collection here, while PageInstance returns an Enumeration.
     */
    Collection getLocales();
    
    
    void removeLocale( Locale locale );
    
    
    void removeLocales();
    
    
    Collection getInitParameterNames();
    
    
    /**
     * Returns a specified init parameter value or null if no such
     * init parameter exists.
     */     
    Object getInitParameterValue( String parameterName );
    
    
    /**
     * Init parameter values are Objects. getInitParameterValue returns null for an unknown name.
     */
    void setInitParameter( String parameterName, Object parameterValue );
    
    
    void removeInitParameter( String parameterName );    
    
    
    void removeInitParameters(); 
    
    
    /**
     * Preference values are Collections. Per PreferencesSupport, null means the preference does
     * not exist and an empty Collection means it has no value.
     */
    Collection getPreferenceNames();
    
        
    /**
     * Returns a specified preference value or null if no such
     * preference exists, or (if a regular preference) the value is not
     * set.
     */
    Collection getPreferenceValue( String name );
    
    
    void setPreference( String name, Collection value );
            
    
    /**
     * A read-only preference yields null from getPreferenceValue.
     */
    boolean isPreferenceReadOnly( String name );
    
    
    /**
     * Sets or unsets a preference to be read-only.
     */
    void setPreferenceReadOnly( String name, boolean readOnly );
    
    
    void removePreference( String name );
    
    
    void removePreferences();
    
    
    /**
     * Returns a copy of this portlet descriptor for the given
     * application descriptor.
     */
    PortletDescriptor duplicate(ApplicationDescriptor applicationDescriptor);
    
}
