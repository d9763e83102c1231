/*
 * Builds the parser's node tree from FederationNode's nested classes. Every node gets the member
 * type and proxy that were given to this factory, so a whole parsed tree shares them.
 */
package com.ibm.ws.wmm.datatype.impl.gql;

import com.ibm.gqlparser.GQLAttributeNode;
import com.ibm.gqlparser.GQLLogicalNode;
import com.ibm.gqlparser.GQLNode;
import com.ibm.gqlparser.GQLNodeFactory;
import com.ibm.gqlparser.GQLParenNode;
import com.ibm.ws.wmm.MRMProxy;

/**
 * Makes the nodes of a parsed query as federation nodes of the member type, run through the
 * member manager's proxy. Its node classes are its own; other implementation classes are not
 * taken.
 */
public class FederationNodeFactory implements GQLNodeFactory {

    /**
     * Handed to every node made, along with the proxy below.
     */
    private final short memberType;

    private final MRMProxy proxy;

    public FederationNodeFactory(short memberType, MRMProxy proxy) {
        this.memberType = memberType;
        this.proxy = proxy;
    }

    public void setParenNodeImplClass(String fullClassName) {
        // Throws for any class name; the other two setters below do the same.
        throw new UnsupportedOperationException("setParenNodeImplClass");
    }

    public void setLogicalNodeImplClass(String fullClassName) {
        throw new UnsupportedOperationException("setLogicalNodeImplClass");
    }

    public void setAttributeNodeImplClass(String fullClassName) {
        throw new UnsupportedOperationException("setAttributeNodeImplClass");
    }

    public GQLAttributeNode getAttributeNodeInstance(String operator, String attributeName, Object value) {
        // The value is passed on unchanged; a Set value later prints as a parenthesized list.
        return new FederationNode.Attribute(memberType, proxy, operator, attributeName, value);
    }

    public GQLLogicalNode getLogicalNodeInstance(String logicalOp, Object leftNode, Object rightNode) {
        // The parser hands the children over as Object, so each must be a GQLNode or the cast
        // throws ClassCastException.
        return new FederationNode.Logical(memberType, proxy, logicalOp, (GQLNode) leftNode, (GQLNode) rightNode);
    }

    public GQLParenNode getParenNodeInstance(GQLNode condition) {
        return new FederationNode.Paren(memberType, proxy, condition);
    }
}
