/* Stand-in for the application server's measuring statistic (com.ibm.websphere.pmi.server.SpdDouble). */
package com.ibm.websphere.pmi.server;

public class SpdDouble extends SpdData {
    private double value;

    public SpdDouble(int id) {
        super(id);
    }

    public synchronized void set(double v) {
        value = v;
    }

    public synchronized double getDouble() {
        return value;
    }
}
