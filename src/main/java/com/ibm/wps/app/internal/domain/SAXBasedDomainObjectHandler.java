/*
 * Contract for domain object handlers that take a component's XML as SAX events: get a
 * ContentHandler, let a parser drive it, then call handle on it. The constants match keys that
 * DomainObjectAdapterImpl fills in its parameter map.
 */
package com.ibm.wps.app.internal.domain;

import java.util.HashMap;

import javax.xml.parsers.SAXParser;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;

public interface SAXBasedDomainObjectHandler extends DomainObjectHandler {

	public boolean handle(ContentHandler handler, SAXParser parser, InputSource inputSource);

	public ContentHandler getContentHandler(String handlerRef, String bcid, HashMap parameters);
	
	public String getHandlerRef(ContentHandler handler);
	
	public static final String REQUEST_URL = "com.ibm.portal.app.requestURL";

	public static final String COMPOSITEAPP_URL = "com.ibm.portal.app.applicationURL";

	public static final String COMPOSITEAPP_ID = "com.ibm.portal.app.applicationGUID";

	public static final String BUSINESS_COMPONENT_ID = "com.ibm.portal.app.componentGUID";

}
