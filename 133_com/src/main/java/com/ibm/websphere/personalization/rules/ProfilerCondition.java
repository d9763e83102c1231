/*
 * Holds one rule condition: a left operand, an operator string and zero or more right operands,
 * set through the setters and then checked by evaluateProfilerCondition. Evaluation resolves each
 * operand through the interpreter and passes the values to interpreter.compare. The shape of the
 * right-hand value depends on how many right operands were added: none gives null, one gives that
 * single value, and several give a flattened Vector.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

public class ProfilerCondition implements Serializable
{
	private static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 private static final Logger log = LogFactory.getLog(ProfilerCondition.class);

	OperandContainer leftValue;
	String leftExpected;
	String operationString;
	ArrayList	rightValues;
	boolean	isNegative;
	/**
	 * When true, an array on the left is compared as a whole; when false, each element is compared
	 * on its own against the single right operand.
	 */
	boolean	leftExpectsList;
	
	/**
	 * Starts with an empty list so addRightOperands can append at once.
	 */
	ProfilerCondition()	{
		rightValues = new ArrayList();
	}
	
	public void setLeftExpectsList(boolean _leftExpectsList) {
		this.leftExpectsList = _leftExpectsList;
	}
	
	public void setLeftValue(OperandContainer left) {
		this.leftValue = left;
	}

	public void setOperationString(String op) {
		this.operationString = op;
	}

	public void addRightOperands(OperandContainer right) {
		this.rightValues.add(right);
	}

	public void setIsNegative(boolean isNegative) {
 		this.isNegative = isNegative;
	}

	public boolean evaluateProfilerCondition(Map attrValues, RequestContext persContext, PznXMLInterpreter interpreter) throws PersonalizationException {
		if (log.isEntryExitEnabled()) {
			log.entering(ProfilerCondition.class.getName(),"evaluateProfilerCondition",new Object[]{attrValues, persContext});
		}
		boolean result = false;
		// leftValue must be set before this call.
		Object left =leftValue.resolveValue(interpreter, attrValues, persContext);
		if (rightValues.size() == 0) {
			result = interpreter.compare(left, null, this.operationString, persContext);
			if (log.isEntryExitEnabled()) {
				log.exiting(ProfilerCondition.class.getName(),"evaluateProfilerCondition",Boolean.valueOf(result));
			}
			return result;
		}
		// A null left keeps this name empty, so it never counts as an array and goes to the single
		// whole-value comparison.
		String leftReceived = "";
		if (left != null)
			leftReceived = left.getClass().getName();
		if (rightValues.size() == 1) {
			// Array class names start with "[", as in "[Ljava.lang.String;". An array left is
			// compared element by element unless the caller asked for a list.
			if (leftReceived.startsWith("[") && !leftExpectsList) {
				Object[] leftValues = (Object[])left;
				// The right operand is resolved again on each pass. Without negation, the loop
				// stops at the first element that matches. With negation, it stops after the first
				// element, whatever the result.
				for (int i = 0 ; i < leftValues.length ; i++){
					result = interpreter.compare(leftValues[i], ((OperandContainer)rightValues.get(0)).resolveValue(interpreter, attrValues, persContext), this.operationString, persContext);
					if (isNegative && !result)
						break;
					if (result)
						break;
				}
			} else {
				Object right = ((OperandContainer)rightValues.get(0)).resolveValue(interpreter, attrValues, persContext);
				result = interpreter.compare(left, right, this.operationString, persContext);
			}
			if (log.isEntryExitEnabled()) {
				log.exiting(ProfilerCondition.class.getName(),"evaluateProfilerCondition",Boolean.valueOf(result));
			}
			return result;
		}
		Vector	rightOperandsVector = new Vector();
		Object	nextOperandsValue;
		// Only the second and later operands are flattened. For example, the right operands "a",
		// {"b","c"} and "d" become the Vector [a, b, c, d].
		rightOperandsVector.add(((OperandContainer)rightValues.get(0)).resolveValue(interpreter, attrValues, persContext));
		for (int i = 1; i<rightValues.size() ; i++) {
			nextOperandsValue = ((OperandContainer)rightValues.get(i)).resolveValue(interpreter, attrValues, persContext);
			if (nextOperandsValue.getClass().isArray()) {
				Object[] nextOperandsValueArray = (Object[])nextOperandsValue;
				for (int j=0 ; j<nextOperandsValueArray.length ; j++){
					rightOperandsVector.add(nextOperandsValueArray[j]);
				}
			} else {
				rightOperandsVector.add(nextOperandsValue);
			}				
		}
		result = interpreter.compare(left, rightOperandsVector, this.operationString, persContext);
		return result;
	}

	public void setLeftExpectedType(String leftExpected) {
		this.leftExpected = leftExpected;
	}
}
