/*
 * Property key and default value for strategy delta selection.
 */
package com.ibm.wps.state.strategy;

public interface Constants
{
    public final static String DELTA_SELECTION = "com.ibm.wps.state.strategy.delta.selection";
    public final static String DEFAULT_DELTA_SELECTION = "true";
}
