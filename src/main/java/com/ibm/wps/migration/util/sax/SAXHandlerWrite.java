package com.ibm.wps.migration.util.sax;

import com.ibm.wps.config.logging.MsgAndTraceLogger;
import com.ibm.wps.migration.logging.MigrationLogger;
import com.ibm.wps.migration.util.ArrayListByCategory;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.InputStreamOpener;
import com.ibm.wps.migration.util.OutputStreamOpener;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Copies the document to m_writer. Everything up to and including portal is always written. Each
 * child of portal is a container that subclasses admit through canWriteThisContainer, and its
 * descendants through canWriteThisContainerChild. Admitted elements may also be kept as
 * XmlElements.
 */
public class SAXHandlerWrite extends DefaultHandler {

	public MsgAndTraceLogger m_logger = null;
	protected boolean m_allowStoreMap = false; // store map elements in storeMap HashMap
	protected String[] m_keepMapTags = null; // ignore map elements with a tagname attr not in this list if not null
	protected boolean m_allowStoreElements = false; // do we need to store elements in arraylist by category?

	protected BufferedWriter m_writer = null;
	protected boolean m_searchOnly = false;
	protected boolean m_debug = false;
	
	private boolean m_keepWriterOpen = false;
	
	protected boolean m_searchSuccess = false;
	/**
	 * Holds one "name:write:store" entry per open element. Every startElement pushes exactly once
	 * and every endElement pops once, so an end tag reads the flags of its own start tag.
	 */
	protected Stack m_stack = new Stack(); 
	protected Stack m_stackElement = new Stack();
	protected XmlElement m_containerElement = null;
	protected boolean m_startContent = false;
	protected boolean m_canWriteThisContainer = false;
	protected StringBuffer m_convertBuff = null;

	// Map HashMap stores all map elements, using the handle attribute as the key
	protected HashMap m_storedMap = null;

	// ArrayListByCategory stores all stored elements in a list by key
	protected ArrayListByCategory m_storedElements = null;
	
	protected final static int BUFF_SIZE = 275;

	protected final static String open = "<";
	protected final static String slash = "/";
	protected final static String close = ">";		
	protected final static String SPACE = " ";		
	protected final static String MARKER = ":";
public SAXHandlerWrite() {
	super();
	createLogger();
}
public void createLogger() {
	// get the migration logger
	m_logger = (MigrationLogger) MigrationLogger.getLogger();
}
public void debug(boolean debug) { m_debug = debug; }
public boolean debug() { return m_debug; }
public void setStoreMap(boolean b) { m_allowStoreMap = b; }
public void setKeepMapTags(String[] str) { m_keepMapTags = str; }
public void setAllowStoreElements(boolean b) { m_allowStoreElements = b; }

public void setSearchonly(boolean searchOnly) { m_searchOnly = searchOnly; }
public boolean getSearchOnly() { return m_searchOnly; }

protected BufferedWriter createWriter(String filePath) throws UnsupportedEncodingException, IOException {
	OutputStream os = OutputStreamOpener.openOutputStream(filePath);
	// UTF-8 matches the encoding declared by startDocument.
	OutputStreamWriter wr = new OutputStreamWriter(os, "UTF8");
	return new BufferedWriter(wr);
}
public void setWriter(String filePath) throws UnsupportedEncodingException, IOException {
	m_writer = createWriter(filePath);
}
public void setWriter(BufferedWriter writer) { 
	m_writer = writer; 
	m_keepWriterOpen = true;
}
public BufferedWriter getWriter() { 
	return m_writer; 
}
public boolean getSearchSuccess() { return m_searchSuccess; }
public HashMap getMapNodes() { return m_storedMap; }
public ArrayList elements() { 
	if (m_storedElements != null)
		return m_storedElements.elements();
	return null;
}
public ArrayList elements(String elementName) { 
	if (m_storedElements != null)
		return m_storedElements.elements(elementName);
	return null;
}
protected boolean canWriteThisAttr(String attrName) { return true; }
protected boolean canStoreThisAttr(String attrName) {
	boolean store = false;
	if (attrName.equals("name")) 
		store = true;
	else if (attrName.equals("handle")) 
		store = true;
	else if (attrName.equals("uid")) 
		store = true;
	else if (attrName.equals("objectid")) 
		store = true;
	else if (attrName.equals("uniquename")) 
		store = true;
	return store;
}
protected boolean canStoreThisMapAttr(String attrName, String value) { return true; }
protected String getAttributeValue(String elementName, Attributes attrs, String attrName) { return attrs.getValue(attrName); }
protected String getAttributeName(String elementName, String attrName) { return attrName; }
protected String processAttr(String elementName, Attributes attrs, XmlElement element) {
	StringBuffer results = new StringBuffer(BUFF_SIZE);
	if (attrs != null) {
		// A request element gets xalan and xsi namespace declarations in front of its attributes.
		if (elementName.equalsIgnoreCase("request"))
			results.append(" xmlns:xalan=\"http://xml.apache.org/xalan\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
		for (int i = 0; i < attrs.getLength(); i++) {
			String attrName = attrs.getQName(i);
			// getAttributeName may rename the attribute, and the value is then looked up under the
			// new name.
			attrName = getAttributeName(elementName, attrName);
			String attrValue = getAttributeValue(elementName, attrs, attrName);
			if (canWriteThisAttr(attrName)) {
				results.append(SPACE);
				results.append(attrName);
				results.append("=\"");
				results.append(escapeXml(attrValue));
				results.append("\"");
			}
			// Storing is decided apart from writing, so an attribute can be stored without being
			// written.
			if (element != null && canStoreThisAttr(attrName)) 
				element.addAttribute(attrName, attrValue);				
		}
		return results.toString();
	}
	else
		return null;
}
protected void processMapAttr(Attributes attrs, XmlElement element) {
	
	if (attrs != null) {
		for (int i = 0; i < attrs.getLength(); i++) {
			String name = attrs.getQName(i);
			String value = attrs.getValue(i);
			
			if (canStoreThisMapAttr(name, value) && element != null) 					
				element.addAttribute(name, value);				
		}
	
	}
}

protected boolean canWriteThisContainer(String namespaceURI, String name, Attributes attrs) { return true; }
protected boolean canWriteThisContainerChild(String namespaceURI, String name, Attributes attrs) { return true; }
protected StringBuffer setNodeValue(String elementName, StringBuffer currentValue) { return currentValue; }
protected String getUniqueID(String elementName, Attributes attrs) {
	// handle takes precedence over objectid; the result is null when neither is present.
	String uid = attrs.getValue("handle"); // First check for a handle attribute 
	if (uid == null)
		uid = attrs.getValue("objectid");
	return uid;
}
protected XmlElement storeContainer(XmlElement element, String key) {
	
	if (m_storedElements == null)
		m_storedElements = new ArrayListByCategory();

	try {
		// add the container to the stored elements, listed under its element name
		m_storedElements.add(element.getName(), key, element); 
	}
	catch (Exception e) { element = null; }
	return element;
}
//
// add an element to the xmlelement buffer
//
protected XmlElement storeContainerChild(String elementName, Attributes attrs) {
	
	XmlElement element = null;
	String uid = getUniqueID(elementName, attrs);
	// Children with neither handle nor objectid are never stored.
	if (uid == null)
		System.err.println("SAXHandlerWrite::storeContainerChild() attempting to store an element " + elementName + " with no unique identifying attribute");
	else {
		if (m_containerElement != null) {
			if (m_debug)
				System.out.println("adding child " + elementName + " uid=" + uid);
			element = new XmlElement(elementName, uid);
			try {					
				m_containerElement.addChild(elementName, uid, element);
			} 
			catch (Exception e) { System.err.println("bad state in SAXHandlerWrite::storeContainerChild()"); }
		}
		else
			System.err.println("bad state in SAXHandlerWrite::storeContainerChild()");
	}
	return element;
}

protected boolean canStoreThisMapElement(String namespaceURI, String name, Attributes attrs) { 
	boolean store = false;

	if (m_allowStoreMap) {
		// With a non-empty m_keepMapTags, only maps whose tagname is listed are stored.
		if (!HelperString.isEmpty(m_keepMapTags)) {
			String tagname = attrs.getValue("tagname");
			if (tagname != null && HelperString.find(m_keepMapTags, tagname, false) >= 0) 
				store = true;
		}
		else
			store = true;
	}	
	return store; 
}
//
// store map elements in a map list, based on handle attr
//
protected void storeMapElement(String namespaceURI, String name, Attributes attrs) {
	
	String handle = attrs.getValue("handle");
	// A later map with the same handle replaces the earlier one in m_storedMap.
	if (handle != null) { // a node must have a handle
		// create an XmlElement and add it to the list
		XmlElement element = new XmlElement(name, handle);
		// add the rest of the attributes to the xml element
		processMapAttr(attrs, element);
		if (m_storedMap == null)
			m_storedMap = new HashMap();
		// keyed by handle
		m_storedMap.put(handle, element);
	}
}

/**
 * For example, push("portal", true, false) stores "portal:true:false".
 */
String push(String name, boolean write, boolean store) {
	
	/* a stack to help keep track of the tokens */
	String value = name + MARKER + write + MARKER + store;
		
	m_stack.push(value);
	return value;
}
void pop() { 
	if (m_stack.size() > 0)
		m_stack.pop(); 
}
String getStackElementName() { 
	String currentStackName = null;
	if (m_stack.size() > 0) {
		currentStackName = (String) m_stack.peek(); 
		currentStackName = HelperString.getFirstToken(currentStackName, MARKER);
	}
	return currentStackName;
}
boolean getStackCanStore() { 
	boolean value = false;
	if (m_stack.size() > 0) {
		String currentStackName = (String) m_stack.peek(); 
		currentStackName = HelperString.getLastToken(currentStackName, MARKER);
		// The last token is the store flag; "true" in any case parses as true, and anything else
		// as false.
		value = new Boolean(currentStackName).booleanValue();
	}
	return value;
}
boolean getStackCanWrite() { 
	boolean value = false;
	if (m_stack.size() > 0) {
		String currentStackName = (String) m_stack.peek(); 
		String[] tokens = HelperString.getTokens(currentStackName, MARKER);
		// The second-to-last token is the write flag, so "portlet:true:false" gives true.
		value = new Boolean(tokens[tokens.length - 2]).booleanValue();
	}
	return value;
}
/**
 * Receive notification of the beginning of the document.
 * The start of the document.
 *
 * @exception org.xml.sax.SAXException Any SAX exception, possibly wrapping another exception.
 */
public void startDocument() throws SAXException {
	// nothing to write to
	if (m_writer == null)
		return;

	try {
		m_writer.write("<?xml version='1.0' encoding='UTF-8'?>");
		m_writer.newLine();
	} 
	catch (IOException e) {
		throw new SAXException(e);
	}	
}
/**
 * Receive notification of the end of the document.
 * The end of the document.
 *
 * @exception org.xml.sax.SAXException Any SAX exception, possibly wrapping another exception.
 */
public void endDocument() throws SAXException {

	if (m_writer == null)
		return;
		
	try {
		// A writer handed in through setWriter(BufferedWriter) is flushed but left open for the
		// caller. One opened from a path is also closed.
		m_writer.flush();
		if (!m_keepWriterOpen)
			m_writer.close();
			
	}
	catch (IOException e) {
		throw new SAXException(e);
	}
}
public void characters(char[] buf, int offset, int len) throws SAXException {
	// If we are not processing a valid content, return
	if(!m_canWriteThisContainer)
		return;

	String s = new String(buf, offset, len);
	if (m_convertBuff == null) 
		m_convertBuff = new StringBuffer(s);
	else
		m_convertBuff.append(s);
}
/**
 * Receive notification of the start of an element.
 * The start of an element.
 * @param namespaceURI java.lang.String  URI that associates element with a namespace
 * @param localName java.lang.String  local name of element (without namespace prefix)
 * @param qualifiedName java.lang.String  qName
 * @param attrs org.xml.sax.Attributes element's attributes
 */
public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attrs) throws SAXException {
		
	String elementName = qualifiedName;
	XmlElement element = null;
	boolean isContainer = false;

	// everything up to and including the portal element is written
	if (!m_startContent) {			
     	// Until portal is reached, every element is written. Afterwards, elements deeper than
     	// portal's or request's children take m_canWriteThisContainer from the latest container
     	// decision.
     	if (elementName.equals("portal")) // begin processing when get to portal xml element
			m_startContent = true;
		m_canWriteThisContainer = true;
	}
	else {
		String parent = getStackElementName();
		if (parent != null) {
			if (parent.equalsIgnoreCase("portal")) {
				if (m_debug) 
					System.out.println("startElement()::processing container" + elementName + " objectid=" + attrs.getValue("objectid"));				
				m_canWriteThisContainer = canWriteThisContainer(namespaceURI, elementName, attrs);
				isContainer = true;
			}
			else if (parent.equalsIgnoreCase("request")) {
				// if we are immediately under the request element, we can always write
				// this element 
				m_canWriteThisContainer = true;
			}
		}
	}

	// Search-only mode stops the parse by throwing at the first start tag after a subclass sets
	// m_searchSuccess. endDocument is then not reached; a writer that parseInput opened from a
	// path is closed there.
	if (m_searchOnly && m_searchSuccess)
		throw new SAXException("Found what we were looking for");

	// this will be true for top level elements
	// for nested elements, check to see if we can write it

	boolean writeThisElement = m_canWriteThisContainer;
	if (writeThisElement && !isContainer)
		writeThisElement = canWriteThisContainerChild(namespaceURI, elementName, attrs);

	// A skipped element is still pushed so the pop in endElement stays aligned. Any text buffered
	// before it is discarded.
	if (!writeThisElement) {
		push(elementName, writeThisElement, false); // keep stack in sync
		m_convertBuff = null;
		return;
	}

	// write the text that may have preceeded the current element
	writeText();

	// Pending text has just been written, so it stays ahead of this start tag.
	boolean canStoreThisElement = false;
	// store element info
	if (elementName.equals("map")) {
		canStoreThisElement = canStoreThisMapElement(namespaceURI, elementName, attrs);
		if (canStoreThisElement) 
			storeMapElement(namespaceURI, elementName, attrs);
	}
	else {
		String uid = getUniqueID(elementName, attrs);
		if (isContainer) {
			// Every container replaces m_containerElement, even when it is not stored, so children
			// attach to the latest container. The uid may be null.
			m_containerElement = new XmlElement(elementName, uid);
			element = m_containerElement;	
		}
		// Storing is opt-in; while m_allowStoreElements is false, nothing reaches m_stackElement.
		if (m_allowStoreElements)
			canStoreThisElement = true;
		if (canStoreThisElement) {
			if (isContainer)
				storeContainer(element, uid);
			else
				element = storeContainerChild(elementName, attrs);
			if (element != null)
				m_stackElement.push(element);
		}
	}

	// remember the current element so its endElement knows whether to write and unstore it
	push(elementName, true, canStoreThisElement);
	// Runs after push, and after the subclass hooks above have set any state that
	// getAttributeValue depends on.
	String attrValue = processAttr(elementName, attrs, element);

	if (m_writer != null) {
		// Each attribute starts with a space, giving for example <portlet objectid="x">.
		String results = open + elementName + attrValue + close;
		try {
			m_writer.write(results);
		}
		catch (IOException e) {
			throw new SAXException(e);
		}
	}
}
/**
 * Receive notification of the end of an element.
 * 
 * @param namespaceURI java.lang.String  URI that associates element with a namespace
 * @param localName java.lang.String  local name of element (without namespace prefix)
 * @param qualifiedName java.lang.String qname 
 */
public void endElement(String namespaceURI, String localName, String qualifiedName) throws SAXException {
 	
	String elementName = qualifiedName;
	// Both flags must be read before pop; on an empty stack they default to false.
	boolean canWriteThisElement = getStackCanWrite();
	boolean canStoreThisElement = getStackCanStore();
	pop();
	

	// check if element had a nodevalue
	m_convertBuff = setNodeValue(elementName, m_convertBuff);

	// remove element from stored list if was added there
	if (canStoreThisElement && m_stackElement.size() > 0) {
		// The top stored element is compared with this end tag before it is popped.
		XmlElement element = (XmlElement) m_stackElement.peek();
		if (element != null && element.getName() == elementName)
			m_stackElement.pop();
	}
	
	// Text gathered inside the element is written before its end tag, so content keeps document
	// order.
	if (canWriteThisElement && m_writer != null) { 
		writeText();

		StringBuffer results = new StringBuffer(open);
		results.append(slash);
		results.append(elementName);
		results.append(close);
		try {
			m_writer.write(results.toString());
			m_writer.newLine();
		}
		catch (IOException e) {
			throw new SAXException(e);
		}
	}
	// no characters until the next startElement
	m_convertBuff = null;
}
protected void writeText() throws SAXException { 
	if (m_writer == null || m_convertBuff == null)
		return;
						
	String s = escapeXml("" + m_convertBuff);
	try { 
		m_writer.write(s);
	}
	catch(IOException e) {
		throw new SAXException(e);
	}
	m_convertBuff = null; 
}
private static String escapeXml(String s) {
	if (s == null)
		return null;
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		if (c == '&') sb.append("&amp;");
		else if (c == '<') sb.append("&lt;");
		else if (c == '>') sb.append("&gt;");
		else if (c == '"') sb.append("&quot;");
		else sb.append(c);
	}
	return sb.toString();
}
public SAXParser parseInput(SAXHandlerWrite handler, String inFilePath, String outFilePath) throws SAXException {
 	SAXParser reader = new SAXParser();
	reader.setContentHandler(handler);

	try {		
		// do not resolve external entities
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// set up input stream
		InputStream is = InputStreamOpener.openInputStream(inFilePath);	 
		InputSource inputSource = new InputSource(is);

		// set up output stream
		if (!HelperString.isEmpty(outFilePath))
			handler.setWriter(outFilePath);
		reader.parse(inputSource);
	} 
	catch (Exception e) {
		// Every failure, including the search-only stop, reaches the caller wrapped in a
		// SAXException.
		throw new SAXException(e);
	}
	finally {
		// a writer opened here from a path is closed even when endDocument was not reached
		if (!HelperString.isEmpty(outFilePath) && handler.getWriter() != null) {
			try {
				handler.getWriter().close();
			}
			catch (IOException e) { }
		}
	}
	return reader;
}
}
