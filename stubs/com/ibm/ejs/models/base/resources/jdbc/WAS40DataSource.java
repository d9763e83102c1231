/* Stand-in for the application server's configuration model: a version 4 data source
 * (com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource): only the members the project calls. */
package com.ibm.ejs.models.base.resources.jdbc;

/**
 * Pool, database name, default user and password are plain fields. The pool reads null until it is
 * set, and the setters send no EMF change notification.
 */
public class WAS40DataSource extends com.ibm.ejs.models.base.resources.J2EEResourceFactory {
    private WAS40ConnectionPool connectionPool;
    private String databaseName;
    private String defaultUser;
    private String defaultPassword;

    public WAS40ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public void setConnectionPool(WAS40ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDefaultUser() {
        return defaultUser;
    }

    public void setDefaultUser(String defaultUser) {
        this.defaultUser = defaultUser;
    }

    public String getDefaultPassword() {
        return defaultPassword;
    }

    public void setDefaultPassword(String defaultPassword) {
        this.defaultPassword = defaultPassword;
    }
}
