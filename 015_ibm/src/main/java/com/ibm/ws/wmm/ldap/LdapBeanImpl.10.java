package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MemberHasDescendantsException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.ArrayList;
import java.util.List;
import javax.naming.ContextNotEmptyException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SchemaViolationException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * LDAP bean: removes, renames, searches and unassigns members.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean {

   private String iDN = null;

   /**
    * Removes this member, and its descendants if requested.
    */
   public ExternalMemberIdentifierSet remove(boolean removeDescendants) throws WMMException {
      final String METHODNAME = "void remove(boolean removeDescendants)";
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(removeDescendants)));
      }
      ExternalMemberIdentifierSet removedMemberIds = null;
      try {
         if (removeDescendants) {
            StringSet descendants = getAllDescendants((short) 0);
            removedMemberIds = ExternalMemberIdentifierSet.Factory.getInstance();
            for (StringIterator iter = descendants.iterator(); iter.hasNext();) {
               String descendantDN = iter.next();
               // children can be Users or Groups, get appropriate LdapBean
               LdapBean ldapBean = getLdapBean();
               ldapBean = ldapBean.findByDN(descendantDN);
               // Each descendant is removed recursively before this entry, because the directory
               // refuses to destroy an entry that still has children.
               removedMemberIds.addAll(ldapBean.remove(true));
            }
         }
         else {
            // Without descendants, the set only ever holds this member's id.
            removedMemberIds = ExternalMemberIdentifierSet.Factory.getInstance(1);
         }
         try {
            // The entry is destroyed before the group references are updated and before the id is
            // added, so none of this happens if the destroy fails.
            getLdapConnection().destroySubcontext(getDN());
            // fix groups with removed target
            updateGroupMember(getDN(), null);
            removedMemberIds.add(getMemberId());
         }
         catch (ContextNotEmptyException e) {
            throw new MemberHasDescendantsException("_EER_REMOVE_MEMBER_WITH_DESCENDANTS",
                  4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(getMemberDN()));
         }
      }
      catch (NamingException e) {
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
               WMMMessageHelper.generateMsgParms(e.toString(true)));
      }

      // Cache invalidation runs only after a successful removal; any exception above skips it.
      if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1) {
         // if the entry is group, clear ldap group cache
         getGroupCache().requestCacheRefresh();
      }
      // Cached attributes are keyed by DN, extId and memberDN, so all three are dropped.
      getLdapConnection().invalidateAttributes(getDN(), getExtId(), getMemberDN());
      if (getMemberType() == 0) {
         // Only type 0 members have a security name to invalidate.
         getLdapConnection().invalidateUserSecurityName(getUserSecurityName());
      }
      getLdapConnection().invalidateNamesCache();

      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(removedMemberIds));
      }

      return removedMemberIds;
   }

   /**
    * Renames this member.
    * The member must be a leaf for renaming.
    */
   public void rename(String newMemberRDNvalue) throws WMMException {
      final String METHODNAME = " void rename(String newMemberRDNvalue)";
      if (WMMTrace.isLoggable(1L)) {
         WMMTrace.entry(1L,"com.ibm.ws.wmm.ldap.LdapBeanImpl",METHODNAME, WMMMessageHelper.generateMsgParms(newMemberRDNvalue));
      }      
      if (newMemberRDNvalue == null || newMemberRDNvalue.trim().length() == 0) {
         throw new InvalidAttributeException("_ERR_INVALID_ARGUMENT", 
               "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
               WMMMessageHelper.generateMsgParms("memberRDN"));
      }
      // Only leaf members can be renamed.
      if (hasDescendant()) {
         throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS", 
               "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
               WMMMessageHelper.generateMsgParms(getMemberDN()));
      }      

      // Old DN, memberDN, extId and security name are captured before any setter runs, because the
      // cache invalidation at the end must use the old keys.
      String oldDN = getDN();
      String oldMemberDN = getMemberDN();
      String oldExtId = getExtId();
      String oldUserSecurityName = null;
      if (getMemberType() == 0) {
         oldUserSecurityName = getUserSecurityName();
      }
      Attributes attrs = new BasicAttributes(true);
      
      String[] RDNAttrTypes = null;
   
      // RDN attribute types differ between WMM and LDAP
      if (getLdapConfigManager().isTranslateRDN() && !getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP(getMemberType())) {
         // Don't need to modify DN, just memberDN
         setMemberDN(LdapHelper.replaceRDN(getMemberDN(), newMemberRDNvalue));
      }
      else {
         
         // Update DN   
         String newDN = LdapHelper.replaceRDN(oldDN, newMemberRDNvalue);
         // user can choose the same name
      	 if (!oldDN.equalsIgnoreCase(newDN)) {
			// A case-only change counts as the same name, so no LDAP rename is made.
			try {
				getLdapConnection().rename(oldDN, newDN);
				// after rename it changes the group if needed
				updateGroupMember(oldDN, newDN);
			}
			catch (NamingException e) {
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
						WMMMessageHelper.generateMsgParms(e.toString()));
			}
			// setDN at last
			setDN(LdapHelper.formatDN(newDN));
			// update memberDN for WMM
			setMemberDN(getLdapRepository().getMemberDN(getMemberType(), getDN(), null));
			
			// Update extId, if extId==DN
			if (getLdapConfigManager().isExtIdDN()) {
				// When extId is the DN, it must follow the new, formatted DN.
				setExtId(getDN());
			}
      	 }
      }
      // Update RDNAttribute in LDAP Backend.
      // WMM MemberName vs Repository Member name could be different
      // so, we have to modify both
      RDNAttrTypes = getLdapConfigManager().getRDNAttrTypes(getMemberType());

      // convert rdnAttrTypes from wmm values to plugin values
      String[] pluginAttrTypes = new String[RDNAttrTypes.length];
      for (int i = 0; i < RDNAttrTypes.length; i++) {
         pluginAttrTypes[i] = getLdapEntry().getPluginAttributeName(RDNAttrTypes[i]);
      }

      Attributes changedAttrs = new BasicAttributes(true);

      for (int i = 0; i < pluginAttrTypes.length; i++) {
      	// Indexed by the same i as pluginAttrTypes, so the LDAP entry must list at least as many
      	// RDN types as the configuration, or this throws ArrayIndexOutOfBoundsException.
      	String[] ldapRDNAttrTypes = getLdapConfigManager().getLdapEntry(getMemberType()).getRDNAttrTypes();
      	// Don't modify attribute if RDN is the same
      	if (pluginAttrTypes[i] != null && !pluginAttrTypes[i].equalsIgnoreCase(ldapRDNAttrTypes[i])) {
	      // loop in case has multiple RDNs handle case like cn,sn.
         	Attribute attr = new BasicAttribute(pluginAttrTypes[i], newMemberRDNvalue);
         	attrs.put(attr);
         	// sync Attribute cache
         	update(attrs);
         	
         	changedAttrs.put(attr);
      	}
      }
      if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1) {
         // if the entry is group, clear ldap group cache
         getGroupCache().requestCacheRefresh();
      }
      // specially treat the rename method, delete the old entry from name cache
      getLdapConnection().invalidateAttributes(oldDN, oldExtId, oldMemberDN);
      // Non-null only for type 0 members, as captured before the rename.
      if (oldUserSecurityName != null) {
         getLdapConnection().invalidateUserSecurityName(oldUserSecurityName);
      }
      getLdapConnection().invalidateNamesCache();

      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
      }
   }

   public void reset() {

      // Clears memberDN and extId but keeps the repository UUID; type 4 and a null factory
      // complete the reset state.
      ExternalMemberIdentifier extMemberId = ExternalMemberIdentifier.Factory.getInstance(null, null, getRepositoryUUID());
      setMemberId(extMemberId);
      setMemberType((short) 4);
      setObjectClassAttribute(null);

      setLdapFactory(null);
   }

   /**
    * Searches members of the given type matching the search criteria.
    */
   public ExternalMemberSet search(
         short memberType,
         SearchCriteria searchCriteria,
         int searchTimeOut,
         int maxSearchResults,
         StringSet resultAttributes)
         throws WMMException {

      final String METHODNAME =
         "ExternalMemberSet " + "search(short memberType, SearchCriteria searchCriteria, int searchTimeOut, "
               + "int maxSearchResults, StringSet resultAttributes)";

      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.entry(
            4L,
            "com.ibm.ws.wmm.ldap.LdapBeanImpl",
            METHODNAME,
            WMMMessageHelper.generateMsgParms(
               new Short(memberType),
               searchCriteria,
               new Integer(searchTimeOut),
               new Integer(maxSearchResults)));
      }

      ExternalMemberSet members = ExternalMemberSet.Factory.getInstance();

      // build filter
      String filter = getLdapRepository().getAttributesFilter(memberType, searchCriteria);
      String[] returnedAttributes = null;
      returnedAttributes =
         getLdapRepository().getAttributeNames(memberType, resultAttributes, true, false, false, false);

      NamingEnumeration nenu = null;
      SearchResult thisEntry = null;

      // search

      // Search bases given in the search criteria replace the configured ones;
      // they are translated to LDAP DNs before searching.
      String[] searchBases = getLdapConfigManager().getLdapEntry(memberType).getSearchBases();
      StringSet scSearchBases = searchCriteria.getSearchBases();
      // Search bases from the criteria replace the configured ones. A base that fails to translate
      // is dropped without an error.
      if (scSearchBases != null && scSearchBases.size() > 0) {
         List scSearchBasesList = new ArrayList(scSearchBases.size());
         StringIterator sIter = scSearchBases.iterator();
         ExternalMemberIdentifier extDN = null;
         while (sIter.hasNext()) {
            try {
               String memberDN = MemberDNHelper.formatDN(sIter.next());
               String DN = null;
               if (!(getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP()) && getLdapConfigManager().isTranslateRDN()) {
                  // RDN attribute types are different for WMM and LDAP, need to find the userDN via search
                  
                  // First try looking up the nodeDN cache to avoid the costly RDN series search.
                  DN = getLdapRepository().getNodeDN(memberDN);
                  // if it is not stored in nodeDN cache, look up the member to find DN.
                  if (DN == null) {
                     LdapBean bean = getLdapBean().findByMemberDN(memberDN);
                     DN = bean.getDN();
                  }

               }
               else {
                  // RDN attribute types are the same for WMM and LDAP
                  // DN can be retrieved, however the entry may not exist, which
                  // will not impact the search result.
                  DN = getLdapRepository().getDN(memberDN);
               }
               scSearchBasesList.add(DN);
            }
            catch (WMMException e) {
            } // the search base is invalid

         }
         // When none of the given bases is valid, the result is empty; the configured bases are
         // not used as a fallback.
         if (scSearchBasesList.isEmpty()) {
            // return 0 entries if no valid search bases are found
            return ExternalMemberSet.Factory.getInstance();
         }
         // Duplicate bases are not merged, so overlapping bases can return the same entry more
         // than once.
         searchBases = (String[]) scSearchBasesList.toArray(new String[0]);
      }

      for (int i = 0; i < searchBases.length; i++) {
         String searchBase = searchBases[i];
         try {
            nenu =
               getLdapRepository().search(
                  searchBase,
                  SearchControls.SUBTREE_SCOPE,
                  filter,
                  returnedAttributes,
                  searchTimeOut,
                  maxSearchResults);
            while (nenu.hasMoreElements()) {
               // some servers return null elements
               try {
                  thisEntry = (SearchResult) nenu.nextElement();

                  if (thisEntry == null) {
                     // Null elements are skipped, and the rest of this base is still read.
                     continue;
                  }
                  // The search returns names relative to the base, so the base is appended to get
                  // the full DN.
                  String thisDN = LdapHelper.prepareDN(thisEntry.getName(), searchBase);
                  Attributes retrieveAttrs = thisEntry.getAttributes();
                  String extId = getLdapRepository().getExtId(thisDN, retrieveAttrs);
                  // wrap up into external identifier
                  ExternalMemberIdentifier extMemberId =
                     ExternalMemberIdentifier.Factory.getInstance(
                        getLdapRepository().getMemberDN(memberType, thisDN, retrieveAttrs),
                        extId,
                        getRepositoryUUID());

                  // wrap up into external member
                  ExternalMember member = ExternalMember.Factory.getInstance(memberType, extMemberId);

                  // set attributes
                  com.ibm.websphere.wmm.datatype.Attributes wmmAttributes =
                     getLdapRepository().getWmmAttributes(thisDN, memberType, retrieveAttrs, resultAttributes);
                  member.setAttributes(wmmAttributes);
                  members.add(member);
               }
               catch (NullPointerException e) {
               } // null entry in search result
            }
         }
         catch (NullPointerException e) {
         } // null entry in search result
         catch (MemberNotFoundException e) {
            // the search base is invalid; it is ignored.
            if (WMMTrace.isLoggable(2048L)) {
               WMMTrace.trace(
                  2048L,
                  "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                  METHODNAME,
                  "Invalid search base " + searchBase + " is ignored.");
            }
         }
      }

      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, members);
      }

      return members;
   }

   public void setDN(String DN) {

      // Stored as given; rename formats the DN before calling this.
      iDN = DN;
   }

   public void unassignMember(ExternalMemberIdentifier memberId) throws WMMException {
      final String METHODNAME = "void unassignMember(ExternalMemberIdentifier memberId)";
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.entry(
            4L,
            "com.ibm.ws.wmm.ldap.LdapBeanImpl",
            METHODNAME,
            WMMMessageHelper.generateMsgParms(memberId));
      }

      // get the member value to be removed
      String DN = null;
      String memberDN = memberId.getMemberDN();
      // Stays 4 when no lookup was done.
      short memberType = 4;

      // The DN can be derived from memberDN only when the RDN types match or no translation is
      // done. Otherwise, or when memberDN is empty, the member is looked up, which also yields its
      // type.
      if (memberDN != null
            && memberDN.trim().length() > 0
            && (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN())) {
         // The LDAP DN is available without search
         DN = getLdapRepository().getDN(memberDN);
         // memberType is not needed if WMM and LDAP rdn are the same.
      }
      else {
         // needs memberType if looking up DN with memberDN or extId
         LdapBean ldapBean = getLdapBean().findByMemberId(memberId);
         DN = ldapBean.getDN();
         memberType = ldapBean.getMemberType();
      }

      // extract group memberAttr name
      String groupMemberAttrName = getLdapConfigManager().getMemberAttribute(getObjectClassAttribute());

      Attributes newGroupMemberAttrs = new BasicAttributes(true);
      Attribute newGroupMemberAttr = new BasicAttribute(groupMemberAttrName, DN);
      newGroupMemberAttrs.put(newGroupMemberAttr);

      try {

         getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
      }
      // 1) Check if the user already deleted from the ldap
      catch (NoSuchAttributeException e) {
         // Do nothing for NoSuchAttribute
         // Member is aleady not a member of the group
         if (WMMTrace.isLoggable(2048L)) {
            StringBuffer msg =
               new StringBuffer(80).append("Member '").append(DN).append("' is aleady not a member of the group: ").append(
                  getDN()).append("'.");
            WMMTrace.trace(
               2048L,
               "com.ibm.ws.wmm.ldap.LdapBeanImpl",
               METHODNAME,
               msg.toString());
         }
      }
      // 2) Unassignment caused schema violation, trying to delete
      // the last member from the group. In this case, need to add a dummy member.
      catch (SchemaViolationException e) {
         // Removing the last value of the member attribute violates the schema, so the configured
         // default is added first and the real member is removed afterwards; the attribute never
         // becomes empty. When no default is configured, the violation is swallowed and nothing
         // further is done.
         String dummyMemberValue = getLdapConfigManager().getPluginAttribute("groupMember").getDefaultValue();
         if (dummyMemberValue != null) {
            Attributes dummyMemberAttrs = new BasicAttributes(true);
            Attribute dummyMemberAttr = new BasicAttribute(groupMemberAttrName, dummyMemberValue);
            dummyMemberAttrs.put(dummyMemberAttr);
            try {
               // First add the dummy member to the group.
               getLdapConnection().modifyAttributes(getDN(), DirContext.ADD_ATTRIBUTE, dummyMemberAttrs);
               // delete the individual member from the group
               getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
            }
            catch (NamingException e2) {
               // no other schema violation or NoSuchAttribute other than removing last member
               // is expected. Throw exception
               throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L,
                  "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                  WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
         }
      }
      catch (NamingException e) {
         // no other schema violation or NoSuchAttribute other than removing last member
         // is expected. Throw exception
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L,
            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
            WMMMessageHelper.generateMsgParms(e.toString(true)));
      }

      // refresh group cache entries for the group and the unassigned member
      if (getLdapConfigManager().isCacheGroups()) {
         // The group's member list changed, so its cached members are refreshed.
         getGroupCache().requestEntryRefreshMembers(getDN());
         // Type 4 means the type was never looked up, so the member's own entries are refreshed in
         // that case as well as for groups.
         if (memberType == 1 || memberType == 4) {
            getGroupCache().requestEntryRefreshAttributes(DN);
            getGroupCache().requestEntryRefreshGroups(DN);
         }
      }
      // invalidate the group entry.
      getLdapConnection().invalidateAttributes(getDN(), null, null);
      // state changed in this member
      getLdapConnection().invalidateAttributes(DN, null, null);
      getLdapConnection().invalidateNamesCache();

      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
      }
   }
}
