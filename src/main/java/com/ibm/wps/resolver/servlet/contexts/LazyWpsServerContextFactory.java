package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.wps.engine.state.WPServerContextFactory;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * This class is a lazy implementation of the {@link WPServerContextFactory WPServerContextFactory}.
 * The factory will be created by an instantiator when the first ServerContext is needed.
 */

public class LazyWpsServerContextFactory extends LazyServerContextFactory {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    public interface Context extends WPServerContextFactory.Context, LazyServerContextFactory.Context {
    }

    /** WPS instance */
    public static final ServerContextFactory SINGLETON = new LazyWpsServerContextFactory();

    public static class DefaultContext extends LazyServerContextFactory.DefaultContext implements Context {
    }

    /**
     * Raw instantiator; the lazy base casts the returned object to ServerContextFactory, so it
     * must be one.
     */
    private static class WpsInstantiator extends InstantiatorAdapter {
        private Context context;

        public Object newObject()
            throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            // Holds because the constructor calls setContext right after super(i), and the base
            // only invokes newObject on first use.
            assert context != null;
            return new WPServerContextFactory(context);
        }

        protected void setContext(Context context) {
            this.context = context;
        }
    }

    /**
     * Default constructor for a lazy wps implementation using a default context.
     */
    public LazyWpsServerContextFactory() {
        // Only stores the instantiator and a DefaultContext with on-demand services; the
        // WPServerContextFactory is built on the first server context request.
        this(new WpsInstantiator(), new DefaultContext());
    }

    private LazyWpsServerContextFactory(WpsInstantiator i, Context context) {
        super(i);
        i.setContext(context);
    }

}
