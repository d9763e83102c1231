package com.ibm.portal.state.accessors.statepartition;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Defines a factory for statePartitionID accessors and controllers.
 * 
 */
public interface StatePartitionAccessorFactory extends AccessorFactory {

	/**
	 * Returns a StatePartitionAccessor for accessing the statePartitionID
	 * property on a state holder. The existence of the property can be
	 * determined through test().
	 * 
	 * @param holder
	 *            The StateHolder for which a StatePartitionAccessor is sought.
	 * @return A StatePartitionAccessor for accessing the statePartitionID
	 *         property of the given state holder.
	 */
	public StatePartitionAccessor getStatePartitionAccessor(StateHolder holder);


	/**
	 * Returns a StatePartitionAccessor for the statePartitionID
	 * property on a node in an XML document. The existence of the statePartitionID
	 * property can be determined through test().
	 * 
	 * @param node
	 *            The node to be tested for a statePartitionID.
	 * @param model
	 *            The document model containing the node to be tested.
	 * @return A StatePartitionAccessor for the statePartitionID property
	 *         on the given node.
	 */
	public StatePartitionAccessor getStatePartitionAccessor(Node node, DocumentModel model);

	/**
	 * Returns a StatePartitionAccessorController for controlling the
	 * statePartitionID property on a state holder. The existence of the property
	 * can be determined through test().
	 * 
	 * @param holder
	 *            The holder for which a statePartitionID accessor controller is
	 *            sought.
	 * @return A StatePartitionAccessorController for controlling the
	 *         statePartitionID on the given holder.
	 */
	public StatePartitionAccessorController getStatePartitionAccessorController(StateHolderController holder);

	/**
	 * Returns a StatePartitionAccessorController for controlling the statePartitionID
	 * property on a node in an XML document. The existence of the
	 * statePartitionID property can be determined through test().
	 * 
	 * @param node
	 *            The node to be tested for a statePartitionID.
	 * @param controller
	 *            The document controller containing the node to be tested.
	 * @return A StatePartitionAccessorController for controlling the
	 *         statePartitionID on the given node.
	 */
	public StatePartitionAccessorController getStatePartitionAccessorController(Node node, DocumentController controller);

}
