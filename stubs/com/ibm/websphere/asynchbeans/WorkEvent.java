/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.WorkEvent). */
package com.ibm.websphere.asynchbeans;

public interface WorkEvent {
    int WORK_ACCEPTED = 1;
    int WORK_REJECTED = 2;
    int WORK_STARTED = 3;
    int WORK_COMPLETED = 4;

    int getType();

    Work getWork();

    WorkException getException();

    long getStartDuration();
}
