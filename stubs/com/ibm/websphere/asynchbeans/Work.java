/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.Work). */
package com.ibm.websphere.asynchbeans;

public interface Work extends Runnable {
    void release();
}
