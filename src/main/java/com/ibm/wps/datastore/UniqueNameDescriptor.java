package com.ibm.wps.datastore;

import com.ibm.wps.datastore.drafts.ResourceDraft;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.util.DataBackendException;

/**
 * The name has no setter; it comes from UniqueNameDescriptorHome.create, and storing may fail with
 * DuplicateNameException.
 */
public interface UniqueNameDescriptor extends ResourceDraft {

  /**
   * This function stores the uniqueName in the database.
   * 
   * @throws DataBackendException
   * @throws DuplicateNameException
   */
  void storeUniqueName() throws DataBackendException, DuplicateNameException;

  /**
   * Unique Name getter
   * 
   * @return unique name
   */
  String getUniqueName();
}
