/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.EventSource). */
package com.ibm.websphere.asynchbeans;

public interface EventSource {
    void addListener(Object listener);

    void removeListener(Object listener);

    Object getEventTrigger(Class listenerInterface);
}
