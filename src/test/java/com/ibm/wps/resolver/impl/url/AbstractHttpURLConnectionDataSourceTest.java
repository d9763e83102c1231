/*
 * Reads http: resources from the JDK's HttpServer on loopback through
 * AbstractHttpURLConnectionDataSource. The first test reads twice through one HttpCacheImpl,
 * backed by a CacheOnMap over a HashMap. It checks status, content type, cache scope and decoded
 * text each time, then that only one request reached the server. The second test uses a plain
 * connection whose response names a charset the platform does not know. Both stop the server in
 * finally.
 */
package com.ibm.wps.resolver.impl.url;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.cache.HttpCache;
import com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_SCOPE;
import com.ibm.wps.cache.CacheOnMap;
import com.ibm.wps.resolver.impl.cache.http.HttpCacheImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AbstractHttpURLConnectionDataSourceTest {

    /**
     * An http: data source reads a resource of a server on this machine through the resolver's
     * HTTP cache: its content in the charset the server names, its type and cache scope; the
     * second read is answered by the cache.
     */
    @Test
    public void readsAResourceOfALocalServerThroughTheHttpCache() throws Exception {
        // An atomic counter is used because the handler runs on a server thread, not the test
        // thread.
        final AtomicInteger requests = new AtomicInteger();
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed.xml", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                // ü and ß take two bytes each in UTF-8, so any other decoding would not match.
                final byte[] body = "<feed>gr\u00fc\u00dfe</feed>".getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
                // "public" should come back as CACHE_SCOPE.PUBLIC, and max-age=60 keeps the entry
                // fresh for the second read.
                exchange.getResponseHeaders().set("Cache-Control", "public, max-age=60");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            final URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml");
            // The cache is built once, outside the loop, so both reads share it.
            final HttpCache cache = new HttpCacheImpl(new CacheOnMap<Object, Object>(null, new HashMap<Object, Object>()));
            for (int i = 0; i < 2; i++) {
                // A new data source per pass means only the shared cache links the two reads.
                final AbstractHttpURLConnectionDataSource source = new AbstractHttpURLConnectionDataSource();
                // The connection comes from the cache; the parameter map is empty.
                source.reset(url.toURI(), Collections.<String, String[]>emptyMap(), cache.getConnection(url));
                assertEquals(200, source.getStatus());
                assertEquals("text/xml; charset=UTF-8", source.getContentType());
                assertEquals(CACHE_SCOPE.PUBLIC, source.getCacheScope());
                final StringWriter out = new StringWriter();
                source.write(out);
                assertEquals("<feed>gr\u00fc\u00dfe</feed>", out.toString());
            }
            // One request for two reads shows that the second read was answered by the cache.
            assertEquals(1, requests.get());
        } finally {
            server.stop(0);
        }
    }

    /** A response naming a charset this machine doesn't know is read in the default charset. */
    @Test
    public void readsAResourceWhoseCharsetIsUnknownInTheDefaultCharset() throws Exception {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/note.txt", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // The body is plain ASCII letters, so the expected text holds for an
                // ASCII-compatible default charset.
                final byte[] body = "hello".getBytes("US-ASCII");
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=x-unknown-charset");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            final URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/note.txt");
            final AbstractHttpURLConnectionDataSource source = new AbstractHttpURLConnectionDataSource();
            // A plain connection is used here; no cache takes part.
            source.reset(url.toURI(), Collections.<String, String[]>emptyMap(), (HttpURLConnection) url.openConnection());
            final StringWriter out = new StringWriter();
            source.write(out);
            assertEquals("hello", out.toString());
        } finally {
            server.stop(0);
        }
    }
}
