/*
 * Declares a stored principal with a name, a ResourceType, a logout flag, a last login time, and
 * navigational state strings keyed by a configuration id.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;

import java.util.Collection;
import java.util.Date;

public interface PrincipalDescriptor extends Resource {

    String getName();

    
    void setName( String name );
    

    boolean isName_dirty();

    
    void clean();

    ResourceType getResourceType();
    
    
    boolean hasLoggedOut();
    
    
    void setLoggedOut( boolean loggedOut );
    
    
    Date getLastLoginTime();
    
    
    /**
     * Takes a long, while getLastLoginTime returns a Date.
     */
    void setLastLoginTime( long lastLoginTime );
    
    
    Collection getNavigationalStates();
    
    
    void removeNavigationalState( String configId );
    
    
    void removeNavigationalStates();
    
    
    String getNavigationalState( String configId );
    
    
    void setNavigationalState( String configId, String navState );
    
}
