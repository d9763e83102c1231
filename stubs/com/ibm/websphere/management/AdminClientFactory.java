/* Stand-in for the application server's admin client factory (com.ibm.websphere.management.AdminClientFactory):
 * no remote admin connector exists here, so every request is refused. */
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import java.util.Properties;

public class AdminClientFactory {
    public static AdminClient createAdminClient(Properties connectorProps) throws ConnectorException {
        throw new ConnectorException("No admin connector is available for " + connectorProps.getProperty(AdminClient.CONNECTOR_HOST)
                + ":" + connectorProps.getProperty(AdminClient.CONNECTOR_PORT));
    }
}
