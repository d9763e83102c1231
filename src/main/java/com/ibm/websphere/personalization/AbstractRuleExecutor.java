package com.ibm.websphere.personalization;

import java.io.Serializable;
import java.util.Map;

/** 
 * 
 * &bull;<B>Summary</B> <BR>
 * Base class for rule executors.
 * <BR> <BR>
 * &bull;<B>Detailed Description</B> <BR>
 * Extend this abstract class and implement <I>fire</I> to execute a rule.
 * 
 * @see com.ibm.websphere.personalization.RuleExecutorRuntime
 * 
 *  
 */
public abstract class
AbstractRuleExecutor implements Serializable {
 
	 private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"+
		" (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."+
		" US Government Users Restricted Rights"+
		" - Use, duplication or disclosure restricted by"+
		" GSA ADP Schedule Contract with Example Vendor."; 

/**
 * False until setContentRule is called. This class only stores the flag and returns it from
 * isContentRule; it never acts on the flag itself.
 */
protected boolean contentRule; 

 /** 
 * <B> Summary</B>
 * <BR> Executes rule. 
 * <BR> <BR> <B> Detailed Description</B>
 * <BR>  Executes a user's implementation of this class according to that class's code.
 *
 * <BR> <BR> <B>Return Value</B>
 * <BR>  Any object that is returned by the rule executor.
 *
 * @param rc
 *        	a RequestContext object [com.ibm.websphere.personalization.RequestContext]
 * @param params
 *        	a Map object containing the rule input
 * @param ruleName
 * 		  a String containing the rule name.
 *
 * @see com.ibm.websphere.personalization.RequestContext */ 
 public abstract Object fire(RequestContext rc, Map params,
		String ruleName
		) throws Exception; 
 /**
  * Subclasses supply fire. The content-rule flag is plain state that sits beside fire, and nothing
  * here reads it.
  */
 public boolean isContentRule(){
	 return contentRule;
 }
 public void setContentRule(boolean isContentRule){
	 contentRule=isContentRule;
 }
}
