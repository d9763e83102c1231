/*
 * Stands in for a state model when the wrapped navigation model lacks one, so the holder always
 * has a non-null delegate. Every method, including the tree, locator and invalidation ones, throws
 * UnsupportedOperationException with the same fixed message. Callers therefore learn of the
 * missing support at the first call instead of getting empty results. The shared instance comes
 * from the package-level getInstance, and the class keeps no state.
 */
package com.ibm.wps.model.pvc.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;

import java.util.Iterator;

/**
 * Dummy class, which might be used if a NavigationModel does not implement StateModel
 * 
 */
public final class StateModelDummy implements StateModel {
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    
    /** shared instance; singleton only by convention */
    private static final StateModel SINGLETON = new StateModelDummy();
    
    /** constant for getting always the same message */
    private static final String notSupportedMsg =
        "This class is a dummy-implementation. It does not support any methods. " +
        "(Possible Reason: Internally a model is used that does not implement StateModel)";
    
    /* package */static StateModel getInstance(){
        // Package-level access limits this accessor to classes such as UnifiedNavigationModelImpl;
        // the instance is created when the class loads.
        return SINGLETON;
    }

    /**
     * The tree methods also throw, so the dummy can't stand in for a navigation model, only fill
     * the state-model role.
     */
    public boolean hasChildren(Object node) throws ModelException, ObjectNotFoundException {
        throw new UnsupportedOperationException(notSupportedMsg);
    }

    public Iterator getChildren(Object node) throws ModelException,
            ObjectNotFoundException {
        throw new UnsupportedOperationException(notSupportedMsg);
    }

    public Object getParent(Object node) throws ModelException,
            ObjectNotFoundException {
        throw new UnsupportedOperationException(notSupportedMsg);
    }

    public Object getRoot() throws ModelException, ObjectNotFoundException {
        throw new UnsupportedOperationException(notSupportedMsg);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.LocatorProvider#getLocator()
     */
    public Locator getLocator() {
        // Throws instead of returning a locator, so no lookups can be routed through the dummy.
        throw new UnsupportedOperationException(notSupportedMsg);
    }

    /**
     * Even invalidation throws, so a holder must not pass invalidate calls on to this object.
     */
    public void invalidate() {
        throw new UnsupportedOperationException(notSupportedMsg);
    }
    
    public void invalidate(ObjectID id, InvalidationType invalidationType) {
        throw new UnsupportedOperationException(notSupportedMsg);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.StateModel#getState(java.lang.Object, com.ibm.portal.state.StateType)
     */
    public Object getState(Object model, StateType type) {
        // Reached through UnifiedNavigationModelImpl.getState when its delegate is not a
        // StateModel, and it reports that cause in the message.
        throw new UnsupportedOperationException(notSupportedMsg);
    }


    /* (non-Javadoc)
     * @see com.ibm.portal.state.StateModel#getStates(java.lang.Object)
     */
    public ListModel getStates(Object model) {
        throw new UnsupportedOperationException(notSupportedMsg);
    }


    /* (non-Javadoc)
     * @see com.ibm.portal.state.StateModel#getDefaultState(java.lang.Object, com.ibm.portal.state.StateType)
     */
    public Object getDefaultState(Object model, StateType type) {
        throw new UnsupportedOperationException(notSupportedMsg);
    }


    /* (non-Javadoc)
     * @see com.ibm.portal.state.StateModel#supportsType(java.lang.Object, com.ibm.portal.state.StateType)
     */
    public boolean supportsType(Object model, StateType type) {
        throw new UnsupportedOperationException(notSupportedMsg);
    }
}
