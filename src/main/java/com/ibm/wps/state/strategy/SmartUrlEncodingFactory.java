package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This factory implementation hands out pooled
 * {@link SmartUrlEncodingContext} instances, which in turn are
 * responsible for selecting appropriate URLs when they are written. 
 */
public class SmartUrlEncodingFactory implements UrlEncodingFactory,
        DebugParser {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Every pooled context gets the factory context and the pool it returns itself to on dispose.
     * pool is read at call time, so it is null for any instance created while newPool itself is
     * running.
     */
    protected class SmartContextInstantiator extends InstantiatorAdapter {
        /*
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Object newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException {
            try {
                return new SmartUrlEncodingContext(ctx, pool);
            } catch (SelectorException e) {
                // A selector path failure in the context constructor surfaces as an instantiation
                // failure naming SmartUrlEncodingContext.
                throw new NlsInstantiationException(SmartUrlEncodingContext.class, e);
            }
        }
    }

    /**
     * This context protects the factory created by 
     * {@link SmartUrlEncodingFactory#newUrlEncodingContext(boolean, boolean, ServerContext)}
     * from access to ifs internal state.
     */
    public interface Context extends SmartUrlEncodingContext.Context {
        /**
         * @return the absolute url context factory
         */
        UrlContextFactory getAbsoluteUrlContextFactory();

        /**
         * @return the relative url context factory 
         */
        UrlContextFactory getRelativeUrlContextFactory();

        /**
         * @return the server relative url context factory
         */
        UrlContextFactory getServerUrlContextFactory();

        /**
         * Specifies if delta selection turls are allowed or not. A value of true means
         * allowed. a value of false means disallowed.
         * @return the delta selection flag
         */
        boolean isDeltaSelectionEnabled();
    }

    /**
     * Logger utility for instances of this class
     */
    protected static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(SmartUrlEncodingFactory.class);

    /**
     * The factory context of this factory
     */
    protected final Context ctx;

    /**
     * The pool used to maintain the url encoding contexts
     */
    protected final ObjectPool pool;

    /**
     * Public standard constructor
     */
    public SmartUrlEncodingFactory(Context ctx) {
        // ctx must be set before newPool, because the instantiator hands it to every new context.
        this.ctx = ctx;
        this.pool = this.ctx.getPoolFactory().newPool(
                new SmartContextInstantiator());
    }

    /*
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map cache) {
        return new DebugParserBase(this, cache) {
            /*
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object header) throws SAXException, IOException {
                // no state
            }
        };
    }

    /*
     * @see com.ibm.wps.state.strategy.UrlEncodingFactory#newUrlEncodingContext(boolean, boolean, com.ibm.portal.state.accessors.url.ServerContext)
     */
    public UrlEncodingContext newUrlEncodingContext(boolean bIsSecure,
            boolean bIsProtected, ServerContext ctx) throws IOException {
        // this.ctx is the factory context, while the parameter ctx is the server context handed to
        // all three url context factories. The relative, server and absolute contexts are built in
        // that order from the same flags. The returned context owns them and disposes them in its
        // dispose.
        try {
            // get the context
            final SmartUrlEncodingContext smile = (SmartUrlEncodingContext) pool
                    .get();

            // reset the context
            smile.reset(this.ctx.getRelativeUrlContextFactory()
                    .newUrlContext(bIsSecure, bIsProtected, ctx), this.ctx
                    .getServerUrlContextFactory().newUrlContext(bIsSecure,
                            bIsProtected, ctx), this.ctx
                    .getAbsoluteUrlContextFactory().newUrlContext(bIsSecure,
                            bIsProtected, ctx), bIsSecure, bIsProtected);

            return smile;
        } catch (ObjectInstantiationException e) {
            throw new NlsObjectInstantiationException(e);
        }
    }

    /*
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }
}
