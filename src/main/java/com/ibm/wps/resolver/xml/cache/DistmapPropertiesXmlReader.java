package com.ibm.wps.resolver.xml.cache;

import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.ws.cache.Cache;
import com.ibm.ws.cache.intf.DCacheConfig;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Generate SAX events describing the configuration of a {@link Cache}.
 * <p>
 * The cache is handed to this parser in an inner class which extends
 * InputSource.
 */
public class DistmapPropertiesXmlReader extends SAXGenerator  {

    /**
     * A descriptor for a required cache.
     */
    private static final class Input extends InputSource {

        /**
         * The cache to describe.
         */
        private final Cache cache;

        /**
         * Minimal constructor binding a cache to this descriptor.
         * 
         * @param aCache
         *            The cache.
         */
        private Input(Cache aCache) {

            // The cache travels only through this wrapper. No byte or character stream is set on
            // the InputSource.
            cache = aCache;

        }

    }

    /**
     * Create an InputSource that binds a cache to its descriptor.
     * 
     * @param aCache
     *            The cache.
     */
    public static final InputSource createInputSource(Cache aCache) {

        return new Input(aCache);

    }

    /**
     * Empty constructor.
     */
    public DistmapPropertiesXmlReader() {

        super();

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.xml.utils.SAXGenerator#parse()
     */
    public void parse() throws SAXException, IOException {

        // Without an input source there is nothing to generate.

    }

    /**
     * Create the SAX events to generate a cache declaration.
     * 
     * @param aInputSource
     *            The InputSource describing the cache to parse.
     * 
     * @throws SAXException
     * @throws IOException
     */
    public void parse(InputSource aInputSource) throws SAXException,
            IOException {

        // Only InputSources made by createInputSource are accepted. Any other type fails this
        // cast.
        final Input is = (Input) aInputSource;

        startDocument();

        final DCacheConfig config = is.cache.getCacheConfig();

        // The attribute list is cleared because one reader instance is reused for every cache.
        clearAttributes();

        addAttribute("name", config.getCacheNameNonPrefixed());
        addAttribute("size", config.getCacheSize());

        // Push followed directly by pop emits a single empty cache element that carries only the
        // name and size attributes.
        push("cache", attributes);

        pop();

        endDocument();

    }

}
