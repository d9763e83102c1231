package com.ibm.wps.datastore.ac;

import com.ibm.wps.util.DataBackendException;

public interface ProtectedResourceTypeDescriptorHome extends ACResourceHome {

  /**
   * Same index layout as the other homes: LOD_TITLE is 0, LOD_DESCRIPTION is 1, and LOD_N_ENTRIES
   * is 2 as the entry count.
   */
  public final static int LOD_TITLE = 0;
  public final static int LOD_DESCRIPTION = LOD_TITLE + 1;
  public final static int LOD_N_ENTRIES = LOD_DESCRIPTION + 1;


  /**
   * Create a new AC protected resource type descriptor
   * @return a protect resource type
   */
  public ProtectedResourceTypeDescriptor create();

  /**
   * Find a particular protected resource type descriptor by name
   * @return an protected resource type
   */
  public ProtectedResourceTypeDescriptor findByUniqueName(String name) throws DataBackendException;


}
