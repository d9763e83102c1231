/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.AlarmManager). */
package com.ibm.websphere.asynchbeans;

public interface AlarmManager {
    Alarm create(AlarmListener listener, Object context, int milliseconds);
}
