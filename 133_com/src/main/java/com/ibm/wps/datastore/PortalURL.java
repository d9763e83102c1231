/*
 * Declares a stored URL record tied to a resource ObjectID and a Locale. It carries a
 * name-to-Object parameter map whose entries are read, set and removed by name, or cleared
 * together.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public interface PortalURL extends Resource {

    ObjectID getResourceObjectID();
    
    
    void setResourceObjectID( ObjectID resourceObjectID );
    
    
    Locale getLocale();
    
    
    void setLocale( Locale locale );
    

    Collection getParameterNames();
    
    
    Object getParameterValue( String parameterName );
    

    void setParameter( String parameterName, Object parameterValue );
    

    void removeParameter( String parameterName );
    

    void removeParameters();
    
}
