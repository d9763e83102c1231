/* Stand-in for the application server's configuration model: one server of a server index
 * (com.ibm.websphere.models.config.serverindex.ServerEntry). */
package com.ibm.websphere.models.config.serverindex;

import org.eclipse.emf.common.util.EList;

public interface ServerEntry {
    String getServerName();

    EList getSpecialEndpoints();
}
