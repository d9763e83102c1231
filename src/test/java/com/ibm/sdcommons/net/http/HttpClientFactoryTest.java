/*
 * Starts a JDK HttpServer on a free loopback port before each test and drives the sdcommons HTTP
 * client against it: a plain fetch, a redirect, a cookie round trip, the two command classes, and
 * a 404. The root handler serves /page, redirects /moved to it, and answers 404 for every other
 * path. Tests that must see what the client sends add their own contexts to the same server. base
 * is rebuilt in each setup because port 0 gets a new port on each start.
 */
package com.ibm.sdcommons.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.sdcommons.net.http.impl.client.HttpClientCommand;
import com.ibm.sdcommons.net.http.impl.client.jdk.JdkHttpClientCommand;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The discovery commons' HTTP client, as a caller gets it: the factory found by discovery makes a
 * client that fetches a page from a server on this machine.
 */
public class HttpClientFactoryTest {

    private HttpServer server;

    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/moved")) {
                exchange.getResponseHeaders().add("Location", "/page");
                // A length of -1 sends no body, so the exchange is closed by hand, with nothing
                // written.
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            int status = exchange.getRequestURI().getPath().equals("/page") ? 200 : 404;
            // /page gets a 12-byte HTML body and any other path the text missing, both sent with a
            // fixed length.
            byte[] body = (status == 200 ? "<p>found</p>" : "missing").getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void fetchesAPage() throws Exception {
        HttpClientFactory factory = HttpClientFactory.newInstance();
        assertNotNull(factory);
        HttpClient client = factory.createHttpClient();
        HttpClientResult result = client.go(base + "/page");
        assertEquals(200, result.getResponseCode());
        // The client reports the media type without the charset parameter the server sends.
        assertEquals("text/html", result.getContentType());
        // The \A delimiter matches only at the start, so next returns the whole stream as one
        // token.
        java.util.Scanner body = new java.util.Scanner(result.getInputStream(), "UTF-8").useDelimiter("\\A");
        assertEquals("<p>found</p>", body.next());
        client.release(result);
    }

    /** The factory that the system property names, here the one over the JDK's connections, follows a redirect. */
    @Test
    public void theFactoryNamedBySystemPropertyFollowsARedirect() throws Exception {
        // The property, keyed by the factory's class name, selects the implementation that
        // newInstance returns.
        System.setProperty(HttpClientFactory.class.getName(), "com.ibm.sdcommons.net.http.impl.client.adapter.JdkHttpClientFactoryImpl");
        try {
            HttpClientFactory factory = HttpClientFactory.newInstance();
            HttpClientArguments arguments = new HttpClientArguments(new java.net.URI(base + "/moved"));
            // One hop from /moved to /page is needed, within the limit of 5.
            arguments.setMaxRedirects(5);
            HttpClientResult result = factory.createHttpClient().go(arguments);
            assertEquals("com.ibm.sdcommons.net.http.impl.client.adapter.JdkHttpClientFactoryImpl", factory.getClass().getName());
            assertEquals(200, result.getResponseCode());
            assertEquals("<p>found</p>", new java.util.Scanner(result.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        } finally {
            // Cleared in finally so later tests get the discovered factory again.
            System.clearProperty(HttpClientFactory.class.getName());
        }
    }

    /** A request leaves the redirect default of the JVM's other connections as it was. */
    @Test
    public void aRequestLeavesOtherConnectionsFollowingRedirects() throws Exception {
        HttpClient client = HttpClientFactory.newInstance().createHttpClient();
        client.release(client.go(base + "/page"));
        // The static default of HttpURLConnection starts true and must still be true after the
        // client's request.
        assertTrue(java.net.HttpURLConnection.getFollowRedirects());
    }

    /** A cookie that the server gives a lifetime is sent back with the next request. */
    @Test
    public void aCookieWithALifetimeIsSentBack() throws Exception {
        java.util.List<String> sent = new java.util.ArrayList<>();
        // HttpServer picks the longest matching context, so /login and /home reach these handlers
        // and not the root one.
        server.createContext("/login", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "sid=1; Max-Age=60; Path=/");
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.createContext("/home", exchange -> {
            sent.add(exchange.getRequestHeaders().getFirst("Cookie"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        HttpClientFactory factory = HttpClientFactory.newInstance();
        HttpClient client = factory.createHttpClient();
        HttpCookieManager cookies = factory.createCookieManager();
        for (String path : new String[] {"/login", "/home"}) {
            HttpClientArguments arguments = new HttpClientArguments(new java.net.URI(base + path));
            arguments.setCookieManager(cookies);
            client.release(client.go(arguments));
        }
        // Only /home records, so one entry, sid=1, shows the cookie from /login came back once.
        assertEquals("[sid=1]", sent.toString());
    }

    /** A command made with a method, a URL and body bytes sends the bytes, over either client. */
    @Test
    public void aCommandSendsItsBodyBytes() throws Exception {
        java.util.List<String> bodies = new java.util.ArrayList<>();
        server.createContext("/form", exchange -> {
            java.util.Scanner body = new java.util.Scanner(exchange.getRequestBody(), "US-ASCII").useDelimiter("\\A");
            // An empty request body gives no token, so an empty string is recorded.
            bodies.add(body.hasNext() ? body.next() : "");
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        java.net.URI form = new java.net.URI(base + "/form");
        HttpClientCommand command = new HttpClientCommand("POST", form, "q=1".getBytes("US-ASCII"));
        command.run();
        command.release();
        JdkHttpClientCommand jdkCommand = new JdkHttpClientCommand("POST", form, "q=2".getBytes("US-ASCII"));
        jdkCommand.run();
        jdkCommand.release();
        // Both commands ran in order against the same context, so their bodies are recorded in
        // that order.
        assertEquals("[q=1, q=2]", bodies.toString());
    }

    @Test
    public void reportsTheServersStatus() throws Exception {
        HttpClient client = HttpClientFactory.newInstance().createHttpClient();
        // /none matches no special path, so the root handler answers 404.
        assertEquals(404, client.go(base + "/none").getResponseCode());
    }
}
