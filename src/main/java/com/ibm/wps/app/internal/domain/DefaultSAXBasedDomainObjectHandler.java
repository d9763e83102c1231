/*
 * Implements the SAX-based handler contract by delegating to DomainObjectAdapterImpl.
 * getContentHandler builds an adapter for one handler reference and component, a parser then
 * drives that adapter, and handle completes the work on it. Any ContentHandler passed back in must
 * be such an adapter.
 */
package com.ibm.wps.app.internal.domain;

import com.ibm.portal.app.Messages;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;

import org.eclipse.osgi.util.NLS;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;

public class DefaultSAXBasedDomainObjectHandler implements
		SAXBasedDomainObjectHandler {

	private static final String CLASSNAME = DefaultSAXBasedDomainObjectHandler.class.getName();
	private final static Logger logger = Logger.getLogger("com.ibm.portal.app");
	
	/**
	 * Any failure, including a handler of another type, is logged as SEVERE with the handler
	 * reference, and false is returned.
	 */
	public boolean handle(ContentHandler handler, SAXParser parser, InputSource inputSource) {
		boolean result = false;
		try {
			DomainObjectAdapterImpl doaHandler = (DomainObjectAdapterImpl)handler;
			result = doaHandler.handle(parser, inputSource);
		} catch (Throwable e) {
			logger.logp(Level.SEVERE, CLASSNAME, "handle",
					NLS.bind(Messages.handler_exception, getHandlerRef(handler)),
					e);
		}
		return result;
	}

	public ContentHandler getContentHandler(String handlerRef, String bcid, HashMap parameters) {
		// The adapter is returned rather than the inner handler it sets up, so that handle can
		// later be called on it.
		DomainObjectAdapterImpl handler = new DomainObjectAdapterImpl(handlerRef);
		handler.getContentHandler(bcid, parameters);
		return handler;
	}

	public String getHandlerRef(ContentHandler handler) {
		String handlerRef = null;
		// Returns null for a handler that is not an adapter.
		try {
			handlerRef = ((DomainObjectAdapterImpl)handler).getHandlerRef();
		} catch (ClassCastException e) {
		}
		return handlerRef;
	}

}
