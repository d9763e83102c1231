package com.ibm.portal.cache;

/**
 * The implementer can deliver information about
 * its {@link InvalidationStrategy}.
 * <p>
 * This information is typically used to decide wether external
 * operations are necessary in a {@link Cache}.
 * 
 * @see InvalidationStrategy
 */
public interface InvalidationStrategyProvider
{
    ////////////////////////////////////////////////////////////////////////////
	// Public methods

	/**
	 * Returns the invlidation strategy for the implementor.
	 * 
	 * @see InvalidationStrategy
	 * @return invlidation strategy for the implementor
	 */
	public InvalidationStrategy getInvalidationStrategy();
}
