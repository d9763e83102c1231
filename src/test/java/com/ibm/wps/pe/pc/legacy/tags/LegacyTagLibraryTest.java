package com.ibm.wps.pe.pc.legacy.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A legacy portlet's view names the portal's legacy tag library (/WEB-INF/tld/portlet.tld, shipped
 * in its application): init gives it the portlet objects, encodeNamespace, encodeURI and
 * createReturnURI with URIAction and URIParameter write the portlet's names and URLs; client gives
 * the client, settingsAttribute writes a setting of the portlet, log writes its text to the portlet log.
 */
public class LegacyTagLibraryTest {

    @Test
    public void viewWritesWhatTheLegacyTagsGive() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:legacytld", "src/main/webapp");
        final Vector<String> logged = new Vector<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { logged.add(record.getLevel() + " " + record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        Logger.getLogger(PortletLog.class.getName()).addHandler(handler);
        try {
            String page = viewOnHomePage(server, "<%@ taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %><portletAPI:init/>"
                + "<p id=\"tags\"><%= portletConfig.getName() %>|<%= portletRequest.getMode() %>|<portletAPI:encodeNamespace value=\"f\"/>|"
                + "<portletAPI:encodeURI path=\"/bell.gif\"/>|<portletAPI:createReturnURI><portletAPI:URIAction name=\"ring\"/>"
                + "<portletAPI:URIParameter name=\"peal\" value=\"3\"/></portletAPI:createReturnURI></p><portletAPI:client/>"
                + "<p id=\"client\"><%= client.getMarkupName() %>|<portletAPI:settingsAttribute name=\"tide\"/></p>"
                + "<portletAPI:log text=\"bell cracked\" level=\"warn\"/>", "portlet.tld");
            Matcher tags = Pattern.compile("<p id=\"tags\">Tags\\|View\\|\\w+_f\\|/Tags/bell.gif[^|]*\\|/wps/portal/!ut/p/[^<]+/([^/<]+)/\\?\\w+_peal=3</p>").matcher(page);
            assertTrue(page, tags.find());
            // the return URI carries the portlet's action
            assertTrue(new String(Base64.getUrlDecoder().decode(tags.group(1).replace('!', '=')), "UTF-8").contains("/action-ref/sa.ring"));
            assertTrue(page, page.contains("<p id=\"client\">html|noon</p>"));
            assertTrue(logged.toString(), logged.contains("WARNING bell cracked"));
        } finally {
            Logger.getLogger(PortletLog.class.getName()).removeHandler(handler);
            server.stop();
        }
    }

    /**
     * Starts the application of a legacy portlet (Tags) whose view is the given JSP, with the portal's
     * tag libraries of those names in the application's WEB-INF/tld, and gives the home page it is placed on.
     */
    public static String viewOnHomePage(Server server, String jsp, String... tlds) throws Exception {
        Path app = Files.createTempDirectory("legacytld");
        Files.createDirectories(app.resolve("WEB-INF/tld"));
        for (String tld : tlds)
            Files.copy(Paths.get("src/main/webapp/WEB-INF/tld", tld), app.resolve("WEB-INF/tld").resolve(tld));
        Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>Tags</servlet-name><servlet-class>"
            + TagsPortlet.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>Tags</servlet-name>"
            + "<url-pattern>/Tags/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
        Files.write(app.resolve("view.jsp"), jsp.getBytes("UTF-8"));
        PortalLauncher.startPortletApplication(server, "/Tags", app.toString());
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Tags", PortletAPIVersion.IBM_API, TagsPortlet.class.getName());
        portlet.setActive(true);
        portlet.setInitParameter("tide", "noon");
        portlet.store();
        ComponentRenderTagTest.placeOnHomePage(portlet);
        return ComponentRenderTagTest.homePage(server);
    }

    /** A legacy portlet whose view is its JSP. */
    public static class TagsPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            getPortletConfig().getContext().include("/view.jsp", request, response);
        }
    }
}
