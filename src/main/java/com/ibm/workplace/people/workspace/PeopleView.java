package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;

/**
 * Defines an enhanced interface to a user registry.
 */
public interface PeopleView {

	/**
	 * Name-based search with multiple matches.
	 *
	 * @param comparator              The comparator to use
	 * @param nameQuery
	 * The query string
	 *
	 * @param nameAttrs               the attributes to search on
	 * @param addnlAttributes         Additional attributes beyond the essential
	 *                               ones to be returned.
	 * @param maxResults               The maximum number of results
	 * @return The list of users.
	 * @throws PeopleException
	 * @throws MaxResultsExceededException - When the number of results exceeds the
	 *                  maximum number allowed.
	 */
	MemberSet nameSearch(short comparator, String nameQuery, String[] nameAttrs, String[] addnlAttributes, int maxResults)
			throws PeopleException, MaxResultsExceededException;

	/**
	 * Name-based search with multiple matches, restricted to a set of members.
	 *
	 * @param memberIdentifiers
	 *            The collection of member IDs to search against.
	 *
	 * @param comparator              The comparator to use
	 * @param nameQuery
	 * The query string
	 *
	 * @param nameAttrs               the attributes to search on
	 * @param addnlAttributes         Additional attributes beyond the essential
	 *                               ones to be returned.
	 * @param maxResults               The maximum number of results
	 * @return The list of users.
	 * @throws PeopleException
	 * @throws MaxResultsExceededException - When the number of results exceeds the
	 *                  maximum number allowed.
	 */
	MemberSet nameSearchMemberIdSubset(MemberIdentifierSet memberIdentifiers, short comparator, String nameQuery, String[] nameAttrs, String[] addnlAttributes, int maxResults)
			throws PeopleException, MaxResultsExceededException;

}
