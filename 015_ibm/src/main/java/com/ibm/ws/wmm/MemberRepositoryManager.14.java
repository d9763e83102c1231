package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manages the underlying member repositories and merges the members they return.
 */
public class MemberRepositoryManager {

	/**
	 * The handle to the collection of repositories available to be used in the method calls done by the client.
	 */
	protected MemberRepository[] repositories;

	/**
	 * The handle to the configuration class required to get information about the underlying member repositories.
	 */
	protected RepositoryConfiguration[] repositoryConfigurations = null;

	/**
	 * The instance of the profile federation adapter used to store mapping of uniqueIDs to externalIDs.
	 */
	protected FederationRepository federationAdapter = null;

	/**
	 * A generator for creating unique identifiers for each of the users.
	 */
	private UniqueMemberIdentifierGenerator uuidGenerator = null;

	/**
	 * Whether the RDN attribute types are unique to only one repository. Defaults to true.
	 */
	private boolean ibAreRDNAttrTypesUnique = true;

	/**
	 * When set, new uniqueID mappings are written to the federation repository.
	 */
	private static boolean EJBInitializer = false;

	/**
	 * Per repository, whether the RDN attributes are unique to that profile repository.
	 */
	private boolean[] ibAreRDNsUniqueForProfileRepository = null;

	/**
	 * Merge two MemberSets, one originated from profile repository and the other originated from look-aside.
	 * 
	 * @param memberType
	 *          the member type
	 * @param profileMembers
	 *          members from the profile repository
	 * @param lookAsideMembers
	 *          members from the look-aside
	 * @param repositoryIndex
	 *          the index of the profile repository
	 * @param hasLookAsideSearch
	 *          if true, only profile members found in the look-aside are kept
	 * @return merged MemberSet
	 */
	protected MemberSet mergeMemberSets(short memberType, ExternalMemberSet profileMembers,
			ExternalMemberSet lookAsideMembers, int repositoryIndex, boolean hasLookAsideSearch)
			throws WMMException {
		final String METHODNAME = "MemberSet mergeMemberSets(short memberType,ExternalMemberSet profileMemberSet,ExternalMemberSet lookAsideMemberSet,int repositoryIndex, boolean hasLookAsideSearch)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(profileMembers,
					lookAsideMembers, Integer.toString(repositoryIndex), new Boolean(hasLookAsideSearch)));
		}

		// Every path returns a non-null MemberSet, which is empty when both inputs are null or
		// empty.
		MemberSet returnMembers = null;
		String strExtId = null;
		String dn = null;
		String strId = null;
		ExternalMember extMember = null;
		Member member = null;
		MemberIdentifier memberId = null;

		MemberRepository repos = getRepository(repositoryIndex);
		// repositoryIndex must be a valid index into repositoryConfigurations, or an
		// ArrayIndexOutOfBoundsException is thrown.
		String reposId = repositoryConfigurations[repositoryIndex].getUUID();

		/* Look-aside members indexed by their external id. */

		HashMap lookAsideMemberMap = new HashMap();

		if ((lookAsideMembers != null) && (!lookAsideMembers.isEmpty())) {

			// Look-aside members are indexed by ext id. With duplicate ext ids, the last one
			// iterated wins, because HashMap.put replaces the earlier entry.
			for (ExternalMemberIterator iter = lookAsideMembers.iterator(); iter.hasNext();) {
				extMember = (ExternalMember) iter.next();
				strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
				lookAsideMemberMap.put(strExtId, extMember);
			}
		}

		// Under horizontal partitioning, unique ids come from the federation repository. Ext ids
		// already known are batched in lookupExtIds for one lookup call, and new mappings are
		// collected in fedCreateMap for one create call.
		if (isHorizontalPartitioning()) {
			String uuid = null;
			HashMap fedCreateMap = new HashMap();
			HashMap fedQueryMemberMap = new HashMap();
			List lookupExtIds = new ArrayList();

			if ((lookAsideMembers == null) || (lookAsideMembers.isEmpty())) {

				if ((profileMembers == null) || (profileMembers.isEmpty())) {
					returnMembers = MemberSet.Factory.getInstance();
					return returnMembers;
				}

				returnMembers = MemberSet.Factory.getInstance(profileMembers.size());
				for (ExternalMemberIterator iter = profileMembers.iterator(); iter.hasNext();) {
					extMember = (ExternalMember) iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "the member is " + extMember.toString());
					}
					dn = extMember.getExternalMemberIdentifier().getMemberDN();

					// The unique id starts as null. It is set either from the generator or from
					// the federation lookup below.
					memberId = MemberIdentifier.Factory.getInstance(dn, null);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());
					returnMembers.add(member);
					// memberType ends up as the type of the last profile member processed, and
					// that is the type passed to federationAdapter.create for every new mapping.
					memberType = extMember.getMemberType();

					// A member without an ext id gets one generated from its DN and written back
					// to the profile repository, and its uuid mapping is queued for creation
					// instead of being looked up.
					if (strExtId == null) {
						strExtId = uuidGenerator.createUUID(dn);
						repos.createExtId(dn, strExtId);
						uuid = uuidGenerator.getUUID(dn);
						memberId.setMemberUniqueId(uuid);
						if (WMMTrace.isLoggable(4L)) {
							WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "inserted uuid=" + uuid + " extId="
									+ strExtId + " to fedCreateMap for user dn=" + dn);
						}
						fedCreateMap.put(uuid, strExtId);
					} else {
						fedQueryMemberMap.put(strExtId, member);
						lookupExtIds.add(strExtId);
					}
				}

			} else if ((profileMembers != null) && (!profileMembers.isEmpty())) {

				returnMembers = MemberSet.Factory.getInstance(profileMembers.size());
				extMember = null;
				member = null;
				memberId = null;

				for (ExternalMemberIterator iter = profileMembers.iterator(); iter.hasNext();) {
					extMember = (ExternalMember) iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					dn = extMember.getExternalMemberIdentifier().getMemberDN();
					memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());

					memberType = extMember.getMemberType();

					if (strExtId == null) {
						strExtId = uuidGenerator.createUUID(dn);
						repos.createExtId(dn, strExtId);
						uuid = uuidGenerator.getUUID(dn);
						memberId.setMemberUniqueId(uuid);
						if (WMMTrace.isLoggable(4L)) {
							WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "inserted uuid=" + uuid + " extId="
									+ strExtId + " to fedCreateMap");
						}
						fedCreateMap.put(uuid, strExtId);
					} else {
						// When hasLookAsideSearch is true, a profile member with an ext id is kept
						// only if the look-aside returned the same ext id.
						if (hasLookAsideSearch) {

							/* Perform member validation when hasLookAsideSearch is true. */

							if (isMemberInLookAsideMemberMap(strExtId, lookAsideMemberMap)) {
								fedQueryMemberMap.put(strExtId, member);
								lookupExtIds.add(strExtId);
								returnMembers.add(member);
							}
						} else {
							fedQueryMemberMap.put(strExtId, member);
							lookupExtIds.add(strExtId);
							returnMembers.add(member);
						}
					}
				}

				// This merge runs before the federation lookup below overwrites each unique id
				// with a uuid, so getMemberUniqueId still returns the ext id passed at creation,
				// which is the key used in lookAsideMemberMap.
				Iterator iter2 = fedQueryMemberMap.values().iterator();
				while (iter2.hasNext()) {
					member = (Member) iter2.next();
					strId = member.getMemberIdentifier().getMemberUniqueId();
					extMember = (ExternalMember) lookAsideMemberMap.get(strId);
					if (extMember != null) {
						member.addAttributes(extMember.getAttributes());
					}
				}

			} else {
				returnMembers = MemberSet.Factory.getInstance(lookAsideMembers.size());
				for (ExternalMemberIterator iter = lookAsideMembers.iterator(); iter.hasNext();) {
					extMember = (ExternalMember) iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					dn = extMember.getExternalMemberIdentifier().getMemberDN();
					memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());
					returnMembers.add(member);

					fedQueryMemberMap.put(strExtId, member);
					lookupExtIds.add(strExtId);
				}
			}

			// The federation repository is queried only when at least one member already had an
			// ext id.
			if (!lookupExtIds.isEmpty()) {

				Map uuidResults = federationAdapter.lookup(reposId, lookupExtIds);
				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "the size of the result="
							+ uuidResults.size() + " the extId map after look up the wmmmbr table: "
							+ uuidResults.toString());
				}

				for (Iterator iter = lookupExtIds.iterator(); iter.hasNext();) {
					strExtId = (String) iter.next();
					member = (Member) fedQueryMemberMap.get(strExtId);
					uuid = (String) uuidResults.get(strExtId);
					// If the exact ext id has no mapping, the lookup is retried with the trimmed
					// ext id, so a key that differs only by surrounding whitespace still matches.
					if (uuid == null) {
						uuid = (String) uuidResults.get(strExtId.trim());
					}

					// With no stored mapping, a uuid is taken from the generator for the member DN
					// and queued for creation. In the look-aside-only branch that DN comes from
					// the look-aside member.
					if (uuid == null) {
						uuid = uuidGenerator.getUUID(member.getMemberIdentifier().getMemberDN());

						if (WMMTrace.isLoggable(4L)) {
							WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "inserted uuid=" + uuid + " extId="
									+ strExtId + " to fedCreateMap");
						}

						fedCreateMap.put(uuid, strExtId);
					}

					member.getMemberIdentifier().setMemberUniqueId(uuid);

				}
			}

			// New mappings are written only when EJBInitializer is set. Otherwise members still
			// carry the uuids assigned above, but nothing is persisted.
			if ((!fedCreateMap.isEmpty()) && EJBInitializer)
				federationAdapter.create(memberType, reposId, fedCreateMap);

		} else if ((lookAsideMembers != null) && (!lookAsideMembers.isEmpty())) {

			if ((profileMembers == null) || (profileMembers.isEmpty())) {

				// Without horizontal partitioning or profile members, look-aside members are
				// returned with a null DN and their ext id in the unique id slot.
				returnMembers = MemberSet.Factory.getInstance(lookAsideMembers.size());
				for (ExternalMemberIterator iter = lookAsideMembers.iterator(); iter.hasNext();) {
					extMember = (ExternalMember) iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					memberId = MemberIdentifier.Factory.getInstance(null, strExtId);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());
					returnMembers.add(member);
				}

			} else {

				// The sum of both sizes is only a capacity hint. Look-aside members are merged
				// into profile members rather than added as separate members.
				returnMembers = MemberSet.Factory.getInstance(profileMembers.size() + lookAsideMembers.size());
				HashMap memberMap = new HashMap(profileMembers.size());

				for (ExternalMemberIterator iter = profileMembers.iterator(); iter.hasNext();) {
					extMember = (ExternalMember) iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					dn = extMember.getExternalMemberIdentifier().getMemberDN();
					memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());
					if (strExtId == null) {
						strExtId = uuidGenerator.createUUID(dn);
						repos.createExtId(dn, strExtId);
						returnMembers.add(member);
					} else {
						if (hasLookAsideSearch) {

							/* Perform member validation when hasLookAsideSearch is true. */

							if (isMemberInLookAsideMemberMap(strExtId, lookAsideMemberMap)) {
								memberMap.put(strExtId, member);
								returnMembers.add(member);
							}
						} else {
							memberMap.put(strExtId, member);
							returnMembers.add(member);
						}
					}
				}

				Iterator iter2 = memberMap.values().iterator();
				while (iter2.hasNext()) {
					member = (Member) iter2.next();
					strId = member.getMemberIdentifier().getMemberUniqueId();
					extMember = (ExternalMember) lookAsideMemberMap.get(strId);
					if (extMember != null) {
						member.addAttributes(extMember.getAttributes());
					}
				}
			}

		} else if ((profileMembers != null) && (!profileMembers.isEmpty())) {

			returnMembers = MemberSet.Factory.getInstance(profileMembers.size());
			for (ExternalMemberIterator iter = profileMembers.iterator(); iter.hasNext();) {
				extMember = (ExternalMember) iter.next();
				dn = extMember.getExternalMemberIdentifier().getMemberDN();
				strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
				// The ext id is created before the identifier is built, so every returned member
				// carries a non-null unique id.
				if (strExtId == null) {
					strExtId = uuidGenerator.createUUID(dn);
					repos.createExtId(dn, strExtId);
				}
				memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
				member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
				member.setAttributes(extMember.getAttributes());
				returnMembers.add(member);

			}

		} else {
			returnMembers = MemberSet.Factory.getInstance();
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(returnMembers));
		}
		return returnMembers;
	}

	/**
	 * Determines whether the profile repository needs to be queried for the provided member DN.
	 * 
	 * @param memberDN
	 *          the member DN
	 * @return boolean indicator if Profile Repository needs to be queried.
	 * @throws WMMException
	 */
	private boolean needsQueryProfileRepository(String memberDN) throws WMMException {

		final String METHODNAME = "boolean needsQueryProfileRepository(String memberDN)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN));
		}

		// Non-unique RDN attribute types always force a profile query, whatever the partitioning
		// setting.
		if (!ibAreRDNAttrTypesUnique) {
			return true;
		}

		// Without horizontal partitioning, no profile query is needed, and no repository is
		// resolved from the DN.
		if (!isHorizontalPartitioning()) {
			return false;
		}

		int targetRepositoryIndex = getTargetRepository(memberDN);

		RepositoryConfiguration config = repositoryConfigurations[targetRepositoryIndex];

		// setInitialized runs only after initialize returns, so if initialization throws, the
		// repository stays uninitialized and is tried again on the next call.
		if (!(config.isInitialized())) {
			/* Initialize the target repository on first use. */
			repositories[targetRepositoryIndex].initialize(config.getProfileRepository(), config.getSupportedMemberTypes());
			config.setInitialized(true);
		}

		// Either per-repository RDN uniqueness or RDN translation makes the profile query
		// unnecessary. Only when both are absent does the method return true.
		if (ibAreRDNsUniqueForProfileRepository[targetRepositoryIndex]) {
			return false;
		}

		if (config.isTranslateRDN()) {
			return false;
		}

		return true;
	}

}
