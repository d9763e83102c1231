/*
 * Holds granted permissions as a map from resource object ID to an action set, and answers whether
 * a single permission, a set of actions or another whole collection is covered. Every add path
 * ends in putActions, which merges encoded action bits into the set already stored for the
 * resource or creates an ExtensibleActionSet for a new one. After setReadOnly, putActions and
 * clear throw IllegalStateException. A key labels the collection in toString, and further
 * collections can be attached as shortcut permissions, which no implies method here consults.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PermissionCollectionImpl implements PermissionCollection {
    
    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 


    //-------------------------------------------------------------------------
    // member variables
    //-------------------------------------------------------------------------

    protected HashMap permissionMap;
    /**
     * Once set it stays true, since no method here resets it.
     */
    private boolean readOnly = false;
    /**
     * Created on the first addShortcutPermissions call and set back to null by clear;
     * getShortcutPermissions returns null when none are attached.
     */
    private List shortcutPermissions = null;
    /**
     * Read only by toString here; the default constructor sets it to
     * PermissionCollectionKey.UNSPECIFIED.
     */
    private PermissionCollectionKey key;

    
    //-------------------------------------------------------------------------
    // constructors
    //-------------------------------------------------------------------------

    PermissionCollectionImpl() {
        permissionMap = new HashMap(64);
        key = PermissionCollectionKey.UNSPECIFIED;
    }

    /**
     * Same as the default constructor but with the given key.
     */
    PermissionCollectionImpl(PermissionCollectionKey key) {
        permissionMap = new HashMap(64);
        this.key = key; 
    }

    
    //-------------------------------------------------------------------------
    // public methods
    //-------------------------------------------------------------------------
    
    /**
     * @see com.ibm.wps.ac.PermissionCollection#implies(com.ibm.wps.ac.Permission)
     */
    public boolean implies(Permission permission) {
        // The permission must be a PermissionImpl. A resource with no entry is never implied;
        // otherwise the stored set decides for the permission's single encoded action.
        PermissionImpl pi = (PermissionImpl) permission;
        ObjectID oid = pi.getObjectID();
        ActionSetImpl actionSet = (ActionSetImpl) permissionMap.get(oid);
        if (actionSet == null)
            return false;
        
        return actionSet.implies(pi.getEncodedAction());
    }
    
    /**
     * @see com.ibm.wps.ac.PermissionCollection#implies(com.ibm.wps.ac.PermissionCollection)
     */
    public boolean implies(PermissionCollection permissionCollection) {
        // The other collection must be a PermissionCollectionImpl. Each of its resources must be
        // present here with a set that implies the other's set, and the first miss returns false.
        // An empty other collection is therefore implied.
        Map otherPermissionMap = ((PermissionCollectionImpl) permissionCollection).getPermissionMap();
        boolean result = false;
        for (Iterator i = otherPermissionMap.keySet().iterator(); i.hasNext();) {
            ObjectID oid = (ObjectID) i.next();
            ActionSet actionSet = (ActionSet) otherPermissionMap.get(oid);
            ActionSet internalActionSet = (ActionSet) permissionMap.get(oid);
            if (internalActionSet == null)
                return false;
            if (!internalActionSet.implies(actionSet)) 
                return false;
        }
        return true;
    }
    
    boolean implies(ObjectID resourceID, Action action) {
        ActionSet actionSet = (ActionSet) permissionMap.get(resourceID);
        if (actionSet == null)
            return false;
        
        return actionSet.implies(action);
    }
    
    /**
     * Every action must be implied for the same resource. An empty array gives true as long as the
     * resource has an entry.
     */
    boolean implies(ObjectID resourceID, Action actions[]) {
        ActionSet actionSet = (ActionSet) permissionMap.get(resourceID);
        if (actionSet == null)
            return false;
        
        for (int i=0; i<actions.length; i++) {
            if (!actionSet.implies(actions[i]))
                return false;
        }
        
        return true;
    }
    
    boolean implies(ObjectID resourceID, ActionSet actionSet) {
        ActionSet internalActionSet = (ActionSet) permissionMap.get(resourceID);
        if (internalActionSet == null)
            return false;
        
        return internalActionSet.implies(actionSet);
    }
    
    /**
     * Besides the answer, remainingActionSet receives the requested actions that are not covered.
     * With no entry, all of actionSet's encoded actions are copied into it; otherwise it is handed
     * to the stored set's implies. It may be null when the caller does not need it.
     */
    boolean implies(ObjectID resourceID, ActionSet actionSet, ActionSet remainingActionSet) {
        ActionSet internalActionSet = (ActionSet) permissionMap.get(resourceID);
        if (internalActionSet == null) {
            if (remainingActionSet != null)
                ((ActionSetImpl) remainingActionSet).setEncodedActions(((ActionSetImpl) actionSet).getEncodedActions());
            return false;
        }
        
        return ((ActionSetImpl) internalActionSet).implies(actionSet, remainingActionSet);
    }
    
    /**
     * @see com.ibm.wps.ac.PermissionCollection#add(com.ibm.wps.ac.Permission)
     */
    public void add(Permission permission) {
        // Merges the permission's single encoded action into the entry for its resource.
        PermissionImpl pi = (PermissionImpl) permission;
        ObjectID oid = pi.getObjectID();
        putActions(oid, pi.getEncodedAction());
    }
    
    /**
     * @see com.ibm.wps.ac.PermissionCollection#add(com.ibm.wps.ac.PermissionCollection)
     */
    public void add(PermissionCollection permissionCollection) {
        // Merges the other collection entry by entry, adding its encoded bits to this collection's
        // set for the same resource; its shortcut permissions are not copied.
        Map otherPermissionMap = ((PermissionCollectionImpl) permissionCollection).getPermissionMap();
        for (Iterator i = otherPermissionMap.keySet().iterator(); i.hasNext();) {
            ObjectID oid = (ObjectID) i.next();
            putActions(oid, ((ActionSetImpl) otherPermissionMap.get(oid)).getEncodedActions());
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.PermissionCollection#add(com.ibm.portal.ObjectID, com.ibm.wps.ac.ActionSet)
     */
    public void add(ObjectID resourceID, ActionSet actionSet) {
        // An empty set is ignored, so no entry is created for a resource with nothing granted.
        ActionSetImpl asi = (ActionSetImpl) actionSet;
        if (asi.isEmpty())
            return;
        
        putActions(resourceID, asi.getEncodedActions());
    }

    void add(ObjectID resourceID, int encodedActions) {
        // Zero encodes no actions and is skipped, the same way as an empty set.
        if (encodedActions == 0)
            return;
        
        putActions(resourceID, encodedActions);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.PermissionCollection#add(com.ibm.portal.ObjectID, com.ibm.wps.ac.Action[])
     */
    public void add(ObjectID resourceID, Action[] actions) {
        // Each action is merged on its own; an empty array changes nothing.
        for (int i=0; i<actions.length; i++)
            putActions(resourceID, ((ActionImpl) actions[i]).getEncoded());
    }

    void setKey(PermissionCollectionKey key) {
        this.key = key;
    }

    /**
     * Collections are kept by reference, in the order they are attached.
     */
    void addShortcutPermissions(PermissionCollection shortcutPermissions) {
        if (this.shortcutPermissions == null)
            this.shortcutPermissions = new ArrayList(4);
        this.shortcutPermissions.add(shortcutPermissions);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.PermissionCollection#setReadOnly()
     */
    public void setReadOnly() {
        this.readOnly  = true;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.PermissionCollection#clear()
     */
    public void clear() {
        // Refused when read-only; also drops all shortcut permissions.
        checkWriteAccess();
        permissionMap.clear();
        shortcutPermissions = null;
    }

    
    //-------------------------------------------------------------------------
    // non-public methods
    //-------------------------------------------------------------------------
    
    Map getPermissionMap() {
        // Returns the live map rather than a copy, so changes made through it are not subject to
        // checkWriteAccess.
        return permissionMap;
    }

    List getShortcutPermissions() {
        return shortcutPermissions;
    }

    /**
     * Entries created here are ExtensibleActionSet, which the cast relies on. For an existing
     * resource the new bits go into the stored set through addEncodedActions, so repeated adds
     * accumulate instead of replacing.
     */
    private void putActions(ObjectID oid, int encodedActions) {
        checkWriteAccess();
        ExtensibleActionSet actions = (ExtensibleActionSet) permissionMap.get(oid);
        if (actions == null)
            permissionMap.put(oid, new ExtensibleActionSet(encodedActions));
        else
            actions.addEncodedActions(encodedActions);
    }
    
    /**
     * Subclasses can call this to guard their own mutators the same way.
     */
    protected void checkWriteAccess() {
        if (readOnly)
            throw new IllegalStateException("PermissionCollection in read only state!");
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Each entry prints as [dumped OID:key:action set], repeating the key per entry, and each
        // shortcut collection follows with a shortcut: prefix.
        StringBuffer buf = new StringBuffer(64);
        buf.append("(PermissionCollection)");
        for (Iterator i = permissionMap.keySet().iterator(); i.hasNext();) {
            Object obj = i.next();
            buf.append("[");
            buf.append(ObjectIDUtils.dump((ObjectID) obj));
            buf.append(":");
            buf.append(key);
            buf.append(":");
            buf.append(permissionMap.get(obj));
            buf.append("]");
        }
        if (shortcutPermissions != null) {
            for (Iterator i = shortcutPermissions.iterator(); i.hasNext();) {
                buf.append("shortcut:");
                buf.append(i.next().toString());
            }
        }
        buf.append("(/PermissionCollection)");
        return buf.toString();
    }

}
