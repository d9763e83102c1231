/*
 * Turns a stream of SAX events into a SOAP request and sends it to a fixed endpoint. The
 * constructor builds one message whose body holds a CreateURL element with an inState child.
 * startDocument empties inState and puts it alone on the element stack. startElement, characters
 * and endElement then grow a matching SOAP tree under the stack top, and endDocument posts the
 * message. startDocument must come first, because the other callbacks peek at a stack that is
 * empty until then.
 */
package com.ibm.wps.state.accessors.url.soap;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.net.URL;
import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPMessage;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UrlProxy extends XMLReaderBase implements Disposable, Constants {

	private static final String COPYRIGHT=ibmCopyright.copyright;

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlProxy.class);
	
	public static interface Context {
		public MessageFactory getMessageFactory ( ) throws SOAPException;
		public SOAPFactory getSOAPFactory ( ) throws SOAPException;
		public SOAPConnection getConnection ( ) throws SOAPException;
	}
	
	protected final Context ctx;
	protected final SOAPMessage message;
	protected final SOAPElement state;
	protected final Stack<SOAPElement>elements = new Stack ( );
	protected final URL endpoint;
	protected final SOAPFactory soapFactory;
	
	/**
	 * Any SOAPException from the factories is rethrown as a SAXException, so callers deal with SAX
	 * failures only.
	 */
	public UrlProxy ( URL endpoint, Context ctx ) throws SAXException {
		try {
			this.endpoint = endpoint;
			this.ctx = ctx;	
			this.soapFactory = this.ctx.getSOAPFactory();
			this.message = this.ctx.getMessageFactory().createMessage();		
			SOAPFactory factory = this.ctx.getSOAPFactory();
			// The body element is CreateURL, with prefix url, in namespace urn:com.ibm.portal.url;
			// inState goes beneath it unqualified, and all parsed content is placed under inState.
			Name name = factory.createName( "CreateURL","url","urn:com.ibm.portal.url");
			this.state = message.getSOAPPart().getEnvelope().getBody().addBodyElement(name).addChildElement(factory.createName("inState"));
		}
		catch ( SOAPException e ) {
			throw new SAXException(e);
		}
	}
	
	public void dispose() {
		
	}
	
	/**
	 * Sends the whole built message once the document ends; the finally block closes the
	 * connection even if the call throws.
	 */
	public void endDocument() throws SAXException {

		try {
			SOAPConnection connection = ctx.getConnection();
			try {
				SOAPMessage response = connection.call(this.message, this.endpoint);
				response.getSOAPPart().getEnvelope().getBody();
			} finally {
				connection.close();
			}
		} catch (SOAPException e) {
			throw new SAXException(e);
		}
		
	}
	
	/**
	 * Names are built from the local name and namespace URI with an empty prefix, so qName plays
	 * no part; attributes are copied the same way.
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		try {
			SOAPElement parent = elements.peek();
			SOAPElement child = parent.addChildElement(soapFactory.createName(localName,"",namespaceURI));
			for ( int i=0,len=atts.getLength(); i<len; i++ ) {
				String attrURI = atts.getURI(i);
				String attrLocalName = atts.getLocalName(i);
				child.addAttribute(soapFactory.createName(attrLocalName,"",attrURI),atts.getValue(i));
			}
			elements.push(child);
		}
		catch ( SOAPException e ) {
			throw new SAXException(e);
		}
	}
	
	/**
	 * Pops without comparing names; balanced SAX events keep the stack in step with the tree.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		elements.pop();
	}
	
	/**
	 * Clearing the old children lets one proxy be reused, so each message carries only the latest
	 * document.
	 */
	public void startDocument() throws SAXException {
		for  (Iterator e = state.getChildElements(); e.hasNext(); ) {
			e.next();		
			e.remove();			
		}
		elements.clear();
		elements.push(state);
	}
	
	/**
	 * Every call adds its own text node, so text split over several calls becomes several nodes.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		try {
			SOAPElement parent = elements.peek();			
			parent.addTextNode(String.copyValueOf(ch,start,length));
		} catch (SOAPException e) {
			throw new SAXException(e);
		}
	}
	
}
