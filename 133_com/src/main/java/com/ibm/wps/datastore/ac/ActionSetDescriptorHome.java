package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface ActionSetDescriptorHome extends ACResourceHome {
  
  /**
  * Create a new AC action set descriptor
  */ 
  public ActionSetDescriptor create();
  
  /**
   * LOD_TITLE is 0, LOD_DESCRIPTION is 1 and LOD_N_ENTRIES is 2. Each value is derived from the
   * one before, so inserting an entry shifts every later value.
   */
  public final static int LOD_TITLE = 0;
  public final static int LOD_DESCRIPTION = LOD_TITLE + 1;
  public final static int LOD_N_ENTRIES = LOD_DESCRIPTION + 1;

  
  /**
   * Find a particular action set by id
   * @return an ActionSetDescriptor
   */ 
  public ActionSetDescriptor findByID(long id) throws DataBackendException;
  
  
  /**
   * Find a particular action set by its unique name
   * @return an ActionSetDescriptor
   */ 
  public ActionSetDescriptor findByUniqueName(String action) throws DataBackendException;
  
 
  /**
   * Find all action sets available for the specified object id
   * @return a list of action sets
   */
  public List findByApplicability(ObjectID OID) throws DataBackendException;

}
