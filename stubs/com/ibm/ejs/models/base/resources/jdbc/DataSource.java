/* Stand-in for the application server's configuration model: a data source
 * (com.ibm.ejs.models.base.resources.jdbc.DataSource): only the members the project calls. */
package com.ibm.ejs.models.base.resources.jdbc;

/**
 * The connection pool, statement cache size and helper class name are plain fields. The pool reads
 * null until setConnectionPool is called, and setting it sends no EMF notification and sets no
 * containment.
 */
public class DataSource extends com.ibm.ejs.models.base.resources.J2EEResourceFactory {
    private com.ibm.ejs.models.base.resources.ConnectionPool connectionPool;
    private int statementCacheSize;
    private String datasourceHelperClassname;

    public com.ibm.ejs.models.base.resources.ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public void setConnectionPool(com.ibm.ejs.models.base.resources.ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }

    public int getStatementCacheSize() {
        return statementCacheSize;
    }

    public void setStatementCacheSize(int statementCacheSize) {
        this.statementCacheSize = statementCacheSize;
    }

    public String getDatasourceHelperClassname() {
        return datasourceHelperClassname;
    }

    public void setDatasourceHelperClassname(String datasourceHelperClassname) {
        this.datasourceHelperClassname = datasourceHelperClassname;
    }
}
