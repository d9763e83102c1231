package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateComponentException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 * A ContentComponentContainer may contain one or more <i>named</i> content
 * components which can be retrieved based on their name.
 * 
 */
public interface ContentComponentContainer extends Editable, WorkflowedDocument {

	/**
	 * Returns an iterator over all components in this container.
	 * 
	 * @return Iterator over components
	 */
	public ContentComponentIterator componentIterator();

	/**
	 * Checks whether the content contains a component with the given name.
	 * 
	 * @param name
	 *            Name of the component to check for
	 * @return boolean flag to notify if the component exist
	 */
	public boolean hasComponent(String name);

	/**
	 * Gets the component with the specified name.
	 * 
	 * @param name
	 *            Name of the component to return
	 * @return Retrieved component
	 * @throws ComponentNotFoundException
	 *             if the component cannot be found in the given container.
	 */
	public ContentComponent getComponent(String name)
			throws ComponentNotFoundException;

	/**
	 * Gets the component with the specified reference.
	 * 
	 * @param reference
	 *            Reference to the component to return
	 * @return Retrieved component
	 * @throws ComponentNotFoundException
	 *             if the component cannot be found in the given container.
	 */
	public ContentComponent getComponentByReference(String reference)
			throws ComponentNotFoundException;

	/**
	 * Replaces the named component. It is not possible to change the type of the
	 * associated component. An attempt to do so results in an exception being thrown.
	 * 
	 * @param name
	 *            Name of the component to replace.
	 * @param component
	 *            Instance of the component which will be used instead.
	 * @throws ComponentNotFoundException
	 *             if no component with the given name exists in this container.
	 * @throws IllegalTypeChangeException
	 *             if the new component is not of the same type as the component
	 *             being replaced.
	 */
	public void setComponent(String name, ContentComponent component)
			throws ComponentNotFoundException, IllegalTypeChangeException;

	/**
	 * Defines the component to be added to this container, associated with the
	 * name of the component.
	 * 
	 * @param name
	 *            Name of the component to add (must be unique for this container).
	 * @param component
	 *            Instance of component to add
	 * @throws DuplicateComponentException
	 *             if the name of the component does not uniquely identify a
	 *             component in this container.
	 */
	public void addComponent(String name, ContentComponent component)
			throws DuplicateComponentException;

	/**
	 * Creates a content component of the given type and adds it to this
	 * container with the given name.
	 * 
	 * @param <T>
	 *            the type of the component being created
	 * @param name
	 *            name of the component to be added
	 * @param type
	 *            type of the component to be added
	 * @return created component
	 * @throws DuplicateComponentException
	 *             if the name of the component does not uniquely identify a
	 *             component in this container.
	 * @throws IllegalDocumentTypeException
	 *             if component to create is not a Content Component
	 * @throws DocumentCreationException
	 *             if the component cannot be created
	 */
	public <T extends ContentComponent> T createComponent(String name,
			DocumentType<T> type) throws DuplicateComponentException,
			IllegalDocumentTypeException, DocumentCreationException;

	/**
	 * Removes the named component from this container
	 * 
	 * @param name
	 *            Name of the component to be removed
	 * @throws ComponentNotFoundException
	 *             if the component cannot be found in the given container.
	 */
	public void removeComponent(String name) throws ComponentNotFoundException;

	/**
	 * Provides an array contain the names of all components contained in this
	 * container.
	 */
	public String[] getComponentNames();

	/**
	 * Retrieves the union of all categories assigned to the components of this
	 * container.
	 */
	public DocumentId<? extends Category>[] getCombinedCategoryIds();
}
