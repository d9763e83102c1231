/*
 * Recursive-descent parser for LDAP-style prefix expressions such as (&(a=1)(|(b=2)(!(c=3)))).
 * Each handler builds one node, attaches it to the parent passed in, and returns the index of that
 * node's closing bracket, so callers resume one character further. parse wraps the tree in a Rule
 * and turns any failure, including index errors on truncated input, into an InvalidRuleException.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl.rules;

import com.ibm.wps.vmm.adapter.softgroups.impl.InvalidRuleException;

public class RulesParser {

    public Rule parse(String searchExpression) throws InvalidRuleException {
        try {
            Rule rule = new Rule();
            int lastIndex = handleNode(searchExpression, 0, rule.getRootNode());
            // Example: "(a=1)x" returns 4, less than length-1 = 5, so trailing text is rejected; a
            // fully consumed expression returns exactly length-1.
            if (lastIndex < searchExpression.length() - 1)
                throwInvalidRuleException(searchExpression, lastIndex);
            return rule;
        } catch (Exception e) {
            throw new InvalidRuleException("Search expression '" + searchExpression
                    + "' could not be parsed successfully.");
        }
    }

    private int handleNode(String searchExpression, int startIndex, RuleNode parentNode) throws InvalidRuleException {
        int nextIndex;
        // charAt(startIndex + 1) below can run past the end; parse catches that as a parse
        // failure.
        if (searchExpression.length() == 0 || searchExpression.charAt(startIndex) != LEFT_BRACKET)
            throwInvalidRuleException(searchExpression, startIndex);
        switch (searchExpression.charAt(startIndex + 1)) {
            case AND_CHAR : {
                nextIndex = handleOperatorNode(searchExpression, startIndex + 2, parentNode, "AND_OPERATOR");
                break;
            }
            case OR_CHAR : {
                nextIndex = handleOperatorNode(searchExpression, startIndex + 2, parentNode, "OR_OPERATOR");
                break;
            }
            case NOT_CHAR : {
                nextIndex = handleNotNode(searchExpression, startIndex + 2, parentNode);
                break;
            }
            default : // must be name=value
                // Any other character starts a name=value leaf, so the name begins right after the
                // bracket.
                nextIndex = handleNameValue(searchExpression, startIndex + 1, parentNode);
        }
        return nextIndex;
    }

    private int handleNameValue(String searchExpression, int startIndex, RuleNode parentNode) throws InvalidRuleException {
        int endIndex = searchExpression.indexOf(RIGHT_BRACKET, startIndex);
        if (endIndex < 0)
            throwInvalidRuleException(searchExpression, startIndex);
        // Split at the first '=' only: "a=b=c" gives name "a" and value "b=c"; text without '=' is
        // rejected, and a leaf cannot hold brackets since the first ')' ends it.
        String[] nameValue = searchExpression.substring(startIndex, endIndex).split(EQUALS, 2);
        if (nameValue.length != 2)
            throwInvalidRuleException(searchExpression, startIndex);
        RuleNode currentRuleNode = new NameValueRuleNode(nameValue[0], nameValue[1]);
        parentNode.addChild(currentRuleNode);
        return endIndex;
    }

    private int handleOperatorNode(String searchExpression, int startIndex, RuleNode parentNode, String operator) throws InvalidRuleException {
        RuleNode currentRuleNode = new OperatorRuleNode(operator);
        parentNode.addChild(currentRuleNode);
        // one or more sub-rules follow
        int nextIndex = handleNode(searchExpression, startIndex, currentRuleNode);
        nextIndex += 1;
        while (searchExpression.charAt(nextIndex) == LEFT_BRACKET) {
            nextIndex = handleNode(searchExpression, nextIndex, currentRuleNode);
            nextIndex += 1;
        }
        if (searchExpression.charAt(nextIndex) != RIGHT_BRACKET)
            throwInvalidRuleException(searchExpression, nextIndex);
        return nextIndex;
    }

    private int handleNotNode(String searchExpression, int startIndex, RuleNode parentNode) throws InvalidRuleException {
        RuleNode currentRuleNode = new OperatorRuleNode("NOT_OPERATOR");
        parentNode.addChild(currentRuleNode);
        // Exactly one sub-node may follow '!'; a second one fails the closing bracket check.
        int nextIndex = handleNode(searchExpression, startIndex, currentRuleNode) + 1;
        if (searchExpression.charAt(nextIndex) != RIGHT_BRACKET)
            throwInvalidRuleException(searchExpression, nextIndex);
        return nextIndex;
    }

    private void throwInvalidRuleException(String searchExpression, int index) throws InvalidRuleException {
        throw new InvalidRuleException("Parsing error for expression " + searchExpression + " at character " + index);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    private static final char LEFT_BRACKET = '(';
    private static final char RIGHT_BRACKET = ')';
    private static final char AND_CHAR = '&';
    private static final char OR_CHAR = '|';
    private static final char NOT_CHAR = '!';
    private static final String EQUALS = "=";
}
