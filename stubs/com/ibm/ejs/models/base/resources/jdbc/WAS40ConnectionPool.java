/* Stand-in for the application server's configuration model: a version 4 connection pool
 * (com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool): only the members the project calls. */
package com.ibm.ejs.models.base.resources.jdbc;

/**
 * The version 4 pool settings are plain fields that start at 0 or false, and the setters send none
 * of the EMF change notifications that the application server's model objects send.
 */
public class WAS40ConnectionPool {
    private int maximumPoolSize;
    private int minimumPoolSize;

    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public void setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    public int getMinimumPoolSize() {
        return minimumPoolSize;
    }

    public void setMinimumPoolSize(int minimumPoolSize) {
        this.minimumPoolSize = minimumPoolSize;
    }

    private long connectionTimeout;

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    private long idleTimeout;

    public long getIdleTimeout() {
        return idleTimeout;
    }

    public void setIdleTimeout(long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    private long orphanTimeout;

    public long getOrphanTimeout() {
        return orphanTimeout;
    }

    public void setOrphanTimeout(long orphanTimeout) {
        this.orphanTimeout = orphanTimeout;
    }

    private int statementCacheSize;

    public int getStatementCacheSize() {
        return statementCacheSize;
    }

    public void setStatementCacheSize(int statementCacheSize) {
        this.statementCacheSize = statementCacheSize;
    }

    private boolean disableAutoConnectionCleanup;

    public boolean isDisableAutoConnectionCleanup() {
        return disableAutoConnectionCleanup;
    }

    public void setDisableAutoConnectionCleanup(boolean disableAutoConnectionCleanup) {
        this.disableAutoConnectionCleanup = disableAutoConnectionCleanup;
    }
}
