/*
 * Starts a portal, starts an empty scratch application under /Vote, and stores a descriptor for
 * VotePortlet that it places on the home page. VotePortlet's render prints an action URL carrying
 * choice=yes and shows the render parameter vote. Following that URL runs processAction, which
 * copies choice into vote, so the render after the action prints yes.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A standard portlet's action URL, written in its markup: requesting it runs the portlet's
 * processAction in the engine's action phase with the URL's parameter, and the page then shows the
 * render parameter it set.
 */
public class StandardPortletActionTest {

    @Test
    public void actionUrlRunsProcessActionAndTheNextRenderShowsItsParameter() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:stdaction", "src/main/webapp");
        try {
            // The started application is an empty temporary directory with no portlet.xml; the
            // portlet class comes from the stored descriptor.
            PortalLauncher.startPortletApplication(server, "/Vote", Files.createTempDirectory("vote").toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Vote", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                VotePortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            // Before any action vote has no value, so the link text reads none.
            Matcher action = Pattern.compile("<a href=\"([^\"]*)\">vote: none</a>").matcher(page);
            assertTrue(page, action.find());
            // The href is resolved against /wps/portal on the server's actual port.
            URL url = new URL(new URL("http://localhost:" + ((org.eclipse.jetty.server.ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"),
                action.group(1));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            assertEquals(200, con.getResponseCode());
            page = new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            // yes can only come from processAction: the URL carries choice, not vote, so the
            // render never reads it directly.
            assertTrue(page, page.contains(">vote: yes</a>"));
        } finally {
            server.stop();
        }
    }

    /** The portlet of the started application: its action sets the render parameter it shows from its URL's parameter. */
    public static class VotePortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            String vote = request.getParameter("vote");
            javax.portlet.PortletURL url = response.createActionURL();
            url.setParameter("choice", "yes");
            // A missing vote shows as none; the PortletURL's string form is the href.
            response.getWriter().print("<a href=\"" + url + "\">vote: " + (vote == null ? "none" : vote) + "</a>");
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) {
            // The value set here is what the next render reads as vote.
            response.setRenderParameter("vote", request.getParameter("choice"));
        }
    }
}
