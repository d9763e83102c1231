/*
 * A growable, serializable SAX Attributes list that keeps the full URI, local name, qName, type
 * and value of each attribute. It offers add, set and remove operations, plus helpers that pick
 * CDATA or NMTOKEN for locales, QNames, URIs and URLs. All fields live in one String array in
 * fixed blocks of BYTES slots per attribute, with attribute i starting at i << BITS, so lookups
 * and copies work on slot offsets and shift back by BITS to get an index. setLength is the only
 * place the array grows, and every add goes through it before writing the new block.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SaxAttributes implements Attributes, DebugParser, Serializable, Constants,
        com.ibm.portal.resolver.xml.Constants {

    /**
     * Each attribute takes 1 << 3 = 8 slots, of which only the five IDX_ offsets 0 to 4 are used.
     * Slots 5 to 7 are never written and stay null.
     */
    private static final int BITS = 3;
    private static final int BYTES = 1 << BITS;

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Offsets of each field within an attribute's block; e.g. the value of attribute 2 is at (2 <<
     * 3) + 4 = 20.
     */
    private static final int IDX_LOCALNAME = 1;
    private static final int IDX_QNAME = 2;
    private static final int IDX_TYPE = 3;
    private static final int IDX_URI = 0;
    private static final int IDX_VALUE = 4;
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(SaxAttributes.class);

    private static final long serialVersionUID = 1L;

    private static final boolean equals(String str1, String str2) {
        return CharacterUtils.equals(str1, str2);
    }

    /**
     * Starts with room for two attributes (16 slots). Slots past length << BITS may hold stale
     * strings from earlier, longer contents.
     */
    private String[] data = new String[16];
    private int length;

    /**
     * Grows length first so the new block exists before it is filled, and the bounds assertion on
     * the SaxAttributes path holds.
     */
    public void addAttribute(int index, Attributes attrs) {
        int pos = length;
        setLength(pos + 1);
        setAttribute(pos, index, attrs);
    }

    /**
     * Stored as NMTOKEN, using the string form from LocaleUtils.
     */
    public void addAttribute(String name, Locale locale) {
        addAttribute(name, "NMTOKEN", LocaleUtils.toString(locale));
    }

    public void addAttribute(String name, QName qname) {
        addAttribute(name, "NMTOKEN", qname.toString());
    }

    /**
     * A plain name gets an empty URI and serves as both local name and qName.
     */
    public void addAttribute(String name, String value) {
        addAttribute("", name, name, "CDATA", value);
    }

    public void addAttribute(String name, String type, String value) {
        addAttribute("", name, name, type, value);
    }

    public void addAttribute(
        String uri,
        String localName,
        String qName,
        String type,
        String value) {
        int pos = length;
        setLength(pos + 1);
        setAttribute(pos, uri, localName, qName, type, value);
    }

    /**
     * Adds the language as the xml:lang attribute.
     */
    public void addLangAttribute(String lang) {
        // The URI, local name and qName come from the imported resolver Constants.
        addAttribute(XML_NAMESPACE_URI, XML_ATTR_LANG_LOCAL, XML_ATTR_LANG_QNAME, "NMTOKEN", lang);
    }

    /**
     * A URI with a raw query is typed CDATA and one without a query NMTOKEN. The value is the
     * ASCII form, so non-ASCII characters appear percent-encoded.
     */
    public void addAttribute(String name, URI uri) {
        addAttribute(name, requiresEscaping(uri) ? "CDATA" : "NMTOKEN", uri
                .toASCIIString());
    }

    /**
     * Same rule for URLs, using getQuery and the external form as the value.
     */
    public void addAttribute(String name, URL url) {
        addAttribute(name, requiresEscaping(url) ? "CDATA" : "NMTOKEN", url
                .toExternalForm());
    }

    /**
     * Only resets the count; the old strings stay in data until they are overwritten.
     */
    public void clear() {
        length = 0;
    }

    /**
     * Scans block starts in steps of 8 and returns the matching block's start plus offset, or -1.
     * For example, a match at attribute 1 with offset IDX_VALUE gives 8 + 4 = 12. The URI must
     * match as well.
     */
    private final int findByLocalName(String uri, String localName, int offset) {
        assert (localName != null);
        int max = length << BITS;
        for (int i = 0; i < max; i += BYTES) {
            if (equals(localName, data[i + IDX_LOCALNAME])
                    && equals(uri, data[i + IDX_URI])) {
                return i + offset;
            }
        }
        return -1;
    }

    /**
     * Walks the qName slots (2, 10, 18, ...) and turns a hit back into its block start before
     * adding offset. A hit at slot 10 with offset IDX_TYPE gives 10 + 3 - 2 = 11.
     */
    private final int findByQName(String qName, int offset) {
        assert (qName != null);
        int pos = IDX_QNAME;
        for (int i = 0; i < length; i++) {
            if (equals(qName, data[pos])) {
                return pos + offset - IDX_QNAME;
            }
            pos += BYTES;
        }
        return -1;
    }

    /**
     * Returns the field at the found slot, or null when no attribute matches.
     */
    private final String getByLocalName(String uri, String localName, int offset) {
        int index = findByLocalName(uri, localName, offset);
        if (index >= 0) {
            return data[index];
        }
        return null;
    }

    private final String getByQName(String qName, int offset) {
        int index = findByQName(qName, offset);
        if (index >= 0) {
            return data[index];
        }
        return null;
    }

    public XMLReader getDumpReader(Map context) {
        return new DebugParserBase(this, context) {

            public void dump(Object obj) throws SAXException, IOException {
                dumpList("attributes", SaxAttributes.this.data, 0, SaxAttributes.this.length << BITS);
            }

        };
    }

    /**
     * With offset 0 the found slot is the block start, so shifting it by BITS yields the index:
     * slot 16 gives 2.
     */
    public int getIndex(String qName) {
        int index = findByQName(qName, 0);
        if (index >= 0) {
            return index >> BITS;
        }
        return -1;
    }

    public int getIndex(String uri, String localName) {
        assert (localName != null);
        int index = findByLocalName(uri, localName, 0);
        if (index >= 0) {
            return index >> BITS;
        }
        return -1;
    }

    public int getLength() {
        return length;
    }

    /**
     * Index accessors do not check index against length. An index at or past length reads stale or
     * null slots until it runs beyond the array.
     */
    public String getLocalName(int index) {
        return data[(index << BITS) + IDX_LOCALNAME];
    }

    public String getQName(int index) {
        return data[(index << BITS) + IDX_QNAME];
    }

    public String getType(int index) {
        return data[(index << BITS) + IDX_TYPE];
    }

    public String getType(String qName) {
        return getByQName(qName, IDX_TYPE);
    }

    public String getType(String uri, String localName) {
        assert (localName != null);
        return getByLocalName(uri, localName, IDX_TYPE);
    }

    public String getURI(int index) {
        return data[(index << BITS) + IDX_URI];
    }

    public String getValue(int index) {
        return data[(index << BITS) + IDX_VALUE];
    }

    public String getValue(String qName) {
        return getByQName(qName, IDX_VALUE);
    }

    public String getValue(String uri, String name) {
        assert (name != null);
        return getByLocalName(uri, name, IDX_VALUE);
    }

    private boolean requiresEscaping(URI uri) {
        return (uri.getRawQuery() != null);
    }

    private boolean requiresEscaping(URL url) {
        return (url.getQuery() != null);
    }

    /**
     * Removes the attribute at index: the blocks after it move down by one, e.g. removing
     * attribute 1 of 3 leaves the former attribute 2 at index 1.
     */
    public void removeAttribute(int index) {
        assert (index >= 0) && (index < length);
        final int pos = index << BITS;
        // Moves every later block down by 8 slots. With length 3 and index 1, pos is 8, and 16 - 8
        // = 8 slots (block 2) move to slot 8. The old last block stays behind as a duplicate past
        // the new length.
        System.arraycopy(data, pos + BYTES, data, pos, ((length - 1) << BITS) - pos);
        length--;
    }

    /**
     * Another SaxAttributes is copied block to block; any other Attributes is read field by field
     * through its index getters.
     */
    public void setAttribute(int index, int srcIndex, Attributes attrs) {
        if (attrs instanceof SaxAttributes) {
            setAttribute(index, srcIndex, (SaxAttributes) attrs);
        }
        else {
            setAttribute(
                index,
                attrs.getURI(srcIndex),
                attrs.getLocalName(srcIndex),
                attrs.getQName(srcIndex),
                attrs.getType(srcIndex),
                attrs.getValue(srcIndex));
        }
    }

    /**
     * Copies the whole 8-slot block, so both lists share the same string references. index must
     * already be below length.
     */
    public void setAttribute(int index, int srcIndex, SaxAttributes attrs) {
        assert (attrs != null);
        assert (index >= 0) && (index < length);
        assert (srcIndex >= 0) && (srcIndex < attrs.getLength());
        System.arraycopy(attrs.data, srcIndex << BITS, data, index << BITS, BYTES);
    }

    public void setAttribute(
        int index,
        String uri,
        String localName,
        String qName,
        String type,
        String value) {
        int pos = index << BITS;
        data[pos + IDX_URI] = uri;
        data[pos + IDX_LOCALNAME] = localName;
        data[pos + IDX_QNAME] = qName;
        data[pos + IDX_TYPE] = type;
        data[pos + IDX_VALUE] = value;
    }

    /**
     * Replaces the contents: setLength resizes first, then each source attribute fills one block
     * in order.
     */
    public void setAttributes(Attributes attrs) {
        assert (attrs != null);
        if (attrs instanceof SaxAttributes) {
            setAttributes((SaxAttributes) attrs);
        }
        else {
            int len = attrs.getLength();
            setLength(len);
            int pos = 0;
            for (int i = 0; i < len; i++) {
                data[pos + IDX_URI] = attrs.getURI(i);
                data[pos + IDX_LOCALNAME] = attrs.getLocalName(i);
                data[pos + IDX_QNAME] = attrs.getQName(i);
                data[pos + IDX_TYPE] = attrs.getType(i);
                data[pos + IDX_VALUE] = attrs.getValue(i);
                pos += BYTES;
            }
        }
    }

    /**
     * One arraycopy of len blocks after resizing.
     */
    public void setAttributes(SaxAttributes attrs) {
        assert (attrs != null);
        int len = attrs.getLength();
        setLength(len);
        System.arraycopy(attrs.data, 0, data, 0, len << BITS);
    }

    /**
     * Sets the count and grows the array when len blocks do not fit. The new size is the larger of
     * len << 3 and double the old size; e.g. 16 slots and len 3 give max(24, 32) = 32. Only the
     * first length blocks are copied over, and shrinking keeps the array and its contents.
     */
    public void setLength(int len) {
        int newLength = len << BITS;
        if (data.length < newLength) {
            String[] newData = new String[Math.max(newLength, data.length * 2)];
            if (length > 0) {
                System.arraycopy(data, 0, newData, 0, length << BITS);
            }
            data = newData;
        }
        length = len;
    }

    /**
     * Each field setter writes one slot of the block at index without touching length.
     */
    public void setLocalName(int index, String localName) {
        data[(index << BITS) + IDX_LOCALNAME] = localName;
    }

    public void setQName(int index, String qName) {
        data[(index << BITS) + IDX_QNAME] = qName;
    }

    public void setType(int index, String type) {
        data[(index << BITS) + IDX_TYPE] = type;
    }

    public void setURI(int index, String uri) {
        data[(index << BITS) + IDX_URI] = uri;
    }

    public void setValue(int index, String value) {
        data[(index << BITS) + IDX_VALUE] = value;
    }

    public String toString() {
        return Helper.toString(this);
    }
}
