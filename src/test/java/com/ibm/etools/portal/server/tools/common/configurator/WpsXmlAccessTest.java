/*
 * Launches an embedded portal on a free port with an in-memory database and writes a minimal
 * web.xml and portlet.xml into a temporary folder. WpsXmlAccess then posts an update request that
 * registers that folder as a predeployed web app, fetches the server portlet list and parses it.
 * Finally it resends the request with a wrong password to get the authorization error. The server
 * is stopped in finally whatever fails.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The test server tools' configurator sends its XML access requests to a running portal's config
 * servlet as the administrator: a setup request, then the request for the server's portlet list.
 */
public class WpsXmlAccessTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theServerPortletListHoldsTheWebAppThatASetupRequestInstalledAndAWrongPasswordIsRefused() throws Exception {
        // Sends Derby's error log to target rather than the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the system pick a free port; the actual port is read back from the first
        // connector when the base URL is built.
        Server server = PortalLauncher.start(0, "memory:servertools", "src/main/webapp");
        try {
            File webInf = new File(tmp.getRoot(), "WEB-INF");
            webInf.mkdirs();
            Files.write(new File(webInf, "web.xml").toPath(), "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\"/>".getBytes(StandardCharsets.UTF_8));
            // The portlet-app id ute.app and the portlet name UtePortlet match the uid and the
            // portlet name used in the setup request below.
            Files.write(new File(webInf, "portlet.xml").toPath(), ("<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" version=\"1.0\" id=\"ute.app\">"
                    + "<portlet><portlet-name>UtePortlet</portlet-name><portlet-class>javax.portlet.GenericPortlet</portlet-class>"
                    + "<supports><mime-type>text/html</mime-type></supports></portlet></portlet-app>").getBytes(StandardCharsets.UTF_8));

            WpsXmlAccess access = new WpsXmlAccess();
            access.setBaseUrl("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps");
            access.setAdminId("wpsadmin");
            access.setAdminPassword("wpsadmin");
            ByteArrayOutputStream setup = new ByteArrayOutputStream();
            setup.write(("<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.2.xsd\" type=\"update\">"
                    + "<portal action=\"locate\"><web-app action=\"update\" uid=\"ute.app.webmod\" predeployed=\"true\" active=\"true\">"
                    + "<url>file://" + tmp.getRoot() + "</url><context-root>/ute</context-root><portlet-app action=\"update\" uid=\"ute.app\" active=\"true\">"
                    + "<portlet action=\"update\" name=\"UtePortlet\" active=\"true\"/></portlet-app></web-app></portal></request>").getBytes(StandardCharsets.UTF_8));
            // sendRequest is expected to return null for the accepted setup request, and a text
            // holding the error for the refused request at the end.
            assertNull(access.sendRequest(setup));

            WpsV5ResponseXml response = access.sendRequestWithResponseXml(new Wps5GetServerPortletList().create());
            // The list holds exactly the web app uid from the setup request, and that web app maps
            // to the single portlet app ute.app.
            assertArrayEquals(new String[] {"ute.app.webmod"}, response.parseWebApps());
            assertEquals(Collections.singletonList("ute.app"), response.getWebAppsWithPortletApps().getPortletApps("ute.app.webmod"));

            access.setAdminPassword("wrong");
            assertTrue(access.sendRequest(new Wps5GetServerPortletList().create()).contains("EJPXA0005E: Authorization for user wpsadmin failed"));
        } finally {
            server.stop();
        }
    }
}
