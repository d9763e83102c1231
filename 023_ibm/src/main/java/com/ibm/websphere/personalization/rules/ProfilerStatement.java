/*
 * Gets the result of the rule named by leftSide, firing it through the rule executor stored in the
 * attributes map and caching it there. It then compares that result against rightSide using the
 * interpreter's compare with the operation string. The setters must run before
 * evaluateProfilerStatement, since the fields start as null.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.RequestContext;

import java.io.Serializable;
import java.util.Map;

/**
 * A profiler statement comparing the result of a rule with a value.
 */
public class ProfilerStatement implements Serializable{

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Holds a rule identifier to fire, not a literal value.
	 */
	String leftSide = null;
	String operation = null;
	Object rightSide = null;

	// cache attribute
	Object leftSideResults = null;
	
	ProfilerStatement(){}
	public void setLeftSide(String leftSide){
		this.leftSide = leftSide;
	}
	public void setOperation(String operation){
		this.operation = operation;
	}
	public void setRightSide(Object rightSide){
		this.rightSide = rightSide;
	}

	protected boolean evaluateProfilerStatement(Map attributes, Map ruleParameters, RequestContext ctx, PznXMLInterpreter interp) throws Exception {
		// The attributes map is shared across statements, so each rule fires once per map. A rule
		// returning null is not cached and fires again each time.
		this.leftSideResults = attributes.get("ibmpersonalization:profilerResults:" + leftSide);
		if(this.leftSideResults == null){
			// Managed rules go through the fire overload that takes an extra argument, passed here
			// as null.
			if(RuntimeRuleExecutor.isRuleManaged(leftSide, null)){
				leftSideResults = ((AbstractRuleExecutor)attributes.get("ibmpersonalization:ruleExecutor")).fire(ctx, ruleParameters, leftSide, null);
			}else{
				leftSideResults = ((AbstractRuleExecutor)attributes.get("ibmpersonalization:ruleExecutor")).fire(ctx, ruleParameters, leftSide);
			}
			attributes.put("ibmpersonalization:profilerResults:" + leftSide, this.leftSideResults);
		}

		boolean answer = interp.compare(this.leftSideResults, rightSide, operation, ctx);
		
		return answer;
	}
}
