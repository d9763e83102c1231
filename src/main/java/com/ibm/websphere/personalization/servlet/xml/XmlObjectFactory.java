package com.ibm.websphere.personalization.servlet.xml;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

/**
 * Collects the warnings and errors reported while building objects
 * from an xml response, each as an <code>XmlParseMessage</code>.
 */
public class XmlObjectFactory {
	private static final String COPYRIGHT					= 
		"Licensed Materials - Property of Example Vendor, " 
		+ "\u00a9 Copyright Example Vendor - All Rights reserved.";
	private static final Logger log = LogFactory.getLog(XmlObjectFactory.class);
	

	/**
	 * all the warnings reported to this factory
	 */
	private List _allWarnings = null;
	/**
	 * all the errors reported to this factory
	 */
	private List _allErrors = null;

	/**
	 * true once an error has been reported
	 */
	private boolean _fFailedParse = false;


	/**
	 * record a warning from the xml parse
	 * @param messageKey
	 * @param arguments
	 * @param ex
	 * @param locator
	 */
	public void warn(String messageKey, Object[] arguments,
								Exception ex, Locator locator) {
		// Both lists stay null until the first report of their kind.
		if (_allWarnings == null)			
			_allWarnings = new LinkedList();

		// The message key falls back first to the exception's message, then to a fixed key, so a
		// stored message is never null.
		String message = messageKey;
		if (message == null && ex != null) message = ex.getMessage();
		if(message == null) message = "response.parser.unknownWarning";			
			
		// A locator takes precedence over the exception's own position. With neither, the message
		// keeps line and column -1.
		if(locator != null) {
			_allWarnings.add(
			new XmlParseMessage(message, arguments,
								ex,
								locator.getLineNumber(),
								locator.getColumnNumber()));			
 		}else if(ex instanceof SAXParseException) {
 			_allWarnings.add(
 				new XmlParseMessage(message, arguments, ex,
 								((SAXParseException)ex).getLineNumber(),
 								((SAXParseException)ex).getColumnNumber()));				
 		} else {
 			_allWarnings.add(
			new XmlParseMessage(message, arguments, ex));							 			
 		}

		if (log.isDebugEnabled()) {
			log.debug("warn", "message key", messageKey);
			log.debug("warn", "arguments", arguments);
			if(locator != null) {
				log.debug("warn", "error at line, column", new Object[]{new Integer(locator.getColumnNumber()),
			 													new Integer(locator.getLineNumber())});
			}
		}
		if (ex != null) 
			log.debug("warn", "encountered error during xml parse", ex);

	}

	/**
	 * record an error from the xml parse and mark the parse as failed
	 * @param messageKey
	 * @param arguments
	 * @param ex
	 * @param locator
	 */
	public void error(String messageKey, Object[] arguments, Exception ex, Locator locator) {
		if (_allErrors == null)			
			_allErrors = new LinkedList();

		// The same fallback order as in warn, but ending in the error key.
		String message = messageKey;
		if (message == null && ex != null) message = ex.getMessage();
		if(message == null) message = "response.parser.unknownError";
			
		if(locator != null) {
			_allErrors.add(
			new XmlParseMessage(message, arguments,
								ex,
								locator.getLineNumber(),
								locator.getColumnNumber()));			
 		}else if(ex instanceof SAXParseException) {
 			_allErrors.add(
 				new XmlParseMessage(message, arguments, ex,
 								((SAXParseException)ex).getLineNumber(),
 								((SAXParseException)ex).getColumnNumber()));				
 		} else {
 			_allErrors.add(
			new XmlParseMessage(message, arguments, ex));							 			
 		}
 		
		if (log.isDebugEnabled()) {
			log.debug("error", "message key", messageKey);
			log.debug("error", "arguments", arguments);
			if(locator != null) {
				log.debug("error", "error at line, column", new Object[]{new Integer(locator.getColumnNumber()),
			 													new Integer(locator.getLineNumber())});
			}
		}
		if (ex != null) 
			log.error(XmlObjectFactory.class.getName(),"error", "encountered error during xml parse", ex);
	
			
		// Once set, this flag is never cleared by anything in this class, so reusing a factory
		// carries the failure into later parses.
		_fFailedParse = true;

	}
	/**
	 * does this parse result have any errors
	 * @return true if an error has been reported
	 */
	public boolean hasErrors() {
		return _fFailedParse;
	}




}
