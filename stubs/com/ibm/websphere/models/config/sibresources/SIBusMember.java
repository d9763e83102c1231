/* Stand-in for the application server's configuration model: a member of a bus
 * (com.ibm.websphere.models.config.sibresources.SIBusMember). */
package com.ibm.websphere.models.config.sibresources;

public interface SIBusMember {
    String getCluster();

    String getServer();

    String getNode();
}
