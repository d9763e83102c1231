package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Resolves the groups of the entry at getDN() in an LDAP repository. Every group built here uses
 * member type 1, and results can be limited to groups that sit under a base member.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean{

    /**
     * @return the groups for the user.
     */
    public ExternalMemberSet getGroups (ExternalMemberIdentifier baseId, GroupScope scope, StringSet attributeNames)
                 throws WMMException
    {

        // Three strategies, chosen by configuration: the group cache, a search for groups that
        // name this DN when no membership attribute is set, or the membership attribute on this
        // entry. A null scope counts as hierarchy scope 0 and membership scope 0. A null baseId
        // means no base restriction.
        final String METHODNAME = "ExternalMemberSet getGroups(ExternalMemberIdentifier baseId, GroupScope scope, StringSet attributeNames)";

        if (WMMTrace.isLoggable (4L)){
            WMMTrace.entry (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,WMMMessageHelper.generateMsgParms(baseId, scope, attributeNames));
        }

        short hierarchyScope = 0;
        short membershipScope = 0;

        if (scope != null) {
            hierarchyScope = scope.getMembershipHierarchyScope ();
            membershipScope = scope.getGroupMembershipScope ();
        }


        //If baseId exists, get the memberDN value defined in the baseId so that we can
        //check if the member is sitting under the base or not.
        //If the memberDN value is not defined in the baseId, have to search it in the repository.
        //The repository lookup is also done for a membership scope of 0 when RDNs are translated.
        String baseMemberDN = null;
        String baseDN  = null;
        if (baseId != null) {
           baseMemberDN = baseId.getMemberDN ();

           // The repository lookup runs when the id has no memberDN, or when scope is 0 with RDN
           // translation. Only this lookup sets baseDN, which later becomes the single search
           // base. The lookup result is used without a null check.
           if (null == baseMemberDN || (0 == membershipScope && getLdapConfigManager().isTranslateRDN() )) {
           	LdapBean ldapBean = getLdapBean().findByMemberId (baseId);
           	baseMemberDN = ldapBean.getMemberDN ();
           	baseDN = ldapBean.getDN();
            }
        }

        ExternalMemberSet groups = null;

        if (getLdapConfigManager ().isCacheGroups ()) {
            boolean nested = (membershipScope == 1);
            ExternalMemberSet allGrps = getGroupCache ().getGroupsForMember (getDN (), nested, attributeNames);

            // Filtering happens after the cache read, so the cache always returns all groups for
            // the member.
            if (baseMemberDN != null) {
                groups = ExternalMemberSet.Factory.getInstance(allGrps.size());
                ExternalMemberIterator iter = allGrps.iterator ();
                ExternalMember group = null;
                while (iter.hasNext ()) {
                    group = iter.next();
                    String memberDN = group.getExternalMemberIdentifier ().getMemberDN ();
                    if (getLdapRepository().isMemberUnderBase (hierarchyScope, memberDN, baseMemberDN)) {
                        groups.add (group);
                    }
                }
            }
            else {
                groups = allGrps;
            }

        }
        else {

            if (getLdapConfigManager ().getMembershipAttribute() == null) {


                groups = ExternalMemberSet.Factory.getInstance ();


                //group property is used
                String filter = getLdapRepository().getGroupMemberFilter(getDN());


                String[] attributesToReturn = getLdapRepository().getAttributeNames ((short) 1, attributeNames, true, false, false, false);

                String[] searchBases = null;

                // At scope 1 every search base is searched, and the base is applied per entry
                // further down rather than by narrowing the search.
                if (membershipScope == 1) {

                    //Get all the search bases.
                    searchBases = getLdapConfigManager().
                                getLdapEntry((short) 1).getSearchBases();
                }
                else
                {

                    // At scope 0 the base is enforced only by narrowing the search base. If no DN
                    // can be resolved here, all search bases are used, and scope 0 results then
                    // carry no base restriction.
                    if (baseMemberDN != null) {

                        if (baseDN != null) {
                            searchBases = new String[1];
                            searchBases[0] = baseDN;
                        }
                        else if (!getLdapConfigManager ().isTranslateRDN()) { //The  baseMemberDN is defined as DN in application, just get the DN from LDAP repository.
                            searchBases = new String[1];
                            // Without RDN translation the base member DN is taken as a directory
                            // DN and resolved in the repository.
                            searchBases[0] = getLdapRepository().getDN (baseMemberDN);
                        }

                    }

                    if (searchBases == null) {
                        //Get all the search bases.
                        searchBases = getLdapConfigManager().
                                getLdapEntry((short) 1).getSearchBases();
                    }

                }

                StringSet groupDNs = StringSet.Factory.getInstance ();
                StringSet groupMembershipDNs = StringSet.Factory.getInstance ();
                try {
                    int count = searchBases.length;
                    for (int i=0;i<count;i++) {
                        String searchBase = searchBases[i];
                	try {
                    	    NamingEnumeration results = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter, attributesToReturn);
                            SearchResult thisEntry = null;
                            while (results.hasMoreElements ()) {
                		try {
                                    thisEntry = (SearchResult) results.nextElement ();
                                    if (thisEntry == null) {
                                        continue;
                                    }

                                    String entryName = thisEntry.getName ();
                                    if (entryName != null && entryName.trim().length() == 0) {   // empty name: the entry is the search base itself
                                         continue;
                                    }

                                    String DN = LdapHelper.prepareDN(entryName, searchBase);
        	                    Attributes attributes = thisEntry.getAttributes ();
                                    String memberDN = getLdapRepository ().getMemberDN ((short) 1, DN, attributes);

                                    // At scope 0 every hit is kept, because the narrowed search
                                    // base already limits the results.
                                    if (membershipScope == 0 ||
                                        getLdapRepository().isMemberUnderBase (hierarchyScope, memberDN, baseMemberDN) ) {

                                            String extId = getLdapRepository ().getExtId (DN, attributes);
                                            ExternalMemberIdentifier memberId =
                                                ExternalMemberIdentifier.Factory.getInstance (memberDN, extId, getRepositoryUUID());

                                            ExternalMember group = ExternalMember.Factory.getInstance ((short) 1, memberId);

                                            com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository ().getWmmAttributes (DN, (short) 1, attributes, attributeNames);
                                            group.setAttributes (wmmAttributes);

                                            groups.add (group);

                                    }
                                    // The DN is recorded even when the group is outside the base,
                                    // so nested expansion still starts from every direct group.
                                    groupDNs.add(DN);
                                   groupMembershipDNs.add(DN);
                                    }
                		catch (java.lang.NullPointerException e) {
                            		continue;
		                }
                            }
                    	}
        		catch (java.lang.NullPointerException e) {
	                    continue;
        	        }
                    }


                            if (WMMTrace.isLoggable (2048L)) {
                                    WMMTrace.trace (2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Groups found: "+groupDNs);
                            }


		    Map dynaGrpMap = null;
                    Map dynaGrpLdapURLsMap = null;
                    // Dynamic groups are matched by their LDAP URL queries rather than by member
                    // lists. When this is off, both maps stay null and are passed that way to
                    // getNestedGroups.
                    if (getLdapConfigManager().isDynamicGroupSupported() ) {
                        dynaGrpMap = getLdapRepository().getAllDynamicGroups (attributesToReturn);
                        Set dynaGrpDNs = dynaGrpMap.keySet ();
                        dynaGrpLdapURLsMap = new HashMap(dynaGrpMap.size());
                        String[] dynaAttrNames = getLdapConfigManager().getDynamicMemberAttributes();
                        String dynaGrpDN = null;
                        Iterator iter = dynaGrpDNs.iterator ();
                        while (iter.hasNext ()) {
                            dynaGrpDN = (String) iter.next ();
                            Attributes dynaGrpAttrs = (Attributes)dynaGrpMap.get(dynaGrpDN);

                            for (int i = 0; i < dynaAttrNames.length;i++) {  // should find the ldapUrls
                                Attribute dynaGrpAttr = dynaGrpAttrs.get(dynaAttrNames[i]);  
                                if (dynaGrpAttr != null) {
                                    LdapURL[] ldapURLs = getLdapRepository().getLdapURLs (dynaGrpAttr);
                                    if (ldapURLs != null && ldapURLs.length > 0) {
                                        // Only groups with at least one parsed URL go into the URL
                                        // map. If several dynamic member attributes parse, the
                                        // last one wins for that DN.
                                        dynaGrpLdapURLsMap.put (dynaGrpDN, ldapURLs);
                                    }
                                    else {
                                        // An attribute with no URLs is skipped without a
                                        // membership test.
                                        continue;
                                    }

				    if (getLdapRepository().isMemberInURLQuery (ldapURLs, getDN ())) {
	                                    String dynaGrpMemberDN = getLdapRepository().getMemberDN ((short) 1, dynaGrpDN, dynaGrpAttrs);
	
						if (membershipScope == 0 ||
							getLdapRepository().isMemberUnderBase (hierarchyScope, dynaGrpMemberDN, baseMemberDN) ) {
	
								String extId = getLdapRepository ().getExtId (dynaGrpDN, dynaGrpAttrs);
								ExternalMemberIdentifier memberId =
									ExternalMemberIdentifier.Factory.getInstance (dynaGrpMemberDN, extId, getRepositoryUUID());
	
								ExternalMember group = ExternalMember.Factory.getInstance ((short) 1, memberId);
	
								com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository ().getWmmAttributes (dynaGrpDN, (short) 1, dynaGrpAttrs, attributeNames);
								group.setAttributes (wmmAttributes);
								groups.add (group);
						}

						groupDNs.add(dynaGrpDN);
						groupMembershipDNs.add(dynaGrpDN);
                                    }

                                }
                            }

                        }




			            if (WMMTrace.isLoggable (2048L)) {
                                    WMMTrace.trace (2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Dynamic group attributes map: "+dynaGrpMap);
                            }
				            }

				            // Check if this is nested group case.
                            if (membershipScope == 1) {
                                    // Nested expansion runs once per direct group, static or
                                    // dynamic. The same groupMembershipDNs set is passed to every
                                    // call.
                                    StringIterator iter = groupDNs.iterator();
                                    String DN = null;
                                    ExternalMemberSet thisSet = null;

                                    while (iter.hasNext()) {
                                            DN = iter.next ();

                                            thisSet = getNestedGroups(baseMemberDN, DN, groupMembershipDNs, hierarchyScope,  attributeNames, attributesToReturn,
                                                                                          dynaGrpMap, dynaGrpLdapURLsMap);
                                            groups.addAll (thisSet);
                                    }
                            }
	    }
	    catch (MemberNotFoundException e) {
                // Rethrown with the base member DN as the message parameter, so the caller sees
                // the base rather than the missing entry.
                throw new MemberNotFoundException ("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(baseMemberDN));
	    }
        }
        else {

            //The membership attribute of the member entry is used.

            ExternalMemberSet allGrps = (ExternalMemberSet) getGroupsByMemberOfAttribute (hierarchyScope, membershipScope, true, attributeNames);

            // Same base filtering as in the cache path.
            if (baseMemberDN != null) {
                groups = ExternalMemberSet.Factory.getInstance(allGrps.size());
                ExternalMemberIterator iter = allGrps.iterator ();
                ExternalMember group = null;
                while (iter.hasNext ()) {
                    group = iter.next();
                    String memberDN = group.getExternalMemberIdentifier ().getMemberDN ();
                    if (getLdapRepository().isMemberUnderBase (hierarchyScope, memberDN, baseMemberDN)) {
                        groups.add (group);
                    }
                }
            }
            else {
                groups = allGrps;
            }

        }
        }


        if (WMMTrace.isLoggable (4L)){
            WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        }

        return groups;

    }



    /**
     * @return the groups for the user. If returnMember == true,the return object is
     *         the external member set containing groups. If returnMember == false,
     *         the return object contains the external member id set which
     *         containing the group ids.
     */
    protected Object getGroupsByMemberOfAttribute (short hierarchyScope, short membershipScope, boolean returnMember, StringSet attributeNames)
        throws WMMException
     {

         // Reads this entry's membership attribute and turns each DN in it into a group. With
         // nesting on, it also follows each group's own membership attribute. It returns an
         // ExternalMemberSet when returnMember is true, and an ExternalMemberIdentifierSet
         // otherwise.
         final String METHODNAME = "Object getGroupsByMemberOfAttribute(short hierarchyScope, short membershipScope, boolean returnMember, StringSet attributeNames)";

      if (WMMTrace.isLoggable (4L)){
         WMMTrace.entry (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,WMMMessageHelper.generateMsgParms(new Short(hierarchyScope), new Short(membershipScope), new Boolean(returnMember), attributeNames));
      }

      boolean nested = false;
      // Nesting is followed only at membership scope 1 with membership attribute scope 0. Any
      // other attribute scope returns only the listed values, even at scope 1.
      if ((membershipScope == 1) &&
          (getLdapConfigManager ().getMembershipAttributeScope() == 0)) {
          nested = true;
      }

      String memberOfAttrName = getLdapConfigManager ().getMembershipAttribute();
      String[] memberOfArray = {memberOfAttrName};
      // A missing or empty attribute leads to the empty-result branch at the end.
      Attribute memberOfAttr = getLdapRepository ().getAttributes(getDN(), memberOfArray).get(memberOfAttrName);

      ExternalMemberSet groups = null;
      ExternalMemberIdentifierSet groupIds = null;
      String[] attributesToReturn = null;
      if (returnMember) {
         groups = ExternalMemberSet.Factory.getInstance ();
      }
      else {
         groupIds = ExternalMemberIdentifierSet.Factory.getInstance ();
      }

      if (memberOfAttr != null && memberOfAttr.size() != 0) {

         //Map<String dn, Attribute memberOf>
         Map DNMemberOfMap = null;

         boolean isCacheGroups  = getLdapConfigManager ().isCacheGroups ();

         if (nested) {
             DNMemberOfMap = new HashMap ();
             // The last flag differs for the nested case. The nested walk reads the membership
             // attribute back out of each group's attrs.
             attributesToReturn = getLdapRepository().getAttributeNames((short) 1, attributeNames, !isCacheGroups, false, false, true);
         }
         else {
             attributesToReturn = getLdapRepository().getAttributeNames((short) 1, attributeNames, !isCacheGroups, false, false, false);
         }

         getLdapConfigManager().getExtIdName();

         //Groups whose own memberships still have to be followed for the nested lookup.
         Set groupsToDo = new HashSet ();


         try {

             NamingEnumeration all = memberOfAttr.getAll();
             while(all.hasMoreElements()) {
                 String DN = (String) all.nextElement();

                 try {
                     Attributes attrs = null;
                     // An empty attribute list skips the directory read and leaves attrs null. A
                     // null list still reads.
                     if (attributesToReturn == null || attributesToReturn.length != 0) {
                         attrs = getLdapRepository ().getAttributes(DN, attributesToReturn);
                     }

                     String memberDN = getLdapRepository ().getMemberDN ((short) 1, DN, attrs);
                     String extId = null;

                     // With DN-based external ids the id is the upper-cased DN, e.g.
                     // "cn=Admins,o=Org" becomes "CN=ADMINS,O=ORG". This identifier is built
                     // without the repository UUID that getGroups passes.
                     if (getLdapConfigManager().isExtIdDN ()) {
                         extId = DN.toUpperCase ();
                     }
                     else if (isCacheGroups) {
                          extId = getGroupCache ().getExtId (DN);
                     }
                     else {
                          extId = getLdapRepository ().getExtId (DN, attrs);
                     }

                     ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance (memberDN, extId);

                     if (returnMember) {
                         ExternalMember member = ExternalMember.Factory.getInstance((short) 1);
                         com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository ().getWmmAttributes (DN, (short) 1, attrs, attributeNames);

                         member.setExternalMemberIdentifier (memberId);
                         member.setAttributes (wmmAttributes);
                      groups.add(member);
                     }
                     else {
                         groupIds.add (memberId);
                 }

                     if (nested) {
                         // Keys are lower-cased, so "CN=A,O=X" and "cn=a,o=x" are one group in the
                         // map and the work set.
                         String key = DN.toLowerCase();
                         DNMemberOfMap.put(key, attrs.get (memberOfAttrName));
                         groupsToDo.add(key);
                     }

                 }
                 catch(MemberNotFoundException e) {
                     if (WMMTrace.isLoggable(2048L)) {
                         WMMTrace.trace (2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Group '"+DN+"' is not found.");
                     }
                 }
             }

         //Do recursive groups
         if (nested) {

             // Breadth-first, one round per nesting level. The loop ends because only groups newly
             // put into DNMemberOfMap can enter the next round, so a cycle such as A in B and B in
             // A stops once both are mapped.
             while (groupsToDo.size() > 0) {

                 //Can not modified while iterating - so using temp Set to contain what we will do next round
                 Set nextGroups = new HashSet ();

                 Iterator iter = groupsToDo.iterator();
                 while (iter.hasNext()) {

                     String DN = (String) iter.next ();

                     Attribute thisMemberOfAttr = (Attribute) DNMemberOfMap.get(DN.toLowerCase());
                     if (thisMemberOfAttr != null && thisMemberOfAttr.size () > 0) {
                         NamingEnumeration grpEnum = thisMemberOfAttr.getAll ();

                         while (grpEnum.hasMoreElements ()) {

                             String grpDN = (String) grpEnum.nextElement ();
                             String key = grpDN.toLowerCase ();


                             //if this is in the Map, we know we have already done it - ignore
                             if (DNMemberOfMap.containsKey(key)) {
                                 continue;
                             }

                             try {

                                 // Unlike the direct pass, this read always happens, even for an
                                 // empty attribute list.
                                 Attributes attrs = getLdapRepository().getAttributes(grpDN, attributesToReturn);
                                 String memberDN = getLdapRepository().getMemberDN((short) 1, grpDN, attrs);
                                 String extId = null;

                                 if (getLdapConfigManager().isExtIdDN ()) {
                                     extId = grpDN.toUpperCase ();
                                 }
                                 else if (isCacheGroups) {
                                     extId = getGroupCache().getExtId (grpDN);
                                 }
                                 else {
                                     extId = getLdapRepository().getExtId(grpDN, attrs);
                                 }

                                 ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance (memberDN, extId);

                                 if (returnMember) {
                                     ExternalMember member = ExternalMember.Factory.getInstance ((short) 1);
                                     com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository().getWmmAttributes (grpDN, (short) 1, attrs, attributeNames);
                                     member.setExternalMemberIdentifier (memberId);
                                     member.setAttributes (wmmAttributes);
                                     groups.add(member);
                                 }
                                 else {
                                     groupIds.add (memberId);
                                 }

                                 DNMemberOfMap.put (key, attrs.get (memberOfAttrName));
                                 //Follow this group's memberships in the next round unless it is already queued.
                                 if (!groupsToDo.contains (key)) {
                                     nextGroups.add (key);
                                 }

                             }
                             catch (MemberNotFoundException e)
                             {
                                 if (WMMTrace.isLoggable(2048L)) {
                                     WMMTrace.trace (2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Group '"+DN+"' is not found.");
                                 }
                             }
                         }
                     }
                 }

                 //What we are going to do next round
                 groupsToDo = nextGroups;
             }
         }

         }
         catch (NamingException e) {
             // Any NamingException aborts the whole call. Groups gathered so far are dropped.
             throw new WMMSystemException ("_ERR_NAMING_EXCEPTION",
                    4L,
               "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                METHODNAME,
                WMMMessageHelper.generateMsgParms(e.toString(true)));
  
         }

         if (returnMember) {
             if (WMMTrace.isLoggable (4L)){
                 WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groups));
             }
             return groups;
         }
         else {
             if (WMMTrace.isLoggable (4L)){
                 WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groupIds));
             }
             return groupIds;
         }

      }
      else { //The member does not belong to any groups.
         // The empty set of the requested kind is returned, never null.
         if (returnMember) {
             if (WMMTrace.isLoggable (4L)){
                 WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groups));
             }
             return groups;
         }
         else {
             if (WMMTrace.isLoggable (4L)){
                 WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groupIds));
             }
             return groupIds;
         }
      }

   }



}
