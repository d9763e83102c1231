/*
 * Checks that a legacy portlet can store its settings only in configure mode. The test places a
 * portlet whose servlet descriptor lists configure for html and gives it the parameter tide=noon.
 * It then creates a manager role on the portlet definition and links to it every principal of the
 * content node administrator roles. An anonymous save action leaves noon in place. After logging
 * in as wpsadmin, with cookies kept across requests, the configure link switches the mode and the
 * save action stores dusk. Dusk is then read back from the data store and shown on a fresh
 * anonymous home page. The helpers link, connect and get resolve the portlet's hrefs against the
 * server's actual port.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.portletservice.state.PortletStateManagerService;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.IOException;
import java.io.StringWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A legacy portlet's settings stored in its configure mode: its action sets an attribute of its
 * portlet settings and stores them, into the portlet's parameters in the data store.
 */
public class LegacyPortletSettingsTest {

    @Test
    public void configureModeStoresTheSettings() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:legacysettings", "src/main/webapp");
        try {
            PortletDescriptor portlet = LegacyPortletDataTest.placeLegacyPortlet(server, "Tides", TidesPortlet.class, 0);
            // the portlet's modes in its portlet.xml: view and configure
            ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
                .find(portlet.getServletDescriptorObjectID());
            // Configure mode must be listed for the html markup, or the configure link's mode
            // would have nothing to render.
            servlet.setMode("html", Portlet.Mode.CONFIGURE.toString());
            servlet.store();
            // The portlet's parameter becomes the "tide" attribute of its portlet settings, which
            // both modes print.
            portlet.setInitParameter("tide", "noon");
            portlet.store();
            // the administrators of the pages are managers of the portlet: they may configure it
            RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
            LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
            // The new role is bound to the protected resource that stands for the portlet
            // definition, looked up by the portlet's object ID.
            RoleInstance manager = roles.create(((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                .findByExternalResource(portlet.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_MANAGER);
            // The name follows the same role@resource type pattern that the lookup below matches
            // against.
            manager.setName("Manager@PORTLET_DEFINITION");
            manager.setResourceType(ResourceType.PORTLET_DEFINITION);
            manager.store();
            // Every principal linked to a content node administrator role is also linked to the
            // manager role; the later login as wpsadmin relies on that account being among them.
            for (RoleInstance role : roles.findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE))) {
                if ("Administrator@CONTENT_NODE".equals(role.getName())) {
                    for (LinkUserToRole link : links.findByRoleInstanceOID(role.getObjectID())) {
                        links.create(link.getPrincipalID(), manager.getObjectID()).store();
                    }
                }
            }

            // The first render is anonymous and in view mode.
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("<p>High water at noon</p>"));
            // outside configure mode the settings are read only
            page = get(server, link(page, "save"));
            assertTrue(page, page.contains("<p>High water at noon</p>"));
            // the administrator, who may edit the portlet, logs in and configures it
            CookieHandler.setDefault(new CookieManager());
            try {
                // The (?s).* on both sides with $1 cuts out the login link's href; without a match
                // the whole page would come back as the URI.
                String screen = get(server, page.replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
                HttpURLConnection con = connect(server, screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1"));
                // Redirects are not followed so that the Location header of the login response,
                // the page after login, can be read.
                con.setInstanceFollowRedirects(false);
                // With output enabled the connection sends a POST carrying the form body written
                // next; reading the header field sends it.
                con.setDoOutput(true);
                con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
                // The configure link is the engine URL whose state puts this portlet in configure
                // mode.
                page = get(server, link(get(server, con.getHeaderField("Location")), "configure"));
                assertTrue(page, page.contains("<p>Configure High water at noon</p>"));
                // In configure mode the store succeeds, and the render after the action, still in
                // configure mode, shows dusk.
                page = get(server, link(page, "save"));
                assertTrue(page, page.contains("<p>Configure High water at dusk</p>"));
            } finally {
                // Reset even on failure so that later tests do not share this cookie store.
                CookieHandler.setDefault(null);
            }
            // A fresh find from the home shows that the settings reached the portlet's parameters
            // in the data store.
            assertEquals("dusk", ((PortletDescriptor) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)
                .find(portlet.getObjectID())).getInitParameterValue("tide"));
            // With cookies dropped this request is anonymous again, in view mode.
            page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("<p>High water at dusk</p>"));
        } finally {
            server.stop();
        }
    }

    /**
     * Finds the first anchor whose text is exactly the given text; that text is used as a regular
     * expression as it stands.
     */
    private static String link(String page, String text) {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        return link.group(1);
    }

    /**
     * An href starting with "/" replaces the base path, while a relative one resolves under /wps/.
     */
    private static HttpURLConnection connect(Server server, String uri) throws IOException {
        return (HttpURLConnection) new URL(new URL("http://localhost:"
            + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), uri).openConnection();
    }

    /**
     * Fails on any status other than 200; the "\A" delimiter reads the whole body, and an empty
     * body would make next() throw.
     */
    private static String get(Server server, String uri) throws IOException {
        HttpURLConnection con = connect(server, uri);
        assertEquals(200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Shows its tide setting; its configure mode stores another. */
    public static class TidesPortlet extends PortletAdapter implements ActionListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            response.getWriter().print("<p>High water at " + request.getPortletSettings().getAttribute("tide") + "</p>");
            // The state manager is obtained from the portlet context's service and is bound to
            // this request and response.
            PortletStateManager manager = ((PortletStateManagerService) getPortletConfig().getContext()
                .getService(PortletStateManagerService.class)).getPortletStateManager(request, response);
            EngineURL url = manager.newURL(Constants.EMPTY_COPY);
            // Setting the mode through the accessor controller of the new URL's state means
            // following the link renders doConfigure.
            manager.getPortletAccessorController(url.getState()).setPortletMode(PortletModeHelper.CONFIG_MODE);
            // writeDispose writes the URL out and releases it in one call, so the URL is not used
            // after this line.
            response.getWriter().print("<a href=\"" + url.writeDispose(new StringWriter()) + "\">configure</a>");
            writeSaveLink(response);
        }

        @Override
        public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            response.getWriter().print("<p>Configure High water at " + request.getPortletSettings().getAttribute("tide") + "</p>");
            // Both modes write the save link, so the action can be tried in view mode and in
            // configure mode.
            writeSaveLink(response);
        }

        private static void writeSaveLink(PortletResponse response) throws IOException {
            // The action "save" is not checked in actionPerformed; any action of this portlet
            // tries to store dusk.
            PortletURI uri = response.createURI();
            uri.addAction("save");
            response.getWriter().print("<a href=\"" + uri + "\">save</a>");
        }

        public void actionPerformed(ActionEvent event) throws PortletException {
            // The settings come from the event's request, so the engine's current mode for the
            // portlet applies to the store.
            PortletSettings settings = event.getRequest().getPortletSettings();
            try {
                settings.setAttribute("tide", "dusk");
                // Either call may throw AccessDeniedException; the catch below covers both, and
                // nothing is stored then.
                settings.store();
            } catch (AccessDeniedException e) {
                // not in configure mode
            } catch (IOException e) {
                // Failures other than a denied store surface as a PortletException.
                throw new PortletException(e);
            }
        }
    }
}
