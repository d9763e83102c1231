package com.ibm.portal.state.accessors.screentemplate;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Defines a factory for screen template accessors and controllers.
 * 
 */
public interface ScreenTemplateAccessorFactory extends AccessorFactory {

    /**
     * Removes the screen template from the given state holder. If the screen
     * template isn't present, then this method has no effect.
     * 
     * @param holder The state holder with the property to be removed
     * @return true if the screen template was removed or false if not
     */
	public boolean removeScreenTemplate(StateHolderController holder);

    /**
     * Removes the screen template from the given node in an XML document. If
     * the screen template isn't present, then this method has no effect.
     * 
     * @param node The node with the screen template to be removed
     * @param controller The controller to which the node is associated
     * @return true if the screen template was removed or false if not
     */
	public boolean removeScreenTemplate(Node node, DocumentController controller);

	/**
	 * Returns a ScreenTemplateAccessor for accessing the screen
	 * template property on a state holder. The existence of the property
	 * can be determined through test().
	 * 
	 * @param holder
	 *            The StateHolder for which a screen template accessor is
	 *            sought.
	 * @return A ScreenTemplateAccessor for accessing the screen template of
	 *         the given state holder.
	 */
	public ScreenTemplateAccessor getScreenTemplateAccessor(StateHolder holder);

	/**
	 * Returns a ScreenTemplateAccessor for accessing the screen
	 * template property on a node in an XML document. The existence of the
	 * property can be determined through test().
	 * 
	 * @param node
	 *            The node to be tested for a screen template.
	 * @param model
	 *            The document model containing the node to be tested.
	 * @return A ScreenTemplateAccessor for accessing the screen template
	 *         property on the given node.
	 */
	public ScreenTemplateAccessor getScreenTemplateAccessor(Node node, DocumentModel model);

	/**
	 * Returns a ScreenTemplateAccessorController for controlling the
	 * screen template property on a state holder. The existence of the property
	 * can be determined through test().
	 * 
	 * @param holder
	 *            The holder for which a screen template accessor controller is
	 *            sought.
	 * @return A ScreenTemplateAccessorController for controlling the screen
	 *         template on the given holder.
	 */
	public ScreenTemplateAccessorController getScreenTemplateAccessorController(StateHolderController holder);

	/**
	 * Returns a ScreenTemplateAccessorController for controlling the screen
	 * template property on a node in an XML document. The existence of the
	 * property can be determined through test().
	 * 
	 * @param node
	 *            The node to be tested for a screen template.
	 * @param controller
	 *            The document controller containing the node to be tested.
	 * @return A ScreenTemplateAccessorController for controlling the screen template on
	 *         the given node.
	 */
	public ScreenTemplateAccessorController getScreenTemplateAccessorController(Node node, DocumentController controller);

}
