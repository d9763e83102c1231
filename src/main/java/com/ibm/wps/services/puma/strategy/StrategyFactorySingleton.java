/*
 * Builds the user-management OID mapping strategy by loading the class named in the properties,
 * initializing it, and then publishing this factory through a static accessor. getInstance returns
 * null until an init call completes, and each later successful init replaces the published
 * factory.
 */
package com.ibm.wps.services.puma.strategy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

public class StrategyFactorySingleton implements StrategyFactory {
    private static final String COPYRIGHT
        = "Licensed Materials - Property of Example Corp., "
          + "(C) Copyright Example Corp. - All Rights reserved. "
          + "Use, duplication or disclosure "
          + "restricted by contract with Example Corp.";
    private static final Logger cLogger = LogManager.getLogManager().getLogger(StrategyFactorySingleton.class);
    private static StrategyFactory iFactory = null;
    private OidMapping iStrategy = null;
    private static final String DEFAULT_STRATEGY = "com.ibm.wps.services.puma.strategy.OidToDnMapping";

    public StrategyFactorySingleton() {
    }

    public void init(Properties props) throws Exception {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "init()", props);
        }
        // Falls back to OidToDnMapping when the key is absent; the named class needs an accessible
        // no-argument constructor and must implement OidMapping, or the cast fails.
        String strategyClass = props.getString("userManagement.strategy", "com.ibm.wps.services.puma.strategy.OidToDnMapping");
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "init", "Strategy class used " + strategyClass);
        }
        iStrategy = (OidMapping)Class.forName(strategyClass).newInstance();
        iStrategy.init(props);
        // Published only after the strategy's own init succeeds, so an exception leaves the
        // previous factory, or null, visible.
        iFactory = this;
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "init");
        }
    }

    /**
     * Null until init has run on this instance.
     */
    public OidMapping getStrategy() {
        return iStrategy;
    }

    public static StrategyFactory getInstance() {
        return iFactory;
    }

}
