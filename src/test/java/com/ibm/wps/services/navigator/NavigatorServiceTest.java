/*
 * Tests how the navigator service writes page cache headers: an anonymous request gets a public,
 * time-limited Cache-Control and a Vary header, while a request carrying a user gets no-cache
 * headers. Two dynamic-proxy helpers back a request's attributes and a response's headers with
 * plain maps, so each assertion reads a header as a map entry. The full service set is started
 * once for the class over in-memory data and member stores. A service configured directly checks
 * how configured expiries bound pages and fragments. RemoteCacheInfoImpl is also driven on its own
 * to show that expiry and scope can only shrink.
 */
package com.ibm.wps.services.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.puma.User;
import com.ibm.wps.engine.RemoteCacheInfoImpl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.state.services.selection.Constants;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.RemoteCacheInfo;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/** The navigator service's page cache headers and their expiry rules, and the model factory's localized context home that waits on it. */
public class NavigatorServiceTest {

    /**
     * Any method other than getAttribute and setAttribute returns null. A request method with a
     * primitive return type would therefore fail on unboxing, so the code under test may only
     * reach object-returning methods.
     */
    private static HttpServletRequest request(final Map<String, Object> attributes) {
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
                // args[0] is the attribute name; an absent name yields null, as the map does.
                if ("getAttribute".equals(method.getName())) return attributes.get(args[0]);
                if ("setAttribute".equals(method.getName())) attributes.put((String) args[0], args[1]);
                return null;
            });
    }

    /** headers set by name (date headers as Long), with added values joined by "|" */
    private static HttpServletResponse response(final Map<String, Object> headers) {
        return (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) -> {
                // Any two-argument setter, such as setHeader or setDateHeader, stores its second
                // argument under the name. setDateHeader's long arrives boxed, which is why
                // Expires is read as a Long.
                if (method.getName().startsWith("set") && args.length == 2) headers.put((String) args[0], args[1]);
                // Appends to the earlier value: a header set to "public" and then added
                // "max-age=60" reads "public|max-age=60". With no earlier value, the text starts
                // with "null|".
                if ("addHeader".equals(method.getName())) headers.put((String) args[0], headers.get(args[0]) + "|" + args[1]);
                return null;
            });
    }

    /**
     * destroy runs before init so services left by an earlier test class in the same JVM are gone
     * before this start.
     */
    @BeforeClass
    public static void startServices() throws Exception {
        // Sends Derby's error log under target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Binds the in-memory database under the jdbc/wpsDS data source name.
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        // With no explicit service map, init starts the default service configuration.
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void startedServicesSetThePageCacheHeadersAndBindTheLocalizedContextHome() throws Exception {
        Map<String, Object> headers = new HashMap<>();
        HttpServletRequest anonymous = request(new HashMap<>());
        // initRemoteCacheInfo is called on a request before setHttpResponseHeaders on the same
        // request; every test here keeps that order.
        Navigator.initRemoteCacheInfo(anonymous);
        Navigator.setHttpResponseHeaders(anonymous, response(headers));
        assertEquals("public|max-age=60", headers.get("Cache-Control"));
        assertEquals("User-Agent", headers.get("Vary"));
        // Expires is set as a date header in milliseconds, so a public page gets a positive time.
        assertTrue((Long) headers.get("Expires") > 0L);

        headers.clear();
        Map<String, Object> attributes = new HashMap<>();
        // This is the request-user attribute key. The proxied User answers null to every call; its
        // presence under this key is what makes the request authenticated.
        attributes.put("com.ibm.portal.puma.request-user", Proxy.newProxyInstance(User.class.getClassLoader(),
            new Class[] { User.class }, (proxy, method, args) -> null));
        HttpServletRequest authenticated = request(attributes);
        Navigator.initRemoteCacheInfo(authenticated);
        Navigator.setHttpResponseHeaders(authenticated, response(headers));
        assertEquals("no-cache", headers.get("Cache-Control"));
        assertEquals(0L, headers.get("Expires"));
        assertEquals("no-cache", headers.get("Pragma"));

        // the model factory service, which waits on this service, binds the portal's localized context home
        assertTrue(new InitialContext().lookup("portal:service/model/PortalLocalizedContextHome")
            instanceof PortalLocalizedContextHome);
    }

    @Test
    public void remoteCacheExpirationBoundsPublicPagesAndFragmentsHaveTheirOwnSettings() throws Exception {
        Properties props = new Properties();
        props.put("public.expires", "60");
        props.put("remote.cache.expiration", "30");
        props.put("vary", "User-Agent, Accept");
        NavigatorServiceImpl service = new NavigatorServiceImpl();
        // The service is configured directly from these properties rather than through the service
        // manager.
        service.init(null, props);

        Map<String, Object> headers = new HashMap<>();
        HttpServletRequest page = request(new HashMap<>());
        service.initRemoteCacheInfo(page);
        service.setHttpResponseHeaders(page, response(headers));
        // The two limits are 60 and 30, and max-age takes the smaller one, 30.
        assertEquals("public|max-age=30", headers.get("Cache-Control"));
        // Compares the values as a set, so order is free. Because the split is on a bare comma,
        // the configured "User-Agent, Accept" must come out without spaces to match.
        assertEquals(new HashSet<>(Arrays.asList("User-Agent", "Accept")),
            new HashSet<>(Arrays.asList(((String) headers.get("Vary")).split(","))));

        // remote.cache.expiration.fragment is not set: fragments are not cached, and vary.fragment adds no Vary
        headers.clear();
        Map<String, Object> attributes = new HashMap<>();
        // This attribute marks the request as a fragment request.
        attributes.put(Constants.FRAGMENT_SELECTION, "fragment");
        HttpServletRequest fragment = request(attributes);
        service.initRemoteCacheInfo(fragment);
        service.setHttpResponseHeaders(fragment, response(headers));
        assertEquals("no-cache", headers.get("Cache-Control"));
        assertNull(headers.get("Vary"));
    }

    @Test
    public void expiryOnlyShrinksScopeOnlyNarrowsAndZeroEndsCaching() {
        // Each assertion below feeds the result of the one before. The first value, -5, sets no
        // limit, so minExpiry(300) returns 300. minGlobalDefaultExpiry then yields min(60, 120) =
        // 60.
        RemoteCacheInfo info = new RemoteCacheInfoImpl(-5, 120, RemoteCacheInfo.Scope.SHARED, RemoteCacheInfo.Scope.NON_SHARED);
        assertEquals(300L, info.minExpiry(300, "theme"));
        assertEquals(60L, info.minExpiry(60, "page"));
        assertEquals(60L, info.minGlobalDefaultExpiry("default"));
        // A negative expiry such as -1 is ignored, and the expiry stays at 60.
        assertEquals(60L, info.minExpiry(-1, "unset"));
        assertEquals(RemoteCacheInfo.Scope.NON_SHARED, info.minGlobalDefaultScope());
        // The scope is already NON_SHARED, so SHARED cannot widen it again.
        assertEquals(RemoteCacheInfo.Scope.NON_SHARED, info.minScope(RemoteCacheInfo.Scope.SHARED));
        assertEquals(0L, info.minExpiry(0, "portlet"));
        assertFalse(info.isCacheable());
        // Once zero, the expiry stays zero and the page is no longer cacheable.
        assertEquals(0L, info.minExpiry(30, "later"));
        assertEquals("private", info.getHTTPHeaderScope());
    }
}
