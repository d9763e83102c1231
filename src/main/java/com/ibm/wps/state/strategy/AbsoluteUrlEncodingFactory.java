/*
 * Builds a static URL encoding factory that produces absolute URLs. The constructor creates an
 * AbsoluteUrlContextFactory from the caller's encoder and pool factories. It wraps that factory,
 * together with the caller's context, in an adapter that implements the superclass's context, and
 * passes the adapter and the object pool to the superclass. The adapter answers both
 * URL-context-factory queries with that same absolute factory.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.OutputMediator;
import com.ibm.wps.state.accessors.url.AbsoluteUrlContextFactory;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.phases.UrlContextFactory;

public class AbsoluteUrlEncodingFactory
    extends StaticUrlEncodingFactory
{
    private static final com.ibm.wps.logging.Logger LOGGER
        = com.ibm.wps.logging.LogManager.getLogManager()
                .getLogger (AbsoluteUrlEncodingFactory.class);

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, " +
        "5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, " +
        "(C) Copyright Acme Software 2001, 2012 - "+
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";

    /**
     * Adapts this factory's Context to the superclass's Context. The output mediator is read from
     * the wrapped context on every call, while the URL context factory is fixed when the adapter
     * is built.
     */
    protected static class StaticUrlEncodingContext
        implements StaticUrlEncodingFactory.Context
    {
        protected final AbsoluteUrlEncodingFactory.Context ctx;

        public OutputMediator getOutputMediator()
        {
            return ctx.getOutputMediator();
        }

        protected final UrlContextFactory urlCtx;
        public UrlContextFactory getUrlContextFactory()
        {
            return urlCtx;
        }

        /**
         * Returns the same factory as getUrlContextFactory, so whichever lookup the superclass
         * uses, it receives the absolute factory.
         */
        public UrlContextFactory getAbsoluteUrlContextFactory()
        {
            return urlCtx;
        }

        public StaticUrlEncodingContext(
            final AbsoluteUrlEncodingFactory.Context ctx,
            final UrlContextFactory      urlCtx)
        {
            this.ctx    = ctx;
            this.urlCtx = urlCtx;
        }
    }

    /**
     * Dependencies the caller supplies. The encoder and pool factories are read only once, in the
     * constructor; the output mediator is read through the adapter each time it is requested.
     */
    public interface Context
    {
        OutputMediator      getOutputMediator();
        UrlEncoderFactory   getUrlEncoderFactory();
        ObjectPoolFactory   getPoolFactory();
    }

    public AbsoluteUrlEncodingFactory(
        final AbsoluteUrlEncodingFactory.Context ctx,
        final ObjectPool pool)
    {
        // The absolute URL context factory must exist before the superclass constructor runs, so
        // it is built inline in the super call.
        super (new StaticUrlEncodingContext (ctx, new AbsoluteUrlContextFactory (ctx.getUrlEncoderFactory(), ctx.getPoolFactory())), pool);
    }
}
