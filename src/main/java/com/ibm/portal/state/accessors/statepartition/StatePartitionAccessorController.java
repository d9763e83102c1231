package com.ibm.portal.state.accessors.statepartition;

/**
 * Defines an accessor class for the statePartitionID property.
 * 
 */
public interface StatePartitionAccessorController extends
		StatePartitionAccessor {

	/**
	 * Associate the given statePartitionID.
	 * 
	 * @return the statePartitionID
	 */
    public String includeStatePartitionId();
}
