package com.ibm.wcp.analysis.event;

import com.ibm.wcp.analysis.util.LogConstants;
import com.ibm.websphere.personalization.service.feedback.beans.IAction;
import com.ibm.websphere.personalization.service.feedback.beans.ICategory;

import java.util.Hashtable;

/**
 * The feedback information kept in the user's session: the count of each category and action
 * logged in the session, the rules whose content was shown for each resource, and the feedback
 * beans. Every value is read from and written back to the session of the request it is built
 * with.
 */
public class SessionInfo {

    private LogRequestObjectInterface request;

    public SessionInfo(LogRequestObjectInterface request) {
        this.request = request;
    }

    public void setActionBean(IAction actionBean) {
        request.setSessionAttribute(LogConstants.BEAN_ACTION, actionBean);
    }

    public void setCategoryBean(ICategory categoryBean) {
        request.setSessionAttribute(LogConstants.BEAN_CATEGORY, categoryBean);
    }

    public void addAction(String actionName) {
        addCounts(LogConstants.SESSION_ACTIONS, new String[] { actionName });
    }

    public String[] getActionNames() {
        return getNames(LogConstants.SESSION_ACTIONS);
    }

    public int getActionCount(String actionName) {
        return getCount(LogConstants.SESSION_ACTIONS, actionName);
    }

    public void addCategories(String[] categories) {
        addCounts(LogConstants.SESSION_CATEGORY, categories);
    }

    public String[] getCategoryNames() {
        return getNames(LogConstants.SESSION_CATEGORY);
    }

    public int getCategoryCount(String categoryName) {
        return getCount(LogConstants.SESSION_CATEGORY, categoryName);
    }

    /**
     * Records that the rule selected the resources, so that an action later logged on one of
     * them names the rule.
     */
    public void addRuleInfo(RuleInfo ruleInfo, ResourceInfo[] resources) {
        Hashtable rules = getTable(LogConstants.SESSION_RULE_INFO);
        for (int i = 0; i < resources.length; i++) {
            if (resources[i].getResourceId() != null)
                rules.put(resources[i].getResourceId(), ruleInfo);
        }
        request.setSessionAttribute(LogConstants.SESSION_RULE_INFO, rules);
    }

    /**
     * Returns the rule that last selected the resource in this session, or null.
     */
    public RuleInfo getRuleInfo(String resourceId) {
        return (resourceId == null) ? null : (RuleInfo) getTable(LogConstants.SESSION_RULE_INFO).get(resourceId);
    }

    private Hashtable getTable(String key) {
        Hashtable table = (Hashtable) request.getSessionAttribute(key);
        return (table == null) ? new Hashtable() : table;
    }

    private void addCounts(String key, String[] names) {
        Hashtable counts = getTable(key);
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                Integer count = (Integer) counts.get(names[i]);
                counts.put(names[i], new Integer((count == null) ? 1 : count.intValue() + 1));
            }
        }
        request.setSessionAttribute(key, counts);
    }

    private String[] getNames(String key) {
        return (String[]) getTable(key).keySet().toArray(new String[0]);
    }

    private int getCount(String key, String name) {
        Integer count = (name == null) ? null : (Integer) getTable(key).get(name);
        return (count == null) ? 0 : count.intValue();
    }
}
