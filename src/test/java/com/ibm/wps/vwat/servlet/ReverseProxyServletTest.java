/*
 * Boots the portal services over in-memory stores and logs in the admin user of the file registry.
 * It then starts two local servers. A JDK HttpServer acts as the content host and echoes what it
 * receives inside a link to itself. An embedded Jetty server runs ReverseProxyServlet behind a
 * filter that sets the caller subject. The proxy reads a properties file, written here, that
 * defines host t and policy p. Tests pick the target through a Base64 VWAT_HOST cookie and check
 * the status codes and the rewritten body.
 */
package com.ibm.wps.vwat.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.impl.AuthenticationServiceImpl;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.Properties;
import com.ibm.wps.wab.outbound.service.impl.VirtualWebApplicationManager;
import com.ibm.ws.security.auth.RegistryLoginConfiguration;
import com.ibm.ws.wmm.registry.WMMDAFileRegistryImpl;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Base64;
import java.util.EnumSet;
import javax.security.auth.Subject;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reverse proxy servlet forwards a logged-in user's request to the content provider host that
 * the VWAT_HOST cookie names, as the host's policy allows (with the headers it sets, without the
 * proxy's own cookies), and rewrites the host's own URLs in the text it returns to the proxy's, with
 * the host's content type.
 */
public class ReverseProxyServletTest {

    private static HttpServer target;

    private static Server proxy;

    private static String targetHost;

    private static String proxyUrl;

    @BeforeClass
    public static void start() throws Exception {
        // Derby writes its error log to this file, under target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // as the launcher does before the engine servlet starts the services
        new ServiceHelper().initialize(null);
        // Destroying first means init starts with no services running.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        java.util.Properties registrySettings = new java.util.Properties();
        // The admin file is found on the test classpath, and its URL text is passed as
        // wasAdminFileLoc.
        registrySettings.setProperty("wasAdminFileLoc", ReverseProxyServletTest.class.getResource("/config/wmm/xml/wmmWASAdmin.xml").toString());
        WMMDAFileRegistryImpl registry = new WMMDAFileRegistryImpl();
        registry.initialize(registrySettings);
        // The registry is installed before doWASLogin below authenticates the admin user.
        RegistryLoginConfiguration.install(registry);
        AuthenticationServiceImpl login = new AuthenticationServiceImpl();
        login.init(null, new Properties());
        // user is final because the filter's anonymous class captures it, so every proxied request
        // runs as this subject.
        final Subject user = login.doWASLogin("wpsadmin", "wpsadmin", AuthenticationServiceImpl.JAAS_CONFIG_NAME_PORTAL_LTPA, null, null);

        target = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The same host:port string is used in the config URL, the body's links and the cookie.
        targetHost = "127.0.0.1:" + target.getAddress().getPort();
        target.createContext("/", exchange -> {
            // The body carries the method, the path with query, the X-Portal header and the Cookie
            // header. A header that is absent prints as null.
            byte[] body = ("<a href=\"http://" + targetHost + "/app/next.html\">" + exchange.getRequestMethod() + " "
                + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-Portal") + " "
                + exchange.getRequestHeaders().getFirst("Cookie") + "</a>").getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            // Closing the body stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        target.start();

        File config = new File("target/vwa-test.properties");
        try (FileWriter out = new FileWriter(config)) {
            // Host t forwards to the target under policy p. Policy p allows no methods except GET
            // and sets X-Portal: vwa on forwarded requests, which the GET test expects and which
            // makes DELETE fail.
            out.write("host.t.url = http://" + targetHost + "\nhost.t.policies = p\n"
                + "policy.p.methods = none\npolicy.p.methods.except = GET\npolicy.p.request.headers.set.X-Portal = vwa\n");
        }
        proxy = new Server();
        // With no port set, the connector takes a free one, read back through getLocalPort once
        // the server has started.
        ServerConnector connector = new ServerConnector(proxy);
        connector.setHost("127.0.0.1");
        proxy.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        ServletHolder servlet = context.addServlet(ReverseProxyServlet.class, "/*");
        // The servlet is told where the properties file is through this init parameter.
        servlet.setInitParameter(VirtualWebApplicationManager.CONFIG_PARAMETER, config.getAbsolutePath());
        // the application server's security: the request runs as the user of the server login
        context.addFilter(new FilterHolder(new Filter() {
            public void init(FilterConfig filterConfig) {
            }

            public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws java.io.IOException, javax.servlet.ServletException {
                // The subject is cleared in finally, so a pooled Jetty thread does not keep the
                // user for a later request.
                WSSubject.setCallerSubject(user);
                try {
                    chain.doFilter(request, response);
                } finally {
                    WSSubject.setCallerSubject(null);
                }
            }

            public void destroy() {
            }
        }), "/*", EnumSet.of(DispatcherType.REQUEST));
        proxy.setHandler(context);
        proxy.start();
        proxyUrl = "http://127.0.0.1:" + connector.getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Both servers run for the whole class and are stopped only here.
        proxy.stop();
        target.stop(0);
    }

    /**
     * Returns an unconnected request to the proxy; the connection happens when the test reads the
     * response code. The cookie holds host:port in Base64.
     */
    private static HttpURLConnection request(String method, String host, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(proxyUrl + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", "VWAT_HOST=" + Base64.getEncoder().encodeToString(host.getBytes("UTF-8")));
        return c;
    }

    /**
     * read returns -1 at end of stream and, with a non-empty buffer, never 0. Decoding only at the
     * end keeps a multi-byte character whole even when it is split across reads.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void aGetReachesTheHostAndItsUrlsAreRewrittenToTheProxy() throws Exception {
        HttpURLConnection c = request("GET", targetHost, "/app/page.html?x=1");
        assertEquals(200, c.getResponseCode());
        // the host names it "Content-type"
        assertEquals("text/html;charset=utf-8", c.getContentType().replace(" ", "").toLowerCase());
        assertEquals("<a href=\"" + proxyUrl + "/app/next.html\">GET /app/page.html?x=1 vwa null</a>", read(c.getInputStream()));
    }

    /** A method that the policy blocks is refused (405), and so is a host that is not configured (404). */
    @Test
    public void whatThePolicyOrTheModelDoesNotHoldIsRefused() throws Exception {
        assertEquals(405, request("DELETE", targetHost, "/app/page.html").getResponseCode());
        assertEquals(404, request("GET", "127.0.0.1:1", "/app/page.html").getResponseCode());
    }
}
