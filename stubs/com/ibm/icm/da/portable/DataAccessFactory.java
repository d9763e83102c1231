/* Stand-in for the content manager's data access library (com.ibm.icm.da; not served), which the z/OS table
 * tool com.ibm.wps.config.IcmzosTables asks for the database of a table space. No content manager here:
 * logon refuses with DBAccessException, and the tool stops with an error. */
package com.ibm.icm.da.portable;

import com.ibm.icm.da.DBAccessException;
import com.ibm.icm.da.IConnectionManager;
import com.ibm.icm.da.ISchemaManager;

public class DataAccessFactory {
    private static final String NONE = "no content manager library server (stand-in)";

    public IConnectionManager createConnectionManager() {
        return (connection, timeout, context, input) -> {
            throw new DBAccessException(NONE);
        };
    }

    public ISchemaManager createSchemaManager(String ticket) throws DBAccessException {
        throw new DBAccessException(NONE);
    }
}
