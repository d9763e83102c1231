/* Stand-in for the application server's first-failure data capture filter (com.ibm.ws.ffdc.FFDCFilter):
 * logs the incident through java.util.logging. */
package com.ibm.ws.ffdc;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FFDCFilter {
    private static final Logger LOG = Logger.getLogger("com.ibm.ws.ffdc");

    public static void processException(Throwable th, String sourceId, String probeId) {
        LOG.log(Level.WARNING, "FFDC " + sourceId + " probe " + probeId, th);
    }

    public static void processException(Throwable th, String sourceId, String probeId, Object callerThis) {
        // Ignores callerThis, which WebSphere's FFDC dumps into its incident report; logs only the
        // exception.
        processException(th, sourceId, probeId);
    }

    public static void processException(Throwable th, String sourceId, String probeId, Object[] objectArray) {
        processException(th, sourceId, probeId);
    }

    public static void processException(Throwable th, String sourceId, String probeId, Object callerThis, Object[] objectArray) {
        processException(th, sourceId, probeId);
    }
}
