/*
 * Runs a rule through a RuntimeRuleExecutor after pointing that executor at the folder for the
 * scope named in the rule input. The three-argument fire passes a null rule UUID to the
 * four-argument form. That form logs entry, sets the scope folder, runs the rule, then logs exit
 * with the results.
 */
package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.rules.RuntimeRuleExecutor;

import java.util.Map;

public class RuleExecutorRuntime extends AbstractRuleExecutor {

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        private static final Logger log = LogFactory.getLog(RuleExecutorRuntime.class);

        /**
         * One executor serves each instance, and fire sets its scope folder on every call just
         * before runRule, so the folder from the latest call is the one in effect.
         */
        protected RuntimeRuleExecutor tp = new RuntimeRuleExecutor();

	public Object fire(RequestContext requestContext, Map ruleInput, String ruleName)
		throws Exception {
		return fire(requestContext, ruleInput, null, ruleName);
	}

	public Object fire(RequestContext requestContext, Map ruleInput, String ruleUuid, String ruleName)
		throws Exception {
                String methodName="fire";
                if (log.isEntryExitEnabled()) {
                  log.entering(RuleExecutorRuntime.class.getName(),
                               methodName,
                               new Object[] { requestContext, ruleInput, ruleName });
                }

		Object results = null;
		if (tp != null) {
          // An empty scope id is passed unchanged, and any other id gets a leading slash, so
          // "sales" becomes "/sales".
          String scopeId = (String)ruleInput.get("ibmpersonalization:scopeId");
          if (scopeId.equals("")) tp.setScopeFolder(scopeId);
          else tp.setScopeFolder("/"+scopeId);

		  results = tp.runRule(ruleUuid, ruleName, ruleInput, requestContext);

		  if (log.isEntryExitEnabled()) {
			log.exiting(RuleExecutorRuntime.class.getName(),
						methodName, results);
		  }
		} else {
		  throw new PersonalizationException("RuleExecutorRuntime.fire invalid params - requestContext=" + requestContext +
											" ruleInput=" + ruleInput + " ruleName=" + ruleName + " tp=" + tp);
		}
		return results;
	}

}
