package com.ibm.wps.resolver.servlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.helper.CORLookupService;
import com.ibm.portal.resolver.helper.IdentityTemplates;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.Processor;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.resolver.servlet.lookup.RedirectProcessor;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
	View handler that redirects a request to the source of a looked up URI.
<p>
	For <code>GET</code> requests whose verb is not <i>lookup</i>, the
	single POC URI of the request is looked up and its source is
	transformed into the response using a pooled {@link Processor}.
	All other requests are passed on to the filter chain.
*/
public class ContentHandlerView
	extends ContentHandlerLeaf
	implements com.ibm.wps.resolver.impl.Constants, DebugParser
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ContentHandlerView.class);

	private static final long serialVersionUID = 1L;

/**
	Factory for the context used to evaluate a request.
*/
	final protected ContextFactory corCtxFct;
	final protected LookupService delegate;
/**
	Pooled identity templates handed to the redirect processors.
@see		IdentityTemplates
	@see		Processor
*/
	final protected PooledTemplates identityTemplates;
/**
	Pool of resettable redirect processors.
*/
	final protected ObjectPool<RedirectProcessor> pool;
	
	/**
	 * Creates redirect processors for the pool. It is an inner class so that each processor gets
	 * this view's identityTemplates and the pool it will be returned to.
	 */
	private final class RedirectInstantiator
		extends InstantiatorAdapter<RedirectProcessor>
	{
		protected final RedirectProcessor.Parameters params;
		
		public RedirectInstantiator(RedirectProcessor.Parameters params) {
			this.params = params;
		}
		
		public RedirectProcessor newObject()
			throws IllegalAccessException,
				InstantiationException,
				ExceptionInInitializerError,
				SecurityException
		{
			// Runtime exceptions pass through unchanged. Any other exception from the constructor
			// is wrapped in NlsInstantiationException, because newObject can only throw the
			// exceptions it declares.
			try {
				return new RedirectProcessor(identityTemplates, pool, params);
			} catch (RuntimeException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new NlsInstantiationException(RedirectProcessor.class, ex);
			}
		}
		
	};

	
/**
	Factory for cached and reusable identity templates.
	
	@param	factory factory used to interpret/compile templates.
*/
	public static Templates newIdentityTemplates (TransformerFactory factory) {
		return new IdentityTemplates(factory);
	}
	
/**
	@param	delegate lookup service used to resolve redirect targets.
	@param	params parameters providing the factories and pooled templates.
*/
	public ContentHandlerView (
			ServerContextFactory stateCtxFct, LookupService delegate,
			Parameters params
		)
	{
		super(stateCtxFct, params);
			
		this.corCtxFct = params.getContextFactory();
		this.identityTemplates = params.getPooledIdentityTemplates();
		// The given delegate is always wrapped in a CORLookupService. Lookups and the debug dump
		// see the wrapper, not the argument.
		this.delegate = new CORLookupService(delegate);
		// The instantiator reads identityTemplates from this view when it builds a processor, so
		// that field is assigned before the pool is created.
		this.pool = params.getObjectPoolFactory().newPool(
			new RedirectInstantiator(params)
		);
	}
	
/**
	View dispatching.
<p>
	Valid view requests with a verb other than <i>lookup</i> are
	redirected to their single POC URI. Requests with the <i>lookup</i>
	verb and requests that are not valid view requests continue the chain.
	
	@param	req
			HTTP request.
	@param	rsp
			HTTP response.
	@param	chain
			Chain continued when the request is not redirected.
	@throws	ServletException
			If an error is encountered.
	@throws	IOException
			If an I/O error occurs.
*/
	public void doFilter (
			HttpServletRequest req, HttpServletResponse rsp, FilterChain chain
		)
		throws IOException, ServletException
	{
		// The level check is read once and reused for every log call in this request.
		final boolean logging = LOGGER.isLogging(110);
		
		if (isValidViewMethod(req)) {
			ContentHandlerBean bean = getBean(req);
			
			assert(bean != null);
			
			String mode = bean.getMode();
			
			if (logging) {
				LOGGER.text(
					110, "viewService",
					"Verb is {0}.", new Object[] {mode}
				);
			}
			
			// The lookup verb is never redirected and always continues the chain.
			if ("lookup".equals(mode)) {
				if (logging) {
					LOGGER.text(
						110, "viewService",
						"Default handling, because of the verb = {0}.",
						new Object[] {mode}
					);
				}
				chain.doFilter(req, rsp);
			} else {
				List pocURIs = bean.getPocURIs();
				
				// Only exactly one POC URI is redirected. With zero or several URIs the chain is
				// continued after the log line.
				if (pocURIs.size() == 1) {
					handleRedirect(
						bean.getPocURI(), mode, bean.getParameterMap(), req, rsp
					);
				} else {
					if (logging) {
						LOGGER.text(
							110, "viewService",
							"Unable to redirect to more than one URI, " +
							"list of URIs = {0}.", new Object[] {pocURIs}
						);
					}
					chain.doFilter(req, rsp);
				}
			}
		} else {
			if (logging) {
				LOGGER.text(
					110, "viewService",
					"Default handling, because isValidViewMethod returned false."
				);
			}
			chain.doFilter(req, rsp);
		}
	}
	
/**	Dump the current object state into an XML stream.
<p>
@param	options
				Options specifying the output format.
@return	an XML reader for the internal state of this object.
*/
	public XMLReader getDumpReader (Map options) {
		// Adds corCtxFct and delegate to the parent's dump. identityTemplates and pool are not
		// dumped.
		return new DebugParserBase(this, options, super.getDumpReader(options)) {
			public void dump (Object state)
				throws SAXException, IOException
			{
				dumpObject("corCtxFct", ContentHandlerView.this.corCtxFct);
				dumpObject("delegate", ContentHandlerView.this.delegate);
			}
		};
	}
	
	protected void handleRedirect (
			Source src, HttpServletRequest req, HttpServletResponse rsp
		)
		throws
			ObjectInstantiationException, TransformerException, IOException,
			SecurityContextNotRetrievableException, ServerContextException
	{
		assert(src != null);
		assert(rsp != null);
		
		final boolean logging = LOGGER.isLogging(110);
		// The processor comes from the pool and is reset to this request and response before use.
		Processor processor = newProcessor(req, rsp);
		
		if (logging) {
			LOGGER.text(
				110, "handleRedirect",
				"Redirecting to src = {0} using processor {1}.",
				new Object[] {src, processor}
			);
		}
		// dispose runs even when transform throws, so a failed transform does not keep the
		// processor.
		try {
			processor.transform(src);
		} finally {
			processor.dispose();
		}
	}
	
	protected void handleRedirect (
			URI uri, String verb, Map<String, String[]> params, 
			Context lookupCtx, LookupService lookup,
			HttpServletRequest req, HttpServletResponse rsp
		)
		throws
			ServerContextException, TransformerException,
			IOException, SAXException, ObjectInstantiationException,
			SecurityContextNotRetrievableException
	{
		assert(uri != null);
		assert(params != null);
		assert(req != null);
		assert(rsp != null);
		
		final boolean logging = LOGGER.isLogging(110);
		
		if (logging) {
			LOGGER.text(
				110, "handleRedirect",
				"uri = {0}, params = {1}, lookup = {2}, verb = {3}.",
				new Object[] {uri, params, lookup, verb} 
			);
		}
		
		// ctxFct is the state context factory inherited from the parent handler.
		ServerContext ctx = ctxFct.newServerContext(req);
		
		assert(ctx != null);
		
		final boolean isSecure = isSecure(req, ctx);
		final boolean isProtected = isProtected(req, ctx);
		
		if (logging) {
			LOGGER.text(
				110, "handleRedirect",
				"isSecure = {0}, isProtected = {1}, params = {2}, handlerCtx = {3}.",
				new Object[] {
					isSecure ? Boolean.TRUE : Boolean.FALSE,
					isProtected ? Boolean.TRUE : Boolean.FALSE,
					params,
					ctx
				}
			);
		}
		
		// newLookup takes isProtected before isSecure, the reverse of the order they are computed
		// in above.
		Lookup target = lookup.newLookup(
			uri, verb, params, isProtected, isSecure, lookupCtx
		);
		
		assert(target != null);
		
		// The lookup is disposed even if getSource or the transform throws.
		try {
			Source src = target.getSource();
			
			assert(src != null);
			
			handleRedirect(src, req, rsp);
		} finally {
			target.dispose();
		}
	}
	
	protected void handleRedirect (
			URI uri, String verb, Map<String, String[]> params, 
			HttpServletRequest req, HttpServletResponse rsp
		)
		throws ServletException, IOException
	{
		assert(uri != null);
		assert(params != null);
		assert(req != null);
		assert(rsp != null);
		
		final boolean logging = LOGGER.isLogging(110);
		
		if (logging) {
			LOGGER.text(
				110, "handleRedirect",
				"uri = {0}, params = {1}, verb = {2}.",
				new Object[] {uri, params, verb} 
			);
		}
		
		try {
			// A new lookup context is created for every request, from both the request and the
			// response.
			ServletContext lookupCtx = corCtxFct.newContext(req, rsp);
			
			assert(lookupCtx != null);
		
			handleRedirect(
				uri, verb, params, lookupCtx, delegate, req, rsp
			);
		} catch (IOException ex) {
			// IOException and runtime exceptions pass through as they are. Every other checked
			// exception, for example TransformerException or SAXException, goes through
			// rethrowServletException.
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			rethrowServletException(ex);
		}
	}
	
/**
	Attempts to detect if a request can be handled.
<p>
	Default implementation handles only
	<code><i>GET</i></code> requests.
	
	@return	<code>true</code> if <code>req</code> can be
			handled, <code>false</code> otherwise.
*/
	protected boolean isValidViewMethod (HttpServletRequest req) {
		// The comparison is exact, so HEAD, POST and any other method always go to the chain.
		return "GET".equals(req.getMethod());
	}
	
	
   	protected Processor newProcessor (
         	HttpServletRequest req, HttpServletResponse rsp
         )
      	throws
      		ObjectInstantiationException, IOException,
      		SecurityContextNotRetrievableException, ServerContextException
	{
		// The processor is bound to req and rsp here. The caller must dispose it, as
		// handleRedirect(Source, ...) does in its finally block.
		RedirectProcessor ans = pool.get();
	
		boolean bound = false;
		try {
			ans.reset(req, rsp);
			bound = true;
		} finally {
			if (!bound) {
				ans.dispose();
			}
		}

		return ans;
	}
	
/**
	JNDI context parameters for the servlet.
*/
	public static interface Parameters
		extends RedirectProcessor.Parameters, ContentHandlerLeaf.Parameters
	{
/**
	Factory for lookup contexts.
<p>
	This method must return a non-null context factory.
*/
		public ContextFactory getContextFactory ();

/**
	Factory for pools.
<p>
	This method must return a non-null object pool
	factory.
*/
		public ObjectPoolFactory getObjectPoolFactory ();
			
/**
	Pooled XSLT (identity) {@link Templates templates instances}.
*/
		public PooledTemplates getPooledIdentityTemplates ();
			
	}
}
