/*
 * Creates a PocServerContextFactory lazily. The constructor stores a PocInstantiator and a
 * DefaultContext, and the inherited getServerContextFactory calls newObject only on first use;
 * after that, the same factory serves every request. Unlike the content-handler variant, the
 * result is not wrapped in a caching factory. The raw InstantiatorAdapter returns an Object that
 * the superclass holds as its ServerContextFactory delegate.
 */
package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Lazy {@link com.ibm.wps.state.phases.ServerContextFactory ServerContextFactory}
 * implementation that creates a {@link PocServerContextFactory} on first use.
 */
public class LazyPocServerContextFactory extends LazyServerContextFactory {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    public interface Context extends PocServerContextFactory.Context, LazyServerContextFactory.Context {
    }

    /** Lazy POC instance */
    public static final ServerContextFactory SINGLETON = new LazyPocServerContextFactory();

    public static class DefaultContext extends LazyServerContextFactory.DefaultContext implements Context {
    }

    private static class PocInstantiator extends InstantiatorAdapter {
        private Context context;

        @Override
        public Object newObject()
            throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            assert context != null;
            // The assert only fires with assertions enabled; otherwise a missing context would
            // reach the PocServerContextFactory constructor, which calls getConfigService on it.
            return new PocServerContextFactory(context);
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }

    /**
     * Default constructor using a default context.
     */
    public LazyPocServerContextFactory() {
        this(new PocInstantiator(), new DefaultContext());
    }

    private LazyPocServerContextFactory(PocInstantiator i, Context context) {
        super(i);
        // Setting the context after super(i) is forced by Java's super-first rule. It is harmless
        // because newObject runs only later, from getServerContextFactory.
        i.setContext(context);
    }

}
