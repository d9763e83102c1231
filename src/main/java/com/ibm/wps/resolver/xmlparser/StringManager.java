/*
 * Interns character ranges as Strings, so equal names taken from parser buffers share one String
 * instance. Every get variant points a single reusable CacheKey at the caller's characters and
 * probes the map with it. Only a miss copies the characters into a new String, which is stored as
 * both key and value. Counters record hits and misses for the debug dump.
 */
package com.ibm.wps.resolver.xmlparser;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class StringManager implements DebugParser
{
    /** COPYRIGHT **/
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, " +
            "5655-R17, and " + "5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
            "ADP Schedule Contract with Example Corp.";

    /** The logger. **/
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(StringManager.class);

    /** The log level. **/
    protected static final int LOG_LEVEL = 111;

    /**
     * Probe that views a range of another object's char array without copying it; it is never
     * stored in the map, so the caller's buffer may change after get returns.
     */
    private static final class CacheKey implements CharData, CharSequence, Comparable<CharData>
    {
        private char[] cbuf;
        private int hashCode;
        private int len;
        private int off;

        public char charAt(int index)
        {
            return cbuf[off + index];
        }

        public int compareTo(CharData other)
        {
            return Hash.compareTo(this, other);
        }

        public boolean equals(Object other)
        {
            return Hash.equals(this, other);
        }

        public int getBegin()
        {
            return off;
        }

        public char[] getData()
        {
            return cbuf;
        }

        public int getSize()
        {
            return len;
        }

        /**
         * Caches the hash with 0 meaning not yet computed, so a range whose hash is 0 is hashed
         * again on each call. For the probe to find a stored String, this hash and equals must
         * agree with String's own hashCode and equals for the same characters.
         */
        public int hashCode()
        {
            if (hashCode == 0)
            {
                hashCode = Hash.hashCode(this.cbuf, this.off, this.len);
            }
            return hashCode;
        }

        public int length()
        {
            return len;
        }

        public CacheKey reset(char[] cbuf, int off, int len)
        {
            this.cbuf = cbuf;
            this.off = off;
            this.len = len;
            this.hashCode = 0;
            return this;
        }

        /**
         * Takes the other value's hashCode as it is instead of recomputing it, which relies on
         * that value hashing its characters the same way.
         */
        public CacheKey reset(CharData other)
        {
            this.cbuf = other.getData();
            this.off = other.getBegin();
            this.len = other.getSize();
            this.hashCode = other.hashCode();
            return this;
        }

        /**
         * Returns a new view over the same array; the indices count from this key's start.
         */
        public CharSequence subSequence(int beginIndex, int endIndex)
        {
            CacheKey key = new CacheKey();
            key.reset(cbuf, off + beginIndex, endIndex - beginIndex);
            return key;
        }

        public String toString()
        {
            return String.valueOf(cbuf, off, len);
        }
    }

    private int cacheHits;
    private int cacheMisses;

    /**
     * One probe serves every get, so calls on one instance must not overlap.
     */
    private final CacheKey key = new CacheKey();

    private final Map<CharSequence, String> strings = Collections.newHashMap();

    /**
     * Empties the cache but keeps the hit and miss counters.
     */
    public void clear()
    {
        strings.clear();
    }

    public String get(char[] cbuf, int off, int len)
    {
        return internalGet(key.reset(cbuf, off, len));
    }

    public String get(CharData cd)
    {
        return internalGet(key.reset(cd));
    }

    /**
     * Takes the characters from offset to the end of cd; for example, a 9-character range with
     * offset 6 gives its last 3.
     */
    public String get(int offset, CharData cd)
    {
        int begin = cd.getBegin();
        return get(cd.getData(), begin + offset, cd.getSize() - offset);
    }

    /**
     * Takes size characters starting offset characters into cd; the caller must keep offset plus
     * size within cd.
     */
    public String get(int offset, int size, CharData cd)
    {
        return get(cd.getData(), cd.getBegin() + offset, size);
    }

    public int getCacheHits()
    {
        return cacheHits;
    }

    public int getCacheMisses()
    {
        return cacheMisses;
    }

    public XMLReader getDumpReader(Map attributes)
    {
        return new DebugParserBase(this, attributes)
        {
            public void dump(Object handler) throws SAXException, IOException
            {
                dumpMap("strings", strings);
                dumpInt("cacheHits", cacheHits);
                dumpInt("cacheMisses", cacheMisses);
            }
        };
    }
    
    public Collection<String> getStrings()
    {
        return strings.values();
    }

    /**
     * On a hit it returns the stored instance. On a miss, toString copies the probe's characters,
     * so the stored key no longer depends on the caller's buffer.
     */
    private final String internalGet(CacheKey key)
    {
        String s = strings.get(key);
        if (s != null)
        {
            cacheHits++;
            return s;
        }
        cacheMisses++;
        s = key.toString();
        strings.put(s, s);
        return s;
    }

    public String toString()
    {
        return Helper.toString(this);
    }

}
