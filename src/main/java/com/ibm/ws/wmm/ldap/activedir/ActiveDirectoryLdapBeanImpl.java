package com.ibm.ws.wmm.ldap.activedir;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.ldap.LdapBean;
import com.ibm.ws.wmm.ldap.LdapBeanImpl;
import com.ibm.ws.wmm.ldap.LdapFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * This class is in charge of all the operations for the Active Directory
 * LDAP Server. This is extended from the <code>LdapBeanImpl</code>.
 *
 * The methods that are overriden in this implementation;
 *   <br>unassignMember(ExternalMemberIdentifier)
 *       that overrides unassignMember(ExternalMemberIdentifier) in
 *       <code>LdapBeanImpl</code>
 *   <br>assignMember(ExternalMemberIdentifier)
 *       that overrides assignMember(ExternalMemberIdentifier) in
 *       <code>LdapBeanImpl</code>
 *   <br>unassignMembers(ExternalMemberIdentifierSet)
 *       that overrides unassignMembers(ExternalMemberIdentifierSet) in
 *       <code>LdapBeanImpl</code>
 *   <br>assignMembers(ExternalMemberIdentifierSet, short)
 *       that overrides assignMembers(ExternalMemberIdentifierSet, short) in
 *       <code>LdapBeanImpl</code>
 *
 * The methods that are overload in this implementation;
 *   <br>ignoreEmptyAttribute(javax.naming.directory.Attribute)
 *       that overloads ignoreEmptyAttribute(Attribute) in
 *       <code>LdapBeanImpl</code>
 *
 */
public class ActiveDirectoryLdapBeanImpl extends LdapBeanImpl {
    /**
     * Class name for logging purposes.
     */
    public static final String CLASSNAME = ActiveDirectoryLdapBeanImpl.class.getName();

    /*
     * Active Directory Server specific Error code constants
     */

    /**
     * The error code for Active Directory Server, which means that is not allowed
     * to assign again an existing attribute value set.
     */
    public static final String AD_ERROR_CODE_ASSIGN_DUPLICATE_MEMBER = "00000562";

    /**
     * The error code for Active Directory Server, which means that is not allowed
     * to unassign a non-existing attribute value set.
     */
    public static final String AD_ERROR_CODE_UNASSIGN_NONEXISTENT_MEMBER = "00000561";

    /**
     * Create a <code>ActiveDirectoryLdapBeanImpl</code> with the input
     * <code>LdapFactory</code>.
     *
     */
    public ActiveDirectoryLdapBeanImpl(LdapFactory ldapFactory) {
        super(ldapFactory);
    }

    /**
     * Create a <code>ActiveDirectoryLdapBeanImpl</code> with the input
     * <code>LdapFactory</code> and flag.
     *
     * @param ldapFactory
     *            the <code>LdapFactory</code> to use.
     * @param undo
     *            flag passed on to the superclass constructor.
     */
    public ActiveDirectoryLdapBeanImpl(LdapFactory ldapFactory, boolean undo) {
        super(ldapFactory, undo);
    }

    /**
     * Assigns a new member to a group.
     *
     * If the memberId identifies a member that is already a member of this group,
     * then this is treated as a success but the member is not added twice. If the
     * memberId is null, then this is treated as a success and no work is done.
     *
     * @param memberId
     *            the member to be assigned.
     *
     * @exception com.ibm.websphere.wmm.exception.WMMException
     *                Thrown if there is a system error or the member does not
     *                exist.
     */
    @Override
    public void assignMember(ExternalMemberIdentifier memberId)
                    throws WMMException {
        final String METHODNAME = "void assignMember(ExternalMemberIdentifier memberId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper
                            .generateMsgParms(memberId));

        // A null member returns before any directory or cache work, which gives the documented
        // success with no work.
        if (memberId == null) {

            // Trace messages are built only when their level is enabled, so with tracing off these
            // branches cost just the check.
            if (WMMTrace.isLoggable(2048L)) {
                StringBuffer msg = new StringBuffer(80)
                                .append("Member '")
                                .append(memberId)
                                .append("' is null, no assign happens to  '")
                                .append(getDN())
                                .append("'.");
                WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                .toString());
            }

            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME);

            return;
        }

        String memberDN = memberId.getMemberDN();
        String DN = null;
        // This stays 4 when the DN is taken straight from the identifier. That path therefore
        // always counts as type 4 and always refreshes the member's cached entries below.
        short memberType = 4;

        // The member DN is used as given only when it is not blank and either the RDN attribute
        // types match or RDN translation is off. A blank value such as "  ", or a DN that needs
        // translation, goes through findByMemberId instead. That lookup is the only path that also
        // yields the member type.
        if (memberDN != null && memberDN.trim().length() > 0
            && (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN())) {
            DN = getLdapRepository().getDN(memberDN);
        } else {

            // Find the member by its uniqueMemberId
            LdapBean ldapBean = getLdapBean().findByMemberId(memberId);

            // Get the DN from the member and do the assignment
            DN = ldapBean.getDN();
            memberType = ldapBean.getMemberType();
        }

        // The member attribute name is looked up from configuration by the group's object class.
        // The same code therefore writes whichever member attribute that class uses.
        String groupMemberAttrName = getLdapConfigManager()
                        .getMemberAttribute(getObjectClassAttribute());

        // Create the attribute that has the new member
        Attribute newGroupMemberAttr = new BasicAttribute(groupMemberAttrName);
        // The attribute carries the one resolved DN as its only value, so the ADD touches just
        // this member.
        newGroupMemberAttr.add(DN);

        // Create the attributes that have the changed attribute
        javax.naming.directory.Attributes newGroupMemberAttrs = new BasicAttributes(
                        true);
        // Attribute IDs are matched without regard to case, as LDAP attribute names are.
        newGroupMemberAttrs.put(newGroupMemberAttr);

        // Update the DirContext object
        try {
            getLdapConnection().modifyAttributes(getDN(),
                                                 DirContext.ADD_ATTRIBUTE,
                                                 newGroupMemberAttrs);
        } catch (NameAlreadyBoundException e) {
            // Check if this is error is caused by Active Directory Server
            if (e.getMessage().indexOf(AD_ERROR_CODE_ASSIGN_DUPLICATE_MEMBER) != -1) {

                // When the message carries the duplicate-member code, the member is already in the
                // group. The assignment counts as done, and the cache invalidation below still
                // runs.
                if (WMMTrace.isLoggable(2048L)) {
                    StringBuffer msg = new StringBuffer(80)
                                    .append("Member '")
                                    .append(DN)
                                    .append("' is aleady a member of the group: ")
                                    .append(getDN())
                                    .append("'.");
                    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                    .toString());
                }
            } else {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             4L,
                                             CLASSNAME,
                                             METHODNAME,
                                             WMMMessageHelper
                                                             .generateMsgParms(e
                                                                             .toString()));
            }
        } catch (NamingException e) {

            // This clause must stay after the NameAlreadyBoundException one, because that
            // exception is a subclass of NamingException. Any other naming failure becomes a
            // WMMSystemException, and the cache updates below are skipped.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         4L,
                                         CLASSNAME,
                                         METHODNAME,
                                         WMMMessageHelper
                                                         .generateMsgParms(e
                                                                         .toString()));
        }

        // Invalidate the applicable caches and entries
        // Group memeber changed, so both uniqueMember and memberOf need to be
        // refreshed
        if (getLdapConfigManager().isCacheGroups()) {
            getGroupCache().requestEntryRefreshMembers(getDN());
            // Only member types 1 and 4 get their attribute and group cache entries refreshed. Any
            // other type returned by the lookup skips these two requests and only the group's
            // member entry is refreshed.
            if (memberType == 1
                || memberType == 4) {

                // For assignment from a group, we only need to invalidate all
                // direct group entries.
                getGroupCache().requestEntryRefreshAttributes(DN);
                getGroupCache().requestEntryRefreshGroups(DN);
            }
        }

        // Update the namingEnumerations cache
        // by removing it from this group
        getLdapConnection().invalidateAttributes(getDN(), null, null);
        // and removing it from the user
        getLdapConnection().invalidateAttributes(DN, null, null);
        // The group's and the member's attribute caches were dropped just above. The names cache
        // is cleared as well, so later reads see the membership change from either side.
        getLdapConnection().invalidateNamesCache();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * Assigns members to a group.
     *
     * If any memberId identifies a memer that is already a member of this group,
     * then this is treated as a success but the member is not added twice. If the
     * memberIds is null, or empty in append mode, then this is treated as a
     * success and no work is done.
     *
     * @param memberIds
     *            the members to be assigned.
     * @param mode
     *            the update mode, this can be append or replace. If a replace is
     *            done and the <code>memberIds</code> object is empty, then
     *            the group will be set to no members.
     *
     * @exception com.ibm.websphere.wmm.exception.WMMException
     *                Thrown if there is a system error or one or more members does
     *                not exist.
     */
    public void assignMembers(ExternalMemberIdentifierSet memberIds, short mode)
                    throws WMMException {
        final String METHODNAME = "void assignMembers(ExternalMemberIdentifierSet memberIds, short mode)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                           WMMMessageHelper.generateMsgParms(memberIds,
                                                             new Short(mode)));

        // Only a null set returns here. An empty set still reaches the mode check after the loop,
        // because a replace with no members must clear the group.
        if (memberIds == null) {

            if (WMMTrace.isLoggable(2048L)) {
                StringBuffer msg = new StringBuffer(80)
                                .append("No assign needed for '")
                                .append(getDN())
                                .append("' because memberIds is null.");
                WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                .toString());
            }

            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME);

            return;
        }

        // Create the attributes that have the changed attributes
        String groupMemberAttrName = getLdapConfigManager()
                        .getMemberAttribute(getObjectClassAttribute());

        // Create the attributes that has the new member
        Attribute newGroupMemberAttr = new BasicAttribute(groupMemberAttrName);

        ExternalMemberIdentifierIterator iter = memberIds.iterator();
        while (iter.hasNext()) {
            ExternalMemberIdentifier memberId = iter.next();
            String memberDN = memberId.getMemberDN();
            String DN = null;
            short memberType = 4;

             if (memberDN != null && memberDN.trim().length() > 0
                 && (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager()
                                                                                              .isTranslateRDN())) {
                 DN = getLdapRepository().getDN(memberDN);
             } else {
                 // Find the member by its uniqueMemberId
                 LdapBean ldapBean = getLdapBean().findByMemberId(memberId);
    
                 // Get the DN from the member
                 DN = ldapBean.getDN();
                 memberType = ldapBean.getMemberType();
             }

            // BasicAttribute keeps only distinct values, so identifiers that resolve to the same
            // DN add one value. For example, three identifiers where two share a DN give a request
            // with two values.
            newGroupMemberAttr.add(DN);

            // Invalidate the applicable caches and entries
            if (getLdapConfigManager().isCacheGroups()
                && (memberType == 1 || memberType == 4)) {
                // Member-side refreshes are requested inside the loop, before the directory write.
                // A write that fails afterwards still leaves these entries marked for refresh.
                getGroupCache().requestEntryRefreshAttributes(DN);
                getGroupCache().requestEntryRefreshGroups(DN);
            }

            // Update the namingEnumerations cache, i.e. defaultMemberOfAttr
            getLdapConnection().invalidateAttributes(DN, null, null);
        }

        // Don't do an assignMembers if there are no members, unless in replace mode
        if (newGroupMemberAttr.size() == 0
            && mode != 1) {

            if (WMMTrace.isLoggable(2048L)) {
                StringBuffer msg = new StringBuffer(80)
                                .append("No assign needed for '")
                                .append(getDN())
                                .append("' because memberIds is empty and mode is append.");
                WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                .toString());
            }

            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME);

            return;
        }

        // Create the attributes that have the changed attribute
        // Just modify the one member attribute
        Attributes newGroupMemberAttrs = new BasicAttributes(true);
        newGroupMemberAttrs.put(newGroupMemberAttr);

        // Mode 1 is the replace mode. With no values it removes the member attribute from the
        // group entirely. Otherwise the given values take the place of all current members.
        // Neither path goes through the duplicate-member handling used for append.
        if (mode == 1) {
            // do the operation
            if (newGroupMemberAttr.size() == 0) {

                // Called for group, so need to remove the attribute
                getLdapRepository().removeAttribute(getDN(),
                                                    newGroupMemberAttr);
            } else {

                // replace the old attributes with this object's attributes
                getLdapRepository().replaceAttribute(getDN(),
                                                     newGroupMemberAttr);
            }
        } else {
            // Update the DirContext object
            try {
                // All new values go out in one ADD request. An LDAP modify is applied as a whole,
                // so if even one value is already in the group the server rejects the entire
                // request. The duplicate-member catch below then retries the values one at a time.
                getLdapConnection().modifyAttributes(getDN(),
                                                     DirContext.ADD_ATTRIBUTE,
                                                     newGroupMemberAttrs);
            } catch (NameAlreadyBoundException e) {
                // Check if this is error is caused by Active Directory Server
                if (e.getMessage().indexOf(AD_ERROR_CODE_ASSIGN_DUPLICATE_MEMBER) != -1) {

                    if (WMMTrace.isLoggable(2048L)) {
                        StringBuffer msg = new StringBuffer(80)
                                        .append("Some members aleady blongs to the group: ")
                                        .append(getDN())
                                        .append("'.");
                        WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                        .toString());
                    }

                    // Perform single membership attribute value modification for its multiple values
                    try {
                        // Create the attributes that have the changed attribute
                        // Just modify the one member attribute
                        Attributes attrs = new BasicAttributes(true);
                        Attribute attr = new BasicAttribute(groupMemberAttrName);
                        attrs.put(attr);

                        NamingEnumeration enumeration = newGroupMemberAttr.getAll();
                        while (enumeration.hasMore()) {
                           // attr is reused for every value and attrs still holds it, so it must
                           // be emptied first. Without the clear, each request would also resend
                           // the earlier values, and a value that was already a member would make
                           // every later request fail.
                           attr.clear();
                           // Exactly one value goes out per request. A duplicate-member error then
                           // concerns a single member only, and the remaining members are still
                           // added.
                           attr.add(enumeration.next());

                           try {
                                // The retry loop stops at the first error that does not carry the
                                // duplicate-member code. Values sent before that error stay in the
                                // group, because their requests were already applied.
                                getLdapConnection().modifyAttributes(getDN(),
                                                                     DirContext.ADD_ATTRIBUTE,
                                                                     attrs);
                           } catch (NameAlreadyBoundException alreadyBoundEx) {
                               // First, check if this is error is caused by Active Directory Server
                               // Other errors should still be thrown
                               if (alreadyBoundEx.getMessage().indexOf(AD_ERROR_CODE_ASSIGN_DUPLICATE_MEMBER) != -1) {

                                   if (WMMTrace.isLoggable(2048L)) {
                                       StringBuffer msg = new StringBuffer(80)
                                                       .append("Member '")
                                                       .append(attr.get())
                                                       .append("' is aleady a member of the group: ")
                                                       .append(getDN())
                                                       .append("'.");
                                       WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                                       .toString());
                                   }
                               } else {
                                   throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                                4L,
                                                                CLASSNAME,
                                                                METHODNAME,
                                                                WMMMessageHelper
                                                                                .generateMsgParms(alreadyBoundEx.toString()));
                               }
                           }
                       }
                    } catch (NamingException namingEx) {
                        // Other exception, just throw it back
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                     4L,
                                                     CLASSNAME,
                                                     METHODNAME,
                                                     WMMMessageHelper
                                                                     .generateMsgParms(namingEx.toString()));
                    }
                } else {
                    // Other exception, just throw it back
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                 4L,
                                                 CLASSNAME,
                                                 METHODNAME,
                                                 WMMMessageHelper
                                                                 .generateMsgParms(e.toString()));
                }
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             4L,
                                             CLASSNAME,
                                             METHODNAME,
                                             WMMMessageHelper
                                                             .generateMsgParms(e
                                                                             .toString()));

            }
        }

        // Invalidate the applicable caches and entries
        // Group member changed, so uniqueMember needs to be refreshed
        if (getLdapConfigManager().isCacheGroups()) {
            // Only the group's own member entry is refreshed here; each member's entries were
            // already handled inside the loop.
            getGroupCache().requestEntryRefreshMembers(getDN());
        }

        // Update the namingEnumerations cache
        getLdapConnection().invalidateAttributes(getDN(), null, null);
        // The members' attribute caches were dropped inside the loop; here the group's attributes
        // and the names cache follow.
        getLdapConnection().invalidateNamesCache();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * Unassigns a new member from a group.
     *
     * If the memberId identifies a member that is already not a member of this group,
     * then this is treated as a success.
     *
     * @param memberId
     *            the member to be unassigned.
     *
     * @exception com.ibm.websphere.wmm.exception.WMMException
     *                Thrown if there is a system error.
     */
    @Override
    public void unassignMember(ExternalMemberIdentifier memberId)
                    throws WMMException {
        final String METHODNAME = "void unassignMember(ExternalMemberIdentifier memberId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper
                            .generateMsgParms(memberId));

        String DN = null;
        String memberDN = memberId.getMemberDN();
        short memberType = 4;

        if (memberDN != null && memberDN.trim().length() > 0
            && (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN())) {
            DN = getLdapRepository().getDN(memberDN);
        } else {

            // Find the member by its uniqueMemberId
            LdapBean ldapBean = getLdapBean().findByMemberId(memberId);

            // Get the DN from the member
            DN = ldapBean.getDN();
            memberType = ldapBean.getMemberType();
        }

        String groupMemberAttrName = getLdapConfigManager()
                        .getMemberAttribute(getObjectClassAttribute());

        // Create the attributes that have the changed attribute
        Attributes newGroupMemberAttrs = new BasicAttributes(true);
        // This constructor form holds the one DN as the attribute's single value.
        Attribute newGroupMemberAttr = new BasicAttribute(groupMemberAttrName, DN);
        newGroupMemberAttrs.put(newGroupMemberAttr);

        // Update the DirContext object
        try {
            // REMOVE_ATTRIBUTE with a value removes only that value from the group's member
            // attribute. The other members and the attribute itself stay.
            getLdapConnection().modifyAttributes(getDN(),
                                                 DirContext.REMOVE_ATTRIBUTE,
                                                 newGroupMemberAttrs);
        } catch (OperationNotSupportedException e) {
            // Check if this is error is caused by Active Directory Server
            if (e.getMessage().indexOf(AD_ERROR_CODE_UNASSIGN_NONEXISTENT_MEMBER) != -1) {

                // When the message carries the not-a-member code, the member is already gone and
                // the removal counts as done. Any other unsupported-operation error is rethrown.
                if (WMMTrace.isLoggable(2048L)) {
                    StringBuffer msg = new StringBuffer(80)
                                 .append("Member '")
                                 .append(DN)
                                 .append("' is aleady not a member of the group: ")
                                 .append(getDN())
                                 .append("'.");
                    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                 .toString());
                }
            } else {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             4L,
                                             CLASSNAME,
                                             METHODNAME,
                                             WMMMessageHelper
                                                             .generateMsgParms(e
                                                                             .toString()));
            }
        } catch (NamingException e) {
            // This clause must stay after the OperationNotSupportedException clause, which catches
            // a subclass of NamingException.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         4L,
                                         CLASSNAME,
                                         METHODNAME,
                                         WMMMessageHelper
                                                         .generateMsgParms(e
                                                                         .toString()));
        }

        // Invalidate the applicable caches and entries
        // Group member changed, so both uniqueMember and memberOf need to be
        // refreshed
        if (getLdapConfigManager().isCacheGroups()) {
            getGroupCache().requestEntryRefreshMembers(getDN());
            if (memberType == 1
                || memberType == 4) {

                // For unassignment from a group, we only need to invalidate all
                // direct group entries. Otherwise the direct grps of a user
                // would be flushed too, and flushing these immediate groups
                // would basically flush the whole hierarchy from that point up.
                getGroupCache().requestEntryRefreshAttributes(DN);
                getGroupCache().requestEntryRefreshGroups(DN);
            }
        }

        // Update the namingEnumerations cache
        // by removing it from this group
        getLdapConnection().invalidateAttributes(getDN(), null, null);
        // and removing it from the user
        getLdapConnection().invalidateAttributes(DN, null, null);
        // Same order as in assignMember: group attributes, member attributes, then the names
        // cache.
        getLdapConnection().invalidateNamesCache();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * Unassigns members from a group.
     *
     * If any memberId identifies a memer that is already not a member of this group,
     * then this is treated as a success. If the memberIds is null or empty, then
     * this is treated as a success and no work is done.
     *
     * @param memberIds
     *            the members to be unassigned.
     *
     * @exception com.ibm.websphere.wmm.exception.WMMException
     *                Thrown if there is a system error.
     */
    @Override
    public void unassignMembers(ExternalMemberIdentifierSet memberIds)
                    throws WMMException {
        final String METHODNAME = "void unassignMembers(ExternalMemberIdentifierSet memberIds)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper
                            .generateMsgParms(memberIds));

        // Unlike assignMembers, an empty set also returns here, since removal has no replace mode
        // that would need to run with no values.
        if (memberIds == null || memberIds.size() == 0) {
            if (WMMTrace.isLoggable(2048L)) {
                StringBuffer msg = new StringBuffer(50)
                         .append("Specified memberIds is null or empty, no unassign are needed for '")
                         .append(getDN())
                         .append("'.");
                WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                .toString());
            }
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME);

            return;
        }

        // Create the attributes that have the changed attributes
        String groupMemberAttrName = getLdapConfigManager()
                        .getMemberAttribute(getObjectClassAttribute());

        // Create the attribute that has the new member
        Attribute newGroupMemberAttr = new BasicAttribute(groupMemberAttrName);

        ExternalMemberIdentifierIterator iter = memberIds.iterator();
        while (iter.hasNext()) {
            ExternalMemberIdentifier memberId = iter.next();
            String DN = null;
            String memberDN = memberId.getMemberDN();
            short memberType = 4;

             if (memberDN != null && memberDN.trim().length() > 0
                 && (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager()
                                                                                              .isTranslateRDN())) {
                 DN = getLdapRepository().getDN(memberDN);
             } else {
                 // Find the member by its uniqueMemberId
                 LdapBean ldapBean = getLdapBean().findByMemberId(memberId);
    
                 // Get the DN from the member
                 DN = ldapBean.getDN();
                 memberType = ldapBean.getMemberType();
             }

            // Distinct values only, as in assignMembers: three identifiers where two resolve to
            // the same DN give a two-value remove request.
            newGroupMemberAttr.add(DN);

            // Invalidate the applicable caches and entries
            if (getLdapConfigManager().isCacheGroups()) {
                getGroupCache().requestEntryRefreshMembers(getDN());
                if (memberType == 1
                    || memberType == 4) {
                    getGroupCache().requestEntryRefreshAttributes(DN);
                    getGroupCache().requestEntryRefreshGroups(DN);
                }
            }

            // Update the namingEnumerations cache, i.e. defaultMemberOfAttr
            getLdapConnection().invalidateAttributes(DN, null, null);
        }

        // Don't do an unassignMembers if there are no members
        if (newGroupMemberAttr.size() == 0) {
            if (WMMTrace.isLoggable(2048L)) {
                StringBuffer msg = new StringBuffer(50)
                        .append("No unassign are needed for '")
                         .append(getDN())
                         .append("'.");
                WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                         .toString());
            }

            if (WMMTrace.isLoggable(4L))
                 WMMTrace.exit(4L, CLASSNAME, METHODNAME);

            return;
        }

        // Create the attributes that have the changed attribute
        // Just modify the one member attribute
        Attributes newGroupMemberAttrs = new BasicAttributes(true);
        newGroupMemberAttrs.put(newGroupMemberAttr);

        // Update the DirContext object
        try {
            // All values go out in one REMOVE request. As with the add, a single value that is not
            // present makes the server reject the whole request, which leads to the one-by-one
            // retry below.
            getLdapConnection().modifyAttributes(getDN(),
                                                 DirContext.REMOVE_ATTRIBUTE,
                                                 newGroupMemberAttrs);
        } catch (OperationNotSupportedException e) {
            // Check if this is error is caused by Active Directory Server
            if (e.getMessage().indexOf(AD_ERROR_CODE_UNASSIGN_NONEXISTENT_MEMBER) != -1) {

                if (WMMTrace.isLoggable(2048L)) {
                    StringBuffer msg = new StringBuffer(80)
                                    .append("Some members aleady do not blong to the group: ")
                                    .append(getDN())
                                    .append("'.");
                    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                    .toString());
                }

                // Perform single membership attribute value modification for its multiple values
                try {
                    // Create the attributes that have the changed attribute
                    // Just modify the one member attribute
                    Attributes attrs = new BasicAttributes(true);
                    Attribute attr = new BasicAttribute(groupMemberAttrName);
                    attrs.put(attr);

                    NamingEnumeration enumeration = newGroupMemberAttr.getAll();
                    while (enumeration.hasMore()) {
                        // Same reuse as in assignMembers: clear first so each request removes
                        // exactly one value and never repeats an earlier one.
                        attr.clear();
                        attr.add(enumeration.next());

                        try {
                            // A value that is no longer a member is traced and skipped. Any other
                            // error stops the loop, and the values already removed stay removed.
                            getLdapConnection().modifyAttributes(getDN(),
                                                                 DirContext.REMOVE_ATTRIBUTE,
                                                                 attrs);
                        } catch (OperationNotSupportedException notSupportedEx) {
                            // First, check if this is error is caused by Active Directory Server
                            // Other errors should still be thrown
                            if (notSupportedEx.getMessage().indexOf(AD_ERROR_CODE_UNASSIGN_NONEXISTENT_MEMBER) != -1) {

                                if (WMMTrace.isLoggable(2048L)) {
                                    StringBuffer msg = new StringBuffer(80)
                                                    .append("Member '")
                                                    .append(attr.get())
                                                    .append("' is aleady not a member of the group: ")
                                                    .append(getDN())
                                                    .append("'.");
                                    WMMTrace.trace(2048L, CLASSNAME, METHODNAME, msg
                                                    .toString());
                                }
                            } else {
                                // Other exception, just throw it back
                                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                             4L,
                                                             CLASSNAME,
                                                             METHODNAME,
                                                             WMMMessageHelper
                                                                             .generateMsgParms(notSupportedEx.toString()));
                            }
                        }
                    }
                } catch (NamingException namingEx) {
                    // Other exception, just throw it back
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                 4L,
                                                 CLASSNAME,
                                                 METHODNAME,
                                                 WMMMessageHelper
                                                                 .generateMsgParms(namingEx.toString()));
                }
            } else {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             4L,
                                             CLASSNAME,
                                             METHODNAME,
                                             WMMMessageHelper
                                                             .generateMsgParms(e
                                                                             .toString()));
            }
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         4L,
                                         CLASSNAME,
                                         METHODNAME,
                                         WMMMessageHelper
                                                         .generateMsgParms(e
                                                                         .toString()));
        }

        // Invalidate the applicable caches and entries
        // Group members changed, so uniqueMember needs to be refreshed
        if (getLdapConfigManager().isCacheGroups()) {
            getGroupCache().requestEntryRefreshMembers(getDN());
        }

        // Update the namingEnumerations cache
        getLdapConnection().invalidateAttributes(getDN(), null, null);
        getLdapConnection().invalidateNamesCache();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

    /**
     * Ignore and get out fast if attribute is empty during Update processing.
     *
     * @throws WMMException
     */
    public boolean ignoreEmptyAttribute(Attribute updateAttr) throws WMMException {
        final String METHODNAME = " ignoreEmptyAttribute(javax.naming.directory.Attribute updateAttr)";
        try {
            // This starts as true, so an attribute with no values at all counts as empty.
            boolean isEmptyAttr = true;

            for (NamingEnumeration enumeration = updateAttr.getAll(); enumeration.hasMoreElements();) {
                Object value = enumeration.nextElement();
                // Only String values can be empty. For example, {"", ""} gives true and {"", "x"}
                // gives false. Any non-String value, such as a byte array or a null value, makes
                // the attribute non-empty at once.
                if (value instanceof String) {

                    String strValue = (String) value;
                    // strValue is never null here, since instanceof is false for null. Only the
                    // length test decides.
                    if (strValue != null && strValue.length() > 0) {
                        isEmptyAttr = false;
                        break;
                    }
                } else {
                    isEmptyAttr = false;
                    break;
                }
            }

            if (isEmptyAttr) {

                if (WMMTrace.isLoggable(2048L)) {
                    WMMTrace.trace(2048L,
                                   CLASSNAME,
                                   METHODNAME,
                                   new StringBuffer()
                                  .append("Empty attribute ")
                                  .append(updateAttr)
                                  .append(" is ignored during Active Directory Update.")
                                  .toString());

                }
            } else {

                if (WMMTrace.isLoggable(2048L)) {
                    WMMTrace.trace(2048L,
                                   CLASSNAME,
                                   METHODNAME,
                                   new StringBuffer()
                                  .append("Attribute: ")
                                  .append(updateAttr)
                                  .append(" is not empty.")
                                  .toString());

                }

            }
            // true means every value was an empty string or there were no values; the caller can
            // then leave this attribute out of the update.
            return isEmptyAttr;
        } catch (NamingException e) {

            // toString(true) includes the resolved object in the message text.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         4L,
                                         CLASSNAME,
                                         METHODNAME,
                                         WMMMessageHelper
                                                         .generateMsgParms(e
                                                                         .toString(true)));
        }
    }

}
