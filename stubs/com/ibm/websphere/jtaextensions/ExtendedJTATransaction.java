/* Stand-in for the application server's extended transaction interface
 * (com.ibm.websphere.jtaextensions.ExtendedJTATransaction), which the server binds in its naming
 * context. */
package com.ibm.websphere.jtaextensions;

public interface ExtendedJTATransaction {
    int getLocalId();

    byte[] getGlobalId();

    void registerSynchronizationCallbackForCurrentTran(SynchronizationCallback callback) throws NotSupportedException;

    void registerSynchronizationCallback(SynchronizationCallback callback) throws NotSupportedException;
}
