/*
 * Request input stream that decompresses GZIP data. It reads from a LeafInputStream, inflates
 * through a ResettableGZIPInputStream and buffers the result with a ResettableBufferedInputStream.
 * It then hands that stack, the raw leaf stream and the pool to ResettableRequestStream.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.compression.Compression;
import com.ibm.wps.state.streams.compression.ResettableGZIPInputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedInputStream;

import java.io.IOException;

public class GZIPRequestStream extends ResettableRequestStream implements Compression {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(GZIPRequestStream.class);
    
    /**
     * Private, so that one LeafInputStream can be both wrapped and passed on by itself, which a
     * single super call with a newly created object could not do.
     */
    private GZIPRequestStream(int bufferSize, LeafInputStream lis, ObjectPool pool) throws IOException {
        super(new ResettableBufferedInputStream(new ResettableGZIPInputStream(lis, bufferSize), bufferSize), lis, pool);
    }
    
    public GZIPRequestStream (final ObjectPool aPool) throws IOException {
        // Default of 256 for both the decompression and the read buffer.
        this(256, aPool);
    }
    
    public GZIPRequestStream (final int aBufferSize, final ObjectPool aPool) throws IOException {
        this(aBufferSize, new LeafInputStream(), aPool);
    }
}
