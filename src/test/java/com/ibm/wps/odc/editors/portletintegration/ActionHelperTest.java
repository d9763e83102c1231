/*
 * Starts a portal on Jetty, deploys a web application holding EditorPortlet, stores that portlet
 * as active on the home page and logs in as an administrator with rights on it. The rendered page
 * gives the load URL, and following it renders the portlet again with the action it carries. The
 * helpers keep the session in the JVM-wide default CookieHandler, so the test resets it in
 * finally.
 */
package com.ibm.wps.odc.editors.portletintegration;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A legacy portlet on the home page builds the portal URL of its editor's load action, as
 * CallEditorTag does: CreateUrlCommand selects the page and the portlet's control and carries the
 * action and doc id as the portlet's namespaced parameters.
 */
public class ActionHelperTest {

    @Test
    public void portletBuildsThePortalUrlOfItsEditorAction() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the server take a free port; the real one is read from the first connector.
        Server server = PortalLauncher.start(0, "memory:actionhelper", "src/main/webapp");
        try {
            Path app = Files.createTempDirectory("editor");
            Files.createDirectory(app.resolve("WEB-INF"));
            Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>Editor</servlet-name><servlet-class>"
                + EditorPortlet.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>Editor</servlet-name>"
                + "<url-pattern>/Editor/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
            PortalLauncher.startPortletApplication(server, "/Editor", app.toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Editor", PortletAPIVersion.IBM_API,
                EditorPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            // Grants the rights and logs in; the page returned is the one shown after the login.
            String page = adminHomePage(server, portlet);
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // the URL selects the page and carries the action and doc id to the portlet's control
            Matcher url = Pattern.compile("<p>load: (/wps/myportal/[^?<]+\\?[^<]+)</p>").matcher(page);
            // url.find() comes first in the && chain, since group(1) throws IllegalStateException
            // when nothing matched. The URL must carry a parameter ending __epiAct with value load
            // and one ending _docId with value d1, each after a PC_ prefix.
            assertTrue(page, url.find() && url.group(1).matches(".*PC_\\w+__epiAct=load.*") && url.group(1).matches(".*PC_\\w+_docId=d1.*"));
            // The path is relative, so the one-argument get prefixes base, which must already be
            // set; this second rendering carries the action.
            page = get(url.group(1));
            assertTrue(page, page.contains("<p>action: load d1</p>"));
        } finally {
            // Clears the cookie manager that login installed, so later code in the JVM does not
            // reuse this session.
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    private String base;

    /**
     * The home page for the logged-in wpsadmin, with the portlet placed on it: the administrators
     * of the pages are privileged users of the portlet. The default cookie handler keeps the session.
     */
    public static String adminHomePage(Server server, PortletDescriptor portlet) throws Exception {
        makeAdministratorsPrivilegedUsersOf(portlet);
        return login("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
    }

    /** The administrators of the pages become privileged users of the portlet. */
    public static void makeAdministratorsPrivilegedUsersOf(PortletDescriptor portlet) throws Exception {
        // The new role gives the privileged user action set on the protected resource found for
        // the portlet's object id.
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        RoleInstance user = roles.create(((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
            .findByExternalResource(portlet.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_PRIVILEGED_USER);
        user.setName("Privileged User@PORTLET_DEFINITION");
        user.setResourceType(ResourceType.PORTLET_DEFINITION);
        user.store();
        // Every principal linked to a role named Administrator@CONTENT_NODE also gets a link to
        // the new role; if no such role exists, the portlet role is left with no members.
        for (RoleInstance role : roles.findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE))) {
            if ("Administrator@CONTENT_NODE".equals(role.getName())) {
                for (LinkUserToRole link : links.findByRoleInstanceOID(role.getObjectID())) {
                    links.create(link.getPrincipalID(), user.getObjectID()).store();
                }
            }
        }
    }

    /** Logs wpsadmin in, in a new session, and answers the page after the login. */
    public static String login(String base) throws Exception {
        // A fresh cookie store means no earlier session cookie goes along, so the login begins a
        // new session.
        CookieHandler.setDefault(new CookieManager());
        // The portal page's login link is followed; if the pattern does not match, replaceAll
        // returns the whole page unchanged and that is used as the URL.
        String login = get(base, get(base, "/wps/portal").replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
        HttpURLConnection con = (HttpURLConnection) new URL(base
            + login.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
        // Writing to the output stream turns the request into a POST with the credentials as form
        // body.
        con.setDoOutput(true);
        con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
        // The \A delimiter makes the whole response one token; an empty body throws
        // NoSuchElementException.
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    public static String get(String base, String url) throws Exception {
        // A url beginning with "/" is resolved against base, any other is opened as it stands.
        return new Scanner(new URL(url.startsWith("/") ? base + url : url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private String get(String url) throws Exception {
        return get(base, url);
    }

    /** The portlet that opens an editor: it shows the URL of the editor's load action. */
    public static class EditorPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            if (ActionHelper.isValidAction(request)) {
                ActionHelper action = ActionHelper.getInstance(request);
                response.getWriter().print("<p>action: " + action.getActionType() + " " + action.getDocId() + "</p>");
            }
            try {
                response.getWriter().print("<p>load: " + ActionHelper.getURLAddressablePortletActionURI(request, response, ActionType.LOAD, "d1") + "</p>");
            } catch (Exception e) {
                e.printStackTrace();
                response.getWriter().print("<p>failed: " + e + "</p>");
            }
        }
    }
}
