package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.ValidationFailException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberServiceActionHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.HashStringSet;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import java.util.Map;

/**
 * Routes member operations to one configured repository. With horizontal partitioning, the
 * repository is chosen from the DN's base entry or from federation data; otherwise repository 0 is
 * used.
 */
public class MemberRepositoryManager {

	/* Instance variables */
	protected RepositoryConfiguration[] repositoryConfigurations = null;
	protected FederationRepository federationAdapter = null;

	/*
	 * Represents content of the look aside repository.
	 */
	private LookAsideRepository lookAsideRepository = null;

	/*
	 * Unique identifier generator
	 */
	private UniqueMemberIdentifierGenerator uuidGenerator = null;

	/**
	 * Instance variable to hold the status of the repository partitioning.
	 */
	private boolean horizontalPartitioning = false;
	/**
	 * Represents a removal of one member as a member of a group.
	 *
	 * @param groupId Identifier to the group from which a member is removed.
	 * @param groupMemberId Identifier to the member that will be removed from the group.
	 */

	public void unassignMemberFromGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId) throws WMMException {
		final String METHODNAME = "API: unassignMemberFromGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(groupId, groupMemberId));
		ExternalMemberIdentifier groupExtId = null;
		ExternalMemberIdentifier memberExtId = null;
		MemberRepository repository = null;
		int gReposIndex = 0;
		if (groupId == null) {

			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("groupId"));
		}
		if (groupMemberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}
		// DNs are normalised before any DN-based repository lookup.
		groupId.formatMemberDN();
		groupMemberId.formatMemberDN();
		// check if we are dealing with the big repository environment

		if (horizontalPartitioning) {
			String gReposId = null;
			String gExtId = null;
			// Type 0 is resolved through the DN's base entry; any other type is resolved by unique
			// id through the federation data, whose lookup failure propagates as
			// MemberNotFoundException.
			if (groupId.getIdentifierType() == 0) {
				String gDN = groupId.getMemberDN();
				//get  the repository id associated with the baseEntry
				// that contains the group dn
				gReposIndex = getTargetRepository(gDN);
				gReposId = repositoryConfigurations[gReposIndex].getUUID();
			} else {
				//get the group data from federation
				Map groupFedData = null;
				try {
					groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);

				} catch (MemberNotFoundException mnfe) {
					throw mnfe;

				}
				gReposId = (String) groupFedData.get("repositoryId");
				gReposIndex = getTargetRepositoryByRepositoryId(gReposId);
				gExtId = (String) groupFedData.get("extId");
			}
			// For a group addressed by DN, gExtId stays null; only the federation path supplies an
			// ext id.
			groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);
		} else {
			groupExtId =ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(),
																	  groupId.getMemberUniqueId(),
																	  repositoryConfigurations[gReposIndex].getUUID());
		}
		// Only the group's repository receives the call; the member's repository index is used
		// just to build its external identifier.
		repository = getRepository(gReposIndex);
		if (horizontalPartitioning) {
			// in the big repo case, all that is needed to
			// unassign a member, is the repository where the member resides.
			int mReposIndex = 0;
			String mExtId = null;
			String mReposId = null;
			if (groupMemberId.getIdentifierType() == 0) {
				String mDN = groupMemberId.getMemberDN();
				mReposIndex = getTargetRepository(mDN);
				mReposId = repositoryConfigurations[mReposIndex].getUUID();
				//get the external id  for this member from the adapter.
				mExtId = getRepository(mReposIndex).getExtId(mDN);
			} else {
				//get the member data from federation
				Map memberFedData = null;
				try {
					memberFedData = federationAdapter.get(groupMemberId.getMemberUniqueId(), null);

				} catch (MemberNotFoundException mnfe) {
					throw mnfe;

				}
				mReposId = (String) memberFedData.get("repositoryId");
				mReposIndex = getTargetRepositoryByRepositoryId(mReposId);
				mExtId = (String) memberFedData.get("extId");

			}

			memberExtId = ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), mExtId, mReposId);

		} else {
			// Without partitioning, gReposIndex is still 0, so group and member both live in
			// repository 0.
			memberExtId = ExternalMemberIdentifier.Factory
					.getInstance(groupMemberId.getMemberDN(), groupMemberId.getMemberUniqueId(),
							repositoryConfigurations[0].getUUID());

		}
		repository.unassignMemberFromGroup(groupExtId,memberExtId);
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
	}

	/**
	 * Delete one or more members as members of a particular group.
	 *
	 * @param groupId Identifier to the group from which members are to be removed.
	 * @param ids Collection member containing Identifiers of each member that is to be removed from the group
	 */
	public void unassignMembersFromGroup(MemberIdentifier groupId, MemberIdentifierSet ids) throws WMMException {
		final String METHODNAME = "API: unassignMembersFromGroup(MemberIdentifier groupId, MemberIdentifierSet ids)";

		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(groupId, ids));

		ExternalMemberIdentifier groupExtId = null;
		MemberRepository gRepository = null;
		int gReposIndex = 0;
		if (groupId == null) {

			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("groupId"));
		}
		if (ids == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("memberIds"));
		}
		groupId.formatMemberDN();
		// check if we are dealing with the big repository environment

		if (horizontalPartitioning) {
			String gReposId = null;
			String gExtId = null;
			if (groupId.getIdentifierType() == 0) {
				String gDN = groupId.getMemberDN();
				//get  the repository id associated with the baseEntry
				// that contains the group dn
				gReposIndex = getTargetRepository(gDN);
				gReposId = repositoryConfigurations[gReposIndex].getUUID();
			} else {
				//get the group data from federation
				Map groupFedData = null;
				try {
					groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);

				} catch (MemberNotFoundException mnfe) {
					throw mnfe;

				}
				gReposId = (String) groupFedData.get("repositoryId");
				gReposIndex = getTargetRepositoryByRepositoryId(gReposId);
				gExtId = (String) groupFedData.get("extId");

			}
			groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);
		} else {
			groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(),
																	groupId.getMemberUniqueId(),
																	repositoryConfigurations[gReposIndex].getUUID());
		}
		gRepository = getRepository(gReposIndex);
		// An empty ids set still produces a call to the repository with an empty identifier set.
		ExternalMemberIdentifierSet membersExtIds =  ExternalMemberIdentifierSet.Factory.getInstance(ids.size());
		if (horizontalPartitioning) {
			MemberIdentifierIterator iter = ids.iterator();
			while(iter.hasNext()){
				ExternalMemberIdentifier memberExtId = null;
				MemberIdentifier aMemberId = iter.next();
				aMemberId.formatMemberDN();
				short mIdType = aMemberId.getIdentifierType();
				String mReposId = null;
				String mExtId = null ;
				// For a member addressed by DN the ext id stays null here, unlike the
				// single-member variant, which asks the adapter for it.
				if (mIdType == 0) {
					String mDN = aMemberId.getMemberDN();
					// Each member's own repository is resolved only for its UUID; all members
					// still go to the group's repository in a single call.
					int mReposIndex = getTargetRepository(mDN);
					mReposId = repositoryConfigurations[mReposIndex].getUUID();
				} else {
					//get the member data from federation
					Map memberFedData = null;
					try {
						memberFedData = federationAdapter.get(aMemberId.getMemberUniqueId(), null);

					} catch (MemberNotFoundException mnfe) {
						throw mnfe;

					}
					mReposId = (String) memberFedData.get("repositoryId");
					mExtId = (String) memberFedData.get("extId");

				}
				memberExtId = ExternalMemberIdentifier.Factory.getInstance(aMemberId.getMemberDN(), mExtId, mReposId);
				
				membersExtIds.add(memberExtId);


			}

		} else {
			MemberIdentifierIterator itr = ids.iterator();
			while (itr.hasNext()) {
				MemberIdentifier member = itr
						.next();
				member.formatMemberDN();
				membersExtIds.add(ExternalMemberIdentifier.Factory
						.getInstance(member.getMemberDN(), member
								.getMemberUniqueId(),
								repositoryConfigurations[0].getUUID()));
			}
		}
		gRepository.unassignMembersFromGroup(groupExtId, membersExtIds);
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
	}
	/**
	 * Update the attributes of a particular member.
	 */
	public MemberIdentifier updateMember(Member member) throws WMMException {
		final String METHODNAME = "API: MemberIdentifier updateMember(Member member)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(member));
		if (member == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("member"));
		}
		MemberIdentifier id = member.getMemberIdentifier();
		if (id == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}
		id.formatMemberDN();
		String uniqueId = id.getMemberUniqueId();
		short memberIdType = id.getIdentifierType();
		String memberDN = id.getMemberDN();
		//for federation get the data for this member , if it is already there.

		String memberType = null;
		short memberTypeId = 4;
		int targetRepositoryIndex = 0;
		String uuid = null;
		String strExtId = null;
		String repositoryId = null;
		boolean memberFoundInFederation = false;
		ExternalMemberIdentifier inputExtMemberId = null;
		ExternalMemberIdentifier outputExtMemberId = null;
		MemberRepository mainRepos = null;
		if (isHorizontalPartitioning()) {
			if (memberIdType != 0) {
				Map memberFedData = federationAdapter.get(uniqueId, null);
				memberType = (String) memberFedData.get("memberType");
				memberTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(memberType);
				repositoryId = (String) memberFedData.get("repositoryId");
				strExtId = (String) memberFedData.get("extId");
				targetRepositoryIndex = getTargetRepositoryByRepositoryId(repositoryId);
				// Marks that federation already knows this member, so the lookup or create step
				// after the update is skipped and the given unique id is returned.
				memberFoundInFederation = true;
				uuid = uniqueId;
			} else {
				memberTypeId = getMemberTypeFromMemberDN(memberDN);
				targetRepositoryIndex = getTargetRepository(memberDN);
				// repository id needs to be set here in order for the later part of
				//  code to be effective
				repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();

			}
		} else {
			// Without partitioning the unique id is treated as the ext id. A missing DN is
			// resolved from repository 0 by that ext id, because the member type is derived from
			// the DN.
			strExtId = uniqueId;
			if (memberDN != null) {
				memberTypeId = getMemberTypeFromMemberDN(memberDN);
			} else {
				memberDN = getRepository(targetRepositoryIndex).getMemberDN(strExtId);
				memberTypeId = getMemberTypeFromMemberDN(memberDN);
			}
		}
		// The action check runs before any repository is read or written. The same action code 1
		// is passed to both validate calls below.
		if (!repositoryConfigurations[targetRepositoryIndex].isMemberTypeActionSupported(
				(short) 1, memberTypeId)) {
			throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName(
							(short) 1), MemberTypeHelper.getMemberTypeName(memberTypeId)));
		}
		mainRepos = getRepository(targetRepositoryIndex);

		// Without partitioning, repositoryId is still null here; the look-aside update needs it.
		if (repositoryId == null) {
			repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
		}
		// STEPS for help to understand the code:
		// Get the external member identifier from the member identifier
		// Start with the repositories.
		// Update mainRepos adapter
		// Get the ext Id of the member.
		inputExtMemberId =  ExternalMemberIdentifier.Factory.getInstance(memberDN, strExtId);
		// Captured before the update so that the federation lookup and updateExtId below both use
		// the ext id the member had before any change.
		String origExtId = inputExtMemberId.getMemberExtId();
		if (origExtId == null) {
			// no ext id given: look it up in the main repository by DN
			origExtId = mainRepos.getExtId(inputExtMemberId.getMemberDN());
		}
		ExternalMember extMember =  ExternalMember.Factory.getInstance();
		extMember.setExternalMemberIdentifier(inputExtMemberId);
		extMember.setMemberType(memberTypeId);
		boolean lookAsideToBeUpdated = false;
		Attributes lookAsideAttributes = null;
		// Look-aside attributes are validated before the main repository is touched, so a
		// validation failure leaves both repositories unchanged.
		if (isLookAside()) {
			lookAsideAttributes = validateAndDivideAttributes(
					memberTypeId, member.getAttributes(),
					extMember, targetRepositoryIndex);

			if (lookAsideAttributes.size() > 0) {
				lookAsideToBeUpdated = true;
				// validate these attributes against the
				// Lookaside repository attribute set
				if (!lookAsideRepository.validate((short) 1,
						memberTypeId, lookAsideAttributes)) {
					throw new ValidationFailException("_ERR_VALIDATION_FAIL",
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME,
							WMMMessageHelper.generateMsgParms("lookaside"));

				}

			}
			// Now update the adapter
			outputExtMemberId = mainRepos.updateMember(extMember);
		} else {
			// no lookaside
			validateAttributeNames(memberTypeId, member.getAttributes(), targetRepositoryIndex);
			extMember.setAttributes(member.getAttributes());
			mainRepos.validate((short) 1, extMember);
			outputExtMemberId = mainRepos.updateMember(extMember);
		}
		// The returned ext id and DN win when the repository supplies an ext id. Otherwise the
		// update fails unless this repository's configuration lets WMM generate ext ids. In that
		// case one is generated from uniqueId and stored under the DN known before the update, and
		// only then is memberDN replaced by the returned one.
		if (outputExtMemberId != null && outputExtMemberId.getMemberExtId() != null) {
			strExtId = outputExtMemberId.getMemberExtId();
			memberDN = outputExtMemberId.getMemberDN();
		} else if(!repositoryConfigurations[targetRepositoryIndex].isWmmGenerateExtId()){
		throw new WMMSystemException("_ERR_EXT_ID_NOT_RETURNED", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);

		} else {
			strExtId = uuidGenerator.createUUID(uniqueId);
			uuid = strExtId;
			mainRepos.createExtId(memberDN, strExtId);
			if(outputExtMemberId !=null){
				memberDN= outputExtMemberId.getMemberDN();
			}
		}

		// The look-aside write happens only after the main repository update succeeded, and it is
		// keyed by the final ext id.
		if (lookAsideToBeUpdated) {
			// need to updateLookaside
			lookAsideRepository.update(memberTypeId, strExtId, repositoryId, lookAsideAttributes);

		}
		
		if (isHorizontalPartitioning()) {
			// NOW UPDATE FEDERATION if required
			if (!memberFoundInFederation) {
				// A member addressed by DN is looked up in federation by repository id and its
				// pre-update ext id. If it is absent, an entry is created with the current ext id,
				// reusing the uuid generated above when there is one.
				try {
					Map memberFedData = federationAdapter.get(repositoryId, origExtId, null);
					uuid = (String) memberFedData.get("memberUniqueId");
				} catch (MemberNotFoundException nfe) {
					if (uuid == null) {
						uuid = uuidGenerator.getUUID(uniqueId);
					}
					federationAdapter.create(memberTypeId, uuid, repositoryId, strExtId);
				}
			}
			uniqueId = uuid;
		} else {
			// Without partitioning, the returned unique id is the ext id itself.
			uniqueId = strExtId;
		}
		// propagate a changed ext id
		String newExtId = outputExtMemberId != null ? outputExtMemberId.getMemberExtId() : null;
		updateExtId(origExtId, newExtId);
		MemberIdentifier updatedId = MemberIdentifier.Factory.getInstance(memberDN, uniqueId);
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(updatedId));
		return updatedId;
	}

	/**
	 * This utility method splits the input StringSet into two StringSet objects:
	 * the first holds association attribute names and names supported by the given
	 * repository, the second holds all other names (for the look-aside repository).
	 *
	 * @param memberTypeId
	 * @param attributeNames StringSet object that contains names of the input attributes.
	 * @param repositoryIndex
	 *
	 * @return StringSet[] of attribute names for each repository.
	 * @exception AttributeNotDefinedException
	 */
	protected StringSet[] validateAndDivideAttributeNames(short memberTypeId, StringSet attributeNames, int repositoryIndex)
			throws AttributeNotDefinedException {
		final String METHODNAME = "StringSet[] validateAndDivideAttributeNames(short memberTypeId, StringSet attributeNames, int repositoryIndex)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(new Short(memberTypeId), attributeNames, new Integer(repositoryIndex)));
		//Since we have just 2 repositories
		int numRepositories = 2;
		// Index 0 collects names for the given repository, and index 1 collects names for the
		// look-aside repository.
		StringSet[] results = new HashStringSet[numRepositories];

		// no input: return the array with null entries
		if (attributeNames == null) {
			// Null input yields two null entries and skips the exit trace, while an empty set
			// yields two empty sets.
			return results;
		}
		for (int i = 0; i < numRepositories; i++) {
			results[i] = new HashStringSet();
		}
		StringIterator iterator = attributeNames.iterator();
		String name = null;
		while (iterator.hasNext()) {
			// for each attribute, find its spot in the
			// array of sets, so that the
			// correct repository can be delegated to later.
			name = iterator.next();
			// Checked before repository support, so an association attribute always lands in
			// bucket 0 even if the repository does not define it.
			if (isAssociationAttribute(name)) {
				// its an assoc attr
				// for now add this to main attr bucket
				// correct repositories should be determined at
				// time of  processing assoc attrs.
				results[0].add(name);
				continue;
			}
			if (isAttributeSupportedByRepository(repositoryIndex, name, memberTypeId)) {
				results[0].add(name);
			} else {
				results[1].add(name);
			}
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(WMMTraceHelper.printObjectArray(results)));
		return results;
	}


}
