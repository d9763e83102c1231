/*
 * Runs the resolver's HTTP client against the JDK's HttpServer on loopback. Each test binds a free
 * port, creates an output for that address through HttpFactoryImpl.SINGLETON and configures an
 * HttpGetMethod with a content handler, output, path, parameters and headers. The
 * HttpEntityResponse content handler collects status and body. The server is stopped in finally
 * even when an assertion fails.
 */
package com.ibm.wps.resolver.httpclient;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.wps.resolver.httpclient.methods.HttpEntityResponse;
import com.ibm.wps.resolver.httpclient.methods.HttpGetMethod;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

public class HttpFactoryImplTest {

    /**
     * The resolver's HTTP client sends a GET with its parameters to a server on this machine and
     * hands the answer's status and body to the method's content handler.
     */
    @Test
    public void getsAResourceOfALocalServer() throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 means the system default.
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed.xml", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Echoing the raw query lets the test see how the client encoded its parameter.
                final byte[] body = ("<feed>" + exchange.getRequestURI().getRawQuery() + "</feed>").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml");
                // The fixed length matches the body that is written next.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            // server.getAddress() carries the port the system picked.
            final HttpOutput output = HttpFactoryImpl.SINGLETON.createHttpOutput(server.getAddress(), 0);
            final HttpEntityResponse response = new HttpEntityResponse();
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body of the answer is collected in this stream.
            response.setOutputStream(body);
            final HttpGetMethod get = new HttpGetMethod();
            get.setContentHandler(response);
            get.setHttpOutput(output);
            get.setPath("/feed.xml");
            // The space is sent form-encoded as '+', giving the "q=a+b" checked below.
            get.addParameter("q", "a b");
            get.addHeader("Host", "127.0.0.1");
            // The "Connection: close" header asks the server to end the connection after one
            // answer.
            get.addHeader("Connection", "close");
            get.doRequest(false);
            output.join();
            assertEquals(200, response.getStatusCode());
            // The body is decoded as UTF-8, the encoding the handler used.
            assertEquals("<feed>q=a+b</feed>", body.toString("UTF-8"));
            // The method is closed only after its results have been read.
            get.close();
        } finally {
            // stop(0) stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** A request that does not ask for asynchronous completion has its answer when it returns. */
    @Test
    public void aSynchronousRequestIsAnsweredWhenItReturns() throws Exception {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Length 2 is the byte count of "ok".
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("ok".getBytes("UTF-8"));
                exchange.close();
            }
        });
        server.start();
        try {
            final HttpEntityResponse response = new HttpEntityResponse();
            response.setOutputStream(new ByteArrayOutputStream());
            final HttpGetMethod get = new HttpGetMethod();
            get.setContentHandler(response);
            get.setHttpOutput(HttpFactoryImpl.SINGLETON.createHttpOutput(server.getAddress(), 0));
            get.setPath("/");
            get.addHeader("Host", "127.0.0.1");
            get.addHeader("Connection", "close");
            get.doRequest(false);
            // The status is read straight after doRequest, with no join on the output.
            assertEquals(200, response.getStatusCode());
            get.close();
        } finally {
            server.stop(0);
        }
    }
}
