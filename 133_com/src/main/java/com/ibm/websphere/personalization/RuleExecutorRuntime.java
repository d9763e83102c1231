/*
 * Runs a named rule through a RuntimeRuleExecutor that the constructor creates and keeps in tp,
 * after pointing the executor at a scope folder taken from the rule input. The three-argument fire
 * passes a null rule UUID to the four-argument one, which does all the work. Setting the scope
 * folder and running the rule happen on the same shared executor, so the folder set for one call
 * stays set until the next call replaces it.
 */
package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.rules.RuntimeRuleExecutor;

import java.util.Map;

/**
 * Runs rules through a RuntimeRuleExecutor, scoped to the folder named by the
 * "ibmpersonalization:scopeId" entry of the rule input.
 */
public class RuleExecutorRuntime extends AbstractRuleExecutor {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724S31, " + (char) 169 + " Copyright Sample Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Logger log = LogFactory.getLog(RuleExecutorRuntime.class);
        
    /**
     * Executor shared by every call on this instance; it is protected, so a subclass may replace
     * it, and a null value makes fire throw instead of running.
     */
    protected RuntimeRuleExecutor tp;

    public RuleExecutorRuntime() {
    	super();
        tp = new RuntimeRuleExecutor();
    }

    public Object fire(RequestContext requestContext, Map ruleInput, String ruleName) throws Exception {
    		// With no UUID, the rule is identified only by ruleName when the executor runs it.
    		return fire(requestContext, ruleInput, null, ruleName);
    }
    
    public Object fire(RequestContext requestContext, Map ruleInput, String ruleUuid, String ruleName)
        throws Exception {
        String methodName = "fire";
        if (log.isEntryExitEnabled()) {
            log.entering(
                RuleExecutorRuntime.class.getName(),
                methodName,
                new Object[] { requestContext, ruleInput, ruleName }
            );
        }              
        Object results = null;

        if (tp != null) {
	        // ruleInput must hold a String under this key; if the entry is missing, the equals
	        // call below throws NullPointerException.
	        String scopeId = (String)ruleInput.get("ibmpersonalization:scopeId");
	        // An empty id stays empty so the folder is not a bare "/"; otherwise a slash is
	        // prefixed, so "marketing" becomes "/marketing".
	        if( scopeId.equals("") )
	        	tp.setScopeFolder(scopeId);
	        else
	        	tp.setScopeFolder("/"+scopeId);
            results = tp.runRule(ruleUuid, ruleName, ruleInput, requestContext);
            if (log.isEntryExitEnabled()) {
                log.exiting(RuleExecutorRuntime.class.getName(), methodName, results);
            }              
        } 
        else {
            throw new PersonalizationException("RuleExecutorRuntime.fire invalid params - requestContext=" + requestContext + " ruleInput=" + ruleInput + " ruleName=" + ruleName + " tp=" + tp);
        }
        return results;
    }

}
