/*
 * Checks that a broadcast stored in a user's session reaches only the portlet window whose
 * instance preference enables it. Two windows of the same SnapshotPortlet class are placed, and
 * only the first gets the enable preference. After wpsadmin signs in, both show "none". The test
 * then finds that user's live Jetty session through the session cookie and stores the broadcast
 * for the page through a proxy request. A reload must show "snap-1" once and "none" once.
 */
package com.ibm.wps.propertybroker.standard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.favorites.FavoritesUtil;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastDetails;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastSupportImpl;
import com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilterTest;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * A broadcast stored in the session for a page (as saving or restoring a favorite stores it):
 * the started broadcast glue service's listener triggers, in the page's event phase, the action
 * of each standard portlet on it whose "<prefix>.enable" preference is true, and the broadcast
 * plug-in hands that action the broadcast's values.
 */
public class BroadcastEventPhaseListenerImplTest {

    private String base;

    @Test
    public void theBroadcastReachesTheActionOfTheEnabledPortletOnly() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:broadcast", "src/main/webapp");
        try {
            // The same prefix serves as the preference key stem and as both names in the
            // BroadcastDetails.
            String prefix = "com.ibm.portal.portlet.transientstate";
            ObjectID enabled = PropertyBrokerActionFilterTest.placeOnHomePage(
                PropertyBrokerActionFilterTest.portlet(server, "Snapshots", SnapshotPortlet.class)).getPortletInstanceObjectID();
            // The preference is set on the first window's portlet instance, not on the shared
            // descriptor, so the second window stays disabled.
            PortletInstance entity = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class).find(enabled);
            entity.setPreference(prefix + ".enable", Collections.singletonList("true"));
            entity.store();
            PropertyBrokerActionFilterTest.placeOnHomePage(PropertyBrokerActionFilterTest.portlet(server, "Others", SnapshotPortlet.class));

            // Kept in a variable because the session cookie is read back from its store after
            // sign-in.
            CookieManager cookies = new CookieManager();
            CookieHandler.setDefault(cookies);
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            String page = get(ComponentRenderTagTest.homePage(server).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
            HttpURLConnection con = (HttpURLConnection) new URL(base + page.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, con.getResponseCode());
            // Kept so that the same page can be loaded again once the broadcast is stored.
            String home = con.getHeaderField("Location");
            page = get(home);
            // Counts occurrences: a split with limit -1 keeps trailing empty pieces, so pieces
            // minus one is the count even when the text ends the page. For example, "x snapshot:
            // none" splits into ["x ", ""], which gives 1.
            assertEquals(page, 2, page.split("snapshot: none", -1).length - 1);

            // the broadcast for the home page, in the user's session
            SessionHandler sessions = null;
            // Takes the session handler of the portal's web application, picked by its context
            // path. If no context matches, sessions stays null and the lookups below fail.
            for (Handler context : server.getChildHandlersByClass(WebAppContext.class))
                if (PortalLauncher.CONTEXT_PATH.equals(((WebAppContext) context).getContextPath()))
                    sessions = ((WebAppContext) context).getSessionHandler();
            String id = null;
            // The JSESSIONID cookie's value is turned into the id under which the session handler
            // stores the session.
            for (HttpCookie cookie : cookies.getCookieStore().getCookies())
                if ("JSESSIONID".equals(cookie.getName()))
                    id = sessions.getSessionIdManager().getId(cookie.getValue());
            HttpSession session = sessions.getSession(id);
            // storeBroadcast gets a request whose only non-null answer is the live session,
            // returned for getSession with any arguments.
            HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
                (p, m, args) -> m.getName().equals("getSession") ? session : null);
            ObjectID homePage = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
            // The single value is created from "snap-1" and the page. SnapshotPortlet reads it
            // from the "values" attribute under "FavoriteCreateSnapshot".
            BroadcastSupportImpl.getSingleton().storeBroadcast(request, homePage,
                new BroadcastDetails(prefix, prefix, new PropertyValue[] {FavoritesUtil.createStorePropVal("snap-1", homePage)}));

            // Loading the page again runs its event phase, in which the stored broadcast triggers
            // the enabled window's action.
            page = get(home);
            assertTrue(page, page.contains("snapshot: snap-1"));
            // The second window, which has no enable preference, still shows "none".
            assertEquals(page, 1, page.split("snapshot: none", -1).length - 1);
        } finally {
            server.stop();
        }
    }

    /**
     * Same as in PropertyBrokerActionFilterTest: relative paths get base, a 200 is asserted, and
     * the whole body is read as one token.
     */
    private String get(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        assertEquals(url, 200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Its action keeps the snapshot that a broadcast hands it; it shows the snapshot it has. */
    public static class SnapshotPortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            String snapshot = request.getParameter("snapshot");
            response.getWriter().print("snapshot: " + (snapshot == null ? "none" : snapshot));
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) {
            // The key is the broadcast prefix plus ".values".
            Map<?, ?> values = (Map<?, ?>) request.getAttribute("com.ibm.portal.portlet.transientstate.values");
            // Without a broadcast the attribute is null and no render parameter is set. With a map
            // present but missing the key, String.valueOf stores "null".
            if (values != null) {
                response.setRenderParameter("snapshot", String.valueOf(values.get("FavoriteCreateSnapshot")));
            }
        }
    }
}
