/* Stand-in for the application server's configuration model: a message listener port
 * (com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort): only the members the project calls. */
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener;

/**
 * A plain class whose setters only store the value, unlike the server's EMF model object, whose
 * setters also notify attached adapters.
 */
public class ListenerPort {
    private String name;
    private String connectionFactoryJNDIName;
    private String destinationJNDIName;
    private int maxSessions;
    private int maxRetries;
    private int maxMessages;
    private com.ibm.websphere.models.config.process.StateManageable stateManagement;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConnectionFactoryJNDIName() {
        return connectionFactoryJNDIName;
    }

    public void setConnectionFactoryJNDIName(String connectionFactoryJNDIName) {
        this.connectionFactoryJNDIName = connectionFactoryJNDIName;
    }

    public String getDestinationJNDIName() {
        return destinationJNDIName;
    }

    public void setDestinationJNDIName(String destinationJNDIName) {
        this.destinationJNDIName = destinationJNDIName;
    }

    public int getMaxSessions() {
        return maxSessions;
    }

    public void setMaxSessions(int maxSessions) {
        this.maxSessions = maxSessions;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getMaxMessages() {
        return maxMessages;
    }

    public void setMaxMessages(int maxMessages) {
        this.maxMessages = maxMessages;
    }

    public com.ibm.websphere.models.config.process.StateManageable getStateManagement() {
        return stateManagement;
    }

    public void setStateManagement(com.ibm.websphere.models.config.process.StateManageable stateManagement) {
        this.stateManagement = stateManagement;
    }
}
