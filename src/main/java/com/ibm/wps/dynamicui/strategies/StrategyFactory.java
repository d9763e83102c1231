package com.ibm.wps.dynamicui.strategies;

import com.ibm.portal.dynamicui.DynamicUIManagementException;

/**
 * This class defines the base interface for factories which may create a Strategy
 * based on the type of Strategy requested and a strategyName. For instance a caller
 * might ask the StrategyFactory to return a strategy that implements
 * the interface <code>com.ibm.wps.dynamicui.strategies.AddPortletStrategy</code> with a
 * given name. The StrategyFactory will then return the implementation of
 * <code>com.ibm.wps.dynamicui.strategies.AddPortletStrategy</code> that is associated
 * with that name.
 */
public interface StrategyFactory {
    
    /**
     * The class names the strategy interface wanted; the name picks which registered
     * implementation of it is returned.
     */
    public Strategy getStrategy(Class strategyClass, String strategyName) 
        throws DynamicUIManagementException;

}
