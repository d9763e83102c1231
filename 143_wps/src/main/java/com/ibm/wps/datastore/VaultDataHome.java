/*
 * Declares lookup and creation of VaultData records by resource name and DN, extending
 * ResourceHome.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface VaultDataHome extends ResourceHome {
   VaultData findByResourceAndDN(String resourceName, String DN) throws DataBackendException;

   List findByResourceName(String resourceName) throws DataBackendException;

   /**
    * Unlike the finders, create declares no DataBackendException.
    */
   VaultData create(String API, String DN);
}
