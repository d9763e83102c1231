/*
 * Wraps a NavigationModel that must also be a StateModel, so that each tree query, state lookup,
 * locator request and invalidation runs inside AccessController.doPrivileged with this wrapper's
 * permissions. The constructor keeps the same object under two views, iModel and iStateModel, and
 * the four state methods go through the second. Tree queries whose delegate throws checked
 * exceptions use J2S_Helper_E and unwrap PrivilegedActionException, rethrowing ModelException. The
 * remaining methods use J2S_Helper with no try block. The two boolean queries, hasChildren and
 * supportsType, pass their answer back through the helper's result_boolean field instead of
 * through run's Object return value.
 */
package com.ibm.wps.model.wrappers.j2s;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Iterator;

@SuppressWarnings("unchecked")
public class NavigationModelWrapperJ2S extends J2SWrapper implements NavigationModel,
    StateModel {
    
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";
      
  /**
   * Holds the wrapped model for the navigation, locator and invalidation methods; it is the same
   * object as iStateModel.
   */
  private final NavigationModel iModel;
  /**
   * A StateModel-typed view of iModel, set only by the cast in the constructor and used only by
   * the state methods.
   */
  private final StateModel iStateModel;
  
  /**
   * Base constructor.
   * 
   * @param model The Model that this class will wrap.
   */
  public NavigationModelWrapperJ2S(NavigationModel model) {
      
    iModel = model;
    // The cast is done once here, so a model that is not also a StateModel fails with
    // ClassCastException at construction rather than on a later getState call.
    iStateModel = (StateModel)iModel;
  }

  
  /* ***************************************************************
   * NavigationModel Implementation Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */

  /* (non-Javadoc)
   * @see com.ibm.portal.navigation.NavigationModel#hasChildren(java.lang.Object)
   */
  public boolean hasChildren(final Object aNode) throws ModelException, ObjectNotFoundException {
     
    // run cannot return a primitive, so it stores the delegate's answer in result_boolean and
    // returns null; the value is read from jh once doPrivileged has returned.
    J2S_Helper_E jh = new J2S_Helper_E() {
      @Override
      public Object run() throws ObjectNotFoundException, ModelException {
        result_boolean = iModel.hasChildren(aNode);
        return null;
      }
    };
    
    try {
      AccessController.doPrivileged(jh);
    } catch (PrivilegedActionException e) {
      Exception ex= e.getException();
      // A checked exception from run is rethrown as itself only when it is a ModelException; any
      // other becomes an IllegalStateException and the original is not attached.
      if (ex instanceof ModelException) { 
        throw (ModelException) ex;
      } else {
        // should not happen - but be good and throw something nevertheless
        throw new IllegalStateException("unknown exception");
      }
    }
    // This line is reached only when run completed normally, so result_boolean holds the wrapped
    // model's answer for aNode.
    return jh.result_boolean;
  }

  /**
   * Returns the wrapped model's child iterator as is; walking it later happens in the caller,
   * outside the privileged block.
   */
  public Iterator getChildren(final Object aNode) throws ModelException, ObjectNotFoundException {
    J2S_Helper_E jh = new J2S_Helper_E() {
      @Override
      public Object run() throws ObjectNotFoundException, ModelException {
        return iModel.getChildren(aNode);
      }
    };
    
    try {
      return (Iterator)AccessController.doPrivileged(jh);
    } catch (PrivilegedActionException e) {
      Exception ex= e.getException();
      if (ex instanceof ModelException) { 
        throw (ModelException) ex;
      } else {
        // should not happen - but be good and throw something nevertheless
        throw new IllegalStateException("unknown exception");
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.navigation.NavigationModel#getParent(java.lang.Object)
   */
  public Object getParent(final Object aNode) throws ModelException, ObjectNotFoundException {
    // The parent node is returned as a plain Object, so unlike the iterator methods no cast is
    // needed after doPrivileged.
    J2S_Helper_E jh = new J2S_Helper_E() {
      @Override
      public Object run() throws ObjectNotFoundException, ModelException {
        return iModel.getParent(aNode);
      }
    };
    
    try {
      return AccessController.doPrivileged(jh);
    } catch (PrivilegedActionException e) {
      Exception ex= e.getException();
      if (ex instanceof ModelException) { 
        throw (ModelException) ex;
      } else {
        // should not happen - but be good and throw something nevertheless
        throw new IllegalStateException("unknown exception");
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.navigation.NavigationModel#getRoot()
   */
  public Object getRoot() throws ModelException, ObjectNotFoundException {
    // Takes no argument, so the action captures nothing but iModel; the root comes back as Object
    // without a cast.
    J2S_Helper_E jh = new J2S_Helper_E() {
      @Override
      public Object run() throws ObjectNotFoundException, ModelException {
        return iModel.getRoot();
      }
    };
    
    try {
      return AccessController.doPrivileged(jh);
    } catch (PrivilegedActionException e) {
      Exception ex= e.getException();
      if (ex instanceof ModelException) { 
        throw (ModelException) ex;
      } else {
        // should not happen - but be good and throw something nevertheless
        throw new IllegalStateException("unknown exception");
      }
    }
  }   
  
  
  /* ***************************************************************
   * Invalidatable Implementation Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */

  /* (non-Javadoc)
   * @see com.ibm.portal.Invalidatable#invalidate()
   */
  public void invalidate() {
    
    // Invalidation has no result, so run returns null and the value from doPrivileged is dropped.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        iModel.invalidate();
        return null;
      }
    };

    AccessController.doPrivileged(jh);
  }

  
  
  /* (non-Javadoc)
   * @see com.ibm.portal.Invalidatable#invalidate(com.ibm.portal.ObjectID, com.ibm.portal.InvalidationType)
   */
  public void invalidate(final ObjectID anID, final InvalidationType aType) {
    
    // anID and aType are captured as finals and passed unchanged to the wrapped model's targeted
    // invalidate.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        iModel.invalidate(anID, aType);
        return null;
      }
    };

    AccessController.doPrivileged(jh);
  }
  
 
  
  /* ***************************************************************
   * Locator Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */

  /**
   * Get the locator associated with this model.
   */
  public Locator getLocator() {
    
    // No checked exception is declared, so the plain helper is used and the result is cast
    // straight to Locator.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iModel.getLocator();
      }
    };
    
    return (Locator) AccessController.doPrivileged(jh);
  }

  
 
  /* ***************************************************************
   * StateModel Implementation Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */

  /* (non-Javadoc)
   * @see com.ibm.portal.state.StateModel#getState(java.lang.Object, com.ibm.portal.state.StateType)
   */
  public Object getState(final Object aNode, final StateType aType) {
    
    // Goes through iStateModel. These StateModel methods declare no checked exceptions, so there
    // is no PrivilegedActionException to unwrap and the state object is returned uncast.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iStateModel.getState(aNode, aType);
      }
    };

    return AccessController.doPrivileged(jh);  
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.state.StateModel#getStates(java.lang.Object)
   */
  public ListModel getStates(final Object aNode) {
    
    // Same as getState, except the result is cast to ListModel because run returns Object.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iStateModel.getStates(aNode);
      }
    };

    return (ListModel) AccessController.doPrivileged(jh);  
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.state.StateModel#getDefaultState(java.lang.Object, com.ibm.portal.state.StateType)
   */
  public Object getDefaultState(final Object aNode, final StateType aType) {
    
    // Asks the state view for the default value of aType on aNode; the Object result needs no
    // cast.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iStateModel.getDefaultState(aNode, aType);
      }
    };

    return AccessController.doPrivileged(jh);  
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.state.StateModel#supportsType(java.lang.Object, com.ibm.portal.state.StateType)
   */
  public boolean supportsType(final Object aNode, final StateType aType) {
    
    // Uses the same result_boolean technique as hasChildren, but with J2S_Helper and no try block,
    // because supportsType throws no checked exception.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        result_boolean = iStateModel.supportsType(aNode, aType);
        return null;
      }
    };

    AccessController.doPrivileged(jh);
    
    // Read only after doPrivileged has returned, so the delegate has already set result_boolean.
    return jh.result_boolean;  
  }
}
