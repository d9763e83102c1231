/*
 * Adapts a WMM member repository, reached through a WmmDelegate, to the PeopleStore and PeopleView
 * lookups. Each finder turns caller input (one value, an array of values, DNs or WMM ids) into WMM
 * search criteria or member identifiers, calls the delegate, and tags each returned Member with a
 * marker attribute. The constructor must run first, because it stores the delegate and
 * PeopleSettings in static fields that the other methods read. Single-value finders return null
 * for a null or missing identifier, and array finders return an empty MemberSet for a null array.
 * WMMException and RemoteException from the delegate are logged under an error key and rethrown
 * wrapped in PeopleException, and nameSearch also maps the WMM max-results exception to the people
 * one.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.wkplc.people.common.PeopleSettings;
import com.ibm.wkplc.people.common.PeopleUtilities;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.wmm.workspace.WmmDelegate;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.people.workspace.PeopleView;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;

import java.rmi.RemoteException;

/**
 * Every field is static, so instances carry no state of their own and all of them share one
 * delegate and one settings object.
 */
public class WmmStore implements PeopleStore, PeopleView {
	/**
	 * Passed as the class name on every traceEntry, traceExit and traceEvent call in this class,
	 * alongside each method's own METHOD_NAME string.
	 */
	private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmStore";
	private static LogMgr _logger = Log.get(WmmStore.class);
	/**
	 * Set only by the constructor, which rejects null. Because it is static, a later construction
	 * replaces the delegate for every existing instance as well.
	 */
	private static WmmDelegate _wmmDelegate = null;
	/**
	 * Read only by createNameSearchQuery, which hands it to a new NameSearchQueryFactory each time
	 * a name search query is built.
	 */
	private static PeopleSettings _peopleSettings = null;
	private static final String DEFAULT_BUNDLE = "com.ibm.wkplc.people.workspace.templates";
	/**
	 * Message key used with _logger.error when the delegate throws RemoteException. The exception
	 * message is passed as the only argument and the exception itself is attached.
	 */
	private static final String ERROR_REMOTE_KEY = "error.remote";
	/**
	 * Message key used with _logger.error when the delegate throws WMMException, with the same
	 * argument layout as the remote key.
	 */
	private static final String ERROR_WMM_KEY = "error.wmm";
	private static final String MAX_SEARCH_SIZE = "max.search.size";

	/**
	 * If either argument is null, this throws a PeopleException with no message or cause before
	 * any assignment, so the static fields keep their previous values. Otherwise both arguments
	 * are stored for all instances.
	 */
	public WmmStore(WmmDelegate wmmDelegate, PeopleSettings peopleSettings)
			throws PeopleException {
		final String METHOD_NAME = "WmmStore(WmmDelegate wmmDelegate, PeopleSettings peopleSettings)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { wmmDelegate, peopleSettings };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		if (wmmDelegate == null || peopleSettings == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Can not pass in a null wmmDelegate or peopleSettings");
			}
			throw new PeopleException();
		} else {
			_wmmDelegate = wmmDelegate;
			_peopleSettings = peopleSettings;
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME);
		}

	}

	/**
	 * Runs one WMM search for members of memberType whose attributeName matches identifier and
	 * returns only the first member found, or null if there is none. Validation comes before the
	 * null-identifier shortcut: a null attributesArray or attributeName throws even when
	 * identifier is also null.
	 */
	public Member findMemberByAttribute(short memberType, String identifier,
			String attributeName, String[] attributesArray)
			throws PeopleException {
		final String METHOD_NAME = "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {
			// The traced parameters leave out memberType, so traces of different member types look
			// alike.
			Object[] params = { identifier, attributeName, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}
		if (attributesArray == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Attributes can not be null!");
			}
			throw new PeopleException();
		}
		if (attributeName == null) {
			if (_logger.isTraceEventEnabled()) {

				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"AttributeName can not be null!");

			}
			throw new PeopleException();
		}
		// A null identifier is not an error here. It returns null, just as an identifier with no
		// match does.
		if (identifier == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifier passed in, returning null");
			}
			return null;
		}

		// The requested attributes become a StringSet, which is extended below with the searched
		// attribute before the search runs.
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		// A single condition with comparison operator 0 compares the attribute with the
		// identifier. findMembersByAttribute uses the same operator for each of its values.
		SearchCondition sc = SearchConditionFactory.getInstance();
		sc.setComparisonOperator((short) 0);
		sc.setValue(identifier);

		if (_logger.isTraceEventEnabled()) {
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Search Condition "
					+ sc.toString());
		}

		// The condition is bound to attributeName, and the search criteria hold only this one
		// attribute condition.
		AttributeSearchConditions asc = AttributeSearchConditionsFactory
				.getInstance(attributeName);
		asc.addSearchCondition(sc);

		if (_logger.isTraceEventEnabled()) {
			_logger.traceEvent(CLASS_NAME, METHOD_NAME,
					"Attribute Search Condition " + asc.toString());
		}

		SearchCriteria scri = SearchCriteriaFactory.getInstance();
		scri.addAttributeSearchConditions(asc);

		// Add the attribute being returned if it isn't already there,
		// since if we search on the attribute it needs to be returned.
		if (!attributes.contains(attributeName)) {
			attributes.add(attributeName);
		}
		MemberSet members = MemberSetFactory.getInstance();
		try {
			// Both trailing arguments are 0, the same values findMembersByAttribute passes.
			// nameSearch instead passes maxSearchResults in the last position.
			members = _wmmDelegate.search(memberType, scri, attributes, 0, 0);
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {			
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}			
			throw new PeopleException(e);
		}

		// An empty result maps to null rather than an exception, which matches the finders that
		// turn MemberNotFoundException into null.
		if (members.isEmpty()) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ "
						+ identifier + " ]not found returning: null");
			}
			return null;
		}

		// When several members match, only the one the iterator returns first is used and the rest
		// are dropped. The non-empty check above guarantees that next has an element.
		MemberIterator iterator = members.iterator();
		Member member = iterator.next();

		// Adds the marker attribute, whose name and value are the same constant string. Every
		// method in this class that returns members puts it on them.
		member.addAttribute(AttributeFactory.getInstance(
				"com.ibm.wkplc.people.person.exists.in.directory",
				"com.ibm.wkplc.people.person.exists.in.directory"));

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}

	/**
	 * Single-value lookup on the cn attribute with member type 0. Null handling, the first-match
	 * rule and error wrapping all come from findMemberByAttribute.
	 */
	public Member findMemberByCn(String cn, String[] attributesArray)
			throws PeopleException {
		final String METHOD_NAME = "findMemberByCn(String cn, String[] attributesArray)";

		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { cn, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}
		Member member = findMemberByAttribute((short) 0, cn,
				"cn", attributesArray);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}

	/**
	 * Single-value lookup on ibm-primaryEmail with member type 0. It behaves like findMemberByCn
	 * apart from the attribute searched.
	 */
	public Member findMemberByEmail(String email, String[] attributesArray)
			throws PeopleException {
		final String METHOD_NAME = "findMemberByEmail(String email, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {

			Object[] params = { email, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}
		Member member = findMemberByAttribute((short) 0, email,
				"ibm-primaryEmail", attributesArray);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		return member;
	}

	/**
	 * Resolves the external DN to a MemberIdentifier through the delegate, then fetches that
	 * member with the requested attributes. Unlike the attribute finders, the attribute set is not
	 * extended. A MemberNotFoundException from either delegate call gives null.
	 */
	public Member findMemberByExternalDn(String dn, String[] attributesArray)
			throws PeopleException {
		final String METHOD_NAME = "findMemberByExternalDn(String dn, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {

			Object[] params = { dn, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}
		// Validation comes before the null-DN shortcut, so a null attributesArray throws even when
		// dn is null.
		if (attributesArray == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Attributes can not be null!");
			}
			throw new PeopleException();
		}
		if (dn == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifier passed in, returning null");
			}
			return null;
		}
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		try {
			// This is a remote lookup, which findMemberByMemberDn does not make because it builds
			// its identifier locally.
			MemberIdentifier memberId = _wmmDelegate.getMemberIdentifier(dn);
			if (_logger.isTraceEventEnabled()) {	
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, "MemberIdentifier "
						+ memberId.toString());
			}
			Member member = _wmmDelegate.getMember(memberId, attributes);

			member.addAttribute(AttributeFactory.getInstance(
					"com.ibm.wkplc.people.person.exists.in.directory",
					"com.ibm.wkplc.people.person.exists.in.directory"));

			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		} catch (MemberNotFoundException e) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ " + dn
						+ " ]not found returning: null");
			}
			return null;
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		}
	}

	/**
	 * Builds the identifier locally with setMemberDN and fetches the member directly, with no
	 * resolution step. The null handling and the mapping of a missing member to null match
	 * findMemberByExternalDn.
	 */
	public Member findMemberByMemberDn(String dn, String[] attributesArray)
			throws PeopleException {
		final String METHOD_NAME = "findMemberByMemberDn(String dn, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {

			Object[] params = { dn, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}
		if (attributesArray == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Attributes can not be null!");
			}
			throw new PeopleException();
		}

		if (dn == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifier passed in, returning null");
			}
			return null;
		} else {
			StringSet attributes = PeopleUtilities
					.createStringSet(attributesArray);
			// The identifier starts empty from the factory and gets only its member DN set.
			// setMemberDN sits inside the try, so WMM failures it raises are wrapped like those of
			// the fetch.
			MemberIdentifier memberId = MemberIdentifierFactory.getInstance();
			try {
				memberId.setMemberDN(dn);
				Member member = _wmmDelegate.getMember(memberId, attributes);

				member.addAttribute(AttributeFactory.getInstance(
						"com.ibm.wkplc.people.person.exists.in.directory",
						"com.ibm.wkplc.people.person.exists.in.directory"));

				if (_logger.isTraceEntryExitEnabled()) {
					_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
				}
				return member;
			} catch (MemberNotFoundException e) {
				if (_logger.isTraceEntryExitEnabled()) {
					_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ "
							+ dn + " ]not found returning: null");
				}
				return null;
			} catch (WMMException e) {
				if (_logger.isErrorEnabled()) {
					Object[] args = { e.getMessage() };
					_logger.error(ERROR_WMM_KEY, "Request", args, e);
				}
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (_logger.isErrorEnabled()) {
					Object[] args = { e.getMessage() };
					_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
				}
				throw new PeopleException(e);
			}
		}
	}

	/**
	 * Fetches a member by its WMM id with the requested attributes. A null wmmId or a missing
	 * member gives null, and a null attributesArray throws.
	 */
	public Member findMemberByWmmId(String wmmId, String[] attributesArray)
			throws PeopleException {
		final String METHOD_NAME = "findMemberByWmmId(String wmmId, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { wmmId, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		if (attributesArray == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Attributes can not be null!");
			}
			throw new PeopleException();
		}

		if (wmmId == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifier passed in, returning null");
			}
			return null;
		}

		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		// The first factory argument is null and the WMM id is second. findMembersByWmmId and
		// getExternalDnByWmmId build their identifiers the same way, while findMembersByMemberDn
		// puts the DN first.
		MemberIdentifier memberId = MemberIdentifierFactory.getInstance(null,
				wmmId);
		try {
			Member member = _wmmDelegate.getMember(memberId, attributes);

			member.addAttribute(AttributeFactory.getInstance(
					"com.ibm.wkplc.people.person.exists.in.directory",
					"com.ibm.wkplc.people.person.exists.in.directory"));

			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
			}
			return member;
		} catch (MemberNotFoundException e) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ "
						+ wmmId + " ]not found returning: null");
			}
			return null;
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		}
	}

	/**
	 * Fetches every member of memberType whose attributeName matches any entry of identifiers, in
	 * one search, with attributeName forced into the returned attributes. A null identifiers array
	 * returns a new empty MemberSet. An empty array still reaches the delegate, carrying an
	 * attribute condition with no values.
	 */
	public MemberSet findMembersByAttribute(short memberType,
			String[] identifiers, String attributeName, String[] attributesArray)
			throws PeopleException {
		final String METHOD_NAME = "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {
			// Builds a colon-prefixed join only for the trace: {"a","b"} gives ":a:b", and a null
			// array gives "".
			String ids = "";
			if (identifiers != null)
				for (int i = 0; i < identifiers.length; i++)
					ids += ":" + identifiers[i];
			Object[] params = { ids, attributeName, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}
		// The checks run in the order attributeName, attributesArray, identifiers. Both null
		// attribute arguments throw before identifiers is examined.
		if (attributeName == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"AttributeName can not be null!");
			}
			throw new PeopleException();
		}

		if (attributesArray == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Attributes can not be null!");
			}
			throw new PeopleException();
		}

		if (identifiers == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifiers passed in, returning: "
								+ MemberSetFactory.getInstance());
			}
			return MemberSetFactory.getInstance();
		}
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		AttributeSearchConditions asc = AttributeSearchConditionsFactory
				.getInstance(attributeName);

		int length = identifiers.length;

		// Each identifier adds one condition with operator 0, then an OR operator, to the same
		// attribute condition set, so the values act as alternatives on one attribute.
		for (int i = 0; i < length; i++) {
			SearchCondition sc = SearchConditionFactory.getInstance();
			sc.setComparisonOperator((short) 0);
			sc.setValue(identifiers[i]);
			asc.addSearchCondition(sc);
			asc.addLogicalOperator(AttributeSearchConditions.OPERATOR_OR);
		}

		SearchCriteria scri = SearchCriteriaFactory.getInstance();
		scri.addAttributeSearchConditions(asc);

		// Add the attribute being returned if it isn't already there,
		// since if we search on the attribute it needs to be returned.
		if (!attributes.contains(attributeName)) {
			attributes.add(attributeName);
		}

		try {
			// Unlike findMemberByAttribute, every matching member is returned, not just the first.
			MemberSet members = _wmmDelegate.search(memberType, scri,
					attributes, 0, 0);

			// Each member found gets the marker attribute. An empty set is returned unchanged.
			if (!members.isEmpty()) {
				MemberIterator memberIterator = members.iterator();
				while (memberIterator.hasNext()) {
					Member member = (Member) memberIterator.next();
					member.addAttribute(AttributeFactory.getInstance(
							"com.ibm.wkplc.people.person.exists.in.directory",
							"com.ibm.wkplc.people.person.exists.in.directory"));
				}
			}

			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		}
	}

	/**
	 * Batch lookup on cn with member type 0. It inherits findMembersByAttribute's null rules and
	 * its single OR search.
	 */
	public MemberSet findMembersByCn(String[] cns, String[] attributesArray)
			throws PeopleException {
		final String METHOD_NAME = "findMembersByCn(String[] cns, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { cns, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		MemberSet set = findMembersByAttribute((short) 0, cns,
				"cn", attributesArray);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, set);
		}
		return set;
	}

	/**
	 * Batch lookup on ibm-primaryEmail with member type 0. It behaves like findMembersByCn apart
	 * from the attribute searched.
	 */
	public MemberSet findMembersByEmail(String[] emails,
			String[] attributesArray) throws PeopleException {
		final String METHOD_NAME = "findMembersByEmail(String[] emails, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { emails, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		MemberSet set = findMembersByAttribute((short) 0, emails,
				"ibm-primaryEmail", attributesArray);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, set);
		}
		return set;
	}

	/**
	 * Resolves each external DN to an identifier, one delegate call per entry, then fetches all
	 * resolved members in a single getMembers call with member type 0. A DN that does not resolve
	 * is skipped, so the result can hold fewer members than externalDns has entries. Any other
	 * failure during resolution aborts the whole lookup.
	 */
	public MemberSet findMembersByExternalDn(String[] externalDns,
			String[] attributesArray) throws PeopleException {
		final String METHOD_NAME = "findMembersByExternalDns(String[] externalDns, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { externalDns, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		if (attributesArray == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Attributes can not be null!");
			}
			throw new PeopleException();
		}
		if (externalDns == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifiers passed in, returning: "
								+ MemberSetFactory.getInstance());
			}
			return MemberSetFactory.getInstance();
		}
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		int length = externalDns.length;

		MemberIdentifierSet memberIds = MemberIdentifierSetFactory
				.getInstance();

		// With {"dnA","dnB","dnC"} where dnB is unknown, the identifier set ends with two entries,
		// and only those are fetched.
		for (int i = 0; i < length; i++) {
			try {
				memberIds.add(_wmmDelegate
						.getMemberIdentifier(externalDns[i]));
			} catch (MemberNotFoundException e) {
				// just continue
			} catch (WMMException e) {
				if (_logger.isErrorEnabled()) {
					Object[] args = { e.getMessage() };
					_logger.error(ERROR_WMM_KEY, "Request", args, e);
				}
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (_logger.isErrorEnabled()) {
					Object[] args = { e.getMessage() };
					_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
				}				
				throw new PeopleException(e);
			}
		}

		try {
			// Member type 0 is passed no matter what the DNs name, and the attribute set is passed
			// without the lookup attribute.
			MemberSet members = _wmmDelegate.getMembers((short) 0,
					memberIds, attributes);

			// The marker loop is bounded by members.size() and indexes the array returned by
			// toMemberArray.
			Member[] memberArray = members.toMemberArray();
			length = members.size();
			for (int i = 0; i < length; i++) {
				memberArray[i].addAttribute(AttributeFactory.getInstance(
						"com.ibm.wkplc.people.person.exists.in.directory",
						"com.ibm.wkplc.people.person.exists.in.directory"));
			}
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}			
			throw new PeopleException(e);
		}
	}

	/**
	 * Builds each identifier directly from its member DN, with the DN first and a null WMM id, and
	 * makes no delegate call per entry. All members are then fetched in one getMembers call with
	 * member type 0 and tagged with the marker attribute.
	 */
	public MemberSet findMembersByMemberDn(String[] memberDns,
			String[] attributesArray) throws PeopleException {
		final String METHOD_NAME = "findMembersByMemberDns(String[] memberDns, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { memberDns, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		if (attributesArray == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Attributes can not be null!");
			}
			throw new PeopleException();
		}
		if (memberDns == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifiers passed in, returning: "
								+ MemberSetFactory.getInstance());
			}
			return MemberSetFactory.getInstance();
		}
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		int length = memberDns.length;

		MemberIdentifierSet memberIds = MemberIdentifierSetFactory
				.getInstance();
		// The DNs are used as given. A null element would be passed on to the factory as a null
		// DN.
		for (int i = 0; i < length; i++) {
			memberIds.add(MemberIdentifierFactory.getInstance(memberDns[i],
					null));
		}
		try {
			MemberSet members = _wmmDelegate.getMembers((short) 0,
					memberIds, attributes);

			Member[] memberArray = members.toMemberArray();
			length = members.size();
			for (int i = 0; i < length; i++) {
				memberArray[i].addAttribute(AttributeFactory.getInstance(
						"com.ibm.wkplc.people.person.exists.in.directory",
						"com.ibm.wkplc.people.person.exists.in.directory"));
			}
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}			
			throw new PeopleException(e);
		}
	}

	/**
	 * Builds one identifier per WMM id, with a null DN first, and fetches them in a single
	 * getMembers call with member type 0. A null wmmIds array returns an empty set, and a null
	 * attributesArray throws.
	 */
	public MemberSet findMembersByWmmId(String[] wmmIds,
			String[] attributesArray) throws PeopleException {
		final String METHOD_NAME = "findMembersByWmmId(String[] wmmIds, String[] attributesArray)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { wmmIds, attributesArray };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		if (attributesArray == null) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Attributes can not be null!");
			}
			throw new PeopleException();
		}
		if (wmmIds == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifiers passed in, returning: "
								+ MemberSetFactory.getInstance());
			}
			return MemberSetFactory.getInstance();
		}
		StringSet attributes = PeopleUtilities.createStringSet(attributesArray);

		int length = wmmIds.length;

		MemberIdentifierSet memberIds = MemberIdentifierSetFactory
				.getInstance();
		for (int i = 0; i < length; i++) {
			memberIds.add(MemberIdentifierFactory.getInstance(null, wmmIds[i]));
		}
		try {
			MemberSet members = _wmmDelegate.getMembers((short) 0,
					memberIds, attributes);
			// The marker loop is bounded by the set's size, as in the other batch finders.
			Member[] memberArray = members.toMemberArray();
			length = members.size();
			for (int i = 0; i < length; i++) {
				memberArray[i].addAttribute(AttributeFactory.getInstance(
						"com.ibm.wkplc.people.person.exists.in.directory",
						"com.ibm.wkplc.people.person.exists.in.directory"));
			}
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, members);
			}
			return members;
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {			
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}			
			throw new PeopleException(e);
		}
	}

	/**
	 * Asks the delegate for the external DN of the member with this WMM id. A null id or a missing
	 * member gives null. Only a string comes back, so no marker attribute is involved.
	 */
	public String getExternalDnByWmmId(String wmmId) throws PeopleException {
		final String METHOD_NAME = "getExternalDnByWmmId(String wmmId)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { wmmId };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		if (wmmId == null) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME,
						"Null identifier passed in, returning null");
			}
			return null;
		}
		try {
			String externalDn = _wmmDelegate.getExternalDN(MemberIdentifierFactory.getInstance(null, wmmId));
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, externalDn);
			}
			return externalDn;

		} catch (MemberNotFoundException e) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Identifier [ "
						+ wmmId + " ]not found returning: null");
			}
			return null;
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {			
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}			
			throw new PeopleException(e);
		}
	}

	/**
	 * Validates the member type, builds a name query from nameString for each type searched, runs
	 * one delegate search, or two for the combined type, limited by maxSearchResults, and tags
	 * every returned member with the marker attribute. Only the attribute arrays the chosen type
	 * needs must be non-null: type 1 may pass a null peopleAttributesArray, and type 0 may pass a
	 * null groupAttributesArray.
	 */
	public MemberSet nameSearch(short searchMemberType, String nameString,
			String[] groupAttributesArray, String[] peopleAttributesArray,
			int maxSearchResults) throws PeopleException,
			MaxResultsExceededException {
		final String METHOD_NAME = "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)";

		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { new Integer(searchMemberType), nameString,
                    groupAttributesArray, peopleAttributesArray,
					new Integer(maxSearchResults) };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);

		}
		// 0 = person, 1 = group, 9899 = person and group
		if (((searchMemberType != 1)
				&& (searchMemberType != 0) && (searchMemberType != 9899))) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"SearchMemberType can only be of type Person, Group, or Person and Group!");
			}
			throw new PeopleException();
		}
		// With type 0 a null group array is allowed. With type 1 or 9899 it throws.
		if (groupAttributesArray == null
				&& searchMemberType != 0) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"Group attributes can not be null!");
			}
			throw new PeopleException();
		}
		// With type 1 a null people array is allowed. With type 0 or 9899 it throws.
		if (peopleAttributesArray == null
				&& searchMemberType != 1) {
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME,
						"People attributes can not be null!");
			}
			throw new PeopleException();
		}
		// A set stays null when its array was null. The validation above ensures the search that
		// uses it is not run.
		StringSet groupAttributes = null;
		if (groupAttributesArray != null) {
			groupAttributes = PeopleUtilities
					.createStringSet(groupAttributesArray);
		}
		StringSet peopleAttributes = null;
		if (peopleAttributesArray != null) {
			peopleAttributes = PeopleUtilities
					.createStringSet(peopleAttributesArray);
		}

		String nameSearchQuery = "";
		String groupSearchQuery = "";
		String peopleSearchQuery = "";
		// The combined type builds one query per member type and leaves nameSearchQuery empty.
		// Every other type sets only nameSearchQuery.
		if (searchMemberType == 9899) {
			groupSearchQuery = createNameSearchQuery((short) 1,
					nameString);
			peopleSearchQuery = createNameSearchQuery((short) 0,
					nameString);
		} else {
			nameSearchQuery = createNameSearchQuery(searchMemberType, nameString);
		}
		if (_logger.isTraceEventEnabled()) {
			_logger.traceEvent(CLASS_NAME, METHOD_NAME,
					"Name Search Query is: " + nameSearchQuery);
		}

		MemberSet returnSet = MemberSetFactory.getInstance();

		try {
			switch (searchMemberType) {
			case 0:
				// Each search passes null as its second argument and the query string as its
				// third, which is a different overload from the criteria-based search the
				// attribute finders use.
				returnSet = _wmmDelegate.search(searchMemberType, null,
						nameSearchQuery, peopleAttributes, 0, maxSearchResults);
				break;
			case 1:
				returnSet = _wmmDelegate.search(searchMemberType, null,
						nameSearchQuery, groupAttributes, 0, maxSearchResults);
				break;
			case 9899:
				// Each of the two searches gets the full maxSearchResults, so both can succeed on
				// their own while their total still breaks the limit.
				MemberSet peopleSet = _wmmDelegate.search((short) 0,
						null, peopleSearchQuery, peopleAttributes, 0,
						maxSearchResults);
				MemberSet groupSet = _wmmDelegate.search((short) 1,
						null, groupSearchQuery, groupAttributes, 0,
						maxSearchResults);
				if (_logger.isTraceEventEnabled()) {
					_logger.traceEvent(CLASS_NAME, METHOD_NAME,
							"PeopleType search result: " + peopleSet);
					_logger.traceEvent(CLASS_NAME, METHOD_NAME,
							"GroupType search result: " + groupSet);
				}
				// With maxSearchResults 50, 30 people and 25 groups give 55 > 50 and throw
				// MaxResultsExceededException. 30 and 20 give exactly 50 and are merged, with the
				// groups appended into peopleSet, which becomes the result.
				if (peopleSet.size() + groupSet.size() > maxSearchResults) {
					throw new MaxResultsExceededException();
				} else {
					peopleSet.addAll(groupSet);
					returnSet = peopleSet;
				}
				break;
			default:
				returnSet = _wmmDelegate.search(searchMemberType, null,
						nameSearchQuery, peopleAttributes, 0, maxSearchResults);
				break;
			}
		} catch (com.ibm.websphere.wmm.exception.MaxResultsExceededException e) {
			throw new MaxResultsExceededException();
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {			
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		}
		// Tagging happens after the try, so it runs only once a search has completed without
		// throwing. It covers both single-type and merged results.
		Member[] memberArray = returnSet.toMemberArray();
		int length = returnSet.size();
		for (int i = 0; i < length; i++) {
			memberArray[i]
					.addAttribute(AttributeFactory
							.getInstance(
									"com.ibm.wkplc.people.person.exists.in.directory",
									"com.ibm.wkplc.people.person.exists.in.directory"));
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, returnSet);
		}
		return returnSet;
	}

	/**
	 * Passes the member to the delegate as given. A MemberNotFoundException is only traced and the
	 * method returns normally, so a missing member gives the caller no error. WMM and remote
	 * failures become PeopleException.
	 */
	public void updateMember(Member member) throws PeopleException {
		final String METHOD_NAME = "updateMember(Member member)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { member };
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
		}

		try {
			_wmmDelegate.updateMember(member);
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME);
			}
		} catch (MemberNotFoundException e) {
			if (_logger.isTraceEntryExitEnabled()) {
				_logger.traceExit(CLASS_NAME, METHOD_NAME, "Member [ " + member
						+ " ]not found.");
			}
		} catch (WMMException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_WMM_KEY, "Request", args, e);
			}			
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (_logger.isErrorEnabled()) {
				Object[] args = { e.getMessage() };
				_logger.error(ERROR_REMOTE_KEY, "Request", args, e);
			}
			throw new PeopleException(e);
		}
	}

	/*
	 * Builds the WMM name search query for the given member type using
	 * NameSearchQueryFactory and the configured peopleSettings.
	 */
	private String createNameSearchQuery(short memberType,
			String nameSearchExpression) {
		// The traced member type is boxed as an Integer, as in nameSearch's entry trace.
		final String METHODNAME = "createNameSearchQuery(short memberType, String nameSearchExpression)";
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { new Integer(memberType), nameSearchExpression };
			_logger.traceEntry(CLASS_NAME, METHODNAME, params);
		}
		// A new NameSearchQueryFactory is made on every call from the static settings, so settings
		// stored by a later constructor apply to the next query built.
		NameSearchQueryFactory search = new NameSearchQueryFactory(_peopleSettings);
		String searchQuery = search.getQuery(memberType, nameSearchExpression);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHODNAME, searchQuery);
		}
		return searchQuery;
	}
}
