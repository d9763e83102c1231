package com.ibm.wps.services.puma.strategy;

import com.ibm.wps.util.Properties;

/**
 * This interface has to be implemented be any Stategy Factory. An oid mapping strategy can be delivered by this factory.
 * 
 */
public interface StrategyFactory {
	/**
	 * Returns an oid mapping strategy.
	 * 
	 * @return an oid mapping strategy.
	 */
	public OidMapping getStrategy();

	/**
	 *  This method reads the properties which needs to initialize the strategy factory.
	 * 
	 * @param aProperties properties which has to be used for the initialisation
	 * @throws Exception if something goes wrong
	 */
	public void init(Properties aProperties) throws Exception;
}
