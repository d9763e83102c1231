/*
 * Searches a TreeModel depth-first from its root for the first node whose object ID or unique name
 * matches. Unlike the list locator, null arguments and a missing root return null instead of
 * throwing. The search descends only through nodes that implement Identifiable, so a
 * non-Identifiable node hides its whole subtree. A ModelException while reading children is logged
 * and ends the search of that node's subtree only. The logger is shared and created lazily.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.util.Iterator;

/**
 * DefaultTreeModelLocator implements the Locator interface on the
 * TreeModel which is passed in.
 *
 */
public class DefaultTreeModelLocator implements Locator
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    //attributes are final
    private final TreeModel iModel;

    private static Logger cLogger = null;

/**
 * Constructor must pass in the TreeModel on which the locator will operate.
 */
  public DefaultTreeModelLocator( TreeModel aModel )
  {
      iModel = aModel;
  }

  public Object findByID( ObjectID anObjectID )
  {
      // Returns null for a null ID instead of throwing, unlike DefaultListModelLocator.
      if (anObjectID == null) {
          //don't throw an exception here, just return null
          return null;
      }
      Object root = null;
      try {
          root = iModel.getRoot();
          if (root == null) {
              return null;
          }
      } catch(ModelException modelEx) {
          getLogger().message(100, "findByID()", ModelMessages.LOGEXCP_0, null, modelEx);
          return null;
      }
      // A ModelException from getRoot is logged and yields null; otherwise the search runs from
      // the root.
      return recursiveFindByID(root, anObjectID);
  }

  public Object findByUniqueName( String aName )
  {
      if (aName == null) {
          //don't throw an exception here, just return null
          return null;
      }
      Object root = null;
      try {
          root = iModel.getRoot();
          if (root == null) {
              return null;
          }
      } catch(ModelException modelEx) {
          getLogger().message(100, "findByUniqueName()", ModelMessages.LOGEXCP_0, null, modelEx);
          return null;
      }
      return recursiveFindByUniqueName(root, aName);
  }

  /**
   * Pre-order search: the node itself is tested before its children, and children are visited in
   * iterator order. The first hit is passed straight up the recursion. If a subtree fails with
   * ModelException, this call returns null and the parent loop goes on to the next sibling. For
   * example, with root A and children B and C, an exception while reading B's children still lets
   * the search find the ID in C.
   */
  private Object recursiveFindByID(Object node, ObjectID anObjectID)
  {
      Object result = null;
      // A node that is not Identifiable gives null at once; its children are never examined.
      if (node instanceof Identifiable) {
          if ( ((Identifiable)node).getObjectID().equals(anObjectID) ) {
              return node;
          } else {
              try {
                  if (iModel.hasChildren(node)) {
                      Iterator it = iModel.getChildren(node);
                      while (it.hasNext()) {
                          result = recursiveFindByID(it.next(), anObjectID);
                          if (result != null) {
                              return result;
                          }
                      }
                  }
              } catch(ModelException modelEx) {
                  getLogger().message(100, "recursiveFindByID()", ModelMessages.LOGEXCP_0, null, modelEx);
                  return null;
              }
          }
      }
      return null;
  }

  private Object recursiveFindByUniqueName(Object node, String aName)
  {
      Object result = null;
      if (node instanceof Identifiable) {
          ObjectID theID = ((Identifiable)node).getObjectID();
          // aName is known to be non-null here, so a node with a null unique name just fails to
          // match.
          if ( aName.equals(theID.getUniqueName()) ) {
              return node;
          } else {
              try {
                  if (iModel.hasChildren(node)) {
                      Iterator it = iModel.getChildren(node);
                      while (it.hasNext()) {
                          result = recursiveFindByUniqueName(it.next(), aName);
                          if (result != null) {
                              return result;
                          }
                      }
                  }
              } catch(ModelException modelEx) {
                  getLogger().message(100, "recursiveFindByUniqueName()", ModelMessages.LOGEXCP_0, null, modelEx);
                  // Logs the exception and returns null, so the caller continues with the next
                  // sibling.
                  return null;
              }
          }
      }
      return null;
  }

  private Logger getLogger()
  {
      if (cLogger == null) {
          // Resolves and caches this class by name on first use, then gets the logger for it.
          cLogger = LogManager.getLogManager().getLogger( locatorClass == null ? ( locatorClass=loadClass( "com.ibm.wps.model.impl.DefaultTreeModelLocator" ) ) : locatorClass );
      }
      return cLogger;
  }
  //return our class, for logging, trapping exceptions
static Class loadClass(String clz) {
    try {
        return Class.forName(clz);
    }
    catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}


static private Class locatorClass;

}
