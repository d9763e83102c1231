/*
 * Parses an XML publish response from a stream into a command status object that the subclass
 * supplies. The subclass creates the status through createStatus, and parsing is handed to
 * MessageParser.parseMessage. Parser setup, XML and I/O failures are logged and recorded on the
 * status as failure keys instead of being thrown, so callers always get a status back.
 */
package com.ibm.websphere.personalization.publish.command;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.servlet.xml.MessageParser;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import java.io.InputStream;

abstract public class AbstractPublishResponseParser extends MessageParser
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
			
	private static final Logger log = LogFactory.getLog(AbstractPublishResponseParser.class);
	
	/**
	 * Element names for subclasses; "response" matches the root element that PublishCommitResponse
	 * writes.
	 */
	protected static final String RESPONSE = "response";
	protected static final String ARGUMENT = "argument";
	
	public AbstractPublishResponseParser( XmlObjectFactory aFactory)
	{
		super(aFactory);
	}
	
	/**
	 * Subclass hook that supplies the status object getStatus fills in and returns.
	 */
	abstract protected AbstractCommandStatus createStatus();
	
	public AbstractCommandStatus getStatus( InputStream inputStream)
	{
		// The status exists before parsing starts, so a failure key can be recorded on it if
		// parseMessage throws.
		AbstractCommandStatus status = createStatus();	
		
		try {
			parseMessage(inputStream);	
		} catch( javax.xml.parsers.ParserConfigurationException e) {
			log.debug("getStatus", "parser configuration exception", e);
			// A bad parser setup and malformed XML both map to the same unableToImport key.
			status.setFailure("publish.error.unableToImport");
		} catch( org.xml.sax.SAXException e) {			
			log.debug("getStatus","sax exception", e);
			status.setFailure("publish.error.unableToImport");
		} catch( java.io.IOException e) {
			log.debug("getStatus", "io exception", e);
			// A stream read failure is reported as a communication error, not an import error.
			status.setFailure("publish.error.communicationError");
		}
		// Returned on success and on all three caught failures alike; setFailure is only called on
		// a failure.
		return status;
	}
}
