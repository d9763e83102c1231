package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.NoLookAsideSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <p>
 * Manages the member services for the Member Manager implementation.
 * <p>
 * Group lookups are delegated to the configured group repositories and the results are
 * combined with look-aside attributes and federation identifiers where configured.
 */
public class MemberRepositoryManager
{
	protected RepositoryConfiguration[] repositoryConfigurations = null;
	protected FederationRepository federationAdapter = null;

	private LookAsideRepository lookAsideRepository = null;

	private boolean horizontalPartitioning = false;
	private boolean lookAside = false;
	private Map[] lookAsideAttributes = null;

	private SoftGroupAdder sgExtension = null;

	/**
	 * Looks up the groups of an already resolved external member in each group repository of its
	 * owning repository, merges look-aside attributes, and converts the results to API members.
	 * With excludeSameRepository set, the member's own repository is skipped, which the
	 * nested-scope recursion relies on so that it only gathers groups from the other repositories.
	 */
	private MemberSet getGroupsForMember(ExternalMemberIdentifier extMemberId, ExternalMemberIdentifier extBaseId,
					GroupScope scope, StringSet attributeNames, boolean excludeSameRepository) throws WMMException
	{
		final String METHODNAME = "MemberSet getGroupsForMember(ExternalMemberIdentifier extMemberId, ExternalMemberIdentifier extBaseId, GroupScope scope, StringSet attributeNames, boolean excludeSameRepository)";
		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(extMemberId, extBaseId, scope, attributeNames, new Boolean(excludeSameRepository)));
		}

		String baseDN = null;
		if (extBaseId != null)
		{
			baseDN = extBaseId.getMemberDN();
		}

		int reposIndex = 0;
		if (horizontalPartitioning)
		{
			if (extMemberId.getRepositoryId() != null)
			{
				reposIndex = getTargetRepositoryByRepositoryId(extMemberId.getRepositoryId());
			}
			else
			{
				reposIndex = getTargetRepository(extMemberId.getMemberDN());
				// Stores the resolved repository id on the caller's identifier, so later lookups
				// and the fallback branch below find the repository by id rather than by DN.
				extMemberId.setRepositoryId(repositoryConfigurations[reposIndex].getUUID());
			}
		}

		ExternalMemberSet extMembers = ExternalMemberSet.Factory.getInstance();

		Iterator reposIter = repositoryConfigurations[reposIndex].getGroupRepositories().iterator();
		// A null or empty base DN means no base restriction, so every group repository is queried.
		boolean shouldCheck = baseDN != null && !baseDN.equalsIgnoreCase("");
		boolean processUsingRespository = true;
		while (reposIter.hasNext())
		{
			String groupRepositoryUUID = (String)reposIter.next();

			int groupReposIndex = getTargetRepositoryByRepositoryId(groupRepositoryUUID);

			if (excludeSameRepository && groupReposIndex == reposIndex)
			{
				continue;
			}

			if (shouldCheck)
			{
				// Reset per repository: a repository is used only if the lower-cased base DN ends
				// with one of its node names.
				processUsingRespository = false;

				String[] nodes = repositoryConfigurations[groupReposIndex].getWmmNodesForComparsion();
				for (int i=0; i<nodes.length; i++)
				{
					// the node names are compared against the lower-cased base DN
					if (baseDN.toLowerCase().endsWith(nodes[i]))
					{
						processUsingRespository = true;
						break;
					}
				}
			}

			if (!processUsingRespository)
			{
				continue;
			}

			StringSet[] dividedAttributes = new StringSet[2];
			if (lookAside)
			{
				// Index 0 holds the names the repository itself serves; index 1 holds the names
				// served by the look-aside repository.
				dividedAttributes = validateAndDivideAttributeNames((short)1, attributeNames, groupReposIndex);

				// repositorySpecificIdentifier must always come from the repository, never from
				// look-aside.
				if (attributeNames != null && attributeNames.contains("repositorySpecificIdentifier"))
				{
					// special handling for repositorySpecificIdentifier
					dividedAttributes[0].add("repositorySpecificIdentifier");
					dividedAttributes[1].remove("repositorySpecificIdentifier");
				}
			}
			else
			{
				dividedAttributes[0] = attributeNames;
				dividedAttributes[1] = StringSet.Factory.getInstance();
			}

			ExternalMemberSet reposMembers =
				getRepository(groupReposIndex).getGroupsForMember(extMemberId, extBaseId,
					scope, dividedAttributes[0]);

			// Look-aside values are merged only when look-aside names were requested. Members
			// without an external id are still added, just without look-aside attributes.
			if (reposMembers != null && dividedAttributes[1] != null && dividedAttributes[1].size() > 0)
			{
				ExternalMemberIterator iter = reposMembers.iterator();
				while (iter.hasNext())
				{
					// update each member with look-aside attributes
					ExternalMember extMember = iter.next();

					String extId = extMember.getExternalMemberIdentifier().getMemberExtId();
					if (extId != null)
					{
						ExternalMember lookAsideMember = lookAsideRepository.get(extId,
							groupRepositoryUUID, dividedAttributes[1]);
						if (lookAsideMember != null)
						{
							extMember.addAttributes(lookAsideMember.getAttributes());
						}
					}

					// add updated member to result set
					extMembers.add(extMember);
				}
			}
			else if (reposMembers != null)
			{
				extMembers.addAll(reposMembers);
			}
		}
		// No groups found, so federation mapping and the nested recursion are skipped.
		if (extMembers.size() == 0)
		{
			if (WMMTrace.isLoggable(1L))
			{
				WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "no group members found for member " + extMemberId + " with base id of " + extBaseId);
			}

			if (WMMTrace.isLoggable(4L))
			{
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
			}

			return MemberSet.Factory.getInstance(0);
		}

		MemberSet members = MemberSet.Factory.getInstance(extMembers.size());

		// transpose external IDs to federation IDs
		if (horizontalPartitioning)
		{
			ExternalMemberIterator itr = extMembers.iterator();
			ExternalMemberIdentifier memberExtId = null;
			ExternalMember memberExt = null;
			Member newMember = null;
			String memberDN = null;
			String memberUUID = null;
			String memberExtID = null;
			String memberReposId = null;

			while (itr.hasNext())
			{
				memberExt = (ExternalMember)itr.next();
				memberExtId = memberExt.getExternalMemberIdentifier();
				memberDN = memberExtId.getMemberDN();
				memberExtID = memberExtId.getMemberExtId();
				// The repository is taken from the returned repository id, else from the DN, else
				// from the queried member's repository.
				if (memberExtId.getRepositoryId() != null)
				{
					reposIndex = getTargetRepositoryByRepositoryId(memberExtId.getRepositoryId());
					memberReposId = memberExtId.getRepositoryId();
				}
				else if (memberExtId.getMemberDN() != null)
				{
					reposIndex = getTargetRepository(memberExtId.getMemberDN());
					memberReposId = repositoryConfigurations[reposIndex].getUUID();
				}
				else
				{
					// fall back to current member's repository ID
					reposIndex = getTargetRepositoryByRepositoryId(extMemberId.getRepositoryId());
					memberReposId = extMemberId.getRepositoryId();
				}

				memberUUID = null;

				if (memberExtId != null)
				{
					List extIdList = new Vector();
					extIdList.add(memberExtID);
					// Reuses the federation UUID already mapped to this external id. A new one is
					// created only when none exists or it is empty.
					Map fedMap = federationAdapter.lookup(memberReposId, extIdList);
					memberUUID = (String)fedMap.get(memberExtID);
					if (memberUUID == null || memberUUID.length()==0)
					{
						memberUUID = createFedUUID(memberDN, reposIndex, memberExtID);
					}
				}
				else
				{
					memberUUID = createFedUUID(memberDN, reposIndex, null);
					memberExtID = memberUUID;
				}

				newMember = Member.Factory.getInstance(memberExt.getMemberType(),
					MemberIdentifier.Factory.getInstance(memberDN, memberUUID));
				newMember.addAttributes(memberExt.getAttributes());
				members.add(newMember);

				// for a nested scope without a base, also collect the groups from the other repositories
				if (scope.getGroupMembershipScope() == 1 && !shouldCheck)
				{
					MemberSet nestedSet = getGroupsForMember(memberExtId, extBaseId,
								scope, attributeNames, true);
					if (nestedSet != null)
					{
						members.addAll(nestedSet);
					}
				}
			}
		}
		else
		{
			// Without horizontal partitioning the external id is used directly as the member's
			// unique id.
			ExternalMemberIterator itr = extMembers.iterator();
			ExternalMemberIdentifier memberExtId = null;
			ExternalMember memberExt = null;
			Member newMember = null;

			while (itr.hasNext())
			{
				memberExt = (ExternalMember)itr.next();
				memberExtId = memberExt.getExternalMemberIdentifier();
				newMember = Member.Factory.getInstance(memberExt.getMemberType(),
					MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(), memberExtId.getMemberExtId()));
				newMember.addAttributes(memberExt.getAttributes());
				members.add(newMember);
			}
		}

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
		}

		return members;
	}

	/**
	 * <P>Retrieves all of the groups that the specified member belongs to. Called
	 * by the API.</P>
	 *
	 * @param id MemberIdentifier
	 * @param baseId MemberIdentifier
	 * @param scope GroupScope
	 * @param attributeNames StringSet
	 *
	 * @return MemberSet
	 *
	 * @throws InvalidArgumentException if the memberId is null.
	 */
	public MemberSet getGroupsForMember(MemberIdentifier id, MemberIdentifier baseId, GroupScope scope,
			StringSet attributeNames) throws WMMException
	{
		final String METHODNAME = "API: MemberSet getGroupsForMember(MemberIdentifier memberId, MemberIdentifier baseId, GroupScope scope, StringSet attributeNames)";

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(id, baseId, scope, attributeNames));
		}

		// A null member id is rejected before any trace or lookup work.
		if (id == null)
		{
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms("memberId"));
		}

		// DNs are normalized before the soft-group check and the federation lookup, so both see
		// the same form.
		id.formatMemberDN();

		// check for a soft group membership (if extension exists)
		if (sgExtension != null)
		{
			Member sgMember = sgExtension.getMember(id);
			// A member known to the soft-group extension gets an empty set and no repository
			// lookup.
			if (sgMember != null)
			{
				if (WMMTrace.isLoggable(4L))
				{
					WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
				}
				return MemberSet.Factory.getInstance();
			}
		}

		ExternalMemberIdentifier extMemberId = getFederationMember(id);
		ExternalMemberIdentifier baseExtId = null;
		if (baseId != null)
		{
			baseId.formatMemberDN();
			baseExtId = getFederationMember(baseId);
		}

		MemberSet members = getGroupsForMember(extMemberId, baseExtId, scope, attributeNames, false);

		// add in dynamic group memberships
		if (sgExtension != null)
		{
			// Dynamic groups are computed from the repository result, so they must be added after
			// the static lookup.
			MemberSet dgMembers = sgExtension.addGroups(id, members);
			if (dgMembers != null)
			{
				members.addAll(dgMembers);
			}
		}

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(members));
		}

		return members;
	}

	/**
	 * <P>Retrieves all of the groups that the specified member belongs to, restricted
	 * to the given base identifiers. Called by the API.</P>
	 *
	 * @param id MemberIdentifier
	 * @param scope GroupScope
	 * @param baseIdSet MemberIdentifierSet
	 * @param attributeNames StringSet
	 *
	 * @return MemberSet
	 */
	public MemberSet getGroupsForMember(MemberIdentifier id, GroupScope scope,
			MemberIdentifierSet baseIdSet, StringSet attributeNames) throws WMMException
	{
		final String METHODNAME = "API: MemberSet getGroupsForMember(MemberIdentifier memberId, GroupScope scope, MemberIdentifierSet baseIdSet, StringSet attributeNames)";

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(id, scope, baseIdSet, attributeNames));
		}

		// Hierarchy scope 1 limits the base check to one level below each base identifier.
		short hierarchy = scope.getMembershipHierarchyScope();
		boolean onelevel = false;
		if (hierarchy == 1) { onelevel = true; }

		// The query runs with only the group membership scope and no base; the base identifiers
		// are applied as a filter afterwards. scope must not be null.
		GroupScope newScope =
				   GroupScope.Factory.getInstance(scope.getGroupMembershipScope());
		MemberSet members = getGroupsForMember(id, null, newScope, attributeNames);

		// keep only the groups scoped by the base identifiers
		members = wmmNodeScopeCheck(members, baseIdSet, onelevel);

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(members));
		}
		return members;
	}

	/**
	 * <P>Retrieves the look aside attribute for the specified member type. Returns
	 * null if the attribute is not defined.</P>
	 *
	 * @param memberTypeId short
	 * @param attributeName String
	 *
	 * @return LookAsideAttributeEntry
	 */
	protected LookAsideAttributeEntry getLookAsideAttribute(short memberTypeId, String attributeName)
	{
		if (isLookAside())
		{
			LookAsideAttributeEntry entry = null;

			if (lookAsideAttributes != null && lookAsideAttributes[memberTypeId] != null)
			{
				entry = (LookAsideAttributeEntry)lookAsideAttributes[memberTypeId].get(attributeName);
				if (entry == null)
				{
					AttributeDefinition attDef = null;

					// A failed definition lookup is treated like an undefined attribute, so the
					// method returns null instead of throwing.
					try
					{
						// not cached yet: look up the definition and cache it
						if ((attDef = lookAsideRepository.getAttributeDefinition(attributeName)) != null)
						{
							entry = updateLocalLAAttributeCache(attDef, memberTypeId);
						}
					}
					catch (WMMException e)
					{
					}
				}

				return entry;
			}
		}

		return null;
	}

	/**
	 * <P>Returns the set of allowed datatypes for look aside attributes.</P>
	 *
	 * @return StringSet
	 *
	 * @throws NoLookAsideSupportedException if look aside support is not configured.
	 * @throws WMMException if an error occurs.
	 */
	public StringSet getLookAsideAttributeDatatypes() throws WMMException
	{
		final String METHODNAME = "API: StringSet getLookAsideDatatype()";
		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
		}

		StringSet datatypes = null;

		// Throws instead of returning null when look-aside is not configured.
		if (lookAside)
		{
			datatypes = (StringSet)lookAsideRepository.getLookAsideAttributeDatatypes();
		}
		else
		{
			throw new NoLookAsideSupportedException();
		}

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(datatypes));
		}

		return datatypes;
	}

	/**
	 * <p>This method retrieves the member represented by the given <code>memberId</code> object
	 * from the repository.
	 *
	 * @param id The member identifier for the member to be retrieved.
	 * @param attributeNames The set of attributes that are to be retrieved from the member.
	 *
	 * @return Member The member object filled with the requested attributes.
	 */
	public Member getMember(MemberIdentifier id, StringSet attributeNames)
					throws WMMException
	{
		// Delegates with a fixed third argument.
		return getMember(id, attributeNames, "com.ibm.websphere.wmm");
	}
}
