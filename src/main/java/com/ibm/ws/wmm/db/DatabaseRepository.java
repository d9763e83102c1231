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
import com.ibm.gqlparser.GQLNode;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.MemberAlreadyExistsException;
import com.ibm.ws.wmm.datatype.impl.gql.db.DBHelper;
import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.objects.WMMDBAttributeValue;
import com.ibm.ws.wmm.util.SearchParameter;
import java.util.Stack;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.exception.AttributeAlreadyExistsException;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidAttributeDefinitionException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.objects.WMMDBAttribute;
import com.ibm.ws.wmm.objects.WMMDBAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttribute;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.exception.DuplicateLogonIdException;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierArrayList;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionData;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionSetFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttributeValue;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Iterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.ws.wmm.adapter.datatype.impl.HashExternalMemberIdentifierSet;
import com.ibm.ws.wmm.util.Util;
import java.io.IOException;
import java.io.StreamCorruptedException;
import com.ibm.websphere.wmm.configuration.NodeMap;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.InvalidInitPropertyException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.ejbobjects.JDBCHelper;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperLocal;
import com.ibm.ws.wmm.server.WMMEJBHelper;
import com.ibm.websphere.wmm.exception.MemberHasDescendantsException;
import com.ibm.ws.wmm.datatype.impl.ContextAttributeFactory;
import com.ibm.ws.wmm.db.dao.WMMDaoUtil;
import com.ibm.ws.wmm.objects.WMMMemberRelationship;
import java.util.Vector;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.AttributesFactory;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SortKey;
import com.ibm.websphere.wmm.exception.InvalidSortControlException;
import com.ibm.websphere.wmm.exception.PageControlException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberListFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalSearchResponseControlFactory;
import com.ibm.websphere.wmm.exception.RemoveRequiredAttributeException;
import com.ibm.ws.wmm.server.WMMKeyManager;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import java.sql.Types;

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
			groupMemberId = membersVerify.next();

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
			groupMemberId = membersVerify.next();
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





    /**
     * Builds the WHERE clause from the given search briefs that should follow
     * the WHERE keyword in the query string.
     * 
     * @param criteria
     *            The search criteria used to build the WHERE clause.
     * @param parameters
     *            A list will be returned via this parameter that contains the
     *            ordered set of parameters, represented as Objects, for this
     *            driven SQL query. When creating a PreparedStatement, use the
     *            DataType to determine which setObject() method to use, using
     *            the objects from the list in this order.
     * @return The complete, where clause given the set of search briefs. The
     *         result will be ready to include in a PreparedStatement.
     * 
     * @throws WMMException
     *             If any unexpected exceptions are encountered creating the
     *             conditions.
     */
    private String buildSearchConditionWhereClause(short memberType, SearchCriteria criteria,
                                                   List parameters) throws WMMException {
        // parameters is only appended to, never cleared. Its entries must follow the order in
        // which their placeholders appear in the returned text, or every later binding shifts by
        // one.
        final String METHODNAME = "String buildSearchConditionWhereClause(SearchCriteria criteria, List parameters)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
                           WMMMessageHelper.generateMsgParms(criteria));

        WMMDBAttributeCacheEntry dbAttr = null;

        // Rejected before anything is added to parameters.
        if (criteria == null) {
            throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
                                                     "com.ibm.ws.wmm.db.DatabaseRepository",
                                                     METHODNAME,
                                                     new Object[] { METHODNAME });
        }

        StringBuffer whereClause = null;
        StringBuffer fromClause = null;
        GQLNode gqlNode = null;

        // Without a GQL node, the clause is built from each search attribute's condition list.
        // With one, DBHelper builds the FROM and WHERE text and fills parameters itself.
        if ((gqlNode = criteria.getGQLNode()) == null) {
            StringIterator iter = criteria.getSearchAttributes().iterator();
            int numSearchAttributes = criteria.getSearchAttributes().size();

            // Initial capacities are size estimates only; the buffers grow as needed.
            whereClause = new StringBuffer(numSearchAttributes * 128);
            fromClause = new StringBuffer((numSearchAttributes + 1) * 16);

            // Each data type has its own alias counter starting at 1, advanced by two per
            // attribute, so aliases never repeat within one query. For example, two string
            // attributes get S1/S2, then S3/S4.
            short stringCount = 1;
            short integerCount = 1;
            short bigIntCount = 1;
            short doubleCount = 1;
            short timestampCount = 1;
            short memberRefCount = 1;
            SearchParameter searchParam = null;
            SearchCondition c = null;

            fromClause.append(baseDao.getQuerySet().searchFromWMMDBMember);
            // Starting the WHERE text with an always-true term lets every later piece begin with
            // AND.
            whereClause.append(baseDao.getQuerySet().searchWhere1Equals1);

            while (iter.hasNext()) {
                String attrName = iter.next();
                dbAttr = attributeManager.get(attrName);

                if (dbAttr == null) {
                    throw new InvalidSearchCriteriaException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
                                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                                             METHODNAME,
                                                             WMMMessageHelper.generateMsgParms(attrName,
                                                                                               MemberTypeHelper.getMemberTypeName(memberType)));
                }

                // Composite and LOB (type 5) attributes cannot be searched; both are rejected
                // before any text or parameter for this attribute is written.
                if (dbAttr.isComposite()) {
                    throw new InvalidSearchCriteriaException("_ERR_SEARCH_BY_COMPOSITE_ATTRIBUTES_NOT_SUPPORTED",
                                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                                             METHODNAME,
                                                             WMMMessageHelper.generateMsgParms(dbAttr.getName()));
                }

                int attrId = dbAttr.getAttributeId();
                AttributeSearchConditions attrCondition = criteria.getAttributeSearchConditions(attrName);
                String tableName = null;
                String columnName = null;
                String tableName2 = null;
                String columnName2 = null;
                String attrValueTableName = null;
                boolean caseInsensitive = false;

                short dataTypeId = dbAttr.getDataTypeId();

                switch (dataTypeId) {
                    case 0:
                        tableName = ("S").concat(String.valueOf(stringCount));

                        // we have to use 2 tables per referenced attr in this search
                        stringCount++;
                        // The second alias is used only by the NOT IN sub-select that operator 1
                        // generates.
                        tableName2 = ("S").concat(String.valueOf(stringCount));
                        stringCount++;

                        // For case-insensitive attributes, the lower-case column is compared and
                        // the bound value is lowered further down, so both sides match.
                        if (dbAttr.isCaseExactMatch()) {
                            columnName = tableName
                                         + baseDao.getQuerySet().dotColumnStringValue;
                            columnName2 = tableName2
                                          + baseDao.getQuerySet().dotColumnStringValue;
                        } else {
                            columnName = tableName
                                         + baseDao.getQuerySet().dotColumnLowerCaseStringValue;
                            columnName2 = tableName2
                                          + baseDao.getQuerySet().dotColumnLowerCaseStringValue;
                            caseInsensitive = true;
                        }
                        attrValueTableName = baseDao.getQuerySet().TABLE_STRINGVALUE;
                        break;
                    case 1:
                        tableName = ("I").concat(String.valueOf(integerCount));

                        integerCount++;
                        tableName2 = ("I").concat(String.valueOf(stringCount));
                        integerCount++;

                        columnName = tableName
                                     + baseDao.getQuerySet().dotColumnIntegerValue;
                        columnName2 = tableName2
                                      + baseDao.getQuerySet().dotColumnIntegerValue;
                        attrValueTableName = baseDao.getQuerySet().TABLE_INTEGERVALUE;
                        break;
                    case 2:
                        tableName = ("B").concat(String.valueOf(bigIntCount));
                        bigIntCount++;
                        tableName2 = ("B").concat(String.valueOf(bigIntCount));
                        bigIntCount++;

                        columnName = tableName
                                     + baseDao.getQuerySet().dotColumnBigIntegerValue;
                        columnName2 = tableName2
                                      + baseDao.getQuerySet().dotColumnBigIntegerValue;
                        attrValueTableName = baseDao.getQuerySet().TABLE_BIGINTEGERVALUE;
                        break;
                    case 3:
                        tableName = ("D").concat(String.valueOf(doubleCount));
                        doubleCount++;
                        tableName2 = ("D").concat(String.valueOf(doubleCount));
                        doubleCount++;

                        columnName = tableName
                                     + baseDao.getQuerySet().dotColumnDoubleValue;
                        columnName2 = tableName2
                                      + baseDao.getQuerySet().dotColumnDoubleValue;
                        attrValueTableName = baseDao.getQuerySet().TABLE_DOUBLEVALUE;
                        break;
                    case 4:
                        tableName = ("T").concat(String.valueOf(timestampCount));
                        timestampCount++;
                        tableName2 = ("T").concat(String.valueOf(timestampCount));
                        timestampCount++;

                        columnName = tableName
                                     + baseDao.getQuerySet().dotColumnTimestampValue;
                        columnName2 = tableName2
                                      + baseDao.getQuerySet().dotColumnTimestampValue;
                        attrValueTableName = baseDao.getQuerySet().TABLE_TIMESTAMPVALUE;
                        break;
                    case 5:
                        throw new InvalidSearchCriteriaException("_ERR_SEARCH_BY_LOB_ATTRIBUTES_NOT_SUPPORTED",
                                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                 METHODNAME,
                                                                 WMMMessageHelper.generateMsgParms(attrName));
                    case 6:
                        tableName = ("R").concat(String.valueOf(memberRefCount));
                        memberRefCount++;
                        tableName2 = ("R").concat(String.valueOf(memberRefCount));
                        memberRefCount++;

                        columnName = tableName
                                     + baseDao.getQuerySet().dotColumnMemberReferenceValue;
                        columnName2 = tableName2
                                      + baseDao.getQuerySet().dotColumnMemberReferenceValue;
                        attrValueTableName = baseDao.getQuerySet().TABLE_MEMBER_REFERENCEVALUE;
                        break;
                    default:
                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                     "com.ibm.ws.wmm.db.DatabaseRepository",
                                                     METHODNAME);
                }

                // build the FROM clause
                fromClause.append(baseDao.getQuerySet().COMMA);
                fromClause.append(attrValueTableName);
                // The table constant is followed directly by its alias, so the constant has to
                // carry its own trailing space.
                fromClause.append(tableName);

                // build the WHERE clause
                whereClause.append(baseDao.getQuerySet().AND);
                whereClause.append(tableName);
                whereClause.append(baseDao.getQuerySet().searchWMMDBMemberJoinCondition);
                whereClause.append(tableName);
                whereClause.append(baseDao.getQuerySet().searchWMMDBAttributeIdCondition);

                // add in an entry to ensure the right attr_id is used in the
                // WHERE
                searchParam = new SearchParameter((short) 1,
                                                  attrId);
                // Added right after the attribute-id condition, so its place in parameters matches
                // that condition's place in the text.
                parameters.add(searchParam);

                // The condition list is in postfix order and is read from its end. For [c1, c2,
                // AND], AND is read first and writes "(", c2 is written with no connector, c1 is
                // preceded by AND, and the closing bracket below gives "( c2 AND c1 )". A lone
                // condition writes no brackets.
                Stack operatorStack = new Stack();
                Short currentOperator = null;
                boolean isLastOperandCondition = false;
                boolean needExtraRightBracket = false;

                while (!attrCondition.empty()) {
                    // This empties the criteria's condition list. Building a clause twice from the
                    // same criteria yields no conditions the second time.
                    Object operand = attrCondition.removeLastElement();

                    if (operand instanceof SearchCondition) {
                        c = (SearchCondition) operand;

                        // The first condition after an operator pops it and gets no connector.
                        // Later conditions are joined with that operator.
                        if (!operatorStack.empty() || isLastOperandCondition) {
                            if (!isLastOperandCondition) {
                                currentOperator = (Short) operatorStack.pop();
                                isLastOperandCondition = true;
                            } else if (currentOperator.equals(AttributeSearchConditions.OPERATOR_AND)) {
                                whereClause.append(baseDao.getQuerySet().AND);
                            } else {
                                whereClause.append(baseDao.getQuerySet().OR);
                            }
                        }

                        // A member reference, except with operator 7, is compared on both the
                        // external id and the repository id. That gives two placeholders, bound
                        // below in the same order: external id, then repository id.
                        if (dataTypeId == 6
                            && c.getComparisonOperator() != 7) {
                            whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                            whereClause.append(columnName);
                            whereClause.append(" = ? AND ");
                            whereClause.append(tableName);
                            whereClause.append(".WMMDBMBRREF_RID = ? ");
                            whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
                        } else {
                            // Operator 1 is written as "member id NOT IN" the members that satisfy
                            // operator 0 on the same attribute, using the second alias. That
                            // sub-select's attribute-id parameter is added before the value
                            // parameter, matching their order in the text.
                            if (c.getComparisonOperator() == 1) {
                                whereClause.append(tableName);
                                whereClause.append(baseDao.getQuerySet().dotColumnDBMemberId);
                                whereClause.append(baseDao.getQuerySet().NOTIN);

                                whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                                whereClause.append(baseDao.getQuerySet().SELECT);
                                whereClause.append(tableName2);
                                whereClause.append(baseDao.getQuerySet().dotColumnDBMemberId);
                                whereClause.append(baseDao.getQuerySet().FROM);
                                whereClause.append(attrValueTableName);
                                whereClause.append(tableName2);
                                whereClause.append(baseDao.getQuerySet().WHERE);
                                whereClause.append(tableName2);
                                whereClause.append(baseDao.getQuerySet().searchWMMDBAttributeIdCondition);

                                searchParam = new SearchParameter((short) 1,
                                                                  attrId);
                                parameters.add(searchParam);

                                whereClause.append(baseDao.getSearchORClause(columnName2,
                                                                             (short) 0));
                            } else {
                                whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                                whereClause.append(baseDao.getSearchORClause(columnName,
                                                                             c.getComparisonOperator()));
                            }

                            // Closes the bracket opened in whichever branch above ran.
                            whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
                        }

                        // Operator 7 adds no value parameter. Its clause text therefore must
                        // contain no value placeholder.
                        if (c.getComparisonOperator() != 7) {
                            if (dataTypeId == 6) {
                                // For type 6, the condition value must be an
                                // ExternalMemberIdentifier.
                                ExternalMemberIdentifier extId = (ExternalMemberIdentifier) c.getValue();

                                searchParam = new SearchParameter(dataTypeId,
                                                                  attrId,
                                                                  extId.getMemberExtId());
                                parameters.add(searchParam);
                                searchParam = new SearchParameter(dataTypeId,
                                                                  attrId,
                                                                  extId.getRepositoryId());
                                parameters.add(searchParam);
                            } else {
                                // Operator 6 requires a String value, which is passed through
                                // formatWildCard before binding.
                                if (c.getComparisonOperator() == 6) {
                                    searchParam = new SearchParameter(dataTypeId,
                                                                      attrId,
                                                                      baseDao.formatWildCard((String) c.getValue()));
                                } else {
                                    searchParam = new SearchParameter(dataTypeId,
                                                                      attrId,
                                                                      c.getValue());
                                }

                                // caseInsensitive is only set for the string type, so the cast
                                // holds. A null value is bound unchanged.
                                if (caseInsensitive) {
                                    String str = (String) searchParam.paramValue;

                                    if (str != null) {
                                        searchParam.paramValue = str.toLowerCase();
                                    }
                                }

                                parameters.add(searchParam);
                            }
                        }

                    } else { // operand is an operator

                        // An operator read after conditions closes the previous group (if one is
                        // open) and joins the new group with the operator just popped.
                        if (isLastOperandCondition) {
                            if (!operatorStack.empty()) {
                                currentOperator = (Short) operatorStack.pop();
                                whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
                            } else {
                                // An operator with no open group and nothing left after it cannot
                                // form an expression, so the criteria are rejected.
                                if (attrCondition.empty()) {
                                    throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
                                                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                             METHODNAME);
                                }
                            }

                            needExtraRightBracket = true;

                            if (currentOperator.equals(AttributeSearchConditions.OPERATOR_AND)) {
                                whereClause.append(baseDao.getQuerySet().AND);
                            } else {
                                whereClause.append(baseDao.getQuerySet().OR);
                            }
                        }

                        whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                        operatorStack.push(operand);

                        isLastOperandCondition = false;
                    }
                }

                // Closes the extra group opened when an operator followed conditions.
                if (needExtraRightBracket) {
                    whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
                }

                // Closes the outermost group, which exists only if an operator was seen.
                if (currentOperator != null)
                    whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
            }
        } else {
            // DBHelper appends to the same parameters list, so the ordering rule above applies to
            // it as well.
            DBHelper dbHelper = new DBHelper(memberType, gqlNode, parameters, attributeManager, baseDao);
            gqlNode.genSearchString(dbHelper, null);
            whereClause = dbHelper.whereClause;
            fromClause = dbHelper.fromClause;
        }

        StringBuffer sql = new StringBuffer(fromClause.length() + whereClause.length()
                                            + 128);

        sql.append(baseDao.getQuerySet().searchWMMDBMemberSubSelect);
        sql.append(fromClause);
        sql.append(whereClause);

        // The member type abbreviation is written into the SQL text, not bound. The type-condition
        // constant is expected to end with an opening quote, which SINGLE_QUOTE then closes.
        sql.append(baseDao.getQuerySet().AND);
        sql.append(baseDao.getQuerySet().searchWMMDBMemberTypeCondition);
        sql.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
        sql.append(baseDao.getQuerySet().SINGLE_QUOTE);

        StringSet searchBases = criteria.getSearchBases();

        // Search bases are ORed together inside one bracketed group. A null or empty set adds no
        // restriction.
        if (searchBases != null && searchBases.size() > 0) {
            QueryString qs = baseDao.getQuerySet();
            StringBuffer searchBaseExpression = new StringBuffer();
            StringIterator sIter = searchBases.iterator();
            boolean appendOR = false;

            searchBaseExpression.append(qs.AND);
            searchBaseExpression.append(qs.LEFT_BRACKET);

            while (sIter.hasNext()) {
                // The first '?' of the template is a text slot filled directly, not a bind
                // placeholder, so no entry is added to parameters for search bases.
                int replIdx = qs.SEARCH_BASE_EXPRESSION.indexOf('?');

                if (appendOR) {
                    searchBaseExpression.append(qs.OR);

                }

                StringBuffer searchBase = new StringBuffer(qs.SEARCH_BASE_EXPRESSION);
                // Lower-cased and quote-doubled before insertion, e.g. "ou=Sales'X" becomes
                // "ou=sales''x".
                String tempSearchBase = sIter.next();

                // the search base is written into the SQL text, so quotes are doubled
                searchBase.replace(replIdx,
                                   replIdx + 1,
                                   tempSearchBase.toLowerCase().replace("'", "''"));
                searchBaseExpression.append(searchBase);

                appendOR = true;
            }

            searchBaseExpression.append(qs.RIGHT_BRACKET);

            sql.append(searchBaseExpression);
        }

        // Closes the bracket left open by the sub-select prefix.
        sql.append(baseDao.getQuerySet().RIGHT_BRACKET);

        String result = sql.toString();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
                          WMMMessageHelper.generateMsgParms(result, parameters));

        return result;
    }

    /**
     * Checks for a duplicate member distinguished name (DN).
     *
     * @param memberDN
     *            The distinguished name (DN) assigned to the member.
     *
     * @throws MemberAlreadyExistsException
     *             Thrown when a member with the given name already exists.
     */
    private void checkDuplicateDN(String memberDN) throws MemberAlreadyExistsException, SQLException, NamingException {
        final String METHODNAME = "void checkDuplicateDN(String memberDN)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
                           WMMMessageHelper.generateMsgParms(memberDN));

        // Any member found under this DN counts as a duplicate. The exit trace is written only
        // when none is found.
        WMMDBMember dbMember = baseDao.findWMMDBMemberByTruncMemberDN(memberDN);

        if (dbMember != null) {
            throw new MemberAlreadyExistsException("_ERR_MEMBER_ALREADY_EXISTS",
                                                   "com.ibm.ws.wmm.db.DatabaseRepository",
                                                   METHODNAME,
                                                   WMMMessageHelper.generateMsgParms(memberDN));
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }

    /**
     * Verifies that the member reference attribute is fully initialized. Since
     * this method makes use of the baseDao methods to lookup members, any of
     * the exceptions that exist on the baseDao methods could be thrown here.
     *
     * @param refVal
     *            The member reference value to verify.
     *
     * @return The verified member reference value.
     *
     * @throws SQLException
     *             Re-thrown from baseDao methods.
     * @throws NamingException
     *             Re-thrown from baseDao methods.
     */
    private ExternalMemberIdentifier convertMemberReferenceValue(ExternalMemberIdentifier refVal) throws SQLException, NamingException {
        String memberExtId = refVal.getMemberExtId();
        String repositoryId = refVal.getRepositoryId();

        // A reference without a repository id is taken to point into this repository.
        if (repositoryId == null) {
            repositoryId = respositoryUUID;
        }

        // When the external id is missing, it is resolved through the member's DN.
        if (memberExtId == null) {
            WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(refVal.getMemberDN());
            memberExtId = member.getMemberUniqueId();
        }

        // refVal itself is only read here. createAttribute, by contrast, writes the resolved ids
        // back into the caller's identifier.
        return ExternalMemberIdentifierFactory.getInstance(null,
                                                           memberExtId,
                                                           repositoryId);
    }

    /**
     * Creates a single or multi-valued attribute on the member.
     * 
     * @param memberId
     *            The member identifier for which this attribute exists.
     * @param dbAttr
     *            The WMMDBAttributeCacheEntry identifying the attribute being
     *            set on this member identifier.
     * @param values
     *            The List of values that is to be set for this attribute.
     */
    protected void createAttribute(long memberId, WMMDBAttributeCacheEntry dbAttr, List values,
                                   String context, Long parentCompositeAttributeValueId) throws WMMException {
        final String METHODNAME = "createAttribute(long, WMMDBAttributeCacheEntry, List...)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        try {
            short type = dbAttr.getDataTypeId();
            // One value object is reused for every entry in values. Only its value changes per
            // iteration, so member, attribute, context and parent are the same for all rows
            // written.
            WMMDBAttributeValue attrVal = new WMMDBAttributeValue();

            attrVal.setWmmDBAttributeDataTypeId(dbAttr.getValueType());
            attrVal.setWmmDBAttributeId(dbAttr.getAttributeId());
            attrVal.setWmmDBMemberId(memberId);

            // The default "com.ibm.websphere.wmm" context is stored as no context (hasContext 0),
            // the same as a null context.
            if (context != null && !"com.ibm.websphere.wmm".equals(context)) {
                attrVal.setContext(context);
                attrVal.setHasContext(1);
            } else {
                attrVal.setHasContext(0);
            }

            // If this is a composite attribute, set the parent identifier for it.
            if (parentCompositeAttributeValueId != null) {
                attrVal.setComposite(parentCompositeAttributeValueId);
            }

            for (int i = 0; i < values.size(); i++) {
                Object val = values.get(i);

                // Member references are completed in place, so the caller's identifiers are
                // changed. A missing repository id becomes this repository's id, and a missing
                // external id is looked up by DN.
                if (type == 6) {
                    ExternalMemberIdentifier refMemberId = (ExternalMemberIdentifier) val;

                    if (refMemberId.getRepositoryId() == null) {
                        refMemberId.setRepositoryId(respositoryUUID);
                    }

                    if (refMemberId.getMemberExtId() == null) {
                        // With neither an external id nor a DN, there is nothing to resolve the
                        // reference from.
                        if (refMemberId.getMemberDN() == null) {
                            throw new NoMembersSpecifiedException("_ERR_EXT_ID_NOT_FOUND",
                                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                  METHODNAME);
                        }

                        // An SQL failure during this lookup is reported as MemberNotFoundException
                        // carrying the DN, not as the system exception raised by the outer catch.
                        try {
                            WMMDBMember refMember = baseDao.findWMMDBMemberByTruncMemberDN(refMemberId.getMemberDN());

                            if (refMember == null) {
                                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                  METHODNAME);
                            }

                            refMemberId.setMemberExtId(refMember.getMemberUniqueId());

                        } catch (SQLException e) {
                            Object[] param = new Object[] { refMemberId.getMemberDN() };
                            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                              "com.ibm.ws.wmm.db.DatabaseRepository",
                                                              METHODNAME,
                                                              param,
                                                              e);
                        }
                    }

                    attrVal.setValue(refMemberId);

                } else {
                    attrVal.setValue(val);
                }

                // One row per value. An empty list writes nothing. Rows written before a failure
                // are not undone by this method.
                baseDao.createWMMDBAttributeValue(attrVal, type);
            }
        } catch (SQLException sqle) {
            // Other SQL and naming failures surface as WMMSystemException with the cause attached.
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }


	public void createAttributeDefinition(AttributeDefinition attributeDefinition) throws WMMException
	{
		final String METHODNAME = "void createAttributeDefinition(AttributeDefinition attributeDefinition)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
					WMMMessageHelper.generateMsgParms(attributeDefinition));

		// The trimmed name is used both for the duplicate check and for storage. A null name
		// throws before the try block.
		String name = attributeDefinition.getName().trim();

		WMMDBAttributeCacheEntry attribute = attributeManager.get(name);
		if (attribute != null)
			throw new AttributeAlreadyExistsException("_ERR_ATTRIBUTE_ALREADY_EXISTS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));

		WMMDBAttribute wmmDbAtr = new WMMDBAttribute();
		wmmDbAtr.setName(name);
		Map metaData = attributeDefinition.getMetaData();

		WMMDBAttributeCacheEntry cacheEntry = new WMMDBAttributeCacheEntry();

		String valueType = null;
		try {
			// Any nonzero isCompositeAttribute makes the attribute composite. A composite needs no
			// datatype and is typed OBJECT.
			int isComposite = 0;
			boolean isComponent = false;
			String strComposite = (String)metaData.get("isCompositeAttribute");
			if (strComposite != null)
			{
				isComposite = Integer.parseInt(strComposite);
				wmmDbAtr.setIsComposite(isComposite);
				cacheEntry.setComposite((isComposite != 0) ? true : false);
				if (isComposite != 0)
				{
					StringSet reqComponents = StringSet.Factory.getInstance();
					// An empty required-components set is registered under the composite's name.
					// Components added later look it up by parent name and add their names to it.
					HashMap compositeAttrs = attributeManager.getCompositeAttributes();					
					compositeAttrs.put(name, reqComponents);
					attributeManager.setCompositeAttributes(compositeAttrs);
				}
			}

			String parentComposite = (String)metaData.get("parentCompositeAttribute");

			String keyInComposite = (String)metaData.get("keyInComposite");
			boolean isKeyInComp = false;
			if (keyInComposite != null)
				isKeyInComp = (Integer.parseInt(keyInComposite)==1);

			WMMDBAttributeCacheEntry parentEntry = null;
			if (parentComposite != null)
			{
				parentEntry = attributeManager.get(parentComposite);
				if (parentEntry == null)
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(parentComposite));
				
				isComponent = true;
				
				String keyComponentName = parentEntry.getKeyComponentName();
				// Key rules for a component. If the parent has no key yet, keyInComposite must be
				// given, though "0" is allowed. If the parent already has a key, a second key
				// ("1") is rejected. Leaving keyInComposite out is fine once a key exists.
				if ((keyComponentName == null) && (keyInComposite == null))
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(parentComposite + " must have a key"));

				if ((keyComponentName != null) && (keyInComposite != null) && (isKeyInComp))
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(parentComposite + " already has a key"));
			}

			// type is mandatory for non-composite attribute
			if (isComposite == 0)
			{
				valueType = (String)metaData.get("datatype");
				if (valueType == null)
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));

				// The type is upper-cased so lookups are not case-sensitive. STRING also needs a
				// valueLength.
				valueType = valueType.trim().toUpperCase();
				cacheEntry.setValueType(valueType);

				String strValueLength = (String)metaData.get("valueLength");
				if (strValueLength != null)
				{
					int valueLength = Integer.parseInt(strValueLength);
					wmmDbAtr.setValueLength(valueLength);
					cacheEntry.setValueLength(valueLength);
				}
				else if ("STRING".equalsIgnoreCase(valueType))
					throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms("valueLength"));
			}
			else
				valueType = "OBJECT";

			String strReadOnly = (String)metaData.get("readOnly");
			if (strReadOnly != null)
			{
				int readOnly = Integer.parseInt(strReadOnly);
				wmmDbAtr.setReadOnly(readOnly);
				cacheEntry.setReadOnly((readOnly != 0) ? true : false);
			}

			String strMultiValued = (String)metaData.get("multiValued");
			if (strMultiValued != null)
			{
				int multiValued = Integer.parseInt(strMultiValued);
				wmmDbAtr.setMultiValued(multiValued);
				cacheEntry.setMultiValued((multiValued != 0) ? true : false);
			}
			else
				cacheEntry.setMultiValued(true);

			String strCaseExactMatch = (String)metaData.get("caseExactMatch");
			if (strCaseExactMatch != null)
			{
				int caseExactMatch = Integer.parseInt(strCaseExactMatch);
				wmmDbAtr.setCaseExactMatch(caseExactMatch);
				cacheEntry.setCaseExactMatch((caseExactMatch != 0) ? true : false);
			}
			else
				cacheEntry.setCaseExactMatch(true);

			String description = (String)metaData.get("description");
			if (description != null)
			{
				wmmDbAtr.setDescription(description);
				cacheEntry.setDescription(description);
			}

			String applicationId = (String)metaData.get("applicationId");
			if (applicationId != null)
			{
				wmmDbAtr.setApplicationId(applicationId);
				cacheEntry.setApplicationId(applicationId);
			}
			else
			{
				// Without an applicationId, only the cache entry gets this default; the database
				// object is left unset.
				cacheEntry.setApplicationId("com.ibm.websphere.wmm");
			}

			String strClassName = (String) metaData.get("className");
			if (strClassName != null)
			{
				cacheEntry.setClassName(strClassName);
				wmmDbAtr.setClassname(strClassName);
				// A className makes the value type OBJECT, even for a non-composite attribute that
				// also gave a datatype.
				valueType = "OBJECT";
				try 
				{
					Class cl = Class.forName(strClassName);
					// The class must be Serializable, and no other attribute may have registered
					// the same class name already.
					if(!Serializable.class.isAssignableFrom(cl))
						throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(strClassName));
					cacheEntry.setUserDefinedClass(cl);
					Map userDefinedClassMap = attributeManager.getUserDefinedClassMap();
					if(userDefinedClassMap == null)
						userDefinedClassMap = new HashMap();
					if(userDefinedClassMap.get(strClassName)!=null)
						throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(strClassName));
					userDefinedClassMap.put(strClassName,cl);
					attributeManager.setUserDefinedClassMap(userDefinedClassMap);
				}
				catch (ClassNotFoundException cnfe) 
				{
					throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(strClassName), cnfe);
				}
			}
		
			//check whether the datatype is supported or not
			short dataTypeID = AttributeTypeID.getDataTypeID(valueType);
			// A type id of -1 marks a type that is not supported. The check runs after className
			// may have replaced the type.
			if(dataTypeID==-1)
				throw new InvalidAttributeDefinitionException("_ERR_UNSUPPORTED_ATTRIBUTE_DATATYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(valueType));
			wmmDbAtr.setWmmDBAttributeDataTypeId(valueType);
			cacheEntry.setDataTypeId(dataTypeID);
				
			// The attribute row is written first because the member-type and composite rows need
			// its generated id.
			int wmmAttrId = baseDao.createWMMDBAttribute(wmmDbAtr);
			cacheEntry.setAttributeId(wmmAttrId);

			short[] applicableMemberTypes = (short[])metaData.get("applicableMemberTypes");
			short[] requiredForMemberTypes = (short[])metaData.get("requiredForMemberTypes");

			String[] strApplicableMemberTypes = null;
			// One object is reused for every member-type row. Each DAO call sees only the type and
			// required flag set just before it.
			WMMDBAttributeMemberType dbMemberType = new WMMDBAttributeMemberType();
			dbMemberType.setWmmDBAttributeId(wmmAttrId);
			// A component inherits its parent's applicable member types and gets one row for each
			// with required set to 0; requiredForMemberTypes is ignored. The parent entry must
			// already hold a non-null applicable type array.
			if (isComponent)	// apply the same applicable member types as its parent
			{
				String[] parentApplicableMT = parentEntry.getApplicableMemberTypes();
				for(int i=0;i<parentApplicableMT.length;i++)
				{
					dbMemberType.setApplicableMemberType(parentApplicableMT[i]);
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);
				}
				cacheEntry.setApplicableMemberTypes(parentEntry.getApplicableMemberTypes());
				cacheEntry.setApplicableMemberTypeIds(parentEntry.getApplicableMemberTypeIds());
			}
			else
			{
				// With no applicable types given, rows are written for G, P, O and OU. The cache
				// arrays list P, G, O, OU with ids 0 to 3, so the two arrays are parallel by
				// index.
				if(applicableMemberTypes == null || applicableMemberTypes.length == 0)
				{
					dbMemberType.setApplicableMemberType("G");
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);
					
					dbMemberType.setApplicableMemberType("P");
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);

					dbMemberType.setApplicableMemberType("O");
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);

					dbMemberType.setApplicableMemberType("OU");
					dbMemberType.setRequiredMemberType(0);
					baseDao.createWMMDBAttributeMemberType(dbMemberType);
					
					strApplicableMemberTypes = new String[4];
					strApplicableMemberTypes[0]="P";
					strApplicableMemberTypes[1]="G";
					strApplicableMemberTypes[2]="O";
					strApplicableMemberTypes[3]="OU";
					
					applicableMemberTypes = new short[4];					
					applicableMemberTypes[0]=0;
					applicableMemberTypes[1]=1;
					applicableMemberTypes[2]=2;
					applicableMemberTypes[3]=3;
				}
				else {
					strApplicableMemberTypes = new String[applicableMemberTypes.length];

					for(int i=0;i<applicableMemberTypes.length;i++)
					{
						short memberType = applicableMemberTypes[i];
						strApplicableMemberTypes[i]=MemberTypeHelper.getMemberTypeAbbrName(memberType);
						dbMemberType.setApplicableMemberType(strApplicableMemberTypes[i]);
						
						// A type is required only if it also appears in requiredForMemberTypes.
						// For example, applicable {0,2} with required {2} writes rows with
						// required 0 and 1.
						if(requiredForMemberTypes!=null)
						{
							int k=0;
							for(k=0;k<requiredForMemberTypes.length;k++)
							{
								if(requiredForMemberTypes[k]==memberType)
									break;
							}
							if(k<requiredForMemberTypes.length)
								dbMemberType.setRequiredMemberType(1);
							else
								dbMemberType.setRequiredMemberType(0);
						}
						else
							dbMemberType.setRequiredMemberType(0);

						baseDao.createWMMDBAttributeMemberType(dbMemberType);
					}
				}
				cacheEntry.setApplicableMemberTypes(strApplicableMemberTypes);
				cacheEntry.setApplicableMemberTypeIds(applicableMemberTypes);
				cacheEntry.setRequiredForMemberTypeIds(requiredForMemberTypes);
			}

			if (parentComposite != null)
			{
				int required = 0;
				String strRequired = (String)metaData.get("required");
				if (strRequired != null)
					required = Integer.parseInt(strRequired);

				// Only the value 1 adds the component to the parent's required set. Any nonzero
				// value is still stored and cached as required.
				if(required==1)
				{
					HashMap compositeAttrs = attributeManager.getCompositeAttributes();					
					StringSet reqComponents = (StringSet)compositeAttrs.get(parentComposite);				
					reqComponents.add(name);
					compositeAttrs.put(parentComposite, reqComponents);
					attributeManager.setCompositeAttributes(compositeAttrs);
				}

				int parentId = parentEntry.getAttributeId();

				WMMDBCompositeAttribute dbComp = new WMMDBCompositeAttribute();
				dbComp.setCompositeId(parentId);
				dbComp.setComponentId(wmmAttrId);
				dbComp.setRequiredInCompositeAttribute(required);
				dbComp.setKeyInCompositeAttribute(isKeyInComp ? 1 : 0);
				baseDao.createWMMDBCompositeAttribute(dbComp);

				parentEntry.addComponentAttribute(name);
				if (isKeyInComp)
					parentEntry.setKeyComponentName(name);

				cacheEntry.setParentCompositeAttribute(parentComposite);
				cacheEntry.setRequiredInComposite((required != 0) ? true : false);
				cacheEntry.setKeyInComposite(isKeyInComp);
			}

			// The name is cached only after every row is written. A failure before this point
			// leaves the name out of the cache.
			attributeManager.put(name, cacheEntry);
		}
		catch (NumberFormatException nfe)
		{
			throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, nfe);
		}
		catch (SQLException sqle)
		{
			throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
		}
		catch (NamingException ne)
		{
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
		}
		catch (Exception e) // catch the unexpected one too
		{
			throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
	}

	protected void createAttributes(long memberId, ExternalMember member) throws WMMException
	{
		final String METHODNAME = "createAttributes(long memberId, ExternalMember member)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
					WMMMessageHelper.generateMsgParms(new Long(memberId), member));

		Attributes attrs = member.getAttributes();
		StringSet attributeNames = attrs.getAttributeNames();

		ArrayList curAttributes = new ArrayList();
		boolean isLogonIdPresent = false, isLogonPasswordPresent = false;

		// determine if userSecurityName and password attributes have been specified
		Attribute logonId = attrs.getAttribute(SecurityHelper.getUserSecurityNameAttribute());
		if (logonId != null)
		{
			// The logon id is added before the password, so curAttributes keeps that order when
			// passed on.
			curAttributes.add(logonId);
			isLogonIdPresent = true;
		}
		Attribute logonPassword = attrs.getAttribute(SecurityHelper.getPasswordAttribute());
		if (logonPassword != null)
		{
			curAttributes.add(logonPassword);
			isLogonPasswordPresent = true;
		}
		// A password without a logon id is rejected before any attribute row is written.
		if (isLogonPasswordPresent && !isLogonIdPresent)
			throw new MissingMandatoryAttributeException("_ERR_MISSING_LOGONID", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(SecurityHelper.getUserSecurityNameAttribute()));

		for (StringIterator iter = attributeNames.iterator(); iter.hasNext();)
		{
			Attribute attr = attrs.getAttribute(iter.next());

			String name = attr.getName();

			// The password is not written in the loop. It is only linked to the member with the
			// logon id at the end.
			if (SecurityHelper.getPasswordAttribute().equals(name))
				continue;

			boolean isCurAttribute = false;
			if (name.equalsIgnoreCase(SecurityHelper.getUserSecurityNameAttribute()) || name.equalsIgnoreCase(SecurityHelper.getPasswordAttribute()))
				isCurAttribute = true;

			// Every attribute must already be defined. A component may not be given directly; it
			// can only be stored through its composite.
			WMMDBAttributeCacheEntry dbAttr = attributeManager.get(name);
			if (dbAttr == null)
				throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));

			if (dbAttr.getParentCompositeAttribute() != null)
				throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));

			// For a context attribute, each context's values are stored separately, tagged with
			// that context. The multi-valued check below covers only the non-context path.
			if (attr instanceof ContextAttribute)
			{
				ContextAttribute contextAttr = (ContextAttribute)attr;
				String[] contexts = contextAttr.getContexts();
				for (int i=0;i<contexts.length;i++)
				{
					List contextValues = contextAttr.getValues(contexts[i]);

					if (dbAttr.isComposite())
						createCompositeAttribute(memberId, dbAttr, contextValues, contexts[i], null);
					else
						createAttribute(memberId, dbAttr, contextValues, contexts[i], null);
				}
			}
			else
			{
				List values = attr.getValues();
				if (values.size() > 1 && !dbAttr.isMultiValued())
					throw new SchemaViolationException("_ERR_ATTRIBUTE_NOT_MULTIVALUED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(name));					

				if (dbAttr.isComposite())
					createCompositeAttribute(memberId, dbAttr, values, null, null);
				else
					createAttribute(memberId, dbAttr, values, null, null);
			}
		}

		// special processing at last to associate logon id and password to member!
		String memberType = MemberTypeHelper.getMemberTypeAbbrName(member.getMemberType());
		if (isLogonIdPresent && memberType.equalsIgnoreCase("P"))
			createLogonAndPassword(memberId, curAttributes);
		else if (isLogonPasswordPresent && !isLogonIdPresent)
			throw new MissingMandatoryAttributeException("_ERR_MISSING_LOGONID", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(SecurityHelper.getUserSecurityNameAttribute()));

		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
	}


    /**
     * Writes one composite value row per entry in values, then its component rows under that row's
     * id. memberVal is reused, so every row for this call shares the member, attribute, context
     * and parent composite id. An empty values list writes nothing. When a later entry fails, rows
     * for earlier entries are already written, and this method does not remove them.
     */
    protected void createCompositeAttribute(long memberId,
                                            WMMDBAttributeCacheEntry dbAttr,
                                            List values,
                                            String context,
                                            Long parentCompositeAttributeValue) throws WMMException {
        final String METHODNAME = "createCompositeAttribute";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        WMMDBCompositeAttributeValue memberVal = null;

        try {
            long newParentCompositeAttributeValueId;

            memberVal = new WMMDBCompositeAttributeValue();
            memberVal.setWmmDBMemberId(memberId);
            memberVal.setWmmDBAttributeId(dbAttr.getAttributeId());

            // The default context "com.ibm.websphere.wmm" is stored the same way as no context,
            // with hasContext 0 and no context value.
            if (context != null && !"com.ibm.websphere.wmm".equals(context)) {
                memberVal.setContext(context);
                memberVal.setHasContext(1);
            } else {
                memberVal.setHasContext(0);
            }

            if (parentCompositeAttributeValue != null) {
                memberVal.setCompositeId(parentCompositeAttributeValue);
            }

            StringSet componentSet = null;
            componentSet = dbAttr.getComponentAttributeSet();

            // A composite with no components cannot hold a value, so it is rejected before any row
            // is written.
            if (componentSet == null || componentSet.isEmpty()) {
                throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE",
                                                    "com.ibm.ws.wmm.db.DatabaseRepository",
                                                    METHODNAME,
                                                    WMMMessageHelper.generateMsgParms(dbAttr.getName()));
            }

            String[] componentAttributes = dbAttr.getComponentAttributes();

            for (int j = 0; j < values.size(); j++) {
                CompositeAttributeValue val = (CompositeAttributeValue)values.get(j);
                StringSet valueAttributeNames = val.getAttributeNames();

                // Verify that all of the attributes are valid
                for (StringIterator valueIterator = valueAttributeNames.iterator(); //
                valueIterator.hasNext();) {
                    String compName = valueIterator.next();

                    // All names in this value are checked before its composite row is created, so
                    // an undefined component name writes nothing for this value.
                    if (!componentSet.contains(compName)) {
                        throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED",
                                                               "com.ibm.ws.wmm.db.DatabaseRepository",
                                                               METHODNAME,
                                                               WMMMessageHelper.generateMsgParms(compName));
                    }

                }

                // Create the composite attribute value and then create all of the component
                // attributes
                newParentCompositeAttributeValueId = baseDao.createWMMDBCompositeAttributeValue(memberVal);

                // This loop goes over the defined components, not the names in the value. An
                // absent optional component is skipped. An absent required component throws after
                // the composite row for this value has been written.
                for (int i = 0; i < componentAttributes.length; i++) {
                    WMMDBAttributeCacheEntry dbCompAttr = attributeManager.get(componentAttributes[i]);

                    Attribute attr = val.getAttribute(componentAttributes[i]);

                    if (attr == null) {
                        if (!dbCompAttr.isRequiredInComposite()) {
                            continue;
                        }

                        throw new SchemaViolationException("_ERR_MISSING_REQUIRED_COMPONENT_ATTRIBUTE",
                                                           "com.ibm.ws.wmm.db.DatabaseRepository",
                                                           METHODNAME,
                                                           WMMMessageHelper.generateMsgParms(dbCompAttr.getName()));
                    }

                    List listValues = attr.getValues();

                    // Composite components are created recursively
                    if (dbCompAttr.isComposite()) {
                        // Nested components get a null context, which is stored as hasContext 0.
                        // The new composite row id becomes their parent, so each level hangs under
                        // the row created just above it.
                        createCompositeAttribute(memberId,
                                                 dbCompAttr,
                                                 listValues,
                                                 null,
                                                 new Long(newParentCompositeAttributeValueId));
                    } else {
                        createAttribute(memberId,
                                        dbCompAttr,
                                        listValues,
                                        null,
                                        new Long(newParentCompositeAttributeValueId));
                    }

                }

            }

        } catch (SQLException sqle) {
            // SQL and naming errors are wrapped, so callers only ever see WMMException types.
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne);
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
    }

    /**
     * Stores the logon id and password of a new member. Names are matched without regard to case,
     * and if a name occurs more than once the last value wins. Without a logon id nothing is
     * written, even when a password is given.
     */
    protected void createLogonAndPassword(long memberId,
                                          ArrayList curAttributes) throws WMMException {
        final String METHODNAME = "createLogonAndPassword";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        String logonId = null;
        String logonPassword = null;

        /**
         * Get the two attributes, logonId and password
         * from the curAttributes array.
         */
        for (int i = 0; i < curAttributes.size(); i++) {

            Attribute attr = (Attribute)curAttributes.get(i);
            if (attr.getName().equalsIgnoreCase(SecurityHelper.getUserSecurityNameAttribute()))
                logonId = (String)attr.getValue();

            if (attr.getName().equalsIgnoreCase(SecurityHelper.getPasswordAttribute()))
                logonPassword = (String)attr.getValue();
        }

        if (logonId != null) {
            try {
                // The duplicate check runs before the insert, so an existing logon id fails
                // without writing a row.
                if (baseDao.doesLogonIdExist(logonId)) {
                    throw new DuplicateLogonIdException("_ERR_DUPLICATE_LOGONID",
                                                        "com.ibm.ws.wmm.db.DatabaseRepository",
                                                        METHODNAME,
                                                        WMMMessageHelper.generateMsgParms(logonId));
                } else {
                    String salt = null;
                    byte[] encryptedPassword = null;
                    // A member with no password gets a null hash and a null salt. Otherwise a new
                    // salt is made for each member, and the same salt is passed to encrypt and
                    // stored with the result.
                    if (logonPassword != null) {
                        salt = PasswordEncryptionUtil.generateSalt();
                        encryptedPassword = encrypt(logonPassword, salt);
                    }
                    baseDao.createCURLogonIDAndPassword(memberId,
                                                        logonId,
                                                        encryptedPassword,
                                                        salt);
                }
            } catch (SQLException sqle) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             sqle);
            } catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             ne);
            }

        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
    }

    public boolean createExtId(String memberDN,
                               String extId) throws WMMException {
        return false;
    }

    public void createExtIds(Map membrDNs_extIds) throws WMMException {

    }

    /**
     * Checks mandatory attributes, rejects a duplicate DN, writes the member row and its parent
     * link, and then stores all attributes. The member passed in is changed, because its
     * timestamps are replaced, and its own identifier is what is returned.
     */
    public ExternalMemberIdentifier createMember(ExternalMember member) throws WMMException {
        final String METHODNAME = "ExternalMemberIdentifiercreateMember";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }

        // Verify the mandatory attributes are present. If not, throw an exception.
        StringSet nameSet = member.getAttributeNames();
        StringSet requiredAttributes = attributeManager.getMandatoryAttributes(member.getMemberType());

        if (requiredAttributes != null) {
            for (StringIterator reqIter = requiredAttributes.iterator(); reqIter.hasNext();) {
                String reqName = reqIter.next();

                // Mandatory names for which isAssociationAttribute is true are not required on the
                // member itself.
                if (!isAssociationAttribute(reqName) && !nameSet.contains(reqName)) {
                    throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE",
                                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                 METHODNAME,
                                                                 WMMMessageHelper.generateMsgParms(reqName));
                }
            }
        }

        String memberType = MemberTypeHelper.getMemberTypeAbbrName(member.getMemberType());
        String memberDN = member.getExternalMemberIdentifier().getMemberDN();

        try {
            // The duplicate DN check comes before any insert, so a clash leaves no partial member.
            checkDuplicateDN(memberDN);

            String uuid = member.getExternalMemberIdentifier().getMemberExtId();
            // The parent identifier must be present, because its DN is read here without a null
            // check.
            String parentMember = member.getParentExternalMemberIdentifier().getMemberDN();

            WMMDBMember wmmDbMember = new WMMDBMember();
            wmmDbMember.setMemberType(memberType);
            wmmDbMember.setMemberUniqueId(uuid);
            wmmDbMember.setMemberDN(memberDN);

            long memberId = baseDao.createWMMDBMember(wmmDbMember);

            // Make the parent child relationship
            baseDao.createParentMemberRelation(memberId, parentMember);

            long time = System.currentTimeMillis();
            Timestamp ts = new Timestamp(time);

            Attribute createTimestampAttr = member.getAttribute("createTimestamp");
            Attribute modifyTimestampAttr = member.getAttribute("modifyTimestamp");

            // Any createTimestamp or modifyTimestamp from the caller is removed first, so the
            // stored values are always the server time and are not added twice.
            if (createTimestampAttr != null) {
                member.removeAttribute("createTimestamp");
            }

            if (modifyTimestampAttr != null) {
                member.removeAttribute("modifyTimestamp");
            }

            // Both timestamps get the same instant, in Timestamp.toString form "yyyy-mm-dd
            // hh:mm:ss.fffffffff". They are added before createAttributes so they are stored with
            // the other attributes.
            member.addAttribute(AttributeFactory.getInstance("createTimestamp", ts.toString()));
            member.addAttribute(AttributeFactory.getInstance("modifyTimestamp", ts.toString()));

            createAttributes(memberId, member);

        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne);
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms
                          (member.getExternalMemberIdentifier()));
        }

        return member.getExternalMemberIdentifier();
    }

    /**
     * Builds a list of the ids of composite attributes that apply to memberType, each id followed
     * by whatever appendCompositeAttribute adds. Every id after the first is preceded by ", ".
     * Returns null when no composite applies. In that case compositeTypes is left as passed in,
     * because it is only reset to all false when the first match is found. The order follows the
     * key set of the cache map.
     */
    private StringBuffer getAllCompositeAttributesQuery(short memberType, boolean[] compositeTypes) {
        StringBuffer compositeQuery = null;
        boolean compositeTypeInit = false;
        if (attributeManager.getCompositeAttributes() != null
            && !attributeManager.getCompositeAttributes().isEmpty()) {
            Iterator iter = attributeManager.getCompositeAttributes().keySet().iterator();
            while (iter.hasNext()) {
                String compositeName = (String)iter.next();
                WMMDBAttributeCacheEntry dbAttr = attributeManager.get(compositeName);
                if (dbAttr != null && dbAttr.isApplicableForMemeberType(memberType)) {
                    if (compositeTypeInit == false) {
                        for (int i = 0; i < compositeTypes.length; i++)
                            compositeTypes[i] = false;

                        compositeTypeInit = true;
                        compositeQuery = new StringBuffer(256);
                        compositeQuery.append(dbAttr.getAttributeId());
                    } else {
                        compositeQuery.append(", ");
                        compositeQuery.append(dbAttr.getAttributeId());
                    }

                    appendCompositeAttribute(dbAttr, compositeQuery, compositeTypes);
                }
            }
            return compositeQuery;
        } else {
            return compositeQuery;
        }

    }

    public ExternalMemberIdentifierList getAncestorIdentifiers(ExternalMemberIdentifier id,
                                                               short scope,
                                                               short returnedIdType) throws WMMException {
        final String METHODNAME = "getAncestorIdentifiers()";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        WMMDBMember member;

        try {
            // The external id is preferred when present, and the DN is used only when it is null.
            if (id.getMemberExtId() == null) {
                member = baseDao.findWMMDBMemberByTruncMemberDN(id.getMemberDN());
            } else {
                member = baseDao.findWMMDBMemberByMemberUniqueId(id.getMemberExtId());
            }
        } catch (NamingException e1) {
            throw new WMMSystemException(
                                         "_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         e1);
        } catch (SQLException e) {
            // A lookup that fails with an SQL error is reported as member not found, naming the DN
            // if there is one and otherwise the external id.
            if (id.getMemberDN() != null) {
                Object[] param = { id.getMemberDN() };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);

            } else {
                Object[] param = { id.getMemberExtId() };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);
            }
        }

        if (member == null) {
            if (id.getMemberDN() != null) {
                Object[] param = { id.getMemberDN() };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);
            } else {
                Object[] param = { id.getMemberExtId() };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);
            }
        }

        ExternalMemberIdentifierList returnList = new ExternalMemberIdentifierArrayList();

        String memberDN = member.getMemberDN();

        // Walk up the DN, one RDN at a time
        for (int pos = memberDN.indexOf(",") + 1; pos > 0; pos = memberDN.indexOf(",", pos) + 1) {
            try {
                member = baseDao.findWMMDBMemberByTruncMemberDN(memberDN.substring(pos));
            } catch (NamingException e1) {
                throw new WMMSystemException(
                                             "_ERR_NAMING_EXCEPTION",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             e1);
            } catch (SQLException e) {
                Object[] param = { memberDN.substring(pos + 1) };
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                  METHODNAME,
                                                  param);
            }

            returnList.add(ExternalMemberIdentifierFactory.getInstance(member.getMemberDN(), member.getMemberUniqueId()));
            // A scope of 0 returns only the direct parent. Any other value walks up to the last
            // RDN.
            if (scope == 0)
                break;
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return returnList;
    }

    public StringSet getAttributeDatatypes() throws WMMException {
        return attributeManager.getAttributeDatatypes();
    }

    /**
     * Looks up the definition that the adapter supports for the specified attribute name.
     * 
     * @param attributeName The name of the attribute.
     * @return The definition of the attribute, or null if the attribute is not defined.
     * 
     * @exception WMMException If the user registry has a problem with retrieving the definition of
     *                this attribute.
     */
    public AttributeDefinition getAttributeDefinition(String attributeName) throws WMMException {
        final String METHODNAME = "AttributeDefinition getAttributeDefinition(String attributeName)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attributeName));
        }

        WMMDBAttributeCacheEntry cacheEntry = attributeManager.get(attributeName);

        if (cacheEntry == null) {
            return null;
        }

        AttributeDefinition attr = new AttributeDefinitionData();
        attr.setName(attributeName);

        Map metaData = new HashMap();
        String attrDataType = cacheEntry.getValueType();

        if (attrDataType != null) {
            metaData.put("datatype", attrDataType);

            // valueLength is only given for STRING attributes.
            if (attrDataType.equals("STRING")) {
                metaData.put("valueLength", String.valueOf(cacheEntry.getValueLength()));
            }
        }

        if (cacheEntry.isComposite()) {
            metaData.put("isCompositeAttribute", "1");
            metaData.put("keyComponentName", cacheEntry.getKeyComponentName());
        } else {
            metaData.put("isCompositeAttribute", "0");
        }

        if (cacheEntry.isReadOnly()) {
            metaData.put("readOnly", "1");
        } else {
            metaData.put("readOnly", "0");
        }

        if (cacheEntry.isMultiValued()) {
            metaData.put("multiValued", "1");
        } else {
            metaData.put("multiValued", "0");
        }

        if (cacheEntry.isCaseExactMatch()) {
            metaData.put("caseExactMatch", "1");
        } else {
            metaData.put("caseExactMatch", "0");
        }

        String description = cacheEntry.getDescription();

        if (description != null) {
            metaData.put("description", description);
        }

        metaData.put("applicationId", cacheEntry.getApplicationId());

        // required and keyInComposite are only set for an attribute that is a component of a
        // composite.
        if (cacheEntry.getParentCompositeAttribute() != null) {
            metaData.put("parentCompositeAttribute", cacheEntry.getParentCompositeAttribute());

            if (cacheEntry.isRequiredInComposite()) {
                metaData.put("required", "1");
            } else {
                metaData.put("required", "0");
            }

            if (cacheEntry.isKeyInComposite()) {
                metaData.put("keyInComposite", "1");
            } else {
                metaData.put("keyInComposite", "0");
            }
        }

        if (cacheEntry.getClassName() != null) {
            metaData.put("className", cacheEntry.getClassName());
        }

        metaData.put("applicableMemberTypes", cacheEntry.getApplicableMemberTypeIds());

        if (cacheEntry.getRequiredForMemberTypeIds() != null) {
            metaData.put("requiredForMemberTypes", cacheEntry.getRequiredForMemberTypeIds());
        } else {
            // An empty array is stored in place of null, so readers of requiredForMemberTypes
            // never see a missing entry.
            metaData.put("requiredForMemberTypes", new short[0]);
        }

        attr.setMetaData(metaData);

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return attr;
    }

    /**
     * An invalid member type returns an empty set without touching the database. For a valid one,
     * each name found is resolved through getAttributeDefinition, so the definitions come from the
     * cache and not from the query.
     */
    public AttributeDefinitionSet getAttributeDefinitions(short memberType) throws WMMException {
        final String METHODNAME = "AttributeDefinitionSet getAttributeDefinitions(short memberType)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType)));
        }

        AttributeDefinitionSet attrDefs = AttributeDefinitionSetFactory.getInstance();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (MemberTypeHelper.isValidMemberType(memberType)) {
                conn = baseDao.getConnection();
                QueryString querySet = baseDao.getQuerySet();
                String query = querySet.FIND_DB_NAMES_FROM_APPLICABLE_MEMBER_TYPE;
                ps = conn.prepareStatement(query);
                ps.setString(1, MemberTypeHelper.getMemberTypeAbbrName(memberType));
                rs = ps.executeQuery();

                while (rs.next()) {
                    attrDefs.add(getAttributeDefinition(rs.getString(1)));
                }
            }
        } catch (SQLException se) {
            throw new com.ibm.websphere.wmm.exception.WMMSystemException("_ERR_SQL_EXCEPTION",
                                                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                         METHODNAME,
                                                                         se);
        } catch (NamingException ne) {
            throw new com.ibm.websphere.wmm.exception.WMMSystemException("_ERR_SQL_EXCEPTION",
                                                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                         METHODNAME,
                                                                         ne);
        } finally {
            // The statement is closed before the connection. A close failure is only logged, so it
            // neither replaces the result nor hides an exception already thrown.
            try {
                if (ps != null) {
                    ps.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                LogExceptionOnException("com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return attrDefs;
    }




    /**
     * Returns the WMMDBACMPV_ID values, as Long, for one member and attribute, or an empty list
     * when no row matches. A non-null compositeId takes precedence and context is then ignored.
     * The context "com.ibm.websphere.wmm" selects only rows with HAS_CONTEXT = 0, and a null
     * context matches rows of any context.
     */
    private List getCompositeAttributeIds(long memberId, int attributeId, String context, Long compositeId) throws WMMException {

        final String METHODNAME = "getCompositeAttributeIds";
        List results = new ArrayList();
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", "getCompositeAttributeIds");

        Connection conn = null;
        // Set only for the HAS_CONTEXT = 0 query, which has two placeholders, so the binding step
        // below must not bind a third one.
        boolean nullContext = false;
        String query = null;
        if (compositeId != null) {
            query = "SELECT WMMDBACMPV_ID FROM WMMDBACMPV WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND COMPOSITE_ID=? ";
        } else {
            if (context != null) {
                if (context.equals("com.ibm.websphere.wmm")) {
                    nullContext = true;
                    query = "SELECT WMMDBACMPV_ID FROM WMMDBACMPV WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND HAS_CONTEXT = 0 ";
                } else
                    query = "SELECT WMMDBACMPV_ID FROM WMMDBACMPV WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ? AND CONTEXT = ? ";
            } else
                query = "SELECT WMMDBACMPV_ID FROM WMMDBACMPV WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ?  ";

        }

        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            conn = baseDao.getConnection();
            ps = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY,
                                       ResultSet.CONCUR_READ_ONLY);
            ps.setLong(1, memberId);
            ps.setInt(2, attributeId);
            if (compositeId != null) {
                ps.setLong(3, compositeId.longValue());
            } else {
                // A third parameter is bound only for the CONTEXT = ? query. The bindings must
                // stay in step with the query chosen above, or the statement fails with too many
                // or too few parameters.
                if (!nullContext)
                    if (context != null)
                        ps.setString(3, context);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                long val = rs.getLong(1);
                results.add(new Long(val));
            }
            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", "getCompositeAttributeIds");
            }

            return results;
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         "getCompositeAttributeIds",
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         "getCompositeAttributeIds",
                                         ne);
        } finally {
            // The result set is closed before its statement. Close failures are swallowed so they
            // cannot replace the returned list or the exception already being thrown.
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
                if (ps != null) {
                    ps.close();
                    ps = null;
                }
            } catch (Exception e) {
            }

            // Kept in its own try so the connection is still handed back to baseDao when closing
            // the result set or statement fails.
            try {
                if (conn != null) {
                    baseDao.closeConnection(conn);
                    conn = null;
                }
            } catch (Exception e) {
            }
        }
    }

    protected String getDataTypeColumnName(short dataTypeId) {
        return AttributeTypeID.getColumnName(dataTypeId);
    }

    public static short getDataTypeId(String valueType)
    {
        return AttributeTypeID.getDataTypeID(valueType);
    }

    protected String getDataTypeTableName(short dataTypeId) {
        return AttributeTypeID.getTableName(dataTypeId);
    }

    /**
     * Only scope 0 (immediate) and scope 1 (nested) are accepted. Any other scope throws
     * InvalidArgumentException, but only after the member lookup, so an unknown member is reported
     * first.
     */
    public ExternalMemberIdentifierSet getDescendantIdentifiers(ExternalMemberIdentifier id, short scope, short returnIdType, short[] returnedMemberTypes)
                    throws WMMException {
        final String METHODNAME = "getDescendantIdentifiers()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        WMMDBMember member = null;
        try {
            // When both are present, the ext id is used for the lookup and the DN is ignored.
            if (id.getMemberExtId() == null)
                member = baseDao.findWMMDBMemberByTruncMemberDN(id.getMemberDN());
            else
                member = baseDao.findWMMDBMemberByMemberUniqueId(id.getMemberExtId());
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME,
                    e);
        } catch (SQLException e) {
            // A SQL failure during lookup is reported as member-not-found, not as a system error.
            // The message names the DN when one is set, otherwise the ext id.
            if (id.getMemberDN() != null) {
                Object[] param = new Object[1];
                param[0] = id.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            } else {
                Object[] param = new Object[1];
                param[0] = id.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            }
        }
        if (member == null) {
            if (id.getMemberDN() != null) {
                Object[] param = new Object[1];
                param[0] = id.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param);
            } else {
                Object[] param = new Object[1];
                param[0] = id.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param);
            }
        }

        // we reach here, the member is found in our repository hence should get the descendants
        ExternalMemberIdentifierSet returnSet = new HashExternalMemberIdentifierSet();
        // Descendants are written into returnSet by the DAO, so an empty set, not null, is
        // returned when there are none.
        if (scope == 0) {
            try {
                baseDao.getWMMDBImmediateDescendants(member.getWmmDBMemberId(),
                                                     returnSet,
                                                     returnIdType,
                                                     returnedMemberTypes);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                Object[] param = new Object[1];
                param[0] = member.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);

            }
        } else if (scope == 1) {
            try {
                baseDao.getWMMDBNestedDescendants(member.getWmmDBMemberId(),
                                                  returnSet,
                                                  returnIdType,
                                                  returnedMemberTypes);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                Object[] param = new Object[1];
                param[0] = member.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);

            }
        } else {
            // The trace exit is written here because the throw skips the exit trace at the end of
            // the method.
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
            throw new InvalidArgumentException("_ERR_INVALID_MODE_SPECIFIED",
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        return returnSet;
    }

    public String getExtId(String memberDN) throws WMMException {
        final String METHODNAME = "getExtId";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        String extId = null;
        try {

            // MemberNotFoundException is not one of the caught types, so it leaves this method
            // unchanged. A missing member never yields a null ext id.
            WMMDBMember aMember = baseDao.findWMMDBMemberByTruncMemberDN(memberDN);
            if(aMember==null) {
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                 METHODNAME,
                                 WMMMessageHelper.generateMsgParms(memberDN));
            }

            if (aMember != null)
                extId = aMember.getMemberUniqueId();
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne);
        } catch (SQLException se) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         se);
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        return extId;
    }

    /**
     * Returns the groups of a member, immediate or nested. When baseId is given, only groups that
     * isMemberUnderBase accepts for the hierarchy scope are kept.
     */
    public ExternalMemberIdentifierSet getGroupIdentifiersForMember(ExternalMemberIdentifier id, ExternalMemberIdentifier baseId, GroupScope scope, short returnIdType)
                    throws WMMException {
        final String METHODNAME = "getGroupIdentifiersForMember()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        String memberUUID = null;
        // The repository id always comes from the caller's identifier, even when the member is
        // resolved by DN.
        String memberRepository = id.getRepositoryId();
        // An ext id is passed to the group query as given and is not checked against the member
        // table. Only the DN path can raise member-not-found.
        if (id.getMemberExtId() != null)
            memberUUID = id.getMemberExtId();
        else {
            try {
                WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(id.getMemberDN());
                if (member == null) {
                    Object[] param = new Object[1];
                    param[0] = id.getMemberDN();
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                            "com.ibm.ws.wmm.db.DatabaseRepository",
                            METHODNAME,
                            param);
                }
                memberUUID = member.getMemberUniqueId();
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                Object[] param = new Object[1];
                param[0] = id.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            }
        }

        ExternalMemberIdentifierSet result = null;

        // A null scope, or a membership scope other than 1, gives immediate groups only.
        if (scope != null && scope.getGroupMembershipScope() == 1) {
            try {
                result = baseDao.findWMMDBNestedGroupsForMember(memberUUID, memberRepository, respositoryUUID);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            }
        } else {
            try {
                result = baseDao.findWMMDBImmediateGroupsForMember(memberUUID, memberRepository, respositoryUUID);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            }
        }

        // With no scope, hierarchy scope 0 is passed to isMemberUnderBase.
        short hierarchyScope = 0;
        if (scope != null) {
            hierarchyScope = scope.getMembershipHierarchyScope();
        }
        ExternalMemberIdentifierSet newResult = ExternalMemberIdentifierSet.Factory.getInstance();
        // resolve the base DN and keep only the groups under it
        if (baseId != null) {
            String baseDN = baseId.getMemberDN();
            // An empty DN counts as missing, so the base DN is then resolved from the base's ext
            // id.
            if (baseDN == null || baseDN.length() == 0)
                baseDN = getMemberDN(baseId.getMemberExtId());
            if (result == null || result.size() == 0) {
                // do nothing
            } else {
                ExternalMemberIdentifierIterator iter = result.iterator();
                while (iter.hasNext()) {
                    ExternalMemberIdentifier aMbrId = iter.next();
                    String aMbrDN = aMbrId.getMemberDN();
                    if (isMemberUnderBase(hierarchyScope, aMbrDN, baseDN))
                        newResult.add(aMbrId);
                }
            }
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
            return newResult;
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return result;

    }

    /**
     * A member that is found but is not of type "G" raises OperationNotSupportedException. Lookup
     * failures and unknown members are reported as in getDescendantIdentifiers. A null memberTypes
     * means all member types.
     */
    public ExternalMemberIdentifierSet getGroupMemberIdentifiers(ExternalMemberIdentifier groupId, GroupScope scope, short returnIdType, short[] memberTypes)
                    throws WMMException {
        final String METHODNAME = "getGroupMemberIdentifiers()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        // add/fix the member types
        if (memberTypes == null)
            memberTypes = MemberTypeHelper.getMemberTypes();

        WMMDBMember groupExt = null;
        try {
            if (groupId.getMemberExtId() == null)
                groupExt = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());
            else
                groupExt = baseDao.findWMMDBMemberByMemberUniqueId(groupId.getMemberExtId());
            // Thrown inside the try but not caught there, so the caller sees it directly. A null
            // groupExt skips this check and is handled after the try.
            if (groupExt != null && !("G".equals(groupExt.getMemberType()))) {
                // check to see if it is a group
                throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                "com.ibm.ws.wmm.db.DatabaseRepository",
                                                METHODNAME,
                                                WMMMessageHelper.generateMsgParms(METHODNAME,
                                                                                  MemberTypeHelper.getMemberTypeNameFromAbbrName(groupExt.getMemberType())));

            }
        } catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME,
                    e);
        } catch (SQLException e) {
            if (groupId.getMemberDN() != null) {
                Object[] param = new Object[1];
                param[0] = groupId.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            } else {
                Object[] param = new Object[1];
                param[0] = groupId.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param,
                        e);
            }
        }

        if (groupExt == null) {
            if (groupId.getMemberDN() != null) {
                Object[] param = new Object[1];
                param[0] = groupId.getMemberDN();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param);
            } else {
                Object[] param = new Object[1];
                param[0] = groupId.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        param);
            }
        }

        ExternalMemberIdentifierSet result = null;

        // Same scope rule as for group lookups: only membership scope 1 gives nested members, and
        // a null scope gives immediate members.
        if (scope != null && scope.getGroupMembershipScope() == 1) {
            try {
                result = baseDao.findWMMDBNestedMembersOfGroup(groupExt.getWmmDBMemberId(), memberTypes);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            }
        } else {
            try {
                result = baseDao.findWMMDBImmediateMembersOfGroup(groupExt.getWmmDBMemberId(), memberTypes);
            } catch (NamingException e) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            } catch (SQLException e) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME,
                        e);
            }
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return result;

    }

    public ExternalMemberIdentifierSet getGroupMemberIdentifiersAll(ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnIdType, short[] memberTypes)
                    throws WMMException {
        final String METHODNAME = "getGroupIdentifiersAll()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        // not implemented; always returns null
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return null;
    }

    public ExternalMemberIdentifierSet getGroupMemberIdentifiersAny(ExternalMemberIdentifierSet groupIds, GroupScope scope, short returnIdType, short[] memberTypes)
                    throws WMMException {
        final String METHODNAME = "getGroupIdentifiersAny()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        // not implemented; always returns null
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return null;
    }

    /**
     * Gathers the members of a group with the requested attributes. A null map means all member
     * types are asked for, with no attribute names.
     */
    public ExternalMemberSet getGroupMembers(ExternalMemberIdentifier groupId, GroupScope scope, MemberTypeAttributeMap memberTypeAndAttributes)
                    throws WMMException {
        final String METHODNAME = "getGroupMembers()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(groupId,
                                                                                                 scope,
                                                                                                 memberTypeAndAttributes));
        short[] returnMemberTypes = null;
        if (memberTypeAndAttributes != null)
            returnMemberTypes = memberTypeAndAttributes.getMemberTypes();
        else
            returnMemberTypes = MemberTypeHelper.getMemberTypes();

        // Entries stay null when no map is given, so getMembers is then called with null attribute
        // names.
        StringSet[] attributeList = new StringSet[returnMemberTypes.length];
        if (memberTypeAndAttributes != null)
        {
            for (int i = 0; i < returnMemberTypes.length; i++)
                attributeList[i] = memberTypeAndAttributes.getAttributeNames(returnMemberTypes[i]);
        }

        ExternalMemberSet members = ExternalMemberSet.Factory.getInstance();
        ExternalMemberIdentifierSet memberIdSet = getGroupMemberIdentifiers(groupId,
                                                                            scope,
                                                                            (short) 3,
                                                                            returnMemberTypes);
        // One getMembers call per member type. Each call gets the full identifier set plus that
        // single type, and a null result for a type is skipped.
        for (int i = 0; i < returnMemberTypes.length; i++) {
            short[] memberType = new short[1];
            memberType[0] = returnMemberTypes[i];
            // This context string is the value that getCompositeAttributeIds treats as "no
            // context" (HAS_CONTEXT = 0).
            ExternalMemberSet resultSet = getMembers(memberType[0], memberIdSet, attributeList[i], "com.ibm.websphere.wmm");
            if (resultSet != null)
                members.addAll(resultSet);

        }
        // If fewer members were resolved than identifiers found, each identifier without a DN is
        // added as a bare member that carries only its identifier. Identifiers that have a DN but
        // were not resolved are not added, so the result can still be smaller than the identifier
        // set.
        if (memberIdSet.size() > members.size()) {

            ExternalMember member = null;

            ExternalMemberIdentifierIterator iter = memberIdSet.iterator();
            ExternalMemberIdentifier memberId = null;
            while (iter.hasNext()) {
                memberId = iter.next();
                if (memberId.getMemberDN() == null) {
                    member = ExternalMember.Factory.getInstance();
                    member.setExternalMemberIdentifier(memberId);
                    members.add(member);
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(members));
        return members;
    }





  public ExternalMemberSet getGroupMembersAll(ExternalMemberIdentifierSet groupIds, GroupScope scope,
      MemberTypeAttributeMap memberTypeAndAttributes) throws WMMException {

    final String METHODNAME = "getGroupMembersAll()";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    return null;
  }



  public ExternalMemberSet getGroupMembersAny(ExternalMemberIdentifierSet groupIds, GroupScope scope,
      MemberTypeAttributeMap memberTypeAndAttributes) throws WMMException {

    final String METHODNAME = "getGroupMembersAny()";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    return null;
  }



  public ExternalMemberSet getGroupsForMember(ExternalMemberIdentifier id,
      ExternalMemberIdentifier baseId,
      GroupScope scope,
      StringSet attributeNames) throws WMMException {

    final String METHODNAME = "getGroupsForMember()";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }

    // Group identifiers are resolved first. Each group is then loaded with the requested
    // attributes in the WMM application context.
    ExternalMemberIdentifierSet members = getGroupIdentifiersForMember(id, baseId, scope, (short) 3);
    ExternalMemberSet fullMemberObject = getMembers((short) 1, members, attributeNames, "com.ibm.websphere.wmm");

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    return fullMemberObject;
  }



  public StringSet getMandatoryAttributes(short memberType) throws WMMException {
    return attributeManager.getMandatoryAttributes(memberType);
  }



  /**
   * Reads the member row by its external identifier, then builds the member from that row.
   */
  public ExternalMember getMember(ExternalMemberIdentifier memberExtId,
      StringSet attributeNames,
      String context) throws WMMException {
    final String METHODNAME = "ExternalMember getMember(ExternalMemberIdentifier memberExtId, StringSet attributeNames, String context)";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
          WMMMessageHelper.generateMsgParms(memberExtId, attributeNames, context));
    }
    WMMDBMember dbMember = getMemberTableData(memberExtId);
    ExternalMember member = getMember(dbMember, attributeNames, context);
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));
    }
    return member;
  }



  /**
   * Builds an ExternalMember from a member row. Requested attributes are grouped by data type so
   * each type is read with one query, plus composites in a separate query. Every checked DAO
   * failure is rethrown as WMMSystemException.
   */
  private ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context) throws WMMException {
    final String METHODNAME = "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
          WMMMessageHelper.generateMsgParms(dbMember, attributeNames, context));
    }
    ExternalMember member = null;
    try {
      StringBuffer stringQuery = null;
      StringBuffer integerQuery = null;
      StringBuffer doubleQuery = null;
      StringBuffer bigIntegerQuery = null;
      StringBuffer timestampQuery = null;
      List blobAttributeList = null;
      StringBuffer memberReferenceDNQuery = null;
      StringBuffer compositeQuery = null;
      boolean[] compositeTypes = null;
      boolean stringQueryInitialized = false;
      boolean compositeTypeInit = false;

      long memberInternalId = dbMember.getWmmDBMemberId();
      member = ExternalMember.Factory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(dbMember.getMemberType().trim()), ExternalMemberIdentifier.Factory.getInstance(dbMember.getMemberDN(), dbMember.getMemberUniqueId()));
      // The parent identifier is set on every path, including the early returns below.
      ExternalMemberIdentifier parentId = baseDao.getParentMember(memberInternalId);
      member.setParentExternalMemberIdentifier(parentId);
      // A null set, or a set holding only "repositorySpecificIdentifier", reads every attribute of
      // the member instead of building per-type queries.
      if ((attributeNames == null) || ((attributeNames.size() == 1) && (attributeNames.contains("repositorySpecificIdentifier")))) {

        retrieveAllAttributesForMember(dbMember, context, member);
        // This trace runs before "repositorySpecificIdentifier" is added, so the traced member
        // lacks it.
        if (WMMTrace.isLoggable(4L)) {
          WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
              WMMMessageHelper.generateMsgParms(member));
        }
        // When the identifier was requested, it is filled from the member DN. A null DN leaves it
        // out.
        if (attributeNames != null) {
          ExternalMemberIdentifier mbrID = member.getExternalMemberIdentifier();
          String mbrDN = mbrID.getMemberDN();
          if (mbrDN != null) {
            Attribute attr = Attribute.Factory.getInstance("repositorySpecificIdentifier", mbrDN);
            member.addAttribute(attr);
            return member;
          }
          return member;
        }
        return member;
      }
      // An empty set yields just the identity and parent, with no attribute query.
      if (attributeNames.isEmpty()) {
        if (WMMTrace.isLoggable(4L)) {
          WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
              WMMMessageHelper.generateMsgParms(member));
        }
        return member;
      }
      int numAttributes = attributeNames.size();

      List attributeIds = null;
      boolean nullContext = false;

      // the WMM application context selects the attributes stored without a context
      if ((context != null) && (context.equals("com.ibm.websphere.wmm"))) {
        nullContext = true;
      }

      // Only a sizing hint: 256 plus 8 per requested name. For example, 3 names start at 280
      // characters.
      stringQuery = new StringBuffer(256 + numAttributes * 8);


      // The WMM application context reads context-less values, a null context reads all contexts,
      // and any other context filters by that context.
      if (nullContext)
        stringQuery.append(this.baseDao.getWMMDBReadAllAttributesForMemberWithNoContextQuery((short) 0));
      else if (context == null)
        stringQuery.append(this.baseDao.getWMMDBReadAllAttributesForMemberQuery((short) 0));
      else {
        stringQuery.append(this.baseDao.getWMMDBReadAllAttributesForMemberByContextQuery((short) 0));
      }

      StringIterator iter = attributeNames.iterator();
      while (iter.hasNext()) {

        String attrName = iter.next();

        // Association attributes and names unknown to the cache are skipped silently rather than
        // rejected.
        if (isAssociationAttribute(attrName)) {
          continue;
        }

        WMMDBAttributeCacheEntry dbAttr = this.attributeManager.get(attrName);
        if (dbAttr == null) {
          continue;
        }

        // A component of a composite cannot be requested on its own. One such name fails the whole
        // call.
        if (dbAttr.getParentCompositeAttribute() != null) {
          throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", WMMMessageHelper.generateMsgParms(attrName));
        }

        // Composite ids are comma-joined into one list. compositeTypes, sized to
        // AttributeTypeID.types, is filled by appendCompositeAttribute and passed along with the
        // list.
        if (dbAttr.isComposite()) {
          if (!compositeTypeInit) {
            compositeTypes = new boolean[AttributeTypeID.types.length];
            for (int i = 0; i < AttributeTypeID.types.length; i++) {
              compositeTypes[i] = false;
            }
            compositeTypeInit = true;
            compositeQuery = new StringBuffer(256);
            compositeQuery.append(dbAttr.getAttributeId());
          } else {
            compositeQuery.append(", ");
            compositeQuery.append(dbAttr.getAttributeId());
          }
          appendCompositeAttribute(dbAttr, compositeQuery, compositeTypes);
        } else {
          short typeId = dbAttr.getDataTypeId();

          // Type ids 5 and 7 are read through the blob path. Any id not listed here adds nothing
          // to any query.
          switch (typeId) {
          case 0:
            // Every string id is followed by a separator. The last one is removed before the list
            // is closed.
            stringQuery.append(dbAttr.getAttributeId());
            stringQuery.append(this.baseDao.getQuerySet().COMMA);
            stringQueryInitialized = true;
            break;

          case 1:
            integerQuery = buildGetMemberQuery(nullContext, typeId, dbAttr.getAttributeId(), numAttributes, context, integerQuery);
            break;

          case 2:
            bigIntegerQuery = buildGetMemberQuery(nullContext, typeId, dbAttr.getAttributeId(), numAttributes, context, bigIntegerQuery);
            break;

          case 3:
            doubleQuery = buildGetMemberQuery(nullContext, typeId, dbAttr.getAttributeId(), numAttributes, context, doubleQuery);
            break;

          case 4:
            timestampQuery = buildGetMemberQuery(nullContext, typeId, dbAttr.getAttributeId(), numAttributes, context, timestampQuery);
            break;

          case 6:
            // The first reference attribute opens the query. Later ones are prefixed with a
            // separator, so no trailing one needs removing.
            if (memberReferenceDNQuery == null) {
              memberReferenceDNQuery = new StringBuffer(256 + numAttributes * 8);

              if (nullContext)
                memberReferenceDNQuery.append(this.baseDao.getWMMDBReadMemberReferenceDNAttributeValueWithNoContextQuery());
              else if (context != null)
                memberReferenceDNQuery.append(this.baseDao.getWMMDBReadMemberReferenceDNAttributeValueByContextQuery());
              else {
                memberReferenceDNQuery.append(this.baseDao.getWMMDBReadMemberReferenceDNAttributeValueQuery());
              }

              memberReferenceDNQuery.append(dbAttr.getAttributeId());
            } else {
              memberReferenceDNQuery.append(this.baseDao.getQuerySet().COMMA);
              memberReferenceDNQuery.append(dbAttr.getAttributeId());
            }
            break;

          case 5:
          case 7:
            if (blobAttributeList == null) {
              blobAttributeList = new ArrayList();
            }
            // Blob ids are only collected here and are read together in a single DAO call after
            // the typed queries.
            blobAttributeList.add(new Integer(dbAttr.getAttributeId()));
          }
        }

      }

      // Each typed query is run only if at least one attribute of that type was requested. Every
      // read adds its values to the same member.
      if (stringQueryInitialized) {
        // Drops the separator left after the last string id, then closes the id list.
        stringQuery.deleteCharAt(stringQuery.length() - 1);
        stringQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, stringQuery, (short) 0, attributeIds, context, nullContext, member);
      }
      if (integerQuery != null) {
        // Unlike the string query, nothing is trimmed here before closing.
        integerQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, integerQuery, (short) 1, attributeIds, context, nullContext, member);
      }
      if (doubleQuery != null) {
        doubleQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, doubleQuery, (short) 3, attributeIds, context, nullContext, member);
      }
      if (timestampQuery != null) {
        timestampQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, timestampQuery, (short) 4, attributeIds, context, nullContext, member);
      }
      if (bigIntegerQuery != null) {
        bigIntegerQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, bigIntegerQuery, (short) 2, attributeIds, context, nullContext, member);
      }
      if (blobAttributeList != null) {
        // The user-defined class map is handed to the DAO with the blob ids.
        this.baseDao.getBlobAttributesForMember(memberInternalId, blobAttributeList, nullContext, context, member, this.attributeManager.getUserDefinedClassMap());
      }

      if (memberReferenceDNQuery != null) {
        memberReferenceDNQuery.append(this.baseDao.getQuerySet().RIGHT_BRACKET);

        readAttributes(memberInternalId, memberReferenceDNQuery, (short) 6, attributeIds, context, nullContext, member);
      }

      // Composite values are looked up by unique id. The id is quoted for the SQL text, and the
      // capacity covers the id plus the two quotes and slack. For example, "abc" becomes 'abc' if
      // formatValueForDB leaves it unchanged.
      if (compositeTypeInit == true) {
        StringBuffer uid = new StringBuffer(dbMember.getMemberUniqueId().length() + 4);
        uid.append(this.baseDao.getQuerySet().SINGLE_QUOTE);
        uid.append(Util.formatValueForDB(dbMember.getMemberUniqueId()));
        uid.append(this.baseDao.getQuerySet().SINGLE_QUOTE);
        HashMap mbrCompResults = this.baseDao.getWMMDBMembersWithCompositeAttributes(1, member.getMemberType(), "", uid.toString(), compositeQuery.toString(), compositeTypes, false, context);

        // The result is keyed by member identifier. A missing entry leaves the member without
        // composite attributes.
        if (mbrCompResults != null) {
          ExternalMember compMbr = (ExternalMember) mbrCompResults.get(member.getExternalMemberIdentifier());
          if (compMbr != null)
            member.addAttributes(compMbr.getAttributes());
        }
      }
      // Adds the DN as "repositorySpecificIdentifier" when it was requested alongside other names.
      if ((attributeNames != null) && (attributeNames.contains("repositorySpecificIdentifier"))) {
        ExternalMemberIdentifier mbrID = member.getExternalMemberIdentifier();
        String mbrDN = mbrID.getMemberDN();
        if (mbrDN != null) {
          Attribute attr = Attribute.Factory.getInstance("repositorySpecificIdentifier", mbrDN);
          member.addAttribute(attr);
        }
      }
    } catch (SQLException sqle) {
      throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", sqle);
    } catch (NamingException ne) {
      throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", ne);
    } catch (StreamCorruptedException sce) {
      throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", sce);
    } catch (IOException ioe) {
      throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", ioe);
    } catch (ClassNotFoundException cnfe) {
      throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember getMember(WMMDBMember dbMember, StringSet attributeNames, String context)", cnfe);
    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));
    }
    return member;
  }


  /**
   * Maps a member unique id to its DN. An unknown id raises MemberNotFoundException instead of
   * returning null.
   */
  public String getMemberDN(String extId) throws WMMException {
    final String METHODNAME = "getMemberDN";
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }
    String memberDN = null;
    try {
      WMMDBMember aMember = this.baseDao.findWMMDBMemberByMemberUniqueId(extId);

      if (aMember == null) {

        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", "getMemberDN", WMMMessageHelper.generateMsgParms(extId));
      }
      memberDN = aMember.getMemberDN();
    } catch (NamingException ne) {
      // Only the message key is passed on here. The caught exception is not attached.
      throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "getMemberDN");
    } catch (SQLException se) {
      throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "getMemberDN");
    }
    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", "getMemberDN");
    }
    return memberDN;
  }

  public StringSet getMemberReferenceAttributes() throws WMMException {
    return this.attributeManager.getMemberRefAttributes();
  }

    
    /**
     * The <code>initialize</code> method reads the repository configuration,
     * sets up the data access object with its data source and obtains the
     * attribute cache.
     * 
     * @param repositoryConfiguration
     *            the database adapter configuration data
     * @return boolean true if initialization was successful
     * @exception WMMSystemException
     *                unexpected system exception
     * @exception InitializationException
     *                initialization failed.
     */
    public boolean initialize(ProfileRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException
    {
        final String METHODNAME = "initialize";
        
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(), METHODNAME);
        }

        /*
         * Extract configuration settings from the ProfileRepository object.
         */

        Map envProperties = repositoryConfiguration.getProperties();
        respositoryUUID = repositoryConfiguration.getRepositoryUUID();
        String ds = (String) envProperties.get("dataSourceName");
        String dbType = (String) envProperties.get("databaseType");
        String dbUserId = (String) envProperties.get("userId");
        String dbUserPassword = (String) envProperties.get("userPassword");
        String className = (String) envProperties.get("dataAccessManagerClassName");
        
        // The value must be an Integer, because it is cast and unboxed. When it is absent, the
        // limit stays at 200 members per query.
        Integer mbrRetrLimit = (Integer) envProperties.get("memberRetrievalLimit");
        if(mbrRetrLimit != null)
            dbMbrRetrievalLimit = mbrRetrLimit;
        
        List nodeMap = repositoryConfiguration.getNodeMap();
        // Any nodeMap entry with an invalid DN makes initialize fail with InitializationException.
        defaultBaseDNs = getDefaultNodeValue(nodeMap, true);
        
        String encryption_key = "1234567890abcdef";  // default encryption_key       
        
        if(envProperties.get("dbEncryptionKey") != null) {
              
        	encryption_key = (String) envProperties.get("dbEncryptionKey");
        }
            
        
        try
               { 	
        		// DB_ENCRYPTION_KEY is static, so every instance shares it, and the most recent
        		// initialize call sets it. The configured value, or the built-in default, goes
        		// through PasswordEncryptionUtil.decrypt first. Only a NullPointerException from
        		// that call makes the code fall back to the raw value.
        		DB_ENCRYPTION_KEY = PasswordEncryptionUtil.decrypt(encryption_key.trim(), null).trim(); 
        		
               }
        catch (NullPointerException keyException) {
        		/*
        		 * A key that cannot be decrypted is used as given; it must
        		 * then be 16 characters long.
        		 */
        		DB_ENCRYPTION_KEY = encryption_key;
        		
        		// The raw key is only used if it is exactly 16 characters long. Any other length
        		// stops initialization with InvalidInitPropertyException naming dbEncryptionKey.
        		if((DB_ENCRYPTION_KEY.length() != 16)) {
        			if (WMMTrace.isLoggable(2048L)){
        			    WMMTrace.trace(4L,
        			            DatabaseRepository.class.getName(), 
        			            METHODNAME, 
        			            "The length of encryption key needs to be 16 characters");
        			}       		
        			 throw new InvalidInitPropertyException("_ERR_INVALID_INIT_PROPERTY", 
                             DatabaseRepository.class.getName(), 
                             METHODNAME,
                             WMMMessageHelper.generateMsgParms("dbEncryptionKey"));
        		}
        }       
        
        // salt_length must also be an Integer. It is passed to PasswordEncryptionUtil, not kept in
        // this instance.
        if(envProperties.get("salt_length") != null) {
        			int salt_length = (Integer)envProperties.get("salt_length");
					PasswordEncryptionUtil.setSaltLength(salt_length);
        	 }          
        
        boolean nonWMMEJB = false;
  
        try {
           
            /*
             * Pass the data source name and database type to the local
             * JDBCHelper EJB, falling back to the remote one. If neither is
             * available, a non-WMM data source is in use.
             */
            try {
                // The data source name and database type are handed first to the local JDBCHelper.
                // If that throws, they go to the remote one. If both fail, no error is raised and
                // initialization goes on.
                JDBCHelperLocal jdbcHelper = WMMEJBHelper.getJDBCHelperLocal();
                jdbcHelper.setDataSourceName(ds);
                jdbcHelper.setDBType(dbType);
            }catch (Exception localEx) {
                try {
                    JDBCHelper jdbcHelper = WMMEJBHelper.getJDBCHelper();
                    jdbcHelper.setDataSourceName(ds);
                    jdbcHelper.setDBType(dbType);
                } catch (Exception fallbackEx) {
                    nonWMMEJB = true;
                }
                
            }

            /*
             * Instantiate an instance of the access plugin class.
             */

            baseDao =  (WMMDataAccessObject)
                Class.forName(className).newInstance();
    
            /*
             * Get DataSource
             */

            if (dataSource == null) {
                // The data source is looked up only when none is set yet. Calling initialize again
                // keeps the first data source, even if dataSourceName has changed.
                dataSource = WMMEJBHelper.getDataSource(ds);
            }
            baseDao.setDataSource(dataSource);
          
            
         } catch (NamingException ne) {
           throw new WMMSystemException(
                    "_ERR_NAMING_EXCEPTION", 
                    DatabaseRepository.class.getName(), 
                    METHODNAME,
                    ne);
        } catch (Exception e) {
            throw new InitializationException(
                    "_ERR_INITIALIZATION_EXCEPTION", 
                    DatabaseRepository.class.getName(), 
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms(e.toString()),
                    e);            
        }
        
        // The attribute cache is obtained only after baseDao has its data source. The cache is
        // created with this DAO.
        attributeManager = DBAttributeCache.singleton(baseDao);
        
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          DatabaseRepository.class.getName(), METHODNAME);
        }

        return true;
    }

    /**
     * The <code>getPersonByAccountName</code> method is not supported by this
     * repository and always returns <code>null</code>.
     * 
     * @param accountName
     *            The account name of the requested person member.
     * @param realmName
     *            The realm name of the requested person member.
     * @param attributeNames
     *            The names of attributes to be retrieved.
     * @return always <code>null</code>
     * @exception WMMException
     *                never thrown by this implementation
     */
    public ExternalMember getPersonByAccountName(String accountName,
                                                 String realmName,
                                                 StringSet attributeNames)
            throws WMMException
    {
        final String METHODNAME = "getPersonByAccountName()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(), METHODNAME);
        }

        // This method never looks anything up and always returns null.
        ExternalMember oMember = null;

        
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          DatabaseRepository.class.getName(), METHODNAME);
        }
        
        return oMember;
    }

    /**
     * The <code>getMembers</code> method obtains member data for a specified
     * set of members.
     * 
     * @param memberType
     *            The member type of the requested members.
     * @param ids
     *            An <code>ExternalMemberIdentifierSet</code> containing the
     *            identifiers for which data values are sought.
     * @param attributeNames
     *            The names of attributes to be retrieved; all supported
     *            attributes of the member type if <code>null</code>.
     * @param context
     *            The context in which the request is executed.
     * @return the requested member data, with the requested attributes
     * @exception WMMException
     *                an attribute is not defined or invalid, a member key is
     *                missing, or the database access failed
     */
    public ExternalMemberSet getMembers(short memberType, 
                                        ExternalMemberIdentifierSet ids,
                                        StringSet attributeNames,
                                        String context) throws WMMException
    {
        final String METHODNAME = "getMembers( ...context)";

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(),
                           METHODNAME);
        }
        /*
         * Flag to indicate whether the repositorySpecificIdentifier attribute
         * needs to be generated and added to the attribute list of the
         * ExternalMember object. This attribute holds the member's DN.
         */
        boolean bNeedsNativeID = false;
        
        if ((attributeNames)!=null && attributeNames.contains("repositorySpecificIdentifier"))
        {
            /*
             * Remove the repositorySpecificIdentifier from the attributes
             * being retrieved; it is added to the results below.
             */
            attributeNames.remove("repositorySpecificIdentifier");
            bNeedsNativeID = true;
        }

        ExternalMemberSet result = null;
        StringBuffer stringQuery = null;
        StringBuffer integerQuery = null;
        StringBuffer doubleQuery = null;
        StringBuffer bigintQuery = null;
        StringBuffer timestampQuery = null;
        StringBuffer memberReferenceQuery = null;
        StringBuffer clobQuery = null;
        StringBuffer compositeQuery = null;
        // This flag is never changed in this method. Every DAO call below is made with true.
        boolean memberReferenceTypeIsDN = true;
        boolean compositeTypeInit = false;

        boolean[] compositeTypes = new boolean[AttributeTypeID.types.length];
        
        // When ids is null or empty, an empty set is returned without touching the database.
        // Attribute names are not checked in that case. repositorySpecificIdentifier has already
        // been removed from the caller's set above.
        if ((ids != null) && (ids.size() > 0))
        {
            result = ExternalMemberSet.Factory.getInstance(ids.size());

            stringQuery = new StringBuffer(256);
            integerQuery = new StringBuffer(256);
            doubleQuery = new StringBuffer(256);
            bigintQuery = new StringBuffer(256);
            timestampQuery = new StringBuffer(256);
            memberReferenceQuery = new StringBuffer(256);
            clobQuery = new StringBuffer(256);
            compositeQuery = new StringBuffer(256);

            /*
             * If attributes were not specified, obtain the list of all supported
             * attributes for the specified member type.
             */

            if (attributeNames == null)
            {
                attributeNames = attributeManager.getSupportedAttributes(memberType);
            }
             
            if (attributeNames != null)
            {
                StringIterator strIter = attributeNames.iterator();                            
                String attrName = null;
                
                while  (strIter.hasNext())
                {
                
                    attrName = strIter.next();
                    /*
                     * Skip the association attributes (e.g. parentMember);
                     * they are not queried here.
                     */
                    if (isAssociationAttribute(attrName))
                    {
                        continue;
                    }
                    
                    WMMDBAttributeCacheEntry dbAttr = attributeManager.get(attrName);
                    
                    // An unknown attribute fails the whole request before any database access. It
                    // does not just get left out.
                    if (dbAttr == null)
                    {
                        throw new AttributeNotDefinedException(
                                "_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", 
                                DatabaseRepository.class.getName(), 
                                METHODNAME,
                                WMMMessageHelper.generateMsgParms(
                                        attrName,
                                        MemberTypeHelper.getMemberTypeName(memberType)));
                    }
                    
                    /*
                     * If attribute is component attribute of a composite, reject request
                     * and have client specify it's parent.
                     */
                    if (dbAttr.getParentCompositeAttribute() != null)
                    {
                        throw new SchemaViolationException(
                                "_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", 
                                DatabaseRepository.class.getName(), 
                                METHODNAME,
                                WMMMessageHelper.generateMsgParms(attrName));
                    }
                    
                    /*
                     * If it's a CompositeAttribute, we call a separate query method to obtain
                     * component attributes.
                     */
                    if (dbAttr.isComposite())
                    {
                        // compositeTypes is cleared only once, before the first composite
                        // attribute. The markers from all composite attributes in the request add
                        // up.
                        if (!compositeTypeInit)
                        {
                            for (int i=0; i<AttributeTypeID.types.length; i++)
                                compositeTypes[i] = false;
                            
                            compositeTypeInit = true;
                        }
                        
                        compositeQuery.append(", ");
                        compositeQuery.append(dbAttr.getAttributeId());
                        // appendCompositeAttribute adds the component columns and marks the data
                        // types they use in compositeTypes. The composite query is later run with
                        // these markers.
                        appendCompositeAttribute(dbAttr, compositeQuery, compositeTypes);
                    }
                    /*
                     * else it's plain old "scalar" attribute
                     */
                    else
                    {
                        short typeId = dbAttr.getDataTypeId();
                        // The type id decides which query carries the column. Ids 5 and 7 both go
                        // to the object (CLOB) query. Any id not listed here is skipped without an
                        // error, so that attribute is never returned.
                        switch (typeId)
                        {
                            case 0: // string
                                stringQuery.append(", ");
                                stringQuery.append(dbAttr.getAttributeId());
                                break;
                            case 1: // integer
                                integerQuery.append(", ");
                                integerQuery.append(dbAttr.getAttributeId());
                                break;
                            case 2: // bigint
                                bigintQuery.append(", ");
                                bigintQuery.append(dbAttr.getAttributeId());
                                break;                              
                            case 3: // double
                                doubleQuery.append(", ");
                                doubleQuery.append(dbAttr.getAttributeId());
                                break;
                            case 4: // timestamp
                                timestampQuery.append(", ");
                                timestampQuery.append(dbAttr.getAttributeId());
                                break;
                            case 6: // member reference
                                memberReferenceQuery.append(", ");
                                memberReferenceQuery.append(dbAttr.getAttributeId());
                                break;
                            case 5: // object
                                clobQuery.append(", ");
                                clobQuery.append(dbAttr.getAttributeId());
                                break;
                            case 7: // object
                                clobQuery.append(", ");
                                clobQuery.append(dbAttr.getAttributeId());
                                break;
                            default:                                    
                            
                        }
                    }
                }
            }
            
            /*
             * Now we remove leading ",'s
             */

            if (stringQuery.length()>0)
                stringQuery.delete(0,", ".length());
            if (integerQuery.length()>0)    
                integerQuery.delete(0,", ".length());
            if (doubleQuery.length()>0)
                doubleQuery.delete(0, ", ".length());
            if (bigintQuery.length()>0) 
                bigintQuery.delete(0, ", ".length());
            if (timestampQuery.length()>0)
                timestampQuery.delete(0, ", ".length());
            if (memberReferenceQuery.length()>0)
                memberReferenceQuery.delete(0, ", ".length());
            if (clobQuery.length()>0)
                clobQuery.delete(0, ", ".length());
            if (compositeQuery.length()>0)
                compositeQuery.delete(0, ", ".length());
            
            /*
             * Build the quoted lists of unique identifiers and DNs, in
             * batches of at most dbMbrRetrievalLimit members.
             */

            StringBuffer sqlDN;
            StringBuffer sqlUid;

            ExternalMemberIdentifier oMember = null;
                        
            int limitCounter = 0;
            ExternalMemberIdentifierIterator itr = ids.iterator();
            List sqlDNList = new ArrayList();
            List sqlUidList = new ArrayList();
            sqlDN = new StringBuffer(256);
            sqlUid = new StringBuffer(256);
                        
            while (itr.hasNext())
            {
                // Ids are split into batches of at most dbMbrRetrievalLimit, one query per batch.
                // When a batch is full, this iteration only closes it and does not consume an id;
                // the pending id starts the next batch. With a limit of 200 and 450 ids, the
                // batches hold 200, 200 and 50 ids. With exactly 400 ids there are two batches,
                // because the loop ends before a third one is opened.
                if(limitCounter < dbMbrRetrievalLimit)
                {
                    oMember = itr.next();
                    
                    /*
                     * If unique identifier was passed in, then use
                     * unique identifier
                     * otherwise, use dn
                     */
                        
                    if (oMember.getMemberExtId() != null)
                    {
                        // Every entry is written as ", 'value'". The value is escaped by
                        // Util.formatValueForDB, so the list can go straight into an SQL IN clause
                        // once the first ", " is removed.
                        sqlUid.append(", ");
                        sqlUid.append("'");
                        // A member with an external id is looked up by that id only, and its DN is
                        // ignored. A member with neither an id nor a DN fails the whole request
                        // with MissingMandatoryAttributeException, and no batch is queried.
                        sqlUid.append(Util.formatValueForDB(oMember.getMemberExtId()));
                        sqlUid.append("'");
                    }
                    else
                    {
                        if (oMember.getMemberDN() != null)
                        {   
                            sqlDN.append(", ");
                            sqlDN.append("'");
                            // DNs are compared in their truncated form, as produced by
                            // Util.getTruncatedDN. getMemberTableData uses the same form.
                            sqlDN.append(Util.formatValueForDB(
                                            Util.getTruncatedDN(oMember.getMemberDN())));
                            sqlDN.append("'");
                        }
                        else
                            throw new MissingMandatoryAttributeException(
                                "_ERR_MISSING_MEMBER_KEY_VALUES",
                                DatabaseRepository.class.getName(),
                                METHODNAME);
                    }
                    limitCounter++;
                }
                else
                {
                    sqlDNList.add(sqlDN);
                    sqlUidList.add(sqlUid);
                    sqlDN = new StringBuffer(256);
                    sqlUid = new StringBuffer(256);
                    limitCounter = 0;
                }
                
            }
            
            // The last batch is closed here and is always added, even when it is empty. A batch
            // where every id used a DN still yields an empty uid list, and the reverse also holds.
            // sqlDNList and sqlUidList therefore always have the same size and are read by the
            // same index.
            sqlDNList.add(sqlDN);
            sqlUidList.add(sqlUid);
            
            /*
             * Query the members batch by batch.
             */
            for(int i=0; i<sqlDNList.size(); i++)
            {
                StringBuffer dnSQL = (StringBuffer)sqlDNList.get(i);
                StringBuffer uidSQL = (StringBuffer)sqlUidList.get(i);
                
                if (dnSQL.length()>0)
                    dnSQL.delete(0, ", ".length());
                
                if (uidSQL.length()>0)
                    uidSQL.delete(0, ", ".length());
              
              try
                {
                // ids.size() is the size of the whole request, not of this batch. The DN and uid
                // lists passed here are already stripped of their leading separator.
                HashMap mbrResults = baseDao.getWMMDBMembers(ids.size(),
                                                             memberType,
                                                             dnSQL.toString(),
                                                             uidSQL.toString(),
                                                             stringQuery.toString(),
                                                             integerQuery.toString(),
                                                             doubleQuery.toString(),
                                                             bigintQuery.toString(),
                                                             timestampQuery.toString(),
                                                             memberReferenceQuery.toString(),
                                                             memberReferenceTypeIsDN,
                                                             context);

                HashMap mbrCompResults = null;
                // The composite and object queries only run when at least one attribute of that
                // kind was requested. Otherwise their result maps stay null and the merge below
                // skips them.
                if (compositeQuery.length() > 0)
                {
                    mbrCompResults = baseDao.getWMMDBMembersWithCompositeAttributes(
                            ids.size(),
                            memberType,
                            dnSQL.toString(),
                            uidSQL.toString(),
                            compositeQuery.toString(),
                            compositeTypes,
                            memberReferenceTypeIsDN,
                            context); 
                }

                HashMap mbrClobResults = null;
                if (clobQuery.length() > 0)
                {
                    try
                    {
                        mbrClobResults = baseDao.getWMMDBMembersWithObjectAttributes(
                                ids.size(),
                                memberType,
                                dnSQL.toString(),					
                                uidSQL.toString(),
                                clobQuery.toString(),
                                context);
                    }
                    catch(IOException ioe)
                    {
                        throw new WMMSystemException(
                                "_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", 
                                DatabaseRepository.class.getName(), 
                                METHODNAME, ioe);
                    }
                    catch (ClassNotFoundException cnfe)
                    {
                        throw new WMMSystemException(
                                "_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", 
                                DatabaseRepository.class.getName(), 
                                METHODNAME, cnfe);
                    }
                }

                ExternalMemberIdentifier memberId = null;
                ExternalMember member = null;
                ExternalMember compMember = null;
                ExternalMember clobMember = null;
                // Only the members returned by the base query reach the result. Composite and
                // object rows are merged in by the same identifier key. A member that appears only
                // in mbrCompResults or mbrClobResults is dropped.
                Iterator iter = mbrResults.keySet().iterator();
                
                while (iter.hasNext())
                {
                    memberId = (ExternalMemberIdentifier) iter.next();
                    member = (ExternalMember) mbrResults.get(memberId);
                    if (mbrCompResults != null)
                    {
                        compMember = (ExternalMember) mbrCompResults.get(memberId);
                        if (compMember != null)
                        {
                            member.addAttributes(compMember.getAttributes());
                        }
                    }
                    
                    if (mbrClobResults != null)
                    {
                        clobMember = (ExternalMember) mbrClobResults.get(memberId);
                        if (clobMember != null)
                        {
                            member.addAttributes(clobMember.getAttributes());
                        }
                    }
                    
                    /* Tag the result with this repository's id. */
                    member.getExternalMemberIdentifier().setRepositoryId(respositoryUUID);
    
                    /*
                     * Add the member's DN as the repositorySpecificIdentifier
                     * attribute.
                     */
                    if (bNeedsNativeID)
                    {
                        // The DN is taken from the identifier key returned by the DAO. A member
                        // without a DN there gets no repositorySpecificIdentifier attribute.
                        String mbrDN = memberId.getMemberDN();
                        if (mbrDN != null)
                        {
                            Attribute attr =  Attribute
                                    .Factory
                                    .getInstance(
                                            "repositorySpecificIdentifier",
                                            mbrDN);
                          
                            member.addAttribute(attr);
                        }
                    }
                    
    
                    result.add(member); 
                }//while
                }
                catch(SQLException sqle)
                {
                    throw new WMMSystemException(
                        "_ERR_SQL_EXCEPTION",
                        DatabaseRepository.class.getName(),
                        METHODNAME,
                        sqle);
                }
                catch(NamingException ne)
                {
                    throw new WMMSystemException(
                            "_ERR_NAMING_EXCEPTION",
                            DatabaseRepository.class.getName(),
                            METHODNAME,
                            ne);
                }
            } // for loop for getting WMMDBMembers ends here
            if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.exit(4L, 
                              DatabaseRepository.class.getName(),
                              METHODNAME);
            }
            return result;
       
        }
        else
        {
            result = ExternalMemberSet.Factory.getInstance();

            /*
             * No identifiers given: trace it and return an empty set.
             */
            if (WMMTrace.isLoggable(8L))
            {
                WMMTrace.trace(8L, 
                               DatabaseRepository.class.getName(),
                               METHODNAME, 
                               "No members specified.");
            }
            return result;
        }              
    }
   
    /**
     * This method retrieves the Member table data of a member from the
     * database repository.
     * 
     * @param memberExtId
     *            The member extId object which can be either a unique id or a DN
     *            of a member
     * @return WMMDBMember object
     * 
     * @exception WMMSystemException
     *                the exception is thrown when any other underlying errors
     *                occurred
     * @exception MemberNotFoundException
     *                The identifier does not identify a valid member in
     *                repositories
     */
    private WMMDBMember getMemberTableData(ExternalMemberIdentifier memberExtId)
            throws WMMSystemException, MemberNotFoundException
    {
        final String METHODNAME = "getMemberTableData";

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                    DatabaseRepository.class.getName(),
                    METHODNAME);
        }

        WMMDBMember dbMember;
        
        try
        {
            // Identifier type 0 means a DN lookup on its truncated form. Every other type is
            // looked up by the unique id.
            if (memberExtId.getIdentifierType() == 0) // DN identifier
            {
                dbMember = baseDao.findWMMDBMemberByTruncMemberDN(Util.getTruncatedDN(memberExtId.getMemberDN()));
            }
            else
            {
                dbMember = baseDao.findWMMDBMemberByMemberUniqueId(memberExtId.getMemberExtId());
            }
     
            // A missing row becomes MemberNotFoundException. Only SQL and naming failures are
            // wrapped in WMMSystemException.
            if (dbMember == null)
            {
                throw new MemberNotFoundException(
                        "_ERR_MEMBER_NOT_FOUND", 
                        DatabaseRepository.class.getName(),
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(memberExtId));
            }    
            
            if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.exit(4L, 
                              DatabaseRepository.class.getName(),
                              METHODNAME);
            }
            return dbMember;
        }
        catch (SQLException sqle)
        {
            throw new WMMSystemException(
                    "_ERR_SQL_EXCEPTION",
                    DatabaseRepository.class.getName(),
                    METHODNAME,
                    sqle);
        }
        catch(NamingException ne)
        {
            throw new WMMSystemException(
                    "_ERR_NAMING_EXCEPTION",
                    DatabaseRepository.class.getName(),
                    METHODNAME,
                    ne);
        }
    }//getMemberTableData

    /**
     * The <code>getPersonByAccountName</code> method is not supported by this
     * repository and always returns <code>null</code>.
     * 
     * @param accountName
     *            The account name of the requested person member.
     * @param realmName
     *            The realm name of the requested person member.
     * @param attributeNames
     *            The names of attributes to be retrieved.
     * @param context
     *            The context in which request is to be executed.
     * @return always <code>null</code>
     * @exception WMMException
     *                never thrown by this implementation
     */
    public ExternalMember getPersonByAccountName(String accountName,
                                                 String realmName,
                                                 StringSet attributeNames,
                                                 String context)
            throws WMMException
    {
        final String METHODNAME = "getPersonByAccountName()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(), METHODNAME);
        }
        // Like the three-argument form, this always returns null and ignores context.
        ExternalMember oMember = null;
  
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          DatabaseRepository.class.getName(), METHODNAME);
        }
        
        return oMember;
    }

    /**
     * The <code>getSupportedAttributes</code> method obtains the names of all
     * attributes that the repository supports for the given member type.
     * 
     * @param memberTypeId
     *            The id of the member type.
     * @return a set of supported attributes.
     * @exception WMMException
     *                the attributes could not be obtained
     */
    public StringSet getSupportedAttributes(short memberTypeId)
            throws WMMException
    {
        // This depends on initialize having set attributeManager. Called earlier, it would
        // dereference null.
        return attributeManager.getSupportedAttributes(memberTypeId);
    }

    
    /**
     * The <code>getDefaultNodeValue</code> method obtains the formatted nodes
     * from a list of Nodemaps as specified in the ProfileRepository object
     * 
     * @param pluginNodeMaps
     *            A list of Nodemap objects from which the nodes are extracted.
     * @param isPluginNode
     *            true to take the plugin node of each Nodemap, false to take
     *            its node.
     * @return the nodes, one per Nodemap
     * @exception InitializationException
     *                the list is missing or holds an invalid DN
     */
    private String[] getDefaultNodeValue(List pluginNodeMaps, boolean isPluginNode) throws InitializationException
    {
        final String METHODNAME = "getDefaultNodeValue()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           DatabaseRepository.class.getName(),
                           METHODNAME);
        }
        
        // A missing node map is a configuration error. An empty list gives an empty array.
        if (pluginNodeMaps == null)
        {
            throw new InitializationException(
                    "_ERR_INVALID_INIT_PROPERTY", 
                    DatabaseRepository.class.getName(), 
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms("nodeMap"));
        }
      
        int nodeNumber = pluginNodeMaps.size();
        String[] nodes = new String[nodeNumber];
        String node = null;
        try
        {
            for(int i=0; i<nodeNumber; i++)
            {
                NodeMap nodeMap = (NodeMap)pluginNodeMaps.get(i);
                
                if(isPluginNode)                
                    node = nodeMap.getPluginNode();
                else
                    node = nodeMap.getNode();
                // A Nodemap without a node keeps null in its slot, so the array always has one
                // entry per Nodemap, in list order.
                if (node != null)
                {
                    // Nodes are normalized with MemberDNHelper.formatDN. A malformed DN turns into
                    // InitializationException for nodeMap.
                    node = MemberDNHelper.formatDN(node);
                }
                nodes[i] = node;
            }
        }
        catch (InvalidMemberDNException e)
        {
            throw new InitializationException(
                    "_ERR_INVALID_INIT_PROPERTY",
                    DatabaseRepository.class.getName(), 
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms("nodeMap"),
                    e);
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          DatabaseRepository.class.getName(),
                          METHODNAME);
        }
        return nodes;
    }
    
    // Helper methods
    
    private boolean isAssociationAttribute(String attributeName)
    { 
        // attributeName must not be null. Only these three exact, case-sensitive names count as
        // association attributes.
        if (attributeName.equals("parentMember") ||
                attributeName.equals("ancestorMembers") ||
                attributeName.equals("memberType"))
            return true;
        else 
            return false;
    }




    /**
      * isMemberInAllGroups - checks the defined groups to see if all of them contain the
      *   member which may also be a group.
      *
      * @param ExternalMemberIdentifierSet - a set of groups to check; this may be empty
      * @param ExternalMemberIdentifier - the member id we are looking for
      * @param GroupScope - the allowed scope within the group hierarchy/members to search
      *
      * @return boolean - whether or not the member is encountered in ALL of the named groups.
      **/
    public boolean isMemberInAllGroups(
            ExternalMemberIdentifierSet groupId,
            ExternalMemberIdentifier memberId,
            GroupScope scope)
    throws  WMMException
    {
    final String METHODNAME = "isMemberInAllGroup()";

    if(WMMTrace.isLoggable(4L))
        WMMTrace.entry(4L,
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);
    
    if(WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);
    
    // Not implemented
    return false;

    } // isMemberInAllGroups

    /**
      * isMemberInAnyGroups - checks the defined groups to see if one of them
      *  contains the member which may also be a group.
      *
      * @param ExternalMemberIdentifierSet - a set of groups to check; this may be empty
      * @param ExternalMemberIdentifier - the member id we are looking for
      * @param GroupScope - the allowed scope within the group hierarchy/members to search
      *
      * @return boolean - whether or not the member is encountered in ANY of the named groups.
      **/
    public boolean isMemberInAnyGroup(
            ExternalMemberIdentifierSet groupId,
            ExternalMemberIdentifier memberId,
            GroupScope scope)
    throws WMMException
    {
    final String METHODNAME = "isMemberInAnyGroup()";

    if(WMMTrace.isLoggable(4L))
        WMMTrace.entry(4L,
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                                METHODNAME);

    if(WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME);

    // Not implemented
    return false;
    } // isMemberInAnyGroups

    /**
      * isMemberInGroup - does a group contain the the member or group identified,
      *  within the scope hierarchy search criteria.
      *
      * @param ExternalMemberIdentifier - the id of the group to check for the member.
      * @param ExternalMemberIdentifier - the id we are looking for in the group hierarchy/members
      * @param Scope - the allowed scope within the group hierarchy/members to search
      *
      * @return boolean - whether or not the member is encountered in the select group within the scope
      **/
    public boolean isMemberInGroup(ExternalMemberIdentifier groupId,
            ExternalMemberIdentifier memberId,
            GroupScope scope)
    throws WMMException
    {
    final String METHODNAME = "isMemberInGroup()";

    if(WMMTrace.isLoggable(4L))
        WMMTrace.entry(4L,
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);

    // The group is looked up by DN when it has no external id. The member's unique id is looked up
    // from its DN only when the caller did not supply it. The membership query then uses the
    // group's database id together with the member's repository id and unique id.
    boolean result = false;
    String memberUUID = memberId.getMemberExtId();
    long groupExtId = 0;

          try
          {
            WMMDBMember groupExt = null;
            if(groupId.getMemberExtId() == null)
            {
              groupExt = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());
              groupExtId = groupExt.getWmmDBMemberId();
            }
            else
            {
              groupExt = baseDao.findWMMDBMemberByMemberUniqueId(groupId.getMemberExtId());
              groupExtId = groupExt.getWmmDBMemberId();
            }

            if(memberUUID == null)
            {
              try
              {
                WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(memberId.getMemberDN());

                if(member == null)
                {
                  Object[] param = {memberId.getMemberDN()};
                  
                  throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                    			       "com.ibm.ws.wmm.db.DatabaseRepository",
                			       METHODNAME,
					                   param);
                }

                memberUUID = member.getMemberUniqueId();
              }
              catch(NamingException ne)
              {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
				    	        METHODNAME,
					        ne);
              }
              catch (SQLException sqle)
              {
                // A SQL failure while resolving the member by DN is reported as that member not
                // being found.
                Object[] param = {memberId.getMemberDN()};
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
			                               "com.ibm.ws.wmm.db.DatabaseRepository",
				                       METHODNAME,
					               param,
					               sqle);
              }
            }

            // only groups can hold members
    	    if( !"G".equals(groupExt.getMemberType()) )
  	    {
              throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                           "com.ibm.ws.wmm.db.DatabaseRepository",
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms(METHODNAME,
			           MemberTypeHelper.getMemberTypeNameFromAbbrName(groupExt.getMemberType())));
	    }
          }
          catch(NamingException e)
          {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
				                "com.ibm.ws.wmm.db.DatabaseRepository",
				                METHODNAME,
				                e);
          }
          catch(SQLException ex)
          {
            // A SQL failure while finding the group is reported as the group not being found, with
            // the group DN as the parameter.
            Object[] param = {groupId.getMemberDN()};
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
					                        "com.ibm.ws.wmm.db.DatabaseRepository",
					                        METHODNAME,
						                    param,
					                        ex);
          }

    	// Membership scope 1 checks nested membership, anything else immediate membership
    	if (scope == null || scope.getGroupMembershipScope() != 1) {
          try {
            result = baseDao.isWMMDBMemberAnImmediateMemberOfGroup(groupExtId, memberId.getRepositoryId(), memberUUID);
          }
          catch(NamingException ne)
          {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					                                   "com.ibm.ws.wmm.db.DatabaseRepository",
					                                    METHODNAME,
					                                    ne);
          }
          catch(SQLException e)
          {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
					                                "com.ibm.ws.wmm.db.DatabaseRepository",
					                                METHODNAME,
					                                e);
          }
    	}
    	else {  // nested membership
    	    try {
              result = baseDao.isWMMDBMemberANestedMemberOfGroup(groupExtId, memberId.getRepositoryId(), memberUUID);
            }
            catch(NamingException ne)
            {
              throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					                                  "com.ibm.ws.wmm.db.DatabaseRepository",
					                                   METHODNAME,
					                                   ne);
            }
            catch(SQLException e)
            {
              throw new WMMSystemException("_ERR_SQL_EXCEPTION",
					                               "com.ibm.ws.wmm.db.DatabaseRepository",
					                               METHODNAME,
					                               e);
            }
    	}

    if(WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,
                    "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);

    return result;
  } // isMemberInGroup

  /*
   * Method will return true if the memberDN is under the base DN
   * The one level scope requires that memberDN is the immediate child,
   * ie. the memberDN has only one more RDN than the baseDN.
   * eg. base DN is o=example: cn=person,o=example matches but
   * cn=person,cn=group,o=example does not.
   */
  private boolean isMemberUnderBase(short scope,
                                    String memberDN,
                                    String baseMemberDN)
  {
    // A null DN is never under any base.
    if (memberDN == null)
    {
      return false;
    }

    String baseMemberDNs[] = null;
    if (baseMemberDN != null)
    {
      baseMemberDNs = new String[1];
      baseMemberDNs[0] = baseMemberDN;
    }
    else
    {
      // With no base DN given, each default base DN is tried, and the first match returns true.
      baseMemberDNs = defaultBaseDNs;
    }

    int n=baseMemberDNs.length;

    for (int i=0; i<n; i++)
    {
      // Both DNs are lower-cased, so matching ignores case. The length test keeps a DN equal to
      // the base itself from counting as under it.
      String base=baseMemberDNs[i].toLowerCase();
      if (scope == 1) // one level
      {
        // One-level scope compares the base with everything after the member's first comma. For
        // cn=person,o=example that is o=example.
        String parentMemberDN =
          memberDN.substring(memberDN.indexOf(',')+1,memberDN.length()).toLowerCase();
        if (base.equals(parentMemberDN) &&
            memberDN.length() > base.length())
        {
          return true;
        }
      }
      else
      {
        // Any other scope accepts any DN that ends with the base, so cn=person,cn=group,o=example
        // is under o=example.
        if (memberDN.toLowerCase().endsWith(base) &&
            memberDN.length() > base.length())
        {
          return true;
        }
      }
    }

    return false;
  }


  /*
   * Checks if the required property defined in the composite attribute
   * is present in the attribute that has a caompositeAttributeValue object.
   * param compValObj - CompositeAttributeValue object.
   *           e.g.   cn=Jane Doe,ou=example,o=software
   *                   "displayNamePrefix": "Sir Mrs.Doe"
   *                   "displayNameSuffix": "Jr."
   * param reqComponentAttrs - StringSet object.
   *           e.g.  cn=Jane Doe,ou=example,o=software
   *                  display-name
   *                  [
   *                       "displayNamePrefix",
   *                       "cn",
   *                       "displayNameMiddle"
   *                   ]
   */

   private boolean isRequiredComponentAttributeIn(
                        CompositeAttributeValue compValObj,
                        StringSet reqComponentAttrs,
                        String aName)
   {
     final String METHODNAME = "isRequiredComponentAttributeIn";

     if(WMMTrace.isLoggable(4L))
	     WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME, WMMMessageHelper.generateMsgParms(compValObj.toString(),reqComponentAttrs.toString(),aName ));

     // The method returns false at the first required component name missing from the composite
     // value, and true when every name is present or the required set is empty.
     final StringSet compNames = compValObj.getAttributeNames();
     final StringIterator iter = reqComponentAttrs.iterator();

     while( iter.hasNext() )
     {
       final String reqComponentName = iter.next();
       if( !compNames.contains(reqComponentName) )  //check if the required attirbute is defined.
       {
         if(WMMTrace.isLoggable(4L))
	             WMMTrace.entry(4L,
           	     "com.ibm.ws.wmm.db.DatabaseRepository",
           	     "Composite attribute " + aName + " missing reqired component attribute "
           	     + reqComponentName );
         return false;
       }
     }

     if(WMMTrace.isLoggable(4L))
	     WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);

     return true;
  }

  /**
   * Records the exception in the trace at the same level as the entry and exit traces.
   */
  private void LogExceptionOnException(String className, String methodName, Exception e)
  {
    WMMTrace.exception(4L, className, methodName, e);
  }

  /**
     * moveMember - moves a singular member within the hierarchy of DBReposites
     *
     * @param ExternalMemberIdentifier - The id of the member to move; if the external id is null, 
     *                                   the DN is used.
     * @param ExternalMemberIdentifier - The id of the new parent member for the member to move
     * @return ExternalMemberIdentifier - the external ID of the member; this allows both the 
     *                                    DN for the member and the externalId to be returned,
     *                                    in cases where the externalId supported has changed if
     *                                    the DN has changed.
     */
  public ExternalMemberIdentifier moveMember(
			   ExternalMemberIdentifier memberIdentifier,
			   ExternalMemberIdentifier parentIdentifier )
	throws WMMException
    {
    	// Moves a member under a new parent, rewriting its DN to its own first RDN followed by the
    	// parent's DN. Either identifier may be given by external id or by DN, and the external id
    	// wins when both are set.
    	final String METHODNAME = "moveMember()";
     	 
	      if(WMMTrace.isLoggable(4L))
	             WMMTrace.entry(4L,
                      "com.ibm.ws.wmm.db.DatabaseRepository",
                      METHODNAME);
	      WMMDBMember member = null;
	      WMMDBMember parentMember = null;
	      ExternalMemberIdentifier result = memberIdentifier;
	      
    	      try {
    	      	   //Get member by DN
    		      if (memberIdentifier.getMemberExtId() == null) {
    		      	   member = baseDao.findWMMDBMemberByTruncMemberDN(memberIdentifier.getMemberDN());
    		      }
    		      else //... else by its external id
    		      {
    		      	   member = baseDao.findWMMDBMemberByMemberUniqueId(memberIdentifier.getMemberExtId());
    		      }
    		} catch(NamingException ne)
 	     	  {
		       throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
				    	        METHODNAME,
					        ne);
		   } catch (SQLException sqle)
	      	  {
		      Object[] param = {memberIdentifier.getMemberDN()};
		      throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
			                               "com.ibm.ws.wmm.db.DatabaseRepository",
				                       METHODNAME,
					               param,
					               sqle);
		}
	      
    		// The not-found parameter is the DN when one was given, and otherwise the external id
    		// that was searched for.
    		if (member == null) {
    			if (memberIdentifier.getMemberDN() != null) {
    			    Object[] param = {memberIdentifier.getMemberDN()};
    	            	     throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
    			       "com.ibm.ws.wmm.db.DatabaseRepository",
    			       METHODNAME,
    			       param);
    	      	 	} else {
    	      	 	   Object[] param = {memberIdentifier.getMemberExtId()};
    	      	       throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
    		                                         "com.ibm.ws.wmm.db.DatabaseRepository",
    		                                         METHODNAME,
    		                                         param);
    	      	 	}
    		}
    		
    		try {
    			// Only members without descendants can be moved
    			if (baseDao.checkIfMemberHasDescendants(member.getWmmDBMemberId())) {
    				Object[] param = {memberIdentifier.getMemberDN()};
    			      	throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS",
    			       			               "com.ibm.ws.wmm.db.DatabaseRepository",
    			                                	METHODNAME,
    			                                	param);
    			}
    		} catch(NamingException ne)
 	     	{
		       throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
				    	        METHODNAME,
					        ne);
		}
		
		catch(SQLException sqle)
	      	{
		     // A SQL failure in the descendant check is reported as a system exception carrying
		     // the member's stored DN.
		     Object[] param = {member.getMemberDN()};
		     throw new WMMSystemException("_ERR_MEMBER_NOT_FOUND",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
					       METHODNAME,
					       param,
					       sqle);
		}
		
    		//Get NEW parent by DN
    		      try
    		      {
    		      	    if (parentIdentifier.getMemberExtId() == null) {
    		      	 	 parentMember = baseDao.findWMMDBMemberByTruncMemberDN(parentIdentifier.getMemberDN());
    		      	    }
    	    		    else //... else by its external id
    	      	            {
    		      		 parentMember = baseDao.findWMMDBMemberByMemberUniqueId(parentIdentifier.getMemberExtId());
    	      	            }
    		      }
    		      catch(NamingException ne)
 	     		       {
		       		 throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
							     "com.ibm.ws.wmm.db.DatabaseRepository",
				    					METHODNAME,
									ne);
		   }
		   catch (SQLException sqle)
	      		   {
		      	Object[] param = {parentIdentifier.getMemberDN()};
		      	throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
			                               	"com.ibm.ws.wmm.db.DatabaseRepository",
				                       	METHODNAME,
					               	param,
					               	sqle);
		}
    		
    		
    		if (parentMember == null) {
    			if (parentIdentifier.getMemberDN() != null) {
    			    Object[] param = {parentIdentifier.getMemberDN()};
    			    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
    			       "com.ibm.ws.wmm.db.DatabaseRepository",
    			       METHODNAME,
    			       param);
    	      	 	} else {
    	      	 	   Object[] param = {parentIdentifier.getMemberExtId()};
    	      	       throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
    	 	                                         "com.ibm.ws.wmm.db.DatabaseRepository",
    	 	                                         METHODNAME,
    	 	                                         param);
    	      	 	}
    		}
    	
    	                //This code concatenates the RDN of the existing DN with the parent DN, and then sets this NEW DN for this member
    			StringBuffer newName = new StringBuffer(parentMember.getMemberDN().length()+member.getMemberDN().length());
    		     	String oldName = member.getMemberDN();
    		     	int pos_of_seperator = oldName.indexOf(",");
    		     	if ( pos_of_seperator == -1)
    		     	{
    		     		newName.append(oldName);
    		     	}
    		     	else
    		     	{
    		     		newName.append(oldName.substring(0, pos_of_seperator + 1));
    		     	}
    			newName.append(parentMember.getMemberDN());

                WMMMemberRelationship mbrRel = new WMMMemberRelationship();
                mbrRel.setAncestorId(parentMember.getWmmDBMemberId());
                mbrRel.setDescendantId(member.getWmmDBMemberId());
		     	
    		try {
    			// Replace the ancestor relationship, then rename the member
    			baseDao.removeWMMMemberAncestorRelationship(member.getWmmDBMemberId());
    			
    			baseDao.createWMMMemberRelationship(mbrRel);
    			
    			baseDao.updateWMMDBMember(member.getWmmDBMemberId(), newName.toString());
    		
    		} catch(NamingException ne)
 	     	{
		       throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
					       "com.ibm.ws.wmm.db.DatabaseRepository",
				    	        METHODNAME,
					        ne);
		} catch(SQLException sqle)
	      	{
		      Object[] param = {newName.toString()};
            	      // check if the memberDN already exists by checking the SQL error code.
                      String sqlState = sqle.getSQLState();
            	      // SQLSTATE values are grouped by their first two characters, and class 23 is
            	      // the standard integrity-constraint-violation class. A rename that clashes
            	      // with an existing DN is therefore reported as MemberAlreadyExistsException.
            	      // Any other SQL state becomes WMMApplicationException with the new DN as its
            	      // parameter.
            	      if(sqlState.length() > 2 )
              	          sqlState = sqlState.substring(0, 2);
                        if ( "23".equals(sqlState) )
			{
            	 	    throw new MemberAlreadyExistsException("_ERR_MEMBER_ALREADY_EXISTS",
            	 					     "com.ibm.ws.wmm.db.DatabaseRepository",
            	 					     METHODNAME,
            	 					     param,
            	 		                     sqle);
            		 }
			throw new WMMApplicationException("_ERR_SQL_EXCEPTION",
					                     			   "com.ibm.ws.wmm.db.DatabaseRepository",
								   	   METHODNAME,
							                   param ,
							                   sqle);

         	
		}    	
			// result is the same object the caller passed in, so the caller's identifier is
			// updated in place with the new DN and the unique id.
			result.setMemberDN(newName.toString());
			result.setMemberExtId(member.getMemberUniqueId());
        
    	if(WMMTrace.isLoggable(4L))
	 	WMMTrace.exit(4L,
                      "com.ibm.ws.wmm.db.DatabaseRepository",
                      METHODNAME);
    		    		      	      	 	    	 	 	
    	return result;    	
    	
    } // moveMember

 
  /** Returns false if any key component value occurs more than once.
    * The values are removed from keyValList as they are checked.
    */
  private boolean noDupKeyComponentValue(List keyValList)
  {
    // Returns true only if no value in keyValList occurs twice.
    final String METHODNAME = "noDupKeyComponentValue";

    if(WMMTrace.isLoggable(4L))
         WMMTrace.entry(4L,
                      "com.ibm.ws.wmm.db.DatabaseRepository",
                      METHODNAME);

    // The size is read once because the list shrinks by one on every pass.
    int size = keyValList.size();
    List newList = new Vector();

    for( int i=0; i < size; i++ )
    {
      // Each value is taken from the head and then looked up only among the values still left, so
      // every pair is compared once. For [a, b, a], the first a is removed, [b, a] still contains
      // a, and the method returns false. The caller's list is consumed: it is empty after true,
      // and after false it has lost the values up to the duplicate. An empty list gives true.
      // contains compares with equals.
      Object val = keyValList.remove(0);
      boolean isDup = keyValList.contains(val);
      if(isDup)  //has duplocate elements
      {
        if(WMMTrace.isLoggable(4L))
             WMMTrace.entry(4L,
                          "com.ibm.ws.wmm.db.DatabaseRepository",
                          "key component value: " + val.toString() + " assigned is duplicate.");

        return false;
      }
      newList.add(val);
    }

    if(WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,
                        "com.ibm.ws.wmm.db.DatabaseRepository",
                        METHODNAME);

    return true;
  }
   
  /**
    * readAttributes: Build the attribute objects
    *
    *
    */
  private void readAttributes(long memberId, StringBuffer query,
		short dataTypeId, List attributeIds,
		String context, boolean nullContext, ExternalMember member)
	  throws WMMException
  {
    // Reads one member's attribute rows in a single query and adds one attribute per attribute id
    // to member. Column 1 holds the name and column 2 the id. The value is read from column 3 on
    // according to dataTypeId, and column 5 holds the context. nullContext gives plain attributes,
    // a non-null context gives that context only, and a null context gives every context.
    final String METHODNAME = "readAttributes";
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    if(WMMTrace.isLoggable(4L))
      WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository",
                    METHODNAME);

    try {

      // When all contexts are read (context null and nullContext false), rows are ordered by
      // attribute and then by context. The grouping loop below relies on this: every attribute's
      // rows, and every context's rows within it, must be contiguous, or values would be split
      // across duplicate attributes.
      if (nullContext  || context != null) {
        // The query text is appended to the caller's buffer, so that buffer holds the full
        // statement after the call.
        query.append(baseDao.getQuerySet().ReadMemberAttributesOrderByAttribute);
      }
	  else {
		query.append(baseDao.getQuerySet().ReadMemberAttributesOrderByAttributeAndContext);
	  }

      conn = baseDao.getConnection();

      if (WMMTrace.isLoggable(1L))
          WMMTrace.trace(1L, "com.ibm.ws.wmm.db.DatabaseRepository", "readAttributes",
           "SQL to Execute: " + query.toString());

      ps = conn.prepareStatement(query.toString(),
			        ResultSet.TYPE_FORWARD_ONLY ,
                           	ResultSet.CONCUR_READ_ONLY);

      ps.setLong(1, memberId);
	  // The second parameter is bound only when one specific context is asked for. The other two
	  // cases run the query with the member id alone.
	  if  ( !nullContext && context != null )
      {
        ps.setString(2, context);
      }

      rs = ps.executeQuery();

      // The -1 ids are never compared alone, because first forces a new attribute on the first
      // row.
      int prevAttributeId = -1, currentAttrId = -1;
      // The values that belong to one attribute
      List list = null;
      Attribute attr = null;
      Object value = null;
      String attrName = null;
      // Is this the first result row? Initially true
      boolean first = true;

      // This branch covers all contexts: one ContextAttribute per attribute id, holding one value
      // list per context.
      if (!nullContext && context==null ) {
        ContextAttribute contextAttribute = null;
        String prevContext = null;
        String currentContext = null;
        boolean newContext = true;

        while (rs.next()) {
          // Column 1: attribute name
          attrName = rs.getString(1);
          // Column 2: attribute id
          currentAttrId = rs.getInt(2);

          // A new attribute starts: add the previous one to the member
          if (prevAttributeId != currentAttrId || first) {
              
            // Every time except the first time in while
            if ( !first ) {
                contextAttribute.setValues(prevContext, list);
                member.addAttribute(contextAttribute);
            }

            ContextAttributeFactory factory = ContextAttribute.Factory;
            contextAttribute = factory.getInstance(attrName);
            list = new ArrayList();
            // newContext stays true for the first row of an attribute, so no empty list is
            // committed under the previous context's name.
            newContext = true;
            first = false;
          }
          
          // Column 5: context
          currentContext = rs.getString(5);
          // Default context when none is stored
          if (currentContext == null) {
        	  // A row with no stored context is filed under this default context name.
        	  currentContext = "com.ibm.websphere.wmm";
          }
          
          // A new context within the same attribute
          if ( !newContext && !currentContext.equals(prevContext) ) {
        	// Commit the values of the previous context
            contextAttribute.setValues(prevContext, list);
            // Start a new list for the new context
            list = new ArrayList();
          }
          
          // Value from column 3 on
		  Object attrValue = WMMDaoUtil.returnProperClassValue(rs, 3, dataTypeId, 4, 5);
		  
          list.add(attrValue);
          prevContext = currentContext;
          newContext = false;
          // Set the attribute Id for this iteration
          prevAttributeId = currentAttrId;
        }
        // Add the last attribute
        if ( !first ) {
            contextAttribute.setValues(prevContext, list);
            member.addAttribute(contextAttribute);
        }
      }
      else {
        Attribute attribute = null;

        while (rs.next()) {
          attrName = rs.getString(1);
          currentAttrId = rs.getInt(2);

          if (prevAttributeId != currentAttrId || first) {
            if ( !first ) {
              // With nullContext the values go into a plain Attribute. Otherwise every value
              // belongs to the single requested context.
              if (nullContext)
			  {
                attribute.setValues(list);
			  }
              else  {
                ((ContextAttribute)attribute).setValues(context, list);
  	       }

	       member.addAttribute(attribute);
            }

	    // Null context means plain attributes
            if (nullContext)  {
        		AttributeFactory factory = Attribute.Factory;
        		attribute = factory.getInstance(attrName);
            }
            
            else  {
				ContextAttributeFactory factory = ContextAttribute.Factory;
				attribute = factory.getInstance(attrName);
			}

            list = new ArrayList();
            first = false;
          }

		  // Value from column 3 on
		  Object attrValue = WMMDaoUtil.returnProperClassValue(rs, 3, dataTypeId, 4, 5);
		  
          list.add(attrValue);
		  
          prevAttributeId = currentAttrId;
        }
        // Add the last attribute
        if ( !first ) {
          if (nullContext)
          {
            attribute.setValues(list);
          }
          else  {
            ((ContextAttribute)attribute).setValues(context, list);
          }

          member.addAttribute(attribute);
        }
      }
    }
    catch (SQLException sqle)
    {
      throw new WMMSystemException("_ERR_SQL_EXCEPTION",
		              "com.ibm.ws.wmm.db.DatabaseRepository",
			      "readAttributes", sqle);
    }
    catch(NamingException e)
    {
      throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
	 	      "com.ibm.ws.wmm.db.DatabaseRepository",
	 	      "readAttributes",
	 	      e);
    }
    finally
    {
      // Close failures are swallowed so they neither replace an exception already thrown nor turn
      // a successful read into a failure. The connection is handed back through the DAO.
      try
      {
        if (ps != null)
        {
          ps.close();
          ps = null;
        }
      }
      catch (Exception e){}

      try
      {
        if (conn != null)
        {
          baseDao.closeConnection(conn);
         conn = null;
        }
      }
      catch (Exception e){}
    }
    if(WMMTrace.isLoggable(4L))
      WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository",
                    "readAttributes");
  }


	
	/**
	 * Removes the member, and its descendants if requested.
	 * @return the identifiers of all removed members
	 */
	public ExternalMemberIdentifierSet removeMember(
		ExternalMemberIdentifier memberIdentifier,
		boolean removeDescendants)
		throws WMMException{

		final String METHODNAME = "removeMember()";
		
		if(WMMTrace.isLoggable(4L)){
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, 
                           WMMMessageHelper.generateMsgParms(memberIdentifier));        
		}        
		WMMDBMember member= null;
		ExternalMemberIdentifierSet result = ExternalMemberIdentifierSet.Factory.getInstance();
		// With descendants requested, their identifiers are collected before the member itself is
		// looked up. The member is then added to the same set.
		if(removeDescendants){
			short[] memberTypes = new short[]{0, 1, 2, 3};
			result = getDescendantIdentifiers(memberIdentifier,
			    (short) 1, (short) 3, memberTypes);
		}
		try{				
			if (memberIdentifier.getMemberExtId() == null){
				member = baseDao.findWMMDBMemberByTruncMemberDN(memberIdentifier.getMemberDN());
			}
			else{
				member = baseDao.findWMMDBMemberByMemberUniqueId(memberIdentifier.getMemberExtId());
			}            
		}catch(NamingException e){
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
		}catch(SQLException e){
			// A lookup failure is reported as not found, naming the DN when one was given and the
			// unique id otherwise.
			if (memberIdentifier.getMemberDN() != null) {
				Object[] param = new Object[1];
				param[0] = memberIdentifier.getMemberDN();
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
			}
            Object[] param = new Object[1];
            param[0] = memberIdentifier.getMemberExtId();
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
		}        
		if (member == null) {
			if (memberIdentifier.getMemberDN() != null) {
				Object[] param = new Object[1];
				param[0] = memberIdentifier.getMemberDN();
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
			}
                Object[] param = new Object[1];
                param[0] = memberIdentifier.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
		}
		// The caller's identifier is given the trimmed unique id, so later steps and the returned
		// set have it even when only a DN was passed.
		memberIdentifier.setMemberExtId(member.getMemberUniqueId().trim());
		result.add(memberIdentifier);
		
		// Without removeDescendants, a member that still has descendants is refused.
		if (!removeDescendants) {
			try {					
				if (baseDao.checkIfMemberHasDescendants(member.getWmmDBMemberId())) {
                    Object[] param = new Object[1];
                    param[0] = member.getMemberDN();
                    throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
				}
			}catch(NamingException e){
				throw new WMMSystemException(
					"_ERR_NAMING_EXCEPTION",
					"com.ibm.ws.wmm.db.DatabaseRepository",
					METHODNAME,
					e);
			}catch(SQLException e){
				Object[] param = new Object[1];  
				param[0] = member.getMemberDN(); 			
				throw new WMMSystemException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
			}
		}
		// Memberships are removed for every identifier in the set, descendants included. Only the
		// member's own row is removed here.
		try {
			ExternalMemberIdentifierIterator members = result.iterator();
			while(members.hasNext()){
				baseDao.removeWMMDBMemberMembership(members.next().getMemberExtId(), respositoryUUID); 
			}
			baseDao.removeWMMDBMember(member);			
		}catch(NamingException e){
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e); 
		}catch(SQLException e){
			Object[] param = new Object[1];  
			param[0] = member.getMemberDN(); 
			throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
		}
        
		if(WMMTrace.isLoggable(4L)){
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
			WMMMessageHelper.generateMsgParms(result));
		}        
        
		return result;		
	}	
	
	/**
	 * The following code actually renames a member in the Database.
	 * It sets the RDN value and constructs the members new DN based on the known
	 * members DN and Database structure.
	 */
	public ExternalMemberIdentifier renameMember(
		ExternalMemberIdentifier memberIdentifier,
		String newMemberRDNValue)
		throws WMMException{
			
		final String METHODNAME = "renameMember()";

		if(WMMTrace.isLoggable(4L)){
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);        
		} 			
			
		// The result is the caller's identifier, so the caller's object is also changed to the new
		// DN.
		ExternalMemberIdentifier result = memberIdentifier;

		WMMDBMember member= null;
		try{
			if (memberIdentifier.getMemberExtId() == null){
				member = baseDao.findWMMDBMemberByTruncMemberDN(memberIdentifier.getMemberDN());
			}
			else{
				member = baseDao.findWMMDBMemberByMemberUniqueId(memberIdentifier.getMemberExtId());
			}
		}catch(NamingException e){
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
		}catch(SQLException e){
			Object[] param = new Object[1];  
			param[0] = memberIdentifier.getMemberDN(); 
			throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
		}
		
		if (member == null) {
			if (memberIdentifier.getMemberDN() != null) {
				Object[] param = new Object[1];  
				param[0] = memberIdentifier.getMemberDN(); 
				throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
			}
                Object[] param = new Object[1];
                param[0] = memberIdentifier.getMemberExtId();
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);        
		}

		try {					
			if (baseDao.checkIfMemberHasDescendants(member.getWmmDBMemberId())) {
				Object[] param = new Object[1];  
				param[0] = member.getMemberDN(); 
				throw new MemberHasDescendantsException("_ERR_MEMBER_HAS_DESCENDENTS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
			}			
		}catch(NamingException e){
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
		}catch(SQLException e){
			Object[] param = new Object[1];  
			param[0] = member.getMemberDN(); 			
			throw new WMMSystemException("_ERR_MEMBER_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
		}

		// The old DN keeps its attribute prefix up to the first "=" and its parent part from the
		// first ",". For example, "cn=alice,o=org" renamed to "bob" gives "cn=bob,o=org". If there
		// is no comma, the whole old DN is appended after the new value.
		StringBuffer newMemberDN = new StringBuffer(member.getMemberDN().length() + newMemberRDNValue.length());
		String oldName = member.getMemberDN(); 
			
		String rdnParamName = null;
		int pos_of_seperator = oldName.indexOf("=");
		if (pos_of_seperator == -1) {
				rdnParamName = oldName;
			} else{
				rdnParamName = oldName.substring(0, pos_of_seperator + 1);
			}				
		newMemberDN.append(rdnParamName);
		newMemberDN.append(newMemberRDNValue);
		pos_of_seperator=-1;
		pos_of_seperator = oldName.indexOf(",");
		if (pos_of_seperator == -1) {
				newMemberDN.append(oldName);
		} else{
				newMemberDN.append(oldName.substring(pos_of_seperator));
		}

		// Every RDN attribute type of the member type must be in the attribute cache. All are
		// checked before any update, so a missing one fails without writing anything.
		short memberType = MemberTypeHelper.getMemberTypeFromAbbrName(member.getMemberType());
		String[] memberRDNAttrTypes = MemberTypeHelper.getMemberRDNAttrTypes(memberType);
		WMMDBAttributeCacheEntry[] cacheAttr = new WMMDBAttributeCacheEntry[memberRDNAttrTypes.length];
		boolean changeLogonId = false;
		for(int i=0; i<memberRDNAttrTypes.length; i++){
			if (SecurityHelper.getUserSecurityNameAttribute().equalsIgnoreCase(memberRDNAttrTypes[i])) {
				changeLogonId = true;
			}
			cacheAttr[i] = attributeManager.get(memberRDNAttrTypes[i]);	
			if (cacheAttr[i] == null) {
					Object[] param = new Object[2];  
					param[0] = rdnParamName; 
					param[1] = member.getMemberDN(); 				
					throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param);
			}				
		}

		// One update is made per RDN attribute type, each storing the same new DN and value.
		for(int i=0; i<cacheAttr.length; i++){				
			try{
			baseDao.updateWMMDBMember(member.getWmmDBMemberId(),newMemberDN.toString(),cacheAttr[i].getAttributeId(), newMemberRDNValue);
			}catch(NamingException e){
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
			}catch(SQLException e){
				Object[] param = new Object[1];  
					param[0] = newMemberDN.toString(); 
				// Only the two-character SQLSTATE class is compared. Class "23" is the SQL
				// standard integrity-constraint violation, reported here as the new DN already
				// being taken. Any other state becomes a generic SQL error.
				String sqlCode = e.getSQLState();
				if(sqlCode.length() > 2){									
					sqlCode = sqlCode.substring(0, 2);								
				}							
				if("23".equals(sqlCode)){
					throw new MemberAlreadyExistsException("_ERR_MEMBER_ALREADY_EXISTS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);
				}else{
					throw new WMMApplicationException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, param, e);										
				}					
			}
		}					
		// The logon record is only updated when one of the RDN attributes is the user security
		// name attribute, compared case-insensitively.
		if (changeLogonId) {
			ArrayList curAttributes = new ArrayList();
			curAttributes.add(Attribute.Factory.getInstance(SecurityHelper.getUserSecurityNameAttribute(), newMemberRDNValue));
			updateLogonAndPassword(member.getWmmDBMemberId(), curAttributes);
		}			
		/* Update the identifier with the new DN */
		result.setMemberDN(newMemberDN.toString());
		// The unique id is stored here without trimming.
		result.setMemberExtId(member.getMemberUniqueId());
    if(WMMTrace.isLoggable(4L)){
		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
		}      
		return result;
	}


	/**
	 * All attributes are retrieved for the given member.  If context is specified then all attributes and their 
	 * values are retrieved using this context. If no context is specified, then values from all contexts
	 * (including default if it exists) are retrieved for each attribute and grouped by context.
	 * 
	 * @param member the ExternalMember object to fill with attributes
	 * @param context the context to filter by, or null if no filter is needed
	 */
	private void retrieveAllAttributesForMember(WMMDBMember dbMember, String context, ExternalMember member) throws WMMException, SQLException, NamingException {
		final String METHODNAME = "retrieveAllAttributesForMember(WMMDBMember dbMember, String context, ExternalMember member)";

		if(WMMTrace.isLoggable(4L)){
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
			WMMMessageHelper.generateMsgParms(dbMember, context, member));
		}
		boolean nullContext = false;
		// This context name is treated as the default context. It uses the no-context query and
		// plain attributes instead of context attributes.
		if (context != null && context.equals("com.ibm.websphere.wmm")) {
			nullContext = true;
		}

		long wmmDBMemberId = dbMember.getWmmDBMemberId();
		int prevAttributeId = -1;
		int currentAttrId = -1;
		ArrayList list = null;
		Object value = null;
		String attrName = null;
		boolean first = true;
		PreparedStatement ps = null;
		Connection conn = null;
		ResultSet rs = null;
		try {

			int type;
			Attribute attribute = null;
			conn = baseDao.getConnection();
            
            String query = null;
			if (nullContext) {
                query =  baseDao.getQuerySet().ReadAllAttributesForMemberWithNoContext;
				
			} else if(context == null){
                query = baseDao.getQuerySet().ReadAllAttributesForMember;
			}
			else{
                query = baseDao.getQuerySet().ReadAllAttributesForMemberByContext;
			}

			if(WMMTrace.isLoggable(1L)){
				WMMTrace.trace(1L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, "getMember Sql = "+query);
			}
			
			ps = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			
			// The context query takes six member id and context pairs, and the other queries take
			// six member ids. The count must match the placeholders in the chosen query.
			if (!nullContext && context != null) {
				ps.setLong(1, wmmDBMemberId);
				ps.setString(2, context);
				ps.setLong(3, wmmDBMemberId);
				ps.setString(4, context);
				ps.setLong(5, wmmDBMemberId);
				ps.setString(6, context);
				ps.setLong(7, wmmDBMemberId);
				ps.setString(8, context);
				ps.setLong(9, wmmDBMemberId);
				ps.setString(10, context);
				ps.setLong(11, wmmDBMemberId);
				ps.setString(12, context);
			} else {
				ps.setLong(1, wmmDBMemberId);
				ps.setLong(2, wmmDBMemberId);
				ps.setLong(3, wmmDBMemberId);
				ps.setLong(4, wmmDBMemberId);
				ps.setLong(5, wmmDBMemberId);
				ps.setLong(6, wmmDBMemberId);
			}
			rs = ps.executeQuery();

			// a single context (or the default context) is requested - values are set for that context only
			if (nullContext || context != null) {
				// Rows are grouped by attribute id, so the query must return all rows of one
				// attribute together. Otherwise the same attribute would be added more than once
				// with split value lists.
				while (rs.next()) {
					type = rs.getInt(1);
					// In single-context rows the attribute id is in column 3, its name in column
					// 4, and the values are read from columns 5 and 6.
					currentAttrId = rs.getInt(3);
					attrName = rs.getString(4);
					if (prevAttributeId != currentAttrId || first) {
						if (!first) {
							if (nullContext) {
								attribute.setValues(list);								
							} else {
								((ContextAttribute) attribute).setValues(context, list);
							}
							member.addAttribute(attribute);
						}
						if (nullContext) {
							attribute = Attribute.Factory.getInstance(attrName);
						} else {
							attribute = ContextAttribute.Factory.getInstance(attrName);	 
						}
						list = new ArrayList();
						first = false;
					}

					short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);
					list.add(
						WMMDaoUtil.returnProperClassValue(rs, type, dataType, 5, 6));
					
					prevAttributeId = currentAttrId;
				}
				// The last attribute is stored after the loop. With no rows, first stays true and
				// nothing is added.
				if (!first) {
					if (nullContext) {
						attribute.setValues(list);
					} else {
						((ContextAttribute) attribute).setValues(context, list);
					}
					member.addAttribute(attribute);
				}
			}
			// no context specified - all values for all contexts will be added to each attribute
			else {
				// iterate through the results and add the values of each distinct context
				// to the ContextAttribute
				String currentContext = null;
				String prevContext = null;
				ContextAttribute contextAttribute = null;
				boolean newContext = true;
				while (rs.next()) {
					type = rs.getInt(1);
					// In all-context rows the attribute id is in column 2, its name in column 3
					// and its context in column 4.
					currentAttrId = rs.getInt(2);
					attrName = rs.getString(3);
					if (prevAttributeId != currentAttrId || first) {
						if (!first) {
							contextAttribute.setValues(prevContext, list);							
							member.addAttribute(contextAttribute);
						}
						contextAttribute = ContextAttribute.Factory.getInstance(attrName);	 
						list = new ArrayList();
						newContext = true;
						first = false;
					}
					
					currentContext = rs.getString(4);
					// A null context is stored under the default context name.
					if (currentContext == null) {currentContext = "com.ibm.websphere.wmm";}
					
					// newContext stops an empty list being stored when a new attribute starts.
					// Within one attribute, a change of context stores the values collected so far
					// under the previous context.
					if (!newContext && !currentContext.equals(prevContext)) {
						contextAttribute.setValues(prevContext, list);						
						list = new ArrayList();
					}

					// Member references are built from columns 5 to 7, with the repository id
					// trimmed.
					if(type == baseDao.getQuerySet().memberReferenceTypeConstant){
						String memberExtId = rs.getString(5);			 							
						String reposId = rs.getString(6);							
						if(reposId != null){
							reposId = reposId.trim();
						}
						String memberDN = rs.getString(7);
						list.add(ExternalMemberIdentifier.Factory.getInstance(memberDN, memberExtId, reposId));
					}
					else{ 			
						// The value column is read at the index held in the type column, so the
						// query must put each value type's column at the position its type code
						// names.
						value = rs.getObject(type);
						list.add(value);
					}
					prevContext = currentContext;
					newContext = false;
					prevAttributeId = currentAttrId;
				}
				if (!first) {
					contextAttribute.setValues(prevContext, list);
					member.addAttribute(contextAttribute);
				}
			}

		} finally {
			// Close failures are only logged, so they cannot replace an exception already thrown
			// from the query.
			try {
				if(ps != null){
					ps.close();
				}
				if(conn != null){
					conn.close();
				}
			} catch (Exception e) {
				LogExceptionOnException(
				    "com.ibm.ws.wmm.db.DatabaseRepository",
				    METHODNAME,
				    e);
			}

		}
		// get all blob attributes and add them to the member
		try {			
			// Blob attributes are read by a separate call after this connection is closed.
			baseDao.getBlobAttributesForMember(wmmDBMemberId, null, nullContext, context, member, attributeManager.getUserDefinedClassMap());
		} catch (IOException ioe) {
			throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ioe);
		} catch (ClassNotFoundException clnfe) {
			throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, clnfe);
		}
		
		// find any composite attributes for the member
		boolean[] compositeTypes = new boolean[AttributeTypeID.types.length];
		StringBuffer compositeQuery = getAllCompositeAttributesQuery(member.getMemberType(), compositeTypes);		
		if (compositeQuery != null) {
			// only retrieving attributes for one member
			StringBuffer uid = new StringBuffer(dbMember.getMemberUniqueId().length() + 4);
			uid.append(baseDao.getQuerySet().SINGLE_QUOTE);
			uid.append(Util.formatValueForDB(dbMember.getMemberUniqueId()));
			uid.append(baseDao.getQuerySet().SINGLE_QUOTE);
			HashMap mbrCompResults = baseDao.getWMMDBMembersWithCompositeAttributes(1, member.getMemberType(), "", uid.toString(), compositeQuery.toString(), compositeTypes, false, context);
			if (mbrCompResults != null) {
				// Composite results are keyed by member identifier, so only this member's entry is
				// merged.
				ExternalMember compMbr = (ExternalMember)mbrCompResults.get(member.getExternalMemberIdentifier());
				if (compMbr != null) {
					member.addAttributes(compMbr.getAttributes());
				}
			}
		}
		
		if(WMMTrace.isLoggable(4L)){
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
			WMMMessageHelper.generateMsgParms(member));
		}


	}

	
    

    /**
     * Searches members of one type that match the criteria and returns them with the requested
     * attributes. Null searchCriteria is rejected. Null resultAttributes means all supported
     * attributes, and an empty set means identifiers only. Simple-typed attributes come from one
     * UNION query. Composite and object attributes are added in a second pass keyed by external
     * id. SQL and naming failures are wrapped in WMMSystemException.
     */
    public ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults) throws WMMException {
        final String METHODNAME="ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria, resultAttributes, new Integer(searchTimeOut), new Integer(maxSearchResults)));

        // First, let's make sure we have a search criteria object
        if (searchCriteria == null)
            throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, new Object [] { METHODNAME });

        // Now let's declare some of the data structures we will need to complete our search
        ExternalMemberSet memberSet = null;
        String attrName = null;
        WMMDBAttributeCacheEntry dbAttr = null;
        
        List parameters = new ArrayList();
        
        // Fills parameters in the order their placeholders appear in the returned condition text.
        String conditionWhere = buildSearchConditionWhereClause(memberType,searchCriteria,parameters);
        
        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, "Search Condition WHERE: " + conditionWhere);
        
        // If the resultAttributes are null, I will get all supported attributes of the member
        // and put them in the ExternalMember data structure
        if (resultAttributes == null)
            resultAttributes = attributeManager.getSupportedAttributes(memberType);

        // If the resultAttributes are non-null but empty, I will return only the extIds
        if (resultAttributes == null || !resultAttributes.isEmpty()) {
            StringBuffer stringQuery = new StringBuffer(256);
            StringBuffer integerQuery = new StringBuffer(256);
            StringBuffer doubleQuery = null;
            StringBuffer bigIntegerQuery = null;
            StringBuffer timestampQuery = null;
            StringBuffer memberReferenceDNQuery = null;
            StringBuffer memberReferenceUIDQuery = null;
            StringBuffer compositeQuery = null;
            StringBuffer clobQuery = null;
            
            // Passed to the composite fetch; this is the only value it takes here.
            boolean memberReferenceTypeIsDN = true;
            
            boolean[] compositeTypes = null;
            boolean compositeTypeInit = false;

            /* for each attribute, let's validate that it exists */
            StringIterator iter = resultAttributes.iterator();
            while (iter.hasNext()) {
                attrName = iter.next();
                // This special attribute is added to each member after the search
                if (attrName.equalsIgnoreCase("repositorySpecificIdentifier"))
                    continue;
                
                // Need to validate that the attribute exists
                dbAttr = attributeManager.get(attrName);
                // An unknown attribute name fails the whole search rather than being ignored.
                if (dbAttr == null)
                    throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attrName, MemberTypeHelper.getMemberTypeName(memberType)));
                
                // Component attributes cannot be requested on their own, so let's throw an exception
                if (dbAttr.getParentCompositeAttribute() != null) {
                    // A component belongs to a composite and can only be returned through its
                    // parent composite attribute.
                    throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED","com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attrName));
                }
                
                // Composite attributes use a different method for adding to the list of attributes
                if (dbAttr.isComposite()) {
                    // The first composite attribute allocates one flag per entry of
                    // AttributeTypeID.types and starts the id list. appendCompositeAttribute then
                    // marks which data types the components use, so the composite fetch only reads
                    // the tables it needs.
                    if (!compositeTypeInit) {
                        compositeTypes = new boolean [AttributeTypeID.types.length];
                        for (int i=0;i<AttributeTypeID.types.length;i++)
                            compositeTypes[i] = false;
                        
                        compositeTypeInit = true;
                        
                        compositeQuery = new StringBuffer(256);
                        compositeQuery.append(dbAttr.getAttributeId());
                    } else {
                        compositeQuery.append(", ");
                        compositeQuery.append(dbAttr.getAttributeId());
                    }
                    
                    appendCompositeAttribute(dbAttr, compositeQuery, compositeTypes);
                    
                    continue;
                }
                
                // add this attribute to the appropriate query we will be using
                short dataTypeId = dbAttr.getDataTypeId();
                // Data type ids 0 to 6 pick which per-type select the attribute id is added to.
                // Any other id fails the search.
                switch (dataTypeId) {
                    case 0: // string
                        stringQuery.append(dbAttr.getAttributeId());
                        stringQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 1: // integer
                        integerQuery.append(dbAttr.getAttributeId());
                        integerQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 4: // timestamp
                        if (timestampQuery == null)
                            timestampQuery = new StringBuffer(256);
                        
                        timestampQuery.append(dbAttr.getAttributeId());
                        timestampQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 3: // double
                        if (doubleQuery == null)
                            doubleQuery = new StringBuffer(256);
                        
                        doubleQuery.append(dbAttr.getAttributeId());
                        doubleQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 2: // big integer
                        if (bigIntegerQuery == null)
                            bigIntegerQuery = new StringBuffer(256);
                        
                        bigIntegerQuery.append(dbAttr.getAttributeId());
                        bigIntegerQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 6: // member reference
                        if (memberReferenceUIDQuery == null)
                            memberReferenceUIDQuery = new StringBuffer(256);
                        
                        memberReferenceUIDQuery.append(dbAttr.getAttributeId());
                        memberReferenceUIDQuery.append(baseDao.getQuerySet().COMMA);
                        break;
                    case 5: // xml object
                        // Object (CLOB) attributes are not part of the union. They are joined with
                        // ", " and no trailing separator, because the whole list is passed as is
                        // to the separate fetch after the main query.
                        if (clobQuery == null) {
                            clobQuery = new StringBuffer(256);
                            clobQuery.append(dbAttr.getAttributeId());
                        } else {
                            clobQuery.append(", ");
                            clobQuery.append(dbAttr.getAttributeId());
                        }
                        break;
                    default:
                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
                }
            }
            
            /* After I validate the specified attributes, let me construct the query I want
                to use to get the information from the database */
            short unionCount = 1;
            
            // Starts at 1 for the base member query that is always present. Each non-empty
            // attribute list adds one select.
            int sqlCount = 1;
            
            if (stringQuery.length() > 0)
                sqlCount++;
            
            if (integerQuery.length() > 0)
                sqlCount++;
            
            if (doubleQuery != null)
                sqlCount++;
            
            if (bigIntegerQuery != null)
                sqlCount++;
            
            if (timestampQuery != null)
                sqlCount++;
            
            if (memberReferenceDNQuery != null)
                sqlCount++;
            
            // The buffer is pre-sized only as a hint: the condition plus 512 characters for each
            // expected select. For example, a 100-character condition with sqlCount 3 gives (100 +
            // 512) * 3 = 1836 characters. StringBuffer grows if the estimate is too small.
            StringBuffer sql = new StringBuffer((conditionWhere.length() + 512) * sqlCount );
            sql.append(baseDao.getQuerySet().findSpecifiedMembers);
            sql.append(baseDao.getQuerySet().AND);
            sql.append(conditionWhere);
            
            if (stringQuery.length() > 0) {
                // First, union the results of the search with all string attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 0));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                stringQuery.deleteCharAt(stringQuery.length()-1);
                sql.append(stringQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            if (integerQuery.length() > 0) {
                // Union the results of the search with all integer attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 1));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                integerQuery.deleteCharAt(integerQuery.length()-1);
                sql.append(integerQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }

            if (doubleQuery != null) {
                // Union the results of the search with all double attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 3));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                doubleQuery.deleteCharAt(doubleQuery.length()-1);
                sql.append(doubleQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }

            if (bigIntegerQuery != null) {
                // Union the results of the search with all big integer attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 2));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                bigIntegerQuery.deleteCharAt(bigIntegerQuery.length()-1);
                sql.append(bigIntegerQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            if (timestampQuery != null) {
                // Union the results of the search with all timestamp attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getSpecifiedAttributesForMembersQuery((short) 4));
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                timestampQuery.deleteCharAt(timestampQuery.length()-1);
                sql.append(timestampQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            if (memberReferenceDNQuery != null) {
                // Union the results of the search with all memberReference attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getQuerySet().findSpecifiedMemberReferenceDNAttributesForMembers);
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                memberReferenceDNQuery.deleteCharAt(memberReferenceDNQuery.length()-1);
                sql.append(memberReferenceDNQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            if (memberReferenceUIDQuery != null) {
                // Union the results of the search with all memberReference attributes
                sql.append(baseDao.getQuerySet().UNION);
                sql.append(baseDao.getQuerySet().findSpecifiedMemberReferenceUIDAttributesForMembers);
                sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(baseDao.getQuerySet().LEFT_BRACKET);
                // this removes the last comma in our list
                memberReferenceUIDQuery.deleteCharAt(memberReferenceUIDQuery.length()-1);
                sql.append(memberReferenceUIDQuery);
                sql.append(baseDao.getQuerySet().RIGHT_BRACKET);
                sql.append(baseDao.getQuerySet().AND);
                sql.append(conditionWhere);
                
                unionCount++;
            }
            
            sql.append(baseDao.getQuerySet().findSpecifiedAttributesForMembersOrderBy);            
            
            if (WMMTrace.isLoggable(4L))
                WMMTrace.trace(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, "SQL = " + sql.toString());
            
            /* Now, I have built the time consuming SQL that needs to be done.  Let's make a connection
             * and get this sucker executed */
            Connection conn = null;
            PreparedStatement ps = null;
                
            // The set is created before the query runs, so a search with no matching rows returns
            // an empty set rather than null.
            ExternalMemberSetFactory memberSetFactory = ExternalMemberSet.Factory;
            memberSet = memberSetFactory.getInstance();
            
            try {
                conn = baseDao.getConnection();
                
                // All records are read in order, so a read-only, forward-only result set is enough
                ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                
                int paramIndex = 1;
                // The condition parameters are set once for every part of the union
                for (int j=0;j<unionCount;j++) {
                    Iterator paramIter = parameters.iterator();
                    while (paramIter.hasNext()) {
                        SearchParameter searchParam = (SearchParameter)paramIter.next();
                        
                        // Data types 0 and 6 are both bound as strings.
                        switch (searchParam.dataType) {
                            case 1:
                                
                                if (searchParam.paramValue == null) {
                                    // An integer parameter without a value stands for an attribute
                                    // id placeholder in the condition, so the parameter's
                                    // attributeId is bound instead.
                                    ps.setInt(paramIndex, searchParam.attributeId);
                                } else {
                                    ps.setInt(paramIndex, ((Integer)searchParam.paramValue).intValue());
                                }
                                break;
                            case 2:
                                ps.setLong(paramIndex, ((Long)searchParam.paramValue).longValue());
                                break;
                            case 3:
                                ps.setDouble(paramIndex, ((Double)searchParam.paramValue).doubleValue());
                                break;
                            case 4:
                                ps.setTimestamp(paramIndex, (Timestamp)searchParam.paramValue);
                                break;
                            case 0:
                            case 6:
                                ps.setString(paramIndex, (String)searchParam.paramValue);
                                break;
                        }
                        paramIndex++;
                    }                
                }
                
                // Execute the query and retrieve the results               
                ResultSet rs = ps.executeQuery();
                ExternalMember extMember = null;
                Attributes attributes = null;
                
                boolean newMember = true;
                long prevMemberId = -1;
                long memberId = -1;
                int attrType = -1;
                int attrId = -1;
                int prevAttrId = -1;
                
                boolean first = true;
                
                // Create a new ExternalMember object for each new member
                while (rs.next()) {
                    // Column layout of the union result: 1 attribute type, 3 internal member id, 4
                    // and 5 the two identifier parts, 6 member type abbreviation, 7 attribute id,
                    // 8 attribute name.
                    attrType = rs.getInt(1);
                    memberId = rs.getLong(3);
                    // Rows are grouped by the internal member id in column 3. A change of id
                    // closes the previous member and starts a new one. newMember is true before
                    // the first row, so the first row always opens a member, whatever prevMemberId
                    // holds.
                    if ((memberId != prevMemberId) || (newMember)) {
                        // find a new member.
                        if (!first) {
                            // Add the last iteration's attributes and external id to the ExternalMember object
                            extMember.addAttributes(attributes);
                            
                            // Add the ExternalMember object to the ExternalMemberSet
                            memberSet.add(extMember);
                        }
                        
                        ExternalMemberIdentifierFactory memberIdFactory = ExternalMemberIdentifier.Factory;
                        // The identifier parts are trimmed so that blanks around the column values
                        // do not become part of the identifier.
                        ExternalMemberIdentifier memberExtId = memberIdFactory.getInstance(rs.getString(4).trim(), rs.getString(5).trim());
                        
                        // create a new member object
                        ExternalMemberFactory memberFactory = ExternalMember.Factory;
                        extMember = memberFactory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(6).trim()), memberExtId);

                        // Create a new attribute set
                        AttributesFactory attributesFactory = Attributes.Factory;
                        attributes = attributesFactory.getInstance();

                        // Marks the row that opened the member, so its first attribute row never
                        // reuses an Attribute left from the previous member.
                        newMember = true;
                        first = false;
                    }
                     
                    attrId = rs.getInt(7);
                    // make sure we have not reached the null values we put into the query
                    if (attrType != baseDao.getQuerySet().noTypeConstant) {
                        Attribute attribute = null;
                        // Values of one multi-valued attribute arrive as consecutive rows with the
                        // same attribute id for the same member. The Attribute already built is
                        // fetched by name and given the extra value instead of a new one being
                        // created. This relies on the query's ORDER BY keeping a member's rows
                        // together and an attribute's rows adjacent.
                        if (attrId == prevAttrId && !newMember) {
                            attribute = attributes.getAttribute(rs.getString(8));
                        } else {
                            AttributeFactory attributeFactory = Attribute.Factory;
                            attribute = attributeFactory.getInstance(rs.getString(8));
                        }
                        
                        // The data type column position comes from the query set, because it
                        // differs from the fixed positions read above.
                        short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);
                        attribute.addValue(WMMDaoUtil.returnProperClassValue(rs,attrType,dataType,baseDao.getQuerySet().memberReferenceMemberExtIdPosition,baseDao.getQuerySet().memberReferenceMemberRepositoryIdPosition));
                        
                        attributes.addAttribute(attribute);
                    }
                    newMember = false;
                    prevMemberId = memberId;
                    prevAttrId = attrId;
                }
                    
                // The last member is still open when the rows run out. It is added here, but only
                // if at least one row was read.
                if (!first) {
                    // I still have to get the last iterations attributes
                    extMember.addAttributes(attributes);
                    
                    // Add the ExternalMember object to the ExternalMemberSet
                    memberSet.add(extMember);
                }
                    
                // Finally, close the resultset
                rs.close();
                
                // Do I need to add any composite or xml object attributes?
                int size = memberSet.size();
                // A second pass is needed only when members were found and composite or object
                // attributes were asked for. The members' external ids are collected into a
                // quoted, comma-separated list such as 'a', 'b'. Each value goes through
                // Util.formatValueForDB before being quoted.
                if (size > 0 && (compositeTypeInit || clobQuery != null)) {
                    // add composite attributes here
                    StringBuffer sqlUid = new StringBuffer(256);
                    StringBuffer sqlDN = new StringBuffer();
                    
                    ExternalMemberIterator extMemberIter = memberSet.iterator();
                    
                    ExternalMemberIdentifier extMemberId = null;
                    if (extMemberIter.hasNext()) {
                        ExternalMember extMbr = extMemberIter.next();
                        extMemberId = extMbr.getExternalMemberIdentifier();
                            
                        sqlUid.append("'");
                        sqlUid.append(Util.formatValueForDB(extMemberId.getMemberExtId()));
                        sqlUid.append("'");
                        
                    }
                    
                    // Now that I have the string for the ids, I need to get add the
                    // composite attributes to my list
                    while (extMemberIter.hasNext()) {
                        ExternalMember extMbr = extMemberIter.next();
                        extMemberId = extMbr.getExternalMemberIdentifier();
                            
                        sqlUid.append(", ");
                        sqlUid.append("'");
                        sqlUid.append(Util.formatValueForDB(extMemberId.getMemberExtId()));
                        sqlUid.append("'");
                        
                    }

                    HashMap mbrCompResults = null;

                    // get composite objects
                    if (compositeTypeInit)
                        mbrCompResults = baseDao.getWMMDBMembersWithCompositeAttributes(size, memberType, sqlDN.toString(), sqlUid.toString(), compositeQuery.toString(), compositeTypes, memberReferenceTypeIsDN, null);

                    HashMap mbrClobResults = null;
                    
                    // get xml object
                    if (clobQuery != null) {
                        // Both failures from reading object attributes are reported with the same
                        // configuration error.
                        try {
                            mbrClobResults = baseDao.getWMMDBMembersWithObjectAttributes(size, memberType, sqlDN.toString(), sqlUid.toString(), clobQuery.toString(), null);                            
                        } catch (IOException io) {
                            throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, io);
                        } catch (ClassNotFoundException ce) {
                            throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ce);
                        }
                    }

                    ExternalMemberIdentifier memberExtId = null;
                    ExternalMember member = null;
                    ExternalMember compMember = null;
                    ExternalMember clobMember = null;
                    
                    ExternalMemberIterator memberIter = memberSet.iterator();
                    while (memberIter.hasNext()) {
                        member = memberIter.next();
                        memberExtId = member.getExternalMemberIdentifier();
                        
                        if (mbrCompResults != null) {
                            // Composite and object results are keyed by ExternalMemberIdentifier.
                            // A member with no entry in either map keeps only the attributes from
                            // the main query.
                            compMember = (ExternalMember)mbrCompResults.get(memberExtId);
                            if (compMember != null) {
                                member.addAttributes(compMember.getAttributes());
                            }
                        }

                        if (mbrClobResults != null) { 
                            clobMember = (ExternalMember)mbrClobResults.get(memberExtId);
                            if (clobMember != null) {
                                member.addAttributes(clobMember.getAttributes());
                            }
                        }
                    }
                }
            } catch (SQLException sqle) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
            } catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
            } finally {
                // Close failures are ignored so they cannot replace an exception already being
                // thrown. Closing the statement also closes a result set left open by an error.
                try {
                    if (ps != null) ps.close();
                    if (conn != null) conn.close();
                } catch (Exception e) {}
            }
        } else {
            // Here, I only return the external member identifiers...
            StringBuffer sql = new StringBuffer(128 + conditionWhere.length());
            sql.append(baseDao.getQuerySet().searchNoResultAttributesWhere);
            sql.append(conditionWhere);
        
            /* Now, I have built the time consuming SQL that needs to be done.  Let's make a connection
             * and get this sucker executed */
            Connection conn = null;
            PreparedStatement ps = null;
                
            ExternalMemberSetFactory memberSetFactory = ExternalMemberSet.Factory;
                
            memberSet = memberSetFactory.getInstance();
            try {
                conn = baseDao.getConnection();
                
                // All records are read in order, so a read-only, forward-only result set is enough
                ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                Iterator paramIter = parameters.iterator();
                // The condition appears only once in this query, so each parameter is bound
                // exactly once.
                int paramIndex = 1;
                
                // I also may have some parameters I need to set in this statement
                while (paramIter.hasNext()) {
                    SearchParameter searchParam = (SearchParameter)paramIter.next();
                    
                    switch (searchParam.dataType) {
                        case 1:
                            
                            if (searchParam.paramValue == null) {
                                ps.setInt(paramIndex, searchParam.attributeId);
                            } else {
                                ps.setInt(paramIndex, ((Integer)searchParam.paramValue).intValue());
                            }
                            break;
                        case 2:
                            ps.setLong(paramIndex, ((Long)searchParam.paramValue).longValue());
                            break;
                        case 3:
                            ps.setDouble(paramIndex, ((Double)searchParam.paramValue).doubleValue());
                            break;
                        case 4:
                            ps.setTimestamp(paramIndex, (Timestamp)searchParam.paramValue);
                            break;
                        case 6:
                        case 0:
                                ps.setString(paramIndex, (String)searchParam.paramValue);
                            break;
                    }
                    paramIndex++;
                }                
                
                // Execute the query and retrieve the results
                ResultSet rs = ps.executeQuery();
                ExternalMember extMember = null;
                
                boolean newMember = true;
                long prevMemberId = -1;
                long memberId = -1;
                
                boolean first = true;
                
                // Create a new ExternalMember object for each new member
                while (rs.next()) {
                    // In the identifier-only query the internal member id is column 1, followed by
                    // the two identifier parts and the type abbreviation. Consecutive rows with
                    // the same id collapse into one member.
                    memberId = rs.getLong(1);
                    
                    if ((memberId != prevMemberId) || (newMember)) {
                        // find a new member.
                        if (!first) {
                            // Add the ExternalMember object to the ExternalMemberSet
                            memberSet.add(extMember);
                        }
                        
                        ExternalMemberIdentifierFactory memberIdFactory = ExternalMemberIdentifier.Factory;
                        ExternalMemberIdentifier memberExtId = memberIdFactory.getInstance(rs.getString(2), rs.getString(3));
                        
                        // create a new member object
                        ExternalMemberFactory memberFactory = ExternalMember.Factory;
                        extMember = memberFactory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(4).trim()), memberExtId);
                        newMember = true;
                        first = false;
                    }
                    
                    newMember = false;
                    prevMemberId = memberId;
                }
                    
                if (!first) {
                    // Add the ExternalMember object to the ExternalMemberSet
                    memberSet.add(extMember);
                }
                
            } catch (SQLException sqle) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
            } catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
            } finally {
                try {
                    if (ps != null) ps.close();
                    if (conn != null) conn.close();
                } catch (Exception e) {}
            }
        }
        
        // Members without an identifier or without a DN get no repositorySpecificIdentifier
        // attribute.
        if (resultAttributes != null && resultAttributes.contains("repositorySpecificIdentifier")) {
            ExternalMemberIdentifier memberExtId = null;
            ExternalMember member = null;
            
            ExternalMemberIterator memberIter = memberSet.iterator();
            while (memberIter.hasNext()) {
                member = memberIter.next();
                memberExtId = member.getExternalMemberIdentifier();
                
                if (memberExtId == null)
                    continue;
                
                String dn = memberExtId.getMemberDN();
                if (dn == null)
                    continue;
                
                AttributeFactory factory = Attribute.Factory;
                Attribute attr = factory.getInstance("repositorySpecificIdentifier", dn); 
                member.addAttribute(attr);
            }
        }
        
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        return memberSet;
    }

   /*================================================================================
    * ---------------------------------------------------------------------
    * Member Search and Member Paging
    * --------------------------------------------------------------------
    *================================================================================
    */
    
   /**
    * Retrieve the members matching the search criteria and member type.
    * The sort control is only validated: each sort key must name a defined,
    * non-composite attribute of a sortable data type. The page control is
    * not used; all results are returned in one response.
    * 
    *   @param memberType: The type of the member being searched
    *   @param searchCriteria: The search criteria used to retrieve the member 
    *                             Objects
    *   @param sortControl: The sort keys to validate; if it holds no keys,
    *                       null is returned.
    *   @param pageControl: Not used
    *   @param resultAttributes: The attribute names to return for each member
    *   @param searchTimeOut: The time limit passed on to the search
    *   @param maxSearchResults: The result limit passed on to the search
    * 
    *   @throws WMMException: If an exception is encountered
    */ 
   public ExternalSearchResponseControl search (short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, StringSet resultAttributes, int searchTimeOut, int maxSearchResults ) throws WMMException
   {
       String METHODNAME = "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )";
        
       // The guard avoids building the parameter array when entry tracing is off.
       if ( WMMTrace.isLoggable(4L) )
        {
            WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository",
            		"ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
                    WMMMessageHelper.generateMsgParms( new Short(memberType), searchCriteria, sortControl, pageControl, resultAttributes, new Integer(searchTimeOut), new Integer(maxSearchResults) ) );
        }
        
       if ( searchCriteria == null )
       {
           throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
                                                    "com.ibm.ws.wmm.db.DatabaseRepository",
                                                    "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
                                                    new Object[] {"ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )"});
       }
       
       if ( sortControl != null )
       {
           SortKey [] sortKeys = sortControl.getSortKeys();
           // Only a null key array returns null here, and it does so before any search runs. An
           // empty array passes the loop below untouched, and the search goes ahead.
           if ( sortKeys == null )
           {
               return null;
           }

           // Every key is checked before the search starts. One bad key fails the whole call, and
           // no search runs.
           WMMDBAttributeCacheEntry dbAttr = null;
           
           /*
            *   Valid cases for sort-by-attribute:
            *     attributes of data types 0 to 4
            *     
            *   Invalid cases for sort-by-attribute:
            *     a) Invalid Attribute (Attribute not defined)
            *     b) Composite Attribute
            *     c) LOB Attribute
            *     d) Member Reference Attribute
            */
           for(int i=0; i<sortKeys.length; i++)
           {
	           String attrName = sortKeys[i].getAttributeName();
	           
	            // The returned entry is null if the attribute is not defined.
	            dbAttr  = attributeManager.get(attrName);

	            
	            // This null check must come before isComposite and getDataTypeId, which would
	            // otherwise be called on null.
	            if ( dbAttr == null )
	               throw new InvalidSortControlException ("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
	                        								  "com.ibm.ws.wmm.db.DatabaseRepository",
	                        								  "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
	                        								  WMMMessageHelper.generateMsgParms(attrName, MemberTypeHelper.getMemberTypeName( memberType )));
	
	
	            if (dbAttr.isComposite() )
	               throw new InvalidSortControlException ("_ERR_ORDER_BY_COMPOSITE_ATTRIBUTES_NOT_SUPPORTED",
	                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
	                                                      "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
	                                                      WMMMessageHelper.generateMsgParms( dbAttr.getName() ));
	
	           short dataTypeId = dbAttr.getDataTypeId();
	           
	           // Data types 0 to 4 are accepted. Types 5 and 6 are caller errors and raise
	           // InvalidSortControlException. Any other id is reported as a system error, not a
	           // sort-control error.
	           switch (dataTypeId)
	           {
	               case 5:
	                   throw new InvalidSortControlException ("_ERR_ORDER_BY_LOB_ATTRIBUTE_NOT_SUPPORTED",
	                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
	                                                          "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
	                                                          WMMMessageHelper.generateMsgParms( dbAttr.getName()  ));
	
	               case 6:
	                   throw new InvalidSortControlException ("_ERR_ORDER_BY_MEMBER_REFERENCE_ATTRIBUTE_NOT_SUPPORTED",
	                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
	                                                          "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )",
	                                                          WMMMessageHelper.generateMsgParms( dbAttr.getName() ));
	
	               case 0:
	               case 1:
	               case 2:
	               case 3:
	               case 4:
	                   break;
	                   
	               default:
	                   throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
	                                                "com.ibm.ws.wmm.db.DatabaseRepository",
	                                                "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )");	               
	           }
	       }
       }//if sortcontrol != null
       
       ExternalSearchResponseControlFactory eSRFactory = 
           ExternalSearchResponseControl.Factory;
        ExternalSearchResponseControl extSearchRespCntl =
            eSRFactory.getInstance();

       // The sort control and page control are not passed to this overload. The keys checked above
       // do not reach it.
       ExternalMemberSet mSet = search(memberType,searchCriteria,resultAttributes, searchTimeOut,maxSearchResults);
	    ExternalMemberListFactory eMListFactory = 
	        ExternalMemberList.Factory;
	     // The list is sized to the set and then filled from it. Its order is the set's iteration
	     // order.
	     ExternalMemberList mlist = eMListFactory.getInstance(mSet.size());
	     mlist.addAll(mSet);

	    if ( WMMTrace.isLoggable(4L) )
	        WMMTrace.exit( 4L, "com.ibm.ws.wmm.db.DatabaseRepository",
	                       "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults )");	

	    extSearchRespCntl.setExternalMemberList(mlist);
	    System.out.println("size of the member from search = "+mlist.size());
	    return extSearchRespCntl;
   }
   
  /**
     * Paging is not supported; after checking that a page control is given,
     * this method returns null.
     * 
     * @param pageControl: The page control; must not be null
     * 
     * @throws WMMException: If the page control is missing
     */
   public ExternalSearchResponseControl searchAgain (PageControl pageControl)throws WMMException
   {
       final String METHODNAME = "searchAgain(PageControl pageControl)";
       
       if ( WMMTrace.isLoggable(4L) )
           WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
       
       // A missing page control raises PageControlException. A present one still gets a null
       // response.
       if ( pageControl == null )
       {
           throw new PageControlException("_ERR_MISSING_PAGE_CONTROL",
                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                          METHODNAME,
                                          new Object[] { METHODNAME});
       }
       return null;
   }
   /*================================================================================
    * ---------------------------------------------------------------------
    * Group Membership Management
    * ---------------------------------------------------------------------
    *================================================================================
    */
    
    
 /**
     * Removes a member from a group and updates the group's modifyTimestamp.
     * 
     * @param   groupId: The identifier of the group
     * @param   groupMemberId: The identifier of the member to remove
     *  
     * @throws WMMException: If an exception is encountered
     */
    
    public void unassignMemberFromGroup(ExternalMemberIdentifier groupId, 
                                        ExternalMemberIdentifier groupMemberId)
            throws WMMException
    {
        final String METHODNAME = "unassignMemberFromGroup()";
        
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", 
                    METHODNAME,
                    WMMMessageHelper.generateMsgParms( groupId, groupMemberId ));
            
            
            // This is overwritten in both lookup branches below, or the call throws first. The
            // delete never runs with 0.
            long groupExtId = 0;
            
            // The repository id is required before any lookup. The delete below keys the
            // membership row on it together with the member's ext id.
            if (groupMemberId.getRepositoryId() == null)
            {
                Object [] param = {groupMemberId.toString()};
                throw new NoMembersSpecifiedException("_ERR_MISSING_MEMBER_KEY_VALUES",
                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
                                                      METHODNAME,
                                                       param);
            }            
            
            // A member given only by DN is resolved through the truncated-DN lookup. Its unique id
            // is then written back into the caller's identifier, so the caller's object carries it
            // after this call.
            if (groupMemberId.getMemberExtId() == null)
            {
                
                try
                {
                    WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(groupMemberId.getMemberDN());
                   
                    if(member == null) {
                        Object [] param = {groupMemberId.getMemberDN()};
                        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                                          METHODNAME,
                                                          param);
                    }
                    else
                    {
                        groupMemberId.setMemberExtId(member.getMemberUniqueId());
                    }
                }
                catch (NamingException ne)
                {
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                 METHODNAME,
                                                 ne );
                }                
                catch (SQLException se)
                {
                	Object [] param = {groupMemberId.getMemberDN()};
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                 METHODNAME,
                                                 param,
                                                 se );
                }
            }            
            
            
            
            try
            {
                WMMDBMember member = null;
            
                    // The group is looked up by ext id when one is given, and by DN otherwise.
                    // Either way the result is the internal database id used for the delete.
                    if ( groupId.getMemberExtId() == null )
                    {
                        member = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());	            	
                        if(member == null) {
                            Object [] param = {groupId.getMemberDN()};
                            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                                          METHODNAME,
                                                          param);
                        }
                        groupExtId = member.getWmmDBMemberId();
                    }
                    else
                    {
                        member = baseDao.findWMMDBMemberByMemberUniqueId(groupId.getMemberExtId());
                        if(member == null) {
                            Object [] param = {groupId.getMemberExtId()};
                            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                                          METHODNAME,
                                                          param);
                        }
                        groupExtId = member.getWmmDBMemberId();
                    }
                    
                    
                    // Only members of type "G" can have members removed. This check comes before
                    // any delete, so a non-group target changes nothing.
                    if ( !"G".equals(member.getMemberType()) )
                    {
                        throw new OperationNotSupportedException ("_ERR_OPERATION_NOT_SUPPORTED",
                                                                  "com.ibm.ws.wmm.db.DatabaseRepository",
                                                                  METHODNAME,
                                                                  WMMMessageHelper.generateMsgParms("UNASSIGN", 
                                                                                                    MemberTypeHelper.getMemberTypeNameFromAbbrName(member.getMemberType()))
                                                                 );
            
                    }
            } 
            catch (NamingException ne)
            {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             ne );
            }                
            catch (SQLException se)
            {
                Object [] param = {groupId.getMemberDN()};
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             param,
                                             se );
            }
            


        try {                              
            // The group is addressed by its internal database id. The member is addressed by its
            // ext id and repository id.
            baseDao.unassignWMMDBMemberFromGroup( groupExtId,groupMemberId.getRepositoryId(), groupMemberId.getMemberExtId());
        } 
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne );
        }                
        catch (SQLException se)
        {
            // A database failure during the delete is raised as MemberNotFoundException with the
            // SQL error key.
            throw new MemberNotFoundException ("_ERR_SQL_EXCEPTION", 
                                               "com.ibm.ws.wmm.db.DatabaseRepository",
                                               METHODNAME,
                                               se);
        }
        
        // This runs only after the delete has succeeded. The group is read with only
        // modifyTimestamp and then passed back through updateMember. If this step fails, the
        // membership has already been removed.
        StringSetFactory ssFactory = StringSet.Factory;
        StringSet ATSet = ssFactory.getInstance();
        ATSet.add("modifyTimestamp");
        ExternalMember extMember = this.getMember(groupId, ATSet, null);
        this.updateMember(extMember); 
            
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.exit( 4L, 
                           "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    
     }
                            
     
    /**
     * Allows removal of a member from multiple groups. If no groups are
     * given, the member is removed from all of its groups.
     * 
     * @param   groupIds: The identifiers of the groups, or null
     * @param   memberId: The identifier of the member to remove
     *  
     * @throws WMMException: If an exception is encountered
     */
    public void unassignMemberFromGroups (ExternalMemberIdentifierSet groupIds, 
                                          ExternalMemberIdentifier memberId)
                           throws WMMException
    {
        final String METHODNAME = "unassignMemberFromGroups(ExternalMemberIdentifierSet groupIds, ExternalMemberIdentifier memberId)";
        
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", 
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms( groupIds, memberId ));
        try {
            // A null set means the member is removed from all its groups. A non-null empty set
            // removes nothing.
            if(groupIds!=null)
            {
                ExternalMemberIdentifierIterator itr = groupIds.iterator();
                while(itr.hasNext()){
                    // Each group goes through unassignMemberFromGroup with its own lookups and its
                    // own timestamp update. If one group fails, the groups handled before it stay
                    // unassigned.
                    ExternalMemberIdentifier grpId = itr.next();
                    // remove the member from each of the given groups
                    unassignMemberFromGroup(grpId, memberId);
                }
            }else{
            // this means to remove it from all groups
                baseDao.removeWMMDBMemberMembership(memberId.getMemberExtId(),memberId.getRepositoryId());
            }
        } 
        catch (NamingException ne)
        {
            // Only the all-groups branch can reach these catches. The per-group calls already
            // raise WMMException.
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne );
        }                
        catch (SQLException se)
        {
            throw new WMMSystemException ("_ERR_SQL_EXCEPTION", 
                                               "com.ibm.ws.wmm.db.DatabaseRepository",
                                               METHODNAME,
                                               se);
        }
        
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.exit( 4L, 
                           "com.ibm.ws.wmm.db.DatabaseRepository", 
                           METHODNAME);
           
    }

     /**
     * Allows removal of multiple members from a group and updates the
     * group's modifyTimestamp.
     * 
     * @param   groupId: The identifier of the group
     * @param   groupMemberIdSet: The identifiers of the members to remove
     *  
     * @throws WMMException: If an exception is encountered
     */
    public void unassignMembersFromGroup (ExternalMemberIdentifier groupId, 
                                          ExternalMemberIdentifierSet groupMemberIdSet)
                           throws WMMException
    {
        final String METHODNAME = "unassignMembersFromGroup()";
        
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", 
                            METHODNAME);
            
       long groupExtId = 0;
       
       ExternalMemberIdentifierSetFactory eMISFactory =ExternalMemberIdentifierSet.Factory;
        // groupMemberIdSet must not be null, because its size is read here before any check.
        ExternalMemberIdentifierSet internalMembers =
            eMISFactory.getInstance(groupMemberIdSet.size());

        ExternalMemberIdentifierIterator membersVerify = groupMemberIdSet.iterator();
        
        // Verify that all of our members are valid and put them in our own format.
        // At the same time, make sure all of them will be included in the delete.
        ExternalMemberIdentifier groupMemberId = null;
        // Every member is checked and resolved before the group is looked up or anything is
        // deleted. One missing repository id or unknown DN fails the call with nothing removed.
        while(membersVerify.hasNext())
        {
            groupMemberId  = membersVerify.next();
            if (groupMemberId.getRepositoryId() == null)
            {
                Object [] param = {groupMemberId.toString()};
                throw new NoMembersSpecifiedException("_ERR_MISSING_MEMBER_KEY_VALUES",
                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
                                                      METHODNAME,
                                                       param);
            }            
            
            if (groupMemberId.getMemberExtId() == null)
            {
                
                try
                {
                    WMMDBMember member = baseDao.findWMMDBMemberByTruncMemberDN(groupMemberId.getMemberDN());
                   
                    if(member == null) {
                        Object [] param = {groupMemberId.getMemberDN()};
                        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                          "com.ibm.ws.wmm.db.DatabaseRepository",
                                                          METHODNAME,
                                                          param);
                    }
                    else
                    {
                        // A new identifier is built from the stored DN and unique id, plus the
                        // caller's repository id. The caller's identifier is left unchanged.
                        internalMembers.add(ExternalMemberIdentifier.Factory.
                                getInstance(member.getMemberDN(), 
                                        member.getMemberUniqueId(), 
                                        groupMemberId.getRepositoryId()));
                    }
                }
                catch (NamingException ne)
                {
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                 METHODNAME,
                                                 ne );
                }                
                catch (SQLException se)
                {
                	Object [] param = {groupMemberId.getMemberDN()};
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                 "com.ibm.ws.wmm.db.DatabaseRepository",
                                                 METHODNAME,
                                                 param,
                                                 se );
                }
            }            
            else{ // else it has the id
                // Identifiers that already carry an ext id are added as they are. They are not
                // looked up, so their existence is not checked here.
                internalMembers.add(groupMemberId);
            }
        } // end while membersVerify hasNext()
        // This runs even for an empty member set. The group is still resolved, the DAO is called
        // with an empty set, and the timestamp is updated.
        try
        {
            WMMDBMember member = null;
        
                if ( groupId.getMemberExtId() == null )
                {
                    member = baseDao.findWMMDBMemberByTruncMemberDN(groupId.getMemberDN());	            	
                    if(member == null) {
                        Object [] param = {groupId.getMemberDN()};
                        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
                                                      METHODNAME,
                                                      param);
                    }
                    groupExtId = member.getWmmDBMemberId();
                }
                else
                {
                    member = baseDao.findWMMDBMemberByMemberUniqueId(groupId.getMemberExtId());
                    if(member == null) {
                        Object [] param = {groupId.getMemberExtId()};
                        throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                      "com.ibm.ws.wmm.db.DatabaseRepository",
                                                      METHODNAME,
                                                      param);
                    }
                    groupExtId = member.getWmmDBMemberId();
                }
                
                
                // Only members of type "G" can have members removed. This check comes before the
                // delete, so a non-group target changes nothing.
                if ( !"G".equals(member.getMemberType()) )
                {
                    throw new OperationNotSupportedException ("_ERR_OPERATION_NOT_SUPPORTED",
                                                              "com.ibm.ws.wmm.db.DatabaseRepository",
                                                              METHODNAME,
                                                              WMMMessageHelper.generateMsgParms("UNASSIGN", 
                                                                                                MemberTypeHelper.getMemberTypeNameFromAbbrName(member.getMemberType()))
                                                             );
        
                }
        } 
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne );
        }                
        catch (SQLException se)
        {
            // The message parameter is the DN when the group was given by DN, and the ext id
            // otherwise.
            if(groupId.getMemberDN()!=null){
                Object [] param = {groupId.getMemberDN()};
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             param,
                                             se );
            }else{
                Object [] param = {groupId.getMemberExtId()};
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                             "com.ibm.ws.wmm.db.DatabaseRepository",
                                             METHODNAME,
                                             param,
                                             se );
            }
        }
        


        try {                              
            // All resolved members are removed from the group in one DAO call.
            baseDao.unassignWMMDBMembersFromSpecificGroup( groupExtId, internalMembers);
        } 
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                         "com.ibm.ws.wmm.db.DatabaseRepository",
                                         METHODNAME,
                                         ne );
        }                
        catch (SQLException se)
        {
            throw new MemberNotFoundException ("_ERR_SQL_EXCEPTION", 
                                               "com.ibm.ws.wmm.db.DatabaseRepository",
                                               METHODNAME,
                                               se);
        }
        
        // This runs only after the delete has succeeded. The group is read with only
        // modifyTimestamp and passed back through updateMember.
        StringSetFactory ssFactory = StringSet.Factory;
        StringSet ATSet = ssFactory.getInstance();
        ATSet.add("modifyTimestamp");
        ExternalMember extMember = this.getMember(groupId, ATSet, null);
        this.updateMember(extMember); 
            
        if ( WMMTrace.isLoggable(4L) )
            WMMTrace.exit( 4L, 
                           "com.ibm.ws.wmm.db.DatabaseRepository", 
                           METHODNAME);
           
    }

  /*================================================================================
    * ---------------------------------------------------------------------
    * Batch Operation Management
    * ---------------------------------------------------------------------
    *================================================================================
    */

  /**
  * Undo is not supported.
  * 
  * @return boolean Always false.
  */
  public boolean undo () {
    
    return false;
  }

   /**
    * Does nothing apart from tracing.
    */
   public void updateAttribute (long memberId, Attribute attribute) throws WMMException
   {
       final String METHODNAME="updateAttribute";
       
       if ( WMMTrace.isLoggable(4L) )
           WMMTrace.entry( 4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

       if ( WMMTrace.isLoggable(4L) )
           WMMTrace.exit(  4L,  "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
       
    }




    /**
     * Writes the member's attributes to the value tables, one table and statement set per data
     * type id. Simple attributes are written first on one connection. Composite and member
     * reference attributes come next, then the logon ID and password. Statements are prepared
     * lazily and reused for every attribute of the same data type.
     */
    public void updateAttributes(long memberId, short memberType, ExternalMember member) throws WMMException{
        final String METHODNAME = "updateAttributes";
        if (WMMTrace.isLoggable(4))
            WMMTrace.entry(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);

        // Slot i holds the statement for data type id i, or null if no attribute of that type has
        // been seen yet.
        PreparedStatement[] psUpdate = new PreparedStatement[MAXDATATYPES];
        PreparedStatement[] psInsert = new PreparedStatement[MAXDATATYPES];
        PreparedStatement[] psDelete = new PreparedStatement[MAXDATATYPES];
        PreparedStatement[] psDeleteByContext = new PreparedStatement[MAXDATATYPES];

        Connection conn = null;
        int sqlRC = -1;

        try
        {
            conn = baseDao.getConnection();

            // Get all the attributes.

            Attributes attrs = member.getAttributes();
            StringSet attributeNames = attrs.getAttributeNames();

            ArrayList curAttributes = new ArrayList();
            boolean isLogonIdPresent = false;
            boolean isLogonPasswordPresent = false;

            // The logon ID and password are collected here for updateLogonAndPassword, which runs
            // only after the value tables are written.
            Attribute logonId = attrs.getAttribute(SecurityHelper.getUserSecurityNameAttribute());
            if(logonId != null){
                curAttributes.add(logonId);
                isLogonIdPresent = true;
            }

            Attribute logonPassword = attrs.getAttribute(SecurityHelper.getPasswordAttribute());
            if(logonPassword != null){
                curAttributes.add(logonPassword);
                isLogonPasswordPresent = true;
            }

            StringIterator iter = attributeNames.iterator();

            Attribute attr = null;
            String context = null;
            Object val = null;


            List contextValues = null;

            List compositeAttributes = new ArrayList();
            List memberRefAttributes = new ArrayList();
            WMMDBAttributeCacheEntry dbAttr = null;

            while (iter.hasNext())
            {
                attr = member.getAttribute( iter.next() );
                String name = attr.getName();

                // in order to prevent that password in curAttributes.

                if(SecurityHelper.getPasswordAttribute().equals(name)){
                    // The password never reaches the value tables. It is stored only through
                    // updateLogonAndPassword. The logon ID is not skipped, so it is written both
                    // here and there.
                    continue;
                }

                boolean isCurAttribute = false;
                if(name.equalsIgnoreCase(SecurityHelper.getUserSecurityNameAttribute()) ||
                        name.equalsIgnoreCase(SecurityHelper.getPasswordAttribute())){
                    isCurAttribute = true;
                }

                // Names are matched in the cache exactly as given. An unknown name stops the whole
                // update with an exception.
                dbAttr = attributeManager.get(name);

                // Validate the attribute for having the correct ID
                if (dbAttr == null)
                {
                    throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attr.getName(), MemberTypeHelper.getMemberTypeName(memberType)));
                }

                // A component of a composite attribute can only be written through its parent
                // composite attribute.
                if (dbAttr.getParentCompositeAttribute() != null)
                {
                    // Can't specify child attribute of composite type as an attribute of member.
                    throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", "com.ibm.ws.wmm.db.DatabaseRepository",
                                                       METHODNAME, WMMMessageHelper.generateMsgParms(attr.getName()));
                }

                // The data type selects the value table and its prepared statements.
                short index = dbAttr.getDataTypeId();

                // Member reference attributes are updated after the loop.
                if (index == 6){
                    // Deferred so that the member reference updates run after this method's
                    // connection is released.
                    memberRefAttributes.add(attr);
                    continue;
                }

                if (dbAttr.isComposite()){
                    // Deferred for the same reason: updateCompositeAttribute works on its own
                    // connection.
                    compositeAttributes.add(attr);
                    continue;
                }

                // When attribute has context, should delete first for this context.
                if (attr instanceof ContextAttribute){
                	
                // Put all the data into the table
                ContextAttribute contextAttr = (ContextAttribute) attr;

                // Replace all the context data to DB.
                String[] contexts = contextAttr.getContexts();

                // Each listed context has its stored rows replaced. Contexts not listed in the
                // attribute keep their existing rows.
                for (int k = 0; k < contexts.length; k++){
                	context = contexts[k];
                    contextValues = contextAttr.getValues(context);

                    // Prepared once per data type and reused for later attributes. clearParameters
                    // keeps one attribute's bindings from leaking into the next.
                    if (psDeleteByContext[index] == null){
                        psDeleteByContext[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueDeleteByContextQuery(index));
                    }
                    psDeleteByContext[index].clearParameters();
                    psDeleteByContext[index].setInt(1, dbAttr.getAttributeId());
                    psDeleteByContext[index].setLong(2, memberId);
                    psDeleteByContext[index].setString(3, context);
                    try{
                    	psDeleteByContext[index].executeUpdate();
                    }catch(SQLException sqle){
                    }

                    // A null or empty value list for a context leaves that context with no rows,
                    // which clears it.
                    if (contextValues == null || contextValues.isEmpty()){
                        continue;
                    }

                    if (psInsert[index] == null){
                    	psInsert[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueInsertQuery(index));
                    }

                    // Every value gets its own row and a fresh key from the key manager. The key
                    // is drawn from the data type's table name in upper case.
                    for(int i = 0; i < contextValues.size(); i++){
                    	// get the new key
                        long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, getDataTypeTableName(index).toUpperCase());
                        psInsert[index].clearParameters();
                        psInsert[index].setLong(1, key);
                        psInsert[index].setInt(2, dbAttr.getAttributeId());
                        psInsert[index].setLong(3, memberId);
                        psInsert[index].setString(4, dbAttr.getValueType());
                        // The DAO binds the value with the setter that suits the data type.
                        baseDao.setPreparedStatmentValue(5, index, attr.getName(), psInsert[index], contextValues.get(i));
                        // Rows written for a context carry 1 in this column. Rows written without
                        // a context carry 0.
                        psInsert[index].setInt(6, 1);
                        psInsert[index].setString(7, context);
                        // String values also store a lower case copy.
                        if (index == 0) {
                            String lowerCaseValue = null;
                            if (contextValues.get(i) != null)
                            	lowerCaseValue = ((String)contextValues.get(i)).toLowerCase();
                            // A null value stores a null lower case copy rather than failing.
                            psInsert[index].setString(8, lowerCaseValue);
                        }
                        psInsert[index].executeUpdate();
                    }
                   }
                }else{
                // Update Normal Case -----------------------------------------------------------------------------------------------

                    if (dbAttr.isMultiValued() == false)
	                    {
	                        // A single-valued attribute is written from getValue only.
	                        val = attr.getValue();
	                        if (psUpdate[index] == null)
	                        {

	                        	psUpdate[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueUpdateQuery(index));
	                        }

	                        psUpdate[index].clearParameters();

	                        // The parameter layout depends on the type. Strings bind value, lower
	                        // case copy, attribute id, member id; other types bind value,
	                        // attribute id, member id.
	                        baseDao.setPreparedStatmentValue(1, index, attr.getName(), psUpdate[index], val);
	                        if (index == 0) {
	                            String lowerCaseValue = null;
	                            if (val != null)
	                            	lowerCaseValue = ((String)val).toLowerCase();
	                        	psUpdate[index].setString(2, lowerCaseValue);
		                        psUpdate[index].setInt(3, dbAttr.getAttributeId());
		                        psUpdate[index].setLong(4, memberId);
	                        } else {
		                        psUpdate[index].setInt(2, dbAttr.getAttributeId());
		                        psUpdate[index].setLong(3, memberId);
	                        }

	                        // This is the number of rows updated. Zero means the member had no row
	                        // for this attribute yet.
	                        sqlRC = psUpdate[index].executeUpdate();
	                        // No existing value row was updated, so insert one.
	                        if (sqlRC == 0){
	                            if (psInsert[index] == null){
	                                psInsert[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueInsertQuery(index));
	                            }

	                            // get the new key
	                            long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, getDataTypeTableName(index).toUpperCase());
	                            psInsert[index].clearParameters();
	                            psInsert[index].setLong(1, key);
	                            psInsert[index].setInt(2, dbAttr.getAttributeId());
	                            psInsert[index].setLong(3, memberId);
	                            psInsert[index].setString(4, dbAttr.getValueType());
	                            baseDao.setPreparedStatmentValue(5, index, attr.getName(), psInsert[index], val);
	                            // 0 marks a row written without a context.
	                            psInsert[index].setInt(6, 0);
	                            psInsert[index].setString(7, context);
		                        if (index == 0) {
		                            String lowerCaseValue = null;
		                            if (val != null)
		                            	lowerCaseValue = ((String)val).toLowerCase();
	                            	psInsert[index].setString(8, lowerCaseValue);
		                        }

	                            psInsert[index].executeUpdate();
	                        }
	                    }
	                    else
	                    {
	                        // always delete the previous data before insert.
	                        List listValues = attr.getValues();

	                        // Throw an exception if there are more than two values for a non multi Value attribute.
	                        if (dbAttr.isMultiValued() == false && listValues != null && listValues.size() > 2)
	                        {
	                            throw new SchemaViolationException("_ERR_ATTRIBUTE_NOT_MULTIVALUED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(attr.getName()));
	                        }

	                        // This deletes every stored row of the attribute for the member before
	                        // the new values are inserted, so the list fully replaces the old one.
	                        if (psDelete[index] == null)
	                        {

	                        	psDelete[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueDeleteQuery(index));
	                        }

	                        psDelete[index].clearParameters();
	                        psDelete[index].setInt(1, dbAttr.getAttributeId());
	                        psDelete[index].setLong(2, memberId);
	                        psDelete[index].executeUpdate();
	                        // A null value list leaves the attribute with no rows.
	                        if (listValues == null) continue;

	                        if (psInsert[index] == null)
	                        {

	                        	psInsert[index] = conn.prepareStatement(baseDao.getWMMDBAttributeValueInsertQuery(index));
	                        }

	                        // Each list element becomes its own row with its own key, in list
	                        // order.
	                        for (int k = 0; k < listValues.size(); k++)
	                        {

	                            psInsert[index].clearParameters();
	                            // get the new key
	                            long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, getDataTypeTableName(index).toUpperCase());
	                            psInsert[index].setLong(1, key);
	                            psInsert[index].setInt(2, dbAttr.getAttributeId());
	                            psInsert[index].setLong(3, memberId);
	                            psInsert[index].setString(4, dbAttr.getValueType());
	                            baseDao.setPreparedStatmentValue(5, index, attr.getName(), psInsert[index], listValues.get(k));
	                            psInsert[index].setInt(6, 0);
	                            psInsert[index].setString(7, context);
	                            if (index == 0) {
	                                String lowerCaseValue = null;
	                                if (listValues.get(k) != null)
	                                    lowerCaseValue = ((String)listValues.get(k)).toLowerCase();
	                                psInsert[index].setString(8, lowerCaseValue);
	    	                    }
	                            psInsert[index].executeUpdate();
	                        }// end of for
	                    }// else.
                    }
            }// end of top while.

            // release the connection before the remaining updates
            conn.close();
            // Cleared so the finally block does not close it again. The helpers below get null and
            // open their own connections.
            conn = null;

            // for Composite Attributes
            for (int i = 0; i < compositeAttributes.size(); i++){
            	attr = (Attribute) compositeAttributes.get(i);
                dbAttr = attributeManager.get(attr.getName());
                // The connection passed here is null. The method obtains its own.
                updateCompositeAttribute(memberId, dbAttr, attr, conn);
            }

            // Now for member reference attributes.
            for (int i = 0; i < memberRefAttributes.size(); i++){
            	attr = (Attribute) memberRefAttributes.get(i);
                dbAttr = attributeManager.get(attr.getName());
                updateMemberReferenceAttribute(memberId, dbAttr, attr, conn);
            }

            if (isLogonIdPresent || isLogonPasswordPresent) {
                // Runs only when the logon ID or password was part of the update, after all value
                // tables are written.
                updateLogonAndPassword(memberId, curAttributes);
            }

        }
        catch (SQLException sqle2)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle2);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
        }
        finally
        {
            try
            {
                // All four statement arrays are closed here on success and on failure.
                for (int i=0; i < MAXDATATYPES; i++ )
                {
                    if ( psUpdate[i] != null )
                    {
                        psUpdate[i].close();
                    }
                    if ( psInsert[i] != null )
                    {
                        psInsert[i].close();
                    }
                    if ( psDelete[i] != null )
                    {
                        psDelete[i].close();
                    }
                    if ( psDeleteByContext[i] != null )
                    {
                        psDeleteByContext[i].close();
                    }
                }
            }
            catch (Exception e)
            {
                // read nor write.
                LogExceptionOnException("com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
            }

            try
            {
                // Still non-null only when the method failed before the connection was released
                // above.
                if (conn != null)
                {
                    baseDao.closeConnection(conn);
                }
            }
            catch (Exception e)
            {
                // read nor write.
                LogExceptionOnException("com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
            }
        }

        if (WMMTrace.isLoggable(4))
            WMMTrace.exit(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }

    /**
     * Replaces the stored values of one composite attribute. Old rows are deleted on a fresh
     * connection, which is then closed before createCompositeAttribute writes the new values.
     */
    private void updateCompositeAttribute(long memberId, WMMDBAttributeCacheEntry dbAttr, Attribute attr, Connection conn) throws WMMException
    {
        String METHODNAME = "updateCompositeAttribute(long memberId, WMMDBAttributeCacheEntry dbAttr, Attribute attr)";
        if (WMMTrace.isLoggable(4))
            WMMTrace.entry(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(new Long(memberId), dbAttr, attr));

        PreparedStatement psDelete = null;

        try
        {
            // The conn argument is overwritten, so the caller's value is never used.
            conn = baseDao.getConnection();
            if (attr instanceof ContextAttribute)
            {	
                // Put all the data into the table
                ContextAttribute contextAttr = (ContextAttribute) attr;

                // Replace all the context data to DB.
                String[] contexts = contextAttr.getContexts();

                // delete all old context, put all new context.
                psDelete = conn.prepareStatement(baseDao.getQuerySet().deleteWMMDBCompositeAttributeValueByContext);
                // One delete per listed context. Contexts that are not listed keep their stored
                // values.
                for (int contextCount = 0; contextCount < contexts.length; contextCount++)
                {
                   psDelete.clearParameters();
                   psDelete.setLong(1, memberId);
                   psDelete.setInt(2, dbAttr.getAttributeId());
                   psDelete.setString(3, contexts[contextCount]);
                   psDelete.executeUpdate();
                }

                psDelete.close();
                psDelete= null;

                // close first connection. because following method need it.
                baseDao.closeConnection(conn);
                // Cleared so the finally block does not close the released connection a second
                // time.
                conn = null;

                for (int k = 0; k < contexts.length; k++)
                {
                    List contextValues = contextAttr.getValues(contexts[k]);
                    // A context with no values stays deleted and gets no new rows.
                    if (contextValues == null || contextValues.isEmpty())
                    {
                        continue;
                    }
                    createCompositeAttribute(memberId, dbAttr, contextValues, contexts[k], null);
                }
            }
            else
            {
                // for common attribute, delete all old value, insert new value.
                psDelete = conn.prepareStatement(baseDao.getQuerySet().deleteWMMDBCompositeAttributeValue);
                psDelete.setLong(1, memberId);
                psDelete.setInt(2, dbAttr.getAttributeId());
                psDelete.executeUpdate();

                psDelete.close();
                psDelete= null;

                // close first connection. because following method need it.
                baseDao.closeConnection(conn);
                conn = null;
                
                // Without contexts, every stored value of the attribute is replaced by getValues.
                createCompositeAttribute(memberId, dbAttr, attr.getValues(), null, null);
            }
        }
        catch (SQLException sqle)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
        }
        finally
        {
            try
            {
                if (psDelete != null) psDelete.close();
                if (conn != null)  conn.close();
            }
            catch (Exception e)
            {
                // read nor write.
                LogExceptionOnException("com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, e);
            }
        }

        if (WMMTrace.isLoggable(4))
            WMMTrace.exit(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
    }

    /**
     * Creates or updates the member's logon ID and password record from the attributes in
     * curAttributes. Names match case-insensitively. If a name appears twice, the last match wins.
     */
    protected void updateLogonAndPassword(long memberId, ArrayList curAttributes) throws WMMException{
        String METHODNAME = "updateLogonAndPassword";

        String logonId = null;
        String logonPassword = null;

        for(int i = 0; i < curAttributes.size(); i++){
            Attribute attr = (Attribute)curAttributes.get(i);
            if(attr.getName().equalsIgnoreCase(SecurityHelper.getUserSecurityNameAttribute())){
                logonId = (String)attr.getValue();
            }
            if(attr.getName().equalsIgnoreCase(SecurityHelper.getPasswordAttribute())){
                logonPassword = (String)attr.getValue();
            }
        }

        //  update CUR, if both are null, then we do not need update CUR.
        if(logonId != null || logonPassword != null){

            try{                
                String salt = null;
                byte[] encryptedPassword = null;

                // Each password change gets a newly generated salt. With no password in the
                // update, a null hash and a null salt are passed on.
                if (logonPassword != null) {
                    salt = PasswordEncryptionUtil.generateSalt();

                    encryptedPassword = encrypt(logonPassword, salt);
                }
                //  for duplicate test, we need get the old loginID.
                String oldLogonId = baseDao.findLogonIdByUserId(memberId);
                if(oldLogonId != null){
                    // Case is ignored here, so changing only the letter case of the logon ID skips
                    // the duplicate check.
                    if(oldLogonId.equalsIgnoreCase( logonId )){
                        // logon ID unchanged, no duplicate check needed
                        baseDao.updateCURLogonIDAndPassword(memberId, logonId, encryptedPassword, salt);
                    }else{
                        // A different logon ID must not already belong to another member.
                        if(baseDao.doesLogonIdExist(logonId) == true){
                            throw new DuplicateLogonIdException("_ERR_DUPLICATE_LOGONID", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(logonId));
                        }
                        baseDao.updateCURLogonIDAndPassword(memberId, logonId, encryptedPassword, salt);
                    }
                }else{
                    // initial create.
                    if(baseDao.doesLogonIdExist(logonId) == true){
                        throw new DuplicateLogonIdException("_ERR_DUPLICATE_LOGONID", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(logonId));
                    }
                    baseDao.createCURLogonIDAndPassword(memberId, logonId, encryptedPassword, salt);
                }
            }
            catch (SQLException sqle)
            {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, sqle);
            }
            catch (NamingException ne)
            {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, ne);
            }
        }
    }

    /**
     * @see com.ibm.websphere.wmm.adapter.MemberRepository#updateMember(ExternalMember)
     */
    public ExternalMemberIdentifier updateMember(ExternalMember member) throws WMMException{
        // Required attributes may be left out of an update, but may not be set to no value.
        final String METHODNAME = "ExternalMemberIdentifier updateMember(ExternalMember member)";
        if (WMMTrace.isLoggable(4))
            WMMTrace.entry(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));

        // The stored member row supplies the member type and the database id used for every write
        // below.
        WMMDBMember dbMember = getMemberTableData(member.getExternalMemberIdentifier());
        short memberType = MemberTypeHelper.getMemberTypeFromAbbrName(dbMember.getMemberType());

        StringSet nameSet = member.getAttributeNames();

        /* A required attribute may not be set to no value. */

        StringSet requiredAttributes = attributeManager.getMandatoryAttributes(memberType);
        // Only required attributes included in this update are checked. Those left out keep their
        // stored values.
        if (requiredAttributes != null)
        {
            StringIterator reqIter = requiredAttributes.iterator();

            while (reqIter.hasNext())
            {
                String reqName = reqIter.next();
                if (nameSet.contains(reqName) == true)
                {
                    Attribute attr = member.getAttribute(reqName);
                    Object oVal = attr.getValue();
                    // A required attribute that is present but has a null value counts as a
                    // removal and is rejected.
                    if (null == oVal)
                        throw new RemoveRequiredAttributeException("_ERR_REMOVE_REQUIRED_ATTRIBUTE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(reqName));
                }
            }
        }

        // Always stamp the member with the current time as modify timestamp.
        long time = System.currentTimeMillis();
        Timestamp ts = new Timestamp(time);

        // Any caller-supplied modifyTimestamp is dropped, so the stored value is always this
        // server time.
        Attribute modifyTimestampAttr = member.getAttribute("modifyTimestamp");
        if (modifyTimestampAttr != null){
        	member.removeAttribute("modifyTimestamp");
        }
        AttributeFactory factory = Attribute.Factory;
        // Stored as the text of Timestamp.toString, in yyyy-mm-dd hh:mm:ss.fffffffff form.
        member.addAttribute(factory.getInstance("modifyTimestamp", ts.toString()));

        // If the update results in a rename operation, get the new RDN from the
        // attributes and rename the member in the DB.
        String[] memberRDNAttrTypes = MemberTypeHelper.getMemberRDNAttrTypes(memberType);
        String newRDNValue = null;
        // The first RDN attribute type in the member type's order that is present and non-null
        // decides the new RDN.
        for (int i = 0; i < memberRDNAttrTypes.length; i++){
            if (nameSet.contains(memberRDNAttrTypes[i]) == true){
                Attribute RDNAttr = member.getAttribute(memberRDNAttrTypes[i]);
                if (RDNAttr != null)
                {
                    newRDNValue = (String) RDNAttr.getValue();
                    break;
                }
            }
        }

        // Attributes are written against the stored member id before any rename takes place.
        updateAttributes(dbMember.getWmmDBMemberId(), memberType, member);

        ExternalMemberIdentifier returnExtId = null;

        if (newRDNValue != null)
        {
            // Renaming yields the identifier that is returned.
            returnExtId = renameMember(member.getExternalMemberIdentifier(), newRDNValue);
        }
        else
        {
            // Without a rename, the caller's identifier is returned, filled with the stored unique
            // id and DN.
            returnExtId = member.getExternalMemberIdentifier();
            // Set the unique ID and DN in the returned external ID from the dbMember
            returnExtId.setMemberExtId(dbMember.getMemberUniqueId());
            returnExtId.setMemberDN(dbMember.getMemberDN());
        }

        if (WMMTrace.isLoggable(4))
            WMMTrace.exit(4, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(returnExtId));

        return returnExtId;
    }



    /**
     * Fills in the member reference values of an attribute in the database,
     * replacing the values stored before.
     *
     * @param memberId The member to which we need to add this attribute value
     * @param dbAttr   The attribute to add
     * @param attr     The value to add
     *
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected void updateMemberReferenceAttribute(long memberId, WMMDBAttributeCacheEntry dbAttr, Attribute attr, Connection conn) throws SQLException, NamingException
    {
        String METHODNAME = "updateMemberReferenceAttribute";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(new Long(memberId), dbAttr, attr));
        }

        ContextAttribute newContextAttr = null;

        // Do the conversion into external format
        if (attr.getValues() != null && !attr.getValues().isEmpty()) {

            if (attr instanceof ContextAttribute) {
                // We need to create a new ContextAttribute that will hold the converted member reference values
                ContextAttribute contextAttr = (ContextAttribute) attr;
                newContextAttr = ContextAttribute.Factory.getInstance(contextAttr.getName());

                String[] contexts = contextAttr.getContexts();

                for (int i = 0; i < contexts.length; i++) {
                    List oldValues = contextAttr.getValues(contexts[i]);

                    if (oldValues != null) {
                        // Create a new list to store the converted values in
                        List newValues = new ArrayList(oldValues.size());
                        for (int k = 0; k < oldValues.size(); k++) {
                            // Convert this value from internal to external format
                            newValues.add(convertMemberReferenceValue((ExternalMemberIdentifier) oldValues.get(k)));
                        }

                        // Add the list of new values to the attribute in the current context
                        newContextAttr.setValues(contexts[i], newValues);
                    } else {
                        // There are no values stored in this context, store null in the new context attr
                        newContextAttr.setValues(contexts[i], null);
                    }
                }
            } else {
                // Attribute is not context specific
                Iterator attVals = attr.getValues().iterator();
                List newValues = new ArrayList();
                while (attVals.hasNext()) {
                    // For each value is has, will need to fill in the stuff
                    // Note that each value is a ExternalMemberIdentifier
                    ExternalMemberIdentifier memberRef = convertMemberReferenceValue((ExternalMemberIdentifier) attVals.next());
                    newValues.add(memberRef);
                }

                // Now replace the list of values with the converted ones
                attr.setValues(newValues);
            }
        }

        conn = baseDao.getConnection();
        PreparedStatement psDelete = null;
        PreparedStatement psInsert = conn.prepareStatement(baseDao.getWMMDBAttributeMemberReferenceValueInsertByDNQuery());

        if (attr instanceof ContextAttribute) {
            // The attribute is context specific, so we need to delete the old values, and insert the context specific ones
            psDelete = conn.prepareStatement(baseDao.getWMMDBAttributeMemberReferenceValueDeleteByContextQuery());
            ContextAttribute contextAttr = newContextAttr;
            String[] contexts = contextAttr.getContexts();

            // First go ahead and delete the old values
            for (int i = 0; i < contexts.length; i++) {
                try {
                    psDelete.clearParameters();
                    psDelete.setLong(1, memberId);
                    psDelete.setInt(2, dbAttr.getAttributeId());
                    psDelete.setString(3, contexts[i]);
                    psDelete.executeUpdate();
                } catch (Exception e) {
                    // No old values stored, no problem
                }
            }

            // Now add the new values
            for (int i = 0; i < contexts.length; i++) {
                List values = contextAttr.getValues(contexts[i]);

                if (values != null) {
                    for (int k = 0; k < values.size(); k++) {
                        // For each value is has, will need to fill in the stuff
                        // Note that each value is a ExternalMemberIdentifier
                        ExternalMemberIdentifier memberReference = (ExternalMemberIdentifier) values.get(k);
                        // Now add the new record
                        psInsert.clearParameters();
                        long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, getDataTypeTableName((short) 6).toUpperCase());

                        psInsert.setLong(1, key);
                        psInsert.setInt(2, dbAttr.getAttributeId());
                        psInsert.setLong(3, memberId);
                        psInsert.setString(4, dbAttr.getValueType());
                        psInsert.setString(5, memberReference.getMemberExtId());
                        if ((contexts[i] != null) && !("com.ibm.websphere.wmm".equals(contexts[i]))) {
                            psInsert.setInt(6, 1);
                            psInsert.setString(7, contexts[i]);
                        } else {
                            psInsert.setInt(6, 0);
                            psInsert.setNull(7, Types.VARCHAR);
                        }
                        psInsert.setString(8, memberReference.getRepositoryId());
                        psInsert.executeUpdate();
                    }
                }
            }
        } else {
            // Attribute is not context specific

            try {
                psDelete = conn.prepareStatement(baseDao.getWMMDBAttributeMemberReferenceValueDeleteQuery());
                psDelete.setLong(1, memberId);
                psDelete.setInt(2, dbAttr.getAttributeId());
                psDelete.executeUpdate();
            } catch (Exception e) {
                // No old values stored, no problem
            }

            List values = attr.getValues();

            if (values != null) {
                for (int k = 0; k < values.size(); k++) {
                    // For each value is has, will need to fill in the stuff
                    // Note that each value is a ExternalMemberIdentifier
                    ExternalMemberIdentifier memberReference = (ExternalMemberIdentifier) values.get(k);

                    // Now add the new record

                    psInsert.clearParameters();
                    long key = WMMKeyManager.singleton().getWMMDBKeyForTable(conn, "wmmdbarval");

                    psInsert.setLong(1, key);
                    psInsert.setInt(2, dbAttr.getAttributeId());
                    psInsert.setLong(3, memberId);

                    psInsert.setString(4, dbAttr.getValueType());
                    psInsert.setString(5, memberReference.getMemberExtId());

                    psInsert.setInt(6, 0);
                    psInsert.setNull(7, Types.VARCHAR);
                    psInsert.setString(8, memberReference.getRepositoryId());
                    psInsert.executeUpdate();
                }
            }
        }
        conn.close();

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
    }

    public boolean validate(short memberServiceAction, ExternalMember member) throws WMMException
    {

        final String METHODNAME = "validate";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        if (memberServiceAction == 0) {
            return validateCreate(member);
        } else if (memberServiceAction == 1) {
            return validateUpdate(member);
        } else if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return true;
    }

    private boolean validateCreate(ExternalMember member) throws WMMApplicationException
    {
        final String METHODNAME = "validateCreate";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
        StringSet nameSet = member.getAttributeNames();
        short memberType = member.getMemberType();

        StringSet requiredAttributes = attributeManager.getMandatoryAttributes(memberType);

        if (requiredAttributes != null) {
            StringIterator reqIter = requiredAttributes.iterator();
            while (reqIter.hasNext()) {
                String reqName = reqIter.next();

                if (isAssociationAttribute(reqName)) {
                    continue;
                }

                if (nameSet.contains(reqName)) {
                    continue;
                }

                throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(reqName));
            }
        }

        if (nameSet != null) {
            // Check values' lengths.
            StringIterator aIter = nameSet.iterator();
            while (aIter.hasNext()) {
                String aName = aIter.next();
                WMMDBAttributeCacheEntry laAttr = attributeManager.get(aName);

                if (laAttr == null) {
                    throw new AttributeNotDefinedException(
                        "_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(aName, MemberTypeHelper.getMemberTypeName(memberType)));
                }

                short datatypeID = laAttr.getDataTypeId();

                if ((datatypeID == 0) && (!laAttr.isComposite())) {
                    int valueLength = laAttr.getValueLength();

                    int attrLength = ((String) member.getAttribute(aName).getValue()).length();

                    if (attrLength > valueLength) {
                        throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(aName,
                                                                                                                                                             new Integer(
                                                                                                                                                                 valueLength)));
                    }
                }

                if (laAttr.isComposite()) {
                    String keyName = laAttr.getKeyComponentName();
                    WMMDBAttributeCacheEntry keyAttr = attributeManager.get(keyName);
                    keyAttr.getAttributeId();

                    List keyValList = null;
                    StringSet reqComponentAttrs = attributeManager.getRequiredComponentAttributeNames(aName);

                    Attribute compAttr = member.getAttribute(aName);

                    List compVal = compAttr.getValues();

                    int listSize = compVal.size();

                    // only lists of more than one value need their key values compared
                    if (listSize > 1) {
                        keyValList = new Vector();
                    }

                    for (int i = 0; i < listSize; i++) {
                        CompositeAttributeValue compValObj = (CompositeAttributeValue) compVal.get(i);

                        // dettermine if all required component attributes
                        // have values
                        boolean reqComponentIn = isRequiredComponentAttributeIn(compValObj, reqComponentAttrs, aName);
                        if (!reqComponentIn) {
                            return false;
                        }

                        Attribute keyAttribute = compValObj.getAttribute(keyName);

                        Object keyVal = null;

                        keyVal = keyAttribute.getValue();

                        if (keyValList != null) {
                            keyValList.add(keyVal);
                        }
                    }

                    // determine if there are duplicate key component
                    // values for composite attributes with
                    // cardinality "1:n"
                    if (keyValList != null) {
                        boolean isDupKey = noDupKeyComponentValue(keyValList);

                        if (!isDupKey) {
                            return false;
                        }
                    }
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return true;
    }

    private boolean validateUpdate(ExternalMember member) throws WMMApplicationException
    {
        final String METHODNAME = "validateUpdate";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        StringSet nameSet = member.getAttributeNames();
        short memberType = member.getMemberType();

        StringSet supportedAttributes = attributeManager.getSupportedAttributes(memberType);

        // Check values' lengths.
        StringIterator nameIter = nameSet.iterator();
        while (nameIter.hasNext()) {
            String aName = nameIter.next();
            if (!(supportedAttributes.contains(aName))) {
                if (WMMTrace.isLoggable(4L)) {
                    WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", "updateMember attribute not supported" + aName);
                }
                return false;
            }

            WMMDBAttributeCacheEntry laAttr = attributeManager.get(aName);
            if (laAttr != null) {
                short datatypeID = laAttr.getDataTypeId();
                if (((datatypeID == 0)) && (!laAttr.isComposite()))
                {
                    int valueLength = laAttr.getValueLength();

                    Attribute attrObj = member.getAttribute(aName);

                    if (attrObj instanceof ContextAttribute) {
                        String[] context = ((ContextAttribute) attrObj).getContexts();
                        for (int i = 0; i < context.length; i++) {
                            List attrList = ((ContextAttribute) attrObj).getValues(context[i]);
                            for (int j = 0; j < attrList.size(); j++) {
                                int attrLength = ((String) attrList.get(j)).length();

                                if (attrLength > valueLength) {
                                    throw new InvalidAttributeException(
                                        "_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(aName, new Integer(valueLength)));
                                }
                            }
                        }
                    } else if (member.getAttribute(aName).getValue() != null) {
                        int attrLength = ((String) member.getAttribute(aName).getValue()).length();

                        if (attrLength > valueLength) {
                            throw new InvalidAttributeException(
                                "_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(aName, new Integer(valueLength)));
                        }
                    }
                }
            }
            if (laAttr.isComposite()) {
                String keyName = laAttr.getKeyComponentName();
                WMMDBAttributeCacheEntry keyAttr = attributeManager.get(keyName);
                keyAttr.getAttributeId();

                List keyValList = null;
                StringSet reqComponentAttrs = attributeManager.getRequiredComponentAttributeNames(aName);

                Attribute compAttr = member.getAttribute(aName);

                List compVal = compAttr.getValues();

                int listSize = compVal.size();
                // only lists of more than one value need their key values compared
                if (listSize > 1) {
                    keyValList = new Vector();
                }
                for (int i = 0; i < listSize; i++) {
                    CompositeAttributeValue compValObj = (CompositeAttributeValue) compVal.get(i);

                    // dettermine if all required component attributes
                    // have values
                    boolean reqComponentIn = isRequiredComponentAttributeIn(compValObj, reqComponentAttrs, aName);
                    if (!reqComponentIn) {
                        return false;
                    }

                    Attribute keyAttribute = compValObj.getAttribute(keyName);

                    Object keyVal = null;

                    keyVal = keyAttribute.getValue();

                    if (keyValList != null) {
                        keyValList.add(keyVal);
                    }
                }

                // determine if there are duplicate key component values for
                // composite attributes
                // with cardinality "1:n"
                if (keyValList != null) {
                    boolean isDupKey = noDupKeyComponentValue(keyValList);
                    if (!isDupKey) {
                        return false;
                    }
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }
        return true;
    }

    private byte[] encrypt(String passwd, String strSalt)
    {

        String METHODNAME = "encrypt";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        String strPasswordHash = null;
        if ((strSalt == null) || (strSalt.trim().length() == 0)) {
            strPasswordHash = PasswordEncryptionUtil.hash(passwd).trim();
        } else {
            strPasswordHash = PasswordEncryptionUtil.hash(strSalt.trim() + passwd.trim()).trim();
        }
        byte[] byteNewEncryptedPassword = null;
        byteNewEncryptedPassword = PasswordEncryptionUtil.formatPassword(PasswordEncryptionUtil.encrypt(strPasswordHash, DB_ENCRYPTION_KEY).trim().getBytes());

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME);
        }

        return byteNewEncryptedPassword;
    }

    public ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes, String context) throws WMMException
    {
        final String METHODNAME = "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName, wmmNodes, requestedAttributes));
        }

        ExternalMember member = null;

        try {
            WMMDBMember dbMember = null;
            boolean passwordMatch = false;

            dbMember = baseDao.findWMMDBMemberByLogonId(userSecurityName);

            if (dbMember == null) {
                throw new EntryNotFoundException(
                    "_ERR_USER_SECURITY_NAME_NOT_FOUND", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)",
                    WMMMessageHelper
                        .generateMsgParms(userSecurityName));
            }

            if (isDNUnderNodes(dbMember.getMemberDN(), wmmNodes)) {
                // employ algorithm to encrypt and compare against stored password
                byte[] retrievedPassword = dbMember.getLogonPassword();
                String strSalt = dbMember.getSalt();
                // prefix password with salt
                String strPasswordHash = null;
                if ((strSalt == null) || (strSalt.trim().length() == 0)) {
                    strPasswordHash = PasswordEncryptionUtil.hash(password).trim();
                } else {
                    strPasswordHash = PasswordEncryptionUtil.hash(strSalt.trim() + password
                        .trim()).trim();
                }
                byte[] byteNewEncryptedPassword = null;
                byteNewEncryptedPassword = PasswordEncryptionUtil.formatPassword(PasswordEncryptionUtil.encrypt(strPasswordHash, DB_ENCRYPTION_KEY)
                    .trim().getBytes());
                byte[] byteExistingEncryptedPassword = null;
                byteExistingEncryptedPassword = PasswordEncryptionUtil.formatPassword(retrievedPassword);

                if (byteExistingEncryptedPassword != null && byteNewEncryptedPassword != null && byteExistingEncryptedPassword.length == byteNewEncryptedPassword.length) {
                    // compare stored encrypted password against incoming encrypted password
                    int i = 0;
                    for (i = 0; i < byteExistingEncryptedPassword.length && byteExistingEncryptedPassword[i] == byteNewEncryptedPassword[i]; i++)
                        ;
                    if (i == byteExistingEncryptedPassword.length) {
                        passwordMatch = true;
                    }
                }
                if (!passwordMatch) {
                    throw new PasswordCheckFailedException(
                        "_ERR_PASSWORD_CHECK_FAILED", "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME,
                        WMMMessageHelper
                            .generateMsgParms(userSecurityName, "Invalid password."));
                }

                member = getMember(dbMember, requestedAttributes, context);
            }
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)",
                                         sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.db.DatabaseRepository", "ExternalMember checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)",
                                         ne);
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.DatabaseRepository", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }
        return member;
    }

    /**
     * This internal method checks one if
     * the DN of the userSecurityName is a
     * subset of the DNs listed in the
     * registry definition. Without any nodes, every DN matches.
     *
     * @param dn    - user DN.
     * @param nodes - Only consider the values in these CN's
     */
    private boolean isDNUnderNodes(String dn, StringSet nodes)
    {
        if (nodes == null || nodes.size() == 0) {
            return true;
        }
        StringIterator iter = nodes.iterator();
        while (iter.hasNext()) {
            String node = (iter.next()).trim();
            if (dn.trim().toLowerCase().endsWith(node.toLowerCase())) {
                // node is in list of valid nodes
                return true;
            }
        }

        return false;
    }
}
