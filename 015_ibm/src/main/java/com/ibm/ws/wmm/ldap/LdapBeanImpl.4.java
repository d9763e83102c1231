package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.plugin.PluginAttribute;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;

public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean {

    private ExternalMemberIdentifier iMemberId = null;
    private String iDN = null;

    /**
     * Maps WMM attributes to LDAP attributes for creating this entry. Supplied values come first,
     * then configured default values, then values copied from default attributes. Required names
     * still unfilled raise MissingMandatoryAttributeException. Null input returns null rather than
     * an empty set.
     */
    protected Attributes getCreateAttributes(com.ibm.websphere.wmm.datatype.Attributes wmmAttributes) throws
                    WMMException {
        final String METHODNAME = "Attributes getCreateAttributes(com.ibm.websphere.wmm.datatype.Attributes wmmAttributes)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(wmmAttributes));
        }

        // no attributes specified.
        if (wmmAttributes == null) { return null; }

        // prepare attributes for creation
        Attributes attributes = new BasicAttributes(true);
        // get required wmm attribute names for creation.
        Set requiredWmmAttrNames = new HashSet(getLdapEntry().getRequiredWmmAttributes());
        // Working copies, since names are removed below as they are satisfied.
        Set defaultAttrNames = new HashSet(getLdapEntry().getWmmAttributesWithDefaultValue());
        Set defaultAttrAttrNames = new HashSet(getLdapEntry().getWmmAttributesWithDefaultAttribute());

        // process wmm attributes passed in
        StringSet wmmAttrNames = wmmAttributes.getAttributeNames();
        StringIterator iter = wmmAttrNames.iterator();

        while (iter.hasNext()) {
            String wmmAttrName = (String)iter.next();
            com.ibm.websphere.wmm.datatype.Attribute wmmAttribute =
                (com.ibm.websphere.wmm.datatype.Attribute)wmmAttributes.getAttribute(wmmAttrName);
            String attrName =
                getLdapConfigManager().getPluginAttributeName(wmmAttrName);

            // check if attribute is supported
            if (!getLdapEntry().isPluginAttributeSupported(attrName)) {
                // One unsupported name fails the whole call, whatever else was passed.
                throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED",
                                                       "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                       METHODNAME,
                                                       WMMMessageHelper.generateMsgParms(wmmAttrName));

            }

            PluginAttribute pluginAttr =
                (PluginAttribute)getLdapConfigManager().getPluginAttribute(wmmAttrName);
            Attribute attribute = new BasicAttribute(attrName);

            if (pluginAttr.isMultiValued()) {
                List values = (List)wmmAttribute.getValues();
                // A null value list skips the attribute entirely; its name stays open for defaults
                // and stays counted as required.
                if (values == null) { continue; }

                for (int i = 0; i < values.size(); i++) {
                    attribute.add(getLdapRepository().getLdapValue(pluginAttr,
                                                                   values.get(i)));
                }
            } else {
                if (wmmAttribute.getValue() == null) { continue; }

                attribute.add(getLdapRepository().getLdapValue(pluginAttr,
                                                               wmmAttribute.getValue()));
            }

            // Only a kept attribute counts as supplied. One dropped as empty leaves its name in
            // the required and default sets, so defaults can still fill it.
            if (!ignoreEmptyAttribute(attribute)) {
                attributes.put(attribute);

                // remove the ones specified in requiredWmmAttrNames
                requiredWmmAttrNames.remove(wmmAttrName);
                defaultAttrNames.remove(wmmAttrName);
                defaultAttrAttrNames.remove(wmmAttrName);
            }
        }

        // get the default values first.
        if (defaultAttrNames.size() > 0) {
            Iterator iterDefault = defaultAttrNames.iterator();

            while (iterDefault.hasNext()) {
                String defaultAttrName = (String)iterDefault.next();
                PluginAttribute defaultAttr =
                    (PluginAttribute)getLdapConfigManager().getPluginAttribute(defaultAttrName);
                String defaultAttrValue = defaultAttr.getDefaultValue();

                if (defaultAttrValue != null) {
                    Attribute defaultLdapAttr =
                        new BasicAttribute(defaultAttr.getPluginAttributeName(),
                                           getLdapRepository().getLdapValue(defaultAttr,
                                                                            defaultAttrValue));
                    attributes.put(defaultLdapAttr);
                    // remove the ones which are not missing from
                    // requiredwmmAttrNames
                    requiredWmmAttrNames.remove(defaultAttrName);
                    // A name given a default value no longer needs its default attribute, so
                    // default values win over default attributes.
                    defaultAttrAttrNames.remove(defaultAttrName);
                }
            }
        }

        // Then get the default attributes.
        if (defaultAttrAttrNames.size() > 0) {
            Iterator iterDefault = defaultAttrAttrNames.iterator();

            while (iterDefault.hasNext()) {
                String attrName = (String)iterDefault.next();
                PluginAttribute pluginAttr =
                    (PluginAttribute)getLdapConfigManager().getPluginAttribute(attrName);
                String defaultAttrName = pluginAttr.getDefaultAttribute();

                if (defaultAttrName != null) {
                    // The set was built case-insensitive, so this lookup finds the source
                    // attribute in any case. If the source is absent, nothing is copied and the
                    // name stays required.
                    Attribute defaultAttr = attributes.get(defaultAttrName);
                    if (defaultAttr != null) {
                        Attribute thisAttr =
                            new BasicAttribute(pluginAttr.getPluginAttributeName());

                        try {
                            for (int i = 0; i < defaultAttr.size(); i++) {
                                thisAttr.add(defaultAttr.get(i));
                            }

                            attributes.put(thisAttr);
                            // remove the ones which are not missing from
                            // requiredwmmAttrNames
                            requiredWmmAttrNames.remove(attrName);

                        } catch (NamingException e) {
                            // A failure reading the source values is only traced. The name stays
                            // in requiredWmmAttrNames and so can end in the missing-attribute
                            // exception below.
                            if (WMMTrace.isLoggable(2048L)) {
                                StringBuffer msg =
                                    new StringBuffer(80).append("Error occurs when try to get values from default attribute '").append(defaultAttr).append("':").append(e);

                                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                               METHODNAME, msg.toString());
                            }
                        }
                    }
                }
            }
        }

        // check if attributes missing from requiredWmmAttrNames
        if (requiredWmmAttrNames.size() > 0) {
            // Thrown only after default values and default attributes have had their chance,
            // listing every required name still unfilled.
            throw new MissingMandatoryAttributeException("_ERR_ATTRIBUTE_NOT_DEFINED",
                                                         "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                         METHODNAME,
                                                         WMMMessageHelper.generateMsgParms(requiredWmmAttrNames));
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(getLdapRepository().printAttributes(attributes)));
        }

        return attributes;
    }

    // getDescendantIDs
    public ExternalMemberIdentifierSet getDescendantIdentifiers(short scope,
                                                                short returnedIdType,
                                                                short[] returnedMemberTypes) throws
                    WMMException {
        // Lists members under this entry's DN that match the requested member types; a null type
        // array means all member types. Scope 1 covers the whole subtree, any other value only
        // direct children. Returns an empty set, never null, when no filter can be built.
        final String METHODNAME = "ExternalMemberIdentifierSet getDescendantIdentifiers(short scope, short returnedIdType, short[] returnedMemberTypes)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(new Short(scope),
                                                             new Short(returnedIdType),
                                                             WMMTraceHelper.printShortArray(returnedMemberTypes)));
        }

        ExternalMemberIdentifierSetFactory memberIdSetFactory =
            ExternalMemberIdentifierSet.Factory;

        ExternalMemberIdentifierSet descendants =
            memberIdSetFactory.getInstance();
        // one level search unless scope 1 asks for the whole subtree
        int searchScope = 1;

        if (scope == 1) {
            searchScope = 2;
        }

        // check for filter
        String filter = null;
        if (returnedMemberTypes == null) {
            filter = getLdapConfigManager().getAllMemberTypesFilter();
        } else {
            filter =
                getLdapRepository().getObjectClassFilter(returnedMemberTypes);
        }

        if (filter == null) { return descendants; }

        // get the attributes to return for this member type.
        LdapRepository ldapRepository = getLdapRepository();
        short memberType = getMemberType();
        StringSetFactory stringSetFactory = StringSet.Factory;
        String[] attributesToReturn =
            ldapRepository.getAttributeNames(memberType,
                                             stringSetFactory.getInstance(0),
                                             true, true, false, false);

        String extIdAttr = getLdapConfigManager().getExtIdName();

        NamingEnumeration nenu = null;

        try {
            nenu = getLdapRepository().search(getDN(), searchScope, filter,
                                              attributesToReturn);
            while (nenu.hasMoreElements()) {
                try {
                    SearchResult thisEntry = (SearchResult)nenu.nextElement();

                    if (thisEntry == null) { continue; }
                    // DN
                    String entryName = thisEntry.getName();
                    // A subtree search returns the base entry itself with an empty relative name.
                    // Skipping blank names keeps this member out of its own descendants.
                    if (entryName != null && entryName.trim().length() == 0) {
                        continue;
                    }
                    // Search result names are relative to the search base, so the full DN is
                    // rebuilt against getDN(), the base this search ran from.
                    String DN = LdapHelper.prepareDN(entryName, getDN());
                    Attributes attrs = thisEntry.getAttributes();
                    // ExternalId
                    String extId =
                        getLdapRepository().getExtId(DN, attrs);
                    // MemberDN
                    short memberType1 =
                        getLdapRepository().getMemberTypeFromObjectClass(attrs.get("objectClass"));

                    ExternalMemberIdentifierFactory memberIdFactory =
                        ExternalMemberIdentifier.Factory;

                    // The member type comes from each entry's objectClass, so the member DN is
                    // built per entry rather than from this bean's own type.
                    ExternalMemberIdentifier memberId =
                        memberIdFactory.getInstance(getLdapRepository().getMemberDN(memberType1,
                                                                                    DN,
                                                                                    attrs),
                                                                                    extId,
                                                                                    getRepositoryUUID());

                    descendants.add(memberId);
                } catch (NullPointerException e) {}
            }
        } catch (NullPointerException e) {}

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(descendants));
        }

        return descendants;
    }

    public String getDN() {
        return iDN;
    }

    public String getExtId() {
        return iMemberId.getMemberExtId();
    }

    // setExtID
    public void setExtId(String extId) {
        // The identifier is created lazily, holding only the repository UUID until the ext id is
        // set.
        if (getMemberId() == null) {
            ExternalMemberIdentifierFactory memberIdFactory =
                ExternalMemberIdentifier.Factory;
            setMemberId(memberIdFactory.getInstance(null, null,
                                                    getRepositoryUUID()));
        }

        // check if the ExternalIdName is DN
        if (getLdapConfigManager().isExtIdDN()) {
            // When the ext id is the DN it is stored upper-cased, so ids taken from differently
            // cased DNs compare equal.
            extId = extId.toUpperCase();
        }

        getMemberId().setMemberExtId(extId);
    }

    // getGroupIDs
    public ExternalMemberIdentifierSet getGroupIdentifiers(ExternalMemberIdentifier baseId,
                                                           GroupScope scope,
                                                           short returnedIdType) throws
                    WMMException {
        // Returns the groups this member belongs to. A null scope leaves both hierarchy and
        // membership scope at 0, which is direct membership. When baseId is given, only groups
        // under that base, judged by hierarchyScope, are kept. Groups come from the group cache, a
        // group search, or the membership attribute, depending on configuration.
        final String METHODNAME = "ExternalMemberIdentifierSet getGroupIdentifiers(ExternalMemberIdentifier baseId, GroupScope scope, short returnedIdType)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(baseId, scope,
                                                             new Short(returnedIdType)));
        }

        short hierarchyScope = 0;
        short membershipScope = 0;

        // get group identifiers for this member.
        if (scope != null) {
            hierarchyScope = scope.getMembershipHierarchyScope();
            membershipScope = scope.getGroupMembershipScope();
        }

        String baseMemberDN = null;
        String baseDN = null;
        if (baseId != null) {
            baseMemberDN = baseId.getMemberDN();
            // Because && binds tighter than ||, the lookup runs in two cases: when the base has no
            // member DN, or when direct membership is asked with RDN translation on. The lookup
            // also yields baseDN, which later becomes the only search base for direct membership.
            if (baseMemberDN == null || (membershipScope == 0) && getLdapConfigManager().isTranslateRDN()) {
                // search the repository to get memberDN and DN for the
                // baseId.
                LdapBean ldapBean = (LdapBean)getLdapBean().findByMemberId(baseId);
                baseMemberDN = ldapBean.getMemberDN();
                baseDN = ldapBean.getDN();
            }
        }

        ExternalMemberIdentifierSet groupIds = null;
        if (getLdapConfigManager().isCacheGroups()) {

            // Membership scope 1 asks for nested groups as well as direct ones.
            boolean nested = (membershipScope == 1);
            ExternalMemberIdentifierSet allGrpIds =
                getGroupCache().getGroupIdentifiersForMember(getDN(),
                                                             nested);

            if (baseMemberDN != null) {
                ExternalMemberIdentifierSetFactory memberIdSetFactory =
                    ExternalMemberIdentifierSet.Factory;

                // Sized to the full cached set, the most that can pass the base check.
                groupIds =
                        memberIdSetFactory.getInstance(allGrpIds.size());
                ExternalMemberIdentifierIterator iter = allGrpIds.iterator();

                while (iter.hasNext()) {
                    ExternalMemberIdentifier groupId =
                        (ExternalMemberIdentifier)iter.next();
                    String memberDN = groupId.getMemberDN();

                    if (getLdapRepository().isMemberUnderBase(hierarchyScope,
                                                              memberDN,
                                                              baseMemberDN)) {
                        groupIds.add(groupId);
                    }
                }
            } else {
                // Without a base the cached set is returned as is.
                groupIds = allGrpIds;
            }
        } else {

            // With no membership attribute configured, groups are found by searching for entries
            // whose member filter names this DN.
            if (getLdapConfigManager().getMembershipAttribute() == null) {
                // use search.
                ExternalMemberIdentifierSetFactory memberIdSetFactory =
                    ExternalMemberIdentifierSet.Factory;

                groupIds =
                        memberIdSetFactory.getInstance();
                String filter =
                    getLdapRepository().getGroupMemberFilter(getDN());

                LdapRepository ldapRepository = getLdapRepository();
                short memberType = getMemberType();
                StringSetFactory stringSetFactory = StringSet.Factory;
                String[] attributesToReturn =
                    ldapRepository.getAttributeNames(memberType,
                                                     stringSetFactory.getInstance(0),
                                                     true, false, false, false);

                String extIdAttr =
                    getLdapConfigManager().getExtIdName();

                // append all search bases. There can be duplicated group.

                String[] searchBases = null;

                if (membershipScope == 1) {
                    // effective scope searches all group search bases.
                    searchBases =
                            getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
                } else {
                    // get direct membership
                    // if baseMemberDN is passed in, use the DN of the base
                    // as the only search base.
                    if (baseMemberDN != null) {
                        // search the baseMemberDN
                        if (baseDN != null) {
                            searchBases = new String[1];
                            searchBases[0] = baseDN;
                        } else {
                            // With RDN translation on, baseMemberDN is not mapped to a DN here,
                            // and the search falls back to all configured bases below.
                            if (!getLdapConfigManager().isTranslateRDN()) {
                                searchBases = new String[1];
                                searchBases[0] =
                                        getLdapRepository().getDN(baseMemberDN);
                            }
                        }
                    }

                    // search all configured search bases
                    if (searchBases == null) {
                        searchBases =
                                getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
                    }
                }

                // traverse this set of groups to detect nested group.
                StringSetFactory groupDNsFactory = StringSet.Factory;
                StringSet groupDNs = groupDNsFactory.getInstance();

                // DNs of the groups already found.
                StringSetFactory groupMembershipDNsFactory = StringSet.Factory;
                StringSet groupMembershipDNs =
                    groupMembershipDNsFactory.getInstance();
                try {

                    int n = searchBases.length;
                    String searchBase = null;

                    for (int i = 0; i < n; i++) {
                        searchBase = (String)searchBases[i];
                        NamingEnumeration nenu = null;
                        try {
                            // Each base is searched over its whole subtree, whatever the requested
                            // scopes.
                            nenu =
                                    getLdapRepository().search(searchBase, 2,
                                                               filter,
                                                               attributesToReturn);

                            String entryName;
                            Attributes attributes;
                            String memberDN;

                            while (nenu.hasMoreElements()) {
                                try {
                                    SearchResult thisEntry =
                                        (SearchResult)nenu.nextElement();
                                    if (thisEntry == null) { continue; }
                                    // DN
                                    entryName = thisEntry.getName();
                                    if (entryName != null &&
                                        entryName.trim().length() == 0) {
                                        continue;
                                    }
                                    String DN =
                                        LdapHelper.prepareDN(entryName,
                                                             searchBase);
                                    attributes = thisEntry.getAttributes();

                                    // MemberDN
                                    memberDN =
                                            getLdapRepository().getMemberDN((short) 1,DN,attributes);

                                    // Direct membership skips the hierarchy check, because when a
                                    // base was given the search base already points at it.
                                    // Effective membership searches every configured base, so each
                                    // group is checked against the base.
                                    if ((membershipScope == 0) ||
                                        getLdapRepository().isMemberUnderBase(hierarchyScope,
                                                                              memberDN,
                                                                              baseMemberDN)) {
                                        String extId =
                                            getLdapRepository().getExtId(DN,
                                                                         attributes);

                                        ExternalMemberIdentifierFactory memberIdFactory =
                                            ExternalMemberIdentifier.Factory;

                                        ExternalMemberIdentifier memberId =
                                            memberIdFactory.getInstance(memberDN,
                                                                        extId,
                                                                        getRepositoryUUID());

                                        groupIds.add(memberId);
                                    }

                                    // Every group found is recorded here, even one that failed the
                                    // base check, since nested lookup starts from all of them.
                                    groupDNs.add(DN);
                                    // The same DN also goes into a second set, which is handed to
                                    // getNestedGroupIds. Keeping it apart from groupDNs means
                                    // nothing done to that set during nested lookup touches the
                                    // iteration over groupDNs.
                                    groupMembershipDNs.add(DN);
                                } catch (NullPointerException e) {}
                            }
                        } catch (NullPointerException e) {}
                    }

                    if (WMMTrace.isLoggable(2048L)) {
                        WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                       METHODNAME, new StringBuffer("Groups found: ").append(groupDNs).toString());
                    }

                    // Both maps stay null when dynamic groups are not supported, and are passed to
                    // nested lookup that way.
                    Map dynaGrpMap = null;
                    Map dynaGrpLdapURLsMap = null;

                    if (getLdapConfigManager().isDynamicGroupSupported()) {
                        dynaGrpMap =
                                getLdapRepository().getAllDynamicGroups(attributesToReturn);
                        // dynaGrpLdapURLsMap stores the parsed LdapURLs for all
                        // the dynamic groups in the specified range.
                        Set dynaGrpDNs = dynaGrpMap.keySet();
                        dynaGrpLdapURLsMap =
                                new HashMap(dynaGrpMap.size());

                        // check every configured dynamic member attribute.
                        Iterator iter = dynaGrpDNs.iterator();
                        while (iter.hasNext()) {
                            String dynaGrpDN = (String)iter.next();
                            Attributes dynaGrpAttrs = (Attributes)dynaGrpMap.get(dynaGrpDN);
                            String[] dynaAttrs =
                                getLdapConfigManager().getDynamicMemberAttributes();
                            for (int i = 0; i < dynaAttrs.length; i++) {
                                Attribute dynaGrpAttr =
                                    dynaGrpAttrs.get(dynaAttrs[i]);

                                if (dynaGrpAttr != null) {
                                    LdapURL[] ldapURLs =
                                        getLdapRepository().getLdapURLs(dynaGrpAttr);

                                    if (ldapURLs != null && ldapURLs.length > 0) {
                                        // Parsed URLs are kept for every dynamic group that has
                                        // them, matched or not, and handed to nested lookup.
                                        dynaGrpLdapURLsMap.put(dynaGrpDN,
                                                                              ldapURLs);
                                        // A dynamic group counts only when this member's DN
                                        // satisfies its URL queries.
                                        if (getLdapRepository().isMemberInURLQuery(ldapURLs,
                                                                                    getDN())) {
                                            String dynaGrpMemberDN =
                                                    getLdapRepository().getMemberDN((short) 1,dynaGrpDN,dynaGrpAttrs);
                                            if ((membershipScope == 0) ||
                                                getLdapRepository().isMemberUnderBase(hierarchyScope,
                                                                                      dynaGrpMemberDN,
                                                                                      baseMemberDN)) {
                                                String extId =
                                                    getLdapRepository().getExtId(dynaGrpDN,
                                                                                 dynaGrpAttrs);

                                                ExternalMemberIdentifierFactory memberIdFactory =
                                                    ExternalMemberIdentifier.Factory;

                                                ExternalMemberIdentifier memberId =
                                                    memberIdFactory.getInstance(dynaGrpMemberDN,
                                                                                extId,
                                                                                getRepositoryUUID());

                                                groupIds.add(memberId);

                                            }

                                            // Matched dynamic groups join the static ones as
                                            // starting points for nested lookup, whether or not
                                            // they passed the base check.
                                            groupDNs.add(dynaGrpDN);
                                            groupMembershipDNs.add(dynaGrpDN);
                                        }
                                    }
                                }
                            }
                        }

                        if (WMMTrace.isLoggable(2048L)) {
                            WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                           METHODNAME, new StringBuffer("Dynamic group attributes map: ").append(dynaGrpMap).toString());
                        }
                    }

                    // get nested groups
                    if (membershipScope == 1) {

                        String dn;
                        ExternalMemberIdentifierSet thisSet;
                        StringIterator iter = groupDNs.iterator();

                        while (iter.hasNext()) {
                            dn = (String)iter.next();
                            thisSet =
                                    getNestedGroupIds(baseMemberDN, dn, groupMembershipDNs,
                                                      hierarchyScope,
                                                      attributesToReturn,
                                                      dynaGrpMap,
                                                      dynaGrpLdapURLsMap);
                            // Each starting group is expanded even if it failed the base check;
                            // getNestedGroupIds receives baseMemberDN and hierarchyScope itself.
                            groupIds.addAll(thisSet);
                        }
                    }

                } catch (MemberNotFoundException e) {
                    // A member not found during the search is reported against baseMemberDN,
                    // replacing the original exception's message parameters.
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                      "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                      METHODNAME,
                                                      WMMMessageHelper.generateMsgParms(baseMemberDN));
                }

            } else {
                // use memberOf attribute
                ExternalMemberIdentifierSet allGrpIds =
                    (ExternalMemberIdentifierSet)getGroupsByMemberOfAttribute(hierarchyScope,
                                                                              membershipScope,
                                                                              false,
                                                                              com.ibm.websphere.wmm.datatype.StringSetFactory.getInstance());

                // Same base filtering as the cached path.
                if (baseMemberDN != null) {
                    ExternalMemberIdentifierSetFactory memberIdSetFactory =
                        ExternalMemberIdentifierSet.Factory;

                    groupIds =
                            memberIdSetFactory.getInstance(allGrpIds.size());
                    ExternalMemberIdentifierIterator iter =
                        allGrpIds.iterator();
                    while (iter.hasNext()) {
                        ExternalMemberIdentifier groupId =
                            (ExternalMemberIdentifier)iter.next();
                        String memberDN = groupId.getMemberDN();

                        if (getLdapRepository().isMemberUnderBase(hierarchyScope,
                                                                  memberDN,
                                                                  baseMemberDN)) {
                            groupIds.add(groupId);
                        }
                    }
                } else {
                    groupIds = allGrpIds;
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(groupIds));
        }

        return groupIds;
    }
}
