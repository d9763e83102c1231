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
 * This class is used in the DeleteWebApplicationCommand.  It provides the command a
 * list of protected activities for deleting a WebModule.<br>
 * <br>
 * The list is used to check that the user has Permission to perform ALL of the 
 * requested actions before the Web Module is deleted.
 * 
 */

class DeleteWebModuleActivityList implements ProtectedActivityList {
    
    /**
     * The list always holds exactly this one item, which is added in the constructor.
     */
    private DeleteWebModuleActivityListItem item;
    private Collection items = new ArrayList();
    
    /**
     * Creates a new instance of the ProtectedActivityList.  This should be created first
     * with the WebModule that is about to be deleted.  
     * 
     * @param webModule The Web Module that is about to be deleted.
     */
    
    public DeleteWebModuleActivityList( WebModuleDescriptor webModule )
    {
        // The web module must not be null, because its ObjectID is read when the item is built.
        item = new DeleteWebModuleActivityListItem( webModule );
        items.add( item );
    }
    
    /**
     * An iterator that will allow the caller to get a collection of
     * DeleteWebModuleActivityListItems.  This is used when checking
     * permissions.  
     * 
     * @return Iterator iterating through a collection of ProtectedActivityListItem.
     */
    
    public Iterator iterator() throws ModelException
    {
        // Iterates over the single item. The permission check therefore covers every ID in that
        // item's map.
        return items.iterator();
    }    
    
    /**
     * Retrieves a map representation of this ProtectedActivityList, mapping
     * ObjectIDs to their descriptors.  This is used by the
     * DeleteWebApplicationCommand after permissions have been granted to
     * find the resources to remove.
     * 
     * @return Map The mapped representation of this Protectable Activity List.
     */
    
    Map getMap()
    {
        // Returns the item's own map rather than a copy. Changes made by the caller change what
        // the iterators report.
        return item.getMap(); 
    }
  
    /**
     * This class implements the ProtectedActivityListItem interface.
     * The only activity supported by this class is DELETE_RESOURCE.
     * 
     */    
    
    private class DeleteWebModuleActivityListItem implements ProtectedActivityListItem
    {
        /**
         * Keyed by ObjectID. It holds one entry, the web module itself.
         */
        private HashMap map = new HashMap();
        
        private DeleteWebModuleActivityListItem( WebModuleDescriptor webModule )
        {            
            map.put( webModule.getObjectID(), webModule );
        }
        
        /**
         * Returns the ProtectedActivity Type of this Item.
         * This implementation returns the DELETE_RESOURCE protected
         * activity.
         * 
         * @return ProtectedActivity - DELETE_RESOURCE activity
         */
        
        public ProtectedActivity getProtectedActivity()
        {
            // Every ID returned by iterator() is checked against DELETE_RESOURCE.
            return ProtectedActivity.DELETE_RESOURCE;
        }
        
        /**
         * Returns an iterator over the ObjectIDs of this item.
         * 
         * @return Iterator - all of the ObjectID for this Resource
         */
         
        public Iterator iterator() throws ModelException
        {
            // Iterates over the same keys that getMap exposes, so the IDs that are checked match
            // the IDs that are deleted.
            return map.keySet().iterator();
        }
        
        /**
         * Retrieves a map representation of this ProtectedActivityListItem,
         * mapping ObjectIDs to their descriptors.
         * 
         * @return Map the map representation of this item.
         */
         
        Map getMap()
        {
            return map;         
        }
    }
    

}
