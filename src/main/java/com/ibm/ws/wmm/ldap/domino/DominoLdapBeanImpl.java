package com.ibm.ws.wmm.ldap.domino;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.exception.MemberHasDescendantsException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.ldap.LdapBean;
import com.ibm.ws.wmm.ldap.LdapBeanImpl;
import com.ibm.ws.wmm.ldap.LdapFactory;
import com.ibm.ws.wmm.ldap.LdapHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;

/**
 * Domino bean. Move and rename are refused for entries with descendants. Rename deletes the entry
 * and recreates it under the new DN instead of renaming it in place.
 */
public class DominoLdapBeanImpl extends LdapBeanImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.domino.DominoLdapBeanImpl";
    /**
     * Constructor for existing entry.
     *
     * @param ldapFactory LDAP Adapter.
     */
    public DominoLdapBeanImpl(LdapFactory ldapFactory)
    {
        super(ldapFactory);
    }
    /**
     * Constructor with undo flag.
     *
     * @param ldapFactory LDAP Adapter.
     * @param undo Undo flag passed to the base bean.
     */
    public DominoLdapBeanImpl(LdapFactory ldapFactory, boolean undo)
    {
        super(ldapFactory, undo);
    }
    /**
     * Move this group or user under another parent. Entries with descendants cannot be moved.
     * @param parentIdentifier Identifier of the container (must exist) for the new location.
     * @exception MemberHasDescendantsException The entry has descendants.
     * @exception WMMSystemException The directory operation failed.
     */
    public void move(ExternalMemberIdentifier parentIdentifier) throws WMMException
    {
        final String METHODNAME = "void move(ExternalMemberIdentifier newParentIdentifier)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, parentIdentifier);
        // Domino cannot move entries with descendants.
        if (hasDescendant())
            throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS", CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(getMemberDN()));
        // Get the parentInfo.
        LdapBean parentInfo = getLdapBean().findByMemberId(parentIdentifier);
        // Found it, continue
        String oldDN = getDN(), oldMemberDN = getMemberDN(), oldExtId = getExtId(), newDN = LdapHelper.replaceParent(oldDN, parentInfo.getDN());
        // Change the DN of the entry and update it in its groups.
        try
        {
            // The entry is renamed before group references are rewritten. If the rename throws,
            // group membership is not touched.
            getLdapConnection().rename(oldDN, newDN);
            getLdapRepository().updateGroupMember(oldDN, newDN);
        }
        catch (NamingException e)
        {
            // Only the NamingException text is passed on, through e.toString(), not the exception
            // itself.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()));
        }
        // Update local info.
        setDN(newDN);
        // The member DN is derived from the current DN, so it must be recomputed after setDN.
        setMemberDN(getLdapRepository().getMemberDN(getMemberType(), getDN(), null));
        // If cache groups, refresh the group cache entry (member type 1 is a group).
        if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1)
            getGroupCache().requestEntryRefreshMembers(getDN());
        // Cleanup the cache...
        getLdapConnection().invalidateAttributes(oldDN, oldExtId, oldMemberDN);
        // Member type 0 is a person.
        if (getMemberType() == 0)
            getLdapConnection().invalidateUserSecurityName(getUserSecurityName());
        WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }
    /**
     * Rename the leaf entry in the directory by replacing its RDN.
     * Entries with descendants cannot be renamed.
     * @param rdn new RDN value of the entry.
     * @exception MemberHasDescendantsException The entry has descendants.
     * @exception WMMSystemException The directory operation failed.
     */
    public void rename(String rdn) throws WMMException
    {
        final String METHODNAME = "void rename(String newMemberRDNvalue)";
        if (WMMTrace.isLoggable(1L))
            WMMTrace.entry(1L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(rdn));
        // Domino cannot rename entries with descendants.
        if (hasDescendant())
            throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS", CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(getMemberDN()));
        // Save current info for cache expiration.
        String oldDN = getDN(), oldMemberDN = getMemberDN(), oldExtId = getExtId(), oldUserSecurityName = null, newDN = null;
        // Member type 0 is a person.
        if (getMemberType() == 0)
            oldUserSecurityName = getUserSecurityName();
        // Form the new DN.
        newDN = LdapHelper.replaceRDN(oldDN, rdn);
        // Get all the attributes from this entry.
        Attributes attrs = getLdapRepository().readAllAttributes(oldDN);
        // Delete this entry and create a new one.
        try
        {
            // Before deleting the old entry, update its DN in the groups it belongs to.
            getLdapRepository().updateGroupMember(oldDN, newDN);
            // Delete the old entry.
            getLdapConnection().destroySubcontext(oldDN);
            // Create the new subcontext with the same attributes.
            getLdapConnection().createSubcontext(newDN, attrs);
        }
        catch (NamingException e)
        {
            // A NamingException from the group update, the delete or the create becomes a
            // WMMSystemException carrying its text.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()));
        }
        // Local state changes only after all directory steps succeed. On an exception the bean
        // still describes the old DN.
        setDN(newDN);
        // Refresh relative DN.
        setMemberDN(getLdapRepository().getMemberDN(getMemberType(), getDN(), null));
        // If cache groups, refresh the group cache entry (member type 1 is a group).
        if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1)
            getGroupCache().requestEntryRefreshMembers(getDN());
        // Cache entries are invalidated with the DN, extId and member DN saved before the entry
        // was recreated. The user security name is cleared only for persons, because it was
        // captured only for member type 0.
        getLdapConnection().invalidateAttributes(oldDN, oldExtId, oldMemberDN);
        if (oldUserSecurityName != null)
            getLdapConnection().invalidateUserSecurityName(oldUserSecurityName);
    }
    /**
     * Rename is not supported.
     * @return false.
     */
    public boolean supportRename()
    {
        // Always false for this bean, even though rename(String) is implemented above.
        return (false);
    }
}
