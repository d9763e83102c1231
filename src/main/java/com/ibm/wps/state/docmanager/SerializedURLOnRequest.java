/*
 * Binds the serialized URL base to a per-instance EngineURLOnRequest delegate that takes the
 * servlet request and response through reset. The nested EngineURLContext extends the base
 * adapter: it forwards the encoder and pool factories from the shared Context and serves as its
 * own OutputMediatorFactory. Callers reset with request, response and document before writing, and
 * the inherited dispose returns the instance to its pool.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.OutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHolderControllerImpl;
import com.ibm.wps.state.accessors.url.EngineURLOnRequest;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.phases.ServerContextFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SerializedURLOnRequest
        extends SerializedURLBase
{

    protected static class EngineURLContext
            extends SerializedURLBase.EngineURLContext
            implements EngineURLOnRequest.Context, OutputMediatorFactory
    {

        public EngineURLContext(
                SerializedURLBase.Context ctx)
        {
            super(ctx);
        }

        public OutputMediatorFactory getOutputMediatorFactory()
        {
            return this;
        }

        public UrlEncoderFactory getUrlEncoderFactory()
        {
            return ctx.getUrlEncoderFactory();
        }

        public ObjectPoolFactory getPoolFactory()
        {
            return ctx.getPoolFactory();
        }

        /** OutputMediatorFactory method */
        public OutputMediator getOutputMediator(
                OutputMediatorFactory.RuntimeContext ctx_,
                boolean secondaryURL)
        {
            // Both arguments are ignored; every URL from this factory gets the one mediator held
            // by the shared Context.
            return ctx.getOutputMediator();
        }

    }

    private static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(SerializedURLOnRequest.class);

    /** Delegate */
    protected final EngineURLOnRequest delegate;

    public SerializedURLOnRequest(SerializedURLBase.Context ctx,
            ServerContextFactory svrCtxFactory,
            EngineURLOnRequest.PoolContext poolCtx, ObjectPool pool)
    {
        // Builds a fresh engine delegate around an EngineURLContext over ctx, then hands it to the
        // private constructor so both delegate fields point to it.
        this(
                pool,
                new EngineURLOnRequest(null, svrCtxFactory, poolCtx,
                        new EngineURLContext(ctx))
                );
    }

    private SerializedURLOnRequest(ObjectPool pool,
                                   EngineURLOnRequest delegate)
    {
        super(delegate, pool);
        this.delegate = delegate;
    }

    public void reset(HttpServletRequest rq, HttpServletResponse rp,
            SerializedDocument document)
    {
        // Binds the document first, then resets the delegate with the request, response,
        // StateHolderControllerImpl.NULL and this URL.
        reset(document);
        delegate.reset(rq, rp, StateHolderControllerImpl.NULL, this);
   }

}
