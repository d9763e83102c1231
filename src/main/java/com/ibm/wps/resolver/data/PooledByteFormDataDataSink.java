/*
 * A form-data byte sink whose block size and Parameters are passed to the superclass. Disposing
 * resets it and returns it to a pool typed for this class, and compact forwards to that pool.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;

public class PooledByteFormDataDataSink 
extends ByteFormDataDataSink 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The generic type limits the pool to instances of this class.
     */
    private final ObjectPool<PooledByteFormDataDataSink> pool;
    /**
     * @param size
     * @param parameters
     */
    public PooledByteFormDataDataSink(int size, ObjectPool<PooledByteFormDataDataSink> pool, Parameters parameters) {
        super(size, parameters);
        this.pool = pool;
    }
    public int compact() {
        return pool.compact();
    }
    /**
     * @see com.ibm.wps.resolver.data.ByteFormDataDataSink#dispose()
     */
    @Override
    public void dispose() {
        // The reset happens before put, so the next borrower gets an empty sink configured with
        // the same size and parameters.
        super.dispose();
        pool.put(this);
    }
    
    
}
