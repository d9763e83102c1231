/*
 * Starts the portal services once over in-memory stores and the extension registry, then runs
 * engine request filters on proxied requests with a lambda as the filter chain. The run helpers
 * record which request reaches the chain and put an entry into the request's cache from inside it.
 * They can also capture the virtual portal ID the service reports while the chain runs, so each
 * test can check what a filter did before or after the chain. The substitution test builds its own
 * request and response proxies, because it needs URL parts and has to catch the redirect.
 */
package com.ibm.wps.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.ServerInfoHome;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.filter.StateCleanup;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.Properties;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.ServletRequest;
import javax.servlet.FilterConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/** The engine's request filters, started over the portal's services, each run on a request. */
public class EngineFiltersTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The data source, the member manager and the extension registry are bound before
        // ServiceManager.init, which looks them up.
        LocalDataStore.bind("memory:wps-filters", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-filters-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
    }

    /** A request with the given Accept-Language header and its own attributes. */
    private static HttpServletRequest request(String acceptLanguage) {
        // Each proxied request gets its own attribute map, so attributes set in one test are not
        // seen by another.
        Map<Object, Object> attributes = new HashMap<>();
        // Only the five named methods answer. The server name is fixed to the host the virtual
        // portal test registers, and everything else returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, m, args) -> {
                switch (m.getName()) {
                    case "getServerName": return "sales.example.com";
                    case "getHeader": return "Accept-Language".equals(args[0]) ? acceptLanguage : null;
                    case "getAttribute": return attributes.get(args[0]);
                    case "setAttribute": return attributes.put(args[0], args[1]);
                    case "removeAttribute": return attributes.remove(args[0]);
                    default: return null;
                }
            });
    }

    private static ServletRequest run(Filter filter, ServletRequest request) throws Exception {
        return run(filter, request, null);
    }

    /**
     * Calls init with a null config, then doFilter with a null response. The chain records the
     * request it gets and caches page=home on it. If vp is given, the chain also stores there the
     * virtual portal ID the service reports at that moment.
     */
    private static ServletRequest run(Filter filter, ServletRequest request, Object[] vp) throws Exception {
        // A one-element array, because the lambda can write into a captured array but cannot
        // assign a captured local.
        ServletRequest[] seen = new ServletRequest[1];
        filter.init(null);
        filter.doFilter(request, null, (req, resp) -> {
            seen[0] = req;
            CacheOnRequest.get(req).put("page", "home");
            if (vp != null)
                vp[0] = ((VirtualPortalIdentificationService) ServiceManager.getService(VirtualPortalIdentificationService.class)).getVirtualPortalID(null);
        });
        // This is null if the filter never called the chain.
        return seen[0];
    }

    /** The locale filter hands the chain the request's languages, each followed by the language it falls back to. */
    @Test
    public void localeFilterExpandsTheAcceptedLanguages() throws Exception {
        // "de-CH, en;q=0.5" expands to de_CH, then its fallback de, then en, in that order.
        HttpServletRequest seen = (HttpServletRequest) run(new ExtendedLocaleFilter(), request("de-CH, en;q=0.5"));
        assertEquals(Arrays.asList(new Locale("de", "CH"), Locale.GERMAN, Locale.ENGLISH), Collections.list(seen.getLocales()));
        // getLocale returns the first entry of that list.
        assertEquals(new Locale("de", "CH"), seen.getLocale());
    }

    /** The state cleanup filter runs the chain and then drops what the request cached. */
    @Test
    public void stateCleanupDropsTheRequestsCacheAfterTheChain() throws Exception {
        HttpServletRequest request = request(null);
        // The filter passes the very same request object on, not a wrapper.
        assertSame(request, run(new StateCleanup(), request));
        // The chain put page=home into the cache; it has to be empty again once doFilter returns.
        assertTrue(CacheOnRequest.get(request).isEmpty());
    }

    /** The virtual portal filter identifies the virtual portal of the request's host name for the rest of the chain. */
    @Test
    public void virtualPortalFilterSetsThePortalOfTheHostName() throws Exception {
        // A virtual portal plus a server info of type local virtual portal for sales.example.com,
        // the host request() reports, that refers to the portal's serialized ID.
        VirtualPortalDescriptor portal = ((VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class)).create("sales", "Sales portal");
        portal.store();
        // Server info lives in the release database domain, so its home is asked for with that
        // domain explicitly.
        ServerInfo info = ((ServerInfoHome) ResourceHomeFactory.getResourceHome(ServerInfoHome.class, null, DatabaseDomain.DOMAIN_RELEASE)).create();
        info.setServerType(ServerInfo.TYPE_LOCAL_VIRTUAL_PORTAL);
        info.setHost("sales.example.com");
        info.setReferencedVPContext(IdentificationMgr.getIdentification().serialize(portal.getObjectID()));
        info.store();
        Object[] vp = new Object[1];
        // The ID is read inside the chain, while the filter's identification of the portal is in
        // effect.
        run(new VirtualPortalFilter(), request(null), vp);
        assertEquals(portal.getObjectID(), vp[0]);
    }

    /** With substitution on, the servlet substitution filter sends a logged-in user from the public to the protected portal. */
    @Test
    public void substitutionFilterRedirectsALoggedInUserToTheProtectedPortal() throws Exception {
        // Substitution is switched on in the global config only around init and removed in
        // finally, so other tests see the default. Because the redirect is still expected
        // afterwards, the filter has to take the setting during init.
        Properties config = (Properties) Config.getParameters();
        config.put("uri.home.substitution", "true");
        Filter filter = new ServletSubstitutionFilter();
        try {
            // A FilterConfig whose every method returns null.
            filter.init((FilterConfig) Proxy.newProxyInstance(FilterConfig.class.getClassLoader(), new Class<?>[] { FilterConfig.class }, (p, m, a) -> null));
        } finally {
            config.remove("uri.home.substitution");
        }
        // A logged-in request, principal wpsadmin, for /wps/portal/a?x=1 on localhost:8080 over
        // plain HTTP.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, m, args) -> {
                switch (m.getName()) {
                    case "getUserPrincipal": return (java.security.Principal) () -> "wpsadmin";
                    case "getServerName": return "localhost";
                    case "getServerPort": return 8080;
                    case "isSecure": return false;
                    case "getRequestURL": return new StringBuffer("http://localhost:8080/wps/portal/a");
                    case "getContextPath": return "/wps";
                    case "getServletPath": return "/portal";
                    case "getPathInfo": return "/a";
                    case "getQueryString": return "x=1";
                    default: return null;
                }
            });
        String[] redirect = new String[1];
        // encodeRedirectURL appends "#s1", so the assertion can tell that the URL went through it;
        // sendRedirect records its argument.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class<?>[] { HttpServletResponse.class }, (proxy, m, args) -> "encodeRedirectURL".equals(m.getName()) ? args[0] + "#s1"
                : "sendRedirect".equals(m.getName()) ? redirect[0] = (String) args[0] : null);
        // If the chain ran instead, redirect holds "chain" and the assertion fails. The expected
        // URL replaces /portal with /myportal and keeps the path info and the query.
        filter.doFilter(request, response, (req, resp) -> redirect[0] = "chain");
        // the URL goes out as the response encoded it, e.g. with the session for a browser without cookies
        assertTrue(redirect[0], redirect[0].endsWith("/wps/myportal/a?x=1#s1"));
    }
}
