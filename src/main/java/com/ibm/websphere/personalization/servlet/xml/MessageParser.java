package com.ibm.websphere.personalization.servlet.xml;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/** A parser to handle XML messages.
 */
public abstract class MessageParser extends AbstractParser {
	private static final String COPYRIGHT					= 
		"Licensed Materials - Property of Example Vendor, " 
		+ "\u00a9 Copyright Example Vendor - All Rights reserved.";
	private static final Logger log = LogFactory.getLog(MessageParser.class);

		/** A list of parsing states.
		 */
		protected LinkedList stateStack = new LinkedList();
		
		/** A list of objects on the stack.
		 */
		protected LinkedList objectStack = new LinkedList();

		protected static final int IGNORED_ELEMENT_STATE = 0; //unrecognized element - ignore content
		protected static final int INITIAL_STATE = 1; //top of the document

		/** Constructs a new MessageParser.
		 */
		public MessageParser(XmlObjectFactory factory) {
			super(factory);
		}

		 /** Parse the incoming response.
		  * @param respBody the incoming response.
		  * @return the built object.
		  */
		 public synchronized Object parseMessage(InputStream respBody)
					 throws
						 SAXParseException,
						 SAXNotSupportedException,
						 SAXNotRecognizedException,
						 SAXException,
						 ParserConfigurationException,
						 IOException {
			 if (log.isEntryExitEnabled())
				 log.entering(MessageParser.class.getName(), "parseResponse", new Object[] { respBody });

			 Object ret = null;
			 
			 if (respBody != null) {
				 // Clears anything left on the stacks by an earlier parse, including one that
				 // ended in an exception.
				 stateStack.clear();
				 objectStack.clear();

				 InputSource source = new InputSource(respBody);
				 // Gives the parser a base for resolving relative references and a name that shows
				 // up in parse exceptions.
				 source.setSystemId("objectResponse/pzn/publish");

				 SAXParserFactory spf = this.acquireXMLParsing();
				 if ( spf == null ) {
					 getObjectFactory().error(
							 "publish.error.misconfiguration", null, null, null);
				 }
				 
				 try {
					 // Namespace awareness makes SAX fill in localName, which is what every
					 // handler below dispatches on.
					 spf.setNamespaceAware(true);
					 // With interning, element names arrive as interned strings, so handlers may
					 // compare them by identity.
					 spf.setFeature("http://xml.org/sax/features/string-interning", true);
					 // External general and parameter entities are not fetched, so parsing a
					 // response never reads other files or URLs.
					 spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					 spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					 spf.setValidating(false);
					 if (log.isDebugEnabled())
						 log.debug("parseResponse", "beginning parse");
						 SAXParser sp = spf.newSAXParser();
						 sp.parse(source, this);
					 if (log.isDebugEnabled())
						 log.debug("parseResponse", "finished parse");
				 } finally {
					 // Runs even when the parse throws, so an acquire is always paired with a
					 // release.
					 this.releaseXMLParsing();
				 }
			 }
			 else {
			 	// A null body is recorded as an error and the method then returns null.
			 	getObjectFactory().error("publish.error.unableToImport",null,null,null);
			 }
			 
			 //extract the object from the stack
			 ret = (!objectStack.isEmpty() ? objectStack.removeLast() : null);

			 if (log.isEntryExitEnabled())
				 log.exiting(MessageParser.class.getName(), "parseResponse", ret);

			 return ret;
		 }


		 /** Characters method from sax ContentHandler.
			* @see org.xml.sax.ContentHandler#characters(char[], int, int)
			*/
		 public void characters(char[] ch, int start, int length) {
		 } //do nothing


		 /** Startup method from sax ContentHandler.Initially push the first element.
			* @see org.xml.sax.ContentHandler#startDocument()
			*/
		 public void startDocument() {
			 // getState() reads the top of stateStack, so this push must happen before the first
			 // startElement or that call fails on an empty list.
			 stateStack.add(new Integer(INITIAL_STATE));
		 }

		 /** endDocument method from sax ContentHandler. Does nothing.
			* @see org.xml.sax.ContentHandler#endDocument()
			*/
		 public void endDocument() {
			 //no content to send yet, so do nothing
		 }

		 /**
			* @see org.xml.sax.ContentHandler#startElement(String, String, String, Attributes)
			*/
		 public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) {
			 // When the subclass accepts an element, it must push the state it will pop in
			 // endElement(int, String). The base class only pushes and pops IGNORED_ELEMENT_STATE.
			 int state = getState();
			 if (state == INITIAL_STATE) { //if at the top level - handle this specially
				 if (!handleInitialState(localName, attributes)) {
					 // Children of an ignored element still reach the subclass with state
					 // IGNORED_ELEMENT_STATE. Each one it rejects adds another level here, and
					 // that level is popped by its own end tag.
					 stateStack.add(new Integer(IGNORED_ELEMENT_STATE));
					 // Reported as a warning, so an unknown element does not fail the parse and is
					 // silent in compatibility mode.
					 internalError("parse.unknownTopElement", new Object[] { localName });
				 }
			 }
			 else {
				 if (!startElement(state, localName, attributes)) {
					 stateStack.add(new Integer(IGNORED_ELEMENT_STATE));
					 internalError("parse.unknownElement", new Object[] { localName });
				 }
			 }
		 }

		 /**
			* @see org.xml.sax.ContentHandler#endElement(String, String, String)
			*/
		 public void endElement(String namespaceURI, String localName, String qName) {
			 int state = getState();
			 // Pops exactly one level per end tag, keeping the stack depth matched to the element
			 // nesting.
			 if (state == IGNORED_ELEMENT_STATE) { //currently in ignored element - pop up a level
				 stateStack.removeLast();
			 }
			 else {
				 endElement(state, localName);
			 }
		 }

		 /** Convenience function to return the state.
			* @return the state.
			*/
		 protected int getState() {
			 return ((Integer) stateStack.getLast()).intValue();
		 }

		 /** Begin parsing the element initially
			* @param state is the current state.
			* @param localName is the element name.
			* @param attributes is the list of attributes on this element.
			* @return if able to parse.
			*/
		 protected abstract boolean startElement(int state, String localName, Attributes attributes);
		 
		 
		 /** End parsing the element.
			* @param state is the current state.
			* @param localName is the element name.
			*/
		 protected abstract void endElement(int state, String localName);

		 /** Convenience function to parse the element
		  * @param localName is the element name.
		  * @param attributes is the list of attributes on this element.
		  * @return true if able to parse
		  */
		 protected abstract boolean handleInitialState(String localName, Attributes attributes);


}
