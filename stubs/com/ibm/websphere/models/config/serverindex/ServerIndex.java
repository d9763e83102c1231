/* Stand-in for the application server's configuration model: a node's server index
 * (com.ibm.websphere.models.config.serverindex.ServerIndex). */
package com.ibm.websphere.models.config.serverindex;

import org.eclipse.emf.common.util.EList;

public interface ServerIndex {
    EList getServerEntries();
}
