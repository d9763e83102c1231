package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolvedBean;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Looks up a portal view.
 */
public class ViewLookup extends AbstractLookup
{
	/**
	 * Configuration parameters.
	 */
	public interface Parameters extends AbstractLookup.Parameters
	{
		/**
		 * Returns the configuration service object.
		 */
		public ConfigService getConfigService();

		/**
		 * Returns the resolution service.
		 */
		public ResolutionService getResolutionService();

		/**
		 * Returns the state manager service factory.
		 */
		public StateManagerServiceHome getStateManagerServiceHome();
	}

	/** copyright. */
	protected static final String COPYRIGHT="Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/** Query parameters excluded from the cache key. */
	private static final UnmodifiableSet<String> IGNORED_PARAMS = Sets.unmodifiableStringSet(new String []{
		"locale", "stateURL", "uri", "digest", "mode", "verb"
	});

	/**
	 * Prefix for the view expiry configuration keys, returned by getExpiryKeyPrefix().
	 */
	private static final String KEY_PREFIX_EXPIRY="remote.cache.expiration.view.";
	private static final String LOG_CLASS=ViewLookup.class.getName();
	private static final Level LOG_LEVEL=Level.FINER;
	private static final Logger LOGGER=Logger.getLogger(LOG_CLASS);
	private static final String SCHEME_STATE="state";

	/** The URL creation context for navigation links. */
	public static final URLContext URL_CTX=URLContextConstants.ALLOW_RELATIVE_URLS;

	/**
	 * Logging indicator.
	 */
	private boolean bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
	/**
	 * The non-final fields and params hold per-request values. reset sets them and dispose clears
	 * them, so a pooled instance carries nothing from one use to the next.
	 */
	private Context ctx;
	private final ServerContextFactory ctxFct;
	private Locale locale;
	private LocaleAccessorFactory localeFct;
	private final Map<String,String[]> params=Collections.newHashMap();
	private HttpServletRequest req;
	private final ResolutionService resolutionService;
	private SelectionAccessorFactory selectionFct;
	private StateManagerService stateManagerService;
	private final StateManagerServiceHome stateManagerServiceHome;
	private String stateURL;

	/**
	 * Constructs a looker-upper.
	 * 
	 * @param ctxFct server context factory.
	 * @param pool object pool collecting the portal object.
	 * @param params configuration parameters.
	 */
	public ViewLookup(ServerContextFactory ctxFct,
		ObjectPool<ViewLookup> pool,
		Parameters params) throws SAXException, IOException
	{
		super(pool,params);
		this.ctxFct=ctxFct;
		final StateManagerServiceHome stateManagerServiceHome=params.getStateManagerServiceHome();
		// Both services are required. With assertions off, a null only shows up at its first use.
		assert(stateManagerServiceHome!=null);
		this.stateManagerServiceHome=stateManagerServiceHome;
		final ResolutionService resolutionService=params.getResolutionService();
		assert(resolutionService!=null);
		this.resolutionService=resolutionService;
	}

	/**
	 * Creates the view URL and writes it.
	 * 
	 * @param out buffer that may have been used for link creation.
	 * @return created link.
	 * @throws StateException if URL creation fails.
	 */
	protected Writer createURL(Writer out) throws StateException, IOException
	{
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS,"createURL(out)",new Object[]{
				out
			});
		}
		// Requires a preceding reset, which sets req, stateManagerService and the accessor
		// factories used below.
		EngineURL url=null;
		boolean isComplete=false;
		try
		{
			// Check for pre-produced URLs when running in portlets.
			final Object portletReq=req.getAttribute("javax.portlet.request");
			final Object portletResp=req.getAttribute("javax.portlet.response");
			// Both portlet attributes must be present. With only one of them the servlet branch is
			// taken.
			if((portletReq!=null)&&(portletResp!=null))
			{
				final URLFactory factory=stateManagerService.getURLFactory();
				try
				{
					// Inside a portlet the URL comes from the state manager's URL factory. No
					// server context, security flag or protection is applied here.
					url=factory.newURL(com.ibm.portal.state.Constants.EMPTY_COPY);
				}
				finally
				{
					// Disposed in finally so the factory is released even when newURL throws.
					factory.dispose();
				}
			}
			else
			{
				// Create the URL.
				final ServerContext scCtx=ctxFct.newServerContext(req);
				assert(scCtx!=null);
				final boolean bIsProtected=this.isProtected();
				final boolean bIsSecure=this.isSecure();
				final URLAccessorFactory urlFct=(URLAccessorFactory)stateManagerService.getAccessorFactory(URLAccessorFactory.class);
				url=urlFct.newURL(scCtx,URL_CTX,bIsSecure,bIsProtected,null,com.ibm.portal.state.Constants.EMPTY_COPY);
				// Set protection.
				final boolean loggedIn=isUserLoggedIn(req);
				// A logged-in user forces a protected URL even for an unprotected target. Only an
				// anonymous request to an unprotected target stays unprotected.
				final boolean bSetProtected=bIsProtected||loggedIn;
				if(bIsLogging)
				{
					LOGGER.log(LOG_LEVEL,"hasPortalUser = [{0}], protectedTarget = [{1}].",new Object[]{
						Boolean.valueOf(loggedIn),Boolean.valueOf(bSetProtected)
					});
				}
				url.setProtected(bSetProtected);
			}
			if(bIsLogging)
			{
				LOGGER.logp(LOG_LEVEL,LOG_CLASS,"createURL(out)","Using [{0}] to serialize the URL.",url.getClass());
			}

			// Propagate base state.
			final StateHolderController state=url.getState();
			assert(state!=null);
			// The base state is decoded first so that the selection and locale set below overwrite
			// whatever the reference URL carried.
			if(StringUtils.isStringNonEmpty(stateURL))
			{
				if(bIsLogging)
				{
					LOGGER.logp(LOG_LEVEL,LOG_CLASS,"createURL(out)","Decoding base state from a reference URL.");
				}
				decodeState(state,stateURL);
			}

			// Set the selection.
			if(!isEmpty())
			{
				// Skipped when there is neither a POC URI nor any query parameter, which leaves
				// the decoded or empty selection as it is.
				final SelectionAccessorController sacSELint=selectionFct.getSelectionAccessorController(state);
				sacSELint.setSelection(this.getPocUri());
				sacSELint.getParameters().putAll(this.getParams());
				sacSELint.dispose();
			}

			// Set the locale.
			if(locale!=null)
			{
				// Reached only when reset found a non-empty locale parameter.
				final LocaleAccessorController lacLOCint=localeFct.getLocaleAccessorController(state);
				lacLOCint.setLocale(locale);
				lacLOCint.dispose();
			}
			isComplete=true;
		}
		catch(ResolutionException ex)
		{
			// Resolution and URI errors are rethrown wrapped, to fit the StateException and
			// IOException signature.
			throw new ResolutionIOException(ex);
		}
		catch(URISyntaxException ex)
		{
			throw new URISyntaxIOException(ex);
		}
		finally
		{
			if(!isComplete&&url!=null)
			{
				url.dispose();
			}
		}
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS,"createURL(out)",StateHelper.writeState(url.getState()));
		}
		// Serialization comes last, after every change to the state of url.
		return url.writeDispose(out);
	}

	/**
	 * Decodes the reference URL.
	 * 
	 * @param aStateCtrl state to decode into.
	 * @param aStateString reference URL string.
	 * @return decoding status.
	 * @throws URISyntaxException if URI creation fails.
	 * @throws StateException if state decoding fails.
	 * @throws ResolutionException if portal resolution fails.
	 */
	protected boolean decodeState(StateHolderController aStateCtrl, String aStateString) throws URISyntaxException, ResolutionException, StateException
	{
		assert(aStateCtrl!=null);
		assert(StringUtils.isStringNonEmpty(aStateString));
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS,"decodeState(aStateCtrl, stateURL)",new Object[]{
				aStateCtrl, aStateString
			});
		}
		// The three-argument constructor quotes characters that are illegal in a URI, so a
		// reference URL of "a b" becomes state:a%20b.
		final URI uri=new URI(SCHEME_STATE,aStateString,null);
		final ResolvedBean beanIN=new ResolvedBean();
		// The bean is reset onto the target state, so resolution output lands in aStateCtrl.
		beanIN.reset(aStateCtrl);
		// Resolves with the verb "download" and the filtered query, so control parameters such as
		// stateURL are not passed on again.
		final boolean bResult=resolutionService.resolve(beanIN,uri,"download",params,DEFAULT_BINDING_SET,ctx);
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS,"decodeState(aStateCtrl, stateURL)",Boolean.valueOf(bResult));
		}
		return(bResult);
	}

	/**
	 * Implements {@link AbstractLookup#dispose()}.
	 */
	public void dispose()
	{
		// dispose must follow a reset, because the service is set there and nulled below.
		assert(stateManagerService!=null);
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS,"dispose()");
			DisposableLogger.logDispose();
		}
		// Dispose the state manager service.
		stateManagerService.dispose();
		stateManagerService=null;
		// Clear the reset(...) fields.
		req=null;
		locale=null;
		selectionFct=null;
		localeFct=null;
		stateURL=null;
		// params is final and reused by the next reset, so it is cleared rather than replaced.
		params.clear();
		ctx=null;
		// Dispose the superclass.
		super.dispose();
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS,"dispose()");
		}
	}

	/**
	 * Returns a reader dumping the lookup state.
	 */
	public XMLReader getDumpReader(Map aCtx)
	{
		// Adds locale and stateURL to the superclass dump.
		return new DebugParserBase(this,aCtx,super.getDumpReader(aCtx))
		{
			public void dump(Object aLookup) throws SAXException, IOException
			{
				dumpObject("locale",locale);
				dumpObject("stateURL",stateURL);
			}
		};
	}

	/**
	 * Implements {@link AbstractLookup#getExpiryKeyPrefix()}.
	 */
	protected String getExpiryKeyPrefix()
	{
		return(KEY_PREFIX_EXPIRY);
	}

	/**
	 * Checks whether the cache key is empty.
	 * 
	 * @return indicator of an empty key.
	 */
	private boolean isEmpty()
	{
		// The key counts as empty only when the POC URI is null and the query has no entries.
		return(isEmpty(getPocUri())&&isEmpty(getParameters()));
	}

	/**
	 * Checks whether query parameters are empty.
	 * 
	 * @param params query.
	 * @return indicator the query is empty.
	 */
	private boolean isEmpty(Map<String,String[]> params)
	{
		return(MapHelper.isEmpty(params));
	}

	/**
	 * Checks whether this is an empty URI.
	 * 
	 * @param aUri URI in question.
	 * @return indicator the URI is empty.
	 */
	private boolean isEmpty(URI aUri)
	{
		return(aUri==null);
	}

	/**
	 * Implements {@link AbstractLookup#reset(URI, String, Map, boolean, boolean, Context)}.
	 */
	public void reset(URI aUri, String aVerb, Map<String,String[]> aParams, boolean aIsProtected, boolean aIsSecure, Context aCtx) throws IOException
	{
		assert(aCtx!=null);
		// Re-read on every reset because a pooled instance can outlive a change of the log level.
		bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS,"reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",new Object[]{
				aUri, aVerb, MapHelper.toString(aParams), Boolean.valueOf(aIsProtected), Boolean.valueOf(aIsSecure), Helper.getClass(aCtx)
			});
		}
		ctx=aCtx;
		// Filter the input query.
		params.clear();
		// boxedParams keeps the unfiltered query. locale and stateURL are read from it below
		// because the filter drops them. Filtering happens before super.reset, so the superclass
		// sees only the filtered query.
		final Map<String,String[]> boxedParams=box(aParams);
		if(!boxedParams.isEmpty())
		{
			for(Map.Entry<String,String[]> entry:boxedParams.entrySet())
			{
				final String name=entry.getKey();
				// Example: {locale=[de], page=[1]} leaves only page in params.
				if(!IGNORED_PARAMS.contains(name))
				{
					params.put(name,entry.getValue());
				}
			}
		}
		// Reset the superclass.
		super.reset(aUri,aVerb,params,aIsProtected,aIsSecure,aCtx);
		try
		{
			// Get the HTTP servlet request.
			req=getRequest(aCtx);
			assert(req!=null);
			// Access the state.
			stateManagerService=stateManagerServiceHome.getStateManagerService(aCtx);
			assert(stateManagerService!=null);
			// Resolve the locale.
			final String sLocale=MapHelper.getParameter("locale",boxedParams);
			// An absent or empty locale parameter leaves locale unchanged. Only dispose resets it
			// to null.
			if(StringUtils.isStringNonEmpty(sLocale))
			{
				locale=LocaleUtils.parseLocale(sLocale);
			}
			if(bIsLogging)
			{
				LOGGER.log(LOG_LEVEL,"locale = [{0}]",locale);
			}
			// Sort out the base state.
			stateURL=MapHelper.getParameter("stateURL",boxedParams);
			// Access accessor factories.
			selectionFct=(SelectionAccessorFactory)stateManagerService.getAccessorFactory(SelectionAccessorFactory.class);
			localeFct=(LocaleAccessorFactory)stateManagerService.getAccessorFactory(LocaleAccessorFactory.class);
		}
		catch(StateException ex)
		{
			// Rethrown wrapped to fit the IOException signature.
			throw new StateIOException(ex);
		}
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS,"reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)");
		}
	}
}
