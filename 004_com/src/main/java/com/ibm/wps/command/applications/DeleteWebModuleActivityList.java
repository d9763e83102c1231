package com.ibm.wps.command.applications;

import com.ibm.portal.ModelException;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.services.ac.ProtectedActivity;
import com.ibm.wps.services.ac.ProtectedActivityList;
import com.ibm.wps.services.ac.ProtectedActivityListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Protected activity list used for checking the deletion of a web module.
 */
class DeleteWebModuleActivityList implements ProtectedActivityList {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                                          + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights"
                                          + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Always exactly one item, created in the constructor; items holds only that item.
   */
  private DeleteWebModuleActivityListItem item;
  private Collection items = new ArrayList();
  
  public DeleteWebModuleActivityList(WebModuleDescriptor webModule) {
    item = new DeleteWebModuleActivityListItem(webModule);
    items.add(item);
    }

  public Iterator iterator() throws ModelException {
    return items.iterator();
    }

  /**
   * Returns the item's own map, not a copy, so callers see and affect exactly what the iterator
   * will yield.
   */
  Map getMap() {
    return item.getMap();
    }

  public class DeleteWebModuleActivityListItem implements ProtectedActivityListItem {

    /**
     * Maps the web module's object ID to its descriptor; the IDs serve as the protected objects
     * and the descriptor can be fetched back by ID.
     */
    private HashMap map = new HashMap();
    
    public DeleteWebModuleActivityListItem(WebModuleDescriptor webModule) {
      map.put(webModule.getObjectID(), webModule);
      }
    
    /**
     * gets the protected activity object that must match against the
     * protection domain of the protected objects supplied by iterator
     * @return ProtectedActivity object
     */
    public ProtectedActivity getProtectedActivity() {
      // Deleting a web module is checked as the generic delete-resource activity.
      return ProtectedActivity.DELETE_RESOURCE;
      }

    /**
     * gets an iterator of protected objects that must match against the
     * protected activity object supplied by getProtectedActivity
     */
     public Iterator iterator() throws ModelException {
       return map.keySet().iterator();
       }
     
     Map getMap() {
       return map;
       }   
   
    }
}
