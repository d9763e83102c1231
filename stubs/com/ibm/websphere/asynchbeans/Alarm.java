/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.Alarm). */
package com.ibm.websphere.asynchbeans;

public interface Alarm {
    void reset(int milliseconds);

    void cancel();

    Object getContext();
}
