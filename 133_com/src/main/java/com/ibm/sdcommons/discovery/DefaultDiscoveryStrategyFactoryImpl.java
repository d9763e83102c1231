/*
 * Supplies a discovery strategy: each factory instance builds one DefaultDiscoveryStrategyImpl
 * when it is constructed and hands that object out. DiscoveryStrategyFactory.newInstance names
 * this class as its fallback when no system property, META-INF entry or properties file names
 * another factory.
 */
package com.ibm.sdcommons.discovery;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of the DiscoveryStrategyFactory.
 * 
 **/
public class DefaultDiscoveryStrategyFactoryImpl extends DiscoveryStrategyFactory
{
    // Instance of discovery strategy.
    private DiscoveryStrategy strategy = new DefaultDiscoveryStrategyImpl();
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 " + 
        "and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log Debug =
        LogFactory.getLog(DefaultDiscoveryStrategyFactoryImpl.class);
    
    /**
     * Returns an instance of the subject DiscoveryStrategy implementation.
     * 
     **/
    public DiscoveryStrategy getStrategy()
    {
        // Returns the field rather than a new strategy, so all callers of one factory share the
        // same strategy object.
        return strategy;
    }
}
