/*
 * Bridges parsed XML to a business component handler that AppPlugin looks up. The constructor
 * resolves the handler, and getContentHandler builds a parameter map and picks an inner
 * ContentHandler that suits the handler's interface. The parser's SAX events are then forwarded to
 * that inner handler, and handle completes deserialization. Serializable handlers receive the
 * events directly or through an identity TransformerHandler into their own Result, while
 * Deserialize and Deserializable handlers get them recorded, replayed as XML text and passed in
 * one call.
 */
package com.ibm.wps.app.internal.domain;

import com.ibm.portal.app.Messages;
import com.ibm.portal.app.component.Deserializable;
import com.ibm.portal.app.component.Deserialize;
import com.ibm.portal.app.component.Serializable;
import com.ibm.portal.app.exceptions.ComponentException;
import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.exceptions.CompositeApplicationException;
import com.ibm.wps.app.internal.activator.AppPlugin;
import com.ibm.wps.app.internal.sax.SAXEventStore;
import com.ibm.wps.app.internal.sax.SAXEventStoreBasedInputSource;
import com.ibm.wps.app.internal.sax.SAXEventStoreBasedXMLReader;
import com.ibm.wps.app.internal.sax.SAXEventStoreFactory;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.osgi.util.NLS;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class DomainObjectAdapterImpl implements ContentHandler {

	private String handlerRef = null;
	/**
	 * Resolved component handler, or null when lookup failed; its kind is tested by cast and
	 * instanceof, not by a declared type.
	 */
	private Object handler = null;
	/**
	 * Target of every forwarded SAX event; while it is null, events are dropped and handle returns
	 * false.
	 */
	private ContentHandler bcContentHandler = null;
	private String bcid = null;
	/**
	 * Map handed to the component, filled by getContentHandler with fixed keys and the decoded
	 * query parameters of the hint URL.
	 */
	private HashMap parameters = new HashMap(4);
	/**
	 * Set only on the Serializable route, by initDeserializeInstance, and handed back to
	 * finishDeserializeInstance.
	 */
	private Result bcResult = null;
	private CompositeApplication applicationContext = null;
	
	protected final static Logger logger = Logger
			.getLogger("com.ibm.portal.app");
	private static final String CLASSNAME = DomainObjectAdapterImpl.class
			.getName();

	public DomainObjectAdapterImpl(String handlerRef) {
		this.handlerRef = handlerRef;
		setHandler(handlerRef);
	}

	public String getHandlerRef() {
		return handlerRef;
	}

	private void setHandler(String handlerRef) {
		if (handlerRef != null) {
			try {
				handler = AppPlugin.getBusinessComponentHandler(handlerRef);
				// A failed lookup of the full reference is retried with the text after the last
				// dot, so "a.b.Comp" falls back to "Comp"; ".Comp" gets no retry because the index
				// is 0, and a handler still missing is only logged.
				int i = handlerRef.lastIndexOf(".");
				if (handler == null && i > 0) {
					handler = AppPlugin.getBusinessComponentHandler(handlerRef.substring(i+1));					
				}
				if (handler == null) {
					logger.logp(Level.SEVERE, CLASSNAME, "setHandler",
							NLS.bind(Messages.handler_not_found, handlerRef));
				}
			} catch (CompositeApplicationException e) {
				logger.logp(
						Level.SEVERE,
						CLASSNAME,
						"setHandler",
						NLS.bind(Messages.handler_exception, handlerRef),
						e);
			}
		}

	}

	public ContentHandler getContentHandler(String bcid, HashMap parameters) {

		// bcid and the map entries are set before the route is chosen, because
		// initDeserializeInstance receives both.
		this.bcid = bcid;

		// The caller's map must be non-null; only applicationContext and hintURL are read from it,
		// and hintURL must be a URL because it is cast.
		applicationContext = (CompositeApplication)parameters.get("applicationContext");
		this.parameters.put("com.ibm.portal.app.componentGUID", bcid);
		if (applicationContext != null) {
			this.parameters.put("com.ibm.portal.app.applicationGUID",applicationContext.getId().toString());
			this.parameters.put("applicationGUID",applicationContext.getId().toString());
			this.parameters.put("com.ibm.portal.app.applicationURL",applicationContext.getURL());
			this.parameters.put("requestUrl",applicationContext.getURL());
		}

		Object o = parameters.get("hintURL");
		this.parameters.put("com.ibm.portal.app.requestURL", o);
		parseHintURL((URL) o);

		if (handler != null) {
			// If the cast succeeds, the handler takes the Serializable route; a ClassCastException
			// sends it to the next check.
			try {
				Serializable handlerS = (Serializable)handler;
				bcContentHandler = getSerializableContentHandler(handlerRef, handlerS);
			} catch (ClassCastException e) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, "getContentHandler",
							handlerRef + " does not support Serializable");
				}
				// These handlers need the whole document as text, so the events are recorded for
				// replay in handle; any other handler type leaves bcContentHandler null.
				if (handler instanceof Deserialize ||
						handler instanceof Deserializable) {
					SAXEventStore handlerSES = SAXEventStoreFactory.getSAXEventStore();
					handlerSES.setSimulateDocumentParsing(true);
					bcContentHandler = handlerSES;
				}
			}
		}
		return bcContentHandler;
	}

	public boolean handle(SAXParser parser, InputSource is)
		throws ComponentException, TransformerException, SAXException {
		
		boolean result = false;

		if (bcContentHandler != null) {
			
			result = true;
			
			if (bcContentHandler instanceof SAXEventStore) {

				StringWriter sw = new StringWriter();
				StreamResult sr = new StreamResult(sw);
				Transformer t = TransformerFactory.newInstance().newTransformer();
		
				// The recorded events are replayed through a reader built on the parser's
				// XMLReader, and the identity Transformer writes them as XML text into sw.
				SAXEventStoreBasedXMLReader sbxr = new SAXEventStoreBasedXMLReader(parser.getXMLReader());
				SAXEventStoreBasedInputSource sbis = new SAXEventStoreBasedInputSource((SAXEventStore)bcContentHandler, is);
				
				t.transform(new SAXSource(sbxr, sbis), sr);
		
				// Deserialize is checked first, so a handler that implements both receives bcid
				// and the application context, not the parameter map.
				if (handler instanceof Deserialize) {
					((Deserialize)handler).deserialize(sw.toString(), bcid, applicationContext);
				} else if (handler instanceof Deserializable) {
					((Deserializable)handler).deserializeApplicationInstance(sw.toString(), parameters);
				}

			} else {

				((Serializable)handler).finishDeserializeInstance(bcResult);
				
			}
			
		}
		
		return result;
		
	}

	private ContentHandler getSerializableContentHandler(String handlerRef,
			Serializable handler) {

		try {
			// The component chooses the Result that its data should land in.
			bcResult = handler.initDeserializeInstance(bcid, parameters);
			// A SAXResult already names a ContentHandler, so events go to it unchanged; any other
			// Result, such as a DOM or stream result, is fed through an identity
			// TransformerHandler that converts the SAX events into it.
			if (bcResult instanceof SAXResult) {
				bcContentHandler = ((SAXResult)bcResult).getHandler();
			} else {
				try {
					TransformerFactory transformerFactory = TransformerFactory.newInstance();
					// This RuntimeException is not caught below, so it propagates out of
					// getContentHandler.
					if (!transformerFactory.getFeature(SAXTransformerFactory.FEATURE)) {
						throw new RuntimeException("TransformerFactory does not support " + SAXTransformerFactory.FEATURE); 
					}
					SAXTransformerFactory stf = (SAXTransformerFactory)transformerFactory;
					TransformerHandler th = stf.newTransformerHandler();
					th.setResult(bcResult);
					// Transformer warnings and errors are logged only at FINEST and are not
					// rethrown.
					th.getTransformer().setErrorListener(new ErrorListener(){
						public void warning(TransformerException e)
								throws TransformerException {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASSNAME, "getSerializableContentHandler",
										"transformer warning for " + handlerRef);
							}
						}
						public void error(TransformerException e)
								throws TransformerException {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASSNAME, "getSerializableContentHandler",
										"transformer error for " + handlerRef);
							}
						}
						public void fatalError(TransformerException e)
								throws TransformerException {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASSNAME, "getSerializableContentHandler",
										"transformer fatal error for " + handlerRef);
							}
						}
					});
					bcContentHandler = th;
				} catch (TransformerConfigurationException e) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, "getSerializableContentHandler",
								"transformer configuration exception " + handlerRef + ": " + e.getMessage());
					}
				}
			}
		} catch (ComponentException e) {
			// When initDeserializeInstance fails, the failure is logged and the fields keep their
			// earlier values.
			logger.logp(
					Level.SEVERE,
					CLASSNAME,
					"getSerializableContentHandler",
					NLS.bind(Messages.handler_exception, handlerRef),
					e);
		}

		return bcContentHandler;
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Each ContentHandler callback below forwards to bcContentHandler when one exists and
		// otherwise drops the event.
		if (bcContentHandler != null) {
			bcContentHandler.characters(ch, start, length);
		}
	}

	public void endDocument() throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.endDocument();
		}
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.endElement(namespaceURI, localName, qName);
		}
	}

	public void endPrefixMapping(String prefix) throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.endPrefixMapping(prefix);
		}
	}

	public void ignorableWhitespace(char[] ch, int start, int length)
			throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.ignorableWhitespace(ch, start, length);
		}
	}

	public void processingInstruction(String target, String data)
			throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.processingInstruction(target, data);
		}
	}

	/**
	 * The locator comes before the other parse events, so getContentHandler must run before
	 * parsing starts or the whole document is dropped.
	 */
	public void setDocumentLocator(Locator locator) {
		if (bcContentHandler != null) {
			bcContentHandler.setDocumentLocator(locator);
		}
	}

	public void skippedEntity(String name) throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.skippedEntity(name);
		}
	}

	public void startDocument() throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.startDocument();
		}
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.startElement(namespaceURI, localName, qName, atts);
		}
	}

	public void startPrefixMapping(String prefix, String uri)
			throws SAXException {
		if (bcContentHandler != null) {
			bcContentHandler.startPrefixMapping(prefix, uri);
		}
	}

	// Stores each query parameter of the hint URL as an input parameter
	private void parseHintURL(URL hintURL) {
		String qs = hintURL.getQuery();
		if (qs != null) {
			// Pairs are split on '&' and decoded as UTF-8, so for "a=1&b+c=x%26y" the map gains
			// com.ibm.portal.app.input.a = "1" and com.ibm.portal.app.input.b c = "x&y".
			StringTokenizer st = new StringTokenizer(qs, "&");
			while (st.hasMoreTokens()) {
				String tk = st.nextToken();
				int i = tk.indexOf("=");
				// Tokens without '=' or with an empty name are skipped, and a repeated name keeps
				// its last value; the prefix keeps these keys apart from the fixed ones.
				if (i > 0) {
					try {
						String key = "com.ibm.portal.app.input."
								+ URLDecoder.decode(tk.substring(0, i), "UTF-8");
						String value = URLDecoder.decode(tk.substring(i + 1),
								"UTF-8");
						parameters.put(key, value);
					} catch (UnsupportedEncodingException e) {
					}
				}
			}
		}
	}
}
