/*
 * Resolves a URI by redirecting it. resolve asks the inherited createDisposableURL for a redirect
 * URL, using the resolved object's state holder controller and the caller's accepted bindings. A
 * redirect that is found is reported by throwing DisposableURLRedirectResolutionException, which
 * carries the URL. Checked exceptions from URL creation are mapped to resolver exception types;
 * ResolutionException and StateException are not caught and leave the method as declared.
 */
package com.ibm.wps.resolver.redirect;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ResolutionProxyException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionIOException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionURIException;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.impl.exceptions.UntranslatedResolverException;
import com.ibm.wps.resolver.redirect.exceptions.DisposableURLRedirectResolutionException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class RedirectResolutionService extends AbstractRedirect implements
		ResolutionService
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final String LOG_CLASS = RedirectResolutionService.class
			.getCanonicalName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	public RedirectResolutionService() throws IOException
	{
		this( new RedirectResolutionServiceParameters());
	}

	public RedirectResolutionService(
										Parameters parameters)
	{
		super( parameters);
	}

	/**
	 * resolved must not be null, since its state holder controller is read. When the method
	 * returns normally the result is false: true is never returned, because success leaves by the
	 * throw.
	 */
	public boolean resolve(
							Resolved resolved,
							URI uri,
							String verb,
							Map<String, String[]> params,
							Set<Binding> acceptedBindings,
							Context aCtx) throws ResolutionException,
			StateException
	{
		final boolean isLoggable = LOGGER.isLoggable( LOG_LEVEL);
		if (isLoggable)
		{
			LOGGER.entering(
					LOG_CLASS,
					"resolve(res, uri, verb, params, acceptedBindings, ctx)",
					new Object[]
											{ resolved, uri, verb, params, acceptedBindings });
		}
		final boolean redirected;
		try
		{
			final DisposableURL aURL;
			aURL = this.createDisposableURL(
					resolved.getStateHolderController(), uri, verb, params,
					acceptedBindings, aCtx);
			// Check to see if a redirection was found
			if (aURL != null)
			{
				if (isLoggable)
				{
					LOGGER.logp(
								LOG_LEVEL,
								LOG_CLASS,
								"resolve(res, uri, verb, params, acceptedBindings, ctx)",
								"Redirecting to [{0}]", aURL);
				}
			
				// Throwing is how success is reported: the URL travels in the exception and can be
				// written and disposed through its writeRedirectURL.
				throw new DisposableURLRedirectResolutionException( aURL);
			}
			else
			{
				if (isLoggable)
				{
					LOGGER
							.logp(
									LOG_LEVEL,
									LOG_CLASS,
									"resolve(res, uri, verb, params, acceptedBindings, ctx)",
									"Unable to create a redirect URL."); //$NON-NLS-1$
				}
				// This is the only value redirected ever takes.
				redirected = false;
			}
		}
		catch (IOException e)
		{
			// This ResolutionIOException comes from the resolver's uri exceptions package, which
			// is a different class from the same-named wrapper used by RedirectDataSourceFactory.
			throw new ResolutionIOException( e);
		}
		catch (URISyntaxException e)
		{
			throw new ResolutionURIException( e);
		}
		catch (ObjectInstantiationException e)
		{
			throw new ResolutionProxyException( e, e);
		}
		catch (SAXException e)
		{
			// SAX and transformer failures share the untranslated resolver wrapper rather than
			// having their own resolver types.
			throw new UntranslatedResolverException( e);
		}
		catch (TransformerException e)
		{
			throw new UntranslatedResolverException( e);
		}
		catch (SecurityContextNotRetrievableException e)
		{
			// Security context failures are wrapped like instantiation failures, with the
			// exception passed as both arguments.
			throw new ResolutionProxyException( e, e);
		}
		// Only the no-redirect path reaches this exit trace, because the redirect path leaves by
		// throwing.
		if (isLoggable)
		{
			LOGGER
					.exiting(
							LOG_CLASS,
							"resolve(res, uri, verb, params, acceptedBindings, ctx)",
							redirected);
		}
		return redirected;
	}

	/**
	 * This interface adds no members to AbstractRedirect.Parameters; it only limits the
	 * constructor to parameters typed for this service.
	 */
	public interface Parameters extends AbstractRedirect.Parameters
	{
	}
}
