/*
 * Checks the standard container's property manager with a portlet's response properties. Services
 * start over an in-memory store. The window, the internal portlet data and the servlet request are
 * dynamic proxies that answer from maps. The lifecycle phase in the thread's internal data decides
 * the outcome. In the resource phase the properties become the status and headers and stay
 * readable for the window. In the render phase the response is left untouched.
 */
package com.ibm.wps.pe.pc.std.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.portal.ResourceType;
import com.ibm.websphere.servlet.response.StoredResponse;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.property.PropertyManagerService;
import org.junit.Test;

/**
 * The standard container's property manager, as the portlet container service gets it from the
 * factory manager: the response properties a portlet sets while it serves a resource become the
 * response's status and headers (cache control from its expiration and scope, its own headers),
 * and are kept for the window so that the page's remote cache information can read them.
 */
public class PropertyManagerServiceImplTest {

    @Test
    public void resourceResponsePropertiesBecomeHeaders() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // The manager is taken from its factory through the factory manager, the same way the
        // container service gets it, rather than being constructed here.
        PropertyManagerService properties = ((PropertyManagerServiceFactory) FactoryManager.getService()
            .getFactory(PropertyManagerServiceFactory.class)).getPropertyManagerService();

        Map<String, Object> window = new HashMap<String, Object>();
        // The window proxy answers only getId, with a fresh transient ID; every other method
        // returns null.
        window.put("getId", IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.PORTLET_DEFINITION));
        PortletWindow portletWindow = fake(PortletWindow.class, window);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("getLifecyclePhase", "RESOURCE_PHASE");
        // The manager reads the lifecycle phase from this thread attribute. The proxy reads the
        // data map on every call, so changing the map later switches the phase without a new
        // proxy.
        ThreadAttributesManager.setAttribute(PortletUtils.INTERNAL_DATA, fake(InternalPortletData.class, data));
        final Map<String, Object> attributes = new HashMap<String, Object>();
        // getAttribute and setAttribute share one map, so whatever the manager stores on the
        // request can be read back later; every other request method returns null.
        HttpServletRequest servletRequest = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> m.getName().equals("getAttribute")
                ? attributes.get(a[0]) : m.getName().equals("setAttribute") ? attributes.put((String) a[0], a[1]) : null);

        Map<String, Object> set = new HashMap<String, Object>();
        // Each value is a string array. Worked example: expiration 300 with public scope is
        // expected to come out as the Cache-control header "public, max-age=300".
        set.put("portlet.expiration-cache", new String[] { "300" });
        set.put("portlet.cache-scope", new String[] { "portlet.public-scope" });
        set.put("portlet.http-status-code", new String[] { "404" });
        set.put("X-Shop", new String[] { "cart" });
        set.put("javax.portlet.title", new String[] { "Shop" });
        StoredResponse response = new StoredResponse();
        properties.setResponseProperties(portletWindow, servletRequest, response, set);

        assertEquals(404, response.getStatusCode());
        assertEquals("public, max-age=300", response.getHeader("Cache-control"));
        assertEquals("cart", response.getHeader("X-Shop"));
        // The portlet title is a property of the portlet, not a header, so it must not reach the
        // response.
        assertNull(response.getHeader("javax.portlet.title"));
        // The manager keeps the very map it was given, not a copy.
        assertSame(set, properties.getResponseProperties(portletWindow, servletRequest));

        // while the page renders, the properties are only kept
        data.put("getLifecyclePhase", "RENDER_PHASE");
        StoredResponse rendered = new StoredResponse();
        properties.setResponseProperties(portletWindow, servletRequest, rendered, set);
        // The status is still 200 and no header was written, so the 404 and the headers in the
        // same properties were not applied during render.
        assertEquals(200, rendered.getStatusCode());
        assertEquals(0, rendered.getHeaderNames().size());
        // Removes the fake data so later code on this thread does not see it.
        ThreadAttributesManager.removeAttribute(PortletUtils.INTERNAL_DATA);
    }

    /**
     * Builds a proxy of an interface that answers each method with the map's value under the
     * method's name. hashCode and equals go by identity, so a proxy is equal only to itself and
     * hashes consistently. Any other method with a primitive return type that is missing from the
     * map would throw NullPointerException, because the proxy would return null for it.
     */
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
                : m.getName().equals("equals") ? p == a[0] : answers.get(m.getName())));
    }
}
