/* Stand-in for the content manager's data access library (com.ibm.icm.da; not served), which the z/OS table
 * tool com.ibm.wps.config.IcmzosTables asks for the database of a table space. No content manager here:
 * logon refuses with DBAccessException, and the tool falls back to its own database name. */
package com.ibm.icm.da;

public interface ISchemaManager {
    /** The database that holds a table space with the given prefix, maximum table count and size. */
    String getDatabaseName(String prefix, int maxTables, int tableCount) throws DBAccessException;
}
