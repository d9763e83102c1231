package com.ibm.workplace.wcm.api;

/**
 * An authoring template contains the fields that dictate how content should be
 * authored. It is also used to select the presentation templates that should be
 * used to render content.
 */
public interface AuthoringTemplate extends AbstractAuthoringTemplate {

	// inherits javadoc
	public ContentPrototype getGenericPrototype();

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.AbstractAuthoringTemplate#getPrototype()
	 */
	@Override
	public ContentPrototype getPrototype();

	/**
	 * Narrows the inherited return type, so content templates expose the target component settings
	 * through their item properties.
	 */
	public ContentTemplateItemProperties getItemProperties();

}
