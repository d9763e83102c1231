/*
 * Drives the transformation request and session through dynamic proxies for the node ID, the HTTP
 * request and the HTTP session, each keeping attributes in a plain map. Session attributes are
 * checked by scope and kept apart for two associations over the same HTTP request. A later request
 * that shares the HTTP session finds the session-scoped value again.
 */
package com.ibm.wps.te.tc.api.factory;

import static org.junit.Assert.*;

import com.ibm.portal.ObjectID;
import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.te.tc.api.internal.InternalTransformationRequest;
import com.ibm.wps.transformation.TransformationRequest;
import com.ibm.wps.transformation.TransformationSession;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class TransformationObjectAccessTest {

    /**
     * getAttribute and setAttribute read and write the map, getSession returns the given session,
     * toString gives "node-" plus the map's id, and all else returns null; a method with a
     * primitive return, such as equals or hashCode, would throw on unboxing that null, so the code
     * under test must not call one on these proxies.
     */
    private static <T> T backedBy(Class<T> type, final Map<Object, Object> attributes, final Object session) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
            switch (method.getName()) {
            case "getAttribute": return attributes.get(args[0]);
            case "setAttribute": return attributes.put(args[0], args[1]);
            case "getSession": return session;
            case "toString": return "node-" + attributes.get("id");
            default: return null;
            }
        }));
    }

    /**
     * The ObjectID proxy's map holds only the id, so association("a") prints as "node-a"; the
     * second constructor argument is null.
     */
    private static TransformationAssociation association(String id) {
        Map<Object, Object> idName = new HashMap<Object, Object>();
        idName.put("id", id);
        return new TransformationAssociation(backedBy(ObjectID.class, idName, null), null);
    }

    @Test
    public void sessionKeepsAttributesByScopeAndByAssociation() {
        Map<Object, Object> sessionAttributes = new HashMap<Object, Object>();
        HttpSession session = backedBy(HttpSession.class, sessionAttributes, null);
        HttpServletRequest http = backedBy(HttpServletRequest.class, new HashMap<Object, Object>(), session);
        TransformationAssociation a = association("a");
        TransformationRequest request = TransformationObjectAccess.getTransformationRequest(a, http);
        assertSame(a, ((InternalTransformationRequest) request).getTransformationAssociation());

        TransformationSession s = request.getTransformationSession();
        s.setAttribute("model", "kept", TransformationSession.SESSION_SCOPE);
        s.setAttribute("model", "this request", TransformationSession.REQUEST_SCOPE);
        // With a value in both scopes, the unscoped lookup returns the request-scoped one.
        assertEquals("this request", s.getAttribute("model"));
        assertEquals("kept", s.getAttribute("model", TransformationSession.SESSION_SCOPE));
        // The scopes combine as a bit mask; a name set in neither scope gives null.
        assertNull(s.getAttribute("other", TransformationSession.REQUEST_SCOPE | TransformationSession.SESSION_SCOPE));

        // another dynamic node's transformation does not see these attributes
        TransformationSession other = TransformationObjectAccess.getTransformationRequest(association("b"), http)
                .getTransformationSession();
        assertNull(other.getAttribute("model"));

        // a new request of the same session finds the session scoped value
        HttpServletRequest next = backedBy(HttpServletRequest.class, new HashMap<Object, Object>(), session);
        // The request-scoped value does not reach this new request, so the unscoped lookup falls
        // through to the session value.
        assertEquals("kept", TransformationObjectAccess.getTransformationRequest(a, next).getTransformationSession()
                .getAttribute("model"));
    }
}
