package com.ibm.ws.wmm.ldap;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberSetFactory;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.plugin.PluginHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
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
 * Lists a group's members from LDAP in two ways: by reading the member attribute held on the group
 * entry, or by searching for entries whose membership attribute names the group's DN. Both can
 * return full members or only identifiers.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean {
    /**
     * The attributes of this entry. getGroupMembersWithoutCache reads the direct members from
     * here, not from a fresh lookup.
     */
    private Attributes iLdapAttributes = null;

    /**
     * Get members and nested members of this group.
     */
    protected Object getGroupMembersWithoutCache(boolean returnMember, boolean nested,
            short[] returnedMemberTypes,
            MemberTypeAttributeMap returnedMemberTypesAndAttributes)
            throws WMMException {
        final String METHODNAME = "Object getGroupMembersWithoutCache(boolean returnMember, GroupScope scope, short[] returnedMemberTypes, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Boolean(returnMember),
                            new Boolean(nested),
                            WMMTraceHelper
                                    .printShortArray(returnedMemberTypes),
                            returnedMemberTypesAndAttributes));
        }

        boolean needNested = false;
        if (nested && getLdapConfigManager().getMembershipAttributeScope() == 0) {
            needNested = true;
        }

        LdapConfigManager ldapConfigManager = getLdapConfigManager();
        LdapRepository ldapRepository = getLdapRepository();

        ExternalMemberSet groupMembers = null;
        ExternalMemberIdentifierSet groupMemberIds = null;
        short[] memberTypes = null;
        Set<String> objectClassValues = new HashSet<String>();

        if (returnMember) {
            groupMembers = ExternalMemberSetFactory
                    .getInstance();

            // optimize the search based on the types passed in
            if (returnedMemberTypesAndAttributes != null) {
                memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();

                // An empty type list in the attribute map means nothing was asked for. The empty
                // set is returned without any LDAP call.
                if (memberTypes == null || memberTypes.length == 0) {
                    if (WMMTrace.isLoggable(4L)) {
                        WMMTrace.exit(
                                4L,
                                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                METHODNAME,
                                WMMMessageHelper
                                        .generateMsgParms(groupMembers));
                    }

                    return groupMembers;
                }
            }
            else {
                memberTypes = ldapConfigManager.getMemberTypes();
            }
        }
        else {
            groupMemberIds = ExternalMemberIdentifierSetFactory
                    .getInstance();

            if (returnedMemberTypes == null) {
                memberTypes = ldapConfigManager.getMemberTypes();
            }
            else {
                memberTypes = returnedMemberTypes;
            }
        }

        // Every entry, direct or nested, is fetched with this one list. So nested groups can only
        // be expanded from attributes that appear in it, and objectClass must be in it for the
        // type check below.
        String[] allAttrs = getRetrieveAttributeNames(returnMember, nested,
                memberTypes,
                returnedMemberTypesAndAttributes,
                true);

        // lower-case DN of each nested group found -> its member attribute
        Map grpDNAttrs = new HashMap();
        Attribute memberAttr = null;
        // A member value equal to the default of the groupMember plugin attribute is treated as a
        // placeholder and never reported or expanded.
        String dummyMemberValue = ldapConfigManager.getPluginAttribute("groupMember").getDefaultValue();

        try {
            // direct members of this group
            memberAttr = getGroupMemberAttrs(iLdapAttributes, getObjectClassAttribute());

            if (memberAttr != null && memberAttr.size() != 0) {
                NamingEnumeration enu = memberAttr.getAll();
                String DN;
                while (enu.hasMoreElements()) {
                    DN = (String) enu.next();

                    if (DN.equalsIgnoreCase(dummyMemberValue)) {
                        continue;
                    }

                    // skip ones that don't belong to this role type
                    if (!startWithSameRDN(DN,
                            memberTypes,
                            nested)) {
                        continue;
                    }

                    Attributes attrs = null;

                    try {
                        // A member DN with no entry behind it is traced and skipped, so one
                        // dangling reference does not fail the whole listing.
                        attrs = ldapRepository.getAttributes(DN, allAttrs);
                    } catch (MemberNotFoundException e) {
                        if (WMMTrace.isLoggable(2048L)) {
                            WMMTrace.trace(
                                    2048L,
                                    "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                    METHODNAME,
                                    "Group member '" + DN + "' is not found"
                                    );
                        }

                        continue;
                    }

                    short memberType = ldapRepository.getMemberTypeFromObjectClass(attrs.get("objectClass"));
                    // Entries whose object classes map to no known member type are dropped here,
                    // before the type filter.
                    if (!MemberTypeHelper.isValidMemberType(memberType)) {
                        if (WMMTrace.isLoggable(2048L)) {
                            WMMTrace.trace(2048L,
                                    "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                    METHODNAME,
                                    "Group member '" + DN + "' is ignored since it is not a valid WMM member type.");
                        }

                        continue;
                    }

                    if (MemberTypeHelper.contains(memberTypes, memberType)) {
                        if (returnMember) {
                            groupMembers.add(getExternalMember(memberType,
                                    DN,
                                    null,
                                    attrs,
                                    returnedMemberTypesAndAttributes));

                        }
                        else {
                            groupMemberIds.add(getExternalMemberIdentifier(memberType,
                                    DN,
                                    attrs));
                        }
                    }

                    // remember member groups to expand them later
                    if (nested && memberType == 1) {
                        // Keys are lower-cased DNs, so the same group written with different case
                        // counts as one entry.
                        grpDNAttrs.put(DN.toLowerCase(),
                                getGroupMemberAttrs(attrs,
                                        getObjectClassAttribute()));
                    }
                }
            }

            if (nested) {
                Set nextGroups;
                String key;
                Set groupsToDo = new HashSet();

                //first level groups
                groupsToDo.addAll(grpDNAttrs.keySet());

                // Breadth-first expansion: each pass handles one nesting level and builds the next
                // level in nextGroups.
                while (groupsToDo.size() > 0) {
                    // reset the list
                    nextGroups = new HashSet();

                    Iterator iter = groupsToDo.iterator();
                    String grpDN;
                    String grpKey;

                    while (iter.hasNext()) {
                        grpDN = (String) iter.next();
                        grpKey = grpDN.toLowerCase();
                        // groupsToDo already holds lower-cased keys, so this lookup uses the same
                        // form as the put calls.
                        memberAttr = (Attribute) grpDNAttrs.get(grpKey);

                        // Null when getGroupMemberAttrs found no member attribute on that group.
                        // Such a group adds nothing.
                        if (memberAttr == null) {
                            continue;
                        }

                        if (memberAttr.size() != 0) {
                            NamingEnumeration enu1 = memberAttr.getAll();

                            while (enu1.hasMoreElements()) {
                                String DN = (String) enu1.next();
                                key = DN.toLowerCase();

                                if (DN.equalsIgnoreCase(dummyMemberValue)) {
                                    continue;
                                }

                                // skip ones that don't belong to this member type
                                if (!startWithSameRDN(DN,
                                        memberTypes,
                                        nested)) {
                                    continue;
                                }

                                // A DN already recorded as a group is not fetched or reported
                                // again. Because every key added to nextGroups was put into
                                // grpDNAttrs first, each group is expanded at most once, and
                                // cyclic memberships end the loop.
                                if (grpDNAttrs.containsKey(key)) {
                                    continue;
                                }

                                Attributes attrs = null;

                                try {
                                    attrs = ldapRepository.getAttributes(DN,
                                            allAttrs);
                                } catch (MemberNotFoundException e) {
                                    if (WMMTrace.isLoggable(2048L)) {
                                        WMMTrace.trace(
                                                2048L,
                                                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                METHODNAME,
                                                "Group member '" + DN + "' is not found"
                                                );
                                    }

                                    continue;
                                }

                                short memberType = ldapRepository.getMemberTypeFromObjectClass(attrs.get("objectClass"));
                                if (!MemberTypeHelper.isValidMemberType(memberType)) {
                                    if (WMMTrace.isLoggable(2048L)) {
                                        WMMTrace.trace(2048L,
                                                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                METHODNAME,
                                                "Group member '" + DN + "' is ignored since it is not a valid WMM member type.");
                                    }

                                    continue;
                                }

                                if (MemberTypeHelper.contains(memberTypes, memberType)) {
                                    if (returnMember) {
                                        groupMembers.add(getExternalMember(memberType,
                                                DN,
                                                null,
                                                attrs,
                                                returnedMemberTypesAndAttributes));

                                    }
                                    else {
                                        groupMemberIds.add(getExternalMemberIdentifier(memberType,
                                                DN,
                                                attrs));
                                    }
                                }

                                // remember member groups to expand them in the next level
                                if (memberType == 1) {
                                    grpDNAttrs.put(key,
                                            getGroupMemberAttrs(attrs,
                                                    getObjectClassAttribute()));

                                    if (!groupsToDo.contains(key)) {
                                        // only need to add if it isn't in the stack
                                        nextGroups.add(key);
                                    }
                                }
                            }
                        }
                    }

                    // The loop ends once a level turns up no group that has not been seen before.
                    groupsToDo = nextGroups;
                }
            }
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                    4L,
                    "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms(e.toString(true)));
        }

        if (returnMember) {
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                        WMMMessageHelper.generateMsgParms(groupMembers));
            }

            return groupMembers;
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupMemberIds));
        }

        return groupMemberIds;
    }

    /**
     * Finds members by searching each search base for entries whose membership attribute equals
     * the group's DN. When nesting is walked, the search is repeated with each member group's DN,
     * level by level.
     */
    protected Object getGroupMembersByMemberOfAttributes(boolean returnMember,
            boolean nested,
            short[] returnedMemberTypes,
            MemberTypeAttributeMap returnedMemberTypesAndAttributes)
            throws WMMException {
        final String METHODNAME = "Object getGroupMembersByMemberOfAttributes(boolean returnMember, GroupScope scope, short[] returnedMemberTypes, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Boolean(returnMember),
                            new Boolean(nested),
                            WMMTraceHelper
                                    .printShortArray(returnedMemberTypes),
                            returnedMemberTypesAndAttributes));
        }

        LdapConfigManager ldapConfigManager = getLdapConfigManager();
        LdapRepository ldapRepository = getLdapRepository();

        boolean needNested = false;
        // Nesting is walked here only when the membership attribute scope is 0. For any other
        // scope, only the search on this group's own DN runs.
        if (nested && ldapConfigManager.getMembershipAttributeScope() == 0) {
            needNested = true;
        }

        ExternalMemberSet groupMembers = null;
        ExternalMemberIdentifierSet groupMemberIds = null;
        short[] memberTypes = null;

        if (returnMember) {
            groupMembers = ExternalMemberSetFactory
                    .getInstance();

            // optimize the search based on the types passed in
            if (returnedMemberTypesAndAttributes != null) {
                memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();

                if (memberTypes == null || memberTypes.length == 0) {
                    if (WMMTrace.isLoggable(4L)) {
                        WMMTrace.exit(
                                4L,
                                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                METHODNAME,
                                WMMMessageHelper
                                        .generateMsgParms(groupMembers));
                    }

                    return groupMembers;
                }
            }
            else {
                memberTypes = ldapConfigManager.getMemberTypes();
            }
        }
        else {
            groupMemberIds = ExternalMemberIdentifierSetFactory
                    .getInstance();

            if (returnedMemberTypes == null) {
                memberTypes = ldapConfigManager.getMemberTypes();
            }
            else {
                memberTypes = returnedMemberTypes;
            }
        }

        // Whether groups themselves are to be returned. If they are not but nesting is needed,
        // groups are still searched for, only so they can be walked.
        boolean returnGroups = MemberTypeHelper.contains(memberTypes, (short) 1);

        // The filter is built as (&(attr={0})F) for a single object class filter F, or as
        // (&(attr={0})(|F1F2...)) for several. For example, types 2 and 1 give
        // (&(attr={0})(|F2F1)).
        String memberFilter = "(&(" + ldapConfigManager.getMembershipAttribute() + "={0})";

        // The OR wrapper is needed only when more than one object class filter is appended. The
        // group filter counts as an extra one when it is added just for nesting.
        if (memberTypes.length > 1 || (!returnGroups && needNested)) {
            memberFilter += "(|";
        }

        for (int x = 0; x < memberTypes.length; x++) {
            memberFilter += ldapRepository.getObjectClassFilter(memberTypes[x]);
        }

        if (!returnGroups && needNested) {
            memberFilter += ldapRepository.getObjectClassFilter((short) 1);
        }

        if (memberTypes.length > 1 || (!returnGroups && needNested)) {
            memberFilter += ")";
        }

        memberFilter += ")";

        String[] allAttrs = getRetrieveAttributeNames(returnMember, needNested,
                memberTypes,
                returnedMemberTypesAndAttributes,
                true);

        // groups whose members are still to be searched
        Set groupsToDo = new HashSet();

        Object[] filterArgs = new Object[1];
        // {0} in the filter is filled from filterArgs by the search. It starts as this group's DN,
        // and the nested loop later overwrites it with each member group's DN.
        filterArgs[0] = getDN();

        // Bases are lower-cased into a set so that repeats differing only in case collapse before
        // PluginHelper.getSuperNodes. The group bases are added when groups are searched only for
        // nesting.
        Set searchBaseSet = new HashSet();

        // collect the search bases of all requested member types
        for (int i = 0; i < memberTypes.length; i++) {
            String searchBase[] = ldapConfigManager.getLdapEntry(memberTypes[i]).getSearchBases();

            for (int j = 0; j < searchBase.length; j++) {
                searchBaseSet.add(searchBase[j].toLowerCase());
            }
        }

        if (!returnGroups && needNested) {
            String searchBase[] = ldapConfigManager.getLdapEntry((short) 1).getSearchBases();

            for (int j = 0; j < searchBase.length; j++) {
                searchBaseSet.add(searchBase[j].toLowerCase());
            }
        }

        String[] searchBases = new String[0];
        String[] rawSearchBases = (String[]) searchBaseSet.toArray(searchBases);
        searchBases = PluginHelper.getSuperNodes(rawSearchBases);

        Set requestedGrps = new HashSet();
        String key;
        NamingEnumeration nenu;

        // direct members
        for (int i = 0; i < searchBases.length; i++) {
            String searchBase = searchBases[i];

            try {
                nenu = getLdapRepository().search(searchBase,
                        SearchControls.SUBTREE_SCOPE,
                        memberFilter,
                        filterArgs,
                        allAttrs);
                while (nenu.hasMoreElements()) {
                    try {
                        SearchResult entry = (SearchResult) nenu.nextElement();
                        if (entry == null) {
                            continue;
                        }

                        // The search result name is taken relative to the base, so the full DN is
                        // rebuilt before it is used as a key or returned.
                        String DN = LdapHelper.prepareDN(entry.getName(),
                                searchBase);
                        Attributes attrs = entry.getAttributes();
                        short memberType = ldapRepository.getMemberTypeFromObjectClass(attrs.get("objectClass"));

                        // Found groups are queued for the next level and marked as seen. If groups
                        // were not requested, they are then left out of the result.
                        if (memberType == 1) {
                            if (needNested) {
                                groupsToDo.add(DN.toLowerCase());
                                requestedGrps.add(DN.toLowerCase());
                            }

                            if (!returnGroups) {
                                continue;
                            }
                        }

                        if (returnMember) {
                            groupMembers.add(getExternalMember(memberType,
                                    DN,
                                    null,
                                    attrs,
                                    returnedMemberTypesAndAttributes));

                        }
                        else {
                            groupMemberIds.add(getExternalMemberIdentifier(memberType,
                                    DN,
                                    attrs));
                        }
                    } catch (NullPointerException e) {
                    }
                }
            } catch (NullPointerException e) {
            }
        }

        // Each queued group gets its own search across every base, so one level costs (groups in
        // level) × (bases) searches.
        if (needNested) {
            Set nextGroups;

            // nested groups will have to be searched by groupsToDo's dn - 
            // go in level-by-level loop
            while (groupsToDo.size() > 0) {
                // reset the list
                nextGroups = new HashSet();

                Iterator iter = groupsToDo.iterator();
                String grpDN;
                String grpKey;

                while (iter.hasNext()) {
                    grpDN = (String) iter.next();
                    grpKey = grpDN.toLowerCase();
                    filterArgs[0] = grpDN;

                    for (int i = 0; i < searchBases.length; i++) {
                        String searchBase = searchBases[i];

                        try {
                            nenu = getLdapRepository().search(searchBase,
                                    SearchControls.SUBTREE_SCOPE,
                                    memberFilter,
                                    filterArgs,
                                    allAttrs);
                            while (nenu.hasMoreElements()) {
                                try {
                                    SearchResult entry = (SearchResult) nenu.nextElement();
                                    if (entry == null) {
                                        continue;
                                    }

                                    String DN = LdapHelper.prepareDN(entry.getName(),
                                            searchBase);
                                    key = DN.toLowerCase();

                                    // requestedGrps is the seen set for groups found by any
                                    // search. Skipping them stops a group that turns up again,
                                    // including through a cycle, from being reported or searched
                                    // twice.
                                    if (requestedGrps.contains(key)) {
                                        continue;
                                    }

                                    Attributes attrs = entry.getAttributes();
                                    short memberType = ldapRepository.getMemberTypeFromObjectClass(attrs.get("objectClass"));

                                    if (memberType == 1) {
                                        // nextGroups holds only groups not in the current level.
                                        // They are searched on the next pass.
                                        if (!groupsToDo.contains(key)) {
                                            // only need to add if it isn't in the stack
                                            nextGroups.add(key);
                                        }

                                        requestedGrps.add(key);

                                        if (!returnGroups) {
                                            continue;
                                        }
                                    }

                                    if (returnMember) {
                                        groupMembers.add(getExternalMember(memberType,
                                                DN,
                                                null,
                                                attrs,
                                                returnedMemberTypesAndAttributes));

                                    }
                                    else {
                                        groupMemberIds.add(getExternalMemberIdentifier(memberType,
                                                DN,
                                                attrs));
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                }

                // The loop ends when a level finds no new groups.
                groupsToDo = nextGroups;
            }
        }

        if (returnMember) {
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                        WMMMessageHelper.generateMsgParms(groupMembers));
            }

            return groupMembers;
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupMemberIds));
        }

        return groupMemberIds;
    }
}
