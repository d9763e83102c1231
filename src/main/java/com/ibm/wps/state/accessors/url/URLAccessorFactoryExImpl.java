package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.strategy.PoolContextImpl;
import com.ibm.wps.state.strategy.StaticUrlEncodingContext;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This implementation can be used to build an <code>EngineUrlEx</code> factory.
 */
public class URLAccessorFactoryExImpl extends BaseURLAccessorFactory implements URLAccessorFactoryEx,
        PoolContextImpl.Context, Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Represents the expected environment of this factory allowing the factory
     * to access its pool context and other client utilities.
     */
    public interface Context {
        /**
         * <p>
         * Returns a factory capable of creating an url encoder adequate for the
         * supplied http request and response.
         * </p>
         */
        public UrlEncoderFactory getUrlEncoderFactory();

        /**
         * Returns a post processor usefull to reconstruct an objet model from
         * persisted state.
         * 
         * @return post processor affectable to a newly created object model.
         */
        public PostProcessor getPostProcessor();

        /**
         * Return a codec mapper
         */
        public ObjectIDMapper getCodecIDMapper();

        /**
         * Returns the object id mapper being used along with this instance to
         * map objects into a request.
         */
        public ObjectIDMapper getIDMapper();

        /**
         * Returns the factory used to build the mediators to apply to the
         * generated URL prior to their composition into an external
         * representation of the generated URL
         */
        public OutputMediatorFactory getOutputMediatorFactory();

        /**
         * Returns a pre-configured <code>URLContext</code> instance
         */
        public URLContext getDefaultURLContext();

        /**
         * Returns a <code>ObjectPoolFactory</code> instance that can be used to
         * pool objects.
         */
        public ObjectPoolFactory getPoolFactory();

        /**
         * Returns a factory of document model.
         */
        public DocumentModelFactory getDocumentModelFactory();
    }

    /**
     * Represents the context of the current engine url
     */
    protected class UrlContext implements EngineUrlExImpl.Context {

        @Override
        public UrlEncoderFactory getUrlEncoderFactory() {
            // engineCtx is created by a field initializer, before the constructor assigns ctx, so
            // each delegate reads ctx at call time rather than caching it.
            return ctx.getUrlEncoderFactory();
        }

        @Override
        public PostProcessor getPostProcessor() {
            return ctx.getPostProcessor();
        }

        @Override
        public ObjectIDMapper getCodecIDMapper() {
            return ctx.getCodecIDMapper();
        }

        @Override
        public ObjectIDMapper getIDMapper() {
            return ctx.getIDMapper();
        }

        @Override
        public OutputMediatorFactory getOutputMediatorFactory() {
            return ctx.getOutputMediatorFactory();
        }

        @Override
        public ObjectPoolFactory getPoolFactory() {
            return ctx.getPoolFactory();
        }

        @Override
        public DocumentModelFactory getDocumentModelFactory() {
            return ctx.getDocumentModelFactory();
        }
    }

    /**
     * Creates the pooled <code>EngineUrlEx</code> instances.
     */
    protected class UrlInstantiator extends InstantiatorAdapter {

        /**
         * One server context factory is shared by all URLs created through this instantiator.
         */
        protected ServerContextFactory svrCtxFactory = new ServerContextOnRequestFactory();

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // Every URL shares the pool, pool context and engine context; per-request data is
            // bound later by reset().
            return new EngineUrlExImpl(pool, svrCtxFactory, poolCtx, engineCtx);
        }
    }

    /**
     * Creates static url encoding contexts.
     */
    protected class StaticEncodingInstantiator extends InstantiatorAdapter {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                SecurityException {
            return new StaticUrlEncodingContext(poolCtx.getStaticCtxPool());
        }
    }

    /**
     * Pool of <code>EngineUrlEx</code> objects.
     */
    protected final ObjectPool pool;

    /**
     * Context used to access the environment of this generator
     */
    protected final Context ctx;

    /**
     * Context used by the engine URL
     */
    protected final EngineUrlExImpl.Context engineCtx = new UrlContext();

    /**
     * Pool context usefull to access pooled resources
     */
    protected final EngineURLOnRequest.PoolContext poolCtx;

    /**
     * Constant referencing a null <code>HttpServletResponse</code>
     */
    protected static final HttpServletResponse NULL_RESPONSE = null;

    /**
     * Logger of this class.
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(URLAccessorFactoryExImpl.class);

    /**
     * Creates the factory along with its pool of URLs.
     * 
     * @param ctx
     *            Context giving access to the environment
     */
    public URLAccessorFactoryExImpl(Context ctx) {

        this.ctx = ctx;
        // The context must be assigned first, because getPoolFactory() and every UrlContext
        // delegate read it, and this factory is passed on as a context on the next line.
        ObjectPoolFactory poolFactory = this.ctx.getPoolFactory();
        // The pool context is built before the pool, so UrlInstantiator finds poolCtx already set
        // when the pool creates URLs.
        this.poolCtx = new PoolContextImpl(this);
        // This pool is only ever fed by UrlInstantiator, so every pooled object is an
        // EngineUrlExImpl.
        this.pool = poolFactory.newPool(new UrlInstantiator());
    }

    @Override
    public void compact() {
        // Compacts both the URL pool and the pooled resources held by the pool context.
        pool.compact();
        poolCtx.compact();
    }

    /**
     * Returns a pre-configured <code>URLContext</code> instance
     */
    protected URLContext getDefaultContext() {
        return ctx.getDefaultURLContext();
    }

    @Override
    public EngineUrlEx newURL(HttpServletRequest request, HttpServletResponse response, StateHolder stateHolder,
            com.ibm.portal.state.Constants.Clone clone)
            throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException {
        // Without an explicit URL context, the pre-configured default from the environment is
        // used.
        return newURL(request, response, stateHolder, getDefaultContext(),clone);
    }

    @Override
    public EngineUrlEx newURL(HttpServletRequest request, StateHolder stateHolder,
            com.ibm.portal.state.Constants.Clone clone)
            throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException {
        // The URL is created without a response, by passing NULL_RESPONSE.
        return newURL(request, NULL_RESPONSE, stateHolder,clone);
    }

    @Override
    public EngineUrlEx newURL(HttpServletRequest request, HttpServletResponse response, StateHolder stateHolder,
            URLContext urlCtx, com.ibm.portal.state.Constants.Clone clone) throws CannotCloneDocumentModelException,
            CannotCreateDocumentException, InvalidConstantException {
        try {
            // The cast relies on the pool being created only with UrlInstantiator; get() may build
            // a new instance and throw ObjectInstantiationException.
            EngineUrlExImpl url = (EngineUrlExImpl) pool.get();
            // A recycled URL keeps earlier bindings until reset() replaces request, response,
            // state and URL context. The clone mode is first adjusted for the request, then used
            // to derive a fresh state from the holder.
            url.reset(request, response, stateHolder.newState(getPhaseScopedClone(clone, request)), urlCtx);
            return url;
        } catch (ObjectInstantiationException e) {
            // The instantiation failure is rethrown as NlsObjectInstantiationException, wrapping
            // the original.
            throw new NlsObjectInstantiationException(e);
        }
    }

    @Override
    public EngineUrlEx newURL(HttpServletRequest request, StateHolder stateHolder, URLContext urlCtx,
            com.ibm.portal.state.Constants.Clone clone)
            throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException {
        // Same as the five-argument variant, with no response.
        return newURL(request, NULL_RESPONSE, stateHolder, urlCtx,clone);
    }

    @Override
    public ObjectPoolFactory getPoolFactory() {
        // This reads ctx, so it only gives a result once the constructor has assigned the context.
        return ctx.getPoolFactory();
    }

}
