package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.ArithmeticCondition;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Function;
import com.ibm.websphere.query.base.IArithmeticCondition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ICondition;
import com.ibm.websphere.query.base.IFunction;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByExpression;
import com.ibm.websphere.query.base.IPredicate;
import com.ibm.websphere.query.base.IQuery;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.Value;

import java.sql.Types;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class is an implementation of the <see>ISelectQueryCallback</see>. This callback provides
 * methods for building the "where" port of the query to be used in query for EIPs. This class builds
 * queries for the integration bus and doesn't support cursors or sorting.
 * <p>
 * The query format is: "<code>COND=...predicate...</code>". Other supported pieces are: <code>
 *    (<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;(<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;...condition...<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;...operator...<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;...condition...<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;)<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;...operator...<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;(<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;...condition...<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;...operator...<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;...condition...<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;)<br>
 *    )<br>
 * </code> For example: <br>
 *    (<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;(<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;'AGE'==2 AND 'AGE'<>2<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;)<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;AND<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;(<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;'SEX'<>'male' OR 'NAME' LIKE 'bob%'<br>
 *    &nbsp;&nbsp;&nbsp;&nbsp;)<br>
 *    )<br>
 * </code>
 * </p><p>
 * Note: EIP query layers will check for attributes in the query and be able to robustly handle when
 * those attributes aren't present (in the case of hierarchical data). For this reason, when
 * attributes aren't present it allows for '(<em>attribute</em>==null AND <em>attribute</em>&lt;&gt;null)' conditions to be built. All query layers that use this
 * query callback implementation will handle these conditions being present and assume the attribute
 * isn't present, as opposed to the attribute being present with a "null" value.
 * </p>
 */
public class EipSelectQueryCallback extends SelectQueryCallbackAdapter implements ISelectQueryCallback {
    public static final String EIP_QUERY_SPACE = " ";
    public static final String EIP_QUERY_STRINGSEP = "'";
    public static final String EIP_QUERY_LEFTPAREN = "(";
    public static final String EIP_QUERY_RIGHTPAREN = ")";
    public static final String EIP_QUERY_COMMA = ",";

    public static final String EIP_QUERY_WHEREHEAD = "COND=";
    public static final String EIP_QUERY_WHERETAIL = "";
    public static final String EIP_QUERY_PREDICATEHEAD = "(";
    public static final String EIP_QUERY_PREDICATETAIL = ")";
    public static final String EIP_QUERY_CONDITIONHEAD = "(";
    public static final String EIP_QUERY_CONDITIONTAIL = ")";

    public static final String EIP_QUERY_AND = "AND";
    public static final String EIP_QUERY_OR = "OR";

    public static final String EIP_QUERY_EQ = "==";
    public static final String EIP_QUERY_NEQ = "<>";
    public static final String EIP_QUERY_LEQ = "<=";
    public static final String EIP_QUERY_LT = "<";
    public static final String EIP_QUERY_GEQ = ">=";
    public static final String EIP_QUERY_GT = ">";

    public static final String EIP_QUERY_BTW = "BETWEEN";
    public static final String EIP_QUERY_IN = "IN";
    public static final String EIP_QUERY_LIKE = "LIKE";
    public static final String EIP_QUERY_NOT_LIKE = "NOT LIKE";
    public static final String EIP_QUERY_NULL = "null";
    public static final String EIP_QUERY_WILDCARD = "%";

    private Map nameMapping = null;
    private Map typeMapping = null;

    // add constructors for the mapping usage
    public EipSelectQueryCallback() {
        // nop
    }

    public EipSelectQueryCallback(Hashtable newNameMapping) {
        this.nameMapping = newNameMapping;
    }

    /**
     * typeMapping maps property names to Integer java.sql.Types codes, which buildValue consults
     * for values typed -99.
     */
    public EipSelectQueryCallback(Map newNameMapping, Map newTypeMapping) {
        this.nameMapping = newNameMapping;
        this.typeMapping = newTypeMapping;
    }

    @Override
    public String buildAttribute(IAttribute attribute) throws QueryException {
        String s = attribute.getName();

        if (nameMapping != null && nameMapping.containsKey(s)) {
            s = (String) nameMapping.get(s);
        }

        // Names missing from the mapping are used unchanged, and the result is always quoted, e.g.
        // AGE becomes 'AGE'.
        return new StringBuffer().append(EIP_QUERY_STRINGSEP).append(s).append(EIP_QUERY_STRINGSEP).toString();

    }

    @Override
    public String buildCondition(ICondition condition) throws QueryException {
        String s = EIP_QUERY_CONDITIONHEAD;

        // Build the operator
        IOperator o = condition.getOperator();

        // Use current query "callback" to support different back end
        // qualification formats (e.g. different datastores and mapping)

        ILeftOperand l = condition.getLeftOperand();
        IRightOperand[] r = condition.getRightOperands();

        // check to see if the right operands have values if not, we'll be using "==null"
        boolean nulls = false;
        // Only the first right operand decides nullness: no operands, a null first operand, or a
        // Value whose string is null. Other operand kinds, such as attributes, never count as
        // null.
        if (r.length == 0 || r[0] == null) {
            nulls = true;
        } else if (r[0] instanceof Value) {
            nulls = ((Value) r[0]).getValueString() == null ? true : false;
        }

        String operatorName = o.getName();
        if (operatorName.equals(">") ||
            operatorName.equals(">=") ||
            operatorName.equals("<") ||
            operatorName.equals("<=")) {

            // Most operators out of the conditions are the same for EIP as
            // standard queries

            s += l.buildString(this);
            // No spaces are placed around comparison operators, so AGE > 2 builds as ('AGE'>2).
            s += o.buildString(this);
            s += r[0].buildString(this);
        }

        else if (operatorName.equals("=") ||
                 operatorName.equals("<>")) {
            // Only EIP query use the "==". If the Value is null,
            // the attribute is compared against "null".
            if (nulls) {
                s += l.buildString(this);
                // buildOperator turns '=' into '==', so a null right side builds ('AGE'==null),
                // and '<>' builds ('AGE'<>null).
                s += o.buildString(this);
                s += EIP_QUERY_NULL;
            }

            else {
                s += l.buildString(this);
                s += o.buildString(this);
                s += r[0].buildString(this);
            }
        }

        else if (operatorName.equals("BETWEEN")) {
            // The EIP query uses format of "NAME BETWEEN 'AAA' 'DDD'"
            s += l.buildString(this);
            // Word operators need surrounding spaces. BETWEEN needs at least two right operands
            // and uses only the first two, separated by a space, e.g. ('NAME' BETWEEN 'AAA'
            // 'DDD').
            s += EIP_QUERY_SPACE + o.buildString(this) + EIP_QUERY_SPACE;
            s += r[0].buildString(this);
            s += EIP_QUERY_SPACE;
            s += r[1].buildString(this);
        }

        else if (operatorName.equals("IN")) {
            // The EIP query uses format of "NAME IN ('AAA','DDD','EEE')"
            // If the right operands are null, the attribute is treated as not present
            if (!nulls) {
                s += l.buildString(this);
                s += EIP_QUERY_SPACE + o.buildString(this) + EIP_QUERY_SPACE;
                s += EIP_QUERY_LEFTPAREN;
                // Operands are comma-separated with no spaces, e.g. ('NAME' IN ('AAA','DDD')).
                for (int cnt = 0; cnt < r.length; cnt++) {
                    if (cnt > 0) {
                        s += EIP_QUERY_COMMA;
                    }
                    s += r[cnt].buildString(this);
                }
                s += EIP_QUERY_RIGHTPAREN;
            } else {
                // xx is NULL will be mapped to (xx == NULL and xx <> NULL)
                // in case it's hierarchical data

                s += EIP_QUERY_CONDITIONHEAD + l.buildString(this) + EIP_QUERY_EQ + EIP_QUERY_NULL + EIP_QUERY_CONDITIONTAIL;
                s += EIP_QUERY_SPACE + EIP_QUERY_AND + EIP_QUERY_SPACE;

                s += EIP_QUERY_CONDITIONHEAD + l.buildString(this) + EIP_QUERY_NEQ + EIP_QUERY_NULL + EIP_QUERY_CONDITIONTAIL;

            }

        }

        else if (operatorName.equals("LIKE") ||
                 operatorName.equals("NOTLIKE")) {

            // Only EIP query uses different LIKE clause, and the operator of
            // LIKE should use on Attribute and a string Value.
            if ((l instanceof Attribute) && (r[0] instanceof Value)) {
                Value v = (Value) r[0];
                int dt = v.getDataType();
                // check the data type form v.getDataType()
                if (dt == java.sql.Types.CHAR || dt == java.sql.Types.LONGVARCHAR || dt == java.sql.Types.VARCHAR) {
                    // Add leading % and trailing % to the Value when it has no
                    // wildcard of its own.
                    String vs = v.getValueString();
                    // A pattern without '%' becomes a contains-match: bob becomes %bob%, while
                    // bob% is left as given.
                    if (vs.indexOf(EIP_QUERY_WILDCARD) == -1)
                        vs = EIP_QUERY_WILDCARD + vs + EIP_QUERY_WILDCARD;
                    // The wildcarded text is written back into the Value, so the caller's operand
                    // object keeps the change. Building the same condition again adds nothing
                    // more, because the text then already contains a '%'.
                    v.setValueString(vs);

                    // The syntax use format of "NAME LIKE 'abc%'"
                    s += l.buildString(this);
                    s += EIP_QUERY_SPACE + o.buildString(this) + EIP_QUERY_SPACE;
                    s += r[0].buildString(this);
                } else {
                    throw new QueryException("Invalid data type for operator '" + operatorName + "'.", 1);
                }
            } else {
                throw new QueryException("Operator '" + operatorName +
                                         "' not supported in this context.", 1);
            }
        } else {
            // Error code 1 marks operator problems. The other codes used in this class are 2 for
            // functions, 3 for data types and 4 for ordering.
            throw new QueryException("Operator '" + operatorName + "' not supported.", 1);
        }

        // Every branch that does not throw ends here, so each condition is wrapped in exactly one
        // pair of parentheses.
        s += EIP_QUERY_CONDITIONTAIL;

        return s;
    }

    @Override
    public String buildFunction(IFunction function) throws QueryException {
        // Functions cannot be expressed in the EIP format, so any function in the tree makes the
        // whole build fail.
        throw new QueryException("Function '" + function.getName() + "' not supported.", 2);
    }

    @Override
    public String buildOperator(IOperator operator) throws QueryException {
        String s = "";
        // Use current query "callback" to support different back end
        // qualification formats (e.g. different datastores and mapping)
        String operatorName = operator.getName();
        // Maps generic operator names to EIP tokens. Only '=' changes spelling, becoming '==', and
        // NOTLIKE becomes the two words NOT LIKE.
        if (operatorName.equals("AND")) {
            s = EIP_QUERY_AND;
        } else if (operatorName.equals("OR")) {
            s = EIP_QUERY_OR;
        } else if (operatorName.equals("=")) {
            s = EIP_QUERY_EQ;
        } else if (operatorName.equals("<>")) {
            s = EIP_QUERY_NEQ;
        } else if (operatorName.equals(">")) {
            s = EIP_QUERY_GT;
        } else if (operatorName.equals(">=")) {
            s = EIP_QUERY_GEQ;
        } else if (operatorName.equals("<")) {
            s = EIP_QUERY_LT;
        } else if (operatorName.equals("<=")) {
            s = EIP_QUERY_LEQ;
        } else if (operatorName.equals("BETWEEN")) {
            s = EIP_QUERY_BTW;
        } else if (operatorName.equals("IN")) {
            s = EIP_QUERY_IN;
        } else if (operatorName.equals("LIKE")) {
            s = EIP_QUERY_LIKE;
        } else if (operatorName.equals("NOTLIKE")) {
            s = EIP_QUERY_NOT_LIKE;
        } else {
            throw new QueryException("Operator '" + operatorName + "' not supported.", 1);
        }
        return s;
    }

    @Override
    public String buildOrderBy(IOrderBy orderBy) throws QueryException {
        // Sorting is not supported for EIP queries.
        throw new QueryException("Order by not supported.", 4);
    }

    @Override
    public String buildOrderBy(ISelectQuery selectQuery) throws QueryException {
        // Sorting is not supported for EIP queries.
        throw new QueryException("Order by not supported.", 4);
    }

    @Override
    public String buildOrderByExpression(IOrderByExpression orderByExpression) throws QueryException {
        // Sorting is not supported for EIP queries.
        throw new QueryException("Order by not supported.", 4);

    }

    @Override
    public String buildPredicate(IPredicate predicate) throws QueryException {
        // Build the operator
        String s = EIP_QUERY_PREDICATEHEAD;
        IOperator o = predicate.getOperator();
        PredicateBase[] pb = predicate.getPredicateBases();

        // In the pseduo structured query language, an operator must be
        // between predicate bases.
        for (int i = 0; i < pb.length; i++) {
            // Placed before everything except the first...
            if (i > 0) {
                // Bases are separated by the predicate's operator with spaces. Three bases joined
                // by AND give (a AND b AND c), a single base gives (a), and none gives ().
                s += EIP_QUERY_SPACE + o.buildString(this) + EIP_QUERY_SPACE;
            }
            s += pb[i].buildString(this);
        }

        s += EIP_QUERY_PREDICATETAIL;
        return s;
    }

    @Override
    public String buildPredicate(IQuery query) throws QueryException {
        String s = "";
        PredicateBase pb = query.getPredicate();
        if (pb != null) {
            // Without a predicate the result is an empty string rather than a bare COND= header.
            s = EIP_QUERY_WHEREHEAD + pb.buildString(this);
        }
        return s;
    }

    @Override
    public String buildQuery(IQuery query) throws QueryException {
        return buildPredicate(query);
    }

    @Override
    public String buildSelectQuery(ISelectQuery selectQuery) throws QueryException {
        // A select query yields only the COND= clause. Select, from, ordering and limit parts are
        // never emitted.
        return buildPredicate(selectQuery);
    }

    @Override
    public String buildValue(IValue value) throws QueryException {
        String s = buildValueString(value.getValueString());

        // If the type mapping is absent or holds no Integer for the property name, dataType stays
        // -99 and the value falls into the numeric cases below, so a number is emitted unquoted.
        int dataType = value.getDataType();
        // -99: the data type is taken from the type mapping
        if (typeMapping != null && dataType == -99) {
            // lookup the datatype for this value ref (if we can)
            String propertyName = value.getPropertyName();
            if (propertyName != null) {
                Object o = typeMapping.get(propertyName);
                if (o != null && o instanceof Integer) {
                    dataType = ((Integer) o).intValue();
                }
            }
        }

        // Quote string and date/time values
        switch (dataType) {
        case -99: // has been mapped,
            // so leave the same
        case Types.BIGINT:
        case Types.NULL:
        case Types.DECIMAL:
        case Types.DOUBLE:
        case Types.FLOAT:
        case Types.INTEGER:
        case Types.NUMERIC:
        case Types.REAL:
        case Types.SMALLINT:
        case Types.TINYINT:
            // Written bare only as a number, or for an unresolved or null type as NULL, TRUE or
            // FALSE; other text is quoted there like a character value, and refused for a number.
            if (!s.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
                if (dataType != -99 && dataType != Types.NULL)
                    throw new QueryException("Invalid numeric value.", 3);
                if (!s.trim().matches("(?i)NULL|TRUE|FALSE"))
                    s = EIP_QUERY_STRINGSEP + s + EIP_QUERY_STRINGSEP;
            }
            break;

        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
        case Types.DATE:
        case Types.TIME:
        case Types.TIMESTAMP:
            // for EIP no SQL TIMESTAMP() syntax
            s = EIP_QUERY_STRINGSEP + s + EIP_QUERY_STRINGSEP;
            break;

        default:
            throw new QueryException("Data type not supported.", 3);
        }
        return s;
    }

    /**
     * Prepare the Value string to escape non-standard characters.
     *
     * @param vs
     *            the value string to be used
     * @return the value string with tick marks escaped
     */
    protected String buildValueString(String vs) throws QueryException {
        // Escape a single quote (standard escape)
        String s = "";
        int p1 = 0;
        int p2 = vs.indexOf(EIP_QUERY_STRINGSEP, p1);
        while (p2 != -1) {
            // Each quote is doubled, so O'Brien becomes O''Brien. vs must not be null, since
            // indexOf is called on it directly.
            s += vs.substring(p1, p2) + EIP_QUERY_STRINGSEP + EIP_QUERY_STRINGSEP;
            p1 = p2 + 1;
            p2 = vs.indexOf(EIP_QUERY_STRINGSEP, p1);
        }
        s += vs.substring(p1);
        return s;
    }

    /**
     * Returns the name mapping used by the callback.
     *
     * @return the nameMapping
     */
    public Map getNameMapping() {
        return nameMapping;
    }

    /**
     * Sets the name mapping to be used by the callback.
     *
     * @param newNameMapping
     *            the nameMapping to set
     */
    public void setNameMapping(Hashtable newNameMapping) {
        this.nameMapping = newNameMapping;
    }

    @Override
    public String buildArithmeticCondition(IArithmeticCondition arithmeticCondition) throws QueryException {

        // arithmeticCondition may be of the form a + b, so get operation and operands;
        // then build out the string

        // Use current query "callback" to support different back end
        // qualification formats (e.g. different datastores and mapping)

        String s = EIP_QUERY_SPACE;
        // The result is padded with a space on each side, and nested arithmetic conditions are
        // parenthesised. For example, a + (b * c) builds as " 'A' + ( 'B' * 'C' ) ".
        String arithmeticOperation = arithmeticCondition.getArithmeticOperation();
        ILeftOperand[] arithmeticOperands = arithmeticCondition.getArithmeticConditionElements();

        for (int i = 0; i < arithmeticOperands.length; i++) {
            // Placed before everything except the first...
            if (i > 0) {
                s += EIP_QUERY_SPACE + arithmeticOperation + EIP_QUERY_SPACE;
            }
            if (arithmeticOperands[i] instanceof Attribute) {
                s += ((Attribute) arithmeticOperands[i]).buildString(this);
            } else if (arithmeticOperands[i] instanceof Function) {
                s += ((Function) arithmeticOperands[i]).buildString(this);
            } else if (arithmeticOperands[i] instanceof Value) {
                s += ((Value) arithmeticOperands[i]).buildString(this);
            } else if (arithmeticOperands[i] instanceof ArithmeticCondition) {
                s += EIP_QUERY_LEFTPAREN + ((ArithmeticCondition) arithmeticOperands[i]).buildString(this) + EIP_QUERY_RIGHTPAREN;

            }
        }
        s += EIP_QUERY_SPACE;
        return s;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildLimit(ILimit limit) throws QueryException {
        // Limits produce no text, so a query with a limit still builds, unlike one with ordering,
        // which throws.
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildLimit(ISelectQuery selectQuery) throws QueryException {
        return "";
    }
}
