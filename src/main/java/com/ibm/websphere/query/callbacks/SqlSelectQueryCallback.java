package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.ArithmeticCondition;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Function;
import com.ibm.websphere.query.base.IArithmeticCondition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ICondition;
import com.ibm.websphere.query.base.IFrom;
import com.ibm.websphere.query.base.IFunction;
import com.ibm.websphere.query.base.IFunctionElement;
import com.ibm.websphere.query.base.IJoin;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByExpression;
import com.ibm.websphere.query.base.IPredicate;
import com.ibm.websphere.query.base.IQuery;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.ISelect;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.ITable;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.Value;

import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * An instance holds the state of the query it is building in objectMapping, so aliases, recorded
 * joins and flags from one build are still present when the same instance builds the next query.
 */
public class SqlSelectQueryCallback implements ISelectQueryCallback {

    public static final String SQL_QUERY_SPACE = " ";
    public static final String SQL_QUERY_STRINGSEP = "'";
    public static final String SQL_QUERY_LEFTPAREN = "(";
    public static final String SQL_QUERY_RIGHTPAREN = ")";
    public static final String SQL_QUERY_COMMA = ",";
    public static final String SQL_QUERY_WHERETAIL = "";
    public static final String SQL_QUERY_CONDITIONHEAD = "(";
    public static final String SQL_QUERY_CONDITIONTAIL = ")";
    public static final String SQL_QUERY_WILDCARD = "%";
    public static final String SQL_QUERY_DOT = ".";
    public static final String SQL_QUERY_PREDICATEHEAD = "(";
    public static final String SQL_QUERY_PREDICATETAIL = ")";
    /**
     * AND and OR carry a trailing space; buildPredicate also puts a space on each side of the
     * operator, so the text between two predicate parts reads ' AND  ' with two trailing spaces.
     */
    public static final String SQL_QUERY_AND = "AND ";
    public static final String SQL_QUERY_SPACEAND = " AND ";
    public static final String SQL_QUERY_OR = "OR ";
    public static final String SQL_QUERY_SPACEOR = " OR ";
    public static final String SQL_QUERY_EQ = "=";
    public static final String SQL_QUERY_NEQ = "<>";
    public static final String SQL_QUERY_LEQ = "<=";
    public static final String SQL_QUERY_LT = "<";
    public static final String SQL_QUERY_GEQ = ">=";
    public static final String SQL_QUERY_GT = ">";
    public static final String SQL_QUERY_BTW = "BETWEEN";
    public static final String SQL_QUERY_IN = "IN";
    public static final String SQL_QUERY_LIKE = "LIKE";
    public static final String SQL_QUERY_NOT_LIKE = "NOT LIKE";
    public static final String SQL_QUERY_IS = "IS";
    public static final String SQL_QUERY_ISN = "IS NOT";
    public static final String SQL_QUERY_NULL = "NULL";
    /**
     * These two forms start with a space so they can follow a column directly, e.g. 'T0.NAME IS
     * NULL'.
     */
    public static final String SQL_QUERY_ISNULL = " IS NULL";
    public static final String SQL_QUERY_ISNNULL = " IS NOT NULL";
    public static final String SQL_QUERY_ARITHMETIC_ADD = "+";
    public static final String SQL_QUERY_ARITHMETIC_SUBTRACT = "-";
    public static final String SQL_QUERY_ARITHMETIC_MULTIPLY = "*";
    public static final String SQL_QUERY_ARITHMETIC_DIVIDE = "/";
    public static final String SQL_QUERY_UPPER = "UPPER";
    public static final String SQL_QUERY_LOWER = "LOWER";
    public static final String SQL_QUERY_SELECT = "SELECT ";
    public static final String SQL_QUERY_SELECT_ALL = "SELECT * ";
    public static final String SQL_QUERY_DELETE = "DELETE ";
    public static final String SQL_QUERY_FROM = "FROM ";
    public static final String SQL_QUERY_WHERE = "WHERE ";
    public static final String SQL_QUERY_ORDERBYHEAD = "ORDER BY ";
    public static final String SQL_QUERY_ORDERBYTAIL = "";
    public static final String SQL_QUERY_ORDERBYEXPSEP = ", ";
    public static final String SQL_QUERY_ORDERBYASIS = "";
    public static final String SQL_QUERY_ORDERBYRANDOM = "";
    public static final String SQL_QUERY_ORDERBYASC = "ASC";
    public static final String SQL_QUERY_ORDERBYDES = "DESC";
    /**
     * MVANY is written as a plain IN, while the MVALL text is written only by processMvAll for
     * attributes without a column mapping; mapped MVALL conditions become IN subselects instead.
     */
    public static final String SQL_QUERY_MVANY = "IN";
    public static final String SQL_QUERY_MVALL = "<MVALL>";


    /**
     * Maps the operator names carried by IOperator objects to their SQL text for buildOperator;
     * e.g. DES becomes DESC, NOTLIKE becomes NOT LIKE and ISNOT becomes IS NOT. MVALL and MVANY
     * are not keys, so buildCondition writes those two without calling buildOperator.
     */
    public static final Map OPERATOR_MAP;


    /**
     * Operators that a multi-value condition writes as one column, one operator and one value;
     * buildSMVCondition sends them to processSMVSingle, which passes LIKE and NOTLIKE on to
     * processMVLike.
     */
    public static final Set MULTIVALUE_SINGLEOPERAND_OPERATOR_SET;

    /**
     * Operators that buildCondition writes with no special case for a missing right side; = and <>
     * are left out because a missing right side turns them into IS NULL and IS NOT NULL.
     */
    public static final Set SINGLEOPERAND_NONNULL_OPERATOR_SET;


    /**
     * Each value is a column-name String, an IJoin, or a String[] whose elements processMvAll
     * reads as joinTable, leftLeftJoinColumn, joinColumnAttr and leftRightJoinColumn; an IJoin or
     * String[] value marks the property as multi-value.
     */
    protected Map propertyColumnMap; //maps property names to column names, joins or multi-value column arrays
    /**
     * Read by buildValue only for values whose data type is -99; only Integer entries change the
     * type, anything else is ignored.
     */
    protected Map propertyTypeMap; //collection of properties with their java.sql.Type values

    /**
     * Keys used here: tableName, tableMap, lastTableAliasInteger, multiValuePropertyNames, joins,
     * joinTables, joinConditions, predicateIsNull, and the optional selectAttributes and
     * nameMapping. No method of this class removes an entry; buildInnerSelect only swaps in a
     * separate map for the length of a subquery.
     */
    protected Map objectMapping; // a place for objects in the callback to hang around for a while

    static {
        OPERATOR_MAP = new HashMap();

        OPERATOR_MAP.put("AND", SQL_QUERY_AND);
        OPERATOR_MAP.put("OR", SQL_QUERY_OR);
        OPERATOR_MAP.put("=", SQL_QUERY_EQ);
        OPERATOR_MAP.put("<>", SQL_QUERY_NEQ);
        OPERATOR_MAP.put(">", SQL_QUERY_GT);
        OPERATOR_MAP.put(">=", SQL_QUERY_GEQ);
        OPERATOR_MAP.put("<", SQL_QUERY_LT);
        OPERATOR_MAP.put("<=", SQL_QUERY_LEQ);
        OPERATOR_MAP.put("BETWEEN", SQL_QUERY_BTW);
        OPERATOR_MAP.put("IN", SQL_QUERY_IN);
        OPERATOR_MAP.put("LIKE", SQL_QUERY_LIKE);
        OPERATOR_MAP.put("NOTLIKE", SQL_QUERY_NOT_LIKE);
        OPERATOR_MAP.put("IS", SQL_QUERY_IS);
        OPERATOR_MAP.put("ISNOT", SQL_QUERY_ISN);
        OPERATOR_MAP.put("ASC", SQL_QUERY_ORDERBYASC);
        OPERATOR_MAP.put("DES", SQL_QUERY_ORDERBYDES);

        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET = new HashSet();
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add("=");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add("<>");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add(">");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add(">=");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add("<");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add("<=");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add("IS");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add("ISNOT");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add("LIKE");
        MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.add("NOTLIKE");

        SINGLEOPERAND_NONNULL_OPERATOR_SET = new HashSet();
        SINGLEOPERAND_NONNULL_OPERATOR_SET.add("IS");
        SINGLEOPERAND_NONNULL_OPERATOR_SET.add("ISNOT");
        SINGLEOPERAND_NONNULL_OPERATOR_SET.add(">");
        SINGLEOPERAND_NONNULL_OPERATOR_SET.add(">=");
        SINGLEOPERAND_NONNULL_OPERATOR_SET.add("<");
        SINGLEOPERAND_NONNULL_OPERATOR_SET.add("<=");

    }


    /**
     * With empty maps no property has a column mapping, so buildAttribute writes every attribute
     * by its own name and -99 value types stay unresolved.
     */
    public SqlSelectQueryCallback() {
        this(new HashMap(), new HashMap());
    }

    /**
     * A Hashtable rejects null keys and values, so the column map given here cannot hold null
     * entries.
     */
    public SqlSelectQueryCallback(Hashtable propertyColumnMap) {
        this(propertyColumnMap, new HashMap());
    }

    public SqlSelectQueryCallback(Map propertyColumnMap, Map propertyTypeMap) {
        this(propertyColumnMap, propertyTypeMap, new HashMap());
    }

    /**
     * The maps are kept by reference; objectMapping is written to during every build, so a map
     * passed in here shows the build state afterwards.
     */
    public SqlSelectQueryCallback(Map propertyColumnMap, Map propertyTypeMap, Map objectMapping) {
        this.propertyColumnMap = propertyColumnMap;
        this.propertyTypeMap = propertyTypeMap;
        this.objectMapping = objectMapping;
    }

    /**
     * Like every String-returning build method here, it runs the buffer overload on a new
     * StringBuffer and returns its text.
     */
    public String buildAttribute(IAttribute attribute) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildAttribute(attribute, queryBuff);
        return queryBuff.toString();
    }

    /**
     * Unmapped names are written as they are. A name mapped to an IJoin or String[] is written as
     * its multi-value column. Otherwise the column is prefixed with the alias of the attribute's
     * own table or, without one, of the stored tableName; e.g. property age mapped to AGE with
     * tableName PERSON gives T0.AGE when PERSON is the first table to get an alias.
     */
    public void buildAttribute(IAttribute attribute, StringBuffer queryBuff) throws QueryException {
        String name = attribute.getName();

        if (!isMappedKey(name)) {
            queryBuff.append(name);
        } else {
            Object columnObject = this.propertyColumnMap.get(name);

            if (columnObject instanceof IJoin || columnObject instanceof String[]) {
                buildMVLeftAttribute(columnObject, queryBuff);

                // Returning here keeps a table alias off the multi-value column, which is written
                // exactly as buildMVLeftAttribute renders it.
                return;
            }

            ITable attributeTable = attribute.getTable();
            String tableName = null;

            if (attributeTable != null) {
                tableName = attributeTable.getName();
            } else {
                // Falls back to the main table recorded by buildSelectQuery; outside a select
                // query this is null and the column is written unqualified.
                tableName = this.getTableName();
            }

            if (tableName == null) {
                queryBuff.append(columnObject.toString());
            } else {
                // getTableAlias creates an alias the first time a table name is seen, so the order
                // in which attributes are written decides the alias numbers.
                queryBuff.append(getTableAlias(tableName));
                queryBuff.append(SQL_QUERY_DOT);
                queryBuff.append(columnObject.toString());
            }
        }
    }

    /**
     * A join mapping is written as its compare attribute, rendered through that attribute's own
     * buildString; a join without a compare attribute raises error code 1.
     */
    private void processJoinAttribute(IJoin joinObject, StringBuffer queryBuff) throws QueryException {
        IAttribute compareAttribute = joinObject.getCompareAttribute();

        if (compareAttribute == null) {
            throw new QueryException("Cannot build join as attribute without compareAttribute", 1);
        }

        compareAttribute.buildString(this, queryBuff);
    }

    public String buildCondition(ICondition condition) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildCondition(condition, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Wraps the condition in parentheses and picks a form by operator name. A multi-value left
     * attribute goes to buildSMVCondition, except for MVALL and MVANY, which have their own
     * writers. A missing right side turns = into IS NULL, <> into IS NOT NULL, LIKE into IS NULL
     * and NOTLIKE into IS NOT NULL. Unknown operator names raise error code 1.
     */
    public void buildCondition(ICondition condition, StringBuffer queryBuff) throws QueryException {
        queryBuff.append(SQL_QUERY_CONDITIONHEAD);

        IOperator operator = condition.getOperator();
        ILeftOperand leftOperand = condition.getLeftOperand();
        IRightOperand rightOperands[] = condition.getRightOperands();

        boolean isMV = false;

        if (leftOperand instanceof IAttribute) {
            IAttribute leftAttribute = (IAttribute) leftOperand;
            // isMultiValueAttribute also records the name in multiValuePropertyNames, which is how
            // the FROM builders later learn which multi-value joins to write.
            isMV = isMultiValueAttribute(leftAttribute);
        }

        boolean rightOperandIsNull = false;

        // A missing right side means no operands, a null first operand, or a first Value whose
        // text is null; later operands are not checked.
        if (rightOperands.length == 0 || (rightOperands[0] == null)) {
            rightOperandIsNull = true;
        } else if (rightOperands[0] instanceof Value) {
            Value value = (Value) rightOperands[0];
            if ((value.getValueString() == null)) {
                rightOperandIsNull = true;
            }
        }

        String operatorName = operator.getName();
        // These operators get no null rewrite, so the first right operand is written as given.
        if (SINGLEOPERAND_NONNULL_OPERATOR_SET.contains(operatorName)) {
            if (isMV) {
                buildSMVCondition(condition, queryBuff);
            } else {
                leftOperand.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                operator.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                rightOperands[0].buildString(this, queryBuff);
            }

        } else if (operatorName.equals("=")) {
            if (isMV) {
                buildSMVCondition(condition, queryBuff);
            } else if (rightOperandIsNull) {
                leftOperand.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_ISNULL);
            } else {
                leftOperand.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                operator.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                rightOperands[0].buildString(this, queryBuff);
            }
        } else if (operatorName.equals("<>")) {
            if (isMV) {
                buildSMVCondition(condition, queryBuff);
            } else if (rightOperandIsNull) {
                leftOperand.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_ISNNULL);
            } else {
                leftOperand.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                operator.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                rightOperands[0].buildString(this, queryBuff);
            }
        } else if (operatorName.equals("BETWEEN")) {
            // Needs at least two right operands, the lower and upper bounds, written as 'x BETWEEN
            // a AND b'.
            if (isMV) {
                buildSMVCondition(condition, queryBuff);
            } else {
                leftOperand.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                operator.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                rightOperands[0].buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACEAND);
                rightOperands[1].buildString(this, queryBuff);
            }
        } else if (operatorName.equals("IN")) {
            if (isMV) {
                buildSMVCondition(condition, queryBuff);
            } else if (rightOperandIsNull) {
                queryBuff.append(SQL_QUERY_LEFTPAREN);
                leftOperand.buildString(this, queryBuff);
                queryBuff.append(SQL_QUERY_ISNULL);
                queryBuff.append(SQL_QUERY_RIGHTPAREN);

                queryBuff.append(SQL_QUERY_SPACEAND);

                queryBuff.append(SQL_QUERY_LEFTPAREN);
                leftOperand.buildString(this, queryBuff);
                queryBuff.append(SQL_QUERY_ISNNULL);
                queryBuff.append(SQL_QUERY_RIGHTPAREN);
            } else {
                leftOperand.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                operator.buildString(this, queryBuff);
                queryBuff.append(SQL_QUERY_SPACE);

                //The right operand can be subselect.
                if (rightOperands.length == 1 && rightOperands[0] instanceof ISelectQuery) {
                    buildInnerSelect((ISelectQuery) rightOperands[0], queryBuff);
                } else {
                    // Otherwise the values form a comma list, e.g. 'T0.ID IN  (1,2,3)', with two
                    // spaces after IN because a space is written both after the operator and here.
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(SQL_QUERY_LEFTPAREN);

                    for (int i = 0; i < rightOperands.length; i++) {
                        if (i > 0) {
                            queryBuff.append(SQL_QUERY_COMMA);
                        }

                        rightOperands[i].buildString(this, queryBuff);
                    }

                    queryBuff.append(SQL_QUERY_RIGHTPAREN);
                }
            }
        } else if (operatorName.equals("LIKE") || operatorName.equals("NOTLIKE")) {
            if (isMV) {
                buildSMVCondition(condition, queryBuff);
            } else if (rightOperandIsNull) {
                // A missing LIKE pattern is written as IS NULL and a missing NOTLIKE pattern as IS
                // NOT NULL; the space written first plus the leading space of these constants
                // leaves two spaces after the column.
                leftOperand.buildString(this, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);

                if (operatorName.equals("LIKE"))
                    queryBuff.append(SQL_QUERY_ISNULL);
                else
                    queryBuff.append(SQL_QUERY_ISNNULL);
            } else if (rightOperands[0] instanceof Value) {
                Value value = (Value) rightOperands[0];

                // wrap a string LIKE search value in wildcards when it has none
                int dataType = value.getDataType();
                // Only character-typed values can be LIKE patterns; any other type raises error
                // code 1, and a right operand that is not a Value is rejected below.
                if (dataType == Types.VARCHAR || dataType == Types.LONGVARCHAR || dataType == Types.CHAR) {
                    leftOperand.buildString(this, queryBuff);

                    queryBuff.append(SQL_QUERY_SPACE);
                    operator.buildString(this, queryBuff);

                    queryBuff.append(SQL_QUERY_SPACE);

                    // valueLeftIndex is where the quoted value begins, so valueLeftIndex + 1 is
                    // just past the opening quote and length() - 1 is just before the closing
                    // quote; e.g. abc is written 'abc' and becomes '%abc%'.
                    int valueLeftIndex = queryBuff.length();
                    value.buildString(this, queryBuff);

                    // The test reads the raw value text, before quote escaping; a pattern holding
                    // a % anywhere, e.g. ab%, is left exactly as given.
                    if (value.getValueString().indexOf(SQL_QUERY_WILDCARD) == -1) {
                        queryBuff.insert(valueLeftIndex + 1, SQL_QUERY_WILDCARD);
                        queryBuff.insert(queryBuff.length() - 1, SQL_QUERY_WILDCARD);
                    }
                } else
                    throw new QueryException("Invalid data type for operator '" + operatorName + "'.", 1);
            } else
                throw new QueryException("Operator '" + operatorName + "' not supported in this context.", 1);
        } else if (operatorName.equals("MVALL")) {
            // MVALL and MVANY are written by their own builders, which never call buildOperator,
            // since neither name is a key of OPERATOR_MAP.
            processMvAll(leftOperand, rightOperands, queryBuff);
        } else if (operatorName.equals("MVANY")) {
            processMvAny(leftOperand, rightOperands, queryBuff);
        } else
            throw new QueryException("Operator '" + operatorName + "' not supported.", 1);
        
        // Closes the parenthesis opened at the top; if any branch above throws, queryBuff keeps
        // the partial text written so far.
        queryBuff.append(SQL_QUERY_CONDITIONTAIL);
    }

    /**
     * Creates and stores the set on first use, so any call, even one that finds no multi-value
     * attribute, leaves an empty multiValuePropertyNames entry; the FROM builders then take the
     * multi-value join path, which with an empty set and no join conditions still ends in ' WHERE
     * ' as the plain path does.
     */
    protected Set getMultiValuePropertyNameSet() {
        Set mvPropertyNameSet = (Set) this.objectMapping.get("multiValuePropertyNames");

        if (mvPropertyNameSet == null) {
            mvPropertyNameSet = new HashSet();
            objectMapping.put("multiValuePropertyNames", mvPropertyNameSet);
        }

        return mvPropertyNameSet;
    }

    public String buildFunction(IFunction function) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildFunction(function, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Only UPPER and LOWER are supported, each wrapping the first function element, e.g.
     * UPPER(T0.NAME); further elements are not written, and any other name raises error code 2.
     */
    public void buildFunction(IFunction function, StringBuffer queryBuff) throws QueryException {
        String functionName = function.getName();
        IFunctionElement[] functionElements = function.getFunctionElements();

        if (functionName.equals(SQL_QUERY_UPPER)) {
            queryBuff.append(SQL_QUERY_UPPER);
            queryBuff.append(SQL_QUERY_LEFTPAREN);
            functionElements[0].buildString(this, queryBuff);
            queryBuff.append(SQL_QUERY_RIGHTPAREN);
        } else if (functionName.equals(SQL_QUERY_LOWER)) {
            queryBuff.append(SQL_QUERY_LOWER);
            queryBuff.append(SQL_QUERY_LEFTPAREN);
            functionElements[0].buildString(this, queryBuff);
            queryBuff.append(SQL_QUERY_RIGHTPAREN);
        } else {
            throw new QueryException("Function '" + functionName + "' not supported.", 2);
        }
    }

    public String buildOperator(IOperator operator) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildOperator(operator, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Writes the SQL text mapped to the operator name, e.g. DES is written as DESC; a name missing
     * from OPERATOR_MAP raises error code 1.
     */
    public void buildOperator(IOperator operator, StringBuffer queryBuff) throws QueryException {
        String operatorName = operator.getName();

        String queryOperator = (String) OPERATOR_MAP.get(operatorName);

        if (queryOperator != null) {
            queryBuff.append(queryOperator);
            return;
        }

        throw new QueryException("Operator '" + operatorName + "' not supported.", 1);
    }

    public String buildOrderBy(IOrderBy orderBy) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildOrderBy(orderBy, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Separates the expressions with ', '; the ORDER BY keyword itself comes from
     * buildOrderBy(ISelectQuery).
     */
    public void buildOrderBy(IOrderBy orderBy, StringBuffer queryBuff) throws QueryException {
        IOrderByExpression[] orderByExpressions = orderBy.getOrderByExpressions();

        for (int i = 0; i < orderByExpressions.length; i++) {
            if (i > 0) {
                queryBuff.append(SQL_QUERY_ORDERBYEXPSEP);
            }

            orderByExpressions[i].buildString(this, queryBuff);
        }
    }

    public String buildOrderBy(ISelectQuery query) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildOrderBy(query, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Writes nothing when the query has no ordering; buildSelectQuery still writes the spaces
     * around this call.
     */
    public void buildOrderBy(ISelectQuery query, StringBuffer queryBuff) throws QueryException {
        IOrderBy orderBy = query.getOrderBy();

        if (orderBy != null) {
            queryBuff.append(SQL_QUERY_ORDERBYHEAD);
            orderBy.buildString(this, queryBuff);
        }
    }

    public String buildOrderByExpression(IOrderByExpression orderByExpression) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildOrderByExpression(orderByExpression, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Each expression is its element followed by its direction, e.g. 'T0.NAME DESC' for an
     * operator named DES.
     */
    public void buildOrderByExpression(IOrderByExpression orderByExpression, StringBuffer queryBuff) throws QueryException {
        IOperator operator = orderByExpression.getOperator();

        orderByExpression.getOrderByElement().buildString(this, queryBuff);

        queryBuff.append(SQL_QUERY_SPACE);
        operator.buildString(this, queryBuff);
    }

    public String buildPredicate(IPredicate predicate) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildPredicate(predicate, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Joins the parts with the predicate's own operator inside parentheses, e.g. '(A AND  B)',
     * where the second space comes from the trailing space of the mapped AND and OR text.
     */
    public void buildPredicate(IPredicate predicate, StringBuffer queryBuff) throws QueryException {
        queryBuff.append(SQL_QUERY_PREDICATEHEAD);

        IOperator operator = predicate.getOperator();
        PredicateBase[] predicateBases = predicate.getPredicateBases();

        for (int i = 0; i < predicateBases.length; i++) {
            if (i > 0) {
                queryBuff.append(SQL_QUERY_SPACE);
                operator.buildString(this, queryBuff);
                queryBuff.append(SQL_QUERY_SPACE);
            }

            predicateBases[i].buildString(this, queryBuff);
        }

        queryBuff.append(SQL_QUERY_PREDICATETAIL);
    }

    public String buildPredicate(IQuery query) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildPredicate(query, queryBuff);

        return queryBuff.toString();
    }

    /**
     * For a select query with a stored tableName the WHERE keyword is left to the FROM builders,
     * which end in ' WHERE ' or ' AND ' so the predicate continues the join conditions; for
     * anything else WHERE is written here.
     */
    public void buildPredicate(IQuery query, StringBuffer queryBuff) throws QueryException {
        PredicateBase predicate = query.getPredicate();

        if (predicate != null) {
            if (predicate instanceof Predicate) {
                PredicateBase[] predicateBases = ((Predicate) predicate).getPredicateBases();

                // A composite predicate with no parts writes nothing at all, not even WHERE.
                if (predicateBases == null || predicateBases.length == 0) {
                    return;
                }
            }

            // A select query with a known table gets its WHERE or AND from the FROM builders.
            if (!(query instanceof ISelectQuery) || this.objectMapping.get("tableName") == null)
                queryBuff.append(SQL_QUERY_WHERE);
            predicate.buildString(this, queryBuff);
        } else {
            // Records the absent predicate so the FROM builders leave off their trailing WHERE or
            // AND; buildSelectQuery runs this before building FROM for that reason.
            this.objectMapping.put("predicateIsNull", Boolean.TRUE);
        }
    }

    /**
     * Writes only the WHERE part; a plain query gets no SELECT or FROM from here.
     */
    public String buildQuery(IQuery query) throws QueryException {
        return this.buildPredicate(query);
    }

    public String buildSelectQuery(ISelectQuery selectQuery) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildSelectQuery(selectQuery, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Records the main table name first, because buildAttribute and buildPredicate read it while
     * the rest of the query is written; a non-null IFrom must carry a table here.
     */
    public void buildSelectQuery(ISelectQuery selectQuery, StringBuffer queryBuff) throws QueryException {
        IFrom from = selectQuery.getFrom();

        if (from != null) {
            ITable table = from.getTable();
            objectMapping.put("tableName", table.getName());
        }

        // The predicate must be written before FROM: it fills multiValuePropertyNames and
        // predicateIsNull, which the FROM builders read to add joins and decide between WHERE, AND
        // or nothing.
        this.buildPredicate(selectQuery, queryBuff);
        queryBuff.append(SQL_QUERY_SPACE);
        this.buildOrderBy(selectQuery, queryBuff);
        queryBuff.append(SQL_QUERY_SPACE);
        this.buildLimit(selectQuery, queryBuff);

        // Build the SELECT and FROM clauses after the rest of the query because
        // we want to generate the join conditions after the where clause
        if (this.objectMapping.get("tableName") != null) {
            StringBuffer beforePredicateBuff = new StringBuffer();
            this.buildSelect(selectQuery, beforePredicateBuff);
            this.buildFrom(selectQuery, beforePredicateBuff);

            // The SELECT and FROM text goes in at position 0, ahead of the predicate; without a
            // stored tableName the result holds only the WHERE, ORDER BY and limit parts.
            queryBuff.insert(0, beforePredicateBuff.toString());
        }
    }

    /**
     * Delegates to the query's IFrom when it has one; otherwise writes FROM with the stored
     * tableName and its alias, then either the multi-value joins or a bare ' WHERE ' unless the
     * predicate was absent. E.g. tableName PERSON getting alias T0, with a predicate, gives 'FROM
     * PERSON T0 WHERE '.
     */
    public void buildFrom(ISelectQuery selectQuery, StringBuffer queryBuff) throws QueryException {
        IFrom from = selectQuery.getFrom();
        if (from != null) {
            from.buildString(this, queryBuff);
        } else {
            String tableName = getTableName();
            queryBuff.append(SQL_QUERY_FROM);

            queryBuff.append(tableName);
            queryBuff.append(SQL_QUERY_SPACE);
            queryBuff.append(getTableAlias(tableName));

            Set mvPropertySet = (Set) objectMapping.get("multiValuePropertyNames");

            if (mvPropertySet != null) {
                this.buildMultiValueJoins(mvPropertySet, queryBuff);

            } else {
                Boolean predicateIsNull = (Boolean) objectMapping.get("predicateIsNull");

                if (predicateIsNull == null || !predicateIsNull.booleanValue()) {
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(SQL_QUERY_WHERE);
                }
            }

        }
    }

    /**
     * Has each recorded multi-value property's IJoin write itself, then appends the join
     * conditions collected by buildJoin, e.g. ' WHERE (a=b) AND (c=d)'. The cast means each
     * recorded name must map to an IJoin at this point.
     */
    protected void buildMultiValueJoins(Set mvPropertySet, StringBuffer queryBuff) throws QueryException {
        Iterator propertyIter = mvPropertySet.iterator();

        while (propertyIter.hasNext()) {
            String propertyName = (String) propertyIter.next();

            IJoin joinObject = (IJoin) this.propertyColumnMap.get(propertyName);

            joinObject.buildString(this, queryBuff);
        }

        StringBuffer joinConditionBuff = (StringBuffer) this.objectMapping.get("joinConditions");
        if (joinConditionBuff != null) {
            queryBuff.append(joinConditionBuff.toString());
        }

        Boolean predicateIsNull = (Boolean) objectMapping.get("predicateIsNull");

        // The AND or WHERE is added only when buildPredicate did not record a missing predicate.
        if (predicateIsNull == null || !predicateIsNull.booleanValue()) {
            // ' AND ' continues the WHERE begun by the join conditions, while ' WHERE ' starts the
            // clause when there are none; either way the predicate text written earlier follows
            // it.
            queryBuff.append(joinConditionBuff != null ? " AND " : SQL_QUERY_SPACE + SQL_QUERY_WHERE);
        }
    }

    /**
     * Uses the query's ISelect when there is one; otherwise a selectAttributes list in
     * objectMapping picks the columns, e.g. 'SELECT T0.NAME, T0.AGE ', and with neither all
     * columns are selected with 'SELECT * '.
     */
    public void buildSelect(ISelectQuery selectQuery, StringBuffer queryBuff) throws QueryException {
        ISelect select = selectQuery.getSelect();

        if (select != null) {
            select.buildString(this, queryBuff);
        } else {
            List selectAttributes = (List) this.objectMapping.get("selectAttributes");
            if (selectAttributes == null)
                queryBuff.append(SQL_QUERY_SELECT_ALL);
            else {
                queryBuff.append(SQL_QUERY_SELECT);

                for (int i = 0; i < selectAttributes.size(); i++) {
                    if (i > 0) {
                        queryBuff.append(SQL_QUERY_COMMA);
                        queryBuff.append(SQL_QUERY_SPACE);
                    }
                    IAttribute selectAttribute = (IAttribute) selectAttributes.get(i);
                    selectAttribute.buildString(this, queryBuff);
                }
                queryBuff.append(SQL_QUERY_SPACE);
            }

        }
    }


    /**
     * Writes FROM and the main table: a subselect table goes through buildInnerSelect followed by
     * its alias, a plain table writes its name and alias, and no table falls back to the stored
     * tableName. Without explicit joins it then ends like buildFrom(ISelectQuery); with joins,
     * each join writes itself, the recorded multi-value joins follow, then the collected join
     * conditions and ' AND ' before the predicate.
     */
    public void buildFrom(IFrom from, StringBuffer queryBuff) throws QueryException {
        ITable table = from.getTable();

        if (table != null) {
            queryBuff.append(SQL_QUERY_FROM);

            if (table instanceof ISelectQuery) {
                this.buildInnerSelect((ISelectQuery) table, queryBuff);
                // getTableAlias reuses the alias buildInnerSelect copied from the subquery's own
                // tableMap when there is one; otherwise it creates a new alias.
                String alias = this.getTableAlias(table.getName());
                queryBuff.append(alias);
            } else {
                table.buildString(this, queryBuff);
            }
        } else {
            String tableName = getTableName();
            queryBuff.append(SQL_QUERY_FROM);

            queryBuff.append(tableName);
            queryBuff.append(SQL_QUERY_SPACE);
            queryBuff.append(this.getTableAlias(tableName));
        }

        IJoin[] joins = from.getJoins();

        if (joins == null || joins.length <= 0) {
            Set mvPropertySet = (Set) this.objectMapping.get("multiValuePropertyNames");

            if (mvPropertySet != null) {
                this.buildMultiValueJoins(mvPropertySet, queryBuff);
            } else {
                Boolean predicateIsNull = (Boolean) objectMapping.get("predicateIsNull");

                if (predicateIsNull == null || !predicateIsNull.booleanValue()) {
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(SQL_QUERY_WHERE);
                }
            }
        } else {
            for (int i = 0; i < joins.length; i++) {
                joins[i].buildString(this, queryBuff);
            }

            Set mvPropertySet = (Set) this.objectMapping.get("multiValuePropertyNames");

            if (mvPropertySet != null) {
                Iterator propertyIter = mvPropertySet.iterator();

                while (propertyIter.hasNext()) {
                    String propertyName = (String) propertyIter.next();

                    // Looks the multi-value joins up through getNameMapping, so a nameMapping
                    // entry in objectMapping is used instead of propertyColumnMap when present.
                    IJoin joinObject = (IJoin) this.getNameMapping(this.objectMapping).get(propertyName);

                    joinObject.buildString(this, queryBuff);
                }
            }

            // The joinConditions buffer begun by buildJoin already starts with ' WHERE ', so only
            // ' AND ' is needed before the predicate.
            queryBuff.append((StringBuffer) this.objectMapping.get("joinConditions"));

            Boolean predicateIsNull = (Boolean) objectMapping.get("predicateIsNull");

            if (predicateIsNull == null || !predicateIsNull.booleanValue()) {
                queryBuff.append(" AND ");
            }
        }
    }

    /**
     * Builds a nested select into its own buffer under a separate objectMapping, so the subquery's
     * joins, join conditions, multi-value names and predicate flag stay apart from the outer
     * query's. The alias counter and tableName are carried in and the counter carried back, so
     * numbering keeps climbing, e.g. outer T0, subquery T1, next outer table T2. The finally block
     * restores the outer map even when the subquery throws.
     */
    protected void buildInnerSelect(ISelectQuery selectQuery,
                                    StringBuffer queryBuff) throws QueryException {
        queryBuff.append(SQL_QUERY_LEFTPAREN);

        StringBuffer sb = new StringBuffer();
        Map objectMapping = new HashMap();

        //retain the tableAlias
        objectMapping.put("lastTableAliasInteger", this.objectMapping.get("lastTableAliasInteger"));
        objectMapping.put("tableName", this.objectMapping.get("tableName"));
        Map outerObjectMapping = this.objectMapping;
        this.objectMapping = objectMapping;
        try {
            selectQuery.buildString(this, sb);
        } finally {
            this.objectMapping = outerObjectMapping;
        }
        // parentMap is the subquery's own tableMap; an alias it holds under the subquery's name is
        // copied into the outer tableMap, if that exists, so the caller's getTableAlias for that
        // name reuses it.
        Map parentMap = (Map) objectMapping.get("tableMap");

        if (parentMap != null) {
            String alias = (String) parentMap.get(selectQuery.getName());

            if (alias != null) {
                //since we need the alias, retrieve the tableMap
                Map tableMap = (Map) this.objectMapping.get("tableMap");

                if (tableMap != null) {
                    tableMap.put(selectQuery.getName(), alias);
                }
            }
        }

        // Carrying the counter back stops the outer query from issuing an alias number the
        // subquery already used.
        this.objectMapping.put("lastTableAliasInteger", objectMapping.get("lastTableAliasInteger"));

        // Written as '(subquery) '; callers append the alias after the trailing space.
        queryBuff.append(sb.toString());
        queryBuff.append(SQL_QUERY_RIGHTPAREN);
        queryBuff.append(SQL_QUERY_SPACE);
    }

    /**
     * Writes each IJoin once per state map, judged by the joins set and so by the join's equals
     * and hashCode. A plain joined table is added to FROM as ', name alias' only the first time it
     * is seen, while a subselect table is added with its alias for every new join. Each new join
     * also adds its '(from=to)' pair to joinConditions, the first starting with ' WHERE ' and
     * later ones with ' AND ', e.g. ' WHERE (T0.ID=T1.PID) AND (T1.X=T2.Y)'.
     */
    public void buildJoin(IJoin join, StringBuffer queryBuff) throws QueryException {
        Set joinSet = (Set) objectMapping.get("joins");
        if (joinSet == null) {
            joinSet = new HashSet();
            objectMapping.put("joins", joinSet);
        }

        if (!joinSet.contains(join)) {
            joinSet.add(join);

            ITable table = join.getTable();

            if (table instanceof ISelectQuery) {
                queryBuff.append(SQL_QUERY_COMMA); // comma delimits table specifications in from clause
                queryBuff.append(SQL_QUERY_SPACE);
                this.buildInnerSelect((ISelectQuery) table, queryBuff);
                String alias = this.getTableAlias(table.getName());
                queryBuff.append(alias);
            } else {
                Set tableSet = (Set) objectMapping.get("joinTables");

                if (tableSet == null) {
                    tableSet = new HashSet();
                    objectMapping.put("joinTables", tableSet);
                }

                if (!tableSet.contains(table)) {
                    queryBuff.append(SQL_QUERY_COMMA); // comma delimits table specifications in from clause
                    queryBuff.append(SQL_QUERY_SPACE);

                    table.buildString(this, queryBuff);

                    tableSet.add(table);
                }
            }

            // Conditions go to a separate buffer rather than queryBuff because the FROM builders
            // append them only after every table specification has been written.
            StringBuffer conditionBuff = (StringBuffer) objectMapping.get("joinConditions");
            if (conditionBuff == null) {
                conditionBuff = new StringBuffer();
                objectMapping.put("joinConditions", conditionBuff);

                conditionBuff.append(SQL_QUERY_SPACE);
                conditionBuff.append(SQL_QUERY_WHERE);
            } else {
                conditionBuff.append(SQL_QUERY_SPACEAND);
            }

            conditionBuff.append(SQL_QUERY_LEFTPAREN);

            IAttribute fromAttribute = join.getFromAttribute();
            fromAttribute.buildString(this, conditionBuff);

            conditionBuff.append(SQL_QUERY_EQ);

            IAttribute toAttribute = join.getToAttribute();
            toAttribute.buildString(this, conditionBuff);

            conditionBuff.append(SQL_QUERY_RIGHTPAREN);
        }
    }


    /**
     * Writes 'name alias', e.g. 'PERSON T0'; the alias is created on first use and reused
     * afterwards.
     */
    public void buildTable(ITable table, StringBuffer queryBuff) throws QueryException {
        queryBuff.append(table.getName() + SQL_QUERY_SPACE + getTableAlias(table.getName()));
    }

    /**
     * A null attribute list selects all columns; otherwise each attribute writes itself, separated
     * by ', ' and followed by a space before FROM.
     */
    public void buildSelect(ISelect iSelect, StringBuffer queryBuff) throws QueryException {
        List attributes = iSelect.getAttributes();
        if (attributes == null) {
            queryBuff.append(SQL_QUERY_SELECT_ALL);
        } else {
            queryBuff.append(SQL_QUERY_SELECT);
            for (int i = 0; i < attributes.size(); i++) {
                if (i > 0) {
                    queryBuff.append(SQL_QUERY_COMMA);
                    queryBuff.append(SQL_QUERY_SPACE);
                }
                IAttribute attribute = (IAttribute) attributes.get(i);
                attribute.buildString(this, queryBuff);
            }
            queryBuff.append(SQL_QUERY_SPACE);
        }

    }

    // Expects to be multi-value operation.
    protected void buildSMVCondition(ICondition condition, StringBuffer queryBuff)
            throws QueryException {
        // Adds its own parentheses inside those from buildCondition, and processSMVSingle adds a
        // third pair, so e.g. a multi-value = comparison becomes '(((col = v)))'.
        queryBuff.append(SQL_QUERY_CONDITIONHEAD);

        String operatorName = condition.getOperator().getName();
        // Comparison, IS and LIKE forms go to processSMVSingle; BETWEEN and IN have their own
        // writers, and anything else raises error code 1.
        if (MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.contains(operatorName)) {
            processSMVSingle(condition, queryBuff);
        } else if (operatorName.equals("BETWEEN")) {
            processSMVBetween(condition, queryBuff);
        } else if (operatorName.equals("IN")) {
            processSMVIn(condition, queryBuff);
        } else {
            throw new QueryException("Operator '" + operatorName + "' not supported.", 1);
        }

        queryBuff.append(SQL_QUERY_CONDITIONTAIL);
    }

    public String buildValue(IValue value) throws QueryException {

        StringBuffer queryBuff = new StringBuffer();
        this.buildValue(value, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Escapes quotes, then picks a form by data type: numeric types must parse as a decimal number
     * and are written bare, character and date-time types are quoted, and unresolved, bit, binary
     * and null types are quoted unless they read as a number, NULL, TRUE or FALSE. E.g. VARCHAR
     * O'Brien gives 'O''Brien', INTEGER 42 gives 42, and INTEGER 4x2 raises error code 3.
     */
    public void buildValue(IValue value, StringBuffer queryBuff) throws QueryException {

        String valueString = value.getValueString();
        // Escaping comes before quoting, so the quotes added below are the only unpaired ones in
        // the written value.
        if (valueString != null)
            valueString = makeQuerySafeValue(valueString);

        int dataType = value.getDataType();

        // -99 marks a value whose type is looked up in the property type map
        if (propertyTypeMap != null && dataType == -99) {
            String propertyName = value.getPropertyName();

            if (propertyName != null) {
                Object typeObject = propertyTypeMap.get(propertyName);
                if (typeObject != null) {
                    // A non-Integer entry leaves the type at -99, which the switch below handles
                    // as an untyped value.
                    if (typeObject instanceof Integer)
                        dataType = ((Integer) typeObject).intValue();
                }
            }
        }

        switch (dataType) {
            // Unresolved, bit, binary and null types are written without quotes only as a number
            // or NULL, TRUE or FALSE; other text is quoted like a character value. StringBuffer
            // appends a null valueString as the text null.
            case -99:
            case Types.BIT:
            case Types.BINARY:
            case Types.NULL:
                if (valueString != null && !isNumericLiteral(valueString)
                        && !valueString.trim().matches("(?i)NULL|TRUE|FALSE"))
                    valueString = SQL_QUERY_STRINGSEP + valueString + SQL_QUERY_STRINGSEP;
                break;
            case Types.TINYINT:
            case Types.BIGINT:
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
                // BigDecimal parsing of the trimmed text accepts forms such as 12.5, -3 and 1E3;
                // any other text is rejected with error code 3 instead of being written.
                if (valueString != null && !isNumericLiteral(valueString))
                    throw new QueryException("Invalid numeric value.", 3);
                break;
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.CHAR:
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
                valueString = SQL_QUERY_STRINGSEP + valueString + SQL_QUERY_STRINGSEP;
                break;
            // Any other java.sql.Types code, e.g. Types.BLOB, raises error code 3.
            default:
                throw new QueryException("Data type not supported.", 3);
        }

        queryBuff.append(valueString);
    }

    /**
     * Prefers the nameMapping entry of the given state map and falls back to propertyColumnMap, so
     * a caller can pass the current or another state map.
     */
    public Map getNameMapping(Map objectMapping) {
        Map nameMap = (Map) objectMapping.get("nameMapping");

        if (nameMap == null)
            nameMap = this.propertyColumnMap;

        return nameMap;
    }

    /**
     * Same fallback for a typeMapping entry against propertyTypeMap; buildValue reads
     * propertyTypeMap directly instead of using this.
     */
    public Map getTypeMapping(Map objectMapping) {
        Map typeMap = (Map) objectMapping.get("typeMapping");

        if (typeMap == null)
            typeMap = this.propertyTypeMap;

        return typeMap;
    }


    /**
     * Answers from the cached name set first, then from the column mapping; a positive mapping
     * check is added to the set, which also marks the property for the FROM builders to join.
     */
    protected boolean isMultiValueAttribute(IAttribute attribute) {
        if (this.getMultiValuePropertyNameSet().contains(attribute.getName()))
            return true;
        else if (this.isMultiValueAttributeType(attribute))
        {
            this.getMultiValuePropertyNameSet().add(attribute.getName());

            return true;
        } else
            return false;

    }

    /**
     * Multi-value means the property maps to an IJoin or a String[]; plain String columns and
     * unmapped names count as single-valued.
     */
    private boolean isMultiValueAttributeType(IAttribute attribute) {
        if (isMappedKey(attribute.getName())) {
            Object columnObject = this.propertyColumnMap.get(attribute.getName());

            if (columnObject instanceof IJoin || columnObject instanceof String[])
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Requires every listed value to be present. For a mapped multi-value attribute each value
     * becomes its own '(from IN (SELECT  join FROM  table WHERE  compare=value))' test, and the
     * tests are joined with AND, e.g. values 1 and 2 give two such subselects. A mapped
     * single-valued attribute raises error code 4; an unmapped attribute is written as 'name
     * <MVALL> (v1,v2)'.
     */
    protected void processMvAll(ILeftOperand leftOperand,
                                IRightOperand[] rightOperands,
                                StringBuffer queryBuff) throws QueryException {
        if (!(leftOperand instanceof IAttribute)) {
            throw new QueryException("Left operand for multi value operation must be an attribute.", 4);
        }

        IAttribute leftAttribute = (IAttribute) leftOperand;

        // Only mapped names must be multi-value; unmapped names skip this check and take the
        // generic form at the end.
        if (isMappedKey(leftAttribute.getName())) {
            if (!this.isMultiValueAttribute(leftAttribute))
                throw new QueryException("Left operand for multi value operation must be a multi-value attribute.", 4);

            String joinTable = null;
            String leftLeftJoinColumn = null;
            String joinColumnAttr = null;
            String leftRightJoinColumn = null;

            Object columnObject = this.propertyColumnMap.get(leftAttribute.getName());

            // Array layout: [0] the subselect's table, [1] the column compared with each value,
            // [2] the column the subselect returns, [3] the outer column tested with IN.
            if (columnObject instanceof String[]) {
                String[] columnObjectArray = (String[]) this.propertyColumnMap.get(leftAttribute.getName());

                joinTable = columnObjectArray[0];
                leftLeftJoinColumn = columnObjectArray[1];
                joinColumnAttr = columnObjectArray[2];
                leftRightJoinColumn = columnObjectArray[3];
            } else {
                // From an IJoin the compare attribute gives the column matched to the value, the
                // to attribute the selected column, the from attribute the outer column and the
                // join's table the subselect's table; only names are taken, so no alias is added.
                IJoin joinObject = (IJoin) this.propertyColumnMap.get(leftAttribute.getName());

                IAttribute leftLeftJoinAttribute = joinObject.getCompareAttribute();
                IAttribute joinColumnAttribute = joinObject.getToAttribute();
                IAttribute leftRightJoinAttribute = joinObject.getFromAttribute();

                leftLeftJoinColumn = leftLeftJoinAttribute.getName();
                joinColumnAttr = joinColumnAttribute.getName();
                leftRightJoinColumn = leftRightJoinAttribute.getName();
                joinTable = joinObject.getTable().getName();
            }

            // With no value the always-false pair '(col IS NULL) AND  (col IS NOT NULL)' is
            // written, so an empty MVALL matches nothing.
            if (this.rightOperandIsNull(rightOperands)) {
                queryBuff.append(SQL_QUERY_LEFTPAREN);
                queryBuff.append(leftRightJoinColumn);
                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_IS);
                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_NULL);
                queryBuff.append(SQL_QUERY_RIGHTPAREN);

                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_AND);

                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_LEFTPAREN);
                queryBuff.append(leftRightJoinColumn);
                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_ISN);
                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_NULL);
                queryBuff.append(SQL_QUERY_RIGHTPAREN);

            } else {

                for (int i = 0; i < rightOperands.length; i++) {

                    if (i > 0) {

                        queryBuff.append(SQL_QUERY_SPACE);
                        queryBuff.append(SQL_QUERY_AND);
                        queryBuff.append(SQL_QUERY_SPACE);
                    }

                    queryBuff.append(SQL_QUERY_LEFTPAREN);

                    queryBuff.append(leftRightJoinColumn);
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(SQL_QUERY_IN);
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(SQL_QUERY_LEFTPAREN);
                    queryBuff.append(SQL_QUERY_SELECT);
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(joinColumnAttr);
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(SQL_QUERY_FROM);
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(joinTable);
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(SQL_QUERY_WHERE);
                    queryBuff.append(SQL_QUERY_SPACE);
                    queryBuff.append(leftLeftJoinColumn);
                    queryBuff.append(SQL_QUERY_EQ);
                    // Each value is compared with = inside its own subselect, so the value is
                    // quoted or checked by buildValue as usual.
                    rightOperands[i].buildString(this, queryBuff);
                    queryBuff.append(SQL_QUERY_RIGHTPAREN);

                    queryBuff.append(SQL_QUERY_RIGHTPAREN);
                }
            }

        } else {
            // Unmapped attribute: the MVALL text is written with the values as a comma list.
            leftOperand.buildString(this, queryBuff);

            queryBuff.append(SQL_QUERY_SPACE);
            queryBuff.append(SQL_QUERY_MVALL);
            queryBuff.append(SQL_QUERY_SPACE);

            queryBuff.append(SQL_QUERY_LEFTPAREN);

            for (int i = 0; i < rightOperands.length; i++) {
                if (i > 0) {
                    queryBuff.append(SQL_QUERY_COMMA);
                }

                rightOperands[i].buildString(this, queryBuff);
            }

            queryBuff.append(SQL_QUERY_RIGHTPAREN);
        }
    }


    /**
     * Matches when any listed value is present. A mapped multi-value attribute writes its
     * multi-value column followed by 'IN (v1,v2)', or with no value the always-false pair in an
     * extra set of parentheses; an unmapped attribute is written the same way under its own name.
     * A mapped single-valued attribute raises error code 4.
     */
    protected void processMvAny(ILeftOperand leftOperand,
                                IRightOperand[] rightOperands,
                                StringBuffer queryBuff) throws QueryException {
        if (!(leftOperand instanceof IAttribute)) {
            throw new QueryException("Left operand for multi value operation must be an attribute.", 4);
        }

        IAttribute leftAttribute = (IAttribute) leftOperand;

        if (isMappedKey(leftAttribute.getName())) {
            if (!this.isMultiValueAttribute(leftAttribute))
                throw new QueryException("Left operand for multi value operation must be a multi-value attribute.", 4);

            Object columnObject = this.propertyColumnMap.get(leftAttribute.getName());

            if (this.rightOperandIsNull(rightOperands)) {
                // process as ( ( join.column IS NULL ) AND ( join.column IS NOT NULL ))
                queryBuff.append(SQL_QUERY_LEFTPAREN);

                queryBuff.append(SQL_QUERY_LEFTPAREN);

                this.buildMVLeftAttribute(columnObject, queryBuff);
                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_IS);
                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_NULL);

                queryBuff.append(SQL_QUERY_RIGHTPAREN);

                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_AND);

                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_LEFTPAREN);
                this.buildMVLeftAttribute(columnObject, queryBuff);
                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_ISN);
                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_NULL);
                queryBuff.append(SQL_QUERY_RIGHTPAREN);

                queryBuff.append(SQL_QUERY_RIGHTPAREN);
            } else {
                this.buildMVLeftAttribute(columnObject, queryBuff);

                queryBuff.append(SQL_QUERY_SPACE);
                queryBuff.append(SQL_QUERY_MVANY);
                queryBuff.append(SQL_QUERY_SPACE);

                queryBuff.append(SQL_QUERY_LEFTPAREN);

                for (int i = 0; i < rightOperands.length; i++) {
                    if (i > 0) {
                        queryBuff.append(SQL_QUERY_COMMA);
                    }

                    rightOperands[i].buildString(this, queryBuff);
                }

                queryBuff.append(SQL_QUERY_RIGHTPAREN);
            }
        } else {
            leftOperand.buildString(this, queryBuff);
            queryBuff.append(SQL_QUERY_SPACE);
            queryBuff.append(SQL_QUERY_MVANY);
            queryBuff.append(SQL_QUERY_SPACE);

            queryBuff.append(SQL_QUERY_LEFTPAREN);

            for (int i = 0; i < rightOperands.length; i++) {
                if (i > 0) {
                    queryBuff.append(SQL_QUERY_COMMA);
                }

                rightOperands[i].buildString(this, queryBuff);
            }

            queryBuff.append(SQL_QUERY_RIGHTPAREN);
        }
    }


    /**
     * Writes 'col BETWEEN a AND b' using the multi-value column. Passing any other operator throws
     * InvalidParameterException, and the left operand must be an attribute with a column mapping.
     */
    protected void processSMVBetween(ICondition condition, StringBuffer queryBuff) throws QueryException {
        IOperator operator = condition.getOperator();
        String operatorName = operator.getName();
        if (!operatorName.equals("BETWEEN"))
            throw new InvalidParameterException("Condition, " + condition + ", operator, " + operatorName + " is not a BTW operator");
        IRightOperand rightOperands[] = condition.getRightOperands();

        IAttribute attribute = (IAttribute) condition.getLeftOperand();

        if (!isMappedKey(attribute.getName()))
            throw new QueryException("Attribute " + attribute + " with name " + attribute.getName() + " is name contained in the nameMapping.");

        Object columnObject = this.propertyColumnMap.get(attribute.getName());

        this.buildMVLeftAttribute(columnObject, queryBuff);

        queryBuff.append(SQL_QUERY_SPACE);
        operator.buildString(this, queryBuff);
        queryBuff.append(SQL_QUERY_SPACE);
        rightOperands[0].buildString(this, queryBuff);
        queryBuff.append(SQL_QUERY_SPACEAND);
        rightOperands[1].buildString(this, queryBuff);
    }

    /**
     * A missing right side gives '(col IS NULL)' alone, unlike the single-value IN path, which
     * writes an always-false pair; otherwise the values form 'col IN (v1,v2)' with no subselect
     * form.
     */
    protected void processSMVIn(ICondition condition, StringBuffer queryBuff) throws QueryException {
        IOperator operator = condition.getOperator();
        String operatorName = operator.getName();
        if (!operatorName.equals("IN"))
            throw new InvalidParameterException("Condition, " + condition + ", operator, " + operatorName + " is not an IN operator");
        IRightOperand rightOperands[] = condition.getRightOperands();

        IAttribute attribute = (IAttribute) condition.getLeftOperand();

        if (!isMappedKey(attribute.getName()))
            throw new QueryException("Attribute " + attribute + " with name " + attribute.getName() + " is name contained in the nameMapping.");

        Object columnObject = this.propertyColumnMap.get(attribute.getName());

        if (this.rightOperandIsNull(rightOperands)) {
            queryBuff.append(SQL_QUERY_LEFTPAREN);
            this.buildMVLeftAttribute(columnObject, queryBuff);
            queryBuff.append(SQL_QUERY_ISNULL);
            queryBuff.append(SQL_QUERY_CONDITIONTAIL);
        }
        else {
            this.buildMVLeftAttribute(columnObject, queryBuff);

            queryBuff.append(SQL_QUERY_SPACE);
            queryBuff.append(SQL_QUERY_IN);
            queryBuff.append(SQL_QUERY_SPACE);

            queryBuff.append(SQL_QUERY_LEFTPAREN);

            for (int i = 0; i < rightOperands.length; i++) {
                if (i > 0) {
                    queryBuff.append(SQL_QUERY_COMMA);
                }

                rightOperands[i].buildString(this, queryBuff);
            }

            queryBuff.append(SQL_QUERY_RIGHTPAREN);
        }
    }

    /**
     * Writes '(col op value)' with the multi-value column, or hands LIKE and NOTLIKE to
     * processMVLike for wildcard handling. The operator must be in
     * MULTIVALUE_SINGLEOPERAND_OPERATOR_SET and the attribute must have a column mapping.
     */
    protected void processSMVSingle(ICondition condition, StringBuffer queryBuff) throws QueryException {
        IOperator operator = condition.getOperator();
        String operatorName = operator.getName();
        if (!MULTIVALUE_SINGLEOPERAND_OPERATOR_SET.contains(operatorName))
            throw new InvalidParameterException("Condition, " + condition + ", operator, " + operatorName + " is not a single-value operator");
        IRightOperand rightOperands[] = condition.getRightOperands();

        IAttribute attribute = (IAttribute) condition.getLeftOperand();

        if (!isMappedKey(attribute.getName()))
            throw new QueryException("Attribute " + attribute + " with name " + attribute.getName() + " is name contained in the nameMapping.");

        if (this.operatorInvolvesLike(operator)) {
            this.processMVLike(condition, queryBuff);
        } else {
            Object columnObject = this.propertyColumnMap.get(attribute.getName());

            queryBuff.append(SQL_QUERY_LEFTPAREN);
            this.buildMVLeftAttribute(columnObject, queryBuff);
            queryBuff.append(SQL_QUERY_SPACE);
            operator.buildString(this, queryBuff);
            queryBuff.append(SQL_QUERY_SPACE);

            rightOperands[0].buildString(this, queryBuff);

            queryBuff.append(SQL_QUERY_CONDITIONTAIL);
        }
    }

    /**
     * Mirrors the single-value LIKE path of buildCondition: the first right operand must be a
     * character-typed Value, and a pattern without % gets one inserted after its opening quote and
     * before its closing quote, e.g. abc becomes '%abc%'.
     */
    private void processMVLike(ICondition condition, StringBuffer queryBuff) throws QueryException {
        IOperator operator = condition.getOperator();
        String operatorName = operator.getName();
        if (!this.operatorInvolvesLike(operator))
            throw new InvalidParameterException("Condition, " + condition + ", operator, " + operatorName + " is not of type LIKE or NOT LIKE");

        IRightOperand rightOperands[] = condition.getRightOperands();

        IAttribute attribute = (IAttribute) condition.getLeftOperand();

        if (rightOperands[0] instanceof Value) {
            Value value = (Value) rightOperands[0];
            if (!this.isCharDatatype(value))
                throw new QueryException("Invalid data type '" + value.getDataType() + "' for operator '" + operatorName + "'.", 1);
        } else
            throw new QueryException("Operator '" + operatorName + "' not supported in this context.", 1);

        if (!isMappedKey(attribute.getName()))
            throw new QueryException("Attribute " + attribute + " with name " + attribute.getName() + " is name contained in the nameMapping.");

        Object columnObject = this.propertyColumnMap.get(attribute.getName());

        queryBuff.append(SQL_QUERY_LEFTPAREN);
        this.buildMVLeftAttribute(columnObject, queryBuff);
        queryBuff.append(SQL_QUERY_SPACE);
        operator.buildString(this, queryBuff);
        queryBuff.append(SQL_QUERY_SPACE);

        // This is the buffer position of the value's opening quote, so the first % goes one place
        // after it.
        int rightOperandLeftIndex = queryBuff.length();
        rightOperands[0].buildString(this, queryBuff);

        Value value = (Value) rightOperands[0];
        if (value.getValueString().indexOf(SQL_QUERY_WILDCARD) == -1) {
            queryBuff.insert(rightOperandLeftIndex + 1, SQL_QUERY_WILDCARD);
            queryBuff.insert(queryBuff.length() - 1, SQL_QUERY_WILDCARD);
        }
        queryBuff.append(SQL_QUERY_CONDITIONTAIL);
    }

    /**
     * An IJoin yields its compare attribute's text and a String[] yields element 1, the same
     * compare column processMvAll uses; any other mapping, such as a plain String, raises an
     * error.
     */
    private void buildMVLeftAttribute(Object columnObject, StringBuffer queryBuff) throws QueryException {
        if (columnObject instanceof IJoin) {
            this.processJoinAttribute((IJoin) columnObject, queryBuff);
        } else if (columnObject instanceof String[]) {
            queryBuff.append(((String[]) columnObject)[1]);
        } else
            throw new QueryException("invalid left multi-value attribute: " + columnObject);
    }

    /**
     * False whenever propertyColumnMap is null, so a callback built without a column map treats
     * every property as unmapped.
     */
    private boolean isMappedKey(String name) {
        return this.propertyColumnMap != null && this.propertyColumnMap.containsKey(name);
    }

    /**
     * The same test buildCondition makes inline: no operands, a null first operand, or a first
     * Value with null text.
     */
    private boolean rightOperandIsNull(IRightOperand rightOperands[]) {
        if (rightOperands.length == 0 || (rightOperands[0] == null)) {
            return true;
        } else if (rightOperands[0] instanceof Value) {
            Value value = (Value) rightOperands[0];
            if ((value.getValueString() == null)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses BigDecimal parsing of the trimmed text as the number test, e.g. ' 7 ' and '2.5E2' pass
     * while '7a' fails.
     */
    private boolean isNumericLiteral(String value) {
        try {
            new BigDecimal(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * VARCHAR, LONGVARCHAR and CHAR are the only types accepted as LIKE patterns, the same set
     * buildCondition checks inline.
     */
    private boolean isCharDatatype(Value value) {
        return value.getDataType() == Types.VARCHAR
                || value.getDataType() == Types.LONGVARCHAR
                || value.getDataType() == Types.CHAR;
    }

    /**
     * LIKE and NOTLIKE both take the wildcard path in processSMVSingle.
     */
    private boolean operatorInvolvesLike(IOperator operator) {
        String operatorName = operator.getName();
        return operatorName.equals("LIKE") || operatorName.equals("NOTLIKE");
    }

    /**
     * Doubles every single quote so the text can sit inside a SQL string literal; the tokenizer
     * returns each quote as a token of its own, so it's splits into it, ' and s and becomes it''s.
     * The buffer starts at twice the input length, room for input made only of quotes.
     */
    public String makeQuerySafeValue(String value) {
        StringTokenizer valueTokenizer = new StringTokenizer(value, "'", true);
        StringBuffer sb = new StringBuffer(value.length() * 2);

        while (valueTokenizer.hasMoreTokens()) {
            String nextToken = valueTokenizer.nextToken();

            if (nextToken.equals(SQL_QUERY_STRINGSEP)) {
                sb.append(nextToken);
                sb.append(nextToken);
            } else
                sb.append(nextToken);

        }
        return sb.toString();
    }


    public String buildArithmeticCondition(IArithmeticCondition condition) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildArithmeticCondition(condition, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Writes the elements joined by the operation symbol, nested arithmetic in parentheses, with a
     * space on each side of the whole. For division every divisor, meaning each element after the
     * first, is tested, so a / b becomes ' case when b = 0 OR b is null then null else a / b end
     * ', giving NULL instead of a division by zero. Elements other than Attribute, Function, Value
     * or ArithmeticCondition write nothing.
     */
    public void buildArithmeticCondition(IArithmeticCondition condition, StringBuffer queryBuff) throws QueryException {
        queryBuff.append(SQL_QUERY_SPACE);

        // it is likely that we should handle nulls for all expressions, but for now handle DIVIDE nulls
        // as this could cause an error and consequently fail the whole Select query

        String arithmeticOperation = condition.getArithmeticOperation();

        ILeftOperand[] arithmeticConditionElements = condition.getArithmeticConditionElements();

        if (arithmeticOperation.equals(SQL_QUERY_ARITHMETIC_DIVIDE)) {
            queryBuff.append("case when ");

            // first element will be allowed, therefore the loop begins with 1
            // instead of 0

            for (int i = 1; i < arithmeticConditionElements.length; i++) {
                // Divisor tests are joined with OR, so any zero or null divisor picks the null
                // branch; e.g. a / b / c tests both b and c.
                if (i > 1) {
                    queryBuff.append(" OR ");
                }

                if (arithmeticConditionElements[i] instanceof Attribute) {
                    ((Attribute) arithmeticConditionElements[i]).buildString(
                            this, queryBuff);
                    queryBuff.append(" = 0");
                    queryBuff.append(" OR ");
                    ((Attribute) arithmeticConditionElements[i]).buildString(
                            this, queryBuff);
                    queryBuff.append(" is null");
                } else if (arithmeticConditionElements[i] instanceof Function) {
                    ((Function) arithmeticConditionElements[i]).buildString(
                            this, queryBuff);
                    queryBuff.append(" = 0");
                    queryBuff.append(" OR ");
                    ((Function) arithmeticConditionElements[i]).buildString(
                            this, queryBuff);
                    queryBuff.append(" is null");
                } else if (arithmeticConditionElements[i] instanceof Value) {
                    ((Value) arithmeticConditionElements[i]).buildString(
                            this, queryBuff);
                    queryBuff.append(" = 0");
                    queryBuff.append(" OR ");
                    ((Value) arithmeticConditionElements[i]).buildString(
                            this, queryBuff);
                    queryBuff.append(" is null");
                } else if (arithmeticConditionElements[i] instanceof ArithmeticCondition) {
                    queryBuff.append("(");
                    ((ArithmeticCondition) arithmeticConditionElements[i]).buildString(
                            this, queryBuff);
                    queryBuff.append(") = 0");
                    queryBuff.append(" OR (");
                    ((ArithmeticCondition) arithmeticConditionElements[i]).buildString(
                            this, queryBuff);
                    queryBuff.append(") is null");
                }
            }
            // getNullCast supplies the text of the null branch, so a subclass can change what is
            // written here.
            queryBuff.append(" then " + getNullCast() + " else ");
        }

        for (int i = 0; i < arithmeticConditionElements.length; i++) {
            if (i > 0) {
                queryBuff.append(" " + arithmeticOperation + " ");
            }
            if (arithmeticConditionElements[i] instanceof Attribute) {
                ((Attribute) arithmeticConditionElements[i]).buildString(
                        this, queryBuff);
            } else if (arithmeticConditionElements[i] instanceof Function) {
                ((Function) arithmeticConditionElements[i]).buildString(this,
                        queryBuff);
            } else if (arithmeticConditionElements[i] instanceof Value) {
                ((Value) arithmeticConditionElements[i]).buildString(this,
                        queryBuff);
            } else if (arithmeticConditionElements[i] instanceof ArithmeticCondition) {
                queryBuff.append("(");
                ((ArithmeticCondition) arithmeticConditionElements[i]).buildString(this, queryBuff);
                queryBuff.append(")");
            }
        }

        if (arithmeticOperation.equals(SQL_QUERY_ARITHMETIC_DIVIDE)) {
            queryBuff.append(" end");
        }

        queryBuff.append(SQL_QUERY_SPACE);
    }

    /**
     * Public and not final, so a subclass may override it; the value is written into every
     * division case expression.
     */
    public String getNullCast() {
        return "null";
    }

    public String buildLimit(ILimit limit) throws QueryException {
        StringBuffer queryBuff = new StringBuffer();
        this.buildLimit(limit, queryBuff);

        return queryBuff.toString();
    }

    /**
     * Writes the limit value as returned, with no keyword around it.
     */
    public void buildLimit(ILimit limit, StringBuffer queryBuff) throws QueryException {
    	queryBuff.append(limit.getLimitValue());
    }
    
    public String buildLimit (ISelectQuery selectQuery) throws QueryException {
    	StringBuffer queryBuff = new StringBuffer();
    	this.buildLimit(selectQuery, queryBuff);
    	
    	return queryBuff.toString();
    }
    
    /**
     * Writes nothing, so select queries get no limit text from this class; buildSelectQuery calls
     * it after ORDER BY, which is where an override's text would land.
     */
    public void buildLimit (ISelectQuery selectQuery, StringBuffer queryBuff) throws QueryException {
    	
    }

    /**
     * Returns the alias stored for the table, or assigns 'T' plus the next counter value, e.g. the
     * first table gets T0 and the second T1. A null table name gets a new alias on every call,
     * stored under the alias itself, so a later lookup for null does not find it.
     */
    protected String getTableAlias(String tableName) {
        Map tableMap = getTableMap();
        String tableAlias = (String) tableMap.get(tableName);

        if (tableAlias != null)
            return tableAlias;

        Integer lastTableAliasInteger = getNextLastTableAliasInteger();

        if (tableName != null) {
            tableAlias = "T" + lastTableAliasInteger;
            tableMap.put(tableName, tableAlias);
        } else {
            tableAlias = "T" + lastTableAliasInteger;
            tableMap.put(tableAlias, tableAlias);
        }

        return tableAlias;
    }

    /**
     * Starts at 0 when no counter is stored and otherwise adds one, storing the result;
     * buildInnerSelect copies this entry in and out so numbering continues across subqueries.
     */
    private Integer getNextLastTableAliasInteger() {
        Integer lastTableAliasInteger = (Integer) objectMapping.get("lastTableAliasInteger");

        if (lastTableAliasInteger == null) {
            lastTableAliasInteger = new Integer(0);
            objectMapping.put("lastTableAliasInteger", lastTableAliasInteger);
        } else {
            int i = lastTableAliasInteger.intValue() + 1;
            lastTableAliasInteger = new Integer(i);
            objectMapping.put("lastTableAliasInteger", lastTableAliasInteger);
        }

        return lastTableAliasInteger;
    }

    /**
     * Creates the table-to-alias map on first use in the current state map, so a subquery's
     * separate state map starts with no aliases of its own.
     */
    private Map getTableMap() {
        Map tableMap = (Map) objectMapping.get("tableMap");

        if (tableMap == null) {
            tableMap = new HashMap();
            this.objectMapping.put("tableMap", tableMap);
        }

        return tableMap;
    }

    /**
     * Reads the main table recorded by buildSelectQuery or carried into a subquery by
     * buildInnerSelect; null when neither has set it.
     */
    protected String getTableName() throws QueryException {
        return (String) objectMapping.get("tableName");
    }
}
