package com.ibm.ws.wmm;

import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.common.MemberServiceActionHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Routes member operations to a configured repository. With horizontal partitioning the target
 * repository is chosen per member, by DN or through the federation data. Otherwise every call uses
 * the repository at index 0.
 */
public class MemberRepositoryManager {

    protected RepositoryConfiguration[] repositoryConfigurations = null;
    protected FederationRepository federationAdapter = null;
    private LookAsideRepository lookAsideRepository = null;
    private boolean horizontalPartitioning = false;

    /**
     * Moves a member under a new parent and returns its new identifier. Under horizontal
     * partitioning, member and parent must resolve to the same repository. Otherwise the move is
     * rejected with OperationNotSupportedException before the repository is called.
     */
    public MemberIdentifier moveMember(MemberIdentifier id, MemberIdentifier parentId) throws RemoteException, WMMException {
        final String METHODNAME = "API: MemberIdentifier moveMember(MemberIdentifier id, MemberIdentifier parentId)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                           WMMMessageHelper.generateMsgParms(id, parentId));
        }

        // check if arguments are null
        if (id == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberId"));
        }

        if (parentId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("parentMemberId"));
        }

        // format member DN of member id if needed
        id.formatMemberDN();
        // format member DN of parent member id if needed
        parentId.formatMemberDN();

        ExternalMemberIdentifier memberExtId = null;
        ExternalMemberIdentifier parentExtId = null;
        MemberRepository repository = null;
        int reposIndex = 0;
        int pReposIndex = 0;
        String reposId = null;
        String memberDN = null;
        String pMemberDN = null;
        String mbrExtId = null;
        String mbrUUID = null;
        String prtExtId = null;
        short memberType = 0;

        // Identifier type 0 is DN based. Any other type is resolved through the federation, which
        // supplies the repository id, ext id, unique id and member type.
        if (horizontalPartitioning == true) {
            // identifier type 0: DN based, otherwise the internal member data comes from the federation
            if (id.getIdentifierType() == 0) {
                memberDN = id.getMemberDN();
                memberType = getMemberTypeFromMemberDN(memberDN);
                reposIndex = getTargetRepository(memberDN);
            } else {
                Map memberFedData = null;

                try {
                    memberFedData = federationAdapter.get(id.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    // A missing federation entry means the unique id names no member. The
                    // exception goes to the caller unchanged.
                    throw e;
                } // if that fails, the argument was bogus

                reposId = (String) memberFedData.get("repositoryId");
                reposIndex = getTargetRepositoryByRepositoryId(reposId);

                mbrExtId = (String) memberFedData.get("extId");
                mbrUUID = (String) memberFedData.get("memberUniqueId");
                String memberTypeName =
                    (String) memberFedData.get("memberType");
                memberType = MemberTypeHelper.getMemberTypeFromAbbrName(memberTypeName);
            }

            if (parentId.getIdentifierType() == 0) {
                pMemberDN = parentId.getMemberDN();
                getMemberTypeFromMemberDN(pMemberDN);
                pReposIndex = getTargetRepository(pMemberDN);
            } else {
                Map parentFedData = null;

                try {
                    parentFedData = federationAdapter.get(parentId.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    throw e;
                } // if that fails, the argument was bogus

                String pReposId = (String) parentFedData.get("repositoryId");
                pReposIndex = getTargetRepositoryByRepositoryId(pReposId);
                prtExtId = (String) parentFedData.get("extId");
            }

            // Both indexes must be resolved first. A move across repositories is refused even when
            // the member type would allow it.
            if (reposIndex != pReposIndex) {
                // action 4: move
                throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                         "com.ibm.ws.wmm.MemberRepositoryManager",
                                                         METHODNAME,
                                                         WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 4),
                                                                                           "different repositories"));
            }
        }

        else {

            // With no partitioning, reposIndex is still 0. A type 1 unique id is passed to that
            // repository as its ext id to get the DN.
            if (id.getIdentifierType() == 1) {
                // Assumption: only 1 repository
                // get external id information
                mbrExtId = id.getMemberUniqueId();

                // call the repository to get DN and MemberType
                memberDN = getRepository(reposIndex).getMemberDN(mbrExtId);
                memberType = getMemberTypeFromMemberDN(memberDN);
            } else {
                memberDN = id.getMemberDN();
                memberType = getMemberTypeFromMemberDN(memberDN);
            }

            // A DN-based parent gets a null ext id, so the repository must locate the parent by
            // its DN.
            if (parentId.getIdentifierType() == 1) {
                prtExtId = parentId.getMemberUniqueId();
            }

        } // end if

        // Only the member's own type is checked for action 4 against its repository. The parent's
        // type is not checked.
        if (!repositoryConfigurations[reposIndex].isMemberTypeActionSupported((short) 4,
                                                                              memberType)) {
            throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                     "com.ibm.ws.wmm.MemberRepositoryManager",
                                                     METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 4),
                                                                                       MemberTypeHelper.getMemberTypeName(memberType)));
        }

        repository = getRepository(reposIndex);
        memberExtId = ExternalMemberIdentifier.Factory.getInstance(id.getMemberDN(),
                                                                   mbrExtId);
        parentExtId = ExternalMemberIdentifier.Factory.getInstance(parentId.getMemberDN(),
                                                                   prtExtId);

        // The old ext id must be captured before the repository call, because moveMember returns
        // an identifier carrying the new one. If it is unknown, it is looked up by the pre-move
        // DN, which is only valid before the move.
        String origExtId = memberExtId.getMemberExtId(); // keep orig ext id in temp var
        if (origExtId == null) {
            origExtId = repository.getExtId(memberExtId.getMemberDN());
        }

        // call repository
        memberExtId = repository.moveMember(memberExtId, parentExtId);

        // create MemberIdentifier object
        MemberIdentifier memberId = null;
        // Under partitioning, a caller who passed a unique id gets the same unique id back with
        // the new DN. A DN-style caller gets a DN-only identifier. Without partitioning, the
        // repository's new ext id becomes the unique id.
        if (horizontalPartitioning == true) {
            // recreate the uuid-based id using all the old data
            if (mbrUUID != null) {
                memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(),
                                                                mbrUUID);
            } else {
                // if the old id was dn style, continue to keep it that way
                memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(),
                                                                null);
            }
        } else {
            memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(),
                                                            memberExtId.getMemberExtId());
        }

        // insert/update new ext id information
        String newExtId = memberExtId.getMemberExtId();
        // Runs after the repository call succeeds, so a failed move leaves the stored ext id
        // unchanged.
        updateExtId(origExtId, newExtId);

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                          WMMMessageHelper.generateMsgParms(memberId));
        }

        return memberId;
    }


    /**
     * Removes a member, and its descendants if requested, then clears every removed ext id from
     * the federation, from foreign group repositories and from the look-aside store.
     */
    public void removeMember(MemberIdentifier id, boolean removeDescendants) throws RemoteException, WMMException {
        final String METHODNAME = "API: removeMember(MemberIdentifier id, boolean removeDescendants)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                           WMMMessageHelper.generateMsgParms(id, new Boolean(removeDescendants)));
        }

        // check if arguments are null
        if (id == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberId"));
        }

        // format member DN of member id if needed
        id.formatMemberDN();

        ExternalMemberIdentifier memberExtId = null;
        MemberRepository repository = null;
        int reposIndex = 0;
        String reposId = null;
        String uuid = null;
        String extId = null;
        short memberType = 0;
        String memberDN = null;

        if (horizontalPartitioning == true) {
            // identifier type 0: DN based, otherwise the internal member data comes from the federation
            if (id.getIdentifierType() == 0) {
                memberDN = id.getMemberDN();
                memberType = getMemberTypeFromMemberDN(memberDN);
                reposIndex = getTargetRepository(memberDN);
                // The repository UUID is stamped on each removed ext id below. The federation and
                // look-aside entries are keyed by it.
                reposId = repositoryConfigurations[reposIndex].getUUID();

                // we need the uuid of the current member in order to
                // do the cleanup of our foreign groups

                extId = getRepository(reposIndex).getExtId(memberDN);
                // With no ext id, no federation lookup is made and uuid stays null. The ext id is
                // trimmed before it is added to the list so that it matches the key used to read
                // the lookup result.
                if (extId != null) {
                    extId = extId.trim();
                    List extIdList = new Vector();
                    extIdList.add(extId);

                    Map fedMap = federationAdapter.lookup(reposId, extIdList);
                    uuid = (String) fedMap.get(extId);
                }

            } else {
                Map memberFedData = null;

                try {
                    memberFedData = federationAdapter.get(id.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    throw e;
                } // if that fails, the argument was bogus

                reposId = (String) memberFedData.get("repositoryId");
                reposIndex = getTargetRepositoryByRepositoryId(reposId);

                extId = (String) memberFedData.get("extId");
                uuid = (String) memberFedData.get("memberUniqueId");
                String memberTypeName = (String) memberFedData.get("memberType");
                memberType = MemberTypeHelper.getMemberTypeFromAbbrName(memberTypeName);
            }
        } else {

            if (id.getIdentifierType() == 1) {
                // Assumption: only 1 repository
                // get external id information
                extId = id.getMemberUniqueId();

                // call the repository to get DN and MemberType
                memberDN = getRepository(reposIndex).getMemberDN(extId);
                memberType = getMemberTypeFromMemberDN(memberDN);
            } else {
                memberDN = id.getMemberDN();
                memberType = getMemberTypeFromMemberDN(memberDN);
            }

            // Without partitioning, reposId is always the UUID of repository 0.
            reposId = repositoryConfigurations[reposIndex].getUUID();
        }

        // action 2: remove
        if (!repositoryConfigurations[reposIndex].isMemberTypeActionSupported((short) 2,
                                                                              memberType)) {
            throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                     "com.ibm.ws.wmm.MemberRepositoryManager",
                                                     METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 2),
                                                                                       MemberTypeHelper.getMemberTypeName(memberType)));
        }

        repository = getRepository(reposIndex);
        memberExtId = ExternalMemberIdentifier.Factory.getInstance(id.getMemberDN(), extId);
        // The returned set lists each removed member. A null or empty set skips all the cleanup
        // below.
        ExternalMemberIdentifierSet extIds = repository.removeMember(memberExtId, removeDescendants);

        if (extIds != null && extIds.size() > 0) {

            List groupRepositoryList = repositoryConfigurations[reposIndex].getGroupRepositories();

            ExternalMemberIdentifierIterator iter = extIds.iterator();
            while (iter.hasNext()) {
                ExternalMemberIdentifier aExtId = (ExternalMemberIdentifier) iter.next();
                aExtId.setRepositoryId(reposId);
                // Horizontal Partitioning Impl. need to remove the
                // user/group from the federation table
                if (horizontalPartitioning) {
                    // federationAdapter.remove runs first. If it throws MemberNotFoundException,
                    // that member's group unassignment is skipped too, and the loop moves on to
                    // the next removed id.
                    try {
                        federationAdapter.remove(aExtId);

                        Iterator itr = groupRepositoryList.iterator();
                        while (itr.hasNext()) {
                            String groupReposId = (String) itr.next();
                            // Only the other group repositories are cleaned here. The member's own
                            // repository is skipped.
                            if (groupReposId.equals(reposId) == false) {
                                getRepository(getTargetRepositoryByRepositoryId(groupReposId)).unassignMemberFromGroups(null,
                                                                                                                        aExtId);
                            }
                        }

                    } catch (MemberNotFoundException ex) {
                    }
                }

                // Look-aside cleanup runs whether or not partitioning is on, and also after a
                // swallowed federation miss.
                if (isLookAside()) {
                    lookAsideRepository.remove(aExtId.getMemberExtId(), reposId);
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        }
    }


    // removes the given attributes from every member of the list
    private MemberList removeRedundantAttributes(MemberList mList, StringSet attrNames) {
        for (int i = 0; i < mList.size(); i++) {
            Member m = mList.get(i);
            StringIterator iter = attrNames.iterator();
            while (iter.hasNext()) {
                m.removeAttribute((String) iter.next());
            }
        }

        return mList;
    }


    /**
     * Renames the member's RDN and returns its new identifier. The same identifier rules as
     * moveMember apply.
     */
    public MemberIdentifier renameMember(MemberIdentifier id, String newMemberRDNvalue) throws WMMException {
        final String METHODNAME = "API: renameMember(MemberIdentifier id, String newMemberRDNvalue)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                           WMMMessageHelper.generateMsgParms(id, newMemberRDNvalue));
        }

        // check if arguments are null
        if (id == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberId"));
        }

        // An empty RDN value is rejected just like null, before any repository is contacted.
        if ((newMemberRDNvalue == null) || (newMemberRDNvalue.length() == 0)) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("newMemberRDNvalue"));
        }

        // format member DN of member id if needed
        id.formatMemberDN();

        ExternalMemberIdentifier memberExtId = null;
        MemberIdentifier memberId = null;

        String extId = null;
        String uuid = null;

        MemberRepository repository = null;
        int reposIndex = 0;
        String memberDN = null;
        short memberTypeId = 0;

        if (horizontalPartitioning == true) {

            // identifier type 0: DN based, otherwise the internal member data comes from the federation
            if (id.getIdentifierType() == 0) {
                memberDN = id.getMemberDN();
                memberTypeId = getMemberTypeFromMemberDN(memberDN);
                reposIndex = getTargetRepository(memberDN);
            } else {
                Map memberFedData = null;

                try {
                    // Unlike move and remove, any federation failure here, not only a missing
                    // entry, is reported as MemberNotFoundException carrying the identifier's
                    // string form.
                    memberFedData = federationAdapter.get(id.getMemberUniqueId(), null);
                } catch (Exception e) {
                    Object[] param = { id.toString() };
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                      "com.ibm.ws.wmm.MemberRepositoryManager",
                                                      METHODNAME,
                                                      param);
                } // if that fails, the argument was bogus

                String reposId = (String) memberFedData.get("repositoryId");
                reposIndex = getTargetRepositoryByRepositoryId(reposId);

                extId = (String) memberFedData.get("extId");
                uuid = (String) memberFedData.get("memberUniqueId");
                String memberTypeName =
                    (String) memberFedData.get("memberType");
                memberTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(memberTypeName);
            }
        } else {
            if (id.getIdentifierType() == 1) {
                // Assumption: only 1 repository
                // get external id information
                extId = id.getMemberUniqueId();

                // call the repository to get DN and MemberType
                memberDN = getRepository(reposIndex).getMemberDN(extId);
                memberTypeId = getMemberTypeFromMemberDN(memberDN);
            } else {
                memberDN = id.getMemberDN();
                memberTypeId = getMemberTypeFromMemberDN(memberDN);
            }
        }

        // action 5: rename
        if (!repositoryConfigurations[reposIndex].isMemberTypeActionSupported((short) 5,
                                                                              memberTypeId)) {
            throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                     "com.ibm.ws.wmm.MemberRepositoryManager",
                                                     METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 5),
                                                                                       MemberTypeHelper.getMemberTypeName(memberTypeId)));
        }

        repository = getRepository(reposIndex);
        memberExtId = ExternalMemberIdentifier.Factory.getInstance(id.getMemberDN(),
                                                                   extId);

        // The old ext id is resolved by the pre-rename DN, because the DN changes once
        // renameMember returns.
        String origExtId = memberExtId.getMemberExtId(); // keep orig ext id in temp var
        if (origExtId == null) {
            origExtId = repository.getExtId(memberExtId.getMemberDN());
        }

        // call the repository
        memberExtId = repository.renameMember(memberExtId, newMemberRDNvalue);

        String newExtId = memberExtId.getMemberExtId();

        // create/re-create MemberIdentifier object
        if (isHorizontalPartitioning()) {
            // A unique-id caller keeps the federation unique id with the new DN. A DN-based caller
            // gets a DN-only identifier.
            if (uuid != null) {
                memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(), uuid);
            } else {
                memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(), null);
            }
        } else {
            memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(), memberExtId.getMemberExtId());
        }

        // insert/update new ext id information
        updateExtId(origExtId, newExtId);

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        }

        return memberId;
    }

}
