package com.ibm.wcp.analysis.event;

import java.io.Serializable;

/**
 * The rule that selected logged content, and the campaign the rule belongs to.
 */
public class RuleInfo implements Serializable {

    private String rule;
    private String campaign;

    public RuleInfo(String rule, String campaign) {
        this.rule = rule;
        this.campaign = campaign;
    }

    public String getRule() {
        return rule;
    }

    public String getCampaign() {
        return campaign;
    }

    public String toString() {
        return "rule = " + rule + "; campaign = " + campaign;
    }
}
