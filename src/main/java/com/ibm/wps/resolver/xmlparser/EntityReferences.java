/*
 * Maps entity names to their replacement text, both held as CharData. Lookups use one reusable
 * mutable CacheKey, so a probe key is not allocated for each call. Stored entries are wrapped in
 * KeyImpl and ValueImpl, and the probe finds them only if Hash.equals and Hash.hashCode agree with
 * those wrappers. get and write both reset the same key, so calls on one instance must not
 * overlap.
 */
package com.ibm.wps.resolver.xmlparser;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.KeyImpl;
import com.ibm.wps.state.keymanager.ValueImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class manages an array of entities. To use it, preset it using {@link #put(CharData, CharData)} and then use
 * {@link #write(Writer, CharData)} to write out the data.
 */
public class EntityReferences implements DebugParser {

    /**
     * This probe key only wraps the caller's CharData. It is valid only after reset and only until
     * the next reset.
     */
    private static final class CacheKey implements CharData, CharSequence {

        private CharData data;
        private int hashCode;

        /**
         * The index is relative to the view, so the begin offset is added. For a view starting at
         * 5, charAt(0) reads data[5].
         */
        public char charAt(int index) {
            return this.data.getData()[this.data.getBegin() + index];
        }

        /**
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(Object rhs) {
            // Equality is checked on the wrapped data, so a stored entry matches when Hash.equals
            // treats the two as equal.
            return Hash.equals(this.data, rhs);
        }

        /**
         * @see com.ibm.wps.state.utils.CharData#getBegin()
         */
        public int getBegin() {
            return this.data.getBegin();
        }

        /**
         * @see com.ibm.wps.state.utils.CharData#getData()
         */
        public char[] getData() {
            return this.data.getData();
        }

        /**
         * @see com.ibm.wps.state.utils.CharData#getSize()
         */
        public int getSize() {
            return this.data.getSize();
        }

        /**
         * @see java.lang.Object#hashCode()
         */
        public int hashCode() {
            // This returns the hash computed in reset and does not recompute it on each map probe.
            return this.hashCode;
        }

        /**
         * @see java.lang.CharSequence#length()
         */
        public int length() {
            return this.data.getSize();
        }

        /**
         * It returns itself so that one call can both re-point the key and serve as the map lookup
         * argument.
         */
        public CharData reset(CharData data) {
            this.data = data;
            this.hashCode = Hash.hashCode(data);
            return this;
        }

        /**
         * @see java.lang.CharSequence#subSequence(int, int)
         */
        public CharSequence subSequence(int start, int end) {
            // Taking slices is not supported, and this always throws.
            throw new UnsupportedOperationException();
        }

        /**
         * @see java.lang.Object#toString()
         */
        public String toString() {
            // String.valueOf gives "null" while no data has been set, and otherwise calls the
            // data's own toString.
            return String.valueOf(this.data);
        }
    }

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(EntityReferences.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * Keys and values are KeyImpl and ValueImpl wrappers built by internalPut.
     */
    private final Map<CharData, CharData> entities = Collections.newHashMap();

    /**
     * Caches the key.
     */
    private final CacheKey key = new CacheKey();

    public CharData get(CharData data) {
        // If no entity of that name exists, this returns null.
        return this.entities.get(this.key.reset(data));
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map dumped) {
        return new DebugParserBase(this, dumped) {

            public void dump(Object dumpObject) throws SAXException, IOException {
                dumpMap("entities", EntityReferences.this.entities);
            }
        };
    }

    /**
     * @return The entities.
     */
    public Map<CharData, CharData> getEntities() {
        // This returns the live map itself, so changes made through it affect later lookups.
        return this.entities;
    }

    public Collection<CharData> getEntityNames() {
        // This is a key-set view of the live map, not a snapshot.
        return this.entities.keySet();
    }

    /**
     * Adds an entry.
     *
     * @param key
     * @param replacement
     */
    protected final void internalPut(CharData key, CharData replacement) {
        // This is final, so subclasses can override put but cannot change how entries are stored.
        // A repeated key replaces the earlier replacement.
        this.entities.put(new KeyImpl(key), new ValueImpl(replacement));
    }

    /**
     * Adds an entry.
     *
     * @param key
     * @param replacement
     */
    public void put(CharData key, CharData replacement) {
        internalPut(key, replacement);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * @param out
     * @param data
     * @return <code>true</code> if a replacement was written, <code>false</code> otherwise.
     * @throws IOException
     */
    public boolean write(Writer out, CharData data) throws IOException {
        // For an entity named "amp" that was stored with "&", this writes "&" and returns true. An
        // unknown name writes nothing and returns false.
        final CharData entityDefinition = this.entities.get(this.key.reset(data));
        if (entityDefinition != null) {
            // Only the begin/size range of the replacement's backing array is written.
            out.write(entityDefinition.getData(), entityDefinition.getBegin(), entityDefinition.getSize());
            return true;
        }
        return false;
    }
}
