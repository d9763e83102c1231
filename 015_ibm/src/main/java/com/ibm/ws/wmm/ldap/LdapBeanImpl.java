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

/**
 * A bean holding the LDAP repository related objects of one member.
 */
public class LdapBeanImpl extends LdapFactoryUserImpl implements LdapBean
{
    public final static String CLASSNAME = "com.ibm.ws.wmm.ldap.LdapBeanImpl";

    private String iRepositoryUUID = null;
    private boolean iUndo = false;
    private ExternalMemberIdentifier iMemberId = null;
    private String iDN = null;
    private short iMemberType = 0;
    private LdapEntry iLdapEntry = null;
    private Attribute iObjectClass = null;
    private Attributes iLdapAttributes = null;
    private com.ibm.websphere.wmm.datatype.Attributes iWmmAttributes = null;

   /**
    * <p>Constructor which only requires the LdapFactory parameters.
    *
    * @param  ldapFactory the LdapFactory which has access to the repository specific features
    */
    public LdapBeanImpl(final LdapFactory ldapFactory)
    {
        // The repository UUID must be set before the member id, because the empty member id is
        // created with it.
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
        this(ldapFactory);
        // this(...) must come first in a Java constructor, so the undo flag is set after the
        // default initialization has run.
        iUndo = undo;
    }

    /**
     * Returns the group cache of this repository.
     *
     * @return the group cache of this repository.
     */
    public GroupCache getGroupCache()
    {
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
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms (memberId));

        // Do nothing if the memberId is null
        if (memberId == null) {
            if (WMMTrace.isLoggable (2048L))
            {
                // memberId is always null at this point, so the message shows "null".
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
            return;
        }

        // Assemble the DN of the member to be assigned.
        String memberDN = memberId.getMemberDN();
        String DN = null;
        // The member is looked up by its identifier when there is no usable member DN, or when the
        // RDN attribute types differ and RDNs are translated, because the member DN then cannot be
        // mapped to the LDAP DN directly. memberType keeps 4 unless that lookup supplies the real
        // type, so a member given only by its member DN always gets its attributes and groups
        // refreshed in the group cache.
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
            DN = getLdapRepository().getDN (memberDN);
        }

        // Assemble the new group member attribute
        final String groupMemberAttrName = getLdapConfigManager().getMemberAttribute (getObjectClassAttribute());
        // The member attribute name depends on the objectClass of this group.
        // BasicAttributes(true) ignores case in attribute ids.
        final Attribute newGroupMemberAttr = new BasicAttribute (groupMemberAttrName);
        newGroupMemberAttr.add (DN);
        final Attributes newGroupMemberAttrs = new BasicAttributes (true);
        newGroupMemberAttrs.put (newGroupMemberAttr);

        // Now add the new member to this group
        try
        {
            // Adding a value that is already present raises AttributeInUseException. It is only
            // traced, so assigning an existing member succeeds and the caches below are still
            // purged.
            getLdapConnection().modifyAttributes (getDN(), DirContext.ADD_ATTRIBUTE, newGroupMemberAttrs);
        }
        catch (final AttributeInUseException ex)
        {
            if (WMMTrace.isLoggable (2048L))
            {
                final StringBuffer msg = new StringBuffer (80).
                    append ("Member '").
                    append (DN).
                    append ("' is aleady a member of the group: ").
                    append (getDN()).
                    append ("'.");
                WMMTrace.trace (2048L, CLASSNAME, METHODNAME, msg.toString());
            }
        }
        catch (final NamingException ex)
        {
            // Any other naming failure is wrapped and thrown before any cache is touched.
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
                getGroupCache().requestEntryRefreshAttributes (DN);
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
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms (memberIds, new Short (mode)));

        // Do nothing if the memberIds is null
        if (memberIds == null) {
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
            return;
        }

        // Assemble the new group member attribute
        final String groupMemberAttrName = getLdapConfigManager().getMemberAttribute (getObjectClassAttribute());
        // All resolved DNs go into this one attribute so the group is changed by a single request.
        // It stays empty only when the set is empty; append mode then returns early, and replace
        // mode clears the group.
        final Attribute newGroupMemberAttr = new BasicAttribute (groupMemberAttrName);
        // Per-member caches are refreshed and purged inside this loop, before the group itself is
        // modified, so they are dropped even when the modification below throws.
        final ExternalMemberIdentifierIterator iter =  memberIds.iterator();
        while (iter.hasNext())
        {
            // Get the member and its DN
            final ExternalMemberIdentifier memberId = iter.next();
            String memberDN = memberId.getMemberDN();

            // Assemble the DN of the member to be assigned.
            String DN = null;
            // As in assignMember, this stays 4 unless the member is looked up, which triggers the
            // attribute and group refresh below.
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
            return;
        }

        // Create the modification set.
        final Attributes newGroupMemberAttrs = new BasicAttributes (true);
        newGroupMemberAttrs.put (newGroupMemberAttr);

        // Now add the new member to this group.
        // Modify the group with the assembled attributes
        if (mode == 1) {

            // Replacing with no members removes the member attribute;
            // if the schema does not allow that, fall back to a dummy member.
            if (newGroupMemberAttr.size() == 0) {
                // Replace mode with an empty set removes the member attribute entirely. A schema
                // that requires at least one member rejects this with SchemaViolationException.
                // The group then gets the default value of the "groupMember" plugin attribute as
                // its only member; if no default is configured, the group is left unchanged and no
                // exception is thrown.
                try {
                    getLdapConnection().modifyAttributes (getDN(), DirContext.REMOVE_ATTRIBUTE, newGroupMemberAttrs);
                } catch (final javax.naming.directory.SchemaViolationException ex) {

                    // Get the dummy member
                    final String dummyMemberValue=
                        getLdapConfigManager().getPluginAttribute ("groupMember").getDefaultValue();

                    // Do we know how to create a dummy member
                    if(dummyMemberValue != null) {

                        // Create the attributes
                        final Attributes dummyMemberAttrs = new BasicAttributes (true);
                        final Attribute dummyMemberAttr = new BasicAttribute (groupMemberAttrName, dummyMemberValue);
                        dummyMemberAttrs.put (dummyMemberAttr);

                        // Now replace the group with the dummy group member.
                        try {
                            getLdapConnection().modifyAttributes (getDN(), DirContext.REPLACE_ATTRIBUTE,
                                                                                          dummyMemberAttrs);
                        } catch (final NamingException exc) {
                            throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                                WMMMessageHelper.generateMsgParms(exc.toString(true)));
                        }
                    }
                } catch (final NamingException ex) {
                    throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                        WMMMessageHelper.generateMsgParms(ex.toString(true)));
                }
            }

            // Otherwise replace the group with new items.
            else {
                getLdapRepository().replaceAttribute (getDN(), newGroupMemberAttr);
            }
        }
        else {
            try {
                // Adding all values in one request fails as a whole if any one is already present.
                // An AttributeInUseException here therefore means none of the batch was written,
                // and the values are retried one at a time below.
                getLdapConnection().modifyAttributes (getDN(), DirContext.ADD_ATTRIBUTE, newGroupMemberAttrs);
            }
            catch (final AttributeInUseException ex)
            {
                if (WMMTrace.isLoggable (2048L))
                {
                    final StringBuffer msg = new StringBuffer (80).
                        append ("Some members aleady blongs to the group: ").
                        append (getDN()).
                        append ("'.");
                    WMMTrace.trace (2048L, CLASSNAME, METHODNAME, msg.toString());
                }
                // In append mode each value is sent in its own add request, so values already in
                // the group are skipped and the rest are still added. For example, if the group
                // holds A and the set is A, B, C, the batch add fails; A is then traced as already
                // present while B and C are added.
                try {
                    final Attributes attrs = new BasicAttributes (true);
                    final Attribute attr = new BasicAttribute (groupMemberAttrName);
                    attrs.put (attr);
                    final NamingEnumeration values = newGroupMemberAttr.getAll();
                    while(values.hasMoreElements()) {
                        // attrs holds this same attr object, so clearing and refilling it makes
                        // each request carry exactly one member value.
                        attr.clear();
                        attr.add (values.next());
                        try {
                            getLdapConnection().modifyAttributes (getDN(), DirContext.ADD_ATTRIBUTE, attrs);
                        } catch (final AttributeInUseException exc) {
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
                    throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                        WMMMessageHelper.generateMsgParms(exc.toString(true)));
                }
            }
            catch (final NamingException ex)
            {
                throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                    WMMMessageHelper.generateMsgParms(ex.toString(true)));
            }
        }

        // The group membership refresh is requested only when the modification above did not
        // throw.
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

        try {

            // Create the member in the repository
            getLdapRepository().create (DN, attributes);
        }
        catch (final MemberNotFoundException ex)
        {
            // A missing entry is reported against the parent of the member DN, and a duplicate
            // against the member DN itself. Both messages use getMemberDN(), not the DN argument.
            throw new MemberNotFoundException ("_ERR_MEMBER_NOT_FOUND", CLASSNAME, METHODNAME,
                                       WMMMessageHelper.generateMsgParms(getLdapRepository().getParentDN (getMemberDN())));
        }
        catch (final MemberAlreadyExistsException ex) {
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
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(member));

        // A null member and a member without an identifier are both reported as an invalid
        // "member" argument.
        if (member == null) {
            throw new InvalidArgumentException ("_ERR_INVALID_ARGUMENT", CLASSNAME, METHODNAME,
                                        WMMMessageHelper.generateMsgParms("member"));
        }
        if (member.getExternalMemberIdentifier() == null) {
            throw new InvalidArgumentException ("_ERR_INVALID_ARGUMENT", CLASSNAME, METHODNAME,
                                        WMMMessageHelper.generateMsgParms("member"));
        }

        // Validate the mandatory attribute
        String memberDN = member.getExternalMemberIdentifier().getMemberDN();
        // A member DN made only of blanks counts as missing, the same rule the assign methods use
        // to decide on a lookup.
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
        setMemberType (memberType);

        // Get the attributes to be created
        Attributes attributes = getCreateAttributes (member.getAttributes());

        // Get the LDAP DN of the member
        String DN = getLdapRepository().getDN (getMemberDN());

        // Create the DN of the entry
        if (!getLdapConfigManager().isRDNAttrTypeTheSameForWMMAndLDAP (memberType)) {

            // Arrays
            final String[] RDNAttrTypes = getLdapConfigManager().getPluginRDNAttrTypes (memberType);
            // The three arrays are parallel: index i of each refers to the same RDN attribute
            // type.
            final Attribute[] RDNAttributes = new Attribute[RDNAttrTypes.length];
            final String[] RDNAttrValues = new String[RDNAttrTypes.length];

            // Get the attributes
            for (int i = 0; i < RDNAttrTypes.length; i++) {

                // Get the attribute using the LDAP name
                RDNAttributes[i] = attributes.get (RDNAttrTypes[i]);

                // Make sure all mandatory attributes are specified
                if (RDNAttributes[i] == null) {

                    // Get the WMM name of this attribute for a nice error message
                    String wmmRDNAttrName;
                    // This lookup only serves the error message; when the type has no WMM name,
                    // the LDAP name is shown instead.
                    PluginEntry ldapEntry = getLdapConfigManager().getPluginEntry (memberType);
                    wmmRDNAttrName = ldapEntry.getWmmAttributeName (RDNAttrTypes[i]);
                    if (wmmRDNAttrName == null) wmmRDNAttrName = RDNAttrTypes[i];

                    throw new MissingMandatoryAttributeException (
                                        "_ERR_MISSING_MANDATORY_ATTRIBUTE", CLASSNAME, METHODNAME,
                                        WMMMessageHelper.generateMsgParms(wmmRDNAttrName));
                }

                // Convert the attribute values into a string
                try {
                    final Object RDNAttrValue = RDNAttributes[i].get();
                    // Only the value returned by get() is used for the RDN, and a non-String value
                    // is turned into text with toString().
                    if (RDNAttrValue instanceof String) RDNAttrValues[i] = (String) RDNAttrValue;
                    else RDNAttrValues[i] = RDNAttrValue.toString();
                } catch (final NamingException ex) {
                    throw new WMMSystemException ("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME,
                                                        WMMMessageHelper.generateMsgParms(ex.toString(true)));
                }
            }

            // Update the DN
            DN = LdapHelper.replaceRDN (DN, RDNAttrTypes, RDNAttrValues);

            // Update the member DN if the RDNs are not translated.
            if (!getLdapConfigManager().isTranslateRDN()) {
                // Without RDN translation the member DN is rebuilt from the new LDAP DN, so both
                // name the entry by the same RDN values.
                memberDN = getLdapRepository().getMemberDN (memberType, DN, attributes);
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
            // The default is added only when absent, so an objectClass supplied by the caller is
            // kept as is.
            attributes.put (getLdapEntry().getCreateObjectClass());
        }

        // Remove createTimestamp and modifyTimestamp if in the attributes
        //
        if(attributes.get ("createTimestamp") != null) attributes.remove ("createTimestamp");
        // createTimestamp and modifyTimestamp are operational attributes the LDAP server maintains
        // itself and does not accept from clients, so passing them on would make the create fail.
        if(attributes.get ("modifyTimestamp") != null) attributes.remove ("modifyTimestamp");


        // Create the member in the repository
        create (getDN(), attributes);

        // Read the extId if it is not set.
        if(getExtId() == null) getMemberId().setMemberExtId (readExtId (getDN()));

        // Refresh the group cache for this member type
        if (getLdapConfigManager().isCacheGroups()  && getMemberType() == 1) {
            // Creating a member of type 1 requests a refresh of the whole group cache rather than
            // of single entries.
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
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms (newDN, new Short (memberType), attributes));

        // Store the LDAP DN and memberType in the LightWeightBean
        setDN (LdapHelper.formatDN (newDN));
        setMemberType (memberType);

        // If the objectClass attribute is missing,
        // interject the default objectClass for this type of member
        if (attributes.get ("objectClass") == null) {
            // The caller's Attributes object is changed in place when objectClass is added. Unlike
            // create(ExternalMember), this path passes repository exceptions through unchanged and
            // invalidates no cache.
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
        if (WMMTrace.isLoggable (4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(DN));

        // Find the attributes of this entry
        final String[] attributesToReturn = getLdapRepository().getAttributeNames (getMemberType(),
                StringSet.Factory.getInstance(0),
                true, true, false, false);
        // The attribute names to read are chosen from the member type the bean has before this
        // call; the actual type is derived from the objectClass afterwards. This bean is filled in
        // place and returned, and no new bean is created.
        Attributes retrievedAttrs = getLdapRepository().getAttributes (DN, attributesToReturn);

        // Update the objectClass
        setObjectClassAttribute(LdapHelper.getObjectClassAttribute(retrievedAttrs));

        // Get the memberType
        final short memberType = getLdapRepository().getMemberTypeFromObjectClass(getObjectClassAttribute());
        setMemberType (memberType);

        // Get the extId
        final String formatDN = LdapHelper.formatDN(DN);
        // The formatted DN is used for the extId, the member DN and the stored DN, while the raw
        // DN was used for the read. The objectClass, member type and extId are always overwritten,
        // but an existing member DN or DN is kept.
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

}
