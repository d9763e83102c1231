/*
 * Wraps a ThemeList so that default and per-ID theme lookup, iteration, locator lookup and
 * invalidation each run on the wrapped iModel inside AccessController.doPrivileged. Every method
 * builds an anonymous helper action around the single delegate call and casts run's Object result
 * back to Theme, Iterator or Locator. The three methods declaring ModelException use J2S_Helper_E
 * and unwrap PrivilegedActionException to rethrow it. The locator and invalidation methods use
 * J2S_Helper without a try block.
 */
package com.ibm.wps.model.wrappers.j2s;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Iterator;

public class ThemeListWrapperJ2S extends com.ibm.wps.model.wrappers.j2s.J2SWrapper implements ThemeList {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";
      
  /**
   * The wrapped theme list that every method forwards to; it is fixed at construction.
   */
  private final ThemeList iModel;
  
  /**
   * Base constructor.
   * 
   * @param model The Model that this class will wrap.
   */
  public ThemeListWrapperJ2S(ThemeList model) {
    
    // Stored without a null check, so a null model only fails on the first forwarded call.
    iModel = model;
  }

 
  
  
  /* ***************************************************************
   * ThemeList Implementation Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */

  /* (non-Javadoc)
   * @see com.ibm.portal.admin.ThemeList#getDefault()
   */
  public Theme getDefault () throws ModelException, DataException {
        // There is no argument to capture; the default theme comes straight from the wrapped list
        // and is cast to Theme.
        J2S_Helper_E jh = new J2S_Helper_E() {
          @Override
          public Object run() throws ModelException {
            return iModel.getDefault();
          }
        };
        try {
          return (Theme)AccessController.doPrivileged(jh);
        } catch (PrivilegedActionException e) {
          Exception ex= e.getException();
          // A ModelException from run is rethrown as itself; any other checked exception becomes
          // an IllegalStateException without the original attached.
          if (ex instanceof ModelException) { 
            throw (ModelException) ex;
          } else {
            // should not happen - but be good and throw something nevertheless
            throw new IllegalStateException("unknown exception");
          }
        }
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.admin.ThemeList#getTheme(com.ibm.portal.ObjectID)
   */
  public Theme getTheme (final ObjectID anObjectID) throws ModelException, DataException, ObjectNotFoundException  {
    // anObjectID is final so the action can capture it; the theme for that ID is returned under
    // privilege.
    J2S_Helper_E jh = new J2S_Helper_E() {
      @Override
      public Object run() throws ModelException {
        return iModel.getTheme(anObjectID);
      }
    };
    try {
      return (Theme)AccessController.doPrivileged(jh);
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
   * ListModel Implementation Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */

  /* (non-Javadoc)
   * @see com.ibm.portal.ListModel#iterator()
   */
  @SuppressWarnings("unchecked")
  public Iterator iterator() throws ModelException {
    
    // Only obtaining the iterator is privileged; iterating over it later happens in the caller,
    // outside the privileged block.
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
    
    // No checked exception is declared, so doPrivileged is called without a try block and the
    // result is cast to Locator.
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
    // anID and aType are captured as finals and handed to the wrapped list's targeted invalidate
    // unchanged.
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
