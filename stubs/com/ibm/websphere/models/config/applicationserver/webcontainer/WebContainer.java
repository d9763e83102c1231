/* Stand-in for the application server's configuration model: the web container
 * (com.ibm.websphere.models.config.applicationserver.webcontainer.WebContainer): only the members the project calls. */
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class WebContainer {
    private EList transports = new BasicEList();

    public EList getTransports() {
        return transports;
    }
}
