package com.ibm.websphere.query.serialization;

import com.ibm.websphere.query.base.IArithmeticCondition;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ICondition;
import com.ibm.websphere.query.base.IFunction;
import com.ibm.websphere.query.base.IFunctionElement;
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
import com.ibm.websphere.query.callbacks.SelectQueryCallbackAdapter;

/**
 * A Callback that will turn a ISelectQuery into an XML string
 */

public class XMLSelectQueryCallback extends SelectQueryCallbackAdapter
                                    implements ISelectQueryCallback
{
	/**
	 * Indicates whether white space should be added to the XML representation of the query
	 */
	private boolean addWhiteSpace;
	
	/**
	 * The line separator character
	 */
	private String lineSeparator = "\n";

	/**
	 * The indention String ie how many tabs, spaces or whatever indent the current row by
	 */
	private String indentionStr = "  "; //2 spaces
	
	/**
	 * The indention currently applied to each row
	 */
	private StringBuffer indention = new StringBuffer();
	
	/**
	 * This constructor will create an instance of this Callback whose XML representation
	 * of the query contains no added white spaces.
	 */
	public XMLSelectQueryCallback()
	{
		
	}	

	/**
	 * This constructor will create an instance of this Callback and will indicate whether
	 * an XML representation of the query should contain white spaces for readibility.
	 * 
	 * @param addWhiteSpace - if true, the returned XML string will contain white spaces to
	 * increase the readibility of the XML string
	 */
	public XMLSelectQueryCallback(boolean addWhiteSpace)
	{
		// The no-argument constructor leaves this false, so the output is a single line with no
		// indention.
		this.addWhiteSpace = addWhiteSpace;
	}	
	
	/**
	 * Creates an XML representation of a IAttribute
	 */
	public String buildAttribute(IAttribute attribute) throws QueryException
	{
		if(attribute == null)
		{
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.ATTRIBUTE_ELEMENT);
		
		String attrValue = attribute.getName();
        // The name attribute is left out when the name is null or only whitespace. The data type
        // is always written.
        if (attrValue != null && (attrValue.trim()).length()>0)
        {
        	sb.append(" ");
        	sb.append(XMLConstants.NAME_ATTR);
        	sb.append("=\"");
        	sb.append(escapeStringForXML(attrValue));
        	sb.append("\"");
        }
        
        sb.append(" ");
        sb.append(XMLConstants.DATA_TYPE_ATTR);
        sb.append("=\"");
        sb.append(attribute.getDataType());
        sb.append("\"");
		sb.append("/>");
		newLine(sb);
		return sb.toString();
	}

	/**
	 * Creates an XML representation of a ICondition
	 */
	public String buildCondition(ICondition Condition) throws QueryException
	{
		if(Condition == null)
		{
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.CONDITION_ELEMENT);
		sb.append(">");
		newLineIncreaseIndention(sb);
		// The children are written in a fixed order: the left operand, then the operator, then
		// each right operand.
		sb.append(buildLeftOperand(Condition.getLeftOperand()));
		sb.append(buildOperator(Condition.getOperator()));
		IRightOperand[] rightOperands = Condition.getRightOperands();
		for(int i = 0; i < rightOperands.length; i++)
		{
			sb.append(buildRightOperand(rightOperands[i]));
		}
		decreaseAndAppendIndention(sb);
		sb.append("</");
		sb.append(XMLConstants.CONDITION_ELEMENT);
		sb.append(">");
		newLine(sb);
	
		return sb.toString();
		
	}
	
	/**
	 * Creates an XML representation of the passed ILeftOperand.
	 * 
	 * @param leftOperand the leftOperand to Visit
	 * @return the XML representation of the ILeftOperand.  Should NEVER return null
	 * @throws QueryException
	 */
	private String buildLeftOperand(ILeftOperand leftOperand) throws QueryException
	{
		if(leftOperand == null)
		{
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// The first matching type wins. An object that implements several of these interfaces is
		// written as an arithmetic condition before an attribute, function or value. Any other
		// type yields an empty string.
		if(leftOperand instanceof IArithmeticCondition)
		{
			sb.append(buildArithmeticCondition((IArithmeticCondition)leftOperand));
		}
		else if(leftOperand instanceof IAttribute)
		{
			sb.append(buildAttribute((IAttribute)leftOperand));
		}
		else if(leftOperand instanceof IFunction)
		{
			sb.append(buildFunction((IFunction)leftOperand));
		}
		else if(leftOperand instanceof IValue)
		{
			sb.append(buildValue((IValue)leftOperand));
		}
		
		return sb.toString();
	}
	
	/**
	 * Creates an XML representation of the passed IRightOperand.
	 * 
	 * @param rightOperand the rightOperand to Visit
	 * @return the XML representation of the IRightOperand.  Should NEVER return null
	 * @throws QueryException
	 */
	private String buildRightOperand(IRightOperand rightOperand) throws QueryException
	{
		if(rightOperand == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		if(rightOperand instanceof IArithmeticCondition)
		{
			sb.append(buildArithmeticCondition((IArithmeticCondition)rightOperand));
		}
		else if(rightOperand instanceof IAttribute)
		{
			sb.append(buildAttribute((IAttribute)rightOperand));
		}
		else if(rightOperand instanceof IFunction)
		{
			sb.append(buildFunction((IFunction)rightOperand));
		}
		else if(rightOperand instanceof IValue)
		{
			sb.append(buildValue((IValue)rightOperand));
		}
		
		return sb.toString();
	}
	
	/**
	 * Creates an XML representation of the passed IFunctionElement
	 * 
	 * @param functionElement the functionElement to Visit
	 * @return the XML representation of the IFunctionElement.  Should NEVER return null
	 * @throws QueryException
	 */
	private String buildFunctionElement(IFunctionElement functionElement) throws QueryException
	{
		if(functionElement == null)
		{
			
			return "";
		}

		StringBuffer sb = new StringBuffer();
		if(functionElement instanceof IArithmeticCondition)
		{
			sb.append(buildArithmeticCondition((IArithmeticCondition)functionElement));
		}
		else if(functionElement instanceof IAttribute)
		{
			sb.append(buildAttribute((IAttribute)functionElement));
		}
		else if(functionElement instanceof IFunction)
		{
			sb.append(buildFunction((IFunction)functionElement));
		}
		else if(functionElement instanceof IValue)
		{
			sb.append(buildValue((IValue)functionElement));
		}
		
		return sb.toString();
	}

	/**
	 * Creates an XML representation of the passed IOrderByElement
	 * 
	 * @param orderByElement the orderByElement to Visit
	 * @return the XML representation of the IOrderByElement.  Should NEVER return null
	 * @throws QueryException
	 */
	private String buildOrderByElement(IOrderByElement orderByElement) throws QueryException
	{
		if(orderByElement == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		// Only attributes and functions can be ordered on. Any other element type yields an empty
		// string.
		if(orderByElement instanceof IAttribute)
		{
			sb.append(buildAttribute((IAttribute)orderByElement));
		}
		else if(orderByElement instanceof IFunction)
		{
			sb.append(buildFunction((IFunction)orderByElement));
		}
		
		return sb.toString();
	}

	/**
	 * Creates an XML representation of a IFunction
	 */
	public String buildFunction(IFunction function) throws QueryException
	{
		if(function == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.FUNCTION_ELEMENT);
		
		String attrValue = function.getName();
        if (attrValue != null && (attrValue.trim()).length()>0)
        {
        	sb.append(" ");
        	sb.append(XMLConstants.NAME_ATTR);
        	sb.append("=\"");
        	sb.append(escapeStringForXML(attrValue));
        	sb.append("\"");
        }

        sb.append(" ");
        sb.append(XMLConstants.DATA_TYPE_ATTR);
        sb.append("=\"");
        sb.append(function.getDataType());
        // The tag stays open here because function elements follow as children.
        sb.append("\">");
		newLineIncreaseIndention(sb);
		IFunctionElement[] functionElements = function.getFunctionElements();
		for(int i = 0; i < functionElements.length; i++)
		{
			sb.append(buildFunctionElement(functionElements[i]));
		}
		decreaseAndAppendIndention(sb);
		sb.append("</");
		sb.append(XMLConstants.FUNCTION_ELEMENT);
		sb.append(">");
		newLine(sb);

		return sb.toString();

	}
	
	/**
	 * Called right after an opening tag so the children land on new lines one level deeper. Every
	 * call must be paired with decreaseAndAppendIndention before the closing tag.
	 */
	private void newLineIncreaseIndention(StringBuffer sb)
	{
		if(shouldAddWhiteSpace())
		{
			sb.append(lineSeparator);
			increaseIndention();
		}
	}
	
	private void newLine(StringBuffer sb)
	{
		if(shouldAddWhiteSpace())
		{
			sb.append(lineSeparator);
		}
	}
	
	/**
	 * Indention is shared instance state that grows by indentionStr per open level. With the
	 * default, depth 2 gives four spaces. One instance therefore builds one query at a time.
	 */
	private void appendIndention(StringBuffer sb)
	{
		if(shouldAddWhiteSpace())
		{
			sb.append(indention);
		}
	}
	
	/**
	 * Decreases before appending, so the closing tag lines up with its opening tag rather than
	 * with the children.
	 */
	private void decreaseAndAppendIndention(StringBuffer sb)
	{
		if(shouldAddWhiteSpace())
		{
			decreaseIndention();
			sb.append(indention);
		}
	}

	/**
	 * Creates an XML representation of a IArithmeticCondition
	 */
	public String buildArithmeticCondition(IArithmeticCondition arithmeticCondition)
		throws QueryException
	{
		if(arithmeticCondition == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.ARITHMETIC_CONDITION_ELEMENT);
		
		String attrValue = arithmeticCondition.getArithmeticOperation();
        if (attrValue != null && (attrValue.trim()).length()>0)
        {
        	sb.append(" ");
        	sb.append(XMLConstants.OPERATION_ATTR);
        	sb.append("=\"");
        	sb.append(escapeStringForXML(attrValue));
        	sb.append("\"");
        }
        
        sb.append(" ");
        sb.append(XMLConstants.DATA_TYPE_ATTR);
        sb.append("=\"");
        sb.append(arithmeticCondition.getDataType());
        sb.append("\">");
        newLineIncreaseIndention(sb);
        // The elements are written through buildLeftOperand, so the same type order and
        // empty-string fallback apply.
        ILeftOperand[] leftOperands = arithmeticCondition.getArithmeticConditionElements();
        for(int i = 0; i < leftOperands.length; i++)
        {
        	sb.append(buildLeftOperand(leftOperands[i]));
        }
        
		decreaseAndAppendIndention(sb);
		sb.append("</");
		sb.append(XMLConstants.ARITHMETIC_CONDITION_ELEMENT);
		sb.append(">");
		newLine(sb);
		
		return sb.toString();
	
	}
	
	
	/**
	 * Creates an XML representation of the passed IOperator
	 */
	public String buildOperator(IOperator operator) throws QueryException
	{
		if(operator == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.OPERATOR_ELEMENT);
		
		String attrValue = operator.getName();
        if (attrValue != null && (attrValue.trim()).length()>0)
        {
        	sb.append(" ");
        	sb.append(XMLConstants.NAME_ATTR);
        	sb.append("=\"");
        	sb.append(escapeStringForXML(attrValue));
        	sb.append("\"");
        }
       
        sb.append("/>");
        
        newLine(sb);

		return sb.toString();	
	}

	/**
	 * Creates an XML representation of a IOrderBy
	 */
	public String buildOrderBy(IOrderBy orderBy) throws QueryException
	{
		if(orderBy == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.ORDER_BY_ELEMENT);
		sb.append(">");
		newLineIncreaseIndention(sb);
		IOrderByExpression[] orderByExpressions = orderBy.getOrderByExpressions();
		for(int i = 0; i < orderByExpressions.length; i++)
		{
			sb.append(buildOrderByExpression(orderByExpressions[i]));
		}
		decreaseAndAppendIndention(sb);
		sb.append("</");
		sb.append(XMLConstants.ORDER_BY_ELEMENT);
		sb.append(">");
		newLine(sb);

		return sb.toString();
		
	}

	/**
	 * Creates an XML representation of a IOrderBy
	 */
	public String buildOrderBy(ISelectQuery selectQuery) throws QueryException
	{
		if(selectQuery == null)
		{
			return "";
		}
		IOrderBy orderBy = selectQuery.getOrderBy();
		if(orderBy != null)
		{
			return buildOrderBy(orderBy);
		}
		
		return "";
	}

	/**
	 * Creates an XML representation of a IOrderByExpression
	 */
	public String buildOrderByExpression(IOrderByExpression orderByExpression)
		throws QueryException
	{
		if(orderByExpression == null)
		{
			return "";
		}
		if(orderByExpression == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.ORDER_BY_EXPRESSION_ELEMENT);
		sb.append(">");
		newLineIncreaseIndention(sb);
		// The operator comes before the ordered element.
		sb.append(buildOperator(orderByExpression.getOperator()));
		sb.append(buildOrderByElement(orderByExpression.getOrderByElement()));
		decreaseAndAppendIndention(sb);
		sb.append("</");
		sb.append(XMLConstants.ORDER_BY_EXPRESSION_ELEMENT);
		sb.append(">");
		newLine(sb);

		return sb.toString();

	}

	/**
	 * Creates an XML representation of a ILimit
	 */
	public String buildLimit(ILimit limit) throws QueryException
	{
		if(limit == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.LIMIT_ELEMENT);
		sb.append(" ");
		sb.append(XMLConstants.VALUE_ATTR);
		sb.append("=\"");
		sb.append(limit.getLimitValue());
		sb.append("\"");
		sb.append("/>");
		newLine(sb);
		return sb.toString();
	}

	/**
	 * Creates an XML representation of a ILimit
	 */
	public String buildLimit(ISelectQuery selectQuery) throws QueryException
	{
		if(selectQuery == null)
		{
			return "";
		}
		ILimit limit = selectQuery.getLimit();
		if(limit != null)
		{
			return buildLimit(limit);
		}
		
		return "";
	}


	public String buildPredicate(IPredicate predicate) throws QueryException
	{
		if(predicate == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.PREDICATE_ELEMENT);
		sb.append(">");
		newLineIncreaseIndention(sb);
		// The operator is written before the child conditions, so a reader gets the joining
		// operator first.
		sb.append(buildOperator(predicate.getOperator()));
		PredicateBase[] predicateBases = predicate.getPredicateBases();
		for(int i = 0; i < predicateBases.length; i++)
		{
			// Children that are neither a condition nor a predicate are skipped. Nested predicates
			// recurse, each adding one indention level.
			if(predicateBases[i] instanceof ICondition)
			{
				sb.append(buildCondition((ICondition)predicateBases[i]));
			}
			else if(predicateBases[i] instanceof IPredicate)
			{
				sb.append(buildPredicate((IPredicate)predicateBases[i]));
			}
		}
		decreaseAndAppendIndention(sb);
		sb.append("</");
		sb.append(XMLConstants.PREDICATE_ELEMENT);
		sb.append(">");
		newLine(sb);

		return sb.toString();
	}

	public String buildPredicate(IQuery query) throws QueryException
	{
		if(query == null)
		{
			// Returns a single condition or predicate element for the query's root predicate, or
			// an empty string when there is none.
			return "";
		}

		PredicateBase predicateBase = query.getPredicate();
		if(predicateBase != null)
		{
			if(predicateBase instanceof ICondition)
			{
				return buildCondition((ICondition)predicateBase);
			}
			else if(predicateBase instanceof IPredicate)
			{
				return buildPredicate((IPredicate)predicateBase);
			}
		}
		
		return "";
	}

	public String buildQuery(IQuery query) throws QueryException
	{
		if(query == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		// The declaration is never indented. Only the newline after it depends on the whitespace
		// setting.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		newLine(sb);
		sb.append("<");
		sb.append(XMLConstants.QUERY_ELEMENT);

		// The class attribute holds the runtime class name of the query object.
		String queryClass = query.getClass().getName();
        sb.append(" ");
    	sb.append(XMLConstants.CLASS_ATTR);
    	sb.append("=\"");
    	sb.append(queryClass);
    	sb.append("\">");
		newLineIncreaseIndention(sb);
		PredicateBase predicateBase = query.getPredicate();
		if(predicateBase != null)
		{
			if(predicateBase instanceof ICondition)
			{
				sb.append(buildCondition((ICondition)predicateBase));
			}
			else if(predicateBase instanceof IPredicate)
			{
				sb.append(buildPredicate((IPredicate)predicateBase));
			}
		}
		// Unlike nested elements, the closing query tag gets no trailing newline.
		decreaseAndAppendIndention(sb);
		sb.append("</");
		sb.append(XMLConstants.QUERY_ELEMENT);
		sb.append(">");
		
		return sb.toString();
	}

	public String buildSelectQuery(ISelectQuery selectQuery) throws QueryException
	{
		if(selectQuery == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		newLine(sb);
		sb.append("<");
		sb.append(XMLConstants.QUERY_ELEMENT);

		String queryClass = selectQuery.getClass().getName();
        sb.append(" ");
    	sb.append(XMLConstants.CLASS_ATTR);
    	sb.append("=\"");
    	sb.append(queryClass);
    	sb.append("\"");
		sb.append(">");
		newLineIncreaseIndention(sb);
		PredicateBase predicateBase = selectQuery.getPredicate();
		if(predicateBase != null)
		{
			if(predicateBase instanceof ICondition)
			{
				sb.append(buildCondition((ICondition)predicateBase));
			}
			else if(predicateBase instanceof IPredicate)
			{
				sb.append(buildPredicate((IPredicate)predicateBase));
			}
		}
		// The order is predicate, then order-by, then limit. Each of these writes nothing when
		// absent.
		sb.append(buildOrderBy(selectQuery.getOrderBy()));
		sb.append(buildLimit(selectQuery.getLimit()));
		decreaseAndAppendIndention(sb);
		sb.append("</");
		sb.append(XMLConstants.QUERY_ELEMENT);
		sb.append(">");
		
		return sb.toString();
	}

	/**
	 * Creates an XML representation of a IValue
	 */
	public String buildValue(IValue value) throws QueryException
	{
		if(value == null)
		{
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		appendIndention(sb);
		sb.append("<");
		sb.append(XMLConstants.VALUE_ELEMENT);
		
		String attrValue = value.getPropertyName();
        if (attrValue != null && (attrValue.trim()).length()>0)
        {
        	sb.append(" ");
        	sb.append(XMLConstants.PROPERTY_NAME_ATTR);
        	sb.append("=\"");
        	sb.append(escapeStringForXML(attrValue));
        	sb.append("\"");
        }
        
        sb.append(" ");
        sb.append(XMLConstants.DATA_TYPE_ATTR);
        sb.append("=\"");
        sb.append(value.getDataType());
        sb.append("\"");

        // A value string that is null or only whitespace is left out entirely, so " " produces no
        // value attribute.
        attrValue = value.getValueString();
		if(attrValue != null && (attrValue.trim().length() >0))
		{
        	sb.append(" ");
        	sb.append(XMLConstants.VALUE_ATTR);
        	sb.append("=\"");
        	sb.append(escapeStringForXML(attrValue));
        	sb.append("\"");
		}
        sb.append("/>");
        newLine(sb);

		return sb.toString();		
	}

	/**
	 * Indicates whether the XML representation of the query should contain white spaces
	 * for readibility.
	 * @return Whether to add white spaces or not.
	 */
	public boolean shouldAddWhiteSpace()
	{
		return addWhiteSpace;
	}

	/**
	 * Sets whether the this XMLSelectQueryCallback instance should add white spaces
	 * @param b If true, this XMLSelectQueryCallback instance should add white spaces
	 * to the XML String for improved readibility.
	 */
	public void setAddWhiteSpace(boolean b)
	{
		// Toggle only between builds. The increase in newLineIncreaseIndention and the decrease in
		// decreaseAndAppendIndention both test this flag, so flipping it mid-build unbalances the
		// indention.
		addWhiteSpace = b;
	}
	
	private void increaseIndention()
	{
		indention.append(indentionStr);
	}

	private void decreaseIndention()
	{
		// Each decrease must follow a matching increase made with the same indentionStr. Otherwise
		// setLength gets the wrong length or a negative one and throws.
		indention.setLength(indention.length() - indentionStr.length());
	}
	
	/**
	 * Gets the indention string for this instance.  The indention string is used to increase
	 * or decrease the indention.  The default value is 2 spaces.
	 * @return the indentionStr
	 */
	public String getIndentionStr() {
		return indentionStr;
	}

	/**
	 * Gets the line separator for this instance.  The line separator is used when the 
	 * addWhiteSpace attribute is set to true
	 * @return the lineSeparator
	 */
	public String getLineSeparator() {
		return lineSeparator;
	}

	/**
	 * Sets the indentionString.  The indentionString is used to increase or decrease the indention
	 * @param indentionStr the indentionString to set
	 */
	public void setIndentionStr(String indentionStr) {
		// Change this only between builds, while no indention is applied. For example, if "  " was
		// appended at depth 1 and the string is then set to a single tab, the matching decrease
		// removes one character and leaves one space behind.
		this.indentionStr = indentionStr;
	}

	/**
	 * Sets the line separator for this instance
	 * @param lineSeparator the lineSeparator to set
	 */
	public void setLineSeparator(String lineSeparator) {
		this.lineSeparator = lineSeparator;
	}
	
	/**
	 * Every character that is not a letter, digit or one of the four named entities becomes a
	 * decimal character reference, so a space becomes "&#32;", an apostrophe "&#39;" and a newline
	 * "&#10;", and a surrogate pair becomes one reference to its code point. Callers check for null
	 * before calling, because a null input throws on input.length().
	 */
	public static String escapeStringForXML(final String input)
	{
		StringBuffer converted = new StringBuffer();
		
		for (int i = 0; i < input.length(); i++) 
		{
			char ch = input.charAt(i);
			switch (ch) 
			{
				case '&':
				{
					converted.append("&amp;");
					break;
				}
				case '<':
				{
					converted.append("&lt;");               
					break;
				}
				case '>': 
				{
					converted.append("&gt;");               
					break;
				}
				case '"': 
				{
					converted.append("&quot;");               
					break;
				}
				case '\n':
				{
					converted.append("&#10;");
					break;
				}
				default:
				{
					if (Character.isHighSurrogate(ch) && i + 1 < input.length() && Character.isLowSurrogate(input.charAt(i + 1)))
						converted.append("&#").append(input.codePointAt(i++)).append(";");
					else if (Character.isLetterOrDigit(ch))
						converted.append(ch);
					else
						converted.append("&#").append((int)ch).append(";");     
				}
			}
		}
		return converted.toString();
	}	
}
