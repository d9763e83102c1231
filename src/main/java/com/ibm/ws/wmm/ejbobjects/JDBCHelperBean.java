package com.ibm.ws.wmm.ejbobjects;

/**
 * A helper bean used to assist with JDBC access.
 * 
 */
public class JDBCHelperBean implements javax.ejb.SessionBean {
    /**
     * This is static, so the settings and the cached DataSource are shared by every instance of
     * this bean in the JVM. Hashtable accepts no null keys or values.
     */
    private static final java.util.Hashtable dataSourceConfigData = new java.util.Hashtable();

    private static final String DATASOURCE = "dataSource";

    private static final String DATASOURCENAME = "dataSourceName";

    private static final String DBTYPE = "dbtype";

    private static final String DBUSER = "dbUser";

    private static final String DBPASSWORD = "dbPassword";

    /**
     * Beginning portion of all JNDI lookups done within EJBs.
     */
    public static String EJB_REF_PREFIX = "java:comp/env/";

    /**
     * The session context for this Session Bean.
     */
    private javax.ejb.SessionContext mySessionCtx;

    /**
     * This method gets SessionContext.
     * 
     * @return getSessionContext
     */
    public javax.ejb.SessionContext getSessionContext() {
        return mySessionCtx;
    }

    /**
     * @param ctx
     *            SessionContext
     * @see javax.ejb.SessionBean#setSessionContext(SessionContext)
     */
    public void setSessionContext(javax.ejb.SessionContext ctx) {
        mySessionCtx = ctx;
    }

    /**
     * @exception javax.ejb.CreateException
     *                CreateException
     */
    public void ejbCreate() throws javax.ejb.CreateException {
    }

    /**
     * @see javax.ejb.SessionBean#ejbActivate()
     */
    public void ejbActivate() {
    }

    /**
     * @see javax.ejb.SessionBean#ejbPassivate()
     */
    public void ejbPassivate() {
    }

    /**
     * @see javax.ejb.SessionBean#ejbRemove()
     */
    public void ejbRemove() {
    }

    /**
     * set the datasource name from the caller.
     * 
     * @param dataSourceName
     *            the dataSource name.
     */
    public void setDataSourceName(String dataSourceName) {
        // This setter has no null check, so a null name makes Hashtable.put throw
        // NullPointerException.
        dataSourceConfigData.put(DATASOURCENAME, dataSourceName);
    }

    /**
     * Query if the DataSource name has been set.
     * 
     * @return String The data source name
     */
    protected String getDataSourceName() {
        // This returns null until a name has been set.
        return (String) dataSourceConfigData.get(DATASOURCENAME);
    }

    /**
     * Sets the Database User.
     * 
     * @param dbUser
     *            name of the data base user
     */
    public void setDBUser(String dbUser) {
        // A null user is ignored, leaving any earlier value in place; the password and type
        // setters behave the same way.
        if (dbUser != null) {
            dataSourceConfigData.put(DBUSER, dbUser);
        }
    }

    /**
     * Query if the DB password has been set.
     * 
     * @return String The database password
     */
    protected String getDBPassword() {
        return (String) dataSourceConfigData.get(DBPASSWORD);
    }

    /**
     * Sets the Database Password.
     * 
     * @param dbPassword
     *            password of the data base user
     */
    public void setDBPassword(String dbPassword) {
        if (dbPassword != null) {
            dataSourceConfigData.put(DBPASSWORD, dbPassword);
        }
    }

    /**
     * Query if the DB user name has been set.
     * 
     * @return String The database user name
     */
    protected String getDBuser() {
        return (String) dataSourceConfigData.get(DBUSER);
    }

    /**
     * Sets the Database Type.
     * 
     * @param dbType
     *            The database type
     */
    public void setDBType(String dbType) {
        if (dbType != null) {
            dataSourceConfigData.put(DBTYPE, dbType);
        }
    }

    protected String getDBType() {
        return (String) dataSourceConfigData.get(DBTYPE);
    }

    /**
     * Get the DataSource to be used for the database transaction. If one has not been cached yet, look it up by the
     * configured data source name and cache it.
     * 
     * @return the dataSource
     * @exception NamingException
     *                An error performing the lookup.
     */
    protected javax.sql.DataSource getDataSource()
                                                  throws javax.naming.NamingException {
        // The DataSource is looked up only once. Changing the data source name afterwards does not
        // replace the cached one.
        javax.sql.DataSource dataSource = (javax.sql.DataSource) dataSourceConfigData.get(DATASOURCE);
        if (dataSource == null) {
            dataSource = getDataSource(getDataSourceName());
            dataSourceConfigData.put(DATASOURCE, dataSource);
        }
        return dataSource;
    }

    /**
     * Return a database connection based on specific database.
     * 
     * @return Connection
     * @exception SQLException
     *                exception
     * @exception NamingException
     *                exception
     */
    protected java.sql.Connection getConnection()
                                                 throws java.sql.SQLException, javax.naming.NamingException {
        return getDataSource().getConnection();

    }

    /**
     * This method is to update table's key value
     */
    public void updateKey(String updateQuery, String tableName, long nextValue)
                                                                               throws java.sql.SQLException, javax.naming.NamingException {
        // The statement and connection are closed in nested finally blocks, so both are released
        // even when the update fails.
        java.sql.Connection conn = getConnection();
        try {
            java.sql.PreparedStatement prepUpdateStatement = conn.prepareStatement(updateQuery);
            try {
                // The query must take the next key value as its first parameter and the table name
                // as its second.
                prepUpdateStatement.setLong(1, nextValue);
                prepUpdateStatement.setString(2, tableName);
                prepUpdateStatement.executeUpdate();
            } finally {
                prepUpdateStatement.close();
            }
        } finally {
            conn.close();
        }
    }

    /**
     * Get the named dataSource. The name is first looked up with java:comp/env/ prepended; if that is not found, the
     * name is looked up as given.
     * 
     * @param dataSourceName
     *            Name of the datasource
     * @return the dataSource designated by the name
     * @exception NamingException
     *                An error performing the lookup
     */
    protected javax.sql.DataSource getDataSource(String dataSourceName)
                                                                        throws javax.naming.NamingException {
        final String METHODNAME = "getDataSource(String dataSourceName)";
        javax.sql.DataSource dataSource = null;

        // Use either the name passed in or with the EJB ref prefix added
        javax.naming.Context ctx = new javax.naming.InitialContext();
        try {
            dataSource = (javax.sql.DataSource) ctx.lookup(EJB_REF_PREFIX + dataSourceName);
        } catch (javax.naming.NameNotFoundException e) {
            // This is reached only on NameNotFoundException; any other naming failure from the
            // prefixed lookup propagates.
            dataSource = (javax.sql.DataSource) ctx.lookup(dataSourceName);
        }
        return dataSource;
    }

}
