package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * A portlet placed on a page. It takes preferences from three interfaces and, unlike
 * PreferencesSupport, also accepts single Object values.
 */
public interface PortletInstance extends Resource, PreferencesSupport, LegacyPreferencesSupport {
    
    /**
     * There is no setter. The descriptor link comes from PortletInstanceHome.create.
     */
    ObjectID getPortletDescriptorObjectID();

    
    ObjectID getSessionScopeObjectID();
    
    
    String getWscInstanceHandle();
    
    
    /**
     * Set the Web service handle to the Web service from which a
     * portlet should retrieve it's configuration and portlet resource
     * implementation.
     */
    void setWscInstanceHandle( String wscInstanceHandle );
    
    
    boolean isWspProvided();
    
    
    /**
     * Set to true if this portlet instance should retrieve it's
     * configuration and portlet resource implementation from a Web
     * service.
     */
    void setWspProvided( boolean b );
    
    
    /**
     * isWspProvided means this instance fetches from a Web service. isWspProducerOffered means it
     * is offered by the producer; these are separate flags.
     */
    boolean isWspProducerOffered();
    
    
    /**
     * Set to true if this portlet instance is offered by the Web
     * service producer.
     */
    void setWspProducerOffered( boolean b );
    
    
    Collection getPreferenceNames();
    
    
    /**
     * Returns a specified preference value or null if no such
     * preference exists, or (if a regular preference) the value is not
     * set.
     */
    Object getPreferenceValueAsObject( String name );
    
    
    /**
     * Returns a specified preference value or null if no such
     * preference exists, or (if a regular preference) the value is not
     * set.
     */
    Collection getPreferenceValue( String name );
    
    
    void setPreference( String name, Collection value );
    
    
    /**
     * Overload storing one Object. Read it with getPreferenceValueAsObject rather than
     * getPreferenceValue.
     */
    void setPreference( String name, Object value);
    
    
    boolean isPreferenceReadOnly( String name );
    
    
    /**
     * Sets or unsets a preference to be read-only.
     */

    void setPreferenceReadOnly( String name, boolean readOnly );
    
    
    void removePreference( String name );
    
    
    void removePreferences(); 
    
    
    /**
     * Returns Object, so callers cast to PortletInstance.
     */
    Object clone();
    
    
}
