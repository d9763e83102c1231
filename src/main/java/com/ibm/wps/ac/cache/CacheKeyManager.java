package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.impl.SuperType;

/**
 * This class is used to obtain objects that are utilized as cache keys to 
 * look up cached objects.  The objects are created once per thread and then
 * their state set via setData() and used for lookups.  
 *
 */
public class CacheKeyManager {

	private static final String COPYRIGHT ="Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
   
	/**
	 * Each ThreadLocal holds one reusable key of a single kind per thread and is set only by its
	 * own getter, so the casts below hold. Keys of different kinds can be used together; two keys
	 * of the same kind cannot.
	 */
	private static final ThreadLocal masterPrincipalResourceTypeKey
		= new ThreadLocal();	
	private static final ThreadLocal masterPrincipalResourceTypesKey
		= new ThreadLocal();	
	private static final ThreadLocal masterChildEntsKey
		= new ThreadLocal();	
	private static final ThreadLocal masterChildResKey
		= new ThreadLocal();	
	/**
	 * Holds PrincipalObjectIDResourceTypeKey objects.
	 */
	private static final ThreadLocal masterResourcePrincipalTypeRolesKey
		= new ThreadLocal();	
	/**
	 * Holds PrincipalObjectIDKey objects.
	 */
	private static final ThreadLocal masterSingleEntsKey
		= new ThreadLocal();	
	private static final ThreadLocal masterHasOwnershipKey
		= new ThreadLocal();	
	private static final ThreadLocal masterHasRolesKey
		= new ThreadLocal();	
		

	/**
	 * Gets a <code>HasOwnershipKey</code>.  If the <code>HasOwnershipKey</code>
	 * exists in this thread then it is just updated otherwise it is created
	 * with the given data.  This object could then be used to look up in various caches
	 * without having to create a new object.
	 * CAUTION: only 1 of these can be used in this thread at a time, since the key will
	 * be modified each time you obtain one of these key.  It should not be put into a
	 * cache as a key since this could have undesired effects if it is modified.
	 * @param principalID
	 * @param type
	 * @return HasOwnershipKey
	 */
	public static HasOwnershipKey getHasOwnershipKey(ObjectID principalID, ResourceType type) {
		// The first call on a thread allocates. Later calls only overwrite the fields and the
		// cached hash of that same object, so a key obtained earlier from this method changes
		// under its holder.
		HasOwnershipKey tempPrtk = (HasOwnershipKey) masterHasOwnershipKey.get();
		if (tempPrtk == null) {
			tempPrtk = new HasOwnershipKey(principalID, type);
			masterHasOwnershipKey.set(tempPrtk);
		} else {
			tempPrtk.setData(principalID, type);						
		}
		// For lookups only. Storing this object as a cache entry key would let a later call change
		// its hash while it sits in the cache, leaving the entry unreachable.
		return tempPrtk;
	}

	/**
	 * Gets a <code>PrincipalResourceTypeKey</code>.  If the <code>PrincipalResourceTypeKey</code>
	 * exists in this thread then it is just updated otherwise it is created
	 * with the given data.  This object could then be used to look up in various caches
	 * without having to create a new object.
	 * CAUTION: only 1 of these can be used in this thread at a time, since the key will
	 * be modified each time you obtain one of these key.  It should not be put into a
	 * cache as a key since this could have undesired effects if it is modified.
	 * @param principalID
	 * @param type
	 * @return PrincipalResourceTypeKey
	 */
	public static PrincipalResourceTypeKey getPrincipalResourceTypeKey(ObjectID principalID, ResourceType type) {
		PrincipalResourceTypeKey tempPrtk = (PrincipalResourceTypeKey) masterPrincipalResourceTypeKey.get();
		if (tempPrtk == null) {
			tempPrtk = new PrincipalResourceTypeKey(principalID, type);
			masterPrincipalResourceTypeKey.set(tempPrtk);
		} else {
			tempPrtk.setData(principalID, type);						
		}
		return tempPrtk;
	}

	/**
	 * This is similar to <code>getPrincipalResourceTypeKey</code> but used for arrays
	 * of <code>ResourceTypes</code>.
	 * @param principalID
	 * @param supertype
	 * @return PrincipalResourceTypesKey
	 */
	public static PrincipalResourceTypesKey getPrincipalResourceTypesKey(ObjectID principalID, SuperType supertype) {
		PrincipalResourceTypesKey tempPrtsk = (PrincipalResourceTypesKey) masterPrincipalResourceTypesKey.get();
		if (tempPrtsk == null) {
			tempPrtsk = new PrincipalResourceTypesKey(principalID, supertype);
			masterPrincipalResourceTypesKey.set(tempPrtsk);
		} else {
			tempPrtsk.setData(principalID, supertype);						
		}
		return tempPrtsk;
	}

	/**
	 * This is similar to <code>getPrincipalResourceTypeKey</code> but used for arrays
	 * of <code>ResourceTypes</code> and RoleNames.
	 * @param principalID
	 * @param supertype
	 * @return HasRolesKey
	 */
	public static HasRolesKey getHasRolesKey(ObjectID principalID, SuperType supertype) {
		// A null supertype makes HasRolesKey throw IllegalArgumentException. On the reuse path the
		// key's principalID has already been replaced by then.
		HasRolesKey tempPrtsk = (HasRolesKey) masterHasRolesKey.get();
		if (tempPrtsk == null) {
			tempPrtsk = new HasRolesKey(principalID, supertype);
			masterHasRolesKey.set(tempPrtsk);
		} else {
			tempPrtsk.setData(principalID, supertype);						
		}
		return tempPrtsk;
	}


	/**
	 * parentID may be null here. The key then matches only other keys with a null parent.
	 */
	public static ChildEntitlementsCacheKey getChildEntitlementsKey(ObjectID principalID, ResourceType resourceType, ObjectID parentID){
		ChildEntitlementsCacheKey tempPrtsk = (ChildEntitlementsCacheKey) masterChildEntsKey.get();
		if (tempPrtsk == null) {
			tempPrtsk = new ChildEntitlementsCacheKey(principalID, resourceType,parentID);
			masterChildEntsKey.set(tempPrtsk);
		} else {
			tempPrtsk.setData(principalID, resourceType,parentID);
		}
		return tempPrtsk;		
	}
	/**
	 * parentID must not be null: ChildResourcesCacheKey hashes it in setData and would throw
	 * NullPointerException.
	 */
	public static ChildResourcesCacheKey getChildResourcesKey(ResourceType resourceType, ObjectID parentID){
		ChildResourcesCacheKey tempPrtsk = (ChildResourcesCacheKey) masterChildResKey.get();
		if (tempPrtsk == null) {
			tempPrtsk = new ChildResourcesCacheKey(resourceType,parentID);
			masterChildResKey.set(tempPrtsk);
		} else {
			tempPrtsk.setData(resourceType, parentID);
		}
		return tempPrtsk;		
	}
	/**
	 * Each call overwrites the single key returned by the previous call on this thread.
	 */
	public static PrincipalObjectIDResourceTypeKey getPrincipalObjectIDResourceTypeKey(ObjectID principalID, ObjectID resourceID,ResourceType resourceType) {
		PrincipalObjectIDResourceTypeKey tempPrtsk = (PrincipalObjectIDResourceTypeKey) masterResourcePrincipalTypeRolesKey.get();
		if (tempPrtsk == null) {
			tempPrtsk = new PrincipalObjectIDResourceTypeKey(principalID, resourceID,resourceType);
			masterResourcePrincipalTypeRolesKey.set(tempPrtsk);
		} else {
			tempPrtsk.setData(principalID, resourceID,resourceType);						
		}
		return tempPrtsk;
	}
	public static PrincipalObjectIDKey getPrincipalObjectIDKey(ObjectID principalID, ObjectID resourceID) {
		PrincipalObjectIDKey tempPrtsk = (PrincipalObjectIDKey) masterSingleEntsKey.get();
		if (tempPrtsk == null) {
			tempPrtsk = new PrincipalObjectIDKey(principalID, resourceID);
			masterSingleEntsKey.set(tempPrtsk);
		} else {
			tempPrtsk.setData(principalID, resourceID);						
		}
		return tempPrtsk;
	}
}
