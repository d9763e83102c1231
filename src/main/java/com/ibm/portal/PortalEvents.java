/*
 * Holds the namespace and local name that together form the qualified name of the portal
 * invalidate event.
 */
package com.ibm.portal;

import javax.xml.namespace.QName;

public interface PortalEvents {

	/**
	 * Same URI string as the public render parameter namespace, so the event shares that
	 * namespace.
	 */
	public static final String NAMESPACE_URI = "http://www.ibm.com/xmlns/prod/websphere/portal/publicparams";

	@SuppressWarnings("hiding")
	public static final String NAME_INVALIDATE = "invalidate";
	
	/**
	 * Fully qualified name of the invalidate event.
	 */
	public final static QName QNAME_INVALIDATE = new QName(NAMESPACE_URI, NAME_INVALIDATE);
}
