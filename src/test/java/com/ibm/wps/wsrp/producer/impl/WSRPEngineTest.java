/*
 * Starts one embedded Jetty portal for the whole class and stores two portlets, of which only
 * Weather is offered over WSRP. It then deploys a portlet application whose portlet.xml names
 * WeatherPortlet, and adds MarkupEndpoint to the portal's web application. Tests either call the
 * WSRPEngine singleton directly or go over HTTP through MarkupEndpoint. MarkupEndpoint runs
 * setEndpointContext, initCookie, an optional performBlockingInteraction and getMarkup, in that
 * order. setEndpointContext puts proxies into the shared ServletEndpointContextHolder that hand
 * the engine the servlet, request and response of the call. The static server and the offered
 * instance are shared by every test and by the endpoint.
 */
package com.ibm.wps.wsrp.producer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.wsrp.producer.util.ServletEndpointContextHolder;
import com.ibm.wps.wsrp.util.HandleUtils;
import com.ibm.wps.wsrp.util.WSRPWebServicesFault;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Scanner;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.server.ServletEndpointContext;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.types.StateChange;
import oasis.names.tc.wsrp.v1.types.UploadContext;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._getServiceDescription;
import oasis.names.tc.wsrp.v1.types._initCookie;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The WSRP producer as a consumer meets it: the service description lists the portlets that the
 * portal offers over WSRP; markup is given only to a consumer that has initialized its cookie, and
 * is what the portlet of the started portlet application renders.
 */
public class WSRPEngineTest {

    /**
     * Started once in startPortal and stopped in stopPortal. Its port is chosen at start, so each
     * HTTP test reads it back from the first connector.
     */
    private static Server server;

    /**
     * The stored Weather instance; its object id gives the portlet handle that every test and
     * MarkupEndpoint use. It is static because the static nested MarkupEndpoint reads it.
     */
    private static PortletInstance offered;

    /**
     * Runs once before all tests, since the portal, its store and the deployed application are
     * shared by them.
     */
    @BeforeClass
    public static void startPortal() throws Exception {
        // Sends Derby's error log under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 leaves the choice of a free port to the system.
        server = PortalLauncher.start(0, "memory:wsrpengine", "src/main/webapp");
        // Weather is stored as offered and Stocks as not offered, so the service description test
        // expects exactly one portlet.
        offered = storedInstance("Weather", true);
        storedInstance("Stocks", false);
        // The portlet application is a temporary directory that holds only WEB-INF/portlet.xml.
        Path app = Files.createTempDirectory("weather");
        Files.createDirectories(app.resolve("WEB-INF"));
        // Declares WeatherPortlet with text/html in VIEW mode only and the title "Weather report",
        // which serviceDescriptionListsTheOfferedPortlet checks.
        Files.write(app.resolve("WEB-INF/portlet.xml"), ("<portlet-app><portlet><portlet-name>Weather</portlet-name>"
            + "<portlet-class>" + WeatherPortlet.class.getName() + "</portlet-class>"
            + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
            + "<portlet-info><title>Weather report</title></portlet-info></portlet></portlet-app>").getBytes("UTF-8"));
        // The context root /Weather matches the one that storedInstance("Weather") stored as "/" +
        // name.
        PortalLauncher.startPortletApplication(server, "/Weather", app.toString());
        // the SOAP host's markup endpoint in the portal's web application
        ((WebAppContext) ((ContextHandlerCollection) server.getHandler()).getHandlers()[0])
            .addServlet(new ServletHolder(new MarkupEndpoint()), "/wsrp/markup");
    }

    /**
     * Stops the shared server once, after the last test.
     */
    @AfterClass
    public static void stopPortal() throws Exception {
        server.stop();
    }

    @Test
    public void serviceDescriptionListsTheOfferedPortlet() throws Exception {
        // The English locale matches the English title that storedInstance stores.
        _getServiceDescription request = new _getServiceDescription();
        request.setDesiredLocales(new String[] { "en" });
        ServiceDescription description = WSRPEngine.getInstance().getServiceDescription(request);

        PortletDescription[] portlets = description.getOfferedPortlets();
        assertNotNull(portlets);
        // Stocks is stored with the offered flags false, so only Weather is counted.
        assertEquals(1, portlets.length);
        // The handle is built from the object id the same way the endpoint builds it for
        // getMarkup.
        assertEquals(HandleUtils.makeHandleFromOid(offered.getObjectID()), portlets[0].getPortletHandle());
        // The stored English title ("Weather" + " report") and the portlet.xml title read the
        // same, so this check holds whichever of the two the engine reports.
        assertEquals("Weather report", portlets[0].getTitle().getValue());
    }

    /** A consumer that has not called initCookie in its HTTP session gets the InvalidCookie fault. */
    @Test
    public void markupBeforeInitCookieIsRefused() throws Exception {
        // No servlet or response, and a bare Jetty Request on which initCookie has never run.
        setEndpointContext(null, new Request(null, null), null);
        _getMarkup markup = new _getMarkup();
        PortletContext portlet = new PortletContext();
        portlet.setPortletHandle(HandleUtils.makeHandleFromOid(offered.getObjectID()));
        markup.setPortletContext(portlet);
        // Markup params stay unset; the test expects the cookie fault rather than any other.
        markup.setRuntimeContext(new RuntimeContext());
        try {
            WSRPEngine.getInstance().getMarkup(markup);
            // Reached only if getMarkup returns without a fault.
            fail();
        } catch (WSRPWebServicesFault fault) {
            // Both the fault code's local part and the message id at the start of the fault string
            // are checked.
            assertEquals("InvalidCookie", fault.getFaultCode().getLocalPart());
            assertTrue(fault.getFaultString(), fault.getFaultString().startsWith("WSRP1103E"));
        }
    }

    /** A consumer that has initialized its cookie gets the markup that the portlet renders in view mode. */
    @Test
    public void markupOfTheOfferedPortlet() throws Exception {
        // The empty query has no parameter names, so the endpoint skips the blocking interaction.
        // city is then null, and getPortletName gives "Weather" from portlet.xml.
        assertEquals("<p>Rain at noon, says Weather</p>", markup(""));
    }

    /**
     * The consumer's blocking interaction runs the portlet's action with the form's parameters; the
     * navigational state it answers gives the render parameters that the action set to the markup.
     */
    @Test
    public void actionOfTheOfferedPortletSetsTheMarkupsRenderParameters() throws Exception {
        // "?city=Oslo" becomes the form parameter city=Oslo. processAction's last branch copies it
        // into a render parameter, and the navigational state carries it into getMarkup, which
        // prints " in Oslo".
        assertEquals("<p>Rain at noon in Oslo, says Weather</p>", markup("?city=Oslo"));
    }

    /** The consumer gets the location of the action's redirect, not the producer's resource URL of it. */
    @Test
    public void redirectOfTheActionIsAnsweredWithItsLocation() throws Exception {
        // The container decodes the query into the redirect parameter. processAction sends the
        // redirect, and the endpoint prints its URL and returns without calling getMarkup.
        assertEquals("redirect http://example.org/rain", markup("?redirect=http%3A%2F%2Fexample.org%2Frain"));
    }

    /** Two files uploaded with the action reach the portlet as one multipart body framed by the boundary of its content type. */
    @Test
    public void uploadsOfTheActionReachThePortletAsOneMultipartBody() throws Exception {
        // Two upload contexts, each holding "Bergen", are sent. If the body's first line is "--"
        // plus the boundary from the content type, city becomes "Bergen"; otherwise city becomes
        // the content type and the markup shows that instead.
        assertEquals("<p>Rain at noon in Bergen, says Weather</p>", markup("?upload=Bergen"));
    }

    /** The producer's service WSDL gives each of its four ports the SOAP address built from the request. */
    @Test
    public void serviceWsdlNamesTheAddressOfEachPort() throws Exception {
        // The port chosen when the portal started.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // The delimiter \A matches only at the start of input, so next() returns the whole WSDL as
        // one token.
        String wsdl = new Scanner(new URL("http://localhost:" + port + "/wps/wsdl/ibm_wsrp_service.wsdl").openStream(), "UTF-8")
            .useDelimiter("\\A").next();
        // Four location attributes with the built address split the text into five pieces, since
        // the WSDL goes on after the last one. The WSDL is passed as the message so a failure
        // shows it.
        assertEquals(wsdl, 5, wsdl.split("location=\"http://localhost:" + port + "/wps/wsrp\"").length);
        // The bindings import keeps its relative location, and no text containing _url@ is left.
        assertTrue(wsdl, wsdl.contains("location=\"wsrp_v1_bindings.wsdl\"") && !wsdl.contains("_url@"));
    }

    /**
     * Sends a GET to MarkupEndpoint with an already URL-encoded query and returns the whole
     * response body.
     */
    private static String markup(String query) throws Exception {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // HttpURLConnection.getInputStream throws an IOException on an error status, so a failing
        // endpoint makes the test fail with that exception.
        HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/wsrp/markup" + query).openConnection();
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * The markup endpoint as the JAX-RPC host runs it: initCookie, for a query parameter the
     * blocking interaction with it as form parameter, then getMarkup in view mode.
     */
    public static class MarkupEndpoint extends HttpServlet {
        /**
         * Order matters here: the endpoint context is set first so the engine calls see this
         * request. initCookie must come before getMarkup, as markupBeforeInitCookieIsRefused
         * shows.
         */
        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            setEndpointContext(this, request, response);
            WSRPEngine.getInstance().initCookie(new _initCookie());
            _getMarkup markup = new _getMarkup();
            PortletContext portlet = new PortletContext();
            portlet.setPortletHandle(HandleUtils.makeHandleFromOid(offered.getObjectID()));
            markup.setPortletContext(portlet);
            RuntimeContext runtime = new RuntimeContext();
            // The same runtime context goes to the interaction and to getMarkup, so both address
            // the same user authentication and instance key.
            runtime.setUserAuthentication("wsrp:none");
            runtime.setPortletInstanceKey("1");
            markup.setRuntimeContext(runtime);
            // One MarkupParams object is shared by the interaction and by markup. Setting its
            // navigational state later therefore still reaches getMarkup, although setMarkupParams
            // was already called.
            MarkupParams params = new MarkupParams();
            params.setMimeTypes(new String[] { "text/html" });
            params.setMode("wsrp:view");
            params.setWindowState("wsrp:normal");
            params.setLocales(new String[] { "en" });
            markup.setMarkupParams(params);
            // Only the first parameter name is used; each getParameterNames call returns a fresh
            // enumeration. name is null when the URL has no query.
            String name = request.getParameterNames().hasMoreElements() ? request.getParameterNames().nextElement() : null;
            if (name != null) {
                _performBlockingInteraction action = new _performBlockingInteraction();
                action.setPortletContext(portlet);
                action.setRuntimeContext(runtime);
                action.setMarkupParams(params);
                InteractionParams interaction = new InteractionParams();
                // The interaction may not change the portlet's persistent state; only render
                // parameters come back.
                interaction.setPortletStateChange(StateChange.readOnly);
                NamedString form = new NamedString();
                form.setName(name);
                // The value has already been decoded by the container, for example "Oslo" or the
                // redirect URL.
                form.setValue(request.getParameter(name));
                interaction.setFormParameters(new NamedString[] { form });
                if (name.equals("upload")) {
                    UploadContext file = new UploadContext();
                    file.setMimeType("text/plain");
                    file.setUploadData(form.getValue().getBytes("UTF-8"));
                    // The same UploadContext appears twice, so the portlet's body gets two parts
                    // with the same data and MIME type.
                    interaction.setUploadContexts(new UploadContext[] { file, file });
                }
                action.setInteractionParams(interaction);
                BlockingInteractionResponse answer = WSRPEngine.getInstance().performBlockingInteraction(action);
                // On a redirect, the URL is the whole answer and no markup is fetched.
                if (answer.getRedirectURL() != null) {
                    response.getWriter().print("redirect " + answer.getRedirectURL());
                    return;
                }
                // Copies the render parameters that the action set, as navigational state, into
                // the shared params read by getMarkup.
                params.setNavigationalState(answer.getUpdateResponse().getNavigationalState());
            }
            response.getWriter().print(WSRPEngine.getInstance().getMarkup(markup).getMarkupContext().getMarkupString());
        }
    }

    /** The endpoint context that the JAX-RPC host hands over: the servlet, request and response of the SOAP call. */
    static void setEndpointContext(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) {
        // getProperty returns the servlet for "transport.http.servlet", the response for
        // "transport.http.servletResponse", and the request for any other key. Every other method
        // returns null.
        final MessageContext context = (MessageContext) Proxy.newProxyInstance(WSRPEngineTest.class.getClassLoader(), new Class[] { MessageContext.class },
            (p, m, args) -> !m.getName().equals("getProperty") ? null : "transport.http.servlet".equals(args[0]) ? servlet
                : "transport.http.servletResponse".equals(args[0]) ? response : request);
        // Every method of the endpoint context proxy returns the MessageContext proxy, so
        // getMessageContext yields it.
        ServletEndpointContextHolder.getInstance().setServletEndpointContext((ServletEndpointContext) Proxy.newProxyInstance(
            WSRPEngineTest.class.getClassLoader(), new Class[] { ServletEndpointContext.class }, (p, m, args) -> context));
    }

    /** A JSR 168 portlet: GenericPortlet renders its view mode. */
    public static class WeatherPortlet extends GenericPortlet {
        /**
         * getPortletName comes from portlet.xml, "Weather" here, and city is a render parameter
         * that only an earlier action sets.
         */
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            String city = request.getParameter("city");
            response.getWriter().print("<p>Rain at noon" + (city == null ? "" : " in " + city) + ", says " + getPortletName() + "</p>");
        }

        /**
         * The branches are checked in order: a redirect parameter wins over upload, and upload
         * wins over city.
         */
        @Override
        public void processAction(ActionRequest request, ActionResponse response) throws IOException {
            if (request.getParameter("redirect") != null) {
                response.sendRedirect(request.getParameter("redirect"));
            } else if (request.getParameter("upload") != null) {
                // Reads only the first line of the body, decoded as UTF-8.
                String first = new BufferedReader(new InputStreamReader(request.getPortletInputStream(), "UTF-8")).readLine();
                String type = request.getContentType();
                // Example: for "multipart/mixed; boundary=B", the text after the first '=' is "B",
                // so the first line must be "--B". If either check fails, the content type itself
                // becomes city and shows up in the markup.
                response.setRenderParameter("city", type.startsWith("multipart/mixed; boundary=")
                    && first.equals("--" + type.substring(type.indexOf('=') + 1)) ? request.getParameter("upload") : type);
            } else {
                // Copies city into the render parameters, or null when the action had no city
                // parameter.
                response.setRenderParameter("city", request.getParameter("city"));
            }
        }
    }

    private static PortletInstance storedInstance(String name, boolean offered) throws Exception {
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName(name + ".war");
        module.setContextRoot("/" + name);
        module.setWebModuleName(name);
        module.setWASDisplayName(name);
        module.setGUID(name + ".war.guid");
        // JSR 168 matches WeatherPortlet, which extends GenericPortlet.
        module.setAPIVersion(PortletAPIVersion.JSR_168);
        module.store();
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
        app.setApplicationName(name);
        app.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName(name);
        servlet.setServletMapping("/" + name + "/*");
        servlet.setServletWebXMLName(name);
        servlet.setActive(true);
        servlet.setMode("html", "view");
        // Both stored portlets, offered or not, point at the WeatherPortlet class.
        servlet.setClassName(WeatherPortlet.class.getName());
        servlet.store();
        PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
        portlet.setPortletName(name);
        portlet.setTitle(Locale.ENGLISH, name + " report");
        portlet.setWspProvided(offered);
        portlet.setActive(true);
        portlet.store();
        PortletInstance instance = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(portlet);
        instance.setWspProvided(offered);
        // The instance is flagged as provided and as offered by the producer with the same value.
        instance.setWspProducerOffered(offered);
        instance.store();
        return instance;
    }
}
