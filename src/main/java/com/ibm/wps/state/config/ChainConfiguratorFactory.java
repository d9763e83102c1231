/*
 * Hands out pre- and post-processor chain configurators, each built around a given Instantiator.
 */
package com.ibm.wps.state.config;

public interface ChainConfiguratorFactory
{
    ChainConfigurator getPreProcessorChainConfigurator( Instantiator instantiator );
    ChainConfigurator getPostProcessorChainConfigurator( Instantiator instantiator );
}
