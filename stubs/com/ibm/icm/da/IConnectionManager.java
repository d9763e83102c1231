/* Stand-in for the content manager's data access library (com.ibm.icm.da; not served), which the z/OS table
 * tool com.ibm.wps.config.IcmzosTables asks for the database of a table space. No content manager here:
 * logon refuses with DBAccessException, and the tool falls back to its own database name. */
package com.ibm.icm.da;

import java.sql.Connection;

public interface IConnectionManager {
    /** The logon context of the JCR repository. */
    int CONTEXT_JCR = 1;

    ILogonOutput logon(Connection connection, int timeout, int context, ILogonInput input) throws DBAccessException;
}
