package com.ibm.wps.resolver.xmlparser;

import com.ibm.portal.cache.Cache;
import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Cache usable as dynamic converter of {@link Writer}s for {@link java.io.OutputStream}.
 */
public class CharsetStreamCache implements DebugParser {

    /**
     * Creates streams for charsets on demand.
     */
    private final class StreamInstantiator implements Instantiator<ResettableOutputStream<? super Writer>> {

        /**
         * The cache calls this for a charset it does not hold yet. The key is the Charset passed
         * to get.
         */
        public ResettableOutputStream<? super Writer> newObject(Object key) throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError, SecurityException {
            final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
            if (trace) {
                LOGGER.entering(LOG_CLASS, "newObject(key)", new Object[] { key });
            }
            final Charset charset = (Charset) key;
            // Every stream built here encodes into the same delegate writer, so all charsets share
            // one output.
            final ResettableOutputStream<? super Writer> stream = Charsets.createCharsetOutputStream(delegate, charset);

            if (trace) {
                LOGGER.exiting(LOG_CLASS, "newObject(key)");
            }
            return stream;
        }
    }

    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = CharsetStreamCache.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final Cache<Charset, ResettableOutputStream<? super Writer>> cache;
    private final ResettableWriter<? super Writer> delegate;
    private final int bufferSize;

    /**
     * Constructor.
     *
     * @param cacheSize
     *            maximum number of entries
     * @param delegate
     *            the delegate
     * @param bufferSize
     *            the buffer size of the next stage
     */
    public CharsetStreamCache(int cacheSize, ResettableWriter<? super Writer> delegate,
            int bufferSize) {
        super();
        // These checks run only when assertions are enabled. Otherwise a zero size or null
        // delegate passes through.
        assert cacheSize > 0;
        assert delegate != null;
        this.delegate = delegate;
        this.bufferSize = bufferSize;
        // At most cacheSize charset streams are kept. When another charset is added, the least
        // recently used stream is dropped from the map.
        this.cache = new ConstructingCache(new StreamInstantiator(), new CacheOnMap(new FixedSizeLruCache(cacheSize)));
    }

    /**
     * Gets a stream for a particular charset.
     *
     * @param charset
     *            the charset
     * @return the stream for that charset.
     */
    public ResettableOutputStream<? super Writer> get(Charset charset) {
        // The charset is the cache key, so each distinct charset gets its own stream.
        assert charset != null;
        return cache.get(charset);
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map dumped) {
        return new DebugParserBase(this, dumped) {

            public void dump(Object dumpObject) throws SAXException, IOException {
                dumpObject("cache", CharsetStreamCache.this.cache);
                dumpObject("delegate", CharsetStreamCache.this.delegate);
                dumpInt("bufferSize", CharsetStreamCache.this.bufferSize);
            }
        };
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
