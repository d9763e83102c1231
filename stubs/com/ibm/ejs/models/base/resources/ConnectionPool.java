/* Stand-in for the application server's configuration model: a connection pool
 * (com.ibm.ejs.models.base.resources.ConnectionPool): only the members the project calls. */
package com.ibm.ejs.models.base.resources;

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
}
