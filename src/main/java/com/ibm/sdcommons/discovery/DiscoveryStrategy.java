package com.ibm.sdcommons.discovery;

/**
 * Strategy for discovering class instance.
 * 
 **/
public interface DiscoveryStrategy
{ 
    /**
     * DiscoverFactory method. 
     * This method will try to instantiate the class identified in the
     * context class name parameter. If unable to create an instance of 
     * the specified class, null is returned. 
     * @param clazz The class to discover.
     * @param context Class resource discovery information.
     *      
     * @return The class instance for the specified classname. 
     **/		
    public Object discover( Class clazz, DiscoveryContext context );
    
    /**
     * In DefaultDiscoveryStrategyImpl the other two overloads delegate here with the thread
     * context class loader.
     */
    public Object discover( Class clazz, 
                            DiscoveryContext context, ClassLoader cl);
    
    /**
     * Without a context, only context-free sources are used; in DefaultDiscoveryStrategyImpl these
     * are system properties and META-INF files.
     */
    public Object discover( Class clazz );
}
