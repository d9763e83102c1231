/* Stand-in for the application server's performance statistic (com.ibm.websphere.pmi.server.SpdData). */
package com.ibm.websphere.pmi.server;

public abstract class SpdData {
    private final int id;

    protected SpdData(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
