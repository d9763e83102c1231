package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SearchResponseControl;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberListFactory;
import com.ibm.ws.wmm.datatype.impl.HashStringSet;
import com.ibm.ws.wmm.datatype.impl.MemberListFactory;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.ws.wmm.datatype.impl.SearchResponseControlFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.ldap.LdapAdapterImpl;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.rmi.RemoteException;

/**
 * MemberRepositoryManager manages searching the member records.
 * It divides the requested attributes between the profile
 * repository and the lookaside repository and merges the
 * records returned from both.
 */

public class MemberRepositoryManager {

	/**
	 * Indexed by repositoryIndex. Its UUID identifies the profile repository in every lookaside
	 * call.
	 */
	protected RepositoryConfiguration[] repositoryConfigurations = null;

	/**
	 * Read only on the lookaside paths.
	 */
	private LookAsideRepository lookAsideRepository = null;

	private boolean federation = false;

	private boolean horizontalPartitioning = false;

	private boolean lookAside = false;

	/**
	 * This method takes in the search criteria and searches the profile
	 * repository based on attrs that are supported by the profile
	 * repository and the lookaside repository based on the remaining
	 * attrs, using the external member ids found by the first search,
	 * and merges the two resulting member sets.
	 */
	private MemberSet searchProfileRepository(int repositoryIndex,
			short memberType, SearchCriteria searchCriteria,
			StringSet retrieveAttributes, int searchTimeOut,
			int maxSearchResults) throws WMMException {
		final String METHODNAME = "MemberSet searchProfileRepository(int repositoryIndex, short memberType, SearchCriteria searchCriteria, StringSet retrieveAttributes, int searchTimeOut, int maxSearchResults)";

		// The arguments are boxed and the message parameters built only when level 4 tracing is
		// on.
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace
					.entry(
							4L,
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME,
							WMMMessageHelper
									.generateMsgParms(new Integer(
											repositoryIndex), new Short(
											memberType), searchCriteria,
											retrieveAttributes, new Integer(
													searchTimeOut), new Integer(
													maxSearchResults)));
		}

		boolean hasLookAsideSearch = false;
		// A positive limit is raised by one before it is passed to either repository, so 100
		// becomes 101. Zero or a negative value becomes 0.
		maxSearchResults = (maxSearchResults > 0 ? maxSearchResults + 1 : 0);

		ExternalMemberSet profileMemberSet;
		MemberSet memberSet;

		MemberRepository profileRepos = getRepository(repositoryIndex);

		if (isLookAside()) {
			// Setup search criterias
			StringSet[] searchAttributes = validateAndDivideAttributeNames(
					memberType, searchCriteria.getSearchAttributes(),
					repositoryIndex);
			StringSet[] resultAttributes = null;

			// Setup attributes that will be returned from searching
			if (retrieveAttributes != null) {
				resultAttributes = validateAndDivideAttributeNames(memberType,
						retrieveAttributes, repositoryIndex);
				// The identifier always goes to the profile list and never to the lookaside list,
				// whichever side the split put it on.
				if (retrieveAttributes.contains("repositorySpecificIdentifier")) {
					resultAttributes[0]
							.add("repositorySpecificIdentifier");
					// The repository specific identifier is retrieved from the
					// profile repository only
					resultAttributes[1]
							.remove("repositorySpecificIdentifier");
				}
			} else {
				// retrieveAttributes is null.  Assign null values to
				// resultAttributes.
				resultAttributes = new HashStringSet[2];
				// Null result lists are passed on to both repositories unchanged.
				resultAttributes[0] = null;
				resultAttributes[1] = null;
			}

			// validate whether the attrs in search conditions that the
			// profile repository does not support are supported by the
			// lookaside repository, and take them out of the original
			// search so that they can be searched in lookaside
			SearchCriteriaFactory searchCriteriaFactory = SearchCriteria.Factory;
			SearchCriteria lookAsideCriteria = searchCriteriaFactory
					.getInstance();
			boolean skipProfileSearch = false;

			if (!searchAttributes[1].isEmpty()) {
				StringIterator stIter = searchAttributes[1].iterator();

				while (stIter.hasNext()) {
					String attrName = stIter.next();

					// One condition on an attribute that lookaside does not support is enough to
					// end the search.
					if (!lookAsideRepository.isSupportedAttribute(attrName)) {
						// The attr is supported by neither repository
						skipProfileSearch = true;
						break;
					}
				}

				// A search condition on an attr that no repository supports
				// matches nothing, so return an empty set
				if (skipProfileSearch) {
					MemberSetFactory memberSetFactory = MemberSet.Factory;
					return memberSetFactory.getInstance();
				}
			}

			// Move the lookaside search conditions from search criteria
			// to the lookaside criteria
			StringIterator iter = searchAttributes[1].iterator();

			while (iter.hasNext()) {
				String attrName = iter.next();
				lookAsideCriteria.addAttributeSearchConditions(searchCriteria
						.getAttributeSearchConditions(attrName));
				// This changes the caller's searchCriteria: the lookaside conditions are removed
				// from it, so it keeps only the conditions the profile repository searches.
				searchCriteria.removeAttributeSearchConditions(attrName);
			}

			// The lookaside-first path runs only when every search condition is lookaside-only.
			// With an LDAP profile repository and a name search string, the profile search runs
			// instead, because lookAsideCriteria holds only the moved attribute conditions and not
			// the name search string.
			if (searchAttributes[0].isEmpty()
					&& !(searchCriteria.getNameSearchString() != null && profileRepos instanceof LdapAdapterImpl)) {
				// search lookaside first
				hasLookAsideSearch = true;
				// No id set is passed, because no profile search has restricted the members yet.
				ExternalMemberSet lookAsideMemberSet = lookAsideRepository
						.search(
								memberType,
								lookAsideCriteria,
								searchTimeOut,
								maxSearchResults,
								resultAttributes[1],
								repositoryConfigurations[repositoryIndex].getUUID(),
								null);

				if (lookAsideMemberSet.isEmpty()) {
					MemberSetFactory memberSetFactory = MemberSet.Factory;
					return memberSetFactory.getInstance();
				}

				// The profile repository is queried by full external member identifiers. The
				// lookaside repository, at 209, is queried by ext id strings.
				ExternalMemberIdentifierSetFactory memberIdentifierSetFactory = ExternalMemberIdentifierSet.Factory;
				ExternalMemberIdentifierSet extIds = memberIdentifierSetFactory
						.getInstance();
				ExternalMemberIterator iter1 = lookAsideMemberSet.iterator();

				while (iter1.hasNext()) {
					extIds.add(iter1.next().getExternalMemberIdentifier());
				}

				// Fetch the profile attributes of the members found
				// in lookaside
				profileMemberSet = profileRepos.getMembers(memberType, extIds,
						resultAttributes[0], null);

				memberSet = mergeMemberSets(memberType, profileMemberSet,
						lookAsideMemberSet, repositoryIndex, hasLookAsideSearch);
				return memberSet;

			}

			// Search profile repository with the modified searchCriteria
			// and result attributes
			profileMemberSet = profileRepos.search(memberType, searchCriteria,
					resultAttributes[0], searchTimeOut, maxSearchResults);

			// If the profile search finds no one, an empty set is returned and lookaside is never
			// queried.
			if (profileMemberSet.isEmpty()) {
				MemberSetFactory memberSetFactory = MemberSet.Factory;
				return memberSetFactory.getInstance();
			}

			// Construct a set of external member ids based on
			// the member result set from the first search of profile
			// repository
			ExternalMemberSet lookAsideMemberSet = null;
			StringSetFactory stringSetFactory = StringSet.Factory;
			StringSet extIds = stringSetFactory.getInstance();
			ExternalMemberIterator iter1 = profileMemberSet.iterator();

			while (iter1.hasNext()) {
				// Members without an external id are left out of extIds, so lookaside can never
				// match them.
				String id = iter1.next().getExternalMemberIdentifier().getMemberExtId();
				if (id != null) {
					extIds.add(id);
				}
			}

			// Lookaside conditions are searched only among the profile hits. If nothing matches,
			// the result is empty, so a member must satisfy both sets of conditions.
			if (!searchAttributes[1].isEmpty()) {
				hasLookAsideSearch = true;
				lookAsideMemberSet = lookAsideRepository.search(memberType,
						lookAsideCriteria, searchTimeOut, maxSearchResults,
						resultAttributes[1],
						repositoryConfigurations[repositoryIndex].getUUID(),
						extIds);

				// Treat a null result the same as an empty one: no member matched the lookaside
				// conditions.
				if (lookAsideMemberSet == null
						|| lookAsideMemberSet.size() == 0) {
					MemberSetFactory memberSetFactory = MemberSet.Factory;
					return memberSetFactory.getInstance();
				}
			} else if (resultAttributes[1] == null
					|| !resultAttributes[1].isEmpty()) {
				lookAsideMemberSet = lookAsideRepository
						.getMembers(
								memberType,
								extIds,
								repositoryConfigurations[repositoryIndex].getUUID(),
								resultAttributes[1]);
			}

			memberSet = mergeMemberSets(memberType, profileMemberSet,
					lookAsideMemberSet, repositoryIndex, hasLookAsideSearch);
			return memberSet;
		} else {
			// Without lookaside, the caller's criteria and retrieve attributes are passed on
			// unsplit, and the merge gets null for the lookaside side.
			profileMemberSet = profileRepos.search(memberType, searchCriteria,
					retrieveAttributes, searchTimeOut, maxSearchResults);
			memberSet = mergeMemberSets(memberType, profileMemberSet, null,
					repositoryIndex, hasLookAsideSearch);
			return memberSet;
		}
	}

	/**
	 * This method takes in the search criteria and searches the profile
	 * repository based on attrs that are supported by the profile repository
	 * and the lookaside repository based on the remaining attrs, using the
	 * external member ids found by the first search, and merges the two
	 * resulting member lists.
	 */
	private SearchResponseControl searchProfileRepository(int repositoryIndex,
			short memberType, SearchCriteria searchCriteria,
			SortControl sortControl, PageControl pageControl,
			StringSet retrieveAttributes, int searchTimeOut,
			int maxSearchResults) throws RemoteException, WMMException {
		final String METHODNAME = "SearchResponseControl searchProfileRepository(int repositoryIndex, short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, StringSet retrieveAttributes, int searchTimeOut, int maxSearchResults)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(
					4L,
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms(new Integer(
							repositoryIndex), new Short(memberType),
							searchCriteria, sortControl, pageControl,
							retrieveAttributes, new Integer(searchTimeOut),
							new Integer(maxSearchResults)));
		}

		boolean hasLookAsideSearch = false;
		// The limit is adjusted the same way as at 80.
		maxSearchResults = (maxSearchResults > 0 ? maxSearchResults + 1 : 0);

		SearchResponseControlFactory searchResponseControlFactory = SearchResponseControl.Factory;
		SearchResponseControl searchRespCntl = searchResponseControlFactory
				.getInstance();
		ExternalMemberList profileMemberList;
		ExternalSearchResponseControl extSearchRespCntl;
		ExternalMemberSet profileMemberSet;

		MemberRepository profileRepos = getRepository(repositoryIndex);

		if (isLookAside()) {
			// Setup search criterias
			StringSet[] searchAttributes = validateAndDivideAttributeNames(
					memberType, searchCriteria.getSearchAttributes(),
					repositoryIndex);
			StringSet[] resultAttributes = null;

			// Setup attributes that will be returned from searching
			if (retrieveAttributes != null) {
				resultAttributes = validateAndDivideAttributeNames(memberType,
						retrieveAttributes, repositoryIndex);
			} else {
				// retrieveAttributes is null.  Assign null values to
				// resultAttributes.
				resultAttributes = new HashStringSet[2];
				resultAttributes[0] = null;
				resultAttributes[1] = null;
			}

			// validate whether the attrs in search conditions that the
			// profile repository does not support are supported by the
			// lookaside repository, and take them out of the original
			// search so that they can be searched in lookaside
			SearchCriteria lookAsideCriteria = null;
			boolean skipProfileSearch = false;

			if (!searchAttributes[1].isEmpty()) {
				StringIterator stIter = searchAttributes[1].iterator();

				while (stIter.hasNext()) {
					String attrName = stIter.next();

					if (!lookAsideRepository.isSupportedAttribute(attrName)) {
						// The attr is supported by neither repository
						skipProfileSearch = true;
						break;
					}
				}

				// A search condition on an attr that no repository supports
				// matches nothing, so return an empty list
				if (skipProfileSearch) {
					MemberListFactory memberListFactory = MemberList.Factory;
					searchRespCntl.setMemberList(memberListFactory
							.getInstance());

					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(
								4L,
								"com.ibm.ws.wmm.MemberRepositoryManager",
								METHODNAME,
								WMMMessageHelper
										.generateMsgParms(searchRespCntl));
					}

					return searchRespCntl;
				} else if (searchAttributes[0].isEmpty()) {
					// Every condition is lookaside-only, so the original criteria is reused as is,
					// including any name search string, and is not copied.
					lookAsideCriteria = searchCriteria;
				} else {
					// Search conditions contains both profile repository
					// supporting and unsupporting attributes 
					SearchCriteriaFactory searchCriteriaFactory = SearchCriteria.Factory;
					lookAsideCriteria = searchCriteriaFactory.getInstance();

					// Move the lookaside search conditions from search
					// criteria to the lookaside criteria
					StringIterator iter = searchAttributes[1].iterator();

					while (iter.hasNext()) {
						String attrName = iter.next();
						lookAsideCriteria
								.addAttributeSearchConditions(searchCriteria
										.getAttributeSearchConditions(attrName));
						searchCriteria.removeAttributeSearchConditions(attrName);
					}
				}
			}

			if (!searchAttributes[0].isEmpty()) {
				// Search profile repository with the modified searchCriteria
				// and result attributes
				extSearchRespCntl = profileRepos.search(memberType,
						searchCriteria, sortControl, pageControl,
						resultAttributes[0], searchTimeOut, maxSearchResults);

				profileMemberList = extSearchRespCntl.getExternalMemberList();

				if (profileMemberList.isEmpty()) {
					MemberListFactory memberListFactory = MemberList.Factory;
					searchRespCntl.setMemberList(memberListFactory
							.getInstance());

					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(
								4L,
								"com.ibm.ws.wmm.MemberRepositoryManager",
								METHODNAME,
								WMMMessageHelper
										.generateMsgParms(searchRespCntl));
					}

					return searchRespCntl;
				}

				// The list starts empty rather than null, so addAll at 454 has a target. If
				// neither lookaside branch runs, an empty list is merged.
				ExternalMemberList lookAsideMemberList = null;
				ExternalMemberListFactory externalMemberListFactory = ExternalMemberList.Factory;
				lookAsideMemberList = externalMemberListFactory.getInstance();

				// Construct a set of external member ids based on
				// the member result set from the first search of profile
				// repository
				StringSetFactory stringSetFactory = StringSet.Factory;
				StringSet extIds = stringSetFactory.getInstance();
				for (int i = 0; i < profileMemberList.size(); i++) {
					String id = profileMemberList.get(i).getExternalMemberIdentifier().getMemberExtId();
					if (id != null) {
						extIds.add(id);
					}
				}

				// Sort and page controls are applied to the lookaside search too, and it is
				// limited to the ids found by the profile search.
				if (!searchAttributes[1].isEmpty()) {
					hasLookAsideSearch = true;
					extSearchRespCntl = lookAsideRepository
							.search(
									memberType,
									lookAsideCriteria,
									sortControl,
									pageControl,
									searchTimeOut,
									maxSearchResults,
									resultAttributes[1],
									repositoryConfigurations[repositoryIndex]
											.getUUID(), extIds);
					lookAsideMemberList = extSearchRespCntl
							.getExternalMemberList();

					if (lookAsideMemberList == null
							|| lookAsideMemberList.isEmpty()) {
						MemberListFactory memberListFactory = MemberList.Factory;
						searchRespCntl.setMemberList(memberListFactory
								.getInstance());

						if (WMMTrace.isLoggable(4L)) {
							WMMTrace
									.exit(
											4L,
											"com.ibm.ws.wmm.MemberRepositoryManager",
											METHODNAME,
											WMMMessageHelper
													.generateMsgParms(searchRespCntl));
						}

						return searchRespCntl;
					}
				} else if (resultAttributes[1] == null
						|| !resultAttributes[1].isEmpty()) {
					ExternalMemberSet lookAsideMemberSet = lookAsideRepository
							.getMembers(
									memberType,
									extIds,
									repositoryConfigurations[repositoryIndex]
											.getUUID(), resultAttributes[1]);
					// This call may pass null as the lookaside attribute list, as at 232. Only an
					// empty list skips it.
					lookAsideMemberList.addAll(lookAsideMemberSet);
				}

				searchRespCntl.setMemberList(mergeMemberList(memberType,
						profileMemberList, lookAsideMemberList,
						repositoryIndex, hasLookAsideSearch));
				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.exit(4L,
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME,
							WMMMessageHelper.generateMsgParms(searchRespCntl));
				}

				return searchRespCntl;
			} else {
				// There are no profile search attributes, so lookaside is searched first with the
				// full original criteria.
				hasLookAsideSearch = true;

				// search lookaside first
				extSearchRespCntl = lookAsideRepository
						.search(
								memberType,
								searchCriteria,
								sortControl,
								pageControl,
								searchTimeOut,
								maxSearchResults,
								resultAttributes[1],
								repositoryConfigurations[repositoryIndex]
										.getUUID(), null);
				ExternalMemberList lookAsideMemberList = extSearchRespCntl
						.getExternalMemberList();

				if (lookAsideMemberList.isEmpty()) {
					MemberListFactory memberListFactory = MemberList.Factory;
					searchRespCntl.setMemberList(memberListFactory
							.getInstance());

					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(4L,
								"com.ibm.ws.wmm.MemberRepositoryManager",
								METHODNAME,
								WMMMessageHelper
										.generateMsgParms(searchRespCntl));
					}
					return searchRespCntl;
				}

				// Fetch the profile attributes of the members found
				// in lookaside
				ExternalMemberIdentifierSetFactory memberIdentifierSetFactory = ExternalMemberIdentifierSet.Factory;
				ExternalMemberIdentifierSet extIds = memberIdentifierSetFactory
						.getInstance();
				// Ids are collected in lookaside list order. Each one is a full member identifier
				// for the profile repository, not only the external id string.
				for (int i = 0; i < lookAsideMemberList.size(); i++) {
					extIds.add(lookAsideMemberList.get(i)
							.getExternalMemberIdentifier());
				}

				profileMemberSet = profileRepos.getMembers(memberType, extIds,
						resultAttributes[0], null);

				// If getMembers returns null, profileMemberList stays null and is passed to the
				// merge as null.
				profileMemberList = null;

				if (profileMemberSet != null) {
					ExternalMemberListFactory externalMemberListFactory = ExternalMemberList.Factory;
					// The set is copied into a list sized to the set so that it can be merged with
					// the lookaside list.
					profileMemberList = externalMemberListFactory.getInstance(profileMemberSet.size());
					profileMemberList.addAll(profileMemberSet);
				}

				searchRespCntl.setMemberList(mergeMemberList(memberType,
						profileMemberList, lookAsideMemberList,
						repositoryIndex, hasLookAsideSearch));

				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.exit(4L,
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME,
							WMMMessageHelper.generateMsgParms(searchRespCntl));
				}

				return searchRespCntl;
			}
		} else {
			// Without lookaside, the unsplit criteria and attributes go to the profile repository
			// with the sort and page controls.
			extSearchRespCntl = profileRepos.search(memberType, searchCriteria,
					sortControl, pageControl, retrieveAttributes,
					searchTimeOut, maxSearchResults);
			profileMemberList = extSearchRespCntl.getExternalMemberList();
			searchRespCntl.setMemberList(mergeMemberList(memberType,
					profileMemberList, null, repositoryIndex,
					hasLookAsideSearch));
			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L,
						"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
						WMMMessageHelper.generateMsgParms(searchRespCntl));
			}

			return searchRespCntl;
		}
	}

	/**
	 * Sets whether the manager is configured for federation.
	 */
	public void setFederation(boolean newFederation) {
		federation = newFederation;
	}

	/**
	 * Sets whether the manager is configured for horizontal partitioning.
	 */
	public void setHorizontalPartitioning(boolean newHorizontalPartitioning) {
		horizontalPartitioning = newHorizontalPartitioning;
	}

	/**
	 * Sets whether the manager is configured with a lookaside repository.
	 */
	public void setLookAside(boolean newLookAside) {
		lookAside = newLookAside;
	}
}
