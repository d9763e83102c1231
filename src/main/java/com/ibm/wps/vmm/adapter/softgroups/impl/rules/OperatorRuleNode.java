/*
 * Inner node of a rule tree combining child nodes with an AND, OR or NOT operator named by a
 * string. matches short-circuits over the children, getSearchAttributes emits the operator and
 * then each child in order, and normalize removes NOT nodes by pushing negation toward the leaves.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl.rules;

import com.ibm.wps.vmm.adapter.softgroups.SearchFilterCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OperatorRuleNode extends RuleNode {

    private String operator;
    /**
     * Kept in insertion order, which is the order matches and the search callback visit them.
     */
    List<RuleNode> children;

    public OperatorRuleNode(String operator) {
        super();
        this.operator = operator;
        this.children = new ArrayList<RuleNode>(2);
    }

    protected void addChild(RuleNode node) {
        children.add(node);
    }

    protected void getNameValueKeys(Set<String> nameValueKeys) {
        for (RuleNode child : children) {
            child.getNameValueKeys(nameValueKeys);
        }
    }

    protected boolean matches(Map<String, List<String>> attributeValues) {
        boolean returnValue = false;
        // AND with no children yields true and OR with no children false; an unrecognised operator
        // always yields false.
        if ("AND_OPERATOR".equals(operator)) {
            returnValue = true;
            for (RuleNode child : children) {
                if (!child.matches(attributeValues)) {
                    returnValue = false;
                    break;
                }
            }
        } else if ("OR_OPERATOR".equals(operator)) {
            for (RuleNode child : children) {
                if (child.matches(attributeValues)) {
                    returnValue = true;
                    break;
                }
            }
        } else if ("NOT_OPERATOR".equals(operator)) {
            // NOT reads only the first child and expects at least one.
            returnValue = !children.get(0).matches(attributeValues);
        }
        return returnValue;
    }

    protected void getSearchAttributes(SearchFilterCallback callback) {
        // A null operator, produced by normalize for an unrecognised operator, emits nothing, but
        // its children are still visited.
        if (operator != null) {
            callback.createOperatorNode(operator);
        }
        for (RuleNode child : children) {
            child.getSearchAttributes(callback);
        }
    }

    protected RuleNode normalize(boolean negate) {
        if ("NOT_OPERATOR".equals(operator)) {
            // Example: (!(&(a=1)(b=2))) normalizes to an OR of negated a=1 and negated b=2; a
            // double NOT cancels because negate flips twice.
            return children.get(0).normalize(!negate);
        } else {
            // a negation pushed down into AND/OR swaps the operator (De Morgan)
            String newOperator = null;
            if ("AND_OPERATOR".equals(operator)) {
                newOperator = negate ? "OR_OPERATOR" : "AND_OPERATOR";
            } else if ("OR_OPERATOR".equals(operator)) {
                newOperator = negate ? "AND_OPERATOR" : "OR_OPERATOR";
            }
            RuleNode newOperatorNode = new OperatorRuleNode(newOperator);
            for (RuleNode child : children) {
                newOperatorNode.addChild(child.normalize(negate));
            }
            return newOperatorNode;
        }
    }

    public String toString() {
        return "OperatorRuleNode [children=" + children + ", operator=" + operator + "]";
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
}
