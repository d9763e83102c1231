/*
 * Stubs a ServerContext with a map-backed proxy that returns a fixed host, ports, context path and
 * homes by method name. It resets an AbsoluteUrlContext with default flags and that server, and
 * compares the prefix writePrefix writes. Per-URL flags are given as Boolean, with null meaning
 * the context's own setting. The helper also checks that writePrefix reports the absolute URL
 * kind.
 */
package com.ibm.wps.state.accessors.url;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.parsers.factories.IdentityUrlEncoderDecoder;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * An absolute URL starts with the scheme, host and port of the server (the standard ports left
 * out), the context path and the public or protected home; the flags given for one URL override
 * the context's own.
 */
public class AbsoluteUrlContextTest {

    /**
     * Ports are given as strings; a method not in the map answers null.
     */
    private static ServerContext server(String httpPort, String httpsPort) {
        final Map<String, String> answers = new HashMap<String, String>();
        answers.put("getHostName", "portal.example");
        answers.put("getHostPortHTTP", httpPort);
        answers.put("getHostPortHTTPS", httpsPort);
        answers.put("getContextPath", "/wps");
        answers.put("getHomePublic", "/portal");
        answers.put("getHomeProtected", "/myportal");
        return (ServerContext) Proxy.newProxyInstance(ServerContext.class.getClassLoader(),
            new Class<?>[] { ServerContext.class }, (proxy, method, args) -> answers.get(method.getName()));
    }

    /**
     * Passing null for a flag leaves the choice to the context's own setting, as the cases below
     * show.
     */
    private static String prefix(AbsoluteUrlContext context, Boolean secure, Boolean isProtected) throws Exception {
        StringWriter out = new StringWriter();
        assertEquals(Constants.ABSOLUTE_URL, context.writePrefix(out, secure, isProtected));
        return out.toString();
    }

    @Test
    public void writesSchemeHostPortAndHomeOfTheContextOrOfTheURL() throws Exception {
        AbsoluteUrlContext context = new AbsoluteUrlContext(null);
        // Both context flags false: the default is http with the public home, and the non-standard
        // 10039 is written. When the URL asks for secure and protected, the standard 443 is left
        // out.
        context.reset(false, false, server("10039", "443"), IdentityUrlEncoderDecoder.SINGLETON);
        assertEquals("http://portal.example:10039/wps/portal/", prefix(context, null, null));
        assertEquals("https://portal.example/wps/myportal/", prefix(context, Boolean.TRUE, Boolean.TRUE));

        // Both context flags true: the default is https with the protected home and port 10041.
        // When the URL sets both flags false, it gets http with the standard 80 left out.
        context.reset(true, true, server("80", "10041"), IdentityUrlEncoderDecoder.SINGLETON);
        assertEquals("https://portal.example:10041/wps/myportal/", prefix(context, null, null));
        assertEquals("http://portal.example/wps/portal/", prefix(context, Boolean.FALSE, Boolean.FALSE));
    }
}
