/*
 * Holds one immutable String-keyed pair that can stand wherever a Map.Entry is expected and can
 * also expose itself for debug dumping through an XMLReader. Key and value are fixed at
 * construction, the hash is computed once there, and setValue always fails.
 */
package com.ibm.wps.composition;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MetaDataMapEntry<E> implements Map.Entry<String, E>,DebugParser {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    
    protected static final int LOG_LEVEL = 111;
    
    protected static final Logger LOGGER = LogManager
            .getLogManager().getLogger(MetaDataMapEntry.class);
    
    private final String key;
    private final E value;
    private final int hashCode;

    /**
     * Create a new map entry
     * @param key the key
     * @param value the value
     */
    public MetaDataMapEntry(String key, E value) {
        this.key = key;
        this.value = value;
        // Cached once because neither field can change. It follows the Map.Entry rule of key hash
        // XOR value hash, with a null value counting as 0; for example, key "a" (hash 97) with a
        // null value gives 97. A null key throws NullPointerException here.
        this.hashCode = this.key.hashCode() ^ (this.value==null?0:this.value.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof Map.Entry))
            return false;
        Map.Entry e = (Map.Entry) o;

        // Accepts any Map.Entry, not only this class, and compares key and value null-safely, so
        // it agrees with other entries that use the same hash rule.
        return (getKey() == e.getKey() || (getKey() != null && getKey().equals(
                e.getKey())))
                && (getValue() == e.getValue() || (getValue() != null && getValue()
                        .equals(e.getValue())));
    }
    
    public XMLReader getDumpReader(Map pOptions)  {
        // Each call builds a new reader whose dump writes this entry's key as a string and its
        // value as an object.
        return new DebugParserBase(this, pOptions) {
            @Override
            public void dump(Object pKey) throws SAXException, IOException {
                dumpString("key", MetaDataMapEntry.this.key);
                dumpObject("value", MetaDataMapEntry.this.value);
            }
        };
    }

    public String getKey() {
        return key;
    }

    public E getValue() {
        return value;
    }

    public int hashCode() {
        return hashCode;
    }

    public E setValue(E value) {
        // Rejected unconditionally, which keeps the cached hash valid for the entry's whole life.
        throw new UnsupportedOperationException();
    }

    public String toString() {
        return Helper.toString(this);
    }
}
