package com.ibm.ws.wmm;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.configuration.MemberManager;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierList;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Routes member and group operations to the configured repositories. With horizontal partitioning,
 * each identifier is mapped to its repository by DN or through the federation repository, and ids
 * are translated to that repository's ext ids.
 */
public class MemberRepositoryManager {
    //| Class Variables
    //+----------------------------------------------------------------------------------------->
    private static final String CLASSNAME = "com.ibm.ws.wmm.MemberRepositoryManager";

    protected String wmmConfigPath = null;
    protected String wmmConfigFile = null;
    protected MemberRepository[] repositories;
    private static MemberRepositoryManager singleton = null;
    protected int inNumRepositories;
    private AttributeManager attributeManager = null;
    protected RepositoryConfiguration[] repositoryConfigurations = null;
    protected FederationRepository federationAdapter = null;
    private LookAsideRepository lookAsideRepository = null;
    private Hashtable hshSupportedMemberTypes = null;
    private SupportedMemberTypeInfo[] supportedMemberTypes = null;
    private UniqueMemberIdentifierGenerator uuidGenerator = null;
    private int defaultDynamicAttributeRepository = -1;
    private boolean federation = false;
    private static MemberManager memberManager = null;
    private boolean horizontalPartitioning = false;
    private boolean lookAside = false;
    private int iMaxSearchResults;
    private int iSearchTimeOut;
    private int iMaxPagingSearchResults;
    private int iMaxTotalPagingSearchResults;
    private boolean ibPagingMemberObject = false;
    private boolean ibAreRDNAttrTypesUnique = true;
    private int iTimeToLive;
    private int iDMapPriority = 1;
    private int iDMapSharingPolicy = 2;
    DistributedMap dmap = null;
    private String[] searchOperators = {" = ? ", " <> ? ", " > ? ", " < ? ", " <= ? ", " >= ? ", " LIKE ? ",
            " IS NOT NULL "};
    private List[] repositoryNodes = null;
    private Map[] lookAsideAttributes = null;

    private HashMap attrDefMap = null;
    private HashMap profileAttrDefMap = null;
    private AttributeDefinitionSet[] memberTypeAttrDef = null;
    private StringSet supportedDataTypes = null;
    private SoftGroupAdder sgExtension = null;

    private String configFileName = null;
    private static boolean EJBInitializer = false;
    private ConfigurationData configData = null;
    private boolean[] ibAreRDNsUniqueForProfileRepository = null;

    private UserRegistry userReg = null;

    @SuppressWarnings("unchecked")
	private void addNodeAncestors(MemberIdentifierList ancestors, int reposIndex) throws InvalidMemberDNException {
        if (ancestors == null || ancestors.size() <= 0) {
            return;
        }
        //Get the parent of the last entry in the list
        String DN = ancestors.get(ancestors.size() - 1).getMemberDN();
        String parentDN = MemberDNHelper.getParentDN(DN);

        // Append every further ancestor up to the root, using the DN as the unique id
        while (parentDN != null) {
            MemberIdentifier parentMemerId;
            parentMemerId = MemberIdentifier.Factory.getInstance(parentDN, parentDN);
            ancestors.add(parentMemerId);
            parentDN = MemberDNHelper.getParentDN(parentDN);
        }
    }

    
	/**
	 * Adds every member in ids to the group in the group's repository, passing mode through
	 * unchanged. A null group or a null set is rejected, while an empty set reaches the repository
	 * with no members. With horizontal partitioning, each member's repository must list the
	 * group's repository among its group repositories, and the first member that fails aborts the
	 * call.
	 */
	public void assignMembersToGroup(MemberIdentifier groupId, MemberIdentifierSet ids, short mode) throws WMMException {
        String METHODNAME = "API: assignMembersToGroup(MemberIdentifier groupId, MemberIdentifierSet ids, short mode)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupId, ids, new Short(mode)));

        if (groupId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               CLASSNAME,
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("groupId"));
        }

        if (ids == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               CLASSNAME,
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberIds"));
        }

        // Normalises the DN before any routing or lookup uses it. Member ids are normalised the
        // same way before they are resolved.
        groupId.formatMemberDN();

        ExternalMemberIdentifier groupExtId = null;
        // Stays 0 without horizontal partitioning, so the group and its members are then addressed
        // in the first configured repository, with their unique ids used as ext ids.
        int gReposIndex = 0;
        String gReposId = null;
        String gExtId = null;

        if (horizontalPartitioning) {
            // Identifier type 0 is resolved by DN through the owning repository. Any other type is
            // resolved by unique id through the federation repository.
            if (groupId.getIdentifierType() == 0) {
                String gDN = groupId.getMemberDN();

                gReposIndex = getTargetRepository(gDN);
                gReposId = repositoryConfigurations[gReposIndex].getUUID();
                gExtId = getRepository(gReposIndex).getExtId(gDN);
                if (gExtId != null) {
                    gExtId = gExtId.trim();
                    List extIdList = new Vector();
                    extIdList.add(gExtId);
                    Map fedMap = federationAdapter.lookup(gReposId, extIdList);
                    String uuid = (String)fedMap.get(gExtId);
                    // The ext id exists in the repository but has no federation UUID yet, so one
                    // is registered, and its return value is ignored because the repository's ext
                    // id stays in use. When the repository has no ext id, the value createFedUUID
                    // returns becomes the ext id.
                    if (uuid == null || uuid.length() == 0)
                        createFedUUID(gDN, gReposIndex, gExtId);
                } else
                    gExtId = createFedUUID(gDN, gReposIndex, null);
            } else {
                Map groupFedData = null;
                try {
                    groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    // Rethrown as is, so an unknown unique id fails the whole call instead of
                    // being skipped.
                    throw e;
                }
                // The federation entry supplies both the repository id and the ext id, and the
                // repository index is derived from that id.
                gReposId = (String)groupFedData.get("repositoryId");
                gReposIndex = getTargetRepositoryByRepositoryId(gReposId);
                gExtId = (String)groupFedData.get("extId");
            }
            groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);
        } else
            groupExtId =
                    ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), groupId.getMemberUniqueId(),
                                                                 repositoryConfigurations[gReposIndex].getUUID());

        MemberRepository gRepository = getRepository(gReposIndex);
        ExternalMemberIdentifierSet membersExtIds = ExternalMemberIdentifierSet.Factory.getInstance(ids.size());

        if (horizontalPartitioning) {
            MemberIdentifierIterator itr = ids.iterator();
            MemberIdentifier aMemberId = null;
            short mIdType = 4;
            String mDN = null;
            String mReposId = null;
            int mReposIndex = 0;
            ExternalMemberIdentifier memberExtId = null;
            String mExtId = null;
            Map memberFedData = null;
            while (itr.hasNext()) {
                aMemberId = itr.next();
                aMemberId.formatMemberDN();
                mIdType = aMemberId.getIdentifierType();
                // Reset for each member so that a node, which skips resolution, gets a null ext id
                // rather than the previous member's. Its repository index and id are not reset and
                // keep the previous member's values, or 0 and null for the first member.
                mExtId = null;
                if (mIdType == 0) {
                    mDN = aMemberId.getMemberDN();
                    // Nodes are not resolved to a repository entry
                    if (!isNode(mDN)) {
                        mReposIndex = getTargetRepository(mDN);
                        mReposId = repositoryConfigurations[mReposIndex].getUUID();
                        mExtId = getRepository(mReposIndex).getExtId(mDN);
                        if (mExtId != null) {
                            mExtId = mExtId.trim();
                            List extIdList = new Vector();
                            extIdList.add(mExtId);
                            Map fedMap = federationAdapter.lookup(mReposId, extIdList);
                            String uuid = (String)fedMap.get(mExtId);
                            // Same registration as for the group: a missing federation UUID is
                            // created, and the trimmed repository ext id is kept.
                            if (uuid == null || uuid.length() == 0)
                                createFedUUID(mDN, mReposIndex, mExtId);
                        } else
                            mExtId = createFedUUID(mDN, mReposIndex, null);
                    }
                } else {
                    try {
                        memberFedData = federationAdapter.get(aMemberId.getMemberUniqueId(), null);
                    } catch (MemberNotFoundException e) {
                        throw e;
                    }
                    mReposId = (String)memberFedData.get("repositoryId");
                    mReposIndex = getTargetRepositoryByRepositoryId(mReposId);
                    mExtId = (String)memberFedData.get("extId");
                }

                // The member's repository must list the group's repository among its group repositories,
                // otherwise the cross-repository assignment is rejected.
                if (!repositoryConfigurations[mReposIndex].getGroupRepositories().contains(repositoryConfigurations[gReposIndex].getUUID())) {
                    throw new OperationNotSupportedException("_ERR_INVALID_CROSS_REPOSITORY_OPERATION",
                                                             CLASSNAME,
                                                             METHODNAME,
                                                             WMMMessageHelper.generateMsgParms(gReposId, mReposId));
                }

                memberExtId = ExternalMemberIdentifier.Factory.getInstance(aMemberId.getMemberDN(), mExtId, mReposId);
                membersExtIds.add(memberExtId);
            }
        } else {
            MemberIdentifierIterator itr = ids.iterator();
            while (itr.hasNext()) {
                MemberIdentifier member = itr.next();
                membersExtIds.add(ExternalMemberIdentifier.Factory.getInstance(member.getMemberDN(),
                                                                               member.getMemberUniqueId(),
                                                                               repositoryConfigurations[gReposIndex].getUUID()));
            }
        }
        // Reached only after every member has resolved and passed the repository check, so a
        // rejection above stops before the group repository is called. Federation entries that
        // createFedUUID made for earlier members are not undone here.
        gRepository.assignMembersToGroup(groupExtId, membersExtIds, mode);
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

	/**
	 * Single-member form of assignMembersToGroup, with the same resolution rules. Here the
	 * repository check runs in both modes, not only with horizontal partitioning.
	 */
	public void assignMemberToGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId) throws WMMException {
        String METHODNAME = "API: assignMemberToGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupId, groupMemberId));
        if (groupId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               CLASSNAME,
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("groupId"));
        }

        if (groupMemberId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               CLASSNAME,
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberId"));
        }

        groupId.formatMemberDN();
        groupMemberId.formatMemberDN();

        ExternalMemberIdentifier groupExtId = null;
        ExternalMemberIdentifier memberExtId = null;
        String gReposId = null;
        int gReposIndex = 0;

        String mReposId = null;
        int mReposIndex = 0;

        String gExtId = null;
        String mExtId = null;

        if (horizontalPartitioning) {
            if (groupId.getIdentifierType() == 0) {
                String gDN = groupId.getMemberDN();
                gReposIndex = getTargetRepository(gDN);
                gReposId = repositoryConfigurations[gReposIndex].getUUID();
                gExtId = getRepository(gReposIndex).getExtId(gDN);
                if (gExtId != null) {
                    gExtId = gExtId.trim();
                    List extIdList = new Vector();
                    extIdList.add(gExtId);
                    Map fedMap = federationAdapter.lookup(gReposId, extIdList);
                    String uuid = (String)fedMap.get(gExtId);
                    if (uuid == null || uuid.length() == 0)
                        createFedUUID(gDN, gReposIndex, gExtId);
                } else
                    gExtId = createFedUUID(gDN, gReposIndex, null);

            } else {
                Map groupFedData = null;
                try {
                    groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    throw e;
                }
                gReposId = (String)groupFedData.get("repositoryId");
                gReposIndex = getTargetRepositoryByRepositoryId(gReposId);
                gExtId = (String)groupFedData.get("extId");
            }
            groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);

            // A node DN is not resolved, so the member keeps a null ext id, repository id null and
            // index 0.
            if (groupMemberId.getIdentifierType() == 0) {
                String mDN = groupMemberId.getMemberDN();
                // Nodes are not resolved to a repository entry
                if (!isNode(mDN)) {
                    mReposIndex = getTargetRepository(mDN);
                    mReposId = repositoryConfigurations[mReposIndex].getUUID();
                    mExtId = getRepository(mReposIndex).getExtId(mDN);
                    if (mExtId != null) {
                        mExtId = mExtId.trim();
                        List extIdList = new Vector();
                        extIdList.add(mExtId);
                        Map fedMap = federationAdapter.lookup(mReposId, extIdList);
                        String uuid = (String)fedMap.get(mExtId);
                        if (uuid == null || uuid.length() == 0)
                            createFedUUID(mDN, mReposIndex, mExtId);
                    } else
                        mExtId = createFedUUID(mDN, mReposIndex, null);
                }

            } else {
                Map memberFedData = null;
                try {
                    memberFedData = federationAdapter.get(groupMemberId.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    throw e;
                }
                mReposId = (String)memberFedData.get("repositoryId");
                mReposIndex = getTargetRepositoryByRepositoryId(mReposId);
                mExtId = (String)memberFedData.get("extId");
            }

            memberExtId = ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), mExtId, mReposId);

        } else {
            groupExtId =
                    ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), groupId.getMemberUniqueId(),
                                                                 repositoryConfigurations[gReposIndex].getUUID());
            memberExtId =
                    ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), groupMemberId.getMemberUniqueId(),
                                                                 repositoryConfigurations[gReposIndex].getUUID());
        }

        // The member's repository must list the group's repository among its group repositories,
        // otherwise the cross-repository assignment is rejected.
        if (!repositoryConfigurations[mReposIndex].getGroupRepositories().contains(repositoryConfigurations[gReposIndex].getUUID())) {
            throw new OperationNotSupportedException("_ERR_INVALID_CROSS_REPOSITORY_OPERATION",
                                                     CLASSNAME,
                                                     METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(gReposId, mReposId));
        }

        MemberRepository gRepository = getRepository(gReposIndex);
        gRepository.assignMemberToGroup(groupExtId, memberExtId);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

	/**
	 * Replaces ExternalMemberIdentifier values with MemberIdentifier values before attributes are
	 * returned. Only attributes whose getValue() is an ExternalMemberIdentifier are converted, and
	 * attributes must not be null.
	 */
	private void convertAttributesBeforeReturning(short memberType, Attributes attributes) throws WMMException {
        String METHODNAME = "convertAttributesBeforeReturning(short memberType, Attributes attributes)";

        ExternalMemberIdentifier member = null;
        List values = null;
        List newValues = null;
        StringIterator attributeNames = attributes.getAttributeNames().iterator();
        int i;
        Iterator iterator = null;
        Iterator iter = null;

        String attributeName = null;
        String memberDN = null;
        String memberUUID = null;
        List contextValues;

        while (attributeNames.hasNext()) {
            attributeName = attributeNames.next();
            Attribute attr = attributes.getAttribute(attributeName);
            if (attr.getValue() instanceof ExternalMemberIdentifier) {
                if (attr instanceof ContextAttribute) {
                    ContextAttribute contextAttr = (ContextAttribute)attr;
                    String[] contexts = contextAttr.getContexts();
                    for (i = 0; i < contexts.length; i++) {
                        contextValues = contextAttr.getValues(contexts[i]);
                        newValues = new ArrayList(contextValues.size());

                        for (iter = contextValues.iterator(); iter.hasNext();) {
                            member = (ExternalMemberIdentifier)iter.next();

                            memberDN = member.getMemberDN();
                            if (memberDN == null)
                                memberDN = getRepository(getTargetRepositoryByRepositoryId(member.getRepositoryId())).getMemberDN(member.getMemberExtId());

                            // Context values get a unique id only without horizontal partitioning;
                            // in partitioned mode it stays null, unlike plain attributes below,
                            // which look up the federation UUID. The reset keeps the previous
                            // value's id from carrying over.
                            memberUUID = null;
                            if (!horizontalPartitioning)
                                memberUUID = member.getMemberExtId();
                            newValues.add(MemberIdentifier.Factory.getInstance(memberDN, memberUUID));
                        }
                        contextAttr.setValues(contexts[i], newValues);
                    }
                } else {
                    values = attr.getValues();
                    newValues = new ArrayList(values.size());
                    for (iterator = values.iterator(); iterator.hasNext();) {
                        member = (ExternalMemberIdentifier)iterator.next();
                        // A member that is not found is dropped rather than failing the
                        // conversion. Context values above have no such catch, so there the
                        // exception propagates to the caller.
                        try {
                            memberDN = member.getMemberDN();
                            if (memberDN == null)
                                memberDN = getRepository(getTargetRepositoryByRepositoryId(member.getRepositoryId())).getMemberDN(member.getMemberExtId());

                            if (!horizontalPartitioning)
                                memberUUID = member.getMemberExtId();
                            else
                                memberUUID = getFederationMember(MemberIdentifier.Factory.getInstance(memberDN, null)).getMemberUniqueId();
                            newValues.add(MemberIdentifier.Factory.getInstance(memberDN, memberUUID));
                        } catch (MemberNotFoundException mnfe) {}
                    }
                    // If every value was dropped, the attribute is removed rather than left with
                    // an empty list.
                    if (newValues.size() != 0)
                        attr.setValues(newValues);
                    else
                        attributes.removeAttribute(attributeName);
                }
            }
        }
    }

}
