/* Stand-in for the application server's configuration model: a connection pool
 * (com.ibm.ejs.models.base.resources.ConnectionPool): only the members the project calls. */
package com.ibm.ejs.models.base.resources;

/**
 * Settings are plain fields that start at 0, or null for the purge policy, and the setters send no
 * EMF change notification, unlike the application server's model objects.
 */
public class ConnectionPool {
    private int maxConnections;
    private int minConnections;

    public int getMaxConnections() {
        return maxConnections;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public int getMinConnections() {
        return minConnections;
    }

    public void setMinConnections(int minConnections) {
        this.minConnections = minConnections;
    }

    private long connectionTimeout;

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    private long reapTime;

    public long getReapTime() {
        return reapTime;
    }

    public void setReapTime(long reapTime) {
        this.reapTime = reapTime;
    }

    private long unusedTimeout;

    public long getUnusedTimeout() {
        return unusedTimeout;
    }

    public void setUnusedTimeout(long unusedTimeout) {
        this.unusedTimeout = unusedTimeout;
    }

    private long agedTimeout;

    public long getAgedTimeout() {
        return agedTimeout;
    }

    public void setAgedTimeout(long agedTimeout) {
        this.agedTimeout = agedTimeout;
    }

    private PurgePolicyKind purgePolicy;

    public PurgePolicyKind getPurgePolicy() {
        return purgePolicy;
    }

    public void setPurgePolicy(PurgePolicyKind purgePolicy) {
        this.purgePolicy = purgePolicy;
    }
}
