/*
 * Base class for tags that generate URLs against a per-request UrlContext. It owns a ContextBean
 * and a UrlContextBeanImpl. setPageContext resets the context bean from the request and response,
 * then feeds that bean's secure and protected flags, plus the request, into reset, which rebuilds
 * the URL context bean. The superclass reaches that bean through getUrlGenerationBean, and the
 * writer and URL context getters delegate to it. dispose releases the URL context bean, then the
 * context bean, then the superclass state.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class UrlContextTag
	extends UrlGenerationTag
	implements Addressable, UriBean, ParametersBean,
		UrlGenerationBean, UrlContextBean, com.ibm.portal.resolver.Constants
{
	/**
	 * Combines the URL context factory lookup with the superclass dependencies, so one object can
	 * configure both.
	 */
	public interface Dependencies
		extends UrlContextBeanImpl.Parameters, UrlGenerationTag.Dependencies
	{
		// empty
	}

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright Acme Vendor 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	private static final String LOG_CLASS = UrlContextTag.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final ContextBean ctxBean = new ContextBeanImpl();
	private final UrlContextBean urlCtxBean;
	
	/**
	 * deps goes to the superclass and also to the URL context bean as its Parameters.
	 */
	protected UrlContextTag(ServerContextFactory ctxFct, Dependencies deps)
	{
		super(deps);
		assert ctxFct != null;
		assert deps != null;
		urlCtxBean = new UrlContextBeanImpl(ctxFct, deps);
	}

	public void dispose() 
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		
		urlCtxBean.dispose();
		ctxBean.dispose();
		super.dispose();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}
	
	protected final ContextBean getContextBean()
	{
		return ctxBean;
	}
	
	public ResettableWriter getResettableWriter()
		throws IOException
	{
		return urlCtxBean.getResettableWriter();
	}

	public UrlContext getUrlContext()
	{
		return urlCtxBean.getUrlContext();
	}
	
	protected UrlGenerationBean getUrlGenerationBean()
	{
		return urlCtxBean;
	}

	/**
	 * Set when the instance is created and refreshed at each reset. dispose and the entry log of
	 * setPageContext use the value from the last reset.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	public void reset(
		boolean bIsSecure,
		boolean bIsProtected,
		HttpServletRequest req)
		throws ServerContextException, IOException
	{
		assert req != null;
		
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if (bIsLogging)
			LOGGER.entering(
				LOG_CLASS, "reset(isSecure, isProtected, req)",
				new Object[]{
					Boolean.valueOf(bIsSecure), Boolean.valueOf(bIsProtected), req});
		
		urlCtxBean.reset(bIsSecure, bIsProtected, req);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset(isSecure, isProtected, req)");
	}
	
    protected void setPageContext(HttpServletRequest req, HttpServletResponse resp)
    	throws IOException, StateException
	{
    	assert req != null;
    	assert resp != null;
    	
		if (bIsLogging)
			LOGGER.entering(
				LOG_CLASS, "setPageContext(aReq, aResp)",
				new Object[]{Helper.getClass(req), Helper.getClass(resp)});

		// The context bean must be reset first, because its isSecure and isProtected answers feed
		// the URL context reset on the next line.
		ctxBean.reset(req, resp);
		reset(ctxBean.isSecure(), ctxBean.isProtected(), req);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "setPageContext(aReq, aResp)");
	}
}
