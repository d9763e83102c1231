package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.util.List;
import java.util.Set;

/**
 * Abstract representation of item properties associated specifically with a content or site area
 * template item
 */
public interface AbstractTemplateItemProperties {

	/**
	 * Default render mode identifier used to obtain reference to presentation template used in
	 * rendering items based on an associated content or site area template
	 */
	public String DEFAULT_PRESENTATION_IDENTIFIER = "default";

	/**
	 * Summary render mode identifier used to obtain reference to presentation template used in
	 * rendering items based on an associated content or site area template, when presented in a
	 * list
	 */
	public String SUMMARY_PRESENTATION_IDENTIFIER = "summary";

	/**
	 * Set the presentation template to be used by default to render items based on an associated
	 * content or site area template
	 * 
	 * @param templateId
	 *            reference to an item of {@link com.ibm.workplace.wcm.api.PresentationTemplate} type
	 */
	public void setDefaultPresentationTemplate(DocumentId templateId);

	/**
	 * Returns the presentation template to be used by default to render items based on an associated
	 * content or site area template
	 * 
	 * @return handle of presentation template
	 * @throws AuthorizationException
	 *             if the presentation template is not accessible
	 * @throws PropertyRetrievalException
	 *             if the property could not be retrieved
	 * @see #DEFAULT_PRESENTATION_IDENTIFIER
	 */
	public DocumentId getDefaultPresentationTemplate()
			throws AuthorizationException, PropertyRetrievalException;

	/**
	 * Sets a presentation template to be used to render items based on an associated content or site
	 * area template, when rendered in a given render mode.
	 * 
	 * @param renderMode
	 *            presentation mode for which name-value pair has to set
	 * @param templateId
	 *            handle of presentation template
	 */
	public void setPresentationTemplateForMode(String renderMode, DocumentId templateId);

	/**
	 * Returns the presentation template to be used to render items based on an associated content
	 * or site area template, when rendered in a given render mode.
	 * 
	 * @param renderMode
	 *            presentation mode for a property will be read
	 * @return handle of presentation template
	 * @throws AuthorizationException
	 *             if the presentation template is not accessible
	 * @throws PropertyRetrievalException
	 *             if the property could not be retrieved
	 */
	public DocumentId getPresentationTemplateForMode(String renderMode)
			throws AuthorizationException, PropertyRetrievalException;

	/**
	 * Returns the presentation template to be used to render items based on an associated content
	 * or site area template, when rendered in a one of the given render modes. The precedence of
	 * render mode is based on the order in the list.
	 *
	 * @param renderModes
	 *            An ordered list of presentation modes in which the item is being rendered
	 * @return handle of presentation template
	 * @throws AuthorizationException
	 *             if the presentation template is not accessible
	 * @throws PropertyRetrievalException
	 *             if the property could not be retrieved
	 */
	public DocumentId getPresentationTemplateForModes(List<String> renderModes)
			throws AuthorizationException, PropertyRetrievalException;

	/**
	 * Checks if a specific render mode is associated with this abstract authoring item.
	 *
	 * @param renderMode
	 *            presentation mode in which the authoring item is rendered and for which name-value
	 *            pair has to be obtained
	 * @return true if a value exists for the specified render mode, false otherwise.
	 */
	public boolean hasPresentationTemplateForMode(String renderMode);

	/**
	 * Returns the list of render modes available for items based on the corresponding content or
	 * site area template
	 * 
	 * @return list of string values representing presentation mode values
	 * @see #DEFAULT_PRESENTATION_IDENTIFIER
	 * @see #SUMMARY_PRESENTATION_IDENTIFIER
	 */
	public Set<String> getAllSupportedRenderModes();

	/**
	 * Removes the reference to the presentation template specified for rendering items based on an
	 * associated content or site area template, in the specified render mode
	 * 
	 * @param renderMode
	 *            presentation mode that has to be removed
	 * @see #DEFAULT_PRESENTATION_IDENTIFIER
	 */
	public void removeRenderMode(String renderMode);

	/**
	 * Returns the list of render modes that will all map to the same presentation template
	 * 
	 * @param templateId
	 *            reference to a valid presentation template document
	 * @return list of string values representing presentation mode values that will all use the
	 *         same presentation template for rendering items based on an associated content or site
	 *         area template
	 * @see #DEFAULT_PRESENTATION_IDENTIFIER
	 * @see #SUMMARY_PRESENTATION_IDENTIFIER
	 */
	public Set<String> getRenderModesForPresentationTemplate(DocumentId templateId);

	/**
	 * Sets the workflow state for an existing content or site area template item.
	 * 
	 * @param isWorkflowEnabled
	 *            <code>true</code> to workflow-enable an existing authoring template item,
	 *            <code>false</code> otherwise.
	 */
	public void setWorkflowEnabled(boolean isWorkflowEnabled);

	/**
	 * Checks whether the properties for an existing authoring template item have been created for a
	 * workflow-enabled item
	 * 
	 * @return <code>true</code> if the authoring template item is workflow-enabled, <code>false</code>
	 *         otherwise.
	 */
	public boolean isWorkflowEnabled();

	/**
	 * Checks whether the authoring template item has a preview image
	 * 
	 * @return <code>true</code> if the authoring template item has a preview image, <code>false</code>
	 *         otherwise.
	 */
	public boolean hasPreviewImage();

	/**
	 * Gets the preview image of the authoring template item
	 * 
	 * @return  the preview image of the authoring template item
	 */
	public FileComponent getPreviewImage();
	
}
