/*
 * Runs a named rule by handing it to a RuntimeRuleExecutor that the constructor creates and keeps
 * in a field. fire reads an optional "ibmpzn:scopeId" entry from the rule input and turns it into
 * a scope folder. It sets that folder on the executor just before calling runRule, so the rule
 * runs in that scope. Entry and exit are logged only when entry/exit logging is enabled.
 */
package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.rules.RuntimeRuleExecutor;

import java.util.Map;

public class RuleExecutorRuntime  extends AbstractRuleExecutor {
		
private static final String COPYRIGHT =
  "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"
+ " (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."
+ " US Government Users Restricted Rights"
+ " - Use, duplication or disclosure restricted by"
+ " GSA ADP Schedule Contract with Example Vendor."; 

private static final Logger log = LogFactory.getLog(RuleExecutorRuntime.class);


	  private static final String copyright =
	    "Licensed Materials - Property of Example Vendor\n\n"
	    + "5724-B88\n\n"
	    + "\u00a9 Copyright Example Vendor  2001, 2002";
	
	  /**
	   * The executor shared by every fire call on this instance. fire sets its scope folder and
	   * then runs the rule on it.
	   */
	  protected
	  RuntimeRuleExecutor tp ;

/**
 * Creates the executor here, so tp is non-null unless a subclass later clears it.
 */
public RuleExecutorRuntime()  {
	super();
	tp = new RuntimeRuleExecutor();
}



public Object fire(RequestContext requestContext,
		Map ruleInput,
		String ruleName)	throws Exception {
	    	
		 String methodName = "fire";
		    if (log.isEntryExitEnabled())  {
		      log.entering(RuleExecutorRuntime.class.getName(),
		        methodName, new Object[] { 
		          requestContext, ruleInput, ruleName });
		    }
		    Object results = null;
			if (tp != null) {	
				// A null ruleInput fails here with a NullPointerException. A missing key is
				// treated as the empty scope.
				String scopeId=(String) ruleInput.get("ibmpzn:scopeId");
				if (scopeId == null) {
					scopeId = "";
				}
				
				// An empty scope is passed as-is, and any other value gets a leading slash. For
				// example "sales" becomes "/sales", while a missing or empty id stays "".
				if (scopeId.equals("")) {
					tp.setScopeFolder(scopeId);
				} else {
					tp.setScopeFolder("/"+scopeId);
				}
				
				results = tp.runRule(null, ruleName, ruleInput, requestContext);
			} else {
				// Reached only when tp is null. The message includes all three arguments and tp,
				// to help diagnosis.
				throw new PersonalizationException(
		    		"RuleExecutorRuntime.fire invalid params -"+
		    		" requestContext="+requestContext+
		    		" ruleInput="+ruleInput+
		    		" ruleName="+ruleName+
		    		" tp="+tp);
			}	
			
			if (log.isEntryExitEnabled())  {
				log.exiting(RuleExecutorRuntime.class.getName(), methodName, results);
		    }
			return results;
	}  	   
}
