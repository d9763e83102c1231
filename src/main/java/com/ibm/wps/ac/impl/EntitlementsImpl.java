/*
 * Keeps, for objects of one resource type, the action set granted on each object ID, and answers
 * which IDs allow given actions. Entries live in the inherited permissionMap from ObjectID to
 * ActionSet. Each add overload except the PermissionCollection one, which always throws, checks
 * the resource type first and silently drops a mismatch before delegating to the superclass. Query
 * methods scan that map, createFiltered copies chosen entries into a new instance, and the
 * cache-handle methods turn the encoded action bits of one or several IDs into value objects whose
 * equals and hashCode can key a cache.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.internal.EntitlementsCacheHandle;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EntitlementsImpl extends PermissionCollectionImpl implements Entitlements, EntitlementsCacheHandle 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(EntitlementsImpl.class);

    private ResourceType resourceType;
    /**
     * Zero-length array passed to toArray only to fix the result type as ActionSet[]; toArray
     * allocates a right-sized array when the collection is not empty.
     */
    private static final ActionSet[] ACTION_SET_ARRAY = new ActionSet[0];
    private boolean isLogging;
    
    
    /**
     * Every add guard compares against the type given here; with a null type, the guards that call
     * resourceType.equals throw NullPointerException.
     */
    EntitlementsImpl(ResourceType resourceType)
    {
        super();
        
        this.resourceType = resourceType;
        isLogging = logger.isLogging(112);
    }
    
    public Collection getObjectIDs() 
    {
        return permissionMap.keySet();
    }
    
    /**
     * Keeps the IDs whose stored set implies the action; the HashSet is sized for the case where
     * all keys match, and an empty map gives an empty result.
     */
    public Collection getObjectIDs(final Action action)
    {
        Set keys = permissionMap.keySet();
        Set result = new HashSet(keys.size());
        for (Iterator i = keys.iterator(); i.hasNext(); )
        {
            ObjectID oid = (ObjectID)i.next();
            
            ActionSet actionSet = (ActionSet)permissionMap.get(oid);
            if (actionSet.implies(action))
            {
                result.add(oid);
            }
        }
        
        return result;
    }

    /**
     * Same scan as the single-action overload, but an ID qualifies only when its stored set
     * implies the requested set.
     */
    public Collection getObjectIDs(final ActionSet actionSet)
    {
        Set keys = permissionMap.keySet();
        Set result = new HashSet(keys.size());
        for (Iterator i = keys.iterator(); i.hasNext(); )
        {
            ObjectID oid = (ObjectID)i.next();
            
            ActionSet internalActionSet = (ActionSet)permissionMap.get(oid);
            if (internalActionSet.implies(actionSet))
            {
                result.add(oid);
            }
        }
        
        return result;
    }
    
    /**
     * An ID qualifies when its stored set implies at least one given set; with sets X and Y, an ID
     * whose set implies only Y is added on the second inner pass, and an empty collection yields
     * no IDs.
     */
    public Collection getObjectIDs(final Collection actionSets)
    {
        Set keys = permissionMap.keySet();
        Set result = new HashSet(keys.size());
        // Converted once before the scan; an element that is not an ActionSet makes toArray throw
        // ArrayStoreException.
        ActionSet[] actionSetArray = (ActionSet[])actionSets.toArray(ACTION_SET_ARRAY);
        for (Iterator i = keys.iterator(); i.hasNext(); )
        {
            ObjectID oid = (ObjectID)i.next();
            
            ActionSet internalActionSet = (ActionSet)permissionMap.get(oid);
            
            for (int ii=0; ii < actionSetArray.length; ii++)
            {
                if (internalActionSet.implies(actionSetArray[ii]))
                {
                    result.add(oid);
                    // The ID is already in the result, so the remaining sets need not be tested.
                    break;
                }
            }
        }
        
        return result;
    }    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.Entitlements#getResourceType()
     */
    public ResourceType getResourceType() 
    {
        return resourceType;
    }
    
    
    /**
     * Add the Permission to this Entitlements. The Permission will be ignored if it is
     * not the same ResourceType as this Entitlements
     */
    public void add(Permission permission)
    {
        // The cast makes a Permission of any other class throw ClassCastException; one of a
        // different resource type is dropped without notice.
        if (((PermissionImpl)permission).getObjectID().getResourceType().equals(resourceType))
        {
            super.add(permission);
        }
    }


    public void add(PermissionCollection permissionCollection)
    {
        // Always throws, so entries arrive only through overloads with a resource-type check;
        // callers must use add(Entitlements).
        throw new UnsupportedOperationException("Cannot add PermissionCollection to Entitlements. Use add(Entitlements) instead");
    }


    /**
     * Add the Entitlements to this Entitlements. If the given Entitlements has a different 
     * ResourceType it is ignored.
     */
    public void add(Entitlements entitlements)
    {
        // A different type drops the whole argument at once rather than filtering its entries one
        // by one.
        if (this.resourceType.equals(entitlements.getResourceType()))
        {
            super.add(entitlements);
        }
    }
    
    
    public boolean isEmpty()
    {
        return permissionMap.isEmpty();
    }

    /**
     * Adds the given entitlements to these and returns these.
     */
    public Entitlements mergeEntitlements(Entitlements entitlements)
    {
        // Returns this same mutated instance so calls can be chained; a mismatched argument leaves
        // it unchanged.
        add(entitlements);
        return this;
    }

    public void add(Entitlements entitlements, Set objectIDFilter)
    {
        if (this.resourceType.equals(entitlements.getResourceType()))
        {
            super.add(entitlements, objectIDFilter);
        }
    }
    
    
    public void add(ObjectID resourceID, ActionSet actionSet) 
    {
        if (resourceID.getResourceType().equals(this.resourceType))
        {
            super.add (resourceID, actionSet);
        }
    }
    
    void add(ObjectID resourceID, long encodedActions) 
    {
        if (this.resourceType.equals(resourceID.getResourceType()))
        {
            super.add (resourceID, encodedActions);
        }            
    }
    
    public void add(ObjectID resourceID, Action[] actions)
    {
        if (this.resourceType.equals(resourceID.getResourceType()))
        {
            super.add (resourceID, actions);
        }
    }    
        
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.Entitlements#implies(com.ibm.portal.ObjectID, com.ibm.wps.ac.Action)
     */
    public boolean implies(ObjectID objectID, Action action) {
        return super.implies(objectID, action);
    }
    
       
    public boolean implies(ObjectID objectID, Action[] actions) {
        return super.implies(objectID, actions);
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.Entitlements#implies(com.ibm.portal.ObjectID, com.ibm.wps.ac.ActionSet)
     */
    public boolean implies(ObjectID objectID, ActionSet actionSet) {
        return super.implies(objectID, actionSet);
    }
    
    
    
    /**
     * Builds a new instance of the same type holding only the entries whose IDs are named in
     * objects; IDs with no entry here are skipped, and an empty collection gives empty
     * entitlements.
     */
    Entitlements createFiltered(final Collection objects)
    {
        Entitlements result = new EntitlementsImpl(resourceType);
        
        ObjectID oid;
        Object obj;

        // Decided once for the whole collection, so each element is then cast without a
        // per-element check and must fit the chosen kind.
        final boolean identifiable = IdentifiableHelper.isCollectionOfIdentifiableObjects(objects);
        
        if (identifiable)
        {
            for (Iterator i = objects.iterator(); i.hasNext();)
            {
                obj = i.next();
                oid = ((Identifiable)obj).getObjectID();
                obj = permissionMap.get(oid);
                if (obj != null)
                {
                    result.add(oid, (ActionSet)obj);
                }
            }
        }
        else
        {
            for (Iterator i = objects.iterator(); i.hasNext();)
            {
                obj = i.next();
                oid = (ObjectID)obj;
                obj = permissionMap.get(oid);
                if (obj != null)
                {
                    result.add(oid, (ActionSet)obj);
                }
            }
        }
        
        return result;
    }    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.impl.PermissionCollectionImpl#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(128);
        buf.append("(Entitlements)ResourceType: ");
        buf.append(this.resourceType);
        buf.append(", ");
        buf.append(super.toString());
        buf.append("(/Entitlements)");
        return buf.toString();
    }


    public boolean implies(ObjectID objectID, ActionSet actionSet, ActionSet remainingActionSet)
    {
        return super.implies(objectID, actionSet, remainingActionSet);
    }

    public boolean implies(ObjectID objectID, long desiredActionMask)
    {
        return implies(objectID, new ActionSetImpl(desiredActionMask));
    }

    public boolean implies(ObjectID objectID, long desiredActionMask, ActionSet remainingActionSet)
    {
        return implies(objectID, new ActionSetImpl(desiredActionMask), remainingActionSet);
    }

    // Cache handle built from the encoded actions of a list of object IDs
    private static final class ListHandle
    {
        /**
         * One encoded-action value per requested ID, in list order; 0 stands for an ID with no
         * entry.
         */
        public long[] valArray;
        /**
         * XOR of the low and high 32 bits of every value; order does not affect it, but equals
         * compares positions, so [a, b] and [b, a] share a hash yet differ.
         */
        private int hashCodeVal = 0;
        
        public ListHandle(List objectIDs, Map permissionMap)
        {
            valArray = new long[objectIDs.size()];
            for (int i=0;i<valArray.length;i++)
            {
                ActionSetImpl asi = (ActionSetImpl) permissionMap.get(objectIDs.get(i));
                if (asi == null)
                {
                    // A missing ID and an ID whose encoded actions are 0 give the same slot value,
                    // and neither changes the hash.
                    valArray[i] = 0;
                }
                else
                {
                    valArray[i] = asi.getEncodedActions();
                    // For 0x0000000300000005 the low half 5 and high half 3 give 5 ^ 3 = 6, XORed
                    // into the hash; equal values cancel, so [5, 5] hashes to 0 like an empty
                    // list.
                    hashCodeVal = hashCodeVal ^ (int)valArray[i] ^ (int)(valArray[i] >> 32);
                }
            }
        }

        /**
         * Equal only to another ListHandle with the same length and the same value at each
         * position.
         */
        public boolean equals(Object arg0)
        {
            if (!(arg0 instanceof ListHandle))
            {
                return false;
            }
            ListHandle other = (ListHandle)arg0;
            if (other.valArray == null)
            {
                return this.valArray == null;
            }
            if (this.valArray.length != other.valArray.length)
            {
                return false;
            }
            for (int i=0;i<this.valArray.length;i++)
            {
                if (this.valArray[i] != other.valArray[i])
                {
                    return false;
                }
            }
            return true;
        }

        public int hashCode()
        {
            return hashCodeVal;
        }
        
        public String toString()
        {
            StringBuffer res = new StringBuffer(128);
            for (int i=0; i<valArray.length; i++)
            {
                res.append(valArray[i]);
                if (i+1 < valArray.length)
                {
                    res.append(", ");                    
                }
            }
            
            return res.toString();            
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.EntitlementsCacheHandle#getEntitlementsCacheHandle(java.util.List)
     */
    public Object getEntitlementsCacheHandle(List objectIDs)
    {
        if (objectIDs == null)
        {
            throw new IllegalArgumentException("ojbectIDs must not be null");
        }
        
        // a single item needs no list handle
        //
        if (objectIDs.size()==1)
        {
            // Returns the same Long as the single-ID overload, so a one-element list and its lone
            // ID yield equal handles.
            return getEntitlementsCacheHandle((ObjectID)objectIDs.get(0));
        }
        
        // The handle copies the encoded values at this moment, so later adds do not alter it; an
        // empty list gives an empty array with hash 0.
        return new ListHandle(objectIDs, permissionMap);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.internal.EntitlementsCacheHandle#getEntitlementsCacheHandle(com.ibm.portal.ObjectID)
     */
    public Object getEntitlementsCacheHandle(ObjectID objectID)
    {
        if (objectID == null)
        {
            throw new IllegalArgumentException("ojbectID must not be null");
        }

        // Stored values must be ActionSetImpl or the cast throws ClassCastException.
        ActionSetImpl asi = (ActionSetImpl) permissionMap.get(objectID);
        if (asi == null)
        {
            // An ID with no entry maps to 0, the same as one stored with no actions; Long compares
            // by value, so handles from different instances with equal bits are equal.
            return new Long(0);
        }
        return new Long(asi.getEncodedActions());
    }
}
