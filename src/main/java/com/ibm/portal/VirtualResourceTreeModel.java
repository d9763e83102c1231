package com.ibm.portal;

/**
 * Tree model for resources.
 * <p>
 * This interface combines the {@link com.ibm.portal.SearchableTreeModel} 
 * interface with invalidation support.
 */
public interface VirtualResourceTreeModel<E>
	extends SearchableTreeModel<E>, 
			InvalidatableTreeModel<E>
{
	// no methods needed as we just combine two interfaces
}
