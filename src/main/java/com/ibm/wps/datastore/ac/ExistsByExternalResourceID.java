/*
 * Answers a yes/no existence query keyed by an external resource ObjectID. Backend failures
 * surface as DataBackendException.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

public abstract interface ExistsByExternalResourceID
{
  public abstract boolean existsByExternalResource(ObjectID externalResourceID)
    throws DataBackendException;
}
