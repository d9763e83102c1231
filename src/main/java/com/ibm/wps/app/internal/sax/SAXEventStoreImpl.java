/*
 * Records SAX content events as one flat list and later replays them, in recorded order, to
 * another content handler. Each event is stored as an Integer marker followed by its arguments, so
 * replay walks the list, recognises a marker and consumes exactly the entries its recording method
 * appended. In simulated document mode, turning the mode on adds the start of document and done
 * adds the end. reset empties the list so the same instance can record again.
 */
package com.ibm.wps.app.internal.sax;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAXEventStoreImpl implements SAXEventStore
{
	/**
	 * Counter used only while the class initialises: the markers below are created in textual
	 * order and so get the distinct values 0 through 9.
	 */
	private static int count = 0;
	private static final Integer START_DOCUMENT_EVENT_TOKEN = new Integer(count++);
	private static final Integer END_DOCUMENT_EVENT_TOKEN = new Integer(count++);
	private static final Integer START_PREFIX_MAPPIMG_EVENT_TOKEN = new Integer(count++);
	private static final Integer END_PREFIX_MAPPIMG_EVENT_TOKEN = new Integer(count++);
	private static final Integer START_ELEMENT_EVENT_TOKEN = new Integer(count++);
	private static final Integer END_ELEMENT_EVENT_TOKEN = new Integer(count++);
	private static final Integer CHARACTER_EVENT_TOKEN = new Integer(count++);
	private static final Integer IGNORABLE_WHITESPACE_EVENT_TOKEN = new Integer(count++);
	private static final Integer PROCESSING_INSTRUCTION_EVENT_TOKEN = new Integer(count++);
	private static final Integer SKIPPED_ENTITY_EVENT_TOKEN = new Integer(count++);
	
	
	private final static String CLASSNAME = SAXEventStoreImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger("com.ibm.portal.app");
	
	/**
	 * Markers and their arguments sit back to back; for example a characters call of length 3 adds
	 * two entries, the marker and a 3-char copy.
	 */
	private List tokenStream = new ArrayList(100);
	private boolean simulateDocumentParsing;
	
	/**
	 * One attributes view shared by every replayed start element; each startElement replay refills
	 * it, so a handler that keeps attributes beyond its callback must copy them.
	 */
	private SAXEventStoreAttributesImpl attrs = new SAXEventStoreAttributesImpl();
	
	public SAXEventStoreImpl()
	{
	}
	
	public void setSimulateDocumentParsing(boolean simulateDocumentParsing) 
	{
		this.simulateDocumentParsing = simulateDocumentParsing;
		// The start marker is added at once, so this must be called before any events are recorded
		// for it to come first; calling it twice with true records two start markers.
		if (simulateDocumentParsing)
		{
			this.startDocument();
		} 
	}
	
	public void done() 
	{
		// Without the simulated mode nothing is added, so the stream ends with whatever
		// endDocument the recording source sent, if any.
		if (simulateDocumentParsing)
		{
			this.endDocument();
			if (LOGGER.isLoggable(Level.FINEST)) 
			{
				LOGGER.logp(Level.FINEST, CLASSNAME, "done", "tokenStream.size: " + tokenStream.size());
			}
		}
	}

	public void replay(DefaultHandler handler) throws SAXException
	{
		replay(handler, handler, handler, handler);
	}
	
	
	/**
	 * Replay the <code>tokenStream</code> with the given SAX Handler.
	 * 
	 * @param contentHandler
	 * @param dtdHandler
	 * @param entityResolver
	 * @param errorHandler
	 * @throws SAXException
	 */
	public void replay(ContentHandler contentHandler, DTDHandler dtdHandler, EntityResolver entityResolver, ErrorHandler errorHandler) throws SAXException
	{
		// The index also advances inside the branches: each ++i consumes one argument entry and
		// the loop increment then steps onto the next marker. Argument entries are therefore never
		// tested as markers, even an Integer such as an attribute count. An entry that matches no
		// marker is skipped.
		for (int i = 0; i < tokenStream.size(); i++)
		{
			Object obj = tokenStream.get(i);
			if (START_DOCUMENT_EVENT_TOKEN.equals(obj))
			{
				contentHandler.startDocument();
				
			} else if (END_DOCUMENT_EVENT_TOKEN.equals(obj))
			{
				contentHandler.endDocument();
				
			} else if (START_PREFIX_MAPPIMG_EVENT_TOKEN.equals(obj))
			{
				// Java evaluates arguments left to right, so the first ++i yields the prefix and
				// the second the URI, matching the recording order.
				contentHandler.startPrefixMapping((String)tokenStream.get(++i), (String)tokenStream.get(++i));
			
			} else if (END_PREFIX_MAPPIMG_EVENT_TOKEN.equals(obj))
			{
				contentHandler.endPrefixMapping((String)tokenStream.get(++i));
			
			} else if (START_ELEMENT_EVENT_TOKEN.equals(obj))
			{
				String uri = (String)tokenStream.get(++i);
				String localName = (String)tokenStream.get(++i);
				String qName = (String)tokenStream.get(++i);
				// With the element marker at index 0, the count sits at 4; for two attributes fill
				// reads 5 through 14 and returns 14, so the loop continues at 15. With no
				// attributes it returns 4.
				i = attrs.fill(tokenStream, ++i);
				contentHandler.startElement(uri, localName, qName, attrs);
				
			} else if (END_ELEMENT_EVENT_TOKEN.equals(obj))
			{
				// Arguments are read as uri, local name, qualified name, the order endElement
				// stored them.
				contentHandler.endElement((String)tokenStream.get(++i), (String)tokenStream.get(++i), (String)tokenStream.get(++i));
			
			} else if (CHARACTER_EVENT_TOKEN.equals(obj))
			{
				char[] ch = (char[])tokenStream.get(++i);
				// The stored array is an exact-length copy, so it is passed whole from offset 0.
				contentHandler.characters(ch, 0, ch.length);
				
			} else if (IGNORABLE_WHITESPACE_EVENT_TOKEN.equals(obj))
			{
				char[] ch = (char[])tokenStream.get(++i);
				contentHandler.ignorableWhitespace(ch, 0, ch.length);
				
			} else if (PROCESSING_INSTRUCTION_EVENT_TOKEN.equals(obj))
			{
				contentHandler.processingInstruction((String)tokenStream.get(++i), (String)tokenStream.get(++i));
				
			} else if (SKIPPED_ENTITY_EVENT_TOKEN.equals(obj))
			{
				contentHandler.skippedEntity((String)tokenStream.get(++i));
			}
		}
	}
	
	
	/**
	 * Reset this instance
	 */
	public void reset()
	{
		// The attributes view is left as is; replay refills it before each use.
		tokenStream.clear();
		simulateDocumentParsing = false;
	}

	/**
	 * The locator is not kept, so replay never calls setDocumentLocator and the receiving handler
	 * gets no position information.
	 */
	public void setDocumentLocator(Locator locator)
	{}
	
	public void startDocument()
	{
		tokenStream.add(START_DOCUMENT_EVENT_TOKEN);
	}

	public void endDocument()
	{
		tokenStream.add(END_DOCUMENT_EVENT_TOKEN);
	}

	public void startPrefixMapping(String prefix, String uri) throws SAXException
	{
		tokenStream.add(START_PREFIX_MAPPIMG_EVENT_TOKEN);
		tokenStream.add(prefix);
		tokenStream.add(uri);
	}

	public void endPrefixMapping(String prefix) throws SAXException
	{
		tokenStream.add(END_PREFIX_MAPPIMG_EVENT_TOKEN);
		tokenStream.add(prefix);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		tokenStream.add(START_ELEMENT_EVENT_TOKEN);
		tokenStream.add(uri);
		tokenStream.add(localName);
		tokenStream.add(qName);
		// The count tells replay how many groups of five entries follow; an element with 2
		// attributes adds 5 + 10 = 15 entries in total.
		tokenStream.add(new Integer(attributes.getLength()));
		
		for (int i = 0; i < attributes.getLength(); i++)
		{
			tokenStream.add(attributes.getLocalName(i));
			tokenStream.add(attributes.getQName(i));
			tokenStream.add(attributes.getType(i));
			tokenStream.add(attributes.getURI(i));
			tokenStream.add(attributes.getValue(i));	
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		tokenStream.add(END_ELEMENT_EVENT_TOKEN);
		tokenStream.add(uri);
		tokenStream.add(localName);
		tokenStream.add(qName);
	}

	public void characters(char[] ch, int start, int length) throws SAXException
	{
		tokenStream.add(CHARACTER_EVENT_TOKEN);
		// SAX parsers may reuse the character buffer after the callback returns, so only the range
		// start to start+length is copied and kept.
		char[] copy = new char[length];
		System.arraycopy(ch, start, copy, 0, length);
		tokenStream.add(copy);
	}

	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
	{
		tokenStream.add(IGNORABLE_WHITESPACE_EVENT_TOKEN);
		char[] copy = new char[length];
		System.arraycopy(ch, start, copy, 0, length);
		tokenStream.add(copy);
	}

	public void processingInstruction(String target, String data) throws SAXException
	{
		tokenStream.add(PROCESSING_INSTRUCTION_EVENT_TOKEN);
		tokenStream.add(target);
		tokenStream.add(data);
	}

	public void skippedEntity(String name) throws SAXException
	{
		tokenStream.add(SKIPPED_ENTITY_EVENT_TOKEN);
		tokenStream.add(name);
	}
	
	/**
	 * Read-only Attributes view over rows of five strings, filled from the token stream during
	 * replay.
	 */
	private static class SAXEventStoreAttributesImpl implements Attributes
	{
		private static final int LOCAL_NAME_INDEX 	= 0;
		private static final int Q_NAME_INDEX 		= 1;
		private static final int TYPE_INDEX 		= 2;
		private static final int URI_INDEX 			= 3;
		private static final int VALUE_INDEX 		= 4;
		
		/**
		 * One row per attribute, its columns addressed by the index constants above in the order
		 * startElement appended them.
		 */
		private String[][] data;
		
		/**
		 * Fill the attributes data information
		 * 
		 * @param tokenStream 	- the token stream to read from
		 * @param startIndex 	- the index where the information about the attributes starts
		 * @return int			- returns the index where the bulk data belonging to attributes stops
		 */
		public int fill(List tokenStream, int startIndex)
		{
			// The entry at startIndex is the count Integer; startIndex then advances once per
			// string, ending on the last value read.
			data = new String[((Integer)tokenStream.get(startIndex)).intValue()][5];
			
			for (int i = 0; i < data.length; i++)
			{
				data[i][LOCAL_NAME_INDEX] 	= (String)tokenStream.get(++startIndex);
				data[i][Q_NAME_INDEX] 		= (String)tokenStream.get(++startIndex);
				data[i][TYPE_INDEX] 		= (String)tokenStream.get(++startIndex);
				data[i][URI_INDEX] 			= (String)tokenStream.get(++startIndex);
				data[i][VALUE_INDEX] 		= (String)tokenStream.get(++startIndex);
			}
			
			// Points at the last consumed entry, not past it, because the caller's loop increment
			// moves on.
			return startIndex;
		}
		
		public int getIndex(String uri, String localName)
		{
			// Name lookups scan rows in order and return the first match, or -1 here and null in
			// the getType and getValue forms when none matches.
			for (int i = 0; i < data.length; i++)
			{
				if (uri.equals(data[i][URI_INDEX]) && localName.equals(data[i][LOCAL_NAME_INDEX]))
					return i;
			}
			return -1;
		}

		public int getIndex(String qName)
		{
			for (int i = 0; i < data.length; i++)
			{
				if (qName.equals(data[i][Q_NAME_INDEX]))
					return i;
			}
			return -1;
		}
		

		public int getLength()
		{
			return data.length;
		}

		public String getLocalName(int index)
		{
			// An index at or beyond the row count yields null.
			return (index >= data.length) ? null : data[index][LOCAL_NAME_INDEX];
		}

		public String getQName(int index)
		{
			return (index >= data.length) ? null : data[index][Q_NAME_INDEX];
		}

		public String getType(int index)
		{
			return (index >= data.length) ? null : data[index][TYPE_INDEX];
		}

		public String getType(String uri, String localName)
		{
			for (int i = 0; i < data.length; i++)
			{
				if (uri.equals(data[i][URI_INDEX]) && localName.equals(data[i][LOCAL_NAME_INDEX]))
					return data[i][TYPE_INDEX];
			}
			return null;
		}

		public String getType(String qName)
		{
			for (int i = 0; i < data.length; i++)
			{
				if (qName.equals(data[i][Q_NAME_INDEX]))
					return data[i][TYPE_INDEX];
			}
			return null;
		}

		public String getURI(int index)
		{
			return (index >= data.length) ? null : data[index][URI_INDEX];
		}

		public String getValue(int index)
		{
			return (index >= data.length) ? null : data[index][VALUE_INDEX];
		}

		public String getValue(String uri, String localName)
		{
			for (int i = 0; i < data.length; i++)
			{
				if (uri.equals(data[i][URI_INDEX]) && localName.equals(data[i][LOCAL_NAME_INDEX]))
					return data[i][VALUE_INDEX];
			}
			return null;
		}

		public String getValue(String qName)
		{
			for (int i = 0; i < data.length; i++)
			{
				if (qName.equals(data[i][Q_NAME_INDEX]))
					return data[i][VALUE_INDEX];
			}
			return null;
		}

	}
}
