/* Stand-in for the application server's JRas manager (com.ibm.websphere.ras.Manager): one message and one
 * trace logger per name, each writing to the server log through a WsHandler, and named groups of loggers. */
package com.ibm.websphere.ras;

import com.ibm.ras.RASILogger;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Manager {
    private static final Manager MANAGER = new Manager();
    private final Map<String, RASMessageLogger> messageLoggers = new HashMap<String, RASMessageLogger>();
    private final Map<String, RASTraceLogger> traceLoggers = new HashMap<String, RASTraceLogger>();
    private final Map<String, List<RASILogger>> groups = new HashMap<String, List<RASILogger>>();

    public static Manager getManager() {
        return MANAGER;
    }

    public synchronized RASMessageLogger createRASMessageLogger(String organization, String product, String component, String name) {
        RASMessageLogger l = messageLoggers.get(name);
        if (l == null) {
            l = new WsJrasMessageLogger(name);
            l.addHandler(new WsHandler(name));
            messageLoggers.put(name, l);
        }
        return l;
    }

    public synchronized RASTraceLogger createRASTraceLogger(String organization, String product, String component, String name) {
        RASTraceLogger l = traceLoggers.get(name);
        if (l == null) {
            l = new WsJrasTraceLogger(name);
            l.addHandler(new WsHandler(name));
            traceLoggers.put(name, l);
        }
        return l;
    }

    public synchronized void addLoggerToGroup(RASILogger logger, String groupName) {
        List<RASILogger> g = groups.get(groupName);
        if (g == null) {
            g = new ArrayList<RASILogger>();
            groups.put(groupName, g);
        }
        if (!g.contains(logger)) {
            g.add(logger);
        }
    }

    public synchronized List<RASILogger> getLoggersInGroup(String groupName) {
        List<RASILogger> g = groups.get(groupName);
        return g == null ? new ArrayList<RASILogger>() : new ArrayList<RASILogger>(g);
    }
}
