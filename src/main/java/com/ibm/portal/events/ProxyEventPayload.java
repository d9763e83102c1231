/*
 * Declares a serializable payload that carries a second event QName, a target string and any
 * wrapped object.
 */
package com.ibm.portal.events;

import java.io.Serializable;

import javax.xml.namespace.QName;

public interface ProxyEventPayload extends java.io.Serializable{

    public static final javax.xml.namespace.QName PROXY_EVENT_QNAME = new javax.xml.namespace.QName("http://www.ibm.com/xmlns/prod/websphere/portal/events","proxy-event");

    public QName getEventQName();

    public String getTarget();

    /**
     * The result is typed Object, so callers must cast it, and nothing here requires it to be
     * serializable.
     */
    public Object getPayload();
}
