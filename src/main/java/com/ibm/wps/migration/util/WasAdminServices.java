package com.ibm.wps.migration.util;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.Properties;

/**
 * Opens the SOAP admin connection to the application server whose settings the migration tasks
 * export and import. init keeps the host, port and credentials; getAdminClient connects with them.
 */
public class WasAdminServices {

    private static String hostname;
    private static String port;
    private static String username;
    private static String password;

    private WasAdminServices() {
        //protect from instantiation
    }

    public static void init(String host, String soapPort, String user, String pwd) {
        hostname = host;
        port = soapPort;
        username = user;
        password = pwd;
    }

    /**
     * The SSL stores are used only when given; the credentials only when a user is set, which turns
     * security on for the connection.
     */
    public static AdminClient getAdminClient(String trustStore, String keyStore, String trustStorePwd, String keyStorePwd)
        throws ConnectorException {
        Properties props = new Properties();
        props.setProperty(AdminClient.CONNECTOR_TYPE, AdminClient.CONNECTOR_TYPE_SOAP);
        props.setProperty(AdminClient.CONNECTOR_HOST, hostname);
        props.setProperty(AdminClient.CONNECTOR_PORT, port);
        if (username != null) {
            props.setProperty(AdminClient.CONNECTOR_SECURITY_ENABLED, "true");
            props.setProperty(AdminClient.USERNAME, username);
            props.setProperty(AdminClient.PASSWORD, password);
        }
        if (trustStore != null) {
            props.setProperty("javax.net.ssl.trustStore", trustStore);
            props.setProperty("javax.net.ssl.trustStorePassword", trustStorePwd);
        }
        if (keyStore != null) {
            props.setProperty("javax.net.ssl.keyStore", keyStore);
            props.setProperty("javax.net.ssl.keyStorePassword", keyStorePwd);
        }
        return AdminClientFactory.createAdminClient(props);
    }
}
