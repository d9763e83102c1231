/*
 * Defers creation of the content-handler factory until the first server context is requested. The
 * constructor pairs a PocInstantiator with a DefaultContext, whose services are themselves looked
 * up on first use. The superclass later calls the instantiator's newObject. That call wraps a new
 * ContentHandlerServerContextFactory in the state-accessor CachedServerContextFactory, which is
 * also given the instantiator's class name.
 */
package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Lazy {@link com.ibm.wps.state.phases.ServerContextFactory ServerContextFactory}
 * implementation for a content handler.
 */
public class LazyContentHandlerServerContextFactory extends LazyServerContextFactory {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    public interface Context extends ContentHandlerServerContextFactory.Context, LazyServerContextFactory.Context {
    }

    /** Lazy content handler instance */
    public static final ServerContextFactory SINGLETON = new LazyContentHandlerServerContextFactory();

    public static class DefaultContext extends LazyServerContextFactory.DefaultContext implements Context {
    }

    private static class PocInstantiator extends InstantiatorAdapter<ServerContextFactory> {
        private Context context;

        @Override
        public ServerContextFactory newObject()
            throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            assert context != null;
            return new com.ibm.wps.state.accessors.url.CachedServerContextFactory(getClass().getName(),
                new ContentHandlerServerContextFactory(context));
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }

    /**
     * Default constructor for a lazy content handler implementation using a default context.
     */
    public LazyContentHandlerServerContextFactory() {
        this(new PocInstantiator(), new DefaultContext());
    }

    private LazyContentHandlerServerContextFactory(PocInstantiator i, Context context) {
        super(i);
        // The context is set after super(i) because Java requires the super call first. This is
        // harmless because newObject runs only later, from getServerContextFactory, so the context
        // is in place by then.
        i.setContext(context);
    }

}
