/*
 * A default byte data source that can be reused through an object pool. Disposing resets it
 * through the superclass and then returns it to the pool. compact exposes the pool's count. For
 * debugging, a reader dumps content type, URI, parameters and delegate as XML events.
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

public class PooledByteDefaultDataSource
extends ByteDefaultDataSource 
implements DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Pool that receives this instance in dispose; it is never reassigned.
     */
    private final ObjectPool pool;
    /**
     * @param pool
     */
    public PooledByteDefaultDataSource(ObjectPool pool) {
        this.pool = pool;
    }
    /**
     * @see ByteDefaultDataSource#dispose()
     */
    @Override
    public void dispose() {
        // The superclass cleanup runs first, so the instance is clean before the pool can hand it
        // to another user.
        super.dispose();
        pool.put(this);
    }

    public int compact() {
        return pool.compact();
    }
    
    /**
     * @see DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader(final Map URIMap) {
        // Getters are read lazily inside dump, not when the reader is created.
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
