/*
 * Wraps a SkinList so that default and per-ID skin lookup, listing by type, theme or themes,
 * locator lookups and invalidation each run on the wrapped iModel inside
 * AccessController.doPrivileged. Each method builds a one-off anonymous helper action.
 * J2S_Helper_E is used where the delegate may throw checked exceptions, with
 * PrivilegedActionException unwrapped in a catch. J2S_Helper is used where no try is needed. The
 * Object returned through the helper is cast back to Skin, ListModel, Iterator or Locator. Besides
 * the list and skin methods, findByID and findByUniqueName are forwarded as well, and they return
 * their results as plain Object.
 */
package com.ibm.wps.model.wrappers.j2s;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Iterator;

public class SkinListWrapperJ2S extends com.ibm.wps.model.wrappers.j2s.J2SWrapper implements SkinList {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";
      
  /**
   * The wrapped skin list that every method forwards to; it is fixed at construction.
   */
  private final SkinList iModel;
  
  /**
   * Base constructor.
   * 
   * @param model The Model that this class will wrap.
   */
  public SkinListWrapperJ2S(SkinList model) {
    
    // Stored without a null check, so a null model only fails, with a NullPointerException from
    // inside the action, on the first forwarded call.
    iModel = model;
  }

 
  
  
  /* ***************************************************************
   * SkinList Implementation Methods
   *
   * All methods have an underlying helper method specific to the 
   * iModel.
   * *************************************************************** */

  /* (non-Javadoc)
   * @see com.ibm.portal.admin.SkinList#getDefault()
   */
  public Skin getDefault () throws ModelException, DataException {
        // There is no argument to capture; the default skin comes straight from the wrapped list
        // and is cast from Object to Skin.
        J2S_Helper_E jh = new J2S_Helper_E() {
          @Override
          public Object run() throws ModelException {
            return iModel.getDefault();
          }
        };
        try {
          return (Skin)AccessController.doPrivileged(jh);
        } catch (PrivilegedActionException e) {
          Exception ex= e.getException();
          // Only a ModelException from run is rethrown as itself; any other checked exception
          // becomes an IllegalStateException and the original is not attached.
          if (ex instanceof ModelException) { 
            throw (ModelException) ex;
          } else {
            // should not happen - but be good and throw something nevertheless
            throw new IllegalStateException("unknown exception");
          }
        }
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.admin.SkinList#getSkin(com.ibm.portal.ObjectID)
   */
  public Skin getSkin (final ObjectID anObjectID) throws ModelException, DataException, ObjectNotFoundException {
    // anObjectID is final so the action can capture it; the skin for that ID is returned under
    // privilege.
    J2S_Helper_E jh = new J2S_Helper_E() {
      @Override
      public Object run() throws ModelException {
        return iModel.getSkin(anObjectID);
      }
    };
    try {
      return (Skin)AccessController.doPrivileged(jh);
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
   * @see com.ibm.portal.admin.SkinList#getTypes()
   */
  public ListModel getTypes () throws DataException {
    // getTypes declares only DataException. Here the unwrapping therefore checks for DataException
    // instead of ModelException, and any other checked exception becomes an IllegalStateException.
    J2S_Helper_E jh = new J2S_Helper_E() {
    @Override
	public Object run () throws ModelException {
      return iModel.getTypes();
    }
  };
  try {
    return (ListModel)AccessController.doPrivileged(jh);
  } catch (PrivilegedActionException e) {
    Exception ex= e.getException();
    if (ex instanceof DataException) { 
      throw (DataException) ex;
    } else {
      // should not happen - but be good and throw something nevertheless
      throw new IllegalStateException("unknown exception");
    }
  }
  }
   
  /* (non-Javadoc)
   * @see com.ibm.portal.admin.SkinList#getAllOfType(com.ibm.portal.admin.SkinType)
   */
  public ListModel getAllOfType (final SkinType aType) throws ModelException, DataException {
    // aType is captured as a final and passed to the wrapped list; the matching skins come back as
    // a ListModel.
    J2S_Helper_E jh = new J2S_Helper_E() {
    @Override
	public Object run () throws ModelException {
      return iModel.getAllOfType (aType);
    }
  };
  try {
    return (ListModel)AccessController.doPrivileged(jh);
  }catch (PrivilegedActionException e) {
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
   * @see com.ibm.portal.admin.SkinList#getAllInTheme(com.ibm.portal.admin.Theme)
   */
  public ListModel getAllInTheme (final Theme aTheme) throws ModelException, DataException {
    // Same pattern as getAllOfType, but the wrapped list is asked for the skins of a single theme.
    J2S_Helper_E jh = new J2S_Helper_E() {
    @Override
	public Object run () throws ModelException {
      return iModel.getAllInTheme (aTheme);
    }
  };
  try {
    return (ListModel)AccessController.doPrivileged(jh);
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
   * @see com.ibm.portal.admin.SkinList#getAllInThemes(java.util.Iterator)
   */
  public ListModel getAllInThemes (final Iterator aThemes) throws ModelException, DataException {
    // aThemes is handed over as is, so whatever the wrapped list reads from the iterator is read
    // inside the privileged block.
    J2S_Helper_E jh = new J2S_Helper_E() {
    @Override
	public Object run () throws ModelException {
      return iModel.getAllInThemes (aThemes);
    }
  };
  try {
    return (ListModel)AccessController.doPrivileged(jh);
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
   * @see com.ibm.portal.admin.SkinList#getDefaultForTheme(com.ibm.portal.admin.Theme)
   */
  public Skin getDefaultForTheme (final Theme aTheme) throws ModelException, DataException {
    // Returns the wrapped list's default skin for aTheme, cast from Object to Skin.
    J2S_Helper_E jh = new J2S_Helper_E() {
    @Override
	public Object run () throws ModelException {
      return iModel.getDefaultForTheme (aTheme);
    }
  };
  try {
    return (Skin)AccessController.doPrivileged(jh);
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
    
    // Only obtaining the iterator is privileged; the caller's later hasNext and next calls on it
    // run outside the privileged block.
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
    
    // getLocator declares no checked exception, so the plain J2S_Helper is used and the result is
    // cast straight to Locator.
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
   * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
   */
  public Object findByID(final ObjectID anID) {
    // Calls findByID on the wrapped list itself rather than on its locator; the result is returned
    // as Object with no cast and no exception unwrapping.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iModel.findByID(anID);
      }
    };
    return AccessController.doPrivileged(jh);
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
   */
  public Object findByUniqueName(final String aUniqueName) {
    // Same as findByID, looking the object up by its unique name instead of its ID.
    J2S_Helper jh = new J2S_Helper() {
      @Override
      public Object run() {
        return iModel.findByUniqueName(aUniqueName);
      }
    };
    return AccessController.doPrivileged(jh);
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Invalidatable#invalidate()
   */
  @SuppressWarnings("unchecked")
  public void invalidate() {
    
    // run returns null because invalidate has no result, and the value from doPrivileged is
    // dropped.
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
    // anID and aType are captured as finals and passed unchanged to the wrapped list's targeted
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
}
