package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;

import java.util.ArrayList;
import java.util.List;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * One LDAP entry found through the find methods. Each find fills in the DN, member type,
 * identifiers and cached attributes on this instance and returns it.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean {
    /****************************************************************************
     * Variables *
     ****************************************************************************/
    private String iDN = null;
    /**
     * Raw attributes from the last successful find. It stays null until a find has run.
     */
    private Attributes iLdapAttributes = null;
    /**
     * WMM-mapped form of the cached attributes. getExternalMember methods read it, so a find must
     * have run first.
     */
    private com.ibm.websphere.wmm.datatype.Attributes iWmmAttributes = null;

    @SuppressWarnings("unchecked")
    public LdapBean findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)
                    throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException {
        final String METHODNAME = "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                           WMMMessageHelper.generateMsgParms(memberDN, wmmAttributeNames, new Boolean(returnGroupMemberAttrs)));
        }

        /*
         * First convert the DN to fully qualified DN format
         */
        memberDN = getLdapRepository().getDN(memberDN);

        /*
         * Check if we can immediately search with this memberDN for the RDN attribute of group. It is possible that the RDN attribute of the group
         * value may not be the same as the DN value.
         * For example : member DN may be cn=abcd,o=abcd when the GroupType is LdapHelper.DEFAULT and the group RDN attribute is GroupCN
         */
        if (getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP((short) 1) || !getLdapConfigManager().isTranslateRDN()) {
            // We can directly do a findByDN
            return findGroupByDN(memberDN, wmmAttributeNames, returnGroupMemberAttrs);
        } else {

            // We have to lookup the server to get the full set of DN for the group
            String[] attrNames = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, true, returnGroupMemberAttrs, false);
            Attributes attrs;

            try {
                // The group may be stored under a DN whose RDN attribute differs from the member
                // DN, so the entry is looked up by member DN rather than read directly.
                attrs = getLdapConnection().getAttributesByGroupMemberDN(memberDN, attrNames);

                // A missing entry is reported as MemberNotFoundException. It is not a
                // NamingException, so it passes the catch below unchanged.
                if (attrs == null) {
                    throw new MemberNotFoundException("_ERR_MEMBER_DN_NOT_FOUND",
                                                      4L,
                                                      "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                      "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                                      WMMMessageHelper.generateMsgParms(memberDN));
                }
                // The object class must be set first, because the member type on the next line is
                // derived from it.
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                String DN = LdapHelper.getDNFromAttributes(attrs);
                setDN(DN);
                setExtId(getLdapRepository().getExtId(DN, attrs));
                setMemberDN(memberDN);

                // Both attribute sets are cached so getWmmAttributes, getLdapAttributes and
                // getExternalMember() can answer without another server call. Each find overwrites
                // them.
                iLdapAttributes = attrs;
                iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttributeNames);

                if (WMMTrace.isLoggable(4L)) {
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                  WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                }
                // The bean itself is the result, so a later find on the same instance replaces
                // this state.
                return this;

            } catch (NamingException e) {
                // Naming failures become WMMSystemException, which lets callers tell a failed
                // server call apart from a missing member.
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             4L,
                                             "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                             "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                             WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

    }

    @SuppressWarnings("unchecked")
    public LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)
                    throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException {
        final String METHODNAME = "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                           WMMMessageHelper.generateMsgParms(extId, wmmAttributeNames, new Boolean(returnGroupMemberAttrs)));
        }
        if (getLdapConfigManager().isExtIdDN()) {
            // The DN is taken from an already set member DN only when the RDN attribute types
            // match or RDN translation is off. Otherwise the DN is left for findGroupByDN to
            // resolve.
            if ((getMemberDN() != null && getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP()) || !getLdapConfigManager().isTranslateRDN()) {
                // We can consider the member DN to be the DN
                setDN(getLdapRepository().getDN(getMemberDN()));
            }
            return findGroupByDN(extId, wmmAttributeNames, returnGroupMemberAttrs);
        }
        /*
         * if we are here, we go the normal way
         */
        String[] attrNames = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, true, returnGroupMemberAttrs, false);
        Attributes attrs = null;
        String DN = null;

        try {
            attrs = getLdapConnection().getAttributesByGroupExtId(extId, attrNames);
            if (attrs == null) {
                throw new MemberNotFoundException("_ERR_EXT_ID_NOT_FOUND",
                                                  4L,
                                                  "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                  "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                                  WMMMessageHelper.generateMsgParms(extId));
            }

            setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
            short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
            DN = LdapHelper.getDNFromAttributes(attrs);
            // A DN set earlier, for example from the member DN above, is kept. Only when none is
            // set is the formatted DN from the returned attributes used.
            if (getDN() == null) {
                setDN(LdapHelper.formatDN(DN));
            }
            setExtId(extId);
            // A member DN set by the caller wins. Otherwise it is read from the attributes, and if
            // they hold none it is derived from the member type, the DN and the attributes.
            if (getMemberDN() == null) {
                // Member DN is not set by the calling method.
                String memberDN = LdapHelper.getMemberDNFromAttributes(attrs);
                if (memberDN == null) {
                    memberDN = getLdapRepository().getMemberDN(memberType, getDN(), attrs);
                }
                setMemberDN(memberDN);
            }
            // The member type is stored only after the member DN is resolved, since that step uses
            // the local value.
            setMemberType(memberType);

            iLdapAttributes = attrs;
            // The WMM attributes are mapped with the DN exactly as read from the attributes, not
            // the formatted one.
            iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttributeNames);

            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                              WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
            }
            return this;
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         4L,
                                         "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                         "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                         WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    @SuppressWarnings("unchecked")
    public LdapBean findGroupByMemberId(ExternalMemberIdentifier memberId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)
                    throws MemberNotFoundException,
                    MemberTypeNotSupportedException,
                    WMMException {
        final String METHODNAME = "findGroupByMemberId(ExternalMemberIdentifier memberId, boolean returnGroupMemberAttrs)";

        // The identifier is stored before either lookup, so it is set even when the lookup fails.
        setMemberId(memberId);

        try {
            // The external id takes priority over the member DN. The DN is used only when no
            // external id is given, and with neither the member is not found.
            if (memberId.getMemberExtId() != null) {
                return findGroupByExtId(memberId.getMemberExtId(), wmmAttributeNames, returnGroupMemberAttrs);
            } else if (memberId.getMemberDN() != null) {
                return findGroupByMemberDN(memberId.getMemberDN(), wmmAttributeNames, returnGroupMemberAttrs);
            } else
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  4L,
                                                  "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                  "findGroupByMemberId(ExternalMemberIdentifier memberId, boolean returnGroupMemberAttrs)",
                                                  WMMMessageHelper.generateMsgParms(memberId));

        } catch (MemberNotFoundException e) {
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                              4L,
                                              "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                              "findGroupByMemberId(ExternalMemberIdentifier memberId, boolean returnGroupMemberAttrs)",
                                              WMMMessageHelper.generateMsgParms(memberId));
        }
    }

    @Override 
    public ExternalMember get(StringSet wmmAttributeNames) throws WMMException {
        final String METHODNAME = "ExternalMember get(StringSet wmmAttributeNames)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(wmmAttributeNames));
        }

        ExternalMember member = ExternalMember.Factory.getInstance(getMemberType());
        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes;
        String[] returnedAttributes = null;

        // Unlike getExternalMember, this reads the attributes from the server again instead of
        // using the cached ones.
        returnedAttributes = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, false, false, false);

        Attributes attributes = getLdapRepository().getAttributes(getDN(), returnedAttributes);
        wmmAttributes = getLdapRepository().getWmmAttributes(getDN(), getMemberType(), attributes, wmmAttributeNames);
        member.setAttributes(wmmAttributes);

        // Set the external member identifier
        member.setExternalMemberIdentifier(getMemberId());

        // getMemberId() must be non-null here. The parent identifier carries only the parent
        // member DN, with no external id.
        String parentMemberDN = getLdapRepository().getParentMemberDN(getMemberId().getMemberDN());
        // The parent identifier is built from the member DN alone, with a null external id and
        // this repository's UUID.
        member.setParentExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(parentMemberDN, null, getRepositoryUUID()));

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }

        return member;
    }
    /**
     * Method getWmmAttributes
     * 
     * @return Attributes
     */
    @Override 
    public com.ibm.websphere.wmm.datatype.Attributes getWmmAttributes() {
        return iWmmAttributes;
    }

    @Override 
    public Attributes getLdapAttributes() {
        return iLdapAttributes;
    }

    @Override 
    public ExternalMember getExternalMember() throws WMMException {
        final String METHODNAME = "ExternalMember getExternalMember()";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        }

        // Only cached attributes are used, so the result reflects the last find without a server
        // call.
        ExternalMember member = ExternalMember.Factory.getInstance(getMemberType());
        member.setAttributes(getWmmAttributes());

        // Set the external member identifier
        member.setExternalMemberIdentifier(getMemberId());

        String parentMemberDN = getLdapRepository().getParentMemberDN(getMemberId().getMemberDN());
        member.setParentExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(parentMemberDN, null, getRepositoryUUID()));

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }

        return member;
    }

    /**
     * @param wmmAttributes
     * @return ExternalMember
     */
    @Override 
    public ExternalMember getExternalMember(StringSet wmmAttributes) throws WMMException {
        final String METHODNAME = "ExternalMember getExternalMember(StringSet wmmAttributes)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(wmmAttributes));
        }

        ExternalMember member = ExternalMember.Factory.getInstance(getMemberType());
        com.ibm.websphere.wmm.datatype.Attributes requestedAttributes = null;

        // With no names requested, all cached WMM attributes are returned unfiltered.
        if (wmmAttributes != null) {
            requestedAttributes = com.ibm.websphere.wmm.datatype.Attributes.Factory.getInstance();

            StringIterator iter = wmmAttributes.iterator();
            while (iter.hasNext()) {
                String wmmAttrName = iter.next();
                // Requested names missing from the cache are skipped rather than reported.
                com.ibm.websphere.wmm.datatype.Attribute attr = iWmmAttributes.getAttribute(wmmAttrName);

                if (attr != null) {
                    requestedAttributes.addAttribute(iWmmAttributes.getAttribute(wmmAttrName));
                }

                // Adding repositorySpecificIdentifier attribute if it is part of wmmAttributes
                if (wmmAttributes.contains("repositorySpecificIdentifier")) {
                    // This attribute is not read from the cache but built from iDN.
                    com.ibm.websphere.wmm.datatype.Attribute nativeID = com.ibm.ws.wmm.datatype.impl.AttributeFactory.getInstance("repositorySpecificIdentifier", iDN);
                    requestedAttributes.addAttribute(nativeID);
                }
            }
        } else {
            // No filtering is done when the requested set is null.
            requestedAttributes = iWmmAttributes;
        }

        member.setAttributes(requestedAttributes);

        // Set the external member identifier
        member.setExternalMemberIdentifier(getMemberId());
        member
                        .setParentExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(
                                                                        getLdapRepository().getParentMemberDN(getMemberId().getMemberDN()), null,
                                                                        getRepositoryUUID()));

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(member));
        }

        return member;
    }

    @Override 
    public ExternalMember get(String[] ldapAttributeNames) throws WMMException {
        final String METHODNAME = "ExternalMember get(String[] ldapAttributeNames)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(WMMTraceHelper.printObjectArray(ldapAttributeNames)));
        }

        ExternalMember member = ExternalMember.Factory.getInstance(getMemberType());
        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes;

        // The names are already LDAP attribute names and are passed as given. No WMM names are
        // requested, hence the null below.
        Attributes attributes = getLdapRepository().getAttributes(getDN(), ldapAttributeNames);
        wmmAttributes = getLdapRepository().getWmmAttributes(getDN(), getMemberType(), attributes, null);
        member.setAttributes(wmmAttributes);

        // Set the external member identifier
        member.setExternalMemberIdentifier(getMemberId());

        String parentMemberDN = getLdapRepository().getParentMemberDN(getMemberId().getMemberDN());
        member.setParentExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(parentMemberDN, null, getRepositoryUUID()));

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }

        return member;
    }

    /**
     * @param scope
     * @return StringSet
     */
    @SuppressWarnings("unchecked")
    @Override 
    public StringSet getAllDescendants(short scope) throws WMMException {
        final String METHODNAME = "StringSet getAllDescendants(short scope)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(new Short(scope)));
        }
        // Only scope 1 searches the whole subtree. Every other value searches one level.
        int searchScope = SearchControls.ONELEVEL_SCOPE;
        if (scope == 1)
            searchScope = SearchControls.SUBTREE_SCOPE;
        StringSet descendants = StringSet.Factory.getInstance();
        // Only entry names are needed, so no attributes are requested.
        String[] attributesToReturn = new String[] {};
        // A NullPointerException while handling one entry skips only that entry, while one thrown
        // by the search or the enumeration ends the loop and returns the DNs collected so far.
        try {
            // The filter matches any entry that has an object class.
            NamingEnumeration nenu = getLdapRepository().search(getDN(), searchScope, "objectClass=*", attributesToReturn);
            // loop through the entries
            while (nenu.hasMoreElements()) {
                // extract the DN out of the next entry and add to list
                try {
                    SearchResult thisEntry = (SearchResult) nenu.nextElement();
                    if (thisEntry == null)
                        continue;
                    String entryName = thisEntry.getName();
                    // A subtree search also returns the base entry itself with an empty relative
                    // name, so skipping empty names keeps this entry out of its own descendants.
                    if (entryName != null && entryName.trim().length() == 0)
                        continue;
                    // Search results carry names relative to the search base, so each name is
                    // joined with this entry's DN before it is formatted and added.
                    String DN = LdapHelper.prepareDN(entryName, getDN());
                    if (DN != null && DN.trim().length() > 0)
                        descendants.add(LdapHelper.formatDN(DN));
                } catch (NullPointerException e) {
                    // continue through the loop
                }
            }
        } catch (NullPointerException e) {
            // return what has been collected so far
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(descendants));
        }
        return descendants;
    }

    /**
     * @param scope
     * @param returnedIdType
     * @return com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList
     */
    @SuppressWarnings({ "unchecked", "cast" })
    @Override 
    public ExternalMemberIdentifierList getAncestorIdentifiers(short scope, short returnedIdType) throws WMMException {
        final String METHODNAME = "ExternalMemberIdentifierList getAncestorIdentifiers(short scope, short returnedIdType)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(new Short(scope), new Short(returnedIdType)));
        }
        ExternalMemberIdentifierList ancestors = null;
        // The returnedIdType value is not used.
        List ancestorDNs = null;
        // Scope 1 collects all ancestors. Any other value yields only the direct parent.
        if (scope == 1) {
            ancestorDNs = getLdapRepository().getAncestorDNs(getDN());
            // A null list, not an empty one, is returned when there is no ancestor.
            if (ancestorDNs == null) // could be the root DN
                return null;
            ancestors = ExternalMemberIdentifierList.Factory.getInstance(ancestorDNs.size());
        } else {
            String parentDN = getLdapRepository().getParentDN(getDN());
            // An entry without a parent also yields null rather than an empty list.
            if (parentDN == null)
                return null;
            ancestorDNs = new ArrayList(1);
            ancestorDNs.add(parentDN);
            ancestors = ExternalMemberIdentifierList.Factory.getInstance(1);
        }

        // For every ancestor DN look up the entry and add its member identifier
        for (int i = 0; i < ancestorDNs.size(); i++) {
            String DN = (String) ancestorDNs.get(i);
            ExternalMemberIdentifierFactory.getInstance(null, null, getRepositoryUUID());
            // Each ancestor costs one findByDN lookup, and the identifier added is the one that
            // bean holds.
            LdapBean ldapBean = getLdapBean().findByDN(DN);
            ancestors.add(ldapBean.getMemberId());
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(ancestors));
        }
        return ancestors;
    }

}
