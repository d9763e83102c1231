/*
 * Runs a portal with an authoring portlet and checks that the personalization editor URL tag
 * writes a working link to the portlet's own editor. The test starts the portal and deploys a
 * temporary web application mapping AuthoringPortlet. It stores and activates the portlet and
 * places it on the home page. It then takes the URL from the rendered page, follows it, and
 * expects the page rendered by that request to show the editor event. AuthoringPortlet writes both
 * the event parameter and the tag's URL into its view.
 */
package com.ibm.websphere.personalization.ui.tag;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The personalization authoring portlet links to its own editor: the editor URL tag (inline,
 * internal) writes the portlet's action URL, whose raEvent action carries the editor event.
 */
public class PersonalizationEditorUrlTagTest {

    @Test
    public void authoringPortletLinksToItsEditorOfARule() throws Exception {
        // Sends the embedded database's error log to the target directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0; the port the server actually uses is read back from its connector below.
        Server server = PortalLauncher.start(0, "memory:pzneditorurl", "src/main/webapp");
        try {
            Path app = Files.createTempDirectory("pzn");
            Files.createDirectory(app.resolve("WEB-INF"));
            Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>Authoring</servlet-name><servlet-class>"
                + AuthoringPortlet.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>Authoring</servlet-name>"
                + "<url-pattern>/Authoring/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
            PortalLauncher.startPortletApplication(server, "/Authoring", app.toString());
            // The portlet is stored under the IBM portlet API with AuthoringPortlet's class name,
            // then activated and stored again before it is placed on the home page.
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Authoring", PortletAPIVersion.IBM_API,
                AuthoringPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            // Captures the text between "<p>edit: " and the next "<", which is the URL the tag
            // wrote.
            Matcher url = Pattern.compile("<p>edit: ([^<]+)</p>").matcher(page);
            // The page is the failure message, so a failed tag shows its "failed:" paragraph.
            assertTrue(page, url.find());
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // A relative URL gets the scheme, host and port prepended; the \A delimiter makes the
            // Scanner read the whole response as one token.
            page = new Scanner(new URL(url.group(1).startsWith("/") ? base + url.group(1) : url.group(1)).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
            // The event must name editResource and a path holding the rule type, workspace ws1 and
            // item r1 with backslash-escaped semicolons, and must also carry rmtInvk=true.
            assertTrue(page, page.contains("<p>event: rsbr/id=editResource;rsbr/pth=jcr/node#ibmpersonalization:rule\\;ws1\\;\\;\\;r1\\;;") && page.contains("rmtInvk=true;"));
        } finally {
            // Stops the portal even when an assertion fails.
            server.stop();
        }
    }

    /** The authoring portlet: it shows the event of the request and the URL of its rule editor. */
    public static class AuthoringPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            // The first render has no eb parameter; the request made by following the editor URL
            // does.
            if (request.getParameter("eb") != null) {
                response.getWriter().print("<p>event: " + request.getParameter("eb") + "</p>");
            }
            // Edit mode for rule r1 in workspace ws1, as an internal link.
            PersonalizationEditorUrlTag tag = new PersonalizationEditorUrlTag();
            tag.setMode("edit");
            tag.setType("rule");
            tag.setWorkspace("ws1");
            tag.setItemUuid("r1");
            tag.setInternal(true);
            try {
                response.getWriter().print("<p>edit: " + tag.createUrl(request, response) + "</p>");
            } catch (JspException e) {
                // A failure goes into the page instead of propagating, so the find above fails
                // with the page as its message.
                response.getWriter().print("<p>failed: " + e + "</p>");
            }
        }
    }
}
