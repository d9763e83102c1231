/* Stand-in for the application server's performance monitoring registry (com.ibm.ws.pmi.server.PmiRegistry):
 * the registered modules; monitoring is off unless the system property was.pmi.enabled is true. */
package com.ibm.ws.pmi.server;

import com.ibm.websphere.pmi.server.PmiAbstractModule;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PmiRegistry {
    private static final List<PmiAbstractModule> MODULES = new CopyOnWriteArrayList<PmiAbstractModule>();

    public static boolean isDisabled() {
        return !Boolean.getBoolean("was.pmi.enabled");
    }

    public static boolean registerModule(PmiAbstractModule module) {
        return MODULES.add(module);
    }

    public static void unregisterModule(PmiAbstractModule module) {
        MODULES.remove(module);
    }
}
