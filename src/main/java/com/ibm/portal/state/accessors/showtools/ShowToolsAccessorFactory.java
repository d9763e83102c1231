package com.ibm.portal.state.accessors.showtools;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Accessor factory for the <i>show tools</i> property.
 * 
 */
public interface ShowToolsAccessorFactory extends AccessorFactory {

	/**
	 * Get an accessor for the <i>show tools</i> property on a state holder.
	 * Use the <code>test()</code> method to determine if show tools is on or off.
	 * 
	 * @param holder The {@link StateHolder} for which an accessor is required.
	 * @return An accessor for the <i>show tools</i> property.
	 */
	public ShowToolsAccessor getShowToolsAccessor(StateHolder holder);

	/**
	 * Get an accessor for the <i>show tools</i> property on a
	 * node in an XML document. Use the <code>test()</code> method to determine
	 * if show tools is on or off.
	 * 
	 * @param node The {@link Node} for which an accessor is required.
	 * @param model The {@link DocumentModel} in which the node resides.
	 * @return An accessor for the <i>show tools</i> property.
	 */
	public ShowToolsAccessor getShowToolsAccessor(Node node, DocumentModel model);

	/**
	 * Get an accessor controller for the <i>show tools</i> property on a state holder.
	 * Use the <code>test()</code> method to determine if show tools is on or off.
	 * 
	 * @param controller The {@link StateHolderController} for which an accessor controller is required.
	 * @return An accessor controller for the <i>show tools</i> property.
	 */
	public ShowToolsAccessorController getShowToolsAccessorController(StateHolderController controller);

	/**
	 * Get an accessor controller for the <i>show tools</i> property on a
	 * node in an XML document. Use the <code>test()</code> method to determine
	 * if show tools is on or off.
	 * 
	 * @param node The {@link Node} for which an accessor controller is required.
	 * @param controller The {@link DocumentController} in which the node resides.
	 * @return An accessor controller for the <i>show tools</i> property.
	 */
	public ShowToolsAccessorController getShowToolsAccessorController(Node node, DocumentController controller);

    /**
     * Returns a ShowToolsAccessor for accessing the show tools
     * on a state holder. 
     * 
     * @param stateHolder the StateHolder for which an accessor is
     * required. Must not be <code>null</code>.
     * @return a ShowToolsAccessor for accessing the show tools.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public ShowToolsAccessor getShowTools(StateHolder stateHolder);

    /**
     * Returns a ShowToolsAccessor for accessing the show tools
     * on a node in an XML document. 
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param model the document model in which the node resides. Must not be
     * <code>null</code>.
     * @return a ShowToolsAccessor for accessing the show tools.
     * @throws NullPointerException if node or model are <code>null</code>
     */
    public ShowToolsAccessor getShowTools(Node node, DocumentModel model);

    /**
     * Returns a ShowToolsAccessorController for accessing the show tools
     * on a state holder. 
     * 
     * @param stateHolder the StateHolder for which an accessor is
     * required. Must not be <code>null</code>.
     * @return a ShowToolsAccessorController for accessing the show tools.
     * @throws NullPointerException if stateHolder is <code>null</code>
     */
    public ShowToolsAccessorController getShowToolsController(StateHolderController stateHolder);

    /**
     * Returns a ShowToolsAccessorController for accessing the show tools
     * on a node in an XML document. 
     * 
     * @param node the node for which an accessor is
     * required. Must not be <code>null</code>.
     * @param controller the document controller in which the node resides. Must not be
     * <code>null</code>.
     * @return a ShowToolsAccessorController for accessing the show tools.
     * @throws NullPointerException if node or controller are <code>null</code>
     */
    public ShowToolsAccessorController getShowToolsController(Node node, DocumentController controller);
}
