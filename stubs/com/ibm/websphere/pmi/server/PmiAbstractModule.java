/* Stand-in for the application server's performance monitoring module base
 * (com.ibm.websphere.pmi.server.PmiAbstractModule). A module's statistics are made by the server
 * from its configuration and handed to longCreated and doubleCreated; no monitoring server runs
 * here, so none are made and the module's level stays 0 (off). */
package com.ibm.websphere.pmi.server;

import com.ibm.ws.pmi.server.PmiRegistry;

public abstract class PmiAbstractModule {
    protected final String moduleID;
    protected final String instanceName;
    protected String submoduleName;
    protected String subinstanceName;
    /** The kind of module, as the server numbers them. */
    protected int type;
    protected int currentLevel;

    protected PmiAbstractModule(String moduleID, String instanceName) {
        this.moduleID = moduleID;
        this.instanceName = instanceName;
    }

    public abstract String getModuleID();

    public abstract int getDefaultLevel();

    public abstract String[] getPath();

    protected boolean longCreated(SpdLong data) {
        return false;
    }

    protected boolean doubleCreated(SpdDouble data) {
        return false;
    }

    protected boolean registerModule(PmiAbstractModule module) {
        return PmiRegistry.registerModule(module);
    }

    public int getInstrumentationLevel() {
        return currentLevel;
    }
}
