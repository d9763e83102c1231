package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateComponentException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 * Interface for a class that contains ContentComponents.
 */
public interface ContentComponentContainer extends Editable, WorkflowedDocument
{
  /**
   * Retrieves a ContentComponentIterator for the components of this container.
   * <p>
   * @return An iterator of the compnents attached to this container.
   * This can be used to iterate both by name and reference.
   * @see ContentComponentIterator
   */
  abstract public ContentComponentIterator componentIterator();

  /**
   * Determine if the container contains the component with the specified name
   * <p>
   * Only components in the content, not in the navigation hierarchy, are included.
   * <p>
   * @param name
   *          The name of the component to check for.
   * @return true if the named component is a member of <code>this</code>, false otherwise.
   */
  abstract public boolean hasComponent(String name);

  /**
   * Get a ContentComponent by name.
   * Only components in the content, not in the navigation hierarchy, are included.
   * To check containment, use hasComponent().
   * @param name
   *          The name of the component to get.
   * @return the named ContentComponent.
   * @see #hasComponent(String)
   * @throws ComponentNotFoundException
   *           indicating that the component was not found in this
   *           container.
   */
  abstract public ContentComponent getComponent(String name) throws ComponentNotFoundException;
  
  /**
   * Get a ContentComponent by reference.
   * Only components in the content, not in the navigation hierarchy, are included.
   * @param reference
   *          The component reference of the component to get.
   * @return the referenced ContentComponent.
   * @throws ComponentNotFoundException
   *           indicating that the component was not found in this
   *           container.
   */
  abstract public ContentComponent getComponentByReference(String reference) throws ComponentNotFoundException;

  /**
   * Set an existing component to be this full component instance.
   * The old component will be removed from the container and replaced with the new component.
   * Only components in the content, not in the navigation hierarchy, are included.
   * @param name
   *          The name of the component to set
   * @param component
   *          The component to set
   * @throws ComponentNotFoundException if there is not a component with the specified name contained 
   * within this ContentComponentContainer.
   * @throws IllegalTypeChangeException if the componentType of the given component does not match the componentType of the other components with the same name.
   */
  abstract public void setComponent(String name, ContentComponent component) throws ComponentNotFoundException, IllegalTypeChangeException;
  
  /**
   * Add a ContentComponent.
   * This will add the component into the contentites and set the parent of the component.
   * Only components in the content, not in the navigation hierarchy, are included.
   * <p>
   * @param name
   *          The new name that will be associated with the added component.
   * @param component
   *          The component that will be added as a child of this.
   * @throws DuplicateComponentException
   *           if the passed component is already a member of <code>this</code>,
   *           or another component with this name already exists.
   * @throws com.ibm.workplace.wcm.api.exceptions.NullParameterException
   *          If name or component are null
   */
  abstract public void addComponent(String name, ContentComponent component) throws DuplicateComponentException;
  
  /**
   * Create a new ContentComponent.
   * This will add the component into the contentites and set the parent of the component.
   * Only components in the content, not in the navigation hierarchy, are included.
   * <p>
   * @param name
   *          The new name that will be associated with the created component.
   * @param type
   *          The component type, as defined by the WCM repository.
   * @throws DuplicateComponentException
   *           if another component with this name already exists.
   * @throws IllegalDocumentTypeException
   *          if the specified <code>DocumentType</code> is abstract or if a related DocumentProfile does not exist
   * @throws DocumentCreationException
   *          if there was a problem creating the document
   * @throws com.ibm.workplace.wcm.api.exceptions.NullParameterException
   *          If name,type are null
   */
  abstract public ContentComponent createComponent(String name, DocumentType type) throws DuplicateComponentException, IllegalDocumentTypeException, DocumentCreationException;

  /**
   * Removes a ContentComponent.
   * Removes one of the components in this container and sets its parent to null.
   * Only components in the content, not in the navigation hierarchy, are included.
   * The ContentComponentContainer that has the last reference to a ContentComponent will 
   * delete the ContentComponent from the repository.
   * @param name
   *          The name of the ContentComponent to remove.
   * @throws ComponentNotFoundException
   *           indicating that the component with the specified name was not found in this container.
   * @throws com.ibm.workplace.wcm.api.exceptions.NullParameterException
   *          If name is null
   */
  abstract public void removeComponent(String name) throws ComponentNotFoundException;

  /**
   * Retrieves a sorted, unmodifiable array of the names of all components owned by this container.
   * Only components in the content, not in the navigation hierarchy, are included.
   * <p>
   * @return an array of component names
   */
  abstract public String[] getComponentNames();
}
