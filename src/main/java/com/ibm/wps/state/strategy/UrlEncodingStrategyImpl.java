/*
 * Picks, on each request, which of two factories builds a URL encoding context. The constructor
 * makes a pool filled by StaticInstantiator, a smart factory fed through SmartContext, and a
 * static factory fed through StaticContext and that same pool. newUrlEncodingContext asks ctx for
 * the current output mediator and routes to the smart factory only when that mediator is a
 * DeltaOutputMediator. In every other case it routes to the server-relative static factory. The
 * inner adapter classes forward to ctx at call time instead of copying its values, so both
 * factories always see its current state.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.docmanager.SerializationManager;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.outputmediators.DeltaOutputMediator;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Strategy that is responsible for creating the UrlEncodingContext.
 *
 */
public class UrlEncodingStrategyImpl implements UrlEncodingFactory, DebugParser {
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * OutputMediator that writes only the delta of a state, by asking ctx for its current mediator
	 * on every call and casting it to DeltaOutputMediator. If ctx returns any other mediator type,
	 * each method throws ClassCastException.
	 */
	protected class DeltaMediator implements OutputMediator {
		public ObjectID getObjectID() {
			// Returns the delta object ID, not the mediator's regular one, so the smart encoding
			// can tell delta output from full output.
			return getOutputMediator().getDeltaObjectID();
		}

		protected DeltaOutputMediator getOutputMediator() {
			// Passes true for xmlDeclaration, the same argument newUrlEncodingContext uses when it
			// chooses the smart factory.
			return (DeltaOutputMediator) UrlEncodingStrategyImpl.this.ctx.getOutputMediator(true);
		}

		public Writer write(StateHolder in, Writer out) throws IOException, OutputMediatorException {
			return getOutputMediator().writeDelta(in, out);
		}	
	}

	/**
	 * Forwards each query to ctx, except that the delta mediator is this strategy's shared
	 * DeltaMediator rather than one taken from ctx.
	 */
	protected class SmartContext implements SmartUrlEncodingFactory.Context {
		
		public OutputMediator getDeltaOutputMediator() {
			return deltaMediator;
		}

		public ObjectIDMapper getCodecMapper() {
			return ctx.getCodecIDMapper();
		}

		public ObjectIDMapper getObjectIDMapper() {
			return ctx.getObjectIDMapper();
		}

		public OutputMediator getOutputMediator(boolean xmlDeclaration) {
			return ctx.getOutputMediator(xmlDeclaration);
		}

		public ObjectPoolFactory getPoolFactory() {
			return ctx.getPoolFactory();
		}

		public UrlContextFactory getRelativeUrlContextFactory() {
			return ctx.getRelativeUrlContextFactory();
		}

		public SerializationManager getSerializationManager() {
			return ctx.getSerializationManager();
		}

		public UrlContextFactory getServerUrlContextFactory() {
			return ctx.getServerUrlContextFactory();
		}
		public UrlContextFactory getAbsoluteUrlContextFactory() {
			return ctx.getAbsoluteUrlContextFactory();
		}

		public PathSelectorFactory getSelectorFactory() {
			return ctx.getSelectorFactory();
		}

		public boolean isDeltaSelectionEnabled() {
			return ctx.isDeltaSelectionEnabled();
		}

	}
	
	/**
	 * Maps the plain URL-context factory to the server URL-context factory, so contexts from the
	 * static factory encode server-relative URLs.
	 */
	protected class StaticContext implements StaticUrlEncodingFactory.Context {

		public OutputMediator getOutputMediator() {
			return ctx.getOutputMediator(true);
		}

		public UrlContextFactory getUrlContextFactory() {
			return ctx.getServerUrlContextFactory();
		}

		public UrlContextFactory getAbsoluteUrlContextFactory() {
			return ctx.getAbsoluteUrlContextFactory();
		}
	}
	
	/**
	 * Used by the pool to create new StaticUrlEncodingContext objects, each given this strategy's
	 * pool.
	 */
	protected class StaticInstantiator extends InstantiatorAdapter {
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
			return new StaticUrlEncodingContext(pool);
		}
	}

	private final static Logger LOGGER = LogManager.getLogManager().getLogger(UrlEncodingStrategyImpl.class);

	public interface Context {
		public ObjectIDMapper getCodecIDMapper();
		public ObjectIDMapper getObjectIDMapper();
		public OutputMediator getOutputMediator(boolean xmlDeclaration);
		public ObjectPoolFactory getPoolFactory();
		public UrlContextFactory getRelativeUrlContextFactory();
		public SerializationManager getSerializationManager();
		public UrlContextFactory getServerUrlContextFactory();
		public UrlContextFactory getAbsoluteUrlContextFactory();
		public PathSelectorFactory getSelectorFactory();
		public boolean isDeltaSelectionEnabled();
	}

	protected final Context ctx;
	/**
	 * Created once and shared by every smart context; it holds no state of its own because it
	 * looks up the mediator on each call.
	 */
	protected final OutputMediator deltaMediator = new DeltaMediator();
	protected final ObjectPool pool;
	protected final UrlEncodingFactory serverFactory;
	protected final UrlEncodingFactory smartFactory;

	/**
	 * The pool is created before the static factory because that factory receives it. The smart
	 * factory does not use this pool.
	 */
	public UrlEncodingStrategyImpl(Context ctx) {
		this.ctx = ctx;
		pool = this.ctx.getPoolFactory().newPool(new StaticInstantiator());
		smartFactory = new SmartUrlEncodingFactory(new SmartContext());
		serverFactory = new StaticUrlEncodingFactory(new StaticContext(), pool);
	}

	public UrlEncodingContext newUrlEncodingContext(boolean secure, boolean isProtected, ServerContext serverContext) throws IOException {

		// Fetched on each call, so the choice of factory follows whatever mediator ctx holds at
		// that moment.
		OutputMediator mediator = ctx.getOutputMediator(true);
		if(LOGGER.isLogging(110)) {
			LOGGER.text(110, "newUrlEncodingContext", "mediator: {0}", new Object[] { mediator });
		}

		UrlEncodingFactory factory;
		// For example, a DeltaOutputMediator selects smartFactory, while any other mediator, or
		// null (instanceof is false for null), selects serverFactory.
		if (mediator instanceof DeltaOutputMediator) {
			factory = smartFactory;
		} else {
			if(LOGGER.isLogging(110)) {
				LOGGER.text(110, "newUrlEncodingContext", "Server relative URL encoding selected, because the output mediator does not expose the DeltaOutputMediator interface. Factory: {0}, Mediator: {1}.", new Object[] { serverFactory, mediator });
			}
			factory = serverFactory;
		}

		// Exceptions from the chosen factory, including IOException, reach the caller unchanged.
		return factory.newUrlEncodingContext(secure, isProtected, serverContext);
	}

	public XMLReader getDumpReader(final Map prefixes) {
		// Dumps both delegate factories so the debug output shows each route this strategy can
		// take.
		return new DebugParserBase(this, prefixes) {
			public void dump(Object object) throws SAXException, IOException {
				dumpObject("smartFactory", smartFactory);
				dumpObject("serverFactory", serverFactory);
			}
		};
	}
	
	public String toString() {
		return Helper.toString(getClass().getName(), this);
	}

}
