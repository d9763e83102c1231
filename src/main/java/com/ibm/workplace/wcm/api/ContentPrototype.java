package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

/**
 * A content prototype defines the components that are inherent to all contents
 * that are created (i.e. that implement the prototype) using a particular
 * authoring template.
 * <p>
 * A prototype can be viewed as a structure that defines the
 * editable components that must appear on each Content created using the
 * associated template.
 * </p>
 * 
 */
public interface ContentPrototype extends Prototype, ContentComponentContainer,
		Visibility {
	/**
	 * Sets an override to the default presentation template used by the
	 * prototype.
	 * 
	 * @param presentationTemplate
	 *            handle of presentation template
	 */
	public void setPresentationTemplateOverride(DocumentId presentationTemplate);

	/**
	 * Returns an override to the default presentation template used by the
	 * prototype.
	 * 
	 * @return handle of presentation template or null if none available
	 * @throws AuthorizationException
	 *             if the override presentation template is not accessible
	 * @throws PropertyRetrievalException
	 *             if the presentation template override property could not be
	 *             retrieved
	 */
	public DocumentId getPresentationTemplateOverride()
			throws AuthorizationException, PropertyRetrievalException;
}
