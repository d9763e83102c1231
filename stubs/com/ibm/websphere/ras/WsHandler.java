/* Stand-in for the application server's JRas handler into the server log (com.ibm.websphere.ras.WsHandler):
 * hands events on to java.util.logging. */
package com.ibm.websphere.ras;

import com.ibm.ras.RASHandler;
import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASMessageFormatter;
import com.ibm.ras.RASTraceFormatter;
import java.util.logging.Logger;

public class WsHandler extends RASHandler {
    private final Logger logger;

    public WsHandler(String name) {
        super(name, "server log");
        logger = Logger.getLogger(name);
        addFormatter(new RASMessageFormatter());
        addFormatter(new RASTraceFormatter());
    }

    protected void writeEvent(String line) {
        logger.info(line);
    }
}
