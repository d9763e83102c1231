/*
 * Exposes a legacy Jetspeed session as a javax.portlet session and as the portal's internal
 * session type. Plain attribute, timing and invalidation calls forward to the legacy session. The
 * scoped overloads honour only portlet scope: any other scope value reads as null, lists no names,
 * and writes or removes nothing. The scope ObjectID and HttpSession are read from the internal
 * session that PortletUtils finds for the legacy one.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.std.core.InternalPortletSession;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;

 class PortletSession implements javax.portlet.PortletSession, InternalPortletSession {

    private static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private org.apache.jetspeed.portlet.PortletSession jetspeedSession;
    /**
     * Kept only to build a context wrapper on demand in getPortletContext; null is allowed here
     * and makes that method throw.
     */
    private org.apache.jetspeed.portlet.PortletContext jetspeedContext;

    PortletSession(org.apache.jetspeed.portlet.PortletSession jetspeedSession,org.apache.jetspeed.portlet.PortletContext jetspeedContext){
        this.jetspeedSession = jetspeedSession;
        this.jetspeedContext = jetspeedContext;
    }

    public java.lang.Object getAttribute(java.lang.String name) {
        return jetspeedSession.getAttribute( name );
    }

    public java.lang.Object getAttribute(java.lang.String name, int scope) {
        // PortletSession here resolves to the constant inherited from
        // javax.portlet.PortletSession, so the check compares against the standard portlet scope.
        // With APPLICATION_SCOPE, for example, the result is null even when the legacy session
        // holds that name.
        if( scope == PortletSession.PORTLET_SCOPE )
            return getAttribute(name);
        else
            return null;
    }

    public Enumeration getAttributeNames(){
        return jetspeedSession.getAttributeNames();
    }

    public Enumeration getAttributeNames(int scope) {
        // Other scopes give an empty enumeration rather than null, so callers can iterate without
        // a null check.
        if( scope == PortletSession.PORTLET_SCOPE )
            return getAttributeNames();
        else                
            return Collections.enumeration(Collections.EMPTY_LIST); 
    }


    public long getCreationTime() {
        return jetspeedSession.getCreationTime();
    }

    public java.lang.String getId() {
        return jetspeedSession.getId();
    }

    public long getLastAccessedTime() {
        return jetspeedSession.getLastAccessedTime();
    }

    public int getMaxInactiveInterval() {
        return jetspeedSession.getMaxInactiveInterval();
    }

    public void invalidate() {
        jetspeedSession.invalidate();
    }

    public boolean isNew() {
        return jetspeedSession.isNew();
    }

    public void removeAttribute(java.lang.String name) {
        jetspeedSession.removeAttribute( name );
    }

    public void removeAttribute(java.lang.String name, int scope) {
        if( scope == PortletSession.PORTLET_SCOPE )
            removeAttribute(name);
    }

    public void setAttribute(java.lang.String name, java.lang.Object value) {
        jetspeedSession.setAttribute( name, value );
    }

    public void setAttribute(java.lang.String name, java.lang.Object value, int scope) {
        // A value set under any scope other than portlet scope is dropped without error, so it can
        // never be read back.
        if( scope == PortletSession.PORTLET_SCOPE )
            setAttribute(name,value);
    }

    public void setMaxInactiveInterval(int interval) {
        jetspeedSession.setMaxInactiveInterval( interval );
    }

    public javax.portlet.PortletContext getPortletContext() {
        if( jetspeedContext == null )
           throw new UnsupportedOperationException("This method is only supported if the jetspeed context has been provided");
        // Each call builds a new context wrapper through the factory around the same legacy
        // context.
        return APIConverterFactory.getInstance().getPortletContext(jetspeedContext);
    }
    
    public ObjectID getScope(){
        return PortletUtils.getInternalSession( jetspeedSession ).getScope();
    }

    public HttpSession getHttpSession(){
        return PortletUtils.getInternalSession( jetspeedSession).getHttpSession();
    }
}
