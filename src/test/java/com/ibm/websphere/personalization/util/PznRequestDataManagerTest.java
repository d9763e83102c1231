/*
 * Checks that PznRequestDataManager does not carry one request's thread data into a later request.
 * Requests are dynamic proxies whose attributes live in a map. One test nests an inner request
 * inside an outer one, clears both and runs the inner one again. The other runs one request object
 * twice, and then a third time after its attributes are cleared as a container does when it reuses
 * the object.
 */
package com.ibm.websphere.personalization.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

/** The per-request data that the personalization runtime keeps on a thread, set up and cleared per request. */
public class PznRequestDataManagerTest {

    private static HttpServletRequest request() {
        return request(new HashMap<Object, Object>());
    }

    /** A request whose attributes are those of the map. */
    private static HttpServletRequest request(Map<Object, Object> attributes) {
        // Attributes come from the map, and equals, hashCode and toString go by identity. Other
        // methods return null, or false for boolean methods, since a null for a primitive return
        // type would throw from the proxy.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAttribute": return attributes.get(args[0]);
                        case "setAttribute": return attributes.put(args[0], args[1]);
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "request@" + System.identityHashCode(proxy);
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    @Test
    public void aRequestRunAgainAfterANestedUseDoesNotBringBackTheOuterRequestsData() {
        PznRequestDataManager manager = PznRequestDataManager.getInstance();
        HttpServletRequest outer = request();
        HttpServletRequest inner = request();

        manager.initRequest(outer);
        manager.getThreadData().put("owner", "outer");
        // Nested inside the outer request; the two clears below close inner, then outer.
        manager.initRequest(inner);
        manager.clearRequest();
        manager.clearRequest();

        // The inner request runs again alone and must not see the owner entry the outer request
        // put.
        manager.initRequest(inner);
        manager.clearRequest();
        assertNull(manager.getThreadData().get("owner"));
    }

    @Test
    public void aRequestObjectThatTheContainerUsesForTheNextRequestStartsWithoutTheFormerData() {
        PznRequestDataManager manager = PznRequestDataManager.getInstance();
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        HttpServletRequest request = request(attributes);

        manager.initRequest(request);
        manager.getThreadData().put("owner", "first");
        manager.clearRequest();
        // While the request's attributes remain, the same request object gets its former data
        // back.
        manager.initRequest(request);
        assertEquals("first", manager.getThreadData().get("owner"));
        manager.clearRequest();

        // the container recycles the request object for the next request: its attributes go
        attributes.clear();
        // The request object is the same but its attributes are empty, so the former data must not
        // return.
        manager.initRequest(request);
        assertNull(manager.getThreadData().get("owner"));
        manager.clearRequest();
    }
}
