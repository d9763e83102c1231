/*
 * Drives an embedded portal over HTTP from end to end. Two portlets are deployed in the broker's
 * wrapper servlet and placed on the home page, and the admin logs in so both render and register
 * with the broker. A wire is then stored between the registered property and parameter, and
 * following the source's link must change what the target renders. The static helpers
 * placeCooperativePortlet, logIn and get are also used by EncodePropertyTagsTest. Their requests
 * form one session only through the default CookieHandler, so it must be set before logIn and
 * cleared when the test ends.
 */
package com.ibm.wps.pb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyFactory;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.wps.pb.wire.WireImpl;
import com.ibm.wps.pb.wrapper.PortletWrapper;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.ListenerConverter;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Cooperative legacy portlets in their property broker wrapper: the target registers an action
 * with an input parameter, the source an output property of the same type; once the user wires
 * them, the value that the source's action publishes reaches the target's action through the wire.
 */
public class LegacyPropertyBrokerServiceTest {

    /**
     * Property and parameter are both built by port() with this namespace and the type PortType,
     * so both sides describe the same kind of value.
     */
    private static final String NAMESPACE = "http://example.org/harbor";

    @Test
    public void aWireCarriesTheSourcePropertyToTheTargetAction() throws Exception {
        // Derby writes its error log to the file this property names, here under target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the system choose a free port, and connect() later reads the chosen one from
        // the first connector.
        Server server = PortalLauncher.start(0, "memory:legacypb", "src/main/webapp");
        // HttpURLConnection sends cookies only through the default CookieHandler, so without this
        // the login session would be lost between requests.
        CookieHandler.setDefault(new CookieManager());
        try {
            ComponentInstance ferry = placeCooperativePortlet(server, "Ferry", FerryPortlet.class, null);
            ComponentInstance harbor = placeCooperativePortlet(server, "Harbor", HarborPortlet.class, null);
            // The page returned after login is the first render, during which both portlets
            // register with the broker; the tests below depend on that.
            String page = logIn(server);
            // Ferry's session has no "port" yet, so it shows the fallback text.
            assertTrue(page, page.contains("<p>ferry to: nowhere</p>"));
            // the rendered portlets registered their property and action; the user wires them
            User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
            WireImpl wire = new WireImpl();
            wire.setUserId(admin.getObjectID());
            // Both portlets were placed on the home page, so source and target page are the same
            // page.
            wire.setSourcePageId(ferry.getPageInstanceObjectID());
            wire.setTargetPageId(ferry.getPageInstanceObjectID());
            // Harbor publishes the value and Ferry receives it.
            wire.setSourcePortletId(harbor.getPortletInstanceObjectID());
            wire.setTargetPortletId(ferry.getPortletInstanceObjectID());
            wire.setSourceCpid(cpid(harbor));
            wire.setTargetCpid(cpid(ferry));
            // Harbor registered exactly one property, so index 0 is it.
            wire.setSourcePropertyId(((PropertyImpl) PropertyImpl.loadProperties(null, admin, cpid(harbor))[0]).getGuid());
            // Ferry registered exactly one action, sail, with one parameter, so both indexes are
            // 0.
            wire.setTargetParameterId(((ParameterImpl) ActionImpl.loadActions(null, admin, cpid(ferry))[0].getParameters()[0]).getGuid());
            wire.setWireType(0);
            // an action registered without a title is stored with its name as title
            assertEquals("sail", ActionImpl.loadActions(null, admin, cpid(ferry))[0].getTitle());
            // createWires is expected to report success for the single wire.
            assertTrue(WireImpl.createWires(null, admin, new Wire[] {wire}));
            // the stored wire keeps its page-switch setting
            assertTrue(((WireImpl) WireImpl.loadWires(null, admin, ferry.getPageInstanceObjectID())[0]).isImmediatePageSwitch());
            // a copy of the stored wire with another target is another wire, though it keeps the guid
            WireImpl edited = new WireImpl((WireImpl) WireImpl.loadWires(null, admin, ferry.getPageInstanceObjectID())[0]);
            edited.setTargetPortletId(harbor.getPortletInstanceObjectID());
            assertFalse(edited.equals(WireImpl.loadWires(null, admin, ferry.getPageInstanceObjectID())[0]));
            // The send link was written by Harbor during the login render and is reused here.
            Matcher send = Pattern.compile("<a href=\"([^\"]*)\">send</a>").matcher(page);
            assertTrue(page, send.find());
            // Following the link runs Harbor's actionPerformed, which publishes "Bergen". The page
            // returned is the render after that action.
            page = get(server, send.group(1));
            // Ferry can show Bergen only if the wire carried the value into sail's request
            // attribute and the action stored it in the session.
            assertTrue(page, page.contains("<p>ferry to: Bergen</p>"));
        } finally {
            // Resetting the cookie handler in finally keeps this session from leaking into other
            // tests in the same JVM, even when an assertion fails.
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    /** Logs wpsadmin in from the home page (cooperation is for logged-in users) and gives the page he then sees. */
    public static String logIn(Server server) throws Exception {
        String page = ComponentRenderTagTest.homePage(server);
        // The (?s) pattern spans the whole page, so replaceAll leaves only the captured href of
        // the login link.
        String screen = get(server, page.replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
        HttpURLConnection con = connect(server, screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1"));
        // Redirects are not followed so that the Location header of the login response can be read
        // and fetched through get, which checks for status 200.
        con.setInstanceFollowRedirects(false);
        con.setDoOutput(true);
        // With setDoOutput(true), getOutputStream turns the request into a POST carrying the
        // form-encoded credentials.
        con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
        // Reading the header field sends the request and waits for the response.
        return get(server, con.getHeaderField("Location"));
    }

    /**
     * Deploys the application portlet in the property broker's wrapper and places it on the home page;
     * a given JSP is the application's view.jsp, with the portal's tag libraries of the given names.
     */
    public static ComponentInstance placeCooperativePortlet(Server server, String name, Class<?> portletClass, String jsp, String... tlds) throws Exception {
        // A fresh temporary directory serves as the web application's root, so repeated names do
        // not collide.
        Path app = Files.createTempDirectory(name);
        Files.createDirectories(app.resolve("WEB-INF/tld"));
        for (String tld : tlds)
            Files.copy(Paths.get("src/main/webapp/WEB-INF/tld", tld), app.resolve("WEB-INF/tld").resolve(tld));
        // A null JSP leaves no view.jsp, as for portlets that write their view themselves.
        if (jsp != null)
            Files.write(app.resolve("view.jsp"), jsp.getBytes("UTF-8"));
        Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>" + name + "</servlet-name><servlet-class>"
            + PortletWrapper.class.getName() + "</servlet-class><init-param><param-name>c2a-application-portlet-class</param-name>"
            + "<param-value>" + portletClass.getName() + "</param-value></init-param></servlet><servlet-mapping><servlet-name>"
            + name + "</servlet-name><url-pattern>/" + name + "/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
        PortalLauncher.startPortletApplication(server, "/" + name, app.toString());
        // The stored descriptor is looked up by the deployed name, the IBM API version and the
        // wrapper's class name.
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.IBM_API, PortletWrapper.class.getName());
        ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
            .find(portlet.getServletDescriptorObjectID());
        // The listener bit pattern is derived from PortletWrapper's class, and store() persists it
        // on the servlet descriptor.
        servlet.setListeners(ListenerConverter.getBitPattern(PortletWrapper.class));
        servlet.store();
        portlet.setActive(true);
        portlet.store();
        ComponentInstance window = ComponentRenderTagTest.placeOnHomePage(portlet);
        // signed-in users may view it too
        RoleInstance role = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null)).find(
            ((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                .findByExternalResource(portlet.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null))
            .create(ObjectIDConstants.ALL_AUTHENTICATED_USERS, role.getObjectID()).store();
        // The returned window supplies the page and portlet instance ids used for wires, and
        // cpid() derives the descriptor id from it.
        return window;
    }

    /**
     * Maps a window to the descriptor id of its portlet instance. The broker's loadProperties and
     * loadActions are keyed by this id, and so are the wire's cpids.
     */
    private static ObjectID cpid(ComponentInstance window) throws Exception {
        return ((PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
            .find(window.getPortletInstanceObjectID())).getPortletDescriptorObjectID();
    }

    /**
     * A relative href from a page resolves against /wps/portal on the live port; an absolute one
     * replaces the base.
     */
    private static HttpURLConnection connect(Server server, String uri) throws IOException {
        return (HttpURLConnection) new URL(new URL("http://localhost:"
            + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), uri).openConnection();
    }

    public static String get(Server server, String uri) throws IOException {
        HttpURLConnection con = connect(server, uri);
        // getResponseCode sends the request. A status other than 200 fails here, so an error page
        // is never parsed.
        assertEquals(200, con.getResponseCode());
        // The delimiter \A matches only at the start of input, so next() returns the whole body as
        // one token. An empty body makes next() throw NoSuchElementException.
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static PropertyBrokerService broker(PortletAdapter portlet) throws PortletException {
        return (PropertyBrokerService) portlet.getPortletConfig().getContext().getService(PropertyBrokerService.class);
    }

    /**
     * Builds a fresh property named "port" each time; callers pass the direction number that
     * distinguishes Harbor's property from Ferry's parameter.
     */
    static Property port(PortletSettings settings, int direction) throws Exception {
        Property port = PropertyFactory.createProperty(settings);
        port.setName("port");
        port.setType("PortType");
        port.setNamespace(NAMESPACE);
        port.setDirection(direction);
        return port;
    }

    /** Registers its output property; its action publishes a port. */
    public static class HarborPortlet extends PortletAdapter implements ActionListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            try {
                // Registration runs on every render, not once.
                broker(this).registerProperties(request, request.getPortletSettings(), new Property[] {port(request.getPortletSettings(), 42)});
            } catch (Exception e) {
                // doView may throw only PortletException or IOException, so broker errors are
                // wrapped.
                throw new PortletException(e);
            }
            PortletURI uri = response.createURI();
            // Clicking this URI delivers the "send" action to actionPerformed.
            uri.addAction("send");
            response.getWriter().print("<a href=\"" + uri + "\">send</a>");
        }

        /**
         * The action string is not checked, so any action of this portlet publishes the value.
         */
        public void actionPerformed(ActionEvent event) throws PortletException {
            PortletRequest request = event.getRequest();
            try {
                // The value is attached to a newly built property with the same name, type,
                // namespace and direction, not to the instance registered in doView.
                broker(this).changedProperties(request, getPortletConfig(),
                    new PropertyValue[] {PropertyFactory.createPropertyValue(port(request.getPortletSettings(), 42), "Bergen")});
            } catch (Exception e) {
                throw new PortletException(e);
            }
        }
    }

    /** Registers its sail action with a port parameter; the action keeps the port it receives. */
    public static class FerryPortlet extends PortletAdapter implements ActionListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            try {
                PortletSettings settings = request.getPortletSettings();
                Action sail = PropertyFactory.createAction(settings);
                sail.setName("sail");
                // Ferry registers sail anew on each render, as Harbor does with its property.
                sail.setType(Action.SIMPLE_PORTLET_ACTION);
                Parameter port = PropertyFactory.createParameter(port(settings, 41), sail);
                // With the parameter bound to a request attribute, actionPerformed reads the
                // received value with getAttribute under the parameter's name, "port".
                port.setBoundTo(Parameter.BOUND_TO_REQUEST_ATTRIBUTE);
                sail.setParameters(new Parameter[] {port});
                broker(this).registerActions(request, settings, new Action[] {sail});
            } catch (Exception e) {
                throw new PortletException(e);
            }
            // The session keeps the port across renders; null means sail has not run yet.
            Object port = request.getPortletSession().getAttribute("port");
            response.getWriter().print("<p>ferry to: " + (port == null ? "nowhere" : port) + "</p>");
        }

        public void actionPerformed(ActionEvent event) {
            // Only sail stores the value. The attribute name "port" must match the parameter name
            // set in port().
            if ("sail".equals(event.getActionString())) {
                event.getRequest().getPortletSession().setAttribute("port", event.getRequest().getAttribute("port"));
            }
        }
    }
}
