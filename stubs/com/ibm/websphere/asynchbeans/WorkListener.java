/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.WorkListener). */
package com.ibm.websphere.asynchbeans;

public interface WorkListener {
    void workAccepted(WorkEvent we);

    void workRejected(WorkEvent we);

    void workStarted(WorkEvent we);

    void workCompleted(WorkEvent we);
}
