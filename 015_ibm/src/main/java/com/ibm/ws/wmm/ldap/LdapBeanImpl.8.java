package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.RemoveRequiredAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.plugin.PluginAttribute;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.ArrayList;
import java.util.List;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/*
 * Implementation of the LdapBeanImpl to support ldap member.
 */

public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean {
    private short iMemberType = 0;

    private LdapEntry iLdapEntry = null;

    // Retrieves members from external repository.
    public ExternalMemberSet getMembers(short memberType, ExternalMemberIdentifierSet extMemberIds,
                                        StringSet attributeNames)
                    throws WMMException {
        final String METHODNAME = "ExternalMemberSet getMembers(short memberType, "
                                  + "ExternalMemberIdentifierSet extMemberIds, StringSet attributeNames)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(new Short(memberType), extMemberIds, attributeNames));

        // If no member with input external ids.
        if ((extMemberIds == null) || (extMemberIds.size() == 0)) {
            return null;
        }

        ExternalMemberSet members = ExternalMemberSet.Factory.getInstance(extMemberIds.size());

        // extId in ldap
        String extIdName = getLdapConfigManager().getExtIdName();

        // The attribute list is resolved once and shared by every batched search.
        String[] returnedAttributes = getLdapRepository().getAttributeNames(memberType,
                                                                            attributeNames, true, true, false, false);

        ExternalMemberIdentifier extMemberId;
        List extIdBatches = new ArrayList(extMemberIds.size());
        int searchBatchSize = getLdapConfigManager().getSearchBatchSize();
        List extIds = new ArrayList(searchBatchSize);

        LdapBean bean;
        // Iterate the input external members' id
        for (ExternalMemberIdentifierIterator iter = extMemberIds.iterator(); iter.hasNext();) {
            extMemberId = (ExternalMemberIdentifier) iter.next();

            // Prepare extId filter
            if ((extMemberId.getMemberExtId() != null) &&
                !getLdapConfigManager().isExtIdDN()) {
                try {
                    // The full check runs before the add, so no batch ever exceeds
                    // searchBatchSize. For example, a size of 3 and 7 usable extIds gives batches
                    // of 3, 3 and 1, with the last one added after the loop.
                    if (extIds.size() == searchBatchSize) {
                        extIdBatches.add(extIds);
                        extIds = new ArrayList(searchBatchSize);
                    }
                    extIds.add(getLdapRepository().getLdapValue(
                                                                getLdapConfigManager().getExtIdAttribute(), extMemberId.getMemberExtId()));
                    // Ids queued for the batched search skip the per-member lookup below. If
                    // getLdapValue throws, the id falls through instead and is looked up only when
                    // it also carries a DN.
                    continue;
                } catch (WMMException e) {
                    // Skip processing the invalid extId
                    if (WMMTrace.isLoggable(2048L)) {
                        WMMTrace.entry(
                                       2048L,
                                       "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                       METHODNAME,
                                       new StringBuffer().append("The extId for member '")
                                                       .append(extMemberId).append("' is invalid.").toString());
                    }
                }
            }

            // When extIds are DNs, every id comes here, even one without an extId.
            if ((extMemberId.getMemberDN() != null) || getLdapConfigManager().isExtIdDN()) {
                try {
                    // Search entry from ldap
                    bean = getLdapBean().findByMemberId(extMemberId, attributeNames, false, false);

                    // If the input memberType does not match the returned one, skip it
                    if (bean.getMemberType() != memberType) {
                        continue;
                    }

                    ExternalMember member = ExternalMember.Factory.getInstance(memberType,
                                                                               bean.getMemberId());
                    member.setAttributes(bean.getWmmAttributes());

                    members.add(member);
                } catch (MemberNotFoundException e) {
                    // Skip processing the member if not exist in repository
                    if (WMMTrace.isLoggable(2048L)) {
                        WMMTrace.entry(
                                       2048L,
                                       "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                       METHODNAME,
                                       new StringBuffer().append("The member '").append(extMemberId).append(
                               "' is not found.").toString());
                    }
                }
            }

        } // end iterate input members' id

        if (extIds.size() > 0) {
            extIdBatches.add(extIds);
        }

        if (extIdBatches.size() > 0) {

            String[] searchBases = getLdapConfigManager().getLdapEntry(memberType)
                            .getSearchBases();

            // The filter expression is as '(&(objectClass=memberType)(|(externId={0}))...(externId={n}))'
            StringBuffer objectClassFilterBuffer = new StringBuffer().append("(&").append(
                                                                                          getLdapRepository().getObjectClassFilter(memberType)).append("(|");
            StringBuffer extIdFilter = null;

            for (int i = 0; i < extIdBatches.size(); i++) {

                List extIdBatch = (List) extIdBatches.get(i);
                // An empty batch is skipped. One can only occur when searchBatchSize is 0, because
                // an empty list then counts as full on the first id.
                if (extIdBatch.size() > 0) {
                    // Only the last batch can be shorter than searchBatchSize, so the placeholder
                    // list is built for the first batch, reused for every later full batch, and
                    // rebuilt only for a short one. This works because the placeholders depend
                    // only on the batch size, never on the values.
                    if ((extIdFilter == null) || (extIdBatch.size() != searchBatchSize)) {
                        extIdFilter = new StringBuffer();

                        for (int j = 0; j < extIdBatch.size(); j++) {
                            // For extIdName "x" and two ids this yields "(x={0})(x={1})", so the
                            // whole filter reads "(&<objectClassFilter>(|(x={0})(x={1})))". The
                            // extId values go in separately as filterArgs, in the same order as
                            // the placeholders.
                            extIdFilter.append("(").append(extIdName).append("={")
                                            .append(j).append("})");
                        }
                    }

                    StringBuffer filterExprBuffer = new StringBuffer().append(objectClassFilterBuffer
                                    .toString()).append(extIdFilter.toString()).append("))");
                    String filterExpr = filterExprBuffer.toString();

                    Object[] filterArgs = extIdBatch.toArray();

                    // Search external entry from ldap
                    int n = searchBases.length;
                    // Every batch is searched under every configured base. An entry reachable from
                    // two bases is therefore found once per base.
                    for (int k = 0; k < n; k++) {
                        String searchBase = searchBases[k];
                        NamingEnumeration nenu;
                        try {
                            nenu = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE,
                                                              filterExpr, filterArgs, returnedAttributes);
                            while (nenu.hasMoreElements()) {
                                try {
                                    SearchResult thisEntry = (SearchResult) nenu.nextElement();

                                    // skip null object
                                    if (thisEntry != null) {
                                        String thisDN = LdapHelper.prepareDN(thisEntry.getName(),
                                                                             searchBase);

                                        Attributes attributesEntry = thisEntry.getAttributes();
                                        String extId = getLdapRepository().getExtId(thisDN, attributesEntry);
                                        extMemberId = ExternalMemberIdentifier.Factory.getInstance(
                                                                                                   getLdapRepository().getMemberDN(memberType, thisDN,
                                                                                                                                   attributesEntry), extId, getRepositoryUUID());
                                        ExternalMember member = ExternalMember.Factory.getInstance(memberType,
                                                                                                   extMemberId);

                                        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository()
                                                        .getWmmAttributes(thisDN, memberType, attributesEntry,
                                                                          attributeNames);
                                        member.setAttributes(wmmAttributes);

                                        members.add(member);
                                    }
                                } catch (java.lang.NullPointerException e) { }
                            }
                        } catch (java.lang.NullPointerException e) { }
                    }
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(members));
        return members;
    }

    // Returns type of the LdapBean.
    public short getMemberType() {
        return iMemberType;
    }

    // Set type of the LdapBean.
    public void setMemberType(short memberType) {
        iMemberType = memberType;
        // Refreshes the cached LDAP entry config together with the type so that the two always
        // describe the same member type.
        iLdapEntry = getLdapConfigManager().getLdapEntry(iMemberType);
    }

    // Retrieves the attributes which can be modified.
    protected Attributes getUpdateAttributes(com.ibm.websphere.wmm.datatype.Attributes wmmAttributes) throws WMMException {
        final String METHODNAME = "Attributes getUpdateAttributes(Attributes wmmAttributes)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(wmmAttributes));
        if (wmmAttributes == null) {
            return null;
        }

        // Attribute ids in this set are matched without regard to case.
        Attributes attributes = new BasicAttributes(true);

        StringSet wmmAttrNames = wmmAttributes.getAttributeNames();
        String wmmAttrName;
        String attrName;
        PluginAttribute pluginAttr;
        com.ibm.websphere.wmm.datatype.Attribute wmmAttribute;
        Attribute attribute;
        List values;
        for (StringIterator iter = wmmAttrNames.iterator(); iter.hasNext();) {
            wmmAttrName = iter.next();
            wmmAttribute = wmmAttributes.getAttribute(wmmAttrName);

            attrName = getLdapConfigManager().getPluginAttributeName(wmmAttrName);
            // Fails the whole call on the first unsupported attribute. No partial result is
            // returned.
            if (!getLdapEntry().isPluginAttributeSupported(attrName)) {
                throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED", "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                       METHODNAME, WMMMessageHelper.generateMsgParms(wmmAttrName));
            }

            pluginAttr = getLdapConfigManager().getPluginAttribute(wmmAttrName);

            attribute = new BasicAttribute(attrName);
            if (pluginAttr.isMultiValued()) {
                values = (List) wmmAttribute.getValues();
                // An empty or null value list on a required attribute is rejected. On any other
                // attribute, the attribute is still put into the result, with no values.
                if ((values == null) || (values.size() == 0)) {
                    // Check is this attribute could be removed.
                    if (pluginAttr.isRequired(getMemberType())) {
                        throw new RemoveRequiredAttributeException(
                                                                   "_ERR_REMOVE_REQUIRED_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                                                   WMMMessageHelper.generateMsgParms(wmmAttrName));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        attribute.add(getLdapRepository().getLdapValue(pluginAttr, values.get(i)));
                    }
                }
            } else {
                // A null value on a required single-valued attribute is rejected before any
                // conversion happens.
                if ((wmmAttribute.getValue() == null) && (pluginAttr.isRequired(getMemberType()))) {
                    throw new RemoveRequiredAttributeException("_ERR_REMOVE_REQUIRED_ATTRIBUTE",
                                                               "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                                               WMMMessageHelper.generateMsgParms(wmmAttrName));
                }

                attribute.add(getLdapRepository().getLdapValue(pluginAttr, wmmAttribute.getValue()));
            }

            attributes.put(attribute);
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(getLdapRepository().printAttributes(attributes)));
        return attributes;
    }

    /**
     * Checks if the current entry has descendant or in other words the name
     * is not a leaf in the given directory information tree.
     * 
     * @return true, if has child
     * @exception WMMException if the process has any error
     */
    public boolean hasDescendant() throws WMMException {
        final String METHODNAME = "boolean hasDescendant()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        boolean result = false;
        // Looks only at direct children of this entry and asks for no attributes, because the
        // presence of a first result is all that is tested.
        int searchScope = SearchControls.ONELEVEL_SCOPE;
        String[] attributesToReturn = new String[] {};
        NamingEnumeration nenu;
        try {
            nenu = getLdapRepository().search(getDN(),
                                              searchScope, "objectClass=*", attributesToReturn);
            if (nenu.hasMoreElements()) {
                result = true;
            } else {
                result = false;
            }

        } catch (java.lang.NullPointerException e) {
            result = false;
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(new Boolean(result)));
        return result;
    }

    /**
     * Returns true if the member is in all the groups.
     * 
     * @param groupIds the groups identifier to query.
     * @param scope the scope of the group.
     * @return true if member is in all of the specified groups.
     * @exception WMMException if the process has any error.
     */
    public boolean isMemberInAllGroups(
                                       ExternalMemberIdentifierSet groupIds, GroupScope scope)
                    throws WMMException {
        final String METHODNAME = "boolean isMemberInAllGroups(ExternalMemberIdentifierSet groupIds, GroupScope scope)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(groupIds, scope));

        // Starts true, so an empty group set returns true. Checking stops at the first group the
        // member is not in.
        boolean result = true;

        ExternalMemberIdentifier groupId;
        for (ExternalMemberIdentifierIterator iter = groupIds.iterator(); iter.hasNext();) {
            groupId = iter.next();
            if (!isMemberInGroup(groupId, scope)) {
                result = false;
                break;
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(new Boolean(result)));
        return result;
    }

    /**
     * Returns true if the member is in any group.
     * 
     * @param groupIds the groups to query.
     * @param scope the scope of the group.
     * @return true if member is in one of the specified groups.
     * @exception WMMException if the process has any error.
     */
    public boolean isMemberInAnyGroup(ExternalMemberIdentifierSet groupIds,
                                      GroupScope scope)
                    throws WMMException {
        final String METHODNAME = "boolean isMemberInAnyGroup(ExternalMemberIdentifierSet groupIds, GroupScope scope)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(groupIds, scope));

        // Starts false, so an empty group set returns false. Checking stops at the first group
        // that contains the member.
        boolean result = false;
        for (ExternalMemberIdentifierIterator iter = groupIds.iterator(); iter.hasNext();) {
            ExternalMemberIdentifier groupId = iter.next();
            if (isMemberInGroup(groupId, scope)) {
                result = true;
                break;
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(new Boolean(result)));
        return result;
    }

}
