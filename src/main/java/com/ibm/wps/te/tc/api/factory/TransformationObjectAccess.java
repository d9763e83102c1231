/*
 * Builds the request a transformation receives for one dynamic node. The request reads and writes
 * the HTTP request's attributes directly and also carries the association. Its transformation
 * session stores values under a name prefix taken from the node's ObjectID, so two nodes that
 * share a transformation keep separate values.
 */
package com.ibm.wps.te.tc.api.factory;

import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.te.tc.api.impl.TransformationSessionImpl;
import com.ibm.wps.te.tc.api.internal.InternalTransformationRequest;
import com.ibm.wps.transformation.TransformationRequest;
import com.ibm.wps.transformation.TransformationSession;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates the request objects that the engine hands to a transformation.
 */
public final class TransformationObjectAccess {

    private TransformationObjectAccess() {
    }

    /**
     * @return a transformation request for the association, backed by the HTTP request
     */
    public static TransformationRequest getTransformationRequest(final TransformationAssociation association,
            final HttpServletRequest request) {
        // The prefix is "com.ibm.wps.te." followed by the node ID's string form and a dot, so
        // session attribute "a" becomes that prefix plus "a".
        final String prefix = "com.ibm.wps.te." + association.getObjectID() + ".";
        // The session is created once per request object, so every getTransformationSession call
        // returns the same instance.
        final TransformationSession session = new TransformationSessionImpl(request, prefix);
        return new InternalTransformationRequest() {

            public TransformationAssociation getTransformationAssociation() {
                return association;
            }

            // Plain request attributes carry no prefix, unlike the session's, so all
            // transformations of one HTTP request share them.
            public Object getAttribute(String name) {
                return request.getAttribute(name);
            }

            public void setAttribute(String name, Object value) {
                request.setAttribute(name, value);
            }

            public TransformationSession getTransformationSession() {
                return session;
            }
        };
    }
}
