package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * LdapBeanImpl provides the implementation of LdapBean.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean {

    /**
     * This method recursively finds all nested groups for a group.
     * Note: the extids(identifier) of the LdapBeans are stored in the set
     * 
     * @param baseMemberDN - the DN to the (LDAP)entry which is group or user
     * @param groupDN - the DN to the group o which we find all nested groups contained in
     * @param groupMembershipDNs - the DNs of the groups already found
     * @param hierarchyScope - the scope of the search based on the baseMemberDN
     * @param attributesToReturn - attribute names to be returned with the search. If null, then return all attributes
     * @param dynaGrpMap - maps the DN of a dynamic group to its attributes
     * @param dynaGrpURLsMap - maps the DN of a dynamic group to its member URLs
     * @return ExternalMemberIdentifierSet - the identifiers of the nested groups
     * @exception WMMException
     */
    protected ExternalMemberIdentifierSet getNestedGroupIds(String baseMemberDN, String groupDN, StringSet groupMembershipDNs, short hierarchyScope,
                                                            String[] attributesToReturn, Map dynaGrpMap, Map dynaGrpURLsMap) throws WMMException {

        final String METHODNAME =
            "ExternalMemberIdentifierSet getNestedGroupIds(String baseMemberDN, String groupDN, StringSet groupMembershipDNs, " +
            "short hierarchyScope, String[] attributesToReturn, Map dynaGrpURLsMap, Map dynaGrpMembersMap)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(baseMemberDN, groupDN, groupMembershipDNs, new Short(hierarchyScope), WMMTraceHelper.printObjectArray(attributesToReturn)));
        }

        String[] searchBases = getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
        // Entries matching this filter for groupDN are the groups examined at this level. The same
        // filter is used for every search base.
        String filter = getLdapRepository().getGroupMemberFilter(groupDN);
        ExternalMemberIdentifierSet nextMemberIdentifierSet = null;

        ExternalMemberIdentifierSet groupIds = ExternalMemberIdentifierSet.Factory.getInstance();
        StringSet groupDNs = StringSet.Factory.getInstance();
        // With no search bases no static groups are found, but dynamic groups are still checked
        // below.
        int length = searchBases.length;

        String thisDN = null;
        NamingEnumeration searchResult = null;
        for (int i = 0; i < length; i++) {
            String searchBase = searchBases[i];
            try {
                searchResult = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter, attributesToReturn);
                while (searchResult.hasMoreElements()) {
                    try {
                        SearchResult thisEntry = (SearchResult) searchResult.nextElement();
                        if (thisEntry == null)
                            continue;
                        //thisEntry should not be null, but just in case...
                        //Cover the case if the returned name is ""
                        thisDN = thisEntry.getName();
                        // An empty relative name in a JNDI search result denotes the search base
                        // itself, which is skipped.
                        if (thisDN != null && thisDN.trim().length() == 0) {
                            continue;
                        }

                        // The search returns names relative to the search base. They are made full
                        // DNs before being compared with groupMembershipDNs or stored.
                        thisDN = LdapHelper.prepareDN(thisDN, searchBase);
                        // The check ignores case, so two DNs that differ only in case count as one
                        // group. It also removes duplicates when overlapping search bases return
                        // the same entry.
                        if (groupMembershipDNs.containsIgnoreCase(thisDN)) {//It is already in the list
                            continue;
                        }

                        Attributes thisAttrs = thisEntry.getAttributes();
                        String memberDN = getLdapRepository().getMemberDN((short) 1, thisDN, thisAttrs);

                        //Check the scope of the search:
                        if (getLdapRepository().isMemberUnderBase(hierarchyScope, memberDN, baseMemberDN)) {
                            // Identifiers carry this repository's UUID so callers can tell which
                            // repository they came from.
                            String extID = getLdapRepository().getExtId(thisDN, thisAttrs);
                            ExternalMemberIdentifier identifier =
                                ExternalMemberIdentifier.Factory.getInstance(memberDN, extID, getRepositoryUUID());
                            groupIds.add(identifier);
                        }
                        // The DN is recorded even when the group lies outside the hierarchy scope,
                        // and it is also queued for recursion. Groups within scope that are
                        // reached only through an out-of-scope group are therefore still found,
                        // and the group is not visited again.
                        groupMembershipDNs.add(thisDN);
                        groupDNs.add(thisDN);
                    } catch (NullPointerException npe2) {

                    }
                }
            } catch (NullPointerException npe1) {

            }
        }

        if (WMMTrace.isLoggable(2048L)) {
            WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Groups found: " + groupDNs);
        }

        if (getLdapConfigManager().isDynamicGroupSupported()) {
            // dynaGrpURLsMap must not be null when dynamic groups are supported.
            Set dynaGrpDNs = dynaGrpURLsMap.keySet();
            Iterator iter = dynaGrpDNs.iterator();
            while (iter.hasNext()) {
                String dynaGrpDN = (String) iter.next();
                if (groupMembershipDNs.containsIgnoreCase(dynaGrpDN)) { //It is already in the list
                    continue;
                }
                //there are different dynaGrpMemberURLs. Are we in any of them?
                if (getLdapRepository().isMemberInURLQuery((LdapURL[]) dynaGrpURLsMap.get(dynaGrpDN), getDN())) {
                    Attributes thisAttrs = (Attributes) dynaGrpMap.get(dynaGrpDN);

                    String dynaGrpMemberDN = getLdapRepository().getMemberDN((short) 1, dynaGrpDN, thisAttrs);

                    //Check the scope of the search:
                    if (getLdapRepository().isMemberUnderBase(hierarchyScope, dynaGrpMemberDN, baseMemberDN)) {
                        String extID = getLdapRepository().getExtId(dynaGrpDN, thisAttrs);
                        ExternalMemberIdentifier identifier =
                            ExternalMemberIdentifier.Factory.getInstance(dynaGrpMemberDN, extID, getRepositoryUUID());
                        groupIds.add(identifier);
                    }
                    // Dynamic groups are recorded but never put in groupDNs, so the recursion
                    // below never searches their nesting.
                    groupMembershipDNs.add(dynaGrpDN);

                }
            }
        }

        StringIterator groupIter = groupDNs.iterator();
        while (groupIter.hasNext()) {
            thisDN = (String) groupIter.next();
            // Recursion stops because every group found is added to the shared groupMembershipDNs
            // before any recursive call. A cycle such as A in B and B in A therefore ends after
            // each group has been searched once. Recursion depth equals the nesting depth.
            nextMemberIdentifierSet = getNestedGroupIds(baseMemberDN, thisDN, groupMembershipDNs, hierarchyScope, attributesToReturn, dynaGrpMap, dynaGrpURLsMap);
            if (nextMemberIdentifierSet != null) {
                groupIds.addAll(nextMemberIdentifierSet);
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groupIds));
        }

        return groupIds;

    }

    /**
     * This method recursively finds all nested groups for a group.
     * 
     * @param baseMemberDN - the DN to the (LDAP)entry which is group or user
     * @param groupDN - the DN to the group o which we find all nested groups contained in
     * @param groupMembershipDNs - the DNs of the groups already found
     * @param hierarchyScope - the scope of the search based on the baseMemberDN
     * @param attributeNames - the WMM attributes to be returned for each group
     * @param attributesToReturn - attribute names to be returned with the search. If null, then return all attributes
     * @param dynaGrpMap - maps the DN of a dynamic group to its attributes
     * @param dynaGrpURLsMap - maps the DN of a dynamic group to its member URLs
     * @return ExternalMemberSet - the nested groups
     * @exception WMMException
     */
    protected ExternalMemberSet getNestedGroups(String baseMemberDN, String groupDN, StringSet groupMembershipDNs, short hierarchyScope, StringSet attributeNames, String[] attributesToReturn,
                                                Map dynaGrpMap, Map dynaGrpURLsMap) throws WMMException {
        final String METHODNAME = "ExternalMemberSet getNestedGroups" +
                                  "(String baseMemberDN, String groupDN, StringSet groupMembershipDNs, "
                                  + "short hierarchyScope, StringSet attributeNames, String[] attributesToReturn, Map dynaGrpURLsMap, Map dynaGrpMembersMap)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(baseMemberDN, groupDN, groupMembershipDNs, new Short(hierarchyScope), attributeNames,
                                                                                                    WMMTraceHelper.printObjectArray(attributesToReturn)));
        }

        String[] searchBases = getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
        String filter = getLdapRepository().getGroupMemberFilter(groupDN);
        ExternalMemberSet nextMemberSet = null;

        ExternalMemberSet groups = ExternalMemberSet.Factory.getInstance();
        StringSet groupDNs = StringSet.Factory.getInstance();

        int length = searchBases.length;
        String thisDN = null;
        NamingEnumeration searchResult = null;
        for (int i = 0; i < length; i++) {
            String searchBase = searchBases[i];
            try {
                searchResult = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter, attributesToReturn);
                while (searchResult.hasMoreElements()) {
                    try {
                        if (searchResult == null)
                            continue;
                        SearchResult thisEntry = (SearchResult) searchResult.nextElement();
                        if (thisEntry == null)
                            continue;
                        //thisEntry should not be null, but just in case...
                        //Skip entries whose returned name is null or ""
                        thisDN = thisEntry.getName();
                        if (thisDN == null || thisDN.trim().length() == 0) {
                            continue;
                        }
                        thisDN = LdapHelper.prepareDN(thisDN, searchBase);
                        if (groupMembershipDNs.containsIgnoreCase(thisDN)) {//It is already in the list
                            continue;
                        }
                        Attributes thisAttrs = thisEntry.getAttributes();
                        String memberDN = getLdapRepository().getMemberDN((short) 1, thisDN, thisAttrs);

                        //Check the scope of the search:
                        if (getLdapRepository().isMemberUnderBase(hierarchyScope, memberDN, baseMemberDN)) {
                            // A group without attributes is skipped before it is recorded. It is
                            // therefore neither returned, added to groupMembershipDNs, nor
                            // searched for its own nested groups.
                            if (thisAttrs == null) {
                                continue;
                            }
                            String extID = getLdapRepository().getExtId(thisDN, thisAttrs);
                            ExternalMemberIdentifier identifier =
                                ExternalMemberIdentifier.Factory.getInstance(memberDN, extID, getRepositoryUUID());
                            ExternalMember group = ExternalMember.Factory.getInstance((short) 1, identifier);
                            com.ibm.websphere.wmm.datatype.Attributes groupAttributes = getLdapRepository().getWmmAttributes(thisDN, (short) 1, thisAttrs, attributeNames);
                            group.setAttributes(groupAttributes);
                            groups.add(group);
                        }
                        // The DN is recorded even when the group is out of scope, so that its
                        // nested groups below are still searched.
                        groupMembershipDNs.add(thisDN);
                        groupDNs.add(thisDN);
                    } catch (NullPointerException npe2) {

                    }
                }
            } catch (NullPointerException npe1) {

            }
        }

        if (WMMTrace.isLoggable(2048L)) {
            WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Groups found: " + groupDNs);
        }

        if (getLdapConfigManager().isDynamicGroupSupported()) {
            Set dynaGrpDNs = dynaGrpURLsMap.keySet();
            Iterator iter = dynaGrpDNs.iterator();
            while (iter.hasNext()) {
                String dynaGrpDN = (String) iter.next();
                if (groupMembershipDNs.containsIgnoreCase(dynaGrpDN)) { //It is already in the list
                    continue;
                }

                //there are different dynaGrpMemberURLs. Are we in any of them?
                if (getLdapRepository().isMemberInURLQuery((LdapURL[]) dynaGrpURLsMap.get(dynaGrpDN), getDN())) {
                    Attributes thisAttrs = (Attributes) dynaGrpMap.get(dynaGrpDN);

                    String dynaGrpMemberDN = getLdapRepository().getMemberDN((short) 1, dynaGrpDN, thisAttrs);
                    //Check the scope of the search:
                    if (getLdapRepository().isMemberUnderBase(hierarchyScope, dynaGrpMemberDN, baseMemberDN)) {
                        String extID = getLdapRepository().getExtId(dynaGrpDN, thisAttrs);
                        ExternalMemberIdentifier identifier =
                            ExternalMemberIdentifier.Factory.getInstance(dynaGrpMemberDN, extID, getRepositoryUUID());
                        ExternalMember group = ExternalMember.Factory.getInstance((short) 1, identifier);
                        com.ibm.websphere.wmm.datatype.Attributes groupAttributes = getLdapRepository().getWmmAttributes(dynaGrpDN, (short) 1, thisAttrs, attributeNames);
                        group.setAttributes(groupAttributes);
                        groups.add(group);
                    }
                    // Dynamic groups are recorded but not added to groupDNs, so they are not
                    // searched for nested groups.
                    groupMembershipDNs.add(dynaGrpDN);

                }
            }
        }

        StringIterator groupIter = groupDNs.iterator();
        while (groupIter.hasNext()) {
            thisDN = (String) groupIter.next();
            // Terminates because groupMembershipDNs is shared and already holds every DN queued
            // here.
            nextMemberSet = getNestedGroups(baseMemberDN, thisDN, groupMembershipDNs, hierarchyScope, attributeNames, attributesToReturn, dynaGrpMap, dynaGrpURLsMap);
            if (nextMemberSet != null) {
                groups.addAll(nextMemberSet);
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groups));
        }

        return groups;

    }

    /**
     * This method returns the external id
     * 
     * @param DN - the distinguished name for the LDAP entry
     * @return the external id of the entry
     * @exception WMMException
     */
    protected String readExtId(String DN) throws WMMException {
        final String METHODNAME = "String readExtId(String DN)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN));
        }
        String extId = null;

        if (getLdapConfigManager().isExtIdDN()) {
            // When the DN is the external id, it is upper-cased so ids compare without regard to
            // case. For example, "cn=a,o=b" becomes "CN=A,O=B".
            extId = DN.toUpperCase();
        } else {
            // Only the external id attribute is read, to keep the lookup small.
            String[] returnedAttrs = { getLdapConfigManager().getExtIdName() };
            Attributes attributes = getLdapRepository().getAttributes(DN, returnedAttrs);
            extId = getLdapRepository().getExtId(DN, attributes);
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId));
        }
        return extId;
    }

    /**
     * Authenticates a user using a DN and a password.
     * 
     * @param DN - Distinguished Name of the user to be authenticated
     * @param pwd - password of the user to be authenticated
     * @return String - the user's DN
     * @exception EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, WMMException
     */
    protected String authenticate(String DN, String pwd) throws EntryNotFoundException, PasswordCheckFailedException,
                    MultipleEntriesFoundException, WMMException {
        final String METHODNAME = "authenticate(String DN, String pwd)";
        // An LDAP simple bind with a DN and an empty password is an unauthenticated bind, and
        // servers may accept it for any DN. An empty or null password must be rejected here,
        // before any bind is tried.
        if (pwd == null || pwd.length() == 0) {
            throw new PasswordCheckFailedException("_ERR_PASSWORD_CHECK_FAILED", 4L,
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                            WMMMessageHelper.generateMsgParms(DN));
        }
        try {
            // The context is opened only to test the credentials. It is closed at once, and a
            // successful bind returns the DN unchanged.
            DirContext ctx = getLdapConnection().createDirContext(DN, pwd);
            ctx.close();
            return DN;
        } catch (AuthenticationNotSupportedException e) {
            throw new com.ibm.websphere.wmm.exception.AuthenticationNotSupportedException(
                                                                                          "_ERR_AUTHENTICATE_NOT_SUPPORTED",
                                                                                          4L,
                                                                                          "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                                                                          WMMMessageHelper.generateMsgParms(getLdapConfigManager().getRepositoryUUID(), e.toString()));
        } catch (AuthenticationException e) {
            throw new PasswordCheckFailedException("_ERR_PASSWORD_CHECK_FAILED", 4L,
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                            WMMMessageHelper.generateMsgParms(DN, e.toString()));
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L,
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                            WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    /**
     * Checks the password of a user, identified by its security name or by its member DN.
     * 
     * @param userSecurityName - logon name
     * @param password - password
     * @param wmmNodes - the nodes under which the user will be searched
     * @param requestedAttributes - the attributes that need to be retrieved besides the extId and memberId
     * @return ExternalMember - a person's information
     * @exception EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, WMMException
     */
    public ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes) throws EntryNotFoundException,
                    PasswordCheckFailedException, MultipleEntriesFoundException, WMMException {
        /*
         * There are two cases for the successful authentication:
         * 1. Case 1: the security name is not a DN; the user ldap entry is searched by the security name and the user is authenticated
         * 2. Case 2: the security name is a DN; the user ldap entry is located by the DN and the user is authenticated
         */
        final String METHODNAME = "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)";

        if (WMMTrace.isLoggable(4L)) {
            // The password is masked in the trace.
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName, "*******", wmmNodes, requestedAttributes));
        }

        String[] searchBases = null;
        // Each WMM node is translated to its LDAP DN to serve as a search base. Without nodes, the
        // search bases configured for entry type 0 are used.
        if (wmmNodes != null) {
            searchBases = new String[wmmNodes.size()];
            int i = 0;
            StringIterator iter = wmmNodes.iterator();
            while (iter.hasNext()) {
                searchBases[i] = this.getLdapRepository().getDN((String) iter.next());
                i++;
            }
        } else {
            searchBases = getLdapConfigManager().getLdapEntry((short) 0).getSearchBases();
        }
        ExternalMember member = null;
        String memberDN = MemberDNHelper.getMemberDN(userSecurityName);
        String DN = null;
        String extId = null;
        Attributes attrs = null;
        try {
            com.ibm.websphere.wmm.datatype.Attributes personWmmAttributes = null;
            // A null member DN means the security name is not a DN, so the entry must be found by
            // searching on it.
            if (memberDN == null) { //this is not a DN
                String[] attrsIdArray =
                    getLdapRepository().getAttributeNames((short) 0, requestedAttributes, true, false, false, false);
                attrs = getLdapConnection().getAttributesByUserSecurityName(userSecurityName, attrsIdArray, searchBases);
                if (attrs == null) {
                    throw new EntryNotFoundException(
                                                     "_ERR_USER_SECURITY_NAME_NOT_FOUND",
                                                     4L,
                                                     "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(userSecurityName));
                }
                DN = LdapHelper.getDNFromAttributes(attrs);
                // The bind comes before the member is built, so a wrong password throws before any
                // member data is assembled.
                authenticate(DN, password);

                memberDN = getLdapRepository().getMemberDN((short) 0, DN, attrs);
                member = ExternalMember.Factory.getInstance((short) 0);

                extId = getLdapRepository().getExtId(DN, attrs);
                member.setExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));

                personWmmAttributes = getLdapRepository().getWmmAttributes(DN, (short) 0, attrs, requestedAttributes);
                member.setAttributes(personWmmAttributes);

                String parentMemberDN = getLdapRepository().getParentMemberDN(memberDN);
                // The parent identifier carries only the member DN and the repository UUID; its
                // external id is null.
                member.setParentExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(parentMemberDN, null, getRepositoryUUID()));
            } else {
                /*
                 * If the RDN is translated and the RDN attribute types differ between WMM and LDAP,
                 * the entry is looked up by its member DN; otherwise the LDAP DN is derived directly
                 * from the member DN.
                 */
                if (getLdapConfigManager().isTranslateRDN() && !getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP((short) 0)) {
                    //the RDN attribute types are not the same
                    try {
                        LdapBean personInfo = findByMemberDN(memberDN, requestedAttributes, false, false);
                        DN = personInfo.getDN();
                        authenticate(DN, password);
                        member = personInfo.getExternalMember();
                    } catch (MemberNotFoundException memberNFE) {
                        // A member that cannot be found is reported the same way as an unknown
                        // security name.
                        throw new EntryNotFoundException("_ERR_USER_SECURITY_NAME_NOT_FOUND", 4L,
                                        "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
                    }
                } else {
                    // the LDAP DN is derived directly from the member DN
                    DN = getLdapRepository().getDN(memberDN);

                    // The bind happens before the entry is read, so no read is made for a wrong
                    // password.
                    authenticate(DN, password);

                    LdapBean personInfo =
                        getLdapBean().findByDN(DN, requestedAttributes, false, false);
                    member = personInfo.getExternalMember();
                }
            }

        } catch (NamingException e) {
            // Naming errors from the attribute lookups are wrapped as system errors. Bind failures
            // are already translated inside authenticate.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L,
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                            WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(member));
        }
        return member;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("memberType:").append(getMemberType()).append(", ");
        result.append("memberId:").append(getMemberId()).append(", ");
        result.append("DN:").append(getDN().toString()).append(", ");
        result.append("objectClass:").append(getObjectClassAttribute()).append(", ");
        return result.toString();
    }

    /**
     * Replaces oldDN with newDN in group memberships, if updating group membership is configured.
     * 
     * @param oldDN - the previous DN of the member
     * @param newDN - the new DN of the member
     * @exception WMMException
     */
    protected void updateGroupMember(String oldDN, String newDN) throws WMMException {
        // Memberships are rewritten only when updating group membership is configured; otherwise
        // old DNs stay in groups.
        if (getLdapConfigManager().updateGroupMembership()) {
            getLdapRepository().updateGroupMember(oldDN, newDN);
        }
    }

}
