package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ModelException;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.docmanager.SerializationController;
import com.ibm.wps.state.docmanager.SerializationManager;
import com.ibm.wps.state.docmanager.SerializationManagerImpl;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.strategy.UrlEncodingFactory;
import com.ibm.wps.state.strategy.UrlEncodingStrategyImpl;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Gives access to the URL encoding strategy and the serialization controller
 * for a request.
 */
public class UrlEncodingAccessorImpl 
    implements UrlEncodingAccessor, DebugParser
{
    private static final String COPYRIGHT =
          "Licensed Materials - Property of IBM"
        + ", 5724-E76, 5724-E77, 5724-I29"
        + " and 5655-Y16"
        + ", (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved."
        + " US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP"
        + " Schedule Contract with IBM Corp.";

    /**
     * A context that assists in the serialization of the state.
     */
    protected class SerializationContext
        implements SerializationManagerImpl.Context,
            OutputMediatorFactory.RuntimeContext
    {
        /**
         * {@inheritDoc}
         */
        public ObjectIDMapper getCodecIDMapper()
        {
            // The codec mapper is looked up on every call rather than cached.
            return UrlEncodingAccessorImpl.this.ctx.getCodecMapper().getMapper();
        }

        /**
         * {@inheritDoc}
         */
        public OutputMediator getOutputMediator()
        {
            // The serialization context always asks for a mediator with data loaded. The strategy
            // context below passes the caller's choice through.
            return UrlEncodingAccessorImpl.this.ctx
                .getOutputMediatorFactory()
                .getOutputMediator(this, true);
        }

        /**
         * {@inheritDoc}
         */
        public ObjectPoolFactory getPoolFactory()
        {
            return UrlEncodingAccessorImpl.this.ctx.getPoolFactory();
        }

        /**
         * {@inheritDoc}
         */
        public HttpServletRequest getRequest()
        {
            return UrlEncodingAccessorImpl.this.request;
        }

        /**
         * {@inheritDoc}
         */
        public HttpServletResponse getResponse()
        {
            return UrlEncodingAccessorImpl.this.response;
        }

        public UrlEncoderFactory getUrlEncoderFactory()
        {
            return UrlEncodingAccessorImpl.this.ctx.getUrlEncoderFactory();
        }

		public PortalFriendlySelectionServiceHome getFriendlySelectionServiceHome() {
			return UrlEncodingAccessorImpl.this.ctx.getFriendlySelectionServiceHome();
		}

		public boolean isFriendlyURLsEnabled() {
			return UrlEncodingAccessorImpl.this.ctx.isFriendlyURLsEnabled();
		}

		public String getMappingID() {
			return UrlEncodingAccessorImpl.this.ctx.getMappingID();
		}

		public ExtendedAuthenticationService getExtendedAuthenticationService() {
			return UrlEncodingAccessorImpl.this.ctx.getExtendedAuthenticationService();
		}
    }

    /** The context handed to the URL encoding strategy. */
    protected class UrlEncodingStrategyContext
        implements UrlEncodingStrategyImpl.Context,
            OutputMediatorFactory.RuntimeContext
    {
        /**
         * {@inheritDoc}
         */
        public UrlContextFactory getAbsoluteUrlContextFactory()
        {
            return UrlEncodingAccessorImpl.this.absoluteFactory;
        }

        /**
         * {@inheritDoc}
         */
        public ObjectIDMapper getObjectIDMapper()
        {
            return UrlEncodingAccessorImpl.this.ctx.getObjectIDMapper();
        }


        /**
         * {@inheritDoc}
         */
        public ObjectIDMapper getCodecIDMapper()
        {
            return UrlEncodingAccessorImpl.this.ctx.getCodecMapper().getMapper();
        }


        /**
         * {@inheritDoc}
         */
        public OutputMediator getOutputMediator(boolean loadData)
        {
            // The loadData flag is passed through unchanged, unlike the serialization context,
            // which always uses true.
            return UrlEncodingAccessorImpl.this.ctx
                .getOutputMediatorFactory()
                .getOutputMediator(this, loadData);
        }


        /**
         * {@inheritDoc}
         */
        public ObjectPoolFactory getPoolFactory()
        {
            return UrlEncodingAccessorImpl.this.ctx.getPoolFactory();
        }

        /**
         * {@inheritDoc}
         */
        public UrlContextFactory getRelativeUrlContextFactory()
        {
            return UrlEncodingAccessorImpl.this.relativeFactory;
        }

		 /**
         * {@inheritDoc}
         */
        public HttpServletRequest getRequest()
        {
            return UrlEncodingAccessorImpl.this.request;
        }

       /**
        * {@inheritDoc}
        */
       public HttpServletResponse getResponse()
       {
           return UrlEncodingAccessorImpl.this.response;
       }


        /**
         * {@inheritDoc}
         */
        public PathSelectorFactory getSelectorFactory()
        {
            return UrlEncodingAccessorImpl.this.ctx.getSelectorFactory();
        }


        /**
         * {@inheritDoc}
         */
        public SerializationManager getSerializationManager()
        {
            // The manager exists only between reset() and dispose(); outside that window this
            // returns null, or fails the assertion when assertions are enabled.
            assert UrlEncodingAccessorImpl.this.delegateManager != null;
            return UrlEncodingAccessorImpl.this.delegateManager;
        }


        /**
         * {@inheritDoc}
         */
        public UrlContextFactory getServerUrlContextFactory()
        {
            return UrlEncodingAccessorImpl.this.serverFactory;
        }


        /**
         * {@inheritDoc}
         */
        public boolean isDeltaSelectionEnabled()
        {
            return
                UrlEncodingAccessorImpl.this.ctx.isDeltaSelectionEnabled();
        }

		public SharedStateMapper getSharedStateMapper() {
			PortalSharedStateMapperHome home = UrlEncodingAccessorImpl.this.ctx.getSharedStateMapperHome();
             // The unqualified request and response resolve to the outer accessor's fields. A
             // mapper is fetched on every call for the current request, and is null-bound outside
             // reset().
             return home.getSharedStateMapper(request, response);
		}
    }

    /** Logger for this class */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(UrlEncodingAccessorImpl.class);

    /**
     * A Factory that creates UrlContexts which can resolve the URL's for
     * absolute resources, nly.
     */
    protected final UrlContextFactory absoluteFactory;

    /**
     * The context to use for finding constructor injected and runtime supplied
     * objects.
     */
    protected final Context ctx;

    /**
     * The serialization manager that contains the actual state of this object.
     */
    protected SerializationController delegateManager;

    /**
     * The factory to use for creating encoders and their subordinate
     * encoder contexts.
     */
    protected final UrlEncoderFactory encFactory;

    /**
     * The pool using which this object was created.
     */
    protected final ObjectPool pool;

    /**
     * A Factory that creates UrlContexts which can resolve the URL's for
     * resources that are relative to the current context.
     */
    protected final UrlContextFactory relativeFactory;

    /** The request for which this accessor is applicable. */
    protected HttpServletRequest request;

    /** 
     * The response for which this accessor is applicable. 
     */
    protected HttpServletResponse response;

    /**
     * The context for the serialization manager should it be needed to create
     * one.
     */
    protected final SerializationManagerImpl.Context serCtx;

    /**
     * The serialization manager created by this accessor, used to record the
     * state serialized for the request.
     */
    protected final SerializationController serializationManager;

    /**
     * A Factory that creates UrlContexts which can resolve the URL's for
     * server relative URL construction.
     */
    protected final UrlContextFactory serverFactory;

    /**
     * The strategy that we should implement during runtime.
     */
    protected final UrlEncodingFactory strategy;

    /**
     * Creates the accessor for the given context, owned by the given pool.
     */
    public UrlEncodingAccessorImpl(Context ctx, ObjectPool pool)
    {
        // The serialization context must exist before the manager below, which takes it. Both
        // inner contexts read request and response at call time, so they see null until reset().
        this.serCtx = new SerializationContext();
        this.pool = pool;
        this.ctx = ctx;
        // This manager is created once and lives as long as the pooled instance; per request it is
        // only reset and disposed.
        this.serializationManager = new SerializationManagerImpl(this.serCtx);
        this.strategy = new UrlEncodingStrategyImpl(
            new UrlEncodingStrategyContext()
        );
        // The URL context factories below share this encoder factory. It is separate from the
        // context's getUrlEncoderFactory(), which the serialization context uses.
        this.encFactory = new DefaultUrlEncoderFactory();
        this.serverFactory = new ServerRelativeUrlContextFactory(
                this.encFactory,
            ctx.getPoolFactory()
        );
        this.absoluteFactory = new AbsoluteUrlContextFactory(
            this.encFactory,
            ctx.getPoolFactory()
        );
        // The relative factory is built on the server factory, so serverFactory must be assigned
        // first.
        this.relativeFactory = new RelativeUrlContextFactory(
            this.serverFactory,
            this.encFactory,
            ctx.getPoolFactory()
        );
    }

    /**
     * Disposes of this managed object.
     */
    public void dispose()
    {
        // dispose() is valid only after reset(); a second dispose() fails these assertions.
        assert this.request != null;
        assert this.delegateManager != null;
        this.request = null;
        this.response = null;
        // Real work
        this.serializationManager.dispose();
        // Clearing the delegate lets the next reset() pass its assertion. All per-request fields
        // are cleared before the instance goes back into the pool, where it may be handed out
        // again.
        this.delegateManager = null;
        // Replace for re-use
        this.pool.put(this);
    }


    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(Map ctx)
    {
        return new DebugParserBase(this, ctx)
        {
            /** {@inheritDoc} */
            public void dump(Object instance)
            throws SAXException, IOException
            {
                // The delegate may be the read-only proxy, in which case its own dump shows the
                // shared controller.
                dumpObject(
                    "serialization",
                    UrlEncodingAccessorImpl.this.delegateManager
                );
                dumpObject(
                    "strategy",
                    UrlEncodingAccessorImpl.this.strategy
                );
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    public UrlEncodingFactory getEncodingStrategy()
    {
        return this.strategy;
    }

    /**
     * {@inheritDoc}
     */
    public SerializationController getSerializationController()
    {
        // Returns the proxy when this accessor reuses another request accessor's controller, and
        // null outside reset()/dispose().
        return this.delegateManager;
    }

    /**
     * Resets this instance into one that is core for the given request and
     * response acting through the real serialization manager that has been
     * created at construction.
     * @param request The skeletal request we are to operate on.
     * @param response The clean response that we should act on.
     */
    public void reset(HttpServletRequest request,
        HttpServletResponse response)
    throws IOException, StateException, ModelException
    {
        // The accessor's own manager serves as the delegate, so writes are allowed.
        this.reset(this.serializationManager, request, response);
    }

    /**
     * Resets this instance into one that is core for the given serialization
     * (context) based on the given request and response.
     * @param manager The actual serialization manager we should operate through.
     * @param request The skeletal request we are to operate on.
     * @param response The clean response that we should act on.
     */
    public void reset(
        SerializationController manager,
        HttpServletRequest request,
        HttpServletResponse response
    ) throws IOException, StateException, ModelException
    {
        // reset() requires a fresh or disposed instance. Calling it twice without dispose() trips
        // these assertions when assertions are enabled.
        assert this.request == null;
        assert this.delegateManager == null;
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(
                112,
                "reset", 
                "Using the serialization manager: {0}.",
                new Object[] { manager }
            );
        }
        this.request = request;
        this.response = response;
        // The delegate may be the read-only proxy; every state write for this request goes through
        // the delegate.
        this.delegateManager = manager;
        // The private manager is always reset, even when the delegate is a proxy. dispose() always
        // disposes it, so each reset must pair with one dispose.
        this.serializationManager.reset(this.request, this.response);
    }


    /**
     * Convinience method to create the string representation using the
     * {@code Helper} utility.
     * @return The standard string representation of this object.
     */
    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }


    /**
     * An abstraction of a context in which the managed is started and run.
     */
    public interface Context
    {
        /**
         * Gets the ID mapper used to make document fragment ID mapping for the
         * codec identifiers.
         * @return The ID mapper for the codec database.
         */
        public CodecMapper getCodecMapper();

        /**
         * Gets the ID mapper where we can map the document fragment ID's to 
         * long ID's that refer to the {@ujavadoc ObjectId} database.
         * @return The object ID mapper that describes the mapping from the
         *         integer document file ID space to the long persistence
         *         identifier space.
         */
        public ObjectIDMapper getObjectIDMapper();

        /**
         * Gets the output mediator factory for the core instance of the output
         * mediator that it will manage. This is shared among all instances
         * configured with this context.
         * @return The out mediator factory (never null).
         */
        public OutputMediatorFactory getOutputMediatorFactory();

        /**
         * Gets the factory from which we can construct new pools of objects.
         * @return The factory for constructing new pools (never null).
         */
        public ObjectPoolFactory getPoolFactory();

        /**
         * Gets the factory to use for generating path selectors to select the
         * various containers in the DOM structure.
         * @return The path selector factory to use with the state management.
         */
        public PathSelectorFactory getSelectorFactory();

        /**
         * Gets an URL encode factory that can encode the URL's for the current
         * incarnation.
         * @return The non-null URL encoder factory instance.
         */
        public UrlEncoderFactory getUrlEncoderFactory();
        /**
         * Gets the delta selection enabled status.
         * @return If true then only delta's or changes should be transmitted
         * from the server to the client.
         */
        public boolean isDeltaSelectionEnabled();

		public PortalFriendlySelectionServiceHome getFriendlySelectionServiceHome();
		public boolean isFriendlyURLsEnabled();
		public String getMappingID();
		
		/**
		 * Get the state mapper service
		 */
		public PortalSharedStateMapperHome getSharedStateMapperHome();
        
        public ExtendedAuthenticationService getExtendedAuthenticationService();
    }
}
