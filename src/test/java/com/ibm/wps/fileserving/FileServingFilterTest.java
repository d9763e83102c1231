/*
 * Builds the servlet objects from java.lang.reflect proxies whose handlers answer only the methods
 * the filter is expected to call, initialises one filter with a context listing two servlets'
 * mappings, then runs it once per request. Each run records in a one-element array which of three
 * outcomes happened: the chain was called, a dispatcher was used, or a redirect was sent. The
 * asserts cover an unmapped path, a mapped path and a path with a dot segment.
 */
package com.ibm.wps.fileserving;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/** The file serving filter as the container runs it in front of a web application whose portal servlet is at /portal/*. */
public class FileServingFilterTest {
    /**
     * Builds a proxy implementing just the one interface; type.cast gives a typed result without
     * an unchecked cast.
     */
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
    }

    /** What the filter did with a request for the URI: "chain", "forward <path>?<query>" or "redirect <url>". */
    private static String filter(FileServingFilter filter, String uri, String query) throws Exception {
        // Lambdas can capture only effectively final locals, so the outcome goes in an array slot;
        // it stays null if no recording handler runs.
        String[] done = new String[1];
        // Any other request method answers null, and a proxy method with a primitive return type
        // would then throw NullPointerException.
        HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getRequestURI": return uri;
                case "getContextPath": return "/wps";
                case "getQueryString": return query;
                // Records the path given to getRequestDispatcher plus the query of the request
                // passed to whichever dispatcher method runs, always with the word "forward".
                case "getRequestDispatcher": return proxy(RequestDispatcher.class, (p2, m2, a2) ->
                    done[0] = "forward " + a[0] + "?" + ((HttpServletRequest) a2[0]).getQueryString());
                default: return null;
            }
        });
        // encodeRedirectURL returns its argument unchanged, so the recorded redirect is exactly
        // the URL the filter built.
        HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) ->
            "encodeRedirectURL".equals(m.getName()) ? a[0] : "sendRedirect".equals(m.getName()) ? done[0] = "redirect " + a[0] : null);
        filter.doFilter(request, response, (req, resp) -> done[0] = "chain");
        return done[0];
    }

    @Test
    public void unmappedPathsGoToThePortalServlet() throws Exception {
        ServletRegistration portal = proxy(ServletRegistration.class, (p, m, a) -> Arrays.asList("/portal/*"));
        ServletRegistration login = proxy(ServletRegistration.class, (p, m, a) -> Arrays.asList("/login"));
        Map<String, ServletRegistration> servlets = new HashMap<>();
        servlets.put("portal", portal);
        servlets.put("login", login);
        ServletContext context = proxy(ServletContext.class, (p, m, a) -> "getServletRegistrations".equals(m.getName()) ? servlets : null);
        FileServingFilter filter = new FileServingFilter();
        filter.init(proxy(FilterConfig.class, (p, m, a) -> "getServletContext".equals(m.getName()) ? context : null));
        // "/wps/Home/news" minus the context path "/wps" is "/Home/news", which matches no
        // mapping, so it goes under "/portal" with the query "x=1" kept.
        assertEquals("forward /portal/Home/news?x=1", filter(filter, "/wps/Home/news", "x=1"));
        // "/login" is the login servlet's exact mapping, so the request passes down the chain.
        assertEquals("chain", filter(filter, "/wps/login", null));
        // The "." segment makes the filter redirect to the normalised "/wps/Home" with the query
        // appended.
        assertEquals("redirect /wps/Home?x=1", filter(filter, "/wps/./Home", "x=1"));
    }
}
