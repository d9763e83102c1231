/*
 * Declares a resource with a unique name; storing that name can fail with DuplicateNameException
 * as well as with a backend error.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.util.DataBackendException;

public interface UniqueNameDescriptor extends Resource
{

    public void storeUniqueName() throws DataBackendException, DuplicateNameException;

    public String getUniqueName();

}
