/* Stand-in for the application server's first-failure data capture manager (com.ibm.ffdc.Manager),
 * reached as Manager.Ffdc. Each incident (source and probe) is logged once through java.util.logging,
 * then blocked until unblockLogging is called for it. */
package com.ibm.ffdc;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Manager {
    public static final Manager Ffdc = new Manager();

    private static final Logger LOG = Logger.getLogger("com.ibm.ffdc");
    private final Set<String> blocked = new HashSet<String>();

    public com.ibm.ffdc.Ffdc getFfdc(final Throwable th, final Object reporter, final String sourceId, final String probeId) {
        final Incident incident = new Incident() {
            public String getSourceId() {
                return sourceId;
            }

            public String getProbeId() {
                return probeId;
            }
        };
        return new com.ibm.ffdc.Ffdc() {
            public boolean isLoggable() {
                synchronized (blocked) {
                    return !blocked.contains(sourceId + "|" + probeId);
                }
            }

            public void log(Object[] diagnosticObjects) {
                synchronized (blocked) {
                    if (!blocked.add(sourceId + "|" + probeId)) {
                        return;
                    }
                }
                LOG.log(Level.WARNING, "FFDC " + sourceId + " " + probeId + " " + Arrays.deepToString(diagnosticObjects), th);
            }

            public Incident getIncident() {
                return incident;
            }
        };
    }

    public void log(Throwable th, Object reporter, String sourceId, String probeId, Object[] diagnosticObjects) {
        getFfdc(th, reporter, sourceId, probeId).log(diagnosticObjects);
    }

    public void unblockLogging(Incident incident) {
        synchronized (blocked) {
            blocked.remove(incident.getSourceId() + "|" + incident.getProbeId());
        }
    }
}
