/*
 * Turns a stream of SAX events into calls on a JSON content handler, so that an XML document is
 * written out as JSON while it is parsed. startDocument opens a DOCUMENT state and a top object.
 * Each startElement uses an optional JsonSchema and the xml:id, maxOccurs, xsi:type and xsi:nil
 * attributes to decide two things: whether the element becomes a single member, an array entry or
 * an association entry, and whether it holds a typed value or a nested object whose attributes
 * become members. A stack of STATE values records what is open, kept in step with stacks of member
 * names, text counters, xml:space flags, namespace scopes and base URIs; endElement and
 * endDocument pop it to emit the matching closing calls. A JSON handler must be set through
 * setJsonContentHandler before startDocument, and the ignore-root feature only takes effect if it
 * is set before that call.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.atom.AtomDateParser;
import com.ibm.portal.resolver.xml.URIResolver;
import com.ibm.portal.resolver.xml.XMLPropertyProvider;
import com.ibm.portal.resolver.xml.exception.IOSAXException;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.portal.streaming.json.JsonContentHandler;
import com.ibm.portal.streaming.json.JsonContentHandlerProvider;
import com.ibm.portal.streaming.json.xml.JsonSchema;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.Stack;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.resolver.atom.AtomDateParserImpl;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxSAXException;
import com.ibm.wps.resolver.xmlparser.NamespaceManager;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class ContentHandlerOnJson
	extends XMLReaderBase
	implements URIResolver, XMLPropertyProvider, JsonContentHandlerProvider, 
				Disposable, com.ibm.portal.resolver.xml.Constants, com.ibm.portal.streaming.json.xml.Constants {
	

	protected static final String COPYRIGHT = 
  			"Licensed Materials - Property of IBM, "
		+	"5724-E76, 5655-R17, and 5655-M44, "
		+	"(C) Copyright IBM Corp. 2001, 2010 - "
		+	"All Rights reserved. "
		+	"US Government Users Restricted Rights - "
		+	"Use, duplication or disclosure restricted by "	
		+	"GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * States kept on stateStack. DOCUMENT sits at the bottom; OBJECT, ARRAY, ASSOCIATION and
	 * MEMBER are open containers; the STRING_*, LONG, DOUBLE, BOOLEAN, URI, NULL and DATE states
	 * each collect one typed value; IGNORE marks an element nested inside a value;
	 * DEFAULT_CHARACTERS and PRESERVED_CHARACTERS hold a text run written as a "$t"-style member
	 * of the enclosing object.
	 */
	private static enum STATE {
		DOCUMENT,
		OBJECT,
		ARRAY,
		ASSOCIATION,
		MEMBER,
		STRING_DEFAULT_START,
		STRING_DEFAULT_BODY,
		STRING_PRESERVED,
		LONG,
		DOUBLE,
		BOOLEAN,
		URI,
		NULL,
		DATE,
		IGNORE,
		DEFAULT_CHARACTERS,
		PRESERVED_CHARACTERS,
	}
	
	/**
	 * Supplies the factory that setJsonContentHandler uses to wrap the target JSON handler into
	 * the DefaultJsonContentHandler this class writes to.
	 */
	abstract public static interface Dependencies {
		
		public abstract JSONHandlerFactory getJSONHandlerFactory();
	}
	
	private static final String 				LOG_CLASS;
	private static final Level 					LOG_LEVEL;
	private static final Logger 				LOGGER;
	
	/**
	 * Built once in the static block from getXsTypeMap and consulted by getType(uri, localName)
	 * only for names in the XML Schema namespaces.
	 */
	private static final UnmodifiableMap<String, ? extends JsonSchema.TYPE>	XS_TYPE_MAP;
	/**
	 * Property name accepted by getProperty and setProperty to read or set the JsonSchema.
	 */
	private static final String					KEY_JSON_SCHEMA = "http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/json-schema";
	/**
	 * Feature name accepted by getFeature and setFeature to toggle bIgnoreRootNode.
	 */
	private static final String					KEY_JSON_IGNORE_ROOT = "http://www.ibm.com/xmlns/prod/websphere/portal/v7.0.5/json-ignore-root";
	
	/**
	 * The handler exactly as it was passed to setJsonContentHandler; getJsonContentHandler returns
	 * it, but events are never sent to it directly from here.
	 */
	private       JsonContentHandler			delegate;
	/**
	 * The handler every JSON event is sent to: either the caller's DefaultJsonContentHandler
	 * itself or a factory-made wrapper, chosen in setJsonContentHandler and cleared by dispose.
	 */
	private 	  DefaultJsonContentHandler 	handler;
	
	static {
		LOG_CLASS = ContentHandlerOnJson.class.getName();
		LOG_LEVEL = Level.FINER;
		LOGGER    = Logger.getLogger(LOG_CLASS);
		
		XS_TYPE_MAP = getXsTypeMap();
	}
	
	/**
	 * Equality through Algorithm.equal, used by the QName comparison below.
	 */
	private static final boolean equals(final Object obj1, final Object obj2) {
		
		return Algorithm.equal(obj1, obj2);
	}
	
	/**
	 * True when the attribute given by uri and localName is the one named by name; a null name,
	 * such as when there is no association key, never matches.
	 */
	private static final boolean equals(final String uri, final String localName, final QName name) {
		
		return ((name != null) && 
				equals(localName,name.getLocalPart()) &&
				equals(uri, name.getNamespaceURI()));
	}
	
	/**
	 * Reads the attribute whose namespace and local part are those of name, returning whatever
	 * Attributes.getValue gives, which is null when the attribute is absent.
	 */
	private static final String getValue(final QName name, final Attributes atts) {
		
		assert name != null;
		
		final String	uri;
		final String	localName;
		final String	value;
		
		uri       = name.getNamespaceURI();
		localName = name.getLocalPart();
		value     = atts.getValue(uri, localName);
		
		return value;
	}
	
	/**
	 * Maps XML Schema built-in type local names to JSON value types. Integer-like types and gYear,
	 * gMonth and gDay become LONG; decimal, float and double become DOUBLE; date and dateTime
	 * become DATE; anyURI becomes URI; the other listed names become STRING. A built-in that is
	 * not listed, for example time or duration, yields null from the map, which sends getType(uri,
	 * localName, atts) on to the schema's element type.
	 */
	private static final UnmodifiableMap<String, ? extends JsonSchema.TYPE> getXsTypeMap() {

		final Map<String, JsonSchema.TYPE>     result;

		result = Collections.newHashMap();
		
		result.put("string", 			JsonSchema.TYPE.STRING);
		
		result.put("boolean", 			JsonSchema.TYPE.BOOLEAN);

		result.put("decimal", 			JsonSchema.TYPE.DOUBLE);
		result.put("float", 			JsonSchema.TYPE.DOUBLE);
		result.put("double", 			JsonSchema.TYPE.DOUBLE);
		
		result.put("dateTime", 			JsonSchema.TYPE.DATE);
		result.put("date", 				JsonSchema.TYPE.DATE);
		result.put("gYear", 			JsonSchema.TYPE.LONG);
		result.put("gDay", 				JsonSchema.TYPE.LONG);
		result.put("gMonth", 			JsonSchema.TYPE.LONG);
		
		result.put("hexBinary", 		JsonSchema.TYPE.STRING);
		result.put("base64Binary", 		JsonSchema.TYPE.STRING);

		result.put("anyURI", 			JsonSchema.TYPE.URI);

		result.put("QName", 			JsonSchema.TYPE.STRING);
		result.put("NOTATION", 			JsonSchema.TYPE.STRING);

		result.put("normalizedString", 	JsonSchema.TYPE.STRING);
		result.put("token", 			JsonSchema.TYPE.STRING);
		result.put("language", 			JsonSchema.TYPE.STRING);
		result.put("NMTOKEN", 			JsonSchema.TYPE.STRING);
		result.put("NMTOKENS",			JsonSchema.TYPE.STRING);
		result.put("Name", 				JsonSchema.TYPE.STRING);
		result.put("NCName", 			JsonSchema.TYPE.STRING);
		
		result.put("ID", 				JsonSchema.TYPE.STRING);
		result.put("IDREF", 			JsonSchema.TYPE.STRING);
		result.put("IDREFS", 			JsonSchema.TYPE.STRING);
		
		result.put("ENTITY", 			JsonSchema.TYPE.STRING);
		result.put("ENTITIES", 			JsonSchema.TYPE.STRING);
		
		result.put("integer", 			JsonSchema.TYPE.LONG);
		result.put("nonPositiveInteger", 
									JsonSchema.TYPE.LONG);
		result.put("negativeInteger",	JsonSchema.TYPE.LONG);
		result.put("long",				JsonSchema.TYPE.LONG);
		result.put("int",				JsonSchema.TYPE.LONG);
		result.put("short",				JsonSchema.TYPE.LONG);
		result.put("byte",				JsonSchema.TYPE.LONG);
		result.put("nonNegativeInteger",
									JsonSchema.TYPE.LONG);
		result.put("unsignedLong",		JsonSchema.TYPE.LONG);
		result.put("unsignedInt",		JsonSchema.TYPE.LONG);
		result.put("unsignedShort",		JsonSchema.TYPE.LONG);
		result.put("unsignedByte",		JsonSchema.TYPE.LONG);
		result.put("positiveInteger",	JsonSchema.TYPE.LONG);

		return Maps.unmodifiableStringMap(result);
	}
		
	/**
	 * Tells startElement whether a child element must be skipped. It returns true for the value
	 * states, so markup nested in a typed value, and the IGNORE chains beneath it, produce no
	 * JSON; it returns false for containers and text runs, where a child opens a new member.
	 * DOCUMENT throws, because startDocument pushes an OBJECT above it before any element can
	 * arrive.
	 */
	private static final boolean ignore(final STATE state) {
		
		switch (state) {
		case BOOLEAN:
		case DOUBLE:
		case IGNORE:
		case LONG:
		case NULL:
		case STRING_DEFAULT_START:
		case STRING_DEFAULT_BODY:
		case STRING_PRESERVED:
		case URI:
		case DATE:
			return true;
			
		case ARRAY:
		case ASSOCIATION:
		case OBJECT:
		case MEMBER:
		case DEFAULT_CHARACTERS:
		case PRESERVED_CHARACTERS:
			return false;
			
		case DOCUMENT:
			throw new IllegalStateException();
			
		default:
			return false;
		}
	}
	
	/**
	 * Created with level 0 and reused; when bIgnoreRootNode is set, setJsonContentHandler points
	 * it at the caller's handler so that the root level is filtered out.
	 */
	private final IgnoreLevelsJsonContentHandler	
								ignoreHandler;
	
	/**
	 * Taken from the logger at construction and refreshed in startDocument, so a change of log
	 * level takes effect from the next document.
	 */
	private boolean						bIsLogging;
	/**
	 * One entry per open OBJECT, pushed as NO_NAME by startObject. startMember, startArray and
	 * startAssociation overwrite it with the name just opened, so startElement can tell whether a
	 * sibling repeats the array or association that is still open.
	 */
	private final Stack<String>			nameStack;
	private static final String			NO_NAME = null;

	private final JSONHandlerFactory	handlerFactory;
	
	/**
	 * Scratch text for LONG, DOUBLE, BOOLEAN and URI values, which are parsed when the element
	 * ends, and for the trailing whitespace that defaultCharacters holds back.
	 */
	private final CharWriter			buffer; 
	
	private final Stack<STATE>			stateStack; 					// One state per full path of elements:
																		// Element,Object,Element,Object...
	private final Stack<Integer>		characterStack;					// One counter per state.
																		// Counter of nested text elements.
	
	private final Stack<Boolean>		spaceStack;						// One space per state
	/**
	 * Space flag that initSpace pushes under the root, so text is trimmed unless some
	 * xml:space="preserve" is in force.
	 */
	private static final Boolean		DEFAULT_SPACE = Boolean.FALSE;
	/**
	 * Two-char scratch array used by getTextMember to build "$" plus one letter.
	 */
	private final char[]				textMember;
	
	/**
	 * Shared boxed counters; nextCharacters tests the top of characterStack against ZERO by
	 * reference.
	 */
	private static final Integer		ZERO = 0;
	private static final Integer		ONE  = 1;
	
	/**
	 * Namespace scopes, pushed and popped once per element and filled by startPrefixMapping;
	 * getType(qName) reads them to resolve xsi:type prefixes.
	 */
	private final NamespaceManager		namespaces;
	/**
	 * Tracks base URIs per element; getURI resolves URI values against it.
	 */
	private final BaseURIManager 		uris;
	
	private final IntFactory 			intFactory;
	/**
	 * Optional schema that names members and fixes cardinality, types and values; every lookup
	 * falls back to a default when it is null or gives no answer.
	 */
	private JsonSchema					jsonSchema;
	/**
	 * Created lazily by getDateParser and reused for every DATE element and every date attribute.
	 */
	private AtomDateParser				dateParser;
	/**
	 * Set when the schema has already supplied the value of the current typed element, so that
	 * element's character data is skipped; the end methods clear it again.
	 */
	private boolean						bIgnoreValue;
	private static final boolean		DEFAULT_IGNORE_ROOT = false;
	/**
	 * Read only in setJsonContentHandler, so it must be set before that call; dispose resets it.
	 */
	private boolean						bIgnoreRootNode;
	
	/**
	 * Only the factory is taken from dependencies; everything else is new per instance, and
	 * startDocument resets the stacks again.
	 */
	public ContentHandlerOnJson(final Dependencies dependencies) {
		
		this.ignoreHandler 			= new IgnoreLevelsJsonContentHandler(0);
		this.bIsLogging				= LOGGER.isLoggable(LOG_LEVEL);
		this.nameStack				= new Stack<String>();
		this.handlerFactory			= dependencies.getJSONHandlerFactory();
		this.buffer					= new CharWriter();
		this.stateStack				= new Stack<STATE>();
		this.characterStack			= new Stack<Integer>();
		this.spaceStack             = new Stack<Boolean>();
		this.textMember				= new char[2];
		this.namespaces				= new NamespaceManager();
		this.uris					= new BaseURIManager();
		this.intFactory				= IntFactory.SINGLETON;
		this.bIgnoreRootNode		= DEFAULT_IGNORE_ROOT;
	}

	/**
	 * Routes character data by the top state. Numeric, boolean and URI text is buffered for
	 * parsing at the end, date text goes to the date parser, and string text is trimmed or kept
	 * verbatim depending on xml:space. Text directly inside an object starts a new text member;
	 * this covers a top of OBJECT, and a MEMBER or ARRAY left open by a closed child. Such text
	 * needs some non-whitespace unless xml:space is preserve. Text under an IGNORE top, or under a
	 * schema-supplied value, is dropped.
	 */
	public void characters(	final char[] 	ch, 
							final int 		start, 
							final int 		length) 
			throws SAXException {
	
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS, 
							"characters(ch, start, length)", 
							new Object[]{String.valueOf(ch,start,length),
										 start,
										 length});
		}
		
		try {
			final int	end;
			int			first;
			STATE		state;
			
			end   = start + length;			// Position right after the last char
			first = start;					// Position of first "no-space" char
			
			state = stateStack.peek();
			
			switch (state) {
			case BOOLEAN:
			case DOUBLE:
			case LONG:
			case URI:
				if (!bIgnoreValue) {
					
					buffer.write(ch, start, length);
				}
				break;
				
			// Leading whitespace is dropped: the state stays START until a chunk containing
			// non-whitespace arrives, then switches to BODY, and the second switch writes from
			// that first non-space char.
			case STRING_DEFAULT_START:
				if (!bIgnoreValue) {
					
					first = CharacterUtils.trimLeft(ch,start,length);
					
					if (first < end) {
						
						state = STATE.STRING_DEFAULT_BODY;
						
						stateStack.replace(state);
						
						buffer.reset();				// Dump whitespace only characters.
					}
				}
				break;
			
			// The date text is passed to the shared parser in pieces; endDate calls finish on it.
			case DATE:
				if (!bIgnoreValue) {
					
					dateParser.characters(ch,start,length);
				}
				break;
						
			// A closed child leaves the state at MEMBER or ARRAY, and pop(OBJECT) closes it so the
			// text becomes a new member of the same object. Example: <p>a<b/>c</p> without a
			// schema yields "$t":"a", then the array "b", then "$u":"c".
			case ARRAY:
			case OBJECT:
			case MEMBER:
				{
					final boolean	bLocalSpace;
					
					bLocalSpace = (Boolean) spaceStack.peek();
					
					// Under xml:space preserve even whitespace-only text becomes a member; the
					// break leaves only the inner block, so the second switch still writes this
					// chunk verbatim.
					if (bLocalSpace) {
						
						pop(STATE.OBJECT);
				
						state = startPreservedCharacters();
						break;
					}
					
					first = CharacterUtils.trimLeft(ch, start, length);
					
					if (first < end) {
						
						// Non-white space text!
						pop(STATE.OBJECT);
						
						state = startDefaultCharacters();
					}
				}
				break;
				
			default:
				break;
			}
			
			// Second pass: state may have just changed above, so this writes the current chunk
			// into whichever string state was reached.
			if (!bIgnoreValue) {
				
				switch (state) {
				case PRESERVED_CHARACTERS:
				case STRING_PRESERVED:
					preservedCharacters(ch,start,length);
					break;
					
				case DEFAULT_CHARACTERS:
				case STRING_DEFAULT_BODY:
					// first skips leading whitespace only where it was trimmed above; in later
					// chunks of the same run first equals start.
					defaultCharacters(ch,first,end - first);
					break;
					
				default:
					break;
				}
			}
		}
		catch (final IOException ioe) {
			
			throw new IOSAXException(ioe);
		}
		catch (URISyntaxException exc) {
			
			throw new URISyntaxSAXException(exc);
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS,"characters(ch, start, length)");
		}
	}
	
	/**
	 * Writes text but holds back trailing whitespace. The non-whitespace part of the chunk is
	 * sent, while whitespace after it is kept in buffer and only sent if more non-whitespace
	 * follows. Example: chunks "ab  " then "cd" send "ab" and buffer "  ", then send "  " and
	 * "cd", giving "ab  cd". If the element ends right after "ab  ", the two spaces are never
	 * written.
	 */
	private final void defaultCharacters(final char[] 	ch, 
										 	int 			start, 
										 	int 			length)
			throws IOException {
		
		final int	trim;
		final int	end;
		
		end  = start + length;
		// trim is the index just after the last non-whitespace char, and equals start when the
		// chunk is all whitespace, as the two checks below rely on.
		trim = CharacterUtils.trimRight(ch,start,length);
		
		if (start < trim) {
			
			// White space characters has finished
			// Use again the real buffer

			if (!buffer.isEmpty()) {
			
				handler.value(buffer.getData(),buffer.getBegin(),buffer.getSize());
				buffer.reset();
			}
				
			handler.value(ch,start,trim-start);
		}

		// Dump maybe whitespace characters
		if (end > trim) {
			
			buffer.write(ch,trim,end-trim);
		}
	}

	/**
	 * Drops the handler and schema and restores the ignore-root default; the delegate, stacks and
	 * parsers remain, and setJsonContentHandler must be called again before the next document.
	 */
	public void dispose() {
		// #begin #block=disposableProlog
		if (bIsLogging) {

			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		// #end #block=disposableProlog		

		// #begin #block=disposableBody
		this.handler = null;
		this.jsonSchema = null;
		this.bIgnoreRootNode = DEFAULT_IGNORE_ROOT;
		// #end #block=disposableBody				

		// #begin #block=disposableEpilog
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
		// #end #block=disposableEpilog		
	}	
	
	private final void doneBase() throws SAXException {
		
		uris.endDocument();
	}
	
	private final void doneNamespaces() {
		
		namespaces.dispose();
	}
	
	private final void doneSpace() {
		
		spaceStack.clear();
	}
	
	/**
	 * Closes both the array and the member that startArray opened around it.
	 */
	private final void endArray() throws IOException {
				
		handler.endArray();				// Array is closed!
		handler.endMember();			// Member is finished
	}
	
	/**
	 * Closes the last key member, the object holding the keyed entries, and the outer member that
	 * startAssociation opened.
	 */
	private final void endAssociation() throws IOException {
		
		endKey();						// Key finishes
		
		handler.endObject();			// Association finishes as object
		handler.endMember();			// Member finishes
	}
	
	private final void endBase(final String uri,
							   final String localName,
							   final String qName) throws SAXException {
		
		uris.endElement(uri, localName, qName);
	}
	
	/**
	 * Emits the buffered text as a boolean, unless startBoolean already sent the schema value, in
	 * which case only the skip flag is cleared.
	 */
	private final void endBoolean() throws IOException {
		
		if (!bIgnoreValue) {
			handler.value(buffer.parseBoolean());
		} else {
			bIgnoreValue = false;			
		}
		handler.endBoolean();
	}
	
	/**
	 * Sends the date assembled from the streamed text and closes the string that startDate opened.
	 */
	private final void endDate() throws IOException {		
		
		if (!bIgnoreValue) {
			handler.value(dateParser.finish());
		} else {
			bIgnoreValue = false;
		}
		handler.endString();
	}
	
	private final void endDefaultCharacters() throws IOException {
		
		handler.endString();				// Closing string
		
		handler.endMember();				// Closing member
		
	}

	/**
	 * Closes everything still open so that each begun container gets its end call, then releases
	 * the namespace, space and base URI tracking.
	 */
	public void endDocument() throws SAXException {
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS,"endDocument()");
		}
		
		try {
			
			// Closes every open state above DOCUMENT, including the top object opened in
			// startDocument, and then DOCUMENT itself.
			pop(STATE.DOCUMENT);		// Closing to document state!
			pop();
				
			// Teardown happens after the JSON stream is closed; startDocument rebuilds these
			// structures.
			doneNamespaces();
			
			doneSpace();
			doneBase();
		}
		catch (IOException ioe) {
			
			throw new IOSAXException(ioe);
		}
		catch (URISyntaxException exc) {
			
			throw new URISyntaxSAXException(exc);
		}

		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS,"endDocument()");
		}
	}
	
	/**
	 * Same as endBoolean, but parses the buffer as a double.
	 */
	private final void endDouble() throws IOException {

		if (!bIgnoreValue) {
			handler.value(buffer.parseDouble());
		} else {
			bIgnoreValue = false;
		}
		handler.endNumber();
	}
	
	/**
	 * Pops states until an ARRAY, MEMBER or ASSOCIATION is on top, leaving that container open.
	 * The next sibling then either continues it (same array or association name) or closes it
	 * through pop(OBJECT). Example: after </a> inside <root> with no schema, the stack is
	 * DOCUMENT, OBJECT, MEMBER, OBJECT, ARRAY. An ignored element pops only its IGNORE. Namespace,
	 * space and base scopes are popped for every element, matching startElement.
	 */
	public void endElement(	final String	uri, 
							final String	localName, 
							final String	qName) 
			throws SAXException {
		
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, 
							"endElement(uri, localName, qName)", 
							new Object[]{uri,
										 localName,
										 qName});
		}
		try {
			STATE		state;
			
			state = stateStack.peek();

			if (state != STATE.IGNORE) {
				// At least one state is popped, the element's own value or object; a text run
				// inside the element is popped before it.
				do {
					
					pop();
					
					state = stateStack.peek();
					
				} while ((state != STATE.ARRAY) &&
						 (state != STATE.MEMBER) &&
						 (state != STATE.ASSOCIATION));
			} else {
				
				endIgnore();
			}
			endNamespaces(uri, localName,qName);
			endSpace(uri, localName,qName);
			endBase(uri,localName,qName);
		}
		catch (final IOException ioe) {
			
			throw new IOSAXException(ioe);
		}
		catch (final URISyntaxException exc) {
			
			// Base URIs need to be set with the right format.
			throw new URISyntaxSAXException(exc);
		}
		
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endElement(uri, localName, qName)");
		}
	}

	/**
	 * Pops only the single IGNORE pushed by startIgnore; nothing was emitted for it.
	 */
	private final void endIgnore() {
		
		stateStack.pop();
	}
	
	/**
	 * Ends the member named by the current key inside an association.
	 */
	private final void endKey() throws IOException {

		handler.endMember();			// Member finishes
	}
	
	/**
	 * Same as endBoolean, but parses the buffer as a long.
	 */
	private final void endLong() throws IOException {
		
		if (!bIgnoreValue) {
			handler.value(buffer.parseLong());
		} else {
			bIgnoreValue = false;
		}
		handler.endNumber();
	}
	
	private final void endMember() throws IOException {

		handler.endMember();
	}

	private final void endNamespaces(final String uri,
			 						 final String localName,
			 						 final String qName) {
		
		namespaces.pop();
	}
	
	private final void endNull() throws IOException {
		
		handler.endNull();
	}
	
	/**
	 * Undoes startObject, keeping the per-object stacks aligned: one state, one text counter and
	 * one name for each open object.
	 */
	private final void endObject() throws IOException {
		
		handler.endObject();		// Object finished

		characterStack.pop();		// Stop counting elements at this depth
		
		nameStack.pop();
	}
	
	/**
	 * Same closing calls as endDefaultCharacters; preserved text differs only in how its
	 * characters were written.
	 */
	private final void endPreservedCharacters() throws IOException {
		
		// Close
		
		handler.endString();		// Closing string
		
		handler.endMember();		// Closing member
	}
	
	private final void endSpace(final String uri,
								final String localName, 
								final String qName) {

		spaceStack.pop();
	}
	
	/**
	 * Unlike the numeric ends, the string value was already streamed by characters, so only the
	 * flag is cleared; any whitespace still held in buffer by defaultCharacters is not written.
	 */
	private final void endString() throws IOException {
		
		bIgnoreValue = false;
		handler.endString();
	}
	
	/**
	 * Trims the buffered text and resolves it against the current base URI before sending it,
	 * unless the schema value was already sent.
	 */
	private final void endURI() throws IOException, URISyntaxException {
		
		String	string;
		
		if (!bIgnoreValue) {
			
			string	= buffer.trim().toString();
			handler.value(getURI(string));
		} else {
			bIgnoreValue = false;
		}
		
		handler.endString();
	}
	
	private final String getAttributeMemberName(final String uri,
												 final String localName,
												 final String qName) {

		String	result;
		
		result = null;
		
		if (jsonSchema != null) {
			
			result = jsonSchema.getAttributeMemberName(uri, localName, qName);
		}
		
		if (!StringUtils.isStringNonEmpty(result)) {
			
			result = "@"+qName;
		}
		
		return result;
	}

	public URI getBaseURI() {
		
		return uris.getBaseURI();
	}

	private final Boolean getBoolean(final String value) {

		return StringUtils.booleanOf(value);
	}
	
	/**
	 * Decides how an element is placed in its parent object, checking in order. The root is
	 * SINGLE; it is recognised because the stack then holds just DOCUMENT and the top OBJECT, size
	 * 2. A non-empty xml:id makes an ASSOCIATION. A maxOccurs attribute in the json-schema
	 * namespace of "1" gives SINGLE, and "unbounded" gives SEQUENCE. Otherwise the schema decides,
	 * and with no answer the element is a SEQUENCE, so without a schema every non-root element
	 * becomes an array entry.
	 */
	private final JsonSchema.CARDINALITY getCardinality(final String uri,
													    final String localName,
													    final Attributes atts) {
													   
		JsonSchema.CARDINALITY	result;
		String					value;
		
		result = null;
		
		if (stateStack.size() == 2) {
	        
			// Only child of the Document.
			// The document node is always singuled. Extra 'n' level will be ignored.
			result = JsonSchema.CARDINALITY.SINGLE;
		} else if (StringUtils.isStringNonEmpty(
				    	atts.getValue(
				    			"http://www.w3.org/XML/1998/namespace", 
				    			"id"))) {
	        
			/* xml:id attribute defines the 
			 * corresponding key of the element. */
			result = JsonSchema.CARDINALITY.ASSOCIATION;
		} else {
        
			value = atts.getValue("http://www.ibm.com/xmlns/prod/websphere/portal/v8.0/json-schema",
								  "maxOccurs");
        
			// Only the exact strings "1" and "unbounded" count; any other value, such as "2",
			// falls through to the schema.
			if ("1".equals(value)) {
			
				result = JsonSchema.CARDINALITY.SINGLE;
			} else if ("unbounded".equals(value)) {
			
				result = JsonSchema.CARDINALITY.SEQUENCE;
			} else {
            
				// Search information for that type in the stylesheet.
				if (jsonSchema != null) {
				
					result = jsonSchema.getCardinality(uri, localName);
				}
			
				if (result == null) {	// Nothing is defined against the default.
				
					result = JsonSchema.CARDINALITY.SEQUENCE;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Parses a whole date string with the shared parser, resetting it first so that no earlier
	 * input remains.
	 */
	private final Date getDate(final String string) throws IOException {
		
		final AtomDateParser 	parser;
		final Date				date;
		
		assert StringUtils.isStringNonEmpty(string);
		
		parser = getDateParser();
		
		parser.reset();
		parser.characters(string,0,string.length());
		date   = parser.finish();
		
		return date;
	}
	
	private final AtomDateParser getDateParser() {
		
		if (dateParser == null) {
			
			dateParser = new AtomDateParserImpl();
		}
		
		return dateParser;
	}
	
	/**
	 * Double.parseDouble throws NumberFormatException for malformed text, and it propagates out of
	 * the SAX callback.
	 */
	private final double getDouble(final String value) {
		
		return Double.parseDouble(value);
	}
	
	/**
	 * Member name for an element: the schema's name if it is non-empty, else the qualified name as
	 * written, prefix included.
	 */
	private final String getElementMemberName(final String uri, 
											   final String localName,
											   final String qName) {
		String	result;
		
		result = null;
		
		if (jsonSchema != null) {
			
			result = jsonSchema.getElementMemberName(uri, localName, qName);
		}
		
		if (!StringUtils.isStringNonEmpty(result)) {
			
			result = qName;
		}
		
		return result;
	}

	/**
	 * Answers the ignore-root feature here; every other feature is left to XMLReaderBase.
	 */
	public boolean getFeature(final String name)
			throws SAXNotRecognizedException, SAXNotSupportedException {
	
		final boolean	result;
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS, "getFeature(name)", new Object[]{name});
		}
		
		if (KEY_JSON_IGNORE_ROOT.equals(name)) {
			
			result = bIgnoreRootNode;
		} else {
			
			result = super.getFeature(name);
		}
		
		if (bIsLogging) {
	
			LOGGER.exiting(LOG_CLASS, "getFeature(name)", Boolean.valueOf(result));
		}
		
		return result;
	}

	/**
	 * Returns the handler as passed in, not the wrapper that events actually go to.
	 */
	public JsonContentHandler getJsonContentHandler() {
	
		return delegate;
	}
	
	public JsonSchema getJsonSchema() {
		
		return jsonSchema;
	}
	
	/**
	 * Attribute that names an association entry's key: the schema's key for the element, else
	 * XML_ATTR_ID; writeAttributes uses the same QName to skip that attribute.
	 */
	private final QName getKey(final String 	uri, 
			   				   final String 	localName) {
		
	    final QName result;
	    
	    result = (jsonSchema != null)?jsonSchema.getAssociationKey(uri, localName)
	    							 :null;
	    
	    return (result != null)?result
	    					   :XML_ATTR_ID;
	}
	
	/**
	 * Long.parseLong rejects fractions and out-of-range text with NumberFormatException.
	 */
	private final long getLong(final String value) {
		
		return Long.parseLong(value);
	}
	
	private final String getNamespaceURI() {
		
		return namespaces.getDefaultURI();
	}
	
	private final String getNamespaceURI(final String prefix) {
		
		return namespaces.getURI(prefix);
	}

	public Object getProperty(final String name)
			throws SAXNotRecognizedException, SAXNotSupportedException {
		
		final Object	result;
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS,"getProperty(name)", new Object[] {name});
		}
		
		if (KEY_JSON_SCHEMA.equals(name)) {
			
			result = getJsonSchema();
		} else {
		
			result = super.getProperty(name);
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS,"getProperty(name)");
		}
		return result;
	}
	
	/**
	 * Name for the n-th text run in an object, counting from 0. It is the schema's name if
	 * non-empty; otherwise "$t" for 0, and for later runs '$' plus the letter n places after 't',
	 * so 1 gives "$u" and 2 gives "$v".
	 */
	private final String getTextMember(final Integer characters) {

		String	result;
		
		result = null;
		
		if (jsonSchema != null) {
			
			/* Search information for that type in the stylesheet. */
			result = jsonSchema.getTextMemberName(characters);
		}
		
		if (!StringUtils.isStringNonEmpty(result)) {
			
			/* Default name */
			if (characters.intValue() > 0) {
				
				textMember[0] = '$';
				textMember[1] = (char) ('t' + characters.intValue());
	    	
				result = String.valueOf(textMember);
			} else {
				
				result = "$t";
			}
		}
		
		return result;
	}
	
	/**
	 * Resolves an xsi:type value. Text before the first colon is a prefix looked up in the
	 * namespace scopes; otherwise the default namespace applies. Example: "xs:int", with xs bound
	 * to the XML Schema namespace, gives LONG; a leading colon (index 0) is treated as unprefixed.
	 */
	private final JsonSchema.TYPE getType(final String qName) {

		final JsonSchema.TYPE	result;
		
		assert qName != null;
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS, "getType(qName)", new Object[] {qName});
		}
		
		final int index = qName.indexOf(':');
		if (index > 0) {
			
			// Prefix + ':' + localName 
			final String prefix    = qName.substring(0,index);
			final String localName = qName.substring(index + 1);
			
			result = getType(getNamespaceURI(prefix), localName);
		} else {
			
			// Default namespace mapping
			result = getType(getNamespaceURI(),qName);
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, "getType(qName)", result);
		}
		
		return result;
	}
	
	/**
	 * Built-in XML Schema types come from XS_TYPE_MAP; other namespaces are left to the schema and
	 * give null when there is none.
	 */
	private final JsonSchema.TYPE getType(final String uri, final String localName) {

		final JsonSchema.TYPE	result;
		
		assert localName != null;
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS, "getType(uri, localName)", new Object[] {uri,localName});
		}
		
		if ("http://www.w3.org/2001/XMLSchema".equals(uri) ||
		    "http://www.w3.org/2001/XMLSchema-datatypes".equals(uri)) {
		
			result = XS_TYPE_MAP.get(localName);
		} else {
		
			if (jsonSchema != null) {
				/* Search information for that type in the stylesheet. */
				result = jsonSchema.getType(uri,localName);
			} else {
			
				if (bIsLogging) {
				     
					LOGGER.logp(LOG_LEVEL,
								LOG_CLASS,
								"getType(uri, localName)",
								"Unable to recognize the type namespace [{0}].",
								uri);
				}
			
				result = null;
			}
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, "getType(uri, localName)", result);
		}
		
		return result;
	}
	
	/**
	 * Value type of an element: xsi:nil="true" gives NULL; otherwise a non-empty xsi:type is
	 * resolved, and if that yields nothing the schema's element type is used. A null result means
	 * the element becomes an object whose attributes are written as members.
	 */
	private final JsonSchema.TYPE getType(	final String 	uri, 
											final String 	localName, 
											final Attributes atts) {
	
		final JsonSchema.TYPE	result;
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS,
							"getType(uri, localName, atts)", 
							new Object[]{uri, localName, toString(atts)});
		}
			
		if ("true".equals(atts.getValue("http://www.w3.org/2001/XMLSchema-instance", "nil"))) {
			
			result = JsonSchema.TYPE.NULL;
		} else {
	
			final String type;
		
			type = atts.getValue("http://www.w3.org/2001/XMLSchema-instance","type");
		
			if (StringUtils.isStringNonEmpty(type)) {
			
				final JsonSchema.TYPE	xsType;
			
				/* Check xsi:type for the primitive or unknown type */
				xsType = getType(type);
			
				if (xsType != null) {
				
					/* Have xsType */
					result = xsType;
				} else {
				
					/* Type is an unknown local type */
					result = internalGetType(uri, localName, atts);
				}
			} else {
			
				/* No xsi:type value */
				result = internalGetType(uri, localName, atts);
			}
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, "getType(uri, localName, atts)", result);
		}
		
		return result;
	}
	
	/**
	 * Type of an attribute value: the schema's answer, which may be null, or STRING when there is
	 * no schema; writeAttribute writes null-typed values as strings.
	 */
	private final JsonSchema.TYPE getType(final String elementURI, 
										  final String elementLocalName, 
										  final String attrUri, 
										  final String attrLocalName, 
										  final String attrType) {
		
		final JsonSchema.TYPE	result;
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS,
							"getType(elementURI, elementLocalName, attrUri, " +
							"attrLocalName, attrType)", 
							new Object[] {elementURI, elementLocalName, 
										  attrUri, attrLocalName, attrType});
		}
		
		if (jsonSchema != null) {
			
			result = jsonSchema.getAttributeType(elementURI, 
												 elementLocalName, 
												 attrUri, 
												 attrLocalName);
		} else {
			
			// Default type for any attribute
			result = JsonSchema.TYPE.STRING;
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, 
						   "getType(elementURI, elementLocalName, attrUri, " +
						   "attrLocalName, attrType)", result);
		}
		
		return result;
	}
	
	/**
	 * Resolves a URI value against the base URI when one is set; if resolve gives null, the text
	 * is returned unchanged.
	 */
	private final String getURI(final String uri) throws URISyntaxException, IOException {

		final String	result;
		
		if (bIsLogging) {
		
			LOGGER.entering(LOG_CLASS, "getURI(value)", new Object[]{uri});
		}
		
		if (uris.hasBaseURI()) {
		
			URI	resolved;
			
			resolved = resolve(uri);
			
			result = (resolved != null)?resolved.toString()
									   :uri;
		} else {
			
			result = uri;
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, "getURI(value)", result);
		}
		return result;
	}

	/**
	 * Value the schema supplies for a typed element; null means the value comes from the element's
	 * character data instead.
	 */
	private final String getValue(	final String uri, 
									final String localName,
									final JsonSchema.TYPE type, 
									final Attributes atts) {

		final String	result;
		
		if (jsonSchema != null) {

			result = jsonSchema.getValue(uri,localName,type,atts);
		} else {
		
			result = null;
		}
		
		return result;
	}

	/**
	 * Selects the attributes that are not written as members: the association key, xsi:type and
	 * xsi:nil (already read as type information), namespace declarations, and xml:space (read by
	 * startSpace). Other xml-namespace attributes are written.
	 */
	private final boolean ignoreAttribute(	final String uri, 
											final String localName,
											final QName key) {
		
		final boolean result;
		
		if (equals(uri,localName,key)) {
			
			result = true;			// Key is an association
        } else if ("http://www.w3.org/2001/XMLSchema-instance".equals(uri)) {
        	
        	if ("type".equals(localName)) {
        		
        		result = true;
        	} else if ("nil".equals(localName)) {
        		
        		result = true;
        	} else {
        		
        		result = false;
        	}
        } else if ("http://www.w3.org/2000/xmlns/".equals(uri)) {
        	
        	// Namespace declaration attribute
        	result = true;
        } else if ("http://www.w3.org/XML/1998/namespace".equals(uri)) {
        	
        	if ("space".equals(localName)) {
        		
        		result = true;
        	} else {
        		
        		result = false;	// Base URIs!
        	}
        } else {
        	
        	result = false;
        }
        
		return result;
	}
	
	private final void initBase() throws SAXException {
		
		uris.startDocument();
	}
	
	private final void initNamespaces() {

		namespaces.reset();
	}
	
	/**
	 * Resets the stack with one default entry so that the root element has a flag to inherit.
	 */
	private final void initSpace() {
		
		spaceStack.clear();
		
		spaceStack.push(DEFAULT_SPACE);
	}
	
	/**
	 * Schema element type by name, or null without a schema.
	 */
	private final JsonSchema.TYPE internalGetType(final String uri, 
    		   									  final String localName, 
    		   									  final Attributes atts) {

		final JsonSchema.TYPE	result;
			
		if (bIsLogging) {
				
			LOGGER.entering(LOG_CLASS, 
					"internalGetType(uri, localName, atts)", 
					new Object[]{uri, localName, atts});
		}
			
		if (jsonSchema != null) {
				
			result = jsonSchema.getElementType(uri,localName); 
		} else {
				
			result = null;
		}
			
		if (bIsLogging) {
				
			LOGGER.exiting(LOG_CLASS, 
						   "internalGetType(uri, localName, atts)", 
						   result);
		}
			
		return result;
	}
	
	/**
	 * Returns the current text-run count of the innermost object and stores count plus one;
	 * getTextMember turns the returned value into the member name.
	 */
	private final Integer nextCharacters() {
		
		final Integer	result;
		
		result = (Integer) characterStack.peek();
		
		if (result == ZERO) {
			
			characterStack.replace(ONE);
		} else {
			
			characterStack.replace(intFactory.get(1 + result.intValue()));
		}
		
		return result;
	}
	
	/**
	 * Pops one state and emits the closing calls for it, ending a value, container or text run;
	 * DOCUMENT closes the JSON document.
	 */
	private final void pop() throws IOException, URISyntaxException {

		final STATE	state;
		
		state = stateStack.pop();
		
		switch (state) {
		case BOOLEAN:
			endBoolean();
			break;
			
		case DOUBLE:
			endDouble();
			break;
		
		case IGNORE:
			break;
			
		case LONG:
			endLong();
			break;
			
		case NULL:
			endNull();
			break;
			
		case STRING_DEFAULT_START:
		case STRING_DEFAULT_BODY:
		case STRING_PRESERVED:
			endString();
			break;
		
		case URI:
			endURI();
			break;
		
		case DATE:
			endDate();
			break;
		
		case ARRAY:
			endArray();
			break;
			
		case ASSOCIATION:
			endAssociation();
			break;
			
		case OBJECT:
			endObject();
			break;
			
		case MEMBER:
			endMember();
			break;
		
		case DEFAULT_CHARACTERS:
			endDefaultCharacters();
			break;
			
		case PRESERVED_CHARACTERS:
			endPreservedCharacters();
			break;
			
		case DOCUMENT:
			handler.endDocument();
			break;
			
		default:
			throw new IllegalStateException();
		}
	}
	
	/**
	 * Pops states until dest is on top, leaving dest itself open; startElement uses pop(OBJECT) to
	 * close a pending member, array, association or text run before opening a sibling. The loop
	 * stops only when dest is found.
	 */
	private final void pop(final STATE dest) throws IOException, URISyntaxException {
		
		assert dest != null;	// Cannot stop popping with a 'null' value!
		
		while (stateStack.peek() != dest) {
			
			pop();
		}
	}

	/**
	 * Writes the chunk verbatim, whitespace included.
	 */
	private final void preservedCharacters(	final char[] ch, 
						final int start,
						final int length) throws IOException {

		handler.value(ch,start,length);
	}
	
	public URI resolve(final String uri) throws URISyntaxException, IOException {
	
		return uris.resolve(uri);
	}
	
	public void setBaseURI(final URI baseURI) {
		
		uris.setBaseURI(baseURI);
	}
	
	/**
	 * Only the ignore-root feature is kept here, and it affects only handlers set afterwards.
	 */
	public void setFeature(	final String name, 
							final boolean value)
			throws SAXNotRecognizedException, SAXNotSupportedException {
		
		if (bIsLogging) {
			
			LOGGER.entering((LOG_CLASS), "setFeature(name, value)", new Object[]{name, value});
		}
		
		if (KEY_JSON_IGNORE_ROOT.equals(name)) {
			
			bIgnoreRootNode = value;
		} else {
			
			super.setFeature(name, value);
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting((LOG_CLASS), "setFeature(name, value)");
		}
	}

	/**
	 * Stores aHandler as delegate. Without ignore-root, aHandler is used directly. With it, the
	 * shared IgnoreLevelsJsonContentHandler wraps aHandler and the factory wraps that, so events
	 * pass through the factory wrapper, then the level filter, then aHandler. An IOException from
	 * the factory becomes an IllegalStateException.
	 */
	public void setJsonContentHandler(final DefaultJsonContentHandler aHandler) {
		
		final DefaultJsonContentHandler	h;
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS, "setJsonContentHandler(aHandler)", new Object[] {aHandler});
		}
		
		this.delegate = aHandler;
		
		try {
		
			if (bIgnoreRootNode) {
				
				final IgnoreLevelsJsonContentHandler ignore;
				
				if (bIsLogging) {
					
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setJsonContentHandler(aHandler)", "Ignoring document root.");
				}
				
				ignoreHandler.setJsonContentHandler(aHandler);
				ignore  	   			  = ignoreHandler;
				this.handler   			  = handlerFactory.createJsonContentHandler(ignore);
			} else {
			
				h = aHandler;
				this.handler = h;
			}
		} catch (IOException exc) {
			
			throw new IllegalStateException(exc);
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, "setJsonContentHandler(aHandler)");
		}
	}
	
	/**
	 * Same as the other overload, except that a plain JsonContentHandler is wrapped by the factory
	 * in both branches, because events are sent to a DefaultJsonContentHandler.
	 */
	public void setJsonContentHandler(final JsonContentHandler aJsonHandler) {
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS, "setJsonContentHandler(aHandler)", new Object[] {aJsonHandler});
		}
		
		this.delegate = aJsonHandler;
		
		try {
		
			if (bIgnoreRootNode) {
				
				final JsonContentHandler	ignore;
				
				if (bIsLogging) {
					
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setJsonContentHandler(aHandler)", "Ignoring document root.");
				}
				
				ignoreHandler.setJsonContentHandler(aJsonHandler);
				ignore  	   			  = ignoreHandler;
				this.handler   			  = handlerFactory.createJsonContentHandler(ignore);
			} else {
			
				this.handler = handlerFactory.createJsonContentHandler(aJsonHandler);
			}
		} catch (IOException exc) {
			
			throw new IllegalStateException(exc);
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, "setJsonContentHandler(aHandler)");
		}
	}
	
	/**
	 * Takes effect at the next lookup, so changing it mid-document changes naming and typing from
	 * that element on.
	 */
	public void setJsonSchema(final JsonSchema jsonSchema) {
		
		this.jsonSchema = jsonSchema;
	}

	public void setProperty(final String name, final Object value)
			throws SAXNotRecognizedException, SAXNotSupportedException {
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS,"setProperty(name, value)", new Object[] {name, value});
		}
		
		// A value under this name that is not a JsonSchema is passed on to XMLReaderBase.
		if (KEY_JSON_SCHEMA.equals(name) && (value instanceof JsonSchema)) {
			
			setJsonSchema((JsonSchema) value);
		} else {
			
			super.setProperty(name, value);
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS,"setProperty(name, value)");
		}
	}
	
	/**
	 * Opens member name holding an array and records name on nameStack, so the next sibling with
	 * the same name reuses this array.
	 */
	private final void startArray(final String name) throws IOException {
		
		assert stateStack.peek() == STATE.OBJECT;	// Valid states for a member state!
		assert StringUtils.isStringNonEmpty(name);	// A non-empty member name!
		
		handler.startMember(name);
		
		nameStack.replace(name);
		
		handler.startArray();
		
		stateStack.push(STATE.ARRAY);
	}
	
	/**
	 * Opens member name as an object of keyed entries, then opens the first key member. Later
	 * siblings with the same name swap the key in startElement, and endAssociation closes all
	 * three levels.
	 */
	private final void startAssociation(	final String name,
											final String key) throws IOException {
		
		assert stateStack.peek() == STATE.OBJECT;	// Valid states for a member state!
		assert StringUtils.isStringNonEmpty(name);	// A non-empty member name!
		
		handler.startMember(name);
		handler.startObject();
		
		stateStack.push(STATE.ASSOCIATION);
		
		nameStack.replace(name);
		
		startKey(key);
	}
	
	private final void startBase(final String uri,
								 final String localName,
								 final String qName,
								 final Attributes atts) throws SAXException {
	
		uris.startElement(uri, localName, qName, atts);
	}
	
	/**
	 * Starts a boolean. A schema value is sent at once and bIgnoreValue then drops the element's
	 * text; otherwise the text is buffered for endBoolean.
	 */
	private final void startBoolean(final String value) throws IOException {
		
		buffer.reset();
		
		handler.startBoolean();
		stateStack.push(STATE.BOOLEAN);
		
		bIgnoreValue = (value != null);
		
		if (bIgnoreValue) {
			handler.value(getBoolean(value));
		}
	}
	
	private final void startDate(final String value) throws IOException {
		
		handler.startString();
		
		// I ignore the type information and 
		// assuming that the value is conformance to the spec.
		stateStack.push(STATE.DATE);
		
		bIgnoreValue = (value != null);
		
		if (bIgnoreValue) {
			
			handler.value(getDate(value));
		} else {
			
			getDateParser().reset();
		}
	}
	
	/**
	 * Opens a text member in the current object, named from the object's text counter, plus the
	 * string that characters fills.
	 */
	private final STATE startDefaultCharacters() throws IOException {
		
		final Integer 	id;
		final String 	name;	// Buffer
	
		buffer.reset();
		
		// My immediate superstate is an OBJECT
	
		id   = nextCharacters();
		name = getTextMember(id);
			
		handler.startMember(name);		// Open a member with the string value
		handler.startString();			// Characters will be like characters of a string
		
		return stateStack.push(STATE.DEFAULT_CHARACTERS);
	}

	/**
	 * Resets all per-document state, then opens the JSON document and its top-level object, which
	 * holds the root element as a member.
	 */
	public void startDocument() throws SAXException {
		
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS,"startDocument()");
		}

		try {
			bIgnoreValue = false;
			
			initBase();
			
			initNamespaces();
			
			nameStack.clear();
			stateStack.clear();
			
			characterStack.clear();
				
			initSpace();
			
			// handler must already have been set through setJsonContentHandler.
			handler.startDocument();
			stateStack.push(STATE.DOCUMENT);
			
			startObject();
		}
		catch (IOException ioe) {
			
			throw new IOSAXException(ioe);
		}

		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS,"startDocument()");
		}
	}
	
	/**
	 * Same pattern as startBoolean, for a double.
	 */
	private final void startDouble(final String value) throws IOException {
		
		buffer.reset();
		
		handler.startNumber();
		stateStack.push(STATE.DOUBLE);
		
		bIgnoreValue = (value != null);
		
		if (bIgnoreValue) {
			handler.value(getDouble(value));
		}
	}

	/**
	 * Scopes for base URI, xml:space and namespaces are pushed for every element, ignored ones
	 * included, so endElement can pop them unconditionally. The cardinality then chooses where the
	 * element goes: a new member, a new or continued array, or a new or continued association,
	 * closing any pending sibling container via pop(OBJECT). Finally the type either starts a
	 * value state or opens an object and writes the element's attributes as members.
	 */
	public void startElement(	final String 	uri, 
							 	final String 	localName,
							 	final String 	qName, 
							 	final Attributes atts) 
			throws SAXException {
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS,
							"startElement(uri, localName, qName, atts)", 
							new Object[]{uri, localName, qName, atts});
		}

		try {
			STATE 	state;
		
			startBase(uri, localName, qName, atts);
			startSpace(uri, localName, qName, atts);
			startNamespaces(uri, localName,qName, atts);
			
			state = stateStack.peek();
			
			if (ignore(state)) {
				
				startIgnore();
			} else {
			
				String						memberName;
				JsonSchema.CARDINALITY		cardinality;
				QName 						key;
				JsonSchema.TYPE				type;

				// This algorithm optimizes the creation of objects. 
				// Keys are stored with the values of 'xml:id' attributes 
				// on the corresponding 'key' type!
				
				memberName = getElementMemberName(uri,localName,qName);
				assert StringUtils.isStringNonEmpty(memberName);
				
				cardinality = getCardinality(uri, localName, atts);
				key         = null;
				
				switch (cardinality) {
				case SINGLE:		// A simple value or an objects.				
														// Assuming we are on an OBJECT State!
					pop(STATE.OBJECT);
				
					startMember(memberName);
					break;
					
				case SEQUENCE:
			
					if (state != STATE.ARRAY) { // <node><a/><a/></node> 
													// when a/@id is not defined in the schema
						pop(STATE.OBJECT);
				
						startArray(memberName);
					} else {
						
						final String name;
						
						name = nameStack.peek();
						
						// An open array with this same name gets the element as one more entry; a
						// different name closes that array and starts a new one.
						if (memberName.equals(name)) {
							// '$name' state
							// Repeated
						} else {					// a sequence of a/@id are given
							pop(STATE.OBJECT);
							startArray(memberName);
						}
					}
					break;
					
				case ASSOCIATION:
			
					/* <node><a xml:id="1" value="The first item."/><a xml:id="1" value="The last item."/></node> */
					{
						final String 	value;
				
						// The key value is read from the attribute named by getKey and becomes the
						// member name of this entry.
						key   = getKey(uri, localName);
						value = getValue(key,atts);
						if (state != STATE.ASSOCIATION) {
					
							pop(STATE.OBJECT);
				
							startAssociation(memberName, value);
						} else {
					
							final String name;
					
							name = nameStack.peek();
					
							// Same association name: close the previous key member and open this
							// one inside the same object.
							if (memberName.equals(name)) {
						
								endKey();
								startKey(value);
							} else {
						
								pop(STATE.OBJECT);
								startAssociation(memberName, value);
							}
						}
					}
					break;
				
				default:
					throw new IllegalStateException();
				}
				// Typing happens after placement, so the member, array or association is already
				// open when the value or object starts.
				type = getType(uri, localName, atts);
			
				if (type != null) {

					String	value;
					
					value = getValue(uri,localName, type, atts);
					
					startValue(type, value);
				} else {
				
					// Untyped element: a nested object whose first members are its attributes,
					// minus those that ignoreAttribute rejects.
					startObject();
				
					writeAttributes(uri, localName, qName, key, atts);
				}
			}
		}
		catch (final IOException ioe) {
			
			throw new IOSAXException(ioe);
		}
		catch (final URISyntaxException exc) {
			
			// Base URIs need to be set with the right format.
			throw new URISyntaxSAXException(exc);
		}
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS,"startElement(uri, localName, qName, atts)");
		}
	}
	
	/**
	 * Marks an element nested in a value; nothing is written for it or its text.
	 */
	private final void startIgnore() {

		stateStack.push(STATE.IGNORE);
	}
	
	private final void startKey(final String key) throws IOException {
		
		assert StringUtils.isStringNonEmpty(key);
		
		handler.startMember(key);
	}
	
	private final void startLong(final String value) throws IOException {
		
		buffer.reset();
		
		handler.startNumber();
		stateStack.push(STATE.LONG);
		
		bIgnoreValue = (value != null);
		
		if (bIgnoreValue) {
			handler.value(getLong(value));
		}
	}
	
	/**
	 * Opens a single member; the MEMBER state stays on the stack after the element ends until a
	 * sibling or the parent's end pops it.
	 */
	private final void startMember(final String name) throws IOException {
		
		assert stateStack.peek() == STATE.OBJECT;	// Valid states for a member state!
		assert StringUtils.isStringNonEmpty(name);	// A non-empty member name!
		
		handler.startMember(name);
		
		stateStack.push(STATE.MEMBER);
		
		nameStack.replace(name);
	}

	private final void startNamespaces(	final String uri,
			 							final String localName,
			 							final String qName,
			 							final Attributes atts) {
		
		namespaces.push();
	}
	
	/**
	 * Emits null; neither text nor a schema value is read for a nil element.
	 */
	private final void startNull() throws IOException {
		
		handler.startNull();
		stateStack.push(STATE.NULL);
	}
	
	/**
	 * Each object gets its own text counter starting at 0 and an empty name slot.
	 */
	private final void startObject() throws IOException {
		
		handler.startObject();
		
		characterStack.push(ZERO);	// Initial position of elements is zero
		
		nameStack.push(NO_NAME);
		
		stateStack.push(STATE.OBJECT);
	}

	/**
	 * Mappings arrive before their startElement and are added to the namespace manager, where
	 * getType(qName) later resolves prefixes.
	 */
	public void startPrefixMapping(	final String prefix, 
									final String uri)
			throws SAXException {
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS,
							"startPrefixMapping(prefix, uri)", 
							new Object[]{prefix, uri});
		}
		
		namespaces.addPrefixMapping(prefix,uri);
		
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS,"startPrefixMapping(prefix, uri)");
		}
	}

	/**
	 * Same as startDefaultCharacters, but the text run is written verbatim by preservedCharacters.
	 */
	private final STATE startPreservedCharacters() throws IOException {
		
		final Integer 	id;
		final String 	name;
			
		buffer.reset();
		
		// My immediate superstate is an OBJECT
	
		id   = nextCharacters();
		name = getTextMember(id);
			
		handler.startMember(name);		// Open a member with the string value
		handler.startString();			// Characters will be like characters of a string
		
		return stateStack.push(STATE.PRESERVED_CHARACTERS);
	}
	
	/**
	 * When xml:space is present, pushes a new flag that is true only for "preserve", so "default"
	 * or any other value turns trimming back on. Otherwise it duplicates the parent's flag, so
	 * endSpace can pop once per element.
	 */
	private final Boolean startSpace(	final String uri,
									 	final String localName,
									 	final String qName, 
									 	final Attributes atts) {

		Boolean	space;
		
		final String 	value;
		
		value = atts.getValue("http://www.w3.org/XML/1998/namespace", "space");
		
		if (StringUtils.isStringNonEmpty(value)) {
			
			space = Boolean.valueOf("preserve".equals(value));
			
			spaceStack.push(space);
		} else {
			
			space = (Boolean) spaceStack.dup();
		}
		
		return space;
	}
	
	/**
	 * String value: under preserve the text is written as is; otherwise leading and trailing
	 * whitespace is trimmed. A schema value is sent here, trimmed in the default case, and the
	 * element's text is then skipped.
	 */
	private final void startString(final String value) throws IOException {
		
		handler.startString();
		
		if (((Boolean) spaceStack.peek())) {
			
			bIgnoreValue = (value != null);
			
			if (bIgnoreValue) {
				
				handler.value(value);
			}
			
			stateStack.push(STATE.STRING_PRESERVED);
		} else {
			
			bIgnoreValue = (value != null);
			
			if (bIgnoreValue) {
				trimmedValue(value);
			} else {
				buffer.reset();
			}
			
			stateStack.push(STATE.STRING_DEFAULT_START);
		}
	}
	
	/**
	 * Same as startBoolean, but the schema value is resolved against the base URI at once.
	 */
	private final void startURI(final String value) throws IOException, URISyntaxException {
	
		buffer.reset();
		
		handler.startString();
		stateStack.push(STATE.URI);
		
		bIgnoreValue = (value != null);
		
		if (bIgnoreValue) {
			handler.value(getURI(value));
		}
	}
	
	/**
	 * Dispatches to the start method for the value type; types outside this list start no value
	 * state.
	 */
	private final void startValue(	final JsonSchema.TYPE type, 
									final String value) 
			throws IOException, URISyntaxException {
		
		assert type != null;
		
		assert stateStack.peek() == STATE.ARRAY ||
			   stateStack.peek() == STATE.MEMBER ||
			   stateStack.peek() == STATE.ASSOCIATION;
		      
		switch (type) {
		case STRING:
			startString(value);
			break;
    	    	
		case BOOLEAN:
			startBoolean(value);
			break;    
    	    	
		case DOUBLE:
			startDouble(value);
			break;
    	    	
		case LONG:
			startLong(value);
			break;
    	    	
		case NULL:
			startNull();
			break;
    	    	
		case URI:
			startURI(value);
			break;
    	    	
		case DATE:
			startDate(value);
			break;
			
		/* Ignore unspecified types */
		default:
			break;
		}
	}

	private final String toString(final Attributes atts) {

		return StringUtils.printAttributes(atts);
	}

	/**
	 * Sends value without leading and trailing whitespace, and sends nothing when it is empty or
	 * all whitespace; for example "  x y " becomes "x y".
	 */
	private final void trimmedValue(final String value) throws IOException {
		
		final int		begin;
		final int		end;
		final int		length;
		
		assert value != null;
		
		length = value.length();
		
		begin = CharacterUtils.trimLeft(value,0,length);
		end   = CharacterUtils.trimRight(value,begin,length - begin);
		
		if (begin < end) {
			
			handler.value(value,begin,end - begin);
		}
	}
	
	/**
	 * Writes one attribute as a member of the current object, converting the text by type. NULL
	 * writes a null member and ignores the text; STRING, or a null type, writes the text
	 * unchanged.
	 */
	private final void writeAttribute(	final String uri, 
										final String localName, 
										final String qName, 
										final JsonSchema.TYPE type, 
										final String value)
			throws IOException, URISyntaxException {
		
		final String	memberName;
		
		if (bIsLogging) {
			
			LOGGER.entering(LOG_CLASS, 
							"writeAttribute(uri, localName, qName, type, value)", 
							new Object[]{uri, localName, qName, type, value});
		}
		memberName = getAttributeMemberName(uri, localName,qName);
		assert StringUtils.isStringNonEmpty(memberName);
		
		if (type != null) {
			
			switch (type) {
			case BOOLEAN:
				handler.jsonMember(memberName,getBoolean(value));
				break;
			
			case DOUBLE:
				handler.jsonMember(memberName,getDouble(value));
				break;
			
			case LONG:
				handler.jsonMember(memberName,getLong(value));
				break;
			
			case URI:
				handler.jsonMember(memberName,getURI(value));
				break;
			
			case NULL:
				handler.jsonMember(memberName);
				break;
			
			case DATE:
				handler.jsonMember(memberName,getDate(value));
				break;
				
			default:
				handler.jsonMember(memberName,value);
				break;
			}
		} else {
        	
			// Default value handling
			handler.jsonMember(memberName,value);
		}
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, "writeAttribute(uri, localName, qName, type, value)");
		}
	}
	
	/**
	 * Writes each attribute of an untyped element, in document order, as a member of the object
	 * just opened, skipping those that ignoreAttribute rejects.
	 */
	private final void writeAttributes(	final String uri, 
										final String localName, 
										final String qName, 
										final QName key,
										final Attributes atts)
			throws IOException, URISyntaxException {
	
		final int				length;
		String					attUri;
		String					attLocalName;
		String					attValue;
		String					attType;
			
		if (bIsLogging) {
				
			LOGGER.entering(LOG_CLASS, 
							"writeAttributes(uri, localName, qName, key, atts)", 
							new Object[]{uri, localName, qName, key, toString(atts)});
		}
		length = atts.getLength();
		for (int index = 0; index < length; index++) {
			
			attUri		 = atts.getURI(index);
			attLocalName = atts.getLocalName(index);
    	
			if (!ignoreAttribute(attUri,attLocalName,key)) {
				            	                    
				attType = atts.getType(index);	// Returns CDATA value by default

				final JsonSchema.TYPE	xsiType;
			
				// The type comes from the element and attribute names via the schema, defaulting
				// to STRING.
				xsiType = getType(uri, localName, attUri, attLocalName, attType);
    	    	
				attValue = atts.getValue(index);
				
				writeAttribute(attUri, attLocalName, atts.getQName(index), xsiType, attValue);
			} else {
    	    	
				if (bIsLogging) {
				
					LOGGER.logp(LOG_LEVEL,
							LOG_CLASS,
							"writeAttributes(uri, localName, qName, key, atts)",
							"Ignoring attribute [{0}], [{1}].",
							new Object[] {attUri, attLocalName});
				}
			}
		}
		if (bIsLogging) {
			
			LOGGER.exiting(LOG_CLASS, "writeAttributes(uri, localName, qName, key, atts)");
		}		
	}
}
