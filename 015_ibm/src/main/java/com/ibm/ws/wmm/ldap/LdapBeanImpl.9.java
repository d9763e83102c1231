package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MemberHasDescendantsException;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Implementation of LdapBean.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean {

    /**
     * Checks whether this member belongs to the given group, directly or
     * through nested and dynamic groups depending on the scope.
     */
    public boolean isMemberInGroup (ExternalMemberIdentifier groupId, GroupScope scope) throws WMMException {
        final String METHODNAME = "boolean isMemberInGroup(ExternalMemberIdentifier groupId, GroupScope scope)";
        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
        			WMMMessageHelper.generateMsgParms(groupId, scope));
        }

        boolean result = false;

        // Find the targeted group's name
        String groupDN = null;
        String groupMemberDN = groupId.getMemberDN();
        // The group's DN is taken straight from its member DN only when the group RDN attribute
        // type is the same in WMM and LDAP, or RDN translation is off. Otherwise the member DN
        // cannot be mapped directly, so the group is looked up by its extId.
        if (groupMemberDN != null && 
            (getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP((short) 1) || 
             !getLdapConfigManager().isTranslateRDN()))
            groupDN = getLdapRepository().getDN(groupMemberDN);
        else {
            LdapBean groupBean = null;
            if (getLdapConfigManager().isCacheGroups())
                groupBean = getLdapBean().findGroupByExtId(groupId.getMemberExtId(), StringSet.Factory.getInstance(), false);
            else 
                groupBean = getLdapBean().findByExtId(groupId.getMemberExtId(), StringSet.Factory.getInstance(), false, false);
            // Only member type 1 is accepted as the target here. Any other type found under the
            // extId is rejected before any search runs.
            if (groupBean.getMemberType() != 1)
                throw new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                        "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(METHODNAME, 
                                new Short(getMemberType())));
            groupDN = groupBean.getDN();
        }

        // If no scope is specified, default to direct membership
        short membershipScope = 0;
        if (scope != null)
            membershipScope = scope.getGroupMembershipScope();

        // With group caching on, the cache alone decides the answer and nothing is read from LDAP.
        // Nesting is followed only for scope 1, and dynamic groups are not checked separately on
        // this path.
        if (getLdapConfigManager().isCacheGroups()) {
            result = getGroupCache().isMemberInGroup(getDN(), groupDN, membershipScope == 1);
            
            if (WMMTrace.isLoggable(4L)) { 
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
        	}
            return result;
        }

        // Retrieve all objects that represent the group using the new user's name
        String filter = getLdapRepository().getGroupMemberFilter(getDN());
        // The searches only need entry names, so no attributes are requested.
        String attributesToReturn[] = new String[0];

        // Hold the groups that the new member belongs to
        StringSet groupDNs = StringSet.Factory.getInstance();

        // Hold the groups that the new member directly belongs to. 
        // Either direct type (meaning that the member object is listed as an attribute
        // of the group) or indirect type (meaning that the group object is listed as
        // an attribute of the member).
        StringSet groupMembershipDNs = StringSet.Factory.getInstance();

        // Look only for groups directly containing the new member.
        // Avoid looking for nested groups if we are only
        // searching for direct group memberships.
        if (membershipScope == 0) {
            // Perform the search and see if the new user belongs to the specified group
            try {
                // An object-scope search on the group entry with the member filter matches only if
                // this group entry itself lists the member. Any match means direct membership.
                NamingEnumeration nenu = getLdapRepository().search(groupDN,
                    SearchControls.OBJECT_SCOPE,
                    filter,
                    attributesToReturn);

                if (nenu.hasMoreElements()) {
                    return true;
                }
            }
            catch (NullPointerException e) {
                // Ignore null pointer exception
            }
        }
        else {
            // Look for nested groups also.
            String[] searchBases = getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
            // Each configured group search base is searched with subtree scope. The groups found
            // here seed the nested search, and any scope other than 0 takes this branch.
            int n = searchBases.length;
            for (int i = 0; i < n; i++) {
                String searchBase = searchBases[i];
                try {
                    NamingEnumeration nenu = getLdapRepository().search(searchBase,
                        SearchControls.SUBTREE_SCOPE,
                        filter,
                        attributesToReturn);

                    // for each group we get back, process it
                    while (nenu.hasMoreElements()) {
                        try {
                            SearchResult thisEntry = (SearchResult) nenu.nextElement();

                            if (thisEntry == null) {
                                continue;
                            }

                            // retrieve the DN of the group
                            String entryName = thisEntry.getName();
                            // An entry with a blank relative name is skipped.
                            if ((entryName != null) && (entryName.trim().length() <= 0)) {
                                continue;
                            }
                            
                            // prepare the DN
                            String DN = LdapHelper.prepareDN(entryName, searchBase);
                            
                            // Check to see if the DN is the DN of the specified group
                            if (groupDN.equalsIgnoreCase(DN))
                                return true;
                            
                            // groupDNs holds the groups to recurse from. groupMembershipDNs is the
                            // visited set handed to the recursion, so these groups are never
                            // searched again at deeper levels.
                            groupDNs.add(DN);
                            groupMembershipDNs.add(DN);
                        }
                        catch (NullPointerException e) {
                            // Continue to process results since we don't want to lose anything
                            continue;
                        }
                    }
                }
                catch (NullPointerException e) {
                    continue;
                }
            }
        }

        // Look for dynamic groups that contain the new member
        Map dynaGrpMap = null;
        Map dynaGrpMembersMap = null;
        // First the target group's own dynamic member attributes are checked. If any of its URL
        // queries match this member's DN, the member belongs to the group for every scope.
        if (getLdapConfigManager().isDynamicGroupSupported()) {
           String[] dynaAttrs = getLdapConfigManager().getDynamicMemberAttributes();
           Attributes dynaGrpAttrs = getLdapRepository().getAttributes(groupDN, dynaAttrs);
           for (int i = 0; i < dynaAttrs.length; i++) {
              Attribute dynaGrpAttr = dynaGrpAttrs.get(dynaAttrs[i]);
              if (dynaGrpAttr != null) {
                 // Check if the user is a member of the dynamic group
                 LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(dynaGrpAttr);
                 if (ldapURLs != null && ldapURLs.length > 0) {
                    if (getLdapRepository().isMemberInURLQuery(ldapURLs, getDN())) {
                       result = true;
                       if (WMMTrace.isLoggable(4L))
                       { 
                    	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                    		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                       }
                       return result;
                    }
                 }
              }
           }

           // Direct scope stops here once the dynamic check fails. Without dynamic support, direct
           // scope reaches the final return with false.
           if (membershipScope == 0) {
              result = false;
              if (WMMTrace.isLoggable(4L))
              { 
           	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
           		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
              }
              return result;
           }

           // Check if any dynamic groups contain the specified group
           dynaGrpMap = getLdapRepository().getAllDynamicGroups(attributesToReturn);
           for (Iterator iter = dynaGrpMap.keySet().iterator(); iter.hasNext();) {
              String dynaGrpDN = (String) iter.next();
              Attributes attrs = (Attributes) dynaGrpMap.get(dynaGrpDN);
              for (int i = 0; i < dynaAttrs.length; i++) {
                 Attribute attr = attrs.get(dynaAttrs[i]);
                 if (attr != null) {
                     LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(attr);
                     if (ldapURLs != null && ldapURLs.length > 0) {
                        if (getLdapRepository().isMemberInURLQuery(ldapURLs, getDN())) {
                           groupDNs.add(dynaGrpDN);
                           // Cache dynamic groups that directly contain the specified group
                           groupMembershipDNs.add(dynaGrpDN);
                        }
                     }
                 }
              }
           }
        }   

        // Look for other groups that contain the specified group
        if (membershipScope == 1) {
            // Only scope 1 follows nesting. Each candidate group is explored depth first, and the
            // first hit ends the search.
            for (StringIterator iter = groupDNs.iterator(); iter.hasNext();) {
                String DN = (String) iter.next();
                result = isMemberInNestedGroup(groupDN, DN, groupMembershipDNs, dynaGrpMap);

                if (result) {
                    if (WMMTrace.isLoggable(4L)) 
                    { 
                	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                    }
                    return result;
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
        			WMMMessageHelper.generateMsgParms(new Boolean(result)));
        }
        return result;
    }

    /**
     * Recursively checks whether the given group is, directly or through
     * further nesting, a member of the specified group.
     *
     * @param specifiedGroupDN the DN of the group being looked for
     * @param groupDN the DN of the group whose containing groups are searched
     * @param groupMembershipDNs the groups already visited
     * @param dynaGrpMap all dynamic groups with their attributes
     * 
     * @throws WMMException
     */
    public boolean isMemberInNestedGroup(
        String specifiedGroupDN,
        String groupDN,
        StringSet groupMembershipDNs,
        Map dynaGrpMap)
        throws WMMException {

        final String METHODNAME = "boolean isMemberInGroup(ExternalMemberIdentifier groupId, GroupScope scope)";
        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
        			WMMMessageHelper.generateMsgParms(
        					specifiedGroupDN, groupDN, groupMembershipDNs));
        }

        boolean result = false;

        // Retrieve all objects that represent the group using the new user's name
        String filter = getLdapRepository().getGroupMemberFilter(groupDN);
        String attributesToReturn[] = new String[0];

        // Hold the groups that the new member belongs to
        StringSet groupDNs = StringSet.Factory.getInstance();

        // Look for nested groups
        String[] searchBases = getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
        int n = searchBases.length;
        for (int i = 0; i < n; i++) {
            String searchBase = searchBases[i];
            try {
                NamingEnumeration nenu = getLdapRepository().search(searchBase,
                    SearchControls.SUBTREE_SCOPE,
                    filter,
                    attributesToReturn);

                // for each group we get back, process it
                while (nenu.hasMoreElements()) {
                    try {
                        SearchResult thisEntry = (SearchResult) nenu.nextElement();

                        if (thisEntry == null) {
                            continue;
                        }

                        // retrive the DN of the group
                        String entryName = thisEntry.getName();
                        if ((entryName != null) && (entryName.trim().length() <= 0)) {
                            continue;
                        }
                        
                        // prepare the DN
                        String DN = LdapHelper.prepareDN(entryName, searchBase);
                        
                        // Check to see if the DN is the DN of the specified group
                        if (specifiedGroupDN.equalsIgnoreCase(DN)) {
                            result = true;
                            if (WMMTrace.isLoggable(4L)) { 
                         	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                         		    WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                            }
                            return result;
                        }
                        
                        // The visited check is case-insensitive and is what stops cycles. If A is
                        // in B and B is in A, the second visit to A is skipped instead of
                        // recursing forever.
                        if (groupMembershipDNs.containsIgnoreCase(DN))
                            continue;

                        // A group is marked visited when it is found, not when it is explored. A
                        // group reachable through two parents is therefore searched only once per
                        // top-level call.
                        groupDNs.add(DN);
                        groupMembershipDNs.add(DN);
                    }
                    catch (NullPointerException e) {
                        // Continue to process results since we don't want to lose anything
                        continue;
                    }
                }
            }
            catch (NullPointerException e) {
                continue;
            }
        }
        
        // For debugging
        if (WMMTrace.isLoggable(2048L))
        {
        	WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", 
        			METHODNAME, "Groups found: " + groupDNs); 
        }

        // Look for dynamic groups that contain the nested group
        if (getLdapConfigManager().isDynamicGroupSupported()) {
            String[] dynaAttrs = getLdapConfigManager().getDynamicMemberAttributes();
            // dynaGrpMap must be non-null whenever dynamic groups are supported. The caller fills
            // it under the same condition.
            Set dynaGrpDNs = dynaGrpMap.keySet();
            for (Iterator iter1 = dynaGrpDNs.iterator(); iter1.hasNext();) {
                String dynaGrpDN = (String) iter1.next();
                Attributes attrs = (Attributes) dynaGrpMap.get(dynaGrpDN);
                for (int i = 0; i < dynaAttrs.length; i++) {
                    Attribute attr = attrs.get(dynaAttrs[i]);
                    if (attr != null) {
                        LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(attr);
                        if (ldapURLs != null && ldapURLs.length > 0) {
                           if (getLdapRepository().isMemberInURLQuery(ldapURLs, groupDN)) {
                               result = true;
                               if (WMMTrace.isLoggable(4L)) { 
                            	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                            		    WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                               }
                               return result;
                           }
                           // Dynamic groups not yet visited are queued for the next level like
                           // static ones.
                           if (!groupMembershipDNs.containsIgnoreCase(dynaGrpDN)) {
                              groupDNs.add(dynaGrpDN);
                              groupMembershipDNs.add(dynaGrpDN);
                           }
                        }
                    }
                }
            }
        }

        // All groups found at this level are searched before returning false. The shared visited
        // set bounds the total work to one search per distinct group.
        for (StringIterator iter2 = groupDNs.iterator(); iter2.hasNext();) {
            String DN = (String) iter2.next();
            result = isMemberInNestedGroup(specifiedGroupDN, DN, groupMembershipDNs, dynaGrpMap);
            if (result) {
                if (WMMTrace.isLoggable(4L)) 
                { 
            	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
            		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                }
                return result;
            }
        }

        if (WMMTrace.isLoggable(4L)) 
        { 
    	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
    		    WMMMessageHelper.generateMsgParms(new Boolean(result))); 
        }
        return result;
    }
    
    /**
     * Moves this member under the given new parent.
     */
    public void move(ExternalMemberIdentifier newParentIdentifier) throws WMMException {
        final String METHODNAME = "move(ExternalMemberIdentifier newParentIdentifier)";
        if (WMMTrace.isLoggable(4L)) { 
        	WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, newParentIdentifier); 
        }

        // Only members without descendants may move. Moving a subtree is refused.
        if (hasDescendant())
            throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS",
                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                METHODNAME,
                WMMMessageHelper.generateMsgParms(getMemberDN()));
            
        String oldDN = getDN();
        String oldMemberDN = getMemberDN();
        String oldExtId = getExtId();
        // The security name is captured only for member type 0, before the move, so its cache
        // entry can be invalidated under the old value.
        String oldUserSecurityName = null;
        if(getMemberType() == 0)
            oldUserSecurityName = getUserSecurityName();
        LdapBean ldapBean = getLdapBean().findByMemberId(newParentIdentifier);
        String newParentDN = ldapBean.getDN();
        String newDN = LdapHelper.replaceParent(oldDN, newParentDN);
        
        try {
            // The server-side rename comes first. Group entries that reference the old DN are then
            // rewritten to the new DN.
            getLdapConnection().rename(oldDN, newDN);
            
            updateGroupMember(oldDN, newDN);
        }
        catch (OperationNotSupportedException e) {
            if (WMMTrace.isLoggable(4L)) {
            	WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", 
            			METHODNAME, "Error occurs when move the member, use manual move instead: " + e.toString());
            }

            Attributes attributes = getLdapRepository().readAllAttributes(oldDN);
            // remove the timestamp attributes
            attributes.remove("createTimestamp");
            attributes.remove("modifyTimestamp");
            // An extId that is not a WMM attribute is left for the server to assign to the new
            // entry. That is why it is read back after creation.
            if (!getLdapConfigManager().isExtIdWMMAttribute()) {
                attributes.remove(getLdapConfigManager().getExtIdName());
            }
            
            try {
                // Group references are rewritten before the old entry is deleted.
                getLdapRepository().updateGroupMember(oldDN, newDN);
                getLdapConnection().destroySubcontext(oldDN);
                getLdapConnection().createSubcontext(newDN, attributes);
                if (!getLdapConfigManager().isExtIdDN()) {
                    setExtId(readExtId(newDN));
                }
            }
            catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                    4L,
                    "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms(ne.toString()));
            }
        }
        catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                4L,
                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                METHODNAME,
                WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
        
        // If we are caching groups and a group was moved, request that
        // the GroupCache manager refresh its data.
        if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1) {
            // Only moving a group affects group membership data, so only then is the cache
            // refreshed.
            getGroupCache().requestCacheRefresh();
        }

        // Caches are invalidated with the values captured before the move. The extId may already
        // have been replaced by the manual path.
        getLdapConnection().invalidateAttributes(oldDN, oldExtId, oldMemberDN);
        if (oldUserSecurityName != null)
        	getLdapConnection().invalidateUserSecurityName(oldUserSecurityName);
        getLdapConnection().invalidateNamesCache();
        setDN(newDN);
        // The member DN is derived from the new DN, so it is recomputed only after setDN.
        setMemberDN(getLdapRepository().getMemberDN(getMemberType(), getDN(), null));
        // When the extId is the DN, it changes with every move.
        if (getLdapConfigManager().isExtIdDN()) {
            setExtId(getDN());
        }
        if (WMMTrace.isLoggable(4L)) { 
        	WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME); 
        }
    }

    /**
     * @param attributes Attributes
     */
    protected void processExtIdAttribute(Attributes attributes) throws WMMException {
    
        final String METHODNAME = "processExtIdAttribute(Attributes attributes)";

        // When the extId is the DN, there is no separate extId attribute to write or read.
        if (getLdapConfigManager().isExtIdDN()) {
            return;
        }

        String extIdAttrName = getLdapConfigManager().getExtIdName();
        // If extId is a Wmm Generate attribute, then a value for it must be present
        String extId = getMemberId().getMemberExtId();
        // When WMM generates extIds, the value must come with the member id and is written into
        // the new entry's attributes.
        if (getLdapConfigManager().isWmmGenerateExtId()) {
            if (extId == null) {
                    throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE",
                        "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(
                            "extId"));
            }
            Attribute attribute = new BasicAttribute(extIdAttrName);
            attribute.add(extId);
            attributes.put(attribute);
        }
        // If extId is not a Wmm Generate attribute, then we may not have to generate a value 
        // for it, but we will need its value for the cache
        else {
            // If an extId has been created for this object, then we no longer want it
            // to cache this value, or use it.
            if (extId != null) {
                // Otherwise any extId supplied by the caller is dropped. The value is taken from
                // the entry attributes instead.
                setExtId(null);
            }
            
            // Check to see if the attribute being requested is defined in
            // WMM's representation of LDAP.  If this is not the case, 
            // immediately return  
            String wmmAttrName = getLdapEntry().getWmmAttributeName(extIdAttrName);
            Attribute extIdAttr = null;
            // If the extId attribute has no WMM mapping, nothing is read and the extId stays null.
            if (wmmAttrName != null) {
                // If there is a mapping to a plugin attribute, then use that attribute
                // Otherwise, assume the mapping maps to the attribute indicated by the configuration
                String attrName = getLdapConfigManager().getPluginAttributeName(wmmAttrName);
                extIdAttr = attributes.get(attrName);
                try {
                    // This exception is not a NamingException, so the catch below does not wrap
                    // it, and it reaches the caller unchanged.
                    if (extIdAttr == null)
                        throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE",
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                            METHODNAME, 
                            WMMMessageHelper.generateMsgParms(wmmAttrName));
                
                    // Confirm that the retrieved value for the extId attribute is not null
                    // and the extId attribute does not have multiple values (should only
                    // map to a single value)
                    if (extIdAttr.get() == null || extIdAttr.size() > 1) {
                        // The extId must be exactly one non-null value. A multi-valued attribute
                        // cannot identify a single member.
                        throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE",
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms(wmmAttrName));
                    }
                    // Cache the extId attribute
                    setExtId((String) extIdAttr.get());
                }
                catch (NamingException e) {
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        4L,
                        "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(e.toString(true)));                
                }
            }
        }
    }
    

}
