package com.ibm.wps.datastore.ac;

import com.ibm.wps.util.DataBackendException;

public interface ActionDescriptorHome extends ACResourceHome {
  
  public static final String COPYRIGHT = "xyz";

  
  /**
  * Create a new AC action descriptor
  */ 
  public ActionDescriptor create();
  
  /**
   * Index constants: LOD_TITLE is 0, LOD_DESCRIPTION is 1, and LOD_N_ENTRIES is 2, the count of
   * the entries before it.
   */
  public static final int LOD_TITLE = 0;
  public static final int LOD_DESCRIPTION = LOD_TITLE + 1;
  public static final int LOD_N_ENTRIES = LOD_DESCRIPTION + 1;

  
  /**
   * Find a particular action type by name
   * @return an ActionDescriptor
   */ 
  public ActionDescriptor findByName(String name) throws DataBackendException;
  
  
  /**
   * Find a particular action type by id
   * @return an ActionDescriptor
   */
   public ActionDescriptor findByID(long id) throws DataBackendException;
  
  
  
   
}
