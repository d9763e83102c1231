package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.UpdateReadOnlyAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.util.ArrayList;
import java.util.List;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SchemaViolationException;

/**
 * LDAP-backed member bean that keeps the entry's objectClass attribute and repository UUID, and
 * applies member updates, renames and group unassignment to the directory.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean
{
    private String iRepositoryUUID = null;

    private Attribute iObjectClass = null;

    /**
     * Removes the given members from this group's member attribute, then refreshes or invalidates
     * the cached data of each member and of the group. A null or empty set returns without
     * touching the directory.
     */
    public void unassignMembers(ExternalMemberIdentifierSet memberIds) throws WMMException
    {
        final String METHODNAME = "void unassignMembers(ExternalMemberIdentifierSet memberIds)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberIds));

        if (memberIds == null || memberIds.size() == 0)
        {
            if (WMMTrace.isLoggable(2048L))
            {
                StringBuffer msg = new StringBuffer(50).append("Specified memberIds is null or empty, no unassign are needed for '")
                                .append(getDN()).append("'.");
                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, msg.toString());
            }

            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);

            return;
        }

        String groupMemberAttrName = getLdapConfigManager().getMemberAttribute(getObjectClassAttribute());
        Attribute newGroupMemberAttr = new BasicAttribute(groupMemberAttrName);

        short memberType;
        ExternalMemberIdentifierIterator iter = memberIds.iterator();
        while (iter.hasNext())
        {
            ExternalMemberIdentifier member = iter.next();

            String DN = null;
            String memberDN = member.getMemberDN();
            // Kept when the DN is taken without a lookup. 4 is one of the two types whose cache
            // entries are refreshed below.
            memberType = 4;

            // The member DN is used directly only when it is non-blank and no RDN translation is
            // needed between WMM and LDAP. Otherwise the member is looked up by id, which also
            // gives its real type.
            if (memberDN != null && memberDN.trim().length() > 0 && (getLdapConfigManager()
                            .areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()))
            {
                DN = getLdapRepository().getDN(memberDN);
            }
            else
            {
                LdapBean ldapBean = getLdapBean().findByMemberId(member);
                DN = ldapBean.getDN();
                memberType = ldapBean.getMemberType();
            }

            // The attribute is an unordered BasicAttribute, so two ids that resolve to the same DN
            // add only one value.
            newGroupMemberAttr.add(DN);

            if (getLdapConfigManager().isCacheGroups() && (memberType == 1
                            || memberType == 4))
            {
                getGroupCache().requestEntryRefreshAttributes(DN);
                getGroupCache().requestEntryRefreshGroups(DN);
            }

            // The member's group membership changes, so its cached attributes are dropped even
            // when group caching is off.
            getLdapConnection().invalidateAttributes(DN, null, null);
        }

        if (newGroupMemberAttr.size() != 0)
        {
            Attributes newGroupMemberAttrs = new BasicAttributes(true);
            newGroupMemberAttrs.put(newGroupMemberAttr);
            try
            {
                // All values go in one REMOVE request, and LDAP rejects the whole request if any
                // value is absent. That is why the one-by-one fallback below exists.
                getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
            }
            catch (NoSuchAttributeException e)
            {
                if (WMMTrace.isLoggable(2048L))
                {
                    StringBuffer msg = new StringBuffer(80).append("Some members aleady do not blong to the group: ")
                                    .append(getDN()).append("'.");
                    WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, msg.toString());
                }

                // Remove the members one at a time, skipping those that are no longer in the group
                try
                {
                    Attributes attrs = new BasicAttributes(true);
                    Attribute attr = new BasicAttribute(groupMemberAttrName);
                    attrs.put(attr);

                    NamingEnumeration neu = newGroupMemberAttr.getAll();
                    while (neu.hasMoreElements())
                    {
                        // One attribute object is reused for every request, so clearing it first
                        // makes each request remove exactly one DN.
                        attr.clear();
                        attr.add(neu.next());

                        try
                        {
                            getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, attrs);
                        }
                        catch (NoSuchAttributeException e2)
                        {
                            if (WMMTrace.isLoggable(2048L))
                            {
                                StringBuffer msg = new StringBuffer(80).append("Member '").append(attr.get())
                                                .append("' is aleady not a member of the group: ")
                                                .append(getDN()).append("'.");
                                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, msg.toString());
                            }
                        }
                    }
                }
                catch (NamingException e2)
                {
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                    METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
                }
            }
            catch (SchemaViolationException e)
            {
                // Add the configured dummy member first so the group is not left without members
                String dummyMemberValue = getLdapConfigManager().getPluginAttribute("groupMember").getDefaultValue();
                if (dummyMemberValue != null)
                {
                    Attributes dummyMemberAttrs = new BasicAttributes(true);
                    Attribute dummyMemberAttr = new BasicAttribute(groupMemberAttrName, dummyMemberValue);
                    dummyMemberAttrs.put(dummyMemberAttr);
                    try
                    {
                        // The dummy value is added before the removal so the entry always keeps at
                        // least one member value. Removing first would raise the same schema
                        // violation again.
                        getLdapConnection().modifyAttributes(getDN(), DirContext.ADD_ATTRIBUTE, dummyMemberAttrs);
                        getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
                    }
                    catch (NamingException e2)
                    {
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                        METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
                    }
                }
            }
            catch (NamingException e)
            {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }

            // Group-side caches are cleared only after the directory change, so a reload sees the
            // new member list.
            if (getLdapConfigManager().isCacheGroups())
                getGroupCache().requestEntryRefreshMembers(getDN());

            getLdapConnection().invalidateAttributes(getDN(), null, null);
            getLdapConnection().invalidateNamesCache();
        }
        else
        {
            if (WMMTrace.isLoggable(2048L))
            {
                StringBuffer msg = new StringBuffer(50).append("No unassign are needed for '")
                                .append(getDN()).append("'.");
                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, msg.toString());
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
    }

    /**
     * Always false here, so update() keeps every attribute. It is consulted once per attribute.
     */
    public boolean ignoreEmptyAttribute(Attribute attribute) throws WMMException
    {
        return false;
    }

    /**
     * Writes only the attributes that differ from the directory, checks read-only rules, and
     * renames the entry when the first RDN attribute is part of the update.
     */
    public void update(ExternalMember member) throws WMMException
    {
        final String METHODNAME = " update(ExternalMember member)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(member));

        // A null result means there is nothing to update.
        Attributes attributes = getUpdateAttributes(member.getAttributes());
        if (attributes == null)
        {
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);

            return;
        }

        LdapConfigManager ldapConfigManager = getLdapConfigManager();

        // Current values of the same attributes are read so unchanged ones can be dropped.
        Attributes retrievedAttrs = getLdapRepository().readAttributes(getDN(), attributes);

        // Need to get rid of directory entry timestamps as no modify
        if (attributes.get("createTimestamp") != null)
            attributes.remove("createTimestamp");
        if (attributes.get("modifyTimestamp") != null)
            attributes.remove("modifyTimestamp");

        // Names are collected and removed after the loop rather than while enumerating the IDs of
        // the same Attributes.
        List ignoreAttrNames = new ArrayList();

        NamingEnumeration nenu = attributes.getIDs();
        while (nenu.hasMoreElements())
        {
            String attrName = (String) nenu.nextElement();
            String wmmAttrName = getLdapEntry().getWmmAttributeName(attrName);

            // The password attribute is never compared or filtered, so it always stays in the
            // update.
            if (SecurityHelper.getPasswordAttribute().equals(wmmAttrName))
            {
                continue;
            }
            Attribute updateAttr = attributes.get(attrName);

            if (updateAttr != null)
            {
                if (ignoreEmptyAttribute(updateAttr))
                {
                    ignoreAttrNames.add(attrName);
                    continue;
                }

                Attribute retrievedAttr = retrievedAttrs.get(attrName);
                // Attributes with no current value on the entry skip the read-only check and stay
                // in the update.
                if (retrievedAttr != null)
                {
                    // The retrieved values are rebuilt under attrName, so the comparison depends
                    // on the values and not on the ID spelling or attribute class the directory
                    // returned.
                    Attribute convertedAttr = new BasicAttribute(attrName);
                    try
                    {
                        NamingEnumeration nenu2 = retrievedAttr.getAll();
                        while (nenu2.hasMoreElements())
                        {
                            convertedAttr.add(nenu2.nextElement());
                        }
                    }
                    catch (NamingException e)
                    {
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                        METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
                    }

                    if (!updateAttr.equals(convertedAttr))
                    {
                        // A changed writable attribute stays in the update. The external-id
                        // attribute, matched case-insensitively, is handled as read-only whatever
                        // its configuration says.
                        if (!ldapConfigManager.getPluginAttribute(wmmAttrName).isReadOnly() && !ldapConfigManager
                                        .getExtIdName().equalsIgnoreCase(attrName))
                        {
                            continue;
                        }
                        if (ldapConfigManager.isIngoreReadOnlyUpdate())
                        {
                            ignoreAttrNames.add(attrName);

                            if (WMMTrace.isLoggable(2048L))
                                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, new StringBuffer().append("Updating of read-only attribute: ")
                                                .append(updateAttr).append(" is ingored.").toString());
                        }
                        else
                            throw new UpdateReadOnlyAttributeException("_ERR_UPDATE_READ_ONLY_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                            WMMMessageHelper.generateMsgParms(wmmAttrName));
                    }
                    else
                    {
                        if (WMMTrace.isLoggable(2048L))
                            WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, new StringBuffer().append("Attribute: ").append(updateAttr)
                                            .append(" is ignored because there is no change.").toString());

                        // Unchanged values are dropped so only real differences reach the
                        // directory.
                        ignoreAttrNames.add(attrName);
                    }
                }
            }

        }

        for (int i = 0; i < ignoreAttrNames.size(); i++)
        {
            String attrName = (String) ignoreAttrNames.get(i);
            attributes.remove(attrName);
        }

        String newRDN = null;

        LdapEntry ldapEntry = ldapConfigManager.getLdapEntry(getMemberType());
        if (ldapEntry != null)
        {
            String[] RDNs = ldapEntry.getRDNAttrTypes();

            if (RDNs.length > 0)
            {
                // Only the first RDN type is checked. Its attribute is taken out of the modify,
                // and its first value drives the rename below.
                Attribute rdnAttr = attributes.remove(RDNs[0]);
                if (rdnAttr != null)
                {
                    try
                    {
                        newRDN = (String) rdnAttr.get();
                    }
                    catch (NamingException e)
                    {
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                        METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
                    }
                }
            }
        }

        // Filtering may have emptied the set, in which case no modify request is sent.
        if (attributes.size() > 0)
        {
            updateAttributes(attributes);
        }

        // The old identifiers are captured before the rename changes them, because the cache
        // entries to invalidate are keyed by the old values.
        String oldDN = getDN();
        String oldExtId = getExtId();
        String oldMemberDN = getMemberDN();

        // rename required
        boolean renamed = false;
        if (newRDN != null)
        {
            if (supportRename())
            {
                String newDN = null;

                if (newRDN != null)
                {
                    newDN = LdapHelper.replaceRDN(oldDN, newRDN);

                    // DNs compare case-insensitively. When only case differs, no rename is sent,
                    // but the DN is still reformatted.
                    if (!newDN.equalsIgnoreCase(oldDN))
                    {
                        try
                        {
                            getLdapConnection().rename(oldDN, newDN);
                            // Runs only after the server rename has succeeded.
                            updateGroupMember(oldDN, newDN);
                        }
                        catch (NamingException e)
                        {
                            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                            METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()));
                        }
                    }

                    setDN(LdapHelper.formatDN(newDN));
                }

                // The member DN and external id derive from the DN, so both are recomputed. When
                // the external id is not the DN, it is read back from the directory.
                setMemberDN(getLdapRepository().getMemberDN(getMemberType(), getDN(), null));
                if (getLdapConfigManager().isExtIdDN())
                    setExtId(getDN());
                else
                    setExtId(readExtId(getDN()));

                renamed = true;
            }
            else if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, new StringBuffer()
                                .append("LDAP server does not support rename, RDN Attribute value ")
                                .append(newRDN).append(" is ignored.").toString());
            }
        }

        if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1)
        {
            // After a rename the whole group cache is refreshed, not just entries keyed by the old
            // DN.
            if (renamed)
            {
                getGroupCache().requestCacheRefresh();
            }
            else
            {
                getGroupCache().requestEntryRefreshAttributes(oldDN);
                getGroupCache().requestEntryRefreshMembers(oldDN);
            }
        }

        getLdapConnection().invalidateAttributes(oldDN, oldExtId, oldMemberDN);
        // Type 0 entries also have a cached security name to drop.
        if (getMemberType() == 0)
            getLdapConnection().invalidateUserSecurityName(getUserSecurityName());

        getLdapConnection().invalidateNamesCache();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
    }

    /**
     * Always true here. update() renames only when this returns true and otherwise ignores the new
     * RDN value.
     */
    public boolean supportRename()
    {
        return true;
    }

    /**
     * Writes the given attributes as they are, with no read-only check, change filtering or
     * rename. A null or empty set does nothing.
     */
    public void update(Attributes attributes) throws WMMException
    {
        final String METHODNAME = " update(javax.naming.directory.Attributes attributes)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(attributes));

        if (attributes == null || attributes.size() == 0)
        {
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);

            return;
        }

        updateAttributes(attributes);

        if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1)
        {
            getGroupCache().requestEntryRefreshMembers(getDN());
        }

        getLdapConnection().invalidateAttributes(getDN(), getExtId(), getMemberDN());
        if (getMemberType() == 0)
            getLdapConnection().invalidateUserSecurityName(getUserSecurityName());

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
    }

    /**
     * Sends one modify request for the entry: any missing create classes as a single objectClass
     * ADD, then a REPLACE for each given attribute.
     */
    protected void updateAttributes(Attributes attributes) throws WMMException
    {
        final String METHODNAME = "void updateAttributes()";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);

        try
        {
            // Add new objectClass attributes to the attributes that need updating
            //

            int updateNumOfAttrsSize = attributes.size();

            // if any of the configured objectClass for write are not already part of objectClass list, add it

            StringSet objectClassSet = LdapHelper.getLowerCaseAttributeValues(iObjectClass);

            List configuredObjectClassForWriteList = getLdapEntry().getCreateClasses();
            int configuredObjectClassesForWriteSize = configuredObjectClassForWriteList.size();

            Attribute objectClassAttr = new BasicAttribute("objectClass");

            StringSet objClsNotUpdate = getLdapConfigManager().getObjectClassesNotForUpdate();
            for (int i = 0; i < configuredObjectClassesForWriteSize; i++)
            {
                String objectClassForWrite = (String) configuredObjectClassForWriteList.get(i);

                // Configured classes already on the entry or listed as not for update are skipped.
                // The entry's classes are compared in lower case.
                if (!objectClassSet.contains(objectClassForWrite) && !objClsNotUpdate.contains(objectClassForWrite))
                    objectClassAttr.add(configuredObjectClassForWriteList.get(i));
            }

            int objectClassAttrSize = objectClassAttr.size();
            // Don't include if no new objectclass attributes
            if (objectClassAttrSize != 0)
                updateNumOfAttrsSize++;

            // The array is sized exactly. For example, 3 attributes and 2 missing classes give 4
            // items, because all the classes share one item.
            ModificationItem[] mods = new ModificationItem[updateNumOfAttrsSize];

            int index = 0;

            if (objectClassAttrSize != 0)
            {
                // ADD keeps the classes the entry already has and appends the missing ones.
                mods[index++] = new ModificationItem(DirContext.ADD_ATTRIBUTE, objectClassAttr);
            }

            NamingEnumeration attrNE = attributes.getAll();
            while (attrNE.hasMoreElements())
            {
                Attribute attr = (Attribute) attrNE.next();
                // REPLACE overwrites every existing value of the attribute with the given values.
                mods[index++] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
            }

            getLdapConnection().modifyAttributes(getDN(), mods);

        }
        catch (NamingException e)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                            METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
    }

    public Attribute getObjectClassAttribute()
    {
        return iObjectClass;
    }

    public void setObjectClassAttribute(Attribute objectClassAttribute)
    {
        iObjectClass = objectClassAttribute;
    }

    public String getRepositoryUUID()
    {
        return iRepositoryUUID;
    }

    public void setRepositoryUUID(String repositoryUUID)
    {
        iRepositoryUUID = repositoryUUID;
    }
}
