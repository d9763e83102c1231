/*
 * Builds a view URL for a lookup request: reset copies the parameters, gets the servlet request
 * and a state manager service from the context, pulls the locale and serialized state out of the
 * parameters and caches the selection and locale accessor factories. createURL then creates an
 * engine URL, decodes the serialized state into it through the resolution service if one was
 * given, sets the selection with its parameters and the locale, and writes the URL out. Instances
 * go back to a pool, so reset must run before createURL, and dispose releases the state manager
 * service and clears per-request fields before the next reset.
 */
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
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolvedBean;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.collections.Collections;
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
 * Lookup that creates view URLs carrying the selection, locale and optionally a decoded
 * serialized state.
 */
public class ViewLookup extends AbstractLookup
{
    /**
     * Parameters defining the necessary contract to be met by instances created by the lookup
     * framework.
     */
    public static interface Parameters extends AbstractLookup.Parameters
    {
        /**
         * Retrieve an instance capable of performing resolution.
         * 
         * @return A resolution service
         */
        public ResolutionService getResolutionService();

        /**
         * Retrieve an instance capable of accessing the display state manager service.
         * 
         * @return A State Manager Service home
         */
        public StateManagerServiceHome getStateManagerServiceHome();
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String LOG_CLASS = ViewLookup.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * URI scheme that decodeState puts in front of the serialized state string to form the URI
     * handed to the resolution service.
     */
    private static final String SCHEME_STATE = "state";

    /**
     * Used only on the non-portlet path, where newURL is built from the server context and may
     * produce relative URLs.
     */
    public static final URLContext URL_CTX = URLContextConstants.ALLOW_RELATIVE_URLS;

    private final ServerContextFactory ctxFct;

    /**
     * Set from the "locale" parameter in reset and cleared in dispose; while it is null, createURL
     * leaves the locale of the URL untouched.
     */
    private Locale locale;

    private LocaleAccessorFactory localeFct;

    /**
     * Request taken from the context in reset; createURL reads the portlet attributes from it and
     * uses it for the server context and the login check.
     */
    private HttpServletRequest req;

    private SelectionAccessorFactory selectionFct;

    /**
     * Fetched from the home on every reset and disposed in dispose, so it is valid only between
     * those two calls; the accessor factories and URL factory all come from it.
     */
    private StateManagerService stateManagerService;

    private final StateManagerServiceHome stateManagerServiceHome;

    // debug
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Copy of the caller's parameters with locale, stateURL, uri, digest and mode removed by
     * reset; it is cleared and refilled rather than replaced, so the same map serves every pool
     * cycle and is passed to resolve in decodeState.
     */
    private final Map<String, String[]> params = Collections.newHashMap();

    /**
     * Raw value of the "stateURL" parameter; null or empty means createURL decodes no state.
     */
    private String stateURL;

    private Context ctx;

    private final ResolutionService resolutionService;

    /**
     * Creates a new instance of ViewLookup
     * 
     * @param aCtxFct
     * @param aPool
     * @param aParams
     */
    public ViewLookup(final ServerContextFactory aCtxFct, final ObjectPool<ViewLookup> aPool,
            final Parameters aParams) throws SAXException, IOException
    {
        super(aPool, aParams);
        ctxFct = aCtxFct;

        // Both collaborators are read once per instance and stay for the instance's whole pooled
        // life; the asserts only fire when assertions are enabled.
        stateManagerServiceHome = aParams.getStateManagerServiceHome();
        assert stateManagerServiceHome != null;

        resolutionService = aParams.getResolutionService();
        assert resolutionService != null;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.wps.resolver.impl.AbstractLookup#createURL(java.io.Writer)
     */
    @Override
    protected Writer createURL(final Writer aOut) throws StateException, IOException
    {
        // The flag is refreshed in reset, so a change of log level takes effect on the next reuse
        // of the instance.
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "createURL(out)", new Object[] { aOut });
        }

        EngineURL localEngineURL = null;
        boolean isComplete = false;
        try
        {
            // Only when both portlet attributes are present is the URL built from the URL factory;
            // if either is missing the server-context path below is used.
            final Object portletRequest = req
                    .getAttribute("javax.portlet.request");
            final Object portletResponse = req
                    .getAttribute("javax.portlet.response");
            if (portletRequest != null && portletResponse != null)
            {
                // If we are under portlet control then the returned state must be the portlet state.

                final URLFactory urlFactory = stateManagerService.getURLFactory();
                try
                {
                    localEngineURL = urlFactory.newURL(com.ibm.portal.state.Constants.EMPTY_COPY);
                }
                finally
                {
                    // The factory is disposed in finally so it is released even when newURL
                    // throws.
                    urlFactory.dispose();
                }
            }
            else
            {
                final ServerContext serverContext = ctxFct.newServerContext(req);
                assert serverContext != null;

                final boolean isProtected = isProtected();
                final boolean isSecureLocal = isSecure();

                final URLAccessorFactory fct0 = stateManagerService
                        .getAccessorFactory(URLAccessorFactory.class);
                localEngineURL = fct0.newURL(serverContext, URL_CTX, isSecureLocal, isProtected,
                        null, com.ibm.portal.state.Constants.EMPTY_COPY);

                final boolean hasPortalUser = isUserLoggedIn(req);
                // A logged-in user makes the target protected even for an unprotected lookup; for
                // example, isProtected false with a portal user gives protectedTarget true.
                final boolean protectedTarget = (isProtected || hasPortalUser);
                if (bIsLogging)
                {
                    LOGGER.log(LOG_LEVEL, "hasPortalUser = [{0}], protectedTarget = [{1}].",
                            new Object[] { Boolean.valueOf(hasPortalUser),
                                    Boolean.valueOf(protectedTarget) });
                }

                // The protected state is set after creating the URL but before
                // creating any accessor controllers.
                localEngineURL.setProtected(protectedTarget);
            }

            final StateHolderController ctrl = localEngineURL.getState();
            assert ctrl != null;

            // decode resources from serialized state URL
            if (StringUtils.isStringNonEmpty(stateURL))
            {
                // Decoding runs before the selection is set, so the selection below replaces
                // whatever selection the decoded state carried.
                decodeState(ctrl, stateURL);
            }

            // set selection and its parameters
            final SelectionAccessorController selectionAccessor = selectionFct
                    .getSelectionAccessorController(ctrl);
            // The selection becomes the lookup's URI and its parameters are added from getParams;
            // the controller is disposed as soon as both are written.
            selectionAccessor.setSelection(getPocUri());
            selectionAccessor.getParameters().putAll(getParams());
            selectionAccessor.dispose();

            // set locale
            if (locale != null)
            {
                // Runs only when reset parsed a non-empty locale parameter.
                final LocaleAccessorController localeAccessorController = localeFct
                        .getLocaleAccessorController(ctrl);
                localeAccessorController.setLocale(locale);
                localeAccessorController.dispose();
            }
            // Marks success so the finally block disposes the URL only on failure; on success the
            // URL is still needed by writeDispose below.
            isComplete = true;
        }
        catch (final ResolutionException e)
        {
            // Resolution and URI errors are wrapped so that only the declared exception types
            // leave the method.
            throw new ResolutionIOException(e);
        }
        catch (final URISyntaxException e)
        {
            throw new URISyntaxIOException(e);
        }
        finally
        {
            if (!isComplete && localEngineURL != null)
            {
                localEngineURL.dispose();
            }
        }

        assert localEngineURL != null;

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "createURL(out)", StateHelper.writeState(localEngineURL
                    .getState()));
        }

        // Writes the URL to the writer and disposes it in one call, returning the writer it got
        // back.
        return localEngineURL.writeDispose(aOut);
    }

    /**
     * decode state from serialized URL
     * 
     * @param aStateCtrl
     * @param aStateURL
     */
    protected boolean decodeState(StateHolderController aStateCtrl, final String aStateURL)
            throws URISyntaxException, ResolutionException, StateException
    {
        assert aStateCtrl != null;
        assert StringUtils.isStringNonEmpty(aStateURL);
        if (bIsLogging)
        {
            LOGGER
                    .entering(LOG_CLASS, "decodeState(aStateCtrl, stateURL)", new Object[] {
                            aStateCtrl, aStateURL });
        }

        // The three-argument URI constructor quotes characters that are illegal in a URI, so for
        // example "abc" becomes the URI state:abc.
        final URI state = new URI(SCHEME_STATE, aStateURL, null);
        final ResolvedBean resolvedBean = new ResolvedBean();
        // Resetting the bean with the URL's state controller makes the resolution write the
        // decoded state into the URL being built.
        resolvedBean.reset(aStateCtrl);

        // Resolves with the verb "download", the filtered parameters and the context stored in
        // reset, using the default binding set.
        final boolean isResolved = resolutionService.resolve(resolvedBean, state,
                "download", params, DEFAULT_BINDING_SET, ctx);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "decodeState(aStateCtrl, stateURL)", Boolean
                    .valueOf(isResolved));
        }

        // True when the resolution service reported success; createURL does not branch on this
        // result.
        return isResolved;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.wps.util.pool.Disposable#dispose()
     */
    @Override
    public void dispose()
    {
        // Requires an earlier reset, since the state manager service is only set there.
        assert stateManagerService != null;

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // The service is disposed and then nulled so a pooled instance keeps no reference to it
        // until the next reset.
        stateManagerService.dispose();
        stateManagerService = null;

        req = null;
        locale = null;

        selectionFct = null;
        localeFct = null;

        stateURL = null;
        params.clear();

        ctx = null;

        // The superclass is disposed after this class's own fields are cleared.
        super.dispose();

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @Override
    public XMLReader getDumpReader(final Map aMap)
    {
        // Chains the superclass's dump reader and adds the locale and state URL of this instance
        // to the dump.
        return new DebugParserBase(this, aMap, super.getDumpReader(aMap))
        {
            public void dump(final Object aArg) throws SAXException, IOException
            {
                dumpObject("locale", ViewLookup.this.locale);
                dumpObject("stateURL", ViewLookup.this.stateURL);
            }
        };
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.wps.resolver.Lookup#reset(java.net.URI, java.lang.String, java.util.Map,
     *      boolean, boolean, com.ibm.content.operations.registry.api.Context)
     */
    @Override
    public void reset(final URI aUri, final String aVerb, final Map<String, String[]> aParams,
            final boolean isProtected, final boolean aIsSecure, final Context aCtx)
            throws IOException
    {
        assert aCtx != null;

        // Logging state is read again on every reuse of the pooled instance.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                    new Object[] { aUri, aVerb, MapHelper.toString(aParams),
                            Boolean.valueOf(isProtected), Boolean.valueOf(aIsSecure),
                            Helper.getClass(aCtx) });
        }

        // set instance reference to context
        ctx = aCtx;

        // add parameters
        params.clear();
        // A null parameter map is allowed and leaves params empty.
        if (aParams != null)
        {
            params.putAll(aParams);
        }

        // The superclass gets the parameter map before locale, stateURL, uri, digest and mode are
        // taken out of it.
        super.reset(aUri, aVerb, params, isProtected, aIsSecure, aCtx);

        try
        {
            // initialize member
            req = getRequest(aCtx);
            assert req != null;

            // get state manager service
            stateManagerService = stateManagerServiceHome.getStateManagerService(aCtx);
            assert stateManagerService != null;

            // extract and cache locale and remove from parameters
            final String aLocale = MapHelper.getParameter("locale", params);
            // With a missing or empty locale the field keeps its current value, which is null
            // after dispose.
            if (StringUtils.isStringNonEmpty(aLocale))
            {
                locale = LocaleUtils.parseLocale(aLocale);
            }
            // Removed even when empty, so the locale never reaches the resolution parameters.
            params.remove("locale");

            // debug
            if (bIsLogging)
            {
                LOGGER.log(LOG_LEVEL, "locale = [{0}]", locale);
            }

            // extract and cache state URL and remove from parameters
            stateURL = MapHelper.getParameter("stateURL", params);
            // Removed after being read so the serialized state is not passed back to the
            // resolution service as a parameter.
            params.remove("stateURL");

            // get accessor factories
            selectionFct = stateManagerService
                    .getAccessorFactory(SelectionAccessorFactory.class);

            localeFct = stateManagerService
                    .getAccessorFactory(LocaleAccessorFactory.class);

            // remove some parameters
            params.remove("uri");
            // Like locale and stateURL, these keys are dropped so they are not passed to resolve
            // in decodeState.
            params.remove("digest");
            params.remove("mode");
        }
        catch (final StateException e)
        {
            // State errors are wrapped so that reset only throws IOException.
            throw new StateIOException(e);
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)");
        }
    }
}
