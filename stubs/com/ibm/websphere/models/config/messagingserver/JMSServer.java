/* Stand-in for the application server's configuration model: the embedded JMS server
 * (com.ibm.websphere.models.config.messagingserver.JMSServer): only the members the project calls. */
package com.ibm.websphere.models.config.messagingserver;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class JMSServer {
    private EList queueNames = new BasicEList();
    private com.ibm.websphere.models.config.ipc.EndPoint securityPort;
    private com.ibm.websphere.models.config.process.StateManageable stateManagement;

    public EList getQueueNames() {
        return queueNames;
    }

    public com.ibm.websphere.models.config.ipc.EndPoint getSecurityPort() {
        return securityPort;
    }

    public void setSecurityPort(com.ibm.websphere.models.config.ipc.EndPoint securityPort) {
        this.securityPort = securityPort;
    }

    public com.ibm.websphere.models.config.process.StateManageable getStateManagement() {
        return stateManagement;
    }

    /**
     * Only stores the reference; the server's EMF-generated setter also notifies attached adapters
     * of the change.
     */
    public void setStateManagement(com.ibm.websphere.models.config.process.StateManageable stateManagement) {
        this.stateManagement = stateManagement;
    }

    private int numThreads;

    public int getNumThreads() {
        return numThreads;
    }

    public void setNumThreads(int numThreads) {
        this.numThreads = numThreads;
    }
}
