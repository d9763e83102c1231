/*
 * Runs the portal in an embedded Jetty server on a free port with an in-memory database, places a
 * launcher portlet and a receiver portlet with page context enabled on the home page, logs in over
 * HTTP and follows the rendered links. The launcher's action creates a city property with value
 * Berlin through the property broker portlet service and launches the home page with it through
 * the page launcher service. It stores the launched page's ID in a static field, which its next
 * render uses to print an open link. The test then expects the receiver on the opened page to show
 * Berlin, taken in its page context action before rendering.
 */
package com.ibm.wps.propertybroker.standard.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.service.PropertyBrokerService;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccessTest;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.portlet.service.pagelaunching.PageLauncherService;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A page launched with a page context (the page launcher portlet service hands the property
 * values to the property broker): on that page a standard portlet that receives page context
 * gets the values in its action before it renders.
 */
public class PageContextDispatcherPlugInTest {

    /**
     * The home page ID, read by the launcher's action, which passes it to launchPage twice.
     */
    static ObjectID home;

    /**
     * Set by the launcher's action to the launched page's ID; while it is null, the launcher
     * renders no open link.
     */
    static ObjectID launched;

    /**
     * Scheme, host and port of the running server, prefixed to the site-relative URLs the pages
     * link to.
     */
    private String base;

    @Test
    public void aLaunchedPagesPortletReceivesThePageContext() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the server pick a free port, read back from its first connector below.
        Server server = PortalLauncher.start(0, "memory:pagecontext", "src/main/webapp");
        try {
            // Deserializes the home page ID from its serialized string form.
            home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
            InternalDynamicUIManagerAccessTest.launchesInto(home);
            PropertyBrokerActionFilterTest.placeOnHomePage(PropertyBrokerActionFilterTest.portlet(server, "Launcher", LauncherPortlet.class));
            // Only the receiver gets the preference that enables page context, and it is stored
            // before it's placed on the page.
            PortletDescriptor receiver = PropertyBrokerActionFilterTest.portlet(server, "Receiver", ReceiverPortlet.class);
            receiver.setPreference("com.ibm.portal.pagecontext.enable", Collections.singletonList("true"));
            receiver.store();
            PropertyBrokerActionFilterTest.placeOnHomePage(receiver);
            // A default cookie manager keeps the session cookie from the login for all later
            // HttpURLConnection requests.
            CookieHandler.setDefault(new CookieManager());
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // Pulls the Log in link's href out of the home page HTML and loads it, giving the
            // login page.
            String page = get(ComponentRenderTagTest.homePage(server).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
            // Posts the login to the form's action URL; redirects aren't followed, so the 302 and
            // its Location header can be checked.
            HttpURLConnection con = (HttpURLConnection) new URL(base + page.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            // A 302 answer is expected; its Location is the page loaded next.
            assertEquals(302, con.getResponseCode());
            page = get(con.getHeaderField("Location"));
            // Before any launch, the receiver has no city render parameter and prints none.
            assertTrue(page, page.contains("context: none"));
            // the launcher's action launches the page with the context; the launched page's copy of
            // the receiver gets it in the context delivery action before it renders
            page = get(link(page, "launch"));
            // The page shown after the launch action still has no context for this receiver; it
            // now also carries the open link.
            assertTrue(page, page.contains("context: none"));
            page = get(link(page, "open"));
            // The launched page's receiver prints Berlin right after its title, so the value
            // reached its action before it rendered.
            assertTrue(page, page.contains("<div class=\"title\">Receiver report</div>context: Berlin"));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    private String link(String page, String text) {
        // Without this check, replaceAll would find no match and return the whole page as the URL.
        assertTrue(page, page.contains("\">" + text + "</a>"));
        // Returns the href of the link with exactly this text, with &amp; turned back into & so
        // the URL can be requested.
        return page.replaceAll("(?s).*<a href=\"([^\"]*)\">" + text + "</a>.*", "$1").replace("&amp;", "&");
    }

    private String get(String url) throws Exception {
        // Site-relative URLs get base in front; absolute ones, such as a redirect Location, are
        // used as they are.
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        assertEquals(url, 200, con.getResponseCode());
        // The \A delimiter makes Scanner return the whole body as one token.
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Its action launches the home page with the page context city = Berlin; its view links the launched page. */
    public static class LauncherPortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException, PortletException {
            response.setContentType("text/html");
            // Every render prints the launch action link, whether or not a page was launched.
            response.getWriter().print("<a href=\"" + response.createActionURL() + "\">launch</a>");
            if (launched != null) {
                try {
                    HttpServletRequest http = PortletUtils.getHttpServletRequest(request);
                    // A smart copy of the current request's state gets the launched page selected,
                    // so the open link points at that page.
                    EngineURL url = StateHelper.getStateManager().getAccessorFactory(URLAccessorFactory.class)
                        .newURL(http, Constants.SMART_COPY);
                    SelectionAccessorController selection = StateHelper.getStateManager()
                        .getAccessorFactory(SelectionAccessorFactory.class).getSelectionController(url.getState());
                    selection.setSelection(launched);
                    // The selection controller is disposed once the single change is made, before
                    // the URL is printed.
                    selection.dispose();
                    response.getWriter().print(" <a href=\"" + url + "\">open</a>");
                } catch (Exception e) {
                    throw new PortletException(e);
                }
            }
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) throws PortletException {
            try {
                // Looks up the property broker portlet service through JNDI under portletservice/
                // followed by its class name.
                PropertyBrokerService broker = (PropertyBrokerService) ((PortletServiceHome) new InitialContext()
                    .lookup("portletservice/" + PropertyBrokerService.class.getName())).getPortletService(PropertyBrokerService.class);
                // The city property, in namespace urn:weather with type city, is defined before
                // its value is created.
                PropertyController city = broker.createProperty(request);
                city.setName("city");
                city.setNamespace("urn:weather");
                city.setType("city");
                PropertyValue value = broker.createPropertyValue(request, city, "Berlin");
                PageLauncherService launcher = (PageLauncherService) ((PortletServiceHome) new InitialContext()
                    .lookup("portletservice/" + PageLauncherService.class.getName())).getPortletService(PageLauncherService.class);
                // Launches from home into home with one property value; the returned page ID is
                // kept for the next render's open link.
                launched = launcher.launchPage(request, response, home, null, home, null, new PropertyValue[] {value});
            } catch (Exception e) {
                throw new PortletException(e);
            }
        }
    }

    /** Its action keeps the city of the page context it receives; its view shows it. */
    public static class ReceiverPortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            // city is a render parameter, null until the page context action has set it.
            String city = request.getParameter("city");
            response.getWriter().print("context: " + (city == null ? "none" : city));
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) {
            // Acts only when com.ibm.portal.action names the page context receive action; other
            // actions leave the render parameters alone.
            if ("com.ibm.portal.pagecontext.receive".equals(request.getParameter("com.ibm.portal.action"))) {
                // Reads city from the context map in the request attribute
                // com.ibm.portal.pagecontext.context and keeps it as a render parameter for
                // render.
                response.setRenderParameter("city", (String) ((Map<?, ?>) request.getAttribute("com.ibm.portal.pagecontext.context")).get("city"));
            }
        }
    }
}
