/*
 * Lookup and creation contract for virtual portal descriptors, layered on the generic resource
 * home. Every finder reads the data backend and may throw DataBackendException. Neither create
 * overload declares a checked exception.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

public abstract interface VirtualPortalDescriptorHome
  extends ResourceHome<VirtualPortalDescriptor>
{
  /**
   * Returns a single descriptor keyed by an int. The title and description searches below return
   * lists of ObjectIDs, not descriptors.
   */
  public abstract VirtualPortalDescriptor findByLPID(int lpid) throws DataBackendException;
  
  public abstract List<VirtualPortalDescriptor> findAllByRealm(String realm)
    throws DataBackendException;
  
  public abstract List<ObjectID> findByTitleContains(Locale locale, String title)
    throws DataBackendException;
  
  public abstract List<ObjectID> findByTitleStartsWith(Locale locale, String title)
    throws DataBackendException;
  
  public abstract List<ObjectID> findByDescriptionContains(Locale locale, String description)
    throws DataBackendException;
  
  public abstract List<ObjectID> findByDescriptionStartsWith(Locale locale, String description)
    throws DataBackendException;
  
  public abstract VirtualPortalDescriptor findDefaultVP()
    throws DataBackendException;
  
  public abstract VirtualPortalDescriptor create(String name, short id);
  
  public abstract VirtualPortalDescriptor create(String name, String realm);
}
