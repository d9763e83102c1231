/*
 * Holds one shared pool from which callers borrow escape writers instead of constructing them; the
 * anonymous instantiator below makes each writer the pool creates.
 */
package com.ibm.wps.state.streams.escape;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.utilities.streams.escape.ResettableEscapeWriter;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.Writer;

/**
 * The pool of escape writers that the engine's tags borrow for their output.
 */
public final class ResettableEscapeWriterPool {

    /**
     * Built once when the class loads, from the shared default pool factory.
     */
    public static final ObjectPool<ResettableEscapeWriter<Writer>> SINGLETON = DefaultObjectPoolFactory.SINGLETON
        .newPool(new InstantiatorAdapter<ResettableEscapeWriter<Writer>>() {
            @Override
            public ResettableEscapeWriter<Writer> newObject() {
                return new ResettableEscapeWriter<Writer>();
            }
        });

    /**
     * Not instantiable; callers use SINGLETON.
     */
    private ResettableEscapeWriterPool() {
    }
}
