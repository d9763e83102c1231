package com.ibm.ws.wmm.ejbobjects;

/**
 * This is the local home for the JDBCHelper bean; create returns a JDBCHelperLocal reference.
 */
public interface JDBCHelperLocalHome extends javax.ejb.EJBLocalHome {
    /**
     * <p>
     * Create a Local JDBCHelperLocal bean.
     * </p>
     * 
     * @return JDBCHelperLocal
     * @exception CreateException
     */
    public JDBCHelperLocal create() throws javax.ejb.CreateException;
}
