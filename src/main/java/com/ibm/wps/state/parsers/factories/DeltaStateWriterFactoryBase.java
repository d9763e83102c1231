/*
 * Hands out pooled CodecDeltaStateWriter objects built around one codec and object id, and passes
 * plain reader and writer creation straight to that codec. The pool comes from the context's pool
 * factory and fills itself through WriterInstantiator. WriterInstantiator also serves as each
 * writer's context by forwarding getDeltaFactory to the same Context. No state reader or reader
 * pool is offered.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.delta.DeltaStateWriter;
import com.ibm.wps.state.dom.delta.DeltaStateWriterFactory;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.parsers.writers.CodecDeltaStateWriter;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;

/**
 * DeltaStateWriterFactoryBase
 */
public class DeltaStateWriterFactoryBase
			implements DeltaStateWriterFactory {
	// //////////////////////////////////////////////
	// Constants
	// //////////////////////////////////////////////

	/** Logger **/
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			DeltaStateWriterFactoryBase.class);

	// //////////////////////////////////////////////
	// Members
	// //////////////////////////////////////////////

	/** Context **/
	protected final Context ctx;

	/** Object id **/
	protected final ObjectID id;

	/** Codec **/
	protected final Codec codec;

	/** Reader pool **/
	protected final ObjectPool readerPool;

	/** Writer pool **/
	protected final ObjectPool writerPool;

	// //////////////////////////////////////////////
	// Constructors
	// //////////////////////////////////////////////

	/**
	 * Constructor
	 *
	 * @param ctx
	 *            Context
	 * @param id
	 *            Object id
	 * @param codec
	 *            Codec
	 */
	public DeltaStateWriterFactoryBase(Context ctx, ObjectID id, Codec codec) {
		// ctx, id and codec are set before the pool is built: getPoolFactory needs ctx, and
		// newObject reads codec, writerPool and id from this object each time it runs.
		this.ctx = ctx;
		this.id = id;
		this.codec = codec;

		// create object pools
		ObjectPoolFactory poolFactory = this.ctx.getPoolFactory();
		// no reader pool
		this.readerPool = null;
		// The pool holds the only instantiator, and every writer it makes gets this same pool as
		// an argument.
		this.writerPool = poolFactory.newPool(new WriterInstantiator());
	}

	// //////////////////////////////////////////////
	// com.ibm.wps.state.xml.Factory
	// //////////////////////////////////////////////

	@Override
	public ObjectID getObjectID() {
		return this.id;
	}

	public ResettableReader newReader() throws IOException {
		return this.codec.newReader();
	}

	public ResettableWriter newWriter() throws IOException {
		return this.codec.newWriter();
	}

	// //////////////////////////////////////////////
	// com.ibm.wps.state.dom.delta.DeltaStateWriterFactory
	// //////////////////////////////////////////////

	@Override
	public Object newStateReader() throws IOException {
		// No state reader is produced; callers always receive null.
		return null;
	}

	@Override
	public DeltaStateWriter newStateWriter() throws IOException {
		try {
			// Takes a writer from the pool, which calls WriterInstantiator.newObject whenever it
			// must build one.
			return (DeltaStateWriter) this.writerPool.get();
		} catch (ObjectInstantiationException ex) {
			// Pool instantiation failures are rethrown as NlsObjectInstantiationException,
			// wrapping the original.
			throw new NlsObjectInstantiationException(ex);
		}
	}

	// //////////////////////////////////////////////
	// Inner classes
	// //////////////////////////////////////////////

	protected class WriterInstantiator extends InstantiatorAdapter
			implements com.ibm.wps.state.parsers.writers.DeltaStateWriter.Context {
		@Override
		public com.ibm.wps.state.xml.DeltaFactory getDeltaFactory() {
			// Looked up from ctx on every call, so a writer sees whatever delta factory the
			// context returns at that moment.
			return DeltaStateWriterFactoryBase.this.ctx.getDeltaFactory();
		}

		@Override
		public Object newObject() throws IllegalAccessException,
				InstantiationException, ExceptionInInitializerError,
				SecurityException {
			try {
				// Each writer receives this instantiator as its context, together with this
				// factory's codec, pool and id.
				return new CodecDeltaStateWriter(this,
						DeltaStateWriterFactoryBase.this.codec,
						DeltaStateWriterFactoryBase.this.writerPool,
						DeltaStateWriterFactoryBase.this.id);
			} catch (IOException e) {
				// An IOException from the writer's constructor is reported as
				// NlsInstantiationException naming CodecDeltaStateWriter.
				throw new NlsInstantiationException(CodecDeltaStateWriter.class,
						e);
			}
		}
	}

	// //////////////////////////////////////////////
	// Other classes
	// //////////////////////////////////////////////

	/**
	 * Context
	 */
	public interface Context {
		/**
		 * Consulted once, in the constructor, to build the writer pool.
		 */
		ObjectPoolFactory getPoolFactory();

		com.ibm.wps.state.xml.DeltaFactory getDeltaFactory();
	}
}
