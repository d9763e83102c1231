package com.ibm.wps.services.pool;

import com.ibm.portal.pool.ObjectPoolFactory;

/**
 * Statically define properties used
 * for configuring the object pool service.
 * 
 */
public interface Constants
{
	/**
	 * Name of property for the setting whether or not to use 
	 * weak references in the object pool service.
	 */
	public static final String	ENABLE_WEAK_REFERENCES	= ObjectPoolFactory.class.getName() + ".useWeakReferences";

	/**
	 * Name of property for the setting of the hysteresis strength.
	 */
	public static final String	HYSTERESIS_STRENGTH		= ObjectPoolFactory.class.getName() + ".hysteresisStrength";

	/**
	 * Default value of the hysteresis strength.  This value is only used when
	 * properties for the hysteresis strength are not found in the environment.
	 */
	public static final int		DEFAULT_HYSTERESIS		= 10;
}
