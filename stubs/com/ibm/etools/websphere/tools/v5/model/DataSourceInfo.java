/* Stand-in for the application server tools' editor data of a data source (com.ibm.etools.websphere.tools.v5.model.DataSourceInfo): the values in fields, read from the model object; only the members
 * the project calls. */
package com.ibm.etools.websphere.tools.v5.model;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;

/**
 * Holds a data source's settings as plain fields. The two-argument constructor copies the name,
 * JNDI name, description, category, statement cache size and helper class name from the model
 * object. It reads the pool values only when the object has a connection pool, so without one they
 * stay zero or null. The constructor never fills the two authentication aliases; only their
 * setters do. setDsDatasouceHelperClassname and setDsDatasourceHelperClassname write the same
 * field.
 */
public class DataSourceInfo {
    private String dsName;
    private String dsJndiName;
    private String dsDescription;
    private String dsCategory;
    private int dsStatementCacheSize;
    private String dsDatasouceHelperClassname;
    private long dsConnectionTimeout;
    private int dsMaxConnections;
    private int dsMinConnections;
    private long dsReapTime;
    private long dsUnusedTimeout;
    private long dsAgedTimeout;
    private PurgePolicyKind dsPurgePolicy;
    private String dsComponentManagedAuthenticationAlias;
    private String dsContainerManagedAuthenticationAlias;
    private boolean dsIsUseInCmp;

    public DataSourceInfo() {
    }

    public DataSourceInfo(DataSource ds, boolean isUseInCmp) {
        dsName = ds.getName();
        dsJndiName = ds.getJndiName();
        dsDescription = ds.getDescription();
        dsCategory = ds.getCategory();
        dsStatementCacheSize = ds.getStatementCacheSize();
        dsDatasouceHelperClassname = ds.getDatasourceHelperClassname();
        ConnectionPool cp = ds.getConnectionPool();
        if (cp != null) {
            dsConnectionTimeout = cp.getConnectionTimeout();
            dsMaxConnections = cp.getMaxConnections();
            dsMinConnections = cp.getMinConnections();
            dsReapTime = cp.getReapTime();
            dsUnusedTimeout = cp.getUnusedTimeout();
            dsAgedTimeout = cp.getAgedTimeout();
            dsPurgePolicy = cp.getPurgePolicy();
        }
        dsIsUseInCmp = isUseInCmp;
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

    public int getDsStatementCacheSize() {
        return dsStatementCacheSize;
    }

    public void setDsStatementCacheSize(int dsStatementCacheSize) {
        this.dsStatementCacheSize = dsStatementCacheSize;
    }

    public String getDsDatasouceHelperClassname() {
        return dsDatasouceHelperClassname;
    }

    public void setDsDatasouceHelperClassname(String dsDatasouceHelperClassname) {
        this.dsDatasouceHelperClassname = dsDatasouceHelperClassname;
    }

    public void setDsDatasourceHelperClassname(String dsDatasourceHelperClassname) {
        this.dsDatasouceHelperClassname = dsDatasourceHelperClassname;
    }

    public long getDsConnectionTimeout() {
        return dsConnectionTimeout;
    }

    public void setDsConnectionTimeout(long dsConnectionTimeout) {
        this.dsConnectionTimeout = dsConnectionTimeout;
    }

    public int getDsMaxConnections() {
        return dsMaxConnections;
    }

    public void setDsMaxConnections(int dsMaxConnections) {
        this.dsMaxConnections = dsMaxConnections;
    }

    public int getDsMinConnections() {
        return dsMinConnections;
    }

    public void setDsMinConnections(int dsMinConnections) {
        this.dsMinConnections = dsMinConnections;
    }

    public long getDsReapTime() {
        return dsReapTime;
    }

    public void setDsReapTime(long dsReapTime) {
        this.dsReapTime = dsReapTime;
    }

    public long getDsUnusedTimeout() {
        return dsUnusedTimeout;
    }

    public void setDsUnusedTimeout(long dsUnusedTimeout) {
        this.dsUnusedTimeout = dsUnusedTimeout;
    }

    public long getDsAgedTimeout() {
        return dsAgedTimeout;
    }

    public void setDsAgedTimeout(long dsAgedTimeout) {
        this.dsAgedTimeout = dsAgedTimeout;
    }

    public PurgePolicyKind getDsPurgePolicy() {
        return dsPurgePolicy;
    }

    public void setDsPurgePolicy(PurgePolicyKind dsPurgePolicy) {
        this.dsPurgePolicy = dsPurgePolicy;
    }

    public String getDsComponentManagedAuthenticationAlias() {
        return dsComponentManagedAuthenticationAlias;
    }

    public void setDsComponentManagedAuthenticationAlias(String dsComponentManagedAuthenticationAlias) {
        this.dsComponentManagedAuthenticationAlias = dsComponentManagedAuthenticationAlias;
    }

    public String getDsContainerManagedAuthenticationAlias() {
        return dsContainerManagedAuthenticationAlias;
    }

    public void setDsContainerManagedAuthenticationAlias(String dsContainerManagedAuthenticationAlias) {
        this.dsContainerManagedAuthenticationAlias = dsContainerManagedAuthenticationAlias;
    }

    public boolean getDsIsUseInCmp() {
        return dsIsUseInCmp;
    }

    public void setDsIsUseInCmp(boolean dsIsUseInCmp) {
        this.dsIsUseInCmp = dsIsUseInCmp;
    }
}
