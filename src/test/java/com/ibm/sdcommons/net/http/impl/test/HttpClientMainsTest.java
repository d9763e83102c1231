/*
 * One loopback HttpServer, started once for the class, answers every path with a 200 HTML body.
 * Each test runs one of the client mains with the server's URL while System.out is swapped for a
 * buffer, then checks the printed status and header lines.
 */
package com.ibm.sdcommons.net.http.impl.test;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The discovery commons' HTTP client mains, each run with the URL of a server on this machine: the
 * client (send and receive), its streaming of the body, and its command loop each print the
 * answer's status, and the streaming ones its content type and length.
 */
public class HttpClientMainsTest {

    private static HttpServer server;

    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<p>found</p>".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            // The body is 12 bytes, the length the streaming mains are expected to print as
            // Content-Length=12.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The root context serves /page.html, since it takes every path.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private interface Main {
        /**
         * Lets a static main that declares any Exception be passed as a method reference.
         */
        void run(String[] args) throws Exception;
    }

    private static String output(Main main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush keeps the buffer current with each println.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            main.run(new String[] {url});
        } finally {
            // Restored in finally so a failing main does not leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        return bytes.toString("UTF-8");
    }

    @Test
    public void theClientFetchesTheUrl() throws Exception {
        String out = output(HttpClientTest::main);
        // Both the connection line with the exact URL and the 200 status must appear in the
        // output.
        assertTrue(out, out.contains("Connecting to \"" + url + "\" [1]") && out.contains("response code=200"));
    }

    @Test
    public void theStreamingClientReadsTheBody() throws Exception {
        String out = output(HttpClientStreamingTest::main);
        assertTrue(out, out.contains("response code=200") && out.contains("Content-Type=text/html")
            && out.contains("charset=UTF-8") && out.contains("Content-Length=12"));
    }

    @Test
    public void theCommandLoopReadsTheBody() throws Exception {
        String out = output(HttpClientLoopStreamingTest::main);
        assertTrue(out, out.contains("response code=200") && out.contains("Content-Length=12"));
    }
}
