/*
 * Defines the operations every rule tree node supplies: building the tree through addChild, then
 * recursive key collection, evaluation, search filter emission and negation-pushing normalization.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl.rules;

import com.ibm.wps.vmm.adapter.softgroups.SearchFilterCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Title: RuleNode
 * </p>
 * <p>
 * Description: Generic Node for use in a Rules Tree
 * </p>
 */
public abstract class RuleNode {

    protected abstract void addChild(RuleNode node);

    protected abstract void getNameValueKeys(Set<String> nameValueKeys);

    protected abstract boolean matches(Map<String, List<String>> attributeValues);

    protected abstract void getSearchAttributes(SearchFilterCallback callback);

    /**
     * Returns a new tree rather than changing this one; negate tells whether an odd number of NOTs
     * lies above this node.
     */
    protected abstract RuleNode normalize(boolean negate);
    

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
}
