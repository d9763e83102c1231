package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.ArithmeticCondition;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Function;
import com.ibm.websphere.query.base.IArithmeticCondition;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.Value;

import java.util.Map;

/**
 * 
 * This class builds Cloudscape-specific statements on top of the SQL model
 * shared by {@link SqlSelectQueryCallback}.
 * 
 */
public class CloudscapeSqlSelectQueryCallback extends SqlSelectQueryCallback {

	/****************************** constants **********************************/

	public static final String SQL_QUERY_LIMITHEAD = "BULKFETCH= ";

	/****************************** constructors **********************************/

	/**
	 * Constructs an instance of the callback class without {@link ITable},
	 * {@link IAttribute} etc. name mapping.
	 */
	public CloudscapeSqlSelectQueryCallback() {
		super();
	}

	/**
	 * Constructs an instance of the callback class with {@link ITable},
	 * {@link IAttribute} etc. name mapping.
	 * 
	 * @param newNameMapping
	 *            Map of attribute names to alias names.
	 * @param newTypeMapping
	 * 			  Map of attribute names to their types.
	 */
	public CloudscapeSqlSelectQueryCallback(Map newNameMapping, Map newTypeMapping) {
		super(newNameMapping, newTypeMapping);
	}

	/************************** callback methods ********************************/

	/**
	 * Cloudscape specific override of {@link SqlSelectQueryCallback
	 * #buildArithmeticCondition(IArithmeticCondition, StringBuffer, Map)}. Calling an
	 * arithmetic condition's buildString(ISelectQueryCallback,StringBuffer) methods will
	 * eventually call this method. The operands are joined by the arithmetic operation;
	 * nested arithmetic conditions are wrapped in parentheses.
	 * 
	 * @param arithmeticCondition
	 *            The arithmetic condition to build
	 * @param sb
	 * 			  StringBuffer that will contain the resulting string query
	 * @param metadata
	 * 			  metadata about the datastore, not used by Cloudscape
	 * 
	 * @see IArithmeticCondition#buildString(ISelectQueryCallback,StringBuffer)
	 */
	public void buildArithmeticCondition( IArithmeticCondition arithmeticCondition, StringBuffer sb, Map metadata ) throws QueryException {
		// The leading and trailing spaces keep the expression apart from the surrounding tokens.
		sb.append(" ");

		String arithmeticOperation = arithmeticCondition.getArithmeticOperation();
		// The metadata argument is not read anywhere in this method.
		ILeftOperand[] arithmeticOperands = arithmeticCondition.getArithmeticConditionElements();

		for (int i = 0; i < arithmeticOperands.length; i++) {
			// The operator is written only between operands. For example, a, b, c with "+" give a
			// + b + c.
			if (i > 0)
				sb.append(" " + arithmeticOperation + " ");

			// An operand that is none of these four types adds no text of its own.
			if (arithmeticOperands[i] instanceof Attribute)
				((Attribute) arithmeticOperands[i]).buildString(this, sb);
			else if (arithmeticOperands[i] instanceof Function)
				((Function) arithmeticOperands[i]).buildString(this, sb);
			else if (arithmeticOperands[i] instanceof Value)
				((Value) arithmeticOperands[i]).buildString(this, sb);
			else if (arithmeticOperands[i] instanceof ArithmeticCondition) {
				// The parentheses keep a nested condition's grouping. For example, x * (y + z)
				// stays grouped whatever the operator precedence.
				sb.append("(");
				((ArithmeticCondition) arithmeticOperands[i]).buildString(this, sb);
				sb.append(")");
			}
		}

		sb.append(" ");
	}

}
