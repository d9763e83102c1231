/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.WorkItem). */
package com.ibm.websphere.asynchbeans;

public interface WorkItem {
    int getStatus();

    Object getEventTrigger(Class triggerInterface);
}
