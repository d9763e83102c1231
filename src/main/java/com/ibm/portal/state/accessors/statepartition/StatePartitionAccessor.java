package com.ibm.portal.state.accessors.statepartition;

import com.ibm.portal.state.accessors.Accessor;

/**
 * Defines an accessor class for the statePartitionID property.
 * 
 */
public interface StatePartitionAccessor extends Accessor {

	/**
	 * Returns the state partition id for the given state holder. The method
	 * returns null to indicate that no statePartitionID has been set.
	 * 
	 * @return the statePartitionID or null if no statePartitionID has been set.
	 */
    public String getStatePartitionId();
}
