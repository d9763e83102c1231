package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This filter guarantees that no element with no data is written to the output.
 *
 */
public class StateCleanupFilter
	extends XMLReaderBase
	implements XMLWriter {

	// *** BEGIN LOGGER *******************************************************************************
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateCleanupFilter.class);
	// *** END LOGGER *********************************************************************************


	// ****** output objects
	// output writer 
	protected XMLWriter delegate;
	// buffer for the leaf's data
	protected final CharWriter buffer = new CharWriter();

	// ****** internal implementation
	protected static final boolean DEBUG = true;
		
	
	/*
	 * processing processing internal structure
	 */
	protected static class Element {
		/*
		 * Warning: this implementation is dependent on some implementation characteristics of Sax Filter class:
		 * - trusts the filter never changes namespaceURI, localName, qName attr objects,
		 * - trusts the element data are not corrupted in startElement()/endElement() processing
		 */
		protected String namespaceURI;
		protected String localName;
		protected String qName;
		protected Attributes attr;
		
		
		public String getLocalName() {
			return localName;
		}
		
		public String getNamespaceURI() {
			return namespaceURI;
		}
		
		public String getQName() {
			return qName;
		}
		
		public Attributes getAttributes() {
			return attr;
		}
		
	    /**
	     * Keeps the given attributes object by reference, so it must not change between
	     * startElement and the matching endElement.
	     */
	    protected Element reset(String namespaceURI, String localName, String qName, Attributes attr)  {
	        this.namespaceURI = namespaceURI;
	        this.localName = localName;
	        this.qName = qName;
	        this.attr = attr;
	        return this;
	    }

	}

	
	// implicitly one element is allocated for runtime 
	private Element currentLeaf = null;
	/**
	 * One Element is reused for every leaf, so getElement overwrites whatever the previous leaf
	 * held.
	 */
	private Element freeElement = null;
	
	/**
	 * The same writer serves as the SAX content handler and as the delegate for setWriter and
	 * reset.
	 */
	public StateCleanupFilter (XMLWriter out) {
		// set input/output filters chain
		setContentHandler(this.delegate = out);
	}
	
	
	/** @inheritDoc */
	public StateCleanupFilter (XMLReader parent) {
		super(parent);
	}
		
	
	/** @inheritDoc */
	public void characters (char ch [], int start, int length)
		throws SAXException {

		buffer.write(ch, start, length);
	}

	
	/** @inheritDoc */
	public void endElement (String namespaceURI, String localName, String qName)
		throws SAXException {
		
		// A null leaf means this element had a child, so its start was already forwarded and only
		// its remaining text and the end are passed on.
		if (currentLeaf == null) {
			// element's parent node
			// send the whole bypass
			if (!buffer.isEmpty()) {
				super.characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
			}
			buffer.reset();
			super.endElement(namespaceURI, localName, qName);
		} else {
			// element's leaf node
			if (!isEmpty(currentLeaf)) {
				// fill nonempty element data into layer above
				final String uri  = currentLeaf.getNamespaceURI();
				final String lc   = currentLeaf.getLocalName();
				final String qn   = currentLeaf.getQName(); 
				
				super.startElement(uri, lc, qn, currentLeaf.getAttributes());
				
				if (!buffer.isEmpty()) {
					super.characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
				}
				
				super.endElement(uri, lc, qn);
			} else if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "endElement()", "Removing leaf element \"" + currentLeaf.getQName() + "\".");
			}
			// Clearing the leaf and the buffer here makes a following end tag count as a parent
			// end.
			currentLeaf = null;
			buffer.reset();
		}
	}

	
	/** @inheritDoc */
	public void startElement (String namespaceURI, String localName, String qName, Attributes attributes)
		throws SAXException {

		// The pending element turned out to have a child, so it is forwarded even if empty. This
		// must happen before getElement overwrites the shared instance.
		if (currentLeaf != null) {
			// currentLeaf is a parent node - send all info
			super.startElement(currentLeaf.getNamespaceURI(), currentLeaf.getLocalName(), currentLeaf.getQName(), currentLeaf.getAttributes());
		}
		if (!buffer.isEmpty()) {
			super.characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
		}
		buffer.reset();
		currentLeaf = getElement(namespaceURI, localName, qName, attributes);
	}

	
	/** @inheritDoc */
	public void startDocument () throws SAXException {
		// Drops a leaf or text left over from an earlier document that did not end normally.
		super.startDocument();
		currentLeaf = null;
		buffer.reset();
	}
	
	
	protected Element getElement(String namespaceURI, String localName, String qName, Attributes attributes)  {
	    if ( freeElement == null )  {
	        freeElement = new Element() ;
	    }
	    return freeElement.reset( namespaceURI, localName, qName, attributes ) ;
	}


	/**
	 * A leaf is empty when no attribute has a non-empty value and no text is buffered. For
	 * example, an element whose only attribute is a="" and which has no text is removed.
	 */
	protected boolean isEmpty(Element element) {
		final Attributes attr = element.getAttributes();
		if (attr != null && attr.getLength() > 0) {
			final int n = attr.getLength();
			for (int i = 0; i < n; i++) {
				if (attr.getValue(i).length() > 0) {
					return false;
				}
			}
		}
		if (buffer.getSize() > 0) {
			return false;
		}
		
		return true;
	}


    /*
     * delegate methods
     */
    
    public ResettableWriter setWriter(ResettableWriter out) throws IOException {
        // delegate is set only by the XMLWriter constructor.
        return delegate.setWriter(out);
    }


    public Writer reset(Writer out) throws IOException {
        return delegate.reset(out);
    }
}
