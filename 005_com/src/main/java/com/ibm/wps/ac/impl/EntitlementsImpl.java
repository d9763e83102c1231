package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds permissions for one ResourceType only. Every add path drops entries whose ObjectID has a
 * different type without throwing, so nothing here can mix types. ResourceTypes are compared with
 * ==, so both sides must be the same instance.
 */
public final class EntitlementsImpl extends PermissionCollectionImpl
    implements Entitlements
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";

    private ResourceType resourceType;
    /**
     * Zero-length typed array for toArray, so the result is an ActionSet[]. It has no slots, so
     * sharing it across calls and threads never lets one caller's data leak into another's.
     */
    private static final ActionSet[] ACTION_SET_ARRAY = new ActionSet[0];

    EntitlementsImpl(ResourceType resourceType)
    {
        super();
        this.resourceType = resourceType;
    }

    /**
     * Return a collection of the ObjectIDs with any rights attached
     **/
    public Collection getObjectIDs()
    {
        // Unlike the filtering overloads, this returns the map's own key set rather than a new
        // HashSet.
        return permissionMap.keySet();
    }

    /**
     * Return a collection of the ObjectIDs with the action granted
     **/
    public Collection getObjectIDs(Action action)
    {
        Set keys = permissionMap.keySet();
        // Sized to the key count, because at most every key can match.
        Set result = new HashSet(keys.size());
        Iterator i = keys.iterator();
        while (i.hasNext()) {
            ObjectID oid = (ObjectID)i.next();
            ActionSet actionSet = (ActionSet)permissionMap.get(oid);
            // Every stored value is expected to be a non-null ActionSet. Tests one right against
            // the ObjectID's whole set.
            if (actionSet.implies(action)) 
                result.add(oid);
        }
        return result;
    }

    /**
     * Return a collection of the ObjectIDs with the rights included in the actionSet
     **/
    public Collection getObjectIDs(ActionSet actionSet)
    {
        Set keys = permissionMap.keySet();
        Set result = new HashSet(keys.size());
        Iterator i = keys.iterator();
        while (i.hasNext()) {
            ObjectID oid = (ObjectID)i.next();
            ActionSet internalActionSet = (ActionSet)permissionMap.get(oid);
            // Matches only if the stored set implies every right in actionSet.
            if (internalActionSet.implies(actionSet)) 
                result.add(oid);
        }
        return result;
    }

    /**
     * Return a collection of the ObjectIDs with all rights of at least one of the actionSets
     **/
    public Collection getObjectIDs(Collection actionSets)
    {
        Set keys = permissionMap.keySet();
        Set result = new HashSet(keys.size());
        // Converted once, outside the per-key loop. An empty collection means no ObjectID can
        // match, so the result is empty.
        ActionSet[] actionSetArray = (ActionSet[])actionSets.toArray(ACTION_SET_ARRAY);

        Iterator i = keys.iterator();
        while (i.hasNext()) {
            ObjectID oid = (ObjectID)i.next();
            ActionSet internalActionSet = (ActionSet)permissionMap.get(oid);
            for (int ii = 0; ii < actionSetArray.length; ii++) {
                if (internalActionSet.implies(actionSetArray[ii])) {
                    result.add(oid);
                    // One implied set is enough, so the remaining sets are not tested for this
                    // ObjectID.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns the ResourceType to which the receiver is restricted.
     **/
    public ResourceType getResourceType()
    {
        return resourceType;
    }
    
    /** 
     * Add the Permission. If the ResourceType of the Permission does not match
     * the ResourceType of the receiver the Permission is not added.
     * 
     * @param permission 
     **/
    public void add(Permission permission)
    {
        // The cast requires a PermissionImpl; any other Permission type throws ClassCastException
        // here.
        if (((PermissionImpl)permission).getObjectID().getResourceType() == resourceType)
            super.add(permission);
    }
    
    
    /**
     * Not supported. Use add(Entitlements) instead
     * 
     * @param permissionCollection 
     * @exception UnsupportedOperationException always
     **/
    public void add(PermissionCollection permissionCollection)
    {
        // A plain PermissionCollection is not tied to one ResourceType, so accepting it could
        // break the single-type rule.
        throw new UnsupportedOperationException("Cannot add PermissionCollection to Entitlements. Use add(Entitlements) instead");
    }

    /**
     * Add all Permissions from another Entitlements. If the ResourceTypes don't match
     * nothing is added.
     * 
     * @param entitlements 
     **/
    public void add(Entitlements entitlements)
    {
        // One check covers every entry: the other Entitlements holds only its own type, so equal
        // types mean all of its entries qualify.
        if (resourceType == entitlements.getResourceType())
            super.add(entitlements);
    }

    /**
     * Add the <ObjectID, ActionSet> entry to this collection. If the ResourceType of the
     * ObjectID does not match the ResourceType of the Entitlements the entry is not added.
     * 
     * @param resourceID -the ObjectID of the entry
     * @param actionSet -an ActionSet of the entry
     */
    public void add(ObjectID resourceID, ActionSet actionSet)
    {
        if (resourceID.getResourceType() == resourceType)
            super.add(resourceID, actionSet);
    }

    /**
     * Add the <ObjectID, encodedActions> entry to this collection. If the ResourceType of the
     * ObjectID does not match the ResourceType of the Entitlements the entry is not added.
     * 
     * @param resourceID -the ObjectID of the entry
     * @param encodedActions -the encoded actions of the entry
     */
    void add(ObjectID resourceID, int encodedActions)
    {
        if (resourceType == resourceID.getResourceType())
            super.add(resourceID, encodedActions);
    }

    /**
     * Add the <ObjectID, Action[]> entry to this collection. If the ResourceType of the
     * ObjectID does not match the ResourceType of the Entitlements the entry is not added.
     * 
     * @param resourceID -the ObjectID of the entry
     * @param actions -an Array of Actions of the entry
     */
    public void add(ObjectID resourceID, Action[] actions)
    {
        if (resourceType == resourceID.getResourceType())
            super.add(resourceID, actions);
    }

    /**
     * 
     * @param objectID
     * @param action
     * @return boolean true -if the receiver implies the rights for the resource,
     *                       and false if not.
     **/
    public boolean implies(ObjectID objectID, Action action)
    {
        return super.implies(objectID, action);
    }

    /**
     * 
     * @param objectID
     * @param actions
     * @return boolean true -if the receiver implies ALL rights for the resource,
     *                       and false if not.
     **/
    public boolean implies(ObjectID objectID, Action[] actions)
    {
        return super.implies(objectID, actions);
    }
    
    /**
     * 
     * @param objectID
     * @param actionSet
     * @return boolean true -if the receiver implies ALL rights for the resource,
     *                       and false if not.
     **/
    public boolean implies(ObjectID objectID, ActionSet actionSet)
    {
        return super.implies(objectID, actionSet);
    }

    /**
     * Create and return a new Entitlements object that contains the entries from
     * the receiver, filtered by the ObjectIDs provided in the Collection. 
     * 
     * @param objectIDs A Collection of ObjectIDs or Identifiable objects.
     * @return An Entitlements object that contains entries for any of the specified resources.
     */
    Entitlements createFiltered(Collection objectIDs)
    {
        // The result has the receiver's type, and every key in permissionMap already has that
        // type, so the type filter in add never drops an entry here.
        Entitlements result = new EntitlementsImpl(this.resourceType);
        
        // Decided by the first element only. A mixed collection throws ClassCastException at the
        // later cast. An empty collection falls into the ObjectID branch and yields an empty
        // result. A null collection also goes there and fails at iterator().
        boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(objectIDs);
        Iterator i;
        Object obj;
        ObjectID oid;
        if (identifiable) {
            i = objectIDs.iterator();
            while (i.hasNext()) {
                obj = i.next();
                oid = ((Identifiable)obj).getObjectID();
                obj = permissionMap.get(oid);
                // IDs without entries in the receiver are skipped, so the result can hold fewer
                // entries than objectIDs.
                if (obj != null)
                   result.add(oid, (ActionSet)obj); 
            }
            return result;
        } else {
            i = objectIDs.iterator();
            while (i.hasNext()) {
                obj = i.next();
                oid = (ObjectID)obj;
                obj = permissionMap.get(oid);
                if (obj != null)
                   result.add(oid, (ActionSet)obj); 
            }
            return result;
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer(128);
        buf.append("(Entitlements)ResourceType: ");
        buf.append(resourceType);
        buf.append(", ");
        buf.append(super.toString());
        buf.append("(/Entitlements)");
        return buf.toString();
    }
    
    public boolean implies(ObjectID objectID, ActionSet actionSet, ActionSet remainingActionSet)
    {
        return super.implies(objectID, actionSet, remainingActionSet);
    }
}
