package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.IArithmeticCondition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ICondition;
import com.ibm.websphere.query.base.IFunction;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByElement;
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
 * 
 * Specific implementations of the <code>ISelectQueryCallback</code> for converting queries into
 * LDAP query strings.
 * 
 * This implementation supports name mapping and mapping from string values to the corresponding data type indicated 
 * through attribute annotations.
 *
 */
public class LdapSelectQueryCallback extends SelectQueryCallbackAdapter implements ISelectQueryCallback {

	public final static String LDAP_QUERY_LEFTPAREN = "(";
	public final static String LDAP_QUERY_NOT = "!";
	public final static String LDAP_QUERY_RIGHTPAREN = ")";
	public final static String LDAP_QUERY_PREDICATEHEAD = "(";
	public final static String LDAP_QUERY_PREDICATETAIL = ")";
	public final static String LDAP_QUERY_CONDITIONHEAD = "(";
	public final static String LDAP_QUERY_CONDITIONTAIL = ")";
	public final static String LDAP_QUERY_AND = "&";
	public final static String LDAP_QUERY_OR = "|";
	public final static String LDAP_QUERY_EQ = "=";
	public final static String LDAP_QUERY_LEQ = "<=";
	public final static String LDAP_QUERY_GEQ = ">=";

	private Map nameMapping = null;

	/** Map containing the attribute names as keys and the data types */
	protected Map typeMapping = null;

	public final static String LDAP_QUERY_LIKE = "=";
	
	/**
	 * construct Ldap select query callback
	 */
	public LdapSelectQueryCallback() {
	}
	/**
	 * construct Ldap select query callback
	 * @param nameMapping Mapping containing the attribute names as keys and the corresponding
	 * LDAP attribute names as values.
	 */
	public LdapSelectQueryCallback(Hashtable nameMapping) {
		this.nameMapping = nameMapping;
	}
	/**
	 * construct Ldap select query callback
	 * @param nameMapping Mapping containing the attribute names as keys and the corresponding
	 * LDAP attribute names as values.
	 * @param typeMapping Mapping containing the attribute names as keys and the corresponding
	 * data type annotated.
	 */
	public LdapSelectQueryCallback(Map nameMapping, Map typeMapping) {
		this.nameMapping = nameMapping;
		this.typeMapping = typeMapping;
	}

	/**
	* @see com.ibm.websphere.query.base.ISelectQueryCallback#buildAttribute(com.ibm.websphere.query.base.IAttribute)
	*/
	public String buildAttribute(IAttribute attribute) throws QueryException {
		//Map name string if required
        String attrName = attribute.getName();
		if (nameMapping != null) {
			if (nameMapping.containsKey(attrName))
					attrName = (String)nameMapping.get(attrName);
		}
		return attrName;
	}

	/**
	* @see com.ibm.websphere.query.base.ISelectQueryCallback#buildCondition(com.ibm.websphere.query.base.ICondition)
	*/
	public String buildCondition(ICondition condition) throws QueryException {
		StringBuffer sb = new StringBuffer(LDAP_QUERY_CONDITIONHEAD);
		IOperator operator = condition.getOperator();
		ILeftOperand leftOperand = condition.getLeftOperand();
		IRightOperand[] rightOperand = condition.getRightOperands();
		
		boolean wildcard = false;
		if ((rightOperand.length == 0) || (rightOperand[0] == null)) {
			//Condition has no values.
			wildcard = true;
		} else if (rightOperand[0] instanceof Value){ //check value being null
			String value = ((Value)rightOperand[0]).getValueString();
			if (value == null)
				wildcard = true;
		} 
		
		String op = operator.getName();
		if (op.equals(">=") || op.equals("<=") || op.equals("IS")){
			// >=, <= and IS only have one value.
			sb.append(leftOperand.buildString(this));
			sb.append(operator.buildString(this));
			sb.append(rightOperand[0].buildString(this));	
		}
		else if(op.equals("=")){
			// = without a value is handled as the negated presence filter (!(name=*))
				
			if (wildcard) {
				sb.append(LDAP_QUERY_NOT);
				sb.append(LDAP_QUERY_CONDITIONHEAD);
				sb.append(leftOperand.buildString(this));
				sb.append(operator.buildString(this));
				sb.append(LDAP_QUERY_WILDCARD);
				sb.append(LDAP_QUERY_CONDITIONTAIL);
			} else {
				sb.append(leftOperand.buildString(this));
				sb.append(operator.buildString(this));
				sb.append(rightOperand[0].buildString(this));
			}
		}
		else if(op.equals("BETWEEN")){
			// BETWEEN 1, 10 is handled as  >= "1" AND <= "10" 
			StringBuffer sb2 = new StringBuffer();
			sb2.append(leftOperand.buildString(this));
			sb2.append(LDAP_QUERY_GEQ);
			sb2.append(rightOperand[0].buildString(this));
			sb2.append(LDAP_QUERY_CONDITIONTAIL);
			sb2.insert(0,LDAP_QUERY_CONDITIONHEAD);			

			StringBuffer sb3 = new StringBuffer();
			sb3.append(leftOperand.buildString(this));
			sb3.append(LDAP_QUERY_LEQ);
			sb3.append(rightOperand[1].buildString(this));
			sb3.append(LDAP_QUERY_CONDITIONTAIL);
			sb3.insert(0,LDAP_QUERY_CONDITIONHEAD);			

			sb.append(LDAP_QUERY_AND);
			sb.append(sb2.toString());
			sb.append(sb3.toString());
			
		}
		else if(op.equals("IN")){
			// IN 1, 3, 5 is handled as elements for OR searches with '=' comparison like =1 OR =3 OR =5
			StringBuffer sbs = new StringBuffer();
			String name = leftOperand.buildString(this);
			for (int i = 0; i < rightOperand.length; i++) {
				sbs.append(LDAP_QUERY_CONDITIONHEAD);
				sbs.append(name);
				sbs.append(LDAP_QUERY_EQ);
				sbs.append(rightOperand[i].buildString(this));
				sbs.append(LDAP_QUERY_CONDITIONTAIL);
			}
			sb.append(LDAP_QUERY_OR);
			sb.append(sbs);
		}
		else if(op.equals("<>")){
			if (wildcard) {
				sb.append(leftOperand.buildString(this));
				sb.append(LDAP_QUERY_EQ);
				sb.append(LDAP_QUERY_WILDCARD);
			} else {
				sb.append(leftOperand.buildString(this));
				sb.append(LDAP_QUERY_EQ);
				sb.append(rightOperand[0].buildString(this));
				sb.insert(0,LDAP_QUERY_NOT);
				sb.insert(0,LDAP_QUERY_CONDITIONHEAD);
				sb.append(LDAP_QUERY_CONDITIONTAIL);
			}
		}
		else if(op.equals(">")){
			// > is handled as (AND ">=" value (! (="value" )))
			
			StringBuffer sb2 = new StringBuffer();
			sb2.append(leftOperand.buildString(this));
			sb2.append(LDAP_QUERY_GEQ);
			sb2.append(rightOperand[0].buildString(this));
			sb2.append(LDAP_QUERY_CONDITIONTAIL);
			sb2.insert(0,LDAP_QUERY_CONDITIONHEAD);			

			StringBuffer sb3 = new StringBuffer();
			sb3.append(leftOperand.buildString(this));
			sb3.append(LDAP_QUERY_EQ);
			sb3.append(rightOperand[0].buildString(this));
			sb3.append(LDAP_QUERY_CONDITIONTAIL);
			sb3.insert(0,LDAP_QUERY_CONDITIONHEAD);			
			sb3.insert(0,LDAP_QUERY_NOT);			
			sb3.insert(0,LDAP_QUERY_CONDITIONHEAD);			
			sb3.append(LDAP_QUERY_CONDITIONTAIL);
			
			sb.append(LDAP_QUERY_AND); 
			sb.append(sb2.toString());
			sb.append(sb3.toString());
			
		}
		else if(op.equals("<")){
			// < is handled as (AND "<=" value (! (="value" )) ) see previous
			
			StringBuffer sb2 = new StringBuffer();
			sb2.append(leftOperand.buildString(this));
			sb2.append(LDAP_QUERY_LEQ);
			sb2.append(rightOperand[0].buildString(this));
			sb2.append(LDAP_QUERY_CONDITIONTAIL);
			sb2.insert(0,LDAP_QUERY_CONDITIONHEAD);			

			StringBuffer sb3 = new StringBuffer();
			sb3.append(leftOperand.buildString(this));
			sb3.append(LDAP_QUERY_EQ);
			sb3.append(rightOperand[0].buildString(this));
			sb3.append(LDAP_QUERY_CONDITIONTAIL);
			sb3.insert(0,LDAP_QUERY_CONDITIONHEAD);			
			sb3.insert(0,LDAP_QUERY_NOT);			
			sb3.insert(0,LDAP_QUERY_CONDITIONHEAD);			
			sb3.append(LDAP_QUERY_CONDITIONTAIL);
			
			sb.append(LDAP_QUERY_AND);
			sb.append(sb2.toString());
			sb.append(sb3.toString());
			
		}
		else if(op.equals("LIKE")) {
			//Values without a '*' are wrapped in '*' wildcards
			if (!(leftOperand instanceof Attribute) || !(rightOperand[0] instanceof Value)) {
				
			    throw new QueryException("Operator '" + op + "' not supported in this context.",
                        1);
			}
			
			Value value = (Value) rightOperand[0];
			int dataType = value.getDataType();
			if ((dataType != Types.CHAR) && (dataType != Types.LONGVARCHAR) && (dataType != Types.VARCHAR)  ) {
				throw new QueryException("Invalid data type for operator '" + op + "'.",
                        1);
			}
			String valueStr = value.getValueString();
			if (valueStr.indexOf(LDAP_QUERY_WILDCARD) == -1) {
				valueStr = LDAP_QUERY_WILDCARD + valueStr + LDAP_QUERY_WILDCARD;
			}
			
			value.setValueString(valueStr);
			sb.append(leftOperand.buildString(this));
			sb.append(operator.buildString(this));
			sb.append(rightOperand[0].buildString(this));			
			
		}
		else if(op.equals("NOTLIKE")) {
			//Values without a '*' are wrapped in '*' wildcards, then the match is negated
			
			if (!(leftOperand instanceof Attribute) || !(rightOperand[0] instanceof Value)) {
				
			    throw new QueryException("Operator '" + op + "' not supported in this context.",
                        1);
			}
			
			Value value = (Value) rightOperand[0];
			int dataType = value.getDataType();
			if ((dataType != Types.CHAR) && (dataType != Types.LONGVARCHAR) && (dataType != Types.VARCHAR)  ) {
				throw new QueryException("Invalid data type for operator '" + op + "'.",
                        1);
			}
			
			String valueStr = value.getValueString();
			if (valueStr.indexOf(LDAP_QUERY_WILDCARD) == -1) {
				valueStr = LDAP_QUERY_WILDCARD + valueStr + LDAP_QUERY_WILDCARD;
			}
			value.setValueString(valueStr);			

			sb.append(leftOperand.buildString(this));
			sb.append(LDAP_QUERY_EQ);
			sb.append(rightOperand[0].buildString(this));			
			sb.insert(0,LDAP_QUERY_NOT);
			sb.insert(0,LDAP_QUERY_CONDITIONHEAD);			
			sb.append(LDAP_QUERY_CONDITIONTAIL);
			
		}
		else {
			throw new QueryException("Operator '" + op + "' not supported.",
                    1);
		}
		sb.append(LDAP_QUERY_CONDITIONTAIL);
		return sb.toString();
	}

	/**
	* @see com.ibm.websphere.query.base.ISelectQueryCallback#buildFunction(com.ibm.websphere.query.base.IFunction)
	*/
	public String buildFunction(IFunction function) throws QueryException {
		// No functions of any type are supported
        throw new QueryException(
            "Function '" + function.getName() + "' not supported.",
            2);	
	}

	/**
	* @see com.ibm.websphere.query.base.ISelectQueryCallback#buildOperator(com.ibm.websphere.query.base.IOperator)
	*/
	public String buildOperator(IOperator operator) throws QueryException {
		String op = "";
		String name = operator.getName();
		//Map the supported  query engine operators to the LDAP operator
		if(name.equals("AND")) {
			op = LDAP_QUERY_AND;
		}
		else if(name.equals("OR")) {
			op = LDAP_QUERY_OR;
		}
		else if(name.equals("=")) {
			op = LDAP_QUERY_EQ;
		}
		else if(name.equals(">=")) {
			op = LDAP_QUERY_GEQ;
		}
		else if(name.equals("<=")) {
			op = LDAP_QUERY_LEQ;
		}
		else if(name.equals("ASC")) {
			op = LDAP_QUERY_ORDERBYASC;
		}
		else if(name.equals("DES")) {
			op = LDAP_QUERY_ORDERBYDES;
		}
		else if(name.equals("LIKE")) {
			op = LDAP_QUERY_EQ;	//Like is converted to = with wildcards
		} else {
			throw new QueryException(
                "Operator '" + name + "' not supported.",
                1
            );
		}
		return op;
	}

	// constants for LDAP order by final query
	public final static String LDAP_QUERY_ORDERBYASC = "ASC";
	public final static String LDAP_QUERY_ORDERBYDES = "DESC";

	public final static String LDAP_QUERY_WILDCARD = "*";
	
	/**
	* @see com.ibm.websphere.query.base.ISelectQueryCallback#buildOrderBy(com.ibm.websphere.query.base.IOrderBy)
	*/
	public String buildOrderBy(IOrderBy orderBy) throws QueryException {
		//Collects each order by attribute and its order into sortStrings.
		IOrderByExpression[] orders = orderBy.getOrderByExpressions();
		nbSortStrings = 0;
		sortStrings = new String[orders.length*2]; //Allocate the array with number of elements of the order by
		for (int i = 0; i < orders.length; i++) {
			orders[i].buildString(this);
		}
		return null;
	}
	/**
	* @see com.ibm.websphere.query.base.ISelectQueryCallback#buildOrderBy(com.ibm.websphere.query.base.ISelectQuery)
	*/
	public String buildOrderBy(ISelectQuery selectQuery) throws QueryException {
		IOrderBy orderBy = selectQuery.getOrderBy();
		if(orderBy !=null){
			orderBy.buildString(this);
		}
		return null;
	}
	
	protected int nbSortStrings = 0;
	protected String[] sortStrings = null;
	
    /**
     * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildOrderByExpression(com.ibm.websphere.query.base.IOrderByExpression)
     */
	public String buildOrderByExpression(IOrderByExpression orderByExpression) throws QueryException {
		IOperator orderByOperator = orderByExpression.getOperator();
		IOrderByElement orderByElement = orderByExpression.getOrderByElement();

		if (sortStrings != null) {
			sortStrings[nbSortStrings++] = orderByElement.buildString(this);
			sortStrings[nbSortStrings++] = orderByOperator.buildString(this);

		}
		return null;
	}

    /**
     * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildPredicate(com.ibm.websphere.query.base.IPredicate)
     */
	public String buildPredicate(IPredicate predicate) throws QueryException {
			StringBuffer sb = new StringBuffer(LDAP_QUERY_PREDICATEHEAD);
			IOperator operator = predicate.getOperator();
			PredicateBase[] pbs = predicate.getPredicateBases();
			for(int i=0;i<pbs.length;i++){
				if(i==0) {
					sb.append(operator.buildString(this));
				}
				sb.append(pbs[i].buildString(this));
				
			}
			sb.append(LDAP_QUERY_PREDICATETAIL);
			return sb.toString();
	}

    /**
     * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildPredicate(com.ibm.websphere.query.base.IQuery)
     */
    public String buildPredicate(IQuery query) throws QueryException {
    	String returnStr = "";
    	PredicateBase pb = query.getPredicate();
    	if(pb != null){
    		returnStr = pb.buildString(this);
    	}    		
    	return returnStr;
    }

    /**
     * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildQuery(com.ibm.websphere.query.base.IQuery)
     */
    public String buildQuery(IQuery query) throws QueryException {
    	return buildPredicate(query);
    }

    /**
     * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildSelectQuery(com.ibm.websphere.query.base.ISelectQuery)
     */
    public String buildSelectQuery(ISelectQuery selectQuery) throws QueryException {
    	buildOrderBy(selectQuery);
        return buildPredicate(selectQuery);
    }

    /**
     * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildValue(com.ibm.websphere.query.base.IValue)
     */
    public String buildValue(IValue value) throws QueryException {
    	String valueStr = buildValueString(value.getValueString());
    	int type  = value.getDataType();
    	// -99: no type on the value, look it up in the type mapping
    	if (typeMapping != null && type == -99) {
    		String property = value.getPropertyName();
    		if (property != null) {
    			Object dataType = typeMapping.get(property);
    			if (dataType != null && (dataType instanceof Integer ))
    					type = ((Integer)dataType).intValue();
    		}
    	}
        switch (type){
	        
        case Types.VARCHAR:
        case Types.CHAR:
        case Types.LONGVARCHAR:
        case Types.NULL:
        case -99:
        	return valueStr;
        default:
        	throw new QueryException(
            "Data type not supported.",
            3
        );	            		
        }
    }
	public Map getNameMapping() {
		return nameMapping;
	}
	
	public void setNameMapping(Hashtable nameMapping) {
		this.nameMapping = nameMapping;
	}
	
	protected String buildValueString(String valueString) throws QueryException{
		if (valueString == null)
			return null;
		// '*' is kept as it serves as the wildcard of the LDAP filter
		StringBuffer sb = new StringBuffer(valueString.length());
		for (int i = 0; i < valueString.length(); i++) {
			char c = valueString.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\u0000':
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public String[] getSortStrings() {
		return sortStrings;
	}
	/**
	 * @see com.ibm.websphere.query.base.ISelectQueryCallback#buildArithmeticCondition(com.ibm.websphere.query.base.IArithmeticCondition)
	 */
	public String buildArithmeticCondition(IArithmeticCondition arithmeticCondition) throws QueryException {
		// not supported
		return null;
	}
	public long getLimit(ISelectQuery selectQuery) throws QueryException {
		ILimit limit = selectQuery.getLimit();
		if (limit != null){
			return limit.getLimitValue();
		} else {
			return 0;
		}
	}
	public String buildLimit(ILimit limit) throws QueryException {
		 return (new Integer(limit.getLimitValue())).toString();
	}
	public String buildLimit(ISelectQuery selectQuery) throws QueryException {
		String returnStr = "";
		ILimit limit = selectQuery.getLimit();
		if (limit != null) {
			returnStr = limit.buildString(this);
		}
		return returnStr;
	}
}
