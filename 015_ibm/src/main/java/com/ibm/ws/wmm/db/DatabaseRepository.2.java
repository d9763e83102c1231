package com.ibm.ws.wmm.db;

import com.ibm.gqlparser.GQLNode;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.MemberAlreadyExistsException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.NoMembersSpecifiedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.gql.db.DBHelper;
import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.objects.WMMDBAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.SearchParameter;
import java.sql.SQLException;
import java.util.List;
import java.util.Stack;

import javax.naming.NamingException;

/**
 * Member repository kept in database tables. Search queries are assembled as SQL text with a
 * parallel, ordered list of bind parameters.
 */
public class DatabaseRepository implements MemberRepository {

    /**
     * Supplies every SQL fragment used to compose queries, and performs the member lookups and
     * attribute-value writes.
     */
    private WMMDataAccessObject baseDao = null;

    /**
     * Looked up by attribute name. A null entry is reported as an attribute not defined for the
     * member type.
     */
    private DBAttributeCache attributeManager = null;

    /**
     * The identifier of this repository, used for member references that
     * carry no repository identifier of their own.
     */
    private String respositoryUUID = null;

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

}
