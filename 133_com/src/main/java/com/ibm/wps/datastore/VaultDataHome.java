/*
 * Declares lookup and creation of vault data keyed by a resource name together with a DN string.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

public interface VaultDataHome extends ResourceHome
{

    public VaultData findByResourceAndDN(String aResourceName, String aDN) throws DataBackendException;

    public VaultData create(String aResourceName, String aDN);

}
