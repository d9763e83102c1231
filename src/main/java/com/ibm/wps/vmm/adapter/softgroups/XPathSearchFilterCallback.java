/*
 * Builds an XPath filter for PersonAccount entities from a prefix-order walk of a rule expression
 * delivered through the SearchFilterCallback calls. createSearchFilter must be called first,
 * because it creates the builder the other calls append to. A stack of pending operator markers
 * records where each operand ends, so each operator is announced before its operands, and every
 * name/value node closes the groups it completes.
 */
package com.ibm.wps.vmm.adapter.softgroups;

import java.util.Stack;

public class XPathSearchFilterCallback implements SearchFilterCallback {

    /**
     * Class COPYRIGHT statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and "
	    + "5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights "
	    + "reserved. US Government Users Restricted Rights - Use, "
	    + "duplication or disclosure restricted by GSA ADP Schedule "
	    + "Contract with Examplesoft.";

    private static final String AND_OPERATOR_LEFT = "AND_OPERATOR_LEFT";

    private static final String AND_OPERATOR_RIGHT = "AND_OPERATOR_RIGHT";

    private static final String OR_OPERATOR_LEFT = "OR_OPERATOR_LEFT";

    private static final String OR_OPERATOR_RIGHT = "OR_OPERATOR_RIGHT";

    private StringBuilder xPath;

    private Stack<String> operators = new Stack<String>();

    // method to get the final Xpath expression
    public String getXPathExpression() {
	return xPath.toString();
    }

    // Method to add a new name/value node
    @Override
    public void createNameValueNode(String name, String value, boolean isNegated) {

	xPath.append(name);

	if (isNegated) {
	    xPath.append("!");
	}

	xPath.append("=");
	// Values with an apostrophe are enclosed in double quotes; any quote left inside is doubled.
	String quote = (value != null && value.indexOf('\'') >= 0 && value.indexOf('"') < 0) ? "\"" : "'";
	xPath.append(quote);
	xPath.append(value == null ? value : value.replace(quote, quote + quote));
	xPath.append(quote);
	// Example: AND, a=1, NOT, b=2 produces (a='1' and not(b='2')), with the final call closing
	// both groups.
	handleOperator();
    }

    /**
     * Internal method that is used to add the AND and OR operator expressions
     * and to close finished operator groups
     */
    private void handleOperator() {

	if (operators.isEmpty()) {
	    return;
	}

	// Pops one marker. A LEFT marker means the left operand just ended, so the connective is
	// written. A RIGHT or NOT marker means its group is complete, so it is closed and the
	// enclosing marker is examined in turn.
	boolean callRecursively = false;
	String currentOperator = operators.peek();

	if (NOT_OPERATOR.equals(currentOperator)) {
	    xPath.append(")");
	    callRecursively = true;
	} else if (AND_OPERATOR_LEFT.equals(currentOperator)) {
	    xPath.append(" and ");
	} else if (OR_OPERATOR_LEFT.equals(currentOperator)) {
	    xPath.append(" or ");
	} else {
	    xPath.append(")");
	    callRecursively = true;
	}

	operators.pop();

	if (callRecursively) {
	    handleOperator();
	}
    }

    @Override
    public void createOperatorNode(String operatorType) {
	// AND and OR push RIGHT beneath LEFT, so the first finished operand writes the connective and
	// the second closes the parenthesis; NOT needs only its single closing marker.
	if (NOT_OPERATOR.equals(operatorType)) {
	    xPath.append("not(");
	    operators.push(operatorType);
	} else if (AND_OPERATOR.equals(operatorType)) {
	    xPath.append("(");
	    operators.push(AND_OPERATOR_RIGHT);
	    operators.push(AND_OPERATOR_LEFT);
	} else {
	    xPath.append("(");
	    operators.push(OR_OPERATOR_RIGHT);
	    operators.push(OR_OPERATOR_LEFT);
	}
    }

    @Override
    public void createSearchFilter() {
	xPath = new StringBuilder("@xsi:type='PersonAccount' and ");
    }

}
