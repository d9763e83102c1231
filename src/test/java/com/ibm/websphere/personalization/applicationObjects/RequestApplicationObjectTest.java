/*
 * Tests the request and session application objects against a RequestContext proxy backed by four
 * plain maps, so each assertion can check which map a read or write reached. make creates the
 * object by class name and calls init with that context. The first test also checks that init
 * stores the object as a portlet attribute under its class name. The tests then put values into
 * the maps directly and through the objects to show the lookup order: a request attribute before a
 * parameter, a preview's own values before the request, and the session alone for the session
 * object.
 */
package com.ibm.websphere.personalization.applicationObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.websphere.personalization.RequestContext;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * The application objects a rule reads the request through, made by class name and initialized
 * from the request's context as the personalization context does.
 */
public class RequestApplicationObjectTest {

    private final Map<Object, Object> attributes = new HashMap<Object, Object>();
    private final Map<Object, Object> parameters = new HashMap<Object, Object>();
    private final Map<Object, Object> session = new HashMap<Object, Object>();
    private final Map<Object, Object> portlet = new HashMap<Object, Object>();

    /**
     * The proxy answers only the methods in the switch. Any other method returns null, which fails
     * for a primitive return type, so the code under test must not call an unlisted method such as
     * hashCode on it.
     */
    private final RequestContext context = (RequestContext) Proxy.newProxyInstance(
            RequestContext.class.getClassLoader(), new Class<?>[] { RequestContext.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getRequestAttribute": return attributes.get(args[0]);
                    case "setRequestAttribute": return attributes.put(args[0], args[1]);
                    case "removeRequestAttribute": return attributes.remove(args[0]);
                    case "getRequestParameter": return parameters.get(args[0]);
                    case "getSessionAttribute": return session.get(args[0]);
                    // The expression "put(...) != null || true" is always Boolean true, so the set
                    // methods report success whether or not a value was replaced, and the put
                    // still happens first.
                    case "setSessionAttribute": return session.put(args[0], args[1]) != null || true;
                    case "removeSessionAttribute": return session.remove(args[0]);
                    case "setPortletAttribute": return portlet.put(args[0], args[1]) != null || true;
                    default: return null;
                }
            });

    /**
     * newInstance needs a public no-argument constructor, and the cast fails if the type does not
     * implement SelfInitializingApplicationObject; init must run before the object is used.
     */
    private SelfInitializingApplicationObject make(Class<?> type) throws Exception {
        SelfInitializingApplicationObject object = (SelfInitializingApplicationObject) type.newInstance();
        object.init(context);
        return object;
    }

    @Test
    public void requestAttributesHideParametersUntilRemoved() throws Exception {
        RequestApplicationObject request = (RequestApplicationObject) make(RequestApplicationObject.class);
        // The parameter is added after init, so get must read parameters on each call rather than
        // copy them at init.
        parameters.put("category", "sports");

        assertSame(request, portlet.get(RequestApplicationObject.class.getName()));
        assertEquals("sports", request.get("category"));
        request.put("category", "news");
        assertEquals("news", request.get("category"));
        // The put went into the request attributes; the parameter map still holds its own value.
        assertEquals("sports", parameters.get("category"));
        request.remove("category");
        // Removing the attribute lets the parameter show through again.
        assertEquals("sports", request.get("category"));
    }

    @Test
    public void aPreviewReadsTheRequestForNamesItDoesNotHold() throws Exception {
        RequestApplicationObject request = (RequestApplicationObject) make(RequestApplicationObject.class);
        // The preview is created with a null first argument and before the parameter exists, so it
        // too must read the request on demand.
        RequestApplicationObject preview = (RequestApplicationObject) request.createProfileObject(null, context);
        parameters.put("category", "sports");

        assertEquals("sports", preview.get("category"));
        preview.put("category", "news");
        assertEquals("news", preview.get("category"));
        // The preview's put stays inside the preview and never reaches the request attribute map.
        assertNull(attributes.get("category"));
    }

    @Test
    public void sessionAttributesGoToTheSessionOnly() throws Exception {
        SessionAttributeApplicationObject user = (SessionAttributeApplicationObject) make(SessionAttributeApplicationObject.class);
        parameters.put("visits", "1");

        // Unlike the request object, the session object does not fall back to request parameters.
        assertNull(user.get("visits"));
        user.put("visits", Integer.valueOf(3));
        assertEquals(Integer.valueOf(3), session.get("visits"));
        user.remove("visits");
        assertNull(user.get("visits"));
    }
}
