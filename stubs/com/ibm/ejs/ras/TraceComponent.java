/* Stand-in for the application server's trace component (com.ibm.ejs.ras.TraceComponent):
 * a named java.util.logging logger. */
package com.ibm.ejs.ras;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TraceComponent {
    final Logger logger;
    String bundle;

    TraceComponent(String name) {
        logger = Logger.getLogger(name);
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINEST);
    }

    public boolean isEntryEnabled() {
        return logger.isLoggable(Level.FINER);
    }

    public boolean isEventEnabled() {
        return logger.isLoggable(Level.FINE);
    }
}
