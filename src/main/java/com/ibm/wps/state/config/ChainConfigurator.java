/*
 * Contract for building chain elements from a delimited list of class names.
 */
package com.ibm.wps.state.config;

import com.ibm.wps.state.config.exceptions.ConfiguratorException;

import java.util.Collection;

public interface ChainConfigurator
{
    Collection getChainElements( String someChainClasses, String aDelimiter ) throws ConfiguratorException;
}
