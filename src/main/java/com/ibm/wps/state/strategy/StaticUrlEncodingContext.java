package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.accessors.url.UrlContextConstant;

/**
 * This class implements a context, which hands out static encodings for
 * relative and absolute urls
 */
public class StaticUrlEncodingContext extends UrlEncodingContextBase {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Differs from StaticUrlEncoding only in its url context, so it shares the mediator set by
     * reset.
     */
    protected class AbsoluteUrlEncoding extends StaticUrlEncoding {
        protected AbsoluteUrlEncoding() {
            super();
        }

        /*
         * @see com.ibm.wps.state.strategy.StaticUrlEncodingContext.StaticUrlEncoding#getUrlContext()
         */
        public UrlContext getUrlContext() {
            // Read at call time, so it follows the latest reset.
            return absoluteUrlCtx;
        }
    }

    /**
     * This class implements a static url encoding, which does not dependend upon
     * the particular context very much
     */
    protected class StaticUrlEncoding implements UrlEncoding {
        /*
         * @see com.ibm.wps.state.strategy.UrlEncoding#dispose()
         */
        public void dispose() {
            // need not be implemented
        }

        /*
         * @see com.ibm.wps.state.strategy.UrlEncoding#getOutputMediator(com.ibm.wps.state.accessors.url.UrlContextConstant)
         */
        public OutputMediator getOutputMediator(UrlContextConstant mode) {
            // mode is not consulted. Both encodings write through the one mediator from reset,
            // which dispose sets to null.
            return mediator;
        }

        /*
         * @see com.ibm.wps.state.strategy.UrlEncoding#getUrlContext()
         */
        public UrlContext getUrlContext() {
            return urlCtx;
        }
    }

    /**
     * Logger utility for instances of this class
     */
    private static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(StaticUrlEncodingContext.class);

    /**
     * The static encoding for absolute urls.
     */
    protected final UrlEncoding absoluteEncoding;

    /**
     * The absolute url context to reference a static portlet if needed.
     */
    protected UrlContext absoluteUrlCtx;

    /**
     * The output mediator, which is used to write urls
     */
    protected OutputMediator mediator;

    /**
     * The internal static encoding instance for relative and server relative
     * urls.
     */
    protected final UrlEncoding staticEncoding = new StaticUrlEncoding();

    /**
     * Standard constructor
     */
    public StaticUrlEncodingContext(ObjectPool pool) {
        super(pool);

        // Both encodings are built once per instance and reused across resets.
        this.absoluteEncoding = new AbsoluteUrlEncoding();
    }

    /*
     * @see com.ibm.wps.state.strategy.UrlEncodingContext#dispose()
     */
    public void dispose() {
        this.mediator = null;

        // reset must have run first, since absoluteUrlCtx is dereferenced.
        this.absoluteUrlCtx.dispose();

        super.dispose();
    }

    /*
     * @see com.ibm.wps.state.strategy.UrlEncodingContext#newUrlEncoding(com.ibm.portal.state.dom.DocumentModel, com.ibm.portal.state.accessors.url.URLContext)
     */
    public UrlEncoding newUrlEncoding(DocumentModel doc, URLContext urlCtx) {
        final boolean log = LOGGER.isLogging(111);
        if (log)
            LOGGER.entry(111, "newUrlEncoding()", doc, urlCtx);

        UrlEncoding encoding;

        // Null, relative and server relative contexts share staticEncoding. Only a context that is
        // neither relative nor server relative gets the absolute encoding. Example: a context that
        // is both relative and absolute still gets staticEncoding.
        if (urlCtx == null || ((urlCtx.isRelative() || urlCtx
                .isServerRelative())))
            encoding = this.staticEncoding;
        else
            encoding = this.absoluteEncoding;

        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "newUrlEncoding()", encoding);

        return encoding;
    }

    /**
     * This method may be used to reset the state of this context. 
     * @param urlCtx the url context providing urls relative to the context root.
     * @param absUrlCtx the url context providing absolute urls.
     * @param mediator the output mediator used for writing urls.
     */
    public void reset(UrlContext urlCtx, UrlContext absUrlCtx,
            OutputMediator mediator) {
        // The relative context goes to the base class; the absolute context and the mediator are
        // held here.
        super.reset(urlCtx);

        this.mediator = mediator;
        this.absoluteUrlCtx = absUrlCtx;
    }
}
