package com.ibm.websphere.personalization.scheduler;

/**
 * A scheduled personalization event: the rule that selects the users, and the rule run for each of
 * them (PznRuleTask runs the two phases).
 */
public interface Event {

    public String getUserRuleName();

    public String getExecutionRuleName();
}
