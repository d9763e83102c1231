/* Stand-in for the application server's first-failure data capture of one failure (com.ibm.ffdc.Ffdc). */
package com.ibm.ffdc;

public interface Ffdc {
    /** False while the incident's logging is blocked: it was logged already. */
    boolean isLoggable();

    void log(Object[] diagnosticObjects);

    Incident getIncident();
}
