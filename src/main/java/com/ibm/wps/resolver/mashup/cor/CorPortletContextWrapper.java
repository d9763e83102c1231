package com.ibm.wps.resolver.mashup.cor;

import com.ibm.portal.MetaData;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wsspi.portletcontainer.wrapper.PortletRequestWrapper;

import java.util.Enumeration;
import java.util.Map;
import java.util.Map.Entry;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Extension of {@link AbstractCorContextWrapper} for use with the modern Resolver PortletContext.
 * The request properties are exposed through a wrapper that reflects the replacement headers.
 * 
 * 
 */
public class CorPortletContextWrapper
		extends AbstractCorContextWrapper
		implements PortletContext
{
	public static final String					COPYRIGHT	= "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected static final int					LOG_LEVEL	= 111;

	protected static final Logger				LOGGER		= LogManager.getLogManager().getLogger(
																CorPortletContextWrapper.class);

	/**
	 * Fills from request properties, not headers. getProperty returns only the first value of a
	 * repeated property, so extra values are dropped.
	 */
	protected static Map<String, String> initHeaders(
			final Map<String, String> aTarget,
			final PortletRequest aFrom)
	{
		// Reset the local known headers from the ones provided.
		aTarget.clear();

		final Enumeration<String> _nen = aFrom.getPropertyNames();
		while (_nen.hasMoreElements())
		{
			final String _n = _nen.nextElement();
			aTarget.put(_n, aFrom.getProperty(_n));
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
	 * The properties of the original request.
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
	public CorPortletContextWrapper(
			final PortletContext aParent)
	{
		super(aParent);

		this.origRequest = aParent.getRequest();
		this.origResponse = aParent.getResponse();
	}

	/**
	 * Filled once from the original request properties and never changed afterwards, so every
	 * reset starts again from the original values.
	 */
	private final Map<String, String> getHeaders()
	{
		if (this.headers == null)
		{
			this.headers = newHashMap();

			// Fill from the properties of the original request.
			CorPortletContextWrapper.initHeaders(headers, this.origRequest);
		}

		return this.headers;
	}

	/*
	 * Public API methods go here.
	 */

	@Override
	public PortletRequest getRequest()
	{
		// Created once and reused. It reads the map on each call, so it sees resets made after it
		// was handed out.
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
	 * A pending reset is applied here, at the first property read after it. Clearing override
	 * afterwards makes the rebuild run once per reset.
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
	 * Only the latest reset before the next property read takes effect; an earlier pending one is
	 * replaced without being applied.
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

		@SuppressWarnings("unchecked")
		public Enumeration getProperties(
				final String aName)
		{
			// Only the single stored value of the property is returned.
			return java.util.Collections.enumeration(java.util.Collections.singleton(CorPortletContextWrapper.this.internalGetHeaders().get(aName)));
		}

		@Override
		public String getProperty(
				final String aName)
		{
			return CorPortletContextWrapper.this.internalGetHeaders().get(aName);
		}

		@SuppressWarnings("unchecked")
		@Override
		public Enumeration getPropertyNames()
		{
			// Names come from the rebuilt map, so a name added only by the replacement set is
			// listed too.
			return java.util.Collections.enumeration(CorPortletContextWrapper.this.internalGetHeaders().keySet());
		}
	}
}
