package com.ibm.websphere.personalization.rules;

/**
 * A rule read from the repository: its path as its name, its interpreter's class and its rule XML.
 */
public class RuleImpl implements Rule {

    private final String ruleName;
    private final String implementorClassName;
    private final String ruleDefinition;

    public RuleImpl(String ruleName, String implementorClassName, String ruleDefinition) {
        this.ruleName = ruleName;
        this.implementorClassName = implementorClassName;
        this.ruleDefinition = ruleDefinition;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getImplementorClassName() {
        return implementorClassName;
    }

    public String getRuleDefinition() {
        return ruleDefinition;
    }
}
