/*
 * Starts the portal on a free port, places a standard portlet on the home page, logs in over HTTP
 * and then follows the links the portlet renders. The portlet's action launches a page from home
 * through the page launcher service and keeps its ID. Its render then offers an open link that
 * selects that page and, once the page is selected, a close link whose action deletes it. Static
 * fields carry both page IDs between the test thread and the portlet instance the server creates.
 */
package com.ibm.wps.tpl.pagelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccessTest;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.portlet.service.pagelaunching.PageLauncherService;
import com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilterTest;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A standard portlet's action launches a page through the page launcher portlet service; the
 * engine's next request shows the launched page selected, with its copy of the portlet rendered in
 * the launched layout; the copy's action closes the page again.
 */
public class LaunchedPageRenderTest {

    static ObjectID home;

    /**
     * Null until the first action launches a page; it still holds the ID after the page is
     * deleted.
     */
    static ObjectID launched;

    private String base;

    @Test
    public void aPageLaunchedFromAPortletIsSelectedRenderedAndClosed() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the server pick a free port, read back from its first connector below.
        Server server = PortalLauncher.start(0, "memory:launchedpage", "src/main/webapp");
        try {
            home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
            InternalDynamicUIManagerAccessTest.launchesInto(home);
            PropertyBrokerActionFilterTest.placeOnHomePage(PropertyBrokerActionFilterTest.portlet(server, "Launcher", LauncherPortlet.class));
            // HttpURLConnection sends and keeps cookies only when a default cookie handler is set,
            // so this keeps the login session for the requests that follow.
            CookieHandler.setDefault(new CookieManager());
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // The replace keeps only the login link's href; if the pattern does not match, the
            // whole page comes back unchanged.
            String page = get(ComponentRenderTagTest.homePage(server).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
            HttpURLConnection con = (HttpURLConnection) new URL(base + page.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            // Redirects are not followed, so the login post's 302 can be asserted and its Location
            // fetched.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, con.getResponseCode());
            page = get(link(get(con.getHeaderField("Location")), "launch"));
            page = get(link(page, "open"));
            assertTrue(page, page.contains("selected: " + launched));
            // the launched layout: the base page's container beside the launch areas
            assertTrue(page, page.contains("<div class=\"unlayeredContainer-H\">"));
            // The close action deletes the launched page, so the selection returns to home and no
            // open link remains.
            page = get(link(page, "close"));
            assertTrue(page, page.contains("selected: " + home));
            assertTrue(page, !page.contains(">open<"));
        } finally {
            server.stop();
        }
    }

    /**
     * Asserts the link is there, then takes its href; the greedy prefix makes the last matching
     * link win, and for <a href="/wps/p?a=1&amp;b=2">open</a> it returns /wps/p?a=1&b=2.
     */
    private String link(String page, String text) {
        assertTrue(page, page.contains("\">" + text + "</a>"));
        return page.replaceAll("(?s).*<a href=\"([^\"]*)\">" + text + "</a>.*", "$1").replace("&amp;", "&");
    }

    /**
     * Any status but 200 fails with the URL as message; the \A delimiter makes the scanner read
     * the whole body as one token.
     */
    private String get(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        assertEquals(url, 200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    public static class LauncherPortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException, PortletException {
            response.setContentType("text/html");
            PrintWriter out = response.getWriter();
            try {
                HttpServletRequest http = PortletUtils.getHttpServletRequest(request);
                ModelUtil model = ModelUtil.from(http);
                ObjectID selected = ((Identifiable) model.getNavigationSelectionModel().getSelectedNode()).getObjectID();
                out.print("selected: " + selected + " <a href=\"" + response.createActionURL() + "\">launch</a>");
                if (launched != null && launched.equals(selected)) {
                    PortletURL close = response.createActionURL();
                    close.setParameter("close", "true");
                    out.print(" <a href=\"" + close + "\">close</a>");
                } else if (launched != null && model.getContentModel().getLocator().findByID(launched) != null) {
                    // a link to the launched page: the current state with the page selected
                    EngineURL url = StateHelper.getStateManager().getAccessorFactory(URLAccessorFactory.class)
                        .newURL(http, Constants.SMART_COPY);
                    SelectionAccessorController selection = StateHelper.getStateManager()
                        .getAccessorFactory(SelectionAccessorFactory.class).getSelectionController(url.getState());
                    selection.setSelection(launched);
                    selection.dispose();
                    out.print(" <a href=\"" + url + "\">open</a>");
                }
            } catch (Exception e) {
                throw new PortletException(e);
            }
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) throws PortletException {
            try {
                PageLauncherService service = (PageLauncherService) ((PortletServiceHome) new InitialContext()
                    .lookup("portletservice/" + PageLauncherService.class.getName())).getPortletService(PageLauncherService.class);
                // Only the close link carries this parameter; the launch link's plain action URL
                // launches.
                if (request.getParameter("close") != null) {
                    service.deletePage(request, response, launched, home);
                } else {
                    // Launches from home, with home also passed third and null for the rest; the
                    // returned ID is kept for the render and for close.
                    launched = service.launchPage(request, response, home, null, home, null, null);
                }
            } catch (Exception e) {
                throw new PortletException(e);
            }
        }
    }
}
