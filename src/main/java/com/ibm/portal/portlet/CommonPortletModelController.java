/*
 * Model controller for Identifiable nodes that also supplies locators, with operations to create a
 * node from a creation context and to delete nodes.
 */
package com.ibm.portal.portlet;

import com.ibm.portal.CreationContext;
import com.ibm.portal.Identifiable;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelController;
import com.ibm.portal.ModifiableIdentifiable;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.model.controller.exceptions.CannotDeleteNodeException;
import com.ibm.portal.model.controller.exceptions.CannotInstantiateModifiableNodeException;

public interface CommonPortletModelController extends ModelController<Identifiable, ModifiableIdentifiable>,
                                                      LocatorProvider<Identifiable> {

  /**
   * Takes a raw Class naming the implementation and returns its modifiable form.
   */
  public ModifiableIdentifiable create(Class implementation, CreationContext creationContext)
      throws CannotInstantiateModifiableNodeException;

  /**
   * Takes the Identifiable node to delete.
   */
  public void delete(Identifiable objectID) throws ObjectNotFoundException, CannotDeleteNodeException;

  /**
   * Returns a boolean for the given object.
   */
  public boolean confirmDelete(Identifiable object) throws ObjectNotFoundException;

}
