package com.ibm.wps.resolver.mashup.cor;

import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.ContentTypeRegistry;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.ContextWrapper;
import com.ibm.wps.resolver.mashup.MashupContext;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Algorithms;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Abstract COR context wrappers that will allow us to reset the request headers. Can be used
 * in COR factories that have access to the Resolver APIs.
 * 
 */

public abstract class AbstractCorContextWrapper implements MashupContext,
		DebugParser
{
	public static final String								COPYRIGHT	= "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected static final int								LOG_LEVEL	= 111;

	protected static final Logger							LOGGER		= LogManager.getLogManager().getLogger(
																			AbstractCorContextWrapper.class);

	/**
	 * Picks the wrapper by the runtime type of aCtx. The checks run in this order, so a context
	 * implementing more than one of these interfaces gets the first matching wrapper. Reordering
	 * them changes whether such a context exposes servlet headers or portlet properties.
	 */
	public static final MashupContext createInstance(
			final Context aCtx)
	{
		assert aCtx != null;

		final boolean log = LOGGER.isLogging(LOG_LEVEL);
		if (log)
			LOGGER.entry(LOG_LEVEL, "createInstance(aCtx)", new Object[]{aCtx.getClass()});

		// Create a secondary reference object to provide the header map and replacement API.
		final AbstractCorContextWrapper _impl;
		if (aCtx instanceof ServletContext)
			_impl = new CorServletContextWrapper((ServletContext)aCtx);
		else if (aCtx instanceof PortletContext)
			_impl = new CorPortletContextWrapper((PortletContext)aCtx);
		else if (aCtx instanceof com.ibm.wps.resolver.PortletContext)
			_impl = new CorLegacyPortletContextWrapper((com.ibm.wps.resolver.PortletContext)aCtx);
		else
		{
			// Unknown types are still wrapped, but CorContextWrapper ignores reset, so header
			// replacement has no effect for them.
			LOGGER.text(102, "createInstance(aCtx)", "Unknown COR context of type [{0}].", new Object[]{aCtx.getClass()});
			_impl = new CorContextWrapper(aCtx);
		}

		// Wraps the existing Resolver context, then stacks secondary context on top to provide modified headers.
		final MashupContext _result = (MashupContext)ContextWrapper.newWrapper(_impl, aCtx);
		assert _result != null;

		if (log)
			LOGGER.exit(LOG_LEVEL, "createInstance(aCtx)", _result.getClass());

		return _result;
	}

	/**
	 * Creates a new map for the request headers.
	 * 
	 * @return the new map
	 */
	protected static final Map<String, String>	newHashMap()
	{
		return Collections.newHashMap();
	}

	private final Context			_delegate;

	/**
	 * Maintain our own copy of the replacement request headers.
	 */
	private Map<String, String>		headers;

	/**
	 * Creates a new COR context wrapper.
	 * 
	 * @param aDelegate
	 *            the resolver context to be delegated to.
	 */
	public AbstractCorContextWrapper(
			final Context aDelegate)
	{
		_delegate = aDelegate;
	}

	/**
	 * Copies all entries of the given meta data into the header map.
	 * 
	 * @param aMeta
	 */
	protected void copy(
			final MetaData<String,Entry<String,String>> aMeta)
	{
		// Entries are put in iteration order, so a later entry replaces an earlier one with the
		// same key. An empty meta data leaves the map uncreated. ModelException is rethrown
		// unchecked so it can pass through reset, which declares no checked exceptions.
		try
		{
			final Iterator<Entry<String, String>> _iter;

			_iter = aMeta.iterator();
			if (_iter.hasNext())
			{
				final Map<String,String> _hdrs = this.getHeaders();

				do
				{
					final Entry<String, String> _entry = _iter.next();
					_hdrs.put(_entry.getKey(), _entry.getValue());
				}
				while (_iter.hasNext());
			}
		}
		catch (final ModelException _x)
		{
			throw new RuntimeException(_x);
		}
	}

	/*
	 * Public API methods go here.
	 */

	@Override
	public ContentIntrospector getContentIntrospector()
	{
		return this._delegate.getContentIntrospector();
	}

	@Override
	public ContentLocationRegistry getContentLocationRegistry()
	{
		return this._delegate.getContentLocationRegistry();
	}

	@Override
	public ContentTypeRegistry getContentTypeRegistry()
	{
		return this._delegate.getContentTypeRegistry();
	}

	public Context getDelegate()
	{
		return this._delegate;
	}

	@Override
	public String getDigest()
	{
		return null;
	}

	@Override
	public XMLReader getDumpReader(
			final Map aCtx)
	{
		return new DebugParserBase(this, aCtx)
		{
			@Override
			public void dump(
					final Object aParent) throws SAXException, IOException
			{
				// Reads the headers field directly instead of calling getHeaders, so dumping never
				// creates the map. A map that was never used is left out of the dump.
				dumpObject("delegate", AbstractCorContextWrapper.this._delegate);

				if (AbstractCorContextWrapper.this.headers != null)
					dumpMap("headers", AbstractCorContextWrapper.this.headers);
			}
		};
	}

	/**
	 * Returns the header map, creating it on first use.
	 * 
	 * @return the map of the request headers
	 */
	private final Map<String, String> getHeaders()
	{
		// Created lazily. Being private, this is not the getHeaders of the subclasses. Those read
		// their own headers fields, which hold the original request values, while this map holds
		// the replacement set.
		if (this.headers == null)
		{
			this.headers = newHashMap();
		}

		return this.headers;
	}

	@Deprecated
	@Override
	public Locale getLocale()
	{
		return this._delegate.getLocale();
	}

	@Override
	public Locale getPreferredLocale(
			final Iterator aPrefLocale)
	{
		return this._delegate.getPreferredLocale(aPrefLocale);
	}

	/**
	 * Returns the current header map. Subclasses apply pending replacement headers
	 * before delegating here.
	 * 
	 */
	protected Map<String, String> internalGetHeaders()
	{
		return this.getHeaders();
	}

	/**
	 * Rebuilds the replacement map. It is cleared first so nothing from an earlier reset survives.
	 * Then aTarget is copied in, then the aMeta entries are added last, so a meta entry such as
	 * Accept: b replaces any Accept value that came from aTarget.
	 */
	protected void reset(
			final Map<String, String> aTarget,
			final MetaData<String,Entry<String,String>> aMeta)
	{
		// Wipe what's already there, and replace with the latest.
		final Map<String, String> _target = this.getHeaders();

		_target.clear();
		Algorithms.copyToOptimized(_target, aTarget);

		this.copy(aMeta);
	}

	/**
	 * Resets the headers in the wrapper to reflect those in the META param.
	 * 
	 * @param aMeta
	 *            the META representing another set of headers.
	 */
	@Override
	public abstract void reset(
			final MetaData<String,Entry<String,String>> aMeta);

	@Override
	public String toString()
	{
		return Helper.toDebugString(this);
	}
}
