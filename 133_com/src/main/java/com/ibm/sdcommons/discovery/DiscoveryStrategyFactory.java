package com.ibm.sdcommons.discovery;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class defines factory methods used to discover classes based
 * on a generalized triangulation strategy provided per DiscoveryStrategy
 * implementation. Classes implementing the DiscoverStrategy will follow the 
 * Java dynamic class loading strategy to obtain the requested class so that 
 * the requested class can be found outside the application classloader's
 * classpath when executed in managed environments (j2ee app server).
 * 
 * Note that a class loader must be used to load the table created
 * from the *.properties file. 
 * 
 **/
public abstract class DiscoveryStrategyFactory
{   private static final String FACTORY_DEFAULT = 
        DefaultDiscoveryStrategyFactoryImpl.class.getName();
    /**
     * The factory itself is discovered with the usual four sources. These are a system property
     * named after this class, a META-INF/services file of that name, an entry with that key in
     * this properties file, and finally DefaultDiscoveryStrategyFactoryImpl.
     */
    private static final String[] FACTORY_PROPERTIES = 
                                  new String[] {"ibm-sdcommons.properties"};
    
    /**
     * Static fields initialize in textual order, so FACTORY_DEFAULT and FACTORY_PROPERTIES must
     * stay declared above this field.
     */
    private static final DiscoveryContext FACTORY_DISCOVERY_CONTEXT =
                                                    new DiscoveryContext( 
                                                              FACTORY_DEFAULT, 
                                                              FACTORY_PROPERTIES
                                                              );
     
    // Default discovery strategy
    private static final DiscoveryStrategy DISCOVERYSTRATEGYFACTORY_STRATEGY =
            new DefaultDiscoveryStrategyImpl();
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 " + 
        "and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log Debug =
        LogFactory.getLog(DiscoveryStrategyFactory.class);
    
    /**
     * Only subclasses can create instances.
     * 
     **/
    protected DiscoveryStrategyFactory() {}
    
    /**
     * Obtain a new instance of a DiscoveryStrategyFactory. This static method
     * creates a new factory instance using the context classloader of the 
     * current thread to load the default discovery strategy.
     * 
     *<p>
     *Once an application has obtained a reference to a DiscoveryFactory, it 
     *can use the factory to configure and obtain strategy instances.
     * 
     * @return Requested DiscoveryStrategyFactory instance. Returns null
     * if the instance could not be created or found.
     * 
     **/
    static public final DiscoveryStrategyFactory newInstance()
    {
        // use thread context class loader.
        return newInstance( Thread.currentThread().getContextClassLoader() );
    }
    
    
    /**
     * Obtain a new instance of a DiscoveryStrategyFactory. This static method
     * creates a new factory instance by using the specified classloader
     *<p> 
     *This method will default (hard code to) the default discovery strategy to 
     *be the DefaultDiscoveryStrategyFactoryImpl class. The other possible 
     *discovery entries and the properties files for them are 
     *determined using the same discovery strategy outlined in the 
     *DefaultDiscoveryStrategyImpl class (see javadoc for details).
     *<p>
     * Also, note that the specified classloader is used to discover the 
     * desired DiscoveryFactory.
     *<p>
     *Once an application has obtained a reference to a DiscoveryFactory, it 
     *can use the factory to configure and obtain strategy instances.
     * 
     * @param classLoader The specified classloader used to create new
     *      DiscoveryFactory instance.
     * 
     * @return Requested DiscoveryStrategyFactory instance. Returns null
     * if the instance could not be created or found.
     * 
     **/
    static public final DiscoveryStrategyFactory newInstance(
                                                ClassLoader classLoader)
    {
        // The cast cannot fail, because instantiate only returns instances assignable to
        // DiscoveryStrategyFactory. Each call creates a new factory, so each factory gets its own
        // strategy instance. Returns null when even the default cannot be instantiated through
        // classLoader.
        return (DiscoveryStrategyFactory) DISCOVERYSTRATEGYFACTORY_STRATEGY.
                discover( DiscoveryStrategyFactory.class, 
                FACTORY_DISCOVERY_CONTEXT, classLoader ); 
    }
    
    /**
     * Get the currently configured DiscoveryStrategy that this factory is using
     * to look up instances for.
     * 
     * @return DiscoveryStrategy identifies a strategy and algorithm for 
     * locating the class instance. 
     * 
     **/
    public abstract DiscoveryStrategy getStrategy();
}
