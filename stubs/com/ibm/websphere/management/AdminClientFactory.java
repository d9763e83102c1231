/* Stand-in for the application server's admin client factory (com.ibm.websphere.management.AdminClientFactory):
 * the only admin connector is the SOAP connector of the application server stand-in in this process
 * (com.ibm.ws.management.LocalApplicationServer, port was.soap.port); a request for any other port is refused. */
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.management.LocalApplicationServer;
import java.util.Properties;

public class AdminClientFactory {
    public static AdminClient createAdminClient(Properties connectorProps) throws ConnectorException {
        LocalApplicationServer server = LocalApplicationServer.getInstance();
        if (!String.valueOf(server.getSoapPort()).equals(connectorProps.getProperty(AdminClient.CONNECTOR_PORT))) {
            throw new ConnectorException("No admin connector is available for " + connectorProps.getProperty(AdminClient.CONNECTOR_HOST)
                    + ":" + connectorProps.getProperty(AdminClient.CONNECTOR_PORT));
        }
        return server.createAdminClient(connectorProps);
    }
}
