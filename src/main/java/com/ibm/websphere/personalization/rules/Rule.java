package com.ibm.websphere.personalization.rules;

/**
 * A rule as the repository service finds it: its name, the class that interprets it and its rule
 * XML. RuntimeRuleExecutor makes the interpreter from these.
 */
public interface Rule {

    public String getRuleName();

    public String getImplementorClassName();

    public String getRuleDefinition();
}
