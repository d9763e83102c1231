/*
 * Represents a directory group as a portal principal and caches what it finds about its
 * relationships separately for each virtual portal. Every membership and hierarchy getter first
 * resolves the current virtual portal ID, then fills a per-portal map entry from the PUMA service
 * on first use and hands back copies of the cached lists. add and remove edit only the current
 * portal's MemberCache and record added and removed principals for later retrieval. Portals for
 * which any cache has been filled are also recorded in the inherited iVpCache list, which
 * existsInVP consults before asking the backend.
 */
package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.InvalidatePrincipalCacheEventListener;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A group principal whose membership and group-hierarchy lookups are cached per virtual portal ID.
 * It also loads its portal descriptor lazily and fetches missing attributes on demand.
 */
public class Group
   extends Principal
   implements Serializable, com.ibm.portal.puma.Group, com.ibm.portal.um.Group
{
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   /**
    * Shared by all instances; every trace call is guarded by isLogging so message strings are only
    * built when that level is enabled.
    */
   private static final Logger cLogger = LogManager.getLogManager().getLogger(Group.class);	

   /**
    * Maps a virtual portal ObjectID to the MemberCache for that portal. Entries are created only
    * by loadCache, and getMemberCache reads them.
    */
   private Map iVpMemberCache = new HashMap();
   /**
    * Maps a virtual portal ObjectID to the Vector of nested members returned by the PUMA service,
    * filled by getNestedMembers.
    */
   private Map iVpNestedMemberCache = new HashMap();
   /**
    * This map and the three below each map a virtual portal ObjectID to one kind of group list.
    * checkAndUpdateCacheForCurrentVP fills them, and invalidateCache clears them.
    */
   private Map iVpGroupCache = new HashMap();
   private Map iVpSubGroupCache = new HashMap();
   private Map iVpNestedGroupCache = new HashMap();
   private Map iVpNestedSubGroupCache = new HashMap();
   /**
    * Set to true when add or remove changes the current portal's member cache; nothing in this
    * class sets it back to false.
    */
   private boolean iMembershipChanged;

   /**
    * Creates a group with no id, so getUserDescriptor returns null until an id is set. The backend
    * member uses the same factory type as the id constructor and setId.
    */
   public Group()
   {
      if (cLogger.isLogging(112))
      {
        cLogger.text(112, "ctr1", "default");
      }
      member = MemberFactory.getInstance((short) 1);
   }

   /**
    * Builds a new USER_GROUP descriptor directly, so getUserDescriptor returns it without any
    * datastore lookup.
    */
   public Group(String id)
   {
      super(id);
      
      if (cLogger.isLogging(112))
      {
        cLogger.text(112, "ctr2", id);
      }
       
      userDescriptor = new UserDescriptor(ResourceType.USER_GROUP);
      member = MemberFactory.getInstance((short) 1);
   }

   /**
    * Wraps an existing backend member; aAttributeSubset names the attributes already loaded, which
    * get, put, add and getAsList use to decide whether to fetch the rest.
    */
   public Group(Member aMember, UserDescriptor aUserDescriptor,
             StringSet aAttributeSubset, String anAdapterId)
   {
      super(aMember, aUserDescriptor, aAttributeSubset, anAdapterId);
      if (cLogger.isLogging(112))
      {
        cLogger.text(112, "ctr3", "p1="+aMember+" p2="+aUserDescriptor+" p3="+aAttributeSubset+" p4="+anAdapterId);
      }
   }

   /**
    * The ObjectID given here is what getUserDescriptor later uses to find or create the datastore
    * descriptor when none was supplied.
    */
   public Group(Member aMember, UserDescriptor aUserDescriptor,
                    StringSet aAttributeSubset, String anAdapterId,
                    ObjectID anObjectID)
   {
      super(aMember, aUserDescriptor, aAttributeSubset, anAdapterId, anObjectID);
      if (cLogger.isLogging(112))
      {
        cLogger.text(112, "ctr4", "p1="+aMember+" p2="+aUserDescriptor+" p3="+aAttributeSubset+" p4="+anAdapterId+" p5="+anObjectID);
      }

   }
   /**
    * Resolves the descriptor once and caches it. With an ObjectID it looks the descriptor up and
    * creates a mapped entry if none exists. Without one it uses findOrCreate by id. Example: a
    * group built with id "g1" and ObjectID X but no descriptor finds X, or stores a new USER_GROUP
    * entry for "g1" bound to X.
    */
   public synchronized UserDescriptor getUserDescriptor() throws DataBackendException
   {
       if (cLogger.isLogging(110))
       {
           cLogger.entry(110, "getUserDescriptor()");
       }

       // Without an id there is nothing to look up, so null is returned and nothing is cached; a
       // later call after setId can still resolve it.
       if (userDescriptor == null) {
           if (id == null) {
               return null;
           }
           
           synchronized (this) {
               // Another thread may have created the userDescriptor while this thread waited for the lock
               if (userDescriptor != null) {
                   return userDescriptor;
               }
               
               PrincipalDescriptorHome userHome =
                 (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
              
               
               // An ObjectID takes precedence over the id, so the descriptor found or created
               // stays bound to that object identity.
               if (iObjectId != null)
                 {
                    if (cLogger.isLogging(112))
                    cLogger.text(112, "getUserDescriptor() ", "ObjectID set, but Descriptor not loaded oid=" + iObjectId.toString());
                    PrincipalDescriptor pDesc = userHome.find(iObjectId);
                    if (pDesc != null) //descriptor was found
                       {
                          userDescriptor = new UserDescriptor(pDesc);
                          return userDescriptor;
                       }
                    else
                       {
                          if (cLogger.isLogging(112))
                          cLogger.text(112, "getUserDescriptor() ", "ObjectID set and no mapping object in WP DB will create DB entry now for oid=" + iObjectId.toString());
                          // The new entry is created from the id and then given the known ObjectID
                          // before storing, so the stored row maps to this group's existing
                          // ObjectID.
                          pDesc = userHome.create(id, ResourceType.USER_GROUP);
                          pDesc.setObjectID(iObjectId);
                          try
                             {
                                pDesc.store();
                             }
                          catch (ConcurrentModificationException cexp)
                             {
                                // The concurrent update is rethrown as a backend failure;
                                // userDescriptor stays null, so the next call tries the lookup
                                // again.
                                throw new DataBackendException(com.ibm.wps.puma.Messages.DATA_BACKEND_EXCEPTION_1,
                                                               new Object[] { cexp.toString() }, cexp);
                             }
  
                          userDescriptor = new UserDescriptor(pDesc);
                       }
                 }
               else
                 {
                    // Without an ObjectID the descriptor is matched by the group id alone,
                    // creating one if none exists.
                    userDescriptor = UserDescriptor.findOrCreate(id, ResourceType.USER_GROUP);
                 }
           }
       }

       if (cLogger.isLogging(110))
       {
         cLogger.exit(110, "getUserDescriptor() ", new Object[] {userDescriptor});
       }


       // Return cached version
       return userDescriptor;
   }

   /**
    * Returns the value of the manager's default search attribute (property
    * group.fbadefault.filter, "cn" if unset). Any WpsException during the read makes the raw id
    * the name instead.
    */
   public String getName()
   {
      try
      {
         return getAttributeAsString(GroupManager.instance().getDefaultSearchAttribute());
      }
      catch (WpsException e)
      {
         return id;
      }
   }

   /**
    * Lists principals removed through remove since this portal's cache was loaded. If no virtual
    * portal ID is available, loadCache returns false and getMemberCache throws a RuntimeException.
    */
   public java.util.List getRemovedMembers()
      throws com.ibm.portal.puma.MemberNotFoundException,
      com.ibm.portal.puma.InvalidMemberIdException,
      com.ibm.portal.puma.SchemaViolationException,
      com.ibm.wps.util.DataBackendException
   {
      //member removal cache is filled at remove(...) method calls
      loadCache();
      return getMemberCache().getRemoveMemberCache();
   }

   /**
    * Lists principals added through add since this portal's cache was loaded, with the same
    * RuntimeException when there is no virtual portal ID.
    */
   public java.util.List getAddedMembers()
      throws MemberNotFoundException,
             InvalidMemberIdException,
             SchemaViolationException,
             DataBackendException
   {
      //member addition cache is filled at add(...) method calls
      loadCache();
      return getMemberCache().getAddMemberCache();
   }

   /**
    * Returns a copy of the current portal's direct members, including any local add and remove
    * edits not yet written to the backend.
    */
   public java.util.List getMembers()
      throws MemberNotFoundException,
             InvalidMemberIdException,
             SchemaViolationException,
             DataBackendException
   {
      loadCache();
      return getMemberCache().getMemberCache();
   }

   /**
    * Uses its own per-portal map rather than MemberCache, so local add and remove calls are not
    * reflected in this list.
    */
   public java.util.List getNestedMembers()
           throws MemberNotFoundException,
                  InvalidMemberIdException,
                  SchemaViolationException,
                  DataBackendException {

       ObjectID id = com.ibm.wps.services.vpmapping.VirtualPortalIdentification
               .getVirtualPortalID(null);

       if (id == null) {
           if (cLogger.isLogging(112)) {
               cLogger.text(112, "getNestedMembers()",
                       "No valid VP id received from Service. will return empty list");
               cLogger.exit(112, "getNestedMembers()");
           }

           // With no virtual portal there is nothing to cache; a fresh empty list is returned and
           // no map entry is made.
           return new Vector();
       }

       List cache = (List)iVpNestedMemberCache.get(id);

       if (cache == null) {
           // The service result is kept for all later calls in the same portal, so only the first
           // call per portal reaches the backend.
           cache = GroupManager.getPumaService().findNestedMemberByGroup(
                   this);
           iVpNestedMemberCache.put(id, cache);
           
           // Recording the portal here lets existsInVP answer true for it without a backend call.
           if (!iVpCache.contains(id)) {
               iVpCache.add(id);
           }
       }

       // return copy of list because of responsibility of VPM interface
       return (List) ((Vector) cache).clone();

   }

   /**
    * Flags (nested=true, subgroup=false) select findNestedGroupByGroup in the shared cache helper.
    */
   public java.util.List getNestedGroups()
           throws MemberNotFoundException, InvalidMemberIdException,
           SchemaViolationException, DataBackendException {
       return checkAndUpdateCacheForCurrentVP(iVpNestedGroupCache, true, false);
   }

   /**
    * Flags (nested=true, subgroup=true) select findNestedSubGroupByGroup.
    */
   public java.util.List getNestedSubGroups()
           throws MemberNotFoundException, InvalidMemberIdException,
           SchemaViolationException, DataBackendException {
       return checkAndUpdateCacheForCurrentVP(iVpNestedSubGroupCache, true, true);
   }

   /**
    * Flags (nested=false, subgroup=true) select findSubGroupByGroup.
    */
   public java.util.List getSubGroups()
           throws MemberNotFoundException, InvalidMemberIdException,
           SchemaViolationException, DataBackendException {
       return checkAndUpdateCacheForCurrentVP(iVpSubGroupCache, false, true);
   }

   /**
    * Flags (nested=false, subgroup=false) select findGroupByGroup.
    */
   public java.util.List getGroups()
           throws MemberNotFoundException, InvalidMemberIdException,
           SchemaViolationException, DataBackendException {
       return checkAndUpdateCacheForCurrentVP(iVpGroupCache, false, false);
   }

   /**
    * Returns only the members that are User instances, built lazily by MemberCache and rebuilt
    * after any add or remove.
    */
   public java.util.List getUsers()
      throws MemberNotFoundException,
             InvalidMemberIdException,
             SchemaViolationException,
             DataBackendException
   {
      loadCache();
      return getMemberCache().getUserMemberCache();
   }

   /**
    * Rejects the principal if any current member has an id equal ignoring case, then lets
    * MemberCache apply its own equality check. Example: members contain id "cn=bob", so adding a
    * principal with id "CN=Bob" returns false without touching the cache.
    */
   public synchronized boolean add(Principal aPrincipal)
      throws MemberNotFoundException,
             InvalidMemberIdException,
             SchemaViolationException,
             DataBackendException
   {
      // False here means no virtual portal ID was available, so nothing is changed.
      if (!loadCache())
         return false;
      
      MemberCache memberCache = getMemberCache();
      
      Iterator i = memberCache.getMemberCache().iterator();
      Principal member;
      
      while (i.hasNext()) {
          member = (Principal) i.next();

          if (aPrincipal.getId().equalsIgnoreCase(member.getId())) {
              return false;
          }
      }
      
      boolean result = memberCache.add (aPrincipal);

      // Only a successful change sets the flag; a false result never clears an earlier true.
      if (result)
      {
         iMembershipChanged = result;
      }

      return result;
   }

   /**
    * Unlike add, there is no case-insensitive id scan; the principal must match a member under
    * MemberCache's contains check.
    */
   public synchronized boolean remove(Principal aPrincipal)
      throws MemberNotFoundException,
             InvalidMemberIdException,
             SchemaViolationException,
             DataBackendException
   {
      boolean result;

      if (!loadCache())
         return false;

      MemberCache memberCache = getMemberCache();
      
      result = memberCache.remove(aPrincipal);

      if (result)
      {
         iMembershipChanged = result;
      }

      return result;
   }
     
   /**
    * Drops the four group-hierarchy maps and the per-portal member caches, so the next getter
    * reloads from the service. Listeners are then told, with this group's ObjectID, that its
    * caches were invalidated.
    */
   public synchronized void invalidateCache()
   {
     iVpGroupCache.clear();
     iVpSubGroupCache.clear();
     iVpNestedGroupCache.clear();
     iVpNestedSubGroupCache.clear();
      
     iVpMemberCache.clear();
  
     ((InvalidatePrincipalCacheEventListener) EventBroker.getTrigger(InvalidatePrincipalCacheEventListener.class)).invalidateCachesCalled(iObjectId);
   }

   /**
    * Makes sure the current portal has a MemberCache. It returns false only when no virtual portal
    * ID is available, and true when the cache already existed or was just filled from
    * findMemberByGroup.
    */
   private synchronized boolean loadCache()
           throws MemberNotFoundException, InvalidMemberIdException,
           SchemaViolationException, DataBackendException {

       if (cLogger.isLogging(112)) {
           cLogger.entry(112, "loadCache()");
       }

       ObjectID id = com.ibm.wps.services.vpmapping.VirtualPortalIdentification
               .getVirtualPortalID(null);

       if (id == null) {
           if (cLogger.isLogging(112)) {
               cLogger.text(112, "loadCache",
                       "No valid VP id received from Service. will return empty list");
               cLogger.exit(112, "loadCache");
           }

           return false;
       }

       // member cache for this virtual portal is already loaded
       if (iVpMemberCache.get(id) != null) {
           return true;
       }

       // MemberCache keeps the service's list itself and edits it in place on add and remove.
       iVpMemberCache.put(id, new MemberCache(GroupManager.getPumaService()
               .findMemberByGroup(this)));

       // Marks the portal as known so existsInVP can skip the realm check for it.
       if (!iVpCache.contains(id)) {
           iVpCache.add(id);
       }

       return true;

   }
    
   /**
    * Tells callers whether add or remove changed membership on this object since it was created.
    */
   public boolean hasMembershipChanged()
   {
      return iMembershipChanged;
   }

   /**
    * Fetches all attributes only when a subset was loaded and it lacks aName. Example: subset
    * {cn}, get("mail") triggers a fetch, while get("cn") reads directly.
    */
   public Object get(String aName)
      throws MemberNotFoundException,
             InvalidMemberIdException,
             SchemaViolationException,
             DataBackendException
   {
      // when attributeSubset is not null, all values have not been loaded
      // so populate if the attribute being retrieved is not found.
      if (attributeSubset != null &&
          (!attributeSubset.contains(aName)))
      {
          if (cLogger.isLogging(112))
          cLogger.entry(112, "get/fetch", aName);
         GroupManager.instance().fetch(this);
         if (cLogger.isLogging(112))
         cLogger.exit(112, "get/fetch", super.get(aName));
      }
   
      return super.get(aName);
    }

    /**
     * Any partial load triggers a full fetch before writing, whatever the attribute, so the write
     * is applied to a fully loaded attribute set.
     */
    public void put(String aName, Object aVal) throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        // when attributeSubset is not null, all values have not been loaded
        // so populate to ensure all values are present.
        if (attributeSubset != null) {
            if (cLogger.isLogging(112)) {
                cLogger.entry(112, "put/fetch", new Object[] {aName, aVal});
            }
            GroupManager.instance().fetch(this);
            if (cLogger.isLogging(112)) {
                cLogger.exit(112, "put/fetch", super.get(aName));
            }
        }
        super.put(aName, aVal);
    }

    /**
     * Same rule as put: with a partial attribute set, all attributes are fetched before the value
     * is added.
     */
    public void add(String aName, Object aVal) throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        // when attributeSubset is not null, all values have not been loaded
        // so populate to ensure all values are present.
        if (attributeSubset != null) {
            if (cLogger.isLogging(112)) {
                cLogger.entry(112, "add", new Object[] {aName, aVal});
            }
            GroupManager.instance().fetch(this);
            if (cLogger.isLogging(112)) {
                cLogger.exit(112, "add", super.get(aName));
            }
        }
        super.add(aName, aVal);
    }

    /**
     * Only replaces the field; a descriptor already cached by getUserDescriptor is not looked up
     * again for the new ID.
     */
    public void setObjectID(ObjectID aObjectID) {
        iObjectId = aObjectID;
    }

    /**
     * checks whether this group exists in the passed Virtual Portal ID or not
     * 
     */
    public boolean existsInVP(ObjectID aID) {
        // A portal already in iVpCache answers true at once; otherwise the group's DN is checked
        // against the realm mapped to aID. Backend, mapping, id and schema failures are logged and
        // reported as false.
        boolean result = false;

        // check local cache
        if (iVpCache.contains(aID)) {
            result = true;
        }
        else { // do WP check
            try {

                result = UserManager
                        .getPumaService()
                        .existsGroupInRealm(getMember().getMemberIdentifier().getMemberDN(),
                                VirtualPortalMapping.getRealmForVirtualPortalID(aID));

                // Only positive answers are cached, so a false result is checked against the
                // backend again on the next call.
                if (result) {
                    iVpCache.add(aID);
                }
            }
            catch (DataBackendException dbe) {
                cLogger.text(110, "existsInVP(ObjectID)", "Exception occured during WP check", dbe);
            }
            catch (VirtualPortalMappingException vpme) {
                cLogger.text(110, "existsInVP(ObjectID)", "Exception occured during WP check", vpme);
            }
            catch (InvalidMemberIdException imie) {
                cLogger.text(110, "existsInVP(ObjectID)", "Exception occured during WP check", imie);
            }
            catch (SchemaViolationException sve) {
                cLogger.text(110, "existsInVP(ObjectID)", "Exception occured during WP check", sve);
            }
        }
        return result;
    }

    /**
     * Returns a copy of the current portal's list in aCache, querying the PUMA service on the
     * first call for that portal. The two flags pick the service method, for example isNested=true
     * with isSubGroup=false calls findNestedGroupByGroup.
     */
    private List checkAndUpdateCacheForCurrentVP(Map aCache, boolean isNested, boolean isSubGroup)
            throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "checkAndUpdateCacheForCurrentVP(" + aCache + "," + isNested + ","
                    + isSubGroup);
        }

        ObjectID id = com.ibm.wps.services.vpmapping.VirtualPortalIdentification
                .getVirtualPortalID(null);

        if (id == null) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "checkAndUpdateCacheForCurrentVP",
                        "No valid VP id received from Service. will return empty list");
                cLogger.exit(112, "checkAndUpdateCacheForCurrentVP");
            }

            // No portal ID yields a new empty list and leaves aCache untouched.
            return new ArrayList();
        }

        List cache = (List) aCache.get(id);

        if (cache == null) {
            if (isSubGroup) {
                if (isNested) {
                    cache = UserManager.getPumaService().findNestedSubGroupByGroup(
                            this);
                }
                else {
                    cache = UserManager.getPumaService().findSubGroupByGroup(
                            this);
                }
            }
            else {
                if (isNested) {
                    cache = UserManager.getPumaService().findNestedGroupByGroup(
                            this);
                }
                else {
                    cache = UserManager.getPumaService().findGroupByGroup(
                            this);
                }
            }
      
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getGroups()", "added VP with ID" + id
                        + " to internal cache " + aCache + ")");
            }
            
            // The list is stored before being copied for return, so callers can change their copy
            // without affecting the cache.
            aCache.put(id, cache);

            // Registers the portal so existsInVP finds it locally.
            if (!iVpCache.contains(id)) {
                iVpCache.add(id);
            }
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "checkAndUpdateCacheForCurrentVP");
        }

        // return copy of list because of responsibility of VPM interface
        return (List) ((Vector) cache).clone();
    }

   /**
    * Returns the current portal's MemberCache, or null if loadCache has not filled it for that
    * portal. Throws a RuntimeException when there is no portal ID at all.
    */
   private MemberCache getMemberCache() {
       if (cLogger.isLogging(112)) {
           cLogger.entry(112, "getMemberCache()");
       }

       ObjectID id = com.ibm.wps.services.vpmapping.VirtualPortalIdentification
               .getVirtualPortalID(null);

       if (id == null) {
           if (cLogger.isLogging(112)) {
               cLogger.text(112, "getMemberCache()", "No valid VP id received from Service. will return empty list");
               cLogger.exit(112, "getMemberCache()");
           }

           throw new RuntimeException("ObjectID of Virtual Portal must not be null");
       }

       return (MemberCache)iVpMemberCache.get(id);
  }

    /**
     * Same on-demand loading rule as get, but the fetch goes straight to the PUMA service rather
     * than through the group manager instance.
     */
    public java.util.List getAsList(String aName)
            throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        // when attributeSubset is not null, all values have not been loaded
        // so populate if the attribute being retrieved is not found.
        if (attributeSubset != null &&
                (!attributeSubset.contains(aName))) {
            if (cLogger.isLogging(112)) {
                cLogger.entry(112, "getAsList/fetch", aName);
            }
            GroupManager.getPumaService().fetch(this);
            if (cLogger.isLogging(112)) {
                cLogger.exit(112, "getAsList/fetch", super.getAsList(aName));
            }
        }

        return super.getAsList(aName);
    }

   /**
    * Builds a backend member from the new id only when none exists, so a member supplied through a
    * constructor is kept.
    */
   public void setId(String aId) throws PrincipalUpdateException
   {
      super.setId(aId);
      if(member == null)
      {
         member = MemberFactory.getInstance((short) 1,
            MemberIdentifierFactory.getInstance(aId, null));
      }
   }
   

    /**
     * Holds one portal's member list together with the principals added and removed locally.
     * Copies are returned so callers cannot alter the cached lists.
     */
    private static class MemberCache {

        /**
         * This is the list given by the service; getMemberCache clones it as a Vector, so it must
         * be one.
         */
        private List iMemberCache;
        /**
         * Lazily built list of User members; set to null whenever membership changes so
         * getUserMemberCache rebuilds it.
         */
        private List iUserCache;
        private List iRemoveMemberCache = new Vector();
        private List iAddMemberCache = new Vector();

        MemberCache(List aList) { 
            iMemberCache = aList;
        }

        /**
         * Returns true only when the principal is neither a current member nor already recorded as
         * added. It then appears in both the member list and the added list.
         */
        boolean add(Principal aPrincipal) {
            boolean result = iMemberCache.contains(aPrincipal);

            if (!result) {
                if (!iAddMemberCache.contains(aPrincipal)) {
                    iAddMemberCache.add(aPrincipal);
                    //cached user list is now invalid
                    iUserCache = null;
                    iMemberCache.add(aPrincipal);
                    result = true;
                }
            }
            else {
                result = false;
            }

            return result;
        }

        /**
         * For a current member not yet recorded as removed, records it and drops it from the
         * member list. Returns false when the principal is not a member.
         */
        boolean remove(Principal aPrincipal) {
            boolean result = iMemberCache.contains(aPrincipal);

            if (result) {
                if (!iRemoveMemberCache.contains(aPrincipal)) {

                    iRemoveMemberCache.add(aPrincipal);
                    //cached user list is now invalid
                    iUserCache = null;
                    iMemberCache.remove(aPrincipal);
                }
            }
            else {
                result = false;
            }

            return result;
        }

        /**
         * A Vector copy, so callers can iterate or modify it without touching the cache.
         */
        List getMemberCache() {
            return (List) ((Vector) iMemberCache).clone();
        }

        /**
         * Builds the user list on first use after any change by scanning all members; later calls
         * reuse it until add or remove resets it.
         */
        List getUserMemberCache() {
            if (iUserCache == null) {
                // cache user members in a separate collection
                iUserCache = new ArrayList();
                Iterator i = iMemberCache.iterator();

                while (i.hasNext()) {
                    Object o = i.next();

                    if (o instanceof User) {
                        iUserCache.add(o);
                    }
                }

            }

            return (List) ((ArrayList) iUserCache).clone();
        }

        List getAddMemberCache() {
            return (List) ((Vector) iAddMemberCache).clone();
        }

        List getRemoveMemberCache() {
            return (List) ((Vector) iRemoveMemberCache).clone();
        }

        /**
         * Clears the shared member list in place and both change logs, then drops the user list so
         * it is rebuilt on next access.
         */
        void invalidate() {
            iMemberCache.clear();
            iAddMemberCache.clear();
            iRemoveMemberCache.clear();

            iUserCache = null;
        }
    }
}
