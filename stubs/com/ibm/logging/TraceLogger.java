/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.TraceLogger): a logger
 * of trace records that registers itself with the log manager so that it can be switched on and off. */
package com.ibm.logging;

import com.ibm.logging.mgr.Config;
import com.ibm.logging.mgr.IManageable;
import com.ibm.logging.mgr.LogManager;

public class TraceLogger extends Logger implements IManageable, Gate {
    public TraceLogger(String name) {
        this(name, null);
    }

    public TraceLogger(String name, String description) {
        super(name, description);
        setLogging(false);
        LogManager.getManager().getBaseGroup().addConfig(new Config(this));
    }
}
