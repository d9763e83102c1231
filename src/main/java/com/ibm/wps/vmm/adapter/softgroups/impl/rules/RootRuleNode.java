/*
 * Top of a rule tree that holds a single child and forwards every operation to it;
 * getSearchAttributes first asks the callback to start a new filter.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl.rules;

import com.ibm.wps.vmm.adapter.softgroups.SearchFilterCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RootRuleNode extends RuleNode {

    private RuleNode child;

    protected void addChild(RuleNode node) {
        // A later call replaces the earlier child; every other method needs a child set first.
        child = node;
    }

    protected void getNameValueKeys(Set<String> nameValueKeys) {
        child.getNameValueKeys(nameValueKeys);
    }

    protected boolean matches(Map<String, List<String>> attributeValues) {
        return child.matches(attributeValues);
    }

    protected void getSearchAttributes(SearchFilterCallback callback) {
        callback.createSearchFilter();
        child.getSearchAttributes(callback);
    }

    protected RuleNode normalize(boolean negate) {
        // Negation never passes the root, so normalization of the subtree always starts unnegated.
        RuleNode newChild = child.normalize(false);
        RuleNode newRoot = new RootRuleNode();
        newRoot.addChild(newChild);
        return newRoot;
    }

    public String toString() {
        return "RootRuleNode [child=" + child + "]";
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
}
