/*
 * A byte/char data source that can be reused through an object pool. On dispose it first resets
 * itself through the superclass, then puts itself back into the pool it was built with. compact
 * reports the shared pool's result. The debug dump reader emits the content type, URI, parameters
 * and delegate.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PooledByteCharDataSource
extends ByteCharDataSource 
implements DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Owning pool, fixed at construction and shared by dispose and compact.
     */
    private final ObjectPool pool;
    /**
     * @param size
     */
    public PooledByteCharDataSource(int size, ObjectPool pool) {
        super(size);
        this.pool = pool;
    }
    /**
     * @see ByteCharDataSource#dispose()
     */
    @Override
    public void dispose() {
        // Resetting before pool.put means no other caller can take this instance from the pool
        // while it still holds the previous request's state.
        super.dispose();
        pool.put(this);
    }

    public int compact() {
        // The count comes from the whole pool, not from this single instance.
        return pool.compact();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map URIMap) {
        // A new reader is built on each call, and dump reads the getters when it runs, so the
        // output reflects state at dump time.
        return new DebugParserBase(this, URIMap) {
            @SuppressWarnings("unchecked")
            public void dump(Object src) throws SAXException, IOException {
                try {
                    dumpObject("contentType", getContentType());
                    dumpObject("uri", getURI());
                    dumpObject("parameters", getParameters());
                    dumpObject("uri", getURI());
                    dumpObject("delegate", getDelegate());
                } catch (URISyntaxException ue) {
                    throw new URISyntaxIOException(ue);
                }
            }
        };
    }
    
    public String toString() {
        return Helper.toDebugString(this);
    }
}
