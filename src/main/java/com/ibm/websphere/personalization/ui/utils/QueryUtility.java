package com.ibm.websphere.personalization.ui.utils;

import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.Operator;

/**
 * The query operators that the authoring managers build their queries with.
 */
public class QueryUtility {

	public static final IOperator operatorEqual = new Operator("=");

	public static final IOperator operatorOR = new Operator("OR");
}
