package com.ibm.wps.datastore.impl.debug;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Some utility class for trace logging SQL statement accessed tables.<BR>
 *
 */
public class SQLStatementTableTracer {
    /**
     * This class declares nothing except this logger, which is named after the class.
     */
    public final static Logger logger = LogManager.getLogManager().getLogger(SQLStatementTableTracer.class);

}
