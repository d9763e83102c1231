/*
 * Wraps a rule tree with the group it defines: the parser fills the root obtained from
 * getRootNode, and the public methods delegate to that root to collect attribute keys, evaluate an
 * attribute map or drive a search filter callback.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl.rules;

import com.ibm.wps.vmm.adapter.softgroups.SearchFilterCallback;
import com.ibm.wps.vmm.adapter.softgroups.Softgroup;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Rule {

    private RuleNode rootNode;
    private Softgroup group;

    public Rule() {
        rootNode = new RootRuleNode();
    }

    protected RuleNode getRootNode() {
        return rootNode;
    }

    public Set<String> getNameValueKeys() {
        // A fresh set per call, so duplicate keys across leaves collapse to one entry.
        Set<String> keys = new HashSet<String>();
        rootNode.getNameValueKeys(keys);
        return keys;
    }

    public boolean matches(Map<String, List<String>> attributeValues) {
        return rootNode.matches(attributeValues);
    }

    public void getSearchAttributes(SearchFilterCallback callback) {
        rootNode.getSearchAttributes(callback);
    }

    public Softgroup getGroup() {
        return group;
    }

    public void setGroup(Softgroup group) {
        this.group = group;
    }

    public Rule normalize() {
        // The normalized copy gets a new tree but no group; callers must set it again if needed.
        Rule newRule = new Rule();
        newRule.rootNode = rootNode.normalize(false);
        return newRule;
    }

    public String toString() {
        return "Rule [group=" + group + ", rootNode=" + rootNode + "]";
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
}
