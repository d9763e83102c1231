/*
 * Wraps a servlet request so that attribute writes go into a private map and never reach the
 * wrapped request, and returns a SessionWrapper around the real session. Reads look in that map
 * first and fall back to the wrapped request, while one fixed marker name always reads as TRUE.
 * transferAttributes later copies onto the wrapped request only the stored attributes whose names
 * the NamespaceMapper accepts, so it must run after the writes it should forward. Session lookups
 * lock on the wrapped request and keep one cached wrapper per real session.
 */
package com.ibm.wps.pe.ext.ppr.request;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.SessionWrapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

public class RequestProxy extends HttpServletRequestWrapper {
    private static final Logger logger = LogManager.getLogManager().getLogger(RequestProxy.class);
    /**
     * getAttribute answers Boolean.TRUE for this name without looking at the map or the wrapped
     * request.
     */
    public static final String THREADSAFE_REQUEST = "com.ibm.wps.pe.ext.ppr.request.HttpServletRequestWrapper";

    /**
     * Created on the first setAttribute call; while it is null, getAttribute, removeAttribute and
     * transferAttributes all treat it as empty.
     */
    private Map m_attributes;
    private SessionWrapper m_sessionWrapper;

    public RequestProxy(HttpServletRequest request) {
        super(request);
    }

    public HttpSession getSession(boolean create) {
        boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "getSession", create ? Boolean.TRUE : Boolean.FALSE);
        }

        HttpSession realSession;

        HttpServletRequest req = (HttpServletRequest) getRequest();
        // Locks on the wrapped request, so lookups made through this method on the same wrapped
        // request run one at a time.
        synchronized (req) {
            realSession = req.getSession(create);
        }

        if (realSession != null) {
            // Uses an identity comparison: the wrapper is reused only while the real session is
            // the same object, and a new or replaced session gets a fresh wrapper.
            if ((m_sessionWrapper != null) && (m_sessionWrapper.getSession() == realSession)) {
                if (isLogging) {
                    logger.entry(112, "getSession", "re-using existing session wrapper");
                }
            } else {
                if (isLogging) {
                    logger.entry(112, "getSession", "creating new session wrapper");
                }
                m_sessionWrapper = new SessionWrapper(realSession);
            }
        } else {
            if (isLogging) {
                logger.entry(112, "getSession", "no session available");
            }
            // Drops the cached wrapper, so a later call cannot return a wrapper for a session that
            // is no longer returned.
            m_sessionWrapper = null;
        }

        if (isLogging) {
            logger.exit(112, "getSession", m_sessionWrapper);
        }

        return m_sessionWrapper;
    }

    public HttpSession getSession() {
        return getSession(true);
    }

    public Object getAttribute(String name) {
        if (THREADSAFE_REQUEST.equals(name)) {
            return Boolean.TRUE;
        }

        Object fromMap = null;
        // Uses containsKey, not a null check, so an attribute set to null here hides any value of
        // the same name in the wrapped request.
        if (m_attributes != null && m_attributes.containsKey(name)) {
            fromMap = m_attributes.get(name);
        } else {
            fromMap = getRequest().getAttribute(name);
        }
        return fromMap;
    }

    public void setAttribute(String name, Object value) {
        if (m_attributes == null) {
            m_attributes = new HashMap();
        }
        m_attributes.put(name, value);
    }

    /**
     * Removes only the local entry; an attribute of the same name in the wrapped request becomes
     * visible again through getAttribute.
     */
    public void removeAttribute(String name) {
        if (m_attributes != null) {
            m_attributes.remove(name);
        }
    }

    /**
     * The body is empty, so encoding changes are never passed on to the wrapped request.
     */
    public void setCharacterEncoding(String string) {
    }

    public String toString() {
        return super.toString() + " wrapping " + getRequest();
    }

    public void transferAttributes() {
        if (m_attributes == null)
            return; // nothing to do

        NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();

        HttpServletRequest request = (HttpServletRequest) getRequest();
        // Keys are cast to String, and entries outside the namespace stay local to this proxy.
        for (Iterator i = m_attributes.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String attributeName = (String) entry.getKey();
            if (namespaceMapper.isInNamespace(attributeName)) {
                request.setAttribute(attributeName, entry.getValue());
            }
        }
    }
}
