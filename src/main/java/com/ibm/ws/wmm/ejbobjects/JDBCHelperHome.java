package com.ibm.ws.wmm.ejbobjects;

/**
 * Remote home of the JDBCHelper session bean (JDBCHelperBean).
 */
public interface JDBCHelperHome extends javax.ejb.EJBHome {
    public JDBCHelper create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
