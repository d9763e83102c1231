package com.ibm.wps.state.streams.compression;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.Config;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * A pool of items for compressing/uncompressing data to avoid repetetive
 * instantiation of expensive objects.
 */
public class CompressionPool implements Compression {

    protected class DeflaterInstantiator extends InstantiatorAdapter<Deflater> {

        /**
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Deflater newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // nowrap is true, so this is raw deflate without a zlib header or checksum. The
            // GZIP-style streams write their own framing, and the matching inflaters must also use
            // nowrap.
            return new Deflater(DEFAULT_COMPRESSION, true);
        }
    }

    protected class InflaterInstantiator extends InstantiatorAdapter<Inflater> {

        /**
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Inflater newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // Must stay nowrap to match the deflaters; otherwise inflating fails on the missing
            // zlib header.
            return new Inflater(true);
        }
    }

    static protected final Logger LOGGER = LogManager.getLogManager().getLogger(
            CompressionPool.class);

    static protected final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared default instance.
     */
    public static final CompressionPool SINGLETON = new CompressionPool();

    /**
     * Pool of raw deflaters.
     */
    protected final ObjectPool<Deflater> deflaterPool;

    /**
     * Pool of raw inflaters.
     */
    protected final ObjectPool<Inflater> inflaterPool;

    /**
     * Creates a new <code>CompressionPool</code> with default pool factories.
     */
    public CompressionPool() {
        // Uses the pool factory from Config, which SINGLETON shares.
        this(Config.DEFAULT_OBJECT_POOL_FACTORY);
    }

    /**
     * Creates a new <code>CompressionPool</code>.
     * 
     * @param poolFactory
     *            The factory for creating backing object pools.
     */
    public CompressionPool(ObjectPoolFactory poolFactory) {
        // Both pools come from the same factory and create objects lazily through their
        // instantiators.
        this.deflaterPool = poolFactory.newPool(new DeflaterInstantiator());
        this.inflaterPool = poolFactory.newPool(new InflaterInstantiator());
    }

    /**
     * Compacts the state of all backing pools.
     */
    public void compact() {
        // Compacts deflaters before inflaters; the effect depends on the factory's pool
        // implementation.
        this.deflaterPool.compact();
        this.inflaterPool.compact();
    }

    /**
     * Gets the backing deflater pool.
     * 
     * @return The pool.
     */
    public ObjectPool<Deflater> getDeflaterPool() {
        // Returns the live pool field itself, so borrowing from it affects every user of this
        // instance.
        return this.deflaterPool;
    }

    /**
     * Gets the backing inflater pool.
     * 
     * @return The pool.
     */
    public ObjectPool<Inflater> getInflaterPool() {
        return this.inflaterPool;
    }

    /**
     * Resets all backing pools.
     */
    public void reset() {
        // Resets both pools; their exact effect is defined by the pool implementation.
        this.deflaterPool.reset();
        this.inflaterPool.reset();
    }

}
