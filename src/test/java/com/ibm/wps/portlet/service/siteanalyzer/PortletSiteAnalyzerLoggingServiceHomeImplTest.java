/*
 * Boots an embedded portal and points the site analyzer log service at a temporary file with its
 * JSR portlet logger enabled. It then deploys and places a portlet whose render looks up a logger
 * through JNDI and logs one event. Fetching the home page drives that render, and the test checks
 * both the page's marker text and the access-log style record written to the file. The service
 * must be reconfigured before the page is fetched, and the server is stopped whatever the outcome.
 */
package com.ibm.wps.portlet.service.siteanalyzer;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.siteanalyzer.PortletSiteAnalyzerLoggingServiceHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogService;
import com.ibm.wps.util.Properties;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.naming.InitialContext;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With the JSR portlet logger of the site analyzer log service switched on, a standard portlet's
 * render logs a business event with the logger that the site analyzer logging service gives it:
 * the record names the portlet, the event and the render request.
 */
public class PortletSiteAnalyzerLoggingServiceHomeImplTest {
    /**
     * The rule creates a fresh folder for each test and deletes it afterwards, so the log file
     * never outlives the run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void standardPortletsRenderLogsItsBusinessEvent() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:jsrsiteanalyzer", "src/main/webapp");
        try {
            File log = new File(tmp.getRoot(), "sa.log");
            Properties settings = new Properties();
            try (InputStream in = getClass().getResourceAsStream("/config/services/SiteAnalyzerLogService.properties")) {
                settings.load(in);
            }
            // Only the file name and the logging switch are overridden; every other key keeps the
            // value loaded from the shipped resource.
            settings.put("SiteAnalyzerFileHandler.fileName", log.getPath());
            settings.put("SiteAnalyzerJSRPortletLogger.isLogging", "true");
            ServiceManager.reconfigure(SiteAnalyzerLogService.class, settings, false);
            // 1500 ms spans at least one full tick, so the first record is written with a set
            // date.
            Thread.sleep(1500); // the formatter's date is set by its alarm each second
            PortalLauncher.startPortletApplication(server, "/Catalog", Files.createTempDirectory("catalog").toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Catalog", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                CatalogPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("catalog shown"));
            String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            // (?s) lets the trailing .* cross line ends. \2 requires the path segment after
            // /Portlet/ to reappear as PortletPID, as in /Portlet/X/Catalog/browsed?PortletPID=X,
            // and the status must be 200.
            assertTrue(text, text.matches("(?s)(127\\.0\\.0\\.1|localhost) - - \\[[^\\]]+\\] \"GET /Portlet/(\\S+)/Catalog/browsed"
                + "\\?PortletPID=\\2&PortletMode=view&PortletState=normal&RequestType=render HTTP/1\\.1\" 200 .*"));
        } finally {
            server.stop();
        }
    }

    /** Logs the business event "browsed" in its render. */
    public static class CatalogPortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws PortletException, IOException {
            response.setContentType("text/html");
            try {
                PortletServiceHome home = (PortletServiceHome) new InitialContext().lookup(PortletSiteAnalyzerLoggingServiceHome.JNDI_NAME);
                ((PortletSiteAnalyzerLoggingServiceHome) home.getPortletService(PortletSiteAnalyzerLoggingServiceHome.class))
                    .getLogger(request, response).log("browsed");
            } catch (Exception e) {
                // Any lookup, cast or logging failure aborts the render, so the marker text is
                // never printed and the page assertion fails.
                throw new PortletException(e);
            }
            response.getWriter().print("catalog shown");
        }
    }
}
