/* Stand-in for the application server's transaction synchronization callback
 * (com.ibm.websphere.jtaextensions.SynchronizationCallback). */
package com.ibm.websphere.jtaextensions;

public interface SynchronizationCallback {
    void beforeCompletion(int localId, byte[] globalId);

    void afterCompletion(int localId, byte[] globalId, boolean committed);
}
