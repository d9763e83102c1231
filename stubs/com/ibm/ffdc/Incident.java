/* Stand-in for the application server's first-failure incident (com.ibm.ffdc.Incident): one source and probe. */
package com.ibm.ffdc;

public interface Incident {
    String getSourceId();

    String getProbeId();
}
