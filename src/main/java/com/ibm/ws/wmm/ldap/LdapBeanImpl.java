/*
 * Implements the LDAP side of one directory member. Each instance holds the LDAP DN, the member
 * identifier (member DN and extId), the member type, the objectClass attribute and any fetched raw
 * and mapped attributes of a single entry. The finder methods fill that state from a lookup by DN,
 * extId or member DN and return this same object, so later calls such as getExternalMember,
 * getGroupMembers or update read what the finder stored. Group questions are answered from the
 * group cache when group caching is configured; otherwise they are answered by directory searches
 * on group member attributes, on a membership attribute held by the member, or by dynamic group
 * URL queries, with nested groups expanded level by level or recursively. Most write operations
 * end by invalidating the connection's attribute and names caches and asking the group cache to
 * refresh the affected entries.
 */
package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberAlreadyExistsException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.plugin.PluginEntry;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SchemaViolationException;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import java.util.ArrayList;
import java.util.List;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.plugin.PluginAttribute;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberSetFactory;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.plugin.PluginHelper;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.websphere.wmm.exception.RemoveRequiredAttributeException;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MemberHasDescendantsException;
import javax.naming.OperationNotSupportedException;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.ws.wmm.common.MemberDNHelper;
import javax.naming.ContextNotEmptyException;
import javax.naming.directory.NoSuchAttributeException;
import com.ibm.websphere.wmm.exception.UpdateReadOnlyAttributeException;
import javax.naming.directory.ModificationItem;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;

/**
 * A bean holding the LDAP repository related objects of one member.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean
{
    /**
     * Used as the class name in the trace and exception calls of the earlier methods; the later
     * methods pass the same text as a literal.
     */
    public final static String CLASSNAME = "com.ibm.ws.wmm.ldap.LdapBeanImpl";

    /**
     * Copied into every ExternalMemberIdentifier this bean builds with the three-argument factory.
     * The constructor sets it from the config manager before any identifier is made.
     */
    private String iRepositoryUUID = null;
    /**
     * Holds the undo flag given to the two-argument constructor; the one-argument constructor
     * leaves it false.
     */
    private boolean iUndo = false;
    /**
     * Holds both the member DN and the extId. getMemberDN and getExtId read through it without a
     * null check, so the constructor and reset install an empty identifier. setMemberId stores the
     * caller's object itself, so later setExtId and setMemberDN calls change that same object.
     */
    private ExternalMemberIdentifier iMemberId = null;
    /**
     * The LDAP DN of the entry. Several finders set it only when it is still null, so a DN preset
     * by the caller or by the extId shortcut is kept.
     */
    private String iDN = null;
    /**
     * Written through setMemberType, which also reloads iLdapEntry for the new type. The types
     * tested in this class are 0, 1 (groups) and 4.
     */
    private short iMemberType = 0;
    /**
     * The configuration entry for the current member type. It is refreshed on every setMemberType
     * call, and getLdapEntry falls back to a config lookup while it is null.
     */
    private LdapEntry iLdapEntry = null;
    /**
     * The objectClass attribute of the entry, set by the finders. The group member attribute name
     * and the objectClasses that updateAttributes adds are both derived from it.
     */
    private Attribute iObjectClass = null;
    /**
     * Raw LDAP attributes kept by the finders that store them. getGroupMembers and
     * getGroupMembersWithoutCache take the group's member values out of this set, so a finder that
     * fetched the member attributes must run first.
     */
    private Attributes iLdapAttributes = null;
    /**
     * WMM-mapped attributes kept by the finders that take a set of WMM attribute names.
     * getExternalMember and getUserSecurityName read them, and they stay null after the
     * one-argument finders.
     */
    private com.ibm.websphere.wmm.datatype.Attributes iWmmAttributes = null;

   /**
    * <p>Constructor which only requires the LdapFactory parameters.
    *
    * @param  ldapFactory the LdapFactory which has access to the repository specific features
    */
    public LdapBeanImpl(final LdapFactory ldapFactory)
    {
        // The repository UUID is stored first because the empty member identifier created next is
        // built with getRepositoryUUID(). Both the UUID and a non-null identifier are therefore in
        // place before any finder or getter runs.
        super(ldapFactory);

        // Initialize the repository UUID from LdapConfigManager
        setRepositoryUUID(getLdapConfigManager().getRepositoryUUID());

        // Start with an empty member id in this repository
        setMemberId(com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier.Factory.getInstance(
                        null, null, getRepositoryUUID()));
    }

   /**
    * <p>Constructor which only requires the LdapFactory parameters.
    *
    * @param  ldapFactory the LdapFactory which has access to the repository specific features
    * @param  undo        true, if this bean is server in a context of undo method of the plugin
    */
    public LdapBeanImpl(final LdapFactory ldapFactory,
                        final boolean undo)
    {
        // Delegates to the one-argument constructor first, so the UUID and the empty identifier
        // are set before the undo flag is recorded.
        this(ldapFactory);
        iUndo = undo;
    }

    /**
     * Returns the group cache of this repository.
     *
     * @return the group cache of this repository.
     */
    public GroupCache getGroupCache()
    {
        // The cache is fetched from the factory on each call rather than held in a field of the
        // bean.
        return getLdapFactory().getGroupCache();
    }

    /**
     * <p>Assigns the external member to the the group this object implies.
     */
    public void assignMember(final com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier memberId)
        throws WMMException
    {
        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        final String METHODNAME = "void assignMember(ExternalMemberIdentifier memberId)";
        // The trace level checked here is the one every method in this class uses for entry and
        // exit records.
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms (memberId));

        // Do nothing if the memberId is null
        if (memberId == null) {
            // A null identifier is treated as nothing to do: no directory change and no cache
            // invalidation follows.
            if (WMMTrace.isLoggable (2048L))
            {
                final StringBuffer msg = new StringBuffer (80).
                    append ("Member '").
                    append (memberId).
                    append ("' is null, no assign happens to  '").
                    append (getDN()).
                    append ("'.");
                WMMTrace.trace (2048L, CLASSNAME, METHODNAME, msg.toString());
            }

            // Exit if tracing
            if (WMMTrace.isLoggable (4L))
                WMMTrace.exit (4L, CLASSNAME, METHODNAME);
            // Returns before the modify and before any cache is touched, so a null assignment
            // leaves all caches as they were.
            return;
        }

        // Assemble the DN of the member to be assigned.
        String memberDN = memberId.getMemberDN();
        // The member DN decides whether the LDAP DN can be computed directly or needs a directory
        // lookup below.
        String DN = null;
        // The default type is 4. It stays 4 on the direct-translation path, so the member's
        // attribute and group cache entries are still refreshed below. A member looked up with
        // another type, for example 0, skips that refresh.
        short memberType = 4;

        // Find the member in the repository
        if (memberDN == null
                ||
            memberDN.trim().length() <= 0
                ||
            (!getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP()
                &&
            getLdapConfigManager().isTranslateRDN())) {

            // Look the member up by its identifier
            final LdapBean ldapBean = getLdapBean().findByMemberId (memberId);

            // Get the DN of the member to be assigned
            DN = ldapBean.getDN();

            // The memberType is required for cache update
            memberType = ldapBean.getMemberType();
        }
        else {
            // The direct path is taken when the member DN is non-empty and either the RDN
            // attribute types match between WMM and LDAP or RDNs are not translated; the member's
            // type is then not read.
            DN = getLdapRepository().getDN (memberDN);
        }

        // Assemble the new group member attribute
        final String groupMemberAttrName = getLdapConfigManager().getMemberAttribute (getObjectClassAttribute());
        // The member attribute name is chosen from this group's objectClass, so a finder must have
        // loaded the objectClass before this call.
        final Attribute newGroupMemberAttr = new BasicAttribute (groupMemberAttrName);
        // The value written is the member's LDAP DN, not its WMM member DN.
        newGroupMemberAttr.add (DN);
        // BasicAttributes(true) matches attribute IDs without regard to case.
        final Attributes newGroupMemberAttrs = new BasicAttributes (true);
        newGroupMemberAttrs.put (newGroupMemberAttr);

        // Now add the new member to this group
        try
        {
            // ADD_ATTRIBUTE appends the value to the group's existing member values rather than
            // replacing them.
            getLdapConnection().modifyAttributes (getDN(), DirContext.ADD_ATTRIBUTE, newGroupMemberAttrs);
        }
        catch (final AttributeInUseException ex)
        {
            // The server reports a value that is already present as AttributeInUseException. It is
            // only traced, so assigning an existing member succeeds and the caches below are still
            // invalidated.
            if (WMMTrace.isLoggable (2048L))
            {
                final StringBuffer msg = new StringBuffer (80).
                    append ("Member '").
                    append (DN).
                    append ("' is aleady a member of the group: ").
                    append (getDN()).
                    append ("'.");
                // The trace names the member's LDAP DN and the group DN.
                WMMTrace.trace (2048L, CLASSNAME, METHODNAME, msg.toString());
            }
        }
        catch (final NamingException ex)
        {
            // Any other naming failure is rethrown as a system exception before any cache is
            // invalidated.
            throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                WMMMessageHelper.generateMsgParms(ex.toString(true)));
        }

        // Invalidate the cache of the group and cache of the member.
        if (getLdapConfigManager().isCacheGroups())
        {
            //
            // The groupMembers and memberships of a group have changed.
            // They need to be refreshed next time when they are requested
            //
            getGroupCache().requestEntryRefreshMembers (getDN());

            // For these member types also refresh the attributes
            // and the groups of the assigned member.
            //
            if (memberType == 1 ||
                memberType == 4)
            {
                // The member's own cached data is refreshed too, because its group list has
                // changed along with the group's member list.
                getGroupCache().requestEntryRefreshAttributes (DN);
                // Together with the previous line, this makes the next cache read for the member
                // reload both its attributes and its groups.
                getGroupCache().requestEntryRefreshGroups (DN);
            }
        }

        // Purge the cached attributes of the group.
        //
        getLdapConnection().invalidateAttributes (getDN(), null, null);

        // Purge the cached attributes of the member.
        //
        getLdapConnection().invalidateAttributes (DN, null, null);

        // Invalidate the names cache.
        //
        getLdapConnection().invalidateNamesCache();

        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the return parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        if (WMMTrace.isLoggable (4L))
            WMMTrace.exit (4L, CLASSNAME, "void assignMember(ExternalMemberIdentifier memberId)");
    }

    /**
     * <p>Adds or replaces the external members to the group this object implies.
     */
    public void assignMembers(final ExternalMemberIdentifierSet memberIds,
                              final short mode)
        throws WMMException
    {
        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        final String METHODNAME = "void assignMembers(ExternalMemberIdentifierSet memberIds, short mode)";
        // The mode is traced as a Short because the message helper takes objects.
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms (memberIds, new Short (mode)));

        // Do nothing if the memberIds is null
        if (memberIds == null) {
            // A null set returns at once, even in replace mode, so null does not clear a group.
            if (WMMTrace.isLoggable (2048L))
            {
                final StringBuffer msg = new StringBuffer (80).
                    append ("No assign needed for '").
                    append (getDN()).
                    append ("' because memberIds is null.");
                WMMTrace.trace (2048L, CLASSNAME, METHODNAME, msg.toString());
            }

            // Exit if tracing
            if (WMMTrace.isLoggable (4L))
                WMMTrace.exit (4L, CLASSNAME, METHODNAME);
            // Nothing has been modified or invalidated at this point.
            return;
        }

        // Assemble the new group member attribute
        final String groupMemberAttrName = getLdapConfigManager().getMemberAttribute (getObjectClassAttribute());
        // One attribute gathers every member DN so that a single modify request carries all of
        // them.
        final Attribute newGroupMemberAttr = new BasicAttribute (groupMemberAttrName);
        // Each identifier is resolved to an LDAP DN in turn; a lookup failure on any member ends
        // the method before the group is modified.
        final ExternalMemberIdentifierIterator iter =  memberIds.iterator();
        while (iter.hasNext())
        {
            // Get the member and its DN
            final ExternalMemberIdentifier memberId = iter.next();
            // The member DN selects between direct translation and a directory lookup, as in
            // assignMember.
            String memberDN = memberId.getMemberDN();

            // Assemble the DN of the member to be assigned.
            String DN = null;
            // The same default type as in assignMember: 4 unless a lookup reports another type.
            short memberType = 4;

            // Find the member in the repository
            if (memberDN == null
                    ||
                memberDN.trim().length() <= 0
                    ||
                (!getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP()
                    &&
                getLdapConfigManager().isTranslateRDN())) {

                // Look the member up by its identifier
                final LdapBean ldapBean = getLdapBean().findByMemberId (memberId);

                // Get the DN of the member to be assigned
                DN = ldapBean.getDN();

                // The memberType is required for cache update
                memberType = ldapBean.getMemberType();
            }
            else {
                // Direct translation needs no directory read, so its cost does not grow with the
                // directory size.
                DN = getLdapRepository().getDN (memberDN);
            }

            // Add the new member the group
            newGroupMemberAttr.add (DN);

            // Update the group cache
            if (getLdapConfigManager().isCacheGroups()
                    &&
                (memberType == 1 ||
                memberType == 4))
            {
                // The member's cache entries are refreshed before the group write happens; if the
                // write then fails, these refresh requests have already been made.
                getGroupCache().requestEntryRefreshAttributes (DN);
                getGroupCache().requestEntryRefreshGroups (DN);
            }

            // Invalidate the cache of the member.
            //
            getLdapConnection().invalidateAttributes (DN, null, null);
        }

        // Check if anything need to be added to the group
        if (newGroupMemberAttr.size() == 0 && mode != 1)
        {
            // Reached when the set produced no DNs and the mode is not 1. With mode 1 an empty set
            // goes on, because replacing with nothing clears the group.
            if (WMMTrace.isLoggable (2048L))
            {
                final StringBuffer msg = new StringBuffer (80).
                    append ("No assign needed for '").
                    append (getDN()).
                    append ("' because memberIds is empty and mode is append.");
                WMMTrace.trace (2048L, CLASSNAME, METHODNAME, msg.toString());
            }

            // Exit if tracing
            if (WMMTrace.isLoggable (4L))
                WMMTrace.exit (4L, CLASSNAME, METHODNAME);
            // Returns without touching the group or the names cache.
            return;
        }

        // Create the modification set.
        final Attributes newGroupMemberAttrs = new BasicAttributes (true);
        // The same attribute object that collected the DNs is wrapped, so its values are exactly
        // the resolved DNs.
        newGroupMemberAttrs.put (newGroupMemberAttr);

        // Now add the new member to this group.
        // Modify the group with the assembled attributes
        if (mode == 1) {

            // Replacing with no members removes the member attribute;
            // if the schema does not allow that, fall back to a dummy member.
            if (newGroupMemberAttr.size() == 0) {
                // With mode 1 and no values, REMOVE_ATTRIBUTE with an attribute that has no values
                // deletes the whole member attribute from the group.
                try {
                    // A schema that requires at least one member value rejects this with
                    // SchemaViolationException, which is handled just below.
                    getLdapConnection().modifyAttributes (getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
                } catch (final javax.naming.directory.SchemaViolationException ex) {

                    // Get the dummy member
                    final String dummyMemberValue=
                        getLdapConfigManager().getPluginAttribute ("groupMember").getDefaultValue();

                    // Do we know how to create a dummy member
                    if(dummyMemberValue != null) {

                        // Create the attributes
                        final Attributes dummyMemberAttrs = new BasicAttributes (true);
                        // The dummy value is the default value of the groupMember plugin
                        // attribute. It is stored under this group's member attribute name.
                        final Attribute dummyMemberAttr = new BasicAttribute (groupMemberAttrName, dummyMemberValue);
                        dummyMemberAttrs.put (dummyMemberAttr);

                        // Now replace the group with the dummy group member.
                        try {
                            // REPLACE_ATTRIBUTE leaves the dummy as the only member value. When no
                            // default value is configured, the schema violation is dropped, the
                            // group stays unchanged, and the method goes on to the cache
                            // invalidation.
                            getLdapConnection().modifyAttributes (getDN(), DirContext.REPLACE_ATTRIBUTE,
                                                                                          dummyMemberAttrs);
                        } catch (final NamingException exc) {
                            // A failure of the dummy replace is wrapped like any other naming
                            // error.
                            throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                                WMMMessageHelper.generateMsgParms(exc.toString(true)));
                        }
                    }
                } catch (final NamingException ex) {
                    // Covers naming errors other than a schema violation from the remove.
                    throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                        WMMMessageHelper.generateMsgParms(ex.toString(true)));
                }
            }

            // Otherwise replace the group with new items.
            else {
                // A non-empty replacement goes through the repository's replaceAttribute, so the
                // group ends with exactly the new DNs. For example, old members {a,b} and new
                // {b,c} give {b,c}.
                getLdapRepository().replaceAttribute (getDN(), newGroupMemberAttr);
            }
        }
        else {
            try {
                // Append mode: one request adds all collected DNs.
                getLdapConnection().modifyAttributes (getDN(), DirContext.ADD_ATTRIBUTE, newGroupMemberAttrs);
            }
            catch (final AttributeInUseException ex)
            {
                // At least one DN was already a member, so the server rejected the whole batch.
                // The loop below adds the values one at a time so that the new ones still get in.
                if (WMMTrace.isLoggable (2048L))
                {
                    final StringBuffer msg = new StringBuffer (80).
                        append ("Some members aleady blongs to the group: ").
                        append (getDN()).
                        append ("'.");
                    WMMTrace.trace (2048L, CLASSNAME, METHODNAME, msg.toString());
                }
                try {
                    // One attribute object is reused for every single-value request.
                    final Attributes attrs = new BasicAttributes (true);
                    final Attribute attr = new BasicAttribute (groupMemberAttrName);
                    attrs.put (attr);
                    final NamingEnumeration values = newGroupMemberAttr.getAll();
                    while(values.hasMoreElements()) {
                        // The attribute is cleared before each value, so each request carries
                        // exactly one DN.
                        attr.clear();
                        // Takes the next DN from the batch that was rejected.
                        attr.add (values.next());
                        try {
                            // A rejection here concerns only this one DN, so it is traced and the
                            // loop moves on.
                            getLdapConnection().modifyAttributes (getDN(), DirContext.ADD_ATTRIBUTE, attrs);
                        } catch (final AttributeInUseException exc) {
                            // Traces which DN was already present.
                            if (WMMTrace.isLoggable (2048L))
                            {
                                final StringBuffer msg = new StringBuffer (80).
                                    append ("Member '").
                                    append (attr.get()).
                                    append ("' is aleady a member of the group: ").
                                    append (getDN()).
                                    append ("'.");
                                WMMTrace.trace (2048L, CLASSNAME, METHODNAME, msg.toString());
                            }
                        }
                    }
                } catch (final NamingException exc) {
                    // A naming failure while stepping through the values ends the method; values
                    // added before it stay in the group.
                    throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                        WMMMessageHelper.generateMsgParms(exc.toString(true)));
                }
            }
            catch (final NamingException ex)
            {
                // Failures other than already-present values are rethrown.
                throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                    WMMMessageHelper.generateMsgParms(ex.toString(true)));
            }
        }

        // Only the group's own member list is refreshed here; each member's entries were refreshed
        // inside the loop.
        if (getLdapConfigManager().isCacheGroups())
        {
            //
            // The groupMembers and memberships of a group have changed.
            // They need to be refreshed next time when they are requested
            //
            getGroupCache().requestEntryRefreshMembers (getDN());
        }

        // Purge the cached attributes of the group.
        //
        getLdapConnection().invalidateAttributes (getDN(), null, null);

        // Invalidate the names cache.
        //
        getLdapConnection().invalidateNamesCache();

        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the return parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        if (WMMTrace.isLoggable (4L))
            WMMTrace.exit (4L, CLASSNAME, METHODNAME);
    }

    /**
     * <p>Creates an LDAP or non-LDAP entry. The DN should not be <code>null</code>, but
     * might not be syntactically perfect. This method does not touch the cache.
     */
    protected void create (final String DN, final Attributes attributes) throws WMMException {

        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        final String METHODNAME = "void create(String DN, javax.naming.directory.Attributes attributes)";

        // Repository errors are rethrown with the WMM member DN instead of the LDAP DN. A missing
        // parent is reported with the parent of the member DN; for example, a member DN with one
        // parent level reports that parent.
        try {

            // Create the member in the repository
            getLdapRepository().create (DN, attributes);
        }
        catch (final MemberNotFoundException ex)
        {
            // The parent is computed from getMemberDN(), so the member identifier must be set
            // before this method is called.
            throw new MemberNotFoundException ("_ERR_MEMBER_NOT_FOUND", CLASSNAME, METHODNAME,
                                       WMMMessageHelper.generateMsgParms(getLdapRepository().getParentDN (getMemberDN())));
        }
        catch (final MemberAlreadyExistsException ex) {
            // An existing entry is reported with the member DN the caller supplied.
            throw new MemberAlreadyExistsException ("_ERR_MEMBER_ALREADY_EXISTS", CLASSNAME, METHODNAME,
                                                    WMMMessageHelper.generateMsgParms(getMemberDN()));
        }
    }

    /**
     * Creates an LDAP or non-LDAP entry. The DN should not be <code>null</code>, but
     * might not be syntactically perfect.
     */
    public void create (final ExternalMember member)
             throws WMMException {

        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        final String METHODNAME = "void create(ExternalMember member)";
        // Traces the whole member being created.
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(member));

        // A null member is rejected before any state of the bean changes.
        if (member == null) {
            throw new InvalidArgumentException ("_ERR_INVALID_ARGUMENT", CLASSNAME, METHODNAME,
                                        WMMMessageHelper.generateMsgParms("member"));
        }
        // The identifier supplies the member DN, so it must be present.
        if (member.getExternalMemberIdentifier() == null) {
            throw new InvalidArgumentException ("_ERR_INVALID_ARGUMENT", CLASSNAME, METHODNAME,
                                        WMMMessageHelper.generateMsgParms("member"));
        }

        // Validate the mandatory attribute
        String memberDN = member.getExternalMemberIdentifier().getMemberDN();
        // A blank member DN is rejected as a missing mandatory attribute, because the LDAP DN is
        // derived from it.
        if (memberDN == null || memberDN.trim().length() == 0) {
            throw new MissingMandatoryAttributeException (
                "_ERR_MISSING_MANDATORY_ATTRIBUTE", CLASSNAME, METHODNAME,
                WMMMessageHelper.generateMsgParms("memberDN"));
        }

        // Initilize the member ID
        setMemberId(com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier.Factory.getInstance(
                        memberDN, member.getExternalMemberIdentifier().getMemberExtId(), getRepositoryUUID()));

        // Store the memberType into the lightWeightBean
        short memberType = member.getMemberType();
        // setMemberType also loads the LdapEntry for this type. getCreateAttributes and the
        // default objectClass below read that entry, so the type must be set first.
        setMemberType (memberType);

        // Get the attributes to be created
        Attributes attributes = getCreateAttributes (member.getAttributes());

        // Get the LDAP DN of the member
        String DN = getLdapRepository().getDN (getMemberDN());

        // Create the DN of the entry
        if (!getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP (memberType)) {

            // Arrays
            final String[] RDNAttrTypes = getLdapConfigManager().getPluginRDNAttrTypes (memberType);
            // RDNAttributes and RDNAttrValues line up by index with RDNAttrTypes.
            final Attribute[] RDNAttributes = new Attribute[RDNAttrTypes.length];
            // Values are kept as strings for LdapHelper.replaceRDN.
            final String[] RDNAttrValues = new String[RDNAttrTypes.length];

            // Get the attributes
            for (int i = 0; i < RDNAttrTypes.length; i++) {

                // Get the attribute using the LDAP name
                RDNAttributes[i] = attributes.get (RDNAttrTypes[i]);

                // Make sure all mandatory attributes are specified
                if (RDNAttributes[i] == null) {

                    // Get the WMM name of this attribute for a nice error message
                    String wmmRDNAttrName;
                    // The plugin entry of this member type maps the LDAP RDN name back to its WMM
                    // name for the error message.
                    PluginEntry ldapEntry = getLdapConfigManager().getPluginEntry (memberType);
                    // The WMM name is used when the mapping exists.
                    wmmRDNAttrName = ldapEntry.getWmmAttributeName (RDNAttrTypes[i]);
                    // Falls back to the LDAP name when the entry has no WMM name for it.
                    if (wmmRDNAttrName == null) wmmRDNAttrName = RDNAttrTypes[i];

                    // Every LDAP RDN attribute must appear in the create attributes, or the DN
                    // could not be built.
                    throw new MissingMandatoryAttributeException (
                                        "_ERR_MISSING_MANDATORY_ATTRIBUTE", CLASSNAME, METHODNAME,
                                        WMMMessageHelper.generateMsgParms(wmmRDNAttrName));
                }

                // Convert the attribute values into a string
                try {
                    // Only the first value of the RDN attribute is used.
                    final Object RDNAttrValue = RDNAttributes[i].get();
                    // Non-string values are converted with toString.
                    if (RDNAttrValue instanceof String) RDNAttrValues[i] = (String) RDNAttrValue;
                    else RDNAttrValues[i] = RDNAttrValue.toString();
                } catch (final NamingException ex) {
                    // A naming error while reading a value is wrapped.
                    throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                        WMMMessageHelper.generateMsgParms(ex.toString(true)));
                }
            }

            // Update the DN
            DN = LdapHelper.replaceRDN (DN, RDNAttrTypes, RDNAttrValues);

            // Update the member DN if the RDNs are not translated.
            if (!getLdapConfigManager().isTranslateRDN()) {
                // When RDNs are not translated, the member DN is recomputed from the rebuilt LDAP
                // DN, so the identifier matches the entry that is created.
                memberDN = getLdapRepository().getMemberDN (memberType, DN, attributes);
                // Changes the member DN inside the bean's identifier object, which is the one
                // later returned by getMemberId.
                setMemberDN (memberDN);
            }
        }

        // Store the LDAP DN in the LightWeightBean
        setDN (DN);

        // Process the extId
        processExtIdAttribute (attributes);

        // If the objectClass attribute is missing,
        // interject the default objectClass for this type of member
        if (attributes.get ("objectClass") == null) {
            // The default create objectClass of this member type is added only when the caller
            // gave none.
            attributes.put (getLdapEntry().getCreateObjectClass());
        }

        // Remove createTimestamp and modifyTimestamp if in the attributes
        //
        if(attributes.get ("createTimestamp") != null) attributes.remove ("createTimestamp");
        // Both timestamps are operational attributes that LDAP servers maintain themselves, so
        // they are stripped before the entry is created.
        if(attributes.get ("modifyTimestamp") != null) attributes.remove ("modifyTimestamp");


        // Create the member in the repository
        create (getDN(), attributes);

        // Read the extId if it is not set.
        if(getExtId() == null) getMemberId().setMemberExtId (readExtId (getDN()));

        // Refresh the group cache for this member type
        if (getLdapConfigManager().isCacheGroups()  && getMemberType() == 1) {
            // Creating a group triggers a full cache refresh rather than an entry refresh, since
            // no cache entry exists for it yet.
            getGroupCache().requestCacheRefresh();
        }

        // Invalidate the names cache.
        getLdapConnection().invalidateNamesCache();

        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the return parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        if (WMMTrace.isLoggable (4L))
            WMMTrace.exit (4L, CLASSNAME, METHODNAME);
    }

    /**
     * Creates an LDAP or non-LDAP entry. The DN should not be <code>null</code>, but
     * might not be syntactically perfect.
     */
    public void create(final String newDN,
                       final short memberType,
                       final Attributes attributes)
             throws WMMException {

        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        final String METHODNAME = "create(String newDN, short memberType, javax.naming.directory.Attributes attributes)";
        // Traces the DN, type and attributes exactly as given.
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms (newDN, new Short (memberType), attributes));

        // Store the LDAP DN and memberType in the LightWeightBean
        setDN (LdapHelper.formatDN (newDN));
        // Setting the type loads its LdapEntry, which supplies the default objectClass below. This
        // variant neither translates repository exceptions nor touches any cache.
        setMemberType (memberType);

        // If the objectClass attribute is missing,
        // interject the default objectClass for this type of member
        if (attributes.get ("objectClass") == null) {
            // The objectClass is added only when it is missing, as in create(ExternalMember).
            attributes.put (getLdapEntry().getCreateObjectClass());
        }

        // Create the member in the repository
        getLdapRepository().create (getDN(), attributes);

        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the return parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        if (WMMTrace.isLoggable (4L))
            WMMTrace.exit (4L, CLASSNAME, "create(String newDN, short memberType, javax.naming.directory.Attributes attributes)");
    }

    /**
     * Finds the LdapBean for this DN.
     *
     * @param   DN         the member DN to be found
     *
     * @return the {@link LdapBean} object which is initialized at full level.
     */
    public LdapBean findByDN(final String DN)
        throws WMMException
    {
        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        final String METHODNAME = "LdapBean findByDN(String DN)";
        // Traces the LDAP DN being looked up.
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(DN));

        // Find the attributes of this entry
        final String[] attributesToReturn = getLdapRepository().getAttributeNames (getMemberType(),
                StringSet.Factory.getInstance(0),
                true, true, false, false);
        // The attribute list is chosen with the bean's current type before the real type is known,
        // which is type 4 on a new bean. After reading, the type is set from the objectClass.
        Attributes retrievedAttrs = getLdapRepository().getAttributes (DN, attributesToReturn);

        // Update the objectClass
        setObjectClassAttribute(LdapHelper.getObjectClassAttribute(retrievedAttrs));

        // Get the memberType
        final short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
        // The member type comes from the objectClass values just read, which also reloads the
        // LdapEntry.
        setMemberType (memberType);

        // Get the extId
        final String formatDN = LdapHelper.formatDN(DN);
        // The extId is computed from the formatted DN and the attributes read.
        setExtId (getLdapRepository().getExtId(formatDN, retrievedAttrs));

        // Parse out the memberDN
        if (getMemberDN() == null) setMemberDN (getLdapRepository().getMemberDN (memberType, formatDN, retrievedAttrs));

        // Store the DN in the LightWeightBean
        if (getDN() == null) setDN (formatDN);

        ///////////////////////////////////////////////////////////////////////////////////////////
        //                         Log the return parameters
        ///////////////////////////////////////////////////////////////////////////////////////////
        if (WMMTrace.isLoggable (4L))
            WMMTrace.exit (4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(this));

        // Return this
        return this;
    }



    /**
     * Works like findByDN(String) but also keeps the raw LDAP attributes and their WMM mapping for
     * the requested names. getGroupMembers calls it with null names before it builds an
     * ExternalMember.
     */
    public LdapBean findByDN(String DN, StringSet wmmAttributeNames, boolean retrieveMbrAttrs, boolean retrieveMbrshipAttr)
        throws WMMException {
        // Used as the method name in trace records.
        final String METHODNAME = "LdapBean findByDN(String DN, StringSet wmmAttributeNames)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, wmmAttributeNames));

        getLdapConfigManager().getExtIdName();
        //get the attributes to retrieve
        String[] attributesToReturn = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, true, true, retrieveMbrAttrs, retrieveMbrshipAttr);
        //get attributes from member
        Attributes retrievedAttrs = getLdapRepository().getAttributes(DN, attributesToReturn);

        //set object class
        setObjectClassAttribute(LdapHelper.getObjectClassAttribute(retrievedAttrs));
        //set member type
        short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
        // The type is taken from the objectClass, not from what the caller expected.
        setMemberType(memberType);
        //set DN, External ID, and memberDN
        DN = LdapHelper.formatDN(DN);
        // The formatted DN is used for the extId; when extIds are DNs, setExtId upper-cases it.
        setExtId(getLdapRepository().getExtId(DN, retrievedAttrs));
        // A member DN preset by findByMemberId is kept; otherwise it is derived from the type, DN
        // and attributes.
        if (getMemberDN() == null) {
            setMemberDN(getLdapRepository().getMemberDN(memberType, DN, retrievedAttrs));
        }
        // A DN preset by the caller or by the extId shortcut is kept.
        if (getDN() == null) {
            setDN(DN);
        }
        // Stored so that getGroupMembers can later read this entry's member values.
        iLdapAttributes = retrievedAttrs;
        // The WMM attributes are mapped for exactly the requested names, for getExternalMember and
        // getWmmAttributes.
        iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, retrievedAttrs, wmmAttributeNames);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(this));
        return this;
    }


    /**
     * With one-argument calls only the identity fields, type and objectClass are filled; no
     * attributes are stored.
     */
    public LdapBean findByExtId(String extId) throws WMMException {
        final String METHODNAME = "LdapBean findByExtId(String extId)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId));

        //optimization if external ID is DN.  do a findByDN instead
        if (getLdapConfigManager().isExtIdDN()) {
            // Java evaluates this as (member DN set and RDN types equal) or RDNs not translated.
            // In those cases the DN is preset from the member DN, and because findByDN sets the DN
            // only when none is held, the preset value wins over the extId.
            if (getMemberDN() != null && getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()) { 
                setDN(getLdapRepository().getDN(getMemberDN())); //translate it
            }
            // When extIds are DNs, the extId is itself the DN to read.
            return findByDN(extId);            
        } else {
            Attributes attrs = null;
            // The requested names come from the bean's current type with an empty WMM name set.
            String attributesToReturn[] = getLdapRepository().getAttributeNames(getMemberType(), StringSet.Factory.getInstance(), false, true, false, false);
            try {
                // The connection searches by extId; a null result means no entry carries it.
                attrs = getLdapConnection().getAttributesByExtId(extId, attributesToReturn);
                if (attrs == null) {
                    // A missing entry is reported with the extId.
                    throw new MemberNotFoundException("_ERR_EXT_ID_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId));
                }

                //set object class and member type
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                // The DN is read from the returned attributes.
                String DN = LdapHelper.getDNFromAttributes(attrs);
                // A preset DN is kept.
                if (getDN() == null) {                  
                    setDN(DN);
                }
                // Stored unchanged, because extIds are not DNs on this path.
                setExtId(extId);
                // The member DN is derived only when the caller did not preset it.
                if (getMemberDN() == null)                
                  setMemberDN(getLdapRepository().getMemberDN(memberType, getDN(), attrs));
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                return this;
            } catch (NamingException e) {
                // Naming errors from the extId search are wrapped.
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }


    /**
     * The extId lookup again, but it also stores the raw attributes and their WMM mapping for the
     * requested names.
     */
    public LdapBean findByExtId(String extId, StringSet wmmAttributeNames, boolean retrieveMbrAttrs, boolean retrieveMbrshipAttr)
        throws WMMException {
        final String METHODNAME = "LdapBean findByExtId(String extId, StringSet wmmAttributeNames)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId, wmmAttributeNames));

        //optimization if external ID is DN.  do a findByDN instead
        if (getLdapConfigManager().isExtIdDN()) {
            // Same precedence as in the one-argument variant: (member DN set and RDN types equal)
            // or RDNs not translated.
            if (getMemberDN() != null && getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()) { 
                setDN(getLdapRepository().getDN(getMemberDN())); //translate it
            }
            // Passes the attribute flags through so that the DN path fetches the same data.
            return findByDN(extId, wmmAttributeNames, retrieveMbrAttrs, retrieveMbrshipAttr);            
        } else {
            Attributes attrs = null;
            // The flags ask for group member and membership attributes as the caller requests.
            String attributesToReturn[] = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, true, retrieveMbrAttrs, retrieveMbrshipAttr);
            try {
                // A null result means no entry has this extId.
                attrs = getLdapConnection().getAttributesByExtId(extId, attributesToReturn);
                if (attrs == null) {
                    // Reported with the extId.
                    throw new MemberNotFoundException("_ERR_EXT_ID_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId));
                }

                //set object class and member type
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                // The DN is parsed from the attributes returned by the connection.
                String DN = LdapHelper.getDNFromAttributes(attrs);
                if (getDN() == null) {
                    setDN(DN);
                }
                setExtId(extId);
                if (getMemberDN() == null)
                  setMemberDN(getLdapRepository().getMemberDN(memberType, getDN(), attrs));   
                // Kept for later group member reads.
                iLdapAttributes = attrs;
                // Mapped with the DN parsed from the attributes, even when a preset DN is kept in
                // the bean.
                iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttributeNames);
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                return this;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }

    /**
     * Translates the member DN to an LDAP DN and, when that translation is exact, reads the entry
     * by DN; otherwise the connection searches for it by member DN.
     */
    public LdapBean findByMemberDN(String memberDN) throws WMMException {
        final String METHODNAME = "LdapBean findByMemberDN(String memberDN)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN));
        //get DN from Member DN
        String tempDN = getLdapRepository().getDN(memberDN);
        // When RDN types match or RDNs are not translated, the translated DN is the real DN.
        if (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()) {
            // Delegates to the DN lookup, which keeps any preset member DN.
            return findByDN(tempDN);
        } else {
            Attributes attrs = null;
            // An empty WMM name set limits the read to the identity attributes.
            String attributesToReturn[] = getLdapRepository().getAttributeNames(getMemberType(), StringSet.Factory.getInstance(0), true, true, false, false);
            try {
                //search ldap by memberDN
                attrs = getLdapConnection().getAttributesByMemberDN(tempDN, attributesToReturn);
                // A null result means no entry matched the member DN.
                if (attrs == null) {
                    // Reported with the member DN as given.
                    throw new MemberNotFoundException("_ERR_MEMBER_DN_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN));
                }

                //set object class and member type
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                String DN = LdapHelper.getDNFromAttributes(attrs);
                // On this path the DN is overwritten unconditionally, unlike the extId path.
                setDN(DN);
                setExtId(getLdapRepository().getExtId(DN, attrs));
                // The member DN is stored as the caller passed it, not in translated form.
                setMemberDN(memberDN);
                // The raw attributes are kept, but the WMM attributes are not mapped here.
                iLdapAttributes = attrs;
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                return this;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }
    }


    /**
     * The member DN lookup that also maps the requested WMM attributes.
     */
    public LdapBean findByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean retrieveMbrAttrs, boolean retrieveMbrshipAttr)
        throws WMMException {
        final String METHODNAME = "findByMemberDN(String memberDN, StringSet wmmAttributeNames)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN, wmmAttributeNames));

        //get DN from Member DN
        String tempDN = getLdapRepository().getDN(memberDN);
        //If translate is false or the attributes are same for rdn and wmm....
        if (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()) {
            // The exact-translation case goes to the four-argument findByDN.
            return findByDN(tempDN, wmmAttributeNames, retrieveMbrAttrs, retrieveMbrshipAttr);
        } else {
            // The requested names and flags decide which attributes come back.
            String attributesToReturn[] = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, true, true, retrieveMbrAttrs, retrieveMbrshipAttr);
            try {
                //search ldap by memberDN
                Attributes attrs = getLdapConnection().getAttributesByMemberDN(tempDN, attributesToReturn);
                // A null result means the member DN matched no entry.
                if (attrs == null) {
                    throw new MemberNotFoundException("_ERR_MEMBER_DN_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN));
                }

                //set object class and member type
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                setMemberType(memberType);
                String DN = LdapHelper.getDNFromAttributes(attrs);
                // The DN of the matched entry replaces any preset one.
                setDN(DN);
                setExtId(getLdapRepository().getExtId(DN, attrs));
                // Keeps the member DN as passed in.
                setMemberDN(memberDN);
                iLdapAttributes = attrs;
                // Maps the raw attributes for the requested names.
                iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttributeNames);
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                return this;
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

    }

    /**
     * Resolves an identifier by extId when present, else by member DN.
     */
    public LdapBean findByMemberId(ExternalMemberIdentifier memberId) throws WMMException, InvalidArgumentException {
        final String METHODNAME = "LdapBean findByMemberId(ExternalMemberIdentifier memberId)";
        //memberId can be ext ID or member DN
        setMemberId(memberId);
        // setMemberId before the lookup lets the finders see the caller's member DN as already
        // set. Any MemberNotFoundException is rethrown as a generic not-found error naming the
        // whole identifier, so the caller cannot tell which key failed.
        try {
            // The extId wins when both extId and member DN are present.
            if (memberId.getMemberExtId() != null) {
                // The extId path.
                return findByExtId(memberId.getMemberExtId());
            } else if (memberId.getMemberDN() != null) {
                // The member DN path is used only when no extId is given.
                return findByMemberDN(memberId.getMemberDN());                
            } else {
                //user not found
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
            }
        } catch (MemberNotFoundException e) {
            //user not found
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
        }
    }

    /**
     * The same resolution order as the one-argument version, passing the attribute request
     * through.
     */
    public LdapBean findByMemberId(ExternalMemberIdentifier memberId, StringSet wmmAttributeNames, boolean retrieveMbrAttrs, boolean retrieveMbrshipAttr) throws WMMException, InvalidArgumentException {
        final String METHODNAME = "LdapBean findByMemberId(ExternalMemberIdentifier memberId, StringSet wmmAttributeNames)";
        //memberId can be ext ID or member DN
        setMemberId(memberId);
        try {
            // The extId is again preferred.
            if (memberId.getMemberExtId() != null) {
                // The requested names and flags are passed to the extId finder.
                return findByExtId(memberId.getMemberExtId(), wmmAttributeNames, retrieveMbrAttrs, retrieveMbrshipAttr);
            } else if (memberId.getMemberDN() != null) {
                // The member DN finder gets the same request.
                return findByMemberDN(memberId.getMemberDN(), wmmAttributeNames, retrieveMbrAttrs, retrieveMbrshipAttr);                
            } else {
                //user not found
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
            }
        } catch (MemberNotFoundException e) {
            //user not found
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
        }
    }

    /**
     * Loads a group by DN, from the group cache when caching is on, otherwise from the directory
     * with an objectClass check.
     */
    public LdapBean findGroupByDN(String DN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs) throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException {
        final String METHODNAME = "LdapBean findGroupByDN(String DN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN, wmmAttributeNames, new Boolean(returnGroupMemberAttrs)));

        // Filled by one of the two branches.
        Attributes attrs = null;
        // Cache path: the type is not read from the directory.
        if (getLdapConfigManager().isCacheGroups()) {
            // The names are computed with the bean's current type.
            String[] attrNames = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, true, returnGroupMemberAttrs, false);
            //now retrieve the cached group attributes
            attrs = getGroupCache().getGroupAttributes(DN, attrNames, false, true, getMemberDN() == null);

            //no group attributes: the operation is not supported for this member
            if (attrs == null) {
                // A null answer from the cache means the DN is not a cached group. It is reported
                // as an unsupported operation rather than as a missing member.
                throw new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED", "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(METHODNAME, new Short(getMemberType())));
            }
            //set object class, member type (group), external id, DN and member DN
            setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
            // The type is set to groups (1) without reading the objectClass, since the cache held
            // the DN as a group.
            setMemberType((short) 1);
            // The extId comes from the cached attributes.
            setExtId(getLdapRepository().getExtId(DN, attrs));        

            // A preset DN is kept.
            if (getDN() == null) {
                setDN(DN);
            }
            // On the cache path the member DN is parsed from the cached attributes.
            if (getMemberDN() == null)
                setMemberDN(LdapHelper.getMemberDNFromAttributes(attrs));
            // Only the raw attributes are stored on either path; no WMM mapping is made.
            iLdapAttributes = attrs;
        } else {
            getLdapConfigManager().getExtIdName();

            //get attributes to retrieve
            String[] attributesToReturn = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, true, true, returnGroupMemberAttrs, false);
            //get attributes from member 
            attrs = getLdapRepository().getAttributes(DN, attributesToReturn);
            //set objectClass
            setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
            //set member type; only groups are supported here
            short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
            // A non-group entry is rejected before the bean's type changes.
            if (memberType != 1) {
                throw new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED", "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(METHODNAME, new Short(getMemberType())));
            }
            // The type is set only once it is known to be a group.
            setMemberType(memberType);

            // Formatted before it is used for the extId and member DN.
            DN = LdapHelper.formatDN(DN);
            //set external id
            setExtId(getLdapRepository().getExtId(DN, attrs));
            //set member DN.
            if (getMemberDN() == null) {
                // Derives the member DN when it is not preset.
                setMemberDN(getLdapRepository().getMemberDN(memberType, DN, attrs));
            }
            if (getDN() == null) {
                setDN(DN);
            }
            // Kept for getGroupMembers.
            iLdapAttributes = attrs;
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(this));
        return this;
    }


    /**
     * Resolves a group from its member DN, by direct DN when translation is exact, otherwise by a
     * connection search for the group.
     */
    @SuppressWarnings("unchecked")
    public LdapBean findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)
                    throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException {
        // Used as the method name in trace and exceptions.
        final String METHODNAME = "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)";
        if (WMMTrace.isLoggable(4L)) {
            // Traces the arguments before the member DN is translated.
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
            // Assigned inside the try.
            Attributes attrs;

            try {
                // The connection searches for the group by the translated DN.
                attrs = getLdapConnection().getAttributesByGroupMemberDN(memberDN, attrNames);

                // No match means no such group.
                if (attrs == null) {
                    // Reports the translated DN, which replaced the argument at the top of the
                    // method.
                    throw new MemberNotFoundException("_ERR_MEMBER_DN_NOT_FOUND",
                                                      4L,
                                                      "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                      "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                                      WMMMessageHelper.generateMsgParms(memberDN));
                }
                // The objectClass of the match gives its type.
                setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
                // The type is derived rather than assumed to be a group.
                short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
                // Setting the type reloads its LdapEntry.
                setMemberType(memberType);
                // The DN is parsed from the attributes.
                String DN = LdapHelper.getDNFromAttributes(attrs);
                // Overwrites any preset DN.
                setDN(DN);
                // The extId comes from the found entry.
                setExtId(getLdapRepository().getExtId(DN, attrs));
                // Stores the value returned by getDN at the top of the method, not the argument as
                // passed.
                setMemberDN(memberDN);

                // Kept for member reads.
                iLdapAttributes = attrs;
                // Mapped for the requested names.
                iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttributeNames);

                if (WMMTrace.isLoggable(4L)) {
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                  WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
                }
                // The bean itself is returned, filled with this group's state.
                return this;

            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             4L,
                                             "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                             "findGroupByMemberDN(String memberDN, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                             WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
        }

    }

    /**
     * Resolves a group by extId, through findGroupByDN when extIds are DNs, otherwise with a
     * connection search.
     */
    @SuppressWarnings("unchecked")
    public LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)
                    throws MemberNotFoundException, MemberTypeNotSupportedException, WMMException {
        // Used as the method name in trace records.
        final String METHODNAME = "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                           WMMMessageHelper.generateMsgParms(extId, wmmAttributeNames, new Boolean(returnGroupMemberAttrs)));
        }
        // When extIds are DNs the extId is the DN.
        if (getLdapConfigManager().isExtIdDN()) {
            // Here the parentheses are explicit: (member DN set and RDN types equal) or RDNs not
            // translated. In those cases the DN is preset from the member DN.
            if ((getMemberDN() != null && getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP()) || !getLdapConfigManager().isTranslateRDN()) {
                // We can consider the member DN to be the DN
                setDN(getLdapRepository().getDN(getMemberDN()));
            }
            // findGroupByDN keeps a preset DN.
            return findGroupByDN(extId, wmmAttributeNames, returnGroupMemberAttrs);
        }
        /*
         * if we are here, we go the normal way
         */
        String[] attrNames = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, true, returnGroupMemberAttrs, false);
        // Set by the search.
        Attributes attrs = null;
        // Parsed from the result.
        String DN = null;

        try {
            // A group-specific search by extId.
            attrs = getLdapConnection().getAttributesByGroupExtId(extId, attrNames);
            if (attrs == null) {
                // Reported with the extId.
                throw new MemberNotFoundException("_ERR_EXT_ID_NOT_FOUND",
                                                  4L,
                                                  "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                  "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                                  WMMMessageHelper.generateMsgParms(extId));
            }

            // The objectClass of the found entry.
            setObjectClassAttribute(LdapHelper.getObjectClassAttribute(attrs));
            // The type is computed here but stored only after the member DN is set.
            short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
            // The DN comes from the search result.
            DN = LdapHelper.getDNFromAttributes(attrs);
            // Only a DN set here is formatted; a preset DN is kept as is.
            if (getDN() == null) {
                setDN(LdapHelper.formatDN(DN));
            }
            // extIds are not DNs on this path, so the value is stored unchanged.
            setExtId(extId);
            if (getMemberDN() == null) {
                // Member DN is not set by the calling method.
                String memberDN = LdapHelper.getMemberDNFromAttributes(attrs);
                // Falls back to deriving the member DN when the attributes carry none.
                if (memberDN == null) {
                    memberDN = getLdapRepository().getMemberDN(memberType, getDN(), attrs);
                }
                // Stored in the caller's identifier object.
                setMemberDN(memberDN);
            }
            // The type is stored last; it also reloads the LdapEntry.
            setMemberType(memberType);

            // Kept for member reads.
            iLdapAttributes = attrs;
            // Mapped for the requested names.
            iWmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttributeNames);

            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                              WMMMessageHelper.generateMsgParms(DN, new Short(memberType)));
            }
            // Returns the filled bean.
            return this;
        } catch (NamingException e) {
            // Wraps naming errors from the search.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         4L,
                                         "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                         "LdapBean findGroupByExtId(String extId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)",
                                         WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
    }

    /**
     * The group version of findByMemberId: the extId first, then the member DN.
     */
    @SuppressWarnings("unchecked")
    public LdapBean findGroupByMemberId(ExternalMemberIdentifier memberId, StringSet wmmAttributeNames, boolean returnGroupMemberAttrs)
                    throws MemberNotFoundException,
                    MemberTypeNotSupportedException,
                    WMMException {
        // Used in the not-found messages.
        final String METHODNAME = "findGroupByMemberId(ExternalMemberIdentifier memberId, boolean returnGroupMemberAttrs)";

        // Stores the caller's identifier so that the finders keep its member DN.
        setMemberId(memberId);

        // A not-found error from either finder is replaced by one naming the whole identifier.
        try {
            // The extId is preferred.
            if (memberId.getMemberExtId() != null) {
                // The extId path.
                return findGroupByExtId(memberId.getMemberExtId(), wmmAttributeNames, returnGroupMemberAttrs);
            } else if (memberId.getMemberDN() != null) {
                // The member DN path.
                return findGroupByMemberDN(memberId.getMemberDN(), wmmAttributeNames, returnGroupMemberAttrs);
            } else
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  4L,
                                                  "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                  "findGroupByMemberId(ExternalMemberIdentifier memberId, boolean returnGroupMemberAttrs)",
                                                  WMMMessageHelper.generateMsgParms(memberId));

        } catch (MemberNotFoundException e) {
            // The message names the identifier, not the key that failed.
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                              4L,
                                              "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                              "findGroupByMemberId(ExternalMemberIdentifier memberId, boolean returnGroupMemberAttrs)",
                                              WMMMessageHelper.generateMsgParms(memberId));
        }
    }

    /**
     * Reads fresh attributes for the requested WMM names on each call; it does not use the stored
     * iWmmAttributes.
     */
    @Override 
    public ExternalMember get(StringSet wmmAttributeNames) throws WMMException {
        // Used as the method name in trace records.
        final String METHODNAME = "ExternalMember get(StringSet wmmAttributeNames)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(wmmAttributeNames));
        }

        // The member is created with the bean's current type.
        ExternalMember member = ExternalMember.Factory.getInstance(getMemberType());
        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes;
        String[] returnedAttributes = null;

        // All four flags are false for this read.
        returnedAttributes = getLdapRepository().getAttributeNames(getMemberType(), wmmAttributeNames, false, false, false, false);

        // Reads the entry at the bean's DN.
        Attributes attributes = getLdapRepository().getAttributes(getDN(), returnedAttributes);
        // Maps only the requested names.
        wmmAttributes = getLdapRepository().getWmmAttributes(getDN(), getMemberType(), attributes, wmmAttributeNames);
        member.setAttributes(wmmAttributes);

        // Set the external member identifier
        member.setExternalMemberIdentifier(getMemberId());

        // The parent is derived from the member DN; its identifier carries no extId.
        String parentMemberDN = getLdapRepository().getParentMemberDN(getMemberId().getMemberDN());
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
        // Stays null until a finder that takes WMM attribute names has run.
        return iWmmAttributes;
    }

    @Override 
    public Attributes getLdapAttributes() {
        // Stays null until a finder that stores raw attributes has run.
        return iLdapAttributes;
    }

    /**
     * Builds the member from stored state; the directory is not read for the attributes.
     */
    @Override 
    public ExternalMember getExternalMember() throws WMMException {
        // Used as the method name in trace records.
        final String METHODNAME = "ExternalMember getExternalMember()";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        }

        // Uses the bean's type.
        ExternalMember member = ExternalMember.Factory.getInstance(getMemberType());
        // May set null attributes when no mapping was stored.
        member.setAttributes(getWmmAttributes());

        // Set the external member identifier
        member.setExternalMemberIdentifier(getMemberId());

        // The parent is built from the member DN as in get.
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
        // Filters the stored WMM attributes down to the requested names.
        final String METHODNAME = "ExternalMember getExternalMember(StringSet wmmAttributes)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(wmmAttributes));
        }

        ExternalMember member = ExternalMember.Factory.getInstance(getMemberType());
        com.ibm.websphere.wmm.datatype.Attributes requestedAttributes = null;

        // Null names return every stored attribute.
        if (wmmAttributes != null) {
            requestedAttributes = com.ibm.websphere.wmm.datatype.Attributes.Factory.getInstance();

            StringIterator iter = wmmAttributes.iterator();
            while (iter.hasNext()) {
                String wmmAttrName = iter.next();
                // iWmmAttributes must have been filled by a finder before this call.
                com.ibm.websphere.wmm.datatype.Attribute attr = iWmmAttributes.getAttribute(wmmAttrName);

                // Names without a stored attribute are skipped.
                if (attr != null) {
                    requestedAttributes.addAttribute(iWmmAttributes.getAttribute(wmmAttrName));
                }

                // Adding repositorySpecificIdentifier attribute if it is part of wmmAttributes
                if (wmmAttributes.contains("repositorySpecificIdentifier")) {
                    // When repositorySpecificIdentifier is among the requested names, an attribute
                    // of that name holding the LDAP DN is added to the result.
                    com.ibm.websphere.wmm.datatype.Attribute nativeID = com.ibm.ws.wmm.datatype.impl.AttributeFactory.getInstance("repositorySpecificIdentifier", iDN);
                    // Added to the filtered attributes.
                    requestedAttributes.addAttribute(nativeID);
                }
            }
        } else {
            // The stored object itself is handed out, not a copy.
            requestedAttributes = iWmmAttributes;
        }

        member.setAttributes(requestedAttributes);

        // Set the external member identifier
        member.setExternalMemberIdentifier(getMemberId());
        // The parent identifier is built from the member DN, without an extId.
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

    /**
     * Reads the given LDAP attribute names directly and maps everything that comes back.
     */
    @Override 
    public ExternalMember get(String[] ldapAttributeNames) throws WMMException {
        // Used as the method name in trace records.
        final String METHODNAME = "ExternalMember get(String[] ldapAttributeNames)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(WMMTraceHelper.printObjectArray(ldapAttributeNames)));
        }

        // Uses the bean's type.
        ExternalMember member = ExternalMember.Factory.getInstance(getMemberType());
        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes;

        // The names are LDAP names, with no WMM mapping step.
        Attributes attributes = getLdapRepository().getAttributes(getDN(), ldapAttributeNames);
        // A null WMM name set maps whatever the read returned.
        wmmAttributes = getLdapRepository().getWmmAttributes(getDN(), getMemberType(), attributes, null);
        member.setAttributes(wmmAttributes);

        // Set the external member identifier
        member.setExternalMemberIdentifier(getMemberId());

        // Parent built from the member DN.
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
        // Lists the DNs below this entry: children only, or the whole subtree for scope 1.
        final String METHODNAME = "StringSet getAllDescendants(short scope)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(new Short(scope)));
        }
        // One level is the default for any scope other than 1.
        int searchScope = SearchControls.ONELEVEL_SCOPE;
        // Scope 1 widens the search to the whole subtree.
        if (scope == 1)
            searchScope = SearchControls.SUBTREE_SCOPE;
        StringSet descendants = StringSet.Factory.getInstance();
        // An empty array returns entries without attributes; only their names are needed.
        String[] attributesToReturn = new String[] {};
        try {
            // objectClass=* matches any entry. A NullPointerException while reading one result
            // skips that result; one from the search itself ends collection and returns what was
            // gathered.
            NamingEnumeration nenu = getLdapRepository().search(getDN(), searchScope, "objectClass=*", attributesToReturn);
            // loop through the entries
            while (nenu.hasMoreElements()) {
                // extract the DN out of the next entry and add to list
                try {
                    // Each result is a SearchResult holding a name relative to the base.
                    SearchResult thisEntry = (SearchResult) nenu.nextElement();
                    // Null elements are skipped.
                    if (thisEntry == null)
                        continue;
                    String entryName = thisEntry.getName();
                    // An empty name denotes the base entry itself, which is not a descendant.
                    if (entryName != null && entryName.trim().length() == 0)
                        continue;
                    // Joins the relative name with the base to give the full DN.
                    String DN = LdapHelper.prepareDN(entryName, getDN());
                    // Blank DNs are dropped; the others are stored in formatted form.
                    if (DN != null && DN.trim().length() > 0)
                        descendants.add(LdapHelper.formatDN(DN));
                } catch (NullPointerException e) {
                    // continue through the loop
                }
            }
        } catch (NullPointerException e) {
            // return what has been collected so far
        }
        // Traces the collected DNs.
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
        // Used as the method name in trace records.
        final String METHODNAME = "ExternalMemberIdentifierList getAncestorIdentifiers(short scope, short returnedIdType)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(new Short(scope), new Short(returnedIdType)));
        }
        // Stays null when there is no ancestor.
        ExternalMemberIdentifierList ancestors = null;
        // The returnedIdType value is not used.
        List ancestorDNs = null;
        // Scope 1 asks for every ancestor; any other scope asks for the parent only.
        if (scope == 1) {
            // Obtains the ancestor chain from the repository.
            ancestorDNs = getLdapRepository().getAncestorDNs(getDN());
            // A null chain returns null, not an empty list.
            if (ancestorDNs == null) // could be the root DN
                return null;
            // Sized to the number of ancestors.
            ancestors = ExternalMemberIdentifierList.Factory.getInstance(ancestorDNs.size());
        } else {
            // The one-level case asks only for the parent.
            String parentDN = getLdapRepository().getParentDN(getDN());
            // An entry with no parent yields null.
            if (parentDN == null)
                return null;
            // Wraps the parent so that the same loop serves both cases.
            ancestorDNs = new ArrayList(1);
            ancestorDNs.add(parentDN);
            // Holds a single identifier.
            ancestors = ExternalMemberIdentifierList.Factory.getInstance(1);
        }

        // For every ancestor DN look up the entry and add its member identifier
        for (int i = 0; i < ancestorDNs.size(); i++) {
            // Each ancestor costs one directory read through a bean from getLdapBean.
            String DN = (String) ancestorDNs.get(i);
            ExternalMemberIdentifierFactory.getInstance(null, null, getRepositoryUUID());
            // findByDN fills the type, extId and member DN of that ancestor.
            LdapBean ldapBean = getLdapBean().findByDN(DN);
            // Collected in the order the DNs were listed.
            ancestors.add(ldapBean.getMemberId());
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(ancestors));
        }
        return ancestors;
    }



    /**
     * Converts WMM attributes into LDAP create attributes, applies defaults, and checks required
     * names. It returns null for null input.
     */
    protected Attributes getCreateAttributes(com.ibm.websphere.wmm.datatype.Attributes wmmAttributes) throws
                    WMMException {
        // Used as the method name in trace and exceptions.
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
        // These sets are copies, so the removals below do not change the LdapEntry's own
        // collections. A name stays in a set until a supplied value or a default satisfies it.
        Set defaultAttrNames = new HashSet(getLdapEntry().getWmmAttributesWithDefaultValue());
        // Names whose value is copied from another attribute.
        Set defaultAttrAttrNames = new HashSet(getLdapEntry().getWmmAttributesWithDefaultAttribute());

        // process wmm attributes passed in
        StringSet wmmAttrNames = wmmAttributes.getAttributeNames();
        // Iterates the supplied WMM names.
        StringIterator iter = wmmAttrNames.iterator();

        while (iter.hasNext()) {
            // The supplied WMM name.
            String wmmAttrName = iter.next();
            com.ibm.websphere.wmm.datatype.Attribute wmmAttribute =
                wmmAttributes.getAttribute(wmmAttrName);
            // Mapped to its LDAP name.
            String attrName =
                getLdapConfigManager().getPluginAttributeName(wmmAttrName);

            // check if attribute is supported
            if (!getLdapEntry().isPluginAttributeSupported(attrName)) {
                // An attribute this member type does not support rejects the whole create.
                throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED",
                                                       "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                       METHODNAME,
                                                       WMMMessageHelper.generateMsgParms(wmmAttrName));

            }

            // The plugin attribute gives multi-valued status and value conversion.
            PluginAttribute pluginAttr =
                getLdapConfigManager().getPluginAttribute(wmmAttrName);
            // Built under the LDAP name.
            Attribute attribute = new BasicAttribute(attrName);

            // Multi-valued attributes take every value; single-valued ones take one value.
            if (pluginAttr.isMultiValued()) {
                List values = wmmAttribute.getValues();
                // A null list skips the attribute, so a required one stays missing.
                if (values == null) { continue; }

                // Each value is converted by the repository.
                for (int i = 0; i < values.size(); i++) {
                    attribute.add(getLdapRepository().getLdapValue(pluginAttr,
                                                                   values.get(i)));
                }
            } else {
                // A null single value skips the attribute.
                if (wmmAttribute.getValue() == null) { continue; }

                // The single value is converted.
                attribute.add(getLdapRepository().getLdapValue(pluginAttr,
                                                               wmmAttribute.getValue()));
            }

            // ignoreEmptyAttribute returns false in this class, so every built attribute is kept
            // unless a subclass overrides it.
            if (!ignoreEmptyAttribute(attribute)) {
                // Replaces any earlier attribute with the same LDAP name.
                attributes.put(attribute);

                // remove the ones specified in requiredWmmAttrNames
                requiredWmmAttrNames.remove(wmmAttrName);
                // A supplied value beats a configured default.
                defaultAttrNames.remove(wmmAttrName);
                // It also beats a default copied from another attribute.
                defaultAttrAttrNames.remove(wmmAttrName);
            }
        }

        // get the default values first.
        if (defaultAttrNames.size() > 0) {
            // Literal defaults are applied before copied defaults.
            Iterator iterDefault = defaultAttrNames.iterator();

            while (iterDefault.hasNext()) {
                // A WMM name still lacking a value.
                String defaultAttrName = (String)iterDefault.next();
                PluginAttribute defaultAttr =
                    getLdapConfigManager().getPluginAttribute(defaultAttrName);
                // Its configured default value.
                String defaultAttrValue = defaultAttr.getDefaultValue();

                // Names without a default value are left for the next step.
                if (defaultAttrValue != null) {
                    // Built under the plugin attribute's LDAP name with the converted default.
                    Attribute defaultLdapAttr =
                        new BasicAttribute(defaultAttr.getPluginAttributeName(),
                                           getLdapRepository().getLdapValue(defaultAttr,
                                                                            defaultAttrValue));
                    // Added to the create attributes.
                    attributes.put(defaultLdapAttr);
                    // remove the ones which are not missing from
                    // requiredwmmAttrNames
                    requiredWmmAttrNames.remove(defaultAttrName);
                    // A literal default takes precedence: a name in both sets, with default value
                    // v and default attribute Y, gets v, and Y is not copied.
                    defaultAttrAttrNames.remove(defaultAttrName);
                }
            }
        }

        // Then get the default attributes.
        if (defaultAttrAttrNames.size() > 0) {
            // Copies values from another attribute already present.
            Iterator iterDefault = defaultAttrAttrNames.iterator();

            while (iterDefault.hasNext()) {
                // A WMM name still lacking a value.
                String attrName = (String)iterDefault.next();
                PluginAttribute pluginAttr =
                    getLdapConfigManager().getPluginAttribute(attrName);
                // The LDAP name of the attribute to copy from.
                String defaultAttrName = pluginAttr.getDefaultAttribute();

                // Names with no source attribute are skipped.
                if (defaultAttrName != null) {
                    // Looked up among the attributes built so far; the lookup ignores case.
                    Attribute defaultAttr = attributes.get(defaultAttrName);
                    if (defaultAttr != null) {
                        // The target attribute under its own LDAP name.
                        Attribute thisAttr =
                            new BasicAttribute(pluginAttr.getPluginAttributeName());

                        try {
                            // Every value of the source is copied.
                            for (int i = 0; i < defaultAttr.size(); i++) {
                                // Values are copied by position.
                                thisAttr.add(defaultAttr.get(i));
                            }

                            // Added only after every value was copied.
                            attributes.put(thisAttr);
                            // remove the ones which are not missing from
                            // requiredwmmAttrNames
                            requiredWmmAttrNames.remove(attrName);

                        } catch (NamingException e) {
                            // A read failure is only traced, and the name stays required.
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
            // Any required name left unmet fails the create, and the message lists them. For
            // example, required {a,b} with a supplied and b having a default leaves nothing, so
            // the create proceeds.
            throw new MissingMandatoryAttributeException("_ERR_ATTRIBUTE_NOT_DEFINED",
                                                         "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                         METHODNAME,
                                                         WMMMessageHelper.generateMsgParms(requiredWmmAttrNames));
        }

        // The trace prints the converted attributes.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(getLdapRepository().printAttributes(attributes)));
        }

        // May be empty but is never null on this path.
        return attributes;
    }

    // getDescendantIDs
    public ExternalMemberIdentifierSet getDescendantIdentifiers(short scope,
                                                                short returnedIdType,
                                                                short[] returnedMemberTypes) throws
                    WMMException {
        // Used as the method name in trace records.
        final String METHODNAME = "ExternalMemberIdentifierSet getDescendantIdentifiers(short scope, short returnedIdType, short[] returnedMemberTypes)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(new Short(scope),
                                                             new Short(returnedIdType),
                                                             WMMTraceHelper.printShortArray(returnedMemberTypes)));
        }

        // The factory for the result set.
        ExternalMemberIdentifierSetFactory memberIdSetFactory =
            ExternalMemberIdentifierSet.Factory;

        // Returned empty when no filter can be built.
        ExternalMemberIdentifierSet descendants =
            memberIdSetFactory.getInstance();
        // one level search unless scope 1 asks for the whole subtree
        int searchScope = 1;

        // Scope 1 asks for the subtree.
        if (scope == 1) {
            // 2 is the JNDI subtree scope, 1 the one-level scope.
            searchScope = 2;
        }

        // check for filter
        String filter = null;
        // No type list means every configured member type.
        if (returnedMemberTypes == null) {
            // The configured filter for all member types.
            filter = getLdapConfigManager().getAllMemberTypesFilter();
        } else {
            // An objectClass filter for the listed types.
            filter =
                getLdapRepository().getObjectClassFilter(returnedMemberTypes);
        }

        // A null filter yields an empty result without searching.
        if (filter == null) { return descendants; }

        // get the attributes to return for this member type.
        LdapRepository ldapRepository = getLdapRepository();
        // The attribute names use the bean's own type, not those of the descendants.
        short memberType = getMemberType();
        // An empty WMM name set limits the read.
        StringSetFactory stringSetFactory = StringSet.Factory;
        // The identity attributes.
        String[] attributesToReturn =
            ldapRepository.getAttributeNames(memberType,
                                             stringSetFactory.getInstance(0),
                                             true, true, false, false);

        String extIdAttr = getLdapConfigManager().getExtIdName();

        // Assigned by the search.
        NamingEnumeration nenu = null;

        try {
            // Searches from this entry with the chosen scope.
            nenu = getLdapRepository().search(getDN(), searchScope, filter,
                                              attributesToReturn);
            // NullPointerExceptions are swallowed per entry and for the whole loop.
            while (nenu.hasMoreElements()) {
                try {
                    // Each result.
                    SearchResult thisEntry = (SearchResult)nenu.nextElement();

                    // Null entries are skipped.
                    if (thisEntry == null) { continue; }
                    // DN
                    String entryName = thisEntry.getName();
                    // An empty name is the base itself.
                    if (entryName != null && entryName.trim().length() == 0) {
                        // The base itself is not a descendant.
                        continue;
                    }
                    // The full DN of the descendant.
                    String DN = LdapHelper.prepareDN(entryName, getDN());
                    // The attributes returned with it.
                    Attributes attrs = thisEntry.getAttributes();
                    // ExternalId
                    String extId =
                        getLdapRepository().getExtId(DN, attrs);
                    // MemberDN
                    short memberType1 =
                        getLdapRepository().getMemberTypeFromObjectClass(attrs.get("objectClass"));

                    // Each descendant gets an identifier with member DN, extId and this
                    // repository's UUID.
                    ExternalMemberIdentifierFactory memberIdFactory =
                        ExternalMemberIdentifier.Factory;

                    // The member DN is derived with the descendant's own type.
                    ExternalMemberIdentifier memberId =
                        memberIdFactory.getInstance(getLdapRepository().getMemberDN(memberType1,
                                                                                    DN,
                                                                                    attrs),
                                                                                    extId,
                                                                                    getRepositoryUUID());

                    // Added to the result.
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

    /**
     * Null until a finder or create sets it.
     */
    public String getDN() {
        return iDN;
    }

    /**
     * Reads through the identifier, which the constructor makes non-null.
     */
    public String getExtId() {
        return iMemberId.getMemberExtId();
    }

    // setExtID
    public void setExtId(String extId) {
        // A null identifier is replaced by an empty one, so setting an extId cannot lose it.
        if (getMemberId() == null) {
            ExternalMemberIdentifierFactory memberIdFactory =
                ExternalMemberIdentifier.Factory;
            setMemberId(memberIdFactory.getInstance(null, null,
                                                    getRepositoryUUID()));
        }

        // check if the ExternalIdName is DN
        if (getLdapConfigManager().isExtIdDN()) {
            // When extIds are DNs they are held upper-cased, matching readExtId, which upper-cases
            // the DN the same way.
            extId = extId.toUpperCase();
        }

        // Written into the bean's identifier object.
        getMemberId().setMemberExtId(extId);
    }

    // getGroupIDs
    public ExternalMemberIdentifierSet getGroupIdentifiers(ExternalMemberIdentifier baseId,
                                                           GroupScope scope,
                                                           short returnedIdType) throws
                    WMMException {
        // Used as the method name in trace and exceptions.
        final String METHODNAME = "ExternalMemberIdentifierSet getGroupIdentifiers(ExternalMemberIdentifier baseId, GroupScope scope, short returnedIdType)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(baseId, scope,
                                                             new Short(returnedIdType)));
        }

        // Both scopes are 0 when no GroupScope is given.
        short hierarchyScope = 0;
        // A membership scope of 1 means nested below; 0 means direct only.
        short membershipScope = 0;

        // get group identifiers for this member.
        if (scope != null) {
            // Limits groups by their position in the tree.
            hierarchyScope = scope.getMembershipHierarchyScope();
            // Chooses direct or nested membership.
            membershipScope = scope.getGroupMembershipScope();
        }

        // The base member DN, if any.
        String baseMemberDN = null;
        // Set only when the base is looked up.
        String baseDN = null;
        // No base means no hierarchy filtering.
        if (baseId != null) {
            baseMemberDN = baseId.getMemberDN();
            // Evaluated as: no member DN, or (direct scope and RDNs translated). In those cases
            // the base is looked up to get both its member DN and its real DN.
            if (baseMemberDN == null || (membershipScope == 0) && getLdapConfigManager().isTranslateRDN()) {
                // search the repository to get memberDN and DN for the
                // baseId.
                LdapBean ldapBean = getLdapBean().findByMemberId(baseId);
                // The base's member DN.
                baseMemberDN = ldapBean.getMemberDN();
                // Used later as the only search base in direct scope.
                baseDN = ldapBean.getDN();
            }
        }

        // Assigned by one of the branches below.
        ExternalMemberIdentifierSet groupIds = null;
        // Cache path.
        if (getLdapConfigManager().isCacheGroups()) {

            // Membership scope 1 asks the cache for nested groups.
            boolean nested = (membershipScope == 1);
            // The cache returns every group of this member.
            ExternalMemberIdentifierSet allGrpIds =
                getGroupCache().getGroupIdentifiersForMember(getDN(),
                                                             nested);

            // With a base, the groups outside it are filtered out.
            if (baseMemberDN != null) {
                ExternalMemberIdentifierSetFactory memberIdSetFactory =
                    ExternalMemberIdentifierSet.Factory;

                // Sized to the unfiltered count.
                groupIds =
                        memberIdSetFactory.getInstance(allGrpIds.size());
                // Walks the cached groups.
                ExternalMemberIdentifierIterator iter = allGrpIds.iterator();

                while (iter.hasNext()) {
                    ExternalMemberIdentifier groupId =
                        iter.next();
                    // Each group's member DN is tested against the base.
                    String memberDN = groupId.getMemberDN();

                    // The repository decides what "under the base" means for this hierarchy scope.
                    if (getLdapRepository().isMemberUnderBase(hierarchyScope,
                                                              memberDN,
                                                              baseMemberDN)) {
                        // A group under the base is kept.
                        groupIds.add(groupId);
                    }
                }
            } else {
                // With no base the cache's set is returned as is.
                groupIds = allGrpIds;
            }
        } else {

            // Without a membership attribute, groups are found by searching for group entries
            // whose member attribute holds this member's DN.
            if (getLdapConfigManager().getMembershipAttribute() == null) {
                // use search.
                ExternalMemberIdentifierSetFactory memberIdSetFactory =
                    ExternalMemberIdentifierSet.Factory;

                // Collects the matches.
                groupIds =
                        memberIdSetFactory.getInstance();
                // Matches groups listing this DN.
                String filter =
                    getLdapRepository().getGroupMemberFilter(getDN());

                // Local references.
                LdapRepository ldapRepository = getLdapRepository();
                short memberType = getMemberType();
                StringSetFactory stringSetFactory = StringSet.Factory;
                // Names from the bean's own type with an empty WMM set.
                String[] attributesToReturn =
                    ldapRepository.getAttributeNames(memberType,
                                                     stringSetFactory.getInstance(0),
                                                     true, false, false, false);

                String extIdAttr =
                    getLdapConfigManager().getExtIdName();

                // append all search bases. There can be duplicated group.

                String[] searchBases = null;

                // Nested scope searches every group search base.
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
                            // The looked-up base DN is the only base.
                            searchBases = new String[1];
                            // A direct search restricted to the base.
                            searchBases[0] = baseDN;
                        } else {
                            // Without RDN translation the base DN follows from its member DN.
                            if (!getLdapConfigManager().isTranslateRDN()) {
                                searchBases = new String[1];
                                // Translated directly.
                                searchBases[0] =
                                        getLdapRepository().getDN(baseMemberDN);
                            }
                        }
                    }

                    // search all configured search bases
                    if (searchBases == null) {
                        // Falls back to every configured group search base.
                        searchBases =
                                getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
                    }
                }

                // traverse this set of groups to detect nested group.
                StringSetFactory groupDNsFactory = StringSet.Factory;
                // Groups found here, expanded later for nesting.
                StringSet groupDNs = groupDNsFactory.getInstance();

                // DNs of the groups already found.
                StringSetFactory groupMembershipDNsFactory = StringSet.Factory;
                // The visited set, shared with getNestedGroupIds so each group is searched for
                // once.
                StringSet groupMembershipDNs =
                    groupMembershipDNsFactory.getInstance();
                try {

                    // The number of bases.
                    int n = searchBases.length;
                    String searchBase = null;

                    // Each base is searched in turn.
                    for (int i = 0; i < n; i++) {
                        searchBase = searchBases[i];
                        NamingEnumeration nenu = null;
                        try {
                            // Subtree search under this base.
                            nenu =
                                    getLdapRepository().search(searchBase, 2,
                                                               filter,
                                                               attributesToReturn);

                            String entryName;
                            Attributes attributes;
                            String memberDN;

                            // NullPointerExceptions are swallowed per entry and per base.
                            while (nenu.hasMoreElements()) {
                                try {
                                    // Each group entry found.
                                    SearchResult thisEntry =
                                        (SearchResult)nenu.nextElement();
                                    // Null entries are skipped.
                                    if (thisEntry == null) { continue; }
                                    // DN
                                    entryName = thisEntry.getName();
                                    // An empty name is the base itself.
                                    if (entryName != null &&
                                        entryName.trim().length() == 0) {
                                        // Skipped.
                                        continue;
                                    }
                                    // The full group DN.
                                    String DN =
                                        LdapHelper.prepareDN(entryName,
                                                             searchBase);
                                    // Its attributes.
                                    attributes = thisEntry.getAttributes();

                                    // MemberDN
                                    memberDN =
                                            getLdapRepository().getMemberDN((short) 1,DN,attributes);

                                    // In direct scope the search base already limits the result,
                                    // so no base test is made.
                                    if ((membershipScope == 0) ||
                                        getLdapRepository().isMemberUnderBase(hierarchyScope,
                                                                              memberDN,
                                                                              baseMemberDN)) {
                                        // The group's extId.
                                        String extId =
                                            getLdapRepository().getExtId(DN,
                                                                         attributes);

                                        ExternalMemberIdentifierFactory memberIdFactory =
                                            ExternalMemberIdentifier.Factory;

                                        // With this repository's UUID.
                                        ExternalMemberIdentifier memberId =
                                            memberIdFactory.getInstance(memberDN,
                                                                        extId,
                                                                        getRepositoryUUID());

                                        // Added to the result.
                                        groupIds.add(memberId);
                                    }

                                    // Recorded even when the group is outside the base, so nested
                                    // expansion still walks through it.
                                    groupDNs.add(DN);
                                    // Marked visited.
                                    groupMembershipDNs.add(DN);
                                } catch (NullPointerException e) {}
                            }
                        } catch (NullPointerException e) {}
                    }

                    // Traces the groups found.
                    if (WMMTrace.isLoggable(2048L)) {
                        WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                       METHODNAME, new StringBuffer("Groups found: ").append(groupDNs).toString());
                    }

                    // Stays null when dynamic groups are off; getNestedGroupIds reads it only when
                    // they are on.
                    Map dynaGrpMap = null;
                    Map dynaGrpLdapURLsMap = null;

                    // Dynamic groups are checked with their URL queries.
                    if (getLdapConfigManager().isDynamicGroupSupported()) {
                        // Reads every dynamic group with the same attribute names.
                        dynaGrpMap =
                                getLdapRepository().getAllDynamicGroups(attributesToReturn);
                        // dynaGrpLdapURLsMap stores the parsed LdapURLs for all
                        // the dynamic groups in the specified range.
                        Set dynaGrpDNs = dynaGrpMap.keySet();
                        // Sized to the number of dynamic groups.
                        dynaGrpLdapURLsMap =
                                new HashMap(dynaGrpMap.size());

                        // check every configured dynamic member attribute.
                        Iterator iter = dynaGrpDNs.iterator();
                        // Each dynamic group.
                        while (iter.hasNext()) {
                            String dynaGrpDN = (String)iter.next();
                            // Its attributes.
                            Attributes dynaGrpAttrs = (Attributes)dynaGrpMap.get(dynaGrpDN);
                            // Every configured dynamic member attribute is checked.
                            String[] dynaAttrs =
                                getLdapConfigManager().getDynamicMemberAttributes();
                            // For each configured attribute.
                            for (int i = 0; i < dynaAttrs.length; i++) {
                                // Present only when the group defines it.
                                Attribute dynaGrpAttr =
                                    dynaGrpAttrs.get(dynaAttrs[i]);

                                // Groups lacking this attribute are skipped.
                                if (dynaGrpAttr != null) {
                                    // Parsed member URLs.
                                    LdapURL[] ldapURLs =
                                        getLdapRepository().getLdapURLs(dynaGrpAttr);

                                    // Empty URL lists are ignored.
                                    if (ldapURLs != null && ldapURLs.length > 0) {
                                        // Stored for getNestedGroupIds, which tests membership
                                        // from these parsed URLs without parsing again.
                                        dynaGrpLdapURLsMap.put(dynaGrpDN,
                                                                              ldapURLs);
                                        // Tests whether this member's DN matches the group's
                                        // query.
                                        if (getLdapRepository().isMemberInURLQuery(ldapURLs,
                                                                                    getDN())) {
                                            // The dynamic group's member DN.
                                            String dynaGrpMemberDN =
                                                    getLdapRepository().getMemberDN((short) 1,dynaGrpDN,dynaGrpAttrs);
                                            // The same base rule as for static groups.
                                            if ((membershipScope == 0) ||
                                                getLdapRepository().isMemberUnderBase(hierarchyScope,
                                                                                      dynaGrpMemberDN,
                                                                                      baseMemberDN)) {
                                                // Its extId.
                                                String extId =
                                                    getLdapRepository().getExtId(dynaGrpDN,
                                                                                 dynaGrpAttrs);

                                                // Identifier factory.
                                                ExternalMemberIdentifierFactory memberIdFactory =
                                                    ExternalMemberIdentifier.Factory;

                                                // Built with this repository's UUID.
                                                ExternalMemberIdentifier memberId =
                                                    memberIdFactory.getInstance(dynaGrpMemberDN,
                                                                                extId,
                                                                                getRepositoryUUID());

                                                // Added to the result.
                                                groupIds.add(memberId);

                                            }

                                            // Added for nested expansion even when outside the
                                            // base.
                                            groupDNs.add(dynaGrpDN);
                                            // Marked visited.
                                            groupMembershipDNs.add(dynaGrpDN);
                                        }
                                    }
                                }
                            }
                        }

                        // Traces the dynamic group map.
                        if (WMMTrace.isLoggable(2048L)) {
                            WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                           METHODNAME, new StringBuffer("Dynamic group attributes map: ").append(dynaGrpMap).toString());
                        }
                    }

                    // get nested groups
                    if (membershipScope == 1) {

                        // Walk state.
                        String dn;
                        ExternalMemberIdentifierSet thisSet;
                        // Each directly found group is expanded for nesting.
                        StringIterator iter = groupDNs.iterator();

                        while (iter.hasNext()) {
                            dn = iter.next();
                            // Finds the groups containing this one, recursively, with the shared
                            // visited set.
                            thisSet =
                                    getNestedGroupIds(baseMemberDN, dn, groupMembershipDNs,
                                                      hierarchyScope,
                                                      attributesToReturn,
                                                      dynaGrpMap,
                                                      dynaGrpLdapURLsMap);
                            // Merged into the result.
                            groupIds.addAll(thisSet);
                        }
                    }

                } catch (MemberNotFoundException e) {
                    // A missing base is reported with the base member DN.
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
                                                                              StringSetFactory.getInstance());

                // The membership attribute path filters by base exactly as the cache path does.
                if (baseMemberDN != null) {
                    ExternalMemberIdentifierSetFactory memberIdSetFactory =
                        ExternalMemberIdentifierSet.Factory;

                    // Sized to the unfiltered count.
                    groupIds =
                            memberIdSetFactory.getInstance(allGrpIds.size());
                    // Walks all groups.
                    ExternalMemberIdentifierIterator iter =
                        allGrpIds.iterator();
                    while (iter.hasNext()) {
                        ExternalMemberIdentifier groupId =
                            iter.next();
                        // The group's member DN.
                        String memberDN = groupId.getMemberDN();

                        // Tested against the base.
                        if (getLdapRepository().isMemberUnderBase(hierarchyScope,
                                                                  memberDN,
                                                                  baseMemberDN)) {
                            // Kept.
                            groupIds.add(groupId);
                        }
                    }
                } else {
                    // Returned unfiltered.
                    groupIds = allGrpIds;
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(groupIds));
        }

        // May be null only if a branch produced null.
        return groupIds;
    }

	
    /**
     * Chooses among the cache, the membership-attribute search and a direct read of member values
     * to list this group's member identifiers.
     */
    public ExternalMemberIdentifierSet getGroupMemberIdentifiers(GroupScope scope,
                                                                 short returnedIdType,
                                                                 short[] returnedMemberTypes)
                                                                 throws WMMException
    {        	
    	// Used as the method name in trace records.
    	final String METHODNAME = "ExternalMemberIdentifierSet getGroupMemberIdentifiers(GroupScope scope, short returnedIdType, short[] returnedMemberTypes)";
    	
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(scope, new Short(returnedIdType),
                                                             WMMTraceHelper.printShortArray(returnedMemberTypes)));
        }

        ExternalMemberIdentifierSet groupMemberIds = null;

        // Nested or direct, from the scope.
        boolean nested = LdapHelper.isNested(scope);

        // With group caching, the cache is used only for a group-only request.
        if (getLdapConfigManager().isCacheGroups())
        {
        	// if only member group identifiers are required, load them from the cache,
        	// otherwise get all members from LDAP server  
        	if (returnedMemberTypes != null && returnedMemberTypes.length == 1 && returnedMemberTypes[0] == 1)
        	{
        		// A request for groups alone (types exactly {1}) is answered from the cache.
        		groupMemberIds = getGroupCache().getMemberGroupIdentifiers(this.getDN(), nested);
        	}
        	else
        	{
        		// Otherwise the members are searched by the membership attribute or read from the
        		// member values.
        		if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
        		{
        			// false asks for identifiers.
        			groupMemberIds = (ExternalMemberIdentifierSet)getGroupMembersByMemberOfAttributes(false, nested, returnedMemberTypes, null);
        		}
        		else
        		{
        			// Resolves member values through the group cache.
        			groupMemberIds = (ExternalMemberIdentifierSet)getGroupMembers(false, nested, returnedMemberTypes, null);
        		}
        	}
        }
        else
        {
    		// Without caching, the same choice of membership attribute.
    		if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
    		{
    			// Membership attribute search.
    			groupMemberIds = (ExternalMemberIdentifierSet)getGroupMembersByMemberOfAttributes(false, nested, returnedMemberTypes, null);
    		}
    		else
    		{
    			// Reads member values and looks each member up in the directory.
    			groupMemberIds = (ExternalMemberIdentifierSet)getGroupMembersWithoutCache(false, nested, returnedMemberTypes, null);
    		}
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        }

        // An ExternalMemberIdentifierSet.
        return groupMemberIds;
    }
    
    /**
     * The ExternalMember counterpart of getGroupMemberIdentifiers, with attributes per member
     * type.
     */
    public ExternalMemberSet getGroupMembers(GroupScope scope,
                                             MemberTypeAttributeMap returnedMemberTypesAndAttributes)
                                             throws WMMException
    {
        // Used as the method name in trace records.
        final String METHODNAME = "ExternalMemberSet getGroupMembers(GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";
                    
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                           WMMMessageHelper.generateMsgParms(scope, returnedMemberTypesAndAttributes));
        }
        
        ExternalMemberSet groupMemberSet = null;

        // Nested or direct.
        boolean nested = LdapHelper.isNested(scope);

        // With caching, a group-only request uses the cache.
        if (getLdapConfigManager().isCacheGroups())
        {        	
        	// if only member groups are required, load them from the cache,
        	// otherwise get all members from LDAP server  
        	boolean onlyReturnGroups = false;
        	// No map means every type.
        	if (returnedMemberTypesAndAttributes != null)
        	{
        		// Requested types.
        		short[] memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();
        		// Exactly {1} means groups alone.
        		if (memberTypes != null && memberTypes.length == 1 && memberTypes[0] == 1)
        		{
        			// Handled by the cache.
        			onlyReturnGroups = true;
        		}
        	}
        	if (onlyReturnGroups)
        	{        	
                // The WMM names requested for groups.
                StringSet wmmAttrNames = returnedMemberTypesAndAttributes.getAttributeNames((short) 1);
        		// From the cache with those attributes.
        		groupMemberSet = getGroupCache().getMemberGroups(this.getDN(), nested, wmmAttrNames);
        	}
        	else
        	{
        		// Otherwise search or read member values.
        		if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
        		{
        			// true asks for ExternalMembers.
        			groupMemberSet = (ExternalMemberSet)getGroupMembersByMemberOfAttributes(true, nested, null, returnedMemberTypesAndAttributes);
        		}
        		else
        		{
        			// Reads member values through the group cache.
        			groupMemberSet = (ExternalMemberSet)getGroupMembers(true, nested, null, returnedMemberTypesAndAttributes);
        		}		
        	}
        }
        else
        {
    		// Without caching.
    		if (getLdapConfigManager().useMembershipAttributeToGetGroupMembers())
    		{
    			// Membership attribute search.
    			groupMemberSet = (ExternalMemberSet)getGroupMembersByMemberOfAttributes(true, nested, null, returnedMemberTypesAndAttributes);
    		}
    		else
    		{
    			// Reads member values and looks each member up.
    			groupMemberSet = (ExternalMemberSet)getGroupMembersWithoutCache(true, nested, null, returnedMemberTypesAndAttributes);
    		}		
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        }

        // An ExternalMemberSet.
        return groupMemberSet;
    }

    /**
     * Get attributes for group members if exist.
     */
    protected Attribute getGroupMemberAttrs(Attributes attrs, Attribute objClsAttr) throws WMMException
    {
    	// The value is removed from the passed Attributes rather than copied, so a second call on
    	// the same set finds no member attribute.
    	Attribute memberAttr = null;
    	// Name of the attribute found.
    	String mbrAttrName = null;
    	// Without an objectClass every configured member attribute is tried; the first one present
    	// wins.
    	if (objClsAttr == null)  // no objectClass attribute
    	{
    		// try to get any group member attribute
    		String[] mbrAttrs = getLdapConfigManager().getAllMemberAttributes();
    		// Tried in configured order.
    		for (int i = 0; i < mbrAttrs.length; i++)
    		{
    			// Removed from attrs.
    			memberAttr = attrs.remove(mbrAttrs[i]);
    			// The first present attribute wins.
    			if (memberAttr != null)
    			{
    				// Its name is used for dynamic members.
    				mbrAttrName = mbrAttrs[i];
    				// Later names are not tried.
    				break;
    			}
    		}    		
    	}
    	else
    	{
    		// With an objectClass, the matching member attribute is chosen.
    		mbrAttrName = getLdapConfigManager().getMemberAttribute(objClsAttr);
    		// Removed from attrs.
    		memberAttr = attrs.remove(mbrAttrName);
    	}
        
        // Dynamic members are merged into the static ones.
        if (getLdapConfigManager().isDynamicGroupSupported())
		{
        	// add the members resolved from the dynamic member URL query
    		String dynaMbrAttr = getLdapConfigManager().getDynamicMemberAttribute(getObjectClassAttribute());
    		// The dynamic attribute is chosen from the bean's own objectClass rather than from
    		// objClsAttr; it is also removed from attrs, and its URL query is resolved to member
    		// DNs.
    		StringSet dynaMemberDNs = getLdapRepository().getMemberURLQueryResult(attrs.remove(dynaMbrAttr));
    		// Nothing is merged if the query returned no DNs.
    		if (dynaMemberDNs.size() > 0)
    		{
    			// A group without static members gets a new attribute.
    			if (memberAttr == null)
    			{
    				// Named after the attribute found above.
    				memberAttr = new BasicAttribute(mbrAttrName);
    			}
    			// Each dynamic DN.
    			StringIterator iter = dynaMemberDNs.iterator();
    			while (iter.hasNext())
    			{
    				// Appended as an extra value.
    				memberAttr.add(iter.next());
    			}
    			// Static and dynamic members together.
    			return memberAttr;
    		}
		}
        
        // Static members only, or null.
        return memberAttr;
    }
    
    /**
     * Get ExternalMember object based on DN and the member type
     * 
     * @param -- memberType
     * @param -- DN
     * @param -- ExtId
     * @param -- Ldap attributes
     * @param -- returnedMemberTypesAndAttributes   
     * @return ExternalMember object
     * @throws WMMException
     */
    private ExternalMember getExternalMember(short memberType, String DN, String extId, Attributes attrs,
            MemberTypeAttributeMap returnedMemberTypesAndAttributes)
            throws WMMException
    {
        // Builds one member from raw attributes with the requested attributes of its type.
        ExternalMember member = ExternalMember.Factory.getInstance(memberType);

        StringSet wmmAttrNames = null;

        // The extId is computed only when the caller did not pass one.
        if (extId == null) {
            extId = getLdapRepository().getExtId(DN, attrs);
        }

        // Get the WMM attribute names from the member types and
        // attributes map for the member type
        if (returnedMemberTypesAndAttributes != null) {
            // The names requested for this member type.
            wmmAttrNames = returnedMemberTypesAndAttributes.getAttributeNames(memberType);
        }

        // Map the LDAP attributes to WMM attributes
        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository().getWmmAttributes(DN, memberType, attrs, wmmAttrNames);

        // The member DN is derived from type, DN and attributes.
        String memberDN = getLdapRepository().getMemberDN(memberType, DN, attrs);

        // Assemble the ExternalMember object
        member.setExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId, this.getRepositoryUUID()));
        // A null name set maps everything present.
        member.setAttributes(wmmAttributes);

        // Carries this repository's UUID.
        return member;
    }

    /**
     * Get ExternalMemberIdentifier object based on DN and the member type
     * 
     * @param -- memberType
     * @param -- DN
     * @param -- attrs
     * @return ExternalMemberIdentifier object
     */
    private ExternalMemberIdentifier getExternalMemberIdentifier(short memberType, String DN, Attributes attrs)
            throws WMMException
    {
        // The identifier uses this repository's UUID.
        String extId = getLdapRepository().getExtId(DN, attrs);
        return ExternalMemberIdentifier.Factory.getInstance(getLdapRepository().getMemberDN(memberType, DN, attrs), extId, this
            .getRepositoryUUID());
    }

    /**
     * Check if the DN starts with any of the member types' RDN attribute types
     * 
     * @param -- DN
     * @param -- MemberTypesList 
     * @param -- boolean is nested
     * @return true or false
     */
    private boolean startWithSameRDN(String DN, short[] memberTypes, boolean nested)
    {
        // Lower-cased so the prefix test ignores case: for "CN=Ann,o=x" and RDN type "cn",
        // "cn=ann,o=x" starts with "cn".
        DN = DN.toLowerCase();
        // Reused per type.
        String[] RDNTypes = null;
        // Notes whether groups are among the types.
        boolean containGrp = false;
        // Each member type.
        for (int i = 0; i < memberTypes.length; i++)
        {
        	// Marks that groups are requested.
        	if (memberTypes[i] == 1)
        		containGrp = true;
            // This type's RDN attribute types.
            RDNTypes = getLdapConfigManager().getLdapEntry(memberTypes[i]).getRDNAttrTypes();

            // Each type.
            for (int j = 0; j < RDNTypes.length; j++)
            {
                // Any matching RDN prefix accepts the DN.
                if (DN.startsWith(RDNTypes[j].toLowerCase()))
                {
                    // Stops at the first match.
                    return true;
                }
            }
        }
        
        // When nesting without groups in the types, group DNs are also accepted so that nested
        // groups can still be expanded.
        if (nested && !containGrp)
        {
            // The group RDN types.
            RDNTypes = getLdapConfigManager().getLdapEntry((short) 1).getRDNAttrTypes();

            // Each one.
            for (int j = 0; j < RDNTypes.length; j++)
            {
                // Match.
                if (DN.startsWith(RDNTypes[j].toLowerCase()))
                {
                    // Accepts the group DN.
                    return true;
                }
            }        	
        }

        // No RDN type matched.
        return false;
    }
    
    /**
     * Merges the LDAP attribute names needed for every member type into one de-duplicated array.
     */
    private String[] getRetrieveAttributeNames(boolean returnMember, boolean nested, short[] memberTypes, MemberTypeAttributeMap returnedMemberTypesAndAttributes, boolean retrieveGrpMbrAttrs) throws WMMException
    {
    	// A set removes duplicates across types.
    	Set allAttrsSet = new HashSet();
    	// Typed array for toArray.
    	String[] allAttrs = new String[0];
    	// Per-type WMM names.
    	StringSet attrs = null;
    	// Per-type LDAP names.
    	String[] eachAttrs = null;
        // Whether group attributes were requested.
        boolean returnGroups = false;
        // Member mode uses the names requested per type.
        if (returnMember)
        {
            // Current type.
            short memberType;
            // Each type.
            for (int i = 0; i < memberTypes.length; i++)
            {
            	// Current type.
            	memberType = memberTypes[i];
				// Reset for each type.
				attrs = null;
            	// No map means no specific names.
            	if (returnedMemberTypesAndAttributes != null)
            	{
            		// Names for this type.
            		attrs = returnedMemberTypesAndAttributes.getAttributeNames(memberType);			
            	}
               	// Reset.
               	eachAttrs = null;
                // For nested groups, retrieveGrpMbrAttrs adds the member attributes so that nested
                // groups can be expanded.
                if (nested && memberType == 1)
                {
                	// Group names with member attributes.
                	eachAttrs = getLdapRepository().getAttributeNames(memberType, attrs, true, true, retrieveGrpMbrAttrs, false);
                	// Group names already include the member attributes.
                	returnGroups = true;
                }
                else
                {
                	// Plain names for other types.
                	eachAttrs = getLdapRepository().getAttributeNames(memberType, attrs, true, true, false, false);
                }
                // A null result adds nothing.
                if (eachAttrs != null)
                {
                	// Each name.
                	for (int j = 0; j < eachAttrs.length; j++)
                	{
                		// Added to the set.
                		allAttrsSet.add(eachAttrs[j]);
                	}
                }
            }
        }
        else
        {
            // Identifier mode.
            short memberType;
            // Each type.
            for (int i = 0; i < memberTypes.length; i++)
            {
            	// Current type.
            	memberType = memberTypes[i];
            	// Reset.
            	eachAttrs = null;
            	// Identifier mode asks for no extra WMM names.
            	attrs = StringSet.Factory.getInstance();
                // Nested groups need member attributes.
                if (nested && memberType == 1)
                {
                	// With member attributes.
                	eachAttrs = getLdapRepository().getAttributeNames(memberType, attrs, true, true, retrieveGrpMbrAttrs, false);
                	// Marked.
                	returnGroups = true;
                }
                else
                {
                	// Plain.
                	eachAttrs = getLdapRepository().getAttributeNames(memberType, attrs, true, true, false, false);
                }
                // Null adds nothing.
                if (eachAttrs != null)
                {
                	// Each name.
                	for (int j = 0; j < eachAttrs.length; j++)
                	{
                		// Added.
                		allAttrsSet.add(eachAttrs[j]);
                	}
                }
            }        	
        }
        if (nested && retrieveGrpMbrAttrs && !returnGroups) // if group member attributes are needed but no group attributes were added, add all group member attributes
        {
        	// Every configured member attribute.
        	eachAttrs = getLdapConfigManager().getAllMemberAttributes();
        	// Null adds nothing.
        	if (eachAttrs != null)
        	{
        		// Each one.
        		for (int j = 0; j < eachAttrs.length; j++)
        		{
        			// Added.
        			allAttrsSet.add(eachAttrs[j]);
        		}
        	}
        }
        // The set's iteration order decides the array order.
        allAttrs = (String[])allAttrsSet.toArray(allAttrs);
        // Never null.
        return allAttrs;
    }


    /**
     * Get members and nested members of this group.
     */
    protected Object getGroupMembersWithoutCache(boolean returnMember, boolean nested,
            short[] returnedMemberTypes,
            MemberTypeAttributeMap returnedMemberTypesAndAttributes)
            throws WMMException {
        // Used as the method name in trace records.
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

        // Local references.
        LdapConfigManager ldapConfigManager = getLdapConfigManager();
        LdapRepository ldapRepository = getLdapRepository();

        // Exactly one of the two result sets is created.
        ExternalMemberSet groupMembers = null;
        ExternalMemberIdentifierSet groupMemberIds = null;
        short[] memberTypes = null;
        Set<String> objectClassValues = new HashSet<String>();

        // Member mode.
        if (returnMember) {
            // The member result.
            groupMembers = ExternalMemberSetFactory
                    .getInstance();

            // optimize the search based on the types passed in
            if (returnedMemberTypesAndAttributes != null) {
                // Requested types.
                memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();

                // An empty type list returns an empty set without reading anything.
                if (memberTypes == null || memberTypes.length == 0) {
                    if (WMMTrace.isLoggable(4L)) {
                        WMMTrace.exit(
                                4L,
                                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                METHODNAME,
                                WMMMessageHelper
                                        .generateMsgParms(groupMembers));
                    }

                    // Empty.
                    return groupMembers;
                }
            }
            else {
                // No map means every configured type.
                memberTypes = ldapConfigManager.getMemberTypes();
            }
        }
        else {
            // Identifier mode.
            groupMemberIds = ExternalMemberIdentifierSetFactory
                    .getInstance();

            // No list means every type.
            if (returnedMemberTypes == null) {
                // All configured types.
                memberTypes = ldapConfigManager.getMemberTypes();
            }
            else {
                // The caller's types.
                memberTypes = returnedMemberTypes;
            }
        }

        // Reads the union of names, including group member attributes.
        String[] allAttrs = getRetrieveAttributeNames(returnMember, nested,
                memberTypes,
                returnedMemberTypesAndAttributes,
                true);

        // lower-case DN of each nested group found -> its member attribute
        Map grpDNAttrs = new HashMap();
        // Reused for each group's values.
        Attribute memberAttr = null;
        // Values equal to this default are placeholders and are skipped.
        String dummyMemberValue = ldapConfigManager.getPluginAttribute("groupMember").getDefaultValue();

        try {
            // direct members of this group
            memberAttr = getGroupMemberAttrs(iLdapAttributes, getObjectClassAttribute());

            // iLdapAttributes must hold this group's member values from an earlier finder; the
            // call above removed them from it.
            if (memberAttr != null && memberAttr.size() != 0) {
                // Each member DN.
                NamingEnumeration enu = memberAttr.getAll();
                String DN;
                // Direct members.
                while (enu.hasMoreElements()) {
                    // A member DN value.
                    DN = (String) enu.next();

                    // The placeholder is skipped; a null default matches nothing.
                    if (DN.equalsIgnoreCase(dummyMemberValue)) {
                        continue;
                    }

                    // skip ones that don't belong to this role type
                    if (!startWithSameRDN(DN,
                            memberTypes,
                            nested)) {
                        // DNs whose RDN type does not fit the requested types are skipped without
                        // a read.
                        continue;
                    }

                    Attributes attrs = null;

                    try {
                        // One directory read per member.
                        attrs = ldapRepository.getAttributes(DN, allAttrs);
                    } catch (MemberNotFoundException e) {
                        // A member that no longer exists is traced and skipped.
                        if (WMMTrace.isLoggable(2048L)) {
                            WMMTrace.trace(
                                    2048L,
                                    "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                    METHODNAME,
                                    "Group member '" + DN + "' is not found"
                                    );
                        }

                        // Skipped.
                        continue;
                    }

                    // The type comes from the member's own objectClass.
                    short memberType = ldapRepository.getMemberTypeFromObjectClass(attrs.get("objectClass"));
                    // Entries of no WMM type are skipped.
                    if (!MemberTypeHelper.isValidMemberType(memberType)) {
                        if (WMMTrace.isLoggable(2048L)) {
                            WMMTrace.trace(2048L,
                                    "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                    METHODNAME,
                                    "Group member '" + DN + "' is ignored since it is not a valid WMM member type.");
                        }

                        // Skipped.
                        continue;
                    }

                    // Groups read only for nesting are not reported unless requested.
                    if (MemberTypeHelper.contains(memberTypes, memberType)) {
                        if (returnMember) {
                            // Built with its own attributes.
                            groupMembers.add(getExternalMember(memberType,
                                    DN,
                                    null,
                                    attrs,
                                    returnedMemberTypesAndAttributes));

                        }
                        else {
                            // Identifier only.
                            groupMemberIds.add(getExternalMemberIdentifier(memberType,
                                    DN,
                                    attrs));
                        }
                    }

                    // remember member groups to expand them later
                    if (nested && memberType == 1) {
                        // Keyed by lower-case DN with that group's member values. The bean's
                        // objectClass is passed, so the member attribute name is the one for this
                        // group's objectClass.
                        grpDNAttrs.put(DN.toLowerCase(),
                                getGroupMemberAttrs(attrs,
                                        getObjectClassAttribute()));
                    }
                }
            }

            // Breadth-first expansion: A contains B and B contains C gives level {b}, then {c},
            // then nothing.
            if (nested) {
                Set nextGroups;
                String key;
                // The groups of the current level.
                Set groupsToDo = new HashSet();

                //first level groups
                groupsToDo.addAll(grpDNAttrs.keySet());

                // Stops when a level adds no new groups.
                while (groupsToDo.size() > 0) {
                    // reset the list
                    nextGroups = new HashSet();

                    // Each group of the level.
                    Iterator iter = groupsToDo.iterator();
                    String grpDN;
                    String grpKey;

                    while (iter.hasNext()) {
                        grpDN = (String) iter.next();
                        // Lower-cased key.
                        grpKey = grpDN.toLowerCase();
                        // Its stored member values.
                        memberAttr = (Attribute) grpDNAttrs.get(grpKey);

                        // Groups without values are skipped.
                        if (memberAttr == null) {
                            continue;
                        }

                        // Non-empty values only.
                        if (memberAttr.size() != 0) {
                            // Each value.
                            NamingEnumeration enu1 = memberAttr.getAll();

                            // The member DNs of this group.
                            while (enu1.hasMoreElements()) {
                                String DN = (String) enu1.next();
                                // Lower-case key.
                                key = DN.toLowerCase();

                                // Placeholder skipped.
                                if (DN.equalsIgnoreCase(dummyMemberValue)) {
                                    continue;
                                }

                                // skip ones that don't belong to this member type
                                if (!startWithSameRDN(DN,
                                        memberTypes,
                                        nested)) {
                                    // Wrong RDN type skipped.
                                    continue;
                                }

                                // A known group is skipped, which stops cycles such as A contains
                                // B and B contains A.
                                if (grpDNAttrs.containsKey(key)) {
                                    continue;
                                }

                                Attributes attrs = null;

                                try {
                                    // One read per member.
                                    attrs = ldapRepository.getAttributes(DN,
                                            allAttrs);
                                } catch (MemberNotFoundException e) {
                                    // Missing member traced.
                                    if (WMMTrace.isLoggable(2048L)) {
                                        WMMTrace.trace(
                                                2048L,
                                                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                METHODNAME,
                                                "Group member '" + DN + "' is not found"
                                                );
                                    }

                                    // Skipped.
                                    continue;
                                }

                                // Type from objectClass.
                                short memberType = ldapRepository.getMemberTypeFromObjectClass(attrs.get("objectClass"));
                                // Non-WMM type skipped.
                                if (!MemberTypeHelper.isValidMemberType(memberType)) {
                                    if (WMMTrace.isLoggable(2048L)) {
                                        WMMTrace.trace(2048L,
                                                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                METHODNAME,
                                                "Group member '" + DN + "' is ignored since it is not a valid WMM member type.");
                                    }

                                    // Skipped.
                                    continue;
                                }

                                // Reported only if the type is requested.
                                if (MemberTypeHelper.contains(memberTypes, memberType)) {
                                    if (returnMember) {
                                        // Full member.
                                        groupMembers.add(getExternalMember(memberType,
                                                DN,
                                                null,
                                                attrs,
                                                returnedMemberTypesAndAttributes));

                                    }
                                    else {
                                        // Identifier only.
                                        groupMemberIds.add(getExternalMemberIdentifier(memberType,
                                                DN,
                                                attrs));
                                    }
                                }

                                // remember member groups to expand them in the next level
                                if (memberType == 1) {
                                    // Recorded for the next level.
                                    grpDNAttrs.put(key,
                                            getGroupMemberAttrs(attrs,
                                                    getObjectClassAttribute()));

                                    // Queued unless already in this level.
                                    if (!groupsToDo.contains(key)) {
                                        // only need to add if it isn't in the stack
                                        nextGroups.add(key);
                                    }
                                }
                            }
                        }
                    }

                    // The next level replaces the current one.
                    groupsToDo = nextGroups;
                }
            }
        } catch (NamingException e) {
            // Naming errors while reading member values are wrapped.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                    4L,
                    "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms(e.toString(true)));
        }

        // Returns the set matching the mode.
        if (returnMember) {
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                        WMMMessageHelper.generateMsgParms(groupMembers));
            }

            // Members.
            return groupMembers;
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupMemberIds));
        }

        // Identifiers.
        return groupMemberIds;
    }

    protected Object getGroupMembersByMemberOfAttributes(boolean returnMember,
            boolean nested,
            short[] returnedMemberTypes,
            MemberTypeAttributeMap returnedMemberTypesAndAttributes)
            throws WMMException {
        // Used as the method name in trace records.
        final String METHODNAME = "Object getGroupMembersByMemberOfAttributes(boolean returnMember, GroupScope scope, short[] returnedMemberTypes, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                    WMMMessageHelper.generateMsgParms(new Boolean(returnMember),
                            new Boolean(nested),
                            WMMTraceHelper
                                    .printShortArray(returnedMemberTypes),
                            returnedMemberTypesAndAttributes));
        }

        // Local references.
        LdapConfigManager ldapConfigManager = getLdapConfigManager();
        LdapRepository ldapRepository = getLdapRepository();

        // Nested expansion runs only when nesting is asked and the membership attribute scope is
        // 0.
        boolean needNested = false;
        if (nested && ldapConfigManager.getMembershipAttributeScope() == 0) {
            // With another scope value the search runs one level only.
            needNested = true;
        }

        // Exactly one result set is created.
        ExternalMemberSet groupMembers = null;
        ExternalMemberIdentifierSet groupMemberIds = null;
        // Requested types.
        short[] memberTypes = null;

        // Member mode.
        if (returnMember) {
            // Member result.
            groupMembers = ExternalMemberSetFactory
                    .getInstance();

            // optimize the search based on the types passed in
            if (returnedMemberTypesAndAttributes != null) {
                // Requested types.
                memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();

                // An empty list returns an empty set.
                if (memberTypes == null || memberTypes.length == 0) {
                    if (WMMTrace.isLoggable(4L)) {
                        WMMTrace.exit(
                                4L,
                                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                METHODNAME,
                                WMMMessageHelper
                                        .generateMsgParms(groupMembers));
                    }

                    // Empty.
                    return groupMembers;
                }
            }
            else {
                // All configured types.
                memberTypes = ldapConfigManager.getMemberTypes();
            }
        }
        else {
            // Identifier mode.
            groupMemberIds = ExternalMemberIdentifierSetFactory
                    .getInstance();

            // No list means every type.
            if (returnedMemberTypes == null) {
                // All types.
                memberTypes = ldapConfigManager.getMemberTypes();
            }
            else {
                // Caller's types.
                memberTypes = returnedMemberTypes;
            }
        }

        // Whether groups are reported or only followed.
        boolean returnGroups = MemberTypeHelper.contains(memberTypes, (short) 1);

        // The filter matches entries whose membership attribute equals {0}. With membership
        // attribute M and types with filters F0 and F4 the result is "(&(M={0})(|F0F4))"; a single
        // type without nesting gives "(&(M={0})F0)".
        String memberFilter = "(&(" + ldapConfigManager.getMembershipAttribute() + "={0})";

        // An OR group is opened when more than one objectClass filter follows.
        if (memberTypes.length > 1 || (!returnGroups && needNested)) {
            // Opens the OR.
            memberFilter += "(|";
        }

        // Each type's objectClass filter.
        for (int x = 0; x < memberTypes.length; x++) {
            // Appended.
            memberFilter += ldapRepository.getObjectClassFilter(memberTypes[x]);
        }

        // Groups are added so nested groups are found even when they are not reported.
        if (!returnGroups && needNested) {
            // The group objectClass filter.
            memberFilter += ldapRepository.getObjectClassFilter((short) 1);
        }

        // Closes the OR.
        if (memberTypes.length > 1 || (!returnGroups && needNested)) {
            // Closed.
            memberFilter += ")";
        }

        // Closes the AND.
        memberFilter += ")";

        // Uses needNested so member attributes are fetched only when expanding.
        String[] allAttrs = getRetrieveAttributeNames(returnMember, needNested,
                memberTypes,
                returnedMemberTypesAndAttributes,
                true);

        // groups whose members are still to be searched
        Set groupsToDo = new HashSet();

        // The {0} argument; it starts as this group's DN.
        Object[] filterArgs = new Object[1];
        // Direct members first.
        filterArgs[0] = getDN();

        // Lower-cased so that bases differing only in case count once.
        Set searchBaseSet = new HashSet();

        // collect the search bases of all requested member types
        for (int i = 0; i < memberTypes.length; i++) {
            // This type's search bases.
            String searchBase[] = ldapConfigManager.getLdapEntry(memberTypes[i]).getSearchBases();

            // Each base.
            for (int j = 0; j < searchBase.length; j++) {
                // Added lower-cased.
                searchBaseSet.add(searchBase[j].toLowerCase());
            }
        }

        // Group bases are added for nested lookups.
        if (!returnGroups && needNested) {
            // The group bases.
            String searchBase[] = ldapConfigManager.getLdapEntry((short) 1).getSearchBases();

            // Each base.
            for (int j = 0; j < searchBase.length; j++) {
                // Added.
                searchBaseSet.add(searchBase[j].toLowerCase());
            }
        }

        // Typed array for toArray.
        String[] searchBases = new String[0];
        // The raw list.
        String[] rawSearchBases = (String[]) searchBaseSet.toArray(searchBases);
        // Reduced with PluginHelper.getSuperNodes before searching.
        searchBases = PluginHelper.getSuperNodes(rawSearchBases);

        // Groups already queued; prevents searching a group twice.
        Set requestedGrps = new HashSet();
        String key;
        NamingEnumeration nenu;

        // direct members
        for (int i = 0; i < searchBases.length; i++) {
            // Each base.
            String searchBase = searchBases[i];

            try {
                // Subtree search with the group DN bound to {0}.
                nenu = getLdapRepository().search(searchBase,
                        SearchControls.SUBTREE_SCOPE,
                        memberFilter,
                        filterArgs,
                        allAttrs);
                // NullPointerExceptions are swallowed per entry and per base.
                while (nenu.hasMoreElements()) {
                    try {
                        // Each result.
                        SearchResult entry = (SearchResult) nenu.nextElement();
                        // Null skipped.
                        if (entry == null) {
                            continue;
                        }

                        // Full DN.
                        String DN = LdapHelper.prepareDN(entry.getName(),
                                searchBase);
                        // Its attributes.
                        Attributes attrs = entry.getAttributes();
                        // Type from objectClass.
                        short memberType = ldapRepository.getMemberTypeFromObjectClass(attrs.get("objectClass"));

                        // Groups are queued for nesting.
                        if (memberType == 1) {
                            // Only when expanding.
                            if (needNested) {
                                // Queued.
                                groupsToDo.add(DN.toLowerCase());
                                // Marked searched.
                                requestedGrps.add(DN.toLowerCase());
                            }

                            // Not reported unless groups were asked for.
                            if (!returnGroups) {
                                continue;
                            }
                        }

                        // Reports the member.
                        if (returnMember) {
                            // Full member.
                            groupMembers.add(getExternalMember(memberType,
                                    DN,
                                    null,
                                    attrs,
                                    returnedMemberTypesAndAttributes));

                        }
                        else {
                            // Identifier.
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

        // Breadth-first nesting over groupsToDo.
        if (needNested) {
            // Next level.
            Set nextGroups;

            // nested groups will have to be searched by groupsToDo's dn - 
            // go in level-by-level loop
            while (groupsToDo.size() > 0) {
                // reset the list
                nextGroups = new HashSet();

                // Each group of this level.
                Iterator iter = groupsToDo.iterator();
                String grpDN;
                String grpKey;

                while (iter.hasNext()) {
                    // Group DN.
                    grpDN = (String) iter.next();
                    // Lower-case key.
                    grpKey = grpDN.toLowerCase();
                    // The same array serves every search, so {0} is rebound to this group before
                    // its searches.
                    filterArgs[0] = grpDN;

                    // Every base.
                    for (int i = 0; i < searchBases.length; i++) {
                        String searchBase = searchBases[i];

                        try {
                            // Finds entries listing this group.
                            nenu = getLdapRepository().search(searchBase,
                                    SearchControls.SUBTREE_SCOPE,
                                    memberFilter,
                                    filterArgs,
                                    allAttrs);
                            // Results.
                            while (nenu.hasMoreElements()) {
                                try {
                                    // Each entry.
                                    SearchResult entry = (SearchResult) nenu.nextElement();
                                    // Null skipped.
                                    if (entry == null) {
                                        continue;
                                    }

                                    // Full DN.
                                    String DN = LdapHelper.prepareDN(entry.getName(),
                                            searchBase);
                                    // Key.
                                    key = DN.toLowerCase();

                                    // A group already queued is skipped, which stops cycles.
                                    if (requestedGrps.contains(key)) {
                                        continue;
                                    }

                                    // Attributes.
                                    Attributes attrs = entry.getAttributes();
                                    // Type.
                                    short memberType = ldapRepository.getMemberTypeFromObjectClass(attrs.get("objectClass"));

                                    // Groups go to the next level.
                                    if (memberType == 1) {
                                        // Unless in this level.
                                        if (!groupsToDo.contains(key)) {
                                            // only need to add if it isn't in the stack
                                            nextGroups.add(key);
                                        }

                                        // Marked.
                                        requestedGrps.add(key);

                                        // Reported only if requested.
                                        if (!returnGroups) {
                                            continue;
                                        }
                                    }

                                    // Member.
                                    if (returnMember) {
                                        groupMembers.add(getExternalMember(memberType,
                                                DN,
                                                null,
                                                attrs,
                                                returnedMemberTypesAndAttributes));

                                    }
                                    else {
                                        // Identifier.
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

                // Advances one level.
                groupsToDo = nextGroups;
            }
        }

        // Returns by mode.
        if (returnMember) {
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                        WMMMessageHelper.generateMsgParms(groupMembers));
            }

            // Members.
            return groupMembers;
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                    WMMMessageHelper.generateMsgParms(groupMemberIds));
        }

        // Identifiers.
        return groupMemberIds;
    }


    ////////////////// LdapBean Implementation  ///////////////////

    /**
     * Collects the members of this group, either as external members or as
     * external member identifiers, optionally following nested groups.
     */
    protected Object getGroupMembers(final boolean returnMember, final boolean nested,
            final short[] returnedMemberTypes,
            final MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException
    {
        // Used as the method name in trace records.
        final String METHODNAME = "Object getGroupMembers(boolean returnMember, GroupScope scope, short[] returnedMemberTypes, MemberTypeAttributeMap returnedMemberTypesAndAttributes)";

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
					.generateMsgParms(new Boolean(returnMember), new Boolean(nested), 
					   WMMTraceHelper.printShortArray(returnedMemberTypes), returnedMemberTypesAndAttributes));
		}
		
        ExternalMemberSet groupMembers = null;//MUST be null::: do not move
        ExternalMemberIdentifierSet groupMemberIds = null;//MUST be null::: do not move
        // Requested types.
        short [] memberTypes = null;
        // True when exactly groups are requested.
        boolean onlyReturnGroups = false;
        // LDAP names read from the group cache.
        String [] groupAttrNames = null;
        // WMM names requested for groups.
        StringSet groupWmmAttrNames = null;
		// Whether groups are reported.
		boolean returnGroups = false;

        // Member mode.
        if (returnMember)//return external_member set
        {
            // Member result.
            groupMembers = ExternalMemberSet.Factory.getInstance();
            // A map limits types.
            if (returnedMemberTypesAndAttributes != null)
            {
                // Requested types.
                memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();
                if (memberTypes == null || memberTypes.length == 0)
                {//return empty set if not supposed to return attributes for any members
					// Empty list yields an empty set.
					if (WMMTrace.isLoggable(4L))
					{
						WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groupMembers));
					}
                    // Empty.
                    return groupMembers;
                }
                // Exactly {1}.
                if(memberTypes.length == 1 && memberTypes[0] == 1){
                    // Other members are then not looked up.
                    onlyReturnGroups = true;
                }
                // Group WMM names.
                groupWmmAttrNames = returnedMemberTypesAndAttributes.getAttributeNames((short) 1);
            }
            else
            {
                // All types.
                memberTypes = getLdapConfigManager().getMemberTypes();
            }

			// Whether groups are reported.
			returnGroups = MemberTypeHelper.contains(memberTypes, (short) 1);
            // Group attributes are read for reported groups.
            if (returnGroups)
            {
                // Nested requests include member attributes so nested groups can be expanded.
                if (nested)
                    groupAttrNames = getLdapRepository().getAttributeNames(
                            (short) 1, groupWmmAttrNames, false, false, true, false);
                else
                    groupAttrNames = getLdapRepository().getAttributeNames(
                            (short) 1, groupWmmAttrNames, false, false, false, false);
            }
            else
            {
                // Groups not reported: only member attributes are needed, to follow nesting.
                groupAttrNames = getLdapConfigManager().getAllMemberAttributes();
            }
        }
        else
        //return external_member_identifier set
        {
            // Identifier mode.
            groupMemberIds = ExternalMemberIdentifierSet.Factory.getInstance();
            // No list means every type.
            if (returnedMemberTypes == null)
            {
            	// All types.
            	memberTypes = getLdapConfigManager().getMemberTypes();
            }
            else 
            {
                // Exactly {1}.
                if (returnedMemberTypes.length == 1 && returnedMemberTypes[0] == 1){
                    // Groups only.
                    onlyReturnGroups = true;
                }
                // Caller's types.
                memberTypes = returnedMemberTypes;
            }
        
            // Whether groups are reported.
            returnGroups = MemberTypeHelper.contains(memberTypes, (short) 1);
            // Only member attributes are read in identifier mode.
            groupAttrNames = getLdapConfigManager().getAllMemberAttributes();
        }

		// Lower-case group DN mapped to its member values.
		Map grpDNAttrs = new HashMap();
		// Current values.
		Attribute memberAttr = null;
		// Reused for non-group lookups.
		LdapBean ldapBean=null;

		// Placeholder member value.
		String dummyMemberValue = getLdapConfigManager().getPluginAttribute("groupMember").getDefaultValue();
        try
        {
            // Reads and removes this group's member values from iLdapAttributes, so a finder must
            // have loaded them.
            memberAttr = getGroupMemberAttrs(iLdapAttributes, getObjectClassAttribute());
        
	        // No members returns an empty set.
	        if (memberAttr == null || memberAttr.size() == 0){
            	if (WMMTrace.isLoggable(4L))
            	{
            		// Exit trace.
            		WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
            	}
				if(returnMember){
					// Members.
					return groupMembers;
				}else{
					// Identifiers.
					return groupMemberIds;
				}
			}
			
			Set nextGroups = null;
			Attributes grpMbrAttrs = null;
			Iterator iter=null;
			NamingEnumeration e;
			String key, grpMbrDN, grpMbrkey, DN, extId, memberDN;
			Attributes groupAttrs;
			short memberType;
			
			// Each direct member.
			e=memberAttr.getAll();

			// Direct members.
			while(e.hasMoreElements()){
				// Member DN.
				DN = (String)e.next();
				// Placeholder skipped.
				if(DN.equalsIgnoreCase(dummyMemberValue)){
					continue;
				}
				// Key.
				key = DN.toLowerCase();
				
				// Default type.
				memberType = 4;
				// Null until the cache answers.
				groupAttrs = null;
				//don't need to get attributes if the returnPropNames is [] or
				//returning the group member ids
				if (!nested && !returnMember){
					// Direct identifier requests need no attributes, only the answer whether the
					// DN is a cached group.
					groupAttrs = getGroupCache().getGroupAttributes(DN, new String[0], false, true, true);
				}
				else{
					// Otherwise the chosen group attributes.
					groupAttrs = getGroupCache().getGroupAttributes(DN, groupAttrNames, false, true, true);
				}
				
				// A non-null answer means the DN is a group.
				if (groupAttrs != null){
					// Its extId.
					extId = getLdapRepository().getExtId(DN, groupAttrs);
					// Direct requests that do not report groups skip it.
					if (!nested && !returnGroups){
						continue;
					}
					// Group.
					memberType = 1;
					// Member DN from the cached attributes.
					memberDN = LdapHelper.getMemberDNFromAttributes(groupAttrs);
					//nested is true
					if (nested){
						// A null objectClass makes getGroupMemberAttrs try every member attribute
						// name.
						grpDNAttrs.put(key, getGroupMemberAttrs(groupAttrs, null));
					}
					// An empty extId becomes null.
					if ("".equals(extId)){
						extId = null;
					}
					// Reports the group if requested.
					if (returnGroups){
						// Member mode.
						if (returnMember){
							// Group member.
							ExternalMember member = ExternalMember.Factory.getInstance(memberType);
							// Mapped for the group WMM names.
							com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository().getWmmAttributes(DN, 
								memberType, groupAttrs, groupWmmAttrNames);
							// The two-argument factory gives no repository UUID.
							member.setExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));
							// Attributes set.
							member.setAttributes(wmmAttributes);
							// Added.
							groupMembers.add(member);
							// Next.
							continue;
						}else{
							// Identifier without a UUID.
							groupMemberIds.add(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));
							// Next.
							continue;
						}	
					}
					// Not reported, but recorded for nesting.
					continue;
				}
				else{
					// Non-groups are looked up only when other types are wanted.
					if (!onlyReturnGroups){
						//we don't know the type, so try looking up the user
						ldapBean = null;
						// Lookup.
						try
						{
							// Member mode needs WMM attributes.
							if (returnMember)
							{
								// Null names fill every stored WMM attribute for
								// getExternalMember.
								ldapBean = getLdapBean().findByDN(DN, null, false, false);
							}
							else
							{
								// The identifier needs no attributes.
								ldapBean = getLdapBean().findByDN(DN);
							}
						}
						catch (MemberNotFoundException ex)
						{
							//this group member is not found in the directory, ignore
							if (WMMTrace.isLoggable(2048L))
							{
								// Missing member traced.
								WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
									"Group member '" + DN + "' is not found");
							}
							// Skipped.
							continue;
						}
						// The looked-up type.
						memberType = ldapBean.getMemberType();
									
						// Non-WMM type skipped.
						if (!MemberTypeHelper.isValidMemberType(memberType)){
							if (WMMTrace.isLoggable(2048L))
							{
								// Traced.
								WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
									"Group member '" + DN + "' is ignored since it is not a valid WMM member type.");
							}
							// Skipped.
							continue;
						}
	
						ExternalMember member = null;
						
						// Reported only if its type is requested.
						if (MemberTypeHelper.contains(memberTypes, memberType))
						{
							// Member mode.
							if (returnMember){
								// No map.
								if(returnedMemberTypesAndAttributes == null){
									// Null returns every stored WMM attribute.
									member = ldapBean.getExternalMember(null);
								}else{
									// The names for that type.
									member = ldapBean.getExternalMember(returnedMemberTypesAndAttributes.getAttributeNames(memberType));
								}
								// Added.
								groupMembers.add(member);
								// Next.
								continue;
							}
							else
							{
								// Identifier.
								groupMemberIds.add(ldapBean.getMemberId());
							}
						}
					}
				}
			}
			
			// Breadth-first nesting.
			if(nested){
				//Copy the keys of the groups found so far.
				//This is done to keep track of the groupsToDo list. Each
				//iteration processes only the groups found in the previous one.
				Set groupsToDo = new HashSet(grpDNAttrs.keySet());
				// Until a level adds nothing.
				while (groupsToDo.size() > 0) {
					// Reset the set of groups to process for this iteration.
					nextGroups = new HashSet();
					// Each group.
					iter = groupsToDo.iterator();
					while (iter.hasNext()) {
						// Lower-cased key.
						key = ((String) iter.next()).toLowerCase();
						// Its member values.
						memberAttr = (Attribute) grpDNAttrs.get(key);
						// Groups without values are skipped.
						if (memberAttr != null) {
							// Non-empty.
							if (memberAttr != null && memberAttr.size() != 0) {
								// Each value.
								e = memberAttr.getAll();
								// Members of the nested group.
								while (e.hasMoreElements()) {

									// Member DN.
									grpMbrDN = (String) e.next();
									// Key.
									grpMbrkey = grpMbrDN.toLowerCase();
									// Placeholders and known groups are skipped; this stops
									// cycles.
									if (grpMbrDN.equalsIgnoreCase(dummyMemberValue)
										|| grpDNAttrs.containsKey(grpMbrkey)) {
										// Skipped.
										continue;
									}

									// Default type.
									memberType = 4;
									
									// Asks the cache whether it is a group.
									grpMbrAttrs = getGroupCache().getGroupAttributes(grpMbrDN, groupAttrNames, false, true, true);
				
									// Group.
									if (grpMbrAttrs != null) {
										// Type.
										memberType = 1;
										// ExtId.
										extId = getLdapRepository().getExtId(grpMbrDN, grpMbrAttrs);
										// Member DN.
										memberDN = LdapHelper.getMemberDNFromAttributes(grpMbrAttrs);
										// Recorded for the next level.
										grpDNAttrs.put(grpMbrkey, getGroupMemberAttrs(grpMbrAttrs, null));
										// Queued unless in this level.
										if (!groupsToDo.contains(grpMbrkey)) {
											// Queued.
											nextGroups.add(grpMbrkey);
										}
										// Empty extId.
										if ("".equals(extId)) {
											// Nulled.
											extId = null;
										}
										
										// Reported if requested.
										if (returnGroups){
											// Member.
											if (returnMember){
												// Group member.
												ExternalMember member = ExternalMember.Factory.getInstance(memberType);
												// Mapped.
												com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository().getWmmAttributes(grpMbrDN, memberType, grpMbrAttrs, groupWmmAttrNames);
												// No UUID.
												member.setExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));
												// Set.
												member.setAttributes(wmmAttributes);
												// Added.
												groupMembers.add(member);
											}else{
												// Identifier.
												groupMemberIds.add(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));
											}
										}
										// Next.
										continue;
									}
									else{
										// Non-groups looked up only when wanted.
										if (!onlyReturnGroups){
											//we don't know the type so try looking up the user
											ldapBean = null;
											// Lookup.
											try
											{
												// Member mode.
												if (returnMember)
												{
													// With WMM attributes.
													ldapBean = getLdapBean().findByDN(grpMbrDN, null, false, false);
												}
												else
												{
													// Without.
													ldapBean = getLdapBean().findByDN(grpMbrDN);
												}
											}
											catch (MemberNotFoundException ex)
											{
												//this group member is not found in the directory, ignore
												if (WMMTrace.isLoggable(2048L))
												{
													// Traced.
													WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
														"Group member '" + grpMbrDN + "' is not found");
												}
												// Skipped.
												continue;
											}
											// Type.
											memberType = ldapBean.getMemberType();
						
											// Non-WMM skipped.
											if (!MemberTypeHelper.isValidMemberType(memberType)){
												if (WMMTrace.isLoggable(2048L))
												{
													// Traced.
													WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
														"Group member '" + grpMbrDN + "' is ignored since it is not a valid WMM member type.");
												}
												// Skipped.
												continue;
											}
	
											ExternalMember member = null;
											
											// Requested type.
											if (MemberTypeHelper.contains(memberTypes, memberType))
											{
												// Member.
												if (returnMember){
													// No map.
													if(returnedMemberTypesAndAttributes == null){
														// All stored attributes.
														member = ldapBean.getExternalMember(null);
													}else{
														// Per-type names.
														member = ldapBean.getExternalMember(returnedMemberTypesAndAttributes.getAttributeNames(memberType));
													}
													// Added.
													groupMembers.add(member);
													// Next.
													continue;
												}
												else
												{
													// Identifier.
													groupMemberIds.add(ldapBean.getMemberId());
												}
											}
										}
									}
								}
							}
						}
					}

					// place the next set of groups as the work to do in the next iteration.
					groupsToDo = nextGroups;
				}
			}
        }
        catch (NamingException e)
        {
            // Naming errors are wrapped.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
            							WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
       

		// Exit trace.
		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
		}
        
        // Returns by mode.
        if(returnMember){
        	// Members.
        	return groupMembers;
        }else{
        	// Identifiers.
        	return groupMemberIds;
        }
    }


    /**
     * Uses the cached entry, else asks the config for the current type.
     */
    public LdapEntry getLdapEntry() {
        if (iLdapEntry != null)
            return iLdapEntry;
        else
            return getLdapConfigManager().getLdapEntry(this.getMemberType());
    }

    /**
     * Returns the security name only for type 0 when WMM attributes are loaded.
     */
    public String getUserSecurityName()
    {
        // Otherwise null.
        if ((iWmmAttributes != null) && (getMemberType() == 0))
        {
            // The attribute name comes from SecurityHelper.
            com.ibm.websphere.wmm.datatype.Attribute attr = iWmmAttributes.getAttribute(SecurityHelper
                    .getUserSecurityNameAttribute());
            // Absent attribute gives null.
            if (attr != null)
                return (String) attr.getValue();
        }
        // Null.
        return null;
    }

    /**
     * Reads through the identifier.
     */
    public String getMemberDN()
    {
        return iMemberId.getMemberDN();
    }
        
    /**
     * Creates an identifier if none is held.
     */
    public void setMemberDN(String memberDN)
    {
       // Null guard.
       if (getMemberId() == null) 
		{
       		// Empty identifier with this UUID.
       		this.setMemberId(ExternalMemberIdentifier.Factory.getInstance(null, null, 
						this.getRepositoryUUID()));
		}
       	// Written into the held object.
       	this.getMemberId().setMemberDN(memberDN);
    }

    /**
     * The stored object itself.
     */
    public ExternalMemberIdentifier getMemberId()
    {
        return iMemberId;
    }

    /**
     * Stores the reference without copying.
     */
    public void setMemberId(ExternalMemberIdentifier memberId)
    {
        // Stored.
        iMemberId = memberId;
    }



    // Retrieves members from external repository.
    public ExternalMemberSet getMembers(short memberType, ExternalMemberIdentifierSet extMemberIds,
                                        StringSet attributeNames)
                    throws WMMException {
        // Used as the method name in trace records.
        final String METHODNAME = "ExternalMemberSet getMembers(short memberType, "
                                  + "ExternalMemberIdentifierSet extMemberIds, StringSet attributeNames)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(new Short(memberType), extMemberIds, attributeNames));

        // If no member with input external ids.
        if ((extMemberIds == null) || (extMemberIds.size() == 0)) {
            // Null or empty input returns null rather than an empty set.
            return null;
        }

        // Sized to the input.
        ExternalMemberSet members = ExternalMemberSet.Factory.getInstance(extMemberIds.size());

        // extId in ldap
        String extIdName = getLdapConfigManager().getExtIdName();

        // Names for this type and the requested WMM names.
        String[] returnedAttributes = getLdapRepository().getAttributeNames(memberType,
                                                                            attributeNames, true, true, false, false);

        ExternalMemberIdentifier extMemberId;
        // Full batches of converted extIds.
        List extIdBatches = new ArrayList(extMemberIds.size());
        // Maximum extIds per search filter.
        int searchBatchSize = getLdapConfigManager().getSearchBatchSize();
        // The batch being filled.
        List extIds = new ArrayList(searchBatchSize);

        // Per-member lookup result.
        LdapBean bean;
        // Iterate the input external members' id
        for (ExternalMemberIdentifierIterator iter = extMemberIds.iterator(); iter.hasNext();) {
            // Each identifier.
            extMemberId = iter.next();

            // Prepare extId filter
            if ((extMemberId.getMemberExtId() != null) &&
                !getLdapConfigManager().isExtIdDN()) {
                try {
                    // A full batch is stored before a new one starts: batch size 2 with extIds
                    // a,b,c gives [a,b], and [c] is added after the loop.
                    if (extIds.size() == searchBatchSize) {
                        // Stored.
                        extIdBatches.add(extIds);
                        // New batch.
                        extIds = new ArrayList(searchBatchSize);
                    }
                    // Converted with the extId attribute's rules.
                    extIds.add(getLdapRepository().getLdapValue(
                                                                getLdapConfigManager().getExtIdAttribute(), extMemberId.getMemberExtId()));
                    // A batched extId skips the per-member lookup.
                    continue;
                } catch (WMMException e) {
                    // Skip processing the invalid extId
                    if (WMMTrace.isLoggable(2048L)) {
                        // An invalid extId is traced, then the member DN path below is tried.
                        WMMTrace.entry(
                                       2048L,
                                       "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                       METHODNAME,
                                       new StringBuffer().append("The extId for member '")
                                                       .append(extMemberId).append("' is invalid.").toString());
                    }
                }
            }

            // Identifiers with a member DN, or any identifier when extIds are DNs, are looked up
            // one at a time.
            if ((extMemberId.getMemberDN() != null) || getLdapConfigManager().isExtIdDN()) {
                try {
                    // Search entry from ldap
                    bean = getLdapBean().findByMemberId(extMemberId, attributeNames, false, false);

                    // If the input memberType does not match the returned one, skip it
                    if (bean.getMemberType() != memberType) {
                        // Members of another type are skipped.
                        continue;
                    }

                    // Built from the found identifier.
                    ExternalMember member = ExternalMember.Factory.getInstance(memberType,
                                                                               bean.getMemberId());
                    // The mapped attributes.
                    member.setAttributes(bean.getWmmAttributes());

                    // Added.
                    members.add(member);
                } catch (MemberNotFoundException e) {
                    // Skip processing the member if not exist in repository
                    if (WMMTrace.isLoggable(2048L)) {
                        // Missing members are traced and skipped.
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

        // Stores the partial last batch.
        if (extIds.size() > 0) {
            // Added.
            extIdBatches.add(extIds);
        }

        // Searches run only when extIds were batched.
        if (extIdBatches.size() > 0) {

            // This type's search bases.
            String[] searchBases = getLdapConfigManager().getLdapEntry(memberType)
                            .getSearchBases();

            // The filter expression is as '(&(objectClass=memberType)(|(externId={0}))...(externId={n}))'
            StringBuffer objectClassFilterBuffer = new StringBuffer().append("(&").append(
                                                                                          getLdapRepository().getObjectClassFilter(memberType)).append("(|");
            // Rebuilt only when needed.
            StringBuffer extIdFilter = null;

            // Each batch.
            for (int i = 0; i < extIdBatches.size(); i++) {

                // The batch.
                List extIdBatch = (List) extIdBatches.get(i);
                // Non-empty.
                if (extIdBatch.size() > 0) {
                    // The filter depends only on the batch size, so it is reused for full batches
                    // and rebuilt for the first batch and a shorter last one. Size 3 gives
                    // "(&F(|(e={0})(e={1})(e={2})))".
                    if ((extIdFilter == null) || (extIdBatch.size() != searchBatchSize)) {
                        // New filter.
                        extIdFilter = new StringBuffer();

                        // One term per extId.
                        for (int j = 0; j < extIdBatch.size(); j++) {
                            // Placeholder j matches argument j.
                            extIdFilter.append("(").append(extIdName).append("={")
                                            .append(j).append("})");
                        }
                    }

                    // Wrapped in objectClass and OR.
                    StringBuffer filterExprBuffer = new StringBuffer().append(objectClassFilterBuffer
                                    .toString()).append(extIdFilter.toString()).append("))");
                    // Filter text.
                    String filterExpr = filterExprBuffer.toString();

                    // The converted extIds fill {0}..{n} in order.
                    Object[] filterArgs = extIdBatch.toArray();

                    // Search external entry from ldap
                    int n = searchBases.length;
                    // Each batch is searched under every base.
                    for (int k = 0; k < n; k++) {
                        // Current base.
                        String searchBase = searchBases[k];
                        NamingEnumeration nenu;
                        try {
                            // Subtree search with the bound arguments.
                            nenu = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE,
                                                              filterExpr, filterArgs, returnedAttributes);
                            // NullPointerExceptions are swallowed.
                            while (nenu.hasMoreElements()) {
                                try {
                                    // Each result.
                                    SearchResult thisEntry = (SearchResult) nenu.nextElement();

                                    // skip null object
                                    if (thisEntry != null) {
                                        // Full DN.
                                        String thisDN = LdapHelper.prepareDN(thisEntry.getName(),
                                                                             searchBase);

                                        // Attributes.
                                        Attributes attributesEntry = thisEntry.getAttributes();
                                        // ExtId.
                                        String extId = getLdapRepository().getExtId(thisDN, attributesEntry);
                                        // Identifier with this UUID.
                                        extMemberId = ExternalMemberIdentifier.Factory.getInstance(
                                                                                                   getLdapRepository().getMemberDN(memberType, thisDN,
                                                                                                                                   attributesEntry), extId, getRepositoryUUID());
                                        // Member.
                                        ExternalMember member = ExternalMember.Factory.getInstance(memberType,
                                                                                                   extMemberId);

                                        // Mapped for the requested names.
                                        com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository()
                                                        .getWmmAttributes(thisDN, memberType, attributesEntry,
                                                                          attributeNames);
                                        // Set.
                                        member.setAttributes(wmmAttributes);

                                        // Added.
                                        members.add(member);
                                    }
                                } catch (java.lang.NullPointerException e) { }
                            }
                        } catch (java.lang.NullPointerException e) { }
                    }
                }
            }
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(members));
        // May be empty.
        return members;
    }

    // Returns type of the LdapBean.
    public short getMemberType() {
        // Current type.
        return iMemberType;
    }

    // Set type of the LdapBean.
    public void setMemberType(short memberType) {
        // Stored.
        iMemberType = memberType;
        // The entry is reloaded so getLdapEntry matches the new type.
        iLdapEntry = getLdapConfigManager().getLdapEntry(iMemberType);
    }

    // Retrieves the attributes which can be modified.
    protected Attributes getUpdateAttributes(com.ibm.websphere.wmm.datatype.Attributes wmmAttributes) throws WMMException {
        // Used as the method name in trace and exceptions.
        final String METHODNAME = "Attributes getUpdateAttributes(Attributes wmmAttributes)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(wmmAttributes));
        // Null input returns null.
        if (wmmAttributes == null) {
            // Null.
            return null;
        }

        // Keys ignore case.
        Attributes attributes = new BasicAttributes(true);

        // Supplied names.
        StringSet wmmAttrNames = wmmAttributes.getAttributeNames();
        String wmmAttrName;
        String attrName;
        PluginAttribute pluginAttr;
        com.ibm.websphere.wmm.datatype.Attribute wmmAttribute;
        Attribute attribute;
        List values;
        // Each name.
        for (StringIterator iter = wmmAttrNames.iterator(); iter.hasNext();) {
            wmmAttrName = iter.next();
            // The value.
            wmmAttribute = wmmAttributes.getAttribute(wmmAttrName);

            // LDAP name.
            attrName = getLdapConfigManager().getPluginAttributeName(wmmAttrName);
            // Unsupported attributes fail the update.
            if (!getLdapEntry().isPluginAttributeSupported(attrName)) {
                // Reported with the WMM name.
                throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED", "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                                       METHODNAME, WMMMessageHelper.generateMsgParms(wmmAttrName));
            }

            // Plugin attribute.
            pluginAttr = getLdapConfigManager().getPluginAttribute(wmmAttrName);

            // Built under the LDAP name.
            attribute = new BasicAttribute(attrName);
            // An empty multi-valued list becomes an attribute with no values; with
            // REPLACE_ATTRIBUTE in updateAttributes such an attribute is removed from the entry.
            if (pluginAttr.isMultiValued()) {
                // Values.
                values = wmmAttribute.getValues();
                // Empty list.
                if ((values == null) || (values.size() == 0)) {
                    // Check is this attribute could be removed.
                    if (pluginAttr.isRequired(getMemberType())) {
                        // Removing a required attribute is refused.
                        throw new RemoveRequiredAttributeException(
                                                                   "_ERR_REMOVE_REQUIRED_ATTRIBUTE", "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                                                   WMMMessageHelper.generateMsgParms(wmmAttrName));
                    }
                } else {
                    // Each value converted.
                    for (int i = 0; i < values.size(); i++) {
                        // Added.
                        attribute.add(getLdapRepository().getLdapValue(pluginAttr, values.get(i)));
                    }
                }
            } else {
                // A null single value is allowed only for optional attributes.
                if ((wmmAttribute.getValue() == null) && (pluginAttr.isRequired(getMemberType()))) {
                    // Required.
                    throw new RemoveRequiredAttributeException("_ERR_REMOVE_REQUIRED_ATTRIBUTE",
                                                               "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                                               WMMMessageHelper.generateMsgParms(wmmAttrName));
                }

                // The value is converted and added even when null.
                attribute.add(getLdapRepository().getLdapValue(pluginAttr, wmmAttribute.getValue()));
            }

            // Replaces any same-named entry.
            attributes.put(attribute);
        }
        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(getLdapRepository().printAttributes(attributes)));
        // Ready for updateAttributes.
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
        // Used as the method name in trace records.
        final String METHODNAME = "boolean hasDescendant()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        // Default.
        boolean result = false;
        // A one-level search returns children only, not the base.
        int searchScope = SearchControls.ONELEVEL_SCOPE;
        // Only names needed.
        String[] attributesToReturn = new String[] {};
        NamingEnumeration nenu;
        try {
            // Searches children.
            nenu = getLdapRepository().search(getDN(),
                                              searchScope, "objectClass=*", attributesToReturn);
            // Any child makes this true.
            if (nenu.hasMoreElements()) {
                // Has children.
                result = true;
            } else {
                // Leaf.
                result = false;
            }

        } catch (java.lang.NullPointerException e) {
            // A NullPointerException counts as no children.
            result = false;
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(new Boolean(result)));
        // The result.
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
        // Used as the method name in trace records.
        final String METHODNAME = "boolean isMemberInAllGroups(ExternalMemberIdentifierSet groupIds, GroupScope scope)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(groupIds, scope));

        // An empty set returns true.
        boolean result = true;

        // Current group.
        ExternalMemberIdentifier groupId;
        // Each group.
        for (ExternalMemberIdentifierIterator iter = groupIds.iterator(); iter.hasNext();) {
            // Next.
            groupId = iter.next();
            // Stops at the first group without this member.
            if (!isMemberInGroup(groupId, scope)) {
                // False.
                result = false;
                // Stops.
                break;
            }
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(new Boolean(result)));
        // Result.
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
        // Used as the method name in trace records.
        final String METHODNAME = "boolean isMemberInAnyGroup(ExternalMemberIdentifierSet groupIds, GroupScope scope)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(groupIds, scope));

        // An empty set returns false.
        boolean result = false;
        // Each group.
        for (ExternalMemberIdentifierIterator iter = groupIds.iterator(); iter.hasNext();) {
            // Next.
            ExternalMemberIdentifier groupId = iter.next();
            // Stops at the first match.
            if (isMemberInGroup(groupId, scope)) {
                // True.
                result = true;
                // Stops.
                break;
            }
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper
                            .generateMsgParms(new Boolean(result)));
        // Result.
        return result;
    }


    /**
     * Checks whether this member belongs to the given group, directly or
     * through nested and dynamic groups depending on the scope.
     */
    public boolean isMemberInGroup (ExternalMemberIdentifier groupId, GroupScope scope) throws WMMException {
        // Used as the method name in trace and exceptions.
        final String METHODNAME = "boolean isMemberInGroup(ExternalMemberIdentifier groupId, GroupScope scope)";
        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
        			WMMMessageHelper.generateMsgParms(groupId, scope));
        }

        // Default.
        boolean result = false;

        // Find the targeted group's name
        String groupDN = null;
        // The target group's member DN.
        String groupMemberDN = groupId.getMemberDN();
        // Direct translation when a member DN exists and RDNs match for groups or are not
        // translated.
        if (groupMemberDN != null && 
            (getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP((short) 1) || 
             !getLdapConfigManager().isTranslateRDN()))
            groupDN = getLdapRepository().getDN(groupMemberDN);
        else {
            // Otherwise the group is found by extId.
            LdapBean groupBean = null;
            // With caching, the group finder is used.
            if (getLdapConfigManager().isCacheGroups())
                groupBean = getLdapBean().findGroupByExtId(groupId.getMemberExtId(), StringSet.Factory.getInstance(), false);
            else 
                groupBean = getLdapBean().findByExtId(groupId.getMemberExtId(), StringSet.Factory.getInstance(), false, false);
            // A non-group target is rejected.
            if (groupBean.getMemberType() != 1)
                throw new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                        "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(METHODNAME, 
                                new Short(getMemberType())));
            // The group's DN.
            groupDN = groupBean.getDN();
        }

        // If no scope is specified, default to direct membership
        short membershipScope = 0;
        // The scope defaults to direct.
        if (scope != null)
            membershipScope = scope.getGroupMembershipScope();

        // The cache answers and the method returns.
        if (getLdapConfigManager().isCacheGroups()) {
            // Scope 1 asks for nested membership.
            result = getGroupCache().isMemberInGroup(getDN(), groupDN, membershipScope == 1);
            
            // Exit trace.
            if (WMMTrace.isLoggable(4L)) { 
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
        	}
            // Returns the cache answer.
            return result;
        }

        // Retrieve all objects that represent the group using the new user's name
        String filter = getLdapRepository().getGroupMemberFilter(getDN());
        // No attributes needed.
        String attributesToReturn[] = new String[0];

        // Hold the groups that the new member belongs to
        StringSet groupDNs = StringSet.Factory.getInstance();

        // Hold the groups that the new member directly belongs to. 
        // Either direct type (meaning that the member object is listed as an attribute
        // of the group) or indirect type (meaning that the group object is listed as
        // an attribute of the member).
        StringSet groupMembershipDNs = StringSet.Factory.getInstance();

        // Look only for groups directly containing the new member.
        // Avoid looking for nested groups if we are only
        // searching for direct group memberships.
        if (membershipScope == 0) {
            // Perform the search and see if the new user belongs to the specified group
            try {
                // An object-scope search of the group with a filter for this member matches only
                // if the group lists it directly.
                NamingEnumeration nenu = getLdapRepository().search(groupDN,
                    SearchControls.OBJECT_SCOPE,
                    filter,
                    attributesToReturn);

                // Any result.
                if (nenu.hasMoreElements()) {
                    // Direct member.
                    return true;
                }
            }
            catch (NullPointerException e) {
                // Ignore null pointer exception
            }
        }
        else {
            // Look for nested groups also.
            String[] searchBases = getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
            // Number of group search bases.
            int n = searchBases.length;
            // Each base.
            for (int i = 0; i < n; i++) {
                // Current base.
                String searchBase = searchBases[i];
                try {
                    // Every group listing this member.
                    NamingEnumeration nenu = getLdapRepository().search(searchBase,
                        SearchControls.SUBTREE_SCOPE,
                        filter,
                        attributesToReturn);

                    // for each group we get back, process it
                    while (nenu.hasMoreElements()) {
                        // Each result.
                        try {
                            // Entry.
                            SearchResult thisEntry = (SearchResult) nenu.nextElement();

                            // Null skipped.
                            if (thisEntry == null) {
                                // Skipped.
                                continue;
                            }

                            // retrieve the DN of the group
                            String entryName = thisEntry.getName();
                            // Empty name is the base.
                            if ((entryName != null) && (entryName.trim().length() <= 0)) {
                                // Skipped.
                                continue;
                            }
                            
                            // prepare the DN
                            String DN = LdapHelper.prepareDN(entryName, searchBase);
                            
                            // Check to see if the DN is the DN of the specified group
                            if (groupDN.equalsIgnoreCase(DN))
                                return true;
                            
                            // Direct groups are collected for nested checks.
                            groupDNs.add(DN);
                            // Marked visited.
                            groupMembershipDNs.add(DN);
                        }
                        catch (NullPointerException e) {
                            // Continue to process results since we don't want to lose anything
                            continue;
                        }
                    }
                }
                catch (NullPointerException e) {
                    // A failing base is skipped.
                    continue;
                }
            }
        }

        // Look for dynamic groups that contain the new member
        Map dynaGrpMap = null;
        // Declared here; not assigned in the lines shown.
        Map dynaGrpMembersMap = null;
        // Dynamic groups can contain the member through URL queries.
        if (getLdapConfigManager().isDynamicGroupSupported()) {
           // Configured dynamic attributes.
           String[] dynaAttrs = getLdapConfigManager().getDynamicMemberAttributes();
           // The target group's dynamic attributes.
           Attributes dynaGrpAttrs = getLdapRepository().getAttributes(groupDN, dynaAttrs);
           // Each attribute.
           for (int i = 0; i < dynaAttrs.length; i++) {
              // Present only if defined.
              Attribute dynaGrpAttr = dynaGrpAttrs.get(dynaAttrs[i]);
              // Skipped if absent.
              if (dynaGrpAttr != null) {
                 // Check if the user is a member of the dynamic group
                 LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(dynaGrpAttr);
                 // Non-empty URLs.
                 if (ldapURLs != null && ldapURLs.length > 0) {
                    // This member matches the target group's query.
                    if (getLdapRepository().isMemberInURLQuery(ldapURLs, getDN())) {
                       // Member.
                       result = true;
                       // Exit trace.
                       if (WMMTrace.isLoggable(4L))
                       { 
                    	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                    		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                       }
                       // True.
                       return result;
                    }
                 }
              }
           }

           // Direct scope stops here.
           if (membershipScope == 0) {
              // Not a member.
              result = false;
              // Exit trace.
              if (WMMTrace.isLoggable(4L))
              { 
           	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
           		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
              }
              // False.
              return result;
           }

           // Check if any dynamic groups contain the specified group
           dynaGrpMap = getLdapRepository().getAllDynamicGroups(attributesToReturn);
           // Each dynamic group that contains this member becomes a starting point for the nested
           // search.
           for (Iterator iter = dynaGrpMap.keySet().iterator(); iter.hasNext();) {
              // Its DN.
              String dynaGrpDN = (String) iter.next();
              // Its attributes.
              Attributes attrs = (Attributes) dynaGrpMap.get(dynaGrpDN);
              // Each configured attribute.
              for (int i = 0; i < dynaAttrs.length; i++) {
                 // Value.
                 Attribute attr = attrs.get(dynaAttrs[i]);
                 // Present.
                 if (attr != null) {
                     // URLs.
                     LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(attr);
                     // Non-empty.
                     if (ldapURLs != null && ldapURLs.length > 0) {
                        // This member matches.
                        if (getLdapRepository().isMemberInURLQuery(ldapURLs, getDN())) {
                           // Added as a start point.
                           groupDNs.add(dynaGrpDN);
                           // Cache dynamic groups that directly contain the specified group
                           groupMembershipDNs.add(dynaGrpDN);
                        }
                     }
                 }
              }
           }
        }   

        // Look for other groups that contain the specified group
        if (membershipScope == 1) {
            // Nested scope walks upward from each direct group.
            for (StringIterator iter = groupDNs.iterator(); iter.hasNext();) {
                // Current group.
                String DN = iter.next();
                // True if the target group contains it, directly or through further nesting.
                result = isMemberInNestedGroup(groupDN, DN, groupMembershipDNs, dynaGrpMap);

                // Found.
                if (result) {
                    // Exit trace.
                    if (WMMTrace.isLoggable(4L)) 
                    { 
                	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                    }
                    // True.
                    return result;
                }
            }
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
        			WMMMessageHelper.generateMsgParms(new Boolean(result)));
        }
        // Result.
        return result;
    }

    /**
     * Recursively checks whether the given group is, directly or through
     * further nesting, a member of the specified group.
     *
     * @param specifiedGroupDN the DN of the group being looked for
     * @param groupDN the DN of the group whose containing groups are searched
     * @param groupMembershipDNs the groups already visited
     * @param dynaGrpMap all dynamic groups with their attributes
     * 
     * @throws WMMException
     */
    public boolean isMemberInNestedGroup(
        String specifiedGroupDN,
        String groupDN,
        StringSet groupMembershipDNs,
        Map dynaGrpMap)
        throws WMMException {

        // The trace records reuse the isMemberInGroup signature text.
        final String METHODNAME = "boolean isMemberInGroup(ExternalMemberIdentifier groupId, GroupScope scope)";
        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
        			WMMMessageHelper.generateMsgParms(
        					specifiedGroupDN, groupDN, groupMembershipDNs));
        }

        // Default.
        boolean result = false;

        // Retrieve all objects that represent the group using the new user's name
        String filter = getLdapRepository().getGroupMemberFilter(groupDN);
        // Only names.
        String attributesToReturn[] = new String[0];

        // Hold the groups that the new member belongs to
        StringSet groupDNs = StringSet.Factory.getInstance();

        // Look for nested groups
        String[] searchBases = getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
        // Number of bases.
        int n = searchBases.length;
        // Each base.
        for (int i = 0; i < n; i++) {
            // Current base.
            String searchBase = searchBases[i];
            try {
                // Groups listing groupDN as a member.
                NamingEnumeration nenu = getLdapRepository().search(searchBase,
                    SearchControls.SUBTREE_SCOPE,
                    filter,
                    attributesToReturn);

                // for each group we get back, process it
                while (nenu.hasMoreElements()) {
                    // Each result.
                    try {
                        // Entry.
                        SearchResult thisEntry = (SearchResult) nenu.nextElement();

                        // Null skipped.
                        if (thisEntry == null) {
                            // Skipped.
                            continue;
                        }

                        // retrive the DN of the group
                        String entryName = thisEntry.getName();
                        // Empty name is the base.
                        if ((entryName != null) && (entryName.trim().length() <= 0)) {
                            // Skipped.
                            continue;
                        }
                        
                        // prepare the DN
                        String DN = LdapHelper.prepareDN(entryName, searchBase);
                        
                        // Check to see if the DN is the DN of the specified group
                        if (specifiedGroupDN.equalsIgnoreCase(DN)) {
                            // Found.
                            result = true;
                            // Exit trace.
                            if (WMMTrace.isLoggable(4L)) { 
                         	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                         		    WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                            }
                            // True.
                            return result;
                        }
                        
                        // Already visited groups are skipped, which stops cycles.
                        if (groupMembershipDNs.containsIgnoreCase(DN))
                            continue;

                        // Queued for recursion.
                        groupDNs.add(DN);
                        // Marked visited before recursion, so no group is searched twice.
                        groupMembershipDNs.add(DN);
                    }
                    catch (NullPointerException e) {
                        // Continue to process results since we don't want to lose anything
                        continue;
                    }
                }
            }
            catch (NullPointerException e) {
                continue;
            }
        }
        
        // For debugging
        if (WMMTrace.isLoggable(2048L))
        {
        	WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", 
        			METHODNAME, "Groups found: " + groupDNs); 
        }

        // Look for dynamic groups that contain the nested group
        if (getLdapConfigManager().isDynamicGroupSupported()) {
            // Configured dynamic attributes.
            String[] dynaAttrs = getLdapConfigManager().getDynamicMemberAttributes();
            // dynaGrpMap must be non-null when dynamic groups are on.
            Set dynaGrpDNs = dynaGrpMap.keySet();
            // Each dynamic group.
            for (Iterator iter1 = dynaGrpDNs.iterator(); iter1.hasNext();) {
                // Its DN.
                String dynaGrpDN = (String) iter1.next();
                // Its attributes.
                Attributes attrs = (Attributes) dynaGrpMap.get(dynaGrpDN);
                // Each attribute.
                for (int i = 0; i < dynaAttrs.length; i++) {
                    // Value.
                    Attribute attr = attrs.get(dynaAttrs[i]);
                    // Present.
                    if (attr != null) {
                        // URLs.
                        LdapURL[] ldapURLs = getLdapRepository().getLdapURLs(attr);
                        // Non-empty.
                        if (ldapURLs != null && ldapURLs.length > 0) {
                           // A match of groupDN against any dynamic group's URLs ends the search
                           // with true.
                           if (getLdapRepository().isMemberInURLQuery(ldapURLs, groupDN)) {
                               // True.
                               result = true;
                               // Exit trace.
                               if (WMMTrace.isLoggable(4L)) { 
                            	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
                            		    WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                               }
                               // Returns.
                               return result;
                           }
                           // Dynamic groups whose URLs do not match are queued for the recursive
                           // step unless already visited.
                           if (!groupMembershipDNs.containsIgnoreCase(dynaGrpDN)) {
                              // Queued.
                              groupDNs.add(dynaGrpDN);
                              // Marked.
                              groupMembershipDNs.add(dynaGrpDN);
                           }
                        }
                    }
                }
            }
        }

        // Depth-first recursion over the new groups.
        for (StringIterator iter2 = groupDNs.iterator(); iter2.hasNext();) {
            // Next.
            String DN = iter2.next();
            // Shares the visited set.
            result = isMemberInNestedGroup(specifiedGroupDN, DN, groupMembershipDNs, dynaGrpMap);
            // Found.
            if (result) {
                // Exit trace.
                if (WMMTrace.isLoggable(4L)) 
                { 
            	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
            		WMMMessageHelper.generateMsgParms(new Boolean(result))); 
                }
                // True.
                return result;
            }
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L)) 
        { 
    	    WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, 
    		    WMMMessageHelper.generateMsgParms(new Boolean(result))); 
        }
        // False if nothing matched.
        return result;
    }
    
    /**
     * Moves this member under the given new parent.
     */
    public void move(ExternalMemberIdentifier newParentIdentifier) throws WMMException {
        // Used as the method name in trace and exceptions.
        final String METHODNAME = "move(ExternalMemberIdentifier newParentIdentifier)";
        if (WMMTrace.isLoggable(4L)) { 
        	// Traces the identifier object.
        	WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, newParentIdentifier); 
        }

        // Only leaf entries are moved.
        if (hasDescendant())
            throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS",
                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                METHODNAME,
                WMMMessageHelper.generateMsgParms(getMemberDN()));
            
        // Old keys are captured for cache invalidation after the move.
        String oldDN = getDN();
        // Old member DN.
        String oldMemberDN = getMemberDN();
        // Old extId.
        String oldExtId = getExtId();
        // Set for type 0 only.
        String oldUserSecurityName = null;
        if(getMemberType() == 0)
            oldUserSecurityName = getUserSecurityName();
        // Finds the new parent.
        LdapBean ldapBean = getLdapBean().findByMemberId(newParentIdentifier);
        // Its DN.
        String newParentDN = ldapBean.getDN();
        // Same RDN under the new parent.
        String newDN = LdapHelper.replaceParent(oldDN, newParentDN);
        
        try {
            // The server moves the entry in one step.
            getLdapConnection().rename(oldDN, newDN);
            
            // Group references follow the new DN when so configured.
            updateGroupMember(oldDN, newDN);
        }
        catch (OperationNotSupportedException e) {
            // A server that cannot rename across parents falls back to copying the entry.
            if (WMMTrace.isLoggable(4L)) {
            	// Traced.
            	WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", 
            			METHODNAME, "Error occurs when move the member, use manual move instead: " + e.toString());
            }

            // Copies every attribute of the old entry.
            Attributes attributes = getLdapRepository().readAllAttributes(oldDN);
            // remove the timestamp attributes
            attributes.remove("createTimestamp");
            // Server-maintained timestamps are dropped.
            attributes.remove("modifyTimestamp");
            // The extId attribute is dropped unless configured as a WMM attribute; the new value
            // is read back after creation.
            if (!getLdapConfigManager().isExtIdWMMAttribute()) {
                // Removed.
                attributes.remove(getLdapConfigManager().getExtIdName());
            }
            
            // Copy steps.
            try {
                // Group references are updated directly through the repository on this path,
                // before the old entry is deleted.
                getLdapRepository().updateGroupMember(oldDN, newDN);
                // Deletes the old entry.
                getLdapConnection().destroySubcontext(oldDN);
                // Creates the copy.
                getLdapConnection().createSubcontext(newDN, attributes);
                // A non-DN extId is reread from the new entry.
                if (!getLdapConfigManager().isExtIdDN()) {
                    // Stored.
                    setExtId(readExtId(newDN));
                }
            }
            catch (NamingException ne) {
                // Wrapped.
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                    4L,
                    "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms(ne.toString()));
            }
        }
        catch (NamingException e) {
            // Wrapped.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                4L,
                "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                METHODNAME,
                WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
        
        // If we are caching groups and a group was moved, request that
        // the GroupCache manager refresh its data.
        if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1) {
            // A moved group triggers a full cache refresh.
            getGroupCache().requestCacheRefresh();
        }

        // Invalidates the old keys.
        getLdapConnection().invalidateAttributes(oldDN, oldExtId, oldMemberDN);
        // Security name cache for type 0.
        if (oldUserSecurityName != null)
        	getLdapConnection().invalidateUserSecurityName(oldUserSecurityName);
        // Names cache.
        getLdapConnection().invalidateNamesCache();
        // New DN.
        setDN(newDN);
        // The member DN is recomputed from the new DN without attributes.
        setMemberDN(getLdapRepository().getMemberDN(getMemberType(), getDN(), null));
        // A DN extId follows the DN.
        if (getLdapConfigManager().isExtIdDN()) {
            // Upper-cased by setExtId.
            setExtId(getDN());
        }
        if (WMMTrace.isLoggable(4L)) { 
        	// Exit trace.
        	WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME); 
        }
    }

    /**
     * @param attributes Attributes
     */
    protected void processExtIdAttribute(Attributes attributes) throws WMMException {
    
        // Used in exceptions.
        final String METHODNAME = "processExtIdAttribute(Attributes attributes)";

        // A DN extId needs no attribute.
        if (getLdapConfigManager().isExtIdDN()) {
            // Returns.
            return;
        }

        // The LDAP extId attribute name.
        String extIdAttrName = getLdapConfigManager().getExtIdName();
        // If extId is a Wmm Generate attribute, then a value for it must be present
        String extId = getMemberId().getMemberExtId();
        // A WMM-generated extId must be supplied and is written into the create attributes.
        if (getLdapConfigManager().isWmmGenerateExtId()) {
            // Missing.
            if (extId == null) {
                    // Rejected.
                    throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE",
                        "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(
                            "extId"));
            }
            // Built.
            Attribute attribute = new BasicAttribute(extIdAttrName);
            // Value.
            attribute.add(extId);
            // Added.
            attributes.put(attribute);
        }
        // If extId is not a Wmm Generate attribute, then we may not have to generate a value 
        // for it, but we will need its value for the cache
        else {
            // If an extId has been created for this object, then we no longer want it
            // to cache this value, or use it.
            if (extId != null) {
                // A caller-supplied extId is discarded; the value from the attributes is used
                // instead.
                setExtId(null);
            }
            
            // Check to see if the attribute being requested is defined in
            // WMM's representation of LDAP.  If this is not the case, 
            // immediately return  
            String wmmAttrName = getLdapEntry().getWmmAttributeName(extIdAttrName);
            // Found attribute.
            Attribute extIdAttr = null;
            // Only a mapped extId attribute is checked; otherwise the extId is read after
            // creation.
            if (wmmAttrName != null) {
                // If there is a mapping to a plugin attribute, then use that attribute
                // Otherwise, assume the mapping maps to the attribute indicated by the configuration
                String attrName = getLdapConfigManager().getPluginAttributeName(wmmAttrName);
                // Looked up by its LDAP name.
                extIdAttr = attributes.get(attrName);
                // Read.
                try {
                    // Missing.
                    if (extIdAttr == null)
                        throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE",
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                            METHODNAME, 
                            WMMMessageHelper.generateMsgParms(wmmAttrName));
                
                    // Confirm that the retrieved value for the extId attribute is not null
                    // and the extId attribute does not have multiple values (should only
                    // map to a single value)
                    if (extIdAttr.get() == null || extIdAttr.size() > 1) {
                        // A null or multi-valued extId is invalid.
                        throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE",
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms(wmmAttrName));
                    }
                    // Cache the extId attribute
                    setExtId((String) extIdAttr.get());
                }
                catch (NamingException e) {
                    // Wrapped.
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        4L,
                        "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(e.toString(true)));                
                }
            }
        }
    }



   /**
    * Removes this member, and its descendants if requested.
    */
   public ExternalMemberIdentifierSet remove(boolean removeDescendants) throws WMMException {
      // Used as the method name in trace and exceptions.
      final String METHODNAME = "void remove(boolean removeDescendants)";
      // Entry trace.
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(removeDescendants)));
      }
      // Identifiers of removed entries.
      ExternalMemberIdentifierSet removedMemberIds = null;
      // Naming errors are wrapped.
      try {
         // Descendants are removed first, depth-first, so each entry is a leaf when deleted.
         if (removeDescendants) {
            // Direct children.
            StringSet descendants = getAllDescendants((short) 0);
            // Collects all removed identifiers.
            removedMemberIds = ExternalMemberIdentifierSet.Factory.getInstance();
            // Each child.
            for (StringIterator iter = descendants.iterator(); iter.hasNext();) {
               // Its DN.
               String descendantDN = iter.next();
               // children can be Users or Groups, get appropriate LdapBean
               LdapBean ldapBean = getLdapBean();
               // Loads the child.
               ldapBean = ldapBean.findByDN(descendantDN);
               // Recursively removes the child and its subtree.
               removedMemberIds.addAll(ldapBean.remove(true));
            }
         }
         else {
            // Only this entry.
            removedMemberIds = ExternalMemberIdentifierSet.Factory.getInstance(1);
         }
         // Delete.
         try {
            // Fails with ContextNotEmptyException if children remain.
            getLdapConnection().destroySubcontext(getDN());
            // fix groups with removed target
            updateGroupMember(getDN(), null);
            // Added after a successful delete.
            removedMemberIds.add(getMemberId());
         }
         catch (ContextNotEmptyException e) {
            // Remaining children are reported as descendants.
            throw new MemberHasDescendantsException("_EER_REMOVE_MEMBER_WITH_DESCENDANTS",
                  4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(getMemberDN()));
         }
      }
      catch (NamingException e) {
         // Wrapped.
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
               WMMMessageHelper.generateMsgParms(e.toString(true)));
      }

      // A removed group triggers a full cache refresh.
      if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1) {
         // if the entry is group, clear ldap group cache
         getGroupCache().requestCacheRefresh();
      }
      // Cache keys still held in the bean.
      getLdapConnection().invalidateAttributes(getDN(), getExtId(), getMemberDN());
      // Type 0.
      if (getMemberType() == 0) {
         // Reads the security name from stored WMM attributes.
         getLdapConnection().invalidateUserSecurityName(getUserSecurityName());
      }
      // Names cache.
      getLdapConnection().invalidateNamesCache();

      // Exit trace.
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(removedMemberIds));
      }

      // All removed identifiers.
      return removedMemberIds;
   }

   /**
    * Renames this member.
    * The member must be a leaf for renaming.
    */
   public void rename(String newMemberRDNvalue) throws WMMException {
      // Used in trace and exceptions.
      final String METHODNAME = " void rename(String newMemberRDNvalue)";
      // Entry trace.
      if (WMMTrace.isLoggable(1L)) {
         WMMTrace.entry(1L,"com.ibm.ws.wmm.ldap.LdapBeanImpl",METHODNAME, WMMMessageHelper.generateMsgParms(newMemberRDNvalue));
      }      
      // A blank new value is rejected.
      if (newMemberRDNvalue == null || newMemberRDNvalue.trim().length() == 0) {
         // Reported.
         throw new InvalidAttributeException("_ERR_INVALID_ARGUMENT", 
               "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
               WMMMessageHelper.generateMsgParms("memberRDN"));
      }
      // Only leaves are renamed.
      if (hasDescendant()) {
         // Reported.
         throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS", 
               "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
               WMMMessageHelper.generateMsgParms(getMemberDN()));
      }      

      // Old keys for invalidation.
      String oldDN = getDN();
      // Old member DN.
      String oldMemberDN = getMemberDN();
      // Old extId.
      String oldExtId = getExtId();
      // Type 0 only.
      String oldUserSecurityName = null;
      // Type 0.
      if (getMemberType() == 0) {
         // Captured before change.
         oldUserSecurityName = getUserSecurityName();
      }
      // Accumulates the RDN attributes written below.
      Attributes attrs = new BasicAttributes(true);
      
      // WMM RDN types.
      String[] RDNAttrTypes = null;
   
      // RDN attribute types differ between WMM and LDAP
      if (getLdapConfigManager().isTranslateRDN() && !getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP(getMemberType())) {
         // Don't need to modify DN, just memberDN
         setMemberDN(LdapHelper.replaceRDN(getMemberDN(), newMemberRDNvalue));
      }
      else {
         
         // Update DN   
         String newDN = LdapHelper.replaceRDN(oldDN, newMemberRDNvalue);
         // user can choose the same name
      	 if (!oldDN.equalsIgnoreCase(newDN)) {
			// Renames the entry.
			try {
				// Server rename.
				getLdapConnection().rename(oldDN, newDN);
				// after rename it changes the group if needed
				updateGroupMember(oldDN, newDN);
			}
			catch (NamingException e) {
				// Wrapped.
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
						WMMMessageHelper.generateMsgParms(e.toString()));
			}
			// setDN at last
			setDN(LdapHelper.formatDN(newDN));
			// update memberDN for WMM
			setMemberDN(getLdapRepository().getMemberDN(getMemberType(), getDN(), null));
			
			// Update extId, if extId==DN
			if (getLdapConfigManager().isExtIdDN()) {
				// A DN extId follows.
				setExtId(getDN());
			}
      	 }
      }
      // Update RDNAttribute in LDAP Backend.
      // WMM MemberName vs Repository Member name could be different
      // so, we have to modify both
      RDNAttrTypes = getLdapConfigManager().getRDNAttrTypes(getMemberType());

      // convert rdnAttrTypes from wmm values to plugin values
      String[] pluginAttrTypes = new String[RDNAttrTypes.length];
      // Each WMM RDN type is mapped to its LDAP name.
      for (int i = 0; i < RDNAttrTypes.length; i++) {
         // Mapped.
         pluginAttrTypes[i] = getLdapEntry().getPluginAttributeName(RDNAttrTypes[i]);
      }

      // Declared for changed attributes.
      Attributes changedAttrs = new BasicAttributes(true);

      // Only RDN attributes whose LDAP name differs from the LDAP RDN type at the same index are
      // written, because the rename already changed the RDN value itself.
      for (int i = 0; i < pluginAttrTypes.length; i++) {
      	// The LDAP RDN types.
      	String[] ldapRDNAttrTypes = getLdapConfigManager().getLdapEntry(getMemberType()).getRDNAttrTypes();
      	// Don't modify attribute if RDN is the same
      	if (pluginAttrTypes[i] != null && !pluginAttrTypes[i].equalsIgnoreCase(ldapRDNAttrTypes[i])) {
	      // loop in case has multiple RDNs handle case like cn,sn.
         	Attribute attr = new BasicAttribute(pluginAttrTypes[i], newMemberRDNvalue);
         	// Added to attrs.
         	attrs.put(attr);
         	// sync Attribute cache
         	update(attrs);
         	
         	// Recorded.
         	changedAttrs.put(attr);
      	}
      }
      // A renamed group triggers a full cache refresh.
      if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1) {
         // if the entry is group, clear ldap group cache
         getGroupCache().requestCacheRefresh();
      }
      // specially treat the rename method, delete the old entry from name cache
      getLdapConnection().invalidateAttributes(oldDN, oldExtId, oldMemberDN);
      // Type 0.
      if (oldUserSecurityName != null) {
         // Old security name.
         getLdapConnection().invalidateUserSecurityName(oldUserSecurityName);
      }
      // Names cache.
      getLdapConnection().invalidateNamesCache();

      if (WMMTrace.isLoggable(4L)) {
         // Exit trace.
         WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
      }
   }

   /**
    * Returns the bean to its constructor state so it can be reused; DN and stored attributes are
    * not cleared.
    */
   public void reset() {

      // Empty identifier with this UUID.
      ExternalMemberIdentifier extMemberId = ExternalMemberIdentifier.Factory.getInstance(null, null, getRepositoryUUID());
      // Stored.
      setMemberId(extMemberId);
      // Type 4, as in the constructor.
      setMemberType((short) 4);
      // Cleared.
      setObjectClassAttribute(null);

      // Factory cleared last.
      setLdapFactory(null);
   }

   /**
    * Searches members of the given type matching the search criteria.
    */
   public ExternalMemberSet search(
         short memberType,
         SearchCriteria searchCriteria,
         int searchTimeOut,
         int maxSearchResults,
         StringSet resultAttributes)
         throws WMMException {

      // Used as the method name in trace records.
      final String METHODNAME =
         "ExternalMemberSet " + "search(short memberType, SearchCriteria searchCriteria, int searchTimeOut, "
               + "int maxSearchResults, StringSet resultAttributes)";

      // Entry trace.
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.entry(
            4L,
            "com.ibm.ws.wmm.ldap.LdapBeanImpl",
            METHODNAME,
            WMMMessageHelper.generateMsgParms(
               new Short(memberType),
               searchCriteria,
               new Integer(searchTimeOut),
               new Integer(maxSearchResults)));
      }

      // Result.
      ExternalMemberSet members = ExternalMemberSet.Factory.getInstance();

      // build filter
      String filter = getLdapRepository().getAttributesFilter(memberType, searchCriteria);
      // Names.
      String[] returnedAttributes = null;
      // Names for this type and the requested attributes.
      returnedAttributes =
         getLdapRepository().getAttributeNames(memberType, resultAttributes, true, false, false, false);

      // Search result.
      NamingEnumeration nenu = null;
      // Current entry.
      SearchResult thisEntry = null;

      // search

      // Search bases given in the search criteria replace the configured ones;
      // they are translated to LDAP DNs before searching.
      String[] searchBases = getLdapConfigManager().getLdapEntry(memberType).getSearchBases();
      // Search bases in the criteria replace the configured ones.
      StringSet scSearchBases = searchCriteria.getSearchBases();
      // Present.
      if (scSearchBases != null && scSearchBases.size() > 0) {
         // Translated bases.
         List scSearchBasesList = new ArrayList(scSearchBases.size());
         // Each base.
         StringIterator sIter = scSearchBases.iterator();
         // Declared.
         ExternalMemberIdentifier extDN = null;
         // Each.
         while (sIter.hasNext()) {
            // An invalid base is skipped.
            try {
               // Formatted member DN.
               String memberDN = MemberDNHelper.formatDN(sIter.next());
               // Its LDAP DN.
               String DN = null;
               // When translation is inexact, the nodeDN cache is tried first, then a lookup.
               if (!(getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP()) && getLdapConfigManager().isTranslateRDN()) {
                  // RDN attribute types are different for WMM and LDAP, need to find the userDN via search
                  
                  // First try looking up the nodeDN cache to avoid the costly RDN series search.
                  DN = getLdapRepository().getNodeDN(memberDN);
                  // if it is not stored in nodeDN cache, look up the member to find DN.
                  if (DN == null) {
                     // Lookup.
                     LdapBean bean = getLdapBean().findByMemberDN(memberDN);
                     // DN.
                     DN = bean.getDN();
                  }

               }
               else {
                  // RDN attribute types are the same for WMM and LDAP
                  // DN can be retrieved, however the entry may not exist, which
                  // will not impact the search result.
                  DN = getLdapRepository().getDN(memberDN);
               }
               // Added.
               scSearchBasesList.add(DN);
            }
            catch (WMMException e) {
            } // the search base is invalid

         }
         // No valid base returns an empty set.
         if (scSearchBasesList.isEmpty()) {
            // return 0 entries if no valid search bases are found
            return ExternalMemberSet.Factory.getInstance();
         }
         // Replaces the configured bases.
         searchBases = (String[]) scSearchBasesList.toArray(new String[0]);
      }

      // Timeout and result limit are passed to each base's search separately; results from all
      // bases go into one set.
      for (int i = 0; i < searchBases.length; i++) {
         // Current base.
         String searchBase = searchBases[i];
         // Search.
         try {
            // Subtree search.
            nenu =
               getLdapRepository().search(
                  searchBase,
                  SearchControls.SUBTREE_SCOPE,
                  filter,
                  returnedAttributes,
                  searchTimeOut,
                  maxSearchResults);
            // NullPointerExceptions are swallowed.
            while (nenu.hasMoreElements()) {
               // some servers return null elements
               try {
                  // Entry.
                  thisEntry = (SearchResult) nenu.nextElement();

                  // Null skipped.
                  if (thisEntry == null) {
                     // Skipped.
                     continue;
                  }
                  // Full DN.
                  String thisDN = LdapHelper.prepareDN(thisEntry.getName(), searchBase);
                  // Attributes.
                  Attributes retrieveAttrs = thisEntry.getAttributes();
                  // ExtId.
                  String extId = getLdapRepository().getExtId(thisDN, retrieveAttrs);
                  // wrap up into external identifier
                  ExternalMemberIdentifier extMemberId =
                     ExternalMemberIdentifier.Factory.getInstance(
                        getLdapRepository().getMemberDN(memberType, thisDN, retrieveAttrs),
                        extId,
                        getRepositoryUUID());

                  // wrap up into external member
                  ExternalMember member = ExternalMember.Factory.getInstance(memberType, extMemberId);

                  // set attributes
                  com.ibm.websphere.wmm.datatype.Attributes wmmAttributes =
                     getLdapRepository().getWmmAttributes(thisDN, memberType, retrieveAttrs, resultAttributes);
                  // Mapped attributes.
                  member.setAttributes(wmmAttributes);
                  // Added.
                  members.add(member);
               }
               catch (NullPointerException e) {
               } // null entry in search result
            }
         }
         catch (NullPointerException e) {
         } // null entry in search result
         catch (MemberNotFoundException e) {
            // the search base is invalid; it is ignored.
            if (WMMTrace.isLoggable(2048L)) {
               // An invalid base is traced and ignored.
               WMMTrace.trace(
                  2048L,
                  "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                  METHODNAME,
                  "Invalid search base " + searchBase + " is ignored.");
            }
         }
      }

      // Exit trace.
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, members);
      }

      // Result.
      return members;
   }

   public void setDN(String DN) {

      // Stored as given; callers format it.
      iDN = DN;
   }

   public void unassignMember(ExternalMemberIdentifier memberId) throws WMMException {
      // Used as the method name in trace and exceptions.
      final String METHODNAME = "void unassignMember(ExternalMemberIdentifier memberId)";
      // Entry trace.
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.entry(
            4L,
            "com.ibm.ws.wmm.ldap.LdapBeanImpl",
            METHODNAME,
            WMMMessageHelper.generateMsgParms(memberId));
      }

      // get the member value to be removed
      String DN = null;
      // The member DN.
      String memberDN = memberId.getMemberDN();
      // Default type.
      short memberType = 4;

      // Direct translation when the member DN is set and translation is exact.
      if (memberDN != null
            && memberDN.trim().length() > 0
            && (getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN())) {
         // The LDAP DN is available without search
         DN = getLdapRepository().getDN(memberDN);
         // memberType is not needed if WMM and LDAP rdn are the same.
      }
      else {
         // needs memberType if looking up DN with memberDN or extId
         LdapBean ldapBean = getLdapBean().findByMemberId(memberId);
         // Looked-up DN.
         DN = ldapBean.getDN();
         // Its type.
         memberType = ldapBean.getMemberType();
      }

      // extract group memberAttr name
      String groupMemberAttrName = getLdapConfigManager().getMemberAttribute(getObjectClassAttribute());

      // Keys ignore case.
      Attributes newGroupMemberAttrs = new BasicAttributes(true);
      // Exactly one value.
      Attribute newGroupMemberAttr = new BasicAttribute(groupMemberAttrName, DN);
      // Added.
      newGroupMemberAttrs.put(newGroupMemberAttr);

      // Remove.
      try {

         // REMOVE_ATTRIBUTE with a value removes only that value.
         getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
      }
      // 1) Check if the user already deleted from the ldap
      catch (NoSuchAttributeException e) {
         // Do nothing for NoSuchAttribute
         // Member is aleady not a member of the group
         if (WMMTrace.isLoggable(2048L)) {
            // A missing value means the member is already gone.
            StringBuffer msg =
               new StringBuffer(80).append("Member '").append(DN).append("' is aleady not a member of the group: ").append(
                  getDN()).append("'.");
            // Traced.
            WMMTrace.trace(
               2048L,
               "com.ibm.ws.wmm.ldap.LdapBeanImpl",
               METHODNAME,
               msg.toString());
         }
      }
      // 2) Unassignment caused schema violation, trying to delete
      // the last member from the group. In this case, need to add a dummy member.
      catch (SchemaViolationException e) {
         // Removing the last member violates the schema; the dummy is added first.
         String dummyMemberValue = getLdapConfigManager().getPluginAttribute("groupMember").getDefaultValue();
         // Without a dummy the group stays unchanged.
         if (dummyMemberValue != null) {
            // Built.
            Attributes dummyMemberAttrs = new BasicAttributes(true);
            // Dummy.
            Attribute dummyMemberAttr = new BasicAttribute(groupMemberAttrName, dummyMemberValue);
            // Added.
            dummyMemberAttrs.put(dummyMemberAttr);
            // Add, then remove.
            try {
               // First add the dummy member to the group.
               getLdapConnection().modifyAttributes(getDN(), DirContext.ADD_ATTRIBUTE, dummyMemberAttrs);
               // delete the individual member from the group
               getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
            }
            catch (NamingException e2) {
               // no other schema violation or NoSuchAttribute other than removing last member
               // is expected. Throw exception
               throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L,
                  "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                  WMMMessageHelper.generateMsgParms(e.toString(true)));
            }
         }
      }
      catch (NamingException e) {
         // no other schema violation or NoSuchAttribute other than removing last member
         // is expected. Throw exception
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L,
            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
            WMMMessageHelper.generateMsgParms(e.toString(true)));
      }

      // refresh group cache entries for the group and the unassigned member
      if (getLdapConfigManager().isCacheGroups()) {
         // Group refresh.
         getGroupCache().requestEntryRefreshMembers(getDN());
         // Member refresh for types 1 and 4.
         if (memberType == 1 || memberType == 4) {
            // Attributes.
            getGroupCache().requestEntryRefreshAttributes(DN);
            // Groups.
            getGroupCache().requestEntryRefreshGroups(DN);
         }
      }
      // invalidate the group entry.
      getLdapConnection().invalidateAttributes(getDN(), null, null);
      // state changed in this member
      getLdapConnection().invalidateAttributes(DN, null, null);
      // Names cache.
      getLdapConnection().invalidateNamesCache();

      // Exit trace.
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
      }
   }



    public void unassignMembers(ExternalMemberIdentifierSet memberIds) throws WMMException
    {
        // Used as the method name in trace and exceptions.
        final String METHODNAME = "void unassignMembers(ExternalMemberIdentifierSet memberIds)";

        // Entry trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(memberIds));

        // Null or empty returns.
        if (memberIds == null || memberIds.size() == 0)
        {
            // Traced.
            if (WMMTrace.isLoggable(2048L))
            {
                // Message.
                StringBuffer msg = new StringBuffer(50).append("Specified memberIds is null or empty, no unassign are needed for '")
                                .append(getDN()).append("'.");
                // Traced.
                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, msg.toString());
            }

            // Exit trace.
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);

            // Returns.
            return;
        }

        // Member attribute name.
        String groupMemberAttrName = getLdapConfigManager().getMemberAttribute(getObjectClassAttribute());
        // Collects DNs.
        Attribute newGroupMemberAttr = new BasicAttribute(groupMemberAttrName);

        // Per member.
        short memberType;
        // Each identifier.
        ExternalMemberIdentifierIterator iter = memberIds.iterator();
        while (iter.hasNext())
        {
            // Identifier.
            ExternalMemberIdentifier member = iter.next();

            // DN.
            String DN = null;
            // Member DN.
            String memberDN = member.getMemberDN();
            // Default type.
            memberType = 4;

            // Direct translation.
            if (memberDN != null && memberDN.trim().length() > 0 && (getLdapConfigManager()
                            .areRDNAttrTypesTheSameForWMMAndLDAP() || !getLdapConfigManager().isTranslateRDN()))
            {
                // DN.
                DN = getLdapRepository().getDN(memberDN);
            }
            else
            {
                // Lookup.
                LdapBean ldapBean = getLdapBean().findByMemberId(member);
                // DN.
                DN = ldapBean.getDN();
                // Type.
                memberType = ldapBean.getMemberType();
            }

            // Added.
            newGroupMemberAttr.add(DN);

            // Member cache refresh.
            if (getLdapConfigManager().isCacheGroups() && (memberType == 1
                            || memberType == 4))
            {
                // Attributes.
                getGroupCache().requestEntryRefreshAttributes(DN);
                // Groups.
                getGroupCache().requestEntryRefreshGroups(DN);
            }

            // Member attribute cache.
            getLdapConnection().invalidateAttributes(DN, null, null);
        }

        // Only when DNs were collected.
        if (newGroupMemberAttr.size() != 0)
        {
            // Wrapped.
            Attributes newGroupMemberAttrs = new BasicAttributes(true);
            // Added.
            newGroupMemberAttrs.put(newGroupMemberAttr);
            // Batch remove.
            try
            {
                // Removes all values in one request.
                getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
            }
            catch (NoSuchAttributeException e)
            {
                // Some value is missing, so the batch is retried one value at a time.
                if (WMMTrace.isLoggable(2048L))
                {
                    // Message.
                    StringBuffer msg = new StringBuffer(80).append("Some members aleady do not blong to the group: ")
                                    .append(getDN()).append("'.");
                    // Traced.
                    WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, msg.toString());
                }

                // Remove the members one at a time, skipping those that are no longer in the group
                try
                {
                    // Reused single-value set.
                    Attributes attrs = new BasicAttributes(true);
                    // Attribute.
                    Attribute attr = new BasicAttribute(groupMemberAttrName);
                    // Added.
                    attrs.put(attr);

                    // Each value.
                    NamingEnumeration neu = newGroupMemberAttr.getAll();
                    // Each.
                    while (neu.hasMoreElements())
                    {
                        // One value per request.
                        attr.clear();
                        // Next DN.
                        attr.add(neu.next());

                        // Remove one.
                        try
                        {
                            // A missing one is skipped.
                            getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, attrs);
                        }
                        catch (NoSuchAttributeException e2)
                        {
                            // Traced.
                            if (WMMTrace.isLoggable(2048L))
                            {
                                // Message.
                                StringBuffer msg = new StringBuffer(80).append("Member '").append(attr.get())
                                                .append("' is aleady not a member of the group: ")
                                                .append(getDN()).append("'.");
                                // Traced.
                                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, msg.toString());
                            }
                        }
                    }
                }
                catch (NamingException e2)
                {
                    // Wrapped.
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                    METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
                }
            }
            catch (SchemaViolationException e)
            {
                // Add the configured dummy member first so the group is not left without members
                String dummyMemberValue = getLdapConfigManager().getPluginAttribute("groupMember").getDefaultValue();
                // Without a dummy the group stays unchanged.
                if (dummyMemberValue != null)
                {
                    // Built.
                    Attributes dummyMemberAttrs = new BasicAttributes(true);
                    // Dummy.
                    Attribute dummyMemberAttr = new BasicAttribute(groupMemberAttrName, dummyMemberValue);
                    // Added.
                    dummyMemberAttrs.put(dummyMemberAttr);
                    // Add, then remove.
                    try
                    {
                        // Dummy added.
                        getLdapConnection().modifyAttributes(getDN(), DirContext.ADD_ATTRIBUTE, dummyMemberAttrs);
                        // Members removed.
                        getLdapConnection().modifyAttributes(getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
                    }
                    catch (NamingException e2)
                    {
                        // Wrapped.
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                        METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
                    }
                }
            }
            catch (NamingException e)
            {
                // Wrapped.
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
            }

            // Group refresh.
            if (getLdapConfigManager().isCacheGroups())
                getGroupCache().requestEntryRefreshMembers(getDN());

            // Group cache.
            getLdapConnection().invalidateAttributes(getDN(), null, null);
            // Names cache.
            getLdapConnection().invalidateNamesCache();
        }
        else
        {
            // Nothing to remove.
            if (WMMTrace.isLoggable(2048L))
            {
                // Message.
                StringBuffer msg = new StringBuffer(50).append("No unassign are needed for '")
                                .append(getDN()).append("'.");
                // Traced.
                WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, msg.toString());
            }
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
    }

    /**
     * Hook that keeps every attribute in this class; subclasses may drop attributes by returning
     * true.
     */
    public boolean ignoreEmptyAttribute(Attribute attribute) throws WMMException
    {
        // Keeps all.
        return false;
    }

    public void update(ExternalMember member) throws WMMException
    {
        // Used as the method name in trace and exceptions.
        final String METHODNAME = " update(ExternalMember member)";

        // Entry trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(member));

        // Converted attributes.
        Attributes attributes = getUpdateAttributes(member.getAttributes());
        // Null means nothing to update.
        if (attributes == null)
        {
            // Exit trace.
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);

            // Returns.
            return;
        }

        // Local reference.
        LdapConfigManager ldapConfigManager = getLdapConfigManager();

        // Current values for the same names, for comparison.
        Attributes retrievedAttrs = getLdapRepository().readAttributes(getDN(), attributes);

        // Need to get rid of directory entry timestamps as no modify
        if (attributes.get("createTimestamp") != null)
            attributes.remove("createTimestamp");
        // Timestamps are not written.
        if (attributes.get("modifyTimestamp") != null)
            attributes.remove("modifyTimestamp");

        // Names dropped before the write.
        List ignoreAttrNames = new ArrayList();

        // Each name.
        NamingEnumeration nenu = attributes.getIDs();
        // Each.
        while (nenu.hasMoreElements())
        {
            // LDAP name.
            String attrName = (String) nenu.nextElement();
            // WMM name.
            String wmmAttrName = getLdapEntry().getWmmAttributeName(attrName);

            // The password is written without comparison.
            if (SecurityHelper.getPasswordAttribute().equals(wmmAttrName))
            {
                // Skipped.
                continue;
            }
            // The new value.
            Attribute updateAttr = attributes.get(attrName);

            // Present.
            if (updateAttr != null)
            {
                // Dropped by the hook.
                if (ignoreEmptyAttribute(updateAttr))
                {
                    // Recorded.
                    ignoreAttrNames.add(attrName);
                    // Next.
                    continue;
                }

                // A name with no current value is written as new.
                Attribute retrievedAttr = retrievedAttrs.get(attrName);
                if (retrievedAttr != null)
                {
                    // Copied into a BasicAttribute so that equals compares the ID and values.
                    Attribute convertedAttr = new BasicAttribute(attrName);
                    // Copy.
                    try
                    {
                        // Each current value.
                        NamingEnumeration nenu2 = retrievedAttr.getAll();
                        // Each.
                        while (nenu2.hasMoreElements())
                        {
                            // Copied.
                            convertedAttr.add(nenu2.nextElement());
                        }
                    }
                    catch (NamingException e)
                    {
                        // Wrapped.
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                        METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
                    }

                    // A changed value.
                    if (!updateAttr.equals(convertedAttr))
                    {
                        // Changed writable attributes other than the extId are kept.
                        if (!ldapConfigManager.getPluginAttribute(wmmAttrName).isReadOnly() && !ldapConfigManager
                                        .getExtIdName().equalsIgnoreCase(attrName))
                        {
                            // Kept.
                            continue;
                        }
                        // Changed read-only or extId attributes are ignored when configured, else
                        // rejected.
                        if (ldapConfigManager.isIngoreReadOnlyUpdate())
                        {
                            // Dropped.
                            ignoreAttrNames.add(attrName);

                            // Traced.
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
                        // Unchanged values are dropped.
                        if (WMMTrace.isLoggable(2048L))
                            WMMTrace.trace(2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, new StringBuffer().append("Attribute: ").append(updateAttr)
                                            .append(" is ignored because there is no change.").toString());

                        // Dropped.
                        ignoreAttrNames.add(attrName);
                    }
                }
            }

        }

        // Removes every dropped name.
        for (int i = 0; i < ignoreAttrNames.size(); i++)
        {
            // Name.
            String attrName = (String) ignoreAttrNames.get(i);
            // Removed.
            attributes.remove(attrName);
        }

        // Set when the first RDN attribute is updated.
        String newRDN = null;

        // This type's entry.
        LdapEntry ldapEntry = ldapConfigManager.getLdapEntry(getMemberType());
        // Present.
        if (ldapEntry != null)
        {
            // RDN types.
            String[] RDNs = ldapEntry.getRDNAttrTypes();

            // At least one.
            if (RDNs.length > 0)
            {
                // The first RDN attribute is removed from the modify and used for a rename
                // instead.
                Attribute rdnAttr = attributes.remove(RDNs[0]);
                // Present.
                if (rdnAttr != null)
                {
                    // Read.
                    try
                    {
                        // First value.
                        newRDN = (String) rdnAttr.get();
                    }
                    catch (NamingException e)
                    {
                        // Wrapped.
                        throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                        METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
                    }
                }
            }
        }

        // The remaining attributes are written.
        if (attributes.size() > 0)
        {
            // One modify.
            updateAttributes(attributes);
        }

        // Captured after the write, before the rename.
        String oldDN = getDN();
        // Old extId.
        String oldExtId = getExtId();
        // Old member DN.
        String oldMemberDN = getMemberDN();

        // rename required
        boolean renamed = false;
        // A rename was requested.
        if (newRDN != null)
        {
            // Returns true in this class.
            if (supportRename())
            {
                String newDN = null;

                if (newRDN != null)
                {
                    // New DN.
                    newDN = LdapHelper.replaceRDN(oldDN, newRDN);

                    // Same DN, ignoring case, skips the rename.
                    if (!newDN.equalsIgnoreCase(oldDN))
                    {
                        // Rename.
                        try
                        {
                            // Server rename.
                            getLdapConnection().rename(oldDN, newDN);
                            // Group references.
                            updateGroupMember(oldDN, newDN);
                        }
                        catch (NamingException e)
                        {
                            // Wrapped.
                            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                                            METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()));
                        }
                    }

                    // Stored formatted, even when unchanged.
                    setDN(LdapHelper.formatDN(newDN));
                }

                // Recomputed.
                setMemberDN(getLdapRepository().getMemberDN(getMemberType(), getDN(), null));
                // A DN extId follows the DN.
                if (getLdapConfigManager().isExtIdDN())
                    setExtId(getDN());
                else
                    setExtId(readExtId(getDN()));

                // Marked.
                renamed = true;
            }
            else if (WMMTrace.isLoggable(4L))
            {
                // Rename not supported: the value is traced and ignored.
                WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, new StringBuffer()
                                .append("LDAP server does not support rename, RDN Attribute value ")
                                .append(newRDN).append(" is ignored.").toString());
            }
        }

        // A group gets a full refresh if renamed, else an entry refresh.
        if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1)
        {
            if (renamed)
            {
                // Full.
                getGroupCache().requestCacheRefresh();
            }
            else
            {
                // Attributes.
                getGroupCache().requestEntryRefreshAttributes(oldDN);
                // Members.
                getGroupCache().requestEntryRefreshMembers(oldDN);
            }
        }

        // Old keys.
        getLdapConnection().invalidateAttributes(oldDN, oldExtId, oldMemberDN);
        // Type 0.
        if (getMemberType() == 0)
            getLdapConnection().invalidateUserSecurityName(getUserSecurityName());

        // Names cache.
        getLdapConnection().invalidateNamesCache();

        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
    }

    /**
     * Overridable by subclasses for servers without rename.
     */
    public boolean supportRename()
    {
        // True.
        return true;
    }

    public void update(Attributes attributes) throws WMMException
    {
        // Used as the method name in trace records.
        final String METHODNAME = " update(javax.naming.directory.Attributes attributes)";

        // Entry trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(attributes));

        // Null or empty returns.
        if (attributes == null || attributes.size() == 0)
        {
            // Exit trace.
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);

            // Returns.
            return;
        }

        // Writes.
        updateAttributes(attributes);

        // Group member refresh.
        if (getLdapConfigManager().isCacheGroups() && getMemberType() == 1)
        {
            // Refreshed.
            getGroupCache().requestEntryRefreshMembers(getDN());
        }

        // Current keys.
        getLdapConnection().invalidateAttributes(getDN(), getExtId(), getMemberDN());
        // Type 0.
        if (getMemberType() == 0)
            getLdapConnection().invalidateUserSecurityName(getUserSecurityName());

        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
    }

    protected void updateAttributes(Attributes attributes) throws WMMException
    {
        // Used as the method name in trace and exceptions.
        final String METHODNAME = "void updateAttributes()";

        // Entry trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);

        // Builds one modify request.
        try
        {
            // Add new objectClass attributes to the attributes that need updating
            //

            int updateNumOfAttrsSize = attributes.size();

            // if any of the configured objectClass for write are not already part of objectClass list, add it

            StringSet objectClassSet = LdapHelper.getLowerCaseAttributeValues(iObjectClass);

            // The configured create objectClasses.
            List configuredObjectClassForWriteList = getLdapEntry().getCreateClasses();
            // Count.
            int configuredObjectClassesForWriteSize = configuredObjectClassForWriteList.size();

            // Missing classes.
            Attribute objectClassAttr = new BasicAttribute("objectClass");

            // Classes excluded from updates.
            StringSet objClsNotUpdate = getLdapConfigManager().getObjectClassesNotForUpdate();
            // Each configured class.
            for (int i = 0; i < configuredObjectClassesForWriteSize; i++)
            {
                // Name.
                String objectClassForWrite = (String) configuredObjectClassForWriteList.get(i);

                // Missing and allowed classes are added.
                if (!objectClassSet.contains(objectClassForWrite) && !objClsNotUpdate.contains(objectClassForWrite))
                    objectClassAttr.add(configuredObjectClassForWriteList.get(i));
            }

            // Count of added classes.
            int objectClassAttrSize = objectClassAttr.size();
            // Don't include if no new objectclass attributes
            if (objectClassAttrSize != 0)
                updateNumOfAttrsSize++;

            // One item per attribute, plus one if classes are added: 3 attributes and 2 missing
            // classes give 4 items.
            ModificationItem[] mods = new ModificationItem[updateNumOfAttrsSize];

            // Next slot.
            int index = 0;

            // The objectClass ADD comes first.
            if (objectClassAttrSize != 0)
            {
                // Slot 0.
                mods[index++] = new ModificationItem(DirContext.ADD_ATTRIBUTE, objectClassAttr);
            }

            // Each attribute.
            NamingEnumeration attrNE = attributes.getAll();
            // Each.
            while (attrNE.hasMoreElements())
            {
                // Attribute.
                Attribute attr = (Attribute) attrNE.next();
                // REPLACE sets the new values; an attribute with no values is removed.
                mods[index++] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
            }

            // One LDAP modify, which the server applies as a whole or not at all.
            getLdapConnection().modifyAttributes(getDN(), mods);

        }
        catch (NamingException e)
        {
            // Wrapped.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                            METHODNAME, WMMMessageHelper.generateMsgParms(e.toString(true)));
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
    }

    /**
     * Set by the finders.
     */
    public Attribute getObjectClassAttribute()
    {
        // May be null.
        return iObjectClass;
    }

    /**
     * Used by reset with null.
     */
    public void setObjectClassAttribute(Attribute objectClassAttribute)
    {
        // Stored.
        iObjectClass = objectClassAttribute;
    }

    /**
     * Set by the constructor.
     */
    public String getRepositoryUUID()
    {
        // Stored value.
        return iRepositoryUUID;
    }

    /**
     * Stored.
     */
    public void setRepositoryUUID(String repositoryUUID)
    {
        // Stored.
        iRepositoryUUID = repositoryUUID;
    }


    /**
     * @return the groups for the user.
     */
    public ExternalMemberSet getGroups (ExternalMemberIdentifier baseId, GroupScope scope, StringSet attributeNames)
                 throws WMMException
    {

        // Used as the method name in trace and exceptions.
        final String METHODNAME = "ExternalMemberSet getGroups(ExternalMemberIdentifier baseId, GroupScope scope, StringSet attributeNames)";

        // Entry trace.
        if (WMMTrace.isLoggable (4L)){
            WMMTrace.entry (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,WMMMessageHelper.generateMsgParms(baseId, scope, attributeNames));
        }

        // Default.
        short hierarchyScope = 0;
        // Default.
        short membershipScope = 0;

        // Read from the scope.
        if (scope != null) {
            // Hierarchy.
            hierarchyScope = scope.getMembershipHierarchyScope ();
            // Membership.
            membershipScope = scope.getGroupMembershipScope ();
        }


        //If baseId exists, get the memberDN value defined in the baseId so that we can
        //check if the member is sitting under the base or not.
        //If the memberDN value is not defined in the baseId, have to search it in the repository.
        //The repository lookup is also done for a membership scope of 0 when RDNs are translated.
        String baseMemberDN = null;
        // Set by lookup.
        String baseDN  = null;
        // Base given.
        if (baseId != null) {
           // Member DN.
           baseMemberDN = baseId.getMemberDN ();

           // Lookup when no member DN, or direct scope with translated RDNs.
           if (null == baseMemberDN || (0 == membershipScope && getLdapConfigManager().isTranslateRDN() )) {
           	// Lookup.
           	LdapBean ldapBean = getLdapBean().findByMemberId (baseId);
           	// Member DN.
           	baseMemberDN = ldapBean.getMemberDN ();
           	// DN.
           	baseDN = ldapBean.getDN();
            }
        }

        // Result.
        ExternalMemberSet groups = null;

        // Cache path.
        if (getLdapConfigManager ().isCacheGroups ()) {
            // Nested.
            boolean nested = (membershipScope == 1);
            // All groups with attributes.
            ExternalMemberSet allGrps = getGroupCache ().getGroupsForMember (getDN (), nested, attributeNames);

            // Filtered by base.
            if (baseMemberDN != null) {
                // Sized.
                groups = ExternalMemberSet.Factory.getInstance(allGrps.size());
                // Each.
                ExternalMemberIterator iter = allGrps.iterator ();
                // Current.
                ExternalMember group = null;
                // Each.
                while (iter.hasNext ()) {
                    // Group.
                    group = iter.next();
                    // Member DN.
                    String memberDN = group.getExternalMemberIdentifier ().getMemberDN ();
                    // Under base.
                    if (getLdapRepository().isMemberUnderBase (hierarchyScope, memberDN, baseMemberDN)) {
                        // Kept.
                        groups.add (group);
                    }
                }
            }
            else {
                // Unfiltered.
                groups = allGrps;
            }

        }
        else {

            // No membership attribute: search groups.
            if (getLdapConfigManager ().getMembershipAttribute() == null) {


                // Result.
                groups = ExternalMemberSet.Factory.getInstance ();


                //group property is used
                String filter = getLdapRepository().getGroupMemberFilter(getDN());


                // Group attribute names.
                String[] attributesToReturn = getLdapRepository().getAttributeNames ((short) 1, attributeNames, true, false, false, false);

                // Bases.
                String[] searchBases = null;

                // Nested: all group bases.
                if (membershipScope == 1) {

                    //Get all the search bases.
                    searchBases = getLdapConfigManager().
                                getLdapEntry((short) 1).getSearchBases();
                }
                else
                {

                    // Base given.
                    if (baseMemberDN != null) {

                        // Looked-up DN.
                        if (baseDN != null) {
                            // Single base.
                            searchBases = new String[1];
                            // Set.
                            searchBases[0] = baseDN;
                        }
                        else if (!getLdapConfigManager ().isTranslateRDN()) { //The  baseMemberDN is defined as DN in application, just get the DN from LDAP repository.
                            // Derived.
                            searchBases = new String[1];
                            // Set.
                            searchBases[0] = getLdapRepository().getDN (baseMemberDN);
                        }

                    }

                    // Fallback.
                    if (searchBases == null) {
                        //Get all the search bases.
                        searchBases = getLdapConfigManager().
                                getLdapEntry((short) 1).getSearchBases();
                    }

                }

                // For nesting.
                StringSet groupDNs = StringSet.Factory.getInstance ();
                // Visited.
                StringSet groupMembershipDNs = StringSet.Factory.getInstance ();
                // Searches.
                try {
                    // Count.
                    int count = searchBases.length;
                    // Each base.
                    for (int i=0;i<count;i++) {
                        // Current.
                        String searchBase = searchBases[i];
                	// Search.
                	try {
                    	    // Subtree.
                    	    NamingEnumeration results = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter, attributesToReturn);
                            // Entry.
                            SearchResult thisEntry = null;
                            // Each.
                            while (results.hasMoreElements ()) {
                		// Per entry.
                		try {
                                    // Entry.
                                    thisEntry = (SearchResult) results.nextElement ();
                                    // Null.
                                    if (thisEntry == null) {
                                        // Skipped.
                                        continue;
                                    }

                                    // Name.
                                    String entryName = thisEntry.getName ();
                                    if (entryName != null && entryName.trim().length() == 0) {   // empty name: the entry is the search base itself
                                         // Skipped.
                                         continue;
                                    }

                                    // Full DN.
                                    String DN = LdapHelper.prepareDN(entryName, searchBase);
        	                    // Attributes.
        	                    Attributes attributes = thisEntry.getAttributes ();
                                    // Member DN.
                                    String memberDN = getLdapRepository ().getMemberDN ((short) 1, DN, attributes);

                                    // Direct scope skips the base test.
                                    if (membershipScope == 0 ||
                                        getLdapRepository().isMemberUnderBase (hierarchyScope, memberDN, baseMemberDN) ) {

                                            // ExtId.
                                            String extId = getLdapRepository ().getExtId (DN, attributes);
                                            // Identifier.
                                            ExternalMemberIdentifier memberId =
                                                ExternalMemberIdentifier.Factory.getInstance (memberDN, extId, getRepositoryUUID());

                                            // Group.
                                            ExternalMember group = ExternalMember.Factory.getInstance ((short) 1, memberId);

                                            // Mapped.
                                            com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository ().getWmmAttributes (DN, (short) 1, attributes, attributeNames);
                                            // Set.
                                            group.setAttributes (wmmAttributes);

                                            // Added.
                                            groups.add (group);

                                    }
                                    // Recorded for nesting even outside the base.
                                    groupDNs.add(DN);
                                   // Visited.
                                   groupMembershipDNs.add(DN);
                                    }
                		catch (java.lang.NullPointerException e) {
                            		// Skipped.
                            		continue;
		                }
                            }
                    	}
        		catch (java.lang.NullPointerException e) {
	                    // Skipped.
	                    continue;
        	        }
                    }


                            // Trace.
                            if (WMMTrace.isLoggable (2048L)) {
                                    // Traced.
                                    WMMTrace.trace (2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Groups found: "+groupDNs);
                            }


		    // Stays null without dynamic groups.
		    Map dynaGrpMap = null;
                    // URLs.
                    Map dynaGrpLdapURLsMap = null;
                    // Dynamic groups.
                    if (getLdapConfigManager().isDynamicGroupSupported() ) {
                        // All dynamic groups.
                        dynaGrpMap = getLdapRepository().getAllDynamicGroups (attributesToReturn);
                        // DNs.
                        Set dynaGrpDNs = dynaGrpMap.keySet ();
                        // Sized.
                        dynaGrpLdapURLsMap = new HashMap(dynaGrpMap.size());
                        // Attributes.
                        String[] dynaAttrNames = getLdapConfigManager().getDynamicMemberAttributes();
                        // Current.
                        String dynaGrpDN = null;
                        // Each.
                        Iterator iter = dynaGrpDNs.iterator ();
                        // Each.
                        while (iter.hasNext ()) {
                            // DN.
                            dynaGrpDN = (String) iter.next ();
                            // Attributes.
                            Attributes dynaGrpAttrs = (Attributes)dynaGrpMap.get(dynaGrpDN);

                            // Each attribute.
                            for (int i = 0; i < dynaAttrNames.length;i++) {  // should find the ldapUrls
                                // Value.
                                Attribute dynaGrpAttr = dynaGrpAttrs.get(dynaAttrNames[i]);  
                                // Present.
                                if (dynaGrpAttr != null) {
                                    // URLs.
                                    LdapURL[] ldapURLs = getLdapRepository().getLdapURLs (dynaGrpAttr);
                                    // Non-empty.
                                    if (ldapURLs != null && ldapURLs.length > 0) {
                                        // Stored for getNestedGroups.
                                        dynaGrpLdapURLsMap.put (dynaGrpDN, ldapURLs);
                                    }
                                    else {
                                        // An empty URL list moves on to the next attribute.
                                        continue;
                                    }

				    // This member matches.
				    if (getLdapRepository().isMemberInURLQuery (ldapURLs, getDN ())) {
	                                    // Member DN.
	                                    String dynaGrpMemberDN = getLdapRepository().getMemberDN ((short) 1, dynaGrpDN, dynaGrpAttrs);
	
						// Base rule.
						if (membershipScope == 0 ||
							getLdapRepository().isMemberUnderBase (hierarchyScope, dynaGrpMemberDN, baseMemberDN) ) {
	
								// ExtId.
								String extId = getLdapRepository ().getExtId (dynaGrpDN, dynaGrpAttrs);
								// Identifier.
								ExternalMemberIdentifier memberId =
									ExternalMemberIdentifier.Factory.getInstance (dynaGrpMemberDN, extId, getRepositoryUUID());
	
								// Group.
								ExternalMember group = ExternalMember.Factory.getInstance ((short) 1, memberId);
	
								// Mapped.
								com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository ().getWmmAttributes (dynaGrpDN, (short) 1, dynaGrpAttrs, attributeNames);
								// Set.
								group.setAttributes (wmmAttributes);
								// Added.
								groups.add (group);
						}

						// Nesting.
						groupDNs.add(dynaGrpDN);
						// Visited.
						groupMembershipDNs.add(dynaGrpDN);
                                    }

                                }
                            }

                        }




			            // Trace.
			            if (WMMTrace.isLoggable (2048L)) {
                                    // Traced.
                                    WMMTrace.trace (2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Dynamic group attributes map: "+dynaGrpMap);
                            }
				            }

				            // Check if this is nested group case.
                            if (membershipScope == 1) {
                                    // Each direct group.
                                    StringIterator iter = groupDNs.iterator();
                                    // DN.
                                    String DN = null;
                                    // Set.
                                    ExternalMemberSet thisSet = null;

                                    // Each.
                                    while (iter.hasNext()) {
                                            // Next.
                                            DN = iter.next ();

                                            // Recursive with shared visited set.
                                            thisSet = getNestedGroups(baseMemberDN, DN, groupMembershipDNs, hierarchyScope,  attributeNames, attributesToReturn,
                                                                                          dynaGrpMap, dynaGrpLdapURLsMap);
                                            // Merged.
                                            groups.addAll (thisSet);
                                    }
                            }
	    }
	    catch (MemberNotFoundException e) {
                // Missing base.
                throw new MemberNotFoundException ("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(baseMemberDN));
	    }
        }
        else {

            //The membership attribute of the member entry is used.

            ExternalMemberSet allGrps = (ExternalMemberSet) getGroupsByMemberOfAttribute (hierarchyScope, membershipScope, true, attributeNames);

            // Base filter.
            if (baseMemberDN != null) {
                // Sized.
                groups = ExternalMemberSet.Factory.getInstance(allGrps.size());
                // Each.
                ExternalMemberIterator iter = allGrps.iterator ();
                // Current.
                ExternalMember group = null;
                // Each.
                while (iter.hasNext ()) {
                    // Group.
                    group = iter.next();
                    // Member DN.
                    String memberDN = group.getExternalMemberIdentifier ().getMemberDN ();
                    // Under base.
                    if (getLdapRepository().isMemberUnderBase (hierarchyScope, memberDN, baseMemberDN)) {
                        // Kept.
                        groups.add (group);
                    }
                }
            }
            else {
                // Unfiltered.
                groups = allGrps;
            }

        }
        }


        // Exit trace.
        if (WMMTrace.isLoggable (4L)){
            WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME);
        }

        // Result.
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

         // Used as the method name in trace and exceptions.
         final String METHODNAME = "Object getGroupsByMemberOfAttribute(short hierarchyScope, short membershipScope, boolean returnMember, StringSet attributeNames)";

      // Entry trace.
      if (WMMTrace.isLoggable (4L)){
         WMMTrace.entry (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,WMMMessageHelper.generateMsgParms(new Short(hierarchyScope), new Short(membershipScope), new Boolean(returnMember), attributeNames));
      }

      // Default.
      boolean nested = false;
      // Nested only when scope is 1 and the membership attribute scope is 0.
      if ((membershipScope == 1) &&
          (getLdapConfigManager ().getMembershipAttributeScope() == 0)) {
          // Expand.
          nested = true;
      }

      // Membership attribute.
      String memberOfAttrName = getLdapConfigManager ().getMembershipAttribute();
      // Only it is read.
      String[] memberOfArray = {memberOfAttrName};
      // The member's group DNs.
      Attribute memberOfAttr = getLdapRepository ().getAttributes(getDN(), memberOfArray).get(memberOfAttrName);

      // One result set is created.
      ExternalMemberSet groups = null;
      // Identifiers.
      ExternalMemberIdentifierSet groupIds = null;
      // Names.
      String[] attributesToReturn = null;
      // Member mode.
      if (returnMember) {
         // Members.
         groups = ExternalMemberSet.Factory.getInstance ();
      }
      else {
         // Identifiers.
         groupIds = ExternalMemberIdentifierSet.Factory.getInstance ();
      }

      // No membership values means no groups.
      if (memberOfAttr != null && memberOfAttr.size() != 0) {

         //Map<String dn, Attribute memberOf>
         Map DNMemberOfMap = null;

         // Cache flag.
         boolean isCacheGroups  = getLdapConfigManager ().isCacheGroups ();

         // Nested requests also fetch each group's membership attribute.
         if (nested) {
             // Lower-case DN to membership attribute.
             DNMemberOfMap = new HashMap ();
             // With membership.
             attributesToReturn = getLdapRepository().getAttributeNames((short) 1, attributeNames, !isCacheGroups, false, false, true);
         }
         else {
             // Without.
             attributesToReturn = getLdapRepository().getAttributeNames((short) 1, attributeNames, !isCacheGroups, false, false, false);
         }

         getLdapConfigManager().getExtIdName();

         //Groups whose own memberships still have to be followed for the nested lookup.
         Set groupsToDo = new HashSet ();


         try {

             // Each group DN.
             NamingEnumeration all = memberOfAttr.getAll();
             // Each.
             while(all.hasMoreElements()) {
                 // DN.
                 String DN = (String) all.nextElement();

                 // Missing groups are traced and skipped.
                 try {
                     // Null for an empty name list.
                     Attributes attrs = null;
                     // An empty array skips the read.
                     if (attributesToReturn == null || attributesToReturn.length != 0) {
                         // Read.
                         attrs = getLdapRepository ().getAttributes(DN, attributesToReturn);
                     }

                     // Member DN.
                     String memberDN = getLdapRepository ().getMemberDN ((short) 1, DN, attrs);
                     // ExtId.
                     String extId = null;

                     // ExtId from the DN, the cache, or the attributes, in that order.
                     if (getLdapConfigManager().isExtIdDN ()) {
                         // Upper-cased.
                         extId = DN.toUpperCase ();
                     }
                     else if (isCacheGroups) {
                          // From the cache.
                          extId = getGroupCache ().getExtId (DN);
                     }
                     else {
                          // From attributes.
                          extId = getLdapRepository ().getExtId (DN, attrs);
                     }

                     // No UUID.
                     ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance (memberDN, extId);

                     // Member mode.
                     if (returnMember) {
                         // Group.
                         ExternalMember member = ExternalMember.Factory.getInstance((short) 1);
                         // Mapped.
                         com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository ().getWmmAttributes (DN, (short) 1, attrs, attributeNames);

                         // Identifier.
                         member.setExternalMemberIdentifier (memberId);
                         // Attributes.
                         member.setAttributes (wmmAttributes);
                      // Added.
                      groups.add(member);
                     }
                     else {
                         // Identifier.
                         groupIds.add (memberId);
                 }

                     // Nested.
                     if (nested) {
                         // Key.
                         String key = DN.toLowerCase();
                         // Its membership attribute.
                         DNMemberOfMap.put(key, attrs.get (memberOfAttrName));
                         // Queued.
                         groupsToDo.add(key);
                     }

                 }
                 catch(MemberNotFoundException e) {
                     // Missing.
                     if (WMMTrace.isLoggable(2048L)) {
                         // Traced.
                         WMMTrace.trace (2048L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Group '"+DN+"' is not found.");
                     }
                 }
             }

         //Do recursive groups
         if (nested) {

             // Breadth-first.
             while (groupsToDo.size() > 0) {

                 //Can not modified while iterating - so using temp Set to contain what we will do next round
                 Set nextGroups = new HashSet ();

                 // Each.
                 Iterator iter = groupsToDo.iterator();
                 // Each.
                 while (iter.hasNext()) {

                     // DN.
                     String DN = (String) iter.next ();

                     // Its memberships.
                     Attribute thisMemberOfAttr = (Attribute) DNMemberOfMap.get(DN.toLowerCase());
                     // Non-empty.
                     if (thisMemberOfAttr != null && thisMemberOfAttr.size () > 0) {
                         // Each.
                         NamingEnumeration grpEnum = thisMemberOfAttr.getAll ();

                         // Each.
                         while (grpEnum.hasMoreElements ()) {

                             // Group DN.
                             String grpDN = (String) grpEnum.nextElement ();
                             // Key.
                             String key = grpDN.toLowerCase ();


                             //if this is in the Map, we know we have already done it - ignore
                             if (DNMemberOfMap.containsKey(key)) {
                                 // Skipped.
                                 continue;
                             }

                             // The map check above stops cycles: A member of B and B member of A
                             // adds B from A, then finds A in the map when B is expanded.
                             try {

                                 // Read.
                                 Attributes attrs = getLdapRepository().getAttributes(grpDN, attributesToReturn);
                                 // Member DN.
                                 String memberDN = getLdapRepository().getMemberDN((short) 1, grpDN, attrs);
                                 // ExtId.
                                 String extId = null;

                                 // DN extId.
                                 if (getLdapConfigManager().isExtIdDN ()) {
                                     // Upper-cased.
                                     extId = grpDN.toUpperCase ();
                                 }
                                 else if (isCacheGroups) {
                                     // Cache.
                                     extId = getGroupCache().getExtId (grpDN);
                                 }
                                 else {
                                     // Attributes.
                                     extId = getLdapRepository().getExtId(grpDN, attrs);
                                 }

                                 // No UUID.
                                 ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance (memberDN, extId);

                                 // Member.
                                 if (returnMember) {
                                     // Group.
                                     ExternalMember member = ExternalMember.Factory.getInstance ((short) 1);
                                     // Mapped.
                                     com.ibm.websphere.wmm.datatype.Attributes wmmAttributes = getLdapRepository().getWmmAttributes (grpDN, (short) 1, attrs, attributeNames);
                                     // Identifier.
                                     member.setExternalMemberIdentifier (memberId);
                                     // Attributes.
                                     member.setAttributes (wmmAttributes);
                                     // Added.
                                     groups.add(member);
                                 }
                                 else {
                                     // Identifier.
                                     groupIds.add (memberId);
                                 }

                                 // Its memberships.
                                 DNMemberOfMap.put (key, attrs.get (memberOfAttrName));
                                 //Follow this group's memberships in the next round unless it is already queued.
                                 if (!groupsToDo.contains (key)) {
                                     // Next level.
                                     nextGroups.add (key);
                                 }

                             }
                             catch (MemberNotFoundException e)
                             {
                                 // Missing.
                                 if (WMMTrace.isLoggable(2048L)) {
                                     // Traced.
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
             // Wrapped.
             throw new WMMSystemException ("_ERR_NAMING_EXCEPTION",
                    4L,
               "com.ibm.ws.wmm.ldap.LdapBeanImpl",
                METHODNAME,
                WMMMessageHelper.generateMsgParms(e.toString(true)));
  
         }

         // Members.
         if (returnMember) {
             // Exit trace.
             if (WMMTrace.isLoggable (4L)){
                 WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groups));
             }
             // Members.
             return groups;
         }
         else {
             // Exit trace.
             if (WMMTrace.isLoggable (4L)){
                 WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groupIds));
             }
             // Identifiers.
             return groupIds;
         }

      }
      else { //The member does not belong to any groups.
         // Empty by mode.
         if (returnMember) {
             // Exit trace.
             if (WMMTrace.isLoggable (4L)){
                 WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groups));
             }
             // Empty members.
             return groups;
         }
         else {
             // Exit trace.
             if (WMMTrace.isLoggable (4L)){
                 WMMTrace.exit (4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groupIds));
             }
             // Empty identifiers.
             return groupIds;
         }
      }

   }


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

        // Used as the method name in trace records.
        final String METHODNAME =
            "ExternalMemberIdentifierSet getNestedGroupIds(String baseMemberDN, String groupDN, StringSet groupMembershipDNs, " +
            "short hierarchyScope, String[] attributesToReturn, Map dynaGrpURLsMap, Map dynaGrpMembersMap)";
        // Entry trace.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(baseMemberDN, groupDN, groupMembershipDNs, new Short(hierarchyScope), WMMTraceHelper.printObjectArray(attributesToReturn)));
        }

        // Group bases.
        String[] searchBases = getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
        // Groups listing groupDN.
        String filter = getLdapRepository().getGroupMemberFilter(groupDN);
        // Recursive result.
        ExternalMemberIdentifierSet nextMemberIdentifierSet = null;

        // Result.
        ExternalMemberIdentifierSet groupIds = ExternalMemberIdentifierSet.Factory.getInstance();
        // New groups for recursion.
        StringSet groupDNs = StringSet.Factory.getInstance();
        // Count.
        int length = searchBases.length;

        // DN.
        String thisDN = null;
        // Search result.
        NamingEnumeration searchResult = null;
        // Each base.
        for (int i = 0; i < length; i++) {
            // Current.
            String searchBase = searchBases[i];
            // Search.
            try {
                // Subtree.
                searchResult = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter, attributesToReturn);
                // Each.
                while (searchResult.hasMoreElements()) {
                    // Per entry.
                    try {
                        // Entry.
                        SearchResult thisEntry = (SearchResult) searchResult.nextElement();
                        // Null.
                        if (thisEntry == null)
                            continue;
                        //thisEntry should not be null, but just in case...
                        //Cover the case if the returned name is ""
                        thisDN = thisEntry.getName();
                        // Empty name is the base.
                        if (thisDN != null && thisDN.trim().length() == 0) {
                            // Skipped.
                            continue;
                        }

                        // Full DN.
                        thisDN = LdapHelper.prepareDN(thisDN, searchBase);
                        // Visited groups are skipped.
                        if (groupMembershipDNs.containsIgnoreCase(thisDN)) {//It is already in the list
                            // Skipped.
                            continue;
                        }

                        // Attributes.
                        Attributes thisAttrs = thisEntry.getAttributes();
                        // Member DN.
                        String memberDN = getLdapRepository().getMemberDN((short) 1, thisDN, thisAttrs);

                        //Check the scope of the search:
                        if (getLdapRepository().isMemberUnderBase(hierarchyScope, memberDN, baseMemberDN)) {
                            // ExtId.
                            String extID = getLdapRepository().getExtId(thisDN, thisAttrs);
                            // Identifier.
                            ExternalMemberIdentifier identifier =
                                ExternalMemberIdentifier.Factory.getInstance(memberDN, extID, getRepositoryUUID());
                            // Added.
                            groupIds.add(identifier);
                        }
                        // Recorded even outside the base so recursion continues through it.
                        groupMembershipDNs.add(thisDN);
                        // Queued.
                        groupDNs.add(thisDN);
                    } catch (NullPointerException npe2) {

                    }
                }
            } catch (NullPointerException npe1) {

            }
        }

        // Trace.
        if (WMMTrace.isLoggable(2048L)) {
            // Traced.
            WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Groups found: " + groupDNs);
        }

        // Dynamic groups.
        if (getLdapConfigManager().isDynamicGroupSupported()) {
            // Only groups with parsed URLs.
            Set dynaGrpDNs = dynaGrpURLsMap.keySet();
            // Each.
            Iterator iter = dynaGrpDNs.iterator();
            // Each.
            while (iter.hasNext()) {
                // DN.
                String dynaGrpDN = (String) iter.next();
                // Visited skipped.
                if (groupMembershipDNs.containsIgnoreCase(dynaGrpDN)) { //It is already in the list
                    // Skipped.
                    continue;
                }
                //there are different dynaGrpMemberURLs. Are we in any of them?
                if (getLdapRepository().isMemberInURLQuery((LdapURL[]) dynaGrpURLsMap.get(dynaGrpDN), getDN())) {
                    // Tests this bean's own DN against the URLs.
                    Attributes thisAttrs = (Attributes) dynaGrpMap.get(dynaGrpDN);

                    // Member DN.
                    String dynaGrpMemberDN = getLdapRepository().getMemberDN((short) 1, dynaGrpDN, thisAttrs);

                    //Check the scope of the search:
                    if (getLdapRepository().isMemberUnderBase(hierarchyScope, dynaGrpMemberDN, baseMemberDN)) {
                        // ExtId.
                        String extID = getLdapRepository().getExtId(dynaGrpDN, thisAttrs);
                        // Identifier.
                        ExternalMemberIdentifier identifier =
                            ExternalMemberIdentifier.Factory.getInstance(dynaGrpMemberDN, extID, getRepositoryUUID());
                        // Added.
                        groupIds.add(identifier);
                    }
                    // Marked visited but not queued, so dynamic groups are not expanded further
                    // here.
                    groupMembershipDNs.add(dynaGrpDN);

                }
            }
        }

        // Each new group.
        StringIterator groupIter = groupDNs.iterator();
        // Each.
        while (groupIter.hasNext()) {
            // DN.
            thisDN = groupIter.next();
            // Depth-first; the shared visited set means each DN is expanded once.
            nextMemberIdentifierSet = getNestedGroupIds(baseMemberDN, thisDN, groupMembershipDNs, hierarchyScope, attributesToReturn, dynaGrpMap, dynaGrpURLsMap);
            // Non-null.
            if (nextMemberIdentifierSet != null) {
                // Merged.
                groupIds.addAll(nextMemberIdentifierSet);
            }
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groupIds));
        }

        // Result.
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
        // Used as the method name in trace records.
        final String METHODNAME = "ExternalMemberSet getNestedGroups" +
                                  "(String baseMemberDN, String groupDN, StringSet groupMembershipDNs, "
                                  + "short hierarchyScope, StringSet attributeNames, String[] attributesToReturn, Map dynaGrpURLsMap, Map dynaGrpMembersMap)";
        // Entry trace.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(baseMemberDN, groupDN, groupMembershipDNs, new Short(hierarchyScope), attributeNames,
                                                                                                    WMMTraceHelper.printObjectArray(attributesToReturn)));
        }

        // Group bases.
        String[] searchBases = getLdapConfigManager().getLdapEntry((short) 1).getSearchBases();
        // Filter.
        String filter = getLdapRepository().getGroupMemberFilter(groupDN);
        // Recursive result.
        ExternalMemberSet nextMemberSet = null;

        // Result.
        ExternalMemberSet groups = ExternalMemberSet.Factory.getInstance();
        // New groups.
        StringSet groupDNs = StringSet.Factory.getInstance();

        // Count.
        int length = searchBases.length;
        // DN.
        String thisDN = null;
        // Result.
        NamingEnumeration searchResult = null;
        // Each base.
        for (int i = 0; i < length; i++) {
            // Current.
            String searchBase = searchBases[i];
            // Search.
            try {
                // Subtree.
                searchResult = getLdapRepository().search(searchBase, SearchControls.SUBTREE_SCOPE, filter, attributesToReturn);
                // Each.
                while (searchResult.hasMoreElements()) {
                    // Per entry.
                    try {
                        if (searchResult == null)
                            continue;
                        // Entry.
                        SearchResult thisEntry = (SearchResult) searchResult.nextElement();
                        // Null.
                        if (thisEntry == null)
                            continue;
                        //thisEntry should not be null, but just in case...
                        //Skip entries whose returned name is null or ""
                        thisDN = thisEntry.getName();
                        // Null or empty names are skipped.
                        if (thisDN == null || thisDN.trim().length() == 0) {
                            // Skipped.
                            continue;
                        }
                        // Full DN.
                        thisDN = LdapHelper.prepareDN(thisDN, searchBase);
                        // Visited.
                        if (groupMembershipDNs.containsIgnoreCase(thisDN)) {//It is already in the list
                            // Skipped.
                            continue;
                        }
                        // Attributes.
                        Attributes thisAttrs = thisEntry.getAttributes();
                        // Member DN.
                        String memberDN = getLdapRepository().getMemberDN((short) 1, thisDN, thisAttrs);

                        //Check the scope of the search:
                        if (getLdapRepository().isMemberUnderBase(hierarchyScope, memberDN, baseMemberDN)) {
                            // A group without attributes is not reported but is still marked
                            // below? No: the continue skips marking too.
                            if (thisAttrs == null) {
                                // Skipped.
                                continue;
                            }
                            // ExtId.
                            String extID = getLdapRepository().getExtId(thisDN, thisAttrs);
                            // Identifier.
                            ExternalMemberIdentifier identifier =
                                ExternalMemberIdentifier.Factory.getInstance(memberDN, extID, getRepositoryUUID());
                            // Group.
                            ExternalMember group = ExternalMember.Factory.getInstance((short) 1, identifier);
                            // Mapped.
                            com.ibm.websphere.wmm.datatype.Attributes groupAttributes = getLdapRepository().getWmmAttributes(thisDN, (short) 1, thisAttrs, attributeNames);
                            // Set.
                            group.setAttributes(groupAttributes);
                            // Added.
                            groups.add(group);
                        }
                        // Visited.
                        groupMembershipDNs.add(thisDN);
                        // Queued.
                        groupDNs.add(thisDN);
                    } catch (NullPointerException npe2) {

                    }
                }
            } catch (NullPointerException npe1) {

            }
        }

        // Trace.
        if (WMMTrace.isLoggable(2048L)) {
            // Traced.
            WMMTrace.trace(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, "Groups found: " + groupDNs);
        }

        // Dynamic.
        if (getLdapConfigManager().isDynamicGroupSupported()) {
            // DNs.
            Set dynaGrpDNs = dynaGrpURLsMap.keySet();
            // Each.
            Iterator iter = dynaGrpDNs.iterator();
            // Each.
            while (iter.hasNext()) {
                // DN.
                String dynaGrpDN = (String) iter.next();
                // Visited.
                if (groupMembershipDNs.containsIgnoreCase(dynaGrpDN)) { //It is already in the list
                    // Skipped.
                    continue;
                }

                //there are different dynaGrpMemberURLs. Are we in any of them?
                if (getLdapRepository().isMemberInURLQuery((LdapURL[]) dynaGrpURLsMap.get(dynaGrpDN), getDN())) {
                    // Attributes.
                    Attributes thisAttrs = (Attributes) dynaGrpMap.get(dynaGrpDN);

                    // Member DN.
                    String dynaGrpMemberDN = getLdapRepository().getMemberDN((short) 1, dynaGrpDN, thisAttrs);
                    //Check the scope of the search:
                    if (getLdapRepository().isMemberUnderBase(hierarchyScope, dynaGrpMemberDN, baseMemberDN)) {
                        // ExtId.
                        String extID = getLdapRepository().getExtId(dynaGrpDN, thisAttrs);
                        // Identifier.
                        ExternalMemberIdentifier identifier =
                            ExternalMemberIdentifier.Factory.getInstance(dynaGrpMemberDN, extID, getRepositoryUUID());
                        // Group.
                        ExternalMember group = ExternalMember.Factory.getInstance((short) 1, identifier);
                        // Mapped.
                        com.ibm.websphere.wmm.datatype.Attributes groupAttributes = getLdapRepository().getWmmAttributes(dynaGrpDN, (short) 1, thisAttrs, attributeNames);
                        // Set.
                        group.setAttributes(groupAttributes);
                        // Added.
                        groups.add(group);
                    }
                    // Marked only.
                    groupMembershipDNs.add(dynaGrpDN);

                }
            }
        }

        // Each.
        StringIterator groupIter = groupDNs.iterator();
        // Each.
        while (groupIter.hasNext()) {
            // DN.
            thisDN = groupIter.next();
            // Depth-first.
            nextMemberSet = getNestedGroups(baseMemberDN, thisDN, groupMembershipDNs, hierarchyScope, attributeNames, attributesToReturn, dynaGrpMap, dynaGrpURLsMap);
            // Non-null.
            if (nextMemberSet != null) {
                // Merged.
                groups.addAll(nextMemberSet);
            }
        }

        // Exit trace.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(groups));
        }

        // Result.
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
        // Used as the method name in trace records.
        final String METHODNAME = "String readExtId(String DN)";
        // Entry trace.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(DN));
        }
        // Result.
        String extId = null;

        // A DN extId is the upper-cased DN, with no read.
        if (getLdapConfigManager().isExtIdDN()) {
            // Upper-cased.
            extId = DN.toUpperCase();
        } else {
            // Only the extId attribute.
            String[] returnedAttrs = { getLdapConfigManager().getExtIdName() };
            // Read.
            Attributes attributes = getLdapRepository().getAttributes(DN, returnedAttrs);
            // Parsed.
            extId = getLdapRepository().getExtId(DN, attributes);
        }
        // Exit trace.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(extId));
        }
        // The extId.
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
        // Used in exceptions.
        final String METHODNAME = "authenticate(String DN, String pwd)";
        // An empty password is refused before any bind; LDAP servers may treat a simple bind with
        // an empty password as an unauthenticated bind that succeeds.
        if (pwd == null || pwd.length() == 0) {
            // Rejected.
            throw new PasswordCheckFailedException("_ERR_PASSWORD_CHECK_FAILED", 4L,
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                            WMMMessageHelper.generateMsgParms(DN));
        }
        // Bind.
        try {
            // A successful bind proves the password; the context is closed at once.
            DirContext ctx = getLdapConnection().createDirContext(DN, pwd);
            // Closed.
            ctx.close();
            // The DN on success.
            return DN;
        } catch (AuthenticationNotSupportedException e) {
            // Unsupported bind.
            throw new com.ibm.websphere.wmm.exception.AuthenticationNotSupportedException(
                                                                                          "_ERR_AUTHENTICATE_NOT_SUPPORTED",
                                                                                          4L,
                                                                                          "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                                                                          WMMMessageHelper.generateMsgParms(getLdapConfigManager().getRepositoryUUID(), e.toString()));
        } catch (AuthenticationException e) {
            // Wrong credentials.
            throw new PasswordCheckFailedException("_ERR_PASSWORD_CHECK_FAILED", 4L,
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                            WMMMessageHelper.generateMsgParms(DN, e.toString()));
        } catch (NamingException e) {
            // Other errors.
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

        // The password is masked in the trace.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName, "*******", wmmNodes, requestedAttributes));
        }

        // Bases.
        String[] searchBases = null;
        // Nodes given.
        if (wmmNodes != null) {
            // Sized.
            searchBases = new String[wmmNodes.size()];
            // Index.
            int i = 0;
            // Each.
            StringIterator iter = wmmNodes.iterator();
            // Each.
            while (iter.hasNext()) {
                // Translated.
                searchBases[i] = this.getLdapRepository().getDN(iter.next());
                // Next.
                i++;
            }
        } else {
            // Type 0 bases.
            searchBases = getLdapConfigManager().getLdapEntry((short) 0).getSearchBases();
        }
        // Result.
        ExternalMember member = null;
        // Null when the security name is not a DN.
        String memberDN = MemberDNHelper.getMemberDN(userSecurityName);
        // DN.
        String DN = null;
        // ExtId.
        String extId = null;
        // Attributes.
        Attributes attrs = null;
        // Naming errors wrapped.
        try {
            // Mapped.
            com.ibm.websphere.wmm.datatype.Attributes personWmmAttributes = null;
            // Not a DN: search by security name.
            if (memberDN == null) { //this is not a DN
                // Names.
                String[] attrsIdArray =
                    getLdapRepository().getAttributeNames((short) 0, requestedAttributes, true, false, false, false);
                // Search.
                attrs = getLdapConnection().getAttributesByUserSecurityName(userSecurityName, attrsIdArray, searchBases);
                // Not found.
                if (attrs == null) {
                    // Reported.
                    throw new EntryNotFoundException(
                                                     "_ERR_USER_SECURITY_NAME_NOT_FOUND",
                                                     4L,
                                                     "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(userSecurityName));
                }
                // DN.
                DN = LdapHelper.getDNFromAttributes(attrs);
                // Binds before building the member; a failure throws.
                authenticate(DN, password);

                // Member DN.
                memberDN = getLdapRepository().getMemberDN((short) 0, DN, attrs);
                // Member.
                member = ExternalMember.Factory.getInstance((short) 0);

                // ExtId.
                extId = getLdapRepository().getExtId(DN, attrs);
                // No UUID.
                member.setExternalMemberIdentifier(ExternalMemberIdentifier.Factory.getInstance(memberDN, extId));

                // Mapped.
                personWmmAttributes = getLdapRepository().getWmmAttributes(DN, (short) 0, attrs, requestedAttributes);
                // Set.
                member.setAttributes(personWmmAttributes);

                // Parent.
                String parentMemberDN = getLdapRepository().getParentMemberDN(memberDN);
                // Parent identifier.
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
                        // Called on this bean, so its state changes.
                        LdapBean personInfo = findByMemberDN(memberDN, requestedAttributes, false, false);
                        // DN.
                        DN = personInfo.getDN();
                        // Binds after the lookup.
                        authenticate(DN, password);
                        // Built from stored state.
                        member = personInfo.getExternalMember();
                    } catch (MemberNotFoundException memberNFE) {
                        // Reported.
                        throw new EntryNotFoundException("_ERR_USER_SECURITY_NAME_NOT_FOUND", 4L,
                                        "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
                    }
                } else {
                    // the LDAP DN is derived directly from the member DN
                    DN = getLdapRepository().getDN(memberDN);

                    // Binds before the lookup.
                    authenticate(DN, password);

                    // Lookup.
                    LdapBean personInfo =
                        getLdapBean().findByDN(DN, requestedAttributes, false, false);
                    // Built.
                    member = personInfo.getExternalMember();
                }
            }

        } catch (NamingException e) {
            // Wrapped.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L,
                            "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                            WMMMessageHelper.generateMsgParms(e.toString(true)));
        }
        // Exit trace.
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.ldap.LdapBeanImpl", METHODNAME,
                          WMMMessageHelper.generateMsgParms(member));
        }
        // The member.
        return member;
    }

    /**
     * Requires a DN to be set.
     */
    public String toString() {
        // Builder.
        StringBuffer result = new StringBuffer();
        // Type.
        result.append("memberType:").append(getMemberType()).append(", ");
        // Identifier.
        result.append("memberId:").append(getMemberId()).append(", ");
        // DN.
        result.append("DN:").append(getDN().toString()).append(", ");
        // objectClass.
        result.append("objectClass:").append(getObjectClassAttribute()).append(", ");
        // Text.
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
        // Group references are changed only when the configuration asks for it.
        if (getLdapConfigManager().updateGroupMembership()) {
            // Replaces the old DN with the new one, or removes it when newDN is null.
            getLdapRepository().updateGroupMember(oldDN, newDN);
        }
    }
}
