package com.ibm.wps.resolver.mashup.cor;

import com.ibm.portal.MetaData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletRequestWrapper;
import com.ibm.wps.resolver.PortletContext;

import java.util.Enumeration;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Extension of {@link AbstractCorContextWrapper} for use with the legacy Resolver portlet
 * context.
 * 
 * 
 */
public class CorLegacyPortletContextWrapper
extends AbstractCorContextWrapper
implements PortletContext
{
	public static final String					COPYRIGHT	= "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected static final int					LOG_LEVEL	= 111;

	protected static final Logger				LOGGER		= LogManager.getLogManager().getLogger(
																CorLegacyPortletContextWrapper.class);

	/**
	 * Replaces the whole content of aTarget with one value per header name from aFrom, and returns
	 * the same map.
	 */
	protected static Map<String, String> initHeaders(
			final Map<String, String> aTarget,
			final PortletRequest aFrom)
	{
		// Reset the local known headers from the ones provided.
		aTarget.clear();

		final Enumeration<String> _nen = aFrom.getHeaderNames();
		while (_nen.hasMoreElements())
		{
			final String _n = _nen.nextElement();
			aTarget.put(_n, aFrom.getHeader(_n));
		}

		return aTarget;
	}

	/**
	 * Captured once at construction, so later changes to the parent's request or response are not
	 * seen here.
	 */
	private final PortletRequest origRequest;
	private final PortletResponse origResponse;

	private PortletRequest wrappedRequest;

	/**
	 * The headers of the original request.
	 */
	private Map<String, String> headers;

	/**
	 * The pending replacement headers. They are applied on the next call of
	 * {@link #internalGetHeaders()}.
	 */
	private MetaData<String,Entry<String,String>>	override;

	/**
	 * Initializes a new portlet context prototype.
	 * 
	 * @param aParent
	 *            the parent portlet context this instance will delegate to for
	 *            unimplemented behavior.
	 */
	public CorLegacyPortletContextWrapper(
			final PortletContext aParent)
	{
		super(aParent);

		this.origRequest = aParent.getRequest();
		this.origResponse = aParent.getResponse();
	}

	/**
	 * Filled once from the original request and never changed afterwards, so every reset starts
	 * again from the original headers instead of piling onto earlier replacements.
	 */
	private final Map<String, String> getHeaders()
	{
		if (this.headers == null)
		{
			this.headers = newHashMap();

			// Fill from the headers of the original request.
			CorLegacyPortletContextWrapper.initHeaders(headers, this.origRequest);
		}

		return this.headers;
	}

	/*
	 * Public API methods go here.
	 */

	@Override
	public PortletRequest getRequest()
	{
		// Created once and reused. It reads headers on each call, so it also sees resets made
		// after it was handed out.
		if (this.wrappedRequest == null)
		{
			this.wrappedRequest = new CorRequestWrapper(this.origRequest);
		}

		return this.wrappedRequest;
	}

	@Override
	public PortletResponse getResponse()
	{
		return this.origResponse;
	}

	/**
	 * A pending reset is applied here, at the first header read after it, rather than in reset.
	 * Clearing override afterwards makes the rebuild run once per reset.
	 */
	@Override
	protected Map<String, String> internalGetHeaders()
	{
		if (this.override != null)
		{
			super.reset(this.getHeaders(), this.override);

			this.override = null;
		}

		return super.internalGetHeaders();
	}

	/**
	 * Only the latest reset before the next header read takes effect; an earlier pending one is
	 * replaced without ever being applied.
	 */
	@Override
	public void reset(
			final MetaData<String,Entry<String,String>> aMeta)
	{
		this.override = aMeta;
	}

	/**
	 * Implements the decorative interface.
	 * 
	 */
	private class CorRequestWrapper extends PortletRequestWrapper
	{
		public CorRequestWrapper(
				final PortletRequest aOrig)
		{
			super(aOrig);
		}

		@Override
		public String getHeader(
				final String aName)
		{
			return CorLegacyPortletContextWrapper.this.internalGetHeaders().get(aName);
		}

		@Override
		public Enumeration getHeaderNames()
		{
			return java.util.Collections.enumeration(CorLegacyPortletContextWrapper.this.internalGetHeaders().keySet());
		}

		@Override
		public Enumeration getHeaders(
				final String name)
		{
			// Only one value per name is stored, so the enumeration always has exactly one
			// element.
			return java.util.Collections.enumeration(java.util.Collections.singleton(CorLegacyPortletContextWrapper.this.internalGetHeaders().get(name)));
		}
	}
}
