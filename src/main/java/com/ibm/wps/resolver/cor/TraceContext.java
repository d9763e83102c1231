/*
 * Provides a content-operations Context that wraps another context and swaps in tracing versions
 * of its content introspector and location registry. Both wrappers are built once in the
 * constructor from the delegate's own objects and share one TraceResolution, so the service
 * handlers they hand out record into the same trace. createTraceContext also passes the new
 * context, together with the original one, to ContextWrapper. As a DebugParser it dumps the trace
 * resolution followed by the delegate.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.helper.DefaultContext;
import com.ibm.wps.resolver.helper.ContextWrapper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TraceContext
	extends DefaultContext
	implements DebugParser
{
	protected static final String COPYRIGHT =
  		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Adds nothing to TraceResolution.Dependencies, so whatever supplies identity templates and an
	 * XML copy factory is enough to build a context with a fresh trace.
	 */
	public interface Dependencies
		extends TraceResolution.Dependencies
	{}

	public static final Context createTraceContext(
		final TraceResolution traceResolution,
		final Context context
	)
	{
		// Uses the (TraceResolution, Context) constructor, so the caller's resolution is reused
		// and no new one is made.
		return (Context) ContextWrapper.newWrapper(new TraceContext(traceResolution, context), context);
	}

    /** The {@link Logger} log class name. */
	private static final String LOG_CLASS = TraceContext.class.getName();
	
    /** The {@link Logger} log level. */
	private static final Level LOG_LEVEL = Level.FINER;
	
    /** The {@link Logger} attached to this instance. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final boolean bIsLogging;
	
	/**
	 * Kept in addition to the superclass's copy so that the dump reader can emit it under
	 * "context".
	 */
	private final Context delegate;
	private final TraceResolution traceResolver;
	
	private final TraceContentIntrospector contentIntrospector;
	private final ContentLocationRegistry contentLocationRegistry;
	
	public TraceContext(
			final Context delegate,
			final Dependencies dependencies
		)
		{
			// Each call through this constructor starts an empty trace of its own. Contexts that
			// must share a trace have to use the other constructor.
			this(new TraceResolution(dependencies), delegate);
		}

	public TraceContext(
		final TraceResolution traceResolver,
		final Context delegate
	)
	{
		super(delegate);
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		this.traceResolver = traceResolver;
		this.delegate = delegate;
		// The delegate's introspector and registry are read here only once. The getters below
		// return these same wrappers, so a later change in the delegate is not seen.
		this.contentIntrospector = new TraceContentIntrospector(delegate.getContentIntrospector(), this.traceResolver);
		this.contentLocationRegistry = new TraceContentLocationRegistry(delegate.getContentLocationRegistry(), this.traceResolver);		
	}
	
	public ContentIntrospector getContentIntrospector()
	{
		if ( bIsLogging ) LOGGER.entering(LOG_CLASS, "getContentIntrospector()");
		ContentIntrospector contentintrospector = contentIntrospector;
		// Logs only the class of the returned introspector, not the object.
		if ( bIsLogging ) LOGGER.exiting(LOG_CLASS, "getContentIntrospector()", contentintrospector.getClass());
		return contentintrospector;
	}

	public ContentLocationRegistry getContentLocationRegistry()
	{
		if ( bIsLogging ) LOGGER.entering(LOG_CLASS, "getContentLocationRegistry()");
		ContentLocationRegistry contentlocationregistry = contentLocationRegistry;
		if ( bIsLogging ) LOGGER.exiting(LOG_CLASS, "getContentLocationRegistry()", contentlocationregistry.getClass());
		return contentlocationregistry;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map dumped)
	{
		// The anonymous reader dumps the trace under "trace" before the wrapped context under
		// "context".
		return new DebugParserBase(this, dumped) {
			public void dump(Object transed) throws SAXException, IOException
			{
				dumpObject("trace", traceResolver);
				dumpObject("context", delegate);
			}
		};
	}
	
    /**
     * Retrieves the trace resolution that records the
     * debug information.
     * 
     * @return the trace resolution
     */
    public TraceResolution getTraceResolver()
    {
        return this.traceResolver;
    }
    
    /**
     * Trace a human readable string representation of this object.
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
    	return Helper.toDebugString(this);
    }

}
