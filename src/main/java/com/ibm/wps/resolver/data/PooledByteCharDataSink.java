package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DebugParser;

/**
 * Sink that goes back to its pool on dispose instead of being dropped.
 */
public class PooledByteCharDataSink extends ByteCharDataSink implements DebugParser {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private final ObjectPool<? super PooledByteCharDataSink> pool;

    /**
     * Creates a new data sink.
     * @param aByteSize Size in bytes.
     * @param aPool Pool the sink is returned to on dispose.
     */
    public PooledByteCharDataSink(final int aByteSize, final ObjectPool<? super PooledByteCharDataSink> aPool) {
        super(aByteSize);
        pool = aPool;
    }
    
    public int compact() {
		// Acts on the whole shared pool, not just this sink.
		return pool.compact();
	}

	/** Disposes the sink and returns it to the pool. */
    public void dispose() {
        // Cleared before it is put back, since the pool may hand it out again immediately. Callers
        // must not use the sink after dispose().
        super.dispose();
        pool.put(this);
    }
}
