/* Stand-in for the application server tools' editor data of the embedded JMS server (com.ibm.etools.websphere.tools.v5.internal.editor.jms.JMSServerInfo): the values in fields, read from the model object; only the members
 * the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.jms;

import java.util.ArrayList;
import java.util.List;

import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.process.ExecutionState;

public class JMSServerInfo {
    private int numThreads;
    private List queueNames;
    private String host;
    private int port;
    private ExecutionState initialState;

    public JMSServerInfo(JMSServerInfo info) {
        numThreads = info.numThreads;
        queueNames = new ArrayList(info.queueNames);
        host = info.host;
        port = info.port;
        initialState = info.initialState;
    }

    public JMSServerInfo(JMSServer server) {
        numThreads = server.getNumThreads();
        queueNames = new ArrayList(server.getQueueNames());
        if (server.getSecurityPort() != null) {
            host = server.getSecurityPort().getHost();
            port = server.getSecurityPort().getPort();
        }
        if (server.getStateManagement() != null)
            initialState = server.getStateManagement().getInitialState();
    }

    public int getNumThreads() {
        return numThreads;
    }

    public void setNumThreads(int numThreads) {
        this.numThreads = numThreads;
    }

    public List getQueueNames() {
        return queueNames;
    }

    public void setQueueNames(List queueNames) {
        this.queueNames = queueNames;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public ExecutionState getInitialState() {
        return initialState;
    }

    public void setInitialState(ExecutionState initialState) {
        this.initialState = initialState;
    }
}
