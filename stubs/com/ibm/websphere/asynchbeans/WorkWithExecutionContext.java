/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.WorkWithExecutionContext). */
package com.ibm.websphere.asynchbeans;

public interface WorkWithExecutionContext {
    Work getWork();
}
