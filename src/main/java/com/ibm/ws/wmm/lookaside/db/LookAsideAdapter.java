package com.ibm.ws.wmm.lookaside.db;

import com.ibm.gqlparser.GQLNode;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.gql.la.LAHelper;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.objects.WMMLAExternalId;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.SearchParameter;
import java.sql.SQLException;
import java.util.List;
import java.util.Stack;

import javax.naming.NamingException;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.ws.wmm.objects.WMMLAAttributeValue;
import com.ibm.ws.wmm.objects.WMMLACompositeAttributeValue;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.exception.AttributeAlreadyExistsException;
import com.ibm.websphere.wmm.exception.InvalidAttributeDefinitionException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.ws.wmm.common.AttributeTypeID;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.objects.WMMLAAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMLACompositeAttribute;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.ws.wmm.datatype.impl.AttributeData;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionData;
import com.ibm.ws.wmm.datatype.impl.ContextAttributeData;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.ws.wmm.db.dao.QueryString;
import com.ibm.ws.wmm.util.Util;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.ws.wmm.db.dao.WMMDaoUtil;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.AttributesFactory;
import java.sql.Timestamp;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.ws.wmm.server.WMMKeyManager;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.ws.wmm.ejbobjects.JDBCHelper;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperLocal;
import com.ibm.ws.wmm.server.WMMEJBHelper;
import javax.sql.DataSource;

public class LookAsideAdapter implements LookAsideRepository {

    /**
     * Used as the class tag in trace calls and exception constructors; some methods pass the same
     * literal directly instead.
     */
    public static final String CLASSNAME = "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter";

    /**
     * Shared by every instance and replaced on each initialize call. Every read, write and
     * query-text lookup goes through it, so any method called before initialize fails with a
     * NullPointerException.
     */
    public static WMMDataAccessObject baseDao = null;

    /**
     * Separator placed between composite attribute ids in get; appendCompositeAttribute uses a
     * bare "," for nested ids, and the DAO receives the mixed list as one string.
     */
    private static final String COMMA = ", ";

    /**
     * The singleton attribute cache obtained in initialize. It maps attribute names to cache
     * entries and holds the composite-to-required-components map and the user-defined class map
     * that createLookAsideAttributeDefinition updates.
     */
    private static LAAttributeCache attributeManager = null;

    private static short MAXDATATYPES = 10;

    private static final String SINGLE_QUOTE = "'";

    /**
     * Same table name literal that updateMemberReferenceAttribute passes to WMMKeyManager when
     * drawing keys for member reference value rows.
     */
    private final static String memberReferenceTableName = "wmmlaarval";

    private final static int GETMEMBER_QUERY_LENGTH = 256;

    private final static int ATTRIBUTE_ID_LENGTH = 8;

    /**
     * Default number of external ids sent to the DAO in one getMembers call; ids beyond it go into
     * further chunks.
     */
    private final static int DEFAULT_MEMBER_RETRIEVAL_LIMIT = 200;

    /**
     * Per-instance chunk size for getMembers, overwritten from the "memberRetrievalLimit" property
     * during initialize.
     */
    private int dbMbrRetrievalLimit = DEFAULT_MEMBER_RETRIEVAL_LIMIT;

    /**
     * Walks a composite's components depth first. A nested composite appends ",<id>" to
     * compositeQuery and recurses; a leaf component marks its data type in compositeTypes. For
     * composite A with a string component and a nested composite 42 holding an integer component,
     * the call appends ",42" and sets flags 0 and 1. The caller appends A's own id; the DAO then
     * queries only the value tables whose flags are set.
     */
    private void appendCompositeAttribute(WMMLAAttributeCacheEntry laAttr, StringBuffer compositeQuery,
                                          boolean[] compositeTypes) {

        // Component names are resolved through the cache, so every component listed on an entry
        // must itself have a cache entry.
        String[] compositeComponents = laAttr.getComponentAttributes();
        for (int i = 0; i < compositeComponents.length; i++) {
            WMMLAAttributeCacheEntry comAtt = attributeManager.get(compositeComponents[i]);

            if (comAtt.isComposite()) {
                compositeQuery.append(",");
                compositeQuery.append(comAtt.getAttributeId());
                appendCompositeAttribute(comAtt, compositeQuery, compositeTypes);
            } else {
                compositeTypes[comAtt.getDataTypeId()] = true;
            }
        }
    }

    /**
     * Builds a parenthesised member subselect and appends its bind values to parameters in the
     * same order as the "?" marks appear. Without a GQL node the SQL is built from the criteria's
     * per-attribute condition lists; with one, LAHelper builds the FROM and WHERE parts. search
     * embeds the result several times and binds the same list once per copy, so the list must
     * match one copy exactly.
     */
    private String buildSearchConditionWhereClause(short memberType,
                                                   SearchCriteria criteria,
                                                   List parameters,
                                                   String repositoryId,
                                                   StringSet extIds) throws WMMException {

        String METHODNAME = " buildSearchConditionWhereClause";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME);

        WMMLAAttributeCacheEntry dbAttr = null;

        // A null criteria is rejected here as well as in search, because this method is private
        // but dereferences criteria straight away.
        if (criteria == null) {
            throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", CLASSNAME, METHODNAME,
                                                     new Object[] { METHODNAME });
        }

        StringBuffer whereClause = null;
        StringBuffer fromClause = null;
        GQLNode gqlNode = null;
        // The attribute-condition path runs only when the criteria carries no parsed GQL tree.
        if ((gqlNode = criteria.getGQLNode()) == null) {
            whereClause = new StringBuffer(256);

            fromClause = new StringBuffer(256);

            // One counter per data type names table aliases. Each searched attribute takes two
            // aliases of its type: the first string attribute gets S1 and S2, the second S3 and
            // S4. The letter prefix keeps aliases of different types apart.
            short stringCount = 1;
            short integerCount = 1;
            short bigIntCount = 1;
            short doubleCount = 1;
            short timestampCount = 1;
            short memberRefCount = 1;

            SearchParameter searchParam = null;
            SearchCondition c = null;

            fromClause.append(baseDao.getQuerySet().LASearchFromWMMLAMember);
            whereClause.append(baseDao.getQuerySet().LASearchWhere);

            // The repository id is the first bind value, so it goes before every parameter added
            // below. Data type 0 makes search bind it with setString; the -1 attribute id is never
            // read for it.
            searchParam = new SearchParameter((short) 0, -1, repositoryId);
            parameters.add(searchParam);

            // An empty or null set adds no id filter, so the search covers the whole repository.
            if (extIds != null && !extIds.isEmpty()) {
                // Restrict the search to the given external ids: "... IN (?, ?, ?)".

                StringIterator iter = extIds.iterator();
                // The first id is written as a plain "?" and every later one as the query set's
                // comma-plus-"?", so three ids give three placeholders and three string
                // parameters, in iterator order.
                whereClause.append(baseDao.getQuerySet().LASearchSpecifiedExtIds);
                whereClause.append(baseDao.getQuerySet().QEUSTION_MARK);
                parameters.add(new SearchParameter((short) 0, -1, iter.next()));

                while (iter.hasNext()) {
                    whereClause.append(baseDao.getQuerySet().COMMA_QEUSTION_MARK);
                    parameters.add(new SearchParameter((short) 0, -1, iter.next()));
                }

                whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
            }

            // Each search attribute adds its own value-table join and its own condition group to
            // the clauses.
            StringIterator iter = criteria.getSearchAttributes().iterator();

            while (iter.hasNext()) {

                String attrName = iter.next();

                // Find the attribute from the cache.
                dbAttr = attributeManager.get(attrName);
                // An unknown name fails the whole search; the message names the attribute and the
                // requested member type.
                if (dbAttr == null) {
                    // Not found!
                    throw new InvalidSearchCriteriaException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
                                                             CLASSNAME,
                                                             METHODNAME,
                                                             WMMMessageHelper.generateMsgParms(attrName,
                                                                                               MemberTypeHelper.getMemberTypeName(memberType)));
                }

                // Only simple attributes can be searched; composites are rejected before any alias
                // is allocated.
                if (dbAttr.isComposite()) {
                    // Searching by composite attributes is not supported.
                    throw new InvalidSearchCriteriaException("_ERR_SEARCH_BY_COMPOSITE_ATTRIBUTES_NOT_SUPPORTED",
                                                             CLASSNAME,
                                                             METHODNAME,
                                                             WMMMessageHelper.generateMsgParms(dbAttr.getName()));
                }

                // Each attribute gets two table aliases: one joined to the member,
                // one used in the NOT IN subselect for "not equals" conditions.

                int attrId = dbAttr.getAttributeId(); // Bind variable.

                // The list mixes SearchCondition objects and Short operators. It is consumed from
                // its end by removeLastElement below, so it is empty after this method returns.
                AttributeSearchConditions attrCondition = criteria.getAttributeSearchConditions(attrName);

                String tableName = null;
                String columnName = null;
                String refTableName = null;
                String tableName2 = null;
                String columnName2 = null;
                String attrValueTableName = null;

                boolean caseInSensitive = false;

                // The data type id picks the alias prefix, the value column and the value table in
                // the switch below.
                short dataTypeId = dbAttr.getDataTypeId();

                // Each case sets the first alias with its column for the join and the condition,
                // and the second alias with its column for the "not equals" subselect.
                switch (dataTypeId) {
                    case 0: {
                        tableName = new StringBuffer().append("S").append(stringCount).toString();
                        stringCount++;

                        tableName2 = new StringBuffer().append("S").append(stringCount).toString();
                        stringCount++;

                        // A case-exact attribute compares against the stored value column.
                        // Otherwise the lower-case column is compared and caseInSensitive makes
                        // the bound value lower-case too, so "Smith" matches a stored "SMITH".
                        if (dbAttr.isCaseExactMatch()) {
                            columnName = new StringBuffer().append(tableName).append(baseDao.getQuerySet().dotColumnStringValue).toString();
                            columnName2 = new StringBuffer().append(tableName2).append(baseDao.getQuerySet().dotColumnStringValue).toString();
                        } else {
                            columnName = new StringBuffer().append(tableName).append(baseDao.getQuerySet().dotColumnLowerCaseStringValue).toString();
                            columnName2 = new StringBuffer().append(tableName2).append(baseDao.getQuerySet().dotColumnLowerCaseStringValue).toString();
                            caseInSensitive = true;
                        }
                        attrValueTableName = baseDao.getQuerySet().LA_TABLE_STRINGVALUE;
                        break;
                    }

                    case 1: {
                        tableName = new StringBuffer().append("I").append(integerCount).toString();
                        integerCount++;
                        columnName = new StringBuffer().append(tableName).append(baseDao.getQuerySet().dotColumnIntegerValue).toString();

                        tableName2 = new StringBuffer().append("I").append(integerCount).toString();
                        integerCount++;
                        columnName2 = new StringBuffer().append(tableName2).append(baseDao.getQuerySet().dotColumnIntegerValue).toString();
                        attrValueTableName = baseDao.getQuerySet().LA_TABLE_INTEGERVALUE;

                        break;
                    }
                    case 2: {
                        tableName = new StringBuffer().append("B").append(bigIntCount).toString();
                        bigIntCount++;
                        columnName = new StringBuffer().append(tableName).append(baseDao.getQuerySet().dotColumnBigIntegerValue).toString();

                        tableName2 = new StringBuffer().append("B").append(bigIntCount).toString();
                        bigIntCount++;
                        columnName2 = new StringBuffer().append(tableName2).append(baseDao.getQuerySet().dotColumnBigIntegerValue).toString();
                        attrValueTableName = baseDao.getQuerySet().LA_TABLE_BIGINTEGERVALUE;
                        break;
                    }
                    case 3: {
                        tableName = new StringBuffer().append("D").append(doubleCount).toString();
                        doubleCount++;
                        columnName = new StringBuffer().append(tableName).append(baseDao.getQuerySet().dotColumnDoubleValue).toString();
                        tableName2 = new StringBuffer().append("D").append(doubleCount).toString();
                        doubleCount++;
                        columnName2 = new StringBuffer().append(tableName2).append(baseDao.getQuerySet().dotColumnDoubleValue).toString();
                        attrValueTableName = baseDao.getQuerySet().LA_TABLE_DOUBLEVALUE;
                        break;
                    }

                    case 4: {
                        tableName = new StringBuffer().append("T").append(timestampCount).toString();
                        timestampCount++;
                        columnName = new StringBuffer().append(tableName).append(baseDao.getQuerySet().dotColumnTimestampValue).toString();
                        tableName2 = new StringBuffer().append("T").append(timestampCount).toString();
                        timestampCount++;
                        columnName2 = new StringBuffer().append(tableName2).append(baseDao.getQuerySet().dotColumnTimestampValue).toString();
                        attrValueTableName = baseDao.getQuerySet().LA_TABLE_TIMESTAMPVALUE;
                        break;
                    }
                    // Data type 5 has no value column to compare and always fails the search.
                    case 5: {
                        // Cannot search by LOB.

                        throw new InvalidSearchCriteriaException("_ERR_SEARCH_BY_LOB_ATTRIBUTES_NOT_SUPPORTED",
                                                                 CLASSNAME,
                                                                 METHODNAME,
                                                                 WMMMessageHelper.generateMsgParms(dbAttr.getName()));
                    }
                    // Member reference values are compared through their own reference-value
                    // column and table.
                    case 6: {
                        tableName = new StringBuffer().append("R").append(memberRefCount).toString();
                        memberRefCount++;
                        columnName = new StringBuffer().append(tableName).append(baseDao.getQuerySet().dotColumnLAMemberReferenceValue).toString();
                        tableName2 = new StringBuffer().append("R").append(memberRefCount).toString();
                        memberRefCount++;
                        columnName2 = new StringBuffer().append(tableName2).append(baseDao.getQuerySet().dotColumnLAMemberReferenceValue).toString();
                        attrValueTableName = baseDao.getQuerySet().LA_TABLE_MEMBER_REFERENCEVALUE;
                        break;
                    }
                    // Any data type id outside 0 to 6 is reported as a system error, not as bad
                    // criteria.
                    default: {
                        // Unknown data type.

                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, METHODNAME);
                    }
                }

                // Generate the FROM clause.
                fromClause.append(baseDao.getQuerySet().COMMA);
                // Joins the first alias of the value table into the FROM list, after the comma
                // written just before.
                fromClause.append(attrValueTableName);
                fromClause.append(tableName);

                // Joins the alias's rows to the member and restricts them to the attribute id,
                // bound through the parameter added next.
                whereClause.append(baseDao.getQuerySet().AND);
                whereClause.append(tableName);
                whereClause.append(baseDao.getQuerySet().LASearchWMMDBMemberJoinCondition);
                whereClause.append(tableName);
                whereClause.append(baseDao.getQuerySet().LASearchWMMDBAttributeIdCondition);

                // Data type 1 with no value makes search bind the attribute id itself with setInt,
                // which fills this attribute id placeholder.
                searchParam = new SearchParameter((short) 1, attrId);
                parameters.add(searchParam);

                // add condition from List
                Stack operatorStack = new Stack();
                // True once a condition has been written at the current nesting level, so the next
                // condition must be joined with the current operator.
                boolean isLastOperandCondition = false;
                Short currentOperator = null;
                boolean needExtraRightBracket = false;
                while (!(attrCondition.empty())) {
                    Object operand = attrCondition.removeLastElement();
                    // Conditions are written immediately. Operators only open brackets and decide
                    // which joiner the following conditions use.
                    if (operand instanceof SearchCondition) {

                        c = (SearchCondition) operand;
                        // The first condition after an operator pops that operator and writes no
                        // joiner. Later conditions at the same level write AND or OR from
                        // currentOperator.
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

                        // Comparison operator 1 is written as a NOT IN subselect over the second
                        // alias. The subselect restricts to the same attribute id and compares
                        // with operator 0, so a member matches when none of its values for the
                        // attribute meet that comparison.
                        if (c.getComparisonOperator() == 1) {
                            whereClause.append(tableName);
                            whereClause.append(baseDao.getQuerySet().dotColumnLAMemberId);
                            whereClause.append(baseDao.getQuerySet().NOTIN);
                            whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                            whereClause.append(baseDao.getQuerySet().SELECT);
                            whereClause.append(tableName2);
                            whereClause.append(baseDao.getQuerySet().dotColumnLAMemberId);
                            whereClause.append(baseDao.getQuerySet().FROM);
                            whereClause.append(attrValueTableName);
                            whereClause.append(tableName2);
                            whereClause.append(baseDao.getQuerySet().WHERE);
                            whereClause.append(tableName2);
                            whereClause.append(baseDao.getQuerySet().LASearchWMMDBAttributeIdCondition);

                            searchParam = new SearchParameter((short) 1, attrId);
                            parameters.add(searchParam);

                            // The subselect's attribute id parameter is added before the compared
                            // value, matching placeholder order in the subselect text.
                            whereClause.append(baseDao.getSearchORClause(columnName2, (short) 0));
                        } else {
                            whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                            whereClause.append(baseDao.getSearchORClause(columnName, c.getComparisonOperator()));
                        }

                        // Closes either the NOT IN subselect or the bracket opened for a plain
                        // comparison.
                        whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);

                        // Generate the parameters for the search criteria.
                        if (c.getComparisonOperator() != 7) {
                            // Operator 7 adds no bind value, so its clause text must contain no
                            // "?". Operator 6 passes the value through the DAO's wildcard
                            // formatting before binding.
                            if (c.getComparisonOperator() == 6) {
                                searchParam = new SearchParameter(dataTypeId, attrId, baseDao.formatWildCard((String) (c.getValue())));
                            } else {
                                searchParam = new SearchParameter(dataTypeId, attrId, c.getValue());
                            }

                            // Lower-cases the bound string for case-insensitive attributes so it
                            // matches the lower-case column chosen above; a null value stays null.
                            if (caseInSensitive) {
                                String str = (String) searchParam.paramValue;
                                if (str != null)
                                    searchParam.paramValue = str.toLowerCase();
                            }

                            // Added after any attribute id parameters of this condition, matching
                            // the order of "?" marks written above.
                            parameters.add(searchParam);
                        }
                    } else {
                        // An operator met after a condition closes the previous group, switches
                        // currentOperator to the next stacked operator and joins with it. If no
                        // operator is stacked and nothing is left to read, the criteria is
                        // malformed.
                        if (isLastOperandCondition) {
                            needExtraRightBracket = true;
                            if (!operatorStack.empty()) {
                                currentOperator = (Short) operatorStack.pop();
                                whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
                            } else if (attrCondition.empty()) {
                                throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", CLASSNAME, METHODNAME);
                            }

                            if (currentOperator.equals(AttributeSearchConditions.OPERATOR_AND)) {
                                whereClause.append(baseDao.getQuerySet().AND);
                            } else {
                                whereClause.append(baseDao.getQuerySet().OR);
                            }
                        }

                        // Every operator opens a bracket. It is closed when a later operator pops
                        // the stack, or by the two closing appends after the loop.
                        whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                        operatorStack.push(operand);
                        isLastOperandCondition = false;
                    }
                }

                // Closes the bracket still open from the last operator group that followed a
                // condition.
                if (needExtraRightBracket)
                    whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);

                // Closes the outer bracket for this attribute whenever any operator was popped; a
                // lone condition leaves currentOperator null and adds nothing.
                if (currentOperator != null) // Closes the attribute level condition.
                    whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
            }
        } //if
        else {
            // LAHelper receives the same parameters list, cache and DAO, so its bind values follow
            // the same order contract as the branch above.
            LAHelper dbHelper = new LAHelper(memberType, gqlNode, parameters, attributeManager, baseDao, repositoryId);
            gqlNode.genSearchString(dbHelper, null);
            whereClause = dbHelper.whereClause;
            fromClause = dbHelper.fromClause;
        }

        // Assembled as subselect prefix, FROM, WHERE, then the member-type filter; the closing
        // bracket ends the subselect that search embeds.
        StringBuffer sql = new StringBuffer(fromClause.length() + whereClause.length() + 128);

        sql.append(baseDao.getQuerySet().LASearchWMMDBMemberSubSelect);
        sql.append(fromClause);
        sql.append(whereClause);

        sql.append(baseDao.getQuerySet().AND);
        sql.append(baseDao.getQuerySet().LAsearchWMMDBMemberTypeCondition);
        // The member type abbreviation is written into the SQL text between quotes, not bound, so
        // it adds no entry to parameters.
        sql.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
        sql.append(baseDao.getQuerySet().SINGLE_QUOTE);

        sql.append(baseDao.getQuerySet().RIGHT_BRACKET);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);

        return sql.toString();
    }

    /**
     * Inserts the member row, its external id row and then its attributes. SQL and naming failures
     * become WMMSystemException with the cause attached.
     */
    @Override
    public void create(short memberType, String extId, String repositoryId, Attributes attributes) throws WMMException {

        String METHODNAME = "void create(short memberType, String extId, String repositoryId, Attributes attributes)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType), extId, repositoryId, attributes));

        // The member row stores the member type by its abbreviation, which get trims and maps back
        // to the numeric type.
        String strMemberType = MemberTypeHelper.getMemberTypeAbbrName(memberType);

        WMMLAMember wmmLAMember = new WMMLAMember();
        wmmLAMember.setMemberType(strMemberType);

        try {
            // The generated member id is the foreign key for the external id row and every
            // attribute value row written below.
            long memberId = baseDao.createWMMLAMember(wmmLAMember);

            // The external id row pairs the external id with its repository; getMemberTableData
            // looks members up by this pair.
            WMMLAExternalId wmmLAExtId = new WMMLAExternalId();
            wmmLAExtId.setWmmLAMemberId(memberId);
            wmmLAExtId.setAlphaNumericExternalId(extId);
            wmmLAExtId.setRepositoryId(repositoryId);

            baseDao.createWMMLAExternalId(wmmLAExtId);

            // A null or empty attribute collection creates the member with no attribute rows.
            if (attributes != null && attributes.size() > 0)
                createAttributes(memberId, attributes);

        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, METHODNAME, sqle);

        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, METHODNAME, ne);
        }

        WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }


	
	/**
	 * Stores each value of a simple attribute for the given member.
	 *
	 * @param memberId
	 * @param laAttr
	 * @param values
	 * @param context
	 * @param parentCompositeAttributeValueId
	 * @throws WMMException
	 */
	private void createAttribute(long memberId,
							 	 WMMLAAttributeCacheEntry laAttr,
								 List values,
								 String context,
								 Long parentCompositeAttributeValueId) throws WMMException
	{
		// Writes one value row per list element for a simple attribute. Every row shares the
		// attribute id, member id, context and optional parent composite value id; an empty list
		// writes nothing.
		String METHODNAME = "createAttribute";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						   METHODNAME);
		
		try
		{
			// The numeric data type id lets the DAO pick the value table, while the value-type
			// name is stored on the row itself.
			short type = laAttr.getDataTypeId();
			WMMLAAttributeValue attrVal = new WMMLAAttributeValue();
			
			attrVal.setWmmLAAttributeDataTypeId(laAttr.getValueType());
			attrVal.setWmmLAAttributeId(laAttr.getAttributeId());
			attrVal.setWmmLAMemberId(memberId);
			
            // A null context and the default WMM context are stored alike, with the has-context
            // flag 0 and no context value.
            if (context == null ||
                "com.ibm.websphere.wmm".equals(context))
			{
				attrVal.setHasContext(0);
			}
			else
			{
				attrVal.setContext(context);
				attrVal.setHasContext(1);
			}
			
			// A non-null parent id links these rows to the composite value row written by
			// createCompositeAttribute.
			if (parentCompositeAttributeValueId != null)
				attrVal.setComposite(parentCompositeAttributeValueId);
	
			// The same value object is reused and only its value is replaced before each insert,
			// so the DAO call must not keep a reference to it between calls.
			for (int i=0; i<values.size(); i++)
			{
				Object val = values.get(i);
				attrVal.setValue(val);
				baseDao.createWMMLAAttributeValue(attrVal, type);
			}
		}
		catch (SQLException sqle)
		{
			throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
		}
		catch (NamingException ne)
		{
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
		}
				
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						  METHODNAME);	
	}


	/**
	 * @param memberId
	 * @param attributes
	 * @throws WMMException
	 */
	private void createAttributes(long memberId,
								  Attributes attributes) throws WMMException
	{
		// Writes every attribute of a new member. Each name must be a top-level attribute in the
		// cache; composites go to createCompositeAttribute and simple ones to createAttribute.
		String METHODNAME = "createAttributes(long memberId, Attributes attributes)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						   METHODNAME, WMMMessageHelper.generateMsgParms(new Long(memberId), attributes));
		
		// Attributes are written in the order of the name set, so when a later name fails, earlier
		// names' rows have already been written through the DAO.
		StringSet nameSet = attributes.getAttributeNames();
		StringIterator iter = nameSet.iterator();
		
		while (iter.hasNext())
		{
			String name = iter.next();
			Attribute attr = attributes.getAttribute(name);
			WMMLAAttributeCacheEntry laAttr = attributeManager.get(name);
			// An undefined name fails with AttributeNotDefinedException. A component of a
			// composite fails too, because components are only written through their parent
			// composite.
			if (laAttr == null) 
				throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
									  				   METHODNAME, WMMMessageHelper.generateMsgParms(name));
			else if (laAttr.getParentCompositeAttribute() != null)
				throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
												   METHODNAME, WMMMessageHelper.generateMsgParms(name));
			
			// A context attribute writes each context's values under that context; the
			// single-value check further down applies only to the plain branch.
			if (attr instanceof ContextAttribute)
			{
				ContextAttribute contextAttr = (ContextAttribute)attr;
				String[] contexts = contextAttr.getContexts();
				
				for (int i=0; i<contexts.length; i++)
				{
					List values = contextAttr.getValues(contexts[i]);
					if (laAttr.isComposite())
						createCompositeAttribute(memberId, laAttr, values, contexts[i], null);
					else
						createAttribute(memberId, laAttr, values, contexts[i], null);
				}
			}
			else
			{
				List values = attr.getValues();
				// Checked before this attribute's values are written: two values for a
				// single-valued attribute throw.
				if (values.size() > 1 &&
					!laAttr.isMultiValued())
					throw new SchemaViolationException("_ERR_ATTRIBUTE_NOT_MULTIVALUED",
							"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(name));
				
				// Plain attributes pass a null context, which createAttribute stores as "no
				// context".
				if (laAttr.isComposite())
					createCompositeAttribute(memberId, laAttr, values, null, null);
				else
					createAttribute(memberId, laAttr, values, null, null);
			}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						  METHODNAME);			

	}
	
	
	/**
	 * @param memberId
	 * @param laAttr
	 * @param values
	 * @param context
	 * @param parentCompositeAttributeValue
	 * @throws WMMException
	 */
	private void createCompositeAttribute(long memberId,
										  WMMLAAttributeCacheEntry laAttr,
										  List values,
										  String context,
										  Long parentCompositeAttributeValue) throws WMMException
	{
		// For each composite value, inserts a composite value row and then writes the value's
		// components. Plain components take that row's id as their parent, and nested composites
		// recurse with it. Missing optional components are skipped; a missing required component
		// throws.
		String METHODNAME = "createCompositeAttribute";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						   METHODNAME);
	
		try
		{
			WMMLACompositeAttributeValue memberVal = null;

			// One object is reused for every composite row written by this call, so all rows share
			// member, attribute, context and parent.
			memberVal = new WMMLACompositeAttributeValue();
			
			memberVal.setWmmLAMemberId(memberId);
			memberVal.setWmmLAAttributeId(laAttr.getAttributeId());

            // The null and default WMM contexts are stored as "no context", as in createAttribute.
            if (context == null ||
                "com.ibm.websphere.wmm".equals(context))
				memberVal.setHasContext(0);
			else
			{
				memberVal.setContext(context);
				memberVal.setHasContext(1);
			}
						
			// Set only when this composite is nested inside another composite value.
			if (parentCompositeAttributeValue != null)
				memberVal.setCompositeId(parentCompositeAttributeValue);
			
			// Component names come from the cache entry, which createLookAsideAttributeDefinition
			// fills as components are defined.
			String[] componentAttributes = laAttr.getComponentAttributes();
			int valueSize = values.size();
			
			for (int j=0; j<valueSize; j++)
			{
				// Inserted before the components so its generated id can link them; two composite
				// values give two rows with separate sets of components.
				long newParentCompositeAttributeValueId = baseDao.createWMMLACompositeAttributeValue(memberVal);
				
	            // Each list element must be a CompositeAttributeValue, or the cast throws
	            // ClassCastException.
	            CompositeAttributeValue val = (CompositeAttributeValue)values.get(j);
				 
				for (int i=0; i<componentAttributes.length; i++)
				{   
					WMMLAAttributeCacheEntry laCompAttr = attributeManager.get(componentAttributes[i]);
					// Components are looked up by name in the supplied value, so the value's
					// attribute names must match the defined component names.
					Attribute compAttr = val.getAttribute(componentAttributes[i]);
					
					// An absent component is allowed unless the cache marks it required in its
					// composite.
					if (compAttr == null)
					{
						if (laCompAttr.isRequiredInComposite())
							throw new SchemaViolationException("_ERR_ATTRIBUTE_NOT_MULTIVALUED",
									  				   		   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
					  				   		   				   METHODNAME,	
									   		   				   WMMMessageHelper.generateMsgParms(laCompAttr.getName()));
					}
					else
					{
						// A context-valued component writes each of its contexts' values under
						// that context.
						if (compAttr instanceof ContextAttribute)
						{
							ContextAttribute contextAttr = (ContextAttribute)compAttr;
							String[] contexts = contextAttr.getContexts();
							
							for (int k=0; k<contexts.length; k++)
							{
								List cvalues = contextAttr.getValues(contexts[k]);
								
								if (laCompAttr.isComposite())
									createCompositeAttribute(memberId, laCompAttr, cvalues, contexts[k], null);
								else
									createAttribute(memberId, laCompAttr, cvalues, contexts[k], null);
							}
						}
						else
						{
							// Plain components are written with the new composite row's id as
							// parent, which is how readers tie them back to this composite value.
							List listValues = compAttr.getValues();							
							if (laCompAttr.isComposite())
								createCompositeAttribute(memberId, laCompAttr, listValues, null, new Long(newParentCompositeAttributeValueId)); 
							else
								createAttribute(memberId, laCompAttr, listValues, null, new Long(newParentCompositeAttributeValueId));
						}
					}
				}
			}
		}
		catch (SQLException sqle)
		{
			throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
		}
		catch (NamingException ne)
		{
			throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
		}
				
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
						  METHODNAME);	
	}


    

    /**
     * Add a Lookaside Attribute Definition to the database and cache
     */
    public void createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition) throws WMMException {
        // Validates the definition's metadata strings, writes the attribute row, its member-type
        // rows and any composite link, and only at the end puts the new entry in the cache. Until
        // that last step, lookups by this name still return nothing. Flags are read as integer
        // strings; any that fails to parse becomes InvalidAttributeDefinitionException.
        final String METHODNAME = "createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition)";
        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(attributeDefinition));
        }

        /* extract name */
        String name = attributeDefinition.getName().trim();

        /* 
         * check for the attribute 
         */
        WMMLAAttributeCacheEntry laAttributeCacheEntry = attributeManager.get(name);
        // A name already in the cache is rejected before any database work.
        if (laAttributeCacheEntry !=null) {
        	/* throw AttributeAlreadyExistsException in case of error in creation */
        	throw new AttributeAlreadyExistsException("_ERR_ATTRIBUTE_ALREADY_EXISTS", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(name));
        }
        WMMLAAttribute laAttr = new WMMLAAttribute();
        laAttr.setName(name);
        // set the attribute values in the cache entry
        laAttributeCacheEntry = new WMMLAAttributeCacheEntry();
        laAttributeCacheEntry.setName(name);

        /*
         * extract and validate attribute definition
         */
        Map metaData = attributeDefinition.getMetaData();

        short valueDataTypeID = 0;
        String valueDataType = null;

        try {

	        /****************
	         * isComposite
	         ****************/
        	boolean composite = false;
        	// When the key is absent the attribute is simple; when present, any non-zero number
        	// makes it composite and the raw number is stored on the row.
        	String strComposite = (String)metaData.get("isCompositeAttribute");
	        if (strComposite != null) {
	        	int iComposite = Integer.parseInt(strComposite);
	        	laAttr.setIsComposite(iComposite);
	        	composite = iComposite==0?false:true;
	        	laAttributeCacheEntry.setComposite(composite);

	        	StringSet reqCompAttrs = StringSetFactory.getInstance();
	        	HashMap compositeAttrs = attributeManager.getCompositeAttributes();
	        	// Gives the new composite an empty required-components set. Component definitions
	        	// with "required" set to 1 add their names to it later.
	        	compositeAttrs.put(name, reqCompAttrs);
	        	attributeManager.setCompositeAttributes(compositeAttrs);
	        }

	        boolean attrHasParent = false;
	        // Names the composite that this definition becomes a component of; the parent must
	        // have been defined earlier.
	        String parentCompositeAttribute = (String)metaData.get("parentCompositeAttribute");
	        String strKeyInComposite = (String)metaData.get("keyInComposite");
	        boolean keyInComposite = false;
	        // Only the exact value 1 makes a key component, so "2" counts as not a key.
	        if (strKeyInComposite != null) {
	        	int iKeyInComposite = Integer.parseInt(strKeyInComposite);
	        	keyInComposite = iKeyInComposite!=1?false:true;
	        }

	        WMMLAAttributeCacheEntry parentCompositeAttrCache = null;
	        // An unknown parent name fails with InvalidAttributeDefinitionException carrying that
	        // name.
	        if (parentCompositeAttribute != null) {
	        	/*
	        	 * If parent attribute is specified then it must already exist 
	        	 */
	        	parentCompositeAttrCache = attributeManager.get(parentCompositeAttribute);
        		if (parentCompositeAttrCache == null) {
	            	throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(parentCompositeAttribute));
        		}

        		// Components later copy the parent's applicable member types instead of using
        		// their own.
        		attrHasParent = true;

        		/*
        		 * If parent has key then component can not have key
        		 * is parent is unkeyed then component has to specify if it itself has key
        		 */
        		String keyComponentName = parentCompositeAttrCache.getKeyComponentName();
        		// A parent without a key forces each component to state keyInComposite. A parent
        		// that already has a key rejects a second key component; a component whose
        		// keyInComposite is "0" is still accepted.
        		if (keyComponentName == null && strKeyInComposite == null) {
        			throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(parentCompositeAttribute+" must have a key"));
        		}
        		if (keyComponentName != null && strKeyInComposite != null && keyInComposite) {
        			throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(parentCompositeAttribute+" already has a key"));
        		}
	        }

	        // Simple attributes must state a datatype; composites are always stored as "OBJECT".
	        if (composite == false) {
		        valueDataType = (String)metaData.get("datatype");
		        if (valueDataType == null) {
					/* throw InvalidAttributeDefinitionException in case of error in creation */
		        	throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(name));
		        }
		        // Upper-cased so the "STRING" checks here and in getAttributeDefinition match
		        // whatever case the caller used.
		        valueDataType = valueDataType.trim().toUpperCase();
		        laAttributeCacheEntry.setValueType(valueDataType);
		
		        /****************
		         * valueLength
		         ****************/
		        int valueLength;
		        String strValueLength = (String)metaData.get("valueLength");
		        // valueLength is optional except for strings. validateCreate and validateUpdate
		        // compare string values against it.
		        if (strValueLength != null) {
		                valueLength = Integer.parseInt(strValueLength);
		                laAttr.setValueLength(valueLength);
		                laAttributeCacheEntry.setValueLength(valueLength);
		        } else if ("STRING".equalsIgnoreCase(valueDataType)) {
		            // if no value length specified and data type is String, throw exception
					/* throw InvalidAttributeDefinitionException in case of error in creation */
		        	throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms("valueLength"));
		        }
	        } else {
		        valueDataType = "OBJECT";
	        }

	        /****************
	         * readOnly
	         ****************/
	        String strReadOnly = (String)metaData.get("readOnly");
	        // readOnly, like the other flags, treats any non-zero value as true in the cache and
	        // stores the raw number on the row.
	        if (strReadOnly != null) {
	        	int iReadOnly = Integer.parseInt(strReadOnly);
                laAttr.setReadOnly(iReadOnly);
	        	laAttributeCacheEntry.setReadOnly(iReadOnly==0?false:true);
	        }

	        /****************
	         * multiValued   
	         ****************/
	        String strMultiValued = (String)metaData.get("multiValued");
	        // Without the key the cache treats the attribute as multi-valued, but the row's setter
	        // is not called.
	        if (strMultiValued != null) {
	        	int iMultiValued = Integer.parseInt(strMultiValued);
                laAttr.setMultiValued(iMultiValued);
	        	
	        	laAttributeCacheEntry.setMultiValued(iMultiValued==0?false:true);
	        } else {
	        	laAttributeCacheEntry.setMultiValued(true);
	        }

	        /****************
	         * caseExactMatch
	         ****************/
	        String strCaseExactMatch = (String)metaData.get("caseExactMatch");
	        // Without the key the cache treats string comparisons as case-exact, so searches use
	        // the stored column rather than the lower-case one.
	        if (strCaseExactMatch != null) {
	        	int iCaseExactMatch = Integer.parseInt(strCaseExactMatch);
	            laAttr.setCaseExactMatch(iCaseExactMatch);
	        	laAttributeCacheEntry.setCaseExactMatch(iCaseExactMatch==0?false:true);
	        } else {
	        	laAttributeCacheEntry.setCaseExactMatch(true);
	        }

	        /****************
	         * description
	         ****************/
	        String description = (String)metaData.get("description");
	        if (description != null) {
	            laAttr.setDescription(description);
	        	laAttributeCacheEntry.setDescription(description);
	        }

	        /****************
	         * applicationId
	         ****************/
	        String applicationId = (String)metaData.get("applicationId");
	        // When no applicationId is given, the cache records the default WMM id.
	        if (applicationId != null) {
	            laAttr.setApplicationId(applicationId);
	        	laAttributeCacheEntry.setApplicationId(applicationId);
	        } else {
	        	laAttributeCacheEntry.setApplicationId("com.ibm.websphere.wmm");
	        }

	        // A class name makes the attribute store objects of that class. The class must load
	        // and be Serializable, and no other attribute may already use the same class name.
	        String className = (String)metaData.get("className");
	        if (className != null){
	        	laAttributeCacheEntry.setClassName(className);
	             laAttr.setClassname(className);
	             valueDataType = "OBJECT";
	
	             Class cl = null;
	             // load user defined classes
	             try {
	            	 // Loaded with Class.forName from this class's loader, so the class must be
	            	 // visible to it when the definition is created.
	            	 cl = Class.forName(className);
	                 // Only Serializable classes are accepted, since their values are stored as
	                 // serialized objects.
	                 if(!Serializable.class.isAssignableFrom(cl))
	                     throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(className));
	                 laAttributeCacheEntry.setUserDefinedClass(cl);
				
			 		 // The map is shared through the cache; the value readers pass it to the DAO
			 		 // to resolve stored objects of these classes.
			 		 Map userDefinedClassMap = attributeManager.getUserDefinedClassMap();  
			 		 if (userDefinedClassMap == null) {
			 				userDefinedClassMap = new HashMap();
			 		 }
			          // Each class name can back only one attribute; a second definition naming
			          // the same class is rejected.
			          if( userDefinedClassMap.get( className ) != null)
			              throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(className));
			          userDefinedClassMap.put( className, cl );
			          attributeManager.setUserDefinedClassMap(userDefinedClassMap);
	             }
	             catch(java.lang.ClassNotFoundException cnfe)
	             {
			/* throw ApplicationException in case of error in creation */
			throw new WMMApplicationException("_ERR_INVALID_USER_DEFINED_TYPE",
			    "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			    METHODNAME,
			    WMMMessageHelper.generateMsgParms(className),
			    cnfe);
	             }
	         } 


	        // The final type name is mapped to the numeric id that selects value tables and read
	        // paths elsewhere in this class.
	        valueDataTypeID = AttributeTypeID.getDataTypeID(valueDataType);
	        laAttr.setWmmLAAttributeDataTypeId(valueDataType);
	        laAttributeCacheEntry.setDataTypeId(valueDataTypeID);    
	        /*
	         * attribute definition was validated so store it to the database
	         */
	        int wmmAttrId = baseDao.createWMMLAAttribute(laAttr);
	        laAttributeCacheEntry.setAttributeId(wmmAttrId);

	        // One row object is reused for every member-type row of this attribute; only the type
	        // and required flag change between inserts.
	        WMMLAAttributeMemberType asocAttrMemType = new WMMLAAttributeMemberType();
	        asocAttrMemType.setWmmLAAttributeId(wmmAttrId);

	        List cacheApplicableMbrTyp = new Vector();
	        // Both arrays hold numeric member type ids and may be absent from the metadata.
	        short[] applMemTypes = (short[])metaData.get("applicableMemberTypes");
	        short[] reqForMemTypes = (short[])metaData.get("requiredForMemberTypes");

	        // A component gets a row for each of its parent's applicable types, never marked
	        // required, and copies the parent's cached type lists.
	        if (attrHasParent == true) {
	        	// set applicable member types same as parent
	        	List parentApplMbrTyp = parentCompositeAttrCache.getApplicableMemberTypes();
	            for(Iterator iter = parentApplMbrTyp.iterator();iter.hasNext();) {
	                asocAttrMemType.setApplicableMemberType(iter.next().toString());
	                asocAttrMemType.setRequiredMemberType(0);
	                baseDao.createWMMLAAttributeMemberType(asocAttrMemType);
	            }
        		laAttributeCacheEntry.setApplicableMemberTypes(parentCompositeAttrCache.getApplicableMemberTypes());
        		laAttributeCacheEntry.setApplicableMemberTypeIds(parentCompositeAttrCache.getApplicableMemberTypeIds());
	        } else {
	        // Writes one row per requested type; a type also listed in requiredForMemberTypes is
	        // marked required.
	        if (applMemTypes != null && applMemTypes.length != 0) {
	        	for(int j=0; j<applMemTypes.length; j++) {
		            // store the applicable member type
		            asocAttrMemType.setApplicableMemberType(MemberTypeHelper.getMemberTypeAbbrName(applMemTypes[j]));
		            if (reqForMemTypes != null && MemberTypeHelper.contains(reqForMemTypes, applMemTypes[j]))
		            	asocAttrMemType.setRequiredMemberType(1); /* TRUE */
	                else
                		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
		            // The cache keeps the abbreviations while the rows are written, so
		            // getSupportedAttributes sees the same set.
		            cacheApplicableMbrTyp.add(MemberTypeHelper.getMemberTypeAbbrName(applMemTypes[j]));
		            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);
	        	}
        	} else {
	            // no member types given: applicable to person, group, organization and organizational unit
	            asocAttrMemType.setApplicableMemberType("P");
        		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
	            // With no types given, the four default abbreviations are each written as not
	            // required, and the same four are cached.
	            cacheApplicableMbrTyp.add("P");
	            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);

	            asocAttrMemType.setApplicableMemberType("G");
        		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
	            cacheApplicableMbrTyp.add("G");
	            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);

	            asocAttrMemType.setApplicableMemberType("O");
        		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
	            cacheApplicableMbrTyp.add("O");
	            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);

	            asocAttrMemType.setApplicableMemberType("OU");
        		asocAttrMemType.setRequiredMemberType(0); /* FALSE */
	            cacheApplicableMbrTyp.add("OU");
	            baseDao.createWMMLAAttributeMemberType(asocAttrMemType);

	            // cache applicable member type
	            applMemTypes = new short[4];
	            // The cached ids 0 to 3 are set to match the four default rows written above.
	            applMemTypes[0] = 0;
	            applMemTypes[1] = 1;
	            applMemTypes[2] = 2;
	            applMemTypes[3] = 3;
	        }

	        // cache applicable member type
	        laAttributeCacheEntry.setApplicableMemberTypes(cacheApplicableMbrTyp);
	        // getAttributeDefinition later returns these ids as "applicableMemberTypes".
	        laAttributeCacheEntry.setApplicableMemberTypeIds(applMemTypes);
	        laAttributeCacheEntry.setRequiredForMemberTypeIds(reqForMemTypes);
	        }

            // store the composite relation if parent is specified
            if (parentCompositeAttribute != null) {
	        	// Any value other than "1" in "required" leaves the component optional.
	        	int required = 0;
		        String strRequired = (String)metaData.get("required");
		        if (strRequired != null) {
		        	required = Integer.parseInt(strRequired);
		        }
		        if (required == 1) {
		        	/*
		        	 * If required then record it as a required component of the parent
		        	 */
		        	HashMap compositeAttrs = attributeManager.getCompositeAttributes();
		        	// The set was registered when the parent composite was defined, and the update
		        	// is written back to the cache's map.
		        	StringSet reqComponents = (StringSet) compositeAttrs.get(parentCompositeAttribute);
		        	reqComponents.add(name);
		        	compositeAttrs.put(parentCompositeAttribute, reqComponents);
		        	attributeManager.setCompositeAttributes(compositeAttrs);
		        }

				// The composite link row ties the parent's attribute id to this component's id and
				// carries the required and key flags.
				int parentAttributeID = parentCompositeAttrCache.getAttributeId();
		        WMMLACompositeAttribute laCompAttr = new WMMLACompositeAttribute();
		        laCompAttr.setCompositeId(parentAttributeID);
	            laCompAttr.setComponentId(wmmAttrId);
	            laCompAttr.setRequiredInCompositeAttribute(required);
	            laCompAttr.setKeyInCompositeAttribute(keyInComposite==true?1:0);
	            baseDao.createWMMLACompositeAttribute(laCompAttr);

	            // cache composite
	            parentCompositeAttrCache.addComponentAttribute(name);
	            // A key component becomes the parent's key name, which the validate methods use
	            // for the duplicate-key check.
	            if (keyInComposite == true) {
	            	parentCompositeAttrCache.setKeyComponentName(name);
	            }
	            
	            // A parent name marks the attribute as a component, so createAttributes, get and
	            // search reject it when named directly.
	            laAttributeCacheEntry.setParentCompositeAttribute(parentCompositeAttribute);
	            laAttributeCacheEntry.setRequiredInComposite((required==0?false:true));
	            laAttributeCacheEntry.setKeyInComposite(keyInComposite);
	        }

	        /*
	         * add to cache
	         */
	        attributeManager.put(name, laAttributeCacheEntry);
        } catch (NumberFormatException nfe) {
			// Covers every Integer.parseInt above, so any non-numeric flag is reported as an
			// invalid definition.
			throw new InvalidAttributeDefinitionException("_ERR_INVALID_ATTRIBUTE_DEFINITION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME,
				    nfe);
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        } catch (Exception e) {
            throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, e);
        }

        if (WMMTrace.isLoggable(4L)) {
        	WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }
    }

    /**
     * Gets a member using the default WMM context.
     */
    public ExternalMember get(String extId, String repositoryId, StringSet attributeNames) throws WMMException {
        // Reads values stored without a context, because the default WMM context is treated as "no
        // context".
        return this.get(extId, repositoryId, attributeNames, "com.ibm.websphere.wmm");
    }

   
   /**
    * Returns null when the external id is not stored. A null names set reads every attribute; an
    * empty set returns the member with no attributes. Otherwise names are grouped by data type:
    * strings, integers, big integers, doubles and timestamps each get one IN-list query, member
    * references are read one attribute at a time, object values go through the DAO's blob reader,
    * and composites through getCompositeAttributesForMember.
    */
   public ExternalMember get(String extId, String reposId, StringSet attributeNames, String context) throws WMMException {
      String METHODNAME = "get(String extId, String reposId, StringSet attributeNames, String context)";
      if (WMMTrace.isLoggable(4)) {
         WMMTrace.entry(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(extId, reposId, attributeNames, context));
      }
      // The identifier is set before the lookup, so every returned member carries the requested
      // external id and repository.
      ExternalMember extMember = ExternalMember.Factory.getInstance();
      ExternalMemberIdentifier extMemberID = ExternalMemberIdentifier.Factory.getInstance();
      extMemberID.setMemberExtId(extId);
      extMemberID.setRepositoryId(reposId);
      extMember.setExternalMemberIdentifier(extMemberID);
      try { 
         // Maps the external id and repository to the internal member row; null means the member
         // is absent.
         WMMLAMember laMember = getMemberTableData(extId, reposId);
         if (laMember == null) {
            if (WMMTrace.isLoggable(4)) {
               WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        "returning null");
            }
            return null;
         }
         long memberLAId = laMember.getWmmLAMemberId();
         // The stored abbreviation may carry trailing blanks, so it is trimmed before mapping back
         // to the numeric type.
         short memberTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(laMember.getMemberType().trim());
         extMember.setMemberType(memberTypeId);
         // Reading every attribute takes a separate path that also collects all composites
         // applicable to the member's type.
         if (attributeNames == null) {
            retrieveAllAttributesForMember(memberLAId, extId, reposId, context, extMember);
            if (WMMTrace.isLoggable(4)) {
               WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(extMember));
            }
            return extMember;
         } else if (attributeNames.isEmpty()) {
            //no attributes specified so none are retrieved.
            if (WMMTrace.isLoggable(4)) {
               WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(extMember));
            }
            return extMember;
         }
         
         // Used only to size the query buffers below, at about 8 characters per attribute id.
         int numAttributes = attributeNames.size();
         List attributeIds = null; 
         List blobAttributeList = null;
         boolean nullContext = false;
         // In default-context mode the readers skip context columns and return plain attributes. A
         // null context returns every context as a ContextAttribute, and any other context returns
         // only its values.
         if (context != null && context.equals("com.ibm.websphere.wmm")) {
            nullContext = true;
         }
         
         //retrieve attributes of type string
         StringBuffer stringQuery = new StringBuffer(256 + numAttributes * 8);
         boolean stringQueryInitialized = false;
         
         // The string query prefix is chosen by the same three context modes used by
         // buildGetMemberQuery for the other types.
         if (nullContext) {
            stringQuery.append(baseDao.getWMMLAReadAllAttributesForMemberWithNoContextQuery((short) 0));
         } else if (context == null) {
            stringQuery.append(baseDao.getWMMLAReadAllAttributesForMemberQuery((short) 0));
         } else {
            stringQuery.append(baseDao.getWMMLAReadAllAttributesForMemberByContextQuery((short) 0));
         }
         
         StringBuffer integerQuery = null;
         StringBuffer decimalQuery = null;
         StringBuffer bigIntegerQuery = null;
         StringBuffer dateQuery = null;
         StringBuffer memberRefDNQuery = null;
         StringBuffer memberRefUniqueNameQuery = null;
         StringBuffer blobQuery = null;
         
         // Starts null and is created by the first composite name, which also allocates
         // compositeTypes.
         StringBuffer compositeQuery = null;
         //used to keep track of the types for which optimized queries must be run to obtain
         //composite attribute values
         boolean [] compositeTypes = null;
         // Marks that compositeQuery and compositeTypes exist, so later composites append with
         // COMMA instead of starting fresh.
         boolean compositeTypeInit = false;
         
         // Iterates the requested names once; each lands in exactly one of the type buckets below.
         StringIterator iter = attributeNames.iterator();
         String curAttrName;
         while (iter.hasNext()) {
            curAttrName = iter.next();
            WMMLAAttributeCacheEntry laAttr = attributeManager.get(curAttrName);
            // Unknown names are skipped here, unlike getMembers and search, which throw for them.
            if (laAttr == null) {
               //if the attribute name is not found in the attribute cache, it is simply skipped
               continue;
            }
            
            //if the attribute has a parent, then the attribute is a component of a composite attribute
            //which cannot be referenced directly, so throw an exception.
            if (laAttr.getParentCompositeAttribute() != null) {
               // Components must be read through their composite, so naming one directly fails the
               // whole call.
               throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", 
                                                  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                                  METHODNAME, 
                                                  WMMMessageHelper.generateMsgParms(curAttrName));
            }
            
            // The first composite starts the id list and later ones add COMMA and their id;
            // appendCompositeAttribute then adds nested ids and marks leaf types.
            if (laAttr.isComposite()) {
               if (!compositeTypeInit) {
                  compositeTypes = new boolean[AttributeTypeID.types.length];
                  for (int i = 0; i < AttributeTypeID.types.length; i++) {
                     compositeTypes[i] = false;
                  }
                  compositeTypeInit = true;
                  compositeQuery = new StringBuffer(256);
                  compositeQuery.append(laAttr.getAttributeId());
               } else {
                  compositeQuery.append(COMMA);
                  compositeQuery.append(laAttr.getAttributeId());
               }
               
               // The leaf type flags tell the DAO which value tables to query for composite
               // components.
               appendCompositeAttribute(laAttr, compositeQuery, compositeTypes);
            } else {
               short type = laAttr.getDataTypeId();
               switch (type) {
                  // Each string id is followed by the query set's comma, and deleteCharAt later
                  // removes exactly one trailing character, so that comma must be a single
                  // character.
                  case 0:
                     stringQuery.append(laAttr.getAttributeId());
                     stringQuery.append(baseDao.getQuerySet().COMMA);
                     stringQueryInitialized = true;
                     break;
                  case 1:
                     // buildGetMemberQuery returns the buffer it created or extended, so its
                     // result must be stored back into the variable.
                     integerQuery = buildGetMemberQuery(nullContext, type, laAttr.getAttributeId(), numAttributes, context, integerQuery);
                     break;
                  case 2:
                     bigIntegerQuery = buildGetMemberQuery(nullContext, type, laAttr.getAttributeId(), numAttributes, context, bigIntegerQuery);
                     break;
                  case 3:
                     decimalQuery = buildGetMemberQuery(nullContext, type, laAttr.getAttributeId(), numAttributes, context, decimalQuery);
                     break;
                  case 4:
                     dateQuery = buildGetMemberQuery(nullContext, type, laAttr.getAttributeId(), numAttributes, context, dateQuery);
                     break;
                  // Member references are read right away, one statement and connection per
                  // attribute, instead of being batched.
                  case 6:
                     String query = null;
                     if (nullContext) {
                        query = baseDao.getWMMLAReadMemberReferenceAttributeValueWithNoContextQuery();
                     } else if (context != null) {
                        query = baseDao.getWMMLAReadMemberReferenceAttributeValueByContextQuery();
                     } else {
                        query = baseDao.getWMMLAReadMemberReferenceAttributeValueQuery();
                     }
                     Connection cx = null;
                     PreparedStatement ps = null;
                     try {
                        if (WMMTrace.isLoggable(1)) {
                           WMMTrace.trace(1,
                                             "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                             METHODNAME,
                                             "sql for find member reference : " + query);
                        }
                        // The connection and statement are closed in the finally block below;
                        // close failures are ignored.
                        cx = baseDao.getConnection();
                        ps = cx.prepareStatement(query);
                        ps.setLong(1, memberLAId);
                        ps.setInt(2, laAttr.getAttributeId());
                        // Parameter 3 exists only in the explicit-context query; the
                        // default-context and all-contexts variants take two.
                        if (!nullContext && (context != null))
                           ps.setString(3, context);
                        ResultSet rs = ps.executeQuery();
                        ExternalMemberIdentifier value = null;
                        String newContext = null;
                        // Column 1 is the referenced member's external id and column 2 its
                        // repository. In the all-contexts case column 3 gives the context each
                        // value is filed under.
                        if (nullContext || context != null) {
                           Attribute attr = new AttributeData(laAttr.getName());
                           while (rs.next()) {
                              value = ExternalMemberIdentifier.Factory.getInstance(null, rs.getString(1), rs.getString(2));
                              attr.addValue(value);
                           }
                           if (attr.size() > 0) {
                              extMember.addAttribute(attr);
                           }
                        } else {
                           // With every context requested, values are kept per context in a
                           // ContextAttribute.
                           ContextAttribute cattr = new ContextAttributeData(laAttr.getName());
                           while (rs.next()) {
                              value = ExternalMemberIdentifier.Factory.getInstance(null, rs.getString(1), rs.getString(2));
                              newContext = rs.getString(3);
                              cattr.addValue(newContext, value);
                           }
                           if (cattr.size() > 0) {
                              extMember.addAttribute(cattr);
                           }
                        }
                     } finally {
                        try {
                           if (ps != null)
                              ps.close();
                           if (cx != null)
                           cx.close();
                        } catch (Exception ex) {
                           //ignored
                        }
                     }
                     break;
                  case 5:
                  case 7:
                     // Data types 5 and 7 are collected and read in one DAO call after the typed
                     // queries.
                     if (blobAttributeList == null) {
                        blobAttributeList = new ArrayList();
                     }
                     blobAttributeList.add(new Integer(laAttr.getAttributeId()));
                     break;
               }
            }
         }
         // Only set when a string attribute was requested, because the string buffer always holds
         // its query prefix.
         if (stringQueryInitialized) {
            // Removes the trailing comma left after the last string id, before readAttributes
            // closes the list.
            stringQuery.deleteCharAt(stringQuery.length() - 1);
            readAttributes(memberLAId, stringQuery, (short) 0, attributeIds, context, nullContext, extMember);
         }
         if (integerQuery != null) {
            readAttributes(memberLAId, integerQuery, (short) 1, attributeIds, context, nullContext, extMember);
         }
         if (decimalQuery != null) {
            readAttributes(memberLAId, decimalQuery, (short) 3, attributeIds, context, nullContext, extMember);
         }
         if (dateQuery != null) {
            readAttributes(memberLAId, dateQuery, (short) 4, attributeIds, context, nullContext, extMember);
         }
         if (bigIntegerQuery != null) {
            readAttributes(memberLAId, bigIntegerQuery, (short) 2, attributeIds, context, nullContext, extMember);
         }
         
         //get the blob attributes for the member.
         if (blobAttributeList != null) {
            // The user-defined class map lets the DAO turn stored objects back into instances of
            // their registered classes.
            baseDao.getBlobAttributesForLAMember(memberLAId, blobAttributeList, nullContext, context, extMember, attributeManager.getUserDefinedClassMap());
         }
         
         // Composite values are merged in last, after every simple type has been added to the
         // member.
         if (compositeTypeInit) {
            Attributes compositeAttrs = getCompositeAttributesForMember(extId, reposId, context, compositeQuery, compositeTypes, extMember);
            if (compositeAttrs != null) {
               extMember.addAttributes(compositeAttrs);
            }
         }
      } catch (SQLException se) {
         // SQL, naming, stream and class-loading failures are all reported as WMMSystemException
         // with the _ERR_SQL_EXCEPTION key.
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, se);
      } catch (NamingException ne) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
      } catch (StreamCorruptedException sce) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sce);
      } catch (IOException ioe) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ioe);
      } catch (ClassNotFoundException cnfe) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, cnfe);
      }
      if (WMMTrace.isLoggable(4)) {
         WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME);
      }
      return extMember;
   }
   
   /**
    * Rebuilds a definition from the cache entry, using the same metadata keys that
    * createLookAsideAttributeDefinition reads, with flags as "1" or "0". A name not in the cache
    * returns null.
    */
   public AttributeDefinition getAttributeDefinition(String attributeName) {
      String METHODNAME = "getAttributeDefinition";
      if (WMMTrace.isLoggable(4)) {
         WMMTrace.entry(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME, 
                        WMMMessageHelper.generateMsgParms(attributeName));
      }
      
      // Reads only the cache, so a definition stored in the database but not yet cached is not
      // found.
      WMMLAAttributeCacheEntry cacheEntry = attributeManager.get(attributeName);
      if (cacheEntry == null) {
         return null;
      }
      
      AttributeDefinition attrDef = new AttributeDefinitionData();
      attrDef.setName(attributeName);
      
      // Flags are written as strings, so the map can be passed back to
      // createLookAsideAttributeDefinition.
      Map metaData = new HashMap();
      String attrDataType = cacheEntry.getValueType();
      if (attrDataType != null) {
         metaData.put("datatype", attrDataType);
         // The type name was upper-cased when the definition was created, so this exact comparison
         // matches every string attribute.
         if (attrDataType.equals("STRING")) {
            metaData.put("valueLength", String.valueOf(cacheEntry.getValueLength()));
         }
      }
      
      // keyComponentName may be null for a composite whose components have not named a key yet.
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
      // Always present; definitions created without applicationId carry the default WMM id.
      metaData.put("applicationId", cacheEntry.getApplicationId());
      
      if (cacheEntry.getClassName() != null) {
         metaData.put("className", cacheEntry.getClassName());
      }
      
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
      
      // The value is a short[] of member type ids, matching the metadata shape read at creation.
      metaData.put("applicableMemberTypes", cacheEntry.getApplicableMemberTypeIds());
      if (cacheEntry.getRequiredForMemberTypeIds() != null) {
         metaData.put("requiredForMemberTypes", cacheEntry.getRequiredForMemberTypeIds());
      } else {
         // An absent required list is reported as an empty array.
         metaData.put("requiredForMemberTypes", new short[]{});
      }
      
      attrDef.setMetaData(metaData);
      if (WMMTrace.isLoggable(4)) {
         WMMTrace.exit(4,
                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                        METHODNAME);
      }
      return attrDef;
   }


    /**
     * Reads from the database the names applicable to the member type's abbreviation and turns
     * each into a definition through the cache.
     */
    public AttributeDefinitionSet getAttributeDefinitions(short memberType)
    throws WMMException
    {
        final String METHODNAME = "getAttributeDefinitions";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType)));
        }
        AttributeDefinitionSet attrDefs = AttributeDefinitionSet.Factory.getInstance();

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {

            if (MemberTypeHelper.isValidMemberType(memberType))
            {
                conn = baseDao.getConnection();
                QueryString querySet = baseDao.getQuerySet();
                // The query takes the member type abbreviation as its only parameter.
                String query = querySet.FIND_LA_NAMES_FROM_APPLICABLE_MEMBER_TYPE;
                ps = conn.prepareStatement(query);
                ps.setString(1, MemberTypeHelper.getMemberTypeAbbrName(memberType));
            }
            rs = ps.executeQuery();
            while (rs.next())
            {
                // Each name from the database is turned into a definition with
                // getAttributeDefinition, which reads the cache.
                attrDefs.add(getAttributeDefinition(rs.getString(1)));
            }
        }
        catch (SQLException se)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, se);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        }
        finally
        {
            try
            {
                if (ps != null)
                    ps.close();
                if (conn != null)
                    conn.close();
            }
            catch (Exception e)
            {
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }
        return attrDefs;
    }

    /**
     * Get the composite attribute ids from WMMLAACMPV based on the memberId and attributeId, narrowed by the compositeId if given, otherwise by the
     * context if given.
     * 
     * @param memberId
     * @param attributeId
     * @param context
     * @param compositeId
     * @return
     * @throws WMMException
     */
    private List getCompositeAttributeIds(long memberId, int attributeId, String context, Long compositeId)
    throws WMMException
    {

        // Returns the ids of the composite value rows a member holds for one attribute.
        // readAttribute uses them to find each composite value's components.
        final String METHODNAME = "getCompositeAttributeIds";
        List results = new ArrayList();
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }

        Connection conn = null;
        String query = null;
        // A composite row id takes priority over the context, then the context; with neither,
        // every row for the member and attribute is returned.
        if (compositeId != null)
        {
            // if the compositeId is specified, we need not consider the context as it is unique
            query = "SELECT WMMLAACMPV_ID FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND COMPOSITE_ID=? ";
        }
        else if (context != null)
        {
            // Matches rows whose stored context equals the given one exactly; no default-context
            // mapping is applied here.
            query = "SELECT WMMLAACMPV_ID FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND CONTEXT = ? ";
        }
        else
        {
            query = "SELECT WMMLAACMPV_ID FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ?  ";
        }
        ResultSet rs = null;
        PreparedStatement ps = null;

        try
        {
            conn = baseDao.getConnection();
            // The rows are read once in order, so a forward-only, read-only cursor is enough.
            ps = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setLong(1, memberId);
            ps.setInt(2, attributeId);

            // The third parameter follows the same priority as the query text chosen above.
            if (compositeId != null)
            {
                ps.setLong(3, compositeId.longValue());
            }
            else if (context != null)
            {
                ps.setString(3, context);
            }
            rs = ps.executeQuery();
            // cycle through the results and add them to the results ArrayList
            while (rs.next())
            {
                // Ids are returned in the order the database yields them; the query has no ORDER
                // BY.
                long val = rs.getLong(1);
                results.add(new Long(val));
            }
            if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
            }
            return results;
        }
        catch (SQLException sqle)
        {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            }
            catch (Exception e)
            {
            }
            // The connection is released through the DAO, unlike methods that call close directly.
            try
            {
                if (conn != null)
                    baseDao.closeConnection(conn);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Given an data type ID, return the associated column name associated with it
     * 
     * @param dataTypeId
     * @return
     */
    private String getDataTypeColumnName(short dataTypeId)
    {
        // Column name lookup for readAttribute's per-type queries, delegated to AttributeTypeID.
        return AttributeTypeID.getColumnName(dataTypeId);
    }

    /**
     * Given a data type string, return its associated ID constant
     * 
     * @param valueType
     * @return
     */
    protected static short getDataTypeId(String valueType)
    {
        // Maps a type name such as "STRING" to the numeric id used across this class.
        return AttributeTypeID.getDataTypeID(valueType);
    }

    /**
     * Given an data type ID, return the associated datatable name associated with it
     * 
     * @param dataTypeId
     * @return
     */
    private String getDataTypeTableName(short dataTypeId)
    {
        // Value table lookup for readAttribute's per-type queries, delegated to AttributeTypeID.
        return AttributeTypeID.getTableName(dataTypeId);
    }

    /*
     * @see com.ibm.ws.wmm.lookaside.LookAsideRepository#getLookAsideAttributeDatatypes()
     */
    public StringSet getLookAsideAttributeDatatypes()
    throws WMMException
    {
        // Served from the cache; no database access.
        return attributeManager.getSupportedDatatypes();
    }

    /*
     * @see com.ibm.ws.wmm.lookaside.LookAsideRepository#getMemberReferenceAttributes()
     */
    public StringSet getMemberReferenceAttributes()
    throws WMMException
    {
        // Served from the cache; no database access.
        return attributeManager.getMemberRefAttributes();
    }

    /**
     * Simple method to get a set of Members.
     * 
     * @param memberType
     * @param extIds
     * @param repositoryId
     * @param attributeNames
     * @return
     * @throws WMMException
     */
    public ExternalMemberSet getMembers(short memberType, StringSet extIds,
    String repositoryId, StringSet attributeNames)
    throws WMMException
    {
        // Uses the default WMM context, so values stored without a context are returned.
        return getMembers(memberType,
                          extIds,
                          repositoryId,
                          attributeNames,
                          "com.ibm.websphere.wmm");
    }

    /**
     * Simple method to get a set of Members. Takes in a set of external ids and a set of attributes to return as well as a context
     * 
     * @param memberType
     * @param extIds
     *            A set of external ids that you want to obtain the members for
     * @param repositoryId
     * @param attributeNames
     *            A set of the attributes you want to obtain
     * @param context
     * @return An External Member that fits the qualifications
     * @throws WMMException
     */
    public ExternalMemberSet getMembers(short memberType, StringSet extIds,
    String repositoryId, StringSet attributeNames, String context)
    throws WMMException
    {
        // Returns null for a null or empty external id set or a null repository. Otherwise it
        // groups requested attributes into per-type id lists, splits the external ids into chunks
        // of dbMbrRetrievalLimit, and for each chunk merges the DAO's simple-attribute members
        // with their composite attributes.
        final String METHODNAME = "getMembers( ...context)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                           METHODNAME,
                           WMMMessageHelper.generateMsgParms(new Short(memberType),
                                                             extIds,
                                                             repositoryId,
                                                             attributeNames,
                                                             context));
        }
        /* Return null if extIds is null OR extIds is empty OR repositoryId is null */
        if ((extIds == null) || (extIds.size() < 1) || (repositoryId == null))
        {
            // Callers must handle null here as well as an empty set.
            return null;
        }
        else
        {
            /* Initialize all of the custom queries for retrieving attributes of various datatypes. */
            StringBuffer stringQuery = new StringBuffer(256);
            // Every list is allocated up front, so emptiness is tested by length below, not by
            // null.
            StringBuffer integerQuery = new StringBuffer(256);
            StringBuffer doubleQuery = new StringBuffer(256);
            StringBuffer bigintQuery = new StringBuffer(256);
            StringBuffer timestampQuery = new StringBuffer(256);
            StringBuffer memberReferenceQuery = new StringBuffer(256);
            StringBuffer clobQuery = new StringBuffer(256);
            StringBuffer compositeQuery = new StringBuffer(256);
            // Maps attribute id strings to the classes their stored objects must be read as.
            HashMap clobDataTypes = new HashMap();
            WMMLAAttributeCacheEntry laAttr = null;

            // Allocated up front and filled by appendCompositeAttribute for each requested
            // composite.
            boolean compositeTypes[] = new boolean[AttributeTypeID.types.length];
            boolean compositeTypeInit = false;

            /*
             * Look up the attribute names provided by user to see if it corresponds to the corresponding DIRECT WMMLAATTR entry. Sort them into their correct
             * datatype and store them in their respective datatype string format.
             */
            if (attributeNames != null)
            {
                // A null name set sends empty id lists, so the DAO call decides what the members
                // carry.
                StringIterator strIter = attributeNames.iterator();
                String attrName = null;
                while (strIter.hasNext())
                {
                    attrName = strIter.next();
                    laAttr = attributeManager.get(attrName);
                    // Unknown names throw here, unlike get, which skips them.
                    if (laAttr == null)
                    {
                        /* If there wasn't a direct attribute, then throw the appropriate exception */
                        throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
                                                               "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                               METHODNAME,
                                                               WMMMessageHelper.generateMsgParms(attrName,
                                                                                                 MemberTypeHelper.getMemberTypeName(memberType)));
                    }
                    else if (laAttr.getParentCompositeAttribute() != null)
                    {
                        // Components must be requested through their composite.
                        throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED",
                                                           "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                           METHODNAME,
                                                           WMMMessageHelper.generateMsgParms(attrName));
                    }
                    else
                    {
                        if (laAttr.isComposite())
                        {
                            // if composite attribute, get the types of all the components
                            if (!compositeTypeInit)
                            {
                                for (int i = 0; i < AttributeTypeID.types.length; i++)
                                {
                                    compositeTypes[i] = false;
                                }
                                compositeTypeInit = true;
                            }
                            // Each top-level composite id is prefixed with ", "; the first prefix
                            // is stripped after the loop.
                            compositeQuery.append(", ");
                            compositeQuery.append(laAttr.getAttributeId());
                            // Nested composite ids are appended with a bare ",", so the list mixes
                            // both separators.
                            appendCompositeAttribute(laAttr, compositeQuery, compositeTypes);
                        }
                        else
                        {
                            // Each simple type gets its own comma-separated id list, which the DAO
                            // turns into one query per type.
                            short typeId = laAttr.getDataTypeId();
                            switch (typeId)
                            {
                                // Every id is prefixed with ", ", so each non-empty list starts
                                // with that two-character prefix until it is stripped below.
                                case 0:
                                    stringQuery.append(", ");
                                    stringQuery.append(laAttr.getAttributeId());
                                break;
                                case 1:
                                    integerQuery.append(", ");
                                    integerQuery.append(laAttr.getAttributeId());
                                break;
                                case 2:
                                    bigintQuery.append(", ");
                                    bigintQuery.append(laAttr.getAttributeId());
                                break;
                                case 3:
                                    doubleQuery.append(", ");
                                    doubleQuery.append(laAttr.getAttributeId());
                                break;
                                case 4:
                                    timestampQuery.append(", ");
                                    timestampQuery.append(laAttr.getAttributeId());
                                break;
                                case 6:
                                    memberReferenceQuery.append(", ");
                                    memberReferenceQuery.append(laAttr.getAttributeId());
                                break;
                                case 5:
                                    clobQuery.append(", ");
                                    clobQuery.append(laAttr.getAttributeId());
                                    // falls through to the class lookup below
                                case 7:
                                    // Object-valued attributes also record the class named on
                                    // their cache entry, loaded by name here.
                                    clobQuery.append(", ");
                                    clobQuery.append(laAttr.getAttributeId());
                                    try
                                    {
                                        // The class named on the cache entry must load; a missing
                                        // class fails the call as an invalid data type.
                                        Class clobClass = Class.forName(laAttr.getClassName());
                                        // Keyed by the attribute id as a string.
                                        clobDataTypes.put(Integer.toString(laAttr.getAttributeId()), clobClass);
                                    }
                                    catch (ClassCastException e)
                                    {
                                        Object param[] = { laAttr.getName() };
                                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                                     "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                                     METHODNAME,
                                                                     param,
                                                                     e);
                                    }
                                    catch (ClassNotFoundException e)
                                    {
                                        Object param[] = { laAttr.getName() };
                                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                                     "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                                     METHODNAME,
                                                                     param,
                                                                     e);
                                    }
                                break;
                            }
                        }
                    }
                }
            }

            // Strips the leading ", " from each non-empty list, so ", 3, 7" becomes "3, 7"; empty
            // lists stay empty.
            if (stringQuery.length() > 0) stringQuery.delete(0, ", ".length());
            if (integerQuery.length() > 0) integerQuery.delete(0, ", ".length());
            if (doubleQuery.length() > 0) doubleQuery.delete(0, ", ".length());
            if (bigintQuery.length() > 0) bigintQuery.delete(0, ", ".length());
            if (timestampQuery.length() > 0) timestampQuery.delete(0, ", ".length());
            if (memberReferenceQuery.length() > 0) memberReferenceQuery.delete(0, ", ".length());
            if (clobQuery.length() > 0) clobQuery.delete(0, ", ".length());
            if (compositeQuery.length() > 0) compositeQuery.delete(0, ", ".length());

            /*
             * Format the list of external IDs for the query
             */
            StringBuffer sqlExt = new StringBuffer(256);
            // Holds the quoted repository id, written into SQL text rather than bound.
            StringBuffer sqlRep = new StringBuffer(256);
            StringIterator itr = extIds.iterator();
            String extId = null;
            // Counts ids in the current chunk and resets when a chunk is closed.
            int limitCounter = 0;
            // Holds one buffer per chunk of at most dbMbrRetrievalLimit quoted ids.
            List sqlExtList = new ArrayList();
            while (itr.hasNext())
            {
                // With a limit of 200 and 450 ids the chunks hold 200, 200 and 50. The iteration
                // that closes a full chunk consumes no id, so none is lost.
                if (limitCounter < dbMbrRetrievalLimit)
                {
                    extId = itr.next();
                    // Each id is escaped by Util.formatValueForDB and quoted inline; a null id
                    // fails the call.
                    if (extId != null)
                    {
                        sqlExt.append(", ");
                        sqlExt.append("'");
                        sqlExt.append(Util.formatValueForDB(extId));
                        sqlExt.append("'");
                        limitCounter++;
                    }
                    else
                    {
                        throw new MissingMandatoryAttributeException("_ERR_MISSING_MEMBER_KEY_VALUES",
                                                                     "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                                     METHODNAME);
                    }
                }
                else
                {
                    // Divide the look-aside members in chunks of the size of dbMbrRetrievalLimit
                    sqlExtList.add(sqlExt);
                    // A fresh buffer starts the next chunk; the closed one was stored just above.
                    sqlExt = new StringBuffer(256);
                    limitCounter = 0;
                }
            }
            // Stores the last chunk, which may hold fewer ids than the limit.
            sqlExtList.add(sqlExt);

            /* Correctly format the repositoryId for database query */
            if (repositoryId != null)
            {
                // The repository is escaped and quoted the same way as the external ids.
                sqlRep.append("'");
                sqlRep.append(Util.formatValueForDB(repositoryId));
                sqlRep.append("'");
            }

            // Sized for the total number of requested ids across all chunks.
            ExternalMemberSet result = ExternalMemberSet.Factory.getInstance(extIds.size());

            /*
             * Go through all the lists of external ids and collect the members in the final result
             */
            for (int i = 0; i < sqlExtList.size(); i++)
            {
                // Each chunk still starts with ", ", which is stripped before use.
                StringBuffer extSQL = (StringBuffer) sqlExtList.get(i);
                /*
                 * Delete leading ", "
                 */
                if (extSQL.length() > 0) extSQL.delete(0, ", ".length());

                // Each chunk makes its own DAO calls, so a failure in a later chunk discards
                // members already gathered from earlier ones.
                try
                {
                    /*
                     * Get the members with their single valued attributes
                     */
                    HashMap mbrResults = baseDao.getWMMLAMembers(extIds.size(),
                                                                 memberType,
                                                                 extSQL.toString(),
                                                                 sqlRep.toString(),
                                                                 stringQuery.toString(),
                                                                 integerQuery.toString(),
                                                                 doubleQuery.toString(),
                                                                 bigintQuery.toString(),
                                                                 timestampQuery.toString(),
                                                                 memberReferenceQuery.toString(),
                                                                 context);

                    /*
                     * Get the members with their composite attributes
                     */
                    HashMap mbrCompResults = null;
                    // Composite values are fetched only when a composite attribute was requested.
                    if (compositeQuery.length() > 0)
                        mbrCompResults = baseDao.getWMMLAMembersWithCompositeAttributes(extIds.size(),
                                                                                        memberType,
                                                                                        extSQL.toString(),
                                                                                        sqlRep.toString(),
                                                                                        compositeQuery.toString(),
                                                                                        compositeTypes,
                                                                                        context);

                    /*
                     * CLOB attributes are not fetched here
                     */
                    HashMap mbrClobResults = null;
                    if (clobQuery.length() > 0) mbrClobResults = null;

                    ExternalMemberIdentifier memberId = null;
                    ExternalMember member = null;
                    ExternalMember compMember = null;
                    ExternalMember clobMember = null;

                    /*
                     * Merge the results from the three queries for all the different attribute types.
                     */
                    Iterator iter = mbrResults.keySet().iterator();
                    
                    // Only members returned by the simple-attribute query appear in the result;
                    // composite results are merged into them by identifier.
                    while (iter.hasNext())
                    {
                        // Identifiers are the map keys in both result maps, so merging relies on
                        // their equality.
                        memberId = (ExternalMemberIdentifier) iter.next();
                        member = (ExternalMember) mbrResults.get(memberId);
                        /*
                         * Merge member composite attributes
                         */
                        if (mbrCompResults != null)
                        {
                            // Composite attributes, when present, are added to the member already
                            // built from simple values.
                            compMember = (ExternalMember) mbrCompResults.get(memberId);
                            if (compMember != null) member.addAttributes(compMember.getAttributes());
                        }
                        /*
                         * Merge member multi-valued CLOB attributes
                         */
                        if (mbrClobResults != null)
                        {
                            clobMember = (ExternalMember) mbrClobResults.get(memberId);
                            if (clobMember != null) member.addAttributes(clobMember.getAttributes());
                        }
                        // Members from all chunks are collected into one set.
                        result.add(member);
                    }

                }
                catch (SQLException sqle)
                {
                    throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
                }
                catch (NamingException ne)
                {
                    throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
                }

            }
            if (WMMTrace.isLoggable(4L))
            {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
            }
            return result;
        }
    }

    /**
     * Returns all the table data for a member
     * 
     * @param extId
     * @param repositoryId
     * @return
     * @throws WMMException
     */
    private WMMLAMember getMemberTableData(String extId, String repositoryId)
    throws WMMSystemException, MemberNotFoundException
    {
        // Resolves an external id and repository to the member row in two DAO lookups; get, remove
        // and update treat a null result as "not stored".
        final String METHODNAME = "getMemberTableData";
        WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        try
        {
            // First finds the internal member id for the external id and repository pair.
            long laMemberId = baseDao.findWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId(extId, repositoryId);
            // Then loads the full member row, including the member type abbreviation.
            WMMLAMember laMember = baseDao.findWMMLAMemberByPrimaryKey(laMemberId);
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
            return laMember;
        }
        catch (SQLException sqle)
        {
            throw new WMMSystemException("msg", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
        }
        catch (NamingException ne)
        {
            throw new WMMSystemException("msg", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        }
    }

    /**
     * Answered from the cache for the given member type.
     */
    public StringSet getSupportedAttributes(short memberType) throws WMMException
    {
        return attributeManager.getSupportedAttributes(memberType);
    }

    /**
     * True exactly when the cache holds a definition for the name, whatever member type it applies
     * to.
     */
    public boolean isSupportedAttribute(String attributeName)
    {
        final String METHODNAME = "getAttributeDefinition";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }
        WMMLAAttributeCacheEntry cacheEntry = attributeManager.get(attributeName);
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, cacheEntry != null ? "true" : "false");
        }
        return (cacheEntry != null);
    }






    /**
     * Reads one attribute's values for a member. A composite is rebuilt from its composite value
     * rows, each component read recursively with that row's id. A simple attribute is read from
     * its value table filtered by composite row id, by context, or grouped by context when neither
     * is given.
     */
    private Attribute readAttribute(long memberId, String attributeName, String context, Long compositeId) throws WMMException {
        final String METHODNAME = "readAttribute";
        if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

        // The name must be in the cache; the composite test below dereferences the entry.
        WMMLAAttributeCacheEntry laAttr = attributeManager.get(attributeName);
        if (laAttr.isComposite()) {
            // One id per composite value stored for this member and attribute, narrowed by parent
            // row or context.
            List compositeIds = getCompositeAttributeIds(memberId, laAttr.getAttributeId(), context, compositeId);
            List compositeValue = new ArrayList();
            Long newCompositeId = null;
            // Each composite row becomes one CompositeAttributeValue in the returned list.
            for (int k = 0; k < compositeIds.size(); ++k) {
                newCompositeId = (Long) compositeIds.get(k);
                Attributes attributes = null;
                CompositeAttributeValue val = null;
                if (laAttr.getComponentAttributes().length > 1) {

                    for (int i = 0; i < laAttr.getComponentAttributes().length; ++i) {
                        attributes.addAttribute(readAttribute(memberId, laAttr.getComponentAttributes()[i], context, newCompositeId));
                    }
                    val = CompositeAttributeValue.Factory.getInstance(attributes);
                } else {
                    // A single-component composite wraps that component's attribute directly, read
                    // with this composite row's id.
                    val = CompositeAttributeValue.Factory.getInstance(readAttribute(memberId, laAttr.getComponentAttributes()[0], context,
                                                                                    newCompositeId));
                }
                compositeValue.add(val);
            }
            // The list holds one CompositeAttributeValue per composite row.
            return new AttributeData(attributeName, compositeValue);
        } else {
            // A simple attribute reads its data type's value column from its value table.
            StringBuffer query = new StringBuffer(128);
            // Without a composite row id the query filters by context, or selects the context
            // column when no context is given.
            if (compositeId == null) {
                query.append(" SELECT ");
                query.append(getDataTypeColumnName(laAttr.getDataTypeId()));
                // The extra CONTEXT column and the ORDER BY are both needed for the grouping loop
                // below.
                if (context == null) query.append(", CONTEXT ");
                query.append(" FROM ");
                query.append(getDataTypeTableName(laAttr.getDataTypeId()));
                query.append(" T1 ");
                query.append(" WHERE T1.WMMLAATR_ID = ? AND T1.WMMLAMBR_ID = ?\t");
                // Sorting by context keeps each context's values together, which the change
                // detection below relies on.
                if (context == null) query.append(" ORDER BY CONTEXT ");
                else query.append(" AND T1.CONTEXT = ? ");

            } else {
                // Component values are selected by their composite row, which already fixes their
                // context.
                query.append(" SELECT ");
                query.append(getDataTypeColumnName(laAttr.getDataTypeId()));
                query.append(" FROM ");
                query.append(getDataTypeTableName(laAttr.getDataTypeId()));
                query.append(" T1 ");
                query.append(" WHERE T1.WMMLAATR_ID = ? AND T1.WMMLAMBR_ID = ? AND T1.COMPOSITE = ?\t");
            }
            Connection conn = null;
            PreparedStatement ps = null;
            try {
                conn = baseDao.getConnection();
                // Forward-only and read-only, as the rows are read once in order.
                ps = conn.prepareStatement(query.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setInt(1, laAttr.getAttributeId());
                ps.setLong(2, memberId);
                // Parameter 3 follows the same rule as the query text: composite row id first,
                // then context.
                if (compositeId != null) {
                    ps.setLong(3, compositeId);
                } else if (context != null) {
                    ps.setString(3, context);
                }

                ResultSet rs = ps.executeQuery();

                // If neither context nor composite id is given, group the values by context in a map.
                if ((compositeId == null) && (context == null)) {
                    // Values sorted by context are cut into one list per context: rows (a,"x"),
                    // (b,"x"), (c,"y") give {"x": [a, b], "y": [c]}.
                    Map map = new HashMap();
                    String prevContext = null;
                    String newContext = null;
                    List mapListValues = null;
                    Object val;
                    while (rs.next()) {
                        val = WMMDaoUtil.returnProperClassValue(rs, 1, (short) -113, -1, -1);
                        newContext = rs.getString(2);
                        // The first row starts the first list; later rows start a new list only
                        // when the context changes.
                        if (prevContext == null) {
                            mapListValues = new ArrayList();
                        } else {
                            if (!prevContext.equals(newContext)) {
                                //new context detected so lets put old context and its values
                                //into the map
                                map.put(prevContext, mapListValues);
                                mapListValues = new ArrayList(); //start new list
                            }
                        }
                        //add the value to the mapList
                        mapListValues.add(val);
                        // The context of this row decides, on the next row, whether a new list
                        // begins.
                        prevContext = newContext;
                    }
                    //done looping, put the last context and its value list in the map.
                    map.put(prevContext, mapListValues);
                    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
                    return new AttributeData(attributeName, map);
                } else {
                    // With a composite row id or a context, the values go into one flat list.
                    List results = new ArrayList();

                    while (rs.next()) {
                        results.add(WMMDaoUtil.returnProperClassValue(rs, 1, (short) -113, -1, -1));
                    }
                    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
                    return new AttributeData(attributeName, results);
                }
            } catch (SQLException sqle) {
                throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
            } catch (NamingException ne) {
                throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
            } finally {
                try {
                    if (ps != null)
                        ps.close();
                } catch (Exception e) {
                }

                try {
                    if (conn != null)
                        baseDao.closeConnection(conn);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Finishes a typed query from get by closing its attribute id list and adding an ORDER BY,
     * then binds the member id and the context. Consecutive rows of one attribute become one
     * Attribute, or one ContextAttribute split per context, added to member.
     */
    private void readAttributes(long memberId, StringBuffer query, short dataTypeId, List attributeIds, String context, boolean nullContext,
                                ExternalMember member) throws WMMException {

        String METHODNAME = "readAttributes";
        Connection conn = null;
        PreparedStatement ps = null;

        if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

        try {
            // Closes the bracket left open after the attribute id list built by get and
            // buildGetMemberQuery.
            query.append(" ) ");
            // Ordering by attribute name keeps each attribute's rows together for the change
            // detection below. The all-contexts mode also orders by context so each context's
            // values are contiguous.
            if (nullContext || (context != null)) {
                query.append(" ORDER BY T2.NAME ");
            } else {
                query.append(" ORDER BY T2.NAME, T1.CONTEXT ");
            }

            // The finally block releases the statement and the connection through the DAO.
            conn = baseDao.getConnection();
            if (WMMTrace.isLoggable(1L)) {
                WMMTrace.trace(1L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, "SQL to Execute: " + query.toString());
            }
            ps = conn.prepareStatement(query.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setLong(1, memberId);
            // Only an explicit context has a second parameter; the default-context query takes the
            // member id alone.
            if ((!nullContext) && (context != null)) {
                ps.setString(2, context);
            }

            ResultSet rs = ps.executeQuery();

            // The -1 values and the first flag make the first row always start a new attribute.
            int prevAttributeId = -1;
            int currentAttrId = -1;
            Attribute attr = null;

            ArrayList list = null;
            Object value = null;
            String attrName = null;
            boolean first = true;
            // Initialize values to get the first AttributeData object.
            // if there is no context value provided and if its not the null context,
            // then by default we return all the contexts for that attribute in the
            // ContextAttributes value.
            if ((nullContext) || (context != null)) {
                // finish resultset
                while (rs.next()) {
                    // Column 1 holds the attribute name, column 2 its id and column 3 the value.
                    attrName = rs.getString(1);
                    currentAttrId = rs.getInt(2);

                    // A new attribute id first stores the previous attribute's list on it and adds
                    // it to the member.
                    if ((prevAttributeId != currentAttrId) || (first)) {
                        if (!first) {
                            attr.setValues(list);
                            member.addAttribute(attr);
                        }
                        // Attribute.Factory creates the plain attribute used in the
                        // default-context and explicit-context modes.
                        attr = Attribute.Factory.getInstance(attrName);
                        list = new ArrayList();
                        first = false;
                    }

                    // Values are converted with this call's data type id, since one query covers a
                    // single type.
                    value = WMMDaoUtil.returnProperClassValue(rs, 3, dataTypeId, -1, -1);
                    list.add(value);
                    prevAttributeId = currentAttrId;
                }

                // The last attribute has no following row to flush it, so it is added here.
                if (!first) {
                    attr.setValues(list);
                    member.addAttribute(attr);
                }

            } else {
                // else null context not passed and no value specified for context, hence include it in ContextAttribute
                String currentContext = null;
                // Tracks the context of the previous row within the current attribute.
                String prevContext = null;

                ContextAttribute contextAttribute = null;
                // True right after an attribute starts, so its first row does not flush an empty
                // list.
                boolean newContext = true;
                while (rs.next()) {
                    attrName = rs.getString(1);
                    currentAttrId = rs.getInt(2);

                    // A new attribute flushes the previous one's last context list before the new
                    // ContextAttribute is created.
                    if ((prevAttributeId != currentAttrId) || (first)) {
                        if (!first) {
                            contextAttribute.setValues(prevContext, list);
                            member.addAttribute(contextAttribute);
                        }

                        // Update contextAttribute object, new attributeId found!
                        contextAttribute = ContextAttribute.Factory.getInstance(attrName);
                        list = new ArrayList();
                        newContext = true;
                        first = false;
                    }

                    // Column 5 holds the stored context; a null context is filed under the default
                    // WMM context.
                    currentContext = rs.getString(5);
                    // Rows for attribute 5 such as (A, v1), (A, v2), (B, v3) give {A: [v1, v2], B:
                    // [v3]}; a null context would appear under the default WMM key.
                    if (currentContext == null) {
                        currentContext = "com.ibm.websphere.wmm";
                    }

                    // Within one attribute, a change of context stores the values gathered so far
                    // under the previous context.
                    if ((!newContext) && (!currentContext.equals(prevContext))) {

                        contextAttribute.setValues(prevContext, list);
                        list = new ArrayList();
                    }

                    value = WMMDaoUtil.returnProperClassValue(rs, 3, dataTypeId, -1, -1);
                    list.add(value);
                    prevContext = currentContext;
                    newContext = false;

                    prevAttributeId = currentAttrId;
                }

                // The final context list of the last attribute is stored and that attribute added
                // here.
                if (!first) {
                    contextAttribute.setValues(prevContext, list);
                    member.addAttribute(contextAttribute);
                }
            }
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ne);
        } finally {
            try {
                if (ps != null)
                    ps.close();
            } catch (Exception e) {
            }

            try {
                if (conn != null)
                    baseDao.closeConnection(conn);
            } catch (Exception e) {
            }
        }

        if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
    }

    private void readCompositeAttributes(long memberId, List compositeAttributesInfo, ExternalMember member, String context) throws WMMException {
        final String METHODNAME = "readCompositeAttributes";
        WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        compositeAttributesInfo.iterator();
        WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
    }

    /**
     * Deletes the member row for the external id and repository; a member that is not stored is
     * ignored silently.
     */
    public void remove(String extId, String repositoryId) throws WMMException {
        final String METHODNAME = "remove";
        if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME,
                                                    WMMMessageHelper.generateMsgParms(repositoryId, extId));
        // Lookup failures propagate as the exceptions getMemberTableData throws.
        WMMLAMember laMember = getMemberTableData(extId, repositoryId);
        if (laMember == null) return;

        long memberLAId = laMember.getWmmLAMemberId();
        boolean deleted = false;
        // Any exception from the delete is discarded and leaves deleted false.
        try {
            deleted = LookAsideAdapter.baseDao.deleteWMMLAMember(memberLAId);
        } catch (Exception e) {
        }

        // A false result, or any failure above, is reported as _ERR_SQL_EXCEPTION with no cause
        // attached.
        if (!deleted) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }

        if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
    }

    /**
     * Runs the set-based search and wraps its result in a response control. The sort and page
     * controls are only passed to tracing, not to the search.
     */
    public ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl,
                                                PageControl pageControl, int searchTimeOut, int maxSearchResults, StringSet resultAttributes,
                                                String repositoryId, StringSet extIds) throws WMMException {
        final String METHODNAME = "ExternalSearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, int searchTimeOut, int maxSearchResults, StringSet resultAttributes, String repositoryId, StringSet extIds)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria,
                                                                                                         sortControl, pageControl,
                                                                                                         new Integer(maxSearchResults),
                                                                                                         resultAttributes, repositoryId, extIds));

        // The time-out is passed on, and the result limit is passed on as well.
        ExternalMemberSet mset = search(memberType, searchCriteria, searchTimeOut, maxSearchResults, resultAttributes, repositoryId, extIds);

        ExternalSearchResponseControl eSearchRespCntl = ExternalSearchResponseControl.Factory.getInstance();
        ExternalMemberList mlist = null;
        // A null member set leaves the response with a null member list.
        if (mset != null) {
            mlist = ExternalMemberList.Factory.getInstance(mset.size());
            mlist.addAll(mset);
        }
        eSearchRespCntl.setExternalMemberList(mlist);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                          METHODNAME,
                          WMMMessageHelper
                          .generateMsgParms(eSearchRespCntl));

        return eSearchRespCntl;
    }
	
	
		
	/* (non-Javadoc)
	 * @see com.ibm.ws.wmm.lookaside.LookAsideRepository#search(short, com.ibm.websphere.wmm.datatype.SearchCriteria, int, int, com.ibm.websphere.wmm.datatype.StringSet, java.lang.String, com.ibm.websphere.wmm.datatype.StringSet)
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, int searchTimeOut,
			int maxSearchResults, StringSet resultAttributes, String repositoryId, StringSet extIds)
			throws WMMException {
		// Finds member ids matching the criteria and optionally reads requested attributes for
		// them. Without result attributes it returns identifier-only members. With them, it builds
		// a UNION of one branch per attribute data type, each repeating the condition subselect,
		// then merges composite and object values for the members found.
		final String CLASSNAME = "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter";
		final String METHODNAME = "ExternalMemberSet search(short memberType, SearchCriteria searchCriteria, int maxSearchResults, StringSet resultAttributes, String repositoryId, StringSet extIds)";
		if(WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria, new Integer(maxSearchResults), resultAttributes, repositoryId, extIds));
		
		ExternalMemberSet memberSet = null;
	
		
		// The criteria is checked here before the clause builder runs.
		if (searchCriteria == null) {
			throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
				CLASSNAME, METHODNAME, new Object[] {METHODNAME});			
		}
		
		String attrName = null;
		WMMLAAttributeCacheEntry dbAttr = null;
		
		// Filled by the clause builder in "?" order and bound once for each copy of the subselect.
		List<SearchParameter> parameters = new ArrayList<SearchParameter>();
		// The same subselect text is reused in every branch of the query below.
		String conditionWhere = buildSearchConditionWhereClause(memberType, searchCriteria, parameters, repositoryId, extIds);
		
		if(WMMTrace.isLoggable(1L))
			WMMTrace.trace(1L, CLASSNAME, METHODNAME, "Search Condition WHERE: " + conditionWhere);
		
		StringBuffer sql = null;
		// if no resultAttributes, just do the initial search to retrieve the members
		if (resultAttributes == null || resultAttributes.isEmpty()){
			// A single query returns the matching external ids.
			sql = new StringBuffer(128 + conditionWhere.length());
			sql.append(baseDao.getQuerySet().LASearchNoResultAttributesWhere);
			sql.append(conditionWhere);
			
			Connection conn = null;
			PreparedStatement ps = null;
			
			ExternalMemberSetFactory memberSetFactory = ExternalMemberSet.Factory;
			memberSet = memberSetFactory.getInstance();

			try {
				conn = baseDao.getConnection();
				ps = conn.prepareStatement(sql.toString(),ResultSet.TYPE_FORWARD_ONLY,
                        ResultSet.CONCUR_READ_ONLY);
				// Parameters are bound in list order from index 1, so the list order must match
				// the placeholders in the SQL.
				Iterator paramIter = parameters.iterator();
				int paramIndex = 1;
				
				while(paramIter.hasNext()){
					SearchParameter searchParam = (SearchParameter) paramIter.next();
					
					// Type 0 and 6 values bind as strings, 2 as long, 3 as double and 4 as
					// timestamp. Type 1 binds the attribute id when no value is set, otherwise the
					// Integer value.
					switch (searchParam.dataType) {
						case 0:
							ps.setString(paramIndex, (String) searchParam.paramValue);
							break;
						case 1:
							if(searchParam.paramValue == null) 
								ps.setInt(paramIndex, searchParam.attributeId);
							else
								ps.setInt(paramIndex, ((Integer) searchParam.paramValue).intValue());
							break;
						case 2:
							ps.setLong(paramIndex, ((Long) searchParam.paramValue).longValue());
							break;
						case 3:
							ps.setDouble(paramIndex, ((Double) searchParam.paramValue).doubleValue());
							break;
						case 4:
							ps.setTimestamp(paramIndex, (Timestamp) searchParam.paramValue);
							break;
						case 6:
							ps.setString(paramIndex, (String) searchParam.paramValue);
							break;
					}
					// The index advances even for a type no case handles.
					paramIndex++;
				}

				ResultSet rs = ps.executeQuery();
				ExternalMember extMember = null;

				while (rs.next()) {
		          ExternalMemberIdentifierFactory memberIdFactory = ExternalMemberIdentifier.Factory;
		          // Column 1 is the external id; the repository comes from the argument, not the
		          // result set.
		          ExternalMemberIdentifier memberExtId = memberIdFactory.getInstance(null,rs.getString(1), repositoryId);
		          ExternalMemberFactory memberFactory = ExternalMember.Factory;  
		          extMember = memberFactory.getInstance(memberType, memberExtId);         
		  
		          memberSet.add(extMember);
				}
			} catch (SQLException sqle) {
		        // Throw WMM system exception.
				throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, METHODNAME, sqle );			
			} catch (NamingException ne) {
		        // Throw WMM system exception.
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, METHODNAME, ne );			
			} finally {
				try {
					if (ps != null){
						ps.close();
                    }
					if (conn != null){
                        conn.close();
                    }
				} catch (Exception e) {
				}
			}
			
		}
		else{
			// Result-attribute path: the requested ids are grouped by data type as in get, then
			// queried through a UNION.
			sql = new StringBuffer(1024);
			// String and integer buffers always exist and are tested by length later; the other
			// types start null and are tested for null.
			StringBuffer stringQuery = new StringBuffer(256);
			StringBuffer integerQuery = new StringBuffer(256);
			StringBuffer doubleQuery = null, bigIntegerQuery = null, timestampQuery = null;
			StringBuffer memberReferenceDNQuery = null, memberReferenceUIDQuery = null;
			boolean memberReferenceTypeIsDN = true; // default
			
			StringBuffer compositeQuery = null;
			boolean[] compositeTypes = null;
			boolean compositeTypeInit = false;

			StringBuffer clobQuery = null;
			
			// Unknown or component names fail the search before any SQL runs.
			StringIterator iter = resultAttributes.iterator();
		    while (iter.hasNext()) {
		    	attrName = iter.next();
		    	dbAttr = attributeManager.get(attrName);
		    	        	
		    	// An unknown result attribute fails the search with the attribute and member type
		    	// named.
		    	if (dbAttr == null) {
		    		throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
		    				CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(attrName, MemberTypeHelper.getMemberTypeName(memberType)));
		    	}
		    	
		    	// A component must be read through its composite.
		    	if (dbAttr.getParentCompositeAttribute() != null){
		    		throw new SchemaViolationException("_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED",
		    				CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(attrName));		    		
		    	}
		    	
		    	// If the attribute is composite and it wasnt part of another composite, append its ID		    		
		    	if(dbAttr.isComposite()){
		    		
		    		// The first composite allocates the type flags and id list; later ones append
		    		// ", " and their id.
		    		if(!compositeTypeInit){
		    			compositeTypes = new boolean[AttributeTypeID.types.length];
			    		
			    		for(int i = 0;i < AttributeTypeID.types.length; i++)
			    			compositeTypes[i] = false;
			    		compositeTypeInit = true;
			    		compositeQuery = new StringBuffer(256);
			    		compositeQuery.append(dbAttr.getAttributeId());			    		
		    		}
		    		else{
			    		compositeQuery.append(", ");
			    		compositeQuery.append(dbAttr.getAttributeId());
		    		}
		    		
		    		// Adds nested composite ids and marks the leaf data types for the DAO.
		    		appendCompositeAttribute(dbAttr,compositeQuery,compositeTypes);
		    	}
		    	else{
			    	short dataTypeId = dbAttr.getDataTypeId();
	
				    switch(dataTypeId){
			    		// Each id is followed by the query set's comma, which is trimmed later
			    		// with deleteCharAt, so that comma must be one character long.
			    		case 0:
			    			stringQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 1:
				    		integerQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 2:
				    		if(bigIntegerQuery == null) 
				    			bigIntegerQuery = new StringBuffer(256); 
				    		bigIntegerQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 3:
				    		if(doubleQuery == null) 
				    			doubleQuery =  new StringBuffer(256); 
				    		doubleQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	case 4:
				    		if(timestampQuery == null) 
				    			timestampQuery =  new StringBuffer(256); 
				    		timestampQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		break;
				    		
				    	// Member reference ids get their own UNION branch with a dedicated query.
				    	case 6:
				    		if(memberReferenceUIDQuery == null) 
				    			memberReferenceUIDQuery = new StringBuffer(256); 
				    		memberReferenceUIDQuery.append(dbAttr.getAttributeId()).append(baseDao.getQuerySet().COMMA);
				    		
				    		break;
		    
				    	// Type 5 ids are read after the main query through the DAO's
				    	// object-attribute reader.
				    	case 5:
					   		if(clobQuery == null){
					   			clobQuery =  new StringBuffer(256); 
					   			clobQuery.append(dbAttr.getAttributeId());
					   		}
					   		else{
					   			clobQuery.append(", ").append(dbAttr.getAttributeId());
					   		}
					   		break;
					   	// Any type id not listed, including 7, fails the search.
					   	default:
					   		throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
						    		CLASSNAME, METHODNAME);
				    	}
		    	}
		    }			    		
		    		
		    	// Counts the copies of the condition subselect in the SQL: one for the member-only
		    	// branch plus one per type branch.
		    	short unionCount = 1;
			    		
		    	// The first branch returns the matching members themselves, so members without any
		    	// requested values are still found.
		    	sql.append(baseDao.getQuerySet().findSpecifiedLAMembers).append(baseDao.getQuerySet().AND).append(conditionWhere);
	
		    	// Each non-empty type adds a UNION branch that selects its values filtered by
		    	// attribute ids and by the same subselect.
		    	if(stringQuery.length() > 0){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 0));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	// Drops the trailing comma left after the last id.
			    	stringQuery.deleteCharAt(stringQuery.length()-1);
			    	sql.append(stringQuery);	
			    			
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);
			    	unionCount++;
		    	}
		    	
		    	if(integerQuery.length() > 0){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 1));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	integerQuery.deleteCharAt(integerQuery.length()-1);
			    	sql.append(integerQuery);			    		
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	if(doubleQuery != null){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 3));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	doubleQuery.deleteCharAt(doubleQuery.length()-1);
			    	sql.append(doubleQuery);			    		
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	if(bigIntegerQuery != null){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 2));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	bigIntegerQuery.deleteCharAt(bigIntegerQuery.length()-1);
			    	sql.append(bigIntegerQuery);			
			    			
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	if(timestampQuery != null){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getSpecifiedAttributesForLAMembersQuery((short) 4));
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	timestampQuery.deleteCharAt(timestampQuery.length()-1);
			    	sql.append(timestampQuery);			    		
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	// Member reference values come from their own query text, not from the per-type
		    	// query builder.
		    	if(memberReferenceUIDQuery != null){
			    	sql.append(baseDao.getQuerySet().UNION).append(baseDao.getQuerySet().findSpecifiedMemberReferenceAttributesForLAMembers);
			    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMemberAttributeFilter).
			    		append(baseDao.getQuerySet().LEFT_BRACKET);
			    	
			    	memberReferenceUIDQuery.deleteCharAt(memberReferenceUIDQuery.length()-1);
			    	sql.append(memberReferenceUIDQuery);			    		
			    	sql.append(baseDao.getQuerySet().RIGHT_BRACKET).append(baseDao.getQuerySet().AND).append(conditionWhere);	
			    	
			    	unionCount++;
		    	}
		    	
		    	// The ORDER BY must keep each member's rows together, because the loop below
		    	// starts a new member whenever the member id changes.
		    	sql.append(baseDao.getQuerySet().findSpecifiedAttributesForLAMembersOrderBy);
		    	
		    	// Report the SQL as a debug message
		        if(WMMTrace.isLoggable(4L))
		          WMMTrace.trace(4L, CLASSNAME, METHODNAME, "SQL = " + sql.toString());

		    	
		    	Connection conn = null;
		    	PreparedStatement ps = null;
		    	ExternalMemberSetFactory memberSetFactory = ExternalMemberSet.Factory;
			    memberSet = memberSetFactory.getInstance();
			    			
		    	try{
		    		// The statement and the connection are closed in the finally block.
		    		conn = baseDao.getConnection();
		    		ps = conn.prepareStatement(sql.toString(),ResultSet.TYPE_FORWARD_ONLY,
		                                   ResultSet.CONCUR_READ_ONLY);

		    		// With string and integer attributes requested, unionCount is 3, so a list of
		    		// 4 parameters is bound 12 times, at indexes 1 to 12.
		    		int paramIndex = 1;
		    			
		    		// The search parameters are bound once for each part of the union
		    		for(int i=0; i < unionCount; i++){
				    	// Each pass binds the full list again, in the same order as for a single
				    	// subselect.
				    	Iterator paramIter = parameters.iterator();
				    	
				   		while(paramIter.hasNext()){
				   			SearchParameter searchParam = (SearchParameter) paramIter.next();
			   			
				   			switch (searchParam.dataType) {
							
									case 0:
										ps.setString(paramIndex, (String) searchParam.paramValue);
										break;
									case 1:
										if(searchParam.paramValue == null) 
											ps.setInt(paramIndex, searchParam.attributeId);
										else
											ps.setInt(paramIndex, ((Integer) searchParam.paramValue).intValue());			
										break;
									case 2:
										ps.setLong(paramIndex, ((Long) searchParam.paramValue).longValue());
										break;
									case 3:
										ps.setDouble(paramIndex, ((Double) searchParam.paramValue).doubleValue());
										break;
									case 4:
										ps.setTimestamp(paramIndex, (Timestamp) searchParam.paramValue);
										break;
									case 6:
										ps.setString(paramIndex, (String) searchParam.paramValue);
										break;
							 }
	
							paramIndex++;
						}
					}
			           
					// The result columns used below are: 1 the attribute type, 3 the internal
					// member id, 4 the member type abbreviation, 5 the external id, 7 the
					// attribute id and 8 the attribute name.
					ResultSet rs = ps.executeQuery();
		
					ExternalMember extMember = null;
					Attributes attributes = null;	
					Attribute attribute = null;		
					boolean newMember = true;
					
					// Changes of the internal member id mark the start of a new member in the
					// sorted rows.
					long prevMemberId = -1;
					long memberId = -1;
		                    
		            int attrType = -1, attrId = -1, prevAttrId = -1;
		            boolean first = true;
		                    
					// Rows arrive grouped by member; each group becomes one ExternalMember.
					while(rs.next()){
						attrType = rs.getInt(1);			
						memberId = rs.getLong(3);
						
						// new member
						if (memberId != prevMemberId || newMember){
							// The previous member is completed and added once the first row of the
							// next member arrives.
							if(!first){
								extMember.addAttributes(attributes);
								memberSet.add(extMember);
							}
			
				            ExternalMemberIdentifierFactory memberIdFactory = ExternalMemberIdentifier.Factory;
				            // The identifier holds the external id only; the repository is left
				            // unset.
				            ExternalMemberIdentifier memberExtId = memberIdFactory.getInstance(null,rs.getString(5));
				            
				            ExternalMemberFactory memberFactory = ExternalMember.Factory;  
				            // The member type is read from the row, trimmed and mapped from its
				            // abbreviation.
				            extMember = memberFactory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(4).trim()), memberExtId);                    			
				            AttributesFactory attributesFactory = Attributes.Factory;
				            attributes = attributesFactory.getInstance();			
							newMember = true;
							first = false;
						}
			    				
						// The attribute id tells whether this row continues the previous
						// attribute.
						attrId = rs.getInt(7);
						
						// Rows from the member-only branch carry the no-type marker and only open
						// the member.
						if(attrType != baseDao.getQuerySet().noTypeConstant){
							// A repeated attribute id for the same member adds another value to
							// the attribute already collected, found again by name.
							if(attrId == prevAttrId && !newMember)
								attribute = attributes.getAttribute(rs.getString(8));
							else
								attribute = Attribute.Factory.getInstance(rs.getString(8));
				              
				            // The stored data type column tells returnProperClassValue how to
				            // convert this row's value.
				            short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);
				            attribute.addValue(WMMDaoUtil.returnProperClassValue(rs,attrType,dataType,5,10));
						    attributes.addAttribute(attribute);
						}
								
				  		// Cleared after the first row of a member, so later rows with the same
				  		// attribute id append values.
				  		newMember = false;
				    	prevMemberId = memberId;
				    	prevAttrId = attrId;
					}
			   
					// The final member has no following row to trigger its completion, so it is
					// added here.
					if(!first){
						extMember.addAttributes(attributes);
						memberSet.add(extMember);
					}
					
					rs.close();
						
					int size = memberSet.size();
					
					// Composite and object values are fetched only if members were found and such
					// attributes were requested.
					if(size > 0 && (compositeTypeInit || clobQuery != null)){
						// The found members' external ids are escaped and quoted into one
						// comma-separated list for the DAO.
						StringBuffer sqlUid = new StringBuffer(256);
			    		StringBuffer sqlDN = new StringBuffer();
			                    
			    		ExternalMemberIterator extMemberIter = memberSet.iterator();
			    		ExternalMemberIdentifier extMemberId = null;
			    				
			    		// The first id is written without a separator; each later one is preceded
			    		// by ", ".
			    		if (extMemberIter.hasNext()){
			    			extMemberId = extMemberIter.next().getExternalMemberIdentifier();
			    			sqlUid.append("'").
			    				   	append(Util.formatValueForDB(extMemberId.getMemberExtId())).
			    				   	append("'");
		
			    		}							
			    					 
			    		while(extMemberIter.hasNext()){
			    			extMemberId = extMemberIter.next().getExternalMemberIdentifier();
			    			// Values are escaped before they are put into the quoted id list
			    			sqlUid.append(", ").append("'").
		    				   append(Util.formatValueForDB(extMemberId.getMemberExtId())).
		    				   append("'");
						}
			    					
				    	// The repository id is escaped and quoted for inline use, like the member
				    	// ids.
				    	StringBuffer sqlRep = new StringBuffer(repositoryId.length() + 4);
			    		sqlRep.append(baseDao.getQuerySet().SINGLE_QUOTE).
			    				append(Util.formatValueForDB(repositoryId)).
			    				append(baseDao.getQuerySet().SINGLE_QUOTE);
	
						HashMap mbrCompResults = null;
						
						// The context argument is null for the composite read in search.
						if(compositeTypeInit){							
							mbrCompResults = baseDao.getWMMLAMembersWithCompositeAttributes(
											  size, memberType,sqlUid.toString(),sqlRep.toString(),compositeQuery.toString(),compositeTypes, null);
						}
			                    
						HashMap mbrClobResults = null;

						// Stream and class-loading failures from the object reader are reported
						// with the external identifier class key.
						if(clobQuery != null){
							try {
								mbrClobResults = baseDao.getWMMDBMembersWithObjectAttributes(
												size, memberType,sqlDN.toString(),sqlUid.toString(),clobQuery.toString(), null);
			    			} catch (IOException e) {
							    // Throw WMM system exception.
								throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", CLASSNAME, METHODNAME, e );			
			    			} catch (ClassNotFoundException e) {
							    // Throw WMM system exception.
								throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS", CLASSNAME, METHODNAME, e );								
			    			}
						}
			                    
			    		// Merge the composite and object attributes into the found members
			    		ExternalMemberIdentifier memberExtId = null;
			    		// Each found member takes its composite and object attributes from the DAO
			    		// results, matched by its identifier.
			    		ExternalMember member = null, compMember = null,clobMember = null;
			    		ExternalMemberIterator memberIter = memberSet.iterator();

			    		// Members with no entry in either result map keep only their simple
			    		// values.
			    		while(memberIter.hasNext()){
			    			member = memberIter.next();
			    			memberExtId = member.getExternalMemberIdentifier();
			    							    		
			    			if(mbrCompResults != null){
			    				compMember = (ExternalMember)mbrCompResults.get(memberExtId);
				    			if(compMember != null)
				    				member.addAttributes(compMember.getAttributes());
			    			}
			    					
			    			if(mbrClobResults != null){
			    				clobMember = (ExternalMember)mbrClobResults.get(memberExtId);
					    		if(clobMember != null)
					    			member.addAttributes(clobMember.getAttributes());
			    			}
			    		}
					}
				} catch (SQLException sqle) {
			        // Throw WMM system exception.
					throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, METHODNAME, sqle );			
				} catch (NamingException ne) {
			        // Throw WMM system exception.
					throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, METHODNAME, ne );			
				} finally {
					try {
						if (ps != null){
							ps.close();
                        }
						if (conn != null){
                            conn.close();
                        }
					} catch (Exception e) {
					}
				}
			}
		
		if(WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
			
		return memberSet;
	}


    /**
     * Undo operation
     */
    public boolean undo()
    {
        final String METHODNAME = "undo";
        // Reports that nothing was undone.
        return false;
    }

    
    /**
     * Updates the member's attributes, creating the member if it is not yet known.
     */
    public void update( short memberType, String extId,
                        String repositoryId, Attributes attributes )
        throws WMMException
    {
        
        // Stamps the attributes with the current time as modifyTimestamp, then creates the member
        // if it is not stored or updates its attributes if it is. The caller's Attributes object
        // is changed in place.
        final String METHODNAME = "updateMember";
        if ( WMMTrace.isLoggable( 4) )
            WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", "updateMember" );
        
        // set the time stamp
        long time = System.currentTimeMillis();
        // The timestamp is added as its string form, for example "2024-01-31 10:15:30.123",
        // replacing any modifyTimestamp the caller supplied.
        Timestamp ts = new Timestamp( time);
        
        // Any caller value is removed first so only the freshly generated time is stored.
        Attribute modifyTimestampAttr = attributes.getAttribute( "modifyTimestamp" );
        if(modifyTimestampAttr!=null)
            attributes.removeAttribute( "modifyTimestamp" );
        AttributeFactory factory = Attribute.Factory;
        // initialize defines modifyTimestamp when missing, which lets the create and update paths
        // accept this attribute.
        attributes.addAttribute( AttributeFactory.getInstance( "modifyTimestamp", ts.toString() ) );
        
        // look up the member
        WMMLAMember laMember = getMemberTableData( extId,repositoryId );
        
        // An unknown member is created with the full attribute set, timestamp included.
        if ( laMember == null )
        {
            create( memberType,extId, repositoryId, attributes );
        }
        else
        {
            // The stored member type abbreviation is passed for error messages only.
            updateAttributes( laMember.getWmmLAMemberId(),laMember.getMemberType(), attributes );
        }
        
        if ( WMMTrace.isLoggable( 4) )
            WMMTrace.exit( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", "updateMember" );
    }


    /**
     * Updates the attribute values for the member
     */
    private void updateAttributes( long memberId,String memberType,Attributes attributes )
    	throws WMMException
    {
        // Writes each given attribute in name-set order. Composites are replaced through
        // updateCompositeAttribute and member references through updateMemberReferenceAttribute.
        // Context attributes have each given context's rows deleted and rewritten. Multi-valued
        // ones have all their rows deleted and rewritten, and single-valued ones are updated in
        // place or inserted when no row exists.
        final String METHODNAME = "updateAttributes(long memberId, String memberType, Attribute attributes)";
        if ( WMMTrace.isLoggable( 4) )
            WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", "updateAttributes(long memberId, String memberType, Attribute attributes)",
            		WMMMessageHelper.generateMsgParms( new Long(memberId),memberType,attributes ) );
        
        // Statements and the connection are reopened per attribute; the finally block closes
        // whatever is left open after an exception.
        PreparedStatement psUpdate = null;
        PreparedStatement psDelete = null;
        PreparedStatement psDeleteByContext = null;
        Connection conn = null;
        
        try
        {
            // For each attribute in the Attribute collection update the database
            StringSet nameSet = attributes.getAttributeNames();
            StringIterator iter = nameSet.iterator();

            // The numeric data type id of the current attribute, which picks the value table for
            // every query below.
            short index = 0;
            String name = null;
            Attribute attr = null;
            int i, j, sqlRC;
            String context = null;
            Object objVal = null;
            WMMLAAttributeCacheEntry laAttr = null;
            int attrId;

            // An attribute that fails validation stops the loop, leaving earlier attributes
            // already written.
            while ( iter.hasNext() )
            {
                 name = iter.next();
                 if ( WMMTrace.isLoggable( 4) )
                    WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                            "updateAttributes(long memberId, String memberType, Attribute attributes)",
                            WMMMessageHelper.generateMsgParms("attribute to be update: "+name));
                   
                attr = attributes.getAttribute( name );

                // do not proceed if the attribute is not defined
                laAttr = attributeManager.get( name );

                // Unknown names fail with the member type's full name taken from its abbreviation.
                if(laAttr == null)
                    throw new AttributeNotDefinedException( "_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", 
                               "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME,
                               WMMMessageHelper.generateMsgParms(name, MemberTypeHelper
                                                        .getMemberTypeNameFromAbbrName(memberType)));
            
                // cannot have any attribute component of a composite attribute specified explicitly
                if ( laAttr.getParentCompositeAttribute() != null )
                {
                    // Components can only change through their composite.
                    throw new SchemaViolationException( "_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED", 
                                                        "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                                        METHODNAME,
                                                        WMMMessageHelper.generateMsgParms( name ));
                }

                // check for composite attribute
                if (  laAttr.isComposite() )
                {
                    // The whole composite is replaced, not merged with the stored values.
                    updateCompositeAttribute( memberId, laAttr, attr, null );
                   
                }
                else
                {                       
                    // The same id selects delete, update and insert queries for the value table.
                    index = laAttr.getDataTypeId();   
                    
                    // member reference attributes (data type 6) are updated separately
                    if(index == 6)
                    {
                        // The reference updater opens and closes its own connection; the loop then
                        // moves to the next attribute.
                        updateMemberReferenceAttribute(memberId, laAttr, attr, conn);
                        continue;
                    }
                                 
                    // check for simple types 
                    if ( WMMTrace.isLoggable( 4) )
                        WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                "updateAttributes(long memberId, String memberType, Attribute attributes)",
                                WMMMessageHelper.generateMsgParms("attribute value is: " +
                                (attr instanceof ContextAttributeData ? ((ContextAttributeData)attr).getAllValues().toString() : attr.getValues().toString())));

                    // Bound as the attribute id parameter in every statement below.
                    attrId = laAttr.getAttributeId();
                    // Only the contexts named in the attribute are replaced; values stored under
                    // other contexts stay.
                    if ( attr instanceof ContextAttribute ) // special handling required for context attribute
                    {
                        ContextAttribute contextAttr = (ContextAttribute) attr;

                        String[] contexts = contextAttr.getContexts();
                        // A context attribute with no contexts changes nothing.
                        if ( contexts != null && contexts.length != 0 )
                        {
                            // delete all previous values for this attribute, member and context
                            conn = baseDao.getConnection();
                            
                            // Deletes rows for one attribute, member and context, executed once
                            // per given context.
                            String deleteByContextQS = baseDao.getWMMLAAttributeValueDeleteByContextQuery(index);
                            if ( WMMTrace.isLoggable( 4) )
                                WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                        "updateAttributes(long memberId, String memberType, Attribute attributes)",
                                         WMMMessageHelper.generateMsgParms( deleteByContextQS));
                            
                            // Prepared once and re-bound for each context.
                            psDeleteByContext = conn.prepareStatement(deleteByContextQS);
                            for ( j = 0; j < contexts.length; j++ )
                            {
                                psDeleteByContext.clearParameters();
                                psDeleteByContext.setInt( 1, attrId );
                                psDeleteByContext.setLong( 2, memberId );
                                psDeleteByContext.setString( 3, contexts[j] );
                                
                                psDeleteByContext.executeUpdate();
                            }
                            psDeleteByContext.close();
                            // Conn close
                            conn.close();
                            // Cleared so the finally block does not release this connection again.
                            conn = null;

                            // New values are inserted after every given context has been cleared.
                            for ( j = 0; j < contexts.length; j++ )
                            {
                                context = contexts[j];
                                objVal = contextAttr.getValues( context );
                                // A list is stored as one row per element; any other object is
                                // stored as a single row.
                                if ( objVal instanceof List )
                                {
                                    List contextValList = (List)objVal;
                                    for (i = 0; i < contextValList.size(); i++ )
                                    {
                                        WMMLAAttributeValue aVal = new WMMLAAttributeValue();
                                        aVal.setWmmLAAttributeId( attrId );
                                        aVal.setWmmLAAttributeDataTypeId( AttributeTypeID.getDataTypeName(index) );
                                        aVal.setWmmLAMemberId( memberId );
                                        aVal.setValue( contextValList.get(i) );
                                        aVal.setContext( context );
                                        aVal.setHasContext( 1 );
                                        baseDao.createWMMLAAttributeValue(aVal,index);
                                    }
                                }
                                else
                                {
                                    // Every context row is written with the has-context flag 1 and
                                    // the context string.
                                    WMMLAAttributeValue aVal = new WMMLAAttributeValue();
                                    aVal.setWmmLAAttributeId( attrId );
                                    aVal.setWmmLAAttributeDataTypeId( AttributeTypeID.getDataTypeName(index) );
                                    aVal.setWmmLAMemberId( memberId );
                                    aVal.setValue( objVal );
                                    aVal.setContext( context );
                                    aVal.setHasContext( 1 );
                                    baseDao.createWMMLAAttributeValue(aVal,index);
                                }
                            }
                        }
                    }
                    else
                    {
                        // Multi-valued attributes are replaced wholesale, so an empty list removes
                        // every stored value.
                        if ( laAttr.isMultiValued() )
                        {
                            List listValues = attr.getValues();
                            // delete the old values
                            conn = baseDao.getConnection();
                            
                            // Deletes every row of this attribute for the member, whatever its
                            // context.
                            String deleteQS = baseDao.getWMMLAAttributeValueDeleteQuery(index);
                            if ( WMMTrace.isLoggable( 4) )
                                WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                        "updateAttributes(long memberId, String memberType, Attribute attributes)",
                                        WMMMessageHelper.generateMsgParms( "Delete query:" + deleteQS));
                            
                            // The delete binds the attribute id, then the member id.
                            psDelete = conn.prepareStatement(deleteQS);
                            psDelete.setInt( 1, attrId );
                            psDelete.setLong( 2, memberId );
                            psDelete.executeUpdate();
                            psDelete.close();
                            // Conn close
                            conn.close();
                          
                            // insert all new values
                            for ( i = 0; i < listValues.size(); i++ )
                            {
                                // Each new value becomes its own row with no context.
                                WMMLAAttributeValue aVal = new WMMLAAttributeValue();
                                aVal.setWmmLAAttributeId( attrId );
                                aVal.setWmmLAAttributeDataTypeId( laAttr.getValueType().toUpperCase() );
                                aVal.setWmmLAMemberId( memberId );
                                aVal.setValue( listValues.get(i) );
                                baseDao.createWMMLAAttributeValue(aVal,index);
                            }
                        }
                        else
                        {
                            // Two or more values for a single-valued attribute fail before any
                            // statement runs for it.
                            if ( attr.size() > 1 )
                            {
                                throw new SchemaViolationException( "_ERR_ATTRIBUTE_NOT_MULTIVALUED", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                        METHODNAME, WMMMessageHelper.generateMsgParms( attr.getName() ) );
                            }
                            // The single value to write; it may be null.
                            objVal  = attr.getValue();
                            conn = baseDao.getConnection();
                            String updateQS = baseDao.getWMMLAAttributeValueUpdateQuery(index);
                            if ( WMMTrace.isLoggable( 4) )
                                WMMTrace.entry( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
                                        "updateAttributes(long memberId, String memberType, Attribute attributes)",
                                        WMMMessageHelper.generateMsgParms( "query to update: " + updateQS));
                             // Binds the value first, then the attribute id and the member id at
                             // positions that depend on the data type.
                             psUpdate = conn.prepareStatement(updateQS);
                            
                            
                                // The DAO binds the value at position 1 according to the data
                                // type.
                                baseDao.setPreparedStatmentValue(1, index, attr.getName(), psUpdate, objVal);
                           
                            // string values (data type 0) also store a lower-case copy
                            if ( index == 0 )
                            {
                                // Strings also carry a lower-case copy in position 2, so "Smith"
                                // binds "Smith" and "smith"; a null value binds null for both.
                                String lowerCaseValue = null;
                                if(objVal != null)
                                    lowerCaseValue = ((String)objVal).toLowerCase();
                                
                                // The string update has four parameters: value, lower-case value,
                                // attribute id, member id.
                                psUpdate.setString( 2, lowerCaseValue);
                                psUpdate.setInt( 3, attrId );
                                psUpdate.setLong( 4, memberId );
                            }
                            else
                            {
                                // Other types have three parameters: value, attribute id, member
                                // id.
                                psUpdate.setInt( 2, attrId );
                                psUpdate.setLong( 3, memberId );
                            }
                            // The update count tells whether a row for this attribute and member
                            // existed.
                            sqlRC = psUpdate.executeUpdate();
                            psUpdate.close();
                            // Conn close
                            conn.close();
                            // No row updated means the attribute had no stored value, so one row
                            // is inserted instead.
                            if ( sqlRC == 0 ) // means nothing got updated, so do a create
                            {
                                WMMLAAttributeValue aVal = new WMMLAAttributeValue();
                                aVal.setWmmLAAttributeId( attrId );
                                aVal.setWmmLAAttributeDataTypeId( AttributeTypeID.getDataTypeName(index) );
                                aVal.setWmmLAMemberId( memberId );
                                aVal.setValue( objVal );
                                baseDao.createWMMLAAttributeValue(aVal,index);
                            }
                        }
                    }
                }
            }
        }

        catch ( SQLException sqle )
        {
            throw new WMMSystemException( "_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                              METHODNAME, sqle );
        }
        catch ( NamingException ne )
        {
            throw new WMMSystemException( "_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                                              METHODNAME, ne );
        }
        finally
        {
            try
            {
                if ( psUpdate != null )
                {
                    psUpdate.close();
                }
                if ( psDelete != null )
                {
                    psDelete.close();
                }
                if ( psDeleteByContext != null )
                {
                    psDeleteByContext.close();
                }

            }
            catch ( Exception e )
            {
            }
            try
            {
                if ( conn != null )
                {
                    baseDao.closeConnection(conn);
                }
            }
            catch ( Exception e )
            {
            }
        }
        if ( WMMTrace.isLoggable( 4) )
            WMMTrace.exit( 4, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", "updateAttributes(long memberId, String memberType, Attribute attributes)" );

    }
    
    /**
     * helper function to update a composite attribute of the member. the
     * function deletes all values of the composite attribute, per context
     * where the attribute has contexts, and then creates the composite
     * attribute values anew.
     */
    private void updateCompositeAttribute( long memberId,
            WMMLAAttributeCacheEntry laAttr, Attribute attr, Connection conn )
            throws WMMException
    {
        // Deletes the member's composite value rows for the attribute, per given context for
        // context attributes, and then writes the given values again through
        // createCompositeAttribute. The conn argument is replaced by a new connection, so callers
        // can pass null.
        final String METHODNAME = "updateCompositeAttribute(long memberId,WMMLAAttributeCacheEntry laAttr,Attribute attr)";
        if ( WMMTrace.isLoggable( 4 ) )
            WMMTrace
                    .entry(
                            4,
                            "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                            "updateCompositeAttribute(long memberId,WMMLAAttributeCacheEntry laAttr,Attribute attr)",
                            WMMMessageHelper.generateMsgParms(
                                    new Long( memberId ), laAttr, attr ) );

        // Closed and nulled after use, so the finally block only closes it after a failure.
        PreparedStatement psDelete = null;

        try
        {
            // we need to delete all composite values for this member and this
            // attribute, then create them anew
            conn = baseDao.getConnection();
            // Context attributes replace only the contexts they name.
            if ( attr instanceof ContextAttribute )
            {                
                ContextAttribute contextAttr = (ContextAttribute) attr;
                // delete all composite attributes for this member and this
                // attribute under each context
                String[] contexts = contextAttr.getContexts();
                // Prepared once and re-bound for each context with member id, attribute id and
                // context.
                psDelete = conn.prepareStatement(baseDao.getQuerySet().deleteWMMLACompositeAttributeValueByContext);
                for ( int j = 0; j < contexts.length; j++ )
                {
                    psDelete.clearParameters();
                    psDelete.setLong(1, memberId);
                    psDelete.setInt(2, laAttr.getAttributeId());
                    psDelete.setString(3, contexts[j]);
                    
                    psDelete.executeUpdate();
                }
                // Released before the values are written again, because createCompositeAttribute
                // writes through DAO calls.
                psDelete.close();
                psDelete = null;
                // Nulled right after release so the finally block does not close it again.
                baseDao.closeConnection(conn);
                conn = null;
                // Contexts with no values are only cleared, not written again.
                for ( int j = 0; j < contexts.length; j++ )
                {                 
                    List contextValues = contextAttr.getValues( contexts[j] );
                    if(contextValues != null && !contextValues.isEmpty())
                        createCompositeAttribute(memberId, laAttr,contextValues,contexts[j], null);
                }     
            }
            else
            {
                // delete all composite attributes of this member and attribute
                psDelete = conn.prepareStatement(baseDao.getQuerySet().deleteWMMLACompositeAttributeValue);
                // Without contexts, every composite row of this attribute for the member is
                // deleted.
                psDelete.setLong( 1, memberId );
                psDelete.setInt( 2, laAttr.getAttributeId() );
                psDelete.executeUpdate();
                psDelete.close();
                psDelete = null;
                // Released before the new values are written through createCompositeAttribute.
                baseDao.closeConnection(conn);
                conn = null;
                // An empty value list leaves the attribute with no composite rows.
                createCompositeAttribute(memberId, laAttr,attr.getValues(), null, null);
            }
        }
        catch ( SQLException sqle )
        {
            throw new WMMSystemException( "_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                    METHODNAME, sqle );
        }
        catch ( NamingException ne )
        {
            throw new WMMSystemException( "_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                    METHODNAME, ne );
        }
        finally
        {
            try
            {
                if ( psDelete != null )
                {
                    psDelete.close();
                }
                if ( conn != null )
                    conn.close();
            }
            catch ( Exception ex )
            {
                // Failures while closing are only traced, so they never hide an exception from the
                // main block.
                LogExceptionOnException( "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ex );
            }

        }
        if ( WMMTrace.isLoggable( 4 ) )
            WMMTrace
                    .exit(
                            4,
                            "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
                            "updateCompositeAttribute(long memberId,WMMLAAttributeCacheEntry laAttr,Attribute attr)" );
    }


    
    /* Update a given member reference */
	protected void updateMemberReferenceAttribute(long memberId, WMMLAAttributeCacheEntry laAttr, Attribute attr, Connection conn)
	throws SQLException, NamingException {
		// Replaces a member's reference values for one attribute. It deletes the stored rows, per
		// given context when a ContextAttribute is passed, then inserts one row per referenced
		// member with a key drawn from WMMKeyManager.
		final String METHODNAME = "updateMemberReferenceAttribute";

		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L,
				"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		// Closed together with the connection at the end of the method.
		PreparedStatement psDelete = null;
		PreparedStatement psInsert = null;

		// The passed-in connection is discarded and a new one is opened.
		conn = null;
		conn = baseDao.getConnection();
		
		// Delete attribute values if they exist.
		if(attr instanceof ContextAttribute) {
			// Prepared once and run for each given context.
			psDelete = conn.prepareStatement(baseDao.getWMMLAAttributeMemberReferenceValueDeleteByContextQuery());
			ContextAttribute contextAttr = (ContextAttribute)attr;
			String[] contexts = contextAttr.getContexts(); 
			// A failure deleting one context is ignored, and the loop continues with the next.
			for(int i=0; i<contexts.length; i++) {
				try {
					psDelete.clearParameters();
					psDelete.setLong(1, memberId);
					psDelete.setInt(2, laAttr.getAttributeId());
					psDelete.setString(3, contexts[i]);
					psDelete.executeUpdate();
				} catch (Exception ex) {
					// Ignore;
				}
			}
			
			// Add new member string reference values.			
			psInsert = conn.prepareStatement(baseDao.getWMMLAAttributeMemberReferenceValueInsertQuery());
			// Inserts run after all given contexts have been cleared.
			for(int i=0; i<contexts.length; i++) {
				List values = contextAttr.getValues(contexts[i]);
				for(int k=0; k<values.size(); k++) {
					ExternalMemberIdentifier memberReference = (ExternalMemberIdentifier) values.get(k);
					psInsert.clearParameters();

					// Each row gets a key drawn for the reference value table on the same
					// connection.
					long key = WMMKeyManager.singleton().
						getWMMLAKeyForTable(conn, "wmmlaarval");
	
					// Insert parameters: key, attribute id, member id, value type, referenced
					// external id, has-context flag, context, referenced repository id.
					psInsert.setLong(1, key);
					psInsert.setInt(2, laAttr.getAttributeId());
					psInsert.setLong(3, memberId);
					psInsert.setString(4, laAttr.getValueType());
					psInsert.setString(5, memberReference.getMemberExtId());
					// A null or default WMM context is written as "no context": flag 0 and a null
					// context column.
					if(contexts[i]==null || "com.ibm.websphere.wmm".equals(contexts[i])) {
						psInsert.setInt(6, 0);	
						psInsert.setNull(7, java.sql.Types.VARCHAR);
					} else {
						psInsert.setInt(6, 1);	
						psInsert.setString(7, contexts[i]);
					}
					// The referenced member's repository is stored next to its external id, which
					// the readers in get return as column 2.
					psInsert.setString(8, memberReference.getRepositoryId());

					// Update this attribute value.
					psInsert.executeUpdate();
				}
			}			
		} else {
			// Delete attribute values if they exist.
			try {
				// Deletes every reference row of this attribute for the member; any failure is
				// ignored.
				psDelete = conn.prepareStatement(baseDao.getWMMLAAttributeMemberReferenceValueDeleteQuery());
				psDelete.setLong(1, memberId);
				psDelete.setInt(2, laAttr.getAttributeId());
				psDelete.executeUpdate();
			} catch (Exception ex) {
				// Ignore;
			}

			// Add new member string reference values.
			List values = attr.getValues();
			// With no values nothing is inserted, so the attribute is left with no references.
			if (values.size() > 0)
				psInsert = conn.prepareStatement(baseDao
						.getWMMLAAttributeMemberReferenceValueInsertQuery());

			// Each value must be an ExternalMemberIdentifier, or the cast throws
			// ClassCastException.
			for (int k = 0; k < values.size(); k++) {

				ExternalMemberIdentifier memberReference = (ExternalMemberIdentifier) values.get(k);
				psInsert.clearParameters();

				long key = WMMKeyManager.singleton().
					getWMMLAKeyForTable(conn, "wmmlaarval");

				psInsert.setLong(1, key);
				psInsert.setInt(2, laAttr.getAttributeId());
				psInsert.setLong(3, memberId);
				psInsert.setString(4, laAttr.getValueType());
				psInsert.setString(5, memberReference.getMemberExtId());
				// Plain attributes always store their references without a context.
				psInsert.setInt(6, 0);	
				psInsert.setNull(7, java.sql.Types.VARCHAR);
				psInsert.setString(8, memberReference.getRepositoryId());

				// Update this attribute value.
				psInsert.executeUpdate();
			}
		}
		// Close failures are ignored; exceptions thrown before this point propagate to the caller.
		try {
			if (psDelete != null) psDelete.close();
			if (psInsert != null) psInsert.close();
			if (conn != null) conn.close();
		} catch (Exception ex) {
			// do nothing if can't close properly
		}

		if (WMMTrace.isLoggable(4L)) 
			WMMTrace.exit(4L,
					"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
	}
    
    
    
    /* 
	* Updates the Look Aside extended ID based on a given
	* base repository extended ID change.
	* 
	* @param currentExtId      current extId from the base repository
	* 
	* @param newExtId          new extId for the base repository
	* 
	* @throw WMMException
	*
	*/
	public void updateLookAsideExtId(String currentExtId, String newExtId) throws WMMException
	{
		// Rewrites a stored external id to a new value. Nothing is changed unless both ids are
		// non-null, but a connection is still opened and released.
		final String METHODNAME = "updateLookAsideExtId(String currentExtId, String newExtId)";
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L,
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			METHODNAME, WMMMessageHelper.generateMsgParms(currentExtId, newExtId));
		}
		
		Connection newConn = null;
		PreparedStatement prepStmt = null;
		
		try {
			
			// Released through the DAO in the finally block whether or not the update runs.
			newConn = baseDao.getConnection();

			  String updateStmt = null;

			  // if the old and new extId are not null, then we will update the Look Aside table
			  if( currentExtId != null && newExtId != null ){

				// The update binds the new external id first and the current one second.
				updateStmt = baseDao.getQuerySet().updateLAExtId;
				prepStmt = newConn.prepareStatement( updateStmt );

				// set the new ext id in the first
				prepStmt.setString(1, newExtId);
				// set the old ext id in the second
				prepStmt.setString(2, currentExtId );

				// executeUpdate
				prepStmt.executeUpdate();
			  } 

		  } catch (SQLException sqle) {
			throw new WMMSystemException(
			  "_ERR_SQL_EXCEPTION",
			  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			  "updateLookAsideExtId(String currentExtId, String newExtId)",sqle);

		  } catch (NamingException ne) {
			throw new WMMSystemException(
			  "_ERR_NAMING_EXCEPTION",
			  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			  "updateLookAsideExtId(String currentExtId, String newExtId)",ne);
		} 
		finally { 
			// close the resources and connection
			try {
			  if (prepStmt != null) {
					prepStmt.close();
			  }
			  // Close failures are written to the trace instead of being thrown.
			  baseDao.closeConnection(newConn);
			}catch (Exception e){
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, 
						"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
						"updateLookAsideExtId(String currentExtId, String newExtId)",
						msg.toString(),
						WMMMessageHelper.generateMsgParms(e));
				}
			} 
		}// end finally
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L,
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			"updateLookAsideExtId(String currentExtId, String newExtId)");
	}

	/**
     * Validates the attribute values passed to create (action 0) or update (action 1) a member.
     */
    public boolean validate( short memberServiceAction, short memberType,  Attributes attributes)
      throws WMMException 
    {
	  // Action 0 checks attributes for create and action 1 for update; any other action passes.
	  final String METHODNAME = "validate";

	  if (WMMTrace.isLoggable(4L)) 
		WMMTrace.entry(4L, 
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

	  // The validate helpers do their own tracing, including their exit trace.
	  if( memberServiceAction == 0 )
		return validateCreate( memberType, attributes );
	  else if ( memberServiceAction == 1 )
		return validateUpdate( memberType, attributes );
	  else {
		if (WMMTrace.isLoggable(4L)) 	
		  WMMTrace.exit(4L, 
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME );
		// Unknown actions are accepted without any check.
		return true;
	  }
	}

	/**
	 * This method check if an attribute name is a standard attribute for 
	 * assoication operation.
	 *
	 * @param attributeName 	Attribute name.
	 *
	 * @return boolean			true is the attribute name is a standard
	 *							aassociation attribute. Otherwise, false.
	 *
	 */
	private boolean isAssociationAttribute(String attributeName) {

		// True for the five fixed association attribute names, compared case-sensitively.
		if( attributeName.equals("parentMember") 	
			|| attributeName.equals("memberDN") 
			|| attributeName.equals("memberType")
			|| attributeName.equals("memberUniqueId")
			|| attributeName.equals("ancestorMembers"))
			
			return true;
		else
			return false;

	}

	/**
	 * This method validates if there are no duplicated key component values in the
	 * key component value list.
	 *
	 * @param keyValList   List of Object.
	 *
	 * @return boolean     true if there is no duplicated key component value.
	 *					   Otherwise, false.
	 *
	 */
	private boolean noDupKeyComponentValue(List keyValList) 
	{
                  // True when the list holds no two values that are equal by equals. The list is
                  // consumed: each pass removes the head and looks for it among the rest, so [a,
                  // b, a] fails on the first pass. Each pass scans the remaining list, so the work
                  // grows with the square of the list size.
                  final String METHODNAME = "noDupKeyComponentValue";

                  if (WMMTrace.isLoggable(4L))
                        WMMTrace.entry(4L,
                                   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		  // The size is fixed first because each pass shrinks the list.
		  int size = keyValList.size();

		  List newList = new Vector(); 
		  
		  for (int i=0; i<size; i++) {
			// Removing the head means each value is compared only with the values after it.
			Object val = keyValList.remove(0);
		  	// contains uses equals, so key values must implement equality by value.
		  	boolean isDup = keyValList.contains(val);

			if (isDup) {
					if (WMMTrace.isLoggable(4L))
							WMMTrace.entry(4L,
								   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
								   new StringBuffer().append("key component value: ").
										   		append(val.toString()).
										   		append(" assigned is duplicate.").toString());
					// The first duplicate ends the check and leaves the rest of the list unread.
					return false;
			}
			newList.add(val);
		  }// End for.

                  if (WMMTrace.isLoggable(4L)) 
		  	WMMTrace.exit(4L,
			       "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
		  return true;
	}

	/**
	 * This method checks if all required component attributes in the supported
	 * attributes are included in the passed in composite value oject. 
	 *
	 * @param compValObj  			CompositeAttributeValue
	 * @param reqComponentAttrs     StringSet. Supported required component attribute names
	 *								for a composite attribute.
	 * @param aName					Attribute name (for debugging purpose).
	 *
	 * @return boolean true when all required component attributes are in the passed in
	 *		   composite attribute. Otherwise, false.
	 */
	private boolean isRequiredComponentAttributeIn(CompositeAttributeValue compValObj, StringSet reqComponentAttrs, String aName) {
		// True when every required component name of the composite is present in the value's own
		// attribute names; the first missing name gives false.
		final String METHODNAME = "isRequiredComponentAttributeIn";
	
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L,
						   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME,
						   WMMMessageHelper.generateMsgParms(compValObj.toString(),
															 reqComponentAttrs.toString(),
															 aName));
		// Only the presence of names is checked, not their values.
		StringSet compNames = compValObj.getAttributeNames();
		StringIterator iter = reqComponentAttrs.iterator();
		// An empty required set always passes.
		while (iter.hasNext()) {
			String reqComponentName = iter.next();
			// Name comparison is exact, so component names must match their definitions' case.
			if (!compNames.contains(reqComponentName)) {
				if (WMMTrace.isLoggable(4L))
					WMMTrace.entry(4L,
								   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
								   new StringBuffer().append("Composite attribute ").append(aName).
								   		append(" missing reqired component attribute ").append(reqComponentName).toString());
				return false;
			}
		}// end while. 

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		return true;
	}

	/**
	 * This method validates that string attribute values' length are within the permitted range
	 * and that composite attributes carry their required components without duplicated key values.
	 *
	 * @throws WMMException
	 */

	private boolean validateCreate(
		short memberType,
		Attributes attributes )
		throws WMMException 
	{
		// Checks attributes for a create. String values longer than valueLength fail: a
		// ContextAttribute throws InvalidAttributeException, while a plain attribute returns
		// false. For composites it checks required components and, when more than one value is
		// given, duplicate key values. Names not in the cache are not checked.
		final String METHODNAME = "validateCreate";

		if ( WMMTrace.isLoggable( 4L ))
		WMMTrace.entry(4L, 
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		// gets the passed in attribute names, attrName.
		StringSet nameSet = attributes.getAttributeNames();
		// A null name set passes without checks.
		if( nameSet != null ) {
			StringIterator aIter = nameSet.iterator();
			while (aIter.hasNext() ) {
				String aName = aIter.next();

				// Names missing from the cache are left for createAttributes to reject.
				WMMLAAttributeCacheEntry laAttr = attributeManager.get( aName );				
					
				if( laAttr != null ) {
					  // Only string attributes (id 0) get the length check.
					  short datatypeID = laAttr.getDataTypeId();

					  // Data type 0 is a string attribute.
					  if (datatypeID == 0 ) {
						// The limit stored with the definition, for example 64: a 65-character
						// value fails.
						int valueLength = laAttr.getValueLength();
						Attribute attr = attributes.getAttribute(aName);

						List val = null;
						// Context attributes check every value of every context and throw on the
						// first value that is too long.
						if (attr instanceof ContextAttribute) {
							ContextAttribute contextAttr = (ContextAttribute) attr;
							String[] contexts = contextAttr.getContexts();
							String context = null;
							if (contexts != null && contexts.length != 0) {
								for (int i=0; i<contexts.length; i++) {
									context = contexts[i];
									val = contextAttr.getValues(context);
									if(val != null) {
										for(int j=0; j<val.size(); j++) {
											String strValue = (String)val.get(j);
											if(strValue != null) {
												int attrLength = strValue.length();
												// Null values are not checked.
												if (attrLength > valueLength) {
													throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH",
																"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
																METHODNAME,
																WMMMessageHelper.generateMsgParms(aName, new Integer(valueLength)));
												}
											}
										}
									}
								}
							}
						}
						else {
							// Plain attributes check each value and return false on the first one
							// that is too long.
							val = attr.getValues();

							if( val != null ) {
								for(int j=0; j<val.size(); j++) {
									String strValue = (String)val.get(j);
									if(strValue != null) {
										int attrLength = strValue.length();
										if (attrLength > valueLength) {
											if (WMMTrace.isLoggable( 4L ))
												WMMTrace.exit(4L, 
													"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
													new StringBuffer().append("String attribute ").append(aName).append(" vlaue ").append(strValue).append(" length too long").toString());
											// Returns false here instead of throwing, unlike the
											// context branch above.
											return false;
										}
									}
								}
							}
						}
					}

					// If this is a composite attribute, check for duplicated key component value.
					if (laAttr.isComposite()) {

						// For each composite member attribute with more than
						// one attribute value, loop through the CompositeAttributeValue
						// object, and look for required component value as well as the duplicated
						// component value.
						String keyName = laAttr.getKeyComponentName();
						// The key component's cache entry is looked up by the composite's key
						// name.
						WMMLAAttributeCacheEntry keyAttr = attributeManager.get(keyName);

						keyAttr.getAttributeId(); 

						// Key component value list to check for duplicate component values.
						List keyValList = null;

						// The required component names come from the cache map filled by
						// createLookAsideAttributeDefinition.
						StringSet reqComponentAttrs = attributeManager.getRequiredComponentAttributeNames(aName);

						Attribute compAttr = attributes.getAttribute(aName);
						// Every value must be a CompositeAttributeValue.
						List compVal = compAttr.getValues();
						int listSize = compVal.size();
						// Key values are compared only when two or more composite values are
						// given; a single value has nothing to collide with.
						if (listSize > 1)
							keyValList = new Vector();

						// Each composite value must hold all required components, then adds its
						// key value to the comparison list.
						for (int i=0; i<listSize; i++) {
							CompositeAttributeValue compValObj = (CompositeAttributeValue)compVal.get(i);
							// A missing required component makes the create invalid.
							boolean reqComponentIn = isRequiredComponentAttributeIn(compValObj, reqComponentAttrs, aName);
							if (!reqComponentIn) {
								if (WMMTrace.isLoggable( 4L ))
									WMMTrace.exit(4L, 
								  		"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
										new StringBuffer().append("Missing required component attribute: ").append(aName).toString());
								return false;
							}

							// Duplicate component value check.
							Attribute keyAttribute = compValObj.getAttribute(keyName);
							// The key component is read as a single value.
							Object keyVal = keyAttribute.getValue();

							if (keyValList != null)
								keyValList.add(keyVal);
						}

						// Duplicates are detected by equals among the collected key values.
						if (keyValList != null) {
							boolean isDupKey = noDupKeyComponentValue(keyValList);
							if (!isDupKey) {
								if (WMMTrace.isLoggable( 4L ))
									WMMTrace.exit(4L, 
										"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
										"Only one key component should be in the composite.");							
								return false;
							}
						}
					}// End if composite.
				}// attribute is in attribute manager
			}// loop
		}
		if (WMMTrace.isLoggable( 4L ))
			WMMTrace.exit(4L, 
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME );

		return true;
	}//validateCreate

	/**
	 * This method validates that the passed in attributes are supported for the member type,
	 * that string attribute values' length are within the permitted range and that composite
	 * attributes carry their required components without duplicated key values.
	 *
	 * @throws WMMException
	 */
	private boolean validateUpdate(
		short memberType,
		Attributes attributes )
		throws WMMException 
	{
		// Checks attributes for an update. Every name must be supported for the member type, and
		// names whose value is null skip the remaining checks. String values longer than
		// valueLength throw InvalidAttributeException, and composites get the same
		// required-component and duplicate-key checks as validateCreate.
		final String METHODNAME = "validateUpdate(short memberType, Attributes attributes)";

		if (WMMTrace.isLoggable( 4L ))
		  WMMTrace.entry(4L, 
			  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		// gets the passed in attribute names, attrName.
		StringSet nameSet = attributes.getAttributeNames();
		
		// Supported attributes for this member type.
		StringSet supportedAttributes = attributeManager.getSupportedAttributes(memberType);

		// The first unsupported name returns false.
		StringIterator nameIter = nameSet.iterator();
		while( nameIter.hasNext() ) {

			String aName = nameIter.next();
			// Pronounce invalid if attribute not in the supported list.
			if( !supportedAttributes.contains( aName )) {
				// Any name outside the member type's supported set makes the update invalid.
				if (WMMTrace.isLoggable( 4L )) {
					WMMTrace.entry(4L, 
						"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
							new StringBuffer().append("updateMember attribute not supported").append(aName).toString());
				}
				// Stops at the first unsupported name without checking the rest.
				return false;
			}
			else if( attributes.getAttribute( aName ).getValue() == null )
				continue;

			// Supported names are looked up again for their definition.
			WMMLAAttributeCacheEntry laAttr = attributeManager.get( aName );		
			if( laAttr != null ) {
				short datatypeID = laAttr.getDataTypeId();

				// Data type 0 is a string attribute.
				if (datatypeID == 0 
					&& !laAttr.isComposite()) {
					// The same limit as for create; here both branches throw when it is exceeded.
					int valueLength = laAttr.getValueLength();

					Attribute attrObj = attributes.getAttribute(aName);
					// Note: from this, we got the passed in attribute object
					// which could be either contextattr or attribute and we need to cast it accordingly
					if (attrObj instanceof ContextAttribute) {
						// Every value of every context is checked.
						String[] context = ((ContextAttribute) attrObj)
								.getContexts();
						for (int i = 0; i < context.length; i++) {
							List attrList = ((ContextAttribute) attrObj)
									.getValues(context[i]);
							for (int j = 0; j < attrList.size(); j++) {
								int attrLength = ((String) attrList.get(j))
										.length();
								if (attrLength > valueLength) {
									throw new InvalidAttributeException(
											"_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH",
											"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
											METHODNAME,
											WMMMessageHelper.generateMsgParms(
													aName, new Integer(
															valueLength)));
								}
							}
						}
					}
					else {
						// A plain attribute checks only its single value here.
						int attrLength = ((String) attributes.getAttribute(
								aName).getValue()).length();
						if (attrLength > valueLength) {
							throw new InvalidAttributeException(
									"_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH",
									"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
									METHODNAME,
									WMMMessageHelper.generateMsgParms(aName,
											new Integer(valueLength)));
						}
					}
				}
			}

			// If this is a composite attribute, check for duplicated key component value.
			if (laAttr.isComposite()) {

				// For each composite member attribute with more than
				// one attribute value, loop through the CompositeAttributeValue
				// object, and look for required component value as well as the duplicated
				// component value.
				String keyName = laAttr.getKeyComponentName();
				// The key component's entry is looked up by the composite's key name, as in
				// validateCreate.
				WMMLAAttributeCacheEntry keyAttr = attributeManager.get(keyName);

				keyAttr.getAttributeId(); 

				// Key component value list to check for duplicate component values.
				List keyValList = null;

				// Required component names come from the cache, as in validateCreate.
				StringSet reqComponentAttrs = attributeManager.getRequiredComponentAttributeNames(aName);

				Attribute compAttr = attributes.getAttribute(aName);
				List compVal = compAttr.getValues();
				int listSize = compVal.size();
				// Duplicate key values are only compared when two or more composite values are
				// given.
				if (listSize > 1)
					keyValList = new Vector();

				for (int i=0; i<listSize; i++) {
					CompositeAttributeValue compValObj = (CompositeAttributeValue)compVal.get(i);
					boolean reqComponentIn = isRequiredComponentAttributeIn(compValObj, reqComponentAttrs, aName);
					if (!reqComponentIn) {
						return false;
					}

					// Duplicate component value check.
					Attribute keyAttribute = compValObj.getAttribute(keyName);
					Object keyVal = keyAttribute.getValue();

					if (keyValList != null)
						keyValList.add(keyVal);
				}

				// Any two equal key values make the update invalid.
				if (keyValList != null) {
					boolean isDupKey = noDupKeyComponentValue(keyValList);
					if (!isDupKey) {
						return false;
					}
				}
			}// End if composite.
		}// Loop attribute name.

		if (WMMTrace.isLoggable( 4L ))
		  WMMTrace.exit(4L, 
			  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME );
		
		return true;
	}//validateUpdate


    /**
     * Reads the data source, database type, DAO class name and retrieval limit from the repository
     * properties. It then sets up the JDBC helper, creates the DAO reflectively and gives it the
     * data source. Finally it binds the shared cache and makes sure the modifyTimestamp definition
     * exists, which update relies on.
     */
    public boolean initialize(com.ibm.ws.wmm.configuration.LookAsideRepository repositoryConfiguration, List supportedMemberTypes) throws WMMException {
        final String METHODNAME = "initialize";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }
        // The property map must hold Strings for the named keys and an Integer for
        // "memberRetrievalLimit", or the casts throw.
        Map envProperties = repositoryConfiguration.getProperties();
        String ds = (String) envProperties.get("dataSourceName");
        String dbType = (String) envProperties.get("databaseType");
        String dbUserId = (String) envProperties.get("userId");
        String dbUserPassword = (String) envProperties.get("userPassword");
        String className = (String) envProperties.get("dataAccessManagerClassName");
        Integer mbrRetrLimit = (Integer) envProperties.get("memberRetrievalLimit");
        // Without the property the instance keeps the default chunk size.
        if (mbrRetrLimit != null) {
            dbMbrRetrievalLimit = mbrRetrLimit.intValue();
        }
        try {
            if (className == null) {
                // Default DAO class when the configuration names none.
                className = "com.ibm.ws.wmm.db.dao.db2.WMMDB2Dao";
            }
            boolean nonWMMEJB = false;
            // need to first try to get the JDBCHelperLocal object,if failed,
            // then get the JDBCHelperRemote object
            JDBCHelperLocal jdbcHelper = null;
            // The local JDBC helper is tried first, then the remote one; if both fail,
            // initialization continues without either helper.
            try {
                jdbcHelper = WMMEJBHelper.getJDBCHelperLocal();
                jdbcHelper.setDataSourceName(ds);
                jdbcHelper.setDBType(dbType);
            } catch (Exception ex) {

                // try to get the JDBCHelper object
                JDBCHelper jdbcHelper1 = null;
                try {
                    jdbcHelper1 = WMMEJBHelper.getJDBCHelper();
                    jdbcHelper1.setDataSourceName(ds);
                    jdbcHelper1.setDBType(dbType);
                } catch (Exception ex1) {
                    // indicate non-wmm ejb environment is being used
                    nonWMMEJB = true;
                }
            }
            // The DAO class needs a public no-argument constructor. The new instance replaces the
            // shared static DAO for every instance of this class.
            baseDao = (WMMDataAccessObject) Class.forName(className).newInstance();
            // The data source is looked up by the configured name and handed to the DAO before the
            // cache is bound.
            DataSource dataSource = WMMEJBHelper.getDataSource(ds);
            baseDao.setDataSource(dataSource);
        } catch (NamingException e) {
            throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()), e);
        } catch (Exception e) {
            throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()), e);
        }

        // get the singleton cache
        attributeManager = LAAttributeCache.singleton(baseDao);

        // Runs after the cache is bound, because both the lookup and the create below use it.
        try {
            // Looked up in the cache so an existing definition is not created twice.
            AttributeDefinition attrDef = getAttributeDefinition("modifyTimestamp");
            // update adds modifyTimestamp to every write, and updateAttributes rejects undefined
            // names, so the definition must exist before the first update.
            if (attrDef == null) {
                Map attrMetadata = new HashMap();

                // Applies to every member type the helper lists.
                short[] pApplicableMbrTypes = MemberTypeHelper.getMemberTypes();
                attrMetadata.put("datatype", "TIMESTAMP");
                attrMetadata.put("description", "The modify timestamp attribute definition of Look-Aside Repository");
                attrMetadata.put("applicableMemberTypes", pApplicableMbrTypes);
                // Single-valued, so update writes it through the in-place update path.
                attrMetadata.put("multiValued", "0");

                attrDef = AttributeDefinition.Factory.getInstance("modifyTimestamp", attrMetadata);

                // Stores the definition in the database and the cache, the same way as a
                // caller-supplied one.
                createLookAsideAttributeDefinition(attrDef);

            }
        } catch (Exception e) {
            throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()), e);
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
        }

        return true;
    }

    /**
     * Reads every simple attribute of a member in one query, building attributes the same three
     * ways as readAttributes. It then reads all object values through the DAO and every composite
     * applicable to the member's type.
     */
    private void retrieveAllAttributesForMember(long laMemberId, String extId, String reposId, String context, ExternalMember member) throws SQLException, NamingException, WMMException {
        final String METHODNAME = "retrieveAllAttributesForMember(long, String, ExternalMember)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(new Long(laMemberId), extId, reposId, context, member));
        }

        // the WMM context stands for attributes stored without a context
        boolean nullContext = false;
        // The default WMM context means values stored without a context; null means every context.
        if (context != null) {
            if (context.equals("com.ibm.websphere.wmm")) {
                nullContext = true;
            }
        }
        // -1 matches no attribute id, so the first row always starts a new attribute.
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
            conn = baseDao.getConnection();

            String query = null;

            // Each context mode has its own all-attributes statement in the query set.
            if (nullContext)
                query = baseDao.getQuerySet().ReadAllAttributesForLAMemberWithNoContext;
            else if (context != null)
                query = baseDao.getQuerySet().ReadAllAttributesForLAMemberByContext;
            else
                query = baseDao.getQuerySet().ReadAllAttributesForLAMember;

            if (WMMTrace.isLoggable(1L))
                WMMTrace.trace(1L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, "get LookAside Member SQL = " + query);

            // Forward-only and read-only, since the rows are read once in order.
            ps = conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            // These statements take the member id six times; the explicit-context statement below
            // takes six member id and context pairs.
            if (nullContext || (context == null)) {
                ps.setLong(1, laMemberId);
                ps.setLong(2, laMemberId);
                ps.setLong(3, laMemberId);
                ps.setLong(4, laMemberId);
                ps.setLong(5, laMemberId);
                ps.setLong(6, laMemberId);
            } else {
                // Parameters alternate member id and context, six times each, in the order the
                // statement expects.
                ps.setLong(1, laMemberId);
                ps.setString(2, context);
                ps.setLong(3, laMemberId);
                ps.setString(4, context);
                ps.setLong(5, laMemberId);
                ps.setString(6, context);
                ps.setLong(7, laMemberId);
                ps.setString(8, context);
                ps.setLong(9, laMemberId);
                ps.setString(10, context);
                ps.setLong(11, laMemberId);
                ps.setString(12, context);
            }

            rs = ps.executeQuery();
            // Default-context mode returns plain attributes, grouped by attribute id.
            if (nullContext) {
                // attributes without a context
                Attribute attribute = null;
                while (rs.next()) {
                    // Column 1 tells returnProperClassValue which value column to read; column 3
                    // is the attribute id and column 4 its name.
                    int type = rs.getInt(1);
                    currentAttrId = rs.getInt(3);
                    attrName = rs.getString(4);

                    // A new attribute id flushes the previous attribute's values into the member.
                    if (prevAttributeId != currentAttrId || first) {
                        if (!first) {
                            // set found attribute value to attribute object
                            attribute.setValues(list);
                            // add attribute to member object
                            member.addAttribute(attribute);
                        }

                        // create a new attribute
                        attribute = Attribute.Factory.getInstance(attrName);
                        // create a new values array list
                        list = new ArrayList();
                        first = false;
                    }

                    // The row's own data type column controls conversion, since this query mixes
                    // every simple type.
                    short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);

                    // convert the column value to its proper class
                    list.add(WMMDaoUtil.returnProperClassValue(rs, type, dataType, 5, 10));
                    prevAttributeId = currentAttrId;
                }
                if (!first) {
                    // add the last attribute
                    attribute.setValues(list);
                    member.addAttribute(attribute);
                }
            } else if (context == null) {
                // All-contexts mode files each value under its context, as readAttributes does.
                String currentContext = null;
                String prevContext = null;
                ContextAttribute contextAttribute = null;
                boolean newContext = true;
                while (rs.next()) {
                    int type = rs.getInt(1);
                    currentAttrId = rs.getInt(3);
                    attrName = rs.getString(4);
                    if (prevAttributeId != currentAttrId || first) {
                        if (!first) {
                            // set found attribute value to attribute object
                            contextAttribute.setValues(prevContext, list);
                            // add attribute to member object
                            member.addAttribute(contextAttribute);
                        }

                        // create a new attribute
                        contextAttribute = ContextAttribute.Factory.getInstance(attrName);
                        // create a new values array list
                        list = new ArrayList();
                        first = false;
                        newContext = true;
                    }

                    // In this statement column 5 holds the context, so value columns are passed
                    // with different indexes below.
                    currentContext = rs.getString(5);
                    // if no context has been set in the table, set it to no
                    // context
                    if (currentContext == null) {
                        // Values stored without a context are filed under the default WMM context.
                        currentContext = "com.ibm.websphere.wmm";
                    }

                    // A context change within one attribute stores the previous context's values
                    // before starting a new list.
                    if (!newContext && !currentContext.equals(prevContext)) {
                        contextAttribute.setValues(prevContext, list);
                        list = new ArrayList();
                    }

                    short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);

                    // convert the column value to its proper class
                    list.add(WMMDaoUtil.returnProperClassValue(rs, type, dataType, 6, 11));
                    prevContext = currentContext;
                    newContext = false;
                    prevAttributeId = currentAttrId;
                }
                if (!first) {
                    // add the last attribute
                    contextAttribute.setValues(prevContext, list);
                    member.addAttribute(contextAttribute);
                }
            } else {
                // a given context: only the values of that one context are read
                Attribute attribute = null;
                // Explicit-context mode puts every value under the requested context.
                while (rs.next()) {
                    int type = rs.getInt(1);
                    currentAttrId = rs.getInt(3);
                    attrName = rs.getString(4);

                    // A new attribute id flushes the previous one under the requested context.
                    if (prevAttributeId != currentAttrId || first) {
                        if (!first) {
                            // set found attribute value to attribute object
                            ((ContextAttribute) attribute).setValues(context, list);
                            // add attribute to member object
                            member.addAttribute(attribute);
                        }

                        // create a new attribute
                        attribute = ContextAttribute.Factory.getInstance(attrName);
                        // create a new values array list
                        list = new ArrayList();
                        first = false;
                    }

                    short dataType = rs.getShort(baseDao.getQuerySet().COLUMN_INDEX_DATATYPE);

                    // convert the column value to its proper class
                    list.add(WMMDaoUtil.returnProperClassValue(rs, type, dataType, 5, 10));
                    prevAttributeId = currentAttrId;
                }
                // The last attribute read is flushed here.
                if (!first) {
                    // add the last attribute
                    ((ContextAttribute) attribute).setValues(context, list);
                    member.addAttribute(attribute);
                }
            }

        } finally {
            try {
                if (ps != null)
                    ps.close();
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
            }
        }

        try {
            // A null id list asks the DAO for all object values of the member; the class map
            // resolves stored objects of registered classes.
            baseDao.getBlobAttributesForLAMember(laMemberId, null, nullContext, context, member, LAAttributeCache.getUserDefinedClassMap());
        } catch (IOException ioe) {
            throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, ioe);
        } catch (ClassNotFoundException clnfe) {
            throw new WMMSystemException("_ERR_GENERIC", "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, clnfe);
        }

        // Get the composite attributes
        boolean[] compositeTypes = new boolean[AttributeTypeID.types.length];
        // Returns null when no composite applies to the member type, in which case composites are
        // skipped.
        StringBuffer compositeQuery = getAllCompositeAttributesQuery(member.getMemberType(), compositeTypes);
        // Composites are read only when the cache holds at least one applicable to the member's
        // type.
        if (compositeQuery != null) {
            Attributes compAttrs = getCompositeAttributesForMember(extId, reposId, context, compositeQuery, compositeTypes, member);
            if (compAttrs != null) {
                // add composite attributes to the member if any found
                member.addAttributes(compAttrs);
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(member));
        }

    }

    /**
     * Starts or extends the id list of a typed read query. The first call creates the buffer with
     * the context-mode prefix and the first id; later calls add the query set's comma and an id.
     * Ids 4 and 9 give the prefix, "4", a comma and "9"; readAttributes closes the list.
     */
    private StringBuffer buildGetMemberQuery(boolean nullContext, short datatypeId, int attributeId, int numAttributes, String context, StringBuffer buf) {
        // A null buffer means this is the first attribute of its type in the current get call.
        if (buf == null) {
            // buf is null on first call when getting query for first attribute
            // Initial size of buf in terms of characters = 256 + approx length of numberic values * number of attributes.
            buf = new StringBuffer((256 + ((numAttributes) * 8)));
            // The prefix follows the same three context modes as the string query built in get.
            if (nullContext) {
                buf.append(baseDao.getWMMLAReadAllAttributesForMemberWithNoContextQuery(datatypeId));
            } else if (context == null) {
                buf.append(baseDao.getWMMLAReadAllAttributesForMemberQuery(datatypeId));
            } else {
                buf.append(baseDao.getWMMLAReadAllAttributesForMemberByContextQuery(datatypeId));
            }
            buf.append(attributeId);
        } else {
            // Later ids are separated by the query set's comma.
            buf.append(baseDao.getQuerySet().COMMA);
            buf.append(attributeId);
        }

        // Callers must keep the returned buffer, since the first call creates a new one.
        return buf;
    }

    /**
     * Builds the id list of every cached composite applicable to the member type, plus its nested
     * composite ids, and marks the leaf data types in compositeTypes. Returns null when none
     * applies.
     */
    private StringBuffer getAllCompositeAttributesQuery(short memberType, boolean[] compositeTypes) {
        StringBuffer compositeQuery = null;
        Iterator iter;
        WMMLAAttributeCacheEntry laAttr;
        boolean compositeTypeInit = false;

        // The map's keys are the composite names registered by createLookAsideAttributeDefinition.
        if (attributeManager.getCompositeAttributes() != null) {
            if (!attributeManager.getCompositeAttributes().isEmpty()) {
                iter = attributeManager.getCompositeAttributes().keySet().iterator();
                while (iter.hasNext()) {
                    String compositeName = (String) iter.next();
                    laAttr = attributeManager.get(compositeName);
                    // Names missing from the cache or not applicable to this member type are
                    // skipped.
                    if (laAttr != null && laAttr.isApplicableForMemeberType(memberType)) {
                        // The first match clears the flags and starts the list; later matches add
                        // ", " and their id.
                        if (!compositeTypeInit) {
                            for (int i = 0; i < compositeTypes.length; i++) {
                                compositeTypes[i] = false;
                            }
                            compositeTypeInit = true;
                            compositeQuery = new StringBuffer((256));
                            compositeQuery.append(laAttr.getAttributeId());
                        } else {
                            compositeQuery.append(", ");
                            compositeQuery.append(laAttr.getAttributeId());
                        }

                        appendCompositeAttribute(laAttr, compositeQuery, compositeTypes);
                    } // if

                } // for all attrs

            } // if compositeAttrs is not empty
        } // if compositeAttrs is not null
        // null tells retrieveAllAttributesForMember to skip the composite read.
        return compositeQuery;
    }

    /**
     * Reads the composite attributes of the given member.
     */
    private Attributes getCompositeAttributesForMember(String extId, String reposId, String context, StringBuffer compositeQuery, boolean[] compositeTypes, ExternalMember extMember)
                    throws SQLException, NamingException, WMMException {
        // Reads composite values for one member through the DAO's multi-member reader and returns
        // the attributes of that member's entry, or null when it has none.
        final String METHODNAME = " getCompositeAttributesForMember(String extId, String reposId, String context, StringBuffer compositeQuery, boolean[] compositeTypes, ExternalMember extMember)";
        Attributes attrs = null;
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(extId, reposId, context, compositeQuery, compositeTypes, extMember));
        }

        // turn the uid to a string and add the quotes
        StringBuffer uid = new StringBuffer(extId.length() + 4);
        // The external id is escaped and quoted because the DAO takes the id list as SQL text.
        uid.append(baseDao.getQuerySet().SINGLE_QUOTE);
        uid.append(Util.formatValueForDB(extId));
        uid.append(baseDao.getQuerySet().SINGLE_QUOTE);

        // The repository id is escaped and quoted the same way.
        StringBuffer sqlRep = new StringBuffer(reposId.length() + 4);
        sqlRep.append(baseDao.getQuerySet().SINGLE_QUOTE);
        sqlRep.append(Util.formatValueForDB(reposId));
        sqlRep.append(baseDao.getQuerySet().SINGLE_QUOTE);
        // Called with a count of 1 and a one-id list, using the given context.
        HashMap mbrCompResults = baseDao.getWMMLAMembersWithCompositeAttributes(1, extMember.getMemberType(), uid.toString(), sqlRep.toString(), compositeQuery.toString(), compositeTypes,
                        context);
        // The DAO result is keyed by identifier, so the member's own identifier selects its entry.
        if (mbrCompResults != null) {
            // The lookup uses extMember's identifier, which get sets from the requested external
            // id and repository.
            ExternalMember compMbr = (ExternalMember) mbrCompResults.get(extMember.getExternalMemberIdentifier());
            if (compMbr != null) {
                attrs = compMbr.getAttributes();
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME, WMMMessageHelper.generateMsgParms(attrs));
        }
        // null when the DAO returned nothing for this member.
        return attrs;
    }

    /**
     * Sends the exception to the trace; updateCompositeAttribute uses it for failures while
     * closing statements and connections.
     */
    private void LogExceptionOnException(String className, String methodName, Exception e) {
        WMMTrace.exception(4L, className, methodName, e);
    }
}
