package com.ibm.wps.state;

import com.ibm.portal.ModelException;
import com.ibm.portal.URL;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.DisposableURLWrapper;

import java.io.StringWriter;
import java.net.URI;
import java.util.Locale;
import java.util.Map;

import javax.ccpp.Profile;

/**
 * A pooled wrapper for a server specified context URL factory.
 */
public class URLFactoryOnServerContext implements URLFactory {
    /** Logger instance. */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(URLFactoryOnServerContext.class);

    /** This instance will put it self when it is disposed. */
    protected final ObjectPool iPool;

    /** Locale to use when generating URL's. */
    protected Locale locale;

    /** Profile information to use when generating URL's. */
    protected Profile profile;

    /** The URL accessor factory. */
    protected URLAccessorFactory urlFactory;

    /**
     * Flags to indicate if security is protected.
     */
    protected boolean isProtected;

    /**
     * Flags to indicate if security is secure.
     */
    protected boolean isSecure;

    /** Server context to use when generating URL's. */
    protected ServerContext serverContext;

    /**
     * URLFactoryOnServerContext constructor.
     * @param pool The pool this instance will put it self when it is finished with.
     */
    public URLFactoryOnServerContext(final ObjectPool pool) {
        // The pool may be null, in which case dispose skips returning the instance.
        iPool = pool;
    }

    /**
     * The server context this factory writes its URLs for.
     */
    public ServerContext getServerContext() {
        return serverContext;
    }

    /**
     * Dispose this instance. Object is returned to the pool and reset to default state.
     */
    public void dispose() {
        // With a null pool the instance is only cleared and not reused. urlFactory is left in
        // place here and is replaced by the next reset.
        if (iPool != null) {
            // return to the pool
            iPool.put(this);
        }
        serverContext = null;
        locale = null;
        profile = null;
        // Both flags go back to their default false, so a reused instance is neither secure nor
        // protected until reset sets them.
        isProtected = false;
        isSecure = false;
    }

    /**
     * Write generated url to the log (use trace statement for debugging).
     * @param url the URL that has been generated
     * @param method calling method
     * @param levels logging level
     */
    private void logURL(final URL url, final String method, final int levels) {
        final StringWriter writer = new StringWriter();
        url.write(writer);
        LOGGER.text(levels, method, "Generated URL: {0}", new Object[] { writer.toString() });
    }

    /**
     * Wraps the given URL in a DisposableURL.
     * @param url The URL object returned by URLAccessor object.
     * @return The DisposableUrl object wrapping the instance passed to the method.
     */
    private DisposableURL makeURLDisposable(final URL url) {
        return new DisposableURLWrapper(url);
    }

    /** {@inheritDoc} */
    public DisposableURL newResourceURL(final String path, final Theme theme, final PortalResources.Type type) throws ResourceNotFoundException, InvalidResourceTypeException,
            ResourceUrlException, ModelException {
        // The guard avoids building the argument array when trace level 112 is off.
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, type });
        }
        // Resource URLs are built from the server context, locale, profile and isSecure.
        // isProtected is not passed here and only reaches engine URLs.
        ResourceURLAccessor urlAccesor = urlFactory.newResourceURL(serverContext, locale, profile, isSecure);

        try {
            final URL result = urlAccesor.getResourceURL(path, theme, type);
            if (LOGGER.isLogging(112)) {
                logURL(result, "newResourceURL()", 112);
            }
            // Callers always get a DisposableURL and are responsible for disposing it.
            if (result instanceof DisposableURL) {
                // no need to wrap, object is already disposable
                return (DisposableURL) result;
            } else {
                // not a disposable object, need to wrap
                return makeURLDisposable(result);
            }
        } finally {
            // Runs whether getResourceURL returns or throws. The caller receives the URL only
            // after its accessor has been disposed.
            urlAccesor.dispose();
        }
    }

    /** {@inheritDoc} */
    public DisposableURL newResourceURL(final String path, final Theme theme, final PortalResources.Type type, final PortalResources.State state) throws ResourceNotFoundException, InvalidResourceTypeException,
            ResourceUrlException, ModelException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, type, state });
        }
        ResourceURLAccessor urlAccesor = urlFactory.newResourceURL(serverContext, locale, profile, isSecure);

        try {
            final URL result = urlAccesor.getResourceURL(path, theme, type, state);
            if (LOGGER.isLogging(112)) {
                logURL(result, "newResourceURL()", 112);
            }
            if (result instanceof DisposableURL) {
                // no need to wrap, object is already disposable
                return (DisposableURL) result;
            } else {
                // not a disposable object, need to wrap
                return makeURLDisposable(result);
            }
        } finally {
            urlAccesor.dispose();
        }
    }

    /** {@inheritDoc} */
    public DisposableURL newResourceURL(final String path, final PortalResources.Type type) throws ResourceNotFoundException, InvalidResourceTypeException, ResourceUrlException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, type });
        }
        ResourceURLAccessor urlAccesor = urlFactory.newResourceURL(serverContext, locale, profile, isSecure);
        try {
            final URL result = urlAccesor.getResourceURL(path, type);
            if (LOGGER.isLogging(112)) {
                logURL(result, "newResourceURL()", 112);
            }
            if (result instanceof DisposableURL) {
                // no need to wrap, object is already disposable
                return (DisposableURL) result;
            } else {
                // not a disposable object, need to wrap
                return makeURLDisposable(result);
            }
        } finally {
            urlAccesor.dispose();
        }
    }

    /** {@inheritDoc} */
    public DisposableURL newResourceURL(final String path, final PortalResources.Type type, final PortalResources.State state) throws ResourceNotFoundException, InvalidResourceTypeException,
            ResourceUrlException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, type, state });
        }
        ResourceURLAccessor urlAccesor = urlFactory.newResourceURL(serverContext, locale, profile, isSecure);

        try {
            final URL result = urlAccesor.getResourceURL(path, type, state);
            if (LOGGER.isLogging(112)) {
                logURL(result, "newResourceURL()", 112);
            }
            if (result instanceof DisposableURL) {
                // no need to wrap, object is already disposable
                return (DisposableURL) result;
            } else {
                // not a disposable object, need to wrap
                return makeURLDisposable(result);
            }
        } finally {
            urlAccesor.dispose();
        }
    }

    /**
     * Not supported in WebSphere portal v6.0
     * @throws UnsupportedOperationException
     */
    public DisposableURL newResourceURL(final URI path, final Map parms) throws ResourceNotFoundException, ResourceUrlException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, parms });
        }
        // Always throws, whatever the arguments. The entry trace is written first, so the attempt
        // is logged.
        throw new UnsupportedOperationException("Method is not supported in WebSphere Portal Version 6.0");
    }

    /** {@inheritDoc} */
    public EngineURL newURL(final com.ibm.portal.state.Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException,
            StateNotInRequestException {
        if (LOGGER.isLogging(112)) {
            // The entry is traced here and again by the delegate, so one call shows two entries.
            // The delegate's signature does not declare StateNotInRequestException, so this path
            // can never throw it.
            LOGGER.entry(112, "newURL()", clone);
        }
        // Defer to the version with the StateHolder instance parameter.
        return newURL((StateHolder) null, clone);
    }

    /** {@inheritDoc} */
    public EngineURL newURL(final StateHolder node, final com.ibm.portal.state.Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException {

        // node may be null, which is what both delegating overloads pass. It is handed to the
        // accessor factory unchanged, together with the server context and both flags.
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newURL()", new Object[] { node, clone });
        }

        // create url using the server context
        EngineURL result = urlFactory.newURL(serverContext, isSecure, isProtected, node, clone);
        if (LOGGER.isLogging(112)) {
            logURL(result, "newURL()", 112);
        }
        return result;
    }

    /** {@inheritDoc} */
    public EngineURL newURL(final StateHolder node, final URLContext context, final com.ibm.portal.state.Constants.Clone clone) throws CannotCloneDocumentModelException,
            CannotCreateDocumentException, InvalidConstantException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newURL()", new Object[] { node, context, clone });
        }
        EngineURL result;

        // use the given URL context if there is one
        if (context != null) {
            // A null context falls back to the overload without a URLContext instead of passing
            // null on.
            result = urlFactory.newURL(serverContext, context, isSecure, isProtected, node, clone);
        } else {
            result = urlFactory.newURL(serverContext, isSecure, isProtected, node, clone);
        }

        if (LOGGER.isLogging(112)) {
            logURL(result, "newURL()", 112);
        }
        return result;
    }

    /** {@inheritDoc} */
    public EngineURL newURL(final URLContext context, final com.ibm.portal.state.Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException, StateNotInRequestException {
        if (LOGGER.isLogging(112)) {
            // As with the single-argument newURL, this delegates with a null node and the entry is
            // traced twice. StateNotInRequestException cannot arise on this path.
            LOGGER.entry(112, "newURL()", new Object[] { context, clone });
        }
        // Defer to version with the StateHolder instance.
        return newURL((StateHolder) null, context, clone);
    }

    /** Reset this instance to have new values. */
    public void reset(final ServerContext context, final Locale requestedLocale, final Profile requestedProfile, final boolean protectedFlag, final boolean secureFlag,
            final URLAccessorFactory factory) {
        // Must run after the instance is taken from the pool and before any URL is created. This
        // is the only place the context, locale, profile and flags are set.
        urlFactory = factory;
        this.serverContext = context;
        this.locale = requestedLocale;
        this.profile = requestedProfile;
        this.isProtected = protectedFlag;
        this.isSecure = secureFlag;
        if (LOGGER.isLogging(112)) {
            // The flags are boxed because the message arguments are an Object array. Locale and
            // profile are not traced.
            LOGGER.text(112, "reset()", "ServerContext: {0}; isProtected: {1}; isSecure {2}", new Object[] { this.serverContext, new Boolean(this.isProtected), new Boolean(this.isSecure) });
        }
    }
}
