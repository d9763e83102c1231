package com.ibm.sdcommons.discovery;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for creating a new DiscoveryStrategy.
 *
 * The factory implementation is itself discovered, falling back to
 * DefaultDiscoveryStrategyFactoryImpl. This allows the default
 * DiscoveryStrategy to be replaced by using properties supplied in
 * the classpath resource ibm-sdcommons.properties.
 */
public abstract class DiscoveryStrategyFactory {
    /**
     * Default Factory implementation classname
     */
    private static final String FACTORY_DEFAULT
            = com.ibm.sdcommons.discovery.DefaultDiscoveryStrategyFactoryImpl.class.getName();
    /**
     * Default Properties files
     */
    private static final String[] FACTORY_PROPERTIES = { "ibm-sdcommons.properties" };
    /**
     * Default Discovery Context for search of a new Factory
     */
    private static final DiscoveryContext FACTORY_DISCOVERY_CONTEXT
            = new DiscoveryContext(FACTORY_DEFAULT, FACTORY_PROPERTIES);
    /**
     * Default  Discovery Strategy for discover Factory
     */
    private static final DiscoveryStrategy DISCOVERYSTRATEGYFACTORY_STRATEGY
            = new DefaultDiscoveryStrategyImpl();
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Exemplar Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";
    private static final Log Debug = LogFactory.getLog(DiscoveryStrategyFactory.class);

    /**
     * Protected Factory Constructor
     */
    protected DiscoveryStrategyFactory() {
    }

     /**
     * Create a default DiscoveryStrategyFactory
     *
     * @return default DiscoveryStrategyFactory instance
     */
    public static final DiscoveryStrategyFactory newInstance() {
        // Uses the calling thread's context class loader, so which factory is found can depend on
        // the thread that calls.
        return newInstance(Thread.currentThread().getContextClassLoader());
    }

     /**
     * Create a DiscoveryStrategyFactory, using the default DiscoveryContext
     * to determine the implementation.
     *
     * @param loader ClassLoader used to search DiscoveryStrategyFactory
     *
     * @return DiscoveryStrategyFactory instance
     */
    public static final DiscoveryStrategyFactory newInstance(ClassLoader loader) {
        // The factory is discovered under the same rules as any other class. A system property or
        // META-INF/services entry named after DiscoveryStrategyFactory comes first, then that key
        // in the context's property file, then DefaultDiscoveryStrategyFactoryImpl as the final
        // default. Because a default is always present, null results only if even that class
        // cannot be loaded through loader. Each call creates a new factory; nothing is cached.
        return (DiscoveryStrategyFactory) DISCOVERYSTRATEGYFACTORY_STRATEGY.discover(DiscoveryStrategyFactory.class,
                                                                                     FACTORY_DISCOVERY_CONTEXT, loader);
    }

    /**
     * Returns the DiscoveryStrategy instance
     *
     * @return DiscoveryStrategy instance
     */
    public abstract DiscoveryStrategy getStrategy();

}
