/*
 * Represents a portal group whose member lists are loaded lazily from the PUMA service and kept in
 * per-instance caches. The direct member list lives in memberCache. add and remove edit that list
 * in memory and record pending changes in addMemberCache and removeMemberCache, which
 * getAddedMembers and getRemovedMembers hand out as copies. The nested, sub- and other group lists
 * each have their own cache, filled on first read. invalidateCache drops every cache so the next
 * read asks the service again. Attribute reads and writes fetch the full group through
 * GroupManager when only a subset of attributes was loaded.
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

public class Group extends Principal implements Serializable, com.ibm.portal.puma.Group {

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                           "(C) Copyright IBM Corp. 2001, 2003 - All Rights " +
                                           "reserved. US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by GSA " +
                                           "ADP Schedule Contract with IBM Corp.";

   private static final Logger logger = LogManager.getLogManager().getLogger(Group.class);

   /**
    * Direct members as filled by loadCache; null means not yet loaded, and every method that needs
    * the list calls loadCache first.
    */
   private List           memberCache;
   private List           userCache;
   private List           groupCache;
   private List           nestedGroupCache;
   private List           nestedSubGroupCache;
   private List           subGroupCache;
   private List           nestedMemberCache;
   /**
    * Members removed through remove since the last load; loadCache resets this to an empty list
    * whenever it fills memberCache.
    */
   private List           removeMemberCache;
   private List           addMemberCache;
   /**
    * Object ID given through setObjectID; when set, getUserDescriptor creates a new descriptor
    * with this ID instead of looking one up by id.
    */
   private ObjectID       iObjectID;
   /**
    * Set by any add or remove that changes the member list; invalidateCache leaves it as it is.
    */
   private boolean        membershipChanged = false;

   /**
    * Constructs a Group which is enumerable but not yet added.
    */
   public Group() {
      // Leaves every cache null, so the first member read goes through loadCache to the service.
      super();
      member = MemberFactory.getInstance((short) 1);
   }

   /**
    * Constructs a Group with the specified group id.
    * This Group may or may not be persistent.
    *
    * @param id The userId of the newly constructed group.
    */
   public Group(String id) {
      super(id);
      userDescriptor = new UserDescriptor(ResourceType.USER_GROUP);
      member = MemberFactory.getInstance((short) 1);
      // Starting with empty, non-null caches makes loadCache treat the list as already loaded, so
      // getMembers returns an empty list without asking the service until invalidateCache is
      // called.
      memberCache = new Vector<>();
      removeMemberCache = new Vector<>();
      addMemberCache = new Vector<>();
   }

   /**
    * Constructor for Group.
    *
    * @param aMember
    * @param aUserDescriptor
    * @param aAttributeSubset
    * @param id
    */
   public Group(Member             aMember,
                UserDescriptor     aUserDescriptor,
                StringSet          aAttributeSubset,
                String             id) {
      // All caches stay null here, so member lists are fetched from the service on first use.
      super(aMember, aUserDescriptor, aAttributeSubset, id);
   }

   /** {@inheritDoc} */
   public synchronized UserDescriptor getUserDescriptor() throws DataBackendException {

      // The lock is held for the whole call, and the inner test stops two threads from both
      // creating one.
      if (userDescriptor == null) {

         // don't load the user descriptor for an id that is null

         if (id == null) {
            // With no id there is nothing to look up or create, so the caller gets null and
            // userDescriptor stays unset.
            return null;
         }

         synchronized(this) {

            // second time check. it is necessary
            if (userDescriptor != null) {
               return userDescriptor;
            }
            // With an object ID set, a new descriptor is created and stored under it; finding an
            // existing descriptor with that ID is an error.
            if (iObjectID != null) {
               if (UserDescriptor.find(iObjectID) != null) {
                  // a descriptor with this object ID must not exist yet
                  throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1);
               }

               userDescriptor = new UserDescriptor(ResourceType.USER_GROUP);
               userDescriptor.setObjectID(iObjectID);

               try {
                  userDescriptor.store();
               }
               catch (ConcurrentModificationException cexp) {
                  // A conflicting concurrent store is reported as a backend failure, with the
                  // original exception kept as the cause.
                  throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {cexp.toString()}, cexp);
               }
            }
            else {
               // Without an object ID, the descriptor is looked up by group id and created if
               // absent.
               userDescriptor = UserDescriptor.findOrCreate(id, ResourceType.USER_GROUP);
            }
         }
      }
      return userDescriptor;
   }
   
   /** {@inheritDoc} */
   public String getName() {
      try {
         // The display name is the value of the attribute named by GroupManager's default search
         // attribute ("cn" unless configured); any WpsException falls back to the raw id.
         return getAttributeAsString(GroupManager.instance().getDefaultSearchAttribute());
      }
      catch (WpsException e) {
         return id;
      }
   }

   /** {@inheritDoc} */
   public List getRemovedMembers()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      // loadCache returns false only when the service returned no member list.
      if (!loadCache()) {
         throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1);
      }
      // Returns a copy, so callers can change the list without touching the pending-removal cache;
      // the member objects themselves are shared.
      return (List) ((Vector) removeMemberCache).clone();
   }

   /** {@inheritDoc} */
   public List getAddedMembers()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (!loadCache()) {
         throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1);
      }
      return (List) ((Vector) addMemberCache).clone();
   }

   /** {@inheritDoc} */
   public List getMembers()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (!loadCache()) {
         throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1);
      }
      return (List) ((Vector) memberCache).clone();
   }

   /** {@inheritDoc} */
   public List getNestedMembers()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (nestedMemberCache == null) {
         // Filled once from the service and kept until invalidateCache, so later changes in the
         // backend are not seen before then.
         nestedMemberCache = PrincipalManager.getPumaService().findNestedMemberByGroup(this);
      }
      return (List) ((Vector) nestedMemberCache).clone();
   }

   /** {@inheritDoc} */
   public List getNestedGroups()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (nestedGroupCache == null) {
         nestedGroupCache = PrincipalManager.getPumaService().findNestedGroupByGroup(this);
      }
      return (List) ((Vector) nestedGroupCache).clone();
   }

   /** {@inheritDoc} */
   public List getNestedSubGroups()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (nestedSubGroupCache == null) {
         nestedSubGroupCache = PrincipalManager.getPumaService().findNestedSubGroupByGroup(this);
      }
      return (List) ((Vector) nestedSubGroupCache).clone();
   }

   /** {@inheritDoc} */
   public List getSubGroups()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (subGroupCache == null) {
         subGroupCache = PrincipalManager.getPumaService().findSubGroupByGroup(this);
      }
      return (List) ((Vector) subGroupCache).clone();
   }

   /** {@inheritDoc} */
   public List getGroups()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (groupCache == null) {
         groupCache = PrincipalManager.getPumaService().findGroupByGroup(this);
      }
      return (List) ((Vector) groupCache).clone();
   }

   /** {@inheritDoc} */
   public List getUsers()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (!loadCache()) {
         throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1);
      }
      // Filters a copy of the members; for members [user a, group g], only user a is returned.
      List users = (List) ((Vector) memberCache).clone();

      for (Iterator i = users.iterator(); i.hasNext();) {
         if (!(i.next() instanceof User)) {
            i.remove();
         }
      }
      return users;
   }

   /** {@inheritDoc} */
   public synchronized boolean add(Principal principal)
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      // If the members cannot be loaded, nothing changes and false is returned.
      if (!loadCache()) {
         return false;
      }

      for (Iterator i = memberCache.iterator(); i.hasNext();) {
         Principal member = (Principal) i.next();

         // Ids compare ignoring case, so adding "Bob" to a group that lists "bob" returns false
         // and records nothing.
         if (principal.getId().equalsIgnoreCase(member.getId())) {
            return false;
         }
      }
      // Vector.add always returns true, so once past the duplicate check the change is always
      // recorded.
      boolean changed = memberCache.add(principal);

      if (changed) {
         membershipChanged = true;

         // if the principal is already marked for delete, remove this principal from the remove members list
         // as it will be added instead later

         for (Iterator i = removeMemberCache.iterator(); i.hasNext();) {
            Principal member = (Principal) i.next();

            if (principal.getId().equalsIgnoreCase(member.getId())) {
               i.remove();
            }
         }
         // Example: remove(x) then add(x) leaves x only in addMemberCache, because the loop above
         // drops its pending removal.
         addMemberCache.add(principal);
      }
      return changed;
   }

   /** {@inheritDoc} */
   public synchronized boolean remove(Principal principal)
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (!loadCache()) {
         return false;
      }
      boolean changed = false;

      // Every entry whose id matches ignoring case is removed, so entries differing only by case
      // all go.
      for (Iterator i = memberCache.iterator(); i.hasNext();) {
         Principal member = (Principal) i.next();

         if (principal.getId().equalsIgnoreCase(member.getId())) {
            changed = true;
            i.remove();
         }
      }

      if (changed) {
         membershipChanged = true;

         // if the principal is already marked for add, remove this principal from the add members list
         // as it will be removed instead later

         for (Iterator i = addMemberCache.iterator(); i.hasNext();) {
            Principal member = (Principal) i.next();

            if (principal.getId().equalsIgnoreCase(member.getId())) {
               i.remove();
            }
         }
         // The caller's principal object, not the matched cache entry, is what gets recorded as
         // removed.
         removeMemberCache.add(principal);
      }
      return changed;
   }

   /** {@inheritDoc} */
   public synchronized void invalidateCache() {
      // Pending additions and removals are dropped too, so they can no longer be read after this
      // call.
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

   /**
    * Loads the member cache with members.
    */
   private synchronized boolean loadCache()
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      if (memberCache != null) {
         return true;
      }
      // Only the direct member list is queried here; the other caches are filled by their own
      // getters.
      memberCache = PrincipalManager.getPumaService().findMemberByGroup(this);

      if (memberCache != null) {
         removeMemberCache = new Vector<>();
         addMemberCache = new Vector<>();
      }
      // True when memberCache holds a list, either cached earlier or just loaded.
      return (memberCache != null);
   }

   /**
    * Determines if the membership of this group has changed.
    * @return boolean, true if the membership of this group has changed.
    */
   public boolean hasMembershipChanged() {
      return membershipChanged;
   }

   /**
    * get attribute value
    *
    * @param name  the key name of attribute
    *
    * @return the attribute of name
    */
   public Object get(String name)
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      // A name outside the loaded attribute subset triggers a full fetch of the group before the
      // read.
      if ((attributeSubset != null) && !attributeSubset.contains(name)) {
         if (logger.isLogging(112)) {
            logger.entry(112, "get/fetch", name);
         }
         GroupManager.instance().fetch(this);

         if (logger.isLogging(112)) {
            logger.exit(112, "get/fetch", super.get(name));
         }
      }
      return super.get(name);
   }

   /** {@inheritDoc} */
   public void put(String name, Object val)
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      // Any write on a partially loaded group fetches the group first, whatever the attribute
      // name.
      if (attributeSubset != null) {
         if (logger.isLogging(112)) {
            logger.entry(112, "put/fetch", new Object[] {name, val});
         }
         GroupManager.instance().fetch(this);

         if (logger.isLogging(112)) {
            logger.exit(112, "put/fetch", super.get(name));
         }
      }
      super.put(name, val);
   }

   /**
    * {@inheritDoc}
    */
   public void setObjectID(ObjectID aObjectID) {
      // Read by getUserDescriptor only while no descriptor has been created or found yet.
      iObjectID = aObjectID;
   }
}
