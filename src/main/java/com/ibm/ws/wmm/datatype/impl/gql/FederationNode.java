/*
 * Query nodes form a tree that can both run a search and print itself back as query text. Each
 * node keeps the member type and proxy it was built with, but search passes the proxy the member
 * type given by its caller, along with the node itself. toString prints the subtree through
 * genSearchString with a null helper: Logical writes left, operator, right; Paren wraps its
 * condition in parentheses; Attribute writes a name, an operator and a quoted value.
 */
package com.ibm.ws.wmm.datatype.impl.gql;

import com.ibm.gqlparser.GQLAttributeNode;
import com.ibm.gqlparser.GQLLogicalNode;
import com.ibm.gqlparser.GQLNode;
import com.ibm.gqlparser.GQLParenNode;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.MRMProxy;

import java.util.Iterator;
import java.util.Set;

/**
 * A node of a parsed query (GQL) that the member manager runs over its federated repositories:
 * its search hands the node to the member manager's proxy, which searches the repositories for
 * each attribute condition and joins the results of AND and OR. As search text, a node writes the
 * query back.
 */
public abstract class FederationNode implements GQLNode {

    protected final short memberType;

    protected final MRMProxy proxy;

    protected FederationNode(short memberType, MRMProxy proxy) {
        this.memberType = memberType;
        this.proxy = proxy;
    }

    public MemberSet search(short memberType, StringSet searchBases, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)
            throws WMMException {
        // The proxy receives this node as the root of the condition tree, and any WMMException it
        // throws passes on to the caller.
        return proxy.getMemberSet(this, memberType, searchBases, resultAttributes, searchTimeOut, maxSearchResults);
    }

    public String toString() {
        StringBuffer text = new StringBuffer();
        // These node classes pass the helper down to their children without reading it, so a null
        // helper does not change the text they write.
        genSearchString(null, text);
        return text.toString();
    }

    /** An attribute condition: name, operator, value (a string, or the set of an IN list). */
    static class Attribute extends FederationNode implements GQLAttributeNode {
        private final String operator;

        private final String attributeName;

        private final Object value;

        Attribute(short memberType, MRMProxy proxy, String operator, String attributeName, Object value) {
            super(memberType, proxy);
            this.operator = operator;
            this.attributeName = attributeName;
            this.value = value;
        }

        public String getOperator() {
            return operator;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public Object getValue() {
            return value;
        }

        public void genSearchString(Object helper, StringBuffer searchString) {
            searchString.append(attributeName).append(' ').append(operator).append(' ');
            // A Set value, as an IN list gives, is written as a parenthesized comma-separated list
            // in the set's iteration order: a set of a and b gives ("a", "b"), and an empty set
            // gives ().
            if (value instanceof Set) {
                searchString.append('(');
                for (Iterator it = ((Set) value).iterator(); it.hasNext();) {
                    quote(searchString, it.next());
                    // The separator goes only between items, never after the last one.
                    if (it.hasNext()) {
                        searchString.append(", ");
                    }
                }
                searchString.append(')');
            } else {
                quote(searchString, value);
            }
        }

        private static void quote(StringBuffer searchString, Object text) {
            // Wraps the text in double quotes and doubles each inner quote, so say "hi" becomes
            // "say ""hi""". String.valueOf turns a null value into the text null.
            searchString.append('"').append(String.valueOf(text).replaceAll("\"", "\"\"")).append('"');
        }
    }

    /** Two conditions joined by AND or OR. */
    static class Logical extends FederationNode implements GQLLogicalNode {
        private final String operator;

        private final GQLNode left;

        private final GQLNode right;

        Logical(short memberType, MRMProxy proxy, String operator, GQLNode left, GQLNode right) {
            super(memberType, proxy);
            this.operator = operator;
            this.left = left;
            this.right = right;
        }

        public String getOperator() {
            return operator;
        }

        public GQLNode getLeftNode() {
            return left;
        }

        public GQLNode getRightNode() {
            return right;
        }

        public void genSearchString(Object helper, StringBuffer searchString) {
            // No parentheses are added here, so any grouping in the output comes from Paren nodes;
            // two attributes joined by AND print as a = "1" AND b = "2".
            left.genSearchString(helper, searchString);
            searchString.append(' ').append(operator).append(' ');
            right.genSearchString(helper, searchString);
        }
    }

    /** A condition in parentheses. */
    static class Paren extends FederationNode implements GQLParenNode {
        private final GQLNode condition;

        Paren(short memberType, MRMProxy proxy, GQLNode condition) {
            super(memberType, proxy);
            this.condition = condition;
        }

        public GQLNode getCondition() {
            return condition;
        }

        public void genSearchString(Object helper, StringBuffer searchString) {
            searchString.append('(');
            condition.genSearchString(helper, searchString);
            searchString.append(')');
        }
    }
}
