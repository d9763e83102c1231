/*
 * Gives any ListModel lookup by object ID or unique name through a linear scan of
 * model.iterator(), returning the first element that matches. Null arguments throw
 * IllegalArgumentException. A ModelException from the iterator is logged and the lookup returns
 * null. Each element must implement Identifiable, otherwise the cast throws ClassCastException.
 * The logger is shared by all instances and created on first use.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.util.Iterator;

/**
 * DefaultListModelLocator implements the Locator interface on the
 * ListModel which is passed in.
 *
 */
public class DefaultListModelLocator implements Locator
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    //attributes are final
    private final ListModel model;

    /**
     * Created lazily by getLogger and shared across instances.
     */
    private static Logger cLogger = null;

/**
 * Constructor must pass in the ListModel on which the locator will operate.
 */
  public DefaultListModelLocator( ListModel aModel )
  {
      model = aModel;
  }

  public Object findByID( ObjectID anObjectID )
  {
      if (anObjectID == null) {
          throw new IllegalArgumentException("No object ID given.");
      }
      Iterator it;
      try {
          it = model.iterator();
      } catch(ModelException modelEx) {
          getLogger().message(100, "findByID()", ModelMessages.LOGEXCP_0, null, modelEx);
          return null;
      }
      while(it.hasNext()) {
          // Unlike AdministrableModel.findByID, a non-Identifiable element is not skipped here,
          // and the ClassCastException reaches the caller.
          Identifiable result = (Identifiable)it.next();
          if (result.getObjectID().equals(anObjectID)) {
              return result;
          }
      }
      return null;
  }

  public Object findByUniqueName( String aName )
  {
      if (aName == null) {
          throw new IllegalArgumentException("No unique name given.");
      }
      Iterator it;
      try {
          it = model.iterator();
      } catch(ModelException modelEx) {
          getLogger().message(100, "findByUniqueName()", ModelMessages.LOGEXCP_0, null, modelEx);
          return null;
      }
      while(it.hasNext()) {
          Identifiable result = (Identifiable)it.next(); 
          // Compares aName against the element's unique name, so elements whose unique name is
          // null simply do not match.
          if (aName.equals(result.getObjectID().getUniqueName())) {
              return result;
          }
      }
      return null;
  }

  private Logger getLogger()
  {
      if (cLogger == null) {
          // Loads this class by name once, caches it in locatorClass, and then obtains the logger
          // for it.
          cLogger = LogManager.getLogManager().getLogger( locatorClass == null ? ( locatorClass=loadClass( "com.ibm.wps.model.impl.DefaultListModelLocator" ) ) : locatorClass );
      }
      return cLogger;
  }
  //return our class, for logging, trapping exceptions
static Class loadClass(String clz) {
    try {
        return Class.forName(clz);
    }
    catch(ClassNotFoundException e) {
        // Turns the checked ClassNotFoundException into an Error, so getLogger needs no throws
        // clause.
        throw new NoClassDefFoundError(e.getMessage());
    }
}


static private Class locatorClass;

}
