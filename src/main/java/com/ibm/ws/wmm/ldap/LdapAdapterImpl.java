package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberListFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalSearchResponseControlFactory;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.plugin.PluginAttribute;
import com.ibm.ws.wmm.plugin.PluginEntry;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

/**
 * <p>
 * LdapAdapterImpl class implements the interface LdapAdapter. LdapAdapterImpl
 * integrates LdapBean and LdapRepository indirectly through LdapFactoryImpl.
 * LdapAdapterImpl extends LdapFactoryImpl to provide the WMM adapter
 * operations used to manipulate WMM entries in LDAP.
 * </p>
 *
 * @see LdapBean
 * @see LdapRepository
 * @see LdapFactoryImpl
 * @see LdapAdapter
 */
public class LdapAdapterImpl extends LdapFactoryImpl implements LdapAdapter {

    /**
     * Used as the class name in every trace call and exception raised by this class.
     */
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.LdapAdapterImpl";

    /**
     * getLdapBean method retrieves a new instance of LdapBean.
     * 
     * @see LdapBeanImpl
     */
    public LdapBean getLdapBean() {
        // Every call builds a new bean bound to this adapter, so no bean is shared between
        // operations.
        return new LdapBeanImpl(this);
    }

    /**
     * Get a new instance of LdapBean.
     * 
     * @param undo
     *            indicates to store undo information or not.
     * @return An instance of LdapBean.
     */
    public LdapBean getLdapBean(boolean undo) {
        // Same as getLdapBean(), but the bean also receives the undo flag.
        return new LdapBeanImpl(this, undo);
    }

    /**
     * <p>
     * Members are assigned to a group.
     * </p>
     * To find the right group:
     * <ul>
     * <li>If cacheGroups is set to true in the wmm configuration,
     * LdapBean.findGroupByMemberId() is used.</li>
     * <li>Otherwise, LdapBean.findByMemberId() is used.</li>
     * </ul>
     * <p>
     * The members are then assigned with LdapBean.assignMembers().
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#findGroupByMemberId
     * @see LdapBean#assignMembers
     */
    public void assignMembersToGroup(ExternalMemberIdentifier groupId,
            ExternalMemberIdentifierSet memberIds, short mode)
            throws WMMException {
        final String METHODNAME = "SPI: void assignMembersToGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifierSet memberIds, short mode)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupId, memberIds, new Short(mode)));

        LdapBean ldapBean = null;

        // The group lookup requests no WMM attributes and passes false for the
        // membership-attribute flag. As a result, the group's membership attribute is not loaded
        // before assignMembers.
        if (getLdapConfigManager().isCacheGroups()) {
            // find the group through the group cache.
            ldapBean = getLdapBean().findGroupByMemberId(groupId,
                    StringSet.Factory.getInstance(), false);
        } else {
            // find the group without the group cache.
            ldapBean = getLdapBean().findByMemberId(groupId,
                    StringSet.Factory.getInstance(), false, false);
        }

        // mode is passed through unchanged; its meaning is decided by assignMembers.
        ldapBean.assignMembers(memberIds, mode);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * <p>
     * A member is assigned to a group.
     * </p>
     * To find the right group:
     * <ul>
     * <li>If cacheGroups is set to true in the wmm configuration,
     * LdapBean.findGroupByMemberId() is used.</li>
     * <li>Otherwise, LdapBean.findByMemberId() is used.</li>
     * </ul>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#findGroupByMemberId
     * @see LdapBean#assignMember
     */
    public void assignMemberToGroup(ExternalMemberIdentifier groupId,
            ExternalMemberIdentifier memberId) throws WMMException {
        final String METHODNAME = "SPI: void assignMemberToGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifier\tmemberId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupId, memberId));

        LdapBean ldapBean = null;
        // Same group lookup as assignMembersToGroup: no attributes and no membership attribute.
        if (getLdapConfigManager().isCacheGroups()) {
            // find the group through the group cache.
            ldapBean = getLdapBean().findGroupByMemberId(groupId,
                    StringSet.Factory.getInstance(), false);

        } else {
            // find the group without the group cache.
            ldapBean = getLdapBean().findByMemberId(groupId,
                    StringSet.Factory.getInstance(), false, false);
        }

        ldapBean.assignMember(memberId);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * <p>
     * createAttributeDefinition method is NOT supported in LDAP adapters.
     * </p>
     * 
     */
    public void createAttributeDefinition(AttributeDefinition attributeDefinition)
            throws WMMException {
        final String METHODNAME = "SPI: void createAttributeDefinition(AttributeDefinition attributeDefinition)";
        throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED", CLASSNAME,
                METHODNAME, WMMMessageHelper.generateMsgParms("createAttributeDefinition", "Member"));
    }

    /**
     * <p>
     * createExtId method stores an ext id on an LDAP entry.
     * </p>
     * <p>
     * Nothing is written if generateExtId is off or the DN is used as ext id.
     * Otherwise the member is found with LdapBean.findByMemberDN(memberDN) and
     * the ext id attribute is added with LdapBean.update(Attributes).
     * </p>
     * 
     * @see LdapBean#findByMemberDN(String)
     * @see LdapBean#update(javax.naming.directory.Attributes)
     */
    public boolean createExtId(String memberDN, String extId) throws WMMException {
        final String METHODNAME = "SPI: boolean createExtId(String memberDN, String extId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberDN, extId));

        // Both configuration checks come before any directory access. A disabled or DN-based ext
        // id therefore returns false without looking up memberDN.
        if (!getLdapConfigManager().isWmmGenerateExtId()) {
            if (WMMTrace.isLoggable(2048L))
                WMMTrace.entry(2048L, CLASSNAME, METHODNAME,
                        "Can not create ExtId because GenerateExtId is set to false");
            return false;
        }

        if (getLdapConfigManager().isExtIdDN()) {
            if (WMMTrace.isLoggable(2048L))
                WMMTrace.entry(2048L, CLASSNAME, METHODNAME,
                        "Can not create ExtId because DN is used as ExtId.");
            return false;
        }

        // The attribute name that stores the ext id comes from configuration, not from the caller.
        String extIdName = getLdapConfigManager().getExtIdName();

        LdapBean ldapBean = getLdapBean().findByMemberDN(memberDN);

        // The attribute carries exactly one value, extId. How it combines with an existing value
        // is left to LdapBean.update.
        Attribute extIdAttr = new BasicAttribute(extIdName, extId);

        Attributes attributes = new BasicAttributes();
        attributes.put(extIdAttr);
        ldapBean.update(attributes);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);

        // true is returned whenever both calls above return normally. false comes only from the
        // two configuration checks.
        return true;
    }

    /**
     * <p>
     * createExtIds method stores ext ids for a batch of members.
     * </p>
     * <p>
     * For each member in memberDNExtIds, it calls LdapAdapterImpl.createExtId.
     * </p>
     * 
     * @param memberDNExtIds
     *            map of member DN to ext id.
     * @throws WMMException
     * 
     * @see LdapAdapterImpl#createExtId
     */
    public void createExtIds(Map memberDNExtIds) throws WMMException {
        final String METHODNAME = "SPI: void createExtIds(Map memberDNExtIds)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberDNExtIds));

        // The flags are checked once up front so a disabled configuration skips the whole loop.
        // createExtId still checks them again for every entry.
        if (!getLdapConfigManager().isWmmGenerateExtId()) {
            if (WMMTrace.isLoggable(2048L))
                WMMTrace.entry(2048L, CLASSNAME, METHODNAME,
                        "Can not create ExtId because GenerateExtId is set to false");
            return;
        }

        if (getLdapConfigManager().isExtIdDN()) {
            if (WMMTrace.isLoggable(2048L))
                WMMTrace.entry(2048L, CLASSNAME, METHODNAME,
                        "Can not create ExtId because DN is used as ExtId.");
            return;
        }

        // memberDNExtIds must not be null once the checks pass. An exception from one entry ends
        // the loop, and entries already written are not undone here.
        Iterator iter = memberDNExtIds.keySet().iterator();

        while (iter.hasNext()) {
            String memberDN = (String) iter.next();
            String extId = (String) memberDNExtIds.get(memberDN);
            createExtId(memberDN, extId);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * <p>
     * The member entry with its attributes is created in the LDAP repository
     * with LdapBean.create, and the id of the new member is returned by
     * LdapBean.getMemberId.
     * </p>
     * 
     * @see LdapBean#create
     * @see LdapBean#getMemberId
     * 
     */
    public ExternalMemberIdentifier createMember(ExternalMember member) throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberIdentifier createMember(ExternalMember member)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(member));

        // create a new LdapBean object.
        LdapBean ldapBean = getLdapBean();

        ldapBean.create(member);

        // The id is read only after create, from the same bean that create filled.
        ExternalMemberIdentifier memberId = ldapBean.getMemberId();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId));

        return memberId;
    }

    /**
     * <p>
     * This method is used to find the ancestor identifiers of a member.
     * </p>
     * <p>
     * The member is found with LdapBean.findByMemberId(memberId), then the
     * ancestors are returned by LdapBean.getAncestorIdentifiers(scope,
     * returnedIdType).
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#getAncestorIdentifiers(short, short)
     */
    public ExternalMemberIdentifierList getAncestorIdentifiers(
            ExternalMemberIdentifier memberId, short scope, short returnedIdType)
            throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberIdentifierList getAncestorIdentifiers(ExternalMemberIdentifier memberId, short scope, short returnedIdType)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId, new Short(scope), new Short(
                            returnedIdType)));

        LdapBean ldapBean = getLdapBean().findByMemberId(memberId);

        ExternalMemberIdentifierList anestors = ldapBean.getAncestorIdentifiers(scope,
                returnedIdType);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(anestors));

        return anestors;
    }

    /**
     * <p>
     * This method returns the StringSet which contains the data types
     * supported in this repository.
     * </p>
     * <p>
     * Actually, it calls LdapConfigManager.getSupportedDataTypes()
     * </p>
     * 
     * @see LdapConfigManager#getSupportedDataTypes()
     * 
     */
    public StringSet getAttributeDatatypes() throws WMMException {
        final String METHODNAME = "SPI: StringSet getAttributeDefinition(String attributeName)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME);

        StringSet attributeDataTypes = getLdapConfigManager().getSupportedDataTypes();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(attributeDataTypes));

        return attributeDataTypes;

    }

    /**
     * <p>
     * This method returns an attribute definition in the LDAP repository for a
     * specified attribute name.
     * </p>
     * <p>
     * The plugin attribute with the specified name is looked up with
     * LdapConfigManager.getPluginAttribute(String); its definition is built by
     * LdapRepository.getAttributeDefiniation(PluginAttribute). If there is no
     * plugin attribute, null is returned.
     * </p>
     * 
     * @see LdapConfigManager#getPluginAttribute(String)
     * @see LdapRepository#getAttributeDefiniation(PluginAttribute)
     * 
     */
    public AttributeDefinition getAttributeDefinition(String attributeName)
            throws WMMException {
        final String METHODNAME = "SPI: AttributeDefinition getAttributeDefinition(String attributeName)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(attributeName));

        PluginAttribute pluginAttr = getLdapConfigManager().getPluginAttribute(attributeName);

        // A name with no plugin attribute returns null instead of throwing.
        if (pluginAttr == null) {
            // No plugin attribute found; no definition can be provided.
            return null;
        }

        AttributeDefinition attributeDefinition = null;

        if (pluginAttr != null)
            attributeDefinition = getLdapRepository().getAttributeDefiniation(pluginAttr);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(attributeDefinition));

        return attributeDefinition;
    }

    /**
     * <p>
     * This method returns attribute definitions for a specified member type.
     * </p>
     * <p>
     * The plugin entry of the member type is looked up with
     * LdapConfigManager.getPluginEntry(short memberType); an unknown member
     * type raises MemberTypeNotSupportedException. For each supported WMM
     * attribute of the plugin entry, the plugin attribute is looked up and its
     * definition from LdapRepository.getAttributeDefiniation is added to the
     * returned AttributeDefinitionSet.
     * </p>
     * 
     * @see LdapConfigManager#getPluginEntry(short)
     * @see LdapRepository#getAttributeDefiniation(PluginAttribute)
     * @see AttributeDefinitionSet#add(AttributeDefinition)
     * 
     */
    public AttributeDefinitionSet getAttributeDefinitions(short memberType)
            throws WMMException {
        final String METHODNAME = "SPI: AttributeDefinitionSet getAttributeDefinitions(short memberType)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Short(memberType)));

        PluginEntry pluginEntry = getLdapConfigManager().getPluginEntry(memberType);

        // An unknown member type is an error here, not an empty set.
        if (pluginEntry == null)
            throw new MemberTypeNotSupportedException("_ERR_MEMBERTYPE_NOT_SUPPORTED", CLASSNAME,
                    METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType)));

        // An entry with no supported attributes yields an empty AttributeDefinitionSet.
        Set attrNames = pluginEntry.getSupportedWmmAttributes();

        AttributeDefinitionSet attrDefinitions = AttributeDefinitionSet.Factory
                .getInstance();
        Iterator iter = attrNames.iterator();
        while (iter.hasNext()) {
            String attrName = (String) iter.next();
            // Each supported name is looked up again as a plugin attribute, and its definition is
            // added to the set.
            PluginAttribute pluginAttr = getLdapConfigManager().getPluginAttribute(attrName);
            attrDefinitions.add(getLdapRepository().getAttributeDefiniation(pluginAttr));
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(attrDefinitions));

        return attrDefinitions;
    }

    /**
     * <p>
     * getDescendantIdentifiers is used to get the ids of the descendants of a
     * member.
     * </p>
     * <p>
     * If the member id has a member DN and either the RDN attribute types are
     * the same for WMM and LDAP or translateRDN is false, the LDAP DN is taken
     * from LdapRepository.getDN and set on a new LdapBean. Otherwise the
     * member is found with LdapBean.findByMemberId(memberId). The descendants
     * are returned by LdapBean.getDescendantIdentifiers.
     * </p>
     * 
     * @see LdapBean#setDN(String)
     * @see LdapRepository#getDN(String)
     * @see LdapBean#getDescendantIdentifiers(short, short, short[])
     * @see LdapBean#findByMemberId
     */
    public ExternalMemberIdentifierSet getDescendantIdentifiers(
            ExternalMemberIdentifier memberId, short scope, short returnedIdType,
            short[] returnedMemberTypes) throws WMMException     {
        final String METHODNAME = "SPI: ExternalMemberIdentifierSet getDescendantIdentifiers(ExternalMemberIdentifier memberId, short scope, short returnedIdType, short[] returnedMemberTypes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId, new Short(scope), new Short(
                            returnedIdType), WMMTraceHelper.printShortArray(returnedMemberTypes)));

        LdapBean ldapBean = null;

        // memberId must not be null, because getMemberDN is called on it first. Having a DN is not
        // enough on its own. When translateRDN is on and the RDN attribute types differ, the
        // member is found with findByMemberId instead of having its DN set directly.
        if (memberId.getMemberDN() != null &&
                (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() ||
                !getLdapConfigManager().isTranslateRDN())) {
            ldapBean = getLdapBean();
            String DN = getLdapRepository().getDN(memberId.getMemberDN());
            ldapBean.setDN(DN);
        } else {
            ldapBean = getLdapBean().findByMemberId(memberId);
        }

        ExternalMemberIdentifierSet descendants = ldapBean.getDescendantIdentifiers(
                scope, returnedIdType, returnedMemberTypes);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(descendants));

        return descendants;
    }

    /**
     * <p>
     * This method is used to find the ext id in LDAP using a member DN.
     * </p>
     * <ul>
     * <li>Find the member object in LDAP with LdapBean.findByMemberDN(DN)</li>
     * <li>Get the ext id from the object with LdapBean.getExtId()</li>
     * </ul>
     * 
     * @see LdapBean#findByMemberDN(String)
     * @see LdapBean#getExtId()
     * 
     */
    public String getExtId(String memberDN) throws WMMException {
        final String METHODNAME = "SPI: String getExtId(String memberDN)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberDN));

        // A lookup by DN. The ext id returned is the one held by the bean that was found.
        LdapBean ldapBean = getLdapBean().findByMemberDN(memberDN);
        String extId = ldapBean.getExtId();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(extId));

        return extId;
    }

    /**
     * <p>
     * This method returns the ids of the groups a member belongs to.
     * </p>
     * <p>
     * If the member id has a member DN and either the RDN attribute types are
     * the same for WMM and LDAP or translateRDN is false, the LDAP DN is taken
     * from LdapRepository.getDN. Otherwise the member is found with
     * LdapBean.findByMemberId(memberId). The group ids are returned by
     * LdapBean.getGroupIdentifiers(baseId, scope, returnedIdType).
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapRepository#getDN(String)
     * @see LdapBean#getGroupIdentifiers
     * 
     */
    public ExternalMemberIdentifierSet getGroupIdentifiersForMember(
            ExternalMemberIdentifier memberId, ExternalMemberIdentifier baseId,
            GroupScope scope, short returnedIdType) throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberIdentifierSet getGroupIdentifiersForMember(ExternalMemberIdentifier memberId, ExternalMemberIdentifier baseId, GroupScope scope, short returnedIdType)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId, baseId, scope, new Short(
                            returnedIdType)));

        LdapBean ldapBean = null;

        // Same DN shortcut as getDescendantIdentifiers, and memberId must not be null here either.
        // baseId is only passed on to getGroupIdentifiers.
        if (memberId.getMemberDN() != null &&
                (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() ||
                !getLdapConfigManager().isTranslateRDN())) {
            ldapBean = getLdapBean();
            String DN = getLdapRepository().getDN(memberId.getMemberDN());
            ldapBean.setDN(DN);
        } else {
            ldapBean = getLdapBean().findByMemberId(memberId);
        }

        ExternalMemberIdentifierSet groupIds = ldapBean.getGroupIdentifiers(baseId,
                scope, returnedIdType);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupIds));

        return groupIds;
    }

    /**
     * <p> 
     * The ids of the members of a group are returned.
     * </p>
     * To find the right group,
     * <ul> 
     * <li>If cacheGroups is set to true, LdapBean.findGroupByMemberId is
     * used. The group membership attribute is not read when only groups are
     * requested.</li>
     * <li>Otherwise, if useMembershipAttributeToGetGroupMembers is true, the
     * group id has a member DN and either the RDN attribute types are the same
     * for WMM and LDAP or translateRDN is false, the LDAP DN of the group is
     * set directly.</li>
     * <li>Otherwise, LdapBean.findByMemberId is used; the group membership
     * attribute is read unless useMembershipAttributeToGetGroupMembers is
     * true.</li>
     * </ul> 
     * 
     * @see LdapBean#findGroupByMemberId
     * @see LdapBean#findByMemberId
     * @see LdapConfigManager#isCacheGroups()
     * @see LdapConfigManager#useMembershipAttributeToGetGroupMembers()
     * 
     */
    public ExternalMemberIdentifierSet getGroupMemberIdentifiers(
            ExternalMemberIdentifier groupId, GroupScope scope, short returnedIdType,
            short[] returnedMemberTypes) throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberIdentifierSet getGroupMemberIdentifiers(ExternalMemberIdentifier groupId, GroupScope scope, short returnedIdType, short[] returnedMemberTypes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupId, scope, new Short(returnedIdType),
                            returnedMemberTypes));

        LdapBean ldapBean = null;

        // True means the group's membership attribute is read along with the group. It stays true
        // unless one of the two cases below clears it.
        boolean getGrpMbrAttr = true;

        // Without the group cache, and with useMembershipAttributeToGetGroupMembers on, the flag
        // is cleared, so the fallback lookup below does not load the membership attribute.
        if (!getLdapConfigManager().isCacheGroups() &&
                getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
            getGrpMbrAttr = false;

        // only groups are requested
        if (getLdapConfigManager().isCacheGroups() &&
                (returnedMemberTypes != null && returnedMemberTypes.length == 1 && returnedMemberTypes[0] == 1))
            getGrpMbrAttr = false;

        // When the group cache is on, the cache path is always taken. The DN shortcut below is
        // tried only when the cache is off and useMembershipAttributeToGetGroupMembers is on.
        if (getLdapConfigManager().isCacheGroups()) {
            ldapBean = getLdapBean().findGroupByMemberId(groupId,
                    StringSet.Factory.getInstance(), getGrpMbrAttr);
        } else if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers() &&
                groupId.getMemberDN() != null &&
                (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() ||
                !getLdapConfigManager().isTranslateRDN())) {
            // use solid group dn to find the group.
            ldapBean = getLdapBean();
            // Shortcut: the WMM DN is converted with getDN and set on a fresh bean instead of
            // finding the group with findByMemberId. It applies only when the group id has a DN
            // and no RDN translation stands in the way, either because the RDN attribute types
            // match or because translateRDN is off.
            String DN = getLdapRepository().getDN(groupId.getMemberDN());
            ldapBean.setDN(DN);
        } else {
            // Fallback lookup. It requests no WMM attributes and passes only the membership flag
            // computed above.
            ldapBean = getLdapBean().findByMemberId(groupId,
                    StringSet.Factory.getInstance(), getGrpMbrAttr, false);
        }

        ExternalMemberIdentifierSet groupMemberIds = ldapBean.getGroupMemberIdentifiers(
                scope, returnedIdType, returnedMemberTypes);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupMemberIds));

        return groupMemberIds;
    }

    /**
     * <p>
     * This method returns the ids of the members common to all the specified
     * groups.
     * </p>
     * <p>
     * Each group is found with LdapBean.findByMemberId; the member ids of the
     * first group are kept and intersected with those of every further group.
     * </p>
     * 
     * @see LdapBean#getGroupMemberIdentifiers
     * 
     */
    public ExternalMemberIdentifierSet getGroupMemberIdentifiersAll(
            ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnedIdType,
            short[] returnedMemberTypes) throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberIdentifierSet getGroupMemberIdentifiersAll(ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnedIdType, short[] returnedMemberTypes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupIds, scope, new Short(returnedIdType),
                            returnedMemberTypes));

        ExternalMemberIdentifierSet allGroupMemberIds = ExternalMemberIdentifierSet.Factory
                .getInstance();
        // firstGroup makes the first group's set the starting value. Intersecting into the empty
        // set made above would always give an empty result, whatever the groups hold.
        boolean firstGroup = true;

        ExternalMemberIdentifierIterator iter = groupIds.iterator();

        while (iter.hasNext()) {
            ExternalMemberIdentifier groupId = iter.next();
            // Unlike getGroupMemberIdentifiers, each group here is found with findByMemberId
            // whether or not the group cache is on, and the DN shortcut is never tried. Each group
            // costs its own lookup, and an exception from any group ends the call with no partial
            // result.
            LdapBean ldapBean = getLdapBean().findByMemberId(groupId);
            ExternalMemberIdentifierSet groupMemberIds = ldapBean.getGroupMemberIdentifiers(
                    scope, returnedIdType, returnedMemberTypes);
            if (firstGroup) {
                // The set returned for the first group becomes the result and is then changed in
                // place by retainAll. For example, groups {a,b,c} and {b,c,d} give {b,c}. An empty
                // groupIds returns the empty set created above; a single group returns that
                // group's set as it is.
                allGroupMemberIds = groupMemberIds;
                firstGroup = false;
            } else
                allGroupMemberIds.retainAll(groupMemberIds);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(allGroupMemberIds));

        return allGroupMemberIds;
    }

    /**
     * <p>
     * This method returns the ids of the members of any of the specified
     * groups.
     * </p>
     * <p>
     * This method is the same as the getGroupMemberIdentifiersAll method,
     * except that the member ids of the groups are joined instead of
     * intersected.
     * </p>
     * 
     * @see #getGroupMemberIdentifiersAll(ExternalMemberIdentifierSet, GroupScope, short, short[])
     * 
     */
    public ExternalMemberIdentifierSet getGroupMemberIdentifiersAny(
            ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnedIdType,
            short[] returnedMemberTypes) throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberIdentifierSet getGroupMemberIdentifiersAny(ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnedIdType, short[] returnedMemberTypes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupIds, scope, new Short(returnedIdType),
                            returnedMemberTypes));

        ExternalMemberIdentifierSet allGroupMemberIds = ExternalMemberIdentifierSet.Factory
                .getInstance();
        boolean firstGroup = true;

        ExternalMemberIdentifierIterator iter = groupIds.iterator();

        while (iter.hasNext()) {
            ExternalMemberIdentifier groupId = iter.next();
            // Same per-group lookup as getGroupMemberIdentifiersAll: always findByMemberId, with
            // the group cache and DN shortcut left unused.
            LdapBean ldapBean = getLdapBean().findByMemberId(groupId);
            ExternalMemberIdentifierSet groupMemberIds = ldapBean.getGroupMemberIdentifiers(
                    scope, returnedIdType, returnedMemberTypes);
            if (firstGroup) {
                // Here the sets are joined, so {a,b,c} and {b,c,d} give {a,b,c,d}. Joining into
                // the empty set would give the same members; instead the first group's set is
                // reused and grown in place by addAll.
                allGroupMemberIds = groupMemberIds;
                firstGroup = false;
            } else
                allGroupMemberIds.addAll(groupMemberIds);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(allGroupMemberIds));

        return allGroupMemberIds;
    }

    /**
     * <p> 
     * The members of a group are returned.
     * </p>
     * To find the right group,
     * <ul> 
     * <li>If cacheGroups is set to true, LdapBean.findGroupByMemberId is
     * used. The group membership attribute is not read when only groups are
     * requested.</li>
     * <li>Otherwise, if useMembershipAttributeToGetGroupMembers is true, the
     * group id has a member DN and either the RDN attribute types are the same
     * for WMM and LDAP or translateRDN is false, the LDAP DN of the group is
     * set directly.</li>
     * <li>Otherwise, LdapBean.findByMemberId is used; the group membership
     * attribute is read unless useMembershipAttributeToGetGroupMembers is
     * true.</li>
     * </ul> 
     * 
     * @see LdapBean#findGroupByMemberId
     * @see LdapBean#findByMemberId
     * @see LdapConfigManager#isCacheGroups()
     * @see LdapConfigManager#useMembershipAttributeToGetGroupMembers()
     * 
     */
    public ExternalMemberSet getGroupMembers(ExternalMemberIdentifier groupId,
            GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes)
            throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberSet getGroupMembers(ExternalMemberIdentifier groupId, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupId, scope,
                            returnedMemberTypesAndAttributes));

        LdapBean ldapBean = null;

        boolean returnGroupOnly = false;

        // returnGroupOnly is set only when the group cache is on, the map is not null, and exactly
        // one member type equal to 1 is requested. Several types, or a null map, leave it false.
        if (getLdapConfigManager().isCacheGroups() &&
                returnedMemberTypesAndAttributes != null) {
            short[] returnedMemberTypes = returnedMemberTypesAndAttributes.getMemberTypes();
            if (returnedMemberTypes.length == 1 && returnedMemberTypes[0] == 1)
                returnGroupOnly = true;
        }

        boolean getGrpMbrAttr = true;

        if (!getLdapConfigManager().isCacheGroups() &&
                getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
            getGrpMbrAttr = false;

        // Same rule as in getGroupMemberIdentifiers: with the group cache, a request for type 1
        // alone clears the flag, so the cached lookup skips the membership attribute.
        if (getLdapConfigManager().isCacheGroups() &&
                returnGroupOnly)
            getGrpMbrAttr = false;

        // The branch order matches getGroupMemberIdentifiers: the cache path first, then the DN
        // shortcut, then findByMemberId with the flag computed above.
        if (getLdapConfigManager().isCacheGroups()) {
            ldapBean = getLdapBean().findGroupByMemberId(groupId,
                    StringSet.Factory.getInstance(), getGrpMbrAttr);
        } else if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers() &&
                groupId.getMemberDN() != null &&
                (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() ||
                !getLdapConfigManager().isTranslateRDN())) {
            // use solid group dn to find the group.
            ldapBean = getLdapBean();
            // Same DN shortcut as getGroupMemberIdentifiers. It is used only without the group
            // cache, with useMembershipAttributeToGetGroupMembers on, and with a group id that has
            // a DN needing no RDN translation.
            String DN = getLdapRepository().getDN(groupId.getMemberDN());
            ldapBean.setDN(DN);
        } else {
            ldapBean = getLdapBean().findByMemberId(groupId,
                    StringSet.Factory.getInstance(), getGrpMbrAttr, false);
        }

        ExternalMemberSet groupMembers = ldapBean.getGroupMembers(scope,
                returnedMemberTypesAndAttributes);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupMembers));

        return groupMembers;
    }

    /**
     * <p>
     * This method returns the members common to all the specified groups.
     * </p>
     * <p>
     * Each group is found with LdapBean.findByMemberId and its members are
     * returned by getGroupMembers(scope, returnedMemberTypesAndAttributes).
     * The members of the first group are kept and intersected with those of
     * every further group.
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#getGroupMembers(GroupScope, MemberTypeAttributeMap)
     * 
     */
    public ExternalMemberSet getGroupMembersAll(ExternalMemberIdentifierSet groupIds,
            GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes)
            throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberSet getGroupMembersAll(ExternalMemberIdentifierSet groupIds, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupIds, scope, returnedMemberTypesAndAttributes));

        ExternalMemberSet allGroupMembers = ExternalMemberSet.Factory.getInstance();
        boolean firstGroup = true;

        ExternalMemberIdentifierIterator iter = groupIds.iterator();

        while (iter.hasNext()) {
            ExternalMemberIdentifier groupId = iter.next();
            // Every group is looked up with findByMemberId, even when cacheGroups is on. An
            // exception from one group ends the call.
            LdapBean ldapBean = getLdapBean().findByMemberId(groupId);
            ExternalMemberSet groupMembers = ldapBean.getGroupMembers(scope,
                    returnedMemberTypesAndAttributes);
            if (firstGroup) {
                // Same intersection as getGroupMemberIdentifiersAll, applied to ExternalMembers.
                // The first group's set is the one returned and narrowed in place; an empty
                // groupIds returns the empty set made above.
                allGroupMembers = groupMembers;
                firstGroup = false;
            } else
                allGroupMembers.retainAll(groupMembers);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(allGroupMembers));

        return allGroupMembers;
    }

    /**
     * <p>
     * This method returns the members of any of the specified groups.
     * </p>
     * <p>
     * Each group is found with LdapBean.findByMemberId and its members are
     * returned by getGroupMembers(scope, returnedMemberTypesAndAttributes).
     * The members of all the groups are joined.
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#getGroupMembers
     * 
     */
    public ExternalMemberSet getGroupMembersAny(
            ExternalMemberIdentifierSet groupIds, GroupScope scope,
            MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberSet getGroupMembersAny(ExternalMemberIdentifierSet groupIds, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupIds, scope, returnedMemberTypesAndAttributes));

        ExternalMemberSet allGroupMembers = ExternalMemberSet.Factory.getInstance();
        boolean firstGroup = true;

        ExternalMemberIdentifierIterator iter = groupIds.iterator();

        while (iter.hasNext()) {
            ExternalMemberIdentifier groupId = iter.next();
            LdapBean ldapBean = getLdapBean().findByMemberId(groupId);
            ExternalMemberSet groupMembers = ldapBean.getGroupMembers(scope,
                    returnedMemberTypesAndAttributes);
            if (firstGroup) {
                // Same union as getGroupMemberIdentifiersAny. The first group's set is returned
                // and grown in place with the members of every later group.
                allGroupMembers = groupMembers;
                firstGroup = false;
            } else
                allGroupMembers.addAll(groupMembers);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(allGroupMembers));

        return allGroupMembers;
    }

    /**
     * <p>
     * This method is used to return the groups which a member belongs to.
     * </p>
     * <p>
     * If the member id has a member DN and either the RDN attribute types are
     * the same for WMM and LDAP or translateRDN is false, the LDAP DN is taken
     * from LdapRepository.getDN and set with LdapBean.setDN. Otherwise the
     * member is found with LdapBean.findByMemberId(memberId). The groups are
     * returned by LdapBean.getGroups.
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#setDN(String)
     * @see LdapBean#getGroups
     * @see LdapRepository#getDN(String)
     * 
     */
    public ExternalMemberSet getGroupsForMember(ExternalMemberIdentifier memberId,
            ExternalMemberIdentifier baseId, GroupScope scope, StringSet attributeNames)
            throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberSet getGroupsForMember(ExternalMemberIdentifier memberId, ExternalMemberIdentifier baseId, GroupScope scope, StringSet attributeNames)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId, baseId, scope, attributeNames));

        LdapBean ldapBean = null;

        // Same DN shortcut as getDescendantIdentifiers. memberId must not be null; baseId and
        // attributeNames are passed on unchanged to getGroups.
        if (memberId.getMemberDN() != null &&
                (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() ||
                !getLdapConfigManager().isTranslateRDN())) {
            ldapBean = getLdapBean();
            String DN = getLdapRepository().getDN(memberId.getMemberDN());
            ldapBean.setDN(DN);
        } else {
            ldapBean = getLdapBean().findByMemberId(memberId);
        }

        ExternalMemberSet groups = ldapBean.getGroups(baseId, scope, attributeNames);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groups));

        return groups;
    }

    /**
     * <p>
     * This method is used to return the mandatory attributes of a specified
     * member type. It calls PluginEntry.getRequiredWmmAttributes method to get
     * that.
     * </p>
     * 
     * @see PluginEntry#getRequiredWmmAttributes()
     * 
     */
    public StringSet getMandatoryAttributes(short memberType) throws WMMException {
        final String METHODNAME = "SPI: StringSet getMandatoryAttributes(short memberType)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Short(memberType)));

        PluginEntry pluginEntry = getLdapConfigManager().getPluginEntry(memberType);

        // An unknown member type throws MemberTypeNotSupportedException instead of returning null
        // as getSupportedAttributes does.
        if (pluginEntry == null)
            throw new MemberTypeNotSupportedException("_ERR_MEMBERTYPE_NOT_SUPPORTED", CLASSNAME,
                    METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType)));

        StringSet mandatoryAttributes = StringSet.Factory.getInstance(pluginEntry.getRequiredWmmAttributes());

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(mandatoryAttributes));

        return mandatoryAttributes;
    }

    /**
     * <p>
     * Returns an ExternalMember for the specified memberId, including the
     * requested attributes.
     * </p>
     * <p>
     * The member is found with LdapBean.findByMemberId and returned by
     * LdapBean.getExternalMember().
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see ExternalMember
     */
    public ExternalMember getMember(ExternalMemberIdentifier memberId,
            StringSet attributeNames) throws WMMException {
        final String METHODNAME = "SPI: ExternalMember getMember(ExternalMemberIdentifier memberId, StringSet attributeNames)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId, attributeNames));

        // Only the requested attributes are asked for. The membership-attribute flag is false, so
        // group membership is not read here.
        LdapBean ldapBean = getLdapBean().findByMemberId(memberId, attributeNames, false,
                false);

        ExternalMember member = ldapBean.getExternalMember();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(member));

        return member;
    }

    /**
     * Same as getMember(ExternalMemberIdentifier, StringSet); the context is
     * ignored.
     * 
     * @see LdapAdapterImpl#getMember(ExternalMemberIdentifier, StringSet)
     */
    public ExternalMember getMember(ExternalMemberIdentifier memberId, StringSet attributeNames,
            String transaction) throws WMMException {
        return getMember(memberId, attributeNames);
    }

    /**
     * <p>
     * getMemberDN is used to get the DN of a member specified by the ext
     * id.
     * </p>
     * <p>
     * To find the Ldap bean with a specific ext id, the
     * LdapBean.findByExtId(extId) method is called. The DN is obtained
     * from the ldap bean with LdapBean.getMemberDN() method.
     * </p>
     * 
     * @see LdapBean#findByExtId(String)
     * @see LdapBean#getMemberDN()
     */
    public String getMemberDN(String extId) throws WMMException {
        final String METHODNAME = "SPI: String getMemberDN(String extId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(extId));

        // A lookup by ext id. The DN returned below is the one held by the bean that was found.
        LdapBean ldapBean = getLdapBean().findByExtId(extId);

        String memberDN = ldapBean.getMemberDN();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberDN));

        return memberDN;
    }

    /**
     * This method returns the member reference attributes of the LDAP
     * repository.
     * 
     * @see LdapConfigManager#getMemberReferenceAttributes()
     */
    public StringSet getMemberReferenceAttributes() throws WMMException {
        return getLdapConfigManager().getMemberReferenceAttributes();
    }

    /**
     * Returns the members with the specified ids, using LdapBean.getMembers.
     * 
     * @see LdapBean#getMembers
     */
    public ExternalMemberSet getMembers(short memberType,
            ExternalMemberIdentifierSet ids, StringSet attributeNames)
            throws WMMException {
        // A single bean serves the whole id set. memberType and attributeNames are passed on
        // unchanged.
        return getLdapBean().getMembers(memberType, ids, attributeNames);
    }

    /**
     * Same as getMembers(short, ExternalMemberIdentifierSet, StringSet); the
     * context is ignored.
     * 
     * @see LdapAdapterImpl#getMembers(short, ExternalMemberIdentifierSet, StringSet)
     * 
     */
    public ExternalMemberSet getMembers(short memberType,
            ExternalMemberIdentifierSet ids, StringSet attributeNames,
            String transaction) throws WMMException {
        return getMembers(memberType, ids, attributeNames);
    }

    /**
     * <p>
     * getSupportedAttributes retrieves all attributes that are supported by WMM
     * for the memberType.
     * </p>
     * <p>
     * The plugin entry is looked up with
     * LdapConfigManager.getPluginEntry(memberType) and its
     * 'supportedWmmAttributes' are returned. For member type 0 the attribute
     * 'accountName' is added.
     * </p>
     * 
     * @see LdapConfigManager#getPluginEntry(short)
     * @see PluginEntry
     * @see StringSet
     * 
     */
    public StringSet getSupportedAttributes(short memberType) throws WMMException {
        final String METHODNAME = "SPI: StringSet getSupportedAttributes(short memberType)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Short(memberType)));

        PluginEntry pluginEntry = getLdapConfigManager().getPluginEntry(memberType);

        StringSet supportedAttributes = null;

        // An unknown member type leaves supportedAttributes null, and null is returned. This
        // differs from getMandatoryAttributes and getAttributeDefinitions, which throw in that
        // case.
        if (pluginEntry != null)
            supportedAttributes = StringSet.Factory
                    .getInstance(pluginEntry.getSupportedWmmAttributes());

        // accountName is added only for member type 0, and only when that type has a plugin entry.
        if (memberType == 0 && supportedAttributes != null) {
            supportedAttributes.add("accountName");
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(supportedAttributes));

        return supportedAttributes;

    }

    /**
     * <p>
     * isMemberInAllGroups tests whether a member is in all the specified groups.
     * </p>
     * <p>
     * The member is found with LdapBean.findByMemberId and the test is done by
     * LdapBean.isMemberInAllGroups(groupIds, scope).
     * </p>
     * 
     * @see LdapBean#isMemberInAllGroups
     * 
     */
    public boolean isMemberInAllGroups(ExternalMemberIdentifierSet groupIds,
            ExternalMemberIdentifier groupMemberId, GroupScope scope)
            throws WMMException {
        final String METHODNAME = "SPI: isMemberInAllGroups(ExternalMemberIdentifierSet groupIds, ExternalMemberIdentifier groupMemberId, GroupScope scope)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupIds, groupMemberId, scope));

        // The bean belongs to groupMemberId, and the groups are tested against it. An empty
        // groupIds is handed to isMemberInAllGroups as it is.
        LdapBean ldapBean = getLdapBean().findByMemberId(groupMemberId);

        boolean result = ldapBean.isMemberInAllGroups(groupIds, scope);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Boolean(result)));

        return result;
    }

    /**
     * <p>
     * isMemberInAnyGroup tests whether the member is in any of the specified
     * groups.
     * </p>
     * <p>
     * The member is found with LdapBean.findByMemberId and the test is done by
     * LdapBean.isMemberInAnyGroup(groupIds, scope).
     * </p>
     * 
     * @see #isMemberInAllGroups(ExternalMemberIdentifierSet, ExternalMemberIdentifier, GroupScope)
     * 
     */
    public boolean isMemberInAnyGroup(ExternalMemberIdentifierSet groupIds,
            ExternalMemberIdentifier groupMemberId, GroupScope scope)
            throws WMMException {
        final String METHODNAME = "SPI: isMemberInAnyGroup(ExternalMemberIdentifierSet groupIds, ExternalMemberIdentifier groupMemberId, GroupScope scope)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupIds, groupMemberId, scope));

        // The bean belongs to groupMemberId; groupIds and scope are passed on unchanged.
        LdapBean ldapBean = getLdapBean().findByMemberId(groupMemberId);

        boolean result = ldapBean.isMemberInAnyGroup(groupIds, scope);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Boolean(result)));

        return result;
    }

    /**
     * <p>
     * isMemberInGroup is used to test whether the group member is in the group
     * specified.
     * </p>
     * <p>
     * The member is found with LdapBean.findByMemberId and the test is done by
     * LdapBean.isMemberInGroup(groupId, scope).
     * </p>
     * 
     * @see LdapBean#isMemberInGroup
     * 
     */
    public boolean isMemberInGroup(ExternalMemberIdentifier groupId,
            ExternalMemberIdentifier groupMemberId, GroupScope scope)
            throws WMMException {

        final String METHODNAME = "SPI: isMemberInGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifier groupMemberId, GroupScope scope)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupId, groupMemberId, scope));

        // The bean found here belongs to the member, not the group. groupId is only an argument to
        // the membership test.
        LdapBean ldapBean = getLdapBean().findByMemberId(groupMemberId);

        boolean result = ldapBean.isMemberInGroup(groupId, scope);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Boolean(result)));

        return result;
    }

    /**
     * <p>
     * moveMember allows a member to be moved from one parent to another.
     * </p>
     * <p>
     * The member is found with LdapBean.findByMemberId, reading the user
     * security name attribute, and moved with LdapBean.move(parentId). The
     * new member id is returned.
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#move
     * 
     */
    public ExternalMemberIdentifier moveMember(ExternalMemberIdentifier memberId,
            ExternalMemberIdentifier parentId) throws WMMException {
        final String METHODNAME = "SPI: moveMember(ExternalMemberIdentifier memberId, ExternalMemberIdentifier parentId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId, parentId));

        // A new set holding only the user security name attribute. moveMember, removeMember,
        // renameMember and updateMember all load just this WMM attribute before changing the
        // entry.
        StringSet wmmAttrNames = StringSet.Factory.getInstance(0);
        wmmAttrNames.add(SecurityHelper.getUserSecurityNameAttribute());

        LdapBean ldapBean = getLdapBean().findByMemberId(memberId, wmmAttrNames, false, false);

        ldapBean.move(parentId);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(ldapBean.getMemberId()));

        // getMemberId is read after move, so it returns the id as left by move. It is called
        // twice, once for the trace and once for the return.
        return ldapBean.getMemberId();
    }

    /**
     * <p>
     * removeMember removes a member or a group from the LDAP repository.
     * </p>
     * <p>
     * The member is found with LdapBean.findByMemberId, reading the user
     * security name attribute, and removed with
     * LdapBean.remove(removeDescendants). The ids of the removed members are
     * returned.
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#remove(boolean)
     * @see ExternalMemberIdentifierSet
     * 
     */
    public ExternalMemberIdentifierSet removeMember(ExternalMemberIdentifier memberId,
            boolean removeDescendants) throws WMMException {
        final String METHODNAME = "SPI: removeMember(ExternalMemberIdentifier memberId, boolean removeDescendants)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId, new Boolean(removeDescendants)));

        StringSet wmmAttrNames = StringSet.Factory.getInstance(0);
        wmmAttrNames.add(SecurityHelper.getUserSecurityNameAttribute());

        // Same single-attribute lookup as moveMember. Whether descendants are removed is decided
        // only by removeDescendants.
        LdapBean ldapBean = getLdapBean().findByMemberId(memberId, wmmAttrNames, false, false);

        ExternalMemberIdentifierSet removedMemberIds = ldapBean.remove(removeDescendants);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(removedMemberIds));

        return removedMemberIds;
    }

    /**
     * <p>
     * renameMember allows renaming a member.
     * </p>
     * <p>
     * The member is found with LdapBean.findByMemberId, reading the user
     * security name attribute, and renamed with
     * LdapBean.rename(newMemberRDNvalue). The updated member id is returned.
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#rename
     */
    public ExternalMemberIdentifier renameMember(ExternalMemberIdentifier memberId,
            String newMemberRDNvalue) throws WMMException {
        final String METHODNAME = "SPI: renameMember(ExternalMemberIdentifier memberId, String newMemberRDNvalue)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId, newMemberRDNvalue));

        StringSet wmmAttrNames = StringSet.Factory.getInstance(0);
        wmmAttrNames.add(SecurityHelper.getUserSecurityNameAttribute());

        // Same single-attribute lookup as moveMember. The id is read after rename, so the returned
        // id follows the new RDN value.
        LdapBean ldapBean = getLdapBean().findByMemberId(memberId, wmmAttrNames, false, false);

        ldapBean.rename(newMemberRDNvalue);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);

        return ldapBean.getMemberId();
    }

    /**
     * Searches members with LdapBean.search(memberType, searchCriteria,
     * searchTimeOut, maxSearchResults, resultAttributes).
     * 
     * @see LdapBean#search
     */
    public ExternalMemberSet search(short memberType,
            SearchCriteria searchCriteria, StringSet resultAttributes,
            int searchTimeOut, int maxSearchResults) throws WMMException {
        // create LdapBean object, passing in the reference to this
        // ldapAdapterImpl to allow service to be used within LdapBeanImpl.
        return getLdapBean().search(memberType, searchCriteria, searchTimeOut,
                maxSearchResults, resultAttributes);
    }

    /**
     * searchAgain is not implemented by this adapter and always returns null.
     * 
     * @param pageControl
     *            the page control which keeps the passing context.
     * @return null.
     * @throws WMMException
     *             when the exception occurs.
     * @see ExternalSearchResponseControl
     * @see PageControl
     */
    public ExternalSearchResponseControl searchAgain(PageControl pageControl)
            throws WMMException {
        final String METHODNAME = "SPI: ExternalSearchResponseControl searchAgain(PageControl pageControl))";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, new Object[] { pageControl });
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, new Object[] { pageControl });
        }
        // The paged search above ignores its PageControl, so a call here never yields another
        // page. The result is always null.
        return null;
    }

    /**
     * <p>
     * Searches members with search(short, SearchCriteria, StringSet, int, int)
     * and wraps the result in an ExternalSearchResponseControl. The sort
     * control and page control are not used.
     * </p>
     * 
     * @param memberType
     *            type of member.
     * @param searchCriteria
     *            search criteria.
     * @param sortControl
     *            sort control.
     * @param pageControl
     *            page control.
     * @param resultAttributes
     *            attributes requested.
     * @param searchTimeOut
     *            search time out.
     * @param maxSearchResults
     *            maximum results.
     * 
     * @see LdapAdapterImpl#search(short, SearchCriteria, StringSet, int, int)
     * 
     */
    public ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria,
            SortControl sortControl, PageControl pageControl, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)
            throws WMMException {
        final String METHODNAME = "SPI: ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                    4L,
                    CLASSNAME,
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria, sortControl, pageControl, resultAttributes,
                            new Integer(searchTimeOut), new Integer(maxSearchResults)));

        ExternalMemberSet mset;
        // This goes through the five-argument search, so sortControl and pageControl never reach
        // the bean.
        mset = search(memberType, searchCriteria, resultAttributes, searchTimeOut, maxSearchResults);

        ExternalSearchResponseControl eSearchRespCntl = ExternalSearchResponseControlFactory.getInstance();

        ExternalMemberList mlist = null;

        // A null result leaves mlist null, so the response control carries a null member list
        // rather than an empty one.
        if (mset != null) {
            // The list is sized to the result count and filled in the set's iteration order.
            // sortControl is not applied.
            mlist = ExternalMemberListFactory.getInstance(mset.size());
            mlist.addAll(mset);
        }

        eSearchRespCntl.setExternalMemberList(mlist);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(eSearchRespCntl));

        return eSearchRespCntl;
    }

    /**
     * <p>
     * This method unassigns a member from the specified group.
     * </p>
     * To find the right group:
     * <ul>
     * <li>If cacheGroups is set to true in the wmm configuration,
     * LdapBean.findGroupByMemberId() is used.</li>
     * <li>Otherwise, LdapBean.findByMemberId() is used.</li>
     * </ul>
     * 
     * @see LdapBean#findGroupByMemberId
     * @see LdapBean#findByMemberId
     * @see LdapBean#unassignMember
     */
    public void unassignMemberFromGroup(ExternalMemberIdentifier groupId,
            ExternalMemberIdentifier memberId) throws WMMException {
        final String METHODNAME = "SPI: unassignMemberFromGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifier memberId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupId, memberId));

        LdapBean ldapBean = null;

        // Same group lookup as assignMembersToGroup. The bean belongs to the group, and memberId
        // is removed from it below.
        if (getLdapConfigManager().isCacheGroups()) {
            // find the group through the group cache.
            ldapBean = getLdapBean().findGroupByMemberId(groupId,
                    StringSet.Factory.getInstance(), false);
        } else {
            // find the group without the group cache.
            ldapBean = getLdapBean().findByMemberId(groupId,
                    StringSet.Factory.getInstance(), false, false);
        }

        ldapBean.unassignMember(memberId);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * <p>
     * This method unassigns a list of members from the specified group.
     * </p>
     * To find the right group:
     * <ul>
     * <li>If cacheGroups is set to true in the wmm configuration,
     * LdapBean.findGroupByMemberId() is used.</li>
     * <li>Otherwise, LdapBean.findByMemberId() is used.</li>
     * </ul>
     * 
     * @see LdapBean#findGroupByMemberId
     * @see LdapBean#findByMemberId
     * @see LdapBean#unassignMembers
     */
    public void unassignMembersFromGroup(ExternalMemberIdentifier groupId,
            ExternalMemberIdentifierSet memberIds) throws WMMException {
        final String METHODNAME = "SPI: unassignMembersFromGroup(ExternalMemberIdentifier groupId, ExternalMemberIdentifierSet memberIds)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupId, memberIds));

        LdapBean ldapBean = null;

        // Same group lookup as unassignMemberFromGroup. The whole set is handed to a single
        // unassignMembers call.
        if (getLdapConfigManager().isCacheGroups()) {
            // find the group through the group cache.
            ldapBean = getLdapBean().findGroupByMemberId(groupId,
                    StringSet.Factory.getInstance(), false);
        } else {
            // find the group without the group cache.
            ldapBean = getLdapBean().findByMemberId(groupId,
                    StringSet.Factory.getInstance(), false, false);
        }

        ldapBean.unassignMembers(memberIds);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * undo is not supported in this adapter; it always returns false.
     */
    public boolean undo() {
        final String METHODNAME = "undo()";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME);

        // The result is fixed at false. Beans made with getLdapBean(true) are not consulted here.
        boolean result = false;

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Boolean(result)));

        return result;
    }

    /**
     * <p>
     * updateMember updates the attributes of a member.
     * </p>
     * <p>
     * The ldap bean is found with LdapBean.findByMemberId, reading the user
     * security name attribute, then the update is done by
     * ldapBean.update(member). The member id after the update is returned.
     * </p>
     * 
     * @see LdapBean#findByMemberId
     * @see LdapBean#update
     * 
     */
    public ExternalMemberIdentifier updateMember(ExternalMember member) throws WMMException {
        final String METHODNAME = "SPI: ExternalMemberIdentifier updateMember(ExternalMember member)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(member));

        StringSet wmmAttrNames = StringSet.Factory.getInstance(0);
        wmmAttrNames.add(SecurityHelper.getUserSecurityNameAttribute());

        // Find the LdapBean for that member
        LdapBean ldapBean = getLdapBean().findByMemberId(member.getExternalMemberIdentifier(),
                wmmAttrNames, false, false);

        ldapBean.update(member);

        // getMemberId is read after update, so the returned id reflects any change made by update.
        ExternalMemberIdentifier memberId = ldapBean.getMemberId();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(memberId));

        return memberId;
    }

    /**
     * This method always returns true.
     */
    public boolean validate(short memberServiceAction, ExternalMember member) {
        // return always true
        return true;
    }

    /**
     * <p>
     * This method is used to set up the LDAP configuration, the connection,
     * the repository and, if cacheGroups is set, the group cache.
     * </p>
     * 
     * @param repositoryConfiguration
     *            configurations for all WMM supported member types in repo.
     * @param supportedMemberTypes
     *            a list of supported member types in repo.
     * @return always true.
     * @throws WMMException
     * 
     * @see LdapConfigManagerImpl
     * @see LdapConnectionImpl
     * @see LdapRepositoryImpl
     * @see GroupCache
     * 
     */
    public boolean initialize(ProfileRepository repositoryConfiguration,
            List supportedMemberTypes) throws WMMException {
        final String METHODNAME = "boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes)";

        // result is never changed, so initialize either returns true or throws.
        boolean result = true;

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(repositoryConfiguration,
                            supportedMemberTypes));

        // get env properties
        Map envProperties = repositoryConfiguration.getProperties();

        // setup Config Manager
        setLdapConfigManager(new LdapConfigManagerImpl());
        // The config manager is set and initialized first. The isCacheGroups test below reads it,
        // and the connection, repository and group cache are created only after it.
        getLdapConfigManager().initialize(repositoryConfiguration, supportedMemberTypes);

        // setup Connection
        setLdapConnection(new LdapConnectionImpl(this));
        // The connection is initialized with the same envProperties map that is later passed to
        // the group cache.
        getLdapConnection().initialize(envProperties);

        // setup Repository
        setLdapRepository(new LdapRepositoryImpl(this));

        // setup Cache if necessary
        if (getLdapConfigManager().isCacheGroups()) {
            // The group cache is created only when cacheGroups is on. The cache-based lookups
            // elsewhere in this class run only under the same flag.
            setGroupCache(new GroupCache(this));
            getGroupCache().initialize(envProperties);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Boolean(result)));

        return result;
    }

    public ExternalMember getPersonByAccountName(String accountName, String securityName, StringSet attributeNames)
            throws WMMException {

        // Delegates with a null context.
        return getPersonByAccountName(accountName, securityName, attributeNames, null);
    }

    /**
     * Finds a person by account name through the configured user registry.
     * Returns null if there is no user registry or no matching user; more
     * than one matching user is an error. The member is then read from LDAP by
     * its DN.
     * 
     */
    public ExternalMember getPersonByAccountName(String accountName, String securityName, StringSet attributeNames, String context)
            throws WMMException {

        final String METHODNAME = "SPI: ExternalMember getPersonByAccountName(String accountName, String realmName, StringSet attributeNames, String context)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(accountName, securityName,
                    attributeNames, context));
        }

        String DN = null;
        ExternalMember member = null;

        // Without a user registry the account name cannot be resolved, so null is returned here
        // instead of an exception.
        if (getLdapConfigManager().getUserRegistry() == null) {
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(member));
            }
            return null;
        }
        try {
            UserRegistry userRegistry = getLdapConfigManager().getUserRegistry();
            // A limit of 2 is enough to tell one match from several. One entry means the account
            // name is unique; a second entry is all it takes to show it is not, so more results
            // would add nothing.
            Result result = userRegistry.getUsers(accountName, 2);
            List users = result.getList();
            if (users == null || users.size() == 0) {
                if (WMMTrace.isLoggable(4L)) {
                    WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(member));
                }
                // member is still null at this point, so "no matching user" returns null, the same
                // as a missing user registry.
                return member;
            } else if (users.size() > 1) {
                // This exception is thrown inside the try block, so the catch below also catches
                // it. Callers then get _ERR_GENERIC carrying this exception's text, not
                // _ERR_ACCOUNTNAME_NOT_UNIUQE itself.
                throw new WMMSystemException("_ERR_ACCOUNTNAME_NOT_UNIUQE", 4L, CLASSNAME, METHODNAME,
                        WMMMessageHelper.generateMsgParms(accountName));
            }

            // The single registry entry is cast to String and used as the LDAP DN for findByDN
            // below. If the entry were not a String, the cast would fail inside the try and
            // surface as _ERR_GENERIC.
            DN = (String) users.get(0);

        } catch (Exception e) {
            throw new WMMSystemException("_ERR_GENERIC", 4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(e.toString()));
        }

        // This lookup runs after the try block, so a WMMException from findByDN reaches the caller
        // unchanged instead of being wrapped as _ERR_GENERIC.
        LdapBean ldapBean = getLdapBean().findByDN(DN, attributeNames, false, false);

        member = ldapBean.getExternalMember();

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }

        return member;
    }

    /**
     * This returns normally without changing any group. createAttributeDefinition, by contrast,
     * throws OperationNotSupportedException.
     */
    public void unassignMemberFromGroups(ExternalMemberIdentifierSet groupIdSet, ExternalMemberIdentifier memId)
            throws WMMException {
        // Do nothing: not supported.
        final String METHODNAME = "SPI: unassignMemberFromGroups(ExternalMemberIdentifierSet groupIds, ExternalMemberIdentifier memberId)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupIdSet, memId));
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);

    }

    /**
     * Checks the password of a user with LdapBean.checkPassword and returns
     * the member with the requested attributes.
     */
    public ExternalMember checkPassword(String userSecurityName, String password,
            StringSet wmmNodes, StringSet requestedAttributes, String realm)
            throws WMMException {

        final String METHODNAME = "SPI: ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)";

        if (WMMTrace.isLoggable(4L)) {
            // The password is left out of the traced parameters.
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(userSecurityName, wmmNodes, requestedAttributes));
        }

        // realm is not passed on to the bean. Only the security name, password, nodes and
        // requested attributes are.
        ExternalMember member = getLdapBean().checkPassword(userSecurityName, password,
                wmmNodes, requestedAttributes);

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(member));
        }

        return member;
    }
}
