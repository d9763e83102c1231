/* Stand-in for the application server's aggregate of sub-module statistics (com.ibm.ws.pmi.server.ModuleAggregate). */
package com.ibm.ws.pmi.server;

/**
 * Keeps three ids; toString gives moduleID/subModuleID, adding /instanceName only when
 * instanceName is non-null.
 */
public class ModuleAggregate {
    private final String moduleID;
    private final String instanceName;
    private final String subModuleID;

    public ModuleAggregate(String moduleID, String instanceName, String subModuleID) {
        this.moduleID = moduleID;
        this.instanceName = instanceName;
        this.subModuleID = subModuleID;
    }

    public String toString() {
        return moduleID + "/" + subModuleID + (instanceName == null ? "" : "/" + instanceName);
    }
}
