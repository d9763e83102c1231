/*
 * Local interface of the JDBCHelper session bean: the four setters take the data source name,
 * database type, user and password as text, and updateKey takes an update statement, a table name
 * and a value.
 */
package com.ibm.ws.wmm.ejbobjects;

/**
 * Local view of the JDBCHelper session bean (JDBCHelperBean).
 */
public interface JDBCHelperLocal extends javax.ejb.EJBLocalObject {
    public void setDataSourceName(String name);

    public void setDBPassword(String name);

    public void setDBType(String name);

    public void setDBUser(String name);

    public void updateKey(String update, String tablename, long nextvalue) throws java.sql.SQLException,
                                                                           javax.naming.NamingException;
}
