package com.ibm.ws.wmm.db;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.NoMembersSpecifiedException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class manages the connection between the federation layer and the
 * the database.
 */
public class DatabaseRepository
		implements MemberRepository {
	/**
	 * Internal constants
	 */
	private static final String CLASSNAME = "com.ibm.ws.wmm.db.DatabaseRepository";

	private static final String _MEMBER_DN_SEPERATOR = ",";
	private static final String _MEMBER_DN_RDN_NAME_VALUE_SEPERATOR = "=";

	// contains abbreviated SQL State Exception Code for
	// Duplicate Key
	private static final String _SQLSTATE_DUPLICATE_KEY = "23";
	private static final String COMMA = ", ";
	private static final String SINGLE_QUOTE = "'";

	// Approximate length of a getMember query when a lot of attributes are specified.
	private static final int GETMEMBER_QUERY_LENGTH = 256;

	// number to increase against attributeSet's size to add to GETMEMBER_QUERY_LENGTH
	// approximate length of a attributeId string.
	private static final int ATTRIBUTE_ID_LENGTH = 8;

	private WMMDataAccessObject baseDao = null;

	private DBAttributeCache attributeManager = null;

	// current dataType count
	private static short MAXDATATYPES = 10;

	// Default Constants
	private static final int DEFAULT_MEMBER_RETRIEVAL_LIMIT = 200;

	/* References to the JDBC Object */
	private DataSource dataSource = null;

	private String respositoryUUID = null;

	// Java.Lang.String array to retrieve the base_dn's in String format.
	private java.lang.String defaultBaseDNs[] = null;
	private int dbMbrRetrievalLimit = 200;
	private static String DB_ENCRYPTION_KEY = null;

	/**
	 * internal method
	 * It will append the components of compositeAttribute as "attr_name, attr_name..."
	 * to compositeQuery.
	 * For any composite component attribute, it will recursively calls itself
	 * to check if the component is composite.
	 * It marks in compositeTypes the datatypes of the non-composite components.
	 *
	 * @param dbAttr the DBAttributeCacheEntry fo currnet composite attribute. 
	 * @param compositeQuery a string buffer to append the component attributes to
	 * @param compositeTypes a boolean[] to store the datatype of all component attributes.
	 *
	 */
	private void appendCompositeAttribute(WMMDBAttributeCacheEntry dbAttr,
			StringBuffer compositeQuery, boolean[] compositeTypes) {

		// Each component name must be present in attributeManager; the returned entry is
		// dereferenced without a null check.
		String compositeComponents[] = dbAttr.getComponentAttributes();
		for (int i = 0; i < compositeComponents.length; i++) {
			WMMDBAttributeCacheEntry comAtt = attributeManager.get(compositeComponents[i]);

			// Only composite components have their ids appended, each preceded by ", ". Recursion
			// then walks their own components, so nesting of any depth is covered.
			if (comAtt.isComposite()) {
				compositeQuery.append(COMMA);
				compositeQuery.append(comAtt.getAttributeId());
				appendCompositeAttribute(comAtt, compositeQuery, compositeTypes);
			} else {
				// compositeTypes is indexed by datatype id, so its length must exceed the largest
				// datatype id of any leaf component.
				compositeTypes[comAtt.getDataTypeId()] = true;
			}
		}
	}

	/**
	 * Assigns a set of members to one group. Mode 0 adds them to the current members; mode 1 first
	 * removes all current members. Duplicates are ignored, and the group's modifyTimestamp is
	 * refreshed at the end.
	 */
	@Override
	public void assignMembersToGroup(ExternalMemberIdentifier groupId,
			ExternalMemberIdentifierSet groupMemberIdSet, short mode)
					throws WMMException {

		final String METHODNAME = "assignMembersToGroup()";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		}

		// Holds the database member id of the resolved group, used by the unassign and assign
		// calls below.
		long gID[] = new long[1];

		// mode 1 replaces the current members, mode 0 adds to them
		if ((mode != 1)
				&& (mode != 0)) {
			throw new InvalidArgumentException("_ERR_INVALID_MODE_SPECIFIED",
					CLASSNAME, METHODNAME);
		}

		ExternalMemberIdentifier groupMemberId = null;
		WMMDBMember member = null;

		ExternalMemberIdentifierSetFactory factory = ExternalMemberIdentifierSet.Factory;
		ExternalMemberIdentifierSet internalMembers = factory.getInstance(groupMemberIdSet
				.size());

		ExternalMemberIdentifierIterator membersVerify = groupMemberIdSet.iterator();
		Object param[];

		// Every identifier is checked and resolved before the group is touched. A missing
		// repository id or an unknown DN aborts the call with nothing changed.
		while (membersVerify.hasNext()) {
			groupMemberId = (ExternalMemberIdentifier) membersVerify.next();

			if (groupMemberId.getRepositoryId() == null) {
				param = new Object[] { groupMemberId.toString() };
				throw new NoMembersSpecifiedException("_ERR_MISSING_MEMBER_KEY_VALUES",
						CLASSNAME, METHODNAME, param);
			}

			// NOTE: if memberDN is specified, we simply want to verify if this member
			// is a valid one in the repository. if so, we add a new identifier
			// carrying its memberExtId

			if (groupMemberId.getMemberExtId() == null) {
				try {
					member = baseDao.findWMMDBMemberByTruncMemberDN(groupMemberId
							.getMemberDN());

					if (member == null) {
						param = new Object[] { groupMemberId.getMemberDN() };
						throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
								CLASSNAME, METHODNAME, param);
					}

					// Members given only by DN are rebuilt with the stored unique id, because the
					// assignment below keys on the member's ext id.
					ExternalMemberIdentifierFactory identifierFactory = ExternalMemberIdentifier.Factory;
					groupMemberId = identifierFactory.getInstance(member
							.getMemberDN(),
							member.getMemberUniqueId(),
							groupMemberId.getRepositoryId());

					internalMembers.add(groupMemberId);
				} catch (NamingException ne) {
					throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME,
							METHODNAME, ne);
				} catch (SQLException sqle) {
					param = new Object[] { groupMemberId.getMemberDN() };
					throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
							CLASSNAME, METHODNAME, param, sqle);
				}
			} else {
				internalMembers.add(groupMemberId);
			}
		}

		try {
			if (groupId.getMemberExtId() == null) {
				member = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());

				if (member == null) {
					param = new Object[] { groupId.getMemberDN() };
					throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
							CLASSNAME, METHODNAME, param);
				}

				gID[0] = member.getWmmDBMemberId();
			} else {
				member = baseDao.findWMMDBMemberByMemberUniqueId(groupId
						.getMemberExtId());

				if (member == null) {
					param = new Object[] { groupId.getMemberExtId() };
					throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
							CLASSNAME, METHODNAME, param);
				}

				gID[0] = member.getWmmDBMemberId();
			}

			// make sure that it's a Group
			if (!"G".equals(member.getMemberType())) {
				throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
						CLASSNAME, METHODNAME,
						WMMMessageHelper.generateMsgParms(
								"ASSIGN",
								MemberTypeHelper
										.getMemberTypeNameFromAbbrName(member
												.getMemberType())));
			}
		} catch (NamingException ne) {
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, METHODNAME,
					ne);
		} catch (SQLException e) {
			// The error names the DN when one was given, otherwise the ext id that was looked up.
			if (groupId.getMemberDN() != null) {
				param = new Object[] { groupId.getMemberDN() };
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
						CLASSNAME, METHODNAME, param, e);
			}
			param = new Object[] { groupId.getMemberExtId() };
			throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
					CLASSNAME, METHODNAME, param, e);
		}

		// The existing members are removed only after every new member and the group itself have
		// been resolved. A missing member or a non-group target therefore fails before the current
		// membership is wiped.
		if (mode == 1) {
			try {
				baseDao.unassignWMMDBAllMemberFromSpecificGroup(gID[0]);
			} catch (NamingException ne) {
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME,
						METHODNAME, ne);
			} catch (SQLException sqle) {
				throw new MemberNotFoundException("_ERR_SQL_EXCEPTION", CLASSNAME,
						METHODNAME, sqle);
			}
		}

		membersVerify = internalMembers.iterator();

		while (membersVerify.hasNext()) {
			groupMemberId = (ExternalMemberIdentifier) membersVerify.next();
			try {
				baseDao.assignWMMDBMemberToGroup(gID[0],
						groupMemberId.getRepositoryId(),
						groupMemberId.getMemberExtId());
			} catch (NamingException ne) {
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME,
						METHODNAME, ne);
			} catch (SQLException sqle1) {
				// check for the reason that SQLException is thrown
				String state = sqle1.getSQLState();

				// Only the two-character SQLSTATE class is compared, so every code in class 23
				// (integrity constraint violation) counts as a duplicate assignment, not just one
				// specific code.
				if (state.length() > 2) {
					state = state.substring(0, 2);
				}

				// A member already in the group is skipped and the loop goes on with the rest. Any
				// other SQL failure aborts the whole call, even after earlier members were
				// assigned.
				if (_SQLSTATE_DUPLICATE_KEY.equals(state)) {
					// NOTE: do nothing since this is ACCEPTABLE from our perspective
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, CLASSNAME, METHODNAME,
								"member already assigned -- duplicate key : " +
										gID[0] + " / " +
										groupMemberId.getRepositoryId() + " / " +
										groupMemberId.getMemberExtId());
					}
				} else {
					throw new MemberNotFoundException("_ERR_SQL_EXCEPTION", CLASSNAME,
							METHODNAME, sqle1);
				}
			}
		}

		// Only modifyTimestamp is read, which keeps the read of the group small before it is
		// written back.
		StringSetFactory factory1 = StringSet.Factory;
		StringSet ATSet = factory1.getInstance();

		ATSet.add("modifyTimestamp");

		// Update the modifyTimestamp of this group. Read the group
		// attributes first.
		ExternalMember extMember = getMember(groupId, ATSet, null);

		// the updateMember will update the modifyTimeStamp for us.
		updateMember(extMember);

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Assigns one member to a group. An existing assignment is not an error, and the group's
	 * modifyTimestamp is refreshed afterwards.
	 */
	@Override
	public void assignMemberToGroup(ExternalMemberIdentifier groupId,
			ExternalMemberIdentifier groupMemberId)
					throws WMMException {

		final String METHODNAME = "assignMemberToGroup()";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		}

		long gID[] = new long[1];

		WMMDBMember member = null;
		Object param[] = null;

		if (groupMemberId.getRepositoryId() == null) {
			param = new Object[] { groupMemberId.toString() };
			throw new NoMembersSpecifiedException("_ERR_MISSING_MEMBER_KEY_VALUES",
					CLASSNAME, METHODNAME, param);
		}

		// NOTE: if memberDN is specified, we simply want to verify if this member
		// is a valid one in the repository. if so, we will update the memberExtId
		// field in 'groupMemberId'

		if (groupMemberId.getMemberExtId() == null) {
			try {
				member = baseDao.findWMMDBMemberByTruncMemberDN(groupMemberId
						.getMemberDN());

				if (member == null) {
					param = new Object[] { groupMemberId.getMemberDN() };
					throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
							CLASSNAME, METHODNAME, param);
				}

				// This writes the resolved unique id into the caller's identifier object, so the
				// caller sees it changed after the call.
				groupMemberId.setMemberExtId(member.getMemberUniqueId());
			} catch (NamingException ne) {
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME,
						METHODNAME, ne);
			} catch (SQLException sqle) {
				param = new Object[] { groupMemberId.getMemberDN() };
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
						CLASSNAME, METHODNAME, param, sqle);
			}
		}

		try {
			if (groupId.getMemberExtId() == null) {
				member = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());

				if (member == null) {
					param = new Object[] { groupId.getMemberDN() };
					throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
							CLASSNAME, METHODNAME, param);
				}

				gID[0] = member.getWmmDBMemberId();
			} else {
				member = baseDao.findWMMDBMemberByMemberUniqueId(groupId
						.getMemberExtId());

				if (member == null) {
					param = new Object[] { groupId.getMemberExtId() };
					throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
							CLASSNAME, METHODNAME, param);
				}

				gID[0] = member.getWmmDBMemberId();
			}

			// make sure that it's a Group
			if (!"G".equals(member.getMemberType())) {
				throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
						CLASSNAME, METHODNAME,
						WMMMessageHelper.generateMsgParms(
								"ASSIGN",
								MemberTypeHelper
										.getMemberTypeNameFromAbbrName(member
												.getMemberType())));
			}
		} catch (NamingException ne) {
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, METHODNAME,
					ne);
		} catch (SQLException e) {
			// The error names the DN when one was given, otherwise the ext id that was looked up.
			if (groupId.getMemberDN() != null) {
				param = new Object[] { groupId.getMemberDN() };
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
						CLASSNAME, METHODNAME, param, e);
			}
			param = new Object[] { groupId.getMemberExtId() };
			throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
					CLASSNAME, METHODNAME, param, e);
		}

		try {
			baseDao.assignWMMDBMemberToGroup(gID[0], groupMemberId.getRepositoryId(),
					groupMemberId.getMemberExtId());
		} catch (NamingException ne) {
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME,
					METHODNAME, ne);
		} catch (SQLException sqle1) {
			// check for the reason that SQLException is thrown
			String state = sqle1.getSQLState();

			// Only the two-character SQLSTATE class is compared, so any integrity constraint
			// violation in class 23 is taken to mean the member is already assigned.
			if (state.length() > 2) {
				state = state.substring(0, 2);
			}

			// A duplicate assignment is traced and ignored, so assigning the same member twice
			// succeeds.
			if (_SQLSTATE_DUPLICATE_KEY.equals(state)) {
				// NOTE: do nothing since this is ACCEPTABLE from our perspective
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(2048L, CLASSNAME, METHODNAME,
							"member already assigned -- duplicate key : " +
									gID[0] + " / " +
									groupMemberId.getRepositoryId() + " / " +
									groupMemberId.getMemberExtId());
				}
			} else {
				throw new MemberNotFoundException("_ERR_SQL_EXCEPTION",
						CLASSNAME, METHODNAME, sqle1);
			}
		}

		StringSetFactory factory = StringSet.Factory;
		StringSet ATSet = factory.getInstance();

		ATSet.add("modifyTimestamp");

		// Update the modifyTimestamp of this group. Read the group
		// attributes first.
		ExternalMember extMember = getMember(groupId, ATSet, null);

		// the updateMember will update the modifyTimeStamp for us.
		updateMember(extMember);

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Builds the attribute read query one attribute at a time. The first call (buf null) picks the
	 * base query and appends the first id; each later call appends a comma and the next id.
	 */
	private StringBuffer buildGetMemberQuery(boolean nullContext,
			short datatypeId, int attributeId,
			int numAttributes, String context,
			StringBuffer buf) {
		if (buf == null) {
			// The initial capacity is a size hint only. For example, 5 attributes give 256 + 5 * 8
			// = 296 characters, and the buffer still grows if the query is longer.
			buf = new StringBuffer(GETMEMBER_QUERY_LENGTH + numAttributes * ATTRIBUTE_ID_LENGTH);
			// nullContext takes precedence; context only selects between the other two base
			// queries when nullContext is false.
			if (nullContext)
				buf.append(baseDao
						.getWMMDBReadAllAttributesForMemberWithNoContextQuery(datatypeId));
			else {
				if (context == null) {
					buf.append(baseDao
							.getWMMDBReadAllAttributesForMemberQuery(datatypeId));
				} else {
					buf.append(baseDao
							.getWMMDBReadAllAttributesForMemberByContextQuery(datatypeId));
				}
			}
			buf.append(attributeId);
		} else {
			buf.append(baseDao.getQuerySet().COMMA);
			buf.append(attributeId);
		}
		return buf;
	}

	private List buildOrderByStrings(SortControl sortControl)
			throws WMMException {
		final String METHODNAME = "String buildSearchConditionWhereClause(SearchCriteria criteria, List parameters)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(
					4L,
					CLASSNAME,
					METHODNAME,
					WMMMessageHelper.generateMsgParms(sortControl));
		}
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}
		return null;
	}
}
