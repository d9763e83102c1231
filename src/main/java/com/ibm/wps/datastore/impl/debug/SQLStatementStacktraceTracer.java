/*
 * Declares only a static logger obtained for this class; it has no other members.
 */
package com.ibm.wps.datastore.impl.debug;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Special helper for debugging purposes.
 */
public class SQLStatementStacktraceTracer {

    /**
     * Public so other classes can write trace output through this class's logger.
     */
    public final static Logger logger = LogManager.getLogManager().getLogger(SQLStatementStacktraceTracer.class);
}
