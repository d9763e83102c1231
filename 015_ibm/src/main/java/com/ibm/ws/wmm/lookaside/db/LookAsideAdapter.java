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

/**
 * Look-aside repository over database tables. It builds SQL searches across the per-type attribute
 * value tables and creates members with their external ids.
 */
public class LookAsideAdapter implements LookAsideRepository {

    public static final String CLASSNAME = "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter";

    /**
     * Shared by every instance and dereferenced without a null check. It must be assigned before
     * any search or create call.
     */
    public static WMMDataAccessObject baseDao = null;

    private static final String COMMA = ", ";

    /**
     * Shared attribute definitions by name. Lookups here are used without a null check except for
     * search attributes.
     */
    private static LAAttributeCache attributeManager = null;

    private static short MAXDATATYPES = 10;

    private static final String SINGLE_QUOTE = "'";

    private final static String memberReferenceTableName = "wmmlaarval";

    private final static int GETMEMBER_QUERY_LENGTH = 256;

    private final static int ATTRIBUTE_ID_LENGTH = 8;

    private final static int DEFAULT_MEMBER_RETRIEVAL_LIMIT = 200;

    private int dbMbrRetrievalLimit = DEFAULT_MEMBER_RETRIEVAL_LIMIT;

    /**
     * Walks the components of a composite attribute depth first. Nested composites append a comma
     * and their attribute id to the query, then are expanded in turn. Leaf components mark their
     * data type id in compositeTypes, so the array must be longer than any data type id. Component
     * definitions must not lead back to an enclosing composite, since the recursion has no other
     * stop.
     */
    private void appendCompositeAttribute(WMMLAAttributeCacheEntry laAttr, StringBuffer compositeQuery,
                                          boolean[] compositeTypes) {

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
     * Builds the member-id subselect for a search, limited to repositoryId, to extIds when given,
     * and to memberType. With no search attributes, only those limits apply. Throws
     * InvalidSearchCriteriaException for null criteria or for an unknown, composite or LOB
     * attribute, and WMMSystemException for an unknown data type.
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

        if (criteria == null) {
            throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", CLASSNAME, METHODNAME,
                                                     new Object[] { METHODNAME });
        }

        StringBuffer whereClause = null;
        StringBuffer fromClause = null;
        GQLNode gqlNode = null;
        if ((gqlNode = criteria.getGQLNode()) == null) {
            whereClause = new StringBuffer(256);

            fromClause = new StringBuffer(256);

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

            // Parameters must be added in the same order as their placeholders: the repository id
            // first, then the external ids, then for each attribute its id followed by its
            // condition values.
            searchParam = new SearchParameter((short) 0, -1, repositoryId);
            parameters.add(searchParam);

            // The non-empty check is what makes the first iter.next() valid. The first id is
            // written as a bare placeholder and each further id with a leading comma.
            if (extIds != null && !extIds.isEmpty()) {
                // Restrict the search to the given external ids: "... IN (?, ?, ?)".

                StringIterator iter = extIds.iterator();
                whereClause.append(baseDao.getQuerySet().LASearchSpecifiedExtIds);
                whereClause.append(baseDao.getQuerySet().QEUSTION_MARK);
                parameters.add(new SearchParameter((short) 0, -1, iter.next()));

                while (iter.hasNext()) {
                    whereClause.append(baseDao.getQuerySet().COMMA_QEUSTION_MARK);
                    parameters.add(new SearchParameter((short) 0, -1, iter.next()));
                }

                whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
            }

            // Each attribute adds its own join and attribute-id condition, and attributes are
            // combined with AND.
            StringIterator iter = criteria.getSearchAttributes().iterator();

            while (iter.hasNext()) {

                String attrName = iter.next();

                // Find the attribute from the cache.
                dbAttr = attributeManager.get(attrName);
                if (dbAttr == null) {
                    // Not found!
                    throw new InvalidSearchCriteriaException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
                                                             CLASSNAME,
                                                             METHODNAME,
                                                             WMMMessageHelper.generateMsgParms(attrName,
                                                                                               MemberTypeHelper.getMemberTypeName(memberType)));
                }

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

                AttributeSearchConditions attrCondition = criteria.getAttributeSearchConditions(attrName);

                String tableName = null;
                String columnName = null;
                String refTableName = null;
                String tableName2 = null;
                String columnName2 = null;
                String attrValueTableName = null;

                boolean caseInSensitive = false;

                short dataTypeId = dbAttr.getDataTypeId();

                switch (dataTypeId) {
                    // Each attribute takes two aliases of its type: the first joins the member,
                    // the second serves the NOT IN subselect. For example, two string attributes
                    // use S1/S2 and S3/S4. The counters start at 1 on every call.
                    case 0: {
                        tableName = new StringBuffer().append("S").append(stringCount).toString();
                        stringCount++;

                        tableName2 = new StringBuffer().append("S").append(stringCount).toString();
                        stringCount++;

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
                    case 5: {
                        // Cannot search by LOB.

                        throw new InvalidSearchCriteriaException("_ERR_SEARCH_BY_LOB_ATTRIBUTES_NOT_SUPPORTED",
                                                                 CLASSNAME,
                                                                 METHODNAME,
                                                                 WMMMessageHelper.generateMsgParms(dbAttr.getName()));
                    }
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
                    default: {
                        // Unknown data type.

                        throw new WMMSystemException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE", CLASSNAME, METHODNAME);
                    }
                }

                // Generate the FROM clause.
                fromClause.append(baseDao.getQuerySet().COMMA);
                fromClause.append(attrValueTableName);
                fromClause.append(tableName);

                whereClause.append(baseDao.getQuerySet().AND);
                whereClause.append(tableName);
                whereClause.append(baseDao.getQuerySet().LASearchWMMDBMemberJoinCondition);
                whereClause.append(tableName);
                whereClause.append(baseDao.getQuerySet().LASearchWMMDBAttributeIdCondition);

                // Binds the attribute id for the attribute-id condition just appended after the
                // join.
                searchParam = new SearchParameter((short) 1, attrId);
                parameters.add(searchParam);

                // add condition from List
                Stack operatorStack = new Stack();
                boolean isLastOperandCondition = false;
                Short currentOperator = null;
                boolean needExtraRightBracket = false;
                // Conditions are taken from the end of the list backwards. An operator opens a
                // bracket and is pushed. The next condition pops it and becomes the group's first
                // operand, with no connector before it. Each further condition is joined by that
                // operator. isLastOperandCondition is only set together with currentOperator, so
                // currentOperator is never null where it is compared.
                while (!(attrCondition.empty())) {
                    Object operand = attrCondition.removeLastElement();
                    if (operand instanceof SearchCondition) {

                        c = (SearchCondition) operand;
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

                        // Operator 1 is written as a NOT IN subselect over the second alias, so
                        // the subselect does not share rows with the outer join. The subselect
                        // repeats the attribute id condition, so the attribute id is bound again
                        // here, before the value, to keep parameters in placeholder order.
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

                            whereClause.append(baseDao.getSearchORClause(columnName2, (short) 0));
                        } else {
                            whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                            whereClause.append(baseDao.getSearchORClause(columnName, c.getComparisonOperator()));
                        }

                        whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);

                        // Generate the parameters for the search criteria.
                        if (c.getComparisonOperator() != 7) {
                            if (c.getComparisonOperator() == 6) {
                                // The wildcard operator casts its value to String, so any other
                                // value type fails here.
                                searchParam = new SearchParameter(dataTypeId, attrId, baseDao.formatWildCard((String) (c.getValue())));
                            } else {
                                searchParam = new SearchParameter(dataTypeId, attrId, c.getValue());
                            }

                            // Only string attributes without case-exact matching set this flag.
                            // The value is lowercased after any wildcard formatting so it compares
                            // against the lower-case column. A null value is bound unchanged.
                            if (caseInSensitive) {
                                String str = (String) searchParam.paramValue;
                                if (str != null)
                                    searchParam.paramValue = str.toLowerCase();
                            }

                            parameters.add(searchParam);
                        }
                    } else {
                        // An operator that comes right after a condition starts a nested group.
                        // The enclosing operator is popped and its bracket closed, then the new
                        // group is joined with AND or OR. An operator with nothing left after it
                        // is rejected as invalid criteria.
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

                        whereClause.append(baseDao.getQuerySet().LEFT_BRACKET);
                        operatorStack.push(operand);
                        isLastOperandCondition = false;
                    }
                }

                // Closes the group opened by the last operator that followed a condition.
                if (needExtraRightBracket)
                    whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);

                if (currentOperator != null) // Closes the attribute level condition.
                    whereClause.append(baseDao.getQuerySet().RIGHT_BRACKET);
            }
        } //if
        else {
            // With a GQL node, LAHelper builds both clauses and adds its own parameters to the
            // same list, after the ones already in it.
            LAHelper dbHelper = new LAHelper(memberType, gqlNode, parameters, attributeManager, baseDao, repositoryId);
            gqlNode.genSearchString(dbHelper, null);
            whereClause = dbHelper.whereClause;
            fromClause = dbHelper.fromClause;
        }

        // The extra 128 characters leave room for the fixed fragments added around the two
        // clauses. The buffer still grows if they are longer.
        StringBuffer sql = new StringBuffer(fromClause.length() + whereClause.length() + 128);

        sql.append(baseDao.getQuerySet().LASearchWMMDBMemberSubSelect);
        sql.append(fromClause);
        sql.append(whereClause);

        sql.append(baseDao.getQuerySet().AND);
        sql.append(baseDao.getQuerySet().LAsearchWMMDBMemberTypeCondition);
        // The member type abbreviation is written into the SQL text rather than bound. The single
        // quote appended next closes it.
        sql.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
        sql.append(baseDao.getQuerySet().SINGLE_QUOTE);

        sql.append(baseDao.getQuerySet().RIGHT_BRACKET);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);

        return sql.toString();
    }

    @Override
    public void create(short memberType, String extId, String repositoryId, Attributes attributes) throws WMMException {

        String METHODNAME = "void create(short memberType, String extId, String repositoryId, Attributes attributes)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(new Short(memberType), extId, repositoryId, attributes));

        String strMemberType = MemberTypeHelper.getMemberTypeAbbrName(memberType);

        WMMLAMember wmmLAMember = new WMMLAMember();
        wmmLAMember.setMemberType(strMemberType);

        // The member row is created first because its generated id is needed for the external id
        // row and the attribute rows.
        try {
            long memberId = baseDao.createWMMLAMember(wmmLAMember);

            WMMLAExternalId wmmLAExtId = new WMMLAExternalId();
            wmmLAExtId.setWmmLAMemberId(memberId);
            wmmLAExtId.setAlphaNumericExternalId(extId);
            wmmLAExtId.setRepositoryId(repositoryId);

            baseDao.createWMMLAExternalId(wmmLAExtId);

            // Null or empty attributes create only the member and external id rows.
            if (attributes != null && attributes.size() > 0)
                createAttributes(memberId, attributes);

        } catch (SQLException sqle) {
            // SQL and naming failures both surface as WMMSystemException, with the original
            // exception as the cause.
            throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, METHODNAME, sqle);

        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, METHODNAME, ne);
        }

        WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }
}
