/*
 * Wraps a NavigationSelectionModel whose node type E is a NavigationNode, forwarding selection
 * queries, iteration, locator lookup and invalidation to iModel inside
 * AccessController.doPrivileged. Each method wraps its call in an anonymous helper action.
 * J2S_Helper serves calls without checked exceptions, and J2S_Helper_E serves iterator, whose
 * PrivilegedActionException is unwrapped to rethrow ModelException. Because run returns Object,
 * boolean answers travel back in the helper's result_boolean field. Node, iterator and locator
 * results are cast back to their generic types without any runtime check of E.
 */
package com.ibm.wps.model.wrappers.j2s;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Iterator;

/**
 * The bound Object & NavigationNode limits E to NavigationNode types, and the wrapper keeps the
 * same E as the model it wraps, so callers see the same node type as before.
 */
public class NavigationSelectionModelWrapperJ2S<E extends Object & NavigationNode> extends com.ibm.wps.model.wrappers.j2s.J2SWrapper 
    implements NavigationSelectionModel<E>

{
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";

  /**
   * The wrapped selection model, set once in the constructor and used by every method.
   */
  private final NavigationSelectionModel<E> iModel;
  
  /**
   * Base constructor.
   * 
   * @param model The Model that this class will wrap.
   */
  @SuppressWarnings("unchecked")
  public NavigationSelectionModelWrapperJ2S(NavigationSelectionModel<E> model) {
    
    // The model is stored without a null check, so a null only fails on the first forwarded call.
    iModel = model;
  }
  

  /* ***************************************************************
   * NavigationSelectionModel Implementation Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */


  /* (non-Javadoc)
   * @see com.ibm.portal.navigation.NavigationSelectionModel#isNodeSelected
   */
  public boolean isNodeSelected(final E aNode) {
    
    // The boolean answer is stored in result_boolean inside run and read from jh after
    // doPrivileged returns, since run can only return an Object.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        result_boolean = iModel.isNodeSelected(aNode);
        return null;
      }
    };
    
    AccessController.doPrivileged(jh);
    
    return jh.result_boolean;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.navigation.NavigationSelectionModel#isNodeInSelectionPath
   */
  public boolean isNodeInSelectionPath(final E aNode) {
    
    // Same technique as isNodeSelected, asking whether aNode lies on the path to the selected
    // node.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        result_boolean = iModel.isNodeInSelectionPath(aNode);
        return null;
      }
    };

    AccessController.doPrivileged(jh);
    
    return jh.result_boolean;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.navigation.NavigationSelectionModel#getSelectedNode()
   */
  public E getSelectedNode() {

    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iModel.getSelectedNode();
      }      
    };

    // The cast to E is unchecked because of erasure; a node of the wrong type would only surface
    // where the caller uses it.
    @SuppressWarnings("unchecked")
    E theNode = (E) AccessController.doPrivileged(jh);
    
    return theNode;
  }

  
  /* ***************************************************************
   * Iterator Implementation Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */

  /* (non-Javadoc)
   * @see com.ibm.portal.ListModel#iterator()
   */
  @SuppressWarnings("unchecked")
  public Iterator<E> iterator() throws ModelException {

    // Only obtaining the iterator is privileged; the caller's later calls on the returned iterator
    // are not.
    J2S_Helper_E jh = new J2S_Helper_E() {
      @Override
      public Object run() throws ModelException  {
        return iModel.iterator();
      }
    };
    
    try {
      return (Iterator<E>) AccessController.doPrivileged(jh);
    } catch (PrivilegedActionException e) {
      Exception ex= e.getException();
      // A ModelException from run is rethrown as itself; any other checked exception becomes an
      // IllegalStateException without the original attached.
      if (ex instanceof ModelException) { 
        throw (ModelException) ex;
      } else {
        // should not happen - but be good and throw something nevertheless
        throw new IllegalStateException("unknown exception");
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.ListModel#getLocator()
   */
  @SuppressWarnings("unchecked")
  public Locator<E> getLocator() {
    
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iModel.getLocator();
      }      
    };
    
    // An unchecked cast back to Locator<E>; the generic type is not verified at run time.
    return (Locator<E>) AccessController.doPrivileged(jh);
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

    // run returns null because invalidate has no result, and the value returned by doPrivileged is
    // ignored.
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
    
    // anID and aType are captured as finals and handed to the wrapped model unchanged.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        iModel.invalidate(anID, aType);
        return null;
      }      
    };
    
    AccessController.doPrivileged(jh);
  }

}
