package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.adapter.datatype.impl.FederationMember;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MemberRepositoryManager {

    protected RepositoryConfiguration[] repositoryConfigurations = null;
    protected FederationRepository federationAdapter = null;
    private LookAsideRepository lookAsideRepository = null;

    // whether horizontal partitioning is enabled
    private boolean horizontalPartitioning = false;
    /**
     * When set, requested attributes are split between the member repository and the look-aside
     * repository.
     */
    private boolean lookAside = false;

    // soft group extension, may be null
    private SoftGroupAdder sgExtension = null;

    // Not implemented; always throws.
    public MemberIdentifierSet getGroupMemberIdentifiersAny(MemberIdentifierSet groupIds, GroupScope scope, short returnedIdType, short[] returnedMemberTypes) throws WMMException {
        final String METHODNAME = "getGroupMemberIdentifiersAny()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        throw new WMMSystemException(this.getClass().getName() + "." + METHODNAME + " needs to be implemented");
    }

    /**
     * Gets the members of a group located in the repository with the given index.
     * 
     * @param extMemberId
     *            The external identifier of the group
     * @param scope
     *            Group membership scope
     * @param returnedMemberTypesAndAttributes
     *            Member types and the attributes to return for each
     * @param targetRepositoryIndex
     *            The index of the repository holding the group
     * @return A set of the group's members
     * @exception com.ibm.websphere.wmm.exception.WMMException
     */
    private MemberSet getGroupMembers(ExternalMemberIdentifier extMemberId, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes, int targetRepositoryIndex) throws WMMException {
        final String METHODNAME = "getGroupMembers(ExternalMemberIdentifier, GroupScope, MemberTypeAttributeMap, int)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(extMemberId, scope, returnedMemberTypesAndAttributes, new Integer(targetRepositoryIndex)));

        MemberRepository repository = getRepository(targetRepositoryIndex);
        MemberTypeAttributeMap lookAsideAttributeMap = null;
        MemberTypeAttributeMap profileRepositoryAttributeMap = null;
        short[] memberTypes = null;

        if (lookAside) {
            if (returnedMemberTypesAndAttributes != null) {
                memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();
                profileRepositoryAttributeMap = MemberTypeAttributeMap.Factory.getInstance();
                lookAsideAttributeMap = MemberTypeAttributeMap.Factory.getInstance();
                for (short i = 0; i < memberTypes.length; ++i) {
                    StringSet attributeNames = returnedMemberTypesAndAttributes.getAttributeNames(memberTypes[i]);
                    // Element 0 holds the names read from the profile repository and element 1 the
                    // names read from the look-aside repository. Both maps below are filled per
                    // member type from this split.
                    StringSet[] dividedAttributes = validateAndDivideAttributeNames(memberTypes[i], attributeNames, targetRepositoryIndex);

                    // The repository-specific identifier is always fetched from the profile
                    // repository and never from the look-aside repository, even when the split put
                    // it on the look-aside side.
                    if (attributeNames != null) {
                        if (attributeNames.contains("repositorySpecificIdentifier")) {
                            dividedAttributes[0].add("repositorySpecificIdentifier");
                            dividedAttributes[1].remove("repositorySpecificIdentifier");
                        }
                    }

                    profileRepositoryAttributeMap.setAttributeNames(memberTypes[i], dividedAttributes[0]);
                    lookAsideAttributeMap.setAttributeNames(memberTypes[i], dividedAttributes[1]);
                }
            } else {
                // With no requested types, both attribute maps stay null. The repository then gets
                // a null map, and the look-aside step below is skipped.
                memberTypes = MemberTypeHelper.getMemberTypes();
            }
        } else {
            // Without look-aside, the caller's map goes to the repository unchanged, and
            // lookAsideAttributeMap stays null.
            profileRepositoryAttributeMap = returnedMemberTypesAndAttributes;
        }
        ExternalMemberSet extMembers = repository.getGroupMembers(extMemberId, scope, profileRepositoryAttributeMap);

        // The capacity is a sizing hint only; 10 records give 21. Nested group expansion can add
        // members beyond the record count.
        MemberSet members = MemberSet.Factory.getInstance((extMembers.size() * 2) + 1);
        // process member records
        ExternalMemberIterator memberItr = extMembers.iterator();
        while (memberItr.hasNext()) {
            ExternalMember convertMember = memberItr.next();
            ExternalMemberIdentifier convertMemberId = convertMember.getExternalMemberIdentifier();
            MemberIdentifier memberId = null;
            short memberType = convertMember.getMemberType();
            String memberUUID = null;
            // The external id is trimmed, so the federation map is queried and read with the same
            // key.
            String memberExtId = convertMemberId.getMemberExtId().trim();
            String memberDN = convertMemberId.getMemberDN();
            String memberReposId = convertMemberId.getRepositoryId();
            Attributes attributes = convertMember.getAttributes();

            int reposIndex = targetRepositoryIndex;

            if (horizontalPartitioning) {
                // A record with no repository id is treated as belonging to the target repository,
                // and reposIndex is left unchanged.
                if (memberReposId == null) {
                    memberReposId = repositoryConfigurations[reposIndex].getUUID();
                } else {
                    // member may be in a different repository
                    reposIndex = getTargetRepositoryByRepositoryId(memberReposId);
                }

                // A member held in another repository is rebuilt from there. Its DN comes from
                // that repository, its type from the DN, and its attributes and unique id from
                // getMember. The record's own attributes are discarded.
                if (reposIndex != targetRepositoryIndex) {
                    // The location of the member is outside the scope of the target repository
                    if (WMMTrace.isLoggable(1L))
                        WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "The member is outside the target repository");

                    MemberIdentifier otherMemberId = null;
                    try {
                        // Look up the member's DN in its own repository
                        memberDN = getRepository(reposIndex).getMemberDN(memberExtId);
                        memberType = getMemberTypeFromMemberDN(memberDN);
                        // Check if the member type is included in the returned member types
                        boolean doNotProcess = true;
                        // memberTypes is still null when look-aside is off. In that case every
                        // member type passes the filter, and the array is cached for the following
                        // members.
                        if (memberTypes == null) {
                            memberTypes = MemberTypeHelper.getMemberTypes();
                        }
                        for (int i = 0; i < memberTypes.length; ++i) {
                            if (memberTypes[i] == memberType) {
                                doNotProcess = false;
                                break;
                            }
                        }
                        if (doNotProcess)// Member doesn't belong to member types to be acquired, continue
                            continue;

                        otherMemberId = MemberIdentifier.Factory.getInstance(memberDN, null);
                        // The lookup key carries only the DN and no unique id. A member from
                        // another repository that is already collected is skipped, not fetched
                        // again.
                        if (!members.contains(Member.Factory.getInstance(memberType, otherMemberId))) {
                            StringSet returnedAttrs = null;
                            if (returnedMemberTypesAndAttributes != null)
                                returnedAttrs = returnedMemberTypesAndAttributes.getAttributeNames(memberType);
                            Member otherMember = this.getMember(otherMemberId, returnedAttrs, "com.ibm.websphere.wmm");
                            attributes = otherMember.getAttributes();
                            memberUUID = otherMember.getMemberIdentifier().getMemberUniqueId();
                        } else {
                            // In case the member exists within members collection, no need to
                            // perform the additional logic.
                            continue;
                        }
                    } catch (MemberNotFoundException memberNotFound) {
                        // Member could not be found by member id.
                        if (WMMTrace.isLoggable(1L))
                            WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "The member is not found:" + otherMemberId);
                        // A member that cannot be resolved in its own repository is dropped from
                        // the result. It does not fail the call.
                        continue; // Skip this member and iterate the subsequent member
                    }
                    // member is a group: get its members from its own repository
                    if (memberType == 1 && scope.getGroupMembershipScope() == 1) {
                        members.addAll(getGroupMembers(convertMemberId, scope, returnedMemberTypesAndAttributes, reposIndex));
                    }

                } else {
                    // member in the same repository
                    if (memberDN == null) {
                        // member has no DN; skip it
                        continue;
                    } else if (memberExtId != null) {
                        List extIdList = new Vector();
                        extIdList.add(memberExtId);
                        // This maps the external id to a federation UUID for that repository. A
                        // missing or empty entry gets a new UUID from createFedUUID.
                        Map fedMap = federationAdapter.lookup(memberReposId, extIdList);

                        memberUUID = (String) fedMap.get(memberExtId);
                        if (memberUUID == null || memberUUID.length() == 0)
                            memberUUID = createFedUUID(memberDN, reposIndex, memberExtId);
                    } else {

                        // With no external id, the generated UUID also becomes the external id, so
                        // the look-aside lookup below has a key.
                        memberUUID = createFedUUID(memberDN, reposIndex, null);
                        memberExtId = memberUUID;
                    }
                }
            } else {
                // Without partitioning, the external id serves directly as the unique id. A null
                // DN is not skipped on this path.
                memberUUID = memberExtId;
            }
            memberId = MemberIdentifier.Factory.getInstance(memberDN, memberUUID);
            Member member = Member.Factory.getInstance(memberType, memberId);
            member.addAttributes(attributes);

            // Only members of the target repository get look-aside attributes merged in. Members
            // from other repositories keep what getMember returned.
            if (reposIndex == targetRepositoryIndex) {
                // add look-aside attributes for members of the target repository
                if (lookAsideAttributeMap != null) {

                    ExternalMember lookAsideMember = lookAsideRepository.get(memberExtId,
                                                                             memberReposId, lookAsideAttributeMap.getAttributeNames(convertMember.getMemberType()));
                    if (lookAsideMember != null) {
                        member.addAttributes(lookAsideMember.getAttributes());
                    }
                }
            }
            members.add(member);
        } // end of process group members

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);

        return members;
    }

    // get group member ids associated with specified member id and membership
    // scope and including the attributes specified for each return type of
    // each member.
    // See com.ibm.websphere.wmm.datatype.GroupScope
    // See com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap
    // See com.ibm.websphere.wmm.datatype.MemberIdentifier
    public MemberSet getGroupMembers(MemberIdentifier memberId, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "API: getGroupMembers(MemberIdentifier, GroupScope, MemberTypeAttributeMap)";

        // start logger
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberId, scope, returnedMemberTypesAndAttributes));

        // ensure parameters are valid
        if (memberId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                            "com.ibm.ws.wmm.MemberRepositoryManager",
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms("groupId"));
        }
        // normalize the member DN
        memberId.formatMemberDN();

        FederationMember fedMember;
        MemberSet members;
        // if sgExtension is non-null, then there may be soft group member
        if (sgExtension != null) {
            // check whether it is a soft group
            Member sgMember = sgExtension.getMember(memberId);

            // A soft group is answered entirely by the extension. The scope and the requested
            // types and attributes are not applied to it.
            if (sgMember != null) {
                members = sgExtension.getGroupMembers(memberId);

                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(members));
                return members;
            }
        }

        // look up the federation member for the id
        fedMember = getFederationMember(memberId);

        // only group member types are supported
        if (fedMember.getMemberType() != 1 && fedMember.getMemberType() != 4)
            throw new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                            "com.ibm.ws.wmm.MemberRepositoryManager",
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms(METHODNAME, new Short(fedMember.getMemberType())));

        // get the members from the group's repository
        members = getGroupMembers(fedMember, scope, returnedMemberTypesAndAttributes, fedMember.getRepositoryIndex());

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(members));
        return members;
    }

    /**
     * Same as getGroupMembers(MemberIdentifier, GroupScope, MemberTypeAttributeMap), but keeps only
     * the members located below the given base members.
     * 
     * @param memberId
     *            the group
     * @param scope
     *            group scope; its hierarchy scope selects one level or subtree
     * @param baseMemberIdSet
     *            the base members
     * @param returnedMemberTypesAndAttributes
     *            member types and the attributes to return for each
     * @return MemberSet
     * @throws WMMException
     */
    public MemberSet getGroupMembers(MemberIdentifier memberId, GroupScope scope, MemberIdentifierSet baseMemberIdSet, MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "API: getGroupMembers(MemberIdentifier, GroupScope, memberIdentifierSet, MemberTypeAttributeMap)";

        // start logger
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberId, scope, baseMemberIdSet, returnedMemberTypesAndAttributes));

        //get all members based on expanded GroupScope, ie, ignore MembershipHierarchyScope
        GroupScope newScope = GroupScope.Factory.getInstance(scope.getGroupMembershipScope());
        MemberSet members = getGroupMembers(memberId, newScope, returnedMemberTypesAndAttributes);

        // keep only members below the base members
        short hierarchy = scope.getMembershipHierarchyScope();
        boolean onelevel = false;
        // A hierarchy scope of 1 limits the check to one level below the base members. Any other
        // value checks the whole subtree.
        if (hierarchy == 1) //onelevel
            onelevel = true;
        members = wmmNodeScopeCheck(members, baseMemberIdSet, onelevel);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(members));
        return members;
    }

    // Not implemented; always throws.
    public MemberSet getGroupMembersAll(MemberIdentifierSet groupIds, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "getGroupMembersAll()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        throw new WMMSystemException(this.getClass().getName() + "." + METHODNAME + " needs to be implemented");
    }

    // Not implemented; always throws.
    public MemberSet getGroupMembersAny(MemberIdentifierSet groupIds, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "getGroupMembersAny()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        throw new WMMSystemException(this.getClass().getName() + "." + METHODNAME + " needs to be implemented");
    }

}
