/*
 * Holds a growable list of name/value pairs and presents it as a SAX Attributes, with no namespace
 * or type data of its own. Pairs sit side by side in one String array and len counts pairs, so
 * pair i lives at slots 2i and 2i+1. Both lookup styles match on the stored name only: the uri
 * argument is ignored, every URI reads as DEFAULT_NAMESPACE and every type as
 * DEFAULT_ATTRIBUTE_TYPE. The copy paths, clear and removeAttribute null out the slots past the
 * new end.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Hash;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AttributesImpl implements DebugParser, Attributes, Constants {
	/**
	 * Being a constant true, every branch that tests it nulls the freed slots.
	 */
	public static final boolean CLEAR_EMTPY_ATTRS = true;
	/**
	 * Null until the first write. It holds pair i at 2i (name) and 2i+1 (value), and it may be
	 * longer than len * 2.
	 */
	protected String[] buffer;
	protected int len;
	
	public AttributesImpl() {
		len = 0;
	}
	
	public AttributesImpl(Attributes attrs) {
		copyAttrs(attrs);
	}
	
	public void addAttribute(String name, String value) {
		int newLen = len + 1;
		// Grows the array before writing so that slot pos + 1 exists; e.g. with len 2 the new pair
		// goes to slots 4 and 5.
		assertSize(newLen);
		int pos = len * 2;
		buffer[pos] = name;
		buffer[pos + 1] = value;
		len = newLen;
	}
	
	/**
	 * Ensures room for maxlen pairs. A fresh array gets exactly that size, while a too-small one
	 * is replaced by one twice the needed size: holding 2 pairs (4 slots) and asking for 3 gives
	 * 12 slots. Only the first len pairs are carried over.
	 */
	private void assertSize(int maxlen) {
		int newSize = maxlen * 2;
		if (buffer == null) {
			buffer = new String[newSize];
		} else if (buffer.length < newSize) {
			String[] newBuffer = new String[newSize * 2];
			if (len > 0) {
				System.arraycopy(buffer, 0, newBuffer, 0, len * 2);
			}
			buffer = newBuffer;
		}
	}
	
	public void clear() {
		if (CLEAR_EMTPY_ATTRS && len > 0) {
			Arrays.fill(buffer, 0, len * 2, null);
		}
		len = 0;
	}
	
	private void copy(Attributes attrs) {
		int newLen = attrs.getLength();
		if (newLen > 0) {
			assertSize(newLen);
			int pos = 0;
			for (int i = 0; i < newLen; i++) {
				// The local name is what gets stored, so a source qName that differs from it is
				// lost.
				buffer[pos++] = attrs.getLocalName(i);
				buffer[pos++] = attrs.getValue(i);
			}
		}
		// In the shrinking case, the slots of the earlier pairs from newLen up to the old len are
		// nulled.
		if (CLEAR_EMTPY_ATTRS && newLen < len) {
			Arrays.fill(buffer, newLen * 2, len * 2, null);
		}
		len = newLen;		
	}

	private void copy(AttributesImpl attrs) {
		int newLen = attrs.getLength();
		if (newLen > 0) {
			assertSize(newLen);
			// Copies the other instance's string references in one block.
			System.arraycopy(attrs.buffer, 0, buffer, 0, newLen * 2);
		}
		if (CLEAR_EMTPY_ATTRS && newLen < len) {
			Arrays.fill(buffer, newLen * 2, len * 2, null);
		}
		len = newLen;
	}

	private void copyAttrs(Attributes attrs) {
		if (attrs instanceof AttributesImpl) {	
			copy((AttributesImpl)attrs);
		} else {
			copy(attrs);
		}
	}

	public int getIndex(String qName) {
		return internalGetIndex(qName);
	}

	/**
	 * The uri is dropped, and matching goes by localName alone against the single stored name.
	 */
	public int getIndex(String uri, String localName) {
		return internalGetIndex(localName);
	}

	public int getLength() {
		return len;
	}

	public String getLocalName(int index) {
		return buffer[index * 2];
	}

	/**
	 * Returns the same slot as getLocalName, since each pair keeps only one name.
	 */
	public String getQName(int index) {
		return buffer[index * 2];
	}

	public String getType(int type) {
		return DEFAULT_ATTRIBUTE_TYPE;
	}

	public String getType(String qName) {
	    return DEFAULT_ATTRIBUTE_TYPE;
	}

	public String getType(String uri, String localName) {
	    return DEFAULT_ATTRIBUTE_TYPE;
	}

	public String getURI(int index) {
	    return DEFAULT_NAMESPACE;
	}

	public String getValue(int index) {
		return buffer[index * 2 + 1];
	}

	public String getValue(String qName) {
		return internalGetValue(qName);
	}

	public String getValue(String uri, String localName) {
		return internalGetValue(localName);
	}

	/**
	 * Linear scan that returns the first pair whose name matches through Hash.equals, or -1. With
	 * duplicate names the earlier pair wins.
	 */
	private int internalGetIndex(String qName) {
		int pos = 0;
		for(int i = 0; i < len; i++) {
			if (Hash.equals(buffer[pos], qName)) {
				return i;
			}
			pos += 2;
		}
		return -1;
	}

	private String internalGetValue(String qName) {
		int pos = 0;
		for(int i = 0; i < len; i++) {
			if (Hash.equals(buffer[pos], qName)) {
				return buffer[pos + 1];
			}
			pos += 2;
		}
		return null;
	}

	/**
	 * Decrements len first, then shifts the later pairs down by one unless the last pair is
	 * removed. Removing index 0 of 3 moves slots 2..5 to 0..3 and then nulls slots 4 and 5. The
	 * index is not checked against len.
	 */
	public void removeAttribute(int index) {
		if (index < --len) {
			int pos = index * 2;
			System.arraycopy(buffer, pos + 2, buffer, pos, (len - index) * 2);
		}
		if (CLEAR_EMTPY_ATTRS) {
			int pos = len * 2;
			buffer[pos] = buffer[pos + 1] = null;
		}
	}
	
	public void setAttribute(int index, String name, String value) {
		int pos = index * 2;
		buffer[pos] = name;
		buffer[pos + 1] = value;
	}
	
	public void setAttributes(Attributes attrs) {
		copyAttrs(attrs);
	}
	
	/**
	 * Takes the direct array-copy route without the instanceof check.
	 */
	public void setAttributes(AttributesImpl attrs) {
		copy(attrs);
	}
	
	public XMLReader getDumpReader(final Map context) {
		return new DebugParserBase(this, context) {

			public void dump(Object obj) throws SAXException, IOException {
				// Dumps only the live len * 2 slots, not the spare capacity.
				dumpList("attributes", AttributesImpl.this.buffer, 0, AttributesImpl.this.len * 2);
			}
			
		};
	}
	
	public String toString() {
		return Helper.toString(this);
	}
}
