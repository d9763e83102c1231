/* Stand-in for the application server's configuration model: a version 4 connection pool
 * (com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool): only the members the project calls. */
package com.ibm.ejs.models.base.resources.jdbc;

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
}
