/*
 * Checks one profile statement by firing the rule named on the left side, or reusing its cached
 * result. The result is compared against the stored right-hand value using the stored operation
 * through the interpreter.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.RequestContext;

import java.io.Serializable;
import java.util.Map;

public class ProfilerStatement implements Serializable
{

  	private static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	String leftSide = null;
	String operation = null;
	Object rightSide = null;
	Object leftSideResults = null;
	
	ProfilerStatement() {
	}

	public void setLeftSide(String left) {
		this.leftSide = left;
	}

	public void setOperation(String op) {
		this.operation = op;
	}

	public void setRightSide(Object right) {
		this.rightSide = right;
	}

	protected boolean evaluateProfilerStatement(Map attrValues, Map params, RequestContext persContext, PznXMLInterpreter interpreter) throws Exception {
		// Results are cached in attrValues under a key built from leftSide, so a rule fires once
		// per map. A null result is not cached, so that rule fires again on the next call.
		leftSideResults = attrValues.get("ibmpersonalization:profilerResults:"+leftSide);
		if (leftSideResults == null) {
			// attrValues must hold an AbstractRuleExecutor under this key whenever the result is
			// not already cached.
			leftSideResults = ((AbstractRuleExecutor)attrValues.get("ibmpersonalization:ruleExecutor")).fire(persContext, params, leftSide);
			attrValues.put("ibmpersonalization:profilerResults:"+leftSide, leftSideResults);
		}
		return interpreter.compare(leftSideResults, rightSide, this.operation, persContext);
	}

}
