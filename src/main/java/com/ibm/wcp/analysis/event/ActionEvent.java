package com.ibm.wcp.analysis.event;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * An action a user took, logged by the Action bean, on an optional resource and with optional
 * action data. It names the rule that showed the resource in this session, if any.
 */
public class ActionEvent extends LogEvent {

    private ResourceInfo resourceInfo;
    private String actionName;
    private Hashtable actionData;
    private RuleInfo[] ruleInfo;

    public ActionEvent(HttpServletRequest request, ResourceInfo resourceInfo, String actionName, Hashtable actionData) {
        super(request);
        this.resourceInfo = resourceInfo;
        this.actionName = actionName;
        this.actionData = actionData;
        RuleInfo rule = (resourceInfo == null) ? null
            : new SessionInfo(new LogRequestObjectWrapper(request)).getRuleInfo(resourceInfo.getResourceId());
        ruleInfo = (rule == null) ? null : new RuleInfo[] { rule };
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public String getActionName() {
        return actionName;
    }

    public Hashtable getActionData() {
        return actionData;
    }

    public RuleInfo[] getRuleInfo() {
        return ruleInfo;
    }
}
