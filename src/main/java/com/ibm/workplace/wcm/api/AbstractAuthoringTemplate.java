package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 * Abstract super-type for an authoring template (content template or site area
 * template). In a single abstraction, this interface enhances the
 * {@link AuthoringTemplate} interface to encompass a site area template for cases
 * where an object of site area or generic template is obtained
 * 
 */
public interface AbstractAuthoringTemplate extends Editable,
		WorkflowedDocument, Hierarchical {
	
	/**
	 * Gets the generic prototype for this template. The returned prototype may be a
	 * {@link ContentPrototype} or an {@link com.ibm.workplace.wcm.api.SiteAreaTemplatePrototype}
	 * depending upon how this instance of template was obtained
	 * 
	 * @return the prototype for this abstract authoring template
	 */
	public Prototype getGenericPrototype();

	/**
	 * Gets the prototype associated with this authoring template as a
	 * {@link ContentPrototype}.
	 *
	 * @return the prototype associated with this authoring template
	 */
	public ContentPrototype getPrototype();

	/**
	 * Gets the target component of this authoring template. There may be no
	 * target component if the component was not specified during creation.
	 * 
	 * @return the target component of the template, or <code>null</code> if
	 *         there is none associated.
	 */
	public TargetableContentComponent getTargetComponent();

	/**
	 * Sets the target component of this authoring template. The component must
	 * exist already. A <code>null</code> may be passed in order to remove any
	 * target component.
	 * 
	 * @param component
	 *            the component that should be used as target component
	 * @throws ComponentNotFoundException
	 *             if the component doesn't exist in the prototype
	 * @throws IllegalTypeChangeException
	 *             if the target component cannot be set on this template
	 */
	public void setTargetComponent(TargetableContentComponent component)
			throws ComponentNotFoundException, IllegalTypeChangeException;

	/**
	 * Gets the item properties containing mapping of presentation templates to render
	 * modes
	 * 
	 * @return object holding render modes
	 */
	public AbstractTemplateItemProperties getItemProperties();
	
}
