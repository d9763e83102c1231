/*
 * Represents a group principal whose direct member list is loaded lazily from the PUMA service and
 * then edited in memory. loadCache fills memberCache once and resets the lists of pending
 * additions and removals. add and remove keep those three lists consistent with each other and set
 * membershipChanged. The nested, sub-group and group lookups each keep their own lazily filled
 * list, and invalidateCache clears every list. get and put call GroupManager.fetch to complete a
 * partly loaded attribute set before delegating to Principal, while getUserDescriptor creates and
 * stores a descriptor on first use.
 */
package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <p>A group principal with cached membership lists.</p>
 *
 */
public class Group extends Principal implements Serializable, com.ibm.portal.puma.Group {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
	
	private static final Logger logger = LogManager.getLogManager().getLogger(Group.class); 

	/**
	 * Direct members as returned by findMemberByGroup; null means not yet loaded, which loadCache
	 * checks before it queries the service.
	 */
	private List memberCache;
	private List userCache;
	/**
	 * Each of these lists is filled by the first successful call of its getter and kept until
	 * invalidateCache clears it.
	 */
	private List groupCache;
	private List nestedGroupCache;
	private List nestedSubGroupCache;
	private List subGroupCache;
	private List nestedMemberCache;
	/**
	 * Principals removed since the member list was loaded; add drops an entry again when a
	 * principal with the same id is re-added.
	 */
	private List removeMemberCache;
	/**
	 * Principals added since the member list was loaded; remove drops an entry again when a
	 * principal with the same id is removed.
	 */
	private List addMemberCache;
	/**
	 * Set through setObjectID; when present, getUserDescriptor binds a newly created descriptor to
	 * it instead of looking one up by the group id.
	 */
	private ObjectID iObjectID;
	/**
	 * Set by a successful add or remove and never reset in this class, not even by
	 * invalidateCache.
	 */
	private boolean membershipChanged = false;



	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.Principal#Principal()
	 */
	public Group() {
		super();
		// Every cache stays null here, so the first membership call loads the list from the
		// service.
		member = MemberFactory.getInstance((short) 1);
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.Principal#Principal(java.lang.String)
	 */
	public Group( String id ) {
		super(id);
		userDescriptor = new UserDescriptor(ResourceType.USER_GROUP);
		member = MemberFactory.getInstance((short) 1);
		// An empty member list counts as loaded for loadCache, so a group built this way never
		// queries its members until invalidateCache runs.
		memberCache = new Vector();
		removeMemberCache = new Vector();
		addMemberCache = new Vector();
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.Principal#Principal(com.ibm.websphere.wmm.datatype.Member, com.ibm.wps.datastore.UserDescriptor, com.ibm.websphere.wmm.datatype.StringSet, java.lang.String)
	 */
	public Group(Member member, UserDescriptor userDescriptor, StringSet attributeSubset, String id) {
		// All caches stay null, so membership is fetched on first access.
		super(member, userDescriptor, attributeSubset, id);
	}


	// POTENTIALLY MODIFIES userDescriptor
	public synchronized UserDescriptor getUserDescriptor() throws DataBackendException {
		// The lock is held for the whole call. The check is repeated inside it so
		// that only one descriptor gets created. With a null id this returns the current value,
		// which may be null.
		if ((userDescriptor == null) && (id != null)) {
			synchronized (this) {
				if (userDescriptor != null) return userDescriptor;
				
				// With an object id set, no descriptor may already exist for it: finding one
				// raises DataBackendException instead of reusing it.
				if (iObjectID != null) {
					UserDescriptor desc = UserDescriptor.find(iObjectID);
					if (desc != null) {
						throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1);
					}
					
					// The new descriptor is stored at once; a concurrent modification during store
					// surfaces as DataBackendException carrying the original exception.
					userDescriptor = new UserDescriptor(ResourceType.USER_GROUP);
					userDescriptor.setObjectID(iObjectID);
					try {
						userDescriptor.store();
					} catch (ConcurrentModificationException cexp) {
						throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[]{ cexp.toString() }, cexp);
					}
										
				} else {
					// Without an object id the descriptor is looked up by the group id, or created
					// if none exists.
					userDescriptor = UserDescriptor.findOrCreate(id, ResourceType.USER_GROUP);
				}
			}
		}
		return userDescriptor;
	}


	/**
	 * Uses the value of the group manager's default search attribute as the display name.
	 */
	public String getName() {
		try {
			return getAttributeAsString(GroupManager.instance().getDefaultSearchAttribute());
		} catch (WpsException wexp) {
			// fall back to the id
			return id;
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.Group#getRemovedMembers()
	 */
	public List getRemovedMembers() throws MemberNotFoundException,
									InvalidMemberIdException, SchemaViolationException, DataBackendException {
		// Returns the live pending-removal list, not a copy, so callers see later edits and their
		// own changes alter the pending state.
		loadCache();
		
		return removeMemberCache;
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.Group#getAddedMembers()
	 */
	public List getAddedMembers() throws MemberNotFoundException,
								 InvalidMemberIdException, SchemaViolationException, DataBackendException {
		loadCache();
		
		return addMemberCache;                                 	
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.Group#getMembers()
	 */
	public List getMembers() throws MemberNotFoundException,
									InvalidMemberIdException, SchemaViolationException, DataBackendException {
		loadCache();
		
		// Null when the service returned no member list.
		return memberCache;
	}


	/**
	 * Caches the service result on first success; a null result is not cached, so the next call
	 * queries the service again.
	 */
	public List getNestedMembers() throws MemberNotFoundException,
						InvalidMemberIdException, SchemaViolationException, DataBackendException {
		if (nestedMemberCache != null) {
			return nestedMemberCache;
		}
		return nestedMemberCache = PrincipalManager.getPumaService().findNestedMemberByGroup(this);
	}


	public List getNestedGroups() throws MemberNotFoundException,
					 InvalidMemberIdException, SchemaViolationException, DataBackendException {
		if (nestedGroupCache != null) {
			return nestedGroupCache;
		}
		return nestedGroupCache = PrincipalManager.getPumaService().findNestedGroupByGroup(this);
	}


	public List getNestedSubGroups() throws MemberNotFoundException,
						InvalidMemberIdException, SchemaViolationException, DataBackendException {
		if (nestedSubGroupCache != null) {
			return nestedSubGroupCache;
		}
		return nestedSubGroupCache = PrincipalManager.getPumaService().findNestedSubGroupByGroup(this);
	}


	public List getSubGroups() throws MemberNotFoundException,
				 InvalidMemberIdException, SchemaViolationException, DataBackendException {
		if (subGroupCache != null) {
			return subGroupCache;
		}
		return subGroupCache = PrincipalManager.getPumaService().findSubGroupByGroup(this);
	}


	public List getGroups() throws MemberNotFoundException,
								   InvalidMemberIdException, SchemaViolationException, DataBackendException
	{
		if (groupCache != null) {
			return groupCache;
		}
		return groupCache = PrincipalManager.getPumaService().findGroupByGroup(this);
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.Group#getUsers()
	 */
	public List getUsers() throws MemberNotFoundException,
								   InvalidMemberIdException, SchemaViolationException, DataBackendException {
		loadCache();
		
		// The cast requires the cached list to be a Vector; filtering the clone leaves non-user
		// members in memberCache.
		List users = (List)((Vector) memberCache).clone();
		for (Iterator i = users.iterator(); i.hasNext();) {
			if (!(i.next() instanceof User)) {
				i.remove();
			}
		}

		return users;
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.Group#add(com.ibm.portal.puma.Principal)
	 */
	public synchronized boolean add( Principal principal ) throws MemberNotFoundException,
								   InvalidMemberIdException, SchemaViolationException, DataBackendException {
	
		// Returns false when the member list cannot be loaded.
		if (!loadCache()) return false;
		
		// Ids are compared case-insensitively, so adding "Admins" while "admins" is already a
		// member returns false.
		for (Iterator i = memberCache.iterator(); i.hasNext();) {
			Principal member = (Principal) i.next();
			if (principal.getId().equalsIgnoreCase(member.getId()))
				return false;
		}
		
		boolean changed = memberCache.add(principal);
		if (changed) {
			membershipChanged = true;
			
			// Drop any pending removal of this principal.
			for (Iterator i = removeMemberCache.iterator(); i.hasNext();) {
				Principal member = (Principal) i.next();
				if (principal.getId().equalsIgnoreCase(member.getId()))
					i.remove();
			}
			// Removing x and then adding x back leaves x only in addMemberCache, because the loop
			// above cancels the pending removal.
			addMemberCache.add( principal );
			
			return changed;
		}
		
		return changed;
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.Group#remove(com.ibm.portal.puma.Principal)
	 */
	public synchronized boolean remove(Principal principal)
		throws MemberNotFoundException,
			   InvalidMemberIdException, SchemaViolationException, DataBackendException {
	   
		if (!loadCache()) return false;
		
		boolean changed = false;
		// Every member whose id matches case-insensitively is removed, not just the first one.
		for (Iterator i = memberCache.iterator(); i.hasNext();) {
			Principal member = (Principal) i.next();
			if (principal.getId().equalsIgnoreCase(member.getId())) {
				changed = true;
				i.remove();
			}
		}

		if (changed) {
			membershipChanged = true;
			// Drop any pending addition of this principal.
			for (Iterator i = addMemberCache.iterator(); i.hasNext();) {
				Principal member = (Principal) i.next();
				if (principal.getId().equalsIgnoreCase(member.getId()))
					i.remove();
			}
			// Adding x and then removing it cancels the pending addition and leaves only a pending
			// removal of x.
			removeMemberCache.add( principal );
			
			return changed;
		}

		return changed;
	}


	/**
	 * Clears the pending additions and removals as well, so unsaved edits are lost;
	 * membershipChanged keeps its value.
	 */
	public synchronized void invalidateCache() {
		memberCache = null;
		removeMemberCache = null;
		addMemberCache = null;
		userCache = null;
		nestedGroupCache = null;
		nestedSubGroupCache = null;
		subGroupCache = null;
		nestedMemberCache = null;
		groupCache = null;
	}
	
	
	// Loads the member list once; returns false if it could not be loaded.
	private synchronized boolean loadCache() throws MemberNotFoundException,
												InvalidMemberIdException, SchemaViolationException, DataBackendException {
		if (memberCache != null) {
			return true;
		}

		// A null result leaves the cache unloaded so a later call retries; the pending lists are
		// reset only when a list arrives.
		memberCache = PrincipalManager.getPumaService().findMemberByGroup(this);
		if (memberCache != null) {
			removeMemberCache = new Vector();
			addMemberCache = new Vector();
		}

		return memberCache != null;
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.Group#hasMembershipChanged()
	 */
	public boolean hasMembershipChanged() {
		return membershipChanged;
	}


	public Object get(String name)
		throws MemberNotFoundException,
			   InvalidMemberIdException,
			   SchemaViolationException, DataBackendException {
	   
		// Only a name outside the loaded attribute subset triggers a full fetch; with a null
		// subset every attribute counts as loaded.
		if (attributeSubset != null && !attributeSubset.contains(name)) {
			if (logger.isLogging(112)) logger.entry(112, "get/fetch", name);
			GroupManager.instance().fetch(this);
			// The exit trace reads the value after the fetch has run.
			if (logger.isLogging(112)) logger.exit(112, "get/fetch", super.get(name));
		}
		
		return super.get(name);
	}


	public void put(String name, Object val)
		throws MemberNotFoundException,
			   InvalidMemberIdException,
			   SchemaViolationException, DataBackendException {
	   
		// Any non-null subset forces a fetch before writing, whatever the name.
		if (attributeSubset != null) {
			if (logger.isLogging(112)) logger.entry(112, "put/fetch", new Object[] { name,val } );
			GroupManager.instance().fetch(this);
			if (logger.isLogging(112)) logger.exit(112, "put/fetch", super.get(name));
		}
		
		super.put(name, val);
	}


	public void setObjectID(ObjectID aObjectID) {
		
		// Affects only descriptors created later by getUserDescriptor; a descriptor already held
		// is left as it is.
		iObjectID = aObjectID;
		
	}
}
