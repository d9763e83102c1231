/*
 * Declares lookups and creation for UDDI registry descriptors on top of the generic resource home,
 * where the finders return object IDs rather than descriptor objects.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

public interface UDDIRegistryDescriptorHome extends ResourceHome<UDDIRegistryDescriptor> 
{
    
    /**
     * Each title or description finder searches within the given locale, with the Contains and
     * StartsWith forms paired for substring and prefix matching.
     */
    public List<ObjectID> findByTitleContains(Locale locale, String value) throws DataBackendException;
    public List<ObjectID> findByTitleStartsWith(Locale locale, String value)  throws DataBackendException;
    public List<ObjectID> findByDescriptionContains(Locale locale, String value)  throws DataBackendException;
    public List<ObjectID> findByDescriptionStartsWith(Locale locale, String value)  throws DataBackendException;
    
    
    public List<ObjectID> findByDefault() throws DataBackendException;
    
    
    public UDDIRegistryDescriptor create();
    
}
