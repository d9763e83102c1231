/*
 * Watches every session attribute change and marks the session when an attribute in the portlet
 * application scope is added, removed or replaced. The mark is a Boolean attribute stored in the
 * same session. isApplicationScopeModified later reads it and clears it, so each call reports only
 * the changes made since the previous call. The three listener callbacks all share one handler.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.PortletSession;
import javax.portlet.PortletSessionUtil;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

public class SharedSessionModificationListener implements HttpSessionAttributeListener {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
        
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SharedSessionModificationListener.class);

    /**
     * The flag lives in the session itself. Its name does not follow the portlet-scope encoding,
     * so decodeScope classifies it as application scope like any other plain name.
     */
    private static final String MODIFICATION_FLAG = "javax.portlet.shared.session.modified";
    
    /**
     * @see javax.servlet.http.HttpSessionAttributeListener#attributeAdded(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void attributeAdded(HttpSessionBindingEvent event) {
        processEvent(event);
    }

    /**
     * @see javax.servlet.http.HttpSessionAttributeListener#attributeRemoved(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void attributeRemoved(HttpSessionBindingEvent event) {
        processEvent(event);
    }

    /**
     * @see javax.servlet.http.HttpSessionAttributeListener#attributeReplaced(javax.servlet.http.HttpSessionBindingEvent)
     */
    public void attributeReplaced(HttpSessionBindingEvent event) {
        processEvent(event);
    }

    protected void processEvent(HttpSessionBindingEvent event) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processEvent", event, event.getSession());
        }
        String name = event.getName();
        // The flag's own name is excluded because setting or removing the flag fires this listener
        // again; as an application-scope name it would otherwise set the flag on its own removal
        // or recurse on its own replacement.
        if (!MODIFICATION_FLAG.equals(name) && isSharedAttribute(name)) {
            event.getSession().setAttribute(MODIFICATION_FLAG, Boolean.TRUE);
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, "processEvent", "Modification flag set.");
            }
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "processEvent");
        }
    }
    
    protected boolean isSharedAttribute(String name) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isSharedAttribute", name);
        }
        // Per the Portlet API, portlet-scoped names are encoded with a "javax.portlet.p." prefix
        // and window ID. For example, "javax.portlet.p.w1?cart" decodes to portlet scope and is
        // not shared, while a plain "cart" decodes to application scope and is shared.
        boolean shared = PortletSessionUtil.decodeScope(name) == PortletSession.APPLICATION_SCOPE;
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "isSharedAttribute", shared);
        }
        return shared;
    }
    
    public static boolean isApplicationScopeModified(HttpServletRequest request) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isApplicationScopeModified", request);
        }
        boolean modified = false;
        // Passing false means no session is created just to be checked; without a session the
        // result is false.
        HttpSession session = request.getSession(false);
        if (session != null) {
            // Only Boolean.TRUE counts, so a missing flag or any other value yields false.
            modified = Boolean.TRUE.equals(session.getAttribute(MODIFICATION_FLAG));
            // Removal happens whether or not the flag was set. This makes the call read-and-clear:
            // a second call returns false until another shared attribute changes.
            session.removeAttribute(MODIFICATION_FLAG);
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "isApplicationScopeModified", modified);
        }
        return modified;
    }
    
}
