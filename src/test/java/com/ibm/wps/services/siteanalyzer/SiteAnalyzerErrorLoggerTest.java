/*
 * Starts an embedded portal server on port 0 with an in-memory data store, points the site
 * analyzer log service at a temporary file with its error logger switched on, and places a portlet
 * whose view always throws. Rendering the home page must then leave a record in that file with the
 * portlet's request, the exception message as `out_of_order` in the query, and status 500. The
 * shipped settings are loaded and only the file name and the logging switch are overridden. The
 * server is stopped in a finally block, so a failed assertion does not leave it running.
 */
package com.ibm.wps.services.siteanalyzer;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.engine.tags.LegacyPortletDataTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With the error logger of the site analyzer log service switched on, a portlet whose render fails
 * on a page writes an error record with the server error status.
 */
public class SiteAnalyzerErrorLoggerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aFailingPortletRenderWritesAnErrorRecord() throws Exception {
        // Sends Derby's error log to a file under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:saerror", "src/main/webapp");
        try {
            File log = new File(tmp.getRoot(), "sa.log");
            Properties settings = new Properties();
            // The shipped settings are the base, so every other handler and logger keeps its
            // configured value.
            try (InputStream in = getClass().getResourceAsStream("/config/services/SiteAnalyzerLogService.properties")) {
                settings.load(in);
            }
            settings.put("SiteAnalyzerFileHandler.fileName", log.getPath());
            settings.put("SiteAnalyzerErrorLogger.isLogging", "true");
            // Applies the changed settings to the running service, so its file handler writes to
            // the temporary file from here on.
            ServiceManager.reconfigure(SiteAnalyzerLogService.class, settings, false);
            Thread.sleep(1500); // the formatter's date is set by its alarm each second
            LegacyPortletDataTest.placeLegacyPortlet(server, "Broken", BrokenPortlet.class, 0);

            // Rendering the home page runs the placed portlet's view, which throws and causes the
            // error record.
            ComponentRenderTagTest.homePage(server);
            String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            // `(?s)` lets `.*` span lines, so the record may sit anywhere in the file. The pattern
            // needs a portlet path ending in `/Broken`, an `Error` value ending in `out_of_order`
            // for the message "out of order", and status 500 after the request line.
            assertTrue(text, text.matches("(?s).*\"GET /Portlet/\\S+/Broken\\?Error=\\S+out_of_order HTTP/1\\.1\" 500 .*"));
        } finally {
            server.stop();
        }
    }

    /** Its view always fails. */
    public static class BrokenPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException {
            // Thrown on every view render, so each render of the page yields an error.
            throw new PortletException("out of order");
        }
    }
}
