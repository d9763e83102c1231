/* Stand-in for the content manager's data access library (com.ibm.icm.da; not served), which the z/OS table
 * tool com.ibm.wps.config.IcmzosTables asks for the database of a table space. No content manager here:
 * logon refuses with DBAccessException, and the tool falls back to its own database name. */
package com.ibm.icm.da;

public class DBAccessException extends Exception {
    public DBAccessException(String message) {
        super(message);
    }
}
