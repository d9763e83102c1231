package com.ibm.websphere.personalization.scheduler;

/**
 * A scheduled event read from the repository: the paths of its user rule and of its execution rule.
 */
public class EventImpl implements Event {

    private final String userRuleName;
    private final String executionRuleName;

    public EventImpl(String userRuleName, String executionRuleName) {
        this.userRuleName = userRuleName;
        this.executionRuleName = executionRuleName;
    }

    public String getUserRuleName() {
        return userRuleName;
    }

    public String getExecutionRuleName() {
        return executionRuleName;
    }
}
