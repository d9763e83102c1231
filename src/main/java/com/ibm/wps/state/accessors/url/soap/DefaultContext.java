/*
 * Supplies UrlProxy with SAAJ objects. One SOAPConnectionFactory is created when the object is
 * built and shared by every getConnection call, while the message and SOAP factories are looked up
 * through newInstance on each request.
 */
package com.ibm.wps.state.accessors.url.soap;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

public class DefaultContext implements UrlProxy.Context {

	private static final String COPYRIGHT=ibmCopyright.copyright;

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultContext.class);
	protected SOAPConnectionFactory connections;
	
	/**
	 * Fails at construction, not at first use, when the SAAJ implementation offers no connection
	 * support; SOAPConnectionFactory.newInstance signals that with UnsupportedOperationException.
	 */
	public DefaultContext ( ) throws UnsupportedOperationException, SOAPException  {
		connections = SOAPConnectionFactory.newInstance();
	}
	public MessageFactory getMessageFactory ( )  throws SOAPException {
		return MessageFactory.newInstance();
	}

	public SOAPFactory getSOAPFactory ( )  throws SOAPException {
		return SOAPFactory.newInstance();
	}

	public SOAPConnection getConnection ( )  throws SOAPException {
		return connections.createConnection();
	}

	
}
