package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierList;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.FederationMember;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierArrayList;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.ldap.LdapAdapter;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Member repository manager. Handles ancestor and descendant lookups,
 * attribute definition queries, configuration access and the external DN
 * lookup, routing each request to the right repository.
 */
public class MemberRepositoryManager {
	// // Plugin repository configurations
	protected RepositoryConfiguration repositoryConfigurations[] = null;

	protected FederationRepository federationAdapter = null;

	private LookAsideRepository lookAsideRepository = null;

	private boolean horizontalPartitioning = false;

	// // Attribute definitions
	private HashMap attrDefMap = null;

	private AttributeDefinitionSet memberTypeAttrDef[] = null;

	private StringSet supportedDataTypes = null;
	
	private com.ibm.websphere.wmm.datatype.ConfigurationData configData = null;

	/**
	 * Get all of the ancestor identifiers that are found in a hierarchy from
	 * the given entity to a root node.
	 * 
	 * @param memberId
	 *            is the entity whose ancestors will be returned. Depending on
	 *            the "type" that the identifier belongs to, the implementation
	 *            will use either the member's uniqueId or its distinguished
	 *            name (DN). If the DN is the identifier type, the DN may be
	 *            fully qualified (i.e. include the DNSuffix) or it may be a
	 *            partial DN (i.e. excluding the DNSuffix).
	 * @param scope
	 *            indicates whether only the direct parents or all ancestors
	 *            should be found.
	 * @param idType
	 *            specifies the identifier type to use when returning the
	 *            ancestors (member unique id or member DN).
	 * @return a possibly empty list of ancestor identifiers, as a
	 *         MemberIdentifierList object.
	 * @exception WMMException
	 *                on any internal problem that occurred.
	 */
	public MemberIdentifierList getAncestorIdentifiers(
			MemberIdentifier memberId, short scope, short idType)
			throws WMMException {
		final String METHODNAME = "API: MemberIdentifierList getAncestorIdentifiers(MemberIdentifier id, short scope, short returnedIdType)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(memberId,
							new Short(scope), new Short(idType)));
		}

		if (memberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}

		// // the return may be an empty list
		MemberIdentifierList memberIds = null;

		// // Format the memberDN, i.e. combine with suffix
		memberId.formatMemberDN();

		/*
		 * The root node and other nodes have no ancestors.
		 */
		if (memberId.getMemberDN() != null) {
			String membershipDN = memberId.getMemberDN();

			if (isRootNode(membershipDN)) {
				// A root node or a node has no ancestors. An empty list is returned without
				// calling any repository.
				return new MemberIdentifierArrayList(0);
			} else if (isNode(membershipDN)) {
				memberIds = new MemberIdentifierArrayList(0);
				return memberIds;
			}
		}

		// The requested id type is mapped to the type the repository understands before any
		// repository is chosen.
		short unqId = getRepositoryReturnIdType(idType);

		if (memberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
		}

		// // Determine the target repository
		ExternalMemberIdentifier targetForUniqueId = null;
		MemberRepository repository = null;
		// Stays 0 unless partitioning selects another repository, so the default mode always
		// queries the first repository.
		int repOfTarget = 0;
		String repId = null;

		if (horizontalPartitioning) {
			String fedId = null;

			// // Get Federation Id
			if (memberId.getIdentifierType() == 0) {
				String memberDN = memberId.getMemberDN();

				if (isNode(memberDN) == false) {
					repOfTarget = getTargetRepository(memberDN);
					repId = repositoryConfigurations[repOfTarget].getUUID();

					// // get extId from repository
					fedId = getRepository(repOfTarget).getExtId(memberDN);

					if (fedId != null) {
						// Trimmed before the lookup so the same string is used as the lookup key
						// and as the key read back from the returned map.
						fedId = fedId.trim();
						List extIds = new Vector();
						extIds.add(fedId);

						// // get uuid from federation table
						Map<?, ?> mapUniqIds = federationAdapter.lookup(repId,
								extIds);
						// // uniqId is null or empty, create it.
						String uniqId = (String) mapUniqIds.get(fedId);
						// Registers a federation entry when none exists. The result is not kept,
						// because fedId already holds the external id the repository expects.
						if (uniqId == null || uniqId.length() == 0) {
							createFedUUID(memberDN, repOfTarget, fedId);
						}

					} else {
						// // create default extId and uniqId = extId
						fedId = createFedUUID(memberDN, repOfTarget, null);
					}
				}
			} else {
				// // id type is MemberUniqueId, get record from federation
				// table
				Map<?, ?> targetRecord = null;

				try {
					targetRecord = federationAdapter.get(
							memberId.getMemberUniqueId(), null);
				} catch (MemberNotFoundException mnfe) {
					throw mnfe;
				}

				// // get target repository instance
				repId = (String) targetRecord.get("repositoryId"); //$NON-NLS-1$
				repOfTarget = getTargetRepositoryByRepositoryId(repId);

				// // get extId
				fedId = (String) targetRecord.get("extId"); //$NON-NLS-1$
			}

			// // Now get external id using member DN and extId
			ExternalMemberIdentifierFactory factory = ExternalMemberIdentifier.Factory;
			// In partitioned mode the repository receives the federation external id, not the
			// caller's unique id.
			targetForUniqueId = factory.getInstance(memberId.getMemberDN(), fedId);

		} else {
			// //Default behaviour
			ExternalMemberIdentifierFactory factory = ExternalMemberIdentifier.Factory;
			// Without partitioning the caller's unique id is passed on unchanged as the external
			// id.
			targetForUniqueId = factory.getInstance(memberId.getMemberDN(), memberId.getMemberUniqueId());
		}
		/*
		 * The ExternalMemberIdentifier's should now be set. Make the call.
		 */
		repository = getRepository(repOfTarget);
		// Re-read here because the default branch never sets repId, and the partitioned loop below
		// needs it for federation lookups.
		repId = repositoryConfigurations[repOfTarget].getUUID();
		ExternalMemberIdentifierList resultExternal = repository
				.getAncestorIdentifiers(targetForUniqueId, scope, unqId);

		if (resultExternal != null && resultExternal.size() > 0) {
			// memberIds stays null when the repository returns nothing, so every add below runs
			// only on a non-empty result; the empty case is created further down.
			memberIds = new MemberIdentifierArrayList(resultExternal.size() + 2);
		}

		if (resultExternal != null) {
			if (horizontalPartitioning) {
				// For id type 0 only the DN is copied; the unique id of each result is left unset.
				if (idType == 0) {
					for (int index = 0; index < resultExternal.size(); index++) {
						MemberIdentifierFactory factory = MemberIdentifier.Factory;
						MemberIdentifier tmpId = factory.getInstance();
						tmpId.setMemberDN(resultExternal.get(index)
								.getMemberDN());
						memberIds.add(tmpId);
					}
				} else {
					for (int index = 0; index < resultExternal.size(); index++) {
						ExternalMemberIdentifier externalId = resultExternal
								.get(index);
						String dn = externalId.getMemberDN();
						String uniqueId = null;

						// Node DNs are not looked up in the federation table; the DN itself serves
						// as the unique id.
						if (isNode(dn) == false) {
							String extId = externalId.getMemberExtId();

							if (extId != null) {
								extId = extId.trim();
								List extIds = new Vector();
								extIds.add(extId);
								// // get uuid from federation table
								Map<?,?> mapUniqIds = federationAdapter.lookup(
										repId, extIds);
								// // uniqId is null or empty, create it.
								uniqueId = (String) mapUniqIds.get(extId);
								// A repository member with no federation entry yet gets one
								// created here, and the new unique id is returned in its place.
								if (uniqueId == null || uniqueId.length() == 0) {
									uniqueId = createFedUUID(dn, repOfTarget,
											extId);
								}
							} else {
								// // create default extId and uniqId = extId
								extId = uniqueId = createFedUUID(dn,
										repOfTarget, null);
							}

						} else {
							uniqueId = dn;
						}

						MemberIdentifierFactory factory = MemberIdentifier.Factory;
						memberIds.add(factory.getInstance(dn, uniqueId));
					}
				}
			} else {
				for (int index = 0; index < resultExternal.size(); index++) {
					MemberIdentifierFactory factory = MemberIdentifier.Factory;
					// Without partitioning the repository's external id is returned directly as
					// the unique id.
					memberIds.add(factory.getInstance(
							resultExternal.get(index).getMemberDN(),
							resultExternal.get(index).getMemberExtId()));
				}
			}
		}

		// When the repository reports no ancestors, the parent DN of the member is returned as the
		// single ancestor, so the result is never empty past this point.
		if (memberIds == null || memberIds.size() == 0) {
			if (memberIds == null) {
				memberIds = new MemberIdentifierArrayList(2);
			}

			MemberIdentifierFactory factory = MemberIdentifier.Factory;
			MemberIdentifier memIdParent = factory.getInstance();
			String parentDN = memberId.getMemberDN();

			// A member given only by unique id has no DN yet. Without partitioning it is resolved
			// in repository 0 using the caller's unique id; with partitioning the federation
			// record supplies both the repository index and that repository's external id.
			if (parentDN == null) {
				String uniqId = memberId.getMemberUniqueId();
				int repIndex = 0;

				// // We need repository index for get DN (getMemberDN)
				if (horizontalPartitioning) {
					// // Get mapped uniqId
					FederationMember fedMember = getFederationMember(memberId);
					repIndex = fedMember.getRepositoryIndex();
					uniqId = fedMember.getMemberExtId();
				}

				parentDN = getRepository(repIndex).getMemberDN(uniqId);
			}

			/*
			 * No ancestors found: return the parent DN of the member.
			 */
			memIdParent.setMemberDN(MemberDNHelper.getParentDN(parentDN));
			// The parent gets its DN as its unique id too, the same convention used for node DNs
			// in the loop above.
			memIdParent.setMemberUniqueId(MemberDNHelper.getParentDN(parentDN));
			memberIds.add(memIdParent);
		}

		/*
		 * For scope 1 the ancestor nodes are added to the list as well.
		 */
		if (scope == 1) {
			// Only scope 1 adds node ancestors, and they are resolved against the same repository
			// index used for the query.
			addNodeAncestors(memberIds, repOfTarget);
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, memberIds);
		}

		return memberIds;
	}

	/**
	 * Gets the attribute data types.
	 * 
	 * @param path
	 *            the repository id, or null for the data types supported
	 *            overall.
	 * @return the set of attribute data types
	 */
	public StringSet getAttributeDatatypes(String path) throws WMMException {
		final String METHODNAME = "API: StringSet getAttributeDatatypes(String)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(path));
		}

		int repositoryIndex = 0;
		// path is a repository id and is resolved to an index before branching; null selects the
		// overall data.
		if (path != null) {
			repositoryIndex = getTargetRepositoryByRepositoryId(path);
		}

		StringSet datatypes = null;

		if (path == null) {
			// The shared field itself is returned, so callers see the same set on every call.
			datatypes = supportedDataTypes;

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(datatypes));
			}
			return datatypes;

		} else {
			datatypes = getRepository(repositoryIndex).getAttributeDatatypes();

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(datatypes));
			}

			return datatypes;
		}
	}

	public AttributeDefinition getAttributeDefinition(String property,
			String path) throws RemoteException, WMMException {
		final String METHODNAME = "API: AttributeDefinition getAttributeDefinition(String astrAttributeName, String path)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(property,
							path));
		}

		AttributeDefinition attrDef = null;
		int repositoryIndex = 0;
		if (path != null) {
			repositoryIndex = getTargetRepositoryByRepositoryId(path);
		}

		if (path == null) {
			// With no path the global definition map is used; an unknown name throws
			// AttributeNotDefinedException after the exit trace is written.
			attrDef = (AttributeDefinition) attrDefMap.get(property);

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(attrDef));
			}

			if (attrDef == null) {
				throw new AttributeNotDefinedException(
						"_ERR_ATTRIBUTE_NOT_DEFINED", "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(property));
			}

			return attrDef;

		} else {

			// The repository is asked first. The look-aside repository is consulted only when the
			// repository has no definition.
			attrDef = getRepository(repositoryIndex).getAttributeDefinition(
					property);
			if (attrDef == null) {
				if (isLookAside()) {
					attrDef = lookAsideRepository.getAttributeDefinition(property);
				}
				if (attrDef == null) {
					throw new AttributeNotDefinedException(
							"_ERR_ATTRIBUTE_NOT_DEFINED",
							"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
							WMMMessageHelper.generateMsgParms(property));
				}
			}

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(attrDef));
			}

			return attrDef;
		}
	}

	/**
	 * Get a set of all the attribute definitions that are defined for the given
	 * membership type.
	 * 
	 * @param memberType
	 *            Identifies the member type for which attribute definitions are
	 *            requested.
	 * @param path
	 *            the repository id, or null for the overall definitions.
	 * @return A set of all the attribute definitions that are defined for the
	 *         given membership type.
	 */
	public AttributeDefinitionSet getAttributeDefinitions(short memberType,
			String path) throws WMMException {
		final String METHODNAME = "API: AttributeDefinitionSet getAttributeDefinitions(short memberType, String path)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(new Short(
							memberType), path));
		}

		AttributeDefinitionSet attrDefs = null;
		int repositoryIndex = 0;
		if (path != null) {
			repositoryIndex = getTargetRepositoryByRepositoryId(path);
		}

		if (path == null) {
			// memberType is used directly as an array index, so a negative or too large value
			// throws ArrayIndexOutOfBoundsException.
			attrDefs = memberTypeAttrDef[memberType];

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(attrDefs));
			}

			return attrDefs;
		}

		else {
			attrDefs = getRepository(repositoryIndex)
					.getAttributeDefinitions(memberType);
			if (isLookAside()) {
				// Look-aside definitions are merged into the set the repository returned, so the
				// result holds both.
				attrDefs.addAll(lookAsideRepository
						.getAttributeDefinitions(memberType));
			}
			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(attrDefs));
			}

			return attrDefs;
		}
	}

	/**
	 * Obtain the configuration data.
	 * 
	 * @return The ConfigurationData object.
	 * @exception WMMException
	 *                indicates an internal failure occurred while processing
	 *                this request.
	 */
	public ConfigurationData getConfigurationData() throws WMMException {
		final String METHODNAME = "API: getConfigurationData()";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME);
		}

		// Returns the held configuration object itself, not a copy.
		ConfigurationData brain = configData;

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(brain));
		}

		return brain;
	}

	/**
	 * Get all of the identifiers for the entities that are descendants in the
	 * hierarchy of the given entity.
	 * 
	 * @param memberId
	 *            is the entity whose descendants will be returned. Depending on
	 *            the "type" that the identifier belongs to, the implementation
	 *            will use either the member's uniqueId or its distinguished
	 *            name (DN). If the DN is the identifier type, the DN may be
	 *            fully qualified or it may be a partial DN.
	 * @param scope
	 *            indicates whether only the direct children or all
	 *            descendants should be found.
	 * @param idType
	 *            specifies the identifier type to use when returning the
	 *            descendants (member unique id or member DN).
	 * @param returnMemberTypes
	 *            allows for the caller to specify the types of members that
	 *            should be returned.
	 * @return a possibly empty set of all descendants.
	 * @exception WMMException
	 *                on any internal problem that occurred.
	 */
	public MemberIdentifierSet getDescendantIdentifiers(
			MemberIdentifier memberId, short scope, short idType,
			short[] returnMemberTypes) throws WMMException {
		final String METHODNAME = "API: MemberIdentifierSet getDescendantIdentifiers(MemberIdentifier memberId, short scope, short returnedIdType, short[] returnedMemberTypes)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(memberId,
							new Short(scope), new Short(idType),
							WMMTraceHelper.printShortArray(returnMemberTypes)));
		}

		if (memberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}

		// // Format the member DN
		memberId.formatMemberDN();

		// // Map the requested id type to the repository's id type
		short unqId = getRepositoryReturnIdType(idType);

		// // the return may be an empty set
		MemberIdentifierSetFactory factory = com.ibm.websphere.wmm.datatype.MemberIdentifierSet.Factory;
		MemberIdentifierSet memberIds = factory.getInstance();

		if (memberId.getMemberDN() != null) {
			/*
			 * Query each repository that holds nodes below the base and
			 * aggregate the results.
			 */
			List<?>[] nodesBelow = getNodesBelow(memberId.getMemberDN());

			// A null result means the DN lies under no known node. Control falls through to the
			// single-repository lookup below.
			if (nodesBelow != null) {
				for (int repIndex = 0; repIndex < nodesBelow.length; repIndex++) {
					List<?> dnsForRepository = nodesBelow[repIndex];

					// The array is indexed by repository index. Repositories with no nodes under
					// the base are skipped and never queried.
					if (dnsForRepository.size() > 0) {
						ExternalMemberIdentifierSetFactory factory2 = ExternalMemberIdentifierSet.Factory;
						ExternalMemberIdentifierSet reposExtMemberIds = factory2.getInstance();
						int dnIndex;

						for (dnIndex = 0; dnIndex < dnsForRepository.size(); dnIndex++) {
							String node = (String) dnsForRepository
									.get(dnIndex);
							ExternalMemberIdentifierSetFactory factory3 = ExternalMemberIdentifierSet.Factory;
							ExternalMemberIdentifierSet memberIdSet = factory3.getInstance();

							/*
							 * When the base is the root node, the nodes
							 * themselves are returned as well.
							 */
							if (isRootNode(memberId.getMemberDN())) {
								ExternalMemberIdentifierFactory factory4 = ExternalMemberIdentifier.Factory;
								// // use node for both dn and extId
								memberIdSet.add(factory4.getInstance(node, node));
							}

							// For the root base and any scope other than 1, only the nodes
							// themselves are returned; otherwise each node is also searched in its
							// repository.
							if ((scope == 1) || !isRootNode(memberId.getMemberDN())) {
								MemberRepository reposAdapter = getRepository(repIndex);
								ExternalMemberIdentifierFactory factory5 = ExternalMemberIdentifier.Factory;
								memberIdSet.addAll(reposAdapter
										.getDescendantIdentifiers(factory5.getInstance(node,	null),
												scope, unqId, returnMemberTypes));
							}

							// // Add members to result
							reposExtMemberIds.addAll(memberIdSet);
						}

						// Conversion happens per repository because mapping external ids back to
						// member ids depends on the repository index.
						MemberIdentifierSet reposMemberIds = getMemberIdsFromExtMemberIds(reposExtMemberIds,
								repIndex, idType);
						memberIds.addAll(reposMemberIds);
					}
				}

				return memberIds;
			}
		}

		/*
		 * Otherwise, the member id must be looked up with federation repository
		 * for repository identifier.
		 */
		FederationMember fedMem = getFederationMember(memberId);
		int repIndex = fedMem.getRepositoryIndex();

		// // Only query repository that the entity resides
		ExternalMemberIdentifierSet reposExtMemberIds = getRepository(repIndex).
				getDescendantIdentifiers(fedMem, scope, unqId, returnMemberTypes);

		// // Using externalMember Id set, get its member id set
		memberIds = getMemberIdsFromExtMemberIds(reposExtMemberIds, repIndex, idType);

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms(memberIds));
		}

		return memberIds;
	}

	/**
	 * For LDAP repository, get the external DN for the given member
	 */
	public String getExternalDN(MemberIdentifier memberId)
			throws RemoteException, WMMException {
		final String METHODNAME = "API: getExternalDN(MemberIdentifier)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
		}

		if (memberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}

		// The target repository is chosen from the member DN, so a member given only by unique id
		// has nothing to route on.
		int repIdx = getTargetRepository(memberId.getMemberDN());
		MemberRepository repository = getRepository(repIdx);
		String DN = null;

		// Only an LDAP adapter can map to an external DN; every other repository yields null.
		if (repository instanceof LdapAdapter) {
			DN = ((LdapAdapter) repository).getLdapRepository().getDN(
					memberId.getMemberDN());
		} else {
			DN = null;
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME);
		}

		return DN;
	}

}
