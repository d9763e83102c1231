package com.ibm.ws.wmm.ejbobjects;

/**
 * Remote interface for Enterprise Bean: JDBCHelper
 */
public interface JDBCHelper extends javax.ejb.EJBObject {
    /**
     * set data source name
     * 
     * @param name
     *            the dataSource name.
     */
    public void setDataSourceName(String name) throws java.rmi.RemoteException;

    /**
     * set dbpassword name
     * 
     * @param name
     *            the dbpassword name.
     */
    public void setDBPassword(String name) throws java.rmi.RemoteException;

    /**
     * set dbtype name
     * 
     * @param name
     *            the dbtype name.
     */
    public void setDBType(String name) throws java.rmi.RemoteException;

    /**
     * set user name
     * 
     * @param name
     *            the dbuser name.
     */
    public void setDBUser(String name) throws java.rmi.RemoteException;

    /**
     * This method is to update key
     * 
     * @param update
     *            update statement
     * @param tablename
     *            name of table
     * @param nextvalue
     *            nextvalue of key
     */
    public void updateKey(String update, String tablename, long nextvalue) throws java.sql.SQLException,
                                                                           javax.naming.NamingException, java.rmi.RemoteException;
}
