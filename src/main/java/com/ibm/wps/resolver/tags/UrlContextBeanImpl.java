/*
 * Extends the URL generation bean with a UrlContext built for each request. reset first asks the
 * ServerContextFactory for a ServerContext from the request. It then has the UrlContextFactory
 * from Parameters combine that context with the secure and protected flags, and finally resets the
 * inherited writer state with a CacheOnRequest over the same request. getUrlContext returns
 * whatever the last reset built, and dispose hands it to Disposer before clearing the inherited
 * state.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.utils.cache.CacheOnRequest;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class UrlContextBeanImpl
	extends UrlGenerationBeanImpl
	implements UrlContextBean
{
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright Acme Vendor 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	protected static final int LOG_LEVEL = 111;
	
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(UrlContextBeanImpl.class);
			
	private final ServerContextFactory ctxFct;
	private UrlContext urlCtx;
	private final UrlContextFactory urlCtxFct;
	
	/**
	 * Both factories are fixed here: the server context factory comes from the caller, and the URL
	 * context factory comes from Parameters.
	 */
	protected UrlContextBeanImpl(
		ServerContextFactory ctxFct,
		Parameters parms)
	{
		super();
		assert ctxFct != null;
		assert parms != null;
		
		this.ctxFct = ctxFct;
		this.urlCtxFct = parms.getUrlContextFactory();
	}

	public void dispose() 
	{
		final boolean fineLeve = LOGGER.isLogging(LOG_LEVEL);
		
		if (fineLeve) {
			LOGGER.entry(LOG_LEVEL, "dispose()");
		}
			
		// The UrlContext is released before the inherited fields are cleared.
		Disposer.dispose(urlCtx);
		super.dispose();
		
		if (fineLeve) {
			LOGGER.exit(LOG_LEVEL, "dispose()");
		}		
	}

	/**
	 * Chains the superclass dump reader, so the dump also covers the inherited writer and flag
	 * fields.
	 */
	public XMLReader getDumpReader(final Map props) 
	{
		return new DebugParserBase(this, props, super.getDumpReader(props)) 
		{
			public void dump(final Object object)
				throws SAXException, IOException 
			{
				dumpObject("urlCtx", urlCtx);
				dumpObject("serverCtxFct", ctxFct);
			}
		};
	}

	public UrlContext getUrlContext()
	{
		return urlCtx;
	}

	public void reset(
		boolean bIsSecure,
		boolean bIsProtected,
		HttpServletRequest req)
		throws ServerContextException, IOException
	{
		boolean isLoggable = LOGGER.isLogging(LOG_LEVEL);
		
		if (isLoggable)
			LOGGER.entry(LOG_LEVEL, "reset", new Object[]{
				Boolean.valueOf(bIsSecure), Boolean.valueOf(bIsProtected)});
		
		ServerContext srvCtx = ctxFct.newServerContext(req);
		
		assert srvCtx != null;
		
		urlCtx = urlCtxFct.newUrlContext(bIsSecure, bIsProtected, srvCtx);
		
		assert urlCtx != null;
		
		// Hands the superclass a CacheOnRequest over the same request, from which getEscapeWriter
		// fetches or stores its escaping writer. This call also drops the writers chosen during
		// the previous reset.
		super.reset(new CacheOnRequest(req));
		
		if (isLoggable)
			LOGGER.exit(LOG_LEVEL, "reset");
	}

	public interface Parameters
	{
		UrlContextFactory getUrlContextFactory();
	}
}
