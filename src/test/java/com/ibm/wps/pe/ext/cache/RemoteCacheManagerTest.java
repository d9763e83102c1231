/*
 * Feeds fake portlet windows to RemoteCacheManager and reads the narrowed page cache information
 * it returns. Each manager starts from RemoteCacheInfoImpl(600, 60, SHARED, NON_SHARED); a legacy
 * window comes back with expiry 60 and scope "private". For standard windows, response properties
 * from the PropertyManagerService proxy win over the definition, and the lowest expiration among
 * the windows counts. filterDynamicPortlets keeps only windows that are both standard and dynamic.
 * window() and fake() build each window as a chain of proxies that answer by method name.
 */
package com.ibm.wps.pe.ext.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ibm.wps.engine.RemoteCacheInfoImpl;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.RemoteCacheInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pluto.services.property.PropertyManagerService;
import org.junit.Test;

/**
 * The page's remote cache information as the container narrows it in initPage: legacy portlets
 * take the global defaults, standard portlets their response properties or else their definition's
 * scope and expiration; only standard portlets marked dynamic are rendered for the cached page.
 */
public class RemoteCacheManagerTest {

    @Test
    public void portletsNarrowThePagesCacheInformation() {
        RemoteCacheManager legacy = new RemoteCacheManager(new RemoteCacheInfoImpl(600, 60, RemoteCacheInfo.Scope.SHARED, RemoteCacheInfo.Scope.NON_SHARED));
        legacy.setCacheInfoLegacy(Collections.singletonList(window(false, null, 0, false)));
        assertEquals(60, legacy.getRemoteCacheInfo().getExpiry());
        assertEquals("private", legacy.getRemoteCacheInfo().getHTTPHeaderScope());

        // told has response properties and is dynamic; quiet has none and is not.
        PortletWindow told = window(true, RemoteCacheInfo.Scope.SHARED, 500, true);
        PortletWindow quiet = window(true, RemoteCacheInfo.Scope.SHARED, 300, false);
        final Map<PortletWindow, Map<String, String[]>> responses = new HashMap<PortletWindow, Map<String, String[]>>();
        Map<String, String[]> properties = new HashMap<String, String[]>();
        properties.put("portlet.expiration-cache", new String[] { "120" });
        properties.put("portlet.remote-cache-scope", new String[] { "NON_SHARED" });
        responses.put(told, properties);
        // Every call answers with the properties stored for its first argument, the window; quiet
        // has no entry and so gets null.
        PropertyManagerService propertyManager = (PropertyManagerService) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PropertyManagerService.class }, (p, m, a) -> responses.get(a[0]));
        RemoteCacheManager std = new RemoteCacheManager(new RemoteCacheInfoImpl(600, 60, RemoteCacheInfo.Scope.SHARED, RemoteCacheInfo.Scope.NON_SHARED));
        std.setCacheInfoStd(Arrays.asList(told), null, propertyManager);
        // The response's expiration of 120 and NON_SHARED scope replace the definition's 500 and
        // SHARED.
        assertEquals(120, std.getRemoteCacheInfo().getExpiry());
        assertEquals("private", std.getRemoteCacheInfo().getHTTPHeaderScope());
        // no response properties: the definition's expiration counts
        RemoteCacheManager both = new RemoteCacheManager(new RemoteCacheInfoImpl(600, 60, RemoteCacheInfo.Scope.SHARED, RemoteCacheInfo.Scope.NON_SHARED));
        both.setCacheInfoStd(Arrays.asList(quiet, told), null, propertyManager);
        // quiet gives 300 from its definition and told gives 120 from its response, so the page
        // keeps the lower value, 120.
        assertEquals(120, both.getRemoteCacheInfo().getExpiry());
        RemoteCacheManager shared = new RemoteCacheManager(new RemoteCacheInfoImpl(600, 60, RemoteCacheInfo.Scope.SHARED, RemoteCacheInfo.Scope.NON_SHARED));
        shared.setCacheInfoStd(Arrays.asList(quiet), null, propertyManager);
        assertEquals(300, shared.getRemoteCacheInfo().getExpiry());
        // With only quiet, its definition's SHARED scope and 300 apply.
        assertEquals("public", shared.getRemoteCacheInfo().getHTTPHeaderScope());

        // an expiration of 0 makes the page uncacheable
        RemoteCacheManager never = new RemoteCacheManager(new RemoteCacheInfoImpl(600, 60, RemoteCacheInfo.Scope.SHARED, RemoteCacheInfo.Scope.NON_SHARED));
        never.setStaticCacheInfoStd(Arrays.asList(window(true, null, 0, false)));
        assertFalse(never.isCachingRequired());

        PortletWindow legacyWindow = window(false, null, 0, true);
        List<PortletWindow> page = new ArrayList<PortletWindow>(Arrays.asList(quiet, told, legacyWindow));
        // quiet is standard but not dynamic, and legacyWindow is dynamic but not standard, so both
        // are dropped and only told remains.
        std.filterDynamicPortlets(page);
        assertEquals(1, page.size());
        assertSame(told, page.get(0));
    }

    /**
     * Nests window to entity to definition; the definition answers isStandard,
     * getRemoteCacheScope, getCacheExpiration and getRemoteCacheDynamic from the arguments, boxed
     * in the map.
     */
    private static PortletWindow window(boolean standard, RemoteCacheInfo.Scope scope, int expiration, boolean dynamic) {
        Map<String, Object> definition = new HashMap<String, Object>();
        definition.put("isStandard", standard);
        definition.put("getRemoteCacheScope", scope);
        definition.put("getCacheExpiration", expiration);
        definition.put("getRemoteCacheDynamic", dynamic);
        Map<String, Object> entity = new HashMap<String, Object>();
        entity.put("getPortletDefinition", fake(PortletDefinition.class, definition));
        Map<String, Object> window = new HashMap<String, Object>();
        window.put("getPortletEntity", fake(PortletEntity.class, entity));
        return fake(PortletWindow.class, window);
    }

    /**
     * hashCode and equals are answered by identity so that the proxies can serve as HashMap keys;
     * every other method returns its name's entry, or null for a name with no entry.
     */
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
                : m.getName().equals("equals") ? p == a[0] : answers.get(m.getName())));
    }
}
