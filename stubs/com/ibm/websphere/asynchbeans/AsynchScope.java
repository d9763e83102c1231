/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.AsynchScope). */
package com.ibm.websphere.asynchbeans;

public interface AsynchScope {
    AlarmManager getAlarmManager();
}
