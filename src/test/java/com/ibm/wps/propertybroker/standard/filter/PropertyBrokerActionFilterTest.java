/*
 * Starts an in-process portal on Jetty over an in-memory Derby database, stores two portlets,
 * their actions and a wire row, and then drives the rendered page over HTTP with a client that
 * keeps cookies. The static helpers portlet, placeOnHomePage and action are also called by the
 * broadcast and transient page tests. They must run in that order, because placing a portlet and
 * storing its action both need the stored descriptor. The field base must be set before get is
 * handed a relative URL.
 */
package com.ibm.wps.propertybroker.standard.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.factory.om.impl.DatastoreCommunicationEndpointLoaderTest;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A wire delivers in a page: two standard portlets (with an action file location, so their stored
 * actions are their communication endpoints) on the home page with a public wire from the source
 * action's output property to the target action's input parameter. A signed-in user requests the
 * source's action URL: its action runs, the property broker's action filter hands its output value
 * over the wire to the target's action, which gets it as its parameter, and the page shows it.
 */
public class PropertyBrokerActionFilterTest {

    @Test
    public void sourceActionsOutputReachesTheWiredTargetAction() throws Exception {
        // Derby's error log goes under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the system pick a free port, which is read back from the connector further
        // down. The named in-memory database keeps this test's rows apart from those of other
        // tests in the same JVM.
        Server server = PortalLauncher.start(0, "memory:wiredpage", "src/main/webapp");
        try {
            PortletDescriptor citiesPortlet = portlet(server, "Cities", CitiesPortlet.class);
            PortletDescriptor weatherPortlet = portlet(server, "Weather", WeatherPortlet.class);
            ComponentInstance source = placeOnHomePage(citiesPortlet);
            ComponentInstance target = placeOnHomePage(weatherPortlet);
            ObjectID cities = citiesPortlet.getObjectID();
            ObjectID weather = weatherPortlet.getObjectID();
            // Actions are keyed on the portlet's ObjectID, so they can only be stored once the
            // descriptors exist. "OUT" makes pickCity's one parameter the output and "IN" makes
            // showWeather's the input.
            ActionStub pick = action(cities, "pickCity", "OUT");
            ActionStub show = action(weather, "showWeather", "IN");
            // Deserialized into the ObjectID that the wire names as both its source and its target
            // page.
            ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
            PBPortletWire wire = ((PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class)).create();
            // The wire's owner is the anonymous user rather than wpsadmin, who is the user that
            // signs in later.
            wire.setUserDescriptorObjectID(ACManager.getAccessControl().getAnonymousUser().getObjectID());
            wire.setSourceCompositionObjectID(home);
            wire.setTargetCompositionObjectID(home);
            wire.setSourcePortletInstanceObjectID(source.getPortletInstanceObjectID());
            wire.setTargetPortletInstanceObjectID(target.getPortletInstanceObjectID());
            // The source end names the property behind the source parameter, while the target end
            // names the parameter itself. Index 0 works because action() stores exactly one
            // parameter for each action.
            wire.setSourcePortletPropertyObjectID(pick.getParameters()[0].getProperty().getGuid());
            wire.setTargetPortletParameterObjectID(show.getParameters()[0].getGuid());
            wire.store();

            // the broker loads actions and wires for a signed-in user only: log in as wpsadmin
            CookieHandler.setDefault(new CookieManager());
            // Set here, before the first get with a relative path.
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // A dotall regex cuts the login link out of the rendered home page. If nothing
            // matches, replaceAll returns the whole page unchanged and the get that follows fails.
            String page = get(ComponentRenderTagTest.homePage(server).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
            // The login form's action is taken from the login page and posted to directly.
            HttpURLConnection con = (HttpURLConnection) new URL(base + page.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            // Redirects are not followed, so that the 302 and its Location can be checked. The
            // default CookieManager keeps the session cookie from this response for every later
            // request.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            // Writing to the output stream turns the request into a POST carrying the form fields.
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, con.getResponseCode());
            page = get(con.getHeaderField("Location"));
            Matcher pickUrl = Pattern.compile("<a href=\"([^\"]*)\">pick Berlin</a>").matcher(page);
            assertTrue(page, pickUrl.find());
            // Before any action runs, WeatherPortlet has no "weather" render parameter and prints
            // "none".
            assertTrue(page, page.contains("weather: none"));

            // Following the action URL runs pickCity. The target can only show "sunny in Berlin"
            // if "Berlin" crossed the wire into its city parameter.
            page = get(pickUrl.group(1));
            assertTrue(page, page.contains("weather: sunny in Berlin"));
        } finally {
            // Sits in finally, so the server also stops when an assertion fails.
            server.stop();
        }
    }

    /**
     * Scheme, host and the port the server actually bound. It is prefixed to paths that begin with
     * "/".
     */
    private String base;

    /**
     * Asserts a 200, with the URL as the failure message. The Scanner's "\A" delimiter reads the
     * whole body as a single token, and an empty body makes next() throw.
     */
    private String get(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        assertEquals(url, 200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    public static PortletDescriptor portlet(Server server, String name, Class<?> portletClass) throws Exception {
        // Each portlet gets its own application at "/" plus its name, backed by a new temporary
        // directory.
        PortalLauncher.startPortletApplication(server, "/" + name, Files.createTempDirectory(name).toString());
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION, portletClass.getName());
        portlet.setActive(true);
        // Points the portlet at "/wires.wsdl", the action file location through which its stored
        // actions count as communication endpoints.
        portlet.setPreference("com.ibm.portal.propertybroker.wsdllocation", Collections.singletonList("/wires.wsdl"));
        portlet.store();
        return portlet;
    }

    /** Places the portlet on the home page, viewable by signed-in users too: its window. */
    public static ComponentInstance placeOnHomePage(PortletDescriptor portlet) throws Exception {
        ComponentInstance window = ComponentRenderTagTest.placeOnHomePage(portlet);
        // Finds the ACTION_SET_USER role on the protected resource of the portlet's descriptor and
        // links all authenticated users to it. Without this link, wpsadmin would not see the
        // portlet once signed in.
        RoleInstance role = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null)).find(
            ((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                .findByExternalResource(portlet.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null))
            .create(ObjectIDConstants.ALL_AUTHENTICATED_USERS, role.getObjectID()).store();
        return window;
    }

    /** Stores the portlet's standard action with one parameter "city" of the given direction; answers it as stored. */
    public static ActionStub action(ObjectID portlet, String name, String direction) throws Exception {
        ActionStub action = new ActionStub();
        action.setCpid(portlet);
        action.setActionName(name);
        action.setPortletActionType("STANDARD_PORTLET_ACTION");
        action.setActiveOnStartup(true);
        ParameterStub parameter = DatastoreCommunicationEndpointLoaderTest.parameter(portlet, "city", direction);
        parameter.setParameterName("city");
        parameter.getProperty().setNamespace("urn:weather");
        // The output is bound as a render parameter because CitiesPortlet hands over the city with
        // setRenderParameter. The input is bound as a request parameter because WeatherPortlet
        // reads it with getParameter.
        parameter.setInvocationBindingType("OUT".equals(direction) ? "RENDER_PARAMETER" : "REQUEST_PARAMETER");
        action.setParameters(new ParameterStub[] { parameter });
        // The actions are read back after storing so that the returned stub carries the stored
        // GUIDs of the parameter and its property, which the wire rows use. Index 0 is the one
        // action each portlet gets in these tests.
        CommandUtils.storeActions(null, portlet, new ActionStub[] { action }, false);
        return CommandUtils.queryActions(null, portlet, false)[0];
    }

    /** Its action, named in its action URL, sets the city as a render parameter: the action's output. */
    public static class CitiesPortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            PortletURL url = response.createActionURL();
            // Names the action under the property broker's key, so the action filter can tell
            // which stored action this URL runs.
            url.setParameter("com.ibm.portal.propertybroker.action", "pickCity");
            response.getWriter().print("<a href=\"" + url + "\">pick Berlin</a>");
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) {
            // This value is always "Berlin"; it becomes the output that the wire carries.
            response.setRenderParameter("city", "Berlin");
        }
    }

    /** Its action shows the weather of the city parameter it is given. */
    public static class WeatherPortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            // Null until an action has set the parameter, which is shown as "none".
            String weather = request.getParameter("weather");
            response.getWriter().print("weather: " + (weather == null ? "none" : weather));
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) {
            // Any other action request sets no render parameter, so the page keeps showing "none".
            if ("showWeather".equals(request.getParameter("com.ibm.portal.propertybroker.action"))) {
                response.setRenderParameter("weather", "sunny in " + request.getParameter("city"));
            }
        }
    }
}
