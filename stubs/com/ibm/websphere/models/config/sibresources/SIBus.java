/* Stand-in for the application server's configuration model: a service integration bus
 * (com.ibm.websphere.models.config.sibresources.SIBus). */
package com.ibm.websphere.models.config.sibresources;

import org.eclipse.emf.common.util.EList;

public interface SIBus {
    EList getBusMembers();
}
