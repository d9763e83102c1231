/*
 * Supplies the strategy used for discovery: each factory instance creates one
 * DefaultDiscoveryStrategyImpl and getStrategy hands back that same object on every call.
 */
package com.ibm.sdcommons.discovery;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of a DiscoveryStrategyFactory that returns the
 * default discovery strategy implemented by DefaultDiscoveryStrategyImpl.
 */
public class DefaultDiscoveryStrategyFactoryImpl extends DiscoveryStrategyFactory {

    /**
     * Created with the factory, so all callers of one factory share a single strategy; the
     * strategy has no instance fields, so sharing it carries no per-call state.
     */
    private DiscoveryStrategy ds = new DefaultDiscoveryStrategyImpl();
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Exemplar Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";
    private static final Log Debug = LogFactory.getLog(DefaultDiscoveryStrategyFactoryImpl.class);

    @Override
    public DiscoveryStrategy getStrategy() {
        return ds;
    }

}
