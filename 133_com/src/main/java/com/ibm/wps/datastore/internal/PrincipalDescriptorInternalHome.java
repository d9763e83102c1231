package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is a restricted policy interface.
 */
public interface PrincipalDescriptorInternalHome extends PrincipalDescriptorHome {
  //
  // Methods for searching for any given data type
  //
  public List findAllUsers() throws DataBackendException;
  /**
   * Unlike the sibling homes, this one does not extend FindAllInternalHome, so users and groups
   * are listed separately.
   */
  public List findAllGroups() throws DataBackendException;
}
