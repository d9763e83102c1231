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
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.utils.DisposableURLWrapper;

import java.io.StringWriter;
import java.net.URI;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Pooled URL factory bound to a servlet request and response.
 */
public class URLFactoryOnRequest implements URLFactory {
    /** Logger instance. */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(URLFactoryOnRequest.class);

    /** This instance will put it self when it is disposed. */
    protected final ObjectPool iPool;

    /** The servlet request used to instantiate the object */
    protected HttpServletRequest request;

    /** The servlet response used to instantiate the object */
    protected HttpServletResponse response;

    /** The URL accessor factory. */
    protected URLAccessorFactory urlFactory;

    /**
     * URLFactoryOnRequest constructor.
     * @param pool The pool this instance will put it self when it is finished with.
     */
    public URLFactoryOnRequest(final ObjectPool pool) {
        // The pool may be null, in which case dispose skips returning the instance.
        iPool = pool;
    }

    /**
     * The server context of the request this factory writes its URLs for.
     */
    public ServerContext getServerContext() {
        try {
            return urlFactory.newServerContext(request);
        } catch (StateException e) {
            throw new NlsStateRuntimeException(e);
        }
    }

    /**
     * Dispose this instance. Object is returned to the pool and reset to default state.
     */
    public void dispose() {
        // With a null pool the instance is only cleared and never reused. The fields are cleared
        // before the put, so a new owner's reset is never undone, and reset must be called before
        // the instance is used again.
        // Dropping the request and response keeps a pooled instance from holding servlet objects
        // past the request that set them.
        urlFactory = null;
        request = null;
        response = null;
        if (iPool != null) {
            // return to the pool
            iPool.put(this);
        }
    }

    /**
     * Write generated url to the log (use trace statement for debugging).
     * @param url the URL that has been generated
     * @param method calling method
     * @param levels logging level
     */
    private void logURL(final URL url, final String method, final int levels) {
        // Writing out the whole URL has a cost, so every caller first checks that
        // LOGGER.isLogging(112) is true.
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

    /**
     * Creates a new resource URL with specified data.
     * 
     * @param path resource path
     * @param theme theme
     * @param type resource type
     * @return the model URL
     */
    public DisposableURL newResourceURL(final String path, final Theme theme, final PortalResources.Type type) throws ResourceNotFoundException, InvalidResourceTypeException,
            ResourceUrlException, ModelException {
        // The guard avoids building the argument array when trace level 112 is off. The same
        // pattern guards every entry and logURL call in this class.
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, type });
        }
        // A fresh accessor is taken from the factory on every call and bound to the current
        // request and response. reset must have run since the last dispose, or urlFactory is null
        // and this throws NullPointerException.
        ResourceURLAccessor urlAccessor = urlFactory.newResourceURL(request, response);

        try {
            final URL result = urlAccessor.getResourceURL(path, theme, type);
            if (LOGGER.isLogging(112)) {
                logURL(result, "newResourceURL()", 112);
            }
            // Callers always get a DisposableURL and own it. This factory keeps no reference to
            // it, so the caller has to dispose it.
            if (result instanceof DisposableURL) {
                // no need to wrap, object is already disposable
                return (DisposableURL) result;
            } else {
                // not a disposable object, need to wrap
                return makeURLDisposable(result);
            }
        } finally {
            // Runs whether getResourceURL returns or throws, so the accessor is disposed on both
            // paths. The finally block completes before the caller receives the URL, so the
            // returned URL outlives the accessor that made it.
            urlAccessor.dispose();
        }
    }

    /** {@inheritDoc} */
    public DisposableURL newResourceURL(final String path, final Theme theme, final PortalResources.Type type, final PortalResources.State state) throws ResourceNotFoundException, InvalidResourceTypeException,
            ResourceUrlException, ModelException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, type, state });
        }
        ResourceURLAccessor urlAccessor = urlFactory.newResourceURL(request, response);

        try {
            final URL result = urlAccessor.getResourceURL(path, theme, type, state);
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
            urlAccessor.dispose();
        }
    }

    /**
     * Creates a new resource URL with specified data.
     * 
     * @param path resource path
     * @param type resource type
     * @return the model URL
     */
    public DisposableURL newResourceURL(final String path, final PortalResources.Type type) throws ResourceNotFoundException, InvalidResourceTypeException, ResourceUrlException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, type });
        }
        ResourceURLAccessor urlAccessor = urlFactory.newResourceURL(request, response);

        try {
            final URL result = urlAccessor.getResourceURL(path, type);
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
            urlAccessor.dispose();
        }
    }

    /**
     * Creates a new resource URL with specified data.
     * 
     * @param path resource path
     * @param type resource type
     * @param state resource state
     * @return the model URL
     */
    public DisposableURL newResourceURL(final String path, final PortalResources.Type type, final PortalResources.State state) throws ResourceNotFoundException, InvalidResourceTypeException,
            ResourceUrlException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, type, state });
        }
        ResourceURLAccessor urlAccessor = urlFactory.newResourceURL(request, response);

        try {
            final URL result = urlAccessor.getResourceURL(path, type, state);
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
            urlAccessor.dispose();
        }
    }

    /**
     * Not supported in WebSphere portal v6.0
     * 
     * @throws UnsupportedOperationException
     */
    public DisposableURL newResourceURL(final URI path, final Map parms) throws ResourceNotFoundException, ResourceUrlException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newResourceURL()", new Object[] { path, parms });
        }
        // Always throws, whatever the arguments. The entry trace is written first, so the attempt
        // still shows in the log.
        throw new UnsupportedOperationException("Method is not supported in WebSphere Portal Version 6.0");
    }

    /** {@inheritDoc} */
    public EngineURL newURL(final com.ibm.portal.state.Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException,
            StateNotInRequestException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newURL()", new Object[] { clone });
        }
        // Engine URLs are returned as the accessor factory made them, without the DisposableURL
        // wrapping used for resource URLs. The declared StateNotInRequestException can only come
        // from this call.
        EngineURL result = urlFactory.newURL(request, response, clone);
        if (LOGGER.isLogging(112)) {
            logURL(result, "newURL()", 112);
        }
        return result;
    }

    /** {@inheritDoc} */
    public EngineURL newURL(final StateHolder node, final com.ibm.portal.state.Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newURL()", new Object[] { node, clone });
        }
        EngineURL result = urlFactory.newURL(request, response, node, clone);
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
        EngineURL result = urlFactory.newURL(request, response, node, context, clone);
        if (LOGGER.isLogging(112)) {
            logURL(result, "newURL()", 112);
        }
        return result;
    }

    /** {@inheritDoc} */
    public EngineURL newURL(final URLContext context, final com.ibm.portal.state.Constants.Clone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException, StateNotInRequestException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "newURL()", new Object[] { context, clone });
        }
        EngineURL result = urlFactory.newURL(request, response, context, clone);
        if (LOGGER.isLogging(112)) {
            logURL(result, "newURL()", 112);
        }
        return result;
    }

    /** Reset this instance to have new values. */
    public void reset(final HttpServletRequest request, final HttpServletResponse response, final URLAccessorFactory factory) {
        // Must run after the instance is taken from the pool and before any URL is created. This
        // is the only place the three fields are set.
        urlFactory = factory;
        this.request = request;
        this.response = response;
    }

}
