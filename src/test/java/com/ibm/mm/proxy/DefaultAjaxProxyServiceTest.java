/*
 * Tests for DefaultAjaxProxyService, each run against a throwaway HTTP server on the loopback
 * address that echoes the request method back as plain text. Each test builds a proxy
 * configuration from an inline XML string with DefaultProxyConfigParser, wraps it with a context
 * path and a list of connection filter factories, and checks the status or body of the connection
 * that createConnection returns. The last tests start two small boundary proxies that demand basic
 * credentials. They check that concurrent connections each answer their own proxy with their own
 * user name.
 */
package com.ibm.mm.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;
import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;
import com.ibm.mm.proxy.connection.filter.BasicPolicyValidationFilterFactory;
import com.ibm.mm.proxy.configuration.PassthruProxyParametersImpl;
import com.ibm.mm.proxy.connection.filter.MappingFilterFactory;
import com.ibm.mm.proxy.connection.filter.endpoint.HostConfiguration;
import com.ibm.mm.proxy.connection.filter.endpoint.URLConnectionEndpointFilterFactory;
import com.ibm.mm.proxy.parser.DefaultProxyConfigParser;
import com.ibm.mm.proxy.util.ContextImpl;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The AJAX proxy service forwards a request to a server on this machine through the filter chain
 * of its configuration, as the configuration parser reads it: the mapping must exist, the policy of
 * the target URL must allow the method.
 */
public class DefaultAjaxProxyServiceTest {

    /**
     * Created fresh before every test and stopped after it, so no state carries between tests.
     */
    private HttpServer server;

    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default,
        // so parallel runs do not collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("hello " + exchange.getRequestMethod()).getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            // The declared length equals the body length, so the client reads exactly "hello "
            // plus the method, e.g. "hello GET".
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Reads the chosen port back from the bound address, because the port is only known after
        // create.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    private AjaxProxyService service(String mappingPath) throws Exception {
        // An empty metaData string adds no meta-data elements to the configuration.
        return service(mappingPath, "");
    }

    private AjaxProxyService service(String mappingPath, String metaData) throws Exception {
        // the configuration as the portal's proxy-config.xml gives it: a policy in the default
        // mapping, and the proxy servlet's mapping
        String config = "<proxy-config xmlns=\"http://www.ibm.com/xmlns/prod/sw/http/outbound/proxy-config/2.0\">"
            + "<mapping contextpath=\"/proxy\"/>"
            + "<policy url=\"" + base + "/*\"><actions><method>GET</method></actions>"
            + "<mime-types><mime-type>text/plain</mime-type></mime-types></policy>" + metaData + "</proxy-config>";
        // The chain holds the mapping check, then the policy check, with the endpoint factory
        // last.
        List<HttpURLConnectionFilterFactory> chain = Arrays.<HttpURLConnectionFilterFactory>asList(
            new MappingFilterFactory(), new BasicPolicyValidationFilterFactory(), new URLConnectionEndpointFilterFactory());
        // The context's mapping path is compared against the configuration's contextpath "/proxy",
        // which is why passing "/other" makes a request miss.
        return new DefaultAjaxProxyService(new ContextImpl(mappingPath, new HashMap<String, Object>()), chain,
            new DefaultProxyConfigParser().parse(new ByteArrayInputStream(config.getBytes("UTF-8")), null));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        // Loops until read returns -1 at end of stream, copying only the n bytes actually filled
        // into the 512-byte buffer.
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void forwardsAnAllowedRequest() throws Exception {
        HttpURLConnection conn = service("/proxy").createConnection(new URL(base + "/data"));
        conn.setRequestMethod("GET");
        conn.connect();
        assertEquals(200, conn.getResponseCode());
        assertEquals("hello GET", read(conn.getInputStream()));
    }

    @Test
    public void forwardsARequestWithNoRetriesConfigured() throws Exception {
        // each connect that does not reach the target gives its connection lease back
        HttpURLConnection conn = service("/proxy", "<meta-data><name>retries</name><value>0</value></meta-data>")
            .createConnection(new URL(base + "/data"));
        // No method is set, and HttpURLConnection defaults to GET, so the echo is expected to read
        // "hello GET".
        conn.connect();
        assertEquals(200, conn.getResponseCode());
        assertEquals("hello GET", read(conn.getInputStream()));
    }

    @Test
    public void refusesAMethodThePolicyDoesNotAllow() throws Exception {
        HttpURLConnection conn = service("/proxy").createConnection(new URL(base + "/data"));
        conn.setRequestMethod("DELETE");
        conn.connect();
        // The policy lists only GET among its actions, so a DELETE is expected to be answered with
        // 403 rather than forwarded.
        assertEquals(403, conn.getResponseCode());
    }

    @Test
    public void forwardsToAPolicyUrlThatEndsInASlash() throws Exception {
        // The policy url is base + "/" with no wildcard, and the request targets exactly that URL.
        // The chain has no mapping factory, so only the policy and endpoint steps apply.
        String config = "<proxy-config xmlns=\"http://www.ibm.com/xmlns/prod/sw/http/outbound/proxy-config/2.0\">"
            + "<mapping contextpath=\"/proxy\"/><policy url=\"" + base + "/\"><actions><method>GET</method></actions>"
            + "<mime-types><mime-type>text/plain</mime-type></mime-types></policy></proxy-config>";
        HttpURLConnection conn = new DefaultAjaxProxyService(new ContextImpl("/proxy", new HashMap<String, Object>()),
            Arrays.<HttpURLConnectionFilterFactory>asList(new BasicPolicyValidationFilterFactory(), new URLConnectionEndpointFilterFactory()),
            new DefaultProxyConfigParser().parse(new ByteArrayInputStream(config.getBytes("UTF-8")), null)).createConnection(new URL(base + "/"));
        conn.connect();
        assertEquals(200, conn.getResponseCode());
    }

    @Test(expected = AjaxProxyConfigurationException.class)
    public void refusesAConfigurationTheSchemaRefuses() throws Exception {
        // The closing tag proxy-configuration does not match the opening proxy-config, so parsing
        // is expected to throw AjaxProxyConfigurationException.
        String config = "<proxy-config xmlns=\"http://www.ibm.com/xmlns/prod/sw/http/outbound/proxy-config/2.0\">"
            + "<mapping contextpath=\"/proxy\"/></proxy-configuration>";
        new DefaultProxyConfigParser().parse(new ByteArrayInputStream(config.getBytes("UTF-8")), null);
    }

    @Test
    public void sendsAHostOutsideTheNonProxyHostsThroughThePassthruProxy() throws Exception {
        // No port is given, only a passthru host and a nonProxyHosts pattern of *.example.com.
        String config = "<proxy-config xmlns=\"http://www.ibm.com/xmlns/prod/sw/http/outbound/proxy-config/2.0\">"
            + "<meta-data><name>passthru_host</name><value>127.0.0.1</value></meta-data>"
            + "<meta-data><name>passthru_nonProxyHosts</name><value>*.example.com</value></meta-data></proxy-config>";
        AjaxProxyConfiguration proxyConfig = new DefaultProxyConfigParser().parse(new ByteArrayInputStream(config.getBytes("UTF-8")), null);
        URL url = new URL("http://myexample.com/data");
        // myexample.com lacks the dot before example.com, so it does not match *.example.com and
        // the host is expected to go through the passthru proxy.
        assertTrue(new HostConfiguration(url, new PassthruProxyParametersImpl(url, null, proxyConfig.getRootMapping())).usingProxy());
    }

    /** A boundary proxy that asks for basic credentials and answers with the user name they give. */
    private static HttpServer boundaryProxy() throws Exception {
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            String credentials = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
            if (credentials == null) {
                // With no credentials, the proxy answers 407 with a Basic challenge and no body
                // (length -1), so a client must retry with Proxy-Authorization.
                exchange.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"boundary\"");
                exchange.sendResponseHeaders(407, -1);
                exchange.close();
                return;
            }
            // substring(6) skips the six characters of "Basic ", the rest is Base64 of
            // "user:password", and split(":")[0] keeps only the user name, which becomes the body.
            byte[] body = new String(Base64.getDecoder().decode(credentials.substring(6)), "UTF-8").split(":")[0].getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        proxy.start();
        return proxy;
    }

    /**
     * Points the passthru proxy at the given boundary proxy's port with the given user. Every
     * request to target.test is meant to reach that proxy, which answers it itself.
     */
    private static HttpURLConnection throughBoundaryProxy(HttpServer proxy, String user) throws Exception {
        String config = "<proxy-config xmlns=\"http://www.ibm.com/xmlns/prod/sw/http/outbound/proxy-config/2.0\">"
            + "<mapping contextpath=\"/proxy\"/><policy url=\"http://target.test/*\"><actions><method>GET</method></actions>"
            + "<mime-types><mime-type>text/plain</mime-type></mime-types></policy>"
            + "<meta-data><name>passthru_host</name><value>127.0.0.1</value></meta-data>"
            + "<meta-data><name>passthru_port</name><value>" + proxy.getAddress().getPort() + "</value></meta-data>"
            + "<meta-data><name>passthru_username</name><value>" + user + "</value></meta-data>"
            + "<meta-data><name>passthru_password</name><value>secret</value></meta-data></proxy-config>";
        return new DefaultAjaxProxyService(new ContextImpl("/proxy", new HashMap<String, Object>()),
            Arrays.<HttpURLConnectionFilterFactory>asList(new BasicPolicyValidationFilterFactory(), new URLConnectionEndpointFilterFactory()),
            new DefaultProxyConfigParser().parse(new ByteArrayInputStream(config.getBytes("UTF-8")), null)).createConnection(new URL("http://target.test/data"));
    }

    @Test
    public void answersABoundaryProxyWithTheCredentialsOfItsOwnConnection() throws Exception {
        // Each proxy echoes the user name from the credentials it receives, so the body shows
        // which credentials a connection used.
        HttpServer proxyOfAlice = boundaryProxy();
        HttpServer proxyOfBob = boundaryProxy();
        try {
            HttpURLConnection conn = throughBoundaryProxy(proxyOfAlice, "alice");
            conn.connect();
            // meanwhile another request connects through a proxy with other credentials
            Thread other = new Thread(() -> {
                try {
                    throughBoundaryProxy(proxyOfBob, "bob").connect();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            other.start();
            // Joining ensures the other connection, with different credentials, has fully run
            // before the first connection's response is read.
            other.join();
            // Only now is the first response read, so the body must still name the first
            // connection's user even after the other connection ran.
            assertEquals("alice", read(conn.getInputStream()));
        } finally {
            // Clears any JVM-wide default Authenticator that connecting through the proxies may
            // have installed, so it cannot affect later tests.
            Authenticator.setDefault(null);
            proxyOfAlice.stop(0);
            proxyOfBob.stop(0);
        }
    }

    @Test
    public void refusesAnUnknownMapping() throws Exception {
        // The context path "/other" matches no mapping in the configuration, so the request is
        // expected to be refused with 403.
        HttpURLConnection conn = service("/other").createConnection(new URL(base + "/data"));
        conn.connect();
        assertEquals(403, conn.getResponseCode());
    }
}
