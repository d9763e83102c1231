/*
 * Wraps a MarkupList so that each call to it runs inside AccessController.doPrivileged, with the
 * permissions of this wrapper's code rather than those of the callers further up the stack. Each
 * method builds a one-off anonymous J2S_Helper or J2S_Helper_E action that calls the same method
 * on the wrapped iModel. It then runs that action privileged and casts the Object result back to
 * the interface type. J2S_Helper_E is used where the delegate can throw checked exceptions, and
 * the resulting PrivilegedActionException is unwrapped so that a ModelException reaches the caller
 * as itself.
 */
package com.ibm.wps.model.wrappers.j2s;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Iterator;

public class MarkupListWrapperJ2S extends com.ibm.wps.model.wrappers.j2s.J2SWrapper implements MarkupList {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";
  
  /**
   * The wrapped list that every method forwards to; the reference is fixed at construction and
   * never replaced.
   */
  private final MarkupList iModel;
  
  /**
   * Base constructor.
   * 
   * @param model The Model that this class will wrap.
   */
  public MarkupListWrapperJ2S(MarkupList model) {
    
    // There is no null check, so a null model is stored as is and only fails, with a
    // NullPointerException thrown from inside the privileged action, on the first forwarded call.
    iModel = model;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.admin.MarkupList#getByName(java.lang.String)
   */
  public Markup getByName(final String aName)
      throws ModelException, DataException, ObjectNotFoundException {
        // aName is final so the anonymous action can capture it; run returns Object, which is why
        // the result is cast to Markup after doPrivileged.
        J2S_Helper_E jh = new J2S_Helper_E() {
          @Override
          public Object run() throws ObjectNotFoundException, ModelException {
            return iModel.getByName(aName);
          }
        };
        try {
          return (Markup)AccessController.doPrivileged(jh);
        } catch (PrivilegedActionException e) {
          // getException returns the checked exception that run threw. Only a ModelException is
          // passed on as itself; any other becomes an IllegalStateException without the original
          // attached. Unchecked exceptions from run are not wrapped by doPrivileged and so never
          // reach this catch.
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
   * @see com.ibm.portal.admin.MarkupList#getMarkup(com.ibm.portal.ObjectID)
   */
  public Markup getMarkup(final ObjectID anObjectID) throws ModelException, ObjectNotFoundException, DataException {
        // Same pattern as getByName, but the wrapped list is asked by ObjectID instead of by name.
        J2S_Helper_E jh = new J2S_Helper_E() {
          @Override
          public Object run() throws ObjectNotFoundException, ModelException {
            return iModel.getMarkup(anObjectID);
          }
        };
        try {
          return (Markup)AccessController.doPrivileged(jh);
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
   * @see com.ibm.portal.ListModel#iterator()
   */
  @SuppressWarnings("unchecked")
  public Iterator iterator() throws ModelException {
    
    // Only obtaining the iterator is privileged; the caller's later hasNext and next calls on it
    // run outside any privileged block.
    J2S_Helper_E jh = new J2S_Helper_E() {
      @Override
      public Object run() throws ModelException {
        return iModel.iterator();
      }
    };
    
    try {
      return (Iterator) AccessController.doPrivileged(jh);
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
   * @see com.ibm.portal.ListModel#getLocator()
   */
  public Locator getLocator() {
    
    // getLocator declares no checked exception, so the plain J2S_Helper is used and doPrivileged
    // needs no try block.
    @SuppressWarnings("unchecked")
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iModel.getLocator();
      }
    };
    
    return (Locator) AccessController.doPrivileged(jh);
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Invalidatable#invalidate()
   */
  @SuppressWarnings("unchecked")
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
  @SuppressWarnings("unchecked")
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
