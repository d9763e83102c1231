package com.ibm.wps.te.tc.api.impl;

import com.ibm.wps.transformation.TransformationSession;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Keeps a transformation's attributes in the attributes of the HTTP request and session. The
 * names are prefixed with the ID of the association, so that two dynamic nodes using the same
 * transformation keep apart.
 */
public class TransformationSessionImpl implements TransformationSession {

    private final HttpServletRequest request;

    private final String prefix;

    public TransformationSessionImpl(HttpServletRequest request, String prefix) {
        this.request = request;
        this.prefix = prefix;
    }

    public HttpSession getHttpSession() {
        return request.getSession(true);
    }

    public Object getAttribute(String name) {
        return getAttribute(name, REQUEST_SCOPE | SESSION_SCOPE);
    }

    public Object getAttribute(String name, int scope) {
        Object result = null;
        if ((scope & REQUEST_SCOPE) != 0) {
            result = request.getAttribute(prefix + name);
        }
        if (result == null && (scope & SESSION_SCOPE) != 0) {
            HttpSession session = request.getSession(false);
            if (session != null) {
                result = session.getAttribute(prefix + name);
            }
        }
        return result;
    }

    public void setAttribute(String name, Object value, int scope) {
        if ((scope & REQUEST_SCOPE) != 0) {
            request.setAttribute(prefix + name, value);
        }
        if ((scope & SESSION_SCOPE) != 0) {
            getHttpSession().setAttribute(prefix + name, value);
        }
    }
}
