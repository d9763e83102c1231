package com.ibm.portal.state.accessors.themetemplate;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

import javax.servlet.http.HttpServletRequest;

/**
 * Defines a factory for theme template accessors and controllers.
 * 
 */
public interface ThemeTemplateAccessorFactory extends AccessorFactory {

	/**
	 * Returns a theme accessor for the theme template property
	 * on a given request.
	 * 
	 * @param request
	 *            The request for which a theme template accessor is sought.
	 * @return A ThemeTemplateAccessor for accessing the theme template
	 *         property.
	 */
    public ThemeTemplateAccessor getThemeTemplateAccessor(HttpServletRequest request);

	/**
	 * Returns a theme accessor for accessing the theme template property on a
	 * state holder. The existence of the property can be determined through
	 * test().
	 * 
	 * @param holder
	 *            The StateHolder for which a theme accessor is sought.
	 * @return A ThemeTemplateAccessor for accessing the theme template property of the given
	 *         state holder.
	 */
    public ThemeTemplateAccessor getThemeTemplateAccessor(StateHolder holder);

	/**
	 * Returns a ThemeTemplateAccessor for the theme template
	 * property on a node in an XML document. The existence of the theme template
	 * property can be determined through test().
	 * 
	 * @param node
	 *            The node to be tested for a theme template.
	 * @param model
	 *            The document model containing the node to be tested.
	 * @return A ThemeTemplateAccessor for the theme template property
	 *         on the given node.
	 */
    public ThemeTemplateAccessor getThemeTemplateAccessor(Node node, DocumentModel model);

	/**
	 * Returns a theme accessor controller for controlling the
	 * theme template property on a state holder. The existence of the property
	 * can be determined through test().
	 * 
	 * @param holder
	 *            The holder for which a theme accessor controller is sought.
	 * @return A theme accessor controller for controlling the theme on the
	 *         given holder.
	 */
    public ThemeTemplateAccessorController getThemeTemplateAccessorController(StateHolderController holder);

	/**
	 * Returns a ThemeTemplateAccessorController for controlling the theme
	 * template property on a node in an XML document. The
	 * existence of the theme template property can be determined through
	 * test().
	 * 
	 * @param node
	 *            The node to be tested for a theme template.
	 * @param controller
	 *            The document controller containing the node to be tested.
	 * @return A ThemeTemplateAccessorController for controlling the theme template property on
	 *         the given node.
	 */
    public ThemeTemplateAccessorController getThemeTemplateAccessorController(Node node,
            DocumentController controller);

}
