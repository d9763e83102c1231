/*
 * Starts the whole portal in Jetty on an in-memory database, reconfigures the site analyzer log
 * service to write to a temporary file with its portlet and portlet action loggers on, places
 * RentalPortlet so the home page renders it, and reads the log after the page render and again
 * after following the portlet's action link. RentalPortlet's view writes the link and its action
 * logs itself through the site analyzer log portlet service, so the second record comes from the
 * portlet's own call.
 */
package com.ibm.wps.portletservice.siteanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.engine.tags.LegacyPortletDataTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogService;
import com.ibm.wps.util.Properties;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With the portlet and portlet action loggers of the site analyzer log service switched on, the
 * engine's render of a legacy portlet writes the portlet's record, and the action that the portlet
 * logs through the site analyzer log portlet service writes the action's record.
 */
public class SiteAnalyzerLogPortletServiceTest {
    /**
     * A fresh folder per test holds the log file and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void portletRenderAndLoggedActionWriteTheirRecords() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the system pick a free port; the real port is read from the connector when
        // the action link is followed.
        Server server = PortalLauncher.start(0, "memory:saportlet", "src/main/webapp");
        try {
            File log = new File(tmp.getRoot(), "sa.log");
            Properties settings = new Properties();
            // The shipped service settings are loaded first so that only the file name and the two
            // logger switches are overridden.
            try (InputStream in = getClass().getResourceAsStream("/config/services/SiteAnalyzerLogService.properties")) {
                settings.load(in);
            }
            settings.put("SiteAnalyzerFileHandler.fileName", log.getPath());
            settings.put("SiteAnalyzerPortletLogger.isLogging", "true");
            settings.put("SiteAnalyzerPortletActionLogger.isLogging", "true");
            ServiceManager.reconfigure(SiteAnalyzerLogService.class, settings, false);
            Thread.sleep(1500); // the formatter's date is set by its alarm each second
            LegacyPortletDataTest.placeLegacyPortlet(server, "Rental", RentalPortlet.class, 0);

            String page = ComponentRenderTagTest.homePage(server);
            String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            // The render record holds the portlet's request line: GET /Portlet/, an ID and the
            // portlet name, with PortletPID, View mode and Normal state as its query, then status
            // 200.
            assertTrue(text, text.matches("(?s).*\"GET /Portlet/\\S+/Rental\\?PortletPID=\\S+&PortletMode=View&PortletState=Normal HTTP/1\\.1\" 200 .*"));

            Matcher action = Pattern.compile("<a href=\"([^\"]*)\">rent</a>").matcher(page);
            assertTrue(page, action.find());
            // The href is resolved against /wps/portal, so it works whether the portlet wrote it
            // relative or absolute.
            HttpURLConnection con = (HttpURLConnection) new URL(new URL("http://localhost:"
                + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), action.group(1)).openConnection();
            assertEquals(200, con.getResponseCode());
            con.getInputStream().close();
            text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            // The action record is in common log format: client host, two dashes, a bracketed date
            // with zone offset, then the request line whose path ends in the action string and
            // whose query is the boat name and value the portlet passed.
            assertTrue(text, text.matches("(?s).*(127\\.0\\.0\\.1|localhost) - - \\[\\d\\d/\\w{3}/\\d{4}:\\d\\d:\\d\\d:\\d\\d [+-]\\d{4}\\] "
                + "\"GET /PortletAction/rent\\?boat=kayak HTTP/1\\.1\" 200 .*"));
        } finally {
            server.stop();
        }
    }

    /** A legacy portlet whose action logs itself with the site analyzer log portlet service. */
    public static class RentalPortlet extends PortletAdapter implements ActionListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            // The action added to the URI means following it calls actionPerformed with the action
            // string rent.
            PortletURI uri = response.createURI();
            uri.addAction("rent");
            response.getWriter().print("<a href=\"" + uri + "\">rent</a>");
        }

        /**
         * The portlet context supplies the service; the request, the action string and one name
         * and value pair go to the log, which is where the record's boat=kayak comes from.
         */
        public void actionPerformed(ActionEvent event) throws PortletException {
            ((SiteAnalyzerLogPortletService) getPortletConfig().getContext().getService(SiteAnalyzerLogPortletService.class))
                .logPortletAction(event.getRequest(), event.getActionString(), "boat", "kayak");
        }
    }
}
