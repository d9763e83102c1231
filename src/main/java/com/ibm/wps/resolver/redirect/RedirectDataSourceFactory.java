/*
 * Turns a URI into a data source that redirects. newSource asks the inherited createDisposableURL
 * for a redirect URL, using the fixed default binding set. If a URL comes back, it is wrapped in a
 * RedirectDataSourceImpl through reset. If no URL comes back, the method returns null rather than
 * failing. Each checked exception from URL creation is rethrown as an IOException subtype, so
 * callers only have to handle the IOException that newSource declares.
 */
package com.ibm.wps.resolver.redirect;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.data.RedirectDataSourceImpl;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class RedirectDataSourceFactory extends AbstractRedirect implements
		DataSourceFactoryEx
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * These bindings go to every createDisposableURL call made here, so callers of newSource
	 * cannot narrow them the way resolve callers can with acceptedBindings.
	 */
	public static final Set<Binding> DEFAULT_BINDINGS = Constants.DEFAULT_BINDING_SET;

	private static final String LOG_CLASS = RedirectDataSourceFactory.class
			.getCanonicalName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Gets its settings from RedirectDataSourceFactoryParameters, whose constructor can throw
	 * IOException; that is why this constructor declares it too.
	 */
	public RedirectDataSourceFactory() throws IOException
	{
		this( new RedirectDataSourceFactoryParameters());
	}

	public RedirectDataSourceFactory(
									Parameters parameters)
	{
		super( parameters);
	}

	/**
	 * Returns a source bound to the redirect URL, or null when createDisposableURL produces none;
	 * the context is passed through but left out of the entry trace.
	 */
	public DataSource newSource(
								URI uri,
								String verb,
								Map<String, String[]> params,
								Context aCtx) throws IOException
	{
		// The level is checked once, and the result is reused for the entry, no-URL and exit
		// traces.
		final boolean isLoggable = LOGGER.isLoggable( LOG_LEVEL);
		if (isLoggable)
		{
			LOGGER.entering( LOG_CLASS, "newSource(uri, mode, params, ctx)",
					new Object[]
																										{ uri, verb, params });
		}
		final DataSource ds;
		try
		{
			final DisposableURL aURL;
			// This overload takes no state holder controller, unlike the call in
			// RedirectResolutionService.resolve.
			aURL = this.createDisposableURL( uri, verb, params,
					DEFAULT_BINDINGS, aCtx);
			if (aURL != null)
			{
				final RedirectDataSourceImpl newSrc = new RedirectDataSourceImpl();
				// The source is empty until reset binds it to the URL; ds is final and gets
				// assigned exactly once in each branch.
				newSrc.reset( aURL);
				ds = newSrc;
			}
			else
			{
				if (isLoggable)
				{
					LOGGER
							.logp(
									LOG_LEVEL,
									LOG_CLASS,
									"newSource(uri, mode, params, ctx)",
									"Unable to create the redirect URL.");
				}
				// A missing redirect is not an error here, so callers must check for null.
				ds = null;
			}
		}
		catch (StateException e)
		{
			throw new StateIOException( e);
		}
		catch (URISyntaxException e)
		{
			throw new URISyntaxIOException( e);
		}
		catch (TransformerException e)
		{
			throw new TransformerIOException( e);
		}
		catch (SAXException e)
		{
			throw new SAXIOException( e);
		}
		catch (ObjectInstantiationException e)
		{
			throw new ObjectInstantiationIOException( e);
		}
		catch (ResolutionException e)
		{
			throw new ResolutionIOException( e);
		}
		catch (SecurityContextNotRetrievableException e)
		{
			// Security context failures have no dedicated wrapper here, so they go into
			// LocalizedIOException with the exception passed as both arguments.
			throw new LocalizedIOException( e, e);
		}
		// The exit trace runs only when no exception was rethrown, and it logs either the new
		// source or null.
		if (isLoggable)
		{
			LOGGER.exiting( LOG_CLASS, "newSource(uri, mode, params, ctx)", ds);
		}
		return ds;
	}

	/**
	 * This interface adds no members to AbstractRedirect.Parameters; it only limits the
	 * constructor to parameter objects typed for this factory.
	 */
	public interface Parameters extends AbstractRedirect.Parameters
	{
	}

}
