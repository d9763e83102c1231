/*
 * Adds relative URL handling to ConcatEncoding. When a serialized URL is relative,
 * getOutputMediator returns the Context's own mediator, which the log text calls delta encoding;
 * otherwise the superclass picks the mediator. getUrlContext returns the Context's relative
 * UrlContext when the requested URLContext is null or relative, and leaves all other cases to the
 * superclass.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.accessors.url.UrlContextConstant;
import com.ibm.wps.state.logging.DebugParser;

public class SmartUrlEncoding
	extends ConcatEncoding
	implements DebugParser {
		
	/**
	 * Adds the relative UrlContext returned by getUrlContext.
	 */
	public interface Context
		extends ConcatEncoding.Context {
		
		UrlContext getRelativeContext();
		
	}	
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SmartUrlEncoding.class);		
	
	protected final SmartUrlEncoding.Context ctx;
	
	public SmartUrlEncoding(final SmartUrlEncoding.Context c,
							final ObjectPool pool) {
   		super(c, pool);
		ctx = c;
	}

	public OutputMediator getOutputMediator(final UrlContextConstant uc) {
		// The log level check is made once and reused by both branches.
		final boolean l = LOGGER.isLogging(110);
		OutputMediator m;
		if (uc.isRelative()) {
			m = ctx.getOutputMediator();
			if (l) {
				LOGGER.text(110,
						    "getOutputMediator",
			 				"Delta encoding selected, because the URL serializer serialized a relative URL and the output mediator supports delta encoding. Selected mediator: {0}",
			 				new Object[] {m});
			}
     	}
		else {
			// Non-relative URLs get the superclass's mediator choice; the log text says this is
			// state encoding.
			m = super.getOutputMediator(uc);
			if (l) { 
				LOGGER.text(110,
		    			    "getOutputMediator",
			 				" state encoding selected, because the URL serializer did NOT serialize a relative URL. The output mediator would have supported delta encoding. Property of the serialized URL: {0}, Selected mediator: {1}",
			 		new Object[] {uc, m});
			}
		}
		return m; 
	}

	/**
	 * The parameter hides the ctx field, so the field is reached as this.ctx.
	 */
	protected UrlContext getUrlContext(final URLContext ctx) {
		if (isRelativeAllowed(ctx)) {
			return this.ctx.getRelativeContext();
		}
		return super.getUrlContext(ctx);
	}
	
	private boolean isRelativeAllowed(URLContext urlCtx) {
		// A null context counts as relative, so callers passing no context get the relative
		// UrlContext.
		return (urlCtx == null) || urlCtx.isRelative();
	}
		
	
}
