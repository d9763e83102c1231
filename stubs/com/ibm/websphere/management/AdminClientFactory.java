/* Stand-in for the application server's admin client factory (com.ibm.websphere.management.AdminClientFactory):
 * in the process of the application server stand-in (com.ibm.ws.management.LocalApplicationServer) the admin
 * connector is the server's own at its port was.soap.port (a request for any other port is refused); a process
 * without one reaches the server of another process through that server's admin connector (the JDK's JMX
 * remote connector stands in for SOAP, see LocalApplicationServer.startAdminConnector). */
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.management.LocalApplicationServer;
import java.io.IOException;
import java.util.Properties;
import java.util.Set;
import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class AdminClientFactory {
    public static AdminClient createAdminClient(Properties connectorProps) throws ConnectorException {
        if (!LocalApplicationServer.isStarted()) {
            return connect(connectorProps);
        }
        LocalApplicationServer server = LocalApplicationServer.getInstance();
        if (!String.valueOf(server.getSoapPort()).equals(connectorProps.getProperty(AdminClient.CONNECTOR_PORT))) {
            throw new ConnectorException("No admin connector is available for " + connectorProps.getProperty(AdminClient.CONNECTOR_HOST)
                    + ":" + connectorProps.getProperty(AdminClient.CONNECTOR_PORT));
        }
        return server.createAdminClient(connectorProps);
    }

    /** An admin client of the server at the connector's host and port, in another process. */
    private static AdminClient connect(final Properties props) throws ConnectorException {
        final JMXConnector connector;
        final MBeanServerConnection server;
        try {
            // Only host and port are read for the remote connection; the connector type, security
            // flag, user name and password are not used, while the server's factory picks its SOAP
            // or RMI connector by type and sends the credentials when security is enabled.
            connector = JMXConnectorFactory.connect(new JMXServiceURL(LocalApplicationServer.adminConnectorURL(
                    props.getProperty(AdminClient.CONNECTOR_HOST), Integer.parseInt(props.getProperty(AdminClient.CONNECTOR_PORT)))));
            server = connector.getMBeanServerConnection();
        } catch (IOException | RuntimeException e) {
            throw new ConnectorException("No admin connector is available for " + props.getProperty(AdminClient.CONNECTOR_HOST)
                    + ":" + props.getProperty(AdminClient.CONNECTOR_PORT), e);
        }
        return new AdminClient() {
            private final JMXConnector connection = connector; // open as long as the client is used

            public Set queryNames(ObjectName name, QueryExp query) throws ConnectorException {
                try {
                    return server.queryNames(name, query);
                } catch (IOException e) {
                    throw new ConnectorException(e);
                }
            }

            public Object getAttribute(ObjectName name, String attribute) throws Exception {
                return server.getAttribute(name, attribute);
            }

            public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
                    throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException {
                try {
                    return server.invoke(name, operationName, params, signature);
                } catch (IOException e) {
                    throw new ConnectorException(e);
                }
            }

            public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback)
                    throws InstanceNotFoundException, ConnectorException {
                try {
                    server.addNotificationListener(name, listener, filter, handback);
                } catch (IOException e) {
                    throw new ConnectorException(e);
                }
            }

            public void removeNotificationListener(ObjectName name, NotificationListener listener)
                    throws InstanceNotFoundException, ListenerNotFoundException, ConnectorException {
                try {
                    server.removeNotificationListener(name, listener);
                } catch (IOException e) {
                    throw new ConnectorException(e);
                }
            }

            public void addNotificationListenerExtended(ObjectName name, NotificationListener listener, NotificationFilter filter,
                    Object handback) throws ConnectorException {
                try {
                    // A name pattern is passed on as it is, and an MBean not yet registered gets
                    // no listener, whereas the server's extended call also subscribes to matching
                    // MBeans that are registered later.
                    addNotificationListener(name, listener, filter, handback);
                } catch (InstanceNotFoundException e) {
                    // the MBean is not registered: nothing will notify
                }
            }

            public void removeNotificationListenerExtended(ObjectName name, NotificationListener listener)
                    throws ListenerNotFoundException, ConnectorException {
                try {
                    removeNotificationListener(name, listener);
                } catch (InstanceNotFoundException e) {
                    throw new ListenerNotFoundException(e.getMessage());
                }
            }

            public Properties getConnectorProperties() {
                return props;
            }

            public String getDomainName() {
                return "WebSphere";
            }
        };
    }
}
