package com.ibm.wps.services.puma.strategy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

/**
 * This factory returns a single strategy object.
 * The strategy object will be created during the initializing of the strategy factory, using the class named by the
 * userManagement.strategy property.
 * 
 */
public class StrategyFactorySingleton implements StrategyFactory {
	/**
	 * {@inheritDoc}
	 * The strategy is instantiated, initialised with the same properties and saved as a variable of the class.
	 *
	 */
	public void init(Properties aProperties) throws Exception {
		if (cLogger.isLogging(112)) {
			cLogger.entry(112, "init()", aProperties);
		}
		
		
		// The value must be a fully qualified class name. When it is absent, the DN mapping is
		// used. A null aProperties throws here, after the entry trace.
		String strategy = aProperties.getString("userManagement.strategy", DEFAULT_STRATEGY);
		
		if(cLogger.isLogging(112)) {
			cLogger.text(112, "init", "Strategy class used " + strategy);
		}
		// The class needs a public no-argument constructor and must implement OidMapping.
		// Otherwise the reflection or cast exception propagates and iStrategy keeps its previous
		// value.
		iStrategy = (OidMapping) Class.forName(strategy).newInstance();
		// The strategy is stored before its own init runs. If that init throws, getStrategy still
		// returns the uninitialised strategy.
		iStrategy.init(aProperties);
	
		if(cLogger.isLogging(112)) {
			cLogger.exit(112, "init");
		}	
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Returns the strategy created by init, or null if init has not been called.
	 */
	public OidMapping getStrategy() {
		return iStrategy;
	}

	
	/**
	 * this is the strategy created by init.
	 */
	private OidMapping iStrategy = null;
	
	/**
	 * this is the default strategy which will be used, if no strategy is configured.
	 */
	private final static String DEFAULT_STRATEGY = "com.ibm.wps.services.puma.strategy.OidToDnMapping";

	/**
	 * the variable is used for logging the messages
	 */
	private static final Logger cLogger = LogManager.getLogManager().getLogger(StrategyFactorySingleton.class);

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
