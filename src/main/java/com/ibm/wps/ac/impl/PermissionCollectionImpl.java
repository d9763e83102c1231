package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class implements the PermissionCollection interface.
 * 
 * See the class description for PermissionImpl for more information about permissions. The
 * permission collection stores a HashMap with the resource ID as the key and an ActionSet as the
 * entry value. Optionally it also holds a list of shortcut permission collections.
 * 
 * - implies(PermissionCollection p) - This method is used to test whether the given
 * PermissionCollection (i.e., set of permissions) is a subset of this PermissionCollection.
 * 
 * - add(...) - The actions are encoded as a bit mask; adding performs a logical OR of the new
 * actions with the actions already stored for the resource.
 */
public class PermissionCollectionImpl implements PermissionCollection {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	// will hold the permissions in an internal hashmap
	protected HashMap permissionMap;
	private boolean readOnly = false;
	private int hashValue = 0;
	// will hold any shortcut permissions in the list
	private List shortcutPermissions = null; // no such collection initialized to start with
	private PermissionCollectionKey key; // should always have an instance ...
	
	private static ActionSetRuntimeRegistry actionSetRuntimeRegistry = null;

	private static final Logger logger = LogManager.getLogManager().getLogger(PermissionCollectionImpl.class);

	/**
	 * constructor, creates a new empty PermissionCollection
	 */
	PermissionCollectionImpl() {
		// with the expectation to add ~24 entries and a load of the backing map of
		// 66% this will be resized typically not more than once.
		permissionMap = new HashMap(24, 0.66f);
		// Without an explicit key, the collection starts as UNSPECIFIED, so key is never null
		// here.
		key = PermissionCollectionKey.UNSPECIFIED;
	}

	/**
	 * constructor, creates a new empty PermissionCollection
	 */
	PermissionCollectionImpl(PermissionCollectionKey key) {
		// with the expectation to add ~24 entries and a load of the backing map of
		// 66% this will be resized typically not more than once.
		permissionMap = new HashMap(24, 0.66f);
		this.key = key;
	}

	/**
	 * implements the PermissionCollection.implies(Permission p) method
	 * 
	 * @param permission the permission to check
	 *  
	 */
	public boolean implies(Permission permission) {
		// Only PermissionImpl is accepted. Any other Permission implementation throws
		// ClassCastException.
		PermissionImpl pi = (PermissionImpl) permission;

		ObjectID oid = pi.getObjectID();
		// will lookup the entry in the hashmap referenced by the objectID.
		ActionSetImpl actionSet = (ActionSetImpl) permissionMap.get(oid); // looking up
		// when there is no entry in the map it is enough to say that another
		// permissions does not imply what we got
		if (actionSet == null) {
			// A resource without an entry implies nothing, whatever actions are asked for.
			return false;
		}
		// finally performs an internal comparison between the encoded actions on each side
		return actionSet.implies(pi.getEncodedAction());
	}

	/**
	 * implements the PermissionCollection.implies(PermissionCollection permissionCollection) method
	 * 
	 * @param permissionCollection the permission collection to check
	 *  
	 */
	public boolean implies(PermissionCollection permissionCollection) {
		// TODO: check if casting is okay
		Map otherPermissionMap = ((PermissionCollectionImpl) permissionCollection).getPermissionMap();
		// loop the other hashmap and check every occurence
		// we quit whenever ONE element of the other collection is not contained in
		// this one
		boolean result = false;
		// An empty other collection is implied, because nothing in it is missing. The first
		// resource that is absent or lacks actions ends the loop with false.
		for (Iterator i = otherPermissionMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			ObjectID oid = (ObjectID) entry.getKey();
			ActionSet actionSet = (ActionSet) entry.getValue();
			// will lookup the entry in the hashmap referenced by the objectID.
			ActionSet internalActionSet = (ActionSet) permissionMap.get(oid); // looking up
			// when there is no entry in the map it is enough to say that another
			// permissions does not imply what we got
			if (internalActionSet == null) {
				return false;
			}
			// perform an internal implies with the received action set
			if (!internalActionSet.implies(actionSet)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tests if this <code>PermissionCollection</code> implies the specified <tt>resourceID</tt>
	 * with the specified <tt>action</tt>.
	 * 
	 * @param resourceID to check implication for
	 * @param action for which has to be checked within this action set
	 */
	boolean implies(ObjectID resourceID, Action action) {
		ActionSet actionSet = (ActionSet) permissionMap.get(resourceID);
		if (actionSet == null) {
			return false;
		}
		return actionSet.implies(action);
	}

	/**
	 * Tests if this <code>PermissionCollection</code> implies the specified <tt>resourceID</tt>
	 * with the given <tt>actions</tt>.
	 * 
	 * @param resourceID to check implication for
	 * @param actions is an array of actions for which has to be checked within this action set
	 */
	boolean implies(ObjectID resourceID, Action[] actions) {
		ActionSet actionSet = (ActionSet) permissionMap.get(resourceID);
		if (actionSet == null) {
			return false;
		}
		// An empty action array is implied as long as the resource has an entry.
		for (int i = 0; i < actions.length; i++)
			if (!actionSet.implies(actions[i]))
				return false;
		return true;
	}

	/**
	 * Tests if this <code>PermissionCollection</code> implies the specified <tt>actionSet</tt> on
	 * the resource specified by the <tt>resourceID</tt>.
	 * 
	 * @param resourceID to check implication for
	 * @param actionSet for which has to be checked within the given actionSet
	 */
	boolean implies(ObjectID resourceID, ActionSet actionSet) {
		// will lookup the entry in the hashmap referenced by the resourceID.
		ActionSet internalActionSet = (ActionSet) permissionMap.get(resourceID);
		// when there is no entry in the map it is enough to say that another
		// permissions does not imply what we got
		if (internalActionSet == null) {
			return false;
		}
		// perform an internal implies with the received action set
		return internalActionSet.implies(actionSet);
	}

	/**
	 * Tests if this <code>PermissionCollection</code> implies the specified <tt>actionSet</tt> on
	 * the resource specified by the <tt>resourceID</tt>. If this PermissionCollection implies
	 * <tt>resourceID</tt> but only partial for actions from <tt>toImply</tt>, then it is possible
	 * to get an ActionSet with the remaining actions from <tt>toImply</tt>. These can be used as a
	 * new <tt>toImply</tt> ActionSet when calling this method again for other permissions.
	 * 
	 * @param resourceID to check implication for
	 * @param toImply the action set of needed permissions. Could be a subset of the permissions set
	 *        at this collection
	 * @param remain this may hold the remaining permissions of <tt>toImply</tt>, which are not in
	 *        this collection for <tt>resourceID</tt>. May be null
	 */
	boolean implies(ObjectID resourceID, ActionSet toImply, ActionSet remain) {
		// will lookup the entry in the hashmap referenced by the objectID.
		ActionSet internalActionSet = (ActionSet) permissionMap.get(resourceID);
		// when there is no entry in the map no action is implied
		if (internalActionSet == null) {
			// With no entry here, nothing of toImply is covered, so all of it remains.
			if (remain != null)
				((ActionSetImpl) remain).setEncodedActions(((ActionSetImpl) toImply).getEncodedActions());
			return false;
		}
		// perform an internal implies with the received action set returning
		// remaining actions into remain
		return ((ActionSetImpl) internalActionSet).implies(toImply, remain);
	}

	/**
	 * adds a permission to this collection
	 * 
	 * @param permission to add, must be a PermissionImpl
	 */
	public void add(Permission permission) {
		// perform the cast from the interface to the internal implementation
		PermissionImpl pi = (PermissionImpl) permission;
		ObjectID oid = pi.getObjectID(); // TODO: should make a joint of usage as we do with
		// resourceID in the ActionSet.implies ...
		putActions(oid, pi.getEncodedAction());
	}

	/**
	 * adds all permissions from permissionCollection to this collection
	 * 
	 * @param permissionCollection the permissionCollection of Permissions to add
	 *  
	 */
	public void add(PermissionCollection permissionCollection) {

		// perform the cast from the interface to the internal implementation
		Map otherPermissionMap = ((PermissionCollectionImpl) permissionCollection).getPermissionMap();
		// We are sure that the PermissionCollectionEntries are for every objectID
		// unique! Else a bug when constructing the coll !!!!
		for (Iterator i = otherPermissionMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			ObjectID oid = (ObjectID) entry.getKey();
			ActionSetImpl actionSet = (ActionSetImpl) entry.getValue();
			putActions(oid, actionSet);
		}
	}

	/**
	 * adds all permissions from permissionCollection that have the resourceID included on the
	 * objectIDFilter Set.
	 * 
	 * @param permissionCollection the permissionCollection of Permissions to add
	 * @param objectIDFilter Set of resourceIDs
	 *  
	 */
	public void add(PermissionCollection permissionCollection, Set objectIDFilter) {

		// perform the cast from the interface to the internal implementation
		Map otherPermissionMap = ((PermissionCollectionImpl) permissionCollection).getPermissionMap();

		int mapSize = otherPermissionMap.size();
		int filterSize = objectIDFilter.size();
		// no elements to add or filter empty, nothing to do
		if (mapSize == 0 || filterSize == 0)
			return;
		// check whether its more effective to iterate for the filter elements from
		// the filterSet or from the permission map.
		if (mapSize < filterSize) {
			// add from the given permission collection, because we have more objectIDs
			// to filter on
			for (Iterator i = otherPermissionMap.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				ObjectID oid = (ObjectID) entry.getKey();
				if (objectIDFilter.contains(oid)) {
					ActionSetImpl actionSet = (ActionSetImpl) entry.getValue();
					putActions(oid, actionSet);
				}
			}
		}
		else {
			// add from the potential permission subset given by objectIDFilter
			for (Iterator i = objectIDFilter.iterator(); i.hasNext();) {
				ObjectID oid = (ObjectID) i.next();
				ActionSetImpl actionSet = (ActionSetImpl) otherPermissionMap.get(oid);
				if (actionSet != null)
					// so we found the objectID in the entities and will put the additionally
					// action on them
					putActions(oid, actionSet);
			}
		}
	}

	/**
	 * add the action set to the collection
	 * 
	 * @param resourceID that belongs to an entity that has a collection of action set with it
	 * @param actionSet to be used for the PermissionCollection
	 */
	public void add(ObjectID resourceID, ActionSet actionSet) {
		ActionSetImpl asi = (ActionSetImpl) actionSet;
		// An empty set would only create an entry without actions, so it is skipped.
		if (asi.isEmpty()) // no encodedActions set, nothing to add
			return;

		// will put the action to the permissionMap
		putActions(resourceID, asi);
	}

	/**
	 * internally used method to add a permission to the PC
	 * 
	 * @param encodedActions the bits set for the resourceID
	 */
	void add(ObjectID resourceID, long encodedActions) {
		// Zero means no actions. Skipping it keeps resources with no bits from getting an entry.
		if (encodedActions == 0)
			return;
		// will put the action to the permissionMap
		putActions(resourceID, encodedActions);
	}

	/**
	 * add actions to a single resource
	 */
	public void add(ObjectID resourceID, Action[] actions) {
		// we really have to do them all now
		for (int i = 0; i < actions.length; i++)
			putActions(resourceID, ((ActionImpl) actions[i]).getEncoded());
	}

	/**
	 * @param key the key to set
	 */
	void setKey(PermissionCollectionKey key) {
		// Unlike the other writers, a read-only collection silently ignores a new key instead of
		// throwing.
		if (readOnly) {
			if (logger.isLogging(112)) {
				logger.text(112, "setKey",
					"object is read only. discarding info");
			}
			return;
		}
		this.key = key;
	}

	/**
	 * adds shortcut permissions to this permission collection.
	 * 
	 * @param shortcutPermissions shortcut permission collection
	 */
	void addShortcutPermissions(PermissionCollection shortcutPermissions) {
		checkWriteAccess();
		// The list is created on first use, so getShortcutPermissions returns null until something
		// is added.
		if (this.shortcutPermissions == null) {
			// we will typically need only one shortcut permission but I wouldn't want anyone
			// to start assuming that a size of one was just enough and so I initialize with 4
			this.shortcutPermissions = new ArrayList(4);
		}
		// OK we must add this to the list
		this.shortcutPermissions.add(shortcutPermissions);
	}

	/**
	 * Sets this object into read only mode. When in read only mode any attempt to modify the
	 * PermissionCollection will result in an IllegalStateException being thrown.
	 */
	public void setReadOnly() {
		// Nothing in this class clears the flag again, so read-only is permanent for this
		// instance.
		readOnly = true;
	}
	
	public void clear() {
		checkWriteAccess();
		permissionMap.clear();
		// The key is kept, while the shortcuts are dropped and the hash is marked for
		// recomputation.
		shortcutPermissions = null;
		hashValue = 0;
	}

	/**
	 * @return the permissionMap for internal information retrieval
	 */
	Map getPermissionMap() {
		// This is the live map, not a copy. Writes through it skip the read-only check and leave a
		// stale cached hash.
		return permissionMap;
	}

	/**
	 * Gets a List of shortcut permissions.
	 * 
	 * @return List of PermissionCollections which hold shortcut information. May be null if no 
	 *         shortcut permissions are existing!
	 */
	List getShortcutPermissions() {
		return shortcutPermissions;
	}
	
	/**
	 * will put the actions of the given long parameter into the permission map associated with the given objectID.
	 * The actions are combined like so: newActions == 01100010
	 * encodedActions/actionSet == 11010101 
	 * |                           01100010
	 * new actions                 11110111
	 * 
	 * @param oid
	 * @param encodedActions
	 */
	private void putActions(ObjectID oid, long encodedActions) {
		// Every write path ends here, so a read-only collection throws before the map is touched.
		// Callers that return early on an empty set, a zero encoding or an empty action array
		// never reach this check, so those calls do not throw when read-only.
		checkWriteAccess();
		ActionSetImpl actions = (ActionSetImpl) permissionMap.get(oid);
		if (actions == null) {
			permissionMap.put(oid, getActionSet(encodedActions, null));
		}
		else {
			// The old set is passed so the registry may reuse it. The result is stored again
			// because it may be a different instance. For example, stored 0b0110 | added 0b0011
			// gives 0b0111. Bits are only ever added, never removed.
			actions = getActionSet(actions.getEncodedActions() | encodedActions, actions);
			permissionMap.put(oid, actions);
		}
		// Every change must clear the cached hash, or hashCode would return a value computed from
		// the old contents.
		hashValue = 0; // need to recalculate the hashValue in a change case ...
	}

	/**
	 * will put the actions of an actionSet into the permission map associated with the given objectID.
	 * @param oid
	 * @param actionsToAdd
	 */
	private void putActions(ObjectID oid, ActionSetImpl actionsToAdd) {
		checkWriteAccess();
		ActionSetImpl actions = (ActionSetImpl) permissionMap.get(oid);
		if (actions == null) {
			permissionMap.put(oid, getActionSet(actionsToAdd.getEncodedActions(), null));
		}
		else {
			actions = getActionSet(actions.getEncodedActions() | actionsToAdd.getEncodedActions(), actions);
			permissionMap.put(oid, actions);
		}
		hashValue = 0; // need to recalculate the hashValue in a change case ...
	}

	/**
	 * internal method to perform the hash to calculate the hash value
	 * 
	 * @return the hash value for the method
	 */
	private int computeHashValue() {
		int result = 0;

		if (permissionMap == null)
			return 0;

		for (Iterator i = permissionMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			ObjectID id = (ObjectID) entry.getKey();
			// XOR is order-independent, so the result does not depend on the map's iteration
			// order. Equal collections hash alike.
			result ^= id.hashCode();
			ActionSetImpl asi = (ActionSetImpl) entry.getValue();
			if (asi == null)
				continue;
			// add the encodedActions of the actionSet
			long encodedActions = asi.getEncodedActions();
			// Folds the 64-bit encoding into an int by XOR of its low and high halves. For
			// example, 0x0000000100000002 gives 1 ^ 2 = 3. Only the low 32 bits of the shifted
			// value survive the cast, so the sign of the shift does not matter.
			result ^= ((int) encodedActions) ^ ((int) (encodedActions >> 32));
		}
		return result;
	}

	/**
	 * performed to check for write accesses to this object. Throws an IllegalStateException
	 * when the object is in read only mode.
	 */
	protected void checkWriteAccess() {
		if (readOnly) {
			if (logger.isLogging(112)) {
				logger.text(112, "checkWriteAccess",
					"object is read only. Throwing IllegalStateException");
			}
			throw new IllegalStateException("PermissionCollection in read only state!");
		}
	}

	/*
	 * a convenience method to create ActionSet
	 * 
	 */
	private ActionSetImpl getActionSet(long newEncoding, ActionSetImpl oldActionSet) {
		// Until setPACEnvironment has run, every set is a plain ExtensibleActionSet and the old
		// set is ignored.
		if (actionSetRuntimeRegistry == null)
		{
			if (logger.isLogging(112)) {
				logger.text(112, "getActionSet",
						"actionSetRuntimeRegistry not yet available ....");
			}
			return new ExtensibleActionSet(newEncoding);
		}
		return actionSetRuntimeRegistry.getActionSet(newEncoding, oldActionSet);
	}

	/**
	 * tells this class in which environment it should run
	 * 
	 * @param env
	 */
	public static void setPACEnvironment(PACEnvironment env)
	{
		// The registry is static, so all instances share it. Each call replaces it for later
		// additions.
		actionSetRuntimeRegistry = new ActionSetRuntimeRegistry(env);
		actionSetRuntimeRegistry.init();
	}

	/**
	 * @return returns the string representation of the collection
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(64);
		
		buf.append("(PermissionCollection)");

		for (Iterator i = permissionMap.keySet().iterator(); i.hasNext();) {
			Object obj = i.next();
			buf.append("[");
			buf.append(ObjectIDUtils.dump((ObjectID) obj));
			buf.append(":");
			// The same collection key is printed with every resource entry.
			buf.append(key);
			buf.append(":");
			buf.append(permissionMap.get(obj));
			buf.append("]");
		}
		if (shortcutPermissions != null)
		{
			Iterator i1 = shortcutPermissions.iterator();
			while (i1.hasNext())
			{
				buf.append("shortcut:");
				buf.append(i1.next().toString());
			}
		}
		buf.append("(/PermissionCollection)");
		return buf.toString();
	}

	/**
	 * implements the hashCode for the object to enable to use this object as a key in the HashMaps
	 */
	public int hashCode() {
		// Zero doubles as "not yet computed". A collection whose real hash is 0 is therefore
		// recomputed on every call. An empty map hashes to 0.
		if (0 == hashValue)
			hashValue = computeHashValue();
		return hashValue;
	}

	/**
	 * implements the equals method for the object along with the hashCode method
	 * to enable to use this object as a key in the HashMaps
	 */
	public boolean equals(Object obj) {
		// TODO: as we seldom compare PermissionCollection objects maybe it is not worth the effort, but
		// if that changes it might be worthwhile to optimize the compare be examining the Collection 
		// objects.
		try {
			if (obj == null)
				return false;
			PermissionCollection other = (PermissionCollection) obj;
			// Equality is mutual implication: each collection must hold every resource of the
			// other with at least its actions. A collection of another class makes the cast throw,
			// and that is caught as false. The key and the shortcut permissions take no part in
			// equality.
			return other.implies(this) && this.implies(other);
		} catch (ClassCastException e) {
			return false;
		}
	}

}
