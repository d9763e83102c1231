/*
 * A default byte data sink that returns itself to its pool when disposed. It resets its state
 * through the superclass before going back, so the pool can hand it out again, and compact
 * forwards to that pool.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DebugParser;

public class PooledByteDefaultDataSink 
extends ByteDefaultDataSink 
implements DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final ObjectPool pool;
    /**
     * @param pool
     */
    public PooledByteDefaultDataSink(ObjectPool pool) {
        this.pool = pool;
    }

    /**
     * @see ByteDefaultDataSink#dispose()
     */
    @Override
    public void dispose() {
        // The reset must precede put, or a reused sink could still carry this use's data.
        super.dispose();
        pool.put(this);
    }

    public int compact() {
        return pool.compact();
    }
    
}
