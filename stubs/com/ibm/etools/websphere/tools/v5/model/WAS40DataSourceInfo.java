/* Stand-in for the application server tools' editor data of a version 4 data source (com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo): the values in fields, read from the model object; only the members
 * the project calls. */
package com.ibm.etools.websphere.tools.v5.model;

import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;

/**
 * Holds a version 4 data source's settings as plain fields, which the one-argument constructor
 * copies once from the model object. Here the statement cache size comes from the connection pool,
 * together with the pool sizes, timeouts and cleanup flag. All of these are read only when a pool
 * exists, so without one they stay zero or false. The no-argument constructor leaves every field
 * at its default for the setters to fill.
 */
public class WAS40DataSourceInfo {
    private String dsName;
    private String dsJndiName;
    private String dsDescription;
    private String dsCategory;
    private String dsDatabaseName;
    private String dsDefaultUserId;
    private String dsDefaultUserPasswd;
    private long dsConnectionTimeout;
    private int dsMaximumPoolSize;
    private int dsMinimumPoolSize;
    private long dsIdleTimeout;
    private long dsOrphanTimeout;
    private int dsStatementCacheSize;
    private boolean dsDisableAutoConnectionCleanup;

    public WAS40DataSourceInfo() {
    }

    public WAS40DataSourceInfo(WAS40DataSource ds) {
        dsName = ds.getName();
        dsJndiName = ds.getJndiName();
        dsDescription = ds.getDescription();
        dsCategory = ds.getCategory();
        dsDatabaseName = ds.getDatabaseName();
        dsDefaultUserId = ds.getDefaultUser();
        dsDefaultUserPasswd = ds.getDefaultPassword();
        WAS40ConnectionPool cp = ds.getConnectionPool();
        if (cp != null) {
            dsConnectionTimeout = cp.getConnectionTimeout();
            dsMaximumPoolSize = cp.getMaximumPoolSize();
            dsMinimumPoolSize = cp.getMinimumPoolSize();
            dsIdleTimeout = cp.getIdleTimeout();
            dsOrphanTimeout = cp.getOrphanTimeout();
            dsStatementCacheSize = cp.getStatementCacheSize();
            dsDisableAutoConnectionCleanup = cp.isDisableAutoConnectionCleanup();
        }
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public String getDsJndiName() {
        return dsJndiName;
    }

    public void setDsJndiName(String dsJndiName) {
        this.dsJndiName = dsJndiName;
    }

    public String getDsDescription() {
        return dsDescription;
    }

    public void setDsDescription(String dsDescription) {
        this.dsDescription = dsDescription;
    }

    public String getDsCategory() {
        return dsCategory;
    }

    public void setDsCategory(String dsCategory) {
        this.dsCategory = dsCategory;
    }

    public String getDsDatabaseName() {
        return dsDatabaseName;
    }

    public void setDsDatabaseName(String dsDatabaseName) {
        this.dsDatabaseName = dsDatabaseName;
    }

    public String getDsDefaultUserId() {
        return dsDefaultUserId;
    }

    public void setDsDefaultUserId(String dsDefaultUserId) {
        this.dsDefaultUserId = dsDefaultUserId;
    }

    public String getDsDefaultUserPasswd() {
        return dsDefaultUserPasswd;
    }

    public void setDsDefaultUserPasswd(String dsDefaultUserPasswd) {
        this.dsDefaultUserPasswd = dsDefaultUserPasswd;
    }

    public long getDsConnectionTimeout() {
        return dsConnectionTimeout;
    }

    public void setDsConnectionTimeout(long dsConnectionTimeout) {
        this.dsConnectionTimeout = dsConnectionTimeout;
    }

    public int getDsMaximumPoolSize() {
        return dsMaximumPoolSize;
    }

    public void setDsMaximumPoolSize(int dsMaximumPoolSize) {
        this.dsMaximumPoolSize = dsMaximumPoolSize;
    }

    public int getDsMinimumPoolSize() {
        return dsMinimumPoolSize;
    }

    public void setDsMinimumPoolSize(int dsMinimumPoolSize) {
        this.dsMinimumPoolSize = dsMinimumPoolSize;
    }

    public long getDsIdleTimeout() {
        return dsIdleTimeout;
    }

    public void setDsIdleTimeout(long dsIdleTimeout) {
        this.dsIdleTimeout = dsIdleTimeout;
    }

    public long getDsOrphanTimeout() {
        return dsOrphanTimeout;
    }

    public void setDsOrphanTimeout(long dsOrphanTimeout) {
        this.dsOrphanTimeout = dsOrphanTimeout;
    }

    public int getDsStatementCacheSize() {
        return dsStatementCacheSize;
    }

    public void setDsStatementCacheSize(int dsStatementCacheSize) {
        this.dsStatementCacheSize = dsStatementCacheSize;
    }

    public boolean isDsDisableAutoConnectionCleanup() {
        return dsDisableAutoConnectionCleanup;
    }

    public void setDsDisableAutoConnectionCleanup(boolean dsDisableAutoConnectionCleanup) {
        this.dsDisableAutoConnectionCleanup = dsDisableAutoConnectionCleanup;
    }
}
