/*
 * Declares how callers obtain navigation shift accessors, which expose a start index and a length
 * for a node. Read-only accessors come from a StateHolder or from a node in a DocumentModel, and
 * controllers come from a StateHolderController or from a node in a DocumentController. The
 * state-holder variants also take the ObjectID of the node the shift applies to. Each of the five
 * accessor and controller methods has a twin with the same signature under a shorter
 * getNavigationShift name.
 */
package com.ibm.portal.state.accessors.navigationshift;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Interface definition that defines factory methods for navigation shift
 * accessors and navigation shift accessor controller.
 */
public interface NavigationShiftAccessorFactory
    extends AccessorFactory {

    /**
     * Returns a controller for the node with this ObjectID, which reads and writes through the
     * given StateHolderController.
     */
    public NavigationShiftAccessorController getNavigationShiftAccessorController(ObjectID objectID,
                                                                            StateHolderController state);
    
    /**
     * Looks up the node by a unique path string. The declared exceptions cover a missing name and
     * a name that cannot be resolved. Only the controller forms accept such a path.
     */
    public NavigationShiftAccessorController getNavigationShiftAccessorController(String uniqueNodePath,
                                                                            StateHolderController state)
        throws MissingUniqueNameException, UnknownUniqueNameException;

    public NavigationShiftAccessorController getNavigationShiftAccessorController(Node root,
                                                                            DocumentController controller);

    /**
     * Read-only counterpart of the ObjectID controller method, so it needs only a StateHolder.
     */
    public NavigationShiftAccessor getNavigationShiftAccessor(ObjectID objectID,
                                                                StateHolder state);

    public NavigationShiftAccessor getNavigationShiftAccessor(Node root,
                                                                DocumentModel model);
    
    public NavigationShiftAccessor getNavigationShift(ObjectID objectID,
                                                      StateHolder state);

    public NavigationShiftAccessor getNavigationShift(Node root,
                                                      DocumentModel model);
    
    public NavigationShiftAccessorController getNavigationShiftController(ObjectID objectID,
                                                                          StateHolderController state);
    
    public NavigationShiftAccessorController getNavigationShiftController(String uniqueNodePath,
                                                                          StateHolderController state)
    throws MissingUniqueNameException, UnknownUniqueNameException;

    public NavigationShiftAccessorController getNavigationShiftController(Node root,
                                                                          DocumentController controller);
}
