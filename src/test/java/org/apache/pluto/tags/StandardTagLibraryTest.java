package org.apache.pluto.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.mgr.deployment.std.WebXmlHelper;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * A JSR 168 portlet's view names the standard portlet tags by http://java.sun.com/portlet, which
 * the deployment maps in the application's web.xml to the portal's std-portlet.tld: defineObjects
 * gives the view the render request, namespace writes the portlet's namespace.
 */
public class StandardTagLibraryTest {

    @Test
    public void viewWritesWhatTheStandardTagsGive() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:stdtld", "src/main/webapp");
        try {
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Tides", PortletAPIVersion.JSR_168, TidesPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            Path app = Files.createTempDirectory("stdtld");
            Files.createDirectories(app.resolve("WEB-INF/tld"));
            Files.copy(Paths.get("src/main/webapp/WEB-INF/tld/std-portlet.tld"), app.resolve("WEB-INF/tld/std-portlet.tld"));
            Document webXml = WebXmlHelper.getDocument(new ByteArrayInputStream("<web-app/>".getBytes("UTF-8")), null, null);
            WebXmlHelper.addTagLibElement(webXml);
            try (OutputStream out = new FileOutputStream(app.resolve("WEB-INF/web.xml").toFile())) {
                WebXmlHelper.writeDocument(webXml, out);
            }
            Files.write(app.resolve("WEB-INF/portlet.xml"), ("<portlet-app><portlet><portlet-name>Tides</portlet-name>"
                + "<portlet-class>" + TidesPortlet.class.getName() + "</portlet-class>"
                + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
                + "<portlet-info><title>Tides</title></portlet-info></portlet></portlet-app>").getBytes("UTF-8"));
            Files.write(app.resolve("view.jsp"), ("<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\" %><portlet:defineObjects/>"
                + "<p id=\"tags\"><%= renderRequest.getPortletMode() %>|<portlet:namespace/></p>").getBytes("UTF-8"));
            PortalLauncher.startPortletApplication(server, "/Tides", app.toString());
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*<p id=\"tags\">view\\|\\w*Z7_\\w+</p>.*"));
        } finally {
            server.stop();
        }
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
