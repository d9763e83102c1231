package com.ibm.wcp.analysis.event;

import javax.servlet.http.HttpServletRequest;

/**
 * The content a rule returned for a request: the rule and its campaign, and the resources.
 * The rule is also kept in the session for each resource, so that actions on the resources
 * are logged with it.
 */
public class RuleEvent extends LogEvent {

    private RuleInfo ruleInfo;
    private ResourceInfo[] resourceInfo;

    public RuleEvent(HttpServletRequest request, RuleInfo ruleInfo, ResourceInfo[] resourceInfo) {
        super(request);
        this.ruleInfo = ruleInfo;
        this.resourceInfo = resourceInfo;
        new SessionInfo(new LogRequestObjectWrapper(request)).addRuleInfo(ruleInfo, resourceInfo);
    }

    public RuleInfo getRuleInfo() {
        return ruleInfo;
    }

    public ResourceInfo[] getResourceInfo() {
        return resourceInfo;
    }
}
