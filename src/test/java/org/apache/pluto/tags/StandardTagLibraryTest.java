package org.apache.pluto.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.mgr.deployment.std.DeploymentManagerStandardImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A JSR 168 portlet's view names the standard portlet tags by http://java.sun.com/portlet, which
 * the deployment maps in the application's web.xml to the portal's std-portlet.tld, which it puts
 * into the application's WAR: defineObjects
 * gives the view the render request, namespace writes the portlet's namespace, actionURL and renderURL
 * the portlet's URLs with the parameters of their param tags.
 */
public class StandardTagLibraryTest {

    @Test
    public void viewWritesWhatTheStandardTagsGive() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:stdtld", "src/main/webapp");
        try {
            String page = viewOnHomePage(server, "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\" %><portlet:defineObjects/>"
                + "<p id=\"tags\"><%= renderRequest.getPortletMode() %>|<portlet:namespace/></p><p id=\"urls\"><portlet:actionURL><portlet:param name=\"ring\" value=\"3\"/>"
                + "</portlet:actionURL>|<portlet:renderURL windowState=\"maximized\" var=\"maxURL\"/><%= maxURL %></p>");
            assertTrue(page, page.matches("(?s).*<p id=\"tags\">view\\|\\w*Z7_\\w+</p>.*"));
            Matcher urls = Pattern.compile("<p id=\"urls\">/wps/portal/!ut/p/([^|]+)\\|/wps/portal/!ut/p/([^<]+)</p>").matcher(page);
            assertTrue(page, urls.find());
            // the action URL carries the action and its parameter, the render URL the maximized window state
            assertTrue(state(urls.group(1)), state(urls.group(1)).contains("ring"));
            assertTrue(state(urls.group(2)), state(urls.group(2)).contains("maximized"));
        } finally {
            server.stop();
        }
    }

    /**
     * Deploys the application of a JSR 168 portlet (Tides) whose view is the given JSP, with the
     * portal's tag libraries of those names in its WEB-INF/tld, and gives the home page it is placed on.
     */
    public static String viewOnHomePage(Server server, String jsp, String... tlds) throws Exception {
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Tides", PortletAPIVersion.JSR_168, TidesPortlet.class.getName());
        portlet.setActive(true);
        portlet.store();
        ComponentRenderTagTest.placeOnHomePage(portlet);
        // the application's WAR as the deployment prepares it, unpacked as the application server does
        File war = Files.createTempFile("stdtld", ".war").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war))) {
            entry(zip, "WEB-INF/web.xml", "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\" "
                + "\"http://java.sun.com/dtd/web-app_2_3.dtd\"><web-app/>");
            entry(zip, "WEB-INF/portlet.xml", "<portlet-app><portlet><portlet-name>Tides</portlet-name>"
                + "<portlet-class>" + TidesPortlet.class.getName() + "</portlet-class>"
                + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
                + "<portlet-info><title>Tides</title></portlet-info></portlet></portlet-app>");
            entry(zip, "view.jsp", jsp);
            for (String tld : tlds)
                entry(zip, "WEB-INF/tld/" + tld, new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/tld", tld)), "UTF-8"));
        }
        DeploymentManagerStandardImpl.getInstance().preProcessWebApplication(war);
        Path app = Files.createTempDirectory("stdtld");
        try (ZipFile zip = new ZipFile(war)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                Files.createDirectories(app.resolve(e.getName()).getParent());
                Files.copy(zip.getInputStream(e), app.resolve(e.getName()));
            }
        }
        PortalLauncher.startPortletApplication(server, "/Tides", app.toString());
        return ComponentRenderTagTest.homePage(server);
    }

    /** The state a portal URL's path carries, its segments decoded. */
    private static String state(String path) throws IOException {
        StringBuilder state = new StringBuilder();
        for (String segment : path.split("/"))
            if (segment.matches("[\\w-]{8,}!*"))
                state.append(new String(Base64.getUrlDecoder().decode(segment.replace('!', '=')), "ISO-8859-1"));
        return state.toString();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes("UTF-8"));
    }

    /** A JSR 168 portlet whose view is its JSP. */
    public static class TidesPortlet extends GenericPortlet {
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
            response.setContentType("text/html");
            getPortletContext().getRequestDispatcher("/view.jsp").include(request, response);
        }
    }
}
