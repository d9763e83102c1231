/*
 * Boots the services once for the class on an in-memory store. The first test gets the credential
 * vault portlet service from its JNDI home, then creates a segment and stores a slot in it owned
 * by a user found by uid. That segment must be listed among all segments and be the default user
 * segment, for both this service and the other credential vault service interface taken from the
 * portlet service registry. The slot's English description is checked too. The second test starts
 * the JDK's built-in HTTP server on localhost, records the body posted to /login, and checks that
 * HttpUtil.httpPost sends the given parameters joined by '&'.
 */
package com.ibm.wps.sso.credentialvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultService;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** The credential vault portlet service, as a portlet gets it from its home, hands out the vault's segments and slots. */
public class CredentialVaultPortletServiceTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void handsOutTheVaultsSegmentsAndSlots() throws Exception {
        PortletServiceHome home = (PortletServiceHome) new InitialContext()
            .lookup("portletservice/" + CredentialVaultService.class.getName());
        CredentialVaultService service = (CredentialVaultService) home.getPortletService(CredentialVaultService.class);

        // The new segment's object ID is what both service interfaces are compared against below.
        com.ibm.wps.services.credentialvault.VaultSegmentConfig segment = Vault.createSegment("own", "users' own", "default", true, null);
        // Stores a slot named "news" with the English description "News feed" in the new segment,
        // so the service can read that description back.
        new CredentialSlot("news", "news", segment.getObjectID(), Collections.singletonMap(Locale.ENGLISH, "News feed"), null,
            CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, false,
            ((User) Puma.findUserByAttribute("uid", "wpsadmin").get(0)).getObjectID(), null, true).store();

        // listed turns true once any segment's portal object ID matches, and `|=` keeps it true;
        // the raw iterator needs a cast for each element.
        boolean listed = false;
        for (Iterator it = service.getAllCredentialSegments().iterator(); it.hasNext();) {
            listed |= ((VaultSegmentConfig) it.next()).getPortalObjectID().equals(segment.getObjectID());
        }
        assertTrue(listed);
        // The default user segment the service reports is the one created above.
        assertEquals(segment.getObjectID(), service.getDefaultUserCredentialSegmentId());
        // and the IBM portlets' service, which the registry hands out by its interface
        assertEquals(segment.getObjectID(), ((com.ibm.wps.portletservice.credentialvault.CredentialVaultService)
            PortletServiceRegistry.getPortletService(com.ibm.wps.portletservice.credentialvault.CredentialVaultService.class))
            .getDefaultUserVaultSegmentId());
        // The description is looked up by slot name and locale.
        assertEquals("News feed", service.getCredentialSlotDescription("news", Locale.ENGLISH));
    }

    @Test
    public void postsTheFormBodyAsGiven() throws Exception {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/login", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Copies the request body byte by byte until read returns -1 at its end.
                for (int b; (b = in.read()) >= 0;) body.write(b);
            }
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getAddress().getPort() + "/login").openConnection();
            connection.setRequestMethod("POST");
            // Required before a body can be written to the connection.
            connection.setDoOutput(true);
            HttpUtil.httpPost(connection, Arrays.asList("user=u1", "pw=p1"));
            // Parameters are joined in the order given, with '&' between them and none at the end;
            // the body is decoded as UTF-8.
            assertEquals("user=u1&pw=p1", body.toString("UTF-8"));
        } finally {
            // Stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
