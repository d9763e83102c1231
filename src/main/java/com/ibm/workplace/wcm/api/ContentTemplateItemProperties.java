package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 * Representation of item properties associated specifically with a content template item
 */
public interface ContentTemplateItemProperties extends AbstractTemplateItemProperties {

	/**
	 * Gets the target component of this content template. There may be no
	 * target component if the component was not specified during creation.
	 * 
	 * @return the target component of the template, or <code>null</code> if
	 *         there is none associated.
	 */
	public TargetableContentComponent getTargetComponent();

	/**
	 * Sets the target component of this content template. The component must
	 * exist already. A <code>null</code> may be passed in order to remove any
	 * target component.
	 * 
	 * @param component
	 *            the component that should be used as target component
	 * @throws ComponentNotFoundException
	 *             if the component doesn't exist in the prototype
	 * @throws IllegalTypeChangeException
	 *             if the target component cannot be set
	 */
	public void setTargetComponent(TargetableContentComponent component)
			throws ComponentNotFoundException, IllegalTypeChangeException;

}
