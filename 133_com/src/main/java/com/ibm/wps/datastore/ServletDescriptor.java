/*
 * Declares a stored servlet description owned by a web module. It holds names, a mapping, an
 * active flag, and int window-state, listener and expiry values. It also holds sharing and
 * remote-cache flags, a reference id, portlet major and minor versions, and class, validator and
 * resource bundle names. It keeps keyed data as well: modes per markup, Object-valued init
 * parameters, security role links by role name, and a set of transport guarantee strings.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

public interface ServletDescriptor extends Resource {
    
    
    /**
     * The owning web module ObjectID has no setter here.
     */
    ObjectID getWebModuleDescriptorObjectID();
    
    
    String getServletName();
    
    
    void setServletName( String servletName );
    
    
    String getServletWebXMLName();
    
    
    void setServletWebXMLName( String servletWebXMLName );

    
    String getServletMapping();
    
    
    void setServletMapping( String servletMapping );

    
    boolean isActive();

    
    void setActive( boolean active );

    
    int getWindowStates();
    
    
    /**
     * Overrides the default window states that come from the deployment descriptor.
     */
    void setWindowStates( int windowStates );
    
    
    int getListeners();
        
    
    void setListeners( int listeners );
    
    
    int getExpires();
    
    
    /**
     * Overrides the default expires values that come from the deployment descriptor.
     */
    void setExpires( int expires );
    
    
    boolean isShared();
    
    
    void setShared( boolean shared );
    
    
    boolean isRemoteCacheScopePrivate();
    
    
    void setRemoteCacheScopePrivate( boolean remoteCacheScopePrivate );
    
        
    boolean isRemoteCacheDynamic();
    
    
    void setRemoteCacheDynamic( boolean remoteCacheDynamic );
    
    
    String getReferenceID();
    
    
    void setReferenceID( String referenceID );

    
    /**
     * Integer rather than int, so the version can be null.
     */
    Integer getMajorVersion();
    
    
    /**
     * Sets the major portlet version
     */
    void setMajorVersion( Integer majorVersion );
    
    
    Integer getMinorVersion();
    
    
    /**
     * Sets the minor portlet version
     */
    void setMinorVersion( Integer minorVersion );

    
    String getPreferencesValidator();
    
    
    void setPreferencesValidator( String preferencesValidator );

    
    String getClassName();
    
    
    void setClassName( String className );
    
        
    String getResourceBundle();
    
    
    void setResourceBundle( String resourceBundle );

    
    /**
     * Modes are stored per markup string: setMode and removeMode take both, and supportsMode
     * checks one markup and mode pair.
     */
    Collection getModes( String markup );

    
    boolean supportsMode( String markup, String mode );
    
    
    void setMode( String markup, String mode );
    
    
    void removeMode( String markup, String mode );
    
    
    Collection getMarkups();
    
    
    void removeMarkup( String markup );
        

    void removeMarkups();
    
    
    Collection getInitParameterNames();
    
    
    /**
     * Init parameter values are Objects, not Strings, unlike the special parameters of the search
     * descriptors.
     */
    Object getInitParameterValue( String parameterName );
    
    
    void setInitParameter( String parameterName, Object parameterValue );

    
    void removeInitParameter( String parameterName );
    
    
    void removeInitParameters();
    
    
    Collection getSecurityRoleNames();

    
    /**
     * Each security role name maps to one link string, set and read by role name.
     */
    String getSecurityRoleLink( String roleName );

    
    void setSecurityRoleLink( String roleName, String link );
    
    
    void removeSecurityRole( String roleName );
    
    
    /**
     * Transport guarantees are a collection of strings added and removed one at a time, not keyed
     * values.
     */
    Collection getTransportGuarantees();

    
    void addTransportGuarantee(String transportGuarantee);
    
    
    void removeTransportGuarantee(String transportGuarantee);
    
    
}
